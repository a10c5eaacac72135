package teldavik.com.global.CustomView;

import android.view.View;

/** One icon's click: tells the panel's OnIconClickListener, if any, which icon it was. */
class MenuPanelIconClickListener implements View.OnClickListener {
    private final MenuPanel panel;
    private final int index;

    MenuPanelIconClickListener(MenuPanel panel, int index) {
        this.panel = panel;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (panel.iconClickListener != null) {
            panel.iconClickListener.onIconClick(v, index);
        }
    }
}
