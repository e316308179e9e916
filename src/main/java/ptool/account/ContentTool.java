/*
 * Lets the user edit one text passed in as the Content extra. The edited text goes back to the
 * caller under the same Content key with RESULT_OK. The back key ends through sendResultAndFinish,
 * and the done image is wired to ContentToolClickListener.
 */
package ptool.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * 用户编辑内容
 */
public class ContentTool extends Activity {
	private EditText contentEdit;
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.contenttool);
        Intent i = getIntent();
        String content = i.getStringExtra("Content");
        this.contentEdit = (EditText)findViewById(R.id.contentEdit);
        this.contentEdit.setText(content);
        //已有内容时，让删除按钮获得焦点
        if (! content.trim().equals("")){
        	Button btn = (Button)findViewById(R.id.delBtn);
        	btn.requestFocus();
        }
        
        ImageView imageView = (ImageView)findViewById(R.id.doneBtn);
        imageView.setOnClickListener(new ContentToolClickListener(this));
    }
    final void sendResultAndFinish(){
    	Bundle bundle = new Bundle();
		bundle.putString("Content",contentEdit.getText().toString());
		Intent data = new Intent();
		data.putExtras(bundle);
		// The result code is RESULT_OK even when leaving with the back key, so the caller receives
		// the current text.
		setResult(Activity.RESULT_OK, data);
		finish();
    }
    
    /**
     * 监听系统的“返回”按键的用户行为，直接退出.
     */
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		if (keyCode == KeyEvent.KEYCODE_BACK){
			sendResultAndFinish();
			return false;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
}
