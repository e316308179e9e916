/*
 * Click listener that saves the note and closes it only when save returns true; otherwise the
 * screen stays open.
 */
package ptool.account;

import android.view.View;

class AgencyNoteCloseListener implements View.OnClickListener {

    final AgencyNote note;

    AgencyNoteCloseListener(AgencyNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        if (note.save()) {
            note.finish();
        }
    }
}
