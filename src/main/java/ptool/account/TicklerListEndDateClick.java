/*
 * Opens a date picker on the owner's end date, showing the result on the date-to button under the
 * date-to label.
 */
package ptool.account;

import android.view.View;

import ptool.account.util.PickerHelper;

class TicklerListEndDateClick implements View.OnClickListener {
    final TicklerList owner;

    TicklerListEndDateClick(TicklerList owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        PickerHelper.showPicker(owner, owner.endDate, owner.dateToButton, R.string.lable_date_to, true);
    }
}
