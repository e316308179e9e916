/*
 * Deletes one cost, income or transfer record after the user confirms, then recomputes the stored
 * limit of each account the record referenced. The action string chooses the DAO: the first
 * literal means cost, the second income, and anything else a transfer. After the deletion, each
 * affected account's limit is set from iconLoader.computeBalance and written back before
 * showLoading reloads the list and the change is announced and toasted.
 */
package ptool.account;

import android.content.DialogInterface;
import android.widget.Toast;

import java.util.Calendar;

import ptool.account.model.AccountRecord;
import ptool.account.model.PaymentOrder;
import ptool.account.model.TradeOrder;
import ptool.account.model.TransferRecord;
import ptool.account.util.AccountUtil;

/**
 * Confirms record deletion and updates the affected accounts.
 */
class RecordDeleteConfirmListener implements DialogInterface.OnClickListener {
    final AccountRecordList recordList;
    /**
     * Type value compared against the two literals in onClick; any value other than those two is
     * handled as a transfer.
     */
    private final String action;
    private final String recordId;

    RecordDeleteConfirmListener(AccountRecordList recordList, String action,
                                String recordId) {
        this.recordList = recordList;
        this.action = action;
        this.recordId = recordId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (action.equals("支出")) {
            PaymentOrder cost2 = recordList.costDao
                    .findById(recordId);
            // The entity is fetched before it is deleted because its payer bank id, read
            // afterwards, names the account to recompute.
            recordList.costDao.delete(cost2);
            AccountRecord accountRecord = recordList.iconLoader
                    .findById(cost2.getPayerBank());
            Calendar dateTime = Calendar.getInstance();
            // dateTime is now plus 20 years and is the date argument given to computeBalance for
            // every account updated in this method.
            dateTime.add(Calendar.YEAR, 20);
            accountRecord.setLimit(recordList.iconLoader.computeBalance(
                    accountRecord, dateTime, ""));
            recordList.iconLoader.update(accountRecord);
            // showLoading runs only after the account update has been written, so the reload sees
            // it.
            recordList.showLoading();
            AccountUtil.notifyRecordsChanged(recordList);
            AccountUtil.showToast(recordList, recordList
                            .getResources().getString(R.string.message_delete_success),
                    Toast.LENGTH_SHORT, R.drawable.success);
        } else if (action.equals("收入")) {
            TradeOrder income2 = recordList.incomeDao
                    .findById(recordId);
            recordList.incomeDao.delete(income2);
            AccountRecord accountRecord = recordList.iconLoader
                    .findById(income2.getVenue());
            Calendar dateTime = Calendar.getInstance();
            dateTime.add(Calendar.YEAR, 20);
            accountRecord.setLimit(recordList.iconLoader.computeBalance(
                    accountRecord, dateTime, ""));
            recordList.iconLoader.update(accountRecord);
            recordList.showLoading();
            AccountUtil.notifyRecordsChanged(recordList);
            AccountUtil.showToast(recordList,
                    recordList.getResources().getString(R.string.message_delete_success),
                    Toast.LENGTH_SHORT, R.drawable.success);
        } else {
            // A transfer touches two accounts, the one from getChannel and the one from
            // getSequence, so both are recomputed with the same dateTime and updated.
            TransferRecord action2 = recordList.actionDao
                    .findById(recordId);
            recordList.actionDao.delete(action2);
            AccountRecord accountRecord = recordList.iconLoader
                    .findById(action2.getChannel());
            Calendar dateTime = Calendar.getInstance();
            dateTime.add(Calendar.YEAR, 20);
            accountRecord.setLimit(recordList.iconLoader.computeBalance(
                    accountRecord, dateTime, ""));
            recordList.iconLoader.update(accountRecord);
            AccountRecord accountRecord2 = recordList.iconLoader
                    .findById(action2.getSequence());
            accountRecord2.setLimit(recordList.iconLoader.computeBalance(
                    accountRecord2, dateTime, ""));
            recordList.iconLoader.update(accountRecord2);
            recordList.showLoading();
            AccountUtil.notifyRecordsChanged(recordList);
            AccountUtil.showToast(recordList,
                    recordList.getResources().getString(R.string.message_delete_success),
                    Toast.LENGTH_SHORT, R.drawable.success);
        }
    }
}
