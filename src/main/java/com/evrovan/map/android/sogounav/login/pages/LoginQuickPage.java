/*
 * Shows a spinner on start and asks UserManager for the device's pre-fetched phone, with
 * quickLoginListener as the callback. A response with status "0" yields a phone number and a
 * provider type. showQuickLoginInfo then either shows the login content for that number or, if
 * this page is on top, replaces itself with the normal login page. The quick-login button and both
 * text links ignore taps while LoginUtils reports a login in progress. Quick login also needs a
 * network connection and the agreement checkbox before it calls thirdLoginByPassport with
 * loginCallback.
 */
package com.evrovan.map.android.sogounav.login.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.MessageToastManager;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.login.LoginUtils;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.mobile.geo.NetworkUtil;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserData;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.passportsdk.IResponseUIListener;

import org.json.JSONObject;

/**
 * 这个page只用于判断进行一键登录还是跳转到登录页。
 */
public class LoginQuickPage extends LoginBasePage {

    @BindView(R.id.sogounav_text_authenticate)
    TextView mTextAuthenticate;
    @BindView(R.id.sogounav_text_phone_number)
    TextView mTextPhoneNumber;
    @BindView(R.id.sogounav_group_login_content)
    Group mGroupLoginContent;
    @BindView(R.id.sogounav_check_protocol)
    CheckBox mCheckProtocol;
    @BindView(R.id.sogounav_text_protocol)
    TextView mTextProtocol;
    @BindView(R.id.sogounav_progress_loading)
    ProgressBar mProgressLoading;

    /**
     * 当前view创建时的bundle
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The root is returned to the caller rather than attached here, and binding fills the
        // fields before onStart uses them.
        View root = inflater.inflate(R.layout.sogounav_usercenter_login_quick, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    /**
     * 当前页面在activity的onstart时的bundle
     */
    @Override
    public void onStart(Bundle bundle) {
        super.onStart(bundle);
        // The phone lookup starts on every start, so the spinner shows again each time the page
        // returns.
        bindClickListeners();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onRestoreState(savedInstanceState);
    }

    @OnClick(R.id.sogounav_back)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.sogounav_button_quick_login)
    void quickLogin() {
        // A tap during a login already in progress is ignored, and not even logged.
        if (LoginUtils.isLoginInProgress()) {
            return;
        }
        // The tap is logged before the checks, so refused taps are recorded too.
        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_button_quick_login));
        // The network check comes first, so when offline the no-network toast shows whatever the
        // checkbox state.
        if (!NetworkUtil.isNetworkConnected()) {
            MessageToastManager.CustomToast.showText(MapUtils.getStringById(R.string.usercenter_quick_page_no_net), 1, R.drawable.sogounav_col_ic_cry_normal).show();
        } else if (mCheckProtocol.isChecked()) {
            UserManager.thirdLoginByPassport(true, UserData.AccountType.THIRD_PLATFORM_QUICK, loginCallback);
        } else {
            MessageToastManager.CustomToast.showText(MapUtils.getStringById(R.string.usercenter_quick_page_no_check), 1, R.drawable.sogounav_col_ic_smile_face).show();
            // A separate log entry records a tap refused because the agreement was unchecked.
            LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_login_page_not_check_proto));
        }
    }

    @OnClick(R.id.sogounav_text_login_with_id)
    void loginWithId() {
        if (LoginUtils.isLoginInProgress()) {
            return;
        }
        // The id login opens the normal login page with the current arguments; the password link
        // below uses the uid-and-password start type.
        UserManager.openLogin(getPageArguments(), UserManager.StartType.LoginPage);
    }

    @OnClick(R.id.sogounav_text_login_with_pwd)
    void loginWithPwd() {
        if (LoginUtils.isLoginInProgress()) {
            return;
        }
        UserManager.openLogin(getPageArguments(), UserManager.StartType.LoginByUidAndPwd);
    }

    private void bindClickListeners() {
        // The content stays hidden until the lookup answers, and the spinner covers the wait.
        mGroupLoginContent.setVisibility(View.GONE);
        mProgressLoading.setVisibility(View.VISIBLE);
        UserManager.getPrePhoneScript(quickLoginListener);
    }

    /**
     * This is built with the page, so it already exists when onStart first passes it to
     * getPrePhoneScript.
     */
    private IResponseUIListener quickLoginListener = new IResponseUIListener() {

        @Override
        public void onSuccess(JSONObject response) {
            // These defaults stay when the response is null or its status is not "0", which sends
            // showQuickLoginInfo toward the fallback.
            String securityphone = null;
            int providerType = 0;
            // optString with a default of "" keeps a missing status from matching "0" instead of
            // throwing.
            if (response != null && response.optString("status", "").equals("0")) {
                securityphone = response.optString("securityphone", "");
                providerType = response.optInt("providerType", 0);

            }
            showQuickLoginInfo(securityphone, providerType);
            // The response is logged after the UI update, with "null" written for a null response.
            Logger2.verbose("navi-maplogin.quick.page", response == null ? "null" : response.toString());
        }

        @Override
        public void onFail(int code, String msg) {
            // A failure passes an empty number and provider 0, the same as a non-"0" status, so
            // both take the fallback path.
            showQuickLoginInfo("", 0);
            Logger2.verbose("navi-maplogin.quick.page", msg);
        }
    };

    private void showQuickLoginInfo(String phoneNumber, int providerType){
        // The answer can arrive after the page is destroyed, and then no view is touched.
        if(isPageDestroyed()){
            return;
        }
        // The spinner is hidden on every outcome. If neither branch matches, the page is left with
        // no visible login content.
        mProgressLoading.setVisibility(View.GONE);
        // Content is shown only when both the number and the provider type pass the EmptyUtils
        // check.
        if (EmptyUtils.isNotEmpty(phoneNumber) && EmptyUtils.isNotEmpty(providerType)) {
            mGroupLoginContent.setVisibility(View.VISIBLE);
            // The provider name is formatted into the authenticate text, and the same provider
            // type chooses the agreement text.
            mTextAuthenticate.setText(MapUtils.getFormattedString(R.string.usercenter_authenticate, new Object[]{LoginUtils.getProviderName(providerType, false)}));
            mTextPhoneNumber.setText(phoneNumber);
            LoginUtils.setAgreementText(mTextProtocol, providerType);
            LogProcess.setPageId(10020);
            LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_login_quick_page_show));
        } else if(MapUtils.getCurrentPage() != null && MapUtils.getCurrentPage() instanceof LoginQuickPage) {
            // fall back to the login page only while this page is on top
            finishPage();
            // The page is finished first and the normal login page is then opened with this page's
            // arguments.
            UserManager.openLogin(getPageArguments(), UserManager.StartType.LoginPage);
        }
    }
}
