/*
 * Connects a LoginPage to the views under its inflated root. Each required id is looked up and
 * cast into the page's fields. Click listeners for clear, SMS code, back and password login call
 * the page's handlers, and a text watcher on the phone field calls afterTextChanged. The views
 * that receive listeners are also kept here, so unbind can detach everything and null the page's
 * fields. It must be built on the UI thread, and unbind works only once.
 */
package com.evrovan.map.android.sogounav.login.pages;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.evrovan.map.android.sogounav.R;

public class LoginPage_ViewBinding implements Unbinder {
    /**
     * The page being bound; it becomes null after unbind and marks the binding as finished.
     */
    private LoginPage target;

    /**
     * These hold the views that got listeners, independent of the page's fields, which unbind
     * nulls.
     */
    private View deletePhoneNumberView;
    private View phoneNumberView;
    private TextWatcher phoneNumberTextWatcher;
    private View getSmsCodeView;
    private View backView;
    private View loginByPwdView;

    @UiThread
    public LoginPage_ViewBinding(final LoginPage target, View source) {
        this.target = target;

        View view;
        // The lookup throws if the layout lacks this id; the text names the field and handler in
        // the error.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.sogounav_button_delete_phone_number, "field 'mButtonDeletePhoneNumber' and method 'deletePhoneNumber'");
        target.mButtonDeletePhoneNumber = view;
        deletePhoneNumberView = view;
        // The listener captures target and holds it until unbind removes the listener. Debouncing
        // discards a repeat click that arrives while one is still pending.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.deletePhoneNumber();
            }
        });
        // The checkbox is only read by getSmsCode, so it needs a typed lookup and no listener.
        target.mCheckProtocol = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.sogounav_check_protocol, "field 'mCheckProtocol'", CheckBox.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.sogounav_edit_phone_number, "field 'mEditPhoneNumber' and method 'afterTextChanged'");
        // castView fails with an error naming the field if this id belongs to a view that is not
        // an EditText.
        target.mEditPhoneNumber = butterknife.internal.Utils.castView(view, R.id.sogounav_edit_phone_number, "field 'mEditPhoneNumber'", EditText.class);
        phoneNumberView = view;
        // Of the three callbacks, only afterTextChanged reaches the page, once for each completed
        // edit.
        phoneNumberTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.afterTextChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(phoneNumberTextWatcher);
        target.mTextLoginProtocol = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.sogounav_text_login_protocol, "field 'mTextLoginProtocol'", TextView.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.sogounav_button_get_sms_code, "field 'mButtonGetSmsCode' and method 'getSmsCode'");
        // The button is both a typed field and a click target, so the untyped view is kept for the
        // listener and for unbind.
        target.mButtonGetSmsCode = butterknife.internal.Utils.castView(view, R.id.sogounav_button_get_sms_code, "field 'mButtonGetSmsCode'", Button.class);
        getSmsCodeView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getSmsCode();
            }
        });
        // This view needs no handler, so only the page's field refers to it.
        target.mThirdLoginView = butterknife.internal.Utils.findRequiredView(source, R.id.sogounav_Third_login_include_layout, "field 'mThirdLoginView'");
        // Back has a handler but no field, so the binding holds the only reference used at unbind.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.sogounav_back, "method 'getback'");
        backView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getback();
            }
        });
        // The password-login control, like back, is bound for its click only.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.sogounav_button_login_by_pwd, "method 'loginByPwd'");
        loginByPwdView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loginByPwd();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginPage target = this.target;
        // Calling unbind twice throws rather than touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as done before the views are detached.
        this.target = null;

        // The listener is removed before the reference is dropped, so the view no longer keeps the
        // page reachable.
        deletePhoneNumberView.setOnClickListener(null);
        deletePhoneNumberView = null;
        target.mCheckProtocol = null;
        target.mEditPhoneNumber = null;
        ((TextView) phoneNumberView).removeTextChangedListener(phoneNumberTextWatcher);
        phoneNumberTextWatcher = null;
        phoneNumberView = null;
        target.mTextLoginProtocol = null;
        target.mButtonGetSmsCode = null;
        target.mThirdLoginView = null;

        // The remaining click targets are detached the same way, then forgotten.
        getSmsCodeView.setOnClickListener(null);
        getSmsCodeView = null;
        backView.setOnClickListener(null);
        backView = null;
        loginByPwdView.setOnClickListener(null);
        loginByPwdView = null;
    }
}
