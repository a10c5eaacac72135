/*
 * Implements each callback shown from the peripheral service callback stub as an empty method, so
 * a subclass can override only the battery, AC, ACC, key, parking or reverse events it needs.
 */
package norderex.base.android.info;

import android.os.RemoteException;

public class PeripheralManagerListener extends  IPeripheralServiceCallBackInterface.Stub{

	@Override
	public void OnBatteryChanged(int state) throws RemoteException {
	}
	

	@Override
	public void onACInfoChanged(ACInfo info) throws RemoteException {

	}

	@Override
	public void onAccStateChanged(int state) throws RemoteException {


	}

	@Override
	public void onKeyevent(int keyCode, int keyState) throws RemoteException {


	}

	@Override
	public void onParkingChanged(int state) throws RemoteException {


	}


	@Override
	public void onReverseChanged(int state) throws RemoteException {


	}



}
