/*
 * Applies one of four preset date ranges to the action list from the quick date menu. Each branch
 * resets the filter, sets startDate and endDate, picks a title string, hides the filter panel,
 * marks both date bounds as not cleared, reloads the actions and shows the title as a toast.
 * resetFilter always runs first, so the range and title set after it are the ones the reload sees.
 */
package ptool.account;

import android.content.DialogInterface;

import java.util.Calendar;

import ptool.account.util.AccountUtil;

class DateOptionClickListener implements DialogInterface.OnClickListener {

	final ShowDateMenuClickListener dialog;
	
	DateOptionClickListener(ShowDateMenuClickListener dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		// Positions 0 to 3 follow the item order built in ShowDateMenuClickListener; any other
		// value does nothing.
		if (which == 0) {

			
			this.dialog.list.resetFilter();

			// 设置起始日期和结束日期
			this.dialog.list.startDate = Calendar.getInstance();
			// Both bounds are the current moment here, held as two separate Calendar objects so
			// changing one leaves the other as it is.
			this.dialog.list.endDate = Calendar.getInstance();

			this.dialog.list.title = this.dialog.list.getResources()
					.getString(
							R.string.date_list_title_thismonth);
			this.dialog.list.filterVisible = false;
			// Both cleared flags are reset, undoing what ResetClickListener sets when a date field
			// is left empty.
			this.dialog.list.endDateCleared = false;
			this.dialog.list.startDateCleared = false;

			this.dialog.list.reloadActions();

			AccountUtil.showToast(this.dialog.list, this.dialog.list
					.getResources().getString(
							R.string.date_list_title_thismonth), 0,
					R.drawable.toast_info);

		} else if (which == 1) {

			
			this.dialog.list.resetFilter();

			// 设置起始日期和结束日期
			this.dialog.list.startDate = AccountUtil.getQuickRangeStart(Calendar
					.getInstance());
			// Both bounds come from the AccountUtil quick-range helpers applied to the current
			// time.
			this.dialog.list.endDate = AccountUtil.getQuickRangeEnd(Calendar
					.getInstance());

			this.dialog.list.title = this.dialog.list.getResources()
					.getString(
							R.string.date_list_title_exceptthismonth);
			this.dialog.list.filterVisible = false;
			this.dialog.list.endDateCleared = false;
			this.dialog.list.startDateCleared = false;

			this.dialog.list.reloadActions();

			AccountUtil.showToast(this.dialog.list, this.dialog.list
					.getResources().getString(
							R.string.date_list_title_exceptthismonth), 0,
					R.drawable.toast_info);

		} else if (which == 2) {

			
			this.dialog.list.resetFilter();

			// 设置起始日期和结束日期
			this.dialog.list.startDate = AccountUtil.getMonthStart(Calendar
					.getInstance());
			// Start is getMonthStart of now; end is the current moment.
			this.dialog.list.endDate = Calendar.getInstance();

			this.dialog.list.title = this.dialog.list.getResources()
					.getString(
							R.string.date_list_title_thisyear);
			this.dialog.list.filterVisible = false;
			this.dialog.list.endDateCleared = false;
			this.dialog.list.startDateCleared = false;

			this.dialog.list.reloadActions();

			AccountUtil.showToast(this.dialog.list, this.dialog.list
					.getResources().getString(
							R.string.date_list_title_thisyear), 0,
					R.drawable.toast_info);

		} else if (which == 3) {

			
			// This branch changes the existing startDate object in place rather than replacing it:
			// set(year, 0, 1) moves it to January 1 of the current year, since month 0 is January,
			// and keeps its time-of-day fields.
			this.dialog.list.resetFilter();

			// 设置起始日期和结束日期
			this.dialog.list.startDate.set(Calendar.getInstance().get(
					Calendar.YEAR), 0, 1);
			this.dialog.list.endDate = Calendar.getInstance();

			this.dialog.list.title = this.dialog.list.getResources()
					.getString(
							R.string.date_list_title_other_year);
			this.dialog.list.filterVisible = false;
			this.dialog.list.endDateCleared = false;
			this.dialog.list.startDateCleared = false;

			this.dialog.list.reloadActions();

			AccountUtil.showToast(this.dialog.list, this.dialog.list
					.getResources().getString(
							R.string.date_list_title_other_year), 0,
					R.drawable.toast_info);

		}
	}

}
