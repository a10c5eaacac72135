package com.welbetro.luxgen.generic.enumer;

/**
 * The widget type.
 */
public enum WidgetType {
	/** Type : the typical. */
	TYPE_TYPICAL, 
	/** Type : the pip. */
	TYPE_PIP,
	
	/**
	 * Declared last, so its ordinal is 2; inserting above it shifts that.
	 */
	TYPE_MOBILE_WIDGET,
	
	;
}
