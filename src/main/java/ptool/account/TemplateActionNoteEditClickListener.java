/*
 * Opens an AmountInputDialog seeded with the amount button's current text, so the amount can be
 * edited and its result sent to the note's saveHandler.
 */
package ptool.account;

import android.view.View;

import ptool.account.model.Schedule;
import ptool.account.util.AccountUtil;
import ptool.account.util.control.AmountInputDialog;

class TemplateActionNoteEditClickListener implements View.OnClickListener{
	final TemplateActionNote note;

	TemplateActionNoteEditClickListener(TemplateActionNote note) {
		this.note=note;
	}

	@Override
	public void onClick(View view) {
		this.note.positionLabel.requestFocus();
		this.note.amountButton.setSelected(true);

		AccountUtil.hideSoftInput(this.note.actionLayout);
		// Focus, button selection and hiding the keyboard run on every click; only building and
		// opening the dialog depend on isClickAllowed returning true.
		if (AccountUtil.isClickAllowed()) {
			Schedule value = new Schedule();
			value.setType("");
			value.setName("");
			value.setRemark(this.note.amountButton.getText().toString());

			AmountInputDialog input1 = new AmountInputDialog(view, note.saveHandler, value, true);
			input1.open();
		}
	}
}
