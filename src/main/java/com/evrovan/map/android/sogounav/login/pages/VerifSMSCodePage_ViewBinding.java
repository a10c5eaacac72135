/*
 * Binds VerifSMSCodePage to its layout: it fills the page's tip, code-entry and get-code fields
 * from required views and routes debounced clicks on the get-code text and the back view to
 * getCode and getback. The two clickable views are also kept here so unbind can detach their
 * listeners after nulling the page fields; a second unbind throws IllegalStateException.
 */
package com.evrovan.map.android.sogounav.login.pages;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovan.map.android.maps.widget.CodeEditText;
import com.evrovan.map.android.sogounav.R;

public class VerifSMSCodePage_ViewBinding implements Unbinder {
    private VerifSMSCodePage target;

    private View getCodeView;
    private View backView;

    @UiThread
    public VerifSMSCodePage_ViewBinding(final VerifSMSCodePage target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view has another type, so a
        // mismatched layout fails as soon as the page binds.
        target.mTextVerifPhoneTips = Utils.findRequiredViewAsType(source, R.id.sogounav_text_verify_phone_tips, "field " +
                "'mTextVerifPhoneTips'", TextView.class);
        target.mEditVerifPhoneCode = Utils.findRequiredViewAsType(source, R.id.sogounav_edit_verify_phone_code, "field " +
                "'mEditVerifPhoneCode'", CodeEditText.class);

        // The get-code text is both a page field, updated by the countdown, and a click target, so
        // it is looked up once and stored in both places.
        view = Utils.findRequiredView(source, R.id.sogounav_text_verify_phone_get_code, "field " +
                "'mTextGetCode' and method 'getCode'");
        target.mTextGetCode = Utils.castView(view, R.id.sogounav_text_verify_phone_get_code, "field 'mTextGetCode'", TextView
                .class);
        getCodeView = view;
        this.getCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getCode();
            }
        });

        view = Utils.findRequiredView(source, R.id.sogounav_back, "method 'getback'");
        backView = view;
        this.backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getback();
            }
        });
    }

    @Override
    public void unbind() {
        // this.target is cleared before anything else, which is what makes a repeated unbind
        // throw.
        VerifSMSCodePage target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.mTextVerifPhoneTips = null;
            target.mEditVerifPhoneCode = null;
            target.mTextGetCode = null;

            this.getCodeView.setOnClickListener(null);
            this.getCodeView = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
        }
    }
}
