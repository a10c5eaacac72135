package teldavik.com.CanBus;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Stand-in for the head unit's CAN bus service interface (AIDL): the device is not rebuilt; only the members the app calls. */
public interface ICANBusService extends IInterface {
    AirCondition getAirCondition() throws RemoteException;
    int getAmbientTemperature() throws RemoteException;
    BatteryState getBatteryState() throws RemoteException;
    int getBrakeFluidStatus() throws RemoteException;
    BrakePadStatus getBrakePadStatus() throws RemoteException;
    String getCanBoxVersion() throws RemoteException;
    int getComprehensiveFuelConsumption() throws RemoteException;
    DoorStatus getDoorStatus() throws RemoteException;
    int getEngineFluidStatus() throws RemoteException;
    int getEngineSpeed() throws RemoteException;
    int getEngineStatus() throws RemoteException;
    int getEngineTemperature() throws RemoteException;
    FuelLevel getFuelLevel() throws RemoteException;
    int getGearStatus() throws RemoteException;
    int getHevSysMode() throws RemoteException;
    int getIllumination() throws RemoteException;
    int getInstantFuelConsumption() throws RemoteException;
    LightState getLightState() throws RemoteException;
    LightStatus getLightStatus() throws RemoteException;
    Odometer getOdometer() throws RemoteException;
    RadarData getRadarData() throws RemoteException;
    int getReTracking() throws RemoteException;
    SWCAngle getSWCAngle() throws RemoteException;
    Seatbelt getSeatBeltStatus() throws RemoteException;
    long getSecondaryOdometer() throws RemoteException;
    VehicleIO getVehicleIO() throws RemoteException;
    int getVehicleKeyState() throws RemoteException;
    int getVehicleSpeed() throws RemoteException;
    WheelCount getWheelCount() throws RemoteException;
    WheelSpeed getWheelSpeed() throws RemoteException;
    int getWiperFluidStatus() throws RemoteException;
    int getalarmData() throws RemoteException;
    int gethandbrakeStatus() throws RemoteException;
    void addCallback(ICANBusServiceCallbackInternal callback) throws RemoteException;
    void removeCallback(ICANBusServiceCallbackInternal callback) throws RemoteException;

    abstract class Stub extends Binder implements ICANBusService {
        private static final String DESCRIPTOR = "teldavik.com.CanBus.ICANBusService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ICANBusService asInterface(IBinder obj) {
            IInterface local = obj == null ? null : obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof ICANBusService ? (ICANBusService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
