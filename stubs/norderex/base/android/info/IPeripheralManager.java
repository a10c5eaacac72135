package norderex.base.android.info;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.view.Surface;
import java.util.List;

/** Stand-in for the head unit's peripheral service interface (AIDL): the device is not rebuilt; only the members the app calls. */
public interface IPeripheralManager extends IInterface {
    void adjustACTemperature(boolean changeDirection) throws RemoteException;
    void adjustACWindLevel(boolean changeDirection) throws RemoteException;
    void adjustSeatHeatStatus(int heatStatus) throws RemoteException;
    void controlWindowGlass(int glass, int direction) throws RemoteException;
    int getACCStatus() throws RemoteException;
    ACInfo getACInfo(int AcType) throws RemoteException;
    int getAVMDirection() throws RemoteException;
    int getAccState() throws RemoteException;
    int getBacklightBrightness() throws RemoteException;
    int getBatteryLevel() throws RemoteException;
    int getBootMode() throws RemoteException;
    CarLightInfo getCarLightInfo() throws RemoteException;
    int getDimmerStatus() throws RemoteException;
    String getDtvBroadcast() throws RemoteException;
    String getDtvCANumber() throws RemoteException;
    byte getDtvCurrentStation() throws RemoteException;
    byte getDtvState() throws RemoteException;
    List<String> getDtvStationList() throws RemoteException;
    byte getDtvTotalStation() throws RemoteException;
    String getKCPVer() throws RemoteException;
    String[] getLogBuffer() throws RemoteException;
    CarMaintainInfo getMaintainInfo() throws RemoteException;
    int getMcuStatus() throws RemoteException;
    String getMcuVersion() throws RemoteException;
    CarOBDInfo getOBDInfo() throws RemoteException;
    int getParkingStatus() throws RemoteException;
    byte[] getPepsData() throws RemoteException;
    int[] getRadarData() throws RemoteException;
    RadarsInfo getRadarsInfo() throws RemoteException;
    int getReverseGuideMode() throws RemoteException;
    byte[] getTPMSData() throws RemoteException;
    String getTUID() throws RemoteException;
    String getTboxPhoneNumber() throws RemoteException;
    String getVIN() throws RemoteException;
    int getVelocity() throws RemoteException;
    void initUpdateMcu(String src, String dst) throws RemoteException;
    boolean isAVMOn() throws RemoteException;
    boolean isAutoDimmerEnabled() throws RemoteException;
    boolean isRadarOn() throws RemoteException;
    boolean isReverseOn(boolean majorAction) throws RemoteException;
    boolean isSourcePending(int sourceId) throws RemoteException;
    boolean isTboxReady() throws RemoteException;
    boolean isVehicleSwitchStateOn(int comp) throws RemoteException;
    boolean onSpecailKeyEvent(byte keyEvent) throws RemoteException;
    boolean onTouchEvent() throws RemoteException;
    boolean onUpgradeStateChange(int upgradeType, boolean upgradeDone) throws RemoteException;
    void playNotificationNormalTone() throws RemoteException;
    boolean registerCallback(IPeripheralServiceCallBackInterface callback) throws RemoteException;
    void sendCanDtvCommands(int command) throws RemoteException;
    void resetAudioMode() throws RemoteException;
    void resetNavigationMode() throws RemoteException;
    void resyncDtvState() throws RemoteException;
    void resyncSpeedData() throws RemoteException;
    void sendAvmCommand(int cmdType, int bValue) throws RemoteException;
    void SendCanCarSettingCommands(byte cmdType, int bValue) throws RemoteException;
    void sendCanNaviCommands(int cmdType, int value) throws RemoteException;
    void sendGpsDate(int year, int month, int day) throws RemoteException;
    void sendGpsTime(int hour, int minute, int second) throws RemoteException;
    void sendKeyEvent(int key, boolean eventDown) throws RemoteException;
    void sendMediaNumber(int mediaType, int num) throws RemoteException;
    void sendMediaPlayTime(int mediaType, int hour, int minute, int second) throws RemoteException;
    void sendMediaTitle(int mediaType, String mediaTitle) throws RemoteException;
    void sendPACGuesture(int gesture, int x, int y) throws RemoteException;
    void sendTouchCoordination(int pointerId, boolean touchDown, int x, int y) throws RemoteException;
    void setACCircleMode(int AcType) throws RemoteException;
    void setACCoolingOn(boolean coolingOn) throws RemoteException;
    void setACOn(boolean on) throws RemoteException;
    void setACTemperature(float temperature) throws RemoteException;
    void setACWindLevel(int windLevel) throws RemoteException;
    void setACWindMode(int windMode) throws RemoteException;
    void setApuReadyforSPI(boolean ok) throws RemoteException;
    void setDimmerMode(byte mode) throws RemoteException;
    void setBacklightBrightness(int brightness) throws RemoteException;
    void setCameraPreviewDisplay(Surface surface) throws RemoteException;
    void setCameraPreviewSize(int width, int height) throws RemoteException;
    boolean setCameraType(String cameraType) throws RemoteException;
    void setFactoryTestMode(int mode, boolean on) throws RemoteException;
    void setFactoryFanMode(int speedLevel) throws RemoteException;
    void setFrontAutoDefrostOn(boolean on) throws RemoteException;
    void setHeadLampLevel(int backlightLevel) throws RemoteException;
    void setRearGlassHeatOn(boolean on) throws RemoteException;
    void setReverseGuideMode(int mode) throws RemoteException;
    boolean setSystemStatus(int systemStatus) throws RemoteException;
    void setTBOXRegstate(byte regstate) throws RemoteException;
    void setVehicleSwitchState(int comp, boolean on) throws RemoteException;
    void startCameraPreview() throws RemoteException;
    void stopCameraPreview() throws RemoteException;
    void switchAVM() throws RemoteException;
    boolean unregisterCallback(IPeripheralServiceCallBackInterface callback) throws RemoteException;

    abstract class Stub extends Binder implements IPeripheralManager {
        private static final String DESCRIPTOR = "norderex.base.android.info.IPeripheralManager";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPeripheralManager asInterface(IBinder obj) {
            IInterface local = obj == null ? null : obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IPeripheralManager ? (IPeripheralManager) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
