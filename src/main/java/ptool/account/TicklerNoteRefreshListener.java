/*
 * Click handler that moves focus into the page text, then calls the editor's openMap.
 */
package ptool.account;

import android.view.View;

class TicklerNoteRefreshListener implements View.OnClickListener {

    private final TicklerNote ticklerNote;

    TicklerNoteRefreshListener(TicklerNote listener) {
        this.ticklerNote = listener;
    }

    public void onClick(View v) {
        this.ticklerNote.pageText.requestFocus();
        this.ticklerNote.openMap();
    }

}
