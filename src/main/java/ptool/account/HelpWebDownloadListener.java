/*
 * Handles a download started from the help page. It derives a file name, prepares a spinner
 * dialog, then hands the URL, the icon directory and the name to web.downloadFile.
 */
package ptool.account;

import android.app.ProgressDialog;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

// 帮助页面下载Web页面配图文件事件监听者
class HelpWebDownloadListener implements DownloadListener {

    // 帮助页面
    final HelpWeb web;

    /**
     * 构造函数。
     *
     * @param web 帮助页面
     */
    HelpWebDownloadListener(HelpWeb web) {
        this.web = web;
    }

    @Override
    public void onDownloadStart(String url,
                                String userAgent,
                                String contentDisposition,
                                String mimetype,
                                long contentLength) {
        // The guessed file name is stored in web.homeUrl. It is the name the file is saved under
        // in iconPath, and it is the text the completion message shows.
        web.homeUrl = URLUtil.guessFileName(url, contentDisposition, mimetype);
        // A new dialog replaces web.loadingDialog on each download, and the completion runnable
        // cancels it through that field.
        web.loadingDialog = new ProgressDialog(web);
        web.loadingDialog.setMessage("正在下载“" + web.homeUrl + "”，请稍候片刻...");
        web.loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        // 开始下载
        web.downloadFile(url, web.iconPath, web.homeUrl);
    }
}
