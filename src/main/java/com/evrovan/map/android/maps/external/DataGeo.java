/*
 * Holds what a geo: URI yields: a keyword point, a nearby point and a zoom level. It copies
 * whichever are set (non-null, or a zoom other than -1) into a new ExternalData as what, where and
 * zoom.
 */
package com.evrovan.map.android.maps.external;

/**
 * 用于存储geo类型参数的类.
 *
 */
public class DataGeo implements ExternalDataInterface {

	private int mZoom = -1;
	private PointInfo mWhat = null;
	private PointInfo mNear = null;

	@Override
	public ExternalData toExernalData() {
		ExternalData ed = new ExternalData();
		if (mWhat != null)
			ed.setWhat(mWhat);
		if (mNear != null)
			ed.setWhere(mNear);
		if (mZoom != -1)
			ed.setZoom(mZoom);

		return ed;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		if (mWhat != null)
			builder.append("what:" + mWhat);
		// builder is never null here, so the space and the newline below are always appended, and
		// zoom is always printed, even as -1.
		if (builder != null)
			builder.append(" ");
		if (mNear != null)
			builder.append("near:" + mNear);
		if (builder != null)
			builder.append("\n");
		builder.append("zoom:" + mZoom);
		return builder.toString();
	}

	public int getZoom() {
		return mZoom;
	}

	public void setZoom(int zoom) {
		this.mZoom = zoom;
	}

	public PointInfo getNear() {
		return mNear;
	}

	public void setNear(PointInfo near) {
		this.mNear = near;
	}

	public PointInfo getWhat() {
		return mWhat;
	}

	public void setWhat(PointInfo what) {
		this.mWhat = what;
	}
}
