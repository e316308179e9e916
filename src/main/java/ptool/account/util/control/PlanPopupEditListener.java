/*
 * First-row handler for PlanItemPopup: sends its handler what 1 with the entry position in arg1,
 * then closes the popup.
 */
package ptool.account.util.control;

import android.os.Message;
import android.view.View;

class PlanPopupEditListener implements android.view.View.OnClickListener {
	final PlanItemPopup owner;

	PlanPopupEditListener(final PlanItemPopup older) {
		owner = older;
	}

	@Override
	public void onClick(final View v) {
		final Message msg = owner.handler.obtainMessage();
		msg.what = 1;
		msg.arg1 = owner.position;
		owner.handler.sendMessage(msg);
		owner.close();
	}
}
