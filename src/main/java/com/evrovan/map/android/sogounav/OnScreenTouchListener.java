/*
 * Abstract listener for screen touch down, move and up events, each passed a float array point,
 * holding an optional rectangle list that starts null.
 */
package com.evrovan.map.android.sogounav;

import android.graphics.Rect;

import java.util.List;

/**
 * 地图点击事件
 */
public abstract class OnScreenTouchListener {
	private List<Rect> mExculdeRectList = null;

	public List<Rect> getExculdeRectList() {
		return mExculdeRectList;
	}

	public void setExculdeRectList(List<Rect> mExculdeRectList) {
		this.mExculdeRectList = mExculdeRectList;
	}

	public abstract void onActionDown(float[] p);

	public abstract void onActionUp(float[] p);

	public abstract void onActionMove(float[] p);

}
