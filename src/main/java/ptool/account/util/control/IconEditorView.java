package ptool.account.util.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 图标/照片显示框：setPhotoDrawable 放入的图片按比例缩放居中显示在圆角边框里；
 * 可点击时边框加粗，提示可以点击更换。
 */
public class IconEditorView extends ImageView {

	private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF frameRect = new RectF();
	private final float density;

	public IconEditorView(Context context) {
		this(context, null);
	}

	public IconEditorView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public IconEditorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		density = context.getResources().getDisplayMetrics().density;
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setColor(Color.rgb(0x99, 0x99, 0x99));
		setScaleType(ScaleType.FIT_CENTER);
		int pad = (int) (3 * density);
		setPadding(pad, pad, pad, pad);
	}

	/**
	 * 显示图片；null 时清空。
	 */
	public void setPhotoDrawable(Drawable drawable) {
		setImageDrawable(drawable);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float stroke = (isClickable() ? 2 : 1) * density;
		framePaint.setStrokeWidth(stroke);
		frameRect.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
		float radius = 4 * density;
		canvas.drawRoundRect(frameRect, radius, radius, framePaint);
	}
}
