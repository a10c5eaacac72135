/*
 * Shared values for the voice exchange with another app: the 1/0 receipt flag, and the broadcast
 * action and extra-key strings for sending a receipt back or receiving a message.
 */
package com.evrovan.map.android.sogounav.ticmirror;

/**
 * Ticmirror常量类
 */
public class TicmirrorConstants {
	
	public static final int RECEIPT_TRUE = 1;
	public static final int RECEIPT_FALSE = 0;
	
	public static final String ACTION_THIRD_VOICE_RECEIPT = "extras.receipt.to.third.voice";
	public static final String ACTION_THIRD_VOICE_RECEIPT_MSG = "extras.message.receipt.to.third.voice";
	public static final String ACTION_THIRD_VOICE_RECEIVE = "extras.receive.by.third.voice";
	public static final String ACTION_THIRD_VOICE_RECEIVE_MSG = "extras.message.receive.by.third.voice";
	
}
