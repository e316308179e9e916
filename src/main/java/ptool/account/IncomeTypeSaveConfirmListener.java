/*
 * Confirm button of the income type save prompt: saves the changes and, only if saving reports
 * success, closes the dialog and finishes the screen.
 */
package ptool.account;

import android.content.DialogInterface;

class IncomeTypeSaveConfirmListener implements
        DialogInterface.OnClickListener {

    final CodeIncomeTypeList              outer;

    IncomeTypeSaveConfirmListener(CodeIncomeTypeList outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (outer.saveChanges()) {
            dialog.dismiss();
            outer.finish();
        }
    }
}
