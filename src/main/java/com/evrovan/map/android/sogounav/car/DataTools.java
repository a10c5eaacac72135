/*
 * Decodes TBox byte fields in big-endian order. bytesToInt reads b[0..3] and bytesToShort reads
 * b[0..1], with b[0] as the most significant byte.
 */
package com.evrovan.map.android.sogounav.car;

/**
 * TBox数据处理工具
 * 
 */
public class DataTools {

	public static int bytesToInt(byte[] b) {
		return (b[3] & 0xFF)
				| ((b[2] & 0xFF) << 8)
				| ((b[1] & 0xFF) << 16)
				| ((b[0] & 0xFF) << 24);
	}

	public static short bytesToShort(byte[] b)
	{
		short _1b = b[0];
		_1b = (short)(_1b & 0xFF);
 		short _0b = b[1];
		_0b = (short)(_0b & 0xFF);
		return (short)((_1b<< 8) | _0b);
	}

}
