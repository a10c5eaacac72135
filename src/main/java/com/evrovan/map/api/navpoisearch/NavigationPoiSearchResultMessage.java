// Generated-style protobuf-java 2.5 lite classes (GeneratedMessageLite) for NavigationPoiSearchResultMessage.
package com.evrovan.map.api.navpoisearch;

public final class NavigationPoiSearchResultMessage {
  private NavigationPoiSearchResultMessage() {}
  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {}
  public enum Status implements com.google.protobuf.Internal.EnumLite {
    OK(0, 0);
    public static final int OK_VALUE = 0;
    public final int getNumber() { return value; }
    public static Status valueOf(int value) {
      switch (value) {
        case 0: return OK;
        default: return null;
      }
    }
    public static com.google.protobuf.Internal.EnumLiteMap<Status> internalGetValueMap() { return internalValueMap; }
    private static com.google.protobuf.Internal.EnumLiteMap<Status> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<Status>() {
          public Status findValueByNumber(int number) { return Status.valueOf(number); }
        };
    private final int value;
    private Status(int index, int value) { this.value = value; }
  }
  public interface NavigationPoiInfoOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class NavigationPoiInfo extends com.google.protobuf.GeneratedMessageLite implements NavigationPoiInfoOrBuilder {
    private NavigationPoiInfo(Builder builder) { super(builder); }
    private NavigationPoiInfo(boolean noInit) {}
    private static final NavigationPoiInfo defaultInstance;
    public static NavigationPoiInfo getDefaultInstance() { return defaultInstance; }
    public NavigationPoiInfo getDefaultInstanceForType() { return defaultInstance; }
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
    public static NavigationPoiInfo parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static NavigationPoiInfo parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static NavigationPoiInfo parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static NavigationPoiInfo parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static NavigationPoiInfo parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(NavigationPoiInfo prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<NavigationPoiInfo, Builder> implements NavigationPoiInfoOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public NavigationPoiInfo getDefaultInstanceForType() { return NavigationPoiInfo.getDefaultInstance(); }
      public NavigationPoiInfo build() { return buildPartial(); }
      public NavigationPoiInfo buildPartial() {
        NavigationPoiInfo result = new NavigationPoiInfo(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(NavigationPoiInfo other) {
        if (other == NavigationPoiInfo.getDefaultInstance()) return this;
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
      defaultInstance = new NavigationPoiInfo(true);
      defaultInstance.initFields();
    }
  }
  public interface NavigationPoiListOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class NavigationPoiList extends com.google.protobuf.GeneratedMessageLite implements NavigationPoiListOrBuilder {
    private NavigationPoiList(Builder builder) { super(builder); }
    private NavigationPoiList(boolean noInit) {}
    private static final NavigationPoiList defaultInstance;
    public static NavigationPoiList getDefaultInstance() { return defaultInstance; }
    public NavigationPoiList getDefaultInstanceForType() { return defaultInstance; }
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
    public static NavigationPoiList parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static NavigationPoiList parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static NavigationPoiList parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static NavigationPoiList parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static NavigationPoiList parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(NavigationPoiList prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<NavigationPoiList, Builder> implements NavigationPoiListOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public NavigationPoiList getDefaultInstanceForType() { return NavigationPoiList.getDefaultInstance(); }
      public NavigationPoiList build() { return buildPartial(); }
      public NavigationPoiList buildPartial() {
        NavigationPoiList result = new NavigationPoiList(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(NavigationPoiList other) {
        if (other == NavigationPoiList.getDefaultInstance()) return this;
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
      defaultInstance = new NavigationPoiList(true);
      defaultInstance.initFields();
    }
  }
  public interface NavigationPoiSearchResponseOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    boolean hasError();
    com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiSearchResponse.Error getError();
    boolean hasResult();
    com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiSearchResult getResult();
  }
  public static final class NavigationPoiSearchResponse extends com.google.protobuf.GeneratedMessageLite implements NavigationPoiSearchResponseOrBuilder {
    private NavigationPoiSearchResponse(Builder builder) { super(builder); }
    private NavigationPoiSearchResponse(boolean noInit) {}
    private static final NavigationPoiSearchResponse defaultInstance;
    public static NavigationPoiSearchResponse getDefaultInstance() { return defaultInstance; }
    public NavigationPoiSearchResponse getDefaultInstanceForType() { return defaultInstance; }
    public interface ErrorOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
      boolean hasId();
      int getId();
      boolean hasMsg();
      String getMsg();
    }
    public static final class Error extends com.google.protobuf.GeneratedMessageLite implements ErrorOrBuilder {
      private Error(Builder builder) { super(builder); }
      private Error(boolean noInit) {}
      private static final Error defaultInstance;
      public static Error getDefaultInstance() { return defaultInstance; }
      public Error getDefaultInstanceForType() { return defaultInstance; }
      private int bitField0_;
      public static final int ID_FIELD_NUMBER = 1;
      private int id_;
      public boolean hasId() { return (bitField0_ & 0x00000001) != 0; }
      public int getId() { return id_; }
      public static final int MSG_FIELD_NUMBER = 2;
      private String msg_;
      public boolean hasMsg() { return (bitField0_ & 0x00000002) != 0; }
      public String getMsg() { return msg_; }
      private void initFields() {
        id_ = 0;
        msg_ = "";
      }
      public final boolean isInitialized() { return true; }
      public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
        getSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) output.writeInt32(1, id_);
        if ((bitField0_ & 0x00000002) != 0) output.writeString(2, msg_);
      }
      private int memoizedSerializedSize = -1;
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if ((bitField0_ & 0x00000001) != 0) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, id_);
        if ((bitField0_ & 0x00000002) != 0) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, msg_);
        memoizedSerializedSize = size;
        return size;
      }
      public static Error parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Error parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Error parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Error parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Error parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
        Builder builder = newBuilder();
        return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
      }
      public static Builder newBuilder() { return new Builder(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(Error prototype) { return newBuilder().mergeFrom(prototype); }
      public Builder toBuilder() { return newBuilder(this); }
      public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Error, Builder> implements ErrorOrBuilder {
        private Builder() {}
        public Builder clear() {
          super.clear();
          id_ = 0;
          msg_ = "";
          bitField0_ = 0;
          return this;
        }
        public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
        public Error getDefaultInstanceForType() { return Error.getDefaultInstance(); }
        public Error build() { return buildPartial(); }
        public Error buildPartial() {
          Error result = new Error(this);
          result.id_ = id_;
          result.msg_ = msg_;
          result.bitField0_ = bitField0_;
          return result;
        }
        public Builder mergeFrom(Error other) {
          if (other == Error.getDefaultInstance()) return this;
          if (other.hasId()) setId(other.getId());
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
              case 8: bitField0_ |= 0x00000001; id_ = input.readInt32(); break;
              case 18: bitField0_ |= 0x00000002; msg_ = input.readString(); break;
            }
          }
        }
        private int bitField0_;
        private int id_ = 0;
        public boolean hasId() { return (bitField0_ & 0x00000001) != 0; }
        public int getId() { return id_; }
        public Builder setId(int value) { bitField0_ |= 0x00000001; id_ = value; return this; }
        public Builder clearId() { id_ = 0; bitField0_ &= ~0x00000001; return this; }
        private String msg_ = "";
        public boolean hasMsg() { return (bitField0_ & 0x00000002) != 0; }
        public String getMsg() { return msg_; }
        public Builder setMsg(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; msg_ = value; return this; }
        public Builder clearMsg() { msg_ = ""; bitField0_ &= ~0x00000002; return this; }
      }
      static {
        defaultInstance = new Error(true);
        defaultInstance.initFields();
      }
    }
    private int bitField0_;
    public static final int ERROR_FIELD_NUMBER = 1;
    private com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiSearchResponse.Error error_;
    public boolean hasError() { return (bitField0_ & 0x00000001) != 0; }
    public com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiSearchResponse.Error getError() { return error_; }
    public static final int RESULT_FIELD_NUMBER = 2;
    private com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiSearchResult result_;
    public boolean hasResult() { return (bitField0_ & 0x00000002) != 0; }
    public com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiSearchResult getResult() { return result_; }
    private void initFields() {
      error_ = com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiSearchResponse.Error.getDefaultInstance();
      result_ = com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiSearchResult.getDefaultInstance();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeMessage(1, error_);
      if ((bitField0_ & 0x00000002) != 0) output.writeMessage(2, result_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += com.google.protobuf.CodedOutputStream.computeMessageSize(1, error_);
      if ((bitField0_ & 0x00000002) != 0) size += com.google.protobuf.CodedOutputStream.computeMessageSize(2, result_);
      memoizedSerializedSize = size;
      return size;
    }
    public static NavigationPoiSearchResponse parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static NavigationPoiSearchResponse parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static NavigationPoiSearchResponse parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static NavigationPoiSearchResponse parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static NavigationPoiSearchResponse parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(NavigationPoiSearchResponse prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<NavigationPoiSearchResponse, Builder> implements NavigationPoiSearchResponseOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        error_ = com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiSearchResponse.Error.getDefaultInstance();
        result_ = com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiSearchResult.getDefaultInstance();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public NavigationPoiSearchResponse getDefaultInstanceForType() { return NavigationPoiSearchResponse.getDefaultInstance(); }
      public NavigationPoiSearchResponse build() { return buildPartial(); }
      public NavigationPoiSearchResponse buildPartial() {
        NavigationPoiSearchResponse result = new NavigationPoiSearchResponse(this);
        result.error_ = error_;
        result.result_ = result_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(NavigationPoiSearchResponse other) {
        if (other == NavigationPoiSearchResponse.getDefaultInstance()) return this;
        if (other.hasError()) mergeError(other.getError());
        if (other.hasResult()) mergeResult(other.getResult());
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
              com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiSearchResponse.Error.Builder sub = com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiSearchResponse.Error.newBuilder();
              if (hasError()) sub.mergeFrom(getError());
              input.readMessage(sub, extensionRegistry);
              setError(sub.buildPartial());
              break;
            }
            case 18: {
              com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiSearchResult.Builder sub = com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiSearchResult.newBuilder();
              if (hasResult()) sub.mergeFrom(getResult());
              input.readMessage(sub, extensionRegistry);
              setResult(sub.buildPartial());
              break;
            }
          }
        }
      }
      private int bitField0_;
      private com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiSearchResponse.Error error_ = com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiSearchResponse.Error.getDefaultInstance();
      public boolean hasError() { return (bitField0_ & 0x00000001) != 0; }
      public com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiSearchResponse.Error getError() { return error_; }
      public Builder setError(com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiSearchResponse.Error value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; error_ = value; return this; }
      public Builder setError(com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiSearchResponse.Error.Builder builderForValue) { error_ = builderForValue.build(); bitField0_ |= 0x00000001; return this; }
      public Builder mergeError(com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiSearchResponse.Error value) {
        error_ = ((bitField0_ & 0x00000001) != 0) && error_ != com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiSearchResponse.Error.getDefaultInstance() ? com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiSearchResponse.Error.newBuilder(error_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000001; return this;
      }
      public Builder clearError() { error_ = com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiSearchResponse.Error.getDefaultInstance(); bitField0_ &= ~0x00000001; return this; }
      private com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiSearchResult result_ = com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiSearchResult.getDefaultInstance();
      public boolean hasResult() { return (bitField0_ & 0x00000002) != 0; }
      public com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiSearchResult getResult() { return result_; }
      public Builder setResult(com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiSearchResult value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; result_ = value; return this; }
      public Builder setResult(com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiSearchResult.Builder builderForValue) { result_ = builderForValue.build(); bitField0_ |= 0x00000002; return this; }
      public Builder mergeResult(com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiSearchResult value) {
        result_ = ((bitField0_ & 0x00000002) != 0) && result_ != com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiSearchResult.getDefaultInstance() ? com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiSearchResult.newBuilder(result_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000002; return this;
      }
      public Builder clearResult() { result_ = com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiSearchResult.getDefaultInstance(); bitField0_ &= ~0x00000002; return this; }
    }
    static {
      defaultInstance = new NavigationPoiSearchResponse(true);
      defaultInstance.initFields();
    }
  }
  public interface NavigationPoiSearchResultOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    boolean hasStartPoiList();
    com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiList getStartPoiList();
    boolean hasEndPoiList();
    com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiList getEndPoiList();
    java.util.List<com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiList> getPassPoiListList();
    int getPassPoiListCount();
    com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiList getPassPoiList(int index);
  }
  public static final class NavigationPoiSearchResult extends com.google.protobuf.GeneratedMessageLite implements NavigationPoiSearchResultOrBuilder {
    private NavigationPoiSearchResult(Builder builder) { super(builder); }
    private NavigationPoiSearchResult(boolean noInit) {}
    private static final NavigationPoiSearchResult defaultInstance;
    public static NavigationPoiSearchResult getDefaultInstance() { return defaultInstance; }
    public NavigationPoiSearchResult getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int START_POI_LIST_FIELD_NUMBER = 1;
    private com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiList startPoiList_;
    public boolean hasStartPoiList() { return (bitField0_ & 0x00000001) != 0; }
    public com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiList getStartPoiList() { return startPoiList_; }
    public static final int END_POI_LIST_FIELD_NUMBER = 2;
    private com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiList endPoiList_;
    public boolean hasEndPoiList() { return (bitField0_ & 0x00000002) != 0; }
    public com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiList getEndPoiList() { return endPoiList_; }
    public static final int PASS_POI_LIST_FIELD_NUMBER = 3;
    private java.util.List<com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiList> passPoiList_;
    public java.util.List<com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiList> getPassPoiListList() { return passPoiList_; }
    public int getPassPoiListCount() { return passPoiList_.size(); }
    public com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiList getPassPoiList(int index) { return passPoiList_.get(index); }
    private void initFields() {
      startPoiList_ = com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiList.getDefaultInstance();
      endPoiList_ = com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiList.getDefaultInstance();
      passPoiList_ = java.util.Collections.emptyList();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeMessage(1, startPoiList_);
      if ((bitField0_ & 0x00000002) != 0) output.writeMessage(2, endPoiList_);
      for (int i = 0; i < passPoiList_.size(); i++) output.writeMessage(3, passPoiList_.get(i));
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += com.google.protobuf.CodedOutputStream.computeMessageSize(1, startPoiList_);
      if ((bitField0_ & 0x00000002) != 0) size += com.google.protobuf.CodedOutputStream.computeMessageSize(2, endPoiList_);
      for (int i = 0; i < passPoiList_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(3, passPoiList_.get(i));
      memoizedSerializedSize = size;
      return size;
    }
    public static NavigationPoiSearchResult parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static NavigationPoiSearchResult parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static NavigationPoiSearchResult parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static NavigationPoiSearchResult parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static NavigationPoiSearchResult parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(NavigationPoiSearchResult prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<NavigationPoiSearchResult, Builder> implements NavigationPoiSearchResultOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        startPoiList_ = com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiList.getDefaultInstance();
        endPoiList_ = com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiList.getDefaultInstance();
        passPoiList_ = new java.util.ArrayList<com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiList>();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public NavigationPoiSearchResult getDefaultInstanceForType() { return NavigationPoiSearchResult.getDefaultInstance(); }
      public NavigationPoiSearchResult build() { return buildPartial(); }
      public NavigationPoiSearchResult buildPartial() {
        NavigationPoiSearchResult result = new NavigationPoiSearchResult(this);
        result.startPoiList_ = startPoiList_;
        result.endPoiList_ = endPoiList_;
        result.passPoiList_ = java.util.Collections.unmodifiableList(new java.util.ArrayList<com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiList>(passPoiList_));
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(NavigationPoiSearchResult other) {
        if (other == NavigationPoiSearchResult.getDefaultInstance()) return this;
        if (other.hasStartPoiList()) mergeStartPoiList(other.getStartPoiList());
        if (other.hasEndPoiList()) mergeEndPoiList(other.getEndPoiList());
        passPoiList_.addAll(other.passPoiList_);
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
              com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiList.Builder sub = com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiList.newBuilder();
              if (hasStartPoiList()) sub.mergeFrom(getStartPoiList());
              input.readMessage(sub, extensionRegistry);
              setStartPoiList(sub.buildPartial());
              break;
            }
            case 18: {
              com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiList.Builder sub = com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiList.newBuilder();
              if (hasEndPoiList()) sub.mergeFrom(getEndPoiList());
              input.readMessage(sub, extensionRegistry);
              setEndPoiList(sub.buildPartial());
              break;
            }
            case 26: {
              com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiList.Builder sub = com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiList.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addPassPoiList(sub.buildPartial());
              break;
            }
          }
        }
      }
      private int bitField0_;
      private com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiList startPoiList_ = com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiList.getDefaultInstance();
      public boolean hasStartPoiList() { return (bitField0_ & 0x00000001) != 0; }
      public com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiList getStartPoiList() { return startPoiList_; }
      public Builder setStartPoiList(com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiList value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; startPoiList_ = value; return this; }
      public Builder setStartPoiList(com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiList.Builder builderForValue) { startPoiList_ = builderForValue.build(); bitField0_ |= 0x00000001; return this; }
      public Builder mergeStartPoiList(com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiList value) {
        startPoiList_ = ((bitField0_ & 0x00000001) != 0) && startPoiList_ != com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiList.getDefaultInstance() ? com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiList.newBuilder(startPoiList_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000001; return this;
      }
      public Builder clearStartPoiList() { startPoiList_ = com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiList.getDefaultInstance(); bitField0_ &= ~0x00000001; return this; }
      private com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiList endPoiList_ = com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiList.getDefaultInstance();
      public boolean hasEndPoiList() { return (bitField0_ & 0x00000002) != 0; }
      public com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiList getEndPoiList() { return endPoiList_; }
      public Builder setEndPoiList(com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiList value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; endPoiList_ = value; return this; }
      public Builder setEndPoiList(com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiList.Builder builderForValue) { endPoiList_ = builderForValue.build(); bitField0_ |= 0x00000002; return this; }
      public Builder mergeEndPoiList(com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiList value) {
        endPoiList_ = ((bitField0_ & 0x00000002) != 0) && endPoiList_ != com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiList.getDefaultInstance() ? com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiList.newBuilder(endPoiList_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000002; return this;
      }
      public Builder clearEndPoiList() { endPoiList_ = com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiList.getDefaultInstance(); bitField0_ &= ~0x00000002; return this; }
      private java.util.List<com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiList> passPoiList_ = new java.util.ArrayList<com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiList>();
      public java.util.List<com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiList> getPassPoiListList() { return java.util.Collections.unmodifiableList(passPoiList_); }
      public int getPassPoiListCount() { return passPoiList_.size(); }
      public com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiList getPassPoiList(int index) { return passPoiList_.get(index); }
      public Builder setPassPoiList(int index, com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiList value) { if (value == null) throw new NullPointerException(); passPoiList_.set(index, value); return this; }
      public Builder addPassPoiList(com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiList value) { if (value == null) throw new NullPointerException(); passPoiList_.add(value); return this; }
      public Builder addPassPoiList(com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiList.Builder builderForValue) { passPoiList_.add(builderForValue.build()); return this; }
      public Builder addAllPassPoiList(java.lang.Iterable<? extends com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiList> values) { addAll(values, passPoiList_); return this; }
      public Builder clearPassPoiList() { passPoiList_.clear(); return this; }
    }
    static {
      defaultInstance = new NavigationPoiSearchResult(true);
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
      START(0, 0), END(1, 1), PASS(2, 2);
      public static final int START_VALUE = 0;
      public static final int END_VALUE = 1;
      public static final int PASS_VALUE = 2;
      public final int getNumber() { return value; }
      public static Type valueOf(int value) {
        switch (value) {
          case 0: return START;
          case 1: return END;
          case 2: return PASS;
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
}
