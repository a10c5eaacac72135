/*
 * Handler contract for one command category: it returns reply bytes for a caller name, a full
 * command code and a payload.
 */
package com.evrovan.car.sdk;

public interface CommandProcessor {
    public byte[] process(String sdkname, int cmd, byte[] data);
}
