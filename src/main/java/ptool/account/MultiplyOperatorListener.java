/*
 * Handles the multiply key for the static calculator state in QuickNote. The display is added to
 * the expression text and the pending operation is evaluated; the result then becomes the operand
 * and "×" the operator. An expression that already holds an operator is wrapped in parentheses
 * before " × " is added, and a tap that comes right after another operator only replaces that
 * operator's text.
 */
package ptool.account;

import android.view.View;

import ptool.account.util.AccountUtil;

class MultiplyOperatorListener implements View.OnClickListener {

    final QuickNote quickNote;
	MultiplyOperatorListener(QuickNote paramQuickNote)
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
		// Evaluating first means the operand parsed below is the running result, not just the last
		// number typed.
		QuickNote.calculate();
		int displayLength = QuickNote.display.getText().toString()
				.length();
		try {
			if (displayLength > 0) {
				String inputBuffer;
				QuickNote.operand = Double.parseDouble(QuickNote.display
						.getText().toString());
				// Ready means a digit was typed since the last operator, so " × " follows that
				// number instead of replacing anything.
				if (QuickNote.ready) {
					if (!QuickNote.pendingText.equals("")) {
						// Wrap the existing expression in parentheses before multiplying
						inputBuffer = QuickNote.inputBuffer.toString();
						QuickNote.inputBuffer = new StringBuffer();
						QuickNote.inputBuffer.append("(");
						QuickNote.inputBuffer.append(inputBuffer);
						QuickNote.inputBuffer.append(")");
						QuickNote.inputBuffer.append(" × ");
					} else {
						QuickNote.inputBuffer.append(" × ");
					}
				} else if ((!QuickNote.pendingText.equals(""))
						&& (QuickNote.inputBuffer.length() > QuickNote.pendingText.length())) {
					// For example, "6 + " becomes "6 × " when multiply is tapped straight after
					// plus.
					QuickNote.inputBuffer.replace(QuickNote.inputBuffer.length()
							- QuickNote.pendingText.length(),
							QuickNote.inputBuffer.length(), " × ");
				}
				QuickNote.pendingText = " × ";
				QuickNote.operator = "×";
				QuickNote.operatorPending = false;
				QuickNote.ready = false;
				QuickNote.resultShown = false;
			}
		} catch (Exception localException) {
			AccountUtil.showToast(quickNote, localException.getMessage(),
					0, R.drawable.error);
		}
	}
}
