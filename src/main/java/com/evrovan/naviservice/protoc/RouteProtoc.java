// Generated-style protobuf-java 2.5 lite classes (GeneratedMessageLite) for RouteProtoc.
package com.evrovan.naviservice.protoc;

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

import com.evrovan.map.protos.PoiSearchMessage;

public final class RouteProtoc {
  private RouteProtoc() {}
  public static void registerAllExtensions(ExtensionRegistryLite registry) {}
  public enum MarkerType implements Internal.EnumLite {
    MARKER_TYPE_AVOID_JAM_NORMAL(0, 0), MARKER_TYPE_AVOID_JAM_MAIN_TO_SIDE(1, 1), MARKER_TYPE_FERRY(2, 2);
    public static final int MARKER_TYPE_AVOID_JAM_NORMAL_VALUE = 0;
    public static final int MARKER_TYPE_AVOID_JAM_MAIN_TO_SIDE_VALUE = 1;
    public static final int MARKER_TYPE_FERRY_VALUE = 2;
    public final int getNumber() { return value; }
    public static MarkerType valueOf(int value) {
      switch (value) {
        case 0: return MARKER_TYPE_AVOID_JAM_NORMAL;
        case 1: return MARKER_TYPE_AVOID_JAM_MAIN_TO_SIDE;
        case 2: return MARKER_TYPE_FERRY;
        default: return null;
      }
    }
    public static Internal.EnumLiteMap<MarkerType> internalGetValueMap() { return internalValueMap; }
    private static Internal.EnumLiteMap<MarkerType> internalValueMap =
        new Internal.EnumLiteMap<MarkerType>() {
          public MarkerType findValueByNumber(int number) { return MarkerType.valueOf(number); }
        };
    private final int value;
    private MarkerType(int index, int value) { this.value = value; }
  }
  public enum ReqSourceType implements Internal.EnumLite {
    SOURCE_NORMAL(0, 0), SOURCE_SEGMENTIC(1, 1);
    public static final int SOURCE_NORMAL_VALUE = 0;
    public static final int SOURCE_SEGMENTIC_VALUE = 1;
    public final int getNumber() { return value; }
    public static ReqSourceType valueOf(int value) {
      switch (value) {
        case 0: return SOURCE_NORMAL;
        case 1: return SOURCE_SEGMENTIC;
        default: return null;
      }
    }
    public static Internal.EnumLiteMap<ReqSourceType> internalGetValueMap() { return internalValueMap; }
    private static Internal.EnumLiteMap<ReqSourceType> internalValueMap =
        new Internal.EnumLiteMap<ReqSourceType>() {
          public ReqSourceType findValueByNumber(int number) { return ReqSourceType.valueOf(number); }
        };
    private final int value;
    private ReqSourceType(int index, int value) { this.value = value; }
  }
  public enum RouteCharacteristic implements Internal.EnumLite {
    CHA_TYPE_NONE(0, 0), CHA_TYPE_NO_EXPRESSWAY(1, 1);
    public static final int CHA_TYPE_NONE_VALUE = 0;
    public static final int CHA_TYPE_NO_EXPRESSWAY_VALUE = 1;
    public final int getNumber() { return value; }
    public static RouteCharacteristic valueOf(int value) {
      switch (value) {
        case 0: return CHA_TYPE_NONE;
        case 1: return CHA_TYPE_NO_EXPRESSWAY;
        default: return null;
      }
    }
    public static Internal.EnumLiteMap<RouteCharacteristic> internalGetValueMap() { return internalValueMap; }
    private static Internal.EnumLiteMap<RouteCharacteristic> internalValueMap =
        new Internal.EnumLiteMap<RouteCharacteristic>() {
          public RouteCharacteristic findValueByNumber(int number) { return RouteCharacteristic.valueOf(number); }
        };
    private final int value;
    private RouteCharacteristic(int index, int value) { this.value = value; }
  }
  public enum RouteResultType implements Internal.EnumLite {
    FINAL(0, 0), MIDDLE(1, 1);
    public static final int FINAL_VALUE = 0;
    public static final int MIDDLE_VALUE = 1;
    public final int getNumber() { return value; }
    public static RouteResultType valueOf(int value) {
      switch (value) {
        case 0: return FINAL;
        case 1: return MIDDLE;
        default: return null;
      }
    }
    public static Internal.EnumLiteMap<RouteResultType> internalGetValueMap() { return internalValueMap; }
    private static Internal.EnumLiteMap<RouteResultType> internalValueMap =
        new Internal.EnumLiteMap<RouteResultType>() {
          public RouteResultType findValueByNumber(int number) { return RouteResultType.valueOf(number); }
        };
    private final int value;
    private RouteResultType(int index, int value) { this.value = value; }
  }
  public enum RouteTagType implements Internal.EnumLite {
    NONE(0, 0), NORMAL(1, 1), FAST(2, 2);
    public static final int NONE_VALUE = 0;
    public static final int NORMAL_VALUE = 1;
    public static final int FAST_VALUE = 2;
    public final int getNumber() { return value; }
    public static RouteTagType valueOf(int value) {
      switch (value) {
        case 0: return NONE;
        case 1: return NORMAL;
        case 2: return FAST;
        default: return null;
      }
    }
    public static Internal.EnumLiteMap<RouteTagType> internalGetValueMap() { return internalValueMap; }
    private static Internal.EnumLiteMap<RouteTagType> internalValueMap =
        new Internal.EnumLiteMap<RouteTagType>() {
          public RouteTagType findValueByNumber(int number) { return RouteTagType.valueOf(number); }
        };
    private final int value;
    private RouteTagType(int index, int value) { this.value = value; }
  }
  public enum TrafficSignType implements Internal.EnumLite {
    OTHER(0, 0), SHARP_LEFT_TURN(1, 1), SHARP_RIGHT_TURN(2, 2), CONTINUOUS_TURN(3, 4), AWARE_OF_CHILDREN(4, 12), GUARDED_RAILWAY_CROSSING(5, 26), UNGUARDED_RAILWAY_CROSSING(6, 27), ACCIDENT_PRONE(7, 28), CONTINUOUS_SLOP_DOWN(8, 36), LEFT_CONFLUENCE(9, 38), RIGHT_CONFLUENCE(10, 39), TUNNEL_LAMP(11, 43);
    public static final int OTHER_VALUE = 0;
    public static final int SHARP_LEFT_TURN_VALUE = 1;
    public static final int SHARP_RIGHT_TURN_VALUE = 2;
    public static final int CONTINUOUS_TURN_VALUE = 4;
    public static final int AWARE_OF_CHILDREN_VALUE = 12;
    public static final int GUARDED_RAILWAY_CROSSING_VALUE = 26;
    public static final int UNGUARDED_RAILWAY_CROSSING_VALUE = 27;
    public static final int ACCIDENT_PRONE_VALUE = 28;
    public static final int CONTINUOUS_SLOP_DOWN_VALUE = 36;
    public static final int LEFT_CONFLUENCE_VALUE = 38;
    public static final int RIGHT_CONFLUENCE_VALUE = 39;
    public static final int TUNNEL_LAMP_VALUE = 43;
    public final int getNumber() { return value; }
    public static TrafficSignType valueOf(int value) {
      switch (value) {
        case 0: return OTHER;
        case 1: return SHARP_LEFT_TURN;
        case 2: return SHARP_RIGHT_TURN;
        case 4: return CONTINUOUS_TURN;
        case 12: return AWARE_OF_CHILDREN;
        case 26: return GUARDED_RAILWAY_CROSSING;
        case 27: return UNGUARDED_RAILWAY_CROSSING;
        case 28: return ACCIDENT_PRONE;
        case 36: return CONTINUOUS_SLOP_DOWN;
        case 38: return LEFT_CONFLUENCE;
        case 39: return RIGHT_CONFLUENCE;
        case 43: return TUNNEL_LAMP;
        default: return null;
      }
    }
    public static Internal.EnumLiteMap<TrafficSignType> internalGetValueMap() { return internalValueMap; }
    private static Internal.EnumLiteMap<TrafficSignType> internalValueMap =
        new Internal.EnumLiteMap<TrafficSignType>() {
          public TrafficSignType findValueByNumber(int number) { return TrafficSignType.valueOf(number); }
        };
    private final int value;
    private TrafficSignType(int index, int value) { this.value = value; }
  }
  public interface AdjMarkerOrBuilder extends MessageLiteOrBuilder {
    boolean hasAdjRoadName();
    String getAdjRoadName();
    boolean hasJamRoadName();
    String getJamRoadName();
  }
  public static final class AdjMarker extends GeneratedMessageLite implements AdjMarkerOrBuilder {
    private AdjMarker(Builder builder) { super(builder); }
    private AdjMarker(boolean noInit) {}
    private static final AdjMarker defaultInstance;
    public static AdjMarker getDefaultInstance() { return defaultInstance; }
    public AdjMarker getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int ADJ_ROAD_NAME_FIELD_NUMBER = 1;
    private String adjRoadName_;
    public boolean hasAdjRoadName() { return (bitField0_ & 0x00000001) != 0; }
    public String getAdjRoadName() { return adjRoadName_; }
    public static final int JAM_ROAD_NAME_FIELD_NUMBER = 2;
    private String jamRoadName_;
    public boolean hasJamRoadName() { return (bitField0_ & 0x00000002) != 0; }
    public String getJamRoadName() { return jamRoadName_; }
    private void initFields() {
      adjRoadName_ = "";
      jamRoadName_ = "";
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeString(1, adjRoadName_);
      if ((bitField0_ & 0x00000002) != 0) output.writeString(2, jamRoadName_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeStringSize(1, adjRoadName_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, jamRoadName_);
      memoizedSerializedSize = size;
      return size;
    }
    public static AdjMarker parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static AdjMarker parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static AdjMarker parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static AdjMarker parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static AdjMarker parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(AdjMarker prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<AdjMarker, Builder> implements AdjMarkerOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        adjRoadName_ = "";
        jamRoadName_ = "";
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public AdjMarker getDefaultInstanceForType() { return AdjMarker.getDefaultInstance(); }
      public AdjMarker build() { return buildPartial(); }
      public AdjMarker buildPartial() {
        AdjMarker result = new AdjMarker(this);
        result.adjRoadName_ = adjRoadName_;
        result.jamRoadName_ = jamRoadName_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(AdjMarker other) {
        if (other == AdjMarker.getDefaultInstance()) return this;
        if (other.hasAdjRoadName()) setAdjRoadName(other.getAdjRoadName());
        if (other.hasJamRoadName()) setJamRoadName(other.getJamRoadName());
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 10: bitField0_ |= 0x00000001; adjRoadName_ = input.readString(); break;
            case 18: bitField0_ |= 0x00000002; jamRoadName_ = input.readString(); break;
          }
        }
      }
      private int bitField0_;
      private String adjRoadName_ = "";
      public boolean hasAdjRoadName() { return (bitField0_ & 0x00000001) != 0; }
      public String getAdjRoadName() { return adjRoadName_; }
      public Builder setAdjRoadName(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; adjRoadName_ = value; return this; }
      public Builder clearAdjRoadName() { adjRoadName_ = ""; bitField0_ &= ~0x00000001; return this; }
      private String jamRoadName_ = "";
      public boolean hasJamRoadName() { return (bitField0_ & 0x00000002) != 0; }
      public String getJamRoadName() { return jamRoadName_; }
      public Builder setJamRoadName(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; jamRoadName_ = value; return this; }
      public Builder clearJamRoadName() { jamRoadName_ = ""; bitField0_ &= ~0x00000002; return this; }
    }
    static {
      defaultInstance = new AdjMarker(true);
      defaultInstance.initFields();
    }
  }
  public interface AdminRegionOrBuilder extends MessageLiteOrBuilder {
    boolean hasPointIndex();
    int getPointIndex();
    boolean hasDistToEnd();
    int getDistToEnd();
    boolean hasName();
    String getName();
    boolean hasCode();
    String getCode();
    List<GuidanceProtoc.Guidance> getGuidanceList();
    int getGuidanceCount();
    GuidanceProtoc.Guidance getGuidance(int index);
    boolean hasCityAlias();
    String getCityAlias();
    boolean hasCity();
    String getCity();
    boolean hasTimeToEnd();
    int getTimeToEnd();
    boolean hasProvince();
    String getProvince();
  }
  public static final class AdminRegion extends GeneratedMessageLite implements AdminRegionOrBuilder {
    private AdminRegion(Builder builder) { super(builder); }
    private AdminRegion(boolean noInit) {}
    private static final AdminRegion defaultInstance;
    public static AdminRegion getDefaultInstance() { return defaultInstance; }
    public AdminRegion getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int POINT_INDEX_FIELD_NUMBER = 1;
    private int pointIndex_;
    public boolean hasPointIndex() { return (bitField0_ & 0x00000001) != 0; }
    public int getPointIndex() { return pointIndex_; }
    public static final int DIST_TO_END_FIELD_NUMBER = 2;
    private int distToEnd_;
    public boolean hasDistToEnd() { return (bitField0_ & 0x00000002) != 0; }
    public int getDistToEnd() { return distToEnd_; }
    public static final int NAME_FIELD_NUMBER = 3;
    private String name_;
    public boolean hasName() { return (bitField0_ & 0x00000004) != 0; }
    public String getName() { return name_; }
    public static final int CODE_FIELD_NUMBER = 4;
    private String code_;
    public boolean hasCode() { return (bitField0_ & 0x00000008) != 0; }
    public String getCode() { return code_; }
    public static final int GUIDANCE_FIELD_NUMBER = 5;
    private List<GuidanceProtoc.Guidance> guidance_;
    public List<GuidanceProtoc.Guidance> getGuidanceList() { return guidance_; }
    public int getGuidanceCount() { return guidance_.size(); }
    public GuidanceProtoc.Guidance getGuidance(int index) { return guidance_.get(index); }
    public static final int CITY_ALIAS_FIELD_NUMBER = 6;
    private String cityAlias_;
    public boolean hasCityAlias() { return (bitField0_ & 0x00000010) != 0; }
    public String getCityAlias() { return cityAlias_; }
    public static final int CITY_FIELD_NUMBER = 7;
    private String city_;
    public boolean hasCity() { return (bitField0_ & 0x00000020) != 0; }
    public String getCity() { return city_; }
    public static final int TIME_TO_END_FIELD_NUMBER = 8;
    private int timeToEnd_;
    public boolean hasTimeToEnd() { return (bitField0_ & 0x00000040) != 0; }
    public int getTimeToEnd() { return timeToEnd_; }
    public static final int PROVINCE_FIELD_NUMBER = 9;
    private String province_;
    public boolean hasProvince() { return (bitField0_ & 0x00000080) != 0; }
    public String getProvince() { return province_; }
    private void initFields() {
      pointIndex_ = 0;
      distToEnd_ = 0;
      name_ = "";
      code_ = "";
      guidance_ = Collections.emptyList();
      cityAlias_ = "";
      city_ = "";
      timeToEnd_ = 0;
      province_ = "";
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeInt32(1, pointIndex_);
      if ((bitField0_ & 0x00000002) != 0) output.writeInt32(2, distToEnd_);
      if ((bitField0_ & 0x00000004) != 0) output.writeString(3, name_);
      if ((bitField0_ & 0x00000008) != 0) output.writeString(4, code_);
      for (int i = 0; i < guidance_.size(); i++) output.writeMessage(5, guidance_.get(i));
      if ((bitField0_ & 0x00000010) != 0) output.writeString(6, cityAlias_);
      if ((bitField0_ & 0x00000020) != 0) output.writeString(7, city_);
      if ((bitField0_ & 0x00000040) != 0) output.writeInt32(8, timeToEnd_);
      if ((bitField0_ & 0x00000080) != 0) output.writeString(9, province_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeInt32Size(1, pointIndex_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeInt32Size(2, distToEnd_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeStringSize(3, name_);
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeStringSize(4, code_);
      for (int i = 0; i < guidance_.size(); i++) size += CodedOutputStream.computeMessageSize(5, guidance_.get(i));
      if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeStringSize(6, cityAlias_);
      if ((bitField0_ & 0x00000020) != 0) size += CodedOutputStream.computeStringSize(7, city_);
      if ((bitField0_ & 0x00000040) != 0) size += CodedOutputStream.computeInt32Size(8, timeToEnd_);
      if ((bitField0_ & 0x00000080) != 0) size += CodedOutputStream.computeStringSize(9, province_);
      memoizedSerializedSize = size;
      return size;
    }
    public static AdminRegion parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static AdminRegion parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static AdminRegion parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static AdminRegion parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static AdminRegion parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(AdminRegion prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<AdminRegion, Builder> implements AdminRegionOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        pointIndex_ = 0;
        distToEnd_ = 0;
        name_ = "";
        code_ = "";
        guidance_ = new ArrayList<GuidanceProtoc.Guidance>();
        cityAlias_ = "";
        city_ = "";
        timeToEnd_ = 0;
        province_ = "";
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public AdminRegion getDefaultInstanceForType() { return AdminRegion.getDefaultInstance(); }
      public AdminRegion build() { return buildPartial(); }
      public AdminRegion buildPartial() {
        AdminRegion result = new AdminRegion(this);
        result.pointIndex_ = pointIndex_;
        result.distToEnd_ = distToEnd_;
        result.name_ = name_;
        result.code_ = code_;
        result.guidance_ = Collections.unmodifiableList(new ArrayList<GuidanceProtoc.Guidance>(guidance_));
        result.cityAlias_ = cityAlias_;
        result.city_ = city_;
        result.timeToEnd_ = timeToEnd_;
        result.province_ = province_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(AdminRegion other) {
        if (other == AdminRegion.getDefaultInstance()) return this;
        if (other.hasPointIndex()) setPointIndex(other.getPointIndex());
        if (other.hasDistToEnd()) setDistToEnd(other.getDistToEnd());
        if (other.hasName()) setName(other.getName());
        if (other.hasCode()) setCode(other.getCode());
        guidance_.addAll(other.guidance_);
        if (other.hasCityAlias()) setCityAlias(other.getCityAlias());
        if (other.hasCity()) setCity(other.getCity());
        if (other.hasTimeToEnd()) setTimeToEnd(other.getTimeToEnd());
        if (other.hasProvince()) setProvince(other.getProvince());
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 8: bitField0_ |= 0x00000001; pointIndex_ = input.readInt32(); break;
            case 16: bitField0_ |= 0x00000002; distToEnd_ = input.readInt32(); break;
            case 26: bitField0_ |= 0x00000004; name_ = input.readString(); break;
            case 34: bitField0_ |= 0x00000008; code_ = input.readString(); break;
            case 42: {
              GuidanceProtoc.Guidance.Builder sub = GuidanceProtoc.Guidance.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addGuidance(sub.buildPartial());
              break;
            }
            case 50: bitField0_ |= 0x00000010; cityAlias_ = input.readString(); break;
            case 58: bitField0_ |= 0x00000020; city_ = input.readString(); break;
            case 64: bitField0_ |= 0x00000040; timeToEnd_ = input.readInt32(); break;
            case 74: bitField0_ |= 0x00000080; province_ = input.readString(); break;
          }
        }
      }
      private int bitField0_;
      private int pointIndex_ = 0;
      public boolean hasPointIndex() { return (bitField0_ & 0x00000001) != 0; }
      public int getPointIndex() { return pointIndex_; }
      public Builder setPointIndex(int value) { bitField0_ |= 0x00000001; pointIndex_ = value; return this; }
      public Builder clearPointIndex() { pointIndex_ = 0; bitField0_ &= ~0x00000001; return this; }
      private int distToEnd_ = 0;
      public boolean hasDistToEnd() { return (bitField0_ & 0x00000002) != 0; }
      public int getDistToEnd() { return distToEnd_; }
      public Builder setDistToEnd(int value) { bitField0_ |= 0x00000002; distToEnd_ = value; return this; }
      public Builder clearDistToEnd() { distToEnd_ = 0; bitField0_ &= ~0x00000002; return this; }
      private String name_ = "";
      public boolean hasName() { return (bitField0_ & 0x00000004) != 0; }
      public String getName() { return name_; }
      public Builder setName(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000004; name_ = value; return this; }
      public Builder clearName() { name_ = ""; bitField0_ &= ~0x00000004; return this; }
      private String code_ = "";
      public boolean hasCode() { return (bitField0_ & 0x00000008) != 0; }
      public String getCode() { return code_; }
      public Builder setCode(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000008; code_ = value; return this; }
      public Builder clearCode() { code_ = ""; bitField0_ &= ~0x00000008; return this; }
      private List<GuidanceProtoc.Guidance> guidance_ = new ArrayList<GuidanceProtoc.Guidance>();
      public List<GuidanceProtoc.Guidance> getGuidanceList() { return Collections.unmodifiableList(guidance_); }
      public int getGuidanceCount() { return guidance_.size(); }
      public GuidanceProtoc.Guidance getGuidance(int index) { return guidance_.get(index); }
      public Builder setGuidance(int index, GuidanceProtoc.Guidance value) { if (value == null) throw new NullPointerException(); guidance_.set(index, value); return this; }
      public Builder addGuidance(GuidanceProtoc.Guidance value) { if (value == null) throw new NullPointerException(); guidance_.add(value); return this; }
      public Builder addGuidance(GuidanceProtoc.Guidance.Builder builderForValue) { guidance_.add(builderForValue.build()); return this; }
      public Builder addAllGuidance(java.lang.Iterable<? extends GuidanceProtoc.Guidance> values) { addAll(values, guidance_); return this; }
      public Builder clearGuidance() { guidance_.clear(); return this; }
      private String cityAlias_ = "";
      public boolean hasCityAlias() { return (bitField0_ & 0x00000010) != 0; }
      public String getCityAlias() { return cityAlias_; }
      public Builder setCityAlias(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000010; cityAlias_ = value; return this; }
      public Builder clearCityAlias() { cityAlias_ = ""; bitField0_ &= ~0x00000010; return this; }
      private String city_ = "";
      public boolean hasCity() { return (bitField0_ & 0x00000020) != 0; }
      public String getCity() { return city_; }
      public Builder setCity(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000020; city_ = value; return this; }
      public Builder clearCity() { city_ = ""; bitField0_ &= ~0x00000020; return this; }
      private int timeToEnd_ = 0;
      public boolean hasTimeToEnd() { return (bitField0_ & 0x00000040) != 0; }
      public int getTimeToEnd() { return timeToEnd_; }
      public Builder setTimeToEnd(int value) { bitField0_ |= 0x00000040; timeToEnd_ = value; return this; }
      public Builder clearTimeToEnd() { timeToEnd_ = 0; bitField0_ &= ~0x00000040; return this; }
      private String province_ = "";
      public boolean hasProvince() { return (bitField0_ & 0x00000080) != 0; }
      public String getProvince() { return province_; }
      public Builder setProvince(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000080; province_ = value; return this; }
      public Builder clearProvince() { province_ = ""; bitField0_ &= ~0x00000080; return this; }
    }
    static {
      defaultInstance = new AdminRegion(true);
      defaultInstance.initFields();
    }
  }
  public interface CameraOrBuilder extends MessageLiteOrBuilder {
    boolean hasType();
    RouteProtoc.Camera.CameraType getType();
    List<GuidanceProtoc.Guidance> getGuidanceList();
    int getGuidanceCount();
    GuidanceProtoc.Guidance getGuidance(int index);
    List<CommonProtoc.TimeZone> getTimeZoneList();
    int getTimeZoneCount();
    CommonProtoc.TimeZone getTimeZone(int index);
    boolean hasPointIndex();
    int getPointIndex();
    boolean hasDistToEnd();
    int getDistToEnd();
    boolean hasSpeed();
    int getSpeed();
  }
  public static final class Camera extends GeneratedMessageLite implements CameraOrBuilder {
    private Camera(Builder builder) { super(builder); }
    private Camera(boolean noInit) {}
    private static final Camera defaultInstance;
    public static Camera getDefaultInstance() { return defaultInstance; }
    public Camera getDefaultInstanceForType() { return defaultInstance; }
    public enum CameraType implements Internal.EnumLite {
      CAMERA_TYPE_0(0, 0), CAMERA_TYPE_1(1, 1), CAMERA_TYPE_2(2, 2), CAMERA_TYPE_3(3, 3), CAMERA_TYPE_4(4, 4), CAMERA_TYPE_5(5, 5), CAMERA_TYPE_6(6, 6), CAMERA_TYPE_7(7, 7), CAMERA_TYPE_8(8, 8), CAMERA_TYPE_9(9, 9), CAMERA_TYPE_10(10, 10), CAMERA_TYPE_11(11, 11), CAMERA_TYPE_12(12, 12), CAMERA_TYPE_13(13, 13), CAMERA_TYPE_14(14, 14), CAMERA_TYPE_15(15, 15), CAMERA_TYPE_16(16, 16), CAMERA_TYPE_17(17, 17), CAMERA_TYPE_18(18, 18), CAMERA_TYPE_19(19, 19), CAMERA_TYPE_20(20, 20), CAMERA_TYPE_21(21, 21), CAMERA_TYPE_22(22, 22), CAMERA_TYPE_23(23, 23), CAMERA_TYPE_24(24, 24), CAMERA_TYPE_25(25, 25), CAMERA_TYPE_26(26, 26), CAMERA_TYPE_27(27, 27), CAMERA_TYPE_28(28, 28), CAMERA_TYPE_29(29, 29), CAMERA_TYPE_30(30, 30), CAMERA_TYPE_31(31, 31);
      public static final int CAMERA_TYPE_0_VALUE = 0;
      public static final int CAMERA_TYPE_1_VALUE = 1;
      public static final int CAMERA_TYPE_2_VALUE = 2;
      public static final int CAMERA_TYPE_3_VALUE = 3;
      public static final int CAMERA_TYPE_4_VALUE = 4;
      public static final int CAMERA_TYPE_5_VALUE = 5;
      public static final int CAMERA_TYPE_6_VALUE = 6;
      public static final int CAMERA_TYPE_7_VALUE = 7;
      public static final int CAMERA_TYPE_8_VALUE = 8;
      public static final int CAMERA_TYPE_9_VALUE = 9;
      public static final int CAMERA_TYPE_10_VALUE = 10;
      public static final int CAMERA_TYPE_11_VALUE = 11;
      public static final int CAMERA_TYPE_12_VALUE = 12;
      public static final int CAMERA_TYPE_13_VALUE = 13;
      public static final int CAMERA_TYPE_14_VALUE = 14;
      public static final int CAMERA_TYPE_15_VALUE = 15;
      public static final int CAMERA_TYPE_16_VALUE = 16;
      public static final int CAMERA_TYPE_17_VALUE = 17;
      public static final int CAMERA_TYPE_18_VALUE = 18;
      public static final int CAMERA_TYPE_19_VALUE = 19;
      public static final int CAMERA_TYPE_20_VALUE = 20;
      public static final int CAMERA_TYPE_21_VALUE = 21;
      public static final int CAMERA_TYPE_22_VALUE = 22;
      public static final int CAMERA_TYPE_23_VALUE = 23;
      public static final int CAMERA_TYPE_24_VALUE = 24;
      public static final int CAMERA_TYPE_25_VALUE = 25;
      public static final int CAMERA_TYPE_26_VALUE = 26;
      public static final int CAMERA_TYPE_27_VALUE = 27;
      public static final int CAMERA_TYPE_28_VALUE = 28;
      public static final int CAMERA_TYPE_29_VALUE = 29;
      public static final int CAMERA_TYPE_30_VALUE = 30;
      public static final int CAMERA_TYPE_31_VALUE = 31;
      public final int getNumber() { return value; }
      public static CameraType valueOf(int value) {
        switch (value) {
          case 0: return CAMERA_TYPE_0;
          case 1: return CAMERA_TYPE_1;
          case 2: return CAMERA_TYPE_2;
          case 3: return CAMERA_TYPE_3;
          case 4: return CAMERA_TYPE_4;
          case 5: return CAMERA_TYPE_5;
          case 6: return CAMERA_TYPE_6;
          case 7: return CAMERA_TYPE_7;
          case 8: return CAMERA_TYPE_8;
          case 9: return CAMERA_TYPE_9;
          case 10: return CAMERA_TYPE_10;
          case 11: return CAMERA_TYPE_11;
          case 12: return CAMERA_TYPE_12;
          case 13: return CAMERA_TYPE_13;
          case 14: return CAMERA_TYPE_14;
          case 15: return CAMERA_TYPE_15;
          case 16: return CAMERA_TYPE_16;
          case 17: return CAMERA_TYPE_17;
          case 18: return CAMERA_TYPE_18;
          case 19: return CAMERA_TYPE_19;
          case 20: return CAMERA_TYPE_20;
          case 21: return CAMERA_TYPE_21;
          case 22: return CAMERA_TYPE_22;
          case 23: return CAMERA_TYPE_23;
          case 24: return CAMERA_TYPE_24;
          case 25: return CAMERA_TYPE_25;
          case 26: return CAMERA_TYPE_26;
          case 27: return CAMERA_TYPE_27;
          case 28: return CAMERA_TYPE_28;
          case 29: return CAMERA_TYPE_29;
          case 30: return CAMERA_TYPE_30;
          case 31: return CAMERA_TYPE_31;
          default: return null;
        }
      }
      public static Internal.EnumLiteMap<CameraType> internalGetValueMap() { return internalValueMap; }
      private static Internal.EnumLiteMap<CameraType> internalValueMap =
          new Internal.EnumLiteMap<CameraType>() {
            public CameraType findValueByNumber(int number) { return CameraType.valueOf(number); }
          };
      private final int value;
      private CameraType(int index, int value) { this.value = value; }
    }
    private int bitField0_;
    public static final int TYPE_FIELD_NUMBER = 1;
    private RouteProtoc.Camera.CameraType type_;
    public boolean hasType() { return (bitField0_ & 0x00000001) != 0; }
    public RouteProtoc.Camera.CameraType getType() { return type_; }
    public static final int GUIDANCE_FIELD_NUMBER = 2;
    private List<GuidanceProtoc.Guidance> guidance_;
    public List<GuidanceProtoc.Guidance> getGuidanceList() { return guidance_; }
    public int getGuidanceCount() { return guidance_.size(); }
    public GuidanceProtoc.Guidance getGuidance(int index) { return guidance_.get(index); }
    public static final int TIME_ZONE_FIELD_NUMBER = 3;
    private List<CommonProtoc.TimeZone> timeZone_;
    public List<CommonProtoc.TimeZone> getTimeZoneList() { return timeZone_; }
    public int getTimeZoneCount() { return timeZone_.size(); }
    public CommonProtoc.TimeZone getTimeZone(int index) { return timeZone_.get(index); }
    public static final int POINT_INDEX_FIELD_NUMBER = 4;
    private int pointIndex_;
    public boolean hasPointIndex() { return (bitField0_ & 0x00000002) != 0; }
    public int getPointIndex() { return pointIndex_; }
    public static final int DIST_TO_END_FIELD_NUMBER = 5;
    private int distToEnd_;
    public boolean hasDistToEnd() { return (bitField0_ & 0x00000004) != 0; }
    public int getDistToEnd() { return distToEnd_; }
    public static final int SPEED_FIELD_NUMBER = 6;
    private int speed_;
    public boolean hasSpeed() { return (bitField0_ & 0x00000008) != 0; }
    public int getSpeed() { return speed_; }
    private void initFields() {
      type_ = RouteProtoc.Camera.CameraType.CAMERA_TYPE_0;
      guidance_ = Collections.emptyList();
      timeZone_ = Collections.emptyList();
      pointIndex_ = 0;
      distToEnd_ = 0;
      speed_ = 0;
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeEnum(1, type_.getNumber());
      for (int i = 0; i < guidance_.size(); i++) output.writeMessage(2, guidance_.get(i));
      for (int i = 0; i < timeZone_.size(); i++) output.writeMessage(3, timeZone_.get(i));
      if ((bitField0_ & 0x00000002) != 0) output.writeInt32(4, pointIndex_);
      if ((bitField0_ & 0x00000004) != 0) output.writeInt32(5, distToEnd_);
      if ((bitField0_ & 0x00000008) != 0) output.writeInt32(6, speed_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeEnumSize(1, type_.getNumber());
      for (int i = 0; i < guidance_.size(); i++) size += CodedOutputStream.computeMessageSize(2, guidance_.get(i));
      for (int i = 0; i < timeZone_.size(); i++) size += CodedOutputStream.computeMessageSize(3, timeZone_.get(i));
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeInt32Size(4, pointIndex_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeInt32Size(5, distToEnd_);
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeInt32Size(6, speed_);
      memoizedSerializedSize = size;
      return size;
    }
    public static Camera parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Camera parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Camera parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Camera parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Camera parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(Camera prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<Camera, Builder> implements CameraOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        type_ = RouteProtoc.Camera.CameraType.CAMERA_TYPE_0;
        guidance_ = new ArrayList<GuidanceProtoc.Guidance>();
        timeZone_ = new ArrayList<CommonProtoc.TimeZone>();
        pointIndex_ = 0;
        distToEnd_ = 0;
        speed_ = 0;
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public Camera getDefaultInstanceForType() { return Camera.getDefaultInstance(); }
      public Camera build() { return buildPartial(); }
      public Camera buildPartial() {
        Camera result = new Camera(this);
        result.type_ = type_;
        result.guidance_ = Collections.unmodifiableList(new ArrayList<GuidanceProtoc.Guidance>(guidance_));
        result.timeZone_ = Collections.unmodifiableList(new ArrayList<CommonProtoc.TimeZone>(timeZone_));
        result.pointIndex_ = pointIndex_;
        result.distToEnd_ = distToEnd_;
        result.speed_ = speed_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(Camera other) {
        if (other == Camera.getDefaultInstance()) return this;
        if (other.hasType()) setType(other.getType());
        guidance_.addAll(other.guidance_);
        timeZone_.addAll(other.timeZone_);
        if (other.hasPointIndex()) setPointIndex(other.getPointIndex());
        if (other.hasDistToEnd()) setDistToEnd(other.getDistToEnd());
        if (other.hasSpeed()) setSpeed(other.getSpeed());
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
              RouteProtoc.Camera.CameraType value = RouteProtoc.Camera.CameraType.valueOf(input.readEnum());
              if (value != null) setType(value);
              break;
            }
            case 18: {
              GuidanceProtoc.Guidance.Builder sub = GuidanceProtoc.Guidance.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addGuidance(sub.buildPartial());
              break;
            }
            case 26: {
              CommonProtoc.TimeZone.Builder sub = CommonProtoc.TimeZone.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addTimeZone(sub.buildPartial());
              break;
            }
            case 32: bitField0_ |= 0x00000002; pointIndex_ = input.readInt32(); break;
            case 40: bitField0_ |= 0x00000004; distToEnd_ = input.readInt32(); break;
            case 48: bitField0_ |= 0x00000008; speed_ = input.readInt32(); break;
          }
        }
      }
      private int bitField0_;
      private RouteProtoc.Camera.CameraType type_ = RouteProtoc.Camera.CameraType.CAMERA_TYPE_0;
      public boolean hasType() { return (bitField0_ & 0x00000001) != 0; }
      public RouteProtoc.Camera.CameraType getType() { return type_; }
      public Builder setType(RouteProtoc.Camera.CameraType value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; type_ = value; return this; }
      public Builder clearType() { type_ = RouteProtoc.Camera.CameraType.CAMERA_TYPE_0; bitField0_ &= ~0x00000001; return this; }
      private List<GuidanceProtoc.Guidance> guidance_ = new ArrayList<GuidanceProtoc.Guidance>();
      public List<GuidanceProtoc.Guidance> getGuidanceList() { return Collections.unmodifiableList(guidance_); }
      public int getGuidanceCount() { return guidance_.size(); }
      public GuidanceProtoc.Guidance getGuidance(int index) { return guidance_.get(index); }
      public Builder setGuidance(int index, GuidanceProtoc.Guidance value) { if (value == null) throw new NullPointerException(); guidance_.set(index, value); return this; }
      public Builder addGuidance(GuidanceProtoc.Guidance value) { if (value == null) throw new NullPointerException(); guidance_.add(value); return this; }
      public Builder addGuidance(GuidanceProtoc.Guidance.Builder builderForValue) { guidance_.add(builderForValue.build()); return this; }
      public Builder addAllGuidance(java.lang.Iterable<? extends GuidanceProtoc.Guidance> values) { addAll(values, guidance_); return this; }
      public Builder clearGuidance() { guidance_.clear(); return this; }
      private List<CommonProtoc.TimeZone> timeZone_ = new ArrayList<CommonProtoc.TimeZone>();
      public List<CommonProtoc.TimeZone> getTimeZoneList() { return Collections.unmodifiableList(timeZone_); }
      public int getTimeZoneCount() { return timeZone_.size(); }
      public CommonProtoc.TimeZone getTimeZone(int index) { return timeZone_.get(index); }
      public Builder setTimeZone(int index, CommonProtoc.TimeZone value) { if (value == null) throw new NullPointerException(); timeZone_.set(index, value); return this; }
      public Builder addTimeZone(CommonProtoc.TimeZone value) { if (value == null) throw new NullPointerException(); timeZone_.add(value); return this; }
      public Builder addTimeZone(CommonProtoc.TimeZone.Builder builderForValue) { timeZone_.add(builderForValue.build()); return this; }
      public Builder addAllTimeZone(java.lang.Iterable<? extends CommonProtoc.TimeZone> values) { addAll(values, timeZone_); return this; }
      public Builder clearTimeZone() { timeZone_.clear(); return this; }
      private int pointIndex_ = 0;
      public boolean hasPointIndex() { return (bitField0_ & 0x00000002) != 0; }
      public int getPointIndex() { return pointIndex_; }
      public Builder setPointIndex(int value) { bitField0_ |= 0x00000002; pointIndex_ = value; return this; }
      public Builder clearPointIndex() { pointIndex_ = 0; bitField0_ &= ~0x00000002; return this; }
      private int distToEnd_ = 0;
      public boolean hasDistToEnd() { return (bitField0_ & 0x00000004) != 0; }
      public int getDistToEnd() { return distToEnd_; }
      public Builder setDistToEnd(int value) { bitField0_ |= 0x00000004; distToEnd_ = value; return this; }
      public Builder clearDistToEnd() { distToEnd_ = 0; bitField0_ &= ~0x00000004; return this; }
      private int speed_ = 0;
      public boolean hasSpeed() { return (bitField0_ & 0x00000008) != 0; }
      public int getSpeed() { return speed_; }
      public Builder setSpeed(int value) { bitField0_ |= 0x00000008; speed_ = value; return this; }
      public Builder clearSpeed() { speed_ = 0; bitField0_ &= ~0x00000008; return this; }
    }
    static {
      defaultInstance = new Camera(true);
      defaultInstance.initFields();
    }
  }
  public interface EventOrBuilder extends MessageLiteOrBuilder {
    boolean hasUid();
    long getUid();
    List<String> getGeometryList();
    int getGeometryCount();
    String getGeometry(int index);
    boolean hasPointIndex();
    int getPointIndex();
    boolean hasType();
    int getType();
    boolean hasReason();
    int getReason();
    boolean hasWeather();
    int getWeather();
    boolean hasDescription();
    String getDescription();
  }
  public static final class Event extends GeneratedMessageLite implements EventOrBuilder {
    private Event(Builder builder) { super(builder); }
    private Event(boolean noInit) {}
    private static final Event defaultInstance;
    public static Event getDefaultInstance() { return defaultInstance; }
    public Event getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int UID_FIELD_NUMBER = 1;
    private long uid_;
    public boolean hasUid() { return (bitField0_ & 0x00000001) != 0; }
    public long getUid() { return uid_; }
    public static final int GEOMETRY_FIELD_NUMBER = 2;
    private List<String> geometry_;
    public List<String> getGeometryList() { return geometry_; }
    public int getGeometryCount() { return geometry_.size(); }
    public String getGeometry(int index) { return geometry_.get(index); }
    public static final int POINT_INDEX_FIELD_NUMBER = 3;
    private int pointIndex_;
    public boolean hasPointIndex() { return (bitField0_ & 0x00000002) != 0; }
    public int getPointIndex() { return pointIndex_; }
    public static final int TYPE_FIELD_NUMBER = 4;
    private int type_;
    public boolean hasType() { return (bitField0_ & 0x00000004) != 0; }
    public int getType() { return type_; }
    public static final int REASON_FIELD_NUMBER = 5;
    private int reason_;
    public boolean hasReason() { return (bitField0_ & 0x00000008) != 0; }
    public int getReason() { return reason_; }
    public static final int WEATHER_FIELD_NUMBER = 6;
    private int weather_;
    public boolean hasWeather() { return (bitField0_ & 0x00000010) != 0; }
    public int getWeather() { return weather_; }
    public static final int DESCRIPTION_FIELD_NUMBER = 7;
    private String description_;
    public boolean hasDescription() { return (bitField0_ & 0x00000020) != 0; }
    public String getDescription() { return description_; }
    private void initFields() {
      uid_ = 0L;
      geometry_ = Collections.emptyList();
      pointIndex_ = 0;
      type_ = 0;
      reason_ = 0;
      weather_ = 0;
      description_ = "";
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeInt64(1, uid_);
      for (int i = 0; i < geometry_.size(); i++) output.writeString(2, geometry_.get(i));
      if ((bitField0_ & 0x00000002) != 0) output.writeInt32(3, pointIndex_);
      if ((bitField0_ & 0x00000004) != 0) output.writeInt32(4, type_);
      if ((bitField0_ & 0x00000008) != 0) output.writeInt32(5, reason_);
      if ((bitField0_ & 0x00000010) != 0) output.writeInt32(6, weather_);
      if ((bitField0_ & 0x00000020) != 0) output.writeString(7, description_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeInt64Size(1, uid_);
      for (int i = 0; i < geometry_.size(); i++) size += CodedOutputStream.computeStringSize(2, geometry_.get(i));
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeInt32Size(3, pointIndex_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeInt32Size(4, type_);
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeInt32Size(5, reason_);
      if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeInt32Size(6, weather_);
      if ((bitField0_ & 0x00000020) != 0) size += CodedOutputStream.computeStringSize(7, description_);
      memoizedSerializedSize = size;
      return size;
    }
    public static Event parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Event parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Event parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Event parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Event parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(Event prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<Event, Builder> implements EventOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        uid_ = 0L;
        geometry_ = new ArrayList<String>();
        pointIndex_ = 0;
        type_ = 0;
        reason_ = 0;
        weather_ = 0;
        description_ = "";
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public Event getDefaultInstanceForType() { return Event.getDefaultInstance(); }
      public Event build() { return buildPartial(); }
      public Event buildPartial() {
        Event result = new Event(this);
        result.uid_ = uid_;
        result.geometry_ = Collections.unmodifiableList(new ArrayList<String>(geometry_));
        result.pointIndex_ = pointIndex_;
        result.type_ = type_;
        result.reason_ = reason_;
        result.weather_ = weather_;
        result.description_ = description_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(Event other) {
        if (other == Event.getDefaultInstance()) return this;
        if (other.hasUid()) setUid(other.getUid());
        geometry_.addAll(other.geometry_);
        if (other.hasPointIndex()) setPointIndex(other.getPointIndex());
        if (other.hasType()) setType(other.getType());
        if (other.hasReason()) setReason(other.getReason());
        if (other.hasWeather()) setWeather(other.getWeather());
        if (other.hasDescription()) setDescription(other.getDescription());
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 8: bitField0_ |= 0x00000001; uid_ = input.readInt64(); break;
            case 18: geometry_.add(input.readString()); break;
            case 24: bitField0_ |= 0x00000002; pointIndex_ = input.readInt32(); break;
            case 32: bitField0_ |= 0x00000004; type_ = input.readInt32(); break;
            case 40: bitField0_ |= 0x00000008; reason_ = input.readInt32(); break;
            case 48: bitField0_ |= 0x00000010; weather_ = input.readInt32(); break;
            case 58: bitField0_ |= 0x00000020; description_ = input.readString(); break;
          }
        }
      }
      private int bitField0_;
      private long uid_ = 0L;
      public boolean hasUid() { return (bitField0_ & 0x00000001) != 0; }
      public long getUid() { return uid_; }
      public Builder setUid(long value) { bitField0_ |= 0x00000001; uid_ = value; return this; }
      public Builder clearUid() { uid_ = 0L; bitField0_ &= ~0x00000001; return this; }
      private List<String> geometry_ = new ArrayList<String>();
      public List<String> getGeometryList() { return Collections.unmodifiableList(geometry_); }
      public int getGeometryCount() { return geometry_.size(); }
      public String getGeometry(int index) { return geometry_.get(index); }
      public Builder setGeometry(int index, String value) { if (value == null) throw new NullPointerException(); geometry_.set(index, value); return this; }
      public Builder addGeometry(String value) { if (value == null) throw new NullPointerException(); geometry_.add(value); return this; }
      public Builder addAllGeometry(java.lang.Iterable<? extends String> values) { addAll(values, geometry_); return this; }
      public Builder clearGeometry() { geometry_.clear(); return this; }
      private int pointIndex_ = 0;
      public boolean hasPointIndex() { return (bitField0_ & 0x00000002) != 0; }
      public int getPointIndex() { return pointIndex_; }
      public Builder setPointIndex(int value) { bitField0_ |= 0x00000002; pointIndex_ = value; return this; }
      public Builder clearPointIndex() { pointIndex_ = 0; bitField0_ &= ~0x00000002; return this; }
      private int type_ = 0;
      public boolean hasType() { return (bitField0_ & 0x00000004) != 0; }
      public int getType() { return type_; }
      public Builder setType(int value) { bitField0_ |= 0x00000004; type_ = value; return this; }
      public Builder clearType() { type_ = 0; bitField0_ &= ~0x00000004; return this; }
      private int reason_ = 0;
      public boolean hasReason() { return (bitField0_ & 0x00000008) != 0; }
      public int getReason() { return reason_; }
      public Builder setReason(int value) { bitField0_ |= 0x00000008; reason_ = value; return this; }
      public Builder clearReason() { reason_ = 0; bitField0_ &= ~0x00000008; return this; }
      private int weather_ = 0;
      public boolean hasWeather() { return (bitField0_ & 0x00000010) != 0; }
      public int getWeather() { return weather_; }
      public Builder setWeather(int value) { bitField0_ |= 0x00000010; weather_ = value; return this; }
      public Builder clearWeather() { weather_ = 0; bitField0_ &= ~0x00000010; return this; }
      private String description_ = "";
      public boolean hasDescription() { return (bitField0_ & 0x00000020) != 0; }
      public String getDescription() { return description_; }
      public Builder setDescription(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000020; description_ = value; return this; }
      public Builder clearDescription() { description_ = ""; bitField0_ &= ~0x00000020; return this; }
    }
    static {
      defaultInstance = new Event(true);
      defaultInstance.initFields();
    }
  }
  public interface FeatureOrBuilder extends MessageLiteOrBuilder {
    boolean hasId();
    int getId();
    boolean hasBound();
    CommonProtoc.Bound getBound();
    boolean hasCaption();
    String getCaption();
    boolean hasType();
    String getType();
    boolean hasShapPoint();
    FeatureShapPoint getShapPoint();
  }
  public static final class Feature extends GeneratedMessageLite implements FeatureOrBuilder {
    private Feature(Builder builder) { super(builder); }
    private Feature(boolean noInit) {}
    private static final Feature defaultInstance;
    public static Feature getDefaultInstance() { return defaultInstance; }
    public Feature getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int ID_FIELD_NUMBER = 1;
    private int id_;
    public boolean hasId() { return (bitField0_ & 0x00000001) != 0; }
    public int getId() { return id_; }
    public static final int BOUND_FIELD_NUMBER = 2;
    private CommonProtoc.Bound bound_;
    public boolean hasBound() { return (bitField0_ & 0x00000002) != 0; }
    public CommonProtoc.Bound getBound() { return bound_; }
    public static final int CAPTION_FIELD_NUMBER = 3;
    private String caption_;
    public boolean hasCaption() { return (bitField0_ & 0x00000004) != 0; }
    public String getCaption() { return caption_; }
    public static final int TYPE_FIELD_NUMBER = 4;
    private String type_;
    public boolean hasType() { return (bitField0_ & 0x00000008) != 0; }
    public String getType() { return type_; }
    public static final int SHAP_POINT_FIELD_NUMBER = 5;
    private FeatureShapPoint shapPoint_;
    public boolean hasShapPoint() { return (bitField0_ & 0x00000010) != 0; }
    public FeatureShapPoint getShapPoint() { return shapPoint_; }
    private void initFields() {
      id_ = 0;
      bound_ = CommonProtoc.Bound.getDefaultInstance();
      caption_ = "";
      type_ = "";
      shapPoint_ = FeatureShapPoint.getDefaultInstance();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeInt32(1, id_);
      if ((bitField0_ & 0x00000002) != 0) output.writeMessage(2, bound_);
      if ((bitField0_ & 0x00000004) != 0) output.writeString(3, caption_);
      if ((bitField0_ & 0x00000008) != 0) output.writeString(4, type_);
      if ((bitField0_ & 0x00000010) != 0) output.writeMessage(5, shapPoint_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeInt32Size(1, id_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeMessageSize(2, bound_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeStringSize(3, caption_);
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeStringSize(4, type_);
      if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeMessageSize(5, shapPoint_);
      memoizedSerializedSize = size;
      return size;
    }
    public static Feature parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Feature parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Feature parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Feature parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Feature parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(Feature prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<Feature, Builder> implements FeatureOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        id_ = 0;
        bound_ = CommonProtoc.Bound.getDefaultInstance();
        caption_ = "";
        type_ = "";
        shapPoint_ = FeatureShapPoint.getDefaultInstance();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public Feature getDefaultInstanceForType() { return Feature.getDefaultInstance(); }
      public Feature build() { return buildPartial(); }
      public Feature buildPartial() {
        Feature result = new Feature(this);
        result.id_ = id_;
        result.bound_ = bound_;
        result.caption_ = caption_;
        result.type_ = type_;
        result.shapPoint_ = shapPoint_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(Feature other) {
        if (other == Feature.getDefaultInstance()) return this;
        if (other.hasId()) setId(other.getId());
        if (other.hasBound()) mergeBound(other.getBound());
        if (other.hasCaption()) setCaption(other.getCaption());
        if (other.hasType()) setType(other.getType());
        if (other.hasShapPoint()) mergeShapPoint(other.getShapPoint());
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
            case 18: {
              CommonProtoc.Bound.Builder sub = CommonProtoc.Bound.newBuilder();
              if (hasBound()) sub.mergeFrom(getBound());
              input.readMessage(sub, extensionRegistry);
              setBound(sub.buildPartial());
              break;
            }
            case 26: bitField0_ |= 0x00000004; caption_ = input.readString(); break;
            case 34: bitField0_ |= 0x00000008; type_ = input.readString(); break;
            case 42: {
              FeatureShapPoint.Builder sub = FeatureShapPoint.newBuilder();
              if (hasShapPoint()) sub.mergeFrom(getShapPoint());
              input.readMessage(sub, extensionRegistry);
              setShapPoint(sub.buildPartial());
              break;
            }
          }
        }
      }
      private int bitField0_;
      private int id_ = 0;
      public boolean hasId() { return (bitField0_ & 0x00000001) != 0; }
      public int getId() { return id_; }
      public Builder setId(int value) { bitField0_ |= 0x00000001; id_ = value; return this; }
      public Builder clearId() { id_ = 0; bitField0_ &= ~0x00000001; return this; }
      private CommonProtoc.Bound bound_ = CommonProtoc.Bound.getDefaultInstance();
      public boolean hasBound() { return (bitField0_ & 0x00000002) != 0; }
      public CommonProtoc.Bound getBound() { return bound_; }
      public Builder setBound(CommonProtoc.Bound value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; bound_ = value; return this; }
      public Builder setBound(CommonProtoc.Bound.Builder builderForValue) { bound_ = builderForValue.build(); bitField0_ |= 0x00000002; return this; }
      public Builder mergeBound(CommonProtoc.Bound value) {
        bound_ = ((bitField0_ & 0x00000002) != 0) && bound_ != CommonProtoc.Bound.getDefaultInstance() ? CommonProtoc.Bound.newBuilder(bound_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000002; return this;
      }
      public Builder clearBound() { bound_ = CommonProtoc.Bound.getDefaultInstance(); bitField0_ &= ~0x00000002; return this; }
      private String caption_ = "";
      public boolean hasCaption() { return (bitField0_ & 0x00000004) != 0; }
      public String getCaption() { return caption_; }
      public Builder setCaption(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000004; caption_ = value; return this; }
      public Builder clearCaption() { caption_ = ""; bitField0_ &= ~0x00000004; return this; }
      private String type_ = "";
      public boolean hasType() { return (bitField0_ & 0x00000008) != 0; }
      public String getType() { return type_; }
      public Builder setType(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000008; type_ = value; return this; }
      public Builder clearType() { type_ = ""; bitField0_ &= ~0x00000008; return this; }
      private FeatureShapPoint shapPoint_ = FeatureShapPoint.getDefaultInstance();
      public boolean hasShapPoint() { return (bitField0_ & 0x00000010) != 0; }
      public FeatureShapPoint getShapPoint() { return shapPoint_; }
      public Builder setShapPoint(FeatureShapPoint value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000010; shapPoint_ = value; return this; }
      public Builder setShapPoint(FeatureShapPoint.Builder builderForValue) { shapPoint_ = builderForValue.build(); bitField0_ |= 0x00000010; return this; }
      public Builder mergeShapPoint(FeatureShapPoint value) {
        shapPoint_ = ((bitField0_ & 0x00000010) != 0) && shapPoint_ != FeatureShapPoint.getDefaultInstance() ? FeatureShapPoint.newBuilder(shapPoint_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000010; return this;
      }
      public Builder clearShapPoint() { shapPoint_ = FeatureShapPoint.getDefaultInstance(); bitField0_ &= ~0x00000010; return this; }
    }
    static {
      defaultInstance = new Feature(true);
      defaultInstance.initFields();
    }
  }
  public interface FeatureShapPointOrBuilder extends MessageLiteOrBuilder {
    boolean hasPointCount();
    int getPointCount();
    boolean hasCompressedPoints();
    String getCompressedPoints();
    boolean hasLevel();
    String getLevel();
    boolean hasIndex();
    int getIndex();
    boolean hasPrecision();
    int getPrecision();
    boolean hasEndIndex();
    int getEndIndex();
    boolean hasType();
    String getType();
  }
  public static final class FeatureShapPoint extends GeneratedMessageLite implements FeatureShapPointOrBuilder {
    private FeatureShapPoint(Builder builder) { super(builder); }
    private FeatureShapPoint(boolean noInit) {}
    private static final FeatureShapPoint defaultInstance;
    public static FeatureShapPoint getDefaultInstance() { return defaultInstance; }
    public FeatureShapPoint getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int POINT_COUNT_FIELD_NUMBER = 1;
    private int pointCount_;
    public boolean hasPointCount() { return (bitField0_ & 0x00000001) != 0; }
    public int getPointCount() { return pointCount_; }
    public static final int COMPRESSED_POINTS_FIELD_NUMBER = 2;
    private String compressedPoints_;
    public boolean hasCompressedPoints() { return (bitField0_ & 0x00000002) != 0; }
    public String getCompressedPoints() { return compressedPoints_; }
    public static final int LEVEL_FIELD_NUMBER = 3;
    private String level_;
    public boolean hasLevel() { return (bitField0_ & 0x00000004) != 0; }
    public String getLevel() { return level_; }
    public static final int INDEX_FIELD_NUMBER = 4;
    private int index_;
    public boolean hasIndex() { return (bitField0_ & 0x00000008) != 0; }
    public int getIndex() { return index_; }
    public static final int PRECISION_FIELD_NUMBER = 5;
    private int precision_;
    public boolean hasPrecision() { return (bitField0_ & 0x00000010) != 0; }
    public int getPrecision() { return precision_; }
    public static final int END_INDEX_FIELD_NUMBER = 6;
    private int endIndex_;
    public boolean hasEndIndex() { return (bitField0_ & 0x00000020) != 0; }
    public int getEndIndex() { return endIndex_; }
    public static final int TYPE_FIELD_NUMBER = 7;
    private String type_;
    public boolean hasType() { return (bitField0_ & 0x00000040) != 0; }
    public String getType() { return type_; }
    private void initFields() {
      pointCount_ = 0;
      compressedPoints_ = "";
      level_ = "";
      index_ = 0;
      precision_ = 0;
      endIndex_ = 0;
      type_ = "";
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeInt32(1, pointCount_);
      if ((bitField0_ & 0x00000002) != 0) output.writeString(2, compressedPoints_);
      if ((bitField0_ & 0x00000004) != 0) output.writeString(3, level_);
      if ((bitField0_ & 0x00000008) != 0) output.writeInt32(4, index_);
      if ((bitField0_ & 0x00000010) != 0) output.writeInt32(5, precision_);
      if ((bitField0_ & 0x00000020) != 0) output.writeInt32(6, endIndex_);
      if ((bitField0_ & 0x00000040) != 0) output.writeString(7, type_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeInt32Size(1, pointCount_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, compressedPoints_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeStringSize(3, level_);
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeInt32Size(4, index_);
      if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeInt32Size(5, precision_);
      if ((bitField0_ & 0x00000020) != 0) size += CodedOutputStream.computeInt32Size(6, endIndex_);
      if ((bitField0_ & 0x00000040) != 0) size += CodedOutputStream.computeStringSize(7, type_);
      memoizedSerializedSize = size;
      return size;
    }
    public static FeatureShapPoint parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static FeatureShapPoint parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static FeatureShapPoint parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static FeatureShapPoint parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static FeatureShapPoint parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(FeatureShapPoint prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<FeatureShapPoint, Builder> implements FeatureShapPointOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        pointCount_ = 0;
        compressedPoints_ = "";
        level_ = "";
        index_ = 0;
        precision_ = 0;
        endIndex_ = 0;
        type_ = "";
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public FeatureShapPoint getDefaultInstanceForType() { return FeatureShapPoint.getDefaultInstance(); }
      public FeatureShapPoint build() { return buildPartial(); }
      public FeatureShapPoint buildPartial() {
        FeatureShapPoint result = new FeatureShapPoint(this);
        result.pointCount_ = pointCount_;
        result.compressedPoints_ = compressedPoints_;
        result.level_ = level_;
        result.index_ = index_;
        result.precision_ = precision_;
        result.endIndex_ = endIndex_;
        result.type_ = type_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(FeatureShapPoint other) {
        if (other == FeatureShapPoint.getDefaultInstance()) return this;
        if (other.hasPointCount()) setPointCount(other.getPointCount());
        if (other.hasCompressedPoints()) setCompressedPoints(other.getCompressedPoints());
        if (other.hasLevel()) setLevel(other.getLevel());
        if (other.hasIndex()) setIndex(other.getIndex());
        if (other.hasPrecision()) setPrecision(other.getPrecision());
        if (other.hasEndIndex()) setEndIndex(other.getEndIndex());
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
            case 8: bitField0_ |= 0x00000001; pointCount_ = input.readInt32(); break;
            case 18: bitField0_ |= 0x00000002; compressedPoints_ = input.readString(); break;
            case 26: bitField0_ |= 0x00000004; level_ = input.readString(); break;
            case 32: bitField0_ |= 0x00000008; index_ = input.readInt32(); break;
            case 40: bitField0_ |= 0x00000010; precision_ = input.readInt32(); break;
            case 48: bitField0_ |= 0x00000020; endIndex_ = input.readInt32(); break;
            case 58: bitField0_ |= 0x00000040; type_ = input.readString(); break;
          }
        }
      }
      private int bitField0_;
      private int pointCount_ = 0;
      public boolean hasPointCount() { return (bitField0_ & 0x00000001) != 0; }
      public int getPointCount() { return pointCount_; }
      public Builder setPointCount(int value) { bitField0_ |= 0x00000001; pointCount_ = value; return this; }
      public Builder clearPointCount() { pointCount_ = 0; bitField0_ &= ~0x00000001; return this; }
      private String compressedPoints_ = "";
      public boolean hasCompressedPoints() { return (bitField0_ & 0x00000002) != 0; }
      public String getCompressedPoints() { return compressedPoints_; }
      public Builder setCompressedPoints(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; compressedPoints_ = value; return this; }
      public Builder clearCompressedPoints() { compressedPoints_ = ""; bitField0_ &= ~0x00000002; return this; }
      private String level_ = "";
      public boolean hasLevel() { return (bitField0_ & 0x00000004) != 0; }
      public String getLevel() { return level_; }
      public Builder setLevel(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000004; level_ = value; return this; }
      public Builder clearLevel() { level_ = ""; bitField0_ &= ~0x00000004; return this; }
      private int index_ = 0;
      public boolean hasIndex() { return (bitField0_ & 0x00000008) != 0; }
      public int getIndex() { return index_; }
      public Builder setIndex(int value) { bitField0_ |= 0x00000008; index_ = value; return this; }
      public Builder clearIndex() { index_ = 0; bitField0_ &= ~0x00000008; return this; }
      private int precision_ = 0;
      public boolean hasPrecision() { return (bitField0_ & 0x00000010) != 0; }
      public int getPrecision() { return precision_; }
      public Builder setPrecision(int value) { bitField0_ |= 0x00000010; precision_ = value; return this; }
      public Builder clearPrecision() { precision_ = 0; bitField0_ &= ~0x00000010; return this; }
      private int endIndex_ = 0;
      public boolean hasEndIndex() { return (bitField0_ & 0x00000020) != 0; }
      public int getEndIndex() { return endIndex_; }
      public Builder setEndIndex(int value) { bitField0_ |= 0x00000020; endIndex_ = value; return this; }
      public Builder clearEndIndex() { endIndex_ = 0; bitField0_ &= ~0x00000020; return this; }
      private String type_ = "";
      public boolean hasType() { return (bitField0_ & 0x00000040) != 0; }
      public String getType() { return type_; }
      public Builder setType(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000040; type_ = value; return this; }
      public Builder clearType() { type_ = ""; bitField0_ &= ~0x00000040; return this; }
    }
    static {
      defaultInstance = new FeatureShapPoint(true);
      defaultInstance.initFields();
    }
  }
  public interface GasStationOrBuilder extends MessageLiteOrBuilder {
    boolean hasCoord();
    CommonProtoc.LonLat getCoord();
    boolean hasDistance();
    int getDistance();
    boolean hasType();
    int getType();
    boolean hasName();
    String getName();
    boolean hasPointIndex();
    int getPointIndex();
    List<Integer> getRangeDistanceList();
    int getRangeDistanceCount();
    int getRangeDistance(int index);
    List<Integer> getRangeIndexList();
    int getRangeIndexCount();
    int getRangeIndex(int index);
    List<Integer> getRangeTimeList();
    int getRangeTimeCount();
    int getRangeTime(int index);
  }
  public static final class GasStation extends GeneratedMessageLite implements GasStationOrBuilder {
    private GasStation(Builder builder) { super(builder); }
    private GasStation(boolean noInit) {}
    private static final GasStation defaultInstance;
    public static GasStation getDefaultInstance() { return defaultInstance; }
    public GasStation getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int COORD_FIELD_NUMBER = 1;
    private CommonProtoc.LonLat coord_;
    public boolean hasCoord() { return (bitField0_ & 0x00000001) != 0; }
    public CommonProtoc.LonLat getCoord() { return coord_; }
    public static final int DISTANCE_FIELD_NUMBER = 2;
    private int distance_;
    public boolean hasDistance() { return (bitField0_ & 0x00000002) != 0; }
    public int getDistance() { return distance_; }
    public static final int TYPE_FIELD_NUMBER = 3;
    private int type_;
    public boolean hasType() { return (bitField0_ & 0x00000004) != 0; }
    public int getType() { return type_; }
    public static final int NAME_FIELD_NUMBER = 4;
    private String name_;
    public boolean hasName() { return (bitField0_ & 0x00000008) != 0; }
    public String getName() { return name_; }
    public static final int POINT_INDEX_FIELD_NUMBER = 5;
    private int pointIndex_;
    public boolean hasPointIndex() { return (bitField0_ & 0x00000010) != 0; }
    public int getPointIndex() { return pointIndex_; }
    public static final int RANGE_DISTANCE_FIELD_NUMBER = 6;
    private List<Integer> rangeDistance_;
    public List<Integer> getRangeDistanceList() { return rangeDistance_; }
    public int getRangeDistanceCount() { return rangeDistance_.size(); }
    public int getRangeDistance(int index) { return rangeDistance_.get(index); }
    public static final int RANGE_INDEX_FIELD_NUMBER = 7;
    private List<Integer> rangeIndex_;
    public List<Integer> getRangeIndexList() { return rangeIndex_; }
    public int getRangeIndexCount() { return rangeIndex_.size(); }
    public int getRangeIndex(int index) { return rangeIndex_.get(index); }
    public static final int RANGE_TIME_FIELD_NUMBER = 8;
    private List<Integer> rangeTime_;
    public List<Integer> getRangeTimeList() { return rangeTime_; }
    public int getRangeTimeCount() { return rangeTime_.size(); }
    public int getRangeTime(int index) { return rangeTime_.get(index); }
    private void initFields() {
      coord_ = CommonProtoc.LonLat.getDefaultInstance();
      distance_ = 0;
      type_ = 0;
      name_ = "";
      pointIndex_ = 0;
      rangeDistance_ = Collections.emptyList();
      rangeIndex_ = Collections.emptyList();
      rangeTime_ = Collections.emptyList();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeMessage(1, coord_);
      if ((bitField0_ & 0x00000002) != 0) output.writeInt32(2, distance_);
      if ((bitField0_ & 0x00000004) != 0) output.writeInt32(3, type_);
      if ((bitField0_ & 0x00000008) != 0) output.writeString(4, name_);
      if ((bitField0_ & 0x00000010) != 0) output.writeInt32(5, pointIndex_);
      for (int i = 0; i < rangeDistance_.size(); i++) output.writeInt32(6, rangeDistance_.get(i));
      for (int i = 0; i < rangeIndex_.size(); i++) output.writeInt32(7, rangeIndex_.get(i));
      for (int i = 0; i < rangeTime_.size(); i++) output.writeInt32(8, rangeTime_.get(i));
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeMessageSize(1, coord_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeInt32Size(2, distance_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeInt32Size(3, type_);
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeStringSize(4, name_);
      if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeInt32Size(5, pointIndex_);
      for (int i = 0; i < rangeDistance_.size(); i++) size += CodedOutputStream.computeInt32Size(6, rangeDistance_.get(i));
      for (int i = 0; i < rangeIndex_.size(); i++) size += CodedOutputStream.computeInt32Size(7, rangeIndex_.get(i));
      for (int i = 0; i < rangeTime_.size(); i++) size += CodedOutputStream.computeInt32Size(8, rangeTime_.get(i));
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
        coord_ = CommonProtoc.LonLat.getDefaultInstance();
        distance_ = 0;
        type_ = 0;
        name_ = "";
        pointIndex_ = 0;
        rangeDistance_ = new ArrayList<Integer>();
        rangeIndex_ = new ArrayList<Integer>();
        rangeTime_ = new ArrayList<Integer>();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public GasStation getDefaultInstanceForType() { return GasStation.getDefaultInstance(); }
      public GasStation build() { return buildPartial(); }
      public GasStation buildPartial() {
        GasStation result = new GasStation(this);
        result.coord_ = coord_;
        result.distance_ = distance_;
        result.type_ = type_;
        result.name_ = name_;
        result.pointIndex_ = pointIndex_;
        result.rangeDistance_ = Collections.unmodifiableList(new ArrayList<Integer>(rangeDistance_));
        result.rangeIndex_ = Collections.unmodifiableList(new ArrayList<Integer>(rangeIndex_));
        result.rangeTime_ = Collections.unmodifiableList(new ArrayList<Integer>(rangeTime_));
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(GasStation other) {
        if (other == GasStation.getDefaultInstance()) return this;
        if (other.hasCoord()) mergeCoord(other.getCoord());
        if (other.hasDistance()) setDistance(other.getDistance());
        if (other.hasType()) setType(other.getType());
        if (other.hasName()) setName(other.getName());
        if (other.hasPointIndex()) setPointIndex(other.getPointIndex());
        rangeDistance_.addAll(other.rangeDistance_);
        rangeIndex_.addAll(other.rangeIndex_);
        rangeTime_.addAll(other.rangeTime_);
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
              CommonProtoc.LonLat.Builder sub = CommonProtoc.LonLat.newBuilder();
              if (hasCoord()) sub.mergeFrom(getCoord());
              input.readMessage(sub, extensionRegistry);
              setCoord(sub.buildPartial());
              break;
            }
            case 16: bitField0_ |= 0x00000002; distance_ = input.readInt32(); break;
            case 24: bitField0_ |= 0x00000004; type_ = input.readInt32(); break;
            case 34: bitField0_ |= 0x00000008; name_ = input.readString(); break;
            case 40: bitField0_ |= 0x00000010; pointIndex_ = input.readInt32(); break;
            case 48: rangeDistance_.add(input.readInt32()); break;
            case 50: {
              int limit = input.pushLimit(input.readRawVarint32());
              while (input.getBytesUntilLimit() > 0) rangeDistance_.add(input.readInt32());
              input.popLimit(limit);
              break;
            }
            case 56: rangeIndex_.add(input.readInt32()); break;
            case 58: {
              int limit = input.pushLimit(input.readRawVarint32());
              while (input.getBytesUntilLimit() > 0) rangeIndex_.add(input.readInt32());
              input.popLimit(limit);
              break;
            }
            case 64: rangeTime_.add(input.readInt32()); break;
            case 66: {
              int limit = input.pushLimit(input.readRawVarint32());
              while (input.getBytesUntilLimit() > 0) rangeTime_.add(input.readInt32());
              input.popLimit(limit);
              break;
            }
          }
        }
      }
      private int bitField0_;
      private CommonProtoc.LonLat coord_ = CommonProtoc.LonLat.getDefaultInstance();
      public boolean hasCoord() { return (bitField0_ & 0x00000001) != 0; }
      public CommonProtoc.LonLat getCoord() { return coord_; }
      public Builder setCoord(CommonProtoc.LonLat value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; coord_ = value; return this; }
      public Builder setCoord(CommonProtoc.LonLat.Builder builderForValue) { coord_ = builderForValue.build(); bitField0_ |= 0x00000001; return this; }
      public Builder mergeCoord(CommonProtoc.LonLat value) {
        coord_ = ((bitField0_ & 0x00000001) != 0) && coord_ != CommonProtoc.LonLat.getDefaultInstance() ? CommonProtoc.LonLat.newBuilder(coord_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000001; return this;
      }
      public Builder clearCoord() { coord_ = CommonProtoc.LonLat.getDefaultInstance(); bitField0_ &= ~0x00000001; return this; }
      private int distance_ = 0;
      public boolean hasDistance() { return (bitField0_ & 0x00000002) != 0; }
      public int getDistance() { return distance_; }
      public Builder setDistance(int value) { bitField0_ |= 0x00000002; distance_ = value; return this; }
      public Builder clearDistance() { distance_ = 0; bitField0_ &= ~0x00000002; return this; }
      private int type_ = 0;
      public boolean hasType() { return (bitField0_ & 0x00000004) != 0; }
      public int getType() { return type_; }
      public Builder setType(int value) { bitField0_ |= 0x00000004; type_ = value; return this; }
      public Builder clearType() { type_ = 0; bitField0_ &= ~0x00000004; return this; }
      private String name_ = "";
      public boolean hasName() { return (bitField0_ & 0x00000008) != 0; }
      public String getName() { return name_; }
      public Builder setName(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000008; name_ = value; return this; }
      public Builder clearName() { name_ = ""; bitField0_ &= ~0x00000008; return this; }
      private int pointIndex_ = 0;
      public boolean hasPointIndex() { return (bitField0_ & 0x00000010) != 0; }
      public int getPointIndex() { return pointIndex_; }
      public Builder setPointIndex(int value) { bitField0_ |= 0x00000010; pointIndex_ = value; return this; }
      public Builder clearPointIndex() { pointIndex_ = 0; bitField0_ &= ~0x00000010; return this; }
      private List<Integer> rangeDistance_ = new ArrayList<Integer>();
      public List<Integer> getRangeDistanceList() { return Collections.unmodifiableList(rangeDistance_); }
      public int getRangeDistanceCount() { return rangeDistance_.size(); }
      public int getRangeDistance(int index) { return rangeDistance_.get(index); }
      public Builder setRangeDistance(int index, int value) { rangeDistance_.set(index, value); return this; }
      public Builder addRangeDistance(int value) { rangeDistance_.add(value); return this; }
      public Builder addAllRangeDistance(java.lang.Iterable<? extends Integer> values) { addAll(values, rangeDistance_); return this; }
      public Builder clearRangeDistance() { rangeDistance_.clear(); return this; }
      private List<Integer> rangeIndex_ = new ArrayList<Integer>();
      public List<Integer> getRangeIndexList() { return Collections.unmodifiableList(rangeIndex_); }
      public int getRangeIndexCount() { return rangeIndex_.size(); }
      public int getRangeIndex(int index) { return rangeIndex_.get(index); }
      public Builder setRangeIndex(int index, int value) { rangeIndex_.set(index, value); return this; }
      public Builder addRangeIndex(int value) { rangeIndex_.add(value); return this; }
      public Builder addAllRangeIndex(java.lang.Iterable<? extends Integer> values) { addAll(values, rangeIndex_); return this; }
      public Builder clearRangeIndex() { rangeIndex_.clear(); return this; }
      private List<Integer> rangeTime_ = new ArrayList<Integer>();
      public List<Integer> getRangeTimeList() { return Collections.unmodifiableList(rangeTime_); }
      public int getRangeTimeCount() { return rangeTime_.size(); }
      public int getRangeTime(int index) { return rangeTime_.get(index); }
      public Builder setRangeTime(int index, int value) { rangeTime_.set(index, value); return this; }
      public Builder addRangeTime(int value) { rangeTime_.add(value); return this; }
      public Builder addAllRangeTime(java.lang.Iterable<? extends Integer> values) { addAll(values, rangeTime_); return this; }
      public Builder clearRangeTime() { rangeTime_.clear(); return this; }
    }
    static {
      defaultInstance = new GasStation(true);
      defaultInstance.initFields();
    }
  }
  public interface HighWayOrBuilder extends MessageLiteOrBuilder {
    boolean hasStartLinkIndex();
    int getStartLinkIndex();
    boolean hasName();
    String getName();
  }
  public static final class HighWay extends GeneratedMessageLite implements HighWayOrBuilder {
    private HighWay(Builder builder) { super(builder); }
    private HighWay(boolean noInit) {}
    private static final HighWay defaultInstance;
    public static HighWay getDefaultInstance() { return defaultInstance; }
    public HighWay getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int START_LINK_INDEX_FIELD_NUMBER = 1;
    private int startLinkIndex_;
    public boolean hasStartLinkIndex() { return (bitField0_ & 0x00000001) != 0; }
    public int getStartLinkIndex() { return startLinkIndex_; }
    public static final int NAME_FIELD_NUMBER = 2;
    private String name_;
    public boolean hasName() { return (bitField0_ & 0x00000002) != 0; }
    public String getName() { return name_; }
    private void initFields() {
      startLinkIndex_ = 0;
      name_ = "";
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeInt32(1, startLinkIndex_);
      if ((bitField0_ & 0x00000002) != 0) output.writeString(2, name_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeInt32Size(1, startLinkIndex_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, name_);
      memoizedSerializedSize = size;
      return size;
    }
    public static HighWay parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static HighWay parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static HighWay parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static HighWay parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static HighWay parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(HighWay prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<HighWay, Builder> implements HighWayOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        startLinkIndex_ = 0;
        name_ = "";
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public HighWay getDefaultInstanceForType() { return HighWay.getDefaultInstance(); }
      public HighWay build() { return buildPartial(); }
      public HighWay buildPartial() {
        HighWay result = new HighWay(this);
        result.startLinkIndex_ = startLinkIndex_;
        result.name_ = name_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(HighWay other) {
        if (other == HighWay.getDefaultInstance()) return this;
        if (other.hasStartLinkIndex()) setStartLinkIndex(other.getStartLinkIndex());
        if (other.hasName()) setName(other.getName());
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 8: bitField0_ |= 0x00000001; startLinkIndex_ = input.readInt32(); break;
            case 18: bitField0_ |= 0x00000002; name_ = input.readString(); break;
          }
        }
      }
      private int bitField0_;
      private int startLinkIndex_ = 0;
      public boolean hasStartLinkIndex() { return (bitField0_ & 0x00000001) != 0; }
      public int getStartLinkIndex() { return startLinkIndex_; }
      public Builder setStartLinkIndex(int value) { bitField0_ |= 0x00000001; startLinkIndex_ = value; return this; }
      public Builder clearStartLinkIndex() { startLinkIndex_ = 0; bitField0_ &= ~0x00000001; return this; }
      private String name_ = "";
      public boolean hasName() { return (bitField0_ & 0x00000002) != 0; }
      public String getName() { return name_; }
      public Builder setName(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; name_ = value; return this; }
      public Builder clearName() { name_ = ""; bitField0_ &= ~0x00000002; return this; }
    }
    static {
      defaultInstance = new HighWay(true);
      defaultInstance.initFields();
    }
  }
  public interface LabelOrBuilder extends MessageLiteOrBuilder {
    boolean hasColor();
    int getColor();
    boolean hasTitle();
    String getTitle();
  }
  public static final class Label extends GeneratedMessageLite implements LabelOrBuilder {
    private Label(Builder builder) { super(builder); }
    private Label(boolean noInit) {}
    private static final Label defaultInstance;
    public static Label getDefaultInstance() { return defaultInstance; }
    public Label getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int COLOR_FIELD_NUMBER = 1;
    private int color_;
    public boolean hasColor() { return (bitField0_ & 0x00000001) != 0; }
    public int getColor() { return color_; }
    public static final int TITLE_FIELD_NUMBER = 2;
    private String title_;
    public boolean hasTitle() { return (bitField0_ & 0x00000002) != 0; }
    public String getTitle() { return title_; }
    private void initFields() {
      color_ = 0;
      title_ = "";
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeInt32(1, color_);
      if ((bitField0_ & 0x00000002) != 0) output.writeString(2, title_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeInt32Size(1, color_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, title_);
      memoizedSerializedSize = size;
      return size;
    }
    public static Label parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Label parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Label parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Label parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Label parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(Label prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<Label, Builder> implements LabelOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        color_ = 0;
        title_ = "";
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public Label getDefaultInstanceForType() { return Label.getDefaultInstance(); }
      public Label build() { return buildPartial(); }
      public Label buildPartial() {
        Label result = new Label(this);
        result.color_ = color_;
        result.title_ = title_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(Label other) {
        if (other == Label.getDefaultInstance()) return this;
        if (other.hasColor()) setColor(other.getColor());
        if (other.hasTitle()) setTitle(other.getTitle());
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 8: bitField0_ |= 0x00000001; color_ = input.readInt32(); break;
            case 18: bitField0_ |= 0x00000002; title_ = input.readString(); break;
          }
        }
      }
      private int bitField0_;
      private int color_ = 0;
      public boolean hasColor() { return (bitField0_ & 0x00000001) != 0; }
      public int getColor() { return color_; }
      public Builder setColor(int value) { bitField0_ |= 0x00000001; color_ = value; return this; }
      public Builder clearColor() { color_ = 0; bitField0_ &= ~0x00000001; return this; }
      private String title_ = "";
      public boolean hasTitle() { return (bitField0_ & 0x00000002) != 0; }
      public String getTitle() { return title_; }
      public Builder setTitle(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; title_ = value; return this; }
      public Builder clearTitle() { title_ = ""; bitField0_ &= ~0x00000002; return this; }
    }
    static {
      defaultInstance = new Label(true);
      defaultInstance.initFields();
    }
  }
  public interface LaneOrBuilder extends MessageLiteOrBuilder {
    boolean hasPointIndex();
    int getPointIndex();
    boolean hasDistToEnd();
    int getDistToEnd();
    List<Integer> getLaneList();
    int getLaneCount();
    int getLane(int index);
  }
  public static final class Lane extends GeneratedMessageLite implements LaneOrBuilder {
    private Lane(Builder builder) { super(builder); }
    private Lane(boolean noInit) {}
    private static final Lane defaultInstance;
    public static Lane getDefaultInstance() { return defaultInstance; }
    public Lane getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int POINT_INDEX_FIELD_NUMBER = 1;
    private int pointIndex_;
    public boolean hasPointIndex() { return (bitField0_ & 0x00000001) != 0; }
    public int getPointIndex() { return pointIndex_; }
    public static final int DIST_TO_END_FIELD_NUMBER = 2;
    private int distToEnd_;
    public boolean hasDistToEnd() { return (bitField0_ & 0x00000002) != 0; }
    public int getDistToEnd() { return distToEnd_; }
    public static final int LANE_FIELD_NUMBER = 3;
    private List<Integer> lane_;
    public List<Integer> getLaneList() { return lane_; }
    public int getLaneCount() { return lane_.size(); }
    public int getLane(int index) { return lane_.get(index); }
    private void initFields() {
      pointIndex_ = 0;
      distToEnd_ = 0;
      lane_ = Collections.emptyList();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeInt32(1, pointIndex_);
      if ((bitField0_ & 0x00000002) != 0) output.writeInt32(2, distToEnd_);
      for (int i = 0; i < lane_.size(); i++) output.writeInt32(3, lane_.get(i));
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeInt32Size(1, pointIndex_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeInt32Size(2, distToEnd_);
      for (int i = 0; i < lane_.size(); i++) size += CodedOutputStream.computeInt32Size(3, lane_.get(i));
      memoizedSerializedSize = size;
      return size;
    }
    public static Lane parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Lane parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Lane parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Lane parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Lane parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(Lane prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<Lane, Builder> implements LaneOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        pointIndex_ = 0;
        distToEnd_ = 0;
        lane_ = new ArrayList<Integer>();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public Lane getDefaultInstanceForType() { return Lane.getDefaultInstance(); }
      public Lane build() { return buildPartial(); }
      public Lane buildPartial() {
        Lane result = new Lane(this);
        result.pointIndex_ = pointIndex_;
        result.distToEnd_ = distToEnd_;
        result.lane_ = Collections.unmodifiableList(new ArrayList<Integer>(lane_));
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(Lane other) {
        if (other == Lane.getDefaultInstance()) return this;
        if (other.hasPointIndex()) setPointIndex(other.getPointIndex());
        if (other.hasDistToEnd()) setDistToEnd(other.getDistToEnd());
        lane_.addAll(other.lane_);
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 8: bitField0_ |= 0x00000001; pointIndex_ = input.readInt32(); break;
            case 16: bitField0_ |= 0x00000002; distToEnd_ = input.readInt32(); break;
            case 24: lane_.add(input.readInt32()); break;
            case 26: {
              int limit = input.pushLimit(input.readRawVarint32());
              while (input.getBytesUntilLimit() > 0) lane_.add(input.readInt32());
              input.popLimit(limit);
              break;
            }
          }
        }
      }
      private int bitField0_;
      private int pointIndex_ = 0;
      public boolean hasPointIndex() { return (bitField0_ & 0x00000001) != 0; }
      public int getPointIndex() { return pointIndex_; }
      public Builder setPointIndex(int value) { bitField0_ |= 0x00000001; pointIndex_ = value; return this; }
      public Builder clearPointIndex() { pointIndex_ = 0; bitField0_ &= ~0x00000001; return this; }
      private int distToEnd_ = 0;
      public boolean hasDistToEnd() { return (bitField0_ & 0x00000002) != 0; }
      public int getDistToEnd() { return distToEnd_; }
      public Builder setDistToEnd(int value) { bitField0_ |= 0x00000002; distToEnd_ = value; return this; }
      public Builder clearDistToEnd() { distToEnd_ = 0; bitField0_ &= ~0x00000002; return this; }
      private List<Integer> lane_ = new ArrayList<Integer>();
      public List<Integer> getLaneList() { return Collections.unmodifiableList(lane_); }
      public int getLaneCount() { return lane_.size(); }
      public int getLane(int index) { return lane_.get(index); }
      public Builder setLane(int index, int value) { lane_.set(index, value); return this; }
      public Builder addLane(int value) { lane_.add(value); return this; }
      public Builder addAllLane(java.lang.Iterable<? extends Integer> values) { addAll(values, lane_); return this; }
      public Builder clearLane() { lane_.clear(); return this; }
    }
    static {
      defaultInstance = new Lane(true);
      defaultInstance.initFields();
    }
  }
  public interface MarkerOrBuilder extends MessageLiteOrBuilder {
    boolean hasFromPointIndex();
    int getFromPointIndex();
    boolean hasToPointIndex();
    int getToPointIndex();
    boolean hasIntValue();
    int getIntValue();
    boolean hasType();
    MarkerType getType();
    boolean hasAdj();
    AdjMarker getAdj();
  }
  public static final class Marker extends GeneratedMessageLite implements MarkerOrBuilder {
    private Marker(Builder builder) { super(builder); }
    private Marker(boolean noInit) {}
    private static final Marker defaultInstance;
    public static Marker getDefaultInstance() { return defaultInstance; }
    public Marker getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int FROM_POINT_INDEX_FIELD_NUMBER = 1;
    private int fromPointIndex_;
    public boolean hasFromPointIndex() { return (bitField0_ & 0x00000001) != 0; }
    public int getFromPointIndex() { return fromPointIndex_; }
    public static final int TO_POINT_INDEX_FIELD_NUMBER = 2;
    private int toPointIndex_;
    public boolean hasToPointIndex() { return (bitField0_ & 0x00000002) != 0; }
    public int getToPointIndex() { return toPointIndex_; }
    public static final int INT_VALUE_FIELD_NUMBER = 3;
    private int intValue_;
    public boolean hasIntValue() { return (bitField0_ & 0x00000004) != 0; }
    public int getIntValue() { return intValue_; }
    public static final int TYPE_FIELD_NUMBER = 4;
    private MarkerType type_;
    public boolean hasType() { return (bitField0_ & 0x00000008) != 0; }
    public MarkerType getType() { return type_; }
    public static final int ADJ_FIELD_NUMBER = 5;
    private AdjMarker adj_;
    public boolean hasAdj() { return (bitField0_ & 0x00000010) != 0; }
    public AdjMarker getAdj() { return adj_; }
    private void initFields() {
      fromPointIndex_ = 0;
      toPointIndex_ = 0;
      intValue_ = 0;
      type_ = MarkerType.MARKER_TYPE_AVOID_JAM_NORMAL;
      adj_ = AdjMarker.getDefaultInstance();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeInt32(1, fromPointIndex_);
      if ((bitField0_ & 0x00000002) != 0) output.writeInt32(2, toPointIndex_);
      if ((bitField0_ & 0x00000004) != 0) output.writeInt32(3, intValue_);
      if ((bitField0_ & 0x00000008) != 0) output.writeEnum(4, type_.getNumber());
      if ((bitField0_ & 0x00000010) != 0) output.writeMessage(5, adj_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeInt32Size(1, fromPointIndex_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeInt32Size(2, toPointIndex_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeInt32Size(3, intValue_);
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeEnumSize(4, type_.getNumber());
      if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeMessageSize(5, adj_);
      memoizedSerializedSize = size;
      return size;
    }
    public static Marker parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Marker parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Marker parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Marker parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Marker parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(Marker prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<Marker, Builder> implements MarkerOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        fromPointIndex_ = 0;
        toPointIndex_ = 0;
        intValue_ = 0;
        type_ = MarkerType.MARKER_TYPE_AVOID_JAM_NORMAL;
        adj_ = AdjMarker.getDefaultInstance();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public Marker getDefaultInstanceForType() { return Marker.getDefaultInstance(); }
      public Marker build() { return buildPartial(); }
      public Marker buildPartial() {
        Marker result = new Marker(this);
        result.fromPointIndex_ = fromPointIndex_;
        result.toPointIndex_ = toPointIndex_;
        result.intValue_ = intValue_;
        result.type_ = type_;
        result.adj_ = adj_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(Marker other) {
        if (other == Marker.getDefaultInstance()) return this;
        if (other.hasFromPointIndex()) setFromPointIndex(other.getFromPointIndex());
        if (other.hasToPointIndex()) setToPointIndex(other.getToPointIndex());
        if (other.hasIntValue()) setIntValue(other.getIntValue());
        if (other.hasType()) setType(other.getType());
        if (other.hasAdj()) mergeAdj(other.getAdj());
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 8: bitField0_ |= 0x00000001; fromPointIndex_ = input.readInt32(); break;
            case 16: bitField0_ |= 0x00000002; toPointIndex_ = input.readInt32(); break;
            case 24: bitField0_ |= 0x00000004; intValue_ = input.readInt32(); break;
            case 32: {
              MarkerType value = MarkerType.valueOf(input.readEnum());
              if (value != null) setType(value);
              break;
            }
            case 42: {
              AdjMarker.Builder sub = AdjMarker.newBuilder();
              if (hasAdj()) sub.mergeFrom(getAdj());
              input.readMessage(sub, extensionRegistry);
              setAdj(sub.buildPartial());
              break;
            }
          }
        }
      }
      private int bitField0_;
      private int fromPointIndex_ = 0;
      public boolean hasFromPointIndex() { return (bitField0_ & 0x00000001) != 0; }
      public int getFromPointIndex() { return fromPointIndex_; }
      public Builder setFromPointIndex(int value) { bitField0_ |= 0x00000001; fromPointIndex_ = value; return this; }
      public Builder clearFromPointIndex() { fromPointIndex_ = 0; bitField0_ &= ~0x00000001; return this; }
      private int toPointIndex_ = 0;
      public boolean hasToPointIndex() { return (bitField0_ & 0x00000002) != 0; }
      public int getToPointIndex() { return toPointIndex_; }
      public Builder setToPointIndex(int value) { bitField0_ |= 0x00000002; toPointIndex_ = value; return this; }
      public Builder clearToPointIndex() { toPointIndex_ = 0; bitField0_ &= ~0x00000002; return this; }
      private int intValue_ = 0;
      public boolean hasIntValue() { return (bitField0_ & 0x00000004) != 0; }
      public int getIntValue() { return intValue_; }
      public Builder setIntValue(int value) { bitField0_ |= 0x00000004; intValue_ = value; return this; }
      public Builder clearIntValue() { intValue_ = 0; bitField0_ &= ~0x00000004; return this; }
      private MarkerType type_ = MarkerType.MARKER_TYPE_AVOID_JAM_NORMAL;
      public boolean hasType() { return (bitField0_ & 0x00000008) != 0; }
      public MarkerType getType() { return type_; }
      public Builder setType(MarkerType value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000008; type_ = value; return this; }
      public Builder clearType() { type_ = MarkerType.MARKER_TYPE_AVOID_JAM_NORMAL; bitField0_ &= ~0x00000008; return this; }
      private AdjMarker adj_ = AdjMarker.getDefaultInstance();
      public boolean hasAdj() { return (bitField0_ & 0x00000010) != 0; }
      public AdjMarker getAdj() { return adj_; }
      public Builder setAdj(AdjMarker value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000010; adj_ = value; return this; }
      public Builder setAdj(AdjMarker.Builder builderForValue) { adj_ = builderForValue.build(); bitField0_ |= 0x00000010; return this; }
      public Builder mergeAdj(AdjMarker value) {
        adj_ = ((bitField0_ & 0x00000010) != 0) && adj_ != AdjMarker.getDefaultInstance() ? AdjMarker.newBuilder(adj_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000010; return this;
      }
      public Builder clearAdj() { adj_ = AdjMarker.getDefaultInstance(); bitField0_ &= ~0x00000010; return this; }
    }
    static {
      defaultInstance = new Marker(true);
      defaultInstance.initFields();
    }
  }
  public interface NaviPointOrBuilder extends MessageLiteOrBuilder {
    boolean hasType();
    int getType();
    List<CommonProtoc.LonLat> getRoundAboutExitList();
    int getRoundAboutExitCount();
    CommonProtoc.LonLat getRoundAboutExit(int index);
    boolean hasRoadLevel();
    int getRoadLevel();
    boolean hasPicType();
    RouteProtoc.NaviPoint.PictureType getPicType();
    boolean hasPicSrc();
    RouteProtoc.NaviPoint.PictureSource getPicSrc();
    boolean hasGarmin();
    String getGarmin();
    boolean hasPicInfo();
    PictureInfo getPicInfo();
    boolean hasGotoRoad();
    String getGotoRoad();
    boolean hasTurnTo();
    int getTurnTo();
    List<RouteProtoc.NaviPoint.TurnTag> getTurnTagList();
    int getTurnTagCount();
    RouteProtoc.NaviPoint.TurnTag getTurnTag(int index);
    boolean hasTurnDescription();
    String getTurnDescription();
    boolean hasForkRoad();
    String getForkRoad();
    boolean hasDirection();
    String getDirection();
    boolean hasExitSN();
    String getExitSN();
    boolean hasPointIndex();
    int getPointIndex();
    boolean hasName();
    String getName();
    boolean hasGotoRoadType();
    int getGotoRoadType();
    boolean hasDistanceToTail();
    int getDistanceToTail();
    boolean hasDistanceToNext();
    int getDistanceToNext();
    List<GuidanceProtoc.Guidance> getGuidanceList();
    int getGuidanceCount();
    GuidanceProtoc.Guidance getGuidance(int index);
  }
  public static final class NaviPoint extends GeneratedMessageLite implements NaviPointOrBuilder {
    private NaviPoint(Builder builder) { super(builder); }
    private NaviPoint(boolean noInit) {}
    private static final NaviPoint defaultInstance;
    public static NaviPoint getDefaultInstance() { return defaultInstance; }
    public NaviPoint getDefaultInstanceForType() { return defaultInstance; }
    public enum PictureSource implements Internal.EnumLite {
      PS_GARMIN(0, 0), PS_SIWEI(1, 1), PS_EMAPGO(2, 2);
      public static final int PS_GARMIN_VALUE = 0;
      public static final int PS_SIWEI_VALUE = 1;
      public static final int PS_EMAPGO_VALUE = 2;
      public final int getNumber() { return value; }
      public static PictureSource valueOf(int value) {
        switch (value) {
          case 0: return PS_GARMIN;
          case 1: return PS_SIWEI;
          case 2: return PS_EMAPGO;
          default: return null;
        }
      }
      public static Internal.EnumLiteMap<PictureSource> internalGetValueMap() { return internalValueMap; }
      private static Internal.EnumLiteMap<PictureSource> internalValueMap =
          new Internal.EnumLiteMap<PictureSource>() {
            public PictureSource findValueByNumber(int number) { return PictureSource.valueOf(number); }
          };
      private final int value;
      private PictureSource(int index, int value) { this.value = value; }
    }
    public enum PictureType implements Internal.EnumLite {
      PT_BOARD(0, 0), PT_REAL(1, 1);
      public static final int PT_BOARD_VALUE = 0;
      public static final int PT_REAL_VALUE = 1;
      public final int getNumber() { return value; }
      public static PictureType valueOf(int value) {
        switch (value) {
          case 0: return PT_BOARD;
          case 1: return PT_REAL;
          default: return null;
        }
      }
      public static Internal.EnumLiteMap<PictureType> internalGetValueMap() { return internalValueMap; }
      private static Internal.EnumLiteMap<PictureType> internalValueMap =
          new Internal.EnumLiteMap<PictureType>() {
            public PictureType findValueByNumber(int number) { return PictureType.valueOf(number); }
          };
      private final int value;
      private PictureType(int index, int value) { this.value = value; }
    }
    public enum TurnTag implements Internal.EnumLite {
      TURN_TAG_0(0, 0), TURN_TAG_1(1, 1), TURN_TAG_2(2, 2), TURN_TAG_3(3, 3), TURN_TAG_4(4, 4), TURN_TAG_5(5, 5), TURN_TAG_6(6, 6), TURN_TAG_7(7, 7), TURN_TAG_8(8, 8), TURN_TAG_9(9, 9), TURN_TAG_10(10, 10), TURN_TAG_11(11, 11), TURN_TAG_12(12, 12), TURN_TAG_13(13, 13), TURN_TAG_14(14, 14), TURN_TAG_15(15, 15), TURN_TAG_16(16, 16), TURN_TAG_17(17, 17), TURN_TAG_18(18, 18), TURN_TAG_19(19, 19), TURN_TAG_20(20, 20), TURN_TAG_21(21, 21), TURN_TAG_22(22, 22), TURN_TAG_23(23, 23), TURN_TAG_24(24, 24), TURN_TAG_25(25, 25), TURN_TAG_26(26, 26), TURN_TAG_27(27, 27), TURN_TAG_28(28, 28), TURN_TAG_29(29, 29), TURN_TAG_30(30, 30), TURN_TAG_31(31, 31);
      public static final int TURN_TAG_0_VALUE = 0;
      public static final int TURN_TAG_1_VALUE = 1;
      public static final int TURN_TAG_2_VALUE = 2;
      public static final int TURN_TAG_3_VALUE = 3;
      public static final int TURN_TAG_4_VALUE = 4;
      public static final int TURN_TAG_5_VALUE = 5;
      public static final int TURN_TAG_6_VALUE = 6;
      public static final int TURN_TAG_7_VALUE = 7;
      public static final int TURN_TAG_8_VALUE = 8;
      public static final int TURN_TAG_9_VALUE = 9;
      public static final int TURN_TAG_10_VALUE = 10;
      public static final int TURN_TAG_11_VALUE = 11;
      public static final int TURN_TAG_12_VALUE = 12;
      public static final int TURN_TAG_13_VALUE = 13;
      public static final int TURN_TAG_14_VALUE = 14;
      public static final int TURN_TAG_15_VALUE = 15;
      public static final int TURN_TAG_16_VALUE = 16;
      public static final int TURN_TAG_17_VALUE = 17;
      public static final int TURN_TAG_18_VALUE = 18;
      public static final int TURN_TAG_19_VALUE = 19;
      public static final int TURN_TAG_20_VALUE = 20;
      public static final int TURN_TAG_21_VALUE = 21;
      public static final int TURN_TAG_22_VALUE = 22;
      public static final int TURN_TAG_23_VALUE = 23;
      public static final int TURN_TAG_24_VALUE = 24;
      public static final int TURN_TAG_25_VALUE = 25;
      public static final int TURN_TAG_26_VALUE = 26;
      public static final int TURN_TAG_27_VALUE = 27;
      public static final int TURN_TAG_28_VALUE = 28;
      public static final int TURN_TAG_29_VALUE = 29;
      public static final int TURN_TAG_30_VALUE = 30;
      public static final int TURN_TAG_31_VALUE = 31;
      public final int getNumber() { return value; }
      public static TurnTag valueOf(int value) {
        switch (value) {
          case 0: return TURN_TAG_0;
          case 1: return TURN_TAG_1;
          case 2: return TURN_TAG_2;
          case 3: return TURN_TAG_3;
          case 4: return TURN_TAG_4;
          case 5: return TURN_TAG_5;
          case 6: return TURN_TAG_6;
          case 7: return TURN_TAG_7;
          case 8: return TURN_TAG_8;
          case 9: return TURN_TAG_9;
          case 10: return TURN_TAG_10;
          case 11: return TURN_TAG_11;
          case 12: return TURN_TAG_12;
          case 13: return TURN_TAG_13;
          case 14: return TURN_TAG_14;
          case 15: return TURN_TAG_15;
          case 16: return TURN_TAG_16;
          case 17: return TURN_TAG_17;
          case 18: return TURN_TAG_18;
          case 19: return TURN_TAG_19;
          case 20: return TURN_TAG_20;
          case 21: return TURN_TAG_21;
          case 22: return TURN_TAG_22;
          case 23: return TURN_TAG_23;
          case 24: return TURN_TAG_24;
          case 25: return TURN_TAG_25;
          case 26: return TURN_TAG_26;
          case 27: return TURN_TAG_27;
          case 28: return TURN_TAG_28;
          case 29: return TURN_TAG_29;
          case 30: return TURN_TAG_30;
          case 31: return TURN_TAG_31;
          default: return null;
        }
      }
      public static Internal.EnumLiteMap<TurnTag> internalGetValueMap() { return internalValueMap; }
      private static Internal.EnumLiteMap<TurnTag> internalValueMap =
          new Internal.EnumLiteMap<TurnTag>() {
            public TurnTag findValueByNumber(int number) { return TurnTag.valueOf(number); }
          };
      private final int value;
      private TurnTag(int index, int value) { this.value = value; }
    }
    private int bitField0_;
    public static final int TYPE_FIELD_NUMBER = 1;
    private int type_;
    public boolean hasType() { return (bitField0_ & 0x00000001) != 0; }
    public int getType() { return type_; }
    public static final int ROUND_ABOUT_EXIT_FIELD_NUMBER = 2;
    private List<CommonProtoc.LonLat> roundAboutExit_;
    public List<CommonProtoc.LonLat> getRoundAboutExitList() { return roundAboutExit_; }
    public int getRoundAboutExitCount() { return roundAboutExit_.size(); }
    public CommonProtoc.LonLat getRoundAboutExit(int index) { return roundAboutExit_.get(index); }
    public static final int ROAD_LEVEL_FIELD_NUMBER = 3;
    private int roadLevel_;
    public boolean hasRoadLevel() { return (bitField0_ & 0x00000002) != 0; }
    public int getRoadLevel() { return roadLevel_; }
    public static final int PIC_TYPE_FIELD_NUMBER = 4;
    private RouteProtoc.NaviPoint.PictureType picType_;
    public boolean hasPicType() { return (bitField0_ & 0x00000004) != 0; }
    public RouteProtoc.NaviPoint.PictureType getPicType() { return picType_; }
    public static final int PIC_SRC_FIELD_NUMBER = 5;
    private RouteProtoc.NaviPoint.PictureSource picSrc_;
    public boolean hasPicSrc() { return (bitField0_ & 0x00000008) != 0; }
    public RouteProtoc.NaviPoint.PictureSource getPicSrc() { return picSrc_; }
    public static final int GARMIN_FIELD_NUMBER = 6;
    private String garmin_;
    public boolean hasGarmin() { return (bitField0_ & 0x00000010) != 0; }
    public String getGarmin() { return garmin_; }
    public static final int PIC_INFO_FIELD_NUMBER = 7;
    private PictureInfo picInfo_;
    public boolean hasPicInfo() { return (bitField0_ & 0x00000020) != 0; }
    public PictureInfo getPicInfo() { return picInfo_; }
    public static final int GOTO_ROAD_FIELD_NUMBER = 8;
    private String gotoRoad_;
    public boolean hasGotoRoad() { return (bitField0_ & 0x00000040) != 0; }
    public String getGotoRoad() { return gotoRoad_; }
    public static final int TURN_TO_FIELD_NUMBER = 9;
    private int turnTo_;
    public boolean hasTurnTo() { return (bitField0_ & 0x00000080) != 0; }
    public int getTurnTo() { return turnTo_; }
    public static final int TURN_TAG_FIELD_NUMBER = 10;
    private List<RouteProtoc.NaviPoint.TurnTag> turnTag_;
    public List<RouteProtoc.NaviPoint.TurnTag> getTurnTagList() { return turnTag_; }
    public int getTurnTagCount() { return turnTag_.size(); }
    public RouteProtoc.NaviPoint.TurnTag getTurnTag(int index) { return turnTag_.get(index); }
    public static final int TURN_DESCRIPTION_FIELD_NUMBER = 11;
    private String turnDescription_;
    public boolean hasTurnDescription() { return (bitField0_ & 0x00000100) != 0; }
    public String getTurnDescription() { return turnDescription_; }
    public static final int FORK_ROAD_FIELD_NUMBER = 12;
    private String forkRoad_;
    public boolean hasForkRoad() { return (bitField0_ & 0x00000200) != 0; }
    public String getForkRoad() { return forkRoad_; }
    public static final int DIRECTION_FIELD_NUMBER = 13;
    private String direction_;
    public boolean hasDirection() { return (bitField0_ & 0x00000400) != 0; }
    public String getDirection() { return direction_; }
    public static final int EXIT_SN_FIELD_NUMBER = 14;
    private String exitSN_;
    public boolean hasExitSN() { return (bitField0_ & 0x00000800) != 0; }
    public String getExitSN() { return exitSN_; }
    public static final int POINT_INDEX_FIELD_NUMBER = 15;
    private int pointIndex_;
    public boolean hasPointIndex() { return (bitField0_ & 0x00001000) != 0; }
    public int getPointIndex() { return pointIndex_; }
    public static final int NAME_FIELD_NUMBER = 16;
    private String name_;
    public boolean hasName() { return (bitField0_ & 0x00002000) != 0; }
    public String getName() { return name_; }
    public static final int GOTO_ROAD_TYPE_FIELD_NUMBER = 17;
    private int gotoRoadType_;
    public boolean hasGotoRoadType() { return (bitField0_ & 0x00004000) != 0; }
    public int getGotoRoadType() { return gotoRoadType_; }
    public static final int DISTANCE_TO_TAIL_FIELD_NUMBER = 18;
    private int distanceToTail_;
    public boolean hasDistanceToTail() { return (bitField0_ & 0x00008000) != 0; }
    public int getDistanceToTail() { return distanceToTail_; }
    public static final int DISTANCE_TO_NEXT_FIELD_NUMBER = 19;
    private int distanceToNext_;
    public boolean hasDistanceToNext() { return (bitField0_ & 0x00010000) != 0; }
    public int getDistanceToNext() { return distanceToNext_; }
    public static final int GUIDANCE_FIELD_NUMBER = 20;
    private List<GuidanceProtoc.Guidance> guidance_;
    public List<GuidanceProtoc.Guidance> getGuidanceList() { return guidance_; }
    public int getGuidanceCount() { return guidance_.size(); }
    public GuidanceProtoc.Guidance getGuidance(int index) { return guidance_.get(index); }
    private void initFields() {
      type_ = 0;
      roundAboutExit_ = Collections.emptyList();
      roadLevel_ = 0;
      picType_ = RouteProtoc.NaviPoint.PictureType.PT_BOARD;
      picSrc_ = RouteProtoc.NaviPoint.PictureSource.PS_GARMIN;
      garmin_ = "";
      picInfo_ = PictureInfo.getDefaultInstance();
      gotoRoad_ = "";
      turnTo_ = 0;
      turnTag_ = Collections.emptyList();
      turnDescription_ = "";
      forkRoad_ = "";
      direction_ = "";
      exitSN_ = "";
      pointIndex_ = 0;
      name_ = "";
      gotoRoadType_ = 0;
      distanceToTail_ = 0;
      distanceToNext_ = 0;
      guidance_ = Collections.emptyList();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeInt32(1, type_);
      for (int i = 0; i < roundAboutExit_.size(); i++) output.writeMessage(2, roundAboutExit_.get(i));
      if ((bitField0_ & 0x00000002) != 0) output.writeInt32(3, roadLevel_);
      if ((bitField0_ & 0x00000004) != 0) output.writeEnum(4, picType_.getNumber());
      if ((bitField0_ & 0x00000008) != 0) output.writeEnum(5, picSrc_.getNumber());
      if ((bitField0_ & 0x00000010) != 0) output.writeString(6, garmin_);
      if ((bitField0_ & 0x00000020) != 0) output.writeMessage(7, picInfo_);
      if ((bitField0_ & 0x00000040) != 0) output.writeString(8, gotoRoad_);
      if ((bitField0_ & 0x00000080) != 0) output.writeInt32(9, turnTo_);
      for (int i = 0; i < turnTag_.size(); i++) output.writeEnum(10, turnTag_.get(i).getNumber());
      if ((bitField0_ & 0x00000100) != 0) output.writeString(11, turnDescription_);
      if ((bitField0_ & 0x00000200) != 0) output.writeString(12, forkRoad_);
      if ((bitField0_ & 0x00000400) != 0) output.writeString(13, direction_);
      if ((bitField0_ & 0x00000800) != 0) output.writeString(14, exitSN_);
      if ((bitField0_ & 0x00001000) != 0) output.writeInt32(15, pointIndex_);
      if ((bitField0_ & 0x00002000) != 0) output.writeString(16, name_);
      if ((bitField0_ & 0x00004000) != 0) output.writeInt32(17, gotoRoadType_);
      if ((bitField0_ & 0x00008000) != 0) output.writeInt32(18, distanceToTail_);
      if ((bitField0_ & 0x00010000) != 0) output.writeInt32(19, distanceToNext_);
      for (int i = 0; i < guidance_.size(); i++) output.writeMessage(20, guidance_.get(i));
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeInt32Size(1, type_);
      for (int i = 0; i < roundAboutExit_.size(); i++) size += CodedOutputStream.computeMessageSize(2, roundAboutExit_.get(i));
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeInt32Size(3, roadLevel_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeEnumSize(4, picType_.getNumber());
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeEnumSize(5, picSrc_.getNumber());
      if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeStringSize(6, garmin_);
      if ((bitField0_ & 0x00000020) != 0) size += CodedOutputStream.computeMessageSize(7, picInfo_);
      if ((bitField0_ & 0x00000040) != 0) size += CodedOutputStream.computeStringSize(8, gotoRoad_);
      if ((bitField0_ & 0x00000080) != 0) size += CodedOutputStream.computeInt32Size(9, turnTo_);
      for (int i = 0; i < turnTag_.size(); i++) size += CodedOutputStream.computeEnumSize(10, turnTag_.get(i).getNumber());
      if ((bitField0_ & 0x00000100) != 0) size += CodedOutputStream.computeStringSize(11, turnDescription_);
      if ((bitField0_ & 0x00000200) != 0) size += CodedOutputStream.computeStringSize(12, forkRoad_);
      if ((bitField0_ & 0x00000400) != 0) size += CodedOutputStream.computeStringSize(13, direction_);
      if ((bitField0_ & 0x00000800) != 0) size += CodedOutputStream.computeStringSize(14, exitSN_);
      if ((bitField0_ & 0x00001000) != 0) size += CodedOutputStream.computeInt32Size(15, pointIndex_);
      if ((bitField0_ & 0x00002000) != 0) size += CodedOutputStream.computeStringSize(16, name_);
      if ((bitField0_ & 0x00004000) != 0) size += CodedOutputStream.computeInt32Size(17, gotoRoadType_);
      if ((bitField0_ & 0x00008000) != 0) size += CodedOutputStream.computeInt32Size(18, distanceToTail_);
      if ((bitField0_ & 0x00010000) != 0) size += CodedOutputStream.computeInt32Size(19, distanceToNext_);
      for (int i = 0; i < guidance_.size(); i++) size += CodedOutputStream.computeMessageSize(20, guidance_.get(i));
      memoizedSerializedSize = size;
      return size;
    }
    public static NaviPoint parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static NaviPoint parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static NaviPoint parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static NaviPoint parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static NaviPoint parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(NaviPoint prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<NaviPoint, Builder> implements NaviPointOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        type_ = 0;
        roundAboutExit_ = new ArrayList<CommonProtoc.LonLat>();
        roadLevel_ = 0;
        picType_ = RouteProtoc.NaviPoint.PictureType.PT_BOARD;
        picSrc_ = RouteProtoc.NaviPoint.PictureSource.PS_GARMIN;
        garmin_ = "";
        picInfo_ = PictureInfo.getDefaultInstance();
        gotoRoad_ = "";
        turnTo_ = 0;
        turnTag_ = new ArrayList<RouteProtoc.NaviPoint.TurnTag>();
        turnDescription_ = "";
        forkRoad_ = "";
        direction_ = "";
        exitSN_ = "";
        pointIndex_ = 0;
        name_ = "";
        gotoRoadType_ = 0;
        distanceToTail_ = 0;
        distanceToNext_ = 0;
        guidance_ = new ArrayList<GuidanceProtoc.Guidance>();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public NaviPoint getDefaultInstanceForType() { return NaviPoint.getDefaultInstance(); }
      public NaviPoint build() { return buildPartial(); }
      public NaviPoint buildPartial() {
        NaviPoint result = new NaviPoint(this);
        result.type_ = type_;
        result.roundAboutExit_ = Collections.unmodifiableList(new ArrayList<CommonProtoc.LonLat>(roundAboutExit_));
        result.roadLevel_ = roadLevel_;
        result.picType_ = picType_;
        result.picSrc_ = picSrc_;
        result.garmin_ = garmin_;
        result.picInfo_ = picInfo_;
        result.gotoRoad_ = gotoRoad_;
        result.turnTo_ = turnTo_;
        result.turnTag_ = Collections.unmodifiableList(new ArrayList<RouteProtoc.NaviPoint.TurnTag>(turnTag_));
        result.turnDescription_ = turnDescription_;
        result.forkRoad_ = forkRoad_;
        result.direction_ = direction_;
        result.exitSN_ = exitSN_;
        result.pointIndex_ = pointIndex_;
        result.name_ = name_;
        result.gotoRoadType_ = gotoRoadType_;
        result.distanceToTail_ = distanceToTail_;
        result.distanceToNext_ = distanceToNext_;
        result.guidance_ = Collections.unmodifiableList(new ArrayList<GuidanceProtoc.Guidance>(guidance_));
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(NaviPoint other) {
        if (other == NaviPoint.getDefaultInstance()) return this;
        if (other.hasType()) setType(other.getType());
        roundAboutExit_.addAll(other.roundAboutExit_);
        if (other.hasRoadLevel()) setRoadLevel(other.getRoadLevel());
        if (other.hasPicType()) setPicType(other.getPicType());
        if (other.hasPicSrc()) setPicSrc(other.getPicSrc());
        if (other.hasGarmin()) setGarmin(other.getGarmin());
        if (other.hasPicInfo()) mergePicInfo(other.getPicInfo());
        if (other.hasGotoRoad()) setGotoRoad(other.getGotoRoad());
        if (other.hasTurnTo()) setTurnTo(other.getTurnTo());
        turnTag_.addAll(other.turnTag_);
        if (other.hasTurnDescription()) setTurnDescription(other.getTurnDescription());
        if (other.hasForkRoad()) setForkRoad(other.getForkRoad());
        if (other.hasDirection()) setDirection(other.getDirection());
        if (other.hasExitSN()) setExitSN(other.getExitSN());
        if (other.hasPointIndex()) setPointIndex(other.getPointIndex());
        if (other.hasName()) setName(other.getName());
        if (other.hasGotoRoadType()) setGotoRoadType(other.getGotoRoadType());
        if (other.hasDistanceToTail()) setDistanceToTail(other.getDistanceToTail());
        if (other.hasDistanceToNext()) setDistanceToNext(other.getDistanceToNext());
        guidance_.addAll(other.guidance_);
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 8: bitField0_ |= 0x00000001; type_ = input.readInt32(); break;
            case 18: {
              CommonProtoc.LonLat.Builder sub = CommonProtoc.LonLat.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addRoundAboutExit(sub.buildPartial());
              break;
            }
            case 24: bitField0_ |= 0x00000002; roadLevel_ = input.readInt32(); break;
            case 32: {
              RouteProtoc.NaviPoint.PictureType value = RouteProtoc.NaviPoint.PictureType.valueOf(input.readEnum());
              if (value != null) setPicType(value);
              break;
            }
            case 40: {
              RouteProtoc.NaviPoint.PictureSource value = RouteProtoc.NaviPoint.PictureSource.valueOf(input.readEnum());
              if (value != null) setPicSrc(value);
              break;
            }
            case 50: bitField0_ |= 0x00000010; garmin_ = input.readString(); break;
            case 58: {
              PictureInfo.Builder sub = PictureInfo.newBuilder();
              if (hasPicInfo()) sub.mergeFrom(getPicInfo());
              input.readMessage(sub, extensionRegistry);
              setPicInfo(sub.buildPartial());
              break;
            }
            case 66: bitField0_ |= 0x00000040; gotoRoad_ = input.readString(); break;
            case 72: bitField0_ |= 0x00000080; turnTo_ = input.readInt32(); break;
            case 80: {
              RouteProtoc.NaviPoint.TurnTag value = RouteProtoc.NaviPoint.TurnTag.valueOf(input.readEnum());
              if (value != null) addTurnTag(value);
              break;
            }
            case 90: bitField0_ |= 0x00000100; turnDescription_ = input.readString(); break;
            case 98: bitField0_ |= 0x00000200; forkRoad_ = input.readString(); break;
            case 106: bitField0_ |= 0x00000400; direction_ = input.readString(); break;
            case 114: bitField0_ |= 0x00000800; exitSN_ = input.readString(); break;
            case 120: bitField0_ |= 0x00001000; pointIndex_ = input.readInt32(); break;
            case 130: bitField0_ |= 0x00002000; name_ = input.readString(); break;
            case 136: bitField0_ |= 0x00004000; gotoRoadType_ = input.readInt32(); break;
            case 144: bitField0_ |= 0x00008000; distanceToTail_ = input.readInt32(); break;
            case 152: bitField0_ |= 0x00010000; distanceToNext_ = input.readInt32(); break;
            case 162: {
              GuidanceProtoc.Guidance.Builder sub = GuidanceProtoc.Guidance.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addGuidance(sub.buildPartial());
              break;
            }
          }
        }
      }
      private int bitField0_;
      private int type_ = 0;
      public boolean hasType() { return (bitField0_ & 0x00000001) != 0; }
      public int getType() { return type_; }
      public Builder setType(int value) { bitField0_ |= 0x00000001; type_ = value; return this; }
      public Builder clearType() { type_ = 0; bitField0_ &= ~0x00000001; return this; }
      private List<CommonProtoc.LonLat> roundAboutExit_ = new ArrayList<CommonProtoc.LonLat>();
      public List<CommonProtoc.LonLat> getRoundAboutExitList() { return Collections.unmodifiableList(roundAboutExit_); }
      public int getRoundAboutExitCount() { return roundAboutExit_.size(); }
      public CommonProtoc.LonLat getRoundAboutExit(int index) { return roundAboutExit_.get(index); }
      public Builder setRoundAboutExit(int index, CommonProtoc.LonLat value) { if (value == null) throw new NullPointerException(); roundAboutExit_.set(index, value); return this; }
      public Builder addRoundAboutExit(CommonProtoc.LonLat value) { if (value == null) throw new NullPointerException(); roundAboutExit_.add(value); return this; }
      public Builder addRoundAboutExit(CommonProtoc.LonLat.Builder builderForValue) { roundAboutExit_.add(builderForValue.build()); return this; }
      public Builder addAllRoundAboutExit(java.lang.Iterable<? extends CommonProtoc.LonLat> values) { addAll(values, roundAboutExit_); return this; }
      public Builder clearRoundAboutExit() { roundAboutExit_.clear(); return this; }
      private int roadLevel_ = 0;
      public boolean hasRoadLevel() { return (bitField0_ & 0x00000002) != 0; }
      public int getRoadLevel() { return roadLevel_; }
      public Builder setRoadLevel(int value) { bitField0_ |= 0x00000002; roadLevel_ = value; return this; }
      public Builder clearRoadLevel() { roadLevel_ = 0; bitField0_ &= ~0x00000002; return this; }
      private RouteProtoc.NaviPoint.PictureType picType_ = RouteProtoc.NaviPoint.PictureType.PT_BOARD;
      public boolean hasPicType() { return (bitField0_ & 0x00000004) != 0; }
      public RouteProtoc.NaviPoint.PictureType getPicType() { return picType_; }
      public Builder setPicType(RouteProtoc.NaviPoint.PictureType value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000004; picType_ = value; return this; }
      public Builder clearPicType() { picType_ = RouteProtoc.NaviPoint.PictureType.PT_BOARD; bitField0_ &= ~0x00000004; return this; }
      private RouteProtoc.NaviPoint.PictureSource picSrc_ = RouteProtoc.NaviPoint.PictureSource.PS_GARMIN;
      public boolean hasPicSrc() { return (bitField0_ & 0x00000008) != 0; }
      public RouteProtoc.NaviPoint.PictureSource getPicSrc() { return picSrc_; }
      public Builder setPicSrc(RouteProtoc.NaviPoint.PictureSource value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000008; picSrc_ = value; return this; }
      public Builder clearPicSrc() { picSrc_ = RouteProtoc.NaviPoint.PictureSource.PS_GARMIN; bitField0_ &= ~0x00000008; return this; }
      private String garmin_ = "";
      public boolean hasGarmin() { return (bitField0_ & 0x00000010) != 0; }
      public String getGarmin() { return garmin_; }
      public Builder setGarmin(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000010; garmin_ = value; return this; }
      public Builder clearGarmin() { garmin_ = ""; bitField0_ &= ~0x00000010; return this; }
      private PictureInfo picInfo_ = PictureInfo.getDefaultInstance();
      public boolean hasPicInfo() { return (bitField0_ & 0x00000020) != 0; }
      public PictureInfo getPicInfo() { return picInfo_; }
      public Builder setPicInfo(PictureInfo value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000020; picInfo_ = value; return this; }
      public Builder setPicInfo(PictureInfo.Builder builderForValue) { picInfo_ = builderForValue.build(); bitField0_ |= 0x00000020; return this; }
      public Builder mergePicInfo(PictureInfo value) {
        picInfo_ = ((bitField0_ & 0x00000020) != 0) && picInfo_ != PictureInfo.getDefaultInstance() ? PictureInfo.newBuilder(picInfo_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000020; return this;
      }
      public Builder clearPicInfo() { picInfo_ = PictureInfo.getDefaultInstance(); bitField0_ &= ~0x00000020; return this; }
      private String gotoRoad_ = "";
      public boolean hasGotoRoad() { return (bitField0_ & 0x00000040) != 0; }
      public String getGotoRoad() { return gotoRoad_; }
      public Builder setGotoRoad(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000040; gotoRoad_ = value; return this; }
      public Builder clearGotoRoad() { gotoRoad_ = ""; bitField0_ &= ~0x00000040; return this; }
      private int turnTo_ = 0;
      public boolean hasTurnTo() { return (bitField0_ & 0x00000080) != 0; }
      public int getTurnTo() { return turnTo_; }
      public Builder setTurnTo(int value) { bitField0_ |= 0x00000080; turnTo_ = value; return this; }
      public Builder clearTurnTo() { turnTo_ = 0; bitField0_ &= ~0x00000080; return this; }
      private List<RouteProtoc.NaviPoint.TurnTag> turnTag_ = new ArrayList<RouteProtoc.NaviPoint.TurnTag>();
      public List<RouteProtoc.NaviPoint.TurnTag> getTurnTagList() { return Collections.unmodifiableList(turnTag_); }
      public int getTurnTagCount() { return turnTag_.size(); }
      public RouteProtoc.NaviPoint.TurnTag getTurnTag(int index) { return turnTag_.get(index); }
      public Builder setTurnTag(int index, RouteProtoc.NaviPoint.TurnTag value) { if (value == null) throw new NullPointerException(); turnTag_.set(index, value); return this; }
      public Builder addTurnTag(RouteProtoc.NaviPoint.TurnTag value) { if (value == null) throw new NullPointerException(); turnTag_.add(value); return this; }
      public Builder addAllTurnTag(java.lang.Iterable<? extends RouteProtoc.NaviPoint.TurnTag> values) { addAll(values, turnTag_); return this; }
      public Builder clearTurnTag() { turnTag_.clear(); return this; }
      private String turnDescription_ = "";
      public boolean hasTurnDescription() { return (bitField0_ & 0x00000100) != 0; }
      public String getTurnDescription() { return turnDescription_; }
      public Builder setTurnDescription(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000100; turnDescription_ = value; return this; }
      public Builder clearTurnDescription() { turnDescription_ = ""; bitField0_ &= ~0x00000100; return this; }
      private String forkRoad_ = "";
      public boolean hasForkRoad() { return (bitField0_ & 0x00000200) != 0; }
      public String getForkRoad() { return forkRoad_; }
      public Builder setForkRoad(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000200; forkRoad_ = value; return this; }
      public Builder clearForkRoad() { forkRoad_ = ""; bitField0_ &= ~0x00000200; return this; }
      private String direction_ = "";
      public boolean hasDirection() { return (bitField0_ & 0x00000400) != 0; }
      public String getDirection() { return direction_; }
      public Builder setDirection(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000400; direction_ = value; return this; }
      public Builder clearDirection() { direction_ = ""; bitField0_ &= ~0x00000400; return this; }
      private String exitSN_ = "";
      public boolean hasExitSN() { return (bitField0_ & 0x00000800) != 0; }
      public String getExitSN() { return exitSN_; }
      public Builder setExitSN(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000800; exitSN_ = value; return this; }
      public Builder clearExitSN() { exitSN_ = ""; bitField0_ &= ~0x00000800; return this; }
      private int pointIndex_ = 0;
      public boolean hasPointIndex() { return (bitField0_ & 0x00001000) != 0; }
      public int getPointIndex() { return pointIndex_; }
      public Builder setPointIndex(int value) { bitField0_ |= 0x00001000; pointIndex_ = value; return this; }
      public Builder clearPointIndex() { pointIndex_ = 0; bitField0_ &= ~0x00001000; return this; }
      private String name_ = "";
      public boolean hasName() { return (bitField0_ & 0x00002000) != 0; }
      public String getName() { return name_; }
      public Builder setName(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00002000; name_ = value; return this; }
      public Builder clearName() { name_ = ""; bitField0_ &= ~0x00002000; return this; }
      private int gotoRoadType_ = 0;
      public boolean hasGotoRoadType() { return (bitField0_ & 0x00004000) != 0; }
      public int getGotoRoadType() { return gotoRoadType_; }
      public Builder setGotoRoadType(int value) { bitField0_ |= 0x00004000; gotoRoadType_ = value; return this; }
      public Builder clearGotoRoadType() { gotoRoadType_ = 0; bitField0_ &= ~0x00004000; return this; }
      private int distanceToTail_ = 0;
      public boolean hasDistanceToTail() { return (bitField0_ & 0x00008000) != 0; }
      public int getDistanceToTail() { return distanceToTail_; }
      public Builder setDistanceToTail(int value) { bitField0_ |= 0x00008000; distanceToTail_ = value; return this; }
      public Builder clearDistanceToTail() { distanceToTail_ = 0; bitField0_ &= ~0x00008000; return this; }
      private int distanceToNext_ = 0;
      public boolean hasDistanceToNext() { return (bitField0_ & 0x00010000) != 0; }
      public int getDistanceToNext() { return distanceToNext_; }
      public Builder setDistanceToNext(int value) { bitField0_ |= 0x00010000; distanceToNext_ = value; return this; }
      public Builder clearDistanceToNext() { distanceToNext_ = 0; bitField0_ &= ~0x00010000; return this; }
      private List<GuidanceProtoc.Guidance> guidance_ = new ArrayList<GuidanceProtoc.Guidance>();
      public List<GuidanceProtoc.Guidance> getGuidanceList() { return Collections.unmodifiableList(guidance_); }
      public int getGuidanceCount() { return guidance_.size(); }
      public GuidanceProtoc.Guidance getGuidance(int index) { return guidance_.get(index); }
      public Builder setGuidance(int index, GuidanceProtoc.Guidance value) { if (value == null) throw new NullPointerException(); guidance_.set(index, value); return this; }
      public Builder addGuidance(GuidanceProtoc.Guidance value) { if (value == null) throw new NullPointerException(); guidance_.add(value); return this; }
      public Builder addGuidance(GuidanceProtoc.Guidance.Builder builderForValue) { guidance_.add(builderForValue.build()); return this; }
      public Builder addAllGuidance(java.lang.Iterable<? extends GuidanceProtoc.Guidance> values) { addAll(values, guidance_); return this; }
      public Builder clearGuidance() { guidance_.clear(); return this; }
    }
    static {
      defaultInstance = new NaviPoint(true);
      defaultInstance.initFields();
    }
  }
  public interface PathOrBuilder extends MessageLiteOrBuilder {
    boolean hasFirstLink();
    com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink getFirstLink();
    boolean hasCost();
    int getCost();
    boolean hasTime();
    int getTime();
    boolean hasTrafficLightCount();
    int getTrafficLightCount();
    boolean hasRouteId();
    String getRouteId();
    List<NaviPoint> getNaviPointsList();
    int getNaviPointsCount();
    NaviPoint getNaviPoints(int index);
    List<WayPoint> getWayPointsList();
    int getWayPointsCount();
    WayPoint getWayPoints(int index);
    List<Camera> getCamerasList();
    int getCamerasCount();
    Camera getCameras(int index);
    List<TollGate> getTollList();
    int getTollCount();
    TollGate getToll(int index);
    List<ServiceArea> getServiceList();
    int getServiceCount();
    ServiceArea getService(int index);
    List<TrafficSign> getTrafficSignList();
    int getTrafficSignCount();
    TrafficSign getTrafficSign(int index);
    List<AdminRegion> getRegionList();
    int getRegionCount();
    AdminRegion getRegion(int index);
    List<Route> getRoutesList();
    int getRoutesCount();
    Route getRoutes(int index);
    boolean hasTimeMs();
    int getTimeMs();
    boolean hasDistance();
    int getDistance();
    List<Lane> getLaneList();
    int getLaneCount();
    Lane getLane(int index);
    List<NaviPoint> getSecondaryNaviPointList();
    int getSecondaryNaviPointCount();
    NaviPoint getSecondaryNaviPoint(int index);
    boolean hasCharge();
    int getCharge();
    boolean hasType();
    RouteResultType getType();
    List<RouteCharacteristic> getCharacteristicList();
    int getCharacteristicCount();
    RouteCharacteristic getCharacteristic(int index);
    boolean hasPrice();
    int getPrice();
    boolean hasTactic();
    int getTactic();
    List<Step> getStepsList();
    int getStepsCount();
    Step getSteps(int index);
    List<RouteTagType> getTagTypesList();
    int getTagTypesCount();
    RouteTagType getTagTypes(int index);
    boolean hasWeightType();
    int getWeightType();
    List<Label> getLabelList();
    int getLabelCount();
    Label getLabel(int index);
    boolean hasTrafficSummary();
    CommonProtoc.TrafficInfo getTrafficSummary();
    List<String> getMainroadNamesList();
    int getMainroadNamesCount();
    String getMainroadNames(int index);
    List<GasStation> getGasList();
    int getGasCount();
    GasStation getGas(int index);
    List<TrafficLight> getLightList();
    int getLightCount();
    TrafficLight getLight(int index);
    List<Marker> getMarkerList();
    int getMarkerCount();
    Marker getMarker(int index);
    List<Event> getEventList();
    int getEventCount();
    Event getEvent(int index);
    List<HighWay> getViaHighwayList();
    int getViaHighwayCount();
    HighWay getViaHighway(int index);
  }
  public static final class Path extends GeneratedMessageLite implements PathOrBuilder {
    private Path(Builder builder) { super(builder); }
    private Path(boolean noInit) {}
    private static final Path defaultInstance;
    public static Path getDefaultInstance() { return defaultInstance; }
    public Path getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int FIRST_LINK_FIELD_NUMBER = 1;
    private com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink firstLink_;
    public boolean hasFirstLink() { return (bitField0_ & 0x00000001) != 0; }
    public com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink getFirstLink() { return firstLink_; }
    public static final int COST_FIELD_NUMBER = 2;
    private int cost_;
    public boolean hasCost() { return (bitField0_ & 0x00000002) != 0; }
    public int getCost() { return cost_; }
    public static final int TIME_FIELD_NUMBER = 3;
    private int time_;
    public boolean hasTime() { return (bitField0_ & 0x00000004) != 0; }
    public int getTime() { return time_; }
    public static final int TRAFFIC_LIGHT_COUNT_FIELD_NUMBER = 4;
    private int trafficLightCount_;
    public boolean hasTrafficLightCount() { return (bitField0_ & 0x00000008) != 0; }
    public int getTrafficLightCount() { return trafficLightCount_; }
    public static final int ROUTE_ID_FIELD_NUMBER = 5;
    private String routeId_;
    public boolean hasRouteId() { return (bitField0_ & 0x00000010) != 0; }
    public String getRouteId() { return routeId_; }
    public static final int NAVI_POINTS_FIELD_NUMBER = 6;
    private List<NaviPoint> naviPoints_;
    public List<NaviPoint> getNaviPointsList() { return naviPoints_; }
    public int getNaviPointsCount() { return naviPoints_.size(); }
    public NaviPoint getNaviPoints(int index) { return naviPoints_.get(index); }
    public static final int WAY_POINTS_FIELD_NUMBER = 7;
    private List<WayPoint> wayPoints_;
    public List<WayPoint> getWayPointsList() { return wayPoints_; }
    public int getWayPointsCount() { return wayPoints_.size(); }
    public WayPoint getWayPoints(int index) { return wayPoints_.get(index); }
    public static final int CAMERAS_FIELD_NUMBER = 8;
    private List<Camera> cameras_;
    public List<Camera> getCamerasList() { return cameras_; }
    public int getCamerasCount() { return cameras_.size(); }
    public Camera getCameras(int index) { return cameras_.get(index); }
    public static final int TOLL_FIELD_NUMBER = 9;
    private List<TollGate> toll_;
    public List<TollGate> getTollList() { return toll_; }
    public int getTollCount() { return toll_.size(); }
    public TollGate getToll(int index) { return toll_.get(index); }
    public static final int SERVICE_FIELD_NUMBER = 10;
    private List<ServiceArea> service_;
    public List<ServiceArea> getServiceList() { return service_; }
    public int getServiceCount() { return service_.size(); }
    public ServiceArea getService(int index) { return service_.get(index); }
    public static final int TRAFFIC_SIGN_FIELD_NUMBER = 11;
    private List<TrafficSign> trafficSign_;
    public List<TrafficSign> getTrafficSignList() { return trafficSign_; }
    public int getTrafficSignCount() { return trafficSign_.size(); }
    public TrafficSign getTrafficSign(int index) { return trafficSign_.get(index); }
    public static final int REGION_FIELD_NUMBER = 12;
    private List<AdminRegion> region_;
    public List<AdminRegion> getRegionList() { return region_; }
    public int getRegionCount() { return region_.size(); }
    public AdminRegion getRegion(int index) { return region_.get(index); }
    public static final int ROUTES_FIELD_NUMBER = 13;
    private List<Route> routes_;
    public List<Route> getRoutesList() { return routes_; }
    public int getRoutesCount() { return routes_.size(); }
    public Route getRoutes(int index) { return routes_.get(index); }
    public static final int TIME_MS_FIELD_NUMBER = 14;
    private int timeMs_;
    public boolean hasTimeMs() { return (bitField0_ & 0x00000020) != 0; }
    public int getTimeMs() { return timeMs_; }
    public static final int DISTANCE_FIELD_NUMBER = 15;
    private int distance_;
    public boolean hasDistance() { return (bitField0_ & 0x00000040) != 0; }
    public int getDistance() { return distance_; }
    public static final int LANE_FIELD_NUMBER = 16;
    private List<Lane> lane_;
    public List<Lane> getLaneList() { return lane_; }
    public int getLaneCount() { return lane_.size(); }
    public Lane getLane(int index) { return lane_.get(index); }
    public static final int SECONDARY_NAVI_POINT_FIELD_NUMBER = 17;
    private List<NaviPoint> secondaryNaviPoint_;
    public List<NaviPoint> getSecondaryNaviPointList() { return secondaryNaviPoint_; }
    public int getSecondaryNaviPointCount() { return secondaryNaviPoint_.size(); }
    public NaviPoint getSecondaryNaviPoint(int index) { return secondaryNaviPoint_.get(index); }
    public static final int CHARGE_FIELD_NUMBER = 18;
    private int charge_;
    public boolean hasCharge() { return (bitField0_ & 0x00000080) != 0; }
    public int getCharge() { return charge_; }
    public static final int TYPE_FIELD_NUMBER = 19;
    private RouteResultType type_;
    public boolean hasType() { return (bitField0_ & 0x00000100) != 0; }
    public RouteResultType getType() { return type_; }
    public static final int CHARACTERISTIC_FIELD_NUMBER = 20;
    private List<RouteCharacteristic> characteristic_;
    public List<RouteCharacteristic> getCharacteristicList() { return characteristic_; }
    public int getCharacteristicCount() { return characteristic_.size(); }
    public RouteCharacteristic getCharacteristic(int index) { return characteristic_.get(index); }
    public static final int PRICE_FIELD_NUMBER = 21;
    private int price_;
    public boolean hasPrice() { return (bitField0_ & 0x00000200) != 0; }
    public int getPrice() { return price_; }
    public static final int TACTIC_FIELD_NUMBER = 22;
    private int tactic_;
    public boolean hasTactic() { return (bitField0_ & 0x00000400) != 0; }
    public int getTactic() { return tactic_; }
    public static final int STEPS_FIELD_NUMBER = 23;
    private List<Step> steps_;
    public List<Step> getStepsList() { return steps_; }
    public int getStepsCount() { return steps_.size(); }
    public Step getSteps(int index) { return steps_.get(index); }
    public static final int TAG_TYPES_FIELD_NUMBER = 24;
    private List<RouteTagType> tagTypes_;
    public List<RouteTagType> getTagTypesList() { return tagTypes_; }
    public int getTagTypesCount() { return tagTypes_.size(); }
    public RouteTagType getTagTypes(int index) { return tagTypes_.get(index); }
    public static final int WEIGHT_TYPE_FIELD_NUMBER = 25;
    private int weightType_;
    public boolean hasWeightType() { return (bitField0_ & 0x00000800) != 0; }
    public int getWeightType() { return weightType_; }
    public static final int LABEL_FIELD_NUMBER = 26;
    private List<Label> label_;
    public List<Label> getLabelList() { return label_; }
    public int getLabelCount() { return label_.size(); }
    public Label getLabel(int index) { return label_.get(index); }
    public static final int TRAFFIC_SUMMARY_FIELD_NUMBER = 27;
    private CommonProtoc.TrafficInfo trafficSummary_;
    public boolean hasTrafficSummary() { return (bitField0_ & 0x00001000) != 0; }
    public CommonProtoc.TrafficInfo getTrafficSummary() { return trafficSummary_; }
    public static final int MAINROAD_NAMES_FIELD_NUMBER = 28;
    private List<String> mainroadNames_;
    public List<String> getMainroadNamesList() { return mainroadNames_; }
    public int getMainroadNamesCount() { return mainroadNames_.size(); }
    public String getMainroadNames(int index) { return mainroadNames_.get(index); }
    public static final int GAS_FIELD_NUMBER = 29;
    private List<GasStation> gas_;
    public List<GasStation> getGasList() { return gas_; }
    public int getGasCount() { return gas_.size(); }
    public GasStation getGas(int index) { return gas_.get(index); }
    public static final int LIGHT_FIELD_NUMBER = 30;
    private List<TrafficLight> light_;
    public List<TrafficLight> getLightList() { return light_; }
    public int getLightCount() { return light_.size(); }
    public TrafficLight getLight(int index) { return light_.get(index); }
    public static final int MARKER_FIELD_NUMBER = 31;
    private List<Marker> marker_;
    public List<Marker> getMarkerList() { return marker_; }
    public int getMarkerCount() { return marker_.size(); }
    public Marker getMarker(int index) { return marker_.get(index); }
    public static final int EVENT_FIELD_NUMBER = 32;
    private List<Event> event_;
    public List<Event> getEventList() { return event_; }
    public int getEventCount() { return event_.size(); }
    public Event getEvent(int index) { return event_.get(index); }
    public static final int VIA_HIGHWAY_FIELD_NUMBER = 33;
    private List<HighWay> viaHighway_;
    public List<HighWay> getViaHighwayList() { return viaHighway_; }
    public int getViaHighwayCount() { return viaHighway_.size(); }
    public HighWay getViaHighway(int index) { return viaHighway_.get(index); }
    private void initFields() {
      firstLink_ = com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink.getDefaultInstance();
      cost_ = 0;
      time_ = 0;
      trafficLightCount_ = 0;
      routeId_ = "";
      naviPoints_ = Collections.emptyList();
      wayPoints_ = Collections.emptyList();
      cameras_ = Collections.emptyList();
      toll_ = Collections.emptyList();
      service_ = Collections.emptyList();
      trafficSign_ = Collections.emptyList();
      region_ = Collections.emptyList();
      routes_ = Collections.emptyList();
      timeMs_ = 0;
      distance_ = 0;
      lane_ = Collections.emptyList();
      secondaryNaviPoint_ = Collections.emptyList();
      charge_ = 0;
      type_ = RouteResultType.FINAL;
      characteristic_ = Collections.emptyList();
      price_ = 0;
      tactic_ = 0;
      steps_ = Collections.emptyList();
      tagTypes_ = Collections.emptyList();
      weightType_ = 0;
      label_ = Collections.emptyList();
      trafficSummary_ = CommonProtoc.TrafficInfo.getDefaultInstance();
      mainroadNames_ = Collections.emptyList();
      gas_ = Collections.emptyList();
      light_ = Collections.emptyList();
      marker_ = Collections.emptyList();
      event_ = Collections.emptyList();
      viaHighway_ = Collections.emptyList();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeMessage(1, firstLink_);
      if ((bitField0_ & 0x00000002) != 0) output.writeInt32(2, cost_);
      if ((bitField0_ & 0x00000004) != 0) output.writeInt32(3, time_);
      if ((bitField0_ & 0x00000008) != 0) output.writeInt32(4, trafficLightCount_);
      if ((bitField0_ & 0x00000010) != 0) output.writeString(5, routeId_);
      for (int i = 0; i < naviPoints_.size(); i++) output.writeMessage(6, naviPoints_.get(i));
      for (int i = 0; i < wayPoints_.size(); i++) output.writeMessage(7, wayPoints_.get(i));
      for (int i = 0; i < cameras_.size(); i++) output.writeMessage(8, cameras_.get(i));
      for (int i = 0; i < toll_.size(); i++) output.writeMessage(9, toll_.get(i));
      for (int i = 0; i < service_.size(); i++) output.writeMessage(10, service_.get(i));
      for (int i = 0; i < trafficSign_.size(); i++) output.writeMessage(11, trafficSign_.get(i));
      for (int i = 0; i < region_.size(); i++) output.writeMessage(12, region_.get(i));
      for (int i = 0; i < routes_.size(); i++) output.writeMessage(13, routes_.get(i));
      if ((bitField0_ & 0x00000020) != 0) output.writeInt32(14, timeMs_);
      if ((bitField0_ & 0x00000040) != 0) output.writeInt32(15, distance_);
      for (int i = 0; i < lane_.size(); i++) output.writeMessage(16, lane_.get(i));
      for (int i = 0; i < secondaryNaviPoint_.size(); i++) output.writeMessage(17, secondaryNaviPoint_.get(i));
      if ((bitField0_ & 0x00000080) != 0) output.writeInt32(18, charge_);
      if ((bitField0_ & 0x00000100) != 0) output.writeEnum(19, type_.getNumber());
      for (int i = 0; i < characteristic_.size(); i++) output.writeEnum(20, characteristic_.get(i).getNumber());
      if ((bitField0_ & 0x00000200) != 0) output.writeInt32(21, price_);
      if ((bitField0_ & 0x00000400) != 0) output.writeInt32(22, tactic_);
      for (int i = 0; i < steps_.size(); i++) output.writeMessage(23, steps_.get(i));
      for (int i = 0; i < tagTypes_.size(); i++) output.writeEnum(24, tagTypes_.get(i).getNumber());
      if ((bitField0_ & 0x00000800) != 0) output.writeInt32(25, weightType_);
      for (int i = 0; i < label_.size(); i++) output.writeMessage(26, label_.get(i));
      if ((bitField0_ & 0x00001000) != 0) output.writeMessage(27, trafficSummary_);
      for (int i = 0; i < mainroadNames_.size(); i++) output.writeString(28, mainroadNames_.get(i));
      for (int i = 0; i < gas_.size(); i++) output.writeMessage(29, gas_.get(i));
      for (int i = 0; i < light_.size(); i++) output.writeMessage(30, light_.get(i));
      for (int i = 0; i < marker_.size(); i++) output.writeMessage(31, marker_.get(i));
      for (int i = 0; i < event_.size(); i++) output.writeMessage(32, event_.get(i));
      for (int i = 0; i < viaHighway_.size(); i++) output.writeMessage(33, viaHighway_.get(i));
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeMessageSize(1, firstLink_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeInt32Size(2, cost_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeInt32Size(3, time_);
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeInt32Size(4, trafficLightCount_);
      if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeStringSize(5, routeId_);
      for (int i = 0; i < naviPoints_.size(); i++) size += CodedOutputStream.computeMessageSize(6, naviPoints_.get(i));
      for (int i = 0; i < wayPoints_.size(); i++) size += CodedOutputStream.computeMessageSize(7, wayPoints_.get(i));
      for (int i = 0; i < cameras_.size(); i++) size += CodedOutputStream.computeMessageSize(8, cameras_.get(i));
      for (int i = 0; i < toll_.size(); i++) size += CodedOutputStream.computeMessageSize(9, toll_.get(i));
      for (int i = 0; i < service_.size(); i++) size += CodedOutputStream.computeMessageSize(10, service_.get(i));
      for (int i = 0; i < trafficSign_.size(); i++) size += CodedOutputStream.computeMessageSize(11, trafficSign_.get(i));
      for (int i = 0; i < region_.size(); i++) size += CodedOutputStream.computeMessageSize(12, region_.get(i));
      for (int i = 0; i < routes_.size(); i++) size += CodedOutputStream.computeMessageSize(13, routes_.get(i));
      if ((bitField0_ & 0x00000020) != 0) size += CodedOutputStream.computeInt32Size(14, timeMs_);
      if ((bitField0_ & 0x00000040) != 0) size += CodedOutputStream.computeInt32Size(15, distance_);
      for (int i = 0; i < lane_.size(); i++) size += CodedOutputStream.computeMessageSize(16, lane_.get(i));
      for (int i = 0; i < secondaryNaviPoint_.size(); i++) size += CodedOutputStream.computeMessageSize(17, secondaryNaviPoint_.get(i));
      if ((bitField0_ & 0x00000080) != 0) size += CodedOutputStream.computeInt32Size(18, charge_);
      if ((bitField0_ & 0x00000100) != 0) size += CodedOutputStream.computeEnumSize(19, type_.getNumber());
      for (int i = 0; i < characteristic_.size(); i++) size += CodedOutputStream.computeEnumSize(20, characteristic_.get(i).getNumber());
      if ((bitField0_ & 0x00000200) != 0) size += CodedOutputStream.computeInt32Size(21, price_);
      if ((bitField0_ & 0x00000400) != 0) size += CodedOutputStream.computeInt32Size(22, tactic_);
      for (int i = 0; i < steps_.size(); i++) size += CodedOutputStream.computeMessageSize(23, steps_.get(i));
      for (int i = 0; i < tagTypes_.size(); i++) size += CodedOutputStream.computeEnumSize(24, tagTypes_.get(i).getNumber());
      if ((bitField0_ & 0x00000800) != 0) size += CodedOutputStream.computeInt32Size(25, weightType_);
      for (int i = 0; i < label_.size(); i++) size += CodedOutputStream.computeMessageSize(26, label_.get(i));
      if ((bitField0_ & 0x00001000) != 0) size += CodedOutputStream.computeMessageSize(27, trafficSummary_);
      for (int i = 0; i < mainroadNames_.size(); i++) size += CodedOutputStream.computeStringSize(28, mainroadNames_.get(i));
      for (int i = 0; i < gas_.size(); i++) size += CodedOutputStream.computeMessageSize(29, gas_.get(i));
      for (int i = 0; i < light_.size(); i++) size += CodedOutputStream.computeMessageSize(30, light_.get(i));
      for (int i = 0; i < marker_.size(); i++) size += CodedOutputStream.computeMessageSize(31, marker_.get(i));
      for (int i = 0; i < event_.size(); i++) size += CodedOutputStream.computeMessageSize(32, event_.get(i));
      for (int i = 0; i < viaHighway_.size(); i++) size += CodedOutputStream.computeMessageSize(33, viaHighway_.get(i));
      memoizedSerializedSize = size;
      return size;
    }
    public static Path parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Path parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Path parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Path parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Path parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(Path prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<Path, Builder> implements PathOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        firstLink_ = com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink.getDefaultInstance();
        cost_ = 0;
        time_ = 0;
        trafficLightCount_ = 0;
        routeId_ = "";
        naviPoints_ = new ArrayList<NaviPoint>();
        wayPoints_ = new ArrayList<WayPoint>();
        cameras_ = new ArrayList<Camera>();
        toll_ = new ArrayList<TollGate>();
        service_ = new ArrayList<ServiceArea>();
        trafficSign_ = new ArrayList<TrafficSign>();
        region_ = new ArrayList<AdminRegion>();
        routes_ = new ArrayList<Route>();
        timeMs_ = 0;
        distance_ = 0;
        lane_ = new ArrayList<Lane>();
        secondaryNaviPoint_ = new ArrayList<NaviPoint>();
        charge_ = 0;
        type_ = RouteResultType.FINAL;
        characteristic_ = new ArrayList<RouteCharacteristic>();
        price_ = 0;
        tactic_ = 0;
        steps_ = new ArrayList<Step>();
        tagTypes_ = new ArrayList<RouteTagType>();
        weightType_ = 0;
        label_ = new ArrayList<Label>();
        trafficSummary_ = CommonProtoc.TrafficInfo.getDefaultInstance();
        mainroadNames_ = new ArrayList<String>();
        gas_ = new ArrayList<GasStation>();
        light_ = new ArrayList<TrafficLight>();
        marker_ = new ArrayList<Marker>();
        event_ = new ArrayList<Event>();
        viaHighway_ = new ArrayList<HighWay>();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public Path getDefaultInstanceForType() { return Path.getDefaultInstance(); }
      public Path build() { return buildPartial(); }
      public Path buildPartial() {
        Path result = new Path(this);
        result.firstLink_ = firstLink_;
        result.cost_ = cost_;
        result.time_ = time_;
        result.trafficLightCount_ = trafficLightCount_;
        result.routeId_ = routeId_;
        result.naviPoints_ = Collections.unmodifiableList(new ArrayList<NaviPoint>(naviPoints_));
        result.wayPoints_ = Collections.unmodifiableList(new ArrayList<WayPoint>(wayPoints_));
        result.cameras_ = Collections.unmodifiableList(new ArrayList<Camera>(cameras_));
        result.toll_ = Collections.unmodifiableList(new ArrayList<TollGate>(toll_));
        result.service_ = Collections.unmodifiableList(new ArrayList<ServiceArea>(service_));
        result.trafficSign_ = Collections.unmodifiableList(new ArrayList<TrafficSign>(trafficSign_));
        result.region_ = Collections.unmodifiableList(new ArrayList<AdminRegion>(region_));
        result.routes_ = Collections.unmodifiableList(new ArrayList<Route>(routes_));
        result.timeMs_ = timeMs_;
        result.distance_ = distance_;
        result.lane_ = Collections.unmodifiableList(new ArrayList<Lane>(lane_));
        result.secondaryNaviPoint_ = Collections.unmodifiableList(new ArrayList<NaviPoint>(secondaryNaviPoint_));
        result.charge_ = charge_;
        result.type_ = type_;
        result.characteristic_ = Collections.unmodifiableList(new ArrayList<RouteCharacteristic>(characteristic_));
        result.price_ = price_;
        result.tactic_ = tactic_;
        result.steps_ = Collections.unmodifiableList(new ArrayList<Step>(steps_));
        result.tagTypes_ = Collections.unmodifiableList(new ArrayList<RouteTagType>(tagTypes_));
        result.weightType_ = weightType_;
        result.label_ = Collections.unmodifiableList(new ArrayList<Label>(label_));
        result.trafficSummary_ = trafficSummary_;
        result.mainroadNames_ = Collections.unmodifiableList(new ArrayList<String>(mainroadNames_));
        result.gas_ = Collections.unmodifiableList(new ArrayList<GasStation>(gas_));
        result.light_ = Collections.unmodifiableList(new ArrayList<TrafficLight>(light_));
        result.marker_ = Collections.unmodifiableList(new ArrayList<Marker>(marker_));
        result.event_ = Collections.unmodifiableList(new ArrayList<Event>(event_));
        result.viaHighway_ = Collections.unmodifiableList(new ArrayList<HighWay>(viaHighway_));
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(Path other) {
        if (other == Path.getDefaultInstance()) return this;
        if (other.hasFirstLink()) mergeFirstLink(other.getFirstLink());
        if (other.hasCost()) setCost(other.getCost());
        if (other.hasTime()) setTime(other.getTime());
        if (other.hasTrafficLightCount()) setTrafficLightCount(other.getTrafficLightCount());
        if (other.hasRouteId()) setRouteId(other.getRouteId());
        naviPoints_.addAll(other.naviPoints_);
        wayPoints_.addAll(other.wayPoints_);
        cameras_.addAll(other.cameras_);
        toll_.addAll(other.toll_);
        service_.addAll(other.service_);
        trafficSign_.addAll(other.trafficSign_);
        region_.addAll(other.region_);
        routes_.addAll(other.routes_);
        if (other.hasTimeMs()) setTimeMs(other.getTimeMs());
        if (other.hasDistance()) setDistance(other.getDistance());
        lane_.addAll(other.lane_);
        secondaryNaviPoint_.addAll(other.secondaryNaviPoint_);
        if (other.hasCharge()) setCharge(other.getCharge());
        if (other.hasType()) setType(other.getType());
        characteristic_.addAll(other.characteristic_);
        if (other.hasPrice()) setPrice(other.getPrice());
        if (other.hasTactic()) setTactic(other.getTactic());
        steps_.addAll(other.steps_);
        tagTypes_.addAll(other.tagTypes_);
        if (other.hasWeightType()) setWeightType(other.getWeightType());
        label_.addAll(other.label_);
        if (other.hasTrafficSummary()) mergeTrafficSummary(other.getTrafficSummary());
        mainroadNames_.addAll(other.mainroadNames_);
        gas_.addAll(other.gas_);
        light_.addAll(other.light_);
        marker_.addAll(other.marker_);
        event_.addAll(other.event_);
        viaHighway_.addAll(other.viaHighway_);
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
              com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink.Builder sub = com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink.newBuilder();
              if (hasFirstLink()) sub.mergeFrom(getFirstLink());
              input.readMessage(sub, extensionRegistry);
              setFirstLink(sub.buildPartial());
              break;
            }
            case 16: bitField0_ |= 0x00000002; cost_ = input.readInt32(); break;
            case 24: bitField0_ |= 0x00000004; time_ = input.readInt32(); break;
            case 32: bitField0_ |= 0x00000008; trafficLightCount_ = input.readInt32(); break;
            case 42: bitField0_ |= 0x00000010; routeId_ = input.readString(); break;
            case 50: {
              NaviPoint.Builder sub = NaviPoint.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addNaviPoints(sub.buildPartial());
              break;
            }
            case 58: {
              WayPoint.Builder sub = WayPoint.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addWayPoints(sub.buildPartial());
              break;
            }
            case 66: {
              Camera.Builder sub = Camera.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addCameras(sub.buildPartial());
              break;
            }
            case 74: {
              TollGate.Builder sub = TollGate.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addToll(sub.buildPartial());
              break;
            }
            case 82: {
              ServiceArea.Builder sub = ServiceArea.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addService(sub.buildPartial());
              break;
            }
            case 90: {
              TrafficSign.Builder sub = TrafficSign.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addTrafficSign(sub.buildPartial());
              break;
            }
            case 98: {
              AdminRegion.Builder sub = AdminRegion.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addRegion(sub.buildPartial());
              break;
            }
            case 106: {
              Route.Builder sub = Route.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addRoutes(sub.buildPartial());
              break;
            }
            case 112: bitField0_ |= 0x00000020; timeMs_ = input.readInt32(); break;
            case 120: bitField0_ |= 0x00000040; distance_ = input.readInt32(); break;
            case 130: {
              Lane.Builder sub = Lane.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addLane(sub.buildPartial());
              break;
            }
            case 138: {
              NaviPoint.Builder sub = NaviPoint.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addSecondaryNaviPoint(sub.buildPartial());
              break;
            }
            case 144: bitField0_ |= 0x00000080; charge_ = input.readInt32(); break;
            case 152: {
              RouteResultType value = RouteResultType.valueOf(input.readEnum());
              if (value != null) setType(value);
              break;
            }
            case 160: {
              RouteCharacteristic value = RouteCharacteristic.valueOf(input.readEnum());
              if (value != null) addCharacteristic(value);
              break;
            }
            case 168: bitField0_ |= 0x00000200; price_ = input.readInt32(); break;
            case 176: bitField0_ |= 0x00000400; tactic_ = input.readInt32(); break;
            case 186: {
              Step.Builder sub = Step.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addSteps(sub.buildPartial());
              break;
            }
            case 192: {
              RouteTagType value = RouteTagType.valueOf(input.readEnum());
              if (value != null) addTagTypes(value);
              break;
            }
            case 200: bitField0_ |= 0x00000800; weightType_ = input.readInt32(); break;
            case 210: {
              Label.Builder sub = Label.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addLabel(sub.buildPartial());
              break;
            }
            case 218: {
              CommonProtoc.TrafficInfo.Builder sub = CommonProtoc.TrafficInfo.newBuilder();
              if (hasTrafficSummary()) sub.mergeFrom(getTrafficSummary());
              input.readMessage(sub, extensionRegistry);
              setTrafficSummary(sub.buildPartial());
              break;
            }
            case 226: mainroadNames_.add(input.readString()); break;
            case 234: {
              GasStation.Builder sub = GasStation.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addGas(sub.buildPartial());
              break;
            }
            case 242: {
              TrafficLight.Builder sub = TrafficLight.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addLight(sub.buildPartial());
              break;
            }
            case 250: {
              Marker.Builder sub = Marker.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addMarker(sub.buildPartial());
              break;
            }
            case 258: {
              Event.Builder sub = Event.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addEvent(sub.buildPartial());
              break;
            }
            case 266: {
              HighWay.Builder sub = HighWay.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addViaHighway(sub.buildPartial());
              break;
            }
          }
        }
      }
      private int bitField0_;
      private com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink firstLink_ = com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink.getDefaultInstance();
      public boolean hasFirstLink() { return (bitField0_ & 0x00000001) != 0; }
      public com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink getFirstLink() { return firstLink_; }
      public Builder setFirstLink(com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; firstLink_ = value; return this; }
      public Builder setFirstLink(com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink.Builder builderForValue) { firstLink_ = builderForValue.build(); bitField0_ |= 0x00000001; return this; }
      public Builder mergeFirstLink(com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink value) {
        firstLink_ = ((bitField0_ & 0x00000001) != 0) && firstLink_ != com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink.getDefaultInstance() ? com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink.newBuilder(firstLink_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000001; return this;
      }
      public Builder clearFirstLink() { firstLink_ = com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink.getDefaultInstance(); bitField0_ &= ~0x00000001; return this; }
      private int cost_ = 0;
      public boolean hasCost() { return (bitField0_ & 0x00000002) != 0; }
      public int getCost() { return cost_; }
      public Builder setCost(int value) { bitField0_ |= 0x00000002; cost_ = value; return this; }
      public Builder clearCost() { cost_ = 0; bitField0_ &= ~0x00000002; return this; }
      private int time_ = 0;
      public boolean hasTime() { return (bitField0_ & 0x00000004) != 0; }
      public int getTime() { return time_; }
      public Builder setTime(int value) { bitField0_ |= 0x00000004; time_ = value; return this; }
      public Builder clearTime() { time_ = 0; bitField0_ &= ~0x00000004; return this; }
      private int trafficLightCount_ = 0;
      public boolean hasTrafficLightCount() { return (bitField0_ & 0x00000008) != 0; }
      public int getTrafficLightCount() { return trafficLightCount_; }
      public Builder setTrafficLightCount(int value) { bitField0_ |= 0x00000008; trafficLightCount_ = value; return this; }
      public Builder clearTrafficLightCount() { trafficLightCount_ = 0; bitField0_ &= ~0x00000008; return this; }
      private String routeId_ = "";
      public boolean hasRouteId() { return (bitField0_ & 0x00000010) != 0; }
      public String getRouteId() { return routeId_; }
      public Builder setRouteId(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000010; routeId_ = value; return this; }
      public Builder clearRouteId() { routeId_ = ""; bitField0_ &= ~0x00000010; return this; }
      private List<NaviPoint> naviPoints_ = new ArrayList<NaviPoint>();
      public List<NaviPoint> getNaviPointsList() { return Collections.unmodifiableList(naviPoints_); }
      public int getNaviPointsCount() { return naviPoints_.size(); }
      public NaviPoint getNaviPoints(int index) { return naviPoints_.get(index); }
      public Builder setNaviPoints(int index, NaviPoint value) { if (value == null) throw new NullPointerException(); naviPoints_.set(index, value); return this; }
      public Builder addNaviPoints(NaviPoint value) { if (value == null) throw new NullPointerException(); naviPoints_.add(value); return this; }
      public Builder addNaviPoints(NaviPoint.Builder builderForValue) { naviPoints_.add(builderForValue.build()); return this; }
      public Builder addAllNaviPoints(java.lang.Iterable<? extends NaviPoint> values) { addAll(values, naviPoints_); return this; }
      public Builder clearNaviPoints() { naviPoints_.clear(); return this; }
      private List<WayPoint> wayPoints_ = new ArrayList<WayPoint>();
      public List<WayPoint> getWayPointsList() { return Collections.unmodifiableList(wayPoints_); }
      public int getWayPointsCount() { return wayPoints_.size(); }
      public WayPoint getWayPoints(int index) { return wayPoints_.get(index); }
      public Builder setWayPoints(int index, WayPoint value) { if (value == null) throw new NullPointerException(); wayPoints_.set(index, value); return this; }
      public Builder addWayPoints(WayPoint value) { if (value == null) throw new NullPointerException(); wayPoints_.add(value); return this; }
      public Builder addWayPoints(WayPoint.Builder builderForValue) { wayPoints_.add(builderForValue.build()); return this; }
      public Builder addAllWayPoints(java.lang.Iterable<? extends WayPoint> values) { addAll(values, wayPoints_); return this; }
      public Builder clearWayPoints() { wayPoints_.clear(); return this; }
      private List<Camera> cameras_ = new ArrayList<Camera>();
      public List<Camera> getCamerasList() { return Collections.unmodifiableList(cameras_); }
      public int getCamerasCount() { return cameras_.size(); }
      public Camera getCameras(int index) { return cameras_.get(index); }
      public Builder setCameras(int index, Camera value) { if (value == null) throw new NullPointerException(); cameras_.set(index, value); return this; }
      public Builder addCameras(Camera value) { if (value == null) throw new NullPointerException(); cameras_.add(value); return this; }
      public Builder addCameras(Camera.Builder builderForValue) { cameras_.add(builderForValue.build()); return this; }
      public Builder addAllCameras(java.lang.Iterable<? extends Camera> values) { addAll(values, cameras_); return this; }
      public Builder clearCameras() { cameras_.clear(); return this; }
      private List<TollGate> toll_ = new ArrayList<TollGate>();
      public List<TollGate> getTollList() { return Collections.unmodifiableList(toll_); }
      public int getTollCount() { return toll_.size(); }
      public TollGate getToll(int index) { return toll_.get(index); }
      public Builder setToll(int index, TollGate value) { if (value == null) throw new NullPointerException(); toll_.set(index, value); return this; }
      public Builder addToll(TollGate value) { if (value == null) throw new NullPointerException(); toll_.add(value); return this; }
      public Builder addToll(TollGate.Builder builderForValue) { toll_.add(builderForValue.build()); return this; }
      public Builder addAllToll(java.lang.Iterable<? extends TollGate> values) { addAll(values, toll_); return this; }
      public Builder clearToll() { toll_.clear(); return this; }
      private List<ServiceArea> service_ = new ArrayList<ServiceArea>();
      public List<ServiceArea> getServiceList() { return Collections.unmodifiableList(service_); }
      public int getServiceCount() { return service_.size(); }
      public ServiceArea getService(int index) { return service_.get(index); }
      public Builder setService(int index, ServiceArea value) { if (value == null) throw new NullPointerException(); service_.set(index, value); return this; }
      public Builder addService(ServiceArea value) { if (value == null) throw new NullPointerException(); service_.add(value); return this; }
      public Builder addService(ServiceArea.Builder builderForValue) { service_.add(builderForValue.build()); return this; }
      public Builder addAllService(java.lang.Iterable<? extends ServiceArea> values) { addAll(values, service_); return this; }
      public Builder clearService() { service_.clear(); return this; }
      private List<TrafficSign> trafficSign_ = new ArrayList<TrafficSign>();
      public List<TrafficSign> getTrafficSignList() { return Collections.unmodifiableList(trafficSign_); }
      public int getTrafficSignCount() { return trafficSign_.size(); }
      public TrafficSign getTrafficSign(int index) { return trafficSign_.get(index); }
      public Builder setTrafficSign(int index, TrafficSign value) { if (value == null) throw new NullPointerException(); trafficSign_.set(index, value); return this; }
      public Builder addTrafficSign(TrafficSign value) { if (value == null) throw new NullPointerException(); trafficSign_.add(value); return this; }
      public Builder addTrafficSign(TrafficSign.Builder builderForValue) { trafficSign_.add(builderForValue.build()); return this; }
      public Builder addAllTrafficSign(java.lang.Iterable<? extends TrafficSign> values) { addAll(values, trafficSign_); return this; }
      public Builder clearTrafficSign() { trafficSign_.clear(); return this; }
      private List<AdminRegion> region_ = new ArrayList<AdminRegion>();
      public List<AdminRegion> getRegionList() { return Collections.unmodifiableList(region_); }
      public int getRegionCount() { return region_.size(); }
      public AdminRegion getRegion(int index) { return region_.get(index); }
      public Builder setRegion(int index, AdminRegion value) { if (value == null) throw new NullPointerException(); region_.set(index, value); return this; }
      public Builder addRegion(AdminRegion value) { if (value == null) throw new NullPointerException(); region_.add(value); return this; }
      public Builder addRegion(AdminRegion.Builder builderForValue) { region_.add(builderForValue.build()); return this; }
      public Builder addAllRegion(java.lang.Iterable<? extends AdminRegion> values) { addAll(values, region_); return this; }
      public Builder clearRegion() { region_.clear(); return this; }
      private List<Route> routes_ = new ArrayList<Route>();
      public List<Route> getRoutesList() { return Collections.unmodifiableList(routes_); }
      public int getRoutesCount() { return routes_.size(); }
      public Route getRoutes(int index) { return routes_.get(index); }
      public Builder setRoutes(int index, Route value) { if (value == null) throw new NullPointerException(); routes_.set(index, value); return this; }
      public Builder addRoutes(Route value) { if (value == null) throw new NullPointerException(); routes_.add(value); return this; }
      public Builder addRoutes(Route.Builder builderForValue) { routes_.add(builderForValue.build()); return this; }
      public Builder addAllRoutes(java.lang.Iterable<? extends Route> values) { addAll(values, routes_); return this; }
      public Builder clearRoutes() { routes_.clear(); return this; }
      private int timeMs_ = 0;
      public boolean hasTimeMs() { return (bitField0_ & 0x00000020) != 0; }
      public int getTimeMs() { return timeMs_; }
      public Builder setTimeMs(int value) { bitField0_ |= 0x00000020; timeMs_ = value; return this; }
      public Builder clearTimeMs() { timeMs_ = 0; bitField0_ &= ~0x00000020; return this; }
      private int distance_ = 0;
      public boolean hasDistance() { return (bitField0_ & 0x00000040) != 0; }
      public int getDistance() { return distance_; }
      public Builder setDistance(int value) { bitField0_ |= 0x00000040; distance_ = value; return this; }
      public Builder clearDistance() { distance_ = 0; bitField0_ &= ~0x00000040; return this; }
      private List<Lane> lane_ = new ArrayList<Lane>();
      public List<Lane> getLaneList() { return Collections.unmodifiableList(lane_); }
      public int getLaneCount() { return lane_.size(); }
      public Lane getLane(int index) { return lane_.get(index); }
      public Builder setLane(int index, Lane value) { if (value == null) throw new NullPointerException(); lane_.set(index, value); return this; }
      public Builder addLane(Lane value) { if (value == null) throw new NullPointerException(); lane_.add(value); return this; }
      public Builder addLane(Lane.Builder builderForValue) { lane_.add(builderForValue.build()); return this; }
      public Builder addAllLane(java.lang.Iterable<? extends Lane> values) { addAll(values, lane_); return this; }
      public Builder clearLane() { lane_.clear(); return this; }
      private List<NaviPoint> secondaryNaviPoint_ = new ArrayList<NaviPoint>();
      public List<NaviPoint> getSecondaryNaviPointList() { return Collections.unmodifiableList(secondaryNaviPoint_); }
      public int getSecondaryNaviPointCount() { return secondaryNaviPoint_.size(); }
      public NaviPoint getSecondaryNaviPoint(int index) { return secondaryNaviPoint_.get(index); }
      public Builder setSecondaryNaviPoint(int index, NaviPoint value) { if (value == null) throw new NullPointerException(); secondaryNaviPoint_.set(index, value); return this; }
      public Builder addSecondaryNaviPoint(NaviPoint value) { if (value == null) throw new NullPointerException(); secondaryNaviPoint_.add(value); return this; }
      public Builder addSecondaryNaviPoint(NaviPoint.Builder builderForValue) { secondaryNaviPoint_.add(builderForValue.build()); return this; }
      public Builder addAllSecondaryNaviPoint(java.lang.Iterable<? extends NaviPoint> values) { addAll(values, secondaryNaviPoint_); return this; }
      public Builder clearSecondaryNaviPoint() { secondaryNaviPoint_.clear(); return this; }
      private int charge_ = 0;
      public boolean hasCharge() { return (bitField0_ & 0x00000080) != 0; }
      public int getCharge() { return charge_; }
      public Builder setCharge(int value) { bitField0_ |= 0x00000080; charge_ = value; return this; }
      public Builder clearCharge() { charge_ = 0; bitField0_ &= ~0x00000080; return this; }
      private RouteResultType type_ = RouteResultType.FINAL;
      public boolean hasType() { return (bitField0_ & 0x00000100) != 0; }
      public RouteResultType getType() { return type_; }
      public Builder setType(RouteResultType value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000100; type_ = value; return this; }
      public Builder clearType() { type_ = RouteResultType.FINAL; bitField0_ &= ~0x00000100; return this; }
      private List<RouteCharacteristic> characteristic_ = new ArrayList<RouteCharacteristic>();
      public List<RouteCharacteristic> getCharacteristicList() { return Collections.unmodifiableList(characteristic_); }
      public int getCharacteristicCount() { return characteristic_.size(); }
      public RouteCharacteristic getCharacteristic(int index) { return characteristic_.get(index); }
      public Builder setCharacteristic(int index, RouteCharacteristic value) { if (value == null) throw new NullPointerException(); characteristic_.set(index, value); return this; }
      public Builder addCharacteristic(RouteCharacteristic value) { if (value == null) throw new NullPointerException(); characteristic_.add(value); return this; }
      public Builder addAllCharacteristic(java.lang.Iterable<? extends RouteCharacteristic> values) { addAll(values, characteristic_); return this; }
      public Builder clearCharacteristic() { characteristic_.clear(); return this; }
      private int price_ = 0;
      public boolean hasPrice() { return (bitField0_ & 0x00000200) != 0; }
      public int getPrice() { return price_; }
      public Builder setPrice(int value) { bitField0_ |= 0x00000200; price_ = value; return this; }
      public Builder clearPrice() { price_ = 0; bitField0_ &= ~0x00000200; return this; }
      private int tactic_ = 0;
      public boolean hasTactic() { return (bitField0_ & 0x00000400) != 0; }
      public int getTactic() { return tactic_; }
      public Builder setTactic(int value) { bitField0_ |= 0x00000400; tactic_ = value; return this; }
      public Builder clearTactic() { tactic_ = 0; bitField0_ &= ~0x00000400; return this; }
      private List<Step> steps_ = new ArrayList<Step>();
      public List<Step> getStepsList() { return Collections.unmodifiableList(steps_); }
      public int getStepsCount() { return steps_.size(); }
      public Step getSteps(int index) { return steps_.get(index); }
      public Builder setSteps(int index, Step value) { if (value == null) throw new NullPointerException(); steps_.set(index, value); return this; }
      public Builder addSteps(Step value) { if (value == null) throw new NullPointerException(); steps_.add(value); return this; }
      public Builder addSteps(Step.Builder builderForValue) { steps_.add(builderForValue.build()); return this; }
      public Builder addAllSteps(java.lang.Iterable<? extends Step> values) { addAll(values, steps_); return this; }
      public Builder clearSteps() { steps_.clear(); return this; }
      private List<RouteTagType> tagTypes_ = new ArrayList<RouteTagType>();
      public List<RouteTagType> getTagTypesList() { return Collections.unmodifiableList(tagTypes_); }
      public int getTagTypesCount() { return tagTypes_.size(); }
      public RouteTagType getTagTypes(int index) { return tagTypes_.get(index); }
      public Builder setTagTypes(int index, RouteTagType value) { if (value == null) throw new NullPointerException(); tagTypes_.set(index, value); return this; }
      public Builder addTagTypes(RouteTagType value) { if (value == null) throw new NullPointerException(); tagTypes_.add(value); return this; }
      public Builder addAllTagTypes(java.lang.Iterable<? extends RouteTagType> values) { addAll(values, tagTypes_); return this; }
      public Builder clearTagTypes() { tagTypes_.clear(); return this; }
      private int weightType_ = 0;
      public boolean hasWeightType() { return (bitField0_ & 0x00000800) != 0; }
      public int getWeightType() { return weightType_; }
      public Builder setWeightType(int value) { bitField0_ |= 0x00000800; weightType_ = value; return this; }
      public Builder clearWeightType() { weightType_ = 0; bitField0_ &= ~0x00000800; return this; }
      private List<Label> label_ = new ArrayList<Label>();
      public List<Label> getLabelList() { return Collections.unmodifiableList(label_); }
      public int getLabelCount() { return label_.size(); }
      public Label getLabel(int index) { return label_.get(index); }
      public Builder setLabel(int index, Label value) { if (value == null) throw new NullPointerException(); label_.set(index, value); return this; }
      public Builder addLabel(Label value) { if (value == null) throw new NullPointerException(); label_.add(value); return this; }
      public Builder addLabel(Label.Builder builderForValue) { label_.add(builderForValue.build()); return this; }
      public Builder addAllLabel(java.lang.Iterable<? extends Label> values) { addAll(values, label_); return this; }
      public Builder clearLabel() { label_.clear(); return this; }
      private CommonProtoc.TrafficInfo trafficSummary_ = CommonProtoc.TrafficInfo.getDefaultInstance();
      public boolean hasTrafficSummary() { return (bitField0_ & 0x00001000) != 0; }
      public CommonProtoc.TrafficInfo getTrafficSummary() { return trafficSummary_; }
      public Builder setTrafficSummary(CommonProtoc.TrafficInfo value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00001000; trafficSummary_ = value; return this; }
      public Builder setTrafficSummary(CommonProtoc.TrafficInfo.Builder builderForValue) { trafficSummary_ = builderForValue.build(); bitField0_ |= 0x00001000; return this; }
      public Builder mergeTrafficSummary(CommonProtoc.TrafficInfo value) {
        trafficSummary_ = ((bitField0_ & 0x00001000) != 0) && trafficSummary_ != CommonProtoc.TrafficInfo.getDefaultInstance() ? CommonProtoc.TrafficInfo.newBuilder(trafficSummary_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00001000; return this;
      }
      public Builder clearTrafficSummary() { trafficSummary_ = CommonProtoc.TrafficInfo.getDefaultInstance(); bitField0_ &= ~0x00001000; return this; }
      private List<String> mainroadNames_ = new ArrayList<String>();
      public List<String> getMainroadNamesList() { return Collections.unmodifiableList(mainroadNames_); }
      public int getMainroadNamesCount() { return mainroadNames_.size(); }
      public String getMainroadNames(int index) { return mainroadNames_.get(index); }
      public Builder setMainroadNames(int index, String value) { if (value == null) throw new NullPointerException(); mainroadNames_.set(index, value); return this; }
      public Builder addMainroadNames(String value) { if (value == null) throw new NullPointerException(); mainroadNames_.add(value); return this; }
      public Builder addAllMainroadNames(java.lang.Iterable<? extends String> values) { addAll(values, mainroadNames_); return this; }
      public Builder clearMainroadNames() { mainroadNames_.clear(); return this; }
      private List<GasStation> gas_ = new ArrayList<GasStation>();
      public List<GasStation> getGasList() { return Collections.unmodifiableList(gas_); }
      public int getGasCount() { return gas_.size(); }
      public GasStation getGas(int index) { return gas_.get(index); }
      public Builder setGas(int index, GasStation value) { if (value == null) throw new NullPointerException(); gas_.set(index, value); return this; }
      public Builder addGas(GasStation value) { if (value == null) throw new NullPointerException(); gas_.add(value); return this; }
      public Builder addGas(GasStation.Builder builderForValue) { gas_.add(builderForValue.build()); return this; }
      public Builder addAllGas(java.lang.Iterable<? extends GasStation> values) { addAll(values, gas_); return this; }
      public Builder clearGas() { gas_.clear(); return this; }
      private List<TrafficLight> light_ = new ArrayList<TrafficLight>();
      public List<TrafficLight> getLightList() { return Collections.unmodifiableList(light_); }
      public int getLightCount() { return light_.size(); }
      public TrafficLight getLight(int index) { return light_.get(index); }
      public Builder setLight(int index, TrafficLight value) { if (value == null) throw new NullPointerException(); light_.set(index, value); return this; }
      public Builder addLight(TrafficLight value) { if (value == null) throw new NullPointerException(); light_.add(value); return this; }
      public Builder addLight(TrafficLight.Builder builderForValue) { light_.add(builderForValue.build()); return this; }
      public Builder addAllLight(java.lang.Iterable<? extends TrafficLight> values) { addAll(values, light_); return this; }
      public Builder clearLight() { light_.clear(); return this; }
      private List<Marker> marker_ = new ArrayList<Marker>();
      public List<Marker> getMarkerList() { return Collections.unmodifiableList(marker_); }
      public int getMarkerCount() { return marker_.size(); }
      public Marker getMarker(int index) { return marker_.get(index); }
      public Builder setMarker(int index, Marker value) { if (value == null) throw new NullPointerException(); marker_.set(index, value); return this; }
      public Builder addMarker(Marker value) { if (value == null) throw new NullPointerException(); marker_.add(value); return this; }
      public Builder addMarker(Marker.Builder builderForValue) { marker_.add(builderForValue.build()); return this; }
      public Builder addAllMarker(java.lang.Iterable<? extends Marker> values) { addAll(values, marker_); return this; }
      public Builder clearMarker() { marker_.clear(); return this; }
      private List<Event> event_ = new ArrayList<Event>();
      public List<Event> getEventList() { return Collections.unmodifiableList(event_); }
      public int getEventCount() { return event_.size(); }
      public Event getEvent(int index) { return event_.get(index); }
      public Builder setEvent(int index, Event value) { if (value == null) throw new NullPointerException(); event_.set(index, value); return this; }
      public Builder addEvent(Event value) { if (value == null) throw new NullPointerException(); event_.add(value); return this; }
      public Builder addEvent(Event.Builder builderForValue) { event_.add(builderForValue.build()); return this; }
      public Builder addAllEvent(java.lang.Iterable<? extends Event> values) { addAll(values, event_); return this; }
      public Builder clearEvent() { event_.clear(); return this; }
      private List<HighWay> viaHighway_ = new ArrayList<HighWay>();
      public List<HighWay> getViaHighwayList() { return Collections.unmodifiableList(viaHighway_); }
      public int getViaHighwayCount() { return viaHighway_.size(); }
      public HighWay getViaHighway(int index) { return viaHighway_.get(index); }
      public Builder setViaHighway(int index, HighWay value) { if (value == null) throw new NullPointerException(); viaHighway_.set(index, value); return this; }
      public Builder addViaHighway(HighWay value) { if (value == null) throw new NullPointerException(); viaHighway_.add(value); return this; }
      public Builder addViaHighway(HighWay.Builder builderForValue) { viaHighway_.add(builderForValue.build()); return this; }
      public Builder addAllViaHighway(java.lang.Iterable<? extends HighWay> values) { addAll(values, viaHighway_); return this; }
      public Builder clearViaHighway() { viaHighway_.clear(); return this; }
    }
    static {
      defaultInstance = new Path(true);
      defaultInstance.initFields();
    }
  }
  public interface PathResultOrBuilder extends MessageLiteOrBuilder {
    boolean hasSource();
    ReqSourceType getSource();
    boolean hasDataVersion();
    String getDataVersion();
    boolean hasTemplate();
    GuidanceProtoc.GuidanceTemplate getTemplate();
    List<CommonProtoc.Point> getViaList();
    int getViaCount();
    CommonProtoc.Point getVia(int index);
    List<Path> getPathsList();
    int getPathsCount();
    Path getPaths(int index);
    boolean hasStatus();
    CommonProtoc.Status getStatus();
    boolean hasErrorMessage();
    String getErrorMessage();
    List<AdminRegion> getStaticRouteRegionList();
    int getStaticRouteRegionCount();
    AdminRegion getStaticRouteRegion(int index);
    boolean hasPicVersion();
    String getPicVersion();
    boolean hasStartPoiData();
    PoiSearchMessage.PoiData getStartPoiData();
    boolean hasStart();
    CommonProtoc.Point getStart();
    boolean hasEndPoiData();
    PoiSearchMessage.PoiData getEndPoiData();
    boolean hasEnd();
    CommonProtoc.Point getEnd();
    List<Event> getEventList();
    int getEventCount();
    Event getEvent(int index);
    boolean hasRequest();
    Request getRequest();
    boolean hasRouteId();
    String getRouteId();
  }
  public static final class PathResult extends GeneratedMessageLite implements PathResultOrBuilder {
    private PathResult(Builder builder) { super(builder); }
    private PathResult(boolean noInit) {}
    private static final PathResult defaultInstance;
    public static PathResult getDefaultInstance() { return defaultInstance; }
    public PathResult getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int SOURCE_FIELD_NUMBER = 1;
    private ReqSourceType source_;
    public boolean hasSource() { return (bitField0_ & 0x00000001) != 0; }
    public ReqSourceType getSource() { return source_; }
    public static final int DATA_VERSION_FIELD_NUMBER = 2;
    private String dataVersion_;
    public boolean hasDataVersion() { return (bitField0_ & 0x00000002) != 0; }
    public String getDataVersion() { return dataVersion_; }
    public static final int TEMPLATE_FIELD_NUMBER = 3;
    private GuidanceProtoc.GuidanceTemplate template_;
    public boolean hasTemplate() { return (bitField0_ & 0x00000004) != 0; }
    public GuidanceProtoc.GuidanceTemplate getTemplate() { return template_; }
    public static final int VIA_FIELD_NUMBER = 4;
    private List<CommonProtoc.Point> via_;
    public List<CommonProtoc.Point> getViaList() { return via_; }
    public int getViaCount() { return via_.size(); }
    public CommonProtoc.Point getVia(int index) { return via_.get(index); }
    public static final int PATHS_FIELD_NUMBER = 5;
    private List<Path> paths_;
    public List<Path> getPathsList() { return paths_; }
    public int getPathsCount() { return paths_.size(); }
    public Path getPaths(int index) { return paths_.get(index); }
    public static final int STATUS_FIELD_NUMBER = 6;
    private CommonProtoc.Status status_;
    public boolean hasStatus() { return (bitField0_ & 0x00000008) != 0; }
    public CommonProtoc.Status getStatus() { return status_; }
    public static final int ERROR_MESSAGE_FIELD_NUMBER = 7;
    private String errorMessage_;
    public boolean hasErrorMessage() { return (bitField0_ & 0x00000010) != 0; }
    public String getErrorMessage() { return errorMessage_; }
    public static final int STATIC_ROUTE_REGION_FIELD_NUMBER = 8;
    private List<AdminRegion> staticRouteRegion_;
    public List<AdminRegion> getStaticRouteRegionList() { return staticRouteRegion_; }
    public int getStaticRouteRegionCount() { return staticRouteRegion_.size(); }
    public AdminRegion getStaticRouteRegion(int index) { return staticRouteRegion_.get(index); }
    public static final int PIC_VERSION_FIELD_NUMBER = 9;
    private String picVersion_;
    public boolean hasPicVersion() { return (bitField0_ & 0x00000020) != 0; }
    public String getPicVersion() { return picVersion_; }
    public static final int START_POI_DATA_FIELD_NUMBER = 10;
    private PoiSearchMessage.PoiData startPoiData_;
    public boolean hasStartPoiData() { return (bitField0_ & 0x00000040) != 0; }
    public PoiSearchMessage.PoiData getStartPoiData() { return startPoiData_; }
    public static final int START_FIELD_NUMBER = 11;
    private CommonProtoc.Point start_;
    public boolean hasStart() { return (bitField0_ & 0x00000080) != 0; }
    public CommonProtoc.Point getStart() { return start_; }
    public static final int END_POI_DATA_FIELD_NUMBER = 12;
    private PoiSearchMessage.PoiData endPoiData_;
    public boolean hasEndPoiData() { return (bitField0_ & 0x00000100) != 0; }
    public PoiSearchMessage.PoiData getEndPoiData() { return endPoiData_; }
    public static final int END_FIELD_NUMBER = 13;
    private CommonProtoc.Point end_;
    public boolean hasEnd() { return (bitField0_ & 0x00000200) != 0; }
    public CommonProtoc.Point getEnd() { return end_; }
    public static final int EVENT_FIELD_NUMBER = 14;
    private List<Event> event_;
    public List<Event> getEventList() { return event_; }
    public int getEventCount() { return event_.size(); }
    public Event getEvent(int index) { return event_.get(index); }
    public static final int REQUEST_FIELD_NUMBER = 15;
    private Request request_;
    public boolean hasRequest() { return (bitField0_ & 0x00000400) != 0; }
    public Request getRequest() { return request_; }
    public static final int ROUTE_ID_FIELD_NUMBER = 16;
    private String routeId_;
    public boolean hasRouteId() { return (bitField0_ & 0x00000800) != 0; }
    public String getRouteId() { return routeId_; }
    private void initFields() {
      source_ = ReqSourceType.SOURCE_NORMAL;
      dataVersion_ = "";
      template_ = GuidanceProtoc.GuidanceTemplate.getDefaultInstance();
      via_ = Collections.emptyList();
      paths_ = Collections.emptyList();
      status_ = CommonProtoc.Status.OK;
      errorMessage_ = "";
      staticRouteRegion_ = Collections.emptyList();
      picVersion_ = "";
      startPoiData_ = PoiSearchMessage.PoiData.getDefaultInstance();
      start_ = CommonProtoc.Point.getDefaultInstance();
      endPoiData_ = PoiSearchMessage.PoiData.getDefaultInstance();
      end_ = CommonProtoc.Point.getDefaultInstance();
      event_ = Collections.emptyList();
      request_ = Request.getDefaultInstance();
      routeId_ = "";
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeEnum(1, source_.getNumber());
      if ((bitField0_ & 0x00000002) != 0) output.writeString(2, dataVersion_);
      if ((bitField0_ & 0x00000004) != 0) output.writeMessage(3, template_);
      for (int i = 0; i < via_.size(); i++) output.writeMessage(4, via_.get(i));
      for (int i = 0; i < paths_.size(); i++) output.writeMessage(5, paths_.get(i));
      if ((bitField0_ & 0x00000008) != 0) output.writeEnum(6, status_.getNumber());
      if ((bitField0_ & 0x00000010) != 0) output.writeString(7, errorMessage_);
      for (int i = 0; i < staticRouteRegion_.size(); i++) output.writeMessage(8, staticRouteRegion_.get(i));
      if ((bitField0_ & 0x00000020) != 0) output.writeString(9, picVersion_);
      if ((bitField0_ & 0x00000040) != 0) output.writeMessage(10, startPoiData_);
      if ((bitField0_ & 0x00000080) != 0) output.writeMessage(11, start_);
      if ((bitField0_ & 0x00000100) != 0) output.writeMessage(12, endPoiData_);
      if ((bitField0_ & 0x00000200) != 0) output.writeMessage(13, end_);
      for (int i = 0; i < event_.size(); i++) output.writeMessage(14, event_.get(i));
      if ((bitField0_ & 0x00000400) != 0) output.writeMessage(15, request_);
      if ((bitField0_ & 0x00000800) != 0) output.writeString(16, routeId_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeEnumSize(1, source_.getNumber());
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, dataVersion_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeMessageSize(3, template_);
      for (int i = 0; i < via_.size(); i++) size += CodedOutputStream.computeMessageSize(4, via_.get(i));
      for (int i = 0; i < paths_.size(); i++) size += CodedOutputStream.computeMessageSize(5, paths_.get(i));
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeEnumSize(6, status_.getNumber());
      if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeStringSize(7, errorMessage_);
      for (int i = 0; i < staticRouteRegion_.size(); i++) size += CodedOutputStream.computeMessageSize(8, staticRouteRegion_.get(i));
      if ((bitField0_ & 0x00000020) != 0) size += CodedOutputStream.computeStringSize(9, picVersion_);
      if ((bitField0_ & 0x00000040) != 0) size += CodedOutputStream.computeMessageSize(10, startPoiData_);
      if ((bitField0_ & 0x00000080) != 0) size += CodedOutputStream.computeMessageSize(11, start_);
      if ((bitField0_ & 0x00000100) != 0) size += CodedOutputStream.computeMessageSize(12, endPoiData_);
      if ((bitField0_ & 0x00000200) != 0) size += CodedOutputStream.computeMessageSize(13, end_);
      for (int i = 0; i < event_.size(); i++) size += CodedOutputStream.computeMessageSize(14, event_.get(i));
      if ((bitField0_ & 0x00000400) != 0) size += CodedOutputStream.computeMessageSize(15, request_);
      if ((bitField0_ & 0x00000800) != 0) size += CodedOutputStream.computeStringSize(16, routeId_);
      memoizedSerializedSize = size;
      return size;
    }
    public static PathResult parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static PathResult parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static PathResult parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static PathResult parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static PathResult parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(PathResult prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<PathResult, Builder> implements PathResultOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        source_ = ReqSourceType.SOURCE_NORMAL;
        dataVersion_ = "";
        template_ = GuidanceProtoc.GuidanceTemplate.getDefaultInstance();
        via_ = new ArrayList<CommonProtoc.Point>();
        paths_ = new ArrayList<Path>();
        status_ = CommonProtoc.Status.OK;
        errorMessage_ = "";
        staticRouteRegion_ = new ArrayList<AdminRegion>();
        picVersion_ = "";
        startPoiData_ = PoiSearchMessage.PoiData.getDefaultInstance();
        start_ = CommonProtoc.Point.getDefaultInstance();
        endPoiData_ = PoiSearchMessage.PoiData.getDefaultInstance();
        end_ = CommonProtoc.Point.getDefaultInstance();
        event_ = new ArrayList<Event>();
        request_ = Request.getDefaultInstance();
        routeId_ = "";
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public PathResult getDefaultInstanceForType() { return PathResult.getDefaultInstance(); }
      public PathResult build() { return buildPartial(); }
      public PathResult buildPartial() {
        PathResult result = new PathResult(this);
        result.source_ = source_;
        result.dataVersion_ = dataVersion_;
        result.template_ = template_;
        result.via_ = Collections.unmodifiableList(new ArrayList<CommonProtoc.Point>(via_));
        result.paths_ = Collections.unmodifiableList(new ArrayList<Path>(paths_));
        result.status_ = status_;
        result.errorMessage_ = errorMessage_;
        result.staticRouteRegion_ = Collections.unmodifiableList(new ArrayList<AdminRegion>(staticRouteRegion_));
        result.picVersion_ = picVersion_;
        result.startPoiData_ = startPoiData_;
        result.start_ = start_;
        result.endPoiData_ = endPoiData_;
        result.end_ = end_;
        result.event_ = Collections.unmodifiableList(new ArrayList<Event>(event_));
        result.request_ = request_;
        result.routeId_ = routeId_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(PathResult other) {
        if (other == PathResult.getDefaultInstance()) return this;
        if (other.hasSource()) setSource(other.getSource());
        if (other.hasDataVersion()) setDataVersion(other.getDataVersion());
        if (other.hasTemplate()) mergeTemplate(other.getTemplate());
        via_.addAll(other.via_);
        paths_.addAll(other.paths_);
        if (other.hasStatus()) setStatus(other.getStatus());
        if (other.hasErrorMessage()) setErrorMessage(other.getErrorMessage());
        staticRouteRegion_.addAll(other.staticRouteRegion_);
        if (other.hasPicVersion()) setPicVersion(other.getPicVersion());
        if (other.hasStartPoiData()) mergeStartPoiData(other.getStartPoiData());
        if (other.hasStart()) mergeStart(other.getStart());
        if (other.hasEndPoiData()) mergeEndPoiData(other.getEndPoiData());
        if (other.hasEnd()) mergeEnd(other.getEnd());
        event_.addAll(other.event_);
        if (other.hasRequest()) mergeRequest(other.getRequest());
        if (other.hasRouteId()) setRouteId(other.getRouteId());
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
              ReqSourceType value = ReqSourceType.valueOf(input.readEnum());
              if (value != null) setSource(value);
              break;
            }
            case 18: bitField0_ |= 0x00000002; dataVersion_ = input.readString(); break;
            case 26: {
              GuidanceProtoc.GuidanceTemplate.Builder sub = GuidanceProtoc.GuidanceTemplate.newBuilder();
              if (hasTemplate()) sub.mergeFrom(getTemplate());
              input.readMessage(sub, extensionRegistry);
              setTemplate(sub.buildPartial());
              break;
            }
            case 34: {
              CommonProtoc.Point.Builder sub = CommonProtoc.Point.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addVia(sub.buildPartial());
              break;
            }
            case 42: {
              Path.Builder sub = Path.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addPaths(sub.buildPartial());
              break;
            }
            case 48: {
              CommonProtoc.Status value = CommonProtoc.Status.valueOf(input.readEnum());
              if (value != null) setStatus(value);
              break;
            }
            case 58: bitField0_ |= 0x00000010; errorMessage_ = input.readString(); break;
            case 66: {
              AdminRegion.Builder sub = AdminRegion.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addStaticRouteRegion(sub.buildPartial());
              break;
            }
            case 74: bitField0_ |= 0x00000020; picVersion_ = input.readString(); break;
            case 82: {
              PoiSearchMessage.PoiData.Builder sub = PoiSearchMessage.PoiData.newBuilder();
              if (hasStartPoiData()) sub.mergeFrom(getStartPoiData());
              input.readMessage(sub, extensionRegistry);
              setStartPoiData(sub.buildPartial());
              break;
            }
            case 90: {
              CommonProtoc.Point.Builder sub = CommonProtoc.Point.newBuilder();
              if (hasStart()) sub.mergeFrom(getStart());
              input.readMessage(sub, extensionRegistry);
              setStart(sub.buildPartial());
              break;
            }
            case 98: {
              PoiSearchMessage.PoiData.Builder sub = PoiSearchMessage.PoiData.newBuilder();
              if (hasEndPoiData()) sub.mergeFrom(getEndPoiData());
              input.readMessage(sub, extensionRegistry);
              setEndPoiData(sub.buildPartial());
              break;
            }
            case 106: {
              CommonProtoc.Point.Builder sub = CommonProtoc.Point.newBuilder();
              if (hasEnd()) sub.mergeFrom(getEnd());
              input.readMessage(sub, extensionRegistry);
              setEnd(sub.buildPartial());
              break;
            }
            case 114: {
              Event.Builder sub = Event.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addEvent(sub.buildPartial());
              break;
            }
            case 122: {
              Request.Builder sub = Request.newBuilder();
              if (hasRequest()) sub.mergeFrom(getRequest());
              input.readMessage(sub, extensionRegistry);
              setRequest(sub.buildPartial());
              break;
            }
            case 130: bitField0_ |= 0x00000800; routeId_ = input.readString(); break;
          }
        }
      }
      private int bitField0_;
      private ReqSourceType source_ = ReqSourceType.SOURCE_NORMAL;
      public boolean hasSource() { return (bitField0_ & 0x00000001) != 0; }
      public ReqSourceType getSource() { return source_; }
      public Builder setSource(ReqSourceType value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; source_ = value; return this; }
      public Builder clearSource() { source_ = ReqSourceType.SOURCE_NORMAL; bitField0_ &= ~0x00000001; return this; }
      private String dataVersion_ = "";
      public boolean hasDataVersion() { return (bitField0_ & 0x00000002) != 0; }
      public String getDataVersion() { return dataVersion_; }
      public Builder setDataVersion(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; dataVersion_ = value; return this; }
      public Builder clearDataVersion() { dataVersion_ = ""; bitField0_ &= ~0x00000002; return this; }
      private GuidanceProtoc.GuidanceTemplate template_ = GuidanceProtoc.GuidanceTemplate.getDefaultInstance();
      public boolean hasTemplate() { return (bitField0_ & 0x00000004) != 0; }
      public GuidanceProtoc.GuidanceTemplate getTemplate() { return template_; }
      public Builder setTemplate(GuidanceProtoc.GuidanceTemplate value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000004; template_ = value; return this; }
      public Builder setTemplate(GuidanceProtoc.GuidanceTemplate.Builder builderForValue) { template_ = builderForValue.build(); bitField0_ |= 0x00000004; return this; }
      public Builder mergeTemplate(GuidanceProtoc.GuidanceTemplate value) {
        template_ = ((bitField0_ & 0x00000004) != 0) && template_ != GuidanceProtoc.GuidanceTemplate.getDefaultInstance() ? GuidanceProtoc.GuidanceTemplate.newBuilder(template_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000004; return this;
      }
      public Builder clearTemplate() { template_ = GuidanceProtoc.GuidanceTemplate.getDefaultInstance(); bitField0_ &= ~0x00000004; return this; }
      private List<CommonProtoc.Point> via_ = new ArrayList<CommonProtoc.Point>();
      public List<CommonProtoc.Point> getViaList() { return Collections.unmodifiableList(via_); }
      public int getViaCount() { return via_.size(); }
      public CommonProtoc.Point getVia(int index) { return via_.get(index); }
      public Builder setVia(int index, CommonProtoc.Point value) { if (value == null) throw new NullPointerException(); via_.set(index, value); return this; }
      public Builder addVia(CommonProtoc.Point value) { if (value == null) throw new NullPointerException(); via_.add(value); return this; }
      public Builder addVia(CommonProtoc.Point.Builder builderForValue) { via_.add(builderForValue.build()); return this; }
      public Builder addAllVia(java.lang.Iterable<? extends CommonProtoc.Point> values) { addAll(values, via_); return this; }
      public Builder clearVia() { via_.clear(); return this; }
      private List<Path> paths_ = new ArrayList<Path>();
      public List<Path> getPathsList() { return Collections.unmodifiableList(paths_); }
      public int getPathsCount() { return paths_.size(); }
      public Path getPaths(int index) { return paths_.get(index); }
      public Builder setPaths(int index, Path value) { if (value == null) throw new NullPointerException(); paths_.set(index, value); return this; }
      public Builder addPaths(Path value) { if (value == null) throw new NullPointerException(); paths_.add(value); return this; }
      public Builder addPaths(Path.Builder builderForValue) { paths_.add(builderForValue.build()); return this; }
      public Builder addAllPaths(java.lang.Iterable<? extends Path> values) { addAll(values, paths_); return this; }
      public Builder clearPaths() { paths_.clear(); return this; }
      private CommonProtoc.Status status_ = CommonProtoc.Status.OK;
      public boolean hasStatus() { return (bitField0_ & 0x00000008) != 0; }
      public CommonProtoc.Status getStatus() { return status_; }
      public Builder setStatus(CommonProtoc.Status value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000008; status_ = value; return this; }
      public Builder clearStatus() { status_ = CommonProtoc.Status.OK; bitField0_ &= ~0x00000008; return this; }
      private String errorMessage_ = "";
      public boolean hasErrorMessage() { return (bitField0_ & 0x00000010) != 0; }
      public String getErrorMessage() { return errorMessage_; }
      public Builder setErrorMessage(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000010; errorMessage_ = value; return this; }
      public Builder clearErrorMessage() { errorMessage_ = ""; bitField0_ &= ~0x00000010; return this; }
      private List<AdminRegion> staticRouteRegion_ = new ArrayList<AdminRegion>();
      public List<AdminRegion> getStaticRouteRegionList() { return Collections.unmodifiableList(staticRouteRegion_); }
      public int getStaticRouteRegionCount() { return staticRouteRegion_.size(); }
      public AdminRegion getStaticRouteRegion(int index) { return staticRouteRegion_.get(index); }
      public Builder setStaticRouteRegion(int index, AdminRegion value) { if (value == null) throw new NullPointerException(); staticRouteRegion_.set(index, value); return this; }
      public Builder addStaticRouteRegion(AdminRegion value) { if (value == null) throw new NullPointerException(); staticRouteRegion_.add(value); return this; }
      public Builder addStaticRouteRegion(AdminRegion.Builder builderForValue) { staticRouteRegion_.add(builderForValue.build()); return this; }
      public Builder addAllStaticRouteRegion(java.lang.Iterable<? extends AdminRegion> values) { addAll(values, staticRouteRegion_); return this; }
      public Builder clearStaticRouteRegion() { staticRouteRegion_.clear(); return this; }
      private String picVersion_ = "";
      public boolean hasPicVersion() { return (bitField0_ & 0x00000020) != 0; }
      public String getPicVersion() { return picVersion_; }
      public Builder setPicVersion(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000020; picVersion_ = value; return this; }
      public Builder clearPicVersion() { picVersion_ = ""; bitField0_ &= ~0x00000020; return this; }
      private PoiSearchMessage.PoiData startPoiData_ = PoiSearchMessage.PoiData.getDefaultInstance();
      public boolean hasStartPoiData() { return (bitField0_ & 0x00000040) != 0; }
      public PoiSearchMessage.PoiData getStartPoiData() { return startPoiData_; }
      public Builder setStartPoiData(PoiSearchMessage.PoiData value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000040; startPoiData_ = value; return this; }
      public Builder setStartPoiData(PoiSearchMessage.PoiData.Builder builderForValue) { startPoiData_ = builderForValue.build(); bitField0_ |= 0x00000040; return this; }
      public Builder mergeStartPoiData(PoiSearchMessage.PoiData value) {
        startPoiData_ = ((bitField0_ & 0x00000040) != 0) && startPoiData_ != PoiSearchMessage.PoiData.getDefaultInstance() ? PoiSearchMessage.PoiData.newBuilder(startPoiData_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000040; return this;
      }
      public Builder clearStartPoiData() { startPoiData_ = PoiSearchMessage.PoiData.getDefaultInstance(); bitField0_ &= ~0x00000040; return this; }
      private CommonProtoc.Point start_ = CommonProtoc.Point.getDefaultInstance();
      public boolean hasStart() { return (bitField0_ & 0x00000080) != 0; }
      public CommonProtoc.Point getStart() { return start_; }
      public Builder setStart(CommonProtoc.Point value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000080; start_ = value; return this; }
      public Builder setStart(CommonProtoc.Point.Builder builderForValue) { start_ = builderForValue.build(); bitField0_ |= 0x00000080; return this; }
      public Builder mergeStart(CommonProtoc.Point value) {
        start_ = ((bitField0_ & 0x00000080) != 0) && start_ != CommonProtoc.Point.getDefaultInstance() ? CommonProtoc.Point.newBuilder(start_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000080; return this;
      }
      public Builder clearStart() { start_ = CommonProtoc.Point.getDefaultInstance(); bitField0_ &= ~0x00000080; return this; }
      private PoiSearchMessage.PoiData endPoiData_ = PoiSearchMessage.PoiData.getDefaultInstance();
      public boolean hasEndPoiData() { return (bitField0_ & 0x00000100) != 0; }
      public PoiSearchMessage.PoiData getEndPoiData() { return endPoiData_; }
      public Builder setEndPoiData(PoiSearchMessage.PoiData value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000100; endPoiData_ = value; return this; }
      public Builder setEndPoiData(PoiSearchMessage.PoiData.Builder builderForValue) { endPoiData_ = builderForValue.build(); bitField0_ |= 0x00000100; return this; }
      public Builder mergeEndPoiData(PoiSearchMessage.PoiData value) {
        endPoiData_ = ((bitField0_ & 0x00000100) != 0) && endPoiData_ != PoiSearchMessage.PoiData.getDefaultInstance() ? PoiSearchMessage.PoiData.newBuilder(endPoiData_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000100; return this;
      }
      public Builder clearEndPoiData() { endPoiData_ = PoiSearchMessage.PoiData.getDefaultInstance(); bitField0_ &= ~0x00000100; return this; }
      private CommonProtoc.Point end_ = CommonProtoc.Point.getDefaultInstance();
      public boolean hasEnd() { return (bitField0_ & 0x00000200) != 0; }
      public CommonProtoc.Point getEnd() { return end_; }
      public Builder setEnd(CommonProtoc.Point value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000200; end_ = value; return this; }
      public Builder setEnd(CommonProtoc.Point.Builder builderForValue) { end_ = builderForValue.build(); bitField0_ |= 0x00000200; return this; }
      public Builder mergeEnd(CommonProtoc.Point value) {
        end_ = ((bitField0_ & 0x00000200) != 0) && end_ != CommonProtoc.Point.getDefaultInstance() ? CommonProtoc.Point.newBuilder(end_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000200; return this;
      }
      public Builder clearEnd() { end_ = CommonProtoc.Point.getDefaultInstance(); bitField0_ &= ~0x00000200; return this; }
      private List<Event> event_ = new ArrayList<Event>();
      public List<Event> getEventList() { return Collections.unmodifiableList(event_); }
      public int getEventCount() { return event_.size(); }
      public Event getEvent(int index) { return event_.get(index); }
      public Builder setEvent(int index, Event value) { if (value == null) throw new NullPointerException(); event_.set(index, value); return this; }
      public Builder addEvent(Event value) { if (value == null) throw new NullPointerException(); event_.add(value); return this; }
      public Builder addEvent(Event.Builder builderForValue) { event_.add(builderForValue.build()); return this; }
      public Builder addAllEvent(java.lang.Iterable<? extends Event> values) { addAll(values, event_); return this; }
      public Builder clearEvent() { event_.clear(); return this; }
      private Request request_ = Request.getDefaultInstance();
      public boolean hasRequest() { return (bitField0_ & 0x00000400) != 0; }
      public Request getRequest() { return request_; }
      public Builder setRequest(Request value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000400; request_ = value; return this; }
      public Builder setRequest(Request.Builder builderForValue) { request_ = builderForValue.build(); bitField0_ |= 0x00000400; return this; }
      public Builder mergeRequest(Request value) {
        request_ = ((bitField0_ & 0x00000400) != 0) && request_ != Request.getDefaultInstance() ? Request.newBuilder(request_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000400; return this;
      }
      public Builder clearRequest() { request_ = Request.getDefaultInstance(); bitField0_ &= ~0x00000400; return this; }
      private String routeId_ = "";
      public boolean hasRouteId() { return (bitField0_ & 0x00000800) != 0; }
      public String getRouteId() { return routeId_; }
      public Builder setRouteId(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000800; routeId_ = value; return this; }
      public Builder clearRouteId() { routeId_ = ""; bitField0_ &= ~0x00000800; return this; }
    }
    static {
      defaultInstance = new PathResult(true);
      defaultInstance.initFields();
    }
  }
  public interface PictureInfoOrBuilder extends MessageLiteOrBuilder {
    boolean hasLength();
    int getLength();
    boolean hasHeight();
    int getHeight();
    boolean hasWidth();
    int getWidth();
    List<RouteProtoc.PictureInfo.Position> getPositionList();
    int getPositionCount();
    RouteProtoc.PictureInfo.Position getPosition(int index);
  }
  public static final class PictureInfo extends GeneratedMessageLite implements PictureInfoOrBuilder {
    private PictureInfo(Builder builder) { super(builder); }
    private PictureInfo(boolean noInit) {}
    private static final PictureInfo defaultInstance;
    public static PictureInfo getDefaultInstance() { return defaultInstance; }
    public PictureInfo getDefaultInstanceForType() { return defaultInstance; }
    public interface PositionOrBuilder extends MessageLiteOrBuilder {
      boolean hasX();
      int getX();
      boolean hasY();
      int getY();
    }
    public static final class Position extends GeneratedMessageLite implements PositionOrBuilder {
      private Position(Builder builder) { super(builder); }
      private Position(boolean noInit) {}
      private static final Position defaultInstance;
      public static Position getDefaultInstance() { return defaultInstance; }
      public Position getDefaultInstanceForType() { return defaultInstance; }
      private int bitField0_;
      public static final int X_FIELD_NUMBER = 1;
      private int x_;
      public boolean hasX() { return (bitField0_ & 0x00000001) != 0; }
      public int getX() { return x_; }
      public static final int Y_FIELD_NUMBER = 2;
      private int y_;
      public boolean hasY() { return (bitField0_ & 0x00000002) != 0; }
      public int getY() { return y_; }
      private void initFields() {
        x_ = 0;
        y_ = 0;
      }
      public final boolean isInitialized() { return true; }
      public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) output.writeInt32(1, x_);
        if ((bitField0_ & 0x00000002) != 0) output.writeInt32(2, y_);
      }
      private int memoizedSerializedSize = -1;
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeInt32Size(1, x_);
        if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeInt32Size(2, y_);
        memoizedSerializedSize = size;
        return size;
      }
      public static Position parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Position parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Position parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Position parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Position parseDelimitedFrom(InputStream input) throws IOException {
        Builder builder = newBuilder();
        return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
      }
      public static Builder newBuilder() { return new Builder(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(Position prototype) { return newBuilder().mergeFrom(prototype); }
      public Builder toBuilder() { return newBuilder(this); }
      public static final class Builder extends GeneratedMessageLite.Builder<Position, Builder> implements PositionOrBuilder {
        private Builder() {}
        public Builder clear() {
          super.clear();
          x_ = 0;
          y_ = 0;
          bitField0_ = 0;
          return this;
        }
        public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
        public Position getDefaultInstanceForType() { return Position.getDefaultInstance(); }
        public Position build() { return buildPartial(); }
        public Position buildPartial() {
          Position result = new Position(this);
          result.x_ = x_;
          result.y_ = y_;
          result.bitField0_ = bitField0_;
          return result;
        }
        public Builder mergeFrom(Position other) {
          if (other == Position.getDefaultInstance()) return this;
          if (other.hasX()) setX(other.getX());
          if (other.hasY()) setY(other.getY());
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
      }
      static {
        defaultInstance = new Position(true);
        defaultInstance.initFields();
      }
    }
    private int bitField0_;
    public static final int LENGTH_FIELD_NUMBER = 1;
    private int length_;
    public boolean hasLength() { return (bitField0_ & 0x00000001) != 0; }
    public int getLength() { return length_; }
    public static final int HEIGHT_FIELD_NUMBER = 2;
    private int height_;
    public boolean hasHeight() { return (bitField0_ & 0x00000002) != 0; }
    public int getHeight() { return height_; }
    public static final int WIDTH_FIELD_NUMBER = 3;
    private int width_;
    public boolean hasWidth() { return (bitField0_ & 0x00000004) != 0; }
    public int getWidth() { return width_; }
    public static final int POSITION_FIELD_NUMBER = 4;
    private List<RouteProtoc.PictureInfo.Position> position_;
    public List<RouteProtoc.PictureInfo.Position> getPositionList() { return position_; }
    public int getPositionCount() { return position_.size(); }
    public RouteProtoc.PictureInfo.Position getPosition(int index) { return position_.get(index); }
    private void initFields() {
      length_ = 0;
      height_ = 0;
      width_ = 0;
      position_ = Collections.emptyList();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeInt32(1, length_);
      if ((bitField0_ & 0x00000002) != 0) output.writeInt32(2, height_);
      if ((bitField0_ & 0x00000004) != 0) output.writeInt32(3, width_);
      for (int i = 0; i < position_.size(); i++) output.writeMessage(4, position_.get(i));
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeInt32Size(1, length_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeInt32Size(2, height_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeInt32Size(3, width_);
      for (int i = 0; i < position_.size(); i++) size += CodedOutputStream.computeMessageSize(4, position_.get(i));
      memoizedSerializedSize = size;
      return size;
    }
    public static PictureInfo parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static PictureInfo parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static PictureInfo parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static PictureInfo parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static PictureInfo parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(PictureInfo prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<PictureInfo, Builder> implements PictureInfoOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        length_ = 0;
        height_ = 0;
        width_ = 0;
        position_ = new ArrayList<RouteProtoc.PictureInfo.Position>();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public PictureInfo getDefaultInstanceForType() { return PictureInfo.getDefaultInstance(); }
      public PictureInfo build() { return buildPartial(); }
      public PictureInfo buildPartial() {
        PictureInfo result = new PictureInfo(this);
        result.length_ = length_;
        result.height_ = height_;
        result.width_ = width_;
        result.position_ = Collections.unmodifiableList(new ArrayList<RouteProtoc.PictureInfo.Position>(position_));
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(PictureInfo other) {
        if (other == PictureInfo.getDefaultInstance()) return this;
        if (other.hasLength()) setLength(other.getLength());
        if (other.hasHeight()) setHeight(other.getHeight());
        if (other.hasWidth()) setWidth(other.getWidth());
        position_.addAll(other.position_);
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 8: bitField0_ |= 0x00000001; length_ = input.readInt32(); break;
            case 16: bitField0_ |= 0x00000002; height_ = input.readInt32(); break;
            case 24: bitField0_ |= 0x00000004; width_ = input.readInt32(); break;
            case 34: {
              RouteProtoc.PictureInfo.Position.Builder sub = RouteProtoc.PictureInfo.Position.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addPosition(sub.buildPartial());
              break;
            }
          }
        }
      }
      private int bitField0_;
      private int length_ = 0;
      public boolean hasLength() { return (bitField0_ & 0x00000001) != 0; }
      public int getLength() { return length_; }
      public Builder setLength(int value) { bitField0_ |= 0x00000001; length_ = value; return this; }
      public Builder clearLength() { length_ = 0; bitField0_ &= ~0x00000001; return this; }
      private int height_ = 0;
      public boolean hasHeight() { return (bitField0_ & 0x00000002) != 0; }
      public int getHeight() { return height_; }
      public Builder setHeight(int value) { bitField0_ |= 0x00000002; height_ = value; return this; }
      public Builder clearHeight() { height_ = 0; bitField0_ &= ~0x00000002; return this; }
      private int width_ = 0;
      public boolean hasWidth() { return (bitField0_ & 0x00000004) != 0; }
      public int getWidth() { return width_; }
      public Builder setWidth(int value) { bitField0_ |= 0x00000004; width_ = value; return this; }
      public Builder clearWidth() { width_ = 0; bitField0_ &= ~0x00000004; return this; }
      private List<RouteProtoc.PictureInfo.Position> position_ = new ArrayList<RouteProtoc.PictureInfo.Position>();
      public List<RouteProtoc.PictureInfo.Position> getPositionList() { return Collections.unmodifiableList(position_); }
      public int getPositionCount() { return position_.size(); }
      public RouteProtoc.PictureInfo.Position getPosition(int index) { return position_.get(index); }
      public Builder setPosition(int index, RouteProtoc.PictureInfo.Position value) { if (value == null) throw new NullPointerException(); position_.set(index, value); return this; }
      public Builder addPosition(RouteProtoc.PictureInfo.Position value) { if (value == null) throw new NullPointerException(); position_.add(value); return this; }
      public Builder addPosition(RouteProtoc.PictureInfo.Position.Builder builderForValue) { position_.add(builderForValue.build()); return this; }
      public Builder addAllPosition(java.lang.Iterable<? extends RouteProtoc.PictureInfo.Position> values) { addAll(values, position_); return this; }
      public Builder clearPosition() { position_.clear(); return this; }
    }
    static {
      defaultInstance = new PictureInfo(true);
      defaultInstance.initFields();
    }
  }
  public interface RequestOrBuilder extends MessageLiteOrBuilder {
    boolean hasMode();
    int getMode();
    boolean hasBound();
    String getBound();
    boolean hasTactic();
    int getTactic();
    boolean hasMapLevel();
    int getMapLevel();
  }
  public static final class Request extends GeneratedMessageLite implements RequestOrBuilder {
    private Request(Builder builder) { super(builder); }
    private Request(boolean noInit) {}
    private static final Request defaultInstance;
    public static Request getDefaultInstance() { return defaultInstance; }
    public Request getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int MODE_FIELD_NUMBER = 1;
    private int mode_;
    public boolean hasMode() { return (bitField0_ & 0x00000001) != 0; }
    public int getMode() { return mode_; }
    public static final int BOUND_FIELD_NUMBER = 2;
    private String bound_;
    public boolean hasBound() { return (bitField0_ & 0x00000002) != 0; }
    public String getBound() { return bound_; }
    public static final int TACTIC_FIELD_NUMBER = 3;
    private int tactic_;
    public boolean hasTactic() { return (bitField0_ & 0x00000004) != 0; }
    public int getTactic() { return tactic_; }
    public static final int MAP_LEVEL_FIELD_NUMBER = 4;
    private int mapLevel_;
    public boolean hasMapLevel() { return (bitField0_ & 0x00000008) != 0; }
    public int getMapLevel() { return mapLevel_; }
    private void initFields() {
      mode_ = 0;
      bound_ = "";
      tactic_ = 0;
      mapLevel_ = 0;
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeInt32(1, mode_);
      if ((bitField0_ & 0x00000002) != 0) output.writeString(2, bound_);
      if ((bitField0_ & 0x00000004) != 0) output.writeInt32(3, tactic_);
      if ((bitField0_ & 0x00000008) != 0) output.writeInt32(4, mapLevel_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeInt32Size(1, mode_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, bound_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeInt32Size(3, tactic_);
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeInt32Size(4, mapLevel_);
      memoizedSerializedSize = size;
      return size;
    }
    public static Request parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Request parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Request parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Request parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Request parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(Request prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<Request, Builder> implements RequestOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        mode_ = 0;
        bound_ = "";
        tactic_ = 0;
        mapLevel_ = 0;
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public Request getDefaultInstanceForType() { return Request.getDefaultInstance(); }
      public Request build() { return buildPartial(); }
      public Request buildPartial() {
        Request result = new Request(this);
        result.mode_ = mode_;
        result.bound_ = bound_;
        result.tactic_ = tactic_;
        result.mapLevel_ = mapLevel_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(Request other) {
        if (other == Request.getDefaultInstance()) return this;
        if (other.hasMode()) setMode(other.getMode());
        if (other.hasBound()) setBound(other.getBound());
        if (other.hasTactic()) setTactic(other.getTactic());
        if (other.hasMapLevel()) setMapLevel(other.getMapLevel());
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 8: bitField0_ |= 0x00000001; mode_ = input.readInt32(); break;
            case 18: bitField0_ |= 0x00000002; bound_ = input.readString(); break;
            case 24: bitField0_ |= 0x00000004; tactic_ = input.readInt32(); break;
            case 32: bitField0_ |= 0x00000008; mapLevel_ = input.readInt32(); break;
          }
        }
      }
      private int bitField0_;
      private int mode_ = 0;
      public boolean hasMode() { return (bitField0_ & 0x00000001) != 0; }
      public int getMode() { return mode_; }
      public Builder setMode(int value) { bitField0_ |= 0x00000001; mode_ = value; return this; }
      public Builder clearMode() { mode_ = 0; bitField0_ &= ~0x00000001; return this; }
      private String bound_ = "";
      public boolean hasBound() { return (bitField0_ & 0x00000002) != 0; }
      public String getBound() { return bound_; }
      public Builder setBound(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; bound_ = value; return this; }
      public Builder clearBound() { bound_ = ""; bitField0_ &= ~0x00000002; return this; }
      private int tactic_ = 0;
      public boolean hasTactic() { return (bitField0_ & 0x00000004) != 0; }
      public int getTactic() { return tactic_; }
      public Builder setTactic(int value) { bitField0_ |= 0x00000004; tactic_ = value; return this; }
      public Builder clearTactic() { tactic_ = 0; bitField0_ &= ~0x00000004; return this; }
      private int mapLevel_ = 0;
      public boolean hasMapLevel() { return (bitField0_ & 0x00000008) != 0; }
      public int getMapLevel() { return mapLevel_; }
      public Builder setMapLevel(int value) { bitField0_ |= 0x00000008; mapLevel_ = value; return this; }
      public Builder clearMapLevel() { mapLevel_ = 0; bitField0_ &= ~0x00000008; return this; }
    }
    static {
      defaultInstance = new Request(true);
      defaultInstance.initFields();
    }
  }
  public interface RoadOrBuilder extends MessageLiteOrBuilder {
    boolean hasStartPointIndex();
    int getStartPointIndex();
    boolean hasName();
    String getName();
    boolean hasEndPointIndex();
    int getEndPointIndex();
  }
  public static final class Road extends GeneratedMessageLite implements RoadOrBuilder {
    private Road(Builder builder) { super(builder); }
    private Road(boolean noInit) {}
    private static final Road defaultInstance;
    public static Road getDefaultInstance() { return defaultInstance; }
    public Road getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int START_POINT_INDEX_FIELD_NUMBER = 1;
    private int startPointIndex_;
    public boolean hasStartPointIndex() { return (bitField0_ & 0x00000001) != 0; }
    public int getStartPointIndex() { return startPointIndex_; }
    public static final int NAME_FIELD_NUMBER = 2;
    private String name_;
    public boolean hasName() { return (bitField0_ & 0x00000002) != 0; }
    public String getName() { return name_; }
    public static final int END_POINT_INDEX_FIELD_NUMBER = 3;
    private int endPointIndex_;
    public boolean hasEndPointIndex() { return (bitField0_ & 0x00000004) != 0; }
    public int getEndPointIndex() { return endPointIndex_; }
    private void initFields() {
      startPointIndex_ = 0;
      name_ = "";
      endPointIndex_ = 0;
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeInt32(1, startPointIndex_);
      if ((bitField0_ & 0x00000002) != 0) output.writeString(2, name_);
      if ((bitField0_ & 0x00000004) != 0) output.writeInt32(3, endPointIndex_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeInt32Size(1, startPointIndex_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, name_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeInt32Size(3, endPointIndex_);
      memoizedSerializedSize = size;
      return size;
    }
    public static Road parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Road parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Road parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Road parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Road parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(Road prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<Road, Builder> implements RoadOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        startPointIndex_ = 0;
        name_ = "";
        endPointIndex_ = 0;
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public Road getDefaultInstanceForType() { return Road.getDefaultInstance(); }
      public Road build() { return buildPartial(); }
      public Road buildPartial() {
        Road result = new Road(this);
        result.startPointIndex_ = startPointIndex_;
        result.name_ = name_;
        result.endPointIndex_ = endPointIndex_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(Road other) {
        if (other == Road.getDefaultInstance()) return this;
        if (other.hasStartPointIndex()) setStartPointIndex(other.getStartPointIndex());
        if (other.hasName()) setName(other.getName());
        if (other.hasEndPointIndex()) setEndPointIndex(other.getEndPointIndex());
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 8: bitField0_ |= 0x00000001; startPointIndex_ = input.readInt32(); break;
            case 18: bitField0_ |= 0x00000002; name_ = input.readString(); break;
            case 24: bitField0_ |= 0x00000004; endPointIndex_ = input.readInt32(); break;
          }
        }
      }
      private int bitField0_;
      private int startPointIndex_ = 0;
      public boolean hasStartPointIndex() { return (bitField0_ & 0x00000001) != 0; }
      public int getStartPointIndex() { return startPointIndex_; }
      public Builder setStartPointIndex(int value) { bitField0_ |= 0x00000001; startPointIndex_ = value; return this; }
      public Builder clearStartPointIndex() { startPointIndex_ = 0; bitField0_ &= ~0x00000001; return this; }
      private String name_ = "";
      public boolean hasName() { return (bitField0_ & 0x00000002) != 0; }
      public String getName() { return name_; }
      public Builder setName(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; name_ = value; return this; }
      public Builder clearName() { name_ = ""; bitField0_ &= ~0x00000002; return this; }
      private int endPointIndex_ = 0;
      public boolean hasEndPointIndex() { return (bitField0_ & 0x00000004) != 0; }
      public int getEndPointIndex() { return endPointIndex_; }
      public Builder setEndPointIndex(int value) { bitField0_ |= 0x00000004; endPointIndex_ = value; return this; }
      public Builder clearEndPointIndex() { endPointIndex_ = 0; bitField0_ &= ~0x00000004; return this; }
    }
    static {
      defaultInstance = new Road(true);
      defaultInstance.initFields();
    }
  }
  public interface RouteOrBuilder extends MessageLiteOrBuilder {
    boolean hasFirstPoint();
    CommonProtoc.LonLat getFirstPoint();
    boolean hasLastPoint();
    CommonProtoc.LonLat getLastPoint();
    List<RouteLink> getLinksList();
    int getLinksCount();
    RouteLink getLinks(int index);
    List<Segment> getSegmentsList();
    int getSegmentsCount();
    Segment getSegments(int index);
    boolean hasId();
    int getId();
    boolean hasDistance();
    int getDistance();
    boolean hasTime();
    int getTime();
  }
  public static final class Route extends GeneratedMessageLite implements RouteOrBuilder {
    private Route(Builder builder) { super(builder); }
    private Route(boolean noInit) {}
    private static final Route defaultInstance;
    public static Route getDefaultInstance() { return defaultInstance; }
    public Route getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int FIRST_POINT_FIELD_NUMBER = 1;
    private CommonProtoc.LonLat firstPoint_;
    public boolean hasFirstPoint() { return (bitField0_ & 0x00000001) != 0; }
    public CommonProtoc.LonLat getFirstPoint() { return firstPoint_; }
    public static final int LAST_POINT_FIELD_NUMBER = 2;
    private CommonProtoc.LonLat lastPoint_;
    public boolean hasLastPoint() { return (bitField0_ & 0x00000002) != 0; }
    public CommonProtoc.LonLat getLastPoint() { return lastPoint_; }
    public static final int LINKS_FIELD_NUMBER = 3;
    private List<RouteLink> links_;
    public List<RouteLink> getLinksList() { return links_; }
    public int getLinksCount() { return links_.size(); }
    public RouteLink getLinks(int index) { return links_.get(index); }
    public static final int SEGMENTS_FIELD_NUMBER = 4;
    private List<Segment> segments_;
    public List<Segment> getSegmentsList() { return segments_; }
    public int getSegmentsCount() { return segments_.size(); }
    public Segment getSegments(int index) { return segments_.get(index); }
    public static final int ID_FIELD_NUMBER = 5;
    private int id_;
    public boolean hasId() { return (bitField0_ & 0x00000004) != 0; }
    public int getId() { return id_; }
    public static final int DISTANCE_FIELD_NUMBER = 6;
    private int distance_;
    public boolean hasDistance() { return (bitField0_ & 0x00000008) != 0; }
    public int getDistance() { return distance_; }
    public static final int TIME_FIELD_NUMBER = 7;
    private int time_;
    public boolean hasTime() { return (bitField0_ & 0x00000010) != 0; }
    public int getTime() { return time_; }
    private void initFields() {
      firstPoint_ = CommonProtoc.LonLat.getDefaultInstance();
      lastPoint_ = CommonProtoc.LonLat.getDefaultInstance();
      links_ = Collections.emptyList();
      segments_ = Collections.emptyList();
      id_ = 0;
      distance_ = 0;
      time_ = 0;
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeMessage(1, firstPoint_);
      if ((bitField0_ & 0x00000002) != 0) output.writeMessage(2, lastPoint_);
      for (int i = 0; i < links_.size(); i++) output.writeMessage(3, links_.get(i));
      for (int i = 0; i < segments_.size(); i++) output.writeMessage(4, segments_.get(i));
      if ((bitField0_ & 0x00000004) != 0) output.writeInt32(5, id_);
      if ((bitField0_ & 0x00000008) != 0) output.writeInt32(6, distance_);
      if ((bitField0_ & 0x00000010) != 0) output.writeInt32(7, time_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeMessageSize(1, firstPoint_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeMessageSize(2, lastPoint_);
      for (int i = 0; i < links_.size(); i++) size += CodedOutputStream.computeMessageSize(3, links_.get(i));
      for (int i = 0; i < segments_.size(); i++) size += CodedOutputStream.computeMessageSize(4, segments_.get(i));
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeInt32Size(5, id_);
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeInt32Size(6, distance_);
      if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeInt32Size(7, time_);
      memoizedSerializedSize = size;
      return size;
    }
    public static Route parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Route parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Route parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Route parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Route parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(Route prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<Route, Builder> implements RouteOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        firstPoint_ = CommonProtoc.LonLat.getDefaultInstance();
        lastPoint_ = CommonProtoc.LonLat.getDefaultInstance();
        links_ = new ArrayList<RouteLink>();
        segments_ = new ArrayList<Segment>();
        id_ = 0;
        distance_ = 0;
        time_ = 0;
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public Route getDefaultInstanceForType() { return Route.getDefaultInstance(); }
      public Route build() { return buildPartial(); }
      public Route buildPartial() {
        Route result = new Route(this);
        result.firstPoint_ = firstPoint_;
        result.lastPoint_ = lastPoint_;
        result.links_ = Collections.unmodifiableList(new ArrayList<RouteLink>(links_));
        result.segments_ = Collections.unmodifiableList(new ArrayList<Segment>(segments_));
        result.id_ = id_;
        result.distance_ = distance_;
        result.time_ = time_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(Route other) {
        if (other == Route.getDefaultInstance()) return this;
        if (other.hasFirstPoint()) mergeFirstPoint(other.getFirstPoint());
        if (other.hasLastPoint()) mergeLastPoint(other.getLastPoint());
        links_.addAll(other.links_);
        segments_.addAll(other.segments_);
        if (other.hasId()) setId(other.getId());
        if (other.hasDistance()) setDistance(other.getDistance());
        if (other.hasTime()) setTime(other.getTime());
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
              CommonProtoc.LonLat.Builder sub = CommonProtoc.LonLat.newBuilder();
              if (hasFirstPoint()) sub.mergeFrom(getFirstPoint());
              input.readMessage(sub, extensionRegistry);
              setFirstPoint(sub.buildPartial());
              break;
            }
            case 18: {
              CommonProtoc.LonLat.Builder sub = CommonProtoc.LonLat.newBuilder();
              if (hasLastPoint()) sub.mergeFrom(getLastPoint());
              input.readMessage(sub, extensionRegistry);
              setLastPoint(sub.buildPartial());
              break;
            }
            case 26: {
              RouteLink.Builder sub = RouteLink.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addLinks(sub.buildPartial());
              break;
            }
            case 34: {
              Segment.Builder sub = Segment.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addSegments(sub.buildPartial());
              break;
            }
            case 40: bitField0_ |= 0x00000004; id_ = input.readInt32(); break;
            case 48: bitField0_ |= 0x00000008; distance_ = input.readInt32(); break;
            case 56: bitField0_ |= 0x00000010; time_ = input.readInt32(); break;
          }
        }
      }
      private int bitField0_;
      private CommonProtoc.LonLat firstPoint_ = CommonProtoc.LonLat.getDefaultInstance();
      public boolean hasFirstPoint() { return (bitField0_ & 0x00000001) != 0; }
      public CommonProtoc.LonLat getFirstPoint() { return firstPoint_; }
      public Builder setFirstPoint(CommonProtoc.LonLat value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; firstPoint_ = value; return this; }
      public Builder setFirstPoint(CommonProtoc.LonLat.Builder builderForValue) { firstPoint_ = builderForValue.build(); bitField0_ |= 0x00000001; return this; }
      public Builder mergeFirstPoint(CommonProtoc.LonLat value) {
        firstPoint_ = ((bitField0_ & 0x00000001) != 0) && firstPoint_ != CommonProtoc.LonLat.getDefaultInstance() ? CommonProtoc.LonLat.newBuilder(firstPoint_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000001; return this;
      }
      public Builder clearFirstPoint() { firstPoint_ = CommonProtoc.LonLat.getDefaultInstance(); bitField0_ &= ~0x00000001; return this; }
      private CommonProtoc.LonLat lastPoint_ = CommonProtoc.LonLat.getDefaultInstance();
      public boolean hasLastPoint() { return (bitField0_ & 0x00000002) != 0; }
      public CommonProtoc.LonLat getLastPoint() { return lastPoint_; }
      public Builder setLastPoint(CommonProtoc.LonLat value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; lastPoint_ = value; return this; }
      public Builder setLastPoint(CommonProtoc.LonLat.Builder builderForValue) { lastPoint_ = builderForValue.build(); bitField0_ |= 0x00000002; return this; }
      public Builder mergeLastPoint(CommonProtoc.LonLat value) {
        lastPoint_ = ((bitField0_ & 0x00000002) != 0) && lastPoint_ != CommonProtoc.LonLat.getDefaultInstance() ? CommonProtoc.LonLat.newBuilder(lastPoint_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000002; return this;
      }
      public Builder clearLastPoint() { lastPoint_ = CommonProtoc.LonLat.getDefaultInstance(); bitField0_ &= ~0x00000002; return this; }
      private List<RouteLink> links_ = new ArrayList<RouteLink>();
      public List<RouteLink> getLinksList() { return Collections.unmodifiableList(links_); }
      public int getLinksCount() { return links_.size(); }
      public RouteLink getLinks(int index) { return links_.get(index); }
      public Builder setLinks(int index, RouteLink value) { if (value == null) throw new NullPointerException(); links_.set(index, value); return this; }
      public Builder addLinks(RouteLink value) { if (value == null) throw new NullPointerException(); links_.add(value); return this; }
      public Builder addLinks(RouteLink.Builder builderForValue) { links_.add(builderForValue.build()); return this; }
      public Builder addAllLinks(java.lang.Iterable<? extends RouteLink> values) { addAll(values, links_); return this; }
      public Builder clearLinks() { links_.clear(); return this; }
      private List<Segment> segments_ = new ArrayList<Segment>();
      public List<Segment> getSegmentsList() { return Collections.unmodifiableList(segments_); }
      public int getSegmentsCount() { return segments_.size(); }
      public Segment getSegments(int index) { return segments_.get(index); }
      public Builder setSegments(int index, Segment value) { if (value == null) throw new NullPointerException(); segments_.set(index, value); return this; }
      public Builder addSegments(Segment value) { if (value == null) throw new NullPointerException(); segments_.add(value); return this; }
      public Builder addSegments(Segment.Builder builderForValue) { segments_.add(builderForValue.build()); return this; }
      public Builder addAllSegments(java.lang.Iterable<? extends Segment> values) { addAll(values, segments_); return this; }
      public Builder clearSegments() { segments_.clear(); return this; }
      private int id_ = 0;
      public boolean hasId() { return (bitField0_ & 0x00000004) != 0; }
      public int getId() { return id_; }
      public Builder setId(int value) { bitField0_ |= 0x00000004; id_ = value; return this; }
      public Builder clearId() { id_ = 0; bitField0_ &= ~0x00000004; return this; }
      private int distance_ = 0;
      public boolean hasDistance() { return (bitField0_ & 0x00000008) != 0; }
      public int getDistance() { return distance_; }
      public Builder setDistance(int value) { bitField0_ |= 0x00000008; distance_ = value; return this; }
      public Builder clearDistance() { distance_ = 0; bitField0_ &= ~0x00000008; return this; }
      private int time_ = 0;
      public boolean hasTime() { return (bitField0_ & 0x00000010) != 0; }
      public int getTime() { return time_; }
      public Builder setTime(int value) { bitField0_ |= 0x00000010; time_ = value; return this; }
      public Builder clearTime() { time_ = 0; bitField0_ &= ~0x00000010; return this; }
    }
    static {
      defaultInstance = new Route(true);
      defaultInstance.initFields();
    }
  }
  public interface RouteLinkOrBuilder extends MessageLiteOrBuilder {
    boolean hasIsForward();
    boolean getIsForward();
    boolean hasLinkClass();
    CommonProtoc.LinkClass getLinkClass();
    boolean hasDriveLength();
    int getDriveLength();
    boolean hasToNodeDegreeSchema();
    int getToNodeDegreeSchema();
    boolean hasLinkID();
    int getLinkID();
    boolean hasPointIndex();
    int getPointIndex();
    boolean hasLinkDirection();
    CommonProtoc.LinkDirection getLinkDirection();
    List<CommonProtoc.LinkType> getTypeList();
    int getTypeCount();
    CommonProtoc.LinkType getType(int index);
    boolean hasCrossName();
    String getCrossName();
    boolean hasTravelTime();
    int getTravelTime();
    boolean hasSpeedLimit();
    int getSpeedLimit();
    boolean hasHeavyJamSpeed();
    int getHeavyJamSpeed();
    boolean hasTimeToNext();
    int getTimeToNext();
    boolean hasIsSameRoad();
    boolean getIsSameRoad();
    boolean hasLinkName();
    String getLinkName();
    boolean hasToNodeID();
    int getToNodeID();
    boolean hasFromNodeID();
    int getFromNodeID();
  }
  public static final class RouteLink extends GeneratedMessageLite implements RouteLinkOrBuilder {
    private RouteLink(Builder builder) { super(builder); }
    private RouteLink(boolean noInit) {}
    private static final RouteLink defaultInstance;
    public static RouteLink getDefaultInstance() { return defaultInstance; }
    public RouteLink getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int IS_FORWARD_FIELD_NUMBER = 1;
    private boolean isForward_;
    public boolean hasIsForward() { return (bitField0_ & 0x00000001) != 0; }
    public boolean getIsForward() { return isForward_; }
    public static final int LINK_CLASS_FIELD_NUMBER = 2;
    private CommonProtoc.LinkClass linkClass_;
    public boolean hasLinkClass() { return (bitField0_ & 0x00000002) != 0; }
    public CommonProtoc.LinkClass getLinkClass() { return linkClass_; }
    public static final int DRIVE_LENGTH_FIELD_NUMBER = 3;
    private int driveLength_;
    public boolean hasDriveLength() { return (bitField0_ & 0x00000004) != 0; }
    public int getDriveLength() { return driveLength_; }
    public static final int TO_NODE_DEGREE_SCHEMA_FIELD_NUMBER = 4;
    private int toNodeDegreeSchema_;
    public boolean hasToNodeDegreeSchema() { return (bitField0_ & 0x00000008) != 0; }
    public int getToNodeDegreeSchema() { return toNodeDegreeSchema_; }
    public static final int LINK_ID_FIELD_NUMBER = 5;
    private int linkID_;
    public boolean hasLinkID() { return (bitField0_ & 0x00000010) != 0; }
    public int getLinkID() { return linkID_; }
    public static final int POINT_INDEX_FIELD_NUMBER = 6;
    private int pointIndex_;
    public boolean hasPointIndex() { return (bitField0_ & 0x00000020) != 0; }
    public int getPointIndex() { return pointIndex_; }
    public static final int LINK_DIRECTION_FIELD_NUMBER = 7;
    private CommonProtoc.LinkDirection linkDirection_;
    public boolean hasLinkDirection() { return (bitField0_ & 0x00000040) != 0; }
    public CommonProtoc.LinkDirection getLinkDirection() { return linkDirection_; }
    public static final int TYPE_FIELD_NUMBER = 8;
    private List<CommonProtoc.LinkType> type_;
    public List<CommonProtoc.LinkType> getTypeList() { return type_; }
    public int getTypeCount() { return type_.size(); }
    public CommonProtoc.LinkType getType(int index) { return type_.get(index); }
    public static final int CROSS_NAME_FIELD_NUMBER = 9;
    private String crossName_;
    public boolean hasCrossName() { return (bitField0_ & 0x00000080) != 0; }
    public String getCrossName() { return crossName_; }
    public static final int TRAVEL_TIME_FIELD_NUMBER = 10;
    private int travelTime_;
    public boolean hasTravelTime() { return (bitField0_ & 0x00000100) != 0; }
    public int getTravelTime() { return travelTime_; }
    public static final int SPEED_LIMIT_FIELD_NUMBER = 11;
    private int speedLimit_;
    public boolean hasSpeedLimit() { return (bitField0_ & 0x00000200) != 0; }
    public int getSpeedLimit() { return speedLimit_; }
    public static final int HEAVY_JAM_SPEED_FIELD_NUMBER = 12;
    private int heavyJamSpeed_;
    public boolean hasHeavyJamSpeed() { return (bitField0_ & 0x00000400) != 0; }
    public int getHeavyJamSpeed() { return heavyJamSpeed_; }
    public static final int TIME_TO_NEXT_FIELD_NUMBER = 13;
    private int timeToNext_;
    public boolean hasTimeToNext() { return (bitField0_ & 0x00000800) != 0; }
    public int getTimeToNext() { return timeToNext_; }
    public static final int IS_SAME_ROAD_FIELD_NUMBER = 14;
    private boolean isSameRoad_;
    public boolean hasIsSameRoad() { return (bitField0_ & 0x00001000) != 0; }
    public boolean getIsSameRoad() { return isSameRoad_; }
    public static final int LINK_NAME_FIELD_NUMBER = 15;
    private String linkName_;
    public boolean hasLinkName() { return (bitField0_ & 0x00002000) != 0; }
    public String getLinkName() { return linkName_; }
    public static final int TO_NODE_ID_FIELD_NUMBER = 16;
    private int toNodeID_;
    public boolean hasToNodeID() { return (bitField0_ & 0x00004000) != 0; }
    public int getToNodeID() { return toNodeID_; }
    public static final int FROM_NODE_ID_FIELD_NUMBER = 17;
    private int fromNodeID_;
    public boolean hasFromNodeID() { return (bitField0_ & 0x00008000) != 0; }
    public int getFromNodeID() { return fromNodeID_; }
    private void initFields() {
      isForward_ = false;
      linkClass_ = CommonProtoc.LinkClass.HIGHWAY;
      driveLength_ = 0;
      toNodeDegreeSchema_ = 0;
      linkID_ = 0;
      pointIndex_ = 0;
      linkDirection_ = CommonProtoc.LinkDirection.BIDIRECTION;
      type_ = Collections.emptyList();
      crossName_ = "";
      travelTime_ = 0;
      speedLimit_ = 0;
      heavyJamSpeed_ = 0;
      timeToNext_ = 0;
      isSameRoad_ = false;
      linkName_ = "";
      toNodeID_ = 0;
      fromNodeID_ = 0;
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeBool(1, isForward_);
      if ((bitField0_ & 0x00000002) != 0) output.writeEnum(2, linkClass_.getNumber());
      if ((bitField0_ & 0x00000004) != 0) output.writeInt32(3, driveLength_);
      if ((bitField0_ & 0x00000008) != 0) output.writeInt32(4, toNodeDegreeSchema_);
      if ((bitField0_ & 0x00000010) != 0) output.writeInt32(5, linkID_);
      if ((bitField0_ & 0x00000020) != 0) output.writeInt32(6, pointIndex_);
      if ((bitField0_ & 0x00000040) != 0) output.writeEnum(7, linkDirection_.getNumber());
      for (int i = 0; i < type_.size(); i++) output.writeEnum(8, type_.get(i).getNumber());
      if ((bitField0_ & 0x00000080) != 0) output.writeString(9, crossName_);
      if ((bitField0_ & 0x00000100) != 0) output.writeInt32(10, travelTime_);
      if ((bitField0_ & 0x00000200) != 0) output.writeInt32(11, speedLimit_);
      if ((bitField0_ & 0x00000400) != 0) output.writeInt32(12, heavyJamSpeed_);
      if ((bitField0_ & 0x00000800) != 0) output.writeInt32(13, timeToNext_);
      if ((bitField0_ & 0x00001000) != 0) output.writeBool(14, isSameRoad_);
      if ((bitField0_ & 0x00002000) != 0) output.writeString(15, linkName_);
      if ((bitField0_ & 0x00004000) != 0) output.writeInt32(16, toNodeID_);
      if ((bitField0_ & 0x00008000) != 0) output.writeInt32(17, fromNodeID_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeBoolSize(1, isForward_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeEnumSize(2, linkClass_.getNumber());
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeInt32Size(3, driveLength_);
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeInt32Size(4, toNodeDegreeSchema_);
      if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeInt32Size(5, linkID_);
      if ((bitField0_ & 0x00000020) != 0) size += CodedOutputStream.computeInt32Size(6, pointIndex_);
      if ((bitField0_ & 0x00000040) != 0) size += CodedOutputStream.computeEnumSize(7, linkDirection_.getNumber());
      for (int i = 0; i < type_.size(); i++) size += CodedOutputStream.computeEnumSize(8, type_.get(i).getNumber());
      if ((bitField0_ & 0x00000080) != 0) size += CodedOutputStream.computeStringSize(9, crossName_);
      if ((bitField0_ & 0x00000100) != 0) size += CodedOutputStream.computeInt32Size(10, travelTime_);
      if ((bitField0_ & 0x00000200) != 0) size += CodedOutputStream.computeInt32Size(11, speedLimit_);
      if ((bitField0_ & 0x00000400) != 0) size += CodedOutputStream.computeInt32Size(12, heavyJamSpeed_);
      if ((bitField0_ & 0x00000800) != 0) size += CodedOutputStream.computeInt32Size(13, timeToNext_);
      if ((bitField0_ & 0x00001000) != 0) size += CodedOutputStream.computeBoolSize(14, isSameRoad_);
      if ((bitField0_ & 0x00002000) != 0) size += CodedOutputStream.computeStringSize(15, linkName_);
      if ((bitField0_ & 0x00004000) != 0) size += CodedOutputStream.computeInt32Size(16, toNodeID_);
      if ((bitField0_ & 0x00008000) != 0) size += CodedOutputStream.computeInt32Size(17, fromNodeID_);
      memoizedSerializedSize = size;
      return size;
    }
    public static RouteLink parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static RouteLink parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static RouteLink parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static RouteLink parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static RouteLink parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(RouteLink prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<RouteLink, Builder> implements RouteLinkOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        isForward_ = false;
        linkClass_ = CommonProtoc.LinkClass.HIGHWAY;
        driveLength_ = 0;
        toNodeDegreeSchema_ = 0;
        linkID_ = 0;
        pointIndex_ = 0;
        linkDirection_ = CommonProtoc.LinkDirection.BIDIRECTION;
        type_ = new ArrayList<CommonProtoc.LinkType>();
        crossName_ = "";
        travelTime_ = 0;
        speedLimit_ = 0;
        heavyJamSpeed_ = 0;
        timeToNext_ = 0;
        isSameRoad_ = false;
        linkName_ = "";
        toNodeID_ = 0;
        fromNodeID_ = 0;
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public RouteLink getDefaultInstanceForType() { return RouteLink.getDefaultInstance(); }
      public RouteLink build() { return buildPartial(); }
      public RouteLink buildPartial() {
        RouteLink result = new RouteLink(this);
        result.isForward_ = isForward_;
        result.linkClass_ = linkClass_;
        result.driveLength_ = driveLength_;
        result.toNodeDegreeSchema_ = toNodeDegreeSchema_;
        result.linkID_ = linkID_;
        result.pointIndex_ = pointIndex_;
        result.linkDirection_ = linkDirection_;
        result.type_ = Collections.unmodifiableList(new ArrayList<CommonProtoc.LinkType>(type_));
        result.crossName_ = crossName_;
        result.travelTime_ = travelTime_;
        result.speedLimit_ = speedLimit_;
        result.heavyJamSpeed_ = heavyJamSpeed_;
        result.timeToNext_ = timeToNext_;
        result.isSameRoad_ = isSameRoad_;
        result.linkName_ = linkName_;
        result.toNodeID_ = toNodeID_;
        result.fromNodeID_ = fromNodeID_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(RouteLink other) {
        if (other == RouteLink.getDefaultInstance()) return this;
        if (other.hasIsForward()) setIsForward(other.getIsForward());
        if (other.hasLinkClass()) setLinkClass(other.getLinkClass());
        if (other.hasDriveLength()) setDriveLength(other.getDriveLength());
        if (other.hasToNodeDegreeSchema()) setToNodeDegreeSchema(other.getToNodeDegreeSchema());
        if (other.hasLinkID()) setLinkID(other.getLinkID());
        if (other.hasPointIndex()) setPointIndex(other.getPointIndex());
        if (other.hasLinkDirection()) setLinkDirection(other.getLinkDirection());
        type_.addAll(other.type_);
        if (other.hasCrossName()) setCrossName(other.getCrossName());
        if (other.hasTravelTime()) setTravelTime(other.getTravelTime());
        if (other.hasSpeedLimit()) setSpeedLimit(other.getSpeedLimit());
        if (other.hasHeavyJamSpeed()) setHeavyJamSpeed(other.getHeavyJamSpeed());
        if (other.hasTimeToNext()) setTimeToNext(other.getTimeToNext());
        if (other.hasIsSameRoad()) setIsSameRoad(other.getIsSameRoad());
        if (other.hasLinkName()) setLinkName(other.getLinkName());
        if (other.hasToNodeID()) setToNodeID(other.getToNodeID());
        if (other.hasFromNodeID()) setFromNodeID(other.getFromNodeID());
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 8: bitField0_ |= 0x00000001; isForward_ = input.readBool(); break;
            case 16: {
              CommonProtoc.LinkClass value = CommonProtoc.LinkClass.valueOf(input.readEnum());
              if (value != null) setLinkClass(value);
              break;
            }
            case 24: bitField0_ |= 0x00000004; driveLength_ = input.readInt32(); break;
            case 32: bitField0_ |= 0x00000008; toNodeDegreeSchema_ = input.readInt32(); break;
            case 40: bitField0_ |= 0x00000010; linkID_ = input.readInt32(); break;
            case 48: bitField0_ |= 0x00000020; pointIndex_ = input.readInt32(); break;
            case 56: {
              CommonProtoc.LinkDirection value = CommonProtoc.LinkDirection.valueOf(input.readEnum());
              if (value != null) setLinkDirection(value);
              break;
            }
            case 64: {
              CommonProtoc.LinkType value = CommonProtoc.LinkType.valueOf(input.readEnum());
              if (value != null) addType(value);
              break;
            }
            case 74: bitField0_ |= 0x00000080; crossName_ = input.readString(); break;
            case 80: bitField0_ |= 0x00000100; travelTime_ = input.readInt32(); break;
            case 88: bitField0_ |= 0x00000200; speedLimit_ = input.readInt32(); break;
            case 96: bitField0_ |= 0x00000400; heavyJamSpeed_ = input.readInt32(); break;
            case 104: bitField0_ |= 0x00000800; timeToNext_ = input.readInt32(); break;
            case 112: bitField0_ |= 0x00001000; isSameRoad_ = input.readBool(); break;
            case 122: bitField0_ |= 0x00002000; linkName_ = input.readString(); break;
            case 128: bitField0_ |= 0x00004000; toNodeID_ = input.readInt32(); break;
            case 136: bitField0_ |= 0x00008000; fromNodeID_ = input.readInt32(); break;
          }
        }
      }
      private int bitField0_;
      private boolean isForward_ = false;
      public boolean hasIsForward() { return (bitField0_ & 0x00000001) != 0; }
      public boolean getIsForward() { return isForward_; }
      public Builder setIsForward(boolean value) { bitField0_ |= 0x00000001; isForward_ = value; return this; }
      public Builder clearIsForward() { isForward_ = false; bitField0_ &= ~0x00000001; return this; }
      private CommonProtoc.LinkClass linkClass_ = CommonProtoc.LinkClass.HIGHWAY;
      public boolean hasLinkClass() { return (bitField0_ & 0x00000002) != 0; }
      public CommonProtoc.LinkClass getLinkClass() { return linkClass_; }
      public Builder setLinkClass(CommonProtoc.LinkClass value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; linkClass_ = value; return this; }
      public Builder clearLinkClass() { linkClass_ = CommonProtoc.LinkClass.HIGHWAY; bitField0_ &= ~0x00000002; return this; }
      private int driveLength_ = 0;
      public boolean hasDriveLength() { return (bitField0_ & 0x00000004) != 0; }
      public int getDriveLength() { return driveLength_; }
      public Builder setDriveLength(int value) { bitField0_ |= 0x00000004; driveLength_ = value; return this; }
      public Builder clearDriveLength() { driveLength_ = 0; bitField0_ &= ~0x00000004; return this; }
      private int toNodeDegreeSchema_ = 0;
      public boolean hasToNodeDegreeSchema() { return (bitField0_ & 0x00000008) != 0; }
      public int getToNodeDegreeSchema() { return toNodeDegreeSchema_; }
      public Builder setToNodeDegreeSchema(int value) { bitField0_ |= 0x00000008; toNodeDegreeSchema_ = value; return this; }
      public Builder clearToNodeDegreeSchema() { toNodeDegreeSchema_ = 0; bitField0_ &= ~0x00000008; return this; }
      private int linkID_ = 0;
      public boolean hasLinkID() { return (bitField0_ & 0x00000010) != 0; }
      public int getLinkID() { return linkID_; }
      public Builder setLinkID(int value) { bitField0_ |= 0x00000010; linkID_ = value; return this; }
      public Builder clearLinkID() { linkID_ = 0; bitField0_ &= ~0x00000010; return this; }
      private int pointIndex_ = 0;
      public boolean hasPointIndex() { return (bitField0_ & 0x00000020) != 0; }
      public int getPointIndex() { return pointIndex_; }
      public Builder setPointIndex(int value) { bitField0_ |= 0x00000020; pointIndex_ = value; return this; }
      public Builder clearPointIndex() { pointIndex_ = 0; bitField0_ &= ~0x00000020; return this; }
      private CommonProtoc.LinkDirection linkDirection_ = CommonProtoc.LinkDirection.BIDIRECTION;
      public boolean hasLinkDirection() { return (bitField0_ & 0x00000040) != 0; }
      public CommonProtoc.LinkDirection getLinkDirection() { return linkDirection_; }
      public Builder setLinkDirection(CommonProtoc.LinkDirection value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000040; linkDirection_ = value; return this; }
      public Builder clearLinkDirection() { linkDirection_ = CommonProtoc.LinkDirection.BIDIRECTION; bitField0_ &= ~0x00000040; return this; }
      private List<CommonProtoc.LinkType> type_ = new ArrayList<CommonProtoc.LinkType>();
      public List<CommonProtoc.LinkType> getTypeList() { return Collections.unmodifiableList(type_); }
      public int getTypeCount() { return type_.size(); }
      public CommonProtoc.LinkType getType(int index) { return type_.get(index); }
      public Builder setType(int index, CommonProtoc.LinkType value) { if (value == null) throw new NullPointerException(); type_.set(index, value); return this; }
      public Builder addType(CommonProtoc.LinkType value) { if (value == null) throw new NullPointerException(); type_.add(value); return this; }
      public Builder addAllType(java.lang.Iterable<? extends CommonProtoc.LinkType> values) { addAll(values, type_); return this; }
      public Builder clearType() { type_.clear(); return this; }
      private String crossName_ = "";
      public boolean hasCrossName() { return (bitField0_ & 0x00000080) != 0; }
      public String getCrossName() { return crossName_; }
      public Builder setCrossName(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000080; crossName_ = value; return this; }
      public Builder clearCrossName() { crossName_ = ""; bitField0_ &= ~0x00000080; return this; }
      private int travelTime_ = 0;
      public boolean hasTravelTime() { return (bitField0_ & 0x00000100) != 0; }
      public int getTravelTime() { return travelTime_; }
      public Builder setTravelTime(int value) { bitField0_ |= 0x00000100; travelTime_ = value; return this; }
      public Builder clearTravelTime() { travelTime_ = 0; bitField0_ &= ~0x00000100; return this; }
      private int speedLimit_ = 0;
      public boolean hasSpeedLimit() { return (bitField0_ & 0x00000200) != 0; }
      public int getSpeedLimit() { return speedLimit_; }
      public Builder setSpeedLimit(int value) { bitField0_ |= 0x00000200; speedLimit_ = value; return this; }
      public Builder clearSpeedLimit() { speedLimit_ = 0; bitField0_ &= ~0x00000200; return this; }
      private int heavyJamSpeed_ = 0;
      public boolean hasHeavyJamSpeed() { return (bitField0_ & 0x00000400) != 0; }
      public int getHeavyJamSpeed() { return heavyJamSpeed_; }
      public Builder setHeavyJamSpeed(int value) { bitField0_ |= 0x00000400; heavyJamSpeed_ = value; return this; }
      public Builder clearHeavyJamSpeed() { heavyJamSpeed_ = 0; bitField0_ &= ~0x00000400; return this; }
      private int timeToNext_ = 0;
      public boolean hasTimeToNext() { return (bitField0_ & 0x00000800) != 0; }
      public int getTimeToNext() { return timeToNext_; }
      public Builder setTimeToNext(int value) { bitField0_ |= 0x00000800; timeToNext_ = value; return this; }
      public Builder clearTimeToNext() { timeToNext_ = 0; bitField0_ &= ~0x00000800; return this; }
      private boolean isSameRoad_ = false;
      public boolean hasIsSameRoad() { return (bitField0_ & 0x00001000) != 0; }
      public boolean getIsSameRoad() { return isSameRoad_; }
      public Builder setIsSameRoad(boolean value) { bitField0_ |= 0x00001000; isSameRoad_ = value; return this; }
      public Builder clearIsSameRoad() { isSameRoad_ = false; bitField0_ &= ~0x00001000; return this; }
      private String linkName_ = "";
      public boolean hasLinkName() { return (bitField0_ & 0x00002000) != 0; }
      public String getLinkName() { return linkName_; }
      public Builder setLinkName(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00002000; linkName_ = value; return this; }
      public Builder clearLinkName() { linkName_ = ""; bitField0_ &= ~0x00002000; return this; }
      private int toNodeID_ = 0;
      public boolean hasToNodeID() { return (bitField0_ & 0x00004000) != 0; }
      public int getToNodeID() { return toNodeID_; }
      public Builder setToNodeID(int value) { bitField0_ |= 0x00004000; toNodeID_ = value; return this; }
      public Builder clearToNodeID() { toNodeID_ = 0; bitField0_ &= ~0x00004000; return this; }
      private int fromNodeID_ = 0;
      public boolean hasFromNodeID() { return (bitField0_ & 0x00008000) != 0; }
      public int getFromNodeID() { return fromNodeID_; }
      public Builder setFromNodeID(int value) { bitField0_ |= 0x00008000; fromNodeID_ = value; return this; }
      public Builder clearFromNodeID() { fromNodeID_ = 0; bitField0_ &= ~0x00008000; return this; }
    }
    static {
      defaultInstance = new RouteLink(true);
      defaultInstance.initFields();
    }
  }
  public interface SegmentOrBuilder extends MessageLiteOrBuilder {
    boolean hasId();
    int getId();
    boolean hasFeature();
    Feature getFeature();
    boolean hasDistance();
    int getDistance();
    boolean hasWay();
    Way getWay();
    boolean hasTurningPointIndex();
    int getTurningPointIndex();
    List<Segment> getSegmentsList();
    int getSegmentsCount();
    Segment getSegments(int index);
  }
  public static final class Segment extends GeneratedMessageLite implements SegmentOrBuilder {
    private Segment(Builder builder) { super(builder); }
    private Segment(boolean noInit) {}
    private static final Segment defaultInstance;
    public static Segment getDefaultInstance() { return defaultInstance; }
    public Segment getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int ID_FIELD_NUMBER = 1;
    private int id_;
    public boolean hasId() { return (bitField0_ & 0x00000001) != 0; }
    public int getId() { return id_; }
    public static final int FEATURE_FIELD_NUMBER = 2;
    private Feature feature_;
    public boolean hasFeature() { return (bitField0_ & 0x00000002) != 0; }
    public Feature getFeature() { return feature_; }
    public static final int DISTANCE_FIELD_NUMBER = 3;
    private int distance_;
    public boolean hasDistance() { return (bitField0_ & 0x00000004) != 0; }
    public int getDistance() { return distance_; }
    public static final int WAY_FIELD_NUMBER = 4;
    private Way way_;
    public boolean hasWay() { return (bitField0_ & 0x00000008) != 0; }
    public Way getWay() { return way_; }
    public static final int TURNING_POINT_INDEX_FIELD_NUMBER = 5;
    private int turningPointIndex_;
    public boolean hasTurningPointIndex() { return (bitField0_ & 0x00000010) != 0; }
    public int getTurningPointIndex() { return turningPointIndex_; }
    public static final int SEGMENTS_FIELD_NUMBER = 6;
    private List<Segment> segments_;
    public List<Segment> getSegmentsList() { return segments_; }
    public int getSegmentsCount() { return segments_.size(); }
    public Segment getSegments(int index) { return segments_.get(index); }
    private void initFields() {
      id_ = 0;
      feature_ = Feature.getDefaultInstance();
      distance_ = 0;
      way_ = Way.getDefaultInstance();
      turningPointIndex_ = 0;
      segments_ = Collections.emptyList();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeInt32(1, id_);
      if ((bitField0_ & 0x00000002) != 0) output.writeMessage(2, feature_);
      if ((bitField0_ & 0x00000004) != 0) output.writeInt32(3, distance_);
      if ((bitField0_ & 0x00000008) != 0) output.writeMessage(4, way_);
      if ((bitField0_ & 0x00000010) != 0) output.writeInt32(5, turningPointIndex_);
      for (int i = 0; i < segments_.size(); i++) output.writeMessage(6, segments_.get(i));
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeInt32Size(1, id_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeMessageSize(2, feature_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeInt32Size(3, distance_);
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeMessageSize(4, way_);
      if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeInt32Size(5, turningPointIndex_);
      for (int i = 0; i < segments_.size(); i++) size += CodedOutputStream.computeMessageSize(6, segments_.get(i));
      memoizedSerializedSize = size;
      return size;
    }
    public static Segment parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Segment parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Segment parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Segment parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Segment parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(Segment prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<Segment, Builder> implements SegmentOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        id_ = 0;
        feature_ = Feature.getDefaultInstance();
        distance_ = 0;
        way_ = Way.getDefaultInstance();
        turningPointIndex_ = 0;
        segments_ = new ArrayList<Segment>();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public Segment getDefaultInstanceForType() { return Segment.getDefaultInstance(); }
      public Segment build() { return buildPartial(); }
      public Segment buildPartial() {
        Segment result = new Segment(this);
        result.id_ = id_;
        result.feature_ = feature_;
        result.distance_ = distance_;
        result.way_ = way_;
        result.turningPointIndex_ = turningPointIndex_;
        result.segments_ = Collections.unmodifiableList(new ArrayList<Segment>(segments_));
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(Segment other) {
        if (other == Segment.getDefaultInstance()) return this;
        if (other.hasId()) setId(other.getId());
        if (other.hasFeature()) mergeFeature(other.getFeature());
        if (other.hasDistance()) setDistance(other.getDistance());
        if (other.hasWay()) mergeWay(other.getWay());
        if (other.hasTurningPointIndex()) setTurningPointIndex(other.getTurningPointIndex());
        segments_.addAll(other.segments_);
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
            case 18: {
              Feature.Builder sub = Feature.newBuilder();
              if (hasFeature()) sub.mergeFrom(getFeature());
              input.readMessage(sub, extensionRegistry);
              setFeature(sub.buildPartial());
              break;
            }
            case 24: bitField0_ |= 0x00000004; distance_ = input.readInt32(); break;
            case 34: {
              Way.Builder sub = Way.newBuilder();
              if (hasWay()) sub.mergeFrom(getWay());
              input.readMessage(sub, extensionRegistry);
              setWay(sub.buildPartial());
              break;
            }
            case 40: bitField0_ |= 0x00000010; turningPointIndex_ = input.readInt32(); break;
            case 50: {
              Segment.Builder sub = Segment.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addSegments(sub.buildPartial());
              break;
            }
          }
        }
      }
      private int bitField0_;
      private int id_ = 0;
      public boolean hasId() { return (bitField0_ & 0x00000001) != 0; }
      public int getId() { return id_; }
      public Builder setId(int value) { bitField0_ |= 0x00000001; id_ = value; return this; }
      public Builder clearId() { id_ = 0; bitField0_ &= ~0x00000001; return this; }
      private Feature feature_ = Feature.getDefaultInstance();
      public boolean hasFeature() { return (bitField0_ & 0x00000002) != 0; }
      public Feature getFeature() { return feature_; }
      public Builder setFeature(Feature value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; feature_ = value; return this; }
      public Builder setFeature(Feature.Builder builderForValue) { feature_ = builderForValue.build(); bitField0_ |= 0x00000002; return this; }
      public Builder mergeFeature(Feature value) {
        feature_ = ((bitField0_ & 0x00000002) != 0) && feature_ != Feature.getDefaultInstance() ? Feature.newBuilder(feature_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000002; return this;
      }
      public Builder clearFeature() { feature_ = Feature.getDefaultInstance(); bitField0_ &= ~0x00000002; return this; }
      private int distance_ = 0;
      public boolean hasDistance() { return (bitField0_ & 0x00000004) != 0; }
      public int getDistance() { return distance_; }
      public Builder setDistance(int value) { bitField0_ |= 0x00000004; distance_ = value; return this; }
      public Builder clearDistance() { distance_ = 0; bitField0_ &= ~0x00000004; return this; }
      private Way way_ = Way.getDefaultInstance();
      public boolean hasWay() { return (bitField0_ & 0x00000008) != 0; }
      public Way getWay() { return way_; }
      public Builder setWay(Way value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000008; way_ = value; return this; }
      public Builder setWay(Way.Builder builderForValue) { way_ = builderForValue.build(); bitField0_ |= 0x00000008; return this; }
      public Builder mergeWay(Way value) {
        way_ = ((bitField0_ & 0x00000008) != 0) && way_ != Way.getDefaultInstance() ? Way.newBuilder(way_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000008; return this;
      }
      public Builder clearWay() { way_ = Way.getDefaultInstance(); bitField0_ &= ~0x00000008; return this; }
      private int turningPointIndex_ = 0;
      public boolean hasTurningPointIndex() { return (bitField0_ & 0x00000010) != 0; }
      public int getTurningPointIndex() { return turningPointIndex_; }
      public Builder setTurningPointIndex(int value) { bitField0_ |= 0x00000010; turningPointIndex_ = value; return this; }
      public Builder clearTurningPointIndex() { turningPointIndex_ = 0; bitField0_ &= ~0x00000010; return this; }
      private List<Segment> segments_ = new ArrayList<Segment>();
      public List<Segment> getSegmentsList() { return Collections.unmodifiableList(segments_); }
      public int getSegmentsCount() { return segments_.size(); }
      public Segment getSegments(int index) { return segments_.get(index); }
      public Builder setSegments(int index, Segment value) { if (value == null) throw new NullPointerException(); segments_.set(index, value); return this; }
      public Builder addSegments(Segment value) { if (value == null) throw new NullPointerException(); segments_.add(value); return this; }
      public Builder addSegments(Segment.Builder builderForValue) { segments_.add(builderForValue.build()); return this; }
      public Builder addAllSegments(java.lang.Iterable<? extends Segment> values) { addAll(values, segments_); return this; }
      public Builder clearSegments() { segments_.clear(); return this; }
    }
    static {
      defaultInstance = new Segment(true);
      defaultInstance.initFields();
    }
  }
  public interface ServiceAreaOrBuilder extends MessageLiteOrBuilder {
    boolean hasDistToEnd();
    int getDistToEnd();
    boolean hasName();
    String getName();
    boolean hasHasNext();
    boolean getHasNext();
    boolean hasPointIndex();
    int getPointIndex();
    List<GuidanceProtoc.Guidance> getGuidanceList();
    int getGuidanceCount();
    GuidanceProtoc.Guidance getGuidance(int index);
    boolean hasTimeToEnd();
    int getTimeToEnd();
  }
  public static final class ServiceArea extends GeneratedMessageLite implements ServiceAreaOrBuilder {
    private ServiceArea(Builder builder) { super(builder); }
    private ServiceArea(boolean noInit) {}
    private static final ServiceArea defaultInstance;
    public static ServiceArea getDefaultInstance() { return defaultInstance; }
    public ServiceArea getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int DIST_TO_END_FIELD_NUMBER = 1;
    private int distToEnd_;
    public boolean hasDistToEnd() { return (bitField0_ & 0x00000001) != 0; }
    public int getDistToEnd() { return distToEnd_; }
    public static final int NAME_FIELD_NUMBER = 2;
    private String name_;
    public boolean hasName() { return (bitField0_ & 0x00000002) != 0; }
    public String getName() { return name_; }
    public static final int HAS_NEXT_FIELD_NUMBER = 3;
    private boolean hasNext_;
    public boolean hasHasNext() { return (bitField0_ & 0x00000004) != 0; }
    public boolean getHasNext() { return hasNext_; }
    public static final int POINT_INDEX_FIELD_NUMBER = 4;
    private int pointIndex_;
    public boolean hasPointIndex() { return (bitField0_ & 0x00000008) != 0; }
    public int getPointIndex() { return pointIndex_; }
    public static final int GUIDANCE_FIELD_NUMBER = 5;
    private List<GuidanceProtoc.Guidance> guidance_;
    public List<GuidanceProtoc.Guidance> getGuidanceList() { return guidance_; }
    public int getGuidanceCount() { return guidance_.size(); }
    public GuidanceProtoc.Guidance getGuidance(int index) { return guidance_.get(index); }
    public static final int TIME_TO_END_FIELD_NUMBER = 6;
    private int timeToEnd_;
    public boolean hasTimeToEnd() { return (bitField0_ & 0x00000010) != 0; }
    public int getTimeToEnd() { return timeToEnd_; }
    private void initFields() {
      distToEnd_ = 0;
      name_ = "";
      hasNext_ = false;
      pointIndex_ = 0;
      guidance_ = Collections.emptyList();
      timeToEnd_ = 0;
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeInt32(1, distToEnd_);
      if ((bitField0_ & 0x00000002) != 0) output.writeString(2, name_);
      if ((bitField0_ & 0x00000004) != 0) output.writeBool(3, hasNext_);
      if ((bitField0_ & 0x00000008) != 0) output.writeInt32(4, pointIndex_);
      for (int i = 0; i < guidance_.size(); i++) output.writeMessage(5, guidance_.get(i));
      if ((bitField0_ & 0x00000010) != 0) output.writeInt32(6, timeToEnd_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeInt32Size(1, distToEnd_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, name_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeBoolSize(3, hasNext_);
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeInt32Size(4, pointIndex_);
      for (int i = 0; i < guidance_.size(); i++) size += CodedOutputStream.computeMessageSize(5, guidance_.get(i));
      if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeInt32Size(6, timeToEnd_);
      memoizedSerializedSize = size;
      return size;
    }
    public static ServiceArea parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static ServiceArea parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static ServiceArea parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static ServiceArea parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static ServiceArea parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(ServiceArea prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<ServiceArea, Builder> implements ServiceAreaOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        distToEnd_ = 0;
        name_ = "";
        hasNext_ = false;
        pointIndex_ = 0;
        guidance_ = new ArrayList<GuidanceProtoc.Guidance>();
        timeToEnd_ = 0;
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public ServiceArea getDefaultInstanceForType() { return ServiceArea.getDefaultInstance(); }
      public ServiceArea build() { return buildPartial(); }
      public ServiceArea buildPartial() {
        ServiceArea result = new ServiceArea(this);
        result.distToEnd_ = distToEnd_;
        result.name_ = name_;
        result.hasNext_ = hasNext_;
        result.pointIndex_ = pointIndex_;
        result.guidance_ = Collections.unmodifiableList(new ArrayList<GuidanceProtoc.Guidance>(guidance_));
        result.timeToEnd_ = timeToEnd_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(ServiceArea other) {
        if (other == ServiceArea.getDefaultInstance()) return this;
        if (other.hasDistToEnd()) setDistToEnd(other.getDistToEnd());
        if (other.hasName()) setName(other.getName());
        if (other.hasHasNext()) setHasNext(other.getHasNext());
        if (other.hasPointIndex()) setPointIndex(other.getPointIndex());
        guidance_.addAll(other.guidance_);
        if (other.hasTimeToEnd()) setTimeToEnd(other.getTimeToEnd());
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 8: bitField0_ |= 0x00000001; distToEnd_ = input.readInt32(); break;
            case 18: bitField0_ |= 0x00000002; name_ = input.readString(); break;
            case 24: bitField0_ |= 0x00000004; hasNext_ = input.readBool(); break;
            case 32: bitField0_ |= 0x00000008; pointIndex_ = input.readInt32(); break;
            case 42: {
              GuidanceProtoc.Guidance.Builder sub = GuidanceProtoc.Guidance.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addGuidance(sub.buildPartial());
              break;
            }
            case 48: bitField0_ |= 0x00000010; timeToEnd_ = input.readInt32(); break;
          }
        }
      }
      private int bitField0_;
      private int distToEnd_ = 0;
      public boolean hasDistToEnd() { return (bitField0_ & 0x00000001) != 0; }
      public int getDistToEnd() { return distToEnd_; }
      public Builder setDistToEnd(int value) { bitField0_ |= 0x00000001; distToEnd_ = value; return this; }
      public Builder clearDistToEnd() { distToEnd_ = 0; bitField0_ &= ~0x00000001; return this; }
      private String name_ = "";
      public boolean hasName() { return (bitField0_ & 0x00000002) != 0; }
      public String getName() { return name_; }
      public Builder setName(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; name_ = value; return this; }
      public Builder clearName() { name_ = ""; bitField0_ &= ~0x00000002; return this; }
      private boolean hasNext_ = false;
      public boolean hasHasNext() { return (bitField0_ & 0x00000004) != 0; }
      public boolean getHasNext() { return hasNext_; }
      public Builder setHasNext(boolean value) { bitField0_ |= 0x00000004; hasNext_ = value; return this; }
      public Builder clearHasNext() { hasNext_ = false; bitField0_ &= ~0x00000004; return this; }
      private int pointIndex_ = 0;
      public boolean hasPointIndex() { return (bitField0_ & 0x00000008) != 0; }
      public int getPointIndex() { return pointIndex_; }
      public Builder setPointIndex(int value) { bitField0_ |= 0x00000008; pointIndex_ = value; return this; }
      public Builder clearPointIndex() { pointIndex_ = 0; bitField0_ &= ~0x00000008; return this; }
      private List<GuidanceProtoc.Guidance> guidance_ = new ArrayList<GuidanceProtoc.Guidance>();
      public List<GuidanceProtoc.Guidance> getGuidanceList() { return Collections.unmodifiableList(guidance_); }
      public int getGuidanceCount() { return guidance_.size(); }
      public GuidanceProtoc.Guidance getGuidance(int index) { return guidance_.get(index); }
      public Builder setGuidance(int index, GuidanceProtoc.Guidance value) { if (value == null) throw new NullPointerException(); guidance_.set(index, value); return this; }
      public Builder addGuidance(GuidanceProtoc.Guidance value) { if (value == null) throw new NullPointerException(); guidance_.add(value); return this; }
      public Builder addGuidance(GuidanceProtoc.Guidance.Builder builderForValue) { guidance_.add(builderForValue.build()); return this; }
      public Builder addAllGuidance(java.lang.Iterable<? extends GuidanceProtoc.Guidance> values) { addAll(values, guidance_); return this; }
      public Builder clearGuidance() { guidance_.clear(); return this; }
      private int timeToEnd_ = 0;
      public boolean hasTimeToEnd() { return (bitField0_ & 0x00000010) != 0; }
      public int getTimeToEnd() { return timeToEnd_; }
      public Builder setTimeToEnd(int value) { bitField0_ |= 0x00000010; timeToEnd_ = value; return this; }
      public Builder clearTimeToEnd() { timeToEnd_ = 0; bitField0_ &= ~0x00000010; return this; }
    }
    static {
      defaultInstance = new ServiceArea(true);
      defaultInstance.initFields();
    }
  }
  public interface StepOrBuilder extends MessageLiteOrBuilder {
    List<Step> getStepsList();
    int getStepsCount();
    Step getSteps(int index);
    boolean hasDesc();
    String getDesc();
    boolean hasId();
    int getId();
  }
  public static final class Step extends GeneratedMessageLite implements StepOrBuilder {
    private Step(Builder builder) { super(builder); }
    private Step(boolean noInit) {}
    private static final Step defaultInstance;
    public static Step getDefaultInstance() { return defaultInstance; }
    public Step getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int STEPS_FIELD_NUMBER = 1;
    private List<Step> steps_;
    public List<Step> getStepsList() { return steps_; }
    public int getStepsCount() { return steps_.size(); }
    public Step getSteps(int index) { return steps_.get(index); }
    public static final int DESC_FIELD_NUMBER = 2;
    private String desc_;
    public boolean hasDesc() { return (bitField0_ & 0x00000001) != 0; }
    public String getDesc() { return desc_; }
    public static final int ID_FIELD_NUMBER = 3;
    private int id_;
    public boolean hasId() { return (bitField0_ & 0x00000002) != 0; }
    public int getId() { return id_; }
    private void initFields() {
      steps_ = Collections.emptyList();
      desc_ = "";
      id_ = 0;
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      for (int i = 0; i < steps_.size(); i++) output.writeMessage(1, steps_.get(i));
      if ((bitField0_ & 0x00000001) != 0) output.writeString(2, desc_);
      if ((bitField0_ & 0x00000002) != 0) output.writeInt32(3, id_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      for (int i = 0; i < steps_.size(); i++) size += CodedOutputStream.computeMessageSize(1, steps_.get(i));
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeStringSize(2, desc_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeInt32Size(3, id_);
      memoizedSerializedSize = size;
      return size;
    }
    public static Step parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Step parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Step parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Step parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Step parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(Step prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<Step, Builder> implements StepOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        steps_ = new ArrayList<Step>();
        desc_ = "";
        id_ = 0;
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public Step getDefaultInstanceForType() { return Step.getDefaultInstance(); }
      public Step build() { return buildPartial(); }
      public Step buildPartial() {
        Step result = new Step(this);
        result.steps_ = Collections.unmodifiableList(new ArrayList<Step>(steps_));
        result.desc_ = desc_;
        result.id_ = id_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(Step other) {
        if (other == Step.getDefaultInstance()) return this;
        steps_.addAll(other.steps_);
        if (other.hasDesc()) setDesc(other.getDesc());
        if (other.hasId()) setId(other.getId());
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
              Step.Builder sub = Step.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addSteps(sub.buildPartial());
              break;
            }
            case 18: bitField0_ |= 0x00000001; desc_ = input.readString(); break;
            case 24: bitField0_ |= 0x00000002; id_ = input.readInt32(); break;
          }
        }
      }
      private int bitField0_;
      private List<Step> steps_ = new ArrayList<Step>();
      public List<Step> getStepsList() { return Collections.unmodifiableList(steps_); }
      public int getStepsCount() { return steps_.size(); }
      public Step getSteps(int index) { return steps_.get(index); }
      public Builder setSteps(int index, Step value) { if (value == null) throw new NullPointerException(); steps_.set(index, value); return this; }
      public Builder addSteps(Step value) { if (value == null) throw new NullPointerException(); steps_.add(value); return this; }
      public Builder addSteps(Step.Builder builderForValue) { steps_.add(builderForValue.build()); return this; }
      public Builder addAllSteps(java.lang.Iterable<? extends Step> values) { addAll(values, steps_); return this; }
      public Builder clearSteps() { steps_.clear(); return this; }
      private String desc_ = "";
      public boolean hasDesc() { return (bitField0_ & 0x00000001) != 0; }
      public String getDesc() { return desc_; }
      public Builder setDesc(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; desc_ = value; return this; }
      public Builder clearDesc() { desc_ = ""; bitField0_ &= ~0x00000001; return this; }
      private int id_ = 0;
      public boolean hasId() { return (bitField0_ & 0x00000002) != 0; }
      public int getId() { return id_; }
      public Builder setId(int value) { bitField0_ |= 0x00000002; id_ = value; return this; }
      public Builder clearId() { id_ = 0; bitField0_ &= ~0x00000002; return this; }
    }
    static {
      defaultInstance = new Step(true);
      defaultInstance.initFields();
    }
  }
  public interface TollGateOrBuilder extends MessageLiteOrBuilder {
    boolean hasPointIndex();
    int getPointIndex();
    boolean hasDistToEnd();
    int getDistToEnd();
    boolean hasName();
    String getName();
    List<GuidanceProtoc.Guidance> getGuidanceList();
    int getGuidanceCount();
    GuidanceProtoc.Guidance getGuidance(int index);
  }
  public static final class TollGate extends GeneratedMessageLite implements TollGateOrBuilder {
    private TollGate(Builder builder) { super(builder); }
    private TollGate(boolean noInit) {}
    private static final TollGate defaultInstance;
    public static TollGate getDefaultInstance() { return defaultInstance; }
    public TollGate getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int POINT_INDEX_FIELD_NUMBER = 1;
    private int pointIndex_;
    public boolean hasPointIndex() { return (bitField0_ & 0x00000001) != 0; }
    public int getPointIndex() { return pointIndex_; }
    public static final int DIST_TO_END_FIELD_NUMBER = 2;
    private int distToEnd_;
    public boolean hasDistToEnd() { return (bitField0_ & 0x00000002) != 0; }
    public int getDistToEnd() { return distToEnd_; }
    public static final int NAME_FIELD_NUMBER = 3;
    private String name_;
    public boolean hasName() { return (bitField0_ & 0x00000004) != 0; }
    public String getName() { return name_; }
    public static final int GUIDANCE_FIELD_NUMBER = 4;
    private List<GuidanceProtoc.Guidance> guidance_;
    public List<GuidanceProtoc.Guidance> getGuidanceList() { return guidance_; }
    public int getGuidanceCount() { return guidance_.size(); }
    public GuidanceProtoc.Guidance getGuidance(int index) { return guidance_.get(index); }
    private void initFields() {
      pointIndex_ = 0;
      distToEnd_ = 0;
      name_ = "";
      guidance_ = Collections.emptyList();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeInt32(1, pointIndex_);
      if ((bitField0_ & 0x00000002) != 0) output.writeInt32(2, distToEnd_);
      if ((bitField0_ & 0x00000004) != 0) output.writeString(3, name_);
      for (int i = 0; i < guidance_.size(); i++) output.writeMessage(4, guidance_.get(i));
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeInt32Size(1, pointIndex_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeInt32Size(2, distToEnd_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeStringSize(3, name_);
      for (int i = 0; i < guidance_.size(); i++) size += CodedOutputStream.computeMessageSize(4, guidance_.get(i));
      memoizedSerializedSize = size;
      return size;
    }
    public static TollGate parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TollGate parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TollGate parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TollGate parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TollGate parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(TollGate prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<TollGate, Builder> implements TollGateOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        pointIndex_ = 0;
        distToEnd_ = 0;
        name_ = "";
        guidance_ = new ArrayList<GuidanceProtoc.Guidance>();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public TollGate getDefaultInstanceForType() { return TollGate.getDefaultInstance(); }
      public TollGate build() { return buildPartial(); }
      public TollGate buildPartial() {
        TollGate result = new TollGate(this);
        result.pointIndex_ = pointIndex_;
        result.distToEnd_ = distToEnd_;
        result.name_ = name_;
        result.guidance_ = Collections.unmodifiableList(new ArrayList<GuidanceProtoc.Guidance>(guidance_));
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(TollGate other) {
        if (other == TollGate.getDefaultInstance()) return this;
        if (other.hasPointIndex()) setPointIndex(other.getPointIndex());
        if (other.hasDistToEnd()) setDistToEnd(other.getDistToEnd());
        if (other.hasName()) setName(other.getName());
        guidance_.addAll(other.guidance_);
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 8: bitField0_ |= 0x00000001; pointIndex_ = input.readInt32(); break;
            case 16: bitField0_ |= 0x00000002; distToEnd_ = input.readInt32(); break;
            case 26: bitField0_ |= 0x00000004; name_ = input.readString(); break;
            case 34: {
              GuidanceProtoc.Guidance.Builder sub = GuidanceProtoc.Guidance.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addGuidance(sub.buildPartial());
              break;
            }
          }
        }
      }
      private int bitField0_;
      private int pointIndex_ = 0;
      public boolean hasPointIndex() { return (bitField0_ & 0x00000001) != 0; }
      public int getPointIndex() { return pointIndex_; }
      public Builder setPointIndex(int value) { bitField0_ |= 0x00000001; pointIndex_ = value; return this; }
      public Builder clearPointIndex() { pointIndex_ = 0; bitField0_ &= ~0x00000001; return this; }
      private int distToEnd_ = 0;
      public boolean hasDistToEnd() { return (bitField0_ & 0x00000002) != 0; }
      public int getDistToEnd() { return distToEnd_; }
      public Builder setDistToEnd(int value) { bitField0_ |= 0x00000002; distToEnd_ = value; return this; }
      public Builder clearDistToEnd() { distToEnd_ = 0; bitField0_ &= ~0x00000002; return this; }
      private String name_ = "";
      public boolean hasName() { return (bitField0_ & 0x00000004) != 0; }
      public String getName() { return name_; }
      public Builder setName(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000004; name_ = value; return this; }
      public Builder clearName() { name_ = ""; bitField0_ &= ~0x00000004; return this; }
      private List<GuidanceProtoc.Guidance> guidance_ = new ArrayList<GuidanceProtoc.Guidance>();
      public List<GuidanceProtoc.Guidance> getGuidanceList() { return Collections.unmodifiableList(guidance_); }
      public int getGuidanceCount() { return guidance_.size(); }
      public GuidanceProtoc.Guidance getGuidance(int index) { return guidance_.get(index); }
      public Builder setGuidance(int index, GuidanceProtoc.Guidance value) { if (value == null) throw new NullPointerException(); guidance_.set(index, value); return this; }
      public Builder addGuidance(GuidanceProtoc.Guidance value) { if (value == null) throw new NullPointerException(); guidance_.add(value); return this; }
      public Builder addGuidance(GuidanceProtoc.Guidance.Builder builderForValue) { guidance_.add(builderForValue.build()); return this; }
      public Builder addAllGuidance(java.lang.Iterable<? extends GuidanceProtoc.Guidance> values) { addAll(values, guidance_); return this; }
      public Builder clearGuidance() { guidance_.clear(); return this; }
    }
    static {
      defaultInstance = new TollGate(true);
      defaultInstance.initFields();
    }
  }
  public interface TrafficLightOrBuilder extends MessageLiteOrBuilder {
    boolean hasDistToEnd();
    int getDistToEnd();
    boolean hasPointIndex();
    int getPointIndex();
  }
  public static final class TrafficLight extends GeneratedMessageLite implements TrafficLightOrBuilder {
    private TrafficLight(Builder builder) { super(builder); }
    private TrafficLight(boolean noInit) {}
    private static final TrafficLight defaultInstance;
    public static TrafficLight getDefaultInstance() { return defaultInstance; }
    public TrafficLight getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int DIST_TO_END_FIELD_NUMBER = 1;
    private int distToEnd_;
    public boolean hasDistToEnd() { return (bitField0_ & 0x00000001) != 0; }
    public int getDistToEnd() { return distToEnd_; }
    public static final int POINT_INDEX_FIELD_NUMBER = 2;
    private int pointIndex_;
    public boolean hasPointIndex() { return (bitField0_ & 0x00000002) != 0; }
    public int getPointIndex() { return pointIndex_; }
    private void initFields() {
      distToEnd_ = 0;
      pointIndex_ = 0;
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeInt32(1, distToEnd_);
      if ((bitField0_ & 0x00000002) != 0) output.writeInt32(2, pointIndex_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeInt32Size(1, distToEnd_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeInt32Size(2, pointIndex_);
      memoizedSerializedSize = size;
      return size;
    }
    public static TrafficLight parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TrafficLight parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TrafficLight parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TrafficLight parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TrafficLight parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(TrafficLight prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<TrafficLight, Builder> implements TrafficLightOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        distToEnd_ = 0;
        pointIndex_ = 0;
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public TrafficLight getDefaultInstanceForType() { return TrafficLight.getDefaultInstance(); }
      public TrafficLight build() { return buildPartial(); }
      public TrafficLight buildPartial() {
        TrafficLight result = new TrafficLight(this);
        result.distToEnd_ = distToEnd_;
        result.pointIndex_ = pointIndex_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(TrafficLight other) {
        if (other == TrafficLight.getDefaultInstance()) return this;
        if (other.hasDistToEnd()) setDistToEnd(other.getDistToEnd());
        if (other.hasPointIndex()) setPointIndex(other.getPointIndex());
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 8: bitField0_ |= 0x00000001; distToEnd_ = input.readInt32(); break;
            case 16: bitField0_ |= 0x00000002; pointIndex_ = input.readInt32(); break;
          }
        }
      }
      private int bitField0_;
      private int distToEnd_ = 0;
      public boolean hasDistToEnd() { return (bitField0_ & 0x00000001) != 0; }
      public int getDistToEnd() { return distToEnd_; }
      public Builder setDistToEnd(int value) { bitField0_ |= 0x00000001; distToEnd_ = value; return this; }
      public Builder clearDistToEnd() { distToEnd_ = 0; bitField0_ &= ~0x00000001; return this; }
      private int pointIndex_ = 0;
      public boolean hasPointIndex() { return (bitField0_ & 0x00000002) != 0; }
      public int getPointIndex() { return pointIndex_; }
      public Builder setPointIndex(int value) { bitField0_ |= 0x00000002; pointIndex_ = value; return this; }
      public Builder clearPointIndex() { pointIndex_ = 0; bitField0_ &= ~0x00000002; return this; }
    }
    static {
      defaultInstance = new TrafficLight(true);
      defaultInstance.initFields();
    }
  }
  public interface TrafficSignOrBuilder extends MessageLiteOrBuilder {
    boolean hasType();
    TrafficSignType getType();
    boolean hasPointIndex();
    int getPointIndex();
    boolean hasLength();
    int getLength();
    boolean hasDistanceToEnd();
    int getDistanceToEnd();
    boolean hasName();
    String getName();
    List<GuidanceProtoc.Guidance> getGuidanceList();
    int getGuidanceCount();
    GuidanceProtoc.Guidance getGuidance(int index);
  }
  public static final class TrafficSign extends GeneratedMessageLite implements TrafficSignOrBuilder {
    private TrafficSign(Builder builder) { super(builder); }
    private TrafficSign(boolean noInit) {}
    private static final TrafficSign defaultInstance;
    public static TrafficSign getDefaultInstance() { return defaultInstance; }
    public TrafficSign getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int TYPE_FIELD_NUMBER = 1;
    private TrafficSignType type_;
    public boolean hasType() { return (bitField0_ & 0x00000001) != 0; }
    public TrafficSignType getType() { return type_; }
    public static final int POINT_INDEX_FIELD_NUMBER = 2;
    private int pointIndex_;
    public boolean hasPointIndex() { return (bitField0_ & 0x00000002) != 0; }
    public int getPointIndex() { return pointIndex_; }
    public static final int LENGTH_FIELD_NUMBER = 3;
    private int length_;
    public boolean hasLength() { return (bitField0_ & 0x00000004) != 0; }
    public int getLength() { return length_; }
    public static final int DISTANCE_TO_END_FIELD_NUMBER = 4;
    private int distanceToEnd_;
    public boolean hasDistanceToEnd() { return (bitField0_ & 0x00000008) != 0; }
    public int getDistanceToEnd() { return distanceToEnd_; }
    public static final int NAME_FIELD_NUMBER = 5;
    private String name_;
    public boolean hasName() { return (bitField0_ & 0x00000010) != 0; }
    public String getName() { return name_; }
    public static final int GUIDANCE_FIELD_NUMBER = 6;
    private List<GuidanceProtoc.Guidance> guidance_;
    public List<GuidanceProtoc.Guidance> getGuidanceList() { return guidance_; }
    public int getGuidanceCount() { return guidance_.size(); }
    public GuidanceProtoc.Guidance getGuidance(int index) { return guidance_.get(index); }
    private void initFields() {
      type_ = TrafficSignType.OTHER;
      pointIndex_ = 0;
      length_ = 0;
      distanceToEnd_ = 0;
      name_ = "";
      guidance_ = Collections.emptyList();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeEnum(1, type_.getNumber());
      if ((bitField0_ & 0x00000002) != 0) output.writeInt32(2, pointIndex_);
      if ((bitField0_ & 0x00000004) != 0) output.writeInt32(3, length_);
      if ((bitField0_ & 0x00000008) != 0) output.writeInt32(4, distanceToEnd_);
      if ((bitField0_ & 0x00000010) != 0) output.writeString(5, name_);
      for (int i = 0; i < guidance_.size(); i++) output.writeMessage(6, guidance_.get(i));
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeEnumSize(1, type_.getNumber());
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeInt32Size(2, pointIndex_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeInt32Size(3, length_);
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeInt32Size(4, distanceToEnd_);
      if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeStringSize(5, name_);
      for (int i = 0; i < guidance_.size(); i++) size += CodedOutputStream.computeMessageSize(6, guidance_.get(i));
      memoizedSerializedSize = size;
      return size;
    }
    public static TrafficSign parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TrafficSign parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TrafficSign parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TrafficSign parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TrafficSign parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(TrafficSign prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<TrafficSign, Builder> implements TrafficSignOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        type_ = TrafficSignType.OTHER;
        pointIndex_ = 0;
        length_ = 0;
        distanceToEnd_ = 0;
        name_ = "";
        guidance_ = new ArrayList<GuidanceProtoc.Guidance>();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public TrafficSign getDefaultInstanceForType() { return TrafficSign.getDefaultInstance(); }
      public TrafficSign build() { return buildPartial(); }
      public TrafficSign buildPartial() {
        TrafficSign result = new TrafficSign(this);
        result.type_ = type_;
        result.pointIndex_ = pointIndex_;
        result.length_ = length_;
        result.distanceToEnd_ = distanceToEnd_;
        result.name_ = name_;
        result.guidance_ = Collections.unmodifiableList(new ArrayList<GuidanceProtoc.Guidance>(guidance_));
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(TrafficSign other) {
        if (other == TrafficSign.getDefaultInstance()) return this;
        if (other.hasType()) setType(other.getType());
        if (other.hasPointIndex()) setPointIndex(other.getPointIndex());
        if (other.hasLength()) setLength(other.getLength());
        if (other.hasDistanceToEnd()) setDistanceToEnd(other.getDistanceToEnd());
        if (other.hasName()) setName(other.getName());
        guidance_.addAll(other.guidance_);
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
              TrafficSignType value = TrafficSignType.valueOf(input.readEnum());
              if (value != null) setType(value);
              break;
            }
            case 16: bitField0_ |= 0x00000002; pointIndex_ = input.readInt32(); break;
            case 24: bitField0_ |= 0x00000004; length_ = input.readInt32(); break;
            case 32: bitField0_ |= 0x00000008; distanceToEnd_ = input.readInt32(); break;
            case 42: bitField0_ |= 0x00000010; name_ = input.readString(); break;
            case 50: {
              GuidanceProtoc.Guidance.Builder sub = GuidanceProtoc.Guidance.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addGuidance(sub.buildPartial());
              break;
            }
          }
        }
      }
      private int bitField0_;
      private TrafficSignType type_ = TrafficSignType.OTHER;
      public boolean hasType() { return (bitField0_ & 0x00000001) != 0; }
      public TrafficSignType getType() { return type_; }
      public Builder setType(TrafficSignType value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; type_ = value; return this; }
      public Builder clearType() { type_ = TrafficSignType.OTHER; bitField0_ &= ~0x00000001; return this; }
      private int pointIndex_ = 0;
      public boolean hasPointIndex() { return (bitField0_ & 0x00000002) != 0; }
      public int getPointIndex() { return pointIndex_; }
      public Builder setPointIndex(int value) { bitField0_ |= 0x00000002; pointIndex_ = value; return this; }
      public Builder clearPointIndex() { pointIndex_ = 0; bitField0_ &= ~0x00000002; return this; }
      private int length_ = 0;
      public boolean hasLength() { return (bitField0_ & 0x00000004) != 0; }
      public int getLength() { return length_; }
      public Builder setLength(int value) { bitField0_ |= 0x00000004; length_ = value; return this; }
      public Builder clearLength() { length_ = 0; bitField0_ &= ~0x00000004; return this; }
      private int distanceToEnd_ = 0;
      public boolean hasDistanceToEnd() { return (bitField0_ & 0x00000008) != 0; }
      public int getDistanceToEnd() { return distanceToEnd_; }
      public Builder setDistanceToEnd(int value) { bitField0_ |= 0x00000008; distanceToEnd_ = value; return this; }
      public Builder clearDistanceToEnd() { distanceToEnd_ = 0; bitField0_ &= ~0x00000008; return this; }
      private String name_ = "";
      public boolean hasName() { return (bitField0_ & 0x00000010) != 0; }
      public String getName() { return name_; }
      public Builder setName(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000010; name_ = value; return this; }
      public Builder clearName() { name_ = ""; bitField0_ &= ~0x00000010; return this; }
      private List<GuidanceProtoc.Guidance> guidance_ = new ArrayList<GuidanceProtoc.Guidance>();
      public List<GuidanceProtoc.Guidance> getGuidanceList() { return Collections.unmodifiableList(guidance_); }
      public int getGuidanceCount() { return guidance_.size(); }
      public GuidanceProtoc.Guidance getGuidance(int index) { return guidance_.get(index); }
      public Builder setGuidance(int index, GuidanceProtoc.Guidance value) { if (value == null) throw new NullPointerException(); guidance_.set(index, value); return this; }
      public Builder addGuidance(GuidanceProtoc.Guidance value) { if (value == null) throw new NullPointerException(); guidance_.add(value); return this; }
      public Builder addGuidance(GuidanceProtoc.Guidance.Builder builderForValue) { guidance_.add(builderForValue.build()); return this; }
      public Builder addAllGuidance(java.lang.Iterable<? extends GuidanceProtoc.Guidance> values) { addAll(values, guidance_); return this; }
      public Builder clearGuidance() { guidance_.clear(); return this; }
    }
    static {
      defaultInstance = new TrafficSign(true);
      defaultInstance.initFields();
    }
  }
  public interface WayOrBuilder extends MessageLiteOrBuilder {
    boolean hasName();
    String getName();
    boolean hasLevel();
    int getLevel();
  }
  public static final class Way extends GeneratedMessageLite implements WayOrBuilder {
    private Way(Builder builder) { super(builder); }
    private Way(boolean noInit) {}
    private static final Way defaultInstance;
    public static Way getDefaultInstance() { return defaultInstance; }
    public Way getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int NAME_FIELD_NUMBER = 1;
    private String name_;
    public boolean hasName() { return (bitField0_ & 0x00000001) != 0; }
    public String getName() { return name_; }
    public static final int LEVEL_FIELD_NUMBER = 2;
    private int level_;
    public boolean hasLevel() { return (bitField0_ & 0x00000002) != 0; }
    public int getLevel() { return level_; }
    private void initFields() {
      name_ = "";
      level_ = 0;
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeString(1, name_);
      if ((bitField0_ & 0x00000002) != 0) output.writeInt32(2, level_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeStringSize(1, name_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeInt32Size(2, level_);
      memoizedSerializedSize = size;
      return size;
    }
    public static Way parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Way parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Way parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Way parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Way parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(Way prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<Way, Builder> implements WayOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        name_ = "";
        level_ = 0;
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public Way getDefaultInstanceForType() { return Way.getDefaultInstance(); }
      public Way build() { return buildPartial(); }
      public Way buildPartial() {
        Way result = new Way(this);
        result.name_ = name_;
        result.level_ = level_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(Way other) {
        if (other == Way.getDefaultInstance()) return this;
        if (other.hasName()) setName(other.getName());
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
            case 16: bitField0_ |= 0x00000002; level_ = input.readInt32(); break;
          }
        }
      }
      private int bitField0_;
      private String name_ = "";
      public boolean hasName() { return (bitField0_ & 0x00000001) != 0; }
      public String getName() { return name_; }
      public Builder setName(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; name_ = value; return this; }
      public Builder clearName() { name_ = ""; bitField0_ &= ~0x00000001; return this; }
      private int level_ = 0;
      public boolean hasLevel() { return (bitField0_ & 0x00000002) != 0; }
      public int getLevel() { return level_; }
      public Builder setLevel(int value) { bitField0_ |= 0x00000002; level_ = value; return this; }
      public Builder clearLevel() { level_ = 0; bitField0_ &= ~0x00000002; return this; }
    }
    static {
      defaultInstance = new Way(true);
      defaultInstance.initFields();
    }
  }
  public interface WayPointOrBuilder extends MessageLiteOrBuilder {
    boolean hasPct();
    int getPct();
    boolean hasIsViaPoint();
    boolean getIsViaPoint();
    boolean hasId();
    int getId();
    boolean hasPointIndex();
    int getPointIndex();
    boolean hasMatchedPoint();
    CommonProtoc.LonLat getMatchedPoint();
    boolean hasCaption();
    String getCaption();
  }
  public static final class WayPoint extends GeneratedMessageLite implements WayPointOrBuilder {
    private WayPoint(Builder builder) { super(builder); }
    private WayPoint(boolean noInit) {}
    private static final WayPoint defaultInstance;
    public static WayPoint getDefaultInstance() { return defaultInstance; }
    public WayPoint getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int PCT_FIELD_NUMBER = 1;
    private int pct_;
    public boolean hasPct() { return (bitField0_ & 0x00000001) != 0; }
    public int getPct() { return pct_; }
    public static final int IS_VIA_POINT_FIELD_NUMBER = 2;
    private boolean isViaPoint_;
    public boolean hasIsViaPoint() { return (bitField0_ & 0x00000002) != 0; }
    public boolean getIsViaPoint() { return isViaPoint_; }
    public static final int ID_FIELD_NUMBER = 3;
    private int id_;
    public boolean hasId() { return (bitField0_ & 0x00000004) != 0; }
    public int getId() { return id_; }
    public static final int POINT_INDEX_FIELD_NUMBER = 4;
    private int pointIndex_;
    public boolean hasPointIndex() { return (bitField0_ & 0x00000008) != 0; }
    public int getPointIndex() { return pointIndex_; }
    public static final int MATCHED_POINT_FIELD_NUMBER = 5;
    private CommonProtoc.LonLat matchedPoint_;
    public boolean hasMatchedPoint() { return (bitField0_ & 0x00000010) != 0; }
    public CommonProtoc.LonLat getMatchedPoint() { return matchedPoint_; }
    public static final int CAPTION_FIELD_NUMBER = 6;
    private String caption_;
    public boolean hasCaption() { return (bitField0_ & 0x00000020) != 0; }
    public String getCaption() { return caption_; }
    private void initFields() {
      pct_ = 0;
      isViaPoint_ = false;
      id_ = 0;
      pointIndex_ = 0;
      matchedPoint_ = CommonProtoc.LonLat.getDefaultInstance();
      caption_ = "";
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeInt32(1, pct_);
      if ((bitField0_ & 0x00000002) != 0) output.writeBool(2, isViaPoint_);
      if ((bitField0_ & 0x00000004) != 0) output.writeInt32(3, id_);
      if ((bitField0_ & 0x00000008) != 0) output.writeInt32(4, pointIndex_);
      if ((bitField0_ & 0x00000010) != 0) output.writeMessage(5, matchedPoint_);
      if ((bitField0_ & 0x00000020) != 0) output.writeString(6, caption_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeInt32Size(1, pct_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeBoolSize(2, isViaPoint_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeInt32Size(3, id_);
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeInt32Size(4, pointIndex_);
      if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeMessageSize(5, matchedPoint_);
      if ((bitField0_ & 0x00000020) != 0) size += CodedOutputStream.computeStringSize(6, caption_);
      memoizedSerializedSize = size;
      return size;
    }
    public static WayPoint parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static WayPoint parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static WayPoint parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static WayPoint parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static WayPoint parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(WayPoint prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<WayPoint, Builder> implements WayPointOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        pct_ = 0;
        isViaPoint_ = false;
        id_ = 0;
        pointIndex_ = 0;
        matchedPoint_ = CommonProtoc.LonLat.getDefaultInstance();
        caption_ = "";
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public WayPoint getDefaultInstanceForType() { return WayPoint.getDefaultInstance(); }
      public WayPoint build() { return buildPartial(); }
      public WayPoint buildPartial() {
        WayPoint result = new WayPoint(this);
        result.pct_ = pct_;
        result.isViaPoint_ = isViaPoint_;
        result.id_ = id_;
        result.pointIndex_ = pointIndex_;
        result.matchedPoint_ = matchedPoint_;
        result.caption_ = caption_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(WayPoint other) {
        if (other == WayPoint.getDefaultInstance()) return this;
        if (other.hasPct()) setPct(other.getPct());
        if (other.hasIsViaPoint()) setIsViaPoint(other.getIsViaPoint());
        if (other.hasId()) setId(other.getId());
        if (other.hasPointIndex()) setPointIndex(other.getPointIndex());
        if (other.hasMatchedPoint()) mergeMatchedPoint(other.getMatchedPoint());
        if (other.hasCaption()) setCaption(other.getCaption());
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 8: bitField0_ |= 0x00000001; pct_ = input.readInt32(); break;
            case 16: bitField0_ |= 0x00000002; isViaPoint_ = input.readBool(); break;
            case 24: bitField0_ |= 0x00000004; id_ = input.readInt32(); break;
            case 32: bitField0_ |= 0x00000008; pointIndex_ = input.readInt32(); break;
            case 42: {
              CommonProtoc.LonLat.Builder sub = CommonProtoc.LonLat.newBuilder();
              if (hasMatchedPoint()) sub.mergeFrom(getMatchedPoint());
              input.readMessage(sub, extensionRegistry);
              setMatchedPoint(sub.buildPartial());
              break;
            }
            case 50: bitField0_ |= 0x00000020; caption_ = input.readString(); break;
          }
        }
      }
      private int bitField0_;
      private int pct_ = 0;
      public boolean hasPct() { return (bitField0_ & 0x00000001) != 0; }
      public int getPct() { return pct_; }
      public Builder setPct(int value) { bitField0_ |= 0x00000001; pct_ = value; return this; }
      public Builder clearPct() { pct_ = 0; bitField0_ &= ~0x00000001; return this; }
      private boolean isViaPoint_ = false;
      public boolean hasIsViaPoint() { return (bitField0_ & 0x00000002) != 0; }
      public boolean getIsViaPoint() { return isViaPoint_; }
      public Builder setIsViaPoint(boolean value) { bitField0_ |= 0x00000002; isViaPoint_ = value; return this; }
      public Builder clearIsViaPoint() { isViaPoint_ = false; bitField0_ &= ~0x00000002; return this; }
      private int id_ = 0;
      public boolean hasId() { return (bitField0_ & 0x00000004) != 0; }
      public int getId() { return id_; }
      public Builder setId(int value) { bitField0_ |= 0x00000004; id_ = value; return this; }
      public Builder clearId() { id_ = 0; bitField0_ &= ~0x00000004; return this; }
      private int pointIndex_ = 0;
      public boolean hasPointIndex() { return (bitField0_ & 0x00000008) != 0; }
      public int getPointIndex() { return pointIndex_; }
      public Builder setPointIndex(int value) { bitField0_ |= 0x00000008; pointIndex_ = value; return this; }
      public Builder clearPointIndex() { pointIndex_ = 0; bitField0_ &= ~0x00000008; return this; }
      private CommonProtoc.LonLat matchedPoint_ = CommonProtoc.LonLat.getDefaultInstance();
      public boolean hasMatchedPoint() { return (bitField0_ & 0x00000010) != 0; }
      public CommonProtoc.LonLat getMatchedPoint() { return matchedPoint_; }
      public Builder setMatchedPoint(CommonProtoc.LonLat value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000010; matchedPoint_ = value; return this; }
      public Builder setMatchedPoint(CommonProtoc.LonLat.Builder builderForValue) { matchedPoint_ = builderForValue.build(); bitField0_ |= 0x00000010; return this; }
      public Builder mergeMatchedPoint(CommonProtoc.LonLat value) {
        matchedPoint_ = ((bitField0_ & 0x00000010) != 0) && matchedPoint_ != CommonProtoc.LonLat.getDefaultInstance() ? CommonProtoc.LonLat.newBuilder(matchedPoint_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000010; return this;
      }
      public Builder clearMatchedPoint() { matchedPoint_ = CommonProtoc.LonLat.getDefaultInstance(); bitField0_ &= ~0x00000010; return this; }
      private String caption_ = "";
      public boolean hasCaption() { return (bitField0_ & 0x00000020) != 0; }
      public String getCaption() { return caption_; }
      public Builder setCaption(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000020; caption_ = value; return this; }
      public Builder clearCaption() { caption_ = ""; bitField0_ &= ~0x00000020; return this; }
    }
    static {
      defaultInstance = new WayPoint(true);
      defaultInstance.initFields();
    }
  }
}
