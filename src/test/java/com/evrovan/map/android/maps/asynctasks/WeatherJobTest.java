package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.evrovan.map.android.maps.AppStart;
import com.evrovan.map.android.maps.InstalledApp;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.settings.PersonalCenterPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Weather on the map's personal center: a GPS fix in Beijing, then today's weather there from the server (GetWeatherTask). */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class WeatherJobTest {
    @Test
    public void thePersonalCenterShowsTodaysWeatherAtMyPosition() {
        MainActivity main = AppStart.toMap();
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        for (int i = 0; i < 4; i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLongitude(116.39);
            fix.setLatitude(39.91);
            fix.setAccuracy(5);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(lm).simulateLocation(fix);
            AppStart.idle(500);
        }
        main.findViewById(R.id.sogounav_usercenter_btn).performClick();
        AppStart.waitForPage(main, PersonalCenterPage.class, 3000);
        AppStart.idle(2000);
        // The local server's weather in Beijing's 20 km cell: light rain, 14 to 22 degrees, no car wash.
        View weather = main.findViewById(R.id.sogounav_home_weather);
        assertEquals(View.GONE, weather.findViewById(R.id.sogounav_weather_tips).getVisibility());
        assertEquals("14~22℃", ((TextView) weather.findViewById(R.id.sogounav_temp)).getText().toString());
        assertEquals("不宜", ((TextView) weather.findViewById(R.id.sogounav_suggest)).getText().toString());
    }
}
