package teldavik.com.global.CustomView;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** On the main looper: clears the layout's ignoreTouch after a volume key's release. */
class BackLayoutHandler extends Handler {
    private final BackLayout layout;

    BackLayoutHandler(BackLayout layout) {
        super(Looper.getMainLooper());
        this.layout = layout;
    }

    @Override
    public void handleMessage(Message msg) {
        layout.ignoreTouch = false;
    }
}
