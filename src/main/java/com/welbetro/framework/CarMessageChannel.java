/*
 * Binder-style interface that sends an integer command code with payload bytes and returns reply
 * bytes.
 */
package com.welbetro.framework;

import android.os.IInterface;

public interface CarMessageChannel extends IInterface {
    byte[] sendCommand(int code, byte[] data);
}
