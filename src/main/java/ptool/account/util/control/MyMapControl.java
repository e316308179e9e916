/*
 * A Baidu MapView that reports the map coordinate under its centre crosshair to
 * MapLocationGet.updateLocation on every touch, then passes the event to normal map handling. The
 * crosshair bitmap is decoded in the constructor into static fields that every instance shares.
 */
package ptool.account.util.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.baidu.mapapi.map.MapView;

import ptool.account.MapLocationGet;
import ptool.account.R;

public class MyMapControl extends MapView {
  
  /**
   * The bitmap is static, so each new instance overwrites it; onTouchEvent reads its size and
   * needs the constructor to have run first.
   */
  public static Bitmap centerMarker;
  public static int originX;
  public static int originY;
  
  public MyMapControl(Context context, AttributeSet attrs) {
    super(context, attrs);
    
    centerMarker = BitmapFactory.decodeResource(this.getResources(), R.drawable.map_cross_hair);
  }
  
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // originX/originY is the top-left corner that centres the marker; for example, a 480-wide view
    // and a 40-wide marker give originX 220.
    originX = this.getWidth() / 2 - centerMarker.getWidth() / 2;
    originY = this.getHeight() / 2 - centerMarker.getHeight() / 2;
    
    // Adding back half the marker size returns to the view centre, for example 220 + 20 = 240,
    // which is then projected to a geographic point.
    MapLocationGet.updateLocation(this.getProjection().fromPixels(
        originX + centerMarker.getWidth() / 2, originY + centerMarker.getHeight() / 2));
    return super.onTouchEvent(event);
  }
}
