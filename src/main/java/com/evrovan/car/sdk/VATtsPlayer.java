/*
 * Client side of a text-to-speech service: requests to speak, pause, resume and stop, and to set
 * the stream type, speed and volume, are encoded as JSON or as raw int/float bytes and sent
 * through SdkServiceManager. Events for each spoken session come back through a processor
 * registered with CommandDispatcher. speakText links the two halves by storing the caller's
 * listener under the session id the service returns, and the processor looks listeners up by that
 * id. Registration happens in init, which the private constructor of the eagerly created singleton
 * calls. A listener stays stored until onEnd, onError or a refused stop removes it.
 */
package com.evrovan.car.sdk;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class VATtsPlayer {
    /**
     * 播放优先级最低
     */
    public static final int VPRIORITY_LOW = -1;

    /**
     * 正常优先级，请使用该优先级
     */
    public static final int VPRIORITY_NORMAL = 0;

    /**
     * 搜狗导航优先级
     */
    public static final int VPRIORITY_SOUGOUNAV = 50;

    /**
     * 不可中断优先级
     */
    public static final int VPRIORITY_NOINTERRUPTED = 99;

    public static interface VATtsPlayerListener {
        void onStart();

        void onEnd(String text);

        void onError(int code);

        void onPause();

        void onResume();

        void onSpeakProgress(float percent);

        void onSynEnd(float sumTime);
    }

    /**
     * Passed unchanged by setStreamType, which accepts any int; no constants exist for 6 and 7.
     */
    public static final int STREAM_VOICE_CALL = 0;
    public static final int STREAM_SYSTEM = 1;
    public static final int STREAM_RING = 2;
    public static final int STREAM_MUSIC = 3;
    public static final int STREAM_ALARM = 4;
    public static final int STREAM_NOTIFICATION = 5;
    public static final int STREAM_DTMF = 8;

    private static final VATtsPlayer mInstance = new VATtsPlayer();

    /**
     * Maps service-issued session ids to listeners, and only positive ids are stored. It is a
     * concurrent map because speakText adds entries while the event processor and stop remove
     * them, possibly on different threads.
     */
    private Map<Integer, VATtsPlayerListener> mMapListener = new ConcurrentHashMap<Integer, VATtsPlayerListener>();

    /**
     * Registers one processor for the TTS callback service id. It answers each event with a 4-byte
     * int status: 0 once the event is handled or when no listener is known, and other fixed codes
     * for null data, a negative id, unparsable JSON or an unknown command.
     */
    public void init() {
        // 注册TTS回调服务的命令处理器
        CommandDispatcher.getInstance().registerProcessor(
                1638400, new CommandProcessor() {

                    @Override
                    public byte[] process(String serviceID, int cmdID, byte[] data) {
                        // A null payload is rejected before the command id is examined, so every
                        // case below can assume data is present.
                        if (null == data) {
                            return ByteUtils.intToBytes(-2147483646);
                        }
                        int length;
                        switch (cmdID) {
                            case 1638401: // onStart
                                // onStart, onPause and onResume carry the session id as a raw
                                // 4-byte int rather than as JSON; the variable named length holds
                                // that id here.
                                length = ByteUtils.bytesToInt(data);
                                // Session ids are stored only when positive, so a negative id can
                                // never match and gets its own error code; 0 passes this check and
                                // simply finds no listener.
                                if (0 > length) {
                                    return ByteUtils
                                            .intToBytes(-2147483643);
                                }
                                // An event for an unknown session still gets 0, so events for
                                // sessions started without a listener are acknowledged silently.
                                if (mMapListener.containsKey(length)) {
                                    VATtsPlayerListener cb = mMapListener
                                            .get(length);
                                    // The map rejects null values, so null here only means the
                                    // entry was removed between containsKey and get.
                                    if (null != cb) {
                                        cb.onStart();
                                        return ByteUtils.intToBytes(0);
                                    }
                                }
                                return ByteUtils.intToBytes(0);
                            case 1638403: // onEnd
                                int sessionId;
                                String text;
                                try {
                                    // onEnd and onError send JSON such as
                                    // {"sessionId":7,"text":"hi"}. A missing field or malformed
                                    // JSON makes getInt or getString throw, which returns the
                                    // parse-error code without touching the map.
                                    JSONObject json = new JSONObject(
                                            new String(data));
                                    sessionId = json.getInt("sessionId");
                                    text = json.getString("text");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    return ByteUtils
                                            .intToBytes(-2147483645);
                                }
                                if (mMapListener.containsKey(sessionId)) {
                                    VATtsPlayerListener cb = mMapListener
                                            .get(sessionId);
                                    if (null != cb) {
                                        cb.onEnd(text);
                                        // The entry is removed after onEnd because the session is
                                        // over; a later event for this id finds nothing and gets
                                        // 0.
                                        mMapListener.remove(sessionId);
                                        return ByteUtils.intToBytes(0);
                                    } 
                                } 
                                return ByteUtils.intToBytes(0);    
                            case 1638404: // onError
                                try {
                                    JSONObject json = new JSONObject(
                                            new String(data));
                                    sessionId = json.getInt("sessionId");
                                    // Here length is reused to hold the error code, not a session
                                    // id.
                                    length = json.getInt("errorCode");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    return ByteUtils
                                            .intToBytes(-2147483645);
                                }
                                if (mMapListener.containsKey(sessionId)) {
                                    VATtsPlayerListener cb = mMapListener
                                            .get(sessionId);
                                    if (null != cb) {
                                        cb.onError(length);
                                        // onError also ends the session, so its listener is
                                        // dropped just as after onEnd.
                                        mMapListener.remove(sessionId);
                                        return ByteUtils.intToBytes(0);
                                    }
                                }
                                return ByteUtils.intToBytes(0);
                            case 1638405: // onPause
                                length = ByteUtils.bytesToInt(data);
                                if (0 > length) {
                                    return ByteUtils
                                            .intToBytes(-2147483643);
                                }
                                if (mMapListener.containsKey(length)) {
                                    VATtsPlayerListener cb = mMapListener
                                            .get(length);
                                    if (null != cb) {
                                        cb.onPause();
                                        return ByteUtils.intToBytes(0);
                                    }
                                }
                                return ByteUtils.intToBytes(0);
                            case 1638406: // onResume
                                length = ByteUtils.bytesToInt(data);
                                if (0 > length) {
                                    return ByteUtils
                                            .intToBytes(-2147483643);
                                }
                                if (mMapListener.containsKey(length)) {
                                    VATtsPlayerListener cb = mMapListener
                                            .get(length);
                                    if (null != cb) {
                                        cb.onResume();
                                        return ByteUtils.intToBytes(0);
                                    }
                                }
                                return ByteUtils.intToBytes(0);
                            case 1638407: // onSpeakProgress
                                try {
                                    JSONObject json = new JSONObject(new String(data));
                                    sessionId = json.getInt("sessionId");
                                    // Unlike onEnd and onError, progress and synthesis-end events
                                    // leave the listener in the map.
                                    float percent =(float) json.getDouble("progress");

                                    if (mMapListener.containsKey(sessionId)) {
                                        VATtsPlayerListener cb = mMapListener.get(sessionId);
                                        if (null != cb) {
                                            cb.onSpeakProgress(percent);
                                            return ByteUtils.intToBytes(0);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    return ByteUtils.intToBytes(-2147483645);
                                }
                                return ByteUtils.intToBytes(0);
                            case 1638408: // onSynEnd
                                try {
                                    JSONObject json = new JSONObject(new String(data));
                                    sessionId = json.getInt("sessionId");
                                    float sumTime = (float)json.getDouble("sumTime");

                                    if (mMapListener.containsKey(sessionId)) {
                                        VATtsPlayerListener cb = mMapListener.get(sessionId);
                                        if (null != cb) {
                                            cb.onSynEnd(sumTime);
                                            return ByteUtils.intToBytes(0);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    return ByteUtils.intToBytes(-2147483645);
                                }
                                return ByteUtils.intToBytes(0);
                            // Any command id not handled above gets its own error code instead of
                            // 0.
                            default:
                                return ByteUtils
                                        .intToBytes(-2147483647);
                        }
                    }
                });
    }

    public static VATtsPlayer getInstance() {
        return mInstance;
    }
    
    /**
     * Registering the processor here ties it to the creation of the singleton, so it is in place
     * before getInstance first returns.
     */
    private VATtsPlayer() {
        init();
    }

    public int speakText(String text) {
        return speakText(text, VPRIORITY_NORMAL, null);
    }
    
    public int speakText(String text, int priority) {
        return speakText(text, priority, null);
    }
    
    public int speakText(String text, int priority, VATtsPlayerListener listener) {
        // hasCallback tells the service whether a listener will be registered for this session.
        JSONObject json = new JSONObject();
        try {
            json.put("text", text);
            json.put("priority", priority);
            json.put("hasCallback", null != listener);
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }
        // The service's reply is read as the session id. For example, a reply of 7 stores the
        // listener under 7 and returns 7, while a reply of 0 or below returns -1 and stores
        // nothing, so that listener never receives events.
        int sessionId = ByteUtils.bytesToInt(SdkServiceManager.INSTANCE
                .sendCommand(1572865, json.toString()
                                .getBytes()));
        if (0 < sessionId) {
            if (null != listener) {
                // The listener is stored only after the reply arrives, so an event for this
                // session that is processed before this line finds no listener and is answered
                // with 0.
                mMapListener.put(sessionId, listener);
            }
            return sessionId;
        } else {
            return -1;
        }
    }
    
    public boolean pause(int sessionId) {
        // The service's reply is discarded; pause and resume return true whatever happens.
        SdkServiceManager.INSTANCE.sendCommand(1572866, ByteUtils.intToBytes(sessionId));
        return true;
    }
    
    public boolean resume(int sessionId) {
        SdkServiceManager.INSTANCE.sendCommand(1572867, ByteUtils.intToBytes(sessionId));
        return true;
    }
    
    /**
     * When the service stops the session, the listener stays in mMapListener until an onEnd or
     * onError arrives for it; when the service refuses, the listener is dropped and false returned.
     */
    public boolean stop(int sessionId) {
        byte[] data = SdkServiceManager.INSTANCE.sendCommand(1572868, ByteUtils.intToBytes(sessionId));
        // A null reply counts as a refusal, as does any nonzero status.
        if (data != null && ByteUtils.bytesToInt(data) == 0) {
            return true;
        }
        mMapListener.remove(sessionId);
        return false;
    }
    
    public void setStreamType(int stream) {
        // The stream value is sent as a 4-byte int with no range check, and the reply is ignored.
        SdkServiceManager.INSTANCE.sendCommand(1572869, ByteUtils.intToBytes(stream));
    }
    
    /**
     * 获取TTS朗读速度（0.5-2）
     * @return 返回TTS朗读速度（0.5-2） 返回-1时表示获取值失败
     */
    public float getSpeed() {
        // The service returns the speed as float bytes, and any negative value is normalised to
        // -1, so -3 and -0.5 both come back as -1.
        float speed = ByteUtils.bytesToFloat(SdkServiceManager.INSTANCE
                .sendCommand(1572870, null));
        return speed < 0 ? -1 : speed;
    }

    /**
     * 设置TTS朗读速度 允许范围:0.5-2
     * @param speed
     *            速度(0.5-2)
     */
    public void setSpeed(float speed) {
        // Out-of-range speeds are clamped before sending: 0.3 becomes 0.5 and 3.0 becomes 2, while
        // 1.2 is sent as is.
        if(speed < 0.5f) {
            speed = 0.5f;
        } else if(speed > 2) {
            speed = 2;
        }
        SdkServiceManager.INSTANCE.sendCommand(1572871,
                ByteUtils.floatToBytes(speed));
    }
    //音量接口
    public float getVolume() {
        // Same convention as getSpeed: a negative reading is reported as -1.
        float volume= ByteUtils.bytesToFloat(SdkServiceManager.INSTANCE
                .sendCommand(1572872, null));
        return volume < 0 ? -1 : volume;
    }

    public void setVolume(float volume) {
        // Volume is clamped to 0-100, so -5 becomes 0 and 150 becomes 100; NaN fails both
        // comparisons and is sent unchanged.
        if(volume < 0) {
            volume = 0;
        } else if(volume > 100) {
            volume = 100;
        }
        SdkServiceManager.INSTANCE.sendCommand(1572873,
                ByteUtils.floatToBytes(volume));
    }
}
