package norderex.base.android.info;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Stand-in for the head unit's peripheral service callback interface (AIDL): the device is not rebuilt; only the members the app calls. */
public interface IPeripheralServiceCallBackInterface extends IInterface {
    void OnBatteryChanged(int state) throws RemoteException;
    void onACInfoChanged(ACInfo info) throws RemoteException;
    void onAccStateChanged(int state) throws RemoteException;
    void onKeyevent(int keyCode, int keyState) throws RemoteException;
    void onParkingChanged(int state) throws RemoteException;
    void onReverseChanged(int state) throws RemoteException;

    abstract class Stub extends Binder implements IPeripheralServiceCallBackInterface {
        private static final String DESCRIPTOR = "norderex.base.android.info.IPeripheralServiceCallBackInterface";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPeripheralServiceCallBackInterface asInterface(IBinder obj) {
            IInterface local = obj == null ? null : obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IPeripheralServiceCallBackInterface ? (IPeripheralServiceCallBackInterface) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
