/*
 * Shows or hides the income list's custom date-range controls through toggleCustomRange when
 * clicked.
 */
package ptool.account;

import android.view.View;

class IncomeListLoadClick implements View.OnClickListener {
    final IncomeList list;

    IncomeListLoadClick(IncomeList list) {
        this.list = list;
    }

    @Override
    public void onClick(View view) {
        list.toggleCustomRange();
    }
}
