// Generated-style protobuf-java 2.5 lite classes (GeneratedMessageLite) for RecordSyncMessage.
package com.evrovan.map.records.bean;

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

public final class RecordSyncMessage {
  private RecordSyncMessage() {}
  public static void registerAllExtensions(ExtensionRegistryLite registry) {}
  public enum PBSGSTipType implements Internal.EnumLite {
    TIP_TYPE_0(0, 0), TIP_TYPE_1(1, 1), TIP_TYPE_2(2, 2), TIP_TYPE_3(3, 3), TIP_TYPE_4(4, 4), TIP_TYPE_5(5, 5), TIP_TYPE_6(6, 6), TIP_TYPE_7(7, 7), TIP_TYPE_8(8, 8), TIP_TYPE_9(9, 9), TIP_TYPE_10(10, 10), TIP_TYPE_11(11, 11), TIP_TYPE_12(12, 12), TIP_TYPE_13(13, 13), TIP_TYPE_14(14, 14), TIP_TYPE_15(15, 15);
    public static final int TIP_TYPE_0_VALUE = 0;
    public static final int TIP_TYPE_1_VALUE = 1;
    public static final int TIP_TYPE_2_VALUE = 2;
    public static final int TIP_TYPE_3_VALUE = 3;
    public static final int TIP_TYPE_4_VALUE = 4;
    public static final int TIP_TYPE_5_VALUE = 5;
    public static final int TIP_TYPE_6_VALUE = 6;
    public static final int TIP_TYPE_7_VALUE = 7;
    public static final int TIP_TYPE_8_VALUE = 8;
    public static final int TIP_TYPE_9_VALUE = 9;
    public static final int TIP_TYPE_10_VALUE = 10;
    public static final int TIP_TYPE_11_VALUE = 11;
    public static final int TIP_TYPE_12_VALUE = 12;
    public static final int TIP_TYPE_13_VALUE = 13;
    public static final int TIP_TYPE_14_VALUE = 14;
    public static final int TIP_TYPE_15_VALUE = 15;
    public final int getNumber() { return value; }
    public static PBSGSTipType valueOf(int value) {
      switch (value) {
        case 0: return TIP_TYPE_0;
        case 1: return TIP_TYPE_1;
        case 2: return TIP_TYPE_2;
        case 3: return TIP_TYPE_3;
        case 4: return TIP_TYPE_4;
        case 5: return TIP_TYPE_5;
        case 6: return TIP_TYPE_6;
        case 7: return TIP_TYPE_7;
        case 8: return TIP_TYPE_8;
        case 9: return TIP_TYPE_9;
        case 10: return TIP_TYPE_10;
        case 11: return TIP_TYPE_11;
        case 12: return TIP_TYPE_12;
        case 13: return TIP_TYPE_13;
        case 14: return TIP_TYPE_14;
        case 15: return TIP_TYPE_15;
        default: return null;
      }
    }
    public static Internal.EnumLiteMap<PBSGSTipType> internalGetValueMap() { return internalValueMap; }
    private static Internal.EnumLiteMap<PBSGSTipType> internalValueMap =
        new Internal.EnumLiteMap<PBSGSTipType>() {
          public PBSGSTipType findValueByNumber(int number) { return PBSGSTipType.valueOf(number); }
        };
    private final int value;
    private PBSGSTipType(int index, int value) { this.value = value; }
  }
  public interface HistoryCommonOrBuilder extends MessageLiteOrBuilder {
    boolean hasCloudId();
    String getCloudId();
    boolean hasCaption();
    String getCaption();
    boolean hasDate();
    long getDate();
    boolean hasBannerFlag();
    int getBannerFlag();
    boolean hasAddress();
    String getAddress();
    boolean hasCategory();
    String getCategory();
    boolean hasCity();
    String getCity();
    boolean hasDataId();
    String getDataId();
    boolean hasDesc();
    String getDesc();
    boolean hasDistrict();
    String getDistrict();
    boolean hasPointX();
    float getPointX();
    boolean hasPointY();
    float getPointY();
    boolean hasProvince();
    String getProvince();
    boolean hasRoad();
    String getRoad();
    boolean hasSubCategory();
    String getSubCategory();
    boolean hasType();
    String getType();
    boolean hasUid();
    String getUid();
    boolean hasLogicId();
    String getLogicId();
    boolean hasAggregatorName();
    String getAggregatorName();
    boolean hasCounty();
    String getCounty();
    boolean hasDisplayName();
    String getDisplayName();
    boolean hasIsAggregator();
    int getIsAggregator();
    boolean hasOffLineAdminCode();
    int getOffLineAdminCode();
    boolean hasOffLineId();
    int getOffLineId();
    boolean hasParentDataId();
    String getParentDataId();
    boolean hasParentName();
    String getParentName();
    boolean hasRating();
    int getRating();
    boolean hasTag();
    String getTag();
    boolean hasTipType();
    PBSGSTipType getTipType();
    boolean hasParentModel();
    TipsModel getParentModel();
    boolean hasSearchType();
    int getSearchType();
    boolean hasStartName();
    String getStartName();
    boolean hasStartID();
    String getStartID();
    boolean hasEndName();
    String getEndName();
    boolean hasEndID();
    String getEndID();
  }
  public static final class HistoryCommon extends GeneratedMessageLite implements HistoryCommonOrBuilder {
    private HistoryCommon(Builder builder) { super(builder); }
    private HistoryCommon(boolean noInit) {}
    private static final HistoryCommon defaultInstance;
    public static HistoryCommon getDefaultInstance() { return defaultInstance; }
    public HistoryCommon getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_, bitField1_;
    public static final int CLOUD_ID_FIELD_NUMBER = 1;
    private String cloudId_;
    public boolean hasCloudId() { return (bitField0_ & 0x00000001) != 0; }
    public String getCloudId() { return cloudId_; }
    public static final int CAPTION_FIELD_NUMBER = 2;
    private String caption_;
    public boolean hasCaption() { return (bitField0_ & 0x00000002) != 0; }
    public String getCaption() { return caption_; }
    public static final int DATE_FIELD_NUMBER = 3;
    private long date_;
    public boolean hasDate() { return (bitField0_ & 0x00000004) != 0; }
    public long getDate() { return date_; }
    public static final int BANNER_FLAG_FIELD_NUMBER = 4;
    private int bannerFlag_;
    public boolean hasBannerFlag() { return (bitField0_ & 0x00000008) != 0; }
    public int getBannerFlag() { return bannerFlag_; }
    public static final int ADDRESS_FIELD_NUMBER = 5;
    private String address_;
    public boolean hasAddress() { return (bitField0_ & 0x00000010) != 0; }
    public String getAddress() { return address_; }
    public static final int CATEGORY_FIELD_NUMBER = 6;
    private String category_;
    public boolean hasCategory() { return (bitField0_ & 0x00000020) != 0; }
    public String getCategory() { return category_; }
    public static final int CITY_FIELD_NUMBER = 7;
    private String city_;
    public boolean hasCity() { return (bitField0_ & 0x00000040) != 0; }
    public String getCity() { return city_; }
    public static final int DATA_ID_FIELD_NUMBER = 8;
    private String dataId_;
    public boolean hasDataId() { return (bitField0_ & 0x00000080) != 0; }
    public String getDataId() { return dataId_; }
    public static final int DESC_FIELD_NUMBER = 9;
    private String desc_;
    public boolean hasDesc() { return (bitField0_ & 0x00000100) != 0; }
    public String getDesc() { return desc_; }
    public static final int DISTRICT_FIELD_NUMBER = 10;
    private String district_;
    public boolean hasDistrict() { return (bitField0_ & 0x00000200) != 0; }
    public String getDistrict() { return district_; }
    public static final int POINT_X_FIELD_NUMBER = 11;
    private float pointX_;
    public boolean hasPointX() { return (bitField0_ & 0x00000400) != 0; }
    public float getPointX() { return pointX_; }
    public static final int POINT_Y_FIELD_NUMBER = 12;
    private float pointY_;
    public boolean hasPointY() { return (bitField0_ & 0x00000800) != 0; }
    public float getPointY() { return pointY_; }
    public static final int PROVINCE_FIELD_NUMBER = 13;
    private String province_;
    public boolean hasProvince() { return (bitField0_ & 0x00001000) != 0; }
    public String getProvince() { return province_; }
    public static final int ROAD_FIELD_NUMBER = 14;
    private String road_;
    public boolean hasRoad() { return (bitField0_ & 0x00002000) != 0; }
    public String getRoad() { return road_; }
    public static final int SUB_CATEGORY_FIELD_NUMBER = 15;
    private String subCategory_;
    public boolean hasSubCategory() { return (bitField0_ & 0x00004000) != 0; }
    public String getSubCategory() { return subCategory_; }
    public static final int TYPE_FIELD_NUMBER = 16;
    private String type_;
    public boolean hasType() { return (bitField0_ & 0x00008000) != 0; }
    public String getType() { return type_; }
    public static final int UID_FIELD_NUMBER = 17;
    private String uid_;
    public boolean hasUid() { return (bitField0_ & 0x00010000) != 0; }
    public String getUid() { return uid_; }
    public static final int LOGIC_ID_FIELD_NUMBER = 18;
    private String logicId_;
    public boolean hasLogicId() { return (bitField0_ & 0x00020000) != 0; }
    public String getLogicId() { return logicId_; }
    public static final int AGGREGATOR_NAME_FIELD_NUMBER = 19;
    private String aggregatorName_;
    public boolean hasAggregatorName() { return (bitField0_ & 0x00040000) != 0; }
    public String getAggregatorName() { return aggregatorName_; }
    public static final int COUNTY_FIELD_NUMBER = 20;
    private String county_;
    public boolean hasCounty() { return (bitField0_ & 0x00080000) != 0; }
    public String getCounty() { return county_; }
    public static final int DISPLAY_NAME_FIELD_NUMBER = 21;
    private String displayName_;
    public boolean hasDisplayName() { return (bitField0_ & 0x00100000) != 0; }
    public String getDisplayName() { return displayName_; }
    public static final int IS_AGGREGATOR_FIELD_NUMBER = 22;
    private int isAggregator_;
    public boolean hasIsAggregator() { return (bitField0_ & 0x00200000) != 0; }
    public int getIsAggregator() { return isAggregator_; }
    public static final int OFF_LINE_ADMIN_CODE_FIELD_NUMBER = 23;
    private int offLineAdminCode_;
    public boolean hasOffLineAdminCode() { return (bitField0_ & 0x00400000) != 0; }
    public int getOffLineAdminCode() { return offLineAdminCode_; }
    public static final int OFF_LINE_ID_FIELD_NUMBER = 24;
    private int offLineId_;
    public boolean hasOffLineId() { return (bitField0_ & 0x00800000) != 0; }
    public int getOffLineId() { return offLineId_; }
    public static final int PARENT_DATA_ID_FIELD_NUMBER = 25;
    private String parentDataId_;
    public boolean hasParentDataId() { return (bitField0_ & 0x01000000) != 0; }
    public String getParentDataId() { return parentDataId_; }
    public static final int PARENT_NAME_FIELD_NUMBER = 26;
    private String parentName_;
    public boolean hasParentName() { return (bitField0_ & 0x02000000) != 0; }
    public String getParentName() { return parentName_; }
    public static final int RATING_FIELD_NUMBER = 27;
    private int rating_;
    public boolean hasRating() { return (bitField0_ & 0x04000000) != 0; }
    public int getRating() { return rating_; }
    public static final int TAG_FIELD_NUMBER = 28;
    private String tag_;
    public boolean hasTag() { return (bitField0_ & 0x08000000) != 0; }
    public String getTag() { return tag_; }
    public static final int TIP_TYPE_FIELD_NUMBER = 29;
    private PBSGSTipType tipType_;
    public boolean hasTipType() { return (bitField0_ & 0x10000000) != 0; }
    public PBSGSTipType getTipType() { return tipType_; }
    public static final int PARENT_MODEL_FIELD_NUMBER = 30;
    private TipsModel parentModel_;
    public boolean hasParentModel() { return (bitField0_ & 0x20000000) != 0; }
    public TipsModel getParentModel() { return parentModel_; }
    public static final int SEARCH_TYPE_FIELD_NUMBER = 31;
    private int searchType_;
    public boolean hasSearchType() { return (bitField0_ & 0x40000000) != 0; }
    public int getSearchType() { return searchType_; }
    public static final int START_NAME_FIELD_NUMBER = 32;
    private String startName_;
    public boolean hasStartName() { return (bitField0_ & 0x80000000) != 0; }
    public String getStartName() { return startName_; }
    public static final int START_ID_FIELD_NUMBER = 33;
    private String startID_;
    public boolean hasStartID() { return (bitField1_ & 0x00000001) != 0; }
    public String getStartID() { return startID_; }
    public static final int END_NAME_FIELD_NUMBER = 34;
    private String endName_;
    public boolean hasEndName() { return (bitField1_ & 0x00000002) != 0; }
    public String getEndName() { return endName_; }
    public static final int END_ID_FIELD_NUMBER = 35;
    private String endID_;
    public boolean hasEndID() { return (bitField1_ & 0x00000004) != 0; }
    public String getEndID() { return endID_; }
    private void initFields() {
      cloudId_ = "";
      caption_ = "";
      date_ = 0L;
      bannerFlag_ = 0;
      address_ = "";
      category_ = "";
      city_ = "";
      dataId_ = "";
      desc_ = "";
      district_ = "";
      pointX_ = 0F;
      pointY_ = 0F;
      province_ = "";
      road_ = "";
      subCategory_ = "";
      type_ = "";
      uid_ = "";
      logicId_ = "";
      aggregatorName_ = "";
      county_ = "";
      displayName_ = "";
      isAggregator_ = 0;
      offLineAdminCode_ = 0;
      offLineId_ = 0;
      parentDataId_ = "";
      parentName_ = "";
      rating_ = 0;
      tag_ = "";
      tipType_ = PBSGSTipType.TIP_TYPE_0;
      parentModel_ = TipsModel.getDefaultInstance();
      searchType_ = 0;
      startName_ = "";
      startID_ = "";
      endName_ = "";
      endID_ = "";
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeString(1, cloudId_);
      if ((bitField0_ & 0x00000002) != 0) output.writeString(2, caption_);
      if ((bitField0_ & 0x00000004) != 0) output.writeInt64(3, date_);
      if ((bitField0_ & 0x00000008) != 0) output.writeInt32(4, bannerFlag_);
      if ((bitField0_ & 0x00000010) != 0) output.writeString(5, address_);
      if ((bitField0_ & 0x00000020) != 0) output.writeString(6, category_);
      if ((bitField0_ & 0x00000040) != 0) output.writeString(7, city_);
      if ((bitField0_ & 0x00000080) != 0) output.writeString(8, dataId_);
      if ((bitField0_ & 0x00000100) != 0) output.writeString(9, desc_);
      if ((bitField0_ & 0x00000200) != 0) output.writeString(10, district_);
      if ((bitField0_ & 0x00000400) != 0) output.writeFloat(11, pointX_);
      if ((bitField0_ & 0x00000800) != 0) output.writeFloat(12, pointY_);
      if ((bitField0_ & 0x00001000) != 0) output.writeString(13, province_);
      if ((bitField0_ & 0x00002000) != 0) output.writeString(14, road_);
      if ((bitField0_ & 0x00004000) != 0) output.writeString(15, subCategory_);
      if ((bitField0_ & 0x00008000) != 0) output.writeString(16, type_);
      if ((bitField0_ & 0x00010000) != 0) output.writeString(17, uid_);
      if ((bitField0_ & 0x00020000) != 0) output.writeString(18, logicId_);
      if ((bitField0_ & 0x00040000) != 0) output.writeString(19, aggregatorName_);
      if ((bitField0_ & 0x00080000) != 0) output.writeString(20, county_);
      if ((bitField0_ & 0x00100000) != 0) output.writeString(21, displayName_);
      if ((bitField0_ & 0x00200000) != 0) output.writeInt32(22, isAggregator_);
      if ((bitField0_ & 0x00400000) != 0) output.writeInt32(23, offLineAdminCode_);
      if ((bitField0_ & 0x00800000) != 0) output.writeInt32(24, offLineId_);
      if ((bitField0_ & 0x01000000) != 0) output.writeString(25, parentDataId_);
      if ((bitField0_ & 0x02000000) != 0) output.writeString(26, parentName_);
      if ((bitField0_ & 0x04000000) != 0) output.writeInt32(27, rating_);
      if ((bitField0_ & 0x08000000) != 0) output.writeString(28, tag_);
      if ((bitField0_ & 0x10000000) != 0) output.writeEnum(29, tipType_.getNumber());
      if ((bitField0_ & 0x20000000) != 0) output.writeMessage(30, parentModel_);
      if ((bitField0_ & 0x40000000) != 0) output.writeInt32(31, searchType_);
      if ((bitField0_ & 0x80000000) != 0) output.writeString(32, startName_);
      if ((bitField1_ & 0x00000001) != 0) output.writeString(33, startID_);
      if ((bitField1_ & 0x00000002) != 0) output.writeString(34, endName_);
      if ((bitField1_ & 0x00000004) != 0) output.writeString(35, endID_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeStringSize(1, cloudId_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, caption_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeInt64Size(3, date_);
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeInt32Size(4, bannerFlag_);
      if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeStringSize(5, address_);
      if ((bitField0_ & 0x00000020) != 0) size += CodedOutputStream.computeStringSize(6, category_);
      if ((bitField0_ & 0x00000040) != 0) size += CodedOutputStream.computeStringSize(7, city_);
      if ((bitField0_ & 0x00000080) != 0) size += CodedOutputStream.computeStringSize(8, dataId_);
      if ((bitField0_ & 0x00000100) != 0) size += CodedOutputStream.computeStringSize(9, desc_);
      if ((bitField0_ & 0x00000200) != 0) size += CodedOutputStream.computeStringSize(10, district_);
      if ((bitField0_ & 0x00000400) != 0) size += CodedOutputStream.computeFloatSize(11, pointX_);
      if ((bitField0_ & 0x00000800) != 0) size += CodedOutputStream.computeFloatSize(12, pointY_);
      if ((bitField0_ & 0x00001000) != 0) size += CodedOutputStream.computeStringSize(13, province_);
      if ((bitField0_ & 0x00002000) != 0) size += CodedOutputStream.computeStringSize(14, road_);
      if ((bitField0_ & 0x00004000) != 0) size += CodedOutputStream.computeStringSize(15, subCategory_);
      if ((bitField0_ & 0x00008000) != 0) size += CodedOutputStream.computeStringSize(16, type_);
      if ((bitField0_ & 0x00010000) != 0) size += CodedOutputStream.computeStringSize(17, uid_);
      if ((bitField0_ & 0x00020000) != 0) size += CodedOutputStream.computeStringSize(18, logicId_);
      if ((bitField0_ & 0x00040000) != 0) size += CodedOutputStream.computeStringSize(19, aggregatorName_);
      if ((bitField0_ & 0x00080000) != 0) size += CodedOutputStream.computeStringSize(20, county_);
      if ((bitField0_ & 0x00100000) != 0) size += CodedOutputStream.computeStringSize(21, displayName_);
      if ((bitField0_ & 0x00200000) != 0) size += CodedOutputStream.computeInt32Size(22, isAggregator_);
      if ((bitField0_ & 0x00400000) != 0) size += CodedOutputStream.computeInt32Size(23, offLineAdminCode_);
      if ((bitField0_ & 0x00800000) != 0) size += CodedOutputStream.computeInt32Size(24, offLineId_);
      if ((bitField0_ & 0x01000000) != 0) size += CodedOutputStream.computeStringSize(25, parentDataId_);
      if ((bitField0_ & 0x02000000) != 0) size += CodedOutputStream.computeStringSize(26, parentName_);
      if ((bitField0_ & 0x04000000) != 0) size += CodedOutputStream.computeInt32Size(27, rating_);
      if ((bitField0_ & 0x08000000) != 0) size += CodedOutputStream.computeStringSize(28, tag_);
      if ((bitField0_ & 0x10000000) != 0) size += CodedOutputStream.computeEnumSize(29, tipType_.getNumber());
      if ((bitField0_ & 0x20000000) != 0) size += CodedOutputStream.computeMessageSize(30, parentModel_);
      if ((bitField0_ & 0x40000000) != 0) size += CodedOutputStream.computeInt32Size(31, searchType_);
      if ((bitField0_ & 0x80000000) != 0) size += CodedOutputStream.computeStringSize(32, startName_);
      if ((bitField1_ & 0x00000001) != 0) size += CodedOutputStream.computeStringSize(33, startID_);
      if ((bitField1_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(34, endName_);
      if ((bitField1_ & 0x00000004) != 0) size += CodedOutputStream.computeStringSize(35, endID_);
      memoizedSerializedSize = size;
      return size;
    }
    public static HistoryCommon parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static HistoryCommon parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static HistoryCommon parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static HistoryCommon parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static HistoryCommon parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(HistoryCommon prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<HistoryCommon, Builder> implements HistoryCommonOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        cloudId_ = "";
        caption_ = "";
        date_ = 0L;
        bannerFlag_ = 0;
        address_ = "";
        category_ = "";
        city_ = "";
        dataId_ = "";
        desc_ = "";
        district_ = "";
        pointX_ = 0F;
        pointY_ = 0F;
        province_ = "";
        road_ = "";
        subCategory_ = "";
        type_ = "";
        uid_ = "";
        logicId_ = "";
        aggregatorName_ = "";
        county_ = "";
        displayName_ = "";
        isAggregator_ = 0;
        offLineAdminCode_ = 0;
        offLineId_ = 0;
        parentDataId_ = "";
        parentName_ = "";
        rating_ = 0;
        tag_ = "";
        tipType_ = PBSGSTipType.TIP_TYPE_0;
        parentModel_ = TipsModel.getDefaultInstance();
        searchType_ = 0;
        startName_ = "";
        startID_ = "";
        endName_ = "";
        endID_ = "";
        bitField0_ = 0;
        bitField1_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public HistoryCommon getDefaultInstanceForType() { return HistoryCommon.getDefaultInstance(); }
      public HistoryCommon build() { return buildPartial(); }
      public HistoryCommon buildPartial() {
        HistoryCommon result = new HistoryCommon(this);
        result.cloudId_ = cloudId_;
        result.caption_ = caption_;
        result.date_ = date_;
        result.bannerFlag_ = bannerFlag_;
        result.address_ = address_;
        result.category_ = category_;
        result.city_ = city_;
        result.dataId_ = dataId_;
        result.desc_ = desc_;
        result.district_ = district_;
        result.pointX_ = pointX_;
        result.pointY_ = pointY_;
        result.province_ = province_;
        result.road_ = road_;
        result.subCategory_ = subCategory_;
        result.type_ = type_;
        result.uid_ = uid_;
        result.logicId_ = logicId_;
        result.aggregatorName_ = aggregatorName_;
        result.county_ = county_;
        result.displayName_ = displayName_;
        result.isAggregator_ = isAggregator_;
        result.offLineAdminCode_ = offLineAdminCode_;
        result.offLineId_ = offLineId_;
        result.parentDataId_ = parentDataId_;
        result.parentName_ = parentName_;
        result.rating_ = rating_;
        result.tag_ = tag_;
        result.tipType_ = tipType_;
        result.parentModel_ = parentModel_;
        result.searchType_ = searchType_;
        result.startName_ = startName_;
        result.startID_ = startID_;
        result.endName_ = endName_;
        result.endID_ = endID_;
        result.bitField0_ = bitField0_;
        result.bitField1_ = bitField1_;
        return result;
      }
      public Builder mergeFrom(HistoryCommon other) {
        if (other == HistoryCommon.getDefaultInstance()) return this;
        if (other.hasCloudId()) setCloudId(other.getCloudId());
        if (other.hasCaption()) setCaption(other.getCaption());
        if (other.hasDate()) setDate(other.getDate());
        if (other.hasBannerFlag()) setBannerFlag(other.getBannerFlag());
        if (other.hasAddress()) setAddress(other.getAddress());
        if (other.hasCategory()) setCategory(other.getCategory());
        if (other.hasCity()) setCity(other.getCity());
        if (other.hasDataId()) setDataId(other.getDataId());
        if (other.hasDesc()) setDesc(other.getDesc());
        if (other.hasDistrict()) setDistrict(other.getDistrict());
        if (other.hasPointX()) setPointX(other.getPointX());
        if (other.hasPointY()) setPointY(other.getPointY());
        if (other.hasProvince()) setProvince(other.getProvince());
        if (other.hasRoad()) setRoad(other.getRoad());
        if (other.hasSubCategory()) setSubCategory(other.getSubCategory());
        if (other.hasType()) setType(other.getType());
        if (other.hasUid()) setUid(other.getUid());
        if (other.hasLogicId()) setLogicId(other.getLogicId());
        if (other.hasAggregatorName()) setAggregatorName(other.getAggregatorName());
        if (other.hasCounty()) setCounty(other.getCounty());
        if (other.hasDisplayName()) setDisplayName(other.getDisplayName());
        if (other.hasIsAggregator()) setIsAggregator(other.getIsAggregator());
        if (other.hasOffLineAdminCode()) setOffLineAdminCode(other.getOffLineAdminCode());
        if (other.hasOffLineId()) setOffLineId(other.getOffLineId());
        if (other.hasParentDataId()) setParentDataId(other.getParentDataId());
        if (other.hasParentName()) setParentName(other.getParentName());
        if (other.hasRating()) setRating(other.getRating());
        if (other.hasTag()) setTag(other.getTag());
        if (other.hasTipType()) setTipType(other.getTipType());
        if (other.hasParentModel()) mergeParentModel(other.getParentModel());
        if (other.hasSearchType()) setSearchType(other.getSearchType());
        if (other.hasStartName()) setStartName(other.getStartName());
        if (other.hasStartID()) setStartID(other.getStartID());
        if (other.hasEndName()) setEndName(other.getEndName());
        if (other.hasEndID()) setEndID(other.getEndID());
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 10: bitField0_ |= 0x00000001; cloudId_ = input.readString(); break;
            case 18: bitField0_ |= 0x00000002; caption_ = input.readString(); break;
            case 24: bitField0_ |= 0x00000004; date_ = input.readInt64(); break;
            case 32: bitField0_ |= 0x00000008; bannerFlag_ = input.readInt32(); break;
            case 42: bitField0_ |= 0x00000010; address_ = input.readString(); break;
            case 50: bitField0_ |= 0x00000020; category_ = input.readString(); break;
            case 58: bitField0_ |= 0x00000040; city_ = input.readString(); break;
            case 66: bitField0_ |= 0x00000080; dataId_ = input.readString(); break;
            case 74: bitField0_ |= 0x00000100; desc_ = input.readString(); break;
            case 82: bitField0_ |= 0x00000200; district_ = input.readString(); break;
            case 93: bitField0_ |= 0x00000400; pointX_ = input.readFloat(); break;
            case 101: bitField0_ |= 0x00000800; pointY_ = input.readFloat(); break;
            case 106: bitField0_ |= 0x00001000; province_ = input.readString(); break;
            case 114: bitField0_ |= 0x00002000; road_ = input.readString(); break;
            case 122: bitField0_ |= 0x00004000; subCategory_ = input.readString(); break;
            case 130: bitField0_ |= 0x00008000; type_ = input.readString(); break;
            case 138: bitField0_ |= 0x00010000; uid_ = input.readString(); break;
            case 146: bitField0_ |= 0x00020000; logicId_ = input.readString(); break;
            case 154: bitField0_ |= 0x00040000; aggregatorName_ = input.readString(); break;
            case 162: bitField0_ |= 0x00080000; county_ = input.readString(); break;
            case 170: bitField0_ |= 0x00100000; displayName_ = input.readString(); break;
            case 176: bitField0_ |= 0x00200000; isAggregator_ = input.readInt32(); break;
            case 184: bitField0_ |= 0x00400000; offLineAdminCode_ = input.readInt32(); break;
            case 192: bitField0_ |= 0x00800000; offLineId_ = input.readInt32(); break;
            case 202: bitField0_ |= 0x01000000; parentDataId_ = input.readString(); break;
            case 210: bitField0_ |= 0x02000000; parentName_ = input.readString(); break;
            case 216: bitField0_ |= 0x04000000; rating_ = input.readInt32(); break;
            case 226: bitField0_ |= 0x08000000; tag_ = input.readString(); break;
            case 232: {
              PBSGSTipType value = PBSGSTipType.valueOf(input.readEnum());
              if (value != null) setTipType(value);
              break;
            }
            case 242: {
              TipsModel.Builder sub = TipsModel.newBuilder();
              if (hasParentModel()) sub.mergeFrom(getParentModel());
              input.readMessage(sub, extensionRegistry);
              setParentModel(sub.buildPartial());
              break;
            }
            case 248: bitField0_ |= 0x40000000; searchType_ = input.readInt32(); break;
            case 258: bitField0_ |= 0x80000000; startName_ = input.readString(); break;
            case 266: bitField1_ |= 0x00000001; startID_ = input.readString(); break;
            case 274: bitField1_ |= 0x00000002; endName_ = input.readString(); break;
            case 282: bitField1_ |= 0x00000004; endID_ = input.readString(); break;
          }
        }
      }
      private int bitField0_, bitField1_;
      private String cloudId_ = "";
      public boolean hasCloudId() { return (bitField0_ & 0x00000001) != 0; }
      public String getCloudId() { return cloudId_; }
      public Builder setCloudId(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; cloudId_ = value; return this; }
      public Builder clearCloudId() { cloudId_ = ""; bitField0_ &= ~0x00000001; return this; }
      private String caption_ = "";
      public boolean hasCaption() { return (bitField0_ & 0x00000002) != 0; }
      public String getCaption() { return caption_; }
      public Builder setCaption(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; caption_ = value; return this; }
      public Builder clearCaption() { caption_ = ""; bitField0_ &= ~0x00000002; return this; }
      private long date_ = 0L;
      public boolean hasDate() { return (bitField0_ & 0x00000004) != 0; }
      public long getDate() { return date_; }
      public Builder setDate(long value) { bitField0_ |= 0x00000004; date_ = value; return this; }
      public Builder clearDate() { date_ = 0L; bitField0_ &= ~0x00000004; return this; }
      private int bannerFlag_ = 0;
      public boolean hasBannerFlag() { return (bitField0_ & 0x00000008) != 0; }
      public int getBannerFlag() { return bannerFlag_; }
      public Builder setBannerFlag(int value) { bitField0_ |= 0x00000008; bannerFlag_ = value; return this; }
      public Builder clearBannerFlag() { bannerFlag_ = 0; bitField0_ &= ~0x00000008; return this; }
      private String address_ = "";
      public boolean hasAddress() { return (bitField0_ & 0x00000010) != 0; }
      public String getAddress() { return address_; }
      public Builder setAddress(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000010; address_ = value; return this; }
      public Builder clearAddress() { address_ = ""; bitField0_ &= ~0x00000010; return this; }
      private String category_ = "";
      public boolean hasCategory() { return (bitField0_ & 0x00000020) != 0; }
      public String getCategory() { return category_; }
      public Builder setCategory(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000020; category_ = value; return this; }
      public Builder clearCategory() { category_ = ""; bitField0_ &= ~0x00000020; return this; }
      private String city_ = "";
      public boolean hasCity() { return (bitField0_ & 0x00000040) != 0; }
      public String getCity() { return city_; }
      public Builder setCity(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000040; city_ = value; return this; }
      public Builder clearCity() { city_ = ""; bitField0_ &= ~0x00000040; return this; }
      private String dataId_ = "";
      public boolean hasDataId() { return (bitField0_ & 0x00000080) != 0; }
      public String getDataId() { return dataId_; }
      public Builder setDataId(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000080; dataId_ = value; return this; }
      public Builder clearDataId() { dataId_ = ""; bitField0_ &= ~0x00000080; return this; }
      private String desc_ = "";
      public boolean hasDesc() { return (bitField0_ & 0x00000100) != 0; }
      public String getDesc() { return desc_; }
      public Builder setDesc(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000100; desc_ = value; return this; }
      public Builder clearDesc() { desc_ = ""; bitField0_ &= ~0x00000100; return this; }
      private String district_ = "";
      public boolean hasDistrict() { return (bitField0_ & 0x00000200) != 0; }
      public String getDistrict() { return district_; }
      public Builder setDistrict(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000200; district_ = value; return this; }
      public Builder clearDistrict() { district_ = ""; bitField0_ &= ~0x00000200; return this; }
      private float pointX_ = 0F;
      public boolean hasPointX() { return (bitField0_ & 0x00000400) != 0; }
      public float getPointX() { return pointX_; }
      public Builder setPointX(float value) { bitField0_ |= 0x00000400; pointX_ = value; return this; }
      public Builder clearPointX() { pointX_ = 0F; bitField0_ &= ~0x00000400; return this; }
      private float pointY_ = 0F;
      public boolean hasPointY() { return (bitField0_ & 0x00000800) != 0; }
      public float getPointY() { return pointY_; }
      public Builder setPointY(float value) { bitField0_ |= 0x00000800; pointY_ = value; return this; }
      public Builder clearPointY() { pointY_ = 0F; bitField0_ &= ~0x00000800; return this; }
      private String province_ = "";
      public boolean hasProvince() { return (bitField0_ & 0x00001000) != 0; }
      public String getProvince() { return province_; }
      public Builder setProvince(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00001000; province_ = value; return this; }
      public Builder clearProvince() { province_ = ""; bitField0_ &= ~0x00001000; return this; }
      private String road_ = "";
      public boolean hasRoad() { return (bitField0_ & 0x00002000) != 0; }
      public String getRoad() { return road_; }
      public Builder setRoad(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00002000; road_ = value; return this; }
      public Builder clearRoad() { road_ = ""; bitField0_ &= ~0x00002000; return this; }
      private String subCategory_ = "";
      public boolean hasSubCategory() { return (bitField0_ & 0x00004000) != 0; }
      public String getSubCategory() { return subCategory_; }
      public Builder setSubCategory(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00004000; subCategory_ = value; return this; }
      public Builder clearSubCategory() { subCategory_ = ""; bitField0_ &= ~0x00004000; return this; }
      private String type_ = "";
      public boolean hasType() { return (bitField0_ & 0x00008000) != 0; }
      public String getType() { return type_; }
      public Builder setType(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00008000; type_ = value; return this; }
      public Builder clearType() { type_ = ""; bitField0_ &= ~0x00008000; return this; }
      private String uid_ = "";
      public boolean hasUid() { return (bitField0_ & 0x00010000) != 0; }
      public String getUid() { return uid_; }
      public Builder setUid(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00010000; uid_ = value; return this; }
      public Builder clearUid() { uid_ = ""; bitField0_ &= ~0x00010000; return this; }
      private String logicId_ = "";
      public boolean hasLogicId() { return (bitField0_ & 0x00020000) != 0; }
      public String getLogicId() { return logicId_; }
      public Builder setLogicId(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00020000; logicId_ = value; return this; }
      public Builder clearLogicId() { logicId_ = ""; bitField0_ &= ~0x00020000; return this; }
      private String aggregatorName_ = "";
      public boolean hasAggregatorName() { return (bitField0_ & 0x00040000) != 0; }
      public String getAggregatorName() { return aggregatorName_; }
      public Builder setAggregatorName(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00040000; aggregatorName_ = value; return this; }
      public Builder clearAggregatorName() { aggregatorName_ = ""; bitField0_ &= ~0x00040000; return this; }
      private String county_ = "";
      public boolean hasCounty() { return (bitField0_ & 0x00080000) != 0; }
      public String getCounty() { return county_; }
      public Builder setCounty(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00080000; county_ = value; return this; }
      public Builder clearCounty() { county_ = ""; bitField0_ &= ~0x00080000; return this; }
      private String displayName_ = "";
      public boolean hasDisplayName() { return (bitField0_ & 0x00100000) != 0; }
      public String getDisplayName() { return displayName_; }
      public Builder setDisplayName(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00100000; displayName_ = value; return this; }
      public Builder clearDisplayName() { displayName_ = ""; bitField0_ &= ~0x00100000; return this; }
      private int isAggregator_ = 0;
      public boolean hasIsAggregator() { return (bitField0_ & 0x00200000) != 0; }
      public int getIsAggregator() { return isAggregator_; }
      public Builder setIsAggregator(int value) { bitField0_ |= 0x00200000; isAggregator_ = value; return this; }
      public Builder clearIsAggregator() { isAggregator_ = 0; bitField0_ &= ~0x00200000; return this; }
      private int offLineAdminCode_ = 0;
      public boolean hasOffLineAdminCode() { return (bitField0_ & 0x00400000) != 0; }
      public int getOffLineAdminCode() { return offLineAdminCode_; }
      public Builder setOffLineAdminCode(int value) { bitField0_ |= 0x00400000; offLineAdminCode_ = value; return this; }
      public Builder clearOffLineAdminCode() { offLineAdminCode_ = 0; bitField0_ &= ~0x00400000; return this; }
      private int offLineId_ = 0;
      public boolean hasOffLineId() { return (bitField0_ & 0x00800000) != 0; }
      public int getOffLineId() { return offLineId_; }
      public Builder setOffLineId(int value) { bitField0_ |= 0x00800000; offLineId_ = value; return this; }
      public Builder clearOffLineId() { offLineId_ = 0; bitField0_ &= ~0x00800000; return this; }
      private String parentDataId_ = "";
      public boolean hasParentDataId() { return (bitField0_ & 0x01000000) != 0; }
      public String getParentDataId() { return parentDataId_; }
      public Builder setParentDataId(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x01000000; parentDataId_ = value; return this; }
      public Builder clearParentDataId() { parentDataId_ = ""; bitField0_ &= ~0x01000000; return this; }
      private String parentName_ = "";
      public boolean hasParentName() { return (bitField0_ & 0x02000000) != 0; }
      public String getParentName() { return parentName_; }
      public Builder setParentName(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x02000000; parentName_ = value; return this; }
      public Builder clearParentName() { parentName_ = ""; bitField0_ &= ~0x02000000; return this; }
      private int rating_ = 0;
      public boolean hasRating() { return (bitField0_ & 0x04000000) != 0; }
      public int getRating() { return rating_; }
      public Builder setRating(int value) { bitField0_ |= 0x04000000; rating_ = value; return this; }
      public Builder clearRating() { rating_ = 0; bitField0_ &= ~0x04000000; return this; }
      private String tag_ = "";
      public boolean hasTag() { return (bitField0_ & 0x08000000) != 0; }
      public String getTag() { return tag_; }
      public Builder setTag(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x08000000; tag_ = value; return this; }
      public Builder clearTag() { tag_ = ""; bitField0_ &= ~0x08000000; return this; }
      private PBSGSTipType tipType_ = PBSGSTipType.TIP_TYPE_0;
      public boolean hasTipType() { return (bitField0_ & 0x10000000) != 0; }
      public PBSGSTipType getTipType() { return tipType_; }
      public Builder setTipType(PBSGSTipType value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x10000000; tipType_ = value; return this; }
      public Builder clearTipType() { tipType_ = PBSGSTipType.TIP_TYPE_0; bitField0_ &= ~0x10000000; return this; }
      private TipsModel parentModel_ = TipsModel.getDefaultInstance();
      public boolean hasParentModel() { return (bitField0_ & 0x20000000) != 0; }
      public TipsModel getParentModel() { return parentModel_; }
      public Builder setParentModel(TipsModel value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x20000000; parentModel_ = value; return this; }
      public Builder setParentModel(TipsModel.Builder builderForValue) { parentModel_ = builderForValue.build(); bitField0_ |= 0x20000000; return this; }
      public Builder mergeParentModel(TipsModel value) {
        parentModel_ = ((bitField0_ & 0x20000000) != 0) && parentModel_ != TipsModel.getDefaultInstance() ? TipsModel.newBuilder(parentModel_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x20000000; return this;
      }
      public Builder clearParentModel() { parentModel_ = TipsModel.getDefaultInstance(); bitField0_ &= ~0x20000000; return this; }
      private int searchType_ = 0;
      public boolean hasSearchType() { return (bitField0_ & 0x40000000) != 0; }
      public int getSearchType() { return searchType_; }
      public Builder setSearchType(int value) { bitField0_ |= 0x40000000; searchType_ = value; return this; }
      public Builder clearSearchType() { searchType_ = 0; bitField0_ &= ~0x40000000; return this; }
      private String startName_ = "";
      public boolean hasStartName() { return (bitField0_ & 0x80000000) != 0; }
      public String getStartName() { return startName_; }
      public Builder setStartName(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x80000000; startName_ = value; return this; }
      public Builder clearStartName() { startName_ = ""; bitField0_ &= ~0x80000000; return this; }
      private String startID_ = "";
      public boolean hasStartID() { return (bitField1_ & 0x00000001) != 0; }
      public String getStartID() { return startID_; }
      public Builder setStartID(String value) { if (value == null) throw new NullPointerException(); bitField1_ |= 0x00000001; startID_ = value; return this; }
      public Builder clearStartID() { startID_ = ""; bitField1_ &= ~0x00000001; return this; }
      private String endName_ = "";
      public boolean hasEndName() { return (bitField1_ & 0x00000002) != 0; }
      public String getEndName() { return endName_; }
      public Builder setEndName(String value) { if (value == null) throw new NullPointerException(); bitField1_ |= 0x00000002; endName_ = value; return this; }
      public Builder clearEndName() { endName_ = ""; bitField1_ &= ~0x00000002; return this; }
      private String endID_ = "";
      public boolean hasEndID() { return (bitField1_ & 0x00000004) != 0; }
      public String getEndID() { return endID_; }
      public Builder setEndID(String value) { if (value == null) throw new NullPointerException(); bitField1_ |= 0x00000004; endID_ = value; return this; }
      public Builder clearEndID() { endID_ = ""; bitField1_ &= ~0x00000004; return this; }
    }
    static {
      defaultInstance = new HistoryCommon(true);
      defaultInstance.initFields();
    }
  }
  public interface HistoryLineOrBuilder extends MessageLiteOrBuilder {
    boolean hasCloudId();
    String getCloudId();
    boolean hasCaption();
    String getCaption();
    boolean hasDate();
    long getDate();
    boolean hasBannerFlag();
    int getBannerFlag();
    boolean hasAddress();
    String getAddress();
    boolean hasCategory();
    String getCategory();
    boolean hasCity();
    String getCity();
    boolean hasDataId();
    String getDataId();
    boolean hasDesc();
    String getDesc();
    boolean hasDistrict();
    String getDistrict();
    boolean hasPointX();
    float getPointX();
    boolean hasPointY();
    float getPointY();
    boolean hasProvince();
    String getProvince();
    boolean hasRoad();
    String getRoad();
    boolean hasSubCategory();
    String getSubCategory();
    boolean hasType();
    String getType();
    boolean hasUid();
    String getUid();
    boolean hasLogicId();
    String getLogicId();
    boolean hasNaviType();
    int getNaviType();
    List<String> getSearchKeysList();
    int getSearchKeysCount();
    String getSearchKeys(int index);
  }
  public static final class HistoryLine extends GeneratedMessageLite implements HistoryLineOrBuilder {
    private HistoryLine(Builder builder) { super(builder); }
    private HistoryLine(boolean noInit) {}
    private static final HistoryLine defaultInstance;
    public static HistoryLine getDefaultInstance() { return defaultInstance; }
    public HistoryLine getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int CLOUD_ID_FIELD_NUMBER = 1;
    private String cloudId_;
    public boolean hasCloudId() { return (bitField0_ & 0x00000001) != 0; }
    public String getCloudId() { return cloudId_; }
    public static final int CAPTION_FIELD_NUMBER = 2;
    private String caption_;
    public boolean hasCaption() { return (bitField0_ & 0x00000002) != 0; }
    public String getCaption() { return caption_; }
    public static final int DATE_FIELD_NUMBER = 3;
    private long date_;
    public boolean hasDate() { return (bitField0_ & 0x00000004) != 0; }
    public long getDate() { return date_; }
    public static final int BANNER_FLAG_FIELD_NUMBER = 4;
    private int bannerFlag_;
    public boolean hasBannerFlag() { return (bitField0_ & 0x00000008) != 0; }
    public int getBannerFlag() { return bannerFlag_; }
    public static final int ADDRESS_FIELD_NUMBER = 5;
    private String address_;
    public boolean hasAddress() { return (bitField0_ & 0x00000010) != 0; }
    public String getAddress() { return address_; }
    public static final int CATEGORY_FIELD_NUMBER = 6;
    private String category_;
    public boolean hasCategory() { return (bitField0_ & 0x00000020) != 0; }
    public String getCategory() { return category_; }
    public static final int CITY_FIELD_NUMBER = 7;
    private String city_;
    public boolean hasCity() { return (bitField0_ & 0x00000040) != 0; }
    public String getCity() { return city_; }
    public static final int DATA_ID_FIELD_NUMBER = 8;
    private String dataId_;
    public boolean hasDataId() { return (bitField0_ & 0x00000080) != 0; }
    public String getDataId() { return dataId_; }
    public static final int DESC_FIELD_NUMBER = 9;
    private String desc_;
    public boolean hasDesc() { return (bitField0_ & 0x00000100) != 0; }
    public String getDesc() { return desc_; }
    public static final int DISTRICT_FIELD_NUMBER = 10;
    private String district_;
    public boolean hasDistrict() { return (bitField0_ & 0x00000200) != 0; }
    public String getDistrict() { return district_; }
    public static final int POINT_X_FIELD_NUMBER = 11;
    private float pointX_;
    public boolean hasPointX() { return (bitField0_ & 0x00000400) != 0; }
    public float getPointX() { return pointX_; }
    public static final int POINT_Y_FIELD_NUMBER = 12;
    private float pointY_;
    public boolean hasPointY() { return (bitField0_ & 0x00000800) != 0; }
    public float getPointY() { return pointY_; }
    public static final int PROVINCE_FIELD_NUMBER = 13;
    private String province_;
    public boolean hasProvince() { return (bitField0_ & 0x00001000) != 0; }
    public String getProvince() { return province_; }
    public static final int ROAD_FIELD_NUMBER = 14;
    private String road_;
    public boolean hasRoad() { return (bitField0_ & 0x00002000) != 0; }
    public String getRoad() { return road_; }
    public static final int SUB_CATEGORY_FIELD_NUMBER = 15;
    private String subCategory_;
    public boolean hasSubCategory() { return (bitField0_ & 0x00004000) != 0; }
    public String getSubCategory() { return subCategory_; }
    public static final int TYPE_FIELD_NUMBER = 16;
    private String type_;
    public boolean hasType() { return (bitField0_ & 0x00008000) != 0; }
    public String getType() { return type_; }
    public static final int UID_FIELD_NUMBER = 17;
    private String uid_;
    public boolean hasUid() { return (bitField0_ & 0x00010000) != 0; }
    public String getUid() { return uid_; }
    public static final int LOGIC_ID_FIELD_NUMBER = 18;
    private String logicId_;
    public boolean hasLogicId() { return (bitField0_ & 0x00020000) != 0; }
    public String getLogicId() { return logicId_; }
    public static final int NAVI_TYPE_FIELD_NUMBER = 19;
    private int naviType_;
    public boolean hasNaviType() { return (bitField0_ & 0x00040000) != 0; }
    public int getNaviType() { return naviType_; }
    public static final int SEARCH_KEYS_FIELD_NUMBER = 20;
    private List<String> searchKeys_;
    public List<String> getSearchKeysList() { return searchKeys_; }
    public int getSearchKeysCount() { return searchKeys_.size(); }
    public String getSearchKeys(int index) { return searchKeys_.get(index); }
    private void initFields() {
      cloudId_ = "";
      caption_ = "";
      date_ = 0L;
      bannerFlag_ = 0;
      address_ = "";
      category_ = "";
      city_ = "";
      dataId_ = "";
      desc_ = "";
      district_ = "";
      pointX_ = 0F;
      pointY_ = 0F;
      province_ = "";
      road_ = "";
      subCategory_ = "";
      type_ = "";
      uid_ = "";
      logicId_ = "";
      naviType_ = 0;
      searchKeys_ = Collections.emptyList();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeString(1, cloudId_);
      if ((bitField0_ & 0x00000002) != 0) output.writeString(2, caption_);
      if ((bitField0_ & 0x00000004) != 0) output.writeInt64(3, date_);
      if ((bitField0_ & 0x00000008) != 0) output.writeInt32(4, bannerFlag_);
      if ((bitField0_ & 0x00000010) != 0) output.writeString(5, address_);
      if ((bitField0_ & 0x00000020) != 0) output.writeString(6, category_);
      if ((bitField0_ & 0x00000040) != 0) output.writeString(7, city_);
      if ((bitField0_ & 0x00000080) != 0) output.writeString(8, dataId_);
      if ((bitField0_ & 0x00000100) != 0) output.writeString(9, desc_);
      if ((bitField0_ & 0x00000200) != 0) output.writeString(10, district_);
      if ((bitField0_ & 0x00000400) != 0) output.writeFloat(11, pointX_);
      if ((bitField0_ & 0x00000800) != 0) output.writeFloat(12, pointY_);
      if ((bitField0_ & 0x00001000) != 0) output.writeString(13, province_);
      if ((bitField0_ & 0x00002000) != 0) output.writeString(14, road_);
      if ((bitField0_ & 0x00004000) != 0) output.writeString(15, subCategory_);
      if ((bitField0_ & 0x00008000) != 0) output.writeString(16, type_);
      if ((bitField0_ & 0x00010000) != 0) output.writeString(17, uid_);
      if ((bitField0_ & 0x00020000) != 0) output.writeString(18, logicId_);
      if ((bitField0_ & 0x00040000) != 0) output.writeInt32(19, naviType_);
      for (int i = 0; i < searchKeys_.size(); i++) output.writeString(20, searchKeys_.get(i));
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeStringSize(1, cloudId_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, caption_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeInt64Size(3, date_);
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeInt32Size(4, bannerFlag_);
      if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeStringSize(5, address_);
      if ((bitField0_ & 0x00000020) != 0) size += CodedOutputStream.computeStringSize(6, category_);
      if ((bitField0_ & 0x00000040) != 0) size += CodedOutputStream.computeStringSize(7, city_);
      if ((bitField0_ & 0x00000080) != 0) size += CodedOutputStream.computeStringSize(8, dataId_);
      if ((bitField0_ & 0x00000100) != 0) size += CodedOutputStream.computeStringSize(9, desc_);
      if ((bitField0_ & 0x00000200) != 0) size += CodedOutputStream.computeStringSize(10, district_);
      if ((bitField0_ & 0x00000400) != 0) size += CodedOutputStream.computeFloatSize(11, pointX_);
      if ((bitField0_ & 0x00000800) != 0) size += CodedOutputStream.computeFloatSize(12, pointY_);
      if ((bitField0_ & 0x00001000) != 0) size += CodedOutputStream.computeStringSize(13, province_);
      if ((bitField0_ & 0x00002000) != 0) size += CodedOutputStream.computeStringSize(14, road_);
      if ((bitField0_ & 0x00004000) != 0) size += CodedOutputStream.computeStringSize(15, subCategory_);
      if ((bitField0_ & 0x00008000) != 0) size += CodedOutputStream.computeStringSize(16, type_);
      if ((bitField0_ & 0x00010000) != 0) size += CodedOutputStream.computeStringSize(17, uid_);
      if ((bitField0_ & 0x00020000) != 0) size += CodedOutputStream.computeStringSize(18, logicId_);
      if ((bitField0_ & 0x00040000) != 0) size += CodedOutputStream.computeInt32Size(19, naviType_);
      for (int i = 0; i < searchKeys_.size(); i++) size += CodedOutputStream.computeStringSize(20, searchKeys_.get(i));
      memoizedSerializedSize = size;
      return size;
    }
    public static HistoryLine parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static HistoryLine parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static HistoryLine parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static HistoryLine parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static HistoryLine parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(HistoryLine prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<HistoryLine, Builder> implements HistoryLineOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        cloudId_ = "";
        caption_ = "";
        date_ = 0L;
        bannerFlag_ = 0;
        address_ = "";
        category_ = "";
        city_ = "";
        dataId_ = "";
        desc_ = "";
        district_ = "";
        pointX_ = 0F;
        pointY_ = 0F;
        province_ = "";
        road_ = "";
        subCategory_ = "";
        type_ = "";
        uid_ = "";
        logicId_ = "";
        naviType_ = 0;
        searchKeys_ = new ArrayList<String>();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public HistoryLine getDefaultInstanceForType() { return HistoryLine.getDefaultInstance(); }
      public HistoryLine build() { return buildPartial(); }
      public HistoryLine buildPartial() {
        HistoryLine result = new HistoryLine(this);
        result.cloudId_ = cloudId_;
        result.caption_ = caption_;
        result.date_ = date_;
        result.bannerFlag_ = bannerFlag_;
        result.address_ = address_;
        result.category_ = category_;
        result.city_ = city_;
        result.dataId_ = dataId_;
        result.desc_ = desc_;
        result.district_ = district_;
        result.pointX_ = pointX_;
        result.pointY_ = pointY_;
        result.province_ = province_;
        result.road_ = road_;
        result.subCategory_ = subCategory_;
        result.type_ = type_;
        result.uid_ = uid_;
        result.logicId_ = logicId_;
        result.naviType_ = naviType_;
        result.searchKeys_ = Collections.unmodifiableList(new ArrayList<String>(searchKeys_));
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(HistoryLine other) {
        if (other == HistoryLine.getDefaultInstance()) return this;
        if (other.hasCloudId()) setCloudId(other.getCloudId());
        if (other.hasCaption()) setCaption(other.getCaption());
        if (other.hasDate()) setDate(other.getDate());
        if (other.hasBannerFlag()) setBannerFlag(other.getBannerFlag());
        if (other.hasAddress()) setAddress(other.getAddress());
        if (other.hasCategory()) setCategory(other.getCategory());
        if (other.hasCity()) setCity(other.getCity());
        if (other.hasDataId()) setDataId(other.getDataId());
        if (other.hasDesc()) setDesc(other.getDesc());
        if (other.hasDistrict()) setDistrict(other.getDistrict());
        if (other.hasPointX()) setPointX(other.getPointX());
        if (other.hasPointY()) setPointY(other.getPointY());
        if (other.hasProvince()) setProvince(other.getProvince());
        if (other.hasRoad()) setRoad(other.getRoad());
        if (other.hasSubCategory()) setSubCategory(other.getSubCategory());
        if (other.hasType()) setType(other.getType());
        if (other.hasUid()) setUid(other.getUid());
        if (other.hasLogicId()) setLogicId(other.getLogicId());
        if (other.hasNaviType()) setNaviType(other.getNaviType());
        searchKeys_.addAll(other.searchKeys_);
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 10: bitField0_ |= 0x00000001; cloudId_ = input.readString(); break;
            case 18: bitField0_ |= 0x00000002; caption_ = input.readString(); break;
            case 24: bitField0_ |= 0x00000004; date_ = input.readInt64(); break;
            case 32: bitField0_ |= 0x00000008; bannerFlag_ = input.readInt32(); break;
            case 42: bitField0_ |= 0x00000010; address_ = input.readString(); break;
            case 50: bitField0_ |= 0x00000020; category_ = input.readString(); break;
            case 58: bitField0_ |= 0x00000040; city_ = input.readString(); break;
            case 66: bitField0_ |= 0x00000080; dataId_ = input.readString(); break;
            case 74: bitField0_ |= 0x00000100; desc_ = input.readString(); break;
            case 82: bitField0_ |= 0x00000200; district_ = input.readString(); break;
            case 93: bitField0_ |= 0x00000400; pointX_ = input.readFloat(); break;
            case 101: bitField0_ |= 0x00000800; pointY_ = input.readFloat(); break;
            case 106: bitField0_ |= 0x00001000; province_ = input.readString(); break;
            case 114: bitField0_ |= 0x00002000; road_ = input.readString(); break;
            case 122: bitField0_ |= 0x00004000; subCategory_ = input.readString(); break;
            case 130: bitField0_ |= 0x00008000; type_ = input.readString(); break;
            case 138: bitField0_ |= 0x00010000; uid_ = input.readString(); break;
            case 146: bitField0_ |= 0x00020000; logicId_ = input.readString(); break;
            case 152: bitField0_ |= 0x00040000; naviType_ = input.readInt32(); break;
            case 162: searchKeys_.add(input.readString()); break;
          }
        }
      }
      private int bitField0_;
      private String cloudId_ = "";
      public boolean hasCloudId() { return (bitField0_ & 0x00000001) != 0; }
      public String getCloudId() { return cloudId_; }
      public Builder setCloudId(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; cloudId_ = value; return this; }
      public Builder clearCloudId() { cloudId_ = ""; bitField0_ &= ~0x00000001; return this; }
      private String caption_ = "";
      public boolean hasCaption() { return (bitField0_ & 0x00000002) != 0; }
      public String getCaption() { return caption_; }
      public Builder setCaption(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; caption_ = value; return this; }
      public Builder clearCaption() { caption_ = ""; bitField0_ &= ~0x00000002; return this; }
      private long date_ = 0L;
      public boolean hasDate() { return (bitField0_ & 0x00000004) != 0; }
      public long getDate() { return date_; }
      public Builder setDate(long value) { bitField0_ |= 0x00000004; date_ = value; return this; }
      public Builder clearDate() { date_ = 0L; bitField0_ &= ~0x00000004; return this; }
      private int bannerFlag_ = 0;
      public boolean hasBannerFlag() { return (bitField0_ & 0x00000008) != 0; }
      public int getBannerFlag() { return bannerFlag_; }
      public Builder setBannerFlag(int value) { bitField0_ |= 0x00000008; bannerFlag_ = value; return this; }
      public Builder clearBannerFlag() { bannerFlag_ = 0; bitField0_ &= ~0x00000008; return this; }
      private String address_ = "";
      public boolean hasAddress() { return (bitField0_ & 0x00000010) != 0; }
      public String getAddress() { return address_; }
      public Builder setAddress(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000010; address_ = value; return this; }
      public Builder clearAddress() { address_ = ""; bitField0_ &= ~0x00000010; return this; }
      private String category_ = "";
      public boolean hasCategory() { return (bitField0_ & 0x00000020) != 0; }
      public String getCategory() { return category_; }
      public Builder setCategory(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000020; category_ = value; return this; }
      public Builder clearCategory() { category_ = ""; bitField0_ &= ~0x00000020; return this; }
      private String city_ = "";
      public boolean hasCity() { return (bitField0_ & 0x00000040) != 0; }
      public String getCity() { return city_; }
      public Builder setCity(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000040; city_ = value; return this; }
      public Builder clearCity() { city_ = ""; bitField0_ &= ~0x00000040; return this; }
      private String dataId_ = "";
      public boolean hasDataId() { return (bitField0_ & 0x00000080) != 0; }
      public String getDataId() { return dataId_; }
      public Builder setDataId(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000080; dataId_ = value; return this; }
      public Builder clearDataId() { dataId_ = ""; bitField0_ &= ~0x00000080; return this; }
      private String desc_ = "";
      public boolean hasDesc() { return (bitField0_ & 0x00000100) != 0; }
      public String getDesc() { return desc_; }
      public Builder setDesc(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000100; desc_ = value; return this; }
      public Builder clearDesc() { desc_ = ""; bitField0_ &= ~0x00000100; return this; }
      private String district_ = "";
      public boolean hasDistrict() { return (bitField0_ & 0x00000200) != 0; }
      public String getDistrict() { return district_; }
      public Builder setDistrict(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000200; district_ = value; return this; }
      public Builder clearDistrict() { district_ = ""; bitField0_ &= ~0x00000200; return this; }
      private float pointX_ = 0F;
      public boolean hasPointX() { return (bitField0_ & 0x00000400) != 0; }
      public float getPointX() { return pointX_; }
      public Builder setPointX(float value) { bitField0_ |= 0x00000400; pointX_ = value; return this; }
      public Builder clearPointX() { pointX_ = 0F; bitField0_ &= ~0x00000400; return this; }
      private float pointY_ = 0F;
      public boolean hasPointY() { return (bitField0_ & 0x00000800) != 0; }
      public float getPointY() { return pointY_; }
      public Builder setPointY(float value) { bitField0_ |= 0x00000800; pointY_ = value; return this; }
      public Builder clearPointY() { pointY_ = 0F; bitField0_ &= ~0x00000800; return this; }
      private String province_ = "";
      public boolean hasProvince() { return (bitField0_ & 0x00001000) != 0; }
      public String getProvince() { return province_; }
      public Builder setProvince(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00001000; province_ = value; return this; }
      public Builder clearProvince() { province_ = ""; bitField0_ &= ~0x00001000; return this; }
      private String road_ = "";
      public boolean hasRoad() { return (bitField0_ & 0x00002000) != 0; }
      public String getRoad() { return road_; }
      public Builder setRoad(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00002000; road_ = value; return this; }
      public Builder clearRoad() { road_ = ""; bitField0_ &= ~0x00002000; return this; }
      private String subCategory_ = "";
      public boolean hasSubCategory() { return (bitField0_ & 0x00004000) != 0; }
      public String getSubCategory() { return subCategory_; }
      public Builder setSubCategory(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00004000; subCategory_ = value; return this; }
      public Builder clearSubCategory() { subCategory_ = ""; bitField0_ &= ~0x00004000; return this; }
      private String type_ = "";
      public boolean hasType() { return (bitField0_ & 0x00008000) != 0; }
      public String getType() { return type_; }
      public Builder setType(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00008000; type_ = value; return this; }
      public Builder clearType() { type_ = ""; bitField0_ &= ~0x00008000; return this; }
      private String uid_ = "";
      public boolean hasUid() { return (bitField0_ & 0x00010000) != 0; }
      public String getUid() { return uid_; }
      public Builder setUid(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00010000; uid_ = value; return this; }
      public Builder clearUid() { uid_ = ""; bitField0_ &= ~0x00010000; return this; }
      private String logicId_ = "";
      public boolean hasLogicId() { return (bitField0_ & 0x00020000) != 0; }
      public String getLogicId() { return logicId_; }
      public Builder setLogicId(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00020000; logicId_ = value; return this; }
      public Builder clearLogicId() { logicId_ = ""; bitField0_ &= ~0x00020000; return this; }
      private int naviType_ = 0;
      public boolean hasNaviType() { return (bitField0_ & 0x00040000) != 0; }
      public int getNaviType() { return naviType_; }
      public Builder setNaviType(int value) { bitField0_ |= 0x00040000; naviType_ = value; return this; }
      public Builder clearNaviType() { naviType_ = 0; bitField0_ &= ~0x00040000; return this; }
      private List<String> searchKeys_ = new ArrayList<String>();
      public List<String> getSearchKeysList() { return Collections.unmodifiableList(searchKeys_); }
      public int getSearchKeysCount() { return searchKeys_.size(); }
      public String getSearchKeys(int index) { return searchKeys_.get(index); }
      public Builder setSearchKeys(int index, String value) { if (value == null) throw new NullPointerException(); searchKeys_.set(index, value); return this; }
      public Builder addSearchKeys(String value) { if (value == null) throw new NullPointerException(); searchKeys_.add(value); return this; }
      public Builder addAllSearchKeys(java.lang.Iterable<? extends String> values) { addAll(values, searchKeys_); return this; }
      public Builder clearSearchKeys() { searchKeys_.clear(); return this; }
    }
    static {
      defaultInstance = new HistoryLine(true);
      defaultInstance.initFields();
    }
  }
  public interface HistoryNaviOrBuilder extends MessageLiteOrBuilder {
    boolean hasCloudId();
    String getCloudId();
    boolean hasCaption();
    String getCaption();
    boolean hasDate();
    long getDate();
    boolean hasBannerFlag();
    int getBannerFlag();
    boolean hasAddress();
    String getAddress();
    boolean hasCategory();
    String getCategory();
    boolean hasCity();
    String getCity();
    boolean hasDataId();
    String getDataId();
    boolean hasDesc();
    String getDesc();
    boolean hasDistrict();
    String getDistrict();
    boolean hasPointX();
    float getPointX();
    boolean hasPointY();
    float getPointY();
    boolean hasProvince();
    String getProvince();
    boolean hasRoad();
    String getRoad();
    boolean hasSubCategory();
    String getSubCategory();
    boolean hasType();
    String getType();
    boolean hasUid();
    String getUid();
    boolean hasLogicId();
    String getLogicId();
    boolean hasNaviType();
    int getNaviType();
    List<String> getSearchKeysList();
    int getSearchKeysCount();
    String getSearchKeys(int index);
  }
  public static final class HistoryNavi extends GeneratedMessageLite implements HistoryNaviOrBuilder {
    private HistoryNavi(Builder builder) { super(builder); }
    private HistoryNavi(boolean noInit) {}
    private static final HistoryNavi defaultInstance;
    public static HistoryNavi getDefaultInstance() { return defaultInstance; }
    public HistoryNavi getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int CLOUD_ID_FIELD_NUMBER = 1;
    private String cloudId_;
    public boolean hasCloudId() { return (bitField0_ & 0x00000001) != 0; }
    public String getCloudId() { return cloudId_; }
    public static final int CAPTION_FIELD_NUMBER = 2;
    private String caption_;
    public boolean hasCaption() { return (bitField0_ & 0x00000002) != 0; }
    public String getCaption() { return caption_; }
    public static final int DATE_FIELD_NUMBER = 3;
    private long date_;
    public boolean hasDate() { return (bitField0_ & 0x00000004) != 0; }
    public long getDate() { return date_; }
    public static final int BANNER_FLAG_FIELD_NUMBER = 4;
    private int bannerFlag_;
    public boolean hasBannerFlag() { return (bitField0_ & 0x00000008) != 0; }
    public int getBannerFlag() { return bannerFlag_; }
    public static final int ADDRESS_FIELD_NUMBER = 5;
    private String address_;
    public boolean hasAddress() { return (bitField0_ & 0x00000010) != 0; }
    public String getAddress() { return address_; }
    public static final int CATEGORY_FIELD_NUMBER = 6;
    private String category_;
    public boolean hasCategory() { return (bitField0_ & 0x00000020) != 0; }
    public String getCategory() { return category_; }
    public static final int CITY_FIELD_NUMBER = 7;
    private String city_;
    public boolean hasCity() { return (bitField0_ & 0x00000040) != 0; }
    public String getCity() { return city_; }
    public static final int DATA_ID_FIELD_NUMBER = 8;
    private String dataId_;
    public boolean hasDataId() { return (bitField0_ & 0x00000080) != 0; }
    public String getDataId() { return dataId_; }
    public static final int DESC_FIELD_NUMBER = 9;
    private String desc_;
    public boolean hasDesc() { return (bitField0_ & 0x00000100) != 0; }
    public String getDesc() { return desc_; }
    public static final int DISTRICT_FIELD_NUMBER = 10;
    private String district_;
    public boolean hasDistrict() { return (bitField0_ & 0x00000200) != 0; }
    public String getDistrict() { return district_; }
    public static final int POINT_X_FIELD_NUMBER = 11;
    private float pointX_;
    public boolean hasPointX() { return (bitField0_ & 0x00000400) != 0; }
    public float getPointX() { return pointX_; }
    public static final int POINT_Y_FIELD_NUMBER = 12;
    private float pointY_;
    public boolean hasPointY() { return (bitField0_ & 0x00000800) != 0; }
    public float getPointY() { return pointY_; }
    public static final int PROVINCE_FIELD_NUMBER = 13;
    private String province_;
    public boolean hasProvince() { return (bitField0_ & 0x00001000) != 0; }
    public String getProvince() { return province_; }
    public static final int ROAD_FIELD_NUMBER = 14;
    private String road_;
    public boolean hasRoad() { return (bitField0_ & 0x00002000) != 0; }
    public String getRoad() { return road_; }
    public static final int SUB_CATEGORY_FIELD_NUMBER = 15;
    private String subCategory_;
    public boolean hasSubCategory() { return (bitField0_ & 0x00004000) != 0; }
    public String getSubCategory() { return subCategory_; }
    public static final int TYPE_FIELD_NUMBER = 16;
    private String type_;
    public boolean hasType() { return (bitField0_ & 0x00008000) != 0; }
    public String getType() { return type_; }
    public static final int UID_FIELD_NUMBER = 17;
    private String uid_;
    public boolean hasUid() { return (bitField0_ & 0x00010000) != 0; }
    public String getUid() { return uid_; }
    public static final int LOGIC_ID_FIELD_NUMBER = 18;
    private String logicId_;
    public boolean hasLogicId() { return (bitField0_ & 0x00020000) != 0; }
    public String getLogicId() { return logicId_; }
    public static final int NAVI_TYPE_FIELD_NUMBER = 19;
    private int naviType_;
    public boolean hasNaviType() { return (bitField0_ & 0x00040000) != 0; }
    public int getNaviType() { return naviType_; }
    public static final int SEARCH_KEYS_FIELD_NUMBER = 20;
    private List<String> searchKeys_;
    public List<String> getSearchKeysList() { return searchKeys_; }
    public int getSearchKeysCount() { return searchKeys_.size(); }
    public String getSearchKeys(int index) { return searchKeys_.get(index); }
    private void initFields() {
      cloudId_ = "";
      caption_ = "";
      date_ = 0L;
      bannerFlag_ = 0;
      address_ = "";
      category_ = "";
      city_ = "";
      dataId_ = "";
      desc_ = "";
      district_ = "";
      pointX_ = 0F;
      pointY_ = 0F;
      province_ = "";
      road_ = "";
      subCategory_ = "";
      type_ = "";
      uid_ = "";
      logicId_ = "";
      naviType_ = 0;
      searchKeys_ = Collections.emptyList();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeString(1, cloudId_);
      if ((bitField0_ & 0x00000002) != 0) output.writeString(2, caption_);
      if ((bitField0_ & 0x00000004) != 0) output.writeInt64(3, date_);
      if ((bitField0_ & 0x00000008) != 0) output.writeInt32(4, bannerFlag_);
      if ((bitField0_ & 0x00000010) != 0) output.writeString(5, address_);
      if ((bitField0_ & 0x00000020) != 0) output.writeString(6, category_);
      if ((bitField0_ & 0x00000040) != 0) output.writeString(7, city_);
      if ((bitField0_ & 0x00000080) != 0) output.writeString(8, dataId_);
      if ((bitField0_ & 0x00000100) != 0) output.writeString(9, desc_);
      if ((bitField0_ & 0x00000200) != 0) output.writeString(10, district_);
      if ((bitField0_ & 0x00000400) != 0) output.writeFloat(11, pointX_);
      if ((bitField0_ & 0x00000800) != 0) output.writeFloat(12, pointY_);
      if ((bitField0_ & 0x00001000) != 0) output.writeString(13, province_);
      if ((bitField0_ & 0x00002000) != 0) output.writeString(14, road_);
      if ((bitField0_ & 0x00004000) != 0) output.writeString(15, subCategory_);
      if ((bitField0_ & 0x00008000) != 0) output.writeString(16, type_);
      if ((bitField0_ & 0x00010000) != 0) output.writeString(17, uid_);
      if ((bitField0_ & 0x00020000) != 0) output.writeString(18, logicId_);
      if ((bitField0_ & 0x00040000) != 0) output.writeInt32(19, naviType_);
      for (int i = 0; i < searchKeys_.size(); i++) output.writeString(20, searchKeys_.get(i));
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeStringSize(1, cloudId_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, caption_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeInt64Size(3, date_);
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeInt32Size(4, bannerFlag_);
      if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeStringSize(5, address_);
      if ((bitField0_ & 0x00000020) != 0) size += CodedOutputStream.computeStringSize(6, category_);
      if ((bitField0_ & 0x00000040) != 0) size += CodedOutputStream.computeStringSize(7, city_);
      if ((bitField0_ & 0x00000080) != 0) size += CodedOutputStream.computeStringSize(8, dataId_);
      if ((bitField0_ & 0x00000100) != 0) size += CodedOutputStream.computeStringSize(9, desc_);
      if ((bitField0_ & 0x00000200) != 0) size += CodedOutputStream.computeStringSize(10, district_);
      if ((bitField0_ & 0x00000400) != 0) size += CodedOutputStream.computeFloatSize(11, pointX_);
      if ((bitField0_ & 0x00000800) != 0) size += CodedOutputStream.computeFloatSize(12, pointY_);
      if ((bitField0_ & 0x00001000) != 0) size += CodedOutputStream.computeStringSize(13, province_);
      if ((bitField0_ & 0x00002000) != 0) size += CodedOutputStream.computeStringSize(14, road_);
      if ((bitField0_ & 0x00004000) != 0) size += CodedOutputStream.computeStringSize(15, subCategory_);
      if ((bitField0_ & 0x00008000) != 0) size += CodedOutputStream.computeStringSize(16, type_);
      if ((bitField0_ & 0x00010000) != 0) size += CodedOutputStream.computeStringSize(17, uid_);
      if ((bitField0_ & 0x00020000) != 0) size += CodedOutputStream.computeStringSize(18, logicId_);
      if ((bitField0_ & 0x00040000) != 0) size += CodedOutputStream.computeInt32Size(19, naviType_);
      for (int i = 0; i < searchKeys_.size(); i++) size += CodedOutputStream.computeStringSize(20, searchKeys_.get(i));
      memoizedSerializedSize = size;
      return size;
    }
    public static HistoryNavi parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static HistoryNavi parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static HistoryNavi parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static HistoryNavi parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static HistoryNavi parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(HistoryNavi prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<HistoryNavi, Builder> implements HistoryNaviOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        cloudId_ = "";
        caption_ = "";
        date_ = 0L;
        bannerFlag_ = 0;
        address_ = "";
        category_ = "";
        city_ = "";
        dataId_ = "";
        desc_ = "";
        district_ = "";
        pointX_ = 0F;
        pointY_ = 0F;
        province_ = "";
        road_ = "";
        subCategory_ = "";
        type_ = "";
        uid_ = "";
        logicId_ = "";
        naviType_ = 0;
        searchKeys_ = new ArrayList<String>();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public HistoryNavi getDefaultInstanceForType() { return HistoryNavi.getDefaultInstance(); }
      public HistoryNavi build() { return buildPartial(); }
      public HistoryNavi buildPartial() {
        HistoryNavi result = new HistoryNavi(this);
        result.cloudId_ = cloudId_;
        result.caption_ = caption_;
        result.date_ = date_;
        result.bannerFlag_ = bannerFlag_;
        result.address_ = address_;
        result.category_ = category_;
        result.city_ = city_;
        result.dataId_ = dataId_;
        result.desc_ = desc_;
        result.district_ = district_;
        result.pointX_ = pointX_;
        result.pointY_ = pointY_;
        result.province_ = province_;
        result.road_ = road_;
        result.subCategory_ = subCategory_;
        result.type_ = type_;
        result.uid_ = uid_;
        result.logicId_ = logicId_;
        result.naviType_ = naviType_;
        result.searchKeys_ = Collections.unmodifiableList(new ArrayList<String>(searchKeys_));
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(HistoryNavi other) {
        if (other == HistoryNavi.getDefaultInstance()) return this;
        if (other.hasCloudId()) setCloudId(other.getCloudId());
        if (other.hasCaption()) setCaption(other.getCaption());
        if (other.hasDate()) setDate(other.getDate());
        if (other.hasBannerFlag()) setBannerFlag(other.getBannerFlag());
        if (other.hasAddress()) setAddress(other.getAddress());
        if (other.hasCategory()) setCategory(other.getCategory());
        if (other.hasCity()) setCity(other.getCity());
        if (other.hasDataId()) setDataId(other.getDataId());
        if (other.hasDesc()) setDesc(other.getDesc());
        if (other.hasDistrict()) setDistrict(other.getDistrict());
        if (other.hasPointX()) setPointX(other.getPointX());
        if (other.hasPointY()) setPointY(other.getPointY());
        if (other.hasProvince()) setProvince(other.getProvince());
        if (other.hasRoad()) setRoad(other.getRoad());
        if (other.hasSubCategory()) setSubCategory(other.getSubCategory());
        if (other.hasType()) setType(other.getType());
        if (other.hasUid()) setUid(other.getUid());
        if (other.hasLogicId()) setLogicId(other.getLogicId());
        if (other.hasNaviType()) setNaviType(other.getNaviType());
        searchKeys_.addAll(other.searchKeys_);
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 10: bitField0_ |= 0x00000001; cloudId_ = input.readString(); break;
            case 18: bitField0_ |= 0x00000002; caption_ = input.readString(); break;
            case 24: bitField0_ |= 0x00000004; date_ = input.readInt64(); break;
            case 32: bitField0_ |= 0x00000008; bannerFlag_ = input.readInt32(); break;
            case 42: bitField0_ |= 0x00000010; address_ = input.readString(); break;
            case 50: bitField0_ |= 0x00000020; category_ = input.readString(); break;
            case 58: bitField0_ |= 0x00000040; city_ = input.readString(); break;
            case 66: bitField0_ |= 0x00000080; dataId_ = input.readString(); break;
            case 74: bitField0_ |= 0x00000100; desc_ = input.readString(); break;
            case 82: bitField0_ |= 0x00000200; district_ = input.readString(); break;
            case 93: bitField0_ |= 0x00000400; pointX_ = input.readFloat(); break;
            case 101: bitField0_ |= 0x00000800; pointY_ = input.readFloat(); break;
            case 106: bitField0_ |= 0x00001000; province_ = input.readString(); break;
            case 114: bitField0_ |= 0x00002000; road_ = input.readString(); break;
            case 122: bitField0_ |= 0x00004000; subCategory_ = input.readString(); break;
            case 130: bitField0_ |= 0x00008000; type_ = input.readString(); break;
            case 138: bitField0_ |= 0x00010000; uid_ = input.readString(); break;
            case 146: bitField0_ |= 0x00020000; logicId_ = input.readString(); break;
            case 152: bitField0_ |= 0x00040000; naviType_ = input.readInt32(); break;
            case 162: searchKeys_.add(input.readString()); break;
          }
        }
      }
      private int bitField0_;
      private String cloudId_ = "";
      public boolean hasCloudId() { return (bitField0_ & 0x00000001) != 0; }
      public String getCloudId() { return cloudId_; }
      public Builder setCloudId(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; cloudId_ = value; return this; }
      public Builder clearCloudId() { cloudId_ = ""; bitField0_ &= ~0x00000001; return this; }
      private String caption_ = "";
      public boolean hasCaption() { return (bitField0_ & 0x00000002) != 0; }
      public String getCaption() { return caption_; }
      public Builder setCaption(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; caption_ = value; return this; }
      public Builder clearCaption() { caption_ = ""; bitField0_ &= ~0x00000002; return this; }
      private long date_ = 0L;
      public boolean hasDate() { return (bitField0_ & 0x00000004) != 0; }
      public long getDate() { return date_; }
      public Builder setDate(long value) { bitField0_ |= 0x00000004; date_ = value; return this; }
      public Builder clearDate() { date_ = 0L; bitField0_ &= ~0x00000004; return this; }
      private int bannerFlag_ = 0;
      public boolean hasBannerFlag() { return (bitField0_ & 0x00000008) != 0; }
      public int getBannerFlag() { return bannerFlag_; }
      public Builder setBannerFlag(int value) { bitField0_ |= 0x00000008; bannerFlag_ = value; return this; }
      public Builder clearBannerFlag() { bannerFlag_ = 0; bitField0_ &= ~0x00000008; return this; }
      private String address_ = "";
      public boolean hasAddress() { return (bitField0_ & 0x00000010) != 0; }
      public String getAddress() { return address_; }
      public Builder setAddress(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000010; address_ = value; return this; }
      public Builder clearAddress() { address_ = ""; bitField0_ &= ~0x00000010; return this; }
      private String category_ = "";
      public boolean hasCategory() { return (bitField0_ & 0x00000020) != 0; }
      public String getCategory() { return category_; }
      public Builder setCategory(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000020; category_ = value; return this; }
      public Builder clearCategory() { category_ = ""; bitField0_ &= ~0x00000020; return this; }
      private String city_ = "";
      public boolean hasCity() { return (bitField0_ & 0x00000040) != 0; }
      public String getCity() { return city_; }
      public Builder setCity(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000040; city_ = value; return this; }
      public Builder clearCity() { city_ = ""; bitField0_ &= ~0x00000040; return this; }
      private String dataId_ = "";
      public boolean hasDataId() { return (bitField0_ & 0x00000080) != 0; }
      public String getDataId() { return dataId_; }
      public Builder setDataId(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000080; dataId_ = value; return this; }
      public Builder clearDataId() { dataId_ = ""; bitField0_ &= ~0x00000080; return this; }
      private String desc_ = "";
      public boolean hasDesc() { return (bitField0_ & 0x00000100) != 0; }
      public String getDesc() { return desc_; }
      public Builder setDesc(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000100; desc_ = value; return this; }
      public Builder clearDesc() { desc_ = ""; bitField0_ &= ~0x00000100; return this; }
      private String district_ = "";
      public boolean hasDistrict() { return (bitField0_ & 0x00000200) != 0; }
      public String getDistrict() { return district_; }
      public Builder setDistrict(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000200; district_ = value; return this; }
      public Builder clearDistrict() { district_ = ""; bitField0_ &= ~0x00000200; return this; }
      private float pointX_ = 0F;
      public boolean hasPointX() { return (bitField0_ & 0x00000400) != 0; }
      public float getPointX() { return pointX_; }
      public Builder setPointX(float value) { bitField0_ |= 0x00000400; pointX_ = value; return this; }
      public Builder clearPointX() { pointX_ = 0F; bitField0_ &= ~0x00000400; return this; }
      private float pointY_ = 0F;
      public boolean hasPointY() { return (bitField0_ & 0x00000800) != 0; }
      public float getPointY() { return pointY_; }
      public Builder setPointY(float value) { bitField0_ |= 0x00000800; pointY_ = value; return this; }
      public Builder clearPointY() { pointY_ = 0F; bitField0_ &= ~0x00000800; return this; }
      private String province_ = "";
      public boolean hasProvince() { return (bitField0_ & 0x00001000) != 0; }
      public String getProvince() { return province_; }
      public Builder setProvince(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00001000; province_ = value; return this; }
      public Builder clearProvince() { province_ = ""; bitField0_ &= ~0x00001000; return this; }
      private String road_ = "";
      public boolean hasRoad() { return (bitField0_ & 0x00002000) != 0; }
      public String getRoad() { return road_; }
      public Builder setRoad(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00002000; road_ = value; return this; }
      public Builder clearRoad() { road_ = ""; bitField0_ &= ~0x00002000; return this; }
      private String subCategory_ = "";
      public boolean hasSubCategory() { return (bitField0_ & 0x00004000) != 0; }
      public String getSubCategory() { return subCategory_; }
      public Builder setSubCategory(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00004000; subCategory_ = value; return this; }
      public Builder clearSubCategory() { subCategory_ = ""; bitField0_ &= ~0x00004000; return this; }
      private String type_ = "";
      public boolean hasType() { return (bitField0_ & 0x00008000) != 0; }
      public String getType() { return type_; }
      public Builder setType(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00008000; type_ = value; return this; }
      public Builder clearType() { type_ = ""; bitField0_ &= ~0x00008000; return this; }
      private String uid_ = "";
      public boolean hasUid() { return (bitField0_ & 0x00010000) != 0; }
      public String getUid() { return uid_; }
      public Builder setUid(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00010000; uid_ = value; return this; }
      public Builder clearUid() { uid_ = ""; bitField0_ &= ~0x00010000; return this; }
      private String logicId_ = "";
      public boolean hasLogicId() { return (bitField0_ & 0x00020000) != 0; }
      public String getLogicId() { return logicId_; }
      public Builder setLogicId(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00020000; logicId_ = value; return this; }
      public Builder clearLogicId() { logicId_ = ""; bitField0_ &= ~0x00020000; return this; }
      private int naviType_ = 0;
      public boolean hasNaviType() { return (bitField0_ & 0x00040000) != 0; }
      public int getNaviType() { return naviType_; }
      public Builder setNaviType(int value) { bitField0_ |= 0x00040000; naviType_ = value; return this; }
      public Builder clearNaviType() { naviType_ = 0; bitField0_ &= ~0x00040000; return this; }
      private List<String> searchKeys_ = new ArrayList<String>();
      public List<String> getSearchKeysList() { return Collections.unmodifiableList(searchKeys_); }
      public int getSearchKeysCount() { return searchKeys_.size(); }
      public String getSearchKeys(int index) { return searchKeys_.get(index); }
      public Builder setSearchKeys(int index, String value) { if (value == null) throw new NullPointerException(); searchKeys_.set(index, value); return this; }
      public Builder addSearchKeys(String value) { if (value == null) throw new NullPointerException(); searchKeys_.add(value); return this; }
      public Builder addAllSearchKeys(java.lang.Iterable<? extends String> values) { addAll(values, searchKeys_); return this; }
      public Builder clearSearchKeys() { searchKeys_.clear(); return this; }
    }
    static {
      defaultInstance = new HistoryNavi(true);
      defaultInstance.initFields();
    }
  }
  public interface HistorySubwayOrBuilder extends MessageLiteOrBuilder {
    boolean hasCloudId();
    String getCloudId();
    boolean hasCaption();
    String getCaption();
    boolean hasDate();
    long getDate();
    boolean hasBannerFlag();
    int getBannerFlag();
    boolean hasAddress();
    String getAddress();
    boolean hasCategory();
    String getCategory();
    boolean hasCity();
    String getCity();
    boolean hasDataId();
    String getDataId();
    boolean hasDesc();
    String getDesc();
    boolean hasDistrict();
    String getDistrict();
    boolean hasPointX();
    float getPointX();
    boolean hasPointY();
    float getPointY();
    boolean hasProvince();
    String getProvince();
    boolean hasRoad();
    String getRoad();
    boolean hasSubCategory();
    String getSubCategory();
    boolean hasType();
    String getType();
    boolean hasUid();
    String getUid();
    boolean hasLogicId();
    String getLogicId();
    boolean hasSubwayCity();
    String getSubwayCity();
    boolean hasSubwayId();
    String getSubwayId();
    boolean hasSubwayRank();
    int getSubwayRank();
    boolean hasSubwayScore();
    int getSubwayScore();
  }
  public static final class HistorySubway extends GeneratedMessageLite implements HistorySubwayOrBuilder {
    private HistorySubway(Builder builder) { super(builder); }
    private HistorySubway(boolean noInit) {}
    private static final HistorySubway defaultInstance;
    public static HistorySubway getDefaultInstance() { return defaultInstance; }
    public HistorySubway getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int CLOUD_ID_FIELD_NUMBER = 1;
    private String cloudId_;
    public boolean hasCloudId() { return (bitField0_ & 0x00000001) != 0; }
    public String getCloudId() { return cloudId_; }
    public static final int CAPTION_FIELD_NUMBER = 2;
    private String caption_;
    public boolean hasCaption() { return (bitField0_ & 0x00000002) != 0; }
    public String getCaption() { return caption_; }
    public static final int DATE_FIELD_NUMBER = 3;
    private long date_;
    public boolean hasDate() { return (bitField0_ & 0x00000004) != 0; }
    public long getDate() { return date_; }
    public static final int BANNER_FLAG_FIELD_NUMBER = 4;
    private int bannerFlag_;
    public boolean hasBannerFlag() { return (bitField0_ & 0x00000008) != 0; }
    public int getBannerFlag() { return bannerFlag_; }
    public static final int ADDRESS_FIELD_NUMBER = 5;
    private String address_;
    public boolean hasAddress() { return (bitField0_ & 0x00000010) != 0; }
    public String getAddress() { return address_; }
    public static final int CATEGORY_FIELD_NUMBER = 6;
    private String category_;
    public boolean hasCategory() { return (bitField0_ & 0x00000020) != 0; }
    public String getCategory() { return category_; }
    public static final int CITY_FIELD_NUMBER = 7;
    private String city_;
    public boolean hasCity() { return (bitField0_ & 0x00000040) != 0; }
    public String getCity() { return city_; }
    public static final int DATA_ID_FIELD_NUMBER = 8;
    private String dataId_;
    public boolean hasDataId() { return (bitField0_ & 0x00000080) != 0; }
    public String getDataId() { return dataId_; }
    public static final int DESC_FIELD_NUMBER = 9;
    private String desc_;
    public boolean hasDesc() { return (bitField0_ & 0x00000100) != 0; }
    public String getDesc() { return desc_; }
    public static final int DISTRICT_FIELD_NUMBER = 10;
    private String district_;
    public boolean hasDistrict() { return (bitField0_ & 0x00000200) != 0; }
    public String getDistrict() { return district_; }
    public static final int POINT_X_FIELD_NUMBER = 11;
    private float pointX_;
    public boolean hasPointX() { return (bitField0_ & 0x00000400) != 0; }
    public float getPointX() { return pointX_; }
    public static final int POINT_Y_FIELD_NUMBER = 12;
    private float pointY_;
    public boolean hasPointY() { return (bitField0_ & 0x00000800) != 0; }
    public float getPointY() { return pointY_; }
    public static final int PROVINCE_FIELD_NUMBER = 13;
    private String province_;
    public boolean hasProvince() { return (bitField0_ & 0x00001000) != 0; }
    public String getProvince() { return province_; }
    public static final int ROAD_FIELD_NUMBER = 14;
    private String road_;
    public boolean hasRoad() { return (bitField0_ & 0x00002000) != 0; }
    public String getRoad() { return road_; }
    public static final int SUB_CATEGORY_FIELD_NUMBER = 15;
    private String subCategory_;
    public boolean hasSubCategory() { return (bitField0_ & 0x00004000) != 0; }
    public String getSubCategory() { return subCategory_; }
    public static final int TYPE_FIELD_NUMBER = 16;
    private String type_;
    public boolean hasType() { return (bitField0_ & 0x00008000) != 0; }
    public String getType() { return type_; }
    public static final int UID_FIELD_NUMBER = 17;
    private String uid_;
    public boolean hasUid() { return (bitField0_ & 0x00010000) != 0; }
    public String getUid() { return uid_; }
    public static final int LOGIC_ID_FIELD_NUMBER = 18;
    private String logicId_;
    public boolean hasLogicId() { return (bitField0_ & 0x00020000) != 0; }
    public String getLogicId() { return logicId_; }
    public static final int SUBWAY_CITY_FIELD_NUMBER = 19;
    private String subwayCity_;
    public boolean hasSubwayCity() { return (bitField0_ & 0x00040000) != 0; }
    public String getSubwayCity() { return subwayCity_; }
    public static final int SUBWAY_ID_FIELD_NUMBER = 20;
    private String subwayId_;
    public boolean hasSubwayId() { return (bitField0_ & 0x00080000) != 0; }
    public String getSubwayId() { return subwayId_; }
    public static final int SUBWAY_RANK_FIELD_NUMBER = 21;
    private int subwayRank_;
    public boolean hasSubwayRank() { return (bitField0_ & 0x00100000) != 0; }
    public int getSubwayRank() { return subwayRank_; }
    public static final int SUBWAY_SCORE_FIELD_NUMBER = 22;
    private int subwayScore_;
    public boolean hasSubwayScore() { return (bitField0_ & 0x00200000) != 0; }
    public int getSubwayScore() { return subwayScore_; }
    private void initFields() {
      cloudId_ = "";
      caption_ = "";
      date_ = 0L;
      bannerFlag_ = 0;
      address_ = "";
      category_ = "";
      city_ = "";
      dataId_ = "";
      desc_ = "";
      district_ = "";
      pointX_ = 0F;
      pointY_ = 0F;
      province_ = "";
      road_ = "";
      subCategory_ = "";
      type_ = "";
      uid_ = "";
      logicId_ = "";
      subwayCity_ = "";
      subwayId_ = "";
      subwayRank_ = 0;
      subwayScore_ = 0;
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeString(1, cloudId_);
      if ((bitField0_ & 0x00000002) != 0) output.writeString(2, caption_);
      if ((bitField0_ & 0x00000004) != 0) output.writeInt64(3, date_);
      if ((bitField0_ & 0x00000008) != 0) output.writeInt32(4, bannerFlag_);
      if ((bitField0_ & 0x00000010) != 0) output.writeString(5, address_);
      if ((bitField0_ & 0x00000020) != 0) output.writeString(6, category_);
      if ((bitField0_ & 0x00000040) != 0) output.writeString(7, city_);
      if ((bitField0_ & 0x00000080) != 0) output.writeString(8, dataId_);
      if ((bitField0_ & 0x00000100) != 0) output.writeString(9, desc_);
      if ((bitField0_ & 0x00000200) != 0) output.writeString(10, district_);
      if ((bitField0_ & 0x00000400) != 0) output.writeFloat(11, pointX_);
      if ((bitField0_ & 0x00000800) != 0) output.writeFloat(12, pointY_);
      if ((bitField0_ & 0x00001000) != 0) output.writeString(13, province_);
      if ((bitField0_ & 0x00002000) != 0) output.writeString(14, road_);
      if ((bitField0_ & 0x00004000) != 0) output.writeString(15, subCategory_);
      if ((bitField0_ & 0x00008000) != 0) output.writeString(16, type_);
      if ((bitField0_ & 0x00010000) != 0) output.writeString(17, uid_);
      if ((bitField0_ & 0x00020000) != 0) output.writeString(18, logicId_);
      if ((bitField0_ & 0x00040000) != 0) output.writeString(19, subwayCity_);
      if ((bitField0_ & 0x00080000) != 0) output.writeString(20, subwayId_);
      if ((bitField0_ & 0x00100000) != 0) output.writeInt32(21, subwayRank_);
      if ((bitField0_ & 0x00200000) != 0) output.writeInt32(22, subwayScore_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeStringSize(1, cloudId_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, caption_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeInt64Size(3, date_);
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeInt32Size(4, bannerFlag_);
      if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeStringSize(5, address_);
      if ((bitField0_ & 0x00000020) != 0) size += CodedOutputStream.computeStringSize(6, category_);
      if ((bitField0_ & 0x00000040) != 0) size += CodedOutputStream.computeStringSize(7, city_);
      if ((bitField0_ & 0x00000080) != 0) size += CodedOutputStream.computeStringSize(8, dataId_);
      if ((bitField0_ & 0x00000100) != 0) size += CodedOutputStream.computeStringSize(9, desc_);
      if ((bitField0_ & 0x00000200) != 0) size += CodedOutputStream.computeStringSize(10, district_);
      if ((bitField0_ & 0x00000400) != 0) size += CodedOutputStream.computeFloatSize(11, pointX_);
      if ((bitField0_ & 0x00000800) != 0) size += CodedOutputStream.computeFloatSize(12, pointY_);
      if ((bitField0_ & 0x00001000) != 0) size += CodedOutputStream.computeStringSize(13, province_);
      if ((bitField0_ & 0x00002000) != 0) size += CodedOutputStream.computeStringSize(14, road_);
      if ((bitField0_ & 0x00004000) != 0) size += CodedOutputStream.computeStringSize(15, subCategory_);
      if ((bitField0_ & 0x00008000) != 0) size += CodedOutputStream.computeStringSize(16, type_);
      if ((bitField0_ & 0x00010000) != 0) size += CodedOutputStream.computeStringSize(17, uid_);
      if ((bitField0_ & 0x00020000) != 0) size += CodedOutputStream.computeStringSize(18, logicId_);
      if ((bitField0_ & 0x00040000) != 0) size += CodedOutputStream.computeStringSize(19, subwayCity_);
      if ((bitField0_ & 0x00080000) != 0) size += CodedOutputStream.computeStringSize(20, subwayId_);
      if ((bitField0_ & 0x00100000) != 0) size += CodedOutputStream.computeInt32Size(21, subwayRank_);
      if ((bitField0_ & 0x00200000) != 0) size += CodedOutputStream.computeInt32Size(22, subwayScore_);
      memoizedSerializedSize = size;
      return size;
    }
    public static HistorySubway parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static HistorySubway parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static HistorySubway parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static HistorySubway parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static HistorySubway parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(HistorySubway prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<HistorySubway, Builder> implements HistorySubwayOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        cloudId_ = "";
        caption_ = "";
        date_ = 0L;
        bannerFlag_ = 0;
        address_ = "";
        category_ = "";
        city_ = "";
        dataId_ = "";
        desc_ = "";
        district_ = "";
        pointX_ = 0F;
        pointY_ = 0F;
        province_ = "";
        road_ = "";
        subCategory_ = "";
        type_ = "";
        uid_ = "";
        logicId_ = "";
        subwayCity_ = "";
        subwayId_ = "";
        subwayRank_ = 0;
        subwayScore_ = 0;
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public HistorySubway getDefaultInstanceForType() { return HistorySubway.getDefaultInstance(); }
      public HistorySubway build() { return buildPartial(); }
      public HistorySubway buildPartial() {
        HistorySubway result = new HistorySubway(this);
        result.cloudId_ = cloudId_;
        result.caption_ = caption_;
        result.date_ = date_;
        result.bannerFlag_ = bannerFlag_;
        result.address_ = address_;
        result.category_ = category_;
        result.city_ = city_;
        result.dataId_ = dataId_;
        result.desc_ = desc_;
        result.district_ = district_;
        result.pointX_ = pointX_;
        result.pointY_ = pointY_;
        result.province_ = province_;
        result.road_ = road_;
        result.subCategory_ = subCategory_;
        result.type_ = type_;
        result.uid_ = uid_;
        result.logicId_ = logicId_;
        result.subwayCity_ = subwayCity_;
        result.subwayId_ = subwayId_;
        result.subwayRank_ = subwayRank_;
        result.subwayScore_ = subwayScore_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(HistorySubway other) {
        if (other == HistorySubway.getDefaultInstance()) return this;
        if (other.hasCloudId()) setCloudId(other.getCloudId());
        if (other.hasCaption()) setCaption(other.getCaption());
        if (other.hasDate()) setDate(other.getDate());
        if (other.hasBannerFlag()) setBannerFlag(other.getBannerFlag());
        if (other.hasAddress()) setAddress(other.getAddress());
        if (other.hasCategory()) setCategory(other.getCategory());
        if (other.hasCity()) setCity(other.getCity());
        if (other.hasDataId()) setDataId(other.getDataId());
        if (other.hasDesc()) setDesc(other.getDesc());
        if (other.hasDistrict()) setDistrict(other.getDistrict());
        if (other.hasPointX()) setPointX(other.getPointX());
        if (other.hasPointY()) setPointY(other.getPointY());
        if (other.hasProvince()) setProvince(other.getProvince());
        if (other.hasRoad()) setRoad(other.getRoad());
        if (other.hasSubCategory()) setSubCategory(other.getSubCategory());
        if (other.hasType()) setType(other.getType());
        if (other.hasUid()) setUid(other.getUid());
        if (other.hasLogicId()) setLogicId(other.getLogicId());
        if (other.hasSubwayCity()) setSubwayCity(other.getSubwayCity());
        if (other.hasSubwayId()) setSubwayId(other.getSubwayId());
        if (other.hasSubwayRank()) setSubwayRank(other.getSubwayRank());
        if (other.hasSubwayScore()) setSubwayScore(other.getSubwayScore());
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 10: bitField0_ |= 0x00000001; cloudId_ = input.readString(); break;
            case 18: bitField0_ |= 0x00000002; caption_ = input.readString(); break;
            case 24: bitField0_ |= 0x00000004; date_ = input.readInt64(); break;
            case 32: bitField0_ |= 0x00000008; bannerFlag_ = input.readInt32(); break;
            case 42: bitField0_ |= 0x00000010; address_ = input.readString(); break;
            case 50: bitField0_ |= 0x00000020; category_ = input.readString(); break;
            case 58: bitField0_ |= 0x00000040; city_ = input.readString(); break;
            case 66: bitField0_ |= 0x00000080; dataId_ = input.readString(); break;
            case 74: bitField0_ |= 0x00000100; desc_ = input.readString(); break;
            case 82: bitField0_ |= 0x00000200; district_ = input.readString(); break;
            case 93: bitField0_ |= 0x00000400; pointX_ = input.readFloat(); break;
            case 101: bitField0_ |= 0x00000800; pointY_ = input.readFloat(); break;
            case 106: bitField0_ |= 0x00001000; province_ = input.readString(); break;
            case 114: bitField0_ |= 0x00002000; road_ = input.readString(); break;
            case 122: bitField0_ |= 0x00004000; subCategory_ = input.readString(); break;
            case 130: bitField0_ |= 0x00008000; type_ = input.readString(); break;
            case 138: bitField0_ |= 0x00010000; uid_ = input.readString(); break;
            case 146: bitField0_ |= 0x00020000; logicId_ = input.readString(); break;
            case 154: bitField0_ |= 0x00040000; subwayCity_ = input.readString(); break;
            case 162: bitField0_ |= 0x00080000; subwayId_ = input.readString(); break;
            case 168: bitField0_ |= 0x00100000; subwayRank_ = input.readInt32(); break;
            case 176: bitField0_ |= 0x00200000; subwayScore_ = input.readInt32(); break;
          }
        }
      }
      private int bitField0_;
      private String cloudId_ = "";
      public boolean hasCloudId() { return (bitField0_ & 0x00000001) != 0; }
      public String getCloudId() { return cloudId_; }
      public Builder setCloudId(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; cloudId_ = value; return this; }
      public Builder clearCloudId() { cloudId_ = ""; bitField0_ &= ~0x00000001; return this; }
      private String caption_ = "";
      public boolean hasCaption() { return (bitField0_ & 0x00000002) != 0; }
      public String getCaption() { return caption_; }
      public Builder setCaption(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; caption_ = value; return this; }
      public Builder clearCaption() { caption_ = ""; bitField0_ &= ~0x00000002; return this; }
      private long date_ = 0L;
      public boolean hasDate() { return (bitField0_ & 0x00000004) != 0; }
      public long getDate() { return date_; }
      public Builder setDate(long value) { bitField0_ |= 0x00000004; date_ = value; return this; }
      public Builder clearDate() { date_ = 0L; bitField0_ &= ~0x00000004; return this; }
      private int bannerFlag_ = 0;
      public boolean hasBannerFlag() { return (bitField0_ & 0x00000008) != 0; }
      public int getBannerFlag() { return bannerFlag_; }
      public Builder setBannerFlag(int value) { bitField0_ |= 0x00000008; bannerFlag_ = value; return this; }
      public Builder clearBannerFlag() { bannerFlag_ = 0; bitField0_ &= ~0x00000008; return this; }
      private String address_ = "";
      public boolean hasAddress() { return (bitField0_ & 0x00000010) != 0; }
      public String getAddress() { return address_; }
      public Builder setAddress(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000010; address_ = value; return this; }
      public Builder clearAddress() { address_ = ""; bitField0_ &= ~0x00000010; return this; }
      private String category_ = "";
      public boolean hasCategory() { return (bitField0_ & 0x00000020) != 0; }
      public String getCategory() { return category_; }
      public Builder setCategory(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000020; category_ = value; return this; }
      public Builder clearCategory() { category_ = ""; bitField0_ &= ~0x00000020; return this; }
      private String city_ = "";
      public boolean hasCity() { return (bitField0_ & 0x00000040) != 0; }
      public String getCity() { return city_; }
      public Builder setCity(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000040; city_ = value; return this; }
      public Builder clearCity() { city_ = ""; bitField0_ &= ~0x00000040; return this; }
      private String dataId_ = "";
      public boolean hasDataId() { return (bitField0_ & 0x00000080) != 0; }
      public String getDataId() { return dataId_; }
      public Builder setDataId(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000080; dataId_ = value; return this; }
      public Builder clearDataId() { dataId_ = ""; bitField0_ &= ~0x00000080; return this; }
      private String desc_ = "";
      public boolean hasDesc() { return (bitField0_ & 0x00000100) != 0; }
      public String getDesc() { return desc_; }
      public Builder setDesc(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000100; desc_ = value; return this; }
      public Builder clearDesc() { desc_ = ""; bitField0_ &= ~0x00000100; return this; }
      private String district_ = "";
      public boolean hasDistrict() { return (bitField0_ & 0x00000200) != 0; }
      public String getDistrict() { return district_; }
      public Builder setDistrict(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000200; district_ = value; return this; }
      public Builder clearDistrict() { district_ = ""; bitField0_ &= ~0x00000200; return this; }
      private float pointX_ = 0F;
      public boolean hasPointX() { return (bitField0_ & 0x00000400) != 0; }
      public float getPointX() { return pointX_; }
      public Builder setPointX(float value) { bitField0_ |= 0x00000400; pointX_ = value; return this; }
      public Builder clearPointX() { pointX_ = 0F; bitField0_ &= ~0x00000400; return this; }
      private float pointY_ = 0F;
      public boolean hasPointY() { return (bitField0_ & 0x00000800) != 0; }
      public float getPointY() { return pointY_; }
      public Builder setPointY(float value) { bitField0_ |= 0x00000800; pointY_ = value; return this; }
      public Builder clearPointY() { pointY_ = 0F; bitField0_ &= ~0x00000800; return this; }
      private String province_ = "";
      public boolean hasProvince() { return (bitField0_ & 0x00001000) != 0; }
      public String getProvince() { return province_; }
      public Builder setProvince(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00001000; province_ = value; return this; }
      public Builder clearProvince() { province_ = ""; bitField0_ &= ~0x00001000; return this; }
      private String road_ = "";
      public boolean hasRoad() { return (bitField0_ & 0x00002000) != 0; }
      public String getRoad() { return road_; }
      public Builder setRoad(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00002000; road_ = value; return this; }
      public Builder clearRoad() { road_ = ""; bitField0_ &= ~0x00002000; return this; }
      private String subCategory_ = "";
      public boolean hasSubCategory() { return (bitField0_ & 0x00004000) != 0; }
      public String getSubCategory() { return subCategory_; }
      public Builder setSubCategory(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00004000; subCategory_ = value; return this; }
      public Builder clearSubCategory() { subCategory_ = ""; bitField0_ &= ~0x00004000; return this; }
      private String type_ = "";
      public boolean hasType() { return (bitField0_ & 0x00008000) != 0; }
      public String getType() { return type_; }
      public Builder setType(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00008000; type_ = value; return this; }
      public Builder clearType() { type_ = ""; bitField0_ &= ~0x00008000; return this; }
      private String uid_ = "";
      public boolean hasUid() { return (bitField0_ & 0x00010000) != 0; }
      public String getUid() { return uid_; }
      public Builder setUid(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00010000; uid_ = value; return this; }
      public Builder clearUid() { uid_ = ""; bitField0_ &= ~0x00010000; return this; }
      private String logicId_ = "";
      public boolean hasLogicId() { return (bitField0_ & 0x00020000) != 0; }
      public String getLogicId() { return logicId_; }
      public Builder setLogicId(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00020000; logicId_ = value; return this; }
      public Builder clearLogicId() { logicId_ = ""; bitField0_ &= ~0x00020000; return this; }
      private String subwayCity_ = "";
      public boolean hasSubwayCity() { return (bitField0_ & 0x00040000) != 0; }
      public String getSubwayCity() { return subwayCity_; }
      public Builder setSubwayCity(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00040000; subwayCity_ = value; return this; }
      public Builder clearSubwayCity() { subwayCity_ = ""; bitField0_ &= ~0x00040000; return this; }
      private String subwayId_ = "";
      public boolean hasSubwayId() { return (bitField0_ & 0x00080000) != 0; }
      public String getSubwayId() { return subwayId_; }
      public Builder setSubwayId(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00080000; subwayId_ = value; return this; }
      public Builder clearSubwayId() { subwayId_ = ""; bitField0_ &= ~0x00080000; return this; }
      private int subwayRank_ = 0;
      public boolean hasSubwayRank() { return (bitField0_ & 0x00100000) != 0; }
      public int getSubwayRank() { return subwayRank_; }
      public Builder setSubwayRank(int value) { bitField0_ |= 0x00100000; subwayRank_ = value; return this; }
      public Builder clearSubwayRank() { subwayRank_ = 0; bitField0_ &= ~0x00100000; return this; }
      private int subwayScore_ = 0;
      public boolean hasSubwayScore() { return (bitField0_ & 0x00200000) != 0; }
      public int getSubwayScore() { return subwayScore_; }
      public Builder setSubwayScore(int value) { bitField0_ |= 0x00200000; subwayScore_ = value; return this; }
      public Builder clearSubwayScore() { subwayScore_ = 0; bitField0_ &= ~0x00200000; return this; }
    }
    static {
      defaultInstance = new HistorySubway(true);
      defaultInstance.initFields();
    }
  }
  public interface SyncDataOrBuilder extends MessageLiteOrBuilder {
    List<HistoryCommon> getHistoryCommonsList();
    int getHistoryCommonsCount();
    HistoryCommon getHistoryCommons(int index);
    List<HistoryLine> getHistoryLinesList();
    int getHistoryLinesCount();
    HistoryLine getHistoryLines(int index);
    List<HistorySubway> getHistorySubwaysList();
    int getHistorySubwaysCount();
    HistorySubway getHistorySubways(int index);
    List<HistoryNavi> getHistoryNavisList();
    int getHistoryNavisCount();
    HistoryNavi getHistoryNavis(int index);
  }
  public static final class SyncData extends GeneratedMessageLite implements SyncDataOrBuilder {
    private SyncData(Builder builder) { super(builder); }
    private SyncData(boolean noInit) {}
    private static final SyncData defaultInstance;
    public static SyncData getDefaultInstance() { return defaultInstance; }
    public SyncData getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int HISTORY_COMMONS_FIELD_NUMBER = 1;
    private List<HistoryCommon> historyCommons_;
    public List<HistoryCommon> getHistoryCommonsList() { return historyCommons_; }
    public int getHistoryCommonsCount() { return historyCommons_.size(); }
    public HistoryCommon getHistoryCommons(int index) { return historyCommons_.get(index); }
    public static final int HISTORY_LINES_FIELD_NUMBER = 2;
    private List<HistoryLine> historyLines_;
    public List<HistoryLine> getHistoryLinesList() { return historyLines_; }
    public int getHistoryLinesCount() { return historyLines_.size(); }
    public HistoryLine getHistoryLines(int index) { return historyLines_.get(index); }
    public static final int HISTORY_SUBWAYS_FIELD_NUMBER = 3;
    private List<HistorySubway> historySubways_;
    public List<HistorySubway> getHistorySubwaysList() { return historySubways_; }
    public int getHistorySubwaysCount() { return historySubways_.size(); }
    public HistorySubway getHistorySubways(int index) { return historySubways_.get(index); }
    public static final int HISTORY_NAVIS_FIELD_NUMBER = 4;
    private List<HistoryNavi> historyNavis_;
    public List<HistoryNavi> getHistoryNavisList() { return historyNavis_; }
    public int getHistoryNavisCount() { return historyNavis_.size(); }
    public HistoryNavi getHistoryNavis(int index) { return historyNavis_.get(index); }
    private void initFields() {
      historyCommons_ = Collections.emptyList();
      historyLines_ = Collections.emptyList();
      historySubways_ = Collections.emptyList();
      historyNavis_ = Collections.emptyList();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      for (int i = 0; i < historyCommons_.size(); i++) output.writeMessage(1, historyCommons_.get(i));
      for (int i = 0; i < historyLines_.size(); i++) output.writeMessage(2, historyLines_.get(i));
      for (int i = 0; i < historySubways_.size(); i++) output.writeMessage(3, historySubways_.get(i));
      for (int i = 0; i < historyNavis_.size(); i++) output.writeMessage(4, historyNavis_.get(i));
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      for (int i = 0; i < historyCommons_.size(); i++) size += CodedOutputStream.computeMessageSize(1, historyCommons_.get(i));
      for (int i = 0; i < historyLines_.size(); i++) size += CodedOutputStream.computeMessageSize(2, historyLines_.get(i));
      for (int i = 0; i < historySubways_.size(); i++) size += CodedOutputStream.computeMessageSize(3, historySubways_.get(i));
      for (int i = 0; i < historyNavis_.size(); i++) size += CodedOutputStream.computeMessageSize(4, historyNavis_.get(i));
      memoizedSerializedSize = size;
      return size;
    }
    public static SyncData parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SyncData parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SyncData parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SyncData parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SyncData parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(SyncData prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<SyncData, Builder> implements SyncDataOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        historyCommons_ = new ArrayList<HistoryCommon>();
        historyLines_ = new ArrayList<HistoryLine>();
        historySubways_ = new ArrayList<HistorySubway>();
        historyNavis_ = new ArrayList<HistoryNavi>();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public SyncData getDefaultInstanceForType() { return SyncData.getDefaultInstance(); }
      public SyncData build() { return buildPartial(); }
      public SyncData buildPartial() {
        SyncData result = new SyncData(this);
        result.historyCommons_ = Collections.unmodifiableList(new ArrayList<HistoryCommon>(historyCommons_));
        result.historyLines_ = Collections.unmodifiableList(new ArrayList<HistoryLine>(historyLines_));
        result.historySubways_ = Collections.unmodifiableList(new ArrayList<HistorySubway>(historySubways_));
        result.historyNavis_ = Collections.unmodifiableList(new ArrayList<HistoryNavi>(historyNavis_));
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(SyncData other) {
        if (other == SyncData.getDefaultInstance()) return this;
        historyCommons_.addAll(other.historyCommons_);
        historyLines_.addAll(other.historyLines_);
        historySubways_.addAll(other.historySubways_);
        historyNavis_.addAll(other.historyNavis_);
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
              HistoryCommon.Builder sub = HistoryCommon.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addHistoryCommons(sub.buildPartial());
              break;
            }
            case 18: {
              HistoryLine.Builder sub = HistoryLine.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addHistoryLines(sub.buildPartial());
              break;
            }
            case 26: {
              HistorySubway.Builder sub = HistorySubway.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addHistorySubways(sub.buildPartial());
              break;
            }
            case 34: {
              HistoryNavi.Builder sub = HistoryNavi.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addHistoryNavis(sub.buildPartial());
              break;
            }
          }
        }
      }
      private int bitField0_;
      private List<HistoryCommon> historyCommons_ = new ArrayList<HistoryCommon>();
      public List<HistoryCommon> getHistoryCommonsList() { return Collections.unmodifiableList(historyCommons_); }
      public int getHistoryCommonsCount() { return historyCommons_.size(); }
      public HistoryCommon getHistoryCommons(int index) { return historyCommons_.get(index); }
      public Builder setHistoryCommons(int index, HistoryCommon value) { if (value == null) throw new NullPointerException(); historyCommons_.set(index, value); return this; }
      public Builder addHistoryCommons(HistoryCommon value) { if (value == null) throw new NullPointerException(); historyCommons_.add(value); return this; }
      public Builder addHistoryCommons(HistoryCommon.Builder builderForValue) { historyCommons_.add(builderForValue.build()); return this; }
      public Builder addAllHistoryCommons(java.lang.Iterable<? extends HistoryCommon> values) { addAll(values, historyCommons_); return this; }
      public Builder clearHistoryCommons() { historyCommons_.clear(); return this; }
      private List<HistoryLine> historyLines_ = new ArrayList<HistoryLine>();
      public List<HistoryLine> getHistoryLinesList() { return Collections.unmodifiableList(historyLines_); }
      public int getHistoryLinesCount() { return historyLines_.size(); }
      public HistoryLine getHistoryLines(int index) { return historyLines_.get(index); }
      public Builder setHistoryLines(int index, HistoryLine value) { if (value == null) throw new NullPointerException(); historyLines_.set(index, value); return this; }
      public Builder addHistoryLines(HistoryLine value) { if (value == null) throw new NullPointerException(); historyLines_.add(value); return this; }
      public Builder addHistoryLines(HistoryLine.Builder builderForValue) { historyLines_.add(builderForValue.build()); return this; }
      public Builder addAllHistoryLines(java.lang.Iterable<? extends HistoryLine> values) { addAll(values, historyLines_); return this; }
      public Builder clearHistoryLines() { historyLines_.clear(); return this; }
      private List<HistorySubway> historySubways_ = new ArrayList<HistorySubway>();
      public List<HistorySubway> getHistorySubwaysList() { return Collections.unmodifiableList(historySubways_); }
      public int getHistorySubwaysCount() { return historySubways_.size(); }
      public HistorySubway getHistorySubways(int index) { return historySubways_.get(index); }
      public Builder setHistorySubways(int index, HistorySubway value) { if (value == null) throw new NullPointerException(); historySubways_.set(index, value); return this; }
      public Builder addHistorySubways(HistorySubway value) { if (value == null) throw new NullPointerException(); historySubways_.add(value); return this; }
      public Builder addHistorySubways(HistorySubway.Builder builderForValue) { historySubways_.add(builderForValue.build()); return this; }
      public Builder addAllHistorySubways(java.lang.Iterable<? extends HistorySubway> values) { addAll(values, historySubways_); return this; }
      public Builder clearHistorySubways() { historySubways_.clear(); return this; }
      private List<HistoryNavi> historyNavis_ = new ArrayList<HistoryNavi>();
      public List<HistoryNavi> getHistoryNavisList() { return Collections.unmodifiableList(historyNavis_); }
      public int getHistoryNavisCount() { return historyNavis_.size(); }
      public HistoryNavi getHistoryNavis(int index) { return historyNavis_.get(index); }
      public Builder setHistoryNavis(int index, HistoryNavi value) { if (value == null) throw new NullPointerException(); historyNavis_.set(index, value); return this; }
      public Builder addHistoryNavis(HistoryNavi value) { if (value == null) throw new NullPointerException(); historyNavis_.add(value); return this; }
      public Builder addHistoryNavis(HistoryNavi.Builder builderForValue) { historyNavis_.add(builderForValue.build()); return this; }
      public Builder addAllHistoryNavis(java.lang.Iterable<? extends HistoryNavi> values) { addAll(values, historyNavis_); return this; }
      public Builder clearHistoryNavis() { historyNavis_.clear(); return this; }
    }
    static {
      defaultInstance = new SyncData(true);
      defaultInstance.initFields();
    }
  }
  public interface SyncDownloadResponseBoOrBuilder extends MessageLiteOrBuilder {
    boolean hasRet();
    int getRet();
    boolean hasVersion();
    int getVersion();
    List<String> getCloudIdsList();
    int getCloudIdsCount();
    String getCloudIds(int index);
    boolean hasSyncData();
    SyncData getSyncData();
  }
  public static final class SyncDownloadResponseBo extends GeneratedMessageLite implements SyncDownloadResponseBoOrBuilder {
    private SyncDownloadResponseBo(Builder builder) { super(builder); }
    private SyncDownloadResponseBo(boolean noInit) {}
    private static final SyncDownloadResponseBo defaultInstance;
    public static SyncDownloadResponseBo getDefaultInstance() { return defaultInstance; }
    public SyncDownloadResponseBo getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int RET_FIELD_NUMBER = 1;
    private int ret_;
    public boolean hasRet() { return (bitField0_ & 0x00000001) != 0; }
    public int getRet() { return ret_; }
    public static final int VERSION_FIELD_NUMBER = 2;
    private int version_;
    public boolean hasVersion() { return (bitField0_ & 0x00000002) != 0; }
    public int getVersion() { return version_; }
    public static final int CLOUD_IDS_FIELD_NUMBER = 3;
    private List<String> cloudIds_;
    public List<String> getCloudIdsList() { return cloudIds_; }
    public int getCloudIdsCount() { return cloudIds_.size(); }
    public String getCloudIds(int index) { return cloudIds_.get(index); }
    public static final int SYNC_DATA_FIELD_NUMBER = 4;
    private SyncData syncData_;
    public boolean hasSyncData() { return (bitField0_ & 0x00000004) != 0; }
    public SyncData getSyncData() { return syncData_; }
    private void initFields() {
      ret_ = 0;
      version_ = 0;
      cloudIds_ = Collections.emptyList();
      syncData_ = SyncData.getDefaultInstance();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeInt32(1, ret_);
      if ((bitField0_ & 0x00000002) != 0) output.writeInt32(2, version_);
      for (int i = 0; i < cloudIds_.size(); i++) output.writeString(3, cloudIds_.get(i));
      if ((bitField0_ & 0x00000004) != 0) output.writeMessage(4, syncData_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeInt32Size(1, ret_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeInt32Size(2, version_);
      for (int i = 0; i < cloudIds_.size(); i++) size += CodedOutputStream.computeStringSize(3, cloudIds_.get(i));
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeMessageSize(4, syncData_);
      memoizedSerializedSize = size;
      return size;
    }
    public static SyncDownloadResponseBo parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SyncDownloadResponseBo parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SyncDownloadResponseBo parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SyncDownloadResponseBo parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SyncDownloadResponseBo parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(SyncDownloadResponseBo prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<SyncDownloadResponseBo, Builder> implements SyncDownloadResponseBoOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        ret_ = 0;
        version_ = 0;
        cloudIds_ = new ArrayList<String>();
        syncData_ = SyncData.getDefaultInstance();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public SyncDownloadResponseBo getDefaultInstanceForType() { return SyncDownloadResponseBo.getDefaultInstance(); }
      public SyncDownloadResponseBo build() { return buildPartial(); }
      public SyncDownloadResponseBo buildPartial() {
        SyncDownloadResponseBo result = new SyncDownloadResponseBo(this);
        result.ret_ = ret_;
        result.version_ = version_;
        result.cloudIds_ = Collections.unmodifiableList(new ArrayList<String>(cloudIds_));
        result.syncData_ = syncData_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(SyncDownloadResponseBo other) {
        if (other == SyncDownloadResponseBo.getDefaultInstance()) return this;
        if (other.hasRet()) setRet(other.getRet());
        if (other.hasVersion()) setVersion(other.getVersion());
        cloudIds_.addAll(other.cloudIds_);
        if (other.hasSyncData()) mergeSyncData(other.getSyncData());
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
            case 16: bitField0_ |= 0x00000002; version_ = input.readInt32(); break;
            case 26: cloudIds_.add(input.readString()); break;
            case 34: {
              SyncData.Builder sub = SyncData.newBuilder();
              if (hasSyncData()) sub.mergeFrom(getSyncData());
              input.readMessage(sub, extensionRegistry);
              setSyncData(sub.buildPartial());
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
      private int version_ = 0;
      public boolean hasVersion() { return (bitField0_ & 0x00000002) != 0; }
      public int getVersion() { return version_; }
      public Builder setVersion(int value) { bitField0_ |= 0x00000002; version_ = value; return this; }
      public Builder clearVersion() { version_ = 0; bitField0_ &= ~0x00000002; return this; }
      private List<String> cloudIds_ = new ArrayList<String>();
      public List<String> getCloudIdsList() { return Collections.unmodifiableList(cloudIds_); }
      public int getCloudIdsCount() { return cloudIds_.size(); }
      public String getCloudIds(int index) { return cloudIds_.get(index); }
      public Builder setCloudIds(int index, String value) { if (value == null) throw new NullPointerException(); cloudIds_.set(index, value); return this; }
      public Builder addCloudIds(String value) { if (value == null) throw new NullPointerException(); cloudIds_.add(value); return this; }
      public Builder addAllCloudIds(java.lang.Iterable<? extends String> values) { addAll(values, cloudIds_); return this; }
      public Builder clearCloudIds() { cloudIds_.clear(); return this; }
      private SyncData syncData_ = SyncData.getDefaultInstance();
      public boolean hasSyncData() { return (bitField0_ & 0x00000004) != 0; }
      public SyncData getSyncData() { return syncData_; }
      public Builder setSyncData(SyncData value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000004; syncData_ = value; return this; }
      public Builder setSyncData(SyncData.Builder builderForValue) { syncData_ = builderForValue.build(); bitField0_ |= 0x00000004; return this; }
      public Builder mergeSyncData(SyncData value) {
        syncData_ = ((bitField0_ & 0x00000004) != 0) && syncData_ != SyncData.getDefaultInstance() ? SyncData.newBuilder(syncData_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000004; return this;
      }
      public Builder clearSyncData() { syncData_ = SyncData.getDefaultInstance(); bitField0_ &= ~0x00000004; return this; }
    }
    static {
      defaultInstance = new SyncDownloadResponseBo(true);
      defaultInstance.initFields();
    }
  }
  public interface SyncUploadRequestBoOrBuilder extends MessageLiteOrBuilder {
    boolean hasSyncData();
    SyncData getSyncData();
    List<String> getDelRecordsList();
    int getDelRecordsCount();
    String getDelRecords(int index);
  }
  public static final class SyncUploadRequestBo extends GeneratedMessageLite implements SyncUploadRequestBoOrBuilder {
    private SyncUploadRequestBo(Builder builder) { super(builder); }
    private SyncUploadRequestBo(boolean noInit) {}
    private static final SyncUploadRequestBo defaultInstance;
    public static SyncUploadRequestBo getDefaultInstance() { return defaultInstance; }
    public SyncUploadRequestBo getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int SYNC_DATA_FIELD_NUMBER = 1;
    private SyncData syncData_;
    public boolean hasSyncData() { return (bitField0_ & 0x00000001) != 0; }
    public SyncData getSyncData() { return syncData_; }
    public static final int DEL_RECORDS_FIELD_NUMBER = 2;
    private List<String> delRecords_;
    public List<String> getDelRecordsList() { return delRecords_; }
    public int getDelRecordsCount() { return delRecords_.size(); }
    public String getDelRecords(int index) { return delRecords_.get(index); }
    private void initFields() {
      syncData_ = SyncData.getDefaultInstance();
      delRecords_ = Collections.emptyList();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeMessage(1, syncData_);
      for (int i = 0; i < delRecords_.size(); i++) output.writeString(2, delRecords_.get(i));
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeMessageSize(1, syncData_);
      for (int i = 0; i < delRecords_.size(); i++) size += CodedOutputStream.computeStringSize(2, delRecords_.get(i));
      memoizedSerializedSize = size;
      return size;
    }
    public static SyncUploadRequestBo parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SyncUploadRequestBo parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SyncUploadRequestBo parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SyncUploadRequestBo parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SyncUploadRequestBo parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(SyncUploadRequestBo prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<SyncUploadRequestBo, Builder> implements SyncUploadRequestBoOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        syncData_ = SyncData.getDefaultInstance();
        delRecords_ = new ArrayList<String>();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public SyncUploadRequestBo getDefaultInstanceForType() { return SyncUploadRequestBo.getDefaultInstance(); }
      public SyncUploadRequestBo build() { return buildPartial(); }
      public SyncUploadRequestBo buildPartial() {
        SyncUploadRequestBo result = new SyncUploadRequestBo(this);
        result.syncData_ = syncData_;
        result.delRecords_ = Collections.unmodifiableList(new ArrayList<String>(delRecords_));
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(SyncUploadRequestBo other) {
        if (other == SyncUploadRequestBo.getDefaultInstance()) return this;
        if (other.hasSyncData()) mergeSyncData(other.getSyncData());
        delRecords_.addAll(other.delRecords_);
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
              SyncData.Builder sub = SyncData.newBuilder();
              if (hasSyncData()) sub.mergeFrom(getSyncData());
              input.readMessage(sub, extensionRegistry);
              setSyncData(sub.buildPartial());
              break;
            }
            case 18: delRecords_.add(input.readString()); break;
          }
        }
      }
      private int bitField0_;
      private SyncData syncData_ = SyncData.getDefaultInstance();
      public boolean hasSyncData() { return (bitField0_ & 0x00000001) != 0; }
      public SyncData getSyncData() { return syncData_; }
      public Builder setSyncData(SyncData value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; syncData_ = value; return this; }
      public Builder setSyncData(SyncData.Builder builderForValue) { syncData_ = builderForValue.build(); bitField0_ |= 0x00000001; return this; }
      public Builder mergeSyncData(SyncData value) {
        syncData_ = ((bitField0_ & 0x00000001) != 0) && syncData_ != SyncData.getDefaultInstance() ? SyncData.newBuilder(syncData_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000001; return this;
      }
      public Builder clearSyncData() { syncData_ = SyncData.getDefaultInstance(); bitField0_ &= ~0x00000001; return this; }
      private List<String> delRecords_ = new ArrayList<String>();
      public List<String> getDelRecordsList() { return Collections.unmodifiableList(delRecords_); }
      public int getDelRecordsCount() { return delRecords_.size(); }
      public String getDelRecords(int index) { return delRecords_.get(index); }
      public Builder setDelRecords(int index, String value) { if (value == null) throw new NullPointerException(); delRecords_.set(index, value); return this; }
      public Builder addDelRecords(String value) { if (value == null) throw new NullPointerException(); delRecords_.add(value); return this; }
      public Builder addAllDelRecords(java.lang.Iterable<? extends String> values) { addAll(values, delRecords_); return this; }
      public Builder clearDelRecords() { delRecords_.clear(); return this; }
    }
    static {
      defaultInstance = new SyncUploadRequestBo(true);
      defaultInstance.initFields();
    }
  }
  public interface SyncUploadResponseBoOrBuilder extends MessageLiteOrBuilder {
    boolean hasRet();
    int getRet();
    boolean hasVersion();
    int getVersion();
    List<String> getCloudIdsList();
    int getCloudIdsCount();
    String getCloudIds(int index);
    boolean hasSyncData();
    SyncData getSyncData();
  }
  public static final class SyncUploadResponseBo extends GeneratedMessageLite implements SyncUploadResponseBoOrBuilder {
    private SyncUploadResponseBo(Builder builder) { super(builder); }
    private SyncUploadResponseBo(boolean noInit) {}
    private static final SyncUploadResponseBo defaultInstance;
    public static SyncUploadResponseBo getDefaultInstance() { return defaultInstance; }
    public SyncUploadResponseBo getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int RET_FIELD_NUMBER = 1;
    private int ret_;
    public boolean hasRet() { return (bitField0_ & 0x00000001) != 0; }
    public int getRet() { return ret_; }
    public static final int VERSION_FIELD_NUMBER = 2;
    private int version_;
    public boolean hasVersion() { return (bitField0_ & 0x00000002) != 0; }
    public int getVersion() { return version_; }
    public static final int CLOUD_IDS_FIELD_NUMBER = 3;
    private List<String> cloudIds_;
    public List<String> getCloudIdsList() { return cloudIds_; }
    public int getCloudIdsCount() { return cloudIds_.size(); }
    public String getCloudIds(int index) { return cloudIds_.get(index); }
    public static final int SYNC_DATA_FIELD_NUMBER = 4;
    private SyncData syncData_;
    public boolean hasSyncData() { return (bitField0_ & 0x00000004) != 0; }
    public SyncData getSyncData() { return syncData_; }
    private void initFields() {
      ret_ = 0;
      version_ = 0;
      cloudIds_ = Collections.emptyList();
      syncData_ = SyncData.getDefaultInstance();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeInt32(1, ret_);
      if ((bitField0_ & 0x00000002) != 0) output.writeInt32(2, version_);
      for (int i = 0; i < cloudIds_.size(); i++) output.writeString(3, cloudIds_.get(i));
      if ((bitField0_ & 0x00000004) != 0) output.writeMessage(4, syncData_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeInt32Size(1, ret_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeInt32Size(2, version_);
      for (int i = 0; i < cloudIds_.size(); i++) size += CodedOutputStream.computeStringSize(3, cloudIds_.get(i));
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeMessageSize(4, syncData_);
      memoizedSerializedSize = size;
      return size;
    }
    public static SyncUploadResponseBo parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SyncUploadResponseBo parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SyncUploadResponseBo parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SyncUploadResponseBo parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SyncUploadResponseBo parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(SyncUploadResponseBo prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<SyncUploadResponseBo, Builder> implements SyncUploadResponseBoOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        ret_ = 0;
        version_ = 0;
        cloudIds_ = new ArrayList<String>();
        syncData_ = SyncData.getDefaultInstance();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public SyncUploadResponseBo getDefaultInstanceForType() { return SyncUploadResponseBo.getDefaultInstance(); }
      public SyncUploadResponseBo build() { return buildPartial(); }
      public SyncUploadResponseBo buildPartial() {
        SyncUploadResponseBo result = new SyncUploadResponseBo(this);
        result.ret_ = ret_;
        result.version_ = version_;
        result.cloudIds_ = Collections.unmodifiableList(new ArrayList<String>(cloudIds_));
        result.syncData_ = syncData_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(SyncUploadResponseBo other) {
        if (other == SyncUploadResponseBo.getDefaultInstance()) return this;
        if (other.hasRet()) setRet(other.getRet());
        if (other.hasVersion()) setVersion(other.getVersion());
        cloudIds_.addAll(other.cloudIds_);
        if (other.hasSyncData()) mergeSyncData(other.getSyncData());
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
            case 16: bitField0_ |= 0x00000002; version_ = input.readInt32(); break;
            case 26: cloudIds_.add(input.readString()); break;
            case 34: {
              SyncData.Builder sub = SyncData.newBuilder();
              if (hasSyncData()) sub.mergeFrom(getSyncData());
              input.readMessage(sub, extensionRegistry);
              setSyncData(sub.buildPartial());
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
      private int version_ = 0;
      public boolean hasVersion() { return (bitField0_ & 0x00000002) != 0; }
      public int getVersion() { return version_; }
      public Builder setVersion(int value) { bitField0_ |= 0x00000002; version_ = value; return this; }
      public Builder clearVersion() { version_ = 0; bitField0_ &= ~0x00000002; return this; }
      private List<String> cloudIds_ = new ArrayList<String>();
      public List<String> getCloudIdsList() { return Collections.unmodifiableList(cloudIds_); }
      public int getCloudIdsCount() { return cloudIds_.size(); }
      public String getCloudIds(int index) { return cloudIds_.get(index); }
      public Builder setCloudIds(int index, String value) { if (value == null) throw new NullPointerException(); cloudIds_.set(index, value); return this; }
      public Builder addCloudIds(String value) { if (value == null) throw new NullPointerException(); cloudIds_.add(value); return this; }
      public Builder addAllCloudIds(java.lang.Iterable<? extends String> values) { addAll(values, cloudIds_); return this; }
      public Builder clearCloudIds() { cloudIds_.clear(); return this; }
      private SyncData syncData_ = SyncData.getDefaultInstance();
      public boolean hasSyncData() { return (bitField0_ & 0x00000004) != 0; }
      public SyncData getSyncData() { return syncData_; }
      public Builder setSyncData(SyncData value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000004; syncData_ = value; return this; }
      public Builder setSyncData(SyncData.Builder builderForValue) { syncData_ = builderForValue.build(); bitField0_ |= 0x00000004; return this; }
      public Builder mergeSyncData(SyncData value) {
        syncData_ = ((bitField0_ & 0x00000004) != 0) && syncData_ != SyncData.getDefaultInstance() ? SyncData.newBuilder(syncData_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000004; return this;
      }
      public Builder clearSyncData() { syncData_ = SyncData.getDefaultInstance(); bitField0_ &= ~0x00000004; return this; }
    }
    static {
      defaultInstance = new SyncUploadResponseBo(true);
      defaultInstance.initFields();
    }
  }
  public interface TipsModelOrBuilder extends MessageLiteOrBuilder {
  }
  public static final class TipsModel extends GeneratedMessageLite implements TipsModelOrBuilder {
    private TipsModel(Builder builder) { super(builder); }
    private TipsModel(boolean noInit) {}
    private static final TipsModel defaultInstance;
    public static TipsModel getDefaultInstance() { return defaultInstance; }
    public TipsModel getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    private void initFields() {
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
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
    public static TipsModel parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TipsModel parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TipsModel parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TipsModel parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TipsModel parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(TipsModel prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<TipsModel, Builder> implements TipsModelOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public TipsModel getDefaultInstanceForType() { return TipsModel.getDefaultInstance(); }
      public TipsModel build() { return buildPartial(); }
      public TipsModel buildPartial() {
        TipsModel result = new TipsModel(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(TipsModel other) {
        if (other == TipsModel.getDefaultInstance()) return this;
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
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
      defaultInstance = new TipsModel(true);
      defaultInstance.initFields();
    }
  }
}
