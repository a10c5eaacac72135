package teldavik.com.iKallVR.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Stand-in for the head unit's phone number service interface (AIDL): the device is not rebuilt; only the members the app calls. */
public interface IPhoneNumberService extends IInterface {
    String getBrandName(String number) throws RemoteException;
    String getCityName(String number) throws RemoteException;

    abstract class Stub extends Binder implements IPhoneNumberService {
        private static final String DESCRIPTOR = "teldavik.com.iKallVR.internal.IPhoneNumberService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPhoneNumberService asInterface(IBinder obj) {
            IInterface local = obj == null ? null : obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IPhoneNumberService ? (IPhoneNumberService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
