/*
 * Holds a lazily created shared instance that caches a start page update result and works with
 * stored properties through SysUtils. One helper queries the start page URL from the map config,
 * sending the product id and the last stored position, and keeps the result only when its status
 * is 0; another downloads a file and reports success the same way. The current location is saved
 * as a small JSON text by setCurrentLocation and read back by getCurrentLocation for the query.
 * The start page content and version are saved under two property keys, and the network listener
 * only logs whether the new network is connected Wi-Fi.
 */
package com.evrovan.map.android.maps.remote.service;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evrovan.map.android.maps.listener.NetworkChangeListener;
import com.evrovan.map.android.maps.util.NetUtils;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.mobile.geometry.Point;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.download.FileDownloadQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.download.FileDownloadQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.startpage.StartPageUpdateQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.startpage.StartPageUpdateQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.startpage.StartPageUpdateQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.HttpException;
import org.json.JSONException;
import org.json.JSONObject;

public class StartPageDownloader {
    private static String TAG = "StartPageDownloader";
    private static StartPageDownloader instance = null;

    private StartPageUpdateQueryResult mStartPageUpdateQueryResult = null;

    private StartPageDownloader() {

    }

    public interface ShowImageListener {
        public void doShowImage(final String startPagePath, final String markPath);
    }

    /**
     * Created on the first call and the same object is returned afterwards.
     */
    public static StartPageDownloader getInstance() {
        if (instance == null) {
            instance = new StartPageDownloader();
        }
        return instance;
    }

    public StartPageUpdateQueryResult getStartPageUpdateQueryResult() {
        return mStartPageUpdateQueryResult;
    }

    public void setStartPageUpdateQueryResult(StartPageUpdateQueryResult startPageUpdateQueryResult) {
        this.mStartPageUpdateQueryResult = startPageUpdateQueryResult;
    }

    public void registerNetworkListener() {
        NetUtils.getInstance().registerNetworkChangeListener(networkChangeListener);
    }

    public void unregisterNetworkListener() {
        NetUtils.getInstance().unregisterNetworkChangeListener(networkChangeListener);
    }

    /**
     * Returns null when the app has no files directory; otherwise returns the path of a
     * "startpage" subfolder, which this method does not create.
     */
    public String getStartPageImageFolder() {
        String startPageFolder = null;
        File fileDir = SysUtils.getApp().getFilesDir();
        if (fileDir != null) {
            startPageFolder = fileDir.getAbsolutePath() + File.separator + "startpage";
        }
        return startPageFolder;
    }

    private NetworkChangeListener networkChangeListener = new NetworkChangeListener() {
        public void onNetworkChanged(final NetworkInfo o, final NetworkInfo n) {
            SogouMapLog.d(TAG, "onNetworkChanged");
            // Counts as Wi-Fi only when the new network is both of Wi-Fi type and in the CONNECTED
            // state.
            if (n.getType() == ConnectivityManager.TYPE_WIFI
                    && n.getState() == NetworkInfo.State.CONNECTED) {
                SogouMapLog.d(TAG, "TYPE_WIFI");
            } else {
                SogouMapLog.d(TAG, "not TYPE_WIFI");
            }
        }
    };

    /**
     * Returns null on any failure: a non-zero status, a null result, any Exception, or the two
     * linkage errors caught below.
     */
    private StartPageUpdateQueryResult getStartPageUpdateQueryResultFromNet() {
        try {
            StartPageUpdateQueryParams params = new StartPageUpdateQueryParams();
            params.setAppId(MapConfig.getProductId());
            // 设置当前位置
            Point currentPoint = getCurrentLocation();
            if (currentPoint != null) {
                params.setCurPosition(currentPoint);
            }

            String url = MapConfig.getConfig().getStartPageInfo().getStartPageUrl();
            StartPageUpdateQueryResult result = (new StartPageUpdateQueryImpl(url))
                    .query(params);
            if (result != null && result.getStatus() == 0) {
                return result;
            }
        } catch (Exception e) {
            SogouMapLog.d(TAG,"Exception when getImageUrl");
        } catch (UnsatisfiedLinkError err) {

        } catch (ExceptionInInitializerError err) {

        }
        return null;
    }

    /**
     * Returns true only when the download query reports status 0; any exception or other throwable
     * leaves the result false.
     */
    private boolean downloadStartPage(String imgUrl, String dest, String name) {
        FileDownloadQueryParams params = new FileDownloadQueryParams(imgUrl, dest, name);
        FileDownloadQueryImpl query = new FileDownloadQueryImpl();

        boolean result = false;
        try {
            result = query.query(params).getStatus() == 0;
        } catch (final IllegalArgumentException e) {
            SogouMapLog.d(TAG,"IllegalArgumentException when downloadStartPage");
            result = false;
        } catch (final AbstractQuery.ParseException e) {
            SogouMapLog.d(TAG,"ParseException when downloadStartPage");
            result = false;
        }catch (Exception e){
            // also HttpException, which query passes on unchecked
            SogouMapLog.d(TAG,"Exception when downloadStartPage");
            result = false;
        }catch (UnsatisfiedLinkError err) {

        }
        catch (Throwable err){

        }

        return result;
    }

    /**
     * Stores text such as {"x":12.5,"y":40.0} under the location key on a new thread, so the write
     * may finish after this method returns; a null info or location is ignored.
     */
    public void setCurrentLocation(final LocationInfo locationInfo) {
        if (locationInfo != null && locationInfo.getLocation() != null) {
            new Thread(new Runnable() {
                public void run() {
                    String content = "{\"x\":" + locationInfo.getLocation().getX() + ",\"y\":"
                            + locationInfo.getLocation().getY() + "}";
                    SysUtils.setDbProp("store.key.current.location", content);
                }
            }).start();
        } else {
            return;
        }
    }

    /**
     * Returns null when nothing is stored; when the stored text is not valid JSON, the exception
     * is printed and null is returned. optDouble yields NaN for a missing key, and the cast to
     * float can round the stored doubles, so {"x":12.5,"y":40.0} gives Point(12.5f, 40.0f).
     */
    private Point getCurrentLocation() {
        String storeCurrentCity = SysUtils.getDbProp("store.key.current.location");
        if (storeCurrentCity == null) {
            return null;
        }
        JSONObject jObject;
        Point p = null;
        try {
            jObject = new JSONObject(storeCurrentCity);
            double x = jObject.optDouble("x");
            double y = jObject.optDouble("y");
            p = new Point((float) x, (float) y);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return p;
    }

    /**
     * Both start page accessors synchronize on this instance, so a read cannot run in the middle
     * of the two-key save done through this object.
     */
    public synchronized String getStartPageJson() {
        return SysUtils.getDbProp("store.key.startpage.update.content");
    }

    /**
     * result must be non-null; its content and version go under separate keys.
     */
    public synchronized void saveStartPageJson(StartPageUpdateQueryResult result) {
        SysUtils.setDbProp("store.key.startpage.update.content", result.getResult());
        SysUtils.setDbProp("store.key.startpage.version", result.getVersion());
    }

    @SuppressWarnings("unused")
    private static void logTime(long lastReqTime, long crtTime) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd   HH:mm:ss");

            String d1 = format.format(new Date((lastReqTime)));

            SogouMapLog.d(TAG, "lastReqTime:" + d1);

            String d2 = format.format(new Date(crtTime));

            SogouMapLog.d(TAG, "currentTimeMillis:" + d2);
        } catch (Exception e) {
        }
    }
}
