package teldavik.com.global.CustomView;

/**
 * Steps the view's scrollOffset from 0 past scrollSteps, one step each interval ms, redrawing
 * after each; scrolling ends after the last step.
 */
class TextScrollTask implements ScrollCallback, Runnable {
    private final TextViewEx view;
    private final int interval;

    TextScrollTask(TextViewEx view, int interval) {
        this.view = view;
        this.interval = interval;
    }

    @Override
    public void start() {
        view.removeCallbacks(this);
        view.scrollOffset = 0;
        view.scrolling = true;
        view.invalidate();
        view.postDelayed(this, interval);
    }

    @Override
    public void run() {
        view.scrollOffset++;
        if (view.scrollOffset > view.scrollSteps) {
            view.scrolling = false;
        } else {
            view.postDelayed(this, interval);
        }
        view.invalidate();
    }
}
