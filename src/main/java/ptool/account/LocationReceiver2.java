/*
 * Receives location fixes from the Baidu location SDK for an IncomeNote screen. A non-null fix is
 * written to the note's income record, which is then marked with order state "Y" and has the
 * shared layout shown. A null fix hides that layout.
 */
package ptool.account;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import ptool.account.util.AccountUtil;

public class LocationReceiver2 implements BDLocationListener{
	final IncomeNote note;
	
	public LocationReceiver2(IncomeNote note) {
		this.note = note;
	}

	public void onReceiveLocation(BDLocation location) {
		Log.i("Loaction", "location start2");
		if (location != null){
			// A fix is applied only while the note's longitude is still 0; otherwise it is ignored
			// and the layout is left as it is.
			if (note.longitude == 0){
				// Longitude is stored through setCommission and latitude through setQuantity.
				note.income.setCommission(location.getLongitude());
				note.income.setQuantity(location.getLatitude());
	    	    
	    	    note.income.setOrderState("Y");
	    	    note.sharedLayout.setVisibility(View.VISIBLE);
	    	    // The success tip appears at most once, because the config's prompt flag is
	    	    // cleared before the tip is shown.
	    	    if (note.config.isLocationPrompt()){
	    	    	note.config.setLocationPrompt(false);
	    	    	AccountUtil.showTip(note, note.getResources().getString(R.string.map_locate_ok), Toast.LENGTH_LONG, R.drawable.iconmarka, Gravity.CENTER);
	    	    }
			}
		}else{
			note.sharedLayout.setVisibility(View.GONE);
			Log.i("Loaction", "no location");
		}
	}

	@Override
	public void onReceivePoi(BDLocation location) {
	}

}
