/*
 * Click listener that forwards each click on its view to the note's saveAsTemplate method.
 */
package ptool.account;

import android.view.View;

class ActionNoteSubmitClick implements View.OnClickListener {

    final ActionNote note;

    ActionNoteSubmitClick(ActionNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        note.saveAsTemplate();
    }
}
