/*
 * Moves focus to titleText, then clicks showIncomeFlagToggle, so a tap on the row flips that
 * toggle.
 */
package ptool.account;

import android.view.View;

class ConfigFocusClickListener implements View.OnClickListener {
  final SysConfig config;
  ConfigFocusClickListener(SysConfig cfg) {
    config = cfg;
  }
  
  @Override
  public void onClick(View v) {
    config.titleText.requestFocus();
    config.showIncomeFlagToggle.performClick();
  }
}
