package ptool.account;

import ptool.account.util.control.OnItemMoveListener;

class ItemMoveListener implements OnItemMoveListener {
    final CodeCostItemList  outer;

    ItemMoveListener(CodeCostItemList outer) {
        this.outer = outer;
    }

    /**
     * Moves entry i to j in adapter, indexes and ids together, so the three stay aligned by
     * position.
     */
    @Override
    public void onItemMove(int i, int j) {
        String tmpItem = (String) outer.adapter.getItem(i);
        outer.adapter.remove(tmpItem);
        outer.adapter.insert(tmpItem, j);

        Integer tmp = (Integer) outer.indexes.get(i);
        // An Integer argument selects remove(Object), which removes by value, not by index.
        outer.indexes.remove(tmp);
        outer.indexes.add(j, tmp);

        String id = (String) outer.ids.get(i);
        outer.ids.remove(id);
        outer.ids.add(j, id);
    }
}
