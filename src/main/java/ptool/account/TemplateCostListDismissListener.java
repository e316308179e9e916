/*
 * Dialog button handler that only dismisses the dialog; the held TemplateCostList is not used.
 */
package ptool.account;

import android.content.DialogInterface;

class TemplateCostListDismissListener implements DialogInterface.OnClickListener {
	final TemplateCostList list;

	TemplateCostListDismissListener(TemplateCostList list) {
		this.list = list;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
