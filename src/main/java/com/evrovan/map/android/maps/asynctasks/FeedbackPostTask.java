/*
 * Builds and posts a user feedback request in the background: text content, an optional link, up
 * to three images and a list of device and app parameters, then toasts the outcome. runQuery
 * gathers everything, including blocking image loads, so it must run off the main thread.
 * onResultReady maps the reply status to a toast, and onErrorReceived reuses it with a null
 * result, so a failed reply and a thrown error show the same message. Nothing is shown when the
 * task was created without a dialog.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;
import android.widget.Toast;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.toast.CustomToast;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.mapsdk.protocol.feedback.FeedBackParams;
import com.evrovan.map.mobile.mapsdk.protocol.feedback.FeedBackResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.QueryCipher;
import com.evrovan.map.mobile.geo.CharsetConverter;
import com.evrovan.map.mobile.geo.DeviceInfo2;
import com.evrovan.map.mobile.geo.DrawableBitmapUtils;
import com.evrovan.org.chromium.ui.R;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 功能:post用户反馈异步任务
 */
public class FeedbackPostTask extends DialogAsyncTask<Void, Void, FeedBackResult> {
    /**
     * images may be null or empty; only the first three positions get their own slot.
     */
    public FeedbackPostTask(Page page, String content, String link, final List<Uri> images, boolean showDialog, boolean isShowCancel) {
        super(page, showDialog, isShowCancel);
        this.content = content;
        this.link = link;
        this.images = images;
    }

    private String content;

    private String link;

    private List<Uri> images = null;

    @Override
    protected void onPrepare() {
        setDialogMessageRes(R.string.sogounav_feedback_posting);
    }

    @Override
    protected FeedBackResult runQuery(Void... params) throws IOException {
        final FeedBackParams queryParams = new FeedBackParams();
        // 登陆才上传userid
        if (UserManager.isLoggedIn() && UserManager.getUserData() != null) {
            queryParams.setUserId(UserManager.getLoginId(true));
            String nickName = UserManager.getUserData().getUserName();
            if (nickName != null) {
                // The nickname is encoded before sending, as the content is below.
                queryParams.setNickName(CharsetConverter.encode(nickName));
            }
        }
        queryParams.setDeviceId(MapUtils.getDeviceId());

        // The type is fixed at 0 for every feedback this task sends.
        queryParams.setType(0);

        queryParams.setContent(CharsetConverter.encode(content));

        //把图片Uri转化为base64
        if (images != null && images.size() > 0) {
            int picsSize = images.size();
            for (int i = 0; i < picsSize; i++) {
                Uri uri = images.get(i);
                if (EmptyUtils.isNotEmpty(uri)) {
                    // Picasso's get() loads synchronously and can throw IOException, which leaves
                    // runQuery before anything is posted.
                    Bitmap bitmap = Picasso.get().load(uri).get();
                    byte[] compressIcon = DrawableBitmapUtils.compressBitmap(bitmap, 1024);
                    //编码成base64
                    String encodedIcon = Base64.encodeToString(compressIcon, Base64.DEFAULT);
                    if (EmptyUtils.isNotEmpty(encodedIcon)) {
                        // The index picks the slot: 0 goes to pics1, 1 to pics2 and any later
                        // index to pics3, so with four images the fourth's encoding is the one
                        // left in pics3. An empty Uri or empty encoding leaves its slot unset
                        // without shifting later images.
                        if (i == 0) {
                            queryParams.setPics1(encodedIcon);
                        } else if (i == 1) {
                            queryParams.setPics2(encodedIcon);
                        } else {
                            queryParams.setPics3(encodedIcon);
                        }
                    }
                }
            }
        }

        // The link is encrypted, not charset-encoded like the text fields.
        queryParams.setLink(QueryCipher.encryptQuery(link));

        queryParams.setBasicparams(buildBasicParams(MapUtils.getApplication()));

        return (FeedBackResult) ServiceLocator.getFeedbackService().execute(queryParams);
    }

    @Override
    protected void onResultReady(FeedBackResult result) {

        // showDialog gates all output, so a post made without a dialog reports nothing.
        if (this.showDialog) {
            if (result != null) {
                switch (result.getStatus()) {
                    case 0:
                        CustomToast.showResText(R.string.sogounav_feedback_post_success, Toast.LENGTH_LONG).show();
                        break;
                    case 1:
                        CustomToast.showResText(R.string.sogounav_feedback_post_failed, Toast.LENGTH_LONG).show();
                        break;
                    // Status 3 shows the server's own message; status 1 and any unknown status
                    // share the generic failed text.
                    case 3:
                        CustomToast.showText(result.getMessage(), Toast.LENGTH_LONG).show();
                        break;
                    default:
                        CustomToast.showResText(R.string.sogounav_feedback_post_failed, Toast.LENGTH_LONG).show();
                        break;
                }
            } else {
                CustomToast.showResText(R.string.sogounav_feedback_post_failed, Toast.LENGTH_LONG).show();
            }
        }

    }

    @Override
    protected void onErrorReceived(Throwable throwable) {
        // The throwable is dropped, so the user sees the same failed toast as for a null reply.
        onResultReady(null);
    }

    /**
     * Collects fixed key/value pairs describing the device, the app and the current location.
     * addParam leaves out keys whose value is null, so the list can be shorter than the keys
     * written here. The capacity 9 is only a starting size, since up to 13 pairs can be added.
     */
    private List<BasicNameValuePair> buildBasicParams(final Context context) {
        List<BasicNameValuePair> basicparams = new ArrayList<BasicNameValuePair>(9);
        String device = DeviceInfo2.getDevice(context);
        addParam("device", device, basicparams);
        addParam("uvid", MapUtils.getDeviceId(), basicparams);
        addParam("os", "Android", basicparams);
        addParam("manufacturer", android.os.Build.MANUFACTURER, basicparams);
        addParam("platform", android.os.Build.VERSION.RELEASE, basicparams);
        addParam("product", MapConfig.getInstance().getProductName(), basicparams);
        addParam("version", "" + DeviceInfo2.getVersion(context), basicparams);
        addParam("apptype", "phone", basicparams);
        addParam("bsns", MapUtils.getBsns(), basicparams);
        addParam("edt", MapUtils.getBsnsEdt2(), basicparams);

        // city and loc are added only while a main activity exists.
        MainActivity activity = MapUtils.getMainActivity();
        if (activity != null) {
            String city = activity.getCurrentCity();
            // An empty city is passed on unencoded, while a null one is dropped by addParam.
            if (EmptyUtils.isNotEmpty(city)) {
                city = CharsetConverter.encode(city);
            }
            addParam("city", city, basicparams);
            addParam("loc", activity.getLocationInfoForLog(), basicparams);
        }

        addParam("model", android.os.Build.MODEL, basicparams);

        return basicparams;
    }

    private void addParam(String key, String value, List<BasicNameValuePair> basicparams) {
        // Null keys or values are skipped silently rather than sent as empty strings.
        if (key != null && value != null) {
            BasicNameValuePair basicNameValuePair = new BasicNameValuePair(key, value);
            basicparams.add(basicNameValuePair);
        }
    }
}
