/*
 * Child-click listener for an expandable list that opens records by the clicked group's position
 * and ignores the child position.
 */
package ptool.account;

import android.view.View;
import android.widget.ExpandableListView;

class AgencyChildClickListener implements ExpandableListView.OnChildClickListener {

    final AgencyList list;

    AgencyChildClickListener(AgencyList list) {
        this.list = list;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                int childPosition, long id) {
        list.openRecordsAt(groupPosition);
        // Returning false leaves the click unconsumed, so the list's default child-click handling
        // still runs.
        return false;
    }
}
