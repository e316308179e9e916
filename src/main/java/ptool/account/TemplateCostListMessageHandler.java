/*
 * Runs a TemplateCostList action picked by msg.what, with the row in arg1: 1 insert, 2 editor, 3
 * options, 4 rename, 5 shortcut; any other code is ignored.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

class TemplateCostListMessageHandler extends Handler{
	final TemplateCostList list;

	TemplateCostListMessageHandler(TemplateCostList list) {
		this.list = list;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			this.list.startInsert();
			break;
		case 2:
			this.list.startEditor(msg.arg1);
			break;
		case 3:
			this.list.showItemOptions(msg.arg1);
			break;
		case 4:
			this.list.renameItem(msg.arg1);
			break;
		case 5:
			this.list.createShortcut(msg.arg1);
			break;
		}
	}
}
