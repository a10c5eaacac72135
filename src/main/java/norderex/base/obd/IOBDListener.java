/*
 * Binder interface through which an OBD service calls back into a client, delivering changed OBD
 * data as a Bundle and the outcome of a request as three ints. Stub is extended by the receiving
 * side: onTransact checks the interface token, unpacks the arguments and calls the matching
 * method. Proxy does the reverse for a remote binder, packing the arguments into a Parcel in the
 * same order and sending them under the same transaction code. asInterface chooses between the
 * local object and a Proxy.
 */
package norderex.base.obd;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOBDListener extends IInterface {
	public void onOBDDataChanged(Bundle bundle) throws RemoteException;
	public void onResult(int resultCode, int requestType, int requestId) throws RemoteException;
	
	abstract class Stub extends Binder implements IOBDListener {
		/**
		 * Code 1 equals IBinder.FIRST_CALL_TRANSACTION. Stub and Proxy must use the same code for
		 * each method.
		 */
		static final int TRANSACTION_onOBDDataChanged = 1;
		static final int TRANSACTION_onResult = 2;
		
        private static final String DESCRIPTOR = "norderex.base.obd.IOBDListener";
        
		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}
		
		public static IOBDListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // In the same process queryLocalInterface returns the Stub itself, so calls go
            // straight to it without parceling. Otherwise a Proxy wraps the binder.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IOBDListener) {
                return (IOBDListener) iin;
            }
            return new Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
			case INTERFACE_TRANSACTION:
				reply.writeString(DESCRIPTOR);
				return true;
			case TRANSACTION_onOBDDataChanged:
			{
				// Rejects a parcel whose interface token differs from DESCRIPTOR, so the token
				// must be written first by Proxy.
				data.enforceInterface(DESCRIPTOR);
				
				Bundle arg0;
				// A leading int flags presence: 0 means the Bundle was null, and any other value
				// means its contents follow, as Proxy writes them.
				if(0 != data.readInt()) {
					arg0 = Bundle.CREATOR.createFromParcel(data);
				} else {
					arg0 = null;
				}
				this.onOBDDataChanged(arg0);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_onResult:
			{
				data.enforceInterface(DESCRIPTOR);
				
				// The three ints come in the order Proxy writes them: result code, request type,
				// request id.
				int arg_resultCode=data.readInt();
				int arg_requsetType=data.readInt();
				int arg_requsetId=data.readInt();
				this.onResult(arg_resultCode,arg_requsetType,arg_requsetId);
				reply.writeNoException();
				return true;
			}
			default:
				return super.onTransact(code, data, reply, flags);
			}
		}
		
		private static class Proxy implements IOBDListener {
			private IBinder remote;
			
			Proxy(IBinder obj) {
				remote = obj;
			}
			
			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			@Override
			public IBinder asBinder() {
				return remote;
			}

			@Override
			public void onOBDDataChanged(Bundle bundle) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(getInterfaceDescriptor());
                    if (bundle != null) {
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    remote.transact(TRANSACTION_onOBDDataChanged, _data, _reply, 0);
                    // Rethrows an exception that the receiving Stub reported, instead of returning
                    // normally.
                    _reply.readException();
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
			}

			@Override
			public void onResult(int resultCode, int requestType, int requestId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(getInterfaceDescriptor());
                    _data.writeInt(resultCode);
                    _data.writeInt(requestType);
                    _data.writeInt(requestId);
                    remote.transact(TRANSACTION_onResult, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
			}
		}
	}
}
