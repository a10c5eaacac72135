/*
 * Holds one nearby category tile: its key plus the drawable and string resource ids shown for it.
 */
package com.evrovan.map.android.sogounav.nearby;

public class NearItem {
    public int keyType;
    public int imageId;
    public int keywordId;

    NearItem(int keyType, int imageId, int keywordId) {
        this.keyType = keyType;
        this.imageId = imageId;
        this.keywordId = keywordId;
    }

}
