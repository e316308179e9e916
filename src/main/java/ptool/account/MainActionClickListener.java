/*
 * Click listener that opens ActionNote with ACTION_INSERT for a result under request code 3, so
 * Main can tell this reply apart from the cost and income screens.
 */
package ptool.account;

import android.content.Intent;
import android.view.View;

class MainActionClickListener implements View.OnClickListener {
    MainActionClickListener(Main paramMain) {
        this.main = paramMain;
    }

    @Override
    public void onClick(View paramView) {
        Intent intent = new Intent(main, ActionNote.class).setAction(Intent.ACTION_INSERT);
        this.main.startActivityForResult(intent, 3);
    }

    final Main main;
}
