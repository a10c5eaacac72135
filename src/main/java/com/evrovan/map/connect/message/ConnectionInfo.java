/*
 * Holds a connection's transport type plus a name and model string, and converts it to and from a
 * JSON object with the keys "type", "name" and "model". The two format overloads are told apart by
 * argument type: one parses a string and the other builds a JSONObject. Both return null when the
 * input is null, the JSON is malformed, or the type is empty.
 */
package com.evrovan.map.connect.message;

import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectionInfo implements Serializable{
    Type type;

    public Type getType() {
        return type;
    }

    /**
     * The type is fixed here because it has no setter, while name and model are set afterwards.
     */
    public ConnectionInfo(Type type){
        this.type = type;
    }
    String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    String model;

    public static ConnectionInfo format(String s){
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(s);
            String typeStr = jsonObject.optString("type");
            // optString returns an empty string for a missing key, so a missing or empty type ends
            // in null. A non-empty type must match a constant exactly, such as "WIFI". A value
            // like "wifi" makes valueOf throw IllegalArgumentException, which the JSONException
            // catch below does not handle.
            if(EmptyUtils.isNotEmpty(jsonObject.optString("type"))){
                ConnectionInfo connectionInfo = new ConnectionInfo(Type.valueOf(typeStr));
                connectionInfo.setModel(jsonObject.optString("model"));
                connectionInfo.setName(jsonObject.optString("name"));
                return connectionInfo;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static JSONObject format(ConnectionInfo i){
        if(i != null){
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("type",i.getType());
                jsonObject.put("name",i.getName());
                jsonObject.put("model",i.getModel());
                return jsonObject;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    public enum Type{
        WIFI,BLUETOOTH
    }

}
