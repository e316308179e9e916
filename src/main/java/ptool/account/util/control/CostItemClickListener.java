package ptool.account.util.control;

import android.view.View;

import ptool.account.R;

/**
 * Opens the options popup for one cost row: above it when its screen top is below 200 px,
 * otherwise beneath it.
 */
class CostItemClickListener implements View.OnClickListener {

	final CostListViewAdapter adapter;
	private final int position;

	CostItemClickListener(CostListViewAdapter listAdapter, int pos) {
		adapter = listAdapter;
		position = pos;
	}

	@Override
	public void onClick(View v) {
		ItemOptionsDialog itemMenu;
		// Tag 0 labels option 1 with the checked wording, any other tag with the unchecked one.
		if ("是".equals(adapter.listItems.get(position).get("ListCostChecked"))) {
			v.setTag(0);
		} else {
			v.setTag(8);
		}
		int[] windowPos = new int[2];
		v.getLocationOnScreen(windowPos);
		itemMenu = new ItemOptionsDialog(v, position, adapter.mHandler);
		if (windowPos[1] > 200) {
			itemMenu.setBackgroundDrawable(adapter.act.getResources().getDrawable(R.drawable.popupwindow_bk_up));
			itemMenu.showAbove(0, 0);
		} else {
			itemMenu.setBackgroundDrawable(adapter.act.getResources().getDrawable(R.drawable.popupwindow_bk));
			itemMenu.showBelow(0, -30);
		}
	}
}
