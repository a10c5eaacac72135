/*
 * Binder interface, written in the form aidl generates, for a one-way callback that carries an int
 * endpoint and an optional RemoteMessage. Stub is the receiving side: it unmarshals a transaction
 * and calls RemoteCallBack. RemoteProxy is the sending side that marshals the call into a Parcel,
 * and asInterface chooses between the two.
 */
package teldavik.com.global.Communication;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteCallBackInterface extends IInterface {
	
	public abstract void RemoteCallBack(int remotePoint,RemoteMessage msg)
			throws RemoteException;

	public static abstract class Stub extends Binder implements
			RemoteCallBackInterface {
		private static final String DESCRIPTOR = "teldavik.com.global.Communication.RemoteCallBackInterface";
		static final int TRANSACTION_RemoteCallBack = IBinder.FIRST_CALL_TRANSACTION + 0;

		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Returns the local Stub itself when the binder lives in this process and otherwise wraps
		 * the binder in a proxy; a null binder yields null.
		 */
		public static RemoteCallBackInterface asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface iin = obj
					.queryLocalInterface(DESCRIPTOR);
			if (iin != null && iin instanceof RemoteCallBackInterface) {
				return (RemoteCallBackInterface) iin;
			}
			return new RemoteProxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			switch (code) {
			case INTERFACE_TRANSACTION:
				reply.writeString(DESCRIPTOR);
				return true;
			// Reads fields in the order the proxy writes them: interface token, endpoint int, a
			// 1/0 presence flag, and then the message only when the flag is nonzero.
			case TRANSACTION_RemoteCallBack: {
				data.enforceInterface(DESCRIPTOR);
				int point=data.readInt();
				RemoteMessage _arg0;
				if (0 != data.readInt()) {
					_arg0 = RemoteMessage.CREATOR
							.createFromParcel(data);
				} else {
					_arg0 = null;
				}
				this.RemoteCallBack(point,_arg0);
				// No reply is written, which matches the one-way send.
				return true;
			}
			}
			return super.onTransact(code, data, reply, flags);
		}

		private static class RemoteProxy implements RemoteCallBackInterface {
			private IBinder remote;

			RemoteProxy(IBinder remote) {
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
			public void RemoteCallBack(int remotePoint,RemoteMessage msg)
					throws RemoteException {
				Parcel data = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(remotePoint);
					if (msg != null) {
						data.writeInt(1);
						msg.writeToParcel(data, 0);
					} else {
						data.writeInt(0);
					}
					// FLAG_ONEWAY makes transact return without waiting for the remote call, so no
					// reply Parcel is passed and exceptions thrown by the callee are not seen
					// here.
					remote.transact(Stub.TRANSACTION_RemoteCallBack, data,
							null, IBinder.FLAG_ONEWAY);
				} finally {
					data.recycle();
				}
			}

		}
	}
}
