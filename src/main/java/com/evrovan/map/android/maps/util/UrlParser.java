package com.evrovan.map.android.maps.util;

/**
 * The query parameters of a URL, see HttpRequestParser.
 */
public class UrlParser {

    public static class ParsedUrl {
        private final HttpRequestParser.Request request;

        ParsedUrl(HttpRequestParser.Request request) {
            this.request = request;
        }

        public String getParam(String name) {
            return request.getParameter(name);
        }
    }

    public static ParsedUrl parse(String url) {
        HttpRequestParser.Request request = HttpRequestParser.parse(url);
        return request == null ? null : new ParsedUrl(request);
    }
}
