/*
 * Applies a custom date filter: sets the multi-filter title, hides the panel, records whether each
 * date field was left blank, then reloads.
 */
package ptool.account;

import android.view.View;

class ResetClickListener implements View.OnClickListener {

	final ActionList list;

	ResetClickListener(ActionList list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) { // 自定义日期查询

		list.title = list.getResources().getString(R.string.lable_muilt_filter);

		list.filterVisible = false;

		// An empty date field marks that bound as cleared; any text marks it as set.
		if (list.filterStartDate.getText().equals(""))
			list.startDateCleared = true;
		else
			list.startDateCleared = false;

		if (list.filterEndDate.getText().equals(""))
			list.endDateCleared = true;
		else
			list.endDateCleared = false;

		list.reloadActions();
	}

}
