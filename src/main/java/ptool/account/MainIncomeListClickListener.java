/*
 * Closes the calendar popup, switches the middle image to the list button, and opens IncomeList
 * for a result with DateUnit 150 under request code 7.
 */
package ptool.account;

import android.content.Intent;
import android.view.View;

class MainIncomeListClickListener implements View.OnClickListener {
	final Main mainActivity;

	MainIncomeListClickListener(Main activity) {
		mainActivity = activity;
	}

	@Override
	public void onClick(View v) {
		mainActivity.calWindow.dismiss();
		mainActivity.imgMiddle.setImageResource(R.drawable.button_list);
		Intent i = new Intent(mainActivity, IncomeList.class);
		i.putExtra("DateUnit", 150);
		mainActivity.startActivityForResult(i, 7);
	}
}
