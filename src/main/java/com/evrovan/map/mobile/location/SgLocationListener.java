package com.evrovan.map.mobile.location;

/**
 * Callbacks for consumers of location, status and lifecycle events.
 */
public interface SgLocationListener {

  public void onStatusChanged(int newStatus);

  public void onStateChanged(int code, int oldState);

  public void onLocation(LocationInfo loc);

  public void onLocation(LocationInfo loc, boolean needAccurate);

  public void onStart();

  public void onStop();

  public void onReset();

  /**
   * Empty bodies, so a subclass overrides only the callbacks it needs.
   */
  public abstract class SgLocationListenerAdapter implements SgLocationListener {

    @Override
    public void onStatusChanged(int newStatus) {
    }

    @Override
    public void onStateChanged(int code, int oldState) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onLocation(LocationInfo loc) {
    }

    @Override
    public void onLocation(LocationInfo loc, boolean needAccurate) {
    }
  }
}
