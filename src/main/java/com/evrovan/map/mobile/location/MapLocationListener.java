package com.evrovan.map.mobile.location;

/**
 * A location listener of the map's views: an SgLocationListener, with an adapter whose callbacks
 * do nothing until overridden.
 */
public interface MapLocationListener extends SgLocationListener {

    abstract class ListenerAdapter extends SgLocationListener.SgLocationListenerAdapter implements MapLocationListener {
    }
}
