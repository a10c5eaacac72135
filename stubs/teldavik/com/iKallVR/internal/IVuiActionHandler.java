package teldavik.com.iKallVR.internal;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Stand-in for the head unit's voice UI service's action callback interface (AIDL): the device is not rebuilt; only the members the app calls. */
public interface IVuiActionHandler extends IInterface {
    boolean onProcessResult(Intent result) throws RemoteException;

    abstract class Stub extends Binder implements IVuiActionHandler {
        private static final String DESCRIPTOR = "teldavik.com.iKallVR.internal.IVuiActionHandler";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IVuiActionHandler asInterface(IBinder obj) {
            IInterface local = obj == null ? null : obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IVuiActionHandler ? (IVuiActionHandler) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
