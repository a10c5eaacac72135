// Generated-style protobuf-java 2.5 lite classes (GeneratedMessageLite) for WeatherQueryMessage.
package com.evrovan.map.weather.service.pb;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

public final class WeatherQueryMessage {
  private WeatherQueryMessage() {}
  public static void registerAllExtensions(ExtensionRegistryLite registry) {}
  public interface WeatherQueryResultOrBuilder extends MessageLiteOrBuilder {
    boolean hasRet();
    int getRet();
    boolean hasMsg();
    String getMsg();
    boolean hasResponse();
    WeatherQueryMessage.WeatherQueryResult.Response getResponse();
  }
  public static final class WeatherQueryResult extends GeneratedMessageLite implements WeatherQueryResultOrBuilder {
    private WeatherQueryResult(Builder builder) { super(builder); }
    private WeatherQueryResult(boolean noInit) {}
    private static final WeatherQueryResult defaultInstance;
    public static WeatherQueryResult getDefaultInstance() { return defaultInstance; }
    public WeatherQueryResult getDefaultInstanceForType() { return defaultInstance; }
    public interface ResponseOrBuilder extends MessageLiteOrBuilder {
      boolean hasPm25Cn();
      WeatherQueryMessage.WeatherQueryResult.Response.Pm25Cn getPm25Cn();
      boolean hasMaxTemperature();
      float getMaxTemperature();
      boolean hasMinTemperature();
      float getMinTemperature();
      boolean hasWeatherClass();
      WeatherQueryMessage.WeatherQueryResult.Response.WeatherClass getWeatherClass();
      boolean hasCarWashIndex();
      String getCarWashIndex();
      boolean hasCity();
      String getCity();
      boolean hasDate();
      String getDate();
      List<String> getLimitNumberList();
      int getLimitNumberCount();
      String getLimitNumber(int index);
      boolean hasPm25();
      String getPm25();
      boolean hasWeather();
      String getWeather();
      boolean hasWind();
      String getWind();
    }
    public static final class Response extends GeneratedMessageLite implements ResponseOrBuilder {
      private Response(Builder builder) { super(builder); }
      private Response(boolean noInit) {}
      private static final Response defaultInstance;
      public static Response getDefaultInstance() { return defaultInstance; }
      public Response getDefaultInstanceForType() { return defaultInstance; }
      public interface Pm25CnOrBuilder extends MessageLiteOrBuilder {
        boolean hasPm();
        String getPm();
        boolean hasPm25Desc();
        String getPm25Desc();
        boolean hasPm25Level();
        WeatherQueryMessage.WeatherQueryResult.Response.Pm25Level getPm25Level();
      }
      public static final class Pm25Cn extends GeneratedMessageLite implements Pm25CnOrBuilder {
        private Pm25Cn(Builder builder) { super(builder); }
        private Pm25Cn(boolean noInit) {}
        private static final Pm25Cn defaultInstance;
        public static Pm25Cn getDefaultInstance() { return defaultInstance; }
        public Pm25Cn getDefaultInstanceForType() { return defaultInstance; }
        private int bitField0_;
        public static final int PM_FIELD_NUMBER = 1;
        private String pm_;
        public boolean hasPm() { return (bitField0_ & 0x00000001) != 0; }
        public String getPm() { return pm_; }
        public static final int PM25_DESC_FIELD_NUMBER = 2;
        private String pm25Desc_;
        public boolean hasPm25Desc() { return (bitField0_ & 0x00000002) != 0; }
        public String getPm25Desc() { return pm25Desc_; }
        public static final int PM25_LEVEL_FIELD_NUMBER = 3;
        private WeatherQueryMessage.WeatherQueryResult.Response.Pm25Level pm25Level_;
        public boolean hasPm25Level() { return (bitField0_ & 0x00000004) != 0; }
        public WeatherQueryMessage.WeatherQueryResult.Response.Pm25Level getPm25Level() { return pm25Level_; }
        private void initFields() {
          pm_ = "";
          pm25Desc_ = "";
          pm25Level_ = WeatherQueryMessage.WeatherQueryResult.Response.Pm25Level.PM25_UNKNOWN;
        }
        public final boolean isInitialized() { return true; }
        public void writeTo(CodedOutputStream output) throws IOException {
          getSerializedSize();
          if ((bitField0_ & 0x00000001) != 0) output.writeString(1, pm_);
          if ((bitField0_ & 0x00000002) != 0) output.writeString(2, pm25Desc_);
          if ((bitField0_ & 0x00000004) != 0) output.writeEnum(3, pm25Level_.getNumber());
        }
        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
          int size = memoizedSerializedSize;
          if (size != -1) return size;
          size = 0;
          if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeStringSize(1, pm_);
          if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, pm25Desc_);
          if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeEnumSize(3, pm25Level_.getNumber());
          memoizedSerializedSize = size;
          return size;
        }
        public static Pm25Cn parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
        public static Pm25Cn parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
        public static Pm25Cn parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
        public static Pm25Cn parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
        public static Pm25Cn parseDelimitedFrom(InputStream input) throws IOException {
          Builder builder = newBuilder();
          return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
        }
        public static Builder newBuilder() { return new Builder(); }
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder(Pm25Cn prototype) { return newBuilder().mergeFrom(prototype); }
        public Builder toBuilder() { return newBuilder(this); }
        public static final class Builder extends GeneratedMessageLite.Builder<Pm25Cn, Builder> implements Pm25CnOrBuilder {
          private Builder() {}
          public Builder clear() {
            super.clear();
            pm_ = "";
            pm25Desc_ = "";
            pm25Level_ = WeatherQueryMessage.WeatherQueryResult.Response.Pm25Level.PM25_UNKNOWN;
            bitField0_ = 0;
            return this;
          }
          public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
          public Pm25Cn getDefaultInstanceForType() { return Pm25Cn.getDefaultInstance(); }
          public Pm25Cn build() { return buildPartial(); }
          public Pm25Cn buildPartial() {
            Pm25Cn result = new Pm25Cn(this);
            result.pm_ = pm_;
            result.pm25Desc_ = pm25Desc_;
            result.pm25Level_ = pm25Level_;
            result.bitField0_ = bitField0_;
            return result;
          }
          public Builder mergeFrom(Pm25Cn other) {
            if (other == Pm25Cn.getDefaultInstance()) return this;
            if (other.hasPm()) setPm(other.getPm());
            if (other.hasPm25Desc()) setPm25Desc(other.getPm25Desc());
            if (other.hasPm25Level()) setPm25Level(other.getPm25Level());
            return this;
          }
          public final boolean isInitialized() { return true; }
          public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            while (true) {
              int tag = input.readTag();
              switch (tag) {
                case 0: return this;
                default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
                case 10: bitField0_ |= 0x00000001; pm_ = input.readString(); break;
                case 18: bitField0_ |= 0x00000002; pm25Desc_ = input.readString(); break;
                case 24: {
                  WeatherQueryMessage.WeatherQueryResult.Response.Pm25Level value = WeatherQueryMessage.WeatherQueryResult.Response.Pm25Level.valueOf(input.readEnum());
                  if (value != null) setPm25Level(value);
                  break;
                }
              }
            }
          }
          private int bitField0_;
          private String pm_ = "";
          public boolean hasPm() { return (bitField0_ & 0x00000001) != 0; }
          public String getPm() { return pm_; }
          public Builder setPm(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; pm_ = value; return this; }
          public Builder clearPm() { pm_ = ""; bitField0_ &= ~0x00000001; return this; }
          private String pm25Desc_ = "";
          public boolean hasPm25Desc() { return (bitField0_ & 0x00000002) != 0; }
          public String getPm25Desc() { return pm25Desc_; }
          public Builder setPm25Desc(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; pm25Desc_ = value; return this; }
          public Builder clearPm25Desc() { pm25Desc_ = ""; bitField0_ &= ~0x00000002; return this; }
          private WeatherQueryMessage.WeatherQueryResult.Response.Pm25Level pm25Level_ = WeatherQueryMessage.WeatherQueryResult.Response.Pm25Level.PM25_UNKNOWN;
          public boolean hasPm25Level() { return (bitField0_ & 0x00000004) != 0; }
          public WeatherQueryMessage.WeatherQueryResult.Response.Pm25Level getPm25Level() { return pm25Level_; }
          public Builder setPm25Level(WeatherQueryMessage.WeatherQueryResult.Response.Pm25Level value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000004; pm25Level_ = value; return this; }
          public Builder clearPm25Level() { pm25Level_ = WeatherQueryMessage.WeatherQueryResult.Response.Pm25Level.PM25_UNKNOWN; bitField0_ &= ~0x00000004; return this; }
        }
        static {
          defaultInstance = new Pm25Cn(true);
          defaultInstance.initFields();
        }
      }
      public enum Pm25Level implements Internal.EnumLite {
        PM25_UNKNOWN(0, 0), GOOD(1, 1), MODERATE(2, 2), LIGHT_POLLUTION(3, 3), MEDIUM_POLLUTION(4, 4), HEAVY_POLLUTION(5, 5), SERIOUS_POLLUTION(6, 6);
        public static final int PM25_UNKNOWN_VALUE = 0;
        public static final int GOOD_VALUE = 1;
        public static final int MODERATE_VALUE = 2;
        public static final int LIGHT_POLLUTION_VALUE = 3;
        public static final int MEDIUM_POLLUTION_VALUE = 4;
        public static final int HEAVY_POLLUTION_VALUE = 5;
        public static final int SERIOUS_POLLUTION_VALUE = 6;
        public final int getNumber() { return value; }
        public static Pm25Level valueOf(int value) {
          switch (value) {
            case 0: return PM25_UNKNOWN;
            case 1: return GOOD;
            case 2: return MODERATE;
            case 3: return LIGHT_POLLUTION;
            case 4: return MEDIUM_POLLUTION;
            case 5: return HEAVY_POLLUTION;
            case 6: return SERIOUS_POLLUTION;
            default: return null;
          }
        }
        public static Internal.EnumLiteMap<Pm25Level> internalGetValueMap() { return internalValueMap; }
        private static Internal.EnumLiteMap<Pm25Level> internalValueMap =
            new Internal.EnumLiteMap<Pm25Level>() {
              public Pm25Level findValueByNumber(int number) { return Pm25Level.valueOf(number); }
            };
        private final int value;
        private Pm25Level(int index, int value) { this.value = value; }
      }
      public enum WeatherClass implements Internal.EnumLite {
        CLASS_0(0, 0), CLASS_1(1, 1), CLASS_2(2, 2), CLASS_3(3, 3), CLASS_4(4, 4), CLASS_5(5, 5), CLASS_6(6, 6), CLASS_7(7, 7), CLASS_8(8, 8), CLASS_9(9, 9), CLASS_10(10, 10), CLASS_11(11, 11), CLASS_12(12, 12), CLASS_13(13, 13), CLASS_14(14, 14);
        public static final int CLASS_0_VALUE = 0;
        public static final int CLASS_1_VALUE = 1;
        public static final int CLASS_2_VALUE = 2;
        public static final int CLASS_3_VALUE = 3;
        public static final int CLASS_4_VALUE = 4;
        public static final int CLASS_5_VALUE = 5;
        public static final int CLASS_6_VALUE = 6;
        public static final int CLASS_7_VALUE = 7;
        public static final int CLASS_8_VALUE = 8;
        public static final int CLASS_9_VALUE = 9;
        public static final int CLASS_10_VALUE = 10;
        public static final int CLASS_11_VALUE = 11;
        public static final int CLASS_12_VALUE = 12;
        public static final int CLASS_13_VALUE = 13;
        public static final int CLASS_14_VALUE = 14;
        public final int getNumber() { return value; }
        public static WeatherClass valueOf(int value) {
          switch (value) {
            case 0: return CLASS_0;
            case 1: return CLASS_1;
            case 2: return CLASS_2;
            case 3: return CLASS_3;
            case 4: return CLASS_4;
            case 5: return CLASS_5;
            case 6: return CLASS_6;
            case 7: return CLASS_7;
            case 8: return CLASS_8;
            case 9: return CLASS_9;
            case 10: return CLASS_10;
            case 11: return CLASS_11;
            case 12: return CLASS_12;
            case 13: return CLASS_13;
            case 14: return CLASS_14;
            default: return null;
          }
        }
        public static Internal.EnumLiteMap<WeatherClass> internalGetValueMap() { return internalValueMap; }
        private static Internal.EnumLiteMap<WeatherClass> internalValueMap =
            new Internal.EnumLiteMap<WeatherClass>() {
              public WeatherClass findValueByNumber(int number) { return WeatherClass.valueOf(number); }
            };
        private final int value;
        private WeatherClass(int index, int value) { this.value = value; }
      }
      private int bitField0_;
      public static final int PM25_CN_FIELD_NUMBER = 1;
      private WeatherQueryMessage.WeatherQueryResult.Response.Pm25Cn pm25Cn_;
      public boolean hasPm25Cn() { return (bitField0_ & 0x00000001) != 0; }
      public WeatherQueryMessage.WeatherQueryResult.Response.Pm25Cn getPm25Cn() { return pm25Cn_; }
      public static final int MAX_TEMPERATURE_FIELD_NUMBER = 2;
      private float maxTemperature_;
      public boolean hasMaxTemperature() { return (bitField0_ & 0x00000002) != 0; }
      public float getMaxTemperature() { return maxTemperature_; }
      public static final int MIN_TEMPERATURE_FIELD_NUMBER = 3;
      private float minTemperature_;
      public boolean hasMinTemperature() { return (bitField0_ & 0x00000004) != 0; }
      public float getMinTemperature() { return minTemperature_; }
      public static final int WEATHER_CLASS_FIELD_NUMBER = 4;
      private WeatherQueryMessage.WeatherQueryResult.Response.WeatherClass weatherClass_;
      public boolean hasWeatherClass() { return (bitField0_ & 0x00000008) != 0; }
      public WeatherQueryMessage.WeatherQueryResult.Response.WeatherClass getWeatherClass() { return weatherClass_; }
      public static final int CAR_WASH_INDEX_FIELD_NUMBER = 5;
      private String carWashIndex_;
      public boolean hasCarWashIndex() { return (bitField0_ & 0x00000010) != 0; }
      public String getCarWashIndex() { return carWashIndex_; }
      public static final int CITY_FIELD_NUMBER = 6;
      private String city_;
      public boolean hasCity() { return (bitField0_ & 0x00000020) != 0; }
      public String getCity() { return city_; }
      public static final int DATE_FIELD_NUMBER = 7;
      private String date_;
      public boolean hasDate() { return (bitField0_ & 0x00000040) != 0; }
      public String getDate() { return date_; }
      public static final int LIMIT_NUMBER_FIELD_NUMBER = 8;
      private List<String> limitNumber_;
      public List<String> getLimitNumberList() { return limitNumber_; }
      public int getLimitNumberCount() { return limitNumber_.size(); }
      public String getLimitNumber(int index) { return limitNumber_.get(index); }
      public static final int PM25_FIELD_NUMBER = 9;
      private String pm25_;
      public boolean hasPm25() { return (bitField0_ & 0x00000080) != 0; }
      public String getPm25() { return pm25_; }
      public static final int WEATHER_FIELD_NUMBER = 10;
      private String weather_;
      public boolean hasWeather() { return (bitField0_ & 0x00000100) != 0; }
      public String getWeather() { return weather_; }
      public static final int WIND_FIELD_NUMBER = 11;
      private String wind_;
      public boolean hasWind() { return (bitField0_ & 0x00000200) != 0; }
      public String getWind() { return wind_; }
      private void initFields() {
        pm25Cn_ = WeatherQueryMessage.WeatherQueryResult.Response.Pm25Cn.getDefaultInstance();
        maxTemperature_ = 0F;
        minTemperature_ = 0F;
        weatherClass_ = WeatherQueryMessage.WeatherQueryResult.Response.WeatherClass.CLASS_0;
        carWashIndex_ = "";
        city_ = "";
        date_ = "";
        limitNumber_ = Collections.emptyList();
        pm25_ = "";
        weather_ = "";
        wind_ = "";
      }
      public final boolean isInitialized() { return true; }
      public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) output.writeMessage(1, pm25Cn_);
        if ((bitField0_ & 0x00000002) != 0) output.writeFloat(2, maxTemperature_);
        if ((bitField0_ & 0x00000004) != 0) output.writeFloat(3, minTemperature_);
        if ((bitField0_ & 0x00000008) != 0) output.writeEnum(4, weatherClass_.getNumber());
        if ((bitField0_ & 0x00000010) != 0) output.writeString(5, carWashIndex_);
        if ((bitField0_ & 0x00000020) != 0) output.writeString(6, city_);
        if ((bitField0_ & 0x00000040) != 0) output.writeString(7, date_);
        for (int i = 0; i < limitNumber_.size(); i++) output.writeString(8, limitNumber_.get(i));
        if ((bitField0_ & 0x00000080) != 0) output.writeString(9, pm25_);
        if ((bitField0_ & 0x00000100) != 0) output.writeString(10, weather_);
        if ((bitField0_ & 0x00000200) != 0) output.writeString(11, wind_);
      }
      private int memoizedSerializedSize = -1;
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeMessageSize(1, pm25Cn_);
        if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeFloatSize(2, maxTemperature_);
        if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeFloatSize(3, minTemperature_);
        if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeEnumSize(4, weatherClass_.getNumber());
        if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeStringSize(5, carWashIndex_);
        if ((bitField0_ & 0x00000020) != 0) size += CodedOutputStream.computeStringSize(6, city_);
        if ((bitField0_ & 0x00000040) != 0) size += CodedOutputStream.computeStringSize(7, date_);
        for (int i = 0; i < limitNumber_.size(); i++) size += CodedOutputStream.computeStringSize(8, limitNumber_.get(i));
        if ((bitField0_ & 0x00000080) != 0) size += CodedOutputStream.computeStringSize(9, pm25_);
        if ((bitField0_ & 0x00000100) != 0) size += CodedOutputStream.computeStringSize(10, weather_);
        if ((bitField0_ & 0x00000200) != 0) size += CodedOutputStream.computeStringSize(11, wind_);
        memoizedSerializedSize = size;
        return size;
      }
      public static Response parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Response parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Response parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Response parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Response parseDelimitedFrom(InputStream input) throws IOException {
        Builder builder = newBuilder();
        return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
      }
      public static Builder newBuilder() { return new Builder(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(Response prototype) { return newBuilder().mergeFrom(prototype); }
      public Builder toBuilder() { return newBuilder(this); }
      public static final class Builder extends GeneratedMessageLite.Builder<Response, Builder> implements ResponseOrBuilder {
        private Builder() {}
        public Builder clear() {
          super.clear();
          pm25Cn_ = WeatherQueryMessage.WeatherQueryResult.Response.Pm25Cn.getDefaultInstance();
          maxTemperature_ = 0F;
          minTemperature_ = 0F;
          weatherClass_ = WeatherQueryMessage.WeatherQueryResult.Response.WeatherClass.CLASS_0;
          carWashIndex_ = "";
          city_ = "";
          date_ = "";
          limitNumber_ = new ArrayList<String>();
          pm25_ = "";
          weather_ = "";
          wind_ = "";
          bitField0_ = 0;
          return this;
        }
        public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
        public Response getDefaultInstanceForType() { return Response.getDefaultInstance(); }
        public Response build() { return buildPartial(); }
        public Response buildPartial() {
          Response result = new Response(this);
          result.pm25Cn_ = pm25Cn_;
          result.maxTemperature_ = maxTemperature_;
          result.minTemperature_ = minTemperature_;
          result.weatherClass_ = weatherClass_;
          result.carWashIndex_ = carWashIndex_;
          result.city_ = city_;
          result.date_ = date_;
          result.limitNumber_ = Collections.unmodifiableList(new ArrayList<String>(limitNumber_));
          result.pm25_ = pm25_;
          result.weather_ = weather_;
          result.wind_ = wind_;
          result.bitField0_ = bitField0_;
          return result;
        }
        public Builder mergeFrom(Response other) {
          if (other == Response.getDefaultInstance()) return this;
          if (other.hasPm25Cn()) mergePm25Cn(other.getPm25Cn());
          if (other.hasMaxTemperature()) setMaxTemperature(other.getMaxTemperature());
          if (other.hasMinTemperature()) setMinTemperature(other.getMinTemperature());
          if (other.hasWeatherClass()) setWeatherClass(other.getWeatherClass());
          if (other.hasCarWashIndex()) setCarWashIndex(other.getCarWashIndex());
          if (other.hasCity()) setCity(other.getCity());
          if (other.hasDate()) setDate(other.getDate());
          limitNumber_.addAll(other.limitNumber_);
          if (other.hasPm25()) setPm25(other.getPm25());
          if (other.hasWeather()) setWeather(other.getWeather());
          if (other.hasWind()) setWind(other.getWind());
          return this;
        }
        public final boolean isInitialized() { return true; }
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
          while (true) {
            int tag = input.readTag();
            switch (tag) {
              case 0: return this;
              default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
              case 10: {
                WeatherQueryMessage.WeatherQueryResult.Response.Pm25Cn.Builder sub = WeatherQueryMessage.WeatherQueryResult.Response.Pm25Cn.newBuilder();
                if (hasPm25Cn()) sub.mergeFrom(getPm25Cn());
                input.readMessage(sub, extensionRegistry);
                setPm25Cn(sub.buildPartial());
                break;
              }
              case 21: bitField0_ |= 0x00000002; maxTemperature_ = input.readFloat(); break;
              case 29: bitField0_ |= 0x00000004; minTemperature_ = input.readFloat(); break;
              case 32: {
                WeatherQueryMessage.WeatherQueryResult.Response.WeatherClass value = WeatherQueryMessage.WeatherQueryResult.Response.WeatherClass.valueOf(input.readEnum());
                if (value != null) setWeatherClass(value);
                break;
              }
              case 42: bitField0_ |= 0x00000010; carWashIndex_ = input.readString(); break;
              case 50: bitField0_ |= 0x00000020; city_ = input.readString(); break;
              case 58: bitField0_ |= 0x00000040; date_ = input.readString(); break;
              case 66: limitNumber_.add(input.readString()); break;
              case 74: bitField0_ |= 0x00000080; pm25_ = input.readString(); break;
              case 82: bitField0_ |= 0x00000100; weather_ = input.readString(); break;
              case 90: bitField0_ |= 0x00000200; wind_ = input.readString(); break;
            }
          }
        }
        private int bitField0_;
        private WeatherQueryMessage.WeatherQueryResult.Response.Pm25Cn pm25Cn_ = WeatherQueryMessage.WeatherQueryResult.Response.Pm25Cn.getDefaultInstance();
        public boolean hasPm25Cn() { return (bitField0_ & 0x00000001) != 0; }
        public WeatherQueryMessage.WeatherQueryResult.Response.Pm25Cn getPm25Cn() { return pm25Cn_; }
        public Builder setPm25Cn(WeatherQueryMessage.WeatherQueryResult.Response.Pm25Cn value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; pm25Cn_ = value; return this; }
        public Builder setPm25Cn(WeatherQueryMessage.WeatherQueryResult.Response.Pm25Cn.Builder builderForValue) { pm25Cn_ = builderForValue.build(); bitField0_ |= 0x00000001; return this; }
        public Builder mergePm25Cn(WeatherQueryMessage.WeatherQueryResult.Response.Pm25Cn value) {
          pm25Cn_ = ((bitField0_ & 0x00000001) != 0) && pm25Cn_ != WeatherQueryMessage.WeatherQueryResult.Response.Pm25Cn.getDefaultInstance() ? WeatherQueryMessage.WeatherQueryResult.Response.Pm25Cn.newBuilder(pm25Cn_).mergeFrom(value).buildPartial() : value;
          bitField0_ |= 0x00000001; return this;
        }
        public Builder clearPm25Cn() { pm25Cn_ = WeatherQueryMessage.WeatherQueryResult.Response.Pm25Cn.getDefaultInstance(); bitField0_ &= ~0x00000001; return this; }
        private float maxTemperature_ = 0F;
        public boolean hasMaxTemperature() { return (bitField0_ & 0x00000002) != 0; }
        public float getMaxTemperature() { return maxTemperature_; }
        public Builder setMaxTemperature(float value) { bitField0_ |= 0x00000002; maxTemperature_ = value; return this; }
        public Builder clearMaxTemperature() { maxTemperature_ = 0F; bitField0_ &= ~0x00000002; return this; }
        private float minTemperature_ = 0F;
        public boolean hasMinTemperature() { return (bitField0_ & 0x00000004) != 0; }
        public float getMinTemperature() { return minTemperature_; }
        public Builder setMinTemperature(float value) { bitField0_ |= 0x00000004; minTemperature_ = value; return this; }
        public Builder clearMinTemperature() { minTemperature_ = 0F; bitField0_ &= ~0x00000004; return this; }
        private WeatherQueryMessage.WeatherQueryResult.Response.WeatherClass weatherClass_ = WeatherQueryMessage.WeatherQueryResult.Response.WeatherClass.CLASS_0;
        public boolean hasWeatherClass() { return (bitField0_ & 0x00000008) != 0; }
        public WeatherQueryMessage.WeatherQueryResult.Response.WeatherClass getWeatherClass() { return weatherClass_; }
        public Builder setWeatherClass(WeatherQueryMessage.WeatherQueryResult.Response.WeatherClass value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000008; weatherClass_ = value; return this; }
        public Builder clearWeatherClass() { weatherClass_ = WeatherQueryMessage.WeatherQueryResult.Response.WeatherClass.CLASS_0; bitField0_ &= ~0x00000008; return this; }
        private String carWashIndex_ = "";
        public boolean hasCarWashIndex() { return (bitField0_ & 0x00000010) != 0; }
        public String getCarWashIndex() { return carWashIndex_; }
        public Builder setCarWashIndex(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000010; carWashIndex_ = value; return this; }
        public Builder clearCarWashIndex() { carWashIndex_ = ""; bitField0_ &= ~0x00000010; return this; }
        private String city_ = "";
        public boolean hasCity() { return (bitField0_ & 0x00000020) != 0; }
        public String getCity() { return city_; }
        public Builder setCity(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000020; city_ = value; return this; }
        public Builder clearCity() { city_ = ""; bitField0_ &= ~0x00000020; return this; }
        private String date_ = "";
        public boolean hasDate() { return (bitField0_ & 0x00000040) != 0; }
        public String getDate() { return date_; }
        public Builder setDate(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000040; date_ = value; return this; }
        public Builder clearDate() { date_ = ""; bitField0_ &= ~0x00000040; return this; }
        private List<String> limitNumber_ = new ArrayList<String>();
        public List<String> getLimitNumberList() { return Collections.unmodifiableList(limitNumber_); }
        public int getLimitNumberCount() { return limitNumber_.size(); }
        public String getLimitNumber(int index) { return limitNumber_.get(index); }
        public Builder setLimitNumber(int index, String value) { if (value == null) throw new NullPointerException(); limitNumber_.set(index, value); return this; }
        public Builder addLimitNumber(String value) { if (value == null) throw new NullPointerException(); limitNumber_.add(value); return this; }
        public Builder addAllLimitNumber(java.lang.Iterable<? extends String> values) { addAll(values, limitNumber_); return this; }
        public Builder clearLimitNumber() { limitNumber_.clear(); return this; }
        private String pm25_ = "";
        public boolean hasPm25() { return (bitField0_ & 0x00000080) != 0; }
        public String getPm25() { return pm25_; }
        public Builder setPm25(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000080; pm25_ = value; return this; }
        public Builder clearPm25() { pm25_ = ""; bitField0_ &= ~0x00000080; return this; }
        private String weather_ = "";
        public boolean hasWeather() { return (bitField0_ & 0x00000100) != 0; }
        public String getWeather() { return weather_; }
        public Builder setWeather(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000100; weather_ = value; return this; }
        public Builder clearWeather() { weather_ = ""; bitField0_ &= ~0x00000100; return this; }
        private String wind_ = "";
        public boolean hasWind() { return (bitField0_ & 0x00000200) != 0; }
        public String getWind() { return wind_; }
        public Builder setWind(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000200; wind_ = value; return this; }
        public Builder clearWind() { wind_ = ""; bitField0_ &= ~0x00000200; return this; }
      }
      static {
        defaultInstance = new Response(true);
        defaultInstance.initFields();
      }
    }
    private int bitField0_;
    public static final int RET_FIELD_NUMBER = 1;
    private int ret_;
    public boolean hasRet() { return (bitField0_ & 0x00000001) != 0; }
    public int getRet() { return ret_; }
    public static final int MSG_FIELD_NUMBER = 2;
    private String msg_;
    public boolean hasMsg() { return (bitField0_ & 0x00000002) != 0; }
    public String getMsg() { return msg_; }
    public static final int RESPONSE_FIELD_NUMBER = 3;
    private WeatherQueryMessage.WeatherQueryResult.Response response_;
    public boolean hasResponse() { return (bitField0_ & 0x00000004) != 0; }
    public WeatherQueryMessage.WeatherQueryResult.Response getResponse() { return response_; }
    private void initFields() {
      ret_ = 0;
      msg_ = "";
      response_ = WeatherQueryMessage.WeatherQueryResult.Response.getDefaultInstance();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeInt32(1, ret_);
      if ((bitField0_ & 0x00000002) != 0) output.writeString(2, msg_);
      if ((bitField0_ & 0x00000004) != 0) output.writeMessage(3, response_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeInt32Size(1, ret_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, msg_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeMessageSize(3, response_);
      memoizedSerializedSize = size;
      return size;
    }
    public static WeatherQueryResult parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static WeatherQueryResult parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static WeatherQueryResult parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static WeatherQueryResult parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static WeatherQueryResult parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(WeatherQueryResult prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<WeatherQueryResult, Builder> implements WeatherQueryResultOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        ret_ = 0;
        msg_ = "";
        response_ = WeatherQueryMessage.WeatherQueryResult.Response.getDefaultInstance();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public WeatherQueryResult getDefaultInstanceForType() { return WeatherQueryResult.getDefaultInstance(); }
      public WeatherQueryResult build() { return buildPartial(); }
      public WeatherQueryResult buildPartial() {
        WeatherQueryResult result = new WeatherQueryResult(this);
        result.ret_ = ret_;
        result.msg_ = msg_;
        result.response_ = response_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(WeatherQueryResult other) {
        if (other == WeatherQueryResult.getDefaultInstance()) return this;
        if (other.hasRet()) setRet(other.getRet());
        if (other.hasMsg()) setMsg(other.getMsg());
        if (other.hasResponse()) mergeResponse(other.getResponse());
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 8: bitField0_ |= 0x00000001; ret_ = input.readInt32(); break;
            case 18: bitField0_ |= 0x00000002; msg_ = input.readString(); break;
            case 26: {
              WeatherQueryMessage.WeatherQueryResult.Response.Builder sub = WeatherQueryMessage.WeatherQueryResult.Response.newBuilder();
              if (hasResponse()) sub.mergeFrom(getResponse());
              input.readMessage(sub, extensionRegistry);
              setResponse(sub.buildPartial());
              break;
            }
          }
        }
      }
      private int bitField0_;
      private int ret_ = 0;
      public boolean hasRet() { return (bitField0_ & 0x00000001) != 0; }
      public int getRet() { return ret_; }
      public Builder setRet(int value) { bitField0_ |= 0x00000001; ret_ = value; return this; }
      public Builder clearRet() { ret_ = 0; bitField0_ &= ~0x00000001; return this; }
      private String msg_ = "";
      public boolean hasMsg() { return (bitField0_ & 0x00000002) != 0; }
      public String getMsg() { return msg_; }
      public Builder setMsg(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; msg_ = value; return this; }
      public Builder clearMsg() { msg_ = ""; bitField0_ &= ~0x00000002; return this; }
      private WeatherQueryMessage.WeatherQueryResult.Response response_ = WeatherQueryMessage.WeatherQueryResult.Response.getDefaultInstance();
      public boolean hasResponse() { return (bitField0_ & 0x00000004) != 0; }
      public WeatherQueryMessage.WeatherQueryResult.Response getResponse() { return response_; }
      public Builder setResponse(WeatherQueryMessage.WeatherQueryResult.Response value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000004; response_ = value; return this; }
      public Builder setResponse(WeatherQueryMessage.WeatherQueryResult.Response.Builder builderForValue) { response_ = builderForValue.build(); bitField0_ |= 0x00000004; return this; }
      public Builder mergeResponse(WeatherQueryMessage.WeatherQueryResult.Response value) {
        response_ = ((bitField0_ & 0x00000004) != 0) && response_ != WeatherQueryMessage.WeatherQueryResult.Response.getDefaultInstance() ? WeatherQueryMessage.WeatherQueryResult.Response.newBuilder(response_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000004; return this;
      }
      public Builder clearResponse() { response_ = WeatherQueryMessage.WeatherQueryResult.Response.getDefaultInstance(); bitField0_ &= ~0x00000004; return this; }
    }
    static {
      defaultInstance = new WeatherQueryResult(true);
      defaultInstance.initFields();
    }
  }
}
