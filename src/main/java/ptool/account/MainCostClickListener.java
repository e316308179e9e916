/*
 * Click listener that opens CostNote with ACTION_INSERT for a result under request code 1, keeping
 * it distinct from the income (2) and action (3) replies in Main.
 */
package ptool.account;

import android.content.Intent;
import android.view.View;

class MainCostClickListener implements View.OnClickListener {
    MainCostClickListener(Main paramMain) {
        this.main = paramMain;
    }

    @Override
    public void onClick(View paramView) {
        Intent intent = new Intent(main, CostNote.class).setAction(Intent.ACTION_INSERT);
        this.main.startActivityForResult(intent, 1);
    }

    final Main main;
}
