package ptool.account;

import android.view.View;

import ptool.account.util.AlertDialogBuilder;

/**
 * Quick date query menu with four fixed ranges.
 */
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
		// Item order must match the which indexes 0–3 in DateOptionClickListener; reordering
		// changes which range each entry applies.
		builder.setItems(new String[] {
						list.getResources().getString(
								R.string.date_list_title_thismonth),
						list.getResources().getString(
								R.string.date_list_title_exceptthismonth),
						list.getResources().getString(
								R.string.date_list_title_thisyear),
						list.getResources().getString(
								R.string.date_list_title_other_year) },
				new DateOptionClickListener(this));
		builder.setNegativeButton(R.string.cancel, new CancelDateOptionListener(this));

		builder.create().show();
	}

}
