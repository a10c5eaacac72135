/*
 * Serves as the shared base for login screens, handling third-party sign-in and the steps after
 * any login succeeds. After onViewCreated, each of the three third-party buttons present in the
 * layout logs its click and starts UserManager.thirdLoginByPassport with loginCallback. Results
 * come back through LoginCallback, which forwards them to the page's protected hooks, and most of
 * these clear the LoginUtils in-progress flag. On success the page queries user info. Whichever
 * way that query ends, it syncs favourites, downloads cars, shows a welcome toast, finishes every
 * login-family page and presses back.
 */
package com.evrovan.map.android.sogounav.login.pages;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.evrovan.map.android.maps.asynctasks.UserInfoTask;
import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.SessionLog;
import com.evrovan.map.android.maps.widget.MessageToastManager;
import com.evrovan.map.android.sogounav.BasePage;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.login.LoginUtils;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.android.sogounav.violation.CarInfoManager;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserData;
import com.evrovan.map.mobile.mapsdk.protocol.user.info.UserInfoQueryResult;

import java.util.List;

public class LoginBasePage extends BasePage {
    /**
     * Root view that highlightViews hands to LoginUtils.clearEditTexts; nothing in this class
     * assigns it, so it stays null unless a subclass sets it.
     */
    protected View contentView;
    View qqButton;
    View sinaButton;
    View weixinButton;
    /**
     * Favourites are synced in refreshLoginState only while this is false.
     */
    private boolean favorSynced;
    public LoginUtils loginManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginManager = LoginUtils.newInstance();
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        bindClickListeners();
    }

    /**
     * A lookup returns null when a subclass layout lacks that button, so the listener is attached
     * only to buttons that exist; all three share one listener.
     */
    private void bindClickListeners() {
        qqButton = getView().findViewById(R.id.sogounav_qq);
        sinaButton = getView().findViewById(R.id.sogounav_sina);
        weixinButton = getView().findViewById(R.id.sogounav_weixin);
        if(qqButton!=null) qqButton.setOnClickListener(thirdPartyClickListener);
        if(sinaButton!=null) sinaButton.setOnClickListener(thirdPartyClickListener);
        if(weixinButton!=null) weixinButton.setOnClickListener(thirdPartyClickListener);
    }

    private View.OnClickListener thirdPartyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Any id other than the three buttons clears thirdParty, so no login starts and
            // accountType stays null.
            UserData.AccountType accountType = null;
            boolean thirdParty = true;

            switch (v.getId()) {
                case R.id.sogounav_qq:
                    SessionLog.logKeyValues("e", "1804");
                    LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_login_page_qq_btn));
                    accountType = UserData.AccountType.THIRD_PLATFORM_QQ;
                    break;
                case R.id.sogounav_sina:
                    SessionLog.logKeyValues("e", "1803");
                    LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_login_page_weibo_btn));
                    accountType = UserData.AccountType.THIRD_PLATFORM_WEIBO;
                    break;
                case R.id.sogounav_weixin:
                    SessionLog.logKeyValues("e", "1805");
                    LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_login_page_weixin_btn));
                    accountType = UserData.AccountType.THIRD_PLATFORM_WECHAT;
                    break;
                default:
                    thirdParty = false;
                    break;
            }

            if (thirdParty) {
                UserManager.thirdLoginByPassport(thirdParty, accountType, loginCallback);
            }
        }
    };

    @Override
    protected void onOrientationChanged() {
    }

    @Override
    protected void onLayoutRefresh() {
    }

    /**
     * Bound to this page instance; LoginCallbackImpl sends failures to this page's onLoginFailed
     * on top of the LoginCallback routing.
     */
    protected LoginCallback loginCallback = new LoginCallbackImpl(this);

    @Override
    public void onPageShow() {
        super.onPageShow();
        // If a user is already logged in when the page is shown, the page leaves at once through
        // onLoginComplete.
        if(UserManager.isLoggedIn())
            onLoginComplete();
    }

    public void highlightViews(int... ids) {
        LoginUtils.clearEditTexts(contentView, ids);
    }

    private void fetchUserInfo() {
        // Success and failure take the same path, so the login pages close even when the user-info
        // query fails.
        UserManager.queryUserInfo(new UserInfoTask.UserInfoCallback() {
            @Override
            public void onSuccess(UserInfoQueryResult result) {
                refreshLoginState();
                onLoginComplete();
            }

            @Override
            public void onFailure() {
                refreshLoginState();
                onLoginComplete();
            }
        });

        // 登陆成功，需要重新加载用户绑定的车辆信息
        CarInfoManager.downloadCars(false, true, null);
    }

    private void refreshLoginState() {
        if (!favorSynced) {
            ServiceLocator.getFavoriteStore().syncFavorites("favor_sync_type_auto");
        }
        CarInfoManager.downloadCars(false,true,null);
        if(UserManager.getUserData()!=null){
            LoginUtils.showWelcomeBack(UserManager.getUserData().getUserName()+"");
        }
        closeLoginPages();
    }

    /**
     * Walks every page the manager lists and finishes the login-family ones, this page included; a
     * null page fails every instanceof test and is skipped, and nothing happens without a page
     * manager.
     */
    private void closeLoginPages(){
        if(getPageManager()==null) return;
        List<Integer> ids = getPageManager().getPageIds();
        for (int i = 0; i < ids.size(); i++) {
            Page page = getPageManager().getPage(ids.get(i));
            if(isLoginPage(page)){
                page.finish();
            }
        }
    }

    /**
     * instanceof also matches subclasses, so any page extending LoginBasePage counts.
     */
    private boolean isLoginPage(Page page){
        if(page instanceof LoginBasePage ||
           page instanceof LoginQrPage ||
           page instanceof RegConfirmPage ||
           page instanceof ResetPasswdPage ||
           page instanceof BindPhonePage){
            return true;
        }
        return false;
    }

    public void showLoginWaiting() {
        LoginUtils.openUserAgreement();
    }

    public void hideLoginWaiting() {
        LoginUtils.openPrivacyPolicy();
    }

    /**
     * Non-static inner class: each instance is tied to one LoginBasePage and forwards events to
     * that page's overridable hooks.
     */
    public abstract class LoginCallback extends LoginCallbackBase {
        /**
         * The username and userData arguments are ignored; the page fetches user info itself
         * through onLoginSuccess.
         */
        public void onLoginSuccess(String username,UserData userData) {
            LoginBasePage.this.onLoginSuccess();
        }

        public void onRegCodeSent() {
            LoginBasePage.this.onRegCodeSent();
        }

        public void onLoginErrorMessage(String error) {
            LoginBasePage.this.showErrorMessage(error);
        }

        @Override
        public void onLoginError(String error) {
            // Keeps the base dialog-and-flag behaviour, then calls resetLoginState so a subclass
            // override can add its own cleanup.
            super.onLoginError(error);
            LoginBasePage.this.resetLoginState();
        }
    }

    protected void onLoginSuccess() {
        fetchUserInfo();
        LoginUtils.setLoginInProgress(false);
    }

    protected void onRegCodeSent() {
        MessageToastManager.CustomToast.showText(MapUtils.getStringById(R.string.sogounav_reg_code_sent), Toast.LENGTH_LONG).show();
        LoginUtils.setLoginInProgress(false);
    }

    protected void showErrorMessage(String error) {
        MessageToastManager.CustomToast.showText(error, Toast.LENGTH_LONG).show();
        LoginUtils.setLoginInProgress(false);
    }

    /**
     * status and error are not used here; the password field id is what gets passed to
     * highlightViews.
     */
    protected void onLoginFailed(int status, String error) {
        highlightViews(R.id.sogounav_passwd);
        // 账号或密码错误时弹toast提示
        MessageToastManager.CustomToast
                .showText(MapUtils.getStringById(R.string.sogounav_error_account_passwd_not_match), Toast.LENGTH_LONG)
                .show();
        LoginUtils.setLoginInProgress(false);
    }

    protected void resetLoginState() {
        LoginUtils.setLoginInProgress(false);
    }

    /**
     * Leaves the page by simulating back, so a subclass that overrides onBackPressed changes how a
     * completed login exits.
     */
    void onLoginComplete(){
        onBackPressed();
    }

}
