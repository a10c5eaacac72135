/*
 * Binder interface with one call, getPid, in the AIDL stub-and-proxy layout. RemoteServicesStub is
 * the server side that a service extends. asInterface gives a client either the stub itself when
 * it is in the same process, or an anonymous proxy. The proxy writes the interface token,
 * transacts TRANSACTION_getPid, then reads an exception marker and an int. The stub's onTransact
 * checks the token, calls getPid and writes those two values in the same order, so both sides must
 * agree on DESCRIPTOR and the transaction code.
 */
package com.evrovan.map.android.maps.remote.service;

import android.os.IBinder;
import android.os.RemoteException;

/**
 * 
 * 用于远程AIDL方式调用的接口文件，可以在这里添加方法
 * 
 * 
 */

public interface IRemoteServices extends android.os.IInterface {

    public int getPid();

    public static abstract class RemoteServicesStub extends android.os.Binder
            implements IRemoteServices {

        /**
         * Interface token written by the proxy and checked by the stub; a call whose token does
         * not match makes enforceInterface throw SecurityException.
         */
        private static final java.lang.String DESCRIPTOR = "com.evrovan.map.android.maps.remote.service.IRemoteServices";

        public RemoteServicesStub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface on the same binder
            // returns it and no proxy is built in-process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * The interface behind a binder: the stub itself in its own process, else a proxy that
         * calls it through the binder.
         */
        public static IRemoteServices asInterface(final IBinder obj) {
            if (obj == null) {
                return null;
            }
            android.os.IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IRemoteServices) {
                return (IRemoteServices) local;
            }
            return new IRemoteServices() {
                @Override
                public IBinder asBinder() {
                    return obj;
                }

                @Override
                public int getPid() {
                    android.os.Parcel data = android.os.Parcel.obtain();
                    android.os.Parcel reply = android.os.Parcel.obtain();
                    try {
                        data.writeInterfaceToken(DESCRIPTOR);
                        // Flags 0 makes the call synchronous, so reply holds the result when
                        // transact returns.
                        obj.transact(TRANSACTION_getPid, data, reply, 0);
                        // Rethrows an exception written by the remote side before the int is read.
                        reply.readException();
                        return reply.readInt();
                    } catch (RemoteException e) {
                        return -1;
                    } finally {
                        // Both parcels come from the pool through obtain and go back in finally on
                        // every path.
                        reply.recycle();
                        data.recycle();
                    }
                }
            };
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data,
                android.os.Parcel reply, int flags) throws RemoteException {
            switch (code) {
            // Answers the framework's descriptor query with the interface name.
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_getPid: {
                data.enforceInterface(DESCRIPTOR);
                int result = this.getPid();
                // writeNoException must come before the result, because the proxy calls
                // readException before readInt.
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            }
            // Codes other than these two fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * First user transaction code; proxy and stub both use it to select getPid.
         */
        static final int TRANSACTION_getPid = (IBinder.FIRST_CALL_TRANSACTION + 0);
    }

}
