/*
 * Bundles the long link, short link and share text for one short link. isTinyUrlHolderNull counts
 * a holder as empty when it is null or either short-link field is empty.
 */
package com.evrovan.map.android.maps.tiny;

import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

public class TinyUrlHolder {

    public String fromUrl;
    public String tinyUrl;
    public String shareTinyUrl;
    
    public static boolean isTinyUrlHolderNull(TinyUrlHolder tinyUrlHolder) {
        return tinyUrlHolder == null || NullUtils.isNull(tinyUrlHolder.tinyUrl)
                || NullUtils.isNull(tinyUrlHolder.shareTinyUrl);
    }
    
}
