/*
 * Handler that turns message codes into actions on TemplateIncomeList, with arg1 carrying the item
 * position for codes 2 to 5.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

class TemplateIncomeListHandler extends Handler {
	final TemplateIncomeList owner;

	TemplateIncomeListHandler(TemplateIncomeList owner) {
		this.owner = owner;
	}

	public void handleMessage(Message msg) {
		// Codes outside 1 to 5 match no case and are ignored.
		switch (msg.what) {
		case 1:
			owner.openNewEditor();
			break;
		case 2:
			owner.openEditor(msg.arg1);
			break;
		case 3:
			owner.confirmDelete(msg.arg1);
			break;
		case 4:
			owner.renameItem(msg.arg1);
			break;
		case 5:
			owner.createShortcut(msg.arg1);
		}
	}
}
