/*
 * Params for a subject update check that add no fields of their own: the query string is empty,
 * and clone only narrows the base copy to this type.
 */
package com.evrovan.map.mobile.mapsdk.protocol.subject;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;

/**
 * 总合情报更新查询类
 * 
 */
public class SubjectUpdateQueryParams extends AbstractQueryParams {
    private static final long serialVersionUID = 1L;

    @Override
    public SubjectUpdateQueryParams clone() {
        return (SubjectUpdateQueryParams) super.clone();
    }

    @Override
    protected String getQueryParams() {
        return "";
    }
}
