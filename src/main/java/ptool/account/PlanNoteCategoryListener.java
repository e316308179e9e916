/*
 * Opens a day-number picker that writes into the count button. It shares dayList with the stage
 * picker, so whichever opens first fills the list.
 */
package ptool.account;

import android.view.View;

import ptool.account.data.ListHelper;
import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

class PlanNoteCategoryListener implements View.OnClickListener {
	final PlanNote planNote;

	PlanNoteCategoryListener(PlanNote note) {
		this.planNote = note;
	}

	@Override
	public void onClick(View view) {
		planNote.titleView.requestFocus();
		if (AccountUtil.isReady()) {
			if (planNote.dayList.size() == 0)
				ListHelper.fillNumberItems(planNote.dayList, 1);
			PickerHelper.showPicker(planNote, planNote.dayList, planNote.countButton, R.string.selectct_day);
		}
	}
}
