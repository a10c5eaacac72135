/*
 * Records how far and for how long the vehicle has driven through jammed traffic on the current
 * route, and counts reroutes. onPositionUpdate is expected once per position. It advances a cursor
 * through the route's traffic segments and uses the current segment's level to open, extend or
 * close a jam section. Closed sections collect in a list, which getJamDistance and getJamDuration
 * add up. Traffic updates and reroutes reset the cursor and the in-jam flag, because segment
 * indexes refer to the route they came from.
 */
package com.evrovan.map.android.sogounav.navi.drive.model;

import android.content.Context;
import android.widget.Toast;

import com.evrovan.map.android.maps.widget.toast.CustomToast;
import com.evrovan.map.android.sogounav.navi.drive.NavPage;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.TrafficInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.map.navi.NaviPointInfo;
import com.evrovan.map.navi.drive.NaviController;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航拥堵监控器
 *
 */

public class NavJamSafeTracker {

    /**
     * Index of the traffic segment holding the current position. It only moves forward until
     * onTrafficUpdate or onReroute sets it back to 0.
     */
    private int segmentIndex = 0;
    private Context context;
    private NavPage navPage;

    /**
     * 重算次数
     */
    private int rerouteCount;

    private static boolean sJamDebug;

    public NavJamSafeTracker(NavPage navPage, Context context) {
        this.context = context;
        this.navPage = navPage;
        enabled = true;
        sections = new ArrayList<JamSection>();

    }

    /**
     * Counts only closed sections; the open currentSection is not included.
     */
    public int getJamDistance() {
        int dis = 0;
        if (sections == null || sections.size() <= 0) {
            return 0;
        }
        for (int i = 0; i < sections.size(); i++) {
            dis += sections.get(i).distance;
        }

        return dis;
    }

    /**
     * Sections whose end time is not after their start time are skipped. The sum in milliseconds
     * is divided by 1000, giving whole seconds.
     */
    public int getJamDuration() {

        int dur = 0;
        if (sections == null || sections.size() <= 0) {
            return 0;
        }
        for (int i = 0; i < sections.size(); i++) {
            JamSection sec = sections.get(i);
            long secDur = sec.endTime - sec.startTime;
            if(secDur > 0) {
                dur += secDur;
            }
        }
        return dur / 1000;
    }

    private class JamSection {
        long startTime;
        long endTime;
        public int speed;
        long distance;
    }

    /**
     * inJam is true while a jam section is open. Clearing it without closing the section, as
     * onTrafficUpdate and onReroute do, drops that section: the next jammed position starts a new
     * one.
     */
    private boolean inJam;
    private boolean enabled;

    private JamSection currentSection;

    private List<JamSection> sections;

    /**
     * Does nothing when the route has no traffic segments. Levels 3 and 4 count as jammed; any
     * other level closes an open section.
     */
    public void onPositionUpdate(NaviPointInfo npi, RouteInfo ri) {
        if (!enabled) return;

        int curidx = npi.getCurPrjPntIndex();
        TrafficInfo ti = ri.getTraffic();
        if (ti == null || ti.getSegments() == null || ti.getSegments().size() <= 0) {
            return;
        }

        List<TrafficInfo.TrafficSegment> segs = ti.getSegments();
        // Moves the cursor past every segment that starts at or before the current projected point
        // index. For example, with segments starting at 0, 40 and 90 and curidx 50, the cursor
        // stops at index 1.
        while (segmentIndex + 1 < segs.size()) {
            TrafficInfo.TrafficSegment nextseg = segs.get(segmentIndex + 1);
            Logger2.debug("NavJamSafe", "--curidx:" + curidx + ",nextseg idx:" + nextseg.getStartPointIndex());
            if (curidx < nextseg.getStartPointIndex()) {
                break;
            }
            segmentIndex++;
        }

        TrafficInfo.TrafficSegment seg = segs.get(segmentIndex);
        Logger2.debug("NavJamSafe", "trafficIdx:" + segmentIndex + ",level:" + seg.getTrafficLevel());
        if (seg.getTrafficLevel() == 3 || seg.getTrafficLevel() == 4) {
            //拥堵，加上拥堵距离
            if (inJam) {
                // The distance added is the page's distanceToEnd minus this point's distance to
                // the end. Only positive values count, and each one also moves the section's end
                // time forward.
                long dur = navPage.distanceToEnd -  npi.getDistantToEnd();
                if (currentSection != null && dur > 0) {
                    currentSection.distance += dur;
                    currentSection.endTime = System.currentTimeMillis();
                }
            } else {
                Logger2.error("NavJamSafe", "new jamsect");
                inJam = true;
                // A new section starts at distance 0 with no end time. If it closes before a
                // second jammed update, its duration is not positive and its speed stays 0.
                currentSection = new JamSection();
                currentSection.startTime = System.currentTimeMillis();
            }
        } else {
            //畅通
            if (inJam) {
                if (currentSection != null) {
                    // Metres over milliseconds times 1000 gives metres per second, and times 3.6
                    // gives km/h. For example, 500 m over 100000 ms gives 5 m/s, which becomes 18
                    // km/h.
                    long dur = currentSection.endTime - currentSection.startTime;
                    if (dur > 0) {
                        //米/秒
                        float kmphour = 1000f * currentSection.distance / dur;
                        //tokm/h
                        currentSection.speed = (int) (kmphour * 3.6);
                    }
                    // The section is added even when its speed could not be computed.
                    sections.add(currentSection);
                    Logger2.error("NavJamSafe", "end jamsect:" + currentSection.speed + "," + currentSection.distance);
                    if(Global.logEnabled) {
                        // The values are copied before currentSection is set to null, because the
                        // toast runs later on the UI thread.
                        final long distance = currentSection.distance;
                        final float jamSpeed = currentSection.speed;
                        UiThread2.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CustomToast.showTextInContext(context, "[debug]拥堵段结束，此拥堵距离"+distance+",拥堵速度"+jamSpeed, Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                    currentSection = null;
                }
            }
            inJam = false;
        }

    }

    public void onTrafficUpdate() {
        Logger2.error("NavJamSafe", "onTrafficUpdate");
        inJam = false;
        segmentIndex = 0;

    }

    /**
     * Only the TYPE_NONE reroute type adds to rerouteCount, but every type resets the jam state.
     */
    public void onReroute(NaviController.ReRouteType type) {
        Logger2.error("NavJamSafe", "onReroute:" + type);
        if(type == NaviController.ReRouteType.TYPE_NONE){
            rerouteCount ++;
        }
        inJam = false;
        segmentIndex = 0;

    }

    public int getRerouteCount(){
        return rerouteCount;
    }

}
