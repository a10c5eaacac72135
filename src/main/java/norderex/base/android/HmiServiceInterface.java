/*
 * Declares a service name, a status-change case code, and Handler registration.
 */
package norderex.base.android;

import android.os.Handler;

public interface HmiServiceInterface
{
    public static final String HMI_SERVICE = "bhmi.med";
    public static final int CASE_USER_STATUS_CHANGED = 1;

    void registerHMI(Handler handler);
}
