/*
 * A plain tap on a cost item row opens that row for editing by passing its list position to
 * startEdit.
 */
package ptool.account;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener2 implements
        AdapterView.OnItemClickListener {

    final CodeCostItemList          outer;

    ItemClickListener2(CodeCostItemList outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int position,
                            long id) {

        outer.startEdit(position);
    }
}
