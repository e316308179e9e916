/*
 * Click handler that closes the TemplateIncomeList screen unconditionally, with no save or
 * confirmation step.
 */
package ptool.account;

import android.view.View;
import android.view.View.OnClickListener;

class TemplateIncomeListFinishClick implements OnClickListener {
	final TemplateIncomeList owner;

	TemplateIncomeListFinishClick(TemplateIncomeList owner) {
		this.owner = owner;
	}

	public void onClick(View view) {
		owner.finish();
	}
}
