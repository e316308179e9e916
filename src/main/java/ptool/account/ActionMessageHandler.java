/*
 * Dispatches row actions on the action list from messages: msg.arg1 is the row index and msg.what
 * picks the action.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

	class ActionMessageHandler extends Handler {

		final ActionList list;

		ActionMessageHandler(ActionList list) {
			this.list = list;
		}

		public void handleMessage(Message msg) {
			int index = msg.arg1;

			// Codes 1 to 5 are one above the menu positions 0 to 4 that ItemActionMenuListener
			// handles; any other code is ignored.
			switch (msg.what) {

			case 1:

				list.toggleActionCheck(index);

				break;

			case 2:

				list.editAction(index);

				break;

			case 3:

				list.confirmDeleteAction(index);

				break;

			case 4:

				list.pickAction(index);

				break;

			case 5:

				list.addActionForAccounts(index);

				break;
			}

		}

	}
