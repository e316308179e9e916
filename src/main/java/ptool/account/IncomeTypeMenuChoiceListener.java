/*
 * Maps a long-press menu choice to an income type action: index 0 adds, 1 edits and 2 confirms
 * deletion of the stored row. Other indexes do nothing.
 */
package ptool.account;

import android.content.DialogInterface;

class IncomeTypeMenuChoiceListener implements
        DialogInterface.OnClickListener {

    final IncomeTypeLongClickListener listener;
    /**
     * Row that was pressed when the menu opened; choice 0 ignores it.
     */
    private final int                 position;

    IncomeTypeMenuChoiceListener(IncomeTypeLongClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            listener.outer.startAddIncomeType();
        } else if (which == 1) {
            listener.outer.editIncomeType(position);
        } else if (which == 2) {
            listener.outer.confirmDelete(position);
        }
    }
}
