/*
 * Carries the outcome of a template query: the code and message passed to the parent, the request
 * parameters that produced it, and the returned update entries. Only package code can construct it
 * and set its fields. clone deep-copies the request and each update entry.
 */
package com.evrovan.map.mobile.mapsdk.protocol.template;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 模板文件查询结果。
 */
public final class TemplateQueryResult extends AbstractQueryResult {

    private static final long serialVersionUID = 1L;

    private TemplateQueryParams mRequest;
    private List<TemplateUpdateInfo> mUpdateInfos;

    TemplateQueryResult(int code, String message) {
        super(code, message);
    }

    @Override
    public TemplateQueryResult clone() {

        TemplateQueryResult result = (TemplateQueryResult) super.clone();

        if (mRequest != null) {
            result.mRequest = mRequest.clone();
        }

        if (mUpdateInfos != null) {
            result.mUpdateInfos = new ArrayList<TemplateUpdateInfo>(mUpdateInfos.size());
            for (TemplateUpdateInfo item : mUpdateInfos) {
                result.mUpdateInfos.add((TemplateUpdateInfo) item.clone());
            }
        }

        return result;
    }

    /**
     * 获取请求的参数对象。
     *
     * @return 创建当前结果对应的参数对象
     */
    public TemplateQueryParams getRequest() {
        // Hands out a clone, so callers cannot change the stored request through it.
        return mRequest == null ? null : mRequest.clone();
    }

    /**
     * Stores the reference without copying it, while getRequest and clone copy it on the way out.
     */
    void setRequest(TemplateQueryParams request) {
        mRequest = request;
    }

    /**
     * 获取模板更新信息
     *
     * @return 模板更新信息
     */
    public List<TemplateUpdateInfo> getUpdateInfos() {
        // Returns the stored list itself, not a copy, unlike getRequest.
        return mUpdateInfos;
    }

    void setUpdateInfos(List<TemplateUpdateInfo> updateInfos) {
        mUpdateInfos = updateInfos;
    }
}
