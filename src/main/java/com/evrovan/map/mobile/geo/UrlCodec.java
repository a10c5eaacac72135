package com.evrovan.map.mobile.geo;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Decodes texts that arrive URL-encoded, such as the names in a map link.
 */
public class UrlCodec {

    /**
     * UTF-8 URL decoding; a text that is not validly encoded is returned as it is.
     */
    public static String decodeUrlText(String text) {
        if (text == null) {
            return null;
        }
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }
}
