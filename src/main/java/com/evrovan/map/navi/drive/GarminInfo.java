/*
 * Holds what is needed to show a picture for one navigation feature: its type and source, an image
 * id, optional outline coordinates and a derived link length. It can be built from a route
 * protocol NaviPoint or from a PathImage with its NaviPointFeature. Both constructors pick a base
 * length from the road level and cap it by the length the caller passes.
 */
package com.evrovan.map.navi.drive;

import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.navidata.NaviFeature;
import com.evrovan.map.mobile.navidata.NaviPointFeature;
import com.evrovan.map.navi.pathassembly.PathImage;
import com.evrovan.naviservice.protoc.RouteProtoc;

import java.io.Serializable;

public class GarminInfo implements Serializable {
	public static final int S_RESERVE_DISTANCE_PRE = 10;

	public static final int S_RESERVE_DISTANCE_AFTER = 10;

	private static final int S_BEGIN_DISTANCE_HIGH_WAY = 500;

	private static final int S_BEGIN_DISTANCE_OTHER = 200;

	NaviFeature mFeature;

	int mLinkLength;

	String mFilename;

	RouteProtoc.NaviPoint.PictureType mType;

	RouteProtoc.NaviPoint.PictureSource mCompany;

	Coordinate[] mCoords;

	boolean mShowed = false;

	String mImageId = "";
	
	String url;
	
	/**
	 * With a null garmin, only the feature, filename and url are set, and type, company and coords
	 * stay null. Road levels 1 and 4 give 500 - 10 = 490, and any other level gives 200 - 10 =
	 * 190. The result is then capped at forwardOppsiteLen - 20: for example, 300 gives min(490,
	 * 280) = 280, and a forwardOppsiteLen below 20 gives a negative length.
	 */
	public GarminInfo(NaviFeature feature, RouteProtoc.NaviPoint garmin, String filename,int forwardOppsiteLen,String serviceUrl) {
		mFeature = feature;
		mFilename = filename;
		url = serviceUrl;
		if (garmin != null) {
			mType = garmin.getPicType();
			mCompany = garmin.getPicSrc();
			mImageId = getImageId(garmin.getGarmin());
			// 从info位置获取位置点
			int size = garmin.getPicInfo().getPositionCount();
			mCoords = new Coordinate[size];
			RouteProtoc.PictureInfo.Position p;
			for (int i = 0; i < size; i++) {
				p = garmin.getPicInfo().getPosition(i);
				mCoords[i] = new Coordinate(p.getX(),p.getY());
			}
			int roadLevel = garmin.getRoadLevel();
			mLinkLength = roadLevel == 1
					|| roadLevel == 4 ? S_BEGIN_DISTANCE_HIGH_WAY - S_RESERVE_DISTANCE_PRE
					: S_BEGIN_DISTANCE_OTHER - S_RESERVE_DISTANCE_PRE;
			mLinkLength = Math.min(mLinkLength, forwardOppsiteLen - S_RESERVE_DISTANCE_PRE - S_RESERVE_DISTANCE_AFTER);
		}
	}

	/**
	 * Returns the text after the last slash. It returns an empty string for null, for a path with
	 * no slash, or for a path ending in a slash: "a/b.png" gives "b.png" and "a/" gives "".
	 */
	public static String getImageId(String filePath) {
		if(filePath==null)
			return "";
		int idx = filePath.lastIndexOf("/");
		return idx >= 0 && filePath.length() > idx + 1 ? filePath.substring(
				idx + 1, filePath.length()) : "";
	}

	/**
	 * Fields are filled only when image, pointFeature and the image name are all non-null. The
	 * type is fixed to PT_REAL and the source to PS_SIWEI. The image id is the name with every
	 * slash removed plus ".webp", so "x/y" gives "xy.webp". mCoords is never set on this path, so
	 * getCoords returns null.
	 */
	public GarminInfo(NaviFeature feature,NaviPointFeature pointFeature, PathImage image,
			String filename,int forwardOppsiteLen,String serviceUrl) {
		mFeature = feature;
		mFilename = filename;
		url = serviceUrl;
		if (image != null && pointFeature != null && image.mImgName != null) {
			mType = RouteProtoc.NaviPoint.PictureType.PT_REAL;
			mCompany = RouteProtoc.NaviPoint.PictureSource.PS_SIWEI;
			mImageId = image.mImgName.replace("/", "")+".webp";
			int roadLevel = pointFeature.mRoadLevel;
			mLinkLength = roadLevel == 1 || roadLevel == 4 ? S_BEGIN_DISTANCE_HIGH_WAY - S_RESERVE_DISTANCE_PRE
					: S_BEGIN_DISTANCE_OTHER - S_RESERVE_DISTANCE_PRE;
			mLinkLength = Math.min(mLinkLength, forwardOppsiteLen - S_RESERVE_DISTANCE_PRE
					- S_RESERVE_DISTANCE_AFTER);
		}
	}

	public NaviFeature getFeature() {
		return mFeature;
	}

	public String getFilename() {
		return mFilename;
	}

	public RouteProtoc.NaviPoint.PictureType getType() {
		return mType;
	}

	public RouteProtoc.NaviPoint.PictureSource getCompany() {
		return mCompany;
	}

	public int getLinkLength() {
		return mLinkLength;
	}

	public Coordinate[] getCoords() {
		return mCoords;
	}

	public boolean isShowed() {
		return mShowed;
	}

	public String getImageId() {
		return mImageId;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
