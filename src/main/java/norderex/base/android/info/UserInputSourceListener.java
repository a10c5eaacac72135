/*
 * Defines a Binder interface that carries one notification, onUserInputSourceChanged, across
 * processes. Stub.asInterface turns an IBinder into a listener: in the same process it returns the
 * Stub itself, otherwise a Proxy that parcels the argument and calls transact. On the receiving
 * side, Stub.onTransact checks the interface token, rebuilds the UserInputSource and calls the
 * subclass's onUserInputSourceChanged. Both sides must agree on DESCRIPTOR, the transaction code
 * and the write order: token, then a 1 or 0 presence flag, then the parcelable body.
 */
package norderex.base.android.info;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface UserInputSourceListener extends IInterface{
	public void onUserInputSourceChanged(
			UserInputSource source) throws RemoteException;

	public static abstract class Stub extends Binder implements UserInputSourceListener {

		private static final String DESCRIPTOR = "norderex.base.android.info.UserInputSourceListener";

		public Stub() {
			this.attachInterface((IInterface) this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into a UserInputSourceListener interface,
		 * generating a proxy if needed.
		 */
		public static UserInputSourceListener asInterface(IBinder obj) {
			if (obj == null)
				return null;
			// A non-null local interface means the binder lives in this process, so calls go
			// straight to the object without parceling.
			IInterface iface = obj.queryLocalInterface(DESCRIPTOR);
			if ((iface != null) && (iface instanceof UserInputSourceListener)) {
				return (UserInputSourceListener) iface;
			}
			return new Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		static final int TRANSACTION_onUserInputSourceChanged = IBinder.FIRST_CALL_TRANSACTION;

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			switch (code) {
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_onUserInputSourceChanged: {
				// ------setting up Input-Parcel.
				data.enforceInterface(DESCRIPTOR);
				// ------setting up Input-variables.
				UserInputSource source;
				// Reads the presence flag that the Proxy writes: 0 yields null, and any other
				// value means a UserInputSource body follows.
				if (0 != data.readInt()) {
					source = UserInputSource.CREATOR.createFromParcel(data);
				} else {
					source = null;
				}
				// ---Invoke Function
				this.onUserInputSourceChanged(source);
				// ---setting up Output-Parcel.
				reply.writeNoException();
				return true;
			}
			}
			// ---Default should call Super._onTransact().
			return super.onTransact(code, data, reply, flags);
		}

		/** Proxy service class. */
		private static class Proxy implements UserInputSourceListener {

			private IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			@Override
			public IBinder asBinder() {
				return mRemote;
			}

			@Override
			public void onUserInputSourceChanged(
					UserInputSource source) throws RemoteException {
				// ------setting up Input-Parcel.
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);

					if (source != null) {
						_data.writeInt(1);
						source.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					// ---Invoke Function
					mRemote.transact(TRANSACTION_onUserInputSourceChanged, _data, _reply, 0);
					// ---setting up Output-variables.
					_reply.readException();
				} finally {
					// Recycling in finally returns both parcels to the pool even when transact or
					// readException throws.
					_reply.recycle();
					_data.recycle();
				}
			}

		}

	}
}
