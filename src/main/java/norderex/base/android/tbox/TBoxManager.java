package norderex.base.android.tbox;

import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

/**
 * Class that contains constants and utility methods for phone service.
 *
 * <p>
 * The methods provided by this class are:
 * <ul>
 * <li>{@link #getDefault getDefault()}</li>
 * <li>{@link #listen listen}</li>
 * </ul>
 *
 */
public class TBoxManager {

	public static final String TBOX_SERVICE = "tbox"; 

	/**
	 * Broadcast action: call state changed on bearer device.
	 */
	public static final String ACTION_INTENT_CALL_STATE = "norderex.tbox.intent.PHONE_STATE";

	/**
	 * Invalid ECall State
	 */
	public static final int ECALL_STATE_UNKNOWN = -1;
	/**
	 * Mobile-terminated call
	 */
	public static final int ECALL_STATE_IN = 1;
	/**
	 * Mobile-originated call
	 */
	public static final int ECALL_STATE_OUT = 0;

	/**
	 * Broadcast Action: call state for ECall changed
	 */
	public static final String ACTION_INTENT_ECALL_STATE = "norderex.tbox.intent.ECALL_STATE";

	/**
	 * Broadcast Action: TBOX state changed
	 */
	public static final String ACTION_INTENT_TBOX_STATE = "norderex.tbox.intent.TBOX_STATE";

	/**
	 * Invalid Call State
	 */
	public static final int CALL_STATE_UNKNOWN = -1;
	/**
	 * a call is coming in or call waiting
	 */
	public static final int CALL_STATE_INCOMING = 0;
	/**
	 * a call is connected, established and in active state
	 */
	public static final int CALL_STATE_CONNECTED = 1;
	/**
	 * a call is disconnected
	 */
	public static final int CALL_STATE_DISCONNECTED = 2;
	/**
	 * a call is connecting
	 */
	public static final int CALL_STATE_CONNECTING = 3;
	/**
	 * initiate a call
	 */
	public static final int CALL_STATE_DIALING = 4;
	/**
	 * call session error report
	 */
	public static final int CALL_STATE_ERROR = 5;

	/**
	 * The lookup key used with the {@link #ACTION_INTENT_TBOX_STATE} broadcast to find
	 * the new state of T-Box.
	 */
	public static final String EXTRA_TBOX_STATE = "state";

	/**
	 * The lookup key used with the {@link #ACTION_INTENT_CALL_STATE} broadcast to find
	 * the new state of CALL.
	 */
	public static final String EXTRA_CALL_STATE = "state";
	/**
	 * The exta key to get the phone number associated with a call.
	 */
	public static final String EXTRA_PHONE_NUM = "phoneNum";

	/**
	 * idle state, no call
	 */
	public static final int IDLE = 0;
	/**
	 * a call is coming or call waiting
	 */
	public static final int RINGING = 1;
	/**
	 * a call is off hook
	 */
	public static final int OFFHOOK = 2;
	/**
	 * only for a call in the process of dialing.
	 */
	public static final int DIALING = 3;

	private static final String TAG = TBoxManager.class.getSimpleName();
	private final static boolean enabled = true;
	private final ITBoxManager service;
	private static TBoxManager defaultInstance;

	/**
	 * A constructor.
	 * @param service the remote T-Box service, must not be null
	 */
	public TBoxManager(ITBoxManager service) {
		// Rejecting null here lets every method below dereference service without its own check.
		if (service == null) {
			throw new IllegalArgumentException("tbox service is null");
		}

		this.service = service;
	}

	/**
	 * Get TBoxManager instance.
	 *
	 * @return 
	 *     Returns {@link TBoxManager} instance when phone service is running. Otherwise return null.
	 *
	 */
	public static synchronized TBoxManager getDefault() {
		if (defaultInstance == null) {
			ITBoxManager service = ITBoxManager.Stub.asInterface(ServiceManager.getService(TBOX_SERVICE));
			if (service != null) {
				defaultInstance = new TBoxManager(service);
			}
		}
		return defaultInstance;
	}

	/**
	 * Get T-Box state.
	 *
	 * @return
	 *     Returns {@link #IDLE} when no calls exist. Returns {@link #RINGING} when a call is coming in or call waiting, and 
	 *     in this case a user might answer it. Return {@link #OFFHOOK} when a call is offhook. This call could be answered, 
	 *     reject or hungup.
	 */
	public int getCallState() {
		try {
			// The value is one of IDLE, RINGING, OFFHOOK or DIALING, not a CALL_STATE_* constant.
			// The same number means different things in the two sets: 1 is RINGING here but
			// CALL_STATE_CONNECTED from getCallReportState().
			return enabled ? service.getCallState() : 0;
		} catch (RemoteException e) {
			Log.e(TAG, "", e);
		}
		// A failed remote call reads as IDLE, so callers cannot tell a lost service from a real
		// idle line.
		return IDLE;
	}

	/**
	 * Get T-Box state for ECall
	 *
	 * @return 
	 *    Returns {@link #ECALL_STATE_UNKNOWN} when no calls exist. Returns {@link #ECALL_STATE_OUT} when a mobile-originated 
	 *    emergency call is devired. Return {@link #ECALL_STATE_IN} when a mobile terminated emergency call received.
	 */
	public int getECallState() {
		try {
			return enabled ? service.getECallState() : ECALL_STATE_UNKNOWN;
		} catch (RemoteException e) {
			Log.e(TAG, "", e);
		}
		// A failed remote call reads the same as "no emergency call exists".
		return ECALL_STATE_UNKNOWN;
	}

	/**
	 * Get T-Box state
	 *
	 * @return 
	 *    Returns {@link #CALL_STATE_INCOMING} when a call is coming in. Returns {@link #CALL_STATE_CONNECTED} when the call is 
	 *    connected. Return {@link #CALL_STATE_DISCONNECTED} when a call is ended by the request the contraticipant. Return 
	 *    {@link #CALL_STATE_CONNECTING} when a call is connecting. {@link #CALL_STATE_DIALING} when a call is initialed by the 
	 *    user. {@link #CALL_STATE_ERROR} a client error report. {@link #CALL_STATE_UNKNOWN} when the T-Box state is invalid.
	 */
	public int getCallReportState() {
		try {
			return enabled ? service.getCallReportState() : CALL_STATE_UNKNOWN;
		} catch (RemoteException e) {
			Log.e(TAG, "", e);
		}
		// A failed remote call is reported as CALL_STATE_UNKNOWN, which is the same value used for
		// an invalid T-Box state.
		return CALL_STATE_UNKNOWN;
	}

	/**
	 * Get T-Box state for ECall
	 *
	 * @return 
	 *    Returns {@link #CALL_STATE_INCOMING} when a mobile-originated emergency call is coming in. Returns {@link #CALL_STATE_CONNECTED} when 
	 *    the call is connected. Return {@link #CALL_STATE_DISCONNECTED} when a call is ended by the request the contraticipant. Return 
	 *    {@link #CALL_STATE_CONNECTING} when a mobile-originated emergency call is connecting. {@link #CALL_STATE_DIALING} when a call is 
	 *    initialed by the user. {@link #CALL_STATE_ERROR} a client error report. {@link #CALL_STATE_UNKNOWN} when the T-Box state is invalid.
	 */
	public int getECallReportState() {
		try {
			return enabled ? service.getECallReportState() : CALL_STATE_UNKNOWN;
		} catch (RemoteException e) {
			Log.e(TAG, "", e);
		}
		// A failure here is indistinguishable from an invalid emergency-call state.
		return CALL_STATE_UNKNOWN;
	}

	/**
	 * Register for notifications of T-Box state changes and call state changes
	 *
	 * @param events the events to listen for
	 */
	public void listen(TBoxListener listener, int events) {
		try {
			// A null listener throws NullPointerException on mListenerStub. That exception is
			// caught and dropped together with RemoteException, so listen() never reports a failed
			// registration.
			service.listen("<unknown>", listener.mListenerStub, events, true);
		} catch (RemoteException ex) {
		} catch (NullPointerException ex) {
		}
	}

	/**
	 * Get General Vehicle Info
	 *
	 * @return 
	 *     Returns {@link GeneralInfo}. If the remote call fails, returns null.
	 *
	 */
	public GeneralInfo getGeneralInfo() {
		try {
			return service.getGeneralInfo();
		} catch (RemoteException e) {
			Log.e(TAG, "", e);
		}
		// Null here means only that the remote call failed.
		return null;
	}

	/**
	 * Get Network State
	 *
	 * @return 
	 *     Returns {@link NetworkState}. If the remote call fails, returns null.
	 *
	 */
	public NetworkState getNetworkState() {
		try {
			return service.getNetworkState();
		} catch (RemoteException e) {
			Log.e(TAG, "", e);
		}
		// Null here means only that the remote call failed.
		return null;
	}

	public void enableTimeoutMechanism(boolean enabled) {
		try {
			service.enableTimeoutMechanism(enabled);
		} catch (RemoteException e) {
			Log.e(TAG, "", e);
		}
	}

	public void setFakeCallState(boolean enable) {
		try {
			service.setFakeCallState(enable);
		} catch (RemoteException e) {
			Log.e(TAG, "", e);
		}
	}

	/**
	 * The async variants return nothing, so a remote failure is only logged and the caller never
	 * sees it.
	 */
	public void acceptCallAsync() {
		try {
			service.acceptCallAsync();
		} catch (RemoteException e) {
			Log.e(TAG, "", e);
		}
	}

	public void dialAsync(String number) {
		try {
			service.dialAsync(number);
		} catch (RemoteException e) {
			Log.e(TAG, "", e);
		}
	}

	public void hangupCallAsync() {
		try {
			service.hangupCallAsync();
		} catch (RemoteException e) {
			Log.e(TAG, "", e);
		}
	}

	/**
	 * False covers both a refusal by the service and a failed remote call.
	 */
	public boolean acceptCall() {
		try {
			return service.acceptCall();
		} catch (RemoteException e) {
			Log.e(TAG, "", e);
		}
		return false;
	}

	/**
	 * False covers both a refused dial and a failed remote call.
	 */
	public boolean dial(String number) {
		try {
			return service.dial(number);
		} catch (RemoteException e) {
			Log.e(TAG, "", e);
		}
		return false;
	}

	public boolean hangupCall() {
		try {
			return service.hangupCall();
		} catch (RemoteException e) {
			Log.e(TAG, "", e);
		}
		return false;
	}

	public String getVIN() {
		try {
			return enabled ? service.getVIN() : null;
		} catch (RemoteException e) {
			Log.e(TAG, "", e);
		}
		// Null on remote failure, the same as when the service itself returns no VIN.
		return null;
	}

	public String getPhoneNumber() {
		try {
			return enabled ? service.getPhoneNumber() : null;
		} catch (RemoteException e) {
			Log.e(TAG, "", e);
		}
		return null;
	}
}
