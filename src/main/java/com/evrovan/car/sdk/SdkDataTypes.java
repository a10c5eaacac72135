/*
 * Payload classes for JSON exchanged through the binder. Gson maps the short serialized keys a, b
 * and c onto the readable field names.
 */
package com.evrovan.car.sdk;

import com.google.gson.annotations.SerializedName;

public class SdkDataTypes {
    public static class SiriCommand {
        /**
         * A payload of {"a":"x","b":"y","c":"z"} fills uuid, ip and cmdJson in that order; absent
         * keys leave the fields null.
         */
        @SerializedName("a")
        public String uuid = null;
        @SerializedName("b")
        public String ip = null;
        @SerializedName("c")
        public String cmdJson  = null;
        public String getUuid()
        {
            return uuid;
        }
        public String getIp()
        {
            return ip;
        }
        public String getCmdJson()
        {
            return cmdJson;
        }
    }

    public static class Location2 {
        /**
         * Latitude is key a and longitude is key b; missing keys leave 0.0.
         */
        @SerializedName("a")
        public double latitude = 0.0;
        @SerializedName("b")
        public double longitude = 0.0;
    }

    public static class VoiceData
    {
        /**
         * The voice data handler sets count to the length of samples.
         */
        public int count=0;
        public short[] samples=null;
        public VoiceData() {
        }
        public VoiceData(int c, short[] s){
            count = c;
            samples = s;
        }
        public short[] getSamples()
        {
            return samples;
        }
        public int getCount()
        {
            return count;
        }
    }
}
