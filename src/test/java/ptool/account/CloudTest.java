package ptool.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ptool.account.TestSupport.dialog;
import static ptool.account.TestSupport.idleMainLooper;
import static ptool.account.TestSupport.latestToast;
import static ptool.account.TestSupport.openSet;
import static ptool.account.TestSupport.tap;
import static ptool.account.TestSupport.value;
import static ptool.account.TestSupport.waitFor;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ptool.account.data.DataMaintenance;
import ptool.account.data.DatabaseHelper;
import ptool.account.data.StoragePaths;
import ptool.account.util.StorageConfig;
import ptool.account.util.SystemConfig;
import ptool.stubserver.StubServer;

/**
 * 云备份、版本更新和帮助：对着本机启动的替代服务器（ptool.stubserver.StubServer）运行。
 */
@RunWith(RobolectricTestRunner.class)
public class CloudTest {

	private static final byte[] APK = "not a real apk".getBytes(StandardCharsets.UTF_8);
	private Application app;
	private Main main;
	private StubServer server;
	private Path served;

	@Before
	public void start() throws Exception {
		Intent launcher = Start.prepare();
		served = Paths.get("target", "cloudtest-server").toAbsolutePath();
		Start.delete(served);
		Files.createDirectories(served.resolve("Download"));
		Files.write(served.resolve("Download/version.json"), ("[{\"verCode\":\"2\",\"verName\":\"1.1\","
				+ "\"verNew\":\"修正若干问题\",\"apkname\":\"ptool_account.apk\"}]").getBytes(StandardCharsets.UTF_8));
		Files.write(served.resolve("Download/ptool_account.apk"), APK);
		Files.write(served.resolve("help.html"), "<html><body>帮助</body></html>".getBytes(StandardCharsets.UTF_8));
		Files.write(served.resolve("Download/icon.png"), new byte[] { 1, 2, 3 });
		server = new StubServer(0, served.toFile());
		server.start();
		System.setProperty("ptool.server", server.getBaseUrl());
		Start.Screen screen = Start.launch(launcher);
		main = (Main) screen.activity;
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void stop() {
		System.clearProperty("ptool.server");
		server.stop();
	}

	@Test
	public void updateCheckOffersTheNewerVersionAndDownloadsIt() throws Exception {
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.uptPrompt) != null);
		AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
		String prompt = ((TextView) offer.findViewById(R.id.uptPrompt)).getText().toString();
		assertTrue(prompt, prompt.contains("1.1"));
		assertEquals("修正若干问题", ((TextView) offer.findViewById(R.id.uptNews)).getText().toString());
		offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		File apk = new File(Environment.getExternalStorageDirectory(), "PToolAccount.apk");
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));
		// 下载的文件不是本程序签名的安装包：不安装
		assertEquals(app.getString(R.string.updateprompt_download_failed), latestToast());
		assertTrue(shadowOf(app).getNextStartedActivity() == null);
	}

	@Test
	public void backupUploadedFromCloudComesBackIntoAFreshDatabase() throws Exception {
		Cloud cloud = (Cloud) openSet(main, R.string.cloud);
		tap(cloud.findViewById(R.id.LinearLayoutRecovery));
		assertEquals(app.getString(R.string.msg_require_mail), latestToast());
		type(cloud.mailButton, "me@example.com");
		tap(cloud.findViewById(R.id.LinearLayoutRecovery));
		assertEquals(app.getString(R.string.msg_require_token), latestToast());
		// 口令里的 # 和空格在网址中要编码，下载才找得到上传的文件
		type(cloud.passwordButton, "s3# cret");
		assertEquals("S3# CRET", cloud.passwordField.getText().toString());
		assertEquals("me@example.com", value("cloud_mail"));
		assertEquals("S3# CRET", value("cloud_password"));

		SQLiteDatabase db = new DatabaseHelper(app).openWritableDatabase();
		db.execSQL("insert into sys_pass (pass_id, pass_value) values ('marker', 'uploaded')");
		db.close();
		tap(cloud.findViewById(R.id.LinearLayoutRecovery));
		Path uploaded = served.resolve("upload/me@example.com~S3# CRET.apk");
		waitFor(() -> Files.exists(uploaded) && !value("last_upload_time").equals(""));
		assertEquals(new File(StoragePaths.accountDir + "an_sysdb.db").length(), Files.size(uploaded));
		waitFor(() -> cloud.lastUploadView.getText().toString().equals(value("last_upload_time")));

		// 重新打开云备份界面；新的数据库没有这条记录，下载后回来
		cloud.finish();
		Cloud reopened = (Cloud) openSet(main, R.string.cloud);
		new File(StoragePaths.accountDir + "an_sysdb.db").delete();
		DataMaintenance.initDatabase(app, (SystemConfig) app);
		assertEquals("", value("marker"));
		tap(reopened.findViewById(R.id.LinearLayoutBackUp));
		waitFor(() -> value("marker").equals("uploaded"));

		// 云端没有这个密码的备份：提示，不下载
		type(cloud.passwordButton, "other");
		ShadowToast.reset();
		tap(cloud.findViewById(R.id.LinearLayoutBackUp));
		waitFor(() -> ShadowToast.getLatestToast() != null
				&& latestToast().contains(app.getString(R.string.cloud_file_not_found)));
	}

	@Test
	public void helpPagesComeFromTheHelpServerAndIconsDownload() throws Exception {
		HelpWeb help = (HelpWeb) openSet(main, R.string.help_book);
		WebView web = (WebView) help.findViewById(R.id.webview);
		assertEquals(server.getBaseUrl() + "/help.html", shadowOf(web).getLastLoadedUrl());
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.getBaseUrl() + "/new_version.html");
		assertEquals(server.getBaseUrl() + "/new_version.html", shadowOf(web).getLastLoadedUrl());
		tap(help.findViewById(R.id.saveButton));
		assertFalse(help.isFinishing());
		tap(help.findViewById(R.id.saveButton));
		assertTrue(help.isFinishing());

		HelpWeb icons = (HelpWeb) Start.follow(new Intent(app, HelpWeb.class)
				.putExtra("IconPath", StorageConfig.COST_ICON_PATH));
		WebView iconWeb = (WebView) icons.findViewById(R.id.webview);
		assertEquals(server.getBaseUrl() + "/icon_cost.html", shadowOf(iconWeb).getLastLoadedUrl());
		shadowOf(iconWeb).getDownloadListener().onDownloadStart(server.getBaseUrl() + "/Download/icon.png", "",
				null, "image/png", 3);
		File icon = new File(StorageConfig.COST_ICON_PATH, "icon.png");
		waitFor(() -> icon.length() == 3);
		waitFor(() -> ShadowToast.getLatestToast() != null && latestToast().contains("icon.png"));

		// 连不上服务器：提示下载失败，等待框关掉
		int closedPort;
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		ShadowToast.reset();
		shadowOf(iconWeb).getDownloadListener().onDownloadStart("http://127.0.0.1:" + closedPort + "/Download/icon2.png",
				"", null, "image/png", 3);
		waitFor(() -> ShadowToast.getLatestToast() != null && latestToast().contains("下载失败"));
		assertFalse(icons.loadingDialog.isShowing());
	}

	// ---------------------------------------------------------------- helpers

	/** Types into the text-input dialog a button opens and confirms it. */
	private static void type(android.widget.Button button, String text) {
		tap(button);
		AlertDialog input = dialog();
		((EditText) input.findViewById(R.id.picker_input)).setText(text);
		input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idleMainLooper();
	}
}
