package ptool.account.util;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 锚定在某个View上的弹出窗口基类。
 * 子类在构造时通过 onCreate()/buildContent()/initViews()/populate()/createContent() 之一生成内容并调用
 * setContentView()/setContent()；showMenu() 在显示前调用。之后用 showAbove/showBelow/showAt/show 显示。
 * 在窗口外点击时先调用 onConfirm() 再关闭，关闭后调用 onDismissed()。
 */
public abstract class AnchoredPopup {
	private static final String TAG = "AnchoredPopup";

	/** 锚点View */
	protected final View anchor;
	/** 锚点View（同 anchor） */
	protected final View anchorView;
	/** 弹出窗口 */
	protected final PopupWindow window;
	/** 内容 */
	private View root;
	/** 背景 */
	private Drawable background = null;
	/** 箭头背景 */
	private Drawable arrow = null;

	public AnchoredPopup(View anchor) {
		this.anchor = anchor;
		this.anchorView = anchor;
		this.window = new PopupWindow(anchor.getContext());
		this.window.setTouchInterceptor(new OutsideTouchListener(this));
		this.window.setOnDismissListener(new PopupDismissListener(this));
		onCreate();
		buildContent();
		initViews();
		populate();
		createContent();
	}

	/** 构造时生成内容 */
	protected void onCreate() {
	}

	/** 构造时生成内容 */
	protected void buildContent() {
	}

	/** 构造时生成内容 */
	protected void initViews() {
	}

	/** 构造时生成内容 */
	protected void populate() {
	}

	/** 构造时生成内容 */
	protected void createContent() {
	}

	/** 显示前生成内容（可调用 show(View)） */
	protected void showMenu() {
	}

	/** 窗口关闭后调用 */
	public void onDismissed() {
	}

	/** 在窗口外点击时（关闭前）调用 */
	public void onConfirm() {
	}

	public void setContentView(View root) {
		this.root = root;
		this.window.setContentView(root);
	}

	public void setContent(View root) {
		setContentView(root);
	}

	/** 设置要显示的内容 */
	protected void show(View content) {
		setContentView(content);
	}

	public void setBackgroundDrawable(Drawable background) {
		this.background = background;
	}

	public void setBackground(Drawable background) {
		setBackgroundDrawable(background);
	}

	public void setPopupBackground(Drawable background) {
		setBackgroundDrawable(background);
	}

	public void setArrowDrawable(Drawable arrow) {
		this.arrow = arrow;
	}

	private boolean preShow() {
		showMenu();
		if (root == null) {
			Log.e(TAG, "弹出窗口没有内容");
			return false;
		}
		if (background != null) {
			root.setBackgroundDrawable(background);
		} else if (arrow != null) {
			root.setBackgroundDrawable(arrow);
		}
		// 窗口本身透明，背景由内容提供
		window.setBackgroundDrawable(new ColorDrawable(0));
		window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setTouchable(true);
		window.setFocusable(true);
		window.setOutsideTouchable(true);
		return true;
	}

	private Rect anchorRect() {
		int[] location = new int[2];
		anchor.getLocationOnScreen(location);
		return new Rect(location[0], location[1], location[0] + anchor.getWidth(),
				location[1] + anchor.getHeight());
	}

	private int screenWidth() {
		return anchor.getResources().getDisplayMetrics().widthPixels;
	}

	/** 显示在锚点上方，水平居中于锚点 */
	public void showAbove(int xOffset, int yOffset) {
		if (!preShow()) {
			return;
		}
		Rect rect = anchorRect();
		root.measure(View.MeasureSpec.makeMeasureSpec(screenWidth(), View.MeasureSpec.AT_MOST),
				View.MeasureSpec.UNSPECIFIED);
		int width = root.getMeasuredWidth();
		int height = root.getMeasuredHeight();
		int x = Math.max(0, rect.centerX() - width / 2) + xOffset;
		int y = Math.max(0, rect.top - height) + yOffset;
		window.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
	}

	/** 显示在锚点下方 */
	public void showBelow(int xOffset, int yOffset) {
		if (!preShow()) {
			return;
		}
		window.showAsDropDown(anchor, xOffset, yOffset);
	}

	/** 显示在锚点下方 */
	public void showAt(int xOffset, int yOffset) {
		showBelow(xOffset, yOffset);
	}

	/** 显示在屏幕底部，宽度占满 */
	public void show() {
		if (!preShow()) {
			return;
		}
		window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		window.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
	}

	/** 同 show() */
	public void open() {
		show();
	}

	public void dismiss() {
		window.dismiss();
	}

	/** 同 dismiss() */
	public void close() {
		dismiss();
	}

	/** 窗口外点击：先确认再关闭 */
	static class OutsideTouchListener implements View.OnTouchListener {
		final AnchoredPopup owner;

		OutsideTouchListener(AnchoredPopup owner) {
			this.owner = owner;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
				owner.onConfirm();
				owner.dismiss();
				return true;
			}
			return false;
		}
	}

	/** 窗口关闭后通知 onDismissed() */
	static class PopupDismissListener implements PopupWindow.OnDismissListener {
		final AnchoredPopup owner;

		PopupDismissListener(AnchoredPopup owner) {
			this.owner = owner;
		}

		@Override
		public void onDismiss() {
			owner.onDismissed();
		}
	}
}
