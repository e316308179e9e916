/*
 * Dialog button for AccountCheck whose only effect is to dismiss the dialog it was pressed in.
 */
package ptool.account;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class DismissDialogListener5 implements OnClickListener {
    final AccountCheck activity;

    DismissDialogListener5(AccountCheck activity2) {
        this.activity = activity2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
