package ptool.account;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 搜索内容变化时按新内容重新载入记事列表
 */
class CalendarNoteSearchWatcher implements TextWatcher
{
	final CalendarNoteList list;
	CalendarNoteSearchWatcher(CalendarNoteList list) {this.list = list;}
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	public void onTextChanged(CharSequence s, int start, int before, int count) {}
	public void afterTextChanged(Editable s) {list.loadNotes();}
}
