/*
 * Opens the action popup for a list row: it tags the clicked view with the row's checked state,
 * then shows an ActionPopupWindow above or below it, carrying the row position and the adapter's
 * handler.
 */
package ptool.account.util.control;

import android.view.View;

import java.util.Map;

import ptool.account.R;

class ActionItemClickListener implements View.OnClickListener {
    final ActionListViewAdapter adapter;
	private final int position;
	
    ActionItemClickListener(ActionListViewAdapter adapter, int position) {
    this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
    	// チェック状態をタグに設定
		if (((Map) adapter.listItems.get(position)).get("ListActionChecked").equals("是")) {
			// Tag 0 (the value is 是) makes ActionPopupWindow label its first item unlock, and 8
			// makes it lock; the tag is set before the popup is created.
			v.setTag(0);
		} else {
			v.setTag(8);
		}
	
		// 画面上の位置を取得
		int[] loc = new int[2];
		v.getLocationOnScreen(loc);
		// ポップアップウィンドウ設置
		if (loc[1] > 200) {
			ActionPopupWindow pop = new ActionPopupWindow(v, position, adapter.mHandler);
    	    pop.setBackgroundDrawable(adapter.act.getResources().getDrawable(R.drawable.bubble_triangle_top));
    	    pop.showAbove(0, 0);
        } else {
			ActionPopupWindow pop = new ActionPopupWindow(v, position, adapter.mHandler);
    	    pop.setBackgroundDrawable(adapter.act.getResources().getDrawable(R.drawable.bubble_triangle_bottom));
    	    pop.showBelow(0,-30);
        }
		
	}

}
