/*
 * Builds the connection page layout and implements ConnectView, so the page can set the QR code,
 * the state texts, the icon, the background and the visibility of the disconnect button. Clicks on
 * the title-bar back button and on the disconnect button are passed on to the page listener and to
 * the presenter. On a configuration change it captures what is shown, rebuilds the layout and
 * reapplies the captured state, because inflating again replaces every child view.
 */
package com.evrovan.map.android.sogounav.connect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrovan.map.android.sogounav.R;

public class ConnectPageView extends RelativeLayout implements ConnectContract.ConnectView {

    private Button mConnectStateInfo;
    private ImageView mConnectStateBTIcon;
    private ImageView mConnectQRBTIcon;
    private TextView mConnectStateTitle;
    private Button mDisconnectButton;
    ConnectPage.PageListener mListener;
    ConnectContract.Presenter mPresenter;

    /**
     * One listener serves all clickable views and routes by view id; null checks keep a click
     * harmless when no listener or presenter is set.
     */
    OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.sogounav_TitleBarLeftButton:
                    if (mListener != null) {
                        mListener.onBackClick();
                    }
                    break;
                case R.id.sogounav_connect_disconnect_button:
                    if (mPresenter != null) {
                        mPresenter.onDisconnectClick();
                    }
                    break;
            }
        }
    };

    /**
     * attachView runs before setupViews. The page's presenter only stores the reference, and the
     * view fields are ready once the constructor returns.
     */
    public ConnectPageView(Context context, ConnectPage.PageListener listener, ConnectContract.Presenter presenter) {
        super(context);
        this.mListener = listener;
        mPresenter = presenter;
        mPresenter.attachView(this);
        setupViews();
    }

    @Override
    public void hideDisconnectButton() {
        if (mDisconnectButton.getVisibility() != GONE) {
            mDisconnectButton.setVisibility(GONE);
        }
    }

    @Override
    public void showDisconnectButton() {
        if (mDisconnectButton.getVisibility() != VISIBLE) {
            mDisconnectButton.setVisibility(VISIBLE);
        }
    }

    public void setQRCode(String info) {
    }

    @Override
    public void setQRCode(Bitmap bitmap) {
        mConnectQRBTIcon.setImageBitmap(bitmap);
    }

    /**
     * Used by restoreState, because saveState can only read back the ImageView's drawable, not the
     * original bitmap.
     */
    public void setQRCode(Drawable bitmap) {
        mConnectQRBTIcon.setImageDrawable(bitmap);
    }

    @Override
    public void setConnectStateIcon(Drawable bitmap) {
        mConnectStateBTIcon.setImageDrawable(bitmap);
    }

    @Override
    public void setConnectStateTitle(String info) {
        mConnectStateTitle.setText(info);
    }

    @Override
    public void setConnectStateInfo(String info) {
        mConnectStateInfo.setText(info);
    }

    @Override
    public void setConnectStateBackground(Drawable drawable) {
        // setBackground exists from API 16; older versions fall back to setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16) {
            mConnectStateInfo.setBackground(drawable);
        } else {
            mConnectStateInfo.setBackgroundDrawable(drawable);
        }
    }

    /**
     * inflate attaches the layout to this view. doConfigurationChanged calls this again after
     * removeAllViews, so every field is rebound to the new child views.
     */
    private void setupViews() {
        View view = inflate(getContext(), R.layout.sogounav_connect_layout, this);
        view.findViewById(R.id.sogounav_TitleBarLeftButton).setOnClickListener(onClickListener);
        mDisconnectButton = view.findViewById(R.id.sogounav_connect_disconnect_button);
        mDisconnectButton.setOnClickListener(onClickListener);
        mConnectStateInfo = view.findViewById(R.id.sogounav_connect_state_info);
        mConnectStateInfo.setOnClickListener(onClickListener);
        mConnectStateTitle = view.findViewById(R.id.sogounav_connect_state_title);
        mConnectQRBTIcon = view.findViewById(R.id.sogounav_connect_qr_code_bt_icon);
        mConnectStateBTIcon = view.findViewById(R.id.sogounav_connect_state_bt_icon);
    }

    /**
     * A plain in-memory holder of the current drawables, texts and button visibility, used only
     * across a single layout rebuild.
     */
    public static class SavedState {
        Drawable connectStateIcon;
        Drawable qrCode;
        boolean disconnectVisible;
        String connectStateTitle;
        String connectStateInfo;
        Drawable connectStateBackground;
    }

    public SavedState saveState() {
        SavedState savedState = new SavedState();
        savedState.connectStateIcon = mConnectStateBTIcon.getDrawable();
        savedState.qrCode = mConnectQRBTIcon.getDrawable();
        // INVISIBLE and GONE both become false here and are restored as GONE.
        savedState.disconnectVisible = (mDisconnectButton.getVisibility() == VISIBLE);
        savedState.connectStateTitle = mConnectStateTitle.getText().toString();
        savedState.connectStateInfo = mConnectStateInfo.getText().toString();
        savedState.connectStateBackground = mConnectStateInfo.getBackground();
        return savedState;
    }

    public void restoreState(SavedState savedState) {
        if (savedState == null) {
            return;
        }
        setConnectStateIcon(savedState.connectStateIcon);
        setQRCode(savedState.qrCode);
        if (savedState.disconnectVisible) {
            showDisconnectButton();
        } else {
            hideDisconnectButton();
        }
        setConnectStateTitle(savedState.connectStateTitle);
        setConnectStateInfo(savedState.connectStateInfo);
        setConnectStateBackground(savedState.connectStateBackground);
    }

    /**
     * The state must be read before removeAllViews, while the old views still exist, and restored
     * only after setupViews has bound the new ones.
     */
    protected void doConfigurationChanged() {
        SavedState savedState = saveState();
        removeAllViews();
        setupViews();
        restoreState(savedState);
    }
}
