package com.evrovan.map.mobile.citypack;

/**
 * Runs city-pack work in order on the city-pack thread.
 */
public class CityPackTasks {
    public static void execute(Runnable task) {
        CityPackHandlerThread.post(task);
    }
}
