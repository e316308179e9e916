/*
 * After a successful save, passes extraList to loadExtras again so that list is refilled, then
 * resets the form for another entry.
 */
package ptool.account;

import android.view.View;

import ptool.account.data.ListHelper;

class TemplateActionNoteSaveClickListener implements View.OnClickListener {
	final TemplateActionNote note;

	TemplateActionNoteSaveClickListener(TemplateActionNote note) {
		this.note=note;
	}

	@Override
	public void onClick(View view) {
		if (this.note.saveTemplate()) {
			ListHelper.loadExtras(this.note.extraList, note);
			this.note.resetForm();
		}
	}
}
