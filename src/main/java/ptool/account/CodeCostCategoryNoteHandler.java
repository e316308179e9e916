/*
 * Makes the editor's save button clickable again for every message it receives, whatever its what
 * value.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

class CodeCostCategoryNoteHandler extends Handler {
	final CodeCostCategoryNote owner;

	CodeCostCategoryNoteHandler(CodeCostCategoryNote codeCostCategoryNote) {
		owner = codeCostCategoryNote;
	}

	@Override
	public void handleMessage(Message msg) {
		owner.saveButton.setClickable(true);
	}

}
