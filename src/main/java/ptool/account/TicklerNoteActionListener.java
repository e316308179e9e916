/*
 * Click handler that calls the note editor's confirmExit on every click.
 */
package ptool.account;

import android.view.View;

class TicklerNoteActionListener implements View.OnClickListener {

    private final TicklerNote ticklerNote;

    TicklerNoteActionListener(TicklerNote listener) {
        this.ticklerNote = listener;
    }

    public void onClick(View v) {
        this.ticklerNote.confirmExit();
    }

}
