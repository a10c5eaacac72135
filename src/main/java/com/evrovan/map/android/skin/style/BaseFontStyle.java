/*
 * Names of font styles, shared as string constants for skin styling.
 */
package com.evrovan.map.android.skin.style;

/**
 * 字体样式名称
 */
public interface BaseFontStyle {
	String ClassifyTitle = "ClassifyTitle";
	String ClassifyTitleSpecialStatus = "ClassifyTitleSpecialStatus";
	String MapFunction = "MapFunction";		
}
