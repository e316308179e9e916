/*
 * Checked-change listener that starts location updates when the fee box is checked in mode 0;
 * otherwise it stops them and clears the record's location data.
 */
package ptool.account;

import android.widget.CompoundButton;

import ptool.account.util.SystemConfig;

class LocationToggleListener implements CompoundButton.OnCheckedChangeListener {

    final ActionNote note;

    LocationToggleListener(ActionNote note) {
        this.note = note;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        note.indexText.requestFocus();
        // The fee box's own state decides, not isChecked, and mode must be 0; in any other mode,
        // checking the box still takes the stop branch.
        if (note.feeCheckBox.isChecked() && note.mode == 0) {
            // systemConfig is reassigned from the Application in both branches.
            note.systemConfig = (SystemConfig) note.getApplication();
            note.locationClient.start();
            note.feeCheckBox.setText("");
        } else {
            note.systemConfig = (SystemConfig) note.getApplication();
            note.locationClient.stop();
            note.flagRow.setVisibility(8);
            // Resets latitude and longitude to 0.0, the flag to N and the location name to empty,
            // undoing what LocationReceiver set.
            note.actionRecord.setLatitude(0.0d);
            note.actionRecord.setLongitude(0.0d);
            note.actionRecord.setLocationFlag("N");
            note.actionRecord.setLocationName("");
            note.feeCheckBox.setText(R.string.check_fee_title);
        }
    }
}
