package ptool.account.util.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

/**
 * 可拖动交换的表格：长按一格开始拖动（DragGridLongClickListener），拖到另一格松手后调用
 * OnItemSwapListener.onItemSwap(原位置, 新位置)。
 */
public class DragGridView extends GridView {

	/** 松手处的位置 */
	int dropPosition;
	/** 被拖动的位置 */
	int dragPosition;
	/** 按下点在格子内的坐标 */
	int dragPointX;
	int dragPointY;
	/** 屏幕坐标与表格坐标的差 */
	int dragOffsetX;
	int dragOffsetY;
	/** 格子高度 */
	int itemHeight;

	private Bitmap dragBitmap;
	private int dragX;
	private int dragY;
	private View hiddenItem;
	private OnItemSwapListener swapListener;
	private final Paint dragPaint = new Paint();

	public DragGridView(Context context) {
		this(context, null);
	}

	public DragGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		dragPaint.setAlpha(0xC0);
	}

	public void setOnItemSwapListener(OnItemSwapListener listener) {
		swapListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// 每次按下都用按下点建一个长按监听器，长按时据此算出拖动图像的位置
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			setOnItemLongClickListener(new DragGridLongClickListener(this, (int) ev.getX(), (int) ev.getY(), MotionEvent.obtain(ev)));
		}
		return super.onInterceptTouchEvent(ev);
	}

	/** 开始拖动：bm 为格子的图像，x、y 为按下点 */
	void startDrag(Bitmap bm, int x, int y) {
		stopDrag();
		dragBitmap = bm;
		dragX = x;
		dragY = y;
		hiddenItem = getChildAt(dragPosition - getFirstVisiblePosition());
		if (hiddenItem != null) {
			hiddenItem.setVisibility(View.INVISIBLE);
		}
		invalidate();
	}

	private void stopDrag() {
		if (dragBitmap != null) {
			dragBitmap = null;
		}
		if (hiddenItem != null) {
			hiddenItem.setVisibility(View.VISIBLE);
			hiddenItem = null;
		}
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (dragBitmap == null) {
			return super.onTouchEvent(ev);
		}
		int x = (int) ev.getX();
		int y = (int) ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			dragX = x;
			dragY = y;
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			int pos = pointToPosition(x, y);
			stopDrag();
			if (ev.getAction() == MotionEvent.ACTION_UP && pos != INVALID_POSITION) {
				dropPosition = pos;
				if (dropPosition != dragPosition && swapListener != null) {
					swapListener.onItemSwap(dragPosition, dropPosition);
				}
			}
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (dragBitmap != null) {
			canvas.drawBitmap(dragBitmap, dragX - dragPointX, dragY - dragPointY, dragPaint);
		}
	}
}
