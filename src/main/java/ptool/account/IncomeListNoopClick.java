/*
 * Click listener whose handler is empty; clicking the attached view does nothing.
 */
package ptool.account;

import android.view.View;

class IncomeListNoopClick implements View.OnClickListener {
    final IncomeList list;

    IncomeListNoopClick(IncomeList list) {
        this.list = list;
    }

    @Override
    public void onClick(View view) {
    }
}
