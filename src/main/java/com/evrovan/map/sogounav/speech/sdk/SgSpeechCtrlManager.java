/*
 * Handles commands that the external speech service sends to the navigation app. The constructor
 * registers an anonymous handler with SgSpeechServiceProcessor under TYPE_SDK_SEND_TO_NAVAPP, so
 * creating the singleton is what turns on command handling. doInit also registers this object as
 * SgServiceManager's bind listener, whose callbacks do nothing. Each payload is decoded as UTF-8
 * text, sometimes parsed as JSON or a SpeechPoi, and then either starts an activity with a custom
 * action or produces a byte reply. Coordinates found in some payloads are kept in mLocationInfo,
 * which is exposed only while bound.
 */
package com.evrovan.map.sogounav.speech.sdk;

import android.util.Log;

import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.aispeech.AISpeechControler;
import com.evrovan.map.mobile.engine.core.Coordinate;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.speech.sdk.service.SpeechPoi;

import java.util.ArrayList;

import org.json.JSONObject;

public final class SgSpeechCtrlManager implements SgServiceManager.onBindeStatusImpl {

    public static final String TAG = "SgServiceManager";

    /**
     * Last coordinates taken from a speech payload. They are overwritten by later payloads and
     * never cleared here.
     */
    private LocationInfo mLocationInfo;

    private static SgSpeechCtrlManager mInstance;

    /**
     * Created once under the class lock. Because the constructor registers the command handler,
     * the first call enables handling.
     */
    public static SgSpeechCtrlManager getInstance() {
        if (mInstance == null) {
            synchronized (SgSpeechCtrlManager.class) {
                if (mInstance == null) {
                    mInstance = new SgSpeechCtrlManager();
                }
            }
        }
        return mInstance;
    }

    public final void doInit() {
        // This replaces any earlier listener, since SgServiceManager holds only one.
        SgServiceManager.INSTANCE.setBindStatusLinstener(this);
    }

    private SgSpeechCtrlManager() {
        SgSpeechServiceProcessor.getInstance().addExecListener(SgConstant.TYPE_SDK_SEND_TO_NAVAPP, new ISgSpeechSdkExec() {
            @Override
            public byte[] exec(int type, int cmd, byte[] value) {
                Log.e(TAG, "sogounav app..proc...." + type + "......cmdType=" + cmd );
                switch (cmd) {
                    case SgConstant.TYPE_CMD_BIND_SUCCESS: {
                        // The payload is the service's package name, which init binds back to. An
                        // empty payload decodes to null, so init falls back to the default
                        // package. The reply is JSON text such as
                        // {"uvid":"…","home":"true","company":"false","isNaving":"false"}.
                        String uvid = SysUtils.getUvid();
                        String packagename = SgSpeechSdkConvertTools.ByteArray2String(value);
                        SgServiceManager.INSTANCE.init(SysUtils.getApp(), packagename);
                        String jsonstr = SgSpeechSdkConvertTools.String2JsonString("uvid", uvid, "home",
                                                                                   String.valueOf(SgSpeechUtils.hasFavorHomeOrCompany(true)), "company",
                                                                                   String.valueOf(SgSpeechUtils.hasFavorHomeOrCompany(false)), "isNaving", SgSpeechUtils.isNaving());
                        return SgSpeechSdkConvertTools.String2ByteArray(jsonstr);
                    }
                    case SgConstant.TYPE_CMD_NOTIFY_NAV_END: {
                        // The payload is JSON; its name, longitude, latitude and endFlag fields
                        // become a SpeechPoi, and its x/y fields update mLocationInfo.
                        // handleHomeOrCompanySet receives the poi even when it is null, but the
                        // activity starts only when parsing succeeded.
                        String navendstr = SgSpeechSdkConvertTools.ByteArray2String(value);
                        SpeechPoi navpoi = SgSpeechSdkConvertTools.String2SpeechPoi(navendstr);
                        writeSpeechLoc(navendstr);
                        SgSpeechUtils.handleHomeOrCompanySet(navendstr, navpoi);
                        if (navpoi != null) {
                            SgSpeechUtils.startActivity(SysUtils.getApp(), "sogoumap.action.handle.external.navto", navpoi);
                        }
                        break;
                    }
                    case SgConstant.TYPE_SHOW_TRAFFIC_DETAIL: {
                        String speechData = SgSpeechSdkConvertTools.ByteArray2String(value);
                        if (NullUtils.isNotNull(speechData)) {
                            JSONObject jsonobj = SgSpeechSdkConvertTools.String2JsonObject(speechData);
                            if (jsonobj != null) {
                                // Both keys are required; the list always holds the URL first and
                                // the result string second.
                                if (jsonobj.has(SgConstant.KEY_REQUEST_URL) && jsonobj.has(SgConstant.KEY_RESULT_STR)) {
                                    ArrayList<String> dataarrlist = new ArrayList<String>(2);
                                    dataarrlist.add(jsonobj.optString(SgConstant.KEY_REQUEST_URL));
                                    dataarrlist.add(jsonobj.optString(SgConstant.KEY_RESULT_STR));
                                    SgSpeechUtils.startActivity(SysUtils.getApp(), "sogoumap.action.show.poi.traffic", dataarrlist);
                                }
                            }
                        }
                    }
                    break;

                    case SgConstant.TYPE_CMD_HANDLE_FLIGHT: {
                        // Starts the flight navigation action only when the payload parses as a
                        // SpeechPoi.
                        String speechpoistr = SgSpeechSdkConvertTools.ByteArray2String(value);
                        SpeechPoi poi = SgSpeechSdkConvertTools.String2SpeechPoi(speechpoistr);
                        if (poi != null) {
                            SgSpeechUtils.startActivity(SysUtils.getApp(), "sogoumap.action.handle.flight.navto", poi);
                        }
                    }
                    break;

                    case SgConstant.TYPE_CMD_HOME_COM_NAV: {
                        String _home_com_nav_str = SgSpeechSdkConvertTools.ByteArray2String(value);
                        if (NullUtils.isNotNull(_home_com_nav_str)) {
                            // The location is stored before the special-order value is passed on,
                            // and only for a non-empty payload.
                            writeSpeechLoc(_home_com_nav_str);
                            JSONObject _home_com_jsonobj = SgSpeechSdkConvertTools.String2JsonObject(_home_com_nav_str);
                            if (_home_com_jsonobj != null && _home_com_jsonobj.has(SgConstant.KEY_SPECIAL_ORDER)) {
                                SgSpeechUtils.startActivity(SysUtils.getApp(), "sogoumap.action.hanle.home.com.navend",
                                                            _home_com_jsonobj.optString(SgConstant.KEY_SPECIAL_ORDER));
                            }
                        }
                        break;
                    }
                    case SgConstant.TYPE_CMD_FETCH_NAV_CONTENT: {
                        // The state bytes are returned unchanged; TYPE_CMD_NOTIFY_NAV_STATE shares
                        // this value, so it also lands here.
                        return SgSpeechUtils.getCurrentNavStateContent();
                    }
                    case SgConstant.TYPE_CMD_NAVING_COMMON_ORDER: {
                        // Handled only while isNaving returns "true". The wake-up state is handled
                        // before the order, and an empty tts string turns into a null reply.
                        if ("true".equals(SgSpeechUtils.isNaving())) {
                            String order = SgSpeechSdkConvertTools.ByteArray2String(value);
                            if (NullUtils.isNotNull(order)) {
                                AISpeechControler.getInstance().handleWakeUpState();
                                String tts = SgSpeechUtils.handleCommonNavOrder(order);
                                return SgSpeechSdkConvertTools.String2ByteArray(tts);
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
                // Every command without an explicit return, including unknown codes, replies null.
                return null;
            }
        });
    }

    @Override
    public void onBindSuccess() {

    }

    @Override
    public void onBindDisconnected() {

    }

    public LocationInfo getSpeechLocationInfo() {
        // Returns null when unbound, even if a location was stored earlier.
        if (SgServiceManager.INSTANCE.isInExternalSpeechMode()) {
            return mLocationInfo;
        }
        return null;
    }

    private void writeSpeechLoc(String json) {
        if (NullUtils.isNotNull(json)) {
            JSONObject obj = SgSpeechSdkConvertTools.String2JsonObject(json);
            if (obj != null) {
                try {
                    // Both keys must be present, and all other LocationInfo fields are zero or
                    // null. A non-numeric value becomes NaN through optDouble, and unparsable JSON
                    // leaves the previous location in place.
                    if (obj.has(SgConstant.KEY_SPECH_LOG) && obj.has(SgConstant.KEY_SPECH_lAT)) {
                        mLocationInfo = new LocationInfo(new Coordinate(obj.optDouble(SgConstant.KEY_SPECH_LOG), obj.optDouble(SgConstant.KEY_SPECH_lAT)), 0, 0, 0,
                                                         0, 0, 0, 0, 0, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
