/*
 * Defines the Binder interface through which a client places, accepts and ends calls, registers an
 * ITBoxListener for events, and reads state values and Parcelable snapshots from an implementation
 * in another process. A client wraps that binder with Stub.asInterface and calls ManagerProxy
 * methods. Each method writes the token and its arguments, performs a synchronous transaction, and
 * then reads any exception and the return value from the reply. The implementing side extends
 * Stub, and onTransact unpacks each code in the same order, calls the implementation, and writes
 * writeNoException before any result. Registration passes the listener's binder so the
 * implementation can call back through ITBoxListener.
 */
package norderex.base.android.tbox;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITBoxManager extends IInterface {
	abstract class Stub extends Binder implements ITBoxManager {
		private static final String DESCRIPTOR = "norderex.base.android.tbox.ITBoxManager";
		/**
		 * Codes shared by ManagerProxy and onTransact; each number selects one method, so both
		 * sides change together and codes stay unique within this interface.
		 */
		static final int TRANSACTION_enableTimeoutMechanism = 1;
		static final int TRANSACTION_setFakeCallState = 2;
		static final int TRANSACTION_dial = 3;
		static final int TRANSACTION_dialAsync = 4;
		static final int TRANSACTION_acceptCall = 5;
		static final int TRANSACTION_acceptCallAsync = 6;
		static final int TRANSACTION_hangupCall = 7;
		static final int TRANSACTION_hangupCallAsync = 8;
		static final int TRANSACTION_listen = 9;
		static final int TRANSACTION_getNetworkState = 10;
		static final int TRANSACTION_getVIN = 11;
		static final int TRANSACTION_getPhoneNumber = 12;
		static final int TRANSACTION_getCallState = 13;
		static final int TRANSACTION_getCallReportState = 14;
		static final int TRANSACTION_getECallReportState = 15;
		static final int TRANSACTION_getECallState = 16;
		static final int TRANSACTION_getGeneralInfo = 17;

		private static class ManagerProxy implements ITBoxManager {
			private IBinder mRemote;

			ManagerProxy(IBinder remote) {
				mRemote = remote;
			}

			@Override
			public void enableTimeoutMechanism(boolean enabled)
					throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					// Booleans travel as an int, 1 for true and 0 for false; onTransact turns any
					// non-zero int back into true.
					data.writeInt(enabled ? 1 : 0);
					mRemote.transact(TRANSACTION_enableTimeoutMechanism,
							data, reply, 0);
					// readException rethrows here any exception recorded in the reply; on success
					// the receiver writes writeNoException first, so this read must come before
					// any result value.
					reply.readException();
				} finally {
					// Both Parcels are recycled in finally, so they return to the pool even when
					// transact or readException throws.
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void setFakeCallState(boolean enabled)
					throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(enabled ? 1 : 0);
					mRemote.transact(TRANSACTION_setFakeCallState,
							data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public boolean dial(String number)
					throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean retval = false;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(number);
					mRemote.transact(TRANSACTION_dial,
							data, reply, 0);
					reply.readException();
					// Any non-zero int reads as true. The initial false only holds a place,
					// because a thrown exception leaves the method before the return.
					retval = reply.readInt() == 0 ? false : true;
				} finally {
					reply.recycle();
					data.recycle();
				}
				return retval;
			}

			@Override
			public void dialAsync(String number)
					throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(number);
					// Unlike dial, no result is read, but flags are still 0, so this call waits
					// for the implementation to return and still surfaces its exceptions.
					mRemote.transact(TRANSACTION_dialAsync,
							data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public boolean acceptCall()
					throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean retval = false;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_acceptCall,
							data, reply, 0);
					reply.readException();
					retval = reply.readInt() == 0 ? false : true;
				} finally {
					reply.recycle();
					data.recycle();
				}
				return retval;
			}

			@Override
			public void acceptCallAsync()
					throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_acceptCallAsync,
							data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public boolean hangupCall()
					throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean retval = false;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_hangupCall,
							data, reply, 0);
					reply.readException();
					retval = reply.readInt() == 0 ? false : true;
				} finally {
					reply.recycle();
					data.recycle();
				}
				return retval;
			}

			@Override
			public void hangupCallAsync()
					throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_hangupCallAsync,
							data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void listen(String callingPkg, ITBoxListener listener,
					int events, boolean enabled) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(callingPkg);
					// A null listener is sent as a null binder, which asInterface on the other
					// side turns back into null; a non-null one is sent as a strong binder the
					// receiver can hold and call back on.
					data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
					data.writeInt(events);
					data.writeInt(enabled ? 1 : 0);
					mRemote.transact(TRANSACTION_listen,
							data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public NetworkState getNetworkState()
					throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				NetworkState retval = null;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getNetworkState, data, reply, 0);
					reply.readException();
					// A leading int tells whether an object follows: 0 means null was returned,
					// while any other value means NetworkState.CREATOR reads the object from the
					// rest of the reply.
					retval = reply.readInt() == 0 ? null : NetworkState.CREATOR
							.createFromParcel(reply);
				} finally {
					reply.recycle();
					data.recycle();
				}
				return retval;
			}

			@Override
			public String getVIN()
					throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				String retval = null;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getVIN, data, reply, 0);
					reply.readException();
					// readString yields null when the other side wrote a null string, so callers
					// must expect null here.
					retval = reply.readString();
				} finally {
					reply.recycle();
					data.recycle();
				}
				return retval;
			}

			@Override
			public String getPhoneNumber()
					throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				String retval = null;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getPhoneNumber, data, reply, 0);
					reply.readException();
					retval = reply.readString();
				} finally {
					reply.recycle();
					data.recycle();
				}
				return retval;
			}

			@Override
			public int getCallState()
					throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				// On success -1 is replaced by the int that was written; if transact or
				// readException throws, the method exits before returning it.
				int retval = -1;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getCallState, data, reply, 0);
					reply.readException();
					retval = reply.readInt();
				} finally {
					reply.recycle();
					data.recycle();
				}
				return retval;
			}

			@Override
			public int getCallReportState()
					throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int retval = -1;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getCallReportState, data, reply, 0);
					reply.readException();
					retval = reply.readInt();
				} finally {
					reply.recycle();
					data.recycle();
				}
				return retval;
			}

			@Override
			public int getECallReportState()
					throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int retval = -1;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getECallReportState, data, reply, 0);
					reply.readException();
					retval = reply.readInt();
				} finally {
					reply.recycle();
					data.recycle();
				}
				return retval;
			}

			@Override
			public int getECallState()
					throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int retval = -1;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getECallState, data, reply, 0);
					reply.readException();
					retval = reply.readInt();
				} finally {
					reply.recycle();
					data.recycle();
				}
				return retval;
			}

			@Override
			public GeneralInfo getGeneralInfo()
					throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				GeneralInfo retval = null;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getGeneralInfo, data, reply, 0);
					reply.readException();
					retval = reply.readInt() == 0 ? null : GeneralInfo.CREATOR
							.createFromParcel(reply);
				} finally {
					reply.recycle();
					data.recycle();
				}
				return retval;
			}

			public IBinder asBinder() {
				return mRemote;
			}
			
			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}
		}

		/**
		 * attachInterface makes queryLocalInterface in asInterface return this object for
		 * in-process callers, which skips Parcel marshalling.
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
				// Codes not listed fall through to Binder.onTransact, which handles framework
				// codes and otherwise returns false.
				return super.onTransact(code, data, reply, flags);
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_enableTimeoutMechanism: {
				// The token written by the proxy is checked before any argument is read; a token
				// for another interface makes enforceInterface throw.
				data.enforceInterface(DESCRIPTOR);
				boolean enabled = (data.readInt() != 0);
				enableTimeoutMechanism(enabled);
				// writeNoException must precede any result so the proxy's readException finds the
				// success marker first; if the implementation throws, this line is skipped.
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_setFakeCallState: {
				data.enforceInterface(DESCRIPTOR);
				boolean enabled = (data.readInt() != 0);
				setFakeCallState(enabled);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_dial: {
				data.enforceInterface(DESCRIPTOR);
				String number = data.readString();
				boolean retval = dial(number);
				reply.writeNoException();
				reply.writeInt(retval ? 1 : 0);
				return true;
			}
			case TRANSACTION_dialAsync: {
				data.enforceInterface(DESCRIPTOR);
				String number = data.readString();
				dialAsync(number);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_acceptCall: {
				data.enforceInterface(DESCRIPTOR);
				boolean retval = acceptCall();
				reply.writeNoException();
				reply.writeInt(retval ? 1 : 0);
				return true;
			}
			case TRANSACTION_acceptCallAsync: {
				data.enforceInterface(DESCRIPTOR);
				acceptCallAsync();
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_hangupCall: {
				data.enforceInterface(DESCRIPTOR);
				boolean retval = hangupCall();
				reply.writeNoException();
				reply.writeInt(retval ? 1 : 0);
				return true;
			}
			case TRANSACTION_hangupCallAsync: {
				data.enforceInterface(DESCRIPTOR);
				hangupCallAsync();
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_listen: {
				data.enforceInterface(DESCRIPTOR);
				String callingPkg = data.readString();
				// The received binder becomes a ListenerProxy for a remote caller, the caller's
				// own Stub when it is in this process, or null if no binder was sent.
				ITBoxListener listener = ITBoxListener.Stub.asInterface(data.readStrongBinder());
				int events = data.readInt();
				// Fields are read in exactly the order the proxy wrote them: package string,
				// listener binder, events int, enabled flag. Reordering either side would misread
				// every later field.
				boolean enabled = (data.readInt() != 0);
				listen(callingPkg, listener, events, enabled);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_getNetworkState: {
				data.enforceInterface(DESCRIPTOR);
				NetworkState state = getNetworkState();
				reply.writeNoException();
				// A 1/0 presence flag precedes the object so the proxy can tell null from a value;
				// PARCELABLE_WRITE_RETURN_VALUE marks the write as a return value, which lets the
				// Parcelable release resources it only needed for sending.
				if (state != null) {
					reply.writeInt(1);
					state.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
				} else {
					reply.writeInt(0);
				}
				return true;
			}
			case TRANSACTION_getVIN: {
				data.enforceInterface(DESCRIPTOR);
				String vin = getVIN();
				reply.writeNoException();
				reply.writeString(vin);
				return true;
			}
			case TRANSACTION_getPhoneNumber: {
				data.enforceInterface(DESCRIPTOR);
				String number = getPhoneNumber();
				reply.writeNoException();
				reply.writeString(number);
				return true;
			}
			case TRANSACTION_getCallState: {
				data.enforceInterface(DESCRIPTOR);
				int state = getCallState();
				reply.writeNoException();
				reply.writeInt(state);
				return true;
			}
			case TRANSACTION_getCallReportState: {
				data.enforceInterface(DESCRIPTOR);
				int state = getCallReportState();
				reply.writeNoException();
				reply.writeInt(state);
				return true;
			}
			case TRANSACTION_getECallReportState: {
				data.enforceInterface(DESCRIPTOR);
				int state = getECallReportState();
				reply.writeNoException();
				reply.writeInt(state);
				return true;
			}
			case TRANSACTION_getECallState: {
				data.enforceInterface(DESCRIPTOR);
				int state = getECallState();
				reply.writeNoException();
				reply.writeInt(state);
				return true;
			}
			case TRANSACTION_getGeneralInfo: {
				data.enforceInterface(DESCRIPTOR);
				GeneralInfo info = getGeneralInfo();
				reply.writeNoException();
				// Uses the same presence-flag encoding as getNetworkState; the proxy reads the
				// flag and then calls GeneralInfo.CREATOR.
				if (info != null) {
					reply.writeInt(1);
					info.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
				} else {
					reply.writeInt(0);
				}
				return true;
			}
			}
		}

		/**
		 * Returns null for a null binder and the local Stub when the implementation is in this
		 * process; otherwise it returns a ManagerProxy that sends each call as a transaction.
		 */
		public static ITBoxManager asInterface(IBinder binder) {
			if (binder == null) {
				return null;
			}
			IInterface inter = binder.queryLocalInterface(DESCRIPTOR);
			if (inter != null && inter instanceof ITBoxManager) {
				return (ITBoxManager)inter;
			} else {
				return new ManagerProxy(binder);
			}
		}
	}

	/**
	 * Blocking variants whose boolean result crosses the wire as 1 or 0.
	 */
	boolean dial(String number) throws RemoteException;
	boolean acceptCall() throws RemoteException;
	boolean hangupCall() throws RemoteException;

	/**
	 * Same operations without a result; the transaction is still synchronous, so at this layer
	 * only the missing return value sets them apart.
	 */
	void dialAsync(String number) throws RemoteException;
	void acceptCallAsync() throws RemoteException;
	void hangupCallAsync() throws RemoteException;

	void enableTimeoutMechanism(boolean enabled) throws RemoteException;
	void setFakeCallState(boolean enabled) throws RemoteException;

	void listen(String callingPkg, ITBoxListener listener, int events,
			boolean enabled) throws RemoteException;

	NetworkState getNetworkState() throws RemoteException;

	String getVIN() throws RemoteException;
	String getPhoneNumber() throws RemoteException;

	/**
	 * Each getter returns whatever int the implementation writes; neither side checks its range.
	 */
	int getCallState() throws RemoteException;
	int getCallReportState() throws RemoteException;
	int getECallReportState() throws RemoteException;
	int getECallState() throws RemoteException;

	GeneralInfo getGeneralInfo() throws RemoteException;
}
