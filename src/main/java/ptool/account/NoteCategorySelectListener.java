/*
 * Opens the category picker on the CodeCostForNote screen. Only when the shared list is empty is
 * it loaded from the expense detail folder, so a second click skips the load. The picker is passed
 * the category button, the icon editor and a prompt string.
 */
package ptool.account;

import android.view.View;

import ptool.account.data.ListHelper;
import ptool.account.util.PickerHelper;
import ptool.account.util.StorageConfig;

class NoteCategorySelectListener implements
        View.OnClickListener {
    final CodeCostForNote       outer;

    NoteCategorySelectListener(CodeCostForNote outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        if (outer.list.size() == 0) {
            ListHelper.fillBackupFiles(outer.list, outer,
                    StorageConfig.FOLDER_EXPENSE_DETAIL);
        }

        PickerHelper.showPicker(outer,
                outer.list, outer.categoryButton,
                outer.iconEditor,
                outer.getResources().getString(R.string.p_c_account_msg_pick_category),
                StorageConfig.FOLDER_EXPENSE_DETAIL);
    }
}
