package norderex.base.android;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Stand-in for the head unit's HMI service interface (AIDL): the device is not rebuilt; only the members the app calls. */
public interface IHmiService extends IInterface {


    abstract class Stub extends Binder implements IHmiService {
        private static final String DESCRIPTOR = "norderex.base.android.IHmiService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IHmiService asInterface(IBinder obj) {
            IInterface local = obj == null ? null : obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IHmiService ? (IHmiService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
