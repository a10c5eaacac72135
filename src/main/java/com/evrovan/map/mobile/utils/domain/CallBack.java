package com.evrovan.map.mobile.utils.domain;

/**
 * Gives the text that replaces a match (StringUtils.replace).
 */
public interface CallBack {
    String execute(String match);
}
