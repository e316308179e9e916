/*
 * Flips the sign of the calculator display, first wrapping any recorded expression as " - ( … )"
 * and re-evaluating it.
 */
package ptool.account;

import android.view.View;

class NegateListener implements View.OnClickListener
{
	final QuickNote quickNote;

	NegateListener(QuickNote paramQuickNote)
	{
		quickNote = paramQuickNote;
	}

	@Override
	public void onClick(View v) {
		String inputBuffer;
		if (QuickNote.inputBuffer.length() > 0)
		{
			inputBuffer = QuickNote.inputBuffer.toString();
			QuickNote.inputBuffer = new StringBuffer();
			QuickNote.inputBuffer.append(" - (");
			QuickNote.inputBuffer.append(inputBuffer);
			QuickNote.inputBuffer.append(" )");
		}
		QuickNote.calculate();
		if (QuickNote.display.getText().toString().length() > 0)
		{
			// Every "-" is removed, not only a leading one, so "-5" becomes "5"; otherwise "-" is
			// inserted at position 0.
			if (QuickNote.display.getText().toString().contains("-"))
			{
				QuickNote.display.setText(QuickNote.display.getText().toString().replace("-", ""));
			}
			else
			{
				QuickNote.display.getText().insert(0, "-");
			}
		}
	}
}
