/*
 * Turns popup messages into list actions: what 1 starts an insert, 2 edits the row in arg1 and 3
 * confirms deleting it; other codes are ignored.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

class CodeCostForListHandler extends Handler {
	final CodeCostForList owner;

	CodeCostForListHandler(CodeCostForList codeCostForList) {
		owner = codeCostForList;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			owner.startInsert();
			break;
		case 2:
			owner.startEdit(msg.arg1);
			break;
		case 3:
			owner.confirmDelete(msg.arg1);
			break;
		}
	}

}
