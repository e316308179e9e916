/*
 * Cancel handler for TemplateCostList dialogs; the click method body is empty, so no list state
 * changes.
 */
package ptool.account;

import android.content.DialogInterface;

class TemplateCostListCancelClickListener  implements DialogInterface.OnClickListener{
	final TemplateCostList list;

	TemplateCostListCancelClickListener(TemplateCostList list) {
		this.list=list;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// ignored
	}
}
