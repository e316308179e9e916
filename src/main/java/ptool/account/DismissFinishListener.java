/*
 * Dialog button handler that dismisses the dialog and then calls finish on the AccountNote it was
 * built with.
 */
package ptool.account;

import android.content.DialogInterface;

class DismissFinishListener implements android.content.DialogInterface.OnClickListener {
  final AccountNote note;
  DismissFinishListener(AccountNote p) {
    this.note = p;
  }
  
  @Override
  public void onClick(android.content.DialogInterface dialog, int which) {
    dialog.dismiss();
    note.finish();
  }
}
