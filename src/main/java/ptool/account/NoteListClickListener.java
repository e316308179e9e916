/*
 * Opens the calendar note list activity for a result with request code 140, the same code the
 * new-note button uses.
 */
package ptool.account;

import android.content.Intent;
import android.view.View;

// 日记列表按钮事件处理
class NoteListClickListener implements View.OnClickListener {

	final CalendarNote owner;

	NoteListClickListener(CalendarNote owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner, CalendarNoteList.class);
		owner.startActivityForResult(intent, 140);
	}
}
