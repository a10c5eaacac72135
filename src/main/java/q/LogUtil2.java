package q;

import com.evrovan.map.loc.LogUtil;

/**
 * The network-location SDK's log: lines go to the listener set through LocFacade.setLogListener.
 */
public class LogUtil2 {

    public static void log(String msg) {
        log(3, "SGLoc", msg);
    }

    public static void log(int level, String tag, String msg) {
        LogUtil.ResponseCallback listener = LogUtil.logListener;
        if (listener != null) {
            listener.onResponse(level, tag, msg);
        }
    }
}
