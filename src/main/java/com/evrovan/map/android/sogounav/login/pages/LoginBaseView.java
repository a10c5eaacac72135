/*
 * Holds the phone-number login controls that the matching binding class fills in, and reacts to
 * their events. Each edit of the phone field shows or hides the clear button and decides whether
 * the SMS-code button is enabled. The clear button empties the field, and the back control
 * forwards to a Refreshable listener when one is set. The bound fields are null until binding has
 * run and again after unbind.
 */
package com.evrovan.map.android.sogounav.login.pages;

import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.evrovan.map.android.sogounav.ListenerHolder;
import com.evrovan.map.android.sogounav.R;

public class LoginBaseView extends ListenerHolder {

    @BindView(R.id.sogounav_check_protocol)
    CheckBox mCheckProtocol;
    @BindView(R.id.sogounav_edit_phone_number)
    EditText mEditPhoneNumber;
    @BindView(R.id.sogounav_text_login_protocol)
    TextView mTextLoginProtocol;
    @BindView(R.id.sogounav_button_delete_phone_number)
    View mButtonDeletePhoneNumber;
    @BindView(R.id.sogounav_button_get_sms_code)
    Button mButtonGetSmsCode;
    @BindView(R.id.sogounav_Third_login_include_layout)
    View mThirdLoginView;

    private Refreshable backListener;

    @OnClick(R.id.sogounav_button_login_by_pwd)
    void loginByPwd(){

    }

    @OnClick(R.id.sogounav_button_get_sms_code)
    void getSmsCode(){
        mCheckProtocol.isChecked();
    }
    @OnClick(R.id.sogounav_back)
    void getback(){
        // The listener may be absent, and calling onRefresh on a null listener would throw, so a
        // back tap then does nothing.
        if (backListener != null){
            backListener.onRefresh();
        }
    }

    @OnTextChanged(R.id.sogounav_edit_phone_number)
    void afterTextChanged(Editable s) {
        // Any non-empty text, even a single space, shows the clear button; only an empty field
        // hides it.
        String string = s.toString();
        if (string.length() > 0) {
            mButtonDeletePhoneNumber.setVisibility(View.VISIBLE);
        } else {
            mButtonDeletePhoneNumber.setVisibility(View.GONE);
        }
        // Spaces are stripped before the length check, so a spaced entry such as "138 0013 8000"
        // (13 characters) counts as 11 and enables the button.
        updateSmsButtonState(string.replaceAll( " ",""));
    }

    private void updateSmsButtonState(String str){
        String phoneNum = str;
        // Only exactly 11 characters enable the button; 10 or 12 disable it. Characters are
        // counted, not digits.
        if (phoneNum.length() == 11) {
            mButtonGetSmsCode.setEnabled(true);
        } else {
            mButtonGetSmsCode.setEnabled(false);
        }
    }

    @OnClick(R.id.sogounav_button_delete_phone_number)
    void deletePhoneNumber() {
        // Setting empty text fires the phone watcher again, which hides the clear button and
        // disables the SMS button.
        mEditPhoneNumber.setText("");
    }

}
