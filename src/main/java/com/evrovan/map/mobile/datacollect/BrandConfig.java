/*
 * Plain data holder for a brand advertisement: text, custom flag, time window, city list and image
 * URL.
 */
package com.evrovan.map.mobile.datacollect;

/**
 * 品牌广告
 *
 */
public class BrandConfig {
    public String brand_text;
    public boolean is_custom;
    public long start_time;
    public long end_time;
    public String[] citys;
    public String imgUrl;
}
