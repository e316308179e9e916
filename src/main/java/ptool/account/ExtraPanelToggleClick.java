/*
 * Each click flips searchLayout between GONE and VISIBLE and sets accountIcon to the checked image
 * when shown and the unchecked one when hidden.
 */
package ptool.account;

import android.view.View;

class ExtraPanelToggleClick implements View.OnClickListener {
    final AccountRecordList recordList;

    ExtraPanelToggleClick(AccountRecordList recordList) {
        this.recordList = recordList;
    }

    @Override
	public void onClick(View v) {
		// Only GONE counts as hidden, so a layout left INVISIBLE is set to GONE on the first click
		// rather than shown.
		if (recordList.searchLayout.getVisibility() == View.GONE) {
            recordList.searchLayout.setVisibility(View.VISIBLE);
            recordList.accountIcon.setImageResource(R.drawable.expendable_list_checked1);
        } else {
            recordList.searchLayout.setVisibility(View.GONE);
            recordList.accountIcon.setImageResource(R.drawable.expendable_list_unchecked1);
        }
	}
}
