/*
 * Closes the calendar popup and opens IncomeList with a DateUnit extra of 152, using request code
 * 7 so its result comes back to Main.
 */
package ptool.account;

import android.content.Intent;
import android.view.View;

class IncomeListMonthOpenListener implements View.OnClickListener {

	final Main main;

	IncomeListMonthOpenListener(Main main){
		this.main = main;
	}

	public void onClick(View view) {
		main.calWindow.dismiss();
		Intent intent2 = new Intent(main, IncomeList.class);
		intent2.putExtra("DateUnit", 152);
		main.startActivityForResult(intent2, 7);
	}
};
