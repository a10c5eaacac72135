/*
 * Builds the pre-login screen by inflating its layout into itself and wiring three controls, back,
 * login and the QR area, to a ViewListener given at construction. Each tap is routed to the
 * matching listener method by view id. setQRCodeBitmap places a bitmap into the QR image found
 * during setup.
 */
package com.evrovan.map.android.sogounav.login.pages;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.evrovan.map.android.sogounav.R;

public class LoginPrePageView extends FrameLayout implements View.OnClickListener {

    /**
     * 点击回调
     */
    interface ViewListener {
        /**
         * 返回
         */
        void onBackClick();

        /**
         * 登录
         */
        void onLoginClick();

        /**
         * 二维码
         */
        void onQrCodeClick();
    }

    /**
     * This is set once in the constructor before any click listener is attached, so onClick can
     * call it without a null check.
     */
    @NonNull
    private ViewListener mViewListener;

    private ImageView mQrIv;

    public LoginPrePageView(@NonNull Context context, @NonNull ViewListener viewListener) {
        super(context);
        mViewListener = viewListener;
        setupViews();
    }

    public void setupViews() {
        // Old children are removed first, so calling setupViews again replaces the content instead
        // of stacking a second copy.
        removeAllViews();
        // With this view as the root, the layout's children are added straight into the frame.
        inflate(getContext(), R.layout.sogounav_usercenter_pre_login,this);
        findViewById(R.id.sogounav_btnBack).setOnClickListener(this);
        findViewById(R.id.sogounav_pre_login_btn).setOnClickListener(this);
        findViewById(R.id.sogounav_sangde_qr_layout).setOnClickListener(this);
        // The reference is taken again on every setup, so a later setQRCodeBitmap targets the
        // image that is currently inflated.
        mQrIv = (ImageView) findViewById(R.id.sogounav_sangde_qr_iv);
    }

    public void setQRCodeBitmap(Bitmap bitmap) {
        mQrIv.setImageBitmap(bitmap);
    }

    @Override
    public void onClick(View v) {
        // Taps are dispatched by id; a tap from any other id is ignored.
        int id = v.getId();
        if (id == R.id.sogounav_btnBack) {
            mViewListener.onBackClick();
        } else if (id == R.id.sogounav_pre_login_btn) {
            mViewListener.onLoginClick();
        } else if (id == R.id.sogounav_sangde_qr_layout) {
            mViewListener.onQrCodeClick();
        }
    }
}
