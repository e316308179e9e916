/*
 * Second-row handler for PlanItemPopup: sends its handler what 2 with the entry position in arg1,
 * then closes the popup.
 */
package ptool.account.util.control;

import android.os.Message;
import android.view.View;

class PlanPopupTwoListener implements android.view.View.OnClickListener {
	final PlanItemPopup owner;

	PlanPopupTwoListener(final PlanItemPopup older) {
		owner = older;
	}

	@Override
	public void onClick(final View v) {
		final Message msg = owner.handler.obtainMessage();
		msg.what = 2;
		msg.arg1 = owner.position;
		owner.handler.sendMessage(msg);
		owner.close();
	}
}
