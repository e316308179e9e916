/*
 * Applies one of four preset date ranges to the owning IncomeList when a row of the date-range
 * dialog is chosen. The row index arrives as which and follows the order of the choices array
 * built in IncomeListDateRangeClick: today, this week, this month, this year. Every branch runs
 * the same steps in the same order: reset filters, set dateFrom and dateTo, set the title, hide
 * the range panel, clear both cleared flags, reload through loadIncomes, then confirm with a
 * toast. Any other index changes nothing.
 */
package ptool.account;

import android.content.DialogInterface;

import java.util.Calendar;

import ptool.account.util.AccountUtil;

class DateRangeChoiceListener2 implements DialogInterface.OnClickListener {
    final IncomeListDateRangeClick owner;

    DateRangeChoiceListener2(IncomeListDateRangeClick owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Today: both bounds are the current moment, taken from two separate Calendar.getInstance
        // calls.
        if (which == 0) {
            owner.list.resetFilters();
            owner.list.dateFrom = Calendar.getInstance();
            owner.list.dateTo = Calendar.getInstance();
            owner.list.rangeTitle = owner.list.getResources().getString(R.string.text_today);
            owner.list.rangePanelVisible = false;
            // Both cleared flags are set false so each bound counts as set, unlike
            // IncomeListSearchClick, which derives them from whether the date buttons are empty.
            owner.list.dateToCleared = false;
            owner.list.dateFromCleared = false;

            owner.list.loadIncomes();
            AccountUtil.showToast(owner.list, owner.list.getResources().getString(R.string.text_today), 0, R.drawable.checked);
        } else if (which == 1) {
            owner.list.resetFilters();
            // Week: both bounds come from AccountUtil.startOfWeek and endOfWeek applied to the
            // current time.
            owner.list.dateFrom = AccountUtil.startOfWeek(Calendar.getInstance());
            owner.list.dateTo = AccountUtil.endOfWeek(Calendar.getInstance());
            owner.list.rangeTitle = owner.list.getResources().getString(R.string.text_this_week);
            owner.list.rangePanelVisible = false;
            owner.list.dateToCleared = false;
            owner.list.dateFromCleared = false;

            owner.list.loadIncomes();
            AccountUtil.showToast(owner.list, owner.list.getResources().getString(R.string.text_this_week), 0, R.drawable.checked);
        } else if (which == 2) {
            owner.list.resetFilters();
            // Month: runs from the start of the month up to now, not to the month's end.
            owner.list.dateFrom = AccountUtil.startOfMonth(Calendar.getInstance());
            owner.list.dateTo = Calendar.getInstance();
            owner.list.rangeTitle = owner.list.getResources().getString(R.string.text_this_month);
            owner.list.rangePanelVisible = false;
            owner.list.dateToCleared = false;
            owner.list.dateFromCleared = false;

            owner.list.loadIncomes();
            AccountUtil.showToast(owner.list, owner.list.getResources().getString(R.string.text_this_month), 0, R.drawable.checked);
        } else if (which == 3) {
            owner.list.resetFilters();
            // Year: unlike the other branches this changes the existing dateFrom object instead of
            // replacing it; set(year, 0, 1) changes only year, month and day, month 0 being
            // January, so dateFrom keeps its earlier time-of-day fields.
            owner.list.dateFrom.set(Calendar.getInstance().get(Calendar.YEAR), 0, 1);
            owner.list.dateTo = Calendar.getInstance();
            owner.list.rangeTitle = owner.list.getResources().getString(R.string.text_this_year);
            owner.list.rangePanelVisible = false;
            owner.list.dateToCleared = false;
            owner.list.dateFromCleared = false;

            owner.list.loadIncomes();
            AccountUtil.showToast(owner.list, owner.list.getResources().getString(R.string.text_this_year), 0, R.drawable.checked);
        }
    }
}
