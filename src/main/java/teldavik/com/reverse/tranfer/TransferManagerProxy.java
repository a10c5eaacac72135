/*
 * Sends each ITransferManager call to the service binder as a synchronous transaction. It writes
 * the interface token and any argument into a pooled parcel, transacts with the call's code,
 * rethrows any remote exception and reads back one int. There is one instance per process.
 * TransferModel turns a RemoteException from here into a -1 result.
 */
package teldavik.com.reverse.tranfer;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class TransferManagerProxy implements ITransferManager {
    public static TransferManagerProxy mInstance;
    private IBinder remote;

    private TransferManagerProxy(IBinder remote) {
        this.remote = remote;
    }

    /**
     * After the first call the argument is ignored, and the instance holding the first binder is
     * returned.
     */
    public static TransferManagerProxy getInstance(IBinder remote) {
        if (mInstance == null) {
            mInstance = new TransferManagerProxy(remote);
        }
        return mInstance;
    }

    public IBinder asBinder() {
        return this.remote;
    }

    public String getInterfaceDescriptor() {
        return ITransferManager.DESCRIPTOR;
    }

    public int switchControlToJava() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(ITransferManager.DESCRIPTOR);
            // Flags of 0 make the call synchronous, so this waits until the service has filled
            // _reply.
            this.remote.transact(TRANSACTION_switch_control_to_java, _data, _reply, 0);
            // Must run before readInt. The reply begins with an exception header, so skipping this
            // step would read that header as the result.
            _reply.readException();
            int _result = _reply.readInt();
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    public int releaseControlFromJava() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(ITransferManager.DESCRIPTOR);
            this.remote.transact(TRANSACTION_release_control_from_java, _data, _reply, 0);
            _reply.readException();
            int _result = _reply.readInt();
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    public int registerReverseClient(IReverseClientCallback client) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(ITransferManager.DESCRIPTOR);
            // A null client is sent as a null binder rather than dereferenced. Otherwise the
            // stub's binder travels with the call, so the service can call back into it.
            IBinder iBinder = client != null ? client.asBinder() : null;
            _data.writeStrongBinder(iBinder);
            this.remote.transact(TRANSACTION_reg_reverse_client, _data, _reply, 0);
            _reply.readException();
            int _result = _reply.readInt();
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    public int unregisterReverseClient(IReverseClientCallback client) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(ITransferManager.DESCRIPTOR);
            IBinder iBinder = client != null ? client.asBinder() : null;
            // TransferModel passes the same mCallback stub here as it does when registering.
            _data.writeStrongBinder(iBinder);
            this.remote.transact(TRANSACTION_unreg_reverse_client, _data, _reply, 0);
            _reply.readException();
            int _result = _reply.readInt();
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    public int getPreReverseState() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(ITransferManager.DESCRIPTOR);
            this.remote.transact(TRANSACTION_get_pre_reverse_state, _data, _reply, 0);
            _reply.readException();
            int _result = _reply.readInt();
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    public int getReverseState() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(ITransferManager.DESCRIPTOR);
            this.remote.transact(TRANSACTION_get_reverse_state, _data, _reply, 0);
            _reply.readException();
            int _result = _reply.readInt();
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    public int switchToReverseAfterDonePreReverse() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(ITransferManager.DESCRIPTOR);
            this.remote.transact(TRANSACTION_switch_to_reverse_after_done, _data, _reply, 0);
            _reply.readException();
            int _result = _reply.readInt();
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
