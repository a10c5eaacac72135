package teldavik.com.global.CustomView;

/** Drives a TextViewEx's text-change scroll. */
interface ScrollCallback {
    /** Starts the scroll from its first step, dropping one still running. */
    void start();
}
