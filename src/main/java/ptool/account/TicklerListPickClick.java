/*
 * Opens a list picker of tickler types for the type filter button, titled with that button's hint.
 * As in TicklerListCalcClick, the types are queried into selectedIds only when the list is empty.
 * If there are still none after the query, a tip is shown instead of the picker.
 */
package ptool.account;

import android.view.View;
import android.widget.Toast;

import ptool.account.dao.TicklerDao;
import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

class TicklerListPickClick implements View.OnClickListener {
    final TicklerList owner;

    TicklerListPickClick(TicklerList owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        if (owner.selectedIds.size() == 0) {
            owner.ticklerQueryExecutor = new TicklerDao(owner);
            owner.ticklerQueryExecutor.queryCategories(owner.selectedIds);
        }
        if (owner.selectedIds.size() > 0) {
            PickerHelper.showListPicker(owner, owner.selectedIds, owner.filterTypeButton, owner.filterTypeButton.getHint().toString());

        } else {
            AccountUtil.showTip(owner, owner.getResources().getString(R.string.need_account_before_calculate), Toast.LENGTH_SHORT, R.drawable.ic_dialog_alert_holo_light);
        }
    }
}
