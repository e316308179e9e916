/*
 * Handler that turns message codes into agency list actions: what 1 adds an agency, and 2 to 6
 * edit, confirm delete, open records, open the cost note or open statistics for the item at
 * position arg1.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

class AgencyListHandler extends Handler {

    final AgencyList list;

    AgencyListHandler(AgencyList list) {
        this.list = list;
    }

    @Override
    public void handleMessage(Message msg) {
        // Codes outside 1 to 6 match no case and are ignored; only code 1 leaves arg1 unused.
        switch (msg.what) {
            case 1 :
                list.addAgency();
                break;
            case 2 :
                list.editAgencyAt(msg.arg1);
                break;
            case 3 :
                list.confirmDeleteAt(msg.arg1);
                break;
            case 4 :
                list.openRecordsAt(msg.arg1);
                break;
            case 5 :
                list.openCostNoteAt(msg.arg1);
                break;
            case 6 :
                list.openStatAt(msg.arg1);
                break;
        }
    }
}
