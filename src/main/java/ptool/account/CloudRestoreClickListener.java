package ptool.account;

import android.view.View;

import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

class CloudRestoreClickListener implements View.OnClickListener
{
	final Cloud cloud;
	CloudRestoreClickListener(Cloud cloud) {this.cloud = cloud;}

	public void onClick(View v)
	{
		if(AccountUtil.isClickAllowed())
		{
			PickerHelper.showPasswordInputDialog(cloud, cloud.passwordField, R.string.input_enter_upload_password, true, false, true);
		}
	}
}
