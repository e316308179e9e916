/*
 * Row tap handler that opens the template editor for the tapped adapter position; the row id is
 * not used.
 */
package ptool.account;

import android.view.View;
import android.widget.AdapterView;

class TemplateCostListItemClickListener  implements AdapterView.OnItemClickListener{
	final TemplateCostList list;

	TemplateCostListItemClickListener(TemplateCostList list) {
		this.list=list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		this.list.startEditor(position);
	}
}
