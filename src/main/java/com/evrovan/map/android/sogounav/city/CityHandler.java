/*
 * Copies the flat attributes of one JSON place object onto a Place, creating a City unless a
 * subclass overrides onPrepare. Each key is turned into an int code through a shared static
 * KeyMatcher so the switch can dispatch on it. Unknown keys map to NONE_MATCH, match no case and
 * are ignored.
 */
package com.evrovan.map.android.sogounav.city;

import com.evrovan.map.mobile.citypack.parser.AbstractHandler;
import com.evrovan.map.mobile.domain.City;
import com.evrovan.map.mobile.domain.Place;

/**
 * 城市的JSON对象数据解析handler<br>
 */
public class CityHandler extends AbstractHandler<Place> {

    private static final int CODE_OI = 1;
    private static final int CODE_NAME = 2;
    private static final int CODE_X = 3;
    private static final int CODE_Y = 4;
    private static final int CODE_LEVEL = 5;
    private static final int CODE_BUS = 6;

    /**
     * Shared by all instances; it is filled once in the static block below and only read
     * afterwards.
     */
    private static KeyMatcher keyMatcher = new KeyMatcher(8);
    static {
        keyMatcher.add("oi", CODE_OI);
        keyMatcher.add("name", CODE_NAME);
        keyMatcher.add("x", CODE_X);
        keyMatcher.add("y", CODE_Y);
        keyMatcher.add("level", CODE_LEVEL);
        keyMatcher.add("bus", CODE_BUS);
    }

    @Override
    public Place onPrepare() {
        return new City();
    }

    @Override
    public void handleAttribute(Place mo, String key, Object value) {
        String textValue = null;
        if (value instanceof String) {
            textValue = (String) value;
        } else {
            // Non-string values such as JSON numbers are turned into text so that every numeric
            // field goes through the same Integer.parseInt path; value must be non-null.
            textValue = value.toString();
        }
        switch (keyMatcher.match(key)) {
        case CODE_OI:
            mo.setFirstLetter(textValue);
            break;
        case CODE_NAME:
            mo.setName(textValue);
            break;
        case CODE_X:
            // x, y and level must be integer text: 116 parses, but "116.5" throws
            // NumberFormatException, which is not caught here.
            mo.setX(Integer.parseInt(textValue));
            break;
        case CODE_Y:
            mo.setY(Integer.parseInt(textValue));
            break;
        case CODE_LEVEL:
            mo.setLevel(Integer.parseInt(textValue));
            break;
        case CODE_BUS:
            // Bus support is on only for the text "1"; a numeric 1 becomes "1" through toString
            // and also counts, while "true" or "0" give false.
            mo.setSupportBus("1".equals(textValue));
            break;
        }
    }

}
