/*
 * Screen for cloud backup. It shows the size of the local database file and fills the mail,
 * password and last-upload views from CloudConfig. onCreate builds the config, looks up the views,
 * attaches the listener classes, each of which gets this activity, and then loads the stored
 * values into the views. Those listeners can reach the package-private fields and call
 * validateInput, which checks that both the mail and the password are filled in.
 */
package ptool.account;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.io.File;

import ptool.account.data.StoragePaths;
import ptool.account.dao.CloudConfig;
import ptool.account.util.AccountUtil;

/**
 * 云备份
 */
public class Cloud extends Activity {
	/**
	 * Created in onCreate before any getValue call fills the views.
	 */
	CloudConfig cloudConfig;
	Button mailButton;
	/**
	 * Declared as a Button although it is found by the EditTextToken id; it holds the stored
	 * password in upper case.
	 */
	Button passwordField;
	Button passwordButton;
	TextView lastUploadView;
	private LinearLayout restoreLayout = null;
	private LinearLayout backupLayout = null;

	final void showDbSize() {
		File dbfile = new File(StoragePaths.accountDir + "an_sysdb.db");
		// 转成KB
		long c = dbfile.length() / 1024;
		TextView dbSize = (TextView) findViewById(R.id.TextViewdbSize);
		dbSize.setText(c + "KB");
	}

	/**
	 * Checks the mail first and then the password, shakes only the first empty field and shows one
	 * warning. It returns true only when both hold text, and text made only of spaces counts as
	 * filled.
	 */
	final boolean validateInput() {
		boolean c = false;
		if (mailButton.getText().toString().equals("")) {
			Animation shake = AnimationUtils.loadAnimation(this,
					R.anim.ret_shake);
			mailButton.startAnimation(shake);
			AccountUtil.showToast(this,
					(getResources().getString(R.string.msg_require_mail)),
					Toast.LENGTH_SHORT, R.drawable.warning);
		} else if (passwordField.getText().toString().equals("")) {
			Animation shake = AnimationUtils.loadAnimation(this,
					R.anim.ret_shake);
			passwordField.startAnimation(shake);
			AccountUtil.showToast(this,
					(getResources().getString(R.string.msg_require_token)),
					Toast.LENGTH_SHORT, R.drawable.warning);
		} else {
			c = true;
		}
		return c;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		cloudConfig = new CloudConfig(this);
		this.setContentView(R.layout.cloud);

		TextView view;
		view = (TextView) findViewById(R.id.TextViewDetailTotal);
		view.setText(R.string.cloud);
		view = (TextView) findViewById(R.id.TextViewdbfile);
		// A fixed display path, not built from StoragePaths like showDbSize.
		view.setText("SD/PToolAccount/an_sysdb.db");

		showDbSize();
		mailButton = (Button) findViewById(R.id.ButtonMailAdress);
		passwordButton = (Button) findViewById(R.id.ButtonBackUpToCloud);
		passwordField = (Button) findViewById(R.id.EditTextToken);
		mailButton.setOnClickListener(new CloudBackupClickListener(this));
		mailButton.addTextChangedListener(new CloudMailWatcher(this));
		passwordButton.setOnClickListener(new CloudRestoreClickListener(this));
		passwordField.addTextChangedListener(new CloudPasswordWatcher(this));

		mailButton.setText(cloudConfig.getValue("cloud_mail"));
		// The stored password is upper-cased before it is shown; when it is empty the
		// passwordButton label is cleared too.
		String thePassword = cloudConfig.getValue("cloud_password").toUpperCase();
		passwordField.setText(thePassword);
		if(thePassword.equals("")){
			passwordButton.setText("");
		}
	
		lastUploadView = (TextView) findViewById(R.id.TextViewTelephoneAdres);
		String lastUpload = cloudConfig.getValue("last_upload_time");
		// An empty stored time shows the "no recent backup" text instead.
		if (lastUpload.equals("")) {
			lastUploadView.setText(R.string.msg_recent_cloud_backup_none);
		} else
			lastUploadView.setText((lastUpload));

		restoreLayout = (LinearLayout) findViewById(R.id.LinearLayoutBackUp);
		restoreLayout.setOnClickListener(new CloudUploadClickListener(this));
		backupLayout = (LinearLayout) findViewById(R.id.LinearLayoutRecovery);
		backupLayout.setOnClickListener(new CloudSyncClickListener(this));
		((Button) findViewById(R.id.ButtonBack)).setOnClickListener(new CloudFinishClickListener(this));
		((ImageButton) findViewById(R.id.ImageViewRefresh))
				.setVisibility(View.GONE);
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
