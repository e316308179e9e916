/*
 * Handles the plus key for the static calculator state in QuickNote: it records the display,
 * evaluates the pending operation, stores the result as the operand and sets plus as the operator.
 * Like minus, it appends without bracketing, and a tap that comes right after another operator
 * only replaces that operator's text.
 */
package ptool.account;

import android.view.View;

import ptool.account.util.AccountUtil;

class PlusOperatorListener implements View.OnClickListener {

    final QuickNote quickNote;
	PlusOperatorListener(QuickNote paramQuickNote)
	{
		this.quickNote = paramQuickNote;
	}

	@Override
	public void onClick(View v) {
		if (!QuickNote.entering)
		{
			QuickNote.inputBuffer.append(QuickNote.display.getText().toString());
		}
		QuickNote.calculate();
		int displayLength = QuickNote.display.getText().toString().length();
		try
		{
			if (displayLength > 0)
			{
				QuickNote.operand = Double.parseDouble(QuickNote.display.getText().toString());
				if (QuickNote.ready) {
					QuickNote.inputBuffer.append(" + ");
				} else if ((!QuickNote.pendingText.equals(""))
						&& (QuickNote.inputBuffer.length() > QuickNote.pendingText.length())) {
					// Replace the previous operator with this one
					QuickNote.inputBuffer.replace(QuickNote.inputBuffer.length()
							- QuickNote.pendingText.length(),
							QuickNote.inputBuffer.length(), " + ");
				}
				QuickNote.pendingText = " + ";
				// The operator field holds a full-width plus sign while the expression text uses
				// an ASCII " + ", so any check of operator against plus needs this exact
				// character.
				QuickNote.operator = "＋";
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
