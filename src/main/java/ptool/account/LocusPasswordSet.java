package ptool.account;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import ptool.account.util.AccountUtil;
import ptool.account.util.locus.LocusPassWordView;

/**
 * Sets or resets the pattern password. firstSetup stays true while a pattern exists, so the old
 * pattern is verified before a new one can be drawn.
 */
public class LocusPasswordSet extends Activity {

	boolean firstSetup = true;
	private Button backButton;
	private Button nextButton;
	LocusPassWordView passwordView;
	TextView hintText;
	LinearLayout resetLayout;
	String firstPassword;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, otherwise the platform throws.
		this.requestWindowFeature(1);
		this.setContentView(R.layout.setting_locus_password_set);
		this.backButton = (Button) this.findViewById(R.id.locusSetBack);
		this.nextButton = (Button) this.findViewById(R.id.locusSetNext);
		this.hintText = (TextView) this.findViewById(R.id.locusSetHint);
		
		this.resetLayout = (LinearLayout) this.findViewById(R.id.locusSetResetLayout);
		// The reset area is hidden by default and is shown at once only when no pattern exists yet.
		resetLayout.setVisibility(View.GONE);
		this.passwordView = (LocusPassWordView) this.findViewById(R.id.locusSetView);
		this.passwordView.setOnCompleteListener(new LocusSetListener(this));
		// One listener handles both the back and next buttons, so it has to distinguish them by
		// the clicked view.
		LocusSetButtonListener listener = new LocusSetButtonListener(this);
		this.nextButton.setOnClickListener(listener);
		this.backButton.setOnClickListener(listener);
		// no pattern yet, so there is nothing to verify
		if (!passwordView.isPasswordSet()) {
			this.firstSetup = false;
			this.resetLayout.setVisibility(View.VISIBLE);
			AccountUtil.showToast(this, this.getResources().getString(R.string.popupToastSetLocusReset), Toast.LENGTH_SHORT, R.drawable.warning);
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
    protected void onStart() {
    	super.onStart();
    }  
    @Override
    protected void onStop() {
    	super.onStop();
    }
}
