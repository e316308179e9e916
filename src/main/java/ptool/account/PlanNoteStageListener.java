/*
 * Opens a number picker for the stage count. It shares dayList with the day picker, so whichever
 * opens first fills the list.
 */
package ptool.account;

import android.view.View;

import ptool.account.data.ListHelper;
import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

class PlanNoteStageListener implements View.OnClickListener {
	final PlanNote planNote;

	PlanNoteStageListener(PlanNote note) {
		this.planNote = note;
	}

	@Override
	public void onClick(View view) {
		planNote.titleView.requestFocus();
		if (AccountUtil.isReady()) {
			if (planNote.dayList.size() == 0)
				ListHelper.fillNumberItems(planNote.dayList, 1);
			PickerHelper.showPicker(planNote, planNote.dayList, planNote.stageCountButton, R.string.selectct_periods);
		}
	}
}
