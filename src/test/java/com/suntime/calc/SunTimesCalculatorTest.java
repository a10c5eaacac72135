package com.suntime.calc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.suntime.calc.model.GeoPosition;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;

public class SunTimesCalculatorTest {
    private static final TimeZone CHINA = TimeZone.getTimeZone("GMT+8");

    private static Calendar noon(int year, int month, int day) {
        Calendar c = Calendar.getInstance(CHINA);
        c.clear();
        c.set(year, month, day, 12, 0);
        return c;
    }

    private static int minuteOfDay(Calendar c) {
        return c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
    }

    @Test
    public void beijingMidsummerSunriseComesBeforeSunsetOnTheSameDay() {
        SunTimesCalculator calculator = new SunTimesCalculator(new GeoPosition(39.92, 116.46), CHINA);
        Calendar date = noon(2024, Calendar.JUNE, 21);

        Calendar sunrise = calculator.getSunrise(date);
        Calendar sunset = calculator.getSunset(date);

        assertTrue(sunrise.before(sunset));
        assertEquals(21, sunrise.get(Calendar.DAY_OF_MONTH));
        assertEquals(21, sunset.get(Calendar.DAY_OF_MONTH));
        // Beijing, 21 June 2024: sunrise about 04:46, sunset about 19:46 (China time)
        assertEquals(4 * 60 + 46, minuteOfDay(sunrise), 5);
        assertEquals(19 * 60 + 46, minuteOfDay(sunset), 5);
    }

    @Test
    public void noSunriseInPolarNight() {
        SunTimesCalculator calculator = new SunTimesCalculator(new GeoPosition(80, 20), TimeZone.getTimeZone("UTC"));

        assertNull(calculator.getSunrise(noon(2024, Calendar.DECEMBER, 21)));
    }
}
