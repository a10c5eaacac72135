/*
 * Static entry point for clients of the message central service. requireMessageShow opens a
 * connection that registers the client once the service binds, and returns a CompleteNotify for
 * later use. notifyComplete opens a fresh connection and hands it to the connection class's shared
 * handler thread, which waits for the bind and then calls finish. It also hands out increasing ids
 * from a process-wide counter.
 */
package teldavik.com.global.messagecentral;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

public class TeldaVikMessageCentral {


	public static final String TAG = "TeldaVikMessageCentral";

	static int uniqueIdBase = 0;

	static int uniqueIdCounter = uniqueIdBase;

	/**
	 * Synchronized so concurrent callers never get the same value; with base 0 the calls return 0,
	 * 1, 2 and so on.
	 */
	public static synchronized int getUniqueId() {
		return uniqueIdCounter++;
	}
	
	private TeldaVikMessageCentral() {
		
	}
	
	/**
	 * Eagerly created singleton; it holds no state of its own.
	 */
	private static TeldaVikMessageCentral instance = new TeldaVikMessageCentral();
	
	public static TeldaVikMessageCentral getInstance() {
		return instance;
	}	

	/**
	 * owner is set before connect because the wrapper's onDialogConnected calls
	 * owner.RegisterClient once the service binds. A new connection is created and bound on every
	 * call.
	 */
	private TeldaVikMessageCentralConnection createConnection(Context c, int clientid, int onwerId, TeldaVikMessageContants.MessageLevel level, TeldaVikMessageCentralConnection.CallBack callBack) {
		TeldaVikMessageCentralConnection.CallBackWrapper w = new TeldaVikMessageCentralConnection.CallBackWrapper(callBack);
		TeldaVikMessageCentralConnection connection = new TeldaVikMessageCentralConnection(c,clientid,onwerId, level, w);
		w.owner = connection;
		connection.connect();
		return connection;
	}


	/**
	 * The CompleteNotify reuses clientid as the id later passed to finish.
	 */
	public static CompleteNotify  requireMessageShow(Context c, int clientid, int ownerId,TeldaVikMessageContants.MessageLevel level, TeldaVikMessageCentralConnection.CallBack callBack) {
		TeldaVikMessageCentralConnection connection = TeldaVikMessageCentral.getInstance().createConnection(c, clientid,ownerId,level,callBack);
		return new CompleteNotify(connection, clientid);
	}

	/**
	 * The connection has no level and no client callback, so when it binds it registers with level
	 * -1 and any callbacks only log. The completion itself runs on the handler thread, which waits
	 * up to about a second for the bind.
	 */
	public static void notifyComplete(Context c, int uniqueId, int ownerId ) {
		Log.e(TeldaVikMessageCentral.TAG, "notifyComplete uniqueId="+uniqueId);
		TeldaVikMessageCentralConnection connection = TeldaVikMessageCentral.getInstance().createConnection(c, uniqueId,ownerId, null, null);
		if(connection == null) {
			Log.e(TeldaVikMessageCentral.TAG, "notifyComplete connection==null!!");
		} else {
			Message msg = TeldaVikMessageCentralConnection.handler.obtainMessage();
			msg.obj = connection;
			Bundle bd = new Bundle();
			bd.putInt("uniqueId", uniqueId);
			msg.setData(bd);
			msg.what = 1;
			msg.sendToTarget();
		}
	}
}
