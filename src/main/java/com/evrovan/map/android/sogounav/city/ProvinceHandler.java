/*
 * Extends city parsing to provinces. onPrepare creates a Province, and the "citys" key is read as
 * an array of cities appended to it. Every other key falls back to CityHandler, so a province also
 * receives name, first letter, coordinates, level and bus support.
 */
package com.evrovan.map.android.sogounav.city;

import com.evrovan.map.mobile.citypack.parser.Parser;
import com.evrovan.map.mobile.domain.City;
import com.evrovan.map.mobile.domain.Place;
import com.evrovan.map.mobile.domain.Province;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 省份的JSON对象数据解析handler<br>
 */
public class ProvinceHandler extends CityHandler {

    @Override
    public Province onPrepare() {
        return new Province();
    }

    @Override
    public void handleAttribute(Place mo, String key, Object value) {
        if ("citys".equals(key)) {
            // The cast relies on onPrepare having created a Province for this handler.
            parseCities((Province) mo, value);
        } else {
            super.handleAttribute(mo, key, value);
        }
    }

    private void parseCities(Province mo, Object value) {
        JSONArray jsonArray = (JSONArray) value;
        int length = jsonArray.length();
        // Each nested city uses a plain CityHandler, so its own "citys" key would not be expanded.
        Parser cityParser = new Parser(new CityHandler());
        for (int i = 0; i < length; i++) {
            try {
                City city = (City) cityParser
                        .parse(jsonArray.getJSONObject(i));
                mo.addCity(city);
            } catch (JSONException e) {
                // A failing element is printed and skipped; the cities that parsed are kept.
                e.printStackTrace();
            }
        }
    }
}
