/*
 * Query parameters for a favourite-group request keyed by an article id, which is checked for null
 * and written into the query string.
 */
package com.evrovan.map.mobile.mapsdk.protocol.favorsync;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public class FavorGroupQueryParams extends AbstractQueryParams {
    private static final long serialVersionUID = 1L;
    private String articleId;

    /**
     * Yields "&articleId=<id>" when articleId is non-empty, otherwise an empty string; e.g. "42"
     * gives "&articleId=42". The id is not encoded.
     */
    @Override
    protected String getQueryParams() {

        final StringBuffer buf = new StringBuffer();

        if (!EmptyUtils.isEmpty(articleId)) {
            buf.append("&").append("articleId" + "=" + articleId);
        }

        return buf.toString();
    }

    public FavorGroupQueryParams clone() {
        FavorGroupQueryParams result = (FavorGroupQueryParams) super.clone();
        return result;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    /**
     * Returns true once unNullCheck returns, without consulting the superclass check.
     */
    @Override
    protected boolean checkParamsValid() {
        unNullCheck(articleId, "articleId");
        return true;
    }
}
