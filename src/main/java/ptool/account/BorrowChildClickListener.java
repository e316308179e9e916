/*
 * Handles a tap on a child row of the borrow list's expandable view. While the filter panel is
 * showing, the tap only closes that panel. Otherwise it opens BorrowNote in edit mode for the
 * tapped record, passing the type and the id read from the row's back-id key.
 */
package ptool.account;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;

import java.util.List;
import java.util.Map;

class BorrowChildClickListener implements OnChildClickListener {
    final BorrowList activity;

    BorrowChildClickListener(BorrowList detailList) {
        this.activity = detailList;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        if (this.activity.filterShowing) {
            this.activity.layoutFilterToggle.performClick();
        } else {
            String borrowId = ((Map) ((List) this.activity.childData.get(groupPosition)).get(childPosition)).get("ListBorrowBackId").toString();
            String borrowType = ((Map) ((List) this.activity.childData.get(groupPosition)).get(childPosition)).get("ListBorrowType").toString();
            // Rows whose back id is empty open nothing.
            if (!borrowId.equals("")) {
                Intent intent = new Intent(this.activity, BorrowNote.class);
                intent.putExtra("Type", borrowType);
                intent.putExtra("BorrowId", borrowId);
                intent.setAction("android.intent.action.EDIT");
                this.activity.startActivityForResult(intent, 37);
            }
        }
        // Returning false leaves the click unconsumed.
        return false;
    }
}
