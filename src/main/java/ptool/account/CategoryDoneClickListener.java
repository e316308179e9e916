package ptool.account;

import android.content.DialogInterface;

class CategoryDoneClickListener implements DialogInterface.OnClickListener
{
	final CodeCostCategoryList list;
	CategoryDoneClickListener(CodeCostCategoryList list) {this.list = list;}

	public void onClick(DialogInterface dialog,int clickid)
	{
		if(list.saveCategories())
		{
			dialog.dismiss();
			list.finish();
		}
	}
}
