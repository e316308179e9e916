/*
 * Reacts to the option checkbox in the income editor. When the box is checked in mode 0, location
 * updates start and the checkbox label is cleared. Otherwise location stops, the shared section is
 * hidden, and the income's quantity, commission, order state and fill note return to defaults.
 */
package ptool.account;

import android.view.View;
import android.widget.CompoundButton;

import ptool.account.util.SystemConfig;

class IncomeNoteCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final IncomeNote note;

    IncomeNoteCheckedChangeListener(IncomeNote note) {
        this.note = note;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        note.positionText.requestFocus();
        // The branch reads optionCheck.isChecked() and note.mode, not the isChecked argument, so
        // an unchecked box or any non-zero mode takes the reset path.
        if (note.optionCheck.isChecked() && note.mode == 0) {
            note.config = (SystemConfig) note.getApplication();
            note.locationClient.start();
            note.optionCheck.setText("");
        } else {
            note.config = (SystemConfig) note.getApplication();
            note.locationClient.stop();
            note.sharedLayout.setVisibility(View.GONE);
            note.income.setQuantity(0.0);
            note.income.setCommission(0.0);
            note.income.setOrderState("N");
            note.income.setFillNote("");
            note.optionCheck.setText(R.string.text_use_omit);
        }
    }
}
