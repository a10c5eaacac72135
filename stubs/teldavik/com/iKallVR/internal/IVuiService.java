package teldavik.com.iKallVR.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import teldavik.com.iKallVR.QueryParams;

/** Stand-in for the head unit's voice UI service interface (AIDL): the device is not rebuilt; only the members the app calls. */
public interface IVuiService extends IInterface {
    boolean addDefaultHandler(IVuiActionHandler handler) throws RemoteException;
    boolean removeDefaultHandler(IVuiActionHandler handler) throws RemoteException;
    boolean addVoiceWakeupHandler(IVuiVoiceWakeupHandler handler) throws RemoteException;
    boolean removeVoiceWakeupHandler(IVuiVoiceWakeupHandler handler) throws RemoteException;
    int startRequst(int scene, IVuiServiceStatus callback) throws RemoteException;
    void cancelRequst(int mode) throws RemoteException;
    void addQueryParams(String uri, String query, QueryParams params) throws RemoteException;
    void addUserDict(String scope, String name, String[] values) throws RemoteException;
    boolean addUsrCommand(int actionId, String command, String[] type, IVuiActionHandler handler) throws RemoteException;
    boolean removeUsrCommand(int actionId, String type) throws RemoteException;
    boolean registerHandler(int actionId, int[] intentId, IVuiActionHandler handler) throws RemoteException;
    boolean unregisterHandler(int actionId, int[] intentId) throws RemoteException;
    int requestFrontVoiceWorkMode(int voiceMode) throws RemoteException;
    void releaseFrontVoiceWorkMode(int voiceMode) throws RemoteException;
    int getFrontVoiceWorkMode() throws RemoteException;
    int startSelection(String selection, String[] keys, IVuiActionHandler handler) throws RemoteException;
    void addStatusNotifyCallback(IVuiServiceStatus callback) throws RemoteException;

    abstract class Stub extends Binder implements IVuiService {
        private static final String DESCRIPTOR = "teldavik.com.iKallVR.internal.IVuiService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IVuiService asInterface(IBinder obj) {
            IInterface local = obj == null ? null : obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IVuiService ? (IVuiService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
