package ptool.account;

import android.view.View;

/**
 * 刷新按钮：按当前搜索内容重新载入记事列表
 */
class CalendarNoteRefreshClickListener implements View.OnClickListener
{
	final CalendarNoteList list;
	CalendarNoteRefreshClickListener(CalendarNoteList list) {this.list = list;}
	public void onClick(View v) {list.loadNotes();}
}
