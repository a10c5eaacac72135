// Generated-style protobuf-java 2.5 lite classes (GeneratedMessageLite) for LogCollectorMessage.
package com.evrovan.map.mobile.datacollect;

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

public final class LogCollectorMessage {
  private LogCollectorMessage() {}
  public static void registerAllExtensions(ExtensionRegistryLite registry) {}
  public interface TrafficLogInfoOrBuilder extends MessageLiteOrBuilder {
    boolean hasDeviceId();
    String getDeviceId();
    boolean hasVerSionCode();
    String getVerSionCode();
    boolean hasUvid();
    String getUvid();
    List<String> getLogDataList();
    int getLogDataCount();
    String getLogData(int index);
  }
  public static final class TrafficLogInfo extends GeneratedMessageLite implements TrafficLogInfoOrBuilder {
    private TrafficLogInfo(Builder builder) { super(builder); }
    private TrafficLogInfo(boolean noInit) {}
    private static final TrafficLogInfo defaultInstance;
    public static TrafficLogInfo getDefaultInstance() { return defaultInstance; }
    public TrafficLogInfo getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int DEVICE_ID_FIELD_NUMBER = 1;
    private String deviceId_;
    public boolean hasDeviceId() { return (bitField0_ & 0x00000001) != 0; }
    public String getDeviceId() { return deviceId_; }
    public static final int VER_SION_CODE_FIELD_NUMBER = 2;
    private String verSionCode_;
    public boolean hasVerSionCode() { return (bitField0_ & 0x00000002) != 0; }
    public String getVerSionCode() { return verSionCode_; }
    public static final int UVID_FIELD_NUMBER = 3;
    private String uvid_;
    public boolean hasUvid() { return (bitField0_ & 0x00000004) != 0; }
    public String getUvid() { return uvid_; }
    public static final int LOG_DATA_FIELD_NUMBER = 4;
    private List<String> logData_;
    public List<String> getLogDataList() { return logData_; }
    public int getLogDataCount() { return logData_.size(); }
    public String getLogData(int index) { return logData_.get(index); }
    private void initFields() {
      deviceId_ = "";
      verSionCode_ = "";
      uvid_ = "";
      logData_ = Collections.emptyList();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeString(1, deviceId_);
      if ((bitField0_ & 0x00000002) != 0) output.writeString(2, verSionCode_);
      if ((bitField0_ & 0x00000004) != 0) output.writeString(3, uvid_);
      for (int i = 0; i < logData_.size(); i++) output.writeString(4, logData_.get(i));
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeStringSize(1, deviceId_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, verSionCode_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeStringSize(3, uvid_);
      for (int i = 0; i < logData_.size(); i++) size += CodedOutputStream.computeStringSize(4, logData_.get(i));
      memoizedSerializedSize = size;
      return size;
    }
    public static TrafficLogInfo parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TrafficLogInfo parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TrafficLogInfo parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TrafficLogInfo parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TrafficLogInfo parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(TrafficLogInfo prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<TrafficLogInfo, Builder> implements TrafficLogInfoOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        deviceId_ = "";
        verSionCode_ = "";
        uvid_ = "";
        logData_ = new ArrayList<String>();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public TrafficLogInfo getDefaultInstanceForType() { return TrafficLogInfo.getDefaultInstance(); }
      public TrafficLogInfo build() { return buildPartial(); }
      public TrafficLogInfo buildPartial() {
        TrafficLogInfo result = new TrafficLogInfo(this);
        result.deviceId_ = deviceId_;
        result.verSionCode_ = verSionCode_;
        result.uvid_ = uvid_;
        result.logData_ = Collections.unmodifiableList(new ArrayList<String>(logData_));
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(TrafficLogInfo other) {
        if (other == TrafficLogInfo.getDefaultInstance()) return this;
        if (other.hasDeviceId()) setDeviceId(other.getDeviceId());
        if (other.hasVerSionCode()) setVerSionCode(other.getVerSionCode());
        if (other.hasUvid()) setUvid(other.getUvid());
        logData_.addAll(other.logData_);
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 10: bitField0_ |= 0x00000001; deviceId_ = input.readString(); break;
            case 18: bitField0_ |= 0x00000002; verSionCode_ = input.readString(); break;
            case 26: bitField0_ |= 0x00000004; uvid_ = input.readString(); break;
            case 34: logData_.add(input.readString()); break;
          }
        }
      }
      private int bitField0_;
      private String deviceId_ = "";
      public boolean hasDeviceId() { return (bitField0_ & 0x00000001) != 0; }
      public String getDeviceId() { return deviceId_; }
      public Builder setDeviceId(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; deviceId_ = value; return this; }
      public Builder clearDeviceId() { deviceId_ = ""; bitField0_ &= ~0x00000001; return this; }
      private String verSionCode_ = "";
      public boolean hasVerSionCode() { return (bitField0_ & 0x00000002) != 0; }
      public String getVerSionCode() { return verSionCode_; }
      public Builder setVerSionCode(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; verSionCode_ = value; return this; }
      public Builder clearVerSionCode() { verSionCode_ = ""; bitField0_ &= ~0x00000002; return this; }
      private String uvid_ = "";
      public boolean hasUvid() { return (bitField0_ & 0x00000004) != 0; }
      public String getUvid() { return uvid_; }
      public Builder setUvid(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000004; uvid_ = value; return this; }
      public Builder clearUvid() { uvid_ = ""; bitField0_ &= ~0x00000004; return this; }
      private List<String> logData_ = new ArrayList<String>();
      public List<String> getLogDataList() { return Collections.unmodifiableList(logData_); }
      public int getLogDataCount() { return logData_.size(); }
      public String getLogData(int index) { return logData_.get(index); }
      public Builder setLogData(int index, String value) { if (value == null) throw new NullPointerException(); logData_.set(index, value); return this; }
      public Builder addLogData(String value) { if (value == null) throw new NullPointerException(); logData_.add(value); return this; }
      public Builder addAllLogData(java.lang.Iterable<? extends String> values) { addAll(values, logData_); return this; }
      public Builder clearLogData() { logData_.clear(); return this; }
    }
    static {
      defaultInstance = new TrafficLogInfo(true);
      defaultInstance.initFields();
    }
  }
}
