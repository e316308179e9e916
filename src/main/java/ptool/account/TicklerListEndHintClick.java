/*
 * Opens a picker for the content filter button, using the button's own hint text as the title and
 * passing false as the final argument.
 */
package ptool.account;

import android.view.View;

import ptool.account.util.PickerHelper;

class TicklerListEndHintClick implements View.OnClickListener {
    final TicklerList owner;

    TicklerListEndHintClick(TicklerList owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        PickerHelper.showPicker(owner, owner.filterContentButton, owner.filterContentButton.getHint().toString(), false);
    }
}
