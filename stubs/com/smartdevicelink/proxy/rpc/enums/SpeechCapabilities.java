// Stand-in for the SmartDeviceLink SDK (no registry serves it): an SDL enumeration.
package com.smartdevicelink.proxy.rpc.enums;

public enum SpeechCapabilities {
    TEXT, PRE_RECORDED;

    /** The constant named {@code value}, or null when there is none. */
    public static SpeechCapabilities valueForString(String value) {
        for (SpeechCapabilities c : values()) {
            if (c.name().equals(value)) {
                return c;
            }
        }
        return null;
    }
}
