/*
 * Location callback for the note editor that copies a reported position into the note, with
 * longitude in limit, latitude in amount and Y as the note flag, and then shows the location row.
 * While map info is enabled, it turns that flag off and shows a centred long toast.
 */
package ptool.account;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import ptool.account.util.AccountUtil;

public class TicklerNoteLocationListener implements BDLocationListener {

    private final TicklerNote ticklerNote;

    public TicklerNoteLocationListener(TicklerNote caller) {
        this.ticklerNote = caller;
    }

    public void onReceiveLocation(BDLocation location) {

        if (location != null) {
            // The callback acts only while the editor's longitude field is still 0.0, and it never
            // sets that field itself.
            if (this.ticklerNote.longitude == 0.0D) {
                this.ticklerNote.note.setLimit(location.getLongitude());
                this.ticklerNote.note.setAmount(location.getLatitude());
                this.ticklerNote.note.setNote("Y");
                this.ticklerNote.locationLayout.setVisibility(View.VISIBLE);
                if (this.ticklerNote.config.isShowMapInfo()) {
                    this.ticklerNote.config.setShowMapInfo(false);
                    AccountUtil.showToast(this.ticklerNote, this.ticklerNote.getResources().getString(R.string.msg_map_reopen),
                            Toast.LENGTH_LONG, R.drawable.popup, Gravity.CENTER);
                }
            }
        } else {
            // A null location hides the location row and writes an info log line.
            this.ticklerNote.locationLayout.setVisibility(View.GONE);
            Log.i("Loaction", "no location");
        }

    }

    public void onReceivePoi(BDLocation poiLocation) {/*no action*/}

}
