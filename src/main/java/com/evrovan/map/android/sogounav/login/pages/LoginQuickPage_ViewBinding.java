/*
 * Binds a LoginQuickPage to its inflated root. Six typed fields are looked up and assigned, and
 * four click-only controls, back, quick login, login with id and login with password, get
 * debounced listeners that call the page's handlers. The click targets are kept here so unbind can
 * detach them after it nulls the page's fields. It runs on the UI thread and can be unbound once.
 */
package com.evrovan.map.android.sogounav.login.pages;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;

import com.evrovan.map.android.sogounav.R;

public class LoginQuickPage_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here means the binding is already cleared.
     */
    private LoginQuickPage target;

    /**
     * Only the four clickable views are stored; the six field views are reached through the page
     * itself.
     */
    private View backView;
    private View quickLoginView;
    private View loginWithIdView;
    private View loginWithPwdView;

    @UiThread
    public LoginQuickPage_ViewBinding(final LoginQuickPage target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view is not of the given class, and the
        // message names the field.
        target.mTextAuthenticate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.sogounav_text_authenticate, "field 'mTextAuthenticate'", TextView.class);
        target.mTextPhoneNumber = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.sogounav_text_phone_number, "field 'mTextPhoneNumber'", TextView.class);
        target.mGroupLoginContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.sogounav_group_login_content, "field 'mGroupLoginContent'", Group.class);
        target.mCheckProtocol = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.sogounav_check_protocol, "field 'mCheckProtocol'", CheckBox.class);
        target.mTextProtocol = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.sogounav_text_protocol, "field 'mTextProtocol'", TextView.class);
        target.mProgressLoading = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.sogounav_progress_loading, "field 'mProgressLoading'", ProgressBar.class);
        // The fields are assigned before any listener exists, so no handler can run with unset
        // fields.
        View view;
        view = butterknife.internal.Utils.findRequiredView(source, R.id.sogounav_back, "method 'back'");
        backView = view;
        // The anonymous listener captures target, and debouncing drops a click that arrives while
        // an earlier one is still pending.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        // Quick login, like back, has a handler but no field, so this reference is the only one
        // kept for unbind.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.sogounav_button_quick_login, "method 'quickLogin'");
        quickLoginView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.quickLogin();
            }
        });
        // The id-login link gets the same wiring pattern, calling loginWithId.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.sogounav_text_login_with_id, "method 'loginWithId'");
        loginWithIdView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loginWithId();
            }
        });
        // The password link follows the same pattern, calling loginWithPwd.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.sogounav_text_login_with_pwd, "method 'loginWithPwd'");
        loginWithPwdView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loginWithPwd();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginQuickPage target = this.target;
        // A repeated unbind throws rather than dereferencing the views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The page's fields are nulled first; the click targets below stay reachable through this
        // binding's own references.
        target.mTextAuthenticate = null;
        target.mTextPhoneNumber = null;
        target.mGroupLoginContent = null;
        target.mCheckProtocol = null;
        target.mTextProtocol = null;
        target.mProgressLoading = null;

        // Each listener is removed before its reference is dropped, so no view keeps the page
        // alive.
        backView.setOnClickListener(null);
        backView = null;
        quickLoginView.setOnClickListener(null);
        quickLoginView = null;
        loginWithIdView.setOnClickListener(null);
        loginWithIdView = null;
        loginWithPwdView.setOnClickListener(null);
        loginWithPwdView = null;
    }
}
