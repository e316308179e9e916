/*
 * Handles the two buttons of the pattern-setting screen: the next button saves the pattern held in
 * firstPassword, and the back button clears the drawn pattern.
 */
package ptool.account;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import ptool.account.util.AccountUtil;

class LocusSetButtonListener implements View.OnClickListener{
	
	final LocusPasswordSet set;
	
	LocusSetButtonListener(LocusPasswordSet set){
		this.set = set;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.locusSetNext:
			// Saves the last pattern drawn, then closes the screen; a failed save keeps it open.
			if (TextUtils.isEmpty(set.firstPassword)) {
				// The next button does nothing while firstPassword is empty, for example before
				// any pattern is drawn or after LocusSetListener clears it once the old pattern is
				// verified.
				break;
			}
			if (!set.passwordView.save(set.firstPassword)) {
				AccountUtil.showTip(set, set.getResources().getString(R.string.fail_save), Toast.LENGTH_SHORT, R.drawable.error);
				break;
			}
			AccountUtil.showTip(set, set.getResources().getString(R.string.config_pass_ok_locus), Toast.LENGTH_SHORT, R.drawable.success);
			set.finish();
			break;
		case R.id.locusSetBack:
			set.passwordView.reset();
			break;
		}
	}
}
