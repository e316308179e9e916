/*
 * Equals key: appends the display to the recorded expression unless the entering flag is set, then
 * has QuickNote.calculate evaluate it.
 */
package ptool.account;

import android.view.View;

class EqualsListener implements View.OnClickListener
{
	final QuickNote quickNote;

	EqualsListener(QuickNote paramQuickNote)
	{
		quickNote = paramQuickNote;
	}

	@Override
	public void onClick(View v) {
		if (!QuickNote.entering)
		{
			QuickNote.inputBuffer.append(QuickNote.display.getText().toString());
		}
		QuickNote.calculate();
	}
}
