/*
 * Click handler that opens the note editor in insert mode for a new note and expects a result
 * under request code 129.
 */
package ptool.account;

import android.content.Intent;
import android.view.View;

class TicklerListAddListener implements View.OnClickListener {

    private final TicklerList ticklerList;

    TicklerListAddListener(TicklerList listener) {
        this.ticklerList = listener;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.ticklerList, TicklerNote.class);
        intent.setAction(Intent.ACTION_INSERT);
        this.ticklerList.startActivityForResult(intent, 129);
    }

}
