// Generated-style protobuf-java 2.5 lite classes (GeneratedMessageLite) for CommonProtoc.
package com.evrovan.naviservice.protoc;

public final class CommonProtoc {
  private CommonProtoc() {}
  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {}
  public enum Status implements com.google.protobuf.Internal.EnumLite {
    OK(0, 0);
    public static final int OK_VALUE = 0;
    public final int getNumber() { return value; }
    public static Status valueOf(int value) {
      switch (value) {
        case 0: return OK;
        default: return null;
      }
    }
    public static com.google.protobuf.Internal.EnumLiteMap<Status> internalGetValueMap() { return internalValueMap; }
    private static com.google.protobuf.Internal.EnumLiteMap<Status> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<Status>() {
          public Status findValueByNumber(int number) { return Status.valueOf(number); }
        };
    private final int value;
    private Status(int index, int value) { this.value = value; }
  }
  public enum LinkClass implements com.google.protobuf.Internal.EnumLite {
    HIGHWAY(0, 0);
    public static final int HIGHWAY_VALUE = 0;
    public final int getNumber() { return value; }
    public static LinkClass valueOf(int value) {
      switch (value) {
        case 0: return HIGHWAY;
        default: return null;
      }
    }
    public static com.google.protobuf.Internal.EnumLiteMap<LinkClass> internalGetValueMap() { return internalValueMap; }
    private static com.google.protobuf.Internal.EnumLiteMap<LinkClass> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<LinkClass>() {
          public LinkClass findValueByNumber(int number) { return LinkClass.valueOf(number); }
        };
    private final int value;
    private LinkClass(int index, int value) { this.value = value; }
  }
  public enum LinkDirection implements com.google.protobuf.Internal.EnumLite {
    BIDIRECTION(0, 0);
    public static final int BIDIRECTION_VALUE = 0;
    public final int getNumber() { return value; }
    public static LinkDirection valueOf(int value) {
      switch (value) {
        case 0: return BIDIRECTION;
        default: return null;
      }
    }
    public static com.google.protobuf.Internal.EnumLiteMap<LinkDirection> internalGetValueMap() { return internalValueMap; }
    private static com.google.protobuf.Internal.EnumLiteMap<LinkDirection> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<LinkDirection>() {
          public LinkDirection findValueByNumber(int number) { return LinkDirection.valueOf(number); }
        };
    private final int value;
    private LinkDirection(int index, int value) { this.value = value; }
  }
  public enum LinkType implements com.google.protobuf.Internal.EnumLite {
    SEPARATION_LINE(0, 0);
    public static final int SEPARATION_LINE_VALUE = 0;
    public final int getNumber() { return value; }
    public static LinkType valueOf(int value) {
      switch (value) {
        case 0: return SEPARATION_LINE;
        default: return null;
      }
    }
    public static com.google.protobuf.Internal.EnumLiteMap<LinkType> internalGetValueMap() { return internalValueMap; }
    private static com.google.protobuf.Internal.EnumLiteMap<LinkType> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<LinkType>() {
          public LinkType findValueByNumber(int number) { return LinkType.valueOf(number); }
        };
    private final int value;
    private LinkType(int index, int value) { this.value = value; }
  }
  public interface BoundOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class Bound extends com.google.protobuf.GeneratedMessageLite implements BoundOrBuilder {
    private Bound(Builder builder) { super(builder); }
    private Bound(boolean noInit) {}
    private static final Bound defaultInstance;
    public static Bound getDefaultInstance() { return defaultInstance; }
    public Bound getDefaultInstanceForType() { return defaultInstance; }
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
    public static Bound parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Bound parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Bound parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Bound parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Bound parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(Bound prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Bound, Builder> implements BoundOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public Bound getDefaultInstanceForType() { return Bound.getDefaultInstance(); }
      public Bound build() { return buildPartial(); }
      public Bound buildPartial() {
        Bound result = new Bound(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(Bound other) {
        if (other == Bound.getDefaultInstance()) return this;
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
      defaultInstance = new Bound(true);
      defaultInstance.initFields();
    }
  }
  public interface HMSOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class HMS extends com.google.protobuf.GeneratedMessageLite implements HMSOrBuilder {
    private HMS(Builder builder) { super(builder); }
    private HMS(boolean noInit) {}
    private static final HMS defaultInstance;
    public static HMS getDefaultInstance() { return defaultInstance; }
    public HMS getDefaultInstanceForType() { return defaultInstance; }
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
    public static HMS parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static HMS parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static HMS parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static HMS parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static HMS parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(HMS prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<HMS, Builder> implements HMSOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public HMS getDefaultInstanceForType() { return HMS.getDefaultInstance(); }
      public HMS build() { return buildPartial(); }
      public HMS buildPartial() {
        HMS result = new HMS(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(HMS other) {
        if (other == HMS.getDefaultInstance()) return this;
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
      defaultInstance = new HMS(true);
      defaultInstance.initFields();
    }
  }
  public interface LonLatOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class LonLat extends com.google.protobuf.GeneratedMessageLite implements LonLatOrBuilder {
    private LonLat(Builder builder) { super(builder); }
    private LonLat(boolean noInit) {}
    private static final LonLat defaultInstance;
    public static LonLat getDefaultInstance() { return defaultInstance; }
    public LonLat getDefaultInstanceForType() { return defaultInstance; }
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
    public static LonLat parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static LonLat parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static LonLat parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static LonLat parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static LonLat parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(LonLat prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<LonLat, Builder> implements LonLatOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public LonLat getDefaultInstanceForType() { return LonLat.getDefaultInstance(); }
      public LonLat build() { return buildPartial(); }
      public LonLat buildPartial() {
        LonLat result = new LonLat(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(LonLat other) {
        if (other == LonLat.getDefaultInstance()) return this;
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
      defaultInstance = new LonLat(true);
      defaultInstance.initFields();
    }
  }
  public interface PointOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class Point extends com.google.protobuf.GeneratedMessageLite implements PointOrBuilder {
    private Point(Builder builder) { super(builder); }
    private Point(boolean noInit) {}
    private static final Point defaultInstance;
    public static Point getDefaultInstance() { return defaultInstance; }
    public Point getDefaultInstanceForType() { return defaultInstance; }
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
    public static Point parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Point parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Point parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Point parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Point parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(Point prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Point, Builder> implements PointOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public Point getDefaultInstanceForType() { return Point.getDefaultInstance(); }
      public Point build() { return buildPartial(); }
      public Point buildPartial() {
        Point result = new Point(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(Point other) {
        if (other == Point.getDefaultInstance()) return this;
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
      defaultInstance = new Point(true);
      defaultInstance.initFields();
    }
  }
  public interface StatusResponseOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class StatusResponse extends com.google.protobuf.GeneratedMessageLite implements StatusResponseOrBuilder {
    private StatusResponse(Builder builder) { super(builder); }
    private StatusResponse(boolean noInit) {}
    private static final StatusResponse defaultInstance;
    public static StatusResponse getDefaultInstance() { return defaultInstance; }
    public StatusResponse getDefaultInstanceForType() { return defaultInstance; }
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
    public static StatusResponse parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static StatusResponse parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static StatusResponse parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static StatusResponse parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static StatusResponse parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(StatusResponse prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<StatusResponse, Builder> implements StatusResponseOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public StatusResponse getDefaultInstanceForType() { return StatusResponse.getDefaultInstance(); }
      public StatusResponse build() { return buildPartial(); }
      public StatusResponse buildPartial() {
        StatusResponse result = new StatusResponse(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(StatusResponse other) {
        if (other == StatusResponse.getDefaultInstance()) return this;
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
      defaultInstance = new StatusResponse(true);
      defaultInstance.initFields();
    }
  }
  public interface TimeZoneOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class TimeZone extends com.google.protobuf.GeneratedMessageLite implements TimeZoneOrBuilder {
    private TimeZone(Builder builder) { super(builder); }
    private TimeZone(boolean noInit) {}
    private static final TimeZone defaultInstance;
    public static TimeZone getDefaultInstance() { return defaultInstance; }
    public TimeZone getDefaultInstanceForType() { return defaultInstance; }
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
    public static TimeZone parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TimeZone parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TimeZone parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TimeZone parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TimeZone parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(TimeZone prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<TimeZone, Builder> implements TimeZoneOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public TimeZone getDefaultInstanceForType() { return TimeZone.getDefaultInstance(); }
      public TimeZone build() { return buildPartial(); }
      public TimeZone buildPartial() {
        TimeZone result = new TimeZone(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(TimeZone other) {
        if (other == TimeZone.getDefaultInstance()) return this;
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
      defaultInstance = new TimeZone(true);
      defaultInstance.initFields();
    }
  }
  public interface TrafficInfoOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class TrafficInfo extends com.google.protobuf.GeneratedMessageLite implements TrafficInfoOrBuilder {
    private TrafficInfo(Builder builder) { super(builder); }
    private TrafficInfo(boolean noInit) {}
    private static final TrafficInfo defaultInstance;
    public static TrafficInfo getDefaultInstance() { return defaultInstance; }
    public TrafficInfo getDefaultInstanceForType() { return defaultInstance; }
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
    public static TrafficInfo parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TrafficInfo parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TrafficInfo parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TrafficInfo parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TrafficInfo parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(TrafficInfo prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<TrafficInfo, Builder> implements TrafficInfoOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public TrafficInfo getDefaultInstanceForType() { return TrafficInfo.getDefaultInstance(); }
      public TrafficInfo build() { return buildPartial(); }
      public TrafficInfo buildPartial() {
        TrafficInfo result = new TrafficInfo(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(TrafficInfo other) {
        if (other == TrafficInfo.getDefaultInstance()) return this;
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
      defaultInstance = new TrafficInfo(true);
      defaultInstance.initFields();
    }
  }
  public interface TrafficSegmentOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class TrafficSegment extends com.google.protobuf.GeneratedMessageLite implements TrafficSegmentOrBuilder {
    private TrafficSegment(Builder builder) { super(builder); }
    private TrafficSegment(boolean noInit) {}
    private static final TrafficSegment defaultInstance;
    public static TrafficSegment getDefaultInstance() { return defaultInstance; }
    public TrafficSegment getDefaultInstanceForType() { return defaultInstance; }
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
    public static TrafficSegment parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TrafficSegment parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TrafficSegment parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TrafficSegment parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TrafficSegment parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(TrafficSegment prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<TrafficSegment, Builder> implements TrafficSegmentOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public TrafficSegment getDefaultInstanceForType() { return TrafficSegment.getDefaultInstance(); }
      public TrafficSegment build() { return buildPartial(); }
      public TrafficSegment buildPartial() {
        TrafficSegment result = new TrafficSegment(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(TrafficSegment other) {
        if (other == TrafficSegment.getDefaultInstance()) return this;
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
      defaultInstance = new TrafficSegment(true);
      defaultInstance.initFields();
    }
  }
}
