/*
 * Holds the context and a url field shared by the short-link builders.
 */
package com.evrovan.map.android.maps.tinyurl;

import android.content.Context;

public abstract class TinyUrlBase {
    protected Context context;
    protected String url=null;
    public TinyUrlBase(Context c){
        context=c;
    }
}
