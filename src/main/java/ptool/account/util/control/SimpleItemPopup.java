/*
 * Popup menu anchored to a list entry, holding the entry's position and a handler. buildContent
 * picks an up or down layout according to the anchor's height on screen and attaches
 * PopupMenuClick1 to PopupMenuClick5 to the five rows. It sets list and check labels and icons on
 * rows 4 and 5 and hides separators 5 and 6. Rows 1 to 3 keep whatever text and icons the layout
 * defines.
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

import ptool.account.util.AnchoredPopup;
import ptool.account.R;

class SimpleItemPopup extends AnchoredPopup implements
		android.content.DialogInterface.OnClickListener {

	/** 帐目索引 */
	int position;
	/** 消息处理器 */
	Handler handler;

	/**
	 * 构造带锚点view的popup
	 * 
	 * @param anchor
	 *            锚点位置
	 * @param pos
	 *            帐目索引
	 * @param hdlr
	 *            消息处理器
	 */
	public SimpleItemPopup(final View anchor, final int pos, final Handler hdlr) {
		// super(anchor) stores the anchor that buildContent reads for its context and position.
		super(anchor);
		position = pos;
		handler = hdlr;
	}

	/**
	 * Has no body; choices are handled by the PopupMenuClick listeners on the rows.
	 */
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
	}

	@Override
	protected void buildContent() {
		final LayoutInflater inflater = (LayoutInflater) anchor.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View content = null;
		final int[] location = new int[2];

		anchor.getLocationOnScreen(location);
		
		// the menu layout depends on the anchor's vertical position
		if(location[1] > 200)
		{
			// Same 200-pixel test as the other item popups: y = 450 inflates item_popup_up and y =
			// 120 inflates item_popup_down.
			content = inflater.inflate(R.layout.item_popup_up, null);
		}
		else
		{
			content = inflater.inflate(R.layout.item_popup_down, null);
		}
		
		((LinearLayout) (content.findViewById(R.id.popup_item1)))
				.setOnClickListener(new PopupMenuClick1(this));
		((LinearLayout) (content.findViewById(R.id.popup_item2)))
				.setOnClickListener(new PopupMenuClick2(this));

		((LinearLayout) (content.findViewById(R.id.popup_item3)))
				.setOnClickListener(new PopupMenuClick3(this));
		((TextView) (content.findViewById(R.id.popup_item4_text)))
				.setText(R.string.lable_code_list);
		((ImageView) (content.findViewById(R.id.popup_item4_icon)))
				.setImageResource(R.drawable.bar_list);
		((LinearLayout) (content.findViewById(R.id.popup_item4)))
				.setOnClickListener(new PopupMenuClick4(this));
		((TextView) (content.findViewById(R.id.popup_item5_text)))
				.setText(R.string.lable_code_check);
		((ImageView) (content.findViewById(R.id.popup_item5_icon)))
				.setImageResource(R.drawable.bar_check);
		((LinearLayout) (content.findViewById(R.id.popup_item5)))
				.setOnClickListener(new PopupMenuClick5(this));

		((LinearLayout) (content.findViewById(R.id.popup_line5)))
				.setVisibility(View.GONE);
		((LinearLayout) (content.findViewById(R.id.popup_line6)))
				.setVisibility(View.GONE);

		// Passes the wired view to AnchoredPopup as the popup content.
		setContent(content);
	}

}
