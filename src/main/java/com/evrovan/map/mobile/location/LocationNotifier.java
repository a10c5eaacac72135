/*
 * A base for classes that report to a host. It takes the host's handler and context and posts
 * locations, raw locations, status events and errors to that handler as messages with codes 1, 9,
 * 2 and 16. Subclasses supply observer registration, and onLocation does nothing by default.
 */
package com.evrovan.map.mobile.location;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

public abstract class LocationNotifier
  {
    protected SgLocationManager host = null;
    protected Handler handler = null;
    protected Context context = null;
    LocationNotifier(SgLocationManager obj)
    {
      this.host = obj;
      this.handler = this.host.getHandler();
      this.context = this.host.getContext();
    }
    public abstract void register(LocationObserver observer);
    public abstract void unregister(LocationObserver observer);
    protected final void sendLocation(Location l)
    {
      Message.obtain(this.handler, 1, l).sendToTarget();
    }
    protected final void sendRawLocation(Location l)
    {
      Message.obtain(this.handler, 9, l).sendToTarget();
    }
    protected final void sendError(int code, String msg)
    {
      // The error code travels in arg1, with -1 in arg2 and the text as obj.
      Message.obtain(this.handler, 16, code, -1, msg).sendToTarget();
    }
    protected final void sendStatus(LocationEvent e)
    {
      Message.obtain(this.handler, 2, e).sendToTarget();
    }
    void onLocation(Location l)
    {
    }
  }
