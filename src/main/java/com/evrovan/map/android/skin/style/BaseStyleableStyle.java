/*
 * Pairs each composite style name with the name of its background drawable, and inherits the font
 * style names, so implementers see both sets of constants.
 */
package com.evrovan.map.android.skin.style;

/**
 * 复合皮肤名称
 *
 */
public interface BaseStyleableStyle extends BaseFontStyle{
	String CommonButtonStyle = "common_button_style";
	String CommonButtonStyleDrawableName = "common_button_selector";
	
	String CommonButtonSpecialStyle = "common_button_special_style";
	String CommonButtonSpecialStyleDrawableName = "common_button_selector";
	
	String CommonMapButtonStyle = "common_map_button_style";
	String CommonMapButtonStyleDrawableName = "common_map_btn_selector";
	
	String CommonNaviButtonStyle = "common_navi_button_style";
	String CommonNaviButtonStyleDrawableName = "common_map_btn_selector";
}
