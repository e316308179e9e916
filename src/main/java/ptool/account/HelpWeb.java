/*
 * Shows help pages in a WebView, picking the first page from the intent: an explicit URL, an icon
 * guide chosen by icon path, a new-version page, or general help. loadUrl keeps its own history
 * list next to the WebView's, and the back key and goBackOrFinish use it to decide between
 * stepping back and closing. Downloads go through a worker thread, and scheduleLoad posts a
 * runnable back to the handler made with the activity.
 */
package ptool.account;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import ptool.account.util.CustomDialog;
import ptool.account.util.LoadingDialogBuilder;
import ptool.account.util.StorageConfig;
import ptool.account.util.SystemConfig;

public class HelpWeb extends Activity {
	 private String url;
	 private String webType;
	 String homeUrl;
	 private TextView titleView;
	 WebView webView;
	 CustomDialog progressDialog;
	 /**
	  * Holds the URLs in visiting order. Its size decides whether back steps the WebView back or
	  * closes the activity.
	  */
	 private List history;
	/**
	 * Created during construction, so posted runnables run on the thread that built the activity.
	 */
	private Handler handler = new Handler();
	/**
	 * Mirrors the WebView's network-image blocking; loadUrl sets it to true each time.
	 */
	boolean blockImages = false;
	public ProgressDialog loadingDialog;
	String iconPath;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.webview);

		LoadingDialogBuilder builder = new LoadingDialogBuilder(HelpWeb.this);
		builder.setMessage(R.string.data_load);
		progressDialog = builder.create();
		progressDialog.setCancelable(false);
		// The dialog is only built here; loadUrl is what shows it.
		progressDialog.dismiss();
		history = new ArrayList();

		Intent intent = getIntent();
		url = intent.getStringExtra("Url");
		iconPath = intent.getStringExtra("IconPath");
		webType = intent.getStringExtra("WebType");
		titleView = (TextView) findViewById(R.id.homeTitle);
		titleView.setText(R.string.help_title);

		TextView accountName = (TextView) findViewById(R.id.accountName);
		accountName.setText(((SystemConfig) HelpWeb.this.getApplication())
				.getCurrentAccount());

		webView = (WebView) findViewById(R.id.webview);
		WebSettings settings = webView.getSettings();
		// Pages are never cached and may run JavaScript, including opening windows themselves.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(false);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);

		webView.setWebViewClient(new HelpWebViewClient(this));
		webView.setScrollbarFadingEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		webView.getSettings().setBlockNetworkImage(true);
		blockImages = true;
		webView.setDownloadListener(new HelpWebDownloadListener(this));
		// An explicit Url extra wins. Otherwise the icon path picks one of four guide pages, and
		// an icon path that matches none of them loads nothing.
		if (url == null) {
			if (iconPath != null) {
				titleView.setText(R.string.icon_guide);
				if (iconPath.equals(StorageConfig.ACCOUNT_ICON_PATH)) {
					loadUrl(ptool.account.util.ServerConfig.url("http://help.example/icon_account.html"));
				} else if (iconPath.equals(StorageConfig.COST_ICON_PATH)) {
					loadUrl(ptool.account.util.ServerConfig.url("http://help.example/icon_cost.html"));
				} else if (iconPath.equals(StorageConfig.INCOME_ICON_PATH)) {
					loadUrl(ptool.account.util.ServerConfig.url("http://help.example/icon_income.html"));
				} else if (iconPath.equals(StorageConfig.FOR_ICON_PATH)) {
					loadUrl(ptool.account.util.ServerConfig.url("http://help.example/icon_for.html"));
				} 
			} else if (webType != null) {
				loadUrl(ptool.account.util.ServerConfig.url("http://help.example/new_version.html"));
			} else {
				loadUrl(ptool.account.util.ServerConfig.url("http://help.example/help.html"));
			}
		} else {
			loadUrl(url);
		}

		bindButtons();
	}

	private void bindButtons() {

		final Button saveButton = (Button) findViewById(R.id.saveButton);
		saveButton.setOnClickListener(new HelpWebBackListener(this));
	}

	final void loadUrl(String u) {
		progressDialog.show();
		// If u equals the second-to-last entry, it counts as going back and the last entry is
		// popped. If u equals the last entry, nothing changes, and otherwise u is appended. For
		// example, [A,B] plus A becomes [A], and [A,B] plus C becomes [A,B,C].
		if (history.size() > 1) {
			if (!(((String) history.get(history.size() - 1)).equals(u))
					&& !(((String) history.get(history.size() - 2)).equals(u))) {
				history.add(u);
			} else {
				if (((String) history.get(history.size() - 2)).equals(u)) {
					history.remove(history.size() - 1);
				}
			}
		} else if (history.size() == 1) {
			if (!(((String) history.get(history.size() - 1)).equals(u))) {
				history.add(u);
			}
		} else {
			history.add(u);
		}
		// Network images are blocked again for every load, and the chrome client is set anew after
		// each loadUrl call.
		webView.getSettings().setBlockNetworkImage(true);
		blockImages = true;
		webView.loadUrl(u);
		webView.setWebChromeClient(new HelpWebChromeClient(this));
	}

	final void downloadFile(String url, String contentDisposition,
			String mimetype) {

		// loadingDialog must already be assigned, since nothing in this class sets it.
		loadingDialog.show();
		Thread downloadThread = new HelpWebFileDownloadThread(
				this, url, contentDisposition, mimetype);
		downloadThread.start();
	}

	final void goBackOrFinish() {
		// With one entry left, back closes the activity. Otherwise the entry is dropped and the
		// WebView goes back a page, keeping both histories the same length.
		if (history.size() == 1) {
			finish();
		} else {
			history.remove(history.size() - 1);
			webView.goBack();
		}
	}

	final void scheduleLoad() {

		Runnable refreshRunnable = new HelpWebDownloadDoneRunnable(
				this);

		handler.post(refreshRunnable);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBackOrFinish();
			// Back is always reported as handled, so the system never acts on it.
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
