/*
 * A ScrollView that feeds every touch event to a GestureDetector supplied from outside, then
 * dispatches it normally.
 */
package ptool.account.util.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView{
    
    GestureDetector gestureDetector;
    
    public MyScrollView(Context context) {
        super(context);
    }
    public MyScrollView(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // setGestureDetector must be called before the first touch arrives, because the field
        // starts out null.
        gestureDetector.onTouchEvent(ev);
        super.dispatchTouchEvent(ev);
        // The result of super is ignored, so the parent always sees this view as consuming the
        // event.
        return true;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }
    
    public void setGestureDetector(GestureDetector gt)
    {
        gestureDetector = gt;
    }
}
