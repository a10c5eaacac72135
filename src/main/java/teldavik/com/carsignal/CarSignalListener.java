/*
 * Provides the callback object that receives car signal events through the AIDL-generated Binder
 * stub. Every callback here has an empty body, so an instance ignores all events. A subclass
 * overrides only the ones it needs.
 */
package teldavik.com.carsignal;

import android.os.RemoteException;

/**
 * Calls that arrive from another process run on a Binder thread, not the main thread, so an
 * override that touches UI must hand off its work first.
 */
public class CarSignalListener extends ICarSignalServiceCallBackInterface.Stub{

	@Override
	public void onKeyevent(int key, int state) throws RemoteException {
		
	}

	@Override
	public void onMuteKeyChanged(int keyCode) throws RemoteException {
		
	}

	@Override
	public void onLightKeyChanged(int keyCode) throws RemoteException {
		
	}

	@Override
	public void onVolumeKeyChanged(int keyCode) throws RemoteException {
		
	}

	@Override
	public void onTemValumeChanged(int value) throws RemoteException {
		
	}

	@Override
	public void onBatteryChanged(int value) throws RemoteException {
		
	}

	@Override
	public void onPowerStateChanged(int state) throws RemoteException {
		
	}

	@Override
	public void onACCStateChanged(int state) throws RemoteException {
		
	}

	@Override
	public void onPowerKeyStateChanged(int state) throws RemoteException {
		
	}

	@Override
	public void onHeadLightStateChanged(int state) throws RemoteException {
		
	}

	@Override
	public void onCarsafeStateChanged(int state) throws RemoteException {
		
	}

	@Override
	public void onPADistortionStateChanged(int state) throws RemoteException {
		
	}

	@Override
	public void onTunchScreenStateChanged(int state)throws RemoteException {
		
	}

	@Override
	public void onCameraStateChanged(int state) throws RemoteException {
		
	}

	@Override
	public void onLCDTempChanged(int temp) throws RemoteException {
		
	}

	@Override
	public void onLightSensorChanged(int state) throws RemoteException {
		
	}

	@Override
	public void onCanBusStateChanged(int state) throws RemoteException {
		
	}

	/**
	 * If a subclass needs AV-in events, it must override this too, since the default here does
	 * nothing.
	 */
	@Override
	public void onAVINStateChanged(int state) throws RemoteException {
		
	}
}
