package com.evrovan.map.android.sogounav.car;

import android.content.Intent;
import android.view.View;

import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.common.async.MainHandler;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The car team that the team app on the head unit runs: it broadcasts "jidouauto.carteam.status"
 * (extra "status": in a team or not) and "jidouauto.carteam.memsInfo" (extra "memsInfo": a JSON array
 * of members). ReceiverInterface hands both here; the page on top hears of them when it is a listener.
 */
public class CarTeamManager {
    public static final String ACTION_STATUS = "jidouauto.carteam.status";
    public static final String ACTION_MEMBERS = "jidouauto.carteam.memsInfo";
    public static final String EXTRA_STATUS = "status";
    public static final String EXTRA_MEMBERS = "memsInfo";

    public interface CarTeamListener extends com.evrovan.map.android.sogounav.car.CarTeamListener {
    }

    public static class CarTeamMember {
        public String id;
        public String name;
        public double lat;
        public double lon;
    }

    private static final CarTeamManager sInstance = new CarTeamManager();

    private volatile boolean carTeamOpen;
    private final CopyOnWriteArrayList<CarTeamMember> members = new CopyOnWriteArrayList<>();

    public static CarTeamManager getInstance() {
        return sInstance;
    }

    public boolean isCarTeamOpen() {
        return carTeamOpen;
    }

    public CopyOnWriteArrayList<CarTeamMember> getMembers() {
        return members;
    }

    public void onMessage(String action, Intent intent) {
        if (ACTION_STATUS.equals(action)) {
            carTeamOpen = intent.getBooleanExtra(EXTRA_STATUS, false);
            if (!carTeamOpen) {
                members.clear();
            }
            notifyStatus();
        } else if (ACTION_MEMBERS.equals(action)) {
            members.clear();
            members.addAll(parseMembers(intent.getStringExtra(EXTRA_MEMBERS)));
            notifyMembers();
        }
    }

    static CopyOnWriteArrayList<CarTeamMember> parseMembers(String json) {
        CopyOnWriteArrayList<CarTeamMember> list = new CopyOnWriteArrayList<>();
        if (json == null || json.length() == 0) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject jo = array.optJSONObject(i);
                if (jo == null) {
                    continue;
                }
                CarTeamMember m = new CarTeamMember();
                m.id = jo.optString("id");
                m.name = jo.optString("name");
                m.lat = jo.optDouble("lat");
                m.lon = jo.optDouble("lon");
                list.add(m);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /** The team is left: no members stay. */
    public void clearTeam() {
        carTeamOpen = false;
        members.clear();
    }

    /** The route page no longer shares its route with the team. */
    public void stopSharing() {
        clearTeam();
    }

    /** The pages call these after a change; the members are not drawn on the map (left: see the report). */
    public void refreshMembers() {
    }

    public void refreshOverlays() {
    }

    /** The "back to the team app" button: activated is its night look. */
    public void setBackButtonStyle(View button, boolean dayMode) {
        if (button != null) {
            button.setActivated(!dayMode);
        }
    }

    private void notifyStatus() {
        MainHandler.post2Main(new Runnable() {
            @Override
            public void run() {
                Page page = SysUtils.getCurrentPage();
                if (page instanceof com.evrovan.map.android.sogounav.car.CarTeamListener) {
                    ((com.evrovan.map.android.sogounav.car.CarTeamListener) page).onStatusChanged(carTeamOpen);
                }
            }
        });
    }

    private void notifyMembers() {
        MainHandler.post2Main(new Runnable() {
            @Override
            public void run() {
                Page page = SysUtils.getCurrentPage();
                if (page instanceof com.evrovan.map.android.sogounav.car.CarTeamListener) {
                    ((com.evrovan.map.android.sogounav.car.CarTeamListener) page).onMembersChanged(members);
                }
            }
        });
    }
}
