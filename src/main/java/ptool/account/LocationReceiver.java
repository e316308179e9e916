/*
 * Location callback for the note. On a fix, it stores longitude and latitude on the action record,
 * sets the record's location flag to Y and shows the flag row; a null location hides the row
 * instead. While the map-info setting is on, the first stored fix turns that setting off and shows
 * a long help toast.
 */
package ptool.account;

import android.content.res.Resources;
import android.util.Log;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import ptool.account.util.AccountUtil;

public class LocationReceiver implements BDLocationListener {

    final ActionNote actionNote;

    public LocationReceiver(ActionNote note) {
        this.actionNote = note;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        Log.i("Loaction", "location start2");
        if (location != null) {
            // Coordinates are written only while the note's own longitude field is 0.0, not the
            // record's.
            if (actionNote.longitude == 0.0d) {
                actionNote.actionRecord.setLongitude(location.getLongitude());
                actionNote.actionRecord.setLatitude(location.getLatitude());
                actionNote.actionRecord.setLocationFlag("Y");
                actionNote.flagRow.setVisibility(View.VISIBLE);
                if (actionNote.systemConfig.isShowMapInfo()) {
                    actionNote.systemConfig.setShowMapInfo(false);
                    Resources resource = actionNote.getResources();
                    AccountUtil.showToast(actionNote,
                            resource.getString(R.string.location_help_info), 1,
                            R.drawable.help, 17);
                }
            }
        } else {
            actionNote.flagRow.setVisibility(View.GONE);
            Log.i("Loaction", "no location");
        }
    }

    /**
     * POI results are not used; the method body is empty.
     */
    @Override
    public void onReceivePoi(BDLocation arg0) {

    }
}
