package ptool.account;

import android.content.Intent;
import android.view.View;

/**
 * Closes the calendar popup window and opens CostList for a result under request code 6, passing
 * DateUnit 150. The main menu uses the same request code for this screen.
 */
class MainCostListClickListener implements View.OnClickListener {
	final Main mainActivity;

	MainCostListClickListener(Main activity) {
		mainActivity = activity;
	}

	@Override
	public void onClick(View v) {
		mainActivity.calWindow.dismiss();
		Intent i = new Intent(mainActivity, CostList.class);
		i.putExtra("DateUnit", 150);
		mainActivity.startActivityForResult(i, 6);
	}
}
