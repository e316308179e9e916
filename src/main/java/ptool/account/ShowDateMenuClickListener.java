/*
 * Shows the quick date menu on the action list with four options and a cancel button.
 */
package ptool.account;

import android.view.View;

import ptool.account.util.AlertDialogBuilder;

class ShowDateMenuClickListener implements View.OnClickListener {

	final ActionList list;

	ShowDateMenuClickListener(ActionList list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) { // 快捷查询

		AlertDialogBuilder builder = new AlertDialogBuilder(
				list);

		builder.setTitle(R.string.choose_action);
		// Item order sets the which values 0 to 3 that DateOptionClickListener branches on, so a
		// change here must be mirrored there.
		builder.setItems(new String[] {
						list.getResources().getString(
								R.string.lable_this_day),
						list.getResources().getString(
								R.string.lable_this_week),
						list.getResources().getString(
								R.string.lable_this_month),
						list.getResources().getString(
								R.string.lable_this_year) },
				new DateOptionClickListener(this));
		builder.setNegativeButton(R.string.cancel, new CancelDateOptionListener(this));

		builder.create().show();
	}

}
