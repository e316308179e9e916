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

/**
 * Action menu for one plan row. Each active row sends a message with the row position in arg1 and
 * then closes the popup.
 */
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
		super(anchor);
		position = pos;
		handler = hdlr;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
	}

	/**
	 * The 200-pixel test matches PlanPopupOpenListener, so the layout agrees with the background
	 * and side chosen there.
	 */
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
			content = inflater.inflate(2130903131, null);
		}
		else
		{
			content = inflater.inflate(2130903130, null);
		}
		
		((TextView) (content.findViewById(2131362445)))
				.setText(2131230954);
		((ImageView) (content.findViewById(2131362444)))
				.setImageResource(2130837524);
		((LinearLayout) (content.findViewById(2131362443)))
				.setOnClickListener(new PlanPopupEditListener(this));

		((TextView) (content.findViewById(2131362449)))
				.setText(2131230955);
		((ImageView) (content.findViewById(2131362448)))
				.setImageResource(2130837531);
		((LinearLayout) (content.findViewById(2131362447)))
				.setOnClickListener(new PlanPopupTwoListener(this));

		((TextView) (content.findViewById(2131362453)))
				.setText(2131230967);
		((ImageView) (content.findViewById(2131362452)))
				.setImageResource(2130837527);
		((LinearLayout) (content.findViewById(2131362451)))
				.setOnClickListener(new PlanPopupThreeListener(this));

		((TextView) (content.findViewById(2131362457)))
				.setText(2131230968);
		((ImageView) (content.findViewById(2131362456)))
				.setImageResource(2130837519);
		((LinearLayout) (content.findViewById(2131362455)))
				.setOnClickListener(new PlanPopupFourListener(this));

		((LinearLayout) (content.findViewById(2131362458)))
				.setVisibility(View.GONE);
		((LinearLayout) (content.findViewById(2131362459)))
				.setVisibility(View.GONE);
		((LinearLayout) (content.findViewById(2131362462)))
				.setVisibility(View.GONE);
		((LinearLayout) (content.findViewById(2131362463)))
				.setVisibility(View.GONE);

		// Rows one to four get their text, icon and a listener sending codes 1 to 4. The fifth row
		// and the other listed containers are hidden.
		setContent(content);
	}

}
