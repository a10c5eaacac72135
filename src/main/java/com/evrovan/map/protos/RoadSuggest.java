// Generated-style protobuf-java 2.5 lite classes (GeneratedMessageLite) for RoadSuggest.
package com.evrovan.map.protos;

public final class RoadSuggest {
  private RoadSuggest() {}
  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {}
  public interface RoadSuggestResultOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    boolean hasCode();
    int getCode();
    boolean hasResponse();
    String getResponse();
    boolean hasMsg();
    String getMsg();
  }
  public static final class RoadSuggestResult extends com.google.protobuf.GeneratedMessageLite implements RoadSuggestResultOrBuilder {
    private RoadSuggestResult(Builder builder) { super(builder); }
    private RoadSuggestResult(boolean noInit) {}
    private static final RoadSuggestResult defaultInstance;
    public static RoadSuggestResult getDefaultInstance() { return defaultInstance; }
    public RoadSuggestResult getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int CODE_FIELD_NUMBER = 1;
    private int code_;
    public boolean hasCode() { return (bitField0_ & 0x00000001) != 0; }
    public int getCode() { return code_; }
    public static final int RESPONSE_FIELD_NUMBER = 2;
    private String response_;
    public boolean hasResponse() { return (bitField0_ & 0x00000002) != 0; }
    public String getResponse() { return response_; }
    public static final int MSG_FIELD_NUMBER = 3;
    private String msg_;
    public boolean hasMsg() { return (bitField0_ & 0x00000004) != 0; }
    public String getMsg() { return msg_; }
    private void initFields() {
      code_ = 0;
      response_ = "";
      msg_ = "";
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeInt32(1, code_);
      if ((bitField0_ & 0x00000002) != 0) output.writeString(2, response_);
      if ((bitField0_ & 0x00000004) != 0) output.writeString(3, msg_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, code_);
      if ((bitField0_ & 0x00000002) != 0) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, response_);
      if ((bitField0_ & 0x00000004) != 0) size += com.google.protobuf.CodedOutputStream.computeStringSize(3, msg_);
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
        code_ = 0;
        response_ = "";
        msg_ = "";
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public RoadSuggestResult getDefaultInstanceForType() { return RoadSuggestResult.getDefaultInstance(); }
      public RoadSuggestResult build() { return buildPartial(); }
      public RoadSuggestResult buildPartial() {
        RoadSuggestResult result = new RoadSuggestResult(this);
        result.code_ = code_;
        result.response_ = response_;
        result.msg_ = msg_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(RoadSuggestResult other) {
        if (other == RoadSuggestResult.getDefaultInstance()) return this;
        if (other.hasCode()) setCode(other.getCode());
        if (other.hasResponse()) setResponse(other.getResponse());
        if (other.hasMsg()) setMsg(other.getMsg());
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 8: bitField0_ |= 0x00000001; code_ = input.readInt32(); break;
            case 18: bitField0_ |= 0x00000002; response_ = input.readString(); break;
            case 26: bitField0_ |= 0x00000004; msg_ = input.readString(); break;
          }
        }
      }
      private int bitField0_;
      private int code_ = 0;
      public boolean hasCode() { return (bitField0_ & 0x00000001) != 0; }
      public int getCode() { return code_; }
      public Builder setCode(int value) { bitField0_ |= 0x00000001; code_ = value; return this; }
      public Builder clearCode() { code_ = 0; bitField0_ &= ~0x00000001; return this; }
      private String response_ = "";
      public boolean hasResponse() { return (bitField0_ & 0x00000002) != 0; }
      public String getResponse() { return response_; }
      public Builder setResponse(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; response_ = value; return this; }
      public Builder clearResponse() { response_ = ""; bitField0_ &= ~0x00000002; return this; }
      private String msg_ = "";
      public boolean hasMsg() { return (bitField0_ & 0x00000004) != 0; }
      public String getMsg() { return msg_; }
      public Builder setMsg(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000004; msg_ = value; return this; }
      public Builder clearMsg() { msg_ = ""; bitField0_ &= ~0x00000004; return this; }
    }
    static {
      defaultInstance = new RoadSuggestResult(true);
      defaultInstance.initFields();
    }
  }
}
