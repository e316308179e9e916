/*
 * Opens a date picker on the owner's start date, showing the result on the date-from button under
 * the date-from label.
 */
package ptool.account;

import android.view.View;

import ptool.account.util.PickerHelper;

class TicklerListStartDateClick implements View.OnClickListener {
    final TicklerList owner;

    TicklerListStartDateClick(TicklerList owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        PickerHelper.showPicker(owner, owner.startDate, owner.dateFromButton, R.string.lable_date_from, true);
    }
}
