/*
 * Switches the settings window between fullscreen and normal as the checkbox changes.
 */
package ptool.account;

import android.view.WindowManager;
import android.widget.CompoundButton;

class CheckFullscreenListener implements CompoundButton.OnCheckedChangeListener {
    final SysConfig config;
    CheckFullscreenListener(SysConfig cfg) { this.config = cfg; }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // As in the other SysConfig listeners, focus moves to titleText before anything else
        // happens.
        config.titleText.requestFocus();
        if (isChecked) {
            // The flag is passed as both value and mask, so only FLAG_FULLSCREEN is set and the
            // other window flags stay as they were.
            config.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            config.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
