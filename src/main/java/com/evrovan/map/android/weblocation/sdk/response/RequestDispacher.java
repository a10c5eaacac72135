/*
 * Turns an incoming local HTTP request into a response object. It returns null when the request or
 * URI is empty, or when verification is on and SafeManager rejects the referer. It then reads the
 * callback, timeout, txt and ct query parameters. The path, stripped of a leading slash and the
 * query string, selects LocationResponse or ApnResponse by substring match, and any other path
 * also yields null.
 */
package com.evrovan.map.android.weblocation.sdk.response;

import com.evrovan.map.android.maps.util.HttpRequestParser;
import com.evrovan.map.android.weblocation.sdk.config.Global;
import com.evrovan.map.android.weblocation.sdk.request.Request;
import com.evrovan.map.android.weblocation.sdk.safe.SafeManager;
import com.evrovan.map.android.weblocation.sdk.utils.NullUtils;
import com.evrovan.map.android.weblocation.sdk.utils.SogouMapLog;

import java.net.Socket;
import java.net.SocketException;

public class RequestDispacher
{

    /**
     * Query parameter names read from the request URI.
     */
    public static final String KEY_CONNECT_TIME_OUT = "timeout";
    public static final String KEY_CALLBACK = "callback";
    public static final String KEY_RESULT_TXT="txt";

    public static AbstractBaseResponse dispacher(Request request, Socket sock)
    {
        if (NullUtils.isNull(request))
            return null;
        String requestUri = request.getRequestURI();
        if (NullUtils.isNull(requestUri))
            return null;
        if (Global.NEED_VERIFY)
        {
            if (!SafeManager.verifyRefer(request.getReferer()))
            {
                return null;
            }
        }
        HttpRequestParser.Request newRequest = HttpRequestParser.parse(requestUri);
        String callback = newRequest.getParameter(KEY_CALLBACK);
        String time_out = newRequest.getParameter(KEY_CONNECT_TIME_OUT);
        String txt = newRequest.getParameter(KEY_RESULT_TXT);
        boolean bTxt=false;
        // Boolean.parseBoolean returns true only for "true", ignoring case, so any other txt value
        // leaves text mode off.
        if (!NullUtils.isNull(txt)){
            bTxt=Boolean.parseBoolean(txt);
        }
        AbstractBaseResponse ret = null;
        try
        {
            // The value becomes the socket read timeout in milliseconds; a non-numeric value is
            // printed and ignored, so the socket keeps its existing timeout.
            if (!NullUtils.isNull(time_out))
                sock.setSoTimeout(Integer.parseInt(time_out));

        }
        catch (SocketException e)
        {
            e.printStackTrace();
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
        }
        SogouMapLog.i("webLocation", "requestUri:---" + requestUri);
        // Reduces the URI to the bare request name, for example "/geolocation?callback=f" becomes
        // "geolocation".
        if (requestUri.indexOf("/") == 0)
        {
            requestUri = requestUri.substring(1);
        }
        if (requestUri.indexOf("?") >= 0)
        {
            requestUri = requestUri.substring(0, requestUri.indexOf("?"));
        }
        SogouMapLog.i("webLocation", "requestName:---" + requestUri);
        // contains rather than equals, so any path that includes the name matches, and the
        // location check is tried before the APN check.
        if (requestUri.contains(LocationResponse.getRequestName()))
        {
            String csys_type = newRequest.getParameter(LocationResponse.KEY_CSYS_TYPE);
            int int_csys_type = 0;
            try
            {
                // A missing or non-numeric ct leaves the coordinate type at 0.
                if (!NullUtils.isNull(csys_type))
                    int_csys_type = Integer.parseInt(csys_type);
            }
            catch (NumberFormatException e)
            {
                e.printStackTrace();
            }
            // Returned here, before the txt handling below, so the txt flag only reaches
            // ApnResponse.
            return new LocationResponse(callback, request.getReferer(), int_csys_type);
        }
        else if (requestUri.contains(ApnResponse.getRequestName()))
        {
            ret = new ApnResponse(callback);
        }
        if(ret!=null&&bTxt){
            ret.setRetTxt(bTxt);
        }
        return ret;
    }
}
