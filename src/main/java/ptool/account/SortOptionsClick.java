/*
 * Builds and shows the sort dialog: four labelled orders handled by SortOptionListener, plus a
 * cancel button wired to SortCancelListener.
 */
package ptool.account;

import android.app.AlertDialog;
import android.view.View;

import ptool.account.util.AlertDialogBuilder;

class SortOptionsClick implements View.OnClickListener {
    final AccountRecordList recordList;

    SortOptionsClick(AccountRecordList recordList) {
        this.recordList = recordList;
    }

    @Override
	public void onClick(View v) {
		// Item order fixes the index SortOptionListener receives: 0 date descending, 1 date
		// ascending, 2 count descending, 3 count ascending.
		String[] items = { recordList.getResources().getString(
				R.string.lable_sort_date_desc),
				recordList.getResources().getString(R.string.lable_sort_date_asc),
				recordList.getResources().getString(R.string.lable_sort_count_desc),
				recordList.getResources().getString(R.string.lable_sort_count_asc) };
		AlertDialog confirmDialog = new AlertDialogBuilder(
                recordList).setTitle(
                R.string.lable_sort_menu)
                .setItems(items, new SortOptionListener(this))
                .setNegativeButton(R.string.cancel, new SortCancelListener(this))
				.create();
		confirmDialog.show();
	}
}
