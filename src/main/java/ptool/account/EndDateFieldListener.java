/*
 * Opens PickerHelper's number input for BorrowList's countMaxButton, passing the layoutDates view
 * and a true flag whose meaning is defined inside PickerHelper.
 */
package ptool.account;

import android.view.View;
import android.view.View.OnClickListener;

import ptool.account.util.PickerHelper;

class EndDateFieldListener implements OnClickListener {
    final BorrowList activity;

    EndDateFieldListener(BorrowList detailList) {
        this.activity = detailList;
    }

    @Override
    public void onClick(View v) {
        PickerHelper.showNumberInput(this.activity, this.activity.countMaxButton, this.activity.findViewById(R.id.layoutDates), Boolean.valueOf(true));
    }
}
