package com.evrovan.map.android.sogounav.car;

import java.util.concurrent.CopyOnWriteArrayList;

/** A page that shows the car team: told when the team opens or closes and when its members change. */
public interface CarTeamListener {
    void onStatusChanged(boolean inTeam);

    void onMembersChanged(CopyOnWriteArrayList<CarTeamManager.CarTeamMember> members);
}
