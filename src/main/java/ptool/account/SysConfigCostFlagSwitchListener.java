/*
 * Shows costFlagSection when the switch is checked and hides it with GONE when unchecked. It moves
 * focus to the title text first, so a field being edited loses focus before the layout changes.
 */
package ptool.account;

import android.view.View;
import android.widget.CompoundButton;

/**
 * 切换开关监听，显示或隐藏对应设置区域
 */
class SysConfigCostFlagSwitchListener implements CompoundButton.OnCheckedChangeListener {
	final SysConfig config;
	
	SysConfigCostFlagSwitchListener(SysConfig m) {
		this.config = m;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		this.config.titleText.requestFocus();
		if(isChecked) {
			this.config.costFlagSection.setVisibility(View.VISIBLE);
		} else {
			this.config.costFlagSection.setVisibility(View.GONE);
		}
	}

}
