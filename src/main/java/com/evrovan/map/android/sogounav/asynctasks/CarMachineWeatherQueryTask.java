/*
 * Fetches weather for the car machine by passing the first params object to the car machine
 * service from ServiceLocator, using only the default dialog behaviour of the base task.
 */
package com.evrovan.map.android.sogounav.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.mobile.mapsdk.protocol.carmachine.CarMachineGetWeatherQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.carmachine.CarMachineGetWeatherQueryResult;

public class CarMachineWeatherQueryTask extends DialogAsyncTask<CarMachineGetWeatherQueryParams, Void, CarMachineGetWeatherQueryResult> {

   public CarMachineWeatherQueryTask(Context context) {
        super(context);
    }

       @Override
       protected CarMachineGetWeatherQueryResult runQuery(CarMachineGetWeatherQueryParams... params) {
           // Extra params are ignored, and an empty array throws here.
           CarMachineGetWeatherQueryParams param = params[0];
           // 获取查询结果
           return (CarMachineGetWeatherQueryResult) ServiceLocator.getCarMachineService().execute(param);
       }
 }
