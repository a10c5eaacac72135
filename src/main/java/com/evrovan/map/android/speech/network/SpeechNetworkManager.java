/*
 * Turns speech recognizer activity into JSON-bodied BinaryPacket messages and sends them over one
 * TcpClientSocket: map-info heartbeats, streamed voice chunks, word packages, acks, timing logs,
 * navigation state and user-info requests. Most messages carry shared state from lastMapInfo (user
 * id, key, location) and sessionId, which is set when recording switches on. voiceId and the four
 * timing fields follow the utterance in progress and feed both the timing log and result
 * filtering. setListener must run before anything is received, since it starts the socket sender.
 * A main-looper Handler runs the timeouts that sendVoice arms: connect error, response timeout and
 * restart-or-stop.
 */
package com.evrovan.map.android.speech.network;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evrovan.map.android.speech.SpeechConfig;
import com.evrovan.map.android.speech.SpeechLogger;
import com.evrovan.map.android.speech.TtsPlayer;
import com.evrovan.map.android.speech.VoiceRecognitionManager;
import com.evrovan.map.android.speech.message.AckMessage;
import com.evrovan.map.android.speech.message.AuthMessage;
import com.evrovan.map.android.speech.message.BinaryPacket;
import com.evrovan.map.android.speech.message.EndMessage;
import com.evrovan.map.android.speech.message.MapInfoMessage;
import com.evrovan.map.android.speech.message.RecognizeRequest;
import com.evrovan.map.android.speech.message.SearchRequest;
import com.evrovan.map.android.speech.message.SessionStatusMessage;
import com.evrovan.map.android.speech.message.TextMessage;
import com.evrovan.map.android.speech.message.VoiceTimingMessage;
import com.evrovan.map.android.speech.utils.LocationThreadHelper;
import com.evrovan.map.android.speech.utils.SpeechJsonParser;
import com.evrovan.map.speech.sdk.service.SpeechMapInfo;
import com.evrovan.map.speech.sdk.service.WakeupSpeechInfo;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * Several sends (heartbeat, client TTS text, word package, assistant info, ack) are skipped while
 * no map info has been stored.
 */
public class SpeechNetworkManager {

    private TcpClientSocket tcpClient = null;
    private String voiceId;
    private long startTimeMs;
    /**
     * Timing fields use zero as "unset": setVoiceId zeroes all four and sendVoiceLog replaces any
     * zero with the current time before sending.
     */
    private long endTimeMs;
    private long lastActivityTimeMs;
    private long lastUploadTimeMs;
    /**
     * sendHeartbeat overwrites this even with null, while setMapInfo ignores null.
     */
    private SpeechMapInfo lastMapInfo;
    /**
     * Assigned only when setSpeaking switches recording on; getSessionTimestamp parses it as a
     * long.
     */
    private String sessionId;
    /**
     * Set once a chunk with sequence above 0 goes out; cleared only by resetSequenceFlags.
     */
    private boolean hasSequence;
    /**
     * Becomes true on any sendVoice call that gets past the speaking check; read through isActive.
     */
    private boolean active;
    /**
     * Sampled on the sequence-1 chunk from whether TTS is playing; sent as "interrupt" in the
     * final chunk's extra info.
     */
    private boolean interrupted;
    /**
     * Keeps the wake-up text upload to one successful send per recording; cleared whenever
     * setSpeaking(false) runs.
     */
    private boolean wakeUpUploaded;
    boolean isRecording;

    /**
     * Only builds the socket; the sender starts later in setListener.
     */
    public SpeechNetworkManager(String host, int port) {
        tcpClient = new TcpClientSocket(host, port);
    }

    /**
     * Changes the target address of the existing socket; it does not open a connection itself.
     */
    public void connect(String host, int port) {
        if(tcpClient != null) {
            tcpClient.updateServerAddress(host, port);
        }
    }

    private SpeechResultListener resultListener = null;

    /**
     * Stores the listener, then starts the socket sender with callbacks that forward packets and
     * react to connection changes.
     */
    public void setListener(SpeechResultListener listener) {
        resultListener = listener;
        tcpClient.startSender(new TcpClientSocket.SocketListener() {
            @Override
            public void onPacketReceived(BinaryPacket packet) {
                if (resultListener != null) {
                    resultListener.onPacketReceived(packet);
                }
            }

            @Override
            public void onConnectResult(boolean reconnected) {
                // After each connect while recording, resends the last map info so the server has
                // session context again; the wake-up text is retried on every connect until one
                // send succeeds.
                if(lastMapInfo != null && isRecording) {
                    sendHeartbeat(lastMapInfo, isRecording);
                    if(!wakeUpUploaded) {
                        boolean result = uploadClientTts(wakeUpString);
                        if(result)
                            wakeUpUploaded = true;
                    }
                }
                if(isRecording && resultListener != null) {
                    resultListener.onResumed();
                }
                // Reports elapsed time as now minus getSessionTimestamp; when the session id does
                // not parse, that base is 0, so the full epoch time is logged.
                if (reconnected && isRecording) {
                    if(resultListener != null)
                        resultListener.onReconnected();
                    long current = System.currentTimeMillis();
                    VoiceRecognitionManager.getInstance().logNetworkEvent("end reconnected", "9", current - getSessionTimestamp());
                }
            }

            @Override
            public void onConnectFailed() {
                if (resultListener != null) {
                    resultListener.onDisconnected();
                }
            }

            @Override
            public void onDisconnected() {
                // Only logs; the listener hears onDisconnected only from onConnectFailed.
                long current = System.currentTimeMillis();
                VoiceRecognitionManager.getInstance().logNetworkEvent("begin reconnected", "9", current - getSessionTimestamp());
            }
        }, false);
    }

    /**
     * Despite the name, after 3000 ms it stops the socket sender unless recording is on;
     * isRecording is read when the runnable runs, not when it is posted.
     */
    public void scheduleReconnect() {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                if (tcpClient != null && !isRecording)
                    tcpClient.stopSender();
            }
        };
        LocationThreadHelper.postDelayed(r, 3000);
    }

    /**
     * The session id and speech-control update change only on a real transition; a blank sessionId
     * argument yields prefix plus current millis, e.g. user id "u1" at 1000 ms gives "u11000".
     */
    public void setSpeaking(boolean speak, String sessionId) {
        if(this.isRecording != speak) {
            if(!speak) {
                long current = System.currentTimeMillis();
                VoiceRecognitionManager.getInstance().logNetworkEvent("", "12", current - getSessionTimestamp());
            }
            if(speak) {
                if(!SpeechJsonParser.isBlank(sessionId)) {
                    this.sessionId = sessionId;
                } else {
                    String locPrefix = lastMapInfo != null ? lastMapInfo.userId : "";
                    this.sessionId = locPrefix + String.valueOf(System.currentTimeMillis());
                }
            }
            if(speak) {
                firstSequenceSent = false;
            }
            // On a stop, the old sessionId is passed, since a new one is made only on start.
            VoiceRecognitionManager.getInstance().updateSpeechCtl(speak, this.sessionId);
        }
        // Assigned on every call, and any call with false also re-arms the wake-up upload.
        this.isRecording = speak;
        if(!this.isRecording) {
            this.wakeUpUploaded = false;
        }
    }
    /**
     * Stores info even when null or not speaking, so a null call blocks later sends that need map
     * info; a packet goes out only when both info and speaking are set.
     */
    public void sendHeartbeat(SpeechMapInfo info, boolean speaking) {
        lastMapInfo = info;
        if (lastMapInfo != null && speaking) {
            MapInfoMessage msg = new MapInfoMessage(lastMapInfo, sessionId, getClientInfo(), VoiceRecognitionManager.getInstance().getRecognizerType());
            BinaryPacket p = new BinaryPacket(TcpClientSocket.ServiceType.heart.getValue(), msg.toJson(), null);
            tcpClient.sendPacket(p);
        }
    }

    /**
     * 准备上传位置
     */
    public void setMapInfo(SpeechMapInfo info) {
        if (info != null)
            lastMapInfo = info;
    }

    /**
     * Returns the socket's send result, or false for empty text or missing map info; connect
     * callbacks use that result to decide whether to retry.
     */
    public boolean uploadClientTts(String clientTts) {
        SpeechLogger.log("uploadClientTtsMsg>>>>>" + clientTts);
        if (clientTts == null || "".equals(clientTts))
            return false;
        if (lastMapInfo == null)
            return false;
        TextMessage msg = new TextMessage(clientTts, sessionId, lastMapInfo.userKey, lastMapInfo.userId);
        BinaryPacket p = new BinaryPacket(TcpClientSocket.ServiceType.clientttsmeg.getValue(), msg.toJson(), null);
        return tcpClient.sendPacket(p);
    }

    /**
     * Sends only with a non-blank voiceId and map info; any timing field still zero becomes now,
     * so a voice with a start but no end reports end equal to the send time.
     */
    private void sendVoiceLog(int state, int userCloseType) {
        if (!SpeechJsonParser.isBlank(voiceId) && lastMapInfo != null) {
            if(startTimeMs <= 0)
                startTimeMs = System.currentTimeMillis();
            if(endTimeMs <= 0)
                endTimeMs = System.currentTimeMillis();
            if(lastActivityTimeMs <= 0)
                lastActivityTimeMs = System.currentTimeMillis();
            if(lastUploadTimeMs <= 0)
                lastUploadTimeMs = System.currentTimeMillis();
            VoiceTimingMessage msg = new VoiceTimingMessage(lastMapInfo.userId, sessionId, voiceId, startTimeMs, endTimeMs, lastActivityTimeMs, lastUploadTimeMs, state, userCloseType);
            String str = msg.toJson();
            BinaryPacket p = new BinaryPacket(TcpClientSocket.ServiceType.clientvoicelogsmeg.getValue(), str, null);
            tcpClient.sendPacket(p);
        }
    }

    /**
     * Uses -1 as the user close type.
     */
    public void sendVoiceLogSimple(int state) {
        sendVoiceLog(state, -1);
    }

    /**
     * Location goes in only when isWithinChinaBounds accepts it, else an empty string; navigation
     * flag is navigationState == 1.
     */
    public void uploadWordPackage(String spellRecords, String spellModeToggle, String wordSpelled,
            String type, String errorCount) {
        SpeechLogger.log("upLoadWordPackage..." + wordSpelled + "....mLastSpeechMapInfo..." + lastMapInfo);
        if (wordSpelled == null || "".equals(wordSpelled))
            return;
        if (lastMapInfo == null)
            return;
        String lonlat = "";
        if (SpeechJsonParser.isWithinChinaBounds(lastMapInfo.longitude, lastMapInfo.latitude)) {
            lonlat = lastMapInfo.longitude + "," + lastMapInfo.latitude;
        }
        RecognizeRequest request = new RecognizeRequest(lastMapInfo.navigationState == 1, lonlat,
                spellRecords, spellModeToggle, lastMapInfo.userId, lastMapInfo.userKey, sessionId, wordSpelled, getClientInfo(), type, errorCount, VoiceRecognitionManager.getInstance().getRecognizerType());
        String net = VoiceRecognitionManager.getInstance().getNetworkType();
        // Takes a new millisecond voiceId without resetting the timing fields, so results tagged
        // with an older id are now discarded by shouldDiscardResult.
        voiceId = String.valueOf(System.currentTimeMillis());
        request.setRuntimeInfo(VoiceRecognitionManager.getInstance().getQuery(), voiceId, net, "0");
        BinaryPacket p = new BinaryPacket(TcpClientSocket.ServiceType.wordpackage.getValue(), request.toJson(), null);
        boolean success = tcpClient.sendPacket(p);
        // A failed send is reported at once as a connect error.
        if (!success) {
            VoiceRecognitionManager.getInstance().onConnectError();
        }
    }

    public void sendVoiceAssistantInfo(String uuid, String audioTrack) {
        if (lastMapInfo == null)
            return;
        // Replaces voiceId the same way as uploadWordPackage, without resetting timings.
        voiceId = String.valueOf(System.currentTimeMillis());
        AuthMessage msg = new AuthMessage(lastMapInfo.userId, lastMapInfo.userKey, sessionId, "YOUR_APP_ID", audioTrack, uuid, voiceId);
        BinaryPacket p = new BinaryPacket(TcpClientSocket.ServiceType.voiceAssistant_info.getValue(),msg.toJson(), null);
        tcpClient.sendPacket(p);
    }

    public void sendAckId(String ack_id, String logEvent) {
        if (ack_id == null || "".equals(ack_id))
            return;
        if (lastMapInfo == null)
            return;
        AckMessage msg = new AckMessage(sessionId, ack_id, lastMapInfo.userId, logEvent);
        BinaryPacket p = new BinaryPacket(TcpClientSocket.ServiceType.ackidmsg.getValue(), msg.toJson(), null);
        tcpClient.sendPacket(p);
    }

    /**
     * Sends even without map info, with an empty user id; while recording, also sends timing log
     * state 5 with the same close type.
     */
    public void uploadNavState(boolean isSuccess, int type, int userCloseType) {
        EndMessage message = new EndMessage(sessionId, isSuccess, type, lastMapInfo == null ? "" : lastMapInfo.userId, userCloseType);
        BinaryPacket p = new BinaryPacket(TcpClientSocket.ServiceType.navi_state.getValue(), message.toJson(), null);
        tcpClient.sendPacket(p);
        if(isRecording) {
            sendVoiceLog(5, userCloseType);
        }
        long current = System.currentTimeMillis();
        VoiceRecognitionManager.getInstance().logNetworkEvent("upLoadNavState>>>isSuccess=" + isSuccess + ">>>type=" + type, "20", current - getSessionTimestamp());
    }

    /**
     * Sends with an empty user id when no map info is stored.
     */
    public void sendUserInfoRequest(int logEvent) {
        SessionStatusMessage sessionMsg = new SessionStatusMessage(lastMapInfo == null ? "" : lastMapInfo.userId, sessionId, logEvent);
        BinaryPacket p = new BinaryPacket(TcpClientSocket.ServiceType.get_user_info.getValue(), sessionMsg.toJson(), null);
        tcpClient.sendPacket(p);
    }

    /**
     * Main-looper timers: what 0 is the connect-error timeout, 1 the restart-or-stop step, 2 the
     * response timeout; while the recognizer reports speaking, every pending timer is cancelled
     * and the message dropped.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            if (VoiceRecognitionManager.getInstance().isSpeaking()) {
                cancelPendingMessages();
                return;
            }
            switch (msg.what) {
            // Armed for 20 s after a failed non-final chunk; raises the error only if voice is not
            // active by then.
            case 0: {
                if (!VoiceRecognitionManager.getInstance().isVoiceActive()) {
                    VoiceRecognitionManager.getInstance().onConnectError();
                }
                break;
            }
                // Posted by scheduleSequence; with voice active recognition restarts, otherwise it
                // stops and clears unless TTS is still playing, in which case nothing happens.
                case 1: {
                    if (!VoiceRecognitionManager.getInstance().isVoiceActive()) {
                        if (!TtsPlayer.getInstance().isPlaying()) {
                            VoiceRecognitionManager.getInstance().stopAndClear();
                        }
                    } else {//continue listening
                        VoiceRecognitionManager.getInstance().restartRecognition();
                    }

                    break;
                }
                // Armed after a successful final chunk; fires the response timeout only if voice
                // did not become active.
                case 2: {
                    if(!VoiceRecognitionManager.getInstance().isVoiceActive()) {
                        VoiceRecognitionManager.getInstance().onResponseTimeout();
                    }
                    break;
                }
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Default wake-up text; setWakeUpString ignores empty values so this stays until a non-empty
     * one arrives.
     */
    private String wakeUpString = SpeechConfig.askDestinationPrompt;

    /**
     * Reset on each recording start; the first sequence-1 chunk sets the favorite flag, later
     * sequence-1 chunks carry the full session key.
     */
    boolean firstSequenceSent = false;
    /**
     * Sequence 0 opens an utterance, positive values are middle chunks and a negative value marks
     * the final chunk, which carries extra info, current text and end timing.
     */
    public void sendVoice(String appid, String key, String text, String startTime, int sequence,
            int voiceLevel, byte[] voice, String networkType, String provinceCode, String cityName, String queryWord) {


        // Chunks are dropped entirely while speaking.
        if (VoiceRecognitionManager.getInstance().isSpeaking()) {
            cancelPendingMessages();
            return;
        }

        // A non-blank assistant title replaces the given text in the query string.
        String currtext = !SpeechJsonParser.isBlank(SpeechConfig.assistantTitle) ? SpeechConfig.assistantTitle : text;

        // Each chunk cancels the restart and response timers so neither fires during a stream in
        // progress.
        handler.removeMessages(1);
        handler.removeMessages(2);
        String bound = "";
        // A new start time becomes the voiceId, zeroing the timings, and startTimeMs is then set
        // to now.
        if (sequence == 0) {
            if (startTime != null && !startTime.equals(voiceId)) {
                setVoiceId(startTime);
            }
            startTimeMs = System.currentTimeMillis();
            VoiceRecognitionManager.getInstance().logNetworkEvent("", "1", 0);
        }
        if(sequence >= 0) {
            if(sequence > 0)
                hasSequence = true;
        }
        active = true;
        String query = "";
        if(sequence == 1) {
            interrupted = TtsPlayer.getInstance().isPlaying();
        }
        // On the final chunk the logged duration is end minus start, e.g. start 1000 and end 4500
        // log 3500.
        if(sequence < 0) {
            query = buildExtraInfo();
            SpeechLogger.log("extra_info..." + query);
            bound = getClientInfo();

            endTimeMs = System.currentTimeMillis();
            if(VoiceRecognitionManager.getInstance().isVoiceActive()) {
                handler.removeMessages(1);
                VoiceRecognitionManager.getInstance().restartRecognition();
            }
            VoiceRecognitionManager.getInstance().logNetworkEvent("", "2", endTimeMs - startTimeMs);
        }
        // Without VAD or continuous dialog, chunks are dropped while TTS plays and voice is
        // inactive; this check comes after the timing and flag updates, so those still happen.
        if (!SpeechConfig.enableVAD && !SpeechConfig.continuousDialog) {
            if (TtsPlayer.getInstance().isPlaying() && !VoiceRecognitionManager.getInstance().isVoiceActive()) {
                return;
            }
        }
        SpeechLogger.log("sequenceNo>>>>" + sequence + "....isUploadVoiceInterruptMode=" + interrupted);
        StringBuilder sb = new StringBuilder();
        // Only province and city are URL-encoded, through the one-argument URLEncoder.encode,
        // which uses the platform default charset; other values are appended as they are.
        sb.append("id=").append(appid).append("&key=").append(key).append("&in=").append(currtext).append("&st=")
                .append(startTime).append("&sn=").append(sequence).append("&rt=0").append("&vl=").append(voiceLevel)
                .append("&nt=").append(networkType).append("&c=1&v=2150&province=").append(URLEncoder.encode(provinceCode))
                .append("&city=").append(URLEncoder.encode(cityName));

        String src_word = null;
        // A non-empty queryWord is sent as is in place of the encrypted query string.
        if (queryWord == null || "".equals(queryWord)) {
            src_word = encryptQuery(sb.toString());
        } else {
        	src_word = queryWord;
        }
        // Current text and the final flag apply only when sequence is negative.
        SearchRequest request = new SearchRequest(src_word, sequence < 0 ? VoiceRecognitionManager.getInstance().getCurrentText() : "", cityName, 
        		lastMapInfo != null ? lastMapInfo.userId : "",
        		lastMapInfo != null ? lastMapInfo.userKey : "", sequence < 0, "sn=" + sequence, sessionId);

        if(lastMapInfo != null) {
            request.setLonlat(lastMapInfo.longitude, lastMapInfo.latitude);
            request.setEnabled(lastMapInfo.navigationState == 1);

        }
        // The start time is the id that shouldDiscardResult later compares against voiceId.
        request.setVoiceId(startTime);
        request.setBound(bound);
        request.setPreContext("", sequence == 1 ? VoiceRecognitionManager.getInstance().getLastInputText() : "");
        request.setRequestInfo(query, sequence < 0 ? VoiceRecognitionManager.getInstance().getVolumeLevel() : 0, sequence < 0 ? VoiceRecognitionManager.getInstance().getNetworkType() : "", VoiceRecognitionManager.getInstance().getRecognizerType());
        if(sequence == 1) {
            if(!firstSequenceSent) {
                firstSequenceSent = true;
                request.setFavorite(firstSequenceSent);
            } else {
                String sc = VoiceRecognitionManager.getInstance().getFullSessionKey();
                SpeechLogger.log("sequenceNo is  1 and searchContent = " + sc);
                request.setSearchContent(sc);
            }
        }

        // The audio bytes travel as the packet's binary payload next to the JSON.
        BinaryPacket p = new BinaryPacket(TcpClientSocket.ServiceType.voice.getValue(), request.toJson(), voice);
        boolean success = tcpClient.sendPacket(p);
        // Any send result clears an earlier connect timer, so a later successful chunk cancels the
        // 20 s error armed by a failed one.
        handler.removeMessages(0);
        // A failed final chunk reports the error at once; a failed middle chunk waits 20 s in case
        // later chunks get through.
        if (!success) {
            if(sequence < 0) {
                VoiceRecognitionManager.getInstance().onConnectError();
            } else {
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(0, 20000);
            }
        } else {
            if(sequence < 0 && !VoiceRecognitionManager.getInstance().isVoiceActive()) {
                // 40 s while listening is paused, else 20 s.
                long delay = VoiceRecognitionManager.getInstance().isListeningPaused() ? 40000 : 20000;
                handler.sendEmptyMessageDelayed(2, delay);
            }
        }
    }

    /**
     * Adds interrupt, navigation, silent, protocol version and wake-up info to the JSON query; if
     * parsing or a put throws, the original string is returned unchanged, and null stays null.
     */
    private String buildExtraInfo() {
        String query = VoiceRecognitionManager.getInstance().getQuery();
        if(query != null) {
            try {
                JSONObject obj = new JSONObject(query);
                obj.put("interrupt", interrupted);
                if(lastMapInfo != null)
                    obj.put("navigation", lastMapInfo.navigationState ==1);
                obj.put("silent", SpeechConfig.enableRetryPrompt);
                obj.put("protocol_version", "1.0");
                if(VoiceRecognitionManager.getInstance().getWakeupInfo() != null) {
                    WakeupSpeechInfo info = VoiceRecognitionManager.getInstance().getWakeupInfo();
                    JSONObject subObj = new JSONObject();
                    // Wake-up info is added only when the wake-up word is non-blank.
                    if(!SpeechJsonParser.isBlank(info.wakeupWord)) {
                        subObj.put("wakeup_word", info.wakeupWord);
                        subObj.put("waketype", info.wakeType);
                        if(!SpeechJsonParser.isBlank(info.extra)) {
                            subObj.put("extra", info.extra);
                        }
                        obj.put("clientwakeinfo", subObj);
                    }
                }
                query = obj.toString();
            } catch (Exception ex) {
            }
        }
        return query;
    }

    private String getClientInfo() {
        return VoiceRecognitionManager.getInstance().getDeviceId();
    }

    /**
     * Replaces any pending restart-or-stop message, and sends timing log state 4 right away rather
     * than when the message fires.
     */
    private void scheduleSequence(long delay) {
        handler.removeMessages(1);
        Message msg = new Message();
        msg.what = 1;
        handler.sendMessageDelayed(msg, delay);
        sendVoiceLogSimple(4);
    }

    public void cancelPendingMessages() {
        handler.removeMessages(0);
        handler.removeMessages(1);
        handler.removeMessages(2);
    }
    /**
     * Clears flags and the connect and response timers; a pending restart survives while voice is
     * active so continuous listening can continue.
     */
    public void release() {
        resetSequenceFlags();
        if (handler != null) {
            handler.removeMessages(0);
            if(!VoiceRecognitionManager.getInstance().isVoiceActive()) {
                handler.removeMessages(1);
            }
            handler.removeMessages(2);
        }
    }

    public void startSequence() {
        if (handler != null) {
            // A zero delay still runs the step later on the main looper, not inline.
            scheduleSequence(0);
        }
    }

    
    public String getSessionId() {
    	return this.sessionId;
    }
    
    /**
     * Zeroes timings so the next sendVoiceLog fills them from the clock unless sendVoice sets them
     * first.
     */
    private void setVoiceId(String voiceId) {
        this.voiceId = voiceId;
        startTimeMs = 0;
        endTimeMs = 0;
        lastActivityTimeMs = 0;
        lastUploadTimeMs = 0;
    }

    public void markActivity() {
        lastActivityTimeMs = System.currentTimeMillis();
    }

    /**
     * With an empty voiceId, shouldDiscardResult drops every result that has a non-empty id.
     */
    public void clearVoiceId() {
        voiceId = "";
    }

    public String getVoiceId() {
        return voiceId;
    }

    public long getEndTime() {
        return endTimeMs;
    }

    /**
     * Returns 0 unless the whole session id is a valid long, as when it was built without a user
     * id prefix.
     */
    public long getSessionTimestamp() {
        try {
            return Long.valueOf(sessionId);
        } catch (Exception ex) {
        }
        return 0L;
    }

    /**
     * Empty st is kept; otherwise it must equal voiceId, e.g. voiceId "100" keeps st "100" and
     * discards "99".
     */
    public boolean shouldDiscardResult(String st) {
        SpeechLogger.log("shouldDiscardResult...." + st + "....mVoiceId.." + voiceId);
        if (st == null || "".equals(st))
            return false;
        if (voiceId == null || "".equals(voiceId))
            return true;
        if (!voiceId.equals(st))
            return true;
        
        return false;
    }

    public boolean isActive() {
        return active;
    }

    public void resetSequenceFlags() {
        hasSequence = false;
        active = false;
    }

    public void setWakeUpString(String wakeUpString) {
        SpeechLogger.log("setWakeUpUpLoadString>>>>>" + wakeUpString);
        if (wakeUpString == null || "".equals(wakeUpString))
            return;
        this.wakeUpString = wakeUpString;
    }

    public String getWakeUpString() {
        // An empty value is replaced by the default prompt and stored.
        if (wakeUpString == null || "".equals(wakeUpString))
            this.wakeUpString = SpeechConfig.askDestinationPrompt;
        return this.wakeUpString;
    }

    private String encryptQuery(String text) {
        return VoiceRecognitionManager.getInstance().encryptQuery(text);
    }

    public boolean isInterrupted() {
        return interrupted;
    }

    /**
     * Fed by setListener's socket callbacks: onDisconnected on a failed connect, onResumed on each
     * connect while recording, onReconnected only on a reconnect while recording.
     */
    public interface SpeechResultListener {
        void onPacketReceived(BinaryPacket p);

        void onDisconnected();

        public void onResumed();

        public void onReconnected();
    }
}
