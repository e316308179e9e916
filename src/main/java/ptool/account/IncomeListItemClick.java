/*
 * Handles a tap on an income row. While the filter popup is open, the tap only closes it by
 * simulating a click on filterToggle.
 */
package ptool.account;

import android.view.View;
import android.widget.AdapterView;

class IncomeListItemClick implements AdapterView.OnItemClickListener {
    final IncomeList list;

    IncomeListItemClick(IncomeList list) {
        this.list = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        if (list.filterPopupShown) {
            list.filterToggle.performClick();
        } else {
            // The scroll position is recorded before editIncome runs; IncomeRepeatConfirmListener
            // records it the same way before reloading.
            list.firstVisiblePosition = list.listView.getFirstVisiblePosition();
            list.editIncome(index);
        }
    }
}
