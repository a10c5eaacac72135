/*
 * Bridges SIP call control to the speech code. doInit starts XiaopPhoneService and subscribes this
 * object to EventBus. stateChanged then receives each StateChangeEvent on the main thread, logs
 * it, shows a toast and forwards every handled state to the listener. makeCall and endCall drive
 * the engine obtained from Receiver. The isRequestCall flag lets endCall block later calls until
 * resetState reopens it. onDestory clears mContext and unsubscribes, and any event still queued
 * after that is ignored.
 */
package com.evrovan.map.android.speech;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.evrovan.ted.eit.xiaop.phone.lib.XiaopPhoneService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.sipdroid.sipua.Receiver;
import org.sipdroid.sipua.StateChangeEvent;

public class SipdroidVoipManager {

    Context mContext;

    /**
     * This is volatile because resetState writes it without holding the monitor that makeCall and
     * endCall hold.
     */
    private volatile boolean isRequestCall = true;
    SipStatusChangedListener mSipStatusChangedListener;


    void doInit(Context context,SipStatusChangedListener sipStatusChangedListener){
        // A null context returns before registering, so this object receives no state events.
        if(context == null){
            return;
        }
        mContext = context;
        mSipStatusChangedListener = sipStatusChangedListener;
        context.startService(new Intent(context, XiaopPhoneService.class));
        EventBus.getDefault().register(this);
    }

    public void resetState(){
        isRequestCall = true;
    }

    public void onDestory(){
        mContext = null;
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stateChanged(StateChangeEvent event){
        // mContext is null before doInit or after onDestory. Toast needs a context, so such events
        // are dropped.
        if(mContext == null){
            return;
        }
        // Any state other than these five falls through the switch with no action.
        switch (event.getState()) {
            case REGISTER: //注册成功
                SpeechLog.e("SipdroidVoipManager...stateChanged ...注册成功");
                Toast.makeText(mContext, "注册成功", Toast.LENGTH_SHORT).show();
                break;

            case INCOMING: //来电状态
                SpeechLog.e("SipdroidVoipManager...stateChanged ...来电状态");
                Toast.makeText(mContext, "来电状态", Toast.LENGTH_SHORT).show();
                if(mSipStatusChangedListener != null){
                    mSipStatusChangedListener.onInComing();
                }
                break;

            case DIALING: //拨号呼出等待对方应答状态
                SpeechLog.e("SipdroidVoipManager...stateChanged ...拨号呼出等待对方应答状态");
                Toast.makeText(mContext, "拨号呼出等待对方应答状态", Toast.LENGTH_SHORT).show();
                if(mSipStatusChangedListener != null){
                    mSipStatusChangedListener.onDialing();
                }
                break;

            case DISCONNECTED: //挂断状态
                SpeechLog.e("SipdroidVoipManager...stateChanged ...挂断状态");
                Toast.makeText(mContext, "挂断状态", Toast.LENGTH_SHORT).show();
                if(mSipStatusChangedListener != null){
                    mSipStatusChangedListener.onDisConnected();
                }
                break;

            case ACTIVE: //双方接通，通话状态
                SpeechLog.e("SipdroidVoipManager...stateChanged ...双方接通，通话状态");
                Toast.makeText(mContext, "双方接通，通话状态", Toast.LENGTH_SHORT).show();
                if(mSipStatusChangedListener != null){
                    mSipStatusChangedListener.onActive();
                }
                break;
        }
    }

    final synchronized boolean makeCall(String calledNumber) {
        SpeechLog.e("SipdroidVoipManager...makeCall ...number=" + calledNumber + " isRequestCall-- " +isRequestCall);
        // Calls are refused after endCall until resetState runs, and the method returns false
        // without touching the engine.
        if(!isRequestCall){
            return false;
        }
        return Receiver.engine(mContext).call(calledNumber, false);
    }

    final synchronized void endCall() {
        SpeechLog.e("SipdroidVoipManager...endCall ...begin");
        // Cleared so that any later makeCall is refused until resetState sets it back.
        isRequestCall = false;
        Receiver.engine(mContext).rejectcall();
        SpeechLog.e("SipdroidVoipManager...endCall ...end");
    }

    /**
     * Callbacks arrive on the main thread, because stateChanged is subscribed with
     * ThreadMode.MAIN.
     */
    public interface SipStatusChangedListener{
        void onInComing();
        void onDialing();
        void onDisConnected();
        void onActive();
    }
}
