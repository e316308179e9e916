/*
 * Starts a drag on a grid item after a long press. It records on the DragGridView where inside the
 * item the finger touched and the grid's screen offset, snapshots the item as a bitmap and passes
 * it to startDrag.
 */
package ptool.account.util.control;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

class DragGridLongClickListener implements AdapterView.OnItemLongClickListener {
	
	final DragGridView gridView;
	private final MotionEvent downEvent;
	private final int downX;
	private final int downY;

	DragGridLongClickListener(DragGridView dragGV,int x, int y, MotionEvent event){
		gridView=dragGV;
		downX=x;
		downY=y;
		downEvent=event;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, 
			int position, long id) {
		
		gridView.dropPosition = position;
		gridView.dragPosition = position;
		// getChildAt counts only visible children, so the adapter position is shifted by the first
		// visible one: position 12 with 8 first visible gives child 4.
		final ViewGroup itemView = (ViewGroup) gridView.getChildAt(gridView.dragPosition - gridView.getFirstVisiblePosition());
		gridView.dragPointX = 0;
		gridView.dragOffsetY = 0;
		// Touch point relative to the item's top-left corner.
		gridView.dragPointX = downX - itemView.getLeft();
		gridView.dragPointY = downY - itemView.getTop();
		// Raw screen coordinates minus local ones give the grid's offset on screen.
		gridView.dragOffsetX = (int) (downEvent.getRawX() - downX);
		gridView.dragOffsetY = (int) ((downEvent.getRawY()) - downY);

		gridView.itemHeight = itemView.getHeight();
		// Clearing the old cache before enabling it makes the snapshot show the item as it is
		// drawn now.
		itemView.destroyDrawingCache();
		itemView.setDrawingCacheEnabled(true);
		Bitmap bm = Bitmap.createBitmap(itemView
				.getDrawingCache());
		
		gridView.startDrag(bm, downX, downY); // 让GridView开始托拽

		// Returning true consumes the long press, so no ordinary item click follows.
		return true;
	}
}
