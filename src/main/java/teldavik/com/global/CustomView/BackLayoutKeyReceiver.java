package teldavik.com.global.CustomView;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import teldavik.com.Config.TeldaVikConfig;

/**
 * The volume-key broadcasts: a press makes the layout ignore touches, a release lets them through
 * again once the events queued before it have been handled.
 */
class BackLayoutKeyReceiver extends BroadcastReceiver {
    private final BackLayout layout;

    BackLayoutKeyReceiver(BackLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (TeldaVikConfig.ACTION_VOLUME_KEY_PRESS.equals(action)) {
            layout.uiHandler.removeMessages(0);
            layout.ignoreTouch = true;
        } else if (TeldaVikConfig.ACTION_VOLUME_KEY_RELEASE.equals(action)) {
            layout.uiHandler.sendEmptyMessage(0);
        }
    }
}
