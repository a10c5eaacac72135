// Generated-style protobuf-java 2.5 lite classes (GeneratedMessageLite) for RecordSyncMessage.
package com.evrovan.map.records.bean;

public final class RecordSyncMessage {
  private RecordSyncMessage() {}
  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {}
  public enum PBSGSTipType implements com.google.protobuf.Internal.EnumLite {
    X(0, 0);
    public static final int X_VALUE = 0;
    public final int getNumber() { return value; }
    public static PBSGSTipType valueOf(int value) {
      switch (value) {
        case 0: return X;
        default: return null;
      }
    }
    public static com.google.protobuf.Internal.EnumLiteMap<PBSGSTipType> internalGetValueMap() { return internalValueMap; }
    private static com.google.protobuf.Internal.EnumLiteMap<PBSGSTipType> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<PBSGSTipType>() {
          public PBSGSTipType findValueByNumber(int number) { return PBSGSTipType.valueOf(number); }
        };
    private final int value;
    private PBSGSTipType(int index, int value) { this.value = value; }
  }
  public interface HistoryCommonOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class HistoryCommon extends com.google.protobuf.GeneratedMessageLite implements HistoryCommonOrBuilder {
    private HistoryCommon(Builder builder) { super(builder); }
    private HistoryCommon(boolean noInit) {}
    private static final HistoryCommon defaultInstance;
    public static HistoryCommon getDefaultInstance() { return defaultInstance; }
    public HistoryCommon getDefaultInstanceForType() { return defaultInstance; }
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
    public static HistoryCommon parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static HistoryCommon parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static HistoryCommon parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static HistoryCommon parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static HistoryCommon parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(HistoryCommon prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<HistoryCommon, Builder> implements HistoryCommonOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public HistoryCommon getDefaultInstanceForType() { return HistoryCommon.getDefaultInstance(); }
      public HistoryCommon build() { return buildPartial(); }
      public HistoryCommon buildPartial() {
        HistoryCommon result = new HistoryCommon(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(HistoryCommon other) {
        if (other == HistoryCommon.getDefaultInstance()) return this;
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
      defaultInstance = new HistoryCommon(true);
      defaultInstance.initFields();
    }
  }
  public interface HistoryLineOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class HistoryLine extends com.google.protobuf.GeneratedMessageLite implements HistoryLineOrBuilder {
    private HistoryLine(Builder builder) { super(builder); }
    private HistoryLine(boolean noInit) {}
    private static final HistoryLine defaultInstance;
    public static HistoryLine getDefaultInstance() { return defaultInstance; }
    public HistoryLine getDefaultInstanceForType() { return defaultInstance; }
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
    public static HistoryLine parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static HistoryLine parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static HistoryLine parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static HistoryLine parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static HistoryLine parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(HistoryLine prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<HistoryLine, Builder> implements HistoryLineOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public HistoryLine getDefaultInstanceForType() { return HistoryLine.getDefaultInstance(); }
      public HistoryLine build() { return buildPartial(); }
      public HistoryLine buildPartial() {
        HistoryLine result = new HistoryLine(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(HistoryLine other) {
        if (other == HistoryLine.getDefaultInstance()) return this;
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
      defaultInstance = new HistoryLine(true);
      defaultInstance.initFields();
    }
  }
  public interface HistoryNaviOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class HistoryNavi extends com.google.protobuf.GeneratedMessageLite implements HistoryNaviOrBuilder {
    private HistoryNavi(Builder builder) { super(builder); }
    private HistoryNavi(boolean noInit) {}
    private static final HistoryNavi defaultInstance;
    public static HistoryNavi getDefaultInstance() { return defaultInstance; }
    public HistoryNavi getDefaultInstanceForType() { return defaultInstance; }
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
    public static HistoryNavi parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static HistoryNavi parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static HistoryNavi parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static HistoryNavi parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static HistoryNavi parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(HistoryNavi prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<HistoryNavi, Builder> implements HistoryNaviOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public HistoryNavi getDefaultInstanceForType() { return HistoryNavi.getDefaultInstance(); }
      public HistoryNavi build() { return buildPartial(); }
      public HistoryNavi buildPartial() {
        HistoryNavi result = new HistoryNavi(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(HistoryNavi other) {
        if (other == HistoryNavi.getDefaultInstance()) return this;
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
      defaultInstance = new HistoryNavi(true);
      defaultInstance.initFields();
    }
  }
  public interface HistorySubwayOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class HistorySubway extends com.google.protobuf.GeneratedMessageLite implements HistorySubwayOrBuilder {
    private HistorySubway(Builder builder) { super(builder); }
    private HistorySubway(boolean noInit) {}
    private static final HistorySubway defaultInstance;
    public static HistorySubway getDefaultInstance() { return defaultInstance; }
    public HistorySubway getDefaultInstanceForType() { return defaultInstance; }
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
    public static HistorySubway parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static HistorySubway parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static HistorySubway parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static HistorySubway parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static HistorySubway parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(HistorySubway prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<HistorySubway, Builder> implements HistorySubwayOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public HistorySubway getDefaultInstanceForType() { return HistorySubway.getDefaultInstance(); }
      public HistorySubway build() { return buildPartial(); }
      public HistorySubway buildPartial() {
        HistorySubway result = new HistorySubway(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(HistorySubway other) {
        if (other == HistorySubway.getDefaultInstance()) return this;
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
      defaultInstance = new HistorySubway(true);
      defaultInstance.initFields();
    }
  }
  public interface SyncDataOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class SyncData extends com.google.protobuf.GeneratedMessageLite implements SyncDataOrBuilder {
    private SyncData(Builder builder) { super(builder); }
    private SyncData(boolean noInit) {}
    private static final SyncData defaultInstance;
    public static SyncData getDefaultInstance() { return defaultInstance; }
    public SyncData getDefaultInstanceForType() { return defaultInstance; }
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
    public static SyncData parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SyncData parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SyncData parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SyncData parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SyncData parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(SyncData prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SyncData, Builder> implements SyncDataOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public SyncData getDefaultInstanceForType() { return SyncData.getDefaultInstance(); }
      public SyncData build() { return buildPartial(); }
      public SyncData buildPartial() {
        SyncData result = new SyncData(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(SyncData other) {
        if (other == SyncData.getDefaultInstance()) return this;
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
      defaultInstance = new SyncData(true);
      defaultInstance.initFields();
    }
  }
  public interface SyncDownloadResponseBoOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class SyncDownloadResponseBo extends com.google.protobuf.GeneratedMessageLite implements SyncDownloadResponseBoOrBuilder {
    private SyncDownloadResponseBo(Builder builder) { super(builder); }
    private SyncDownloadResponseBo(boolean noInit) {}
    private static final SyncDownloadResponseBo defaultInstance;
    public static SyncDownloadResponseBo getDefaultInstance() { return defaultInstance; }
    public SyncDownloadResponseBo getDefaultInstanceForType() { return defaultInstance; }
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
    public static SyncDownloadResponseBo parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SyncDownloadResponseBo parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SyncDownloadResponseBo parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SyncDownloadResponseBo parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SyncDownloadResponseBo parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(SyncDownloadResponseBo prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SyncDownloadResponseBo, Builder> implements SyncDownloadResponseBoOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public SyncDownloadResponseBo getDefaultInstanceForType() { return SyncDownloadResponseBo.getDefaultInstance(); }
      public SyncDownloadResponseBo build() { return buildPartial(); }
      public SyncDownloadResponseBo buildPartial() {
        SyncDownloadResponseBo result = new SyncDownloadResponseBo(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(SyncDownloadResponseBo other) {
        if (other == SyncDownloadResponseBo.getDefaultInstance()) return this;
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
      defaultInstance = new SyncDownloadResponseBo(true);
      defaultInstance.initFields();
    }
  }
  public interface SyncUploadRequestBoOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    boolean hasSyncData();
    com.evrovan.map.records.bean.RecordSyncMessage.SyncData getSyncData();
    java.util.List<String> getDelRecordsList();
    int getDelRecordsCount();
    String getDelRecords(int index);
  }
  public static final class SyncUploadRequestBo extends com.google.protobuf.GeneratedMessageLite implements SyncUploadRequestBoOrBuilder {
    private SyncUploadRequestBo(Builder builder) { super(builder); }
    private SyncUploadRequestBo(boolean noInit) {}
    private static final SyncUploadRequestBo defaultInstance;
    public static SyncUploadRequestBo getDefaultInstance() { return defaultInstance; }
    public SyncUploadRequestBo getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int SYNC_DATA_FIELD_NUMBER = 1;
    private com.evrovan.map.records.bean.RecordSyncMessage.SyncData syncData_;
    public boolean hasSyncData() { return (bitField0_ & 0x00000001) != 0; }
    public com.evrovan.map.records.bean.RecordSyncMessage.SyncData getSyncData() { return syncData_; }
    public static final int DEL_RECORDS_FIELD_NUMBER = 2;
    private java.util.List<String> delRecords_;
    public java.util.List<String> getDelRecordsList() { return delRecords_; }
    public int getDelRecordsCount() { return delRecords_.size(); }
    public String getDelRecords(int index) { return delRecords_.get(index); }
    private void initFields() {
      syncData_ = com.evrovan.map.records.bean.RecordSyncMessage.SyncData.getDefaultInstance();
      delRecords_ = java.util.Collections.emptyList();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeMessage(1, syncData_);
      for (int i = 0; i < delRecords_.size(); i++) output.writeString(2, delRecords_.get(i));
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += com.google.protobuf.CodedOutputStream.computeMessageSize(1, syncData_);
      for (int i = 0; i < delRecords_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, delRecords_.get(i));
      memoizedSerializedSize = size;
      return size;
    }
    public static SyncUploadRequestBo parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SyncUploadRequestBo parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SyncUploadRequestBo parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SyncUploadRequestBo parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SyncUploadRequestBo parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(SyncUploadRequestBo prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SyncUploadRequestBo, Builder> implements SyncUploadRequestBoOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        syncData_ = com.evrovan.map.records.bean.RecordSyncMessage.SyncData.getDefaultInstance();
        delRecords_ = new java.util.ArrayList<String>();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public SyncUploadRequestBo getDefaultInstanceForType() { return SyncUploadRequestBo.getDefaultInstance(); }
      public SyncUploadRequestBo build() { return buildPartial(); }
      public SyncUploadRequestBo buildPartial() {
        SyncUploadRequestBo result = new SyncUploadRequestBo(this);
        result.syncData_ = syncData_;
        result.delRecords_ = java.util.Collections.unmodifiableList(new java.util.ArrayList<String>(delRecords_));
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(SyncUploadRequestBo other) {
        if (other == SyncUploadRequestBo.getDefaultInstance()) return this;
        if (other.hasSyncData()) mergeSyncData(other.getSyncData());
        delRecords_.addAll(other.delRecords_);
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 10: {
              com.evrovan.map.records.bean.RecordSyncMessage.SyncData.Builder sub = com.evrovan.map.records.bean.RecordSyncMessage.SyncData.newBuilder();
              if (hasSyncData()) sub.mergeFrom(getSyncData());
              input.readMessage(sub, extensionRegistry);
              setSyncData(sub.buildPartial());
              break;
            }
            case 18: delRecords_.add(input.readString()); break;
          }
        }
      }
      private int bitField0_;
      private com.evrovan.map.records.bean.RecordSyncMessage.SyncData syncData_ = com.evrovan.map.records.bean.RecordSyncMessage.SyncData.getDefaultInstance();
      public boolean hasSyncData() { return (bitField0_ & 0x00000001) != 0; }
      public com.evrovan.map.records.bean.RecordSyncMessage.SyncData getSyncData() { return syncData_; }
      public Builder setSyncData(com.evrovan.map.records.bean.RecordSyncMessage.SyncData value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; syncData_ = value; return this; }
      public Builder setSyncData(com.evrovan.map.records.bean.RecordSyncMessage.SyncData.Builder builderForValue) { syncData_ = builderForValue.build(); bitField0_ |= 0x00000001; return this; }
      public Builder mergeSyncData(com.evrovan.map.records.bean.RecordSyncMessage.SyncData value) {
        syncData_ = ((bitField0_ & 0x00000001) != 0) && syncData_ != com.evrovan.map.records.bean.RecordSyncMessage.SyncData.getDefaultInstance() ? com.evrovan.map.records.bean.RecordSyncMessage.SyncData.newBuilder(syncData_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000001; return this;
      }
      public Builder clearSyncData() { syncData_ = com.evrovan.map.records.bean.RecordSyncMessage.SyncData.getDefaultInstance(); bitField0_ &= ~0x00000001; return this; }
      private java.util.List<String> delRecords_ = new java.util.ArrayList<String>();
      public java.util.List<String> getDelRecordsList() { return java.util.Collections.unmodifiableList(delRecords_); }
      public int getDelRecordsCount() { return delRecords_.size(); }
      public String getDelRecords(int index) { return delRecords_.get(index); }
      public Builder setDelRecords(int index, String value) { if (value == null) throw new NullPointerException(); delRecords_.set(index, value); return this; }
      public Builder addDelRecords(String value) { if (value == null) throw new NullPointerException(); delRecords_.add(value); return this; }
      public Builder addAllDelRecords(java.lang.Iterable<? extends String> values) { addAll(values, delRecords_); return this; }
      public Builder clearDelRecords() { delRecords_.clear(); return this; }
    }
    static {
      defaultInstance = new SyncUploadRequestBo(true);
      defaultInstance.initFields();
    }
  }
  public interface SyncUploadResponseBoOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class SyncUploadResponseBo extends com.google.protobuf.GeneratedMessageLite implements SyncUploadResponseBoOrBuilder {
    private SyncUploadResponseBo(Builder builder) { super(builder); }
    private SyncUploadResponseBo(boolean noInit) {}
    private static final SyncUploadResponseBo defaultInstance;
    public static SyncUploadResponseBo getDefaultInstance() { return defaultInstance; }
    public SyncUploadResponseBo getDefaultInstanceForType() { return defaultInstance; }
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
    public static SyncUploadResponseBo parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SyncUploadResponseBo parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SyncUploadResponseBo parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SyncUploadResponseBo parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SyncUploadResponseBo parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(SyncUploadResponseBo prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SyncUploadResponseBo, Builder> implements SyncUploadResponseBoOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public SyncUploadResponseBo getDefaultInstanceForType() { return SyncUploadResponseBo.getDefaultInstance(); }
      public SyncUploadResponseBo build() { return buildPartial(); }
      public SyncUploadResponseBo buildPartial() {
        SyncUploadResponseBo result = new SyncUploadResponseBo(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(SyncUploadResponseBo other) {
        if (other == SyncUploadResponseBo.getDefaultInstance()) return this;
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
      defaultInstance = new SyncUploadResponseBo(true);
      defaultInstance.initFields();
    }
  }
  public interface TipsModelOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class TipsModel extends com.google.protobuf.GeneratedMessageLite implements TipsModelOrBuilder {
    private TipsModel(Builder builder) { super(builder); }
    private TipsModel(boolean noInit) {}
    private static final TipsModel defaultInstance;
    public static TipsModel getDefaultInstance() { return defaultInstance; }
    public TipsModel getDefaultInstanceForType() { return defaultInstance; }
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
    public static TipsModel parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TipsModel parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TipsModel parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TipsModel parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TipsModel parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(TipsModel prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<TipsModel, Builder> implements TipsModelOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public TipsModel getDefaultInstanceForType() { return TipsModel.getDefaultInstance(); }
      public TipsModel build() { return buildPartial(); }
      public TipsModel buildPartial() {
        TipsModel result = new TipsModel(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(TipsModel other) {
        if (other == TipsModel.getDefaultInstance()) return this;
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
      defaultInstance = new TipsModel(true);
      defaultInstance.initFields();
    }
  }
}
