package com.evrovan.map.android.sogounav.navi.service;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/** NAVI_START brings up the navigation manager service; it is reachable until it is destroyed. */
@RunWith(RobolectricTestRunner.class)
public class NaviServiceTest {

    @Test
    public void naviStartIntentBringsUpTheNavigationManager() {
        ServiceController<NaviService> controller = Robolectric.buildService(NaviService.class,
                new Intent(NaviService.ACTION_SERVICE_NAVI_START)).create().startCommand(0, 1);
        assertSame(controller.get(), NaviService.getInstance());
        controller.destroy();
        assertNull(NaviService.getInstance());
    }
}
