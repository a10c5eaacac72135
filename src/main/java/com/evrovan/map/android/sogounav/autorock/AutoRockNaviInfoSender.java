/*
 * Pushes turn-by-turn navigation state to a connected head-unit display. Images are JPEG bytes and
 * texts are strings, each tagged with an ordinal of SendPictures.PicType. Every public method
 * first asks isPass whether a SendPictures link exists and is connected, and does nothing if not.
 * Speed-limit updates read the camera queue that showCamera and hideCamera maintain, and the
 * remaining distance that setLeftInfo stores. A speech listener, registered at construction, keeps
 * the last two voice texts and forwards each one. Hide and exit calls clear a slot by sending null
 * with length 0 under the same type.
 */
package com.evrovan.map.android.sogounav.autorock;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;

import com.google.gson.JsonObject;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.aispeech.AISpeechController;
import com.evrovan.map.android.sogounav.navi.drive.NavUtil;
import com.evrovan.map.android.sogounav.navi.drive.WebpDecoder;
import com.evrovan.map.android.sogounav.navi.service.CameraInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.navi.NaviPointInfo;
import com.evrovan.map.navi.drive.GarminInfo;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class AutoRockNaviInfoSender {
    private static final String TAG = "AutoRockNaviInfoSender";

    /**
     * Upper bound on the speech history in dialogAry; addSpeechText drops the oldest entries
     * beyond this, so sendSpeechText only ever has indices 0 and 1 to fill.
     */
    private static final int MAX_DIALOG_LEN = 2;
    /**
     * JPEG quality passed to every Bitmap.compress call here: resource icons, the junction image
     * and the lane strip.
     */
    private static final int JPG_QUALITY = 80;

    private AutoRockManager rockManager;
    /**
     * Remaining distance from the latest setLeftInfo call; setCurLinkSpeedLimit subtracts a
     * camera's own distance-to-end from it for its log line, and a value of 0 or less makes that
     * log show 0.
     */
    private int disToEnd = 0;

    /**
     * Package-private, so the manager that owns the SendPictures link creates this sender and is
     * asked for that link on every send.
     */
    AutoRockNaviInfoSender(AutoRockManager rockManager){
        this.rockManager = rockManager;
        this.cameraList = new ArrayList<>();
        dialogAry = new ArrayList<>();

        // screenShotListener is a field initializer, so it has already run when this line
        // registers it with the speech singleton. The field initializer that sets cameraList to
        // null also runs before this body, so the list assigned above is the one kept.
        AISpeechController.getInstance().setSpeechEventListener(screenShotListener);
    }

    /**
     * True means skip sending: either the manager has no SendPictures yet or it reports being
     * disconnected. Callers return early on true, so nothing is queued while disconnected.
     */
    private boolean isPass(){
        return rockManager.getSendPictures()==null || !rockManager.getSendPictures().isConnected();
    }

    //显示sogounav icon
    public void sendSogouLogo() {
        SogouMapLog.e(TAG, "sendSogouLogo----:");
        if(isPass()){
            return;
        }

        // The resource is decoded and re-encoded as JPEG at quality 80; getJPG returns null only
        // when there is no application context, and then the logo is not sent.
        byte[] res = getJPG(R.drawable.sogounav_speech_listen_013);
        if (res != null){
            rockManager.getSendPictures().sendSimplePic(res, res.length, SendPictures.PicType.NAVI_LOGO.ordinal());
        }
    }

    //隐藏sogounav icon
    public void hideSogouLogo() {
        SogouMapLog.e(TAG, "hideSogouLogo----:");
        if(isPass()){
            return;
        }
        // A null buffer with length 0 under the NAVI_LOGO type tells the display to remove the
        // logo sent by sendSogouLogo.
        rockManager.getSendPictures().sendSimplePic(null, 0, SendPictures.PicType.NAVI_LOGO.ordinal());
    }

    //退出sogounav
    public void exitSogouNav() {
        SogouMapLog.e(TAG, "exitSogouNav----:");
        if(isPass()){
            return;
        }
        // Unlike the other clear calls, the exit signal goes through sendSimpleWord, with an empty
        // payload under NAVI_EXIT.
        rockManager.getSendPictures().sendSimpleWord(null, 0, SendPictures.PicType.NAVI_EXIT.ordinal());
    }

    /**
     * Drawable id of the turn arrow last sent successfully; -1 means none yet, so the first call
     * always sends an image.
     */
    private int lastTurnRes = -1;
    //导航当前信息
    public void setDirectInfo(NaviPointInfo naviPointInfo, int turnRes, int distanceToTurn, String prefixStr, String titleName) {
        SogouMapLog.e(TAG, "setDirectInfo turnRes:" + turnRes + ",distanceToTurn:" + distanceToTurn + ",prefixStr:" + prefixStr + ",titleName:" + titleName);
        if(isPass()){
            return;
        }
        // The manoeuvre category from getDirectRes is used both as the picture type of the arrow
        // and as the type of the combined text below, so both land in the same display slot.
        int teType = getDirectRes(naviPointInfo).ordinal();
        // The arrow image is re-encoded and sent only when the drawable changes; repeated position
        // updates for the same turn send only the texts.
        if (lastTurnRes != turnRes) {
            byte[] res = getJPG(turnRes);
            if (res != null) {
                rockManager.getSendPictures().sendSimplePic(res, res.length, teType);
                // Updated only after a successful send, so if encoding returned null the same
                // turnRes is tried again on the next call.
                lastTurnRes = turnRes;
            }
        }

        //距离下一个转弯
        String distStr = NavUtil.parseDistToNextPoint(distanceToTurn) + "";
        // String.getBytes() encodes with the platform default charset; all texts in this class are
        // sent that way.
        byte[] bytes = distStr.getBytes();
        rockManager.getSendPictures().sendSimpleWord(bytes, bytes.length, SendPictures.PicType.NAVI_WORD_DISTANCE_TURN.ordinal());
        //道路
        bytes = titleName.getBytes();
        rockManager.getSendPictures().sendSimpleWord(bytes, bytes.length, SendPictures.PicType.NAVI_WORD_ROAD_TURN.ordinal());
        //组合:距离+prefixStr+titleName
        distStr += prefixStr + titleName;
        bytes = distStr.getBytes();
        rockManager.getSendPictures().sendSimpleWord(bytes, bytes.length, teType);
    }

    //剩余距离、时间
    public void setLeftInfo(int leftGreenLightCount,
                            int disToEnd,
                            long remainedTime) {
        SogouMapLog.e(TAG, "setLeftInfo traffic:" + leftGreenLightCount + ",distance:" + disToEnd + ",time:" + remainedTime);
        if(isPass()){
            return;
        }
        // Stored only when connected, so while the link is down setCurLinkSpeedLimit keeps using
        // the last value stored while connected.
        this.disToEnd = disToEnd;

        // remainedTime is in milliseconds here: the log divides by 1000 and 60, so 180000 ms logs
        // as 3 minutes.
        SogouMapLog.e(TAG, "sdkManager.sendDestinationInfo:" + (short) leftGreenLightCount + "," + disToEnd + "," + (short) (remainedTime / 1000 / 60));
        String disToEnd_Str = NavUtil.parseDistance(disToEnd) + "";
        byte[] bytes = disToEnd_Str.getBytes();
        rockManager.getSendPictures().sendSimpleWord(bytes, bytes.length, SendPictures.PicType.NAVI_WORD_DISTANCE_DEST.ordinal());

        String time_Str = NavUtil.parseTime(remainedTime) + "";
        bytes = time_Str.getBytes();
        rockManager.getSendPictures().sendSimpleWord(bytes, bytes.length, SendPictures.PicType.NAVI_WORD_TIME_DEST.ordinal());
    }

    //显示crossing
    public void showGarmin(GarminInfo garminInfo) {
        SogouMapLog.e(TAG, "showGarmin garminInfo:" + garminInfo.getFilename());
        if(isPass()){
            return;
        }
        //由于原有的garmin图片是webp格式，这里需要将其转换成jpg格式
        byte[] bytes = NavUtil.getImageBytes(garminInfo.getFilename());
        // WebpDecoder turns the raw file bytes into a Bitmap; the result is compressed straight
        // away without a null check.
        Bitmap bitmap = WebpDecoder.decodeWebp(bytes);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, JPG_QUALITY, baos);
        bytes = baos.toByteArray();

        SogouMapLog.e(TAG, "sdkManager.sendCrossingDetailImage:" + bytes.length + ",Util.IconFormat.JPG");
        rockManager.getSendPictures().sendSimplePic(bytes, bytes.length, SendPictures.PicType.NAVI_CROSS.ordinal());
    }

    //隐藏crossing
    public void hideGarmin() {
        SogouMapLog.e(TAG, "hideGarmin");
        if(isPass()){
            return;
        }

        SogouMapLog.e(TAG, "sdkManager.sendCrossingDetailImage:" + 0);
        // Clears the junction image slot (NAVI_CROSS) that showGarmin fills.
        rockManager.getSendPictures().sendSimplePic(null, 0, SendPictures.PicType.NAVI_CROSS.ordinal());
    }

    //显示lane, 将lanes按照规则绘制成图片
    public void showLanes(int[] lanes) {
        SogouMapLog.e(TAG, "showLanes lanes:"+lanes.length);
        if(isPass()){
            return;
        }
        // Null when there is no application context or when any lane icon drawable is missing; in
        // both cases no lane image is sent.
        byte[] bytes = createLanesJPGBytes(lanes);
        if (bytes != null) {
            SogouMapLog.e(TAG, "sdkManager.sendLaneInfoImage:" + bytes.length + ",Util.IconFormat.JPG");
            rockManager.getSendPictures().sendSimplePic(bytes, bytes.length, SendPictures.PicType.NAVI_ROAD.ordinal());
        }
    }

    //隐藏lane
    public void hideLanes() {
        SogouMapLog.e(TAG, "hideLanes");
        if(isPass()){
            return;
        }
        SogouMapLog.e(TAG, "sdkManager.sendLaneInfoImage:" + 0);
        rockManager.getSendPictures().sendSimplePic(null, 0, SendPictures.PicType.NAVI_ROAD.ordinal());
    }

    //限速
    private int lastlinkSpeedLimit = -1;

    /**
     * Sends the limit as decimal text, e.g. 60 becomes the bytes of "60".
     */
    public void setCurLinkSpeedLimit(int speedLimit) {
        SogouMapLog.e(TAG, "setCurLinkSpeedLimit speedLimit:" + speedLimit);
        if(isPass()){
            return;
        }

        CameraInfo cameraInfo = getNearestCamera();

        // Skips the send only when the limit is unchanged and no camera is queued; while any
        // camera is queued the limit is resent on every call.
        if (cameraInfo == null && lastlinkSpeedLimit == speedLimit)
            return; // 限速没有变化且没有电子眼信息，不发送数据

        // The distance to the nearest camera appears only in this log; the payload sent below
        // carries just the limit.
        SogouMapLog.e(TAG, "sdkManager.sendSpeedLimit:" + (short) speedLimit + "," + (short) (cameraInfo != null && disToEnd > 0 ? disToEnd - cameraInfo.getDisToEnd() : 0));

        String speedLimitStr = speedLimit + "";
        byte[] bytes = speedLimitStr.getBytes();
        rockManager.getSendPictures().sendSimpleWord(bytes, bytes.length, SendPictures.PicType.NAVI_SPEED_LIMITE.ordinal());

        // Remembered only after a send, so the skip check above compares against what the display
        // last received.
        lastlinkSpeedLimit = speedLimit;
    }


    /**
     * FIFO of cameras from showCamera; index 0 is treated as the nearest and is the one hideCamera
     * removes.
     */
    private ArrayList<CameraInfo> cameraList = null;
    //camera
    public void showCamera(CameraInfo cameraInfo) {
        SogouMapLog.e(TAG, "showCamera cameraInfo.getDisToEnd:" + cameraInfo.getDisToEnd());
        if(isPass()){
            return;
        }
        // Appended only while connected, so cameras announced during a disconnect are never
        // queued.
        cameraList.add(cameraInfo);
    }

    public void hideCamera() {
        SogouMapLog.e(TAG, "hideCamera");
        if(isPass()){
            return;
        }
        if(cameraList.size()>0){
            // Removes the oldest camera, matching the order of showCamera calls; an empty queue is
            // left as is.
            cameraList.remove(0);
        }
    }
    /**
     * Head of the queue, or null when empty; setCurLinkSpeedLimit uses null to allow skipping an
     * unchanged limit.
     */
    private CameraInfo getNearestCamera(){
        if(cameraList.size()==0){
            return null;
        }
        return cameraList.get(0);
    }

    //将图片压缩成jpg
    private byte[] getJPG(int txImgSrc){
        // Without an application context there are no resources to decode, so callers get null and
        // skip the send.
        if (SysUtils.getApp() == null){
            return null;
        }

        Bitmap bitmap = null;
        bitmap = BitmapFactory.decodeResource(SysUtils.getApp().getResources(), txImgSrc);

        //将图片压缩
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Encodes as JPEG at quality 80, the same format used for the other images sent here.
        bitmap.compress(Bitmap.CompressFormat.JPEG, JPG_QUALITY, baos);
        byte []bytes = baos.toByteArray();

        return bytes;
    }

    /**
     * 生成并返回一个路引图片
     * @param lanes 车道数据，最后一个元素为推荐车道的掩码，其余非0元素为各车道
     * @return 返回jpg图片数据
     */
    private byte[] createLanesJPGBytes(int[] lanes){
        // Lane icons are looked up by name at runtime, so the application context supplies both
        // resources and package name.
        Context context = SysUtils.getApp();

        if (context == null){
            return null;
        }

        // Counts non-zero entries, leaving out the last element, which holds the recommended-lane
        // mask. Zeros are not drawn and take no width.
        int count = 0;
        for (int i = 0;i < lanes.length-1;i++) {
            if(lanes[i]!=0){
                count++;
            }
        }

        // Read without a length check, so lanes must hold at least one element.
        int recommendLane=lanes[lanes.length-1];

        //根据lanes画bitmap
        int widthPerLane = 74;
        int heightPerLane = 74;
        int spaceWidth = 12;

        // Width holds count lanes of 74 px plus count+1 gaps of 12 px; height is one lane plus a
        // gap above and below. For 3 lanes: 12*4 + 74*3 = 270 by 74 + 24 = 98. With no lanes the
        // bitmap is 12 by 98.
        Bitmap lanesBitmap = Bitmap.createBitmap(spaceWidth * (count + 1) + widthPerLane * count, heightPerLane+spaceWidth*2, Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(lanesBitmap);
        Paint paint = new Paint();
        // Fills the background; RGB_565 stores no alpha, so the result is opaque.
        canvas.drawARGB(200, 0x1c, 0x6d, 0xf2);
        paint.setARGB(0xFF, 0x00, 0x00, 0x00);
        // These four lines draw a one-pixel black frame on the outer edge, ending at width-1 and
        // height-1 so they stay inside the bitmap.
        canvas.drawLine(0, 0, lanesBitmap.getWidth() - 1, 0, paint);
        canvas.drawLine(lanesBitmap.getWidth() - 1, 0, lanesBitmap.getWidth() - 1, lanesBitmap.getHeight() - 1, paint);
        canvas.drawLine(lanesBitmap.getWidth() - 1, lanesBitmap.getHeight() - 1, 0, lanesBitmap.getHeight() - 1, paint);
        canvas.drawLine(0, lanesBitmap.getHeight() - 1, 0, 0, paint);

        paint.setARGB(0xFF, 0xFF, 0xFF, 0xFF);//白色画笔

        // 4 px on, 4 px off; this gives the white lane dividers drawn below a dashed look.
        DashPathEffect dashPathEffect = new android.graphics.DashPathEffect(new float[]{4, 4}, 0);
        paint.setPathEffect(dashPathEffect);


        int leftIndex = spaceWidth;
        String laneNameBase = "sogounav_nav_lane";
        for (int i = 0;i < lanes.length-1;i++){
            if(lanes[i]==0){
                continue;
            }

            // Resource name is the base, the lane value, and a suffix. For lane value 5 with mask
            // 1, 5 & 1 == 1, so the name is sogounav_nav_lane_5_1; with mask 2 it is
            // sogounav_nav_lane_5_0.
            String laneName = laneNameBase + "_" + lanes[i] + "_";
            // True when the lane has every bit of the mask. With a mask of 0 every lane matches,
            // and the suffix is 0 either way.
            if((lanes[i] & recommendLane) == recommendLane){
                laneName += recommendLane;
            }else{
                laneName += 0;
            }

            int resid = context.getResources().getIdentifier(laneName, "drawable", context.getPackageName());
            // getIdentifier returns 0 for an unknown name. One missing icon aborts the whole
            // image, even after other lanes are drawn.
            if(resid<=0){
                return null;//适配问题，如果在程序中找不到资源就返回空
            }
            Bitmap laneIcon = BitmapFactory.decodeResource(context.getResources(), resid);

            Rect rSrc = new Rect(0, 0, laneIcon.getWidth(), laneIcon.getHeight());
            // Each icon is scaled into a 74x74 cell that starts 12 px from the top and at the
            // current leftIndex, whatever its source size.
            Rect rDst = new Rect(leftIndex, spaceWidth, leftIndex + widthPerLane, spaceWidth + heightPerLane);
            canvas.drawBitmap(laneIcon, rSrc, rDst, paint);

            // A divider goes before every lane except the first, in the middle of the 12 px gap.
            // For the second lane leftIndex is 98, so the line is at x = 92.
            if(leftIndex > spaceWidth){
                canvas.drawLine(leftIndex-spaceWidth/2, spaceWidth, leftIndex - spaceWidth/2, spaceWidth + heightPerLane, paint);
            }

            // Moves to the next cell. After n lanes leftIndex is 12 + 86n, which equals the bitmap
            // width, so the last cell ends one gap before the right edge.
            leftIndex += widthPerLane + spaceWidth;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The drawn strip is encoded at quality 80; showLanes sends these bytes under NAVI_ROAD.
        lanesBitmap.compress(Bitmap.CompressFormat.JPEG, JPG_QUALITY, baos);
        byte []bytes = baos.toByteArray();

        return bytes;
    }

    /**
     * Maps a route point to the display's picture type. Checks run in order: label type 3, -4 or 4
     * first, then turnTo 4, then turntype. Any turnTag of 25 or 26 overrides all of these, and the
     * first such tag in the array wins. Cases that match nothing keep NAVI_DIRECT_GO_STRAIGHT.
     */
    public static SendPictures.PicType getDirectRes(NaviPointInfo naviPointInfo) {
        /**
         * turnTo :
         *   // 转向信息
         *   // 0 直行 枚举值为0
         *   // 1 向左前方 枚举值为1
         *   // 2 向左 枚举值为2
         *   //3 向左后方 枚举值为3
         *   //掉头 4
         *   // -1 向右前方
         *   // -2 向右
         *   //-3 向右后方
         */
        SendPictures.PicType directRes = SendPictures.PicType.NAVI_DIRECT_GO_STRAIGHT;
        // Label types 3 (charging), -4 and 4 (both tunnel) take precedence over turn direction, so
        // a U-turn at a tunnel still yields NAVI_DIRECT_TUNNEL.
        if (naviPointInfo.getNavInfoLabelType() == 3 || naviPointInfo.getNavInfoLabelType() == -4 || naviPointInfo.getNavInfoLabelType() == 4) { //隧道 及 充电站
            if (naviPointInfo.getNavInfoLabelType() == 3) { //充电站
                directRes = SendPictures.PicType.NAVI_TITLE_CHARGE;
            } else if (naviPointInfo.getNavInfoLabelType() == -4) {
                directRes = SendPictures.PicType.NAVI_DIRECT_TUNNEL;
            } else if (naviPointInfo.getNavInfoLabelType() == 4) { //隧道
                directRes = SendPictures.PicType.NAVI_DIRECT_TUNNEL;
            }
        }
        else if (naviPointInfo.getTurnTo() == 4) {
            directRes = SendPictures.PicType.NAVI_DIRECT_TURN_BACK;
        } else {
            // Reached only when the label type is not special and turnTo is not 4; an unlisted
            // turntype keeps the straight default.
            switch (naviPointInfo.getTurntype()) {
                case 7:
                    //到达目的地
                    directRes = SendPictures.PicType.NAVI_DIRECT_END;
                    break;
                case 0://直行、转向
                    if (naviPointInfo.getTurnTo() >= -3
                            && naviPointInfo.getTurnTo() <= 3) {
                        switch (naviPointInfo.getTurnTo()) {
                            case -3://向右后方
                                directRes = SendPictures.PicType.NAVI_BACK_RIGHT;
                                break;
                            case 3:
                                directRes = SendPictures.PicType.NAVI_BACK_LEFT;
                                break;
                            case -2://向右
                                directRes = SendPictures.PicType.NAVI_DIRECT_TURN_RIGHT;
                                break;
                            case 2:
                                directRes = SendPictures.PicType.NAVI_DIRECT_TURN_LEFT;
                                break;
                            case -1:
                                directRes = SendPictures.PicType.NAVI_DIRECT_TURN_LITTLE_RIGHT;
                                break;
                            case 1:
                                directRes = SendPictures.PicType.NAVI_DIRECT_TURN_LITTLE_LEFT;
                                break;
                            case 0:
                                directRes = SendPictures.PicType.NAVI_DIRECT_GO_STRAIGHT;
                                break;
                        }
                    }
                    break;
                case 1: //分叉
                    // With two forks, index 1 is left and 2 is right; any other index with forkNum
                    // 2 keeps the straight default.
                    if (naviPointInfo.getForkNum() == 2) {
                        if (naviPointInfo.getForkIdx() == 1) {
                            directRes = SendPictures.PicType.NAVI_DIRECT_GO2_LEFT;
                        } else if (naviPointInfo.getForkIdx() == 2) {
                            directRes = SendPictures.PicType.NAVI_DIRECT_GO2_RIGHT;
                        }
                    } else {
                        // For other counts, the first branch is left and the last is right. The
                        // middle of three gets GO3_MIDDLE, and any other inner branch gets the
                        // generic GO; for example, forkNum 4 with index 2 gives NAVI_DIRECT_GO.
                        if (naviPointInfo.getForkIdx() == 1) {
                            directRes = SendPictures.PicType.NAVI_DIRECT_GON_LEFT;
                        } else if (naviPointInfo.getForkIdx() == naviPointInfo.getForkNum()) {
                            directRes = SendPictures.PicType.NAVI_DIRECT_GON_RIGHT;
                        } else if (naviPointInfo.getForkNum() == 3) {
                            directRes = SendPictures.PicType.NAVI_DIRECT_GO3_MIDDLE;
                        } else
                            directRes = SendPictures.PicType.NAVI_DIRECT_GO;
                    }
                    break;
                case 2: //环岛
                    directRes = SendPictures.PicType.NAVI_DIRECT_TOUNDABOUT;
                    break;
                case 3: //出口
                    // Exit side follows the sign of turnTo: 1 to 3 give left, 0 gives plain, -1 to
                    // -3 give right. Other values keep the default. The entrance switch below uses
                    // the same split.
                    switch (naviPointInfo.getTurnTo()) {
                        case 1:
                        case 2:
                        case 3:
                            directRes = SendPictures.PicType.NAVI_TITLE_EXIT_LEFT;
                            break;
                        case 0:
                            directRes = SendPictures.PicType.NAVI_TITLE_EXIT;
                            break;
                        case -1:
                        case -2:
                        case -3:
                            directRes = SendPictures.PicType.NAVI_TITLE_EXIT_RIGHT;
                            break;
                        default:
                            break;
                    }
                    break;
                case 4:// 进口
                    switch (naviPointInfo.getTurnTo()) {
                        case 1:
                        case 2:
                        case 3:
                            directRes = SendPictures.PicType.NAVI_TITLE_ENTRANCE_LEFT;
                            break;
                        case 0:
                            directRes = SendPictures.PicType.NAVI_TITLE_ENTRANCE;
                            break;
                        case -1:
                        case -2:
                        case -3:
                            directRes = SendPictures.PicType.NAVI_TITLE_ENTRANCE_RIGHT;
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }

        //辅路与快速路切换时
        if (naviPointInfo.getTurnTag() != null && naviPointInfo.getTurnTag().length > 0) {
            // Scans every tag, so a 25 or 26 anywhere in the array replaces the result chosen
            // above.
            for(int i = 0; i<naviPointInfo.getTurnTag().length; i++){
                if(naviPointInfo.getTurnTag()[i]==25){//从左侧行驶上快速路
                    return SendPictures.PicType.NAVI_GATEWAY_LEFT_TO_STRAIGHT;
                } else if(naviPointInfo.getTurnTag()[i]==26){//从右侧行驶上快速路
                    return SendPictures.PicType.NAVI_GATEWAY_RIGHT_TO_STRAIGHT;
                }
            }

        }
        return directRes;
    }

    /**
     * Records speech in dialogAry even while disconnected, but forwards text to the display under
     * NAVI_WORD_VOICE only when connected.
     */
    private AISpeechController.SpeechEventListener screenShotListener = new AISpeechController.SpeechEventListener() {
        // True until the first partial result of an utterance arrives; it marks whether a new
        // history entry must be created or the latest one updated.
        private boolean isFirstQuickResult = true;

        @Override
        public void onSpeechStart() {
        }

        @Override
        public void onSpeechStop() {
            // Sends an empty NAVI_WORD_VOICE payload so the display clears the voice text when
            // listening ends.
            sendNullSpeechText();
        }

        @Override
        public void onSpeechText(String anwserText) {
            // The history is updated before the connection check, so it stays current while the
            // link is down.
            addSpeechText(new SpeechText(SpeechText.TYPE_SPEAK, anwserText));
            if(isPass()){
                return;
            }
            byte[] bytes = anwserText.getBytes();
            rockManager.getSendPictures().sendSimpleWord(bytes, bytes.length, SendPictures.PicType.NAVI_WORD_VOICE.ordinal());
        }

        @Override
        public void onSpeechResult(String quickResult, boolean isComplete) {
            // The first partial result of an utterance adds an entry. Later ones overwrite the
            // text of the newest quick-result entry instead of adding more, so one utterance takes
            // one slot.
            if(isFirstQuickResult){
                addSpeechText(new SpeechText(SpeechText.TYPE_QUICKRESULT, quickResult));
                isFirstQuickResult = false;
            }else{
                // Rewrites the text of the newest quick-result entry in the history only.
                for(int i=dialogAry.size()-1;i>=0;i--){
                    SpeechText item = dialogAry.get(i);
                    if(item.type==SpeechText.TYPE_QUICKRESULT){
                        item.text = quickResult;
                        break;
                    }
                }
            }
            // Completion resets the flag, so the next result starts a new entry rather than
            // overwriting this one.
            if(isComplete){
                isFirstQuickResult = true;
            }
            if(isPass()){
                return;
            }
            byte[] bytes = quickResult.getBytes();
            rockManager.getSendPictures().sendSimpleWord(bytes, bytes.length, SendPictures.PicType.NAVI_WORD_VOICE.ordinal());
        }
    };


    /**
     * One history entry; type tells a spoken answer (TYPE_SPEAK) from a recognition result
     * (TYPE_QUICKRESULT), and the result's text is changed in place.
     */
    private class SpeechText{
        static final int TYPE_SPEAK = 1;
        static final int TYPE_QUICKRESULT = 2;
        public int type;
        public String text;

        SpeechText(int type, String text){
            this.type = type;
            this.text = text;
        }
    }
    /**
     * Oldest first, at most MAX_DIALOG_LEN entries, created in the constructor.
     */
    private ArrayList<SpeechText> dialogAry;

    /**
     * Appends and then trims from the front. With two entries held, adding a third removes index
     * 0, leaving the previous newest at 0 and the new one at 1.
     */
    private void addSpeechText(SpeechText text){
        dialogAry.add(text);
        while(dialogAry.size()>MAX_DIALOG_LEN){
            dialogAry.remove(0);
        }
    }

    /**
     * Packs the history into one JSON object sent as a voice word. Index 0 goes under "first" and
     * index 1 under "second"; an empty history gives {}.
     */
    private void sendSpeechText(){
        JsonObject jsonObject = new JsonObject();
        for(int i=0;i<dialogAry.size();i++){
            SpeechText item = dialogAry.get(i);
            if(i==0){
                jsonObject.addProperty("first", item.text);
            }
            if(i==1){
                jsonObject.addProperty("second", item.text);
            }
        }
        String json = jsonObject.toString();
        if(NullUtils.isNull(json)){
            return;
        }
        SogouMapLog.e(TAG, "sendSpeechText-json->"+json);
        byte[] bytes = json.getBytes();
        // Sent without an isPass check, so the caller must make sure a SendPictures link exists.
        rockManager.getSendPictures().sendSimpleWord(bytes, bytes.length, SendPictures.PicType.NAVI_WORD_VOICE.ordinal());
    }

    /**
     * Guarded by isPass like the public senders; sends null with length 0 to clear the voice text
     * slot.
     */
    private void sendNullSpeechText(){
        if(isPass()){
            return;
        }
        rockManager.getSendPictures().sendSimpleWord(null, 0, SendPictures.PicType.NAVI_WORD_VOICE.ordinal());
    }
}
