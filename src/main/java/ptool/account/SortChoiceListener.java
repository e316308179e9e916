/*
 * Stores the sort key for the chosen index in the record list's config, then reloads and shows a
 * success toast.
 */
package ptool.account;

import android.content.DialogInterface;
import android.widget.Toast;

import ptool.account.util.AccountUtil;

/**
 * Sort option selection and then reload with updated order.
 */
class SortChoiceListener implements DialogInterface.OnClickListener {
    /**
     * The list whose config and loading the choice acts on; unlike SortOptionListener, it is given
     * the list directly rather than a parent click.
     */
    final AccountRecordList recordList;

    SortChoiceListener(AccountRecordList recordList) {
        this.recordList = recordList;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Index to key: 0 DateDesc, 1 DateAsc, 2 CountDesc, 3 CountAsc, the same order as
        // SortOptionsClick's items; any other index changes nothing and shows no toast.
        if (which == 0) {
            recordList.config.setSortOrder("DateDesc");
            // setSortOrder comes before showLoading so the reload uses the new key.
            recordList.showLoading();
            AccountUtil.showToast(recordList,
                    recordList.getResources()
                            .getString(R.string.lable_search_sort_ok),
                    Toast.LENGTH_SHORT, R.drawable.success);
        } else if (which == 1) {
            recordList.config.setSortOrder("DateAsc");
            recordList.showLoading();
            AccountUtil.showToast(recordList,
                    recordList.getResources()
                            .getString(R.string.lable_search_sort_ok),
                    Toast.LENGTH_SHORT, R.drawable.success);
        } else if (which == 2) {
            recordList.config.setSortOrder("CountDesc");
            recordList.showLoading();
            AccountUtil.showToast(recordList,
                    recordList.getResources()
                            .getString(R.string.lable_search_sort_ok),
                    Toast.LENGTH_SHORT, R.drawable.success);
        } else if (which == 3) {
            recordList.config.setSortOrder("CountAsc");
            recordList.showLoading();
            AccountUtil.showToast(recordList,
                    recordList.getResources()
                            .getString(R.string.lable_search_sort_ok),
                    Toast.LENGTH_SHORT, R.drawable.success);
        }
    }
}
