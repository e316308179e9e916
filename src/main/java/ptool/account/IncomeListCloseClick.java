/*
 * Finishes the IncomeList activity when the attached view is clicked, closing the screen.
 */
package ptool.account;

import android.view.View;

class IncomeListCloseClick implements View.OnClickListener {
    final IncomeList list;

    IncomeListCloseClick(IncomeList list) {
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        list.finish();
    }
}
