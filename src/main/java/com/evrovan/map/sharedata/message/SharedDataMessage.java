// Generated-style protobuf-java 2.5 lite classes (GeneratedMessageLite) for SharedDataMessage.
package com.evrovan.map.sharedata.message;

public final class SharedDataMessage {
  private SharedDataMessage() {}
  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {}
  public interface BusTransferSummaryRequestOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class BusTransferSummaryRequest extends com.google.protobuf.GeneratedMessageLite implements BusTransferSummaryRequestOrBuilder {
    private BusTransferSummaryRequest(Builder builder) { super(builder); }
    private BusTransferSummaryRequest(boolean noInit) {}
    private static final BusTransferSummaryRequest defaultInstance;
    public static BusTransferSummaryRequest getDefaultInstance() { return defaultInstance; }
    public BusTransferSummaryRequest getDefaultInstanceForType() { return defaultInstance; }
    public enum PointType implements com.google.protobuf.Internal.EnumLite {
      UID(0, 0), COORD(1, 1), NAME(2, 2);
      public static final int UID_VALUE = 0;
      public static final int COORD_VALUE = 1;
      public static final int NAME_VALUE = 2;
      public final int getNumber() { return value; }
      public static PointType valueOf(int value) {
        switch (value) {
          case 0: return UID;
          case 1: return COORD;
          case 2: return NAME;
          default: return null;
        }
      }
      public static com.google.protobuf.Internal.EnumLiteMap<PointType> internalGetValueMap() { return internalValueMap; }
      private static com.google.protobuf.Internal.EnumLiteMap<PointType> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<PointType>() {
            public PointType findValueByNumber(int number) { return PointType.valueOf(number); }
          };
      private final int value;
      private PointType(int index, int value) { this.value = value; }
    }
    public interface PointCoordOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    }
    public static final class PointCoord extends com.google.protobuf.GeneratedMessageLite implements PointCoordOrBuilder {
      private PointCoord(Builder builder) { super(builder); }
      private PointCoord(boolean noInit) {}
      private static final PointCoord defaultInstance;
      public static PointCoord getDefaultInstance() { return defaultInstance; }
      public PointCoord getDefaultInstanceForType() { return defaultInstance; }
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
      public static PointCoord parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static PointCoord parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static PointCoord parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static PointCoord parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static PointCoord parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
        Builder builder = newBuilder();
        return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
      }
      public static Builder newBuilder() { return new Builder(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(PointCoord prototype) { return newBuilder().mergeFrom(prototype); }
      public Builder toBuilder() { return newBuilder(this); }
      public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<PointCoord, Builder> implements PointCoordOrBuilder {
        private Builder() {}
        public Builder clear() {
          super.clear();
          bitField0_ = 0;
          return this;
        }
        public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
        public PointCoord getDefaultInstanceForType() { return PointCoord.getDefaultInstance(); }
        public PointCoord build() { return buildPartial(); }
        public PointCoord buildPartial() {
          PointCoord result = new PointCoord(this);
          result.bitField0_ = bitField0_;
          return result;
        }
        public Builder mergeFrom(PointCoord other) {
          if (other == PointCoord.getDefaultInstance()) return this;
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
        defaultInstance = new PointCoord(true);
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
    public static BusTransferSummaryRequest parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static BusTransferSummaryRequest parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static BusTransferSummaryRequest parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static BusTransferSummaryRequest parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static BusTransferSummaryRequest parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(BusTransferSummaryRequest prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<BusTransferSummaryRequest, Builder> implements BusTransferSummaryRequestOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public BusTransferSummaryRequest getDefaultInstanceForType() { return BusTransferSummaryRequest.getDefaultInstance(); }
      public BusTransferSummaryRequest build() { return buildPartial(); }
      public BusTransferSummaryRequest buildPartial() {
        BusTransferSummaryRequest result = new BusTransferSummaryRequest(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(BusTransferSummaryRequest other) {
        if (other == BusTransferSummaryRequest.getDefaultInstance()) return this;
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
      defaultInstance = new BusTransferSummaryRequest(true);
      defaultInstance.initFields();
    }
  }
  public interface SharedArticleOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class SharedArticle extends com.google.protobuf.GeneratedMessageLite implements SharedArticleOrBuilder {
    private SharedArticle(Builder builder) { super(builder); }
    private SharedArticle(boolean noInit) {}
    private static final SharedArticle defaultInstance;
    public static SharedArticle getDefaultInstance() { return defaultInstance; }
    public SharedArticle getDefaultInstanceForType() { return defaultInstance; }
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
    public static SharedArticle parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedArticle parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedArticle parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedArticle parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedArticle parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(SharedArticle prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SharedArticle, Builder> implements SharedArticleOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public SharedArticle getDefaultInstanceForType() { return SharedArticle.getDefaultInstance(); }
      public SharedArticle build() { return buildPartial(); }
      public SharedArticle buildPartial() {
        SharedArticle result = new SharedArticle(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(SharedArticle other) {
        if (other == SharedArticle.getDefaultInstance()) return this;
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
      defaultInstance = new SharedArticle(true);
      defaultInstance.initFields();
    }
  }
  public interface SharedBusStopOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class SharedBusStop extends com.google.protobuf.GeneratedMessageLite implements SharedBusStopOrBuilder {
    private SharedBusStop(Builder builder) { super(builder); }
    private SharedBusStop(boolean noInit) {}
    private static final SharedBusStop defaultInstance;
    public static SharedBusStop getDefaultInstance() { return defaultInstance; }
    public SharedBusStop getDefaultInstanceForType() { return defaultInstance; }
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
    public static SharedBusStop parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedBusStop parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedBusStop parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedBusStop parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedBusStop parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(SharedBusStop prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SharedBusStop, Builder> implements SharedBusStopOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public SharedBusStop getDefaultInstanceForType() { return SharedBusStop.getDefaultInstance(); }
      public SharedBusStop build() { return buildPartial(); }
      public SharedBusStop buildPartial() {
        SharedBusStop result = new SharedBusStop(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(SharedBusStop other) {
        if (other == SharedBusStop.getDefaultInstance()) return this;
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
      defaultInstance = new SharedBusStop(true);
      defaultInstance.initFields();
    }
  }
  public interface SharedBusTransferDetailOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class SharedBusTransferDetail extends com.google.protobuf.GeneratedMessageLite implements SharedBusTransferDetailOrBuilder {
    private SharedBusTransferDetail(Builder builder) { super(builder); }
    private SharedBusTransferDetail(boolean noInit) {}
    private static final SharedBusTransferDetail defaultInstance;
    public static SharedBusTransferDetail getDefaultInstance() { return defaultInstance; }
    public SharedBusTransferDetail getDefaultInstanceForType() { return defaultInstance; }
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
    public static SharedBusTransferDetail parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedBusTransferDetail parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedBusTransferDetail parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedBusTransferDetail parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedBusTransferDetail parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(SharedBusTransferDetail prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SharedBusTransferDetail, Builder> implements SharedBusTransferDetailOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public SharedBusTransferDetail getDefaultInstanceForType() { return SharedBusTransferDetail.getDefaultInstance(); }
      public SharedBusTransferDetail build() { return buildPartial(); }
      public SharedBusTransferDetail buildPartial() {
        SharedBusTransferDetail result = new SharedBusTransferDetail(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(SharedBusTransferDetail other) {
        if (other == SharedBusTransferDetail.getDefaultInstance()) return this;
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
      defaultInstance = new SharedBusTransferDetail(true);
      defaultInstance.initFields();
    }
  }
  public interface SharedBusTransferSummaryOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class SharedBusTransferSummary extends com.google.protobuf.GeneratedMessageLite implements SharedBusTransferSummaryOrBuilder {
    private SharedBusTransferSummary(Builder builder) { super(builder); }
    private SharedBusTransferSummary(boolean noInit) {}
    private static final SharedBusTransferSummary defaultInstance;
    public static SharedBusTransferSummary getDefaultInstance() { return defaultInstance; }
    public SharedBusTransferSummary getDefaultInstanceForType() { return defaultInstance; }
    public interface BusMetaOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    }
    public static final class BusMeta extends com.google.protobuf.GeneratedMessageLite implements BusMetaOrBuilder {
      private BusMeta(Builder builder) { super(builder); }
      private BusMeta(boolean noInit) {}
      private static final BusMeta defaultInstance;
      public static BusMeta getDefaultInstance() { return defaultInstance; }
      public BusMeta getDefaultInstanceForType() { return defaultInstance; }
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
      public static BusMeta parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static BusMeta parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static BusMeta parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static BusMeta parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static BusMeta parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
        Builder builder = newBuilder();
        return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
      }
      public static Builder newBuilder() { return new Builder(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(BusMeta prototype) { return newBuilder().mergeFrom(prototype); }
      public Builder toBuilder() { return newBuilder(this); }
      public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<BusMeta, Builder> implements BusMetaOrBuilder {
        private Builder() {}
        public Builder clear() {
          super.clear();
          bitField0_ = 0;
          return this;
        }
        public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
        public BusMeta getDefaultInstanceForType() { return BusMeta.getDefaultInstance(); }
        public BusMeta build() { return buildPartial(); }
        public BusMeta buildPartial() {
          BusMeta result = new BusMeta(this);
          result.bitField0_ = bitField0_;
          return result;
        }
        public Builder mergeFrom(BusMeta other) {
          if (other == BusMeta.getDefaultInstance()) return this;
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
        defaultInstance = new BusMeta(true);
        defaultInstance.initFields();
      }
    }
    public interface BusMetaValueOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    }
    public static final class BusMetaValue extends com.google.protobuf.GeneratedMessageLite implements BusMetaValueOrBuilder {
      private BusMetaValue(Builder builder) { super(builder); }
      private BusMetaValue(boolean noInit) {}
      private static final BusMetaValue defaultInstance;
      public static BusMetaValue getDefaultInstance() { return defaultInstance; }
      public BusMetaValue getDefaultInstanceForType() { return defaultInstance; }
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
      public static BusMetaValue parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static BusMetaValue parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static BusMetaValue parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static BusMetaValue parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static BusMetaValue parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
        Builder builder = newBuilder();
        return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
      }
      public static Builder newBuilder() { return new Builder(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(BusMetaValue prototype) { return newBuilder().mergeFrom(prototype); }
      public Builder toBuilder() { return newBuilder(this); }
      public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<BusMetaValue, Builder> implements BusMetaValueOrBuilder {
        private Builder() {}
        public Builder clear() {
          super.clear();
          bitField0_ = 0;
          return this;
        }
        public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
        public BusMetaValue getDefaultInstanceForType() { return BusMetaValue.getDefaultInstance(); }
        public BusMetaValue build() { return buildPartial(); }
        public BusMetaValue buildPartial() {
          BusMetaValue result = new BusMetaValue(this);
          result.bitField0_ = bitField0_;
          return result;
        }
        public Builder mergeFrom(BusMetaValue other) {
          if (other == BusMetaValue.getDefaultInstance()) return this;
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
        defaultInstance = new BusMetaValue(true);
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
    public static SharedBusTransferSummary parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedBusTransferSummary parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedBusTransferSummary parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedBusTransferSummary parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedBusTransferSummary parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(SharedBusTransferSummary prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SharedBusTransferSummary, Builder> implements SharedBusTransferSummaryOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public SharedBusTransferSummary getDefaultInstanceForType() { return SharedBusTransferSummary.getDefaultInstance(); }
      public SharedBusTransferSummary build() { return buildPartial(); }
      public SharedBusTransferSummary buildPartial() {
        SharedBusTransferSummary result = new SharedBusTransferSummary(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(SharedBusTransferSummary other) {
        if (other == SharedBusTransferSummary.getDefaultInstance()) return this;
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
      defaultInstance = new SharedBusTransferSummary(true);
      defaultInstance.initFields();
    }
  }
  public interface SharedMarkerOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class SharedMarker extends com.google.protobuf.GeneratedMessageLite implements SharedMarkerOrBuilder {
    private SharedMarker(Builder builder) { super(builder); }
    private SharedMarker(boolean noInit) {}
    private static final SharedMarker defaultInstance;
    public static SharedMarker getDefaultInstance() { return defaultInstance; }
    public SharedMarker getDefaultInstanceForType() { return defaultInstance; }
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
    public static SharedMarker parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedMarker parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedMarker parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedMarker parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedMarker parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(SharedMarker prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SharedMarker, Builder> implements SharedMarkerOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public SharedMarker getDefaultInstanceForType() { return SharedMarker.getDefaultInstance(); }
      public SharedMarker build() { return buildPartial(); }
      public SharedMarker buildPartial() {
        SharedMarker result = new SharedMarker(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(SharedMarker other) {
        if (other == SharedMarker.getDefaultInstance()) return this;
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
      defaultInstance = new SharedMarker(true);
      defaultInstance.initFields();
    }
  }
  public interface SharedMyPlaceOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class SharedMyPlace extends com.google.protobuf.GeneratedMessageLite implements SharedMyPlaceOrBuilder {
    private SharedMyPlace(Builder builder) { super(builder); }
    private SharedMyPlace(boolean noInit) {}
    private static final SharedMyPlace defaultInstance;
    public static SharedMyPlace getDefaultInstance() { return defaultInstance; }
    public SharedMyPlace getDefaultInstanceForType() { return defaultInstance; }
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
    public static SharedMyPlace parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedMyPlace parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedMyPlace parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedMyPlace parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedMyPlace parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(SharedMyPlace prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SharedMyPlace, Builder> implements SharedMyPlaceOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public SharedMyPlace getDefaultInstanceForType() { return SharedMyPlace.getDefaultInstance(); }
      public SharedMyPlace build() { return buildPartial(); }
      public SharedMyPlace buildPartial() {
        SharedMyPlace result = new SharedMyPlace(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(SharedMyPlace other) {
        if (other == SharedMyPlace.getDefaultInstance()) return this;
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
      defaultInstance = new SharedMyPlace(true);
      defaultInstance.initFields();
    }
  }
  public interface SharedNavigationDetailOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class SharedNavigationDetail extends com.google.protobuf.GeneratedMessageLite implements SharedNavigationDetailOrBuilder {
    private SharedNavigationDetail(Builder builder) { super(builder); }
    private SharedNavigationDetail(boolean noInit) {}
    private static final SharedNavigationDetail defaultInstance;
    public static SharedNavigationDetail getDefaultInstance() { return defaultInstance; }
    public SharedNavigationDetail getDefaultInstanceForType() { return defaultInstance; }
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
    public static SharedNavigationDetail parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedNavigationDetail parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedNavigationDetail parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedNavigationDetail parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedNavigationDetail parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(SharedNavigationDetail prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SharedNavigationDetail, Builder> implements SharedNavigationDetailOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public SharedNavigationDetail getDefaultInstanceForType() { return SharedNavigationDetail.getDefaultInstance(); }
      public SharedNavigationDetail build() { return buildPartial(); }
      public SharedNavigationDetail buildPartial() {
        SharedNavigationDetail result = new SharedNavigationDetail(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(SharedNavigationDetail other) {
        if (other == SharedNavigationDetail.getDefaultInstance()) return this;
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
      defaultInstance = new SharedNavigationDetail(true);
      defaultInstance.initFields();
    }
  }
  public interface SharedNavigationExtraOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class SharedNavigationExtra extends com.google.protobuf.GeneratedMessageLite implements SharedNavigationExtraOrBuilder {
    private SharedNavigationExtra(Builder builder) { super(builder); }
    private SharedNavigationExtra(boolean noInit) {}
    private static final SharedNavigationExtra defaultInstance;
    public static SharedNavigationExtra getDefaultInstance() { return defaultInstance; }
    public SharedNavigationExtra getDefaultInstanceForType() { return defaultInstance; }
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
    public static SharedNavigationExtra parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedNavigationExtra parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedNavigationExtra parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedNavigationExtra parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedNavigationExtra parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(SharedNavigationExtra prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SharedNavigationExtra, Builder> implements SharedNavigationExtraOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public SharedNavigationExtra getDefaultInstanceForType() { return SharedNavigationExtra.getDefaultInstance(); }
      public SharedNavigationExtra build() { return buildPartial(); }
      public SharedNavigationExtra buildPartial() {
        SharedNavigationExtra result = new SharedNavigationExtra(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(SharedNavigationExtra other) {
        if (other == SharedNavigationExtra.getDefaultInstance()) return this;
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
      defaultInstance = new SharedNavigationExtra(true);
      defaultInstance.initFields();
    }
  }
  public interface SharedPOIOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class SharedPOI extends com.google.protobuf.GeneratedMessageLite implements SharedPOIOrBuilder {
    private SharedPOI(Builder builder) { super(builder); }
    private SharedPOI(boolean noInit) {}
    private static final SharedPOI defaultInstance;
    public static SharedPOI getDefaultInstance() { return defaultInstance; }
    public SharedPOI getDefaultInstanceForType() { return defaultInstance; }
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
    public static SharedPOI parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedPOI parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedPOI parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedPOI parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedPOI parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(SharedPOI prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SharedPOI, Builder> implements SharedPOIOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public SharedPOI getDefaultInstanceForType() { return SharedPOI.getDefaultInstance(); }
      public SharedPOI build() { return buildPartial(); }
      public SharedPOI buildPartial() {
        SharedPOI result = new SharedPOI(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(SharedPOI other) {
        if (other == SharedPOI.getDefaultInstance()) return this;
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
      defaultInstance = new SharedPOI(true);
      defaultInstance.initFields();
    }
  }
  public interface SharedRectifyPOIOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class SharedRectifyPOI extends com.google.protobuf.GeneratedMessageLite implements SharedRectifyPOIOrBuilder {
    private SharedRectifyPOI(Builder builder) { super(builder); }
    private SharedRectifyPOI(boolean noInit) {}
    private static final SharedRectifyPOI defaultInstance;
    public static SharedRectifyPOI getDefaultInstance() { return defaultInstance; }
    public SharedRectifyPOI getDefaultInstanceForType() { return defaultInstance; }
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
    public static SharedRectifyPOI parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedRectifyPOI parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedRectifyPOI parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedRectifyPOI parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedRectifyPOI parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(SharedRectifyPOI prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SharedRectifyPOI, Builder> implements SharedRectifyPOIOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public SharedRectifyPOI getDefaultInstanceForType() { return SharedRectifyPOI.getDefaultInstance(); }
      public SharedRectifyPOI build() { return buildPartial(); }
      public SharedRectifyPOI buildPartial() {
        SharedRectifyPOI result = new SharedRectifyPOI(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(SharedRectifyPOI other) {
        if (other == SharedRectifyPOI.getDefaultInstance()) return this;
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
      defaultInstance = new SharedRectifyPOI(true);
      defaultInstance.initFields();
    }
  }
  public interface SharedTravelBookOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class SharedTravelBook extends com.google.protobuf.GeneratedMessageLite implements SharedTravelBookOrBuilder {
    private SharedTravelBook(Builder builder) { super(builder); }
    private SharedTravelBook(boolean noInit) {}
    private static final SharedTravelBook defaultInstance;
    public static SharedTravelBook getDefaultInstance() { return defaultInstance; }
    public SharedTravelBook getDefaultInstanceForType() { return defaultInstance; }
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
    public static SharedTravelBook parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedTravelBook parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedTravelBook parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedTravelBook parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedTravelBook parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(SharedTravelBook prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SharedTravelBook, Builder> implements SharedTravelBookOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public SharedTravelBook getDefaultInstanceForType() { return SharedTravelBook.getDefaultInstance(); }
      public SharedTravelBook build() { return buildPartial(); }
      public SharedTravelBook buildPartial() {
        SharedTravelBook result = new SharedTravelBook(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(SharedTravelBook other) {
        if (other == SharedTravelBook.getDefaultInstance()) return this;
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
      defaultInstance = new SharedTravelBook(true);
      defaultInstance.initFields();
    }
  }
  public interface SharedWalkDetailOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class SharedWalkDetail extends com.google.protobuf.GeneratedMessageLite implements SharedWalkDetailOrBuilder {
    private SharedWalkDetail(Builder builder) { super(builder); }
    private SharedWalkDetail(boolean noInit) {}
    private static final SharedWalkDetail defaultInstance;
    public static SharedWalkDetail getDefaultInstance() { return defaultInstance; }
    public SharedWalkDetail getDefaultInstanceForType() { return defaultInstance; }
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
    public static SharedWalkDetail parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedWalkDetail parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedWalkDetail parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedWalkDetail parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedWalkDetail parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(SharedWalkDetail prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SharedWalkDetail, Builder> implements SharedWalkDetailOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public SharedWalkDetail getDefaultInstanceForType() { return SharedWalkDetail.getDefaultInstance(); }
      public SharedWalkDetail build() { return buildPartial(); }
      public SharedWalkDetail buildPartial() {
        SharedWalkDetail result = new SharedWalkDetail(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(SharedWalkDetail other) {
        if (other == SharedWalkDetail.getDefaultInstance()) return this;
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
      defaultInstance = new SharedWalkDetail(true);
      defaultInstance.initFields();
    }
  }
}
