/*
 * Carries the outcome of one traffic violation query: the violation records, the city entries and
 * the params that produced them. The setters are package-private, so only code in this package
 * fills a result, while callers read it through the getters. getRequest and clone both hand out
 * copies of the stored params. clone also rebuilds both lists from per-item clones. isNull reports
 * a result with no violations and no cities.
 */
package com.evrovan.map.mobile.mapsdk.protocol.trafficRecord;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class TrafficViolationsQueryResult extends AbstractQueryResult{
    private TrafficViolationsParams mRequest;
    /**
     * Both lists start empty rather than null.
     */
    private List<ViolationInfo> violationInfos = new ArrayList<ViolationInfo>();
    private List<ViolationCityInfo> violationCityInfos = new ArrayList<ViolationCityInfo>();
    protected TrafficViolationsQueryResult(int code, String message) {
        super(code, message);
    }

    public List<ViolationInfo> getViolationInfos() {
        return violationInfos;
    }

    void setViolationInfos(List<ViolationInfo> violationInfos) {
        this.violationInfos = violationInfos;
    }

    public List<ViolationCityInfo> getViolationCityInfos() {
        return violationCityInfos;
    }

    void setViolationCityInfos(List<ViolationCityInfo> violationCityInfos) {
        this.violationCityInfos = violationCityInfos;
    }
    
    public TrafficViolationsParams getRequest() {
        // Without stored params this returns null; otherwise it returns a fresh clone, so the
        // caller cannot change the stored request.
        if(mRequest == null) return null;
        return mRequest.clone();
    }

    void setRequest(TrafficViolationsParams r) {
        this.mRequest = r;
    }
    
    public TrafficViolationsQueryResult clone() {
        TrafficViolationsQueryResult result = (TrafficViolationsQueryResult) super.clone();
        if(mRequest!=null){
            result.mRequest = mRequest.clone();
        }
        if (violationInfos != null) {
            result.violationInfos = new ArrayList<ViolationInfo>(violationInfos.size());
            // An entry whose clone throws CloneNotSupportedException is printed and left out, so
            // the copied list can be shorter than the source.
            for (ViolationInfo bus : violationInfos) {
                try {
                    result.violationInfos.add(bus.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        if (violationCityInfos != null) {
            result.violationCityInfos = new ArrayList<ViolationCityInfo>(violationCityInfos.size());
            for (ViolationCityInfo bus : violationCityInfos) {
                try {
                    result.violationCityInfos.add(bus.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    @Override
    public boolean isNull() {
        // True only when both lists are null or empty; e.g. one violation and no cities gives
        // false.
        return ((EmptyUtils.isEmpty(violationCityInfos) || violationCityInfos.size()==0) && 
                (EmptyUtils.isEmpty(violationInfos) || violationInfos.size()==0));
    }
    
}
