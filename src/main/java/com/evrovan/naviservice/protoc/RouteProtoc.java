// Generated-style protobuf-java 2.5 lite classes (GeneratedMessageLite) for RouteProtoc.
package com.evrovan.naviservice.protoc;

public final class RouteProtoc {
  private RouteProtoc() {}
  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {}
  public enum MarkerType implements com.google.protobuf.Internal.EnumLite {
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
    public static com.google.protobuf.Internal.EnumLiteMap<MarkerType> internalGetValueMap() { return internalValueMap; }
    private static com.google.protobuf.Internal.EnumLiteMap<MarkerType> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<MarkerType>() {
          public MarkerType findValueByNumber(int number) { return MarkerType.valueOf(number); }
        };
    private final int value;
    private MarkerType(int index, int value) { this.value = value; }
  }
  public enum ReqSourceType implements com.google.protobuf.Internal.EnumLite {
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
    public static com.google.protobuf.Internal.EnumLiteMap<ReqSourceType> internalGetValueMap() { return internalValueMap; }
    private static com.google.protobuf.Internal.EnumLiteMap<ReqSourceType> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<ReqSourceType>() {
          public ReqSourceType findValueByNumber(int number) { return ReqSourceType.valueOf(number); }
        };
    private final int value;
    private ReqSourceType(int index, int value) { this.value = value; }
  }
  public enum RouteCharacteristic implements com.google.protobuf.Internal.EnumLite {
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
    public static com.google.protobuf.Internal.EnumLiteMap<RouteCharacteristic> internalGetValueMap() { return internalValueMap; }
    private static com.google.protobuf.Internal.EnumLiteMap<RouteCharacteristic> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<RouteCharacteristic>() {
          public RouteCharacteristic findValueByNumber(int number) { return RouteCharacteristic.valueOf(number); }
        };
    private final int value;
    private RouteCharacteristic(int index, int value) { this.value = value; }
  }
  public enum RouteResultType implements com.google.protobuf.Internal.EnumLite {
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
    public static com.google.protobuf.Internal.EnumLiteMap<RouteResultType> internalGetValueMap() { return internalValueMap; }
    private static com.google.protobuf.Internal.EnumLiteMap<RouteResultType> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<RouteResultType>() {
          public RouteResultType findValueByNumber(int number) { return RouteResultType.valueOf(number); }
        };
    private final int value;
    private RouteResultType(int index, int value) { this.value = value; }
  }
  public enum RouteTagType implements com.google.protobuf.Internal.EnumLite {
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
    public static com.google.protobuf.Internal.EnumLiteMap<RouteTagType> internalGetValueMap() { return internalValueMap; }
    private static com.google.protobuf.Internal.EnumLiteMap<RouteTagType> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<RouteTagType>() {
          public RouteTagType findValueByNumber(int number) { return RouteTagType.valueOf(number); }
        };
    private final int value;
    private RouteTagType(int index, int value) { this.value = value; }
  }
  public enum TrafficSignType implements com.google.protobuf.Internal.EnumLite {
    TUNNEL_LAMP(0, 1);
    public static final int TUNNEL_LAMP_VALUE = 1;
    public final int getNumber() { return value; }
    public static TrafficSignType valueOf(int value) {
      switch (value) {
        case 1: return TUNNEL_LAMP;
        default: return null;
      }
    }
    public static com.google.protobuf.Internal.EnumLiteMap<TrafficSignType> internalGetValueMap() { return internalValueMap; }
    private static com.google.protobuf.Internal.EnumLiteMap<TrafficSignType> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<TrafficSignType>() {
          public TrafficSignType findValueByNumber(int number) { return TrafficSignType.valueOf(number); }
        };
    private final int value;
    private TrafficSignType(int index, int value) { this.value = value; }
  }
  public interface AdjMarkerOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class AdjMarker extends com.google.protobuf.GeneratedMessageLite implements AdjMarkerOrBuilder {
    private AdjMarker(Builder builder) { super(builder); }
    private AdjMarker(boolean noInit) {}
    private static final AdjMarker defaultInstance;
    public static AdjMarker getDefaultInstance() { return defaultInstance; }
    public AdjMarker getDefaultInstanceForType() { return defaultInstance; }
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
    public static AdjMarker parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static AdjMarker parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static AdjMarker parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static AdjMarker parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static AdjMarker parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(AdjMarker prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<AdjMarker, Builder> implements AdjMarkerOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public AdjMarker getDefaultInstanceForType() { return AdjMarker.getDefaultInstance(); }
      public AdjMarker build() { return buildPartial(); }
      public AdjMarker buildPartial() {
        AdjMarker result = new AdjMarker(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(AdjMarker other) {
        if (other == AdjMarker.getDefaultInstance()) return this;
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
      defaultInstance = new AdjMarker(true);
      defaultInstance.initFields();
    }
  }
  public interface AdminRegionOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class AdminRegion extends com.google.protobuf.GeneratedMessageLite implements AdminRegionOrBuilder {
    private AdminRegion(Builder builder) { super(builder); }
    private AdminRegion(boolean noInit) {}
    private static final AdminRegion defaultInstance;
    public static AdminRegion getDefaultInstance() { return defaultInstance; }
    public AdminRegion getDefaultInstanceForType() { return defaultInstance; }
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
    public static AdminRegion parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static AdminRegion parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static AdminRegion parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static AdminRegion parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static AdminRegion parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(AdminRegion prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<AdminRegion, Builder> implements AdminRegionOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public AdminRegion getDefaultInstanceForType() { return AdminRegion.getDefaultInstance(); }
      public AdminRegion build() { return buildPartial(); }
      public AdminRegion buildPartial() {
        AdminRegion result = new AdminRegion(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(AdminRegion other) {
        if (other == AdminRegion.getDefaultInstance()) return this;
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
      defaultInstance = new AdminRegion(true);
      defaultInstance.initFields();
    }
  }
  public interface CameraOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    boolean hasType();
    com.evrovan.naviservice.protoc.RouteProtoc.Camera.CameraType getType();
    java.util.List<com.evrovan.naviservice.protoc.GuidanceProtoc.Guidance> getGuidanceList();
    int getGuidanceCount();
    com.evrovan.naviservice.protoc.GuidanceProtoc.Guidance getGuidance(int index);
    java.util.List<com.evrovan.naviservice.protoc.CommonProtoc.TimeZone> getTimeZoneList();
    int getTimeZoneCount();
    com.evrovan.naviservice.protoc.CommonProtoc.TimeZone getTimeZone(int index);
  }
  public static final class Camera extends com.google.protobuf.GeneratedMessageLite implements CameraOrBuilder {
    private Camera(Builder builder) { super(builder); }
    private Camera(boolean noInit) {}
    private static final Camera defaultInstance;
    public static Camera getDefaultInstance() { return defaultInstance; }
    public Camera getDefaultInstanceForType() { return defaultInstance; }
    public enum CameraType implements com.google.protobuf.Internal.EnumLite {
      CAMERA_NONE(0, 0), CAMERA_SPEED(1, 1), CAMERA_LIGHT(2, 2), CAMERA_OTHER(3, 3);
      public static final int CAMERA_NONE_VALUE = 0;
      public static final int CAMERA_SPEED_VALUE = 1;
      public static final int CAMERA_LIGHT_VALUE = 2;
      public static final int CAMERA_OTHER_VALUE = 3;
      public final int getNumber() { return value; }
      public static CameraType valueOf(int value) {
        switch (value) {
          case 0: return CAMERA_NONE;
          case 1: return CAMERA_SPEED;
          case 2: return CAMERA_LIGHT;
          case 3: return CAMERA_OTHER;
          default: return null;
        }
      }
      public static com.google.protobuf.Internal.EnumLiteMap<CameraType> internalGetValueMap() { return internalValueMap; }
      private static com.google.protobuf.Internal.EnumLiteMap<CameraType> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<CameraType>() {
            public CameraType findValueByNumber(int number) { return CameraType.valueOf(number); }
          };
      private final int value;
      private CameraType(int index, int value) { this.value = value; }
    }
    private int bitField0_;
    public static final int TYPE_FIELD_NUMBER = 1;
    private com.evrovan.naviservice.protoc.RouteProtoc.Camera.CameraType type_;
    public boolean hasType() { return (bitField0_ & 0x00000001) != 0; }
    public com.evrovan.naviservice.protoc.RouteProtoc.Camera.CameraType getType() { return type_; }
    public static final int GUIDANCE_FIELD_NUMBER = 2;
    private java.util.List<com.evrovan.naviservice.protoc.GuidanceProtoc.Guidance> guidance_;
    public java.util.List<com.evrovan.naviservice.protoc.GuidanceProtoc.Guidance> getGuidanceList() { return guidance_; }
    public int getGuidanceCount() { return guidance_.size(); }
    public com.evrovan.naviservice.protoc.GuidanceProtoc.Guidance getGuidance(int index) { return guidance_.get(index); }
    public static final int TIME_ZONE_FIELD_NUMBER = 3;
    private java.util.List<com.evrovan.naviservice.protoc.CommonProtoc.TimeZone> timeZone_;
    public java.util.List<com.evrovan.naviservice.protoc.CommonProtoc.TimeZone> getTimeZoneList() { return timeZone_; }
    public int getTimeZoneCount() { return timeZone_.size(); }
    public com.evrovan.naviservice.protoc.CommonProtoc.TimeZone getTimeZone(int index) { return timeZone_.get(index); }
    private void initFields() {
      type_ = com.evrovan.naviservice.protoc.RouteProtoc.Camera.CameraType.CAMERA_NONE;
      guidance_ = java.util.Collections.emptyList();
      timeZone_ = java.util.Collections.emptyList();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeEnum(1, type_.getNumber());
      for (int i = 0; i < guidance_.size(); i++) output.writeMessage(2, guidance_.get(i));
      for (int i = 0; i < timeZone_.size(); i++) output.writeMessage(3, timeZone_.get(i));
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += com.google.protobuf.CodedOutputStream.computeEnumSize(1, type_.getNumber());
      for (int i = 0; i < guidance_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(2, guidance_.get(i));
      for (int i = 0; i < timeZone_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(3, timeZone_.get(i));
      memoizedSerializedSize = size;
      return size;
    }
    public static Camera parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Camera parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Camera parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Camera parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Camera parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(Camera prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Camera, Builder> implements CameraOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        type_ = com.evrovan.naviservice.protoc.RouteProtoc.Camera.CameraType.CAMERA_NONE;
        guidance_ = new java.util.ArrayList<com.evrovan.naviservice.protoc.GuidanceProtoc.Guidance>();
        timeZone_ = new java.util.ArrayList<com.evrovan.naviservice.protoc.CommonProtoc.TimeZone>();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public Camera getDefaultInstanceForType() { return Camera.getDefaultInstance(); }
      public Camera build() { return buildPartial(); }
      public Camera buildPartial() {
        Camera result = new Camera(this);
        result.type_ = type_;
        result.guidance_ = java.util.Collections.unmodifiableList(new java.util.ArrayList<com.evrovan.naviservice.protoc.GuidanceProtoc.Guidance>(guidance_));
        result.timeZone_ = java.util.Collections.unmodifiableList(new java.util.ArrayList<com.evrovan.naviservice.protoc.CommonProtoc.TimeZone>(timeZone_));
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(Camera other) {
        if (other == Camera.getDefaultInstance()) return this;
        if (other.hasType()) setType(other.getType());
        guidance_.addAll(other.guidance_);
        timeZone_.addAll(other.timeZone_);
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 8: {
              com.evrovan.naviservice.protoc.RouteProtoc.Camera.CameraType value = com.evrovan.naviservice.protoc.RouteProtoc.Camera.CameraType.valueOf(input.readEnum());
              if (value != null) setType(value);
              break;
            }
            case 18: {
              com.evrovan.naviservice.protoc.GuidanceProtoc.Guidance.Builder sub = com.evrovan.naviservice.protoc.GuidanceProtoc.Guidance.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addGuidance(sub.buildPartial());
              break;
            }
            case 26: {
              com.evrovan.naviservice.protoc.CommonProtoc.TimeZone.Builder sub = com.evrovan.naviservice.protoc.CommonProtoc.TimeZone.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addTimeZone(sub.buildPartial());
              break;
            }
          }
        }
      }
      private int bitField0_;
      private com.evrovan.naviservice.protoc.RouteProtoc.Camera.CameraType type_ = com.evrovan.naviservice.protoc.RouteProtoc.Camera.CameraType.CAMERA_NONE;
      public boolean hasType() { return (bitField0_ & 0x00000001) != 0; }
      public com.evrovan.naviservice.protoc.RouteProtoc.Camera.CameraType getType() { return type_; }
      public Builder setType(com.evrovan.naviservice.protoc.RouteProtoc.Camera.CameraType value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; type_ = value; return this; }
      public Builder clearType() { type_ = com.evrovan.naviservice.protoc.RouteProtoc.Camera.CameraType.CAMERA_NONE; bitField0_ &= ~0x00000001; return this; }
      private java.util.List<com.evrovan.naviservice.protoc.GuidanceProtoc.Guidance> guidance_ = new java.util.ArrayList<com.evrovan.naviservice.protoc.GuidanceProtoc.Guidance>();
      public java.util.List<com.evrovan.naviservice.protoc.GuidanceProtoc.Guidance> getGuidanceList() { return java.util.Collections.unmodifiableList(guidance_); }
      public int getGuidanceCount() { return guidance_.size(); }
      public com.evrovan.naviservice.protoc.GuidanceProtoc.Guidance getGuidance(int index) { return guidance_.get(index); }
      public Builder setGuidance(int index, com.evrovan.naviservice.protoc.GuidanceProtoc.Guidance value) { if (value == null) throw new NullPointerException(); guidance_.set(index, value); return this; }
      public Builder addGuidance(com.evrovan.naviservice.protoc.GuidanceProtoc.Guidance value) { if (value == null) throw new NullPointerException(); guidance_.add(value); return this; }
      public Builder addGuidance(com.evrovan.naviservice.protoc.GuidanceProtoc.Guidance.Builder builderForValue) { guidance_.add(builderForValue.build()); return this; }
      public Builder addAllGuidance(java.lang.Iterable<? extends com.evrovan.naviservice.protoc.GuidanceProtoc.Guidance> values) { addAll(values, guidance_); return this; }
      public Builder clearGuidance() { guidance_.clear(); return this; }
      private java.util.List<com.evrovan.naviservice.protoc.CommonProtoc.TimeZone> timeZone_ = new java.util.ArrayList<com.evrovan.naviservice.protoc.CommonProtoc.TimeZone>();
      public java.util.List<com.evrovan.naviservice.protoc.CommonProtoc.TimeZone> getTimeZoneList() { return java.util.Collections.unmodifiableList(timeZone_); }
      public int getTimeZoneCount() { return timeZone_.size(); }
      public com.evrovan.naviservice.protoc.CommonProtoc.TimeZone getTimeZone(int index) { return timeZone_.get(index); }
      public Builder setTimeZone(int index, com.evrovan.naviservice.protoc.CommonProtoc.TimeZone value) { if (value == null) throw new NullPointerException(); timeZone_.set(index, value); return this; }
      public Builder addTimeZone(com.evrovan.naviservice.protoc.CommonProtoc.TimeZone value) { if (value == null) throw new NullPointerException(); timeZone_.add(value); return this; }
      public Builder addTimeZone(com.evrovan.naviservice.protoc.CommonProtoc.TimeZone.Builder builderForValue) { timeZone_.add(builderForValue.build()); return this; }
      public Builder addAllTimeZone(java.lang.Iterable<? extends com.evrovan.naviservice.protoc.CommonProtoc.TimeZone> values) { addAll(values, timeZone_); return this; }
      public Builder clearTimeZone() { timeZone_.clear(); return this; }
    }
    static {
      defaultInstance = new Camera(true);
      defaultInstance.initFields();
    }
  }
  public interface EventOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class Event extends com.google.protobuf.GeneratedMessageLite implements EventOrBuilder {
    private Event(Builder builder) { super(builder); }
    private Event(boolean noInit) {}
    private static final Event defaultInstance;
    public static Event getDefaultInstance() { return defaultInstance; }
    public Event getDefaultInstanceForType() { return defaultInstance; }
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
    public static Event parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Event parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Event parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Event parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Event parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(Event prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Event, Builder> implements EventOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public Event getDefaultInstanceForType() { return Event.getDefaultInstance(); }
      public Event build() { return buildPartial(); }
      public Event buildPartial() {
        Event result = new Event(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(Event other) {
        if (other == Event.getDefaultInstance()) return this;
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
      defaultInstance = new Event(true);
      defaultInstance.initFields();
    }
  }
  public interface FeatureOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class Feature extends com.google.protobuf.GeneratedMessageLite implements FeatureOrBuilder {
    private Feature(Builder builder) { super(builder); }
    private Feature(boolean noInit) {}
    private static final Feature defaultInstance;
    public static Feature getDefaultInstance() { return defaultInstance; }
    public Feature getDefaultInstanceForType() { return defaultInstance; }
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
    public static Feature parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Feature parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Feature parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Feature parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Feature parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(Feature prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Feature, Builder> implements FeatureOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public Feature getDefaultInstanceForType() { return Feature.getDefaultInstance(); }
      public Feature build() { return buildPartial(); }
      public Feature buildPartial() {
        Feature result = new Feature(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(Feature other) {
        if (other == Feature.getDefaultInstance()) return this;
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
      defaultInstance = new Feature(true);
      defaultInstance.initFields();
    }
  }
  public interface FeatureShapPointOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    boolean hasPointCount();
    int getPointCount();
  }
  public static final class FeatureShapPoint extends com.google.protobuf.GeneratedMessageLite implements FeatureShapPointOrBuilder {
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
    private void initFields() {
      pointCount_ = 0;
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeInt32(1, pointCount_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, pointCount_);
      memoizedSerializedSize = size;
      return size;
    }
    public static FeatureShapPoint parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static FeatureShapPoint parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static FeatureShapPoint parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static FeatureShapPoint parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static FeatureShapPoint parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(FeatureShapPoint prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<FeatureShapPoint, Builder> implements FeatureShapPointOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        pointCount_ = 0;
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public FeatureShapPoint getDefaultInstanceForType() { return FeatureShapPoint.getDefaultInstance(); }
      public FeatureShapPoint build() { return buildPartial(); }
      public FeatureShapPoint buildPartial() {
        FeatureShapPoint result = new FeatureShapPoint(this);
        result.pointCount_ = pointCount_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(FeatureShapPoint other) {
        if (other == FeatureShapPoint.getDefaultInstance()) return this;
        if (other.hasPointCount()) setPointCount(other.getPointCount());
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 8: bitField0_ |= 0x00000001; pointCount_ = input.readInt32(); break;
          }
        }
      }
      private int bitField0_;
      private int pointCount_ = 0;
      public boolean hasPointCount() { return (bitField0_ & 0x00000001) != 0; }
      public int getPointCount() { return pointCount_; }
      public Builder setPointCount(int value) { bitField0_ |= 0x00000001; pointCount_ = value; return this; }
      public Builder clearPointCount() { pointCount_ = 0; bitField0_ &= ~0x00000001; return this; }
    }
    static {
      defaultInstance = new FeatureShapPoint(true);
      defaultInstance.initFields();
    }
  }
  public interface GasStationOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    boolean hasCoord();
    com.evrovan.naviservice.protoc.CommonProtoc.LonLat getCoord();
  }
  public static final class GasStation extends com.google.protobuf.GeneratedMessageLite implements GasStationOrBuilder {
    private GasStation(Builder builder) { super(builder); }
    private GasStation(boolean noInit) {}
    private static final GasStation defaultInstance;
    public static GasStation getDefaultInstance() { return defaultInstance; }
    public GasStation getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int COORD_FIELD_NUMBER = 1;
    private com.evrovan.naviservice.protoc.CommonProtoc.LonLat coord_;
    public boolean hasCoord() { return (bitField0_ & 0x00000001) != 0; }
    public com.evrovan.naviservice.protoc.CommonProtoc.LonLat getCoord() { return coord_; }
    private void initFields() {
      coord_ = com.evrovan.naviservice.protoc.CommonProtoc.LonLat.getDefaultInstance();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeMessage(1, coord_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += com.google.protobuf.CodedOutputStream.computeMessageSize(1, coord_);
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
        coord_ = com.evrovan.naviservice.protoc.CommonProtoc.LonLat.getDefaultInstance();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public GasStation getDefaultInstanceForType() { return GasStation.getDefaultInstance(); }
      public GasStation build() { return buildPartial(); }
      public GasStation buildPartial() {
        GasStation result = new GasStation(this);
        result.coord_ = coord_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(GasStation other) {
        if (other == GasStation.getDefaultInstance()) return this;
        if (other.hasCoord()) mergeCoord(other.getCoord());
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
              com.evrovan.naviservice.protoc.CommonProtoc.LonLat.Builder sub = com.evrovan.naviservice.protoc.CommonProtoc.LonLat.newBuilder();
              if (hasCoord()) sub.mergeFrom(getCoord());
              input.readMessage(sub, extensionRegistry);
              setCoord(sub.buildPartial());
              break;
            }
          }
        }
      }
      private int bitField0_;
      private com.evrovan.naviservice.protoc.CommonProtoc.LonLat coord_ = com.evrovan.naviservice.protoc.CommonProtoc.LonLat.getDefaultInstance();
      public boolean hasCoord() { return (bitField0_ & 0x00000001) != 0; }
      public com.evrovan.naviservice.protoc.CommonProtoc.LonLat getCoord() { return coord_; }
      public Builder setCoord(com.evrovan.naviservice.protoc.CommonProtoc.LonLat value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; coord_ = value; return this; }
      public Builder setCoord(com.evrovan.naviservice.protoc.CommonProtoc.LonLat.Builder builderForValue) { coord_ = builderForValue.build(); bitField0_ |= 0x00000001; return this; }
      public Builder mergeCoord(com.evrovan.naviservice.protoc.CommonProtoc.LonLat value) {
        coord_ = ((bitField0_ & 0x00000001) != 0) && coord_ != com.evrovan.naviservice.protoc.CommonProtoc.LonLat.getDefaultInstance() ? com.evrovan.naviservice.protoc.CommonProtoc.LonLat.newBuilder(coord_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000001; return this;
      }
      public Builder clearCoord() { coord_ = com.evrovan.naviservice.protoc.CommonProtoc.LonLat.getDefaultInstance(); bitField0_ &= ~0x00000001; return this; }
    }
    static {
      defaultInstance = new GasStation(true);
      defaultInstance.initFields();
    }
  }
  public interface HighWayOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class HighWay extends com.google.protobuf.GeneratedMessageLite implements HighWayOrBuilder {
    private HighWay(Builder builder) { super(builder); }
    private HighWay(boolean noInit) {}
    private static final HighWay defaultInstance;
    public static HighWay getDefaultInstance() { return defaultInstance; }
    public HighWay getDefaultInstanceForType() { return defaultInstance; }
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
    public static HighWay parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static HighWay parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static HighWay parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static HighWay parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static HighWay parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(HighWay prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<HighWay, Builder> implements HighWayOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public HighWay getDefaultInstanceForType() { return HighWay.getDefaultInstance(); }
      public HighWay build() { return buildPartial(); }
      public HighWay buildPartial() {
        HighWay result = new HighWay(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(HighWay other) {
        if (other == HighWay.getDefaultInstance()) return this;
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
      defaultInstance = new HighWay(true);
      defaultInstance.initFields();
    }
  }
  public interface LabelOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class Label extends com.google.protobuf.GeneratedMessageLite implements LabelOrBuilder {
    private Label(Builder builder) { super(builder); }
    private Label(boolean noInit) {}
    private static final Label defaultInstance;
    public static Label getDefaultInstance() { return defaultInstance; }
    public Label getDefaultInstanceForType() { return defaultInstance; }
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
    public static Label parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Label parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Label parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Label parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Label parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(Label prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Label, Builder> implements LabelOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public Label getDefaultInstanceForType() { return Label.getDefaultInstance(); }
      public Label build() { return buildPartial(); }
      public Label buildPartial() {
        Label result = new Label(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(Label other) {
        if (other == Label.getDefaultInstance()) return this;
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
      defaultInstance = new Label(true);
      defaultInstance.initFields();
    }
  }
  public interface LaneOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class Lane extends com.google.protobuf.GeneratedMessageLite implements LaneOrBuilder {
    private Lane(Builder builder) { super(builder); }
    private Lane(boolean noInit) {}
    private static final Lane defaultInstance;
    public static Lane getDefaultInstance() { return defaultInstance; }
    public Lane getDefaultInstanceForType() { return defaultInstance; }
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
    public static Lane parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Lane parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Lane parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Lane parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Lane parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(Lane prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Lane, Builder> implements LaneOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public Lane getDefaultInstanceForType() { return Lane.getDefaultInstance(); }
      public Lane build() { return buildPartial(); }
      public Lane buildPartial() {
        Lane result = new Lane(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(Lane other) {
        if (other == Lane.getDefaultInstance()) return this;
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
      defaultInstance = new Lane(true);
      defaultInstance.initFields();
    }
  }
  public interface MarkerOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class Marker extends com.google.protobuf.GeneratedMessageLite implements MarkerOrBuilder {
    private Marker(Builder builder) { super(builder); }
    private Marker(boolean noInit) {}
    private static final Marker defaultInstance;
    public static Marker getDefaultInstance() { return defaultInstance; }
    public Marker getDefaultInstanceForType() { return defaultInstance; }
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
    public static Marker parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Marker parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Marker parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Marker parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Marker parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(Marker prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Marker, Builder> implements MarkerOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public Marker getDefaultInstanceForType() { return Marker.getDefaultInstance(); }
      public Marker build() { return buildPartial(); }
      public Marker buildPartial() {
        Marker result = new Marker(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(Marker other) {
        if (other == Marker.getDefaultInstance()) return this;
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
      defaultInstance = new Marker(true);
      defaultInstance.initFields();
    }
  }
  public interface NaviPointOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class NaviPoint extends com.google.protobuf.GeneratedMessageLite implements NaviPointOrBuilder {
    private NaviPoint(Builder builder) { super(builder); }
    private NaviPoint(boolean noInit) {}
    private static final NaviPoint defaultInstance;
    public static NaviPoint getDefaultInstance() { return defaultInstance; }
    public NaviPoint getDefaultInstanceForType() { return defaultInstance; }
    public enum PictureSource implements com.google.protobuf.Internal.EnumLite {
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
      public static com.google.protobuf.Internal.EnumLiteMap<PictureSource> internalGetValueMap() { return internalValueMap; }
      private static com.google.protobuf.Internal.EnumLiteMap<PictureSource> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<PictureSource>() {
            public PictureSource findValueByNumber(int number) { return PictureSource.valueOf(number); }
          };
      private final int value;
      private PictureSource(int index, int value) { this.value = value; }
    }
    public enum PictureType implements com.google.protobuf.Internal.EnumLite {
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
      public static com.google.protobuf.Internal.EnumLiteMap<PictureType> internalGetValueMap() { return internalValueMap; }
      private static com.google.protobuf.Internal.EnumLiteMap<PictureType> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<PictureType>() {
            public PictureType findValueByNumber(int number) { return PictureType.valueOf(number); }
          };
      private final int value;
      private PictureType(int index, int value) { this.value = value; }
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
    public static NaviPoint parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static NaviPoint parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static NaviPoint parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static NaviPoint parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static NaviPoint parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(NaviPoint prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<NaviPoint, Builder> implements NaviPointOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public NaviPoint getDefaultInstanceForType() { return NaviPoint.getDefaultInstance(); }
      public NaviPoint build() { return buildPartial(); }
      public NaviPoint buildPartial() {
        NaviPoint result = new NaviPoint(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(NaviPoint other) {
        if (other == NaviPoint.getDefaultInstance()) return this;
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
      defaultInstance = new NaviPoint(true);
      defaultInstance.initFields();
    }
  }
  public interface PathOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    boolean hasFirstLink();
    com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink getFirstLink();
    boolean hasCost();
    int getCost();
    boolean hasTime();
    int getTime();
    boolean hasTrafficLightCount();
    int getTrafficLightCount();
  }
  public static final class Path extends com.google.protobuf.GeneratedMessageLite implements PathOrBuilder {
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
    private void initFields() {
      firstLink_ = com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink.getDefaultInstance();
      cost_ = 0;
      time_ = 0;
      trafficLightCount_ = 0;
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeMessage(1, firstLink_);
      if ((bitField0_ & 0x00000002) != 0) output.writeInt32(2, cost_);
      if ((bitField0_ & 0x00000004) != 0) output.writeInt32(3, time_);
      if ((bitField0_ & 0x00000008) != 0) output.writeInt32(4, trafficLightCount_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += com.google.protobuf.CodedOutputStream.computeMessageSize(1, firstLink_);
      if ((bitField0_ & 0x00000002) != 0) size += com.google.protobuf.CodedOutputStream.computeInt32Size(2, cost_);
      if ((bitField0_ & 0x00000004) != 0) size += com.google.protobuf.CodedOutputStream.computeInt32Size(3, time_);
      if ((bitField0_ & 0x00000008) != 0) size += com.google.protobuf.CodedOutputStream.computeInt32Size(4, trafficLightCount_);
      memoizedSerializedSize = size;
      return size;
    }
    public static Path parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Path parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Path parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Path parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Path parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(Path prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Path, Builder> implements PathOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        firstLink_ = com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink.getDefaultInstance();
        cost_ = 0;
        time_ = 0;
        trafficLightCount_ = 0;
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
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(Path other) {
        if (other == Path.getDefaultInstance()) return this;
        if (other.hasFirstLink()) mergeFirstLink(other.getFirstLink());
        if (other.hasCost()) setCost(other.getCost());
        if (other.hasTime()) setTime(other.getTime());
        if (other.hasTrafficLightCount()) setTrafficLightCount(other.getTrafficLightCount());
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
              com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink.Builder sub = com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink.newBuilder();
              if (hasFirstLink()) sub.mergeFrom(getFirstLink());
              input.readMessage(sub, extensionRegistry);
              setFirstLink(sub.buildPartial());
              break;
            }
            case 16: bitField0_ |= 0x00000002; cost_ = input.readInt32(); break;
            case 24: bitField0_ |= 0x00000004; time_ = input.readInt32(); break;
            case 32: bitField0_ |= 0x00000008; trafficLightCount_ = input.readInt32(); break;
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
    }
    static {
      defaultInstance = new Path(true);
      defaultInstance.initFields();
    }
  }
  public interface PathResultOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    boolean hasSource();
    com.evrovan.naviservice.protoc.RouteProtoc.ReqSourceType getSource();
  }
  public static final class PathResult extends com.google.protobuf.GeneratedMessageLite implements PathResultOrBuilder {
    private PathResult(Builder builder) { super(builder); }
    private PathResult(boolean noInit) {}
    private static final PathResult defaultInstance;
    public static PathResult getDefaultInstance() { return defaultInstance; }
    public PathResult getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int SOURCE_FIELD_NUMBER = 1;
    private com.evrovan.naviservice.protoc.RouteProtoc.ReqSourceType source_;
    public boolean hasSource() { return (bitField0_ & 0x00000001) != 0; }
    public com.evrovan.naviservice.protoc.RouteProtoc.ReqSourceType getSource() { return source_; }
    private void initFields() {
      source_ = com.evrovan.naviservice.protoc.RouteProtoc.ReqSourceType.SOURCE_NORMAL;
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeEnum(1, source_.getNumber());
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += com.google.protobuf.CodedOutputStream.computeEnumSize(1, source_.getNumber());
      memoizedSerializedSize = size;
      return size;
    }
    public static PathResult parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static PathResult parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static PathResult parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static PathResult parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static PathResult parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(PathResult prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<PathResult, Builder> implements PathResultOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        source_ = com.evrovan.naviservice.protoc.RouteProtoc.ReqSourceType.SOURCE_NORMAL;
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public PathResult getDefaultInstanceForType() { return PathResult.getDefaultInstance(); }
      public PathResult build() { return buildPartial(); }
      public PathResult buildPartial() {
        PathResult result = new PathResult(this);
        result.source_ = source_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(PathResult other) {
        if (other == PathResult.getDefaultInstance()) return this;
        if (other.hasSource()) setSource(other.getSource());
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 8: {
              com.evrovan.naviservice.protoc.RouteProtoc.ReqSourceType value = com.evrovan.naviservice.protoc.RouteProtoc.ReqSourceType.valueOf(input.readEnum());
              if (value != null) setSource(value);
              break;
            }
          }
        }
      }
      private int bitField0_;
      private com.evrovan.naviservice.protoc.RouteProtoc.ReqSourceType source_ = com.evrovan.naviservice.protoc.RouteProtoc.ReqSourceType.SOURCE_NORMAL;
      public boolean hasSource() { return (bitField0_ & 0x00000001) != 0; }
      public com.evrovan.naviservice.protoc.RouteProtoc.ReqSourceType getSource() { return source_; }
      public Builder setSource(com.evrovan.naviservice.protoc.RouteProtoc.ReqSourceType value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; source_ = value; return this; }
      public Builder clearSource() { source_ = com.evrovan.naviservice.protoc.RouteProtoc.ReqSourceType.SOURCE_NORMAL; bitField0_ &= ~0x00000001; return this; }
    }
    static {
      defaultInstance = new PathResult(true);
      defaultInstance.initFields();
    }
  }
  public interface PictureInfoOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class PictureInfo extends com.google.protobuf.GeneratedMessageLite implements PictureInfoOrBuilder {
    private PictureInfo(Builder builder) { super(builder); }
    private PictureInfo(boolean noInit) {}
    private static final PictureInfo defaultInstance;
    public static PictureInfo getDefaultInstance() { return defaultInstance; }
    public PictureInfo getDefaultInstanceForType() { return defaultInstance; }
    public interface PositionOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    }
    public static final class Position extends com.google.protobuf.GeneratedMessageLite implements PositionOrBuilder {
      private Position(Builder builder) { super(builder); }
      private Position(boolean noInit) {}
      private static final Position defaultInstance;
      public static Position getDefaultInstance() { return defaultInstance; }
      public Position getDefaultInstanceForType() { return defaultInstance; }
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
      public static Position parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Position parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Position parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Position parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Position parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
        Builder builder = newBuilder();
        return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
      }
      public static Builder newBuilder() { return new Builder(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(Position prototype) { return newBuilder().mergeFrom(prototype); }
      public Builder toBuilder() { return newBuilder(this); }
      public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Position, Builder> implements PositionOrBuilder {
        private Builder() {}
        public Builder clear() {
          super.clear();
          bitField0_ = 0;
          return this;
        }
        public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
        public Position getDefaultInstanceForType() { return Position.getDefaultInstance(); }
        public Position build() { return buildPartial(); }
        public Position buildPartial() {
          Position result = new Position(this);
          result.bitField0_ = bitField0_;
          return result;
        }
        public Builder mergeFrom(Position other) {
          if (other == Position.getDefaultInstance()) return this;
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
        defaultInstance = new Position(true);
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
    public static PictureInfo parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static PictureInfo parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static PictureInfo parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static PictureInfo parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static PictureInfo parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(PictureInfo prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<PictureInfo, Builder> implements PictureInfoOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public PictureInfo getDefaultInstanceForType() { return PictureInfo.getDefaultInstance(); }
      public PictureInfo build() { return buildPartial(); }
      public PictureInfo buildPartial() {
        PictureInfo result = new PictureInfo(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(PictureInfo other) {
        if (other == PictureInfo.getDefaultInstance()) return this;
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
      defaultInstance = new PictureInfo(true);
      defaultInstance.initFields();
    }
  }
  public interface RequestOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    boolean hasMode();
    int getMode();
    boolean hasBound();
    String getBound();
    boolean hasTactic();
    int getTactic();
    boolean hasMapLevel();
    int getMapLevel();
  }
  public static final class Request extends com.google.protobuf.GeneratedMessageLite implements RequestOrBuilder {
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
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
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
      if ((bitField0_ & 0x00000001) != 0) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, mode_);
      if ((bitField0_ & 0x00000002) != 0) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, bound_);
      if ((bitField0_ & 0x00000004) != 0) size += com.google.protobuf.CodedOutputStream.computeInt32Size(3, tactic_);
      if ((bitField0_ & 0x00000008) != 0) size += com.google.protobuf.CodedOutputStream.computeInt32Size(4, mapLevel_);
      memoizedSerializedSize = size;
      return size;
    }
    public static Request parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Request parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Request parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Request parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Request parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(Request prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Request, Builder> implements RequestOrBuilder {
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
      public Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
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
  public interface RoadOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class Road extends com.google.protobuf.GeneratedMessageLite implements RoadOrBuilder {
    private Road(Builder builder) { super(builder); }
    private Road(boolean noInit) {}
    private static final Road defaultInstance;
    public static Road getDefaultInstance() { return defaultInstance; }
    public Road getDefaultInstanceForType() { return defaultInstance; }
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
    public static Road parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Road parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Road parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Road parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Road parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(Road prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Road, Builder> implements RoadOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public Road getDefaultInstanceForType() { return Road.getDefaultInstance(); }
      public Road build() { return buildPartial(); }
      public Road buildPartial() {
        Road result = new Road(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(Road other) {
        if (other == Road.getDefaultInstance()) return this;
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
      defaultInstance = new Road(true);
      defaultInstance.initFields();
    }
  }
  public interface RouteOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    boolean hasFirstPoint();
    com.evrovan.naviservice.protoc.CommonProtoc.LonLat getFirstPoint();
    boolean hasLastPoint();
    com.evrovan.naviservice.protoc.CommonProtoc.LonLat getLastPoint();
  }
  public static final class Route extends com.google.protobuf.GeneratedMessageLite implements RouteOrBuilder {
    private Route(Builder builder) { super(builder); }
    private Route(boolean noInit) {}
    private static final Route defaultInstance;
    public static Route getDefaultInstance() { return defaultInstance; }
    public Route getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int FIRST_POINT_FIELD_NUMBER = 1;
    private com.evrovan.naviservice.protoc.CommonProtoc.LonLat firstPoint_;
    public boolean hasFirstPoint() { return (bitField0_ & 0x00000001) != 0; }
    public com.evrovan.naviservice.protoc.CommonProtoc.LonLat getFirstPoint() { return firstPoint_; }
    public static final int LAST_POINT_FIELD_NUMBER = 2;
    private com.evrovan.naviservice.protoc.CommonProtoc.LonLat lastPoint_;
    public boolean hasLastPoint() { return (bitField0_ & 0x00000002) != 0; }
    public com.evrovan.naviservice.protoc.CommonProtoc.LonLat getLastPoint() { return lastPoint_; }
    private void initFields() {
      firstPoint_ = com.evrovan.naviservice.protoc.CommonProtoc.LonLat.getDefaultInstance();
      lastPoint_ = com.evrovan.naviservice.protoc.CommonProtoc.LonLat.getDefaultInstance();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeMessage(1, firstPoint_);
      if ((bitField0_ & 0x00000002) != 0) output.writeMessage(2, lastPoint_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += com.google.protobuf.CodedOutputStream.computeMessageSize(1, firstPoint_);
      if ((bitField0_ & 0x00000002) != 0) size += com.google.protobuf.CodedOutputStream.computeMessageSize(2, lastPoint_);
      memoizedSerializedSize = size;
      return size;
    }
    public static Route parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Route parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Route parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Route parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Route parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(Route prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Route, Builder> implements RouteOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        firstPoint_ = com.evrovan.naviservice.protoc.CommonProtoc.LonLat.getDefaultInstance();
        lastPoint_ = com.evrovan.naviservice.protoc.CommonProtoc.LonLat.getDefaultInstance();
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
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(Route other) {
        if (other == Route.getDefaultInstance()) return this;
        if (other.hasFirstPoint()) mergeFirstPoint(other.getFirstPoint());
        if (other.hasLastPoint()) mergeLastPoint(other.getLastPoint());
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
              com.evrovan.naviservice.protoc.CommonProtoc.LonLat.Builder sub = com.evrovan.naviservice.protoc.CommonProtoc.LonLat.newBuilder();
              if (hasFirstPoint()) sub.mergeFrom(getFirstPoint());
              input.readMessage(sub, extensionRegistry);
              setFirstPoint(sub.buildPartial());
              break;
            }
            case 18: {
              com.evrovan.naviservice.protoc.CommonProtoc.LonLat.Builder sub = com.evrovan.naviservice.protoc.CommonProtoc.LonLat.newBuilder();
              if (hasLastPoint()) sub.mergeFrom(getLastPoint());
              input.readMessage(sub, extensionRegistry);
              setLastPoint(sub.buildPartial());
              break;
            }
          }
        }
      }
      private int bitField0_;
      private com.evrovan.naviservice.protoc.CommonProtoc.LonLat firstPoint_ = com.evrovan.naviservice.protoc.CommonProtoc.LonLat.getDefaultInstance();
      public boolean hasFirstPoint() { return (bitField0_ & 0x00000001) != 0; }
      public com.evrovan.naviservice.protoc.CommonProtoc.LonLat getFirstPoint() { return firstPoint_; }
      public Builder setFirstPoint(com.evrovan.naviservice.protoc.CommonProtoc.LonLat value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; firstPoint_ = value; return this; }
      public Builder setFirstPoint(com.evrovan.naviservice.protoc.CommonProtoc.LonLat.Builder builderForValue) { firstPoint_ = builderForValue.build(); bitField0_ |= 0x00000001; return this; }
      public Builder mergeFirstPoint(com.evrovan.naviservice.protoc.CommonProtoc.LonLat value) {
        firstPoint_ = ((bitField0_ & 0x00000001) != 0) && firstPoint_ != com.evrovan.naviservice.protoc.CommonProtoc.LonLat.getDefaultInstance() ? com.evrovan.naviservice.protoc.CommonProtoc.LonLat.newBuilder(firstPoint_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000001; return this;
      }
      public Builder clearFirstPoint() { firstPoint_ = com.evrovan.naviservice.protoc.CommonProtoc.LonLat.getDefaultInstance(); bitField0_ &= ~0x00000001; return this; }
      private com.evrovan.naviservice.protoc.CommonProtoc.LonLat lastPoint_ = com.evrovan.naviservice.protoc.CommonProtoc.LonLat.getDefaultInstance();
      public boolean hasLastPoint() { return (bitField0_ & 0x00000002) != 0; }
      public com.evrovan.naviservice.protoc.CommonProtoc.LonLat getLastPoint() { return lastPoint_; }
      public Builder setLastPoint(com.evrovan.naviservice.protoc.CommonProtoc.LonLat value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; lastPoint_ = value; return this; }
      public Builder setLastPoint(com.evrovan.naviservice.protoc.CommonProtoc.LonLat.Builder builderForValue) { lastPoint_ = builderForValue.build(); bitField0_ |= 0x00000002; return this; }
      public Builder mergeLastPoint(com.evrovan.naviservice.protoc.CommonProtoc.LonLat value) {
        lastPoint_ = ((bitField0_ & 0x00000002) != 0) && lastPoint_ != com.evrovan.naviservice.protoc.CommonProtoc.LonLat.getDefaultInstance() ? com.evrovan.naviservice.protoc.CommonProtoc.LonLat.newBuilder(lastPoint_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000002; return this;
      }
      public Builder clearLastPoint() { lastPoint_ = com.evrovan.naviservice.protoc.CommonProtoc.LonLat.getDefaultInstance(); bitField0_ &= ~0x00000002; return this; }
    }
    static {
      defaultInstance = new Route(true);
      defaultInstance.initFields();
    }
  }
  public interface RouteLinkOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class RouteLink extends com.google.protobuf.GeneratedMessageLite implements RouteLinkOrBuilder {
    private RouteLink(Builder builder) { super(builder); }
    private RouteLink(boolean noInit) {}
    private static final RouteLink defaultInstance;
    public static RouteLink getDefaultInstance() { return defaultInstance; }
    public RouteLink getDefaultInstanceForType() { return defaultInstance; }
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
    public static RouteLink parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static RouteLink parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static RouteLink parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static RouteLink parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static RouteLink parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(RouteLink prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<RouteLink, Builder> implements RouteLinkOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public RouteLink getDefaultInstanceForType() { return RouteLink.getDefaultInstance(); }
      public RouteLink build() { return buildPartial(); }
      public RouteLink buildPartial() {
        RouteLink result = new RouteLink(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(RouteLink other) {
        if (other == RouteLink.getDefaultInstance()) return this;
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
      defaultInstance = new RouteLink(true);
      defaultInstance.initFields();
    }
  }
  public interface SegmentOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class Segment extends com.google.protobuf.GeneratedMessageLite implements SegmentOrBuilder {
    private Segment(Builder builder) { super(builder); }
    private Segment(boolean noInit) {}
    private static final Segment defaultInstance;
    public static Segment getDefaultInstance() { return defaultInstance; }
    public Segment getDefaultInstanceForType() { return defaultInstance; }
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
    public static Segment parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Segment parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Segment parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Segment parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Segment parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(Segment prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Segment, Builder> implements SegmentOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public Segment getDefaultInstanceForType() { return Segment.getDefaultInstance(); }
      public Segment build() { return buildPartial(); }
      public Segment buildPartial() {
        Segment result = new Segment(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(Segment other) {
        if (other == Segment.getDefaultInstance()) return this;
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
      defaultInstance = new Segment(true);
      defaultInstance.initFields();
    }
  }
  public interface ServiceAreaOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class ServiceArea extends com.google.protobuf.GeneratedMessageLite implements ServiceAreaOrBuilder {
    private ServiceArea(Builder builder) { super(builder); }
    private ServiceArea(boolean noInit) {}
    private static final ServiceArea defaultInstance;
    public static ServiceArea getDefaultInstance() { return defaultInstance; }
    public ServiceArea getDefaultInstanceForType() { return defaultInstance; }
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
    public static ServiceArea parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static ServiceArea parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static ServiceArea parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static ServiceArea parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static ServiceArea parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(ServiceArea prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ServiceArea, Builder> implements ServiceAreaOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public ServiceArea getDefaultInstanceForType() { return ServiceArea.getDefaultInstance(); }
      public ServiceArea build() { return buildPartial(); }
      public ServiceArea buildPartial() {
        ServiceArea result = new ServiceArea(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(ServiceArea other) {
        if (other == ServiceArea.getDefaultInstance()) return this;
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
      defaultInstance = new ServiceArea(true);
      defaultInstance.initFields();
    }
  }
  public interface StepOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class Step extends com.google.protobuf.GeneratedMessageLite implements StepOrBuilder {
    private Step(Builder builder) { super(builder); }
    private Step(boolean noInit) {}
    private static final Step defaultInstance;
    public static Step getDefaultInstance() { return defaultInstance; }
    public Step getDefaultInstanceForType() { return defaultInstance; }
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
    public static Step parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Step parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Step parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Step parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Step parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(Step prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Step, Builder> implements StepOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public Step getDefaultInstanceForType() { return Step.getDefaultInstance(); }
      public Step build() { return buildPartial(); }
      public Step buildPartial() {
        Step result = new Step(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(Step other) {
        if (other == Step.getDefaultInstance()) return this;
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
      defaultInstance = new Step(true);
      defaultInstance.initFields();
    }
  }
  public interface TollGateOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class TollGate extends com.google.protobuf.GeneratedMessageLite implements TollGateOrBuilder {
    private TollGate(Builder builder) { super(builder); }
    private TollGate(boolean noInit) {}
    private static final TollGate defaultInstance;
    public static TollGate getDefaultInstance() { return defaultInstance; }
    public TollGate getDefaultInstanceForType() { return defaultInstance; }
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
    public static TollGate parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TollGate parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TollGate parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TollGate parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TollGate parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(TollGate prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<TollGate, Builder> implements TollGateOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public TollGate getDefaultInstanceForType() { return TollGate.getDefaultInstance(); }
      public TollGate build() { return buildPartial(); }
      public TollGate buildPartial() {
        TollGate result = new TollGate(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(TollGate other) {
        if (other == TollGate.getDefaultInstance()) return this;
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
      defaultInstance = new TollGate(true);
      defaultInstance.initFields();
    }
  }
  public interface TrafficLightOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class TrafficLight extends com.google.protobuf.GeneratedMessageLite implements TrafficLightOrBuilder {
    private TrafficLight(Builder builder) { super(builder); }
    private TrafficLight(boolean noInit) {}
    private static final TrafficLight defaultInstance;
    public static TrafficLight getDefaultInstance() { return defaultInstance; }
    public TrafficLight getDefaultInstanceForType() { return defaultInstance; }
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
    public static TrafficLight parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TrafficLight parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TrafficLight parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TrafficLight parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TrafficLight parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(TrafficLight prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<TrafficLight, Builder> implements TrafficLightOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public TrafficLight getDefaultInstanceForType() { return TrafficLight.getDefaultInstance(); }
      public TrafficLight build() { return buildPartial(); }
      public TrafficLight buildPartial() {
        TrafficLight result = new TrafficLight(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(TrafficLight other) {
        if (other == TrafficLight.getDefaultInstance()) return this;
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
      defaultInstance = new TrafficLight(true);
      defaultInstance.initFields();
    }
  }
  public interface TrafficSignOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class TrafficSign extends com.google.protobuf.GeneratedMessageLite implements TrafficSignOrBuilder {
    private TrafficSign(Builder builder) { super(builder); }
    private TrafficSign(boolean noInit) {}
    private static final TrafficSign defaultInstance;
    public static TrafficSign getDefaultInstance() { return defaultInstance; }
    public TrafficSign getDefaultInstanceForType() { return defaultInstance; }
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
    public static TrafficSign parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TrafficSign parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TrafficSign parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TrafficSign parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TrafficSign parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(TrafficSign prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<TrafficSign, Builder> implements TrafficSignOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public TrafficSign getDefaultInstanceForType() { return TrafficSign.getDefaultInstance(); }
      public TrafficSign build() { return buildPartial(); }
      public TrafficSign buildPartial() {
        TrafficSign result = new TrafficSign(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(TrafficSign other) {
        if (other == TrafficSign.getDefaultInstance()) return this;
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
      defaultInstance = new TrafficSign(true);
      defaultInstance.initFields();
    }
  }
  public interface WayOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class Way extends com.google.protobuf.GeneratedMessageLite implements WayOrBuilder {
    private Way(Builder builder) { super(builder); }
    private Way(boolean noInit) {}
    private static final Way defaultInstance;
    public static Way getDefaultInstance() { return defaultInstance; }
    public Way getDefaultInstanceForType() { return defaultInstance; }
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
    public static Way parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Way parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Way parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Way parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Way parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(Way prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Way, Builder> implements WayOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public Way getDefaultInstanceForType() { return Way.getDefaultInstance(); }
      public Way build() { return buildPartial(); }
      public Way buildPartial() {
        Way result = new Way(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(Way other) {
        if (other == Way.getDefaultInstance()) return this;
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
      defaultInstance = new Way(true);
      defaultInstance.initFields();
    }
  }
  public interface WayPointOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    boolean hasPct();
    int getPct();
  }
  public static final class WayPoint extends com.google.protobuf.GeneratedMessageLite implements WayPointOrBuilder {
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
    private void initFields() {
      pct_ = 0;
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeInt32(1, pct_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, pct_);
      memoizedSerializedSize = size;
      return size;
    }
    public static WayPoint parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static WayPoint parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static WayPoint parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static WayPoint parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static WayPoint parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(WayPoint prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<WayPoint, Builder> implements WayPointOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        pct_ = 0;
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public WayPoint getDefaultInstanceForType() { return WayPoint.getDefaultInstance(); }
      public WayPoint build() { return buildPartial(); }
      public WayPoint buildPartial() {
        WayPoint result = new WayPoint(this);
        result.pct_ = pct_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(WayPoint other) {
        if (other == WayPoint.getDefaultInstance()) return this;
        if (other.hasPct()) setPct(other.getPct());
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 8: bitField0_ |= 0x00000001; pct_ = input.readInt32(); break;
          }
        }
      }
      private int bitField0_;
      private int pct_ = 0;
      public boolean hasPct() { return (bitField0_ & 0x00000001) != 0; }
      public int getPct() { return pct_; }
      public Builder setPct(int value) { bitField0_ |= 0x00000001; pct_ = value; return this; }
      public Builder clearPct() { pct_ = 0; bitField0_ &= ~0x00000001; return this; }
    }
    static {
      defaultInstance = new WayPoint(true);
      defaultInstance.initFields();
    }
  }
}
