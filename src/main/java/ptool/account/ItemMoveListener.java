package ptool.account;

import java.util.ArrayList;
import java.util.List;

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
        // Removing by value drops the first equal title, so take off the rows up to i from the
        // front, where the first match is always row 0, and put the rows before i back.
        List<String> head = new ArrayList<>();
        for (int k = 0; k < i; k++) {
            head.add((String) outer.adapter.getItem(k));
        }
        for (int k = 0; k <= i; k++) {
            outer.adapter.remove(outer.adapter.getItem(0));
        }
        for (int k = 0; k < i; k++) {
            outer.adapter.insert(head.get(k), k);
        }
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
