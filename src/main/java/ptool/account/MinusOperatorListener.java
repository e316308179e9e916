/*
 * Handles the minus key for the static calculator state in QuickNote: it records the display,
 * evaluates the pending operation, stores the result as the operand and sets "-" as the operator.
 * Unlike multiply and divide, it does not bracket the earlier expression.
 */
package ptool.account;

import android.view.View;

import ptool.account.util.AccountUtil;

class MinusOperatorListener implements View.OnClickListener {

    final QuickNote quickNote;
    MinusOperatorListener(QuickNote paramQuickNote)
	{
		quickNote = paramQuickNote;
	}

	@Override
	public void onClick(View v) {
		if (!QuickNote.entering)
		{
			QuickNote.inputBuffer.append(QuickNote.display.getText().toString());
		}
		// calculate runs before the display is read, so the operand parsed below is the result of
		// the pending operation.
		QuickNote.calculate();
		int displayLength = QuickNote.display.getText().toString().length();
		try
		{
			if (displayLength > 0)
			{
				QuickNote.operand = Double.parseDouble(QuickNote.display.getText().toString());
				if (QuickNote.ready) {
					QuickNote.inputBuffer.append(" - ");
				} else if ((!QuickNote.pendingText.equals(""))
						&& (QuickNote.inputBuffer.length() > QuickNote.pendingText
								.length())) {
					// With no digit since the last operator, the trailing operator text is
					// swapped, so "4 × " becomes "4 - "; the length check keeps the replaced range
					// inside the buffer.
					QuickNote.inputBuffer.replace(QuickNote.inputBuffer.length()
							- QuickNote.pendingText.length(),
							QuickNote.inputBuffer.length(), " - ");
				}
				QuickNote.pendingText = " - ";
				QuickNote.operator = "-";
				QuickNote.operatorPending = false;
				QuickNote.ready = false;
				QuickNote.resultShown = false;
			}
		}
		catch (Exception localException)
		{
			AccountUtil.showToast(quickNote, localException.getMessage(), 0, R.drawable.error);
		}
	}
}
