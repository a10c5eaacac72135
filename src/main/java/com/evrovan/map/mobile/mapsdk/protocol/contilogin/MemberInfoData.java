package com.evrovan.map.mobile.mapsdk.protocol.contilogin;

import java.util.List;

/**
 * A member's standing: who, level and experience, the rights the level gives, and the alerts to show.
 */
public class MemberInfoData {
    private String userId;
    private String sgid;
    private String userToken;
    private String memberName;
    private int memberXp;
    private int memberLevel;
    private String[] alerts;
    private List<MemberRightsEntity> memberRights;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSgid() {
        return sgid;
    }

    public void setSgid(String sgid) {
        this.sgid = sgid;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public int getMemberXp() {
        return memberXp;
    }

    public void setMemberXp(int memberXp) {
        this.memberXp = memberXp;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public String[] getAlerts() {
        return alerts;
    }

    public void setAlerts(String[] alerts) {
        this.alerts = alerts;
    }

    public List<MemberRightsEntity> getMemberRights() {
        return memberRights;
    }

    public void setMemberRights(List<MemberRightsEntity> memberRights) {
        this.memberRights = memberRights;
    }
}
