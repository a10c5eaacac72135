/*
 * Carries one callback, onServiceResponse, across a Binder connection as a two-way call. A caller
 * gets an implementation from asInterface. It returns the in-process object when one is registered
 * under DESCRIPTOR and otherwise wraps the binder in Proxy. Proxy packs the token, two ints and
 * two strings into a Parcel, and the remote Stub's onTransact unpacks them in the same order
 * before calling the concrete method.
 */
package norderex.base.android;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IBcimServiceCallback extends IInterface
{
    abstract class Stub extends Binder implements IBcimServiceCallback
    {
        private static final String DESCRIPTOR = "norderex.base.android.IBcimServiceCallback";
        /**
         * Both sides must agree on this code: Proxy sends it and onTransact dispatches on it.
         */
        static final int TRANSACTION_onServiceResponse = (IBinder.FIRST_CALL_TRANSACTION + 0);

        private static class Proxy implements IBcimServiceCallback
        {
            private IBinder mRemote;

            Proxy(IBinder iBinder)
            {
                this.mRemote = iBinder;
            }


            @Override
            public IBinder asBinder()
            {
                return this.mRemote;
            }


            public String getInterfaceDescriptor()
            {
                return IBcimServiceCallback.Stub.DESCRIPTOR;
            }


            @Override
            public void onServiceResponse(int keyId, int commonNumber, String btCode, String btValue)
                    throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(keyId);
                    data.writeInt(commonNumber);
                    data.writeString(btCode);
                    data.writeString(btValue);

                    // Flag 0 makes the call blocking until the remote method returns.
                    // readException then rethrows any exception the remote side reported.
                    this.mRemote.transact(TRANSACTION_onServiceResponse, data, reply, 0);
                    reply.readException();
                }
                finally
                {
                    // Both Parcels came from the pool, so they are returned in finally even when
                    // transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public Stub()
        {
            // Registering under DESCRIPTOR lets queryLocalInterface in asInterface find this
            // object and skip Proxy in-process.
            attachInterface(this, DESCRIPTOR);
        }


        public static IBcimServiceCallback asInterface(IBinder iBinder)
        {
            if (iBinder == null)
                return null;

            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface != null && queryLocalInterface instanceof IBcimServiceCallback)
                return (IBcimServiceCallback) queryLocalInterface;

            return new Proxy(iBinder);
        }


        @Override
        public IBinder asBinder()
        {
            return this;
        }


        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            switch (code)
            {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;

                case TRANSACTION_onServiceResponse:
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the ints and strings are read in
                    // exactly the order Proxy wrote them.
                    onServiceResponse(data.readInt(), data.readInt(), data.readString(),
                            data.readString());
                    reply.writeNoException();
                    return true;

                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    void onServiceResponse(int keyId, int commonNumber, String btCode, String btValue) throws RemoteException;
}
