/*
 * Location checkbox handler for the note editor: checking the box in mode 0 starts the location
 * client, and any other case stops it and clears the stored position.
 */
package ptool.account;

import android.view.View;
import android.widget.CompoundButton;

import ptool.account.util.SystemConfig;

class TicklerNoteCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    private final TicklerNote ticklerNote;

    TicklerNoteCheckedChangeListener(TicklerNote listener) {
        this.ticklerNote = listener;
    }

    public void onCheckedChanged(CompoundButton cb, boolean flag) {
        this.ticklerNote.pageText.requestFocus();
        // The state is read from locationCheck rather than from the flag argument; in any mode
        // other than 0, even a checked box takes the stop branch.
        if (this.ticklerNote.locationCheck.isChecked() && this.ticklerNote.mode == 0) {
            this.ticklerNote.config = (SystemConfig) this.ticklerNote.getApplication();
            this.ticklerNote.locationClient.start();
            this.ticklerNote.locationCheck.setText("");
        } else {
            this.ticklerNote.config = (SystemConfig) this.ticklerNote.getApplication();
            this.ticklerNote.locationClient.stop();
            this.ticklerNote.locationLayout.setVisibility(View.GONE);
            // Latitude is kept in amount and longitude in limit; both go back to zero, with the
            // note flag reset to N.
            this.ticklerNote.note.setAmount(0.0D);
            this.ticklerNote.note.setLimit(0.0D);
            this.ticklerNote.note.setNote("N");
            this.ticklerNote.note.setLabel("");
            this.ticklerNote.locationCheck.setText(R.string.label_notes_location);
        }
    }

}
