/*
 * Moves focus to the title text, then opens MainConfig for a result with request code 41, which is
 * delivered back to SysConfig.
 */
package ptool.account;

import android.content.Intent;
import android.view.View;

/**
 * 系统设置界面打开MainConfig界面
 */
class SysConfigOpenMainListener implements View.OnClickListener {
	final SysConfig config;
	
	SysConfigOpenMainListener(SysConfig m) {
		this.config = m;
	}

	@Override
	public void onClick(View v) {
		this.config.titleText.requestFocus();
		this.config.startActivityForResult(new Intent(this.config, 
				MainConfig.class), 41);
	}

}
