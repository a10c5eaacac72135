package com.evrovan.map.android.weblocation.sdk.request;

/**
 * Reads the lines of an HTTP request head into a Request, one line a call.
 */
public class Parse {

    /**
     * "GET /geolocation?callback=cb HTTP/1.1" sets the method and the URI; "Host: ...",
     * "Accept: ..." and "Referer: ..." set those headers (names in any case). Other lines are
     * skipped.
     */
    public static void parser(String line, Request request) {
        if (line == null || request == null) {
            return;
        }
        int colon = line.indexOf(':');
        String[] parts = line.trim().split(" ");
        if (parts.length == 3 && parts[2].startsWith("HTTP/")) {
            request.setMethod(parts[0]);
            request.setRequestURI(parts[1]);
        } else if (colon > 0) {
            String name = line.substring(0, colon).trim();
            String value = line.substring(colon + 1).trim();
            if (name.equalsIgnoreCase("Host")) {
                request.setHost(value);
            } else if (name.equalsIgnoreCase("Accept")) {
                request.setAccept(value);
            } else if (name.equalsIgnoreCase("Referer")) {
                request.setReferer(value);
            }
        }
    }
}
