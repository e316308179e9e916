/*
 * Opens the income list's sort dialog through showSortDialog when the attached view is clicked.
 */
package ptool.account;

import android.view.View;

class IncomeListRefreshClick implements View.OnClickListener {
    final IncomeList list;

    IncomeListRefreshClick(IncomeList list) {
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        list.showSortDialog();
    }
}
