package ptool.account;

import android.view.View;

import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

class CloudBackupClickListener implements View.OnClickListener
{
	final Cloud cloud;
	CloudBackupClickListener(Cloud cloud) {this.cloud = cloud;}

	public void onClick(View v)
	{
		if(AccountUtil.isClickAllowed())
		{
			PickerHelper.showInputDialog(cloud, cloud.mailButton, R.string.input_enter_upload_mail, false);
		}
	}
}
