/*
 * Loads a chosen template into the borrow form, dismisses the template dialog and shows a notice
 * naming the template. ListItemId from the row map selects the template from the service. Its
 * fields are written through owner.owner, the BorrowNote held by the TemplateClickListener.
 */
package ptool.account;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.text.MessageFormat;
import java.util.HashMap;

import ptool.account.dao.AccountLogTemplateService;
import ptool.account.model.LedgerEntry;
import ptool.account.util.AccountUtil;
import ptool.account.util.ThemedDialog;

/**
 * 模板列表项点击事件监听
 */
class TemplateItemClickListener3 implements AdapterView.OnItemClickListener {

	final TemplateClickListener owner;
	private final AccountLogTemplateService templateDao;
	private final ThemedDialog templateDialog;

	TemplateItemClickListener3(TemplateClickListener owner,
			AccountLogTemplateService templateDao, ThemedDialog templateDialog) {
		this.owner = owner;
		this.templateDao = templateDao;
		this.templateDialog = templateDialog;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// Each row is a HashMap from pendingList. It must contain ListItemId and ListItemTitle,
		// since calling toString on a missing value throws.
		HashMap<String, Object> hashMap = (HashMap<String, Object>) parent
				.getItemAtPosition(position);
		LedgerEntry entry = templateDao.getTemplate(hashMap
				.get("ListItemId").toString());
		// 显示数据
		owner.owner.amountButton.setText(AccountUtil.formatAmount(entry.getAmount()));
		// Button names come from memo and currency. The account button texts come from the posted
		// and value date fields, where SaveTemplateClickListener stored them.
		owner.owner.fromButton.setText(entry.getMemo());
		owner.owner.fromAccountButton.setText(entry.getPostedDate());
		owner.owner.toButton.setText(entry.getCurrency());
		owner.owner.toAccountButton.setText(entry.getValueDate());
		owner.owner.noteButton.setText(entry.getDescription());
		owner.owner.remarkEdit.setText(entry.getReversalRef());
		templateDialog.dismiss();
		String info = MessageFormat.format(owner.owner.getResources().getString(
				R.string.message_template_loaded), hashMap.get("ListItemTitle")
				.toString());
		AccountUtil.showNotice(owner.owner, info, Toast.LENGTH_SHORT,
				R.drawable.success);
	}
}
