/*
 * Keeps one TCP connection to a speech server and exchanges framed packets over it. startSender
 * launches a ConnectThread, which opens the socket, publishes the socket and streams under the
 * object lock and starts a ReadThread. The reader decodes frames into BinaryPacket objects for the
 * SocketListener, while sendPacket queues encoded packets on a single-thread executor. A failed
 * connect retries after two seconds, and a failed read calls reconnect, which runs stopSender then
 * startSender. The state, running and senderThread fields, shared across these threads, decide
 * which attempt and which reader still count.
 */
package com.evrovan.map.android.speech.network;

import android.util.Log;

import com.evrovan.map.android.speech.SpeechConfig;
import com.evrovan.map.android.speech.SpeechLogger;
import com.evrovan.map.android.speech.VoiceRecognitionManager;
import com.evrovan.map.android.speech.message.BinaryPacket;
import com.evrovan.map.android.speech.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TcpClientSocket {
    /**
     * Each constant carries the byte used for one service type; ReadThread hands the received type
     * byte to BinaryPacket raw, without looking it up here.
     */
    public enum ServiceType {
        /**长连接心跳包*/
        heart((byte)0),
        /**语音识别*/
        voice((byte)1),
        /**间接请求*/
        indirect((byte)2),
        /**工作状态报告*/
        statechange((byte)5),
        /**快速语音识别*/
        quickVoiceRecog((byte)6),
        clientttsmeg((byte)8),
        ackidmsg((byte)9),
        wordpackage((byte)10),
        navi_state((byte)11),
        clientvoicelogsmeg((byte)12),
        /** 语音助手信息 */
        voiceAssistant_info((byte)13),
        /** 更新城市信息 */
        updatecity_info((byte)14),
        request_voip((byte)15),
        voip_status_change((byte)16),
        voip_number((byte)17),
        get_user_info((byte)20),
        /**更新用户信息等级*/
        update_user_level((byte)21),
        /**返回警告信息*/
        receive_warning_msg((byte)22);

        private final byte value;

        private ServiceType(byte value) {
            this.value = value;
        }

        public byte getValue() {
            return value;
        }
    }

    /**
     * Socket and streams are set together inside the lock in ConnectThread and cleared together in
     * stopSender; sendPacket and stopSender treat any of them being null as no connection.
     */
    private Socket socket = null;
    private InputStream inputStream;
    private OutputStream outputStream;

    /**
     * Marks the newest connect attempt; an older ConnectThread that finds itself replaced discards
     * its socket and skips the retry and report steps.
     */
    private volatile ConnectThread senderThread;
    private SocketListener listener;

    public static interface SocketListener {
        public void onConnectResult(boolean reconnected);
        public void onConnectFailed();
        public void onDisconnected();
        public void onPacketReceived(BinaryPacket packet);
    }

    /**
     * True from a published connection until stopSender or reconnect; it keeps ReadThread looping
     * and lets reconnect run once.
     */
    private volatile boolean running = false;
    private String host;
    private int port;
    /**
     * 0 while connecting, 1 once connected, 2 after stopSender or while a failed attempt waits to
     * retry.
     */
    private volatile int state;

    /**
     * One worker thread, so queued writes reach the stream in submission order and never
     * interleave; created here on demand and shut down in stopSender.
     */
    private ExecutorService executor = null;

    public TcpClientSocket(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public void updateServerAddress(String newHost, int newPort)
    {
        if(SpeechConfig.debugMode){
            Log.e("TcpClientSocket","data..updateServerIpAndPort...["+newHost+": "+newPort+"]");
        }
        this.host = newHost;
        this.port = newPort;
    }

    ////////////////////////////////////////////////////////////////////// Sender
    public synchronized void startSender(SocketListener listener, boolean reconnected) {
        Log.e("TcpClientSocket","data..sender...start...begin");

        // With voice disabled nothing starts, which also ends a retry loop, since retries and
        // reconnects come back through this method.
        if(!VoiceRecognitionManager.getInstance().isVoiceEnabled())
        {
            Log.e("TcpClientSocket","data..sender...should not start...for sleep..");
            return;
        }

        // When already connected, the current listener, not the argument, is told
        // onConnectResult(false), and the live connection is kept.
        if(state == 1) {
            if(this.listener != null) {
                this.listener.onConnectResult(false);
            }
            return;
        }

        // init param
        this.listener = listener;
        state = 0;
        // Any Throwable from stopping the old attempt is caught so the new one still starts; the
        // old thread also stands down by itself once senderThread points to the new one.
        if (senderThread != null) {
            try {
                senderThread.stop();
            }
            catch (Throwable t) {
                t.printStackTrace();
            }
        }
        if(executor == null){
            executor = Executors.newSingleThreadExecutor();
        }

        senderThread = new ConnectThread(reconnected);
        senderThread.start();

        Log.e("TcpClientSocket", "data..sender...start...end.."+"isReconnected>>>" + reconnected);
    }

    public synchronized void stopSender() {
        Log.e("TcpClientSocket","data..sender...stop...begin");
        // These are changed before the null check so that an attempt still inside its connect sees
        // state 2 and drops its socket even though nothing is published yet.
        state = 2;
        running = false;

        if (socket == null || inputStream == null || outputStream == null) {
            return;
        }

        if(executor != null){
            executor.shutdownNow();
            executor = null;
        }
        // Closing the input stream unblocks the reader's pending read; the resulting exception
        // reaches reconnect, which returns because running is already false.
        try {
            inputStream.close();
        }
        catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }

        try {
            outputStream.close();
        }
        catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }

        try {
            socket.close();
        }
        catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }

        socket = null;
        inputStream = null;
        outputStream = null;

        if (senderThread != null) {
            try {
                senderThread.stop();
            }
            catch (Throwable t) {
            }
        }
        Log.e("TcpClientSocket","data..sender...stop...end");
    }
    class ConnectThread extends Thread {
        private boolean reconnected;

        public ConnectThread(boolean reconnected) {
            this.reconnected = reconnected;
        }

        @Override
        public void run() {
            try {
                if(SpeechConfig.debugMode){
                    Log.e("TcpClientSocket","InitThread..InitThread.begin......port..."+"["+host+": "+port+"]");
                }
                Socket connected = new Socket(host, port);

                // A stop or a later startSender during the connect leaves this socket unused.
                synchronized (TcpClientSocket.this) {
                    if (senderThread != this || state != 0) {
                        connected.close();
                        return;
                    }
                    socket = connected;
                    inputStream =  socket.getInputStream();
                    outputStream = socket.getOutputStream();

                    state = 1;
                    running = true;

                    new ReadThread().start();
                }
            }
            catch(ConnectException ce) {
                Log.e("TcpClientSocket","InitThread..InitThread.ConnectException..");
                ce.printStackTrace();
            }
            catch (UnknownHostException e) { // 当网络解析失败使用备用的IP
                // The retry below and every later attempt then use this address unless
                // updateServerAddress changes it.
                host = "203.0.113.10";
                port = 57999;

                Log.e("TcpClientSocket","InitThread..InitThread.UnknownHostException..");
                if (listener != null) {
                    listener.onConnectFailed();
                }

                e.printStackTrace();
            }
            catch (Exception e) {
                Log.e("TcpClientSocket","InitThread..InitThread.otherexception..");
                System.out.println(e);
                e.printStackTrace();
            }

            // A replaced attempt stops here, so only the newest thread retries or reports.
            if (senderThread != this) {
                return;
            }

            // Nothing was published, because the connect failed or was discarded. With a listener
            // set, the thread waits two seconds in state 2 and restarts only if no other call
            // changed state meanwhile. Against a server that refuses connections, this repeats
            // about every two seconds plus connect time, each time with reconnected true.
            if (socket == null || inputStream == null || outputStream == null) {
                if (listener != null) {
                    state = 2;
                    try {
                        sleep(2000);
                    }
                    catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (state == 2) {
                        startSender(listener, true);
                    }
                }

                return;
            }

            // The first attempt reports the caller's flag; retries and reconnects report true.
            if (state == 1) {
                if (listener != null) {
                    listener.onConnectResult(reconnected);
                }
            }
        }
    }

    //////////////////////////////////////////////////////////////////// Reader
    class ReadThread extends Thread {
        // The stream of the connection this reader was started for.
        private final InputStream inputStream = TcpClientSocket.this.inputStream;

        /**
         * A frame starts with a flag byte and a service type byte. For flag 0, two 4-byte lengths
         * follow, then that many text bytes decoded as GBK and that many binary bytes; any other
         * flag consumes only the two header bytes. For example, flag 0, type 1, text length 5 and
         * binary length 0 consume 15 bytes and yield a packet with an empty binary array.
         */
        @Override
        public void run() {
            // The captured stream was taken inside the lock right after ConnectThread published
            // it, so it belongs to this reader's connection; once that connection is replaced, the
            // comparison fails and the thread exits.
            while (running && inputStream == TcpClientSocket.this.inputStream) {
                // Any read failure, including EOF, a negative length or running out of memory on a
                // large block, ends in reconnect. The loop goes on only while this reader's stream
                // is still the current one.
                try {
                    byte[]  tmp = new byte[1];

                    readFully(inputStream, tmp);
                    byte flag = tmp[0];
                    readFully(inputStream, tmp);
                    byte serviceType = tmp[0];

                    if (flag == 0) {
                        tmp = new byte[4];
                        // text part
                        readFully(inputStream, tmp);
                        int textLength = ByteUtils.readInt(tmp, 0);
                        // binary part
                        readFully(inputStream, tmp);
                        int binaryLength = ByteUtils.readInt(tmp, 0);
                        // read text
                        tmp = readBlock(inputStream, textLength);
                        String strBody = new String(tmp, "GBK");
                        // read binary
                        tmp = readBlock(inputStream, binaryLength);
                        BinaryPacket packet = new BinaryPacket(serviceType, strBody, tmp);
                        // A packet that is not delivered has still been fully read, so the next
                        // frame starts at the right byte.
                        if (listener != null && VoiceRecognitionManager.getInstance().isVoiceEnabled()) {
                            listener.onPacketReceived(packet);
                        }
                    }
                } catch (ArrayIndexOutOfBoundsException exceptionDown) {
                    exceptionDown.printStackTrace();
                    reconnect();
                } catch (Exception exceptionDown) {
                    exceptionDown.printStackTrace();
                    reconnect();
                } catch (OutOfMemoryError exceptionDown) {
                    exceptionDown.printStackTrace();
                    reconnect();
                }
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////Writer
    class WriteTask implements Runnable {
        private BinaryPacket packet;

        public WriteTask(BinaryPacket packet) {
            this.packet = packet;
        }
        /**
         * Runs on the executor thread and reads outputStream at that moment. After stopSender has
         * cleared it, the write fails; like any write failure, it is only printed, and the packet
         * is lost without starting reconnect.
         */
        @Override
        public void run() {
            try {
                outputStream.write(packet.encode());
                outputStream.flush();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * True means the packet was queued, not that it was sent; false means there is no connection
     * or executor, and the packet is dropped.
     */
    public boolean sendPacket(BinaryPacket packet) {
        if (socket == null || inputStream == null || outputStream == null || executor == null) {
            return false;
        }

        executor.execute(new WriteTask(packet));
        return true;
    }

    //////////////////////////////////////////////////////////// Tools
    private void reconnect() {
        if(!running){
            return;
        }
        // A reader whose connection was already replaced leaves the new one alone. The current
        // reader always reconnects, since a failed read leaves its stream misaligned.
        Thread current = Thread.currentThread();
        if(current instanceof ReadThread && ((ReadThread) current).inputStream != inputStream){
            return;
        }
        // Clearing running first makes a second failing caller return at the check above.
        // stopSender's state 2 keeps startSender from taking its already-connected return, and
        // onDisconnected comes only after the new attempt has started.
        running = false;
        try {
            stopSender();
            startSender(listener,true);
            if (listener != null) {
                listener.onDisconnected();
            }
        }
        catch(Exception e) {
            SpeechLogger.log("handleSpeechSocketerror error.....");
            e.printStackTrace();
        }
    }
    /**
     * A null socket counts as alive.
     */
    private boolean checkSocketAlive() {
        try {
            if(socket!=null){// 发送一个字节的紧急数据,如果socket已经断开连接,那么此时系统将抛出异常
                socket.sendUrgentData(0xFF);
            }
            return true;
        }
        catch(Exception e) {
            SpeechLogger.log("checkSocketState.....");
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A single read may return fewer bytes than asked, so this loops until the array is full; end
     * of stream midway becomes an EOFException.
     */
    private void readFully(InputStream in, byte[] data) throws IOException {
        int total = 0;
        while (total < data.length) {
            int read = in.read(data, total, data.length - total);
            if (read < 0) {
                throw new EOFException();
            }
            total += read;
        }
    }

    private byte[] readBlock(InputStream in, int length) throws IOException {
        if (length < 0) {
            throw new IOException("invalid length: " + length);
        }
        // Bytes are copied in chunks of at most 8192, and the output starts no larger than that,
        // so memory grows only as data actually arrives. For example, a length of 20000 takes
        // reads of up to 8192, 8192 and 3616 bytes, and a length of 0 yields an empty array.
        byte[] buffer = new byte[8192];
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, buffer.length));
        int remaining = length;
        while (remaining > 0) {
            int read = in.read(buffer, 0, Math.min(buffer.length, remaining));
            if (read < 0) {
                throw new EOFException();
            }
            out.write(buffer, 0, read);
            remaining -= read;
        }
        return out.toByteArray();
    }
}
