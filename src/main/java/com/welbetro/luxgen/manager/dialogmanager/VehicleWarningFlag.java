/*
 * Defines the vehicle warning and notice conditions that can be sent to the dialog manager as a
 * Parcelable enum. The conditions cover fuel, battery, tyre pressure, smart key, navigation,
 * parking assist and info results. Each flag crosses a Parcel as its exact constant name, written
 * by writeToParcel and resolved by valueOf in CREATOR. The spelling of every constant is therefore
 * part of the parcelled format. Renaming a constant on one side makes valueOf throw
 * IllegalArgumentException on the other.
 */
package com.welbetro.luxgen.manager.dialogmanager;

import android.os.Parcel;
import android.os.Parcelable;

public enum VehicleWarningFlag implements Parcelable{
    /**
     * Constant names are transmitted verbatim, including their mixed casing and underscores. Any
     * change to a name must be made wherever this enum is parcelled.
     */
    LowFuelGaugeWarning, BatteryLowVoltageWarning,ChargeWarning,OilPressureWarning,
    LowBrakeFluidWarning,ServiceTransWarning,ABSFailed,AirbagSystemWarning,
    WheelPressureWarningTooHigh,WheelPressureWarningTooLow,WheelPressureWarningKindOfHigh,WheelPressureWarningKindOfLow,WheelBatteryWarning,WheelSenorFailed,
    EVSErrorStatusWarning,TractionControlSystemFailed,ElectronicStabilityControlFailed,
    EngineCoolantTemperatureOverHeatWarning,EngineCoolantTemperatureUnderHeatWarning,
    IKEY_RedWarning,IKEY_YellowWarning,IKEY_IKeyNotFoundWarning,IKEY_BreakWarning,IKEY_GearErrorToStartWarning,IKEY_PressClutchToStartWarning,IKEY_GearErrorToStopWarning,
    IKey_KeyLeaveInCarWarning,IKey_ForgetKeyWarning,IKey_BattoryLowVoltageWarning,IKey_EMSAuthenticationFailureWarning,IKey_ESCLIsNotUnlockedWarning,
    RearGearAndMovingWarning,TakePhoneWarning,
    ETCUStateWarnging,AbsolutedSteeringWheelAngleValidity,EngineSpeedSignalFailure,DaytimeRunningLampWarning,ElectricPowerSteeringFailure,
    DASErrorWarning,ESCLErrorWarning,
    NAVI_Close_Hospital,NAVI_Close_School,NAVI_Speed_Warning,NAVI_Guideline_Status,
    APA_Interupt_steer,APA_Restrict,APA_Small_Space,APA_Take_Too_Long,EPBAbnormal,
    INFO_Fail,INFO_Success;


    public static final Parcelable.Creator<VehicleWarningFlag> CREATOR = new Parcelable.Creator<VehicleWarningFlag>()
    {
        @Override
        public VehicleWarningFlag createFromParcel(Parcel source)
        {
            return parseFromParcel(source);
        }

        @Override
        public VehicleWarningFlag[] newArray(int size)
        {
            return createArray(size);
        }

        public VehicleWarningFlag parseFromParcel(Parcel source)
        {
            // A null string from the parcel throws NullPointerException. An unrecognised name
            // throws IllegalArgumentException.
            return VehicleWarningFlag.valueOf(source.readString());
        }

        public VehicleWarningFlag[] createArray(int size)
        {
            return new VehicleWarningFlag[size];
        }
    };

    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Writing the name instead of the ordinal lets new flags be inserted anywhere in the list.
        dest.writeString(name());
    }
}
