/*
 * Deletes every record currently in recordItems through the DAO that matches its type, then shows
 * a toast and calls showLoading to reload the list.
 */
package ptool.account;

import android.content.DialogInterface;
import android.widget.Toast;

import ptool.account.util.AccountUtil;

/**
 * Remove all listed records.
 */
class DeleteAllConfirmListener implements DialogInterface.OnClickListener {
    final AccountRecordList recordList;

    DeleteAllConfirmListener(AccountRecordList recordList) {
        this.recordList = recordList;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Each entry's ListRecordTypeValue picks the DAO: the first literal routes to costDao, the
        // second to incomeDao, and any other value to actionDao; deleteById receives the entry's
        // ListRecordId as a string.
        for (int i = 0; i < recordList.recordItems.size(); i++) {
            if (recordList.recordItems.get(i).get("ListRecordTypeValue")
                    .equals("支出")) {
                recordList.costDao.deleteById(recordList.recordItems.get(i)
                        .get("ListRecordId").toString());
            } else if (recordList.recordItems.get(i)
                    .get("ListRecordTypeValue").equals("收入")) {
                recordList.incomeDao.deleteById(recordList.recordItems.get(i)
                        .get("ListRecordId").toString());
            } else {
                recordList.actionDao.deleteById(recordList.recordItems.get(i)
                        .get("ListRecordId").toString());
            }
        }
        AccountUtil.showToast(recordList,
                recordList.getResources().getString(R.string.lable_record_lock_ok),
                Toast.LENGTH_SHORT, R.drawable.success);
        // showLoading comes after every deletion, so the reload reflects the data with those
        // records gone.
        recordList.showLoading();
    }
}
