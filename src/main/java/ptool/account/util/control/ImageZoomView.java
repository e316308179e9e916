package ptool.account.util.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.Observable;
import java.util.Observer;

/*
 * 图片放大
 */
public class ImageZoomView extends View implements Observer {

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect srcRect = new Rect();
    private final Rect dstRect = new Rect();

    private ZoomState zoomState;
    private float aspectRatio;
    private Bitmap image;

    /*
     * View constructor.
     */
    public ImageZoomView(final Context context, final AttributeSet attrSet) {
        super(context, attrSet);
    }

    /*
     * Set the aspect ratio between image and view. 
     */
    private void updateAspectRatio() {
        // Ratio of the image's shape to the view's shape. For example, a 2000x1000 bitmap in a
        // 500x500 view gives 2.0 / 1.0 = 2.0. It depends on both sizes, so it is recomputed on
        // layout and when the image changes.
        if (image != null)
            aspectRatio = image.getWidth() / (float) image.getHeight() /
                (getWidth() / (float) getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until both a bitmap and a zoom state are set.
        if (image == null || zoomState == null)
            return;

        final int dstWidth = getWidth();
        final int dstHeight = getHeight();
        final int srcWidth = image.getWidth();
        final int srcHeight = image.getHeight();
        final float xCenter = zoomState.getBaseZoom();
        final float yCenter = zoomState.getOffset();
        final float xZoom = zoomState.zoomIn(aspectRatio) * dstWidth / srcWidth;
        final float yZoom = zoomState.zoomOut(aspectRatio) * dstHeight / srcHeight;

        /*
         * Find the coordinates of the rect to display.
         * Use the xCenter and yCenter variables to determine
         * the center of the image. Reduce these values using
         * the dstWith and dstHeight divided by the xZoom
         * and yZoom values.
         * Shift the start and end locations.
         */
        srcRect.left = (int) (xCenter * srcWidth - dstWidth / (xZoom * 2));
        srcRect.top = (int) (yCenter * srcHeight - dstHeight / (yZoom * 2));
        // With xCenter 0.5, srcWidth 1000, dstWidth 500 and xZoom 1, left is 250 and right is 750.
        srcRect.right = (int) (srcRect.left + dstWidth / xZoom);
        srcRect.bottom = (int) (srcRect.top + dstHeight / yZoom);
        
        /* 目标区域为视图自身的边界 */
        dstRect.left = 0;
        dstRect.top = 0;
        dstRect.right = dstWidth;
        dstRect.bottom = dstHeight;

        // Where the window runs past the bitmap, it is clamped to the bitmap. The destination edge
        // then moves inward by the overflow times the zoom, so the scale stays the same. For
        // example, left -50 at xZoom 2 moves dstRect.left 100 pixels right.
        if (srcRect.left < 0) {
            dstRect.left += -srcRect.left * xZoom;
            srcRect.left = 0;
        }
        if (srcRect.right > srcWidth) {
            dstRect.right -= (srcRect.right - srcWidth) * xZoom;
            srcRect.right = srcWidth;
        }
        if (srcRect.top < 0) {
            dstRect.top += -srcRect.top * yZoom;
            srcRect.top = 0;
        }
        if (srcRect.bottom > srcHeight) {
            dstRect.bottom -= (srcRect.bottom - srcHeight) * yZoom;
            srcRect.bottom = srcHeight;
        }
        /*
         * Draw the bitmap.
         */
        canvas.drawBitmap(image, srcRect, dstRect, paint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateAspectRatio();
    }

    /*
     * Set the bitmap to use within the view.
     */
    public void setImage(Bitmap bitmap) {
        this.image = bitmap;
        updateAspectRatio();
        invalidate();
    }

    /*
     * Set the object that holds the zoom infomation. 
     * This view registers as an observer.
     */
    public void setZoomState(ZoomState state) {
        // Detach from the previous state so its changes no longer redraw this view. The new state
        // must be non-null.
        if (zoomState != null)
        	zoomState.deleteObserver(this);
        zoomState = state;
        zoomState.addObserver(this);
        invalidate();
    }

    @Override
	public void update(Observable observable, Object data) {
        invalidate();
    }
}
