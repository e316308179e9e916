package ptool.account;

import ptool.account.util.control.OnItemRemoveListener;

class ItemRemoveListener implements OnItemRemoveListener {
    final CodeCostItemList      outer;

    ItemRemoveListener(CodeCostItemList outer) {
        this.outer = outer;
    }

    @Override
    public void onItemRemove(int i) {
        // Removes row i from titles, indexes and ids together, so equal titles stay paired.
        outer.titles.remove(i);
        outer.indexes.remove(i);
        outer.ids.remove(i);
        outer.adapter.notifyDataSetChanged();
    }
}
