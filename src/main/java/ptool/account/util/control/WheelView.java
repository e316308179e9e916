package ptool.account.util.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.List;

/**
 * 滚轮选择控件：上下拖动或甩动选择 adapter 中的一项，选中项显示在中间，label 显示在选中项右侧。
 * 拖动由 WheelGestureListener 处理，甩动和对齐的动画由 WheelScrollHandler 逐步推进。
 */
public class WheelView extends View {

	/** 动画消息：甩动结束后对齐 */
	private static final int MESSAGE_SCROLL = 0;
	/** 动画消息：对齐结束后停止 */
	private static final int MESSAGE_JUSTIFY = 1;
	/** 对齐动画时长 */
	private static final int JUSTIFY_DURATION = 400;
	/** 动画帧间隔（毫秒） */
	private static final long FRAME_DELAY = 16;
	/** 可见项数 */
	private static final int VISIBLE_ITEMS = 5;

	WheelAdapter adapter = null;
	int currentItem = 0;
	boolean isCyclic = false;
	boolean isScrollingPerformed;
	int scrollingOffset;
	int lastScrollY;
	Scroller scroller;
	WheelScrollHandler animationHandler;

	private String label;
	private int itemHeight = 0;
	private final Paint itemPaint;
	private final Paint valuePaint;
	private final Paint labelPaint;
	private final Paint framePaint;
	private final Paint shadowPaint = new Paint();
	private final GestureDetector gestureDetector;
	private final List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new LinkedList<OnWheelScrollListener>();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
				context.getResources().getDisplayMetrics());
		itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		itemPaint.setTextSize(textSize);
		itemPaint.setColor(Color.DKGRAY);
		itemPaint.setTextAlign(Paint.Align.CENTER);
		valuePaint = new Paint(itemPaint);
		valuePaint.setColor(Color.BLACK);
		valuePaint.setFakeBoldText(true);
		labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		labelPaint.setTextSize(textSize * 0.8f);
		labelPaint.setColor(Color.rgb(0x30, 0x50, 0x90));
		labelPaint.setTextAlign(Paint.Align.LEFT);
		framePaint = new Paint();
		framePaint.setColor(Color.argb(0x40, 0x30, 0x60, 0xC0));
		gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
		gestureDetector.setIsLongpressEnabled(false);
		scroller = new Scroller(context, new DecelerateInterpolator());
		animationHandler = new WheelScrollHandler(this) {
			@Override
			public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
				// 动画按帧推进：每一步晚一帧发送，不在同一时刻反复重发
				return super.sendMessageAtTime(msg, uptimeMillis + FRAME_DELAY);
			}
		};
	}

	public WheelAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		// 项数变少时把当前项收回范围内
		if (adapter != null && currentItem >= adapter.getItemsCount()) {
			currentItem = Math.max(0, adapter.getItemsCount() - 1);
		}
		requestLayout();
		invalidate();
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String newLabel) {
		if (label == null || !label.equals(newLabel)) {
			label = newLabel;
			requestLayout();
			invalidate();
		}
	}

	public boolean isCyclic() {
		return isCyclic;
	}

	public void setCyclic(boolean isCyclic) {
		this.isCyclic = isCyclic;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/**
	 * 选中 index 项；越界时循环滚轮取模，其余滚轮忽略。animated 时滚动过去，否则立即跳到该项并通知监听器。
	 */
	public void setCurrentItem(int index, boolean animated) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int count = adapter.getItemsCount();
		if (index < 0 || index >= count) {
			if (isCyclic) {
				while (index < 0) {
					index += count;
				}
				index %= count;
			} else {
				return;
			}
		}
		if (index != currentItem) {
			if (animated) {
				scroll(index - currentItem, JUSTIFY_DURATION);
			} else {
				int old = currentItem;
				currentItem = index;
				notifyChangingListeners(old, currentItem);
				invalidate();
			}
		}
	}

	/** 滚动 itemsToScroll 项（正数向后） */
	public void scroll(int itemsToScroll, int time) {
		scroller.forceFinished(true);
		lastScrollY = scrollingOffset;
		int offset = itemsToScroll * getItemHeight();
		scroller.startScroll(0, lastScrollY, 0, offset - lastScrollY, time);
		setNextMessage(MESSAGE_JUSTIFY);
		startScrolling();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addOnWheelChangedListener(OnWheelChangedListener listener) {
		addChangingListener(listener);
	}

	public void removeChangingListener(OnWheelChangedListener listener) {
		changingListeners.remove(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	protected void notifyChangingListeners(int oldValue, int newValue) {
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, oldValue, newValue);
		}
	}

	/** 一项的高度（像素），由文字大小决定 */
	int getItemHeight() {
		if (itemHeight == 0) {
			Paint.FontMetrics fm = itemPaint.getFontMetrics();
			itemHeight = (int) Math.ceil((fm.descent - fm.ascent) * 1.6f);
			if (itemHeight <= 0) {
				itemHeight = 40;
			}
		}
		return itemHeight;
	}

	/** 第 index 项的文字；循环滚轮取模，超出范围的非循环项为 null */
	private String getTextItem(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return null;
		}
		int count = adapter.getItemsCount();
		if ((index < 0 || index >= count) && !isCyclic) {
			return null;
		}
		while (index < 0) {
			index += count;
		}
		index %= count;
		return adapter.getItem(index);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxLength = adapter != null ? adapter.getMaximumLength() : 0;
		if (maxLength <= 0 && adapter != null) {
			for (int i = 0; i < adapter.getItemsCount(); i++) {
				String text = adapter.getItem(i);
				if (text != null) {
					maxLength = Math.max(maxLength, text.length());
				}
			}
		}
		float charWidth = itemPaint.measureText("0");
		int itemsWidth = (int) Math.ceil(charWidth * Math.max(maxLength, 2));
		int labelWidth = label != null ? (int) Math.ceil(labelPaint.measureText(label)) : 0;
		int padding = (int) charWidth;
		int width = itemsWidth + labelWidth + padding * 3 + getPaddingLeft() + getPaddingRight();
		int height = getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();
		int h = getItemHeight();
		int centerY = height / 2;
		canvas.drawColor(Color.WHITE);

		// 选中项的背景框
		canvas.drawRect(0, centerY - h / 2, width, centerY + h / 2, framePaint);

		int labelWidth = label != null ? (int) Math.ceil(labelPaint.measureText(label)) : 0;
		float itemsCenterX = (width - labelWidth) / 2f;
		Paint.FontMetrics fm = itemPaint.getFontMetrics();
		float baselineShift = -(fm.ascent + fm.descent) / 2;
		int half = height / h / 2 + 1;
		for (int i = -half; i <= half; i++) {
			String text = getTextItem(currentItem + i);
			if (text == null) {
				continue;
			}
			float y = centerY + i * h + scrollingOffset + baselineShift;
			canvas.drawText(text, itemsCenterX, y, i == 0 ? valuePaint : itemPaint);
		}
		if (label != null) {
			float labelX = itemsCenterX + itemPaint.measureText("0") * Math.max(1, adapterMaxLength()) / 2f + 4;
			canvas.drawText(label, Math.min(labelX, width - labelWidth), centerY + baselineShift, labelPaint);
		}

		// 上下两端渐隐
		int shadowHeight = Math.min(h * 2, centerY);
		shadowPaint.setShader(new LinearGradient(0, 0, 0, shadowHeight, 0xCCFFFFFF, 0x00FFFFFF, Shader.TileMode.CLAMP));
		canvas.drawRect(0, 0, width, shadowHeight, shadowPaint);
		shadowPaint.setShader(new LinearGradient(0, height, 0, height - shadowHeight, 0xCCFFFFFF, 0x00FFFFFF, Shader.TileMode.CLAMP));
		canvas.drawRect(0, height - shadowHeight, width, height, shadowPaint);
	}

	private int adapterMaxLength() {
		return adapter != null ? adapter.getMaximumLength() : 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null) {
			return true;
		}
		if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
			justify();
		}
		return true;
	}

	/**
	 * 按 delta 像素滚动：偏移每满一项就换一项，非循环滚轮停在两端。
	 */
	void doScroll(int delta) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		scrollingOffset += delta;
		int h = getItemHeight();
		int count = scrollingOffset / h;
		int pos = currentItem - count;
		int itemsCount = adapter.getItemsCount();
		if (isCyclic) {
			while (pos < 0) {
				pos += itemsCount;
			}
			pos %= itemsCount;
		} else if (isScrollingPerformed) {
			if (pos < 0) {
				count = currentItem;
				pos = 0;
			} else if (pos >= itemsCount) {
				count = currentItem - itemsCount + 1;
				pos = itemsCount - 1;
			}
		} else {
			pos = Math.max(pos, 0);
			pos = Math.min(pos, itemsCount - 1);
		}
		int offset = scrollingOffset;
		if (pos != currentItem) {
			setCurrentItem(pos, false);
		} else {
			invalidate();
		}
		scrollingOffset = offset - count * h;
		// 非循环滚轮到头后不再继续偏移
		if (!isCyclic && ((pos == 0 && scrollingOffset > h) || (pos == itemsCount - 1 && scrollingOffset < -h))) {
			scrollingOffset = scrollingOffset > 0 ? h : -h;
		}
	}

	/** 发送下一条动画消息，先清掉排队的消息 */
	void setNextMessage(int message) {
		clearMessages();
		animationHandler.sendEmptyMessage(message);
	}

	void clearMessages() {
		animationHandler.removeMessages(MESSAGE_SCROLL);
		animationHandler.removeMessages(MESSAGE_JUSTIFY);
	}

	/** 把偏移对齐到最近的一项 */
	void justify() {
		if (adapter == null) {
			return;
		}
		lastScrollY = 0;
		int offset = scrollingOffset;
		int h = getItemHeight();
		boolean needToIncrease = offset > 0 ? currentItem > 0 : currentItem < adapter.getItemsCount() - 1;
		if ((isCyclic || needToIncrease) && Math.abs((float) offset) > (float) h / 2) {
			if (offset < 0) {
				offset += h + 1;
			} else {
				offset -= h + 1;
			}
		}
		if (Math.abs(offset) > 1) {
			scroller.startScroll(0, 0, 0, offset, JUSTIFY_DURATION);
			setNextMessage(MESSAGE_JUSTIFY);
		} else {
			finishScrolling();
		}
	}

	void startScrolling() {
		if (!isScrollingPerformed) {
			isScrollingPerformed = true;
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingStarted(this);
			}
		}
	}

	void finishScrolling() {
		if (isScrollingPerformed) {
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingFinished(this);
			}
			isScrollingPerformed = false;
		}
		scrollingOffset = 0;
		invalidate();
	}
}
