package com.evrovan.map.mobile.mapsdk.protocol.utils.domain;

import java.io.IOException;

/**
 * Thrown by a decoder when its input has run out; it ends decoding normally.
 */
public class CEStreamExhausted extends IOException {
    private static final long serialVersionUID = 1L;
}
