// Stand-in for the mySPIN server SDK (not served by any registry): reported with an audio focus change.
package com.bosch.myspin.serversdk.audiomanagement;

public enum AudioRequestResult {
}
