/*
 * Handler that makes the owner's footer and header layouts clickable again whenever any message
 * arrives, ignoring its contents.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

class TemplateIncomeNoteEnableHandler extends Handler {
	final TemplateIncomeNote owner;

	TemplateIncomeNoteEnableHandler(TemplateIncomeNote owner) {
		this.owner = owner;
	}

	public void handleMessage(Message msg) {
		owner.footerLayout.setClickable(true);
		owner.headerLayout.setClickable(true);
	}
}
