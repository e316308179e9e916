/*
 * Shows or hides the action bar on each click, swapping between the up and down arrow icons to
 * match.
 */
package ptool.account;

import android.view.View;

class TicklerListToggleClick implements View.OnClickListener {

    final TicklerList owner;

    TicklerListToggleClick(TicklerList owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        // Only GONE counts as hidden, so a bar in any other state, INVISIBLE included, is set to
        // GONE.
        if (owner.layoutActionBar.getVisibility() == View.GONE) {
            owner.layoutActionBar.setVisibility(View.VISIBLE);
            owner.iconImageView.setImageResource(R.drawable.arrow_up);
        } else {
            owner.layoutActionBar.setVisibility(View.GONE);
            owner.iconImageView.setImageResource(R.drawable.arrow_down);
        }
    }
}
