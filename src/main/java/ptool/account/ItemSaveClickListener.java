/*
 * Click handler that asks the cost item list screen to confirm exit through confirmExit.
 */
package ptool.account;

import android.view.View;

class ItemSaveClickListener implements
        View.OnClickListener {

    final CodeCostItemList          outer;

    ItemSaveClickListener(CodeCostItemList outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        outer.confirmExit();
    }
}
