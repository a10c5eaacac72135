/*
 * Holds one nearby-category entry: a type code matching a KEY_NEARBY constant, plus int IDs for
 * its image and keyword, all public fields set once by the constructor.
 */
package com.evrovan.map.android.sogounav.search;

public class CategoryItem {
    public static final int KEY_NEARBY_foods = 0;
    public static final int KEY_NEARBY_hotels = 1;
    public static final int KEY_NEARBY_bank = 2;
    public static final int KEY_NEARBY_gas_station = 3;
    public static final int KEY_NEARBY_4S_shop = 4;
    public static final int KEY_NEARBY_park = 5;

    public int keyType;
    public int imageId;
    public int keywordId;

    public CategoryItem(int keyType, int imageId, int keywordId) {
        this.keyType = keyType;
        this.imageId = imageId;
        this.keywordId = keywordId;
    }

}
