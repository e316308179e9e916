/*
 * Moves focus to titleText, then clicks showFeeToggle, so a tap on the row flips that toggle.
 */
package ptool.account;

import android.view.View;

class ShowFeeRowClickListener implements View.OnClickListener {
    final SysConfig config;
    ShowFeeRowClickListener(SysConfig cfg) { this.config = cfg; }

    @Override
    public void onClick(View v) {
        config.titleText.requestFocus();
        config.showFeeToggle.performClick();
    }
}
