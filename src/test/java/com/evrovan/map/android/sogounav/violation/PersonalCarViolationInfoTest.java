package com.evrovan.map.android.sogounav.violation;

import static org.junit.Assert.assertEquals;

import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.ViolationInfo;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class PersonalCarViolationInfoTest {

    private static ViolationInfo violation(String time, String handle) {
        ViolationInfo vi = new ViolationInfo();
        vi.setCity("北京");
        vi.setTime(time);
        vi.setAddress("长安街");
        vi.setViolation_type("闯红灯");
        vi.setHandle(handle);
        vi.setPoint("6");
        vi.setFine("200");
        return vi;
    }

    private static ViolationCity city(String status) {
        ViolationCity vc = new ViolationCity();
        vc.setCity("北京");
        vc.setStatus(status);
        return vc;
    }

    @Test
    public void aRequeriedViolationReplacesItsOldSelfAndOnesASuccessfulCityNoLongerReportsAreDropped() {
        PersonalCarViolationInfo info = new PersonalCarViolationInfo();
        ViolationInfo february = violation("2026-02-01 08:00", "false");
        info.addViolations(Collections.singletonList(city("success")),
                Arrays.asList(violation("2026-01-01 08:00", "false"), february));
        assertEquals(2, info.getUnHandledCount());

        // The city failed this time: the paid violation takes its old slot and nothing is dropped.
        ViolationInfo paid = violation("2026-01-01 08:00", "true");
        info.addViolations(Collections.singletonList(city("fail")), Collections.singletonList(paid));
        assertEquals(Arrays.asList(paid, february), info.getViolations());
        assertEquals(1, info.getHandledCount());
        assertEquals(1, info.getUnHandledCount());

        info.addViolations(Collections.singletonList(city("success")), Collections.singletonList(paid));
        assertEquals(Collections.singletonList(paid), info.getViolations());
        assertEquals(0, info.getUnHandledCount());
    }
}
