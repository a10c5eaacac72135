/*
 * Wires a LoginBaseView to the views under a root view. It looks up each required id, stores the
 * view in the target's fields, attaches click listeners that call the target's handlers, and adds
 * a text watcher that forwards to afterTextChanged. It keeps its own reference to every view it
 * listens on, so unbind can detach those listeners after the target's fields are cleared. The
 * constructor runs once per inflated root on the UI thread, and unbind may run only once.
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

public class LoginBaseView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and used there as the marker that bindings were already cleared.
     */
    private LoginBaseView target;

    /**
     * These references outlive the target's fields so unbind can still reach each view to remove
     * the listener attached here.
     */
    private View deletePhoneNumberView;
    private View phoneNumberView;
    private TextWatcher phoneNumberTextWatcher;
    private View getSmsCodeView;
    private View backView;
    private View loginByPwdView;

    @UiThread
    public LoginBaseView_ViewBinding(final LoginBaseView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent under source; the description string names
        // the field and method for that error message.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.sogounav_button_delete_phone_number, "field 'mButtonDeletePhoneNumber' and method 'deletePhoneNumber'");
        // The field is declared as a plain View, so no cast is needed here.
        target.mButtonDeletePhoneNumber = view;
        deletePhoneNumberView = view;
        // The anonymous listener captures target, so the view keeps the target reachable until
        // unbind detaches it. The debouncing base class drops a second click that arrives before
        // the first has been handled.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.deletePhoneNumber();
            }
        });
        // findRequiredViewAsType does the lookup and the cast in one call for fields that need no
        // listener.
        target.mCheckProtocol = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.sogounav_check_protocol, "field 'mCheckProtocol'", CheckBox.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.sogounav_edit_phone_number, "field 'mEditPhoneNumber' and method 'afterTextChanged'");
        // castView throws if the view with this id is not an EditText, naming the field in the
        // message.
        target.mEditPhoneNumber = butterknife.internal.Utils.castView(view, R.id.sogounav_edit_phone_number, "field 'mEditPhoneNumber'", EditText.class);
        // The untyped view is kept so unbind can remove the watcher after target.mEditPhoneNumber
        // has been nulled.
        phoneNumberView = view;
        // Only afterTextChanged is forwarded; the other two callbacks are left empty, so the
        // target sees the text only after each edit is applied.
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
        // The view is fetched untyped so the same instance can both be cast into the Button field
        // and receive a click listener.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.sogounav_button_get_sms_code, "field 'mButtonGetSmsCode' and method 'getSmsCode'");
        target.mButtonGetSmsCode = butterknife.internal.Utils.castView(view, R.id.sogounav_button_get_sms_code, "field 'mButtonGetSmsCode'", Button.class);
        getSmsCodeView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getSmsCode();
            }
        });
        // This view only fills a field and gets no listener, so no extra reference is kept for
        // unbind.
        target.mThirdLoginView = butterknife.internal.Utils.findRequiredView(source, R.id.sogounav_Third_login_include_layout, "field 'mThirdLoginView'");
        // Back binds a method only and has no field, so backView is the only holder of this view.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.sogounav_back, "method 'getback'");
        backView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getback();
            }
        });
        // Like back, the password control has only a click handler.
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
        LoginBaseView target = this.target;
        // A second unbind throws instead of dereferencing the views that were cleared the first
        // time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the views are touched, so the binding counts as unbound
        // from this point on.
        this.target = null;

        // Each listener is removed before its reference is dropped; otherwise the view would keep
        // the captured target alive.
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

        getSmsCodeView.setOnClickListener(null);
        getSmsCodeView = null;
        backView.setOnClickListener(null);
        backView = null;
        loginByPwdView.setOnClickListener(null);
        loginByPwdView = null;
    }
}
