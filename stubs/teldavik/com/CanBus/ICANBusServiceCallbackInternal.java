package teldavik.com.CanBus;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Stand-in for the head unit's CAN bus service callback interface (AIDL): the device is not rebuilt; only the members the app calls. */
public interface ICANBusServiceCallbackInternal extends IInterface {
    void onSWCAngleChanged(SWCAngle swcAngle) throws RemoteException;
    void lightStatusChanged(LightStatus lightStatus) throws RemoteException;
    void onParkStateChanged(int p1, int radarData) throws RemoteException;
    void gearStatusChanged(int i) throws RemoteException;
    void ambientTemperatureChanged(int temp) throws RemoteException;
    void illuminationChanged(int illumination) throws RemoteException;
    void brakePadStatusChanged(BrakePadStatus brakePadStatus) throws RemoteException;
    void brakeFluidStatusChanged(int light) throws RemoteException;
    void wiperFluidStatusChanged(int light) throws RemoteException;
    void doorStatusChanged(DoorStatus doorStatus) throws RemoteException;
    void wheelCountChanged(WheelCount wheelCount) throws RemoteException;
    void vehicleSpeedChanged(int speed) throws RemoteException;
    void carKeyChanged(int key, int value) throws RemoteException;
    void fuelLevelChanged(FuelLevel fuelLevel) throws RemoteException;
    void odometerChanged(Odometer odometer) throws RemoteException;
    void fuelConsumptionChanged(int consumption) throws RemoteException;
    void engineTemperatureChanged(int temp) throws RemoteException;
    void canBoxVersionChange(String version) throws RemoteException;
    void engineStatusChanged(int engineStatus) throws RemoteException;
    void wheelSpeedChanged(WheelSpeed wheelSpeed) throws RemoteException;
    void handbrakeStatusChanged(int i) throws RemoteException;
    void secondaryOdometerChanged(int i) throws RemoteException;
    void windowsStatusChanged(int i) throws RemoteException;
    void engineSpeedChanged(int i) throws RemoteException;
    void seatbeltStateChanged(Seatbelt seatbelt) throws RemoteException;
    void vehicleKeyStateChanged(int i) throws RemoteException;
    void batteryStateChanged(BatteryState batteryState) throws RemoteException;
    void alarmDataChanged(int i) throws RemoteException;
    void EngineFluidStatusChanged(int i) throws RemoteException;
    void onAirContitionChanged(AirCondition airCondition) throws RemoteException;
    void onReTrackingChanged(int i) throws RemoteException;
    void onRadarDataChanged(RadarData radarData) throws RemoteException;
    void lightStateChanged(LightState lightState) throws RemoteException;
    void vehicleIOChanged(VehicleIO vehicleIO) throws RemoteException;
    void OnHEVSystemModelChanged(int i) throws RemoteException;

    abstract class Stub extends Binder implements ICANBusServiceCallbackInternal {
        private static final String DESCRIPTOR = "teldavik.com.CanBus.ICANBusServiceCallbackInternal";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ICANBusServiceCallbackInternal asInterface(IBinder obj) {
            IInterface local = obj == null ? null : obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof ICANBusServiceCallbackInternal ? (ICANBusServiceCallbackInternal) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
