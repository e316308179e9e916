/*
 * Opens ToolRmb with BorrowCheckList's checkedAmount as the Money extra. It uses request code 188,
 * which differs from the 37 and 38 used elsewhere in these files.
 */
package ptool.account;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class OpenToolRmbListener implements OnClickListener {
    final BorrowCheckList activity;

    OpenToolRmbListener(BorrowCheckList detailList) {
        this.activity = detailList;
    }

    @Override
    public void onClick(View arg0) {
        Intent myIntent = new Intent(activity, ToolRmb.class);
        myIntent.putExtra("Money", activity.checkedAmount);
        activity.startActivityForResult(myIntent, 188);
    }
}
