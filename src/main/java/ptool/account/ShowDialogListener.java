package ptool.account;

import android.view.View;

import ptool.account.util.AlertDialogBuilder;

class ShowDialogListener implements View.OnClickListener {
	ShowDialogListener(CostList costList) {
		this.owner = costList;
	}

	final CostList owner;

	public void onClick(View v) {
		// The four entries are clear, today, this month and this year, in that order.
		// DateFilterDialogListener handles the choice, and cancel goes to
		// DialogDismissNoopListener.
		new AlertDialogBuilder(this.owner)
				.setTitle(R.string.menu_date)
				.setItems(
						new String[] {
								this.owner.getResources().getString(
										R.string.ChooseClearFilter),
								this.owner.getResources().getString(
										R.string.ChooseTodayFilter),
								this.owner.getResources().getString(
										R.string.ChooseThisMonthFilter),
								this.owner.getResources().getString(
										R.string.ChooseThisYearFilter) },
						new DateFilterDialogListener(this))
				.setNegativeButton(R.string.button_cancel,
						new DialogDismissNoopListener(this)).create().show();

	}
}
