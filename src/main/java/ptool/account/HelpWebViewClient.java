package ptool.account;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 帮助页面中的链接在本页面打开，经 loadUrl 记入浏览历史
 */
class HelpWebViewClient extends WebViewClient {
	final HelpWeb web;

	HelpWebViewClient(HelpWeb web) {
		this.web = web;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		web.loadUrl(url);
		return true;
	}
}
