/*
 * Holds one process-wide Listener in a static field that setListener replaces and clearListener
 * resets to null.
 */
package com.evrovan.map.android.sogounav.listener;

public class ListenerHolder {
    
    public interface Listener {
        
    }
    
    private static Listener listener;

    public static void setListener(Listener listener) {
        ListenerHolder.listener = listener;
    }

    public static void clearListener(){
        ListenerHolder.listener = null;
    }

}
