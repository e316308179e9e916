/*
 * Click handler that asks the CodeCostForNote screen to confirm exit through confirmExit.
 */
package ptool.account;

import android.view.View;

class NoteActionListener implements
        View.OnClickListener {

    final CodeCostForNote   outer;

    NoteActionListener(CodeCostForNote outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        outer.confirmExit();
    }
}
