/*
 * Receives vehicle-state callbacks from a CAN bus service as a Binder stub. The events cover
 * steering angle, lights, parking and radar, gear, doors, speeds, fuel, temperatures, seatbelts,
 * battery, air conditioning and more. Every overriding method has an empty body, so each event is
 * accepted and dropped and nothing is stored. The class is not final, so a subclass can override
 * only the events it needs.
 */
package teldavik.com.CanBus;

import android.os.RemoteException;

/**
 * Extending the Stub makes the object a Binder, so its methods can be called from another process.
 * Such calls run on a binder thread, not the main thread, so code added to these methods must not
 * touch the UI directly.
 */
public class CANBusListener extends ICANBusServiceCallbackInternal.Stub {
    @Override
    public void onSWCAngleChanged(SWCAngle swcAngle) throws RemoteException {

    }

    @Override
    public void lightStatusChanged(LightStatus lightStatus) throws RemoteException {

    }

    @Override
    public void onParkStateChanged(int p1, int radarData) throws RemoteException {

    }

    @Override
    public void gearStatusChanged(int i) throws RemoteException {

    }

    @Override
    public void ambientTemperatureChanged(int temp) throws RemoteException {

    }

    @Override
    public void illuminationChanged(int illumination) throws RemoteException {

    }

    @Override
    public void brakePadStatusChanged(BrakePadStatus brakePadStatus) throws RemoteException {

    }

    @Override
    public void brakeFluidStatusChanged(int light) throws RemoteException {

    }

    @Override
    public void wiperFluidStatusChanged(int light) throws RemoteException {

    }

    @Override
    public void doorStatusChanged(DoorStatus doorStatus) throws RemoteException {

    }

    @Override
    public void wheelCountChanged(WheelCount wheelCount) throws RemoteException {

    }

    @Override
    public void vehicleSpeedChanged(int speed) throws RemoteException {

    }

    @Override
    public void carKeyChanged(int key, int value) throws RemoteException {

    }

    @Override
    public void fuelLevelChanged(FuelLevel fuelLevel) throws RemoteException {

    }

    @Override
    public void odometerChanged(Odometer odometer) throws RemoteException {

    }

    @Override
    public void fuelConsumptionChanged(int consumption) throws RemoteException {

    }

    @Override
    public void engineTemperatureChanged(int temp) throws RemoteException {

    }

    @Override
    public void canBoxVersionChange(String version) throws RemoteException {

    }

    @Override
    public void engineStatusChanged(int engineStatus) throws RemoteException {

    }

    @Override
    public void wheelSpeedChanged(WheelSpeed wheelSpeed) throws RemoteException {

    }

    @Override
    public void handbrakeStatusChanged(int i) throws RemoteException {

    }

    @Override
    public void secondaryOdometerChanged(int i) throws RemoteException {

    }

    @Override
    public void windowsStatusChanged(int i) throws RemoteException {

    }

    @Override
    public void engineSpeedChanged(int i) throws RemoteException {

    }

    @Override
    public void seatbeltStateChanged(Seatbelt seatbelt) throws RemoteException {

    }

    @Override
    public void vehicleKeyStateChanged(int i) throws RemoteException {

    }

    @Override
    public void batteryStateChanged(BatteryState batteryState) throws RemoteException {

    }

    @Override
    public void alarmDataChanged(int i) throws RemoteException {

    }

    @Override
    public void EngineFluidStatusChanged(int i) throws RemoteException {

    }

    @Override
    public void onAirContitionChanged(AirCondition airCondition) throws RemoteException {

    }

    @Override
    public void onReTrackingChanged(int i) throws RemoteException {

    }

    @Override
    public void onRadarDataChanged(RadarData radarData) throws RemoteException {

    }

    @Override
    public void lightStateChanged(LightState lightState) throws RemoteException {

    }

    @Override
    public void vehicleIOChanged(VehicleIO vehicleIO) throws RemoteException {

    }

    @Override
    public void OnHEVSystemModelChanged(int i) throws RemoteException {

    }
}
