/*
 * Empties the amount field but reports the entry with remark and type set to "0", so the receiver
 * sees zero while the field shows nothing; the keypad stays open.
 */
package ptool.account.util.control;

import android.os.Message;
import android.view.View;

class ClearAmountClickListener implements View.OnClickListener {
	final AmountInputDialog dialog;

	ClearAmountClickListener(AmountInputDialog amountInput) {
		dialog = amountInput;
	}

	@Override
	public void onClick(View v) {
		AmountInputDialog.amountField.setText("");
		Message msg = AmountInputDialog.handler.obtainMessage();
		AmountInputDialog.entry.setRemark("0");
		AmountInputDialog.entry.setType("0");
		msg.obj = AmountInputDialog.entry;
		AmountInputDialog.handler.sendMessage(msg);
	}
}
