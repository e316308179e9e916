/*
 * Click listener that hands every click, whatever the view, to the note's confirmExit method.
 */
package ptool.account;

import android.view.View;

class ActionNoteRefreshListener implements View.OnClickListener {

    final ActionNote note;

    ActionNoteRefreshListener(ActionNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        note.confirmExit();
    }
}
