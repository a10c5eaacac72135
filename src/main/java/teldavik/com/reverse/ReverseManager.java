/*
 * Gives apps one place to query and drive the reverse and pre-reverse states. It builds a
 * ReverseHandler around itself, gets the shared TransferModel with that handler, and maps integer
 * control codes onto the model's remote calls. State queries pass straight through to the model.
 * They return -1 when there is no service link or the call fails. The model is a single
 * process-wide instance, so only the handler given when it is first created receives its
 * state-change messages.
 */
package teldavik.com.reverse;

import android.content.Context;
import android.os.Handler;

public class ReverseManager {
    /**
     * Values of Message.what that the model's callback stub posts: 1 for a pre-reverse change and
     * 2 for a reverse change, with the state in arg1.
     */
    public static final int MSG_GET_PRE_REVERSE = 1;
    public static final int MSG_GET_REVERSE = 2;
    public static final int REVERSE_GET_PRE_REVERSE_STATE = 5;
    public static final int REVERSE_GET_REVERSE_STATE = 6;
    public static final int REVERSE_REGISTER_CLIENT = 4;
    public static final int REVERSE_RELEASE_CONTROL_FROM_APP = 3;
    public static final int REVERSE_SWITCH_TO_APP_STATE = 2;
    public static final int REVERSE_SWTICH_TO_REVERS_STATE = 7;
    public static final int REVERSE_UNREGISTER_CLIENT = 1;
    public static int mPreState;
    public static int mState;
    onReverseCallBack callback = null;
    private Context context;
    private Handler handler;
    private TransferModel model;

    public interface onReverseCallBack {
        void onReversePreStateChange(int state);

        void onReverseStateChange(int state);
    }

    public ReverseManager(Context ctx, onReverseCallBack callBack) {
        this.handler = new ReverseHandler(this);
        this.context = ctx;
        this.callback = callBack;
        this.model = TransferModel.getInstance(this.handler);
        // Registers at once with REVERSE_REGISTER_CLIENT. If the model's proxy is still null,
        // registration returns -1 here and the model makes it when the service is found.
        onReverseControl(REVERSE_REGISTER_CLIENT);
    }

    public int getPreReverseState() {
        return this.model.getPreReverseState();
    }

    public int getReverseState() {
        return this.model.getReverseState();
    }

    /**
     * Sends a REVERSE_* code to the matching model call and drops its int result. Codes 5 and 6
     * fall to the default case like any unknown code and do nothing, so states must be read
     * through the getters above.
     */
    public void onReverseControl(int type) {
        switch (type) {
            case REVERSE_UNREGISTER_CLIENT:
                this.model.unregisterReverseClient();
                return;
            case REVERSE_SWITCH_TO_APP_STATE:
                this.model.switchControlToJava();
                return;
            case REVERSE_RELEASE_CONTROL_FROM_APP:
                this.model.releaseControlFromJava();
                return;
            case REVERSE_REGISTER_CLIENT:
                this.model.registerReverseClient();
                return;
            case REVERSE_SWTICH_TO_REVERS_STATE:
                this.model.switchToReverseAfterDonePreReverse();
                return;
            default:
                return;
        }
    }

    static {
        mPreState = -1;
        mState = -1;
    }
}
