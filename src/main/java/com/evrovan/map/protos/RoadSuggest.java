// Generated-style protobuf-java 2.5 lite classes (GeneratedMessageLite) for RoadSuggest.
package com.evrovan.map.protos;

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

public final class RoadSuggest {
  private RoadSuggest() {}
  public static void registerAllExtensions(ExtensionRegistryLite registry) {}
  public interface RoadSuggestResultOrBuilder extends MessageLiteOrBuilder {
    boolean hasCode();
    int getCode();
    boolean hasResponse();
    String getResponse();
    boolean hasMsg();
    String getMsg();
  }
  public static final class RoadSuggestResult extends GeneratedMessageLite implements RoadSuggestResultOrBuilder {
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
    public void writeTo(CodedOutputStream output) throws IOException {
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
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeInt32Size(1, code_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, response_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeStringSize(3, msg_);
      memoizedSerializedSize = size;
      return size;
    }
    public static RoadSuggestResult parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static RoadSuggestResult parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static RoadSuggestResult parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static RoadSuggestResult parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static RoadSuggestResult parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(RoadSuggestResult prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<RoadSuggestResult, Builder> implements RoadSuggestResultOrBuilder {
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
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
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
