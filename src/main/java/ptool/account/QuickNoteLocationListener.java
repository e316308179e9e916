/*
 * Receives location fixes from the Baidu location SDK, stores the coordinates on the quick-note
 * screen and sets locationText to "Y" so that a later save records that a fix arrived. Null fixes
 * are ignored, and POI callbacks do nothing.
 */
package ptool.account;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public class QuickNoteLocationListener implements BDLocationListener
{
	final QuickNote quickNote;

	public QuickNoteLocationListener(QuickNote paramQuickNote)
	{
		quickNote = paramQuickNote;
	}

	@Override
	public void onReceiveLocation(BDLocation paramAnonymousBDLocation) {
		Log.i("Loaction", "location start2");
		if (paramAnonymousBDLocation == null) {
			return;
		}
		quickNote.latitude = paramAnonymousBDLocation.getLongitude();
		quickNote.longitude = paramAnonymousBDLocation.getLatitude();
		quickNote.locationText = "Y";
	}

	@Override
	public void onReceivePoi(BDLocation arg0) {}
}
