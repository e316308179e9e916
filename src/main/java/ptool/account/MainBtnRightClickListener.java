/*
 * Click listener that forwards any click to Main's btnRight through performClick, so both views
 * trigger one action.
 */
package ptool.account;

import android.view.View;

class MainBtnRightClickListener implements View.OnClickListener {
    MainBtnRightClickListener(Main paramMain) {
        this.main = paramMain;
    }

    @Override
    public void onClick(View view) {
        this.main.btnRight.performClick();
    }

    final Main main;
}
