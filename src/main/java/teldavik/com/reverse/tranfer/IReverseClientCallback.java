/*
 * Defines the binder interface the service uses to report pre-reverse and reverse state changes to
 * a client. Stub is the receiving side: it attaches itself under DESCRIPTOR and turns each
 * incoming transaction into a call on the matching method. ReverseClientProxy is the sending side:
 * it packs an int state into a parcel under the same descriptor and transaction code. asInterface
 * chooses between them, returning the local object when the binder lives in this process and a
 * proxy otherwise.
 */
package teldavik.com.reverse.tranfer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IReverseClientCallback extends IInterface {
    static final String DESCRIPTOR = "teldavik.dls.IReverseClient";
    /**
     * Transaction codes shared by both sides. The code the proxy sends must match the case the
     * stub switches on, or the call reaches the wrong method.
     */
    static final int TRANSACTION_on_pre_reverse_change = 1;
    static final int TRANSACTION_on_reverse_change = 2;

    public static abstract class Stub extends Binder implements IReverseClientCallback {

        private static class ReverseClientProxy implements IReverseClientCallback {
            private IBinder remote;

            ReverseClientProxy(IBinder remote) {
                this.remote = remote;
            }

            public String getInterfaceDescriptor() {
                return IReverseClientCallback.DESCRIPTOR;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public void onPrepareReverseChange(int state) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The interface token must come first, because the receiving stub's
                    // enforceInterface checks it before reading the state.
                    _data.writeInterfaceToken(IReverseClientCallback.DESCRIPTOR);
                    _data.writeInt(state);
                    this.remote.transact(TRANSACTION_on_pre_reverse_change, _data, _reply, 0);
                    // Rethrows on this side any exception the remote side wrote into the reply.
                    _reply.readException();
                } finally {
                    // Both parcels come from a pool and go back to it in finally, even when
                    // transact throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void onReverseChange(int state) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IReverseClientCallback.DESCRIPTOR);
                    _data.writeInt(state);
                    this.remote.transact(TRANSACTION_on_reverse_change, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public Stub() {
            // Binding this object to DESCRIPTOR lets queryLocalInterface find it, which is how
            // asInterface avoids a proxy within the same process.
            attachInterface(this, IReverseClientCallback.DESCRIPTOR);
        }

        public static IReverseClientCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(IReverseClientCallback.DESCRIPTOR);
            // A binder from another process has no local interface, so it is wrapped in a proxy.
            if (iin == null || !(iin instanceof IReverseClientCallback)) {
                return new ReverseClientProxy(obj);
            }
            return (IReverseClientCallback) iin;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_on_pre_reverse_change:
                    data.enforceInterface(IReverseClientCallback.DESCRIPTOR);
                    onPrepareReverseChange(data.readInt());
                    reply.writeNoException();
                    break;
                case TRANSACTION_on_reverse_change:
                    data.enforceInterface(IReverseClientCallback.DESCRIPTOR);
                    onReverseChange(data.readInt());
                    reply.writeNoException();
                    break;
                // Answers the descriptor query with DESCRIPTOR.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString(IReverseClientCallback.DESCRIPTOR);
                    return true;
                default:
                    break;
            }
            return super.onTransact(code, data, reply, flags);
        }
    }

    void onPrepareReverseChange(int state) throws RemoteException;

    void onReverseChange(int state) throws RemoteException;
}
