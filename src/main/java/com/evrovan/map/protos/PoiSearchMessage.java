// Generated-style protobuf-java 2.5 lite classes (GeneratedMessageLite) for PoiSearchMessage.
package com.evrovan.map.protos;

public final class PoiSearchMessage {
  private PoiSearchMessage() {}
  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {}
  public enum CategoryType implements com.google.protobuf.Internal.EnumLite {
    REPAST(0, 0), HOTEL(1, 1), JINGDIAN(2, 2), CINEMA(3, 3), TUAN(4, 4), PARK(5, 5), AUTO4S(6, 6), CHARGE(7, 7);
    public static final int REPAST_VALUE = 0;
    public static final int HOTEL_VALUE = 1;
    public static final int JINGDIAN_VALUE = 2;
    public static final int CINEMA_VALUE = 3;
    public static final int TUAN_VALUE = 4;
    public static final int PARK_VALUE = 5;
    public static final int AUTO4S_VALUE = 6;
    public static final int CHARGE_VALUE = 7;
    public final int getNumber() { return value; }
    public static CategoryType valueOf(int value) {
      switch (value) {
        case 0: return REPAST;
        case 1: return HOTEL;
        case 2: return JINGDIAN;
        case 3: return CINEMA;
        case 4: return TUAN;
        case 5: return PARK;
        case 6: return AUTO4S;
        case 7: return CHARGE;
        default: return null;
      }
    }
    public static com.google.protobuf.Internal.EnumLiteMap<CategoryType> internalGetValueMap() { return internalValueMap; }
    private static com.google.protobuf.Internal.EnumLiteMap<CategoryType> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<CategoryType>() {
          public CategoryType findValueByNumber(int number) { return CategoryType.valueOf(number); }
        };
    private final int value;
    private CategoryType(int index, int value) { this.value = value; }
  }
  public enum OilType implements com.google.protobuf.Internal.EnumLite {
    GASOLINE(0, 0), DIESEL(1, 1);
    public static final int GASOLINE_VALUE = 0;
    public static final int DIESEL_VALUE = 1;
    public final int getNumber() { return value; }
    public static OilType valueOf(int value) {
      switch (value) {
        case 0: return GASOLINE;
        case 1: return DIESEL;
        default: return null;
      }
    }
    public static com.google.protobuf.Internal.EnumLiteMap<OilType> internalGetValueMap() { return internalValueMap; }
    private static com.google.protobuf.Internal.EnumLiteMap<OilType> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<OilType>() {
          public OilType findValueByNumber(int number) { return OilType.valueOf(number); }
        };
    private final int value;
    private OilType(int index, int value) { this.value = value; }
  }
  public interface OrderByOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class OrderBy extends com.google.protobuf.GeneratedMessageLite implements OrderByOrBuilder {
    private OrderBy(Builder builder) { super(builder); }
    private OrderBy(boolean noInit) {}
    private static final OrderBy defaultInstance;
    public static OrderBy getDefaultInstance() { return defaultInstance; }
    public OrderBy getDefaultInstanceForType() { return defaultInstance; }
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
    public static OrderBy parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static OrderBy parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static OrderBy parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static OrderBy parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static OrderBy parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(OrderBy prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<OrderBy, Builder> implements OrderByOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public OrderBy getDefaultInstanceForType() { return OrderBy.getDefaultInstance(); }
      public OrderBy build() { return buildPartial(); }
      public OrderBy buildPartial() {
        OrderBy result = new OrderBy(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(OrderBy other) {
        if (other == OrderBy.getDefaultInstance()) return this;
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
      defaultInstance = new OrderBy(true);
      defaultInstance.initFields();
    }
  }
  public enum StructType implements com.google.protobuf.Internal.EnumLite {
    STRUCT_NORMAL(0, 0), STRUCT_PARK(1, 1), SUBWAY_ENTR(2, 2), DOOR(3, 3), RESTROOM(4, 4), SUPERMARKET(5, 5), TERMINAL(6, 6), AIR_ARRIVE(7, 7), AIR_START(8, 8), ENTRANCE(9, 9), EXIT(10, 10), ROAD_ENTR(11, 11), ROAD_EXIT(12, 12);
    public static final int STRUCT_NORMAL_VALUE = 0;
    public static final int STRUCT_PARK_VALUE = 1;
    public static final int SUBWAY_ENTR_VALUE = 2;
    public static final int DOOR_VALUE = 3;
    public static final int RESTROOM_VALUE = 4;
    public static final int SUPERMARKET_VALUE = 5;
    public static final int TERMINAL_VALUE = 6;
    public static final int AIR_ARRIVE_VALUE = 7;
    public static final int AIR_START_VALUE = 8;
    public static final int ENTRANCE_VALUE = 9;
    public static final int EXIT_VALUE = 10;
    public static final int ROAD_ENTR_VALUE = 11;
    public static final int ROAD_EXIT_VALUE = 12;
    public final int getNumber() { return value; }
    public static StructType valueOf(int value) {
      switch (value) {
        case 0: return STRUCT_NORMAL;
        case 1: return STRUCT_PARK;
        case 2: return SUBWAY_ENTR;
        case 3: return DOOR;
        case 4: return RESTROOM;
        case 5: return SUPERMARKET;
        case 6: return TERMINAL;
        case 7: return AIR_ARRIVE;
        case 8: return AIR_START;
        case 9: return ENTRANCE;
        case 10: return EXIT;
        case 11: return ROAD_ENTR;
        case 12: return ROAD_EXIT;
        default: return null;
      }
    }
    public static com.google.protobuf.Internal.EnumLiteMap<StructType> internalGetValueMap() { return internalValueMap; }
    private static com.google.protobuf.Internal.EnumLiteMap<StructType> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<StructType>() {
          public StructType findValueByNumber(int number) { return StructType.valueOf(number); }
        };
    private final int value;
    private StructType(int index, int value) { this.value = value; }
  }
  public interface CategoryInfoOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class CategoryInfo extends com.google.protobuf.GeneratedMessageLite implements CategoryInfoOrBuilder {
    private CategoryInfo(Builder builder) { super(builder); }
    private CategoryInfo(boolean noInit) {}
    private static final CategoryInfo defaultInstance;
    public static CategoryInfo getDefaultInstance() { return defaultInstance; }
    public CategoryInfo getDefaultInstanceForType() { return defaultInstance; }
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
    public static CategoryInfo parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static CategoryInfo parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static CategoryInfo parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static CategoryInfo parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static CategoryInfo parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(CategoryInfo prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<CategoryInfo, Builder> implements CategoryInfoOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public CategoryInfo getDefaultInstanceForType() { return CategoryInfo.getDefaultInstance(); }
      public CategoryInfo build() { return buildPartial(); }
      public CategoryInfo buildPartial() {
        CategoryInfo result = new CategoryInfo(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(CategoryInfo other) {
        if (other == CategoryInfo.getDefaultInstance()) return this;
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
      defaultInstance = new CategoryInfo(true);
      defaultInstance.initFields();
    }
  }
  public interface ExtraInfoOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class ExtraInfo extends com.google.protobuf.GeneratedMessageLite implements ExtraInfoOrBuilder {
    private ExtraInfo(Builder builder) { super(builder); }
    private ExtraInfo(boolean noInit) {}
    private static final ExtraInfo defaultInstance;
    public static ExtraInfo getDefaultInstance() { return defaultInstance; }
    public ExtraInfo getDefaultInstanceForType() { return defaultInstance; }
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
    public static ExtraInfo parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static ExtraInfo parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static ExtraInfo parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static ExtraInfo parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static ExtraInfo parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(ExtraInfo prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ExtraInfo, Builder> implements ExtraInfoOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public ExtraInfo getDefaultInstanceForType() { return ExtraInfo.getDefaultInstance(); }
      public ExtraInfo build() { return buildPartial(); }
      public ExtraInfo buildPartial() {
        ExtraInfo result = new ExtraInfo(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(ExtraInfo other) {
        if (other == ExtraInfo.getDefaultInstance()) return this;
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
      defaultInstance = new ExtraInfo(true);
      defaultInstance.initFields();
    }
  }
  public interface FilterOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class Filter extends com.google.protobuf.GeneratedMessageLite implements FilterOrBuilder {
    private Filter(Builder builder) { super(builder); }
    private Filter(boolean noInit) {}
    private static final Filter defaultInstance;
    public static Filter getDefaultInstance() { return defaultInstance; }
    public Filter getDefaultInstanceForType() { return defaultInstance; }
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
    public static Filter parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Filter parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Filter parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Filter parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Filter parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(Filter prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Filter, Builder> implements FilterOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public Filter getDefaultInstanceForType() { return Filter.getDefaultInstance(); }
      public Filter build() { return buildPartial(); }
      public Filter buildPartial() {
        Filter result = new Filter(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(Filter other) {
        if (other == Filter.getDefaultInstance()) return this;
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
      defaultInstance = new Filter(true);
      defaultInstance.initFields();
    }
  }
  public interface GasStationOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class GasStation extends com.google.protobuf.GeneratedMessageLite implements GasStationOrBuilder {
    private GasStation(Builder builder) { super(builder); }
    private GasStation(boolean noInit) {}
    private static final GasStation defaultInstance;
    public static GasStation getDefaultInstance() { return defaultInstance; }
    public GasStation getDefaultInstanceForType() { return defaultInstance; }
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
    public static GasStation parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static GasStation parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static GasStation parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static GasStation parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static GasStation parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(GasStation prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<GasStation, Builder> implements GasStationOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public GasStation getDefaultInstanceForType() { return GasStation.getDefaultInstance(); }
      public GasStation build() { return buildPartial(); }
      public GasStation buildPartial() {
        GasStation result = new GasStation(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(GasStation other) {
        if (other == GasStation.getDefaultInstance()) return this;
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
      defaultInstance = new GasStation(true);
      defaultInstance.initFields();
    }
  }
  public interface MeiTuanTuanGouOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class MeiTuanTuanGou extends com.google.protobuf.GeneratedMessageLite implements MeiTuanTuanGouOrBuilder {
    private MeiTuanTuanGou(Builder builder) { super(builder); }
    private MeiTuanTuanGou(boolean noInit) {}
    private static final MeiTuanTuanGou defaultInstance;
    public static MeiTuanTuanGou getDefaultInstance() { return defaultInstance; }
    public MeiTuanTuanGou getDefaultInstanceForType() { return defaultInstance; }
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
    public static MeiTuanTuanGou parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static MeiTuanTuanGou parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static MeiTuanTuanGou parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static MeiTuanTuanGou parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static MeiTuanTuanGou parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(MeiTuanTuanGou prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<MeiTuanTuanGou, Builder> implements MeiTuanTuanGouOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public MeiTuanTuanGou getDefaultInstanceForType() { return MeiTuanTuanGou.getDefaultInstance(); }
      public MeiTuanTuanGou build() { return buildPartial(); }
      public MeiTuanTuanGou buildPartial() {
        MeiTuanTuanGou result = new MeiTuanTuanGou(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(MeiTuanTuanGou other) {
        if (other == MeiTuanTuanGou.getDefaultInstance()) return this;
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
      defaultInstance = new MeiTuanTuanGou(true);
      defaultInstance.initFields();
    }
  }
  public interface OilInfoOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class OilInfo extends com.google.protobuf.GeneratedMessageLite implements OilInfoOrBuilder {
    private OilInfo(Builder builder) { super(builder); }
    private OilInfo(boolean noInit) {}
    private static final OilInfo defaultInstance;
    public static OilInfo getDefaultInstance() { return defaultInstance; }
    public OilInfo getDefaultInstanceForType() { return defaultInstance; }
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
    public static OilInfo parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static OilInfo parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static OilInfo parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static OilInfo parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static OilInfo parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(OilInfo prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<OilInfo, Builder> implements OilInfoOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public OilInfo getDefaultInstanceForType() { return OilInfo.getDefaultInstance(); }
      public OilInfo build() { return buildPartial(); }
      public OilInfo buildPartial() {
        OilInfo result = new OilInfo(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(OilInfo other) {
        if (other == OilInfo.getDefaultInstance()) return this;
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
      defaultInstance = new OilInfo(true);
      defaultInstance.initFields();
    }
  }
  public interface PoiDataOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    boolean hasPosition();
    com.evrovan.map.protos.CommonDefMessage.Point getPosition();
  }
  public static final class PoiData extends com.google.protobuf.GeneratedMessageLite implements PoiDataOrBuilder {
    private PoiData(Builder builder) { super(builder); }
    private PoiData(boolean noInit) {}
    private static final PoiData defaultInstance;
    public static PoiData getDefaultInstance() { return defaultInstance; }
    public PoiData getDefaultInstanceForType() { return defaultInstance; }
    public enum PoiDataType implements com.google.protobuf.Internal.EnumLite {
      NORMAL_TYPE(0, 0), BUS_STOP_TYPE(1, 1), BUS_LINE_TYPE(2, 2), SUBWAY_STOP_TYPE(3, 3), SUBWAY_LINE_TYPE(4, 4), ROAD_TYPE(5, 5), VIRTUAL_POI(6, 6);
      public static final int NORMAL_TYPE_VALUE = 0;
      public static final int BUS_STOP_TYPE_VALUE = 1;
      public static final int BUS_LINE_TYPE_VALUE = 2;
      public static final int SUBWAY_STOP_TYPE_VALUE = 3;
      public static final int SUBWAY_LINE_TYPE_VALUE = 4;
      public static final int ROAD_TYPE_VALUE = 5;
      public static final int VIRTUAL_POI_VALUE = 6;
      public final int getNumber() { return value; }
      public static PoiDataType valueOf(int value) {
        switch (value) {
          case 0: return NORMAL_TYPE;
          case 1: return BUS_STOP_TYPE;
          case 2: return BUS_LINE_TYPE;
          case 3: return SUBWAY_STOP_TYPE;
          case 4: return SUBWAY_LINE_TYPE;
          case 5: return ROAD_TYPE;
          case 6: return VIRTUAL_POI;
          default: return null;
        }
      }
      public static com.google.protobuf.Internal.EnumLiteMap<PoiDataType> internalGetValueMap() { return internalValueMap; }
      private static com.google.protobuf.Internal.EnumLiteMap<PoiDataType> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<PoiDataType>() {
            public PoiDataType findValueByNumber(int number) { return PoiDataType.valueOf(number); }
          };
      private final int value;
      private PoiDataType(int index, int value) { this.value = value; }
    }
    public enum PoiType implements com.google.protobuf.Internal.EnumLite {
      POINT(0, 0), LINE(1, 1), REGION(2, 2);
      public static final int POINT_VALUE = 0;
      public static final int LINE_VALUE = 1;
      public static final int REGION_VALUE = 2;
      public final int getNumber() { return value; }
      public static PoiType valueOf(int value) {
        switch (value) {
          case 0: return POINT;
          case 1: return LINE;
          case 2: return REGION;
          default: return null;
        }
      }
      public static com.google.protobuf.Internal.EnumLiteMap<PoiType> internalGetValueMap() { return internalValueMap; }
      private static com.google.protobuf.Internal.EnumLiteMap<PoiType> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<PoiType>() {
            public PoiType findValueByNumber(int number) { return PoiType.valueOf(number); }
          };
      private final int value;
      private PoiType(int index, int value) { this.value = value; }
    }
    public enum CategoryDetailType implements com.google.protobuf.Internal.EnumLite {
      X(0, 0);
      public static final int X_VALUE = 0;
      public final int getNumber() { return value; }
      public static CategoryDetailType valueOf(int value) {
        switch (value) {
          case 0: return X;
          default: return null;
        }
      }
      public static com.google.protobuf.Internal.EnumLiteMap<CategoryDetailType> internalGetValueMap() { return internalValueMap; }
      private static com.google.protobuf.Internal.EnumLiteMap<CategoryDetailType> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<CategoryDetailType>() {
            public CategoryDetailType findValueByNumber(int number) { return CategoryDetailType.valueOf(number); }
          };
      private final int value;
      private CategoryDetailType(int index, int value) { this.value = value; }
    }
    private int bitField0_;
    public static final int POSITION_FIELD_NUMBER = 1;
    private com.evrovan.map.protos.CommonDefMessage.Point position_;
    public boolean hasPosition() { return (bitField0_ & 0x00000001) != 0; }
    public com.evrovan.map.protos.CommonDefMessage.Point getPosition() { return position_; }
    private void initFields() {
      position_ = com.evrovan.map.protos.CommonDefMessage.Point.getDefaultInstance();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeMessage(1, position_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += com.google.protobuf.CodedOutputStream.computeMessageSize(1, position_);
      memoizedSerializedSize = size;
      return size;
    }
    public static PoiData parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static PoiData parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static PoiData parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static PoiData parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static PoiData parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(PoiData prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<PoiData, Builder> implements PoiDataOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        position_ = com.evrovan.map.protos.CommonDefMessage.Point.getDefaultInstance();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public PoiData getDefaultInstanceForType() { return PoiData.getDefaultInstance(); }
      public PoiData build() { return buildPartial(); }
      public PoiData buildPartial() {
        PoiData result = new PoiData(this);
        result.position_ = position_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(PoiData other) {
        if (other == PoiData.getDefaultInstance()) return this;
        if (other.hasPosition()) mergePosition(other.getPosition());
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
              com.evrovan.map.protos.CommonDefMessage.Point.Builder sub = com.evrovan.map.protos.CommonDefMessage.Point.newBuilder();
              if (hasPosition()) sub.mergeFrom(getPosition());
              input.readMessage(sub, extensionRegistry);
              setPosition(sub.buildPartial());
              break;
            }
          }
        }
      }
      private int bitField0_;
      private com.evrovan.map.protos.CommonDefMessage.Point position_ = com.evrovan.map.protos.CommonDefMessage.Point.getDefaultInstance();
      public boolean hasPosition() { return (bitField0_ & 0x00000001) != 0; }
      public com.evrovan.map.protos.CommonDefMessage.Point getPosition() { return position_; }
      public Builder setPosition(com.evrovan.map.protos.CommonDefMessage.Point value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; position_ = value; return this; }
      public Builder setPosition(com.evrovan.map.protos.CommonDefMessage.Point.Builder builderForValue) { position_ = builderForValue.build(); bitField0_ |= 0x00000001; return this; }
      public Builder mergePosition(com.evrovan.map.protos.CommonDefMessage.Point value) {
        position_ = ((bitField0_ & 0x00000001) != 0) && position_ != com.evrovan.map.protos.CommonDefMessage.Point.getDefaultInstance() ? com.evrovan.map.protos.CommonDefMessage.Point.newBuilder(position_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000001; return this;
      }
      public Builder clearPosition() { position_ = com.evrovan.map.protos.CommonDefMessage.Point.getDefaultInstance(); bitField0_ &= ~0x00000001; return this; }
    }
    static {
      defaultInstance = new PoiData(true);
      defaultInstance.initFields();
    }
  }
  public interface PoiResultsOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class PoiResults extends com.google.protobuf.GeneratedMessageLite implements PoiResultsOrBuilder {
    private PoiResults(Builder builder) { super(builder); }
    private PoiResults(boolean noInit) {}
    private static final PoiResults defaultInstance;
    public static PoiResults getDefaultInstance() { return defaultInstance; }
    public PoiResults getDefaultInstanceForType() { return defaultInstance; }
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
    public static PoiResults parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static PoiResults parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static PoiResults parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static PoiResults parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static PoiResults parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(PoiResults prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<PoiResults, Builder> implements PoiResultsOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public PoiResults getDefaultInstanceForType() { return PoiResults.getDefaultInstance(); }
      public PoiResults build() { return buildPartial(); }
      public PoiResults buildPartial() {
        PoiResults result = new PoiResults(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(PoiResults other) {
        if (other == PoiResults.getDefaultInstance()) return this;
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
      defaultInstance = new PoiResults(true);
      defaultInstance.initFields();
    }
  }
  public interface RecommendDataOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class RecommendData extends com.google.protobuf.GeneratedMessageLite implements RecommendDataOrBuilder {
    private RecommendData(Builder builder) { super(builder); }
    private RecommendData(boolean noInit) {}
    private static final RecommendData defaultInstance;
    public static RecommendData getDefaultInstance() { return defaultInstance; }
    public RecommendData getDefaultInstanceForType() { return defaultInstance; }
    public enum FromtoType implements com.google.protobuf.Internal.EnumLite {
      NOW(0, 0), HOME(1, 1), WORK(2, 2), OTHER(3, 3);
      public static final int NOW_VALUE = 0;
      public static final int HOME_VALUE = 1;
      public static final int WORK_VALUE = 2;
      public static final int OTHER_VALUE = 3;
      public final int getNumber() { return value; }
      public static FromtoType valueOf(int value) {
        switch (value) {
          case 0: return NOW;
          case 1: return HOME;
          case 2: return WORK;
          case 3: return OTHER;
          default: return null;
        }
      }
      public static com.google.protobuf.Internal.EnumLiteMap<FromtoType> internalGetValueMap() { return internalValueMap; }
      private static com.google.protobuf.Internal.EnumLiteMap<FromtoType> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<FromtoType>() {
            public FromtoType findValueByNumber(int number) { return FromtoType.valueOf(number); }
          };
      private final int value;
      private FromtoType(int index, int value) { this.value = value; }
    }
    public enum RecommendType implements com.google.protobuf.Internal.EnumLite {
      NORMAL(0, 0), KEYWORD(1, 1), CITY(2, 2), BUS(3, 3), NAV(4, 4), WALK(5, 5), LABEL(6, 6), FROMTODEFAULT(7, 7);
      public static final int NORMAL_VALUE = 0;
      public static final int KEYWORD_VALUE = 1;
      public static final int CITY_VALUE = 2;
      public static final int BUS_VALUE = 3;
      public static final int NAV_VALUE = 4;
      public static final int WALK_VALUE = 5;
      public static final int LABEL_VALUE = 6;
      public static final int FROMTODEFAULT_VALUE = 7;
      public final int getNumber() { return value; }
      public static RecommendType valueOf(int value) {
        switch (value) {
          case 0: return NORMAL;
          case 1: return KEYWORD;
          case 2: return CITY;
          case 3: return BUS;
          case 4: return NAV;
          case 5: return WALK;
          case 6: return LABEL;
          case 7: return FROMTODEFAULT;
          default: return null;
        }
      }
      public static com.google.protobuf.Internal.EnumLiteMap<RecommendType> internalGetValueMap() { return internalValueMap; }
      private static com.google.protobuf.Internal.EnumLiteMap<RecommendType> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<RecommendType>() {
            public RecommendType findValueByNumber(int number) { return RecommendType.valueOf(number); }
          };
      private final int value;
      private RecommendType(int index, int value) { this.value = value; }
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
    public static RecommendData parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static RecommendData parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static RecommendData parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static RecommendData parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static RecommendData parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(RecommendData prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<RecommendData, Builder> implements RecommendDataOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public RecommendData getDefaultInstanceForType() { return RecommendData.getDefaultInstance(); }
      public RecommendData build() { return buildPartial(); }
      public RecommendData buildPartial() {
        RecommendData result = new RecommendData(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(RecommendData other) {
        if (other == RecommendData.getDefaultInstance()) return this;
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
      defaultInstance = new RecommendData(true);
      defaultInstance.initFields();
    }
  }
  public interface ServiceResultOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class ServiceResult extends com.google.protobuf.GeneratedMessageLite implements ServiceResultOrBuilder {
    private ServiceResult(Builder builder) { super(builder); }
    private ServiceResult(boolean noInit) {}
    private static final ServiceResult defaultInstance;
    public static ServiceResult getDefaultInstance() { return defaultInstance; }
    public ServiceResult getDefaultInstanceForType() { return defaultInstance; }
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
    public static ServiceResult parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static ServiceResult parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static ServiceResult parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static ServiceResult parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static ServiceResult parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(ServiceResult prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ServiceResult, Builder> implements ServiceResultOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public ServiceResult getDefaultInstanceForType() { return ServiceResult.getDefaultInstance(); }
      public ServiceResult build() { return buildPartial(); }
      public ServiceResult buildPartial() {
        ServiceResult result = new ServiceResult(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(ServiceResult other) {
        if (other == ServiceResult.getDefaultInstance()) return this;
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
      defaultInstance = new ServiceResult(true);
      defaultInstance.initFields();
    }
  }
  public interface SubCategoryOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class SubCategory extends com.google.protobuf.GeneratedMessageLite implements SubCategoryOrBuilder {
    private SubCategory(Builder builder) { super(builder); }
    private SubCategory(boolean noInit) {}
    private static final SubCategory defaultInstance;
    public static SubCategory getDefaultInstance() { return defaultInstance; }
    public SubCategory getDefaultInstanceForType() { return defaultInstance; }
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
    public static SubCategory parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SubCategory parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SubCategory parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SubCategory parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SubCategory parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(SubCategory prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SubCategory, Builder> implements SubCategoryOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public SubCategory getDefaultInstanceForType() { return SubCategory.getDefaultInstance(); }
      public SubCategory build() { return buildPartial(); }
      public SubCategory buildPartial() {
        SubCategory result = new SubCategory(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(SubCategory other) {
        if (other == SubCategory.getDefaultInstance()) return this;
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
      defaultInstance = new SubCategory(true);
      defaultInstance.initFields();
    }
  }
  public interface TagInfoOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class TagInfo extends com.google.protobuf.GeneratedMessageLite implements TagInfoOrBuilder {
    private TagInfo(Builder builder) { super(builder); }
    private TagInfo(boolean noInit) {}
    private static final TagInfo defaultInstance;
    public static TagInfo getDefaultInstance() { return defaultInstance; }
    public TagInfo getDefaultInstanceForType() { return defaultInstance; }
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
    public static TagInfo parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TagInfo parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TagInfo parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TagInfo parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TagInfo parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(TagInfo prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<TagInfo, Builder> implements TagInfoOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public TagInfo getDefaultInstanceForType() { return TagInfo.getDefaultInstance(); }
      public TagInfo build() { return buildPartial(); }
      public TagInfo buildPartial() {
        TagInfo result = new TagInfo(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(TagInfo other) {
        if (other == TagInfo.getDefaultInstance()) return this;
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
      defaultInstance = new TagInfo(true);
      defaultInstance.initFields();
    }
  }
  public interface ThroughInfoOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class ThroughInfo extends com.google.protobuf.GeneratedMessageLite implements ThroughInfoOrBuilder {
    private ThroughInfo(Builder builder) { super(builder); }
    private ThroughInfo(boolean noInit) {}
    private static final ThroughInfo defaultInstance;
    public static ThroughInfo getDefaultInstance() { return defaultInstance; }
    public ThroughInfo getDefaultInstanceForType() { return defaultInstance; }
    public enum ThroughType implements com.google.protobuf.Internal.EnumLite {
      PROVINCE(0, 0), CITY(1, 1), COUNTY(2, 2);
      public static final int PROVINCE_VALUE = 0;
      public static final int CITY_VALUE = 1;
      public static final int COUNTY_VALUE = 2;
      public final int getNumber() { return value; }
      public static ThroughType valueOf(int value) {
        switch (value) {
          case 0: return PROVINCE;
          case 1: return CITY;
          case 2: return COUNTY;
          default: return null;
        }
      }
      public static com.google.protobuf.Internal.EnumLiteMap<ThroughType> internalGetValueMap() { return internalValueMap; }
      private static com.google.protobuf.Internal.EnumLiteMap<ThroughType> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<ThroughType>() {
            public ThroughType findValueByNumber(int number) { return ThroughType.valueOf(number); }
          };
      private final int value;
      private ThroughType(int index, int value) { this.value = value; }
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
    public static ThroughInfo parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static ThroughInfo parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static ThroughInfo parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static ThroughInfo parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static ThroughInfo parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(ThroughInfo prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ThroughInfo, Builder> implements ThroughInfoOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public ThroughInfo getDefaultInstanceForType() { return ThroughInfo.getDefaultInstance(); }
      public ThroughInfo build() { return buildPartial(); }
      public ThroughInfo buildPartial() {
        ThroughInfo result = new ThroughInfo(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(ThroughInfo other) {
        if (other == ThroughInfo.getDefaultInstance()) return this;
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
      defaultInstance = new ThroughInfo(true);
      defaultInstance.initFields();
    }
  }
  public interface UidLoseInfoOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class UidLoseInfo extends com.google.protobuf.GeneratedMessageLite implements UidLoseInfoOrBuilder {
    private UidLoseInfo(Builder builder) { super(builder); }
    private UidLoseInfo(boolean noInit) {}
    private static final UidLoseInfo defaultInstance;
    public static UidLoseInfo getDefaultInstance() { return defaultInstance; }
    public UidLoseInfo getDefaultInstanceForType() { return defaultInstance; }
    public enum Type implements com.google.protobuf.Internal.EnumLite {
      START(0, 0), END(1, 1), PASS(2, 2);
      public static final int START_VALUE = 0;
      public static final int END_VALUE = 1;
      public static final int PASS_VALUE = 2;
      public final int getNumber() { return value; }
      public static Type valueOf(int value) {
        switch (value) {
          case 0: return START;
          case 1: return END;
          case 2: return PASS;
          default: return null;
        }
      }
      public static com.google.protobuf.Internal.EnumLiteMap<Type> internalGetValueMap() { return internalValueMap; }
      private static com.google.protobuf.Internal.EnumLiteMap<Type> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<Type>() {
            public Type findValueByNumber(int number) { return Type.valueOf(number); }
          };
      private final int value;
      private Type(int index, int value) { this.value = value; }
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
    public static UidLoseInfo parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static UidLoseInfo parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static UidLoseInfo parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static UidLoseInfo parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static UidLoseInfo parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(UidLoseInfo prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<UidLoseInfo, Builder> implements UidLoseInfoOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public UidLoseInfo getDefaultInstanceForType() { return UidLoseInfo.getDefaultInstance(); }
      public UidLoseInfo build() { return buildPartial(); }
      public UidLoseInfo buildPartial() {
        UidLoseInfo result = new UidLoseInfo(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(UidLoseInfo other) {
        if (other == UidLoseInfo.getDefaultInstance()) return this;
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
      defaultInstance = new UidLoseInfo(true);
      defaultInstance.initFields();
    }
  }
}
