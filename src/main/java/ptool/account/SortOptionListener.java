/*
 * Handles a pick from the sort dialog built by SortOptionsClick, reaching the record list through
 * that parent click. Each case stores a sort key in config, calls showLoading to reload, and shows
 * the same success toast; the index-to-key mapping matches SortChoiceListener.
 */
package ptool.account;

import android.content.DialogInterface;
import android.widget.Toast;

import ptool.account.util.AccountUtil;

/**
 * Sort option selection leads to reloading with new order.
 */
class SortOptionListener implements DialogInterface.OnClickListener {
    /**
     * Parent click whose recordList field gives access to config and showLoading.
     */
    final SortOptionsClick parentClick;

    SortOptionListener(SortOptionsClick parentClick) {
        this.parentClick = parentClick;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the tapped item's index in SortOptionsClick's array; for example, tapping its
        // third item, count descending, gives 2 and stores CountDesc.
        switch (which) {
            case 0:
                // The key must be stored before showLoading so the reload reads the new order.
                parentClick.recordList.config.setSortOrder("DateDesc");
                parentClick.recordList.showLoading();
                AccountUtil
                        .showToast(
                                parentClick.recordList,
                                parentClick.recordList.getResources().getString(
                                        R.string.lable_search_sort_ok),
                                Toast.LENGTH_SHORT, R.drawable.success);
                // Each break keeps the case from running into the next case's sort key and toast.
                break;
            case 1:
                parentClick.recordList.config.setSortOrder("DateAsc");
                parentClick.recordList.showLoading();
                AccountUtil
                        .showToast(
                                parentClick.recordList,
                                parentClick.recordList.getResources().getString(
                                        R.string.lable_search_sort_ok),
                                Toast.LENGTH_SHORT, R.drawable.success);
                break;
            case 2:
                parentClick.recordList.config.setSortOrder("CountDesc");
                parentClick.recordList.showLoading();
                AccountUtil
                        .showToast(
                                parentClick.recordList,
                                parentClick.recordList.getResources().getString(
                                        R.string.lable_search_sort_ok),
                                Toast.LENGTH_SHORT, R.drawable.success);
                break;
            case 3:
                parentClick.recordList.config.setSortOrder("CountAsc");
                parentClick.recordList.showLoading();
                AccountUtil
                        .showToast(
                                parentClick.recordList,
                                parentClick.recordList.getResources().getString(
                                        R.string.lable_search_sort_ok),
                                Toast.LENGTH_SHORT, R.drawable.success);
                break;
            // Indexes outside 0 to 3 land here and change nothing.
            default:
                break;
        }
    }
}
