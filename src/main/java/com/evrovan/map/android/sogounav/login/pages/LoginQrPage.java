/*
 * Drives QR-code login: it shows a code, polls its status and, once the code is confirmed, stores
 * the account and closes the login pages. A code is requested when the view is created and after
 * each configuration change. A decoded image is shown, and it starts polling if no poll is running
 * and the page is not destroyed. A background thread posts a message to pollHandler about every
 * three seconds, and each message asks for the status of the current qrToken. Status 0 stops
 * polling and trades token and ticket for the user record, which is saved before user info is
 * queried.
 */
package com.evrovan.map.android.sogounav.login.pages;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrovan.map.android.maps.asynctasks.UserInfoTask;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.BasePage;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.android.sogounav.login.LoginUtils;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.android.sogounav.violation.CarInfoManager;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserData;
import com.evrovan.map.mobile.mapsdk.protocol.user.info.UserInfoQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.map.mobile.mapsdk.protocol.utils.RotateCodec;
import com.evrovan.passportsdk.IResponseUIListener;
import com.evrovan.passportsdk.QRCodeRequestManager;

import org.json.JSONObject;

public class LoginQrPage extends BasePage{

    private LoginPrePageView prePageView;
    /**
     * Back leaves this page, login opens the regular login with this page's arguments, and tapping
     * the code requests a new one.
     */
    private LoginPrePageView.ViewListener prePageListener = new LoginPrePageView.ViewListener() {
        @Override
        public void onBackClick() {
            LoginQrPage.this.onBackPressed();
        }

        @Override
        public void onLoginClick() {
            UserManager.openLogin(LoginQrPage.this.getArguments(), UserManager.StartType.Default);
        }

        @Override
        public void onQrCodeClick() {
            LoginQrPage.this.fetchQRCode();
        }
    };
    /**
     * Replaced on every successful code fetch; each status check and the sgid request read the
     * current value.
     */
    private String qrToken;
    private String ticket;
    /**
     * volatile because the main thread clears it while the polling thread reads it as its loop
     * condition.
     */
    private volatile boolean polling;
    /**
     * Set once the page is destroyed; no polling starts after that.
     */
    private boolean isDestroyed;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prePageView = new LoginPrePageView(this.getContext(), prePageListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return prePageView;
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        fetchQRCode();
    }

    @Override
    public void onActivityCreated(Bundle savedinstancestate){
        super.onActivityCreated(savedinstancestate);
        onRestoreState(savedinstancestate);
    }

    @Override
    protected void onOrientationChanged() {

    }

    @Override
    protected void onLayoutRefresh() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        prePageView.setupViews();
        fetchQRCode();
    }

    private void fetchQRCode(){
        Logger2.error("jdoe","showQRCode：");
        QRCodeRequestManager.showQRCode(MapUtils.getMainActivity(), MapConfig.getClientId(), 480, new IResponseUIListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                Logger2.error("jdoe",jsonObject.toString());
                if(EmptyUtils.isNotEmpty(jsonObject.toString())){
                    // optString yields an empty string for a missing key, so a response without a
                    // token still replaces the old one.
                    qrToken = jsonObject.optString("token");
                    byte[] bs = RotateCodec.stringToBytes(jsonObject.optString("qrCode"));
                    // decodeByteArray returns null for bytes that are not an image, in which case
                    // nothing is shown and polling does not start.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bs,0,bs.length);
                    if(bitmap!=null){
                        prePageView.setQRCodeBitmap(bitmap);
                        // A refetch while polling reuses the running loop, which picks up the new
                        // qrToken on its next check.
                        if(!polling && !isDestroyed) startPolling();
                    }
                }
            }

            @Override
            public void onFail(int i, String s) {
                Logger2.error("jdoe","获取二维码失败："+s);
            }
        });
    }

    private void fetchSgId(){
        Logger2.error("jdoe","getUserSgId：");
        QRCodeRequestManager.getSgId(MapUtils.getMainActivity(), MapConfig.getClientId(), MapConfig.getClientSecret(), qrToken, ticket, new IResponseUIListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // 响应中含有sgid，不写入日志
                Logger2.error("jdoe","getUserSgId success");
                if(EmptyUtils.isNotEmpty(jsonObject.toString())){
                    UserData userData = new UserData();
                    String userId = jsonObject.optString("userid");
                    userData.setUserId(userId);
                    // Without a uniqname the nickname is the user id up to its first @, so
                    // "abc@host" gives "abc", and an id with no @ is used whole.
                    if(EmptyUtils.isEmpty(jsonObject.optString("uniqname"))){
                        int at = userId.indexOf("@");
                        userData.setNickName(at < 0 ? userId : userId.substring(0, at));
                    }else {
                        userData.setNickName(jsonObject.optString("uniqname"));
                    }

                    userData.setSgid(jsonObject.optString("sgid"));
                    userData.setAccessToken(jsonObject.optString("sgid"));
                    userData.setGender(jsonObject.optInt("gender"));
                    userData.setAvatarUrl(jsonObject.optString("avatarurl"));
                    // Saved before fetchUserInfo starts, so the record is stored in UserManager
                    // whichever way the info query ends.
                    UserManager.saveUserData(userData);
                    fetchUserInfo();

                }
            }

            @Override
            public void onFail(int i, String s) {
                Logger2.error("jdoe","获取数据失败:"+s);
            }
        });
    }

    private void startPolling(){
        Logger2.error("jdoe","checkLoginStatue：");
        polling = true;
        // The thread only schedules work: each message is handled on pollHandler's thread, the
        // first one at once and then about every 3000 ms; an interrupt is printed and the loop
        // goes on.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (polling){
                    try {
                        pollHandler.sendEmptyMessage(0);
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }


            }
        }).start();
    }

    /**
     * Created with no looper argument, so it is bound to the looper of the thread that constructs
     * the page, and checkQRStatus runs there.
     */
    private Handler pollHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            checkQRStatus(msg);
        }
    };
    private void checkQRStatus(final Message msg){
        // Drops a message that was already dispatched after polling stopped, so no check runs once
        // login proceeds or the page is destroyed.
        if(!polling) return;
        // 60003 二维码失效
        QRCodeRequestManager.checkQRCodeStatus(MapUtils.getMainActivity(), MapConfig.getClientId(), MapConfig.getClientSecret(), qrToken, new IResponseUIListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // 响应中含有ticket，只记录状态
                Logger2.error("jdoe","qrStatus: "+jsonObject.optInt("qrStatus"));
                if(EmptyUtils.isNotEmpty(jsonObject.toString())){
                    int qrStatus = jsonObject.optInt("qrStatus");
                    switch (qrStatus){
                        // This status changes nothing and waits for the next check, as does any
                        // status not listed here.
                        case 60001:
                            break;
                        case 60003:
                            fetchQRCode();
                            break;

                        case 0:
                            // Queued checks are removed and the loop is stopped before the ticket
                            // is read and exchanged for the user record.
                            pollHandler.removeMessages(0);
                            polling = false;
                            ticket = jsonObject.optString("ticket");
                            fetchSgId();
                            break;

                        default:
                            break;
                    }
                }
            }

            @Override
            public void onFail(int i, String s) {
                Logger2.error("jdoe","获取二维码状态失败："+s);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        pollHandler.removeMessages(0);
        polling = false;
        isDestroyed = true;
    }

    private void fetchUserInfo() {
        // Both outcomes finish the login, so a failed info query still closes the page.
        UserManager.queryUserInfo(new UserInfoTask.UserInfoCallback() {
            @Override
            public void onSuccess(UserInfoQueryResult result) {
                onLoginFinished();
            }

            @Override
            public void onFailure() {
                onLoginFinished();
            }
        });
    }

    private void onLoginFinished(){
        ServiceLocator.getFavoriteStore().syncFavorites("favor_sync_type_auto");
        CarInfoManager.downloadCars(false, true, null);
        if(UserManager.getUserData()!=null){
            LoginUtils.showWelcomeBack(UserManager.getUserData().getUserName()+"");
        }
        closeLoginPages();
    }


    /**
     * Finishes this page, then also finishes the page MapUtils reports as previous when it is a
     * RegisterPage.
     */
    private void closeLoginPages(){
        finish();
        Page page = MapUtils.getPreviousPage();
        if(page instanceof RegisterPage){
            page.finish();
        }
    }

}
