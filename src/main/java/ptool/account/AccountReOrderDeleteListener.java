package ptool.account;

import ptool.account.util.control.OnItemRemoveListener;

/**
 * Removes the name at the index from the adapter.
 */
class AccountReOrderDeleteListener implements OnItemRemoveListener {

    private final AccountReOrder accountReOrder;

    AccountReOrderDeleteListener(AccountReOrder listener) {
        this.accountReOrder = listener;
    }

    @Override
    public void onItemRemove(int index) {
        // Removes the row at index from both lists, so equal names stay paired with their entries.
        this.accountReOrder.accountNames.remove(index);
        this.accountReOrder.orderIndexes.remove(index);
        this.accountReOrder.adapter.notifyDataSetChanged();
    }

}
