/*
 * Runs the SMS-code page used both to log in with a phone number and to bind a phone to an
 * account. Page arguments or saved state supply the phone number, the mode under KEY_ACTION, and
 * the sgid and token, which fall back to the current user's data. When a phone number is known, a
 * tip is shown and a countdown on the get-code text starts, driven by main-thread handler messages
 * that keep the text disabled until it reaches zero. When the code field reports completion, the
 * page either logs in through UserManager or binds the phone through PhoneBindHelper, depending on
 * the mode.
 */
package com.evrovan.map.android.sogounav.login.pages;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.CodeEditText;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.login.LoginUtils;
import com.evrovan.map.android.sogounav.user.PhoneBindHelper;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserData;
import com.evrovan.map.mobile.mapsdk.protocol.user.verif.BindPhoneNumResult;
import com.evrovan.map.mobile.mapsdk.protocol.user.verif.VerifCodeResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.passportsdk.RegistManager;

import org.json.JSONObject;

public class VerifSMSCodePage extends LoginBasePage {
    @BindView(R.id.sogounav_text_verify_phone_tips)
    TextView mTextVerifPhoneTips;
    @BindView(R.id.sogounav_edit_verify_phone_code)
    CodeEditText mEditVerifPhoneCode;
    @BindView(R.id.sogounav_text_verify_phone_get_code)
    TextView mTextGetCode;

    private final String TAG = "VerifSMSCodePage";

    private static final String ACTION_TO_LOGIN = "action.to.login";
    private static final String ACTION_TO_BIND_MOBILE = "action.to.bindmobile";
    private static final String KEY_ACTION = "action.key";

    /**
     * Starts in login mode; restoreArguments replaces it with the bundle's KEY_ACTION value, or
     * the login default when the key is absent.
     */
    private String currentAction = ACTION_TO_LOGIN;
    private String phoneNumber;
    /**
     * Sgid and token of the account being bound; taken from the bundle, else from the logged-in
     * user, and left unchanged when neither exists.
     */
    private String currentUserSgid;
    private String accountToken;

    /**
     * Counts down with one message per step: arg1 holds the seconds left and obj the TextView.
     * After startCountdown, 60 is shown at once and each smaller value one second after the
     * previous one, so 1 appears after about 59 seconds, and at 0 the reget text is shown and the
     * view enabled.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Stops the chain once the page is detached, so no further step is scheduled and the
            // view is not updated.
            if (isPageDetached()) {
                return;
            }
            Object tag = msg.obj;
            int number = msg.arg1;
            if (tag instanceof TextView) {
                TextView tv = (TextView) tag;
                if (number <= 0) {
                    tv.setText(R.string.sogounav_uc_verif_phone_reget_sccode);
                    tv.setEnabled(true);
                } else {
                    String mot = number + "秒 后" + tv.getContext().getText(R.string.sogounav_resend_reg_code);
                    // Turns a space followed by the two characters backslash and n in the combined
                    // text into a real line break.
                    mot = mot.replace(" \\n", "\n");
                    tv.setText(mot);
                    tv.setEnabled(false);
                    scheduleCountdown(tv, --number);
                }
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sogounav_usercenter_verify_smscode, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onRestoreState(savedInstanceState);
        restoreArguments(savedInstanceState);
    }

    @Override
    public void onResume(Bundle params) {
        super.onResume(params);
        bindClickListeners();
        restoreArguments(getPageArguments());
    }

    private void restoreArguments(Bundle bundle) {
        // phoneNumber changes only when uid passes the phone format check; an invalid uid keeps
        // the earlier value.
        if (bundle != null && bundle.containsKey("uid")) {
            String uid = bundle.getString("uid");
            if (UserManager.checkFormat(RegistManager.FormatCheckType.PHONE, uid)) {
                phoneNumber = uid;
            }
        }

        //读取当前Action，默认为登陆
        if (bundle != null) {
            // getString with a default yields ACTION_TO_LOGIN when the key is missing or null, so
            // currentAction never becomes null and the string switches on it cannot fail.
            currentAction = bundle.getString(KEY_ACTION, ACTION_TO_LOGIN);
            if (bundle.containsKey("account_sgid")) {
                currentUserSgid = bundle.getString("account_sgid");
            } else if (UserManager.getUserData() != null) { //用于绑定手机号码，原用户信息
                currentUserSgid = UserManager.getUserData().getSgid();
            }

            if (bundle.containsKey("account_token")) {
                accountToken = bundle.getString("account_token");
            } else if (UserManager.getUserData() != null) { //用于绑定手机号码，原用户信息
                accountToken = UserManager.getUserData().getToken();
            }
        }

        // Every call with a known number restarts the countdown from 60, including each resume;
        // startCountdown removes pending steps first, so only one countdown runs.
        if (EmptyUtils.isNotEmpty(phoneNumber)) {
            mTextVerifPhoneTips.setText(MapUtils.getFormattedString(R.string.sogounav_usrcenter_smscode_sended_to,
                    new Object[]{LoginUtils.formatPhoneNumber(phoneNumber)}));
            mTextVerifPhoneTips.setVisibility(View.VISIBLE);
            startCountdown(mTextGetCode);
        } else {
            mTextVerifPhoneTips.setVisibility(View.GONE);
        }

        Logger2.debug(TAG, "currentAction:" + currentAction + "--mPhoneNumber:" + phoneNumber);
    }

    protected void bindClickListeners() {
        // The listener reads currentAction when the code is complete rather than when it is
        // registered, so the mode set by the latest restoreArguments decides between login and
        // binding.
        mEditVerifPhoneCode.setOnTextFinishListener(new CodeEditText.OnTextFinishListener() {
            @Override
            public void onTextFinish(final CharSequence charSequence, final int num) {
                switch (currentAction) {
                    case ACTION_TO_LOGIN:
                        closeLoginPages();
                        break;
                    case ACTION_TO_BIND_MOBILE:
                        bindPhone();
                        break;
                    default:
                        break;
                }

            }
        });
    }

    @OnClick
    void getback() {
        goBack();
    }

    @OnClick
    void getCode() {
        // Clears any earlier code before requesting a new one. In bind mode the countdown restarts
        // only when PhoneBindHelper reports the code as sent.
        mEditVerifPhoneCode.setText("");

        switch (currentAction) {
            case ACTION_TO_LOGIN:
                UserManager.sendSmsCode(phoneNumber, null, null, UserData.AccountType.MOBILE, loginCallback);
                break;
            case ACTION_TO_BIND_MOBILE:
                PhoneBindHelper.sendPhoneRegCode(getPageActivity(), phoneNumber, currentUserSgid, accountToken, new PhoneBindHelper.VerifCodeCallback() {
                    @Override
                    public void onCodeSent(final VerifCodeResult result) {
                        startCountdown(mTextGetCode);
                    }

                    @Override
                    public void onFail() {

                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 返回去掉空格的手机号码
     */
    private String fetchUserInfo() {
        // Returns "" when no valid phone number was supplied, otherwise the number with all spaces
        // removed, e.g. " 138 0013 " becomes "1380013".
        if (phoneNumber == null) {
            return "";
        }
        String uid = phoneNumber.trim().replaceAll(" ", "");
        return uid;
    }

    /**
     * 返回用户输入的验证码
     *
     * @return
     */
    private String refreshLoginState() {
        CodeEditText codeEditText = mEditVerifPhoneCode;
        // The field is null after the binding is cleared, in which case an empty code is returned.
        if (codeEditText == null) {
            return "";
        }

        String verifCode = mEditVerifPhoneCode.getText().toString().trim();
        return verifCode;
    }

    private void closeLoginPages() {
        String uid = fetchUserInfo();
        String verifCode = refreshLoginState();

        // Sends the SMS login only when LoginUtils.validateLoginInput accepts the number and code.
        if (LoginUtils.validateLoginInput(uid, verifCode, 2, true)) {
            UserManager.loginBySmsCode(uid, verifCode, null, null, UserData.AccountType.MOBILE, loginCallback);
        }
    }

    private void bindPhone() {
        String uid = fetchUserInfo();
        String verifCode = refreshLoginState();

        // The code is sent without a local check here; both success callbacks close the page,
        // while a failure leaves it open.
        PhoneBindHelper.loginByPhoneCode(getPageActivity(), uid, verifCode, currentUserSgid, accountToken, new PhoneBindHelper.BindPhoneCallback() {

            @Override
            public void onSuccess(JSONObject result) {
                finishPage();
            }

            @Override
            public void onBindSuccess(final BindPhoneNumResult result) {
                finishPage();
            }

            @Override
            public void onFail() {
            }
        });
    }

    @Override
    protected void onRegCodeSent() {
        super.onRegCodeSent();
        startCountdown(mTextGetCode);
    }

    private void startCountdown(TextView tv) {
        // Every countdown step uses what 0, so removing those messages cancels a running countdown
        // before the new one starts at 60.
        handler.removeMessages(0);
        Message msg = handler.obtainMessage(0, 60, 0, tv);
        msg.sendToTarget();
    }

    /**
     * Uses the same what value as startCountdown, so a restart can cancel this pending step.
     */
    private void scheduleCountdown(TextView tv, int num) {
        Message msg = handler.obtainMessage(0, num, 0, tv);
        handler.sendMessageDelayed(msg, 1000);
    }
}
