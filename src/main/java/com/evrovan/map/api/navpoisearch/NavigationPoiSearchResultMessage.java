// Generated-style protobuf-java 2.5 lite classes (GeneratedMessageLite) for NavigationPoiSearchResultMessage.
package com.evrovan.map.api.navpoisearch;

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

import com.evrovan.map.protos.CommonDefMessage;
import com.evrovan.map.protos.PoiSearchMessage;

public final class NavigationPoiSearchResultMessage {
  private NavigationPoiSearchResultMessage() {}
  public static void registerAllExtensions(ExtensionRegistryLite registry) {}
  public enum Status implements Internal.EnumLite {
    OK(0, 0), STATUS_1(1, 1), STATUS_2(2, 2), STATUS_3(3, 3), STATUS_4(4, 4), STATUS_5(5, 5), STATUS_6(6, 6), STATUS_7(7, 7), STATUS_8(8, 8), STATUS_9(9, 9), STATUS_10(10, 10), STATUS_11(11, 11), STATUS_12(12, 12), STATUS_13(13, 13), STATUS_14(14, 14), STATUS_15(15, 15);
    public static final int OK_VALUE = 0;
    public static final int STATUS_1_VALUE = 1;
    public static final int STATUS_2_VALUE = 2;
    public static final int STATUS_3_VALUE = 3;
    public static final int STATUS_4_VALUE = 4;
    public static final int STATUS_5_VALUE = 5;
    public static final int STATUS_6_VALUE = 6;
    public static final int STATUS_7_VALUE = 7;
    public static final int STATUS_8_VALUE = 8;
    public static final int STATUS_9_VALUE = 9;
    public static final int STATUS_10_VALUE = 10;
    public static final int STATUS_11_VALUE = 11;
    public static final int STATUS_12_VALUE = 12;
    public static final int STATUS_13_VALUE = 13;
    public static final int STATUS_14_VALUE = 14;
    public static final int STATUS_15_VALUE = 15;
    public final int getNumber() { return value; }
    public static Status valueOf(int value) {
      switch (value) {
        case 0: return OK;
        case 1: return STATUS_1;
        case 2: return STATUS_2;
        case 3: return STATUS_3;
        case 4: return STATUS_4;
        case 5: return STATUS_5;
        case 6: return STATUS_6;
        case 7: return STATUS_7;
        case 8: return STATUS_8;
        case 9: return STATUS_9;
        case 10: return STATUS_10;
        case 11: return STATUS_11;
        case 12: return STATUS_12;
        case 13: return STATUS_13;
        case 14: return STATUS_14;
        case 15: return STATUS_15;
        default: return null;
      }
    }
    public static Internal.EnumLiteMap<Status> internalGetValueMap() { return internalValueMap; }
    private static Internal.EnumLiteMap<Status> internalValueMap =
        new Internal.EnumLiteMap<Status>() {
          public Status findValueByNumber(int number) { return Status.valueOf(number); }
        };
    private final int value;
    private Status(int index, int value) { this.value = value; }
  }
  public interface NavigationPoiInfoOrBuilder extends MessageLiteOrBuilder {
    boolean hasX();
    int getX();
    boolean hasY();
    int getY();
    boolean hasCaption();
    String getCaption();
    boolean hasUid();
    String getUid();
    boolean hasCategory();
    String getCategory();
    boolean hasSubcategory();
    String getSubcategory();
    boolean hasDataid();
    String getDataid();
    boolean hasProvince();
    String getProvince();
    boolean hasCity();
    String getCity();
    boolean hasCounty();
    String getCounty();
    boolean hasAddress();
    String getAddress();
    boolean hasDataType();
    PoiSearchMessage.PoiData.PoiDataType getDataType();
    boolean hasPoiDesc();
    String getPoiDesc();
    List<CommonDefMessage.AroundStopInfo> getAroundStopsList();
    int getAroundStopsCount();
    CommonDefMessage.AroundStopInfo getAroundStops(int index);
  }
  public static final class NavigationPoiInfo extends GeneratedMessageLite implements NavigationPoiInfoOrBuilder {
    private NavigationPoiInfo(Builder builder) { super(builder); }
    private NavigationPoiInfo(boolean noInit) {}
    private static final NavigationPoiInfo defaultInstance;
    public static NavigationPoiInfo getDefaultInstance() { return defaultInstance; }
    public NavigationPoiInfo getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int X_FIELD_NUMBER = 1;
    private int x_;
    public boolean hasX() { return (bitField0_ & 0x00000001) != 0; }
    public int getX() { return x_; }
    public static final int Y_FIELD_NUMBER = 2;
    private int y_;
    public boolean hasY() { return (bitField0_ & 0x00000002) != 0; }
    public int getY() { return y_; }
    public static final int CAPTION_FIELD_NUMBER = 3;
    private String caption_;
    public boolean hasCaption() { return (bitField0_ & 0x00000004) != 0; }
    public String getCaption() { return caption_; }
    public static final int UID_FIELD_NUMBER = 4;
    private String uid_;
    public boolean hasUid() { return (bitField0_ & 0x00000008) != 0; }
    public String getUid() { return uid_; }
    public static final int CATEGORY_FIELD_NUMBER = 5;
    private String category_;
    public boolean hasCategory() { return (bitField0_ & 0x00000010) != 0; }
    public String getCategory() { return category_; }
    public static final int SUBCATEGORY_FIELD_NUMBER = 6;
    private String subcategory_;
    public boolean hasSubcategory() { return (bitField0_ & 0x00000020) != 0; }
    public String getSubcategory() { return subcategory_; }
    public static final int DATAID_FIELD_NUMBER = 7;
    private String dataid_;
    public boolean hasDataid() { return (bitField0_ & 0x00000040) != 0; }
    public String getDataid() { return dataid_; }
    public static final int PROVINCE_FIELD_NUMBER = 8;
    private String province_;
    public boolean hasProvince() { return (bitField0_ & 0x00000080) != 0; }
    public String getProvince() { return province_; }
    public static final int CITY_FIELD_NUMBER = 9;
    private String city_;
    public boolean hasCity() { return (bitField0_ & 0x00000100) != 0; }
    public String getCity() { return city_; }
    public static final int COUNTY_FIELD_NUMBER = 10;
    private String county_;
    public boolean hasCounty() { return (bitField0_ & 0x00000200) != 0; }
    public String getCounty() { return county_; }
    public static final int ADDRESS_FIELD_NUMBER = 11;
    private String address_;
    public boolean hasAddress() { return (bitField0_ & 0x00000400) != 0; }
    public String getAddress() { return address_; }
    public static final int DATA_TYPE_FIELD_NUMBER = 12;
    private PoiSearchMessage.PoiData.PoiDataType dataType_;
    public boolean hasDataType() { return (bitField0_ & 0x00000800) != 0; }
    public PoiSearchMessage.PoiData.PoiDataType getDataType() { return dataType_; }
    public static final int POI_DESC_FIELD_NUMBER = 13;
    private String poiDesc_;
    public boolean hasPoiDesc() { return (bitField0_ & 0x00001000) != 0; }
    public String getPoiDesc() { return poiDesc_; }
    public static final int AROUND_STOPS_FIELD_NUMBER = 14;
    private List<CommonDefMessage.AroundStopInfo> aroundStops_;
    public List<CommonDefMessage.AroundStopInfo> getAroundStopsList() { return aroundStops_; }
    public int getAroundStopsCount() { return aroundStops_.size(); }
    public CommonDefMessage.AroundStopInfo getAroundStops(int index) { return aroundStops_.get(index); }
    private void initFields() {
      x_ = 0;
      y_ = 0;
      caption_ = "";
      uid_ = "";
      category_ = "";
      subcategory_ = "";
      dataid_ = "";
      province_ = "";
      city_ = "";
      county_ = "";
      address_ = "";
      dataType_ = PoiSearchMessage.PoiData.PoiDataType.NORMAL_TYPE;
      poiDesc_ = "";
      aroundStops_ = Collections.emptyList();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeInt32(1, x_);
      if ((bitField0_ & 0x00000002) != 0) output.writeInt32(2, y_);
      if ((bitField0_ & 0x00000004) != 0) output.writeString(3, caption_);
      if ((bitField0_ & 0x00000008) != 0) output.writeString(4, uid_);
      if ((bitField0_ & 0x00000010) != 0) output.writeString(5, category_);
      if ((bitField0_ & 0x00000020) != 0) output.writeString(6, subcategory_);
      if ((bitField0_ & 0x00000040) != 0) output.writeString(7, dataid_);
      if ((bitField0_ & 0x00000080) != 0) output.writeString(8, province_);
      if ((bitField0_ & 0x00000100) != 0) output.writeString(9, city_);
      if ((bitField0_ & 0x00000200) != 0) output.writeString(10, county_);
      if ((bitField0_ & 0x00000400) != 0) output.writeString(11, address_);
      if ((bitField0_ & 0x00000800) != 0) output.writeEnum(12, dataType_.getNumber());
      if ((bitField0_ & 0x00001000) != 0) output.writeString(13, poiDesc_);
      for (int i = 0; i < aroundStops_.size(); i++) output.writeMessage(14, aroundStops_.get(i));
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeInt32Size(1, x_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeInt32Size(2, y_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeStringSize(3, caption_);
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeStringSize(4, uid_);
      if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeStringSize(5, category_);
      if ((bitField0_ & 0x00000020) != 0) size += CodedOutputStream.computeStringSize(6, subcategory_);
      if ((bitField0_ & 0x00000040) != 0) size += CodedOutputStream.computeStringSize(7, dataid_);
      if ((bitField0_ & 0x00000080) != 0) size += CodedOutputStream.computeStringSize(8, province_);
      if ((bitField0_ & 0x00000100) != 0) size += CodedOutputStream.computeStringSize(9, city_);
      if ((bitField0_ & 0x00000200) != 0) size += CodedOutputStream.computeStringSize(10, county_);
      if ((bitField0_ & 0x00000400) != 0) size += CodedOutputStream.computeStringSize(11, address_);
      if ((bitField0_ & 0x00000800) != 0) size += CodedOutputStream.computeEnumSize(12, dataType_.getNumber());
      if ((bitField0_ & 0x00001000) != 0) size += CodedOutputStream.computeStringSize(13, poiDesc_);
      for (int i = 0; i < aroundStops_.size(); i++) size += CodedOutputStream.computeMessageSize(14, aroundStops_.get(i));
      memoizedSerializedSize = size;
      return size;
    }
    public static NavigationPoiInfo parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static NavigationPoiInfo parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static NavigationPoiInfo parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static NavigationPoiInfo parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static NavigationPoiInfo parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(NavigationPoiInfo prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<NavigationPoiInfo, Builder> implements NavigationPoiInfoOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        x_ = 0;
        y_ = 0;
        caption_ = "";
        uid_ = "";
        category_ = "";
        subcategory_ = "";
        dataid_ = "";
        province_ = "";
        city_ = "";
        county_ = "";
        address_ = "";
        dataType_ = PoiSearchMessage.PoiData.PoiDataType.NORMAL_TYPE;
        poiDesc_ = "";
        aroundStops_ = new ArrayList<CommonDefMessage.AroundStopInfo>();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public NavigationPoiInfo getDefaultInstanceForType() { return NavigationPoiInfo.getDefaultInstance(); }
      public NavigationPoiInfo build() { return buildPartial(); }
      public NavigationPoiInfo buildPartial() {
        NavigationPoiInfo result = new NavigationPoiInfo(this);
        result.x_ = x_;
        result.y_ = y_;
        result.caption_ = caption_;
        result.uid_ = uid_;
        result.category_ = category_;
        result.subcategory_ = subcategory_;
        result.dataid_ = dataid_;
        result.province_ = province_;
        result.city_ = city_;
        result.county_ = county_;
        result.address_ = address_;
        result.dataType_ = dataType_;
        result.poiDesc_ = poiDesc_;
        result.aroundStops_ = Collections.unmodifiableList(new ArrayList<CommonDefMessage.AroundStopInfo>(aroundStops_));
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(NavigationPoiInfo other) {
        if (other == NavigationPoiInfo.getDefaultInstance()) return this;
        if (other.hasX()) setX(other.getX());
        if (other.hasY()) setY(other.getY());
        if (other.hasCaption()) setCaption(other.getCaption());
        if (other.hasUid()) setUid(other.getUid());
        if (other.hasCategory()) setCategory(other.getCategory());
        if (other.hasSubcategory()) setSubcategory(other.getSubcategory());
        if (other.hasDataid()) setDataid(other.getDataid());
        if (other.hasProvince()) setProvince(other.getProvince());
        if (other.hasCity()) setCity(other.getCity());
        if (other.hasCounty()) setCounty(other.getCounty());
        if (other.hasAddress()) setAddress(other.getAddress());
        if (other.hasDataType()) setDataType(other.getDataType());
        if (other.hasPoiDesc()) setPoiDesc(other.getPoiDesc());
        aroundStops_.addAll(other.aroundStops_);
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 8: bitField0_ |= 0x00000001; x_ = input.readInt32(); break;
            case 16: bitField0_ |= 0x00000002; y_ = input.readInt32(); break;
            case 26: bitField0_ |= 0x00000004; caption_ = input.readString(); break;
            case 34: bitField0_ |= 0x00000008; uid_ = input.readString(); break;
            case 42: bitField0_ |= 0x00000010; category_ = input.readString(); break;
            case 50: bitField0_ |= 0x00000020; subcategory_ = input.readString(); break;
            case 58: bitField0_ |= 0x00000040; dataid_ = input.readString(); break;
            case 66: bitField0_ |= 0x00000080; province_ = input.readString(); break;
            case 74: bitField0_ |= 0x00000100; city_ = input.readString(); break;
            case 82: bitField0_ |= 0x00000200; county_ = input.readString(); break;
            case 90: bitField0_ |= 0x00000400; address_ = input.readString(); break;
            case 96: {
              PoiSearchMessage.PoiData.PoiDataType value = PoiSearchMessage.PoiData.PoiDataType.valueOf(input.readEnum());
              if (value != null) setDataType(value);
              break;
            }
            case 106: bitField0_ |= 0x00001000; poiDesc_ = input.readString(); break;
            case 114: {
              CommonDefMessage.AroundStopInfo.Builder sub = CommonDefMessage.AroundStopInfo.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addAroundStops(sub.buildPartial());
              break;
            }
          }
        }
      }
      private int bitField0_;
      private int x_ = 0;
      public boolean hasX() { return (bitField0_ & 0x00000001) != 0; }
      public int getX() { return x_; }
      public Builder setX(int value) { bitField0_ |= 0x00000001; x_ = value; return this; }
      public Builder clearX() { x_ = 0; bitField0_ &= ~0x00000001; return this; }
      private int y_ = 0;
      public boolean hasY() { return (bitField0_ & 0x00000002) != 0; }
      public int getY() { return y_; }
      public Builder setY(int value) { bitField0_ |= 0x00000002; y_ = value; return this; }
      public Builder clearY() { y_ = 0; bitField0_ &= ~0x00000002; return this; }
      private String caption_ = "";
      public boolean hasCaption() { return (bitField0_ & 0x00000004) != 0; }
      public String getCaption() { return caption_; }
      public Builder setCaption(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000004; caption_ = value; return this; }
      public Builder clearCaption() { caption_ = ""; bitField0_ &= ~0x00000004; return this; }
      private String uid_ = "";
      public boolean hasUid() { return (bitField0_ & 0x00000008) != 0; }
      public String getUid() { return uid_; }
      public Builder setUid(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000008; uid_ = value; return this; }
      public Builder clearUid() { uid_ = ""; bitField0_ &= ~0x00000008; return this; }
      private String category_ = "";
      public boolean hasCategory() { return (bitField0_ & 0x00000010) != 0; }
      public String getCategory() { return category_; }
      public Builder setCategory(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000010; category_ = value; return this; }
      public Builder clearCategory() { category_ = ""; bitField0_ &= ~0x00000010; return this; }
      private String subcategory_ = "";
      public boolean hasSubcategory() { return (bitField0_ & 0x00000020) != 0; }
      public String getSubcategory() { return subcategory_; }
      public Builder setSubcategory(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000020; subcategory_ = value; return this; }
      public Builder clearSubcategory() { subcategory_ = ""; bitField0_ &= ~0x00000020; return this; }
      private String dataid_ = "";
      public boolean hasDataid() { return (bitField0_ & 0x00000040) != 0; }
      public String getDataid() { return dataid_; }
      public Builder setDataid(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000040; dataid_ = value; return this; }
      public Builder clearDataid() { dataid_ = ""; bitField0_ &= ~0x00000040; return this; }
      private String province_ = "";
      public boolean hasProvince() { return (bitField0_ & 0x00000080) != 0; }
      public String getProvince() { return province_; }
      public Builder setProvince(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000080; province_ = value; return this; }
      public Builder clearProvince() { province_ = ""; bitField0_ &= ~0x00000080; return this; }
      private String city_ = "";
      public boolean hasCity() { return (bitField0_ & 0x00000100) != 0; }
      public String getCity() { return city_; }
      public Builder setCity(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000100; city_ = value; return this; }
      public Builder clearCity() { city_ = ""; bitField0_ &= ~0x00000100; return this; }
      private String county_ = "";
      public boolean hasCounty() { return (bitField0_ & 0x00000200) != 0; }
      public String getCounty() { return county_; }
      public Builder setCounty(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000200; county_ = value; return this; }
      public Builder clearCounty() { county_ = ""; bitField0_ &= ~0x00000200; return this; }
      private String address_ = "";
      public boolean hasAddress() { return (bitField0_ & 0x00000400) != 0; }
      public String getAddress() { return address_; }
      public Builder setAddress(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000400; address_ = value; return this; }
      public Builder clearAddress() { address_ = ""; bitField0_ &= ~0x00000400; return this; }
      private PoiSearchMessage.PoiData.PoiDataType dataType_ = PoiSearchMessage.PoiData.PoiDataType.NORMAL_TYPE;
      public boolean hasDataType() { return (bitField0_ & 0x00000800) != 0; }
      public PoiSearchMessage.PoiData.PoiDataType getDataType() { return dataType_; }
      public Builder setDataType(PoiSearchMessage.PoiData.PoiDataType value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000800; dataType_ = value; return this; }
      public Builder clearDataType() { dataType_ = PoiSearchMessage.PoiData.PoiDataType.NORMAL_TYPE; bitField0_ &= ~0x00000800; return this; }
      private String poiDesc_ = "";
      public boolean hasPoiDesc() { return (bitField0_ & 0x00001000) != 0; }
      public String getPoiDesc() { return poiDesc_; }
      public Builder setPoiDesc(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00001000; poiDesc_ = value; return this; }
      public Builder clearPoiDesc() { poiDesc_ = ""; bitField0_ &= ~0x00001000; return this; }
      private List<CommonDefMessage.AroundStopInfo> aroundStops_ = new ArrayList<CommonDefMessage.AroundStopInfo>();
      public List<CommonDefMessage.AroundStopInfo> getAroundStopsList() { return Collections.unmodifiableList(aroundStops_); }
      public int getAroundStopsCount() { return aroundStops_.size(); }
      public CommonDefMessage.AroundStopInfo getAroundStops(int index) { return aroundStops_.get(index); }
      public Builder setAroundStops(int index, CommonDefMessage.AroundStopInfo value) { if (value == null) throw new NullPointerException(); aroundStops_.set(index, value); return this; }
      public Builder addAroundStops(CommonDefMessage.AroundStopInfo value) { if (value == null) throw new NullPointerException(); aroundStops_.add(value); return this; }
      public Builder addAroundStops(CommonDefMessage.AroundStopInfo.Builder builderForValue) { aroundStops_.add(builderForValue.build()); return this; }
      public Builder addAllAroundStops(java.lang.Iterable<? extends CommonDefMessage.AroundStopInfo> values) { addAll(values, aroundStops_); return this; }
      public Builder clearAroundStops() { aroundStops_.clear(); return this; }
    }
    static {
      defaultInstance = new NavigationPoiInfo(true);
      defaultInstance.initFields();
    }
  }
  public interface NavigationPoiListOrBuilder extends MessageLiteOrBuilder {
    boolean hasPageSize();
    int getPageSize();
    boolean hasPageCount();
    int getPageCount();
    boolean hasTotalCount();
    int getTotalCount();
    boolean hasChosen();
    boolean getChosen();
    List<NavigationPoiInfo> getItemsList();
    int getItemsCount();
    NavigationPoiInfo getItems(int index);
    boolean hasPage();
    int getPage();
  }
  public static final class NavigationPoiList extends GeneratedMessageLite implements NavigationPoiListOrBuilder {
    private NavigationPoiList(Builder builder) { super(builder); }
    private NavigationPoiList(boolean noInit) {}
    private static final NavigationPoiList defaultInstance;
    public static NavigationPoiList getDefaultInstance() { return defaultInstance; }
    public NavigationPoiList getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int PAGE_SIZE_FIELD_NUMBER = 1;
    private int pageSize_;
    public boolean hasPageSize() { return (bitField0_ & 0x00000001) != 0; }
    public int getPageSize() { return pageSize_; }
    public static final int PAGE_COUNT_FIELD_NUMBER = 2;
    private int pageCount_;
    public boolean hasPageCount() { return (bitField0_ & 0x00000002) != 0; }
    public int getPageCount() { return pageCount_; }
    public static final int TOTAL_COUNT_FIELD_NUMBER = 3;
    private int totalCount_;
    public boolean hasTotalCount() { return (bitField0_ & 0x00000004) != 0; }
    public int getTotalCount() { return totalCount_; }
    public static final int CHOSEN_FIELD_NUMBER = 4;
    private boolean chosen_;
    public boolean hasChosen() { return (bitField0_ & 0x00000008) != 0; }
    public boolean getChosen() { return chosen_; }
    public static final int ITEMS_FIELD_NUMBER = 5;
    private List<NavigationPoiInfo> items_;
    public List<NavigationPoiInfo> getItemsList() { return items_; }
    public int getItemsCount() { return items_.size(); }
    public NavigationPoiInfo getItems(int index) { return items_.get(index); }
    public static final int PAGE_FIELD_NUMBER = 6;
    private int page_;
    public boolean hasPage() { return (bitField0_ & 0x00000010) != 0; }
    public int getPage() { return page_; }
    private void initFields() {
      pageSize_ = 0;
      pageCount_ = 0;
      totalCount_ = 0;
      chosen_ = false;
      items_ = Collections.emptyList();
      page_ = 0;
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeInt32(1, pageSize_);
      if ((bitField0_ & 0x00000002) != 0) output.writeInt32(2, pageCount_);
      if ((bitField0_ & 0x00000004) != 0) output.writeInt32(3, totalCount_);
      if ((bitField0_ & 0x00000008) != 0) output.writeBool(4, chosen_);
      for (int i = 0; i < items_.size(); i++) output.writeMessage(5, items_.get(i));
      if ((bitField0_ & 0x00000010) != 0) output.writeInt32(6, page_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeInt32Size(1, pageSize_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeInt32Size(2, pageCount_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeInt32Size(3, totalCount_);
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeBoolSize(4, chosen_);
      for (int i = 0; i < items_.size(); i++) size += CodedOutputStream.computeMessageSize(5, items_.get(i));
      if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeInt32Size(6, page_);
      memoizedSerializedSize = size;
      return size;
    }
    public static NavigationPoiList parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static NavigationPoiList parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static NavigationPoiList parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static NavigationPoiList parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static NavigationPoiList parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(NavigationPoiList prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<NavigationPoiList, Builder> implements NavigationPoiListOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        pageSize_ = 0;
        pageCount_ = 0;
        totalCount_ = 0;
        chosen_ = false;
        items_ = new ArrayList<NavigationPoiInfo>();
        page_ = 0;
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public NavigationPoiList getDefaultInstanceForType() { return NavigationPoiList.getDefaultInstance(); }
      public NavigationPoiList build() { return buildPartial(); }
      public NavigationPoiList buildPartial() {
        NavigationPoiList result = new NavigationPoiList(this);
        result.pageSize_ = pageSize_;
        result.pageCount_ = pageCount_;
        result.totalCount_ = totalCount_;
        result.chosen_ = chosen_;
        result.items_ = Collections.unmodifiableList(new ArrayList<NavigationPoiInfo>(items_));
        result.page_ = page_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(NavigationPoiList other) {
        if (other == NavigationPoiList.getDefaultInstance()) return this;
        if (other.hasPageSize()) setPageSize(other.getPageSize());
        if (other.hasPageCount()) setPageCount(other.getPageCount());
        if (other.hasTotalCount()) setTotalCount(other.getTotalCount());
        if (other.hasChosen()) setChosen(other.getChosen());
        items_.addAll(other.items_);
        if (other.hasPage()) setPage(other.getPage());
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 8: bitField0_ |= 0x00000001; pageSize_ = input.readInt32(); break;
            case 16: bitField0_ |= 0x00000002; pageCount_ = input.readInt32(); break;
            case 24: bitField0_ |= 0x00000004; totalCount_ = input.readInt32(); break;
            case 32: bitField0_ |= 0x00000008; chosen_ = input.readBool(); break;
            case 42: {
              NavigationPoiInfo.Builder sub = NavigationPoiInfo.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addItems(sub.buildPartial());
              break;
            }
            case 48: bitField0_ |= 0x00000010; page_ = input.readInt32(); break;
          }
        }
      }
      private int bitField0_;
      private int pageSize_ = 0;
      public boolean hasPageSize() { return (bitField0_ & 0x00000001) != 0; }
      public int getPageSize() { return pageSize_; }
      public Builder setPageSize(int value) { bitField0_ |= 0x00000001; pageSize_ = value; return this; }
      public Builder clearPageSize() { pageSize_ = 0; bitField0_ &= ~0x00000001; return this; }
      private int pageCount_ = 0;
      public boolean hasPageCount() { return (bitField0_ & 0x00000002) != 0; }
      public int getPageCount() { return pageCount_; }
      public Builder setPageCount(int value) { bitField0_ |= 0x00000002; pageCount_ = value; return this; }
      public Builder clearPageCount() { pageCount_ = 0; bitField0_ &= ~0x00000002; return this; }
      private int totalCount_ = 0;
      public boolean hasTotalCount() { return (bitField0_ & 0x00000004) != 0; }
      public int getTotalCount() { return totalCount_; }
      public Builder setTotalCount(int value) { bitField0_ |= 0x00000004; totalCount_ = value; return this; }
      public Builder clearTotalCount() { totalCount_ = 0; bitField0_ &= ~0x00000004; return this; }
      private boolean chosen_ = false;
      public boolean hasChosen() { return (bitField0_ & 0x00000008) != 0; }
      public boolean getChosen() { return chosen_; }
      public Builder setChosen(boolean value) { bitField0_ |= 0x00000008; chosen_ = value; return this; }
      public Builder clearChosen() { chosen_ = false; bitField0_ &= ~0x00000008; return this; }
      private List<NavigationPoiInfo> items_ = new ArrayList<NavigationPoiInfo>();
      public List<NavigationPoiInfo> getItemsList() { return Collections.unmodifiableList(items_); }
      public int getItemsCount() { return items_.size(); }
      public NavigationPoiInfo getItems(int index) { return items_.get(index); }
      public Builder setItems(int index, NavigationPoiInfo value) { if (value == null) throw new NullPointerException(); items_.set(index, value); return this; }
      public Builder addItems(NavigationPoiInfo value) { if (value == null) throw new NullPointerException(); items_.add(value); return this; }
      public Builder addItems(NavigationPoiInfo.Builder builderForValue) { items_.add(builderForValue.build()); return this; }
      public Builder addAllItems(java.lang.Iterable<? extends NavigationPoiInfo> values) { addAll(values, items_); return this; }
      public Builder clearItems() { items_.clear(); return this; }
      private int page_ = 0;
      public boolean hasPage() { return (bitField0_ & 0x00000010) != 0; }
      public int getPage() { return page_; }
      public Builder setPage(int value) { bitField0_ |= 0x00000010; page_ = value; return this; }
      public Builder clearPage() { page_ = 0; bitField0_ &= ~0x00000010; return this; }
    }
    static {
      defaultInstance = new NavigationPoiList(true);
      defaultInstance.initFields();
    }
  }
  public interface NavigationPoiSearchResponseOrBuilder extends MessageLiteOrBuilder {
    boolean hasError();
    NavigationPoiSearchResultMessage.NavigationPoiSearchResponse.Error getError();
    boolean hasResult();
    NavigationPoiSearchResult getResult();
    boolean hasStatus();
    Status getStatus();
  }
  public static final class NavigationPoiSearchResponse extends GeneratedMessageLite implements NavigationPoiSearchResponseOrBuilder {
    private NavigationPoiSearchResponse(Builder builder) { super(builder); }
    private NavigationPoiSearchResponse(boolean noInit) {}
    private static final NavigationPoiSearchResponse defaultInstance;
    public static NavigationPoiSearchResponse getDefaultInstance() { return defaultInstance; }
    public NavigationPoiSearchResponse getDefaultInstanceForType() { return defaultInstance; }
    public interface ErrorOrBuilder extends MessageLiteOrBuilder {
      boolean hasId();
      int getId();
      boolean hasMsg();
      String getMsg();
    }
    public static final class Error extends GeneratedMessageLite implements ErrorOrBuilder {
      private Error(Builder builder) { super(builder); }
      private Error(boolean noInit) {}
      private static final Error defaultInstance;
      public static Error getDefaultInstance() { return defaultInstance; }
      public Error getDefaultInstanceForType() { return defaultInstance; }
      private int bitField0_;
      public static final int ID_FIELD_NUMBER = 1;
      private int id_;
      public boolean hasId() { return (bitField0_ & 0x00000001) != 0; }
      public int getId() { return id_; }
      public static final int MSG_FIELD_NUMBER = 2;
      private String msg_;
      public boolean hasMsg() { return (bitField0_ & 0x00000002) != 0; }
      public String getMsg() { return msg_; }
      private void initFields() {
        id_ = 0;
        msg_ = "";
      }
      public final boolean isInitialized() { return true; }
      public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) output.writeInt32(1, id_);
        if ((bitField0_ & 0x00000002) != 0) output.writeString(2, msg_);
      }
      private int memoizedSerializedSize = -1;
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeInt32Size(1, id_);
        if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, msg_);
        memoizedSerializedSize = size;
        return size;
      }
      public static Error parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Error parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Error parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Error parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Error parseDelimitedFrom(InputStream input) throws IOException {
        Builder builder = newBuilder();
        return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
      }
      public static Builder newBuilder() { return new Builder(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(Error prototype) { return newBuilder().mergeFrom(prototype); }
      public Builder toBuilder() { return newBuilder(this); }
      public static final class Builder extends GeneratedMessageLite.Builder<Error, Builder> implements ErrorOrBuilder {
        private Builder() {}
        public Builder clear() {
          super.clear();
          id_ = 0;
          msg_ = "";
          bitField0_ = 0;
          return this;
        }
        public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
        public Error getDefaultInstanceForType() { return Error.getDefaultInstance(); }
        public Error build() { return buildPartial(); }
        public Error buildPartial() {
          Error result = new Error(this);
          result.id_ = id_;
          result.msg_ = msg_;
          result.bitField0_ = bitField0_;
          return result;
        }
        public Builder mergeFrom(Error other) {
          if (other == Error.getDefaultInstance()) return this;
          if (other.hasId()) setId(other.getId());
          if (other.hasMsg()) setMsg(other.getMsg());
          return this;
        }
        public final boolean isInitialized() { return true; }
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
          while (true) {
            int tag = input.readTag();
            switch (tag) {
              case 0: return this;
              default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
              case 8: bitField0_ |= 0x00000001; id_ = input.readInt32(); break;
              case 18: bitField0_ |= 0x00000002; msg_ = input.readString(); break;
            }
          }
        }
        private int bitField0_;
        private int id_ = 0;
        public boolean hasId() { return (bitField0_ & 0x00000001) != 0; }
        public int getId() { return id_; }
        public Builder setId(int value) { bitField0_ |= 0x00000001; id_ = value; return this; }
        public Builder clearId() { id_ = 0; bitField0_ &= ~0x00000001; return this; }
        private String msg_ = "";
        public boolean hasMsg() { return (bitField0_ & 0x00000002) != 0; }
        public String getMsg() { return msg_; }
        public Builder setMsg(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; msg_ = value; return this; }
        public Builder clearMsg() { msg_ = ""; bitField0_ &= ~0x00000002; return this; }
      }
      static {
        defaultInstance = new Error(true);
        defaultInstance.initFields();
      }
    }
    private int bitField0_;
    public static final int ERROR_FIELD_NUMBER = 1;
    private NavigationPoiSearchResultMessage.NavigationPoiSearchResponse.Error error_;
    public boolean hasError() { return (bitField0_ & 0x00000001) != 0; }
    public NavigationPoiSearchResultMessage.NavigationPoiSearchResponse.Error getError() { return error_; }
    public static final int RESULT_FIELD_NUMBER = 2;
    private NavigationPoiSearchResult result_;
    public boolean hasResult() { return (bitField0_ & 0x00000002) != 0; }
    public NavigationPoiSearchResult getResult() { return result_; }
    public static final int STATUS_FIELD_NUMBER = 3;
    private Status status_;
    public boolean hasStatus() { return (bitField0_ & 0x00000004) != 0; }
    public Status getStatus() { return status_; }
    private void initFields() {
      error_ = NavigationPoiSearchResultMessage.NavigationPoiSearchResponse.Error.getDefaultInstance();
      result_ = NavigationPoiSearchResult.getDefaultInstance();
      status_ = Status.OK;
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeMessage(1, error_);
      if ((bitField0_ & 0x00000002) != 0) output.writeMessage(2, result_);
      if ((bitField0_ & 0x00000004) != 0) output.writeEnum(3, status_.getNumber());
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeMessageSize(1, error_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeMessageSize(2, result_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeEnumSize(3, status_.getNumber());
      memoizedSerializedSize = size;
      return size;
    }
    public static NavigationPoiSearchResponse parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static NavigationPoiSearchResponse parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static NavigationPoiSearchResponse parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static NavigationPoiSearchResponse parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static NavigationPoiSearchResponse parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(NavigationPoiSearchResponse prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<NavigationPoiSearchResponse, Builder> implements NavigationPoiSearchResponseOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        error_ = NavigationPoiSearchResultMessage.NavigationPoiSearchResponse.Error.getDefaultInstance();
        result_ = NavigationPoiSearchResult.getDefaultInstance();
        status_ = Status.OK;
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public NavigationPoiSearchResponse getDefaultInstanceForType() { return NavigationPoiSearchResponse.getDefaultInstance(); }
      public NavigationPoiSearchResponse build() { return buildPartial(); }
      public NavigationPoiSearchResponse buildPartial() {
        NavigationPoiSearchResponse result = new NavigationPoiSearchResponse(this);
        result.error_ = error_;
        result.result_ = result_;
        result.status_ = status_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(NavigationPoiSearchResponse other) {
        if (other == NavigationPoiSearchResponse.getDefaultInstance()) return this;
        if (other.hasError()) mergeError(other.getError());
        if (other.hasResult()) mergeResult(other.getResult());
        if (other.hasStatus()) setStatus(other.getStatus());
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
              NavigationPoiSearchResultMessage.NavigationPoiSearchResponse.Error.Builder sub = NavigationPoiSearchResultMessage.NavigationPoiSearchResponse.Error.newBuilder();
              if (hasError()) sub.mergeFrom(getError());
              input.readMessage(sub, extensionRegistry);
              setError(sub.buildPartial());
              break;
            }
            case 18: {
              NavigationPoiSearchResult.Builder sub = NavigationPoiSearchResult.newBuilder();
              if (hasResult()) sub.mergeFrom(getResult());
              input.readMessage(sub, extensionRegistry);
              setResult(sub.buildPartial());
              break;
            }
            case 24: {
              Status value = Status.valueOf(input.readEnum());
              if (value != null) setStatus(value);
              break;
            }
          }
        }
      }
      private int bitField0_;
      private NavigationPoiSearchResultMessage.NavigationPoiSearchResponse.Error error_ = NavigationPoiSearchResultMessage.NavigationPoiSearchResponse.Error.getDefaultInstance();
      public boolean hasError() { return (bitField0_ & 0x00000001) != 0; }
      public NavigationPoiSearchResultMessage.NavigationPoiSearchResponse.Error getError() { return error_; }
      public Builder setError(NavigationPoiSearchResultMessage.NavigationPoiSearchResponse.Error value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; error_ = value; return this; }
      public Builder setError(NavigationPoiSearchResultMessage.NavigationPoiSearchResponse.Error.Builder builderForValue) { error_ = builderForValue.build(); bitField0_ |= 0x00000001; return this; }
      public Builder mergeError(NavigationPoiSearchResultMessage.NavigationPoiSearchResponse.Error value) {
        error_ = ((bitField0_ & 0x00000001) != 0) && error_ != NavigationPoiSearchResultMessage.NavigationPoiSearchResponse.Error.getDefaultInstance() ? NavigationPoiSearchResultMessage.NavigationPoiSearchResponse.Error.newBuilder(error_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000001; return this;
      }
      public Builder clearError() { error_ = NavigationPoiSearchResultMessage.NavigationPoiSearchResponse.Error.getDefaultInstance(); bitField0_ &= ~0x00000001; return this; }
      private NavigationPoiSearchResult result_ = NavigationPoiSearchResult.getDefaultInstance();
      public boolean hasResult() { return (bitField0_ & 0x00000002) != 0; }
      public NavigationPoiSearchResult getResult() { return result_; }
      public Builder setResult(NavigationPoiSearchResult value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; result_ = value; return this; }
      public Builder setResult(NavigationPoiSearchResult.Builder builderForValue) { result_ = builderForValue.build(); bitField0_ |= 0x00000002; return this; }
      public Builder mergeResult(NavigationPoiSearchResult value) {
        result_ = ((bitField0_ & 0x00000002) != 0) && result_ != NavigationPoiSearchResult.getDefaultInstance() ? NavigationPoiSearchResult.newBuilder(result_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000002; return this;
      }
      public Builder clearResult() { result_ = NavigationPoiSearchResult.getDefaultInstance(); bitField0_ &= ~0x00000002; return this; }
      private Status status_ = Status.OK;
      public boolean hasStatus() { return (bitField0_ & 0x00000004) != 0; }
      public Status getStatus() { return status_; }
      public Builder setStatus(Status value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000004; status_ = value; return this; }
      public Builder clearStatus() { status_ = Status.OK; bitField0_ &= ~0x00000004; return this; }
    }
    static {
      defaultInstance = new NavigationPoiSearchResponse(true);
      defaultInstance.initFields();
    }
  }
  public interface NavigationPoiSearchResultOrBuilder extends MessageLiteOrBuilder {
    boolean hasStartPoiList();
    NavigationPoiList getStartPoiList();
    boolean hasEndPoiList();
    NavigationPoiList getEndPoiList();
    List<NavigationPoiList> getPassPoiListList();
    int getPassPoiListCount();
    NavigationPoiList getPassPoiList(int index);
    List<UidLoseInfo> getUidLoseInfoList();
    int getUidLoseInfoCount();
    UidLoseInfo getUidLoseInfo(int index);
  }
  public static final class NavigationPoiSearchResult extends GeneratedMessageLite implements NavigationPoiSearchResultOrBuilder {
    private NavigationPoiSearchResult(Builder builder) { super(builder); }
    private NavigationPoiSearchResult(boolean noInit) {}
    private static final NavigationPoiSearchResult defaultInstance;
    public static NavigationPoiSearchResult getDefaultInstance() { return defaultInstance; }
    public NavigationPoiSearchResult getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int START_POI_LIST_FIELD_NUMBER = 1;
    private NavigationPoiList startPoiList_;
    public boolean hasStartPoiList() { return (bitField0_ & 0x00000001) != 0; }
    public NavigationPoiList getStartPoiList() { return startPoiList_; }
    public static final int END_POI_LIST_FIELD_NUMBER = 2;
    private NavigationPoiList endPoiList_;
    public boolean hasEndPoiList() { return (bitField0_ & 0x00000002) != 0; }
    public NavigationPoiList getEndPoiList() { return endPoiList_; }
    public static final int PASS_POI_LIST_FIELD_NUMBER = 3;
    private List<NavigationPoiList> passPoiList_;
    public List<NavigationPoiList> getPassPoiListList() { return passPoiList_; }
    public int getPassPoiListCount() { return passPoiList_.size(); }
    public NavigationPoiList getPassPoiList(int index) { return passPoiList_.get(index); }
    public static final int UID_LOSE_INFO_FIELD_NUMBER = 4;
    private List<UidLoseInfo> uidLoseInfo_;
    public List<UidLoseInfo> getUidLoseInfoList() { return uidLoseInfo_; }
    public int getUidLoseInfoCount() { return uidLoseInfo_.size(); }
    public UidLoseInfo getUidLoseInfo(int index) { return uidLoseInfo_.get(index); }
    private void initFields() {
      startPoiList_ = NavigationPoiList.getDefaultInstance();
      endPoiList_ = NavigationPoiList.getDefaultInstance();
      passPoiList_ = Collections.emptyList();
      uidLoseInfo_ = Collections.emptyList();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeMessage(1, startPoiList_);
      if ((bitField0_ & 0x00000002) != 0) output.writeMessage(2, endPoiList_);
      for (int i = 0; i < passPoiList_.size(); i++) output.writeMessage(3, passPoiList_.get(i));
      for (int i = 0; i < uidLoseInfo_.size(); i++) output.writeMessage(4, uidLoseInfo_.get(i));
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeMessageSize(1, startPoiList_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeMessageSize(2, endPoiList_);
      for (int i = 0; i < passPoiList_.size(); i++) size += CodedOutputStream.computeMessageSize(3, passPoiList_.get(i));
      for (int i = 0; i < uidLoseInfo_.size(); i++) size += CodedOutputStream.computeMessageSize(4, uidLoseInfo_.get(i));
      memoizedSerializedSize = size;
      return size;
    }
    public static NavigationPoiSearchResult parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static NavigationPoiSearchResult parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static NavigationPoiSearchResult parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static NavigationPoiSearchResult parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static NavigationPoiSearchResult parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(NavigationPoiSearchResult prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<NavigationPoiSearchResult, Builder> implements NavigationPoiSearchResultOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        startPoiList_ = NavigationPoiList.getDefaultInstance();
        endPoiList_ = NavigationPoiList.getDefaultInstance();
        passPoiList_ = new ArrayList<NavigationPoiList>();
        uidLoseInfo_ = new ArrayList<UidLoseInfo>();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public NavigationPoiSearchResult getDefaultInstanceForType() { return NavigationPoiSearchResult.getDefaultInstance(); }
      public NavigationPoiSearchResult build() { return buildPartial(); }
      public NavigationPoiSearchResult buildPartial() {
        NavigationPoiSearchResult result = new NavigationPoiSearchResult(this);
        result.startPoiList_ = startPoiList_;
        result.endPoiList_ = endPoiList_;
        result.passPoiList_ = Collections.unmodifiableList(new ArrayList<NavigationPoiList>(passPoiList_));
        result.uidLoseInfo_ = Collections.unmodifiableList(new ArrayList<UidLoseInfo>(uidLoseInfo_));
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(NavigationPoiSearchResult other) {
        if (other == NavigationPoiSearchResult.getDefaultInstance()) return this;
        if (other.hasStartPoiList()) mergeStartPoiList(other.getStartPoiList());
        if (other.hasEndPoiList()) mergeEndPoiList(other.getEndPoiList());
        passPoiList_.addAll(other.passPoiList_);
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
              NavigationPoiList.Builder sub = NavigationPoiList.newBuilder();
              if (hasStartPoiList()) sub.mergeFrom(getStartPoiList());
              input.readMessage(sub, extensionRegistry);
              setStartPoiList(sub.buildPartial());
              break;
            }
            case 18: {
              NavigationPoiList.Builder sub = NavigationPoiList.newBuilder();
              if (hasEndPoiList()) sub.mergeFrom(getEndPoiList());
              input.readMessage(sub, extensionRegistry);
              setEndPoiList(sub.buildPartial());
              break;
            }
            case 26: {
              NavigationPoiList.Builder sub = NavigationPoiList.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addPassPoiList(sub.buildPartial());
              break;
            }
            case 34: {
              UidLoseInfo.Builder sub = UidLoseInfo.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addUidLoseInfo(sub.buildPartial());
              break;
            }
          }
        }
      }
      private int bitField0_;
      private NavigationPoiList startPoiList_ = NavigationPoiList.getDefaultInstance();
      public boolean hasStartPoiList() { return (bitField0_ & 0x00000001) != 0; }
      public NavigationPoiList getStartPoiList() { return startPoiList_; }
      public Builder setStartPoiList(NavigationPoiList value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; startPoiList_ = value; return this; }
      public Builder setStartPoiList(NavigationPoiList.Builder builderForValue) { startPoiList_ = builderForValue.build(); bitField0_ |= 0x00000001; return this; }
      public Builder mergeStartPoiList(NavigationPoiList value) {
        startPoiList_ = ((bitField0_ & 0x00000001) != 0) && startPoiList_ != NavigationPoiList.getDefaultInstance() ? NavigationPoiList.newBuilder(startPoiList_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000001; return this;
      }
      public Builder clearStartPoiList() { startPoiList_ = NavigationPoiList.getDefaultInstance(); bitField0_ &= ~0x00000001; return this; }
      private NavigationPoiList endPoiList_ = NavigationPoiList.getDefaultInstance();
      public boolean hasEndPoiList() { return (bitField0_ & 0x00000002) != 0; }
      public NavigationPoiList getEndPoiList() { return endPoiList_; }
      public Builder setEndPoiList(NavigationPoiList value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; endPoiList_ = value; return this; }
      public Builder setEndPoiList(NavigationPoiList.Builder builderForValue) { endPoiList_ = builderForValue.build(); bitField0_ |= 0x00000002; return this; }
      public Builder mergeEndPoiList(NavigationPoiList value) {
        endPoiList_ = ((bitField0_ & 0x00000002) != 0) && endPoiList_ != NavigationPoiList.getDefaultInstance() ? NavigationPoiList.newBuilder(endPoiList_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000002; return this;
      }
      public Builder clearEndPoiList() { endPoiList_ = NavigationPoiList.getDefaultInstance(); bitField0_ &= ~0x00000002; return this; }
      private List<NavigationPoiList> passPoiList_ = new ArrayList<NavigationPoiList>();
      public List<NavigationPoiList> getPassPoiListList() { return Collections.unmodifiableList(passPoiList_); }
      public int getPassPoiListCount() { return passPoiList_.size(); }
      public NavigationPoiList getPassPoiList(int index) { return passPoiList_.get(index); }
      public Builder setPassPoiList(int index, NavigationPoiList value) { if (value == null) throw new NullPointerException(); passPoiList_.set(index, value); return this; }
      public Builder addPassPoiList(NavigationPoiList value) { if (value == null) throw new NullPointerException(); passPoiList_.add(value); return this; }
      public Builder addPassPoiList(NavigationPoiList.Builder builderForValue) { passPoiList_.add(builderForValue.build()); return this; }
      public Builder addAllPassPoiList(java.lang.Iterable<? extends NavigationPoiList> values) { addAll(values, passPoiList_); return this; }
      public Builder clearPassPoiList() { passPoiList_.clear(); return this; }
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
      defaultInstance = new NavigationPoiSearchResult(true);
      defaultInstance.initFields();
    }
  }
  public interface UidLoseInfoOrBuilder extends MessageLiteOrBuilder {
    boolean hasUidLoseMessage();
    String getUidLoseMessage();
    boolean hasUidLoseType();
    String getUidLoseType();
    boolean hasOldId();
    String getOldId();
    boolean hasType();
    NavigationPoiSearchResultMessage.UidLoseInfo.Type getType();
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
    public static final int OLD_ID_FIELD_NUMBER = 3;
    private String oldId_;
    public boolean hasOldId() { return (bitField0_ & 0x00000004) != 0; }
    public String getOldId() { return oldId_; }
    public static final int TYPE_FIELD_NUMBER = 4;
    private NavigationPoiSearchResultMessage.UidLoseInfo.Type type_;
    public boolean hasType() { return (bitField0_ & 0x00000008) != 0; }
    public NavigationPoiSearchResultMessage.UidLoseInfo.Type getType() { return type_; }
    private void initFields() {
      uidLoseMessage_ = "";
      uidLoseType_ = "";
      oldId_ = "";
      type_ = NavigationPoiSearchResultMessage.UidLoseInfo.Type.START;
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeString(1, uidLoseMessage_);
      if ((bitField0_ & 0x00000002) != 0) output.writeString(2, uidLoseType_);
      if ((bitField0_ & 0x00000004) != 0) output.writeString(3, oldId_);
      if ((bitField0_ & 0x00000008) != 0) output.writeEnum(4, type_.getNumber());
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeStringSize(1, uidLoseMessage_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, uidLoseType_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeStringSize(3, oldId_);
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeEnumSize(4, type_.getNumber());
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
        oldId_ = "";
        type_ = NavigationPoiSearchResultMessage.UidLoseInfo.Type.START;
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
        result.oldId_ = oldId_;
        result.type_ = type_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(UidLoseInfo other) {
        if (other == UidLoseInfo.getDefaultInstance()) return this;
        if (other.hasUidLoseMessage()) setUidLoseMessage(other.getUidLoseMessage());
        if (other.hasUidLoseType()) setUidLoseType(other.getUidLoseType());
        if (other.hasOldId()) setOldId(other.getOldId());
        if (other.hasType()) setType(other.getType());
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
            case 26: bitField0_ |= 0x00000004; oldId_ = input.readString(); break;
            case 32: {
              NavigationPoiSearchResultMessage.UidLoseInfo.Type value = NavigationPoiSearchResultMessage.UidLoseInfo.Type.valueOf(input.readEnum());
              if (value != null) setType(value);
              break;
            }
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
      private String oldId_ = "";
      public boolean hasOldId() { return (bitField0_ & 0x00000004) != 0; }
      public String getOldId() { return oldId_; }
      public Builder setOldId(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000004; oldId_ = value; return this; }
      public Builder clearOldId() { oldId_ = ""; bitField0_ &= ~0x00000004; return this; }
      private NavigationPoiSearchResultMessage.UidLoseInfo.Type type_ = NavigationPoiSearchResultMessage.UidLoseInfo.Type.START;
      public boolean hasType() { return (bitField0_ & 0x00000008) != 0; }
      public NavigationPoiSearchResultMessage.UidLoseInfo.Type getType() { return type_; }
      public Builder setType(NavigationPoiSearchResultMessage.UidLoseInfo.Type value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000008; type_ = value; return this; }
      public Builder clearType() { type_ = NavigationPoiSearchResultMessage.UidLoseInfo.Type.START; bitField0_ &= ~0x00000008; return this; }
    }
    static {
      defaultInstance = new UidLoseInfo(true);
      defaultInstance.initFields();
    }
  }
}
