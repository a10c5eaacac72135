/*
 * Declares the view and presenter pair for the connection page: the presenter receives the view
 * through attachView and handles the disconnect click, and the view exposes setters for the QR
 * code and the connection state.
 */
package com.evrovan.map.android.sogounav.connect;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class ConnectContract {
    public interface ConnectView {
        void setQRCode(Bitmap bitmap);

        void setConnectStateInfo(String info);

        void setConnectStateTitle(String info);

        void setConnectStateIcon(Drawable bitmap);

        void showDisconnectButton();

        void hideDisconnectButton();

        void setConnectStateBackground(Drawable drawable);
    }

    public interface Presenter {
        void attachView(ConnectView connectView);

        void onDisconnectClick();
    }
}
