/*
 * Handle returned to the code that asked for a message to be shown, pairing a connection to the
 * message central service with the id that identifies the client's message, so the caller can
 * later report that the message is finished.
 */
package teldavik.com.global.messagecentral;

import android.util.Log;

public class CompleteNotify {

	public static final String TAG = "TeldaVikMessageCentral";

	TeldaVikMessageCentralConnection connection = null;
	int uniqueId = -1;
	
	public CompleteNotify(TeldaVikMessageCentralConnection c, int uniqueid) {
		connection = c;
		uniqueId = uniqueid;
	}
	
	
	/**
	 * Forwards to the connection, which throws IllegalStateException if the service is not bound
	 * yet; a null connection is only logged.
	 */
	public void notifyComplete() {		
		if(connection == null) {
			Log.e(TAG, "notifyComplete connection==null!!");
			return;
		}
		connection.notifyComplete(uniqueId);
	}
}
