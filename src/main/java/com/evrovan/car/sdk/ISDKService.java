/*
 * Binder interface with one call, execute, which carries a caller name, a command code and a byte
 * payload across processes and returns bytes. The stub unpacks each transaction on the service
 * side and hands it to execute. asInterface gives clients either the local stub or a proxy that
 * packs the same three values. The read order in onTransact must stay in step with the write order
 * in the proxy.
 */
package com.evrovan.car.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISDKService extends android.os.IInterface {
    public abstract class SDKServiceStub extends Binder implements ISDKService {
        public SDKServiceStub() {
            // Registering under the descriptor lets queryLocalInterface return this object to
            // callers in the same process.
            this.attachInterface(this, "com.evrovan.car.sdk.ISDKService");
        }

        public static ISDKService asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A local object is used directly with no parceling; a remote binder is wrapped in a
            // proxy.
            IInterface iin = obj.queryLocalInterface("com.evrovan.car.sdk.ISDKService");
            if (((iin != null) && (iin instanceof ISDKService))) {
                return (ISDKService) iin;
            }
            return new SDKServiceProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString("com.evrovan.car.sdk.ISDKService");
                    return true;
                }
                case TRANSACTION_execute: {
                    // Rejects parcels whose interface token differs from the descriptor the proxy
                    // writes.
                    data.enforceInterface("com.evrovan.car.sdk.ISDKService");
                    String pkgname;
                    pkgname = data.readString();
                    int cmd;
                    cmd = data.readInt();
                    byte[] payload;
                    payload = data.createByteArray();

                    byte[] result = this.execute(pkgname, cmd, payload);
                    // Written before the result, so the proxy's readException finds no error and
                    // then reads the array. A null result travels as a null array.
                    reply.writeNoException();

                    reply.writeByteArray(result);
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static ISDKService getDefaultImpl() {
            return SDKServiceProxy.sDefaultImpl;
        }

        private static class SDKServiceProxy implements ISDKService {
            /**
             * Fallback the proxy uses when transact reports that the remote side did not handle
             * the code.
             */
            public static ISDKService sDefaultImpl;

            private android.os.IBinder remote;

            SDKServiceProxy(android.os.IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public byte[] execute(String pkgname, int cmd, byte[] data) throws RemoteException {
                byte[] result;
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    request.writeInterfaceToken("com.evrovan.car.sdk.ISDKService");
                    request.writeString(pkgname);
                    request.writeInt(cmd);
                    request.writeByteArray(data);
                    boolean status = remote.transact(ISDKService.TRANSACTION_execute, request, reply, 0);
                    // transact returns false when the code was not handled. Only then, and only if
                    // a fallback is set, is the call forwarded to it.
                    if (!status && SDKServiceStub.getDefaultImpl() != null) {
                        return SDKServiceStub.getDefaultImpl().execute(pkgname, cmd, data);
                    }

                    reply.readException();
                    result = reply.createByteArray();
                } finally {
                    reply.recycle();
                    request.recycle();
                }

                return result;

            }
        }
    }

    /**
     * @param pkgname : package name
     * @param cmd     : cmd will be dispatch to different process for different type data
     * @param data    : command payload
     * @return the reply bytes
     */
    public byte[] execute(String pkgname, int cmd, byte[] data) throws RemoteException;

    /**
     * Same value as IBinder.FIRST_CALL_TRANSACTION. The stub and the proxy must agree on it.
     */
    static final int TRANSACTION_execute = 1;
}
