/*
 * Plain data holder for a car mall item with its score range and image URL.
 */
package com.evrovan.map.mobile.datacollect;

public class CarMallItem {
	public String exchangeable;
	// 起始分数
	public int startScore;
	// 结束分数
	public int endScore;
	// 图片URL
	public String imageUrl;
}
