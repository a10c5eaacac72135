/*
 * Turns navigation events into calls on a PeltezaSdkManager. Every public method except
 * getNearestCamera returns without sending unless PeltezaManager reports isConnecting. Turn icons,
 * junction pictures and lane strips are encoded as JPEG at JPG_QUALITY before sending. State kept
 * per instance suppresses repeated sends and works out the distance to the nearest camera: the
 * last turn icon, the last speed limit, the remaining distance from setLeftInfo, and a
 * first-in-first-out list of cameras filled by showCamera and drained by hideCamera.
 */
package com.evrovan.map.android.sogounav.pelteza;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;

import com.pelteza.lib.util.PeltezaSdkManager;
import com.pelteza.lib.util.Util;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.navi.drive.NavUtil;
import com.evrovan.map.android.sogounav.navi.drive.WebpDecoder;
import com.evrovan.map.android.sogounav.navi.service.CameraInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.navi.drive.GarminInfo;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * 发送导航信息
 *
 */
public class NaviInfoSender {
    private final String TAG = "NaviInfoSender";
    public static final int NAVI_STATUS_START = 0;
    public static final int NAVI_STATUS_END = 2;
    public static final int JPG_QUALITY = 80;
    private PeltezaSdkManager sdkManager = null;
    /**
     * Remaining route distance from the last setLeftInfo call; while it is 0, setCurLinkSpeedLimit
     * reports a camera distance of 0.
     */
    private int disToEnd = 0;
    /**
     * Starts at -1, so the first setDirectInfo call with any other id sends an icon.
     */
    private int lastTurnRes = -1;
    private int lastlinkSpeedLimit = -1;
    /**
     * Queue of cameras: showCamera appends, hideCamera removes the head, and getNearestCamera
     * reads the head.
     */
    private ArrayList<CameraInfo> cameraList = null;

    public NaviInfoSender(PeltezaSdkManager sdkManager) {
        this.sdkManager = sdkManager;
        this.cameraList = new ArrayList<CameraInfo>();
    }


    public void setDirectInfo(int turnRes, int distanceToTurn, String prefixStr, String roadName) {
        SogouMapLog.e(TAG, "setDirectInfo turnRes:"+turnRes+",distanceToTurn:"+distanceToTurn+",prefixStr:"+prefixStr+",titleName:"+roadName);
        if (!PeltezaManager.getInstance().isConnecting) return;
        // The icon is resent only when the id changes. lastTurnRes is updated only after a
        // successful encode, so a call that yields no JPEG is retried on the next call.
        if (lastTurnRes != turnRes) {
            byte[] bytes = getJPG(turnRes);
            if (bytes != null) {
                SogouMapLog.e(TAG, "sdkManager.sendNextCrossingInfoImage:"+bytes.length+",Util.IconFormat.JPG");
                sdkManager.sendNextCrossingInfoImage(bytes.length, Util.IconFormat.JPG, bytes);
                lastTurnRes = turnRes;
            }
        }
        // Narrowed to short, so distances above 32767 wrap; for example, 40000 is sent as -25536.
        // The text info is sent on every call, whether or not the icon changed.
        short dis = (short) distanceToTurn;
        SogouMapLog.e(TAG, "sdkManager.sendNextCrossingInfo:"+dis+","+prefixStr+","+roadName);
        sdkManager.sendNextCrossingInfo(dis, prefixStr, roadName);
    }

    public void setLeftInfo(int leftTime, int leftDistance, long driveTime) {
        SogouMapLog.e(TAG, "setLeftInfo traffic:"+leftTime + ",distance:"+leftDistance+",time:"+driveTime);
        if (!PeltezaManager.getInstance().isConnecting) return;
        this.disToEnd = leftDistance;
        short traffic = (short) leftTime;
        // Milliseconds become whole minutes by integer division; for example, 5,400,000 ms gives
        // 90 and 59,999 ms gives 0.
        short duration = (short) (driveTime / 1000 / 60);
        SogouMapLog.e(TAG, "sdkManager.sendDestinationInfo:"+traffic+","+leftDistance+","+duration);
        sdkManager.sendDestinationInfo(traffic, leftDistance, duration);
    }

    public void showGarmin(GarminInfo garminInfo) {
        SogouMapLog.e(TAG, "showGarmin garminInfo:"+(garminInfo == null ? null : garminInfo.getFilename()));
        if (!PeltezaManager.getInstance().isConnecting || garminInfo == null) return;
        // The WebP file named by garminInfo is decoded and recompressed as JPEG, the only image
        // format this class sends.
        Bitmap bitmap = WebpDecoder.decodeWebp(NavUtil.getImageBytes(garminInfo.getFilename()));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, JPG_QUALITY, out);
        byte[] imgBytes = out.toByteArray();
        SogouMapLog.e(TAG, "sdkManager.sendCrossingDetailImage:"+imgBytes.length+",Util.IconFormat.JPG");
        sdkManager.sendCrossingDetailImage(imgBytes.length, Util.IconFormat.JPG, imgBytes);
    }
    
    public void hideGarmin() {
        SogouMapLog.e(TAG, "hideGarmin");
        if (!PeltezaManager.getInstance().isConnecting) return;
        byte[] bytes = null;
        SogouMapLog.e(TAG, "sdkManager.sendCrossingDetailImage:0");
        // Hiding is sent as a zero-length image with null data.
        sdkManager.sendCrossingDetailImage(0, Util.IconFormat.JPG, bytes);
    }
    
    public void showLanes(int[] lanes) {
        SogouMapLog.e(TAG, "showLanes lanes:"+lanes.length);
        if (!PeltezaManager.getInstance().isConnecting) return;
        // No message is sent when the strip can't be built, for example when a lane drawable is
        // missing. The length is narrowed to short.
        byte[] laneImg = createLanesJPGBytes(lanes);
        if (laneImg != null) {
            SogouMapLog.e(TAG, "sdkManager.sendLaneInfoImage:"+laneImg.length+",Util.IconFormat.JPG");
            sdkManager.sendLaneInfoImage((short) laneImg.length, Util.IconFormat.JPG, laneImg);
        }
    }


    public void hideLanes() {
        SogouMapLog.e(TAG, "hideLanes");
        if (!PeltezaManager.getInstance().isConnecting) return;
        byte[] bytes = null;
        SogouMapLog.e(TAG, "sdkManager.sendLaneInfoImage:0");
        sdkManager.sendLaneInfoImage((short) 0, Util.IconFormat.JPG, bytes);
    }

    public void setNaviStatus(int status) {
        SogouMapLog.e(TAG, "setNaviStatus status:"+status);
        if (!PeltezaManager.getInstance().isConnecting) return;
        // Start sends status 0 and then 1, end sends 2, and any other value sends nothing.
        if (status == NAVI_STATUS_START) {
            SogouMapLog.e(TAG, "sdkManager.sendNavigationStatus:0");
            sdkManager.sendNavigationStatus((short) 0);
            SogouMapLog.e(TAG, "sdkManager.sendNavigationStatus:1");
            sdkManager.sendNavigationStatus((short) 1);
        } else if (status == NAVI_STATUS_END) {
            SogouMapLog.e(TAG, "sdkManager.sendNavigationStatus:2");
            sdkManager.sendNavigationStatus((short) 2);
        }
    }

    public void setCurLinkSpeedLimit(int speedLimit) {
        SogouMapLog.e(TAG, "setCurLinkSpeedLimit speedLimit:"+speedLimit);
        if (!PeltezaManager.getInstance().isConnecting) return;
        CameraInfo camera = getNearestCamera();
        // With no camera queued, a repeated limit is skipped. With a camera, the limit is always
        // resent, so the camera distance is refreshed on each call.
        if (camera == null && lastlinkSpeedLimit == speedLimit) return;
        int distance = 0;
        if (camera != null && disToEnd > 0) {
            // Distance from here to the camera: for example, 5000 m left to the end with the
            // camera 4200 m from the end gives 800.
            distance = disToEnd - camera.getDisToEnd();
        }
        short limit = (short) speedLimit;
        short cameraDis = (short) distance;
        SogouMapLog.e(TAG, "sdkManager.sendSpeedLimit:"+limit+","+cameraDis);
        sdkManager.sendSpeedLimit(limit, cameraDis);
        lastlinkSpeedLimit = speedLimit;
    }

    public void showCamera(CameraInfo camera) {
        SogouMapLog.e(TAG, "showCamera cameraInfo.getDisToEnd:"+camera.getDisToEnd());
        if (!PeltezaManager.getInstance().isConnecting) return;
        // Appended without a duplicate check, so the same camera added twice needs two hideCamera
        // calls.
        cameraList.add(camera);
    }

    public void hideCamera() {
        SogouMapLog.e(TAG, "hideCamera");
        if (!PeltezaManager.getInstance().isConnecting) return;
        int size = cameraList.size();
        if (size > 0) {
            // Removes the oldest camera; on an empty list it does nothing.
            cameraList.remove(0);
        }
    }

    public CameraInfo getNearestCamera() {
        int size = cameraList.size();
        // Returns null on an empty list. There is no connection check, so it also works while
        // disconnected.
        if (size == 0) return null;
        return cameraList.get(0);
    }


    private byte[] getJPG(int icon) {
        if (SysUtils.getApp() == null)
            return null;
        // icon is a drawable resource id; the result is null only when there is no application
        // context.
        Bitmap mIcon = BitmapFactory.decodeResource(SysUtils.getApp().getResources(), icon);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        mIcon.compress(Bitmap.CompressFormat.JPEG, JPG_QUALITY, out);
        byte[] bytes = out.toByteArray();
        return bytes;
    }

    /**
     * Draws the lanes side by side into one JPEG. Every element but the last is a lane code, where
     * 0 means no lane and is skipped. The last element is the recommended-lane mask.
     */
    private byte[] createLanesJPGBytes(int[] lanes) {
        Context context = SysUtils.getApp();
        if (context == null)
            return null;
        int drawableWidth = 74, drawableMargin = 12;
        int width = 0, height = drawableWidth + drawableMargin * 2;
        int count = 0;
        for (int i = 0; i < lanes.length - 1; i++) {
            if (lanes[i] != 0) {
                count++;
            }
        }
        // 最后一个元素为推荐车道标记
        int recommend = lanes[lanes.length - 1];
        // Each lane is 74 px wide with a 12 px margin around and between lanes. For three non-zero
        // lanes, the width is 3*74 + 12*4 = 270 and the height is 74 + 24 = 98. With no lanes, the
        // image is 12 px wide.
        width = count * drawableWidth + drawableMargin * (count + 1);
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas cas = new Canvas(bmp);
        Paint p = new Paint();
        cas.drawARGB(200, 28, 109, 242);
        p.setARGB(255, 0, 0, 0);
        // A 1 px black border is drawn around the edge, then the paint switches to white dashes
        // for the lane separators.
        cas.drawLine(0, 0, width - 1, 0, p);
        cas.drawLine(width - 1, 0, width - 1, height - 1, p);
        cas.drawLine(width - 1, height - 1, 0, height - 1, p);
        cas.drawLine(0, height - 1, 0, 0, p);
        p.setARGB(255, 255, 255, 255);
        p.setPathEffect(new DashPathEffect(new float[]{4, 4}, 0));
        int drawableLeft = drawableMargin;
        for (int i = 0; i < lanes.length - 1; i++) {
            if (lanes[i] != 0) {
                // A lane whose bits contain every bit of the mask uses the highlighted drawable.
                // For example, lane 5 with mask 1 gives 5&1=1, which matches, so the name is
                // sogounav_nav_lane_5_1. Otherwise the name ends in _0. A mask of 0 matches every
                // lane and also ends in _0.
                String resStr = (((lanes[i] & recommend) == recommend)) ? ("sogounav_nav_lane_" + lanes[i] + "_" + recommend)
                        : ("sogounav_nav_lane_" + lanes[i] + "_" + "0");
                int res = context.getResources().getIdentifier(resStr, "drawable", context.getPackageName());
                if (res > 0) {
                    Bitmap laneItem = BitmapFactory.decodeResource(context.getResources(), res);
                    cas.drawBitmap(laneItem, new Rect(0, 0, laneItem.getWidth(), laneItem.getHeight()),
                            new Rect(drawableLeft, drawableMargin, drawableLeft + drawableWidth, drawableMargin + drawableWidth), p);
                    // The separator sits 6 px left of the lane, halfway into the 12 px margin.
                    if (i > 0) {
                        cas.drawLine(drawableLeft - 6, drawableMargin, drawableLeft - 6, drawableMargin + drawableWidth, p);
                    }
                    drawableLeft += (drawableWidth + drawableMargin);
                } else {
                    // One missing drawable discards the whole strip.
                    return null;
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, JPG_QUALITY, out);
        byte[] bytes = out.toByteArray();
        return bytes;
    }

}
