/*
 * Shows the support dialog, filling in the current account name from the application object and
 * wiring three buttons and a close image to listener classes that each get this activity. An
 * AppUpdater, a VersionInfo and a Handler tied to this activity are kept in fields.
 */
package ptool.account;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import ptool.account.support.AppUpdater;
import ptool.account.support.VersionInfo;
import ptool.account.util.SystemConfig;

public class SupportUs extends Activity {
	AppUpdater donationHelper;
    VersionInfo donationSettings;
    /**
     * Built during construction, before onCreate runs, with a reference to this activity.
     */
    Handler uiHandler = new SupportUsUpdateHandler(this);
    SystemConfig appConfig;
    int requestCode;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android throws once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The cast requires the application class to be SystemConfig; otherwise it throws
		// ClassCastException.
		appConfig = (SystemConfig) getApplication();
		donationSettings = new VersionInfo();
		donationHelper = new AppUpdater(this);
	
		setContentView(R.layout.support_us_dialog);
		// SetCurrentAccount
		TextView tvaccount = (TextView) findViewById(R.id.support_us_top_account);
		String currentAccount = ((SystemConfig) getApplication())
				.getCurrentAccount();
		tvaccount.setText(currentAccount);
		{
			Button b = (Button) findViewById(R.id.support_us_order_filter);
			b.setOnClickListener(new DonateClickListener(this));
			Button c = (Button) findViewById(R.id.support_us_help_open);
			c.setOnClickListener(new SupportUsHelpOpenListener(this));
			Button d = (Button) findViewById(R.id.support_us_purchase_button);
			d.setOnClickListener(new SupportUsPurchaseListener(this));
		}
		{
			ImageView i = (ImageView) findViewById(R.id.support_on_close);
			i.setOnClickListener(new SupportUsCloseListener(this));
		}

	}

    @Override
    protected void onPause() {
            super.onPause();
            // Paired with onResume so the analytics library records each visible session of this
            // screen.
            MobclickAgent.onPause(this);
    }
    
    @Override
    protected void onResume() {
            super.onResume();
            MobclickAgent.onResume(this);
    }
}
