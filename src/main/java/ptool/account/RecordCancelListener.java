/*
 * Cancel listener for a record dialog of AgencyRecordList. Its onClick does nothing.
 */
package ptool.account;

import android.content.DialogInterface;

class RecordCancelListener implements DialogInterface.OnClickListener {
	final AgencyRecordList activity;

	RecordCancelListener(AgencyRecordList activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
