/*
 * Callback for taps on category entries in a nearby-search panel; the implementer receives one int
 * code from 0 to 5, whose values match the KEY_NEARBY constants in CategoryItem.
 */
package com.evrovan.map.android.sogounav.search;

/**
 * Nearby搜索面板中，类别选择项点击事件。
 */
public interface OnCategoryClickListener {
	public static final int KEY_NEARBY_FOODS = 0;
	public static final int KEY_NEARBY_HOTELS = 1;
	public static final int KEY_NEARBY_BANK = 2;
	public static final int KEY_NEARBY_GAS_STATION = 3;
	public static final int KEY_NEARBY_4S_SHOP = 4;
	public static final int KEY_NEARBY_PARK = 5;

	/**
	 * @param nearbyKey
	 *            目前有定义的nearby key int type for type id:
	 *            KEY_NEARBY_FOODS,KEY_NEARBY_HOTELS,KEY_NEARBY_BANK,KEY_NEARBY_GAS_STATION
	 *            ，KEY_NEARBY_4S_SHOP，KEY_NEARBY_PARK。
	 */
	public void onClick(int nearbyKey);
}
