package ptool.account.util.locus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import ptool.account.dao.CloudConfig;
import ptool.account.util.AccountUtil;

/**
 * 九宫格手势密码：3×3 个点，序号 0 到 8（左上到右下，按行）。手指按下后依次划过的点连成路径，
 * 越过的中间点也算经过；抬起时把经过的点的序号连成字符串（如 "0124"）交给 PasswordListener。
 * 少于 MIN_POINTS 个点的路径显示为错误并不上报。
 * 手势密码以加密形式保存在设置项 "locus" 中。
 */
public class LocusPassWordView extends View {

	private static final String TAG = "LocusPassWordView";
	/** 设置项名 */
	static final String KEY = "locus";
	/** 最少连接的点数 */
	public static final int MIN_POINTS = 4;
	/** 错误路径保留的时间 */
	private static final long ERROR_CLEAR_DELAY = 800;

	/** 各点中心 x、y */
	private final float[] pointX = new float[9];
	private final float[] pointY = new float[9];
	private float radius;
	/** 已经过的点，按经过顺序 */
	private final List<Integer> path = new ArrayList<Integer>();
	private final boolean[] selected = new boolean[9];
	private float moveX;
	private float moveY;
	private boolean drawing;
	private boolean error;

	private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint errorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private PasswordListener listener;
	private final Runnable clearRunnable = new Runnable() {
		@Override
		public void run() {
			reset();
		}
	};

	public LocusPassWordView(Context context) {
		this(context, null);
	}

	public LocusPassWordView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LocusPassWordView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		float density = context.getResources().getDisplayMetrics().density;
		normalPaint.setStyle(Paint.Style.STROKE);
		normalPaint.setStrokeWidth(2 * density);
		normalPaint.setColor(Color.rgb(0x99, 0x99, 0x99));
		selectedPaint.setStyle(Paint.Style.FILL);
		selectedPaint.setColor(Color.rgb(0x30, 0x90, 0xE0));
		errorPaint.setStyle(Paint.Style.FILL);
		errorPaint.setColor(Color.rgb(0xE0, 0x40, 0x40));
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(6 * density);
		linePaint.setStrokeCap(Paint.Cap.ROUND);
		linePaint.setColor(Color.argb(0xB0, 0x30, 0x90, 0xE0));
	}

	/** 绘制完成时的回调 */
	public void setOnCompleteListener(PasswordListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 正方形：边长取可用宽高中较小的一个
		int defaultSize = (int) (300 * getResources().getDisplayMetrics().density);
		int w = resolveSize(defaultSize, widthMeasureSpec);
		int h = resolveSize(defaultSize, heightMeasureSpec);
		int size = Math.min(w, h);
		setMeasuredDimension(size, size);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		initPoints(w, h);
	}

	// 9 个点均匀分布在正方形的 3×3 格子中心
	private void initPoints(int w, int h) {
		float size = Math.min(w, h);
		float left = (w - size) / 2;
		float top = (h - size) / 2;
		float cell = size / 3;
		radius = cell / 4;
		for (int i = 0; i < 9; i++) {
			pointX[i] = left + cell * (i % 3) + cell / 2;
			pointY[i] = top + cell * (i / 3) + cell / 2;
		}
	}

	/** 落在 (x, y) 上的点的序号，没有则为 -1 */
	private int hitPoint(float x, float y) {
		for (int i = 0; i < 9; i++) {
			float dx = x - pointX[i];
			float dy = y - pointY[i];
			if (dx * dx + dy * dy <= radius * radius * 1.69f) {
				return i;
			}
		}
		return -1;
	}

	// 加入一个点；从上一个点直接跳到它时，越过的中间点（同行、同列或对角线正中）先加入
	private void addPoint(int index) {
		if (selected[index]) {
			return;
		}
		if (!path.isEmpty()) {
			int last = path.get(path.size() - 1);
			int r1 = last / 3, c1 = last % 3, r2 = index / 3, c2 = index % 3;
			if ((r1 + r2) % 2 == 0 && (c1 + c2) % 2 == 0) {
				int middle = (r1 + r2) / 2 * 3 + (c1 + c2) / 2;
				if (middle != last && middle != index && !selected[middle]) {
					selected[middle] = true;
					path.add(middle);
				}
			}
		}
		selected[index] = true;
		path.add(index);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		if (radius == 0) {
			initPoints(getWidth(), getHeight());
		}
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			removeCallbacks(clearRunnable);
			reset();
			drawing = true;
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:
			if (drawing) {
				int hit = hitPoint(x, y);
				if (hit >= 0) {
					addPoint(hit);
				}
				drawing = false;
				finishPath();
			}
			invalidate();
			return true;
		case MotionEvent.ACTION_CANCEL:
			reset();
			return true;
		default:
			return true;
		}
		if (drawing) {
			int hit = hitPoint(x, y);
			if (hit >= 0) {
				addPoint(hit);
			}
			moveX = x;
			moveY = y;
			invalidate();
		}
		return true;
	}

	// 路径结束：点数够就上报，否则显示为错误，过一会儿清掉
	private void finishPath() {
		if (path.isEmpty()) {
			return;
		}
		if (path.size() < MIN_POINTS) {
			error = true;
			postDelayed(clearRunnable, ERROR_CLEAR_DELAY);
			return;
		}
		if (listener != null) {
			listener.onPasswordComplete(getPathString());
		}
	}

	private String getPathString() {
		StringBuilder sb = new StringBuilder();
		for (Integer i : path) {
			sb.append(i);
		}
		return sb.toString();
	}

	/** 清除已画的路径 */
	public void reset() {
		path.clear();
		for (int i = 0; i < 9; i++) {
			selected[i] = false;
		}
		drawing = false;
		error = false;
		invalidate();
	}

	/** 已设置手势密码时为 true */
	public boolean isPasswordSet() {
		return !"".equals(readPassword());
	}

	/**
	 * 核对手势密码：没有设置手势密码时任何路径都通过（没有可核对的），否则与保存的一致才通过。
	 */
	public boolean verify(String password) {
		String saved = readPassword();
		if (saved == null) {
			return false;
		}
		if (saved.equals("")) {
			return true;
		}
		return password != null && !password.equals("") && saved.equals(AccountUtil.encrypt(password));
	}

	/** 保存手势密码（加密）；空串表示清除。保存失败时返回 false */
	public boolean save(String password) {
		try {
			CloudConfig config = new CloudConfig(getContext());
			return config.remove(KEY)
					&& config.put(KEY, password == null || password.equals("") ? "" : AccountUtil.encrypt(password));
		} catch (Exception e) {
			Log.e(TAG, "保存手势密码失败" + e.getMessage());
			return false;
		}
	}

	private String readPassword() {
		try {
			String value = new CloudConfig(getContext()).getValue(KEY);
			return value == null ? "" : value;
		} catch (Exception e) {
			Log.e(TAG, "读取手势密码失败" + e.getMessage());
			return null;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (radius == 0) {
			initPoints(getWidth(), getHeight());
		}
		linePaint.setColor(error ? Color.argb(0xB0, 0xE0, 0x40, 0x40) : Color.argb(0xB0, 0x30, 0x90, 0xE0));
		// 连线
		for (int i = 1; i < path.size(); i++) {
			int a = path.get(i - 1);
			int b = path.get(i);
			canvas.drawLine(pointX[a], pointY[a], pointX[b], pointY[b], linePaint);
		}
		// 从最后一个点到手指
		if (drawing && !path.isEmpty()) {
			int last = path.get(path.size() - 1);
			canvas.drawLine(pointX[last], pointY[last], moveX, moveY, linePaint);
		}
		// 点：外圈，经过的点画实心内圆
		for (int i = 0; i < 9; i++) {
			canvas.drawCircle(pointX[i], pointY[i], radius, normalPaint);
			if (selected[i]) {
				canvas.drawCircle(pointX[i], pointY[i], radius / 2, error ? errorPaint : selectedPaint);
			}
		}
	}
}
