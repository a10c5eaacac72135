// Generated-style protobuf-java 2.5 lite classes (GeneratedMessageLite) for PoiSearchMessage.
package com.evrovan.map.protos;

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

public final class PoiSearchMessage {
  private PoiSearchMessage() {}
  public static void registerAllExtensions(ExtensionRegistryLite registry) {}
  public enum CategoryType implements Internal.EnumLite {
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
    public static Internal.EnumLiteMap<CategoryType> internalGetValueMap() { return internalValueMap; }
    private static Internal.EnumLiteMap<CategoryType> internalValueMap =
        new Internal.EnumLiteMap<CategoryType>() {
          public CategoryType findValueByNumber(int number) { return CategoryType.valueOf(number); }
        };
    private final int value;
    private CategoryType(int index, int value) { this.value = value; }
  }
  public enum OilType implements Internal.EnumLite {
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
    public static Internal.EnumLiteMap<OilType> internalGetValueMap() { return internalValueMap; }
    private static Internal.EnumLiteMap<OilType> internalValueMap =
        new Internal.EnumLiteMap<OilType>() {
          public OilType findValueByNumber(int number) { return OilType.valueOf(number); }
        };
    private final int value;
    private OilType(int index, int value) { this.value = value; }
  }
  public interface OrderByOrBuilder extends MessageLiteOrBuilder {
    boolean hasIsChoosed();
    boolean getIsChoosed();
    boolean hasMeta();
    String getMeta();
    boolean hasOrder();
    int getOrder();
  }
  public static final class OrderBy extends GeneratedMessageLite implements OrderByOrBuilder {
    private OrderBy(Builder builder) { super(builder); }
    private OrderBy(boolean noInit) {}
    private static final OrderBy defaultInstance;
    public static OrderBy getDefaultInstance() { return defaultInstance; }
    public OrderBy getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int IS_CHOOSED_FIELD_NUMBER = 1;
    private boolean isChoosed_;
    public boolean hasIsChoosed() { return (bitField0_ & 0x00000001) != 0; }
    public boolean getIsChoosed() { return isChoosed_; }
    public static final int META_FIELD_NUMBER = 2;
    private String meta_;
    public boolean hasMeta() { return (bitField0_ & 0x00000002) != 0; }
    public String getMeta() { return meta_; }
    public static final int ORDER_FIELD_NUMBER = 3;
    private int order_;
    public boolean hasOrder() { return (bitField0_ & 0x00000004) != 0; }
    public int getOrder() { return order_; }
    private void initFields() {
      isChoosed_ = false;
      meta_ = "";
      order_ = 0;
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeBool(1, isChoosed_);
      if ((bitField0_ & 0x00000002) != 0) output.writeString(2, meta_);
      if ((bitField0_ & 0x00000004) != 0) output.writeInt32(3, order_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeBoolSize(1, isChoosed_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, meta_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeInt32Size(3, order_);
      memoizedSerializedSize = size;
      return size;
    }
    public static OrderBy parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static OrderBy parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static OrderBy parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static OrderBy parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static OrderBy parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(OrderBy prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<OrderBy, Builder> implements OrderByOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        isChoosed_ = false;
        meta_ = "";
        order_ = 0;
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public OrderBy getDefaultInstanceForType() { return OrderBy.getDefaultInstance(); }
      public OrderBy build() { return buildPartial(); }
      public OrderBy buildPartial() {
        OrderBy result = new OrderBy(this);
        result.isChoosed_ = isChoosed_;
        result.meta_ = meta_;
        result.order_ = order_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(OrderBy other) {
        if (other == OrderBy.getDefaultInstance()) return this;
        if (other.hasIsChoosed()) setIsChoosed(other.getIsChoosed());
        if (other.hasMeta()) setMeta(other.getMeta());
        if (other.hasOrder()) setOrder(other.getOrder());
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 8: bitField0_ |= 0x00000001; isChoosed_ = input.readBool(); break;
            case 18: bitField0_ |= 0x00000002; meta_ = input.readString(); break;
            case 24: bitField0_ |= 0x00000004; order_ = input.readInt32(); break;
          }
        }
      }
      private int bitField0_;
      private boolean isChoosed_ = false;
      public boolean hasIsChoosed() { return (bitField0_ & 0x00000001) != 0; }
      public boolean getIsChoosed() { return isChoosed_; }
      public Builder setIsChoosed(boolean value) { bitField0_ |= 0x00000001; isChoosed_ = value; return this; }
      public Builder clearIsChoosed() { isChoosed_ = false; bitField0_ &= ~0x00000001; return this; }
      private String meta_ = "";
      public boolean hasMeta() { return (bitField0_ & 0x00000002) != 0; }
      public String getMeta() { return meta_; }
      public Builder setMeta(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; meta_ = value; return this; }
      public Builder clearMeta() { meta_ = ""; bitField0_ &= ~0x00000002; return this; }
      private int order_ = 0;
      public boolean hasOrder() { return (bitField0_ & 0x00000004) != 0; }
      public int getOrder() { return order_; }
      public Builder setOrder(int value) { bitField0_ |= 0x00000004; order_ = value; return this; }
      public Builder clearOrder() { order_ = 0; bitField0_ &= ~0x00000004; return this; }
    }
    static {
      defaultInstance = new OrderBy(true);
      defaultInstance.initFields();
    }
  }
  public enum StructType implements Internal.EnumLite {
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
    public static Internal.EnumLiteMap<StructType> internalGetValueMap() { return internalValueMap; }
    private static Internal.EnumLiteMap<StructType> internalValueMap =
        new Internal.EnumLiteMap<StructType>() {
          public StructType findValueByNumber(int number) { return StructType.valueOf(number); }
        };
    private final int value;
    private StructType(int index, int value) { this.value = value; }
  }
  public interface CategoryInfoOrBuilder extends MessageLiteOrBuilder {
    boolean hasCategory();
    boolean getCategory();
    boolean hasSmallPoint();
    boolean getSmallPoint();
    boolean hasCityAlias();
    String getCityAlias();
    boolean hasQid();
    String getQid();
    boolean hasUewNewApi();
    boolean getUewNewApi();
  }
  public static final class CategoryInfo extends GeneratedMessageLite implements CategoryInfoOrBuilder {
    private CategoryInfo(Builder builder) { super(builder); }
    private CategoryInfo(boolean noInit) {}
    private static final CategoryInfo defaultInstance;
    public static CategoryInfo getDefaultInstance() { return defaultInstance; }
    public CategoryInfo getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int CATEGORY_FIELD_NUMBER = 1;
    private boolean category_;
    public boolean hasCategory() { return (bitField0_ & 0x00000001) != 0; }
    public boolean getCategory() { return category_; }
    public static final int SMALL_POINT_FIELD_NUMBER = 2;
    private boolean smallPoint_;
    public boolean hasSmallPoint() { return (bitField0_ & 0x00000002) != 0; }
    public boolean getSmallPoint() { return smallPoint_; }
    public static final int CITY_ALIAS_FIELD_NUMBER = 3;
    private String cityAlias_;
    public boolean hasCityAlias() { return (bitField0_ & 0x00000004) != 0; }
    public String getCityAlias() { return cityAlias_; }
    public static final int QID_FIELD_NUMBER = 4;
    private String qid_;
    public boolean hasQid() { return (bitField0_ & 0x00000008) != 0; }
    public String getQid() { return qid_; }
    public static final int UEW_NEW_API_FIELD_NUMBER = 5;
    private boolean uewNewApi_;
    public boolean hasUewNewApi() { return (bitField0_ & 0x00000010) != 0; }
    public boolean getUewNewApi() { return uewNewApi_; }
    private void initFields() {
      category_ = false;
      smallPoint_ = false;
      cityAlias_ = "";
      qid_ = "";
      uewNewApi_ = false;
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeBool(1, category_);
      if ((bitField0_ & 0x00000002) != 0) output.writeBool(2, smallPoint_);
      if ((bitField0_ & 0x00000004) != 0) output.writeString(3, cityAlias_);
      if ((bitField0_ & 0x00000008) != 0) output.writeString(4, qid_);
      if ((bitField0_ & 0x00000010) != 0) output.writeBool(5, uewNewApi_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeBoolSize(1, category_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeBoolSize(2, smallPoint_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeStringSize(3, cityAlias_);
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeStringSize(4, qid_);
      if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeBoolSize(5, uewNewApi_);
      memoizedSerializedSize = size;
      return size;
    }
    public static CategoryInfo parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static CategoryInfo parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static CategoryInfo parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static CategoryInfo parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static CategoryInfo parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(CategoryInfo prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<CategoryInfo, Builder> implements CategoryInfoOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        category_ = false;
        smallPoint_ = false;
        cityAlias_ = "";
        qid_ = "";
        uewNewApi_ = false;
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public CategoryInfo getDefaultInstanceForType() { return CategoryInfo.getDefaultInstance(); }
      public CategoryInfo build() { return buildPartial(); }
      public CategoryInfo buildPartial() {
        CategoryInfo result = new CategoryInfo(this);
        result.category_ = category_;
        result.smallPoint_ = smallPoint_;
        result.cityAlias_ = cityAlias_;
        result.qid_ = qid_;
        result.uewNewApi_ = uewNewApi_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(CategoryInfo other) {
        if (other == CategoryInfo.getDefaultInstance()) return this;
        if (other.hasCategory()) setCategory(other.getCategory());
        if (other.hasSmallPoint()) setSmallPoint(other.getSmallPoint());
        if (other.hasCityAlias()) setCityAlias(other.getCityAlias());
        if (other.hasQid()) setQid(other.getQid());
        if (other.hasUewNewApi()) setUewNewApi(other.getUewNewApi());
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 8: bitField0_ |= 0x00000001; category_ = input.readBool(); break;
            case 16: bitField0_ |= 0x00000002; smallPoint_ = input.readBool(); break;
            case 26: bitField0_ |= 0x00000004; cityAlias_ = input.readString(); break;
            case 34: bitField0_ |= 0x00000008; qid_ = input.readString(); break;
            case 40: bitField0_ |= 0x00000010; uewNewApi_ = input.readBool(); break;
          }
        }
      }
      private int bitField0_;
      private boolean category_ = false;
      public boolean hasCategory() { return (bitField0_ & 0x00000001) != 0; }
      public boolean getCategory() { return category_; }
      public Builder setCategory(boolean value) { bitField0_ |= 0x00000001; category_ = value; return this; }
      public Builder clearCategory() { category_ = false; bitField0_ &= ~0x00000001; return this; }
      private boolean smallPoint_ = false;
      public boolean hasSmallPoint() { return (bitField0_ & 0x00000002) != 0; }
      public boolean getSmallPoint() { return smallPoint_; }
      public Builder setSmallPoint(boolean value) { bitField0_ |= 0x00000002; smallPoint_ = value; return this; }
      public Builder clearSmallPoint() { smallPoint_ = false; bitField0_ &= ~0x00000002; return this; }
      private String cityAlias_ = "";
      public boolean hasCityAlias() { return (bitField0_ & 0x00000004) != 0; }
      public String getCityAlias() { return cityAlias_; }
      public Builder setCityAlias(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000004; cityAlias_ = value; return this; }
      public Builder clearCityAlias() { cityAlias_ = ""; bitField0_ &= ~0x00000004; return this; }
      private String qid_ = "";
      public boolean hasQid() { return (bitField0_ & 0x00000008) != 0; }
      public String getQid() { return qid_; }
      public Builder setQid(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000008; qid_ = value; return this; }
      public Builder clearQid() { qid_ = ""; bitField0_ &= ~0x00000008; return this; }
      private boolean uewNewApi_ = false;
      public boolean hasUewNewApi() { return (bitField0_ & 0x00000010) != 0; }
      public boolean getUewNewApi() { return uewNewApi_; }
      public Builder setUewNewApi(boolean value) { bitField0_ |= 0x00000010; uewNewApi_ = value; return this; }
      public Builder clearUewNewApi() { uewNewApi_ = false; bitField0_ &= ~0x00000010; return this; }
    }
    static {
      defaultInstance = new CategoryInfo(true);
      defaultInstance.initFields();
    }
  }
  public interface ExtraInfoOrBuilder extends MessageLiteOrBuilder {
    boolean hasCategoryType();
    CategoryType getCategoryType();
    boolean hasParkSlotNum();
    int getParkSlotNum();
    boolean hasParkCurrentNum();
    int getParkCurrentNum();
    boolean hasParkPosition();
    int getParkPosition();
    boolean hasParkStatus();
    PoiSearchMessage.ExtraInfo.ParkStatus getParkStatus();
    List<Integer> getParkChargeList();
    int getParkChargeCount();
    int getParkCharge(int index);
    List<TagInfo> getTagsList();
    int getTagsCount();
    TagInfo getTags(int index);
    boolean hasTuanPrice();
    int getTuanPrice();
    boolean hasCharge();
    PoiSearchMessage.ExtraInfo.Charge getCharge();
    boolean hasOpenTime();
    String getOpenTime();
    boolean hasBookingStatus();
    boolean getBookingStatus();
    boolean hasCoupon();
    boolean getCoupon();
    boolean hasDiscount();
    int getDiscount();
    boolean hasPrice();
    String getPrice();
    boolean hasExtraId();
    String getExtraId();
    boolean hasRating();
    int getRating();
    boolean hasTag();
    String getTag();
    boolean hasImgUrl();
    String getImgUrl();
    boolean hasReqUrl();
    String getReqUrl();
    boolean hasLimitTime();
    boolean getLimitTime();
    boolean hasIsdiscount();
    boolean getIsdiscount();
    boolean hasSpecialPrice();
    boolean getSpecialPrice();
    boolean hasSpecialdiscount();
    String getSpecialdiscount();
    boolean hasTotalCount();
    int getTotalCount();
    boolean hasTuan();
    boolean getTuan();
    boolean hasRetMoney();
    int getRetMoney();
    boolean hasFeedback();
    String getFeedback();
    boolean hasCouDetail();
    String getCouDetail();
    boolean hasHasIcon();
    boolean getHasIcon();
    boolean hasTuanInfo();
    String getTuanInfo();
    boolean hasTuanImag();
    String getTuanImag();
    boolean hasTuanTitle();
    String getTuanTitle();
    boolean hasTuanPrimePrice();
    int getTuanPrimePrice();
    boolean hasTuanSaleNum();
    int getTuanSaleNum();
    boolean hasTuanNum();
    int getTuanNum();
    boolean hasTuanDetailUrl();
    String getTuanDetailUrl();
    boolean hasDealId();
    String getDealId();
    boolean hasTgSrc();
    String getTgSrc();
    boolean hasDish();
    String getDish();
    boolean hasSource();
    String getSource();
    boolean hasGasStation();
    GasStation getGasStation();
  }
  public static final class ExtraInfo extends GeneratedMessageLite implements ExtraInfoOrBuilder {
    private ExtraInfo(Builder builder) { super(builder); }
    private ExtraInfo(boolean noInit) {}
    private static final ExtraInfo defaultInstance;
    public static ExtraInfo getDefaultInstance() { return defaultInstance; }
    public ExtraInfo getDefaultInstanceForType() { return defaultInstance; }
    public interface ChargeOrBuilder extends MessageLiteOrBuilder {
      boolean hasFastCost();
      float getFastCost();
      boolean hasFastNum();
      int getFastNum();
      boolean hasFastRemain();
      int getFastRemain();
      boolean hasSlowCost();
      int getSlowCost();
      boolean hasSlowNum();
      int getSlowNum();
      boolean hasSlowRemain();
      int getSlowRemain();
      boolean hasOpenTime();
      String getOpenTime();
      boolean hasIsParkFree();
      int getIsParkFree();
    }
    public static final class Charge extends GeneratedMessageLite implements ChargeOrBuilder {
      private Charge(Builder builder) { super(builder); }
      private Charge(boolean noInit) {}
      private static final Charge defaultInstance;
      public static Charge getDefaultInstance() { return defaultInstance; }
      public Charge getDefaultInstanceForType() { return defaultInstance; }
      private int bitField0_;
      public static final int FAST_COST_FIELD_NUMBER = 1;
      private float fastCost_;
      public boolean hasFastCost() { return (bitField0_ & 0x00000001) != 0; }
      public float getFastCost() { return fastCost_; }
      public static final int FAST_NUM_FIELD_NUMBER = 2;
      private int fastNum_;
      public boolean hasFastNum() { return (bitField0_ & 0x00000002) != 0; }
      public int getFastNum() { return fastNum_; }
      public static final int FAST_REMAIN_FIELD_NUMBER = 3;
      private int fastRemain_;
      public boolean hasFastRemain() { return (bitField0_ & 0x00000004) != 0; }
      public int getFastRemain() { return fastRemain_; }
      public static final int SLOW_COST_FIELD_NUMBER = 4;
      private int slowCost_;
      public boolean hasSlowCost() { return (bitField0_ & 0x00000008) != 0; }
      public int getSlowCost() { return slowCost_; }
      public static final int SLOW_NUM_FIELD_NUMBER = 5;
      private int slowNum_;
      public boolean hasSlowNum() { return (bitField0_ & 0x00000010) != 0; }
      public int getSlowNum() { return slowNum_; }
      public static final int SLOW_REMAIN_FIELD_NUMBER = 6;
      private int slowRemain_;
      public boolean hasSlowRemain() { return (bitField0_ & 0x00000020) != 0; }
      public int getSlowRemain() { return slowRemain_; }
      public static final int OPEN_TIME_FIELD_NUMBER = 7;
      private String openTime_;
      public boolean hasOpenTime() { return (bitField0_ & 0x00000040) != 0; }
      public String getOpenTime() { return openTime_; }
      public static final int IS_PARK_FREE_FIELD_NUMBER = 8;
      private int isParkFree_;
      public boolean hasIsParkFree() { return (bitField0_ & 0x00000080) != 0; }
      public int getIsParkFree() { return isParkFree_; }
      private void initFields() {
        fastCost_ = 0F;
        fastNum_ = 0;
        fastRemain_ = 0;
        slowCost_ = 0;
        slowNum_ = 0;
        slowRemain_ = 0;
        openTime_ = "";
        isParkFree_ = 0;
      }
      public final boolean isInitialized() { return true; }
      public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) output.writeFloat(1, fastCost_);
        if ((bitField0_ & 0x00000002) != 0) output.writeInt32(2, fastNum_);
        if ((bitField0_ & 0x00000004) != 0) output.writeInt32(3, fastRemain_);
        if ((bitField0_ & 0x00000008) != 0) output.writeInt32(4, slowCost_);
        if ((bitField0_ & 0x00000010) != 0) output.writeInt32(5, slowNum_);
        if ((bitField0_ & 0x00000020) != 0) output.writeInt32(6, slowRemain_);
        if ((bitField0_ & 0x00000040) != 0) output.writeString(7, openTime_);
        if ((bitField0_ & 0x00000080) != 0) output.writeInt32(8, isParkFree_);
      }
      private int memoizedSerializedSize = -1;
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeFloatSize(1, fastCost_);
        if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeInt32Size(2, fastNum_);
        if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeInt32Size(3, fastRemain_);
        if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeInt32Size(4, slowCost_);
        if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeInt32Size(5, slowNum_);
        if ((bitField0_ & 0x00000020) != 0) size += CodedOutputStream.computeInt32Size(6, slowRemain_);
        if ((bitField0_ & 0x00000040) != 0) size += CodedOutputStream.computeStringSize(7, openTime_);
        if ((bitField0_ & 0x00000080) != 0) size += CodedOutputStream.computeInt32Size(8, isParkFree_);
        memoizedSerializedSize = size;
        return size;
      }
      public static Charge parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Charge parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Charge parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Charge parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Charge parseDelimitedFrom(InputStream input) throws IOException {
        Builder builder = newBuilder();
        return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
      }
      public static Builder newBuilder() { return new Builder(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(Charge prototype) { return newBuilder().mergeFrom(prototype); }
      public Builder toBuilder() { return newBuilder(this); }
      public static final class Builder extends GeneratedMessageLite.Builder<Charge, Builder> implements ChargeOrBuilder {
        private Builder() {}
        public Builder clear() {
          super.clear();
          fastCost_ = 0F;
          fastNum_ = 0;
          fastRemain_ = 0;
          slowCost_ = 0;
          slowNum_ = 0;
          slowRemain_ = 0;
          openTime_ = "";
          isParkFree_ = 0;
          bitField0_ = 0;
          return this;
        }
        public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
        public Charge getDefaultInstanceForType() { return Charge.getDefaultInstance(); }
        public Charge build() { return buildPartial(); }
        public Charge buildPartial() {
          Charge result = new Charge(this);
          result.fastCost_ = fastCost_;
          result.fastNum_ = fastNum_;
          result.fastRemain_ = fastRemain_;
          result.slowCost_ = slowCost_;
          result.slowNum_ = slowNum_;
          result.slowRemain_ = slowRemain_;
          result.openTime_ = openTime_;
          result.isParkFree_ = isParkFree_;
          result.bitField0_ = bitField0_;
          return result;
        }
        public Builder mergeFrom(Charge other) {
          if (other == Charge.getDefaultInstance()) return this;
          if (other.hasFastCost()) setFastCost(other.getFastCost());
          if (other.hasFastNum()) setFastNum(other.getFastNum());
          if (other.hasFastRemain()) setFastRemain(other.getFastRemain());
          if (other.hasSlowCost()) setSlowCost(other.getSlowCost());
          if (other.hasSlowNum()) setSlowNum(other.getSlowNum());
          if (other.hasSlowRemain()) setSlowRemain(other.getSlowRemain());
          if (other.hasOpenTime()) setOpenTime(other.getOpenTime());
          if (other.hasIsParkFree()) setIsParkFree(other.getIsParkFree());
          return this;
        }
        public final boolean isInitialized() { return true; }
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
          while (true) {
            int tag = input.readTag();
            switch (tag) {
              case 0: return this;
              default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
              case 13: bitField0_ |= 0x00000001; fastCost_ = input.readFloat(); break;
              case 16: bitField0_ |= 0x00000002; fastNum_ = input.readInt32(); break;
              case 24: bitField0_ |= 0x00000004; fastRemain_ = input.readInt32(); break;
              case 32: bitField0_ |= 0x00000008; slowCost_ = input.readInt32(); break;
              case 40: bitField0_ |= 0x00000010; slowNum_ = input.readInt32(); break;
              case 48: bitField0_ |= 0x00000020; slowRemain_ = input.readInt32(); break;
              case 58: bitField0_ |= 0x00000040; openTime_ = input.readString(); break;
              case 64: bitField0_ |= 0x00000080; isParkFree_ = input.readInt32(); break;
            }
          }
        }
        private int bitField0_;
        private float fastCost_ = 0F;
        public boolean hasFastCost() { return (bitField0_ & 0x00000001) != 0; }
        public float getFastCost() { return fastCost_; }
        public Builder setFastCost(float value) { bitField0_ |= 0x00000001; fastCost_ = value; return this; }
        public Builder clearFastCost() { fastCost_ = 0F; bitField0_ &= ~0x00000001; return this; }
        private int fastNum_ = 0;
        public boolean hasFastNum() { return (bitField0_ & 0x00000002) != 0; }
        public int getFastNum() { return fastNum_; }
        public Builder setFastNum(int value) { bitField0_ |= 0x00000002; fastNum_ = value; return this; }
        public Builder clearFastNum() { fastNum_ = 0; bitField0_ &= ~0x00000002; return this; }
        private int fastRemain_ = 0;
        public boolean hasFastRemain() { return (bitField0_ & 0x00000004) != 0; }
        public int getFastRemain() { return fastRemain_; }
        public Builder setFastRemain(int value) { bitField0_ |= 0x00000004; fastRemain_ = value; return this; }
        public Builder clearFastRemain() { fastRemain_ = 0; bitField0_ &= ~0x00000004; return this; }
        private int slowCost_ = 0;
        public boolean hasSlowCost() { return (bitField0_ & 0x00000008) != 0; }
        public int getSlowCost() { return slowCost_; }
        public Builder setSlowCost(int value) { bitField0_ |= 0x00000008; slowCost_ = value; return this; }
        public Builder clearSlowCost() { slowCost_ = 0; bitField0_ &= ~0x00000008; return this; }
        private int slowNum_ = 0;
        public boolean hasSlowNum() { return (bitField0_ & 0x00000010) != 0; }
        public int getSlowNum() { return slowNum_; }
        public Builder setSlowNum(int value) { bitField0_ |= 0x00000010; slowNum_ = value; return this; }
        public Builder clearSlowNum() { slowNum_ = 0; bitField0_ &= ~0x00000010; return this; }
        private int slowRemain_ = 0;
        public boolean hasSlowRemain() { return (bitField0_ & 0x00000020) != 0; }
        public int getSlowRemain() { return slowRemain_; }
        public Builder setSlowRemain(int value) { bitField0_ |= 0x00000020; slowRemain_ = value; return this; }
        public Builder clearSlowRemain() { slowRemain_ = 0; bitField0_ &= ~0x00000020; return this; }
        private String openTime_ = "";
        public boolean hasOpenTime() { return (bitField0_ & 0x00000040) != 0; }
        public String getOpenTime() { return openTime_; }
        public Builder setOpenTime(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000040; openTime_ = value; return this; }
        public Builder clearOpenTime() { openTime_ = ""; bitField0_ &= ~0x00000040; return this; }
        private int isParkFree_ = 0;
        public boolean hasIsParkFree() { return (bitField0_ & 0x00000080) != 0; }
        public int getIsParkFree() { return isParkFree_; }
        public Builder setIsParkFree(int value) { bitField0_ |= 0x00000080; isParkFree_ = value; return this; }
        public Builder clearIsParkFree() { isParkFree_ = 0; bitField0_ &= ~0x00000080; return this; }
      }
      static {
        defaultInstance = new Charge(true);
        defaultInstance.initFields();
      }
    }
    public enum ParkStatus implements Internal.EnumLite {
      FULL(0, 0), LITTLE(1, 1), EMPTY(2, 2), UNKNOWN(3, 3);
      public static final int FULL_VALUE = 0;
      public static final int LITTLE_VALUE = 1;
      public static final int EMPTY_VALUE = 2;
      public static final int UNKNOWN_VALUE = 3;
      public final int getNumber() { return value; }
      public static ParkStatus valueOf(int value) {
        switch (value) {
          case 0: return FULL;
          case 1: return LITTLE;
          case 2: return EMPTY;
          case 3: return UNKNOWN;
          default: return null;
        }
      }
      public static Internal.EnumLiteMap<ParkStatus> internalGetValueMap() { return internalValueMap; }
      private static Internal.EnumLiteMap<ParkStatus> internalValueMap =
          new Internal.EnumLiteMap<ParkStatus>() {
            public ParkStatus findValueByNumber(int number) { return ParkStatus.valueOf(number); }
          };
      private final int value;
      private ParkStatus(int index, int value) { this.value = value; }
    }
    private int bitField0_, bitField1_;
    public static final int CATEGORY_TYPE_FIELD_NUMBER = 1;
    private CategoryType categoryType_;
    public boolean hasCategoryType() { return (bitField0_ & 0x00000001) != 0; }
    public CategoryType getCategoryType() { return categoryType_; }
    public static final int PARK_SLOT_NUM_FIELD_NUMBER = 2;
    private int parkSlotNum_;
    public boolean hasParkSlotNum() { return (bitField0_ & 0x00000002) != 0; }
    public int getParkSlotNum() { return parkSlotNum_; }
    public static final int PARK_CURRENT_NUM_FIELD_NUMBER = 3;
    private int parkCurrentNum_;
    public boolean hasParkCurrentNum() { return (bitField0_ & 0x00000004) != 0; }
    public int getParkCurrentNum() { return parkCurrentNum_; }
    public static final int PARK_POSITION_FIELD_NUMBER = 4;
    private int parkPosition_;
    public boolean hasParkPosition() { return (bitField0_ & 0x00000008) != 0; }
    public int getParkPosition() { return parkPosition_; }
    public static final int PARK_STATUS_FIELD_NUMBER = 5;
    private PoiSearchMessage.ExtraInfo.ParkStatus parkStatus_;
    public boolean hasParkStatus() { return (bitField0_ & 0x00000010) != 0; }
    public PoiSearchMessage.ExtraInfo.ParkStatus getParkStatus() { return parkStatus_; }
    public static final int PARK_CHARGE_FIELD_NUMBER = 6;
    private List<Integer> parkCharge_;
    public List<Integer> getParkChargeList() { return parkCharge_; }
    public int getParkChargeCount() { return parkCharge_.size(); }
    public int getParkCharge(int index) { return parkCharge_.get(index); }
    public static final int TAGS_FIELD_NUMBER = 7;
    private List<TagInfo> tags_;
    public List<TagInfo> getTagsList() { return tags_; }
    public int getTagsCount() { return tags_.size(); }
    public TagInfo getTags(int index) { return tags_.get(index); }
    public static final int TUAN_PRICE_FIELD_NUMBER = 8;
    private int tuanPrice_;
    public boolean hasTuanPrice() { return (bitField0_ & 0x00000020) != 0; }
    public int getTuanPrice() { return tuanPrice_; }
    public static final int CHARGE_FIELD_NUMBER = 9;
    private PoiSearchMessage.ExtraInfo.Charge charge_;
    public boolean hasCharge() { return (bitField0_ & 0x00000040) != 0; }
    public PoiSearchMessage.ExtraInfo.Charge getCharge() { return charge_; }
    public static final int OPEN_TIME_FIELD_NUMBER = 10;
    private String openTime_;
    public boolean hasOpenTime() { return (bitField0_ & 0x00000080) != 0; }
    public String getOpenTime() { return openTime_; }
    public static final int BOOKING_STATUS_FIELD_NUMBER = 11;
    private boolean bookingStatus_;
    public boolean hasBookingStatus() { return (bitField0_ & 0x00000100) != 0; }
    public boolean getBookingStatus() { return bookingStatus_; }
    public static final int COUPON_FIELD_NUMBER = 12;
    private boolean coupon_;
    public boolean hasCoupon() { return (bitField0_ & 0x00000200) != 0; }
    public boolean getCoupon() { return coupon_; }
    public static final int DISCOUNT_FIELD_NUMBER = 13;
    private int discount_;
    public boolean hasDiscount() { return (bitField0_ & 0x00000400) != 0; }
    public int getDiscount() { return discount_; }
    public static final int PRICE_FIELD_NUMBER = 14;
    private String price_;
    public boolean hasPrice() { return (bitField0_ & 0x00000800) != 0; }
    public String getPrice() { return price_; }
    public static final int EXTRA_ID_FIELD_NUMBER = 15;
    private String extraId_;
    public boolean hasExtraId() { return (bitField0_ & 0x00001000) != 0; }
    public String getExtraId() { return extraId_; }
    public static final int RATING_FIELD_NUMBER = 16;
    private int rating_;
    public boolean hasRating() { return (bitField0_ & 0x00002000) != 0; }
    public int getRating() { return rating_; }
    public static final int TAG_FIELD_NUMBER = 17;
    private String tag_;
    public boolean hasTag() { return (bitField0_ & 0x00004000) != 0; }
    public String getTag() { return tag_; }
    public static final int IMG_URL_FIELD_NUMBER = 18;
    private String imgUrl_;
    public boolean hasImgUrl() { return (bitField0_ & 0x00008000) != 0; }
    public String getImgUrl() { return imgUrl_; }
    public static final int REQ_URL_FIELD_NUMBER = 19;
    private String reqUrl_;
    public boolean hasReqUrl() { return (bitField0_ & 0x00010000) != 0; }
    public String getReqUrl() { return reqUrl_; }
    public static final int LIMIT_TIME_FIELD_NUMBER = 20;
    private boolean limitTime_;
    public boolean hasLimitTime() { return (bitField0_ & 0x00020000) != 0; }
    public boolean getLimitTime() { return limitTime_; }
    public static final int ISDISCOUNT_FIELD_NUMBER = 21;
    private boolean isdiscount_;
    public boolean hasIsdiscount() { return (bitField0_ & 0x00040000) != 0; }
    public boolean getIsdiscount() { return isdiscount_; }
    public static final int SPECIAL_PRICE_FIELD_NUMBER = 22;
    private boolean specialPrice_;
    public boolean hasSpecialPrice() { return (bitField0_ & 0x00080000) != 0; }
    public boolean getSpecialPrice() { return specialPrice_; }
    public static final int SPECIALDISCOUNT_FIELD_NUMBER = 23;
    private String specialdiscount_;
    public boolean hasSpecialdiscount() { return (bitField0_ & 0x00100000) != 0; }
    public String getSpecialdiscount() { return specialdiscount_; }
    public static final int TOTAL_COUNT_FIELD_NUMBER = 24;
    private int totalCount_;
    public boolean hasTotalCount() { return (bitField0_ & 0x00200000) != 0; }
    public int getTotalCount() { return totalCount_; }
    public static final int TUAN_FIELD_NUMBER = 25;
    private boolean tuan_;
    public boolean hasTuan() { return (bitField0_ & 0x00400000) != 0; }
    public boolean getTuan() { return tuan_; }
    public static final int RET_MONEY_FIELD_NUMBER = 26;
    private int retMoney_;
    public boolean hasRetMoney() { return (bitField0_ & 0x00800000) != 0; }
    public int getRetMoney() { return retMoney_; }
    public static final int FEEDBACK_FIELD_NUMBER = 27;
    private String feedback_;
    public boolean hasFeedback() { return (bitField0_ & 0x01000000) != 0; }
    public String getFeedback() { return feedback_; }
    public static final int COU_DETAIL_FIELD_NUMBER = 28;
    private String couDetail_;
    public boolean hasCouDetail() { return (bitField0_ & 0x02000000) != 0; }
    public String getCouDetail() { return couDetail_; }
    public static final int HAS_ICON_FIELD_NUMBER = 29;
    private boolean hasIcon_;
    public boolean hasHasIcon() { return (bitField0_ & 0x04000000) != 0; }
    public boolean getHasIcon() { return hasIcon_; }
    public static final int TUAN_INFO_FIELD_NUMBER = 30;
    private String tuanInfo_;
    public boolean hasTuanInfo() { return (bitField0_ & 0x08000000) != 0; }
    public String getTuanInfo() { return tuanInfo_; }
    public static final int TUAN_IMAG_FIELD_NUMBER = 31;
    private String tuanImag_;
    public boolean hasTuanImag() { return (bitField0_ & 0x10000000) != 0; }
    public String getTuanImag() { return tuanImag_; }
    public static final int TUAN_TITLE_FIELD_NUMBER = 32;
    private String tuanTitle_;
    public boolean hasTuanTitle() { return (bitField0_ & 0x20000000) != 0; }
    public String getTuanTitle() { return tuanTitle_; }
    public static final int TUAN_PRIME_PRICE_FIELD_NUMBER = 33;
    private int tuanPrimePrice_;
    public boolean hasTuanPrimePrice() { return (bitField0_ & 0x40000000) != 0; }
    public int getTuanPrimePrice() { return tuanPrimePrice_; }
    public static final int TUAN_SALE_NUM_FIELD_NUMBER = 34;
    private int tuanSaleNum_;
    public boolean hasTuanSaleNum() { return (bitField0_ & 0x80000000) != 0; }
    public int getTuanSaleNum() { return tuanSaleNum_; }
    public static final int TUAN_NUM_FIELD_NUMBER = 35;
    private int tuanNum_;
    public boolean hasTuanNum() { return (bitField1_ & 0x00000001) != 0; }
    public int getTuanNum() { return tuanNum_; }
    public static final int TUAN_DETAIL_URL_FIELD_NUMBER = 36;
    private String tuanDetailUrl_;
    public boolean hasTuanDetailUrl() { return (bitField1_ & 0x00000002) != 0; }
    public String getTuanDetailUrl() { return tuanDetailUrl_; }
    public static final int DEAL_ID_FIELD_NUMBER = 37;
    private String dealId_;
    public boolean hasDealId() { return (bitField1_ & 0x00000004) != 0; }
    public String getDealId() { return dealId_; }
    public static final int TG_SRC_FIELD_NUMBER = 38;
    private String tgSrc_;
    public boolean hasTgSrc() { return (bitField1_ & 0x00000008) != 0; }
    public String getTgSrc() { return tgSrc_; }
    public static final int DISH_FIELD_NUMBER = 39;
    private String dish_;
    public boolean hasDish() { return (bitField1_ & 0x00000010) != 0; }
    public String getDish() { return dish_; }
    public static final int SOURCE_FIELD_NUMBER = 40;
    private String source_;
    public boolean hasSource() { return (bitField1_ & 0x00000020) != 0; }
    public String getSource() { return source_; }
    public static final int GAS_STATION_FIELD_NUMBER = 41;
    private GasStation gasStation_;
    public boolean hasGasStation() { return (bitField1_ & 0x00000040) != 0; }
    public GasStation getGasStation() { return gasStation_; }
    private void initFields() {
      categoryType_ = CategoryType.REPAST;
      parkSlotNum_ = 0;
      parkCurrentNum_ = 0;
      parkPosition_ = 0;
      parkStatus_ = PoiSearchMessage.ExtraInfo.ParkStatus.FULL;
      parkCharge_ = Collections.emptyList();
      tags_ = Collections.emptyList();
      tuanPrice_ = 0;
      charge_ = PoiSearchMessage.ExtraInfo.Charge.getDefaultInstance();
      openTime_ = "";
      bookingStatus_ = false;
      coupon_ = false;
      discount_ = 0;
      price_ = "";
      extraId_ = "";
      rating_ = 0;
      tag_ = "";
      imgUrl_ = "";
      reqUrl_ = "";
      limitTime_ = false;
      isdiscount_ = false;
      specialPrice_ = false;
      specialdiscount_ = "";
      totalCount_ = 0;
      tuan_ = false;
      retMoney_ = 0;
      feedback_ = "";
      couDetail_ = "";
      hasIcon_ = false;
      tuanInfo_ = "";
      tuanImag_ = "";
      tuanTitle_ = "";
      tuanPrimePrice_ = 0;
      tuanSaleNum_ = 0;
      tuanNum_ = 0;
      tuanDetailUrl_ = "";
      dealId_ = "";
      tgSrc_ = "";
      dish_ = "";
      source_ = "";
      gasStation_ = GasStation.getDefaultInstance();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeEnum(1, categoryType_.getNumber());
      if ((bitField0_ & 0x00000002) != 0) output.writeInt32(2, parkSlotNum_);
      if ((bitField0_ & 0x00000004) != 0) output.writeInt32(3, parkCurrentNum_);
      if ((bitField0_ & 0x00000008) != 0) output.writeInt32(4, parkPosition_);
      if ((bitField0_ & 0x00000010) != 0) output.writeEnum(5, parkStatus_.getNumber());
      for (int i = 0; i < parkCharge_.size(); i++) output.writeInt32(6, parkCharge_.get(i));
      for (int i = 0; i < tags_.size(); i++) output.writeMessage(7, tags_.get(i));
      if ((bitField0_ & 0x00000020) != 0) output.writeInt32(8, tuanPrice_);
      if ((bitField0_ & 0x00000040) != 0) output.writeMessage(9, charge_);
      if ((bitField0_ & 0x00000080) != 0) output.writeString(10, openTime_);
      if ((bitField0_ & 0x00000100) != 0) output.writeBool(11, bookingStatus_);
      if ((bitField0_ & 0x00000200) != 0) output.writeBool(12, coupon_);
      if ((bitField0_ & 0x00000400) != 0) output.writeInt32(13, discount_);
      if ((bitField0_ & 0x00000800) != 0) output.writeString(14, price_);
      if ((bitField0_ & 0x00001000) != 0) output.writeString(15, extraId_);
      if ((bitField0_ & 0x00002000) != 0) output.writeInt32(16, rating_);
      if ((bitField0_ & 0x00004000) != 0) output.writeString(17, tag_);
      if ((bitField0_ & 0x00008000) != 0) output.writeString(18, imgUrl_);
      if ((bitField0_ & 0x00010000) != 0) output.writeString(19, reqUrl_);
      if ((bitField0_ & 0x00020000) != 0) output.writeBool(20, limitTime_);
      if ((bitField0_ & 0x00040000) != 0) output.writeBool(21, isdiscount_);
      if ((bitField0_ & 0x00080000) != 0) output.writeBool(22, specialPrice_);
      if ((bitField0_ & 0x00100000) != 0) output.writeString(23, specialdiscount_);
      if ((bitField0_ & 0x00200000) != 0) output.writeInt32(24, totalCount_);
      if ((bitField0_ & 0x00400000) != 0) output.writeBool(25, tuan_);
      if ((bitField0_ & 0x00800000) != 0) output.writeInt32(26, retMoney_);
      if ((bitField0_ & 0x01000000) != 0) output.writeString(27, feedback_);
      if ((bitField0_ & 0x02000000) != 0) output.writeString(28, couDetail_);
      if ((bitField0_ & 0x04000000) != 0) output.writeBool(29, hasIcon_);
      if ((bitField0_ & 0x08000000) != 0) output.writeString(30, tuanInfo_);
      if ((bitField0_ & 0x10000000) != 0) output.writeString(31, tuanImag_);
      if ((bitField0_ & 0x20000000) != 0) output.writeString(32, tuanTitle_);
      if ((bitField0_ & 0x40000000) != 0) output.writeInt32(33, tuanPrimePrice_);
      if ((bitField0_ & 0x80000000) != 0) output.writeInt32(34, tuanSaleNum_);
      if ((bitField1_ & 0x00000001) != 0) output.writeInt32(35, tuanNum_);
      if ((bitField1_ & 0x00000002) != 0) output.writeString(36, tuanDetailUrl_);
      if ((bitField1_ & 0x00000004) != 0) output.writeString(37, dealId_);
      if ((bitField1_ & 0x00000008) != 0) output.writeString(38, tgSrc_);
      if ((bitField1_ & 0x00000010) != 0) output.writeString(39, dish_);
      if ((bitField1_ & 0x00000020) != 0) output.writeString(40, source_);
      if ((bitField1_ & 0x00000040) != 0) output.writeMessage(41, gasStation_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeEnumSize(1, categoryType_.getNumber());
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeInt32Size(2, parkSlotNum_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeInt32Size(3, parkCurrentNum_);
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeInt32Size(4, parkPosition_);
      if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeEnumSize(5, parkStatus_.getNumber());
      for (int i = 0; i < parkCharge_.size(); i++) size += CodedOutputStream.computeInt32Size(6, parkCharge_.get(i));
      for (int i = 0; i < tags_.size(); i++) size += CodedOutputStream.computeMessageSize(7, tags_.get(i));
      if ((bitField0_ & 0x00000020) != 0) size += CodedOutputStream.computeInt32Size(8, tuanPrice_);
      if ((bitField0_ & 0x00000040) != 0) size += CodedOutputStream.computeMessageSize(9, charge_);
      if ((bitField0_ & 0x00000080) != 0) size += CodedOutputStream.computeStringSize(10, openTime_);
      if ((bitField0_ & 0x00000100) != 0) size += CodedOutputStream.computeBoolSize(11, bookingStatus_);
      if ((bitField0_ & 0x00000200) != 0) size += CodedOutputStream.computeBoolSize(12, coupon_);
      if ((bitField0_ & 0x00000400) != 0) size += CodedOutputStream.computeInt32Size(13, discount_);
      if ((bitField0_ & 0x00000800) != 0) size += CodedOutputStream.computeStringSize(14, price_);
      if ((bitField0_ & 0x00001000) != 0) size += CodedOutputStream.computeStringSize(15, extraId_);
      if ((bitField0_ & 0x00002000) != 0) size += CodedOutputStream.computeInt32Size(16, rating_);
      if ((bitField0_ & 0x00004000) != 0) size += CodedOutputStream.computeStringSize(17, tag_);
      if ((bitField0_ & 0x00008000) != 0) size += CodedOutputStream.computeStringSize(18, imgUrl_);
      if ((bitField0_ & 0x00010000) != 0) size += CodedOutputStream.computeStringSize(19, reqUrl_);
      if ((bitField0_ & 0x00020000) != 0) size += CodedOutputStream.computeBoolSize(20, limitTime_);
      if ((bitField0_ & 0x00040000) != 0) size += CodedOutputStream.computeBoolSize(21, isdiscount_);
      if ((bitField0_ & 0x00080000) != 0) size += CodedOutputStream.computeBoolSize(22, specialPrice_);
      if ((bitField0_ & 0x00100000) != 0) size += CodedOutputStream.computeStringSize(23, specialdiscount_);
      if ((bitField0_ & 0x00200000) != 0) size += CodedOutputStream.computeInt32Size(24, totalCount_);
      if ((bitField0_ & 0x00400000) != 0) size += CodedOutputStream.computeBoolSize(25, tuan_);
      if ((bitField0_ & 0x00800000) != 0) size += CodedOutputStream.computeInt32Size(26, retMoney_);
      if ((bitField0_ & 0x01000000) != 0) size += CodedOutputStream.computeStringSize(27, feedback_);
      if ((bitField0_ & 0x02000000) != 0) size += CodedOutputStream.computeStringSize(28, couDetail_);
      if ((bitField0_ & 0x04000000) != 0) size += CodedOutputStream.computeBoolSize(29, hasIcon_);
      if ((bitField0_ & 0x08000000) != 0) size += CodedOutputStream.computeStringSize(30, tuanInfo_);
      if ((bitField0_ & 0x10000000) != 0) size += CodedOutputStream.computeStringSize(31, tuanImag_);
      if ((bitField0_ & 0x20000000) != 0) size += CodedOutputStream.computeStringSize(32, tuanTitle_);
      if ((bitField0_ & 0x40000000) != 0) size += CodedOutputStream.computeInt32Size(33, tuanPrimePrice_);
      if ((bitField0_ & 0x80000000) != 0) size += CodedOutputStream.computeInt32Size(34, tuanSaleNum_);
      if ((bitField1_ & 0x00000001) != 0) size += CodedOutputStream.computeInt32Size(35, tuanNum_);
      if ((bitField1_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(36, tuanDetailUrl_);
      if ((bitField1_ & 0x00000004) != 0) size += CodedOutputStream.computeStringSize(37, dealId_);
      if ((bitField1_ & 0x00000008) != 0) size += CodedOutputStream.computeStringSize(38, tgSrc_);
      if ((bitField1_ & 0x00000010) != 0) size += CodedOutputStream.computeStringSize(39, dish_);
      if ((bitField1_ & 0x00000020) != 0) size += CodedOutputStream.computeStringSize(40, source_);
      if ((bitField1_ & 0x00000040) != 0) size += CodedOutputStream.computeMessageSize(41, gasStation_);
      memoizedSerializedSize = size;
      return size;
    }
    public static ExtraInfo parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static ExtraInfo parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static ExtraInfo parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static ExtraInfo parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static ExtraInfo parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(ExtraInfo prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<ExtraInfo, Builder> implements ExtraInfoOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        categoryType_ = CategoryType.REPAST;
        parkSlotNum_ = 0;
        parkCurrentNum_ = 0;
        parkPosition_ = 0;
        parkStatus_ = PoiSearchMessage.ExtraInfo.ParkStatus.FULL;
        parkCharge_ = new ArrayList<Integer>();
        tags_ = new ArrayList<TagInfo>();
        tuanPrice_ = 0;
        charge_ = PoiSearchMessage.ExtraInfo.Charge.getDefaultInstance();
        openTime_ = "";
        bookingStatus_ = false;
        coupon_ = false;
        discount_ = 0;
        price_ = "";
        extraId_ = "";
        rating_ = 0;
        tag_ = "";
        imgUrl_ = "";
        reqUrl_ = "";
        limitTime_ = false;
        isdiscount_ = false;
        specialPrice_ = false;
        specialdiscount_ = "";
        totalCount_ = 0;
        tuan_ = false;
        retMoney_ = 0;
        feedback_ = "";
        couDetail_ = "";
        hasIcon_ = false;
        tuanInfo_ = "";
        tuanImag_ = "";
        tuanTitle_ = "";
        tuanPrimePrice_ = 0;
        tuanSaleNum_ = 0;
        tuanNum_ = 0;
        tuanDetailUrl_ = "";
        dealId_ = "";
        tgSrc_ = "";
        dish_ = "";
        source_ = "";
        gasStation_ = GasStation.getDefaultInstance();
        bitField0_ = 0;
        bitField1_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public ExtraInfo getDefaultInstanceForType() { return ExtraInfo.getDefaultInstance(); }
      public ExtraInfo build() { return buildPartial(); }
      public ExtraInfo buildPartial() {
        ExtraInfo result = new ExtraInfo(this);
        result.categoryType_ = categoryType_;
        result.parkSlotNum_ = parkSlotNum_;
        result.parkCurrentNum_ = parkCurrentNum_;
        result.parkPosition_ = parkPosition_;
        result.parkStatus_ = parkStatus_;
        result.parkCharge_ = Collections.unmodifiableList(new ArrayList<Integer>(parkCharge_));
        result.tags_ = Collections.unmodifiableList(new ArrayList<TagInfo>(tags_));
        result.tuanPrice_ = tuanPrice_;
        result.charge_ = charge_;
        result.openTime_ = openTime_;
        result.bookingStatus_ = bookingStatus_;
        result.coupon_ = coupon_;
        result.discount_ = discount_;
        result.price_ = price_;
        result.extraId_ = extraId_;
        result.rating_ = rating_;
        result.tag_ = tag_;
        result.imgUrl_ = imgUrl_;
        result.reqUrl_ = reqUrl_;
        result.limitTime_ = limitTime_;
        result.isdiscount_ = isdiscount_;
        result.specialPrice_ = specialPrice_;
        result.specialdiscount_ = specialdiscount_;
        result.totalCount_ = totalCount_;
        result.tuan_ = tuan_;
        result.retMoney_ = retMoney_;
        result.feedback_ = feedback_;
        result.couDetail_ = couDetail_;
        result.hasIcon_ = hasIcon_;
        result.tuanInfo_ = tuanInfo_;
        result.tuanImag_ = tuanImag_;
        result.tuanTitle_ = tuanTitle_;
        result.tuanPrimePrice_ = tuanPrimePrice_;
        result.tuanSaleNum_ = tuanSaleNum_;
        result.tuanNum_ = tuanNum_;
        result.tuanDetailUrl_ = tuanDetailUrl_;
        result.dealId_ = dealId_;
        result.tgSrc_ = tgSrc_;
        result.dish_ = dish_;
        result.source_ = source_;
        result.gasStation_ = gasStation_;
        result.bitField0_ = bitField0_;
        result.bitField1_ = bitField1_;
        return result;
      }
      public Builder mergeFrom(ExtraInfo other) {
        if (other == ExtraInfo.getDefaultInstance()) return this;
        if (other.hasCategoryType()) setCategoryType(other.getCategoryType());
        if (other.hasParkSlotNum()) setParkSlotNum(other.getParkSlotNum());
        if (other.hasParkCurrentNum()) setParkCurrentNum(other.getParkCurrentNum());
        if (other.hasParkPosition()) setParkPosition(other.getParkPosition());
        if (other.hasParkStatus()) setParkStatus(other.getParkStatus());
        parkCharge_.addAll(other.parkCharge_);
        tags_.addAll(other.tags_);
        if (other.hasTuanPrice()) setTuanPrice(other.getTuanPrice());
        if (other.hasCharge()) mergeCharge(other.getCharge());
        if (other.hasOpenTime()) setOpenTime(other.getOpenTime());
        if (other.hasBookingStatus()) setBookingStatus(other.getBookingStatus());
        if (other.hasCoupon()) setCoupon(other.getCoupon());
        if (other.hasDiscount()) setDiscount(other.getDiscount());
        if (other.hasPrice()) setPrice(other.getPrice());
        if (other.hasExtraId()) setExtraId(other.getExtraId());
        if (other.hasRating()) setRating(other.getRating());
        if (other.hasTag()) setTag(other.getTag());
        if (other.hasImgUrl()) setImgUrl(other.getImgUrl());
        if (other.hasReqUrl()) setReqUrl(other.getReqUrl());
        if (other.hasLimitTime()) setLimitTime(other.getLimitTime());
        if (other.hasIsdiscount()) setIsdiscount(other.getIsdiscount());
        if (other.hasSpecialPrice()) setSpecialPrice(other.getSpecialPrice());
        if (other.hasSpecialdiscount()) setSpecialdiscount(other.getSpecialdiscount());
        if (other.hasTotalCount()) setTotalCount(other.getTotalCount());
        if (other.hasTuan()) setTuan(other.getTuan());
        if (other.hasRetMoney()) setRetMoney(other.getRetMoney());
        if (other.hasFeedback()) setFeedback(other.getFeedback());
        if (other.hasCouDetail()) setCouDetail(other.getCouDetail());
        if (other.hasHasIcon()) setHasIcon(other.getHasIcon());
        if (other.hasTuanInfo()) setTuanInfo(other.getTuanInfo());
        if (other.hasTuanImag()) setTuanImag(other.getTuanImag());
        if (other.hasTuanTitle()) setTuanTitle(other.getTuanTitle());
        if (other.hasTuanPrimePrice()) setTuanPrimePrice(other.getTuanPrimePrice());
        if (other.hasTuanSaleNum()) setTuanSaleNum(other.getTuanSaleNum());
        if (other.hasTuanNum()) setTuanNum(other.getTuanNum());
        if (other.hasTuanDetailUrl()) setTuanDetailUrl(other.getTuanDetailUrl());
        if (other.hasDealId()) setDealId(other.getDealId());
        if (other.hasTgSrc()) setTgSrc(other.getTgSrc());
        if (other.hasDish()) setDish(other.getDish());
        if (other.hasSource()) setSource(other.getSource());
        if (other.hasGasStation()) mergeGasStation(other.getGasStation());
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 8: {
              CategoryType value = CategoryType.valueOf(input.readEnum());
              if (value != null) setCategoryType(value);
              break;
            }
            case 16: bitField0_ |= 0x00000002; parkSlotNum_ = input.readInt32(); break;
            case 24: bitField0_ |= 0x00000004; parkCurrentNum_ = input.readInt32(); break;
            case 32: bitField0_ |= 0x00000008; parkPosition_ = input.readInt32(); break;
            case 40: {
              PoiSearchMessage.ExtraInfo.ParkStatus value = PoiSearchMessage.ExtraInfo.ParkStatus.valueOf(input.readEnum());
              if (value != null) setParkStatus(value);
              break;
            }
            case 48: parkCharge_.add(input.readInt32()); break;
            case 50: {
              int limit = input.pushLimit(input.readRawVarint32());
              while (input.getBytesUntilLimit() > 0) parkCharge_.add(input.readInt32());
              input.popLimit(limit);
              break;
            }
            case 58: {
              TagInfo.Builder sub = TagInfo.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addTags(sub.buildPartial());
              break;
            }
            case 64: bitField0_ |= 0x00000020; tuanPrice_ = input.readInt32(); break;
            case 74: {
              PoiSearchMessage.ExtraInfo.Charge.Builder sub = PoiSearchMessage.ExtraInfo.Charge.newBuilder();
              if (hasCharge()) sub.mergeFrom(getCharge());
              input.readMessage(sub, extensionRegistry);
              setCharge(sub.buildPartial());
              break;
            }
            case 82: bitField0_ |= 0x00000080; openTime_ = input.readString(); break;
            case 88: bitField0_ |= 0x00000100; bookingStatus_ = input.readBool(); break;
            case 96: bitField0_ |= 0x00000200; coupon_ = input.readBool(); break;
            case 104: bitField0_ |= 0x00000400; discount_ = input.readInt32(); break;
            case 114: bitField0_ |= 0x00000800; price_ = input.readString(); break;
            case 122: bitField0_ |= 0x00001000; extraId_ = input.readString(); break;
            case 128: bitField0_ |= 0x00002000; rating_ = input.readInt32(); break;
            case 138: bitField0_ |= 0x00004000; tag_ = input.readString(); break;
            case 146: bitField0_ |= 0x00008000; imgUrl_ = input.readString(); break;
            case 154: bitField0_ |= 0x00010000; reqUrl_ = input.readString(); break;
            case 160: bitField0_ |= 0x00020000; limitTime_ = input.readBool(); break;
            case 168: bitField0_ |= 0x00040000; isdiscount_ = input.readBool(); break;
            case 176: bitField0_ |= 0x00080000; specialPrice_ = input.readBool(); break;
            case 186: bitField0_ |= 0x00100000; specialdiscount_ = input.readString(); break;
            case 192: bitField0_ |= 0x00200000; totalCount_ = input.readInt32(); break;
            case 200: bitField0_ |= 0x00400000; tuan_ = input.readBool(); break;
            case 208: bitField0_ |= 0x00800000; retMoney_ = input.readInt32(); break;
            case 218: bitField0_ |= 0x01000000; feedback_ = input.readString(); break;
            case 226: bitField0_ |= 0x02000000; couDetail_ = input.readString(); break;
            case 232: bitField0_ |= 0x04000000; hasIcon_ = input.readBool(); break;
            case 242: bitField0_ |= 0x08000000; tuanInfo_ = input.readString(); break;
            case 250: bitField0_ |= 0x10000000; tuanImag_ = input.readString(); break;
            case 258: bitField0_ |= 0x20000000; tuanTitle_ = input.readString(); break;
            case 264: bitField0_ |= 0x40000000; tuanPrimePrice_ = input.readInt32(); break;
            case 272: bitField0_ |= 0x80000000; tuanSaleNum_ = input.readInt32(); break;
            case 280: bitField1_ |= 0x00000001; tuanNum_ = input.readInt32(); break;
            case 290: bitField1_ |= 0x00000002; tuanDetailUrl_ = input.readString(); break;
            case 298: bitField1_ |= 0x00000004; dealId_ = input.readString(); break;
            case 306: bitField1_ |= 0x00000008; tgSrc_ = input.readString(); break;
            case 314: bitField1_ |= 0x00000010; dish_ = input.readString(); break;
            case 322: bitField1_ |= 0x00000020; source_ = input.readString(); break;
            case 330: {
              GasStation.Builder sub = GasStation.newBuilder();
              if (hasGasStation()) sub.mergeFrom(getGasStation());
              input.readMessage(sub, extensionRegistry);
              setGasStation(sub.buildPartial());
              break;
            }
          }
        }
      }
      private int bitField0_, bitField1_;
      private CategoryType categoryType_ = CategoryType.REPAST;
      public boolean hasCategoryType() { return (bitField0_ & 0x00000001) != 0; }
      public CategoryType getCategoryType() { return categoryType_; }
      public Builder setCategoryType(CategoryType value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; categoryType_ = value; return this; }
      public Builder clearCategoryType() { categoryType_ = CategoryType.REPAST; bitField0_ &= ~0x00000001; return this; }
      private int parkSlotNum_ = 0;
      public boolean hasParkSlotNum() { return (bitField0_ & 0x00000002) != 0; }
      public int getParkSlotNum() { return parkSlotNum_; }
      public Builder setParkSlotNum(int value) { bitField0_ |= 0x00000002; parkSlotNum_ = value; return this; }
      public Builder clearParkSlotNum() { parkSlotNum_ = 0; bitField0_ &= ~0x00000002; return this; }
      private int parkCurrentNum_ = 0;
      public boolean hasParkCurrentNum() { return (bitField0_ & 0x00000004) != 0; }
      public int getParkCurrentNum() { return parkCurrentNum_; }
      public Builder setParkCurrentNum(int value) { bitField0_ |= 0x00000004; parkCurrentNum_ = value; return this; }
      public Builder clearParkCurrentNum() { parkCurrentNum_ = 0; bitField0_ &= ~0x00000004; return this; }
      private int parkPosition_ = 0;
      public boolean hasParkPosition() { return (bitField0_ & 0x00000008) != 0; }
      public int getParkPosition() { return parkPosition_; }
      public Builder setParkPosition(int value) { bitField0_ |= 0x00000008; parkPosition_ = value; return this; }
      public Builder clearParkPosition() { parkPosition_ = 0; bitField0_ &= ~0x00000008; return this; }
      private PoiSearchMessage.ExtraInfo.ParkStatus parkStatus_ = PoiSearchMessage.ExtraInfo.ParkStatus.FULL;
      public boolean hasParkStatus() { return (bitField0_ & 0x00000010) != 0; }
      public PoiSearchMessage.ExtraInfo.ParkStatus getParkStatus() { return parkStatus_; }
      public Builder setParkStatus(PoiSearchMessage.ExtraInfo.ParkStatus value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000010; parkStatus_ = value; return this; }
      public Builder clearParkStatus() { parkStatus_ = PoiSearchMessage.ExtraInfo.ParkStatus.FULL; bitField0_ &= ~0x00000010; return this; }
      private List<Integer> parkCharge_ = new ArrayList<Integer>();
      public List<Integer> getParkChargeList() { return Collections.unmodifiableList(parkCharge_); }
      public int getParkChargeCount() { return parkCharge_.size(); }
      public int getParkCharge(int index) { return parkCharge_.get(index); }
      public Builder setParkCharge(int index, int value) { parkCharge_.set(index, value); return this; }
      public Builder addParkCharge(int value) { parkCharge_.add(value); return this; }
      public Builder addAllParkCharge(java.lang.Iterable<? extends Integer> values) { addAll(values, parkCharge_); return this; }
      public Builder clearParkCharge() { parkCharge_.clear(); return this; }
      private List<TagInfo> tags_ = new ArrayList<TagInfo>();
      public List<TagInfo> getTagsList() { return Collections.unmodifiableList(tags_); }
      public int getTagsCount() { return tags_.size(); }
      public TagInfo getTags(int index) { return tags_.get(index); }
      public Builder setTags(int index, TagInfo value) { if (value == null) throw new NullPointerException(); tags_.set(index, value); return this; }
      public Builder addTags(TagInfo value) { if (value == null) throw new NullPointerException(); tags_.add(value); return this; }
      public Builder addTags(TagInfo.Builder builderForValue) { tags_.add(builderForValue.build()); return this; }
      public Builder addAllTags(java.lang.Iterable<? extends TagInfo> values) { addAll(values, tags_); return this; }
      public Builder clearTags() { tags_.clear(); return this; }
      private int tuanPrice_ = 0;
      public boolean hasTuanPrice() { return (bitField0_ & 0x00000020) != 0; }
      public int getTuanPrice() { return tuanPrice_; }
      public Builder setTuanPrice(int value) { bitField0_ |= 0x00000020; tuanPrice_ = value; return this; }
      public Builder clearTuanPrice() { tuanPrice_ = 0; bitField0_ &= ~0x00000020; return this; }
      private PoiSearchMessage.ExtraInfo.Charge charge_ = PoiSearchMessage.ExtraInfo.Charge.getDefaultInstance();
      public boolean hasCharge() { return (bitField0_ & 0x00000040) != 0; }
      public PoiSearchMessage.ExtraInfo.Charge getCharge() { return charge_; }
      public Builder setCharge(PoiSearchMessage.ExtraInfo.Charge value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000040; charge_ = value; return this; }
      public Builder setCharge(PoiSearchMessage.ExtraInfo.Charge.Builder builderForValue) { charge_ = builderForValue.build(); bitField0_ |= 0x00000040; return this; }
      public Builder mergeCharge(PoiSearchMessage.ExtraInfo.Charge value) {
        charge_ = ((bitField0_ & 0x00000040) != 0) && charge_ != PoiSearchMessage.ExtraInfo.Charge.getDefaultInstance() ? PoiSearchMessage.ExtraInfo.Charge.newBuilder(charge_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000040; return this;
      }
      public Builder clearCharge() { charge_ = PoiSearchMessage.ExtraInfo.Charge.getDefaultInstance(); bitField0_ &= ~0x00000040; return this; }
      private String openTime_ = "";
      public boolean hasOpenTime() { return (bitField0_ & 0x00000080) != 0; }
      public String getOpenTime() { return openTime_; }
      public Builder setOpenTime(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000080; openTime_ = value; return this; }
      public Builder clearOpenTime() { openTime_ = ""; bitField0_ &= ~0x00000080; return this; }
      private boolean bookingStatus_ = false;
      public boolean hasBookingStatus() { return (bitField0_ & 0x00000100) != 0; }
      public boolean getBookingStatus() { return bookingStatus_; }
      public Builder setBookingStatus(boolean value) { bitField0_ |= 0x00000100; bookingStatus_ = value; return this; }
      public Builder clearBookingStatus() { bookingStatus_ = false; bitField0_ &= ~0x00000100; return this; }
      private boolean coupon_ = false;
      public boolean hasCoupon() { return (bitField0_ & 0x00000200) != 0; }
      public boolean getCoupon() { return coupon_; }
      public Builder setCoupon(boolean value) { bitField0_ |= 0x00000200; coupon_ = value; return this; }
      public Builder clearCoupon() { coupon_ = false; bitField0_ &= ~0x00000200; return this; }
      private int discount_ = 0;
      public boolean hasDiscount() { return (bitField0_ & 0x00000400) != 0; }
      public int getDiscount() { return discount_; }
      public Builder setDiscount(int value) { bitField0_ |= 0x00000400; discount_ = value; return this; }
      public Builder clearDiscount() { discount_ = 0; bitField0_ &= ~0x00000400; return this; }
      private String price_ = "";
      public boolean hasPrice() { return (bitField0_ & 0x00000800) != 0; }
      public String getPrice() { return price_; }
      public Builder setPrice(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000800; price_ = value; return this; }
      public Builder clearPrice() { price_ = ""; bitField0_ &= ~0x00000800; return this; }
      private String extraId_ = "";
      public boolean hasExtraId() { return (bitField0_ & 0x00001000) != 0; }
      public String getExtraId() { return extraId_; }
      public Builder setExtraId(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00001000; extraId_ = value; return this; }
      public Builder clearExtraId() { extraId_ = ""; bitField0_ &= ~0x00001000; return this; }
      private int rating_ = 0;
      public boolean hasRating() { return (bitField0_ & 0x00002000) != 0; }
      public int getRating() { return rating_; }
      public Builder setRating(int value) { bitField0_ |= 0x00002000; rating_ = value; return this; }
      public Builder clearRating() { rating_ = 0; bitField0_ &= ~0x00002000; return this; }
      private String tag_ = "";
      public boolean hasTag() { return (bitField0_ & 0x00004000) != 0; }
      public String getTag() { return tag_; }
      public Builder setTag(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00004000; tag_ = value; return this; }
      public Builder clearTag() { tag_ = ""; bitField0_ &= ~0x00004000; return this; }
      private String imgUrl_ = "";
      public boolean hasImgUrl() { return (bitField0_ & 0x00008000) != 0; }
      public String getImgUrl() { return imgUrl_; }
      public Builder setImgUrl(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00008000; imgUrl_ = value; return this; }
      public Builder clearImgUrl() { imgUrl_ = ""; bitField0_ &= ~0x00008000; return this; }
      private String reqUrl_ = "";
      public boolean hasReqUrl() { return (bitField0_ & 0x00010000) != 0; }
      public String getReqUrl() { return reqUrl_; }
      public Builder setReqUrl(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00010000; reqUrl_ = value; return this; }
      public Builder clearReqUrl() { reqUrl_ = ""; bitField0_ &= ~0x00010000; return this; }
      private boolean limitTime_ = false;
      public boolean hasLimitTime() { return (bitField0_ & 0x00020000) != 0; }
      public boolean getLimitTime() { return limitTime_; }
      public Builder setLimitTime(boolean value) { bitField0_ |= 0x00020000; limitTime_ = value; return this; }
      public Builder clearLimitTime() { limitTime_ = false; bitField0_ &= ~0x00020000; return this; }
      private boolean isdiscount_ = false;
      public boolean hasIsdiscount() { return (bitField0_ & 0x00040000) != 0; }
      public boolean getIsdiscount() { return isdiscount_; }
      public Builder setIsdiscount(boolean value) { bitField0_ |= 0x00040000; isdiscount_ = value; return this; }
      public Builder clearIsdiscount() { isdiscount_ = false; bitField0_ &= ~0x00040000; return this; }
      private boolean specialPrice_ = false;
      public boolean hasSpecialPrice() { return (bitField0_ & 0x00080000) != 0; }
      public boolean getSpecialPrice() { return specialPrice_; }
      public Builder setSpecialPrice(boolean value) { bitField0_ |= 0x00080000; specialPrice_ = value; return this; }
      public Builder clearSpecialPrice() { specialPrice_ = false; bitField0_ &= ~0x00080000; return this; }
      private String specialdiscount_ = "";
      public boolean hasSpecialdiscount() { return (bitField0_ & 0x00100000) != 0; }
      public String getSpecialdiscount() { return specialdiscount_; }
      public Builder setSpecialdiscount(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00100000; specialdiscount_ = value; return this; }
      public Builder clearSpecialdiscount() { specialdiscount_ = ""; bitField0_ &= ~0x00100000; return this; }
      private int totalCount_ = 0;
      public boolean hasTotalCount() { return (bitField0_ & 0x00200000) != 0; }
      public int getTotalCount() { return totalCount_; }
      public Builder setTotalCount(int value) { bitField0_ |= 0x00200000; totalCount_ = value; return this; }
      public Builder clearTotalCount() { totalCount_ = 0; bitField0_ &= ~0x00200000; return this; }
      private boolean tuan_ = false;
      public boolean hasTuan() { return (bitField0_ & 0x00400000) != 0; }
      public boolean getTuan() { return tuan_; }
      public Builder setTuan(boolean value) { bitField0_ |= 0x00400000; tuan_ = value; return this; }
      public Builder clearTuan() { tuan_ = false; bitField0_ &= ~0x00400000; return this; }
      private int retMoney_ = 0;
      public boolean hasRetMoney() { return (bitField0_ & 0x00800000) != 0; }
      public int getRetMoney() { return retMoney_; }
      public Builder setRetMoney(int value) { bitField0_ |= 0x00800000; retMoney_ = value; return this; }
      public Builder clearRetMoney() { retMoney_ = 0; bitField0_ &= ~0x00800000; return this; }
      private String feedback_ = "";
      public boolean hasFeedback() { return (bitField0_ & 0x01000000) != 0; }
      public String getFeedback() { return feedback_; }
      public Builder setFeedback(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x01000000; feedback_ = value; return this; }
      public Builder clearFeedback() { feedback_ = ""; bitField0_ &= ~0x01000000; return this; }
      private String couDetail_ = "";
      public boolean hasCouDetail() { return (bitField0_ & 0x02000000) != 0; }
      public String getCouDetail() { return couDetail_; }
      public Builder setCouDetail(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x02000000; couDetail_ = value; return this; }
      public Builder clearCouDetail() { couDetail_ = ""; bitField0_ &= ~0x02000000; return this; }
      private boolean hasIcon_ = false;
      public boolean hasHasIcon() { return (bitField0_ & 0x04000000) != 0; }
      public boolean getHasIcon() { return hasIcon_; }
      public Builder setHasIcon(boolean value) { bitField0_ |= 0x04000000; hasIcon_ = value; return this; }
      public Builder clearHasIcon() { hasIcon_ = false; bitField0_ &= ~0x04000000; return this; }
      private String tuanInfo_ = "";
      public boolean hasTuanInfo() { return (bitField0_ & 0x08000000) != 0; }
      public String getTuanInfo() { return tuanInfo_; }
      public Builder setTuanInfo(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x08000000; tuanInfo_ = value; return this; }
      public Builder clearTuanInfo() { tuanInfo_ = ""; bitField0_ &= ~0x08000000; return this; }
      private String tuanImag_ = "";
      public boolean hasTuanImag() { return (bitField0_ & 0x10000000) != 0; }
      public String getTuanImag() { return tuanImag_; }
      public Builder setTuanImag(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x10000000; tuanImag_ = value; return this; }
      public Builder clearTuanImag() { tuanImag_ = ""; bitField0_ &= ~0x10000000; return this; }
      private String tuanTitle_ = "";
      public boolean hasTuanTitle() { return (bitField0_ & 0x20000000) != 0; }
      public String getTuanTitle() { return tuanTitle_; }
      public Builder setTuanTitle(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x20000000; tuanTitle_ = value; return this; }
      public Builder clearTuanTitle() { tuanTitle_ = ""; bitField0_ &= ~0x20000000; return this; }
      private int tuanPrimePrice_ = 0;
      public boolean hasTuanPrimePrice() { return (bitField0_ & 0x40000000) != 0; }
      public int getTuanPrimePrice() { return tuanPrimePrice_; }
      public Builder setTuanPrimePrice(int value) { bitField0_ |= 0x40000000; tuanPrimePrice_ = value; return this; }
      public Builder clearTuanPrimePrice() { tuanPrimePrice_ = 0; bitField0_ &= ~0x40000000; return this; }
      private int tuanSaleNum_ = 0;
      public boolean hasTuanSaleNum() { return (bitField0_ & 0x80000000) != 0; }
      public int getTuanSaleNum() { return tuanSaleNum_; }
      public Builder setTuanSaleNum(int value) { bitField0_ |= 0x80000000; tuanSaleNum_ = value; return this; }
      public Builder clearTuanSaleNum() { tuanSaleNum_ = 0; bitField0_ &= ~0x80000000; return this; }
      private int tuanNum_ = 0;
      public boolean hasTuanNum() { return (bitField1_ & 0x00000001) != 0; }
      public int getTuanNum() { return tuanNum_; }
      public Builder setTuanNum(int value) { bitField1_ |= 0x00000001; tuanNum_ = value; return this; }
      public Builder clearTuanNum() { tuanNum_ = 0; bitField1_ &= ~0x00000001; return this; }
      private String tuanDetailUrl_ = "";
      public boolean hasTuanDetailUrl() { return (bitField1_ & 0x00000002) != 0; }
      public String getTuanDetailUrl() { return tuanDetailUrl_; }
      public Builder setTuanDetailUrl(String value) { if (value == null) throw new NullPointerException(); bitField1_ |= 0x00000002; tuanDetailUrl_ = value; return this; }
      public Builder clearTuanDetailUrl() { tuanDetailUrl_ = ""; bitField1_ &= ~0x00000002; return this; }
      private String dealId_ = "";
      public boolean hasDealId() { return (bitField1_ & 0x00000004) != 0; }
      public String getDealId() { return dealId_; }
      public Builder setDealId(String value) { if (value == null) throw new NullPointerException(); bitField1_ |= 0x00000004; dealId_ = value; return this; }
      public Builder clearDealId() { dealId_ = ""; bitField1_ &= ~0x00000004; return this; }
      private String tgSrc_ = "";
      public boolean hasTgSrc() { return (bitField1_ & 0x00000008) != 0; }
      public String getTgSrc() { return tgSrc_; }
      public Builder setTgSrc(String value) { if (value == null) throw new NullPointerException(); bitField1_ |= 0x00000008; tgSrc_ = value; return this; }
      public Builder clearTgSrc() { tgSrc_ = ""; bitField1_ &= ~0x00000008; return this; }
      private String dish_ = "";
      public boolean hasDish() { return (bitField1_ & 0x00000010) != 0; }
      public String getDish() { return dish_; }
      public Builder setDish(String value) { if (value == null) throw new NullPointerException(); bitField1_ |= 0x00000010; dish_ = value; return this; }
      public Builder clearDish() { dish_ = ""; bitField1_ &= ~0x00000010; return this; }
      private String source_ = "";
      public boolean hasSource() { return (bitField1_ & 0x00000020) != 0; }
      public String getSource() { return source_; }
      public Builder setSource(String value) { if (value == null) throw new NullPointerException(); bitField1_ |= 0x00000020; source_ = value; return this; }
      public Builder clearSource() { source_ = ""; bitField1_ &= ~0x00000020; return this; }
      private GasStation gasStation_ = GasStation.getDefaultInstance();
      public boolean hasGasStation() { return (bitField1_ & 0x00000040) != 0; }
      public GasStation getGasStation() { return gasStation_; }
      public Builder setGasStation(GasStation value) { if (value == null) throw new NullPointerException(); bitField1_ |= 0x00000040; gasStation_ = value; return this; }
      public Builder setGasStation(GasStation.Builder builderForValue) { gasStation_ = builderForValue.build(); bitField1_ |= 0x00000040; return this; }
      public Builder mergeGasStation(GasStation value) {
        gasStation_ = ((bitField1_ & 0x00000040) != 0) && gasStation_ != GasStation.getDefaultInstance() ? GasStation.newBuilder(gasStation_).mergeFrom(value).buildPartial() : value;
        bitField1_ |= 0x00000040; return this;
      }
      public Builder clearGasStation() { gasStation_ = GasStation.getDefaultInstance(); bitField1_ &= ~0x00000040; return this; }
    }
    static {
      defaultInstance = new ExtraInfo(true);
      defaultInstance.initFields();
    }
  }
  public interface FilterOrBuilder extends MessageLiteOrBuilder {
    List<SubCategory> getSubCategoryList();
    int getSubCategoryCount();
    SubCategory getSubCategory(int index);
    boolean hasIsView();
    boolean getIsView();
    List<OrderBy> getOrderByList();
    int getOrderByCount();
    OrderBy getOrderBy(int index);
    List<OrderBy> getDistanceFilterList();
    int getDistanceFilterCount();
    OrderBy getDistanceFilter(int index);
  }
  public static final class Filter extends GeneratedMessageLite implements FilterOrBuilder {
    private Filter(Builder builder) { super(builder); }
    private Filter(boolean noInit) {}
    private static final Filter defaultInstance;
    public static Filter getDefaultInstance() { return defaultInstance; }
    public Filter getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int SUB_CATEGORY_FIELD_NUMBER = 1;
    private List<SubCategory> subCategory_;
    public List<SubCategory> getSubCategoryList() { return subCategory_; }
    public int getSubCategoryCount() { return subCategory_.size(); }
    public SubCategory getSubCategory(int index) { return subCategory_.get(index); }
    public static final int IS_VIEW_FIELD_NUMBER = 2;
    private boolean isView_;
    public boolean hasIsView() { return (bitField0_ & 0x00000001) != 0; }
    public boolean getIsView() { return isView_; }
    public static final int ORDER_BY_FIELD_NUMBER = 3;
    private List<OrderBy> orderBy_;
    public List<OrderBy> getOrderByList() { return orderBy_; }
    public int getOrderByCount() { return orderBy_.size(); }
    public OrderBy getOrderBy(int index) { return orderBy_.get(index); }
    public static final int DISTANCE_FILTER_FIELD_NUMBER = 4;
    private List<OrderBy> distanceFilter_;
    public List<OrderBy> getDistanceFilterList() { return distanceFilter_; }
    public int getDistanceFilterCount() { return distanceFilter_.size(); }
    public OrderBy getDistanceFilter(int index) { return distanceFilter_.get(index); }
    private void initFields() {
      subCategory_ = Collections.emptyList();
      isView_ = false;
      orderBy_ = Collections.emptyList();
      distanceFilter_ = Collections.emptyList();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      for (int i = 0; i < subCategory_.size(); i++) output.writeMessage(1, subCategory_.get(i));
      if ((bitField0_ & 0x00000001) != 0) output.writeBool(2, isView_);
      for (int i = 0; i < orderBy_.size(); i++) output.writeMessage(3, orderBy_.get(i));
      for (int i = 0; i < distanceFilter_.size(); i++) output.writeMessage(4, distanceFilter_.get(i));
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      for (int i = 0; i < subCategory_.size(); i++) size += CodedOutputStream.computeMessageSize(1, subCategory_.get(i));
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeBoolSize(2, isView_);
      for (int i = 0; i < orderBy_.size(); i++) size += CodedOutputStream.computeMessageSize(3, orderBy_.get(i));
      for (int i = 0; i < distanceFilter_.size(); i++) size += CodedOutputStream.computeMessageSize(4, distanceFilter_.get(i));
      memoizedSerializedSize = size;
      return size;
    }
    public static Filter parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Filter parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Filter parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Filter parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Filter parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(Filter prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<Filter, Builder> implements FilterOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        subCategory_ = new ArrayList<SubCategory>();
        isView_ = false;
        orderBy_ = new ArrayList<OrderBy>();
        distanceFilter_ = new ArrayList<OrderBy>();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public Filter getDefaultInstanceForType() { return Filter.getDefaultInstance(); }
      public Filter build() { return buildPartial(); }
      public Filter buildPartial() {
        Filter result = new Filter(this);
        result.subCategory_ = Collections.unmodifiableList(new ArrayList<SubCategory>(subCategory_));
        result.isView_ = isView_;
        result.orderBy_ = Collections.unmodifiableList(new ArrayList<OrderBy>(orderBy_));
        result.distanceFilter_ = Collections.unmodifiableList(new ArrayList<OrderBy>(distanceFilter_));
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(Filter other) {
        if (other == Filter.getDefaultInstance()) return this;
        subCategory_.addAll(other.subCategory_);
        if (other.hasIsView()) setIsView(other.getIsView());
        orderBy_.addAll(other.orderBy_);
        distanceFilter_.addAll(other.distanceFilter_);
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
              SubCategory.Builder sub = SubCategory.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addSubCategory(sub.buildPartial());
              break;
            }
            case 16: bitField0_ |= 0x00000001; isView_ = input.readBool(); break;
            case 26: {
              OrderBy.Builder sub = OrderBy.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addOrderBy(sub.buildPartial());
              break;
            }
            case 34: {
              OrderBy.Builder sub = OrderBy.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addDistanceFilter(sub.buildPartial());
              break;
            }
          }
        }
      }
      private int bitField0_;
      private List<SubCategory> subCategory_ = new ArrayList<SubCategory>();
      public List<SubCategory> getSubCategoryList() { return Collections.unmodifiableList(subCategory_); }
      public int getSubCategoryCount() { return subCategory_.size(); }
      public SubCategory getSubCategory(int index) { return subCategory_.get(index); }
      public Builder setSubCategory(int index, SubCategory value) { if (value == null) throw new NullPointerException(); subCategory_.set(index, value); return this; }
      public Builder addSubCategory(SubCategory value) { if (value == null) throw new NullPointerException(); subCategory_.add(value); return this; }
      public Builder addSubCategory(SubCategory.Builder builderForValue) { subCategory_.add(builderForValue.build()); return this; }
      public Builder addAllSubCategory(java.lang.Iterable<? extends SubCategory> values) { addAll(values, subCategory_); return this; }
      public Builder clearSubCategory() { subCategory_.clear(); return this; }
      private boolean isView_ = false;
      public boolean hasIsView() { return (bitField0_ & 0x00000001) != 0; }
      public boolean getIsView() { return isView_; }
      public Builder setIsView(boolean value) { bitField0_ |= 0x00000001; isView_ = value; return this; }
      public Builder clearIsView() { isView_ = false; bitField0_ &= ~0x00000001; return this; }
      private List<OrderBy> orderBy_ = new ArrayList<OrderBy>();
      public List<OrderBy> getOrderByList() { return Collections.unmodifiableList(orderBy_); }
      public int getOrderByCount() { return orderBy_.size(); }
      public OrderBy getOrderBy(int index) { return orderBy_.get(index); }
      public Builder setOrderBy(int index, OrderBy value) { if (value == null) throw new NullPointerException(); orderBy_.set(index, value); return this; }
      public Builder addOrderBy(OrderBy value) { if (value == null) throw new NullPointerException(); orderBy_.add(value); return this; }
      public Builder addOrderBy(OrderBy.Builder builderForValue) { orderBy_.add(builderForValue.build()); return this; }
      public Builder addAllOrderBy(java.lang.Iterable<? extends OrderBy> values) { addAll(values, orderBy_); return this; }
      public Builder clearOrderBy() { orderBy_.clear(); return this; }
      private List<OrderBy> distanceFilter_ = new ArrayList<OrderBy>();
      public List<OrderBy> getDistanceFilterList() { return Collections.unmodifiableList(distanceFilter_); }
      public int getDistanceFilterCount() { return distanceFilter_.size(); }
      public OrderBy getDistanceFilter(int index) { return distanceFilter_.get(index); }
      public Builder setDistanceFilter(int index, OrderBy value) { if (value == null) throw new NullPointerException(); distanceFilter_.set(index, value); return this; }
      public Builder addDistanceFilter(OrderBy value) { if (value == null) throw new NullPointerException(); distanceFilter_.add(value); return this; }
      public Builder addDistanceFilter(OrderBy.Builder builderForValue) { distanceFilter_.add(builderForValue.build()); return this; }
      public Builder addAllDistanceFilter(java.lang.Iterable<? extends OrderBy> values) { addAll(values, distanceFilter_); return this; }
      public Builder clearDistanceFilter() { distanceFilter_.clear(); return this; }
    }
    static {
      defaultInstance = new Filter(true);
      defaultInstance.initFields();
    }
  }
  public interface GasStationOrBuilder extends MessageLiteOrBuilder {
    boolean hasName();
    String getName();
    List<OilInfo> getOilInfoList();
    int getOilInfoCount();
    OilInfo getOilInfo(int index);
  }
  public static final class GasStation extends GeneratedMessageLite implements GasStationOrBuilder {
    private GasStation(Builder builder) { super(builder); }
    private GasStation(boolean noInit) {}
    private static final GasStation defaultInstance;
    public static GasStation getDefaultInstance() { return defaultInstance; }
    public GasStation getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int NAME_FIELD_NUMBER = 1;
    private String name_;
    public boolean hasName() { return (bitField0_ & 0x00000001) != 0; }
    public String getName() { return name_; }
    public static final int OIL_INFO_FIELD_NUMBER = 2;
    private List<OilInfo> oilInfo_;
    public List<OilInfo> getOilInfoList() { return oilInfo_; }
    public int getOilInfoCount() { return oilInfo_.size(); }
    public OilInfo getOilInfo(int index) { return oilInfo_.get(index); }
    private void initFields() {
      name_ = "";
      oilInfo_ = Collections.emptyList();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeString(1, name_);
      for (int i = 0; i < oilInfo_.size(); i++) output.writeMessage(2, oilInfo_.get(i));
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeStringSize(1, name_);
      for (int i = 0; i < oilInfo_.size(); i++) size += CodedOutputStream.computeMessageSize(2, oilInfo_.get(i));
      memoizedSerializedSize = size;
      return size;
    }
    public static GasStation parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static GasStation parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static GasStation parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static GasStation parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static GasStation parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(GasStation prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<GasStation, Builder> implements GasStationOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        name_ = "";
        oilInfo_ = new ArrayList<OilInfo>();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public GasStation getDefaultInstanceForType() { return GasStation.getDefaultInstance(); }
      public GasStation build() { return buildPartial(); }
      public GasStation buildPartial() {
        GasStation result = new GasStation(this);
        result.name_ = name_;
        result.oilInfo_ = Collections.unmodifiableList(new ArrayList<OilInfo>(oilInfo_));
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(GasStation other) {
        if (other == GasStation.getDefaultInstance()) return this;
        if (other.hasName()) setName(other.getName());
        oilInfo_.addAll(other.oilInfo_);
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 10: bitField0_ |= 0x00000001; name_ = input.readString(); break;
            case 18: {
              OilInfo.Builder sub = OilInfo.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addOilInfo(sub.buildPartial());
              break;
            }
          }
        }
      }
      private int bitField0_;
      private String name_ = "";
      public boolean hasName() { return (bitField0_ & 0x00000001) != 0; }
      public String getName() { return name_; }
      public Builder setName(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; name_ = value; return this; }
      public Builder clearName() { name_ = ""; bitField0_ &= ~0x00000001; return this; }
      private List<OilInfo> oilInfo_ = new ArrayList<OilInfo>();
      public List<OilInfo> getOilInfoList() { return Collections.unmodifiableList(oilInfo_); }
      public int getOilInfoCount() { return oilInfo_.size(); }
      public OilInfo getOilInfo(int index) { return oilInfo_.get(index); }
      public Builder setOilInfo(int index, OilInfo value) { if (value == null) throw new NullPointerException(); oilInfo_.set(index, value); return this; }
      public Builder addOilInfo(OilInfo value) { if (value == null) throw new NullPointerException(); oilInfo_.add(value); return this; }
      public Builder addOilInfo(OilInfo.Builder builderForValue) { oilInfo_.add(builderForValue.build()); return this; }
      public Builder addAllOilInfo(java.lang.Iterable<? extends OilInfo> values) { addAll(values, oilInfo_); return this; }
      public Builder clearOilInfo() { oilInfo_.clear(); return this; }
    }
    static {
      defaultInstance = new GasStation(true);
      defaultInstance.initFields();
    }
  }
  public interface MeiTuanTuanGouOrBuilder extends MessageLiteOrBuilder {
    boolean hasTitle();
    String getTitle();
    boolean hasDetailurl();
    String getDetailurl();
    boolean hasRebate();
    String getRebate();
    boolean hasPrice();
    String getPrice();
    boolean hasImage();
    String getImage();
    boolean hasListprice();
    String getListprice();
    boolean hasBought();
    String getBought();
    boolean hasTgSrc();
    String getTgSrc();
  }
  public static final class MeiTuanTuanGou extends GeneratedMessageLite implements MeiTuanTuanGouOrBuilder {
    private MeiTuanTuanGou(Builder builder) { super(builder); }
    private MeiTuanTuanGou(boolean noInit) {}
    private static final MeiTuanTuanGou defaultInstance;
    public static MeiTuanTuanGou getDefaultInstance() { return defaultInstance; }
    public MeiTuanTuanGou getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int TITLE_FIELD_NUMBER = 1;
    private String title_;
    public boolean hasTitle() { return (bitField0_ & 0x00000001) != 0; }
    public String getTitle() { return title_; }
    public static final int DETAILURL_FIELD_NUMBER = 2;
    private String detailurl_;
    public boolean hasDetailurl() { return (bitField0_ & 0x00000002) != 0; }
    public String getDetailurl() { return detailurl_; }
    public static final int REBATE_FIELD_NUMBER = 3;
    private String rebate_;
    public boolean hasRebate() { return (bitField0_ & 0x00000004) != 0; }
    public String getRebate() { return rebate_; }
    public static final int PRICE_FIELD_NUMBER = 4;
    private String price_;
    public boolean hasPrice() { return (bitField0_ & 0x00000008) != 0; }
    public String getPrice() { return price_; }
    public static final int IMAGE_FIELD_NUMBER = 5;
    private String image_;
    public boolean hasImage() { return (bitField0_ & 0x00000010) != 0; }
    public String getImage() { return image_; }
    public static final int LISTPRICE_FIELD_NUMBER = 6;
    private String listprice_;
    public boolean hasListprice() { return (bitField0_ & 0x00000020) != 0; }
    public String getListprice() { return listprice_; }
    public static final int BOUGHT_FIELD_NUMBER = 7;
    private String bought_;
    public boolean hasBought() { return (bitField0_ & 0x00000040) != 0; }
    public String getBought() { return bought_; }
    public static final int TG_SRC_FIELD_NUMBER = 8;
    private String tgSrc_;
    public boolean hasTgSrc() { return (bitField0_ & 0x00000080) != 0; }
    public String getTgSrc() { return tgSrc_; }
    private void initFields() {
      title_ = "";
      detailurl_ = "";
      rebate_ = "";
      price_ = "";
      image_ = "";
      listprice_ = "";
      bought_ = "";
      tgSrc_ = "";
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeString(1, title_);
      if ((bitField0_ & 0x00000002) != 0) output.writeString(2, detailurl_);
      if ((bitField0_ & 0x00000004) != 0) output.writeString(3, rebate_);
      if ((bitField0_ & 0x00000008) != 0) output.writeString(4, price_);
      if ((bitField0_ & 0x00000010) != 0) output.writeString(5, image_);
      if ((bitField0_ & 0x00000020) != 0) output.writeString(6, listprice_);
      if ((bitField0_ & 0x00000040) != 0) output.writeString(7, bought_);
      if ((bitField0_ & 0x00000080) != 0) output.writeString(8, tgSrc_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeStringSize(1, title_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, detailurl_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeStringSize(3, rebate_);
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeStringSize(4, price_);
      if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeStringSize(5, image_);
      if ((bitField0_ & 0x00000020) != 0) size += CodedOutputStream.computeStringSize(6, listprice_);
      if ((bitField0_ & 0x00000040) != 0) size += CodedOutputStream.computeStringSize(7, bought_);
      if ((bitField0_ & 0x00000080) != 0) size += CodedOutputStream.computeStringSize(8, tgSrc_);
      memoizedSerializedSize = size;
      return size;
    }
    public static MeiTuanTuanGou parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static MeiTuanTuanGou parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static MeiTuanTuanGou parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static MeiTuanTuanGou parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static MeiTuanTuanGou parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(MeiTuanTuanGou prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<MeiTuanTuanGou, Builder> implements MeiTuanTuanGouOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        title_ = "";
        detailurl_ = "";
        rebate_ = "";
        price_ = "";
        image_ = "";
        listprice_ = "";
        bought_ = "";
        tgSrc_ = "";
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public MeiTuanTuanGou getDefaultInstanceForType() { return MeiTuanTuanGou.getDefaultInstance(); }
      public MeiTuanTuanGou build() { return buildPartial(); }
      public MeiTuanTuanGou buildPartial() {
        MeiTuanTuanGou result = new MeiTuanTuanGou(this);
        result.title_ = title_;
        result.detailurl_ = detailurl_;
        result.rebate_ = rebate_;
        result.price_ = price_;
        result.image_ = image_;
        result.listprice_ = listprice_;
        result.bought_ = bought_;
        result.tgSrc_ = tgSrc_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(MeiTuanTuanGou other) {
        if (other == MeiTuanTuanGou.getDefaultInstance()) return this;
        if (other.hasTitle()) setTitle(other.getTitle());
        if (other.hasDetailurl()) setDetailurl(other.getDetailurl());
        if (other.hasRebate()) setRebate(other.getRebate());
        if (other.hasPrice()) setPrice(other.getPrice());
        if (other.hasImage()) setImage(other.getImage());
        if (other.hasListprice()) setListprice(other.getListprice());
        if (other.hasBought()) setBought(other.getBought());
        if (other.hasTgSrc()) setTgSrc(other.getTgSrc());
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 10: bitField0_ |= 0x00000001; title_ = input.readString(); break;
            case 18: bitField0_ |= 0x00000002; detailurl_ = input.readString(); break;
            case 26: bitField0_ |= 0x00000004; rebate_ = input.readString(); break;
            case 34: bitField0_ |= 0x00000008; price_ = input.readString(); break;
            case 42: bitField0_ |= 0x00000010; image_ = input.readString(); break;
            case 50: bitField0_ |= 0x00000020; listprice_ = input.readString(); break;
            case 58: bitField0_ |= 0x00000040; bought_ = input.readString(); break;
            case 66: bitField0_ |= 0x00000080; tgSrc_ = input.readString(); break;
          }
        }
      }
      private int bitField0_;
      private String title_ = "";
      public boolean hasTitle() { return (bitField0_ & 0x00000001) != 0; }
      public String getTitle() { return title_; }
      public Builder setTitle(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; title_ = value; return this; }
      public Builder clearTitle() { title_ = ""; bitField0_ &= ~0x00000001; return this; }
      private String detailurl_ = "";
      public boolean hasDetailurl() { return (bitField0_ & 0x00000002) != 0; }
      public String getDetailurl() { return detailurl_; }
      public Builder setDetailurl(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; detailurl_ = value; return this; }
      public Builder clearDetailurl() { detailurl_ = ""; bitField0_ &= ~0x00000002; return this; }
      private String rebate_ = "";
      public boolean hasRebate() { return (bitField0_ & 0x00000004) != 0; }
      public String getRebate() { return rebate_; }
      public Builder setRebate(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000004; rebate_ = value; return this; }
      public Builder clearRebate() { rebate_ = ""; bitField0_ &= ~0x00000004; return this; }
      private String price_ = "";
      public boolean hasPrice() { return (bitField0_ & 0x00000008) != 0; }
      public String getPrice() { return price_; }
      public Builder setPrice(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000008; price_ = value; return this; }
      public Builder clearPrice() { price_ = ""; bitField0_ &= ~0x00000008; return this; }
      private String image_ = "";
      public boolean hasImage() { return (bitField0_ & 0x00000010) != 0; }
      public String getImage() { return image_; }
      public Builder setImage(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000010; image_ = value; return this; }
      public Builder clearImage() { image_ = ""; bitField0_ &= ~0x00000010; return this; }
      private String listprice_ = "";
      public boolean hasListprice() { return (bitField0_ & 0x00000020) != 0; }
      public String getListprice() { return listprice_; }
      public Builder setListprice(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000020; listprice_ = value; return this; }
      public Builder clearListprice() { listprice_ = ""; bitField0_ &= ~0x00000020; return this; }
      private String bought_ = "";
      public boolean hasBought() { return (bitField0_ & 0x00000040) != 0; }
      public String getBought() { return bought_; }
      public Builder setBought(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000040; bought_ = value; return this; }
      public Builder clearBought() { bought_ = ""; bitField0_ &= ~0x00000040; return this; }
      private String tgSrc_ = "";
      public boolean hasTgSrc() { return (bitField0_ & 0x00000080) != 0; }
      public String getTgSrc() { return tgSrc_; }
      public Builder setTgSrc(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000080; tgSrc_ = value; return this; }
      public Builder clearTgSrc() { tgSrc_ = ""; bitField0_ &= ~0x00000080; return this; }
    }
    static {
      defaultInstance = new MeiTuanTuanGou(true);
      defaultInstance.initFields();
    }
  }
  public interface OilInfoOrBuilder extends MessageLiteOrBuilder {
    boolean hasOilNo();
    String getOilNo();
    boolean hasOilName();
    String getOilName();
    boolean hasOilType();
    OilType getOilType();
    boolean hasPrice();
    String getPrice();
    boolean hasPriceDiscount();
    String getPriceDiscount();
  }
  public static final class OilInfo extends GeneratedMessageLite implements OilInfoOrBuilder {
    private OilInfo(Builder builder) { super(builder); }
    private OilInfo(boolean noInit) {}
    private static final OilInfo defaultInstance;
    public static OilInfo getDefaultInstance() { return defaultInstance; }
    public OilInfo getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int OIL_NO_FIELD_NUMBER = 1;
    private String oilNo_;
    public boolean hasOilNo() { return (bitField0_ & 0x00000001) != 0; }
    public String getOilNo() { return oilNo_; }
    public static final int OIL_NAME_FIELD_NUMBER = 2;
    private String oilName_;
    public boolean hasOilName() { return (bitField0_ & 0x00000002) != 0; }
    public String getOilName() { return oilName_; }
    public static final int OIL_TYPE_FIELD_NUMBER = 3;
    private OilType oilType_;
    public boolean hasOilType() { return (bitField0_ & 0x00000004) != 0; }
    public OilType getOilType() { return oilType_; }
    public static final int PRICE_FIELD_NUMBER = 4;
    private String price_;
    public boolean hasPrice() { return (bitField0_ & 0x00000008) != 0; }
    public String getPrice() { return price_; }
    public static final int PRICE_DISCOUNT_FIELD_NUMBER = 5;
    private String priceDiscount_;
    public boolean hasPriceDiscount() { return (bitField0_ & 0x00000010) != 0; }
    public String getPriceDiscount() { return priceDiscount_; }
    private void initFields() {
      oilNo_ = "";
      oilName_ = "";
      oilType_ = OilType.GASOLINE;
      price_ = "";
      priceDiscount_ = "";
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeString(1, oilNo_);
      if ((bitField0_ & 0x00000002) != 0) output.writeString(2, oilName_);
      if ((bitField0_ & 0x00000004) != 0) output.writeEnum(3, oilType_.getNumber());
      if ((bitField0_ & 0x00000008) != 0) output.writeString(4, price_);
      if ((bitField0_ & 0x00000010) != 0) output.writeString(5, priceDiscount_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeStringSize(1, oilNo_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, oilName_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeEnumSize(3, oilType_.getNumber());
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeStringSize(4, price_);
      if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeStringSize(5, priceDiscount_);
      memoizedSerializedSize = size;
      return size;
    }
    public static OilInfo parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static OilInfo parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static OilInfo parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static OilInfo parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static OilInfo parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(OilInfo prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<OilInfo, Builder> implements OilInfoOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        oilNo_ = "";
        oilName_ = "";
        oilType_ = OilType.GASOLINE;
        price_ = "";
        priceDiscount_ = "";
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public OilInfo getDefaultInstanceForType() { return OilInfo.getDefaultInstance(); }
      public OilInfo build() { return buildPartial(); }
      public OilInfo buildPartial() {
        OilInfo result = new OilInfo(this);
        result.oilNo_ = oilNo_;
        result.oilName_ = oilName_;
        result.oilType_ = oilType_;
        result.price_ = price_;
        result.priceDiscount_ = priceDiscount_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(OilInfo other) {
        if (other == OilInfo.getDefaultInstance()) return this;
        if (other.hasOilNo()) setOilNo(other.getOilNo());
        if (other.hasOilName()) setOilName(other.getOilName());
        if (other.hasOilType()) setOilType(other.getOilType());
        if (other.hasPrice()) setPrice(other.getPrice());
        if (other.hasPriceDiscount()) setPriceDiscount(other.getPriceDiscount());
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 10: bitField0_ |= 0x00000001; oilNo_ = input.readString(); break;
            case 18: bitField0_ |= 0x00000002; oilName_ = input.readString(); break;
            case 24: {
              OilType value = OilType.valueOf(input.readEnum());
              if (value != null) setOilType(value);
              break;
            }
            case 34: bitField0_ |= 0x00000008; price_ = input.readString(); break;
            case 42: bitField0_ |= 0x00000010; priceDiscount_ = input.readString(); break;
          }
        }
      }
      private int bitField0_;
      private String oilNo_ = "";
      public boolean hasOilNo() { return (bitField0_ & 0x00000001) != 0; }
      public String getOilNo() { return oilNo_; }
      public Builder setOilNo(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; oilNo_ = value; return this; }
      public Builder clearOilNo() { oilNo_ = ""; bitField0_ &= ~0x00000001; return this; }
      private String oilName_ = "";
      public boolean hasOilName() { return (bitField0_ & 0x00000002) != 0; }
      public String getOilName() { return oilName_; }
      public Builder setOilName(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; oilName_ = value; return this; }
      public Builder clearOilName() { oilName_ = ""; bitField0_ &= ~0x00000002; return this; }
      private OilType oilType_ = OilType.GASOLINE;
      public boolean hasOilType() { return (bitField0_ & 0x00000004) != 0; }
      public OilType getOilType() { return oilType_; }
      public Builder setOilType(OilType value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000004; oilType_ = value; return this; }
      public Builder clearOilType() { oilType_ = OilType.GASOLINE; bitField0_ &= ~0x00000004; return this; }
      private String price_ = "";
      public boolean hasPrice() { return (bitField0_ & 0x00000008) != 0; }
      public String getPrice() { return price_; }
      public Builder setPrice(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000008; price_ = value; return this; }
      public Builder clearPrice() { price_ = ""; bitField0_ &= ~0x00000008; return this; }
      private String priceDiscount_ = "";
      public boolean hasPriceDiscount() { return (bitField0_ & 0x00000010) != 0; }
      public String getPriceDiscount() { return priceDiscount_; }
      public Builder setPriceDiscount(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000010; priceDiscount_ = value; return this; }
      public Builder clearPriceDiscount() { priceDiscount_ = ""; bitField0_ &= ~0x00000010; return this; }
    }
    static {
      defaultInstance = new OilInfo(true);
      defaultInstance.initFields();
    }
  }
  public interface PoiDataOrBuilder extends MessageLiteOrBuilder {
    boolean hasPosition();
    CommonDefMessage.Point getPosition();
    boolean hasShow();
    boolean getShow();
    boolean hasMainDoor();
    boolean getMainDoor();
    boolean hasPass();
    String getPass();
    boolean hasBeen();
    boolean getBeen();
    boolean hasHasChildren();
    boolean getHasChildren();
    boolean hasSubCategory();
    String getSubCategory();
    boolean hasHasPark();
    boolean getHasPark();
    boolean hasClusterName();
    String getClusterName();
    boolean hasStructType();
    StructType getStructType();
    boolean hasUid();
    String getUid();
    boolean hasDataId();
    String getDataId();
    boolean hasCpid();
    String getCpid();
    boolean hasCaption();
    String getCaption();
    boolean hasShowOutlineDef();
    boolean getShowOutlineDef();
    boolean hasPoidescription();
    String getPoidescription();
    boolean hasCenterId();
    String getCenterId();
    boolean hasNeedRoadCon();
    boolean getNeedRoadCon();
    boolean hasOutlinePoints();
    CommonDefMessage.Points getOutlinePoints();
    boolean hasDistance();
    int getDistance();
    boolean hasDistanceToCenter();
    int getDistanceToCenter();
    boolean hasType();
    PoiSearchMessage.PoiData.PoiType getType();
    boolean hasPoints();
    CommonDefMessage.Points getPoints();
    boolean hasBound();
    CommonDefMessage.Bound getBound();
    boolean hasCategory();
    String getCategory();
    boolean hasPhone();
    String getPhone();
    boolean hasProvince();
    String getProvince();
    boolean hasCity();
    String getCity();
    boolean hasCounty();
    String getCounty();
    boolean hasAddress();
    String getAddress();
    boolean hasPoiDesc();
    String getPoiDesc();
    boolean hasDataType();
    PoiSearchMessage.PoiData.PoiDataType getDataType();
    boolean hasOwnerId();
    String getOwnerId();
    boolean hasExtra();
    ExtraInfo getExtra();
    List<CommonDefMessage.AroundStopInfo> getAroundStopsList();
    int getAroundStopsCount();
    CommonDefMessage.AroundStopInfo getAroundStops(int index);
    List<PoiData> getPoiDataList();
    int getPoiDataCount();
    PoiData getPoiData(int index);
    boolean hasStructdataid();
    String getStructdataid();
    boolean hasCheck();
    int getCheck();
    boolean hasIsCalculatePoi();
    boolean getIsCalculatePoi();
    List<PoiData> getRealDataList();
    int getRealDataCount();
    PoiData getRealData(int index);
    boolean hasCategoryDetailType();
    PoiSearchMessage.PoiData.CategoryDetailType getCategoryDetailType();
    List<MeiTuanTuanGou> getMtTuanGouList();
    int getMtTuanGouCount();
    MeiTuanTuanGou getMtTuanGou(int index);
    boolean hasBusinessOptInfo();
    PoiSearchMessage.PoiData.BusinessOptInfo getBusinessOptInfo();
  }
  public static final class PoiData extends GeneratedMessageLite implements PoiDataOrBuilder {
    private PoiData(Builder builder) { super(builder); }
    private PoiData(boolean noInit) {}
    private static final PoiData defaultInstance;
    public static PoiData getDefaultInstance() { return defaultInstance; }
    public PoiData getDefaultInstanceForType() { return defaultInstance; }
    public enum PoiDataType implements Internal.EnumLite {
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
      public static Internal.EnumLiteMap<PoiDataType> internalGetValueMap() { return internalValueMap; }
      private static Internal.EnumLiteMap<PoiDataType> internalValueMap =
          new Internal.EnumLiteMap<PoiDataType>() {
            public PoiDataType findValueByNumber(int number) { return PoiDataType.valueOf(number); }
          };
      private final int value;
      private PoiDataType(int index, int value) { this.value = value; }
    }
    public enum PoiType implements Internal.EnumLite {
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
      public static Internal.EnumLiteMap<PoiType> internalGetValueMap() { return internalValueMap; }
      private static Internal.EnumLiteMap<PoiType> internalValueMap =
          new Internal.EnumLiteMap<PoiType>() {
            public PoiType findValueByNumber(int number) { return PoiType.valueOf(number); }
          };
      private final int value;
      private PoiType(int index, int value) { this.value = value; }
    }
    public enum CategoryDetailType implements Internal.EnumLite {
      UNKNOWN(0, 0), BC(1, 1), ICBC(2, 2), CBC(3, 3), BOC(4, 4), ABC(5, 5), CMB(6, 6), PSBC(7, 7), CITIC(8, 8), CEB(9, 9), SINOPEC(10, 10), CNPC(11, 11), SHELL(12, 12), OBANK(13, 13), BANK(14, 14), ATM(15, 15), CM(16, 16), CU(17, 17), CT(18, 18), GAS(19, 19), HOSP(20, 20), MOVIE(21, 21), WC(22, 22), SUP(23, 23), MALL(24, 24), MOBILE(25, 25), PUBPARK(26, 26), CHURCH(27, 27), OVIEW(28, 28), RAIL(29, 29), SUB(30, 30), BUS(31, 31), AIR(32, 32);
      public static final int UNKNOWN_VALUE = 0;
      public static final int BC_VALUE = 1;
      public static final int ICBC_VALUE = 2;
      public static final int CBC_VALUE = 3;
      public static final int BOC_VALUE = 4;
      public static final int ABC_VALUE = 5;
      public static final int CMB_VALUE = 6;
      public static final int PSBC_VALUE = 7;
      public static final int CITIC_VALUE = 8;
      public static final int CEB_VALUE = 9;
      public static final int SINOPEC_VALUE = 10;
      public static final int CNPC_VALUE = 11;
      public static final int SHELL_VALUE = 12;
      public static final int OBANK_VALUE = 13;
      public static final int BANK_VALUE = 14;
      public static final int ATM_VALUE = 15;
      public static final int CM_VALUE = 16;
      public static final int CU_VALUE = 17;
      public static final int CT_VALUE = 18;
      public static final int GAS_VALUE = 19;
      public static final int HOSP_VALUE = 20;
      public static final int MOVIE_VALUE = 21;
      public static final int WC_VALUE = 22;
      public static final int SUP_VALUE = 23;
      public static final int MALL_VALUE = 24;
      public static final int MOBILE_VALUE = 25;
      public static final int PUBPARK_VALUE = 26;
      public static final int CHURCH_VALUE = 27;
      public static final int OVIEW_VALUE = 28;
      public static final int RAIL_VALUE = 29;
      public static final int SUB_VALUE = 30;
      public static final int BUS_VALUE = 31;
      public static final int AIR_VALUE = 32;
      public final int getNumber() { return value; }
      public static CategoryDetailType valueOf(int value) {
        switch (value) {
          case 0: return UNKNOWN;
          case 1: return BC;
          case 2: return ICBC;
          case 3: return CBC;
          case 4: return BOC;
          case 5: return ABC;
          case 6: return CMB;
          case 7: return PSBC;
          case 8: return CITIC;
          case 9: return CEB;
          case 10: return SINOPEC;
          case 11: return CNPC;
          case 12: return SHELL;
          case 13: return OBANK;
          case 14: return BANK;
          case 15: return ATM;
          case 16: return CM;
          case 17: return CU;
          case 18: return CT;
          case 19: return GAS;
          case 20: return HOSP;
          case 21: return MOVIE;
          case 22: return WC;
          case 23: return SUP;
          case 24: return MALL;
          case 25: return MOBILE;
          case 26: return PUBPARK;
          case 27: return CHURCH;
          case 28: return OVIEW;
          case 29: return RAIL;
          case 30: return SUB;
          case 31: return BUS;
          case 32: return AIR;
          default: return null;
        }
      }
      public static Internal.EnumLiteMap<CategoryDetailType> internalGetValueMap() { return internalValueMap; }
      private static Internal.EnumLiteMap<CategoryDetailType> internalValueMap =
          new Internal.EnumLiteMap<CategoryDetailType>() {
            public CategoryDetailType findValueByNumber(int number) { return CategoryDetailType.valueOf(number); }
          };
      private final int value;
      private CategoryDetailType(int index, int value) { this.value = value; }
    }
    public interface BusinessOptInfoOrBuilder extends MessageLiteOrBuilder {
      boolean hasName();
      String getName();
      boolean hasDesc();
      String getDesc();
      boolean hasIconUrl();
      String getIconUrl();
      boolean hasNameColor();
      String getNameColor();
      boolean hasTextColor();
      String getTextColor();
      boolean hasEdgeColor();
      String getEdgeColor();
      boolean hasLevel();
      String getLevel();
    }
    public static final class BusinessOptInfo extends GeneratedMessageLite implements BusinessOptInfoOrBuilder {
      private BusinessOptInfo(Builder builder) { super(builder); }
      private BusinessOptInfo(boolean noInit) {}
      private static final BusinessOptInfo defaultInstance;
      public static BusinessOptInfo getDefaultInstance() { return defaultInstance; }
      public BusinessOptInfo getDefaultInstanceForType() { return defaultInstance; }
      private int bitField0_;
      public static final int NAME_FIELD_NUMBER = 1;
      private String name_;
      public boolean hasName() { return (bitField0_ & 0x00000001) != 0; }
      public String getName() { return name_; }
      public static final int DESC_FIELD_NUMBER = 2;
      private String desc_;
      public boolean hasDesc() { return (bitField0_ & 0x00000002) != 0; }
      public String getDesc() { return desc_; }
      public static final int ICON_URL_FIELD_NUMBER = 3;
      private String iconUrl_;
      public boolean hasIconUrl() { return (bitField0_ & 0x00000004) != 0; }
      public String getIconUrl() { return iconUrl_; }
      public static final int NAME_COLOR_FIELD_NUMBER = 4;
      private String nameColor_;
      public boolean hasNameColor() { return (bitField0_ & 0x00000008) != 0; }
      public String getNameColor() { return nameColor_; }
      public static final int TEXT_COLOR_FIELD_NUMBER = 5;
      private String textColor_;
      public boolean hasTextColor() { return (bitField0_ & 0x00000010) != 0; }
      public String getTextColor() { return textColor_; }
      public static final int EDGE_COLOR_FIELD_NUMBER = 6;
      private String edgeColor_;
      public boolean hasEdgeColor() { return (bitField0_ & 0x00000020) != 0; }
      public String getEdgeColor() { return edgeColor_; }
      public static final int LEVEL_FIELD_NUMBER = 7;
      private String level_;
      public boolean hasLevel() { return (bitField0_ & 0x00000040) != 0; }
      public String getLevel() { return level_; }
      private void initFields() {
        name_ = "";
        desc_ = "";
        iconUrl_ = "";
        nameColor_ = "";
        textColor_ = "";
        edgeColor_ = "";
        level_ = "";
      }
      public final boolean isInitialized() { return true; }
      public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) output.writeString(1, name_);
        if ((bitField0_ & 0x00000002) != 0) output.writeString(2, desc_);
        if ((bitField0_ & 0x00000004) != 0) output.writeString(3, iconUrl_);
        if ((bitField0_ & 0x00000008) != 0) output.writeString(4, nameColor_);
        if ((bitField0_ & 0x00000010) != 0) output.writeString(5, textColor_);
        if ((bitField0_ & 0x00000020) != 0) output.writeString(6, edgeColor_);
        if ((bitField0_ & 0x00000040) != 0) output.writeString(7, level_);
      }
      private int memoizedSerializedSize = -1;
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeStringSize(1, name_);
        if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, desc_);
        if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeStringSize(3, iconUrl_);
        if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeStringSize(4, nameColor_);
        if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeStringSize(5, textColor_);
        if ((bitField0_ & 0x00000020) != 0) size += CodedOutputStream.computeStringSize(6, edgeColor_);
        if ((bitField0_ & 0x00000040) != 0) size += CodedOutputStream.computeStringSize(7, level_);
        memoizedSerializedSize = size;
        return size;
      }
      public static BusinessOptInfo parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static BusinessOptInfo parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static BusinessOptInfo parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static BusinessOptInfo parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static BusinessOptInfo parseDelimitedFrom(InputStream input) throws IOException {
        Builder builder = newBuilder();
        return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
      }
      public static Builder newBuilder() { return new Builder(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(BusinessOptInfo prototype) { return newBuilder().mergeFrom(prototype); }
      public Builder toBuilder() { return newBuilder(this); }
      public static final class Builder extends GeneratedMessageLite.Builder<BusinessOptInfo, Builder> implements BusinessOptInfoOrBuilder {
        private Builder() {}
        public Builder clear() {
          super.clear();
          name_ = "";
          desc_ = "";
          iconUrl_ = "";
          nameColor_ = "";
          textColor_ = "";
          edgeColor_ = "";
          level_ = "";
          bitField0_ = 0;
          return this;
        }
        public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
        public BusinessOptInfo getDefaultInstanceForType() { return BusinessOptInfo.getDefaultInstance(); }
        public BusinessOptInfo build() { return buildPartial(); }
        public BusinessOptInfo buildPartial() {
          BusinessOptInfo result = new BusinessOptInfo(this);
          result.name_ = name_;
          result.desc_ = desc_;
          result.iconUrl_ = iconUrl_;
          result.nameColor_ = nameColor_;
          result.textColor_ = textColor_;
          result.edgeColor_ = edgeColor_;
          result.level_ = level_;
          result.bitField0_ = bitField0_;
          return result;
        }
        public Builder mergeFrom(BusinessOptInfo other) {
          if (other == BusinessOptInfo.getDefaultInstance()) return this;
          if (other.hasName()) setName(other.getName());
          if (other.hasDesc()) setDesc(other.getDesc());
          if (other.hasIconUrl()) setIconUrl(other.getIconUrl());
          if (other.hasNameColor()) setNameColor(other.getNameColor());
          if (other.hasTextColor()) setTextColor(other.getTextColor());
          if (other.hasEdgeColor()) setEdgeColor(other.getEdgeColor());
          if (other.hasLevel()) setLevel(other.getLevel());
          return this;
        }
        public final boolean isInitialized() { return true; }
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
          while (true) {
            int tag = input.readTag();
            switch (tag) {
              case 0: return this;
              default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
              case 10: bitField0_ |= 0x00000001; name_ = input.readString(); break;
              case 18: bitField0_ |= 0x00000002; desc_ = input.readString(); break;
              case 26: bitField0_ |= 0x00000004; iconUrl_ = input.readString(); break;
              case 34: bitField0_ |= 0x00000008; nameColor_ = input.readString(); break;
              case 42: bitField0_ |= 0x00000010; textColor_ = input.readString(); break;
              case 50: bitField0_ |= 0x00000020; edgeColor_ = input.readString(); break;
              case 58: bitField0_ |= 0x00000040; level_ = input.readString(); break;
            }
          }
        }
        private int bitField0_;
        private String name_ = "";
        public boolean hasName() { return (bitField0_ & 0x00000001) != 0; }
        public String getName() { return name_; }
        public Builder setName(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; name_ = value; return this; }
        public Builder clearName() { name_ = ""; bitField0_ &= ~0x00000001; return this; }
        private String desc_ = "";
        public boolean hasDesc() { return (bitField0_ & 0x00000002) != 0; }
        public String getDesc() { return desc_; }
        public Builder setDesc(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; desc_ = value; return this; }
        public Builder clearDesc() { desc_ = ""; bitField0_ &= ~0x00000002; return this; }
        private String iconUrl_ = "";
        public boolean hasIconUrl() { return (bitField0_ & 0x00000004) != 0; }
        public String getIconUrl() { return iconUrl_; }
        public Builder setIconUrl(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000004; iconUrl_ = value; return this; }
        public Builder clearIconUrl() { iconUrl_ = ""; bitField0_ &= ~0x00000004; return this; }
        private String nameColor_ = "";
        public boolean hasNameColor() { return (bitField0_ & 0x00000008) != 0; }
        public String getNameColor() { return nameColor_; }
        public Builder setNameColor(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000008; nameColor_ = value; return this; }
        public Builder clearNameColor() { nameColor_ = ""; bitField0_ &= ~0x00000008; return this; }
        private String textColor_ = "";
        public boolean hasTextColor() { return (bitField0_ & 0x00000010) != 0; }
        public String getTextColor() { return textColor_; }
        public Builder setTextColor(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000010; textColor_ = value; return this; }
        public Builder clearTextColor() { textColor_ = ""; bitField0_ &= ~0x00000010; return this; }
        private String edgeColor_ = "";
        public boolean hasEdgeColor() { return (bitField0_ & 0x00000020) != 0; }
        public String getEdgeColor() { return edgeColor_; }
        public Builder setEdgeColor(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000020; edgeColor_ = value; return this; }
        public Builder clearEdgeColor() { edgeColor_ = ""; bitField0_ &= ~0x00000020; return this; }
        private String level_ = "";
        public boolean hasLevel() { return (bitField0_ & 0x00000040) != 0; }
        public String getLevel() { return level_; }
        public Builder setLevel(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000040; level_ = value; return this; }
        public Builder clearLevel() { level_ = ""; bitField0_ &= ~0x00000040; return this; }
      }
      static {
        defaultInstance = new BusinessOptInfo(true);
        defaultInstance.initFields();
      }
    }
    private int bitField0_, bitField1_;
    public static final int POSITION_FIELD_NUMBER = 1;
    private CommonDefMessage.Point position_;
    public boolean hasPosition() { return (bitField0_ & 0x00000001) != 0; }
    public CommonDefMessage.Point getPosition() { return position_; }
    public static final int SHOW_FIELD_NUMBER = 2;
    private boolean show_;
    public boolean hasShow() { return (bitField0_ & 0x00000002) != 0; }
    public boolean getShow() { return show_; }
    public static final int MAIN_DOOR_FIELD_NUMBER = 3;
    private boolean mainDoor_;
    public boolean hasMainDoor() { return (bitField0_ & 0x00000004) != 0; }
    public boolean getMainDoor() { return mainDoor_; }
    public static final int PASS_FIELD_NUMBER = 4;
    private String pass_;
    public boolean hasPass() { return (bitField0_ & 0x00000008) != 0; }
    public String getPass() { return pass_; }
    public static final int BEEN_FIELD_NUMBER = 5;
    private boolean been_;
    public boolean hasBeen() { return (bitField0_ & 0x00000010) != 0; }
    public boolean getBeen() { return been_; }
    public static final int HAS_CHILDREN_FIELD_NUMBER = 6;
    private boolean hasChildren_;
    public boolean hasHasChildren() { return (bitField0_ & 0x00000020) != 0; }
    public boolean getHasChildren() { return hasChildren_; }
    public static final int SUB_CATEGORY_FIELD_NUMBER = 7;
    private String subCategory_;
    public boolean hasSubCategory() { return (bitField0_ & 0x00000040) != 0; }
    public String getSubCategory() { return subCategory_; }
    public static final int HAS_PARK_FIELD_NUMBER = 8;
    private boolean hasPark_;
    public boolean hasHasPark() { return (bitField0_ & 0x00000080) != 0; }
    public boolean getHasPark() { return hasPark_; }
    public static final int CLUSTER_NAME_FIELD_NUMBER = 9;
    private String clusterName_;
    public boolean hasClusterName() { return (bitField0_ & 0x00000100) != 0; }
    public String getClusterName() { return clusterName_; }
    public static final int STRUCT_TYPE_FIELD_NUMBER = 10;
    private StructType structType_;
    public boolean hasStructType() { return (bitField0_ & 0x00000200) != 0; }
    public StructType getStructType() { return structType_; }
    public static final int UID_FIELD_NUMBER = 11;
    private String uid_;
    public boolean hasUid() { return (bitField0_ & 0x00000400) != 0; }
    public String getUid() { return uid_; }
    public static final int DATA_ID_FIELD_NUMBER = 12;
    private String dataId_;
    public boolean hasDataId() { return (bitField0_ & 0x00000800) != 0; }
    public String getDataId() { return dataId_; }
    public static final int CPID_FIELD_NUMBER = 13;
    private String cpid_;
    public boolean hasCpid() { return (bitField0_ & 0x00001000) != 0; }
    public String getCpid() { return cpid_; }
    public static final int CAPTION_FIELD_NUMBER = 14;
    private String caption_;
    public boolean hasCaption() { return (bitField0_ & 0x00002000) != 0; }
    public String getCaption() { return caption_; }
    public static final int SHOW_OUTLINE_DEF_FIELD_NUMBER = 15;
    private boolean showOutlineDef_;
    public boolean hasShowOutlineDef() { return (bitField0_ & 0x00004000) != 0; }
    public boolean getShowOutlineDef() { return showOutlineDef_; }
    public static final int POIDESCRIPTION_FIELD_NUMBER = 16;
    private String poidescription_;
    public boolean hasPoidescription() { return (bitField0_ & 0x00008000) != 0; }
    public String getPoidescription() { return poidescription_; }
    public static final int CENTER_ID_FIELD_NUMBER = 17;
    private String centerId_;
    public boolean hasCenterId() { return (bitField0_ & 0x00010000) != 0; }
    public String getCenterId() { return centerId_; }
    public static final int NEED_ROAD_CON_FIELD_NUMBER = 18;
    private boolean needRoadCon_;
    public boolean hasNeedRoadCon() { return (bitField0_ & 0x00020000) != 0; }
    public boolean getNeedRoadCon() { return needRoadCon_; }
    public static final int OUTLINE_POINTS_FIELD_NUMBER = 19;
    private CommonDefMessage.Points outlinePoints_;
    public boolean hasOutlinePoints() { return (bitField0_ & 0x00040000) != 0; }
    public CommonDefMessage.Points getOutlinePoints() { return outlinePoints_; }
    public static final int DISTANCE_FIELD_NUMBER = 20;
    private int distance_;
    public boolean hasDistance() { return (bitField0_ & 0x00080000) != 0; }
    public int getDistance() { return distance_; }
    public static final int DISTANCE_TO_CENTER_FIELD_NUMBER = 21;
    private int distanceToCenter_;
    public boolean hasDistanceToCenter() { return (bitField0_ & 0x00100000) != 0; }
    public int getDistanceToCenter() { return distanceToCenter_; }
    public static final int TYPE_FIELD_NUMBER = 22;
    private PoiSearchMessage.PoiData.PoiType type_;
    public boolean hasType() { return (bitField0_ & 0x00200000) != 0; }
    public PoiSearchMessage.PoiData.PoiType getType() { return type_; }
    public static final int POINTS_FIELD_NUMBER = 23;
    private CommonDefMessage.Points points_;
    public boolean hasPoints() { return (bitField0_ & 0x00400000) != 0; }
    public CommonDefMessage.Points getPoints() { return points_; }
    public static final int BOUND_FIELD_NUMBER = 24;
    private CommonDefMessage.Bound bound_;
    public boolean hasBound() { return (bitField0_ & 0x00800000) != 0; }
    public CommonDefMessage.Bound getBound() { return bound_; }
    public static final int CATEGORY_FIELD_NUMBER = 25;
    private String category_;
    public boolean hasCategory() { return (bitField0_ & 0x01000000) != 0; }
    public String getCategory() { return category_; }
    public static final int PHONE_FIELD_NUMBER = 26;
    private String phone_;
    public boolean hasPhone() { return (bitField0_ & 0x02000000) != 0; }
    public String getPhone() { return phone_; }
    public static final int PROVINCE_FIELD_NUMBER = 27;
    private String province_;
    public boolean hasProvince() { return (bitField0_ & 0x04000000) != 0; }
    public String getProvince() { return province_; }
    public static final int CITY_FIELD_NUMBER = 28;
    private String city_;
    public boolean hasCity() { return (bitField0_ & 0x08000000) != 0; }
    public String getCity() { return city_; }
    public static final int COUNTY_FIELD_NUMBER = 29;
    private String county_;
    public boolean hasCounty() { return (bitField0_ & 0x10000000) != 0; }
    public String getCounty() { return county_; }
    public static final int ADDRESS_FIELD_NUMBER = 30;
    private String address_;
    public boolean hasAddress() { return (bitField0_ & 0x20000000) != 0; }
    public String getAddress() { return address_; }
    public static final int POI_DESC_FIELD_NUMBER = 31;
    private String poiDesc_;
    public boolean hasPoiDesc() { return (bitField0_ & 0x40000000) != 0; }
    public String getPoiDesc() { return poiDesc_; }
    public static final int DATA_TYPE_FIELD_NUMBER = 32;
    private PoiSearchMessage.PoiData.PoiDataType dataType_;
    public boolean hasDataType() { return (bitField0_ & 0x80000000) != 0; }
    public PoiSearchMessage.PoiData.PoiDataType getDataType() { return dataType_; }
    public static final int OWNER_ID_FIELD_NUMBER = 33;
    private String ownerId_;
    public boolean hasOwnerId() { return (bitField1_ & 0x00000001) != 0; }
    public String getOwnerId() { return ownerId_; }
    public static final int EXTRA_FIELD_NUMBER = 34;
    private ExtraInfo extra_;
    public boolean hasExtra() { return (bitField1_ & 0x00000002) != 0; }
    public ExtraInfo getExtra() { return extra_; }
    public static final int AROUND_STOPS_FIELD_NUMBER = 35;
    private List<CommonDefMessage.AroundStopInfo> aroundStops_;
    public List<CommonDefMessage.AroundStopInfo> getAroundStopsList() { return aroundStops_; }
    public int getAroundStopsCount() { return aroundStops_.size(); }
    public CommonDefMessage.AroundStopInfo getAroundStops(int index) { return aroundStops_.get(index); }
    public static final int POI_DATA_FIELD_NUMBER = 36;
    private List<PoiData> poiData_;
    public List<PoiData> getPoiDataList() { return poiData_; }
    public int getPoiDataCount() { return poiData_.size(); }
    public PoiData getPoiData(int index) { return poiData_.get(index); }
    public static final int STRUCTDATAID_FIELD_NUMBER = 37;
    private String structdataid_;
    public boolean hasStructdataid() { return (bitField1_ & 0x00000004) != 0; }
    public String getStructdataid() { return structdataid_; }
    public static final int CHECK_FIELD_NUMBER = 38;
    private int check_;
    public boolean hasCheck() { return (bitField1_ & 0x00000008) != 0; }
    public int getCheck() { return check_; }
    public static final int IS_CALCULATE_POI_FIELD_NUMBER = 39;
    private boolean isCalculatePoi_;
    public boolean hasIsCalculatePoi() { return (bitField1_ & 0x00000010) != 0; }
    public boolean getIsCalculatePoi() { return isCalculatePoi_; }
    public static final int REAL_DATA_FIELD_NUMBER = 40;
    private List<PoiData> realData_;
    public List<PoiData> getRealDataList() { return realData_; }
    public int getRealDataCount() { return realData_.size(); }
    public PoiData getRealData(int index) { return realData_.get(index); }
    public static final int CATEGORY_DETAIL_TYPE_FIELD_NUMBER = 41;
    private PoiSearchMessage.PoiData.CategoryDetailType categoryDetailType_;
    public boolean hasCategoryDetailType() { return (bitField1_ & 0x00000020) != 0; }
    public PoiSearchMessage.PoiData.CategoryDetailType getCategoryDetailType() { return categoryDetailType_; }
    public static final int MT_TUAN_GOU_FIELD_NUMBER = 42;
    private List<MeiTuanTuanGou> mtTuanGou_;
    public List<MeiTuanTuanGou> getMtTuanGouList() { return mtTuanGou_; }
    public int getMtTuanGouCount() { return mtTuanGou_.size(); }
    public MeiTuanTuanGou getMtTuanGou(int index) { return mtTuanGou_.get(index); }
    public static final int BUSINESS_OPT_INFO_FIELD_NUMBER = 43;
    private PoiSearchMessage.PoiData.BusinessOptInfo businessOptInfo_;
    public boolean hasBusinessOptInfo() { return (bitField1_ & 0x00000040) != 0; }
    public PoiSearchMessage.PoiData.BusinessOptInfo getBusinessOptInfo() { return businessOptInfo_; }
    private void initFields() {
      position_ = CommonDefMessage.Point.getDefaultInstance();
      show_ = false;
      mainDoor_ = false;
      pass_ = "";
      been_ = false;
      hasChildren_ = false;
      subCategory_ = "";
      hasPark_ = false;
      clusterName_ = "";
      structType_ = StructType.STRUCT_NORMAL;
      uid_ = "";
      dataId_ = "";
      cpid_ = "";
      caption_ = "";
      showOutlineDef_ = false;
      poidescription_ = "";
      centerId_ = "";
      needRoadCon_ = false;
      outlinePoints_ = CommonDefMessage.Points.getDefaultInstance();
      distance_ = 0;
      distanceToCenter_ = 0;
      type_ = PoiSearchMessage.PoiData.PoiType.POINT;
      points_ = CommonDefMessage.Points.getDefaultInstance();
      bound_ = CommonDefMessage.Bound.getDefaultInstance();
      category_ = "";
      phone_ = "";
      province_ = "";
      city_ = "";
      county_ = "";
      address_ = "";
      poiDesc_ = "";
      dataType_ = PoiSearchMessage.PoiData.PoiDataType.NORMAL_TYPE;
      ownerId_ = "";
      extra_ = ExtraInfo.getDefaultInstance();
      aroundStops_ = Collections.emptyList();
      poiData_ = Collections.emptyList();
      structdataid_ = "";
      check_ = 0;
      isCalculatePoi_ = false;
      realData_ = Collections.emptyList();
      categoryDetailType_ = PoiSearchMessage.PoiData.CategoryDetailType.UNKNOWN;
      mtTuanGou_ = Collections.emptyList();
      businessOptInfo_ = PoiSearchMessage.PoiData.BusinessOptInfo.getDefaultInstance();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeMessage(1, position_);
      if ((bitField0_ & 0x00000002) != 0) output.writeBool(2, show_);
      if ((bitField0_ & 0x00000004) != 0) output.writeBool(3, mainDoor_);
      if ((bitField0_ & 0x00000008) != 0) output.writeString(4, pass_);
      if ((bitField0_ & 0x00000010) != 0) output.writeBool(5, been_);
      if ((bitField0_ & 0x00000020) != 0) output.writeBool(6, hasChildren_);
      if ((bitField0_ & 0x00000040) != 0) output.writeString(7, subCategory_);
      if ((bitField0_ & 0x00000080) != 0) output.writeBool(8, hasPark_);
      if ((bitField0_ & 0x00000100) != 0) output.writeString(9, clusterName_);
      if ((bitField0_ & 0x00000200) != 0) output.writeEnum(10, structType_.getNumber());
      if ((bitField0_ & 0x00000400) != 0) output.writeString(11, uid_);
      if ((bitField0_ & 0x00000800) != 0) output.writeString(12, dataId_);
      if ((bitField0_ & 0x00001000) != 0) output.writeString(13, cpid_);
      if ((bitField0_ & 0x00002000) != 0) output.writeString(14, caption_);
      if ((bitField0_ & 0x00004000) != 0) output.writeBool(15, showOutlineDef_);
      if ((bitField0_ & 0x00008000) != 0) output.writeString(16, poidescription_);
      if ((bitField0_ & 0x00010000) != 0) output.writeString(17, centerId_);
      if ((bitField0_ & 0x00020000) != 0) output.writeBool(18, needRoadCon_);
      if ((bitField0_ & 0x00040000) != 0) output.writeMessage(19, outlinePoints_);
      if ((bitField0_ & 0x00080000) != 0) output.writeInt32(20, distance_);
      if ((bitField0_ & 0x00100000) != 0) output.writeInt32(21, distanceToCenter_);
      if ((bitField0_ & 0x00200000) != 0) output.writeEnum(22, type_.getNumber());
      if ((bitField0_ & 0x00400000) != 0) output.writeMessage(23, points_);
      if ((bitField0_ & 0x00800000) != 0) output.writeMessage(24, bound_);
      if ((bitField0_ & 0x01000000) != 0) output.writeString(25, category_);
      if ((bitField0_ & 0x02000000) != 0) output.writeString(26, phone_);
      if ((bitField0_ & 0x04000000) != 0) output.writeString(27, province_);
      if ((bitField0_ & 0x08000000) != 0) output.writeString(28, city_);
      if ((bitField0_ & 0x10000000) != 0) output.writeString(29, county_);
      if ((bitField0_ & 0x20000000) != 0) output.writeString(30, address_);
      if ((bitField0_ & 0x40000000) != 0) output.writeString(31, poiDesc_);
      if ((bitField0_ & 0x80000000) != 0) output.writeEnum(32, dataType_.getNumber());
      if ((bitField1_ & 0x00000001) != 0) output.writeString(33, ownerId_);
      if ((bitField1_ & 0x00000002) != 0) output.writeMessage(34, extra_);
      for (int i = 0; i < aroundStops_.size(); i++) output.writeMessage(35, aroundStops_.get(i));
      for (int i = 0; i < poiData_.size(); i++) output.writeMessage(36, poiData_.get(i));
      if ((bitField1_ & 0x00000004) != 0) output.writeString(37, structdataid_);
      if ((bitField1_ & 0x00000008) != 0) output.writeInt32(38, check_);
      if ((bitField1_ & 0x00000010) != 0) output.writeBool(39, isCalculatePoi_);
      for (int i = 0; i < realData_.size(); i++) output.writeMessage(40, realData_.get(i));
      if ((bitField1_ & 0x00000020) != 0) output.writeEnum(41, categoryDetailType_.getNumber());
      for (int i = 0; i < mtTuanGou_.size(); i++) output.writeMessage(42, mtTuanGou_.get(i));
      if ((bitField1_ & 0x00000040) != 0) output.writeMessage(43, businessOptInfo_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeMessageSize(1, position_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeBoolSize(2, show_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeBoolSize(3, mainDoor_);
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeStringSize(4, pass_);
      if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeBoolSize(5, been_);
      if ((bitField0_ & 0x00000020) != 0) size += CodedOutputStream.computeBoolSize(6, hasChildren_);
      if ((bitField0_ & 0x00000040) != 0) size += CodedOutputStream.computeStringSize(7, subCategory_);
      if ((bitField0_ & 0x00000080) != 0) size += CodedOutputStream.computeBoolSize(8, hasPark_);
      if ((bitField0_ & 0x00000100) != 0) size += CodedOutputStream.computeStringSize(9, clusterName_);
      if ((bitField0_ & 0x00000200) != 0) size += CodedOutputStream.computeEnumSize(10, structType_.getNumber());
      if ((bitField0_ & 0x00000400) != 0) size += CodedOutputStream.computeStringSize(11, uid_);
      if ((bitField0_ & 0x00000800) != 0) size += CodedOutputStream.computeStringSize(12, dataId_);
      if ((bitField0_ & 0x00001000) != 0) size += CodedOutputStream.computeStringSize(13, cpid_);
      if ((bitField0_ & 0x00002000) != 0) size += CodedOutputStream.computeStringSize(14, caption_);
      if ((bitField0_ & 0x00004000) != 0) size += CodedOutputStream.computeBoolSize(15, showOutlineDef_);
      if ((bitField0_ & 0x00008000) != 0) size += CodedOutputStream.computeStringSize(16, poidescription_);
      if ((bitField0_ & 0x00010000) != 0) size += CodedOutputStream.computeStringSize(17, centerId_);
      if ((bitField0_ & 0x00020000) != 0) size += CodedOutputStream.computeBoolSize(18, needRoadCon_);
      if ((bitField0_ & 0x00040000) != 0) size += CodedOutputStream.computeMessageSize(19, outlinePoints_);
      if ((bitField0_ & 0x00080000) != 0) size += CodedOutputStream.computeInt32Size(20, distance_);
      if ((bitField0_ & 0x00100000) != 0) size += CodedOutputStream.computeInt32Size(21, distanceToCenter_);
      if ((bitField0_ & 0x00200000) != 0) size += CodedOutputStream.computeEnumSize(22, type_.getNumber());
      if ((bitField0_ & 0x00400000) != 0) size += CodedOutputStream.computeMessageSize(23, points_);
      if ((bitField0_ & 0x00800000) != 0) size += CodedOutputStream.computeMessageSize(24, bound_);
      if ((bitField0_ & 0x01000000) != 0) size += CodedOutputStream.computeStringSize(25, category_);
      if ((bitField0_ & 0x02000000) != 0) size += CodedOutputStream.computeStringSize(26, phone_);
      if ((bitField0_ & 0x04000000) != 0) size += CodedOutputStream.computeStringSize(27, province_);
      if ((bitField0_ & 0x08000000) != 0) size += CodedOutputStream.computeStringSize(28, city_);
      if ((bitField0_ & 0x10000000) != 0) size += CodedOutputStream.computeStringSize(29, county_);
      if ((bitField0_ & 0x20000000) != 0) size += CodedOutputStream.computeStringSize(30, address_);
      if ((bitField0_ & 0x40000000) != 0) size += CodedOutputStream.computeStringSize(31, poiDesc_);
      if ((bitField0_ & 0x80000000) != 0) size += CodedOutputStream.computeEnumSize(32, dataType_.getNumber());
      if ((bitField1_ & 0x00000001) != 0) size += CodedOutputStream.computeStringSize(33, ownerId_);
      if ((bitField1_ & 0x00000002) != 0) size += CodedOutputStream.computeMessageSize(34, extra_);
      for (int i = 0; i < aroundStops_.size(); i++) size += CodedOutputStream.computeMessageSize(35, aroundStops_.get(i));
      for (int i = 0; i < poiData_.size(); i++) size += CodedOutputStream.computeMessageSize(36, poiData_.get(i));
      if ((bitField1_ & 0x00000004) != 0) size += CodedOutputStream.computeStringSize(37, structdataid_);
      if ((bitField1_ & 0x00000008) != 0) size += CodedOutputStream.computeInt32Size(38, check_);
      if ((bitField1_ & 0x00000010) != 0) size += CodedOutputStream.computeBoolSize(39, isCalculatePoi_);
      for (int i = 0; i < realData_.size(); i++) size += CodedOutputStream.computeMessageSize(40, realData_.get(i));
      if ((bitField1_ & 0x00000020) != 0) size += CodedOutputStream.computeEnumSize(41, categoryDetailType_.getNumber());
      for (int i = 0; i < mtTuanGou_.size(); i++) size += CodedOutputStream.computeMessageSize(42, mtTuanGou_.get(i));
      if ((bitField1_ & 0x00000040) != 0) size += CodedOutputStream.computeMessageSize(43, businessOptInfo_);
      memoizedSerializedSize = size;
      return size;
    }
    public static PoiData parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static PoiData parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static PoiData parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static PoiData parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static PoiData parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(PoiData prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<PoiData, Builder> implements PoiDataOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        position_ = CommonDefMessage.Point.getDefaultInstance();
        show_ = false;
        mainDoor_ = false;
        pass_ = "";
        been_ = false;
        hasChildren_ = false;
        subCategory_ = "";
        hasPark_ = false;
        clusterName_ = "";
        structType_ = StructType.STRUCT_NORMAL;
        uid_ = "";
        dataId_ = "";
        cpid_ = "";
        caption_ = "";
        showOutlineDef_ = false;
        poidescription_ = "";
        centerId_ = "";
        needRoadCon_ = false;
        outlinePoints_ = CommonDefMessage.Points.getDefaultInstance();
        distance_ = 0;
        distanceToCenter_ = 0;
        type_ = PoiSearchMessage.PoiData.PoiType.POINT;
        points_ = CommonDefMessage.Points.getDefaultInstance();
        bound_ = CommonDefMessage.Bound.getDefaultInstance();
        category_ = "";
        phone_ = "";
        province_ = "";
        city_ = "";
        county_ = "";
        address_ = "";
        poiDesc_ = "";
        dataType_ = PoiSearchMessage.PoiData.PoiDataType.NORMAL_TYPE;
        ownerId_ = "";
        extra_ = ExtraInfo.getDefaultInstance();
        aroundStops_ = new ArrayList<CommonDefMessage.AroundStopInfo>();
        poiData_ = new ArrayList<PoiData>();
        structdataid_ = "";
        check_ = 0;
        isCalculatePoi_ = false;
        realData_ = new ArrayList<PoiData>();
        categoryDetailType_ = PoiSearchMessage.PoiData.CategoryDetailType.UNKNOWN;
        mtTuanGou_ = new ArrayList<MeiTuanTuanGou>();
        businessOptInfo_ = PoiSearchMessage.PoiData.BusinessOptInfo.getDefaultInstance();
        bitField0_ = 0;
        bitField1_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public PoiData getDefaultInstanceForType() { return PoiData.getDefaultInstance(); }
      public PoiData build() { return buildPartial(); }
      public PoiData buildPartial() {
        PoiData result = new PoiData(this);
        result.position_ = position_;
        result.show_ = show_;
        result.mainDoor_ = mainDoor_;
        result.pass_ = pass_;
        result.been_ = been_;
        result.hasChildren_ = hasChildren_;
        result.subCategory_ = subCategory_;
        result.hasPark_ = hasPark_;
        result.clusterName_ = clusterName_;
        result.structType_ = structType_;
        result.uid_ = uid_;
        result.dataId_ = dataId_;
        result.cpid_ = cpid_;
        result.caption_ = caption_;
        result.showOutlineDef_ = showOutlineDef_;
        result.poidescription_ = poidescription_;
        result.centerId_ = centerId_;
        result.needRoadCon_ = needRoadCon_;
        result.outlinePoints_ = outlinePoints_;
        result.distance_ = distance_;
        result.distanceToCenter_ = distanceToCenter_;
        result.type_ = type_;
        result.points_ = points_;
        result.bound_ = bound_;
        result.category_ = category_;
        result.phone_ = phone_;
        result.province_ = province_;
        result.city_ = city_;
        result.county_ = county_;
        result.address_ = address_;
        result.poiDesc_ = poiDesc_;
        result.dataType_ = dataType_;
        result.ownerId_ = ownerId_;
        result.extra_ = extra_;
        result.aroundStops_ = Collections.unmodifiableList(new ArrayList<CommonDefMessage.AroundStopInfo>(aroundStops_));
        result.poiData_ = Collections.unmodifiableList(new ArrayList<PoiData>(poiData_));
        result.structdataid_ = structdataid_;
        result.check_ = check_;
        result.isCalculatePoi_ = isCalculatePoi_;
        result.realData_ = Collections.unmodifiableList(new ArrayList<PoiData>(realData_));
        result.categoryDetailType_ = categoryDetailType_;
        result.mtTuanGou_ = Collections.unmodifiableList(new ArrayList<MeiTuanTuanGou>(mtTuanGou_));
        result.businessOptInfo_ = businessOptInfo_;
        result.bitField0_ = bitField0_;
        result.bitField1_ = bitField1_;
        return result;
      }
      public Builder mergeFrom(PoiData other) {
        if (other == PoiData.getDefaultInstance()) return this;
        if (other.hasPosition()) mergePosition(other.getPosition());
        if (other.hasShow()) setShow(other.getShow());
        if (other.hasMainDoor()) setMainDoor(other.getMainDoor());
        if (other.hasPass()) setPass(other.getPass());
        if (other.hasBeen()) setBeen(other.getBeen());
        if (other.hasHasChildren()) setHasChildren(other.getHasChildren());
        if (other.hasSubCategory()) setSubCategory(other.getSubCategory());
        if (other.hasHasPark()) setHasPark(other.getHasPark());
        if (other.hasClusterName()) setClusterName(other.getClusterName());
        if (other.hasStructType()) setStructType(other.getStructType());
        if (other.hasUid()) setUid(other.getUid());
        if (other.hasDataId()) setDataId(other.getDataId());
        if (other.hasCpid()) setCpid(other.getCpid());
        if (other.hasCaption()) setCaption(other.getCaption());
        if (other.hasShowOutlineDef()) setShowOutlineDef(other.getShowOutlineDef());
        if (other.hasPoidescription()) setPoidescription(other.getPoidescription());
        if (other.hasCenterId()) setCenterId(other.getCenterId());
        if (other.hasNeedRoadCon()) setNeedRoadCon(other.getNeedRoadCon());
        if (other.hasOutlinePoints()) mergeOutlinePoints(other.getOutlinePoints());
        if (other.hasDistance()) setDistance(other.getDistance());
        if (other.hasDistanceToCenter()) setDistanceToCenter(other.getDistanceToCenter());
        if (other.hasType()) setType(other.getType());
        if (other.hasPoints()) mergePoints(other.getPoints());
        if (other.hasBound()) mergeBound(other.getBound());
        if (other.hasCategory()) setCategory(other.getCategory());
        if (other.hasPhone()) setPhone(other.getPhone());
        if (other.hasProvince()) setProvince(other.getProvince());
        if (other.hasCity()) setCity(other.getCity());
        if (other.hasCounty()) setCounty(other.getCounty());
        if (other.hasAddress()) setAddress(other.getAddress());
        if (other.hasPoiDesc()) setPoiDesc(other.getPoiDesc());
        if (other.hasDataType()) setDataType(other.getDataType());
        if (other.hasOwnerId()) setOwnerId(other.getOwnerId());
        if (other.hasExtra()) mergeExtra(other.getExtra());
        aroundStops_.addAll(other.aroundStops_);
        poiData_.addAll(other.poiData_);
        if (other.hasStructdataid()) setStructdataid(other.getStructdataid());
        if (other.hasCheck()) setCheck(other.getCheck());
        if (other.hasIsCalculatePoi()) setIsCalculatePoi(other.getIsCalculatePoi());
        realData_.addAll(other.realData_);
        if (other.hasCategoryDetailType()) setCategoryDetailType(other.getCategoryDetailType());
        mtTuanGou_.addAll(other.mtTuanGou_);
        if (other.hasBusinessOptInfo()) mergeBusinessOptInfo(other.getBusinessOptInfo());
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
              CommonDefMessage.Point.Builder sub = CommonDefMessage.Point.newBuilder();
              if (hasPosition()) sub.mergeFrom(getPosition());
              input.readMessage(sub, extensionRegistry);
              setPosition(sub.buildPartial());
              break;
            }
            case 16: bitField0_ |= 0x00000002; show_ = input.readBool(); break;
            case 24: bitField0_ |= 0x00000004; mainDoor_ = input.readBool(); break;
            case 34: bitField0_ |= 0x00000008; pass_ = input.readString(); break;
            case 40: bitField0_ |= 0x00000010; been_ = input.readBool(); break;
            case 48: bitField0_ |= 0x00000020; hasChildren_ = input.readBool(); break;
            case 58: bitField0_ |= 0x00000040; subCategory_ = input.readString(); break;
            case 64: bitField0_ |= 0x00000080; hasPark_ = input.readBool(); break;
            case 74: bitField0_ |= 0x00000100; clusterName_ = input.readString(); break;
            case 80: {
              StructType value = StructType.valueOf(input.readEnum());
              if (value != null) setStructType(value);
              break;
            }
            case 90: bitField0_ |= 0x00000400; uid_ = input.readString(); break;
            case 98: bitField0_ |= 0x00000800; dataId_ = input.readString(); break;
            case 106: bitField0_ |= 0x00001000; cpid_ = input.readString(); break;
            case 114: bitField0_ |= 0x00002000; caption_ = input.readString(); break;
            case 120: bitField0_ |= 0x00004000; showOutlineDef_ = input.readBool(); break;
            case 130: bitField0_ |= 0x00008000; poidescription_ = input.readString(); break;
            case 138: bitField0_ |= 0x00010000; centerId_ = input.readString(); break;
            case 144: bitField0_ |= 0x00020000; needRoadCon_ = input.readBool(); break;
            case 154: {
              CommonDefMessage.Points.Builder sub = CommonDefMessage.Points.newBuilder();
              if (hasOutlinePoints()) sub.mergeFrom(getOutlinePoints());
              input.readMessage(sub, extensionRegistry);
              setOutlinePoints(sub.buildPartial());
              break;
            }
            case 160: bitField0_ |= 0x00080000; distance_ = input.readInt32(); break;
            case 168: bitField0_ |= 0x00100000; distanceToCenter_ = input.readInt32(); break;
            case 176: {
              PoiSearchMessage.PoiData.PoiType value = PoiSearchMessage.PoiData.PoiType.valueOf(input.readEnum());
              if (value != null) setType(value);
              break;
            }
            case 186: {
              CommonDefMessage.Points.Builder sub = CommonDefMessage.Points.newBuilder();
              if (hasPoints()) sub.mergeFrom(getPoints());
              input.readMessage(sub, extensionRegistry);
              setPoints(sub.buildPartial());
              break;
            }
            case 194: {
              CommonDefMessage.Bound.Builder sub = CommonDefMessage.Bound.newBuilder();
              if (hasBound()) sub.mergeFrom(getBound());
              input.readMessage(sub, extensionRegistry);
              setBound(sub.buildPartial());
              break;
            }
            case 202: bitField0_ |= 0x01000000; category_ = input.readString(); break;
            case 210: bitField0_ |= 0x02000000; phone_ = input.readString(); break;
            case 218: bitField0_ |= 0x04000000; province_ = input.readString(); break;
            case 226: bitField0_ |= 0x08000000; city_ = input.readString(); break;
            case 234: bitField0_ |= 0x10000000; county_ = input.readString(); break;
            case 242: bitField0_ |= 0x20000000; address_ = input.readString(); break;
            case 250: bitField0_ |= 0x40000000; poiDesc_ = input.readString(); break;
            case 256: {
              PoiSearchMessage.PoiData.PoiDataType value = PoiSearchMessage.PoiData.PoiDataType.valueOf(input.readEnum());
              if (value != null) setDataType(value);
              break;
            }
            case 266: bitField1_ |= 0x00000001; ownerId_ = input.readString(); break;
            case 274: {
              ExtraInfo.Builder sub = ExtraInfo.newBuilder();
              if (hasExtra()) sub.mergeFrom(getExtra());
              input.readMessage(sub, extensionRegistry);
              setExtra(sub.buildPartial());
              break;
            }
            case 282: {
              CommonDefMessage.AroundStopInfo.Builder sub = CommonDefMessage.AroundStopInfo.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addAroundStops(sub.buildPartial());
              break;
            }
            case 290: {
              PoiData.Builder sub = PoiData.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addPoiData(sub.buildPartial());
              break;
            }
            case 298: bitField1_ |= 0x00000004; structdataid_ = input.readString(); break;
            case 304: bitField1_ |= 0x00000008; check_ = input.readInt32(); break;
            case 312: bitField1_ |= 0x00000010; isCalculatePoi_ = input.readBool(); break;
            case 322: {
              PoiData.Builder sub = PoiData.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addRealData(sub.buildPartial());
              break;
            }
            case 328: {
              PoiSearchMessage.PoiData.CategoryDetailType value = PoiSearchMessage.PoiData.CategoryDetailType.valueOf(input.readEnum());
              if (value != null) setCategoryDetailType(value);
              break;
            }
            case 338: {
              MeiTuanTuanGou.Builder sub = MeiTuanTuanGou.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addMtTuanGou(sub.buildPartial());
              break;
            }
            case 346: {
              PoiSearchMessage.PoiData.BusinessOptInfo.Builder sub = PoiSearchMessage.PoiData.BusinessOptInfo.newBuilder();
              if (hasBusinessOptInfo()) sub.mergeFrom(getBusinessOptInfo());
              input.readMessage(sub, extensionRegistry);
              setBusinessOptInfo(sub.buildPartial());
              break;
            }
          }
        }
      }
      private int bitField0_, bitField1_;
      private CommonDefMessage.Point position_ = CommonDefMessage.Point.getDefaultInstance();
      public boolean hasPosition() { return (bitField0_ & 0x00000001) != 0; }
      public CommonDefMessage.Point getPosition() { return position_; }
      public Builder setPosition(CommonDefMessage.Point value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; position_ = value; return this; }
      public Builder setPosition(CommonDefMessage.Point.Builder builderForValue) { position_ = builderForValue.build(); bitField0_ |= 0x00000001; return this; }
      public Builder mergePosition(CommonDefMessage.Point value) {
        position_ = ((bitField0_ & 0x00000001) != 0) && position_ != CommonDefMessage.Point.getDefaultInstance() ? CommonDefMessage.Point.newBuilder(position_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000001; return this;
      }
      public Builder clearPosition() { position_ = CommonDefMessage.Point.getDefaultInstance(); bitField0_ &= ~0x00000001; return this; }
      private boolean show_ = false;
      public boolean hasShow() { return (bitField0_ & 0x00000002) != 0; }
      public boolean getShow() { return show_; }
      public Builder setShow(boolean value) { bitField0_ |= 0x00000002; show_ = value; return this; }
      public Builder clearShow() { show_ = false; bitField0_ &= ~0x00000002; return this; }
      private boolean mainDoor_ = false;
      public boolean hasMainDoor() { return (bitField0_ & 0x00000004) != 0; }
      public boolean getMainDoor() { return mainDoor_; }
      public Builder setMainDoor(boolean value) { bitField0_ |= 0x00000004; mainDoor_ = value; return this; }
      public Builder clearMainDoor() { mainDoor_ = false; bitField0_ &= ~0x00000004; return this; }
      private String pass_ = "";
      public boolean hasPass() { return (bitField0_ & 0x00000008) != 0; }
      public String getPass() { return pass_; }
      public Builder setPass(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000008; pass_ = value; return this; }
      public Builder clearPass() { pass_ = ""; bitField0_ &= ~0x00000008; return this; }
      private boolean been_ = false;
      public boolean hasBeen() { return (bitField0_ & 0x00000010) != 0; }
      public boolean getBeen() { return been_; }
      public Builder setBeen(boolean value) { bitField0_ |= 0x00000010; been_ = value; return this; }
      public Builder clearBeen() { been_ = false; bitField0_ &= ~0x00000010; return this; }
      private boolean hasChildren_ = false;
      public boolean hasHasChildren() { return (bitField0_ & 0x00000020) != 0; }
      public boolean getHasChildren() { return hasChildren_; }
      public Builder setHasChildren(boolean value) { bitField0_ |= 0x00000020; hasChildren_ = value; return this; }
      public Builder clearHasChildren() { hasChildren_ = false; bitField0_ &= ~0x00000020; return this; }
      private String subCategory_ = "";
      public boolean hasSubCategory() { return (bitField0_ & 0x00000040) != 0; }
      public String getSubCategory() { return subCategory_; }
      public Builder setSubCategory(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000040; subCategory_ = value; return this; }
      public Builder clearSubCategory() { subCategory_ = ""; bitField0_ &= ~0x00000040; return this; }
      private boolean hasPark_ = false;
      public boolean hasHasPark() { return (bitField0_ & 0x00000080) != 0; }
      public boolean getHasPark() { return hasPark_; }
      public Builder setHasPark(boolean value) { bitField0_ |= 0x00000080; hasPark_ = value; return this; }
      public Builder clearHasPark() { hasPark_ = false; bitField0_ &= ~0x00000080; return this; }
      private String clusterName_ = "";
      public boolean hasClusterName() { return (bitField0_ & 0x00000100) != 0; }
      public String getClusterName() { return clusterName_; }
      public Builder setClusterName(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000100; clusterName_ = value; return this; }
      public Builder clearClusterName() { clusterName_ = ""; bitField0_ &= ~0x00000100; return this; }
      private StructType structType_ = StructType.STRUCT_NORMAL;
      public boolean hasStructType() { return (bitField0_ & 0x00000200) != 0; }
      public StructType getStructType() { return structType_; }
      public Builder setStructType(StructType value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000200; structType_ = value; return this; }
      public Builder clearStructType() { structType_ = StructType.STRUCT_NORMAL; bitField0_ &= ~0x00000200; return this; }
      private String uid_ = "";
      public boolean hasUid() { return (bitField0_ & 0x00000400) != 0; }
      public String getUid() { return uid_; }
      public Builder setUid(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000400; uid_ = value; return this; }
      public Builder clearUid() { uid_ = ""; bitField0_ &= ~0x00000400; return this; }
      private String dataId_ = "";
      public boolean hasDataId() { return (bitField0_ & 0x00000800) != 0; }
      public String getDataId() { return dataId_; }
      public Builder setDataId(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000800; dataId_ = value; return this; }
      public Builder clearDataId() { dataId_ = ""; bitField0_ &= ~0x00000800; return this; }
      private String cpid_ = "";
      public boolean hasCpid() { return (bitField0_ & 0x00001000) != 0; }
      public String getCpid() { return cpid_; }
      public Builder setCpid(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00001000; cpid_ = value; return this; }
      public Builder clearCpid() { cpid_ = ""; bitField0_ &= ~0x00001000; return this; }
      private String caption_ = "";
      public boolean hasCaption() { return (bitField0_ & 0x00002000) != 0; }
      public String getCaption() { return caption_; }
      public Builder setCaption(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00002000; caption_ = value; return this; }
      public Builder clearCaption() { caption_ = ""; bitField0_ &= ~0x00002000; return this; }
      private boolean showOutlineDef_ = false;
      public boolean hasShowOutlineDef() { return (bitField0_ & 0x00004000) != 0; }
      public boolean getShowOutlineDef() { return showOutlineDef_; }
      public Builder setShowOutlineDef(boolean value) { bitField0_ |= 0x00004000; showOutlineDef_ = value; return this; }
      public Builder clearShowOutlineDef() { showOutlineDef_ = false; bitField0_ &= ~0x00004000; return this; }
      private String poidescription_ = "";
      public boolean hasPoidescription() { return (bitField0_ & 0x00008000) != 0; }
      public String getPoidescription() { return poidescription_; }
      public Builder setPoidescription(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00008000; poidescription_ = value; return this; }
      public Builder clearPoidescription() { poidescription_ = ""; bitField0_ &= ~0x00008000; return this; }
      private String centerId_ = "";
      public boolean hasCenterId() { return (bitField0_ & 0x00010000) != 0; }
      public String getCenterId() { return centerId_; }
      public Builder setCenterId(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00010000; centerId_ = value; return this; }
      public Builder clearCenterId() { centerId_ = ""; bitField0_ &= ~0x00010000; return this; }
      private boolean needRoadCon_ = false;
      public boolean hasNeedRoadCon() { return (bitField0_ & 0x00020000) != 0; }
      public boolean getNeedRoadCon() { return needRoadCon_; }
      public Builder setNeedRoadCon(boolean value) { bitField0_ |= 0x00020000; needRoadCon_ = value; return this; }
      public Builder clearNeedRoadCon() { needRoadCon_ = false; bitField0_ &= ~0x00020000; return this; }
      private CommonDefMessage.Points outlinePoints_ = CommonDefMessage.Points.getDefaultInstance();
      public boolean hasOutlinePoints() { return (bitField0_ & 0x00040000) != 0; }
      public CommonDefMessage.Points getOutlinePoints() { return outlinePoints_; }
      public Builder setOutlinePoints(CommonDefMessage.Points value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00040000; outlinePoints_ = value; return this; }
      public Builder setOutlinePoints(CommonDefMessage.Points.Builder builderForValue) { outlinePoints_ = builderForValue.build(); bitField0_ |= 0x00040000; return this; }
      public Builder mergeOutlinePoints(CommonDefMessage.Points value) {
        outlinePoints_ = ((bitField0_ & 0x00040000) != 0) && outlinePoints_ != CommonDefMessage.Points.getDefaultInstance() ? CommonDefMessage.Points.newBuilder(outlinePoints_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00040000; return this;
      }
      public Builder clearOutlinePoints() { outlinePoints_ = CommonDefMessage.Points.getDefaultInstance(); bitField0_ &= ~0x00040000; return this; }
      private int distance_ = 0;
      public boolean hasDistance() { return (bitField0_ & 0x00080000) != 0; }
      public int getDistance() { return distance_; }
      public Builder setDistance(int value) { bitField0_ |= 0x00080000; distance_ = value; return this; }
      public Builder clearDistance() { distance_ = 0; bitField0_ &= ~0x00080000; return this; }
      private int distanceToCenter_ = 0;
      public boolean hasDistanceToCenter() { return (bitField0_ & 0x00100000) != 0; }
      public int getDistanceToCenter() { return distanceToCenter_; }
      public Builder setDistanceToCenter(int value) { bitField0_ |= 0x00100000; distanceToCenter_ = value; return this; }
      public Builder clearDistanceToCenter() { distanceToCenter_ = 0; bitField0_ &= ~0x00100000; return this; }
      private PoiSearchMessage.PoiData.PoiType type_ = PoiSearchMessage.PoiData.PoiType.POINT;
      public boolean hasType() { return (bitField0_ & 0x00200000) != 0; }
      public PoiSearchMessage.PoiData.PoiType getType() { return type_; }
      public Builder setType(PoiSearchMessage.PoiData.PoiType value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00200000; type_ = value; return this; }
      public Builder clearType() { type_ = PoiSearchMessage.PoiData.PoiType.POINT; bitField0_ &= ~0x00200000; return this; }
      private CommonDefMessage.Points points_ = CommonDefMessage.Points.getDefaultInstance();
      public boolean hasPoints() { return (bitField0_ & 0x00400000) != 0; }
      public CommonDefMessage.Points getPoints() { return points_; }
      public Builder setPoints(CommonDefMessage.Points value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00400000; points_ = value; return this; }
      public Builder setPoints(CommonDefMessage.Points.Builder builderForValue) { points_ = builderForValue.build(); bitField0_ |= 0x00400000; return this; }
      public Builder mergePoints(CommonDefMessage.Points value) {
        points_ = ((bitField0_ & 0x00400000) != 0) && points_ != CommonDefMessage.Points.getDefaultInstance() ? CommonDefMessage.Points.newBuilder(points_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00400000; return this;
      }
      public Builder clearPoints() { points_ = CommonDefMessage.Points.getDefaultInstance(); bitField0_ &= ~0x00400000; return this; }
      private CommonDefMessage.Bound bound_ = CommonDefMessage.Bound.getDefaultInstance();
      public boolean hasBound() { return (bitField0_ & 0x00800000) != 0; }
      public CommonDefMessage.Bound getBound() { return bound_; }
      public Builder setBound(CommonDefMessage.Bound value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00800000; bound_ = value; return this; }
      public Builder setBound(CommonDefMessage.Bound.Builder builderForValue) { bound_ = builderForValue.build(); bitField0_ |= 0x00800000; return this; }
      public Builder mergeBound(CommonDefMessage.Bound value) {
        bound_ = ((bitField0_ & 0x00800000) != 0) && bound_ != CommonDefMessage.Bound.getDefaultInstance() ? CommonDefMessage.Bound.newBuilder(bound_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00800000; return this;
      }
      public Builder clearBound() { bound_ = CommonDefMessage.Bound.getDefaultInstance(); bitField0_ &= ~0x00800000; return this; }
      private String category_ = "";
      public boolean hasCategory() { return (bitField0_ & 0x01000000) != 0; }
      public String getCategory() { return category_; }
      public Builder setCategory(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x01000000; category_ = value; return this; }
      public Builder clearCategory() { category_ = ""; bitField0_ &= ~0x01000000; return this; }
      private String phone_ = "";
      public boolean hasPhone() { return (bitField0_ & 0x02000000) != 0; }
      public String getPhone() { return phone_; }
      public Builder setPhone(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x02000000; phone_ = value; return this; }
      public Builder clearPhone() { phone_ = ""; bitField0_ &= ~0x02000000; return this; }
      private String province_ = "";
      public boolean hasProvince() { return (bitField0_ & 0x04000000) != 0; }
      public String getProvince() { return province_; }
      public Builder setProvince(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x04000000; province_ = value; return this; }
      public Builder clearProvince() { province_ = ""; bitField0_ &= ~0x04000000; return this; }
      private String city_ = "";
      public boolean hasCity() { return (bitField0_ & 0x08000000) != 0; }
      public String getCity() { return city_; }
      public Builder setCity(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x08000000; city_ = value; return this; }
      public Builder clearCity() { city_ = ""; bitField0_ &= ~0x08000000; return this; }
      private String county_ = "";
      public boolean hasCounty() { return (bitField0_ & 0x10000000) != 0; }
      public String getCounty() { return county_; }
      public Builder setCounty(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x10000000; county_ = value; return this; }
      public Builder clearCounty() { county_ = ""; bitField0_ &= ~0x10000000; return this; }
      private String address_ = "";
      public boolean hasAddress() { return (bitField0_ & 0x20000000) != 0; }
      public String getAddress() { return address_; }
      public Builder setAddress(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x20000000; address_ = value; return this; }
      public Builder clearAddress() { address_ = ""; bitField0_ &= ~0x20000000; return this; }
      private String poiDesc_ = "";
      public boolean hasPoiDesc() { return (bitField0_ & 0x40000000) != 0; }
      public String getPoiDesc() { return poiDesc_; }
      public Builder setPoiDesc(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x40000000; poiDesc_ = value; return this; }
      public Builder clearPoiDesc() { poiDesc_ = ""; bitField0_ &= ~0x40000000; return this; }
      private PoiSearchMessage.PoiData.PoiDataType dataType_ = PoiSearchMessage.PoiData.PoiDataType.NORMAL_TYPE;
      public boolean hasDataType() { return (bitField0_ & 0x80000000) != 0; }
      public PoiSearchMessage.PoiData.PoiDataType getDataType() { return dataType_; }
      public Builder setDataType(PoiSearchMessage.PoiData.PoiDataType value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x80000000; dataType_ = value; return this; }
      public Builder clearDataType() { dataType_ = PoiSearchMessage.PoiData.PoiDataType.NORMAL_TYPE; bitField0_ &= ~0x80000000; return this; }
      private String ownerId_ = "";
      public boolean hasOwnerId() { return (bitField1_ & 0x00000001) != 0; }
      public String getOwnerId() { return ownerId_; }
      public Builder setOwnerId(String value) { if (value == null) throw new NullPointerException(); bitField1_ |= 0x00000001; ownerId_ = value; return this; }
      public Builder clearOwnerId() { ownerId_ = ""; bitField1_ &= ~0x00000001; return this; }
      private ExtraInfo extra_ = ExtraInfo.getDefaultInstance();
      public boolean hasExtra() { return (bitField1_ & 0x00000002) != 0; }
      public ExtraInfo getExtra() { return extra_; }
      public Builder setExtra(ExtraInfo value) { if (value == null) throw new NullPointerException(); bitField1_ |= 0x00000002; extra_ = value; return this; }
      public Builder setExtra(ExtraInfo.Builder builderForValue) { extra_ = builderForValue.build(); bitField1_ |= 0x00000002; return this; }
      public Builder mergeExtra(ExtraInfo value) {
        extra_ = ((bitField1_ & 0x00000002) != 0) && extra_ != ExtraInfo.getDefaultInstance() ? ExtraInfo.newBuilder(extra_).mergeFrom(value).buildPartial() : value;
        bitField1_ |= 0x00000002; return this;
      }
      public Builder clearExtra() { extra_ = ExtraInfo.getDefaultInstance(); bitField1_ &= ~0x00000002; return this; }
      private List<CommonDefMessage.AroundStopInfo> aroundStops_ = new ArrayList<CommonDefMessage.AroundStopInfo>();
      public List<CommonDefMessage.AroundStopInfo> getAroundStopsList() { return Collections.unmodifiableList(aroundStops_); }
      public int getAroundStopsCount() { return aroundStops_.size(); }
      public CommonDefMessage.AroundStopInfo getAroundStops(int index) { return aroundStops_.get(index); }
      public Builder setAroundStops(int index, CommonDefMessage.AroundStopInfo value) { if (value == null) throw new NullPointerException(); aroundStops_.set(index, value); return this; }
      public Builder addAroundStops(CommonDefMessage.AroundStopInfo value) { if (value == null) throw new NullPointerException(); aroundStops_.add(value); return this; }
      public Builder addAroundStops(CommonDefMessage.AroundStopInfo.Builder builderForValue) { aroundStops_.add(builderForValue.build()); return this; }
      public Builder addAllAroundStops(java.lang.Iterable<? extends CommonDefMessage.AroundStopInfo> values) { addAll(values, aroundStops_); return this; }
      public Builder clearAroundStops() { aroundStops_.clear(); return this; }
      private List<PoiData> poiData_ = new ArrayList<PoiData>();
      public List<PoiData> getPoiDataList() { return Collections.unmodifiableList(poiData_); }
      public int getPoiDataCount() { return poiData_.size(); }
      public PoiData getPoiData(int index) { return poiData_.get(index); }
      public Builder setPoiData(int index, PoiData value) { if (value == null) throw new NullPointerException(); poiData_.set(index, value); return this; }
      public Builder addPoiData(PoiData value) { if (value == null) throw new NullPointerException(); poiData_.add(value); return this; }
      public Builder addPoiData(PoiData.Builder builderForValue) { poiData_.add(builderForValue.build()); return this; }
      public Builder addAllPoiData(java.lang.Iterable<? extends PoiData> values) { addAll(values, poiData_); return this; }
      public Builder clearPoiData() { poiData_.clear(); return this; }
      private String structdataid_ = "";
      public boolean hasStructdataid() { return (bitField1_ & 0x00000004) != 0; }
      public String getStructdataid() { return structdataid_; }
      public Builder setStructdataid(String value) { if (value == null) throw new NullPointerException(); bitField1_ |= 0x00000004; structdataid_ = value; return this; }
      public Builder clearStructdataid() { structdataid_ = ""; bitField1_ &= ~0x00000004; return this; }
      private int check_ = 0;
      public boolean hasCheck() { return (bitField1_ & 0x00000008) != 0; }
      public int getCheck() { return check_; }
      public Builder setCheck(int value) { bitField1_ |= 0x00000008; check_ = value; return this; }
      public Builder clearCheck() { check_ = 0; bitField1_ &= ~0x00000008; return this; }
      private boolean isCalculatePoi_ = false;
      public boolean hasIsCalculatePoi() { return (bitField1_ & 0x00000010) != 0; }
      public boolean getIsCalculatePoi() { return isCalculatePoi_; }
      public Builder setIsCalculatePoi(boolean value) { bitField1_ |= 0x00000010; isCalculatePoi_ = value; return this; }
      public Builder clearIsCalculatePoi() { isCalculatePoi_ = false; bitField1_ &= ~0x00000010; return this; }
      private List<PoiData> realData_ = new ArrayList<PoiData>();
      public List<PoiData> getRealDataList() { return Collections.unmodifiableList(realData_); }
      public int getRealDataCount() { return realData_.size(); }
      public PoiData getRealData(int index) { return realData_.get(index); }
      public Builder setRealData(int index, PoiData value) { if (value == null) throw new NullPointerException(); realData_.set(index, value); return this; }
      public Builder addRealData(PoiData value) { if (value == null) throw new NullPointerException(); realData_.add(value); return this; }
      public Builder addRealData(PoiData.Builder builderForValue) { realData_.add(builderForValue.build()); return this; }
      public Builder addAllRealData(java.lang.Iterable<? extends PoiData> values) { addAll(values, realData_); return this; }
      public Builder clearRealData() { realData_.clear(); return this; }
      private PoiSearchMessage.PoiData.CategoryDetailType categoryDetailType_ = PoiSearchMessage.PoiData.CategoryDetailType.UNKNOWN;
      public boolean hasCategoryDetailType() { return (bitField1_ & 0x00000020) != 0; }
      public PoiSearchMessage.PoiData.CategoryDetailType getCategoryDetailType() { return categoryDetailType_; }
      public Builder setCategoryDetailType(PoiSearchMessage.PoiData.CategoryDetailType value) { if (value == null) throw new NullPointerException(); bitField1_ |= 0x00000020; categoryDetailType_ = value; return this; }
      public Builder clearCategoryDetailType() { categoryDetailType_ = PoiSearchMessage.PoiData.CategoryDetailType.UNKNOWN; bitField1_ &= ~0x00000020; return this; }
      private List<MeiTuanTuanGou> mtTuanGou_ = new ArrayList<MeiTuanTuanGou>();
      public List<MeiTuanTuanGou> getMtTuanGouList() { return Collections.unmodifiableList(mtTuanGou_); }
      public int getMtTuanGouCount() { return mtTuanGou_.size(); }
      public MeiTuanTuanGou getMtTuanGou(int index) { return mtTuanGou_.get(index); }
      public Builder setMtTuanGou(int index, MeiTuanTuanGou value) { if (value == null) throw new NullPointerException(); mtTuanGou_.set(index, value); return this; }
      public Builder addMtTuanGou(MeiTuanTuanGou value) { if (value == null) throw new NullPointerException(); mtTuanGou_.add(value); return this; }
      public Builder addMtTuanGou(MeiTuanTuanGou.Builder builderForValue) { mtTuanGou_.add(builderForValue.build()); return this; }
      public Builder addAllMtTuanGou(java.lang.Iterable<? extends MeiTuanTuanGou> values) { addAll(values, mtTuanGou_); return this; }
      public Builder clearMtTuanGou() { mtTuanGou_.clear(); return this; }
      private PoiSearchMessage.PoiData.BusinessOptInfo businessOptInfo_ = PoiSearchMessage.PoiData.BusinessOptInfo.getDefaultInstance();
      public boolean hasBusinessOptInfo() { return (bitField1_ & 0x00000040) != 0; }
      public PoiSearchMessage.PoiData.BusinessOptInfo getBusinessOptInfo() { return businessOptInfo_; }
      public Builder setBusinessOptInfo(PoiSearchMessage.PoiData.BusinessOptInfo value) { if (value == null) throw new NullPointerException(); bitField1_ |= 0x00000040; businessOptInfo_ = value; return this; }
      public Builder setBusinessOptInfo(PoiSearchMessage.PoiData.BusinessOptInfo.Builder builderForValue) { businessOptInfo_ = builderForValue.build(); bitField1_ |= 0x00000040; return this; }
      public Builder mergeBusinessOptInfo(PoiSearchMessage.PoiData.BusinessOptInfo value) {
        businessOptInfo_ = ((bitField1_ & 0x00000040) != 0) && businessOptInfo_ != PoiSearchMessage.PoiData.BusinessOptInfo.getDefaultInstance() ? PoiSearchMessage.PoiData.BusinessOptInfo.newBuilder(businessOptInfo_).mergeFrom(value).buildPartial() : value;
        bitField1_ |= 0x00000040; return this;
      }
      public Builder clearBusinessOptInfo() { businessOptInfo_ = PoiSearchMessage.PoiData.BusinessOptInfo.getDefaultInstance(); bitField1_ &= ~0x00000040; return this; }
    }
    static {
      defaultInstance = new PoiData(true);
      defaultInstance.initFields();
    }
  }
  public interface PoiResultsOrBuilder extends MessageLiteOrBuilder {
    List<PoiData> getDatasList();
    int getDatasCount();
    PoiData getDatas(int index);
    boolean hasLevel();
    int getLevel();
    boolean hasCenter();
    CommonDefMessage.Point getCenter();
    boolean hasKeyword();
    String getKeyword();
    boolean hasCategoryInfo();
    CategoryInfo getCategoryInfo();
    boolean hasAroundSearchCenter();
    PoiData getAroundSearchCenter();
    List<PoiData> getAroundSearchCenterListList();
    int getAroundSearchCenterListCount();
    PoiData getAroundSearchCenterList(int index);
    boolean hasThrough();
    ThroughInfo getThrough();
    boolean hasChosen();
    boolean getChosen();
    boolean hasUserRectify();
    boolean getUserRectify();
    boolean hasCurPage();
    int getCurPage();
    boolean hasPageCnt();
    int getPageCnt();
    boolean hasResultCnt();
    int getResultCnt();
    boolean hasCurCity();
    String getCurCity();
    boolean hasTargetCity();
    String getTargetCity();
    boolean hasCurProvince();
    String getCurProvince();
    boolean hasTargetProvince();
    String getTargetProvince();
    boolean hasBottomBarLevel();
    int getBottomBarLevel();
    List<String> getKeySplitList();
    int getKeySplitCount();
    String getKeySplit(int index);
    boolean hasSearchFlag();
    boolean getSearchFlag();
    boolean hasFilter();
    Filter getFilter();
    List<OrderBy> getMapPointCateList();
    int getMapPointCateCount();
    OrderBy getMapPointCate(int index);
    boolean hasTargetBound();
    CommonDefMessage.Bound getTargetBound();
    boolean hasRefresh();
    boolean getRefresh();
    List<UidLoseInfo> getUidLoseInfoList();
    int getUidLoseInfoCount();
    UidLoseInfo getUidLoseInfo(int index);
  }
  public static final class PoiResults extends GeneratedMessageLite implements PoiResultsOrBuilder {
    private PoiResults(Builder builder) { super(builder); }
    private PoiResults(boolean noInit) {}
    private static final PoiResults defaultInstance;
    public static PoiResults getDefaultInstance() { return defaultInstance; }
    public PoiResults getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int DATAS_FIELD_NUMBER = 1;
    private List<PoiData> datas_;
    public List<PoiData> getDatasList() { return datas_; }
    public int getDatasCount() { return datas_.size(); }
    public PoiData getDatas(int index) { return datas_.get(index); }
    public static final int LEVEL_FIELD_NUMBER = 2;
    private int level_;
    public boolean hasLevel() { return (bitField0_ & 0x00000001) != 0; }
    public int getLevel() { return level_; }
    public static final int CENTER_FIELD_NUMBER = 3;
    private CommonDefMessage.Point center_;
    public boolean hasCenter() { return (bitField0_ & 0x00000002) != 0; }
    public CommonDefMessage.Point getCenter() { return center_; }
    public static final int KEYWORD_FIELD_NUMBER = 4;
    private String keyword_;
    public boolean hasKeyword() { return (bitField0_ & 0x00000004) != 0; }
    public String getKeyword() { return keyword_; }
    public static final int CATEGORY_INFO_FIELD_NUMBER = 5;
    private CategoryInfo categoryInfo_;
    public boolean hasCategoryInfo() { return (bitField0_ & 0x00000008) != 0; }
    public CategoryInfo getCategoryInfo() { return categoryInfo_; }
    public static final int AROUND_SEARCH_CENTER_FIELD_NUMBER = 6;
    private PoiData aroundSearchCenter_;
    public boolean hasAroundSearchCenter() { return (bitField0_ & 0x00000010) != 0; }
    public PoiData getAroundSearchCenter() { return aroundSearchCenter_; }
    public static final int AROUND_SEARCH_CENTER_LIST_FIELD_NUMBER = 7;
    private List<PoiData> aroundSearchCenterList_;
    public List<PoiData> getAroundSearchCenterListList() { return aroundSearchCenterList_; }
    public int getAroundSearchCenterListCount() { return aroundSearchCenterList_.size(); }
    public PoiData getAroundSearchCenterList(int index) { return aroundSearchCenterList_.get(index); }
    public static final int THROUGH_FIELD_NUMBER = 8;
    private ThroughInfo through_;
    public boolean hasThrough() { return (bitField0_ & 0x00000020) != 0; }
    public ThroughInfo getThrough() { return through_; }
    public static final int CHOSEN_FIELD_NUMBER = 9;
    private boolean chosen_;
    public boolean hasChosen() { return (bitField0_ & 0x00000040) != 0; }
    public boolean getChosen() { return chosen_; }
    public static final int USER_RECTIFY_FIELD_NUMBER = 10;
    private boolean userRectify_;
    public boolean hasUserRectify() { return (bitField0_ & 0x00000080) != 0; }
    public boolean getUserRectify() { return userRectify_; }
    public static final int CUR_PAGE_FIELD_NUMBER = 11;
    private int curPage_;
    public boolean hasCurPage() { return (bitField0_ & 0x00000100) != 0; }
    public int getCurPage() { return curPage_; }
    public static final int PAGE_CNT_FIELD_NUMBER = 12;
    private int pageCnt_;
    public boolean hasPageCnt() { return (bitField0_ & 0x00000200) != 0; }
    public int getPageCnt() { return pageCnt_; }
    public static final int RESULT_CNT_FIELD_NUMBER = 13;
    private int resultCnt_;
    public boolean hasResultCnt() { return (bitField0_ & 0x00000400) != 0; }
    public int getResultCnt() { return resultCnt_; }
    public static final int CUR_CITY_FIELD_NUMBER = 14;
    private String curCity_;
    public boolean hasCurCity() { return (bitField0_ & 0x00000800) != 0; }
    public String getCurCity() { return curCity_; }
    public static final int TARGET_CITY_FIELD_NUMBER = 15;
    private String targetCity_;
    public boolean hasTargetCity() { return (bitField0_ & 0x00001000) != 0; }
    public String getTargetCity() { return targetCity_; }
    public static final int CUR_PROVINCE_FIELD_NUMBER = 16;
    private String curProvince_;
    public boolean hasCurProvince() { return (bitField0_ & 0x00002000) != 0; }
    public String getCurProvince() { return curProvince_; }
    public static final int TARGET_PROVINCE_FIELD_NUMBER = 17;
    private String targetProvince_;
    public boolean hasTargetProvince() { return (bitField0_ & 0x00004000) != 0; }
    public String getTargetProvince() { return targetProvince_; }
    public static final int BOTTOM_BAR_LEVEL_FIELD_NUMBER = 18;
    private int bottomBarLevel_;
    public boolean hasBottomBarLevel() { return (bitField0_ & 0x00008000) != 0; }
    public int getBottomBarLevel() { return bottomBarLevel_; }
    public static final int KEY_SPLIT_FIELD_NUMBER = 19;
    private List<String> keySplit_;
    public List<String> getKeySplitList() { return keySplit_; }
    public int getKeySplitCount() { return keySplit_.size(); }
    public String getKeySplit(int index) { return keySplit_.get(index); }
    public static final int SEARCH_FLAG_FIELD_NUMBER = 20;
    private boolean searchFlag_;
    public boolean hasSearchFlag() { return (bitField0_ & 0x00010000) != 0; }
    public boolean getSearchFlag() { return searchFlag_; }
    public static final int FILTER_FIELD_NUMBER = 21;
    private Filter filter_;
    public boolean hasFilter() { return (bitField0_ & 0x00020000) != 0; }
    public Filter getFilter() { return filter_; }
    public static final int MAP_POINT_CATE_FIELD_NUMBER = 22;
    private List<OrderBy> mapPointCate_;
    public List<OrderBy> getMapPointCateList() { return mapPointCate_; }
    public int getMapPointCateCount() { return mapPointCate_.size(); }
    public OrderBy getMapPointCate(int index) { return mapPointCate_.get(index); }
    public static final int TARGET_BOUND_FIELD_NUMBER = 23;
    private CommonDefMessage.Bound targetBound_;
    public boolean hasTargetBound() { return (bitField0_ & 0x00040000) != 0; }
    public CommonDefMessage.Bound getTargetBound() { return targetBound_; }
    public static final int REFRESH_FIELD_NUMBER = 24;
    private boolean refresh_;
    public boolean hasRefresh() { return (bitField0_ & 0x00080000) != 0; }
    public boolean getRefresh() { return refresh_; }
    public static final int UID_LOSE_INFO_FIELD_NUMBER = 25;
    private List<UidLoseInfo> uidLoseInfo_;
    public List<UidLoseInfo> getUidLoseInfoList() { return uidLoseInfo_; }
    public int getUidLoseInfoCount() { return uidLoseInfo_.size(); }
    public UidLoseInfo getUidLoseInfo(int index) { return uidLoseInfo_.get(index); }
    private void initFields() {
      datas_ = Collections.emptyList();
      level_ = 0;
      center_ = CommonDefMessage.Point.getDefaultInstance();
      keyword_ = "";
      categoryInfo_ = CategoryInfo.getDefaultInstance();
      aroundSearchCenter_ = PoiData.getDefaultInstance();
      aroundSearchCenterList_ = Collections.emptyList();
      through_ = ThroughInfo.getDefaultInstance();
      chosen_ = false;
      userRectify_ = false;
      curPage_ = 0;
      pageCnt_ = 0;
      resultCnt_ = 0;
      curCity_ = "";
      targetCity_ = "";
      curProvince_ = "";
      targetProvince_ = "";
      bottomBarLevel_ = 0;
      keySplit_ = Collections.emptyList();
      searchFlag_ = false;
      filter_ = Filter.getDefaultInstance();
      mapPointCate_ = Collections.emptyList();
      targetBound_ = CommonDefMessage.Bound.getDefaultInstance();
      refresh_ = false;
      uidLoseInfo_ = Collections.emptyList();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      for (int i = 0; i < datas_.size(); i++) output.writeMessage(1, datas_.get(i));
      if ((bitField0_ & 0x00000001) != 0) output.writeInt32(2, level_);
      if ((bitField0_ & 0x00000002) != 0) output.writeMessage(3, center_);
      if ((bitField0_ & 0x00000004) != 0) output.writeString(4, keyword_);
      if ((bitField0_ & 0x00000008) != 0) output.writeMessage(5, categoryInfo_);
      if ((bitField0_ & 0x00000010) != 0) output.writeMessage(6, aroundSearchCenter_);
      for (int i = 0; i < aroundSearchCenterList_.size(); i++) output.writeMessage(7, aroundSearchCenterList_.get(i));
      if ((bitField0_ & 0x00000020) != 0) output.writeMessage(8, through_);
      if ((bitField0_ & 0x00000040) != 0) output.writeBool(9, chosen_);
      if ((bitField0_ & 0x00000080) != 0) output.writeBool(10, userRectify_);
      if ((bitField0_ & 0x00000100) != 0) output.writeInt32(11, curPage_);
      if ((bitField0_ & 0x00000200) != 0) output.writeInt32(12, pageCnt_);
      if ((bitField0_ & 0x00000400) != 0) output.writeInt32(13, resultCnt_);
      if ((bitField0_ & 0x00000800) != 0) output.writeString(14, curCity_);
      if ((bitField0_ & 0x00001000) != 0) output.writeString(15, targetCity_);
      if ((bitField0_ & 0x00002000) != 0) output.writeString(16, curProvince_);
      if ((bitField0_ & 0x00004000) != 0) output.writeString(17, targetProvince_);
      if ((bitField0_ & 0x00008000) != 0) output.writeInt32(18, bottomBarLevel_);
      for (int i = 0; i < keySplit_.size(); i++) output.writeString(19, keySplit_.get(i));
      if ((bitField0_ & 0x00010000) != 0) output.writeBool(20, searchFlag_);
      if ((bitField0_ & 0x00020000) != 0) output.writeMessage(21, filter_);
      for (int i = 0; i < mapPointCate_.size(); i++) output.writeMessage(22, mapPointCate_.get(i));
      if ((bitField0_ & 0x00040000) != 0) output.writeMessage(23, targetBound_);
      if ((bitField0_ & 0x00080000) != 0) output.writeBool(24, refresh_);
      for (int i = 0; i < uidLoseInfo_.size(); i++) output.writeMessage(25, uidLoseInfo_.get(i));
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      for (int i = 0; i < datas_.size(); i++) size += CodedOutputStream.computeMessageSize(1, datas_.get(i));
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeInt32Size(2, level_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeMessageSize(3, center_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeStringSize(4, keyword_);
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeMessageSize(5, categoryInfo_);
      if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeMessageSize(6, aroundSearchCenter_);
      for (int i = 0; i < aroundSearchCenterList_.size(); i++) size += CodedOutputStream.computeMessageSize(7, aroundSearchCenterList_.get(i));
      if ((bitField0_ & 0x00000020) != 0) size += CodedOutputStream.computeMessageSize(8, through_);
      if ((bitField0_ & 0x00000040) != 0) size += CodedOutputStream.computeBoolSize(9, chosen_);
      if ((bitField0_ & 0x00000080) != 0) size += CodedOutputStream.computeBoolSize(10, userRectify_);
      if ((bitField0_ & 0x00000100) != 0) size += CodedOutputStream.computeInt32Size(11, curPage_);
      if ((bitField0_ & 0x00000200) != 0) size += CodedOutputStream.computeInt32Size(12, pageCnt_);
      if ((bitField0_ & 0x00000400) != 0) size += CodedOutputStream.computeInt32Size(13, resultCnt_);
      if ((bitField0_ & 0x00000800) != 0) size += CodedOutputStream.computeStringSize(14, curCity_);
      if ((bitField0_ & 0x00001000) != 0) size += CodedOutputStream.computeStringSize(15, targetCity_);
      if ((bitField0_ & 0x00002000) != 0) size += CodedOutputStream.computeStringSize(16, curProvince_);
      if ((bitField0_ & 0x00004000) != 0) size += CodedOutputStream.computeStringSize(17, targetProvince_);
      if ((bitField0_ & 0x00008000) != 0) size += CodedOutputStream.computeInt32Size(18, bottomBarLevel_);
      for (int i = 0; i < keySplit_.size(); i++) size += CodedOutputStream.computeStringSize(19, keySplit_.get(i));
      if ((bitField0_ & 0x00010000) != 0) size += CodedOutputStream.computeBoolSize(20, searchFlag_);
      if ((bitField0_ & 0x00020000) != 0) size += CodedOutputStream.computeMessageSize(21, filter_);
      for (int i = 0; i < mapPointCate_.size(); i++) size += CodedOutputStream.computeMessageSize(22, mapPointCate_.get(i));
      if ((bitField0_ & 0x00040000) != 0) size += CodedOutputStream.computeMessageSize(23, targetBound_);
      if ((bitField0_ & 0x00080000) != 0) size += CodedOutputStream.computeBoolSize(24, refresh_);
      for (int i = 0; i < uidLoseInfo_.size(); i++) size += CodedOutputStream.computeMessageSize(25, uidLoseInfo_.get(i));
      memoizedSerializedSize = size;
      return size;
    }
    public static PoiResults parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static PoiResults parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static PoiResults parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static PoiResults parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static PoiResults parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(PoiResults prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<PoiResults, Builder> implements PoiResultsOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        datas_ = new ArrayList<PoiData>();
        level_ = 0;
        center_ = CommonDefMessage.Point.getDefaultInstance();
        keyword_ = "";
        categoryInfo_ = CategoryInfo.getDefaultInstance();
        aroundSearchCenter_ = PoiData.getDefaultInstance();
        aroundSearchCenterList_ = new ArrayList<PoiData>();
        through_ = ThroughInfo.getDefaultInstance();
        chosen_ = false;
        userRectify_ = false;
        curPage_ = 0;
        pageCnt_ = 0;
        resultCnt_ = 0;
        curCity_ = "";
        targetCity_ = "";
        curProvince_ = "";
        targetProvince_ = "";
        bottomBarLevel_ = 0;
        keySplit_ = new ArrayList<String>();
        searchFlag_ = false;
        filter_ = Filter.getDefaultInstance();
        mapPointCate_ = new ArrayList<OrderBy>();
        targetBound_ = CommonDefMessage.Bound.getDefaultInstance();
        refresh_ = false;
        uidLoseInfo_ = new ArrayList<UidLoseInfo>();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public PoiResults getDefaultInstanceForType() { return PoiResults.getDefaultInstance(); }
      public PoiResults build() { return buildPartial(); }
      public PoiResults buildPartial() {
        PoiResults result = new PoiResults(this);
        result.datas_ = Collections.unmodifiableList(new ArrayList<PoiData>(datas_));
        result.level_ = level_;
        result.center_ = center_;
        result.keyword_ = keyword_;
        result.categoryInfo_ = categoryInfo_;
        result.aroundSearchCenter_ = aroundSearchCenter_;
        result.aroundSearchCenterList_ = Collections.unmodifiableList(new ArrayList<PoiData>(aroundSearchCenterList_));
        result.through_ = through_;
        result.chosen_ = chosen_;
        result.userRectify_ = userRectify_;
        result.curPage_ = curPage_;
        result.pageCnt_ = pageCnt_;
        result.resultCnt_ = resultCnt_;
        result.curCity_ = curCity_;
        result.targetCity_ = targetCity_;
        result.curProvince_ = curProvince_;
        result.targetProvince_ = targetProvince_;
        result.bottomBarLevel_ = bottomBarLevel_;
        result.keySplit_ = Collections.unmodifiableList(new ArrayList<String>(keySplit_));
        result.searchFlag_ = searchFlag_;
        result.filter_ = filter_;
        result.mapPointCate_ = Collections.unmodifiableList(new ArrayList<OrderBy>(mapPointCate_));
        result.targetBound_ = targetBound_;
        result.refresh_ = refresh_;
        result.uidLoseInfo_ = Collections.unmodifiableList(new ArrayList<UidLoseInfo>(uidLoseInfo_));
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(PoiResults other) {
        if (other == PoiResults.getDefaultInstance()) return this;
        datas_.addAll(other.datas_);
        if (other.hasLevel()) setLevel(other.getLevel());
        if (other.hasCenter()) mergeCenter(other.getCenter());
        if (other.hasKeyword()) setKeyword(other.getKeyword());
        if (other.hasCategoryInfo()) mergeCategoryInfo(other.getCategoryInfo());
        if (other.hasAroundSearchCenter()) mergeAroundSearchCenter(other.getAroundSearchCenter());
        aroundSearchCenterList_.addAll(other.aroundSearchCenterList_);
        if (other.hasThrough()) mergeThrough(other.getThrough());
        if (other.hasChosen()) setChosen(other.getChosen());
        if (other.hasUserRectify()) setUserRectify(other.getUserRectify());
        if (other.hasCurPage()) setCurPage(other.getCurPage());
        if (other.hasPageCnt()) setPageCnt(other.getPageCnt());
        if (other.hasResultCnt()) setResultCnt(other.getResultCnt());
        if (other.hasCurCity()) setCurCity(other.getCurCity());
        if (other.hasTargetCity()) setTargetCity(other.getTargetCity());
        if (other.hasCurProvince()) setCurProvince(other.getCurProvince());
        if (other.hasTargetProvince()) setTargetProvince(other.getTargetProvince());
        if (other.hasBottomBarLevel()) setBottomBarLevel(other.getBottomBarLevel());
        keySplit_.addAll(other.keySplit_);
        if (other.hasSearchFlag()) setSearchFlag(other.getSearchFlag());
        if (other.hasFilter()) mergeFilter(other.getFilter());
        mapPointCate_.addAll(other.mapPointCate_);
        if (other.hasTargetBound()) mergeTargetBound(other.getTargetBound());
        if (other.hasRefresh()) setRefresh(other.getRefresh());
        uidLoseInfo_.addAll(other.uidLoseInfo_);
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
              PoiData.Builder sub = PoiData.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addDatas(sub.buildPartial());
              break;
            }
            case 16: bitField0_ |= 0x00000001; level_ = input.readInt32(); break;
            case 26: {
              CommonDefMessage.Point.Builder sub = CommonDefMessage.Point.newBuilder();
              if (hasCenter()) sub.mergeFrom(getCenter());
              input.readMessage(sub, extensionRegistry);
              setCenter(sub.buildPartial());
              break;
            }
            case 34: bitField0_ |= 0x00000004; keyword_ = input.readString(); break;
            case 42: {
              CategoryInfo.Builder sub = CategoryInfo.newBuilder();
              if (hasCategoryInfo()) sub.mergeFrom(getCategoryInfo());
              input.readMessage(sub, extensionRegistry);
              setCategoryInfo(sub.buildPartial());
              break;
            }
            case 50: {
              PoiData.Builder sub = PoiData.newBuilder();
              if (hasAroundSearchCenter()) sub.mergeFrom(getAroundSearchCenter());
              input.readMessage(sub, extensionRegistry);
              setAroundSearchCenter(sub.buildPartial());
              break;
            }
            case 58: {
              PoiData.Builder sub = PoiData.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addAroundSearchCenterList(sub.buildPartial());
              break;
            }
            case 66: {
              ThroughInfo.Builder sub = ThroughInfo.newBuilder();
              if (hasThrough()) sub.mergeFrom(getThrough());
              input.readMessage(sub, extensionRegistry);
              setThrough(sub.buildPartial());
              break;
            }
            case 72: bitField0_ |= 0x00000040; chosen_ = input.readBool(); break;
            case 80: bitField0_ |= 0x00000080; userRectify_ = input.readBool(); break;
            case 88: bitField0_ |= 0x00000100; curPage_ = input.readInt32(); break;
            case 96: bitField0_ |= 0x00000200; pageCnt_ = input.readInt32(); break;
            case 104: bitField0_ |= 0x00000400; resultCnt_ = input.readInt32(); break;
            case 114: bitField0_ |= 0x00000800; curCity_ = input.readString(); break;
            case 122: bitField0_ |= 0x00001000; targetCity_ = input.readString(); break;
            case 130: bitField0_ |= 0x00002000; curProvince_ = input.readString(); break;
            case 138: bitField0_ |= 0x00004000; targetProvince_ = input.readString(); break;
            case 144: bitField0_ |= 0x00008000; bottomBarLevel_ = input.readInt32(); break;
            case 154: keySplit_.add(input.readString()); break;
            case 160: bitField0_ |= 0x00010000; searchFlag_ = input.readBool(); break;
            case 170: {
              Filter.Builder sub = Filter.newBuilder();
              if (hasFilter()) sub.mergeFrom(getFilter());
              input.readMessage(sub, extensionRegistry);
              setFilter(sub.buildPartial());
              break;
            }
            case 178: {
              OrderBy.Builder sub = OrderBy.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addMapPointCate(sub.buildPartial());
              break;
            }
            case 186: {
              CommonDefMessage.Bound.Builder sub = CommonDefMessage.Bound.newBuilder();
              if (hasTargetBound()) sub.mergeFrom(getTargetBound());
              input.readMessage(sub, extensionRegistry);
              setTargetBound(sub.buildPartial());
              break;
            }
            case 192: bitField0_ |= 0x00080000; refresh_ = input.readBool(); break;
            case 202: {
              UidLoseInfo.Builder sub = UidLoseInfo.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addUidLoseInfo(sub.buildPartial());
              break;
            }
          }
        }
      }
      private int bitField0_;
      private List<PoiData> datas_ = new ArrayList<PoiData>();
      public List<PoiData> getDatasList() { return Collections.unmodifiableList(datas_); }
      public int getDatasCount() { return datas_.size(); }
      public PoiData getDatas(int index) { return datas_.get(index); }
      public Builder setDatas(int index, PoiData value) { if (value == null) throw new NullPointerException(); datas_.set(index, value); return this; }
      public Builder addDatas(PoiData value) { if (value == null) throw new NullPointerException(); datas_.add(value); return this; }
      public Builder addDatas(PoiData.Builder builderForValue) { datas_.add(builderForValue.build()); return this; }
      public Builder addAllDatas(java.lang.Iterable<? extends PoiData> values) { addAll(values, datas_); return this; }
      public Builder clearDatas() { datas_.clear(); return this; }
      private int level_ = 0;
      public boolean hasLevel() { return (bitField0_ & 0x00000001) != 0; }
      public int getLevel() { return level_; }
      public Builder setLevel(int value) { bitField0_ |= 0x00000001; level_ = value; return this; }
      public Builder clearLevel() { level_ = 0; bitField0_ &= ~0x00000001; return this; }
      private CommonDefMessage.Point center_ = CommonDefMessage.Point.getDefaultInstance();
      public boolean hasCenter() { return (bitField0_ & 0x00000002) != 0; }
      public CommonDefMessage.Point getCenter() { return center_; }
      public Builder setCenter(CommonDefMessage.Point value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; center_ = value; return this; }
      public Builder setCenter(CommonDefMessage.Point.Builder builderForValue) { center_ = builderForValue.build(); bitField0_ |= 0x00000002; return this; }
      public Builder mergeCenter(CommonDefMessage.Point value) {
        center_ = ((bitField0_ & 0x00000002) != 0) && center_ != CommonDefMessage.Point.getDefaultInstance() ? CommonDefMessage.Point.newBuilder(center_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000002; return this;
      }
      public Builder clearCenter() { center_ = CommonDefMessage.Point.getDefaultInstance(); bitField0_ &= ~0x00000002; return this; }
      private String keyword_ = "";
      public boolean hasKeyword() { return (bitField0_ & 0x00000004) != 0; }
      public String getKeyword() { return keyword_; }
      public Builder setKeyword(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000004; keyword_ = value; return this; }
      public Builder clearKeyword() { keyword_ = ""; bitField0_ &= ~0x00000004; return this; }
      private CategoryInfo categoryInfo_ = CategoryInfo.getDefaultInstance();
      public boolean hasCategoryInfo() { return (bitField0_ & 0x00000008) != 0; }
      public CategoryInfo getCategoryInfo() { return categoryInfo_; }
      public Builder setCategoryInfo(CategoryInfo value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000008; categoryInfo_ = value; return this; }
      public Builder setCategoryInfo(CategoryInfo.Builder builderForValue) { categoryInfo_ = builderForValue.build(); bitField0_ |= 0x00000008; return this; }
      public Builder mergeCategoryInfo(CategoryInfo value) {
        categoryInfo_ = ((bitField0_ & 0x00000008) != 0) && categoryInfo_ != CategoryInfo.getDefaultInstance() ? CategoryInfo.newBuilder(categoryInfo_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000008; return this;
      }
      public Builder clearCategoryInfo() { categoryInfo_ = CategoryInfo.getDefaultInstance(); bitField0_ &= ~0x00000008; return this; }
      private PoiData aroundSearchCenter_ = PoiData.getDefaultInstance();
      public boolean hasAroundSearchCenter() { return (bitField0_ & 0x00000010) != 0; }
      public PoiData getAroundSearchCenter() { return aroundSearchCenter_; }
      public Builder setAroundSearchCenter(PoiData value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000010; aroundSearchCenter_ = value; return this; }
      public Builder setAroundSearchCenter(PoiData.Builder builderForValue) { aroundSearchCenter_ = builderForValue.build(); bitField0_ |= 0x00000010; return this; }
      public Builder mergeAroundSearchCenter(PoiData value) {
        aroundSearchCenter_ = ((bitField0_ & 0x00000010) != 0) && aroundSearchCenter_ != PoiData.getDefaultInstance() ? PoiData.newBuilder(aroundSearchCenter_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000010; return this;
      }
      public Builder clearAroundSearchCenter() { aroundSearchCenter_ = PoiData.getDefaultInstance(); bitField0_ &= ~0x00000010; return this; }
      private List<PoiData> aroundSearchCenterList_ = new ArrayList<PoiData>();
      public List<PoiData> getAroundSearchCenterListList() { return Collections.unmodifiableList(aroundSearchCenterList_); }
      public int getAroundSearchCenterListCount() { return aroundSearchCenterList_.size(); }
      public PoiData getAroundSearchCenterList(int index) { return aroundSearchCenterList_.get(index); }
      public Builder setAroundSearchCenterList(int index, PoiData value) { if (value == null) throw new NullPointerException(); aroundSearchCenterList_.set(index, value); return this; }
      public Builder addAroundSearchCenterList(PoiData value) { if (value == null) throw new NullPointerException(); aroundSearchCenterList_.add(value); return this; }
      public Builder addAroundSearchCenterList(PoiData.Builder builderForValue) { aroundSearchCenterList_.add(builderForValue.build()); return this; }
      public Builder addAllAroundSearchCenterList(java.lang.Iterable<? extends PoiData> values) { addAll(values, aroundSearchCenterList_); return this; }
      public Builder clearAroundSearchCenterList() { aroundSearchCenterList_.clear(); return this; }
      private ThroughInfo through_ = ThroughInfo.getDefaultInstance();
      public boolean hasThrough() { return (bitField0_ & 0x00000020) != 0; }
      public ThroughInfo getThrough() { return through_; }
      public Builder setThrough(ThroughInfo value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000020; through_ = value; return this; }
      public Builder setThrough(ThroughInfo.Builder builderForValue) { through_ = builderForValue.build(); bitField0_ |= 0x00000020; return this; }
      public Builder mergeThrough(ThroughInfo value) {
        through_ = ((bitField0_ & 0x00000020) != 0) && through_ != ThroughInfo.getDefaultInstance() ? ThroughInfo.newBuilder(through_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000020; return this;
      }
      public Builder clearThrough() { through_ = ThroughInfo.getDefaultInstance(); bitField0_ &= ~0x00000020; return this; }
      private boolean chosen_ = false;
      public boolean hasChosen() { return (bitField0_ & 0x00000040) != 0; }
      public boolean getChosen() { return chosen_; }
      public Builder setChosen(boolean value) { bitField0_ |= 0x00000040; chosen_ = value; return this; }
      public Builder clearChosen() { chosen_ = false; bitField0_ &= ~0x00000040; return this; }
      private boolean userRectify_ = false;
      public boolean hasUserRectify() { return (bitField0_ & 0x00000080) != 0; }
      public boolean getUserRectify() { return userRectify_; }
      public Builder setUserRectify(boolean value) { bitField0_ |= 0x00000080; userRectify_ = value; return this; }
      public Builder clearUserRectify() { userRectify_ = false; bitField0_ &= ~0x00000080; return this; }
      private int curPage_ = 0;
      public boolean hasCurPage() { return (bitField0_ & 0x00000100) != 0; }
      public int getCurPage() { return curPage_; }
      public Builder setCurPage(int value) { bitField0_ |= 0x00000100; curPage_ = value; return this; }
      public Builder clearCurPage() { curPage_ = 0; bitField0_ &= ~0x00000100; return this; }
      private int pageCnt_ = 0;
      public boolean hasPageCnt() { return (bitField0_ & 0x00000200) != 0; }
      public int getPageCnt() { return pageCnt_; }
      public Builder setPageCnt(int value) { bitField0_ |= 0x00000200; pageCnt_ = value; return this; }
      public Builder clearPageCnt() { pageCnt_ = 0; bitField0_ &= ~0x00000200; return this; }
      private int resultCnt_ = 0;
      public boolean hasResultCnt() { return (bitField0_ & 0x00000400) != 0; }
      public int getResultCnt() { return resultCnt_; }
      public Builder setResultCnt(int value) { bitField0_ |= 0x00000400; resultCnt_ = value; return this; }
      public Builder clearResultCnt() { resultCnt_ = 0; bitField0_ &= ~0x00000400; return this; }
      private String curCity_ = "";
      public boolean hasCurCity() { return (bitField0_ & 0x00000800) != 0; }
      public String getCurCity() { return curCity_; }
      public Builder setCurCity(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000800; curCity_ = value; return this; }
      public Builder clearCurCity() { curCity_ = ""; bitField0_ &= ~0x00000800; return this; }
      private String targetCity_ = "";
      public boolean hasTargetCity() { return (bitField0_ & 0x00001000) != 0; }
      public String getTargetCity() { return targetCity_; }
      public Builder setTargetCity(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00001000; targetCity_ = value; return this; }
      public Builder clearTargetCity() { targetCity_ = ""; bitField0_ &= ~0x00001000; return this; }
      private String curProvince_ = "";
      public boolean hasCurProvince() { return (bitField0_ & 0x00002000) != 0; }
      public String getCurProvince() { return curProvince_; }
      public Builder setCurProvince(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00002000; curProvince_ = value; return this; }
      public Builder clearCurProvince() { curProvince_ = ""; bitField0_ &= ~0x00002000; return this; }
      private String targetProvince_ = "";
      public boolean hasTargetProvince() { return (bitField0_ & 0x00004000) != 0; }
      public String getTargetProvince() { return targetProvince_; }
      public Builder setTargetProvince(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00004000; targetProvince_ = value; return this; }
      public Builder clearTargetProvince() { targetProvince_ = ""; bitField0_ &= ~0x00004000; return this; }
      private int bottomBarLevel_ = 0;
      public boolean hasBottomBarLevel() { return (bitField0_ & 0x00008000) != 0; }
      public int getBottomBarLevel() { return bottomBarLevel_; }
      public Builder setBottomBarLevel(int value) { bitField0_ |= 0x00008000; bottomBarLevel_ = value; return this; }
      public Builder clearBottomBarLevel() { bottomBarLevel_ = 0; bitField0_ &= ~0x00008000; return this; }
      private List<String> keySplit_ = new ArrayList<String>();
      public List<String> getKeySplitList() { return Collections.unmodifiableList(keySplit_); }
      public int getKeySplitCount() { return keySplit_.size(); }
      public String getKeySplit(int index) { return keySplit_.get(index); }
      public Builder setKeySplit(int index, String value) { if (value == null) throw new NullPointerException(); keySplit_.set(index, value); return this; }
      public Builder addKeySplit(String value) { if (value == null) throw new NullPointerException(); keySplit_.add(value); return this; }
      public Builder addAllKeySplit(java.lang.Iterable<? extends String> values) { addAll(values, keySplit_); return this; }
      public Builder clearKeySplit() { keySplit_.clear(); return this; }
      private boolean searchFlag_ = false;
      public boolean hasSearchFlag() { return (bitField0_ & 0x00010000) != 0; }
      public boolean getSearchFlag() { return searchFlag_; }
      public Builder setSearchFlag(boolean value) { bitField0_ |= 0x00010000; searchFlag_ = value; return this; }
      public Builder clearSearchFlag() { searchFlag_ = false; bitField0_ &= ~0x00010000; return this; }
      private Filter filter_ = Filter.getDefaultInstance();
      public boolean hasFilter() { return (bitField0_ & 0x00020000) != 0; }
      public Filter getFilter() { return filter_; }
      public Builder setFilter(Filter value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00020000; filter_ = value; return this; }
      public Builder setFilter(Filter.Builder builderForValue) { filter_ = builderForValue.build(); bitField0_ |= 0x00020000; return this; }
      public Builder mergeFilter(Filter value) {
        filter_ = ((bitField0_ & 0x00020000) != 0) && filter_ != Filter.getDefaultInstance() ? Filter.newBuilder(filter_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00020000; return this;
      }
      public Builder clearFilter() { filter_ = Filter.getDefaultInstance(); bitField0_ &= ~0x00020000; return this; }
      private List<OrderBy> mapPointCate_ = new ArrayList<OrderBy>();
      public List<OrderBy> getMapPointCateList() { return Collections.unmodifiableList(mapPointCate_); }
      public int getMapPointCateCount() { return mapPointCate_.size(); }
      public OrderBy getMapPointCate(int index) { return mapPointCate_.get(index); }
      public Builder setMapPointCate(int index, OrderBy value) { if (value == null) throw new NullPointerException(); mapPointCate_.set(index, value); return this; }
      public Builder addMapPointCate(OrderBy value) { if (value == null) throw new NullPointerException(); mapPointCate_.add(value); return this; }
      public Builder addMapPointCate(OrderBy.Builder builderForValue) { mapPointCate_.add(builderForValue.build()); return this; }
      public Builder addAllMapPointCate(java.lang.Iterable<? extends OrderBy> values) { addAll(values, mapPointCate_); return this; }
      public Builder clearMapPointCate() { mapPointCate_.clear(); return this; }
      private CommonDefMessage.Bound targetBound_ = CommonDefMessage.Bound.getDefaultInstance();
      public boolean hasTargetBound() { return (bitField0_ & 0x00040000) != 0; }
      public CommonDefMessage.Bound getTargetBound() { return targetBound_; }
      public Builder setTargetBound(CommonDefMessage.Bound value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00040000; targetBound_ = value; return this; }
      public Builder setTargetBound(CommonDefMessage.Bound.Builder builderForValue) { targetBound_ = builderForValue.build(); bitField0_ |= 0x00040000; return this; }
      public Builder mergeTargetBound(CommonDefMessage.Bound value) {
        targetBound_ = ((bitField0_ & 0x00040000) != 0) && targetBound_ != CommonDefMessage.Bound.getDefaultInstance() ? CommonDefMessage.Bound.newBuilder(targetBound_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00040000; return this;
      }
      public Builder clearTargetBound() { targetBound_ = CommonDefMessage.Bound.getDefaultInstance(); bitField0_ &= ~0x00040000; return this; }
      private boolean refresh_ = false;
      public boolean hasRefresh() { return (bitField0_ & 0x00080000) != 0; }
      public boolean getRefresh() { return refresh_; }
      public Builder setRefresh(boolean value) { bitField0_ |= 0x00080000; refresh_ = value; return this; }
      public Builder clearRefresh() { refresh_ = false; bitField0_ &= ~0x00080000; return this; }
      private List<UidLoseInfo> uidLoseInfo_ = new ArrayList<UidLoseInfo>();
      public List<UidLoseInfo> getUidLoseInfoList() { return Collections.unmodifiableList(uidLoseInfo_); }
      public int getUidLoseInfoCount() { return uidLoseInfo_.size(); }
      public UidLoseInfo getUidLoseInfo(int index) { return uidLoseInfo_.get(index); }
      public Builder setUidLoseInfo(int index, UidLoseInfo value) { if (value == null) throw new NullPointerException(); uidLoseInfo_.set(index, value); return this; }
      public Builder addUidLoseInfo(UidLoseInfo value) { if (value == null) throw new NullPointerException(); uidLoseInfo_.add(value); return this; }
      public Builder addUidLoseInfo(UidLoseInfo.Builder builderForValue) { uidLoseInfo_.add(builderForValue.build()); return this; }
      public Builder addAllUidLoseInfo(java.lang.Iterable<? extends UidLoseInfo> values) { addAll(values, uidLoseInfo_); return this; }
      public Builder clearUidLoseInfo() { uidLoseInfo_.clear(); return this; }
    }
    static {
      defaultInstance = new PoiResults(true);
      defaultInstance.initFields();
    }
  }
  public interface RecommendDataOrBuilder extends MessageLiteOrBuilder {
    boolean hasCenter();
    CommonDefMessage.Point getCenter();
    boolean hasCity();
    String getCity();
    boolean hasLevel();
    int getLevel();
    boolean hasResultCnt();
    int getResultCnt();
    boolean hasStartName();
    String getStartName();
    boolean hasEndName();
    String getEndName();
    List<String> getRecomKeywordList();
    int getRecomKeywordCount();
    String getRecomKeyword(int index);
    boolean hasRecommendType();
    PoiSearchMessage.RecommendData.RecommendType getRecommendType();
    boolean hasFromType();
    PoiSearchMessage.RecommendData.FromtoType getFromType();
    boolean hasToType();
    PoiSearchMessage.RecommendData.FromtoType getToType();
  }
  public static final class RecommendData extends GeneratedMessageLite implements RecommendDataOrBuilder {
    private RecommendData(Builder builder) { super(builder); }
    private RecommendData(boolean noInit) {}
    private static final RecommendData defaultInstance;
    public static RecommendData getDefaultInstance() { return defaultInstance; }
    public RecommendData getDefaultInstanceForType() { return defaultInstance; }
    public enum FromtoType implements Internal.EnumLite {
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
      public static Internal.EnumLiteMap<FromtoType> internalGetValueMap() { return internalValueMap; }
      private static Internal.EnumLiteMap<FromtoType> internalValueMap =
          new Internal.EnumLiteMap<FromtoType>() {
            public FromtoType findValueByNumber(int number) { return FromtoType.valueOf(number); }
          };
      private final int value;
      private FromtoType(int index, int value) { this.value = value; }
    }
    public enum RecommendType implements Internal.EnumLite {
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
      public static Internal.EnumLiteMap<RecommendType> internalGetValueMap() { return internalValueMap; }
      private static Internal.EnumLiteMap<RecommendType> internalValueMap =
          new Internal.EnumLiteMap<RecommendType>() {
            public RecommendType findValueByNumber(int number) { return RecommendType.valueOf(number); }
          };
      private final int value;
      private RecommendType(int index, int value) { this.value = value; }
    }
    private int bitField0_;
    public static final int CENTER_FIELD_NUMBER = 1;
    private CommonDefMessage.Point center_;
    public boolean hasCenter() { return (bitField0_ & 0x00000001) != 0; }
    public CommonDefMessage.Point getCenter() { return center_; }
    public static final int CITY_FIELD_NUMBER = 2;
    private String city_;
    public boolean hasCity() { return (bitField0_ & 0x00000002) != 0; }
    public String getCity() { return city_; }
    public static final int LEVEL_FIELD_NUMBER = 3;
    private int level_;
    public boolean hasLevel() { return (bitField0_ & 0x00000004) != 0; }
    public int getLevel() { return level_; }
    public static final int RESULT_CNT_FIELD_NUMBER = 4;
    private int resultCnt_;
    public boolean hasResultCnt() { return (bitField0_ & 0x00000008) != 0; }
    public int getResultCnt() { return resultCnt_; }
    public static final int START_NAME_FIELD_NUMBER = 5;
    private String startName_;
    public boolean hasStartName() { return (bitField0_ & 0x00000010) != 0; }
    public String getStartName() { return startName_; }
    public static final int END_NAME_FIELD_NUMBER = 6;
    private String endName_;
    public boolean hasEndName() { return (bitField0_ & 0x00000020) != 0; }
    public String getEndName() { return endName_; }
    public static final int RECOM_KEYWORD_FIELD_NUMBER = 7;
    private List<String> recomKeyword_;
    public List<String> getRecomKeywordList() { return recomKeyword_; }
    public int getRecomKeywordCount() { return recomKeyword_.size(); }
    public String getRecomKeyword(int index) { return recomKeyword_.get(index); }
    public static final int RECOMMEND_TYPE_FIELD_NUMBER = 8;
    private PoiSearchMessage.RecommendData.RecommendType recommendType_;
    public boolean hasRecommendType() { return (bitField0_ & 0x00000040) != 0; }
    public PoiSearchMessage.RecommendData.RecommendType getRecommendType() { return recommendType_; }
    public static final int FROM_TYPE_FIELD_NUMBER = 9;
    private PoiSearchMessage.RecommendData.FromtoType fromType_;
    public boolean hasFromType() { return (bitField0_ & 0x00000080) != 0; }
    public PoiSearchMessage.RecommendData.FromtoType getFromType() { return fromType_; }
    public static final int TO_TYPE_FIELD_NUMBER = 10;
    private PoiSearchMessage.RecommendData.FromtoType toType_;
    public boolean hasToType() { return (bitField0_ & 0x00000100) != 0; }
    public PoiSearchMessage.RecommendData.FromtoType getToType() { return toType_; }
    private void initFields() {
      center_ = CommonDefMessage.Point.getDefaultInstance();
      city_ = "";
      level_ = 0;
      resultCnt_ = 0;
      startName_ = "";
      endName_ = "";
      recomKeyword_ = Collections.emptyList();
      recommendType_ = PoiSearchMessage.RecommendData.RecommendType.NORMAL;
      fromType_ = PoiSearchMessage.RecommendData.FromtoType.NOW;
      toType_ = PoiSearchMessage.RecommendData.FromtoType.NOW;
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeMessage(1, center_);
      if ((bitField0_ & 0x00000002) != 0) output.writeString(2, city_);
      if ((bitField0_ & 0x00000004) != 0) output.writeInt32(3, level_);
      if ((bitField0_ & 0x00000008) != 0) output.writeInt32(4, resultCnt_);
      if ((bitField0_ & 0x00000010) != 0) output.writeString(5, startName_);
      if ((bitField0_ & 0x00000020) != 0) output.writeString(6, endName_);
      for (int i = 0; i < recomKeyword_.size(); i++) output.writeString(7, recomKeyword_.get(i));
      if ((bitField0_ & 0x00000040) != 0) output.writeEnum(8, recommendType_.getNumber());
      if ((bitField0_ & 0x00000080) != 0) output.writeEnum(9, fromType_.getNumber());
      if ((bitField0_ & 0x00000100) != 0) output.writeEnum(10, toType_.getNumber());
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeMessageSize(1, center_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, city_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeInt32Size(3, level_);
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeInt32Size(4, resultCnt_);
      if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeStringSize(5, startName_);
      if ((bitField0_ & 0x00000020) != 0) size += CodedOutputStream.computeStringSize(6, endName_);
      for (int i = 0; i < recomKeyword_.size(); i++) size += CodedOutputStream.computeStringSize(7, recomKeyword_.get(i));
      if ((bitField0_ & 0x00000040) != 0) size += CodedOutputStream.computeEnumSize(8, recommendType_.getNumber());
      if ((bitField0_ & 0x00000080) != 0) size += CodedOutputStream.computeEnumSize(9, fromType_.getNumber());
      if ((bitField0_ & 0x00000100) != 0) size += CodedOutputStream.computeEnumSize(10, toType_.getNumber());
      memoizedSerializedSize = size;
      return size;
    }
    public static RecommendData parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static RecommendData parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static RecommendData parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static RecommendData parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static RecommendData parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(RecommendData prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<RecommendData, Builder> implements RecommendDataOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        center_ = CommonDefMessage.Point.getDefaultInstance();
        city_ = "";
        level_ = 0;
        resultCnt_ = 0;
        startName_ = "";
        endName_ = "";
        recomKeyword_ = new ArrayList<String>();
        recommendType_ = PoiSearchMessage.RecommendData.RecommendType.NORMAL;
        fromType_ = PoiSearchMessage.RecommendData.FromtoType.NOW;
        toType_ = PoiSearchMessage.RecommendData.FromtoType.NOW;
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public RecommendData getDefaultInstanceForType() { return RecommendData.getDefaultInstance(); }
      public RecommendData build() { return buildPartial(); }
      public RecommendData buildPartial() {
        RecommendData result = new RecommendData(this);
        result.center_ = center_;
        result.city_ = city_;
        result.level_ = level_;
        result.resultCnt_ = resultCnt_;
        result.startName_ = startName_;
        result.endName_ = endName_;
        result.recomKeyword_ = Collections.unmodifiableList(new ArrayList<String>(recomKeyword_));
        result.recommendType_ = recommendType_;
        result.fromType_ = fromType_;
        result.toType_ = toType_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(RecommendData other) {
        if (other == RecommendData.getDefaultInstance()) return this;
        if (other.hasCenter()) mergeCenter(other.getCenter());
        if (other.hasCity()) setCity(other.getCity());
        if (other.hasLevel()) setLevel(other.getLevel());
        if (other.hasResultCnt()) setResultCnt(other.getResultCnt());
        if (other.hasStartName()) setStartName(other.getStartName());
        if (other.hasEndName()) setEndName(other.getEndName());
        recomKeyword_.addAll(other.recomKeyword_);
        if (other.hasRecommendType()) setRecommendType(other.getRecommendType());
        if (other.hasFromType()) setFromType(other.getFromType());
        if (other.hasToType()) setToType(other.getToType());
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
              CommonDefMessage.Point.Builder sub = CommonDefMessage.Point.newBuilder();
              if (hasCenter()) sub.mergeFrom(getCenter());
              input.readMessage(sub, extensionRegistry);
              setCenter(sub.buildPartial());
              break;
            }
            case 18: bitField0_ |= 0x00000002; city_ = input.readString(); break;
            case 24: bitField0_ |= 0x00000004; level_ = input.readInt32(); break;
            case 32: bitField0_ |= 0x00000008; resultCnt_ = input.readInt32(); break;
            case 42: bitField0_ |= 0x00000010; startName_ = input.readString(); break;
            case 50: bitField0_ |= 0x00000020; endName_ = input.readString(); break;
            case 58: recomKeyword_.add(input.readString()); break;
            case 64: {
              PoiSearchMessage.RecommendData.RecommendType value = PoiSearchMessage.RecommendData.RecommendType.valueOf(input.readEnum());
              if (value != null) setRecommendType(value);
              break;
            }
            case 72: {
              PoiSearchMessage.RecommendData.FromtoType value = PoiSearchMessage.RecommendData.FromtoType.valueOf(input.readEnum());
              if (value != null) setFromType(value);
              break;
            }
            case 80: {
              PoiSearchMessage.RecommendData.FromtoType value = PoiSearchMessage.RecommendData.FromtoType.valueOf(input.readEnum());
              if (value != null) setToType(value);
              break;
            }
          }
        }
      }
      private int bitField0_;
      private CommonDefMessage.Point center_ = CommonDefMessage.Point.getDefaultInstance();
      public boolean hasCenter() { return (bitField0_ & 0x00000001) != 0; }
      public CommonDefMessage.Point getCenter() { return center_; }
      public Builder setCenter(CommonDefMessage.Point value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; center_ = value; return this; }
      public Builder setCenter(CommonDefMessage.Point.Builder builderForValue) { center_ = builderForValue.build(); bitField0_ |= 0x00000001; return this; }
      public Builder mergeCenter(CommonDefMessage.Point value) {
        center_ = ((bitField0_ & 0x00000001) != 0) && center_ != CommonDefMessage.Point.getDefaultInstance() ? CommonDefMessage.Point.newBuilder(center_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000001; return this;
      }
      public Builder clearCenter() { center_ = CommonDefMessage.Point.getDefaultInstance(); bitField0_ &= ~0x00000001; return this; }
      private String city_ = "";
      public boolean hasCity() { return (bitField0_ & 0x00000002) != 0; }
      public String getCity() { return city_; }
      public Builder setCity(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; city_ = value; return this; }
      public Builder clearCity() { city_ = ""; bitField0_ &= ~0x00000002; return this; }
      private int level_ = 0;
      public boolean hasLevel() { return (bitField0_ & 0x00000004) != 0; }
      public int getLevel() { return level_; }
      public Builder setLevel(int value) { bitField0_ |= 0x00000004; level_ = value; return this; }
      public Builder clearLevel() { level_ = 0; bitField0_ &= ~0x00000004; return this; }
      private int resultCnt_ = 0;
      public boolean hasResultCnt() { return (bitField0_ & 0x00000008) != 0; }
      public int getResultCnt() { return resultCnt_; }
      public Builder setResultCnt(int value) { bitField0_ |= 0x00000008; resultCnt_ = value; return this; }
      public Builder clearResultCnt() { resultCnt_ = 0; bitField0_ &= ~0x00000008; return this; }
      private String startName_ = "";
      public boolean hasStartName() { return (bitField0_ & 0x00000010) != 0; }
      public String getStartName() { return startName_; }
      public Builder setStartName(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000010; startName_ = value; return this; }
      public Builder clearStartName() { startName_ = ""; bitField0_ &= ~0x00000010; return this; }
      private String endName_ = "";
      public boolean hasEndName() { return (bitField0_ & 0x00000020) != 0; }
      public String getEndName() { return endName_; }
      public Builder setEndName(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000020; endName_ = value; return this; }
      public Builder clearEndName() { endName_ = ""; bitField0_ &= ~0x00000020; return this; }
      private List<String> recomKeyword_ = new ArrayList<String>();
      public List<String> getRecomKeywordList() { return Collections.unmodifiableList(recomKeyword_); }
      public int getRecomKeywordCount() { return recomKeyword_.size(); }
      public String getRecomKeyword(int index) { return recomKeyword_.get(index); }
      public Builder setRecomKeyword(int index, String value) { if (value == null) throw new NullPointerException(); recomKeyword_.set(index, value); return this; }
      public Builder addRecomKeyword(String value) { if (value == null) throw new NullPointerException(); recomKeyword_.add(value); return this; }
      public Builder addAllRecomKeyword(java.lang.Iterable<? extends String> values) { addAll(values, recomKeyword_); return this; }
      public Builder clearRecomKeyword() { recomKeyword_.clear(); return this; }
      private PoiSearchMessage.RecommendData.RecommendType recommendType_ = PoiSearchMessage.RecommendData.RecommendType.NORMAL;
      public boolean hasRecommendType() { return (bitField0_ & 0x00000040) != 0; }
      public PoiSearchMessage.RecommendData.RecommendType getRecommendType() { return recommendType_; }
      public Builder setRecommendType(PoiSearchMessage.RecommendData.RecommendType value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000040; recommendType_ = value; return this; }
      public Builder clearRecommendType() { recommendType_ = PoiSearchMessage.RecommendData.RecommendType.NORMAL; bitField0_ &= ~0x00000040; return this; }
      private PoiSearchMessage.RecommendData.FromtoType fromType_ = PoiSearchMessage.RecommendData.FromtoType.NOW;
      public boolean hasFromType() { return (bitField0_ & 0x00000080) != 0; }
      public PoiSearchMessage.RecommendData.FromtoType getFromType() { return fromType_; }
      public Builder setFromType(PoiSearchMessage.RecommendData.FromtoType value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000080; fromType_ = value; return this; }
      public Builder clearFromType() { fromType_ = PoiSearchMessage.RecommendData.FromtoType.NOW; bitField0_ &= ~0x00000080; return this; }
      private PoiSearchMessage.RecommendData.FromtoType toType_ = PoiSearchMessage.RecommendData.FromtoType.NOW;
      public boolean hasToType() { return (bitField0_ & 0x00000100) != 0; }
      public PoiSearchMessage.RecommendData.FromtoType getToType() { return toType_; }
      public Builder setToType(PoiSearchMessage.RecommendData.FromtoType value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000100; toType_ = value; return this; }
      public Builder clearToType() { toType_ = PoiSearchMessage.RecommendData.FromtoType.NOW; bitField0_ &= ~0x00000100; return this; }
    }
    static {
      defaultInstance = new RecommendData(true);
      defaultInstance.initFields();
    }
  }
  public interface ServiceResultOrBuilder extends MessageLiteOrBuilder {
    boolean hasPoiResults();
    PoiResults getPoiResults();
    boolean hasRet();
    int getRet();
    boolean hasMsg();
    String getMsg();
    boolean hasProcessID();
    String getProcessID();
    List<CommonDefMessage.LineInfo> getLinesList();
    int getLinesCount();
    CommonDefMessage.LineInfo getLines(int index);
    boolean hasRegretStruct();
    PoiSearchMessage.ServiceResult.RegretStruct getRegretStruct();
    List<RecommendData> getRecommendResultsList();
    int getRecommendResultsCount();
    RecommendData getRecommendResults(int index);
    List<RecommendData> getRecommendDataList();
    int getRecommendDataCount();
    RecommendData getRecommendData(int index);
  }
  public static final class ServiceResult extends GeneratedMessageLite implements ServiceResultOrBuilder {
    private ServiceResult(Builder builder) { super(builder); }
    private ServiceResult(boolean noInit) {}
    private static final ServiceResult defaultInstance;
    public static ServiceResult getDefaultInstance() { return defaultInstance; }
    public ServiceResult getDefaultInstanceForType() { return defaultInstance; }
    public interface RegretStructOrBuilder extends MessageLiteOrBuilder {
      boolean hasRegretType();
      int getRegretType();
      boolean hasRegretCity();
      String getRegretCity();
      boolean hasRegretKey();
      String getRegretKey();
      List<String> getRegretTipsList();
      int getRegretTipsCount();
      String getRegretTips(int index);
    }
    public static final class RegretStruct extends GeneratedMessageLite implements RegretStructOrBuilder {
      private RegretStruct(Builder builder) { super(builder); }
      private RegretStruct(boolean noInit) {}
      private static final RegretStruct defaultInstance;
      public static RegretStruct getDefaultInstance() { return defaultInstance; }
      public RegretStruct getDefaultInstanceForType() { return defaultInstance; }
      private int bitField0_;
      public static final int REGRET_TYPE_FIELD_NUMBER = 1;
      private int regretType_;
      public boolean hasRegretType() { return (bitField0_ & 0x00000001) != 0; }
      public int getRegretType() { return regretType_; }
      public static final int REGRET_CITY_FIELD_NUMBER = 2;
      private String regretCity_;
      public boolean hasRegretCity() { return (bitField0_ & 0x00000002) != 0; }
      public String getRegretCity() { return regretCity_; }
      public static final int REGRET_KEY_FIELD_NUMBER = 3;
      private String regretKey_;
      public boolean hasRegretKey() { return (bitField0_ & 0x00000004) != 0; }
      public String getRegretKey() { return regretKey_; }
      public static final int REGRET_TIPS_FIELD_NUMBER = 4;
      private List<String> regretTips_;
      public List<String> getRegretTipsList() { return regretTips_; }
      public int getRegretTipsCount() { return regretTips_.size(); }
      public String getRegretTips(int index) { return regretTips_.get(index); }
      private void initFields() {
        regretType_ = 0;
        regretCity_ = "";
        regretKey_ = "";
        regretTips_ = Collections.emptyList();
      }
      public final boolean isInitialized() { return true; }
      public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) output.writeInt32(1, regretType_);
        if ((bitField0_ & 0x00000002) != 0) output.writeString(2, regretCity_);
        if ((bitField0_ & 0x00000004) != 0) output.writeString(3, regretKey_);
        for (int i = 0; i < regretTips_.size(); i++) output.writeString(4, regretTips_.get(i));
      }
      private int memoizedSerializedSize = -1;
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeInt32Size(1, regretType_);
        if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, regretCity_);
        if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeStringSize(3, regretKey_);
        for (int i = 0; i < regretTips_.size(); i++) size += CodedOutputStream.computeStringSize(4, regretTips_.get(i));
        memoizedSerializedSize = size;
        return size;
      }
      public static RegretStruct parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static RegretStruct parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static RegretStruct parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static RegretStruct parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static RegretStruct parseDelimitedFrom(InputStream input) throws IOException {
        Builder builder = newBuilder();
        return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
      }
      public static Builder newBuilder() { return new Builder(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(RegretStruct prototype) { return newBuilder().mergeFrom(prototype); }
      public Builder toBuilder() { return newBuilder(this); }
      public static final class Builder extends GeneratedMessageLite.Builder<RegretStruct, Builder> implements RegretStructOrBuilder {
        private Builder() {}
        public Builder clear() {
          super.clear();
          regretType_ = 0;
          regretCity_ = "";
          regretKey_ = "";
          regretTips_ = new ArrayList<String>();
          bitField0_ = 0;
          return this;
        }
        public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
        public RegretStruct getDefaultInstanceForType() { return RegretStruct.getDefaultInstance(); }
        public RegretStruct build() { return buildPartial(); }
        public RegretStruct buildPartial() {
          RegretStruct result = new RegretStruct(this);
          result.regretType_ = regretType_;
          result.regretCity_ = regretCity_;
          result.regretKey_ = regretKey_;
          result.regretTips_ = Collections.unmodifiableList(new ArrayList<String>(regretTips_));
          result.bitField0_ = bitField0_;
          return result;
        }
        public Builder mergeFrom(RegretStruct other) {
          if (other == RegretStruct.getDefaultInstance()) return this;
          if (other.hasRegretType()) setRegretType(other.getRegretType());
          if (other.hasRegretCity()) setRegretCity(other.getRegretCity());
          if (other.hasRegretKey()) setRegretKey(other.getRegretKey());
          regretTips_.addAll(other.regretTips_);
          return this;
        }
        public final boolean isInitialized() { return true; }
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
          while (true) {
            int tag = input.readTag();
            switch (tag) {
              case 0: return this;
              default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
              case 8: bitField0_ |= 0x00000001; regretType_ = input.readInt32(); break;
              case 18: bitField0_ |= 0x00000002; regretCity_ = input.readString(); break;
              case 26: bitField0_ |= 0x00000004; regretKey_ = input.readString(); break;
              case 34: regretTips_.add(input.readString()); break;
            }
          }
        }
        private int bitField0_;
        private int regretType_ = 0;
        public boolean hasRegretType() { return (bitField0_ & 0x00000001) != 0; }
        public int getRegretType() { return regretType_; }
        public Builder setRegretType(int value) { bitField0_ |= 0x00000001; regretType_ = value; return this; }
        public Builder clearRegretType() { regretType_ = 0; bitField0_ &= ~0x00000001; return this; }
        private String regretCity_ = "";
        public boolean hasRegretCity() { return (bitField0_ & 0x00000002) != 0; }
        public String getRegretCity() { return regretCity_; }
        public Builder setRegretCity(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; regretCity_ = value; return this; }
        public Builder clearRegretCity() { regretCity_ = ""; bitField0_ &= ~0x00000002; return this; }
        private String regretKey_ = "";
        public boolean hasRegretKey() { return (bitField0_ & 0x00000004) != 0; }
        public String getRegretKey() { return regretKey_; }
        public Builder setRegretKey(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000004; regretKey_ = value; return this; }
        public Builder clearRegretKey() { regretKey_ = ""; bitField0_ &= ~0x00000004; return this; }
        private List<String> regretTips_ = new ArrayList<String>();
        public List<String> getRegretTipsList() { return Collections.unmodifiableList(regretTips_); }
        public int getRegretTipsCount() { return regretTips_.size(); }
        public String getRegretTips(int index) { return regretTips_.get(index); }
        public Builder setRegretTips(int index, String value) { if (value == null) throw new NullPointerException(); regretTips_.set(index, value); return this; }
        public Builder addRegretTips(String value) { if (value == null) throw new NullPointerException(); regretTips_.add(value); return this; }
        public Builder addAllRegretTips(java.lang.Iterable<? extends String> values) { addAll(values, regretTips_); return this; }
        public Builder clearRegretTips() { regretTips_.clear(); return this; }
      }
      static {
        defaultInstance = new RegretStruct(true);
        defaultInstance.initFields();
      }
    }
    private int bitField0_;
    public static final int POI_RESULTS_FIELD_NUMBER = 1;
    private PoiResults poiResults_;
    public boolean hasPoiResults() { return (bitField0_ & 0x00000001) != 0; }
    public PoiResults getPoiResults() { return poiResults_; }
    public static final int RET_FIELD_NUMBER = 2;
    private int ret_;
    public boolean hasRet() { return (bitField0_ & 0x00000002) != 0; }
    public int getRet() { return ret_; }
    public static final int MSG_FIELD_NUMBER = 3;
    private String msg_;
    public boolean hasMsg() { return (bitField0_ & 0x00000004) != 0; }
    public String getMsg() { return msg_; }
    public static final int PROCESS_ID_FIELD_NUMBER = 4;
    private String processID_;
    public boolean hasProcessID() { return (bitField0_ & 0x00000008) != 0; }
    public String getProcessID() { return processID_; }
    public static final int LINES_FIELD_NUMBER = 5;
    private List<CommonDefMessage.LineInfo> lines_;
    public List<CommonDefMessage.LineInfo> getLinesList() { return lines_; }
    public int getLinesCount() { return lines_.size(); }
    public CommonDefMessage.LineInfo getLines(int index) { return lines_.get(index); }
    public static final int REGRET_STRUCT_FIELD_NUMBER = 6;
    private PoiSearchMessage.ServiceResult.RegretStruct regretStruct_;
    public boolean hasRegretStruct() { return (bitField0_ & 0x00000010) != 0; }
    public PoiSearchMessage.ServiceResult.RegretStruct getRegretStruct() { return regretStruct_; }
    public static final int RECOMMEND_RESULTS_FIELD_NUMBER = 7;
    private List<RecommendData> recommendResults_;
    public List<RecommendData> getRecommendResultsList() { return recommendResults_; }
    public int getRecommendResultsCount() { return recommendResults_.size(); }
    public RecommendData getRecommendResults(int index) { return recommendResults_.get(index); }
    public static final int RECOMMEND_DATA_FIELD_NUMBER = 8;
    private List<RecommendData> recommendData_;
    public List<RecommendData> getRecommendDataList() { return recommendData_; }
    public int getRecommendDataCount() { return recommendData_.size(); }
    public RecommendData getRecommendData(int index) { return recommendData_.get(index); }
    private void initFields() {
      poiResults_ = PoiResults.getDefaultInstance();
      ret_ = 0;
      msg_ = "";
      processID_ = "";
      lines_ = Collections.emptyList();
      regretStruct_ = PoiSearchMessage.ServiceResult.RegretStruct.getDefaultInstance();
      recommendResults_ = Collections.emptyList();
      recommendData_ = Collections.emptyList();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeMessage(1, poiResults_);
      if ((bitField0_ & 0x00000002) != 0) output.writeInt32(2, ret_);
      if ((bitField0_ & 0x00000004) != 0) output.writeString(3, msg_);
      if ((bitField0_ & 0x00000008) != 0) output.writeString(4, processID_);
      for (int i = 0; i < lines_.size(); i++) output.writeMessage(5, lines_.get(i));
      if ((bitField0_ & 0x00000010) != 0) output.writeMessage(6, regretStruct_);
      for (int i = 0; i < recommendResults_.size(); i++) output.writeMessage(7, recommendResults_.get(i));
      for (int i = 0; i < recommendData_.size(); i++) output.writeMessage(8, recommendData_.get(i));
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeMessageSize(1, poiResults_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeInt32Size(2, ret_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeStringSize(3, msg_);
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeStringSize(4, processID_);
      for (int i = 0; i < lines_.size(); i++) size += CodedOutputStream.computeMessageSize(5, lines_.get(i));
      if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeMessageSize(6, regretStruct_);
      for (int i = 0; i < recommendResults_.size(); i++) size += CodedOutputStream.computeMessageSize(7, recommendResults_.get(i));
      for (int i = 0; i < recommendData_.size(); i++) size += CodedOutputStream.computeMessageSize(8, recommendData_.get(i));
      memoizedSerializedSize = size;
      return size;
    }
    public static ServiceResult parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static ServiceResult parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static ServiceResult parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static ServiceResult parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static ServiceResult parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(ServiceResult prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<ServiceResult, Builder> implements ServiceResultOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        poiResults_ = PoiResults.getDefaultInstance();
        ret_ = 0;
        msg_ = "";
        processID_ = "";
        lines_ = new ArrayList<CommonDefMessage.LineInfo>();
        regretStruct_ = PoiSearchMessage.ServiceResult.RegretStruct.getDefaultInstance();
        recommendResults_ = new ArrayList<RecommendData>();
        recommendData_ = new ArrayList<RecommendData>();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public ServiceResult getDefaultInstanceForType() { return ServiceResult.getDefaultInstance(); }
      public ServiceResult build() { return buildPartial(); }
      public ServiceResult buildPartial() {
        ServiceResult result = new ServiceResult(this);
        result.poiResults_ = poiResults_;
        result.ret_ = ret_;
        result.msg_ = msg_;
        result.processID_ = processID_;
        result.lines_ = Collections.unmodifiableList(new ArrayList<CommonDefMessage.LineInfo>(lines_));
        result.regretStruct_ = regretStruct_;
        result.recommendResults_ = Collections.unmodifiableList(new ArrayList<RecommendData>(recommendResults_));
        result.recommendData_ = Collections.unmodifiableList(new ArrayList<RecommendData>(recommendData_));
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(ServiceResult other) {
        if (other == ServiceResult.getDefaultInstance()) return this;
        if (other.hasPoiResults()) mergePoiResults(other.getPoiResults());
        if (other.hasRet()) setRet(other.getRet());
        if (other.hasMsg()) setMsg(other.getMsg());
        if (other.hasProcessID()) setProcessID(other.getProcessID());
        lines_.addAll(other.lines_);
        if (other.hasRegretStruct()) mergeRegretStruct(other.getRegretStruct());
        recommendResults_.addAll(other.recommendResults_);
        recommendData_.addAll(other.recommendData_);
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
              PoiResults.Builder sub = PoiResults.newBuilder();
              if (hasPoiResults()) sub.mergeFrom(getPoiResults());
              input.readMessage(sub, extensionRegistry);
              setPoiResults(sub.buildPartial());
              break;
            }
            case 16: bitField0_ |= 0x00000002; ret_ = input.readInt32(); break;
            case 26: bitField0_ |= 0x00000004; msg_ = input.readString(); break;
            case 34: bitField0_ |= 0x00000008; processID_ = input.readString(); break;
            case 42: {
              CommonDefMessage.LineInfo.Builder sub = CommonDefMessage.LineInfo.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addLines(sub.buildPartial());
              break;
            }
            case 50: {
              PoiSearchMessage.ServiceResult.RegretStruct.Builder sub = PoiSearchMessage.ServiceResult.RegretStruct.newBuilder();
              if (hasRegretStruct()) sub.mergeFrom(getRegretStruct());
              input.readMessage(sub, extensionRegistry);
              setRegretStruct(sub.buildPartial());
              break;
            }
            case 58: {
              RecommendData.Builder sub = RecommendData.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addRecommendResults(sub.buildPartial());
              break;
            }
            case 66: {
              RecommendData.Builder sub = RecommendData.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addRecommendData(sub.buildPartial());
              break;
            }
          }
        }
      }
      private int bitField0_;
      private PoiResults poiResults_ = PoiResults.getDefaultInstance();
      public boolean hasPoiResults() { return (bitField0_ & 0x00000001) != 0; }
      public PoiResults getPoiResults() { return poiResults_; }
      public Builder setPoiResults(PoiResults value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; poiResults_ = value; return this; }
      public Builder setPoiResults(PoiResults.Builder builderForValue) { poiResults_ = builderForValue.build(); bitField0_ |= 0x00000001; return this; }
      public Builder mergePoiResults(PoiResults value) {
        poiResults_ = ((bitField0_ & 0x00000001) != 0) && poiResults_ != PoiResults.getDefaultInstance() ? PoiResults.newBuilder(poiResults_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000001; return this;
      }
      public Builder clearPoiResults() { poiResults_ = PoiResults.getDefaultInstance(); bitField0_ &= ~0x00000001; return this; }
      private int ret_ = 0;
      public boolean hasRet() { return (bitField0_ & 0x00000002) != 0; }
      public int getRet() { return ret_; }
      public Builder setRet(int value) { bitField0_ |= 0x00000002; ret_ = value; return this; }
      public Builder clearRet() { ret_ = 0; bitField0_ &= ~0x00000002; return this; }
      private String msg_ = "";
      public boolean hasMsg() { return (bitField0_ & 0x00000004) != 0; }
      public String getMsg() { return msg_; }
      public Builder setMsg(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000004; msg_ = value; return this; }
      public Builder clearMsg() { msg_ = ""; bitField0_ &= ~0x00000004; return this; }
      private String processID_ = "";
      public boolean hasProcessID() { return (bitField0_ & 0x00000008) != 0; }
      public String getProcessID() { return processID_; }
      public Builder setProcessID(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000008; processID_ = value; return this; }
      public Builder clearProcessID() { processID_ = ""; bitField0_ &= ~0x00000008; return this; }
      private List<CommonDefMessage.LineInfo> lines_ = new ArrayList<CommonDefMessage.LineInfo>();
      public List<CommonDefMessage.LineInfo> getLinesList() { return Collections.unmodifiableList(lines_); }
      public int getLinesCount() { return lines_.size(); }
      public CommonDefMessage.LineInfo getLines(int index) { return lines_.get(index); }
      public Builder setLines(int index, CommonDefMessage.LineInfo value) { if (value == null) throw new NullPointerException(); lines_.set(index, value); return this; }
      public Builder addLines(CommonDefMessage.LineInfo value) { if (value == null) throw new NullPointerException(); lines_.add(value); return this; }
      public Builder addLines(CommonDefMessage.LineInfo.Builder builderForValue) { lines_.add(builderForValue.build()); return this; }
      public Builder addAllLines(java.lang.Iterable<? extends CommonDefMessage.LineInfo> values) { addAll(values, lines_); return this; }
      public Builder clearLines() { lines_.clear(); return this; }
      private PoiSearchMessage.ServiceResult.RegretStruct regretStruct_ = PoiSearchMessage.ServiceResult.RegretStruct.getDefaultInstance();
      public boolean hasRegretStruct() { return (bitField0_ & 0x00000010) != 0; }
      public PoiSearchMessage.ServiceResult.RegretStruct getRegretStruct() { return regretStruct_; }
      public Builder setRegretStruct(PoiSearchMessage.ServiceResult.RegretStruct value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000010; regretStruct_ = value; return this; }
      public Builder setRegretStruct(PoiSearchMessage.ServiceResult.RegretStruct.Builder builderForValue) { regretStruct_ = builderForValue.build(); bitField0_ |= 0x00000010; return this; }
      public Builder mergeRegretStruct(PoiSearchMessage.ServiceResult.RegretStruct value) {
        regretStruct_ = ((bitField0_ & 0x00000010) != 0) && regretStruct_ != PoiSearchMessage.ServiceResult.RegretStruct.getDefaultInstance() ? PoiSearchMessage.ServiceResult.RegretStruct.newBuilder(regretStruct_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000010; return this;
      }
      public Builder clearRegretStruct() { regretStruct_ = PoiSearchMessage.ServiceResult.RegretStruct.getDefaultInstance(); bitField0_ &= ~0x00000010; return this; }
      private List<RecommendData> recommendResults_ = new ArrayList<RecommendData>();
      public List<RecommendData> getRecommendResultsList() { return Collections.unmodifiableList(recommendResults_); }
      public int getRecommendResultsCount() { return recommendResults_.size(); }
      public RecommendData getRecommendResults(int index) { return recommendResults_.get(index); }
      public Builder setRecommendResults(int index, RecommendData value) { if (value == null) throw new NullPointerException(); recommendResults_.set(index, value); return this; }
      public Builder addRecommendResults(RecommendData value) { if (value == null) throw new NullPointerException(); recommendResults_.add(value); return this; }
      public Builder addRecommendResults(RecommendData.Builder builderForValue) { recommendResults_.add(builderForValue.build()); return this; }
      public Builder addAllRecommendResults(java.lang.Iterable<? extends RecommendData> values) { addAll(values, recommendResults_); return this; }
      public Builder clearRecommendResults() { recommendResults_.clear(); return this; }
      private List<RecommendData> recommendData_ = new ArrayList<RecommendData>();
      public List<RecommendData> getRecommendDataList() { return Collections.unmodifiableList(recommendData_); }
      public int getRecommendDataCount() { return recommendData_.size(); }
      public RecommendData getRecommendData(int index) { return recommendData_.get(index); }
      public Builder setRecommendData(int index, RecommendData value) { if (value == null) throw new NullPointerException(); recommendData_.set(index, value); return this; }
      public Builder addRecommendData(RecommendData value) { if (value == null) throw new NullPointerException(); recommendData_.add(value); return this; }
      public Builder addRecommendData(RecommendData.Builder builderForValue) { recommendData_.add(builderForValue.build()); return this; }
      public Builder addAllRecommendData(java.lang.Iterable<? extends RecommendData> values) { addAll(values, recommendData_); return this; }
      public Builder clearRecommendData() { recommendData_.clear(); return this; }
    }
    static {
      defaultInstance = new ServiceResult(true);
      defaultInstance.initFields();
    }
  }
  public interface SubCategoryOrBuilder extends MessageLiteOrBuilder {
    boolean hasDisplayName();
    String getDisplayName();
    boolean hasRequestName();
    String getRequestName();
    boolean hasIsChoosed();
    boolean getIsChoosed();
    boolean hasIconType();
    PoiSearchMessage.PoiData.CategoryDetailType getIconType();
    List<SubCategory> getSubCategoryList();
    int getSubCategoryCount();
    SubCategory getSubCategory(int index);
  }
  public static final class SubCategory extends GeneratedMessageLite implements SubCategoryOrBuilder {
    private SubCategory(Builder builder) { super(builder); }
    private SubCategory(boolean noInit) {}
    private static final SubCategory defaultInstance;
    public static SubCategory getDefaultInstance() { return defaultInstance; }
    public SubCategory getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int DISPLAY_NAME_FIELD_NUMBER = 1;
    private String displayName_;
    public boolean hasDisplayName() { return (bitField0_ & 0x00000001) != 0; }
    public String getDisplayName() { return displayName_; }
    public static final int REQUEST_NAME_FIELD_NUMBER = 2;
    private String requestName_;
    public boolean hasRequestName() { return (bitField0_ & 0x00000002) != 0; }
    public String getRequestName() { return requestName_; }
    public static final int IS_CHOOSED_FIELD_NUMBER = 3;
    private boolean isChoosed_;
    public boolean hasIsChoosed() { return (bitField0_ & 0x00000004) != 0; }
    public boolean getIsChoosed() { return isChoosed_; }
    public static final int ICON_TYPE_FIELD_NUMBER = 4;
    private PoiSearchMessage.PoiData.CategoryDetailType iconType_;
    public boolean hasIconType() { return (bitField0_ & 0x00000008) != 0; }
    public PoiSearchMessage.PoiData.CategoryDetailType getIconType() { return iconType_; }
    public static final int SUB_CATEGORY_FIELD_NUMBER = 5;
    private List<SubCategory> subCategory_;
    public List<SubCategory> getSubCategoryList() { return subCategory_; }
    public int getSubCategoryCount() { return subCategory_.size(); }
    public SubCategory getSubCategory(int index) { return subCategory_.get(index); }
    private void initFields() {
      displayName_ = "";
      requestName_ = "";
      isChoosed_ = false;
      iconType_ = PoiSearchMessage.PoiData.CategoryDetailType.UNKNOWN;
      subCategory_ = Collections.emptyList();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeString(1, displayName_);
      if ((bitField0_ & 0x00000002) != 0) output.writeString(2, requestName_);
      if ((bitField0_ & 0x00000004) != 0) output.writeBool(3, isChoosed_);
      if ((bitField0_ & 0x00000008) != 0) output.writeEnum(4, iconType_.getNumber());
      for (int i = 0; i < subCategory_.size(); i++) output.writeMessage(5, subCategory_.get(i));
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeStringSize(1, displayName_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, requestName_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeBoolSize(3, isChoosed_);
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeEnumSize(4, iconType_.getNumber());
      for (int i = 0; i < subCategory_.size(); i++) size += CodedOutputStream.computeMessageSize(5, subCategory_.get(i));
      memoizedSerializedSize = size;
      return size;
    }
    public static SubCategory parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SubCategory parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SubCategory parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SubCategory parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SubCategory parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(SubCategory prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<SubCategory, Builder> implements SubCategoryOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        displayName_ = "";
        requestName_ = "";
        isChoosed_ = false;
        iconType_ = PoiSearchMessage.PoiData.CategoryDetailType.UNKNOWN;
        subCategory_ = new ArrayList<SubCategory>();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public SubCategory getDefaultInstanceForType() { return SubCategory.getDefaultInstance(); }
      public SubCategory build() { return buildPartial(); }
      public SubCategory buildPartial() {
        SubCategory result = new SubCategory(this);
        result.displayName_ = displayName_;
        result.requestName_ = requestName_;
        result.isChoosed_ = isChoosed_;
        result.iconType_ = iconType_;
        result.subCategory_ = Collections.unmodifiableList(new ArrayList<SubCategory>(subCategory_));
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(SubCategory other) {
        if (other == SubCategory.getDefaultInstance()) return this;
        if (other.hasDisplayName()) setDisplayName(other.getDisplayName());
        if (other.hasRequestName()) setRequestName(other.getRequestName());
        if (other.hasIsChoosed()) setIsChoosed(other.getIsChoosed());
        if (other.hasIconType()) setIconType(other.getIconType());
        subCategory_.addAll(other.subCategory_);
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 10: bitField0_ |= 0x00000001; displayName_ = input.readString(); break;
            case 18: bitField0_ |= 0x00000002; requestName_ = input.readString(); break;
            case 24: bitField0_ |= 0x00000004; isChoosed_ = input.readBool(); break;
            case 32: {
              PoiSearchMessage.PoiData.CategoryDetailType value = PoiSearchMessage.PoiData.CategoryDetailType.valueOf(input.readEnum());
              if (value != null) setIconType(value);
              break;
            }
            case 42: {
              SubCategory.Builder sub = SubCategory.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addSubCategory(sub.buildPartial());
              break;
            }
          }
        }
      }
      private int bitField0_;
      private String displayName_ = "";
      public boolean hasDisplayName() { return (bitField0_ & 0x00000001) != 0; }
      public String getDisplayName() { return displayName_; }
      public Builder setDisplayName(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; displayName_ = value; return this; }
      public Builder clearDisplayName() { displayName_ = ""; bitField0_ &= ~0x00000001; return this; }
      private String requestName_ = "";
      public boolean hasRequestName() { return (bitField0_ & 0x00000002) != 0; }
      public String getRequestName() { return requestName_; }
      public Builder setRequestName(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; requestName_ = value; return this; }
      public Builder clearRequestName() { requestName_ = ""; bitField0_ &= ~0x00000002; return this; }
      private boolean isChoosed_ = false;
      public boolean hasIsChoosed() { return (bitField0_ & 0x00000004) != 0; }
      public boolean getIsChoosed() { return isChoosed_; }
      public Builder setIsChoosed(boolean value) { bitField0_ |= 0x00000004; isChoosed_ = value; return this; }
      public Builder clearIsChoosed() { isChoosed_ = false; bitField0_ &= ~0x00000004; return this; }
      private PoiSearchMessage.PoiData.CategoryDetailType iconType_ = PoiSearchMessage.PoiData.CategoryDetailType.UNKNOWN;
      public boolean hasIconType() { return (bitField0_ & 0x00000008) != 0; }
      public PoiSearchMessage.PoiData.CategoryDetailType getIconType() { return iconType_; }
      public Builder setIconType(PoiSearchMessage.PoiData.CategoryDetailType value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000008; iconType_ = value; return this; }
      public Builder clearIconType() { iconType_ = PoiSearchMessage.PoiData.CategoryDetailType.UNKNOWN; bitField0_ &= ~0x00000008; return this; }
      private List<SubCategory> subCategory_ = new ArrayList<SubCategory>();
      public List<SubCategory> getSubCategoryList() { return Collections.unmodifiableList(subCategory_); }
      public int getSubCategoryCount() { return subCategory_.size(); }
      public SubCategory getSubCategory(int index) { return subCategory_.get(index); }
      public Builder setSubCategory(int index, SubCategory value) { if (value == null) throw new NullPointerException(); subCategory_.set(index, value); return this; }
      public Builder addSubCategory(SubCategory value) { if (value == null) throw new NullPointerException(); subCategory_.add(value); return this; }
      public Builder addSubCategory(SubCategory.Builder builderForValue) { subCategory_.add(builderForValue.build()); return this; }
      public Builder addAllSubCategory(java.lang.Iterable<? extends SubCategory> values) { addAll(values, subCategory_); return this; }
      public Builder clearSubCategory() { subCategory_.clear(); return this; }
    }
    static {
      defaultInstance = new SubCategory(true);
      defaultInstance.initFields();
    }
  }
  public interface TagInfoOrBuilder extends MessageLiteOrBuilder {
    boolean hasStartIndex();
    int getStartIndex();
    boolean hasEndIndex();
    int getEndIndex();
  }
  public static final class TagInfo extends GeneratedMessageLite implements TagInfoOrBuilder {
    private TagInfo(Builder builder) { super(builder); }
    private TagInfo(boolean noInit) {}
    private static final TagInfo defaultInstance;
    public static TagInfo getDefaultInstance() { return defaultInstance; }
    public TagInfo getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int START_INDEX_FIELD_NUMBER = 1;
    private int startIndex_;
    public boolean hasStartIndex() { return (bitField0_ & 0x00000001) != 0; }
    public int getStartIndex() { return startIndex_; }
    public static final int END_INDEX_FIELD_NUMBER = 2;
    private int endIndex_;
    public boolean hasEndIndex() { return (bitField0_ & 0x00000002) != 0; }
    public int getEndIndex() { return endIndex_; }
    private void initFields() {
      startIndex_ = 0;
      endIndex_ = 0;
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeInt32(1, startIndex_);
      if ((bitField0_ & 0x00000002) != 0) output.writeInt32(2, endIndex_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeInt32Size(1, startIndex_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeInt32Size(2, endIndex_);
      memoizedSerializedSize = size;
      return size;
    }
    public static TagInfo parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TagInfo parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TagInfo parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TagInfo parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TagInfo parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(TagInfo prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<TagInfo, Builder> implements TagInfoOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        startIndex_ = 0;
        endIndex_ = 0;
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public TagInfo getDefaultInstanceForType() { return TagInfo.getDefaultInstance(); }
      public TagInfo build() { return buildPartial(); }
      public TagInfo buildPartial() {
        TagInfo result = new TagInfo(this);
        result.startIndex_ = startIndex_;
        result.endIndex_ = endIndex_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(TagInfo other) {
        if (other == TagInfo.getDefaultInstance()) return this;
        if (other.hasStartIndex()) setStartIndex(other.getStartIndex());
        if (other.hasEndIndex()) setEndIndex(other.getEndIndex());
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 8: bitField0_ |= 0x00000001; startIndex_ = input.readInt32(); break;
            case 16: bitField0_ |= 0x00000002; endIndex_ = input.readInt32(); break;
          }
        }
      }
      private int bitField0_;
      private int startIndex_ = 0;
      public boolean hasStartIndex() { return (bitField0_ & 0x00000001) != 0; }
      public int getStartIndex() { return startIndex_; }
      public Builder setStartIndex(int value) { bitField0_ |= 0x00000001; startIndex_ = value; return this; }
      public Builder clearStartIndex() { startIndex_ = 0; bitField0_ &= ~0x00000001; return this; }
      private int endIndex_ = 0;
      public boolean hasEndIndex() { return (bitField0_ & 0x00000002) != 0; }
      public int getEndIndex() { return endIndex_; }
      public Builder setEndIndex(int value) { bitField0_ |= 0x00000002; endIndex_ = value; return this; }
      public Builder clearEndIndex() { endIndex_ = 0; bitField0_ &= ~0x00000002; return this; }
    }
    static {
      defaultInstance = new TagInfo(true);
      defaultInstance.initFields();
    }
  }
  public interface ThroughInfoOrBuilder extends MessageLiteOrBuilder {
    boolean hasType();
    PoiSearchMessage.ThroughInfo.ThroughType getType();
    boolean hasOutline();
    CommonDefMessage.Points getOutline();
    boolean hasCity();
    String getCity();
    boolean hasLevel();
    int getLevel();
    boolean hasCenter();
    CommonDefMessage.Point getCenter();
  }
  public static final class ThroughInfo extends GeneratedMessageLite implements ThroughInfoOrBuilder {
    private ThroughInfo(Builder builder) { super(builder); }
    private ThroughInfo(boolean noInit) {}
    private static final ThroughInfo defaultInstance;
    public static ThroughInfo getDefaultInstance() { return defaultInstance; }
    public ThroughInfo getDefaultInstanceForType() { return defaultInstance; }
    public enum ThroughType implements Internal.EnumLite {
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
      public static Internal.EnumLiteMap<ThroughType> internalGetValueMap() { return internalValueMap; }
      private static Internal.EnumLiteMap<ThroughType> internalValueMap =
          new Internal.EnumLiteMap<ThroughType>() {
            public ThroughType findValueByNumber(int number) { return ThroughType.valueOf(number); }
          };
      private final int value;
      private ThroughType(int index, int value) { this.value = value; }
    }
    private int bitField0_;
    public static final int TYPE_FIELD_NUMBER = 1;
    private PoiSearchMessage.ThroughInfo.ThroughType type_;
    public boolean hasType() { return (bitField0_ & 0x00000001) != 0; }
    public PoiSearchMessage.ThroughInfo.ThroughType getType() { return type_; }
    public static final int OUTLINE_FIELD_NUMBER = 2;
    private CommonDefMessage.Points outline_;
    public boolean hasOutline() { return (bitField0_ & 0x00000002) != 0; }
    public CommonDefMessage.Points getOutline() { return outline_; }
    public static final int CITY_FIELD_NUMBER = 3;
    private String city_;
    public boolean hasCity() { return (bitField0_ & 0x00000004) != 0; }
    public String getCity() { return city_; }
    public static final int LEVEL_FIELD_NUMBER = 4;
    private int level_;
    public boolean hasLevel() { return (bitField0_ & 0x00000008) != 0; }
    public int getLevel() { return level_; }
    public static final int CENTER_FIELD_NUMBER = 5;
    private CommonDefMessage.Point center_;
    public boolean hasCenter() { return (bitField0_ & 0x00000010) != 0; }
    public CommonDefMessage.Point getCenter() { return center_; }
    private void initFields() {
      type_ = PoiSearchMessage.ThroughInfo.ThroughType.PROVINCE;
      outline_ = CommonDefMessage.Points.getDefaultInstance();
      city_ = "";
      level_ = 0;
      center_ = CommonDefMessage.Point.getDefaultInstance();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeEnum(1, type_.getNumber());
      if ((bitField0_ & 0x00000002) != 0) output.writeMessage(2, outline_);
      if ((bitField0_ & 0x00000004) != 0) output.writeString(3, city_);
      if ((bitField0_ & 0x00000008) != 0) output.writeInt32(4, level_);
      if ((bitField0_ & 0x00000010) != 0) output.writeMessage(5, center_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeEnumSize(1, type_.getNumber());
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeMessageSize(2, outline_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeStringSize(3, city_);
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeInt32Size(4, level_);
      if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeMessageSize(5, center_);
      memoizedSerializedSize = size;
      return size;
    }
    public static ThroughInfo parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static ThroughInfo parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static ThroughInfo parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static ThroughInfo parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static ThroughInfo parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(ThroughInfo prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<ThroughInfo, Builder> implements ThroughInfoOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        type_ = PoiSearchMessage.ThroughInfo.ThroughType.PROVINCE;
        outline_ = CommonDefMessage.Points.getDefaultInstance();
        city_ = "";
        level_ = 0;
        center_ = CommonDefMessage.Point.getDefaultInstance();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public ThroughInfo getDefaultInstanceForType() { return ThroughInfo.getDefaultInstance(); }
      public ThroughInfo build() { return buildPartial(); }
      public ThroughInfo buildPartial() {
        ThroughInfo result = new ThroughInfo(this);
        result.type_ = type_;
        result.outline_ = outline_;
        result.city_ = city_;
        result.level_ = level_;
        result.center_ = center_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(ThroughInfo other) {
        if (other == ThroughInfo.getDefaultInstance()) return this;
        if (other.hasType()) setType(other.getType());
        if (other.hasOutline()) mergeOutline(other.getOutline());
        if (other.hasCity()) setCity(other.getCity());
        if (other.hasLevel()) setLevel(other.getLevel());
        if (other.hasCenter()) mergeCenter(other.getCenter());
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 8: {
              PoiSearchMessage.ThroughInfo.ThroughType value = PoiSearchMessage.ThroughInfo.ThroughType.valueOf(input.readEnum());
              if (value != null) setType(value);
              break;
            }
            case 18: {
              CommonDefMessage.Points.Builder sub = CommonDefMessage.Points.newBuilder();
              if (hasOutline()) sub.mergeFrom(getOutline());
              input.readMessage(sub, extensionRegistry);
              setOutline(sub.buildPartial());
              break;
            }
            case 26: bitField0_ |= 0x00000004; city_ = input.readString(); break;
            case 32: bitField0_ |= 0x00000008; level_ = input.readInt32(); break;
            case 42: {
              CommonDefMessage.Point.Builder sub = CommonDefMessage.Point.newBuilder();
              if (hasCenter()) sub.mergeFrom(getCenter());
              input.readMessage(sub, extensionRegistry);
              setCenter(sub.buildPartial());
              break;
            }
          }
        }
      }
      private int bitField0_;
      private PoiSearchMessage.ThroughInfo.ThroughType type_ = PoiSearchMessage.ThroughInfo.ThroughType.PROVINCE;
      public boolean hasType() { return (bitField0_ & 0x00000001) != 0; }
      public PoiSearchMessage.ThroughInfo.ThroughType getType() { return type_; }
      public Builder setType(PoiSearchMessage.ThroughInfo.ThroughType value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; type_ = value; return this; }
      public Builder clearType() { type_ = PoiSearchMessage.ThroughInfo.ThroughType.PROVINCE; bitField0_ &= ~0x00000001; return this; }
      private CommonDefMessage.Points outline_ = CommonDefMessage.Points.getDefaultInstance();
      public boolean hasOutline() { return (bitField0_ & 0x00000002) != 0; }
      public CommonDefMessage.Points getOutline() { return outline_; }
      public Builder setOutline(CommonDefMessage.Points value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; outline_ = value; return this; }
      public Builder setOutline(CommonDefMessage.Points.Builder builderForValue) { outline_ = builderForValue.build(); bitField0_ |= 0x00000002; return this; }
      public Builder mergeOutline(CommonDefMessage.Points value) {
        outline_ = ((bitField0_ & 0x00000002) != 0) && outline_ != CommonDefMessage.Points.getDefaultInstance() ? CommonDefMessage.Points.newBuilder(outline_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000002; return this;
      }
      public Builder clearOutline() { outline_ = CommonDefMessage.Points.getDefaultInstance(); bitField0_ &= ~0x00000002; return this; }
      private String city_ = "";
      public boolean hasCity() { return (bitField0_ & 0x00000004) != 0; }
      public String getCity() { return city_; }
      public Builder setCity(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000004; city_ = value; return this; }
      public Builder clearCity() { city_ = ""; bitField0_ &= ~0x00000004; return this; }
      private int level_ = 0;
      public boolean hasLevel() { return (bitField0_ & 0x00000008) != 0; }
      public int getLevel() { return level_; }
      public Builder setLevel(int value) { bitField0_ |= 0x00000008; level_ = value; return this; }
      public Builder clearLevel() { level_ = 0; bitField0_ &= ~0x00000008; return this; }
      private CommonDefMessage.Point center_ = CommonDefMessage.Point.getDefaultInstance();
      public boolean hasCenter() { return (bitField0_ & 0x00000010) != 0; }
      public CommonDefMessage.Point getCenter() { return center_; }
      public Builder setCenter(CommonDefMessage.Point value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000010; center_ = value; return this; }
      public Builder setCenter(CommonDefMessage.Point.Builder builderForValue) { center_ = builderForValue.build(); bitField0_ |= 0x00000010; return this; }
      public Builder mergeCenter(CommonDefMessage.Point value) {
        center_ = ((bitField0_ & 0x00000010) != 0) && center_ != CommonDefMessage.Point.getDefaultInstance() ? CommonDefMessage.Point.newBuilder(center_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000010; return this;
      }
      public Builder clearCenter() { center_ = CommonDefMessage.Point.getDefaultInstance(); bitField0_ &= ~0x00000010; return this; }
    }
    static {
      defaultInstance = new ThroughInfo(true);
      defaultInstance.initFields();
    }
  }
  public interface UidLoseInfoOrBuilder extends MessageLiteOrBuilder {
    boolean hasUidLoseMessage();
    String getUidLoseMessage();
    boolean hasUidLoseType();
    String getUidLoseType();
    boolean hasType();
    PoiSearchMessage.UidLoseInfo.Type getType();
    boolean hasOldId();
    String getOldId();
  }
  public static final class UidLoseInfo extends GeneratedMessageLite implements UidLoseInfoOrBuilder {
    private UidLoseInfo(Builder builder) { super(builder); }
    private UidLoseInfo(boolean noInit) {}
    private static final UidLoseInfo defaultInstance;
    public static UidLoseInfo getDefaultInstance() { return defaultInstance; }
    public UidLoseInfo getDefaultInstanceForType() { return defaultInstance; }
    public enum Type implements Internal.EnumLite {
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
      public static Internal.EnumLiteMap<Type> internalGetValueMap() { return internalValueMap; }
      private static Internal.EnumLiteMap<Type> internalValueMap =
          new Internal.EnumLiteMap<Type>() {
            public Type findValueByNumber(int number) { return Type.valueOf(number); }
          };
      private final int value;
      private Type(int index, int value) { this.value = value; }
    }
    private int bitField0_;
    public static final int UID_LOSE_MESSAGE_FIELD_NUMBER = 1;
    private String uidLoseMessage_;
    public boolean hasUidLoseMessage() { return (bitField0_ & 0x00000001) != 0; }
    public String getUidLoseMessage() { return uidLoseMessage_; }
    public static final int UID_LOSE_TYPE_FIELD_NUMBER = 2;
    private String uidLoseType_;
    public boolean hasUidLoseType() { return (bitField0_ & 0x00000002) != 0; }
    public String getUidLoseType() { return uidLoseType_; }
    public static final int TYPE_FIELD_NUMBER = 3;
    private PoiSearchMessage.UidLoseInfo.Type type_;
    public boolean hasType() { return (bitField0_ & 0x00000004) != 0; }
    public PoiSearchMessage.UidLoseInfo.Type getType() { return type_; }
    public static final int OLD_ID_FIELD_NUMBER = 4;
    private String oldId_;
    public boolean hasOldId() { return (bitField0_ & 0x00000008) != 0; }
    public String getOldId() { return oldId_; }
    private void initFields() {
      uidLoseMessage_ = "";
      uidLoseType_ = "";
      type_ = PoiSearchMessage.UidLoseInfo.Type.START;
      oldId_ = "";
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeString(1, uidLoseMessage_);
      if ((bitField0_ & 0x00000002) != 0) output.writeString(2, uidLoseType_);
      if ((bitField0_ & 0x00000004) != 0) output.writeEnum(3, type_.getNumber());
      if ((bitField0_ & 0x00000008) != 0) output.writeString(4, oldId_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeStringSize(1, uidLoseMessage_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, uidLoseType_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeEnumSize(3, type_.getNumber());
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeStringSize(4, oldId_);
      memoizedSerializedSize = size;
      return size;
    }
    public static UidLoseInfo parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static UidLoseInfo parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static UidLoseInfo parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static UidLoseInfo parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static UidLoseInfo parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(UidLoseInfo prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<UidLoseInfo, Builder> implements UidLoseInfoOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        uidLoseMessage_ = "";
        uidLoseType_ = "";
        type_ = PoiSearchMessage.UidLoseInfo.Type.START;
        oldId_ = "";
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public UidLoseInfo getDefaultInstanceForType() { return UidLoseInfo.getDefaultInstance(); }
      public UidLoseInfo build() { return buildPartial(); }
      public UidLoseInfo buildPartial() {
        UidLoseInfo result = new UidLoseInfo(this);
        result.uidLoseMessage_ = uidLoseMessage_;
        result.uidLoseType_ = uidLoseType_;
        result.type_ = type_;
        result.oldId_ = oldId_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(UidLoseInfo other) {
        if (other == UidLoseInfo.getDefaultInstance()) return this;
        if (other.hasUidLoseMessage()) setUidLoseMessage(other.getUidLoseMessage());
        if (other.hasUidLoseType()) setUidLoseType(other.getUidLoseType());
        if (other.hasType()) setType(other.getType());
        if (other.hasOldId()) setOldId(other.getOldId());
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 10: bitField0_ |= 0x00000001; uidLoseMessage_ = input.readString(); break;
            case 18: bitField0_ |= 0x00000002; uidLoseType_ = input.readString(); break;
            case 24: {
              PoiSearchMessage.UidLoseInfo.Type value = PoiSearchMessage.UidLoseInfo.Type.valueOf(input.readEnum());
              if (value != null) setType(value);
              break;
            }
            case 34: bitField0_ |= 0x00000008; oldId_ = input.readString(); break;
          }
        }
      }
      private int bitField0_;
      private String uidLoseMessage_ = "";
      public boolean hasUidLoseMessage() { return (bitField0_ & 0x00000001) != 0; }
      public String getUidLoseMessage() { return uidLoseMessage_; }
      public Builder setUidLoseMessage(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; uidLoseMessage_ = value; return this; }
      public Builder clearUidLoseMessage() { uidLoseMessage_ = ""; bitField0_ &= ~0x00000001; return this; }
      private String uidLoseType_ = "";
      public boolean hasUidLoseType() { return (bitField0_ & 0x00000002) != 0; }
      public String getUidLoseType() { return uidLoseType_; }
      public Builder setUidLoseType(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; uidLoseType_ = value; return this; }
      public Builder clearUidLoseType() { uidLoseType_ = ""; bitField0_ &= ~0x00000002; return this; }
      private PoiSearchMessage.UidLoseInfo.Type type_ = PoiSearchMessage.UidLoseInfo.Type.START;
      public boolean hasType() { return (bitField0_ & 0x00000004) != 0; }
      public PoiSearchMessage.UidLoseInfo.Type getType() { return type_; }
      public Builder setType(PoiSearchMessage.UidLoseInfo.Type value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000004; type_ = value; return this; }
      public Builder clearType() { type_ = PoiSearchMessage.UidLoseInfo.Type.START; bitField0_ &= ~0x00000004; return this; }
      private String oldId_ = "";
      public boolean hasOldId() { return (bitField0_ & 0x00000008) != 0; }
      public String getOldId() { return oldId_; }
      public Builder setOldId(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000008; oldId_ = value; return this; }
      public Builder clearOldId() { oldId_ = ""; bitField0_ &= ~0x00000008; return this; }
    }
    static {
      defaultInstance = new UidLoseInfo(true);
      defaultInstance.initFields();
    }
  }
}
