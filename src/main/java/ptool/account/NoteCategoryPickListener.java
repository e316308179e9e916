/*
 * Opens the category picker for the CodeCostForNote screen. The shared list is filled by
 * ListHelper.fillBackupFiles from the expense detail folder only while it is empty, so later
 * clicks reuse it. The picker gets the category button, the icon editor and the pick prompt.
 */
package ptool.account;

import android.view.View;

import ptool.account.data.ListHelper;
import ptool.account.util.PickerHelper;
import ptool.account.util.StorageConfig;

class NoteCategoryPickListener implements
        View.OnClickListener {
    final CodeCostForNote   outer;

    NoteCategoryPickListener(CodeCostForNote outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View arg0) {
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
