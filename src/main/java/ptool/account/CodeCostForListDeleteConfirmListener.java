/*
 * After confirmation, deletes the tax record named categoryName only when its usage count is zero,
 * then reloads the list and shows a toast. A record that is still in use is kept, and a message
 * naming it is shown instead.
 */
package ptool.account;

import android.content.DialogInterface;

import java.text.MessageFormat;

import ptool.account.model.TaxRecord;
import ptool.account.util.AccountUtil;

class CodeCostForListDeleteConfirmListener implements DialogInterface.OnClickListener {

	private final String categoryName;
	private final String message;
	final CodeCostForList owner;

	CodeCostForListDeleteConfirmListener(CodeCostForList codeCostForList,
			String categoryName, String message) {
		super();
		this.owner = codeCostForList;
		this.categoryName = categoryName;
		this.message = message;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (owner.dao.countUsage(categoryName) == 0) {
			TaxRecord tax = owner.dao.findTaxByName(categoryName);
			owner.dao.delete(tax);
			owner.reloadList();
			AccountUtil.showToast(owner, owner.getResources().getString(
					R.string.categoryMessage4),
					0,
					R.drawable.error_middle_woman_48);
		} else {
          String confirmMessage=MessageFormat.format(owner.getResources().getString(R.string.categoryMessage5), message);
    	  // The configured tax name goes in front of the formatted text, so the toast reads as the
    	  // tax name followed by the categoryMessage5 wording.
    	  confirmMessage=owner.config.getTaxName()+confirmMessage;
    	  AccountUtil.showToast(owner,confirmMessage,0, R.drawable.victory_middle_woman_48);
		}
	}
}
