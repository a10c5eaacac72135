/*
 * Defines a nine-method Binder interface. Proxy turns each call into a numbered two-way
 * transaction, and Stub.onTransact decodes it and calls the concrete method on the receiving side.
 * Each reply carries an exception header first and then any result, and Proxy reads them in that
 * order. Nullable Parcelables such as User and Intent travel behind an int flag, 1 for present and
 * 0 for null, and booleans travel as ints. asInterface picks a local object or a new Proxy, so
 * callers use the same interface either way.
 */
package norderex.base.android;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IBhmiManager extends IInterface
{
    public static abstract class Stub extends Binder implements IBhmiManager
    {
        private static final String DESCRIPTOR = "norderex.base.android.IBhmiManager";
        /**
         * Codes are listed alphabetically, not by value. They cover 1 to 9 with no repeats, and a
         * new method needs an unused code in both Proxy and onTransact.
         */
        static final int TRANSACTION_changeThemeColor = 4;
        static final int TRANSACTION_enforceUserPassword = 3;
        static final int TRANSACTION_getCurrentUserInfo = 1;
        static final int TRANSACTION_isDeviceProvisioned = 5;
        static final int TRANSACTION_isWhiteListNumber = 6;
        static final int TRANSACTION_onUpdateAvailable = 7;
        static final int TRANSACTION_setHmiService = 9;
        static final int TRANSACTION_startUseCase = 8;
        static final int TRANSACTION_updateUserInfo = 2;

        private static class Proxy implements IBhmiManager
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


            @Override
            public void changeThemeColor(int themeColor) throws RemoteException
            {
                // Every Proxy method takes both Parcels from the pool and recycles them in
                // finally, so a failed transact or a rethrown remote exception does not leak them.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(themeColor);

                    // Flag 0 makes this a blocking two-way call, and every Proxy method here
                    // passes the same flag.
                    this.mRemote.transact(TRANSACTION_changeThemeColor, data, reply, 0);
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }


            @Override
            public int enforceUserPassword(String code) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(code);

                    this.mRemote.transact(TRANSACTION_enforceUserPassword, data, reply, 0);
                    // readException runs before readInt because onTransact writes the no-exception
                    // header ahead of the result. If the remote side threw, the exception surfaces
                    // here and no int is read.
                    reply.readException();

                    return reply.readInt();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }


            @Override
            public User getCurrentUserInfo() throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);

                    this.mRemote.transact(TRANSACTION_getCurrentUserInfo, data, reply, 0);

                    reply.readException();

                    // A leading 0 means the remote returned null, so User.CREATOR is not called; a
                    // 1 means a User follows.
                    return reply.readInt() != 0 ? User.CREATOR.createFromParcel(reply) : null;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }


            public String getInterfaceDescriptor()
            {
                return IBhmiManager.Stub.DESCRIPTOR;
            }


            @Override
            public boolean isDeviceProvisioned() throws RemoteException
            {
                boolean provisioned = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);

                    this.mRemote.transact(TRANSACTION_isDeviceProvisioned, data, reply, 0);
                    reply.readException();

                    // Any non-zero int counts as true, and onTransact writes 1 or 0.
                    if (reply.readInt() != 0)
                        provisioned = true;

                    return provisioned;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }


            @Override
            public boolean isWhiteListNumber(String phoneNumber) throws RemoteException
            {
                boolean whiteListed = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(phoneNumber);
                    this.mRemote.transact(TRANSACTION_isWhiteListNumber, data, reply, 0);
                    reply.readException();
                    // This uses the same encoding as isDeviceProvisioned: the remote writes 1 for
                    // a listed number and 0 otherwise.
                    if (reply.readInt() != 0)
                        whiteListed = true;

                    return whiteListed;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }


            @Override
            public void onUpdateAvailable(int trigger) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(trigger);

                    this.mRemote.transact(TRANSACTION_onUpdateAvailable, data, reply, 0);
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }


            @Override
            public void setHmiService(IHmiService hmiService) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    // A null service is sent as a null binder rather than being skipped, so the
                    // receiving side still reads one binder slot.
                    IBinder iBinder = null;
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (hmiService != null)
                        iBinder = hmiService.asBinder();

                    data.writeStrongBinder(iBinder);

                    this.mRemote.transact(TRANSACTION_setHmiService, data, reply, 0);
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }


            @Override
            public void startUseCase(int actionId, String accessToken, Intent intent) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(actionId);
                    data.writeString(accessToken);

                    // The flag lets onTransact tell a null Intent from one that follows. It is
                    // written after actionId and accessToken, matching the read order there.
                    if (intent != null)
                    {
                        data.writeInt(1);
                        intent.writeToParcel(data, 0);
                    }
                    else
                    {
                        data.writeInt(0);
                    }

                    this.mRemote.transact(TRANSACTION_startUseCase, data, reply, 0);
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }


            @Override
            public void updateUserInfo(User userInfo) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // This is the same presence flag as in startUseCase. writeToParcel gets flags
                    // 0 here, unlike the return-value flag used when onTransact writes a User
                    // back.
                    if (userInfo != null)
                    {
                        data.writeInt(1);
                        userInfo.writeToParcel(data, 0);
                    }
                    else
                    {
                        data.writeInt(0);
                    }

                    this.mRemote.transact(TRANSACTION_updateUserInfo, data, reply, 0);
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }
        }


        public Stub()
        {
            // Registering under DESCRIPTOR lets queryLocalInterface in asInterface find this Stub
            // for same-process callers.
            attachInterface(this, DESCRIPTOR);
        }


        public static IBhmiManager asInterface(IBinder iBinder)
        {
            if (iBinder == null)
                return null;

            // A null binder gives null. A registered local IBhmiManager is returned directly, and
            // anything else goes through a new Proxy.
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IBhmiManager)) ? new Proxy(iBinder) : (IBhmiManager) queryLocalInterface;
        }


        @Override
        public IBinder asBinder()
        {
            return this;
        }


        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            User _arg0;
            Intent _arg2;
            IHmiService _arg;

            switch (code)
            {
                // Answers the descriptor query without checking an interface token.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;

                case TRANSACTION_getCurrentUserInfo:
                    // enforceInterface checks the token that Proxy wrote with writeInterfaceToken.
                    // Every method case below starts with it.
                    data.enforceInterface(DESCRIPTOR);
                    User getCurrentUserInfo = getCurrentUserInfo();
                    // The header must precede the flag and the User because Proxy reads the
                    // exception header first. For example, a null result yields the header then 0,
                    // and Proxy returns null.
                    reply.writeNoException();
                    if (getCurrentUserInfo != null)
                    {
                        reply.writeInt(1);
                        // This flag marks the User as a return value, as the Parcelable contract
                        // defines for results written into a reply.
                        getCurrentUserInfo.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    }
                    else
                    {
                        reply.writeInt(0);
                    }
                    return true;

                case TRANSACTION_updateUserInfo:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the presence flag written by Proxy.updateUserInfo, and a 0 passes null
                    // to the implementation.
                    if (data.readInt() != 0)
                        _arg0 = User.CREATOR.createFromParcel(data);
                    else
                        _arg0 = null;

                    updateUserInfo(_arg0);
                    reply.writeNoException();
                    return true;

                case TRANSACTION_enforceUserPassword:
                    data.enforceInterface(DESCRIPTOR);
                    int enforceUserPassword = enforceUserPassword(data.readString());
                    reply.writeNoException();
                    reply.writeInt(enforceUserPassword);
                    return true;

                case TRANSACTION_changeThemeColor:
                    data.enforceInterface(DESCRIPTOR);
                    changeThemeColor(data.readInt());
                    reply.writeNoException();
                    return true;

                case TRANSACTION_isDeviceProvisioned:
                    data.enforceInterface(DESCRIPTOR);
                    boolean isDeviceProvisioned = isDeviceProvisioned();
                    reply.writeNoException();
                    // The boolean result goes back as 1 or 0 after the exception header.
                    int provisionedValue = 0;
                    if (isDeviceProvisioned)
                        provisionedValue = 1;

                    reply.writeInt(provisionedValue);
                    return true;

                case TRANSACTION_isWhiteListNumber:
                    data.enforceInterface(DESCRIPTOR);
                    boolean isWhiteListNumber = isWhiteListNumber(data.readString());
                    reply.writeNoException();
                    int whiteListValue = 0;
                    if (isWhiteListNumber)
                        whiteListValue = 1;

                    reply.writeInt(whiteListValue);
                    return true;

                case TRANSACTION_onUpdateAvailable:
                    data.enforceInterface(DESCRIPTOR);
                    onUpdateAvailable(data.readInt());
                    reply.writeNoException();
                    return true;

                case TRANSACTION_startUseCase:
                    data.enforceInterface(DESCRIPTOR);
                    // The id, token, flag and Intent are read into locals in the order
                    // Proxy.startUseCase wrote them. Reading the Intent before the string would
                    // misalign the Parcel.
                    int actionId = data.readInt();
                    String readString = data.readString();

                    if (data.readInt() != 0)
                        _arg2 = Intent.CREATOR.createFromParcel(data);
                    else
                        _arg2 = null;

                    startUseCase(actionId, readString, _arg2);
                    reply.writeNoException();

                    return true;

                case TRANSACTION_setHmiService:
                    data.enforceInterface(DESCRIPTOR);

                    // The binder read here is passed to IHmiService.Stub.asInterface before the
                    // call. It is null when the caller sent no service.
                    _arg = IHmiService.Stub.asInterface(data.readStrongBinder());
                    setHmiService(_arg);
                    reply.writeNoException();
                    return true;

                default:
                    // Unknown codes fall through to Binder.onTransact.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    void changeThemeColor(int themeColor) throws RemoteException;

    int enforceUserPassword(String code) throws RemoteException;

    /**
     * A null result is carried back behind a 0 flag.
     */
    User getCurrentUserInfo() throws RemoteException;

    boolean isDeviceProvisioned() throws RemoteException;

    boolean isWhiteListNumber(String phoneNumber) throws RemoteException;

    void onUpdateAvailable(int trigger) throws RemoteException;

    /**
     * Accepts null, which Proxy sends as a null binder.
     */
    void setHmiService(IHmiService hmiService) throws RemoteException;

    /**
     * intent may be null, and accessToken goes through writeString, which also carries null.
     */
    void startUseCase(int actionId, String accessToken, Intent intent) throws RemoteException;

    /**
     * userInfo may be null, in which case it is sent as a 0 flag.
     */
    void updateUserInfo(User userInfo) throws RemoteException;
}
