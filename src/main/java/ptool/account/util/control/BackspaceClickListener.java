/*
 * Removes the last character of the amount field and reports the resulting text, as remark and
 * type of the shared entry, to the shared Handler.
 */
package ptool.account.util.control;

import android.os.Message;
import android.view.View;

class BackspaceClickListener implements View.OnClickListener {
	final AmountInputDialog dialog;
	
	BackspaceClickListener(AmountInputDialog amountInput){
		dialog=amountInput;
	}
	
	@Override
	public void onClick(View v) {
		// On an empty field nothing is deleted, but a message carrying the empty text is still
		// sent.
		if (AmountInputDialog.amountField.getText().length() > 0) {
			AmountInputDialog.amountField.getText().delete(
					AmountInputDialog.amountField.getText().length() - 1,
					AmountInputDialog.amountField.getText().length());
		}
		Message msg = AmountInputDialog.handler.obtainMessage();
		AmountInputDialog.entry.setRemark(AmountInputDialog.amountField.getText().toString());
		AmountInputDialog.entry.setType(AmountInputDialog.amountField.getText().toString());
		msg.obj = AmountInputDialog.entry;
		AmountInputDialog.handler.sendMessage(msg);
	}
}
