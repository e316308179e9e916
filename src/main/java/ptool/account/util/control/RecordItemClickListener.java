/*
 * Opens the record popup for a clicked row of the account-record list. It stores the row's lock
 * state as a tag on the view, then shows a RecordPopupWindow above or below the row, with the row
 * position and the adapter's handler.
 */
package ptool.account.util.control;

import android.view.View;

import java.util.Map;

import ptool.account.R;

class RecordItemClickListener implements View.OnClickListener {
    final AccountRecordListViewAdapter adapter;
	private final int position;
	
    RecordItemClickListener(AccountRecordListViewAdapter adapter, int position) {
    this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
    	// ロック状態をタグに設定
		if (((Map) adapter.listItems.get(position)).get("ListRecordLocked").equals("是")) {
			// The tag is 0 when ListRecordLocked is 是 and 8 otherwise; RecordPopupWindow reads it
			// to label its third item unlock or lock.
			v.setTag(0);
		} else {
			v.setTag(8);
		}
		
         // 画面上の位置を取得
        int[] loc = new int[2];
		v.getLocationOnScreen(loc);
		// ポップアップウィンドウ設置
		if (loc[1] > 200) {
            RecordPopupWindow pop = new RecordPopupWindow(v, position, adapter.mHandler);
    	    pop.setBackgroundDrawable(adapter.act.getResources().getDrawable(
                    R.drawable.bubble_triangle_top));
            pop.showAbove(0, 0);
        } else {
            RecordPopupWindow pop = new RecordPopupWindow(v, position, adapter.mHandler);
    	    pop.setBackgroundDrawable(adapter.act.getResources().getDrawable(
                    R.drawable.bubble_triangle_bottom));
            pop.showBelow(0, -30);
        }
		
	}

}
