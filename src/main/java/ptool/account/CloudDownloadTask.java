package ptool.account;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;

import android.widget.Toast;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import ptool.account.data.DataMaintenance;
import ptool.account.data.StoragePaths;

class CloudDownloadTask extends AsyncTask
{
	final Cloud cloud;
	CloudDownloadTask(Cloud cloud) {this.cloud = cloud;}

	private ProgressDialog progressDialog = null;

	public Integer download(String... params)
	{
		int count = 0;
		InputStream stream = null;
		FileOutputStream fos = null;
		try
		{
			String originUrl = cloud.mailButton.getText().toString() + "~" + cloud.passwordField.getText().toString();
			String destUrl = ptool.account.util.ServerConfig.url("http://backup.example/upload/" + Uri.encode(originUrl) + ".apk");
			String originFilePath = StoragePaths.accountDir + originUrl;
			URL url = new URL(destUrl);
            URLConnection con = url.openConnection();
            int length = con.getContentLength(); //文件总长度，用于计算进度
            stream = con.getInputStream();
            fos = new FileOutputStream(StoragePaths.accountDir + originUrl);
            byte[] bytes = new byte[1024];
            int temp = stream.read(bytes);
            while(temp > 0)
            {
                count += temp;
                fos.write(bytes, 0, temp);
                int progress = length > 0 ? (int) ((count * 100L) / length) : 0;
                publishProgress(new Integer[]{progress});
                temp = stream.read(bytes);
            }
            fos.close();
            stream.close();
            publishProgress(new Integer[]{100}); //确保进度条走完
            String newFilePath = StoragePaths.accountDir + "an_sysdb.db";
            File newFile = new File(newFilePath);
            if(newFile.exists()) newFile.delete();
            DataMaintenance.copyFile(originFilePath, newFilePath);
		}
		catch (Exception e) {count = -1;}
		finally
		{
			closeQuietly(fos);
			closeQuietly(stream);
		}
        return count;
	}

	private static void closeQuietly(Closeable c)
	{
		if (c == null) return;
		try {c.close();} catch (IOException ignored) {}
	}

	public void onDownloadFinished(Integer result)
	{
		progressDialog.dismiss();
		if (result != null && result < 0)
			Toast.makeText(cloud, "从云端恢复失败", Toast.LENGTH_SHORT).show();
		cloud.showDbSize();
	}

	protected void updateDownloadProgress(Integer... progress)
	{
		progressDialog.setProgress(progress[0]);
	}

    @Override public Object doInBackground(Object... params) {return download((String[])params);}

    @Override public void onPostExecute(Object result) {onDownloadFinished((Integer)result);}

    @Override protected void onPreExecute()
    {
    	progressDialog = new ProgressDialog(cloud);
        progressDialog.setMessage("正在从云端恢复，请稍候...");
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setProgress(0);
        progressDialog.show();
    }

    @Override protected void onProgressUpdate(Object... values) {updateDownloadProgress((Integer[])values);}
}
