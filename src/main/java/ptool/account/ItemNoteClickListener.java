/*
 * Click handler that asks the CodeCostItemNote screen to confirm exit through confirmExit.
 */
package ptool.account;

import android.view.View;

class ItemNoteClickListener implements
        View.OnClickListener {

    final CodeCostItemNote       outer;

    ItemNoteClickListener(CodeCostItemNote outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        outer.confirmExit();
    }
}
