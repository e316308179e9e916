package ptool.account;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import ptool.account.util.SystemConfig;
import ptool.account.util.locus.LocusPassWordView;

/**
 * 图形密码登录：只设图形锁屏且已设定图形密码时由 Loading 打开，图形正确后进入主界面。
 */
public class LocusLogin extends Activity {

	LocusPassWordView locus;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.locus_login);
		TextView titleView = (TextView) findViewById(R.id.locusLoginTitle);
		titleView.setText(getResources().getString(R.string.mainTitleCurrent)
				+ ((SystemConfig) getApplication()).getCurrentAccount());
		locus = (LocusPassWordView) findViewById(R.id.locusLoginView);
		locus.setOnCompleteListener(new LocusLoginListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
