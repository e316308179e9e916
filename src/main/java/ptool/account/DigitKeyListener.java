/*
 * Appends the tapped key's digit or decimal point to the shared calculator display, starting a
 * fresh operand after an operator and refusing a second point or a leading point.
 */
package ptool.account;

import android.view.View;

class DigitKeyListener implements View.OnClickListener
{

	@Override
	public void onClick(View v) {
		try
		{
			String digit = QuickNote.keyToDigit(v.getId());
			QuickNote.ready = true;
			// First digit after an operator starts a new operand
			if ((!QuickNote.operator.equals("")) && (!QuickNote.operatorPending))
			{
				QuickNote.display.setText("");
				QuickNote.operatorPending = true;
			}
			// A point is ignored when the display already has one or when the display is empty, so
			// the display never starts with ".".
			if (QuickNote.display.getText().toString().contains("."))
			{
				if (digit.equals("."))
				{
					return;
				}
			}
			else if ((QuickNote.display.getText().toString().length() == 0) && (digit.equals(".")))
			{
				return;
			}
			// A lone "0" is replaced instead of extended, so 0 then 5 shows "5", while 0 then "."
			// shows "0.".
			if ((QuickNote.display.getText().toString().equals("0")) && (!digit.equals("."))) {
				QuickNote.display.setText(digit);
			} else {
				QuickNote.display.getText().append(digit);
			}
		}
		catch (Exception localException)
		{
		}
	}
}
