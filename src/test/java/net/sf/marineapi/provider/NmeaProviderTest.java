package net.sf.marineapi.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import net.sf.marineapi.nmea.util.FaaMode;
import net.sf.marineapi.nmea.util.GpsFixQuality;
import net.sf.marineapi.nmea.util.SatelliteInfo;

import org.junit.Before;
import org.junit.Test;

public class NmeaProviderTest {

    private static final String GGA = "$GPGGA,123519,3954.6000,N,11623.4000,E,1,08,0.9,545.4,M,46.9,M,,*4B";
    private static final String GSA = "$GPGSA,A,3,04,05,,09,12,,,24,,,,,2.5,1.3,2.1*39";
    private static final String GSA_NO_FIX = "$GPGSA,A,,04,05,,09,12,,,24,,,,,2.5,1.3,2.1*0A";
    private static final String RMC = "$GPRMC,123519,A,3954.6000,N,11623.4000,E,022.4,084.4,230394,003.1,W,A*0B";
    private static final String RMC_VOID = "$GPRMC,123519,V,3954.6000,N,11623.4000,E,022.4,084.4,230394,003.1,W,N*13";
    private static final String GSV1 = "$GPGSV,2,1,08,01,40,083,46,02,17,308,41,12,07,344,39,14,22,228,45*75";
    private static final String GSV2 = "$GPGSV,2,2,08,04,40,083,30,05,17,308,40,09,07,344,,24,22,228,38*7D";

    private NmeaProvider provider;
    private final List<NmeaProvider.PositionEvent> fixes = new ArrayList<NmeaProvider.PositionEvent>();
    private final List<String> fixSatelliteIds = new ArrayList<String>();

    @Before
    public void setUp() {
        provider = new NmeaProvider();
        provider.addListener(new NmeaProvider.ProviderListener() {
            @Override
            public void LocationUpdate(NmeaProvider.PositionEvent event) {
                fixes.add(event);
            }

            @Override
            public void FixSatellateUpdate(LinkedList<SatelliteInfo> sats) {
                for (SatelliteInfo sat : sats) {
                    fixSatelliteIds.add(sat.getId());
                }
            }
        });
        provider.start();
    }

    private void feed(String... sentences) {
        for (String s : sentences) {
            provider.receiveNmea(s);
        }
    }

    @Test
    public void completeSentenceSetGivesFix() {
        feed(GGA, GSA, RMC, GSV1, GSV2);

        assertEquals(1, fixes.size());
        NmeaProvider.PositionEvent fix = fixes.get(0);
        assertEquals(39.91, fix.position.getLatitude(), 1e-9);
        assertEquals(116.39, fix.position.getLongitude(), 1e-9);
        assertEquals(22.4, fix.speed, 1e-9);
        assertEquals(84.4, fix.course, 1e-9);
        assertEquals(0.9, fix.mhdop, 1e-9);
        assertEquals(2.5, fix.mdop, 1e-9);
        assertEquals(FaaMode.AUTOMATIC, fix.mode);
        assertEquals(GpsFixQuality.NORMAL, fix.fix);
        assertEquals("GGA", fix.fromSentence);
        assertEquals(19, fix.time.getSeconds(), 1e-9);
        // GSA uses 04, 05, 09, 12 and 24: SNR 30, 40, untracked 0, 39 and 38.
        assertEquals(5, fix.fixsat);
        assertEquals(29, fix.avgNoisy);
        assertEquals(0, fix.minNoisy);
        assertEquals(40, fix.maxNoisy);
    }

    @Test
    public void voidRmcDropsTheSetAndStartsAnew() {
        feed(GGA, GSA, RMC_VOID, GSV1, GSV2);
        assertTrue(fixes.isEmpty());

        feed(GGA, GSA, RMC, GSV1, GSV2);
        assertEquals(1, fixes.size());
    }

    @Test
    public void incompleteGsvGroupOrWrongChecksumHoldsTheFixBack() {
        feed(GGA, GSA, RMC, GSV1);
        assertTrue(fixes.isEmpty());
        feed(GSV2);
        assertEquals(1, fixes.size());

        feed(GGA.replace("*4B", "*4C"), GSA, RMC, GSV1, GSV2);
        assertEquals(1, fixes.size());
        feed(GGA);
        assertEquals(2, fixes.size());
    }

    @Test
    public void unreadableGsaFixStatusDoesNotStallLaterFixes() {
        feed(GGA, GSA_NO_FIX, RMC, GSV1, GSV2);
        fixes.clear();

        feed(GGA, GSA, RMC, GSV1, GSV2);
        assertEquals(1, fixes.size());
    }

    @Test
    public void completeSentenceSetReportsItsFixSatellites() {
        feed(GGA, GSA, RMC, GSV1, GSV2);

        assertEquals(Arrays.asList("04", "05", "09", "12", "24"), fixSatelliteIds);
    }
}
