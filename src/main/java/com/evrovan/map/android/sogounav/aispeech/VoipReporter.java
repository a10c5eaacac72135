package com.evrovan.map.android.sogounav.aispeech;

import com.evrovan.map.android.maps.util.SessionLog;

import java.util.HashMap;

/**
 * Statistics of one voice session: how it was woken, its server session id, how long it lasted
 * and how long the voice panel was shown. startStats opens a session and reportVoipStats sends it
 * to the session log, in the speech log's event (e 30000), and closes it.
 */
public class VoipReporter {
    private long startTime;
    private long panelShownTime;
    private long panelTotalTime;
    private String wakeupType;
    private String sessionId;

    public void startStats() {
        startTime = System.currentTimeMillis();
        panelShownTime = 0;
        panelTotalTime = 0;
        wakeupType = null;
        sessionId = null;
    }

    public void setWakeupType(String type) {
        wakeupType = type;
    }

    public void setSessionId(String id) {
        sessionId = id;
    }

    public void onPanelShown() {
        if (panelShownTime == 0) {
            panelShownTime = System.currentTimeMillis();
        }
    }

    public void onPanelHidden() {
        if (panelShownTime != 0) {
            panelTotalTime += System.currentTimeMillis() - panelShownTime;
            panelShownTime = 0;
        }
    }

    /** Does nothing unless a session was started; a panel still shown is counted up to now. */
    public void reportVoipStats() {
        if (startTime == 0) {
            return;
        }
        onPanelHidden();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("e", "30000");
        params.put("wakeuptype", wakeupType == null ? "" : wakeupType);
        params.put("sessionid", sessionId == null ? "" : sessionId);
        params.put("duration", String.valueOf(System.currentTimeMillis() - startTime));
        params.put("panelshow", String.valueOf(panelTotalTime));
        startTime = 0;
        SessionLog.logMap(params);
    }
}
