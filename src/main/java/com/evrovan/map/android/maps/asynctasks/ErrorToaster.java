/*
 * Maps a task's throwable to a long toast message. An HttpStatusException with status -1, or an
 * object whose class is exactly org.apache.http.HttpException, gives the HTTP error text. Any
 * other HttpStatusException gives the service error text, and everything else, including null,
 * gives the caller's default.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;
import android.widget.Toast;

import com.evrovan.map.android.maps.widget.toast.CustomToast;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.org.chromium.ui.R;

import org.apache.http.HttpException;

/**
 * 工具类:显示Error信息
 */
public class ErrorToaster {

    /**
     * Supplies the unknown-error string as the default; the null check comes first because that
     * lookup needs a context.
     */
    public static void showError(Context context, Throwable throwable) {
        if (context == null) {
            return;
        }
        String errorMsg = context.getString(R.string.sogounav_error_unknown);
        showError(context, throwable, errorMsg);
    }

    public static void showError(Context context, Throwable throwable, String defaultErrMsg) {
        if (context == null) {
            return;
        }
        String errorMsg = defaultErrMsg;
        // instanceof is false for null, so a null throwable keeps the default message.
        if (throwable instanceof AbstractQuery.HttpStatusException) {
            AbstractQuery.HttpStatusException ex = (AbstractQuery.HttpStatusException) throwable;
            if (ex.getStatusCode() == -1) {
                errorMsg = context.getString(R.string.sogounav_error_http);
            } else {
                errorMsg = context.getString(R.string.sogounav_error_service);
            }
        } else if(throwable != null && throwable.getClass() != null && throwable.getClass().equals(HttpException.class)){
            errorMsg = context.getString(R.string.sogounav_error_http);
        }
        // The context is used only to look up strings; the toast itself is shown through
        // CustomToast.showText without it.
        CustomToast.showText(errorMsg, Toast.LENGTH_LONG).show();
    }
}
