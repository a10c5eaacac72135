package com.evrovan.map.mobile.locate;

/**
 * LocationClient.setEntityParser wraps this as a SendResult. A null result reports type -1 and
 * name null.
 */
public interface ParsedResult {

    /**
     * @return 结果的业务类型
     */
    public int getType();

    /**
     * @return 业务名称
     */
    public String getName();
}
