package ptool.account;

import android.os.Handler;
import android.os.Message;

class CodeCostCategoryHandler extends Handler
{
	final CodeCostCategoryList list;
	CodeCostCategoryHandler(CodeCostCategoryList list) {this.list = list;}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 1: list.startAddCategory(); break;
		case 2: list.startEditCategory(msg.arg1); break;
		case 3: list.confirmDelete(msg.arg1); break;
		case 4: list.openItemList(msg.arg1); break;
		}
	}
}
