/*
 * Click handler that calls saveChanges on the cost item list screen. The result is ignored and
 * nothing here finishes the screen.
 */
package ptool.account;

import android.view.View;

class ItemDeleteClickListener implements
        View.OnClickListener {

    final CodeCostItemList      outer;

    ItemDeleteClickListener(CodeCostItemList outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        // Save the changes.
        outer.saveChanges();
    }
}
