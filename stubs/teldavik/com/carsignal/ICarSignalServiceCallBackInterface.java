package teldavik.com.carsignal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Stand-in for the head unit's car signal service callback interface (AIDL): the device is not rebuilt; only the members the app calls. */
public interface ICarSignalServiceCallBackInterface extends IInterface {
    void onKeyevent(int key, int state) throws RemoteException;
    void onMuteKeyChanged(int keyCode) throws RemoteException;
    void onLightKeyChanged(int keyCode) throws RemoteException;
    void onVolumeKeyChanged(int keyCode) throws RemoteException;
    void onTemValumeChanged(int value) throws RemoteException;
    void onBatteryChanged(int value) throws RemoteException;
    void onPowerStateChanged(int state) throws RemoteException;
    void onACCStateChanged(int state) throws RemoteException;
    void onPowerKeyStateChanged(int state) throws RemoteException;
    void onHeadLightStateChanged(int state) throws RemoteException;
    void onCarsafeStateChanged(int state) throws RemoteException;
    void onPADistortionStateChanged(int state) throws RemoteException;
    void onTunchScreenStateChanged(int state) throws RemoteException;
    void onCameraStateChanged(int state) throws RemoteException;
    void onLCDTempChanged(int temp) throws RemoteException;
    void onLightSensorChanged(int state) throws RemoteException;
    void onCanBusStateChanged(int state) throws RemoteException;
    void onAVINStateChanged(int state) throws RemoteException;

    abstract class Stub extends Binder implements ICarSignalServiceCallBackInterface {
        private static final String DESCRIPTOR = "teldavik.com.carsignal.ICarSignalServiceCallBackInterface";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ICarSignalServiceCallBackInterface asInterface(IBinder obj) {
            IInterface local = obj == null ? null : obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof ICarSignalServiceCallBackInterface ? (ICarSignalServiceCallBackInterface) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
