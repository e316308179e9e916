/*
 * Click handler that moves focus into the page text and calls the editor's showNext.
 */
package ptool.account;

import android.view.View;

class TicklerNoteSecondClickListener implements View.OnClickListener {

    private final TicklerNote ticklerNote;

    TicklerNoteSecondClickListener(TicklerNote listener) {
        this.ticklerNote = listener;
    }

    public void onClick(View v) {
        ticklerNote.pageText.requestFocus();
        ticklerNote.showNext();
    }

}
