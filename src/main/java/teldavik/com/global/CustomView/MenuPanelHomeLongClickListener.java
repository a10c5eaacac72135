package teldavik.com.global.CustomView;

import android.util.Log;
import android.view.View;

import teldavik.com.util.SystemHelper;

/** A long click on the home icon starts the iKall voice assistant. */
class MenuPanelHomeLongClickListener implements View.OnLongClickListener {
    private final MenuPanel panel;

    MenuPanelHomeLongClickListener(MenuPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean onLongClick(View v) {
        Log.d(panel.logTag, "home long click");
        SystemHelper.StartiKallVR();
        return true;
    }
}
