/*
 * Handler that makes the owner's next and previous layouts clickable again; it ignores the
 * message's contents, so any message does this.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

class TemplateCostNoteHandler extends Handler {
	final TemplateCostNote owner;

	TemplateCostNoteHandler(TemplateCostNote owner) {
		this.owner = owner;
	}

	public void handleMessage(Message msg) {
		owner.nextLayout.setClickable(true);
		owner.previousLayout.setClickable(true);
	}
}
