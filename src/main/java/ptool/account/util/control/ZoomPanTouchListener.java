/*
 * Turns touches on a view into ZoomState changes. One finger pans by shifting base zoom and
 * offset, and two fingers zoom by the change in their spread; each change notifies the state's
 * observers. setModel must be called before any move event arrives.
 */
package ptool.account.util.control;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

/**
 * A {@link View.OnTouchListener} that implements touch based paning and zooming
 */
public class ZoomPanTouchListener implements View.OnTouchListener {
		private float startX;
		private float startY;
		private float gap;
		private TouchMode mode = TouchMode.PAN;
		
		private ZoomState model;
		
		private float distance(float x1, float x2, float y1, float y2)
		{
			return (float) Math.pow(Math.pow((x1 - x2), 2) + Math.pow((y1 - y2), 2), 0.5);
		}
		
		public void setModel(ZoomState model) {
			this.model = model;
		}


		@Override
		public boolean onTouch(View v, MotionEvent event) 
		{
			int action = event.getAction();
			int pointerCount = event.getPointerCount();

			if (pointerCount == 1)
			{
				float x = event.getX();
				float y = event.getY();
				switch (action)
				{
				case MotionEvent.ACTION_DOWN:
					startX = x;
					startY = y;
					break;
				case MotionEvent.ACTION_MOVE:
					// The drag is measured as a fraction of the view size: dragging 50 px right on
					// a 500 px wide view lowers base zoom by 0.1.
					float dx = (x - startX) / v.getWidth();
					float dy = (y - startY) / v.getHeight();
					model.setBaseZoom(model.getBaseZoom() - dx);
					model.setOffset(model.getOffset() - dy);
					model.notifyObservers();
					startX = x;
					startY = y;		
					break;
				}
			}
			if (pointerCount == 2)
			{
				float xFirst = event.getX(0);
				float yFirst = event.getY(0);
				float xSecond = event.getX(1);
				float ySecond = event.getY(1);
				float newGap = distance(xFirst, xSecond, yFirst, ySecond);
				switch (action)
				{
				case MotionEvent.ACTION_MOVE:
					// Relative change in spread: a gap going from 100 to 150 gives 0.5 and
					// multiplies zoom by 5^0.5, about 2.24.
					float diff = (newGap - gap) / gap;
					Log.d("Gap", String.valueOf((float)Math.pow(20, diff)));
					model.setZoom((float)Math.pow(5, diff) * model.getZoom());
					model.notifyObservers();
					gap = newGap;
					break;
				// The first finger was lifted, so panning restarts from the second finger and the
				// next one-finger move does not jump.
				case MotionEvent.ACTION_POINTER_UP:
					startX = xSecond;
					startY = ySecond;
					break;
				case 261: // ACTION_POINTER_2_DOWN
				case MotionEvent.ACTION_POINTER_DOWN:
					gap = newGap;
					break;
				case 262: // ACTION_POINTER_2_UP
					startX = xFirst;
					startY = yFirst;
					break;					
				}
			}
			// Returning true for every event keeps the following move and up events arriving.
			return true;
		}
}
