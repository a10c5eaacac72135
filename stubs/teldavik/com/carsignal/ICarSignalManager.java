package teldavik.com.carsignal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Stand-in for the head unit's car signal service interface (AIDL): the device is not rebuilt; only the members the app calls. */
public interface ICarSignalManager extends IInterface {
    boolean CurrStateInScreenOffState() throws RemoteException;
    int CurrentMBHighTempLevel() throws RemoteException;
    boolean InMainBoardHighTempMode() throws RemoteException;
    void PowerOff() throws RemoteException;
    int getAVNStatus() throws RemoteException;
    int getAlarmState() throws RemoteException;
    int getAlarmTime() throws RemoteException;
    int getBatteryLever() throws RemoteException;
    int getCanBusState() throws RemoteException;
    int getCarKeyStatus() throws RemoteException;
    int getCarVideoStreamMode() throws RemoteException;
    int getDABAnt() throws RemoteException;
    int getFactoryModeKey() throws RemoteException;
    int getGPSAnt() throws RemoteException;
    int getHeadLampStatus() throws RemoteException;
    int getKeyBoardBackLightValue() throws RemoteException;
    int getLCDBoardLightVaule() throws RemoteException;
    int getLCDTemp() throws RemoteException;
    int getLFDoorState() throws RemoteException;
    int getLightSensorLevel() throws RemoteException;
    int getLinBusState() throws RemoteException;
    String getMCUHardwareVersion() throws RemoteException;
    String getMCUSoftVersonDate() throws RemoteException;
    String getMCUSoftwareVersion() throws RemoteException;
    int getMUCpowerMode() throws RemoteException;
    int getMainSpeakState() throws RemoteException;
    int getPAMuteState() throws RemoteException;
    int getRTCState() throws RemoteException;
    int getRTCTime() throws RemoteException;
    int getRecoveryKey() throws RemoteException;
    int getReverseState() throws RemoteException;
    int getScreenLightStatus() throws RemoteException;
    int getSideLightStatus() throws RemoteException;
    boolean getStandbyStateRestoreMode() throws RemoteException;
    int getTimeModeState() throws RemoteException;
    int getTouchScreenState() throws RemoteException;
    int getTunerAnt() throws RemoteException;
    float getVehicleSpeed() throws RemoteException;
    int getVehicleType() throws RemoteException;
    int getWTDogState() throws RemoteException;
    int getWakeupSrc() throws RemoteException;
    boolean registerCallback(ICarSignalServiceCallBackInterface callback) throws RemoteException;
    void setAlarmState(int state) throws RemoteException;
    void setAlarmTime(int time) throws RemoteException;
    void setDLSKeyguardStatus(boolean state) throws RemoteException;
    void setKeyBoardBackLightValue(int value) throws RemoteException;
    void setLCDBoardLightValue(int value) throws RemoteException;
    void setMPUpowerMode(int[] powerMode) throws RemoteException;
    void setPAMuteState(int state) throws RemoteException;
    void setRTCState(int state) throws RemoteException;
    void setRTCTime(int time) throws RemoteException;
    void setTimeModeState(int state) throws RemoteException;
    void setTouchScreenState(int state) throws RemoteException;
    boolean unregisterCallback(ICarSignalServiceCallBackInterface callback) throws RemoteException;

    abstract class Stub extends Binder implements ICarSignalManager {
        private static final String DESCRIPTOR = "teldavik.com.carsignal.ICarSignalManager";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ICarSignalManager asInterface(IBinder obj) {
            IInterface local = obj == null ? null : obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof ICarSignalManager ? (ICarSignalManager) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
