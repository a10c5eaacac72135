/*
 * Shows the account login form of an Android map app, with account and password fields, register
 * and forgot-password links, and QQ, Weibo and WeChat login buttons, all routed through one shared
 * click listener. Account login and third-party login are posted to LocationThread and report back
 * through mUserLoginQueryListener and mLogin3rdPartByListener. Both success callbacks go to
 * doOnLogin, which queries user info. Whether that query succeeds or fails, requestView then
 * clears the fields on the main thread, starts favorite and car-info sync, greets the user and
 * leaves the page through gotoPage. Orientation changes only rearrange the form and the login
 * button.
 */
package com.evrovan.map.android.sogounav.login.pages;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evrovan.map.android.maps.asynctasks.UserInfoQueryTask;
import com.evrovan.map.android.maps.log.LogProcess;
import com.evrovan.map.android.maps.log.UILogUnit;
import com.evrovan.map.android.maps.util.LogUtils;
import com.evrovan.map.android.maps.util.MD5Util;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.BaseView;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.login.LoginUtils;
import com.evrovan.map.android.sogounav.user.UserLoginQueryService;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.android.sogounav.violation.CarViolationManager;
import com.evrovan.map.android.sogounav.widget.toast.SogouMapToast;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.common.async.MainHandler;
import com.evrovan.map.mobile.location.inner.LocationThread;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserData;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserLoginQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserLoginQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.user.info.UserInfoQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.utils.BitmapUtils;
import com.evrovan.map.mobile.utils.NetworkUtils;

import java.io.File;

/**
 * 没登陆的时候，提示注册和登陆界面
 *
 *
 */
public class LoginView extends BaseView {

    /**
     * Log tag for the SogouMapLog calls in the failure and third-party callbacks.
     */
    private static final String TAG = "LoginPage";

    /**
     * Read only by gotoPage: when true, a successful login calls onBackPressed on the current page
     * instead of finish.
     */
    private boolean mNeedBackOnLoginSuccess = false;

    /**
     * Set by setPageFrom and read only in gotoPage, where it is compared with 1 only when
     * mNeedBackOnLoginSuccess is false.
     */
    private int mWhereToGo = -1;

    /**
     * Pairs an account with its avatar bitmap, loaded from the image directory under the name
     * MD5(userId) + ".jpg".
     */
    public static class PersonalInfo {
        public UserData account = new UserData();
        public Bitmap headPhoto;

        /**
         * Loads the avatar lazily and keeps it in headPhoto, so later calls reuse the cached
         * bitmap; if getImage returns null, the next call tries the file again.
         */
        public Bitmap getHeadPhoto() {
            if (headPhoto == null) {
                headPhoto = BitmapUtils.getImage(SysUtils.getImgDirPath() + File.separator + MD5Util.getMD5String(account.getUserId()) + ".jpg");
            }
            return headPhoto;
        }

        /**
         * Always re-reads the avatar file and replaces the cached bitmap, so a newly written photo
         * for the same user id shows up.
         */
        public void updateHeadPhoto() {
            headPhoto = BitmapUtils.getImage(SysUtils.getImgDirPath() + File.separator + MD5Util.getMD5String(account.getUserId()) + ".jpg");
        }
    }

    private Context mContext;
    private View mLgnRegView;
    private View mBackView;
    private View contentView;
    private View mLoginFormLayout;
    private View mLoginButton;
    private EditText mUidTxt;
    private EditText mPasswdTxt;
    private ImageButton mUserCenterUidTextDelete;
    private ImageButton mUserCenterPasswdTextDelete;

    /**
     * initView must run before initPage, because the orientation methods set layout params on
     * mLoginButton and mLoginFormLayout, which initView looks up.
     */
    public LoginView(Context context, Page page) {
        super(context, page);
        mContext = context;
        initView();
        initPage();
    }

    public void setNeedBackOnLoginSuccess(boolean needBackOnLoginSuccess) {
        mNeedBackOnLoginSuccess = needBackOnLoginSuccess;
    }

    public void setPageFrom(int page) {
        mWhereToGo = page;
    }

    /**
     * Re-applies the layout for the current orientation and makes the login form visible again.
     */
    public void onRestart() {
        initPage();
    }

    private void initPage() {
        if (SysUtils.isLandscape()) {
            onScreenOrientationLandscape();
        } else {
            onScreenOrientationPortrait();
        }
        initData();
    }

    /**
     * Rearranges only the button and the form; unlike initPage it does not call initData, so the
     * visibility of the login form is left as it is.
     */
    @Override
    public void doConfigurationChanged() {
        if (SysUtils.isLandscape()) {
            onScreenOrientationLandscape();
        } else {
            onScreenOrientationPortrait();
        }
    }

    /**
     * Landscape puts a fixed-width login button against the right edge and stretches the form from
     * the left edge up to the button; LEFT_OF uses the button's id, so the button must have an id
     * in the layout.
     */
    private void onScreenOrientationLandscape() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(SysUtils.getDimensionPixelSize(R.dimen.sogounav_setting_button_width),
                SysUtils.getDimensionPixelSize(R.dimen.sogounav_setting_input_form_height));
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        lp.setMargins((int) (SysUtils.getDimension(R.dimen.sogounav_common_padding_big)), 0, 0, 0);
        mLoginButton.setLayoutParams(lp);

        lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SysUtils.getDimensionPixelSize(R.dimen.sogounav_setting_input_form_height));
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        lp.addRule(RelativeLayout.LEFT_OF, mLoginButton.getId());
        mLoginFormLayout.setLayoutParams(lp);
    }

    /**
     * Portrait puts the form full-width at the top and the button full-width below it, with a
     * large top margin; BELOW uses the form's id.
     */
    private void onScreenOrientationPortrait() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SysUtils.getDimensionPixelSize(R.dimen.sogounav_setting_input_form_height));
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        mLoginFormLayout.setLayoutParams(lp);

        lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SysUtils.getDimensionPixelSize(R.dimen.sogounav_common_button_height));
        lp.addRule(RelativeLayout.BELOW, mLoginFormLayout.getId());
        lp.setMargins(0, (int) (SysUtils.getDimension(R.dimen.sogounav_common_padding_big)), 0, 0);
        mLoginButton.setLayoutParams(lp);
    }

    private void initView() {
        // With attachToRoot true, inflate adds the layout to this view and returns this view, so
        // contentView.findViewById and findViewById search the same tree.
        contentView = LayoutInflater.from(mContext).inflate(R.layout.sogounav_setting_login_reg, this, true);

        mLgnRegView = contentView.findViewById(R.id.sogounav_login_reg_layout_scrollview);
        mLoginFormLayout = contentView.findViewById(R.id.sogounav_login_form_layout);
        mLoginButton = contentView.findViewById(R.id.sogounav_login_button);

        //获取编辑框
        mUidTxt = (EditText) contentView.findViewById(R.id.sogounav_uid);
        mPasswdTxt = (EditText) contentView.findViewById(R.id.sogounav_passwd);

        mUserCenterUidTextDelete = (ImageButton) contentView.findViewById(R.id.sogounav_UserCenterUidTextDelete);
        mUserCenterPasswdTextDelete = (ImageButton) contentView.findViewById(R.id.sogounav_UserCenterPasswdTextDelete);
        final TextView fgtPasswd = ((TextView) contentView.findViewById(R.id.sogounav_fgtPasswd));
        final TextView register = ((TextView) contentView.findViewById(R.id.sogounav_nowRegister));

        // Every clickable control shares mLoginViewClickListener, which dispatches on the view id.
        mLoginButton.setOnClickListener(mLoginViewClickListener);
        fgtPasswd.setOnClickListener(mLoginViewClickListener);
        register.setOnClickListener(mLoginViewClickListener);
        mUserCenterUidTextDelete.setOnClickListener(mLoginViewClickListener);
        mUserCenterPasswdTextDelete.setOnClickListener(mLoginViewClickListener);
        // While the account field has text, the register link is hidden and the account clear
        // button shown. Typing "a" hides the link; deleting it, or clearTxt setting "", shows the
        // link again.
        mUidTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    register.setVisibility(View.GONE);
                    mUserCenterUidTextDelete.setVisibility(View.VISIBLE);
                } else {
                    register.setVisibility(View.VISIBLE);
                    mUserCenterUidTextDelete.setVisibility(View.GONE);
                }
            }
        });
        // The touch listener only records a UI log and does not consume the touch.
        mUidTxt.setOnTouchListener(onTouchListener);
        // Same toggling for the password field, which swaps the forgot-password link for the
        // password clear button.
        mPasswdTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    fgtPasswd.setVisibility(View.GONE);
                    mUserCenterPasswdTextDelete.setVisibility(View.VISIBLE);
                } else {
                    mUserCenterPasswdTextDelete.setVisibility(View.GONE);
                    fgtPasswd.setVisibility(View.VISIBLE);
                }
            }
        });
        mPasswdTxt.setOnTouchListener(onTouchListener);

        View qqTxt = contentView.findViewById(R.id.sogounav_qq);
        View sinaTxt = contentView.findViewById(R.id.sogounav_sina);
        View weChatTxt = contentView.findViewById(R.id.sogounav_weixin);


        qqTxt.setOnClickListener(mLoginViewClickListener);
        sinaTxt.setOnClickListener(mLoginViewClickListener);
        weChatTxt.setOnClickListener(mLoginViewClickListener);
        // Looked up on this view, which is the root that the layout was inflated into.
        mBackView = findViewById(R.id.sogounav_back);
        mBackView.setOnClickListener(mLoginViewClickListener);
    }


    private void initData() {

        showLoginView();

    }

    /**
     * Each id must belong to an EditText in the inflated layout, or the cast fails. A null array
     * is ignored. Setting "" fires the watchers above, which restore the register or
     * forgot-password link.
     */
    public void clearTxt(int... ids) {
        if (ids != null) {
            for (int id : ids) {
                ((EditText) contentView.findViewById(id)).setText("");
            }
        }
    }

    /**
     * Sends a user log whose key is "event" and whose value is the given event string.
     */
    public void sendLog(String event) {
        LogUtils.sendUserLog("event", event);
    }

    private void showLoginView() {
        mLgnRegView.setVisibility(View.VISIBLE);
    }

    private void showAlearyLoginView() {
        mLgnRegView.setVisibility(View.GONE);
    }

    /**
     * Logs only on ACTION_UP, once per tap, for the two input fields. Returning false lets the
     * EditText still handle the touch for focus and cursor placement.
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                switch (v.getId()) {
                    case R.id.sogounav_uid:
                        LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_login_page_account_input));
                        break;
                    case R.id.sogounav_passwd:
                        LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_login_page_psw_input));
                        break;
                }
            }
            return false;
        }
    };

    private View.OnClickListener mLoginViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Closes the soft keyboard for every clicked control except an EditText.
            if (!(v instanceof EditText)) {
                SysUtils.hideKeyboard();
            }

            // Only the three third-party cases set these two values; the block after the switch
            // uses them to start a third-party login.
            UserData.AccountType loginType = null;
            boolean bIsThird = false;
            switch (v.getId()) {
                case R.id.sogounav_back:
                    LogUtils.sendUserLog("e", "1009");
                    LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_login_page_back_btn));
                    SysUtils.getCurrentPage().onBackPressed();
                    break;
                case R.id.sogounav_sina:
                    LogUtils.sendUserLog("e", "1803");
                    LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_login_page_weibo_btn));
                    bIsThird = true;
                    loginType = UserData.AccountType.THIRD_PLATFORM_WEIBO;
                    break;
                case R.id.sogounav_qq:
                    LogUtils.sendUserLog("e", "1804");
                    LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_login_page_qq_btn));
                    bIsThird = true;
                    loginType = UserData.AccountType.THIRD_PLATFORM_QQ;
                    break;
                case R.id.sogounav_weixin:
                    LogUtils.sendUserLog("e", "1805");
                    LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_login_page_weixin_btn));
                    bIsThird = true;
                    loginType = UserData.AccountType.THIRD_PLATFORM_WECHAT;
                    break;
                case R.id.sogounav_login_button:
                    // With no network, only a toast is shown. Otherwise the field text is read and
                    // login starts inside a Runnable posted to LocationThread.
                    if (!NetworkUtils.isNetworkConnected()) {
                        SogouMapToast.makeText(R.string.sogounav_error_http, Toast.LENGTH_LONG).show();
                    } else {
                        LocationThread.post(new Runnable() {
                            @Override
                            public void run() {
                                // Both values are trimmed, so an input of "  " arrives as an empty
                                // string and is rejected by onPreQuery as missing.
                                String uid_h = mUidTxt.getText().toString().trim();
                                String passwd_h = mPasswdTxt.getText().toString().trim();
                                UserManager.login(uid_h, passwd_h, mUserLoginQueryListener, true);
                            }
                        });
                    }
                    // The login-button UI log is recorded whether or not the network check passed.
                    LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_login_page_login_btn));
                    break;
                case R.id.sogounav_nowRegister:
                    LogUtils.sendUserLog("e", "1806");
                    LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_login_page_register_btn));
                    SysUtils.startPage(RegisterPage.class, null);
                    break;
                case R.id.sogounav_UserCenterUidTextDelete:
                    clearTxt(R.id.sogounav_uid);
                    break;
                case R.id.sogounav_fgtPasswd:
                    LogUtils.sendUserLog("e", "1807");
                    LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_login_page_forget_pass_btn));
                    SysUtils.startPage(ResetPasswdPage.class, null);
                    break;
                // There is no break here, so control falls into default, which only breaks.
                case R.id.sogounav_UserCenterPasswdTextDelete:
                    clearTxt(R.id.sogounav_passwd);
                default:
                    break;
            }

            // Captures the choice in final locals so the Runnable posted to LocationThread can
            // start the passport login with mLogin3rdPartByListener.
            if (bIsThird && loginType != null) {
                final boolean isThird = bIsThird;
                final UserData.AccountType type = loginType;
                LocationThread.post(new Runnable() {
                    @Override
                    public void run() {
                        UserManager.thirdLoginByPassPort(isThird, type, mLogin3rdPartByListener);
                    }
                });
            }
        }
    };

    /**
     * Callbacks for account and password login; every toast they show is posted through
     * MainHandler so it appears on the main thread.
     */
    private UserLoginQueryService.UserLoginQueryListener mUserLoginQueryListener = new UserLoginQueryService.UserLoginQueryListener() {

        // Checks run in order, and the first one that fails shows a single toast and makes the
        // method return false. The order is: name present, password present, password length from
        // 6 to 16 inclusive, and an all-digit name that must be exactly 11 digits long. For
        // example, "1380013800" (10 digits) is rejected, while "alice" skips the digit check.
        @Override
        public boolean onPreQuery(UserLoginQueryParams params) {
            boolean isPassed = true;
            if (NullUtils.isNull(params.getName())) {
                MainHandler.post2Main(new Runnable() {
                    @Override
                    public void run() {
                        SogouMapToast.makeText(R.string.sogounav_pls_input_account,
                                Toast.LENGTH_LONG).show();
                    }
                });
                isPassed = false;
            } else if (NullUtils.isNull(params.getPassword())) {
                MainHandler.post2Main(new Runnable() {
                    @Override
                    public void run() {
                        SogouMapToast.makeText(R.string.sogounav_pls_input_passwd,
                                Toast.LENGTH_LONG).show();
                    }
                });
                isPassed = false;
            } else if (params.getPassword().length() < 6 || params.getPassword().length() > 16) {
                MainHandler.post2Main(new Runnable() {
                    @Override
                    public void run() {
                        SogouMapToast.makeText(R.string.sogounav_error_invalid_passwd,
                                Toast.LENGTH_LONG).show();
                    }
                });
                isPassed = false;
            } else if (TextUtils.isDigitsOnly(params.getName()) && params.getName().length() != 11) {
                MainHandler.post2Main(new Runnable() {
                    @Override
                    public void run() {
                        SogouMapToast.makeText(R.string.sogounav_error_invalid_account,
                                Toast.LENGTH_LONG).show();
                    }
                });
                isPassed = false;
            }

            return isPassed;
        }

        // Does nothing; the post-login work is done in onLogin.
        @Override
        public void onSuccess(final String method, UserLoginQueryResult result) {

        }

        // Passes the returned user data to doOnLogin, which is shared with third-party login.
        @Override
        public void onLogin(final String method, UserLoginQueryResult result) {
            doOnLogin(result.getUserData());
        }

        // Logs the exception message and shows a generic login-failed toast; the field contents
        // are kept.
        @Override
        public void onFailed(final String method, final Throwable exception) {
            MainHandler.post2Main(new Runnable() {
                @Override
                public void run() {
                    String msg = exception.getMessage();
                    SogouMapLog.e(TAG, msg);

                    SogouMapToast.makeText(R.string.sogounav_login_failed,
                            Toast.LENGTH_LONG).show();
                }
            });
        }

        // Clears only the password field, so the user keeps the account name and can retype the
        // password.
        @Override
        public void onAccountPasswdWrong(int status, final String msg) {
            MainHandler.post2Main(new Runnable() {

                @Override
                public void run() {
                    clearTxt(R.id.sogounav_passwd);
                    SogouMapLog.e(TAG, msg);
                    SogouMapToast.makeText(R.string.sogounav_error_account_passwd_not_match,
                            Toast.LENGTH_LONG).show();
                }

            });
        }

        // Logs the server message and shows an account-not-registered toast, leaving both fields
        // as they are.
        @Override
        public void onUnReg(int status, final String msg) {
            MainHandler.post2Main(new Runnable() {

                @Override
                public void run() {
                    SogouMapLog.e(TAG, msg);
                    SogouMapToast.makeText(R.string.sogounav_error_uid_not_registered,
                            Toast.LENGTH_LONG).show();
                }

            });
        }

    };

    /**
     * Both outcomes of the user-info query continue to requestView, so a failed info query still
     * completes the login flow.
     */
    protected void doOnLogin(UserData result) {
        UserManager.executeQueryUserInfo(new UserInfoQueryTask.Listener() {
            @Override
            public void onSucess(UserInfoQueryResult result) {
                requestView();
            }

            @Override
            public void onFail() {
                requestView();
            }
        });
    }

    /**
     * Runs on the main thread: it clears both fields, starts an automatic favorites sync and a
     * car-info fetch from the cloud, shows the welcome message only when user data exists, and
     * then leaves the page.
     */
    private void requestView() {
        MainHandler.post2Main(new Runnable() {
            @Override
            public void run() {
                clearTxt(R.id.sogounav_uid);
                clearTxt(R.id.sogounav_passwd);
                ComponentHolder.getFavoritesModel().syncFavorites("favor_sync_type_auto");
                CarViolationManager.getCarInfoFromCloud(false, true, null);
                if (UserManager.getUserData() != null) {
                    String userName = UserManager.getUserData().getUserName();
                    LoginUtils.showWelcomeBack(userName + "");
                }
                gotoPage();
            }
        });
    }

    /**
     * Returns through onBackPressed when the caller asked for it; otherwise the current page is
     * finished, and this happens both when mWhereToGo is 1 and for any other value.
     */
    protected void gotoPage() {
        if (mNeedBackOnLoginSuccess) {
            SysUtils.getCurrentPage().onBackPressed();
        } else if (mWhereToGo == 1) {
            SysUtils.getCurrentPage().finish();
        } else {
            SysUtils.getCurrentPage().finish();
        }
    }

    /**
     * Third-party callbacks: only onLogin continues to doOnLogin, while onSuccess and onFailed
     * only write debug logs and show no message to the user.
     */
    private User3rdLoginByPassPortQueryListener mLogin3rdPartByListener = new User3rdLoginByPassPortQueryListener() {

        @Override
        public void onSuccess(String method, UserData result) {
            SogouMapLog.d(TAG, "onSuccess:" + result);
        }

        @Override
        public void onLogin(String method, UserData result) {
            doOnLogin(result);
        }

        @Override
        public void onFailed(String method, Throwable exception) {
            SogouMapLog.d(TAG, "onFailed:" + exception.getMessage());
        }
    };

    /**
     * Base type for third-party login callbacks. Subclasses must implement onLogin and onSuccess;
     * onPreQuery returns true and onFailed does nothing unless they are overridden.
     */
    public abstract static class User3rdLoginByPassPortQueryListener {

        public boolean onPreQuery() {
            return true;
        }

        /**
         * 查询成功.
         *
         * @param result 结果.
         */
        public abstract void onLogin(String method, UserData result);

        /**
         * 查询成功.
         *
         * @param result 结果.
         */
        public abstract void onSuccess(String method, UserData result);

        /**
         * 查询失败.
         *
         * @param exception 异常.
         */
        public void onFailed(String method, Throwable exception) {

        }
    }
}
