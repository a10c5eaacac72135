/*
 * Wraps a code and a JSON string in a ProtocolMessage, turns it into {"code", "data"} JSON text
 * and writes that text over an IConnection. The three public methods differ only in the code they
 * use and where the data comes from. All of them go through sendText, which refuses a null
 * connection, a stopped connection and null text. Each returns false when turning the message into
 * text throws a JSONException or the connection does not send.
 */
package com.evrovan.map.connect.message;

import com.evrovan.map.connect.net.IConnection;

import org.json.JSONException;

public class MessageSender {

    public static boolean sendMessage(IConnection connection, int code, String dataStr){
        ProtocolMessage message = new ProtocolMessage(code);
        // If dataStr is null or not valid JSON, parseData leaves the data unset, so the message
        // goes out without a data object.
        message.parseData(dataStr);

        try {
            String text = ProtocolMessage.toJson(message);
            return sendText(connection, text);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean sendConnectionInfo(IConnection connection, ConnectionInfo connectionInfo){
        // send-type code (0x2000)
        ProtocolMessage message = new ProtocolMessage(8192);
        message.parseData(ConnectionInfo.format(connectionInfo).toString());

        try {
            String text = ProtocolMessage.toJson(message);
            return sendText(connection, text);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean sendReplyInfo(IConnection connection, ConnectionInfo connectionInfo){
        // reply-type code (0x3000)
        ProtocolMessage message = new ProtocolMessage(12288);
        message.parseData(ConnectionInfo.format(connectionInfo).toString());

        try {
            String text = ProtocolMessage.toJson(message);
            return sendText(connection, text);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Writes nothing and returns false when the connection is null or not running, or the text is
     * null. Otherwise it returns whatever the connection's send reports.
     */
    private static boolean sendText(IConnection connection, String text){
        if (connection != null && connection.isRunning()) {
            if (text != null){
                return connection.send(text);
            }
        }

        return false;
    }
}
