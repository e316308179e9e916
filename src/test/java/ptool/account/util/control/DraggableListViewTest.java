package ptool.account.util.control;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DraggableListViewTest {

	private DraggableListView list;
	private int[] moved;
	private long downTime;

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		list = new DraggableListView(activity);
		// five rows, 100 px high each
		list.setAdapter(new ArrayAdapter<String>(activity, 0, new String[] { "a", "b", "c", "d", "e" }) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView row = new TextView(getContext());
				row.setText(getItem(position));
				row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
				return row;
			}
		});
		list.setDropListener(new OnItemMoveListener() {
			@Override
			public void onItemMove(int from, int to) {
				moved = new int[] { from, to };
			}
		});
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 600);
	}

	private void touch(int action, float x, float y, long at) {
		MotionEvent ev = MotionEvent.obtain(downTime, downTime + at, action, x, y, 0);
		list.dispatchTouchEvent(ev);
		ev.recycle();
	}

	private void drag(float x, float fromY, float toY) {
		downTime = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, x, fromY, 0);
		touch(MotionEvent.ACTION_MOVE, x, (fromY + toY) / 2, 200);
		touch(MotionEvent.ACTION_MOVE, x, toY, 400);
		touch(MotionEvent.ACTION_UP, x, toY, 600);
	}

	@Test
	public void dragFromGrabberMovesItem() {
		// grab the first row at its right end and drop it on the fourth row
		drag(470, 50, 350);
		assertArrayEquals(new int[] { 0, 3 }, moved);
	}

	@Test
	public void dragOutsideGrabberDoesNotMove() {
		drag(100, 50, 350);
		assertNull(moved);
	}
}
