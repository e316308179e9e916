package ptool.account.util;

import android.view.View;
import android.widget.Toast;

import ptool.account.R;

class OperandClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {

		// While a result is shown, the display text is not appended to the expression.
		if (!DialogUtil.resultShown)
			DialogUtil.expression.append(DialogUtil.display.getText().toString());
		DialogUtil.refreshDisplay();

		int displayLength = DialogUtil.display.getText().toString().length();
		try {
			// An empty display does nothing. A non-numeric display throws here and shows as a
			// toast, leaving the operator flags unchanged.
			if (displayLength > 0) {
				DialogUtil.operand = Double.parseDouble(DialogUtil.display.getText().toString());

				if (DialogUtil.operatorPending) {
					DialogUtil.expression.append(" " + "+" + " ");
				} else {
					// With no operator pending, the trailing lastOperator is replaced by " + "
					// rather than appended, so repeated taps don't stack operators.
					if (!DialogUtil.lastOperator.equals("")
							&& DialogUtil.expression.length() > DialogUtil.lastOperator.length()) {
						DialogUtil.expression.replace(DialogUtil.expression.length()
								- DialogUtil.lastOperator.length(), DialogUtil.expression.length(),
								" " + "+" + " ");
					}
				}
				// This must equal the exact text appended above, because the replace strips the
				// tail by this length.
				DialogUtil.lastOperator = " " + "+" + " ";
				DialogUtil.operatorSymbol="＋";
				DialogUtil.justEvaluated = false;
				DialogUtil.operatorPending = false;
				DialogUtil.operatorChosen = false;
			}
		} catch (Exception ex) {
			AccountUtil.showToast(DialogUtil.context, ex.getMessage(), Toast.LENGTH_SHORT,
					R.drawable.caution_normal);
		}
	}
}
