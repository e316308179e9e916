/*
 * Shows the party picker for partyButton, filling changedItems with ListHelper.fillPartyList for
 * the current recordType on first use. The button's hint becomes the picker title.
 */
package ptool.account;

import android.view.View;
import android.view.View.OnClickListener;

import ptool.account.data.ListHelper;
import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

class SecondFilterSelectListener implements OnClickListener {
    final BorrowList activity;

    SecondFilterSelectListener(BorrowList detailList) {
        this.activity = detailList;
    }

    @Override
    public void onClick(View v) {
        // Filling happens only while the list is empty, so a later change of recordType does not
        // refill it. An empty result shows a caution toast instead of a picker.
        if (this.activity.changedItems.size() == 0) {
            ListHelper.fillPartyList(this.activity.changedItems, this.activity.recordType, this.activity);
        }
        if (this.activity.changedItems.size() > 0) {
            PickerHelper.showListPicker(this.activity, this.activity.changedItems, this.activity.partyButton, this.activity.partyButton.getHint().toString());
        } else {
            AccountUtil.showToast(this.activity, this.activity.getResources().getString(R.string.notice_empty), 0, R.drawable.caution);
        }
    }
}
