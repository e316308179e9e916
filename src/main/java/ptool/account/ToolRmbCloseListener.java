/*
 * Click handler that finishes the ToolRmb screen whenever it is clicked.
 */
package ptool.account;

import android.view.View;

class ToolRmbCloseListener implements View.OnClickListener {

    private final ToolRmb toolRmb;

    ToolRmbCloseListener(ToolRmb listener) {
        this.toolRmb = listener;
    }

    public void onClick(View v) {
        this.toolRmb.finish();
    }

}
