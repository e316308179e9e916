/*
 * Add button of BorrowLinkList. When linkType is CLAIMS, it opens BorrowNote to insert a
 * CLAIMS_BACK record tied to the current borrowId through LinkBorrowId. For any other linkType the
 * click does nothing.
 */
package ptool.account;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class LinkClaimsAddListener implements OnClickListener {
    final BorrowLinkList activity;

    LinkClaimsAddListener(BorrowLinkList detailList) {
        this.activity = detailList;
    }

    @Override
    public void onClick(View arg0) {
        if (this.activity.linkType.equals("CLAIMS")) {
            Intent intent = new Intent(this.activity, BorrowNote.class);
            intent.setAction("android.intent.action.INSERT");
            intent.putExtra("Type", "CLAIMS_BACK");
            intent.putExtra("LinkBorrowId", this.activity.borrowId);
            this.activity.startActivityForResult(intent, 37);
        }
    }
}
