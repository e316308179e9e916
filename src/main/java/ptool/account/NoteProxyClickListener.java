/*
 * Forwards a click to the CodeCostForNote toggle with performClick, so this view acts as a larger
 * tap target.
 */
package ptool.account;

import android.view.View;

class NoteProxyClickListener implements
        View.OnClickListener {
    final CodeCostForNote       outer;

    NoteProxyClickListener(CodeCostForNote outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        outer.toggle.performClick();
    }
}
