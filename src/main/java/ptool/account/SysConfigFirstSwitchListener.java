/*
 * Moves focus to the title text, then shows or hides autoBackupSection to match the switch. It
 * also swaps autoBackupRow's background between list_item_mid_sel while the section is shown and
 * list_item_bottom_sel while it is hidden, so the row's drawable follows the section's visibility.
 */
package ptool.account;

import android.view.View;
import android.widget.CompoundButton;

/**
 * 切换开关监听，显示或隐藏对应设置区域
 */
class SysConfigFirstSwitchListener implements CompoundButton.OnCheckedChangeListener {
	final SysConfig config;
	
	SysConfigFirstSwitchListener(SysConfig m) {
		this.config = m;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		this.config.titleText.requestFocus();
		if(isChecked) {
			this.config.autoBackupSection.setVisibility(View.VISIBLE);
			this.config.autoBackupRow.setBackgroundResource(
				R.drawable.list_item_mid_sel);
		} else {
			this.config.autoBackupSection.setVisibility(View.GONE);
			this.config.autoBackupRow.setBackgroundResource(
				R.drawable.list_item_bottom_sel);
		}
	}

}
