// Generated-style protobuf-java 2.5 lite classes (GeneratedMessageLite) for RoadSuggest.
package com.evrovan.map.protos;

public final class RoadSuggest {
  private RoadSuggest() {}
  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {}
  public interface RoadSuggestResultOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class RoadSuggestResult extends com.google.protobuf.GeneratedMessageLite implements RoadSuggestResultOrBuilder {
    private RoadSuggestResult(Builder builder) { super(builder); }
    private RoadSuggestResult(boolean noInit) {}
    private static final RoadSuggestResult defaultInstance;
    public static RoadSuggestResult getDefaultInstance() { return defaultInstance; }
    public RoadSuggestResult getDefaultInstanceForType() { return defaultInstance; }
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
    public static RoadSuggestResult parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static RoadSuggestResult parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static RoadSuggestResult parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static RoadSuggestResult parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static RoadSuggestResult parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(RoadSuggestResult prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<RoadSuggestResult, Builder> implements RoadSuggestResultOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public RoadSuggestResult getDefaultInstanceForType() { return RoadSuggestResult.getDefaultInstance(); }
      public RoadSuggestResult build() { return buildPartial(); }
      public RoadSuggestResult buildPartial() {
        RoadSuggestResult result = new RoadSuggestResult(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(RoadSuggestResult other) {
        if (other == RoadSuggestResult.getDefaultInstance()) return this;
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
      defaultInstance = new RoadSuggestResult(true);
      defaultInstance.initFields();
    }
  }
}
