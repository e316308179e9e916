/*
 * Opens the icon picker for the category editor, filling the editor's shared icon list from
 * StorageConfig.categoryIcons only while that list is empty.
 */
package ptool.account;

import android.view.View;

import ptool.account.data.ListHelper;
import ptool.account.util.PickerHelper;
import ptool.account.util.StorageConfig;

class CodeCostCategoryNoteChooseClickListener implements View.OnClickListener {
	final CodeCostCategoryNote owner;

	CodeCostCategoryNoteChooseClickListener(
			CodeCostCategoryNote codeCostCategoryNote) {
		owner = codeCostCategoryNote;
	}

	@Override
	public void onClick(View v) {
		// An empty list is the only trigger for loading, so a load that adds nothing is tried
		// again on the next click.
		if (owner.items.size() == 0)
			ListHelper.loadIcons(owner.items, owner,
					StorageConfig.categoryIcons); // 初始化资源列表
		PickerHelper.showIconPicker(owner, owner.items, owner.iconButton,
				owner.iconEditor, owner.getResources()
						.getString(R.string.categoryLabel6));
	}

}
