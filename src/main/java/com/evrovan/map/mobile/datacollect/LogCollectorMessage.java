// Generated-style protobuf-java 2.5 lite classes (GeneratedMessageLite) for LogCollectorMessage.
package com.evrovan.map.mobile.datacollect;

public final class LogCollectorMessage {
  private LogCollectorMessage() {}
  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {}
  public interface TrafficLogInfoOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    boolean hasDeviceId();
    String getDeviceId();
    boolean hasVerSionCode();
    String getVerSionCode();
    boolean hasUvid();
    String getUvid();
    java.util.List<String> getLogDataList();
    int getLogDataCount();
    String getLogData(int index);
  }
  public static final class TrafficLogInfo extends com.google.protobuf.GeneratedMessageLite implements TrafficLogInfoOrBuilder {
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
    private java.util.List<String> logData_;
    public java.util.List<String> getLogDataList() { return logData_; }
    public int getLogDataCount() { return logData_.size(); }
    public String getLogData(int index) { return logData_.get(index); }
    private void initFields() {
      deviceId_ = "";
      verSionCode_ = "";
      uvid_ = "";
      logData_ = java.util.Collections.emptyList();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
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
      if ((bitField0_ & 0x00000001) != 0) size += com.google.protobuf.CodedOutputStream.computeStringSize(1, deviceId_);
      if ((bitField0_ & 0x00000002) != 0) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, verSionCode_);
      if ((bitField0_ & 0x00000004) != 0) size += com.google.protobuf.CodedOutputStream.computeStringSize(3, uvid_);
      for (int i = 0; i < logData_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeStringSize(4, logData_.get(i));
      memoizedSerializedSize = size;
      return size;
    }
    public static TrafficLogInfo parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TrafficLogInfo parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TrafficLogInfo parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TrafficLogInfo parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TrafficLogInfo parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(TrafficLogInfo prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<TrafficLogInfo, Builder> implements TrafficLogInfoOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        deviceId_ = "";
        verSionCode_ = "";
        uvid_ = "";
        logData_ = new java.util.ArrayList<String>();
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
        result.logData_ = java.util.Collections.unmodifiableList(new java.util.ArrayList<String>(logData_));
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
      public Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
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
      private java.util.List<String> logData_ = new java.util.ArrayList<String>();
      public java.util.List<String> getLogDataList() { return java.util.Collections.unmodifiableList(logData_); }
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
