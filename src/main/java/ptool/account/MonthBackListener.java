/*
 * Click listener that moves the record list's shared calendar back by one calendar year and then
 * reloads the records for that period.
 */
package ptool.account;

import android.view.View;

class MonthBackListener implements View.OnClickListener {

    final AgencyRecordList list;

    MonthBackListener(AgencyRecordList list) {
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        // move calendar to prev year and reload
        list.calendar.add(java.util.Calendar.YEAR, -1);
        list.reloadRecords();
    }
}
