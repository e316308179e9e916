/*
 * Opens PickerHelper's text input for the remark search field markButton, titled with
 * lable_search_mark and with the flag set to false.
 */
package ptool.account;

import android.view.View;
import android.view.View.OnClickListener;

import ptool.account.util.PickerHelper;

class RemarkFieldListener implements OnClickListener {
    final BorrowList activity;

    RemarkFieldListener(BorrowList detailList) {
        this.activity = detailList;
    }

    @Override
    public void onClick(View v) {
        PickerHelper.showTextInput(this.activity, this.activity.markButton, R.string.lable_search_mark, false);
    }
}
