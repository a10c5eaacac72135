/*
 * Handles commands the speech assistant sends to this app and keeps the last location it supplied.
 * Creating the singleton registers an anonymous handler with SgSpeechServiceProcessor under
 * TYPE_SDK_SEND_TO_NAVAPP, so getInstance must run before such commands arrive or they get null.
 * The handler decodes the UTF-8 payload, mostly JSON, and either launches SplashActivity with an
 * action and extra or returns reply bytes. Location data from navigation commands is kept in
 * mLocationInfo and exposed only while the remote service is bound.
 */
package com.evrovan.map.android.sogounav.speech.sdk;

import android.util.Log;

import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.aispeech.AISpeechControler;
import com.evrovan.map.mobile.engine.core.Coordinate;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.speech.sdk.service.SpeechPoi;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 
 *         语音助手对外控制类
 */
public final class SgSpeechCtrlManager implements SgServiceManager.onBindeStatusImpl {

    public static final String TAG = "SgServiceManager";
    private static SgSpeechCtrlManager mInstance;
    /**
     * Last coordinate from an incoming command. Each valid one overwrites it and it is never
     * cleared, but getSpeechLocationInfo hides it while unbound.
     */
    private LocationInfo mLocationInfo;

    private SgSpeechCtrlManager() {
        SgSpeechServiceProcessor.getInstance().addExecListener(SgConstant.TYPE_SDK_SEND_TO_NAVAPP, new ISgSpeechSdkExec() {
            @Override
            public byte[] exec(final int cmdType, final int cmd, final byte[] cmdContent) {
                Log.e(TAG, "sogounav app.." + "proc...." + cmdType + "......cmdType=" + cmd);
                switch (cmd) {// cmd指令类型
                    // The payload is the assistant's package name, and init binds back to it. The
                    // reply is JSON of strings, e.g. uvid with home "true", company "false",
                    // isNaving "false".
                    case SgConstant.TYPE_CMD_BIND_SUCCESS: {
                        final String uvid = SysUtils.getUvid();
                        final String packageName = SgSpeechSdkConvertTools.ByteArray2String(cmdContent);
                        SgServiceManager.INSTANCE.init(SysUtils.getApp(), packageName);
                        return SgSpeechSdkConvertTools.String2ByteArray(SgSpeechSdkConvertTools.String2JsonString("uvid", uvid, "home", String.valueOf(SgSpeechUtils.hasFavorHomeOrCompany(true)),
                                "company", String.valueOf(SgSpeechUtils.hasFavorHomeOrCompany(false)), "isNaving", SgSpeechUtils.isNaving()));
                    }
                        
                    // The payload is SpeechPoi JSON; an empty or unparsable payload launches
                    // nothing, and the reply is null.
                    case SgConstant.TYPE_CMD_HANDLE_FLIGHT: {
                        final String param = SgSpeechSdkConvertTools.ByteArray2String(cmdContent);
                        final SpeechPoi flightNavPoi = SgSpeechSdkConvertTools.String2SpeechPoi(param);
                        if (flightNavPoi != null) {
                            SgSpeechUtils.startActivity(SysUtils.getApp(), "sogoumap.action.handle.flight.navto", flightNavPoi);
                        }
                        break;
                    }
                        
                    // Launches only when both request_url and result_str are present, passing them
                    // as a two-item list in that order.
                    case SgConstant.TYPE_SHOW_TRAFFIC_DETAIL: {
                        final String param = SgSpeechSdkConvertTools.ByteArray2String(cmdContent);
                        if (NullUtils.isNotNull(param)) {
                            final JSONObject jsonObject = SgSpeechSdkConvertTools.String2JsonObject(param);
                            if (jsonObject != null) {
                                if (jsonObject.has(SgConstant.KEY_REQUEST_URL) && jsonObject.has(SgConstant.KEY_RESULT_STR)) {
                                    final ArrayList<String> paramIntentList = new ArrayList<String>(2);
                                    paramIntentList.add(jsonObject.optString(SgConstant.KEY_REQUEST_URL));
                                    paramIntentList.add(jsonObject.optString(SgConstant.KEY_RESULT_STR));
                                    SgSpeechUtils.startActivity(SysUtils.getApp(), "sogoumap.action.show.poi.traffic", paramIntentList);
                                }
                            }
                            
                        }
                        break;
                    }
                        
                    // The x/y location is stored first, then handleHomeOrCompanySet saves a
                    // favorite if special_order is present, and only then is the navigation action
                    // sent. The first two run even when the poi fails to parse, though
                    // handleHomeOrCompanySet returns at once on a null poi.
                    case SgConstant.TYPE_CMD_NOTIFY_NAV_END: {
                        final String param = SgSpeechSdkConvertTools.ByteArray2String(cmdContent);
                        final SpeechPoi arriveNavPoi = SgSpeechSdkConvertTools.String2SpeechPoi(param);
                        writeSpeechLoc(param);
                        SgSpeechUtils.handleHomeOrCompanySet(param, arriveNavPoi);
                        if (arriveNavPoi != null) {
                            // 发送actioin,主界面响应
                            SgSpeechUtils.startActivity(SysUtils.getApp(), "sogoumap.action.handle.external.navto", arriveNavPoi);
                        }
                        break;
                    }
                        
                    // The special_order value is forwarded as a string extra; if the payload
                    // carries x and y, that location is stored first.
                    case SgConstant.TYPE_CMD_HOME_COM_NAV: {
                        final String param = SgSpeechSdkConvertTools.ByteArray2String(cmdContent);
                        if (NullUtils.isNotNull(param)) {
                            writeSpeechLoc(param);
                            final JSONObject jsonObject = SgSpeechSdkConvertTools.String2JsonObject(param);
                            if (jsonObject != null) {
                                if (jsonObject.has(SgConstant.KEY_SPECIAL_ORDER)) {
                                    final String paramObj = jsonObject.optString(SgConstant.KEY_SPECIAL_ORDER);
                                    SgSpeechUtils.startActivity(SysUtils.getApp(), "sogoumap.action.hanle.home.com.navend", paramObj);
                                }
                            }
                            
                        }
                        break;
                    }
                        
                    // The reply is the current destination and first via point as JSON bytes, or
                    // null when not navigating.
                    case SgConstant.TYPE_CMD_NOTIFY_NAV_STATE: {
                        return SgSpeechUtils.getCurrentNavStateContent();
                    }
                        
                    // Acts only while the current page is a NavPage. The payload is a decimal
                    // order code, e.g. "3", and its result string is returned as bytes. The
                    // controller's wake-up handling runs before the order.
                    case SgConstant.TYPE_CMD_NAVING_COMMON_ORDER: {
                        if ("true".equals(SgSpeechUtils.isNaving())) {
                            final String param = SgSpeechSdkConvertTools.ByteArray2String(cmdContent);
                            if (NullUtils.isNotNull(param)) {
                                AISpeechControler.getInstance().handleWakeUpState();
                                final String paramStr = SgSpeechUtils.handleCommonNavOrder(param);
                                return SgSpeechSdkConvertTools.String2ByteArray(paramStr);
                            }
                        }
                        
                        break;
                    }
                }
                // Every case that breaks, and any unknown cmd, replies with null.
                return null;
            }
        });
    }
    
    /**
     * 获取其它语音助手传入的经纬度信息
     * 
     */
    public LocationInfo getSpeechLocationInfo() {
        // Returns the stored location only while the remote service is connected; otherwise
        // returns null.
        if (SgServiceManager.INSTANCE.isInExternalSpeechMode()) {
            return mLocationInfo;
        }
        
        return null;
    }
    
    /**
     * 读取外部传入的经纬度信息
     * 
     * @param paramStr
     */
    private void writeSpeechLoc(String paramStr) {
        // Needs both x and y keys, and optDouble yields NaN for a non-numeric value. The other
        // LocationInfo fields are zero or null. A missing key keeps the previous location.
        if (NullUtils.isNotNull(paramStr)) {
            final JSONObject jsonObject = SgSpeechSdkConvertTools.String2JsonObject(paramStr);
            if (jsonObject != null) {
                try {
                    if (jsonObject.has(SgConstant.KEY_SPECH_LOG) && jsonObject.has(SgConstant.KEY_SPECH_lAT)) {
                        final double x = jsonObject.optDouble(SgConstant.KEY_SPECH_LOG);
                        final double y = jsonObject.optDouble(SgConstant.KEY_SPECH_lAT);
                        final Coordinate coord = new Coordinate(x, y);

                        mLocationInfo = new LocationInfo(coord, 0.0F, 0L, 0.0F, 0.0F, 0.0F, 0, 0, 0, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    
    /**
     * 获取实例
     */
    public static SgSpeechCtrlManager getInstance() {
        // Double-checked creation; the first call also registers the command handler.
        if (mInstance == null) {
            synchronized (SgSpeechCtrlManager.class) {
                if (mInstance == null) {
                    mInstance = new SgSpeechCtrlManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Both bind callbacks are empty, so doInit only registers this instance as the listener.
     */
    @Override
    public void onBindSuccess() {
        
    }

    @Override
    public void onBindDisconnected() {

    }
    
    /**
     * Replaces any listener previously set on SgServiceManager.
     */
    public final void doInit() {
        SgServiceManager.INSTANCE.setBindStatusLinstener(this);
    }
    
    


}
