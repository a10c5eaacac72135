/*
 * Wires UidAndPwdLoginPage to its inflated layout. The constructor looks up each required view by
 * id, stores it in the page's field, and attaches text watchers and click listeners that call the
 * page's handlers. Every view that gets a listener is also kept in a field of this binding, so
 * unbind can still detach the listener after the page's own fields are nulled. unbind clears the
 * page fields, removes both text watchers and all six click listeners, and a second call throws
 * IllegalStateException.
 */
package com.evrovan.map.android.sogounav.login.pages;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovan.map.android.sogounav.R;

public class UidAndPwdLoginPage_ViewBinding implements Unbinder {
    /**
     * Page that receives the views and handler calls; it becomes null in unbind, which is how a
     * repeated unbind is detected.
     */
    private UidAndPwdLoginPage target;

    /**
     * The binding's own references to listened views, kept apart from the page fields because
     * unbind nulls those first and still needs the views to remove listeners.
     */
    private View uidEditView;
    private TextWatcher uidEditTextWatcher;
    private View pwdEditView;
    private TextWatcher pwdEditTextWatcher;
    private View uidDeleteView;
    private View pwdDeleteView;
    private View loginButtonView;
    private View backView;
    private View forgetPwdView;
    private View smsLoginView;

    @UiThread
    public UidAndPwdLoginPage_ViewBinding(final UidAndPwdLoginPage target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with a message naming the field and method when the id is
        // missing from the layout, and castView throws when the view is not an EditText, so a
        // layout mismatch surfaces at bind time.
        view = Utils.findRequiredView(source, R.id.sogounav_edit_uid, "field 'mEditUid' and method 'afterUidTextChanged'");
        target.mEditUid = Utils.castView(view, R.id.sogounav_edit_uid, "field 'mEditUid'", EditText.class);
        uidEditView = view;
        // Only afterTextChanged forwards to the page, so the page sees the final text of each
        // edit, including edits made by setText in restoreAccount and deleteUid.
        this.uidEditTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                target.afterUidTextChanged(s);
            }
        };
        ((TextView) this.uidEditView).addTextChangedListener(this.uidEditTextWatcher);

        view = Utils.findRequiredView(source, R.id.sogounav_image_delete_uid, "field 'mImageDeleteUid' and method 'deleteUid'");
        target.mImageDeleteUid = Utils.castView(view, R.id.sogounav_image_delete_uid, "field 'mImageDeleteUid'",
                ImageView.class);
        uidDeleteView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on the
        // clear icon is handled once.
        this.uidDeleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.deleteUid();
            }
        });

        view = Utils.findRequiredView(source, R.id.sogounav_edit_pwd, "field 'mEditPwd' and method 'afterPwdTextChanged'");
        target.mEditPwd = Utils.castView(view, R.id.sogounav_edit_pwd, "field 'mEditPwd'", EditText.class);
        pwdEditView = view;
        this.pwdEditTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                target.afterPwdTextChanged(s);
            }
        };
        ((TextView) this.pwdEditView).addTextChangedListener(this.pwdEditTextWatcher);

        view = Utils.findRequiredView(source, R.id.sogounav_image_delete_pwd, "field 'mImageDeletePwd' and method 'deletePwd'");
        target.mImageDeletePwd = Utils.castView(view, R.id.sogounav_image_delete_pwd, "field 'mImageDeletePwd'",
                ImageView.class);
        pwdDeleteView = view;
        this.pwdDeleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.deletePwd();
            }
        });

        view = Utils.findRequiredView(source, R.id.sogounav_button_login, "field 'mButtonLogin' and method 'login'");
        target.mButtonLogin = Utils.castView(view, R.id.sogounav_button_login, "field 'mButtonLogin'", Button.class);
        loginButtonView = view;
        this.loginButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.login();
            }
        });

        // These two views have no handlers, so plain lookups suffice and nothing needs to be kept
        // for unbind.
        target.mTextLoginProtocol = Utils.findRequiredViewAsType(source, R.id.sogounav_text_login_protocol, "field 'mTextLoginProtocol'", TextView
                .class);
        target.mThirdLoginView = Utils.findRequiredView(source, R.id.sogounav_Third_login_include_layout,
                "field 'mThirdLoginView'");

        // The back, forgot-password and SMS-login views are not page fields; they are looked up
        // only to attach click listeners and are kept here so unbind can detach them.
        view = Utils.findRequiredView(source, R.id.sogounav_back, "method 'getback'");
        backView = view;
        this.backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getback();
            }
        });

        view = Utils.findRequiredView(source, R.id.sogounav_forget_pwd, "method 'forgetPwd'");
        forgetPwdView = view;
        this.forgetPwdView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.forgetPwd();
            }
        });

        view = Utils.findRequiredView(source, R.id.sogounav_login_by_smscode, "method 'loginBySmsCode'");
        smsLoginView = view;
        this.smsLoginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loginBySmsCode();
            }
        });

    }

    @Override
    public void unbind() {
        // Reading the target first and nulling this.target before anything else makes any later
        // unbind call throw instead of touching cleared views.
        UidAndPwdLoginPage target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            // The page field is nulled first and the watcher removed through uidEditView; without
            // the removal a later text change would call afterUidTextChanged, which uses fields
            // nulled here.
            target.mEditUid = null;
            ((TextView) this.uidEditView).removeTextChangedListener(this.uidEditTextWatcher);
            this.uidEditTextWatcher = null;
            this.uidEditView = null;
            target.mImageDeleteUid = null;
            target.mEditPwd = null;
            ((TextView) this.pwdEditView).removeTextChangedListener(this.pwdEditTextWatcher);
            this.pwdEditTextWatcher = null;
            this.pwdEditView = null;
            target.mImageDeletePwd = null;
            target.mButtonLogin = null;
            target.mTextLoginProtocol = null;
            target.mThirdLoginView = null;

            // Click listeners are detached before the references are dropped, so a late click no
            // longer reaches the page.
            this.uidDeleteView.setOnClickListener(null);
            this.uidDeleteView = null;
            this.pwdDeleteView.setOnClickListener(null);
            this.pwdDeleteView = null;
            this.loginButtonView.setOnClickListener(null);
            this.loginButtonView = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.forgetPwdView.setOnClickListener(null);
            this.forgetPwdView = null;
            this.smsLoginView.setOnClickListener(null);
            this.smsLoginView = null;
        }
    }
}
