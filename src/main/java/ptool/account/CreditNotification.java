/*
 * Shows one credit reminder built only from Intent extras. The icon is looked up by
 * CreditIconName, the name comes from CreditName and the text from CreditContent. Tapping the name
 * and tapping the content go to two separate listeners.
 */
package ptool.account;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import ptool.account.util.AccountUtil;
import ptool.account.util.control.IconEditorView;

/**
 * 欠款提醒
 */
public class CreditNotification extends Activity {
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 无标题窗体
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.creditnotification);
        
        //根据图标名称显示图标
        IconEditorView account = (IconEditorView) findViewById(R.id.AccountIcon);
        Drawable icon = AccountUtil.loadIcon(getIntent().getStringExtra("CreditIconName"));	//根据图片名称载入图片
        // When loadIcon returns null, the question-mark tag drawable is used instead, so
        // setPhotoDrawable always receives a drawable.
        if (icon == null) {
        	icon = getResources().getDrawable(R.drawable.tag_question);		//如没载入，显示问号
        }
        account.setPhotoDrawable(icon);									//设置图标
        
        //欠款名称
        TextView name = (TextView) findViewById(R.id.txtAccountName);
        name.setText(getIntent().getStringExtra("CreditName"));
        
        //欠款内容
        TextView content = (TextView) findViewById(R.id.txtContent);
        // Four leading spaces indent the first line of the content like a paragraph.
        content.setText("    " + getIntent().getStringExtra("CreditContent"));
        
        //绑定事件
        name.setOnClickListener(new CreditNotificationCloseListener(this));
        content.setOnClickListener(new CreditNotificationOkListener(this));
	}

}
