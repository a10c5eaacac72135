/*
 * Keeps the names of cities that support traffic, set either directly as a list or parsed from a
 * comma-separated string. The getter returns null until a setter has stored a list.
 */
package com.evrovan.map.android.sogounav.config;

import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

import java.util.ArrayList;
import java.util.List;

public class TranficConfig {

    private List<String> tranficSupportCities = null;

    public List<String> getTranficSupportCities() {
        return tranficSupportCities;
    }

    public void setTranficSupportCities(List<String> tranficSupportCities) {
        this.tranficSupportCities = tranficSupportCities;
    }

    /**
     * Input that NullUtils treats as null leaves the current list unchanged; otherwise a new list
     * replaces it, e.g. "X, Y" gives [X, Y] with spaces trimmed.
     */
    public void setTranficSupportCities(String tranficSupportCities) {
        if(NullUtils.isNull(tranficSupportCities)) return;
        this.tranficSupportCities = new ArrayList<String>();
        String[] ss = tranficSupportCities.split(",");
        for(int i = 0; i < ss.length; i++) {
            if(NullUtils.isNull(ss[i])) continue;
            this.tranficSupportCities.add(ss[i].trim());
        }
    }
}
