/*
 * Binder glue for the callback channel a dialog service uses to reach a client. Stub is the
 * receiving side: it unpacks incoming transactions and calls OnClick or testIsAlive on the
 * concrete subclass. ListenerProxy is the sending side and packs the same calls into Parcels. Both
 * calls are sent one-way, so a caller never waits for the client or gets a result back.
 * asInterface picks between the two, returning the local object when the binder was created in
 * this process and wrapping it in a proxy otherwise.
 */
package teldavik.com.global.dialog;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDialogListener extends IInterface {

    public static abstract class Stub extends Binder implements IDialogListener {

        /**
         * Written first into every request Parcel and checked by enforceInterface on receipt, so a
         * transaction carrying another interface's token is rejected.
         */
        private static final String DESCRIPTOR = "teldavik.com.global.dialog.IDialogListener";

        /**
         * Transaction codes; the proxy and onTransact must agree on these numbers and on the
         * argument order for each call.
         */
        static final int TRANSACTION_OnClick = 1;

        static final int TRANSACTION_testIsAlive = 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IDialogListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj
                    .queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IDialogListener) {
                return (IDialogListener) iin;
            }
            return new ListenerProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                // No reply is written for either call, matching the one-way sends in the proxy,
                // which pass a null reply Parcel.
                case TRANSACTION_OnClick: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    // Reads the single int that OnClick in the proxy writes straight after the
                    // interface token.
                    _arg0 = data.readInt();
                    OnClick(_arg0);
                    return true;
                }
                case TRANSACTION_testIsAlive: {
                    data.enforceInterface(DESCRIPTOR);
                    testIsAlive();
                    return true;
                }
            }
            // Codes not handled above go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class ListenerProxy implements IDialogListener {

            private IBinder remote;

            ListenerProxy(IBinder remote) {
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
            public void testIsAlive() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_testIsAlive, data,
                            null,
                            FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void OnClick(int buttonIdx) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(buttonIdx);
                    remote.transact(TRANSACTION_OnClick, data,
                            null, FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }

            }
        }
    }

    public void OnClick(int buttonIdx) throws RemoteException;

    public void testIsAlive() throws RemoteException;
}
