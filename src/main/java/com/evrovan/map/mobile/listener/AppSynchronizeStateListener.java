/*
 * Declares a single boolean query that implementing classes must answer.
 */
package com.evrovan.map.mobile.listener;

public interface AppSynchronizeStateListener {
    public boolean isInMainPageAndFollowMode();
}
