package ptool.account;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

import ptool.account.util.AlertDialogBuilder;

class NoteItemLongClickListener implements AdapterView.OnItemLongClickListener
{
	final CalendarNoteList list;
	NoteItemLongClickListener(CalendarNoteList list) {this.list = list;}

	public boolean onItemLongClick(AdapterView<?> list1, View v, int position, long id)
	{
		Map<?,?> map = (Map<?,?>)list.notes.get(position);
		String savedDate = map.get("ListNoteDateValue").toString();
		new AlertDialogBuilder(list)
		.setTitle(R.string.lable_operate_menu)
		.setItems(new String[]{
			list.getResources().getString(R.string.option_note),
			list.getResources().getString(R.string.label_note_del)
		}, new NoteItemActionDialogListener(this, savedDate, position))
		.setPositiveButton(R.string.cancel, new NoOpCancelListener2(this))
		.create()
		.show();
		return true;
	}
}
