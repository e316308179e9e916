/*
 * Deletes a cost category once the user confirms, but only when its counted usage is zero. The
 * delete also removes every cost record loaded under that category name, then reloads the list and
 * shows a toast. While the category is still in use, nothing is deleted and a formatted message is
 * shown instead.
 */
package ptool.account;

import android.content.DialogInterface;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ptool.account.dao.CostItemDao;
import ptool.account.model.InvoiceItem;
import ptool.account.model.Receipt;
import ptool.account.util.AccountUtil;

class CategoryDeleteConfirmListener implements
		android.content.DialogInterface.OnClickListener {

	private final String categoryName;
	private final String message;
	final CodeCostCategoryList owner;

	CategoryDeleteConfirmListener(CodeCostCategoryList codeCostCategoryList,
			String categoryName, String message) {
		super();
		this.owner = codeCostCategoryList;
		this.categoryName = categoryName;
		this.message = message;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any non-zero usage count blocks the whole delete.
		if (owner.categoryDao.countUsage(categoryName) == 0) {
			// 删除与当前费用分类关联的清单记录
			InvoiceItem invoice = owner.categoryDao.findCategoryByName(categoryName);
			owner.categoryDao.delete(invoice);
			List<Map<String, CharSequence>> items = new ArrayList<Map<String, CharSequence>>();
			CostItemDao dao = new CostItemDao(owner);
			// This runs after the category row is deleted, but the lookup only needs the name
			// string; it fills items with maps that carry a ListItemId key.
			dao.loadByCategory(owner, categoryName, items);
			if (items.size() > 0) {
				for (int i = 0; i < items.size(); i++) {
					Receipt receipt = new Receipt();
					receipt = dao.findById(items.get(i).get("ListItemId").toString());
					dao.delete(receipt);
				}
			}
			// Reloads so the removed category disappears from the list.
			owner.loadCategories();
			AccountUtil.showToast(owner, owner.getResources().getString(
					R.string.categoryMessage4),
					0,
					R.drawable.error_middle_woman_48);
		} else {
			// The caller-supplied message fills the argument of the categoryMessage5 pattern.
			String confirmMessage = MessageFormat.format(
					owner.getResources().getString(R.string.categoryMessage5),
					message);
			AccountUtil.showToast(owner, confirmMessage,
					0,
					R.drawable.victory_middle_woman_48);
		}
	}

}
