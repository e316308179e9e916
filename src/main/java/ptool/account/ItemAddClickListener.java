/*
 * Click handler that starts inserting a new cost item on the owning CodeCostItemList screen.
 */
package ptool.account;

import android.view.View;

class ItemAddClickListener implements
        View.OnClickListener {

    final CodeCostItemList      outer;

    ItemAddClickListener(CodeCostItemList outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View arg0) {
        outer.startInsert();
    }
}
