/*
 * Text watcher that starts a tickler load after the watched text changes, then titles the list
 * with the chosen type.
 */
package ptool.account;

import android.text.Editable;
import android.text.TextWatcher;

class TicklerListSearchWatcher implements TextWatcher {
    final TicklerList owner;

    TicklerListSearchWatcher(TicklerList owner) {
        this.owner = owner;
    }

    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
    }

    public void afterTextChanged(Editable s) {
        // A load starts only while no popup is showing, a type is chosen and no refresh is
        // pending. Setting pendingRefresh first stops further edits from starting more loads until
        // the flag is cleared again.
        if (!owner.popupShowing && !owner.filterTypeButton.getText().toString().equals("") && !owner.pendingRefresh) {
            owner.pendingRefresh = true;
            owner.loadTicklers();
            owner.titleTextView.setText(owner.filterTypeButton.getText().toString());
        }
    }
}
