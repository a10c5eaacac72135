/*
 * Keeps one shared toast object plus static message, duration and category fields. The configure
 * methods overwrite those fields and return the shared instance, and show hands the first message
 * to NavUiController on the UI thread instead of showing a platform toast. Every showText and
 * showResText overload funnels into configure, using the application context when none is given.
 * Because all state is static, the values used are those present when the posted task runs, not
 * when show was called.
 */
package com.evrovan.map.android.maps.widget.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.NavUiController;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.geo.DeviceInfo2;

public class CustomToast extends Toast {

    private static View view;
    private static String[] messages;
    private static int duration;
    private static int category;

    private static LayoutInflater layoutInflater;

    private static CustomToast instance;

    /**
     * Only reached from the synchronized configure methods, so at most one instance is created.
     */
    private CustomToast(Context context) {
        super(context);
        layoutInflater = (LayoutInflater) (MapUtils.getApplication()).getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 配置CustomToast的显示内容
     * <p/>
     * 注意：每次配置完成后，均运行show()显示内容后，再再来配置使用。 如果当同时配置内容时，只有最后一个配置的才可能被正常显示。
     *
     * @param msg
     *            要显示的内容
     * @param duration
     *            Toast.LENGTH_LONG、Toast.LENGTH_SHORT
     */
    public static final CustomToast showText(String msg, int duration) {
        // -1 is the default category passed on to NavUiController.
        return configure(MapUtils.getApplication(), msg, duration, -1);
    }
    
    /**
     * 配置CustomToast的显示内容
     * <p/>
     * 注意：每次配置完成后，均运行show()显示内容后，再再来配置使用。 如果当同时配置内容时，只有最后一个配置的才可能被正常显示。
     *
     * @param msg
     *            要显示的内容
     * @param duration
     *            Toast.LENGTH_LONG、Toast.LENGTH_SHORT
     * @param category
     *            类别，默认为-1
     */
    public static final CustomToast showText(String msg, int duration,int category) {
        return configure(MapUtils.getApplication(), msg, duration, category);
    }

    public static final CustomToast showTextInContext(Context context, String msg,
            int duration) {
        // When isSdlActive returns true, the given context is dropped in favor of the application.
        if (MapUtils.isSdlActive()) {
            return showText(msg, duration, -1);
        } else {
            return configure(context, msg, duration, -1);
        }
    }

    /**
     * 配置CustomToast的显示内容
     * <p/>
     * 注意：每次配置完成后，均运行show()显示内容后，再再来配置使用。 如果当同时配置内容时，只有最后一个配置的才可能被正常显示。
     *
     * @param resId
     *            要显示的内容资源id
     * @param duration
     *            Toast.LENGTH_LONG、Toast.LENGTH_SHORT
     */
    public static final CustomToast showResText(int resId, int duration) {
        return configure(MapUtils.getApplication(), MapUtils.getApplication()
                .getString(resId), duration, -1);
    }

    public static final CustomToast showResTextInContext(Context context, int resId,
            int duration) {
        // A null context is replaced by the main activity; the text always comes from application
        // resources.
        return configure((context == null ? MapUtils.getMainActivity()
                : context), MapUtils.getApplication().getString(resId), duration, -1);
    }

    /**
     * 配置CustomToast的显示内容
     * <p/>
     * 注意：每次配置完成后，均运行show()显示内容后，再再来配置使用。 如果当同时配置内容时，只有最后一个配置的才可能被正常显示。
     *
     * @param msg
     *            要显示的内容
     * @param duration
     *            Toast.LENGTH_LONG、Toast.LENGTH_SHORT
     * @param category
     *            类别，默认为-1
     */
    public static final synchronized CustomToast configure(Context context, String msg,
            int duration, int category) {
        // Wrapping the single message keeps messages[0] valid for showAsync.
        messages = new String[1];
        messages[0] = msg;
        view = null;
        CustomToast.duration = duration;
        CustomToast.category = category;
        // The instance is always created from the application; passed contexts are not used for
        // it. The method is synchronized so that lazy creation and the static writes happen
        // together.
        if (instance == null) {
            instance = new CustomToast(MapUtils.getApplication());
        }
        applyGravity(Gravity.CENTER);
        return instance;
    }

    /**
     * 配置CustomToast的显示内容
     * <p/>
     * 注意：每次配置完成后，均运行show()显示内容后，再再来配置使用。 如果当同时配置内容时，只有最后一个配置的才可能被正常显示。
     *
     * @param duration
     *            Toast.LENGTH_LONG、Toast.LENGTH_SHORT
     * @param category
     *            类别，默认为-1
     * @param msgs
     *            多行的情况
     */
    public static final synchronized CustomToast configureWithMessages(
            int duration, int category, String... msgs) {
        // The array is kept as passed, and showAsync reads only its first element. An empty or
        // null array makes that read throw inside the posted task, where the error is caught and
        // printed.
        messages = msgs;
        view = null;
        CustomToast.duration = duration;
        CustomToast.category = category;
        if (instance == null) {
            instance = new CustomToast(MapUtils.getApplication());
        }
        applyGravity(Gravity.CENTER);
        return instance;
    }

    /**
     * 设置Toast展示位置
     *
     * @param gravity
     */
    private static synchronized void applyGravity(int gravity) {
        if (instance == null) {
            return;
        }

        DeviceInfo2.getDisplay(MapUtils.getApplication());

        instance.setGravity(gravity, 0, 0);
    }

    /**
     * 异步显示工具吐司
     *
     * @param async
     */
    public void showAsync(final boolean async) {

        UiThread2.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Fields are read when the task runs, so a configure call made after show but
                // before this runs changes what is displayed.
                try {
                    int dur;
                    // Maps durations to milliseconds: 1 (LENGTH_LONG) gives 5000 and 0
                    // (LENGTH_SHORT) gives 3000. Values above 100 are taken as milliseconds, and
                    // anything else, such as 50 or -1, falls back to 3000.
                    if (duration == 1) {
                        dur = 5000;
                    } else if (duration == 0) {
                        dur = 3000;
                    } else if (duration > 100) {
                        dur = duration;
                    } else {
                        dur = 3000;
                    }

                    // async only picks the NavUiController overload that receives the flag.
                    if (async) {

                        NavUiController.getInstance().showToast(category, messages[0], dur, async);

                    } else {

                        NavUiController.getInstance().showToast(category, messages[0], dur);

                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
    }

    @Override
    public void show() {
        // Overrides Toast.show without calling super, so display always goes through
        // NavUiController.
        showAsync(false);
    }

    /**
     * 取消显示工具吐司
     */
    public static void cancelToast() {
        // Hides through the controller; the shared instance and its fields are left as they were.
        NavUiController.getInstance().hideToast();
    }
}
