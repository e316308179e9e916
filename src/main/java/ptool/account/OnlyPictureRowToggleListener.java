/*
 * Hides onlyPictureRow while the watched checkbox is checked and shows it again when the checkbox
 * is unchecked. The row is therefore visible only while the option is off.
 */
package ptool.account;

import android.view.View;
import android.widget.CompoundButton;

class OnlyPictureRowToggleListener implements CompoundButton.OnCheckedChangeListener {
  final SysConfig config;
  OnlyPictureRowToggleListener(SysConfig cfg) { this.config = cfg; }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    config.titleText.requestFocus();
    if (isChecked) {
      config.onlyPictureRow.setVisibility(View.GONE);
    } else {
      config.onlyPictureRow.setVisibility(View.VISIBLE);
    }
  }
}
