/*
 * Saves the category being edited and closes the screen only when saveCategory returns true; on
 * false the screen stays open.
 */
package ptool.account;

import android.view.View;

// 编辑、增加费用分类返回按钮监听器类
class CodeCostCategoryNoteBackClickListener implements View.OnClickListener {
	final CodeCostCategoryNote owner;

	CodeCostCategoryNoteBackClickListener(CodeCostCategoryNote codeCostCategoryNote) {
		owner = codeCostCategoryNote;
	}

	@Override
	public void onClick(View v) {
		if (owner.saveCategory())
			owner.finish();
	}

}
