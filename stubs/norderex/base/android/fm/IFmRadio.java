package norderex.base.android.fm;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Stand-in for the head unit's FM radio service interface (AIDL): the device is not rebuilt; only the members the app calls. */
public interface IFmRadio extends IInterface {
    boolean rxDisable() throws RemoteException;
    boolean rxEnable() throws RemoteException;
    int rxGetMonoStereoMode() throws RemoteException;
    int rxGetBand() throws RemoteException;
    int rxGetPreset() throws RemoteException;
    int[] rxGetFrequencyList() throws RemoteException;
    int rxGetMaxPresetStations() throws RemoteException;
    int[] rxGetRadioStationList() throws RemoteException;
    int rxGetTunedFrequency() throws RemoteException;
    boolean rxIsAutoStorePresetOn() throws RemoteException;
    boolean rxIsEnabled() throws RemoteException;
    boolean rxIsLocalMode() throws RemoteException;
    boolean rxIsPreviousSearchOn() throws RemoteException;
    boolean rxIsSeekOn() throws RemoteException;
    boolean rxMoveToPreset(int presetNumber) throws RemoteException;
    boolean rxSavePreset(int presetNumber) throws RemoteException;
    boolean rxSeekFrequency(int direction) throws RemoteException;
    boolean rxSeekPreset(int direction) throws RemoteException;
    boolean rxSetBand(int bandNumber) throws RemoteException;
    boolean rxSetDistantRadioChannel() throws RemoteException;
    boolean rxSetLocalRadioChannel() throws RemoteException;
    boolean rxStartAutoScan() throws RemoteException;
    boolean rxStartPresetScan() throws RemoteException;
    boolean rxStopAutoScan() throws RemoteException;
    boolean rxStopPresetScan() throws RemoteException;
    boolean rxTuneFrequency(int frequency) throws RemoteException;

    abstract class Stub extends Binder implements IFmRadio {
        private static final String DESCRIPTOR = "norderex.base.android.fm.IFmRadio";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IFmRadio asInterface(IBinder obj) {
            IInterface local = obj == null ? null : obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IFmRadio ? (IFmRadio) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
