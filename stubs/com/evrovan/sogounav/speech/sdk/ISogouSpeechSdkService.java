package com.evrovan.sogounav.speech.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for the binder interface of the external voice app (package
 * com.evrovan.sogounav.speech.sdk, service SgSpeechSdkService), which no registry serves. One
 * call: proc(cmdType, cmd, param) hands a command to the voice app and returns its answer.
 * Written from its callers (SgServiceManager), in the usual Stub/Proxy binder form.
 */
public interface ISogouSpeechSdkService extends IInterface {
    String DESCRIPTOR = "com.evrovan.sogounav.speech.sdk.ISogouSpeechSdkService";
    int TRANSACTION_proc = IBinder.FIRST_CALL_TRANSACTION;

    byte[] proc(int cmdType, int cmd, byte[] param) throws RemoteException;

    abstract class Stub extends Binder implements ISogouSpeechSdkService {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISogouSpeechSdkService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ISogouSpeechSdkService) {
                return (ISogouSpeechSdkService) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code == TRANSACTION_proc) {
                data.enforceInterface(DESCRIPTOR);
                byte[] result = proc(data.readInt(), data.readInt(), data.createByteArray());
                reply.writeNoException();
                reply.writeByteArray(result);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ISogouSpeechSdkService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public byte[] proc(int cmdType, int cmd, byte[] param) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(cmdType);
                    data.writeInt(cmd);
                    data.writeByteArray(param);
                    remote.transact(TRANSACTION_proc, data, reply, 0);
                    reply.readException();
                    return reply.createByteArray();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
