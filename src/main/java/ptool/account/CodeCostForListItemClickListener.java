/*
 * A plain tap on a list row opens that row for editing through startEdit with the tapped position.
 */
package ptool.account;

import android.view.View;
import android.widget.AdapterView;

class CodeCostForListItemClickListener implements AdapterView.OnItemClickListener {
	final CodeCostForList owner;

	CodeCostForListItemClickListener(CodeCostForList codeCostForList) {
		owner = codeCostForList;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		owner.startEdit(position);
	}

}
