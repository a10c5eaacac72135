/*
 * A LinearLayout that inflates the sider_bar layout into itself on its first attach and wires five
 * of its buttons to one shared click listener built with this bar. Each constructor calls
 * AppInitializer.init with the view's context. getTopApp reports the package of the base activity
 * of the first running task.
 */
package teldavik.com.global.CustomView;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.List;

import teldavik.com.R;
import teldavik.com.common.AppInitializer;

public class SiderBar extends LinearLayout {



    public SiderBar(Context context) {
        super(context);
        AppInitializer.init(this.getContext());
    }

    public SiderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppInitializer.init(this.getContext());
    }

    public SiderBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        AppInitializer.init(this.getContext());
    }

    final String getTopApp() {
        try {
            final ActivityManager activityManager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);

            // Only the first entry is read; any exception, such as an empty list or a null
            // service, is printed and null is returned.
            List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(2);

            ComponentName ComponentInfo = runningTaskInfo.get(0).baseActivity;

            String topPackageName = ComponentInfo.getPackageName();

            return topPackageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private OnClickListener clickListener = new SiderBarClickListener(this);

    private boolean contentInflated;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Inflates only on the first attach, so later attaches do not append the layout again.
        if (!contentInflated) {
            inflate(getContext(), R.layout.sider_bar, this);
            contentInflated = true;
        }

        // Listeners are set again on every attach, with the same object each time; in the layout
        // editor the layout is inflated but no listeners are set.
        if (isInEditMode())
            return;

        findViewById(R.id.com_sidebar_control).setOnClickListener(clickListener);
        findViewById(R.id.com_sidebar_voice).setOnClickListener(clickListener);
        findViewById(R.id.com_sidebar_setting).setOnClickListener(clickListener);
        findViewById(R.id.com_sidebar_back).setOnClickListener(clickListener);
        findViewById(R.id.com_sidebar_home).setOnClickListener(clickListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

}
