/*
 * Shows the log name picker for logNameButton, filling selectionList with
 * ListHelper.fillLogNameList for the current recordType on first use. The button's hint becomes
 * the picker title.
 */
package ptool.account;

import android.view.View;
import android.view.View.OnClickListener;

import ptool.account.data.ListHelper;
import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

class ThirdFilterSelectListener implements OnClickListener {
    final BorrowList activity;

    ThirdFilterSelectListener(BorrowList detailList) {
        this.activity = detailList;
    }

    @Override
    public void onClick(View v) {
        // Filling happens only while the list is empty, so later taps reuse it even if recordType
        // has changed. An empty result shows a caution toast instead of a picker.
        if (this.activity.selectionList.size() == 0) {
            ListHelper.fillLogNameList(this.activity.selectionList, this.activity.recordType, this.activity);
        }
        if (this.activity.selectionList.size() > 0) {
            PickerHelper.showListPicker(this.activity, this.activity.selectionList, this.activity.logNameButton, this.activity.logNameButton.getHint().toString());
        } else {
            AccountUtil.showToast(this.activity, this.activity.getResources().getString(R.string.notice_empty), 0, R.drawable.caution);
        }
    }
}
