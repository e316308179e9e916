/*
 * Popup menu anchored to one template list entry, keeping that entry's position and the handler to
 * notify. buildContent inflates an up or down layout according to the anchor's height on screen.
 * It wires all five rows to listeners that send the handler codes 1 to 5 with the position in arg1
 * and then close the popup. Rows 4 and 5 are labelled rename and quick note, and separators 5 and
 * 6 are hidden.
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

class TemplateItemPopup extends AnchoredPopup implements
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
	public TemplateItemPopup(final View anchor, final int pos,
			final Handler hdlr) {
		// The anchor passed up is the one buildContent reads for its context and position.
		super(anchor);
		position = pos;
		handler = hdlr;
	}

	/**
	 * Has no body; selections go through the TemplatePopup row listeners.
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
			// More than 200 pixels from the top, such as y = 450, uses item_popup_up, while y =
			// 120 uses item_popup_down, matching the test in TemplateItemClickListener.
			content = inflater.inflate(R.layout.item_popup_up, null);
		}
		else
		{
			content = inflater.inflate(R.layout.item_popup_down, null);
		}

		((LinearLayout) (content.findViewById(R.id.popup_item1)))
				.setOnClickListener(new TemplatePopupEditListener(this));
		((LinearLayout) (content.findViewById(R.id.popup_item2)))
				.setOnClickListener(new TemplatePopupTwoListener(this));
		((LinearLayout) (content.findViewById(R.id.popup_item3)))
				.setOnClickListener(new TemplatePopupThreeListener(this));
		((TextView) (content.findViewById(R.id.popup_item4_text)))
				.setText(R.string.lable_code_rename);
		((ImageView) (content.findViewById(R.id.popup_item4_icon)))
				.setImageResource(R.drawable.bar_rename);
		((LinearLayout) (content.findViewById(R.id.popup_item4)))
				.setOnClickListener(new TemplatePopupFourListener(this));
		((TextView) (content.findViewById(R.id.popup_item5_text)))
				.setText(R.string.lable_quick_note);
		((ImageView) (content.findViewById(R.id.popup_item5_icon)))
				.setImageResource(R.drawable.bar_back);
		((LinearLayout) (content.findViewById(R.id.popup_item5)))
				.setOnClickListener(new TemplatePopupFiveListener(this));

		((LinearLayout) (content.findViewById(R.id.popup_line5)))
				.setVisibility(View.GONE);
		((LinearLayout) (content.findViewById(R.id.popup_line6)))
				.setVisibility(View.GONE);

		// Hands the configured view to AnchoredPopup as the popup content.
		setContent(content);
	}

}
