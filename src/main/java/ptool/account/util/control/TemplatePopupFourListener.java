/*
 * Fourth-row (rename) handler for TemplateItemPopup: sends its handler what 4 with the entry
 * position in arg1, then closes the popup.
 */
package ptool.account.util.control;

import android.os.Message;
import android.view.View;

class TemplatePopupFourListener implements android.view.View.OnClickListener {
	final TemplateItemPopup owner;

	TemplatePopupFourListener(final TemplateItemPopup older) {
		owner = older;
	}

	@Override
	public void onClick(final View v) {
		final Message msg = owner.handler.obtainMessage();
		msg.what = 4;
		msg.arg1 = owner.position;
		owner.handler.sendMessage(msg);
		owner.close();
	}
}
