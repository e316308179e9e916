/*
 * Starts a custom-range search: sets the load-all title, hides the range panel, sets the two
 * cleared flags from the date buttons, then reloads the incomes.
 */
package ptool.account;

import android.view.View;

class IncomeListSearchClick implements View.OnClickListener {
    final IncomeList list;

    IncomeListSearchClick(IncomeList list) {
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        list.rangeTitle = list.getResources().getString(R.string.button_load_all_incomes);
        list.rangePanelVisible = false;

        // Each flag is true when its date button shows empty text, so empty bounds are flagged
        // before loadIncomes runs.
        if (list.dateFromButton.getText().equals("")) {
            list.dateFromCleared = true;
        } else {
            list.dateFromCleared = false;
        }

        if (list.dateToButton.getText().equals("")) {
            list.dateToCleared = true;
        } else {
            list.dateToCleared = false;
        }
        list.loadIncomes();
    }
}
