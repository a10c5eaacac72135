// Stand-in for the mySPIN server SDK (not served by any registry): the kinds of audio the app plays in the car.
package com.bosch.myspin.serversdk.audiomanagement;

public enum AudioType {
    Announcement
}
