/*
 * Applies the preset date range chosen in the DateRangeClick dialog to the owning record list.
 * Each of the four branches resets the filter, sets fromCalendar and toCalendar, sets the period
 * title, clears filterVisible and both date-cleared flags, then calls showLoading to reload and
 * shows a success toast naming the range. Indexes outside 0 to 3 change nothing.
 */
package ptool.account;

import android.content.DialogInterface;
import android.widget.Toast;

import java.util.Calendar;

import ptool.account.util.AccountUtil;

/**
 * Reset the filters and apply the selected date range.
 */
class DateRangeOptionListener implements DialogInterface.OnClickListener {
    final DateRangeClick parentClick;

    DateRangeOptionListener(DateRangeClick parentClick) {
        this.parentClick = parentClick;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Day: from and to both come from Calendar.getInstance(), so both hold the current moment
        // rather than the start and end of the day.
        if (which == 0) {
            // resetFilter runs before the assignments below, so the range, title and flags set
            // here are the values in effect when showLoading reloads.
            parentClick.recordList.resetFilter();
            parentClick.recordList.fromCalendar = Calendar
                    .getInstance();
            parentClick.recordList.toCalendar = Calendar.getInstance();
            parentClick.recordList.periodTitle = parentClick.recordList
                    .getResources().getString(R.string.lable_this_day);
            parentClick.recordList.filterVisible = false;
            // Both flags go false here, whereas ResetFilterClick sets each one true only when its
            // date button shows empty text.
            parentClick.recordList.toDateCleared = false;
            parentClick.recordList.fromDateCleared = false;
            parentClick.recordList.showLoading();
            AccountUtil
                    .showToast(
                            parentClick.recordList,
                            parentClick.recordList.getResources().getString(
                                    R.string.lable_this_day), Toast.LENGTH_SHORT,
                            R.drawable.success);
        } else if (which == 1) {
            parentClick.recordList.resetFilter();
            // Week: both ends come from AccountUtil, with rangeStartOf and rangeEndOf applied to
            // fresh Calendar instances for now.
            parentClick.recordList.fromCalendar = AccountUtil
                    .rangeStartOf(Calendar.getInstance());
            parentClick.recordList.toCalendar = AccountUtil
                    .rangeEndOf(Calendar.getInstance());
            parentClick.recordList.periodTitle = parentClick.recordList
                    .getResources().getString(R.string.lable_this_week);
            parentClick.recordList.filterVisible = false;
            parentClick.recordList.toDateCleared = false;
            parentClick.recordList.fromDateCleared = false;
            parentClick.recordList.showLoading();
            AccountUtil
                    .showToast(
                            parentClick.recordList,
                            parentClick.recordList.getResources().getString(
                                    R.string.lable_this_week), Toast.LENGTH_SHORT,
                            R.drawable.success);
        } else if (which == 2) {
            parentClick.recordList.resetFilter();
            // Month: starts at periodStartOf(now) and ends at now, unlike the week branch, whose
            // end comes from rangeEndOf.
            parentClick.recordList.fromCalendar = AccountUtil
                    .periodStartOf(Calendar.getInstance());
            parentClick.recordList.toCalendar = Calendar.getInstance();
            parentClick.recordList.periodTitle = parentClick.recordList
                    .getResources().getString(R.string.lable_this_month);
            parentClick.recordList.toDateCleared = false;
            parentClick.recordList.fromDateCleared = false;
            parentClick.recordList.filterVisible = false;
            parentClick.recordList.showLoading();
            AccountUtil
                    .showToast(
                            parentClick.recordList,
                            parentClick.recordList.getResources().getString(
                                    R.string.lable_this_month),
                            Toast.LENGTH_SHORT, R.drawable.success);
        } else if (which == 3) {
            parentClick.recordList.resetFilter();
            // Year: Calendar months are zero-based, so (year, 0, 1) is January 1 of the current
            // year; set mutates the existing fromCalendar in place and keeps its hour, minute and
            // second fields, while toCalendar gets a new instance.
            parentClick.recordList.fromCalendar
                    .set(Calendar.getInstance().get(Calendar.YEAR), 0, 1);
            parentClick.recordList.toCalendar = Calendar.getInstance();
            parentClick.recordList.periodTitle = parentClick.recordList
                    .getResources().getString(R.string.lable_this_year);
            parentClick.recordList.filterVisible = false;
            parentClick.recordList.toDateCleared = false;
            parentClick.recordList.fromDateCleared = false;
            parentClick.recordList.showLoading();
            AccountUtil
                    .showToast(
                            parentClick.recordList,
                            parentClick.recordList.getResources().getString(
                                    R.string.lable_this_year), Toast.LENGTH_SHORT,
                            R.drawable.success);
        }
    }
}
