/*
 * Defines a Binder callback interface with four event methods, together with the code that carries
 * those calls between processes. A sender wraps a receiver's binder with Stub.asInterface and gets
 * a ListenerProxy. Each proxy call writes the interface token and its arguments into a Parcel and
 * sends it as a one-way transaction. In the receiving process, a Stub subclass decodes the same
 * transaction code in onTransact and calls its own override. Both sides must agree on the
 * transaction numbers and on the order of arguments inside each Parcel.
 */
package norderex.base.android.tbox;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITBoxListener extends IInterface {
	abstract class Stub extends Binder implements ITBoxListener {
		/**
		 * Every proxied call writes this token first, and enforceInterface checks it on receipt,
		 * so a token naming another interface makes the receiving side throw instead of
		 * dispatching.
		 */
		private static final String DESCRIPTOR = "norderex.base.android.tbox.ITBoxListener";
		/**
		 * These codes pick which method a Parcel targets; the proxy and onTransact must use the
		 * same numbers, since renumbering one side alone sends calls to the wrong method.
		 */
		static final int TRANSACTION_onCallStateChanged = 1;
		static final int TRANSACTION_onECallStateChanged = 2;
		static final int TRANSACTION_onServiceStateChanged = 3;
		static final int TRANSACTION_onSignalStrengthChanged = 4;

		private static class ListenerProxy implements ITBoxListener {
			private IBinder mRemote;

			ListenerProxy(IBinder remote) {
				mRemote = remote;
			}

			public IBinder asBinder() {
				return mRemote;
			}

			@Override
			public void onCallStateChanged(int callState, String callStateDesc)
					throws RemoteException {
				Parcel data = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(callState);
					data.writeString(callStateDesc);
					// FLAG_ONEWAY with a null reply Parcel makes transact return without waiting
					// for the receiver, so exceptions thrown by the listener never come back to
					// this caller.
					mRemote.transact(TRANSACTION_onCallStateChanged, data, null, FLAG_ONEWAY);
				} finally {
					// Recycling in finally returns the Parcel to the pool even when transact
					// throws a RemoteException.
					data.recycle();
				}
			}

			@Override
			public void onECallStateChanged(int eCallState)
					throws RemoteException {
				Parcel data = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(eCallState);
					mRemote.transact(TRANSACTION_onECallStateChanged, data, null, FLAG_ONEWAY);
				} finally {
					data.recycle();
				}
			}

			@Override
			public void onServiceStateChanged(int serviceState)
					throws RemoteException {
				Parcel data = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(serviceState);
					mRemote.transact(TRANSACTION_onServiceStateChanged, data, null, FLAG_ONEWAY);
				} finally {
					data.recycle();
				}
			}

			@Override
			public void onSignalStrengthChanged(int signalStrength)
					throws RemoteException {
				Parcel data = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(signalStrength);
					mRemote.transact(TRANSACTION_onSignalStrengthChanged, data, null, FLAG_ONEWAY);
				} finally {
					data.recycle();
				}
			}

			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}
		}

		/**
		 * attachInterface registers this object under DESCRIPTOR, so queryLocalInterface in
		 * asInterface hands it back directly when sender and receiver share a process.
		 */
		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			switch (code) {
			default:
				return super.onTransact(code, data, reply, flags);
			// Answering the framework's descriptor query with DESCRIPTOR lets a peer check which
			// interface this binder implements.
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_onCallStateChanged: {
				data.enforceInterface(DESCRIPTOR);
				// Arguments are read in the order the proxy wrote them: the int state first, then
				// the description string.
				onCallStateChanged(data.readInt(), data.readString());
				return true;
			}
			case TRANSACTION_onECallStateChanged: {
				data.enforceInterface(DESCRIPTOR);
				onECallStateChanged(data.readInt());
				return true;
			}
			case TRANSACTION_onServiceStateChanged: {
				data.enforceInterface(DESCRIPTOR);
				onServiceStateChanged(data.readInt());
				return true;
			}
			case TRANSACTION_onSignalStrengthChanged: {
				data.enforceInterface(DESCRIPTOR);
				onSignalStrengthChanged(data.readInt());
				return true;
			}
			}
		}

		/**
		 * Returns null for a null binder and the local Stub itself when the binder lives in this
		 * process, so no Parcel round trip is needed; otherwise it returns a ListenerProxy that
		 * marshals each call.
		 */
		public static ITBoxListener asInterface(IBinder binder) {
			if (binder == null) {
				return null;
			}
			IInterface inter = binder.queryLocalInterface(DESCRIPTOR);
			if (inter != null && inter instanceof ITBoxListener) {
				return (ITBoxListener)inter;
			} else {
				return new ListenerProxy(binder);
			}
		}
	}

	void onCallStateChanged(int callState, String callStateDesc)
			throws RemoteException;
	void onECallStateChanged(int eCallState)
			throws RemoteException;
	void onServiceStateChanged(int serviceState)
			throws RemoteException;
	void onSignalStrengthChanged(int signalStrength)
			throws RemoteException;
}
