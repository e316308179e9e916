/*
 * Forwards each edit of the dialog's display button to the shared Schedule and Handler, writing
 * the shown text into both remark and type and sending the entry as the message object.
 */
package ptool.account.util.control;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;

class AmountTextWatcher implements TextWatcher {
	final AmountInputDialog dialog;
	
	AmountTextWatcher(AmountInputDialog amountInput){
		dialog=amountInput;
	}
	
	/**
	 * Runs after every change, setText calls included, so each picker result becomes one message.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		Message msg = AmountInputDialog.handler.obtainMessage();
		AmountInputDialog.entry.setRemark(dialog.amountDisplay.getText().toString());
		AmountInputDialog.entry.setType(dialog.amountDisplay.getText().toString());
		msg.obj = AmountInputDialog.entry;
		AmountInputDialog.handler.sendMessage(msg);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}
}
