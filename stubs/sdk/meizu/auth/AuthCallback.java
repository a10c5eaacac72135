// Stand-in for the Meizu account sign-in SDK (no registry serves it). What the sign-in reports back, across processes.
package sdk.meizu.auth;

import android.os.IInterface;
import android.os.RemoteException;

public interface AuthCallback extends IInterface {
    void onGetCode(String code) throws RemoteException;

    void onGetToken(OAuthToken token) throws RemoteException;

    void onError(OAuthError error) throws RemoteException;
}
