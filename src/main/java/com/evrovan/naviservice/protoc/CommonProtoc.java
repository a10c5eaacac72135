// Generated-style protobuf-java 2.5 lite classes (GeneratedMessageLite) for CommonProtoc.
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

public final class CommonProtoc {
  private CommonProtoc() {}
  public static void registerAllExtensions(ExtensionRegistryLite registry) {}
  public enum Status implements Internal.EnumLite {
    OK(0, 1), STATUS_0(1, 0), STATUS_2(2, 2), STATUS_3(3, 3), STATUS_4(4, 4), STATUS_5(5, 5), STATUS_6(6, 6), STATUS_7(7, 7), STATUS_8(8, 8), STATUS_9(9, 9), STATUS_10(10, 10), STATUS_11(11, 11), STATUS_12(12, 12), STATUS_13(13, 13), STATUS_14(14, 14), STATUS_15(15, 15);
    public static final int OK_VALUE = 1;
    public static final int STATUS_0_VALUE = 0;
    public static final int STATUS_2_VALUE = 2;
    public static final int STATUS_3_VALUE = 3;
    public static final int STATUS_4_VALUE = 4;
    public static final int STATUS_5_VALUE = 5;
    public static final int STATUS_6_VALUE = 6;
    public static final int STATUS_7_VALUE = 7;
    public static final int STATUS_8_VALUE = 8;
    public static final int STATUS_9_VALUE = 9;
    public static final int STATUS_10_VALUE = 10;
    public static final int STATUS_11_VALUE = 11;
    public static final int STATUS_12_VALUE = 12;
    public static final int STATUS_13_VALUE = 13;
    public static final int STATUS_14_VALUE = 14;
    public static final int STATUS_15_VALUE = 15;
    public final int getNumber() { return value; }
    public static Status valueOf(int value) {
      switch (value) {
        case 1: return OK;
        case 0: return STATUS_0;
        case 2: return STATUS_2;
        case 3: return STATUS_3;
        case 4: return STATUS_4;
        case 5: return STATUS_5;
        case 6: return STATUS_6;
        case 7: return STATUS_7;
        case 8: return STATUS_8;
        case 9: return STATUS_9;
        case 10: return STATUS_10;
        case 11: return STATUS_11;
        case 12: return STATUS_12;
        case 13: return STATUS_13;
        case 14: return STATUS_14;
        case 15: return STATUS_15;
        default: return null;
      }
    }
    public static Internal.EnumLiteMap<Status> internalGetValueMap() { return internalValueMap; }
    private static Internal.EnumLiteMap<Status> internalValueMap =
        new Internal.EnumLiteMap<Status>() {
          public Status findValueByNumber(int number) { return Status.valueOf(number); }
        };
    private final int value;
    private Status(int index, int value) { this.value = value; }
  }
  public enum LinkClass implements Internal.EnumLite {
    HIGHWAY(0, 1), LINK_CLASS_0(1, 0), LINK_CLASS_2(2, 2), LINK_CLASS_3(3, 3), LINK_CLASS_4(4, 4), LINK_CLASS_5(5, 5), LINK_CLASS_6(6, 6), LINK_CLASS_7(7, 7), LINK_CLASS_8(8, 8), LINK_CLASS_9(9, 9), LINK_CLASS_10(10, 10), LINK_CLASS_11(11, 11), LINK_CLASS_12(12, 12), LINK_CLASS_13(13, 13), LINK_CLASS_14(14, 14), LINK_CLASS_15(15, 15);
    public static final int HIGHWAY_VALUE = 1;
    public static final int LINK_CLASS_0_VALUE = 0;
    public static final int LINK_CLASS_2_VALUE = 2;
    public static final int LINK_CLASS_3_VALUE = 3;
    public static final int LINK_CLASS_4_VALUE = 4;
    public static final int LINK_CLASS_5_VALUE = 5;
    public static final int LINK_CLASS_6_VALUE = 6;
    public static final int LINK_CLASS_7_VALUE = 7;
    public static final int LINK_CLASS_8_VALUE = 8;
    public static final int LINK_CLASS_9_VALUE = 9;
    public static final int LINK_CLASS_10_VALUE = 10;
    public static final int LINK_CLASS_11_VALUE = 11;
    public static final int LINK_CLASS_12_VALUE = 12;
    public static final int LINK_CLASS_13_VALUE = 13;
    public static final int LINK_CLASS_14_VALUE = 14;
    public static final int LINK_CLASS_15_VALUE = 15;
    public final int getNumber() { return value; }
    public static LinkClass valueOf(int value) {
      switch (value) {
        case 1: return HIGHWAY;
        case 0: return LINK_CLASS_0;
        case 2: return LINK_CLASS_2;
        case 3: return LINK_CLASS_3;
        case 4: return LINK_CLASS_4;
        case 5: return LINK_CLASS_5;
        case 6: return LINK_CLASS_6;
        case 7: return LINK_CLASS_7;
        case 8: return LINK_CLASS_8;
        case 9: return LINK_CLASS_9;
        case 10: return LINK_CLASS_10;
        case 11: return LINK_CLASS_11;
        case 12: return LINK_CLASS_12;
        case 13: return LINK_CLASS_13;
        case 14: return LINK_CLASS_14;
        case 15: return LINK_CLASS_15;
        default: return null;
      }
    }
    public static Internal.EnumLiteMap<LinkClass> internalGetValueMap() { return internalValueMap; }
    private static Internal.EnumLiteMap<LinkClass> internalValueMap =
        new Internal.EnumLiteMap<LinkClass>() {
          public LinkClass findValueByNumber(int number) { return LinkClass.valueOf(number); }
        };
    private final int value;
    private LinkClass(int index, int value) { this.value = value; }
  }
  public enum LinkDirection implements Internal.EnumLite {
    BIDIRECTION(0, 0), LINK_DIRECTION_1(1, 1), LINK_DIRECTION_2(2, 2), LINK_DIRECTION_3(3, 3);
    public static final int BIDIRECTION_VALUE = 0;
    public static final int LINK_DIRECTION_1_VALUE = 1;
    public static final int LINK_DIRECTION_2_VALUE = 2;
    public static final int LINK_DIRECTION_3_VALUE = 3;
    public final int getNumber() { return value; }
    public static LinkDirection valueOf(int value) {
      switch (value) {
        case 0: return BIDIRECTION;
        case 1: return LINK_DIRECTION_1;
        case 2: return LINK_DIRECTION_2;
        case 3: return LINK_DIRECTION_3;
        default: return null;
      }
    }
    public static Internal.EnumLiteMap<LinkDirection> internalGetValueMap() { return internalValueMap; }
    private static Internal.EnumLiteMap<LinkDirection> internalValueMap =
        new Internal.EnumLiteMap<LinkDirection>() {
          public LinkDirection findValueByNumber(int number) { return LinkDirection.valueOf(number); }
        };
    private final int value;
    private LinkDirection(int index, int value) { this.value = value; }
  }
  public enum LinkType implements Internal.EnumLite {
    SEPARATION_LINE(0, 0), LINK_TYPE_1(1, 1), LINK_TYPE_2(2, 2), LINK_TYPE_3(3, 3), LINK_TYPE_4(4, 4), LINK_TYPE_5(5, 5), LINK_TYPE_6(6, 6), LINK_TYPE_7(7, 7), LINK_TYPE_8(8, 8), LINK_TYPE_9(9, 9), LINK_TYPE_10(10, 10), LINK_TYPE_11(11, 11), LINK_TYPE_12(12, 12), LINK_TYPE_13(13, 13), LINK_TYPE_14(14, 14), LINK_TYPE_15(15, 15), LINK_TYPE_16(16, 16), LINK_TYPE_17(17, 17), LINK_TYPE_18(18, 18), LINK_TYPE_19(19, 19), LINK_TYPE_20(20, 20), LINK_TYPE_21(21, 21), LINK_TYPE_22(22, 22), LINK_TYPE_23(23, 23), LINK_TYPE_24(24, 24), LINK_TYPE_25(25, 25), LINK_TYPE_26(26, 26), LINK_TYPE_27(27, 27), LINK_TYPE_28(28, 28), LINK_TYPE_29(29, 29), LINK_TYPE_30(30, 30), LINK_TYPE_31(31, 31);
    public static final int SEPARATION_LINE_VALUE = 0;
    public static final int LINK_TYPE_1_VALUE = 1;
    public static final int LINK_TYPE_2_VALUE = 2;
    public static final int LINK_TYPE_3_VALUE = 3;
    public static final int LINK_TYPE_4_VALUE = 4;
    public static final int LINK_TYPE_5_VALUE = 5;
    public static final int LINK_TYPE_6_VALUE = 6;
    public static final int LINK_TYPE_7_VALUE = 7;
    public static final int LINK_TYPE_8_VALUE = 8;
    public static final int LINK_TYPE_9_VALUE = 9;
    public static final int LINK_TYPE_10_VALUE = 10;
    public static final int LINK_TYPE_11_VALUE = 11;
    public static final int LINK_TYPE_12_VALUE = 12;
    public static final int LINK_TYPE_13_VALUE = 13;
    public static final int LINK_TYPE_14_VALUE = 14;
    public static final int LINK_TYPE_15_VALUE = 15;
    public static final int LINK_TYPE_16_VALUE = 16;
    public static final int LINK_TYPE_17_VALUE = 17;
    public static final int LINK_TYPE_18_VALUE = 18;
    public static final int LINK_TYPE_19_VALUE = 19;
    public static final int LINK_TYPE_20_VALUE = 20;
    public static final int LINK_TYPE_21_VALUE = 21;
    public static final int LINK_TYPE_22_VALUE = 22;
    public static final int LINK_TYPE_23_VALUE = 23;
    public static final int LINK_TYPE_24_VALUE = 24;
    public static final int LINK_TYPE_25_VALUE = 25;
    public static final int LINK_TYPE_26_VALUE = 26;
    public static final int LINK_TYPE_27_VALUE = 27;
    public static final int LINK_TYPE_28_VALUE = 28;
    public static final int LINK_TYPE_29_VALUE = 29;
    public static final int LINK_TYPE_30_VALUE = 30;
    public static final int LINK_TYPE_31_VALUE = 31;
    public final int getNumber() { return value; }
    public static LinkType valueOf(int value) {
      switch (value) {
        case 0: return SEPARATION_LINE;
        case 1: return LINK_TYPE_1;
        case 2: return LINK_TYPE_2;
        case 3: return LINK_TYPE_3;
        case 4: return LINK_TYPE_4;
        case 5: return LINK_TYPE_5;
        case 6: return LINK_TYPE_6;
        case 7: return LINK_TYPE_7;
        case 8: return LINK_TYPE_8;
        case 9: return LINK_TYPE_9;
        case 10: return LINK_TYPE_10;
        case 11: return LINK_TYPE_11;
        case 12: return LINK_TYPE_12;
        case 13: return LINK_TYPE_13;
        case 14: return LINK_TYPE_14;
        case 15: return LINK_TYPE_15;
        case 16: return LINK_TYPE_16;
        case 17: return LINK_TYPE_17;
        case 18: return LINK_TYPE_18;
        case 19: return LINK_TYPE_19;
        case 20: return LINK_TYPE_20;
        case 21: return LINK_TYPE_21;
        case 22: return LINK_TYPE_22;
        case 23: return LINK_TYPE_23;
        case 24: return LINK_TYPE_24;
        case 25: return LINK_TYPE_25;
        case 26: return LINK_TYPE_26;
        case 27: return LINK_TYPE_27;
        case 28: return LINK_TYPE_28;
        case 29: return LINK_TYPE_29;
        case 30: return LINK_TYPE_30;
        case 31: return LINK_TYPE_31;
        default: return null;
      }
    }
    public static Internal.EnumLiteMap<LinkType> internalGetValueMap() { return internalValueMap; }
    private static Internal.EnumLiteMap<LinkType> internalValueMap =
        new Internal.EnumLiteMap<LinkType>() {
          public LinkType findValueByNumber(int number) { return LinkType.valueOf(number); }
        };
    private final int value;
    private LinkType(int index, int value) { this.value = value; }
  }
  public interface BoundOrBuilder extends MessageLiteOrBuilder {
    boolean hasMinPoint();
    LonLat getMinPoint();
    boolean hasMaxPoint();
    LonLat getMaxPoint();
  }
  public static final class Bound extends GeneratedMessageLite implements BoundOrBuilder {
    private Bound(Builder builder) { super(builder); }
    private Bound(boolean noInit) {}
    private static final Bound defaultInstance;
    public static Bound getDefaultInstance() { return defaultInstance; }
    public Bound getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int MIN_POINT_FIELD_NUMBER = 1;
    private LonLat minPoint_;
    public boolean hasMinPoint() { return (bitField0_ & 0x00000001) != 0; }
    public LonLat getMinPoint() { return minPoint_; }
    public static final int MAX_POINT_FIELD_NUMBER = 2;
    private LonLat maxPoint_;
    public boolean hasMaxPoint() { return (bitField0_ & 0x00000002) != 0; }
    public LonLat getMaxPoint() { return maxPoint_; }
    private void initFields() {
      minPoint_ = LonLat.getDefaultInstance();
      maxPoint_ = LonLat.getDefaultInstance();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeMessage(1, minPoint_);
      if ((bitField0_ & 0x00000002) != 0) output.writeMessage(2, maxPoint_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeMessageSize(1, minPoint_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeMessageSize(2, maxPoint_);
      memoizedSerializedSize = size;
      return size;
    }
    public static Bound parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Bound parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Bound parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Bound parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Bound parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(Bound prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<Bound, Builder> implements BoundOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        minPoint_ = LonLat.getDefaultInstance();
        maxPoint_ = LonLat.getDefaultInstance();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public Bound getDefaultInstanceForType() { return Bound.getDefaultInstance(); }
      public Bound build() { return buildPartial(); }
      public Bound buildPartial() {
        Bound result = new Bound(this);
        result.minPoint_ = minPoint_;
        result.maxPoint_ = maxPoint_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(Bound other) {
        if (other == Bound.getDefaultInstance()) return this;
        if (other.hasMinPoint()) mergeMinPoint(other.getMinPoint());
        if (other.hasMaxPoint()) mergeMaxPoint(other.getMaxPoint());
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
              LonLat.Builder sub = LonLat.newBuilder();
              if (hasMinPoint()) sub.mergeFrom(getMinPoint());
              input.readMessage(sub, extensionRegistry);
              setMinPoint(sub.buildPartial());
              break;
            }
            case 18: {
              LonLat.Builder sub = LonLat.newBuilder();
              if (hasMaxPoint()) sub.mergeFrom(getMaxPoint());
              input.readMessage(sub, extensionRegistry);
              setMaxPoint(sub.buildPartial());
              break;
            }
          }
        }
      }
      private int bitField0_;
      private LonLat minPoint_ = LonLat.getDefaultInstance();
      public boolean hasMinPoint() { return (bitField0_ & 0x00000001) != 0; }
      public LonLat getMinPoint() { return minPoint_; }
      public Builder setMinPoint(LonLat value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; minPoint_ = value; return this; }
      public Builder setMinPoint(LonLat.Builder builderForValue) { minPoint_ = builderForValue.build(); bitField0_ |= 0x00000001; return this; }
      public Builder mergeMinPoint(LonLat value) {
        minPoint_ = ((bitField0_ & 0x00000001) != 0) && minPoint_ != LonLat.getDefaultInstance() ? LonLat.newBuilder(minPoint_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000001; return this;
      }
      public Builder clearMinPoint() { minPoint_ = LonLat.getDefaultInstance(); bitField0_ &= ~0x00000001; return this; }
      private LonLat maxPoint_ = LonLat.getDefaultInstance();
      public boolean hasMaxPoint() { return (bitField0_ & 0x00000002) != 0; }
      public LonLat getMaxPoint() { return maxPoint_; }
      public Builder setMaxPoint(LonLat value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; maxPoint_ = value; return this; }
      public Builder setMaxPoint(LonLat.Builder builderForValue) { maxPoint_ = builderForValue.build(); bitField0_ |= 0x00000002; return this; }
      public Builder mergeMaxPoint(LonLat value) {
        maxPoint_ = ((bitField0_ & 0x00000002) != 0) && maxPoint_ != LonLat.getDefaultInstance() ? LonLat.newBuilder(maxPoint_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000002; return this;
      }
      public Builder clearMaxPoint() { maxPoint_ = LonLat.getDefaultInstance(); bitField0_ &= ~0x00000002; return this; }
    }
    static {
      defaultInstance = new Bound(true);
      defaultInstance.initFields();
    }
  }
  public interface HMSOrBuilder extends MessageLiteOrBuilder {
    boolean hasHour();
    int getHour();
    boolean hasMin();
    int getMin();
    boolean hasSec();
    int getSec();
  }
  public static final class HMS extends GeneratedMessageLite implements HMSOrBuilder {
    private HMS(Builder builder) { super(builder); }
    private HMS(boolean noInit) {}
    private static final HMS defaultInstance;
    public static HMS getDefaultInstance() { return defaultInstance; }
    public HMS getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int HOUR_FIELD_NUMBER = 1;
    private int hour_;
    public boolean hasHour() { return (bitField0_ & 0x00000001) != 0; }
    public int getHour() { return hour_; }
    public static final int MIN_FIELD_NUMBER = 2;
    private int min_;
    public boolean hasMin() { return (bitField0_ & 0x00000002) != 0; }
    public int getMin() { return min_; }
    public static final int SEC_FIELD_NUMBER = 3;
    private int sec_;
    public boolean hasSec() { return (bitField0_ & 0x00000004) != 0; }
    public int getSec() { return sec_; }
    private void initFields() {
      hour_ = 0;
      min_ = 0;
      sec_ = 0;
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeInt32(1, hour_);
      if ((bitField0_ & 0x00000002) != 0) output.writeInt32(2, min_);
      if ((bitField0_ & 0x00000004) != 0) output.writeInt32(3, sec_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeInt32Size(1, hour_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeInt32Size(2, min_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeInt32Size(3, sec_);
      memoizedSerializedSize = size;
      return size;
    }
    public static HMS parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static HMS parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static HMS parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static HMS parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static HMS parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(HMS prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<HMS, Builder> implements HMSOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        hour_ = 0;
        min_ = 0;
        sec_ = 0;
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public HMS getDefaultInstanceForType() { return HMS.getDefaultInstance(); }
      public HMS build() { return buildPartial(); }
      public HMS buildPartial() {
        HMS result = new HMS(this);
        result.hour_ = hour_;
        result.min_ = min_;
        result.sec_ = sec_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(HMS other) {
        if (other == HMS.getDefaultInstance()) return this;
        if (other.hasHour()) setHour(other.getHour());
        if (other.hasMin()) setMin(other.getMin());
        if (other.hasSec()) setSec(other.getSec());
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 8: bitField0_ |= 0x00000001; hour_ = input.readInt32(); break;
            case 16: bitField0_ |= 0x00000002; min_ = input.readInt32(); break;
            case 24: bitField0_ |= 0x00000004; sec_ = input.readInt32(); break;
          }
        }
      }
      private int bitField0_;
      private int hour_ = 0;
      public boolean hasHour() { return (bitField0_ & 0x00000001) != 0; }
      public int getHour() { return hour_; }
      public Builder setHour(int value) { bitField0_ |= 0x00000001; hour_ = value; return this; }
      public Builder clearHour() { hour_ = 0; bitField0_ &= ~0x00000001; return this; }
      private int min_ = 0;
      public boolean hasMin() { return (bitField0_ & 0x00000002) != 0; }
      public int getMin() { return min_; }
      public Builder setMin(int value) { bitField0_ |= 0x00000002; min_ = value; return this; }
      public Builder clearMin() { min_ = 0; bitField0_ &= ~0x00000002; return this; }
      private int sec_ = 0;
      public boolean hasSec() { return (bitField0_ & 0x00000004) != 0; }
      public int getSec() { return sec_; }
      public Builder setSec(int value) { bitField0_ |= 0x00000004; sec_ = value; return this; }
      public Builder clearSec() { sec_ = 0; bitField0_ &= ~0x00000004; return this; }
    }
    static {
      defaultInstance = new HMS(true);
      defaultInstance.initFields();
    }
  }
  public interface LonLatOrBuilder extends MessageLiteOrBuilder {
    boolean hasLon();
    int getLon();
    boolean hasLat();
    int getLat();
  }
  public static final class LonLat extends GeneratedMessageLite implements LonLatOrBuilder {
    private LonLat(Builder builder) { super(builder); }
    private LonLat(boolean noInit) {}
    private static final LonLat defaultInstance;
    public static LonLat getDefaultInstance() { return defaultInstance; }
    public LonLat getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int LON_FIELD_NUMBER = 1;
    private int lon_;
    public boolean hasLon() { return (bitField0_ & 0x00000001) != 0; }
    public int getLon() { return lon_; }
    public static final int LAT_FIELD_NUMBER = 2;
    private int lat_;
    public boolean hasLat() { return (bitField0_ & 0x00000002) != 0; }
    public int getLat() { return lat_; }
    private void initFields() {
      lon_ = 0;
      lat_ = 0;
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeInt32(1, lon_);
      if ((bitField0_ & 0x00000002) != 0) output.writeInt32(2, lat_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeInt32Size(1, lon_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeInt32Size(2, lat_);
      memoizedSerializedSize = size;
      return size;
    }
    public static LonLat parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static LonLat parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static LonLat parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static LonLat parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static LonLat parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(LonLat prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<LonLat, Builder> implements LonLatOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        lon_ = 0;
        lat_ = 0;
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public LonLat getDefaultInstanceForType() { return LonLat.getDefaultInstance(); }
      public LonLat build() { return buildPartial(); }
      public LonLat buildPartial() {
        LonLat result = new LonLat(this);
        result.lon_ = lon_;
        result.lat_ = lat_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(LonLat other) {
        if (other == LonLat.getDefaultInstance()) return this;
        if (other.hasLon()) setLon(other.getLon());
        if (other.hasLat()) setLat(other.getLat());
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 8: bitField0_ |= 0x00000001; lon_ = input.readInt32(); break;
            case 16: bitField0_ |= 0x00000002; lat_ = input.readInt32(); break;
          }
        }
      }
      private int bitField0_;
      private int lon_ = 0;
      public boolean hasLon() { return (bitField0_ & 0x00000001) != 0; }
      public int getLon() { return lon_; }
      public Builder setLon(int value) { bitField0_ |= 0x00000001; lon_ = value; return this; }
      public Builder clearLon() { lon_ = 0; bitField0_ &= ~0x00000001; return this; }
      private int lat_ = 0;
      public boolean hasLat() { return (bitField0_ & 0x00000002) != 0; }
      public int getLat() { return lat_; }
      public Builder setLat(int value) { bitField0_ |= 0x00000002; lat_ = value; return this; }
      public Builder clearLat() { lat_ = 0; bitField0_ &= ~0x00000002; return this; }
    }
    static {
      defaultInstance = new LonLat(true);
      defaultInstance.initFields();
    }
  }
  public interface PointOrBuilder extends MessageLiteOrBuilder {
    boolean hasLonlat();
    LonLat getLonlat();
    boolean hasCaption();
    String getCaption();
    boolean hasType();
    String getType();
    boolean hasUid();
    String getUid();
    boolean hasLevel();
    int getLevel();
    boolean hasCity();
    String getCity();
  }
  public static final class Point extends GeneratedMessageLite implements PointOrBuilder {
    private Point(Builder builder) { super(builder); }
    private Point(boolean noInit) {}
    private static final Point defaultInstance;
    public static Point getDefaultInstance() { return defaultInstance; }
    public Point getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int LONLAT_FIELD_NUMBER = 1;
    private LonLat lonlat_;
    public boolean hasLonlat() { return (bitField0_ & 0x00000001) != 0; }
    public LonLat getLonlat() { return lonlat_; }
    public static final int CAPTION_FIELD_NUMBER = 2;
    private String caption_;
    public boolean hasCaption() { return (bitField0_ & 0x00000002) != 0; }
    public String getCaption() { return caption_; }
    public static final int TYPE_FIELD_NUMBER = 3;
    private String type_;
    public boolean hasType() { return (bitField0_ & 0x00000004) != 0; }
    public String getType() { return type_; }
    public static final int UID_FIELD_NUMBER = 4;
    private String uid_;
    public boolean hasUid() { return (bitField0_ & 0x00000008) != 0; }
    public String getUid() { return uid_; }
    public static final int LEVEL_FIELD_NUMBER = 5;
    private int level_;
    public boolean hasLevel() { return (bitField0_ & 0x00000010) != 0; }
    public int getLevel() { return level_; }
    public static final int CITY_FIELD_NUMBER = 6;
    private String city_;
    public boolean hasCity() { return (bitField0_ & 0x00000020) != 0; }
    public String getCity() { return city_; }
    private void initFields() {
      lonlat_ = LonLat.getDefaultInstance();
      caption_ = "";
      type_ = "";
      uid_ = "";
      level_ = 0;
      city_ = "";
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeMessage(1, lonlat_);
      if ((bitField0_ & 0x00000002) != 0) output.writeString(2, caption_);
      if ((bitField0_ & 0x00000004) != 0) output.writeString(3, type_);
      if ((bitField0_ & 0x00000008) != 0) output.writeString(4, uid_);
      if ((bitField0_ & 0x00000010) != 0) output.writeInt32(5, level_);
      if ((bitField0_ & 0x00000020) != 0) output.writeString(6, city_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeMessageSize(1, lonlat_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, caption_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeStringSize(3, type_);
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeStringSize(4, uid_);
      if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeInt32Size(5, level_);
      if ((bitField0_ & 0x00000020) != 0) size += CodedOutputStream.computeStringSize(6, city_);
      memoizedSerializedSize = size;
      return size;
    }
    public static Point parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Point parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Point parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Point parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Point parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(Point prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<Point, Builder> implements PointOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        lonlat_ = LonLat.getDefaultInstance();
        caption_ = "";
        type_ = "";
        uid_ = "";
        level_ = 0;
        city_ = "";
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public Point getDefaultInstanceForType() { return Point.getDefaultInstance(); }
      public Point build() { return buildPartial(); }
      public Point buildPartial() {
        Point result = new Point(this);
        result.lonlat_ = lonlat_;
        result.caption_ = caption_;
        result.type_ = type_;
        result.uid_ = uid_;
        result.level_ = level_;
        result.city_ = city_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(Point other) {
        if (other == Point.getDefaultInstance()) return this;
        if (other.hasLonlat()) mergeLonlat(other.getLonlat());
        if (other.hasCaption()) setCaption(other.getCaption());
        if (other.hasType()) setType(other.getType());
        if (other.hasUid()) setUid(other.getUid());
        if (other.hasLevel()) setLevel(other.getLevel());
        if (other.hasCity()) setCity(other.getCity());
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
              LonLat.Builder sub = LonLat.newBuilder();
              if (hasLonlat()) sub.mergeFrom(getLonlat());
              input.readMessage(sub, extensionRegistry);
              setLonlat(sub.buildPartial());
              break;
            }
            case 18: bitField0_ |= 0x00000002; caption_ = input.readString(); break;
            case 26: bitField0_ |= 0x00000004; type_ = input.readString(); break;
            case 34: bitField0_ |= 0x00000008; uid_ = input.readString(); break;
            case 40: bitField0_ |= 0x00000010; level_ = input.readInt32(); break;
            case 50: bitField0_ |= 0x00000020; city_ = input.readString(); break;
          }
        }
      }
      private int bitField0_;
      private LonLat lonlat_ = LonLat.getDefaultInstance();
      public boolean hasLonlat() { return (bitField0_ & 0x00000001) != 0; }
      public LonLat getLonlat() { return lonlat_; }
      public Builder setLonlat(LonLat value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; lonlat_ = value; return this; }
      public Builder setLonlat(LonLat.Builder builderForValue) { lonlat_ = builderForValue.build(); bitField0_ |= 0x00000001; return this; }
      public Builder mergeLonlat(LonLat value) {
        lonlat_ = ((bitField0_ & 0x00000001) != 0) && lonlat_ != LonLat.getDefaultInstance() ? LonLat.newBuilder(lonlat_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000001; return this;
      }
      public Builder clearLonlat() { lonlat_ = LonLat.getDefaultInstance(); bitField0_ &= ~0x00000001; return this; }
      private String caption_ = "";
      public boolean hasCaption() { return (bitField0_ & 0x00000002) != 0; }
      public String getCaption() { return caption_; }
      public Builder setCaption(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; caption_ = value; return this; }
      public Builder clearCaption() { caption_ = ""; bitField0_ &= ~0x00000002; return this; }
      private String type_ = "";
      public boolean hasType() { return (bitField0_ & 0x00000004) != 0; }
      public String getType() { return type_; }
      public Builder setType(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000004; type_ = value; return this; }
      public Builder clearType() { type_ = ""; bitField0_ &= ~0x00000004; return this; }
      private String uid_ = "";
      public boolean hasUid() { return (bitField0_ & 0x00000008) != 0; }
      public String getUid() { return uid_; }
      public Builder setUid(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000008; uid_ = value; return this; }
      public Builder clearUid() { uid_ = ""; bitField0_ &= ~0x00000008; return this; }
      private int level_ = 0;
      public boolean hasLevel() { return (bitField0_ & 0x00000010) != 0; }
      public int getLevel() { return level_; }
      public Builder setLevel(int value) { bitField0_ |= 0x00000010; level_ = value; return this; }
      public Builder clearLevel() { level_ = 0; bitField0_ &= ~0x00000010; return this; }
      private String city_ = "";
      public boolean hasCity() { return (bitField0_ & 0x00000020) != 0; }
      public String getCity() { return city_; }
      public Builder setCity(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000020; city_ = value; return this; }
      public Builder clearCity() { city_ = ""; bitField0_ &= ~0x00000020; return this; }
    }
    static {
      defaultInstance = new Point(true);
      defaultInstance.initFields();
    }
  }
  public interface StatusResponseOrBuilder extends MessageLiteOrBuilder {
    boolean hasStatus();
    Status getStatus();
    boolean hasErrorMessage();
    String getErrorMessage();
  }
  public static final class StatusResponse extends GeneratedMessageLite implements StatusResponseOrBuilder {
    private StatusResponse(Builder builder) { super(builder); }
    private StatusResponse(boolean noInit) {}
    private static final StatusResponse defaultInstance;
    public static StatusResponse getDefaultInstance() { return defaultInstance; }
    public StatusResponse getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int STATUS_FIELD_NUMBER = 1;
    private Status status_;
    public boolean hasStatus() { return (bitField0_ & 0x00000001) != 0; }
    public Status getStatus() { return status_; }
    public static final int ERROR_MESSAGE_FIELD_NUMBER = 2;
    private String errorMessage_;
    public boolean hasErrorMessage() { return (bitField0_ & 0x00000002) != 0; }
    public String getErrorMessage() { return errorMessage_; }
    private void initFields() {
      status_ = Status.OK;
      errorMessage_ = "";
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeEnum(1, status_.getNumber());
      if ((bitField0_ & 0x00000002) != 0) output.writeString(2, errorMessage_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeEnumSize(1, status_.getNumber());
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, errorMessage_);
      memoizedSerializedSize = size;
      return size;
    }
    public static StatusResponse parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static StatusResponse parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static StatusResponse parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static StatusResponse parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static StatusResponse parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(StatusResponse prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<StatusResponse, Builder> implements StatusResponseOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        status_ = Status.OK;
        errorMessage_ = "";
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public StatusResponse getDefaultInstanceForType() { return StatusResponse.getDefaultInstance(); }
      public StatusResponse build() { return buildPartial(); }
      public StatusResponse buildPartial() {
        StatusResponse result = new StatusResponse(this);
        result.status_ = status_;
        result.errorMessage_ = errorMessage_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(StatusResponse other) {
        if (other == StatusResponse.getDefaultInstance()) return this;
        if (other.hasStatus()) setStatus(other.getStatus());
        if (other.hasErrorMessage()) setErrorMessage(other.getErrorMessage());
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
              Status value = Status.valueOf(input.readEnum());
              if (value != null) setStatus(value);
              break;
            }
            case 18: bitField0_ |= 0x00000002; errorMessage_ = input.readString(); break;
          }
        }
      }
      private int bitField0_;
      private Status status_ = Status.OK;
      public boolean hasStatus() { return (bitField0_ & 0x00000001) != 0; }
      public Status getStatus() { return status_; }
      public Builder setStatus(Status value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; status_ = value; return this; }
      public Builder clearStatus() { status_ = Status.OK; bitField0_ &= ~0x00000001; return this; }
      private String errorMessage_ = "";
      public boolean hasErrorMessage() { return (bitField0_ & 0x00000002) != 0; }
      public String getErrorMessage() { return errorMessage_; }
      public Builder setErrorMessage(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; errorMessage_ = value; return this; }
      public Builder clearErrorMessage() { errorMessage_ = ""; bitField0_ &= ~0x00000002; return this; }
    }
    static {
      defaultInstance = new StatusResponse(true);
      defaultInstance.initFields();
    }
  }
  public interface TimeZoneOrBuilder extends MessageLiteOrBuilder {
    boolean hasStart();
    HMS getStart();
    boolean hasEnd();
    HMS getEnd();
    List<Integer> getWdaysList();
    int getWdaysCount();
    int getWdays(int index);
  }
  public static final class TimeZone extends GeneratedMessageLite implements TimeZoneOrBuilder {
    private TimeZone(Builder builder) { super(builder); }
    private TimeZone(boolean noInit) {}
    private static final TimeZone defaultInstance;
    public static TimeZone getDefaultInstance() { return defaultInstance; }
    public TimeZone getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int START_FIELD_NUMBER = 1;
    private HMS start_;
    public boolean hasStart() { return (bitField0_ & 0x00000001) != 0; }
    public HMS getStart() { return start_; }
    public static final int END_FIELD_NUMBER = 2;
    private HMS end_;
    public boolean hasEnd() { return (bitField0_ & 0x00000002) != 0; }
    public HMS getEnd() { return end_; }
    public static final int WDAYS_FIELD_NUMBER = 3;
    private List<Integer> wdays_;
    public List<Integer> getWdaysList() { return wdays_; }
    public int getWdaysCount() { return wdays_.size(); }
    public int getWdays(int index) { return wdays_.get(index); }
    private void initFields() {
      start_ = HMS.getDefaultInstance();
      end_ = HMS.getDefaultInstance();
      wdays_ = Collections.emptyList();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeMessage(1, start_);
      if ((bitField0_ & 0x00000002) != 0) output.writeMessage(2, end_);
      for (int i = 0; i < wdays_.size(); i++) output.writeInt32(3, wdays_.get(i));
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeMessageSize(1, start_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeMessageSize(2, end_);
      for (int i = 0; i < wdays_.size(); i++) size += CodedOutputStream.computeInt32Size(3, wdays_.get(i));
      memoizedSerializedSize = size;
      return size;
    }
    public static TimeZone parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TimeZone parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TimeZone parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TimeZone parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TimeZone parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(TimeZone prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<TimeZone, Builder> implements TimeZoneOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        start_ = HMS.getDefaultInstance();
        end_ = HMS.getDefaultInstance();
        wdays_ = new ArrayList<Integer>();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public TimeZone getDefaultInstanceForType() { return TimeZone.getDefaultInstance(); }
      public TimeZone build() { return buildPartial(); }
      public TimeZone buildPartial() {
        TimeZone result = new TimeZone(this);
        result.start_ = start_;
        result.end_ = end_;
        result.wdays_ = Collections.unmodifiableList(new ArrayList<Integer>(wdays_));
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(TimeZone other) {
        if (other == TimeZone.getDefaultInstance()) return this;
        if (other.hasStart()) mergeStart(other.getStart());
        if (other.hasEnd()) mergeEnd(other.getEnd());
        wdays_.addAll(other.wdays_);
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
              HMS.Builder sub = HMS.newBuilder();
              if (hasStart()) sub.mergeFrom(getStart());
              input.readMessage(sub, extensionRegistry);
              setStart(sub.buildPartial());
              break;
            }
            case 18: {
              HMS.Builder sub = HMS.newBuilder();
              if (hasEnd()) sub.mergeFrom(getEnd());
              input.readMessage(sub, extensionRegistry);
              setEnd(sub.buildPartial());
              break;
            }
            case 24: wdays_.add(input.readInt32()); break;
            case 26: {
              int limit = input.pushLimit(input.readRawVarint32());
              while (input.getBytesUntilLimit() > 0) wdays_.add(input.readInt32());
              input.popLimit(limit);
              break;
            }
          }
        }
      }
      private int bitField0_;
      private HMS start_ = HMS.getDefaultInstance();
      public boolean hasStart() { return (bitField0_ & 0x00000001) != 0; }
      public HMS getStart() { return start_; }
      public Builder setStart(HMS value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; start_ = value; return this; }
      public Builder setStart(HMS.Builder builderForValue) { start_ = builderForValue.build(); bitField0_ |= 0x00000001; return this; }
      public Builder mergeStart(HMS value) {
        start_ = ((bitField0_ & 0x00000001) != 0) && start_ != HMS.getDefaultInstance() ? HMS.newBuilder(start_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000001; return this;
      }
      public Builder clearStart() { start_ = HMS.getDefaultInstance(); bitField0_ &= ~0x00000001; return this; }
      private HMS end_ = HMS.getDefaultInstance();
      public boolean hasEnd() { return (bitField0_ & 0x00000002) != 0; }
      public HMS getEnd() { return end_; }
      public Builder setEnd(HMS value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; end_ = value; return this; }
      public Builder setEnd(HMS.Builder builderForValue) { end_ = builderForValue.build(); bitField0_ |= 0x00000002; return this; }
      public Builder mergeEnd(HMS value) {
        end_ = ((bitField0_ & 0x00000002) != 0) && end_ != HMS.getDefaultInstance() ? HMS.newBuilder(end_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000002; return this;
      }
      public Builder clearEnd() { end_ = HMS.getDefaultInstance(); bitField0_ &= ~0x00000002; return this; }
      private List<Integer> wdays_ = new ArrayList<Integer>();
      public List<Integer> getWdaysList() { return Collections.unmodifiableList(wdays_); }
      public int getWdaysCount() { return wdays_.size(); }
      public int getWdays(int index) { return wdays_.get(index); }
      public Builder setWdays(int index, int value) { wdays_.set(index, value); return this; }
      public Builder addWdays(int value) { wdays_.add(value); return this; }
      public Builder addAllWdays(java.lang.Iterable<? extends Integer> values) { addAll(values, wdays_); return this; }
      public Builder clearWdays() { wdays_.clear(); return this; }
    }
    static {
      defaultInstance = new TimeZone(true);
      defaultInstance.initFields();
    }
  }
  public interface TrafficInfoOrBuilder extends MessageLiteOrBuilder {
    boolean hasRouteID();
    String getRouteID();
    boolean hasTrafficDelayMS();
    int getTrafficDelayMS();
    boolean hasTimeStamp();
    int getTimeStamp();
    boolean hasExpire();
    int getExpire();
    boolean hasTravelTimeMS();
    int getTravelTimeMS();
    List<TrafficSegment> getSegmentsList();
    int getSegmentsCount();
    TrafficSegment getSegments(int index);
  }
  public static final class TrafficInfo extends GeneratedMessageLite implements TrafficInfoOrBuilder {
    private TrafficInfo(Builder builder) { super(builder); }
    private TrafficInfo(boolean noInit) {}
    private static final TrafficInfo defaultInstance;
    public static TrafficInfo getDefaultInstance() { return defaultInstance; }
    public TrafficInfo getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int ROUTE_ID_FIELD_NUMBER = 1;
    private String routeID_;
    public boolean hasRouteID() { return (bitField0_ & 0x00000001) != 0; }
    public String getRouteID() { return routeID_; }
    public static final int TRAFFIC_DELAY_MS_FIELD_NUMBER = 2;
    private int trafficDelayMS_;
    public boolean hasTrafficDelayMS() { return (bitField0_ & 0x00000002) != 0; }
    public int getTrafficDelayMS() { return trafficDelayMS_; }
    public static final int TIME_STAMP_FIELD_NUMBER = 3;
    private int timeStamp_;
    public boolean hasTimeStamp() { return (bitField0_ & 0x00000004) != 0; }
    public int getTimeStamp() { return timeStamp_; }
    public static final int EXPIRE_FIELD_NUMBER = 4;
    private int expire_;
    public boolean hasExpire() { return (bitField0_ & 0x00000008) != 0; }
    public int getExpire() { return expire_; }
    public static final int TRAVEL_TIME_MS_FIELD_NUMBER = 5;
    private int travelTimeMS_;
    public boolean hasTravelTimeMS() { return (bitField0_ & 0x00000010) != 0; }
    public int getTravelTimeMS() { return travelTimeMS_; }
    public static final int SEGMENTS_FIELD_NUMBER = 6;
    private List<TrafficSegment> segments_;
    public List<TrafficSegment> getSegmentsList() { return segments_; }
    public int getSegmentsCount() { return segments_.size(); }
    public TrafficSegment getSegments(int index) { return segments_.get(index); }
    private void initFields() {
      routeID_ = "";
      trafficDelayMS_ = 0;
      timeStamp_ = 0;
      expire_ = 0;
      travelTimeMS_ = 0;
      segments_ = Collections.emptyList();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeString(1, routeID_);
      if ((bitField0_ & 0x00000002) != 0) output.writeInt32(2, trafficDelayMS_);
      if ((bitField0_ & 0x00000004) != 0) output.writeInt32(3, timeStamp_);
      if ((bitField0_ & 0x00000008) != 0) output.writeInt32(4, expire_);
      if ((bitField0_ & 0x00000010) != 0) output.writeInt32(5, travelTimeMS_);
      for (int i = 0; i < segments_.size(); i++) output.writeMessage(6, segments_.get(i));
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeStringSize(1, routeID_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeInt32Size(2, trafficDelayMS_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeInt32Size(3, timeStamp_);
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeInt32Size(4, expire_);
      if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeInt32Size(5, travelTimeMS_);
      for (int i = 0; i < segments_.size(); i++) size += CodedOutputStream.computeMessageSize(6, segments_.get(i));
      memoizedSerializedSize = size;
      return size;
    }
    public static TrafficInfo parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TrafficInfo parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TrafficInfo parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TrafficInfo parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TrafficInfo parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(TrafficInfo prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<TrafficInfo, Builder> implements TrafficInfoOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        routeID_ = "";
        trafficDelayMS_ = 0;
        timeStamp_ = 0;
        expire_ = 0;
        travelTimeMS_ = 0;
        segments_ = new ArrayList<TrafficSegment>();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public TrafficInfo getDefaultInstanceForType() { return TrafficInfo.getDefaultInstance(); }
      public TrafficInfo build() { return buildPartial(); }
      public TrafficInfo buildPartial() {
        TrafficInfo result = new TrafficInfo(this);
        result.routeID_ = routeID_;
        result.trafficDelayMS_ = trafficDelayMS_;
        result.timeStamp_ = timeStamp_;
        result.expire_ = expire_;
        result.travelTimeMS_ = travelTimeMS_;
        result.segments_ = Collections.unmodifiableList(new ArrayList<TrafficSegment>(segments_));
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(TrafficInfo other) {
        if (other == TrafficInfo.getDefaultInstance()) return this;
        if (other.hasRouteID()) setRouteID(other.getRouteID());
        if (other.hasTrafficDelayMS()) setTrafficDelayMS(other.getTrafficDelayMS());
        if (other.hasTimeStamp()) setTimeStamp(other.getTimeStamp());
        if (other.hasExpire()) setExpire(other.getExpire());
        if (other.hasTravelTimeMS()) setTravelTimeMS(other.getTravelTimeMS());
        segments_.addAll(other.segments_);
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 10: bitField0_ |= 0x00000001; routeID_ = input.readString(); break;
            case 16: bitField0_ |= 0x00000002; trafficDelayMS_ = input.readInt32(); break;
            case 24: bitField0_ |= 0x00000004; timeStamp_ = input.readInt32(); break;
            case 32: bitField0_ |= 0x00000008; expire_ = input.readInt32(); break;
            case 40: bitField0_ |= 0x00000010; travelTimeMS_ = input.readInt32(); break;
            case 50: {
              TrafficSegment.Builder sub = TrafficSegment.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addSegments(sub.buildPartial());
              break;
            }
          }
        }
      }
      private int bitField0_;
      private String routeID_ = "";
      public boolean hasRouteID() { return (bitField0_ & 0x00000001) != 0; }
      public String getRouteID() { return routeID_; }
      public Builder setRouteID(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; routeID_ = value; return this; }
      public Builder clearRouteID() { routeID_ = ""; bitField0_ &= ~0x00000001; return this; }
      private int trafficDelayMS_ = 0;
      public boolean hasTrafficDelayMS() { return (bitField0_ & 0x00000002) != 0; }
      public int getTrafficDelayMS() { return trafficDelayMS_; }
      public Builder setTrafficDelayMS(int value) { bitField0_ |= 0x00000002; trafficDelayMS_ = value; return this; }
      public Builder clearTrafficDelayMS() { trafficDelayMS_ = 0; bitField0_ &= ~0x00000002; return this; }
      private int timeStamp_ = 0;
      public boolean hasTimeStamp() { return (bitField0_ & 0x00000004) != 0; }
      public int getTimeStamp() { return timeStamp_; }
      public Builder setTimeStamp(int value) { bitField0_ |= 0x00000004; timeStamp_ = value; return this; }
      public Builder clearTimeStamp() { timeStamp_ = 0; bitField0_ &= ~0x00000004; return this; }
      private int expire_ = 0;
      public boolean hasExpire() { return (bitField0_ & 0x00000008) != 0; }
      public int getExpire() { return expire_; }
      public Builder setExpire(int value) { bitField0_ |= 0x00000008; expire_ = value; return this; }
      public Builder clearExpire() { expire_ = 0; bitField0_ &= ~0x00000008; return this; }
      private int travelTimeMS_ = 0;
      public boolean hasTravelTimeMS() { return (bitField0_ & 0x00000010) != 0; }
      public int getTravelTimeMS() { return travelTimeMS_; }
      public Builder setTravelTimeMS(int value) { bitField0_ |= 0x00000010; travelTimeMS_ = value; return this; }
      public Builder clearTravelTimeMS() { travelTimeMS_ = 0; bitField0_ &= ~0x00000010; return this; }
      private List<TrafficSegment> segments_ = new ArrayList<TrafficSegment>();
      public List<TrafficSegment> getSegmentsList() { return Collections.unmodifiableList(segments_); }
      public int getSegmentsCount() { return segments_.size(); }
      public TrafficSegment getSegments(int index) { return segments_.get(index); }
      public Builder setSegments(int index, TrafficSegment value) { if (value == null) throw new NullPointerException(); segments_.set(index, value); return this; }
      public Builder addSegments(TrafficSegment value) { if (value == null) throw new NullPointerException(); segments_.add(value); return this; }
      public Builder addSegments(TrafficSegment.Builder builderForValue) { segments_.add(builderForValue.build()); return this; }
      public Builder addAllSegments(java.lang.Iterable<? extends TrafficSegment> values) { addAll(values, segments_); return this; }
      public Builder clearSegments() { segments_.clear(); return this; }
    }
    static {
      defaultInstance = new TrafficInfo(true);
      defaultInstance.initFields();
    }
  }
  public interface TrafficSegmentOrBuilder extends MessageLiteOrBuilder {
    boolean hasLinkID();
    int getLinkID();
    boolean hasColor();
    int getColor();
    boolean hasFreeSpeed();
    int getFreeSpeed();
    boolean hasJamLevel();
    int getJamLevel();
    boolean hasLength();
    int getLength();
    boolean hasTrafficSpeed();
    int getTrafficSpeed();
    boolean hasPointIndex();
    int getPointIndex();
    boolean hasLinkIndex();
    int getLinkIndex();
    boolean hasIndex();
    int getIndex();
  }
  public static final class TrafficSegment extends GeneratedMessageLite implements TrafficSegmentOrBuilder {
    private TrafficSegment(Builder builder) { super(builder); }
    private TrafficSegment(boolean noInit) {}
    private static final TrafficSegment defaultInstance;
    public static TrafficSegment getDefaultInstance() { return defaultInstance; }
    public TrafficSegment getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int LINK_ID_FIELD_NUMBER = 1;
    private int linkID_;
    public boolean hasLinkID() { return (bitField0_ & 0x00000001) != 0; }
    public int getLinkID() { return linkID_; }
    public static final int COLOR_FIELD_NUMBER = 2;
    private int color_;
    public boolean hasColor() { return (bitField0_ & 0x00000002) != 0; }
    public int getColor() { return color_; }
    public static final int FREE_SPEED_FIELD_NUMBER = 3;
    private int freeSpeed_;
    public boolean hasFreeSpeed() { return (bitField0_ & 0x00000004) != 0; }
    public int getFreeSpeed() { return freeSpeed_; }
    public static final int JAM_LEVEL_FIELD_NUMBER = 4;
    private int jamLevel_;
    public boolean hasJamLevel() { return (bitField0_ & 0x00000008) != 0; }
    public int getJamLevel() { return jamLevel_; }
    public static final int LENGTH_FIELD_NUMBER = 5;
    private int length_;
    public boolean hasLength() { return (bitField0_ & 0x00000010) != 0; }
    public int getLength() { return length_; }
    public static final int TRAFFIC_SPEED_FIELD_NUMBER = 6;
    private int trafficSpeed_;
    public boolean hasTrafficSpeed() { return (bitField0_ & 0x00000020) != 0; }
    public int getTrafficSpeed() { return trafficSpeed_; }
    public static final int POINT_INDEX_FIELD_NUMBER = 7;
    private int pointIndex_;
    public boolean hasPointIndex() { return (bitField0_ & 0x00000040) != 0; }
    public int getPointIndex() { return pointIndex_; }
    public static final int LINK_INDEX_FIELD_NUMBER = 8;
    private int linkIndex_;
    public boolean hasLinkIndex() { return (bitField0_ & 0x00000080) != 0; }
    public int getLinkIndex() { return linkIndex_; }
    public static final int INDEX_FIELD_NUMBER = 9;
    private int index_;
    public boolean hasIndex() { return (bitField0_ & 0x00000100) != 0; }
    public int getIndex() { return index_; }
    private void initFields() {
      linkID_ = 0;
      color_ = 0;
      freeSpeed_ = 0;
      jamLevel_ = 0;
      length_ = 0;
      trafficSpeed_ = 0;
      pointIndex_ = 0;
      linkIndex_ = 0;
      index_ = 0;
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeInt32(1, linkID_);
      if ((bitField0_ & 0x00000002) != 0) output.writeInt32(2, color_);
      if ((bitField0_ & 0x00000004) != 0) output.writeInt32(3, freeSpeed_);
      if ((bitField0_ & 0x00000008) != 0) output.writeInt32(4, jamLevel_);
      if ((bitField0_ & 0x00000010) != 0) output.writeInt32(5, length_);
      if ((bitField0_ & 0x00000020) != 0) output.writeInt32(6, trafficSpeed_);
      if ((bitField0_ & 0x00000040) != 0) output.writeInt32(7, pointIndex_);
      if ((bitField0_ & 0x00000080) != 0) output.writeInt32(8, linkIndex_);
      if ((bitField0_ & 0x00000100) != 0) output.writeInt32(9, index_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeInt32Size(1, linkID_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeInt32Size(2, color_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeInt32Size(3, freeSpeed_);
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeInt32Size(4, jamLevel_);
      if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeInt32Size(5, length_);
      if ((bitField0_ & 0x00000020) != 0) size += CodedOutputStream.computeInt32Size(6, trafficSpeed_);
      if ((bitField0_ & 0x00000040) != 0) size += CodedOutputStream.computeInt32Size(7, pointIndex_);
      if ((bitField0_ & 0x00000080) != 0) size += CodedOutputStream.computeInt32Size(8, linkIndex_);
      if ((bitField0_ & 0x00000100) != 0) size += CodedOutputStream.computeInt32Size(9, index_);
      memoizedSerializedSize = size;
      return size;
    }
    public static TrafficSegment parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TrafficSegment parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TrafficSegment parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TrafficSegment parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TrafficSegment parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(TrafficSegment prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<TrafficSegment, Builder> implements TrafficSegmentOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        linkID_ = 0;
        color_ = 0;
        freeSpeed_ = 0;
        jamLevel_ = 0;
        length_ = 0;
        trafficSpeed_ = 0;
        pointIndex_ = 0;
        linkIndex_ = 0;
        index_ = 0;
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public TrafficSegment getDefaultInstanceForType() { return TrafficSegment.getDefaultInstance(); }
      public TrafficSegment build() { return buildPartial(); }
      public TrafficSegment buildPartial() {
        TrafficSegment result = new TrafficSegment(this);
        result.linkID_ = linkID_;
        result.color_ = color_;
        result.freeSpeed_ = freeSpeed_;
        result.jamLevel_ = jamLevel_;
        result.length_ = length_;
        result.trafficSpeed_ = trafficSpeed_;
        result.pointIndex_ = pointIndex_;
        result.linkIndex_ = linkIndex_;
        result.index_ = index_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(TrafficSegment other) {
        if (other == TrafficSegment.getDefaultInstance()) return this;
        if (other.hasLinkID()) setLinkID(other.getLinkID());
        if (other.hasColor()) setColor(other.getColor());
        if (other.hasFreeSpeed()) setFreeSpeed(other.getFreeSpeed());
        if (other.hasJamLevel()) setJamLevel(other.getJamLevel());
        if (other.hasLength()) setLength(other.getLength());
        if (other.hasTrafficSpeed()) setTrafficSpeed(other.getTrafficSpeed());
        if (other.hasPointIndex()) setPointIndex(other.getPointIndex());
        if (other.hasLinkIndex()) setLinkIndex(other.getLinkIndex());
        if (other.hasIndex()) setIndex(other.getIndex());
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 8: bitField0_ |= 0x00000001; linkID_ = input.readInt32(); break;
            case 16: bitField0_ |= 0x00000002; color_ = input.readInt32(); break;
            case 24: bitField0_ |= 0x00000004; freeSpeed_ = input.readInt32(); break;
            case 32: bitField0_ |= 0x00000008; jamLevel_ = input.readInt32(); break;
            case 40: bitField0_ |= 0x00000010; length_ = input.readInt32(); break;
            case 48: bitField0_ |= 0x00000020; trafficSpeed_ = input.readInt32(); break;
            case 56: bitField0_ |= 0x00000040; pointIndex_ = input.readInt32(); break;
            case 64: bitField0_ |= 0x00000080; linkIndex_ = input.readInt32(); break;
            case 72: bitField0_ |= 0x00000100; index_ = input.readInt32(); break;
          }
        }
      }
      private int bitField0_;
      private int linkID_ = 0;
      public boolean hasLinkID() { return (bitField0_ & 0x00000001) != 0; }
      public int getLinkID() { return linkID_; }
      public Builder setLinkID(int value) { bitField0_ |= 0x00000001; linkID_ = value; return this; }
      public Builder clearLinkID() { linkID_ = 0; bitField0_ &= ~0x00000001; return this; }
      private int color_ = 0;
      public boolean hasColor() { return (bitField0_ & 0x00000002) != 0; }
      public int getColor() { return color_; }
      public Builder setColor(int value) { bitField0_ |= 0x00000002; color_ = value; return this; }
      public Builder clearColor() { color_ = 0; bitField0_ &= ~0x00000002; return this; }
      private int freeSpeed_ = 0;
      public boolean hasFreeSpeed() { return (bitField0_ & 0x00000004) != 0; }
      public int getFreeSpeed() { return freeSpeed_; }
      public Builder setFreeSpeed(int value) { bitField0_ |= 0x00000004; freeSpeed_ = value; return this; }
      public Builder clearFreeSpeed() { freeSpeed_ = 0; bitField0_ &= ~0x00000004; return this; }
      private int jamLevel_ = 0;
      public boolean hasJamLevel() { return (bitField0_ & 0x00000008) != 0; }
      public int getJamLevel() { return jamLevel_; }
      public Builder setJamLevel(int value) { bitField0_ |= 0x00000008; jamLevel_ = value; return this; }
      public Builder clearJamLevel() { jamLevel_ = 0; bitField0_ &= ~0x00000008; return this; }
      private int length_ = 0;
      public boolean hasLength() { return (bitField0_ & 0x00000010) != 0; }
      public int getLength() { return length_; }
      public Builder setLength(int value) { bitField0_ |= 0x00000010; length_ = value; return this; }
      public Builder clearLength() { length_ = 0; bitField0_ &= ~0x00000010; return this; }
      private int trafficSpeed_ = 0;
      public boolean hasTrafficSpeed() { return (bitField0_ & 0x00000020) != 0; }
      public int getTrafficSpeed() { return trafficSpeed_; }
      public Builder setTrafficSpeed(int value) { bitField0_ |= 0x00000020; trafficSpeed_ = value; return this; }
      public Builder clearTrafficSpeed() { trafficSpeed_ = 0; bitField0_ &= ~0x00000020; return this; }
      private int pointIndex_ = 0;
      public boolean hasPointIndex() { return (bitField0_ & 0x00000040) != 0; }
      public int getPointIndex() { return pointIndex_; }
      public Builder setPointIndex(int value) { bitField0_ |= 0x00000040; pointIndex_ = value; return this; }
      public Builder clearPointIndex() { pointIndex_ = 0; bitField0_ &= ~0x00000040; return this; }
      private int linkIndex_ = 0;
      public boolean hasLinkIndex() { return (bitField0_ & 0x00000080) != 0; }
      public int getLinkIndex() { return linkIndex_; }
      public Builder setLinkIndex(int value) { bitField0_ |= 0x00000080; linkIndex_ = value; return this; }
      public Builder clearLinkIndex() { linkIndex_ = 0; bitField0_ &= ~0x00000080; return this; }
      private int index_ = 0;
      public boolean hasIndex() { return (bitField0_ & 0x00000100) != 0; }
      public int getIndex() { return index_; }
      public Builder setIndex(int value) { bitField0_ |= 0x00000100; index_ = value; return this; }
      public Builder clearIndex() { index_ = 0; bitField0_ &= ~0x00000100; return this; }
    }
    static {
      defaultInstance = new TrafficSegment(true);
      defaultInstance.initFields();
    }
  }
}
