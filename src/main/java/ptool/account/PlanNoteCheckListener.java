/*
 * Shows or hides the optional day, stage and month rows when the check box changes state, and
 * switches the section background to match.
 */
package ptool.account;

import android.view.View;
import android.widget.CompoundButton;

class PlanNoteCheckListener implements CompoundButton.OnCheckedChangeListener {
	final PlanNote planNote;

	PlanNoteCheckListener(PlanNote note) {
		this.planNote = note;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		planNote.titleView.requestFocus();

		// When checked, the day and stage rows appear. The month row appears too, except when
		// planType equals "计划收入".
		if (isChecked) {
			planNote.rowBackground.setBackgroundResource(R.drawable.account_note_section_expanded);
			planNote.dayRow.setVisibility(View.VISIBLE);
			planNote.stageRow.setVisibility(View.VISIBLE);
			// planType must be non-null here, or equals throws NullPointerException.
			if (planNote.planType.equals("计划收入"))
				planNote.monthRow.setVisibility(View.GONE);
			else
				planNote.monthRow.setVisibility(View.VISIBLE);
		} else {
			// When unchecked, all three rows are hidden whatever the plan type.
			planNote.rowBackground.setBackgroundResource(R.drawable.account_note_section);
			planNote.dayRow.setVisibility(View.GONE);
			planNote.stageRow.setVisibility(View.GONE);
			planNote.monthRow.setVisibility(View.GONE);
		}
	}
}
