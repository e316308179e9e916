/*
 * Click handler that shows a picker for the amount field and passes the screen's base layout view
 * along with it.
 */
package ptool.account;

import android.view.View;

import ptool.account.util.PickerHelper;

class ToolRmbShowListener implements View.OnClickListener {

    private final ToolRmb toolRmb;

    ToolRmbShowListener(ToolRmb listener) {
        this.toolRmb = listener;
    }

    public void onClick(View v) {
        PickerHelper.showPicker(this.toolRmb, toolRmb.amountField, this.toolRmb.findViewById(R.id.rmb_layout_base));
    }

}
