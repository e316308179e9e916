/*
 * Opens the tapped statement row of BorrowCheckList in BorrowNote for editing, using the row's
 * stored type value and id.
 */
package ptool.account;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import java.util.Map;

class CheckListItemClickListener implements OnItemClickListener {
    final BorrowCheckList activity;

    CheckListItemClickListener(BorrowCheckList detailList) {
        this.activity = detailList;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Here position indexes checkItems directly, so that list must be in the same order as the
        // adapter's rows. If ListCheckId or ListCheckTypeValue is missing, its toString call
        // throws.
        String checkId = ((Map) this.activity.checkItems.get(position)).get("ListCheckId").toString();
        String checkType = ((Map) this.activity.checkItems.get(position)).get("ListCheckTypeValue").toString();
        Intent myIntent = new Intent(this.activity, BorrowNote.class);
        myIntent.putExtra("Type", checkType);
        myIntent.putExtra("BorrowId", checkId);
        myIntent.setAction("android.intent.action.EDIT");
        this.activity.startActivityForResult(myIntent, 37);
    }
}
