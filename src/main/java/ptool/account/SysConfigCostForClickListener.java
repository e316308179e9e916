/*
 * Moves focus to the title text, then clicks showCostForToggle, firing its checked-change listener
 * as a direct tap would.
 */
package ptool.account;

import android.view.View;

/**
 * 点击设置行时转移焦点并切换对应开关
 */
class SysConfigCostForClickListener implements View.OnClickListener {
	final SysConfig config;
	
	SysConfigCostForClickListener(SysConfig m) {
		this.config = m;
	}

	@Override
	public void onClick(View v) {
		this.config.titleText.requestFocus();
		this.config.showCostForToggle.performClick();
	}

}
