/*
 * Shows or hides the fee detail rows as the checkbox changes. It also swaps the fee row background
 * between a top-item style while the rows are open and a single-item style while they are closed.
 */
package ptool.account;

import android.view.View;
import android.widget.CompoundButton;

class CheckPanelListener implements CompoundButton.OnCheckedChangeListener {
    final SysConfig config;
    CheckPanelListener(SysConfig cfg) { this.config = cfg; }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        config.titleText.requestFocus();
        if (isChecked) {
            config.feeDetailRow.setVisibility(View.VISIBLE);
            config.feeRow.setBackgroundResource(R.drawable.list_item_top_sel);
            // The cost-for and cost-flag rows reappear only if their own toggles are checked, so
            // each row keeps its own setting while the panel is hidden.
            if (config.showCostForToggle.isChecked())
                config.costForRow.setVisibility(View.VISIBLE);
            if (config.showCostFlagToggle.isChecked())
                config.costFlagRow.setVisibility(View.VISIBLE);
        } else {
            config.feeRow.setBackgroundResource(R.drawable.list_single_item_sel);
            config.feeDetailRow.setVisibility(View.GONE);
            config.costForRow.setVisibility(View.GONE);
            config.costFlagRow.setVisibility(View.GONE);
        }
    }
}
