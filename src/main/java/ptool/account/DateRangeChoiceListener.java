/*
 * Applies one of four preset date ranges to BorrowList, indexed the same way as the labels
 * DateRangeMenuListener lists. Each branch runs the same steps in order: reset the other filters,
 * set startDate and endDate, set the search title, mark both dates as not cleared, reload, then
 * show a toast naming the range.
 */
package ptool.account;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import java.util.Calendar;

import ptool.account.util.AccountUtil;

class DateRangeChoiceListener implements OnClickListener {
    final DateRangeMenuListener parent;

    DateRangeChoiceListener(DateRangeMenuListener detailList) {
        this.parent = detailList;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Index 0 is today: start and end are both the current moment.
        if (which == 0) {
            this.parent.activity.resetFilters();
            this.parent.activity.startDate = Calendar.getInstance();
            this.parent.activity.endDate = Calendar.getInstance();
            this.parent.activity.searchTitle = this.parent.activity.getResources().getString(R.string.date_1day);
            this.parent.activity.endDateCleared = false;
            this.parent.activity.startDateCleared = false;
            this.parent.activity.loadData();
            // The toast reuses the string set as the search title.
            AccountUtil.showToast(this.parent.activity, this.parent.activity.getResources().getString(R.string.date_1day), 0, R.drawable.clock);
        } else if (which == 1) {
            this.parent.activity.resetFilters();
            this.parent.activity.startDate = AccountUtil.getWeekStart(Calendar.getInstance());
            this.parent.activity.endDate = AccountUtil.getWeekEnd(Calendar.getInstance());
            this.parent.activity.searchTitle = this.parent.activity.getResources().getString(R.string.date_7days);
            this.parent.activity.endDateCleared = false;
            this.parent.activity.startDateCleared = false;
            this.parent.activity.loadData();
            AccountUtil.showToast(this.parent.activity, this.parent.activity.getResources().getString(R.string.date_7days), 0, R.drawable.clock);
        } else if (which == 2) {
            this.parent.activity.resetFilters();
            this.parent.activity.startDate = AccountUtil.getMonthStart(Calendar.getInstance());
            this.parent.activity.endDate = Calendar.getInstance();
            this.parent.activity.searchTitle = this.parent.activity.getResources().getString(R.string.date_1month);
            this.parent.activity.endDateCleared = false;
            this.parent.activity.startDateCleared = false;
            this.parent.activity.loadData();
            AccountUtil.showToast(this.parent.activity, this.parent.activity.getResources().getString(R.string.date_1month), 0, R.drawable.clock);
        } else if (which == 3) {
            // Index 3 runs from January 1 of this year to now; Calendar months are zero-based, so
            // set(year, 0, 1) means January 1. Unlike the other branches, this one changes the
            // existing startDate object in place and keeps its time-of-day fields, so anything
            // sharing that Calendar sees the change.
            this.parent.activity.resetFilters();
            this.parent.activity.startDate.set(Calendar.getInstance().get(Calendar.YEAR), 0, 1);
            this.parent.activity.endDate = Calendar.getInstance();
            this.parent.activity.searchTitle = this.parent.activity.getResources().getString(R.string.date_1year);
            this.parent.activity.endDateCleared = false;
            this.parent.activity.startDateCleared = false;
            this.parent.activity.loadData();
            AccountUtil.showToast(this.parent.activity, this.parent.activity.getResources().getString(R.string.date_1year), 0, R.drawable.clock);
        }
    }
}
