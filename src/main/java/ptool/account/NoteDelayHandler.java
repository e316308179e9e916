/*
 * On any message, makes the owner's save button clickable again; the message contents are never
 * read.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

class NoteDelayHandler extends Handler {
	NoteDelayHandler(CodeIncomeTypeNote codeIncomeTypeNote) {
		this.owner = codeIncomeTypeNote;
	}

	final CodeIncomeTypeNote owner;

	public void handleMessage(Message msg) {
		this.owner.saveButton.setClickable(true);
	}
}
