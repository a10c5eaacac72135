package teldavik.com.global.Communication;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * <P><B> 远程服务接口 </B> <P>
 * <P> 远程服务接口 </PP>
 */
public interface RemoteServiceInterface extends IInterface {
    /**
     * <p>Remote service implementation class</P>
     * <p> 远程服务实现类 </P>
     */
    abstract class Stub extends Binder implements RemoteServiceInterface {
        /**
         * Both ends must use exactly the same descriptor string, or enforceInterface rejects the
         * call.
         */
        private static final String DESCRIPTOR = "teldavik.com.global.Communication.RemoteServiceInterface";
        /**
         * Both Stub and Proxy use these codes, so client and service must agree on them.
         * Renumbering breaks callers built against the old values.
         */
        static final int TRANSACTION_PostMessage = IBinder.FIRST_CALL_TRANSACTION;  /** Post message 投递消息 */
        static final int TRANSACTION_RegisterClient = IBinder.FIRST_CALL_TRANSACTION + 1;  /** Register remote service 注册远程服务 */
        static final int TRANSACTION_UnRegisterClient = IBinder.FIRST_CALL_TRANSACTION + 2; /** UnRegister remote service 注销远程服务*/

        /**
         * Construction function
         * 构造函数
         */
        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface can find it
            // locally.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Does it inherit the RemoteServiceInterface interface
         * 是否继承RemoteServiceInterface接口
         *
         * @param obj：   remote service 远程服务对象
         * @return RemoteServiceInterface object interface remote service 返回 RemoteServiceInterface 接口对象
         * inherits the RemoteServiceInterface interface, otherwise the proxy RemoteServiceInterface interface 继承则直接返回
         * RemoteServiceInterface 接口对象，否则创建代理RemoteServiceInterface 接口
         */
        public static RemoteServiceInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                // In the same process, queryLocalInterface returns the Stub itself and calls skip
                // parceling. Across processes, calls go through Proxy.
                return (iin != null && iin instanceof RemoteServiceInterface)
                        ? (RemoteServiceInterface) iin : new Proxy(obj);
            }
        }

        /**
         * Return the interface of the current object
         * 返回当前对象的接口
         *
         * @return interface of the current object
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * Remote service message request
         * 远程服务消息请求
         *
         * @param code：  request telegram ID 请求报文ID
         * @param data：  request telegram data 请求数据
         * @param reply： response data 回复数据
         * @return： true - success false - failed
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean bool;
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    bool = true;
                    break;
                case TRANSACTION_PostMessage:
                    // This checks the token that writeInterfaceToken put at the start of the
                    // parcel. It must come before any other read.
                    data.enforceInterface(DESCRIPTOR);
                    int flag = data.readInt();
                    RemoteMessage msg;
                    // The int read here is a presence flag written by the proxy: 1 means a
                    // RemoteMessage follows, 0 means the message is null. Reader and writer must
                    // keep this exact order.
                    if (data.readInt() != 0) {
                        msg = RemoteMessage.CREATOR.createFromParcel(data);
                    } else {
                        msg = null;
                    }
                    PostMessage(flag, msg);
                    bool = true;
                    break;
                case TRANSACTION_RegisterClient:
                    data.enforceInterface(DESCRIPTOR);
                    bool = RegisterClient(data.readInt(), RemoteCallBackInterface.Stub.asInterface(data.readStrongBinder()));
                    // The proxy calls readException before readInt, so the no-exception marker
                    // must be written ahead of the result.
                    reply.writeNoException();
                    reply.writeInt(bool ? 1 : 0);
                    // From here on bool means the transaction was handled. The method's own result
                    // has already gone into reply.
                    bool = true;
                    break;
                case TRANSACTION_UnRegisterClient:
                    data.enforceInterface(DESCRIPTOR);
                    bool = this.UnRegisterClient(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(bool ? 1 : 0);
                    bool = true;
                    break;
                default:
                    // Unrecognised codes are passed to the Binder default handling.
                    bool = super.onTransact(code, data, reply, flags);
                    break;
            }
            return bool;
        }

        /**
         * Create a proxy RemoteServiceInterface interface 创建代理RemoteServiceInterface接口
         */
        private static class Proxy implements RemoteServiceInterface {
            private IBinder mRemote;

            /**
             * Construction Function 构造函数
             */
            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            /**
             * Return proxy object interface 返回代理对象接口
             *
             * @return current return this object is an agent interface 当前返回此对象为代理接口
             */
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * Post message 投递消息
             *
             * @param mesage:  需要投递的消息
             */
            public void PostMessage(int flag, RemoteMessage mesage) throws RemoteException {
                Parcel data = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(flag);
                    if (mesage != null) {
                        data.writeInt(1);
                        mesage.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // This is a one-way call with no reply parcel, so the caller does not wait and
                    // gets no result or remote exception. The PostMessage case in onTransact
                    // writes nothing to reply for the same reason.
                    this.mRemote.transact(RemoteServiceInterface.Stub.TRANSACTION_PostMessage, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // Recycling in finally returns the parcel to the pool even when transact
                    // throws.
                    data.recycle();
                }
            }

            /**
             * Register remote service 注册远程服务
             */
            public boolean RegisterClient(int Id, RemoteCallBackInterface client) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean bool;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(Id);
                    // A null client is sent as a null binder rather than being rejected.
                    data.writeStrongBinder(client != null ? client.asBinder() : null);
                    mRemote.transact(RemoteServiceInterface.Stub.TRANSACTION_RegisterClient, data, reply, 0);
                    reply.readException();
                    bool = 0 != reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return bool;
            }

            /**
             * UnRegister remote service 注销远程服务
             */
            public boolean UnRegisterClient(int Id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean bool;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(Id);
                    mRemote.transact(RemoteServiceInterface.Stub.TRANSACTION_UnRegisterClient, data, reply, 0);
                    reply.readException();
                    bool = 0 != reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return bool;
            }
        }
    }

    /**
     * Post message 投递消息
     */
    public void PostMessage(int flag, RemoteMessage mesage) throws RemoteException;

    /**
     * Register client 注册客户端
     */
    public boolean RegisterClient(int Id, RemoteCallBackInterface client) throws RemoteException;

    /**
     * UnRegister client 注销客户端
     */
    public boolean UnRegisterClient(int ClientId) throws RemoteException;
}
