/*
 * Parses a JSON city collection into a CityCollection. The nested "all" object is handed to a
 * CityHandler and stored through setAll once its parse completes. The "hotcity", "city" and
 * "province" values are arrays, walked element by element with a Parser, and each element becomes
 * a City or Province appended to the collection. An element that raises JSONException is printed
 * and skipped, so the remaining elements still load.
 */
package com.evrovan.map.android.sogounav.city;

import com.evrovan.map.mobile.citypack.parser.AbstractHandler;
import com.evrovan.map.mobile.citypack.parser.Handler;
import com.evrovan.map.mobile.citypack.parser.Parser;
import com.evrovan.map.mobile.domain.City;
import com.evrovan.map.mobile.domain.Province;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 城市合集[全国城市,热门城市,省及省下的城市]的JSON对象数据解析handler<br>
 */
public class CityCollectionHandler extends AbstractHandler<CityCollection> {

    @Override
    public CityCollection onPrepare() {
        return new CityCollection();
    }

    @Override
    public Handler<?> createHandlerForKey(String key) {
        // Only "all" is parsed as a nested child object here; every other key gets null.
        if ("all".equals(key)) {
            return new CityHandler();
        }
        return null;
    }

    @Override
    public void handleAttribute(CityCollection mo, String key, Object value) {
        if ("hotcity".equals(key)) {
            parseHotCities(mo, value);
        } else if ("city".equals(key)) {
            parseCities(mo, value);
        } else if ("province".equals(key)) {
            parseProvince(mo, value);
        }
    }

    private void parseHotCities(CityCollection mo, Object value) {
        // The cast assumes a JSONArray for this key; a value of another type throws
        // ClassCastException, which the per-element catch below does not cover.
        JSONArray jsonArray = (JSONArray) value;
        int length = jsonArray.length();
        // One Parser is reused for every element of the array rather than built per element.
        Parser cityParser = new Parser(new CityHandler());
        for (int i = 0; i < length; i++) {
            try {
                City city = (City) cityParser
                        .parse(jsonArray.getJSONObject(i));
                mo.addHotCity(city);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void parseProvince(CityCollection mo, Object value) {
        JSONArray jsonArray = (JSONArray) value;
        int length = jsonArray.length();
        // Province entries use ProvinceHandler so that each province's nested "citys" array is
        // parsed as well.
        Parser cityParser = new Parser(
                new ProvinceHandler());
        for (int i = 0; i < length; i++) {
            try {
                Province p = (Province) cityParser
                        .parse(jsonArray.getJSONObject(i));
                mo.addProvince(p);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void parseCities(CityCollection mo, Object value) {
        JSONArray jsonArray = (JSONArray) value;
        int length = jsonArray.length();
        Parser cityParser = new Parser(new CityHandler());
        for (int i = 0; i < length; i++) {
            try {
                City city = (City) cityParser
                        .parse(jsonArray.getJSONObject(i));
                mo.addCity(city);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onParsingChildComplete(CityCollection mo, String key, Object value) {
        if ("all".equals(key)) {
            // The child built by the CityHandler from createHandlerForKey arrives here; the cast
            // to City relies on CityHandler.onPrepare creating a City.
            mo.setAll((City) value);
        }
    }
}
