/*
 * Binds this app to the speech assistant's remote service and forwards commands to it. init stores
 * the context and target package and starts a bind. The connection callback then sets
 * mIServerService, which isInExternalSpeechMode and exeCmd both check, and reports the connect or
 * disconnect to the single registered listener. Commands sent before the connection arrives, or
 * after it drops, return null.
 */
package com.evrovan.map.android.sogounav.speech.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.sogounav.speech.sdk.ISogouSpeechSdkService;

/**
 * 
 *         语音助手通讯管理类 <br/>
 *         1.以单例方式实现。<br/>
 *         2.以服务方式启动。
 */
public final class SgServiceManager {

    public static final String TAG = "SgServiceManager";
    

    private static final String PACKAGE_NAME = "com.evrovan.sogounav.speech.sdk";
    private static final String SERVICE_NAME = "com.evrovan.sogounav.speech.sdk.SgSpeechSdkService";
    private static final String ACTION_BIND_APP = "com.evrovan.sogounav.speech.sdk.service.SpeechService";

    /**
     * Eagerly created shared instance; the constructor is private, so no other instance can be
     * made.
     */
    public static SgServiceManager INSTANCE = new SgServiceManager();
    private ISogouSpeechSdkService mIServerService = null;
    private Context mContext = null;
    private String mPackageName;
    
    public boolean isInExternalSpeechMode() {
        return mIServerService != null;
    }

    public interface onBindeStatusImpl {
        void onBindSuccess();
        void onBindDisconnected();
    }
    
    /**
     * Single listener slot; a later setBindStatusLinstener call replaces the earlier listener.
     */
    private onBindeStatusImpl mOnBindeStatusImpl;
    
    public void setBindStatusLinstener(onBindeStatusImpl impl) {
        mOnBindeStatusImpl = impl;
    }
    
    /**
     * 
     * 构造函数。
     */
    private SgServiceManager() {
    }
    
    /**
     * Requires a non-null context. A package name that NullUtils reports as null falls back to the
     * default package, and a bind starts only while no service is connected.
     */
    public void init(final Context context, String packageName) {
        if (context == null) {
            throw new IllegalArgumentException("Context must not be NULL");
        }

        this.mContext = context;
        this.mPackageName = packageName;
        
        if (NullUtils.isNull(mPackageName)) {
            mPackageName = PACKAGE_NAME;
        }

        if (mIServerService == null) {
            bindAppService();
        }
    }

    private void bindAppService() {
        if (mContext == null) {
            throw new IllegalArgumentException("Context must not be NULL. Please check if you have initilazed the SDKServiceManager or not");
        }

        // Explicit component plus action: the service class is fixed, and only its package varies
        // with init.
        final Intent intent = new Intent(ACTION_BIND_APP);
        final ComponentName componentName = new ComponentName(mPackageName, SERVICE_NAME);
        intent.setComponent(componentName);
        // Binds through the application context with BIND_AUTO_CREATE, which creates the service
        // if it is not running; the returned status is only logged.
        final boolean bindStatus = mContext.getApplicationContext().bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        Log.e(TAG, "sogounav app..." + "bindstatus..." + bindStatus);
    }
    
    private ServiceConnection mConnection = new ServiceConnection() {

        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.e(TAG, "onServiceConnected...");
            // asInterface wraps the binder, so proc calls in exeCmd reach the remote service.
            mIServerService = ISogouSpeechSdkService.Stub.asInterface(service);
            if (mOnBindeStatusImpl != null) {
                mOnBindeStatusImpl.onBindSuccess();
            }
        }

        public void onServiceDisconnected(ComponentName name) {
            mIServerService = null;
            Log.e(TAG, "onServiceDisconnected...");
            if (mOnBindeStatusImpl != null) {
                mOnBindeStatusImpl.onBindDisconnected();
            }
        }
    };
    
    
    // 执行远程方法
    public byte[] exeCmd(final int cmdType, final int cmd, final byte[] param) {
        // Returns null when unbound or when the remote call throws RemoteException; otherwise
        // returns the reply from the service's proc.
        if (mIServerService == null) {
            return null;
        }
        
        if (mIServerService != null) {
            try {
                return mIServerService.proc(cmdType, cmd, param);
            } catch (RemoteException e) {
                e.printStackTrace();
                return null;
            }
        }
        return new String("Remote Service Error!!!").getBytes();
    }


}
