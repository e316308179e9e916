package ptool.account.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * 程序统一使用的对话框，由 AlertDialogBuilder.create() 生成。
 * 列表项（setItems/setSingleChoiceItems）放在一个 ListView 中，点击后回调 DialogInterface.OnClickListener。
 */
public class ThemedDialog extends AlertDialog {

	/** 列表项（没有时为 null） */
	private ListView listView;

	public ThemedDialog(Context context) {
		super(context);
	}

	/** 对话框中的列表（setItems/setSingleChoiceItems 时才有） */
	public ListView getListView() {
		return listView;
	}

	/**
	 * 设置列表项。singleChoice 为 true 时显示单选列表，checkedItem 为初始选中项；点击列表项时调用 listener，
	 * 普通列表点击后关闭对话框。
	 */
	void setItems(CharSequence[] items, int checkedItem, boolean singleChoice,
			DialogInterface.OnClickListener listener) {
		listView = new ListView(getContext());
		int layout = singleChoice ? android.R.layout.simple_list_item_single_choice
				: android.R.layout.simple_list_item_1;
		listView.setAdapter(new ArrayAdapter<CharSequence>(getContext(), layout, items));
		if (singleChoice) {
			listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			if (checkedItem >= 0 && checkedItem < items.length) {
				listView.setItemChecked(checkedItem, true);
				listView.setSelection(checkedItem);
			}
		}
		listView.setOnItemClickListener(new ItemClickListener(this, listener, !singleChoice));
		setView(listView);
	}

	/**
	 * 列表项点击：回调 listener，普通列表点击后关闭对话框
	 */
	static class ItemClickListener implements AdapterView.OnItemClickListener {
		final ThemedDialog owner;
		final DialogInterface.OnClickListener listener;
		final boolean dismissOnClick;

		ItemClickListener(ThemedDialog owner, DialogInterface.OnClickListener listener,
				boolean dismissOnClick) {
			this.owner = owner;
			this.listener = listener;
			this.dismissOnClick = dismissOnClick;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if (listener != null) {
				listener.onClick(owner, position);
			}
			if (dismissOnClick) {
				owner.dismiss();
			}
		}
	}
}
