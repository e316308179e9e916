/*
 * Opens TemplateActionList from BaseData with request code 32, so its result comes back to
 * BaseData's activity-result callback.
 */
package ptool.account;

import android.content.Intent;
import android.view.View;

class BaseDataTemplateActionListener implements View.OnClickListener {
	final BaseData activity;

	BaseDataTemplateActionListener(BaseData activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, TemplateActionList.class);
		activity.startActivityForResult(intent, 32);
	}
}
