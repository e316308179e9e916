package ptool.account;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import ptool.account.util.AccountUtil;

class CloudUploadClickListener implements View.OnClickListener
{
	final Cloud cloud;
	CloudUploadClickListener(Cloud cloud) {this.cloud = cloud;}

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
				/*网络请求不能在界面线程上进行，在后台线程中查看后回到界面线程*/
				new Thread()
				{
					public void run()
					{
						try
						{
							/*判断云端是否存在该备份*/
							String destUrl = ptool.account.util.ServerConfig.url("http://backup.example/upload/" + Uri.encode(cloud.mailButton.getText().toString() + "~" + cloud.passwordField.getText().toString()) + ".apk");
							URL url = new URL(destUrl);
							HttpURLConnection httpUrl = (HttpURLConnection) url.openConnection();
							final int responsecode = httpUrl.getResponseCode();
							cloud.runOnUiThread(new Runnable()
							{
								public void run()
								{
									if(responsecode == 404) //404表示备份不存在
									{
										AccountUtil.showAlert(cloud, R.string.hint_no_permission, R.string.cloud_file_not_found, R.drawable.accept);
									}
									else
									{
										new CloudDownloadTask(cloud).execute(new String[0]); //下载备份文件
									}
								}
							});
						}
						catch (IOException e) {e.printStackTrace();}
					}
				}.start();
			}
		}
	}
}
