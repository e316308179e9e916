/*
 * Opens IncomeNote as an ACTION_INSERT screen for entering a new income.
 */
package ptool.account;

import android.content.Intent;
import android.view.View;

class IncomeListAddClick implements View.OnClickListener {
    final IncomeList list;

    IncomeListAddClick(IncomeList list) {
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(list, IncomeNote.class);
        intent.setAction(Intent.ACTION_INSERT);
        // Request code 2 is what the list's result callback receives for this launch.
        list.startActivityForResult(intent, 2);
    }
}
