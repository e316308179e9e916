/*
 * Applies the range chosen in the options dialog. Each branch resets the filters and sets
 * startDate and endDate, then shows both dates formatted on the date buttons. It then reloads the
 * ticklers, sets the title, toggles the popup and shows a tip naming the range. Indices outside 0
 * to 3 do nothing.
 */
package ptool.account;

import android.content.DialogInterface;
import android.widget.Toast;

import java.util.Calendar;

import ptool.account.util.AccountUtil;

class TicklerListRangeMenuItemClick implements DialogInterface.OnClickListener {
    final TicklerListRangeMenuClick owner;

    TicklerListRangeMenuItemClick(TicklerListRangeMenuClick owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        // Current reminders: both bounds are new calendars taken at the current moment.
        if (whichButton == 0) {
            owner.owner.resetFilters();
            owner.owner.startDate = Calendar.getInstance();
            owner.owner.endDate = Calendar.getInstance();
            owner.owner.dateFromButton.setText(AccountUtil
                    .formatDate(owner.owner.startDate));
            owner.owner.dateToButton.setText(AccountUtil
                    .formatDate(owner.owner.endDate));
            owner.owner.loadTicklers();
            owner.owner.titleTextView.setText(R.string.current_reminder);
            owner.owner.togglePopup();
            AccountUtil.showTip(owner.owner, owner.owner.getResources().getString(R.string.current_reminder), Toast.LENGTH_SHORT, R.drawable.task_finished);

        } else if (whichButton == 1) {
            owner.owner.resetFilters();
            // Last month: the bounds come from AccountUtil helpers applied to the current date,
            // giving the first and last day of the previous month.
            owner.owner.startDate = AccountUtil.firstDayOfLastMonth(Calendar
                    .getInstance());
            owner.owner.endDate = AccountUtil.lastDayOfLastMonth(Calendar
                    .getInstance());
            owner.owner.dateFromButton.setText(AccountUtil
                    .formatDate(owner.owner.startDate));
            owner.owner.dateToButton.setText(AccountUtil
                    .formatDate(owner.owner.endDate));
            owner.owner.loadTicklers();
            owner.owner.titleTextView.setText(R.string.last_month);
            owner.owner.togglePopup();
            AccountUtil.showTip(owner.owner, owner.owner.getResources().getString(R.string.last_month), Toast.LENGTH_SHORT, R.drawable.task_finished);

        } else if (whichButton == 2) {
            owner.owner.resetFilters();
            // This year: the range runs from AccountUtil's first day of the current year up to the
            // current moment.
            owner.owner.startDate = AccountUtil.firstDayOfYear(Calendar
                    .getInstance());
            owner.owner.endDate = Calendar.getInstance();
            owner.owner.dateFromButton.setText(AccountUtil
                    .formatDate(owner.owner.startDate));
            owner.owner.dateToButton.setText(AccountUtil
                    .formatDate(owner.owner.endDate));
            owner.owner.loadTicklers();
            owner.owner.titleTextView.setText(R.string.lable_this_year);
            owner.owner.togglePopup();
            AccountUtil.showTip(owner.owner, owner.owner.getResources().getString(R.string.lable_this_year), Toast.LENGTH_SHORT, R.drawable.task_finished);

        } else if (whichButton == 3) {
            owner.owner.resetFilters();
            // Unlike the other branches, this changes the existing startDate in place. Calendar
            // months start at 0, so month 0 with day 1 is the first of January of the current
            // year, and fields such as the time of day keep their previous values.
            owner.owner.startDate.set(Calendar.getInstance().get(Calendar.YEAR), 0, 1);
            owner.owner.endDate = Calendar.getInstance();
            owner.owner.dateFromButton.setText(AccountUtil
                    .formatDate(owner.owner.startDate));
            owner.owner.dateToButton.setText(AccountUtil
                    .formatDate(owner.owner.endDate));
            owner.owner.loadTicklers();
            owner.owner.titleTextView.setText(R.string.year_to_date);
            owner.owner.togglePopup();
            AccountUtil.showTip(owner.owner, owner.owner.getResources().getString(R.string.year_to_date), Toast.LENGTH_SHORT, R.drawable.task_finished);
        }
    }
}
