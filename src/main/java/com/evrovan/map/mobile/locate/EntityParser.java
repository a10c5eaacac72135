package com.evrovan.map.mobile.locate;

import org.apache.http.HttpEntity;

/**
 * 解析HTTP实体内容
 */
public interface EntityParser {

    /**
     * @param url
     *            发送的服务器接口URL。
     * @param response
     *            HTTP response
     * @return 解析结果
     */
    ParsedResult parse(String url, HttpEntity response);
}
