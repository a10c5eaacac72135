/*
 * Binder interface with a single call, handleCommand, that maps request bytes to response bytes.
 * Stub answers descriptor queries, unpacks transaction 1 and passes its payload to the subclass's
 * handleCommand.
 */
package com.welbetro.framework;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICarMessageCommand extends IInterface {
    abstract class Stub extends Binder implements ICarMessageCommand {
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // interface descriptor query
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString("com.welbetro.framework.ICarMessageCommand");
                return true;
            }

            switch (code) {
                case 1: {
                    // Transaction 1 requires the caller to have written this descriptor first;
                    // Binder throws a SecurityException on a mismatch.
                    data.enforceInterface("com.welbetro.framework.ICarMessageCommand");
                    // A null array written by the caller arrives here as null and is passed on
                    // unchanged.
                    final byte[] request = data.createByteArray();
                    final byte[] response = handleCommand(request);
                    // The exception header must come before the payload, so a caller that reads
                    // the reply with readException finds it first.
                    reply.writeNoException();
                    reply.writeByteArray(response);
                    return true;
                }
            }

            // Any other code falls back to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }
    }

    byte[] handleCommand(byte[] bytContext);
}
