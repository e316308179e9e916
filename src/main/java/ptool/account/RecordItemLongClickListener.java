/*
 * On long press, either closes the open popup or shows an operations dialog for the pressed row,
 * whose choices ItemActionListener handles using the captured position.
 */
package ptool.account;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import ptool.account.util.AlertDialogBuilder;

class RecordItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final AccountRecordList recordList;

    RecordItemLongClickListener(AccountRecordList recordList) {
        this.recordList = recordList;
    }

    @Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A long press while the popup is open only closes it, just as a plain tap does.
		if (recordList.popupShowing) {
			recordList.closeLayout.performClick();
		} else {
			String checkLocked;

			// The first menu entry reads unlock when the row's ListRecordLocked value equals the
			// marker literal, and lock for any other value.
			if (recordList.recordItems.get(position).get("ListRecordLocked")
					.toString().equals("是")) {
				checkLocked = recordList.getResources().getString(
						R.string.lable_record_unlock);
			} else {
				checkLocked = recordList.getResources().getString(
						R.string.lable_record_lock);
			}
			// Entry order is 0 lock toggle, 1 edit, 2 delete, 3 copy, 4 clear, which matches the
			// indexes ItemActionListener tests.
			AlertDialog dialog = new AlertDialogBuilder(
                    recordList).setTitle(
					R.string.lable_operate_menu)
					.setItems(
							new String[] {
									checkLocked,
									recordList.getResources().getString(
											R.string.lable_edit),
									recordList.getResources().getString(
											R.string.lable_del),
									recordList.getResources().getString(
											R.string.lable_copy),
									recordList.getResources().getString(
											R.string.lable_clear) },
						new ItemActionListener(this, position))
						.setNegativeButton(
								R.string.cancel,
                                new ItemActionCancelListener(this)).create();
			dialog.show();
		}
		// Returning true reports the long press as consumed.
		return true;
	}
}
