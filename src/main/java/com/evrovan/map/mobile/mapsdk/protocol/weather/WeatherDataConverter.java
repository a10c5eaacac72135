/*
 * Converts a weather protobuf reply into the SDK's WeatherQueryResult in one static pass: status
 * and message, city and date, a copied list of limit numbers, PM2.5 readings, the temperature
 * range, a weather category and wind.
 */
package com.evrovan.map.mobile.mapsdk.protocol.weather;

import com.evrovan.map.mobile.mapsdk.protocol.weather.WeatherQueryResult.EPm25Level;
import com.evrovan.map.mobile.mapsdk.protocol.weather.WeatherQueryResult.EWeatherType;
import com.evrovan.map.mobile.mapsdk.protocol.weather.WeatherQueryResult.WeatherPMInfo;
import com.evrovan.map.mobile.mapsdk.protocol.weather.WeatherQueryResult.WeatherTemperatureInfo;
import com.evrovan.map.weather.service.pb.WeatherQueryMessage;

import java.util.ArrayList;
import java.util.List;

class WeatherDataConverter {

    static WeatherQueryResult convertPB2Result(WeatherQueryMessage.WeatherQueryResult pbResult) {
        // A ret of 200 is stored as status 0; any other ret, e.g. 500, is kept unchanged, and the
        // message passes through in both cases.
        WeatherQueryResult result = new WeatherQueryResult(pbResult.getRet() == 200 ? 0 : pbResult.getRet(), pbResult.getMsg());
        WeatherQueryMessage.WeatherQueryResult.Response response = pbResult.getResponse();
        com.evrovan.map.mobile.mapsdk.protocol.weather.WeatherQueryResult.WeatherInfo weatherInfo = new com.evrovan.map.mobile.mapsdk.protocol.weather.WeatherQueryResult.WeatherInfo();
        weatherInfo.setCarWashIndex(response.getCarWashIndex());
        weatherInfo.setCity(response.getCity());
        weatherInfo.setDate(response.getDate());
        // The limit numbers are copied into a new ArrayList so the result holds its own mutable
        // list rather than the protobuf's read-only one.
        List<String> limitNumberList = new ArrayList<String>();
        for (String num:response.getLimitNumberList()) {
            limitNumberList.add(num);
        }
        weatherInfo.setLimitNumbers(limitNumberList);
        WeatherPMInfo pmInfo = new WeatherPMInfo();
        // Two PM2.5 readings are kept: the top-level pm25 value and the one from the pm25Cn block,
        // which also supplies the description and level.
        pmInfo.setAmPM25(response.getPm25());
        pmInfo.setCnPM25(response.getPm25Cn().getPm());
        pmInfo.setCnPm25Desc(response.getPm25Cn().getPm25Desc());
        // Level numbers 1 to 6 map in order from GOOD to SERIOUS_POLLUTION; any other number, e.g.
        // 0 or 7, becomes UNKNOWN rather than failing.
        switch(response.getPm25Cn().getPm25Level().getNumber()) {
        case 1:
            pmInfo.setCnPm25Level(EPm25Level.GOOD);
            break;
        case 2:
            pmInfo.setCnPm25Level(EPm25Level.FINE);
            break;
        case 3:
            pmInfo.setCnPm25Level(EPm25Level.SLIGHT_POLLUTION);
            break;
        case 4:
            pmInfo.setCnPm25Level(EPm25Level.MODERATE_POLLUTION);
            break;
        case 5:
            pmInfo.setCnPm25Level(EPm25Level.HEAVY_POLLUTION);
            break;
        case 6:
            pmInfo.setCnPm25Level(EPm25Level.SERIOUS_POLLUTION);
            break;
        default:
            pmInfo.setCnPm25Level(EPm25Level.UNKNOWN);
            break;
        }
        weatherInfo.setPm(pmInfo);
        
        WeatherTemperatureInfo tempInfo = new WeatherTemperatureInfo();
        tempInfo.setMaxTemperature(response.getMaxTemperature());
        tempInfo.setMinTemperature(response.getMinTemperature());
        weatherInfo.setTemperature(tempInfo);
        
        // Weather class numbers 1 to 14 map to fixed types, e.g. 4 to RAIN and 14 to HAZE; any
        // other number becomes UNKNOWN.
        switch(response.getWeatherClass().getNumber()) {
        case 1:
            weatherInfo.setWeatherType(EWeatherType.FINE);
            break;
        case 2:
            weatherInfo.setWeatherType(EWeatherType.CLOUDY);
            break;
        case 3:
            weatherInfo.setWeatherType(EWeatherType.FINE_CLOUDY);
            break;
        case 4:
            weatherInfo.setWeatherType(EWeatherType.RAIN);
            break;
        case 5:
            weatherInfo.setWeatherType(EWeatherType.LIGHTRAIN);
            break;
        case 6:
            weatherInfo.setWeatherType(EWeatherType.HEAVYRAIN);
            break;
        case 7:
            weatherInfo.setWeatherType(EWeatherType.FINE_RAIN);
            break;
        case 8:
            weatherInfo.setWeatherType(EWeatherType.THUNDERY);
            break;
        case 9:
            weatherInfo.setWeatherType(EWeatherType.OVERCAST);
            break;
        case 10:
            weatherInfo.setWeatherType(EWeatherType.FOGGY);
            break;
        case 11:
            weatherInfo.setWeatherType(EWeatherType.SAND);
            break;
        case 12:
            weatherInfo.setWeatherType(EWeatherType.DUST);
            break;
        case 13:
            weatherInfo.setWeatherType(EWeatherType.SNOW);
            break;
        case 14:
            weatherInfo.setWeatherType(EWeatherType.HAZE);
            break;
        default:
            weatherInfo.setWeatherType(EWeatherType.UNKNOWN);
            break;
        }
        // The raw weather text is stored beside the mapped type, so a class that maps to UNKNOWN
        // still carries the reply's own description.
        weatherInfo.setWeatherTypeName(response.getWeather());
        weatherInfo.setWind(response.getWind());
        result.setWeatherInfo(weatherInfo);
        
        return result;
            
        
    }
}
