/*
 * Builds the speech client's outgoing packets and sends them over one TcpClientSocket. The packets
 * cover heartbeat base info, typed text, TTS text, voice audio chunks, navigation state, acks,
 * assistant exchanges, VOIP requests and voice timing logs. Each upload wraps a KV object's JSON,
 * plus raw audio bytes for voice, in a DataPark tagged with a TcpClientSocket.ServiceType value.
 * The uploads share state: the wake flag, the session id, the last SpeechMapInfo, the current
 * voice id and four timing stamps. uploadVoiceData also arms main-thread timeouts keyed by the
 * chunk sequence number, and these call back into SpeechRecognitionManager when sending fails or
 * the server stays silent.
 */
package com.evrovan.map.android.speech.network;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evrovan.map.android.speech.Constant;
import com.evrovan.map.android.speech.SpeechLog;
import com.evrovan.map.android.speech.SpeechRecognitionManager;
import com.evrovan.map.android.speech.TTSManager;
import com.evrovan.map.android.speech.data.AckIdInfoKV;
import com.evrovan.map.android.speech.data.ClientSiriInfoKV;
import com.evrovan.map.android.speech.data.ClientTtsMsgInfoKV;
import com.evrovan.map.android.speech.data.ClientVoiceLogMsgInfoKV;
import com.evrovan.map.android.speech.data.ClientWordMsgInfoKV;
import com.evrovan.map.android.speech.data.DataPark;
import com.evrovan.map.android.speech.data.HeartInfoKV;
import com.evrovan.map.android.speech.data.NavStateInfoKV;
import com.evrovan.map.android.speech.data.VoiceKV;
import com.evrovan.map.android.speech.data.VoipRequestInfoKV;
import com.evrovan.map.android.speech.data.VoipStatusInfoKV;
import com.evrovan.map.mobile.common.async.MainHandler;
import com.evrovan.map.android.speech.utils.SpeechUtils;
import com.evrovan.map.speech.sdk.service.SpeechMapInfo;
import com.evrovan.map.speech.sdk.service.WakeupSpeechInfo;

import java.net.URLEncoder;

import org.json.JSONObject;

public class DataSender {
	/**
	 * Message codes for mHandler. Each one is an independent timeout, and removeAllMessage cancels
	 * all three at once.
	 */
	private static final int MSG_ON_PACKAGE_SEND_ERROR = 0;
    private static final int MSG_ON_VOICE_INPUT_INVALUD = 1;
    private static final int MSG_ON_LAST_NEG_PACKAGE_SEND = 2;

	private TcpClientSocket tcpClientSocket = null;
	private VoiceReceiveListener receiveListener = null;
    /**
     * Identifies the current recognition round; shouldDiscardResult compares incoming result ids
     * against it. It is replaced on a new sn == 0 voice id, by each upLoadWordPackage and
     * uploadVoiceAssistantInfo call, and cleared by resetCurrentVoiceId.
     */
    private String mVoiceId;
    private String mSessionId;
    /**
     * This and the next three timestamps use 0 to mean "not yet recorded". resetVoiceLogState
     * zeroes all four, and uploadClientVoiceLog fills any zero with the current time before
     * sending.
     */
    private long mSementicRecvTime;
    private long mVoiceRecvTime;
    private long mLlastVoiceSendTime;
    private long mFirstVoiceSendTime;
    /**
     * Set once a chunk with sn > 0 goes through uploadVoiceData, and cleared only by
     * resetUnResponseMsg.
     */
    private boolean isHasUploadSomVoiceMsg;
    private boolean isJustUpLoadVoiceBeginPkg;
    private boolean isUploadVoiceInterruptMode;
    /**
     * Text sent as a client TTS message the first time the socket connects during a wake; it falls
     * back to Constant.hello.
     */
    private String mFirstUpLoadStr = Constant.hello;
    /**
     * Guards that greeting to once per wake. It is set only after a successful send and reset when
     * the wake state turns off.
     */
    private boolean hasUpLoadwakeupStr;

    /**
     * Timeout handler bound to the main looper, so callbacks into SpeechRecognitionManager run on
     * the UI thread whichever thread armed them.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        
        @Override
        public void handleMessage(Message msg) {
        	// While the server-side customer handling runs asynchronously, every pending timeout
        	// is dropped, so none of the cases below fire.
        	if(SpeechRecognitionManager.getInstance().isServerCustomerHanldeAsync())
        	{
        		removeAllMessage();
        		return;
        	}
            switch (msg.what) {
                // Armed 20 s after a failed non-final chunk. The socket error is reported only
                // when the manager is not in continue-upload mode.
                case MSG_ON_PACKAGE_SEND_ERROR: {
                    if (!SpeechRecognitionManager.getInstance().isShouldContinueUpLoadVoiceData())
                        SpeechRecognitionManager.getInstance().onSocketConnectError();
                }
                    break;

                // Local VAD timeout posted by sendOnPrePackageSendMessage. In continue-upload mode
                // it only signals that the last valid voice was sent. Otherwise it triggers the
                // VAD timeout, skipped while TTS is playing.
                case MSG_ON_VOICE_INPUT_INVALUD: {
                    if (!SpeechRecognitionManager.getInstance().isShouldContinueUpLoadVoiceData()) {
                    	if(!TTSManager.getInstance().isTTsPlaying())
                    	   SpeechRecognitionManager.getInstance().handleLocalVadTimeOut();
                    } else {
                        SpeechRecognitionManager.getInstance().notifyLastValudVoiceSend();
                    }
                }
                break;
                // Fires when the final (negative sn) chunk got no response within the 20 s or 40 s
                // window chosen in uploadVoiceData.
                case MSG_ON_LAST_NEG_PACKAGE_SEND: {
                    if (!SpeechRecognitionManager.getInstance().isShouldContinueUpLoadVoiceData()) {
                         SpeechRecognitionManager.getInstance().onLastPackSendNoResponse(); 
                    }
                }
                break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Wake flag. It gates the work done in onConnected, decides whether the delayed stop closes
     * the socket, and decides whether upLoadNavState also sends a voice log.
     */
    boolean mIswakeUp;
    
    /**
     * Ensures only the first sn == 1 chunk after each wake carries the favorite flag.
     * setWakeUpState clears it when waking.
     */
    boolean hasNotifyisFavorite = false;
    
    public DataSender(String serverUrl, int serverPort) {
        tcpClientSocket = new TcpClientSocket(serverUrl, serverPort);
    }

    public void updateServerIpAndPort(String ip, int port) {
        if (tcpClientSocket != null) {
            tcpClientSocket.updateServerIpAndPort(ip, port);
        }
    }

    /**
     * Keeps the listener and registers socket callbacks that forward receive, server-ip and
     * connect events to it. Connect events are forwarded only while awake.
     */
    public void start(VoiceReceiveListener listener) {
        receiveListener = listener;
        tcpClientSocket.start(new TcpClientSocket.ReceiveListener() {

            @Override
            public void onConnected(boolean isReconnect) {
				// On every connect or reconnect while awake, the heartbeat is resent with the last
				// map info. The wake greeting is also sent once per wake; because the flag is set
				// only on a successful send, a failed greeting is retried on the next connect.
				if (mLastSpeechMapInfo != null && mIswakeUp) {
                    uploadBaseInfo(mLastSpeechMapInfo,mIswakeUp);
                    if (!hasUpLoadwakeupStr) {
                        if (uploadClientTtsMsg(mFirstUpLoadStr)) {
                            hasUpLoadwakeupStr = true;
                        }
                    }
                }
                if (mIswakeUp) {
                    if (receiveListener != null) {
                        receiveListener.onConnected();
                    }
				}
                // Reconnect-finished log code "9", carrying the milliseconds elapsed since the
                // session start parsed from mSessionId.
                if (isReconnect&&mIswakeUp) {
                    if (receiveListener != null) {
                        receiveListener.onReconnected();
                    }
                    SpeechRecognitionManager.getInstance().onSpeechLogCallBack("end reconnected",
                            "9", System.currentTimeMillis() - getSessionStartTime());
                }
            }

            @Override
            public void onReconnected() {
                // Reconnect-begin log, using the same code and elapsed-time basis as the finished
                // log in onConnected.
                SpeechRecognitionManager.getInstance().onSpeechLogCallBack("begin reconnected",
                        "9", System.currentTimeMillis() - getSessionStartTime());
            }

            @Override
            public void onReceive(DataPark data) {
                if (receiveListener != null) {
                    receiveListener.onVoiceReceive(data);
                }
            }

            @Override
            public void onRequestServerIp() {
                if (receiveListener != null) {
                    receiveListener.onRequestServerIp();
                }
            }
        }, false);
    }

    /**
     * The socket closes 3000 ms later on the main thread, and mIswakeUp is checked only then. A
     * wake that arrives inside that delay keeps the connection open.
     */
    public void stop() {
        MainHandler.post2Main(new Runnable() {
			
			@Override
			public void run() {
				if (tcpClientSocket != null && !mIswakeUp) {
					tcpClientSocket.stop();
				}
			}
		}, 3000);
    }

    /**
     * Acts only on a real transition. Sleeping logs code "12" before the flag changes, so the
     * elapsed time still uses the old session. Waking picks the caller's session id, or uvid plus
     * current millis (uvid "ab" and millis 123 give "ab123"), and clears the favorite flag.
     */
    public void setWakeUpState(boolean iswakeup,String sessionId) {
    	if (mIswakeUp!=iswakeup) {
    		 if (!iswakeup) {
                 SpeechRecognitionManager.getInstance().onSpeechLogCallBack("",
                         "12", System.currentTimeMillis() - getSessionStartTime());
             }

            if (iswakeup) {
                if (!SpeechUtils.isNull(sessionId)) {
                    mSessionId = sessionId;
                } else {
                    mSessionId = (mLastSpeechMapInfo != null ? mLastSpeechMapInfo.mUvid : "") + String.valueOf(System.currentTimeMillis());
                }
            }
    		 if (iswakeup) {
    			 hasNotifyisFavorite = false;
             }
		}
    	// The assignment runs on every call. Any non-wake call resets the greeting guard, so the
    	// next wake sends the greeting again.
    	mIswakeUp = iswakeup;
        if (!mIswakeUp) {
            hasUpLoadwakeupStr = false;
        }
    }
    
    /**
     * Last map/user info; most packets read the uvid, userid, coordinates and nav state from it.
     */
    private SpeechMapInfo mLastSpeechMapInfo = null;
    /**
     * The info is stored even when null or not awake, so a null clears it. The heart packet goes
     * out only when the info is non-null and wakeup is true.
     */
    public void uploadBaseInfo(SpeechMapInfo info,boolean wakeup) {
        mLastSpeechMapInfo = info;
        if (mLastSpeechMapInfo != null && wakeup) {
            HeartInfoKV kvIno = new HeartInfoKV(
                    mLastSpeechMapInfo,
                    mSessionId,
                    getMapBoundInfo(),
                    SpeechRecognitionManager.getInstance().getWakeType());
            DataPark data = new DataPark(TcpClientSocket.ServiceType.heart.getValue(),
                    kvIno.getJsonKV(), null);
            tcpClientSocket.sendData(data);
        }
    }

    /**
     * Unlike uploadBaseInfo, a null argument leaves the stored info unchanged and nothing is sent.
     */
    public void updateBaseInfo(SpeechMapInfo info) {
        if (info != null) {
            mLastSpeechMapInfo = info;
        }
    }
    
    /**
     * Returns true only when the text is non-empty, map info exists and sendData reported success.
     * onConnected relies on this to decide whether the greeting was delivered.
     */
    public boolean uploadClientTtsMsg(String text) {
       SpeechLog.e("uploadClientTtsMsg>>>>>" + text);
       if (text!=null&&!"".equals(text)){
    	   if (mLastSpeechMapInfo!=null) {
    		  ClientTtsMsgInfoKV userInfo = new  ClientTtsMsgInfoKV(text,mSessionId,mLastSpeechMapInfo.mUserid,mLastSpeechMapInfo.mUvid);                   
              DataPark data = new DataPark(TcpClientSocket.ServiceType.clientttsmeg.getValue(),
	          userInfo.getJsonKV(), null);
              return tcpClientSocket.sendData(data);
		   }
       }
	    return false;
    }

    /**
     * Sends nothing without a voice id and map info. Any timestamp still at 0 is stamped with now,
     * so the log never carries a zero time.
     */
    private void uploadClientVoiceLog(int mlogId, int extraInfo) {
        if (!SpeechUtils.isNull(mVoiceId) && mLastSpeechMapInfo != null) {
            if (mFirstVoiceSendTime <= 0) {
                mFirstVoiceSendTime = System.currentTimeMillis();
            }
            if (mLlastVoiceSendTime <= 0) {
                mLlastVoiceSendTime = System.currentTimeMillis();
            }
            if (mVoiceRecvTime <= 0) {
                mVoiceRecvTime = System.currentTimeMillis();
            }
            if (mSementicRecvTime <= 0) {
                mSementicRecvTime = System.currentTimeMillis();
            }

            ClientVoiceLogMsgInfoKV userInfo = new ClientVoiceLogMsgInfoKV(
                    mLastSpeechMapInfo.mUvid,
                    mSessionId,
                    mVoiceId, mFirstVoiceSendTime, mLlastVoiceSendTime, mVoiceRecvTime,
                    mSementicRecvTime, mlogId, extraInfo);
            DataPark data = new DataPark(TcpClientSocket.ServiceType.clientvoicelogsmeg.getValue(),
	          userInfo.getJsonKV(), null);
           tcpClientSocket.sendData(data);
        }
    }

    /**
     * Uses -1 as the extra value when the caller has none.
     */
    public void uploadClientVoiceLog(int mlogId) {
        uploadClientVoiceLog(mlogId, -1);
    }

    /**
     * Sends typed text as a word package. Coordinates are included as "x,y" only when valid, and
     * navigation counts as on when Navstate is 1.
     */
    public void upLoadWordPackage(String logId, String logKey, String text,String extraInfo,String hotword) {
		SpeechLog.e("upLoadWordPackage..." + text + "....mLastSpeechMapInfo..." + mLastSpeechMapInfo);
       if(text!=null&&!"".equals(text)) {
    	  if (mLastSpeechMapInfo!=null) {
	
		  String x = SpeechUtils.isValidLocation(mLastSpeechMapInfo.x, mLastSpeechMapInfo.y)
	            ? mLastSpeechMapInfo.x + "," + mLastSpeechMapInfo.y : "";		
			
		  ClientWordMsgInfoKV userInfo = new ClientWordMsgInfoKV(mLastSpeechMapInfo.Navstate == 1, x,
	            logId, logKey,
	            mLastSpeechMapInfo.mUvid, mLastSpeechMapInfo.mUserid
	            , mSessionId, text, getMapBoundInfo(),extraInfo,hotword,SpeechRecognitionManager.getInstance().getWakeType());
	      String nettype = SpeechRecognitionManager.getInstance().getNetworkType();
          // A fresh voice id from the current millis, so results for earlier rounds are discarded
          // by shouldDiscardResult.
          mVoiceId = String.valueOf(System.currentTimeMillis());
          userInfo.setSearchExtraInfo(SpeechRecognitionManager.getInstance().getSearchExtraInfo(), mVoiceId, nettype, "0");
		  DataPark data = new DataPark(TcpClientSocket.ServiceType.wordpackage.getValue(),
	          userInfo.getJsonKV(), null);
          // Unlike voice chunks, a failed text send is reported as a socket error immediately,
          // with no retry window.
          if (!tcpClientSocket.sendData(data)) {
              SpeechRecognitionManager.getInstance().onSocketConnectError();
          }
    	 }
       }
    }

    /**
     * Sent whether or not awake, with an empty uvid when map info is missing. Only while awake
     * does it also send voice log 5 with mlogId as the extra value; log code "20" follows.
     */
    public void upLoadNavState(boolean result, int absortDist, int mlogId) {
        NavStateInfoKV navStart = new NavStateInfoKV(mSessionId, result,
                absortDist, mLastSpeechMapInfo == null ? "" : mLastSpeechMapInfo.mUvid, mlogId);
        DataPark data = new DataPark(TcpClientSocket.ServiceType.navi_state.getValue(), navStart.getJsonKV(), null);
        tcpClientSocket.sendData(data);
        if (mIswakeUp)
            uploadClientVoiceLog(5, mlogId);
        SpeechRecognitionManager.getInstance().onSpeechLogCallBack("upLoadNavState>>>" + "isSuccess=" + result
                        + ">>>type=" + absortDist,
                "20", System.currentTimeMillis() - getSessionStartTime());

    }

    /**
     * Skipped when the ack id is empty or no map info is stored.
     */
    public void sendAckIdPackage(String ackid, String logId) {
        if (ackid != null && !"".equals(ackid) && mLastSpeechMapInfo != null) {
            AckIdInfoKV userInfo = new AckIdInfoKV(mSessionId, ackid, mLastSpeechMapInfo.mUvid, logId);
            DataPark data = new DataPark(TcpClientSocket.ServiceType.ackidmsg.getValue(),
                    userInfo.getJsonKV(), null);
            tcpClientSocket.sendData(data);
        }
    }

    /**
     * Each question/answer pair gets a new voice id from the current millis, which also becomes
     * the id shouldDiscardResult checks against.
     */
    public void uploadVoiceAssistantInfo(String question, String answer) {
        if (mLastSpeechMapInfo != null) {
            mVoiceId = String.valueOf(System.currentTimeMillis());
            ClientSiriInfoKV userInfo = new ClientSiriInfoKV(mLastSpeechMapInfo.mUvid, mLastSpeechMapInfo.mUserid, mSessionId,
                    "RKBB4179", answer, question, mVoiceId);
            DataPark data = new DataPark(TcpClientSocket.ServiceType.voiceAssistant_info.getValue(),
                    userInfo.getJsonKV(), null);
            tcpClientSocket.sendData(data);
        }
    }
    
    /**
     * Sent even without map info, using an empty uvid.
     */
    public void sendVoipRequest() {
      	VoipRequestInfoKV voipRequestInfoKv = new VoipRequestInfoKV(mLastSpeechMapInfo == null ? "" : mLastSpeechMapInfo.mUvid, mSessionId);
      	DataPark data = new DataPark(TcpClientSocket.ServiceType.request_voip.getValue(), voipRequestInfoKv.getJsonKV(), null);
        tcpClientSocket.sendData(data); 
    }    
    
    public void sendVoipStatus(int voipStatus) {
         VoipStatusInfoKV kv = new VoipStatusInfoKV(mLastSpeechMapInfo == null ? "" : mLastSpeechMapInfo.mUvid, mSessionId, voipStatus);
         DataPark data = new DataPark(TcpClientSocket.ServiceType.voip_status_change.getValue(), kv.getJsonKV(), null);
         tcpClientSocket.sendData(data);
     }
    
    /**
     * sn orders the chunks of one utterance: 0 is the first, positive values follow, and a
     * negative value marks the final chunk.
     */
    public void uploadVoiceData(String userid, String logKey, String in, String voiceId,
                                int sn, int sampleRate, byte[] data, String nt, String province,
                                String city, String scookie) {
    	if (SpeechRecognitionManager.getInstance().isServerCustomerHanldeAsync()) {
    		removeAllMessage();
    		return;
    	}
    	in = SpeechUtils.isNull(Constant.DeviceId) ? in : Constant.DeviceId;
        // Any new chunk cancels the pending VAD and no-response timeouts, since audio is still
        // arriving.
        mHandler.removeMessages(MSG_ON_VOICE_INPUT_INVALUD);
        mHandler.removeMessages(MSG_ON_LAST_NEG_PACKAGE_SEND);
        // On the first chunk a different voice id resets the timing state, while the same id keeps
        // it. The first send time is then restamped either way.
        if (sn == 0) {
            if (voiceId != null && !voiceId.equals(mVoiceId)) {
                resetVoiceLogState(voiceId);
            }
            mFirstVoiceSendTime = System.currentTimeMillis();
            SpeechRecognitionManager.getInstance().onSpeechLogCallBack("", "1", 0);
        }
        if (sn >= 0 && sn > 0) {
            isHasUploadSomVoiceMsg = true;
        }
        isJustUpLoadVoiceBeginPkg = true;
        String extra_info = "";
        String mapBoundInfo = "";
        // Records at the second chunk whether TTS was playing. getExtraInfo reports it as
        // "interrupt" on the final chunk.
        if(sn == 1) {
        	isUploadVoiceInterruptMode = TTSManager.getInstance().isTTsPlaying();
        }
        // Only the final chunk carries the extra info and map bounds and stamps the last send
        // time. Its log code "2" carries the send duration; for example, a first send at 1000 and
        // a last at 4500 give 3500.
        if (sn < 0) {
            extra_info = getExtraInfo();
            SpeechLog.e("extra_info..." + extra_info);
            mapBoundInfo = getMapBoundInfo();		
			mLlastVoiceSendTime = System.currentTimeMillis();
			if (SpeechRecognitionManager.getInstance()
					.isShouldContinueUpLoadVoiceData()) {
				mHandler.removeMessages(MSG_ON_VOICE_INPUT_INVALUD);
				SpeechRecognitionManager.getInstance().notifyLastValudVoiceSend();
			}
			SpeechRecognitionManager.getInstance().onSpeechLogCallBack("","2", mLlastVoiceSendTime - mFirstVoiceSendTime);
        }

        // Audio sent while TTS plays is dropped silently unless voice interrupt is enabled, the
        // hardware has AEC, or continue-upload mode is on. The flags set above still change for
        // dropped chunks.
        if (Constant.isEnableVoiceInterrupt || Constant.isDevHasAecInHardWare
                || !TTSManager.getInstance().isTTsPlaying()
                || SpeechRecognitionManager.getInstance().isShouldContinueUpLoadVoiceData()) {
        	
            SpeechLog.e("sequenceNo>>>>"+sn+"....isUploadVoiceInterruptMode="+isUploadVoiceInterruptMode);
        	
            // Query string used only to derive a scookie when the caller passed none.
            String oriString = "id=" + userid + "&key=" + logKey + "&in=" + in + "&st=" + voiceId + "&sn=" + sn + "&rt=" + 0 + "&vl=" + sampleRate
                    + "&nt=" + nt + "&c=" + 1 + "&v=" + 2150 + "&province=" + URLEncoder.encode(province) + "&city=" + URLEncoder.encode(city);
            if (scookie == null || "".equals(scookie)) {
        	    scookie = getSyncEncScookie(oriString);
            }
            // The history id, speed and network type are filled only on the final chunk; other
            // chunks get "" or 0.
            VoiceKV userInfo = new VoiceKV(scookie,
            		sn<0?SpeechRecognitionManager.getInstance().getCurrentHistoryId():"", 
            		city, mLastSpeechMapInfo != null ? mLastSpeechMapInfo.mUvid : "",
                    mLastSpeechMapInfo != null ? mLastSpeechMapInfo.mUserid : "",
                    sn < 0, "sn=" + sn, mSessionId);
            if (mLastSpeechMapInfo != null) {
                userInfo.SetLocInfo(mLastSpeechMapInfo.x, mLastSpeechMapInfo.y);
                userInfo.SetIsNav(mLastSpeechMapInfo.Navstate == 1);
            }
            userInfo.setVoiceId(voiceId);
            userInfo.setMapBound(mapBoundInfo);
            userInfo.setPreResultInfo("",sn == 1?SpeechRecognitionManager.getInstance().getPreFinalResult():"");
            userInfo.setExtraInfo(extra_info, sn<0?SpeechRecognitionManager.getInstance().getCurrentLoctionSpeed():0,
            		sn<0?SpeechRecognitionManager.getInstance().getNetworkType():"",SpeechRecognitionManager.getInstance().getWakeType());
            // The first sn == 1 chunk after a wake sets the favorite flag. Later sn == 1 chunks in
            // the same wake carry the current search content instead.
            if (sn == 1) {
                if(!hasNotifyisFavorite){
                    hasNotifyisFavorite = true;
                    userInfo.setIsFavorite(hasNotifyisFavorite);
                } else{
                   String currentSearchContent = SpeechRecognitionManager.getInstance().getCurrentSearchContent();
                   SpeechLog.e("sequenceNo is  1 and searchContent = " + currentSearchContent);
                   userInfo.setCurrentSearchContent(currentSearchContent);
                 }
            }
            DataPark dataPark = new DataPark(TcpClientSocket.ServiceType.voice.getValue(), userInfo.getJsonKV(), data);
            boolean hasSuccess = tcpClientSocket.sendData(dataPark);
            // Each send clears any earlier send-error timer, so a later successful chunk cancels a
            // pending error report.
            mHandler.removeMessages(MSG_ON_PACKAGE_SEND_ERROR);
            if (!hasSuccess) {
                // A failed final chunk is reported at once. A failed earlier chunk arms a fresh 20
                // s error timer, giving later chunks a chance to succeed first.
                if (sn < 0) {
                    SpeechRecognitionManager.getInstance().onSocketConnectError();
                } else {
                    mHandler.removeMessages(MSG_ON_VOICE_INPUT_INVALUD);
                    mHandler.sendEmptyMessageDelayed(MSG_ON_PACKAGE_SEND_ERROR, 20000);
                }
            } else {
                // After a successful final chunk outside continue-upload mode, the no-response
                // timeout is armed: 20 s normally, 40 s in customer silent mode. The app-logic
                // wake info is cleared in both modes.
                if(sn < 0) {
                	if (!SpeechRecognitionManager.getInstance().isShouldContinueUpLoadVoiceData()) {
                		long timeOutTest = 20000;
                		if(SpeechRecognitionManager.getInstance().isInCustomerSilentMode()) {
                			timeOutTest = 40000;
						}
                      mHandler.sendEmptyMessageDelayed(MSG_ON_LAST_NEG_PACKAGE_SEND, timeOutTest);
                    }
                    SpeechRecognitionManager.getInstance().setWakeupByAppLogicinfo(null);
                }
            }
        }//end if
    }

    /**
     * Returns the manager's search extra info enriched with interrupt, navigation, silent and
     * protocol fields when it parses as JSON. A null input returns null.
     */
    private String getExtraInfo() {
        String extra_info = SpeechRecognitionManager.getInstance().getSearchExtraInfo();
        if (extra_info != null) {
            try {
                JSONObject obj = new JSONObject(extra_info);
                obj.put("interrupt", isUploadVoiceInterruptMode);
                if(mLastSpeechMapInfo != null) {
                    obj.put("navigation", mLastSpeechMapInfo.Navstate == 1);
                }
                obj.put("silent", Constant.isEnableSilentMode);
                obj.put("protocol_version", "1.0");
                if (SpeechRecognitionManager.getInstance().getWakeupSpeechInfo() != null) {
                    WakeupSpeechInfo wakeupSpeechInfo = SpeechRecognitionManager.getInstance().getWakeupSpeechInfo();
                    JSONObject wakeObj = new JSONObject();
                    // The client wake info object is attached only when a wake word is present.
                    if (!SpeechUtils.isNull(wakeupSpeechInfo.wakeup_word)) {
                         wakeObj.put("wakeup_word", wakeupSpeechInfo.wakeup_word);
                         wakeObj.put("waketype", wakeupSpeechInfo.waketype);
                         if (!SpeechUtils.isNull(wakeupSpeechInfo.wakeup_extra)) {
                             wakeObj.put("extra", wakeupSpeechInfo.wakeup_extra);
                         }
                        obj.put("clientwakeinfo", wakeObj);
                    }
                }
                extra_info = obj.toString();
            } catch (Exception e) {//json错误，直接返回当前字符串
            }
        }
        return extra_info;
    }

    private String getMapBoundInfo() {
        return SpeechRecognitionManager.getInstance().getMapBoundInfo();
    }

    /**
     * Replaces any pending VAD timeout with one after the given delay, then sends voice log 4.
     */
    private void sendOnPrePackageSendMessage(long delay) {
        mHandler.removeMessages(MSG_ON_VOICE_INPUT_INVALUD);
        Message msg = new Message();
        msg.what = MSG_ON_VOICE_INPUT_INVALUD;
        mHandler.sendMessageDelayed(msg, delay);
        uploadClientVoiceLog(4);
    }

    public void removeAllMessage() {
        mHandler.removeMessages(MSG_ON_PACKAGE_SEND_ERROR);
        mHandler.removeMessages(MSG_ON_VOICE_INPUT_INVALUD);
        mHandler.removeMessages(MSG_ON_LAST_NEG_PACKAGE_SEND);
    }

    /**
     * Cancels the send-error and no-response timeouts and clears the unresponse flags. The VAD
     * timeout is kept in continue-upload mode so that mode can still finish.
     */
    public void onTTsPlayBegin() {
        resetUnResponseMsg();
        if (mHandler != null) {
            mHandler.removeMessages(MSG_ON_PACKAGE_SEND_ERROR);
            if(!SpeechRecognitionManager.getInstance().isShouldContinueUpLoadVoiceData()){
               mHandler.removeMessages(MSG_ON_VOICE_INPUT_INVALUD);
            }
            mHandler.removeMessages(MSG_ON_LAST_NEG_PACKAGE_SEND);
        }
    }

    /**
     * A zero delay makes the VAD timeout run on the main looper's next pass rather than inline.
     */
    public void onSpeechTimeOut() {
        if (mHandler != null) {
            sendOnPrePackageSendMessage(0);
        }
    }

    public String getCurrentSessionId() {
        return mSessionId;
    }

    /**
     * Switches to a new voice round and zeroes its timestamps, so uploadClientVoiceLog restamps
     * them.
     */
    private void resetVoiceLogState(String voiceId) {
        mVoiceId = voiceId;
        mFirstVoiceSendTime = 0;
        mLlastVoiceSendTime = 0;
        mVoiceRecvTime = 0;
        mSementicRecvTime = 0;
    }

    public void resetVoiceRecvTime() {
        mVoiceRecvTime = System.currentTimeMillis();
    }

    public void resetCurrentVoiceId() {
        mVoiceId = "";
    }

    public String getCurrentVoiceId() {
        return mVoiceId;
    }

    public long getLastVoicePkgSendTime() {
        return mLlastVoiceSendTime;
    }

    /**
     * Reads the session id as epoch millis. It returns 0 when the id is null or not purely
     * numeric, such as "ab123" built with a uvid prefix, and elapsed-time logs then show the raw
     * current time.
     */
    public long getSessionStartTime() {
        long result = 0;
        try {
            result = Long.valueOf(mSessionId);
        } catch (Exception ex) {
        }
        return result;
    }

    /**
     * Empty incoming ids are never discarded. With no current id, any non-empty one is discarded.
     * Otherwise a mismatch discards, for example a current "100" against an incoming "99".
     */
    public boolean shouldDiscardResult(String voiceId) {
        SpeechLog.e("shouldDiscardResult...."+voiceId+"....mVoiceId.."+mVoiceId);
        boolean result = false;
        if (voiceId == null || "".equals(voiceId)) {
            result = false;
        } else {
            if (mVoiceId == null || "".equals(mVoiceId)) {
                result = true;
            } else {
            	result = !mVoiceId.equals(voiceId) ;
            }
        }
        return result;
    }

    public boolean isHasUpLoadSomeVoiceMsg() {
        return isHasUploadSomVoiceMsg;
    }

    /**
     * Set on every uploadVoiceData call that passes the async check, even when the chunk is then
     * dropped, and cleared by resetUnResponseMsg.
     */
    public boolean isJustUpLoadVoiceBeginPkg() {
        return isJustUpLoadVoiceBeginPkg;
    }

    public void resetUnResponseMsg() {
        isHasUploadSomVoiceMsg = false;
        isJustUpLoadVoiceBeginPkg = false;
    }

    /**
     * Null or empty text is ignored, so the previous greeting stays.
     */
    public void setWakeUpUpLoadString(String upString) {
        SpeechLog.e("setWakeUpUpLoadString>>>>>" + upString);
        if (upString != null && !"".equals(upString)) {
            mFirstUpLoadStr = upString;
        }
    }

    /**
     * Restores the default greeting if the stored one is empty.
     */
    public String getWakeUpUpLoadString() {
        if (mFirstUpLoadStr == null || "".equals(mFirstUpLoadStr)) {
            mFirstUpLoadStr = Constant.hello;
        }
        return mFirstUpLoadStr;
    }
    
    public boolean isUploadVoiceInterruptMode() {
		return isUploadVoiceInterruptMode;
	}

    /**
     * Callbacks forwarded from the socket listener installed in start. onConnected and
     * onReconnected are delivered only while awake.
     */
    public interface VoiceReceiveListener {
        void onVoiceReceive(DataPark data);

        void onRequestServerIp();

        void onConnected();
        
        void onReconnected(); 
    }

    private String getSyncEncScookie(String scookie_src) {
        return SpeechRecognitionManager.getInstance().getSyncEncScookie(scookie_src);
    }

}
