/*
 * Opens the amount dialog for an action's count field, after moving focus off the input row and
 * hiding the keyboard, only when AccountUtil.isUsable() is true.
 */
package ptool.account;

import android.view.View;

import ptool.account.model.Schedule;
import ptool.account.util.AccountUtil;
import ptool.account.util.control.AmountInputDialog;

class CountSaveClickListener implements View.OnClickListener {
	
	final ActionNote note;
	
	CountSaveClickListener(ActionNote note){
		this.note = note;
	}

	@Override
	public void onClick(View v) {

		note.amountButton.setSelected(true);

		note.indexText.requestFocus(); // 移开光标让布局失去焦点

		AccountUtil.hideSoftInput(note.secondaryRow);

		if (AccountUtil.isUsable()) {

			Schedule schedule = new Schedule();
			// The id "ActionCount" is what NoteMessageHandler checks to write a returned value to
			// amountButton rather than feeButton.
			schedule.setId("ActionCount");
			schedule.setName("");
			schedule.setRemark(note.amountButton.getText().toString());
			AmountInputDialog dialog = new AmountInputDialog(v, note.uiHandler, schedule, true);
			dialog.show();
		}
	}
}
