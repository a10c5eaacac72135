package teldavik.com.global.dialog;

/** Runs with the timed close of show(timeout): the dialog no longer counts as showing. */
class AutoDismissRunnable implements Runnable {
    private final TeldaVikDialog dialog;

    AutoDismissRunnable(TeldaVikDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.showing = false;
    }
}
