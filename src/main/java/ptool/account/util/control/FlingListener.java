/*
 * Callbacks for left and right flings with their horizontal velocity, and doFlingOver with a
 * MotionEvent.
 */
package ptool.account.util.control;

import android.view.MotionEvent;

public interface FlingListener {
	public abstract void doFlingLeft(float velocityX);

	public abstract void doFlingRight(float velocityX);

	public abstract void doFlingOver(MotionEvent e2);
}
