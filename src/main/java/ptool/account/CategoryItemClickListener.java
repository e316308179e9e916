package ptool.account;

import android.view.View;
import android.widget.AdapterView;

class CategoryItemClickListener implements AdapterView.OnItemClickListener
{
	final CodeCostCategoryList list;
	CategoryItemClickListener(CodeCostCategoryList list) {this.list = list;}

	public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {list.openItemList(position);}
}
