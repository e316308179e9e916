/*
 * Clears the calculator display, the operand, the pending operator text and the recorded
 * expression, and lowers the entering and ready flags.
 */
package ptool.account;

import android.view.View;

class ClearListener implements View.OnClickListener
{
	final QuickNote quickNote;

	ClearListener(QuickNote paramQuickNote)
	{
		quickNote = paramQuickNote;
	}

	@Override
	public void onClick(View v) {
		QuickNote.display.setText("");
		QuickNote.operand = 0.0D;
		QuickNote.entering = false;
		QuickNote.ready = false;
		QuickNote.pendingText = "";
		QuickNote.inputBuffer = new StringBuffer();
	}
}
