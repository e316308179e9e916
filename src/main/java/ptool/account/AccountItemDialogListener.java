package ptool.account;

import android.content.DialogInterface;

class AccountItemDialogListener implements DialogInterface.OnClickListener
{
	final AccountItemLongClickListener parent;
	private final int position;
	AccountItemDialogListener(AccountItemLongClickListener parent, int position) {this.parent = parent; this.position = position;}

	public void onClick(DialogInterface dialog, int which)
	{
		if(which == 0) parent.list.showDetail();
		else if(which == 1) parent.list.sortByText(position);
		else if(which == 2) parent.list.sortByTime(position);
		else if(which == 3) parent.list.copyAccount(position);
		else if(which == 4) parent.list.deleteAccount(position);
	}
}
