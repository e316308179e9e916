/*
 * Popup menu anchored to one plan list entry, holding that entry's position and the handler that
 * receives the choice. buildContent inflates an up or down menu layout according to the anchor's
 * height on screen, then labels and sets icons on four rows. Each row's listener sends the handler
 * a message with a row code from 1 to 4 and the position in arg1, then closes the popup. The fifth
 * row and separators 4 to 6 are hidden.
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

class PlanItemPopup extends AnchoredPopup implements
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
	 *            账目索引
	 * @param hdlr
	 *            消息处理器
	 */
	public PlanItemPopup(final View anchor, final int pos, final Handler hdlr) {
		// The anchor passed up becomes the inherited field that buildContent later reads.
		super(anchor);
		position = pos;
		handler = hdlr;
	}

	/**
	 * Has no body; menu choices arrive through the row listeners set in buildContent.
	 */
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
	}

	@Override
	protected void buildContent() {
		final LayoutInflater inflater = (LayoutInflater) anchor.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final int[] location = new int[2];
		View content = null;
		anchor.getLocationOnScreen(location);
		// the menu layout depends on the anchor's vertical position
		if(location[1] > 200)
		{
			// An anchor more than 200 pixels down, such as y = 450, gets item_popup_up, while y =
			// 120 falls to item_popup_down; PlanPopupOpenListener uses the same test to choose the
			// background and side.
			content = inflater.inflate(R.layout.item_popup_up, null);
		}
		else
		{
			content = inflater.inflate(R.layout.item_popup_down, null);
		}
		
		((TextView) (content.findViewById(R.id.popup_item1_text)))
				.setText(R.string.lable_code_edit);
		((ImageView) (content.findViewById(R.id.popup_item1_icon)))
				.setImageResource(R.drawable.bar_edit);
		((LinearLayout) (content.findViewById(R.id.popup_item1)))
				.setOnClickListener(new PlanPopupEditListener(this));

		((TextView) (content.findViewById(R.id.popup_item2_text)))
				.setText(R.string.lable_code_del);
		((ImageView) (content.findViewById(R.id.popup_item2_icon)))
				.setImageResource(R.drawable.bar_trash);
		((LinearLayout) (content.findViewById(R.id.popup_item2)))
				.setOnClickListener(new PlanPopupTwoListener(this));

		((TextView) (content.findViewById(R.id.popup_item3_text)))
				.setText(R.string.lable_code_ok);
		((ImageView) (content.findViewById(R.id.popup_item3_icon)))
				.setImageResource(R.drawable.bar_ok);
		((LinearLayout) (content.findViewById(R.id.popup_item3)))
				.setOnClickListener(new PlanPopupThreeListener(this));

		((TextView) (content.findViewById(R.id.popup_item4_text)))
				.setText(R.string.lable_code_cancel);
		((ImageView) (content.findViewById(R.id.popup_item4_icon)))
				.setImageResource(R.drawable.bar_cancel);
		((LinearLayout) (content.findViewById(R.id.popup_item4)))
				.setOnClickListener(new PlanPopupFourListener(this));

		((LinearLayout) (content.findViewById(R.id.popup_line4)))
				.setVisibility(View.GONE);
		((LinearLayout) (content.findViewById(R.id.popup_item5)))
				.setVisibility(View.GONE);
		((LinearLayout) (content.findViewById(R.id.popup_line5)))
				.setVisibility(View.GONE);
		((LinearLayout) (content.findViewById(R.id.popup_line6)))
				.setVisibility(View.GONE);

		// Hands the configured view to AnchoredPopup as the popup content.
		setContent(content);
	}

}
