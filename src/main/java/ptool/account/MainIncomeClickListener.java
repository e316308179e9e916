/*
 * Click listener that opens IncomeNote with ACTION_INSERT for a result under request code 2,
 * keeping it distinct from the cost (1) and action (3) replies in Main.
 */
package ptool.account;

import android.content.Intent;
import android.view.View;

class MainIncomeClickListener implements View.OnClickListener {
    MainIncomeClickListener(Main paramMain) {
        this.main = paramMain;
    }

    @Override
    public void onClick(View paramView) {
        Intent intent = new Intent(main, IncomeNote.class).setAction(Intent.ACTION_INSERT);
        this.main.startActivityForResult(intent, 2);
    }

    final Main main;
}
