/*
 * Holds the template upload entries for a template query and turns them into a query string. The
 * constructor or setUpdateInfos supplies the list, and checkParamsValid requires it to be non-null
 * through unNullCheck. getQueryParams then splits the entries by their sub-package flag into
 * comma-separated type, version and listtype values. clone copies the list and clones each entry,
 * so the copy shares no entries with the original.
 */
package com.evrovan.map.mobile.mapsdk.protocol.template;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 模板查询参数。
 */
public final class TemplateQueryParams extends AbstractQueryParams {

    private static final long serialVersionUID = 1L;

    /**
     * Entries to query. This may be null until it is set, and any list passed in is stored as is
     * rather than copied.
     */
    private List<TemplateUploadInfo> mUpdateInfos;

    public TemplateQueryParams() {
        super();
    }

    /**
     * 构造函数
     *
     * @param updateInfos {@link #setUpdateInfos(List)}
     */
    public TemplateQueryParams(List<TemplateUploadInfo> updateInfos) {
        super();
        mUpdateInfos = updateInfos;
    }

    @Override
    protected boolean checkParamsValid() {
        // getQueryParams iterates this list without a null check of its own, so this check is what
        // guards it.
        unNullCheck(mUpdateInfos, "UpdateInfos");

        return true;
    }

    @Override
    protected String getQueryParams() {

        StringBuilder stringBuilder = new StringBuilder();
        StringBuilder types = new StringBuilder();
        StringBuilder versions = new StringBuilder();
        StringBuilder listTypes = new StringBuilder();

        // For example, [POI v3, SUBJECT v5, ACTIVITY as sub-package] gives
        // "type=detail,special&version=3,5&listtype=activity", while an empty list gives
        // "type=&version=&listtype=".
        for (TemplateUploadInfo updateInfo : mUpdateInfos) {
            if (updateInfo.isSubPackage()) {//分包
                if (listTypes.length() > 0) {
                    listTypes.append(",");
                }
                listTypes.append(TemplateUploadInfo.getTypeStrValue(updateInfo.getType()));
            } else {
                // types and versions gain their separators together, so their comma-separated
                // positions stay paired. Sub-package entries send no version.
                if (types.length() > 0) {
                    types.append(",");
                    versions.append(",");
                }
                types.append(TemplateUploadInfo.getTypeStrValue(updateInfo.getType()));
                versions.append(updateInfo.getVersion());
            }

        }

        stringBuilder.append("type=").append(types).append("&version=").append(versions).append("&listtype=").append(listTypes);


        return stringBuilder.toString();
    }

    @Override
    public TemplateQueryParams clone() {
        TemplateQueryParams result = (TemplateQueryParams) super.clone();

        if (mUpdateInfos != null) {
            // Builds a new list of cloned entries, so edits to the copy's list or its entries do
            // not reach this object.
            result.mUpdateInfos = new ArrayList<TemplateUploadInfo>(mUpdateInfos.size());
            for (TemplateUploadInfo item : mUpdateInfos) {
                result.mUpdateInfos.add(item.clone());
            }
        }

        return result;
    }

    /**
     * 获取模板元数据信息
     *
     * @return 模板元数据信息
     */
    public List<TemplateUploadInfo> getUpdateInfos() {
        return mUpdateInfos;
    }

    /**
     * 设置模板元数据信息
     *
     * @param updateInfos 模板元数据信息
     */
    public void setUpdateInfos(List<TemplateUploadInfo> updateInfos) {
        mUpdateInfos = updateInfos;
    }
}
