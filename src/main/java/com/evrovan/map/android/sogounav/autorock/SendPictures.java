/*
 * Sends navigation images and short text frames to a peer device over three TCP sockets, finds
 * that peer through a UDP announcement, and passes control messages back through a listener.
 * initConnection must run first: it waits for one datagram, opens the picture, control and
 * small-picture sockets on consecutive ports, starts a ThreadCtrl reader on the control socket,
 * and only then marks the link connected. Each sender writes an ASCII header, then its payload in
 * fixed-size chunks on its own socket. The connected flag is shared with the reader thread, and
 * deInitConnection closes the streams and sockets.
 */
package com.evrovan.map.android.sogounav.autorock;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Socket;
import java.net.SocketException;

public class SendPictures {

    private OutputStream osNormal = null;
    private OutputStream osSimpleWord = null;
    private OutputStream osSimplePic = null;
    /**
     * Local UDP port where initConnection waits for the peer's announcement; the TCP ports come
     * from the datagram itself, not from this value.
     */
    private static final int PORT = 3333;
    private Socket socketNormalPic = null;
    private Socket socketCtrl = null;
    private Socket socketSmallPic = null;
    private DatagramSocket socketUDP = null;
    private int count = 0;
    /**
     * The ThreadCtrl thread writes it when the peer stops answering, and callers' threads read it
     * through isConnected, hence volatile; it becomes true only at the end of a complete
     * initConnection.
     */
    private volatile boolean connected = false;
    public ProCtrlInfoListener proCtrlInfoListener;
    private ThreadCtrl threadCtrl;

    /**
     * Blocks until one datagram arrives. The payload must look like "autorock-alive:<ip>:<port>";
     * fewer than three colon-separated fields, another head or a non-numeric port ends the call
     * without connecting. With port 5000 the picture socket goes to 5000, control to 5001 and
     * small pictures to 5002, and a failure to open any of them is thrown as IOException.
     */
    void initConnection(ProCtrlInfoListener ProCtrlInfoListener) throws IOException {

        proCtrlInfoListener = ProCtrlInfoListener;

        byte[] buf = new byte[255]; // 创建数据包
        socketUDP = new DatagramSocket(PORT); // 获取对方ip的udp端口
        DatagramPacket dataPacket = new DatagramPacket(buf, buf.length);
        socketUDP.receive(dataPacket);
        String dataStr = new String(dataPacket.getData(), 0,
                dataPacket.getLength()); // 阻塞等待对方的数据包
        System.out.println("yesco--->>>dataStr=" + dataStr);
        String[] strList = dataStr.split(":");
        if (strList.length < 3) {
            socketUDP.close();
            return;
        }
        String dataHead = strList[0];
        String dataIP = strList[1];
        String dataPort = strList[2];
        System.out.println("yesco--->>>dataHead:" + dataHead);
        System.out.println("yesco--->>>dataIP:" + dataIP);
        System.out.println("yesco--->>>dataPort:" + dataPort);
        if (!"autorock-alive".equals(dataHead)) {
            return;
        }
        int intPort;
        try {
            intPort = Integer.parseInt(dataPort);
        } catch (NumberFormatException e) {
            socketUDP.close();
            return;
        }
        int intPortCtrl = intPort + 1; // 设置控制端口
        int intPortSmallPic = intPort + 2;// 设置小图端口
        System.out.println("intPortCtrl=" + intPortCtrl);
        System.out.println("intPortSmallPic=" + intPortSmallPic);
        socketNormalPic = new Socket(dataIP, intPort);
        socketCtrl = new Socket(dataIP, intPortCtrl);
        socketSmallPic = new Socket(dataIP, intPortSmallPic);

        if (socketNormalPic == null || socketCtrl == null
                || socketSmallPic == null) {
            return;
        }
        // 启动控制线程
        threadCtrl = new ThreadCtrl(socketCtrl);
        threadCtrl.start();

        osNormal = socketNormalPic.getOutputStream();
        osSimpleWord = socketCtrl.getOutputStream();
        osSimplePic = socketSmallPic.getOutputStream();
        if (!socketNormalPic.isConnected() || !socketCtrl.isConnected()
                || !socketSmallPic.isConnected() || osNormal == null
                || osSimpleWord == null || osSimplePic == null) {
            return;
        }
        this.connected = true;
        if (this.proCtrlInfoListener != null) {
            this.proCtrlInfoListener.onConnectChanged(true);
        }

    }

    /**
     * Sizes are in bytes; a socket not yet opened is skipped, so a call before initConnection
     * changes nothing.
     */
    void setBufSize(int nomalPic, int ctrlInfo, int smallPic)
            throws SocketException {
        if (socketNormalPic != null) {
            socketNormalPic.setSendBufferSize(nomalPic);
        }
        if (socketCtrl != null) {
            socketCtrl.setSendBufferSize(ctrlInfo);
        }
        if (socketSmallPic != null) {
            socketSmallPic.setSendBufferSize(smallPic);
        }
    }

    boolean isConnected() {
        return connected;
    }

    /**
     * Frame layout is "autorock-head", then bufSize as eight lowercase hex digits, then exactly
     * bufSize bytes from index 0. For 70000 the header ends in 00011170 and the payload goes out
     * as 32768, 32768 and 4464 bytes; 0 sends only the header. IO errors reach the caller, and
     * osNormal must already be set by initConnection.
     */
    void sendData(byte[] dataNormal, int bufSize) throws IOException {
        System.out.println(" ");
        System.out.println("yesco--->>>####################");
        count++;
        System.out.println("yesco--->>>count=" + count);
        System.out.println("yesco--->>>bufSize:" + bufSize);
        String headStr = "autorock-head" + String.format("%08x", bufSize); // 获取包头字符串
        System.out.println("normal headStr:" + headStr);
        byte[] strHeadBuff = headStr.getBytes(); // 包头字符串转换为字节
        osNormal.write(strHeadBuff);
        int part = 32 * 1024;
        int startPos = 0;
        while (bufSize > 0) {
            if (bufSize <= part) {
                osNormal.write(dataNormal, startPos, bufSize);
                break;
            }
            osNormal.write(dataNormal, startPos, part);
            bufSize -= part;
            startPos += part;
        }
        osNormal.flush();
    }

    /**
     * The reader may be blocked in read, where the flag is not checked; closing the control socket
     * below makes that read fail, so the thread leaves its loop.
     */
    public void deInitConnection() throws IOException {
        if (threadCtrl != null) {
            threadCtrl.setFlag(false);
        }
        if (osNormal != null) {
            osNormal.close();
        }
        if (osSimpleWord != null) {
            osSimpleWord.close();
        }
        if (osSimplePic != null) {
            osSimplePic.close();
        }
        if (socketNormalPic != null) {
            socketNormalPic.close();
        }
        if (socketSmallPic != null) {
            socketSmallPic.close();
        }
        if (socketCtrl != null) {
            socketCtrl.close();
        }
        if (socketUDP != null) {
            socketUDP.close();
        }

    }

    /**
     * The length field counts the payload plus the eight characters of the two 4-hex-digit fields
     * after it: a kind field, 0 for pictures, and smallPicType. A null picture becomes the 4 bytes
     * "NULL", so with type 5 the header is "autorock-head0000000c00000005". IO errors are printed
     * and swallowed, and with no stream the call does nothing.
     */
    void sendSimplePic(byte[] smallPic, int bufSize, int smallPicType) {
        if (osSimplePic == null) {
            return;
        }
        try {
            byte[] dataSmallPic = smallPic;
            if (smallPic == null) {
                dataSmallPic = "NULL".getBytes();
                bufSize = dataSmallPic.length;
            }
            int dataLen = bufSize + 4 + 4;

            String headStr = "autorock-head" + String.format("%08x", dataLen);
            headStr += String.format("%04x", 0);
            headStr += String.format("%04x", smallPicType);

            System.out.println("SimplePic headStr:" + headStr);

            byte[] strHeadBuff = headStr.getBytes();
            osSimplePic.write(strHeadBuff);
            int part = 256 * 1024;
            int startPos = 0;
            while (bufSize > 0) {
                if (bufSize <= part) {
                    osSimplePic.write(dataSmallPic, startPos, bufSize);
                    break;
                }
                osSimplePic.write(dataSmallPic, startPos, part);
                bufSize -= part;
                startPos += part;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same frame as sendSimplePic, but the kind field is 1 and the frame goes on the control
     * socket, which ThreadCtrl also reads from. For example, 3 bytes of type 2 give the header
     * "autorock-head0000000b00010002".
     */
    void sendSimpleWord(byte[] simpleWord, int bufSize, int simpleWordType) {
        if (osSimpleWord == null) {
            return;
        }
        try {
            byte[] dataWord = simpleWord;
            if (simpleWord == null) {
                dataWord = "NULL".getBytes();
                bufSize = dataWord.length;
            }
            int dataLen = bufSize + 4 + 4;

            String headStr = "autorock-head" + String.format("%08x", dataLen);
            headStr += String.format("%04x", 1);
            headStr += String.format("%04x", simpleWordType);

            System.out.println("SimpleWord headStr=" + headStr);

            byte[] strHeadBuff = headStr.getBytes();
            osSimpleWord.write(strHeadBuff);
            int part = 32 * 1024;
            int startPos = 0;
            while (bufSize > 0) {
                if (bufSize <= part) {
                    osSimpleWord.write(dataWord, startPos, bufSize);
                    break;
                }
                osSimpleWord.write(dataWord, startPos, part);
                bufSize -= part;
                startPos += part;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Callbacks run on the ThreadCtrl thread. ctrlType is the parsed middle field of a control
     * message, or -1 when that field is not a number.
     */
    interface ProCtrlInfoListener {
        void onConnectChanged(boolean bl);

        // ctrlType
        // (0只是通知我用户改变了主题，你们看哪个亮度高的好)
        // (1用户改变了分辨率，可以是其他的分辨率了神马的)
        void ctrl(int ctrlType, String strCtrlInfo);
    }

    enum CtrlInfoType {
        DAY_NIGHT,// (0只是通知我用户改变了主题，你们看哪个亮度高的好)
        RESOLUTION,// (1用户改变了分辨率，可以是其他的分辨率了神马的)
    }

    /**
     * Reads messages of the form "autorock-alive:<type>:<info>" from the control socket and
     * forwards them to proCtrlInfoListener. After each message with three fields it writes an
     * urgent byte to check the peer; if that write fails it reports the disconnect and stops. End
     * of stream or a read error also stops the loop, but with no callback.
     */
    private class ThreadCtrl extends Thread {
        private Socket socket = null;
        /**
         * Volatile because deInitConnection sets it from another thread; it is checked only
         * between reads.
         */
        private volatile boolean flag;
        private boolean flagState;

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        public ThreadCtrl(Socket socket) {
            this.socket = socket;
            this.flag = true;
            this.flagState = true;
        }

        public void run() {// receive ctrlInfo
            InputStream is = null;
            try {
                is = socket.getInputStream();
            } catch (IOException e1) {
                e1.printStackTrace();
                return;
            }
            while (flagState && flag) {
                // A read returns at most 64 bytes, so a longer message arrives in pieces and each
                // piece is parsed on its own.
                byte[] bufCtrl = new byte[64]; // 创建指定总大小dataCtrl[0-63]
                int len;
                try {
                    len = is.read(bufCtrl);
                } catch (IOException e) {
                    e.printStackTrace();
                    break;
                }
                if (len < 0) {
                    break;
                }

                String dataCtrlStr = new String(bufCtrl, 0, len);
                System.out.println("dataCtrlStr:" + dataCtrlStr);
                String[] strList = dataCtrlStr.split(":");
                if (strList.length < 3) {
                    continue;
                }
                String dataCtrlHead = strList[0];
                String dataCtrlFlag = strList[1];
                String dataCtrl = strList[2];
                // A non-numeric type field leaves -1, and the message still reaches the listener
                // with that value.
                int dataCtrlFlagInt = -1;
                try {
                    dataCtrlFlagInt = Integer.parseInt(dataCtrlFlag);
                } catch (NumberFormatException e1) {
                    System.out.println("dataCtrlFlag--->" + dataCtrlFlag);
                }
                if ("autorock-alive".equals(dataCtrlHead)) {
                    proCtrlInfoListener.ctrl(dataCtrlFlagInt, dataCtrl);
                }

                try {
                    // This is the only path that sets connected to false and calls
                    // onConnectChanged(false).
                    socket.sendUrgentData(0xFF); // 发送紧急数据
                    System.out.println("~~~ send a urgent data~~~");
                } catch (IOException e) {
                    System.out.println("～～～～～连接已断开～～～～～");
                    connected = false;
                    proCtrlInfoListener.onConnectChanged(false);
                    flagState = false;// 发送紧急数据失败将退出死循环
                }
            }
        }
    }

    enum PicType {
        NAVI_BACK_LEFT, // 左掉头
        NAVI_BACK_RIGHT, // 右掉头
        NAVI_DIRECT_END, // 终点方向
        NAVI_DIRECT_GO,
        NAVI_DIRECT_GO2_LEFT, // 左拐差不多
        NAVI_DIRECT_GO2_RIGHT, // 右拐差不多
        NAVI_DIRECT_GO3_MIDDLE,
        NAVI_DIRECT_GON_LEFT,// 左拐
        NAVI_DIRECT_GON_RIGHT, // 右拐
        NAVI_DIRECT_GO_STRAIGHT, // 直行
        NAVI_DIRECT_TOUNDABOUT, // 环岛
        NAVI_DIRECT_TUNNEL, // 隧道
        NAVI_DIRECT_TURN_BACK, // 调头
        NAVI_DIRECT_TURN_LEFT, // 左拐转弯
        NAVI_DIRECT_TURN_LITTLE_LEFT, // 左拐小弯
        NAVI_DIRECT_TURN_LITTLE_RIGHT, // 右拐小弯
        NAVI_DIRECT_TURN_RIGHT, // 右拐转弯
        NAVI_DIRECT_TURN_RIGHT_BACK, // 右掉头转弯
        NAVI_GATEWAY_LEFT_TO_STRAIGHT, // 向左拐
        NAVI_GATEWAY_RIGHT_TO_STRAIGHT, // 向右拐
        NAVI_START, // 普航的启动图
        NAVI_TITLE_CHARGE, // 充电桩
        NAVI_TITLE_ENTRANCE, // 从主路进辅路的直行
        NAVI_TITLE_ENTRANCE_LEFT, // 辅路向左进主路
        NAVI_TITLE_ENTRANCE_RIGHT, // 辅路向右进主路
        NAVI_TITLE_EXIT, // 从辅路出来回到主路
        NAVI_TITLE_EXIT_LEFT, // 从辅路出来左拐
        NAVI_TITLE_EXIT_RIGHT, // 从辅路出来右拐
        NAVI_DIRECT_OTHER, // 普航固定图标
        NAVI_ROAD, // 路名图 路名的背景
        NAVI_CROSS, // 顶上大箭头
        NAVI_CAMERA, // 底部大图 摄像头
        NAVI_LOGO, // 底部大图 普航logo
        NAVI_SPEED_LIMITE, // 底部大图 超速报警
        NAVI_INFO_TYPE_OTHER,// icon - 不变
        NAVI_WORD_VOICE, // 文字 - 不变
        NAVI_WORD_DISTANCE_TURN, // 文字 - 到拐点的距离
        NAVI_WORD_ROAD_TURN, // 文字 - 拐点需要去的路
        NAVI_WORD_DISTANCE_DEST, // 文字 - 目的地距离
        NAVI_WORD_TIME_DEST, // 文字 - 目的地时间
        NAVI_WORD_OTHER, // 文字 - 不变
        NAVI_EXIT, // exit 普航退出导航 这张置为最后
    }

}
