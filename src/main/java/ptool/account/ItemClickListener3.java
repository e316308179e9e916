/*
 * Item click listener that opens the editor for the tapped row by passing its position to the
 * owner's editIncomeType.
 */
package ptool.account;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener3 implements AdapterView.OnItemClickListener {
	ItemClickListener3(CodeIncomeTypeList codeIncomeTypeList) {
		this.owner = codeIncomeTypeList;
	}

	final CodeIncomeTypeList owner;

	public void onItemClick(AdapterView parent, View view, int position,
							long id) {
		this.owner.editIncomeType(position);
	}

}
