/*
 * Opens the income list's sort dialog through showSortDialog on click, the same action as
 * IncomeListRefreshClick.
 */
package ptool.account;

import android.view.View;

class IncomeListReloadClick implements View.OnClickListener {
    final IncomeList list;

    IncomeListReloadClick(IncomeList list) {
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        list.showSortDialog();
    }
}
