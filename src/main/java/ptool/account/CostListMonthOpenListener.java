/*
 * Closes the calendar popup and opens CostList with a DateUnit extra of 152, using request code 6
 * so its result returns to Main.
 */
package ptool.account;

import android.content.Intent;
import android.view.View;

class CostListMonthOpenListener implements View.OnClickListener {

	final Main main;

	CostListMonthOpenListener(Main main){
		this.main = main;
	}

	public void onClick(View v) {
		main.calWindow.dismiss();
		Intent intent2 = new Intent(main, CostList.class);
		intent2.putExtra("DateUnit", 152);
		main.startActivityForResult(intent2, 6);
	}
};
