/*
 * Removes the row at the given index from the config adapter by its string value, leaving order
 * and the visibility maps unchanged.
 */
package ptool.account;

import ptool.account.util.control.OnItemRemoveListener;

class MainConfigItemRemoveListener implements OnItemRemoveListener {
	final MainConfig configActivity;

	MainConfigItemRemoveListener(MainConfig activity) {
		configActivity = activity;
	}

	@Override
	public void onItemRemove(int index) {
		configActivity.adapter.remove((String) configActivity.adapter
				.getItem(index));
	}
}
