/*
 * Mirrors a drag of a row from one index to another in both the adapter and the order list.
 */
package ptool.account;

import ptool.account.util.control.OnItemMoveListener;

class MainConfigItemMoveListener implements OnItemMoveListener {
	final MainConfig configActivity;

	MainConfigItemMoveListener(MainConfig activity) {
		configActivity = activity;
	}

	@Override
	public void onItemMove(int from, int to) {
		String t = (String) configActivity.adapter.getItem(from);
		configActivity.adapter.remove(t);
		configActivity.adapter.insert(t, to);

		Integer t1 = configActivity.order.get(from);
		// Passing the Integer selects remove(Object), which drops the first equal value; for
		// example, order [2,0,1] moved from 0 to 2 becomes [0,1] and then [0,1,2].
		configActivity.order.remove(t1);
		configActivity.order.add(to, t1);
	}
}
