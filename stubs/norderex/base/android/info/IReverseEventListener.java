package norderex.base.android.info;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Stand-in for the head unit's reverse event callback interface (AIDL): the device is not rebuilt; only the members the app calls. */
public interface IReverseEventListener extends IInterface {
    void onReverseStateChanged(boolean reverse) throws RemoteException;

    abstract class Stub extends Binder implements IReverseEventListener {
        private static final String DESCRIPTOR = "norderex.base.android.info.IReverseEventListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IReverseEventListener asInterface(IBinder obj) {
            IInterface local = obj == null ? null : obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IReverseEventListener ? (IReverseEventListener) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
