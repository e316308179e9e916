/*
 * Renews one record after the user confirms. The record is deleted from the store that matches its
 * type, and each linked account gets a limit recalculated against a due date twenty years ahead,
 * which is then saved. type and recordId are fixed at construction, and the scroll position is
 * kept before anything changes. Transfer-type records touch two accounts, and renewal is refused
 * for them when the note is "是".
 */
package ptool.account;

import android.content.DialogInterface;

import java.util.Calendar;

import ptool.account.model.AccountRecord;
import ptool.account.model.PaymentOrder;
import ptool.account.model.TradeOrder;
import ptool.account.model.TransferRecord;
import ptool.account.util.AccountUtil;

// 确认续约监听者
class ConfirmRenewListener implements DialogInterface.OnClickListener {

    // 记录类型
    private final String type;
    // 账目记录列表
    final CreditRecordList creditList;
    // 记录编号
    private final String recordId;

    /**
     * 构造函数。
     *
     * @param creditList 账目记录列表
     * @param type       记录类型
     * @param recordId   记录编号
     */
    ConfirmRenewListener(CreditRecordList creditList,
                         String type,
                         String recordId) {
        this.creditList = creditList;
        this.type = type;
        this.recordId = recordId;
    }

    @Override
    public void onClick(DialogInterface dialog,
                        int which) {
        // The current top row is stored on creditList before the stores and the list change.
        creditList.firstVisiblePosition = creditList.creditRecordList.getFirstVisiblePosition();
        // type picks the store: "支出" uses the cost store, "收入" the income store, and anything else
        // the action store.
        if (type.equals("支出")) {
            PaymentOrder paymentOrder = creditList.costRecordStore.findById(recordId);
            // The order is fetched before it is deleted, and the local reference still supplies
            // the payer bank that names the account to recompute.
            creditList.costRecordStore.delete(paymentOrder);
            AccountRecord account = creditList.iconLoader.loadAccount(paymentOrder.getPayerBank());
            // The due date is today plus 20 years. It is handed to calculateDue with an empty
            // third argument, and the result becomes the account's new limit.
            Calendar dueDate = Calendar.getInstance();
            dueDate.add(Calendar.YEAR, 20);
            account.setLimit(creditList.iconLoader.calculateDue(account, dueDate, ""));
            creditList.iconLoader.saveAccount(account);
            // The reload and the view refresh come after saveAccount, so both show the updated
            // account.
            creditList.refreshRecords();
            AccountUtil.refreshView(creditList);
            AccountUtil.showMessage(creditList, creditList.getResources().getString(R.string.account_renew_success), 0, R.drawable.msg_info);
        } else if (type.equals("收入")) {
            TradeOrder tradeOrder = creditList.incomeRecordStore.findById(recordId);
            creditList.incomeRecordStore.delete(tradeOrder);
            // These are the same steps as the cost branch, with the account taken from the trade
            // order's venue.
            AccountRecord account = creditList.iconLoader.loadAccount(tradeOrder.getVenue());
            Calendar dueDate = Calendar.getInstance();
            dueDate.add(Calendar.YEAR, 20);
            account.setLimit(creditList.iconLoader.calculateDue(account, dueDate, ""));
            creditList.iconLoader.saveAccount(account);
            creditList.refreshRecords();
            AccountUtil.refreshView(creditList);
            AccountUtil.showMessage(creditList, creditList.getResources().getString(R.string.account_renew_success), 0, R.drawable.msg_info);
        } else {
            TransferRecord transfer = creditList.actionRecordStore.findById(recordId);
            // A note equal to "是" blocks renewal: only a warning shows, and nothing is deleted or
            // saved.
            if (transfer.getNote().equals("是")) {
                AccountUtil.showMessage(creditList, creditList.getResources().getString(R.string.msg_renew), 0, R.drawable.msg_warn);
            } else {
                creditList.actionRecordStore.delete(transfer);
                // The channel and sequence fields each name an account. Both accounts get a limit
                // computed from the same dueDate and are saved separately.
                AccountRecord account = creditList.iconLoader.loadAccount(transfer.getChannel());
                Calendar dueDate = Calendar.getInstance();
                dueDate.add(Calendar.YEAR, 20);
                account.setLimit(creditList.iconLoader.calculateDue(account, dueDate, ""));
                creditList.iconLoader.saveAccount(account);
                AccountRecord account2 = creditList.iconLoader.loadAccount(transfer.getSequence());
                account2.setLimit(creditList.iconLoader.calculateDue(account2, dueDate, ""));
                creditList.iconLoader.saveAccount(account2);
                creditList.refreshRecords();
                AccountUtil.refreshView(creditList);
                AccountUtil.showMessage(creditList, creditList.getResources().getString(R.string.account_renew_success), 0, R.drawable.msg_info);
            }
        }
    }
}
