package ptool.account;

import android.view.View;
import android.widget.AdapterView;

import ptool.account.util.AlertDialogBuilder;

class AccountItemLongClickListener implements AdapterView.OnItemLongClickListener
{
	final AccountList list;
	AccountItemLongClickListener(AccountList list) {this.list = list;}

	public boolean onItemLongClick(AdapterView<?> list1, View v, int position, long arg3)
	{
		new AlertDialogBuilder(list)
			.setTitle(R.string.lable_operate_menu)
			.setItems(new String[]{
				list.getResources().getString(R.string.text_detail),
				list.getResources().getString(R.string.text_sort),
				list.getResources().getString(R.string.time_sort),
				list.getResources().getString(R.string.text_copy),
				list.getResources().getString(R.string.lable_account_del)
			}, new AccountItemDialogListener(this, position))
			.setPositiveButton(R.string.cancel, new CategoryCancelListener(this))
			.create()
			.show();
		return true;
	}
}
