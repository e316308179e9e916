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
		// The item order must match the which indexes 0 to 3 handled in SortOptionListener.
		String[] items = { recordList.getResources().getString(
				2131231093),
				recordList.getResources().getString(2131231094),
				recordList.getResources().getString(2131231095),
				recordList.getResources().getString(2131231096) };
		AlertDialog confirmDialog = new AlertDialogBuilder(
                recordList).setTitle(
                2131231092)
                .setItems(items, new SortOptionListener(this))
                .setNegativeButton(2131231205, new SortCancelListener(this))
				.create();
		// Any selection or cancel is handled by the listeners passed in above.
		confirmDialog.show();
	}
}
