/*
 * Dialog button listener whose click body is empty; the list reference it holds goes unused.
 */
package ptool.account;

import android.content.DialogInterface;

class EmptyDialogListener2 implements DialogInterface.OnClickListener {

    final AgencyList list;

    EmptyDialogListener2(AgencyList list) {
        this.list = list;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
