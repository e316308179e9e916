/*
 * Opens the amount dialog for an action's fee, after moving focus off the input row and hiding the
 * keyboard, only when AccountUtil.isUsable() is true.
 */
package ptool.account;

import android.view.View;

import ptool.account.model.Schedule;
import ptool.account.util.AccountUtil;
import ptool.account.util.control.AmountInputDialog;

class FeeSaveClickListener implements View.OnClickListener {
	
	final ActionNote note;
	
	FeeSaveClickListener(ActionNote note){
		this.note = note;
	}

	@Override
	public void onClick(View v) {

		note.feeButton.setSelected(true);

		note.indexText.requestFocus(); // 移开光标让布局失去焦点

		AccountUtil.hideSoftInput(note.secondaryRow);

		if (AccountUtil.isUsable()) {

			Schedule schedule = new Schedule();
			// Any id other than "ActionCount" makes NoteMessageHandler write the returned value to
			// feeButton; "ActionFee" sets this dialog apart from the count one.
			schedule.setId("ActionFee");
			schedule.setName("");
			schedule.setRemark(note.feeButton.getText().toString());
			AmountInputDialog dialog = new AmountInputDialog(v, note.uiHandler, schedule, true);
			dialog.show();
		}
	}

}
