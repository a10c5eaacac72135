/*
 * Binder interface to an OBD service. Clients register a listener under a name for periodic
 * updates and remove it by that name. They can also read the vehicle identification number or the
 * last known result Bundle, and run commands given as an int or a raw string. Stub is the
 * service-side base: onTransact checks the token, reads the arguments, calls the implementation,
 * and writes an empty exception slot followed by the result. Proxy is the client side and mirrors
 * each case: it writes the token and arguments, calls transact, and reads the exception slot
 * before the result.
 */
package norderex.base.obd;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOBDService extends IInterface {
	/**
	 * OBDManager builds the same name string for registering and unregistering a listener.
	 */
	public boolean registerForOBDUpdates(String name, IOBDListener listener, int requsetTimer, String[] items) throws RemoteException;
	public boolean unregisterForOBDUpdates(String name) throws RemoteException;
	public String getVehicleIdentificationNumber() throws RemoteException;
	public Bundle getLastKnownObdResult() throws RemoteException;
	public String runFormattedCommand(int command) throws RemoteException;
	public String runRawCommand(String command) throws RemoteException;
	
	abstract class Stub extends Binder implements IOBDService {
		/**
		 * The codes are positional from FIRST_CALL_TRANSACTION. Stub and Proxy must share this
		 * numbering, and inserting a method in the middle shifts every code after it.
		 */
		static final int TRANSACTION_registerForOBDUpdates = IBinder.FIRST_CALL_TRANSACTION;
		static final int TRANSACTION_unregisterForOBDUpdates = IBinder.FIRST_CALL_TRANSACTION + 1;
		static final int TRANSACTION_getVehicleIdentificationNumber = IBinder.FIRST_CALL_TRANSACTION + 2;
		static final int TRANSACTION_getLastKnownObdResult = IBinder.FIRST_CALL_TRANSACTION + 3;
		static final int TRANSACTION_runFormattedCommand = IBinder.FIRST_CALL_TRANSACTION + 4;
		static final int TRANSACTION_runRawCommand = IBinder.FIRST_CALL_TRANSACTION + 5;
        private static final String DESCRIPTOR = "norderex.base.obd.IOBDService";
        
        public Stub() {
			attachInterface(this, DESCRIPTOR);
		}
        
		/**
		 * A null binder gives null. A binder whose local interface is an IOBDService is cast and
		 * called directly, and any other binder is wrapped in a Proxy.
		 */
		public static IOBDService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IOBDService) {
                return (IOBDService) iin;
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
			// Answers a descriptor query with DESCRIPTOR, so a caller can check which interface
			// the binder implements.
			case INTERFACE_TRANSACTION:
				reply.writeString(DESCRIPTOR);
				return true;
			case TRANSACTION_registerForOBDUpdates:
			{
				// Every case checks the interface token before reading arguments. Arguments must
				// then be read in exactly the order Proxy wrote them.
				data.enforceInterface(DESCRIPTOR);
				
				String arg0 = data.readString();
				// A null listener binder becomes null. A listener living in this process comes
				// back as its own Stub, and one in another process comes back as an IOBDListener
				// Proxy, so callbacks on it cross Binder again.
				IOBDListener arg1 = IOBDListener.Stub.asInterface(data.readStrongBinder());
				int arg2 = data.readInt();
				// Gives null when Proxy wrote a null array, so items may arrive as null.
				String[] arg3 = data.createStringArray();
				boolean r = this.registerForOBDUpdates(arg0,arg1,arg2,arg3);
				reply.writeNoException();
				// A boolean is sent as an int, 1 or 0. Proxy treats any non-zero value as true.
				reply.writeInt(r?1:0);
				return true;
			}
			case TRANSACTION_unregisterForOBDUpdates:
			{
				data.enforceInterface(DESCRIPTOR);
				
				String arg0 = data.readString();
				boolean r = this.unregisterForOBDUpdates(arg0);
				reply.writeNoException();
				reply.writeInt(r?1:0);
				return true;
			}
			case TRANSACTION_getVehicleIdentificationNumber:
			{
				data.enforceInterface(DESCRIPTOR);
				
				String r = this.getVehicleIdentificationNumber();
				reply.writeNoException();
				// A null string is written and read back as null, so a missing VIN reaches the
				// caller as null.
				reply.writeString(r);
				return true;
			}
			case TRANSACTION_getLastKnownObdResult:
			{
				data.enforceInterface(DESCRIPTOR);
				
				Bundle _result = this.getLastKnownObdResult();
				reply.writeNoException();
				// Uses the same presence flag IOBDListener uses for Bundles: 1 followed by the
				// contents, or just 0 for null. PARCELABLE_WRITE_RETURN_VALUE marks the write as a
				// return value.
				if(null != _result) {
					reply.writeInt(1);
					_result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
				} else {
					reply.writeInt(0);
				}
				return true;
			}
			case TRANSACTION_runFormattedCommand:
			{
				data.enforceInterface(DESCRIPTOR);
				
				// The command int is passed on unchanged, and its meaning lies with the
				// implementation.
				int arg0 = data.readInt();
				String r = this.runFormattedCommand(arg0);
				reply.writeNoException();
				reply.writeString(r);
				return true;
			}
			case TRANSACTION_runRawCommand:
			{
				data.enforceInterface(DESCRIPTOR);
				
				String arg0 = data.readString();
				String r = this.runRawCommand(arg0);
				reply.writeNoException();
				reply.writeString(r);
				return true;
			}
			default:
				// Any code not handled above goes to Binder's default handling.
				return super.onTransact(code, data, reply, flags);
			}
		}

		private static class Proxy implements IOBDService {
			private IBinder remote;
			
			Proxy(IBinder remote) {
				this.remote = remote;
			}
			
			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			@Override
			public IBinder asBinder() {
				return remote;
			}

			@Override
			public Bundle getLastKnownObdResult() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // Starts as null, so a 0 presence flag returns null without reading further.
                Bundle _result = null;
                try {
                    _data.writeInterfaceToken(getInterfaceDescriptor());
                    // Flags 0 makes the call synchronous: it blocks until the service's onTransact
                    // has written the reply.
                    remote.transact(TRANSACTION_getLastKnownObdResult, _data, _reply, 0);
                    // Must come before reading the result, since Stub writes the exception slot
                    // first. It rethrows an exception the service reported.
                    _reply.readException();
                    if(0 != _reply.readInt()) {
                    	_result = Bundle.CREATOR.createFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
			}

			@Override
			public String getVehicleIdentificationNumber() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // If transact or readException throws, the exception propagates after the finally
                // block recycles both parcels, and nothing is returned.
                String _result;
                try {
                    _data.writeInterfaceToken(getInterfaceDescriptor());
                    remote.transact(TRANSACTION_getVehicleIdentificationNumber, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
			}

			@Override
			public boolean registerForOBDUpdates(String name, IOBDListener listener, int requsetTimer, String[] items) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(getInterfaceDescriptor());
                    _data.writeString(name);
                    // A null listener is sent as a null binder, which Stub turns back into a null
                    // listener.
                    _data.writeStrongBinder((null != listener)? listener.asBinder(): null);
                    _data.writeInt(requsetTimer);
                    // Written after the timer so that Stub reads name, binder, int and array in
                    // the same order. Any reordering here must be matched there.
                    _data.writeStringArray(items);
                    remote.transact(TRANSACTION_registerForOBDUpdates, _data, _reply, 0);
                    _reply.readException();
                    _result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
			}

			@Override
			public String runFormattedCommand(int command) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(getInterfaceDescriptor());
                    _data.writeInt(command);
                    remote.transact(TRANSACTION_runFormattedCommand, _data, _reply, 0);
                    _reply.readException();
                    // The string comes back as the implementation returned it, null included.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
			}

			@Override
			public String runRawCommand(String command) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(getInterfaceDescriptor());
                    // Raw command text is sent as is, and Stub reads it with readString at the
                    // same position.
                    _data.writeString(command);
                    remote.transact(TRANSACTION_runRawCommand, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
			}

			@Override
			public boolean unregisterForOBDUpdates(String name) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(getInterfaceDescriptor());
                    _data.writeString(name);
                    remote.transact(TRANSACTION_unregisterForOBDUpdates, _data, _reply, 0);
                    _reply.readException();
                    _result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
			}
		}
	}
}
