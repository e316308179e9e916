/*
 * Closes the calendar popup and opens CostList with a DateUnit extra of 151 and request code 6; it
 * differs from CostListMonthOpenListener only in that value.
 */
package ptool.account;

import android.content.Intent;
import android.view.View;

class CostListOpenListener implements View.OnClickListener {

	final Main main;

	CostListOpenListener(Main main){
		this.main = main;
	}

	public void onClick(View v) {
		main.calWindow.dismiss();
		Intent intent5 = new Intent(main, CostList.class);
		intent5.putExtra("DateUnit", 151);
		main.startActivityForResult(intent5, 6);
	}
};
