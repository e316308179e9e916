/*
 * Fetches a remote JSON version list, shows prompts and the update dialog, and checks and launches
 * installation of the downloaded package. checkVersion fills a VersionInfo that showUpdateDialog
 * then displays; its confirm button starts ApkDownloadTask through UpdateClickListener, which
 * calls back into installApk once the file is written. The same Context is read by those helper
 * classes and is cast to Activity for toasts and alerts, so those paths need an Activity. The
 * donation methods contact no payment service and only set status 0 and an empty result.
 */
package ptool.account.support;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONObject;

import ptool.account.R;
import ptool.account.util.AccountUtil;
import ptool.account.util.AlertDialogBuilder;

/**
 * 版本更新
 * 
 */
public class AppUpdater {

	/**
	 * Package-private so ApkDownloadTask and the dialog listeners can use it for resources,
	 * dialogs and toasts.
	 */
	Context context;

	public AppUpdater(Context context) {
		this.context = context;
	}

	/*
	 * 读取网络文本
	 */
	private String fetchText(String strUrl) throws IOException {
		// Blocks until the response arrives or times out: 3 s to connect, 5 s between reads. The
		// body is read as UTF-8 line by line, each line followed by "\n", so the result always
		// ends with a newline, and a response with no entity gives "".
		StringBuilder textBuilder = new StringBuilder();
		final HttpClient client = new DefaultHttpClient();
		// 设置超时
		final HttpParams params = client.getParams();
		HttpConnectionParams.setConnectionTimeout(params, 3000);
		HttpConnectionParams.setSoTimeout(params, 5000);
		HttpConnectionParams.setSocketBufferSize(params, 8192);
		final HttpGet get = new HttpGet(strUrl);
		final HttpResponse response = client.execute(get);
		final HttpEntity entity = response.getEntity();
		if (entity != null) {
			// 读取字符串
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					entity.getContent(), "UTF-8"), 8192);
			String line = null;
			while ((line = reader.readLine()) != null) {
				textBuilder.append(line + "\n");
			}
			reader.close();
		}

		return textBuilder.toString();
	}

	final void installApk() {
		// The file path must match the one ApkDownloadTask writes. If the signature check fails,
		// the user gets a toast and no installer is started.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		File apkFile = new File(Environment.getExternalStorageDirectory(),
				"PToolAccount.apk");
		if (!isSignedLikeThisApp(apkFile)) {
			AccountUtil.showToast(
					(Activity) context,
					context.getResources().getString(
							R.string.updateprompt_download_failed), 0,
					R.drawable.ico_error);
			return;
		}
		intent.setDataAndType(Uri.fromFile(apkFile),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	/*
	 * 校验安装包与当前应用的包名及签名是否一致
	 */
	private boolean isSignedLikeThisApp(File apkFile) {
		// True only if the file exists, parses as a package with at least one signature, has this
		// app's package name, and its signature array equals the installed app's in both order and
		// content. Any exception counts as false.
		try {
			if (!apkFile.isFile()) {
				return false;
			}
			PackageManager pm = context.getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(
					apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null
					|| archive.signatures.length == 0
					|| !context.getPackageName().equals(archive.packageName)) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(
					context.getPackageName(), PackageManager.GET_SIGNATURES);
			return Arrays.equals(archive.signatures, installed.signatures);
		} catch (Exception ex) {
			return false;
		}
	}

	public void showUpdatePrompt() {
		// Shows the "already the newest version" alert.
		StringBuffer sb = new StringBuffer();
		sb.append(context.getResources().getString(R.string.updateprompt_already_newest));
		AccountUtil.showAlert(
				(Activity) context,
				R.string.global_prompt,
				sb.toString(), R.drawable.ico_dialog);
	}

	public void showMessage(String sMessage) {
		// Puts the given text between two string resources and shows the result as an alert.
		StringBuffer sb = new StringBuffer();
		sb.append(context.getResources().getString(R.string.updateprompt_text1));
		sb.append(sMessage);
		sb.append(context.getResources().getString(R.string.updateprompt_text2));
		AccountUtil.showAlert(
				(Activity) context,
				R.string.global_prompt, sb.toString(), R.drawable.ico_dialog);
	}

	public void showUpdateDialog(VersionInfo info, Handler uHandler) {
		// The prompt reads current version, then the update-to text, then info's version name,
		// then the confirm question.
		String currentVersion = AccountUtil.getVersionName(context);
		StringBuffer sb = new StringBuffer();
		sb.append(context.getResources().getString(R.string.updateprompt_text1));
		sb.append(currentVersion);
		sb.append(context.getResources().getString(
				R.string.updateprompt_update_to));
		sb.append(info.getVerName());
		sb.append(context.getResources().getString(
				R.string.updateprompt_update_confirm));

		AlertDialogBuilder ab = new AlertDialogBuilder(context);

		// 加载布局
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.update_dialog, null);
		ab.setDialogView(view);

		((TextView) view.findViewById(R.id.uptPrompt)).setText(sb.toString());

		// The release-notes panel is made visible and filled only when verNew is not empty.
		if (!info.getVerNew().equals("")) {
			((LinearLayout) view.findViewById(R.id.uptUpdateNews))
					.setVisibility(View.VISIBLE);
			((TextView) view.findViewById(R.id.uptNews)).setText(info
					.getVerNew());
		}

		// Confirm starts the download through UpdateClickListener; the cancel listener's onClick
		// has an empty body.
		ab.setConfirmButton(R.string.global_update_confirm,
				new UpdateClickListener(this, info));
		ab.setCancelButton(R.string.global_update_cancel,
				new CancelClickListener(this));

		AlertDialog dialog = ab.createDialog();
		dialog.show();
	}

	/*
	 * 捐赠支付。这里没有可用的支付服务（替代：一律按未支付回答），支付状态记为 0
	 */
	public boolean purchase(VersionInfo info) {
		info.setStatus(0);
		info.setResult("");
		return false;
	}

	/*
	 * 查询捐赠订单。替代的支付服务没有订单，状态为 0（未支付），查询完通知 handler
	 */
	public void load(VersionInfo info, Handler handler) {
		// The handler gets message 0 only after the fields are reset, so it always sees status 0.
		info.setStatus(0);
		info.setResult("");
		handler.sendEmptyMessage(0);
	}

	/* 没有支付或订单时的提示 */
	public void showEmpty() {
		AccountUtil.showAlert((Activity) context, R.string.global_prompt,
				R.string.support_unpaid, R.drawable.ico_dialog);
	}

	/* 显示订单结果 */
	public void showOptions(String result) {
		AccountUtil.showAlert((Activity) context, R.string.global_prompt,
				result, R.drawable.ico_dialog);
	}

	/**
	 * Returns false on a network or JSON error. An empty array returns true and leaves info
	 * unchanged; otherwise only the first element is read.
	 */
	public boolean checkVersion(VersionInfo info) {
		try {
			// 从服务器获取版本信息
			String url = ptool.account.util.ServerConfig.url("http://update.example/Download/version.json");
			String json = fetchText(url);
			// json转对象
			JSONArray ja = new JSONArray(json);
			if (ja.length() > 0) {
				JSONObject jItem = ja.getJSONObject(0);
				try {
					// verCode arrives as a string and is parsed: "12" gives 12, while "v12" throws
					// and the catch below sets -1 and blank fields.
					info.setVerCode(Integer.parseInt(jItem.getString("verCode")));
					info.setVerName(jItem.getString("verName"));
					info.setVerNew(jItem.getString("verNew"));
					info.setApkName(jItem.getString("apkname"));
				} catch (Exception ex) {
					info.setVerCode(-1);
					info.setVerName("");
					info.setVerNew("");
					info.setApkName("");
					return false;
				}
			}
		} catch (Exception ex) {
			return false;
		}
		return true;
	}
}
