/*
 * Prepares a filtered tickler run. It makes sure the type list is loaded, clears the title and
 * content filters, sets the date range, marks no refresh as pending and opens the type picker. If
 * no types exist, it shows a tip instead.
 */
package ptool.account;

import android.view.View;
import android.widget.Toast;

import java.util.Calendar;

import ptool.account.dao.TicklerDao;
import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

class TicklerListCalcClick implements View.OnClickListener {
    final TicklerList owner;

    TicklerListCalcClick(TicklerList owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        // Types are queried only when the list is empty; the query fills selectedIds in place, and
        // the new TicklerDao is kept on the owner.
        if (owner.selectedIds.size() == 0) {
            owner.ticklerQueryExecutor = new TicklerDao(owner);
            owner.ticklerQueryExecutor.queryCategories(owner.selectedIds);
        }
        if (owner.selectedIds.size() > 0) {
            owner.filterTitleButton.setText("");
            owner.filterContentButton.setText("");

            owner.startDate = Calendar.getInstance();
            owner.endDate = Calendar.getInstance();

            // default range: the last month
            owner.startDate.add(Calendar.MONTH, -1);
            owner.dateFromButton.setText("");
            owner.dateToButton.setText("");
            // TicklerListSearchWatcher loads only while this flag is false, so clearing it lets
            // that load happen again.
            owner.pendingRefresh = false;
            PickerHelper.showPicker(owner, owner.selectedIds, owner.filterTypeButton, R.string.lable_tickler_type);

        } else {
            AccountUtil.showTip(owner, owner.getResources().getString(R.string.need_account_before_calculate), Toast.LENGTH_SHORT, R.drawable.ic_dialog_alert_holo_light);
        }
    }
}
