package teldavik.com.global.CustomView;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

/**
 * Runs the panel's icon animations. MSG_SHOW brings in the first-shown icons and, DEFAULT_DELAY
 * later (message 0, dropped on a focus change), the others; MSG_HIDE takes them all out.
 */
class MenuPanelHandler extends Handler {
    private static final int MSG_NEXT = 0;

    private final MenuPanel panel;

    MenuPanelHandler(MenuPanel panel) {
        super(Looper.getMainLooper());
        this.panel = panel;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MenuPanel.MSG_SHOW:
                Log.d(panel.logTag, "show icons");
                animate(panel.firstShowIndexes, panel.dockEnterAnim);
                sendEmptyMessageDelayed(MSG_NEXT, MenuPanel.DEFAULT_DELAY);
                break;

            case MSG_NEXT:
                animate(panel.nextShowIndexes, panel.dockEnterAnimAlt);
                break;

            case MenuPanel.MSG_HIDE:
                Log.d(panel.logTag, "hide icons");
                removeMessages(MSG_NEXT);
                animate(panel.firstShowIndexes, panel.dockExitAnim);
                animate(panel.nextShowIndexes, panel.dockExitAnimAlt);
                break;
        }
    }

    private void animate(int[] indexes, Animation anim) {
        for (int i : indexes) {
            panel.iconButtons[i].setVisibility(View.VISIBLE);
            panel.iconButtons[i].startAnimation(anim);
        }
    }
}
