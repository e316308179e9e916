/*
 * Handles the divide key of the calculator whose state lives in QuickNote's static fields. It adds
 * the display to the expression text, evaluates whatever is pending, takes the result as the new
 * operand and sets "÷" as the operator so that the next digit starts a new number. A repeated
 * operator tap only swaps the trailing operator text.
 */
package ptool.account;

import android.view.View;

import ptool.account.util.AccountUtil;

class DivideOperatorListener implements View.OnClickListener {

    final QuickNote quickNote;
	DivideOperatorListener(QuickNote paramQuickNote)
	{
		quickNote = paramQuickNote;
	}

	@Override
	public void onClick(View v) {
		if (!QuickNote.entering)
		{
			QuickNote.inputBuffer.append(QuickNote.display.getText()
					.toString());
		}
		QuickNote.calculate();
		int displayLength = QuickNote.display.getText().toString()
				.length();
		try {
			if (displayLength > 0) {
				QuickNote.operand = Double.parseDouble(QuickNote.display
						.getText().toString());
				if (QuickNote.ready) {
					// When an earlier operator exists, the whole expression is bracketed first, so
					// "2 + 3" becomes "(2 + 3) ÷ " and the text shows the earlier part as one
					// group.
					if (!QuickNote.pendingText.equals("")) {
						String inputBuffer = QuickNote.inputBuffer.toString();
						QuickNote.inputBuffer = new StringBuffer();
						QuickNote.inputBuffer.append("(");
						QuickNote.inputBuffer.append(inputBuffer);
						QuickNote.inputBuffer.append(")");
						QuickNote.inputBuffer.append(" ÷ ");
					} else {
						QuickNote.inputBuffer.append(" ÷ ");
					}
				} else if ((!QuickNote.pendingText.equals(""))
						&& (QuickNote.inputBuffer.length() > QuickNote.pendingText
								.length())) {
					// Not ready means no digit has been typed since the last operator, so the
					// previous operator text at the end of the buffer is replaced: "2 + " becomes
					// "2 ÷ ".
					QuickNote.inputBuffer.replace(QuickNote.inputBuffer.length()
							- QuickNote.pendingText.length(),
							QuickNote.inputBuffer.length(), " ÷ ");
				}
				QuickNote.pendingText = " ÷ ";
				QuickNote.operator = "÷";
				QuickNote.ready = false;
				QuickNote.operatorPending = false;
				QuickNote.resultShown = false;
			}
		} catch (Exception localException) {
			AccountUtil.showToast(quickNote, localException.getMessage(),
					0, R.drawable.error);
		}
	}
}
