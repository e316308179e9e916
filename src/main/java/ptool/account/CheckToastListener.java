/*
 * When the checkbox becomes checked, shows the config_only_int_warning text with a warning icon.
 * Unchecking it only moves focus.
 */
package ptool.account;

import android.widget.CompoundButton;
import android.widget.Toast;

import ptool.account.util.AccountUtil;

class CheckToastListener implements CompoundButton.OnCheckedChangeListener {
    final SysConfig config;
    CheckToastListener(SysConfig cfg) {
		this.config = cfg;
	}

	@Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        config.titleText.requestFocus();
        // Toast.LENGTH_LONG is passed as the duration, where the other showMessage calls in this
        // package pass 0.
        if (isChecked)
            AccountUtil.showMessage(config,
                    config.getResources().getString(R.string.config_only_int_warning),
                    Toast.LENGTH_LONG, R.drawable.warning);
    }
}
