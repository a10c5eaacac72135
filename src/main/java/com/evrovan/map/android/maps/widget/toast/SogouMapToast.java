package com.evrovan.map.android.maps.widget.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.evrovan.map.android.maps.util.SwitchAppModeUtils;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.NavUiController;
import com.evrovan.map.mobile.common.async.MainHandler;
import com.evrovan.map.mobile.utils.SystemUtil;

/**
 * There is one shared instance, and every makeText call overwrites the static fields. A toast
 * returned earlier shows whatever the latest makeText set, not its own content.
 */
public class SogouMapToast extends Toast {

    private static LayoutInflater mInflater;
    private static int mDuration;
    
    private static View mLayout = null;
    private static String[] mText = null;
    private static int mIconId = -1;

    private static SogouMapToast mSogouToast = null;

    /**
     * Runs once, on first creation only. The inflater comes from the application context, whatever
     * context is passed.
     */
    private SogouMapToast(Context context) {
        super(context);
        mInflater = (LayoutInflater) SysUtils.getApp().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Make a standard toast without an icon.
     * 
     * @param text
     *            The text to show
     * @param duration
     *            Toast.LENGTH_SHORT or Toast.LENGTH_LONG or 3000(millisecond)
     * @return toast
     */
    public static final SogouMapToast makeText(String text, int duration) {
        return makeText(SysUtils.getApp(), text, duration, -1);
    }

    /**
     * @param text
     *            The text to show
     * @param duration
     *            Toast.LENGTH_SHORT or Toast.LENGTH_LONG or 3000(millisecond)
     * @param iconId
     *            id of the icon, -1 for none
     * @return toast
     */
    public static final SogouMapToast makeText(String text, int duration, int iconId) {
        return makeText(SysUtils.getApp(), text, duration, iconId);
    }

    /**
     * Make a standard toast without an icon.
     * 
     * @param context
     *            Such as activity
     * @param text
     *            The text to show
     * @param duration
     *            Toast.LENGTH_SHORT or Toast.LENGTH_LONG or 3000(millisecond)
     * @return toast
     */
    public static final SogouMapToast makeText(Context context, String text, int duration) {
        // with a Ford connection the application context is used instead of the given one
        if (SysUtils.getFordConnection()) {
            return makeText(text, duration, -1);
        }
        return makeText(context, text, duration, -1);
    }

    /**
     * Make a standard toast without an icon.
     * 
     * @param resId
     *            The text to show's resource id
     * @param duration
     *            Toast.LENGTH_SHORT or Toast.LENGTH_LONG
     * @return toast
     */
    public static final SogouMapToast makeText(int resId, int duration) {
        return makeText(SysUtils.getApp(), SysUtils.getApp().getString(resId), duration, -1);
    }

    /**
     * Make a standard toast without an icon.
     * 
     * @param context
     *            Such as activity
     * @param resId
     *            The text to show's resource id
     * @param duration
     *            Toast.LENGTH_SHORT or Toast.LENGTH_LONG
     * @return toast
     */
    public static final SogouMapToast makeText(Context context, int resId, int duration) {
        // A null context falls back to the main activity.
        return makeText(context == null ? SysUtils.getMainActivity() : context,
                SysUtils.getApp().getString(resId), duration, -1);
    }

    /**
     * Make a standard toast that shows a text.
     * 
     * @param context
     *            The context to use. Usually your android.app.Application or
     *            android.app.Activity object.
     * @param text
     *            The text to show.
     * @param duration
     *            How long to display the message. Either ({@link #LENGTH_SHORT}
     *            or {@link #LENGTH_LONG} or 3000(millisecond))
     * @param iconId
     *            iconId is the id of the drawable icon, -1 for none.
     * @return toast
     */
    public static final synchronized SogouMapToast makeText(Context context, String text,
            int duration, int iconId) {
        // A single text is wrapped in an array so that show() can hand the same mText to
        // getToastView for both the one-text and the several-text forms.
        mText = new String[1];
        mText[0] = text;
        // Clearing mLayout makes show() build the view from text instead of reusing a custom view
        // from an earlier call.
        mLayout = null;
        mDuration = duration;
        mIconId = iconId;
        // The instance is created once, with the application context. The context passed here is
        // not kept.
        if (mSogouToast == null) {
            mSogouToast = new SogouMapToast(SysUtils.getApp());
        }

        setGravity(Gravity.CENTER);
        return mSogouToast;
    }

    /**
     * Make a toast that shows several texts, using the application context.
     * 
     * @param duration
     *            How long to display the message
     * @param iconId
     *            id of the icon, -1 for none
     * @param text
     *            The texts to show
     * @return toast
     */
    public static final synchronized SogouMapToast makeText(int duration, int iconId,
            String... text) {
        mText = text;
        mLayout = null;
        mDuration = duration;
        mIconId = iconId;
        if (mSogouToast == null) {
            mSogouToast = new SogouMapToast(SysUtils.getApp());
        }

        setGravity(Gravity.CENTER);
        return mSogouToast;
    }

    /**
     * Make a toast that just contains the given view.
     * 
     * @param view
     *            a text view.
     * @param duration
     *            How long to display the message. Either {@link #LENGTH_SHORT}
     *            or {@link #LENGTH_LONG} or 3000(millisecond)
     * @return toast
     */
    public static final SogouMapToast makeText(View view, int duration) {
        return makeText(SysUtils.getApp(), view, duration);
    }

    /**
     * @param view
     *            the view to show
     * @param duration
     *            How long to display the message
     * @param gravity
     *            gravity of the toast
     * @return toast
     */
    public static final SogouMapToast makeText(View view, int duration, int gravity) {
        // Gravity is set after makeText, because makeText always resets it to centre.
        SogouMapToast toast = makeText(SysUtils.getApp(), view, duration);
        setGravity(gravity);
        return toast;
    }

    /**
     * Make a toast that just contains the given view.
     * 
     * @param context
     *            The context to use. Usually your android.app.Application or
     *            android.app.Activity object.
     * @param view
     *            a text view.
     * @param duration
     *            How long to display the message. Either {@link #LENGTH_SHORT}
     *            or {@link #LENGTH_LONG} or 3000(millisecond)
     * @return toast
     */
    public static final synchronized SogouMapToast makeText(Context context, View view, int duration) {
        mLayout = view;
        mText = null;
        mDuration = duration;
        mIconId = -1;
        if (mSogouToast == null) {
            mSogouToast = new SogouMapToast(SysUtils.getApp());
        }
        setGravity(Gravity.CENTER);
        return mSogouToast;
    }

    private static synchronized void setGravity(int gravity) {
        if (mSogouToast == null) {
            return;
        }
        SystemUtil.getDisplay(SysUtils.getApp());
        mSogouToast.setGravity(gravity, 0, 0);
    }

    /**
     * Show the view for the specified duration
     */
    public void show(final boolean isBottom) {
        // Text, icon and view are taken when show() is called, so a makeText before the runnable
        // runs does not change what appears.
        final String[] text = mText;
        final int iconId = mIconId;
        final View layout = mLayout;
        MainHandler.post2Main(new Runnable() {
            @Override
            public void run() {
                try {
                    // Outside nav mode, and for a toast made from a view, the platform Toast is
                    // used with a freshly set view. In nav mode a text goes to the nav activity's
                    // own toast instead.
                    if (!SwitchAppModeUtils.isNav() || layout != null) {
                        mSogouToast.setDuration(mDuration);

                        if (layout == null) {
                            View layoutView = SwitchAppModeUtils.getToastView(mInflater, text,
                                    iconId);
                            mSogouToast.setView(layoutView);
                        } else {
                            mSogouToast.setView(layout);
                        }

                        
                        SogouMapToast.super.show();
                    } else {
                        // Converts the duration to milliseconds for nav mode. LENGTH_LONG gives
                        // 5000. LENGTH_SHORT or any value up to 100 gives 3000. Anything larger is
                        // taken as milliseconds, so 4000 stays 4000. LENGTH_LONG is checked first
                        // because its value is also below 100.
                        int showTime = 0;
                        if (mDuration == LENGTH_LONG) {
                            showTime = 5000;
                        } else if (mDuration == LENGTH_SHORT || mDuration <= 100) {
                            showTime = 3000;
                        } else {
                            showTime = mDuration;
                        }                        
                        
                        // isBottom only affects nav mode; the platform toast ignores it.
                        if (isBottom) {
                            NavUiController.getInstance().showToast(iconId,
                                    text[0], showTime, isBottom);
                        } else {
                            NavUiController.getInstance().showToast(iconId,
                                    text[0], showTime);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void show() {
        show(false);
    }

    /**
     * This only sends the nav-mode hide message. A platform toast already on screen is not
     * cancelled here.
     */
    public static void cleanAllToast() {
        NavUiController.getInstance().hideToast();
    }
}
