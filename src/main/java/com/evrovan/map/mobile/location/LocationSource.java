/*
 * Contract for a source that is fed locations through updateLocation and started and stopped with
 * integer results. It reports each status, location and set of interpolated points to an
 * MMListener on the given Looper.
 */
package com.evrovan.map.mobile.location;

import android.os.Handler;
import android.os.Looper;

import com.evrovan.map.mobile.locate.InterpolationLocation;

 public interface LocationSource
 {
   public abstract boolean updateLocation(Location... locations);
 
   public abstract int start();
 
   public abstract int stop();
 
   public abstract void setTouchHandler(Handler handler);
 
   public abstract void setMMListener(MMListener listener, Looper looper);
 
   public static abstract interface MMListener
   {
     public abstract void onLocationUpdate(int status, Location location, InterpolationLocation[] interpolationLocations);
   }
 }
