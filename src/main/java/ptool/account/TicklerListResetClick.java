/*
 * Reloads the ticklers without touching the filters or dates, titles the list as a multi-filter
 * view, toggles the popup and confirms the reload with a tip.
 */
package ptool.account;

import android.view.View;
import android.widget.Toast;

import ptool.account.util.AccountUtil;

class TicklerListResetClick implements View.OnClickListener {
    final TicklerList owner;

    TicklerListResetClick(TicklerList owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        owner.loadTicklers();
        owner.titleTextView.setText(R.string.lable_muilt_filter);
        owner.togglePopup();
        AccountUtil.showTip(owner, owner.getResources().getString(R.string.reload_current_reminder), Toast.LENGTH_SHORT, R.drawable.task_finished);
    }
}
