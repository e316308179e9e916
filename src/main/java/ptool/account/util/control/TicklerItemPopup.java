/*
 * Popup menu anchored to one tickler list entry, keeping its position and the handler to notify.
 * buildContent inflates an up or down layout according to the anchor's height on screen. It wires
 * rows 1 to 4 to listeners that send codes 1 to 4 with the position in arg1 and labels row 4 as
 * export. Row 5 and separators 4 to 6 are hidden, leaving four choices.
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

class TicklerItemPopup extends AnchoredPopup implements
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
	public TicklerItemPopup(final View anchor, final int pos, final Handler hdlr) {
		// The anchor passed up is the one buildContent reads for its context and position.
		super(anchor);
		position = pos;
		handler = hdlr;
	}

	/**
	 * Has no body; choices go through the TicklerPopup row listeners.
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
			// A y of more than 200, such as 450, gives item_popup_up, while 120 gives
			// item_popup_down; TicklerItemClickListener uses the same test for the background and
			// side.
			content = inflater.inflate(R.layout.item_popup_up, null);
		}
		else
		{
			content = inflater.inflate(R.layout.item_popup_down, null);
		}


		((LinearLayout) (content.findViewById(R.id.popup_item1)))
				.setOnClickListener(new TicklerPopupEditListener(this));
		((LinearLayout) (content.findViewById(R.id.popup_item2)))
				.setOnClickListener(new TicklerPopupTwoListener(this));
		((LinearLayout) (content.findViewById(R.id.popup_item3)))
				.setOnClickListener(new TicklerPopupThreeListener(this));
		((TextView) (content.findViewById(R.id.popup_item4_text)))
				.setText(R.string.lable_code_export);
		((ImageView) (content.findViewById(R.id.popup_item4_icon)))
				.setImageResource(R.drawable.bar_download);
		((LinearLayout) (content.findViewById(R.id.popup_item4)))
				.setOnClickListener(new TicklerPopupFourListener(this));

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
