/*
 * Opens a picker for the title filter button, using the button's own hint text as the title and
 * passing false as the final argument.
 */
package ptool.account;

import android.view.View;

import ptool.account.util.PickerHelper;

class TicklerListStartHintClick implements View.OnClickListener {
    final TicklerList owner;

    TicklerListStartHintClick(TicklerList owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        PickerHelper.showPicker(owner, owner.filterTitleButton, owner.filterTitleButton.getHint().toString(), false);
    }
}
