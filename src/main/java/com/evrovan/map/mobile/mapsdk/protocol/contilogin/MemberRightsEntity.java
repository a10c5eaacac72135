package com.evrovan.map.mobile.mapsdk.protocol.contilogin;

/**
 * One right of a membership level: its name, description and whether the member has it.
 */
public class MemberRightsEntity {
    private String name;
    private String desc;
    private boolean availabel;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isAvailabel() {
        return availabel;
    }

    public void setAvailabel(boolean availabel) {
        this.availabel = availabel;
    }
}
