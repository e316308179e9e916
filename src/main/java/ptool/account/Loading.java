/*
 * Runs the app's launch screen. onCreate sets up the welcome layout, marks a promotion window, and
 * checks that external storage is mounted; if it is not, it shows a warning and finishes,
 * otherwise it starts a LoadingDelayThread. initData prepares the database, the data folder and
 * the four icon folders copied from assets, then reads the password settings from CloudConfig into
 * passwordMode, onlyPicture and onlyInt. showPasswordDialog and showKeypadPopup are two ways to
 * ask for the password, and goToMain closes this screen and opens Main; this class does not call
 * initData or the two prompts itself.
 */
package ptool.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Locale;

import ptool.account.data.DataMaintenance;
import ptool.account.dao.CloudConfig;
import ptool.account.util.AccountUtil;
import ptool.account.util.AlertDialogBuilder;
import ptool.account.util.StorageConfig;
import ptool.account.util.SystemConfig;
import ptool.account.util.ThemedDialog;

public class Loading extends Activity {


	/**
	 * passwordMode, onlyPicture and onlyInt keep their default values until initData has run.
	 */
	boolean	onlyInt;
	boolean	promoActive;
	String	passwordMode;
	boolean	onlyPicture;
	Handler handler = new LoadingHandler(this);
	private SystemConfig config;
	/**
	 * Static so that the static keypad listener can reach the keypad's display button; onDestroy
	 * clears it.
	 */
	static Button digitButton;
	
	private static View.OnClickListener keypadListener = new DigitKeyListener2();
	
	/**
	 * Maps a keypad button id to its digit, for example R.id.button7 to "7"; any other id gives an
	 * empty string.
	 */
	static String digitForButton(int id) {
		switch (id) {
		case R.id.button1:
			return "1";
		case R.id.button2:
			return "2";
		case R.id.button3:
			return "3";
		case R.id.button4:
			return "4";
		case R.id.button5:
			return "5";
		case R.id.button6:
			return "6";
		case R.id.button7:
			return "7";
		case R.id.button8:
			return "8";
		case R.id.button9:
			return "9";
		case R.id.button0:
			return "0";
		}
		return "";
	}

	
	/**
	 * Puts the current account name after the title prefix. When promoActive is set, it hides both
	 * titles and the logo and uses the promotion background, so promoActive must be set before
	 * this is called.
	 */
	private void refreshTitle() {
		LinearLayout layout = (LinearLayout) findViewById(R.id.welcomeLayout1);
		ImageView welcomeImage = (ImageView) findViewById(R.id.welcomeLogo);
		
		TextView firstTitle = (TextView) findViewById(R.id.welcomeTitle1);
		TextView secondTitle = (TextView) findViewById(R.id.welcomeTitle2);
		StringBuilder buffer = new StringBuilder();
		buffer.append(this.getResources().getString(R.string.mainTitleCurrent));
		buffer.append(config.getCurrentAccount());
		firstTitle.setText(buffer.toString());
		if(promoActive) {
			secondTitle.setVisibility(View.GONE);
			welcomeImage.setVisibility(View.GONE);
			firstTitle.setVisibility(View.GONE);
			layout.setBackgroundResource(R.drawable.background_promote);
		}
	}

	protected void goToMain() {
		this.finish();
		Intent intent = new Intent();
		intent.setClass(this, Main.class);
		this.startActivity(intent);
	}

	/**
	 * The dialog cannot be cancelled, so the back key cannot close it; the user has to confirm a
	 * password or choose exit.
	 */
	protected void showPasswordDialog() {
		AlertDialogBuilder builder = new AlertDialogBuilder(this);
		builder.setTitle(R.string.loadingNoticePasswordTitle);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.loading_passwordinput, null);
		
		builder.setView(layout);
		EditText passwordInput = (EditText) layout.findViewById(R.id.loadingPasswordInput);
		
		AccountUtil.prepareInput(this);
		
		builder.setPositiveButton(R.string.loadingConfirm,
			new PasswordConfirmListener(this, passwordInput));
		builder.setNegativeButton(R.string.loadingExit,
			new ExitOnClickListener(this));
		
		ThemedDialog dialog = builder.create();
		dialog.setCancelable(false);
		dialog.show();
	}
	
	final void showKeypadPopup() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		
		View layout = inflater.inflate(R.layout.loading_keypad2_popup, null);
		AccountUtil.prepareKeypad(this);
		
		// The last argument makes the popup focusable, so it receives key and touch input ahead of
		// the activity window.
		PopupWindow popup = new PopupWindow(layout, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, true);
		popup.showAtLocation((View) findViewById(R.id.welcomeLayout1), Gravity.CENTER_HORIZONTAL, 0, 0);
		
		// Assigned before the digit listeners are attached, so a digit tap always finds the
		// current popup's button.
		digitButton = (Button) layout.findViewById(R.id.keypadDigit);
			
		// All ten digit buttons share one static listener, which uses digitForButton to tell them
		// apart.
		Button button0 = (Button) layout.findViewById(R.id.button0);
		button0.setOnClickListener(keypadListener);
		Button button1 = (Button) layout.findViewById(R.id.button1);
		button1.setOnClickListener(keypadListener);
		Button button2 = (Button) layout.findViewById(R.id.button2);
		button2.setOnClickListener(keypadListener);
		Button button3 = (Button) layout.findViewById(R.id.button3);
		button3.setOnClickListener(keypadListener);
		Button button4 = (Button) layout.findViewById(R.id.button4);
		button4.setOnClickListener(keypadListener);
		Button button5 = (Button) layout.findViewById(R.id.button5);
		button5.setOnClickListener(keypadListener);
		Button button6 = (Button) layout.findViewById(R.id.button6);
		button6.setOnClickListener(keypadListener);
		Button button7 = (Button) layout.findViewById(R.id.button7);
		button7.setOnClickListener(keypadListener);
		Button button8 = (Button) layout.findViewById(R.id.button8);
		button8.setOnClickListener(keypadListener);
		Button button9 = (Button) layout.findViewById(R.id.button9);
		button9.setOnClickListener(keypadListener);
		
		ImageButton keypadBackspace = (ImageButton) layout.findViewById(R.id.keypadBackspace);
		keypadBackspace.setOnClickListener(new BackspaceListener2(this));
		
		Button loginButton = (Button) layout.findViewById(R.id.loadingLoginButton);
		// The login, exit and re-input listeners get the popup as well as the activity, so they
		// can dismiss it.
		loginButton.setOnClickListener(new PasswordCheckClickListener(this, popup));
		
		ImageView exitButton = (ImageView) layout.findViewById(R.id.loadingExitButton);
		exitButton.setOnClickListener(new PopupExitListener(this, popup));
		ImageView reInputButton = (ImageView) layout.findViewById(R.id.loadingReinputButton);
		reInputButton.setOnClickListener(new PopupRetryListener(this, popup));
	}
	
	/**
	 * The steps run in order: database, data folder, icon folders, system setup, then password
	 * settings. The icon folders are filled only when they are first created.
	 */
	final void initData() {
		
		// 1. 初始化数据库
		DataMaintenance.initDatabase(this, config);
		
		// 2. 创建数据保存空间
		File file = new File(StorageConfig.dataDir);
		if (!file.exists()) {
			file.mkdir();
		}
		
		// 3. 初始化帐户图标库
		this.initAccountIcons();
		this.initCostIcons();
		this.initIncomeIcons();
		this.initCostForIcons();
		
		AccountUtil.initSystem(this, config);
		CloudConfig cloudConfig = new CloudConfig(this);
		// When only_picture is "Y", the pattern setting under "locus" becomes the mode and onlyInt
		// is left as it was. Otherwise the "main" setting is used and onlyInt follows only_int.
		// Both reads are upper-cased with Locale.ENGLISH, so the result does not depend on the
		// device language.
		if (cloudConfig.read("only_picture").equals("Y")) {
			this.passwordMode = cloudConfig.read("locus").toUpperCase(Locale.ENGLISH);
			this.onlyPicture = true;
		}
		else {
			this.passwordMode = cloudConfig.read("main").toUpperCase(Locale.ENGLISH);
			this.onlyPicture = false;
			String str = cloudConfig.read("only_int");
			if (str.equals("Y")) {
				this.onlyInt = true;
			}
			else {
				this.onlyInt = false;
			}
		}
	}
	/**
	 * Creates baseDir before the account icon folder. Because initData calls this first, baseDir
	 * exists before the other three icon folders are made; mkdir creates only the last level of a
	 * path.
	 */
	private void initAccountIcons() {
		File baseStore = new File(StorageConfig.baseDir);
		if (!baseStore.exists()) {
			baseStore.mkdir();
		}
		
		File file = new File(StorageConfig.accountIconDir);
		// An existing folder is treated as already filled, and the method returns without
		// comparing it with the assets.
		if (file.exists()) {
			return;
		}
		else {
			file.mkdir();
		}
		
		String[] list = null;
		try {
			list = this.getResources().getAssets().list("account");
		} catch (IOException e) {
			// If the asset list cannot be read, the folder stays created but empty.
			Log.e("initAccountIcons", "图标库获取失败，错误信息：" + e.getMessage());
			return;
		}
		
		for (int i=0; i<list.length; i++) {
			try {
				String name = list[i];
				File desFile = new File(StorageConfig.accountIconDir, name);
				if (!desFile.exists()) {
					copyAsset("account/" + name, desFile);
				}
			} catch (IOException e) {
				// A failed copy is logged and skipped, so the remaining icons are still copied.
				Log.e("initAccountIcons", "图标库复制失败，错误信息：" + e.getMessage());
				continue;
			}
		}
	}
	
	/**
	 * Copies one asset file to desFile. Both streams are closed even when a read or write fails.
	 * read returns -1 at end of stream, which ends the loop; each pass writes only the bytes
	 * actually read.
	 */
	private void copyAsset(String assetPath, File desFile) throws IOException {
		InputStream is = this.getAssets().open(assetPath);
		FileOutputStream os = null;
		try {
			os = new FileOutputStream(desFile);
			byte[] buffer = new byte[1024];
			int count = 0;
			while((count = is.read(buffer)) > 0) {
				os.write(buffer, 0, count);
			}
		} finally {
			try {
				is.close();
			} finally {
				if (os != null) {
					os.close();
				}
			}
		}
	}

	/**
	 * Same pattern as initAccountIcons, for the "cost" assets; it relies on baseDir already
	 * existing.
	 */
	private void initCostIcons() {
		File file = new File(StorageConfig.costIconDir);
		if (file.exists()) {
			return;
		}
		else {
			file.mkdir();
		}
		
		String[] list = null;
		try {
			list = this.getResources().getAssets().list("cost");
		} catch (IOException e) {
			Log.e("initCostIcons", "图标库获取失败，错误信息：" + e.getMessage());
			return;
		}
		
		for (int i=0; i<list.length; i++) {
			try {
				String name = list[i];
				File desFile = new File(StorageConfig.costIconDir, name);
				if (!desFile.exists()) {
					copyAsset("cost/" + name, desFile);
				}
			} catch (IOException e) {
				Log.e("initCostIcons", "图标库复制失败，错误信息：" + e.getMessage());
				continue;
			}
		}
	}
	
	/**
	 * Same pattern again for the "income" assets.
	 */
	private void initIncomeIcons() {
		File file = new File(StorageConfig.incomeIconDir);
		if (file.exists()) {
			return;
		}
		else {
			file.mkdir();
		}
		
		String[] list = null;
		try {
			list = this.getResources().getAssets().list("income");
		} catch (IOException e) {
			Log.e("initIncomeIcons", "图标库获取失败，错误信息：" + e.getMessage());
			return;
		}
		
		for (int i=0; i<list.length; i++) {
			try {
				String name = list[i];
				File desFile = new File(StorageConfig.incomeIconDir, name);
				if (!desFile.exists()) {
					copyAsset("income/" + name, desFile);
				}
			} catch (IOException e) {
				Log.e("initIncomeIcons", "图标库复制失败，错误信息：" + e.getMessage());
				continue;
			}
		}
	}
	/**
	 * Same pattern again for the "cost_for" assets.
	 */
	private void initCostForIcons() {
		File file = new File(StorageConfig.costForIconDir);
		if (file.exists()) {
			return;
		}
		else {
			file.mkdir();
		}
		
		String[] list = null;
		try {
			list = this.getResources().getAssets().list("cost_for");
		} catch (IOException e) {
			Log.e("initCostForIcons", "图标库获取失败，错误信息：" + e.getMessage());
			return;
		}
		
		for (int i=0; i<list.length; i++) {
			try {
				String name = list[i];
				File desFile = new File(StorageConfig.costForIconDir, name);
				if (!desFile.exists()) {
					copyAsset("cost_for/" + name, desFile);
				}
			} catch (IOException e) {
				Log.e("initCostForIcons", "图标库复制失败，错误信息：" + e.getMessage());
				continue;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.loading_main2);
		// The cast requires the application object to be a SystemConfig; refreshTitle and initData
		// read from it.
		this.config = (SystemConfig) this.getApplication();
		
		int today = AccountUtil.daysSinceStart(Calendar.getInstance());
		// promoActive is true only when the difference from the constant is strictly between -5
		// and 5, which is four steps either side.
		if(today - 20140131 > -5 && today - 20140131 < 5) {
			this.promoActive = true;
		}
		else {
			this.promoActive = false;
		}
		
		// Theme, then title; refreshTitle depends on both config and promoActive, which are set
		// just above.
		AccountUtil.applyTheme(this, config);
		this.refreshTitle();
		// Without mounted external storage the activity finishes at once and the loading thread
		// never starts.
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// 未发现可用存储空间
			AccountUtil.showToast(this, "未发现可用SD卡，软件将无法启动！\n请检查后，再尝试运行！", 
				Toast.LENGTH_LONG, R.drawable.icon_warning, Gravity.CENTER);
			this.finish();
		}
		else {
			LoadingDelayThread delayThread = new LoadingDelayThread(this);
			delayThread.start();
		}
	}
	@Override
    protected void onPause() {
        super.onPause();
        // 友盟统计
        MobclickAgent.onPause(this); 
    }
    @Override
    protected void onResume() {
        super.onResume();
        // 友盟统计
        MobclickAgent.onResume(this); 
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static button so that it does not keep the popup's views after the activity
        // is destroyed.
        digitButton = null;
    }
}
