/*
 * Keeps the signed-in account for the app: it caches one UserData in memory, persists it to the
 * private "login_pref" preferences with each string encoded, and drives login, registration,
 * SMS-code, phone-binding and logout flows through the passport SDK managers held in static
 * fields. Reads go through getUserData, isLoggedIn or getUserField, which rebuild the cache from
 * preferences whenever it is null; saveUserData, updateUserData and clearUserData write or wipe
 * preferences and then null the cache so the next read reloads it. initPassport must run before
 * any flow that uses the passport managers; the login entry points call it themselves, and it
 * replaces the shared loginManager on each call. Successful logins pass through checkBindPhone,
 * which either completes the login at once or opens the phone-binding page and finishes later
 * through BindCallback. Registered UserOperationListeners are told about logins and logouts.
 */
package com.evrovan.map.android.sogounav.user;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.asynctasks.LogMobileInfoQueryTask;
import com.evrovan.map.android.maps.asynctasks.UserInfoTask;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.PermissionUtils;
import com.evrovan.map.android.maps.util.SessionLog;
import com.evrovan.map.android.maps.widget.MessageToastManager;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.android.sogounav.login.LoginUtils;
import com.evrovan.map.android.sogounav.login.pages.BindPhonePage;
import com.evrovan.map.android.sogounav.login.pages.LoginBasePage.LoginCallback;
import com.evrovan.map.android.sogounav.login.pages.LoginPage;
import com.evrovan.map.android.sogounav.login.pages.LoginQuickPage;
import com.evrovan.map.android.sogounav.login.pages.UidAndPwdLoginPage;
import com.evrovan.map.android.sogounav.message.PersonalMessageLoader;
import com.evrovan.map.android.sogounav.roadremind.RoadRemidSettingViewEntity;
import com.evrovan.map.android.sogounav.settings.SettingsStore;
import com.evrovan.map.android.sogounav.violation.CarInfoManager;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.geo.DeviceInfo2;
import com.evrovan.map.mobile.geo.SogouQueryParams;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.mapsdk.protocol.app.LogMobileInfoQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserData;
import com.evrovan.map.mobile.mapsdk.protocol.user.info.UserInfoQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.user.verif.BindPhoneNumResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DataIdUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DbEncryptUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EncryptedPrefs;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.passportsdk.Configs;
import com.evrovan.passportsdk.ILoginManager;
import com.evrovan.passportsdk.IResponseUIListener;
import com.evrovan.passportsdk.LoginManagerFactory;
import com.evrovan.passportsdk.PassportConstant;
import com.evrovan.passportsdk.PassportLoginManager;
import com.evrovan.passportsdk.RegistManager;
import com.evrovan.passportsdk.UnionLoginManager;
import com.evrovan.passportsdk.UnionPhoneLoginManager;
import com.evrovan.passportsdk.entity.UnionPhoneEntity;
import com.evrovan.passportsdk.entity.UserEntity;
import com.evrovan.passportsdk.util.Logger;
import com.evrovan.passportsdk.view.PassportCheckCodeDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 操作用户账号
 *
 */
public class UserManager {

    /**
     * Log tag shared by every Logger2 call here, including those inside the anonymous passport
     * callbacks.
     */
    private static String TAG = "UserManager";

    // 本地存储账号信息时使用的加密类型
    private static final String DB_TYPE = "SGET1";

    /**
     * Created lazily by getPassportLoginManagerByProviderType and switched online once; it then
     * builds every provider-specific login manager.
     */
    private static LoginManagerFactory loginManagerFactory;

    /**
     * Created once by initPassport and kept for the process; used by the password login, SMS-code
     * login and SMS-send flows, each of which returns early while it is still null.
     */
    private static PassportLoginManager passportLoginManager;

    /**
     * Union manager built once by initPassport from the factory; it backs the sgunionid lookup,
     * mobile binding and bind-SMS calls, which all skip their work while it is null.
     */
    private static UnionLoginManager unionLoginManager;

    /**
     * Created lazily by whichever of checkFormat, registerByPhone or sendRegCode runs first, then
     * reused.
     */
    private static RegistManager registManager;

    /**
     * Provider-specific manager for the current account type; replaced by every createLoginManager
     * call, so it always reflects the provider of the most recent initPassport. buildUserData
     * reads the third-party open id from it.
     */
    private static ILoginManager loginManager;

    /**
     * In-memory copy of the stored account. Null means "not loaded yet", not "logged out": the
     * synchronized readers rebuild it from preferences, and every write path sets it back to null.
     */
    private static UserData userData;

    /**
     * Assigned on each loadUserFromPrefs call and used there to read the encoded preference values
     * back.
     */
    private static EncryptedPrefs encryptedPrefs;

    /**
     * Login/logout observers; the copy-on-write list lets a listener add or remove itself while
     * the loops in logout and onLoginSuccess are iterating.
     */
    private static CopyOnWriteArrayList<UserOperationListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Which login screen openLogin should show; Default defers the choice to openDefaultLogin.
     */
    public enum StartType {
        Default,
        LoginPage,
        RegisterPage,
        LoginQuickPage,
        LoginByUidAndPwd
    }

    /**
     * Chooses between the uid/password page and the quick-login page. A bundle carrying a
     * non-empty "account_uid" opens the uid/password page; a null bundle or an empty uid falls
     * back to the quick page, with the same bundle passed on.
     */
    private static void openDefaultLogin(Bundle args) {
        String uid = "";
        if (args != null) {
            uid = args.getString("account_uid");
        }
        if (EmptyUtils.isNotEmpty(uid)) {
            openLogin(args, StartType.LoginByUidAndPwd);
        } else {
            openLogin(args, StartType.LoginQuickPage);
        }
    }


    /**
     * Maps a StartType to a page class and opens it with the given arguments. RegisterPage and
     * LoginPage both open LoginPage, and the default branch opens the quick-login page like
     * LoginQuickPage does.
     */
    public static void openLogin(final Bundle args, StartType type) {
        switch (type) {
            case RegisterPage:
            case LoginPage:
                MapUtils.openPage(LoginPage.class, args);
                break;
            case LoginQuickPage:
                MapUtils.openPage(LoginQuickPage.class, args);
                break;
            case LoginByUidAndPwd:
                MapUtils.openPage(UidAndPwdLoginPage.class, args);
                break;
            case Default:
                openDefaultLogin(args);
                break;
            default:
                MapUtils.openPage(LoginQuickPage.class, args);
        }
    }

    /**
     * 同步方法获取当前登录用户
     *
     * @return
     */
    public static synchronized UserData getUserData() {
        // A null cache is filled from preferences first; since loadUserFromPrefs always assigns a
        // new UserData, the null check below only guards the case where that load was skipped.
        if (userData == null) {
            loadUserFromPrefs();
        }
        if (userData != null) {
            // Marks the map helper as logged in whenever the cached account has a uid; this method
            // never sets the flag back to false.
            if (EmptyUtils.isNotEmpty(userData.getUid())) {
                ServiceLocator.getMapHelper().setLogined(true);
            }
        }
        return userData;
    }


    /**
     * Rebuilds the cached UserData from "login_pref". Every string field is read through
     * EncryptedPrefs with an empty default, except the account type, which defaults to null so a
     * missing value stays distinct from an empty name. Gender is stored as a plain int and is read
     * directly.
     */
    private static void loadUserFromPrefs() {
        encryptedPrefs = EncryptedPrefs.getInstance();
        SharedPreferences sharePref = MapUtils.getApplication().getSharedPreferences("login_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharePref.edit();
        String displayname = encryptedPrefs.getStoredValue("account_display_name", "", sharePref, editor);
        String token = encryptedPrefs.getStoredValue("account_token", "", sharePref, editor);
        String encryptkey = encryptedPrefs.getStoredValue("encrypt_key", "", sharePref, editor);
        String uid = encryptedPrefs.getStoredValue("account_uid", "", sharePref, editor);
        String type = encryptedPrefs.getStoredValue("account_type", null, sharePref, editor);
        String sgid = encryptedPrefs.getStoredValue("account_sgid", "", sharePref, editor);
        String sgunionid = encryptedPrefs.getStoredValue("account_sgunionid", "", sharePref, editor);
        int gender = sharePref.getInt("account_gender", 0);
        String largeavatar = encryptedPrefs.getStoredValue("account_large_avatar", "", sharePref, editor);
        String midavatar = encryptedPrefs.getStoredValue("account_mid_avatar", "", sharePref, editor);
        String tinyavatar = encryptedPrefs.getStoredValue("account_tiny_avatar", "", sharePref, editor);
        String openid = encryptedPrefs.getStoredValue("account_openid", "", sharePref, editor);
        String phone = encryptedPrefs.getStoredValue("account_phone", "", sharePref, editor);

        userData = new UserData();
        userData.setDisplayName(displayname);
        userData.setEncryptKey(encryptkey);
        userData.setUid(uid);
        userData.setToken(token);
        userData.setSgid(sgid);
        userData.setSgunionid(sgunionid);
        userData.setGender(gender);
        userData.setLargeAvatar(largeavatar);
        userData.setMidAvatar(midavatar);
        userData.setTinyAvatar(tinyavatar);
        userData.setOpenId(openid);
        userData.setPhone(phone);
        // Pushes the open id and uid into the shared query-parameter singleton as device id and
        // host, so later requests carry the loaded account; logout resets both to empty strings.
        SogouQueryParams.getInstance().setDeviceId(userData.getOpenId());
        SogouQueryParams.getInstance().setHost(userData.getUid());


        // valueOf throws on a stored name that no longer matches an enum constant; the catch turns
        // that into a null account type instead of failing the whole load.
        try {
            userData.setAccountType(type == null ? null : UserData.AccountType.valueOf(type));
        } catch (Exception e) {
            userData.setAccountType((UserData.AccountType) null);
        }
        // 当前是否已登录用户
        if (!EmptyUtils.isEmpty(sgid)) {
            // Passport is set up here only for a stored sgid, when no login manager exists yet and
            // the process type is not 2, so reading the account elsewhere does not create the SDK
            // managers.
            if (loginManager == null && DeviceInfo2.getProcessType(MapUtils.getApplication()) != 2) {
                initPassport(userData.getAccountType());
            }
        }
    }

    /**
     * 判断当前是否已登录
     *
     * @return
     */
    public static synchronized boolean isLoggedIn() {
        // Loads the cache if needed; loadUserFromPrefs always assigns userData, so the
        // dereferences below do not see null.
        if (userData == null) {
            loadUserFromPrefs();
        }
        // Either credential is enough: a non-empty token returns true, otherwise a non-empty sgid
        // decides. With token "" and sgid "s1" the result is true; with both empty it is false.
        if (userData.getToken() != null && !userData.getToken().equals("")) {
            return true;
        } else {
            return !EmptyUtils.isEmpty(userData.getSgid());
        }
    }

    /**
     * 保存账号信息
     *
     * @param userData
     */
    public static synchronized void saveUserData(UserData userData) {
        // An empty account writes nothing, but the cache is still cleared below, so the next read
        // reloads whatever preferences already hold.
        if (!EmptyUtils.isEmpty(userData)) {
            String displayname = userData.getDisplayName();
            // Both debug lines log the display name, once plain and once in its encoded form.
            Logger2.error("acct", "mAccount===name=>" + displayname);
            Logger2.error("acct", "mAccount==加密=name=>" + DbEncryptUtils.encodeWithType(displayname, DB_TYPE));
            String token = userData.getToken();
            String encryptkey = userData.getEncryptKey();
            String uid = userData.getUid();
            String type = null;
            // The account type is stored by enum name so loadUserFromPrefs can map it back with
            // valueOf; a missing type is stored as the encoding of null.
            if (!EmptyUtils.isEmpty(userData.getAccountType())) {
                type = userData.getAccountType().name();
            }
            String sgid = userData.getSgid();
            String sgunionid = userData.getSgunionid();
            int gender = userData.getGender();

            String tinyavatar = userData.getTinyAvatar();
            String midavatar = userData.getMidAvatar();
            String largeavatar = userData.getLargeAvatar();

            SharedPreferences sharePref = MapUtils.getApplication().getSharedPreferences("login_pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharePref.edit();
            // Every string value is encoded with DB_TYPE before storage, and commit writes
            // synchronously so a following reload sees the new values. Gender is stored unencoded
            // as an int.
            editor.putString("account_token", DbEncryptUtils.encodeWithType(token, DB_TYPE));
            editor.putString("account_sgid", DbEncryptUtils.encodeWithType(sgid, DB_TYPE));
            editor.putString("account_sgunionid", DbEncryptUtils.encodeWithType(sgunionid, DB_TYPE));
            editor.putInt("account_gender", gender);
            editor.putString("account_large_avatar", DbEncryptUtils.encodeWithType(largeavatar, DB_TYPE));
            editor.putString("account_mid_avatar", DbEncryptUtils.encodeWithType(midavatar, DB_TYPE));
            editor.putString("account_tiny_avatar", DbEncryptUtils.encodeWithType(tinyavatar, DB_TYPE));
            editor.putString("account_display_name", DbEncryptUtils.encodeWithType(displayname, DB_TYPE));
            editor.putString("encrypt_key", DbEncryptUtils.encodeWithType(encryptkey, DB_TYPE));
            editor.putString("account_uid", DbEncryptUtils.encodeWithType(uid, DB_TYPE));
            editor.putString("account_type", DbEncryptUtils.encodeWithType(type, DB_TYPE));
            editor.putString("account_openid", DbEncryptUtils.encodeWithType(userData.getOpenId(), DB_TYPE));
            editor.putString("account_phone", DbEncryptUtils.encodeWithType(userData.getPhone(), DB_TYPE));
            editor.commit();
        }
        // Drops the cached copy so the next getUserData or isLoggedIn rebuilds it from what was
        // just committed.
        UserManager.userData = null;
    }

    /**
     * 更新账号信息
     *
     * @param userData
     */
    public static synchronized void updateUserData(UserData userData) {
        // Partial update: only a non-empty phone, large avatar or display name overwrites its
        // stored value; any other key, and any field passed empty, keeps what is already stored.
        SharedPreferences sharePref = MapUtils.getApplication().getSharedPreferences("login_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharePref.edit();
        if (EmptyUtils.isNotEmpty(userData.getPhone())) {
            editor.putString("account_phone", DbEncryptUtils.encodeWithType(userData.getPhone(), DB_TYPE));
        }
        if (EmptyUtils.isNotEmpty(userData.getLargeAvatar())) {
            editor.putString("account_large_avatar", DbEncryptUtils.encodeWithType(userData.getLargeAvatar(), DB_TYPE));
        }
        if (EmptyUtils.isNotEmpty(userData.getDisplayName())) {
            editor.putString("account_display_name", DbEncryptUtils.encodeWithType(userData.getDisplayName(), DB_TYPE));
        }
        editor.commit();
        // Cache is cleared after the commit so the merged stored values are what the next reader
        // sees.
        UserManager.userData = null;
    }

    /**
     * 删除本地文件账号信息
     */
    public static synchronized void clearUserData() {
        // editor.clear removes every key in "login_pref", not only the account keys written by
        // saveUserData.
        SharedPreferences sharePref = MapUtils.getApplication().getSharedPreferences("login_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharePref.edit();
        editor.clear();
        editor.commit();
        // After this a read reloads from the now empty preferences, giving a UserData with empty
        // fields and a null type, so isLoggedIn returns false.
        UserManager.userData = null;
    }

    /**
     * 获取本地文件存储的账号相关信息
     *
     * @param name
     * @return
     */
    public static synchronized String getUserField(String name) {
        // Field names match the preference keys used by saveUserData, but values come from the
        // cached UserData. Names with no branch below, such as "account_sgunionid" or
        // "account_gender", return null, as does an unset account type; a null name throws from
        // equals.
        if (userData == null) {
            loadUserFromPrefs();
        }
        if (name.equals("account_uid")) {
            return userData.getUid();
        } else if (name.equals("account_token")) {
            return userData.getToken();
        } else if (name.equals("account_display_name")) {
            return userData.getDisplayName();
        } else if (name.equals("encrypt_key")) {
            return userData.getEncryptKey();
        } else if (name.equals("account_type")) {
            if (userData.getAccountType() == null) {
                return null;
            }
            return userData.getAccountType().name();
        } else if (name.equals("account_sgid")) {
            return userData.getSgid();
        } else if (name.equals("account_large_avatar")) {
            return userData.getLargeAvatar();
        } else if (name.equals("account_mid_avatar")) {
            return userData.getMidAvatar();
        } else if (name.equals("account_tiny_avatar")) {
            return userData.getTinyAvatar();
        } else if (name.equals("account_openid")) {
            return userData.getOpenId();
        } else if (name.equals("account_phone")) {
            return userData.getPhone();
        } else {
            return null;
        }
    }

    /**
     * 验证文本格式
     *
     * @param type
     * @param content
     * @return
     */
    public static boolean checkFormat(RegistManager.FormatCheckType type, String content) {
        // The formatCheck result of -1 is what this method treats as a valid value; any other
        // return counts as invalid, so sendRegCode rejects the input.
        if (registManager == null) {
            registManager = RegistManager.getInstance(MapUtils.getApplication(), MapConfig.getClientId(), MapConfig.getClientSecret());
        }
        return registManager.formatCheck(type, content) == -1;
    }


    /**
     * 手机号注册
     *
     * @param username
     * @param pwd
     * @param regCode
     * @param callback
     */
    public static void registerByPhone(final String username, final String pwd, final String regCode, final UserDataListeners.UserDataListener callback) {
        // An empty registration code shows a toast and returns before any request, and the
        // callback is not invoked.
        if (EmptyUtils.isEmpty(regCode)) {
            MessageToastManager.CustomToast.showResText(R.string.sogounav_pls_input_regcode, Toast.LENGTH_LONG).show();
            return;
        }
        if (registManager == null) {
            registManager = RegistManager.getInstance(MapUtils.getApplication(), MapConfig.getClientId(), MapConfig.getClientSecret());
        }
        registManager.regist(RegistManager.AccountType.PHONE, username, pwd, regCode, new IResponseUIListener() {
            @Override
            public void onSuccess(JSONObject response) {
                // An empty success response only shows a toast; the callback gets neither success
                // nor failure in that case.
                if (EmptyUtils.isEmpty(response)) {
                    MessageToastManager.CustomToast.showText(MapUtils.getMainActivity(), "注册失败，获取不到用户信息", Toast.LENGTH_LONG).show();
                    return;
                }

                // The new account is built as MOBILE from the response but is not saved here;
                // persisting it is left to the callback.
                UserData userData = buildUserData(UserData.AccountType.MOBILE, response);
                if (callback != null) {
                    callback.onSuccess(userData);
                }
            }

            /**
             * 请求回调接口失败的时候会执行
             *
             * @param errCode      失败错误码
             * @param errorMessage 失败错误信息
             */
            @Override
            public void onFail(int errCode, String errorMessage) {
                // Code 20216 is reported through callback.onFail and 20221 through
                // callback.onError; every other code is only logged and toasted, so the callback
                // hears nothing for it.
                switch (errCode) {
                    case 20216:
                        if (callback != null) {
                            callback.onFail(errCode, errorMessage);
                        }
                        break;
                    case 20221:
                        if (callback != null) {
                            callback.onError(errCode, errorMessage);
                        }
                        break;
                    default:
                        Logger2.error(TAG, "注册失败:(" + errCode + ")" + errorMessage);
                        MessageToastManager.CustomToast.showText(MapUtils.getMainActivity(), "注册失败:(" + errCode + ")\n" + errorMessage, Toast.LENGTH_LONG).show();
                        break;
                }

            }
        });
    }

    /**
     * 获取手机号验证码
     *
     * @param page
     * @param userName
     * @param pwd
     * @param type
     * @param picCode
     * @param token
     * @param callback
     */
    public static void sendRegCode(final Page page, final String userName, final String pwd, final UserData.AccountType type,
                                   final String picCode, final String token, final ResultListeners.ResultListener callback) {
        // Only MOBILE accounts are handled; any other type returns silently without touching the
        // callback.
        if (type != UserData.AccountType.MOBILE) {
            return;
        }
        // Checks run in order: an invalid phone number is reported as ERR_CODE_LOGIN_PARAM through
        // onFail before the password is checked, and an invalid password is reported as code 31
        // through onError; neither case sends a request.
        if (!checkFormat(RegistManager.FormatCheckType.PHONE, userName)) {
            callback.onFail(PassportConstant.ERR_CODE_LOGIN_PARAM, "");
            return;
        } else if (!checkFormat(RegistManager.FormatCheckType.PASSWORD, pwd)) {
            callback.onError(31, "");
            return;
        }
        if (registManager == null) {
            registManager = RegistManager.getInstance(MapUtils.getApplication(), MapConfig.getClientId(),
                    MapConfig.getClientSecret());
        }
        registManager.sendSmsCode(RegistManager.AccountType.PHONE, userName, picCode, token,
                new IResponseUIListener() {
                    /**
                     * 请求回调接口成功的时候会执行
                     *
                     * @param response JSON数据
                     */
                    @Override
                    public void onSuccess(JSONObject response) {
                        // On success the callback gets the username and password back, not the
                        // server response.
                        if (callback != null) {
                            callback.onSuccess(userName, pwd);
                        }

                    }

                    /**
                     * 请求回调接口失败的时候会执行
                     *
                     * @param errCode      失败错误码
                     * @param errorMessage 失败错误信息
                     */
                    @Override
                    public void onFail(int errCode, final String errorMessage) {
                        switch (errCode) {
                            // Code 20225 goes to callback.onResult with the username so the caller
                            // can decide what to show.
                            case 20225:
                                if (callback != null) {
                                    callback.onResult(userName, errCode, errorMessage);
                                }
                                break;
                            case 20257:
                                // The check-code dialog is only shown when the requesting page is
                                // still the current page class; a null page or a page that has
                                // been left ends the failure handling without any feedback.
                                if (page == null || page.getClass() != MapUtils.getCurrentPage().getClass()) {
                                    return;
                                }
                                final PassportCheckCodeDialog dialog = new PassportCheckCodeDialog(MapUtils.getMainActivity(),
                                        MapConfig.getClientId(), MapConfig.getClientSecret());
                                dialog.setCallBack(new PassportCheckCodeDialog.CheckCodeChangeListener() {
                                    @Override
                                    public void onSubmit(String checkCode, String checkToken) {
                                        // Resubmits the whole request with the dialog's check code
                                        // and token as picCode and token, so each further 20257
                                        // failure opens a new dialog for the same inputs.
                                        sendRegCode(page, userName, pwd, type, checkCode, checkToken, callback);
                                        dialog.cancel();
                                    }
                                });
                                dialog.show();
                                break;
                            default:
                                Logger2.error(TAG, "获取验证码失败:(" + errCode + ")" + errorMessage);
                                MessageToastManager.CustomToast.showText(MapUtils.getMainActivity(), "获取验证码失败:(" + errCode + ")\n" + errorMessage, Toast.LENGTH_LONG).show();
                                break;
                        }

                    }
                });
    }

    /**
     * 注销Passport登录态。
     */
    private static void logoutByPassport() {
        // Logs out of every passport manager that has been created; managers that were never built
        // are skipped.
        Logger2.debug(TAG, "logoutByPassport");
        if (loginManager != null) {
            loginManager.logout();
        }
        if (passportLoginManager != null) {
            passportLoginManager.logout();
        }
        if (unionLoginManager != null) {
            unionLoginManager.logout();
        }
    }

    /**
     * 退出登录
     *
     * @param token
     * @param callback
     */
    public static void logout(@Nullable String token, LogoutQuery.LogoutListener callback, boolean isExpire) {
        // An empty token falls back to the stored account token, so callers may pass null.
        if (EmptyUtils.isEmpty(token)) {
            token = getUserData().getToken();
        }
        // Action 2 is logged before the account is cleared; logMobileInfo only adds sgid, user id
        // and sgunionid while isLoggedIn still returns true.
        logMobileInfo(2);

        //登出passport
        try {
            logoutByPassport();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The server logout request is started with the token captured above before the local
        // account is wiped.
        LogoutQuery query = new LogoutQuery(token, callback, isExpire);
        query.execute();
        // Uid and sgid have to be read before clearUserData, which wipes the preferences and the
        // cache they come from.
        final String finalUid = getUserField("account_uid");
        final String finalSgid = getUserField("account_sgid");
        clearUserData();

        // Listeners are notified, and a toast may be shown, only when a uid or sgid was actually
        // stored; logging out with no account skips this step but still runs the resets below.
        if (!EmptyUtils.isEmpty(finalUid) || !EmptyUtils.isEmpty(finalSgid)) {
            if (listeners != null) {
                for (UserOperationListener listener : listeners) {
                    listener.onSuccess(finalUid);
                }
            }
            if (EmptyUtils.isEmpty(token)) {
                MessageToastManager.CustomToast.showText("退出成功", Toast.LENGTH_SHORT, R.drawable.sogounav_ic_sync_done).show();
            }
        }
        // Resets the query-parameter singleton that loadUserFromPrefs filled with the open id and
        // uid.
        SogouQueryParams.getInstance().setDeviceId("");
        SogouQueryParams.getInstance().setHost("");
        clearUserRelatedData();
        // Favorites are reloaded after the account-linked data has been cleared.
        ServiceLocator.getFavoriteStore().loadFavorites();
    }


    /**
     * 验证sgid
     *
     * @param callback
     */
    public static void verifySgid(final UserOperationListener callback) {
        // Validates the stored sgid with the passport server; with no sgid nothing is sent.
        Logger2.error(TAG, "verifySgid");
        final UserData data = UserManager.getUserData();
        if (data == null) {
            return;
        }
        // The login manager is created for the stored account type if none exists yet, so
        // loginManager is set before verifySgid is called on it.
        if (loginManager == null) {
            initPassport(data.getAccountType());
        }
        // 当前是否已登录用户
        if (EmptyUtils.isNotEmpty(data.getSgid())) {
            loginManager.verifySgid(data.getSgid(), new IResponseUIListener() {
                /**
                 * 请求回调接口成功的时候会执行
                 *
                 * @param response JSON数据
                 */
                @Override
                public void onSuccess(JSONObject response) {
                    Logger2.debug(TAG, "verifySgid----onSuccess:" + response.toString());
                }

                /**
                 * 请求回调接口失败的时候会执行
                 *
                 * @param errCode      失败错误码
                 * @param errorMessage 失败错误信息
                 */
                @Override
                public void onFail(int errCode, String errorMessage) {
                    Logger2.debug(TAG, "verifySgid----onFail:i=" + errCode + "----s=" + errorMessage);
                    // Only codes 50001 and 50002 are handled; they record a session-log event
                    // while the account still counts as logged in and then report the failure to
                    // the callback. Other failures are only logged. The local account is not
                    // cleared here.
                    if (50001 == errCode || 50002 == errCode) {
                        if (isLoggedIn()) {
                            final Map<String, String> params = new HashMap<String, String>();
                            params.put("e", "10999");
                            params.put("type", "passport");
                            SessionLog.logMapWithType(params, 0);
                        }
                        if (callback != null) {
                            callback.onFail(errCode, errorMessage);
                        }
                    }
                }
            });
        }
    }


    /**
     * The factory is created once and switched online. Every call builds a new manager and also
     * replaces the shared loginManager with it.
     */
    public static ILoginManager createLoginManager(LoginManagerFactory.ProviderType providerType) {
        // Any caller, initPassport included, swaps the provider used later by buildUserData and
        // logoutByPassport.
        ILoginManager loginManager = getPassportLoginManagerByProviderType(providerType);
        UserManager.loginManager = loginManager;
        return loginManager;
    }

    /**
     * A new manager of the given provider, leaving the shared loginManager as it is.
     */
    public static ILoginManager getPassportLoginManagerByProviderType(LoginManagerFactory.ProviderType providerType) {
        // The factory is built and put online only on the first call; later calls reuse it.
        if (loginManagerFactory == null) {
            loginManagerFactory = LoginManagerFactory.getInstance(MapUtils.getApplication());
            loginManagerFactory.setOnline(true);
        }
        // Each call passes a freshly built UserEntity, so changes to the configured app ids and
        // keys are picked up on the next manager.
        return loginManagerFactory.createLoginManager(MapUtils.getApplication(), buildUserEntity(), providerType);
    }

    /**
     * Gathers the client credentials and third-party app ids from MapConfig into one entity; the
     * same app id is used for the mobile and web variants of one provider.
     */
    private static UserEntity buildUserEntity() {
        UserEntity user = new UserEntity();
        user.setQqMobileAppId(MapConfig.getQQMobileAppId());
        user.setQqWapAppId(MapConfig.getQQWAPAppId());
        user.setWeiboMobileAppId(MapConfig.getWeiboAppId());
        user.setWeiboWapAppId(MapConfig.getWeiboAppId());
        user.setWeChatMobileAppId(MapConfig.getWxAppId());

        user.setClientId(MapConfig.getClientId());
        user.setClientSecret(MapConfig.getClientSecret());
        user.setFindPasswordDestroyFlag(true);

        // Extra entity carrying the three carrier quick-login credential pairs, with login style
        // 1; getPrePhoneScript uses the same entity.
        UnionPhoneEntity extraEntity = new UnionPhoneEntity();
        extraEntity.setCmccAppId(MapConfig.getPassportQuickLoginCmccAppid());
        extraEntity.setCmccAppKey(MapConfig.getPassportQuickLoginCmccAppkey());
        extraEntity.setTelecomAppId(MapConfig.getPassportQuickLoginTelecomAppid());
        extraEntity.setTelecomAppSecret(MapConfig.getPassportQuickLoginTelecomAppkey());
        extraEntity.setUnicomAppId(MapConfig.getPassportQuickLoginUnicomAppid());
        extraEntity.setUnicomAppSecret(MapConfig.getPassportQuickLoginUnicomAppkey());
        extraEntity.setLoginStyle(1);
        user.setExtraEntity(extraEntity);
        return user;
    }

    /**
     * 初始化Passport的参数，3个登录管理对象loginManager， PassportLoginManager, UnionLoginManager
     *
     * @param authType 账号类型, 未匹配时默认sogou
     */
    static synchronized void initPassport(UserData.AccountType authType) {
        //Passport 初始化
        new Configs.Builder()
                .setMultilingual(false)      // 是否支持多语言
                .setUseHttps(true)          // 是否使用Https
                .setEncrypt(true)           // 是否进行加密
                .init(MapUtils.getMainActivity());    // 初始化
        // The SDK's own log level is raised only when app logging is enabled.
        if (Global.logEnabled) {
            Logger.setLogLevel(2);
        }
        // Maps the account type to a login provider. Types without a branch, including null, keep
        // the default; for example THIRD_PLATFORM_QUICK gives UNIONPHONE and THIRD_PLATFORM_WEIBO
        // gives WEIBO.
        LoginManagerFactory.ProviderType providerType = LoginManagerFactory.ProviderType.SOGOU;
        if (authType == UserData.AccountType.THIRD_PLATFORM_QQ) {
            providerType = LoginManagerFactory.ProviderType.QQ;
        } else if (authType == UserData.AccountType.THIRD_PLATFORM_WEIBO) {
            providerType = LoginManagerFactory.ProviderType.WEIBO;
        } else if (authType == UserData.AccountType.THIRD_PLATFORM_RENREN) {
            providerType = LoginManagerFactory.ProviderType.RENREN;
        } else if (authType == UserData.AccountType.THIRD_PLATFORM_WECHAT) {
            providerType = LoginManagerFactory.ProviderType.WECHAT;
        } else if (authType == UserData.AccountType.SOGOU) {
            providerType = LoginManagerFactory.ProviderType.SOGOU;
        } else if (authType == UserData.AccountType.THIRD_PLATFORM_QUICK) {
            providerType = LoginManagerFactory.ProviderType.UNIONPHONE;
        }


        // A new provider manager is created and stored on every call, even when the type is
        // unchanged.
        loginManager = createLoginManager(providerType);

        // The password manager and the union manager are kept once created; only loginManager
        // follows the account type.
        if (passportLoginManager == null) {
            passportLoginManager = PassportLoginManager.getInstance(MapUtils.getApplication(), MapConfig.getClientId(),
                    MapConfig.getClientSecret());
        }

        if (unionLoginManager == null) {
            // The factory result is cast to UnionLoginManager; this relies on the SOGOUNION
            // provider type producing that class.
            unionLoginManager = (UnionLoginManager) getPassportLoginManagerByProviderType(LoginManagerFactory.ProviderType.SOGOUNION);
        }
    }

    /**
     * 发送短信验证码
     *
     * @param userName
     * @param types
     * @param ck
     * @param type
     * @param callback
     */
    public static void sendSmsCode(final String userName, final String types, final String ck, final UserData.AccountType type, final LoginCallback callback) {
        // initPassport runs on every call, which also replaces loginManager with a manager for the
        // given type.
        initPassport(type);
        if (passportLoginManager == null) {
            return;
        }
        // passportLoginManager.sendSmsCode receives the caller's username, types and ck strings
        // unchanged.
        passportLoginManager.sendSmsCode(userName, types, ck, new IResponseUIListener() {
            @Override
            public void onSuccess(JSONObject response) {
                Logger2.info(TAG, "发送验证码成功(错误码):  " + response.toString());
                if (callback != null) {
                    callback.onRegCodeSent();
                }
            }

            /**
             * 请求回调接口失败的时候会执行
             *
             * @param errCode      失败错误码
             * @param errorMessage 失败错误信息
             */
            @Override
            public void onFail(int errCode, String errorMessage) {
                Logger2.info(TAG, "发送验证码失败(错误码):  " + errCode + "\n");
                Logger2.info(TAG, "错误信息: " + errorMessage + "\n");
                switch (errCode) {
                    // On 20257 a check-code dialog is shown and the request is repeated with the
                    // code in the types slot and the dialog token in the ck slot; other codes are
                    // only logged and toasted, and the callback is not told.
                    case 20257:
                        final PassportCheckCodeDialog dialog2 = new PassportCheckCodeDialog(
                                MapUtils.getMainActivity(), MapConfig.getClientId(),
                                MapConfig.getClientSecret());
                        dialog2.setCallBack(new PassportCheckCodeDialog.CheckCodeChangeListener() {
                            @Override
                            public void onSubmit(String checkCode, String checkToken) {
                                sendSmsCode(userName, checkCode, checkToken, type, callback);
                                dialog2.cancel();
                            }
                        });
                        dialog2.show();
                        break;
                    default:
                        Logger2.error(TAG, "发送验证码失败:(" + errCode + ")" + errorMessage);
                        MessageToastManager.CustomToast.showText(MapUtils.getMainActivity(), "发送验证码失败:(" + errCode + ")\n" + errorMessage, Toast.LENGTH_LONG).show();
                        break;
                }
            }
        });
    }


    /**
     * 登录验证
     *
     * @param userName
     * @param pwd
     * @param ck       验证码
     * @param type     验证码的token value
     * @param authType
     */
    public static void loginBySmsCode(final String userName, final String pwd, final String ck,
                                      final String type, final UserData.AccountType authType, final LoginCallback callback) {
        // Same setup as login: initPassport first, then the password manager, which is guaranteed
        // to exist afterwards.
        initPassport(authType);
        if (passportLoginManager == null) {
            return;
        }
        passportLoginManager.loginBySmsCode(userName, pwd, ck, type, new IResponseUIListener() {
            @Override
            public void onSuccess(JSONObject response) {
                // A successful login is not saved here; checkBindPhone decides whether the account
                // still needs a bound phone before onLoginSuccess stores it.
                Logger2.info(TAG, response.toString());
                // 校验是否绑定手机号
                checkBindPhone(authType, callback, response);
            }

            @Override
            public void onFail(int errCode, String errorMessage) {
                Logger2.info(TAG, "登录失败(错误码):  " + errCode + "\n");
                Logger2.info(TAG, "错误信息: " + errorMessage + "\n");
                switch (errCode) {
                    // 20216 passes the server message to the callback, 20257 retries through the
                    // check-code dialog with the new code and token, and every other code is only
                    // logged and toasted.
                    case 20216:
                        if (callback != null) {
                            callback.onLoginErrorMessage(errorMessage);
                        }
                        break;
                    case 20257:
                        final PassportCheckCodeDialog dialog2 = new PassportCheckCodeDialog(
                                MapUtils.getMainActivity(), MapConfig.getClientId(),
                                MapConfig.getClientSecret());
                        dialog2.setCallBack(new PassportCheckCodeDialog.CheckCodeChangeListener() {

                            @Override
                            public void onSubmit(String checkCode, String checkToken) {
                                loginBySmsCode(userName, pwd, checkCode, checkToken, authType, callback);
                                dialog2.cancel();
                            }
                        });
                        dialog2.show();
                        break;
                    default:
                        Logger2.error(TAG, "登录失败:(" + errCode + ")" + errorMessage);
                        MessageToastManager.CustomToast.showText(MapUtils.getMainActivity(), "登录失败:(" + errCode + ")\n" + errorMessage, Toast.LENGTH_LONG).show();
                        break;
                }

            }
        });
    }

    /**
     * 登录验证
     *
     * @param userName
     * @param pwd
     * @param ck
     * @param type
     * @param authType
     * @param callback
     */
    public static void login(final String userName, final String pwd, final String ck,
                             final String type, final UserData.AccountType authType, final LoginCallback callback) {
        // Password login; initPassport guarantees passportLoginManager exists afterwards, so the
        // null check is only a guard.
        initPassport(authType);
        if (passportLoginManager == null) {
            return;
        }
        passportLoginManager.login(userName, pwd, ck, type, new IResponseUIListener() {
            @Override
            public void onSuccess(JSONObject response) {
                Logger2.info(TAG, response.toString());
                // 校验是否绑定手机号
                checkBindPhone(authType, callback, response);
            }

            @Override
            public void onFail(int errCode, String errorMessage) {
                Logger2.info(TAG, "登录失败(错误码):  " + errCode + "\n");
                Logger2.info(TAG, "错误信息: " + errorMessage + "\n");
                // Codes 10009, 20205 and 20233 all end in onLoginError with the username, 20206 in
                // onLoginFailure, and 20257 repeats the login with the dialog's check code and
                // token as ck and type; any other code only shows a toast.
                switch (errCode) {
                    case 10009:
                    case 20205:
                    case 20233:
                        if (callback != null) {
                            callback.onLoginError(userName);
                        }
                        break;
                    case 20257:
                        final PassportCheckCodeDialog dialog2 = new PassportCheckCodeDialog(
                                MapUtils.getMainActivity(), MapConfig.getClientId(),
                                MapConfig.getClientSecret());
                        dialog2.setCallBack(new PassportCheckCodeDialog.CheckCodeChangeListener() {

                            @Override
                            public void onSubmit(String checkCode, String checkToken) {
                                login(userName, pwd, checkCode, checkToken, authType, callback);
                                dialog2.cancel();
                            }
                        });
                        dialog2.show();
                        break;
                    case 20206:
                        if (callback != null) {
                            callback.onLoginFailure(errCode, errorMessage);
                        }
                        break;
                    default:
                        Logger2.error(TAG, "登录失败:(" + errCode + ")" + errorMessage);
                        MessageToastManager.CustomToast.showText(MapUtils.getMainActivity(), "登录失败:(" + errCode + ")\n" + errorMessage, Toast.LENGTH_LONG).show();
                        break;
                }
            }
        });
    }

    /**
     * 第三方登录入口
     *
     * @param isShake
     * @param authType     根據認證的類型
     * @param callback
     */
    public static void thirdLoginByPassport(final boolean isShake, final UserData.AccountType authType,
                                            final LoginCallback callback) {
        Logger2.info(TAG, "thirdLoginByPassPort");
        // The in-progress flag is set before the SDK is prepared; the failure handler below and
        // the binding branches of checkBindPhone set it back to false.
        LoginUtils.setLoginInProgress(true);
        initPassport(authType);
        // The SDK login is only started when isShake is true, and isShake is also forwarded as the
        // SDK's last argument.
        if (isShake) {
            try {
                loginManager.login(MapUtils.getMainActivity(), null, new IResponseUIListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        Logger2.info(TAG, response.toString());
                        checkBindPhone(authType, callback, response);

                    }

                    @Override
                    public void onFail(int errCode, String errorMessage) {
                        Logger2.info(TAG, "登录失败(错误码):  " + errCode + "\n");
                        Logger2.info(TAG, "错误信息: " + errorMessage + "\n");
                        // 用户取消登录时不提示
                        if (PassportConstant.ERR_CODE_LOGIN_CANCEL != errCode) {
                            if (PassportConstant.ERR_CODE_NO_NETWORK == errCode) {
                                MessageToastManager.CustomToast.showText(MapUtils.getMainActivity(), "登录失败，没有网络连接", Toast.LENGTH_LONG).show();
                            } else if (PassportConstant.ERR_CODE_NOT_INSTALL == errCode) {
                                MessageToastManager.CustomToast.showText(MapUtils.getMainActivity(), "未检测到微信，请用其他方式登录", Toast.LENGTH_LONG).show();
                            } else {
                                MessageToastManager.CustomToast.showText(MapUtils.getMainActivity(), "登录失败:(" + errCode + ")\n" + errorMessage, Toast.LENGTH_LONG).show();
                            }
                        }

                        LoginUtils.setLoginInProgress(false);
                    }
                }, isShake);
            } catch (Exception e) {
                // A failure thrown while starting the SDK login is only printed.
                e.printStackTrace();
            }
        }
    }

    /**
     * 校验是否绑定手机号
     *
     * @param authType
     * @param callback
     * @param response
     */
    private static void checkBindPhone(final UserData.AccountType authType, final LoginCallback callback, final JSONObject response) {
        // Without the main activity the check is skipped entirely and the login is neither saved
        // nor reported.
        final MainActivity activity = MapUtils.getMainActivity();
        if (activity == null) {
            return;
        }
        // 获取sgid
        final String sgid = response.optString("sgid");

        unionLoginManager.requestUserWithSgUnionId(new IResponseUIListener() {
            @Override
            public void onSuccess(JSONObject jsonResult) {
                if (jsonResult != null) {
                    Logger2.info(TAG, "checkBindPhoneNumByPassport requestUserWithSgUnionId onSuccess: SgUnionId jsonResult " + jsonResult.toString());

                    // A non-empty sgunionid means the account already has a phone; its sgunionid
                    // and sec_mobile are copied into the login response so buildUserData stores
                    // them, and the login completes at once.
                    if (EmptyUtils.isNotEmpty(jsonResult.optString("sgunionid"))) {
                        try {
                            Logger2.info(TAG, "checkBindPhoneNumByPassport requestUserWithSgUnionId onSuccess: login jsonresult" + response.toString());
                            //更新sgunionid, sec_mobile
                            String sgunionid = jsonResult.optString("sgunionid");
                            String secmobile = jsonResult.optString("sec_mobile");
                            response.put("sgunionid", sgunionid);
                            response.put("sec_mobile", secmobile);
                            Logger2.info(TAG, "checkBindPhoneNumByPassport requestUserWithSgUnionId onSuccess: updated to login jsonresult" + response.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        onLoginSuccess(authType, callback, response);
                    } else {
                        // No sgunionid: a BindCallback keeps the login response until the bind
                        // page reports back, the page is opened with the sgid and an empty token,
                        // and the in-progress flag is cleared.
                        PhoneBindHelper.addListener(new BindCallback(authType, callback, response));
                        Bundle bundle = new Bundle();
                        bundle.putString("account_sgid", sgid);
                        bundle.putString("account_token", "");
                        MapUtils.openPage(BindPhonePage.class, bundle);
                        LoginUtils.setLoginInProgress(false);
                    }


                } else {
                    // A null lookup result is treated like an account without sgunionid and goes
                    // to the bind page.
                    Logger2.info(TAG, "checkBindPhoneNumByPassport requestUserWithSgUnionId onSuccess");
                    PhoneBindHelper.addListener(new BindCallback(authType, callback, response));
                    Bundle bundle = new Bundle();
                    bundle.putString("account_sgid", sgid);
                    bundle.putString("account_token", "");
                    MapUtils.openPage(BindPhonePage.class, bundle);
                    LoginUtils.setLoginInProgress(false);
                }

            }


            @Override
            public void onFail(int errCode, String errorMessage) {
                Logger2.info(TAG, "requestUserWithSgUnionId onFail:  " + "errcode :" + errCode + "--msg :"
                        + errorMessage);
                // Codes 70001 and 70011 also open the bind page with a pending BindCallback; any
                // other failure only shows a toast and the login is not completed.
                if (70001 == errCode || 70011 == errCode) {
                    PhoneBindHelper.addListener(new BindCallback(authType, callback, response));
                    Bundle bundle = new Bundle();
                    bundle.putString("account_sgid", sgid);
                    bundle.putString("account_token", "");
                    MapUtils.openPage(BindPhonePage.class, bundle);
                } else {
                    MessageToastManager.CustomToast.showText(MapUtils.getMainActivity(), "登录失败:(" + errCode + ")\n" + errorMessage, Toast.LENGTH_LONG).show();
                }

                // The in-progress flag is cleared on every failure, whether or not the bind page
                // was opened.
                LoginUtils.setLoginInProgress(false);
            }
        });
    }

    /**
     * Maps a passport JSON response to UserData. Name, uid, sgid and sgunionid default to "" when
     * absent, while phone, gender and avatars stay unset. For example {"userid":"u1","sgid":"s1"}
     * gives uid "u1", sgid "s1" and an empty name and sgunionid.
     */
    public static UserData buildUserData(UserData.AccountType type, JSONObject response) {
        if (EmptyUtils.isEmpty(response)) {
            return null;
        }
        UserData userData = null;
        try {
            userData = new UserData();
            userData.setDisplayName(response.has("uniqname") ? response.getString("uniqname") : "");
            userData.setUid(response.has("userid") ? response.getString("userid") : "");
            userData.setSgid(response.has("sgid") ? response.getString("sgid") : "");
            userData.setSgunionid(response.has("sgunionid") ? response.getString("sgunionid") : "");
            if (response.has("sec_mobile")) {
                userData.setPhone(response.optString("sec_mobile"));
            }
            if (response.has("gender")) {
                userData.setGender(response.getInt("gender"));
            }
            if (response.has("large_avatar")) {
                userData.setLargeAvatar(response.getString("large_avatar"));
            }
            if (response.has("mid_avatar")) {
                userData.setMidAvatar(response.getString("mid_avatar"));
            }
            if (response.has("tiny_avatar")) {
                userData.setTinyAvatar(response.getString("tiny_avatar"));
            }
            // The open id comes from the shared loginManager, that is, from whichever provider the
            // last initPassport selected, not from the response.
            userData.setOpenId(loginManager.getThirdPartOpenId());
            userData.setAccountType(type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userData;
    }

    /**
     * Builds the account from the response, persists it through saveUserData (which also clears
     * the cache), hands it to the callback with an empty first argument, notifies listeners and
     * logs action 1.
     */
    private static void onLoginSuccess(UserData.AccountType authType, final LoginCallback callback, final JSONObject response) {
        // 如果没有json 什么都不做
        if (EmptyUtils.isEmpty(response)) {
            return;
        }
        UserData userData = buildUserData(authType, response);
        UserManager.saveUserData(userData);
        if (callback != null) {
            callback.onLoginSuccess("", userData);
        }
        if (listeners != null) {
            for (UserOperationListener listener : listeners) {
                listener.onLogout(userData.getUid());
            }
        }
        logMobileInfo(1);
    }

    /**
     * 移除登录或者退出监听器
     *
     * @param listener
     */
    public static void removeListener(UserOperationListener listener) {
        // CopyOnWriteArrayList makes removal safe even while a notification loop is running.
        listeners.remove(listener);
    }

    /**
     * 添加登录或者退出监听器
     *
     * @param listener
     */
    public static void addListener(UserOperationListener listener) {
        // Null and already registered listeners are ignored, so each listener is notified at most
        // once per event.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    //用户中心接口，会员信息
    public static void queryUserInfo(UserInfoTask.UserInfoCallback callback) {
        final MainActivity activity = MapUtils.getMainActivity();
        if (activity == null && UserManager.isLoggedIn()) {
            return;
        }
        // Query parameters are built from the cached token and sgid before the sgunionid lookup,
        // so a refresh made in the callback does not reach this request.
        final UserInfoQueryParams params = new UserInfoQueryParams(UserManager.getUserData().getToken(), UserManager.getUserData().getSgid());
        final UserInfoTask task = new UserInfoTask(activity, callback);
        UserManager.requestUserWithSgUnionId(new IResponseUIListener() {
            @Override
            public void onSuccess(JSONObject jsonResult) {
                // getUserData returns the cached instance, so the setters below change the cache
                // directly; storage is only written when a non-empty sgunionid or phone differs
                // from the current value.
                boolean isChanged = false;
                if (jsonResult != null) {
                    String newSgunionid = jsonResult.optString("sgunionid");
                    String newSecmobile = jsonResult.optString("sec_mobile");
                    if (EmptyUtils.isNotEmpty(newSgunionid) && !newSgunionid.equals(UserManager.getUserData().getSgunionid())) {
                        isChanged = true;
                        UserManager.getUserData().setSgunionid(newSgunionid);
                    }
                    if (EmptyUtils.isNotEmpty(newSecmobile) && !newSecmobile.equals(UserManager.getUserData().getPhone())) {
                        isChanged = true;
                        UserManager.getUserData().setPhone(newSecmobile);
                    }
                    if (isChanged) {
                        UserManager.updateUserData(UserManager.getUserData());
                    }

                }
                // The user-info task runs after the lookup whether it succeeds or fails.
                task.execute(params);
            }

            @Override
            public void onFail(int errCode, String msg) {
                task.execute(params);
            }
        });

    }

    /**
     * Resets account-linked state after logout: clears the car list and member info, switches off
     * every road-reminder type, starts a personal message loader with mode 6 and downloads the car
     * list again.
     */
    private static void clearUserRelatedData() {
        //清空CarInfo
        CarInfoManager.clearCarList();
        //清空MemberInfo
        MemberInfoManager.clearMemberInfo();
        //关闭路况播报
        SettingsStore.getInstance(MapUtils.getApplication()).startRoadRemindUpdate(MapUtils.getApplication(), RoadRemidSettingViewEntity.RemindType.ALL, "", "", RoadRemidSettingViewEntity.SwitchState.CLOSED, "2", null);
        //清空消息中心
        new PersonalMessageLoader(MapUtils.getApplication(), 6).execute(new Void[0]);
        CarInfoManager.downloadCars(false, false, null);

    }


    /**
     * Sends a device and session report for the given action; this file uses 1 after login and 2
     * at logout. Device and version strings are encoded with DataIdUtils, while product id, ram
     * and the CPU values are sent as they are.
     */
    public static void logMobileInfo(int action) {
        final MainActivity activity = MapUtils.getMainActivity();
        final LogMobileInfoQueryParams params = new LogMobileInfoQueryParams();
        params.setAction(action);
        params.setBsns(MapUtils.getBsns());
        params.setCpufre(String.valueOf(DeviceInfo2.getCpuMaxFreq()));
        params.setCpunum(String.valueOf(DeviceInfo2.getCpuCount()));
        params.setDensity(DataIdUtils.encode(String.valueOf(DeviceInfo2.getDensity(MapUtils.getApplication()))));
        params.setMd(DataIdUtils.encode(DeviceInfo2.getModel()));
        params.setMf(DataIdUtils.encode(DeviceInfo2.getManufacturer()));
        params.setMobileid(DataIdUtils.encode(MapUtils.getDeviceId()));
        params.setOsType(DataIdUtils.encode("Android"));
        params.setOsVersion(DataIdUtils.encode(DeviceInfo2.getOsRelease()));
        params.setPd(MapConfig.getProductId());
        params.setPtoken(DataIdUtils.encode(SogouQueryParams.getInstance().getPtoken()));
        params.setPtype(DataIdUtils.encode(SogouQueryParams.getInstance().getPtype()));
        params.setRam(SogouQueryParams.getInstance().getRam());
        // Account fields are only added while logged in, so a report sent after the account is
        // cleared carries no sgid, user id or sgunionid.
        if (UserManager.isLoggedIn()) {
            params.setSgid(DataIdUtils.encode(UserManager.getUserData().getSgid()));
            params.setUserId(UserManager.getLoginId(true));
            params.setSgunionid(DataIdUtils.encode(UserManager.getUserData().getSgunionid()));
        }
        params.setV(DataIdUtils.encode(SogouQueryParams.getInstance().getVersion()));
        params.setVn(DataIdUtils.encode(SogouQueryParams.getInstance().getVersionName()));

        params.setLocationPermission(PermissionUtils.isPermissionGranted(MapUtils.getApplication(), Manifest.permission.ACCESS_FINE_LOCATION));

        LocationController.getInstance();
        LocationInfo lastLocation = LocationController.getLastLocation();
        // Coordinates are sent only when a last location with a point exists; the city is sent
        // only when the main activity is available.
        if (lastLocation != null && lastLocation.getLocation() != null) {
            params.setCx((float) lastLocation.getLocation().getX());
            params.setCy((float) lastLocation.getLocation().getY());
        }

        if (activity != null) {
            String curCity = activity.getCurrentCity();
            params.setCity(DataIdUtils.encode(curCity));
        }
        LogMobileInfoQueryTask task = new LogMobileInfoQueryTask(MapUtils.getApplication());
        task.execute(params);
    }

    /**
     * Does nothing, and never calls the callback, when the union manager has not been created by
     * initPassport.
     */
    public static void bindMobile(final Context context, final String sguniondid, final String phone, final String smsCode, final IResponseUIListener callback) {
        if (unionLoginManager != null) {
            unionLoginManager.bindMobile(context, sguniondid, phone, smsCode,
                    new IResponseUIListener() {
                        /**
                         * 请求回调接口成功的时候会执行
                         *
                         * @param response JSON数据
                         */
                        @Override
                        public void onSuccess(JSONObject response) {
                            if (callback != null) {
                                callback.onSuccess(response);
                            }
                        }


                        @Override
                        public void onFail(final int errCode, final String errorMessage) {
                            // Every failure reaches callback.onFail after the local handling,
                            // including 20257, so a caller may get a failure followed later by the
                            // result of the dialog's retry.
                            switch (errCode) {
                                case 20216:
                                    Logger2.error(TAG, "绑定失败:(" + errCode + ")" + errorMessage);
                                    MessageToastManager.CustomToast.showText(MapUtils.getMainActivity(), "绑定失败:" + errorMessage, Toast.LENGTH_LONG).show();
                                    break;
                                case 20257:
                                    final PassportCheckCodeDialog dialog2 = new PassportCheckCodeDialog(
                                            MapUtils.getMainActivity(), MapConfig.getClientId(),
                                            MapConfig.getClientSecret());
                                    dialog2.setCallBack(new PassportCheckCodeDialog.CheckCodeChangeListener() {
                                        @Override
                                        public void onSubmit(String checkCode, String checkToken) {
                                            // The retry repeats the bind with the original SMS
                                            // code; the dialog's check code and token are not
                                            // passed on.
                                            bindMobile(context, sguniondid, phone, smsCode, callback);
                                            dialog2.cancel();
                                        }
                                    });
                                    dialog2.show();
                                    break;
                                default:
                                    Logger2.error(TAG, "绑定失败:(" + errCode + ")" + errorMessage);
                                    MessageToastManager.CustomToast.showText(MapUtils.getMainActivity(), "绑定失败:(" + errCode + ")\n" + errorMessage, Toast.LENGTH_LONG).show();
                                    break;
                            }
                            if (callback != null) {
                                callback.onFail(errCode, errorMessage);
                            }
                        }

                    });
        }
    }

    /**
     * Like bindMobile, this needs the union manager and otherwise returns without calling the
     * callback.
     */
    public static void sendBindMobileSmsCode(final Context context, final String sguniondid, final String phone, final String ck, final String typeAndToken, final IResponseUIListener callback) {
        if (unionLoginManager != null) {
            unionLoginManager.sendBindMobileSmsCode(context, sguniondid, phone, ck, typeAndToken,
                    new IResponseUIListener() {
                        /**
                         * 请求回调接口成功的时候会执行
                         *
                         * @param response JSON数据
                         */
                        @Override
                        public void onSuccess(JSONObject response) {
                            if (callback != null) {
                                callback.onSuccess(response);
                            }
                        }


                        @Override
                        public void onFail(final int errCode, final String errorMessage) {
                            switch (errCode) {
                                case 20257:
                                    final PassportCheckCodeDialog dialog2 = new PassportCheckCodeDialog(
                                            MapUtils.getMainActivity(), MapConfig.getClientId(),
                                            MapConfig.getClientSecret());
                                    dialog2.setCallBack(new PassportCheckCodeDialog.CheckCodeChangeListener() {

                                        @Override
                                        public void onSubmit(String checkCode, String checkToken) {
                                            // Repeats the request with the dialog's check code as
                                            // ck and its token as typeAndToken.
                                            sendBindMobileSmsCode(context, sguniondid, phone, checkCode, checkToken, callback);
                                            dialog2.cancel();
                                        }
                                    });
                                    dialog2.show();
                                    break;
                                default:
                                    Logger2.error(TAG, "获取验证码失败:(" + errCode + ")" + errorMessage);
                                    MessageToastManager.CustomToast.showText(MapUtils.getMainActivity(), "获取验证码失败:(" + errCode + ")\n" + errorMessage, Toast.LENGTH_LONG).show();
                                    break;
                            }
                            // The caller is notified of every failure, even when a check-code
                            // dialog has just been shown for a retry.
                            if (callback != null) {
                                callback.onFail(errCode, errorMessage);
                            }
                        }

                    });
        }
    }

    /**
     * Thin wrapper that logs the lookup result and forwards it; with no union manager the callback
     * gets an immediate onFail with code -1.
     */
    public static void requestUserWithSgUnionId(final IResponseUIListener callback) {
        if (unionLoginManager != null) {
            unionLoginManager.requestUserWithSgUnionId(new IResponseUIListener() {
                @Override
                public void onSuccess(JSONObject jsonResult) {
                    if (jsonResult != null) {
                        Logger2.info(TAG, "requestUserWithSgUnionId onSuccess:  " + jsonResult.toString());
                    } else {
                        Logger2.info(TAG, "requestUserWithSgUnionId onSuccess: json is null");
                    }
                    if (callback != null) {
                        callback.onSuccess(jsonResult);
                    }
                }


                @Override
                public void onFail(final int errCode, final String errorMessage) {

                    if (callback != null) {
                        callback.onFail(errCode, errorMessage);
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onFail(-1, "接口没有初始化");
            }
        }
    }

    public static void getPrePhoneScript(final IResponseUIListener callback) {

        // Passes a freshly built UserEntity carrying the carrier quick-login credentials to the
        // SDK's static pre-phone call.
        UnionPhoneLoginManager.getPrePhoneScrip(MapUtils.getMainActivity(), buildUserEntity(), callback);

    }

    /**
     * Returns "" when logged out; otherwise UserData derives the id using the login-id key from
     * the query parameters, with isunionid choosing the union form.
     */
    public static String getLoginId(boolean isunionid) {
        if (!isLoggedIn()) {
            return "";
        }
        return UserManager.getUserData().getLoginId(SogouQueryParams.getInstance().getLoginIdKey(), isunionid);
    }

    /**
     * Holds the login's account type, callback and response while the bind-phone page is open, and
     * completes the login once the page reports a result.
     */
    private static class BindCallback implements PhoneBindHelper.BindPhoneCallback {

        private UserData.AccountType type;

        private LoginCallback callback;

        private JSONObject json;

        public BindCallback(UserData.AccountType type, LoginCallback callback, JSONObject json) {
            this.type = type;
            this.callback = callback;
            this.json = json;
        }

        /**
         * Copies sgunionid and sec_mobile into the saved login response only when the result has a
         * non-empty sgunionid, then completes the login either way.
         */
        @Override
        public void onSuccess(JSONObject jsonResult) {
            if (jsonResult != null) {
                boolean isNotEmpty = EmptyUtils.isNotEmpty(jsonResult.optString("sgunionid"));
                if (isNotEmpty) {
                    try {
                        json.put("sgunionid", jsonResult.optString("sgunionid"));
                        json.put("sec_mobile", jsonResult.optString("sec_mobile"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            onLoginSuccess(type, callback, json);
        }

        @Override
        public void onBindSuccess(BindPhoneNumResult results) {
            onLoginSuccess(type, callback, json);
        }

        @Override
        public void onFail() {
            // nothing to do
        }
    }

}
