package ptool.account;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;

import ptool.account.data.DataMaintenance;
import ptool.account.data.StoragePaths;
import ptool.account.util.AccountUtil;

class CloudUploadTask extends AsyncTask
{
	final Cloud cloud;
	CloudUploadTask(Cloud cloud) {this.cloud = cloud;}

	private ProgressDialog progressDialog = null;
	HttpURLConnection conn = null;
    DataOutputStream dos = null;
    DataInputStream inStream = null;
    String lineEnd = "\r\n";
    String twoHyphens = "--";
    String boundary = "*****";
    File dbFile = new File(StoragePaths.accountDir + "an_sysdb.db");
    long dbFileLength = dbFile.length();

	protected Void upload(Object... params)
	{
		try
		{
			long total = 0;
			int bytesRead, bufferSize;
            String fileName = cloud.mailButton.getText().toString() + "~" + cloud.passwordField.getText().toString();
            String fileNameAll = StoragePaths.accountDir + fileName + ".apk";
            DataMaintenance.copyFile(StoragePaths.accountDir + "an_sysdb.db", fileNameAll);
            String originFilePath = fileNameAll;
            FileInputStream fileInputStream = new FileInputStream(new File(originFilePath));
            URL url = new URL(ptool.account.util.ServerConfig.url("http://backup.example/fileUpload.php"));
            conn = (HttpURLConnection)url.openConnection();
            conn.setChunkedStreamingMode(1024 * 256); //分块传输，每块1024*256bytes
            conn.setDoInput(true);//允许输入流
            conn.setDoOutput(true);//允许输出流
            conn.setUseCaches(false);//不允许使用缓存
            conn.setRequestMethod("POST");//请求方式
            conn.setRequestProperty("Connection", "Keep-Alive");//维持长连接
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary="+ boundary);
            dos = new DataOutputStream(conn.getOutputStream());
            dos.writeBytes(twoHyphens + boundary + lineEnd);
            dos.writeBytes("Content-Disposition: form-data; name=\"uploadedfile\";filename=\"" + fileNameAll + "\"" + lineEnd);
            dos.writeBytes(lineEnd);
            bufferSize = Math.min(fileInputStream.available(), 1024 * 256);
            byte[] buffer = new byte[bufferSize];
            bytesRead = fileInputStream.read(buffer, 0, bufferSize);
            while(bytesRead > 0) //读取文件
            {
            	dos.write(buffer, 0, bufferSize);
            	total += bufferSize;
            	publishProgress(new Integer[]{(int)(total * 100 / dbFileLength)});
            	bufferSize = Math.min(fileInputStream.available(), 1024 * 256);
            	bytesRead = fileInputStream.read(buffer, 0, bufferSize);
            }
            dos.writeBytes(lineEnd);
            dos.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);
            publishProgress(new Integer[]{100}); //确保进度条走完
            fileInputStream.close();
            dos.flush();
            dos.close();
            File file = new File(fileNameAll);
            if(file.exists()) file.delete(); //上传完成后删除
            cloud.cloudConfig.remove("last_upload_time");
            cloud.cloudConfig.put("last_upload_time", AccountUtil.formatDateTime(Calendar.getInstance()));
		}
		catch(Exception e) {Log.e("异常：",String.valueOf(e.getMessage()));}
		return null;
	}

	protected void onUploadFinished(Void result)
	{
		try
		{
			cloud.lastUploadView.setText(AccountUtil.formatDateTime(Calendar.getInstance()));
			progressDialog.dismiss();
		}
		catch (Exception e) {}
	}

	protected void updateUploadProgress(Integer... progress)
	{
		progressDialog.setProgress(progress[0]);
	}

    @Override protected Object doInBackground(Object... params) {return upload(params);}

    @Override protected void onPostExecute(Object result) {onUploadFinished((Void)result);}

    @Override protected void onPreExecute()
    {
    	progressDialog = new ProgressDialog(cloud);
        progressDialog.setMessage("正在上传至云端，请稍候...");
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setProgress(0);
        progressDialog.show();
    }

    @Override protected void onProgressUpdate(Object... values) {updateUploadProgress((Integer[])values);}
}
