// Generated-style protobuf-java 2.5 lite classes (GeneratedMessageLite) for QueryProtoc.
package com.evrovan.naviservice.protoc;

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

public final class QueryProtoc {
  private QueryProtoc() {}
  public static void registerAllExtensions(ExtensionRegistryLite registry) {}
  public interface TaxiPriceOrBuilder extends MessageLiteOrBuilder {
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
  public static final class TaxiPrice extends GeneratedMessageLite implements TaxiPriceOrBuilder {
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
    public void writeTo(CodedOutputStream output) throws IOException {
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
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeStringSize(1, desc_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeInt32Size(2, kmPrice_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeInt32Size(3, oilTaxi_);
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeInt32Size(4, price_);
      if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeInt32Size(5, startPrice_);
      memoizedSerializedSize = size;
      return size;
    }
    public static TaxiPrice parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TaxiPrice parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TaxiPrice parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TaxiPrice parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TaxiPrice parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(TaxiPrice prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<TaxiPrice, Builder> implements TaxiPriceOrBuilder {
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
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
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
  public interface TaxiResultOrBuilder extends MessageLiteOrBuilder {
    boolean hasStatus();
    CommonProtoc.Status getStatus();
    boolean hasErrorMessage();
    String getErrorMessage();
    List<TaxiPrice> getResponseList();
    int getResponseCount();
    TaxiPrice getResponse(int index);
  }
  public static final class TaxiResult extends GeneratedMessageLite implements TaxiResultOrBuilder {
    private TaxiResult(Builder builder) { super(builder); }
    private TaxiResult(boolean noInit) {}
    private static final TaxiResult defaultInstance;
    public static TaxiResult getDefaultInstance() { return defaultInstance; }
    public TaxiResult getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int STATUS_FIELD_NUMBER = 1;
    private CommonProtoc.Status status_;
    public boolean hasStatus() { return (bitField0_ & 0x00000001) != 0; }
    public CommonProtoc.Status getStatus() { return status_; }
    public static final int ERROR_MESSAGE_FIELD_NUMBER = 2;
    private String errorMessage_;
    public boolean hasErrorMessage() { return (bitField0_ & 0x00000002) != 0; }
    public String getErrorMessage() { return errorMessage_; }
    public static final int RESPONSE_FIELD_NUMBER = 3;
    private List<TaxiPrice> response_;
    public List<TaxiPrice> getResponseList() { return response_; }
    public int getResponseCount() { return response_.size(); }
    public TaxiPrice getResponse(int index) { return response_.get(index); }
    private void initFields() {
      status_ = CommonProtoc.Status.OK;
      errorMessage_ = "";
      response_ = Collections.emptyList();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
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
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeEnumSize(1, status_.getNumber());
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, errorMessage_);
      for (int i = 0; i < response_.size(); i++) size += CodedOutputStream.computeMessageSize(3, response_.get(i));
      memoizedSerializedSize = size;
      return size;
    }
    public static TaxiResult parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TaxiResult parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TaxiResult parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TaxiResult parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TaxiResult parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(TaxiResult prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<TaxiResult, Builder> implements TaxiResultOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        status_ = CommonProtoc.Status.OK;
        errorMessage_ = "";
        response_ = new ArrayList<TaxiPrice>();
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
        result.response_ = Collections.unmodifiableList(new ArrayList<TaxiPrice>(response_));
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
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 8: {
              CommonProtoc.Status value = CommonProtoc.Status.valueOf(input.readEnum());
              if (value != null) setStatus(value);
              break;
            }
            case 18: bitField0_ |= 0x00000002; errorMessage_ = input.readString(); break;
            case 26: {
              TaxiPrice.Builder sub = TaxiPrice.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addResponse(sub.buildPartial());
              break;
            }
          }
        }
      }
      private int bitField0_;
      private CommonProtoc.Status status_ = CommonProtoc.Status.OK;
      public boolean hasStatus() { return (bitField0_ & 0x00000001) != 0; }
      public CommonProtoc.Status getStatus() { return status_; }
      public Builder setStatus(CommonProtoc.Status value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; status_ = value; return this; }
      public Builder clearStatus() { status_ = CommonProtoc.Status.OK; bitField0_ &= ~0x00000001; return this; }
      private String errorMessage_ = "";
      public boolean hasErrorMessage() { return (bitField0_ & 0x00000002) != 0; }
      public String getErrorMessage() { return errorMessage_; }
      public Builder setErrorMessage(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; errorMessage_ = value; return this; }
      public Builder clearErrorMessage() { errorMessage_ = ""; bitField0_ &= ~0x00000002; return this; }
      private List<TaxiPrice> response_ = new ArrayList<TaxiPrice>();
      public List<TaxiPrice> getResponseList() { return Collections.unmodifiableList(response_); }
      public int getResponseCount() { return response_.size(); }
      public TaxiPrice getResponse(int index) { return response_.get(index); }
      public Builder setResponse(int index, TaxiPrice value) { if (value == null) throw new NullPointerException(); response_.set(index, value); return this; }
      public Builder addResponse(TaxiPrice value) { if (value == null) throw new NullPointerException(); response_.add(value); return this; }
      public Builder addResponse(TaxiPrice.Builder builderForValue) { response_.add(builderForValue.build()); return this; }
      public Builder addAllResponse(java.lang.Iterable<? extends TaxiPrice> values) { addAll(values, response_); return this; }
      public Builder clearResponse() { response_.clear(); return this; }
    }
    static {
      defaultInstance = new TaxiResult(true);
      defaultInstance.initFields();
    }
  }
}
