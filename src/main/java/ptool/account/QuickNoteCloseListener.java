/*
 * Closes the quick-note screen by finishing its activity when the attached view is tapped.
 */
package ptool.account;

import android.view.View;

class QuickNoteCloseListener implements View.OnClickListener
{
	final QuickNote quickNote;

	QuickNoteCloseListener(QuickNote paramQuickNote)
	{
		quickNote = paramQuickNote;
	}

	@Override
	public void onClick(View v) {
		quickNote.finish();
	}
}
