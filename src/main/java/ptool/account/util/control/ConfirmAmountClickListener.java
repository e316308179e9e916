/*
 * Sends the amount field's text as the entry's remark and type to the shared Handler, then
 * dismisses the keypad.
 */
package ptool.account.util.control;

import android.os.Message;
import android.view.View;

class ConfirmAmountClickListener implements View.OnClickListener {
	final AmountInputDialog dialog;

	ConfirmAmountClickListener(AmountInputDialog amountInput) {
		dialog = amountInput;
	}

	@Override
	public void onClick(View v) {
		// An empty field goes out as an empty string on this path; no default amount is filled in.
		String amtNumber = AmountInputDialog.amountField.getText().toString();
		Message msg = AmountInputDialog.handler.obtainMessage();
		AmountInputDialog.entry.setRemark(amtNumber);
		AmountInputDialog.entry.setType(amtNumber);
		msg.obj = AmountInputDialog.entry;
		AmountInputDialog.handler.sendMessage(msg);
		dialog.dismiss();
	}
}
