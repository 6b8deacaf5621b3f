/*
 * Shows a short toast when the user flings horizontally across this image. onTouchEvent hands
 * every touch event to a GestureDetector built in each constructor, and the detector calls the
 * listener field's onFling with the down and up events. The x distance between those two events
 * picks a left or right toast, shown with the context stored at construction.
 */
package qdsg.com.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.Toast;

@SuppressLint("AppCompatCustomView")
public class MyImageView extends ImageView {

    Context context;
    private int horizontalMinDistance = 20;
    private int minVelocity = 0;
    GestureDetector gd;

    public MyImageView(Context context) {
        super(context);
        this.context = context;
        // The listener field is already set here, because field initializers run right after
        // super() and before the rest of the constructor body.
        gd = new GestureDetector(context, listener);
    }

    public MyImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        gd = new GestureDetector(context, listener);
    }

    public MyImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        gd = new GestureDetector(context, listener);
    }

    public MyImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        gd = new GestureDetector(context, listener);
    }

    /**
     * Takes the whole gesture, so the detector sees the moves and the lift that make a fling.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gd.onTouchEvent(event);
        return true;
    }

    GestureDetector.SimpleOnGestureListener listener=new GestureDetector.SimpleOnGestureListener(){
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            System.out.println("aaaaaaaaaaaaa");
            // A left fling needs the finger to travel more than horizontalMinDistance px leftward
            // and, with minVelocity at 0, any nonzero horizontal speed.
            if (e1.getX() - e2.getX() > horizontalMinDistance && Math.abs(velocityX) > minVelocity) {
                Toast.makeText(context, "向左手势", Toast.LENGTH_SHORT).show();
            } else if (e2.getX() - e1.getX() > horizontalMinDistance && Math.abs(velocityX) > minVelocity) {
                Toast.makeText(context, "向右手势", Toast.LENGTH_SHORT).show();
            }

            // This result is ignored, since onTouchEvent returns true regardless of what the
            // detector reports.
            return false;
        }
    };
}
