/*
 * Parameter object for the limit-city list request, which takes no inputs. It contributes an empty
 * query string, its validity check accepts every state, and clone narrows the inherited copy to
 * this type so LimitCityListQuery can store it on the result.
 */
package com.evrovan.map.mobile.mapsdk.protocol.line;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;

/**
 * 获取公交详情限制城市信息参数类
 */
public class LimitCityListQueryParams extends AbstractQueryParams {

    private static final long serialVersionUID = 1L;

    /**
     * @return 查询参数字符串,此处为空
     */
    @Override
    protected String getQueryParams() {
        return "";
    }

    @Override
    public LimitCityListQueryParams clone() {
        return (LimitCityListQueryParams) super.clone();
    }

    /**
     * 进行参数检查,如果参数不合法,抛出异常
     *
     * @return boolean 参数合法返回true
     */
    @Override
    protected boolean checkParamsValid() {
        return true;
    }

}
