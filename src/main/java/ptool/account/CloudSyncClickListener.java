package ptool.account;

import android.content.Context;
import android.view.View;

import ptool.account.util.AccountUtil;

class CloudSyncClickListener implements View.OnClickListener
{
	final Cloud cloud;
	CloudSyncClickListener(Cloud cloud) {this.cloud = cloud;}

	public void onClick(View v)
	{
		if(cloud.validateInput())
		{
			/*查看网络是否连接*/
			if(!AccountUtil.isNetworkAvailable((Context)cloud))
			{
				AccountUtil.showAlert(cloud, R.string.hint_no_permission, R.string.hint_network_error, R.drawable.accept);
			}
			else
			{
				new CloudUploadTask(cloud).execute(); //上传数据库文件
			}
		}
	}
}
