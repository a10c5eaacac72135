/*
 * Binder contract through which a client asks the dialog service to register it, show a dialog and
 * close it. Stub runs on the service side: onTransact checks the interface token, reads arguments
 * in the order the matching ServiceProxy method wrote them, and calls the abstract method. It then
 * writes back a no-exception marker followed by the boolean result as an int. ServiceProxy runs on
 * the client side and blocks in transact until that reply arrives, unlike the one-way listener
 * calls. Register and show calls carry an IDialogListener binder so the service can call the
 * client back.
 */
package teldavik.com.global.dialog;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDialogService extends IInterface {

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements IDialogService {

        /**
         * Interface token; both sides write or enforce it first, so any change must be made on
         * client and service together.
         */
        private static final String DESCRIPTOR = "teldavik.com.global.dialog.IDialogService";

        /**
         * Codes identify the call in onTransact; a code the switch does not handle goes to
         * Binder's default handling.
         */
        static final int TRANSACTION_RegisterClient = 1;

        static final int TRANSACTION_showCustomComponent = 2;

        static final int TRANSACTION_showDefaultComponet = 3;

        static final int TRANSACTION_close = 4;

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IDialogService
         * interface, generating a proxy if needed.
         */
        public static IDialogService asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // queryLocalInterface finds the object only when a Stub in this process created the
            // binder, which lets in-process callers skip Parcel marshalling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IDialogService) {
                return (IDialogService) iin;
            }
            return new ServiceProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                // INTERFACE_TRANSACTION is the framework's descriptor query; answering it lets a
                // peer check which interface this binder implements.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_RegisterClient: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    int _arg1;
                    _arg1 = data.readInt();
                    IDialogListener _arg2;
                    // A null binder from the client becomes a null listener, since asInterface
                    // returns null for null; otherwise the service gets an object it can call back
                    // on.
                    _arg2 = IDialogListener.Stub.asInterface(data
                            .readStrongBinder());
                    boolean _result = this.RegisterClient(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    // The boolean travels as an int, 1 for true and 0 for false, and the proxy
                    // reads any nonzero value as true.
                    reply.writeInt(_result == true ? 1 : 0);
                    return true;
                }
                case TRANSACTION_showCustomComponent: {
                    data.enforceInterface(DESCRIPTOR);
                    android.os.Bundle _arg1;
                    // A leading int flags whether a Bundle follows: nonzero means the proxy wrote
                    // one, and zero means it sent null and wrote nothing more for it.
                    if ((0 != data.readInt())) {
                        _arg1 = android.os.Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _arg1 = null;
                    }
                    IDialogListener _arg2;
                    _arg2 = IDialogListener.Stub.asInterface(data
                            .readStrongBinder());
                    boolean _result = this.showCustomComponent(_arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result == true ? 1 : 0);
                    return true;
                }
                case TRANSACTION_showDefaultComponet: {
                    data.enforceInterface(DESCRIPTOR);
                    // Same Bundle-flag layout as showCustomComponent; the two calls differ only in
                    // transaction code and the method invoked.
                    android.os.Bundle _arg1;
                    if ((0 != data.readInt())) {
                        _arg1 = android.os.Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _arg1 = null;
                    }
                    IDialogListener _arg2;
                    _arg2 = IDialogListener.Stub.asInterface(data
                            .readStrongBinder());
                    boolean _result = this.showDefaultComponet(_arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result == true ? 1 : 0);
                    return true;
                }
                case TRANSACTION_close: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    // Arguments are read as a string and then an int, the order in which the
                    // proxy's close wrote them.
                    _arg0 = data.readString();
                    int _arg1;
                    _arg1 = data.readInt();
                    boolean _result = this.close(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result == true ? 1 : 0);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class ServiceProxy implements IDialogService {

            private IBinder remote;

            ServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public boolean RegisterClient(String pkgName, int clientId,
                                          IDialogListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(pkgName);
                    data.writeInt(clientId);
                    // A null listener is sent as a null binder, which the stub turns back into a
                    // null listener.
                    data.writeStrongBinder((((listener != null)) ? (listener
                            .asBinder()) : (null)));
                    remote.transact(TRANSACTION_RegisterClient, data, reply,
                            0);
                    // readException rethrows on this side any exception the service reported; it
                    // must come before reading the result so the Parcel positions line up.
                    reply.readException();
                    _result = 0 != reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public boolean showCustomComponent(android.os.Bundle args,
                                               IDialogListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The 1 or 0 marker lets onTransact tell a present Bundle from null; for
                    // example, a null args writes only 0, and the stub then reads the listener
                    // binder next.
                    if ((args != null)) {
                        data.writeInt(1);
                        args.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder((((listener != null)) ? (listener
                            .asBinder()) : (null)));
                    remote.transact(TRANSACTION_showCustomComponent, data,
                            reply, 0);
                    reply.readException();
                    _result = 0 != reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public boolean showDefaultComponet(Bundle args,
                                               IDialogListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if ((args != null)) {
                        data.writeInt(1);
                        args.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder((((listener != null)) ? (listener
                            .asBinder()) : (null)));
                    remote.transact(TRANSACTION_showDefaultComponet, data,
                            reply, 0);
                    reply.readException();
                    _result = 0 != reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public boolean close(String pkgName, int clientId)
                    throws RemoteException {
                // close sends the same package name and client id pair that RegisterClient sends,
                // and no listener.
                Parcel data = android.os.Parcel.obtain();
                Parcel reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(pkgName);
                    data.writeInt(clientId);
                    remote.transact(TRANSACTION_close, data, reply, 0);
                    reply.readException();
                    _result = 0 != reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

        }

    }

    /**
     * Each method returns the service's boolean answer; through the proxy, a RemoteException
     * surfaces when the transaction itself fails.
     */
    boolean RegisterClient(String pkgName, int clientId,
                           IDialogListener listener) throws RemoteException;

    boolean showCustomComponent(Bundle args, IDialogListener listener)
            throws RemoteException;

    boolean showDefaultComponet(Bundle args, IDialogListener listener)
            throws RemoteException;

    boolean close(String pkgName, int clientId) throws RemoteException;
}
