/*
 * Drag handler that moves a row from one position to another, applying the same move to the names
 * list and to the index list.
 */
package ptool.account;

import ptool.account.util.control.OnItemMoveListener;

class AccountReOrderMoveListener implements OnItemMoveListener {

    private final AccountReOrder accountReOrder;

    AccountReOrderMoveListener(AccountReOrder listener) {
        this.accountReOrder = listener;
    }

    @Override
    public void onItemMove(int from, int to) {
        String item = (String) this.accountReOrder.adapter.getItem(from);
        this.accountReOrder.accountNames.remove(from);
        this.accountReOrder.adapter.insert(item, to);
        Integer itemNumber = (Integer) this.accountReOrder.orderIndexes.get(from);
        // This is remove(Object), not remove(int): it drops the first entry equal to the moved
        // value before reinserting that value at position to.
        this.accountReOrder.orderIndexes.remove(itemNumber);
        this.accountReOrder.orderIndexes.add(to, itemNumber);
    }

}
