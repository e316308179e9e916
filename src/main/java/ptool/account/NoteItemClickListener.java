package ptool.account;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class NoteItemClickListener implements AdapterView.OnItemClickListener
{
	final CalendarNoteList list;
	NoteItemClickListener(CalendarNoteList list) {this.list = list;}

	public void onItemClick(AdapterView<?> list1, View v, int position, long id)
	{
		list.selectedIndex = list.listView.getFirstVisiblePosition();
		Map<?,?> map = (Map<?,?>)list.notes.get(position);
		String savedDate = map.get("ListNoteDateValue").toString();
    	Intent intent = new Intent(list,CalendarNoteEdit.class);
    	intent.putExtra("Date", savedDate);
    	intent.putExtra("IndexValue", position);
    	intent.putStringArrayListExtra("NoteIdList", list.dates);
    	list.startActivityForResult(intent, 140);
	}
}
