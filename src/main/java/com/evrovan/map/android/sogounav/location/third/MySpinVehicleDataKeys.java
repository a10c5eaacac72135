/*
 * Holds long key constants that identify vehicle data items, with no state or behaviour of its
 * own. MySpinLocationProducer compares an incoming key against VEHICLE_DATA_KEY_GEOLOCATION_NMEA
 * with ==. Any key added here must therefore differ from every existing value, or two data items
 * would be matched as one.
 */
package com.evrovan.map.android.sogounav.location.third;

public class MySpinVehicleDataKeys{

    /**
     * This is the key MySpinLocationProducer matches. It then reads the payload's "value" entry as
     * the sentence text.
     */
    public static final long VEHICLE_DATA_KEY_GEOLOCATION_NMEA = 0x01L; ///< NMEA String representing position data
    
    public static final long VEHICLE_DATA_KEY_IS_MOVING = 0x02L; ///< Whether the car is currently driving (boolean/int)
    
    public static final long VEHICLE_DATA_KEY_IS_NIGHT = 0x03L; ///< Whether it's night (boolean/int)
    
    /**
     * From here on the values are large and in no order. All are below 2^32, but many exceed
     * Integer.MAX_VALUE (2147483647), for example 2690051621. The long type and the L suffix are
     * therefore required: without L, such a literal is a compile error as an int.
     */
    public static final long VEHICLE_DATA_KEY_SEATBELT_BUCKLE_STATUS_RL = 2690051621L;
    
    public static final long VEHICLE_DATA_KEY_SEATBELT_BUCKLE_STATUS_FL = 2893191853L;
    
    public static final long VEHICLE_DATA_KEY_SEATBELT_BUCKLE_STATUS_FR = 3147888503L;
    
    public static final long VEHICLE_DATA_KEY_SEAT_OCCUPATION_STATUS_FL = 1357169871L;
    
    public static final long VEHICLE_DATA_KEY_TYRE_PRESSURE_RL = 528632749L;
    
    /**
     * 4078700541 is the largest value here and still below 4294967296 (2^32).
     */
    public static final long VEHICLE_DATA_KEY_TYRE_PRESSURE_FL = 4078700541L;
    
    public static final long VEHICLE_DATA_KEY_WIPER_STATUS = 483611491L;
    
    public static final long VEHICLE_DATA_KEY_SEAT_OCCUPATION_STATUS_RL = 3896901882L;
    
    public static final long VEHICLE_DATA_KEY_TYRE_PRESSURE_FR = 3360914402L;
    
    public static final long VEHICLE_DATA_KEY_TYRE_PRESSURE_RR = 2161508317L;
    
    public static final long VEHICLE_DATA_KEY_DOOR_STATUS = 3685833586L;
    
    public static final long VEHICLE_DATA_KEY_SEAT_OCCUPATION_STATUS_FR = 2196070655L;
    
    public static final long VEHICLE_DATA_KEY_RUNNING_STANDBY = 3368814715L;
    
    public static final long VEHICLE_DATA_KEY_SEAT_OCCUPATION_STATUS_RM = 1410201613L;
    
    public static final long VEHICLE_DATA_KEY_AMBIENT_TEMP = 853173681L;
    
    public static final long VEHICLE_DATA_KEY_SEAT_OCCUPATION_STATUS_RR = 1599928823L;
    
    public static final long VEHICLE_DATA_KEY_PEDAL_POSITION = 3997030663L;
    
    public static final long VEHICLE_DATA_KEY_DISTANCE_TO_EMPTY = 3025988756L;
    
    public static final long VEHICLE_DATA_KEY_LATERAL_ACCELERATION = 1072423361L;
    
    public static final long VEHICLE_DATA_KEY_YAW_RATE_CORRELATION_STATUS = 382511424L;
    
    /**
     * Small values such as 49133454 still carry the L suffix, which keeps the declarations
     * consistent.
     */
    public static final long VEHICLE_DATA_KEY_GEAR_LEVEL_POSITION = 49133454L;
    
    public static final long VEHICLE_DATA_KEY_VEHICLE_BRAND = 3224792493L; ///< The vehicle's brand
    
    public static final long VEHICLE_DATA_KEY_DSC_OFF_INDICATOR = 1887042915L;
    
    public static final long VEHICLE_DATA_KEY_VEHICLE_TYPE = 2779139997L; ///< The vehicle's type
    
    public static final long VEHICLE_DATA_KEY_SEATBELT_BUCKLE_STATUS_RM = 326972494L;
    
    public static final long VEHICLE_DATA_KEY_PARK_BRAKE_STATUS = 197648257L;
    
    public static final long VEHICLE_DATA_KEY_TRANSFER_SHIFT_INDICATION = 831410691L;
    
    public static final long VEHICLE_DATA_KEY_STEERING_WHEEL_ANGLE = 1838688940L;
    
    public static final long VEHICLE_DATA_KEY_ROOF_POSITION_STATUS = 2407239283L;
    
    public static final long VEHICLE_DATA_KEY_TRAFFICSIGN_RECOGNITION_SPEED_LIMIT = 1215065793L;
    
    public static final long VEHICLE_DATA_KEY_BRAKE_PRESSURE = 1036390343L;
    
    public static final long VEHICLE_DATA_KEY_SEATBELT_BUCKLE_STATUS_RR = 368007571L;
    
    public static final long VEHICLE_DATA_KEY_DISPLAY_ENGINE_SPEED = 2680898438L;
    
    public static final long VEHICLE_DATA_KEY_YAW_RATE = 2432068873L;
    
    public static final long VEHICLE_DATA_KEY_BLIND_SPOT_ASSISTANCE_LEFT_ALERT = 197124744L;
    
    public static final long VEHICLE_DATA_KEY_LOW_FUEL_LEVEL = 673299829L;
    
    public static final long VEHICLE_DATA_KEY_ACTUAL_GEAR_POSITION = 258945671L;
    
    public static final long VEHICLE_DATA_KEY_DISPLAY_VEHICLE_SPEED = 2201960939L;
    
    public static final long VEHICLE_DATA_KEY_BLIND_SPOT_ASSISTANCE_RIGHT_ALERT = 1801498169L;
    
    /**
     * Like the brand and type keys, this one is a plain numeric identifier. It says nothing about
     * the format of the value delivered under it.
     */
    public static final long VEHICLE_DATA_KEY_VEHICLE_ID = 3989704929L; ///< The vehicle's ID
}
