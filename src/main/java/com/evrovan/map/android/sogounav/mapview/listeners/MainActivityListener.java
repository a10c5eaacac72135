/*
 * Callback interface for zoom-in, zoom-out and SD card confirmation; AbsMainActivityListener gives
 * empty bodies, so a subclass overrides only the events it needs.
 */
package com.evrovan.map.android.sogounav.mapview.listeners;

public interface MainActivityListener {
    public void onZoomInClicked();
    public void onZoomOutClicked();
    public void onSdCardConfirmed(String sgDirPath);
    
    public abstract class AbsMainActivityListener implements MainActivityListener {
        
        @Override
        public void onZoomInClicked() {
        }
        @Override
        public void onZoomOutClicked() {
        }
        @Override
        public void onSdCardConfirmed(String sgDirPath) {}
    }
}
