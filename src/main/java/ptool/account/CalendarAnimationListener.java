/*
 * Rebuilds the owner's calendar grids when the animation this listener is attached to ends; start
 * and repeat events do nothing.
 */
package ptool.account;

import android.view.animation.Animation;

/**
 * 动画监听
 */
class CalendarAnimationListener implements Animation.AnimationListener {

	final CalendarNote owner;

	CalendarAnimationListener(CalendarNote owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		owner.refreshGrids();
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
