/*
 * Saves the current borrow form as a named template when the name dialog is confirmed. A non-empty
 * name builds a LedgerEntry with a new random UUID plus the form's accounts, note, amount and
 * remark. A successful add reloads the owner's pendingList. An empty name reopens the name prompt
 * and shows an error.
 */
package ptool.account;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import java.util.UUID;

import ptool.account.dao.AccountLogTemplateService;
import ptool.account.model.LedgerEntry;
import ptool.account.util.AccountUtil;

/**
 * 模板名称输入对话框事件监听
 */
class SaveTemplateClickListener implements DialogInterface.OnClickListener {

	final BorrowNote owner;
	private final EditText nameInput;

	SaveTemplateClickListener(BorrowNote owner, EditText eText) {
		this.owner = owner;
		this.nameInput = eText;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 名称不能为空
		if (nameInput.getText().toString().length() > 0) {
			AccountLogTemplateService logTemplateDao = new AccountLogTemplateService(owner);
			LedgerEntry entry = new LedgerEntry();

			entry.setAccountRef(nameInput.getText().toString());
			entry.setEntryId(UUID.randomUUID().toString());
			// The account texts are stored in the posted date and value date fields, and
			// TemplateItemClickListener3 reads those same fields back into the account buttons.
			entry.setPostedDate(owner.fromAccountButton.getText().toString());
			entry.setValueDate(owner.toAccountButton.getText().toString());
			entry.setDescription(owner.noteButton.getText().toString());
			entry.setAmount(AccountUtil.toAmount(owner.amountButton.getText()
					.toString()));
			entry.setDebitAccount("是");
			entry.setCreditAccount("是");
			entry.setReversalRef(owner.remarkEdit.getText().toString());
			// A failed add shows no notice and leaves pendingList unchanged.
			if (logTemplateDao.addTemplate(entry)) {
				// 刷新列表
				logTemplateDao.loadEditableTemplates(owner.pendingList);
				AccountUtil.showNotice(owner, owner.getResources().getString(R.string.message_add_template_success),
						Toast.LENGTH_SHORT, R.drawable.success);
			}
		} else {
			owner.promptTemplateName();
			AccountUtil.showNotice(owner,
					owner.getResources().getString(R.string.lable_template_name)
							+ owner.getResources().getString(R.string.lable_not_null),
					Toast.LENGTH_SHORT, R.drawable.error);
		}
	}
}
