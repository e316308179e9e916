/*
 * Tracks help page loading progress and acts only when the progress reaches 100.
 */
package ptool.account;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

// 帮助页面显示时更新进度条。
class HelpWebChromeClient extends WebChromeClient {

    // 帮助页面
    final HelpWeb web;

    /**
     * 构造函数。
     *
     * @param web 帮助页面
     */
    HelpWebChromeClient(HelpWeb web) {
        this.web = web;
    }

    @Override
    public void onProgressChanged(WebView view,
                                  int newProgress) {
        if (newProgress == 100) {
            // 加载完毕，进度条消失
            web.progressDialog.dismiss();
            // If images were blocked during loading, network images are turned back on and the
            // flag is cleared, so this happens once per blocked load.
            if (web.blockImages) {
                web.webView.getSettings().setBlockNetworkImage(false);
                web.blockImages = false;
            }
        }
    }
}
