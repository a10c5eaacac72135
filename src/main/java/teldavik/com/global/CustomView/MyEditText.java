/*
 * An EditText that cannot be long-clicked or text-selected and drops any down that comes within
 * twice the double-tap timeout of the last down or up. With a 300 ms timeout, a touch 500 ms after
 * the previous release is ignored.
 */
package teldavik.com.global.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.EditText;

public class MyEditText extends EditText {

    /**
     * Starts at construction, so a touch right after creation can be dropped too.
     */
    private long lastTouchTime = System.currentTimeMillis();

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLongClickable(false);
        setTextIsSelectable(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Ignore touches that follow too quickly after the previous one
            int throttleTime = ViewConfiguration.getDoubleTapTimeout() * 2;

            if (System.currentTimeMillis() - lastTouchTime < throttleTime)
                return false;

            lastTouchTime = System.currentTimeMillis();
        }
        else if (event.getAction() == MotionEvent.ACTION_UP) {
            lastTouchTime = System.currentTimeMillis();
        }

        return super.onTouchEvent(event);
    }
}
