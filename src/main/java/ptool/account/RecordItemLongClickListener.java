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
		if (recordList.popupShowing) {
			recordList.closeLayout.performClick();
		} else {
			String checkLocked;

			// If the row's ListRecordLocked value is "是", the first item gets one label. Any other
			// value gets the other label.
			if (recordList.recordItems.get(position).get("ListRecordLocked")
					.toString().equals("是")) {
				checkLocked = recordList.getResources().getString(
						2131230868);
			} else {
				checkLocked = recordList.getResources().getString(
						2131230867);
			}
			// The item order must match ItemActionListener's which indexes 0 to 4.
			AlertDialog dialog = new AlertDialogBuilder(
                    recordList).setTitle(
					2131231082)
					.setItems(
							new String[] {
									checkLocked,
									recordList.getResources().getString(
											2131231083),
									recordList.getResources().getString(
											2131231084),
									recordList.getResources().getString(
											2131231085),
									recordList.getResources().getString(
											R.string.lable_clear) },
						new ItemActionListener(this, position))
						.setNegativeButton(
								2131231205,
                                new ItemActionCancelListener(this)).create();
			dialog.show();
		}
		// Returning true reports the long press as consumed.
		return true;
	}
}
