/*
 * Appends the digit that Loading maps from the clicked button's id to the end of the static digit
 * field, building the typed password one key at a time.
 */
package ptool.account;

import android.view.View;

class DigitKeyListener2 implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		try{
			String currentDigit = Loading.digitForButton(v.getId());
			String currentValue = Loading.digitButton.getText().toString();
			Loading.digitButton.setText(currentValue + currentDigit);
		}catch (Exception e) {
			// eating our dirty exceptions :)
		}
	}
}
