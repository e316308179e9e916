package ptool.account.util.locus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocusPassWordViewTest {

	private LocusPassWordView view;
	private String reported;
	private long downTime;

	@Before
	public void setUp() {
		view = new LocusPassWordView(RuntimeEnvironment.getApplication());
		// 300 x 300: point centres at 50, 150 and 250 on each axis
		view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 300, 300);
		view.setOnCompleteListener(new PasswordListener() {
			@Override
			public void onPasswordComplete(String password) {
				reported = password;
			}
		});
	}

	private void touch(int action, float x, float y) {
		MotionEvent ev = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
		view.onTouchEvent(ev);
		ev.recycle();
	}

	private void draw(float[][] points) {
		downTime = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, points[0][0], points[0][1]);
		for (int i = 1; i < points.length; i++) {
			touch(MotionEvent.ACTION_MOVE, points[i][0], points[i][1]);
		}
		float[] last = points[points.length - 1];
		touch(MotionEvent.ACTION_UP, last[0], last[1]);
	}

	@Test
	public void pathThroughPointsIsReportedAsIndexes() {
		// top row left to right, then down the middle to the bottom left
		draw(new float[][] { { 50, 50 }, { 150, 50 }, { 250, 50 }, { 150, 150 }, { 50, 250 } });
		assertEquals("01246", reported);
	}

	@Test
	public void skippedMiddlePointIsIncluded() {
		// a jump from the top left corner to the bottom right passes through the centre
		draw(new float[][] { { 50, 50 }, { 250, 250 }, { 250, 150 } });
		assertEquals("0485", reported);
	}

	@Test
	public void shortPathIsNotReported() {
		draw(new float[][] { { 50, 50 }, { 150, 50 }, { 250, 50 } });
		assertNull(reported);
	}
}
