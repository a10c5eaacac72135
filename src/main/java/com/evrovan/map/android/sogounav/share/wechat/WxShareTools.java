/*
 * Sends text, image, web page and video shares to WeChat through the passport share manager and
 * reports each outcome with a toast. The lazily created singleton builds one shared response
 * listener and, in its constructor, the static share manager from the configured app id, so the
 * manager exists only once getInstance has run. Each share method fills a WeChatShareObject,
 * converts the scene code with isShareToTimeline and passes it to the manager with that listener;
 * only onShareText first checks that WeChat is installed. Bitmaps become JPEG bytes: a fixed 80x80
 * thumbnail for web pages and videos, or a downscaled copy kept within 32 KB for images.
 */
package com.evrovan.map.android.sogounav.share.wechat;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.widget.Toast;

import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.toast.SogouMapToast;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.passportsdk.IOtherSettingManager;
import com.evrovan.passportsdk.IResponseUIListener;
import com.evrovan.passportsdk.LoginManagerFactory;
import com.evrovan.passportsdk.share.ShareManagerFactory;
import com.evrovan.passportsdk.share.entity.AppidObject;
import com.evrovan.passportsdk.share.entity.WeChatShareObject;
import com.evrovan.passportsdk.share.manager.IShareManager;
import com.evrovan.passportsdk.share.manager.WeChatShareManager;

import java.io.ByteArrayOutputStream;

import org.json.JSONObject;

public class WxShareTools {

    /**
     * Created on the first getInstance call and never reset, so every caller shares the same
     * listener and manager.
     */
    private static WxShareTools mWxShareTools;

    private final String TAG = "WxShareTools";

    /**
     * One listener is reused for every share, so all share types report success and failure the
     * same way.
     */
    private IResponseUIListener responseUIListener;

    /**
     * Static and assigned from the constructor through initComponent, so it stays null until the
     * singleton has been built.
     */
    private static WeChatShareManager iShareManager;

    /**
     * Static, so only the most recently added listener is told about successes; removeListener
     * clears it.
     */
    private static WXEntryActivityListener mListener;

    private WxShareTools() {

        responseUIListener = new IResponseUIListener() {
            @Override
            public void onSuccess(JSONObject response) {
                // The listener gets the response's "ret" field through optInt, which gives 0 when
                // the field is absent.
                SogouMapLog.d(TAG, "responseUIListener---onSuccess:" + response.toString());
                if (mListener != null) {
                    mListener.onSuccess(response.optInt("ret"));
                }
                SogouMapToast.makeText(SysUtils.getString(R.string.sogounav_share_success_toast), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFail(int i, String errorMessage) {

                // A failure with code -4001 shows no toast at all; any other code shows the error
                // message, or a plain failure text when the message is empty.
                if (-4001 != i) {
                    if (NullUtils.isNotNull(errorMessage)) {
                        SogouMapToast.makeText("" + "分享失败：" + errorMessage, Toast.LENGTH_LONG).show();
                    } else {
                        SogouMapToast.makeText("分享失败", Toast.LENGTH_LONG).show();
                    }
                }
            }
        };
        // Runs after the listener exists, so the manager is ready by the time getInstance returns.
        initComponent();
    }

    /**
     * Not synchronized; two threads calling this at the same time for the first time could each
     * build an instance.
     */
    public static WxShareTools getInstance() {
        if (mWxShareTools == null) {
            mWxShareTools = new WxShareTools();
        }
        return mWxShareTools;
    }

    private static void initComponent() {
        AppidObject appidObject = new AppidObject();
        appidObject.appid = MapConfig.getWxAppId();
        // The requested scopes are passed as one comma-separated string.
        appidObject.scope = "snsapi_userinfo,snsapi_friend,snsapi_message,snsapi_timeline";

        // 获取管理分享对象的shareManager
        iShareManager = (WeChatShareManager) ShareManagerFactory.getInstance(SysUtils.getMainActivity())
                .createShareManager(appidObject, ShareManagerFactory.ProviderType.WECHAT);
    }

    /**
     * Asks the WeChat login manager from UserManager, cast to IOtherSettingManager, whether the
     * app is installed on the device.
     */
    private static boolean isAppInstalled() {
        IOtherSettingManager iManager = (IOtherSettingManager) UserManager
                .getPassportLoginManagerByProviderType(LoginManagerFactory.ProviderType.WECHAT);
        boolean isInstalled = iManager.isInstalled(SysUtils.getMainActivity());
        return isInstalled;
    }

    public void onShareText(String shareToContent, String text, String linkUrl, int shareScene) {
        // When WeChat is missing the method shows a toast and returns without building or sending
        // a share object.
        if (!isAppInstalled()) {
            SogouMapToast.makeText(SysUtils.getString(R.string.sogounav_wx_version_err_tip), Toast.LENGTH_LONG).show();
            return;
        }
        WeChatShareObject weChatShareObject = new WeChatShareObject();
        weChatShareObject.shareType = IShareManager.ShareType.SHARE_TO_WECHAT_TYPE_TEXT;
        // The visible text and the description come from different parameters: shareToContent
        // becomes the text and text becomes the description.
        weChatShareObject.text = shareToContent;
        weChatShareObject.webpageUrl = linkUrl;
        weChatShareObject.description = text;
        weChatShareObject.scene = this.isShareToTimeline(shareScene);
        iShareManager.share(weChatShareObject, responseUIListener);
    }

    public void onShareImage(Bitmap bmp, int shareScene) {
        WeChatShareObject weChatShareObject = new WeChatShareObject();
        weChatShareObject.shareType = IShareManager.ShareType.SHARE_TO_WECHAT_TYPE_IMAGE;
        weChatShareObject.imageBmp = bmp;
        // Uses a starting scale of 2, so a 1000x800 bitmap first becomes a 500x400 thumbnail and
        // shrinks further only if its JPEG is larger than 32 KB.
        weChatShareObject.thumbByte = WxShareTools.getThumbBitmapBytes(bmp, 2, false);
        weChatShareObject.scene = this.isShareToTimeline(shareScene);
        iShareManager.share(weChatShareObject, responseUIListener);
    }

    public void onShareWebPage(String title, String mDescrption, String mUrl, Bitmap thumb, int shareScene) {
        WeChatShareObject weChatShareObject = new WeChatShareObject();
        weChatShareObject.shareType = IShareManager.ShareType.SHARE_TO_WECHAT_TYPE_WEBPAGE;
        weChatShareObject.title = title;
        weChatShareObject.webpageUrl = mUrl;
        weChatShareObject.description = mDescrption;
        // The thumbnail is always 80x80, whatever the size of the source bitmap.
        weChatShareObject.thumbByte = WxShareTools.getBitmapBytes(thumb, false);
        weChatShareObject.scene = this.isShareToTimeline(shareScene);
        iShareManager.share(weChatShareObject, responseUIListener);
    }

    public void onShareVideo(String title, String description, String videoUrl, Bitmap thumb, int shareScene) {
        WeChatShareObject weChatShareObject = new WeChatShareObject();
        weChatShareObject.shareType = IShareManager.ShareType.SHARE_TO_WECHAT_TYPE_VIDEO;
        weChatShareObject.title = title;
        weChatShareObject.videoUrl = videoUrl;
        weChatShareObject.description = description;
        weChatShareObject.thumbByte = WxShareTools.getBitmapBytes(thumb, false);
        weChatShareObject.scene = this.isShareToTimeline(shareScene);
        iShareManager.share(weChatShareObject, responseUIListener);
    }

    /**
     * bitmap以byte形式打包
     * */
    private static byte[] getBitmapBytes(Bitmap bitmap, boolean needRecycler) {
        // Draws the top-left square of the source, sized by its shorter side, into an 80x80
        // RGB_565 bitmap and returns it as JPEG at quality 100. For a 200x300 source, sub is 200,
        // so the region (0,0)-(200,200) is scaled down to 80x80.
        final int THUMB_SIZE = 80;
        Bitmap thump;
        thump = Bitmap.createBitmap(THUMB_SIZE, THUMB_SIZE, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(thump);
        int sub = 0;
        if (bitmap.getHeight() > bitmap.getWidth()) {
            sub = bitmap.getWidth();
        } else {
            sub = bitmap.getHeight();
        }
        Rect rect = new Rect(0, 0, sub, sub);
        Rect rect2 = new Rect(0, 0, THUMB_SIZE, THUMB_SIZE);

        canvas.drawBitmap(bitmap, rect, rect2, null);

        // The source is recycled only on request and only after drawing, because drawBitmap still
        // reads it.
        if (needRecycler) {
            bitmap.recycle();
        }

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        thump.compress(Bitmap.CompressFormat.JPEG, 100, output);
        // The thumbnail is recycled as soon as it is compressed; only the byte array leaves this
        // method.
        thump.recycle();

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * * 获取缩略图的 bitmap以byte形式打包
     */
    public static byte[] getThumbBitmapBytes(Bitmap bitmap, int scale, boolean needRecycler) {
        // A null bitmap gives null, which the image share passes on as its thumbnail bytes.
        if (null == bitmap) {
            return null;
        }

        int newWidth = bitmap.getWidth();
        int newHeight = bitmap.getHeight();
        // Each pass divides both sides by pixelsFactor, and every oversized result raises it by
        // one. With scale 2 a 1080x1920 image is tried at 540x960, then 360x640, then 270x480,
        // until the JPEG fits in 32768 bytes.
        int pixelsFactor = scale;
        while (true) {
            int thumpWidth = newWidth / pixelsFactor;
            int thumpHeight = newHeight / pixelsFactor;

            // A new bitmap is built and recycled on each pass, so only the final byte array is
            // kept.
            Bitmap thumpBitmap = Bitmap.createBitmap(thumpWidth, thumpHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(thumpBitmap);
            Rect rect = new Rect(0, 0, newWidth, newHeight);
            Rect rect2 = new Rect(0, 0, thumpWidth, thumpHeight);

            canvas.drawBitmap(bitmap, rect, rect2, null);

            ByteArrayOutputStream output = new ByteArrayOutputStream();

            thumpBitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
            if (!thumpBitmap.isRecycled()) {
                thumpBitmap.recycle();
            }

            byte[] result = output.toByteArray();
            try {
                output.close();
                // shrink further until the thumbnail is at most 32 KB
                if (result.length > 32 * 1024) {
                    pixelsFactor++;
                    continue;
                }
                // The source is recycled only once a small enough result is found, since every
                // earlier pass still draws from it.
                if (needRecycler) {
                    bitmap.recycle();
                }
                return result;
            } catch (Exception e) {
            }
        }
    }

    /**
     * The listener that addListener registers; the shared response listener calls its onSuccess
     * with the response's ret value.
     */
    public interface WXEntryActivityListener {
        public void onSuccess(int ret);

        public void onFail(int ret);

    }

    public static void addListener(WxShareTools.WXEntryActivityListener mListener) {
        WxShareTools.mListener = mListener;
    }

    public static void removeListener() {
        WxShareTools.mListener = null;
    }


    /**
     * Scene code 1 selects the timeline (true); any other value, such as 0, gives false.
     */
    private boolean isShareToTimeline(int shareScene){

        if (1 == shareScene){
            return true;
        }else {
            return false;
        }
    }
}
