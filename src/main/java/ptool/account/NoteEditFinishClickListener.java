package ptool.account;

import android.view.View;
import android.widget.LinearLayout;

class NoteEditFinishClickListener implements View.OnClickListener
{
	final CalendarNoteEdit edit;
	private final LinearLayout layout;
	NoteEditFinishClickListener(CalendarNoteEdit edit, LinearLayout layout) {this.edit = edit;this.layout = layout;}

	public void onClick(View v)
	{
		try {if(edit.saveNote() && layout.getVisibility() == View.GONE){edit.finish();}} catch (Exception e) {}
	}
}
