/*
 * Opens an options dialog of four ranges: current reminders, last month, this year and year to
 * date. The order of the entries defines the indices 0 to 3 that TicklerListRangeMenuItemClick
 * handles. Reordering the array therefore means changing that class too; cancel uses a handler
 * that does nothing.
 */
package ptool.account;

import android.view.View;

import ptool.account.util.AlertDialogBuilder;

class TicklerListRangeMenuClick implements View.OnClickListener {
    final TicklerList owner;

    TicklerListRangeMenuClick(TicklerList owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        new AlertDialogBuilder(owner)
                .setTitle(R.string.options)
                .setItems(
                        new String[]{
                                owner.getResources().getString(R.string.current_reminder),
                                owner.getResources().getString(R.string.last_month),
                                owner.getResources().getString(R.string.lable_this_year),
                                owner.getResources().getString(
                                        R.string.year_to_date)},
                        new TicklerListRangeMenuItemClick(this))
                .setPositiveButton(R.string.cancel,
                        new TicklerListRangeMenuCancel(this))
                .create().show();
    }
}
