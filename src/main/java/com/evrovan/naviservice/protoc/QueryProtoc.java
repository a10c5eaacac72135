// Generated-style protobuf-java 2.5 lite classes (GeneratedMessageLite) for QueryProtoc.
package com.evrovan.naviservice.protoc;

public final class QueryProtoc {
  private QueryProtoc() {}
  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {}
  public interface TaxiPriceOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    boolean hasDesc();
    String getDesc();
    boolean hasKmPrice();
    int getKmPrice();
    boolean hasOilTaxi();
    int getOilTaxi();
    boolean hasPrice();
    int getPrice();
    boolean hasStartPrice();
    int getStartPrice();
  }
  public static final class TaxiPrice extends com.google.protobuf.GeneratedMessageLite implements TaxiPriceOrBuilder {
    private TaxiPrice(Builder builder) { super(builder); }
    private TaxiPrice(boolean noInit) {}
    private static final TaxiPrice defaultInstance;
    public static TaxiPrice getDefaultInstance() { return defaultInstance; }
    public TaxiPrice getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int DESC_FIELD_NUMBER = 1;
    private String desc_;
    public boolean hasDesc() { return (bitField0_ & 0x00000001) != 0; }
    public String getDesc() { return desc_; }
    public static final int KM_PRICE_FIELD_NUMBER = 2;
    private int kmPrice_;
    public boolean hasKmPrice() { return (bitField0_ & 0x00000002) != 0; }
    public int getKmPrice() { return kmPrice_; }
    public static final int OIL_TAXI_FIELD_NUMBER = 3;
    private int oilTaxi_;
    public boolean hasOilTaxi() { return (bitField0_ & 0x00000004) != 0; }
    public int getOilTaxi() { return oilTaxi_; }
    public static final int PRICE_FIELD_NUMBER = 4;
    private int price_;
    public boolean hasPrice() { return (bitField0_ & 0x00000008) != 0; }
    public int getPrice() { return price_; }
    public static final int START_PRICE_FIELD_NUMBER = 5;
    private int startPrice_;
    public boolean hasStartPrice() { return (bitField0_ & 0x00000010) != 0; }
    public int getStartPrice() { return startPrice_; }
    private void initFields() {
      desc_ = "";
      kmPrice_ = 0;
      oilTaxi_ = 0;
      price_ = 0;
      startPrice_ = 0;
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeString(1, desc_);
      if ((bitField0_ & 0x00000002) != 0) output.writeInt32(2, kmPrice_);
      if ((bitField0_ & 0x00000004) != 0) output.writeInt32(3, oilTaxi_);
      if ((bitField0_ & 0x00000008) != 0) output.writeInt32(4, price_);
      if ((bitField0_ & 0x00000010) != 0) output.writeInt32(5, startPrice_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += com.google.protobuf.CodedOutputStream.computeStringSize(1, desc_);
      if ((bitField0_ & 0x00000002) != 0) size += com.google.protobuf.CodedOutputStream.computeInt32Size(2, kmPrice_);
      if ((bitField0_ & 0x00000004) != 0) size += com.google.protobuf.CodedOutputStream.computeInt32Size(3, oilTaxi_);
      if ((bitField0_ & 0x00000008) != 0) size += com.google.protobuf.CodedOutputStream.computeInt32Size(4, price_);
      if ((bitField0_ & 0x00000010) != 0) size += com.google.protobuf.CodedOutputStream.computeInt32Size(5, startPrice_);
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
        desc_ = "";
        kmPrice_ = 0;
        oilTaxi_ = 0;
        price_ = 0;
        startPrice_ = 0;
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public TaxiPrice getDefaultInstanceForType() { return TaxiPrice.getDefaultInstance(); }
      public TaxiPrice build() { return buildPartial(); }
      public TaxiPrice buildPartial() {
        TaxiPrice result = new TaxiPrice(this);
        result.desc_ = desc_;
        result.kmPrice_ = kmPrice_;
        result.oilTaxi_ = oilTaxi_;
        result.price_ = price_;
        result.startPrice_ = startPrice_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(TaxiPrice other) {
        if (other == TaxiPrice.getDefaultInstance()) return this;
        if (other.hasDesc()) setDesc(other.getDesc());
        if (other.hasKmPrice()) setKmPrice(other.getKmPrice());
        if (other.hasOilTaxi()) setOilTaxi(other.getOilTaxi());
        if (other.hasPrice()) setPrice(other.getPrice());
        if (other.hasStartPrice()) setStartPrice(other.getStartPrice());
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 10: bitField0_ |= 0x00000001; desc_ = input.readString(); break;
            case 16: bitField0_ |= 0x00000002; kmPrice_ = input.readInt32(); break;
            case 24: bitField0_ |= 0x00000004; oilTaxi_ = input.readInt32(); break;
            case 32: bitField0_ |= 0x00000008; price_ = input.readInt32(); break;
            case 40: bitField0_ |= 0x00000010; startPrice_ = input.readInt32(); break;
          }
        }
      }
      private int bitField0_;
      private String desc_ = "";
      public boolean hasDesc() { return (bitField0_ & 0x00000001) != 0; }
      public String getDesc() { return desc_; }
      public Builder setDesc(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; desc_ = value; return this; }
      public Builder clearDesc() { desc_ = ""; bitField0_ &= ~0x00000001; return this; }
      private int kmPrice_ = 0;
      public boolean hasKmPrice() { return (bitField0_ & 0x00000002) != 0; }
      public int getKmPrice() { return kmPrice_; }
      public Builder setKmPrice(int value) { bitField0_ |= 0x00000002; kmPrice_ = value; return this; }
      public Builder clearKmPrice() { kmPrice_ = 0; bitField0_ &= ~0x00000002; return this; }
      private int oilTaxi_ = 0;
      public boolean hasOilTaxi() { return (bitField0_ & 0x00000004) != 0; }
      public int getOilTaxi() { return oilTaxi_; }
      public Builder setOilTaxi(int value) { bitField0_ |= 0x00000004; oilTaxi_ = value; return this; }
      public Builder clearOilTaxi() { oilTaxi_ = 0; bitField0_ &= ~0x00000004; return this; }
      private int price_ = 0;
      public boolean hasPrice() { return (bitField0_ & 0x00000008) != 0; }
      public int getPrice() { return price_; }
      public Builder setPrice(int value) { bitField0_ |= 0x00000008; price_ = value; return this; }
      public Builder clearPrice() { price_ = 0; bitField0_ &= ~0x00000008; return this; }
      private int startPrice_ = 0;
      public boolean hasStartPrice() { return (bitField0_ & 0x00000010) != 0; }
      public int getStartPrice() { return startPrice_; }
      public Builder setStartPrice(int value) { bitField0_ |= 0x00000010; startPrice_ = value; return this; }
      public Builder clearStartPrice() { startPrice_ = 0; bitField0_ &= ~0x00000010; return this; }
    }
    static {
      defaultInstance = new TaxiPrice(true);
      defaultInstance.initFields();
    }
  }
  public interface TaxiResultOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    boolean hasStatus();
    com.evrovan.naviservice.protoc.CommonProtoc.Status getStatus();
    boolean hasErrorMessage();
    String getErrorMessage();
    java.util.List<com.evrovan.naviservice.protoc.QueryProtoc.TaxiPrice> getResponseList();
    int getResponseCount();
    com.evrovan.naviservice.protoc.QueryProtoc.TaxiPrice getResponse(int index);
  }
  public static final class TaxiResult extends com.google.protobuf.GeneratedMessageLite implements TaxiResultOrBuilder {
    private TaxiResult(Builder builder) { super(builder); }
    private TaxiResult(boolean noInit) {}
    private static final TaxiResult defaultInstance;
    public static TaxiResult getDefaultInstance() { return defaultInstance; }
    public TaxiResult getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int STATUS_FIELD_NUMBER = 1;
    private com.evrovan.naviservice.protoc.CommonProtoc.Status status_;
    public boolean hasStatus() { return (bitField0_ & 0x00000001) != 0; }
    public com.evrovan.naviservice.protoc.CommonProtoc.Status getStatus() { return status_; }
    public static final int ERROR_MESSAGE_FIELD_NUMBER = 2;
    private String errorMessage_;
    public boolean hasErrorMessage() { return (bitField0_ & 0x00000002) != 0; }
    public String getErrorMessage() { return errorMessage_; }
    public static final int RESPONSE_FIELD_NUMBER = 3;
    private java.util.List<com.evrovan.naviservice.protoc.QueryProtoc.TaxiPrice> response_;
    public java.util.List<com.evrovan.naviservice.protoc.QueryProtoc.TaxiPrice> getResponseList() { return response_; }
    public int getResponseCount() { return response_.size(); }
    public com.evrovan.naviservice.protoc.QueryProtoc.TaxiPrice getResponse(int index) { return response_.get(index); }
    private void initFields() {
      status_ = com.evrovan.naviservice.protoc.CommonProtoc.Status.OK;
      errorMessage_ = "";
      response_ = java.util.Collections.emptyList();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeEnum(1, status_.getNumber());
      if ((bitField0_ & 0x00000002) != 0) output.writeString(2, errorMessage_);
      for (int i = 0; i < response_.size(); i++) output.writeMessage(3, response_.get(i));
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += com.google.protobuf.CodedOutputStream.computeEnumSize(1, status_.getNumber());
      if ((bitField0_ & 0x00000002) != 0) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, errorMessage_);
      for (int i = 0; i < response_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(3, response_.get(i));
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
        status_ = com.evrovan.naviservice.protoc.CommonProtoc.Status.OK;
        errorMessage_ = "";
        response_ = new java.util.ArrayList<com.evrovan.naviservice.protoc.QueryProtoc.TaxiPrice>();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public TaxiResult getDefaultInstanceForType() { return TaxiResult.getDefaultInstance(); }
      public TaxiResult build() { return buildPartial(); }
      public TaxiResult buildPartial() {
        TaxiResult result = new TaxiResult(this);
        result.status_ = status_;
        result.errorMessage_ = errorMessage_;
        result.response_ = java.util.Collections.unmodifiableList(new java.util.ArrayList<com.evrovan.naviservice.protoc.QueryProtoc.TaxiPrice>(response_));
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(TaxiResult other) {
        if (other == TaxiResult.getDefaultInstance()) return this;
        if (other.hasStatus()) setStatus(other.getStatus());
        if (other.hasErrorMessage()) setErrorMessage(other.getErrorMessage());
        response_.addAll(other.response_);
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 8: {
              com.evrovan.naviservice.protoc.CommonProtoc.Status value = com.evrovan.naviservice.protoc.CommonProtoc.Status.valueOf(input.readEnum());
              if (value != null) setStatus(value);
              break;
            }
            case 18: bitField0_ |= 0x00000002; errorMessage_ = input.readString(); break;
            case 26: {
              com.evrovan.naviservice.protoc.QueryProtoc.TaxiPrice.Builder sub = com.evrovan.naviservice.protoc.QueryProtoc.TaxiPrice.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addResponse(sub.buildPartial());
              break;
            }
          }
        }
      }
      private int bitField0_;
      private com.evrovan.naviservice.protoc.CommonProtoc.Status status_ = com.evrovan.naviservice.protoc.CommonProtoc.Status.OK;
      public boolean hasStatus() { return (bitField0_ & 0x00000001) != 0; }
      public com.evrovan.naviservice.protoc.CommonProtoc.Status getStatus() { return status_; }
      public Builder setStatus(com.evrovan.naviservice.protoc.CommonProtoc.Status value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; status_ = value; return this; }
      public Builder clearStatus() { status_ = com.evrovan.naviservice.protoc.CommonProtoc.Status.OK; bitField0_ &= ~0x00000001; return this; }
      private String errorMessage_ = "";
      public boolean hasErrorMessage() { return (bitField0_ & 0x00000002) != 0; }
      public String getErrorMessage() { return errorMessage_; }
      public Builder setErrorMessage(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; errorMessage_ = value; return this; }
      public Builder clearErrorMessage() { errorMessage_ = ""; bitField0_ &= ~0x00000002; return this; }
      private java.util.List<com.evrovan.naviservice.protoc.QueryProtoc.TaxiPrice> response_ = new java.util.ArrayList<com.evrovan.naviservice.protoc.QueryProtoc.TaxiPrice>();
      public java.util.List<com.evrovan.naviservice.protoc.QueryProtoc.TaxiPrice> getResponseList() { return java.util.Collections.unmodifiableList(response_); }
      public int getResponseCount() { return response_.size(); }
      public com.evrovan.naviservice.protoc.QueryProtoc.TaxiPrice getResponse(int index) { return response_.get(index); }
      public Builder setResponse(int index, com.evrovan.naviservice.protoc.QueryProtoc.TaxiPrice value) { if (value == null) throw new NullPointerException(); response_.set(index, value); return this; }
      public Builder addResponse(com.evrovan.naviservice.protoc.QueryProtoc.TaxiPrice value) { if (value == null) throw new NullPointerException(); response_.add(value); return this; }
      public Builder addResponse(com.evrovan.naviservice.protoc.QueryProtoc.TaxiPrice.Builder builderForValue) { response_.add(builderForValue.build()); return this; }
      public Builder addAllResponse(java.lang.Iterable<? extends com.evrovan.naviservice.protoc.QueryProtoc.TaxiPrice> values) { addAll(values, response_); return this; }
      public Builder clearResponse() { response_.clear(); return this; }
    }
    static {
      defaultInstance = new TaxiResult(true);
      defaultInstance.initFields();
    }
  }
}
