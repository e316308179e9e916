/*
 * Handler that, on any message regardless of its code, dismisses the list's progress dialog and
 * then redraws the list.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

class AgencyListRefreshHandler extends Handler {

    final AgencyList list;

    AgencyListRefreshHandler(AgencyList list) {
        this.list = list;
    }

    @Override
    public void handleMessage(Message msg) {
        list.progressDialog.dismiss();
        list.refreshList();
    }
}
