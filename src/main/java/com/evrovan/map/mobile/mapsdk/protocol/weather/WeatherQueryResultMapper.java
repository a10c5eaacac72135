/*
 * Converts the protobuf weather reply into the SDK's WeatherQueryResult in one static pass. It
 * normalizes the status code, copies city, date, car-wash index, wind and weather text, copies the
 * limit numbers into a new list, and builds the PM2.5 and temperature objects. The PM2.5 level and
 * the weather class codes are checked against known ranges, and unexpected values become a neutral
 * default. Alarm info is never set here, and WeatherQueryImpl attaches the request afterwards.
 */
package com.evrovan.map.mobile.mapsdk.protocol.weather;

import java.util.ArrayList;
import java.util.List;

class WeatherQueryResultMapper {

    static WeatherQueryResult fromProto(com.evrovan.map.weather.service.pb.WeatherQueryMessage.WeatherQueryResult queryResult) {
        // 响应码转化
        int ret = queryResult.getRet() == 200 ? 0 : queryResult.getRet();
        // Only 200 is rewritten, to 0, the success value the JSON path also uses; any other code,
        // such as 500, passes through unchanged.
        WeatherQueryResult result = new WeatherQueryResult(ret, queryResult.getMsg());
        // Protobuf getters return default instances for unset messages, so an absent response
        // gives empty strings and zero temperatures instead of null.
        com.evrovan.map.weather.service.pb.WeatherQueryMessage.WeatherQueryResult.Response response = queryResult.getResponse();
        WeatherQueryResult.WeatherInfo info = new WeatherQueryResult.WeatherInfo();
        info.setCarWashIndex(response.getCarWashIndex());
        info.setCity(response.getCity());
        info.setDate(response.getDate());
        // A new ArrayList is built because protobuf repeated-field lists cannot be modified, while
        // WeatherInfo hands its list out to callers.
        List<String> list = new ArrayList<String>();
        for(String number : response.getLimitNumberList()) {
        	list.add(number);
        }
        info.setLimitNumbers(list);
        WeatherQueryResult.WeatherPMInfo pm = new WeatherQueryResult.WeatherPMInfo();
        pm.setAmPM25(response.getPm25());
        pm.setCnPM25(response.getPm25Cn().getPm());
        pm.setCnPm25Desc(response.getPm25Cn().getPm25Desc());
        // Levels 1 to 6 are kept as they are; every other number, including 0, becomes 0.
        switch(response.getPm25Cn().getPm25Level().getNumber()) {
            case 1:
                pm.setCnPm25Level(1);
                break;
            case 2:
            	pm.setCnPm25Level(2);
            	break;
            case 3:
            	pm.setCnPm25Level(3);
            	break;
            case 4:
            	pm.setCnPm25Level(4);
            	break;
            case 5:
            	pm.setCnPm25Level(5);
            	break;
            case 6:
            	pm.setCnPm25Level(6);
            	break;
            default:
            	pm.setCnPm25Level(0);
            	break;
        }
        info.setPm(pm);
        WeatherQueryResult.WeatherTemperatureInfo temperature = new WeatherQueryResult.WeatherTemperatureInfo();
        temperature.setMaxTemperature(response.getMaxTemperature());
        temperature.setMinTemperature(response.getMinTemperature());
        info.setTemperature(temperature);
        
        // Codes 1 to 14 pick the constant with the same ordinal, and 0 or any other code becomes
        // UNKNOWN. The raw weather text is stored below, so an UNKNOWN type can still carry the
        // server's description.
        switch(response.getWeatherClass().getNumber()) {
            case 1:
                info.setWeatherType(WeatherQueryResult.EWeatherType.FINE);
                break;
            case 2:
                info.setWeatherType(WeatherQueryResult.EWeatherType.CLOUDY);
                break;
            case 3:
                info.setWeatherType(WeatherQueryResult.EWeatherType.FINE_CLOUDY);
                break;
            case 4:
                info.setWeatherType(WeatherQueryResult.EWeatherType.RAIN);
                break;
            case 5:
                info.setWeatherType(WeatherQueryResult.EWeatherType.LIGHTRAIN);
                break;
            case 6:
                info.setWeatherType(WeatherQueryResult.EWeatherType.HEAVYRAIN);
                break;
            case 7:
                info.setWeatherType(WeatherQueryResult.EWeatherType.FINE_RAIN);
                break;
            case 8:
                info.setWeatherType(WeatherQueryResult.EWeatherType.THUNDERY);
                break;
            case 9:
                info.setWeatherType(WeatherQueryResult.EWeatherType.OVERCAST);
                break;
            case 10:
                info.setWeatherType(WeatherQueryResult.EWeatherType.FOGGY);
                break;
            case 11:
                info.setWeatherType(WeatherQueryResult.EWeatherType.SAND);
                break;
            case 12:
                info.setWeatherType(WeatherQueryResult.EWeatherType.DUST);
                break;
            case 13:
                info.setWeatherType(WeatherQueryResult.EWeatherType.SNOW);
                break;
            case 14:
                info.setWeatherType(WeatherQueryResult.EWeatherType.HAZE);
                break;
                
            default:
                info.setWeatherType(WeatherQueryResult.EWeatherType.UNKNOWN);
                break;
        }
        info.setWeatherTypeName(response.getWeather());
        info.setWind(response.getWind());
        result.setWeatherInfo(info);
        return result;
    }
}
