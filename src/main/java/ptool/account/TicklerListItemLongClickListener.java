/*
 * Long-press handler for the note list: it closes an open popup, or else shows a menu of add,
 * edit, delete and export for the pressed row. The menu listener receives this object and the
 * position, and maps item indexes 0 to 3 to those actions in that order.
 */
package ptool.account;

import android.view.View;
import android.widget.AdapterView;

import ptool.account.util.AlertDialogBuilder;

class TicklerListItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final TicklerList ticklerList;

    TicklerListItemLongClickListener(TicklerList listener) {
        this.ticklerList = listener;
    }

    @SuppressWarnings("rawtypes")
    public boolean onItemLongClick(AdapterView parent, View v, int position, long id) {
        if (ticklerList.popupShowing) {
            ticklerList.layoutPopupClose.performClick();
        } else {
            // The item order must match the which values tested in TicklerListMenuClickListener;
            // reordering the array changes which action each label runs.
            new AlertDialogBuilder(ticklerList)
                    .setTitle(R.string.action_menu)
                    .setItems(new String[]{
                            this.ticklerList.getResources().getString(R.string.action_add_short),
                            this.ticklerList.getResources().getString(R.string.action_edit_short),
                            this.ticklerList.getResources().getString(R.string.action_delete_short),
                            this.ticklerList.getResources().getString(R.string.action_export)
                    }, new TicklerListMenuClickListener(this, position))
                    .setNegativeButton(R.string.action_cancel, new TicklerListMenuCancelListener(this))
                    .create()
                    .show();
        }
        // Returns true, so the long press is reported as consumed.
        return true;
    }

}
