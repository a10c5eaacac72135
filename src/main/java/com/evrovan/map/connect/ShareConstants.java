/*
 * Shared network and Bluetooth settings for the connection code: ports, a multicast address, a
 * broadcast interval, the insecure RFCOMM service name and UUID. It also provides big-endian
 * conversion between an int and four bytes.
 */
package com.evrovan.map.connect;

import java.util.UUID;

public class ShareConstants {
	public static final int PORT = 29;
	
	public static final String DEFAULT_BROADCAST_IP = "224.0.0.251";
	
    public static final int DEFAULT_BROADCAST_INTERVAL = 30000;
	    
	public static final int NET_UDP_PORT = 9890;
	
	public static final int NET_TCP_PORT = 9891;
	
	public static final int FLAG_ERROR = -1;

	public static final String NAME_INSECURE = "BluetoothChatInsecure";
	public static final UUID UUID_INSECURE =  UUID
			.fromString("8ce255c0-200a-11e0-ac64-0800200c9a66");
    
    /**
     * Most significant byte first; for example, 258 becomes {0, 0, 1, 2}.
     */
    public static byte[] intToByteArray(int a) {
        return new byte[] { (byte) ((a >> 24) & 0xFF),
        					(byte) ((a >> 16) & 0xFF),
        					(byte) ((a >> 8) & 0xFF),
        					(byte) (a & 0xFF) };
    }

    /**
     * Reads b[0..3] as big-endian, and a shorter array throws. The masks stop sign extension, so
     * {0, 0, 1, (byte) 0xFF} gives 511.
     */
    public static int byteArrayToInt(byte[] b) {
        return b[3] & 0xFF | (b[2] &0xFF) << 8 | (b[1] & 0xFF) << 16
                | (b[0] & 0xFF) << 24;
    }
}
