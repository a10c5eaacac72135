// Stand-in for the Meizu account sign-in SDK (no registry serves it). The binder side of AuthCallback: a local
// callback is used directly, a remote one through a proxy that sends each call as a transaction.
package sdk.meizu.auth;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AuthCallbackStub extends Binder implements AuthCallback {
    private static final String DESCRIPTOR = "sdk.meizu.auth.AuthCallback";
    private static final int CODE = FIRST_CALL_TRANSACTION;
    private static final int TOKEN = FIRST_CALL_TRANSACTION + 1;
    private static final int ERROR = FIRST_CALL_TRANSACTION + 2;

    public AuthCallbackStub() {
        attachInterface(this, DESCRIPTOR);
    }

    public static AuthCallback asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof AuthCallback) {
            return (AuthCallback) local;
        }
        return new Proxy(binder);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code < CODE || code > ERROR) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        if (code == CODE) {
            onGetCode(data.readString());
        } else if (code == TOKEN) {
            onGetToken(data.readInt() != 0 ? OAuthToken.CREATOR.createFromParcel(data) : null);
        } else {
            onError(data.readInt() != 0 ? OAuthError.CREATOR.createFromParcel(data) : null);
        }
        return true;
    }

    private static class Proxy implements AuthCallback {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public void onGetCode(String code) throws RemoteException {
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(code);
            send(CODE, data);
        }

        @Override
        public void onGetToken(OAuthToken token) throws RemoteException {
            send(TOKEN, withParcelable(token));
        }

        @Override
        public void onError(OAuthError error) throws RemoteException {
            send(ERROR, withParcelable(error));
        }

        private static Parcel withParcelable(android.os.Parcelable value) {
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeInt(value != null ? 1 : 0);
            if (value != null) {
                value.writeToParcel(data, 0);
            }
            return data;
        }

        private void send(int code, Parcel data) throws RemoteException {
            try {
                remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
            } finally {
                data.recycle();
            }
        }
    }
}
