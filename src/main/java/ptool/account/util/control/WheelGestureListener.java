/*
 * Turns gestures into WheelView motion. A drag scrolls the wheel directly, a fling starts its
 * scroller and the animation loop, and a touch during scrolling stops both.
 */
package ptool.account.util.control;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gesture listener
 */
class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {

	final WheelView wheelView;

	WheelGestureListener(final WheelView owner) {
		wheelView = owner;

	}

	@Override
	public boolean onDown(final MotionEvent e) {
		if (wheelView.isScrollingPerformed) {
			wheelView.scroller.forceFinished(true);
			wheelView.clearMessages();
			return true;
		}
		return false;
	}

	@Override
	public boolean onScroll(final MotionEvent e1, final MotionEvent e2,
			final float distanceX, final float distanceY) {
		wheelView.startScrolling();
		wheelView.doScroll((int) -distanceY);
		return true;
	}

	@Override
	public boolean onFling(final MotionEvent e1, final MotionEvent e2,
			final float velocityX, final float velocityY) {
		int MIN = 0;
		// This is the pixel position: item 3 at height 40 with offset 5 gives 125, and
		// WheelScrollHandler measures its deltas from this value.
		wheelView.lastScrollY = wheelView.currentItem * wheelView.getItemHeight() + wheelView.scrollingOffset;
		final int MAX = wheelView.isCyclic ? Integer.MAX_VALUE : wheelView.adapter
				.getItemsCount() * wheelView.getItemHeight();
		if (wheelView.isCyclic) {
			MIN = -MAX;
		}
		// Velocity is halved and negated to match the sign onScroll uses, and a cyclic wheel may
		// travel from -MAX to MAX.
		wheelView.scroller.fling(0, wheelView.lastScrollY, 0, (int) -velocityY / 2, 0, 0, MIN,
				MAX);
		// A what of 0 makes WheelScrollHandler justify the wheel once the fling stops.
		wheelView.setNextMessage(0);

		return true;
	}
}
