/*
 * Builds the popup menu for a row of the agency list. buildContent picks an upward or downward
 * layout by the anchor's screen y and relabels items four to six. It wires all six items to
 * AgencyMenuClick listeners and installs the result as the content view. AgencyMenuClick1, for
 * example, sends handler a message with what 1 and arg1 position, then dismisses this popup.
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
 * 代理人リスト用ポップアップウィンドウ
 *
 */
class AgencyPopupWindow extends AnchoredPopup implements DialogInterface.OnClickListener {
	/** 位置 */
	int position;
	
	/** ハンドラ */
	Handler handler;

	/** インスタンス作成
	 * @param anchor    	ポップアップウィンドウアンカービュー
	 * @param position      位置
	 * @param handler       ハンドラ
	 */
	public AgencyPopupWindow(View anchor, int position, Handler handler) {
		super(anchor);
		// Read by the item listeners when they build their handler message.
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
	    	// Same 200-pixel rule as AgencyItemClickListener, so the chosen layout matches whether
	    	// the popup is shown above or below the row.
	    	v=inflater.inflate(R.layout.action_popup_menus_view, null);
        } else {
        	v=inflater.inflate(R.layout.action_popupdowns_view, null);
            
        }
		// Items one to three keep the text and icons from the inflated layout; only their click
		// handling is set.
		LinearLayout layout1=(LinearLayout)v.findViewById(R.id.layout1);
		layout1.setOnClickListener(new AgencyMenuClick1(this));	
		LinearLayout layout2=(LinearLayout)v.findViewById(R.id.layout2);
		layout2.setOnClickListener(new AgencyMenuClick2(this));
		LinearLayout layout3=(LinearLayout)v.findViewById(R.id.layout3);
		layout3.setOnClickListener(new AgencyMenuClick3(this));	
		//交換
		TextView textView=(TextView)v.findViewById(R.id.textView4);
		textView.setText(R.string.exchange);
		ImageView imageView=(ImageView)v.findViewById(R.id.imageView4);
    	imageView.setImageResource(R.drawable.ic_menu_exchange);
		LinearLayout layout4=(LinearLayout)v.findViewById(R.id.layout4);
		layout4.setOnClickListener(new AgencyMenuClick4(this));	
		// textView and imageView are reused for items five and six.
		textView=(TextView)v.findViewById(R.id.textView5);
		textView.setText(R.string.acquire);
		imageView=(ImageView)v.findViewById(R.id.imageView5);
    	imageView.setImageResource(R.drawable.ic_menu_acquire);
		LinearLayout layout5=(LinearLayout)v.findViewById(R.id.layout5);
		layout5.setOnClickListener(new AgencyMenuClick5(this));	
		textView=(TextView)v.findViewById(R.id.textView6);
		textView.setText(R.string.acquire_other);
		imageView=(ImageView)v.findViewById(R.id.imageView6);
    	imageView.setImageResource(R.drawable.ic_menu_acquire_other);
		LinearLayout layout6=(LinearLayout)v.findViewById(R.id.layout6);
		// Unlike the record and action popups, no item is hidden here and the anchor's tag is
		// never read.
		layout6.setOnClickListener(new AgencyMenuClick6(this));	
		// コンテンツビューを設定：<ポップアップウィンドウ>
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
