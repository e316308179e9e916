/*
 * Fills the month list on first use and shows a picker for it. The picker writes into the month
 * and day buttons of a PlanNote.
 */
package ptool.account;

import android.view.View;

import ptool.account.data.ListHelper;
import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

class PlanNoteAccountListener implements View.OnClickListener {
	final PlanNote planNote;

	PlanNoteAccountListener(PlanNote note) {
		this.planNote = note;
	}

	@Override
	public void onClick(View view) {
		// Moving focus to the title first keeps any other field from holding focus while the
		// picker is open.
		planNote.titleView.requestFocus();
		if (AccountUtil.isReady()) {
			// The month list is filled only while empty, so it is built once per screen.
			if (planNote.monthList.size() == 0)
				ListHelper.fillPeriodUnits(planNote.monthList);
			PickerHelper.showPicker(planNote, planNote.monthList, planNote.monthButton, planNote.dayButton, R.string.selectct_month);
		}
	}
}
