package com.evrovan.map.mobile.citypack.listener;

/**
 * Sends the exception reports of the city-pack service.
 */
public interface UtilityImplementor {
    void sendExceptionLog(String info);
}
