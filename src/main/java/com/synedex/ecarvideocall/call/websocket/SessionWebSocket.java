/*
 * Wraps one socket.io client socket for a call session. connectSocket fetches the socket, attaches
 * every listener and connects, and closeSocket reverses those steps. Outgoing emit methods build
 * JSON payloads from the static AppInfo state and the shared ioSessionId. Incoming events mostly
 * write their results back into AppInfo and turn them into Android broadcasts; joinLive instead
 * posts a Message to the Handler given to the constructor. The join-style requests share
 * requestNumber and receivedResponse with timer tasks, so an unanswered request is sent again
 * after a delay. Their acks store the IOSessionId that later heartbeat, hang-up, removeClient and
 * status calls send back.
 */
package com.synedex.ecarvideocall.call.websocket;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.synedex.ecarvideocall.call.common.AppInfo;
import com.synedex.ecarvideocall.call.common.ToastUtil;
import com.synedex.ecarvideocall.call.constants.Constants;
import com.synedex.ecarvideocall.call.log.ErrorReport;
import com.synedex.ecarvideocall.call.log.LogUtil;

import io.socket.client.Ack;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class SessionWebSocket {
    public static final String TAG=SessionWebSocket.class.getSimpleName();

    /**
     * Set by connectSocket or reConnectSocket and cleared only by closeSocket. Every emit method
     * checks it for null and skips its emit while it is missing.
     */
    private   Socket mSocket;
    /**
     * Shared scheduler for join retries. connectSocket creates it, and closeSocket cancels and
     * clears it. While it is null the join methods send once and schedule no retry. emitStreamId
     * does not use it.
     */
    private Timer timer;
    private Context context;
    /**
     * Receives the joinLive result as a Message with what=1 and a roomKey string in its data
     * Bundle.
     */
    private Handler sessionHandler;
    /**
     * Attempt counter for the request being retried. The join methods and emitStreamId each
     * overwrite it with their argument, retry tasks increment it, and join acks reset it to 0. A
     * value of 2 or more ends retrying.
     */
    private int requestNumber = 1;
    /**
     * Set true by the join acks so that a pending retry task sees the answer and does nothing.
     * Each join call forces it back to false just before scheduling.
     */
    private boolean receivedResponse = false;
    /**
     * Server session id, taken from the join acks and from checkClient in the three-party scene.
     * It is static, so it outlives instances. heartbeat and removeClient send nothing while it is
     * empty, and the generic HangOnEvent branch of trigger matches messages against it.
     */
    public static String ioSessionId = "";
    /**
     * Last non-empty trigger message, stored before dispatch, including messages that are then
     * ignored.
     */
    public static String lastServerOrder = "";
    /**
     * Only stores the context and Handler. No socket work happens until connectSocket.
     */
    public SessionWebSocket(Context context, Handler sessionHandler) {
            this.context=context;
            this.sessionHandler=sessionHandler;
    }



    /**
     * Parses the first event argument as JSON and forwards its roomId to sessionHandler. An empty
     * message sends nothing. A missing roomId throws JSONException before sendMessage, so the
     * Handler gets nothing in that case either.
     */
    Emitter.Listener joinLiveListener =    new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            LogUtil.i(TAG,"joinLive收到返回============");
            String msg=args[0].toString();
            try {
                if(!TextUtils.isEmpty(msg)){
                    JSONObject json = new JSONObject(msg);
                    Message message=new Message();
                    Bundle bundle=new Bundle();
                    bundle.putString("roomKey",json.getString("roomId"));
                    message.setData(bundle);
                    // what=1 is the only code this listener posts, and the Handler reads roomKey
                    // from the Bundle.
                    message.what=1;
                    sessionHandler.sendMessage(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.i(TAG,"接收到服务器回复对话消息："+args[0]);
        }
    };
    /**
     * Only records the server's streamId into AppInfo.playStreamId. Nothing is broadcast, and a
     * parse failure leaves the old value in place.
     */
    Emitter.Listener joinVideoListener =    new Emitter.Listener() {

        @Override
        public void call(Object... args) {


            String msg=args[0].toString();
            LogUtil.i(TAG,"joinVideo返回============"+msg);
            ErrorReport.getInstance().videoLog("joinVideo返回============"+msg);
            try {
                JSONObject json = new JSONObject(msg);
                AppInfo.playStreamId=json.getString("streamId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Stores the loginName sent by the server and then broadcasts the pre-call action. Both steps
     * sit in one try block, so a message without loginName neither updates the name nor
     * broadcasts.
     */
    Emitter.Listener seatNameListener =    new Emitter.Listener() {

        @Override
        public void call(Object... args) {


            String msg=args[0].toString();
            LogUtil.i(TAG,"seatName返回============"+msg);
            ErrorReport.getInstance().videoLog("seatName返回返回============"+msg);
            try {
                JSONObject json = new JSONObject(msg);
                AppInfo.loginName=json.getString("loginName");
                Intent intent = new Intent();
                intent.setAction("com.synedex.pre.call");
                intent.putExtra("name", "ecarVideoPlay");

                // Broadcasts through the application context held by AppInfo, not the context
                // passed to this instance.
                AppInfo.getInstance().getContext().sendBroadcast(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Central dispatcher for server pushes on trigger. It acknowledges first, then picks one
     * branch by substring tests on the raw text, in order, so the first matching test wins.
     * Branches that build an intent fall through to the single sendBroadcast at the end. Branches
     * that return either send their own broadcast or ignore the message.
     */
    Emitter.Listener triggerListener =    new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            final String msg=args[0].toString();
            // The second argument is taken as the socket.io Ack. The message is echoed back as the
            // ack payload, and a message that is not a JSON object fails to parse, so no ack is
            // sent.
            Ack ack = (Ack)args[1];
            if(ack==null){
                LogUtil.e(TAG,"ack为空");
            }
            else{
                try {
                    ack.call(new JSONObject(msg));
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
            LogUtil.e(TAG,"【服务端下发 trigger】:"+msg);
            // Empty messages get neither a state update nor a broadcast.
            if(StringUtils.isNotEmpty(msg)) {
                LogUtil.i(TAG,"res=="+msg);
                lastServerOrder = msg;
                Message message = new Message();
                Bundle bundle = new Bundle();
                Intent intent;
                // Creation notices are ignored. This test comes first, so a message containing
                // CreateLiveEvent is dropped even if it also matches a later test.
                if(msg.contains("CreateLiveEvent")){
                    return;
                }
                else if(msg.contains("streamId") && msg.contains("ReplyEvent") && msg.contains("video")){

                    // 视频
                    //收到后台视频播放流程，打开视频

                    if(!AppInfo.videoStarted) {
                        // A video reply carrying a streamId. The first one starts playback; any
                        // later one, while videoStarted is still true, is treated as the third
                        // party's stream. The flag is set before parsing, so the next reply goes
                        // to the third-party branch even if this parse fails.
                        AppInfo.videoStarted = true;
                        LogUtil.i(TAG,"joinVideo返回============"+msg);
                        try {
                            JSONObject json = new JSONObject(msg);
                            // In three-party mode the reply also carries the shared room and
                            // session ids. rescueSessionId takes the server's IOSessionId, so
                            // later callNo values come from the server. roomId and IOSessionId are
                            // read first, so if either is missing, streamId and loginName are not
                            // read.
                            if(AppInfo.threeParty) {
                                AppInfo.thirdPartyRoomId = json.getString("roomId");
                                AppInfo.rescueSessionId = json.getString("IOSessionId");
                            }
                            AppInfo.playStreamId=json.getString("streamId");
                            AppInfo.loginName=json.getString("loginName");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Broadcast even when parsing failed, because it sits after the catch. The
                        // action selects the three-party or two-party player from
                        // AppInfo.threeParty.
                        intent = new Intent();
                        intent.setAction(AppInfo.threeParty?"com.synedex.video.third":"com.synedex.video.play");
                        intent.putExtra("name", "ecarVideoPlay");

                        AppInfo.getInstance().getContext().sendBroadcast(intent);
                        bundle.putString("action","com.synedex.video.play");
                        // Returns so that the shared sendBroadcast at the end does not run for
                        // this branch.
                        return;
                    }
                    else {
                        //第三方发送播放流ID
                        try {
                            JSONObject json = new JSONObject(msg);
                            // Keeps the third party's stream id. The video HangOnEvent branch
                            // later compares phone-side hang-ups against it.
                            AppInfo.thirdPartyPlayStreamId=json.getString("streamId");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        try{
                            // Blocks the thread running this listener for 1.5 s before the
                            // third-party request broadcast at the end goes out. An interruption
                            // is swallowed.
                            Thread.sleep(1500);
                        }catch (Exception e){}
                        intent = new Intent();
                        intent.setAction("com.synedex.video.thirdparty.request");
                        intent.putExtra("name", "ecarVideoPlay");
                    }

                }
                else if(msg.contains("streamId") && msg.contains("ReplyEvent")  && msg.contains("intercom") ){
                    // 音频
                    if(AppInfo.videoStarted){
                        // An intercom reply is dropped once any call has started. Otherwise it is
                        // handled like a two-party video start, and its broadcast is sent at the
                        // end.
                        return;
                    }
                    AppInfo.videoStarted = true;
                    LogUtil.i(TAG,"音频返回streamID============"+msg);
                    try {
                        JSONObject json = new JSONObject(msg);
                        AppInfo.playStreamId=json.getString("streamId");
                        AppInfo.loginName=json.getString("loginName");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    intent = new Intent();
                    intent.setAction("com.synedex.video.play");
                    intent.putExtra("name", "ecarVideoPlay");


                }
                else if(msg.contains("HangOnEvent") && msg.contains("video")){
                    // Video hang-ups always return from this branch, so the error-code HangOnEvent
                    // branches below only see messages without video.
                    LogUtil.e(TAG, "thirdPartyPlayStreamID" + AppInfo.thirdPartyPlayStreamId);
                    //三方挂断视频
                    try {
                        LogUtil.i(TAG,"HangOnEvent的video");
                        JSONObject json = new JSONObject(msg);
                        String streamId = json.getString("streamId");
                        String from = json.getString("from");
                        // Hang-ups whose from field carries the phone marker are matched against
                        // the third-party stream; all others are matched against the car's own
                        // playStreamId.
                        if(from.contains("iPhoneSpace")){

                            //如果是手机端来的挂断  则需要判断是手机播放流还是Pn播放流  如果是
                            // 当时接通状态才需要处理挂断
                            if (from.contains("iPhoneSpace") && StringUtils.isEmpty(AppInfo.thirdPartyPlayStreamId)) {
                                LogUtil.e(TAG, "手机在未接通的情况下，点击挂断，这时候车机并没有播放手机的流，不做挂断处理");
                                return;
                            }

                            // Matching is String.contains on the stored id. For example, a stored
                            // id abc-123 matches an incoming streamId 123, while an incoming
                            // abc-1234 does not match.
                            if(AppInfo.thirdPartyPlayStreamId.contains(streamId)){
                                Intent intent1 = new Intent();
                                intent1.setAction("com.ecat.video.thirdpatrty.HangOnEvent");
                                intent1.putExtra("name", "ecarVideoHANGON");

                                AppInfo.getInstance().getContext().sendBroadcast(intent1);
                            }
                        }
                        else{
                            // With no own stream id, nothing is playing, so there is nothing to
                            // hang up.
                            if(!StringUtils.isNotEmpty(AppInfo.playStreamId)){
                                return;
                            }
                            if(AppInfo.playStreamId.contains(streamId)){
                                Intent intent1 = new Intent();
                                intent1.setAction("com.ecat.video.HangOnEvent");
                                intent1.putExtra("name", "ecarVideoHANGON");

                                AppInfo.getInstance().getContext().sendBroadcast(intent1);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return;

                }
                else if(msg.contains("HangOnEvent") && msg.contains("intercom")){
                    // The following HangOnEvent branches map server reason codes to distinct
                    // broadcast actions. They are tested in order, so a message carrying two codes
                    // gets the action of the first one listed.
                    intent = new Intent();
                    intent.setAction("com.ecat.intercom.HangOnEvent");
                    intent.putExtra("name", "ecarIntercomHANGON");
                }else if(msg.contains("HangOnEvent") && msg.contains("NO_1000005")) {
                    // NO_1000005 maps to the timeout hang-up action.
                    intent = new Intent();
                    intent.setAction("com.ecat.video.timeOut.HangOnEvent");
                    intent.putExtra("name", "ecarVideoHANGON");
                }
                else if(msg.contains("HangOnEvent") && msg.contains("NO_1010001")) {
                    // NO_1010001 and NO_1010002 get separate actions for a stopped publish stream
                    // and a stopped play stream.
                    intent = new Intent();
                    intent.setAction("com.ecat.video.ZEGOPUBLISHSTOP");
                    intent.putExtra("name", "ecarVideoHANGON");
                }
                else if(msg.contains("HangOnEvent") && msg.contains("NO_1010002")) {
                    intent = new Intent();
                    intent.setAction("com.ecat.video.ZEGOPLAYSTOP");
                    intent.putExtra("name", "ecarVideoHANGON");
                }
                else if(msg.contains("HangOnEvent") && msg.contains("NO_101006")) {
                    // NO_101006 maps to the expired-id action.
                    intent = new Intent();
                    intent.setAction("com.ecat.video.IDOUTOFDATE");
                    intent.putExtra("name", "ecarVideoHANGON");
                }
                else if(msg.contains("HangOnEvent") && msg.contains("NO_1020003")) {
                    intent = new Intent();
                    intent.setAction("com.ecat.video.WAITOROFFLINE");
                    intent.putExtra("name", "ecarVideoHANGON");
                }
                else if(msg.contains("HangOnEvent") && msg.contains("系统检测到用户已经掉线")) {
                    // A hang-up whose text reports that the user has dropped offline shares the
                    // action used for NO_1020003.
                    intent = new Intent();
                    intent.setAction("com.ecat.video.WAITOROFFLINE");
                    intent.putExtra("name", "ecarVideoHANGON");
                }
                else if(msg.contains("RescuePromptEvent")) {
                    LogUtil.e(TAG,"RescuePromptEvent");
                    // The rescue prompt only opens a dialog. It is tested before the step updates,
                    // so it wins when a message matches both.
                    intent = new Intent();
                    intent.setAction("com.synedex.video.pop_up_dialog");
                    intent.putExtra("name", "ecarVideoHANGON");
                }else if(msg.contains("typeCode") && msg.contains("typeText")) {
                    // Any message with both typeCode and typeText is a rescue-step update and is
                    // passed whole as the rescueStep extra. This test precedes the Rescue120 and
                    // Rescue110 tests, so such a message never reaches them.
                    intent = new Intent();
                    intent.setAction("com.synedex.video.rescue.step");
                    intent.putExtra("name", "ecarVideoHANGON");
                    intent.putExtra("rescueStep", msg);
                }else if(msg.contains("Rescue120")){
                    // Rescue120 and Rescue110 use the same action as step updates, but carry only
                    // a type extra instead of the message.
                    intent = new Intent();
                    intent.setAction("com.synedex.video.rescue.step");
                    intent.putExtra("name", "ecarVideoHANGON");
                    intent.putExtra("type", "Rescue120");
                }else if(msg.contains("Rescue110")){
                    intent = new Intent();
                    intent.setAction("com.synedex.video.rescue.step");
                    intent.putExtra("name", "ecarVideoHANGON");
                    intent.putExtra("type", "Rescue110");
                }else if(msg.contains("HangOnEvent")) {
                    // Generic hang-up. It is acted on only when the text contains null or contains
                    // the current ioSessionId, so hang-ups for another session are ignored.
                    if(msg.contains("null")) {
                        intent = new Intent();
                        intent.setAction("com.ecat.video.HangOnEvent");
                        intent.putExtra("name", "ecarVideoHANGON");
                    }else if(msg.contains(SessionWebSocket.ioSessionId)) {
                        intent = new Intent();
                        intent.setAction("com.ecat.video.HangOnEvent");
                        intent.putExtra("name", "ecarVideoHANGON");
                    }else
                        return;

                }else if(msg.contains("RescueDistort")) {
                    // Uses the same action as the no-free-seat case in the join acks.
                    intent = new Intent();
                    intent.setAction("com.ecat.video.cancle.upload");
                    intent.putExtra("name", "ecarVideoHANGON");
                }else if(msg.contains("RollOverReset")) {
                    // RollOverReset, like any unrecognised message, leaves only its trace in
                    // lastServerOrder.
                    return;
                }else {
                    return;
                }
                // Reached only by branches that assigned intent; every other path has returned
                // above.
                AppInfo.getInstance().getContext().sendBroadcast(intent);
            }
        }
    };

    /**
     * Connection success and connection failure are both reported as broadcasts with the same name
     * extra, so receivers tell them apart by action.
     */
    Emitter.Listener connectListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            LogUtil.e(TAG,"---Socket EVENT_CONNECT");
            Intent intent = new Intent();
            intent.setAction("com.synedex.socket.connect.socket");
            intent.putExtra("name", "com.synedex.socket.connect.error.name");
            AppInfo.getInstance().getContext().sendBroadcast(intent);
        }
    };
    /**
     * Disconnection, generic errors, connect timeouts and reconnects are only logged; no state in
     * this class changes.
     */
    Emitter.Listener disconnectListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            LogUtil.e(TAG, "Socket EVENT_DISCONNECT");
            //断开socket

        }
    };
    Emitter.Listener connectErrorListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            LogUtil.e(TAG, "Socket EVENT_CONNECT_ERROR");
            Intent intent = new Intent();
            intent.setAction("com.synedex.socket.connect.error");
            intent.putExtra("name", "com.synedex.socket.connect.error.name");
            AppInfo.getInstance().getContext().sendBroadcast(intent);
        }
    };
    Emitter.Listener errorListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            LogUtil.e(TAG, "Socket EVENT_ERROR");
        }
    };
    Emitter.Listener connectTimeoutListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            LogUtil.e(TAG, "Socket EVENT_CONNECT_TIMEOUT");
        }
    };
    Emitter.Listener reconnectListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            LogUtil.e(TAG, "Socket EVENT_RECONNECT_CONNECT");
        }
    };
    /**
     * Logs the reconnect attempt. If the argument is not a String, the cast throws and is caught,
     * so only a stack trace is printed.
     */
    Emitter.Listener attemptListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try{
                String mes = (String)args[0];
                LogUtil.i(TAG, "Socket ATTEMPT="+mes );
            }catch(Exception e){
                e.printStackTrace();

            }


        }
    };

    /**
     * 收发 emit，on 都是先 listen，再 start
     */
    public void connectSocket() {

        // Null from WebSocketConfig.getSocket aborts before any listener or timer exists, so join
        // retries stay disabled.
        mSocket =  WebSocketConfig.getSocket();
        if (null == mSocket) {
            LogUtil.e(TAG,"---WebSocket初始化失败！---");
            return;
        }
        // Reuses an existing timer, so repeated calls keep a single scheduler.
        if (null ==  timer) {
            timer = new Timer();
        }
        //监听连接状态
        mSocket.on("connect",connectListener);
        mSocket.on("disconnect",disconnectListener);
        mSocket.on("error",errorListener);
        mSocket.on("connect_error",connectErrorListener);
        mSocket.on("connect_timeout",connectTimeoutListener);
        mSocket.on("reconnect",reconnectListener);
        mSocket.on("reconnect_attempt",attemptListener);

        // Emitter.on appends listeners. Calling connectSocket again without closeSocket in between
        // registers each listener a second time, and each event is then handled twice.
        mSocket.on("joinLive",joinLiveListener);
        mSocket.on("joinVideo",joinVideoListener);
        mSocket.on("trigger",triggerListener);
        mSocket.on("sendSeatName",seatNameListener);
        // connect runs only after every listener is attached, so the first connect event reaches
        // connectListener. It is skipped when the socket is already connected.
        if(!mSocket.connected()){
            mSocket.connect();
        }

    }

    /**
     * socket取消订阅
     */
    public void closeSocket() {
        if (null ==  mSocket) {
            return;
        }
        // Disconnects first, then removes exactly the listener objects added in connectSocket; off
        // needs the same instances in order to remove them.
        mSocket.disconnect();
        //取消监听
        mSocket.off("connect",connectListener);
        mSocket.off("disconnect",disconnectListener);
        mSocket.off("error",errorListener);
        mSocket.off("connect_error",connectErrorListener);
        mSocket.off("connect_timeout",connectTimeoutListener);
        mSocket.off("reconnect",reconnectListener);
        mSocket.off("reconnect_attempt",attemptListener);
        mSocket.off("joinLive",joinLiveListener );
        mSocket.off("joinVideo",joinVideoListener);
        mSocket.off("trigger",triggerListener);
        mSocket.off("sendSeatName",seatNameListener);
        // Clearing the socket makes every later emit a no-op until connectSocket or
        // reConnectSocket runs.
        mSocket = null;
        if(null !=  timer) {
            // Cancelling drops any pending join retry. A Timer cannot be scheduled again after
            // cancel, which is why the field is cleared and connectSocket builds a new one.
            timer.cancel();
        }
        timer = null;
        LogUtil.e(TAG, "---[关闭WebSocket]: closeSocket " );
    }

    /**
     * socket 重连
     */
    public void reConnectSocket() {
        // Unlike connectSocket, this registers no listeners and creates no timer. After
        // closeSocket it yields a socket that can send but has none of this class's handlers and
        // no join retries.
        if (null ==  mSocket) {
            mSocket =  WebSocketConfig.getSocket();
        }
        if(null != mSocket && !mSocket.connected()){
            mSocket.connect();
        }
    }
    /**
     * socket 断开
     */
    public void disConnectSocket() {
        // Keeps mSocket and its listeners, so reConnectSocket can bring the same socket back with
        // its handlers intact.
        if (null != mSocket) {
          mSocket.disconnect();
        }
    }



    /**
     * 心跳
     */
    public void emitHeartBeat(String status) {


        // Sends the given status with the session, user and idCode. Nothing goes out before a join
        // ack or checkClient has set ioSessionId, or without registration info. The ack only logs.
        LogUtil.e(TAG, "heartBeat========== ioSessionId=" + ioSessionId+" status="+status + " idCode=" + AppInfo.getIdCode());
        ErrorReport.getInstance().videoLog("heartBeat==========");

        JSONObject json = new JSONObject();
        // The session check runs before the registration check, so without a session no toast is
        // shown.
        if(StringUtils.isEmpty(ioSessionId)){
            LogUtil.e(TAG, "heartBeat========== ioSessionId为空 不发送心跳");
            return;
        }
        try {
            if (AppInfo.getInstance().getRegisterInfo() == null) {
                Toast.makeText(AppInfo.getInstance().getContext(), "没有注册信息", Toast.LENGTH_SHORT).show();
                return;
            }
            String userId=  AppInfo.getUserId();
            json.put("IOSessionId", ioSessionId);
            json.put("status", status);
            json.put("iphone",  userId);
            json.put("idCode", AppInfo.getIdCode());
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The payload is fully built before this check; without a socket it is simply dropped.
        if (null == mSocket) {
            return;
        }

        mSocket.emit("heartbeat",new Object[]{json,new Ack() {
            @SuppressLint("NewApi")
            @Override
            public void call(Object... objects) {
                try{
                    Object data = objects[0];

                    if (null != data) {

                        LogUtil.e(TAG, "heartbeat 返回===" + data.toString());
                    }else {
                        LogUtil.e(TAG, "服务器返回数据为null");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }});

    }

    /**
     * 视频呼叫请求
     */
    public void emitCallJoin(final String skill,String extMap, final int requestNumber,final boolean receivedResponse,final int sosType, JSONObject extInfos ){
        // The caller supplies the starting attempt number. With retry enabled, 0 allows two
        // re-sends and 1 allows one.
        this.requestNumber = requestNumber;
        this.receivedResponse = receivedResponse;
        LogUtil.e(TAG, "CallJoin==========向后台发送视频请求");
        ErrorReport.getInstance().videoLog("JoinClient==========");
        JSONObject json = new JSONObject();
        try {
            // Without registration info it returns before scheduling or emitting anything.
            if (AppInfo.getInstance().getRegisterInfo() == null) {
                ToastUtil.show(AppInfo.getInstance().getContext(), "没有注册信息");
                return;
            }
            String iphoneId=  AppInfo.getUserId();


            // callNo is made from the current time in milliseconds only when StringUtils.isEmpty accepts
            // the current value. After that, the same value is reused by retries, emitStreamId and
            // sendVideoStatus.
            if (StringUtils.isEmpty(AppInfo.rescueSessionId)) {
                AppInfo.rescueSessionId = String.valueOf(System.currentTimeMillis());
                LogUtil.e(TAG, "emitCallJoin  生成  VideoSettingsManager.rescueSessionId" + AppInfo.rescueSessionId);

            }
            json.put("callNo", AppInfo.rescueSessionId);
            json.put("opId", AppInfo.getOpId());
            json.put("idCode", AppInfo.getIdCode());
            json.put("version", AppInfo.getVersion());
            json.put("appName", AppInfo.getAppName());
            json.put("osType", AppInfo.getOsType());

            json.put("skill", skill);
            json.put("userId", iphoneId);
            json.put("userName", "Android-" + iphoneId);
            json.put("roomId", AppInfo.roomId);
            json.put("streamId", AppInfo.publishStreamId);
            json.put("iphone", iphoneId);
            json.put("sosType", sosType);
            json.put("isCallBack", AppInfo.getCallBackType());
            // extMap carries the extInfos object. emitJoinClient, which performs the retries, does
            // not send it.
            json.put("extMap", extInfos);
            // loginName from AppInfo, filled by the seat-name listener or video replies, is sent
            // only when the call is not a call-back.
            if (AppInfo.getCallBackType() == Constants.NOT_CALL_BACK) {
                json.put("loginName", AppInfo.loginName);
            }
            LogUtil.e(TAG, "CallJoin==========向后台发送视频请求 callNO="+AppInfo.rescueSessionId);

        } catch (Exception e) {
            LogUtil.e(TAG, "CallJoin==========异常");
            e.printStackTrace();
        }
        // Cleared here regardless of the argument, so a retry task scheduled now can only be
        // stopped by an ack that arrives after this point.
        this.receivedResponse = false;
        // With retryEnabled and a live timer, a task checks after 5000 ms whether an ack arrived.
        // If not, it increments requestNumber and re-sends through emitJoinClient, not callJoin.
        // Starting at 0, the sequence is callJoin, then joinClient at 1, then joinClient at 2,
        // which resets the counter to 0 and schedules nothing more. Starting at 2, or with retry
        // off, only resets the counter.
        if (this.requestNumber < 2 && AppInfo.retryEnabled) {
            if (timer != null) {

                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {

                        if (SessionWebSocket.this.requestNumber < 2 && SessionWebSocket.this.receivedResponse == false) {
                            SessionWebSocket.this.requestNumber += 1;

                            emitJoinClient(skill, "",SessionWebSocket.this.requestNumber, false,sosType);
                        }
                    }
                }, 5000);
            }
        } else {
            this.requestNumber = 0;
        }


        // The retry task is scheduled before this check, so even with no socket a retry runs 5 s
        // later and skips its emit the same way.
        if (mSocket == null) {
            LogUtil.e(TAG, " ");
            return;
        }


        // The JSON payload and the Ack go in one argument array, so the server's answer reaches
        // the handler below.
        mSocket.emit("callJoin", new Object[]{json, new Ack() {

            @SuppressLint("NewApi")
            @Override
            public void call(Object... objects) {

                // Any ack, even an empty or malformed one, stops the pending retry by setting
                // receivedResponse and resetting the counter.
                SessionWebSocket.this.receivedResponse = true;
                SessionWebSocket.this.requestNumber = 0;
                Object data = objects[0];

                LogUtil.e(TAG, "CallJoin 返回===视频请求收到后台返回");

                if (null != data) {
                    try {
                        JSONObject json = new JSONObject(data.toString());
                        LogUtil.e(TAG, "CallJoin 返回===视频请求收到后台返回" + json.toString());
                        // The useful part is a JSON string under data, which is parsed a second
                        // time. A missing key throws and is only logged.
                        String res = json.getString("data");

                        if (StringUtils.isNotEmpty(res)) {
                            JSONObject jsonData = new JSONObject(res.toString());
                            // ioSessionId is assigned before freeSeatNum is read, so it is kept
                            // even if freeSeatNum is missing.
                            ioSessionId = jsonData.getString("IOSessionId");
                            String freeSeatNum = jsonData.getString("freeSeatNum");


                            LogUtil.e(TAG, "CallJoin 返回===  " + ioSessionId+"  freeSeatNum="+freeSeatNum);

                            // With retry disabled, removeClient is sent at once and carries the
                            // ioSessionId just stored.
                            if(!AppInfo.retryEnabled){
                                removeClient();
                            }
                            // A freeSeatNum of exactly 0 sets noFreeSeat and broadcasts the
                            // cancel-upload action, the same one a RescueDistort trigger uses. Any
                            // other value, for example 3, triggers nothing further.
                            if (StringUtils.isNotEmpty(freeSeatNum) && freeSeatNum.equals("0")) {
                                AppInfo.noFreeSeat = true;

                                Intent intent = new Intent();
                                intent.setAction("com.ecat.video.cancle.upload");
                                intent.putExtra("name", "ecarVideoHANGON");
                                AppInfo.getInstance().getContext().sendBroadcast(intent);
                            }

                        }

                    } catch (Exception e) {
                        LogUtil.e(TAG, e.toString());
                        e.printStackTrace();

                    }

                } else {
                    LogUtil.e(TAG, "服务器返回数据为null");

                }
            }
        }});

    }





    /**
     * 视频请求
     */
    public void  emitJoinClient(final String skill, String extMap, final int  requestNumber, final boolean receivedResponse,final int sosType){
        // Same flow as emitCallJoin but on the joinClient event and without extMap. It is also the
        // target of every join retry, including those started by emitCallJoin and
        // emitPreCallWarning.
        this.requestNumber = requestNumber;
        this.receivedResponse= receivedResponse;
        LogUtil.e(TAG, "JoinClient==========向后台发送视频请求");
        ErrorReport.getInstance().videoLog("JoinClient==========");
        JSONObject json = new JSONObject();
        try {
            if (AppInfo.getInstance().getRegisterInfo() == null) {
                ToastUtil.show(AppInfo.getInstance().getContext(), "没有注册信息");
                return;
            }
            String userId=  AppInfo.getUserId();

            if(StringUtils.isEmpty(AppInfo.rescueSessionId)){
                AppInfo.rescueSessionId = String.valueOf(System.currentTimeMillis());
                LogUtil.e(TAG, "emitJoinClient  生成  VideoSettingsManager.rescueSessionId"+AppInfo.rescueSessionId);

            }
            json.put("callNo",  AppInfo.rescueSessionId);
            json.put("opId",  AppInfo.getOpId());
            json.put("idCode",  AppInfo.getIdCode());
            json.put("version",  AppInfo.getVersion());
            json.put("appName",  AppInfo.getAppName());
            json.put("osType",  AppInfo.getOsType());

            json.put("skill",skill);
            json.put("userId",userId);
            json.put("userName","Android-"+userId);
            json.put("roomId", AppInfo.roomId);
            json.put("streamId", AppInfo.publishStreamId);
            json.put("iphone",userId);
            json.put("sosType",sosType);
            json.put("isCallBack",AppInfo.getCallBackType());
            if(AppInfo.getCallBackType() == Constants.NOT_CALL_BACK) {
                json.put("loginName", AppInfo.loginName);
            }
            LogUtil.e(TAG, "JoinClient==========向后台发送视频请求 callNO="+AppInfo.rescueSessionId);


        } catch (Exception e) {
            LogUtil.e(TAG, "JoinClient==========异常");
            e.printStackTrace();
        }
        this.receivedResponse=false;
        // Each retry of this method schedules the next one on the same timer, so the counter, not
        // the timer, bounds the chain. At 2 the else branch resets it to 0 and no task is
        // scheduled.
        if(this.requestNumber<2&& AppInfo.retryEnabled) {
            if(timer!=null) {

                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {

                        if (SessionWebSocket.this.requestNumber < 2 && SessionWebSocket.this.receivedResponse == false) {
                            SessionWebSocket.this.requestNumber += 1;
                            emitJoinClient(skill, "",SessionWebSocket.this.requestNumber, false,sosType);
                        }
                    }
                }, 5000);
            }
        }
        else{
            this.requestNumber=0;

        }


        if(mSocket==null){
            LogUtil.e(TAG," ");
            return;
        }

        // Emitted after the retry is scheduled, so the 5 s check races against this ack.
        mSocket.emit("joinClient", new Object[]{json, new Ack() {
            @SuppressLint("NewApi")
            @Override
            public void call(Object... objects) {

                // Ack handling matches emitCallJoin: it ends retries, stores IOSessionId, may call
                // removeClient, and flags a freeSeatNum of 0.
                SessionWebSocket.this.receivedResponse=true;
                SessionWebSocket.this.requestNumber=0;
                Object data = objects[0];

                LogUtil.e(TAG, "joinClient 返回===视频请求收到后台返回");

                if (null != data) {
                    try {
                        JSONObject json = new JSONObject(data.toString());
                        LogUtil.e(TAG, "joinClient 返回===视频请求收到后台返回" + json.toString());
                        String res = json.getString("data");
                        if (StringUtils.isNotEmpty(res)) {

                            JSONObject jsonData = new JSONObject(res.toString());
                            ioSessionId = jsonData.getString("IOSessionId");
                            String freeSeatNum = jsonData.getString("freeSeatNum");


                            LogUtil.e(TAG, "joinClient 返回===  "+ioSessionId+"  freeSeatNum="+freeSeatNum);

                            if(!AppInfo.retryEnabled){
                                removeClient();
                            }
                            if (StringUtils.isNotEmpty(freeSeatNum) && freeSeatNum.equals("0")) {
                                AppInfo.noFreeSeat = true;

                                Intent intent = new Intent();
                                intent.setAction("com.ecat.video.cancle.upload");
                                intent.putExtra("name", "ecarVideoHANGON");
                                AppInfo.getInstance().getContext().sendBroadcast(intent);
                            }
                        }

                    } catch (Exception e) {
                        LogUtil.e(TAG, e.toString());
                        e.printStackTrace();

                    }

                }else {
                    LogUtil.e(TAG, "服务器返回数据为null");

                }
            }
        }});

    }

    /**
     * 发送预呼叫报警
     */
    public void emitPreCallWarning(final String skill,String extMap, final int requestNumber,final boolean receivedResponse,final int sosType, JSONObject extInfos ){
        // Same retry and ack handling as emitCallJoin, but on the preCallWarning event. extInfos
        // is still sent.
        this.requestNumber = requestNumber;
        this.receivedResponse = receivedResponse;
        LogUtil.e(TAG, "preCallWarning==========向后台发送视频请求");
        ErrorReport.getInstance().videoLog("preCallWarning==========");
        JSONObject json = new JSONObject();
        try {
            if (AppInfo.getInstance().getRegisterInfo() == null) {
                Toast.makeText(AppInfo.getInstance().getContext(), "没有注册信息", Toast.LENGTH_SHORT).show();
                return;
            }
            String userId=  AppInfo.getUserId();

            if(StringUtils.isEmpty(AppInfo.rescueSessionId)){
                AppInfo.rescueSessionId = String.valueOf(System.currentTimeMillis());
                LogUtil.e(TAG, "preCallWarning  生成  VideoSettingsManager.rescueSessionId"+AppInfo.rescueSessionId);

            }
            json.put("callNo", AppInfo.rescueSessionId);
            json.put("opId",  AppInfo.getOpId());
            json.put("idCode",  AppInfo.getIdCode());
            json.put("version",  AppInfo.getVersion());
            json.put("appName",  AppInfo.getAppName());
            json.put("osType",  AppInfo.getOsType());

            json.put("skill",skill);
            json.put("userId",userId);
            // userName, roomId, streamId, iphone and isCallBack go out blank for the warning,
            // while userId and callNo are still filled.
            json.put("userName","");
            json.put("roomId", "");
            json.put("streamId", "");
            json.put("iphone","");
            json.put("sosType",sosType);
            json.put("isCallBack","");
            json.put("extMap", extInfos);
            if(AppInfo.getCallBackType() == Constants.NOT_CALL_BACK) {
                json.put("loginName", AppInfo.loginName);
            }

            LogUtil.e(TAG, "preCallWarning==========向后台发送视频请求 callNO="+AppInfo.rescueSessionId);


        } catch (Exception e) {
            LogUtil.e(TAG, "preCallWarning==========异常");
            e.printStackTrace();
        }
        this.receivedResponse=false;
        if(this.requestNumber<2&& AppInfo.retryEnabled) {
            if(timer!=null) {

                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {

                        if (SessionWebSocket.this.requestNumber < 2 && SessionWebSocket.this.receivedResponse == false) {
                            SessionWebSocket.this.requestNumber += 1;

                            // An unanswered warning is re-sent as a full joinClient request with
                            // room and stream ids, not as another preCallWarning.
                            emitJoinClient(skill, "",SessionWebSocket.this.requestNumber, false,sosType);
                        }
                    }
                }, 5000);
            }
        }
        else{
            this.requestNumber=0;

        }


        if(mSocket==null){
            LogUtil.e(TAG," ");
            return;
        }

        mSocket.emit("preCallWarning", new Object[]{json, new Ack() {
            @SuppressLint("NewApi")
            @Override
            public void call(Object... objects) {

                SessionWebSocket.this.receivedResponse=true;
                SessionWebSocket.this.requestNumber=0;
                Object data = objects[0];

                LogUtil.e(TAG, "preCallWarning 返回===视频请求收到后台返回");

                if (null != data) {
                    try {
                        JSONObject json = new JSONObject(data.toString());
                        LogUtil.e(TAG, "preCallWarning 返回===视频请求收到后台返回" + json.toString());
                        String res = json.getString("data");

                        if (StringUtils.isNotEmpty(res)) {
                            JSONObject jsonData = new JSONObject(res.toString());
                            // The warning's ack fills the same ioSessionId, so a following
                            // heartbeat or removeClient uses this session.
                            ioSessionId = jsonData.getString("IOSessionId");
                            String freeSeatNum = jsonData.getString("freeSeatNum");


                            LogUtil.e(TAG, "preCallWarning 返回===  "+ioSessionId+"  freeSeatNum="+freeSeatNum);

                            if(!AppInfo.retryEnabled){
                                removeClient();
                            }
                            if (StringUtils.isNotEmpty(freeSeatNum) && freeSeatNum.equals("0")) {
                                AppInfo.noFreeSeat = true;

                                Intent intent = new Intent();
                                intent.setAction("com.ecat.video.cancle.upload");
                                intent.putExtra("name", "ecarVideoHANGON");
                                AppInfo.getInstance().getContext().sendBroadcast(intent);
                            }

                        }

                    } catch (Exception e) {
                        LogUtil.e(TAG, e.toString());
                        e.printStackTrace();

                    }

                }else {
                    LogUtil.e(TAG, "服务器返回数据为null");

                }
            }
        }});

    }




    /**
     * 发送流ID
     */
    public void emitStreamId(final String skill,String extMap, final int requestNumber,final boolean receivedResponse){
        // Publishes the car's own streamId for the current session, with no registration check. It
        // shares requestNumber and receivedResponse with the join methods, so calling it
        // overwrites any join retry state.
        this. requestNumber = requestNumber;
        this.receivedResponse= receivedResponse;
        LogUtil.i(TAG,"receiveStreamID==========");

        JSONObject json = new JSONObject();

        try {
            json.put("iphone","");
            // In three-party mode the room is the third-party room taken from the first video
            // reply.
            json.put("roomId",  AppInfo.threeParty?AppInfo.thirdPartyRoomId:AppInfo.roomId);
            json.put("streamId",  AppInfo.publishStreamId);
            json.put("IOSessionId",ioSessionId);
            json.put("opId", AppInfo.getOpId());
            json.put("idCode", AppInfo.getIdCode());
            json.put("version",  AppInfo.getVersion());
            json.put("appName", AppInfo.getAppName());
            json.put("osType", AppInfo.getOsType());
            json.put("callNo",  AppInfo.rescueSessionId);

            // Retries here use a new Timer per call with a 3000 ms delay, ignore retryEnabled and
            // are not cancelled by closeSocket. The ack below never sets receivedResponse, so
            // unless a join ack does, a start of 1 gives one re-send (counter 2, then reset to 0)
            // and a start of 0 gives two.
            if(this.requestNumber<2) {

                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {

                        if(SessionWebSocket.this.requestNumber<2 && SessionWebSocket.this.receivedResponse==false ) {
                            SessionWebSocket.this.requestNumber+=1;

                            emitStreamId(skill,"",SessionWebSocket.this.requestNumber, false);
                        }
                    }
                }, 3000);
            }
            else{
                this.requestNumber=0;

            }
        } catch (Exception e) {

            e.printStackTrace();
        }

        if(mSocket==null){
            LogUtil.e(TAG,"receiveStreamID mSocket为空 不发送");
            return;
        }

        // The ack only logs whether data came back; nothing from it is stored.
        mSocket.emit("receiveStreamID", new Object[]{json, new Ack() {
            @SuppressLint("NewApi")
            @Override
            public void call(Object... objects) {

                Object data = objects[0];
                LogUtil.e(TAG, "救援预警推送streamId 返回===");
                if (null == data) {
                    LogUtil.e(TAG, "服务器返回数据为null");
                }

            }
        }});



    }



    /**
     * 挂断
     */
    public void emitHangOn(final String event) {
        // Sends the given event name over the same trigger event the server pushes on, together
        // with the current ioSessionId. The ack result is ignored.
        LogUtil.i(TAG, "HangOn===========  ioSessionId="+ioSessionId);

        JSONObject json = new JSONObject();
        try {
            if (AppInfo.getInstance().getRegisterInfo() == null) {
                ToastUtil.show(AppInfo.getInstance().getContext(), "没有注册信息");
                return;
            }


            json.put("event", event);
            json.put("iphone", "");
            json.put("IOSessionId", ioSessionId);
            json.put("opId", AppInfo.getOpId());
            json.put("idCode", AppInfo.getIdCode());
            json.put("version", AppInfo.getVersion());
            json.put("appName", AppInfo.getAppName());
            json.put("osType", AppInfo.getOsType());



        } catch (Exception e) {
            e.printStackTrace();
        }

        if(mSocket==null){
            LogUtil.e(TAG,"emitHangOn mSocket为空 不发送");
            return;
        }
        // Returns without waiting; the ack only logs.
        mSocket.emit("trigger", new Object[]{json, new Ack() {
            @SuppressLint("NewApi")
            @Override
            public void call(Object... objects) {

                Object data = objects[0];
                LogUtil.e(TAG, "发送挂断命令的结果");
            }
        }});
    }

    /**
     * 退出会话
     */
    public void removeClient() {

        // Tells the server this client leaves the session. Nothing is emitted when registration
        // info is missing or ioSessionId is empty.
        LogUtil.e(TAG, "removeClient==========" + "ioSessionId="+ioSessionId);

        JSONObject json = new JSONObject();

        String userId=  AppInfo.getUserId();
        try {
            if (AppInfo.getInstance().getRegisterInfo() == null) {
                Toast.makeText(AppInfo.getInstance().getContext(), "没有注册信息", Toast.LENGTH_SHORT).show();
                return;
            }

            json.put("iphone", "");
            json.put("IOSessionId", ioSessionId);
            json.put("opId", AppInfo.getOpId());
            json.put("idCode", AppInfo.getIdCode());
            json.put("version", AppInfo.getVersion());
            json.put("appName", AppInfo.getAppName());
            json.put("osType", AppInfo.getOsType());
            // Checked inside the try after the puts; the early return still happens before the
            // emit.
            if (StringUtils.isEmpty(ioSessionId)) {
                LogUtil.e(TAG, "ioSessionId为空，不发送removeClient");
                return;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if(mSocket==null){
            LogUtil.e(TAG,"removeClient mSocket为空 不发送");
            return;
        }
        mSocket.emit("removeClient", new Object[]{json, new Ack() {
            @SuppressLint("NewApi")
            @Override
            public void call(Object... objects) {
                LogUtil.e(TAG, "removeClient 返回===");
            }
        }});


    }

    /**
     * 发送取消上传
     */
    public void cancelCheck() {
        // Sends a RescueCancelEvent over trigger for the current session. Here iphone carries the
        // user's id, unlike hang-up and removeClient, which send it blank.
        LogUtil.i(TAG, "cancelCheck==========" + ioSessionId );

        JSONObject json = new JSONObject();
        try {
            if (AppInfo.getInstance().getRegisterInfo() == null) {
                Toast.makeText(AppInfo.getInstance().getContext(), "没有注册信息", Toast.LENGTH_SHORT).show();
                return;
            }

            json.put("iphone", AppInfo.getUserId());
            json.put("idCode",AppInfo.getIdCode());
            json.put("event", "RescueCancelEvent");
            json.put("IOSessionId", ioSessionId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        if(mSocket==null){
            LogUtil.e(TAG,"cancelChecksoecket为空 ，不执行");
            return;
        }
        mSocket.emit("trigger", new Object[]{json, new Ack() {
            @SuppressLint("NewApi")
            @Override
            public void call(Object... objects) {
                LogUtil.e(TAG, "cancelCheck 返回===");

            }
        }});
    }

    /**
     * 发送取消回拨
     */
    public void cancelCallBack(String loginName) {
        // Sends a callbackCancel command for the given loginName. No session id and no
        // registration check are involved.
        LogUtil.i(TAG, "cancelCallBack==========" + ioSessionId );

        JSONObject json = new JSONObject();
        try {

            json.put("opId", AppInfo.getOpId());
            json.put("idCode", AppInfo.getIdCode());
            json.put("cmdType", "callbackCancel");
            json.put("loginName", loginName);

        } catch (Exception e) {
            e.printStackTrace();
        }

        if(mSocket==null){
            LogUtil.e(TAG,"cancelChecksoecket为空 ，不执行");
            return;
        }
        // Uses the command event, which sendVideoStatus shares; the cmdType field distinguishes
        // them.
        mSocket.emit("command", new Object[]{json, new Ack() {
            @SuppressLint("NewApi")
            @Override
            public void call(Object... objects) {
                LogUtil.e(TAG, "cancelCheck 返回===");

            }
        }});
    }

    /**
     * Builds the same callbackCancel payload as cancelCallBack but sends it on the trigger event
     * instead of command.
     */
    public void cancelCallBackTrigger(String loginName) {
        LogUtil.i(TAG, "cancelCallBack==========" + ioSessionId);

        JSONObject json = new JSONObject();
        try {

            json.put("opId", AppInfo.getOpId());
            json.put("idCode", AppInfo.getIdCode());
            json.put("cmdType", "callbackCancel");
            json.put("loginName", loginName);

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mSocket == null) {
            LogUtil.e(TAG, "cancelChecksoecket为空 ，不执行");
            return;
        }
        mSocket.emit("trigger", new Object[]{json, new Ack() {
            @SuppressLint("NewApi")
            @Override
            public void call(Object... objects) {
                LogUtil.e(TAG, "cancelCheck 返回===");


            }
        }});
    }

    /**
     * 客户端是否可以接受视频查看
     */
    public void checkClient() {
        // Sends the bare idCode string rather than a JSON object. The ack decides between
        // two-party and three-party mode from scene.
        LogUtil.i(TAG, "checkClient==========" );
        String res =  AppInfo.getIdCode();
        if(mSocket==null){
            LogUtil.e(TAG,"checkClient mSocket为空 不发送");
            return;
        }
        // Nothing is stored locally before the ack, so mode and session stay unchanged until the
        // server answers.
        mSocket.emit("checkClient", new Object[]{res, new Ack() {
            @SuppressLint("NewApi")
            @Override
            public void call(Object... objects) {

                Object data = objects[0];
                try {
                    // JSONObject.wrap returns a JSONObject unchanged and wraps a Map. An ack value
                    // of any other kind fails the cast, the exception is only printed, and no
                    // broadcast is sent.
                    JSONObject json = (JSONObject) JSONObject.wrap(data);
                    String scene = json.getString("scene");
                    Intent intent = new Intent();

                    // scene is matched with contains, and 0 is tested first, so for example 10
                    // counts as two-party. Only the three-party case replaces ioSessionId with the
                    // server's value.
                    if(StringUtils.isNotEmpty(scene) && scene.contains("0")) {
                        AppInfo.threeParty = false;
                        intent.setAction("com.synedex.video.two.party");
                    } else if(StringUtils.isNotEmpty(scene) && scene.contains("1")) {
                        AppInfo.threeParty = true;
                        ioSessionId = json.getString("IOSessionId");
                        intent.setAction("com.synedex.video.three.party");
                    }
                    intent.putExtra("name", "ecarVideoPlay");

                    AppInfo.getInstance().getContext().sendBroadcast(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtil.e(TAG, "checkClient  返回===");

            }
        }});



    }




    /**
     * 发送通话状态
     */
    public void sendVideoStatus(String loginName, String tipsCode) {
        // Sends a statusPrompt command for the given loginName and tipsCode, tagged with the
        // current ioSessionId and with callNo from rescueSessionId. Those values are whatever the
        // fields hold at call time, possibly empty. No registration check is made.
        LogUtil.e(TAG, "sendVideoStatus==========" + ioSessionId + "tipsCode = " + tipsCode);

        JSONObject json = new JSONObject();

        try {
            json.put("IOSessionId", ioSessionId);
            json.put("idCode", AppInfo.getIdCode());
            json.put("callNo", AppInfo.rescueSessionId);
            json.put("loginName", loginName);

            json.put("cmdType", "statusPrompt");
            json.put("tipsCode", tipsCode);
            json.put("opId", AppInfo.getOpId());

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mSocket == null) {
            LogUtil.e(TAG, "sendVideoStatus为空 ，不执行");
            return;
        }
        // Shares the command event with cancelCallBack. The ack only logs.
        mSocket.emit("command", new Object[]{json, new Ack() {
            @SuppressLint("NewApi")
            @Override
            public void call(Object... objects) {
                LogUtil.e(TAG, "sendVideoStatus 返回===");

            }
        }});

    }

}
