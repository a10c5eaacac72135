/*
 * Defines callbacks for location updates, invalid fixes, start and stop, satellite count and state
 * changes, with nested base classes whose bodies are empty so a listener overrides only the
 * callbacks it needs.
 */
package com.evrovan.map.mobile.location;

public interface SgLocationListener {

  public void onLocationChanged(LocationInfo loc);

  public void onLocationChanged(LocationInfo loc, boolean flag);

  public void onLocationInvalid();

  public void onLocationStart();

  public void onLocationStop();

  public void onSatelliteCountUpdate(int count);

  public void onStateChange(int newState, int oldState);

  public abstract class SgLocationListenerAdapter implements SgLocationListener {

    @Override
    public void onLocationChanged(LocationInfo loc) {
    }

    @Override
    public void onLocationChanged(LocationInfo loc, boolean flag) {
    }

    @Override
    public void onLocationInvalid() {
    }

    @Override
    public void onLocationStart() {
    }

    @Override
    public void onLocationStop() {
    }

    @Override
    public void onSatelliteCountUpdate(int count) {
    }

    @Override
    public void onStateChange(int newState, int oldState) {
    }
  }

  /** The adapter under the names its users give it. */
  public abstract class Adapter extends SgLocationListenerAdapter {
  }

  /**
   * Adds no members, so it behaves exactly like Adapter.
   */
  public abstract class AbsLocationListener extends SgLocationListenerAdapter {
  }

  /** For users that want the new locations only. */
  public abstract class LocationInfoListener extends SgLocationListenerAdapter {
    /**
     * Redeclaring this method abstract forces subclasses to implement it, while the other
     * callbacks keep their empty bodies.
     */
    @Override
    public abstract void onLocationChanged(LocationInfo loc);
  }
}
