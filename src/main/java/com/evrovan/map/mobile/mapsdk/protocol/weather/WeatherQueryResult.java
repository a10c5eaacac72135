/*
 * Holds the decoded answer to a weather query: a copy of the request, a WeatherInfo built from the
 * protobuf reply and an AlarmInfo built from the JSON alarm reply. Nested value types cover
 * temperature, PM2.5 and the weather class. Most setters are package-private, so WeatherQueryImpl
 * and WeatherQueryResultMapper fill the objects and outside callers only read them. The clone
 * methods copy nested objects and lists into new instances, and whether a result counts as empty
 * depends on its weather info alone.
 */
package com.evrovan.map.mobile.mapsdk.protocol.weather;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractBaseObject;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 天气查询结果
 */
public final class WeatherQueryResult extends AbstractQueryResult {

    private static final long serialVersionUID = 1L;
    
    /**
     * Set by WeatherQueryImpl to a clone of the params it ran with; it stays null if the params
     * were not WeatherQueryParams.
     */
    private WeatherQueryParams mRequest;
    
    /**
     * Starts as an empty WeatherInfo, so a JSON alarm-only result, which never sets it, still
     * returns a non-null object.
     */
    private WeatherInfo mWeatherInfo = new WeatherInfo();

    /**
     * Filled only on the JSON alarm path; protobuf results leave it null.
     */
    private AlarmInfo mAlarmInfo;
    
    /**
     * Package-private, so only code in this package creates results; ret 0 is the success value on
     * both decoding paths.
     */
    WeatherQueryResult(int ret, String msg) {
        super(ret, msg);
    }
    
    /**
     * Request, weather info and alarm info are copied so the clone can be changed without
     * touching this result.
     */
    @Override
    public WeatherQueryResult clone() {
        WeatherQueryResult result = (WeatherQueryResult) super.clone();
        if (this.mRequest != null) {
            result.mRequest = this.mRequest.clone();
        }
        if (this.mWeatherInfo != null) {
            result.mWeatherInfo = this.mWeatherInfo.clone();
        }
        if (this.mAlarmInfo != null) {
            result.mAlarmInfo = this.mAlarmInfo.clone();
        }
        return result;
    }
    
    /**
     * Returns a new copy on each call, so callers cannot change the stored request through it.
     */
    public WeatherQueryParams getRequest() {
        if (mRequest == null) {
            return null;
        }
        return mRequest.clone();
    }

    void setRequest(WeatherQueryParams request) {
        this.mRequest = request;
    }
    
    /**
     * Returns the stored object itself, unlike getRequest, so changes made by the caller show up
     * in this result.
     */
    public WeatherInfo getWeatherInfo() {
        return mWeatherInfo;
    }

    void setWeatherInfo(WeatherInfo weatherInfo) {
        this.mWeatherInfo = weatherInfo;
    }
    
    public AlarmInfo getAlarmInfo() {
        return mAlarmInfo;
    }

    /**
     * Public, unlike the other setters, and stores the given object without copying it.
     */
    public void setAlarmInfo(AlarmInfo mAlarmInfo) {
        this.mAlarmInfo = mAlarmInfo;
    }

    /**
     * Alarm info is ignored here, so an alarm-only result is judged by its default, unset
     * WeatherInfo.
     */
    @Override
    public boolean isNull() {
        return EmptyUtils.isEmpty(mWeatherInfo);
    }

    /**
     * Alarm data parsed from the JSON reply: level and type codes, with -1 for values outside the
     * known range, district code and name, content, care text and release time.
     */
    public static final class AlarmInfo extends AbstractBaseObject {

        /**
         * If the base class refuses to clone, the same instance is returned, and the caller then
         * shares it with the source.
         */
        @Override
        protected AlarmInfo clone() {
            try {
                return (AlarmInfo) super.clone();
            } catch (CloneNotSupportedException e) {
                return this;
            }
        }

        public String getDistCode() {
            return mDistCode;
        }
        public String getContent() {
            return mContent;
        }

        public void setContent(String content) {
            this.mContent = content;
        }

        public void setDistCode(String distCode) {
            this.mDistCode = distCode;
        }
        
        public String getDistrict() {
            return mDistrict;
        }

        public void setDistrict(String district) {
            this.mDistrict = district;
        }
        
        /**
         * Milliseconds since the epoch as parsed by WeatherQueryImpl, or 0 when the reply's time
         * was missing or could not be parsed.
         */
        public long getReleaseTime() {
            return mReleaseTime;
        }

        public void setReleaseTime(long releaseTime) {
            this.mReleaseTime = releaseTime;
        }

        /**
         *  0-蓝  1-绿  2-黄  3-红
         */
        private byte mLevel;

        /**
         * 0-台风 
         * 1-雨涝
         * 2-雷击
         * 3-冰雹
         * 4-暴雪
         */
        private byte mType;
        
        /**
         * 各个部门信息
         */
        private String mCare;
        
        private String mDistCode;

        private String mDistrict;

        private String mContent;
        /* 发布时间*/
        private long mReleaseTime;
        

        public byte getLevel() {
            return mLevel;
        }

        /**
         * Any byte is stored without a range check; -1 is what the JSON parser stores for levels
         * it does not know.
         */
        public void setLevel(byte level) {
            this.mLevel = level;
        }

        public byte getType() {
            return mType;
        }

        public void setType(byte type) {
            this.mType = type;
        }

        public String getCare() {
            return mCare;
        }

        public void setCare(String care) {
            this.mCare = care;
        }

    }
    /**
     * Weather for one city and date from the protobuf reply. Text fields start as empty strings
     * and nested objects as empty instances, so getters return non-null values before the mapper
     * fills them; only the weather type starts as null.
     */
    public static final class WeatherInfo extends AbstractBaseObject {

        private static final long serialVersionUID = 1L;
        
        private String mCity = "";

        private String mWeatherTypeName = "";
        
        private EWeatherType mWeatherType;

        private String mWind = "";

        private String mCarWashIndex = "";   //洗车指数


        private String mDate = "";   //日期
        
        private WeatherTemperatureInfo mTemperature = new WeatherTemperatureInfo();
        
        /**
         * Replaced as a whole by setLimitNumbers; the mapper passes in a newly built ArrayList.
         */
        private List<String> mLimitNumbers = new ArrayList<String>();
        
        private WeatherPMInfo mPm = new WeatherPMInfo();
        
        /**
         * Copies temperature, PM info and the list into new instances; the new list holds the same
         * string references, which is enough because strings cannot change.
         */
        @Override
        public WeatherInfo clone() {
            try {
                WeatherInfo weatherInfo = (WeatherInfo) super.clone();
                if (mTemperature != null) { 
                    weatherInfo.mTemperature = mTemperature.clone();
                }
                if (mPm != null) {
                	weatherInfo.mPm = mPm.clone();
                }
                if (mLimitNumbers != null) {
                    weatherInfo.mLimitNumbers = new ArrayList<String>(mLimitNumbers.size());
                    for (String limitNumber : mLimitNumbers) {
                        weatherInfo.mLimitNumbers.add(limitNumber);
                    }
                }
                return weatherInfo;
            } catch (CloneNotSupportedException e) {
                return this;
            }
        }

        public String getCity() {
            return mCity;
        }


        void setCity(String city) {
            this.mCity = city;
        }


        public String getWeatherTypeName() {
            return mWeatherTypeName;
        }


        void setWeatherTypeName(String weatherTypeName) {
            this.mWeatherTypeName = weatherTypeName;
        }
        
        public EWeatherType getWeatherType() {
            return mWeatherType;
        }

        void setWeatherType(EWeatherType weatherType) {
            this.mWeatherType = weatherType;
        }
        
        public WeatherTemperatureInfo getTemperature() {
            return mTemperature;
        }


        void setTemperature(WeatherTemperatureInfo temperature) {
            this.mTemperature = temperature;
        }
        
        public String getWind() {
            return mWind;
        }
        void setWind(String wind) {
            this.mWind = wind;
        }

        public String getCarWashIndex() {
            return mCarWashIndex;
        }

        void setCarWashIndex(String carWashIndex) {
            this.mCarWashIndex = carWashIndex;
        }

        public WeatherPMInfo getPm() {
            return mPm;
        }


        void setPm(WeatherPMInfo pm) {
            this.mPm = pm;
        }

        /**
         * Returns the live list, so adding to it changes this WeatherInfo.
         */
        public List<String> getLimitNumbers() {
            return mLimitNumbers;
        }


        void setLimitNumbers(List<String> limitNumbers) {
            this.mLimitNumbers = limitNumbers;
        }
        
        public String getDate() {
        	return mDate;
        }
        
        void setDate(String date) {
        	this.mDate = date;
        }

        /**
         * True only when every text field, the list, the temperature and the PM object are empty.
         * The weather type is not checked, so a WeatherInfo with only a type set still counts as
         * empty.
         */
        @Override
        public boolean isNull() {
            return EmptyUtils.isEmpty(mWeatherTypeName) && EmptyUtils.isEmpty(mCarWashIndex) && 
                    EmptyUtils.isEmpty(mCity) && EmptyUtils.isEmpty(mDate) && (EmptyUtils.isEmpty(mLimitNumbers) || mLimitNumbers.size() == 0) &&
                    EmptyUtils.isEmpty(mTemperature) && EmptyUtils.isEmpty(mWind) && EmptyUtils.isEmpty(mPm);
        }
    }
    
    /**
     * Minimum and maximum temperature as floats, both 0 until set.
     */
    public static final class WeatherTemperatureInfo extends AbstractBaseObject {
        private static final long serialVersionUID = 1L;
        
        private float mMinTemperature;
        
        private float mMaxTemperature;
        
        @Override
        public WeatherTemperatureInfo clone() {
            try {
                return (WeatherTemperatureInfo) super.clone();
            } catch (CloneNotSupportedException e) {
                return this;
            }
        }

        public float getMinTemperature() {
            return mMinTemperature;
        }

        void setMinTemperature(float minTemperature) {
            this.mMinTemperature = minTemperature;
        }

        public float getMaxTemperature() {
            return mMaxTemperature;
        }

        void setMaxTemperature(float maxTemperature) {
            this.mMaxTemperature = maxTemperature;
        }
        
        /**
         * Defers entirely to the base class; the two temperatures are not examined here.
         */
        @Override
        public boolean isNull() {
            return super.isNull();
        }
    }
    
    /**
     * PM2.5 readings as text under two standards, a description and a numeric level.
     */
    public static final class WeatherPMInfo extends AbstractBaseObject {
        private static final long serialVersionUID = 1L;
        private String mAmPM25 = "";  // 美国标准
        
        private String mCnPM25 = "";  // 中国标准
        
        private String mCnPm25Desc = ""; // PM2.5 描述
        
        @Override
        public WeatherPMInfo clone() {
            try {
                return (WeatherPMInfo) super.clone();
            } catch (CloneNotSupportedException e) {
                return this;
            }
        }
        
        /**
         * The mapper sets 1 to 6 for known levels and 0 for anything else.
         */
        private int mCnPm25Level;
        
        /**
         * Package-private, so code outside this package cannot read the US-standard value.
         */
        String getAmPM25() {
            return mAmPM25;
        }

        void setAmPM25(String amPM25) {
            this.mAmPM25 = amPM25;
        }
        
        public String getCnPM25() {
            return mCnPM25;
        }

        void setCnPM25(String cnPM25) {
            this.mCnPM25 = cnPM25;
        }

        public String getCnPm25Desc() {
            return mCnPm25Desc;
        }

        void setCnPm25Desc(String pm25Desc) {
            this.mCnPm25Desc = pm25Desc;
        }
        
        public int getCnPm25Level() {
            return mCnPm25Level;
        }

        void setCnPm25Level(int pm25Level) {
            this.mCnPm25Level = pm25Level;
        }

        /**
         * The numeric level is not checked, so a level with no text still counts as empty.
         */
        @Override
        public boolean isNull() {
            return EmptyUtils.isEmpty(mAmPM25) && EmptyUtils.isEmpty(mCnPM25) && EmptyUtils.isEmpty(mCnPm25Desc);
        }
    }
    
    // 天气描述
    public enum EWeatherType {
        /**
         * UNKNOWN comes first and is what the mapper uses for weather codes outside 1 to 14; the
         * other constants follow the mapper's code order, so code n matches ordinal n.
         */
        UNKNOWN, // 未知
        FINE,   // 晴
        CLOUDY, // 多云
        FINE_CLOUDY, // 晴转多云
        RAIN, // 雨
        LIGHTRAIN, //小雨
        HEAVYRAIN, // 大雨
        FINE_RAIN, //晴转雨
        THUNDERY, // 雷阵雨
        OVERCAST, // 阴
        FOGGY, //雾
        SAND, //沙
        DUST, // 浮尘
        SNOW, // 雪
        HAZE, // 霾
    }
}
