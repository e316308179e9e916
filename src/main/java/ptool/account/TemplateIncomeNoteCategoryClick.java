/*
 * Opens an amount input dialog seeded with the amount button's current text, carried as the remark
 * of a Schedule whose id and name are empty strings.
 */
package ptool.account;

import android.view.View;
import android.view.View.OnClickListener;

import ptool.account.model.Schedule;
import ptool.account.util.AccountUtil;
import ptool.account.util.control.AmountInputDialog;

class TemplateIncomeNoteCategoryClick implements OnClickListener {
	final TemplateIncomeNote owner;

	TemplateIncomeNoteCategoryClick(TemplateIncomeNote owner) {
		this.owner = owner;
	}

	public void onClick(View view) {
		// The button stays selected while the dialog is open; TemplateIncomeNoteHandler clears
		// this state when it receives a Schedule.
		owner.amountButton.setSelected(true);
		owner.pageIndicator.requestFocus();
		AccountUtil.hideKeyboard(owner.headerLayout);
		if (AccountUtil.isReady()) {
			Schedule schedule = new Schedule();
			schedule.setId("");
			schedule.setName("");
			schedule.setRemark(owner.amountButton.getText().toString());
			// The dialog reports its result as a message to the owner's handler.
			new AmountInputDialog(view, owner.handler, schedule, true).show();
		}
	}
}
