/*
 * Delete confirmation handler bound to one note id: it looks the note up, deletes it, reloads the
 * list and shows a short toast saying the delete is done.
 */
package ptool.account;

import android.content.DialogInterface;
import android.widget.Toast;

import ptool.account.model.AccountDetail;
import ptool.account.util.AccountUtil;

class TicklerDeleteConfirmListener implements DialogInterface.OnClickListener {

    private final TicklerList ticklerList;
    /**
     * The id is fixed at construction, and the lookup uses it rather than a list position.
     */
    private final String id;

    TicklerDeleteConfirmListener(TicklerList listener, String ticklerId) {
        this.ticklerList = listener;
        this.id = ticklerId;
    }

    public void onClick(DialogInterface dialog, int which) {
        AccountDetail tickler = this.ticklerList.ticklerQueryExecutor.findById(id);
        this.ticklerList.ticklerQueryExecutor.delete(tickler);
        this.ticklerList.loadTicklers();
        AccountUtil.showToast(ticklerList, this.ticklerList.getResources().getString(R.string.msg_delete_done),
                Toast.LENGTH_SHORT, R.drawable.popup_long);
    }

}
