package com.evrovan.map.mobile.mapsdk.protocol.subject;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractBaseObject;

/**
 * 分城市总合信息: a city of the subject query, known by its name.
 */
public class SubjectCity extends AbstractBaseObject {

    private static final long serialVersionUID = 1L;

    // 名称
    private String name = "";

    public void setName(String name) {
        this.name = name;
    }

    @Override
    protected SubjectCity clone() throws CloneNotSupportedException {
        return (SubjectCity) super.clone();
    }
}
