/*
 * Removes the last character of the shared calculator display; if the entering flag is set, it
 * first discards the recorded expression and clears that flag.
 */
package ptool.account;

import android.view.View;

class BackspaceListener implements View.OnClickListener
{
	final QuickNote quickNote;

	BackspaceListener(QuickNote paramQuickNote)
	{
		quickNote = paramQuickNote;
	}

	@Override
	public void onClick(View v) {
		if (QuickNote.entering)
		{
			QuickNote.inputBuffer = new StringBuffer();
			QuickNote.entering = false;
		}
		// The length guard keeps delete from being called with a negative start on an empty
		// display.
		if (QuickNote.display.getText().length() > 0) {
			QuickNote.display.getText().delete(
					QuickNote.display.getText().length() - 1,
					QuickNote.display.getText().length());
		}
	}
}
