/*
 * Logs a user in by QR code: it shows a code, polls the code's status, and on confirmation
 * exchanges the token and ticket for an account record. The record is saved, the user info query
 * runs, and then favorites and car data are synced and the page closes. onCreateView calls
 * showQRCode. Its success callback stores mToken and starts checkLoginStatue, whose background
 * thread posts message 0 to the handler every 3 seconds. handleActionMessage runs one status check
 * per message, and status 0 leads to getUserSgId. isThreadRun is shared by the main thread and the
 * polling thread.
 */
package com.evrovan.map.android.sogounav.login.pages;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evrovan.map.android.maps.asynctasks.UserInfoTask;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.BasePage;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.android.sogounav.login.LoginUtils;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.android.sogounav.violation.CarViolationManager;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserData;
import com.evrovan.map.mobile.mapsdk.protocol.user.info.UserInfoQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Base64Utils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.passportsdk.IResponseUIListener;
import com.evrovan.passportsdk.QRCodeRequestManager;

import org.json.JSONObject;

/**
 * 登录前置页 使用二维码登录
 */
public class LoginPrePage extends BasePage implements View.OnClickListener {
    /**
     * Latest page arguments, taken from onActivityCreated or onNewArguments, and passed on
     * unchanged when the LoginPage button is tapped.
     */
    private Bundle mLoginArgs;
    /**
     * Every message posted here, whatever its what value, runs one QR status check.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            handleActionMessage(msg);
        }
    };
    private ImageView mQrIv;
    /**
     * Volatile because the main thread clears it while the polling thread reads it as its loop
     * condition.
     */
    private volatile boolean isThreadRun;
    /**
     * Set once the page is destroyed; no polling starts after that.
     */
    private boolean isDestroyed;
    /**
     * Identifies the shown QR code in status checks and in getUserSgId; replaced each time a new
     * code arrives.
     */
    private String mToken;
    /**
     * Set only when a status check returns 0, then used with mToken to fetch the account.
     */
    private String mTicket;

    @Override
    protected void restorePageStateAfterConfigChange() {

    }

    @Override
    protected void initPageData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.sogounav_usercenter_pre_login, container, false);
        View titleBtn = v.findViewById(R.id.sogounav_btnBack);
        View preBtn = v.findViewById(R.id.sogounav_pre_login_btn);
        mQrIv = (ImageView) v.findViewById(R.id.sogounav_sangde_qr_iv);
        // The code is requested as soon as the view exists, and polling starts from its success
        // callback, not from here.
        showQRCode();
        mQrIv.setOnClickListener(this);
        titleBtn.setOnClickListener(this);
        preBtn.setOnClickListener(this);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        handleIntent(args);
    }

    @Override
    public void onNewArguments(Bundle newArguments) {
        setArguments(newArguments);
        handleIntent(newArguments);
        super.onNewArguments(newArguments);
    }

    private void handleIntent(Bundle args) {
        mLoginArgs = args;
    }


    private void showQRCode() {
        SogouMapLog.e("QrLogin", "showQRCode：");
        QRCodeRequestManager.showQRCode(SysUtils.getMainActivity(), MapConfig.getClientId(), 480, new IResponseUIListener() {
            @Override
            public void onSuccess(final JSONObject jsonObject) {
                SogouMapLog.e("QrLogin", "showQRCode onSuccess");
                // An empty JSON response is ignored, so no image is shown and no polling starts.
                if (NullUtils.isNotNull(jsonObject.toString())) {
                    mToken = jsonObject.optString("token");
                    String qr = jsonObject.optString("qrCode");
                    byte[] decode = Base64Utils.decode(qr);
                    // decodeByteArray returns null for bytes that are not an image, and then the
                    // old image stays and polling is not started.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                    if (bitmap != null) {
                        mQrIv.setImageBitmap(bitmap);
                        // Refreshing by tap or after status 60003 reaches here while polling is
                        // already on, so this guard keeps a single polling thread. The new mToken
                        // is simply picked up by the next check. It also blocks polling when the
                        // response arrives after onDestroy.
                        if (!isThreadRun && !isDestroyed) {
                            checkLoginStatue();
                        }
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String s) {
                SogouMapLog.e("QrLogin", "获取二维码失败：" + s);
            }
        });
    }

    private void getUserSgId() {
        SogouMapLog.e("QrLogin", "getUserSgId：");
        QRCodeRequestManager.getSgId(SysUtils.getMainActivity(), MapConfig.getClientId(), MapConfig.getClientSecret(), mToken, mTicket, new IResponseUIListener() {
            @Override
            public void onSuccess(final JSONObject jsonObject) {
                SogouMapLog.e("QrLogin", "getUserSgId onSuccess");
                if (NullUtils.isNotNull(jsonObject.toString())) {
                    UserData data = new UserData();
                    String userId = jsonObject.optString("userid");
                    data.setUserId(userId);
                    // Without a uniqname, the name is the userid up to its first '@': "name@host"
                    // gives "name", and an id with no '@' is used whole.
                    if (NullUtils.isNull(jsonObject.optString("uniqname"))) {
                        int at = userId.indexOf("@");
                        data.setUserName(at >= 0 ? userId.substring(0, at) : userId);
                    } else {
                        data.setUserName(jsonObject.optString("uniqname"));
                    }
                    data.setSgid(jsonObject.optString("sgid"));
                    // The same sgid value is stored as both sgid and user token.
                    data.setUserToken(jsonObject.optString("sgid"));
                    data.setGender(jsonObject.optInt("gender"));
                    data.setLarge_avatar(jsonObject.optString("avatarurl"));
                    // The record is saved before the info query starts.
                    UserManager.saveUserData(data);
                    executeQueryUserInfo();
                }
            }

            @Override
            public void onFail(int errorCode, String s) {
                SogouMapLog.e("QrLogin", "获取数据失败:" + s);
            }
        });
    }

    // Polls the QR code status every 3 seconds until the scan is confirmed
    private void checkLoginStatue() {
        SogouMapLog.e("QrLogin", "checkLoginStatue：");
        isThreadRun = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each pass posts a check first and then sleeps, so the first check runs at once.
                // After isThreadRun is cleared, the loop ends within about 3 seconds. An interrupt
                // is only printed and the loop goes on.
                while (isThreadRun) {
                    try {
                        handler.sendEmptyMessage(0);
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    private void handleActionMessage(Message msg) {
        // Drops checks that were queued before polling stopped.
        if (!isThreadRun) {
            return;
        }
        QRCodeRequestManager.checkQRCodeStatus(SysUtils.getMainActivity(), MapConfig.getClientId(), MapConfig.getClientSecret(), mToken, new IResponseUIListener() {
            @Override
            public void onSuccess(final JSONObject jsonObject) {
                if (NullUtils.isNotNull(jsonObject.toString())) {
                    int status = jsonObject.optInt("qrStatus");
                    SogouMapLog.e("QrLogin", "qrStatus:" + status);
                    switch (status) {
                        case 0://没有异常
                            // Clears queued checks and ends the polling loop before the ticket is
                            // used, so later messages do not start further checks.
                            handler.removeMessages(0);
                            isThreadRun = false;
                            mTicket = jsonObject.optString("ticket");
                            getUserSgId();
                            break;
                        case 60001:
                            break;
                        case 60003:
                            // Polling is still on here, so the new code is only shown and the
                            // running thread keeps checking with its new token.
                            showQRCode();
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String s) {
                // A failed check is only logged, and polling continues.
                SogouMapLog.e("QrLogin", "获取二维码状态失败：" + s);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending checks and the polling loop, and marks the page destroyed so that a late
        // QR response cannot restart polling.
        handler.removeMessages(0);
        isThreadRun = false;
        isDestroyed = true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.sogounav_btnBack:
                onBackPressed();
                break;
            case R.id.sogounav_pre_login_btn:
                // Opens the other login page with the arguments this page received.
                SysUtils.startPage(LoginPage.class, mLoginArgs);
                break;
            case R.id.sogounav_sangde_qr_iv:
                // Tapping the image asks for a fresh code.
                showQRCode();
                break;
        }
    }

    private void executeQueryUserInfo() {
        // Both outcomes continue the same way, so a failed info query still completes the login.
        UserManager.queryUserInfo(new UserInfoTask.UserInfoCallback() {

            @Override
            public void onSuccess(UserInfoQueryResult infoResult) {
                onQueryInfoSuccess();
            }

            @Override
            public void onFailure() {
                onQueryInfoSuccess();
            }
        });
    }

    private void onQueryInfoSuccess() {
        // Runs after a failed info query too, so the sync steps cannot rely on the query's result.
        ComponentHolder.getFavoritesModel().syncFavorites("favor_sync_type_auto");
        CarViolationManager.getCarInfoFromCloud(false, true, null);
        // The welcome message is shown only when saved user data exists.
        if (UserManager.getUserData() != null) {
            LoginUtils.showWelcomeBack("" + UserManager.getUserData().getUserName());
        }

        gotoPage();
    }

    private void gotoPage() {
        // Closes this page first. If the page that SysUtils then reports as last is a
        // RegisterPage, it is closed as well.
        finish();
        Page lp = SysUtils.getLastPage();
        if (lp instanceof RegisterPage) {
            lp.finish();
        }
    }
}
