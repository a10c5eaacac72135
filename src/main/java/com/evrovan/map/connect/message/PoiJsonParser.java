/*
 * Converts Poi objects to and from the JSON strings used as message payloads. parsePoi reads name,
 * coord, the id fields, dis, desc, type and a nested addressObject. toJson writes the same keys,
 * with coord as a three-element [x, y, z] array of which parsePoi reads only the first two.
 * toNameJson emits the name alone. Each method returns null when EmptyUtils reports the input
 * empty or when a JSONException is thrown.
 */
package com.evrovan.map.connect.message;

import com.evrovan.map.mobile.mapsdk.data.Address;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PoiJsonParser {

    public static Poi parsePoi(String jsonStr) {

        if (EmptyUtils.isNotEmpty(jsonStr)) {

            try {
                Poi poi = new Poi();
                JSONObject json = new JSONObject(jsonStr);
                poi.setName(json.optString("name"));
                // coord is required: getJSONArray throws a JSONException when the key is missing
                // or is not an array, and the method then returns null.
                JSONArray coord = json.getJSONArray("coord");

                if (coord != null) {
                    // Only indices 0 and 1 are read, each narrowed from double to float. The z
                    // element that toJson writes is ignored. An array with fewer than two elements
                    // throws, which yields null.
                    poi.setCoord((float) coord.getDouble(0), (float) coord.getDouble(1));
                }

                poi.setDataId(json.optString("dataId"));
                poi.setUid(json.optString("uid"));
                poi.setDis(json.optString("dis"));
                poi.setDesc(json.optString("desc"));
                String type = json.optString("type");

                if (EmptyUtils.isNotEmpty(type)) {
                    // The string must match a PoiType constant name exactly, which is the form
                    // toJson writes with name().
                    poi.setType(Poi.PoiType.valueOf(type));
                }

                // optJSONObject returns null when the key is absent, so a payload without
                // addressObject gives a Poi with no address set.
                JSONObject addressObject = json.optJSONObject("addressObject");

                if (addressObject != null) {
                    String address = addressObject.optString("address");
                    String province = addressObject.optString("province");
                    String city = addressObject.optString("city");
                    String district = addressObject.optString("district");
                    String road = addressObject.optString("road");

                    // Arguments go in as province, city, district, address. Road is not a
                    // constructor argument and is set afterwards.
                    Address addressData = new Address(
                            province,
                            city,
                            district,
                            address
                    );
                    addressData.setRoad(road);
                    poi.setAddress(addressData);
                }

                return poi;
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        return null;
    }

    public static String toJson(Poi poi) {

        if (EmptyUtils.isNotEmpty(poi)) {

            JSONObject json = new JSONObject();

            try {
                json.put("name", poi.getName());

                if (poi.getCoord() != null) {
                    // Written as [x, y, z]. parsePoi reads back only x and y.
                    JSONArray coord = new JSONArray();
                    coord.put(poi.getCoord().getX());
                    coord.put(poi.getCoord().getY());
                    coord.put(poi.getCoord().getZ());
                    json.put("coord", coord);
                }

                json.put("dataId", poi.getDataId());
                json.put("uid", poi.getUid());
                json.put("dis", poi.getDis());
                json.put("desc", poi.getDesc());

                // When type is null the key is left out. parsePoi then reads it back through
                // optString as an empty string and leaves the type unset.
                if (poi.getType() != null) {
                    json.put("type", poi.getType().name());
                }

                if (poi.getAddress() != null) {
                    JSONObject addressObject = new JSONObject();
                    addressObject.put("address", poi.getAddress().getAddress());
                    addressObject.put("province", poi.getAddress().getProvince());
                    addressObject.put("city", poi.getAddress().getCity());
                    addressObject.put("district", poi.getAddress().getDistrict());
                    addressObject.put("road", poi.getAddress().getRoad());
                    json.put("addressObject", addressObject);
                }

                return json.toString();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Builds a payload holding only the name key. Other fields are dropped even when set.
     */
    public static String toNameJson(Poi poi) {

        if (EmptyUtils.isNotEmpty(poi)) {

            JSONObject json = new JSONObject();

            try {
                json.put("name", poi.getName());

                return json.toString();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return null;
    }
}
