/*
 * Hand-written Binder interface through which the message central service calls back into a client
 * with an int id to perform an operation, pause or resume. Stub is the receiving side: a subclass
 * implements the three methods, and onTransact unpacks incoming parcels and dispatches to them.
 * asInterface gives callers either the local Stub or an ICallBackProxy that writes the same
 * parcels and sends them one-way. Both sides must agree on the descriptor string and transaction
 * codes.
 */
package teldavik.com.global.messagecentral;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICallBack extends IInterface {

    void doOperation(int id) throws RemoteException;

    void resume(int id) throws RemoteException;

    void pause(int id) throws RemoteException;
	
	/**
	 * Subclasses supply the three methods; attachInterface in the constructor lets
	 * queryLocalInterface find this object when it is used in the same process.
	 */
	public static abstract class Stub extends Binder implements ICallBack
	{
	    /**
	     * doOperation is FIRST_CALL_TRANSACTION, pause is +1 and resume is +2; the codes do not
	     * follow the declaration order, and proxy and stub must keep using these same constants.
	     */
	    static final int TRANSACTION_doOperation = IBinder.FIRST_CALL_TRANSACTION;
	    static final int TRANSACTION_pause = IBinder.FIRST_CALL_TRANSACTION+1;
	    static final int TRANSACTION_resume = IBinder.FIRST_CALL_TRANSACTION+2;
	    private static final String DESCRIPTOR = "teldavik.com.global.messagecentral.ICallBack";	    
		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Returns the local Stub directly when the binder lives in this process, so calls skip
		 * parceling; otherwise it wraps the remote binder in a proxy. A null binder gives null.
		 */
		public static ICallBack asInterface (IBinder obj){
			if (obj == null) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (iin != null && iin instanceof ICallBack) {
				return (ICallBack) iin;
			}
			return new ICallBackProxy(obj);		
		}
		
		@Override
		public IBinder asBinder() {			
			return this;
		}
		
		/**
		 * Each case checks the interface token that the proxy wrote first, then reads the single
		 * int it wrote. No reply is written, because every proxy call is one-way. Unknown codes
		 * fall through to Binder's default handling.
		 */
		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply,
				int flags) throws RemoteException {			
			switch (code) {
			case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
			case TRANSACTION_doOperation:
			{
				data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                doOperation(_arg0);
                return true;
			}
			case TRANSACTION_pause:
			{
				data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                pause(_arg0);
                return true;
			}
			case TRANSACTION_resume:
			{
				data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                resume(_arg0);
                return true;
			}
				
			default:
				break;
			}
			return super.onTransact(code, data, reply, flags);
		}
		
		private static class ICallBackProxy implements ICallBack 
		{
	        private IBinder remote;

	        ICallBackProxy(IBinder remote) {
	            this.remote = remote;
	        }
		    public java.lang.String getInterfaceDescriptor() 
		    {
		        return DESCRIPTOR;
		    }
			
			@Override
			public IBinder asBinder() {
				return remote;
			}

			@Override
			public void doOperation(int id) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(id);
                    // FLAG_ONEWAY with a null reply means the call returns without waiting for the
                    // remote method to run, and no result or exception comes back.
                    remote.transact(TRANSACTION_doOperation, data, null,
                            IBinder.FLAG_ONEWAY);
                } finally {
                    // Returns the pooled parcel even when transact throws RemoteException.
                    data.recycle();
                }
			}

            @Override
            public void resume(int id) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(id);
                    remote.transact(TRANSACTION_resume, data, null,
                            IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void pause(int id) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(id);
                    remote.transact(TRANSACTION_pause, data, null,
                            IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
		}
	}
}
