package ptool.account;

class CalendarNoteRefreshThread extends Thread
{
	final CalendarNoteList list;
	CalendarNoteRefreshThread(CalendarNoteList list) {this.list = list;}

	@Override
	public void run()
	{
		list.filterNotes();
		list.handler.sendEmptyMessage(0);
	}
}
