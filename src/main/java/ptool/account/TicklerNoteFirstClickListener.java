/*
 * Click handler that moves focus into the page text and calls the editor's showPrevious.
 */
package ptool.account;

import android.view.View;

class TicklerNoteFirstClickListener implements View.OnClickListener {

    private final TicklerNote ticklerNote;

    TicklerNoteFirstClickListener(TicklerNote listener) {
        this.ticklerNote = listener;
    }

    public void onClick(View v) {
        ticklerNote.pageText.requestFocus();
        ticklerNote.showPrevious();
    }

}
