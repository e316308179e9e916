/*
 * Click listener that expands or collapses BorrowList's summary: the header's visibility decides,
 * the total follows it, and the indicator shows arrow_up when expanded and arrow_down when
 * collapsed.
 */
package ptool.account;

import android.view.View;

class BorrowListToggleListener implements View.OnClickListener {

 final BorrowList list;

 BorrowListToggleListener(BorrowList list) {
  this.list = list;
 }

 @Override
 public void onClick(View v) {
  // Only GONE counts as collapsed; an INVISIBLE header is treated as shown and gets hidden.
  if (list.layoutSummaryHeader.getVisibility() == View.GONE) {
   list.layoutSummaryHeader.setVisibility(View.VISIBLE);
   list.layoutSummaryTotal.setVisibility(View.VISIBLE);
   list.imageIndicator
     .setImageResource(R.drawable.arrow_up);
  } else {
   list.layoutSummaryHeader.setVisibility(View.GONE);
   list.layoutSummaryTotal.setVisibility(View.GONE);
   list.imageIndicator
     .setImageResource(R.drawable.arrow_down);
  }
 }
}
