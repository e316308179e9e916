/*
 * Handles a tap on an action row by opening it for editing.
 */
package ptool.account;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {

	final ActionList list;

	ItemClickListener(ActionList list) {
		this.list = list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) { // 点击查看交易

		// While the popup is shown, a tap only closes it through its toggle and does not open the
		// row.
		if (list.popupShown) {

			list.popupToggleLayout.performClick();

		} else {

			// The first visible row is stored in listScrollPosition before the editor opens.
			list.listScrollPosition = list.actionListView
					.getFirstVisiblePosition();

			list.editAction(position);

		}
	}

}
