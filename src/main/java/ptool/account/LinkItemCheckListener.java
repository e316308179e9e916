/*
 * Toggles the checked mark of the tapped row in BorrowLinkList's linkItems, then redraws the list
 * while keeping the scroll position.
 */
package ptool.account;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import java.util.HashMap;
import java.util.Map;

class LinkItemCheckListener implements OnItemClickListener {
    final BorrowLinkList activity;
    private final ListView listView;

    LinkItemCheckListener(BorrowLinkList detailList, ListView listView) {
        this.activity = detailList;
        this.listView = listView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Map<String, String> item = new HashMap<>();
        // The row map comes from linkItems by position, so that list's order must match the
        // adapter's rows.
        item = (Map) this.activity.linkItems.get(position);
        // Toggle the checked mark of the tapped row
        if (item.get("ListLinkChecked").equals("Y")) {
            // Y becomes empty; any other value, empty included, becomes Y.
            item.put("ListLinkChecked", "");
        } else {
            item.put("ListLinkChecked", "Y");
        }
        this.activity.linkItems.set(position, item);
        // The first visible position is read before showList and restored after it, so the list
        // returns to the same place once redrawn.
        int lastPosition = this.listView.getFirstVisiblePosition();
        this.activity.showList();
        this.listView.setSelection(lastPosition);
    }
}
