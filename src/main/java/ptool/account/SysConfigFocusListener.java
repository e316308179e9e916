/*
 * Moves focus to the title text, then asks SysConfig to check for unsaved changes.
 */
package ptool.account;

import android.view.View;

/**
 * 系统设置焦点控制监听
 */
class SysConfigFocusListener implements View.OnClickListener {
	final SysConfig config;
	
	SysConfigFocusListener(SysConfig m) {
		this.config = m;
	}

	@Override
	public void onClick(View v) {
		this.config.titleText.requestFocus();
		this.config.checkUnsavedChanges();
	}

}
