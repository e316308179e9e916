/*
 * Handles the plus key of a calculator whose state lives in PickerHelper's static fields. Unless a
 * result is showing, it first moves the displayed number into the expression. It then parses that
 * number as the operand and puts " + " at the end of the expression, either appended after a
 * pending operator or replacing the last operator typed. A parse failure becomes a toast carrying
 * the exception message.
 */
package ptool.account.util;

import android.view.View;
import android.widget.Toast;

import ptool.account.R;

class OperandClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {

		if (!PickerHelper.resultShown)
			PickerHelper.expression.append(PickerHelper.display.getText().toString());
		PickerHelper.refreshDisplay();

		int displayLength = PickerHelper.display.getText().toString().length();
		try {
			if (displayLength > 0) {
				PickerHelper.operand = Double.parseDouble(PickerHelper.display.getText().toString());

				if (PickerHelper.operatorPending) {
					PickerHelper.expression.append(" " + "+" + " ");
				} else {
					// When no operator is pending, the trailing lastOperator text is swapped for "
					// + ". The length check keeps the cut inside the expression.
					if (!PickerHelper.lastOperator.equals("")
							&& PickerHelper.expression.length() > PickerHelper.lastOperator.length()) {
						PickerHelper.expression.replace(PickerHelper.expression.length()
								- PickerHelper.lastOperator.length(), PickerHelper.expression.length(),
								" " + "+" + " ");
					}
				}
				PickerHelper.lastOperator = " " + "+" + " ";
				PickerHelper.operatorSymbol="＋";
				PickerHelper.justEvaluated = false;
				PickerHelper.operatorPending = false;
				PickerHelper.operatorChosen = false;
			}
		} catch (Exception ex) {
			AccountUtil.showToast(PickerHelper.context, ex.getMessage(), Toast.LENGTH_SHORT,
					R.drawable.caution_normal);
		}
	}
}
