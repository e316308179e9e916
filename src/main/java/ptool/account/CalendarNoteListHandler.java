package ptool.account;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class CalendarNoteListHandler extends Handler
{
	final CalendarNoteList list;
	CalendarNoteListHandler(CalendarNoteList list) {this.list = list;}

	@Override
	public void handleMessage(Message message)
	{
		list.loadingBar.setVisibility(View.GONE);
		list.refreshList();
	}
}
