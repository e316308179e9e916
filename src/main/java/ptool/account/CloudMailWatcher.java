package ptool.account;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 备份邮箱变化时保存到系统参数 cloud_mail
 */
class CloudMailWatcher implements TextWatcher
{
	final Cloud cloud;
	CloudMailWatcher(Cloud cloud) {this.cloud = cloud;}
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	public void onTextChanged(CharSequence s, int start, int before, int count) {}
	public void afterTextChanged(Editable s)
	{
		cloud.cloudConfig.remove("cloud_mail");
		cloud.cloudConfig.put("cloud_mail", cloud.mailButton.getText().toString());
	}
}
