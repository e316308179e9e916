/*
 * Shows the calculator's recorded expression in a dialog with close and copy buttons. When a
 * number is in progress, it is appended first and the expression evaluated, so the dialog text
 * includes the last operand.
 */
package ptool.account;

import android.view.View;

import ptool.account.util.AlertDialogBuilder;

class ResultDialogListener implements View.OnClickListener
{
	final QuickNote quickNote;

	ResultDialogListener(QuickNote paramQuickNote)
	{
		this.quickNote = paramQuickNote;
	}

	@Override
	public void onClick(View v) {
		// When ready is false, for example right after an operator, the expression is shown as it
		// stands and may end with that operator.
		if (QuickNote.ready)
		{
			if (!QuickNote.entering) {
				QuickNote.inputBuffer.append(QuickNote.display.getText()
						.toString());
			}
			QuickNote.calculate();
		}
		// Show the entered expression with close and copy buttons
		AlertDialogBuilder localAlertDialogBuilder = new AlertDialogBuilder(
				quickNote);
		localAlertDialogBuilder.setMessage(QuickNote.inputBuffer.toString());
		localAlertDialogBuilder.setNegativeButton(R.string.close, new DismissDialogListener(this));
		localAlertDialogBuilder.setPositiveButton(R.string.lable_code_copy, new CopyResultListener(this));
		localAlertDialogBuilder.create().show();
	}
}
