/*
 * Works like the choose listener but also passes StorageConfig.categoryIcons to the picker; the
 * icon list is loaded only while it is still empty.
 */
package ptool.account;

import android.view.View;

import ptool.account.data.ListHelper;
import ptool.account.util.PickerHelper;
import ptool.account.util.StorageConfig;

// 为分类项选择图标监听器
class CodeCostCategoryNoteSelectClickListener implements View.OnClickListener {
	final CodeCostCategoryNote owner;

	CodeCostCategoryNoteSelectClickListener(
			CodeCostCategoryNote codeCostCategoryNote) {
		owner = codeCostCategoryNote;
	}

	@Override
	public void onClick(View v) {
		// The icons are loaded into owner.items, so the list is kept across clicks on the same
		// editor.
		if (owner.items.size() == 0)
			ListHelper.loadIcons(owner.items, owner,
					StorageConfig.categoryIcons); // 初始化资源列表
		PickerHelper.showIconPicker(owner, owner.items, owner.iconButton,
				owner.iconEditor, owner.getResources()
						.getString(R.string.categoryLabel6), StorageConfig.categoryIcons);
	}

}
