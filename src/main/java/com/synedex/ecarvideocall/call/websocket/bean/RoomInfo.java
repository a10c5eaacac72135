package com.synedex.ecarvideocall.call.websocket.bean;

/**
 * Keeps the current call's number, phone, room id, user id and user name in static fields, so the
 * whole process shares one set of values. Every getter and setter is static, and the fields are
 * public, so they can also be written directly. Each value is null until first set and stays until
 * it is overwritten.
 */
public class RoomInfo {
	public static String callNo;
	public static String iphone;

	public static String roomId;
	public static String userId;
	public static String userName;

	public static String getCallNo() {
		return callNo;
	}

	public static String getIphone() {
		return iphone;
	}

	public static String getRoomId() {
		return roomId;
	}

	public static String getUserId() {
		return userId;
	}

	public static String getUserName() {
		return userName;
	}

	public static void setCallNo(String no) {
		RoomInfo.callNo = no;
	}

	public static void setIphone(String iphone) {
		RoomInfo.iphone = iphone;
	}

	public static void setRoomId(String roomId) {
		RoomInfo.roomId = roomId;
	}

	public static void setUserId(String userId) {
		RoomInfo.userId = userId;
	}

	public static void setUserName(String userName) {
		RoomInfo.userName = userName;
	}
}
