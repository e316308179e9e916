/*
 * Builds the popup menu for account-record rows, with edit, delete, lock/unlock and share entries.
 * buildContent picks an upward or downward layout from the anchor's screen y. It relabels items
 * one to four, wires them to RecordMenuClick1-4, hides the fifth and sixth items with their
 * dividers, and installs the view. Each listener sends handler a message whose what is its item
 * number and whose arg1 is position, then dismisses the popup.
 */
package ptool.account.util.control;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ptool.account.R;
import ptool.account.util.AnchoredPopup;

/**
 * 取引履歴ポップアップウィンドウ
 *
 */
class RecordPopupWindow extends AnchoredPopup implements DialogInterface.OnClickListener {
	/** 位置 */
	int position;
	
	/** ハンドラ */
	Handler handler;

	/** インスタンス作成
	 * @param anchor    	ポップアップウィンドウアンカービュー
	 * @param position      位置
	 * @param handler       ハンドラ
	 */
	public RecordPopupWindow(View anchor, int position, Handler handler) {
		super(anchor);
		// position is the list row index from RecordItemClickListener, and every item's message
		// returns it as arg1.
		this.position = position; // 位置
		this.handler = handler;
	}
	
	/*
	 * (Non javadoc)
	 * @see AnchoredPopup#buildContent()
	 */
    @Override
    protected void buildContent() {
    	LayoutInflater inflater =(LayoutInflater)anchor.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	View v;
    	 // 画面上の位置を取得
        int[] loc = new int[2];
		anchor.getLocationOnScreen(loc);
		// 位置に応じてレイアウトを選択
	    if (loc[1] > 200) {
	    	// Kept in step with RecordItemClickListener's 200-pixel test, which decides whether
	    	// the popup is shown above or below.
	    	v=inflater.inflate(R.layout.action_popup_menus_view, null);
        } else {
        	v=inflater.inflate(R.layout.action_popupdowns_view, null);
            
        }
		//編集
	    TextView textView=(TextView)v.findViewById(R.id.textView1);
        textView.setText(R.string.edit);
        ImageView imageView=(ImageView)v.findViewById(R.id.imageView1);
        imageView.setImageResource(R.drawable.ic_menu_edit);
		LinearLayout layout1=(LinearLayout)v.findViewById(R.id.layout1);
		layout1.setOnClickListener(new RecordMenuClick1(this));	
		//削除
		textView=(TextView)v.findViewById(R.id.textView2);
		textView.setText(R.string.delete);
		imageView=(ImageView)v.findViewById(R.id.imageView2);
    	imageView.setImageResource(R.drawable.ic_menu_delete);
		LinearLayout layout2=(LinearLayout)v.findViewById(R.id.layout2);
		layout2.setOnClickListener(new RecordMenuClick2(this));	
	    //ロック＆ロック解除
		textView=(TextView)v.findViewById(R.id.textView3);
		imageView=(ImageView)v.findViewById(R.id.imageView3);
		// The anchor's tag must be numeric: 0, set for a locked record, offers unlock, and
		// anything else offers lock. The message is what 3 either way, so here the label is the
		// only sign of the state.
		if (Integer.parseInt(anchor.getTag().toString()) == 0){
			textView.setText(R.string.unlock);
	    	imageView.setImageResource(R.drawable.ic_menu_unlock);
		} else {
			textView.setText(R.string.lock);
	    	imageView.setImageResource(R.drawable.ic_menu_lock);
		}
		LinearLayout layout3=(LinearLayout)v.findViewById(R.id.layout3);
		layout3.setOnClickListener(new RecordMenuClick3(this));	
		//共有
		textView=(TextView)v.findViewById(R.id.textView4);
		textView.setText(R.string.share);
		imageView=(ImageView)v.findViewById(R.id.imageView4);
    	imageView.setImageResource(R.drawable.ic_menu_share);
		LinearLayout layout4=(LinearLayout)v.findViewById(R.id.layout4);
		layout4.setOnClickListener(new RecordMenuClick4(this));
		
		// 残りの項目は非表示
		LinearLayout layout5=(LinearLayout)v.findViewById(R.id.divider4);
		// Hiding divider4 through layout6 leaves the four wired items; layout5 and layout6 get no
		// listeners.
		layout5.setVisibility(View.GONE);
		LinearLayout layout6=(LinearLayout)v.findViewById(R.id.layout5);
		layout6.setVisibility(View.GONE);
		LinearLayout layout7=(LinearLayout)v.findViewById(R.id.divider5);
		layout7.setVisibility(View.GONE);
		LinearLayout layout8=(LinearLayout)v.findViewById(R.id.layout6);
		layout8.setVisibility(View.GONE);
		
		// コンテンツビューの設定：＜ポップアップウィンドウ＞
		setContentView(v);
    }

	/* (非 Javadoc)
	 * @see DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 何もしない
	}
}
