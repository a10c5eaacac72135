package com.evrovan.map.android.sogounav.nearby;

import android.graphics.drawable.BitmapDrawable;

import java.io.Serializable;

/**
 * 显示图片广告信息类。
 */
public class ImgInfoToShown implements Serializable{
	// 用于显示的图片
	public BitmapDrawable bitmapDrawable;
	// 广告图类别信息。
	public String type;
	// 广告图描述信息。
	public String describe;
	// 图片url地址
	public String imgUrl;
	// 图片文件名称
	public String imgFileName;
	// 对应游戏名称
	public String gameName;
	// 对应游戏地址
	public String gameUrl;
	// 本地落地页Id
	public String locaPageId;
}
