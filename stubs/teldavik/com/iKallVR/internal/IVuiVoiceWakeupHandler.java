package teldavik.com.iKallVR.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Stand-in for the head unit's voice UI service's wake-up callback interface (AIDL): the device is not rebuilt; only the members the app calls. */
public interface IVuiVoiceWakeupHandler extends IInterface {
    void onProcessVoiceWakeup() throws RemoteException;

    abstract class Stub extends Binder implements IVuiVoiceWakeupHandler {
        private static final String DESCRIPTOR = "teldavik.com.iKallVR.internal.IVuiVoiceWakeupHandler";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IVuiVoiceWakeupHandler asInterface(IBinder obj) {
            IInterface local = obj == null ? null : obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IVuiVoiceWakeupHandler ? (IVuiVoiceWakeupHandler) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
