/*
 * Opens AgencyRecordList with request code 18 for the year behind a tapped row of the yearly
 * statistics list. This happens only when the listener was attached to the actual_get_stat_list
 * view.
 */
package ptool.account;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Calendar;

import ptool.account.util.AccountUtil;

class AgencyStatYearItemClickListener implements AdapterView.OnItemClickListener {
	final AgencyStat activity;
	private final int viewId;

	AgencyStatYearItemClickListener(AgencyStat activity, int viewId) {
		this.activity = activity;
		this.viewId = viewId;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		// The last row is skipped. Rows map to years starting three years before the calendar
		// year, so position 0 gives that year minus 3 and position 3 gives the calendar year
		// itself.
		if (position < activity.items.size() - 1) {
			Calendar c = Calendar.getInstance();
			c.set(activity.calendar.get(Calendar.YEAR) - 3 + position, 1, 1);
			if (viewId == R.id.actual_get_stat_list) {
				Intent intent = new Intent(activity, AgencyRecordList.class);
				intent.putExtra("AgencyId", activity.agencyId);
				intent.putExtra("DateFrom", AccountUtil.formatDate(c));
				activity.startActivityForResult(intent, 18);
			}
		}
	}
}
