// Generated-style protobuf-java 2.5 lite classes (GeneratedMessageLite) for BusTransferDetailMessage.
package com.evrovan.map.mobile.bus.view.pb;

public final class BusTransferDetailMessage {
  private BusTransferDetailMessage() {}
  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {}
  public interface ServiceResultOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class ServiceResult extends com.google.protobuf.GeneratedMessageLite implements ServiceResultOrBuilder {
    private ServiceResult(Builder builder) { super(builder); }
    private ServiceResult(boolean noInit) {}
    private static final ServiceResult defaultInstance;
    public static ServiceResult getDefaultInstance() { return defaultInstance; }
    public ServiceResult getDefaultInstanceForType() { return defaultInstance; }
    public interface BusLineDetailOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    }
    public static final class BusLineDetail extends com.google.protobuf.GeneratedMessageLite implements BusLineDetailOrBuilder {
      private BusLineDetail(Builder builder) { super(builder); }
      private BusLineDetail(boolean noInit) {}
      private static final BusLineDetail defaultInstance;
      public static BusLineDetail getDefaultInstance() { return defaultInstance; }
      public BusLineDetail getDefaultInstanceForType() { return defaultInstance; }
      public enum BusLineType implements com.google.protobuf.Internal.EnumLite {
        NORMAL(0, 0), SPECIAL_Line(1, 1);
        public static final int NORMAL_VALUE = 0;
        public static final int SPECIAL_Line_VALUE = 1;
        public final int getNumber() { return value; }
        public static BusLineType valueOf(int value) {
          switch (value) {
            case 0: return NORMAL;
            case 1: return SPECIAL_Line;
            default: return null;
          }
        }
        public static com.google.protobuf.Internal.EnumLiteMap<BusLineType> internalGetValueMap() { return internalValueMap; }
        private static com.google.protobuf.Internal.EnumLiteMap<BusLineType> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<BusLineType>() {
              public BusLineType findValueByNumber(int number) { return BusLineType.valueOf(number); }
            };
        private final int value;
        private BusLineType(int index, int value) { this.value = value; }
      }
      public enum LineType implements com.google.protobuf.Internal.EnumLite {
        BUS(0, 0), SUBWAY(1, 1);
        public static final int BUS_VALUE = 0;
        public static final int SUBWAY_VALUE = 1;
        public final int getNumber() { return value; }
        public static LineType valueOf(int value) {
          switch (value) {
            case 0: return BUS;
            case 1: return SUBWAY;
            default: return null;
          }
        }
        public static com.google.protobuf.Internal.EnumLiteMap<LineType> internalGetValueMap() { return internalValueMap; }
        private static com.google.protobuf.Internal.EnumLiteMap<LineType> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<LineType>() {
              public LineType findValueByNumber(int number) { return LineType.valueOf(number); }
            };
        private final int value;
        private LineType(int index, int value) { this.value = value; }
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
      public static BusLineDetail parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static BusLineDetail parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static BusLineDetail parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static BusLineDetail parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static BusLineDetail parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
        Builder builder = newBuilder();
        return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
      }
      public static Builder newBuilder() { return new Builder(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(BusLineDetail prototype) { return newBuilder().mergeFrom(prototype); }
      public Builder toBuilder() { return newBuilder(this); }
      public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<BusLineDetail, Builder> implements BusLineDetailOrBuilder {
        private Builder() {}
        public Builder clear() {
          super.clear();
          bitField0_ = 0;
          return this;
        }
        public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
        public BusLineDetail getDefaultInstanceForType() { return BusLineDetail.getDefaultInstance(); }
        public BusLineDetail build() { return buildPartial(); }
        public BusLineDetail buildPartial() {
          BusLineDetail result = new BusLineDetail(this);
          result.bitField0_ = bitField0_;
          return result;
        }
        public Builder mergeFrom(BusLineDetail other) {
          if (other == BusLineDetail.getDefaultInstance()) return this;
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
        defaultInstance = new BusLineDetail(true);
        defaultInstance.initFields();
      }
    }
    public interface BusStopOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    }
    public static final class BusStop extends com.google.protobuf.GeneratedMessageLite implements BusStopOrBuilder {
      private BusStop(Builder builder) { super(builder); }
      private BusStop(boolean noInit) {}
      private static final BusStop defaultInstance;
      public static BusStop getDefaultInstance() { return defaultInstance; }
      public BusStop getDefaultInstanceForType() { return defaultInstance; }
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
      public static BusStop parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static BusStop parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static BusStop parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static BusStop parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static BusStop parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
        Builder builder = newBuilder();
        return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
      }
      public static Builder newBuilder() { return new Builder(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(BusStop prototype) { return newBuilder().mergeFrom(prototype); }
      public Builder toBuilder() { return newBuilder(this); }
      public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<BusStop, Builder> implements BusStopOrBuilder {
        private Builder() {}
        public Builder clear() {
          super.clear();
          bitField0_ = 0;
          return this;
        }
        public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
        public BusStop getDefaultInstanceForType() { return BusStop.getDefaultInstance(); }
        public BusStop build() { return buildPartial(); }
        public BusStop buildPartial() {
          BusStop result = new BusStop(this);
          result.bitField0_ = bitField0_;
          return result;
        }
        public Builder mergeFrom(BusStop other) {
          if (other == BusStop.getDefaultInstance()) return this;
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
        defaultInstance = new BusStop(true);
        defaultInstance.initFields();
      }
    }
    public interface LineStatusOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    }
    public static final class LineStatus extends com.google.protobuf.GeneratedMessageLite implements LineStatusOrBuilder {
      private LineStatus(Builder builder) { super(builder); }
      private LineStatus(boolean noInit) {}
      private static final LineStatus defaultInstance;
      public static LineStatus getDefaultInstance() { return defaultInstance; }
      public LineStatus getDefaultInstanceForType() { return defaultInstance; }
      public enum LineType implements com.google.protobuf.Internal.EnumLite {
        NORMAL(0, 0), NOT_START(1, 1), HAS_STOPED(2, 2), POSSIBLY_MISS(3, 3);
        public static final int NORMAL_VALUE = 0;
        public static final int NOT_START_VALUE = 1;
        public static final int HAS_STOPED_VALUE = 2;
        public static final int POSSIBLY_MISS_VALUE = 3;
        public final int getNumber() { return value; }
        public static LineType valueOf(int value) {
          switch (value) {
            case 0: return NORMAL;
            case 1: return NOT_START;
            case 2: return HAS_STOPED;
            case 3: return POSSIBLY_MISS;
            default: return null;
          }
        }
        public static com.google.protobuf.Internal.EnumLiteMap<LineType> internalGetValueMap() { return internalValueMap; }
        private static com.google.protobuf.Internal.EnumLiteMap<LineType> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<LineType>() {
              public LineType findValueByNumber(int number) { return LineType.valueOf(number); }
            };
        private final int value;
        private LineType(int index, int value) { this.value = value; }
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
      public static LineStatus parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static LineStatus parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static LineStatus parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static LineStatus parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static LineStatus parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
        Builder builder = newBuilder();
        return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
      }
      public static Builder newBuilder() { return new Builder(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(LineStatus prototype) { return newBuilder().mergeFrom(prototype); }
      public Builder toBuilder() { return newBuilder(this); }
      public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<LineStatus, Builder> implements LineStatusOrBuilder {
        private Builder() {}
        public Builder clear() {
          super.clear();
          bitField0_ = 0;
          return this;
        }
        public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
        public LineStatus getDefaultInstanceForType() { return LineStatus.getDefaultInstance(); }
        public LineStatus build() { return buildPartial(); }
        public LineStatus buildPartial() {
          LineStatus result = new LineStatus(this);
          result.bitField0_ = bitField0_;
          return result;
        }
        public Builder mergeFrom(LineStatus other) {
          if (other == LineStatus.getDefaultInstance()) return this;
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
        defaultInstance = new LineStatus(true);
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
    public interface RequestInfoOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    }
    public static final class RequestInfo extends com.google.protobuf.GeneratedMessageLite implements RequestInfoOrBuilder {
      private RequestInfo(Builder builder) { super(builder); }
      private RequestInfo(boolean noInit) {}
      private static final RequestInfo defaultInstance;
      public static RequestInfo getDefaultInstance() { return defaultInstance; }
      public RequestInfo getDefaultInstanceForType() { return defaultInstance; }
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
      public static RequestInfo parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static RequestInfo parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static RequestInfo parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static RequestInfo parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static RequestInfo parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
        Builder builder = newBuilder();
        return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
      }
      public static Builder newBuilder() { return new Builder(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(RequestInfo prototype) { return newBuilder().mergeFrom(prototype); }
      public Builder toBuilder() { return newBuilder(this); }
      public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<RequestInfo, Builder> implements RequestInfoOrBuilder {
        private Builder() {}
        public Builder clear() {
          super.clear();
          bitField0_ = 0;
          return this;
        }
        public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
        public RequestInfo getDefaultInstanceForType() { return RequestInfo.getDefaultInstance(); }
        public RequestInfo build() { return buildPartial(); }
        public RequestInfo buildPartial() {
          RequestInfo result = new RequestInfo(this);
          result.bitField0_ = bitField0_;
          return result;
        }
        public Builder mergeFrom(RequestInfo other) {
          if (other == RequestInfo.getDefaultInstance()) return this;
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
        defaultInstance = new RequestInfo(true);
        defaultInstance.initFields();
      }
    }
    public interface ResponseOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    }
    public static final class Response extends com.google.protobuf.GeneratedMessageLite implements ResponseOrBuilder {
      private Response(Builder builder) { super(builder); }
      private Response(boolean noInit) {}
      private static final Response defaultInstance;
      public static Response getDefaultInstance() { return defaultInstance; }
      public Response getDefaultInstanceForType() { return defaultInstance; }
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
          bitField0_ = 0;
          return this;
        }
        public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
        public Response getDefaultInstanceForType() { return Response.getDefaultInstance(); }
        public Response build() { return buildPartial(); }
        public Response buildPartial() {
          Response result = new Response(this);
          result.bitField0_ = bitField0_;
          return result;
        }
        public Builder mergeFrom(Response other) {
          if (other == Response.getDefaultInstance()) return this;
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
        defaultInstance = new Response(true);
        defaultInstance.initFields();
      }
    }
    public interface StartEndInfoOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    }
    public static final class StartEndInfo extends com.google.protobuf.GeneratedMessageLite implements StartEndInfoOrBuilder {
      private StartEndInfo(Builder builder) { super(builder); }
      private StartEndInfo(boolean noInit) {}
      private static final StartEndInfo defaultInstance;
      public static StartEndInfo getDefaultInstance() { return defaultInstance; }
      public StartEndInfo getDefaultInstanceForType() { return defaultInstance; }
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
      public static StartEndInfo parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static StartEndInfo parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static StartEndInfo parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static StartEndInfo parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static StartEndInfo parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
        Builder builder = newBuilder();
        return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
      }
      public static Builder newBuilder() { return new Builder(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(StartEndInfo prototype) { return newBuilder().mergeFrom(prototype); }
      public Builder toBuilder() { return newBuilder(this); }
      public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<StartEndInfo, Builder> implements StartEndInfoOrBuilder {
        private Builder() {}
        public Builder clear() {
          super.clear();
          bitField0_ = 0;
          return this;
        }
        public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
        public StartEndInfo getDefaultInstanceForType() { return StartEndInfo.getDefaultInstance(); }
        public StartEndInfo build() { return buildPartial(); }
        public StartEndInfo buildPartial() {
          StartEndInfo result = new StartEndInfo(this);
          result.bitField0_ = bitField0_;
          return result;
        }
        public Builder mergeFrom(StartEndInfo other) {
          if (other == StartEndInfo.getDefaultInstance()) return this;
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
        defaultInstance = new StartEndInfo(true);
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
    public interface WalkLineDetailOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
      boolean hasTurningPointIndex();
      int getTurningPointIndex();
    }
    public static final class WalkLineDetail extends com.google.protobuf.GeneratedMessageLite implements WalkLineDetailOrBuilder {
      private WalkLineDetail(Builder builder) { super(builder); }
      private WalkLineDetail(boolean noInit) {}
      private static final WalkLineDetail defaultInstance;
      public static WalkLineDetail getDefaultInstance() { return defaultInstance; }
      public WalkLineDetail getDefaultInstanceForType() { return defaultInstance; }
      private int bitField0_;
      public static final int TURNING_POINT_INDEX_FIELD_NUMBER = 1;
      private int turningPointIndex_;
      public boolean hasTurningPointIndex() { return (bitField0_ & 0x00000001) != 0; }
      public int getTurningPointIndex() { return turningPointIndex_; }
      private void initFields() {
        turningPointIndex_ = 0;
      }
      public final boolean isInitialized() { return true; }
      public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
        getSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) output.writeInt32(1, turningPointIndex_);
      }
      private int memoizedSerializedSize = -1;
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if ((bitField0_ & 0x00000001) != 0) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, turningPointIndex_);
        memoizedSerializedSize = size;
        return size;
      }
      public static WalkLineDetail parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static WalkLineDetail parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static WalkLineDetail parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static WalkLineDetail parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static WalkLineDetail parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
        Builder builder = newBuilder();
        return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
      }
      public static Builder newBuilder() { return new Builder(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(WalkLineDetail prototype) { return newBuilder().mergeFrom(prototype); }
      public Builder toBuilder() { return newBuilder(this); }
      public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<WalkLineDetail, Builder> implements WalkLineDetailOrBuilder {
        private Builder() {}
        public Builder clear() {
          super.clear();
          turningPointIndex_ = 0;
          bitField0_ = 0;
          return this;
        }
        public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
        public WalkLineDetail getDefaultInstanceForType() { return WalkLineDetail.getDefaultInstance(); }
        public WalkLineDetail build() { return buildPartial(); }
        public WalkLineDetail buildPartial() {
          WalkLineDetail result = new WalkLineDetail(this);
          result.turningPointIndex_ = turningPointIndex_;
          result.bitField0_ = bitField0_;
          return result;
        }
        public Builder mergeFrom(WalkLineDetail other) {
          if (other == WalkLineDetail.getDefaultInstance()) return this;
          if (other.hasTurningPointIndex()) setTurningPointIndex(other.getTurningPointIndex());
          return this;
        }
        public final boolean isInitialized() { return true; }
        public Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
          while (true) {
            int tag = input.readTag();
            switch (tag) {
              case 0: return this;
              default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
              case 8: bitField0_ |= 0x00000001; turningPointIndex_ = input.readInt32(); break;
            }
          }
        }
        private int bitField0_;
        private int turningPointIndex_ = 0;
        public boolean hasTurningPointIndex() { return (bitField0_ & 0x00000001) != 0; }
        public int getTurningPointIndex() { return turningPointIndex_; }
        public Builder setTurningPointIndex(int value) { bitField0_ |= 0x00000001; turningPointIndex_ = value; return this; }
        public Builder clearTurningPointIndex() { turningPointIndex_ = 0; bitField0_ &= ~0x00000001; return this; }
      }
      static {
        defaultInstance = new WalkLineDetail(true);
        defaultInstance.initFields();
      }
    }
    public interface WalkViaOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    }
    public static final class WalkVia extends com.google.protobuf.GeneratedMessageLite implements WalkViaOrBuilder {
      private WalkVia(Builder builder) { super(builder); }
      private WalkVia(boolean noInit) {}
      private static final WalkVia defaultInstance;
      public static WalkVia getDefaultInstance() { return defaultInstance; }
      public WalkVia getDefaultInstanceForType() { return defaultInstance; }
      public enum ViaType implements com.google.protobuf.Internal.EnumLite {
        NONE(0, 0), CROSSWALK(1, 1), OVERPASS(2, 2), UNDERPASS(3, 3), LADDER(4, 4), SQUARE(5, 5);
        public static final int NONE_VALUE = 0;
        public static final int CROSSWALK_VALUE = 1;
        public static final int OVERPASS_VALUE = 2;
        public static final int UNDERPASS_VALUE = 3;
        public static final int LADDER_VALUE = 4;
        public static final int SQUARE_VALUE = 5;
        public final int getNumber() { return value; }
        public static ViaType valueOf(int value) {
          switch (value) {
            case 0: return NONE;
            case 1: return CROSSWALK;
            case 2: return OVERPASS;
            case 3: return UNDERPASS;
            case 4: return LADDER;
            case 5: return SQUARE;
            default: return null;
          }
        }
        public static com.google.protobuf.Internal.EnumLiteMap<ViaType> internalGetValueMap() { return internalValueMap; }
        private static com.google.protobuf.Internal.EnumLiteMap<ViaType> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<ViaType>() {
              public ViaType findValueByNumber(int number) { return ViaType.valueOf(number); }
            };
        private final int value;
        private ViaType(int index, int value) { this.value = value; }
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
      public static WalkVia parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static WalkVia parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static WalkVia parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static WalkVia parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static WalkVia parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
        Builder builder = newBuilder();
        return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
      }
      public static Builder newBuilder() { return new Builder(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(WalkVia prototype) { return newBuilder().mergeFrom(prototype); }
      public Builder toBuilder() { return newBuilder(this); }
      public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<WalkVia, Builder> implements WalkViaOrBuilder {
        private Builder() {}
        public Builder clear() {
          super.clear();
          bitField0_ = 0;
          return this;
        }
        public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
        public WalkVia getDefaultInstanceForType() { return WalkVia.getDefaultInstance(); }
        public WalkVia build() { return buildPartial(); }
        public WalkVia buildPartial() {
          WalkVia result = new WalkVia(this);
          result.bitField0_ = bitField0_;
          return result;
        }
        public Builder mergeFrom(WalkVia other) {
          if (other == WalkVia.getDefaultInstance()) return this;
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
        defaultInstance = new WalkVia(true);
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
}
