/*
 * Holds weather values from a car-unit query: wind speed, temperature, wind power, a description
 * and a numeric weather code, all filled through setters. getSimpleDesc cuts the description at
 * its first 。 and caches the cut. Two static helpers turn a weather code or a wind power code into
 * display text.
 */
package com.evrovan.map.mobile.mapsdk.protocol.carmachine;

public final class CarMachineGetWeatherQueryResult extends CarMachineBaseQueryResult {
    private String windspeed;
    private String temperature;
    private String windpower;
    private String desc;
    /**
     * A numeric code read by getHumanWeather; it starts at 0, which that method maps to a label
     * like any other code.
     */
    private int weatherCode;
    private String simpleDesc;

    public int getWeatherCode() {
        return weatherCode;
    }

    public void setWeatherCode(int weatherCode) {
        this.weatherCode = weatherCode;
    }

    public String getWindspeed() {
        return windspeed;
    }

    public void setWindspeed(String windspeed) {
        this.windspeed = windspeed;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getWindpower() {
        return windpower;
    }

    public void setWindpower(String windpower) {
        this.windpower = windpower;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Computed on first use and kept; setDesc does not clear it, so a description set after the
     * first call keeps the earlier short text.
     */
    public String getSimpleDesc() {
        if (simpleDesc == null) {
            // The cut needs 。 after position 0. For example, "Sunny。Windy" gives "Sunny". With no
            // 。, with 。 first, or with a null description, the result is null, and it is worked
            // out again on the next call.
            if (desc != null && desc.indexOf("。") > 0) {
                simpleDesc = desc.substring(0, desc.indexOf("。"));
            }
        }
        return simpleDesc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Calls getSimpleDesc, so printing can fill the cache; the weather code is quoted like the
     * strings, and the superclass text follows a space.
     */
    @Override
    public String toString() {
        return "CarMachineGetWeatherQueryResult{" +
                "windspeed='" + windspeed + '\'' +
                ", temperature='" + temperature + '\'' +
                ", windpower='" + windpower + '\'' +
                ", desc='" + desc + '\'' +
                ", simpleDesc='" + getSimpleDesc() + '\'' +
                ", weatherCode='" + weatherCode + '\'' +
                '}' + " " + super.toString();
    }

    /**
     * Codes 0 to 33, 49, 53 to 58 and 99 have labels. The gaps 34–48, 50–52 and 59–98, as well as
     * negative values, fall to the default.
     */
    public static String getHumanWeather(int weatherCode) {
        switch (weatherCode) {
            case 0:
                return "晴";
            case 1:
                return "多云";
            case 2:
                return "阴";
            case 3:
                return "阵雨";
            case 4:
                return "雷阵雨";
            case 5:
                return "雷阵雨伴有冰雹";
            case 6:
                return "雨夹雪";
            case 7:
                return "小雨";
            case 8:
                return "中雨";
            case 9:
                return "大雨";
            case 10:
                return "暴雨";
            case 11:
                return "大暴雨";
            case 12:
                return "特大暴雨";
            case 13:
                return "阵雪";
            case 14:
                return "小雪";
            case 15:
                return "中雪";
            case 16:
                return "大雪";
            case 17:
                return "暴雪";
            case 18:
                return "雾";
            case 19:
                return "冻雨";
            case 20:
                return "沙尘暴";
            case 21:
                return "小雨-中雨";
            case 22:
                return "中雨-大雨";
            case 23:
                return "大雨-暴雨";
            case 24:
                return "暴雨-大暴雨";
            case 25:
                return "大暴雨-特大暴雨";
            case 26:
                return "小到中雪";
            case 27:
                return "中到大雪";
            case 28:
                return "大到暴雪";
            case 29:
                return "浮尘";
            case 30:
                return "扬沙";
            case 31:
                return "强沙尘暴";
            case 32:
                return "浓雾";
            case 33:
                return "雪";
            case 49:
                return "强浓雾";
            case 53:
                return "霾";
            case 54:
                return "中度霾";
            case 55:
                return "重度霾";
            case 56:
                return "严重霾";
            case 57:
                return "大雾";
            case 58:
                return "特强浓雾";
            case 99:
                return "无";
            // For example, code 40 comes out as 未知天气代码(40), with the number shown inside the
            // parentheses.
            default:
                return String.format("未知天气代码(%s)", weatherCode);
        }
    }

    /**
     * Matches whole strings "0" to "9" only; "10", " 3" or "" give 未知, and "3" gives 5-6级.
     */
    public static String getHumanWindPower(String windPower) {
        // Switching on a String calls its hashCode, so a null windPower throws
        // NullPointerException instead of reaching the default.
        switch (windPower) {
            case "0":
                return "微风";
            case "1":
                return "3-4级";
            case "2":
                return "4-5级";
            case "3":
                return "5-6级";
            case "4":
                return "6-7级";
            case "5":
                return "7-8级";
            case "6":
                return "8-9级";
            case "7":
                return "9-10级";
            case "8":
                return "10-11级";
            case "9":
                return "11-12级";
            // Any string not listed above, with any case or spacing, ends here.
            default:
                return "未知";
        }
    }
}
