/*
 * Save button of CodeCostForNote: finishes the screen only when save reports success; otherwise
 * the screen stays open.
 */
package ptool.account;

import android.view.View;

class ItemNoteSaveClickListener implements
        View.OnClickListener {
    final CodeCostForNote outer;

    ItemNoteSaveClickListener(CodeCostForNote outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        if (outer.save()) {
            outer.finish();
        }
    }
}
