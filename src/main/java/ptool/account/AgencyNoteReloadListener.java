/*
 * Click listener that routes any click to the note's confirmExit method.
 */
package ptool.account;

import android.view.View;

class AgencyNoteReloadListener implements View.OnClickListener {

    final AgencyNote note;

    AgencyNoteReloadListener(AgencyNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        note.confirmExit();
    }
}
