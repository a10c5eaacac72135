/*
 * Converts data from a SmartDeviceLink connection into types the app uses. toLocation turns a
 * GPSData sample into an android Location, calling isOutsideChina to swap positions outside a
 * fixed box for one fixed point. vehicleDataToJson flattens a GetVehicleDataResponse into a JSON
 * string. The class also shows a one-button warning dialog and checks whether a page class belongs
 * to a fixed set. Every method is static and the class has no fields, so the calls share no state
 * and need no order.
 */
package com.evrovan.map.android.maps.sdl;

import android.content.DialogInterface;
import android.location.Location;

import com.smartdevicelink.proxy.rpc.AirbagStatus;
import com.smartdevicelink.proxy.rpc.BeltStatus;
import com.smartdevicelink.proxy.rpc.BodyInformation;
import com.smartdevicelink.proxy.rpc.ClusterModeStatus;
import com.smartdevicelink.proxy.rpc.DeviceStatus;
import com.smartdevicelink.proxy.rpc.ECallInfo;
import com.smartdevicelink.proxy.rpc.EmergencyEvent;
import com.smartdevicelink.proxy.rpc.GPSData;
import com.smartdevicelink.proxy.rpc.GetVehicleDataResponse;
import com.smartdevicelink.proxy.rpc.HeadLampStatus;
import com.smartdevicelink.proxy.rpc.MyKey;
import com.smartdevicelink.proxy.rpc.TireStatus;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.sogounav.AboutPage;
import com.evrovan.map.android.sogounav.citypack.CityPackDownloadFragment;
import com.evrovan.map.android.sogounav.citypack.CityPackDownloadedFragment;
import com.evrovan.map.android.sogounav.citypack.CityPackSettingsFragment;
import com.evrovan.map.android.sogounav.connect.ConnectPage;
import com.evrovan.map.android.sogounav.feedback.FeedBackDetailFragment;
import com.evrovan.map.android.sogounav.feedback.FeedBackFragment;
import com.evrovan.map.android.sogounav.feedback.FeedBackRecordFragment;
import com.evrovan.map.android.sogounav.guidance.GuidancePage;
import com.evrovan.map.android.sogounav.login.pages.BindPhonePage;
import com.evrovan.map.android.sogounav.login.pages.LoginPage;
import com.evrovan.map.android.sogounav.login.pages.LoginQrPage;
import com.evrovan.map.android.sogounav.login.pages.RegConfirmPage;
import com.evrovan.map.android.sogounav.login.pages.RegisterPage;
import com.evrovan.map.android.sogounav.login.pages.ResetPasswdPage;
import com.evrovan.map.android.sogounav.roadremind.RoadRemindSettingFragment;
import com.evrovan.map.android.sogounav.roadremind.RoadRemindSettingFragment2;
import com.evrovan.map.android.sogounav.roadremind.RoadRemindSettingsPage;
import com.evrovan.map.android.sogounav.storagepath.CustomStorePathPage;
import com.evrovan.map.android.sogounav.upgrade.UpgradeNotificationFragment;
import com.evrovan.map.android.sogounav.violation.AddCarPage;
import com.evrovan.map.android.sogounav.violation.CarBrandFragment;
import com.evrovan.map.android.sogounav.violation.CarInfoEditFragment;
import com.evrovan.map.android.sogounav.violation.CarModelFragment;
import com.evrovan.map.android.sogounav.violation.CarViolationFragment;
import com.evrovan.map.android.sogounav.violation.ViolationCityPage;
import com.evrovan.map.android.sogounav.webclient.CaMachinePayPage;
import com.evrovan.map.android.sogounav.webclient.WebPageFragment;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.geo.CoordTransform;
import com.evrovan.org.chromium.ui.R;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class SdlDataUtils {

    /**
     * Builds and shows a dialog on whatever MapUtils.getMainActivity returns, with a title, a
     * safety message and a single positive button; the method returns once show is called and
     * hands nothing back to the caller.
     */
    public static void showFordWarningDialog() {
        new CommonDialog.Builder(MapUtils.getMainActivity())
                .setTitle(R.string.sogounav_ford_dialog_title)
                .setMessage(R.string.sogounav_ford_dialog_info_safe)
                .setPositiveButton(R.string.sogounav_ford_dialog_i_know, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The button only closes the dialog; no other action follows the user's
                        // acknowledgement.
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    /**
     * SDL平台GPSData->Location
     */
    public static Location toLocation(GPSData gpsData) {
        // A null sample yields null rather than an empty Location, so callers must check the
        // result before using it.
        if (gpsData == null) {
            return null;
        }
        double[] c2LatLon;
        // When the raw longitude and latitude fall outside the box tested by isOutsideChina, the
        // real position is dropped and the fixed pair below is converted instead, so every such
        // sample maps to the same point.
        if (isOutsideChina(gpsData.getLongitudeDegrees(), gpsData.getLatitudeDegrees())) {
            c2LatLon = CoordTransform.c2ToLatLon(121.51016235, 31.23420906);
        } else {
            // Coordinates go in longitude first, and the two-element result is read back in that
            // same order at indexes 0 and 1.
            c2LatLon = CoordTransform.c2ToLatLon(gpsData.getLongitudeDegrees(),
                    gpsData.getLatitudeDegrees());
        }

        // The converted pair is passed through a Mercator projection, and its x and y are then
        // stored in the Location's longitude and latitude fields, so those fields hold projected
        // values rather than degrees.
        double[] mercator = CoordTransform.toMercator(c2LatLon[0], c2LatLon[1]);

        Location loc = new Location("gps");
        loc.setLongitude(mercator[0]);
        loc.setLatitude(mercator[1]);
        // A missing altitude or speed defaults to zero; for example, a reported speed of 36
        // becomes 36 / 3.6 = 10 in the Location.
        loc.setAltitude(gpsData.getAltitude() == null ? 0.0d : gpsData.getAltitude());
        // speed is reported in km/h, Location expects m/s
        loc.setSpeed(gpsData.getSpeed() == null ? 0.0f : gpsData.getSpeed().floatValue() / 3.6f);
        // Bearing stays 0 when the sample has neither a compass direction nor a heading.
        float bearing = 0;
        if (gpsData.getCompassDirection() != null) {
            // A compass direction takes priority over the numeric heading; NORTH, and any value
            // without a case here, leaves the bearing at 0, which is also due north.
            switch (gpsData.getCompassDirection()) {
                case NORTHEAST:
                    bearing = 45;
                    break;
                case EAST:
                    bearing = 90;
                    break;
                case SOUTHEAST:
                    bearing = 135;
                    break;
                case SOUTH:
                    bearing = 180;
                    break;
                case SOUTHWEST:
                    bearing = 225;
                    break;
                case WEST:
                    bearing = 270;
                    break;
                case NORTHWEST:
                    bearing = 315;
                    break;
            }
        } else if (gpsData.getHeading() != null) {
            // The heading is used only when no compass direction was given, and it is copied as a
            // float without any range check.
            bearing = gpsData.getHeading().floatValue();
        }
        loc.setBearing(bearing);
        // Accuracy is always set to -1 here rather than taken from the sample.
        loc.setAccuracy(-1.0f);
        try {
            // The calendar is zoned at GMT+8, so the UTC fields set below are read as GMT+8
            // wall-clock values.
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8:00"), Locale.CHINA);
            // Calendar months are zero-based, so a reported month of 1 is stored as 0; any null
            // field fails on unboxing and ends up in the catch below.
            calendar.set(gpsData.getUtcYear(), gpsData.getUtcMonth() - 1, gpsData.getUtcDay(),
                    gpsData.getUtcHours(), gpsData.getUtcMinutes(), gpsData.getUtcSeconds());
            // Eight hours are then added on top of that; for example, a reported hour of 2 is
            // stored as hour 10, and an hour of 20 rolls over to hour 4 of the next day before the
            // epoch milliseconds are read.
            calendar.add(Calendar.HOUR_OF_DAY, 8);
            loc.setTime(calendar.getTimeInMillis());
        } catch (Exception e) {
            // On failure the exception is only printed, and the Location is still returned with
            // whatever time it held before, not discarded.
            e.printStackTrace();
        }
        return loc;
    }

    /**
     * Returns true when the point lies outside a fixed rectangle of longitudes 72.004 to 137.8347
     * and latitudes 0.8293 to 55.8271, with points exactly on an edge counting as inside; for
     * example, lon 150, lat 30 is outside because 150 > 137.8347.
     */
    public static boolean isOutsideChina(double lon, double lat) {
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    /**
     * Returns null for a null response or when building the JSON fails; otherwise returns the JSON
     * text of the object built below.
     */
    public static String vehicleDataToJson(GetVehicleDataResponse gvdr) {
        if (gvdr == null) {
            return null;
        }

        JSONObject gvdrJson = new JSONObject();
        try {
            // info and resultCode are written whether or not the request succeeded, so a failed
            // response yields an object with only these two keys, or fewer when either is null.
            gvdrJson.put("info", gvdr.getInfo());
            gvdrJson.put("resultCode", gvdr.getResultCode());

            if (gvdr.getSuccess()) {
                // Values are put exactly as returned, and a null getter leaves its key out,
                // because put with a null value removes the mapping instead of storing JSON null.
                gvdrJson.put("speed", gvdr.getSpeed());
                gvdrJson.put("rpm", gvdr.getRpm());
                gvdrJson.put("externalTemperature", gvdr.getExternalTemperature());
                gvdrJson.put("fuelLevel", gvdr.getFuelLevel());
                gvdrJson.put("vin", gvdr.getVin());
                // The key is spelled "prindl" although the value comes from getPrndl, so readers
                // of this JSON must use the key as written.
                gvdrJson.put("prindl", gvdr.getPrndl());

                TireStatus tirePressure = gvdr.getTirePressure();
                if (tirePressure != null) {
                    JSONObject tirePressureJson = new JSONObject();
                    // Each tire contributes only its status; a missing tire or a null status drops
                    // that key, while the nested object is still added whenever tire pressure is
                    // present, even if it ends up empty.
                    tirePressureJson.put("innerLeftRear", tirePressure.getInnerLeftRear() != null ? tirePressure.getInnerLeftRear().getStatus() : null);
                    tirePressureJson.put("leftFront", tirePressure.getLeftFront() != null ? tirePressure.getLeftFront().getStatus() : null);
                    tirePressureJson.put("leftRear", tirePressure.getLeftRear() != null ? tirePressure.getLeftRear().getStatus() : null);
                    tirePressureJson.put("innerRightRear", tirePressure.getInnerRightRear() != null ? tirePressure.getInnerRightRear().getStatus() : null);
                    tirePressureJson.put("rightFront", tirePressure.getRightFront() != null ? tirePressure.getRightFront().getStatus() : null);
                    tirePressureJson.put("rightRear", tirePressure.getRightRear() != null ? tirePressure.getRightRear().getStatus() : null);
                    tirePressureJson.put("pressureTellTale", tirePressure.getPressureTellTale());
                    gvdrJson.put("tirePressure", tirePressureJson);
                }

                gvdrJson.put("engineTorque", gvdr.getEngineTorque());
                gvdrJson.put("odometer", gvdr.getOdometer());
                // gps is always written as the empty string; no position data from the response is
                // copied into this JSON.
                gvdrJson.put("gps", "");

                // This key uses an underscore, unlike the camel-case keys around it.
                gvdrJson.put("fuelLevel_State", gvdr.getFuelLevelState());
                gvdrJson.put("instantFuelConsumption", gvdr.getInstantFuelConsumption());

                BeltStatus beltStatus = gvdr.getBeltStatus();
                if (beltStatus != null) {
                    JSONObject bSJson = new JSONObject();
                    bSJson.put("driverBeltDeployed", beltStatus.getDriverBeltDeployed());
                    bSJson.put("driverBuckleBelted", beltStatus.getDriverBuckleBelted());
                    // rearInflatableBelted holds the left-rear value, while its right-hand partner
                    // below keeps the full rightRearInflatableBelted name.
                    bSJson.put("rearInflatableBelted", beltStatus.getLeftRearInflatableBelted());
                    bSJson.put("leftRow2BuckleBelted", beltStatus.getLeftRow2BuckleBelted());
                    bSJson.put("leftRow3BuckleBelted", beltStatus.getLeftRow3BuckleBelted());
                    bSJson.put("middleRow1BeltDeployed", beltStatus.getMiddleRow1BeltDeployed());
                    bSJson.put("middleRow1BuckleBelted", beltStatus.getMiddleRow1BuckleBelted());
                    bSJson.put("middleRow2BuckleBelted", beltStatus.getMiddleRow2BuckleBelted());
                    bSJson.put("middleRow3BuckleBelted", beltStatus.getMiddleRow3BuckleBelted());
                    bSJson.put("passengerBeltDeployed", beltStatus.getPassengerBeltDeployed());
                    bSJson.put("passengerBuckleBelted", beltStatus.getPassengerBuckleBelted());
                    bSJson.put("passengerChildDetected", beltStatus.getPassengerChildDetected());
                    bSJson.put("rightRearInflatableBelted", beltStatus.getRightRearInflatableBelted());
                    bSJson.put("rightRow2BuckleBelted", beltStatus.getRightRow2BuckleBelted());
                    bSJson.put("rightRow3BuckleBelted", beltStatus.getRightRow3BuckleBelted());
                    gvdrJson.put("beltStatus", bSJson);
                }

                BodyInformation bodyInformation = gvdr.getBodyInformation();
                if (bodyInformation != null) {
                    JSONObject bodyJson = new JSONObject();
                    bodyJson.put("driverDoorAjar", bodyInformation.getDriverDoorAjar());
                    bodyJson.put("ignitionStableStatus", bodyInformation.getIgnitionStableStatus());
                    bodyJson.put("ignitionStatus", bodyInformation.getIgnitionStatus());
                    bodyJson.put("parkBrakeActive", bodyInformation.getParkBrakeActive());
                    bodyJson.put("passengerDoorAjar", bodyInformation.getPassengerDoorAjar());
                    bodyJson.put("rearLeftDoorAjar", bodyInformation.getRearLeftDoorAjar());
                    bodyJson.put("rearRightDoorAjar", bodyInformation.getRearRightDoorAjar());
                    gvdrJson.put("bodyInformation", bodyJson);
                }

                DeviceStatus deviceStatus = gvdr.getDeviceStatus();
                if (deviceStatus != null) {
                    JSONObject dSStatus = new JSONObject();
                    dSStatus.put("battLevelStatus", deviceStatus.getBattLevelStatus());
                    dSStatus.put("btIconOn", deviceStatus.getBtIconOn());
                    dSStatus.put("callActive", deviceStatus.getCallActive());
                    dSStatus.put("eCallEventActive", deviceStatus.getECallEventActive());
                    dSStatus.put("monoAudioOutputMuted", deviceStatus.getMonoAudioOutputMuted());
                    dSStatus.put("phoneRoaming", deviceStatus.getPhoneRoaming());
                    dSStatus.put("primaryAudioSource", deviceStatus.getPrimaryAudioSource());
                    dSStatus.put("signalLevelStatus", deviceStatus.getSignalLevelStatus());
                    dSStatus.put("stereoAudioOutputMuted", deviceStatus.getStereoAudioOutputMuted());
                    dSStatus.put("textMsgAvailable", deviceStatus.getTextMsgAvailable());
                    dSStatus.put("voiceRecOn", deviceStatus.getVoiceRecOn());
                    gvdrJson.put("deviceStatus", dSStatus);
                }

                gvdrJson.put("driverBraking", gvdr.getDriverBraking());
                gvdrJson.put("wiperStatus", gvdr.getWiperStatus());

                HeadLampStatus headLampStatus = gvdr.getHeadLampStatus();
                if (headLampStatus != null) {
                    JSONObject hLS = new JSONObject();
                    // The key is ambientLightSensorStatus, but the value comes from
                    // getAmbientLightStatus.
                    hLS.put("ambientLightSensorStatus", headLampStatus.getAmbientLightStatus());
                    hLS.put("highBeamsOn", headLampStatus.getHighBeamsOn());
                    hLS.put("lowBeamsOn", headLampStatus.getLowBeamsOn());
                    gvdrJson.put("headLampStatus", hLS);
                }

                gvdrJson.put("accPedalPosition", gvdr.getAccPedalPosition());
                gvdrJson.put("steeringWheelAngle", gvdr.getSteeringWheelAngle());

                ECallInfo eCallInfo = gvdr.getECallInfo();
                if (eCallInfo != null) {
                    JSONObject jso = new JSONObject();
                    jso.put("auxECallNotificationStatus", eCallInfo.getAuxECallNotificationStatus());
                    jso.put("eCallConfirmationStatus", eCallInfo.getECallConfirmationStatus());
                    jso.put("eCallNotificationStatus", eCallInfo.getECallNotificationStatus());
                    gvdrJson.put("eCallInfo", jso);
                }

                AirbagStatus airbagStatus = gvdr.getAirbagStatus();
                if (airbagStatus != null) {
                    JSONObject abs = new JSONObject();
                    abs.put("driverAirbagDeployed", airbagStatus.getDriverAirbagDeployed());
                    abs.put("driverCurtainAirbagDeployed", airbagStatus.getDriverCurtainAirbagDeployed());
                    abs.put("driverKneeAirbagDeployed", airbagStatus.getDriverKneeAirbagDeployed());
                    abs.put("driverSideAirbagDeployed", airbagStatus.getDriverSideAirbagDeployed());
                    abs.put("passengerAirbagDeployed", airbagStatus.getPassengerAirbagDeployed());
                    abs.put("passengerCurtainAirbagDeployed", airbagStatus.getPassengerCurtainAirbagDeployed());
                    abs.put("passengerKneeAirbagDeployed", airbagStatus.getPassengerKneeAirbagDeployed());
                    abs.put("passengerSideAirbagDeployed", airbagStatus.getPassengerSideAirbagDeployed());
                    gvdrJson.put("airbagStatus", abs);
                }

                EmergencyEvent emergencyEvent = gvdr.getEmergencyEvent();
                if (emergencyEvent != null) {
                    JSONObject ees = new JSONObject();
                    ees.put("emergencyEventType", emergencyEvent.getEmergencyEventType());
                    ees.put("fuelCutoffStatus", emergencyEvent.getFuelCutoffStatus());
                    ees.put("maximumChangeVelocity", emergencyEvent.getMaximumChangeVelocity());
                    ees.put("multipleEvents", emergencyEvent.getMultipleEvents());
                    ees.put("rolloverEvent", emergencyEvent.getRolloverEvent());
                    gvdrJson.put("emergencyEvent", ees);
                }

                ClusterModeStatus clusterModeStatus = gvdr.getClusterModeStatus();
                if (clusterModeStatus != null) {
                    JSONObject cms = new JSONObject();
                    cms.put("carModeStatus", clusterModeStatus.getCarModeStatus());
                    cms.put("powerModeActive", clusterModeStatus.getPowerModeActive());
                    cms.put("powerModeQualificationStatus", clusterModeStatus.getPowerModeQualificationStatus());
                    cms.put("powerModeStatus", clusterModeStatus.getPowerModeStatus());
                    gvdrJson.put("clusterModeStatus", cms);
                }

                MyKey myKey = gvdr.getMyKey();
                if (myKey != null) {
                    JSONObject mKs = new JSONObject();
                    mKs.put("e911Override", myKey.getE911Override());
                    gvdrJson.put("myKey", mKs);
                }
            }

        } catch (JSONException e) {
            // Any JSON error, such as a NaN or infinite number rejected by put, throws away the
            // partly built object and returns null, so callers cannot tell this case apart from a
            // null response.
            e.printStackTrace();
            return null;
        }

        // toString gives the compact form, without indentation or line breaks.
        return gvdrJson.toString();
    }

    /**
     * Compares by class identity, so a subclass of a listed page does not match and null returns
     * false.
     */
    public static boolean isExemptPage(Class<? extends Page> page) {
        // To add a page to this set, add its class to this chain and its import above.
        return page == CarInfoEditFragment.class ||
                page == WebPageFragment.class ||
                page == CaMachinePayPage.class ||
                page == FeedBackFragment.class ||
                page == ResetPasswdPage.class ||
                page == LoginPage.class ||
                page == RegisterPage.class ||
                page == LoginQrPage.class ||
                page == CityPackSettingsFragment.class ||
                page == CityPackDownloadFragment.class ||
                page == CityPackDownloadedFragment.class ||
                page == CarModelFragment.class ||
                page == CarBrandFragment.class ||
                page == BindPhonePage.class ||
                page == FeedBackDetailFragment.class ||
                page == FeedBackRecordFragment.class ||
                page == ConnectPage.class ||
                page == GuidancePage.class ||
                page == ViolationCityPage.class ||
                page == CarViolationFragment.class ||
                page == RegConfirmPage.class ||
                page == AddCarPage.class ||
                page == CustomStorePathPage.class ||
                page == UpgradeNotificationFragment.class ||
                page == RoadRemindSettingFragment.class ||
                page == RoadRemindSettingsPage.class ||
                page == RoadRemindSettingFragment2.class ||
                page == AboutPage.class;
    }
}
