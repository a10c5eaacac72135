// Generated-style protobuf-java 2.5 lite classes (GeneratedMessageLite) for WeatherQueryMessage.
package com.evrovan.map.weather.service.pb;

public final class WeatherQueryMessage {
  private WeatherQueryMessage() {}
  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {}
  public interface WeatherQueryResultOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class WeatherQueryResult extends com.google.protobuf.GeneratedMessageLite implements WeatherQueryResultOrBuilder {
    private WeatherQueryResult(Builder builder) { super(builder); }
    private WeatherQueryResult(boolean noInit) {}
    private static final WeatherQueryResult defaultInstance;
    public static WeatherQueryResult getDefaultInstance() { return defaultInstance; }
    public WeatherQueryResult getDefaultInstanceForType() { return defaultInstance; }
    public interface ResponseOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
      boolean hasPm25Cn();
      com.evrovan.map.weather.service.pb.WeatherQueryMessage.WeatherQueryResult.Response.Pm25Cn getPm25Cn();
      boolean hasMaxTemperature();
      float getMaxTemperature();
      boolean hasMinTemperature();
      float getMinTemperature();
      boolean hasWeatherClass();
      com.evrovan.map.weather.service.pb.WeatherQueryMessage.WeatherQueryResult.Response.WeatherClass getWeatherClass();
    }
    public static final class Response extends com.google.protobuf.GeneratedMessageLite implements ResponseOrBuilder {
      private Response(Builder builder) { super(builder); }
      private Response(boolean noInit) {}
      private static final Response defaultInstance;
      public static Response getDefaultInstance() { return defaultInstance; }
      public Response getDefaultInstanceForType() { return defaultInstance; }
      public interface Pm25CnOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
        boolean hasPm();
        String getPm();
        boolean hasPm25Desc();
        String getPm25Desc();
        boolean hasPm25Level();
        com.evrovan.map.weather.service.pb.WeatherQueryMessage.WeatherQueryResult.Response.Pm25Level getPm25Level();
      }
      public static final class Pm25Cn extends com.google.protobuf.GeneratedMessageLite implements Pm25CnOrBuilder {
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
        private com.evrovan.map.weather.service.pb.WeatherQueryMessage.WeatherQueryResult.Response.Pm25Level pm25Level_;
        public boolean hasPm25Level() { return (bitField0_ & 0x00000004) != 0; }
        public com.evrovan.map.weather.service.pb.WeatherQueryMessage.WeatherQueryResult.Response.Pm25Level getPm25Level() { return pm25Level_; }
        private void initFields() {
          pm_ = "";
          pm25Desc_ = "";
          pm25Level_ = com.evrovan.map.weather.service.pb.WeatherQueryMessage.WeatherQueryResult.Response.Pm25Level.PM25_UNKNOWN;
        }
        public final boolean isInitialized() { return true; }
        public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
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
          if ((bitField0_ & 0x00000001) != 0) size += com.google.protobuf.CodedOutputStream.computeStringSize(1, pm_);
          if ((bitField0_ & 0x00000002) != 0) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, pm25Desc_);
          if ((bitField0_ & 0x00000004) != 0) size += com.google.protobuf.CodedOutputStream.computeEnumSize(3, pm25Level_.getNumber());
          memoizedSerializedSize = size;
          return size;
        }
        public static Pm25Cn parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
        public static Pm25Cn parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
        public static Pm25Cn parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
        public static Pm25Cn parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
        public static Pm25Cn parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
          Builder builder = newBuilder();
          return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
        }
        public static Builder newBuilder() { return new Builder(); }
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder(Pm25Cn prototype) { return newBuilder().mergeFrom(prototype); }
        public Builder toBuilder() { return newBuilder(this); }
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Pm25Cn, Builder> implements Pm25CnOrBuilder {
          private Builder() {}
          public Builder clear() {
            super.clear();
            pm_ = "";
            pm25Desc_ = "";
            pm25Level_ = com.evrovan.map.weather.service.pb.WeatherQueryMessage.WeatherQueryResult.Response.Pm25Level.PM25_UNKNOWN;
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
          public Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            while (true) {
              int tag = input.readTag();
              switch (tag) {
                case 0: return this;
                default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
                case 10: bitField0_ |= 0x00000001; pm_ = input.readString(); break;
                case 18: bitField0_ |= 0x00000002; pm25Desc_ = input.readString(); break;
                case 24: {
                  com.evrovan.map.weather.service.pb.WeatherQueryMessage.WeatherQueryResult.Response.Pm25Level value = com.evrovan.map.weather.service.pb.WeatherQueryMessage.WeatherQueryResult.Response.Pm25Level.valueOf(input.readEnum());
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
          private com.evrovan.map.weather.service.pb.WeatherQueryMessage.WeatherQueryResult.Response.Pm25Level pm25Level_ = com.evrovan.map.weather.service.pb.WeatherQueryMessage.WeatherQueryResult.Response.Pm25Level.PM25_UNKNOWN;
          public boolean hasPm25Level() { return (bitField0_ & 0x00000004) != 0; }
          public com.evrovan.map.weather.service.pb.WeatherQueryMessage.WeatherQueryResult.Response.Pm25Level getPm25Level() { return pm25Level_; }
          public Builder setPm25Level(com.evrovan.map.weather.service.pb.WeatherQueryMessage.WeatherQueryResult.Response.Pm25Level value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000004; pm25Level_ = value; return this; }
          public Builder clearPm25Level() { pm25Level_ = com.evrovan.map.weather.service.pb.WeatherQueryMessage.WeatherQueryResult.Response.Pm25Level.PM25_UNKNOWN; bitField0_ &= ~0x00000004; return this; }
        }
        static {
          defaultInstance = new Pm25Cn(true);
          defaultInstance.initFields();
        }
      }
      public enum Pm25Level implements com.google.protobuf.Internal.EnumLite {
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
        public static com.google.protobuf.Internal.EnumLiteMap<Pm25Level> internalGetValueMap() { return internalValueMap; }
        private static com.google.protobuf.Internal.EnumLiteMap<Pm25Level> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<Pm25Level>() {
              public Pm25Level findValueByNumber(int number) { return Pm25Level.valueOf(number); }
            };
        private final int value;
        private Pm25Level(int index, int value) { this.value = value; }
      }
      public enum WeatherClass implements com.google.protobuf.Internal.EnumLite {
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
        public static com.google.protobuf.Internal.EnumLiteMap<WeatherClass> internalGetValueMap() { return internalValueMap; }
        private static com.google.protobuf.Internal.EnumLiteMap<WeatherClass> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<WeatherClass>() {
              public WeatherClass findValueByNumber(int number) { return WeatherClass.valueOf(number); }
            };
        private final int value;
        private WeatherClass(int index, int value) { this.value = value; }
      }
      private int bitField0_;
      public static final int PM25_CN_FIELD_NUMBER = 1;
      private com.evrovan.map.weather.service.pb.WeatherQueryMessage.WeatherQueryResult.Response.Pm25Cn pm25Cn_;
      public boolean hasPm25Cn() { return (bitField0_ & 0x00000001) != 0; }
      public com.evrovan.map.weather.service.pb.WeatherQueryMessage.WeatherQueryResult.Response.Pm25Cn getPm25Cn() { return pm25Cn_; }
      public static final int MAX_TEMPERATURE_FIELD_NUMBER = 2;
      private float maxTemperature_;
      public boolean hasMaxTemperature() { return (bitField0_ & 0x00000002) != 0; }
      public float getMaxTemperature() { return maxTemperature_; }
      public static final int MIN_TEMPERATURE_FIELD_NUMBER = 3;
      private float minTemperature_;
      public boolean hasMinTemperature() { return (bitField0_ & 0x00000004) != 0; }
      public float getMinTemperature() { return minTemperature_; }
      public static final int WEATHER_CLASS_FIELD_NUMBER = 4;
      private com.evrovan.map.weather.service.pb.WeatherQueryMessage.WeatherQueryResult.Response.WeatherClass weatherClass_;
      public boolean hasWeatherClass() { return (bitField0_ & 0x00000008) != 0; }
      public com.evrovan.map.weather.service.pb.WeatherQueryMessage.WeatherQueryResult.Response.WeatherClass getWeatherClass() { return weatherClass_; }
      private void initFields() {
        pm25Cn_ = com.evrovan.map.weather.service.pb.WeatherQueryMessage.WeatherQueryResult.Response.Pm25Cn.getDefaultInstance();
        maxTemperature_ = 0F;
        minTemperature_ = 0F;
        weatherClass_ = com.evrovan.map.weather.service.pb.WeatherQueryMessage.WeatherQueryResult.Response.WeatherClass.CLASS_0;
      }
      public final boolean isInitialized() { return true; }
      public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
        getSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) output.writeMessage(1, pm25Cn_);
        if ((bitField0_ & 0x00000002) != 0) output.writeFloat(2, maxTemperature_);
        if ((bitField0_ & 0x00000004) != 0) output.writeFloat(3, minTemperature_);
        if ((bitField0_ & 0x00000008) != 0) output.writeEnum(4, weatherClass_.getNumber());
      }
      private int memoizedSerializedSize = -1;
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if ((bitField0_ & 0x00000001) != 0) size += com.google.protobuf.CodedOutputStream.computeMessageSize(1, pm25Cn_);
        if ((bitField0_ & 0x00000002) != 0) size += com.google.protobuf.CodedOutputStream.computeFloatSize(2, maxTemperature_);
        if ((bitField0_ & 0x00000004) != 0) size += com.google.protobuf.CodedOutputStream.computeFloatSize(3, minTemperature_);
        if ((bitField0_ & 0x00000008) != 0) size += com.google.protobuf.CodedOutputStream.computeEnumSize(4, weatherClass_.getNumber());
        memoizedSerializedSize = size;
        return size;
      }
      public static Response parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Response parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Response parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Response parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Response parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
        Builder builder = newBuilder();
        return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
      }
      public static Builder newBuilder() { return new Builder(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(Response prototype) { return newBuilder().mergeFrom(prototype); }
      public Builder toBuilder() { return newBuilder(this); }
      public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Response, Builder> implements ResponseOrBuilder {
        private Builder() {}
        public Builder clear() {
          super.clear();
          pm25Cn_ = com.evrovan.map.weather.service.pb.WeatherQueryMessage.WeatherQueryResult.Response.Pm25Cn.getDefaultInstance();
          maxTemperature_ = 0F;
          minTemperature_ = 0F;
          weatherClass_ = com.evrovan.map.weather.service.pb.WeatherQueryMessage.WeatherQueryResult.Response.WeatherClass.CLASS_0;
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
          result.bitField0_ = bitField0_;
          return result;
        }
        public Builder mergeFrom(Response other) {
          if (other == Response.getDefaultInstance()) return this;
          if (other.hasPm25Cn()) mergePm25Cn(other.getPm25Cn());
          if (other.hasMaxTemperature()) setMaxTemperature(other.getMaxTemperature());
          if (other.hasMinTemperature()) setMinTemperature(other.getMinTemperature());
          if (other.hasWeatherClass()) setWeatherClass(other.getWeatherClass());
          return this;
        }
        public final boolean isInitialized() { return true; }
        public Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
          while (true) {
            int tag = input.readTag();
            switch (tag) {
              case 0: return this;
              default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
              case 10: {
                com.evrovan.map.weather.service.pb.WeatherQueryMessage.WeatherQueryResult.Response.Pm25Cn.Builder sub = com.evrovan.map.weather.service.pb.WeatherQueryMessage.WeatherQueryResult.Response.Pm25Cn.newBuilder();
                if (hasPm25Cn()) sub.mergeFrom(getPm25Cn());
                input.readMessage(sub, extensionRegistry);
                setPm25Cn(sub.buildPartial());
                break;
              }
              case 21: bitField0_ |= 0x00000002; maxTemperature_ = input.readFloat(); break;
              case 29: bitField0_ |= 0x00000004; minTemperature_ = input.readFloat(); break;
              case 32: {
                com.evrovan.map.weather.service.pb.WeatherQueryMessage.WeatherQueryResult.Response.WeatherClass value = com.evrovan.map.weather.service.pb.WeatherQueryMessage.WeatherQueryResult.Response.WeatherClass.valueOf(input.readEnum());
                if (value != null) setWeatherClass(value);
                break;
              }
            }
          }
        }
        private int bitField0_;
        private com.evrovan.map.weather.service.pb.WeatherQueryMessage.WeatherQueryResult.Response.Pm25Cn pm25Cn_ = com.evrovan.map.weather.service.pb.WeatherQueryMessage.WeatherQueryResult.Response.Pm25Cn.getDefaultInstance();
        public boolean hasPm25Cn() { return (bitField0_ & 0x00000001) != 0; }
        public com.evrovan.map.weather.service.pb.WeatherQueryMessage.WeatherQueryResult.Response.Pm25Cn getPm25Cn() { return pm25Cn_; }
        public Builder setPm25Cn(com.evrovan.map.weather.service.pb.WeatherQueryMessage.WeatherQueryResult.Response.Pm25Cn value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; pm25Cn_ = value; return this; }
        public Builder setPm25Cn(com.evrovan.map.weather.service.pb.WeatherQueryMessage.WeatherQueryResult.Response.Pm25Cn.Builder builderForValue) { pm25Cn_ = builderForValue.build(); bitField0_ |= 0x00000001; return this; }
        public Builder mergePm25Cn(com.evrovan.map.weather.service.pb.WeatherQueryMessage.WeatherQueryResult.Response.Pm25Cn value) {
          pm25Cn_ = ((bitField0_ & 0x00000001) != 0) && pm25Cn_ != com.evrovan.map.weather.service.pb.WeatherQueryMessage.WeatherQueryResult.Response.Pm25Cn.getDefaultInstance() ? com.evrovan.map.weather.service.pb.WeatherQueryMessage.WeatherQueryResult.Response.Pm25Cn.newBuilder(pm25Cn_).mergeFrom(value).buildPartial() : value;
          bitField0_ |= 0x00000001; return this;
        }
        public Builder clearPm25Cn() { pm25Cn_ = com.evrovan.map.weather.service.pb.WeatherQueryMessage.WeatherQueryResult.Response.Pm25Cn.getDefaultInstance(); bitField0_ &= ~0x00000001; return this; }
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
        private com.evrovan.map.weather.service.pb.WeatherQueryMessage.WeatherQueryResult.Response.WeatherClass weatherClass_ = com.evrovan.map.weather.service.pb.WeatherQueryMessage.WeatherQueryResult.Response.WeatherClass.CLASS_0;
        public boolean hasWeatherClass() { return (bitField0_ & 0x00000008) != 0; }
        public com.evrovan.map.weather.service.pb.WeatherQueryMessage.WeatherQueryResult.Response.WeatherClass getWeatherClass() { return weatherClass_; }
        public Builder setWeatherClass(com.evrovan.map.weather.service.pb.WeatherQueryMessage.WeatherQueryResult.Response.WeatherClass value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000008; weatherClass_ = value; return this; }
        public Builder clearWeatherClass() { weatherClass_ = com.evrovan.map.weather.service.pb.WeatherQueryMessage.WeatherQueryResult.Response.WeatherClass.CLASS_0; bitField0_ &= ~0x00000008; return this; }
      }
      static {
        defaultInstance = new Response(true);
        defaultInstance.initFields();
      }
    }
    private int bitField0_;
    private void initFields() {
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      getSerializedSize();
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      memoizedSerializedSize = size;
      return size;
    }
    public static WeatherQueryResult parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static WeatherQueryResult parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static WeatherQueryResult parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static WeatherQueryResult parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static WeatherQueryResult parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(WeatherQueryResult prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<WeatherQueryResult, Builder> implements WeatherQueryResultOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public WeatherQueryResult getDefaultInstanceForType() { return WeatherQueryResult.getDefaultInstance(); }
      public WeatherQueryResult build() { return buildPartial(); }
      public WeatherQueryResult buildPartial() {
        WeatherQueryResult result = new WeatherQueryResult(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(WeatherQueryResult other) {
        if (other == WeatherQueryResult.getDefaultInstance()) return this;
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
          }
        }
      }
      private int bitField0_;
    }
    static {
      defaultInstance = new WeatherQueryResult(true);
      defaultInstance.initFields();
    }
  }
}
