/*
 * A LinearLayout that builds a row of icon cells from drawable ids and shows or hides itself with
 * enter and exit animations chosen by its dock side. setIconsResId creates one ImageView or
 * ShadowImageView per id and wraps each in its own RelativeLayout cell; it binds a per-index click
 * listener and makes the middle icon the home button for long clicks. Each attach runs initPanel,
 * which loads the four animations for the current dock, so setDock takes effect on the next
 * attach, and setShadowEnabled only affects icons built afterwards. show and hide post MSG_SHOW or
 * MSG_HIDE to a handler built with this panel, and the four animations share one listener.
 */
package teldavik.com.global.CustomView;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import teldavik.com.R;
import teldavik.com.common.AppInitializer;

public class MenuPanel extends LinearLayout {
    private static final boolean DEBUG = false;

    public interface OnIconClickListener {
        void onIconClick(View view, int index);
    }

    private static final int DEFAULT_MARGIN = 60;

    static final int DEFAULT_DELAY = 200;

    private static final int ANIMATION_DURATION = 500;

    /**
     * Message codes that show and hide post to the handler field.
     */
    static final int MSG_SHOW = 0x10;

    static final int MSG_HIDE = 0x11;

    public static final int DOCK_BOTTOM = -2;

    public static final int DOCK_TOP = -1;

    public static final int DOCK_LEFT = -3;

    public static final int DOCK_RIGHT = -4;

    OnIconClickListener iconClickListener;

    /**
     * Built by setIconsResId with one filled slot per id; null until then, which getIconButtonAt,
     * setHomeButtonIndex and bindIconClicks check for.
     */
    ImageView[] iconButtons;

    Animation dockEnterAnim;

    Animation dockEnterAnimAlt;

    Animation dockExitAnim;

    Animation dockExitAnimAlt;

    /**
     * When set, initPanel starts the panel invisible and hiding the panel also hides every icon;
     * see setVisibility.
     */
    private boolean sensorEnabled = false;

    String logTag = "MenuPanel";

    private int dock;

    private int lastIndex = -1;

    boolean windowFocused = false;

    public MenuPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuPanel(Context context) {
        this(context, null);
    }

    public MenuPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        AppInitializer.init(context);
        logTag = "MenuPanel-" + context.getPackageName();
    }

    /**
     * Runs on every attach. With sensorEnabled the panel starts invisible, which also hides each
     * icon that exists by then.
     */
    private void initPanel() {
        // In the layout editor no animations are loaded, so dockExitAnim stays null and hide
        // returns at once.
        if (!isInEditMode()) {
            loadAnimations();
            prepareLayout();
            bindIconClicks();
        }

        if (sensorEnabled) {
            setVisibility(INVISIBLE);
        }
    }

    private void bindIconClicks() {
        if (iconButtons == null)
            return;

        // Each listener is built with the panel and its index; running this again replaces the
        // earlier listeners, as happens on each attach after setIconsResId.
        for (int i = 0; i < iconButtons.length; i++) {
            if (iconButtons[i] != null) {
                iconButtons[i].setOnClickListener(new MenuPanelIconClickListener(this, i));
            }
        }
    };

    private boolean shadowEnabled = false;

    private void prepareLayout() {

    }

    private void loadAnimations() {
        int animId = 0;
        // The dock field starts at 0, which matches no DOCK_ constant; because default shares the
        // DOCK_BOTTOM label, 0 and any other unknown value get the bottom animations in both
        // switches.
        switch (dock) {
            case DOCK_TOP:
                animId = R.anim.dock_top_exit;
                break;

            case DOCK_LEFT:
                animId = R.anim.dock_left_exit;
                break;

            case DOCK_RIGHT:
                animId = R.anim.dock_right_exit;
                break;

            default:
            case DOCK_BOTTOM:
                animId = R.anim.dock_bottom_exit;
                break;
        }

        dockExitAnim = AnimationUtils.loadAnimation(getContext(), animId);
        dockExitAnim.setAnimationListener(animationListener);
        // The duration is fixed at 500 ms whatever the resource says; this matches
        // ANIMATION_DURATION, the delay show waits before posting MSG_SHOW.
        dockExitAnim.setDuration(500);

        dockExitAnimAlt = AnimationUtils.loadAnimation(getContext(), animId);
        dockExitAnimAlt.setAnimationListener(animationListener);
        dockExitAnimAlt.setDuration(500);

        animId = 0;
        switch (dock) {
            case DOCK_TOP:
                animId = R.anim.dock_top_enter;
                break;

            case DOCK_LEFT:
                animId = R.anim.dock_left_enter;
                break;

            case DOCK_RIGHT:
                animId = R.anim.dock_right_enter;
                break;

            default:
            case DOCK_BOTTOM:
                animId = R.anim.dock_bottom_enter;
                break;
        }

        dockEnterAnim = AnimationUtils.loadAnimation(getContext(), animId);
        dockEnterAnim.setAnimationListener(animationListener);
        dockEnterAnim.setDuration(500);

        dockEnterAnimAlt = AnimationUtils.loadAnimation(getContext(), animId);
        dockEnterAnimAlt.setAnimationListener(animationListener);
        dockEnterAnimAlt.setDuration(500);
    }


    private boolean homeLongClickEnabled = true;

    /**
     * The flag is stored even when there is no home button yet, and setHomeButtonIndex and
     * setIconsResId apply it later; passing false only clears long-clickable and leaves the
     * listener attached.
     */
    public void enableHomeLongClickForiKallVR(boolean bEnable) {
        homeLongClickEnabled = bEnable;
        if (homeButton != null) {
            homeButton.setLongClickable(bEnable);

            if (bEnable) {
                homeButton.setOnLongClickListener(homeLongClickListener);
            }
        }
    }

    private OnLongClickListener homeLongClickListener = new MenuPanelHomeLongClickListener(this);

    private Integer homeButtonIndex = null;

    public ImageView getIconButtonAt(int idx) {
        // Returns null when no icons were built or idx is past the end.
        if (iconButtons != null && idx < iconButtons.length)
            return this.iconButtons[idx];

        return null;
    }


    public void setHomeButtonIndex(int nIndex) {
        if (iconButtons == null)
            return;

        // An out-of-range index is logged and ignored, leaving the current home button unchanged.
        if (nIndex < 0 || nIndex >= iconButtons.length) {
            Log.e(logTag, "Invalid Home button Index : " + nIndex);
            return;
        }

        homeButtonIndex = nIndex;
        homeButton = iconButtons[nIndex];
        if (homeButton != null) {
            homeButton.setLongClickable(homeLongClickEnabled);

            if (homeLongClickEnabled)
                homeButton.setOnLongClickListener(homeLongClickListener);
        }
    }

    private Animation.AnimationListener animationListener = new MenuPanelAnimationListener(this);

    private Handler handler = new MenuPanelHandler(this);

    public void setMenuIconsOnClickListener(
            OnIconClickListener l) {
        iconClickListener = l;
    }

    int[] firstShowIndexes = new int[0];

    int[] nextShowIndexes = new int[0];

    /**
     * Needs setIconsResId first, since the sizes come from iconButtons. Example with 5 icons:
     * setFirstShowIndexs(2, 0) gives firstShowIndexes [2, 0] and nextShowIndexes [1, 3, 4], the
     * unused indexes in ascending order.
     */
    public void setFirstShowIndexs(int first, int... idxs) {
        boolean[] buttons = new boolean[this.iconButtons.length];
        this.firstShowIndexes = new int[idxs.length + 1];
        this.firstShowIndexes[0] = first;
        buttons[first] = true;
        if (first >= this.iconButtons.length) {
            throw new IllegalArgumentException("index value must <"
                    + this.iconButtons.length);
        }
        for (int i = 1; (i < this.firstShowIndexes.length); i++) {
            if (idxs[i - 1] >= this.iconButtons.length) {
                throw new IllegalArgumentException("index value must <"
                        + this.iconButtons.length);
            }
            this.firstShowIndexes[i] = idxs[i - 1];
            buttons[idxs[i - 1]] = true;
        }
        // Sized by the free positions found, so a duplicate index leaves one more slot.
        ArrayList<Integer> nPos = new ArrayList<Integer>();
        for (int i = 0; i < this.iconButtons.length; i++) {
            if (!buttons[i]) {
                nPos.add(i);
            }
        }
        this.nextShowIndexes = new int[nPos.size()];
        for (int i = 0; i < nPos.size(); i++) {
            this.nextShowIndexes[i] = nPos.get(i);
        }
        for (int xx : this.firstShowIndexes) {
            Log.d(logTag, "mFirstShowIndexs " + xx);
        }
        for (int xx : this.nextShowIndexes) {
            Log.d(logTag, "mNextShowIndexs " + xx);
        }
    }

    MenuPanel self = this;

    private View homeButton;

    public void setIconsResId(int... resIds) {
        // Rebuilding drops every old cell and the old home button before the new icons are made.
        removeAllViews();
        homeButton = null;

        iconButtons = new ImageView[resIds.length];

        // One params object is shared by every cell; weight 1 gives each cell an equal share of
        // the spare space.
        LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        this.firstShowIndexes = new int[resIds.length];
        lllp.weight = 1.0f;

        for (int i = 0; i < resIds.length; i++) {
            int resId = resIds[i];
            if (shadowEnabled) {
                iconButtons[i] = new ShadowImageView(getContext());
            } else {
                iconButtons[i] = new ImageView(getContext());
            }
            iconButtons[i].setScaleType(ImageView.ScaleType.FIT_END);
            iconButtons[i].setImageResource(resId);

            if (iconButtons[i] instanceof ShadowImageView) {
                // ShadowImageView.onLayout uses these values to grow each icon's height by 2*15 +
                // 20 + its inset of 15, which is 65 px, and its width by 30 px.
                int blurRadius = 15;
                int shadowColor = 0xff000000;
                int dx = 0;
                int dy = 20;
                int alpha = 0x26;
                ((ShadowImageView) iconButtons[i]).setShadow(blurRadius, dx, dy, shadowColor, alpha);
            }

            this.firstShowIndexes[i] = i;

            int imageW;
            int imageH;
            imageW = ViewGroup.LayoutParams.WRAP_CONTENT;
            imageH = ViewGroup.LayoutParams.WRAP_CONTENT;

            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(imageW, imageH);
            p.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            RelativeLayout rl = new RelativeLayout(getContext());
            rl.setGravity(Gravity.CENTER_HORIZONTAL);

            // An id of 0 still gets a cell, but the image width is 0, so the slot shows nothing.
            if (resId == 0)
                p.width = 0;

            Log.d(logTag, "mDockAt = " + dock);

            rl.addView(iconButtons[i], p);
            addView(rl, lllp);
        }

        bindIconClicks();

        try {
            if (iconButtons.length == 0)
                return;

            // The middle icon acts as the home button by default
            int nHomeIndex = iconButtons.length / 2;

            if (nHomeIndex >= iconButtons.length)
                return;

            // Example: 5 icons give index 2, the middle one; 4 icons also give 2, the later of the
            // two middle ones. A later setIconsResId replaces a home button chosen by
            // setHomeButtonIndex.
            homeButton = iconButtons[nHomeIndex];
            // Long-clickable is not set here; attaching a long-click listener makes the view
            // long-clickable by itself.
            if (homeLongClickEnabled && homeButton != null)
                homeButton.setOnLongClickListener(homeLongClickListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isVisiable() {
        return getVisibility() == VISIBLE;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        initPanel();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Runs when focus is gained or lost: it sets windowFocused and stops each icon's
        // animation. setIconsResId fills every slot, so the loop needs no null check.
        windowFocused = true;
        handler.removeMessages(0);
        if (iconButtons == null) {
            super.onWindowFocusChanged(hasWindowFocus);
            return;
        }

        for (ImageView b : iconButtons) {
            b.clearAnimation();
        }
        super.onWindowFocusChanged(hasWindowFocus);
    }



    @Override
    public void setVisibility(final int visibility) {
        if (sensorEnabled) {
            // Only INVISIBLE and GONE are pushed down to the icons; VISIBLE changes the panel
            // alone and leaves each icon's own visibility as it was.
            if ((visibility == View.INVISIBLE || visibility == View.GONE) && iconButtons != null) {
                for (ImageView b : iconButtons) {
                    b.setVisibility(visibility);
                }
            }
        }
        super.setVisibility(visibility);
    }

    public void setTopMargin(int pTopMargin) {
        topMargin = pTopMargin;
    }

    public void setSensorEnable(boolean pEnable) {
        // Read by initPanel on attach and by every setVisibility call.
        sensorEnabled = pEnable;
    }

    private int topMargin = 0;

    public void show() {
        Log.d(logTag, "call show");

        // If the panel is already visible nothing is posted; otherwise MSG_SHOW arrives 500 ms
        // after the panel turns visible.
        if (isVisiable() )
            return;

        self.setVisibility(VISIBLE);
        handler.sendEmptyMessageDelayed(MSG_SHOW, ANIMATION_DURATION);
    }

    public void hide() {
        // Before the first attach there are no exit animations to run.
        if (dockExitAnim == null)
            return;
        // fillAfter is set even when the panel is already hidden, so the exit animations keep
        // their end state whenever they next run.
        dockExitAnim.setFillAfter(true);
        dockExitAnimAlt.setFillAfter(true);

        if (!isVisiable())
            return;

        // MSG_HIDE is posted at once, unlike the delayed MSG_SHOW.
        handler.sendEmptyMessage(MSG_HIDE);
    }

    public void setShadowEnabled(boolean enabled) {
        // Read only when setIconsResId creates icons, so set it before that call.
        this.shadowEnabled = enabled;
    }

    public void setDock(int dock) {
        // Read by loadAnimations, so the new side takes effect on the next attach.
        this.dock = dock;
    }
}
