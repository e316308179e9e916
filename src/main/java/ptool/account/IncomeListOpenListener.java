/*
 * Closes the calendar popup and opens IncomeList with a DateUnit extra of 151 and request code 7,
 * the same request code the 152 variant uses.
 */
package ptool.account;

import android.content.Intent;
import android.view.View;

class IncomeListOpenListener implements View.OnClickListener {

	final Main main;

	IncomeListOpenListener(Main main){
		this.main = main;
	}

	public void onClick(View view) {
		main.calWindow.dismiss();
		Intent intent5 = new Intent(main, IncomeList.class);
		intent5.putExtra("DateUnit", 151);
		main.startActivityForResult(intent5, 7);
	}
};
