// Generated-style protobuf-java 2.5 lite classes (GeneratedMessageLite) for SharedDataMessage.
package com.evrovan.map.sharedata.message;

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

import com.evrovan.map.mobile.bus.view.pb.BusTransferDetailMessage;
import com.evrovan.map.protos.PoiSearchMessage;
import com.evrovan.naviservice.protoc.RouteProtoc;

public final class SharedDataMessage {
  private SharedDataMessage() {}
  public static void registerAllExtensions(ExtensionRegistryLite registry) {}
  public interface BusTransferSummaryRequestOrBuilder extends MessageLiteOrBuilder {
    boolean hasFromCoord();
    SharedDataMessage.BusTransferSummaryRequest.PointCoord getFromCoord();
    boolean hasFromId();
    String getFromId();
    boolean hasFromName();
    String getFromName();
    boolean hasCity();
    String getCity();
    boolean hasToCoord();
    SharedDataMessage.BusTransferSummaryRequest.PointCoord getToCoord();
    boolean hasToId();
    String getToId();
    boolean hasToName();
    String getToName();
    boolean hasTactic();
    String getTactic();
    boolean hasSwLimit();
    boolean getSwLimit();
    boolean hasMaxdist();
    int getMaxdist();
    boolean hasUrl();
    String getUrl();
    boolean hasFromType();
    SharedDataMessage.BusTransferSummaryRequest.PointType getFromType();
    boolean hasToType();
    SharedDataMessage.BusTransferSummaryRequest.PointType getToType();
  }
  public static final class BusTransferSummaryRequest extends GeneratedMessageLite implements BusTransferSummaryRequestOrBuilder {
    private BusTransferSummaryRequest(Builder builder) { super(builder); }
    private BusTransferSummaryRequest(boolean noInit) {}
    private static final BusTransferSummaryRequest defaultInstance;
    public static BusTransferSummaryRequest getDefaultInstance() { return defaultInstance; }
    public BusTransferSummaryRequest getDefaultInstanceForType() { return defaultInstance; }
    public enum PointType implements Internal.EnumLite {
      UID(0, 0), COORD(1, 1), NAME(2, 2);
      public static final int UID_VALUE = 0;
      public static final int COORD_VALUE = 1;
      public static final int NAME_VALUE = 2;
      public final int getNumber() { return value; }
      public static PointType valueOf(int value) {
        switch (value) {
          case 0: return UID;
          case 1: return COORD;
          case 2: return NAME;
          default: return null;
        }
      }
      public static Internal.EnumLiteMap<PointType> internalGetValueMap() { return internalValueMap; }
      private static Internal.EnumLiteMap<PointType> internalValueMap =
          new Internal.EnumLiteMap<PointType>() {
            public PointType findValueByNumber(int number) { return PointType.valueOf(number); }
          };
      private final int value;
      private PointType(int index, int value) { this.value = value; }
    }
    public interface PointCoordOrBuilder extends MessageLiteOrBuilder {
      boolean hasX();
      double getX();
      boolean hasY();
      double getY();
    }
    public static final class PointCoord extends GeneratedMessageLite implements PointCoordOrBuilder {
      private PointCoord(Builder builder) { super(builder); }
      private PointCoord(boolean noInit) {}
      private static final PointCoord defaultInstance;
      public static PointCoord getDefaultInstance() { return defaultInstance; }
      public PointCoord getDefaultInstanceForType() { return defaultInstance; }
      private int bitField0_;
      public static final int X_FIELD_NUMBER = 1;
      private double x_;
      public boolean hasX() { return (bitField0_ & 0x00000001) != 0; }
      public double getX() { return x_; }
      public static final int Y_FIELD_NUMBER = 2;
      private double y_;
      public boolean hasY() { return (bitField0_ & 0x00000002) != 0; }
      public double getY() { return y_; }
      private void initFields() {
        x_ = 0D;
        y_ = 0D;
      }
      public final boolean isInitialized() { return true; }
      public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) output.writeDouble(1, x_);
        if ((bitField0_ & 0x00000002) != 0) output.writeDouble(2, y_);
      }
      private int memoizedSerializedSize = -1;
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeDoubleSize(1, x_);
        if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeDoubleSize(2, y_);
        memoizedSerializedSize = size;
        return size;
      }
      public static PointCoord parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static PointCoord parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static PointCoord parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static PointCoord parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static PointCoord parseDelimitedFrom(InputStream input) throws IOException {
        Builder builder = newBuilder();
        return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
      }
      public static Builder newBuilder() { return new Builder(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(PointCoord prototype) { return newBuilder().mergeFrom(prototype); }
      public Builder toBuilder() { return newBuilder(this); }
      public static final class Builder extends GeneratedMessageLite.Builder<PointCoord, Builder> implements PointCoordOrBuilder {
        private Builder() {}
        public Builder clear() {
          super.clear();
          x_ = 0D;
          y_ = 0D;
          bitField0_ = 0;
          return this;
        }
        public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
        public PointCoord getDefaultInstanceForType() { return PointCoord.getDefaultInstance(); }
        public PointCoord build() { return buildPartial(); }
        public PointCoord buildPartial() {
          PointCoord result = new PointCoord(this);
          result.x_ = x_;
          result.y_ = y_;
          result.bitField0_ = bitField0_;
          return result;
        }
        public Builder mergeFrom(PointCoord other) {
          if (other == PointCoord.getDefaultInstance()) return this;
          if (other.hasX()) setX(other.getX());
          if (other.hasY()) setY(other.getY());
          return this;
        }
        public final boolean isInitialized() { return true; }
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
          while (true) {
            int tag = input.readTag();
            switch (tag) {
              case 0: return this;
              default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
              case 9: bitField0_ |= 0x00000001; x_ = input.readDouble(); break;
              case 17: bitField0_ |= 0x00000002; y_ = input.readDouble(); break;
            }
          }
        }
        private int bitField0_;
        private double x_ = 0D;
        public boolean hasX() { return (bitField0_ & 0x00000001) != 0; }
        public double getX() { return x_; }
        public Builder setX(double value) { bitField0_ |= 0x00000001; x_ = value; return this; }
        public Builder clearX() { x_ = 0D; bitField0_ &= ~0x00000001; return this; }
        private double y_ = 0D;
        public boolean hasY() { return (bitField0_ & 0x00000002) != 0; }
        public double getY() { return y_; }
        public Builder setY(double value) { bitField0_ |= 0x00000002; y_ = value; return this; }
        public Builder clearY() { y_ = 0D; bitField0_ &= ~0x00000002; return this; }
      }
      static {
        defaultInstance = new PointCoord(true);
        defaultInstance.initFields();
      }
    }
    private int bitField0_;
    public static final int FROM_COORD_FIELD_NUMBER = 1;
    private SharedDataMessage.BusTransferSummaryRequest.PointCoord fromCoord_;
    public boolean hasFromCoord() { return (bitField0_ & 0x00000001) != 0; }
    public SharedDataMessage.BusTransferSummaryRequest.PointCoord getFromCoord() { return fromCoord_; }
    public static final int FROM_ID_FIELD_NUMBER = 2;
    private String fromId_;
    public boolean hasFromId() { return (bitField0_ & 0x00000002) != 0; }
    public String getFromId() { return fromId_; }
    public static final int FROM_NAME_FIELD_NUMBER = 3;
    private String fromName_;
    public boolean hasFromName() { return (bitField0_ & 0x00000004) != 0; }
    public String getFromName() { return fromName_; }
    public static final int CITY_FIELD_NUMBER = 4;
    private String city_;
    public boolean hasCity() { return (bitField0_ & 0x00000008) != 0; }
    public String getCity() { return city_; }
    public static final int TO_COORD_FIELD_NUMBER = 5;
    private SharedDataMessage.BusTransferSummaryRequest.PointCoord toCoord_;
    public boolean hasToCoord() { return (bitField0_ & 0x00000010) != 0; }
    public SharedDataMessage.BusTransferSummaryRequest.PointCoord getToCoord() { return toCoord_; }
    public static final int TO_ID_FIELD_NUMBER = 6;
    private String toId_;
    public boolean hasToId() { return (bitField0_ & 0x00000020) != 0; }
    public String getToId() { return toId_; }
    public static final int TO_NAME_FIELD_NUMBER = 7;
    private String toName_;
    public boolean hasToName() { return (bitField0_ & 0x00000040) != 0; }
    public String getToName() { return toName_; }
    public static final int TACTIC_FIELD_NUMBER = 8;
    private String tactic_;
    public boolean hasTactic() { return (bitField0_ & 0x00000080) != 0; }
    public String getTactic() { return tactic_; }
    public static final int SW_LIMIT_FIELD_NUMBER = 9;
    private boolean swLimit_;
    public boolean hasSwLimit() { return (bitField0_ & 0x00000100) != 0; }
    public boolean getSwLimit() { return swLimit_; }
    public static final int MAXDIST_FIELD_NUMBER = 10;
    private int maxdist_;
    public boolean hasMaxdist() { return (bitField0_ & 0x00000200) != 0; }
    public int getMaxdist() { return maxdist_; }
    public static final int URL_FIELD_NUMBER = 11;
    private String url_;
    public boolean hasUrl() { return (bitField0_ & 0x00000400) != 0; }
    public String getUrl() { return url_; }
    public static final int FROM_TYPE_FIELD_NUMBER = 12;
    private SharedDataMessage.BusTransferSummaryRequest.PointType fromType_;
    public boolean hasFromType() { return (bitField0_ & 0x00000800) != 0; }
    public SharedDataMessage.BusTransferSummaryRequest.PointType getFromType() { return fromType_; }
    public static final int TO_TYPE_FIELD_NUMBER = 13;
    private SharedDataMessage.BusTransferSummaryRequest.PointType toType_;
    public boolean hasToType() { return (bitField0_ & 0x00001000) != 0; }
    public SharedDataMessage.BusTransferSummaryRequest.PointType getToType() { return toType_; }
    private void initFields() {
      fromCoord_ = SharedDataMessage.BusTransferSummaryRequest.PointCoord.getDefaultInstance();
      fromId_ = "";
      fromName_ = "";
      city_ = "";
      toCoord_ = SharedDataMessage.BusTransferSummaryRequest.PointCoord.getDefaultInstance();
      toId_ = "";
      toName_ = "";
      tactic_ = "";
      swLimit_ = false;
      maxdist_ = 0;
      url_ = "";
      fromType_ = SharedDataMessage.BusTransferSummaryRequest.PointType.UID;
      toType_ = SharedDataMessage.BusTransferSummaryRequest.PointType.UID;
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeMessage(1, fromCoord_);
      if ((bitField0_ & 0x00000002) != 0) output.writeString(2, fromId_);
      if ((bitField0_ & 0x00000004) != 0) output.writeString(3, fromName_);
      if ((bitField0_ & 0x00000008) != 0) output.writeString(4, city_);
      if ((bitField0_ & 0x00000010) != 0) output.writeMessage(5, toCoord_);
      if ((bitField0_ & 0x00000020) != 0) output.writeString(6, toId_);
      if ((bitField0_ & 0x00000040) != 0) output.writeString(7, toName_);
      if ((bitField0_ & 0x00000080) != 0) output.writeString(8, tactic_);
      if ((bitField0_ & 0x00000100) != 0) output.writeBool(9, swLimit_);
      if ((bitField0_ & 0x00000200) != 0) output.writeInt32(10, maxdist_);
      if ((bitField0_ & 0x00000400) != 0) output.writeString(11, url_);
      if ((bitField0_ & 0x00000800) != 0) output.writeEnum(12, fromType_.getNumber());
      if ((bitField0_ & 0x00001000) != 0) output.writeEnum(13, toType_.getNumber());
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeMessageSize(1, fromCoord_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, fromId_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeStringSize(3, fromName_);
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeStringSize(4, city_);
      if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeMessageSize(5, toCoord_);
      if ((bitField0_ & 0x00000020) != 0) size += CodedOutputStream.computeStringSize(6, toId_);
      if ((bitField0_ & 0x00000040) != 0) size += CodedOutputStream.computeStringSize(7, toName_);
      if ((bitField0_ & 0x00000080) != 0) size += CodedOutputStream.computeStringSize(8, tactic_);
      if ((bitField0_ & 0x00000100) != 0) size += CodedOutputStream.computeBoolSize(9, swLimit_);
      if ((bitField0_ & 0x00000200) != 0) size += CodedOutputStream.computeInt32Size(10, maxdist_);
      if ((bitField0_ & 0x00000400) != 0) size += CodedOutputStream.computeStringSize(11, url_);
      if ((bitField0_ & 0x00000800) != 0) size += CodedOutputStream.computeEnumSize(12, fromType_.getNumber());
      if ((bitField0_ & 0x00001000) != 0) size += CodedOutputStream.computeEnumSize(13, toType_.getNumber());
      memoizedSerializedSize = size;
      return size;
    }
    public static BusTransferSummaryRequest parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static BusTransferSummaryRequest parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static BusTransferSummaryRequest parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static BusTransferSummaryRequest parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static BusTransferSummaryRequest parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(BusTransferSummaryRequest prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<BusTransferSummaryRequest, Builder> implements BusTransferSummaryRequestOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        fromCoord_ = SharedDataMessage.BusTransferSummaryRequest.PointCoord.getDefaultInstance();
        fromId_ = "";
        fromName_ = "";
        city_ = "";
        toCoord_ = SharedDataMessage.BusTransferSummaryRequest.PointCoord.getDefaultInstance();
        toId_ = "";
        toName_ = "";
        tactic_ = "";
        swLimit_ = false;
        maxdist_ = 0;
        url_ = "";
        fromType_ = SharedDataMessage.BusTransferSummaryRequest.PointType.UID;
        toType_ = SharedDataMessage.BusTransferSummaryRequest.PointType.UID;
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public BusTransferSummaryRequest getDefaultInstanceForType() { return BusTransferSummaryRequest.getDefaultInstance(); }
      public BusTransferSummaryRequest build() { return buildPartial(); }
      public BusTransferSummaryRequest buildPartial() {
        BusTransferSummaryRequest result = new BusTransferSummaryRequest(this);
        result.fromCoord_ = fromCoord_;
        result.fromId_ = fromId_;
        result.fromName_ = fromName_;
        result.city_ = city_;
        result.toCoord_ = toCoord_;
        result.toId_ = toId_;
        result.toName_ = toName_;
        result.tactic_ = tactic_;
        result.swLimit_ = swLimit_;
        result.maxdist_ = maxdist_;
        result.url_ = url_;
        result.fromType_ = fromType_;
        result.toType_ = toType_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(BusTransferSummaryRequest other) {
        if (other == BusTransferSummaryRequest.getDefaultInstance()) return this;
        if (other.hasFromCoord()) mergeFromCoord(other.getFromCoord());
        if (other.hasFromId()) setFromId(other.getFromId());
        if (other.hasFromName()) setFromName(other.getFromName());
        if (other.hasCity()) setCity(other.getCity());
        if (other.hasToCoord()) mergeToCoord(other.getToCoord());
        if (other.hasToId()) setToId(other.getToId());
        if (other.hasToName()) setToName(other.getToName());
        if (other.hasTactic()) setTactic(other.getTactic());
        if (other.hasSwLimit()) setSwLimit(other.getSwLimit());
        if (other.hasMaxdist()) setMaxdist(other.getMaxdist());
        if (other.hasUrl()) setUrl(other.getUrl());
        if (other.hasFromType()) setFromType(other.getFromType());
        if (other.hasToType()) setToType(other.getToType());
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 10: {
              SharedDataMessage.BusTransferSummaryRequest.PointCoord.Builder sub = SharedDataMessage.BusTransferSummaryRequest.PointCoord.newBuilder();
              if (hasFromCoord()) sub.mergeFrom(getFromCoord());
              input.readMessage(sub, extensionRegistry);
              setFromCoord(sub.buildPartial());
              break;
            }
            case 18: bitField0_ |= 0x00000002; fromId_ = input.readString(); break;
            case 26: bitField0_ |= 0x00000004; fromName_ = input.readString(); break;
            case 34: bitField0_ |= 0x00000008; city_ = input.readString(); break;
            case 42: {
              SharedDataMessage.BusTransferSummaryRequest.PointCoord.Builder sub = SharedDataMessage.BusTransferSummaryRequest.PointCoord.newBuilder();
              if (hasToCoord()) sub.mergeFrom(getToCoord());
              input.readMessage(sub, extensionRegistry);
              setToCoord(sub.buildPartial());
              break;
            }
            case 50: bitField0_ |= 0x00000020; toId_ = input.readString(); break;
            case 58: bitField0_ |= 0x00000040; toName_ = input.readString(); break;
            case 66: bitField0_ |= 0x00000080; tactic_ = input.readString(); break;
            case 72: bitField0_ |= 0x00000100; swLimit_ = input.readBool(); break;
            case 80: bitField0_ |= 0x00000200; maxdist_ = input.readInt32(); break;
            case 90: bitField0_ |= 0x00000400; url_ = input.readString(); break;
            case 96: {
              SharedDataMessage.BusTransferSummaryRequest.PointType value = SharedDataMessage.BusTransferSummaryRequest.PointType.valueOf(input.readEnum());
              if (value != null) setFromType(value);
              break;
            }
            case 104: {
              SharedDataMessage.BusTransferSummaryRequest.PointType value = SharedDataMessage.BusTransferSummaryRequest.PointType.valueOf(input.readEnum());
              if (value != null) setToType(value);
              break;
            }
          }
        }
      }
      private int bitField0_;
      private SharedDataMessage.BusTransferSummaryRequest.PointCoord fromCoord_ = SharedDataMessage.BusTransferSummaryRequest.PointCoord.getDefaultInstance();
      public boolean hasFromCoord() { return (bitField0_ & 0x00000001) != 0; }
      public SharedDataMessage.BusTransferSummaryRequest.PointCoord getFromCoord() { return fromCoord_; }
      public Builder setFromCoord(SharedDataMessage.BusTransferSummaryRequest.PointCoord value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; fromCoord_ = value; return this; }
      public Builder setFromCoord(SharedDataMessage.BusTransferSummaryRequest.PointCoord.Builder builderForValue) { fromCoord_ = builderForValue.build(); bitField0_ |= 0x00000001; return this; }
      public Builder mergeFromCoord(SharedDataMessage.BusTransferSummaryRequest.PointCoord value) {
        fromCoord_ = ((bitField0_ & 0x00000001) != 0) && fromCoord_ != SharedDataMessage.BusTransferSummaryRequest.PointCoord.getDefaultInstance() ? SharedDataMessage.BusTransferSummaryRequest.PointCoord.newBuilder(fromCoord_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000001; return this;
      }
      public Builder clearFromCoord() { fromCoord_ = SharedDataMessage.BusTransferSummaryRequest.PointCoord.getDefaultInstance(); bitField0_ &= ~0x00000001; return this; }
      private String fromId_ = "";
      public boolean hasFromId() { return (bitField0_ & 0x00000002) != 0; }
      public String getFromId() { return fromId_; }
      public Builder setFromId(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; fromId_ = value; return this; }
      public Builder clearFromId() { fromId_ = ""; bitField0_ &= ~0x00000002; return this; }
      private String fromName_ = "";
      public boolean hasFromName() { return (bitField0_ & 0x00000004) != 0; }
      public String getFromName() { return fromName_; }
      public Builder setFromName(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000004; fromName_ = value; return this; }
      public Builder clearFromName() { fromName_ = ""; bitField0_ &= ~0x00000004; return this; }
      private String city_ = "";
      public boolean hasCity() { return (bitField0_ & 0x00000008) != 0; }
      public String getCity() { return city_; }
      public Builder setCity(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000008; city_ = value; return this; }
      public Builder clearCity() { city_ = ""; bitField0_ &= ~0x00000008; return this; }
      private SharedDataMessage.BusTransferSummaryRequest.PointCoord toCoord_ = SharedDataMessage.BusTransferSummaryRequest.PointCoord.getDefaultInstance();
      public boolean hasToCoord() { return (bitField0_ & 0x00000010) != 0; }
      public SharedDataMessage.BusTransferSummaryRequest.PointCoord getToCoord() { return toCoord_; }
      public Builder setToCoord(SharedDataMessage.BusTransferSummaryRequest.PointCoord value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000010; toCoord_ = value; return this; }
      public Builder setToCoord(SharedDataMessage.BusTransferSummaryRequest.PointCoord.Builder builderForValue) { toCoord_ = builderForValue.build(); bitField0_ |= 0x00000010; return this; }
      public Builder mergeToCoord(SharedDataMessage.BusTransferSummaryRequest.PointCoord value) {
        toCoord_ = ((bitField0_ & 0x00000010) != 0) && toCoord_ != SharedDataMessage.BusTransferSummaryRequest.PointCoord.getDefaultInstance() ? SharedDataMessage.BusTransferSummaryRequest.PointCoord.newBuilder(toCoord_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000010; return this;
      }
      public Builder clearToCoord() { toCoord_ = SharedDataMessage.BusTransferSummaryRequest.PointCoord.getDefaultInstance(); bitField0_ &= ~0x00000010; return this; }
      private String toId_ = "";
      public boolean hasToId() { return (bitField0_ & 0x00000020) != 0; }
      public String getToId() { return toId_; }
      public Builder setToId(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000020; toId_ = value; return this; }
      public Builder clearToId() { toId_ = ""; bitField0_ &= ~0x00000020; return this; }
      private String toName_ = "";
      public boolean hasToName() { return (bitField0_ & 0x00000040) != 0; }
      public String getToName() { return toName_; }
      public Builder setToName(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000040; toName_ = value; return this; }
      public Builder clearToName() { toName_ = ""; bitField0_ &= ~0x00000040; return this; }
      private String tactic_ = "";
      public boolean hasTactic() { return (bitField0_ & 0x00000080) != 0; }
      public String getTactic() { return tactic_; }
      public Builder setTactic(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000080; tactic_ = value; return this; }
      public Builder clearTactic() { tactic_ = ""; bitField0_ &= ~0x00000080; return this; }
      private boolean swLimit_ = false;
      public boolean hasSwLimit() { return (bitField0_ & 0x00000100) != 0; }
      public boolean getSwLimit() { return swLimit_; }
      public Builder setSwLimit(boolean value) { bitField0_ |= 0x00000100; swLimit_ = value; return this; }
      public Builder clearSwLimit() { swLimit_ = false; bitField0_ &= ~0x00000100; return this; }
      private int maxdist_ = 0;
      public boolean hasMaxdist() { return (bitField0_ & 0x00000200) != 0; }
      public int getMaxdist() { return maxdist_; }
      public Builder setMaxdist(int value) { bitField0_ |= 0x00000200; maxdist_ = value; return this; }
      public Builder clearMaxdist() { maxdist_ = 0; bitField0_ &= ~0x00000200; return this; }
      private String url_ = "";
      public boolean hasUrl() { return (bitField0_ & 0x00000400) != 0; }
      public String getUrl() { return url_; }
      public Builder setUrl(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000400; url_ = value; return this; }
      public Builder clearUrl() { url_ = ""; bitField0_ &= ~0x00000400; return this; }
      private SharedDataMessage.BusTransferSummaryRequest.PointType fromType_ = SharedDataMessage.BusTransferSummaryRequest.PointType.UID;
      public boolean hasFromType() { return (bitField0_ & 0x00000800) != 0; }
      public SharedDataMessage.BusTransferSummaryRequest.PointType getFromType() { return fromType_; }
      public Builder setFromType(SharedDataMessage.BusTransferSummaryRequest.PointType value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000800; fromType_ = value; return this; }
      public Builder clearFromType() { fromType_ = SharedDataMessage.BusTransferSummaryRequest.PointType.UID; bitField0_ &= ~0x00000800; return this; }
      private SharedDataMessage.BusTransferSummaryRequest.PointType toType_ = SharedDataMessage.BusTransferSummaryRequest.PointType.UID;
      public boolean hasToType() { return (bitField0_ & 0x00001000) != 0; }
      public SharedDataMessage.BusTransferSummaryRequest.PointType getToType() { return toType_; }
      public Builder setToType(SharedDataMessage.BusTransferSummaryRequest.PointType value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00001000; toType_ = value; return this; }
      public Builder clearToType() { toType_ = SharedDataMessage.BusTransferSummaryRequest.PointType.UID; bitField0_ &= ~0x00001000; return this; }
    }
    static {
      defaultInstance = new BusTransferSummaryRequest(true);
      defaultInstance.initFields();
    }
  }
  public interface SharedArticleOrBuilder extends MessageLiteOrBuilder {
    boolean hasSource();
    String getSource();
    boolean hasIconUrl();
    String getIconUrl();
    boolean hasFromUrl();
    String getFromUrl();
    boolean hasArticleId();
    String getArticleId();
    List<SharedPOI> getPoisList();
    int getPoisCount();
    SharedPOI getPois(int index);
    boolean hasName();
    String getName();
  }
  public static final class SharedArticle extends GeneratedMessageLite implements SharedArticleOrBuilder {
    private SharedArticle(Builder builder) { super(builder); }
    private SharedArticle(boolean noInit) {}
    private static final SharedArticle defaultInstance;
    public static SharedArticle getDefaultInstance() { return defaultInstance; }
    public SharedArticle getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int SOURCE_FIELD_NUMBER = 1;
    private String source_;
    public boolean hasSource() { return (bitField0_ & 0x00000001) != 0; }
    public String getSource() { return source_; }
    public static final int ICON_URL_FIELD_NUMBER = 2;
    private String iconUrl_;
    public boolean hasIconUrl() { return (bitField0_ & 0x00000002) != 0; }
    public String getIconUrl() { return iconUrl_; }
    public static final int FROM_URL_FIELD_NUMBER = 3;
    private String fromUrl_;
    public boolean hasFromUrl() { return (bitField0_ & 0x00000004) != 0; }
    public String getFromUrl() { return fromUrl_; }
    public static final int ARTICLE_ID_FIELD_NUMBER = 4;
    private String articleId_;
    public boolean hasArticleId() { return (bitField0_ & 0x00000008) != 0; }
    public String getArticleId() { return articleId_; }
    public static final int POIS_FIELD_NUMBER = 5;
    private List<SharedPOI> pois_;
    public List<SharedPOI> getPoisList() { return pois_; }
    public int getPoisCount() { return pois_.size(); }
    public SharedPOI getPois(int index) { return pois_.get(index); }
    public static final int NAME_FIELD_NUMBER = 6;
    private String name_;
    public boolean hasName() { return (bitField0_ & 0x00000010) != 0; }
    public String getName() { return name_; }
    private void initFields() {
      source_ = "";
      iconUrl_ = "";
      fromUrl_ = "";
      articleId_ = "";
      pois_ = Collections.emptyList();
      name_ = "";
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeString(1, source_);
      if ((bitField0_ & 0x00000002) != 0) output.writeString(2, iconUrl_);
      if ((bitField0_ & 0x00000004) != 0) output.writeString(3, fromUrl_);
      if ((bitField0_ & 0x00000008) != 0) output.writeString(4, articleId_);
      for (int i = 0; i < pois_.size(); i++) output.writeMessage(5, pois_.get(i));
      if ((bitField0_ & 0x00000010) != 0) output.writeString(6, name_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeStringSize(1, source_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, iconUrl_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeStringSize(3, fromUrl_);
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeStringSize(4, articleId_);
      for (int i = 0; i < pois_.size(); i++) size += CodedOutputStream.computeMessageSize(5, pois_.get(i));
      if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeStringSize(6, name_);
      memoizedSerializedSize = size;
      return size;
    }
    public static SharedArticle parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedArticle parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedArticle parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedArticle parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedArticle parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(SharedArticle prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<SharedArticle, Builder> implements SharedArticleOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        source_ = "";
        iconUrl_ = "";
        fromUrl_ = "";
        articleId_ = "";
        pois_ = new ArrayList<SharedPOI>();
        name_ = "";
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public SharedArticle getDefaultInstanceForType() { return SharedArticle.getDefaultInstance(); }
      public SharedArticle build() { return buildPartial(); }
      public SharedArticle buildPartial() {
        SharedArticle result = new SharedArticle(this);
        result.source_ = source_;
        result.iconUrl_ = iconUrl_;
        result.fromUrl_ = fromUrl_;
        result.articleId_ = articleId_;
        result.pois_ = Collections.unmodifiableList(new ArrayList<SharedPOI>(pois_));
        result.name_ = name_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(SharedArticle other) {
        if (other == SharedArticle.getDefaultInstance()) return this;
        if (other.hasSource()) setSource(other.getSource());
        if (other.hasIconUrl()) setIconUrl(other.getIconUrl());
        if (other.hasFromUrl()) setFromUrl(other.getFromUrl());
        if (other.hasArticleId()) setArticleId(other.getArticleId());
        pois_.addAll(other.pois_);
        if (other.hasName()) setName(other.getName());
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 10: bitField0_ |= 0x00000001; source_ = input.readString(); break;
            case 18: bitField0_ |= 0x00000002; iconUrl_ = input.readString(); break;
            case 26: bitField0_ |= 0x00000004; fromUrl_ = input.readString(); break;
            case 34: bitField0_ |= 0x00000008; articleId_ = input.readString(); break;
            case 42: {
              SharedPOI.Builder sub = SharedPOI.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addPois(sub.buildPartial());
              break;
            }
            case 50: bitField0_ |= 0x00000010; name_ = input.readString(); break;
          }
        }
      }
      private int bitField0_;
      private String source_ = "";
      public boolean hasSource() { return (bitField0_ & 0x00000001) != 0; }
      public String getSource() { return source_; }
      public Builder setSource(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; source_ = value; return this; }
      public Builder clearSource() { source_ = ""; bitField0_ &= ~0x00000001; return this; }
      private String iconUrl_ = "";
      public boolean hasIconUrl() { return (bitField0_ & 0x00000002) != 0; }
      public String getIconUrl() { return iconUrl_; }
      public Builder setIconUrl(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; iconUrl_ = value; return this; }
      public Builder clearIconUrl() { iconUrl_ = ""; bitField0_ &= ~0x00000002; return this; }
      private String fromUrl_ = "";
      public boolean hasFromUrl() { return (bitField0_ & 0x00000004) != 0; }
      public String getFromUrl() { return fromUrl_; }
      public Builder setFromUrl(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000004; fromUrl_ = value; return this; }
      public Builder clearFromUrl() { fromUrl_ = ""; bitField0_ &= ~0x00000004; return this; }
      private String articleId_ = "";
      public boolean hasArticleId() { return (bitField0_ & 0x00000008) != 0; }
      public String getArticleId() { return articleId_; }
      public Builder setArticleId(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000008; articleId_ = value; return this; }
      public Builder clearArticleId() { articleId_ = ""; bitField0_ &= ~0x00000008; return this; }
      private List<SharedPOI> pois_ = new ArrayList<SharedPOI>();
      public List<SharedPOI> getPoisList() { return Collections.unmodifiableList(pois_); }
      public int getPoisCount() { return pois_.size(); }
      public SharedPOI getPois(int index) { return pois_.get(index); }
      public Builder setPois(int index, SharedPOI value) { if (value == null) throw new NullPointerException(); pois_.set(index, value); return this; }
      public Builder addPois(SharedPOI value) { if (value == null) throw new NullPointerException(); pois_.add(value); return this; }
      public Builder addPois(SharedPOI.Builder builderForValue) { pois_.add(builderForValue.build()); return this; }
      public Builder addAllPois(java.lang.Iterable<? extends SharedPOI> values) { addAll(values, pois_); return this; }
      public Builder clearPois() { pois_.clear(); return this; }
      private String name_ = "";
      public boolean hasName() { return (bitField0_ & 0x00000010) != 0; }
      public String getName() { return name_; }
      public Builder setName(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000010; name_ = value; return this; }
      public Builder clearName() { name_ = ""; bitField0_ &= ~0x00000010; return this; }
    }
    static {
      defaultInstance = new SharedArticle(true);
      defaultInstance.initFields();
    }
  }
  public interface SharedBusStopOrBuilder extends MessageLiteOrBuilder {
    boolean hasBusStop();
    com.evrovan.map.mobile.bus.view.pb.BusStopDetailMessage.ServiceResult.BusStop getBusStop();
    boolean hasAliasName();
    String getAliasName();
    boolean hasSelectedPlatform();
    int getSelectedPlatform();
  }
  public static final class SharedBusStop extends GeneratedMessageLite implements SharedBusStopOrBuilder {
    private SharedBusStop(Builder builder) { super(builder); }
    private SharedBusStop(boolean noInit) {}
    private static final SharedBusStop defaultInstance;
    public static SharedBusStop getDefaultInstance() { return defaultInstance; }
    public SharedBusStop getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int BUS_STOP_FIELD_NUMBER = 1;
    private com.evrovan.map.mobile.bus.view.pb.BusStopDetailMessage.ServiceResult.BusStop busStop_;
    public boolean hasBusStop() { return (bitField0_ & 0x00000001) != 0; }
    public com.evrovan.map.mobile.bus.view.pb.BusStopDetailMessage.ServiceResult.BusStop getBusStop() { return busStop_; }
    public static final int ALIAS_NAME_FIELD_NUMBER = 2;
    private String aliasName_;
    public boolean hasAliasName() { return (bitField0_ & 0x00000002) != 0; }
    public String getAliasName() { return aliasName_; }
    public static final int SELECTED_PLATFORM_FIELD_NUMBER = 3;
    private int selectedPlatform_;
    public boolean hasSelectedPlatform() { return (bitField0_ & 0x00000004) != 0; }
    public int getSelectedPlatform() { return selectedPlatform_; }
    private void initFields() {
      busStop_ = com.evrovan.map.mobile.bus.view.pb.BusStopDetailMessage.ServiceResult.BusStop.getDefaultInstance();
      aliasName_ = "";
      selectedPlatform_ = 0;
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeMessage(1, busStop_);
      if ((bitField0_ & 0x00000002) != 0) output.writeString(2, aliasName_);
      if ((bitField0_ & 0x00000004) != 0) output.writeInt32(3, selectedPlatform_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeMessageSize(1, busStop_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, aliasName_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeInt32Size(3, selectedPlatform_);
      memoizedSerializedSize = size;
      return size;
    }
    public static SharedBusStop parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedBusStop parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedBusStop parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedBusStop parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedBusStop parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(SharedBusStop prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<SharedBusStop, Builder> implements SharedBusStopOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        busStop_ = com.evrovan.map.mobile.bus.view.pb.BusStopDetailMessage.ServiceResult.BusStop.getDefaultInstance();
        aliasName_ = "";
        selectedPlatform_ = 0;
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public SharedBusStop getDefaultInstanceForType() { return SharedBusStop.getDefaultInstance(); }
      public SharedBusStop build() { return buildPartial(); }
      public SharedBusStop buildPartial() {
        SharedBusStop result = new SharedBusStop(this);
        result.busStop_ = busStop_;
        result.aliasName_ = aliasName_;
        result.selectedPlatform_ = selectedPlatform_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(SharedBusStop other) {
        if (other == SharedBusStop.getDefaultInstance()) return this;
        if (other.hasBusStop()) mergeBusStop(other.getBusStop());
        if (other.hasAliasName()) setAliasName(other.getAliasName());
        if (other.hasSelectedPlatform()) setSelectedPlatform(other.getSelectedPlatform());
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 10: {
              com.evrovan.map.mobile.bus.view.pb.BusStopDetailMessage.ServiceResult.BusStop.Builder sub = com.evrovan.map.mobile.bus.view.pb.BusStopDetailMessage.ServiceResult.BusStop.newBuilder();
              if (hasBusStop()) sub.mergeFrom(getBusStop());
              input.readMessage(sub, extensionRegistry);
              setBusStop(sub.buildPartial());
              break;
            }
            case 18: bitField0_ |= 0x00000002; aliasName_ = input.readString(); break;
            case 24: bitField0_ |= 0x00000004; selectedPlatform_ = input.readInt32(); break;
          }
        }
      }
      private int bitField0_;
      private com.evrovan.map.mobile.bus.view.pb.BusStopDetailMessage.ServiceResult.BusStop busStop_ = com.evrovan.map.mobile.bus.view.pb.BusStopDetailMessage.ServiceResult.BusStop.getDefaultInstance();
      public boolean hasBusStop() { return (bitField0_ & 0x00000001) != 0; }
      public com.evrovan.map.mobile.bus.view.pb.BusStopDetailMessage.ServiceResult.BusStop getBusStop() { return busStop_; }
      public Builder setBusStop(com.evrovan.map.mobile.bus.view.pb.BusStopDetailMessage.ServiceResult.BusStop value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; busStop_ = value; return this; }
      public Builder setBusStop(com.evrovan.map.mobile.bus.view.pb.BusStopDetailMessage.ServiceResult.BusStop.Builder builderForValue) { busStop_ = builderForValue.build(); bitField0_ |= 0x00000001; return this; }
      public Builder mergeBusStop(com.evrovan.map.mobile.bus.view.pb.BusStopDetailMessage.ServiceResult.BusStop value) {
        busStop_ = ((bitField0_ & 0x00000001) != 0) && busStop_ != com.evrovan.map.mobile.bus.view.pb.BusStopDetailMessage.ServiceResult.BusStop.getDefaultInstance() ? com.evrovan.map.mobile.bus.view.pb.BusStopDetailMessage.ServiceResult.BusStop.newBuilder(busStop_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000001; return this;
      }
      public Builder clearBusStop() { busStop_ = com.evrovan.map.mobile.bus.view.pb.BusStopDetailMessage.ServiceResult.BusStop.getDefaultInstance(); bitField0_ &= ~0x00000001; return this; }
      private String aliasName_ = "";
      public boolean hasAliasName() { return (bitField0_ & 0x00000002) != 0; }
      public String getAliasName() { return aliasName_; }
      public Builder setAliasName(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; aliasName_ = value; return this; }
      public Builder clearAliasName() { aliasName_ = ""; bitField0_ &= ~0x00000002; return this; }
      private int selectedPlatform_ = 0;
      public boolean hasSelectedPlatform() { return (bitField0_ & 0x00000004) != 0; }
      public int getSelectedPlatform() { return selectedPlatform_; }
      public Builder setSelectedPlatform(int value) { bitField0_ |= 0x00000004; selectedPlatform_ = value; return this; }
      public Builder clearSelectedPlatform() { selectedPlatform_ = 0; bitField0_ &= ~0x00000004; return this; }
    }
    static {
      defaultInstance = new SharedBusStop(true);
      defaultInstance.initFields();
    }
  }
  public interface SharedBusTransferDetailOrBuilder extends MessageLiteOrBuilder {
    boolean hasRequest();
    String getRequest();
    boolean hasFromUrl();
    String getFromUrl();
    boolean hasSummary();
    SharedBusTransferSummary getSummary();
    boolean hasDetail();
    BusTransferDetailMessage.ServiceResult getDetail();
  }
  public static final class SharedBusTransferDetail extends GeneratedMessageLite implements SharedBusTransferDetailOrBuilder {
    private SharedBusTransferDetail(Builder builder) { super(builder); }
    private SharedBusTransferDetail(boolean noInit) {}
    private static final SharedBusTransferDetail defaultInstance;
    public static SharedBusTransferDetail getDefaultInstance() { return defaultInstance; }
    public SharedBusTransferDetail getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int REQUEST_FIELD_NUMBER = 1;
    private String request_;
    public boolean hasRequest() { return (bitField0_ & 0x00000001) != 0; }
    public String getRequest() { return request_; }
    public static final int FROM_URL_FIELD_NUMBER = 2;
    private String fromUrl_;
    public boolean hasFromUrl() { return (bitField0_ & 0x00000002) != 0; }
    public String getFromUrl() { return fromUrl_; }
    public static final int SUMMARY_FIELD_NUMBER = 3;
    private SharedBusTransferSummary summary_;
    public boolean hasSummary() { return (bitField0_ & 0x00000004) != 0; }
    public SharedBusTransferSummary getSummary() { return summary_; }
    public static final int DETAIL_FIELD_NUMBER = 4;
    private BusTransferDetailMessage.ServiceResult detail_;
    public boolean hasDetail() { return (bitField0_ & 0x00000008) != 0; }
    public BusTransferDetailMessage.ServiceResult getDetail() { return detail_; }
    private void initFields() {
      request_ = "";
      fromUrl_ = "";
      summary_ = SharedBusTransferSummary.getDefaultInstance();
      detail_ = BusTransferDetailMessage.ServiceResult.getDefaultInstance();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeString(1, request_);
      if ((bitField0_ & 0x00000002) != 0) output.writeString(2, fromUrl_);
      if ((bitField0_ & 0x00000004) != 0) output.writeMessage(3, summary_);
      if ((bitField0_ & 0x00000008) != 0) output.writeMessage(4, detail_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeStringSize(1, request_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, fromUrl_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeMessageSize(3, summary_);
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeMessageSize(4, detail_);
      memoizedSerializedSize = size;
      return size;
    }
    public static SharedBusTransferDetail parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedBusTransferDetail parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedBusTransferDetail parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedBusTransferDetail parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedBusTransferDetail parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(SharedBusTransferDetail prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<SharedBusTransferDetail, Builder> implements SharedBusTransferDetailOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        request_ = "";
        fromUrl_ = "";
        summary_ = SharedBusTransferSummary.getDefaultInstance();
        detail_ = BusTransferDetailMessage.ServiceResult.getDefaultInstance();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public SharedBusTransferDetail getDefaultInstanceForType() { return SharedBusTransferDetail.getDefaultInstance(); }
      public SharedBusTransferDetail build() { return buildPartial(); }
      public SharedBusTransferDetail buildPartial() {
        SharedBusTransferDetail result = new SharedBusTransferDetail(this);
        result.request_ = request_;
        result.fromUrl_ = fromUrl_;
        result.summary_ = summary_;
        result.detail_ = detail_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(SharedBusTransferDetail other) {
        if (other == SharedBusTransferDetail.getDefaultInstance()) return this;
        if (other.hasRequest()) setRequest(other.getRequest());
        if (other.hasFromUrl()) setFromUrl(other.getFromUrl());
        if (other.hasSummary()) mergeSummary(other.getSummary());
        if (other.hasDetail()) mergeDetail(other.getDetail());
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 10: bitField0_ |= 0x00000001; request_ = input.readString(); break;
            case 18: bitField0_ |= 0x00000002; fromUrl_ = input.readString(); break;
            case 26: {
              SharedBusTransferSummary.Builder sub = SharedBusTransferSummary.newBuilder();
              if (hasSummary()) sub.mergeFrom(getSummary());
              input.readMessage(sub, extensionRegistry);
              setSummary(sub.buildPartial());
              break;
            }
            case 34: {
              BusTransferDetailMessage.ServiceResult.Builder sub = BusTransferDetailMessage.ServiceResult.newBuilder();
              if (hasDetail()) sub.mergeFrom(getDetail());
              input.readMessage(sub, extensionRegistry);
              setDetail(sub.buildPartial());
              break;
            }
          }
        }
      }
      private int bitField0_;
      private String request_ = "";
      public boolean hasRequest() { return (bitField0_ & 0x00000001) != 0; }
      public String getRequest() { return request_; }
      public Builder setRequest(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; request_ = value; return this; }
      public Builder clearRequest() { request_ = ""; bitField0_ &= ~0x00000001; return this; }
      private String fromUrl_ = "";
      public boolean hasFromUrl() { return (bitField0_ & 0x00000002) != 0; }
      public String getFromUrl() { return fromUrl_; }
      public Builder setFromUrl(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; fromUrl_ = value; return this; }
      public Builder clearFromUrl() { fromUrl_ = ""; bitField0_ &= ~0x00000002; return this; }
      private SharedBusTransferSummary summary_ = SharedBusTransferSummary.getDefaultInstance();
      public boolean hasSummary() { return (bitField0_ & 0x00000004) != 0; }
      public SharedBusTransferSummary getSummary() { return summary_; }
      public Builder setSummary(SharedBusTransferSummary value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000004; summary_ = value; return this; }
      public Builder setSummary(SharedBusTransferSummary.Builder builderForValue) { summary_ = builderForValue.build(); bitField0_ |= 0x00000004; return this; }
      public Builder mergeSummary(SharedBusTransferSummary value) {
        summary_ = ((bitField0_ & 0x00000004) != 0) && summary_ != SharedBusTransferSummary.getDefaultInstance() ? SharedBusTransferSummary.newBuilder(summary_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000004; return this;
      }
      public Builder clearSummary() { summary_ = SharedBusTransferSummary.getDefaultInstance(); bitField0_ &= ~0x00000004; return this; }
      private BusTransferDetailMessage.ServiceResult detail_ = BusTransferDetailMessage.ServiceResult.getDefaultInstance();
      public boolean hasDetail() { return (bitField0_ & 0x00000008) != 0; }
      public BusTransferDetailMessage.ServiceResult getDetail() { return detail_; }
      public Builder setDetail(BusTransferDetailMessage.ServiceResult value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000008; detail_ = value; return this; }
      public Builder setDetail(BusTransferDetailMessage.ServiceResult.Builder builderForValue) { detail_ = builderForValue.build(); bitField0_ |= 0x00000008; return this; }
      public Builder mergeDetail(BusTransferDetailMessage.ServiceResult value) {
        detail_ = ((bitField0_ & 0x00000008) != 0) && detail_ != BusTransferDetailMessage.ServiceResult.getDefaultInstance() ? BusTransferDetailMessage.ServiceResult.newBuilder(detail_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000008; return this;
      }
      public Builder clearDetail() { detail_ = BusTransferDetailMessage.ServiceResult.getDefaultInstance(); bitField0_ &= ~0x00000008; return this; }
    }
    static {
      defaultInstance = new SharedBusTransferDetail(true);
      defaultInstance.initFields();
    }
  }
  public interface SharedBusTransferSummaryOrBuilder extends MessageLiteOrBuilder {
    boolean hasRouteIndex();
    int getRouteIndex();
    boolean hasRequest();
    BusTransferSummaryRequest getRequest();
    List<SharedDataMessage.SharedBusTransferSummary.BusMeta> getBusMetaListList();
    int getBusMetaListCount();
    SharedDataMessage.SharedBusTransferSummary.BusMeta getBusMetaList(int index);
    boolean hasRouteKey();
    String getRouteKey();
    boolean hasDistance();
    int getDistance();
    boolean hasTime();
    int getTime();
    List<String> getLineList();
    int getLineCount();
    String getLine(int index);
    List<String> getUidList();
    int getUidCount();
    String getUid(int index);
    List<Integer> getBusMetaList();
    int getBusMetaCount();
    int getBusMeta(int index);
  }
  public static final class SharedBusTransferSummary extends GeneratedMessageLite implements SharedBusTransferSummaryOrBuilder {
    private SharedBusTransferSummary(Builder builder) { super(builder); }
    private SharedBusTransferSummary(boolean noInit) {}
    private static final SharedBusTransferSummary defaultInstance;
    public static SharedBusTransferSummary getDefaultInstance() { return defaultInstance; }
    public SharedBusTransferSummary getDefaultInstanceForType() { return defaultInstance; }
    public interface BusMetaOrBuilder extends MessageLiteOrBuilder {
      List<SharedDataMessage.SharedBusTransferSummary.BusMetaValue> getBusMetaValueList();
      int getBusMetaValueCount();
      SharedDataMessage.SharedBusTransferSummary.BusMetaValue getBusMetaValue(int index);
    }
    public static final class BusMeta extends GeneratedMessageLite implements BusMetaOrBuilder {
      private BusMeta(Builder builder) { super(builder); }
      private BusMeta(boolean noInit) {}
      private static final BusMeta defaultInstance;
      public static BusMeta getDefaultInstance() { return defaultInstance; }
      public BusMeta getDefaultInstanceForType() { return defaultInstance; }
      private int bitField0_;
      public static final int BUS_META_VALUE_FIELD_NUMBER = 1;
      private List<SharedDataMessage.SharedBusTransferSummary.BusMetaValue> busMetaValue_;
      public List<SharedDataMessage.SharedBusTransferSummary.BusMetaValue> getBusMetaValueList() { return busMetaValue_; }
      public int getBusMetaValueCount() { return busMetaValue_.size(); }
      public SharedDataMessage.SharedBusTransferSummary.BusMetaValue getBusMetaValue(int index) { return busMetaValue_.get(index); }
      private void initFields() {
        busMetaValue_ = Collections.emptyList();
      }
      public final boolean isInitialized() { return true; }
      public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        for (int i = 0; i < busMetaValue_.size(); i++) output.writeMessage(1, busMetaValue_.get(i));
      }
      private int memoizedSerializedSize = -1;
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        for (int i = 0; i < busMetaValue_.size(); i++) size += CodedOutputStream.computeMessageSize(1, busMetaValue_.get(i));
        memoizedSerializedSize = size;
        return size;
      }
      public static BusMeta parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static BusMeta parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static BusMeta parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static BusMeta parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static BusMeta parseDelimitedFrom(InputStream input) throws IOException {
        Builder builder = newBuilder();
        return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
      }
      public static Builder newBuilder() { return new Builder(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(BusMeta prototype) { return newBuilder().mergeFrom(prototype); }
      public Builder toBuilder() { return newBuilder(this); }
      public static final class Builder extends GeneratedMessageLite.Builder<BusMeta, Builder> implements BusMetaOrBuilder {
        private Builder() {}
        public Builder clear() {
          super.clear();
          busMetaValue_ = new ArrayList<SharedDataMessage.SharedBusTransferSummary.BusMetaValue>();
          bitField0_ = 0;
          return this;
        }
        public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
        public BusMeta getDefaultInstanceForType() { return BusMeta.getDefaultInstance(); }
        public BusMeta build() { return buildPartial(); }
        public BusMeta buildPartial() {
          BusMeta result = new BusMeta(this);
          result.busMetaValue_ = Collections.unmodifiableList(new ArrayList<SharedDataMessage.SharedBusTransferSummary.BusMetaValue>(busMetaValue_));
          result.bitField0_ = bitField0_;
          return result;
        }
        public Builder mergeFrom(BusMeta other) {
          if (other == BusMeta.getDefaultInstance()) return this;
          busMetaValue_.addAll(other.busMetaValue_);
          return this;
        }
        public final boolean isInitialized() { return true; }
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
          while (true) {
            int tag = input.readTag();
            switch (tag) {
              case 0: return this;
              default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
              case 10: {
                SharedDataMessage.SharedBusTransferSummary.BusMetaValue.Builder sub = SharedDataMessage.SharedBusTransferSummary.BusMetaValue.newBuilder();
                input.readMessage(sub, extensionRegistry);
                addBusMetaValue(sub.buildPartial());
                break;
              }
            }
          }
        }
        private int bitField0_;
        private List<SharedDataMessage.SharedBusTransferSummary.BusMetaValue> busMetaValue_ = new ArrayList<SharedDataMessage.SharedBusTransferSummary.BusMetaValue>();
        public List<SharedDataMessage.SharedBusTransferSummary.BusMetaValue> getBusMetaValueList() { return Collections.unmodifiableList(busMetaValue_); }
        public int getBusMetaValueCount() { return busMetaValue_.size(); }
        public SharedDataMessage.SharedBusTransferSummary.BusMetaValue getBusMetaValue(int index) { return busMetaValue_.get(index); }
        public Builder setBusMetaValue(int index, SharedDataMessage.SharedBusTransferSummary.BusMetaValue value) { if (value == null) throw new NullPointerException(); busMetaValue_.set(index, value); return this; }
        public Builder addBusMetaValue(SharedDataMessage.SharedBusTransferSummary.BusMetaValue value) { if (value == null) throw new NullPointerException(); busMetaValue_.add(value); return this; }
        public Builder addBusMetaValue(SharedDataMessage.SharedBusTransferSummary.BusMetaValue.Builder builderForValue) { busMetaValue_.add(builderForValue.build()); return this; }
        public Builder addAllBusMetaValue(java.lang.Iterable<? extends SharedDataMessage.SharedBusTransferSummary.BusMetaValue> values) { addAll(values, busMetaValue_); return this; }
        public Builder clearBusMetaValue() { busMetaValue_.clear(); return this; }
      }
      static {
        defaultInstance = new BusMeta(true);
        defaultInstance.initFields();
      }
    }
    public interface BusMetaValueOrBuilder extends MessageLiteOrBuilder {
      boolean hasFirstTime();
      String getFirstTime();
      boolean hasLastTime();
      String getLastTime();
      boolean hasServiceTime();
      String getServiceTime();
      boolean hasLineType();
      String getLineType();
      boolean hasBusLineType();
      BusTransferDetailMessage.ServiceResult.BusLineDetail.BusLineType getBusLineType();
    }
    public static final class BusMetaValue extends GeneratedMessageLite implements BusMetaValueOrBuilder {
      private BusMetaValue(Builder builder) { super(builder); }
      private BusMetaValue(boolean noInit) {}
      private static final BusMetaValue defaultInstance;
      public static BusMetaValue getDefaultInstance() { return defaultInstance; }
      public BusMetaValue getDefaultInstanceForType() { return defaultInstance; }
      private int bitField0_;
      public static final int FIRST_TIME_FIELD_NUMBER = 1;
      private String firstTime_;
      public boolean hasFirstTime() { return (bitField0_ & 0x00000001) != 0; }
      public String getFirstTime() { return firstTime_; }
      public static final int LAST_TIME_FIELD_NUMBER = 2;
      private String lastTime_;
      public boolean hasLastTime() { return (bitField0_ & 0x00000002) != 0; }
      public String getLastTime() { return lastTime_; }
      public static final int SERVICE_TIME_FIELD_NUMBER = 3;
      private String serviceTime_;
      public boolean hasServiceTime() { return (bitField0_ & 0x00000004) != 0; }
      public String getServiceTime() { return serviceTime_; }
      public static final int LINE_TYPE_FIELD_NUMBER = 4;
      private String lineType_;
      public boolean hasLineType() { return (bitField0_ & 0x00000008) != 0; }
      public String getLineType() { return lineType_; }
      public static final int BUS_LINE_TYPE_FIELD_NUMBER = 5;
      private BusTransferDetailMessage.ServiceResult.BusLineDetail.BusLineType busLineType_;
      public boolean hasBusLineType() { return (bitField0_ & 0x00000010) != 0; }
      public BusTransferDetailMessage.ServiceResult.BusLineDetail.BusLineType getBusLineType() { return busLineType_; }
      private void initFields() {
        firstTime_ = "";
        lastTime_ = "";
        serviceTime_ = "";
        lineType_ = "";
        busLineType_ = BusTransferDetailMessage.ServiceResult.BusLineDetail.BusLineType.NORMAL;
      }
      public final boolean isInitialized() { return true; }
      public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) output.writeString(1, firstTime_);
        if ((bitField0_ & 0x00000002) != 0) output.writeString(2, lastTime_);
        if ((bitField0_ & 0x00000004) != 0) output.writeString(3, serviceTime_);
        if ((bitField0_ & 0x00000008) != 0) output.writeString(4, lineType_);
        if ((bitField0_ & 0x00000010) != 0) output.writeEnum(5, busLineType_.getNumber());
      }
      private int memoizedSerializedSize = -1;
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeStringSize(1, firstTime_);
        if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, lastTime_);
        if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeStringSize(3, serviceTime_);
        if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeStringSize(4, lineType_);
        if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeEnumSize(5, busLineType_.getNumber());
        memoizedSerializedSize = size;
        return size;
      }
      public static BusMetaValue parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static BusMetaValue parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static BusMetaValue parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static BusMetaValue parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static BusMetaValue parseDelimitedFrom(InputStream input) throws IOException {
        Builder builder = newBuilder();
        return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
      }
      public static Builder newBuilder() { return new Builder(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(BusMetaValue prototype) { return newBuilder().mergeFrom(prototype); }
      public Builder toBuilder() { return newBuilder(this); }
      public static final class Builder extends GeneratedMessageLite.Builder<BusMetaValue, Builder> implements BusMetaValueOrBuilder {
        private Builder() {}
        public Builder clear() {
          super.clear();
          firstTime_ = "";
          lastTime_ = "";
          serviceTime_ = "";
          lineType_ = "";
          busLineType_ = BusTransferDetailMessage.ServiceResult.BusLineDetail.BusLineType.NORMAL;
          bitField0_ = 0;
          return this;
        }
        public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
        public BusMetaValue getDefaultInstanceForType() { return BusMetaValue.getDefaultInstance(); }
        public BusMetaValue build() { return buildPartial(); }
        public BusMetaValue buildPartial() {
          BusMetaValue result = new BusMetaValue(this);
          result.firstTime_ = firstTime_;
          result.lastTime_ = lastTime_;
          result.serviceTime_ = serviceTime_;
          result.lineType_ = lineType_;
          result.busLineType_ = busLineType_;
          result.bitField0_ = bitField0_;
          return result;
        }
        public Builder mergeFrom(BusMetaValue other) {
          if (other == BusMetaValue.getDefaultInstance()) return this;
          if (other.hasFirstTime()) setFirstTime(other.getFirstTime());
          if (other.hasLastTime()) setLastTime(other.getLastTime());
          if (other.hasServiceTime()) setServiceTime(other.getServiceTime());
          if (other.hasLineType()) setLineType(other.getLineType());
          if (other.hasBusLineType()) setBusLineType(other.getBusLineType());
          return this;
        }
        public final boolean isInitialized() { return true; }
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
          while (true) {
            int tag = input.readTag();
            switch (tag) {
              case 0: return this;
              default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
              case 10: bitField0_ |= 0x00000001; firstTime_ = input.readString(); break;
              case 18: bitField0_ |= 0x00000002; lastTime_ = input.readString(); break;
              case 26: bitField0_ |= 0x00000004; serviceTime_ = input.readString(); break;
              case 34: bitField0_ |= 0x00000008; lineType_ = input.readString(); break;
              case 40: {
                BusTransferDetailMessage.ServiceResult.BusLineDetail.BusLineType value = BusTransferDetailMessage.ServiceResult.BusLineDetail.BusLineType.valueOf(input.readEnum());
                if (value != null) setBusLineType(value);
                break;
              }
            }
          }
        }
        private int bitField0_;
        private String firstTime_ = "";
        public boolean hasFirstTime() { return (bitField0_ & 0x00000001) != 0; }
        public String getFirstTime() { return firstTime_; }
        public Builder setFirstTime(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; firstTime_ = value; return this; }
        public Builder clearFirstTime() { firstTime_ = ""; bitField0_ &= ~0x00000001; return this; }
        private String lastTime_ = "";
        public boolean hasLastTime() { return (bitField0_ & 0x00000002) != 0; }
        public String getLastTime() { return lastTime_; }
        public Builder setLastTime(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; lastTime_ = value; return this; }
        public Builder clearLastTime() { lastTime_ = ""; bitField0_ &= ~0x00000002; return this; }
        private String serviceTime_ = "";
        public boolean hasServiceTime() { return (bitField0_ & 0x00000004) != 0; }
        public String getServiceTime() { return serviceTime_; }
        public Builder setServiceTime(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000004; serviceTime_ = value; return this; }
        public Builder clearServiceTime() { serviceTime_ = ""; bitField0_ &= ~0x00000004; return this; }
        private String lineType_ = "";
        public boolean hasLineType() { return (bitField0_ & 0x00000008) != 0; }
        public String getLineType() { return lineType_; }
        public Builder setLineType(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000008; lineType_ = value; return this; }
        public Builder clearLineType() { lineType_ = ""; bitField0_ &= ~0x00000008; return this; }
        private BusTransferDetailMessage.ServiceResult.BusLineDetail.BusLineType busLineType_ = BusTransferDetailMessage.ServiceResult.BusLineDetail.BusLineType.NORMAL;
        public boolean hasBusLineType() { return (bitField0_ & 0x00000010) != 0; }
        public BusTransferDetailMessage.ServiceResult.BusLineDetail.BusLineType getBusLineType() { return busLineType_; }
        public Builder setBusLineType(BusTransferDetailMessage.ServiceResult.BusLineDetail.BusLineType value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000010; busLineType_ = value; return this; }
        public Builder clearBusLineType() { busLineType_ = BusTransferDetailMessage.ServiceResult.BusLineDetail.BusLineType.NORMAL; bitField0_ &= ~0x00000010; return this; }
      }
      static {
        defaultInstance = new BusMetaValue(true);
        defaultInstance.initFields();
      }
    }
    private int bitField0_;
    public static final int ROUTE_INDEX_FIELD_NUMBER = 1;
    private int routeIndex_;
    public boolean hasRouteIndex() { return (bitField0_ & 0x00000001) != 0; }
    public int getRouteIndex() { return routeIndex_; }
    public static final int REQUEST_FIELD_NUMBER = 2;
    private BusTransferSummaryRequest request_;
    public boolean hasRequest() { return (bitField0_ & 0x00000002) != 0; }
    public BusTransferSummaryRequest getRequest() { return request_; }
    public static final int BUS_META_LIST_FIELD_NUMBER = 3;
    private List<SharedDataMessage.SharedBusTransferSummary.BusMeta> busMetaList_;
    public List<SharedDataMessage.SharedBusTransferSummary.BusMeta> getBusMetaListList() { return busMetaList_; }
    public int getBusMetaListCount() { return busMetaList_.size(); }
    public SharedDataMessage.SharedBusTransferSummary.BusMeta getBusMetaList(int index) { return busMetaList_.get(index); }
    public static final int ROUTE_KEY_FIELD_NUMBER = 4;
    private String routeKey_;
    public boolean hasRouteKey() { return (bitField0_ & 0x00000004) != 0; }
    public String getRouteKey() { return routeKey_; }
    public static final int DISTANCE_FIELD_NUMBER = 5;
    private int distance_;
    public boolean hasDistance() { return (bitField0_ & 0x00000008) != 0; }
    public int getDistance() { return distance_; }
    public static final int TIME_FIELD_NUMBER = 6;
    private int time_;
    public boolean hasTime() { return (bitField0_ & 0x00000010) != 0; }
    public int getTime() { return time_; }
    public static final int LINE_FIELD_NUMBER = 7;
    private List<String> line_;
    public List<String> getLineList() { return line_; }
    public int getLineCount() { return line_.size(); }
    public String getLine(int index) { return line_.get(index); }
    public static final int UID_FIELD_NUMBER = 8;
    private List<String> uid_;
    public List<String> getUidList() { return uid_; }
    public int getUidCount() { return uid_.size(); }
    public String getUid(int index) { return uid_.get(index); }
    public static final int BUS_META_FIELD_NUMBER = 9;
    private List<Integer> busMeta_;
    public List<Integer> getBusMetaList() { return busMeta_; }
    public int getBusMetaCount() { return busMeta_.size(); }
    public int getBusMeta(int index) { return busMeta_.get(index); }
    private void initFields() {
      routeIndex_ = 0;
      request_ = BusTransferSummaryRequest.getDefaultInstance();
      busMetaList_ = Collections.emptyList();
      routeKey_ = "";
      distance_ = 0;
      time_ = 0;
      line_ = Collections.emptyList();
      uid_ = Collections.emptyList();
      busMeta_ = Collections.emptyList();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeInt32(1, routeIndex_);
      if ((bitField0_ & 0x00000002) != 0) output.writeMessage(2, request_);
      for (int i = 0; i < busMetaList_.size(); i++) output.writeMessage(3, busMetaList_.get(i));
      if ((bitField0_ & 0x00000004) != 0) output.writeString(4, routeKey_);
      if ((bitField0_ & 0x00000008) != 0) output.writeInt32(5, distance_);
      if ((bitField0_ & 0x00000010) != 0) output.writeInt32(6, time_);
      for (int i = 0; i < line_.size(); i++) output.writeString(7, line_.get(i));
      for (int i = 0; i < uid_.size(); i++) output.writeString(8, uid_.get(i));
      for (int i = 0; i < busMeta_.size(); i++) output.writeInt32(9, busMeta_.get(i));
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeInt32Size(1, routeIndex_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeMessageSize(2, request_);
      for (int i = 0; i < busMetaList_.size(); i++) size += CodedOutputStream.computeMessageSize(3, busMetaList_.get(i));
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeStringSize(4, routeKey_);
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeInt32Size(5, distance_);
      if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeInt32Size(6, time_);
      for (int i = 0; i < line_.size(); i++) size += CodedOutputStream.computeStringSize(7, line_.get(i));
      for (int i = 0; i < uid_.size(); i++) size += CodedOutputStream.computeStringSize(8, uid_.get(i));
      for (int i = 0; i < busMeta_.size(); i++) size += CodedOutputStream.computeInt32Size(9, busMeta_.get(i));
      memoizedSerializedSize = size;
      return size;
    }
    public static SharedBusTransferSummary parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedBusTransferSummary parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedBusTransferSummary parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedBusTransferSummary parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedBusTransferSummary parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(SharedBusTransferSummary prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<SharedBusTransferSummary, Builder> implements SharedBusTransferSummaryOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        routeIndex_ = 0;
        request_ = BusTransferSummaryRequest.getDefaultInstance();
        busMetaList_ = new ArrayList<SharedDataMessage.SharedBusTransferSummary.BusMeta>();
        routeKey_ = "";
        distance_ = 0;
        time_ = 0;
        line_ = new ArrayList<String>();
        uid_ = new ArrayList<String>();
        busMeta_ = new ArrayList<Integer>();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public SharedBusTransferSummary getDefaultInstanceForType() { return SharedBusTransferSummary.getDefaultInstance(); }
      public SharedBusTransferSummary build() { return buildPartial(); }
      public SharedBusTransferSummary buildPartial() {
        SharedBusTransferSummary result = new SharedBusTransferSummary(this);
        result.routeIndex_ = routeIndex_;
        result.request_ = request_;
        result.busMetaList_ = Collections.unmodifiableList(new ArrayList<SharedDataMessage.SharedBusTransferSummary.BusMeta>(busMetaList_));
        result.routeKey_ = routeKey_;
        result.distance_ = distance_;
        result.time_ = time_;
        result.line_ = Collections.unmodifiableList(new ArrayList<String>(line_));
        result.uid_ = Collections.unmodifiableList(new ArrayList<String>(uid_));
        result.busMeta_ = Collections.unmodifiableList(new ArrayList<Integer>(busMeta_));
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(SharedBusTransferSummary other) {
        if (other == SharedBusTransferSummary.getDefaultInstance()) return this;
        if (other.hasRouteIndex()) setRouteIndex(other.getRouteIndex());
        if (other.hasRequest()) mergeRequest(other.getRequest());
        busMetaList_.addAll(other.busMetaList_);
        if (other.hasRouteKey()) setRouteKey(other.getRouteKey());
        if (other.hasDistance()) setDistance(other.getDistance());
        if (other.hasTime()) setTime(other.getTime());
        line_.addAll(other.line_);
        uid_.addAll(other.uid_);
        busMeta_.addAll(other.busMeta_);
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 8: bitField0_ |= 0x00000001; routeIndex_ = input.readInt32(); break;
            case 18: {
              BusTransferSummaryRequest.Builder sub = BusTransferSummaryRequest.newBuilder();
              if (hasRequest()) sub.mergeFrom(getRequest());
              input.readMessage(sub, extensionRegistry);
              setRequest(sub.buildPartial());
              break;
            }
            case 26: {
              SharedDataMessage.SharedBusTransferSummary.BusMeta.Builder sub = SharedDataMessage.SharedBusTransferSummary.BusMeta.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addBusMetaList(sub.buildPartial());
              break;
            }
            case 34: bitField0_ |= 0x00000004; routeKey_ = input.readString(); break;
            case 40: bitField0_ |= 0x00000008; distance_ = input.readInt32(); break;
            case 48: bitField0_ |= 0x00000010; time_ = input.readInt32(); break;
            case 58: line_.add(input.readString()); break;
            case 66: uid_.add(input.readString()); break;
            case 72: busMeta_.add(input.readInt32()); break;
            case 74: {
              int limit = input.pushLimit(input.readRawVarint32());
              while (input.getBytesUntilLimit() > 0) busMeta_.add(input.readInt32());
              input.popLimit(limit);
              break;
            }
          }
        }
      }
      private int bitField0_;
      private int routeIndex_ = 0;
      public boolean hasRouteIndex() { return (bitField0_ & 0x00000001) != 0; }
      public int getRouteIndex() { return routeIndex_; }
      public Builder setRouteIndex(int value) { bitField0_ |= 0x00000001; routeIndex_ = value; return this; }
      public Builder clearRouteIndex() { routeIndex_ = 0; bitField0_ &= ~0x00000001; return this; }
      private BusTransferSummaryRequest request_ = BusTransferSummaryRequest.getDefaultInstance();
      public boolean hasRequest() { return (bitField0_ & 0x00000002) != 0; }
      public BusTransferSummaryRequest getRequest() { return request_; }
      public Builder setRequest(BusTransferSummaryRequest value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; request_ = value; return this; }
      public Builder setRequest(BusTransferSummaryRequest.Builder builderForValue) { request_ = builderForValue.build(); bitField0_ |= 0x00000002; return this; }
      public Builder mergeRequest(BusTransferSummaryRequest value) {
        request_ = ((bitField0_ & 0x00000002) != 0) && request_ != BusTransferSummaryRequest.getDefaultInstance() ? BusTransferSummaryRequest.newBuilder(request_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000002; return this;
      }
      public Builder clearRequest() { request_ = BusTransferSummaryRequest.getDefaultInstance(); bitField0_ &= ~0x00000002; return this; }
      private List<SharedDataMessage.SharedBusTransferSummary.BusMeta> busMetaList_ = new ArrayList<SharedDataMessage.SharedBusTransferSummary.BusMeta>();
      public List<SharedDataMessage.SharedBusTransferSummary.BusMeta> getBusMetaListList() { return Collections.unmodifiableList(busMetaList_); }
      public int getBusMetaListCount() { return busMetaList_.size(); }
      public SharedDataMessage.SharedBusTransferSummary.BusMeta getBusMetaList(int index) { return busMetaList_.get(index); }
      public Builder setBusMetaList(int index, SharedDataMessage.SharedBusTransferSummary.BusMeta value) { if (value == null) throw new NullPointerException(); busMetaList_.set(index, value); return this; }
      public Builder addBusMetaList(SharedDataMessage.SharedBusTransferSummary.BusMeta value) { if (value == null) throw new NullPointerException(); busMetaList_.add(value); return this; }
      public Builder addBusMetaList(SharedDataMessage.SharedBusTransferSummary.BusMeta.Builder builderForValue) { busMetaList_.add(builderForValue.build()); return this; }
      public Builder addAllBusMetaList(java.lang.Iterable<? extends SharedDataMessage.SharedBusTransferSummary.BusMeta> values) { addAll(values, busMetaList_); return this; }
      public Builder clearBusMetaList() { busMetaList_.clear(); return this; }
      private String routeKey_ = "";
      public boolean hasRouteKey() { return (bitField0_ & 0x00000004) != 0; }
      public String getRouteKey() { return routeKey_; }
      public Builder setRouteKey(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000004; routeKey_ = value; return this; }
      public Builder clearRouteKey() { routeKey_ = ""; bitField0_ &= ~0x00000004; return this; }
      private int distance_ = 0;
      public boolean hasDistance() { return (bitField0_ & 0x00000008) != 0; }
      public int getDistance() { return distance_; }
      public Builder setDistance(int value) { bitField0_ |= 0x00000008; distance_ = value; return this; }
      public Builder clearDistance() { distance_ = 0; bitField0_ &= ~0x00000008; return this; }
      private int time_ = 0;
      public boolean hasTime() { return (bitField0_ & 0x00000010) != 0; }
      public int getTime() { return time_; }
      public Builder setTime(int value) { bitField0_ |= 0x00000010; time_ = value; return this; }
      public Builder clearTime() { time_ = 0; bitField0_ &= ~0x00000010; return this; }
      private List<String> line_ = new ArrayList<String>();
      public List<String> getLineList() { return Collections.unmodifiableList(line_); }
      public int getLineCount() { return line_.size(); }
      public String getLine(int index) { return line_.get(index); }
      public Builder setLine(int index, String value) { if (value == null) throw new NullPointerException(); line_.set(index, value); return this; }
      public Builder addLine(String value) { if (value == null) throw new NullPointerException(); line_.add(value); return this; }
      public Builder addAllLine(java.lang.Iterable<? extends String> values) { addAll(values, line_); return this; }
      public Builder clearLine() { line_.clear(); return this; }
      private List<String> uid_ = new ArrayList<String>();
      public List<String> getUidList() { return Collections.unmodifiableList(uid_); }
      public int getUidCount() { return uid_.size(); }
      public String getUid(int index) { return uid_.get(index); }
      public Builder setUid(int index, String value) { if (value == null) throw new NullPointerException(); uid_.set(index, value); return this; }
      public Builder addUid(String value) { if (value == null) throw new NullPointerException(); uid_.add(value); return this; }
      public Builder addAllUid(java.lang.Iterable<? extends String> values) { addAll(values, uid_); return this; }
      public Builder clearUid() { uid_.clear(); return this; }
      private List<Integer> busMeta_ = new ArrayList<Integer>();
      public List<Integer> getBusMetaList() { return Collections.unmodifiableList(busMeta_); }
      public int getBusMetaCount() { return busMeta_.size(); }
      public int getBusMeta(int index) { return busMeta_.get(index); }
      public Builder setBusMeta(int index, int value) { busMeta_.set(index, value); return this; }
      public Builder addBusMeta(int value) { busMeta_.add(value); return this; }
      public Builder addAllBusMeta(java.lang.Iterable<? extends Integer> values) { addAll(values, busMeta_); return this; }
      public Builder clearBusMeta() { busMeta_.clear(); return this; }
    }
    static {
      defaultInstance = new SharedBusTransferSummary(true);
      defaultInstance.initFields();
    }
  }
  public interface SharedMarkerOrBuilder extends MessageLiteOrBuilder {
    boolean hasCaption();
    String getCaption();
    boolean hasX();
    float getX();
    boolean hasY();
    float getY();
    boolean hasRemark();
    String getRemark();
    boolean hasCity();
    String getCity();
    boolean hasAddress();
    String getAddress();
    boolean hasKind();
    String getKind();
    boolean hasValid();
    String getValid();
    boolean hasBannerFlag();
    int getBannerFlag();
    boolean hasTag();
    String getTag();
  }
  public static final class SharedMarker extends GeneratedMessageLite implements SharedMarkerOrBuilder {
    private SharedMarker(Builder builder) { super(builder); }
    private SharedMarker(boolean noInit) {}
    private static final SharedMarker defaultInstance;
    public static SharedMarker getDefaultInstance() { return defaultInstance; }
    public SharedMarker getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int CAPTION_FIELD_NUMBER = 1;
    private String caption_;
    public boolean hasCaption() { return (bitField0_ & 0x00000001) != 0; }
    public String getCaption() { return caption_; }
    public static final int X_FIELD_NUMBER = 2;
    private float x_;
    public boolean hasX() { return (bitField0_ & 0x00000002) != 0; }
    public float getX() { return x_; }
    public static final int Y_FIELD_NUMBER = 3;
    private float y_;
    public boolean hasY() { return (bitField0_ & 0x00000004) != 0; }
    public float getY() { return y_; }
    public static final int REMARK_FIELD_NUMBER = 4;
    private String remark_;
    public boolean hasRemark() { return (bitField0_ & 0x00000008) != 0; }
    public String getRemark() { return remark_; }
    public static final int CITY_FIELD_NUMBER = 5;
    private String city_;
    public boolean hasCity() { return (bitField0_ & 0x00000010) != 0; }
    public String getCity() { return city_; }
    public static final int ADDRESS_FIELD_NUMBER = 6;
    private String address_;
    public boolean hasAddress() { return (bitField0_ & 0x00000020) != 0; }
    public String getAddress() { return address_; }
    public static final int KIND_FIELD_NUMBER = 7;
    private String kind_;
    public boolean hasKind() { return (bitField0_ & 0x00000040) != 0; }
    public String getKind() { return kind_; }
    public static final int VALID_FIELD_NUMBER = 8;
    private String valid_;
    public boolean hasValid() { return (bitField0_ & 0x00000080) != 0; }
    public String getValid() { return valid_; }
    public static final int BANNER_FLAG_FIELD_NUMBER = 9;
    private int bannerFlag_;
    public boolean hasBannerFlag() { return (bitField0_ & 0x00000100) != 0; }
    public int getBannerFlag() { return bannerFlag_; }
    public static final int TAG_FIELD_NUMBER = 10;
    private String tag_;
    public boolean hasTag() { return (bitField0_ & 0x00000200) != 0; }
    public String getTag() { return tag_; }
    private void initFields() {
      caption_ = "";
      x_ = 0F;
      y_ = 0F;
      remark_ = "";
      city_ = "";
      address_ = "";
      kind_ = "";
      valid_ = "";
      bannerFlag_ = 0;
      tag_ = "";
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeString(1, caption_);
      if ((bitField0_ & 0x00000002) != 0) output.writeFloat(2, x_);
      if ((bitField0_ & 0x00000004) != 0) output.writeFloat(3, y_);
      if ((bitField0_ & 0x00000008) != 0) output.writeString(4, remark_);
      if ((bitField0_ & 0x00000010) != 0) output.writeString(5, city_);
      if ((bitField0_ & 0x00000020) != 0) output.writeString(6, address_);
      if ((bitField0_ & 0x00000040) != 0) output.writeString(7, kind_);
      if ((bitField0_ & 0x00000080) != 0) output.writeString(8, valid_);
      if ((bitField0_ & 0x00000100) != 0) output.writeInt32(9, bannerFlag_);
      if ((bitField0_ & 0x00000200) != 0) output.writeString(10, tag_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeStringSize(1, caption_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeFloatSize(2, x_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeFloatSize(3, y_);
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeStringSize(4, remark_);
      if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeStringSize(5, city_);
      if ((bitField0_ & 0x00000020) != 0) size += CodedOutputStream.computeStringSize(6, address_);
      if ((bitField0_ & 0x00000040) != 0) size += CodedOutputStream.computeStringSize(7, kind_);
      if ((bitField0_ & 0x00000080) != 0) size += CodedOutputStream.computeStringSize(8, valid_);
      if ((bitField0_ & 0x00000100) != 0) size += CodedOutputStream.computeInt32Size(9, bannerFlag_);
      if ((bitField0_ & 0x00000200) != 0) size += CodedOutputStream.computeStringSize(10, tag_);
      memoizedSerializedSize = size;
      return size;
    }
    public static SharedMarker parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedMarker parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedMarker parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedMarker parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedMarker parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(SharedMarker prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<SharedMarker, Builder> implements SharedMarkerOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        caption_ = "";
        x_ = 0F;
        y_ = 0F;
        remark_ = "";
        city_ = "";
        address_ = "";
        kind_ = "";
        valid_ = "";
        bannerFlag_ = 0;
        tag_ = "";
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public SharedMarker getDefaultInstanceForType() { return SharedMarker.getDefaultInstance(); }
      public SharedMarker build() { return buildPartial(); }
      public SharedMarker buildPartial() {
        SharedMarker result = new SharedMarker(this);
        result.caption_ = caption_;
        result.x_ = x_;
        result.y_ = y_;
        result.remark_ = remark_;
        result.city_ = city_;
        result.address_ = address_;
        result.kind_ = kind_;
        result.valid_ = valid_;
        result.bannerFlag_ = bannerFlag_;
        result.tag_ = tag_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(SharedMarker other) {
        if (other == SharedMarker.getDefaultInstance()) return this;
        if (other.hasCaption()) setCaption(other.getCaption());
        if (other.hasX()) setX(other.getX());
        if (other.hasY()) setY(other.getY());
        if (other.hasRemark()) setRemark(other.getRemark());
        if (other.hasCity()) setCity(other.getCity());
        if (other.hasAddress()) setAddress(other.getAddress());
        if (other.hasKind()) setKind(other.getKind());
        if (other.hasValid()) setValid(other.getValid());
        if (other.hasBannerFlag()) setBannerFlag(other.getBannerFlag());
        if (other.hasTag()) setTag(other.getTag());
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 10: bitField0_ |= 0x00000001; caption_ = input.readString(); break;
            case 21: bitField0_ |= 0x00000002; x_ = input.readFloat(); break;
            case 29: bitField0_ |= 0x00000004; y_ = input.readFloat(); break;
            case 34: bitField0_ |= 0x00000008; remark_ = input.readString(); break;
            case 42: bitField0_ |= 0x00000010; city_ = input.readString(); break;
            case 50: bitField0_ |= 0x00000020; address_ = input.readString(); break;
            case 58: bitField0_ |= 0x00000040; kind_ = input.readString(); break;
            case 66: bitField0_ |= 0x00000080; valid_ = input.readString(); break;
            case 72: bitField0_ |= 0x00000100; bannerFlag_ = input.readInt32(); break;
            case 82: bitField0_ |= 0x00000200; tag_ = input.readString(); break;
          }
        }
      }
      private int bitField0_;
      private String caption_ = "";
      public boolean hasCaption() { return (bitField0_ & 0x00000001) != 0; }
      public String getCaption() { return caption_; }
      public Builder setCaption(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; caption_ = value; return this; }
      public Builder clearCaption() { caption_ = ""; bitField0_ &= ~0x00000001; return this; }
      private float x_ = 0F;
      public boolean hasX() { return (bitField0_ & 0x00000002) != 0; }
      public float getX() { return x_; }
      public Builder setX(float value) { bitField0_ |= 0x00000002; x_ = value; return this; }
      public Builder clearX() { x_ = 0F; bitField0_ &= ~0x00000002; return this; }
      private float y_ = 0F;
      public boolean hasY() { return (bitField0_ & 0x00000004) != 0; }
      public float getY() { return y_; }
      public Builder setY(float value) { bitField0_ |= 0x00000004; y_ = value; return this; }
      public Builder clearY() { y_ = 0F; bitField0_ &= ~0x00000004; return this; }
      private String remark_ = "";
      public boolean hasRemark() { return (bitField0_ & 0x00000008) != 0; }
      public String getRemark() { return remark_; }
      public Builder setRemark(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000008; remark_ = value; return this; }
      public Builder clearRemark() { remark_ = ""; bitField0_ &= ~0x00000008; return this; }
      private String city_ = "";
      public boolean hasCity() { return (bitField0_ & 0x00000010) != 0; }
      public String getCity() { return city_; }
      public Builder setCity(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000010; city_ = value; return this; }
      public Builder clearCity() { city_ = ""; bitField0_ &= ~0x00000010; return this; }
      private String address_ = "";
      public boolean hasAddress() { return (bitField0_ & 0x00000020) != 0; }
      public String getAddress() { return address_; }
      public Builder setAddress(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000020; address_ = value; return this; }
      public Builder clearAddress() { address_ = ""; bitField0_ &= ~0x00000020; return this; }
      private String kind_ = "";
      public boolean hasKind() { return (bitField0_ & 0x00000040) != 0; }
      public String getKind() { return kind_; }
      public Builder setKind(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000040; kind_ = value; return this; }
      public Builder clearKind() { kind_ = ""; bitField0_ &= ~0x00000040; return this; }
      private String valid_ = "";
      public boolean hasValid() { return (bitField0_ & 0x00000080) != 0; }
      public String getValid() { return valid_; }
      public Builder setValid(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000080; valid_ = value; return this; }
      public Builder clearValid() { valid_ = ""; bitField0_ &= ~0x00000080; return this; }
      private int bannerFlag_ = 0;
      public boolean hasBannerFlag() { return (bitField0_ & 0x00000100) != 0; }
      public int getBannerFlag() { return bannerFlag_; }
      public Builder setBannerFlag(int value) { bitField0_ |= 0x00000100; bannerFlag_ = value; return this; }
      public Builder clearBannerFlag() { bannerFlag_ = 0; bitField0_ &= ~0x00000100; return this; }
      private String tag_ = "";
      public boolean hasTag() { return (bitField0_ & 0x00000200) != 0; }
      public String getTag() { return tag_; }
      public Builder setTag(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000200; tag_ = value; return this; }
      public Builder clearTag() { tag_ = ""; bitField0_ &= ~0x00000200; return this; }
    }
    static {
      defaultInstance = new SharedMarker(true);
      defaultInstance.initFields();
    }
  }
  public interface SharedMyPlaceOrBuilder extends MessageLiteOrBuilder {
    boolean hasCaption();
    String getCaption();
    boolean hasX();
    float getX();
    boolean hasY();
    float getY();
    boolean hasCity();
    String getCity();
    boolean hasDistrict();
    String getDistrict();
    boolean hasAddress();
    String getAddress();
    boolean hasType();
    String getType();
  }
  public static final class SharedMyPlace extends GeneratedMessageLite implements SharedMyPlaceOrBuilder {
    private SharedMyPlace(Builder builder) { super(builder); }
    private SharedMyPlace(boolean noInit) {}
    private static final SharedMyPlace defaultInstance;
    public static SharedMyPlace getDefaultInstance() { return defaultInstance; }
    public SharedMyPlace getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int CAPTION_FIELD_NUMBER = 1;
    private String caption_;
    public boolean hasCaption() { return (bitField0_ & 0x00000001) != 0; }
    public String getCaption() { return caption_; }
    public static final int X_FIELD_NUMBER = 2;
    private float x_;
    public boolean hasX() { return (bitField0_ & 0x00000002) != 0; }
    public float getX() { return x_; }
    public static final int Y_FIELD_NUMBER = 3;
    private float y_;
    public boolean hasY() { return (bitField0_ & 0x00000004) != 0; }
    public float getY() { return y_; }
    public static final int CITY_FIELD_NUMBER = 4;
    private String city_;
    public boolean hasCity() { return (bitField0_ & 0x00000008) != 0; }
    public String getCity() { return city_; }
    public static final int DISTRICT_FIELD_NUMBER = 5;
    private String district_;
    public boolean hasDistrict() { return (bitField0_ & 0x00000010) != 0; }
    public String getDistrict() { return district_; }
    public static final int ADDRESS_FIELD_NUMBER = 6;
    private String address_;
    public boolean hasAddress() { return (bitField0_ & 0x00000020) != 0; }
    public String getAddress() { return address_; }
    public static final int TYPE_FIELD_NUMBER = 7;
    private String type_;
    public boolean hasType() { return (bitField0_ & 0x00000040) != 0; }
    public String getType() { return type_; }
    private void initFields() {
      caption_ = "";
      x_ = 0F;
      y_ = 0F;
      city_ = "";
      district_ = "";
      address_ = "";
      type_ = "";
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeString(1, caption_);
      if ((bitField0_ & 0x00000002) != 0) output.writeFloat(2, x_);
      if ((bitField0_ & 0x00000004) != 0) output.writeFloat(3, y_);
      if ((bitField0_ & 0x00000008) != 0) output.writeString(4, city_);
      if ((bitField0_ & 0x00000010) != 0) output.writeString(5, district_);
      if ((bitField0_ & 0x00000020) != 0) output.writeString(6, address_);
      if ((bitField0_ & 0x00000040) != 0) output.writeString(7, type_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeStringSize(1, caption_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeFloatSize(2, x_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeFloatSize(3, y_);
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeStringSize(4, city_);
      if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeStringSize(5, district_);
      if ((bitField0_ & 0x00000020) != 0) size += CodedOutputStream.computeStringSize(6, address_);
      if ((bitField0_ & 0x00000040) != 0) size += CodedOutputStream.computeStringSize(7, type_);
      memoizedSerializedSize = size;
      return size;
    }
    public static SharedMyPlace parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedMyPlace parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedMyPlace parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedMyPlace parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedMyPlace parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(SharedMyPlace prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<SharedMyPlace, Builder> implements SharedMyPlaceOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        caption_ = "";
        x_ = 0F;
        y_ = 0F;
        city_ = "";
        district_ = "";
        address_ = "";
        type_ = "";
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public SharedMyPlace getDefaultInstanceForType() { return SharedMyPlace.getDefaultInstance(); }
      public SharedMyPlace build() { return buildPartial(); }
      public SharedMyPlace buildPartial() {
        SharedMyPlace result = new SharedMyPlace(this);
        result.caption_ = caption_;
        result.x_ = x_;
        result.y_ = y_;
        result.city_ = city_;
        result.district_ = district_;
        result.address_ = address_;
        result.type_ = type_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(SharedMyPlace other) {
        if (other == SharedMyPlace.getDefaultInstance()) return this;
        if (other.hasCaption()) setCaption(other.getCaption());
        if (other.hasX()) setX(other.getX());
        if (other.hasY()) setY(other.getY());
        if (other.hasCity()) setCity(other.getCity());
        if (other.hasDistrict()) setDistrict(other.getDistrict());
        if (other.hasAddress()) setAddress(other.getAddress());
        if (other.hasType()) setType(other.getType());
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 10: bitField0_ |= 0x00000001; caption_ = input.readString(); break;
            case 21: bitField0_ |= 0x00000002; x_ = input.readFloat(); break;
            case 29: bitField0_ |= 0x00000004; y_ = input.readFloat(); break;
            case 34: bitField0_ |= 0x00000008; city_ = input.readString(); break;
            case 42: bitField0_ |= 0x00000010; district_ = input.readString(); break;
            case 50: bitField0_ |= 0x00000020; address_ = input.readString(); break;
            case 58: bitField0_ |= 0x00000040; type_ = input.readString(); break;
          }
        }
      }
      private int bitField0_;
      private String caption_ = "";
      public boolean hasCaption() { return (bitField0_ & 0x00000001) != 0; }
      public String getCaption() { return caption_; }
      public Builder setCaption(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; caption_ = value; return this; }
      public Builder clearCaption() { caption_ = ""; bitField0_ &= ~0x00000001; return this; }
      private float x_ = 0F;
      public boolean hasX() { return (bitField0_ & 0x00000002) != 0; }
      public float getX() { return x_; }
      public Builder setX(float value) { bitField0_ |= 0x00000002; x_ = value; return this; }
      public Builder clearX() { x_ = 0F; bitField0_ &= ~0x00000002; return this; }
      private float y_ = 0F;
      public boolean hasY() { return (bitField0_ & 0x00000004) != 0; }
      public float getY() { return y_; }
      public Builder setY(float value) { bitField0_ |= 0x00000004; y_ = value; return this; }
      public Builder clearY() { y_ = 0F; bitField0_ &= ~0x00000004; return this; }
      private String city_ = "";
      public boolean hasCity() { return (bitField0_ & 0x00000008) != 0; }
      public String getCity() { return city_; }
      public Builder setCity(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000008; city_ = value; return this; }
      public Builder clearCity() { city_ = ""; bitField0_ &= ~0x00000008; return this; }
      private String district_ = "";
      public boolean hasDistrict() { return (bitField0_ & 0x00000010) != 0; }
      public String getDistrict() { return district_; }
      public Builder setDistrict(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000010; district_ = value; return this; }
      public Builder clearDistrict() { district_ = ""; bitField0_ &= ~0x00000010; return this; }
      private String address_ = "";
      public boolean hasAddress() { return (bitField0_ & 0x00000020) != 0; }
      public String getAddress() { return address_; }
      public Builder setAddress(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000020; address_ = value; return this; }
      public Builder clearAddress() { address_ = ""; bitField0_ &= ~0x00000020; return this; }
      private String type_ = "";
      public boolean hasType() { return (bitField0_ & 0x00000040) != 0; }
      public String getType() { return type_; }
      public Builder setType(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000040; type_ = value; return this; }
      public Builder clearType() { type_ = ""; bitField0_ &= ~0x00000040; return this; }
    }
    static {
      defaultInstance = new SharedMyPlace(true);
      defaultInstance.initFields();
    }
  }
  public interface SharedNavigationDetailOrBuilder extends MessageLiteOrBuilder {
    boolean hasDetail();
    RouteProtoc.PathResult getDetail();
    boolean hasRequest();
    String getRequest();
    boolean hasFromUrl();
    String getFromUrl();
    boolean hasExtra();
    SharedNavigationExtra getExtra();
  }
  public static final class SharedNavigationDetail extends GeneratedMessageLite implements SharedNavigationDetailOrBuilder {
    private SharedNavigationDetail(Builder builder) { super(builder); }
    private SharedNavigationDetail(boolean noInit) {}
    private static final SharedNavigationDetail defaultInstance;
    public static SharedNavigationDetail getDefaultInstance() { return defaultInstance; }
    public SharedNavigationDetail getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int DETAIL_FIELD_NUMBER = 1;
    private RouteProtoc.PathResult detail_;
    public boolean hasDetail() { return (bitField0_ & 0x00000001) != 0; }
    public RouteProtoc.PathResult getDetail() { return detail_; }
    public static final int REQUEST_FIELD_NUMBER = 2;
    private String request_;
    public boolean hasRequest() { return (bitField0_ & 0x00000002) != 0; }
    public String getRequest() { return request_; }
    public static final int FROM_URL_FIELD_NUMBER = 3;
    private String fromUrl_;
    public boolean hasFromUrl() { return (bitField0_ & 0x00000004) != 0; }
    public String getFromUrl() { return fromUrl_; }
    public static final int EXTRA_FIELD_NUMBER = 4;
    private SharedNavigationExtra extra_;
    public boolean hasExtra() { return (bitField0_ & 0x00000008) != 0; }
    public SharedNavigationExtra getExtra() { return extra_; }
    private void initFields() {
      detail_ = RouteProtoc.PathResult.getDefaultInstance();
      request_ = "";
      fromUrl_ = "";
      extra_ = SharedNavigationExtra.getDefaultInstance();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeMessage(1, detail_);
      if ((bitField0_ & 0x00000002) != 0) output.writeString(2, request_);
      if ((bitField0_ & 0x00000004) != 0) output.writeString(3, fromUrl_);
      if ((bitField0_ & 0x00000008) != 0) output.writeMessage(4, extra_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeMessageSize(1, detail_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, request_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeStringSize(3, fromUrl_);
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeMessageSize(4, extra_);
      memoizedSerializedSize = size;
      return size;
    }
    public static SharedNavigationDetail parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedNavigationDetail parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedNavigationDetail parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedNavigationDetail parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedNavigationDetail parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(SharedNavigationDetail prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<SharedNavigationDetail, Builder> implements SharedNavigationDetailOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        detail_ = RouteProtoc.PathResult.getDefaultInstance();
        request_ = "";
        fromUrl_ = "";
        extra_ = SharedNavigationExtra.getDefaultInstance();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public SharedNavigationDetail getDefaultInstanceForType() { return SharedNavigationDetail.getDefaultInstance(); }
      public SharedNavigationDetail build() { return buildPartial(); }
      public SharedNavigationDetail buildPartial() {
        SharedNavigationDetail result = new SharedNavigationDetail(this);
        result.detail_ = detail_;
        result.request_ = request_;
        result.fromUrl_ = fromUrl_;
        result.extra_ = extra_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(SharedNavigationDetail other) {
        if (other == SharedNavigationDetail.getDefaultInstance()) return this;
        if (other.hasDetail()) mergeDetail(other.getDetail());
        if (other.hasRequest()) setRequest(other.getRequest());
        if (other.hasFromUrl()) setFromUrl(other.getFromUrl());
        if (other.hasExtra()) mergeExtra(other.getExtra());
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 10: {
              RouteProtoc.PathResult.Builder sub = RouteProtoc.PathResult.newBuilder();
              if (hasDetail()) sub.mergeFrom(getDetail());
              input.readMessage(sub, extensionRegistry);
              setDetail(sub.buildPartial());
              break;
            }
            case 18: bitField0_ |= 0x00000002; request_ = input.readString(); break;
            case 26: bitField0_ |= 0x00000004; fromUrl_ = input.readString(); break;
            case 34: {
              SharedNavigationExtra.Builder sub = SharedNavigationExtra.newBuilder();
              if (hasExtra()) sub.mergeFrom(getExtra());
              input.readMessage(sub, extensionRegistry);
              setExtra(sub.buildPartial());
              break;
            }
          }
        }
      }
      private int bitField0_;
      private RouteProtoc.PathResult detail_ = RouteProtoc.PathResult.getDefaultInstance();
      public boolean hasDetail() { return (bitField0_ & 0x00000001) != 0; }
      public RouteProtoc.PathResult getDetail() { return detail_; }
      public Builder setDetail(RouteProtoc.PathResult value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; detail_ = value; return this; }
      public Builder setDetail(RouteProtoc.PathResult.Builder builderForValue) { detail_ = builderForValue.build(); bitField0_ |= 0x00000001; return this; }
      public Builder mergeDetail(RouteProtoc.PathResult value) {
        detail_ = ((bitField0_ & 0x00000001) != 0) && detail_ != RouteProtoc.PathResult.getDefaultInstance() ? RouteProtoc.PathResult.newBuilder(detail_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000001; return this;
      }
      public Builder clearDetail() { detail_ = RouteProtoc.PathResult.getDefaultInstance(); bitField0_ &= ~0x00000001; return this; }
      private String request_ = "";
      public boolean hasRequest() { return (bitField0_ & 0x00000002) != 0; }
      public String getRequest() { return request_; }
      public Builder setRequest(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; request_ = value; return this; }
      public Builder clearRequest() { request_ = ""; bitField0_ &= ~0x00000002; return this; }
      private String fromUrl_ = "";
      public boolean hasFromUrl() { return (bitField0_ & 0x00000004) != 0; }
      public String getFromUrl() { return fromUrl_; }
      public Builder setFromUrl(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000004; fromUrl_ = value; return this; }
      public Builder clearFromUrl() { fromUrl_ = ""; bitField0_ &= ~0x00000004; return this; }
      private SharedNavigationExtra extra_ = SharedNavigationExtra.getDefaultInstance();
      public boolean hasExtra() { return (bitField0_ & 0x00000008) != 0; }
      public SharedNavigationExtra getExtra() { return extra_; }
      public Builder setExtra(SharedNavigationExtra value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000008; extra_ = value; return this; }
      public Builder setExtra(SharedNavigationExtra.Builder builderForValue) { extra_ = builderForValue.build(); bitField0_ |= 0x00000008; return this; }
      public Builder mergeExtra(SharedNavigationExtra value) {
        extra_ = ((bitField0_ & 0x00000008) != 0) && extra_ != SharedNavigationExtra.getDefaultInstance() ? SharedNavigationExtra.newBuilder(extra_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000008; return this;
      }
      public Builder clearExtra() { extra_ = SharedNavigationExtra.getDefaultInstance(); bitField0_ &= ~0x00000008; return this; }
    }
    static {
      defaultInstance = new SharedNavigationDetail(true);
      defaultInstance.initFields();
    }
  }
  public interface SharedNavigationExtraOrBuilder extends MessageLiteOrBuilder {
    boolean hasStartName();
    String getStartName();
    boolean hasEndName();
    String getEndName();
  }
  public static final class SharedNavigationExtra extends GeneratedMessageLite implements SharedNavigationExtraOrBuilder {
    private SharedNavigationExtra(Builder builder) { super(builder); }
    private SharedNavigationExtra(boolean noInit) {}
    private static final SharedNavigationExtra defaultInstance;
    public static SharedNavigationExtra getDefaultInstance() { return defaultInstance; }
    public SharedNavigationExtra getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int START_NAME_FIELD_NUMBER = 1;
    private String startName_;
    public boolean hasStartName() { return (bitField0_ & 0x00000001) != 0; }
    public String getStartName() { return startName_; }
    public static final int END_NAME_FIELD_NUMBER = 2;
    private String endName_;
    public boolean hasEndName() { return (bitField0_ & 0x00000002) != 0; }
    public String getEndName() { return endName_; }
    private void initFields() {
      startName_ = "";
      endName_ = "";
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeString(1, startName_);
      if ((bitField0_ & 0x00000002) != 0) output.writeString(2, endName_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeStringSize(1, startName_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, endName_);
      memoizedSerializedSize = size;
      return size;
    }
    public static SharedNavigationExtra parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedNavigationExtra parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedNavigationExtra parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedNavigationExtra parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedNavigationExtra parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(SharedNavigationExtra prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<SharedNavigationExtra, Builder> implements SharedNavigationExtraOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        startName_ = "";
        endName_ = "";
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public SharedNavigationExtra getDefaultInstanceForType() { return SharedNavigationExtra.getDefaultInstance(); }
      public SharedNavigationExtra build() { return buildPartial(); }
      public SharedNavigationExtra buildPartial() {
        SharedNavigationExtra result = new SharedNavigationExtra(this);
        result.startName_ = startName_;
        result.endName_ = endName_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(SharedNavigationExtra other) {
        if (other == SharedNavigationExtra.getDefaultInstance()) return this;
        if (other.hasStartName()) setStartName(other.getStartName());
        if (other.hasEndName()) setEndName(other.getEndName());
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 10: bitField0_ |= 0x00000001; startName_ = input.readString(); break;
            case 18: bitField0_ |= 0x00000002; endName_ = input.readString(); break;
          }
        }
      }
      private int bitField0_;
      private String startName_ = "";
      public boolean hasStartName() { return (bitField0_ & 0x00000001) != 0; }
      public String getStartName() { return startName_; }
      public Builder setStartName(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; startName_ = value; return this; }
      public Builder clearStartName() { startName_ = ""; bitField0_ &= ~0x00000001; return this; }
      private String endName_ = "";
      public boolean hasEndName() { return (bitField0_ & 0x00000002) != 0; }
      public String getEndName() { return endName_; }
      public Builder setEndName(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; endName_ = value; return this; }
      public Builder clearEndName() { endName_ = ""; bitField0_ &= ~0x00000002; return this; }
    }
    static {
      defaultInstance = new SharedNavigationExtra(true);
      defaultInstance.initFields();
    }
  }
  public interface SharedPOIOrBuilder extends MessageLiteOrBuilder {
    boolean hasCaption();
    String getCaption();
    boolean hasDataid();
    String getDataid();
    boolean hasX();
    float getX();
    boolean hasY();
    float getY();
    boolean hasPhone();
    String getPhone();
    boolean hasCity();
    String getCity();
    boolean hasAddress();
    String getAddress();
    boolean hasDataType();
    PoiSearchMessage.PoiData.PoiDataType getDataType();
    boolean hasDesc();
    String getDesc();
    boolean hasStationid();
    String getStationid();
    boolean hasAliasName();
    String getAliasName();
    boolean hasIsCalculatePoi();
    boolean getIsCalculatePoi();
    boolean hasKind();
    String getKind();
    boolean hasValid();
    String getValid();
    boolean hasBannerFlag();
    int getBannerFlag();
    boolean hasTag();
    String getTag();
  }
  public static final class SharedPOI extends GeneratedMessageLite implements SharedPOIOrBuilder {
    private SharedPOI(Builder builder) { super(builder); }
    private SharedPOI(boolean noInit) {}
    private static final SharedPOI defaultInstance;
    public static SharedPOI getDefaultInstance() { return defaultInstance; }
    public SharedPOI getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int CAPTION_FIELD_NUMBER = 1;
    private String caption_;
    public boolean hasCaption() { return (bitField0_ & 0x00000001) != 0; }
    public String getCaption() { return caption_; }
    public static final int DATAID_FIELD_NUMBER = 2;
    private String dataid_;
    public boolean hasDataid() { return (bitField0_ & 0x00000002) != 0; }
    public String getDataid() { return dataid_; }
    public static final int X_FIELD_NUMBER = 3;
    private float x_;
    public boolean hasX() { return (bitField0_ & 0x00000004) != 0; }
    public float getX() { return x_; }
    public static final int Y_FIELD_NUMBER = 4;
    private float y_;
    public boolean hasY() { return (bitField0_ & 0x00000008) != 0; }
    public float getY() { return y_; }
    public static final int PHONE_FIELD_NUMBER = 5;
    private String phone_;
    public boolean hasPhone() { return (bitField0_ & 0x00000010) != 0; }
    public String getPhone() { return phone_; }
    public static final int CITY_FIELD_NUMBER = 6;
    private String city_;
    public boolean hasCity() { return (bitField0_ & 0x00000020) != 0; }
    public String getCity() { return city_; }
    public static final int ADDRESS_FIELD_NUMBER = 7;
    private String address_;
    public boolean hasAddress() { return (bitField0_ & 0x00000040) != 0; }
    public String getAddress() { return address_; }
    public static final int DATA_TYPE_FIELD_NUMBER = 8;
    private PoiSearchMessage.PoiData.PoiDataType dataType_;
    public boolean hasDataType() { return (bitField0_ & 0x00000080) != 0; }
    public PoiSearchMessage.PoiData.PoiDataType getDataType() { return dataType_; }
    public static final int DESC_FIELD_NUMBER = 9;
    private String desc_;
    public boolean hasDesc() { return (bitField0_ & 0x00000100) != 0; }
    public String getDesc() { return desc_; }
    public static final int STATIONID_FIELD_NUMBER = 10;
    private String stationid_;
    public boolean hasStationid() { return (bitField0_ & 0x00000200) != 0; }
    public String getStationid() { return stationid_; }
    public static final int ALIAS_NAME_FIELD_NUMBER = 11;
    private String aliasName_;
    public boolean hasAliasName() { return (bitField0_ & 0x00000400) != 0; }
    public String getAliasName() { return aliasName_; }
    public static final int IS_CALCULATE_POI_FIELD_NUMBER = 12;
    private boolean isCalculatePoi_;
    public boolean hasIsCalculatePoi() { return (bitField0_ & 0x00000800) != 0; }
    public boolean getIsCalculatePoi() { return isCalculatePoi_; }
    public static final int KIND_FIELD_NUMBER = 13;
    private String kind_;
    public boolean hasKind() { return (bitField0_ & 0x00001000) != 0; }
    public String getKind() { return kind_; }
    public static final int VALID_FIELD_NUMBER = 14;
    private String valid_;
    public boolean hasValid() { return (bitField0_ & 0x00002000) != 0; }
    public String getValid() { return valid_; }
    public static final int BANNER_FLAG_FIELD_NUMBER = 15;
    private int bannerFlag_;
    public boolean hasBannerFlag() { return (bitField0_ & 0x00004000) != 0; }
    public int getBannerFlag() { return bannerFlag_; }
    public static final int TAG_FIELD_NUMBER = 16;
    private String tag_;
    public boolean hasTag() { return (bitField0_ & 0x00008000) != 0; }
    public String getTag() { return tag_; }
    private void initFields() {
      caption_ = "";
      dataid_ = "";
      x_ = 0F;
      y_ = 0F;
      phone_ = "";
      city_ = "";
      address_ = "";
      dataType_ = PoiSearchMessage.PoiData.PoiDataType.NORMAL_TYPE;
      desc_ = "";
      stationid_ = "";
      aliasName_ = "";
      isCalculatePoi_ = false;
      kind_ = "";
      valid_ = "";
      bannerFlag_ = 0;
      tag_ = "";
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeString(1, caption_);
      if ((bitField0_ & 0x00000002) != 0) output.writeString(2, dataid_);
      if ((bitField0_ & 0x00000004) != 0) output.writeFloat(3, x_);
      if ((bitField0_ & 0x00000008) != 0) output.writeFloat(4, y_);
      if ((bitField0_ & 0x00000010) != 0) output.writeString(5, phone_);
      if ((bitField0_ & 0x00000020) != 0) output.writeString(6, city_);
      if ((bitField0_ & 0x00000040) != 0) output.writeString(7, address_);
      if ((bitField0_ & 0x00000080) != 0) output.writeEnum(8, dataType_.getNumber());
      if ((bitField0_ & 0x00000100) != 0) output.writeString(9, desc_);
      if ((bitField0_ & 0x00000200) != 0) output.writeString(10, stationid_);
      if ((bitField0_ & 0x00000400) != 0) output.writeString(11, aliasName_);
      if ((bitField0_ & 0x00000800) != 0) output.writeBool(12, isCalculatePoi_);
      if ((bitField0_ & 0x00001000) != 0) output.writeString(13, kind_);
      if ((bitField0_ & 0x00002000) != 0) output.writeString(14, valid_);
      if ((bitField0_ & 0x00004000) != 0) output.writeInt32(15, bannerFlag_);
      if ((bitField0_ & 0x00008000) != 0) output.writeString(16, tag_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeStringSize(1, caption_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, dataid_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeFloatSize(3, x_);
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeFloatSize(4, y_);
      if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeStringSize(5, phone_);
      if ((bitField0_ & 0x00000020) != 0) size += CodedOutputStream.computeStringSize(6, city_);
      if ((bitField0_ & 0x00000040) != 0) size += CodedOutputStream.computeStringSize(7, address_);
      if ((bitField0_ & 0x00000080) != 0) size += CodedOutputStream.computeEnumSize(8, dataType_.getNumber());
      if ((bitField0_ & 0x00000100) != 0) size += CodedOutputStream.computeStringSize(9, desc_);
      if ((bitField0_ & 0x00000200) != 0) size += CodedOutputStream.computeStringSize(10, stationid_);
      if ((bitField0_ & 0x00000400) != 0) size += CodedOutputStream.computeStringSize(11, aliasName_);
      if ((bitField0_ & 0x00000800) != 0) size += CodedOutputStream.computeBoolSize(12, isCalculatePoi_);
      if ((bitField0_ & 0x00001000) != 0) size += CodedOutputStream.computeStringSize(13, kind_);
      if ((bitField0_ & 0x00002000) != 0) size += CodedOutputStream.computeStringSize(14, valid_);
      if ((bitField0_ & 0x00004000) != 0) size += CodedOutputStream.computeInt32Size(15, bannerFlag_);
      if ((bitField0_ & 0x00008000) != 0) size += CodedOutputStream.computeStringSize(16, tag_);
      memoizedSerializedSize = size;
      return size;
    }
    public static SharedPOI parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedPOI parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedPOI parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedPOI parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedPOI parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(SharedPOI prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<SharedPOI, Builder> implements SharedPOIOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        caption_ = "";
        dataid_ = "";
        x_ = 0F;
        y_ = 0F;
        phone_ = "";
        city_ = "";
        address_ = "";
        dataType_ = PoiSearchMessage.PoiData.PoiDataType.NORMAL_TYPE;
        desc_ = "";
        stationid_ = "";
        aliasName_ = "";
        isCalculatePoi_ = false;
        kind_ = "";
        valid_ = "";
        bannerFlag_ = 0;
        tag_ = "";
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public SharedPOI getDefaultInstanceForType() { return SharedPOI.getDefaultInstance(); }
      public SharedPOI build() { return buildPartial(); }
      public SharedPOI buildPartial() {
        SharedPOI result = new SharedPOI(this);
        result.caption_ = caption_;
        result.dataid_ = dataid_;
        result.x_ = x_;
        result.y_ = y_;
        result.phone_ = phone_;
        result.city_ = city_;
        result.address_ = address_;
        result.dataType_ = dataType_;
        result.desc_ = desc_;
        result.stationid_ = stationid_;
        result.aliasName_ = aliasName_;
        result.isCalculatePoi_ = isCalculatePoi_;
        result.kind_ = kind_;
        result.valid_ = valid_;
        result.bannerFlag_ = bannerFlag_;
        result.tag_ = tag_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(SharedPOI other) {
        if (other == SharedPOI.getDefaultInstance()) return this;
        if (other.hasCaption()) setCaption(other.getCaption());
        if (other.hasDataid()) setDataid(other.getDataid());
        if (other.hasX()) setX(other.getX());
        if (other.hasY()) setY(other.getY());
        if (other.hasPhone()) setPhone(other.getPhone());
        if (other.hasCity()) setCity(other.getCity());
        if (other.hasAddress()) setAddress(other.getAddress());
        if (other.hasDataType()) setDataType(other.getDataType());
        if (other.hasDesc()) setDesc(other.getDesc());
        if (other.hasStationid()) setStationid(other.getStationid());
        if (other.hasAliasName()) setAliasName(other.getAliasName());
        if (other.hasIsCalculatePoi()) setIsCalculatePoi(other.getIsCalculatePoi());
        if (other.hasKind()) setKind(other.getKind());
        if (other.hasValid()) setValid(other.getValid());
        if (other.hasBannerFlag()) setBannerFlag(other.getBannerFlag());
        if (other.hasTag()) setTag(other.getTag());
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 10: bitField0_ |= 0x00000001; caption_ = input.readString(); break;
            case 18: bitField0_ |= 0x00000002; dataid_ = input.readString(); break;
            case 29: bitField0_ |= 0x00000004; x_ = input.readFloat(); break;
            case 37: bitField0_ |= 0x00000008; y_ = input.readFloat(); break;
            case 42: bitField0_ |= 0x00000010; phone_ = input.readString(); break;
            case 50: bitField0_ |= 0x00000020; city_ = input.readString(); break;
            case 58: bitField0_ |= 0x00000040; address_ = input.readString(); break;
            case 64: {
              PoiSearchMessage.PoiData.PoiDataType value = PoiSearchMessage.PoiData.PoiDataType.valueOf(input.readEnum());
              if (value != null) setDataType(value);
              break;
            }
            case 74: bitField0_ |= 0x00000100; desc_ = input.readString(); break;
            case 82: bitField0_ |= 0x00000200; stationid_ = input.readString(); break;
            case 90: bitField0_ |= 0x00000400; aliasName_ = input.readString(); break;
            case 96: bitField0_ |= 0x00000800; isCalculatePoi_ = input.readBool(); break;
            case 106: bitField0_ |= 0x00001000; kind_ = input.readString(); break;
            case 114: bitField0_ |= 0x00002000; valid_ = input.readString(); break;
            case 120: bitField0_ |= 0x00004000; bannerFlag_ = input.readInt32(); break;
            case 130: bitField0_ |= 0x00008000; tag_ = input.readString(); break;
          }
        }
      }
      private int bitField0_;
      private String caption_ = "";
      public boolean hasCaption() { return (bitField0_ & 0x00000001) != 0; }
      public String getCaption() { return caption_; }
      public Builder setCaption(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; caption_ = value; return this; }
      public Builder clearCaption() { caption_ = ""; bitField0_ &= ~0x00000001; return this; }
      private String dataid_ = "";
      public boolean hasDataid() { return (bitField0_ & 0x00000002) != 0; }
      public String getDataid() { return dataid_; }
      public Builder setDataid(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; dataid_ = value; return this; }
      public Builder clearDataid() { dataid_ = ""; bitField0_ &= ~0x00000002; return this; }
      private float x_ = 0F;
      public boolean hasX() { return (bitField0_ & 0x00000004) != 0; }
      public float getX() { return x_; }
      public Builder setX(float value) { bitField0_ |= 0x00000004; x_ = value; return this; }
      public Builder clearX() { x_ = 0F; bitField0_ &= ~0x00000004; return this; }
      private float y_ = 0F;
      public boolean hasY() { return (bitField0_ & 0x00000008) != 0; }
      public float getY() { return y_; }
      public Builder setY(float value) { bitField0_ |= 0x00000008; y_ = value; return this; }
      public Builder clearY() { y_ = 0F; bitField0_ &= ~0x00000008; return this; }
      private String phone_ = "";
      public boolean hasPhone() { return (bitField0_ & 0x00000010) != 0; }
      public String getPhone() { return phone_; }
      public Builder setPhone(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000010; phone_ = value; return this; }
      public Builder clearPhone() { phone_ = ""; bitField0_ &= ~0x00000010; return this; }
      private String city_ = "";
      public boolean hasCity() { return (bitField0_ & 0x00000020) != 0; }
      public String getCity() { return city_; }
      public Builder setCity(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000020; city_ = value; return this; }
      public Builder clearCity() { city_ = ""; bitField0_ &= ~0x00000020; return this; }
      private String address_ = "";
      public boolean hasAddress() { return (bitField0_ & 0x00000040) != 0; }
      public String getAddress() { return address_; }
      public Builder setAddress(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000040; address_ = value; return this; }
      public Builder clearAddress() { address_ = ""; bitField0_ &= ~0x00000040; return this; }
      private PoiSearchMessage.PoiData.PoiDataType dataType_ = PoiSearchMessage.PoiData.PoiDataType.NORMAL_TYPE;
      public boolean hasDataType() { return (bitField0_ & 0x00000080) != 0; }
      public PoiSearchMessage.PoiData.PoiDataType getDataType() { return dataType_; }
      public Builder setDataType(PoiSearchMessage.PoiData.PoiDataType value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000080; dataType_ = value; return this; }
      public Builder clearDataType() { dataType_ = PoiSearchMessage.PoiData.PoiDataType.NORMAL_TYPE; bitField0_ &= ~0x00000080; return this; }
      private String desc_ = "";
      public boolean hasDesc() { return (bitField0_ & 0x00000100) != 0; }
      public String getDesc() { return desc_; }
      public Builder setDesc(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000100; desc_ = value; return this; }
      public Builder clearDesc() { desc_ = ""; bitField0_ &= ~0x00000100; return this; }
      private String stationid_ = "";
      public boolean hasStationid() { return (bitField0_ & 0x00000200) != 0; }
      public String getStationid() { return stationid_; }
      public Builder setStationid(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000200; stationid_ = value; return this; }
      public Builder clearStationid() { stationid_ = ""; bitField0_ &= ~0x00000200; return this; }
      private String aliasName_ = "";
      public boolean hasAliasName() { return (bitField0_ & 0x00000400) != 0; }
      public String getAliasName() { return aliasName_; }
      public Builder setAliasName(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000400; aliasName_ = value; return this; }
      public Builder clearAliasName() { aliasName_ = ""; bitField0_ &= ~0x00000400; return this; }
      private boolean isCalculatePoi_ = false;
      public boolean hasIsCalculatePoi() { return (bitField0_ & 0x00000800) != 0; }
      public boolean getIsCalculatePoi() { return isCalculatePoi_; }
      public Builder setIsCalculatePoi(boolean value) { bitField0_ |= 0x00000800; isCalculatePoi_ = value; return this; }
      public Builder clearIsCalculatePoi() { isCalculatePoi_ = false; bitField0_ &= ~0x00000800; return this; }
      private String kind_ = "";
      public boolean hasKind() { return (bitField0_ & 0x00001000) != 0; }
      public String getKind() { return kind_; }
      public Builder setKind(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00001000; kind_ = value; return this; }
      public Builder clearKind() { kind_ = ""; bitField0_ &= ~0x00001000; return this; }
      private String valid_ = "";
      public boolean hasValid() { return (bitField0_ & 0x00002000) != 0; }
      public String getValid() { return valid_; }
      public Builder setValid(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00002000; valid_ = value; return this; }
      public Builder clearValid() { valid_ = ""; bitField0_ &= ~0x00002000; return this; }
      private int bannerFlag_ = 0;
      public boolean hasBannerFlag() { return (bitField0_ & 0x00004000) != 0; }
      public int getBannerFlag() { return bannerFlag_; }
      public Builder setBannerFlag(int value) { bitField0_ |= 0x00004000; bannerFlag_ = value; return this; }
      public Builder clearBannerFlag() { bannerFlag_ = 0; bitField0_ &= ~0x00004000; return this; }
      private String tag_ = "";
      public boolean hasTag() { return (bitField0_ & 0x00008000) != 0; }
      public String getTag() { return tag_; }
      public Builder setTag(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00008000; tag_ = value; return this; }
      public Builder clearTag() { tag_ = ""; bitField0_ &= ~0x00008000; return this; }
    }
    static {
      defaultInstance = new SharedPOI(true);
      defaultInstance.initFields();
    }
  }
  public interface SharedRectifyPOIOrBuilder extends MessageLiteOrBuilder {
    boolean hasCaption();
    String getCaption();
    boolean hasDataid();
    String getDataid();
    boolean hasX();
    float getX();
    boolean hasY();
    float getY();
    boolean hasPhone();
    String getPhone();
    boolean hasCity();
    String getCity();
    boolean hasAddress();
    String getAddress();
    boolean hasMid();
    String getMid();
  }
  public static final class SharedRectifyPOI extends GeneratedMessageLite implements SharedRectifyPOIOrBuilder {
    private SharedRectifyPOI(Builder builder) { super(builder); }
    private SharedRectifyPOI(boolean noInit) {}
    private static final SharedRectifyPOI defaultInstance;
    public static SharedRectifyPOI getDefaultInstance() { return defaultInstance; }
    public SharedRectifyPOI getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int CAPTION_FIELD_NUMBER = 1;
    private String caption_;
    public boolean hasCaption() { return (bitField0_ & 0x00000001) != 0; }
    public String getCaption() { return caption_; }
    public static final int DATAID_FIELD_NUMBER = 2;
    private String dataid_;
    public boolean hasDataid() { return (bitField0_ & 0x00000002) != 0; }
    public String getDataid() { return dataid_; }
    public static final int X_FIELD_NUMBER = 3;
    private float x_;
    public boolean hasX() { return (bitField0_ & 0x00000004) != 0; }
    public float getX() { return x_; }
    public static final int Y_FIELD_NUMBER = 4;
    private float y_;
    public boolean hasY() { return (bitField0_ & 0x00000008) != 0; }
    public float getY() { return y_; }
    public static final int PHONE_FIELD_NUMBER = 5;
    private String phone_;
    public boolean hasPhone() { return (bitField0_ & 0x00000010) != 0; }
    public String getPhone() { return phone_; }
    public static final int CITY_FIELD_NUMBER = 6;
    private String city_;
    public boolean hasCity() { return (bitField0_ & 0x00000020) != 0; }
    public String getCity() { return city_; }
    public static final int ADDRESS_FIELD_NUMBER = 7;
    private String address_;
    public boolean hasAddress() { return (bitField0_ & 0x00000040) != 0; }
    public String getAddress() { return address_; }
    public static final int MID_FIELD_NUMBER = 8;
    private String mid_;
    public boolean hasMid() { return (bitField0_ & 0x00000080) != 0; }
    public String getMid() { return mid_; }
    private void initFields() {
      caption_ = "";
      dataid_ = "";
      x_ = 0F;
      y_ = 0F;
      phone_ = "";
      city_ = "";
      address_ = "";
      mid_ = "";
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeString(1, caption_);
      if ((bitField0_ & 0x00000002) != 0) output.writeString(2, dataid_);
      if ((bitField0_ & 0x00000004) != 0) output.writeFloat(3, x_);
      if ((bitField0_ & 0x00000008) != 0) output.writeFloat(4, y_);
      if ((bitField0_ & 0x00000010) != 0) output.writeString(5, phone_);
      if ((bitField0_ & 0x00000020) != 0) output.writeString(6, city_);
      if ((bitField0_ & 0x00000040) != 0) output.writeString(7, address_);
      if ((bitField0_ & 0x00000080) != 0) output.writeString(8, mid_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeStringSize(1, caption_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, dataid_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeFloatSize(3, x_);
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeFloatSize(4, y_);
      if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeStringSize(5, phone_);
      if ((bitField0_ & 0x00000020) != 0) size += CodedOutputStream.computeStringSize(6, city_);
      if ((bitField0_ & 0x00000040) != 0) size += CodedOutputStream.computeStringSize(7, address_);
      if ((bitField0_ & 0x00000080) != 0) size += CodedOutputStream.computeStringSize(8, mid_);
      memoizedSerializedSize = size;
      return size;
    }
    public static SharedRectifyPOI parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedRectifyPOI parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedRectifyPOI parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedRectifyPOI parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedRectifyPOI parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(SharedRectifyPOI prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<SharedRectifyPOI, Builder> implements SharedRectifyPOIOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        caption_ = "";
        dataid_ = "";
        x_ = 0F;
        y_ = 0F;
        phone_ = "";
        city_ = "";
        address_ = "";
        mid_ = "";
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public SharedRectifyPOI getDefaultInstanceForType() { return SharedRectifyPOI.getDefaultInstance(); }
      public SharedRectifyPOI build() { return buildPartial(); }
      public SharedRectifyPOI buildPartial() {
        SharedRectifyPOI result = new SharedRectifyPOI(this);
        result.caption_ = caption_;
        result.dataid_ = dataid_;
        result.x_ = x_;
        result.y_ = y_;
        result.phone_ = phone_;
        result.city_ = city_;
        result.address_ = address_;
        result.mid_ = mid_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(SharedRectifyPOI other) {
        if (other == SharedRectifyPOI.getDefaultInstance()) return this;
        if (other.hasCaption()) setCaption(other.getCaption());
        if (other.hasDataid()) setDataid(other.getDataid());
        if (other.hasX()) setX(other.getX());
        if (other.hasY()) setY(other.getY());
        if (other.hasPhone()) setPhone(other.getPhone());
        if (other.hasCity()) setCity(other.getCity());
        if (other.hasAddress()) setAddress(other.getAddress());
        if (other.hasMid()) setMid(other.getMid());
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 10: bitField0_ |= 0x00000001; caption_ = input.readString(); break;
            case 18: bitField0_ |= 0x00000002; dataid_ = input.readString(); break;
            case 29: bitField0_ |= 0x00000004; x_ = input.readFloat(); break;
            case 37: bitField0_ |= 0x00000008; y_ = input.readFloat(); break;
            case 42: bitField0_ |= 0x00000010; phone_ = input.readString(); break;
            case 50: bitField0_ |= 0x00000020; city_ = input.readString(); break;
            case 58: bitField0_ |= 0x00000040; address_ = input.readString(); break;
            case 66: bitField0_ |= 0x00000080; mid_ = input.readString(); break;
          }
        }
      }
      private int bitField0_;
      private String caption_ = "";
      public boolean hasCaption() { return (bitField0_ & 0x00000001) != 0; }
      public String getCaption() { return caption_; }
      public Builder setCaption(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; caption_ = value; return this; }
      public Builder clearCaption() { caption_ = ""; bitField0_ &= ~0x00000001; return this; }
      private String dataid_ = "";
      public boolean hasDataid() { return (bitField0_ & 0x00000002) != 0; }
      public String getDataid() { return dataid_; }
      public Builder setDataid(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; dataid_ = value; return this; }
      public Builder clearDataid() { dataid_ = ""; bitField0_ &= ~0x00000002; return this; }
      private float x_ = 0F;
      public boolean hasX() { return (bitField0_ & 0x00000004) != 0; }
      public float getX() { return x_; }
      public Builder setX(float value) { bitField0_ |= 0x00000004; x_ = value; return this; }
      public Builder clearX() { x_ = 0F; bitField0_ &= ~0x00000004; return this; }
      private float y_ = 0F;
      public boolean hasY() { return (bitField0_ & 0x00000008) != 0; }
      public float getY() { return y_; }
      public Builder setY(float value) { bitField0_ |= 0x00000008; y_ = value; return this; }
      public Builder clearY() { y_ = 0F; bitField0_ &= ~0x00000008; return this; }
      private String phone_ = "";
      public boolean hasPhone() { return (bitField0_ & 0x00000010) != 0; }
      public String getPhone() { return phone_; }
      public Builder setPhone(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000010; phone_ = value; return this; }
      public Builder clearPhone() { phone_ = ""; bitField0_ &= ~0x00000010; return this; }
      private String city_ = "";
      public boolean hasCity() { return (bitField0_ & 0x00000020) != 0; }
      public String getCity() { return city_; }
      public Builder setCity(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000020; city_ = value; return this; }
      public Builder clearCity() { city_ = ""; bitField0_ &= ~0x00000020; return this; }
      private String address_ = "";
      public boolean hasAddress() { return (bitField0_ & 0x00000040) != 0; }
      public String getAddress() { return address_; }
      public Builder setAddress(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000040; address_ = value; return this; }
      public Builder clearAddress() { address_ = ""; bitField0_ &= ~0x00000040; return this; }
      private String mid_ = "";
      public boolean hasMid() { return (bitField0_ & 0x00000080) != 0; }
      public String getMid() { return mid_; }
      public Builder setMid(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000080; mid_ = value; return this; }
      public Builder clearMid() { mid_ = ""; bitField0_ &= ~0x00000080; return this; }
    }
    static {
      defaultInstance = new SharedRectifyPOI(true);
      defaultInstance.initFields();
    }
  }
  public interface SharedTravelBookOrBuilder extends MessageLiteOrBuilder {
    boolean hasFromUrl();
    String getFromUrl();
    boolean hasRequest();
    String getRequest();
    boolean hasDetail();
    String getDetail();
  }
  public static final class SharedTravelBook extends GeneratedMessageLite implements SharedTravelBookOrBuilder {
    private SharedTravelBook(Builder builder) { super(builder); }
    private SharedTravelBook(boolean noInit) {}
    private static final SharedTravelBook defaultInstance;
    public static SharedTravelBook getDefaultInstance() { return defaultInstance; }
    public SharedTravelBook getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int FROM_URL_FIELD_NUMBER = 1;
    private String fromUrl_;
    public boolean hasFromUrl() { return (bitField0_ & 0x00000001) != 0; }
    public String getFromUrl() { return fromUrl_; }
    public static final int REQUEST_FIELD_NUMBER = 2;
    private String request_;
    public boolean hasRequest() { return (bitField0_ & 0x00000002) != 0; }
    public String getRequest() { return request_; }
    public static final int DETAIL_FIELD_NUMBER = 3;
    private String detail_;
    public boolean hasDetail() { return (bitField0_ & 0x00000004) != 0; }
    public String getDetail() { return detail_; }
    private void initFields() {
      fromUrl_ = "";
      request_ = "";
      detail_ = "";
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeString(1, fromUrl_);
      if ((bitField0_ & 0x00000002) != 0) output.writeString(2, request_);
      if ((bitField0_ & 0x00000004) != 0) output.writeString(3, detail_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeStringSize(1, fromUrl_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, request_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeStringSize(3, detail_);
      memoizedSerializedSize = size;
      return size;
    }
    public static SharedTravelBook parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedTravelBook parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedTravelBook parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedTravelBook parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedTravelBook parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(SharedTravelBook prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<SharedTravelBook, Builder> implements SharedTravelBookOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        fromUrl_ = "";
        request_ = "";
        detail_ = "";
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public SharedTravelBook getDefaultInstanceForType() { return SharedTravelBook.getDefaultInstance(); }
      public SharedTravelBook build() { return buildPartial(); }
      public SharedTravelBook buildPartial() {
        SharedTravelBook result = new SharedTravelBook(this);
        result.fromUrl_ = fromUrl_;
        result.request_ = request_;
        result.detail_ = detail_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(SharedTravelBook other) {
        if (other == SharedTravelBook.getDefaultInstance()) return this;
        if (other.hasFromUrl()) setFromUrl(other.getFromUrl());
        if (other.hasRequest()) setRequest(other.getRequest());
        if (other.hasDetail()) setDetail(other.getDetail());
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 10: bitField0_ |= 0x00000001; fromUrl_ = input.readString(); break;
            case 18: bitField0_ |= 0x00000002; request_ = input.readString(); break;
            case 26: bitField0_ |= 0x00000004; detail_ = input.readString(); break;
          }
        }
      }
      private int bitField0_;
      private String fromUrl_ = "";
      public boolean hasFromUrl() { return (bitField0_ & 0x00000001) != 0; }
      public String getFromUrl() { return fromUrl_; }
      public Builder setFromUrl(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; fromUrl_ = value; return this; }
      public Builder clearFromUrl() { fromUrl_ = ""; bitField0_ &= ~0x00000001; return this; }
      private String request_ = "";
      public boolean hasRequest() { return (bitField0_ & 0x00000002) != 0; }
      public String getRequest() { return request_; }
      public Builder setRequest(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; request_ = value; return this; }
      public Builder clearRequest() { request_ = ""; bitField0_ &= ~0x00000002; return this; }
      private String detail_ = "";
      public boolean hasDetail() { return (bitField0_ & 0x00000004) != 0; }
      public String getDetail() { return detail_; }
      public Builder setDetail(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000004; detail_ = value; return this; }
      public Builder clearDetail() { detail_ = ""; bitField0_ &= ~0x00000004; return this; }
    }
    static {
      defaultInstance = new SharedTravelBook(true);
      defaultInstance.initFields();
    }
  }
  public interface SharedWalkDetailOrBuilder extends MessageLiteOrBuilder {
    boolean hasFromUrl();
    String getFromUrl();
    boolean hasRequest();
    String getRequest();
    boolean hasDetail();
    com.evrovan.map.protos.WalkRouteMessage.ServiceResult getDetail();
  }
  public static final class SharedWalkDetail extends GeneratedMessageLite implements SharedWalkDetailOrBuilder {
    private SharedWalkDetail(Builder builder) { super(builder); }
    private SharedWalkDetail(boolean noInit) {}
    private static final SharedWalkDetail defaultInstance;
    public static SharedWalkDetail getDefaultInstance() { return defaultInstance; }
    public SharedWalkDetail getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int FROM_URL_FIELD_NUMBER = 1;
    private String fromUrl_;
    public boolean hasFromUrl() { return (bitField0_ & 0x00000001) != 0; }
    public String getFromUrl() { return fromUrl_; }
    public static final int REQUEST_FIELD_NUMBER = 2;
    private String request_;
    public boolean hasRequest() { return (bitField0_ & 0x00000002) != 0; }
    public String getRequest() { return request_; }
    public static final int DETAIL_FIELD_NUMBER = 3;
    private com.evrovan.map.protos.WalkRouteMessage.ServiceResult detail_;
    public boolean hasDetail() { return (bitField0_ & 0x00000004) != 0; }
    public com.evrovan.map.protos.WalkRouteMessage.ServiceResult getDetail() { return detail_; }
    private void initFields() {
      fromUrl_ = "";
      request_ = "";
      detail_ = com.evrovan.map.protos.WalkRouteMessage.ServiceResult.getDefaultInstance();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeString(1, fromUrl_);
      if ((bitField0_ & 0x00000002) != 0) output.writeString(2, request_);
      if ((bitField0_ & 0x00000004) != 0) output.writeMessage(3, detail_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeStringSize(1, fromUrl_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, request_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeMessageSize(3, detail_);
      memoizedSerializedSize = size;
      return size;
    }
    public static SharedWalkDetail parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedWalkDetail parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedWalkDetail parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedWalkDetail parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SharedWalkDetail parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(SharedWalkDetail prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<SharedWalkDetail, Builder> implements SharedWalkDetailOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        fromUrl_ = "";
        request_ = "";
        detail_ = com.evrovan.map.protos.WalkRouteMessage.ServiceResult.getDefaultInstance();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public SharedWalkDetail getDefaultInstanceForType() { return SharedWalkDetail.getDefaultInstance(); }
      public SharedWalkDetail build() { return buildPartial(); }
      public SharedWalkDetail buildPartial() {
        SharedWalkDetail result = new SharedWalkDetail(this);
        result.fromUrl_ = fromUrl_;
        result.request_ = request_;
        result.detail_ = detail_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(SharedWalkDetail other) {
        if (other == SharedWalkDetail.getDefaultInstance()) return this;
        if (other.hasFromUrl()) setFromUrl(other.getFromUrl());
        if (other.hasRequest()) setRequest(other.getRequest());
        if (other.hasDetail()) mergeDetail(other.getDetail());
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 10: bitField0_ |= 0x00000001; fromUrl_ = input.readString(); break;
            case 18: bitField0_ |= 0x00000002; request_ = input.readString(); break;
            case 26: {
              com.evrovan.map.protos.WalkRouteMessage.ServiceResult.Builder sub = com.evrovan.map.protos.WalkRouteMessage.ServiceResult.newBuilder();
              if (hasDetail()) sub.mergeFrom(getDetail());
              input.readMessage(sub, extensionRegistry);
              setDetail(sub.buildPartial());
              break;
            }
          }
        }
      }
      private int bitField0_;
      private String fromUrl_ = "";
      public boolean hasFromUrl() { return (bitField0_ & 0x00000001) != 0; }
      public String getFromUrl() { return fromUrl_; }
      public Builder setFromUrl(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; fromUrl_ = value; return this; }
      public Builder clearFromUrl() { fromUrl_ = ""; bitField0_ &= ~0x00000001; return this; }
      private String request_ = "";
      public boolean hasRequest() { return (bitField0_ & 0x00000002) != 0; }
      public String getRequest() { return request_; }
      public Builder setRequest(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; request_ = value; return this; }
      public Builder clearRequest() { request_ = ""; bitField0_ &= ~0x00000002; return this; }
      private com.evrovan.map.protos.WalkRouteMessage.ServiceResult detail_ = com.evrovan.map.protos.WalkRouteMessage.ServiceResult.getDefaultInstance();
      public boolean hasDetail() { return (bitField0_ & 0x00000004) != 0; }
      public com.evrovan.map.protos.WalkRouteMessage.ServiceResult getDetail() { return detail_; }
      public Builder setDetail(com.evrovan.map.protos.WalkRouteMessage.ServiceResult value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000004; detail_ = value; return this; }
      public Builder setDetail(com.evrovan.map.protos.WalkRouteMessage.ServiceResult.Builder builderForValue) { detail_ = builderForValue.build(); bitField0_ |= 0x00000004; return this; }
      public Builder mergeDetail(com.evrovan.map.protos.WalkRouteMessage.ServiceResult value) {
        detail_ = ((bitField0_ & 0x00000004) != 0) && detail_ != com.evrovan.map.protos.WalkRouteMessage.ServiceResult.getDefaultInstance() ? com.evrovan.map.protos.WalkRouteMessage.ServiceResult.newBuilder(detail_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000004; return this;
      }
      public Builder clearDetail() { detail_ = com.evrovan.map.protos.WalkRouteMessage.ServiceResult.getDefaultInstance(); bitField0_ &= ~0x00000004; return this; }
    }
    static {
      defaultInstance = new SharedWalkDetail(true);
      defaultInstance.initFields();
    }
  }
}
