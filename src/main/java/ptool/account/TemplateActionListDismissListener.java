/*
 * Dialog button handler that only dismisses the dialog; the TemplateActionList it holds is not
 * touched.
 */
package ptool.account;

import android.content.DialogInterface;

class TemplateActionListDismissListener implements DialogInterface.OnClickListener {
	final TemplateActionList list;

	TemplateActionListDismissListener(TemplateActionList list) {
		this.list = list;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
