/*
 * Carries a user's sync statistics and converts them to and from the protobuf UserInfo message.
 * Outgoing, getBookMark writes only total distance and active days. Incoming, parseFromByteArray
 * decodes bytes and parseFromBookmark overwrites every field, including saved time, distance rank
 * and active-day count. The active-day list is copied on construction, parse and clone, so no list
 * is shared with a caller or a clone.
 */
package com.evrovan.map.mobile.mapsdk.protocol.favorsync;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage;

import java.util.ArrayList;
import java.util.List;

public final class FavorSyncUserInfo extends FavorSyncAbstractInfo {
	private static final long serialVersionUID = 1L;
	// 用户进行操作的日期列表
	private List<String> mActiveDays;
	private long mTotalDistance;
	/********* Query Response ************/
	private long mTotalSavedTime;
	private double mTotalDistanceRank;
	private int mActiveDaysCnt;

	public FavorSyncUserInfo(List<String> activeDays,long totalDistance) {
		// A null list leaves mActiveDays null, and getBookMark and clone then skip it.
		if (activeDays != null) {
			mActiveDays = new ArrayList<String>(activeDays);
		}
		mTotalDistance = totalDistance;
	}

	public FavorSyncUserInfo(byte[] bytes) throws AbstractQuery.ParseException {
		super(bytes);
	}

	@Override
	public FavorSyncUserInfo clone() {
		// super.clone copies fields shallowly, so the list is rebuilt to keep the clone's days
		// independent of this instance.
		FavorSyncUserInfo clone = (FavorSyncUserInfo) super.clone();
		List<String> activeDays = mActiveDays;
		if (activeDays != null) {
			clone.mActiveDays = new ArrayList<String>(activeDays.size());
			for (String activeDay : activeDays) {
				clone.mActiveDays.add(activeDay);
			}
		}
		return clone;
	}

	@Override
	public ESyncInfoType getSyncInfoType() {
		return ESyncInfoType.USER;
	}

	@Override
	BookmarkSyncMessage.UserInfo getBookMark() {
		BookmarkSyncMessage.UserInfo.Builder bookMark = BookmarkSyncMessage.UserInfo.newBuilder();
		bookMark.setTotalDistance(mTotalDistance);
		List<String> activeDays = mActiveDays;
		if (activeDays != null) {
			bookMark.addAllActiveDays(activeDays);
		}
		return bookMark.build();
	}

	@Override
	void parseFromByteArray(byte[] bytes) throws AbstractQuery.ParseException {
		try {
			BookmarkSyncMessage.UserInfo bookmark = BookmarkSyncMessage.UserInfo.parseFrom(bytes);
			parseFromBookmark(bookmark);
		} catch (Exception ex) {
			// Any failure, whether from protobuf decoding or the cast in parseFromBookmark, is
			// reported as a ParseException that carries only the original message.
			throw new AbstractQuery.ParseException(ex.getMessage());
		}
	}

	@Override
	void parseFromBookmark(Object obj) {
		// A null bookmark leaves every field as it was.
		if (obj == null) {
			return;
		}
		// Active days are copied into a new list.
		BookmarkSyncMessage.UserInfo userInfo = (BookmarkSyncMessage.UserInfo) obj;
		mActiveDays = new ArrayList<String>(userInfo.getActiveDaysList());
		mTotalDistance = userInfo.getTotalDistance();
		mTotalSavedTime = userInfo.getTotalSavedTime();
		mTotalDistanceRank = userInfo.getTotalDistanceRank();
		mActiveDaysCnt = userInfo.getActiveDaysCnt();
	}

	public List<String> getActiveDays() {
		return mActiveDays;
	}

	public long getTotalDistance() {
		return mTotalDistance;
	}

	public long getTotalSavedTime() {
		return mTotalSavedTime;
	}

	public double getTotalDistanceRank() {
		return mTotalDistanceRank;
	}

	public int getActiveDaysCnt() {
		return mActiveDaysCnt;
	}
	
	@Override
	public String getLocalId(){
		return mLocalId;
	}

}
