package ptool.account;

import android.app.AlertDialog;
import android.view.View;

import ptool.account.util.AlertDialogBuilder;

class DateRangeClick implements View.OnClickListener {
    final AccountRecordList recordList;

    DateRangeClick(AccountRecordList recordList) {
        this.recordList = recordList;
    }

    @Override
	public void onClick(View v) {
		// Indexes 0 to 3 here map to the branches in DateRangeOptionListener.
		String[] items = { recordList.getResources().getString(
				2131231105),
				recordList.getResources().getString(2131231106),
				recordList.getResources().getString(2131231107),
				recordList.getResources().getString(2131231108) };
		AlertDialog confirmDialog = new AlertDialogBuilder(
                recordList).setTitle(
				2131231082).setItems(items,
                new DateRangeOptionListener(this))
				.setNegativeButton(2131231205,
                        new DateRangeCancelListener(this)).create();
		// The choice is applied by DateRangeOptionListener, and cancel changes nothing.
		confirmDialog.show();
	}
}
