package ptool.account;

import ptool.account.util.control.OnItemRemoveListener;

class ItemRemoveListener implements OnItemRemoveListener {
    final CodeCostItemList      outer;

    ItemRemoveListener(CodeCostItemList outer) {
        this.outer = outer;
    }

    @Override
    public void onItemRemove(int i) {
        // Only the adapter shrinks here. indexes and ids keep their entries.
        outer.adapter.remove((String) outer.adapter.getItem(i));
    }
}
