/*
 * Appends the tapped key's character to the shared amount field, allowing at most one decimal
 * point, refusing a leading point and replacing a lone zero, then reports the new text to the
 * shared Handler.
 */
package ptool.account.util.control;

import android.os.Message;
import android.view.View;

class DigitClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		// Any exception, such as a key without a tag, drops the press: nothing is appended and
		// nothing is sent.
		try {
			// The character comes from the key's view tag, not from its label.
			String pressedDigit = v.getTag().toString();
			// For example "1.5" ignores another ".", an empty field ignores ".", "0" then "7"
			// gives "7", and "0" then "." gives "0.".
			if (AmountInputDialog.amountField.getText().toString().contains(".")) {
				if (pressedDigit.equals(".")) {
					return;
				}
			} else if (AmountInputDialog.amountField.getText().toString().length() == 0
					&& pressedDigit.equals("."))
				return;
			else if (AmountInputDialog.amountField.getText().toString().equals("0")
					&& !pressedDigit.equals(".")) {
				// A lone "0" is cleared so the digit appended below replaces it.
				AmountInputDialog.amountField.getText().clear();
			}
			AmountInputDialog.amountField.getText().append(pressedDigit);
			Message msg = AmountInputDialog.handler.obtainMessage();
			AmountInputDialog.entry.setRemark(AmountInputDialog.amountField.getText().toString());
			AmountInputDialog.entry.setType(AmountInputDialog.amountField.getText().toString());
			msg.obj = AmountInputDialog.entry;
			AmountInputDialog.handler.sendMessage(msg);
		} catch (Exception e) {
		}
	}
}
