/*
 * Builds request URLs from an HttpUrls key plus query parameters and fetches them through
 * HttpHelper. getUrlResponse looks up the key, appends the query string on the GET branch and
 * trims the last '&'. It then downloads the result. The shorter overloads pass isGet true,
 * isCommon false and an optional map. The returned stream comes from HttpHelper.download, so any
 * failure is logged there rather than thrown.
 */
package teldavik.com.net.http;

import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import teldavik.com.util.LogImpl;

public class SimpleHttpInterface {

    /**
     * Always appends '?', then the optional common parameters, then each map entry as key=value&,
     * in the map's iteration order and without URL encoding. With isCommon false and a map
     * {city=x}, prefix P becomes "P?city=x&".
     */
    private static String buildQueryUrl(String domainPrefix,
                                        boolean isCommon,
                                        Map<String, String> queryMap) {

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(domainPrefix);
        stringBuilder.append('?');

        if (isCommon) {
            stringBuilder.append("eqid=").append("123456").append("&");
            stringBuilder.append("channel=").append("123456").append("&");
            stringBuilder.append("key=").append("123456").append("&");
        }
        if (queryMap != null) {
            Entry<String, String> entry;
            for (Iterator<Entry<String, String>> it = queryMap.entrySet()
                    .iterator(); it.hasNext(); ) {
                entry = it.next();
                stringBuilder.append(entry.getKey()).append("=");
                stringBuilder.append(entry.getValue()).append("&");
            }
        }

        return stringBuilder.toString();
    }

    public static InputStream getUrlResponse(String domain) {
        return getUrlResponse(domain, true, false, null);
    }

    public static InputStream getUrlResponse(String domain,
                                             Map<String, String> queryMap) {
        return getUrlResponse(domain, true, false, queryMap);
    }

    public static InputStream getUrlResponse(String domain,
                                             boolean isGet,
                                             boolean isCommon,
                                             Map<String, String> queryMap) {

        // The domain argument is a key and is replaced by its URL. An unknown key yields null,
        // which StringBuilder appends as the text "null".
        domain = HttpUrls.getUrl(domain);

        if (isGet) {
            domain = buildQueryUrl(domain, isCommon, queryMap);
            // strip the trailing '&'
            if (domain.endsWith("&")) {
                domain = domain.substring(0, domain.length() - 1);
            }
        } else {
            // No query is appended on this branch; after logging, the bare URL is still
            // downloaded.
            LogImpl.e("SimpleHttpInterface post error");
        }

        // The one-argument HttpHelper constructor takes the HttpURLConnection path with 15-second
        // timeouts, whatever isGet was.
        return new HttpHelper(domain).download();
    }
}
