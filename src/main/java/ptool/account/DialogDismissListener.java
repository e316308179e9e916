/*
 * Handles a dialog button by dismissing the clicked dialog, whichever button fired.
 */
package ptool.account;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {

	final CalendarNote owner;

	DialogDismissListener(CalendarNote owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
