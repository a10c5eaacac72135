/*
 * Helpers behind the speech command handler: reading navigation state, launching SplashActivity
 * with speech actions, and syncing the home and work favorites. Navigation checks depend on the
 * current page being a NavPage, and the state reply is built from SogouNavDataManager's drive
 * container. Setting home or company saves the favorite and then pushes the updated flags back
 * through SgServiceManager.exeCmd. Apart from the startActivity overloads, each method catches its
 * exceptions and returns null, false or nothing instead of throwing.
 */
package com.evrovan.map.android.sogounav.speech.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;

import com.evrovan.map.android.maps.SplashActivity;
import com.evrovan.map.android.maps.domain.InputPoi;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.favorite.FavoritesModel;
import com.evrovan.map.android.sogounav.SogouNavDataManager;
import com.evrovan.map.android.sogounav.aispeech.AISpeechControler;
import com.evrovan.map.android.sogounav.aispeech.AiSpeechUtils;
import com.evrovan.map.android.sogounav.navi.drive.NavPage;
import com.evrovan.map.android.sogounav.route.drive.DriveContainer;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncPoiBase;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.speech.sdk.service.SpeechPoi;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SgSpeechUtils {

    /**
     * 处理导航中常用指令
     * 
     * @param cmdStr
     */
    public static String  handleCommonNavOrder(final String cmdStr) {
        // cmdStr must be a decimal int: e.g. "3" calls doSpecialOrder(3, null), while null or
        // non-numeric input is caught and gives null.
        try {
            int cmd = Integer.valueOf(cmdStr);
            return AISpeechControler.getInstance().doSpecialOrder(cmd, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    
    public static String  isNaving() {
        // Returns a string rather than a boolean, because callers put it into String2JsonString
        // pairs and compare it with "true". Any Throwable, or a current page that is not a
        // NavPage, gives "false".
        try {
            Log.e(SgServiceManager.TAG, "sogounav app.." + "isNaving...begin..." );
            final Page page = SysUtils.getCurrentPage();
            Log.e(SgServiceManager.TAG, "sogounav app.." + "isNaving...begin.2.." + page );
            if (page != null && page instanceof NavPage) {
                Log.e(SgServiceManager.TAG, "sogounav app.." + "isNaving...begin.3.." );
                return "true";
            }
        } catch (Throwable e) {
            Log.e(SgServiceManager.TAG, "sogounav app.." + "isNaving...begin.4.." );
            e.printStackTrace();
        }
        Log.e(SgServiceManager.TAG, "sogounav app.." + "isNaving...begin.5.." );
        return "false";
    }
    
    public static byte[] getCurrentNavStateContent() {
        // Returns bytes only while on a NavPage with a main activity, e.g. dest_info with uid,
        // caption and position "x,y", plus a pathway_info array. With no drive container the reply
        // is the bytes of {}.
        try {
            Log.e(SgServiceManager.TAG, "sogounav app.." + "getCurrentNavStateContent...begin..." );
            final Page page = SysUtils.getCurrentPage();
            Log.e(SgServiceManager.TAG, "sogounav app.." + "getCurrentNavStateContent...begin.2.." + page );
            if (page != null && page instanceof NavPage) {
                Log.e(SgServiceManager.TAG, "sogounav app.." + "getCurrentNavStateContent...begin.3.." + page );

                // Without a main activity, null is returned even on a NavPage.
                if (SysUtils.getMainActivity() != null) {
                    final JSONObject jsonObject = new JSONObject();
                    final DriveContainer driveContainer = SogouNavDataManager.getInstance().getDriveContainer();
                    
                    if (driveContainer != null) {
                        if (driveContainer.getEndPoi() != null) {
                            // The destination is added only when it has a coordinate and a name;
                            // uid is added only when present.
                            if (driveContainer.getEndPoi().getCoord() != null && NullUtils.isNotNull(driveContainer.getEndPoi().getName())) {
                                final InputPoi poi = driveContainer.getEndPoi();
                                final JSONObject jsonObj1 = new JSONObject();
                                if (NullUtils.isNotNull(poi.getUid())) {
                                    jsonObj1.put("uid", poi.getUid());
                                }
                                jsonObj1.put("caption", poi.getName());
                                jsonObj1.put("position", poi.getCoord().getX() + "," + poi.getCoord().getY()); 
                                
                                jsonObject.put("dest_info", jsonObj1);
                            }
                        }
                    }

                    if (driveContainer != null) {
                        // Only the first way point is reported, as a one-item array. A
                        // non-InputPoi element throws, and the whole reply becomes null.
                        if (driveContainer.getWayPoiList() != null && driveContainer.getWayPoiList().size() > 0) {
                            final InputPoi poi = (InputPoi) driveContainer.getWayPoiList().get(0);
                            final JSONArray jsonArray = new JSONArray();
                            
                            if (poi != null && poi.getCoord() != null
                                    && NullUtils.isNotNull(poi.getName())) {

                                final JSONObject jsonObj1 = new JSONObject();
                                if (NullUtils.isNotNull(poi.getUid())) {
                                    jsonObj1.put("uid", poi.getUid());
                                }
                                jsonObj1.put("caption", poi.getName());
                                jsonObj1.put("position", poi.getCoord().getX() + "," + poi.getCoord().getY()); 
                                jsonArray.put(jsonObj1);
                                
                                jsonObject.put("pathway_info", jsonArray);
                            }
                        }
                    }

                    return SgSpeechSdkConvertTools.String2ByteArray(jsonObject.toString());
                }
            }
        } catch (Throwable e) {
            Log.e(SgServiceManager.TAG, "sogounav app.." + "getCurrentNavStateContent...begin.4..fail..." );
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * 发送intent
     */
    public static void startActivity(final Context context, final String action, final ArrayList<String> paramStr) {
        final Intent intent = new Intent(action);
        // 类名+包名
        intent.setClass(context, SplashActivity.class);
        intent.putStringArrayListExtra(SgConstant.INTENT_SPEECH_EXTRA, paramStr);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
    
    /**
     * Same launch as the list overload, with a string extra.
     */
    public static void startActivity(final Context context, final String action, final String paramStr) {
        final Intent intent = new Intent(action);
        // 类名+包名
        intent.setClass(context, SplashActivity.class);
        intent.putExtra(SgConstant.INTENT_SPEECH_EXTRA, paramStr);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
    
    /**
     * Same launch, with a Parcelable extra such as a SpeechPoi.
     */
    public static void startActivity(final Context context, final String action, final Parcelable paramStr) {
        final Intent intent = new Intent(action);
        // 类名+包名
        intent.setClass(context, SplashActivity.class);
        intent.putExtra(SgConstant.INTENT_SPEECH_EXTRA, paramStr);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
    
    /**
     * 获取收藏夹中是否已经收藏了“回家”或“去公司”
     * 
     */
    public static boolean hasFavorHomeOrCompany(boolean isHome) {
        // Returns true only when the favorite entry and its poi both exist; any exception gives
        // false.
        try {
            if (isHome) {
                FavorSyncPoiBase homeFavorPoi = FavoritesModel.getHomePlace();
                if (homeFavorPoi != null && homeFavorPoi.getPoi() != null) {
                    return true;
                }
            } else {
                FavorSyncPoiBase companyFavorPoi = FavoritesModel.getWorkPlace();
                if (companyFavorPoi != null && companyFavorPoi.getPoi() != null) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return false;
    }
    
    /**
     * 处理用户设置home or company
     */
    public  static void handleHomeOrCompanySet(final String param, final SpeechPoi poi) {
        // Needs a non-empty param and a parsed poi, and acts only when special_order is present.
        // Its int value is passed to doSaveFavor as the order code.
        if (NullUtils.isNotNull(param) && poi != null) {
            try {
                final JSONObject jsonObject = SgSpeechSdkConvertTools.String2JsonObject(param);
                if (jsonObject != null) {
                    if (jsonObject.has(SgConstant.KEY_SPECIAL_ORDER)) {
                        // optInt gives 0 when the value is not a number.
                        final int orderCommand = jsonObject.optInt(SgConstant.KEY_SPECIAL_ORDER);
                        
                        // Builds a Poi from the name and coordinates, carrying over dataid and
                        // uid.
                        final Poi tmpPoi = new Poi(poi.name, poi.longitude, poi.latitude);
                        tmpPoi.setDataId(poi.dataid);
                        tmpPoi.setUid(poi.uid);
                        
                        AiSpeechUtils.doSaveFavor(tmpPoi, orderCommand, true);
                        
                      //将当前收藏夹中家公司的设置情况通知到语音助手
                        String sycParam = SgSpeechSdkConvertTools.String2JsonString("home", String.valueOf(hasFavorHomeOrCompany(true)), "company", String.valueOf(hasFavorHomeOrCompany(false)));
                        // After saving, the current home and company flags, e.g.
                        // {"home":"true","company":"false"}, are pushed to the assistant. When
                        // unbound, exeCmd returns null and nothing is sent.
                        SgServiceManager.INSTANCE.exeCmd(SgConstant.TYPE_NAVAPP_SEND_TO_SDK, SgConstant.TYPE_CMD_SYNC_HOME_COM_STATE, SgSpeechSdkConvertTools.String2ByteArray(sycParam));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
