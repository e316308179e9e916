/*
 * Close-button listener for the long-press menu. Its onClick does nothing, and the stored listener
 * is never read.
 */
package ptool.account;

import android.content.DialogInterface;

class AgencyRecordMenuCancelListener implements
		DialogInterface.OnClickListener {
	final AgencyRecordLongClickListener listener;

	AgencyRecordMenuCancelListener(AgencyRecordLongClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
