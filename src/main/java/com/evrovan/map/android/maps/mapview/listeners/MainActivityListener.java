/*
 * Declares callbacks for a confirmed SD card path and the zoom in and zoom out clicks. The nested
 * abstract class gives each callback an empty body, so a subclass overrides only the ones it
 * needs.
 */
package com.evrovan.map.android.maps.mapview.listeners;

/**
 * 主程序监听者接口
 */
public interface MainActivityListener {
    /**
     * 确认了记忆卡容量
     * 
     * @param sdcard
     */
    public void onSdCardConfirmed(String sdcard);

    public void onZoomInClicked();

    public void onZoomOutClicked();

    /**
     * 默认实现。方便重载任意方法
     */
    abstract class AbsMainActivityListener implements MainActivityListener {

        @Override
        public void onSdCardConfirmed(String sdcard) {

        }

        @Override
        public void onZoomInClicked() {

        }

        @Override
        public void onZoomOutClicked() {

        }
    }
}
