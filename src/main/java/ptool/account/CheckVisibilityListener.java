/*
 * Shows incomeFlagSection while the checkbox is checked and hides it while unchecked.
 * backupNumsRow gets the mid-item background while the section is visible and the bottom-item
 * background while it is gone.
 */
package ptool.account;

import android.view.View;
import android.widget.CompoundButton;

class CheckVisibilityListener implements CompoundButton.OnCheckedChangeListener {
  final SysConfig config;
  CheckVisibilityListener(SysConfig cfg) { this.config = cfg; }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    config.titleText.requestFocus();
    if (isChecked) {
      config.incomeFlagSection.setVisibility(View.VISIBLE);
      config.backupNumsRow.setBackgroundResource(R.drawable.list_item_mid_sel);
    } else {
      config.incomeFlagSection.setVisibility(View.GONE);
      config.backupNumsRow.setBackgroundResource(R.drawable.list_item_bottom_sel);
    }
  }
}
