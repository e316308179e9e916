/*
 * Lets a quick rightward fling during a drag remove the dragged item through the list's remove
 * listener.
 */
package ptool.account.util.control;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;

class DraggableFlingListener extends GestureDetector.SimpleOnGestureListener{
	
	final DraggableListView list;
	
	DraggableFlingListener(DraggableListView dragLV){
		super();
		list=dragLV;
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		if (list.mDragView != null) {
			// Needs a rightward speed above 1000 pixels per second and an end point past two
			// thirds of the drag image's width, e.g. past 200 on a 300-wide image.
			if (velocityX > 1000) {
				Rect r = list.mTempRect;
				list.mDragView.getDrawingRect(r);

				if ((e2.getX() > r.right * 2 / 3)) {
					// fast fling right, delete the item
					list.stopDragging();
					list.mRemoveListener.onItemRemove(list.mFirstDragPos);
					list.unExpandViews(true);
				}
			}
			// While a drag is on, every fling is consumed, even one that removes nothing.
			return true;
		}
		return false;
	}
}
