/*
 * Builds the popup menu for an action row, anchored to the clicked row view. buildContent picks
 * one of two layouts by the anchor's screen height and labels the first item from the anchor's
 * tag. It then wires items one to five to ActionMenuClick1-5. Each of these sends the handler a
 * message whose what is its item number and whose arg1 is position, then dismisses the popup.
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
 * アクションポップアップウィンドウ
 *
 */
class ActionPopupWindow extends AnchoredPopup implements DialogInterface.OnClickListener {
	/** 位置 */
	int position;
	
	/** ハンドラ */
	Handler handler;

	/** インスタンス作成
	 * @param anchor        ポップアップウィンドウアンカービュー
	 * @param position      位置
	 * @param handler       ハンドラ
	 */
	public ActionPopupWindow(View anchor, int position, Handler handler) {
		super(anchor);
		// The ActionMenuClick listeners read position and handler when building their message.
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
	    	// The 200-pixel test matches ActionItemClickListener, which shows the popup above the
	    	// row in this case; changing one without the other would pair a layout with the wrong
	    	// placement.
	    	v=inflater.inflate(R.layout.action_popup_menus_view, null);
        } else {
        	v=inflater.inflate(R.layout.action_popupdowns_view, null);
        }
		// ロック＆ロック解除
		LinearLayout layout1=(LinearLayout)v.findViewById(R.id.layout1);
	    TextView textView=(TextView)v.findViewById(R.id.textView1);
		ImageView imageView=(ImageView)v.findViewById(R.id.imageView1);
		// The tag must parse as an integer: 0 (row checked) shows unlock, and any other value,
		// such as 8, shows lock.
		if (Integer.parseInt(anchor.getTag().toString()) == 0){
			textView.setText(R.string.unlock);
	    	imageView.setImageResource(R.drawable.ic_menu_unlock);
		} else {
			textView.setText(R.string.lock);
	    	imageView.setImageResource(R.drawable.ic_menu_lock);
		}
		layout1.setOnClickListener(new ActionMenuClick1(this));	
		LinearLayout layout2=(LinearLayout)v.findViewById(R.id.layout2);
		layout2.setOnClickListener(new ActionMenuClick2(this));	
		LinearLayout layout3=(LinearLayout)v.findViewById(R.id.layout3);
		layout3.setOnClickListener(new ActionMenuClick3(this));	
		LinearLayout layout4=(LinearLayout)v.findViewById(R.id.layout4);
		layout4.setOnClickListener(new ActionMenuClick4(this));		
		// 割り当て
		LinearLayout layout5=(LinearLayout)v.findViewById(R.id.layout5);
		TextView textView2=(TextView)v.findViewById(R.id.textView5);
		textView2.setText(R.string.assign);
		ImageView imageView2=(ImageView)v.findViewById(R.id.imageView5);
		imageView2.setImageResource(R.drawable.ic_menu_owner);
		layout5.setOnClickListener(new ActionMenuClick5(this));	
		// 残りの項目は非表示
		LinearLayout layout6=(LinearLayout)v.findViewById(R.id.divider5);
		// Hiding divider5 and layout6 leaves the five items that were given listeners above.
		layout6.setVisibility(View.GONE);	
		LinearLayout layout7=(LinearLayout)v.findViewById(R.id.layout6);
		layout7.setVisibility(View.GONE);
		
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
