/*
 * Runs WheelView's scroll animation. Each message steps the scroller, scrolls the wheel by the
 * change since lastScrollY and re-sends its own what until the scroller finishes. After that, what
 * 0 justifies the wheel and any other code finishes scrolling.
 */
package ptool.account.util.control;

import android.os.Handler;
import android.os.Message;

class WheelScrollHandler extends Handler {
	final WheelView wheelView;

	WheelScrollHandler(final WheelView wheelView) {
		super();
		this.wheelView = wheelView;
	}

	@Override
	public void handleMessage(final Message msg) {
		wheelView.scroller.computeScrollOffset();
		final int currY = wheelView.scroller.getCurrY();
		// Going from a lastScrollY of 125 to a currY of 140 gives a delta of -15.
		final int delta = wheelView.lastScrollY - currY;
		wheelView.lastScrollY = currY;
		if (delta != 0) {
			wheelView.doScroll(delta);
		}

		// scrolling is not finished when it comes to final Y
		// so, finish it manually 
		if (Math.abs(currY - wheelView.scroller.getFinalY()) < 1) {
			wheelView.scroller.getFinalY();
			wheelView.scroller.forceFinished(true);
		}
		if (!wheelView.scroller.isFinished()) {
			wheelView.animationHandler.sendEmptyMessage(msg.what);
		} else if (msg.what == 0) {
			wheelView.justify();
		} else {
			wheelView.finishScrolling();
		}
	}
}
