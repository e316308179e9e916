/*
 * Opens an AmountInputDialog prefilled with the amount button's text, whose result is sent to the
 * note's uiHandler.
 */
package ptool.account;

import android.view.View;

import ptool.account.model.Schedule;
import ptool.account.util.AccountUtil;
import ptool.account.util.control.AmountInputDialog;

class TemplateCostNoteEditClickListener implements View.OnClickListener {
	final TemplateCostNote note;

	TemplateCostNoteEditClickListener(TemplateCostNote note) {
		this.note = note;
	}

	@Override
	public void onClick(View view) {
		this.note.pageCounter.requestFocus();
		this.note.amountButton.setSelected(true);

		AccountUtil.hideSoftInput(note.previousLayout);
		// Focus change, button selection and hiding the keyboard run on every click; only the
		// dialog depends on isClickAllowed returning true.
		if (AccountUtil.isClickAllowed()) {
			Schedule value = new Schedule();
			value.setType("");
			value.setName("");
			value.setRemark(this.note.amountButton.getText().toString());

			AmountInputDialog input1 = new AmountInputDialog(view,
					note.uiHandler, value, true);
			input1.open();
		}
	}
}
