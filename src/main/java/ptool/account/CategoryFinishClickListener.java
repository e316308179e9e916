package ptool.account;

import android.content.DialogInterface;

class CategoryFinishClickListener implements DialogInterface.OnClickListener
{
	final CodeCostCategoryList list;
	CategoryFinishClickListener(CodeCostCategoryList list) {this.list = list;}

	public void onClick(DialogInterface dialog, int clickid)
	{
		dialog.dismiss();
		list.finish();
	}
}
