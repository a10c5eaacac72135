package teldavik.com.reverse;

import android.util.Log;

/** The reverse module's log. */
class GLog {
    private static final GLog LOG = new GLog();

    static GLog getLog() {
        return LOG;
    }

    void LOGE(String msg) {
        Log.e("Reverse", msg);
    }
}
