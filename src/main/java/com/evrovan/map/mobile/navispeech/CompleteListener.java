/*
 * Callback the manager calls once a Wi-Fi lock release finds no tracked downloads.
 */
package com.evrovan.map.mobile.navispeech;

public interface CompleteListener {
    public void onComplete();
}
