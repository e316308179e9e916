/*
 * Dialog button handler that dismisses the dialog and then finishes the TemplateActionNote screen
 * without calling saveTemplate.
 */
package ptool.account;

import android.content.DialogInterface;

class TemplateActionNoteDismissClickListener implements DialogInterface.OnClickListener{
	final TemplateActionNote note;

	TemplateActionNoteDismissClickListener(TemplateActionNote note) {
		this.note=note;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.note.finish();
	}
}
