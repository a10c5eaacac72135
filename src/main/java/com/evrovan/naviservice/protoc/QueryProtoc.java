// Generated-style protobuf-java 2.5 lite classes (GeneratedMessageLite) for QueryProtoc.
package com.evrovan.naviservice.protoc;

public final class QueryProtoc {
  private QueryProtoc() {}
  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {}
  public interface TaxiPriceOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class TaxiPrice extends com.google.protobuf.GeneratedMessageLite implements TaxiPriceOrBuilder {
    private TaxiPrice(Builder builder) { super(builder); }
    private TaxiPrice(boolean noInit) {}
    private static final TaxiPrice defaultInstance;
    public static TaxiPrice getDefaultInstance() { return defaultInstance; }
    public TaxiPrice getDefaultInstanceForType() { return defaultInstance; }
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
    public static TaxiPrice parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TaxiPrice parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TaxiPrice parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TaxiPrice parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TaxiPrice parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(TaxiPrice prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<TaxiPrice, Builder> implements TaxiPriceOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public TaxiPrice getDefaultInstanceForType() { return TaxiPrice.getDefaultInstance(); }
      public TaxiPrice build() { return buildPartial(); }
      public TaxiPrice buildPartial() {
        TaxiPrice result = new TaxiPrice(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(TaxiPrice other) {
        if (other == TaxiPrice.getDefaultInstance()) return this;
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
      defaultInstance = new TaxiPrice(true);
      defaultInstance.initFields();
    }
  }
  public interface TaxiResultOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class TaxiResult extends com.google.protobuf.GeneratedMessageLite implements TaxiResultOrBuilder {
    private TaxiResult(Builder builder) { super(builder); }
    private TaxiResult(boolean noInit) {}
    private static final TaxiResult defaultInstance;
    public static TaxiResult getDefaultInstance() { return defaultInstance; }
    public TaxiResult getDefaultInstanceForType() { return defaultInstance; }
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
    public static TaxiResult parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TaxiResult parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TaxiResult parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TaxiResult parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TaxiResult parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(TaxiResult prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<TaxiResult, Builder> implements TaxiResultOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public TaxiResult getDefaultInstanceForType() { return TaxiResult.getDefaultInstance(); }
      public TaxiResult build() { return buildPartial(); }
      public TaxiResult buildPartial() {
        TaxiResult result = new TaxiResult(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(TaxiResult other) {
        if (other == TaxiResult.getDefaultInstance()) return this;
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
      defaultInstance = new TaxiResult(true);
      defaultInstance.initFields();
    }
  }
}
