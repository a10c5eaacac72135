/*
 * Maps fixed request keys to service base URLs in a static table filled once at class load.
 * Callers pass one of the public key constants to getUrl, which returns null for any unknown key.
 */
package teldavik.com.net.http;

import java.util.HashMap;
import java.util.Map;

public class HttpUrls {
    public final static String KEY_GET_WEATHER = "key_get_weather";
    public final static String KEY_GET_CONFIG = "key_get_config";
    public final static String KEY_GET_CITY_NAME = "key_get_city_name";

    private static Map<String, String> urlMap = new HashMap<String, String>();

    static {
        urlMap.put(KEY_GET_WEATHER, "http://tsp.example:61080/weather/v1.0/poi/");
        urlMap.put(KEY_GET_CONFIG, "http://tsp.example:61080/remote/v1.0/config/");
        urlMap.put(KEY_GET_CITY_NAME, "http://nearby.example/getcityinfobyxy.php");
    }

    public static String getUrl(String key) {
        return urlMap.get(key);
    }
}
