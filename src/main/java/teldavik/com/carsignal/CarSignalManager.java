/*
 * Wraps a bound Android service in a process-wide singleton so callers can read and set car signal
 * values through plain method calls. getIntance creates the single instance under a lock, and its
 * constructor starts the bind. The ServiceConnection callbacks then set or clear the remote proxy
 * and the mIsConnected flag, and pass the flag to the callback stored for the constructor's
 * context. Each proxy method checks mIsConnected first and returns a fallback (-1, false or null,
 * or nothing for void methods) when it is false. A RemoteException is logged, starts a new bind
 * and yields the same fallback, and a disconnect also starts a rebind, so the flag can turn true
 * again later.
 */
package teldavik.com.carsignal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.HashMap;

import teldavik.com.util.SystemHelper;

/**
 * Acts as its own ServiceConnection, so the object that starts the bind is also the one that
 * receives the connect and disconnect events that drive mIsConnected.
 */
public class CarSignalManager implements ServiceConnection {

	/**
	 * Intent action passed to each bind attempt: the first one from the constructor, and each
	 * rebind after a disconnect or a RemoteException.
	 */
	public static final String SERVICE_FILTER = "teldavik.carsignal.ICarSignalManager";
	private static final String TAG = "CarSignalManager";
	public CarSignalManagerCallback mCallback = null;

	/**
	 * IsServiceConnected receives the current mIsConnected value after each connect and disconnect
	 * event; it is the only signal that the proxy methods have become usable.
	 */
	public interface CarSignalManagerCallback {
		/**
		 * back carsignal service is connected or not
		 * @param bStatus
		 */
		public void IsServiceConnected(boolean bStatus);
	}

	/**
	 * Created lazily by getIntance; stays null until a constructor call succeeds.
	 */
	private static CarSignalManager instance;
	/**
	 * Guards only the null check and creation in getIntance; the proxy methods take no lock.
	 */
	private static Object instanceLock = new Object();
	/**
	 * Remote proxy. It is null before the first connection, after a failed bind and after a
	 * disconnect. Proxy methods test mIsConnected, not this field, before calling it.
	 */
	private ICarSignalManager service;
	/**
	 * Context used for binding, and the key under which the constructor's callback is stored and
	 * later looked up.
	 */
	private Context context;
	/**
	 * Only the constructor adds to this map, so each instance holds exactly one entry, keyed by
	 * its own context.
	 */
	private HashMap<Context, CarSignalManagerCallback> callbacks = new HashMap<Context, CarSignalManager.CarSignalManagerCallback>();
	/**
	 * Gate for the proxy methods. It is set true only in onServiceConnected and false only in
	 * onServiceDisconnected; it is public, so outside code can also read or change it.
	 */
	public boolean mIsConnected = false;

	/**
	 * Get instance
	 * 
	 * @param context
	 *            : this client's context
	 * @param callBackInterface
	 *            : when CarSignalManager created, make sure
	 *            callBackInterface.IsServiceConnected return true then can
	 *            use CarSignalManager service.
	 */
	public static CarSignalManager getIntance(Context context,
			CarSignalManagerCallback callBackInterface) {
		// Once instance exists, later calls return it and ignore their context and callback, so
		// only the first caller's callback is told about connection changes.
		synchronized (instanceLock) {
			if (instance == null) {
				// A null context makes the constructor throw IllegalArgumentException. That is a
				// RuntimeException, so it is logged here: instance stays null, null
				// is returned, and the next call tries again.
				try {
					instance = new CarSignalManager(context,
							callBackInterface);
				} catch (RuntimeException ex) {
					Log.e(TAG, "Create CarSignalManager error : " + ex.getMessage(), ex);
				}  catch (Exception e) {
					Log.e(TAG, "Create CarSignalManager error : " + e.getMessage());
				}
			}
		}
		// Null when construction failed, so callers must check the result before using it.
		return instance;
	}

	/**
	 * Public, so code can also build instances apart from the singleton; each such instance binds
	 * its own connection.
	 */
	public CarSignalManager(Context mContext, CarSignalManagerCallback mCallback) {
		context = mContext;
		// The put comes before the null check: with a null context the entry is added and the
		// exception is still thrown, so the half-built object is dropped.
		callbacks.put(mContext, mCallback);
		if (context == null) {
			throw new IllegalArgumentException("CarSignalManager context is null!");
		}
		// Binding completes asynchronously, so mIsConnected is still false when getIntance
		// returns, and proxy calls return their fallback until the callback reports true.
		this.bindCarSignalService();
		Log.d(TAG,"new CarSignalManager");
	}

	/**
	 * Called from the constructor, after a disconnect and after each RemoteException. It never
	 * changes mIsConnected.
	 */
	private void bindCarSignalService() {
		// The action is resolved to the service's component; with no match nothing is bound.
		Intent i = new Intent(SERVICE_FILTER);
		Log.d(TAG, "bindService API is called");
		// BIND_AUTO_CREATE asks Android to create the service if it is not running and to keep it
		// alive while the binding exists.
		if (!SystemHelper.bindServiceByAction(context, i, this, Context.BIND_AUTO_CREATE)) {
			// Only the proxy is cleared here; the flag changes only in the connection callbacks.
			service = null;
			Log.d(TAG, "can not bind to carsignal Service..");
		}
	}

	/**
	 * Android delivers this on the main thread once the bind completes.
	 */
	@Override
	public void onServiceConnected(ComponentName name, IBinder boundService) {
		Log.v(TAG, "Connected from carsignal Service");
		// A proxy is built only when none is held, so a repeated connect keeps the proxy already
		// in use.
		if (service == null) {
			// Stub.asInterface wraps the binder in an AIDL proxy, or returns the local object when
			// the service runs in the same process.
			service = ICarSignalManager.Stub.asInterface(boundService);
			mIsConnected = true;
		}
		// The map is never empty after construction, so this runs on every connect, and the entry
		// for context receives the flag.
		if (callbacks != null && callbacks.size() > 0)
			callbacks.get(context).IsServiceConnected(mIsConnected);
	}

	/**
	 * Android calls this when the connection to the service is lost, for example when its process
	 * dies.
	 */
	@Override
	public void onServiceDisconnected(ComponentName name) {
		Log.v(TAG, "Disconnected from Gracenote Service");

		if (service != null) {
			service = null;
			mIsConnected = false;
		}
		// Runs even when service was already null, so the client is told the current flag on every
		// disconnect.
		if (callbacks != null && callbacks.size() > 0)
			callbacks.get(context).IsServiceConnected(mIsConnected);
		// Starts a fresh bind, so a later onServiceConnected can build a new proxy and set
		// mIsConnected again.
		bindCarSignalService();
	}

	/**
	 * @see teldavik.com.carsignal.ICarSignalManager#CurrStateInScreenOffState()
	 */

	public boolean CurrStateInScreenOffState() {
		// Every proxy method follows this pattern: check the flag, forward to the service, and on
		// RemoteException log, rebind and return the fallback. Here the fallback is false, so a
		// caller cannot tell "not in that state" from "no service".
		if(!mIsConnected)
			return false;
		try {
			return service.CurrStateInScreenOffState();
		} catch (RemoteException e) {
			Log.e(TAG, "CarSignalManagerService died, relaunch!");
			// Rebinding does not reset service or mIsConnected; only the connection callbacks do,
			// so the next call still goes to the current proxy.
			bindCarSignalService();
			return false;
		}

	}

	/**
	 * @see teldavik.com.carsignal.ICarSignalManager#CurrentMBHighTempLevel()
	 */

	public int CurrentMBHighTempLevel() {
		// -1 is the fallback for every int getter, so a service result of -1 and "not connected"
		// look the same to the caller.
		if(!mIsConnected)
			return -1;
		try {
			return service.CurrentMBHighTempLevel();
		} catch (RemoteException e) {
			Log.e(TAG, "CarSignalManagerService died, relaunch!");
			bindCarSignalService();
			return -1;
		}
	}

	/**
	 * Never contacts the service and ignores mIsConnected; the result is always false.
	 */
	public boolean GetFactoryMode() {
		Log.e(TAG, "AS21HL not support GetFactoryMode....");
		return false;
	
	}

	/**
	 * @see teldavik.com.carsignal.ICarSignalManager#InMainBoardHighTempMode()
	 */
	public boolean InMainBoardHighTempMode() {
		// Fallback is false, both when disconnected and when the remote call fails.
		if(!mIsConnected)
			return false;
		
		try {
			return service.InMainBoardHighTempMode();
		} catch (RemoteException e) {
			Log.e(TAG, "CarSignalManagerService died, relaunch!");
			bindCarSignalService();
			return false;
		}
	}

	/**
	 * @see teldavik.com.carsignal.ICarSignalManager#PowerOff()
	 */
	public void PowerOff() {
		// Void commands are dropped silently when disconnected; the caller gets no sign that
		// nothing was sent.
		if(!mIsConnected)
			return;
		try {
			service.PowerOff();
		} catch (RemoteException e) {
			Log.e(TAG, "CarSignalManagerService died, relaunch!");
			bindCarSignalService();
		}
	}

	/**
	 * Only logs; bStatus is ignored and the service is not contacted.
	 */
	public void SetFactoryMode(boolean bStatus) {
		Log.e(TAG, "AS21HL not support SetFactoryMode....");
	}

	/**
	 * @see teldavik.com.carsignal.ICarSignalManager#getAVNStatus()
	 */
	public int getAVNStatus() {
		// Same pattern; -1 is returned both before the first connection and after a failed call.
		if(!mIsConnected)
			return -1;
		
		try {
			return service.getAVNStatus();
		} catch (RemoteException e) {
			Log.e(TAG, "CarSignalManagerService died, relaunch!");
			bindCarSignalService();
			return -1;
		}
	}

	/**
	 * @see teldavik.com.carsignal.ICarSignalManager#getAlarmState()
	 */
	public int getAlarmState() {
		if(!mIsConnected)
			return -1;
		try {
			return service.getAlarmState();
		} catch (RemoteException e) {
			Log.e(TAG, "CarSignalManagerService died, relaunch!");
			bindCarSignalService();
			return -1;
		}
	}

	/**
	 * @see teldavik.com.carsignal.ICarSignalManager#getAlarmTime()
	 */
	public int getAlarmTime() {
		// A failed call returns -1 and starts a rebind; a retry right away still uses the current
		// proxy.
		if(!mIsConnected)
			return -1;
		try {
			return service.getAlarmTime();
		} catch (RemoteException e) {
			Log.e(TAG, "CarSignalManagerService died, relaunch!");
			bindCarSignalService();
			return -1;
		}
	}

	/**
	 * @see teldavik.com.carsignal.ICarSignalManager#getBatteryLever()
	 */
	public int getBatteryLever() {
		if(!mIsConnected)
			return -1;
		try {
			return service.getBatteryLever();
		} catch (RemoteException e) {
			Log.e(TAG, "CarSignalManagerService died, relaunch!");
			bindCarSignalService();
			return -1;
		}
	}

	/**
	 * @see teldavik.com.carsignal.ICarSignalManager#getCanBusState()
	 */
	public int getCanBusState() {
		if(!mIsConnected)
			return -1;
		try {
			return service.getCanBusState();
		} catch (RemoteException e) {
			Log.e(TAG, "CarSignalManagerService died, relaunch!");
			bindCarSignalService();
			return -1;
		}
	}

	/**
	 * @see teldavik.com.carsignal.ICarSignalManager#getCarKeyStatus()
	 */
	public int getCarKeyStatus() {
		// Same int pattern; -1 means either no connection or a failed remote call.
		if(!mIsConnected)
			return -1;
		try {
			return service.getCarKeyStatus();
		} catch (RemoteException e) {
			Log.e(TAG, "CarSignalManagerService died, relaunch!");
			bindCarSignalService();
			return -1;
		}
	}

	/**
	 * @see teldavik.com.carsignal.ICarSignalManager#getCarVideoStreamMode()
	 */
	public int getCarVideoStreamMod() {
		// Forwards to the service's getCarVideoStreamMode despite the shorter name of this method.
		if(!mIsConnected)
			return -1;
		try {
			return service.getCarVideoStreamMode();
		} catch (RemoteException e) {
			Log.e(TAG, "CarSignalManagerService died, relaunch!");
			bindCarSignalService();
			return -1;
		}
	}

	/**
	 * @see teldavik.com.carsignal.ICarSignalManager#getDABAnt()
	 */
	public int getDABAnt() {
		if(!mIsConnected)
			return -1;
		try {
			return service.getDABAnt();
		} catch (RemoteException e) {
			Log.e(TAG, "CarSignalManagerService died, relaunch!");
			bindCarSignalService();
			return -1;
		}
	}

	/**
	 * @see teldavik.com.carsignal.ICarSignalManager#getFactoryModeKey()
	 */
	public int getFactoryModeKey() {
		// Same int pattern, with -1 as the fallback.
		if(!mIsConnected)
			return -1;
		try {
			return service.getFactoryModeKey();
		} catch (RemoteException e) {
			Log.e(TAG, "CarSignalManagerService died, relaunch!");
			bindCarSignalService();
			return -1;
		}
	}

	/**
	 * @see teldavik.com.carsignal.ICarSignalManager#getGPSAnt()
	 */
	public int getGPSAnt() {
		if(!mIsConnected)
			return -1;
		try {
			return service.getGPSAnt();
		} catch (RemoteException e) {
			Log.e(TAG, "CarSignalManagerService died, relaunch!");
			bindCarSignalService();
			return -1;
		}
	}

	/**
	 * @see teldavik.com.carsignal.ICarSignalManager#getHeadLampStatus()
	 */
	public int getHeadLampStatus() {
		if(!mIsConnected)
			return -1;
		try {
			return service.getHeadLampStatus();
		} catch (RemoteException e) {
			Log.e(TAG, "CarSignalManagerService died, relaunch!");
			bindCarSignalService();
			return -1;
		}
	}

	/**
	 * @see teldavik.com.carsignal.ICarSignalManager#getKeyBoardBackLightValue()
	 */
	public int getKeyBoardBackLightValue() {
		if(!mIsConnected)
			return -1;
		try {
			return service.getKeyBoardBackLightValue();
		} catch (RemoteException e) {
			Log.e(TAG, "CarSignalManagerService died, relaunch!");
			bindCarSignalService();
			return -1;
		}
	}

	/**
	 * @see teldavik.com.carsignal.ICarSignalManager#getLCDBoardLightVaule()
	 */
	public int getLCDBoardLightVaule() {
		if(!mIsConnected)
			return -1;
		try {
			return service.getLCDBoardLightVaule();
		} catch (RemoteException e) {
			Log.e(TAG, "CarSignalManagerService died, relaunch!");
			bindCarSignalService();
			return -1;
		}
	}

	/**
	 * @see teldavik.com.carsignal.ICarSignalManager#getLCDTemp()
	 */
	public int getLCDTemp() {
		// Same int pattern; the value is passed through from the service unchanged.
		if(!mIsConnected)
			return -1;
		try {
			return service.getLCDTemp();
		} catch (RemoteException e) {
			Log.e(TAG, "CarSignalManagerService died, relaunch!");
			bindCarSignalService();
			return -1;
		}
	}

	/**
	 * @see teldavik.com.carsignal.ICarSignalManager#getLFDoorState()
	 */
	public int getLFDoorState() {
		if(!mIsConnected)
			return -1;
		try {
			return service.getLFDoorState();
		} catch (RemoteException e) {
			Log.e(TAG, "CarSignalManagerService died, relaunch!");
			bindCarSignalService();
			return -1;
		}
	}

	/**
	 * @see teldavik.com.carsignal.ICarSignalManager#getLightSensorLevel()
	 */
	public int getLightSensorLevel() {
		if(!mIsConnected)
			return -1;
		try {
			return service.getLightSensorLevel();
		} catch (RemoteException e) {
			Log.e(TAG, "CarSignalManagerService died, relaunch!");
			bindCarSignalService();
			return -1;
		}
	}

	/**
	 * @see teldavik.com.carsignal.ICarSignalManager#getLinBusState()
	 */
	public int getLinBusState() {
		if(!mIsConnected)
			return -1;
		try {
			return service.getLinBusState();
		} catch (RemoteException e) {
			Log.e(TAG, "CarSignalManagerService died, relaunch!");
			bindCarSignalService();
			return -1;
		}
	}

	/**
	 * @see teldavik.com.carsignal.ICarSignalManager#getMCUHardwareVersion()
	 */
	public String getMCUHardwareVersion() {
		// String getters fall back to null rather than -1, so callers must null-check the result
		// before using it.
		if(!mIsConnected)
			return null;
		try {
			return service.getMCUHardwareVersion();
		} catch (RemoteException e) {
			Log.e(TAG, "CarSignalManagerService died, relaunch!");
			bindCarSignalService();
			return null;
		}
	}

	/**
	 * @see teldavik.com.carsignal.ICarSignalManager#getMCUSoftVersonDate()
	 */
	public String getMCUSoftVersonDate() {
		if(!mIsConnected)
			return null;
		try {
			return service.getMCUSoftVersonDate();
		} catch (RemoteException e) {
			Log.e(TAG, "CarSignalManagerService died, relaunch!");
			bindCarSignalService();
			return null;
		}
	}

	/**
	 * @see teldavik.com.carsignal.ICarSignalManager#getMCUSoftwareVersion()
	 */
	public String getMCUSoftwareVersion() {
		if(!mIsConnected)
			return null;
		try {
			return service.getMCUSoftwareVersion();
		} catch (RemoteException e) {
			Log.e(TAG, "CarSignalManagerService died, relaunch!");
			bindCarSignalService();
			return null;
		}
	}

	/**
	 * @see teldavik.com.carsignal.ICarSignalManager#getMUCpowerMode()
	 */
	public int getMUCpowerMode() {
		// Same int pattern, with -1 as the fallback.
		if(!mIsConnected)
			return -1;
		try {
			return service.getMUCpowerMode();
		} catch (RemoteException e) {
			Log.e(TAG, "CarSignalManagerService died, relaunch!");
			bindCarSignalService();
			return -1;
		}
	}

	/**
	 * @see teldavik.com.carsignal.ICarSignalManager#getMainSpeakState()
	 */
	public int getMainSpeakState() {
		if(!mIsConnected)
			return -1;
		try {
			return service.getMainSpeakState();
		} catch (RemoteException e) {
			Log.e(TAG, "CarSignalManagerService died, relaunch!");
			bindCarSignalService();
			return -1;
		}
	}

	/**
	 * @see teldavik.com.carsignal.ICarSignalManager#getPAMuteState()
	 */
	public int getPAMuteState() {
		if(!mIsConnected)
			return -1;
		try {
			return service.getPAMuteState();
		} catch (RemoteException e) {
			Log.e(TAG, "CarSignalManagerService died, relaunch!");
			bindCarSignalService();
			return -1;
		}
	}

	/**
	 * @see teldavik.com.carsignal.ICarSignalManager#getRTCState()
	 */
	public int getRTCState() {
		if(!mIsConnected)
			return -1;
		try {
			return service.getRTCState();
		} catch (RemoteException e) {
			Log.e(TAG, "CarSignalManagerService died, relaunch!");
			bindCarSignalService();
			return -1;
		}
	}

	/**
	 * @see teldavik.com.carsignal.ICarSignalManager#getRTCTime()
	 */
	public int getRTCTime() {
		// Same int pattern; the service value is returned as is, with no conversion here.
		if(!mIsConnected)
			return -1;
		try {
			return service.getRTCTime();
		} catch (RemoteException e) {
			Log.e(TAG, "CarSignalManagerService died, relaunch!");
			bindCarSignalService();
			return -1;
		}
	}

	/**
	 * @see teldavik.com.carsignal.ICarSignalManager#getRecoveryKey()
	 */
	public int getRecoveryKey() {
		// Same int pattern, with -1 as the fallback.
		if(!mIsConnected)
			return -1;
		try {
			return service.getRecoveryKey();
		} catch (RemoteException e) {
			Log.e(TAG, "CarSignalManagerService died, relaunch!");
			bindCarSignalService();
			return -1;
		}
	}

	/**
	 * @see teldavik.com.carsignal.ICarSignalManager#getReverseState()
	 */
	public int getReverseState() {
		if(!mIsConnected)
			return -1;
		try {
			return service.getReverseState();
		} catch (RemoteException e) {
			Log.e(TAG, "CarSignalManagerService died, relaunch!");
			bindCarSignalService();
			return -1;
		}
	}

	/**
	 * @see teldavik.com.carsignal.ICarSignalManager#getScreenLightStatus()
	 */
	public int getScreenLightStatus() {
		if(!mIsConnected)
			return -1;
		try {
			return service.getScreenLightStatus();
		} catch (RemoteException e) {
			Log.e(TAG, "CarSignalManagerService died, relaunch!");
			bindCarSignalService();
			return -1;
		}
	}

	/**
	 * @see teldavik.com.carsignal.ICarSignalManager#getSideLightStatus()
	 */
	public int getSideLightStatus() {
		if(!mIsConnected)
			return -1;
		try {
			return service.getSideLightStatus();
		} catch (RemoteException e) {
			Log.e(TAG, "CarSignalManagerService died, relaunch!");
			bindCarSignalService();
			return -1;
		}
	}

	/**
	 * @see teldavik.com.carsignal.ICarSignalManager#getStandbyStateRestoreMode()
	 */
	public boolean getStandbyStateRestoreMode() {
		// Boolean fallback is false, so it matches a real false from the service.
		if(!mIsConnected)
			return false;
		try {
			return service.getStandbyStateRestoreMode();
		} catch (RemoteException e) {
			Log.e(TAG, "CarSignalManagerService died, relaunch!");
			bindCarSignalService();
			return false;
		}
	}

	/**
	 * @see teldavik.com.carsignal.ICarSignalManager#getTimeModeState()
	 */
	public int getTimeModeState() {
		if(!mIsConnected)
			return -1;
		try {
			return service.getTimeModeState();
		} catch (RemoteException e) {
			Log.e(TAG, "CarSignalManagerService died, relaunch!");
			bindCarSignalService();
			return -1;
		}
	}

	/**
	 * @see teldavik.com.carsignal.ICarSignalManager#getTouchScreenState()
	 */
	public int getTouchScreenState() {
		// Same int pattern, with -1 as the fallback.
		if(!mIsConnected)
			return -1;
		try {
			return service.getTouchScreenState();
		} catch (RemoteException e) {
			Log.e(TAG, "CarSignalManagerService died, relaunch!");
			bindCarSignalService();
			return -1;
		}
	}

	/**
	 * @see teldavik.com.carsignal.ICarSignalManager#getTunerAnt()
	 */
	public int getTunerAnt() {
		if(!mIsConnected)
			return -1;
		try {
			return service.getTunerAnt();
		} catch (RemoteException e) {
			Log.e(TAG, "CarSignalManagerService died, relaunch!");
			bindCarSignalService();
			return -1;
		}
	}

	/**
	 * @see teldavik.com.carsignal.ICarSignalManager#getVehicleSpeed()
	 */
	public float getVehicleSpeed() {
		// The int literal -1 widens to -1.0f, which is the float fallback here and in the catch
		// below.
		if(!mIsConnected)
			return -1;
		try {
			return service.getVehicleSpeed();
		} catch (RemoteException e) {
			Log.e(TAG, "CarSignalManagerService died, relaunch!");
			bindCarSignalService();
			return -1;
		}
	}

	/**
	 * @see teldavik.com.carsignal.ICarSignalManager#getVehicleType()
	 */
	public int getVehicleType() {
		// Same int pattern, with -1 as the fallback.
		if(!mIsConnected)
			return -1;
		try {
			return service.getVehicleType();
		} catch (RemoteException e) {
			Log.e(TAG, "CarSignalManagerService died, relaunch!");
			bindCarSignalService();
			return -1;
		}
	}

	/**
	 * @see teldavik.com.carsignal.ICarSignalManager#getWTDogState()
	 */
	public int getWTDogState() {
		if(!mIsConnected)
			return -1;
		try {
			return service.getWTDogState();
		} catch (RemoteException e) {
			Log.e(TAG, "CarSignalManagerService died, relaunch!");
			bindCarSignalService();
			return -1;
		}
	}

	/**
	 * @see teldavik.com.carsignal.ICarSignalManager#getWakeupSrc()
	 */
	public int getWakeupSrc() {
		// Same int pattern; last of the plain getters before the callback and setter methods.
		if(!mIsConnected)
			return -1;
		try {
			return service.getWakeupSrc();
		} catch (RemoteException e) {
			Log.e(TAG, "CarSignalManagerService died, relaunch!");
			bindCarSignalService();
			return -1;
		}
	}

	/**
	 * @see teldavik.com.carsignal.ICarSignalManager#registerCallback(ICarSignalServiceCallBackInterface)
	 */
	public boolean registerCallback(ICarSignalServiceCallBackInterface callback) {
		// Registration is refused with false while disconnected, and nothing here registers again
		// after a reconnect; the caller must call this again to keep receiving events.
		if(!mIsConnected)
			return false;
		try {
			return service.registerCallback(callback);
		} catch (RemoteException e) {
			Log.e(TAG, "CarSignalManagerService died, relaunch!");
			bindCarSignalService();
			return false;
		}
	}

	/**
	 * @see teldavik.com.carsignal.ICarSignalManager#setAlarmState(int)
	 */
	public void setAlarmState(int state) {
		// Setters share the void pattern: nothing is sent while disconnected, and a
		// RemoteException only logs and rebinds, so the value is not resent.
		if(!mIsConnected)
			return;
		try {
			service.setAlarmState(state);
		} catch (RemoteException e) {
			Log.e(TAG, "CarSignalManagerService died, relaunch!");
			bindCarSignalService();
		}
	}

	/**
	 * @see teldavik.com.carsignal.ICarSignalManager#setAlarmTime(int)
	 */
	public void setAlarmTime(int time) {
		// The time value is forwarded unchanged; no range is checked here.
		if(!mIsConnected)
			return;
		try {
			service.setAlarmTime(time);
		} catch (RemoteException e) {
			Log.e(TAG, "CarSignalManagerService died, relaunch!");
			bindCarSignalService();
		}

	}

	/**
	 * @see teldavik.com.carsignal.ICarSignalManager#setDLSKeyguardStatus(boolean)
	 */
	public void setDLSKeyguardStatus(boolean state) {
		if(!mIsConnected)
			return;
		try {
			service.setDLSKeyguardStatus(state);
		} catch (RemoteException e) {
			Log.e(TAG, "CarSignalManagerService died, relaunch!");
			bindCarSignalService();
		}
	}

	/**
	 * @see teldavik.com.carsignal.ICarSignalManager#setKeyBoardBackLightValue(int)
	 */
	public void setKeyBoardBackLightValue(int value) {
		// The value is forwarded as given; any clamping is left to the service.
		if(!mIsConnected)
			return;
		try {
			service.setKeyBoardBackLightValue(value);
		} catch (RemoteException e) {
			Log.e(TAG, "CarSignalManagerService died, relaunch!");
			bindCarSignalService();
		}
	}

	/**
	 * @see teldavik.com.carsignal.ICarSignalManager#setLCDBoardLightValue(int)
	 */
	public void setLCDBoardLightValue(int value) {
		if(!mIsConnected)
			return;
		try {
			service.setLCDBoardLightValue(value);
		} catch (RemoteException e) {
			Log.e(TAG, "CarSignalManagerService died, relaunch!");
			bindCarSignalService();
		}
	}

	/**
	 * @see teldavik.com.carsignal.ICarSignalManager#setMPUpowerMode(int[])
	 */
	public void setMPUpowerMode(int[] powerMode) {
		// The array reference is passed to the remote call unchanged; its length and contents are
		// not checked here.
		if(!mIsConnected)
			return;
		try {
			service.setMPUpowerMode(powerMode);
		} catch (RemoteException e) {
			Log.e(TAG, "CarSignalManagerService died, relaunch!");
			bindCarSignalService();
		}
	}

	/**
	 * @see teldavik.com.carsignal.ICarSignalManager#setPAMuteState(int)
	 */
	public void setPAMuteState(int state) {
		if(!mIsConnected)
			return;
		try {
			service.setPAMuteState(state);
		} catch (RemoteException e) {
			Log.e(TAG, "CarSignalManagerService died, relaunch!");
			bindCarSignalService();
		}
	}

	/**
	 * @see teldavik.com.carsignal.ICarSignalManager#setRTCState(int)
	 */
	public void setRTCState(int state) {
		// Void pattern; a failed call is not retried after the rebind.
		if(!mIsConnected)
			return;
		try {
			service.setRTCState(state);
		} catch (RemoteException e) {
			Log.e(TAG, "CarSignalManagerService died, relaunch!");
			bindCarSignalService();
		}
	}

	/**
	 * @see teldavik.com.carsignal.ICarSignalManager#setRTCTime(int)
	 */
	public void setRTCTime(int time) {
		// Forwarded unchanged; no range check here.
		if(!mIsConnected)
			return;
		try {
			service.setRTCTime(time);
		} catch (RemoteException e) {
			Log.e(TAG, "CarSignalManagerService died, relaunch!");
			bindCarSignalService();
		}
	}

	/**
	 * @see teldavik.com.carsignal.ICarSignalManager#setTimeModeState(int)
	 */
	public void setTimeModeState(int state) {
		if(!mIsConnected)
			return;
		try {
			// Logs the requested state under its own tag before the remote call, so the entry
			// appears even when the call then fails.
			Log.d("timer", "state---------------------" + state);
			service.setTimeModeState(state);
		} catch (RemoteException e) {
			Log.e(TAG, "CarSignalManagerService died, relaunch!");
			bindCarSignalService();
		}
	}

	/**
	 * @see teldavik.com.carsignal.ICarSignalManager#setTouchScreenState(int)
	 */
	public void setTouchScreenState(int state) {
		// Void pattern; the state is dropped while disconnected.
		if(!mIsConnected)
			return;
		try {
			service.setTouchScreenState(state);
		} catch (RemoteException e) {
			Log.e(TAG, "CarSignalManagerService died, relaunch!");
			bindCarSignalService();
		}
	}

	/**
	 * @see teldavik.com.carsignal.ICarSignalManager#unregisterCallback(ICarSignalServiceCallBackInterface)
	 */
	public boolean unregisterCallback(ICarSignalServiceCallBackInterface callback) {
		// Returns false without contacting the service while mIsConnected is false, so nothing is
		// unregistered in that case.
		if(!mIsConnected)
			return false;
		try {
			return service.unregisterCallback(callback);
		} catch (RemoteException e) {
			Log.e(TAG, "CarSignalManagerService died, relaunch!");
			bindCarSignalService();
			return false;
		}
	}

}
