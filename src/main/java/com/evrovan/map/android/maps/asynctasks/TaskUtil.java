/*
 * Shows one long toast for a failed query and picks its text from the error type. An HTTP status
 * error with code -1, or an exact HttpException, gets the HTTP error text. Any other status code
 * gets the service error text, and every other case keeps the supplied fallback.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;
import android.widget.Toast;

import com.evrovan.map.android.maps.widget.toast.SogouMapToast;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;

import org.apache.http.HttpException;

public class TaskUtil {
    public static void showQueryErrorToast(Context ctx,  Throwable t) {
        // A null context shows nothing; otherwise the unknown-error string becomes the fallback
        // text.
        if (null == ctx) {
            return;
        }
        showQueryErrorToast(ctx, t, ctx.getString(R.string.sogounav_error_unknown));
    }

    public static void showQueryErrorToast(Context ctx,  Throwable t, String unknow) {
        if (null == ctx) {
            return;
        }
        if (t instanceof AbstractQuery.HttpStatusException) {
            unknow =  
                ((AbstractQuery.HttpStatusException) t).getStatusCode() == -1 ?
                        ctx.getString(R.string.sogounav_error_http)
                        : ctx.getString(R.string.sogounav_error_service);
        } else if(null != t && null != t.getClass() && t.getClass().equals(HttpException.class)){
            // The class check is exact, so a subclass of HttpException keeps the fallback text.
            unknow = ctx.getString(R.string.sogounav_error_http);
        }
        SogouMapToast.makeText(unknow, Toast.LENGTH_LONG).show();
    }

}
