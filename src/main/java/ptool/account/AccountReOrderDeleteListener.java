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
        String name = (String) this.accountReOrder.adapter.getItem(index);
        // Removes the first equal string, which may not be the row at index.
        this.accountReOrder.adapter.remove(name);
    }

}
