/*
 * Opens the plan editor when any child row of the expandable plan list is clicked.
 */
package ptool.account;

import android.view.View;
import android.widget.ExpandableListView;

class PlanChildClickListener implements ExpandableListView.OnChildClickListener {
	final PlanList planList;

	PlanChildClickListener(PlanList list) {
		this.planList = list;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
		// Only the group position is used, so every child of a group opens that group's plan.
		planList.editPlanAt(groupPosition);
		// Returning false reports the click as unhandled to the list.
		return false;
	}
}
