/*
 * Tapping a row in the template income list opens the editor for that row's position; the row id
 * is not used.
 */
package ptool.account;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class TemplateIncomeListItemClick implements OnItemClickListener {
	final TemplateIncomeList owner;

	TemplateIncomeListItemClick(TemplateIncomeList owner) {
		this.owner = owner;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		owner.openEditor(position);
	}
}
