package teldavik.com.reverse;

import android.os.Handler;
import android.os.Message;

/** Keeps the reverse states that TransferModel posts and tells the manager's callback. */
class ReverseHandler extends Handler {
    private final ReverseManager manager;

    ReverseHandler(ReverseManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case ReverseManager.MSG_GET_PRE_REVERSE:
                ReverseManager.mPreState = msg.arg1;
                if (manager.callback != null) {
                    manager.callback.onReversePreStateChange(msg.arg1);
                }
                break;
            case ReverseManager.MSG_GET_REVERSE:
                ReverseManager.mState = msg.arg1;
                if (manager.callback != null) {
                    manager.callback.onReverseStateChange(msg.arg1);
                }
                break;
            default:
                break;
        }
    }
}
