package teldavik.com.global.CustomView;

import android.view.View;
import android.view.animation.Animation;

/** Once an exit animation has run, the panel is hidden; enter animations need nothing. */
class MenuPanelAnimationListener implements Animation.AnimationListener {
    private final MenuPanel panel;

    MenuPanelAnimationListener(MenuPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (animation == panel.dockExitAnim || animation == panel.dockExitAnimAlt) {
            panel.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
