/*
 * Downloads one URL on a worker thread with an HTTP GET and writes the response body to
 * directory/fileName. After the streams are closed, web.scheduleLoad is called; a protocol or I/O
 * failure instead posts HelpWebDownloadFailedRunnable to the UI thread. fos is set to null only
 * after a full write and close, and the finally block uses that to tell success from failure.
 */
package ptool.account;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

// Web文件下载工作线程。
class HelpWebFileDownloadThread extends Thread {

    // 下载地址
    private final String url;
    // 存放目录
    private final String directory;
    // 存放文件名
    private final String fileName;
    // 帮助页面
    final HelpWeb web;

    /**
     * 构造函数。
     *
     * @param web       帮助页面
     * @param url       下载地址
     * @param directory 存放目录
     * @param fileName  存放文件名
     */
    HelpWebFileDownloadThread(HelpWeb web,
                              String url,
                              String directory,
                              String fileName) {
        this.web = web;
        this.url = url;
        this.directory = directory;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        // 取得HttpClient 实例
        HttpClient httpClient = new DefaultHttpClient();
        // 创建HttpGet
        HttpGet httpGet = new HttpGet(url);
        try {
            // 取得HttpResponse
            HttpResponse httpResponse = httpClient.execute(httpGet);
            HttpEntity httpEntity = httpResponse.getEntity();
            httpEntity.getContentLength(); // 取得文件大小
            InputStream is = httpEntity.getContent();
            FileOutputStream fos = null;
            File myFile = null;
            try {
                // A null content stream creates no file, yet control still reaches scheduleLoad.
                if (is != null) {
                    myFile = new File(directory, fileName);
                    fos = new FileOutputStream(myFile);// 将输入流写入文件
                    // The body is copied in 1024-byte chunks, and only the count that read reports
                    // is written. For example, a 2500-byte body writes 1024, 1024, then 452 bytes.
                    byte[] buf = new byte[1024];
                    int ch = -1;
                    while ((ch = is.read(buf)) != -1) {
                        fos.write(buf, 0, ch);
                    }
                }
                // Reaching this point means the copy finished, and clearing fos marks success for
                // the finally block.
                if (fos != null) {
                    fos.flush();
                    fos.close();
                    fos = null;
                }
            } finally {
                // A non-null fos means the copy or the flush threw, so the partial file is closed
                // and deleted before the exception leaves this block.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException ignored) {
                    }
                    myFile.delete();
                }
                // The input stream is closed on both paths, and close errors are ignored.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            // 通知下载完成
            web.scheduleLoad();
        } catch (ClientProtocolException e) {
            // scheduleLoad is skipped; the failure is shown and the loading dialog cancelled.
            e.printStackTrace();
            // runOnUiThread hands the failure runnable to the UI thread instead of running it on
            // this worker.
            web.runOnUiThread(new HelpWebDownloadFailedRunnable(web));
        } catch (IOException e) {
            e.printStackTrace();
            web.runOnUiThread(new HelpWebDownloadFailedRunnable(web));
        }
    }
}
