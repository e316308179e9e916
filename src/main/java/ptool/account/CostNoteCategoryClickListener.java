/*
 * Moves focus to the index label, then opens a picker that writes into noteButton, using the
 * configured expense tag label.
 */
package ptool.account;

import android.view.View;

import ptool.account.util.PickerHelper;

class CostNoteCategoryClickListener implements View.OnClickListener {
	final CostNote note;
	CostNoteCategoryClickListener(CostNote x){
		note = x;
	}
	public void onClick(View v) {
    	 note.indexLabel.requestFocus();
    	 PickerHelper.showPicker(note,note.noteButton,note.config.getExpenseTagLabel(),true);
	}
}
