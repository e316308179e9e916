/*
 * Forwards a click to the toggle view with performClick, so tapping this view acts like tapping
 * the toggle.
 */
package ptool.account;

import android.view.View;

class ItemNoteProxyClickListener implements
        View.OnClickListener {

    final CodeCostItemNote      outer;

    ItemNoteProxyClickListener(CodeCostItemNote outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        outer.toggle.performClick();
    }
}
