/*
 * Gives app code one front end over a remote vehicle-data service, reached by Android service
 * binding with the SERVICE_FILTER action. The constructor stores a connection callback under its
 * Context and starts a bind. onServiceConnected turns the binder into an ICANBusService proxy,
 * sets connected and reports it to that callback; onServiceDisconnected clears both and binds
 * again. Each getter checks disabled, then connected, then forwards one remote call, answering
 * null or a sentinel constant when it cannot, and a RemoteException also starts a new bind.
 * Getters return real data only after the callback has reported true.
 */
package teldavik.com.CanBus;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.HashMap;

import teldavik.com.util.SystemHelper;

/**
 * The manager is its own ServiceConnection, so the same object goes to bindService and
 * unbindService and receives both connection events.
 */
public class CANBusManager implements ServiceConnection {
	/**
	 * Told the connected flag after each connect or disconnect event; only the entry stored under
	 * this manager's context is invoked.
	 */
	public interface CANBusManagerCallback{
		void IsServiceConnected(boolean result);
	}
	/**
	 * The bind Intent carries only this action string, handed to SystemHelper.bindServiceByAction
	 * together with this manager's context.
	 */
	public static final String SERVICE_FILTER = "teldavik.canbus.ICANBusService";
    /**
     * Most int getters return this when no connection exists, so -1 keeps "not connected" apart
     * from a disabled or failed read.
     */
    public static final int CAN_STATE_UNKNOWN = -1;
    /**
     * 0x80000000 is Integer.MIN_VALUE (-2147483648), and the int unknown constants below share it,
     * so the value alone does not show which reading was unavailable.
     */
    public static final int    ILLUMINATION_UNKNOWN = 0x80000000;
    public static final int    VEHICLE_SPEED_UNKNOWN = 0x80000000;
    public static final int    ENGINE_SPEED_UNKNOWN = 0x80000000;
    /**
     * Equals Integer.MIN_VALUE multiplied by 1000 (-2147483648 * 1000), the long counterpart of
     * the int unknown value.
     */
    public static final long   ODOMETER_UNKNOWN = -2147483648000L;
    public static final int    FUEL_CONSUMPTION_UNKNOWN = 0x80000000;
    public static final int    GEAR_UNKNOWN = 0x80000000;
    public static final int    TEMPERATURE_UNKNOWN = 0x80000000;
    public static final int    ENGINE_STATUS_UNKNOWN = 0x80000000;
    public static final int    VEHICLE_KEY_UNKNOWN = 0x80000000;
    public static final int    BRAKE_FLUID_STATUS_UNKNOWN = 0x80000000;
    public static final int    BRAKE_PAD_STATUS_UNKNOWN = 0x80000000;
    public static final int    BRAKE_WIPER_STATUS_UNKNOWN = 0x80000000;

    private static CANBusManager instance;
    
    private static final String LOG_TAG="CanBusManager";
    private CANBusManagerCallback callback=null;
    /**
     * Remote proxy, set only in onServiceConnected and cleared on disconnect or on a bind that
     * fails to start; null until the first connection arrives.
     */
    private ICANBusService service;
    private Context context;
    /**
     * Checked before connected in every getter; when true, the getters return null or a fallback
     * constant without touching the service.
     */
    private boolean disabled = false;
    /**
     * Gates every getter; it becomes true only together with a newly adopted proxy, and
     * unbindService and onServiceDisconnected set it false.
     */
    private boolean connected = false;
    /**
     * Filled only by the constructor, with one entry under this.context, the key that both
     * connection events read.
     */
    private HashMap<Context,CANBusManagerCallback> callbacks=new HashMap<Context,CANBusManagerCallback>();
    
	/**
	 * Binding starts at once, but the connection arrives later on its own callback, so connected
	 * is still false when the constructor returns.
	 */
	private CANBusManager(Context context,CANBusManagerCallback callback){
		this.context = context;
		this.callbacks.put(context, callback);
		bindCanBusService();
	}
	/**
	 * Serves the first bind and every rebind after a RemoteException or disconnect; on success it
	 * changes no field, leaving connected as it was.
	 */
	private void bindCanBusService(){
		   Intent i = new Intent(SERVICE_FILTER);
		   Log.d(LOG_TAG,"bindService API is called");
	       // When nothing matches the action, or bindService returns false, no connection callback
	       // follows, so the manager stays disconnected.
	       if (!SystemHelper.bindServiceByAction(this.context, i, this, Context.BIND_AUTO_CREATE)) {
	            // With the proxy cleared, registerCANBusListener and unregisterCANBusListener skip
	            // their remote calls until a later connection sets it again.
	            service = null;
	            Log.d(LOG_TAG,"can not bind to CanBus Service..");
	        }
	}
	/**
	 * Reports true whether or not an unbind actually took place.
	 */
	private boolean release(){
		Log.d(LOG_TAG,"UnbindService API is called");
		unbindService();
		return true;
	}
	private void unbindService(){
		// Unbinding is tried only while connected, so a second call, or a call before the first
		// connection, does nothing.
		if (connected == true){
		try {
            this.context.unbindService(this);
        } catch (IllegalArgumentException e) {
            Log.v(LOG_TAG, "disconnect failed: " + e);
        }
		connected = false;
		}
	}

	/**
	 * Each call builds a new manager, which starts its own bind with the given context and
	 * callback, and replaces the stored instance; synchronized only serialises these
	 * constructions.
	 */
	public static synchronized CANBusManager getInstance(Context context,CANBusManagerCallback callback) {
		instance = new CANBusManager(context,callback);
		 return instance;
	}
	/**
	 * Object getters share one shape: null when disabled or not connected, the remote result
	 * otherwise, and null after a RemoteException once a rebind has been requested.
	 */
	public AirCondition getAirCondition(){
		if(disabled){
			return null;
		}
		if (connected == false){
			return null;
		}
		try {
			return service.getAirCondition();
		} catch (RemoteException e) {
	           Log.e(LOG_TAG, "CanBusManagerService died, relaunch!");
	           	this.bindCanBusService();
	    }

		return null;
		
	}
	/**
	 * For the int getters, disabled and RemoteException give the value's own unknown constant,
	 * while not connected gives CAN_STATE_UNKNOWN (-1); the ambient temperature getter gives
	 * TEMPERATURE_UNKNOWN instead, since -1 is a real temperature.
	 */
	public int getAmbientTemperatureValue(){
		
		if(disabled){
			return TEMPERATURE_UNKNOWN;
		}
		if (connected == false){
			return TEMPERATURE_UNKNOWN;
		}
		try {
			return service.getAmbientTemperature();
		} catch (RemoteException e) {
	           Log.e(LOG_TAG, "CanBusManagerService died, relaunch!");
	           	this.bindCanBusService();
	    }

		return TEMPERATURE_UNKNOWN;
		
	}
	public BatteryState getBatteryState(){
		if(disabled){
			return null;
		}
		if (connected == false){
			return null;
		}
		try {
			return service.getBatteryState();
		} catch (RemoteException e) {
	           Log.e(LOG_TAG, "CanBusManagerService died, relaunch!");
	           	this.bindCanBusService();
	    }

		return null;
		
	}
	/**
	 * Example: with no connection this returns -1; if the remote call throws, it returns
	 * BRAKE_FLUID_STATUS_UNKNOWN, -2147483648.
	 */
	public int getBrakeFluidStatus(){
		
		if(disabled){
			return BRAKE_FLUID_STATUS_UNKNOWN;
		}
		if (connected == false){
			return CAN_STATE_UNKNOWN;
		}
		try {
			return service.getBrakeFluidStatus();
		} catch (RemoteException e) {
	           Log.e(LOG_TAG, "CanBusManagerService died, relaunch!");
	           	this.bindCanBusService();
	    }

		return BRAKE_FLUID_STATUS_UNKNOWN;
		
	}
	public BrakePadStatus getBrakePadStatus(){
		if(disabled){
			return null;
		}
		if (connected == false){
			return null;
		}
		try {
			return service.getBrakePadStatus();
		} catch (RemoteException e) {
	           Log.e(LOG_TAG, "CanBusManagerService died, relaunch!");
	           	this.bindCanBusService();
	    }

		return null;
		
	}
	public String getCanBoxVersion(){
		
		if(disabled){
			return null;
		}
		if (connected == false){
			return null;
		}
		try {
			return service.getCanBoxVersion();
		} catch (RemoteException e) {
	           Log.e(LOG_TAG, "CanBusManagerService died, relaunch!");
	           	this.bindCanBusService();
	    }

		return null;
		
	}
	/**
	 * The same number comes back through getFuelConsumption, which adds nothing to this method.
	 */
	public int getComprehensiveFuelConsumption(){
		
		if(disabled){
			return FUEL_CONSUMPTION_UNKNOWN;
		}
		if (connected == false){
			return CAN_STATE_UNKNOWN;
		}
		try {
			return service.getComprehensiveFuelConsumption();
		} catch (RemoteException e) {
	           Log.e(LOG_TAG, "CanBusManagerService died, relaunch!");
	           	this.bindCanBusService();
	    }

		return FUEL_CONSUMPTION_UNKNOWN;
		
	}
	public DoorStatus getDoorStatus(){
		if(disabled){
			return null;
		}
		if (connected == false){
			return null;
		}
		try {
			return service.getDoorStatus();
		} catch (RemoteException e) {
	           Log.e(LOG_TAG, "CanBusManagerService died, relaunch!");
	           	this.bindCanBusService();
	    }

		return null;
		
	}
	public int getEngineFluidStatus(){

		if(disabled){
			return ENGINE_STATUS_UNKNOWN;
		}
		if (connected == false){
			return CAN_STATE_UNKNOWN;
		}
		try {
			return service.getEngineFluidStatus();
		} catch (RemoteException e) {
	           Log.e(LOG_TAG, "CanBusManagerService died, relaunch!");
	           	this.bindCanBusService();
	    }

		return ENGINE_STATUS_UNKNOWN;
		
	}
	/**
	 * Trace: before onServiceConnected runs, connected is false and the result is -1; after a
	 * connect, a remote failure yields -2147483648 and starts a rebind; a successful call returns
	 * the service's int unchanged.
	 */
	public int getEngineSpeed(){
		
		if(disabled){
			return ENGINE_SPEED_UNKNOWN;
		}
		if (connected == false){
			return CAN_STATE_UNKNOWN;
		}
		try {
			return service.getEngineSpeed();
		} catch (RemoteException e) {
	           Log.e(LOG_TAG, "CanBusManagerService died, relaunch!");
	           	this.bindCanBusService();
	    }

		return ENGINE_SPEED_UNKNOWN;
		
	}
	public int getEngineStatus(){
		
		if(disabled){
			return ENGINE_STATUS_UNKNOWN;
		}
		if (connected == false){
			return CAN_STATE_UNKNOWN;
		}
		try {
			return service.getEngineStatus();
		} catch (RemoteException e) {
	           Log.e(LOG_TAG, "CanBusManagerService died, relaunch!");
	           	this.bindCanBusService();
	    }

		return ENGINE_STATUS_UNKNOWN;
		
	}
	public int getEngineTemperature(){
		
		if(disabled){
			return TEMPERATURE_UNKNOWN;
		}
		if (connected == false){
			return CAN_STATE_UNKNOWN;
		}
		try {
			return service.getEngineTemperature();
		} catch (RemoteException e) {
	           Log.e(LOG_TAG, "CanBusManagerService died, relaunch!");
	           	this.bindCanBusService();
	    }

		return TEMPERATURE_UNKNOWN;
		
	}
	/**
	 * Plain alias for the comprehensive reading, with the same -1 and FUEL_CONSUMPTION_UNKNOWN
	 * fallbacks.
	 */
	public int getFuelConsumption(){
		return getComprehensiveFuelConsumption();
	}
	public FuelLevel getFuelLevelValue(){
		
		if(disabled){
			return null;
		}
		if (connected == false){
			return null;
		}
		try {
			return service.getFuelLevel();
		} catch (RemoteException e) {
	           Log.e(LOG_TAG, "CanBusManagerService died, relaunch!");
	           	this.bindCanBusService();
	    }

		return null;
		
	}

	public int getGearStatus(){
		
		if(disabled){
			return GEAR_UNKNOWN;
		}
		if (connected == false){
			return CAN_STATE_UNKNOWN;
		}
		try {
			return service.getGearStatus();
		} catch (RemoteException e) {
	           Log.e(LOG_TAG, "CanBusManagerService died, relaunch!");
	           	this.bindCanBusService();
	    }

		return GEAR_UNKNOWN;
		
	}
	/**
	 * Disabled, unconnected and failed cases all return CAN_STATE_UNKNOWN (-1) here, so this
	 * getter cannot tell them apart.
	 */
	public int getHevSysMode(){
		if(disabled){
			return CAN_STATE_UNKNOWN;
		}
		if (connected == false){
			return CAN_STATE_UNKNOWN;
		}
		try {
			return service.getHevSysMode();
		} catch (RemoteException e) {
	           Log.e(LOG_TAG, "CanBusManagerService died, relaunch!");
	           	this.bindCanBusService();
	    }
		return CAN_STATE_UNKNOWN;
	}
	public int getIlluminationValue(){
		
		if(disabled){
			return ILLUMINATION_UNKNOWN;
		}
		if (connected == false){
			return CAN_STATE_UNKNOWN;
		}
		try {
			return service.getIllumination();
		} catch (RemoteException e) {
	           Log.e(LOG_TAG, "CanBusManagerService died, relaunch!");
	           	this.bindCanBusService();
	    }
		return ILLUMINATION_UNKNOWN;
	}
	public int getInstantFuelConsumption(){
		

		if(disabled){
			return FUEL_CONSUMPTION_UNKNOWN;
		}
		if (connected == false){
			return CAN_STATE_UNKNOWN;
		}
		try {
			return service.getInstantFuelConsumption();
		} catch (RemoteException e) {
	           Log.e(LOG_TAG, "CanBusManagerService died, relaunch!");
	           	this.bindCanBusService();
	    }

		return FUEL_CONSUMPTION_UNKNOWN;
		
	}
	public LightState getLightState(){
		
		if(disabled){
			return null;
		}
		if (connected == false){
			return null;
		}
		try {
			return service.getLightState();
		} catch (RemoteException e) {
	           Log.e(LOG_TAG, "CanBusManagerService died, relaunch!");
	           	this.bindCanBusService();
	    }

		return null;
		
	}
	public LightStatus getLightStatus(){
		
		if(disabled){
			return null;
		}
		if (connected == false){
			return null;
		}
		try {
			return service.getLightStatus();
		} catch (RemoteException e) {
	           Log.e(LOG_TAG, "CanBusManagerService died, relaunch!");
	           	this.bindCanBusService();
	    }

		return null;
		
	}
	public Odometer getOdometer(){
		

		if(disabled){
			return null;
		}
		if (connected == false){
			return null;
		}
		try {
			return service.getOdometer();
		} catch (RemoteException e) {
	           Log.e(LOG_TAG, "CanBusManagerService died, relaunch!");
	           	this.bindCanBusService();
	    }

		return null;
		
	}
	public RadarData getRadarData(){
		

		if(disabled){
			return null;
		}
		if (connected == false){
			return null;
		}
		try {
			return service.getRadarData();
		} catch (RemoteException e) {
	           Log.e(LOG_TAG, "CanBusManagerService died, relaunch!");
	           	this.bindCanBusService();
	    }

		return null;
		
	}
	/**
	 * Falls back to VEHICLE_SPEED_UNKNOWN, whose value matches every other int unknown constant.
	 */
	public int getReTracking(){
		
		if(disabled){
			return VEHICLE_SPEED_UNKNOWN;
		}
		if (connected == false){
			return CAN_STATE_UNKNOWN;
		}
		try {
			return service.getReTracking();
		} catch (RemoteException e) {
	           Log.e(LOG_TAG, "CanBusManagerService died, relaunch!");
	           	this.bindCanBusService();
	    }

		return VEHICLE_SPEED_UNKNOWN;

	}
	public SWCAngle getSWCAngle() {
	      if(disabled){
	    	  	return null;
	      }
	      if (connected == false){
	            return null;
	      }
		try {
			return service.getSWCAngle();
		} catch (RemoteException e) {
	           Log.e(LOG_TAG, "CanBusManagerService died, relaunch!");
	           	this.bindCanBusService();
	    }
		return null;
	}
	public Seatbelt getSeatBeltStatus() {
	      if(disabled){
	    	  	return null;
	      }
	      if (connected == false){
	            return null;
	      }
		try {
			return service.getSeatBeltStatus();
		} catch (RemoteException e) {
	           Log.e(LOG_TAG, "CanBusManagerService died, relaunch!");
	           	this.bindCanBusService();
	    }
		return null;
	}
	/**
	 * The narrowing cast keeps only the low 32 bits. -1 stays -1, and ODOMETER_UNKNOWN is mapped to
	 * Integer.MIN_VALUE, the value of the other int unknown constants.
	 */
	public int getSecondaryOdometer(){
		long value = getSecondaryOdometerLong();
		// Example: a long of 5000000000 becomes 705032704 after the cast, while -1 from an
		// unconnected manager stays -1.
		return value == ODOMETER_UNKNOWN ? Integer.MIN_VALUE : (int)value;
	}
	/**
	 * Returns the remote long unchanged; the int secondary odometer getter is built on this one.
	 */
	public long getSecondaryOdometerLong(){
		if(disabled){
			return ODOMETER_UNKNOWN;
		}
		if (connected == false){
			// The int -1 widens to long -1, so the unconnected case stays distinct from
			// ODOMETER_UNKNOWN.
			return CAN_STATE_UNKNOWN;
		}
		try {
			return service.getSecondaryOdometer() ;
		} catch (RemoteException e) {
	           Log.e(LOG_TAG, "CanBusManagerService died, relaunch!");
	           	this.bindCanBusService();
	    }

		return ODOMETER_UNKNOWN;
	}
	public VehicleIO getVehicleIO() {
		
		 if(disabled){
			 return null;
		 }
	     if (connected == false){
	         return null;
	     }
		try {
			return service.getVehicleIO();
		} catch (RemoteException e) {
	           Log.e(LOG_TAG, "CanBusManagerService died, relaunch!");
	           	this.bindCanBusService();
	    }
		return null;

	}
	public int getVehicleKeyStatus(){
		
		if(disabled){
			return VEHICLE_KEY_UNKNOWN;
		}
		if (connected == false){
			return CAN_STATE_UNKNOWN;
		}
		try {
			return service.getVehicleKeyState();
		} catch (RemoteException e) {
	           Log.e(LOG_TAG, "CanBusManagerService died, relaunch!");
	           	this.bindCanBusService();
	    }

		return VEHICLE_KEY_UNKNOWN;
		
	}
	public int getVehicleSpeed(){
		
		if(disabled){
			return VEHICLE_SPEED_UNKNOWN;
		}
		if (connected == false){
			return CAN_STATE_UNKNOWN;
		}
		try {
			return service.getVehicleSpeed();
		} catch (RemoteException e) {
	           Log.e(LOG_TAG, "CanBusManagerService died, relaunch!");
	           	this.bindCanBusService();
	    }

		return VEHICLE_SPEED_UNKNOWN;
		
	}
	public WheelCount getWheelCount() {
		 if(disabled){
			 return null;
		 }
	     if (connected == false){
	         return null;
	     }
		try {
			return service.getWheelCount();
		} catch (RemoteException e) {
	           Log.e(LOG_TAG, "CanBusManagerService died, relaunch!");
	           	this.bindCanBusService();
	    }
		return null;

	}
	public WheelSpeed getWheelSpeed(){
		
		if(disabled){
			return null;
		}
		if (connected == false){
			return null;
		}
		try {
			return service.getWheelSpeed();
		} catch (RemoteException e) {
	           Log.e(LOG_TAG, "CanBusManagerService died, relaunch!");
	           	this.bindCanBusService();
	    }

		return null;
		
	}
	/**
	 * Disabled and failed calls give BRAKE_WIPER_STATUS_UNKNOWN; not connected gives -1.
	 */
	public int getWiperFluidStatus(){
		
		if(disabled){
			return BRAKE_WIPER_STATUS_UNKNOWN;
		}
		if (connected == false){
			return CAN_STATE_UNKNOWN;
		}
		try {
			return service.getWiperFluidStatus();
		} catch (RemoteException e) {
	           Log.e(LOG_TAG, "CanBusManagerService died, relaunch!");
	           	this.bindCanBusService();
	    }

		return BRAKE_WIPER_STATUS_UNKNOWN;
		
	}
	/**
	 * Falls back to ENGINE_STATUS_UNKNOWN, the same Integer.MIN_VALUE as the other int constants;
	 * gethandbrakeStatus below follows the same rule.
	 */
	public int getalarmData(){
		
		if(disabled){
			return ENGINE_STATUS_UNKNOWN;
		}
		if (connected == false){
			return CAN_STATE_UNKNOWN;
		}
		try {
			return service.getalarmData();
		} catch (RemoteException e) {
	           Log.e(LOG_TAG, "CanBusManagerService died, relaunch!");
	           	this.bindCanBusService();
	    }

		return ENGINE_STATUS_UNKNOWN;
		
	}
	public int gethandbrakeStatus(){
		
		if(disabled){
			return ENGINE_STATUS_UNKNOWN;
		}
		if (connected == false){
			return CAN_STATE_UNKNOWN;
		}
		try {
			return service.gethandbrakeStatus();
		} catch (RemoteException e) {
	           Log.e(LOG_TAG, "CanBusManagerService died, relaunch!");
	           	this.bindCanBusService();
	    }

		return ENGINE_STATUS_UNKNOWN;
		
	}


	/**
	 * Adopts the binder only when no proxy is held, so a repeated connect keeps the existing proxy
	 * and leaves the connected flag as it was.
	 */
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
			  Log.v(LOG_TAG, "Connected from CanBus Service");
              if (this.service == null) {
                     this.service =  ICANBusService.Stub.asInterface(service);
                     this.connected = true;
              }
		Log.d(LOG_TAG, "mConnectCallbacklist=================" + callbacks.size());
		// The callback stored under this.context is told the current flag, true after a first
		// successful adoption.
		if (callbacks != null && callbacks.size() > 0) {
				callbacks.get(this.context).IsServiceConnected(this.connected);
			}   
	}
	/**
	 * Drops the proxy and connected flag if a proxy was held, reports the flag to the callback,
	 * then binds again so a restarted service can reconnect.
	 */
	@Override
	public void onServiceDisconnected(ComponentName name) {
	           Log.v(LOG_TAG, "Disconnected from Gracenote Service");
	           if (service != null) {
	                 service = null;
	                 connected = false;
	        }
			   Log.d(LOG_TAG, "mConnectCallbacklist=================" + callbacks.size());
			   if (callbacks != null && callbacks.size() > 0) {
					   callbacks.get(this.context).IsServiceConnected(this.connected);
		       }   
			  // Rebinding happens even when no proxy was held, so each disconnect event leads to
			  // one new bind request.
			  this.bindCanBusService();
	}
	
	/**
	 * Checks service rather than connected; when no proxy is held the listener is silently dropped
	 * and not kept for a later connection.
	 */
	public void  registerCANBusListener(CANBusListener callback){
		if (service != null){
			try {
				service.addCallback(callback);
			} catch (RemoteException e) {
				// A failed registration only prints its stack trace; the caller gets no sign of
				// it.
				e.printStackTrace();
			}
		}
	}
	/**
	 * Mirrors registration, except that a RemoteException here is ignored entirely.
	 */
	public void  unregisterCANBusListener(CANBusListener callback){
		if (service != null){
			try {
				service.removeCallback(callback);
			} catch (RemoteException e) {
			}
		}
	}


}
