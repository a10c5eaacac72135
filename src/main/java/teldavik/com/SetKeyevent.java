/*
 * Implements the system helpers by forwarding virtual key events to a SysCommandWrapper built in
 * Create; changing the clock is not supported.
 */
package teldavik.com;

import android.content.Context;
import android.util.Log;

import teldavik.com.ApplicationApi.SysCommandWrapper;

public class SetKeyevent implements FrameworkApi.SystemMisc
{

    @Override
    public boolean Create(Context contxt)
    {
        Log.d("setkeyevent", "Create");
        commandWrapper = new SysCommandWrapper(contxt);
        return false;
    }

    @Override
    public boolean ChangeTimeMillis(long millis)
    {
        return false;
    }

    @Override
    public boolean SendVirtualKey(int event)
    {
        Log.d("setkeyevent", "SendVirtualKey");
        // Create must run first, because commandWrapper is only assigned there; the result is true
        // whatever the wrapper does.
        commandWrapper.SendVirtualKey(event);
        return true;
    }

    SysCommandWrapper commandWrapper;
}
