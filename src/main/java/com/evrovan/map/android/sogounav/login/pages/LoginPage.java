/*
 * Runs the phone-number login page. It inflates and binds its layout, and on start it disables the
 * SMS button, fills the phone field from the page arguments when they carry a uid in phone format,
 * then re-evaluates the button. Each edit passes through loginManager formatting when a manager is
 * present, and then through the 11-character rule. Tapping the SMS button needs the agreement
 * checkbox and then asks UserManager to send a code with loginCallback. When onRegCodeSent runs,
 * the page opens VerifSMSCodePage with the entered number stored under "uid".
 */
package com.evrovan.map.android.sogounav.login.pages;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.MessageToastManager;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.login.LoginUtils;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserData;
import com.evrovan.passportsdk.RegistManager;

public class LoginPage extends LoginBasePage {

    @BindView(R.id.sogounav_check_protocol)
    CheckBox mCheckProtocol;
    @BindView(R.id.sogounav_text_login_protocol)
    TextView mTextLoginProtocol;
    @BindView(R.id.sogounav_edit_phone_number)
    EditText mEditPhoneNumber;
    @BindView(R.id.sogounav_button_delete_phone_number)
    View mButtonDeletePhoneNumber;
    @BindView(R.id.sogounav_button_get_sms_code)
    Button mButtonGetSmsCode;

    @BindView(R.id.sogounav_Third_login_include_layout)
    View mThirdLoginView;

    /**
     * 当前view创建时的bundle
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // attachToRoot is false because the page returns the root and its caller attaches it.
        View root = inflater.inflate(R.layout.sogounav_login_page, container, false);
        // The annotated fields stay null until this bind call, so no field may be used before
        // onCreateView returns.
        ButterKnife.bind(this, root);
        return root;
    }

    /**
     * 当前页面在activity的onstart时的bundle
     */
    @Override
    public void onStart(Bundle bundle) {
        super.onStart(bundle);
        // The steps run in order: the button is disabled first, the fill may set text, and the
        // last call re-enables the button if the field already holds 11 characters, including text
        // that produced no change event.
        bindClickListeners();
        fillPhoneFromBundle(getPageArguments());
        updateSmsButtonState(mEditPhoneNumber.getText().toString().replaceAll( " ",""));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Saved state is used both for the base restore and for refilling the phone field.
        onRestoreState(savedInstanceState);
        fillPhoneFromBundle(savedInstanceState);
    }

    private void fillPhoneFromBundle(Bundle savedInstanceState) {
        // A null bundle, such as on a first launch, leaves the field untouched.
        if (savedInstanceState == null) {
            return;
        }
        // The method stops only when neither key exists. A bundle holding just "pwd" goes on, and
        // getString then returns null for "uid".
        if (!savedInstanceState.containsKey("uid") && !savedInstanceState.containsKey("pwd")) {
            return;
        }
        String uid = savedInstanceState.getString("uid");
        // The text is set only when the uid passes the phone format check, but the keyboard below
        // is shown either way.
        if (UserManager.checkFormat(RegistManager.FormatCheckType.PHONE, uid)) {
            mEditPhoneNumber.setText(uid);
        }
        MapUtils.showKeyboard(mEditPhoneNumber, true, 600);
    }

    private void bindClickListeners() {
        LoginUtils.setAgreementText(mTextLoginProtocol, 0);
        // Besides making the third-party login block visible, this starts the SMS button disabled
        // until the phone text is checked.
        mThirdLoginView.setVisibility(View.VISIBLE);
        mButtonGetSmsCode.setEnabled(false);
    }

    @OnClick(R.id.sogounav_button_get_sms_code)
    void getSmsCode() {
        // With the agreement unchecked, only a toast is shown and no request is sent.
        if (!mCheckProtocol.isChecked()) {
            MessageToastManager.CustomToast.showText(MapUtils.getStringById(R.string.usercenter_quick_page_no_check), 1, R.drawable.sogounav_col_ic_smile_face).show();
        } else {
            // The number sent is the trimmed, space-free form, so display formatting never reaches
            // the request.
            UserManager.sendSmsCode(fetchUserInfo(), null, null, UserData.AccountType.MOBILE, loginCallback);
        }
    }

    private String fetchUserInfo() {
        // The value is trimmed and then all spaces are removed, so " 138 0013 8000 " becomes
        // "13800138000".
        return mEditPhoneNumber.getText().toString().trim().replaceAll( " ","");
    }

    @OnClick(R.id.sogounav_back)
    void getback() {
        onBackPressed();
    }

    @OnTextChanged(R.id.sogounav_edit_phone_number)
    void afterTextChanged(Editable s) {
        // With no manager the raw text is used. s is read only after formatPhoneText returns, so
        // any change it makes to the Editable is counted below.
        if (loginManager != null) {
            loginManager.formatPhoneText(mEditPhoneNumber, s);
        }
        String string = s.toString();
        if (string.length() > 0) {
            mButtonDeletePhoneNumber.setVisibility(View.VISIBLE);
        } else {
            mButtonDeletePhoneNumber.setVisibility(View.GONE);
        }
        // Spaces that formatting inserts are dropped again, so they never count toward the 11
        // characters.
        updateSmsButtonState(string.replaceAll( " ",""));
    }

    private void updateSmsButtonState(String str){
        String phoneNum = str;
        // Only exactly 11 characters enable the button; any other length, including 0, disables
        // it.
        if (phoneNum.length() == 11) {
            mButtonGetSmsCode.setEnabled(true);
        } else {
            mButtonGetSmsCode.setEnabled(false);
        }
    }

    @OnClick(R.id.sogounav_button_delete_phone_number)
    void deletePhoneNumber() {
        // Clearing the field fires afterTextChanged, which hides the clear button and disables the
        // SMS button.
        mEditPhoneNumber.setText("");
    }

    @OnClick(R.id.sogounav_button_login_by_pwd)
    void loginByPwd(){
        // The current page arguments are passed on unchanged to the password login.
        UserManager.openLogin(getPageArguments(), UserManager.StartType.LoginByUidAndPwd);
    }

    @Override
    public void onPageHide() {
        super.onPageHide();
        // The keyboard is hidden whenever the page is hidden, since fillPhoneFromBundle may have
        // shown it.
        MapUtils.hideKeyboard();
    }

    @Override
    protected void onRegCodeSent() {
        super.onRegCodeSent();
        // The base handling runs first, then the verification page opens.
        refreshLoginState();
    }

    private void refreshLoginState() {
        Bundle b = getPageArguments();
        // With no arguments a new bundle is made; otherwise the page's own arguments bundle is
        // changed in place and gains these two keys.
        if (null == b) {
            b = new Bundle();
        }
        b.putString("uid", fetchUserInfo());
        b.putString("action.key", "action.to.login");
        // The verification page receives the space-free number under "uid" and the
        // "action.to.login" action.
        openPage(VerifSMSCodePage.class, b);
    }
}
