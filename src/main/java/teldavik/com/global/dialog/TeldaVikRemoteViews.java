package teldavik.com.global.dialog;

import android.widget.RemoteViews;

/** A custom view that the dialog service inflates for the app (sent as the smart custom view). */
public class TeldaVikRemoteViews extends RemoteViews {
    public TeldaVikRemoteViews(String packageName, int layoutId) {
        super(packageName, layoutId);
    }
}
