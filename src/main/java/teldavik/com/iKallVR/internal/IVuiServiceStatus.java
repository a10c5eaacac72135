/*
 * Defines a Binder callback interface through which a remote voice service reports its progress:
 * start, text-to-speech begin and end, speech capture with volume levels, recognition and search
 * results, and the final end. The receiving side subclasses the nested Stub. Its onTransact
 * decodes each incoming transaction and calls the matching method on itself. A caller in another
 * process gets a Proxy instead: each Proxy method writes the interface token and its arguments
 * into a Parcel, sends them under a transaction code, and reads back any exception and, for
 * onHandleResult only, a boolean. Both sides must agree on DESCRIPTOR, on the numbering of the
 * transaction codes and on the order of values inside each Parcel.
 */
package teldavik.com.iKallVR.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method declares RemoteException because, when reached through a Proxy, each call becomes a
 * cross-process transaction that can fail.
 */
public interface IVuiServiceStatus extends IInterface
{
    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements IVuiServiceStatus
    {
        /**
         * Identifies the interface on both ends. The Proxy writes it as the first token of every
         * request, and onTransact checks it with enforceInterface, so a request carrying any other
         * string fails before any method runs.
         */
        private static final java.lang.String DESCRIPTOR = "teldavik.com.iKallVR.internal.IVuiServiceStatus";
        /** Construct the stub at attach it to the interface. */
        public Stub()
        {
            // Attaching under DESCRIPTOR is what lets asInterface, when called in the same
            // process, hand back this very object instead of wrapping it in a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }
        /**
         * Cast an IBinder object into an teldavik.com.iKallVR.internal.IVuiServiceStatus interface,
         * generating a proxy if needed.
         */
        public static IVuiServiceStatus asInterface(IBinder obj)
        {
            // A null binder yields null rather than a Proxy, so callers must check the result
            // before using it.
            if ((obj==null)) {
                return null;
            }
            // queryLocalInterface returns an object only when the binder lives in this process and
            // was attached with the same descriptor. In that case calls go straight to the object
            // with no Parcel marshalling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin!=null)&&(iin instanceof IVuiServiceStatus))) {
                return ((IVuiServiceStatus)iin);
            }
            // Otherwise the binder belongs to another process, and every call is marshalled
            // through a new Proxy that wraps it.
            return new Stub.Proxy(obj);
        }
        @Override public IBinder asBinder()
        {
            // The stub is itself the binder, whereas Proxy.asBinder returns the remote handle it
            // wraps.
            return this;
        }
        /**
         * Dispatches one incoming call. Each case checks the token, reads arguments in exactly the
         * order the Proxy wrote them, invokes the subclass method, then writes a no-exception
         * marker ahead of any return value. Returning true reports the code as handled.
         */
        @Override public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            switch (code)
            {
            case INTERFACE_TRANSACTION:
            {
                // INTERFACE_TRANSACTION is the platform's descriptor query. It is answered without
                // enforceInterface because that request carries no interface token.
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_onNotifyStart:
            {
                data.enforceInterface(DESCRIPTOR);
                this.onNotifyStart();
                // writeNoException has to come first in the reply, because the Proxy calls
                // readException before it reads anything else.
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onNotifyBeginTts:
            {
                data.enforceInterface(DESCRIPTOR);
                java.lang.String _arg0;
                // The text may be null: readString hands back whatever the Proxy wrote, null
                // included.
                _arg0 = data.readString();
                this.onNotifyBeginTts(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onNotifyEndTts:
            {
                data.enforceInterface(DESCRIPTOR);
                this.onNotifyEndTts();
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onNotifyBeginSpeech:
            {
                data.enforceInterface(DESCRIPTOR);
                this.onNotifyBeginSpeech();
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onNotifyVolume:
            {
                data.enforceInterface(DESCRIPTOR);
                int _arg0;
                // The volume crosses as a raw int, and neither side checks its range.
                _arg0 = data.readInt();
                this.onNotifyVolume(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onNotifyEndSpeech:
            {
                data.enforceInterface(DESCRIPTOR);
                this.onNotifyEndSpeech();
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onHandleResult:
            {
                data.enforceInterface(DESCRIPTOR);
                android.content.Intent _arg0;
                // A leading int tells whether an Intent follows: 0 means the caller passed null,
                // and any other value means a flattened Intent comes next. Example: when the Proxy
                // is given a null result it writes only 0, so this branch sets null without
                // reading further.
                if ((0!=data.readInt())) {
                    _arg0 = android.content.Intent.CREATOR.createFromParcel(data);
                }
                else {
                    _arg0 = null;
                }
                boolean _result = this.onHandleResult(_arg0);
                reply.writeNoException();
                // The boolean travels as an int, 1 for true and 0 for false. The Proxy turns any
                // non-zero value back into true.
                reply.writeInt(((_result)?(1):(0)));
                return true;
            }
            case TRANSACTION_onNotifyEnd:
            {
                data.enforceInterface(DESCRIPTOR);
                this.onNotifyEnd();
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onRecognitionResult:
            {
                data.enforceInterface(DESCRIPTOR);
                java.lang.String _arg0;
                _arg0 = data.readString();
                this.onRecognitionResult(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onNotifyBeginSearch:
            {
                data.enforceInterface(DESCRIPTOR);
                this.onNotifyBeginSearch();
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onSearchResult:
            {
                data.enforceInterface(DESCRIPTOR);
                android.content.Intent _arg0;
                // Uses the same null-flag scheme as onHandleResult, but nothing follows the
                // no-exception marker because onSearchResult returns nothing.
                if ((0!=data.readInt())) {
                    _arg0 = android.content.Intent.CREATOR.createFromParcel(data);
                }
                else {
                    _arg0 = null;
                }
                this.onSearchResult(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onNotifyEndSearch:
            {
                data.enforceInterface(DESCRIPTOR);
                this.onNotifyEndSearch();
                reply.writeNoException();
                return true;
            }
            }
            // Any code not matched above, system codes included, falls through to Binder's default
            // handling.
            return super.onTransact(code, data, reply, flags);
        }
        /**
         * Holds only the remote binder, and each method turns into exactly one transact call on
         * it.
         */
        private static class Proxy implements IVuiServiceStatus
        {
            private IBinder mRemote;
            Proxy(IBinder remote)
            {
                mRemote = remote;
            }
            @Override public IBinder asBinder()
            {
                return mRemote;
            }
            /**
             * Not part of the interface. It exposes the same DESCRIPTOR that the stub returns for
             * INTERFACE_TRANSACTION.
             */
            public java.lang.String getInterfaceDescriptor()
            {
                return DESCRIPTOR;
            }
            // 开始识别
            @Override public void onNotifyStart() throws RemoteException
            {
                // Each call takes a request Parcel and a reply Parcel from the system pool. The
                // finally block returns both, even when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token must be written first, since every case in onTransact begins with
                    // enforceInterface.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 make this a two-way call: the calling thread waits until the remote
                    // onNotifyStart returns and the reply has been filled.
                    mRemote.transact(Stub.TRANSACTION_onNotifyStart, _data, _reply, 0);
                    // readException rethrows, in this process, an exception that the remote
                    // implementation reported in its reply.
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            // 语音播放开始
            @Override public void onNotifyBeginTts(java.lang.String text) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Written right after the token, to match the single readString in the
                    // onNotifyBeginTts case of onTransact.
                    _data.writeString(text);
                    mRemote.transact(Stub.TRANSACTION_onNotifyBeginTts, _data, _reply, 0);
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            // 语音播放结束
            @Override public void onNotifyEndTts() throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onNotifyEndTts, _data, _reply, 0);
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            // 开始语音识别
            @Override public void onNotifyBeginSpeech() throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onNotifyBeginSpeech, _data, _reply, 0);
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            // 音量变化
            @Override public void onNotifyVolume(int volume) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(volume);
                    mRemote.transact(Stub.TRANSACTION_onNotifyVolume, _data, _reply, 0);
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            // 设置语音识别结束
            @Override public void onNotifyEndSpeech() throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onNotifyEndSpeech, _data, _reply, 0);
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            // 结果处理
            @Override public boolean onHandleResult(android.content.Intent result) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Encodes a possibly null Intent as a presence flag followed by the flattened
                    // Intent, mirroring the read in onTransact.
                    if ((result!=null)) {
                        _data.writeInt(1);
                        result.writeToParcel(_data, 0);
                    }
                    else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_onHandleResult, _data, _reply, 0);
                    _reply.readException();
                    // Read only after readException, matching the stub's order of writeNoException
                    // and then writeInt.
                    _result = (0!=_reply.readInt());
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                // Returned outside the try, so both Parcels have already been recycled. If
                // transact or readException throws, the exception propagates instead.
                return _result;
            }
            @Override public void onNotifyEnd() throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onNotifyEnd, _data, _reply, 0);
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            // 识别结果
            @Override public void onRecognitionResult(java.lang.String res) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(res);
                    mRemote.transact(Stub.TRANSACTION_onRecognitionResult, _data, _reply, 0);
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            // 搜索开始
            @Override public void onNotifyBeginSearch() throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onNotifyBeginSearch, _data, _reply, 0);
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            // 搜索结果
            @Override public void onSearchResult(android.content.Intent result) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Uses the same presence-flag encoding as onHandleResult. A null result still
                    // sends a transaction, carrying just the 0 flag.
                    if ((result!=null)) {
                        _data.writeInt(1);
                        result.writeToParcel(_data, 0);
                    }
                    else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_onSearchResult, _data, _reply, 0);
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            // 搜索结束
            @Override public void onNotifyEndSearch() throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onNotifyEndSearch, _data, _reply, 0);
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION in declaration order. Renumbering or
         * inserting one shifts every later code, so both processes must be built with the same
         * table.
         */
        static final int TRANSACTION_onNotifyStart = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onNotifyBeginTts = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_onNotifyEndTts = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_onNotifyBeginSpeech = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_onNotifyVolume = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_onNotifyEndSpeech = (IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_onHandleResult = (IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_onNotifyEnd = (IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_onRecognitionResult = (IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_onNotifyBeginSearch = (IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_onSearchResult = (IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_onNotifyEndSearch = (IBinder.FIRST_CALL_TRANSACTION + 11);
    }
    // 开始识别
    public void onNotifyStart() throws RemoteException;
    // 语音播放开始
    public void onNotifyBeginTts(java.lang.String text) throws RemoteException;
    // 语音播放结束
    public void onNotifyEndTts() throws RemoteException;
    // 开始语音识别
    public void onNotifyBeginSpeech() throws RemoteException;
    // 音量变化
    public void onNotifyVolume(int volume) throws RemoteException;
    // 设置语音识别结束
    public void onNotifyEndSpeech() throws RemoteException;
    // 结果处理
    public boolean onHandleResult(android.content.Intent result) throws RemoteException;
    /**
     * Sent under code FIRST_CALL_TRANSACTION + 7 and carries no arguments, only the token.
     */
    public void onNotifyEnd() throws RemoteException;
    // 识别结果
    public void onRecognitionResult(java.lang.String res) throws RemoteException;
    // 搜索开始
    public void onNotifyBeginSearch() throws RemoteException;
    // 搜索结果
    public void onSearchResult(android.content.Intent result) throws RemoteException;
    // 搜索结束
    public void onNotifyEndSearch() throws RemoteException;
}
