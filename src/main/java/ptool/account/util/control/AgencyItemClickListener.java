/*
 * Shows an AgencyPopupWindow for a clicked row of the agency list, giving it the row position and
 * the adapter's handler.
 */
package ptool.account.util.control;

import android.view.View;

import ptool.account.R;

class AgencyItemClickListener implements View.OnClickListener {
    final AgencyExpandableAdapter adapter;
	private final int position;
	
    AgencyItemClickListener(AgencyExpandableAdapter adapter, int position) {
    this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
		// 画面上の位置を取得
        int[] loc = new int[2];
		v.getLocationOnScreen(loc);

		// ポップアップウィンドウ設置
		if (loc[1] > 200) {
            // When the screen y is above 200 pixels, the popup is shown above with a top-triangle
            // bubble; otherwise it is shown below with a y offset of -30. No tag is set, because
            // AgencyPopupWindow never reads one.
            AgencyPopupWindow pop = new AgencyPopupWindow(v, position, adapter.mHandler);
    	    pop.setBackgroundDrawable(adapter.act.getResources().getDrawable(
                    R.drawable.bubble_triangle_top));
            pop.showAbove(0, 0);
        } else {
            AgencyPopupWindow pop = new AgencyPopupWindow(v, position, adapter.mHandler);
    	    pop.setBackgroundDrawable(adapter.act.getResources().getDrawable(
                    R.drawable.bubble_triangle_bottom));
            pop.showBelow(0, -30);
        }
		
	}

}
