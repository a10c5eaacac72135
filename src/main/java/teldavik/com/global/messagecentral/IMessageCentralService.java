/*
 * Hand-written Binder interface of the message central service: a client registers with its
 * package, ids, an auto-resume value and an ICallBack binder, and later calls finish with its
 * package and ids. Both calls are synchronous and return a boolean. Stub decodes incoming parcels
 * in onTransact and calls the implementation; IMessageCentralServiceProxy encodes the arguments in
 * the same order, waits for the reply and decodes the result. asInterface picks between the local
 * Stub and the proxy. The descriptor, transaction codes and argument order must match on both
 * sides.
 */
package teldavik.com.global.messagecentral;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMessageCentralService extends IInterface {
	
	/**
	 * RegisterClient to message central service.
	 */
	boolean RegisterClient(String clientPackageName, int clientId, int ownerId, int allowAutoResume,ICallBack clientCallBack) throws RemoteException;

	/**
	 * Reports to the service that the client's message is done; the return value is whatever the
	 * service implementation decides.
	 */
	boolean finish(String clientPackageName, int clientId, int ownerId) throws RemoteException;
	
	
	/**
	 * Service-side base: the constructor registers the descriptor so asInterface can return this
	 * object itself to callers in the same process.
	 */
	public static abstract class Stub extends Binder implements IMessageCentralService{
		static final int TRANSACTION_RegisterClient = FIRST_CALL_TRANSACTION;
		static final int TRANSACTION_finish = FIRST_CALL_TRANSACTION + 1;
		private static final String DESCRIPTOR = "teldavik.com.global.messagecentral.IMessageCentralService";
		
	    public Stub() {
            attachInterface(this, DESCRIPTOR);
        }
	   
       /**
        * Returns null for a null binder, the local object when queryLocalInterface finds one, or
        * otherwise a proxy that sends each call across Binder.
        */
       public static IMessageCentralService asInterface(IBinder obj)
       {
           if ((obj == null)) {
               return null;
           }
           IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
           if (((iin != null) && (iin instanceof IMessageCentralService))) {
               return ((IMessageCentralService) iin);
           }
           return new IMessageCentralServiceProxy(obj);
       }
       
       public IBinder asBinder()
       {
           return this;
       }
       
       /**
        * Each case checks the interface token, then reads the arguments in exactly the order the
        * proxy wrote them. A mismatch would shift every later read.
        */
       @Override
       public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
               throws RemoteException {
           switch (code)
           {
               case INTERFACE_TRANSACTION:
                   {
                       reply.writeString(DESCRIPTOR);
                       return true;
                   }
               case TRANSACTION_RegisterClient:
                   {
                       data.enforceInterface(DESCRIPTOR);
                       java.lang.String _arg0;
                       _arg0 = data.readString();
                       int _arg1;
                       _arg1 = data.readInt();
                       int _arg2;
                       _arg2 = data.readInt();
                       int _arg3;
                       _arg3 = data.readInt();
                       ICallBack _arg4;
                       // The callback travels as a strong binder; wrapping it through
                       // ICallBack.Stub.asInterface gives the service a local object or a proxy,
                       // and a null binder becomes a null callback.
                       _arg4 = ICallBack.Stub.asInterface(data.readStrongBinder());
                       boolean _result = this.RegisterClient(_arg0, _arg1, _arg2, _arg3, _arg4);
                       // writeNoException must come before the result, because the proxy calls
                       // readException before readInt.
                       reply.writeNoException();
                       // Booleans travel as an int: true is 1 and false is 0.
                       reply.writeInt(((_result) ? (1) : (0)));
                       return true;
                   }
               case TRANSACTION_finish:
    	           {
                   data.enforceInterface(DESCRIPTOR);
                   java.lang.String _arg0;
                   _arg0 = data.readString();
                   int _arg1;
                   _arg1 = data.readInt();
                   int _arg2;
                   _arg2 = data.readInt();
                   boolean _result = this.finish(_arg0, _arg1, _arg2);
                   reply.writeNoException();
                   reply.writeInt(((_result) ? (1) : (0)));
                   return true;
                   }
    	       }
               // Codes not handled above, including those for finish before it is matched, go to
               // Binder's default handling.
               return super.onTransact(code, data, reply, flags);
           }

       private static class IMessageCentralServiceProxy implements IMessageCentralService
       {
           private IBinder remote;
           IMessageCentralServiceProxy(IBinder remote)
           {
               this.remote = remote;
           }
           
           public java.lang.String getInterfaceDescriptor()
           {
               return DESCRIPTOR;
           }
           
           public IBinder asBinder()
           {
               return remote;
           }

        @Override
        public boolean RegisterClient(String clientPackageName, int clientId,
                int ownerId, int allowAutoResume, ICallBack clientCallBack)
                throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                boolean _result;
                _data.writeInterfaceToken(DESCRIPTOR);
                _data.writeString(clientPackageName);
                _data.writeInt(clientId);
                _data.writeInt(ownerId);
                _data.writeInt(allowAutoResume);
                // A null callback is sent as a null binder, which the service side turns back into
                // null.
                _data.writeStrongBinder(((clientCallBack != null) ? clientCallBack
                        .asBinder() : null));
                // Flags 0 makes this a two-way call: the thread blocks until the service has run
                // RegisterClient and written the reply.
                remote.transact(TRANSACTION_RegisterClient, _data, _reply, 0);
                _reply.readException();
                // Any nonzero int reads as true, matching the 1/0 encoding in onTransact.
                _result = 0 != _reply.readInt();
                return _result;
            } finally {
                // Both pooled parcels are recycled whether the transaction succeeds or throws.
                _reply.recycle();
                _data.recycle();
            }
        }

        @Override
        public boolean finish(String clientPackageName, int clientId,  int ownerId) throws RemoteException {
        	Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                boolean _result;
                _data.writeInterfaceToken(DESCRIPTOR);
                _data.writeString(clientPackageName);
                _data.writeInt(clientId);
                _data.writeInt(ownerId);
                // Also a blocking two-way call; readException rethrows any exception the service
                // wrote into the reply.
                remote.transact(TRANSACTION_finish, _data, _reply, 0);
                _reply.readException();
                _result = 0 != _reply.readInt();
                return _result;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
		}
       }
	}
}
