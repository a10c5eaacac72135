package teldavik.com.global.dialog;

import android.content.DialogInterface;

/** Marks the dialog closed when the service closes it, and tells the builder's listener. */
class DialogDismissHandler implements DialogInterface.OnDismissListener {
    private final TeldaVikDialog dialog;

    DialogDismissHandler(TeldaVikDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface di) {
        dialog.showing = false;
        if (dialog.builder.onDismissListener != null) {
            dialog.builder.onDismissListener.onDismiss(di);
        }
    }
}
