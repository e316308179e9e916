/*
 * Save button of CodeCostItemNote: finishes the screen only if save returns true; a failed save
 * keeps it open.
 */
package ptool.account;

import android.view.View;

class ItemNoteSaveClickListenerTwo implements
        View.OnClickListener {
    final CodeCostItemNote outer;

    ItemNoteSaveClickListenerTwo(CodeCostItemNote outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        if (outer.save()) {
            outer.finish();
        }
    }
}
