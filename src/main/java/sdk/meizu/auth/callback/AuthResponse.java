/*
 * Carries an AuthCallback binder across process boundaries so that whoever receives an Intent can
 * report an authorization code, token or error back to whoever created the response. The creator
 * wraps its callback and calls attachToIntent. The receiver calls fromIntent and then one of the
 * send methods, each of which becomes a binder call on the original callback.
 */
package sdk.meizu.auth.callback;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import sdk.meizu.auth.AuthCallback;
import sdk.meizu.auth.AuthCallbackStub;
import sdk.meizu.auth.OAuthError;
import sdk.meizu.auth.OAuthToken;

public class AuthResponse implements Parcelable {
    private static final String TAG = AuthResponse.class.getSimpleName();
    
    private AuthCallback callback;
    
    public AuthResponse(AuthCallback callback) {
        this.callback = callback;
    }
    
    /**
     * Rebuilds the callback proxy from the strong binder that writeToParcel writes, so the two
     * must stay in step.
     */
    AuthResponse(Parcel in) {
        callback = AuthCallbackStub.asInterface(in.readStrongBinder());
    }

    /**
     * Each send method prints and swallows RemoteException, so the caller gets no sign that the
     * callback's process has gone.
     */
    public void sendCode(String code) {
        try {
            callback.onGetCode(code);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void sendToken(OAuthToken token) {
        try {
            callback.onGetToken(token);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void sendError(OAuthError error) {
        try {
            callback.onError(error);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStrongBinder(callback.asBinder());
    }    
    
    public void attachToIntent(Intent i) {
        i.putExtra("auth_response", this);
    }
    
    /**
     * Returns null when the Intent has no extra under this key.
     */
    public static AuthResponse fromIntent(Intent i) {
        return (AuthResponse) i.getParcelableExtra("auth_response");
    }

    public static final Parcelable.Creator<AuthResponse> CREATOR = new AuthResponseCreator();
}
