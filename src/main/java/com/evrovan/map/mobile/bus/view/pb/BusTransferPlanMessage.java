// Generated-style protobuf-java 2.5 lite classes (GeneratedMessageLite) for BusTransferPlanMessage.
package com.evrovan.map.mobile.bus.view.pb;

public final class BusTransferPlanMessage {
  private BusTransferPlanMessage() {}
  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {}
  public interface ServiceResultOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class ServiceResult extends com.google.protobuf.GeneratedMessageLite implements ServiceResultOrBuilder {
    private ServiceResult(Builder builder) { super(builder); }
    private ServiceResult(boolean noInit) {}
    private static final ServiceResult defaultInstance;
    public static ServiceResult getDefaultInstance() { return defaultInstance; }
    public ServiceResult getDefaultInstanceForType() { return defaultInstance; }
    public enum TacticType implements com.google.protobuf.Internal.EnumLite {
      FAST(0, 0), LESS_FOOT(1, 1), NO_TRANSFER(2, 2), NO_SUBWAY(3, 3), CHEAPEST(4, 4);
      public static final int FAST_VALUE = 0;
      public static final int LESS_FOOT_VALUE = 1;
      public static final int NO_TRANSFER_VALUE = 2;
      public static final int NO_SUBWAY_VALUE = 3;
      public static final int CHEAPEST_VALUE = 4;
      public final int getNumber() { return value; }
      public static TacticType valueOf(int value) {
        switch (value) {
          case 0: return FAST;
          case 1: return LESS_FOOT;
          case 2: return NO_TRANSFER;
          case 3: return NO_SUBWAY;
          case 4: return CHEAPEST;
          default: return null;
        }
      }
      public static com.google.protobuf.Internal.EnumLiteMap<TacticType> internalGetValueMap() { return internalValueMap; }
      private static com.google.protobuf.Internal.EnumLiteMap<TacticType> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<TacticType>() {
            public TacticType findValueByNumber(int number) { return TacticType.valueOf(number); }
          };
      private final int value;
      private TacticType(int index, int value) { this.value = value; }
    }
    public interface LineOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    }
    public static final class Line extends com.google.protobuf.GeneratedMessageLite implements LineOrBuilder {
      private Line(Builder builder) { super(builder); }
      private Line(boolean noInit) {}
      private static final Line defaultInstance;
      public static Line getDefaultInstance() { return defaultInstance; }
      public Line getDefaultInstanceForType() { return defaultInstance; }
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
      public static Line parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Line parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Line parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Line parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Line parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
        Builder builder = newBuilder();
        return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
      }
      public static Builder newBuilder() { return new Builder(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(Line prototype) { return newBuilder().mergeFrom(prototype); }
      public Builder toBuilder() { return newBuilder(this); }
      public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Line, Builder> implements LineOrBuilder {
        private Builder() {}
        public Builder clear() {
          super.clear();
          bitField0_ = 0;
          return this;
        }
        public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
        public Line getDefaultInstanceForType() { return Line.getDefaultInstance(); }
        public Line build() { return buildPartial(); }
        public Line buildPartial() {
          Line result = new Line(this);
          result.bitField0_ = bitField0_;
          return result;
        }
        public Builder mergeFrom(Line other) {
          if (other == Line.getDefaultInstance()) return this;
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
        defaultInstance = new Line(true);
        defaultInstance.initFields();
      }
    }
    public interface MiddleResultOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    }
    public static final class MiddleResult extends com.google.protobuf.GeneratedMessageLite implements MiddleResultOrBuilder {
      private MiddleResult(Builder builder) { super(builder); }
      private MiddleResult(boolean noInit) {}
      private static final MiddleResult defaultInstance;
      public static MiddleResult getDefaultInstance() { return defaultInstance; }
      public MiddleResult getDefaultInstanceForType() { return defaultInstance; }
      public enum Type implements com.google.protobuf.Internal.EnumLite {
        START(0, 0);
        public static final int START_VALUE = 0;
        public final int getNumber() { return value; }
        public static Type valueOf(int value) {
          switch (value) {
            case 0: return START;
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
      public static MiddleResult parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static MiddleResult parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static MiddleResult parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static MiddleResult parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static MiddleResult parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
        Builder builder = newBuilder();
        return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
      }
      public static Builder newBuilder() { return new Builder(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(MiddleResult prototype) { return newBuilder().mergeFrom(prototype); }
      public Builder toBuilder() { return newBuilder(this); }
      public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<MiddleResult, Builder> implements MiddleResultOrBuilder {
        private Builder() {}
        public Builder clear() {
          super.clear();
          bitField0_ = 0;
          return this;
        }
        public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
        public MiddleResult getDefaultInstanceForType() { return MiddleResult.getDefaultInstance(); }
        public MiddleResult build() { return buildPartial(); }
        public MiddleResult buildPartial() {
          MiddleResult result = new MiddleResult(this);
          result.bitField0_ = bitField0_;
          return result;
        }
        public Builder mergeFrom(MiddleResult other) {
          if (other == MiddleResult.getDefaultInstance()) return this;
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
        defaultInstance = new MiddleResult(true);
        defaultInstance.initFields();
      }
    }
    public interface RecommendOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    }
    public static final class Recommend extends com.google.protobuf.GeneratedMessageLite implements RecommendOrBuilder {
      private Recommend(Builder builder) { super(builder); }
      private Recommend(boolean noInit) {}
      private static final Recommend defaultInstance;
      public static Recommend getDefaultInstance() { return defaultInstance; }
      public Recommend getDefaultInstanceForType() { return defaultInstance; }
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
      public static Recommend parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Recommend parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Recommend parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Recommend parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Recommend parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
        Builder builder = newBuilder();
        return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
      }
      public static Builder newBuilder() { return new Builder(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(Recommend prototype) { return newBuilder().mergeFrom(prototype); }
      public Builder toBuilder() { return newBuilder(this); }
      public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Recommend, Builder> implements RecommendOrBuilder {
        private Builder() {}
        public Builder clear() {
          super.clear();
          bitField0_ = 0;
          return this;
        }
        public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
        public Recommend getDefaultInstanceForType() { return Recommend.getDefaultInstance(); }
        public Recommend build() { return buildPartial(); }
        public Recommend buildPartial() {
          Recommend result = new Recommend(this);
          result.bitField0_ = bitField0_;
          return result;
        }
        public Builder mergeFrom(Recommend other) {
          if (other == Recommend.getDefaultInstance()) return this;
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
        defaultInstance = new Recommend(true);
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
      public enum Type implements com.google.protobuf.Internal.EnumLite {
        FINAL(0, 0);
        public static final int FINAL_VALUE = 0;
        public final int getNumber() { return value; }
        public static Type valueOf(int value) {
          switch (value) {
            case 0: return FINAL;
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
    public interface RouteOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    }
    public static final class Route extends com.google.protobuf.GeneratedMessageLite implements RouteOrBuilder {
      private Route(Builder builder) { super(builder); }
      private Route(boolean noInit) {}
      private static final Route defaultInstance;
      public static Route getDefaultInstance() { return defaultInstance; }
      public Route getDefaultInstanceForType() { return defaultInstance; }
      public enum StopType implements com.google.protobuf.Internal.EnumLite {
        BUS(0, 0), SUBWAY(1, 1);
        public static final int BUS_VALUE = 0;
        public static final int SUBWAY_VALUE = 1;
        public final int getNumber() { return value; }
        public static StopType valueOf(int value) {
          switch (value) {
            case 0: return BUS;
            case 1: return SUBWAY;
            default: return null;
          }
        }
        public static com.google.protobuf.Internal.EnumLiteMap<StopType> internalGetValueMap() { return internalValueMap; }
        private static com.google.protobuf.Internal.EnumLiteMap<StopType> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<StopType>() {
              public StopType findValueByNumber(int number) { return StopType.valueOf(number); }
            };
        private final int value;
        private StopType(int index, int value) { this.value = value; }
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
          bitField0_ = 0;
          return this;
        }
        public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
        public Route getDefaultInstanceForType() { return Route.getDefaultInstance(); }
        public Route build() { return buildPartial(); }
        public Route buildPartial() {
          Route result = new Route(this);
          result.bitField0_ = bitField0_;
          return result;
        }
        public Builder mergeFrom(Route other) {
          if (other == Route.getDefaultInstance()) return this;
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
        defaultInstance = new Route(true);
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
    public interface TaxiOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    }
    public static final class Taxi extends com.google.protobuf.GeneratedMessageLite implements TaxiOrBuilder {
      private Taxi(Builder builder) { super(builder); }
      private Taxi(boolean noInit) {}
      private static final Taxi defaultInstance;
      public static Taxi getDefaultInstance() { return defaultInstance; }
      public Taxi getDefaultInstanceForType() { return defaultInstance; }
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
      public static Taxi parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Taxi parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Taxi parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Taxi parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Taxi parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
        Builder builder = newBuilder();
        return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
      }
      public static Builder newBuilder() { return new Builder(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(Taxi prototype) { return newBuilder().mergeFrom(prototype); }
      public Builder toBuilder() { return newBuilder(this); }
      public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Taxi, Builder> implements TaxiOrBuilder {
        private Builder() {}
        public Builder clear() {
          super.clear();
          bitField0_ = 0;
          return this;
        }
        public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
        public Taxi getDefaultInstanceForType() { return Taxi.getDefaultInstance(); }
        public Taxi build() { return buildPartial(); }
        public Taxi buildPartial() {
          Taxi result = new Taxi(this);
          result.bitField0_ = bitField0_;
          return result;
        }
        public Builder mergeFrom(Taxi other) {
          if (other == Taxi.getDefaultInstance()) return this;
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
        defaultInstance = new Taxi(true);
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
        START(0, 0), END(1, 1);
        public static final int START_VALUE = 0;
        public static final int END_VALUE = 1;
        public final int getNumber() { return value; }
        public static Type valueOf(int value) {
          switch (value) {
            case 0: return START;
            case 1: return END;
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
