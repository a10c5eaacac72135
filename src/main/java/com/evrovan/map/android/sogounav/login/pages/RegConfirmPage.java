/*
 * Completes phone registration by letting the user submit the SMS code sent for a phone number and
 * password passed in the page arguments. Creating the view wires the back, submit, resend and
 * input controls and starts a 60-step countdown that keeps the resend button disabled. Submitting
 * a non-empty code calls UserManager.registerByPhone. On success the returned user is saved and
 * greeted, then this page and every LoginPage and RegisterPage are finished. Resending calls
 * sendRegCode and restarts the countdown.
 */
package com.evrovan.map.android.sogounav.login.pages;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.SessionLog;
import com.evrovan.map.android.maps.widget.MessageToastManager;
import com.evrovan.map.android.sogounav.BasePage;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.login.LoginUtils;
import com.evrovan.map.android.sogounav.user.ResultListeners;
import com.evrovan.map.android.sogounav.user.UserDataListeners;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserData;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.List;

public class RegConfirmPage extends BasePage implements View.OnClickListener{

    private View rootView;
    private EditText regCodeInput;
    /**
     * Disabled by countdownHandler while counting down and re-enabled with its plain label when
     * the count runs out.
     */
    private Button resendButton;

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sogounav_usercenter_reg_confirm, container, false);
        this.initViews();
        return rootView;
    }

    private void initViews() {
        regCodeInput = (EditText) rootView.findViewById(R.id.sogounav_regCode);

        TextView msgPnl = (TextView) this.rootView.findViewById(R.id.sogounav_msgPnl);

        ImageButton backButton = (ImageButton) rootView.findViewById(R.id.sogounav_btnBack);
        Button sendRegCode = (Button) rootView.findViewById(R.id.sogounav_btnSendRegCode);
        resendButton = (Button) rootView.findViewById(R.id.sogounav_btnRegainRegCode);

        backButton.setOnClickListener(this);
        sendRegCode.setOnClickListener(this);
        resendButton.setOnClickListener(this);

        regCodeInput.setOnClickListener(this);

        // Starts the first countdown as soon as the views exist, so resend is disabled from the
        // start.
        countdownHandler.sendEmptyMessage(0);
    }

    /**
     * Finishes each LoginPage and RegisterPage the page manager lists; a null page fails both
     * instanceof tests and is skipped, and nothing happens without a page manager.
     */
    public void closeLoginPages(){
        if(getPageManager()==null) return;
        List<Integer> ids = getPageManager().getPageIds();
        for (int i = 0; i < ids.size(); i++) {
            Page page = getPageManager().getPage(ids.get(i));
            if(page instanceof LoginPage || page instanceof RegisterPage){
                page.finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The arguments are read on every click, including back; the phone number and password
        // come from two fixed keys.
        Bundle data = getArguments();
        String phoneNum = data.getString("com.evrovan.extra.PHONE_NUM");
        String password = data.getString("con.sogou.extra.PASSWD");

        switch(v.getId()) {
            case R.id.sogounav_btnBack:
                onBackPressed();
                break;

            case R.id.sogounav_btnRegainRegCode:
                SessionLog.logKeyValues("e", "1812");
                LogProcess.postUiLog(UiLogEntry.create().setResId(
                        R.id.sogounav_register_confirm_page_refresh_btn));
                // A missing phone number or password makes trim throw; the exception is caught
                // here and passed with a tag to LoginUtils.reserved, and the countdown is not
                // restarted.
                try {
                    UserManager.sendRegCode(this, phoneNum.trim(), password.trim(), UserData.AccountType.MOBILE,
                            null, null, smsSendListener);
                    countdownHandler.sendEmptyMessage(0);
                } catch (NullPointerException e) {
                    LoginUtils.reserved("RegConfirmPage(resendregcod)", e.toString());
                }
                break;

            case R.id.sogounav_btnSendRegCode:
                SessionLog.logKeyValues("e", "1811");
                LogProcess.postUiLog(UiLogEntry.create().setResId(
                        R.id.sogounav_register_confirm_page_next_btn));
                String regCodeText = regCodeInput.getText().toString();
                // Only a non-empty code is submitted; an empty field shows the enter-code toast
                // instead.
                if (!EmptyUtils.isNotEmpty(regCodeText)) {
                    MessageToastManager.CustomToast.showResText(R.string.sogounav_error_input_regcode,
                            Toast.LENGTH_LONG).show();
                } else {
                    UserManager.registerByPhone(phoneNum.trim(), password.trim(), regCodeText, regConfirmListener);
                }
                break;

            case R.id.sogounav_regCode:
                LogProcess.postUiLog(UiLogEntry.create().setResId(
                        R.id.sogounav_register_confirm_page_input));
                break;

            default:
                break;
        }
    }

    @Override
    public void onPageShow() {
        super.onPageShow();
        SessionLog.logKeyValues("e", "1810");
        // Keep in step with getPageId, which reports the same id.
        LogProcess.setPageId(10022);
        LogProcess.postUiLog(UiLogEntry.create().setResId(
                R.id.sogounav_register_confirm_page_show));
    }

    @Override
    public String getPageId() {
        return String.valueOf(10022);
    }

    /**
     * The countdown field lives in this handler and persists across messages, so one chain of
     * delayed messages drives the whole count.
     */
    private Handler countdownHandler = new Handler() {
        private int countdown = 60;
        @Override
        public void handleMessage(Message msg) {
            // Trace from 60: ticks show 60 down to 0 one second apart, the count then reaches -1,
            // and the next tick resets it to 60 and re-enables the button about 61 seconds after
            // the start.
            if(countdown < 0) {
                countdown = 60;
                resendButton.setText(R.string.sogounav_resend_reg_code);
                resendButton.setEnabled(true);
            } else {
                if(countdown == 60) {
                    resendButton.setEnabled(false);
                }
                // A destroyed page ends the chain here by not rescheduling, though the button may
                // already have been disabled.
                if(isPageDestroyed()){
                    return;
                }
                MainActivity activity = MapUtils.getMainActivity();

                if(activity != null) {
                    resendButton.setText(countdown-- + " " + activity.getText(R.string.sogounav_resend_reg_code));
                } else {
                    // Without the main activity the label is not updated, but the count still
                    // advances.
                    countdown--;
                }
                // The handled message is recycled after handleMessage returns, so a copy is
                // scheduled rather than the original.
                sendMessageDelayed(Message.obtain(msg), 1000);
            }
        }
    };

    @Override
    public boolean onBackPressed() {
        // Hides the soft keyboard from the code field's window before leaving, so it does not stay
        // open after the page goes.
        hideKeyboard();
        return super.onBackPressed();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.regCodeInput.getWindowToken(), 0);
    }

    @Override
    protected void onOrientationChanged() {

    }

    @Override
    protected void onLayoutRefresh() {

    }

    // to listen manual-regist regcode submit
    private UserDataListeners.UserDataListener regConfirmListener = new UserDataListeners.UserDataListener() {
        // Failure and error show different toasts; the status codes and messages are not used.
        public void onFail(int statusCode, String error) {
            MessageToastManager.CustomToast.showResText(R.string.sogounav_error_regcode_invalid,
                    Toast.LENGTH_LONG)
                    .show();
        }

        public void onError(int statusCode, String error) {
            MessageToastManager.CustomToast.showResText(R.string.sogounav_error_regcode_wrong,
                    Toast.LENGTH_LONG)
                    .show();
        }

        @Override
        public void onSuccess(UserData data) {
            // User data is saved and greeted only when non-empty, but the pages close either way.
            if (!EmptyUtils.isEmpty(data)) {
                UserManager.saveUserData(data);
                LoginUtils.showWelcomeBack(data.getUserName() + "");

            }
            // closeLoginPages does not match RegConfirmPage, so this finish call is what closes
            // this page.
            RegConfirmPage.this.finish();
            RegConfirmPage.this.closeLoginPages();
        }
    };



    // to listen resend regcode
    private ResultListeners.ResultListener smsSendListener = new ResultListeners.ResultListener() {
        @Override
        public void onSuccess(String content, String error) {
            MessageToastManager.CustomToast.showText("发送成功", Toast.LENGTH_LONG, R.drawable.sogounav_ic_sync_done).show();
        }
    };
}
