package com.evrovan.map.android.maps.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the query parameters of a URL.
 */
public class HttpRequestParser {

    /** A URL split into its path and its decoded query parameters. */
    public static class Request {
        private final String path;
        private final Map<String, String> parameters = new HashMap<String, String>();

        Request(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }

        /** The parameter's decoded value, or null when the URL does not have it. */
        public String getParameter(String name) {
            return parameters.get(name);
        }
    }

    /** null for a null URL. A parameter given twice keeps its first value. */
    public static Request parse(String url) {
        if (url == null) {
            return null;
        }
        int q = url.indexOf('?');
        Request request = new Request(q < 0 ? url : url.substring(0, q));
        if (q >= 0) {
            String query = url.substring(q + 1);
            int hash = query.indexOf('#');
            if (hash >= 0) {
                query = query.substring(0, hash);
            }
            for (String pair : query.split("&")) {
                if (pair.length() == 0) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String name = decode(eq < 0 ? pair : pair.substring(0, eq));
                String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                if (!request.parameters.containsKey(name)) {
                    request.parameters.put(name, value);
                }
            }
        }
        return request;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }
}
