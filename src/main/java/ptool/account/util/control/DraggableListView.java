package ptool.account.util.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

/**
 * 可拖动排序的列表：在行右侧的拖动区（带 grabber 图标的一端）按下即开始拖动，拖到目标行松手后
 * 调用 OnItemMoveListener.onItemMove(原位置, 新位置)；拖动中向右快速甩出则调用
 * OnItemRemoveListener.onItemRemove(原位置)（见 DraggableFlingListener）。
 * 被拖的行画成浮在列表上的图像，原行留空，目标位置画一条线。
 */
public class DraggableListView extends ListView {

	/** 拖动区宽度（dp），从行的右端量起 */
	private static final int GRAB_WIDTH_DP = 56;

	/** 被拖动行的图像 */
	ImageView mDragView;
	/** 供 DraggableFlingListener 量拖动图像用 */
	final Rect mTempRect = new Rect();
	/** 开始拖动时的位置 */
	int mFirstDragPos;
	/** 当前的目标位置 */
	int mDragPos;
	OnItemMoveListener mDropListener;
	OnItemRemoveListener mRemoveListener;

	private Bitmap mDragBitmap;
	private View mHiddenItem;
	private int mDragPointY;
	private int mDragY;
	private int mItemHeight;
	private final int mGrabWidth;
	private final Paint mLinePaint = new Paint();
	private final Paint mDragPaint = new Paint();
	private final GestureDetector mGestureDetector;

	public DraggableListView(Context context) {
		this(context, null);
	}

	public DraggableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mGrabWidth = (int) (GRAB_WIDTH_DP * context.getResources().getDisplayMetrics().density);
		mLinePaint.setColor(Color.rgb(0x30, 0x80, 0xE0));
		mLinePaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
		mDragPaint.setAlpha(0xC0);
		mGestureDetector = new GestureDetector(context, new DraggableFlingListener(this));
	}

	public void setDropListener(OnItemMoveListener l) {
		mDropListener = l;
	}

	public void setRemoveListener(OnItemRemoveListener l) {
		mRemoveListener = l;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if ((mDropListener != null || mRemoveListener != null)
				&& ev.getAction() == MotionEvent.ACTION_DOWN) {
			int x = (int) ev.getX();
			int y = (int) ev.getY();
			int itemnum = pointToPosition(x, y);
			// 只有按在行右端的拖动区里才开始拖动，其余位置照常点击和滚动
			if (itemnum != INVALID_POSITION && x >= getWidth() - mGrabWidth) {
				View item = getChildAt(itemnum - getFirstVisiblePosition());
				if (item != null && item.getWidth() > 0 && item.getHeight() > 0) {
					mDragPointY = y - item.getTop();
					mItemHeight = item.getHeight();
					Bitmap bitmap = Bitmap.createBitmap(item.getWidth(), item.getHeight(), Bitmap.Config.ARGB_8888);
					item.draw(new Canvas(bitmap));
					startDragging(bitmap, y);
					mFirstDragPos = itemnum;
					mDragPos = itemnum;
					// 原行留空，拖动图像代替它
					mHiddenItem = item;
					item.setVisibility(View.INVISIBLE);
					// 之后的事件都交给本列表的 onTouchEvent
					return true;
				}
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mDragView == null) {
			return super.onTouchEvent(ev);
		}
		mGestureDetector.onTouchEvent(ev);
		// 甩出删除后拖动已结束
		if (mDragView == null) {
			return true;
		}
		int y = (int) ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			dragView(y);
			int target = getTargetPosition(y);
			if (target >= 0) {
				mDragPos = target;
			}
			autoScroll(y);
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			int target2 = getTargetPosition(y);
			if (target2 >= 0) {
				mDragPos = target2;
			}
			stopDragging();
			// 取消时不移动；位置没变也不通知
			if (ev.getAction() == MotionEvent.ACTION_UP && mDropListener != null
					&& mDragPos >= 0 && mDragPos < getCount() && mDragPos != mFirstDragPos) {
				mDropListener.onItemMove(mFirstDragPos, mDragPos);
			}
			unExpandViews(false);
			break;
		default:
			break;
		}
		return true;
	}

	/** 手指所在 y 对应的目标位置；在各行之外时取第一或最后一个可见项（被隐藏的原行也算） */
	private int getTargetPosition(int y) {
		int childCount = getChildCount();
		if (getCount() == 0 || childCount == 0) {
			return -1;
		}
		int first = getFirstVisiblePosition();
		int pos;
		if (y < getChildAt(0).getTop()) {
			pos = first;
		} else {
			pos = first + childCount - 1;
			for (int i = 0; i < childCount; i++) {
				View child = getChildAt(i);
				if (y >= child.getTop() && y < child.getBottom()) {
					pos = first + i;
					break;
				}
			}
		}
		return Math.max(0, Math.min(pos, getCount() - 1));
	}

	/** 拖到上下边缘附近时滚动列表 */
	private void autoScroll(int y) {
		int height = getHeight();
		int edge = Math.max(mItemHeight, height / 6);
		if (y < edge && getFirstVisiblePosition() > 0) {
			scrollListBy(-Math.max(4, mItemHeight / 4));
		} else if (y > height - edge && getLastVisiblePosition() < getCount() - 1) {
			scrollListBy(Math.max(4, mItemHeight / 4));
		}
	}

	private void startDragging(Bitmap bm, int y) {
		stopDragging();
		mDragBitmap = bm;
		ImageView v = new ImageView(getContext());
		v.setImageBitmap(bm);
		v.measure(MeasureSpec.makeMeasureSpec(bm.getWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(bm.getHeight(), MeasureSpec.EXACTLY));
		v.layout(0, 0, bm.getWidth(), bm.getHeight());
		mDragView = v;
		dragView(y);
	}

	private void dragView(int y) {
		mDragY = y;
		invalidate();
	}

	/** 结束拖动，去掉拖动图像 */
	void stopDragging() {
		if (mDragView != null) {
			mDragView.setImageDrawable(null);
			mDragView = null;
		}
		if (mDragBitmap != null) {
			mDragBitmap.recycle();
			mDragBitmap = null;
		}
		invalidate();
	}

	/** 恢复被隐藏的行；deletion 为 true 时该行已被删除，只需重新布局 */
	void unExpandViews(boolean deletion) {
		if (mHiddenItem != null) {
			mHiddenItem.setVisibility(View.VISIBLE);
			mHiddenItem = null;
		}
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child != null && child.getVisibility() != View.VISIBLE) {
				child.setVisibility(View.VISIBLE);
			}
		}
		if (deletion) {
			requestLayout();
		}
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mDragView == null || mDragBitmap == null) {
			return;
		}
		// 目标位置：画在目标行的上沿（向下拖时画在下沿）
		View target = getChildAt(mDragPos - getFirstVisiblePosition());
		if (target != null) {
			float lineY = mDragPos > mFirstDragPos ? target.getBottom() : target.getTop();
			canvas.drawLine(0, lineY, getWidth(), lineY, mLinePaint);
		}
		canvas.drawBitmap(mDragBitmap, 0, mDragY - mDragPointY, mDragPaint);
	}
}
