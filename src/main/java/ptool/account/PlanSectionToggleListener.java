/*
 * Folds or unfolds one section of the plan list, and shows a matching arrow icon.
 */
package ptool.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

class PlanSectionToggleListener implements View.OnClickListener {
	final PlanList planList;

	private final LinearLayout contentLayout;
	private final ImageView arrowView;

	PlanSectionToggleListener(PlanList list, LinearLayout contentLayout, ImageView arrowView) {
		this.planList = list;
		this.contentLayout = contentLayout;
		this.arrowView = arrowView;
	}

	@Override
	public void onClick(View view) {
		// Only GONE counts as folded. A section that is VISIBLE or INVISIBLE goes to GONE on the
		// next click.
		if (contentLayout.getVisibility() == View.GONE) {
			contentLayout.setVisibility(View.VISIBLE);
			arrowView.setImageResource(R.drawable.ic_arrow_down);
		} else {
			contentLayout.setVisibility(View.GONE);
			arrowView.setImageResource(R.drawable.ic_arrow);
		}
	}
}
