package com.evrovan.map.mobile.mapsdk.protocol.subject;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractBaseObject;

/**
 * 全局总合信息 of the subject query result.
 */
public class SubjectAll extends AbstractBaseObject {

    private static final long serialVersionUID = 1L;

    @Override
    protected SubjectAll clone() throws CloneNotSupportedException {
        return (SubjectAll) super.clone();
    }
}
