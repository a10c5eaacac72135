package com.evrovan.map.android.maps.sdl;

/**
 * Debug trace points, written to the SDL log.
 */
public class DebugTrace {
    public static void trace(String message) {
        SdlLogger.log(message);
    }
}
