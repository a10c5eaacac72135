/*
 * Runs the account-and-password login page. It inflates its layout, receives its views and click
 * handlers through the generated binding, and fills the fields from saved state or page arguments.
 * Every edit of either field runs fetchUserInfo, which enables the login button only when both
 * fields hold text. A tap on login trims both values, checks them in validateInput and passes them
 * to UserManager.login with the base page's loginCallback. Other handlers clear a field, go back,
 * open password recovery or switch to SMS login and close this page.
 */
package com.evrovan.map.android.sogounav.login.pages;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.MessageToastManager;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.android.sogounav.login.LoginUtils;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserData;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.passportsdk.FindPasswordManager;
import com.evrovan.passportsdk.IResponseUIListener;

import org.json.JSONObject;

public class UidAndPwdLoginPage extends LoginBasePage {
    @BindView(R.id.sogounav_edit_uid)
    EditText mEditUid;
    @BindView(R.id.sogounav_edit_pwd)
    EditText mEditPwd;
    @BindView(R.id.sogounav_image_delete_uid)
    ImageView mImageDeleteUid;
    @BindView(R.id.sogounav_image_delete_pwd)
    ImageView mImageDeletePwd;
    @BindView(R.id.sogounav_button_login)
    Button mButtonLogin;
    @BindView(R.id.sogounav_text_login_protocol)
    TextView mTextLoginProtocol;
    /**
     * Container of the third-party login options; it is made visible again on every resume.
     */
    @BindView(R.id.sogounav_Third_login_include_layout)
    View mThirdLoginView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sogounav_login_uid_and_pwd_page, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onRestoreState(savedInstanceState);
        restoreAccount(savedInstanceState);
    }

    @Override
    public void onResume(Bundle params) {
        super.onResume(params);
        // The login button is disabled first. The setText calls in restoreAccount then fire the
        // text watchers, which enable it again if both fields are filled. If the arguments hold
        // neither key, the button state is re-evaluated from the current field contents.
        bindClickListeners();
        restoreAccount(getPageArguments());
        fetchUserInfo();
    }

    /**
     * Despite its name it sets no listeners: it refreshes the agreement text, shows the
     * third-party area and disables the login button until the field watchers decide otherwise.
     */
    private void bindClickListeners() {
        LoginUtils.setAgreementText(mTextLoginProtocol, 4);
        mThirdLoginView.setVisibility(View.VISIBLE);
        mButtonLogin.setEnabled(false);
    }

    /**
     * 填充传入的帐号和密码
     *
     * @param bundle
     */
    private void restoreAccount(Bundle bundle) {
        // Runs when either key is present; a missing one reads as null, and setText(null) leaves
        // that field empty. The keyboard then opens on the password field so the user can type it
        // straight away.
        if (bundle != null
                && (bundle.containsKey("uid")
                || bundle.containsKey("pwd"))) {
            String uid = bundle.getString("uid");
            String pwd = bundle.getString("pwd");
            mEditUid.setText(uid);
            mEditPwd.setText(pwd);
            mEditPwd.requestFocus();
            MapUtils.showKeyboard(mEditPwd, true, 600);
        }
    }

    @OnClick
    void getback() {
        goBack();
    }

    @OnTextChanged
    void afterUidTextChanged(Editable editable) {
        // The clear icon follows the raw text, so a uid of only spaces shows the icon while
        // fetchUserInfo still keeps the login button disabled.
        if (editable.toString().length() > 0) {
            mImageDeleteUid.setVisibility(View.VISIBLE);
        } else {
            mImageDeleteUid.setVisibility(View.GONE);
        }
        fetchUserInfo();
    }

    @OnTextChanged
    void afterPwdTextChanged(Editable editable) {
        if (editable.toString().length() > 0) {
            mImageDeletePwd.setVisibility(View.VISIBLE);
        } else {
            mImageDeletePwd.setVisibility(View.GONE);
        }
        fetchUserInfo();
    }

    /**
     * Enables login only when the password is non-empty and the uid is non-empty after removing
     * every space. Example: uid " 138 " with password "   " enables the button, because the
     * password is not trimmed here; login then trims it to "" and validateInput shows the
     * missing-password toast.
     */
    private void fetchUserInfo() {
        String uid = mEditUid.getText().toString().replaceAll(" ", "");
        if (EmptyUtils.isNotEmpty(mEditPwd.getText().toString())
                && EmptyUtils.isNotEmpty(uid)) {
            mButtonLogin.setEnabled(true);
        } else {
            mButtonLogin.setEnabled(false);
        }
    }

    @OnClick
    void deleteUid() {
        mEditUid.setText("");
    }

    @OnClick
    void deletePwd() {
        mEditPwd.setText("");
    }

    @OnClick
    void forgetPwd() {
        // Opens the passport SDK's password-recovery UI on the main activity, using the client id
        // and secret from MapConfig.
        FindPasswordManager.getInstance(MapConfig.getClientId(), MapConfig.getClientSecret()).findPswOnUI(MapUtils.getMainActivity(), new
                IResponseUIListener() {

                    @Override
                    public void onSuccess(JSONObject json) {

                    }

                    @Override
                    public void onFail(int result, String msg) {

                    }
                });
    }

    /**
     * 帐号密码登陆
     */
    @OnClick
    void login() {
        // Only the ends are trimmed here, unlike the all-spaces removal that enables the button,
        // so spaces inside the uid reach validateInput and UserManager.login unchanged.
        String uid = mEditUid.getText().toString().trim();
        String pwd = mEditPwd.getText().toString().trim();

        if (validateInput(uid, pwd)) {
            UserManager.login(uid, pwd, null, null, UserData.AccountType.SOGOU, loginCallback);
        }
    }

    /**
     * Checks run in this order, and the first failure shows one toast and returns false, so at
     * most one message appears per tap.
     */
    private boolean validateInput(String uid, String pwd) {
        // Returns false with no message only when both values are empty. A single empty value, for
        // example a spaces-only password that becomes empty after trim, gets its own message below.
        if (EmptyUtils.isEmpty(uid) && EmptyUtils.isEmpty(pwd)) {
            return false;
        }

        if (EmptyUtils.isEmpty(uid)) {
            MessageToastManager.CustomToast.showText(MapUtils.getStringById(R.string.sogounav_pls_input_account), Toast
                    .LENGTH_LONG, R.drawable.sogounav_col_ic_cry_normal).show();
            return false;
        }

        if (EmptyUtils.isEmpty(pwd)) {
            MessageToastManager.CustomToast.showText(MapUtils.getStringById(R.string.sogounav_pls_input_passwd), Toast
                    .LENGTH_LONG, R.drawable.sogounav_col_ic_cry_normal).show();
            return false;
        }

        // Length is measured after trimming: "12345" (5) fails, "123456" (6) and a 16-character
        // password pass, 17 characters fail.
        if (pwd.length() < 6 || pwd.length() > 16) {
            MessageToastManager.CustomToast.showText(MapUtils.getStringById(R.string.sogounav_error_invalid_passwd),
                    Toast
                            .LENGTH_LONG, R.drawable.sogounav_col_ic_cry_normal).show();
            return false;
        }

        // Only an all-digit uid must have exactly 11 characters: "1380013800" (10 digits) fails,
        // while "user01" contains letters and skips this check. An empty uid never gets here.
        if (TextUtils.isDigitsOnly(uid) && uid.length() != 11) {
            MessageToastManager.CustomToast.showResText(R.string.sogounav_error_invalid_account, Toast.LENGTH_LONG)
                    .show();
            return false;
        }

        return true;
    }

    @OnClick
    void loginBySmsCode() {
        // Passes this page's own arguments to the login flow opened with StartType.LoginPage, then
        // closes this page.
        UserManager.openLogin(getPageArguments(), UserManager.StartType.LoginPage);
        finishPage();
    }

    @Override
    public void onPageHide() {
        super.onPageHide();
        // Hides the soft keyboard, which restoreAccount may have opened, each time the page is
        // hidden.
        MapUtils.hideKeyboard();
    }
}
