/*
 * Shows the status picker for statusButton, filling extraList with ListHelper.fillStatusList on
 * first use. The button's hint becomes the picker title.
 */
package ptool.account;

import android.view.View;
import android.view.View.OnClickListener;

import ptool.account.data.ListHelper;
import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

class FirstFilterSelectListener implements OnClickListener {
    final BorrowList activity;

    FirstFilterSelectListener(BorrowList detailList) {
        this.activity = detailList;
    }

    @Override
    public void onClick(View v) {
        // The list is filled only while empty, so later taps reuse it. If it is still empty after
        // filling, a caution toast appears instead of an empty picker.
        if (this.activity.extraList.size() == 0) {
            ListHelper.fillStatusList(this.activity.extraList);
        }
        if (this.activity.extraList.size() > 0) {
            PickerHelper.showListPicker(this.activity, this.activity.extraList, this.activity.statusButton, this.activity.statusButton.getHint().toString());
        } else {
            AccountUtil.showToast(this.activity, this.activity.getResources().getString(R.string.notice_empty), 0, R.drawable.caution);
        }
    }
}
