// Generated-style protobuf-java 2.5 lite classes (GeneratedMessageLite) for CommonDefMessage.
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

public final class CommonDefMessage {
  private CommonDefMessage() {}
  public static void registerAllExtensions(ExtensionRegistryLite registry) {}
  public enum BusType implements Internal.EnumLite {
    BUS(0, 0), SUBWAY(1, 1);
    public static final int BUS_VALUE = 0;
    public static final int SUBWAY_VALUE = 1;
    public final int getNumber() { return value; }
    public static BusType valueOf(int value) {
      switch (value) {
        case 0: return BUS;
        case 1: return SUBWAY;
        default: return null;
      }
    }
    public static Internal.EnumLiteMap<BusType> internalGetValueMap() { return internalValueMap; }
    private static Internal.EnumLiteMap<BusType> internalValueMap =
        new Internal.EnumLiteMap<BusType>() {
          public BusType findValueByNumber(int number) { return BusType.valueOf(number); }
        };
    private final int value;
    private BusType(int index, int value) { this.value = value; }
  }
  public interface AroundStopInfoOrBuilder extends MessageLiteOrBuilder {
    boolean hasStopPos();
    Point getStopPos();
    boolean hasType();
    BusType getType();
    List<LineInfo> getLinesList();
    int getLinesCount();
    LineInfo getLines(int index);
    boolean hasStopName();
    String getStopName();
    boolean hasStopUid();
    String getStopUid();
    List<Entrance> getEntranceList();
    int getEntranceCount();
    Entrance getEntrance(int index);
  }
  public static final class AroundStopInfo extends GeneratedMessageLite implements AroundStopInfoOrBuilder {
    private AroundStopInfo(Builder builder) { super(builder); }
    private AroundStopInfo(boolean noInit) {}
    private static final AroundStopInfo defaultInstance;
    public static AroundStopInfo getDefaultInstance() { return defaultInstance; }
    public AroundStopInfo getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int STOP_POS_FIELD_NUMBER = 1;
    private Point stopPos_;
    public boolean hasStopPos() { return (bitField0_ & 0x00000001) != 0; }
    public Point getStopPos() { return stopPos_; }
    public static final int TYPE_FIELD_NUMBER = 2;
    private BusType type_;
    public boolean hasType() { return (bitField0_ & 0x00000002) != 0; }
    public BusType getType() { return type_; }
    public static final int LINES_FIELD_NUMBER = 3;
    private List<LineInfo> lines_;
    public List<LineInfo> getLinesList() { return lines_; }
    public int getLinesCount() { return lines_.size(); }
    public LineInfo getLines(int index) { return lines_.get(index); }
    public static final int STOP_NAME_FIELD_NUMBER = 4;
    private String stopName_;
    public boolean hasStopName() { return (bitField0_ & 0x00000004) != 0; }
    public String getStopName() { return stopName_; }
    public static final int STOP_UID_FIELD_NUMBER = 5;
    private String stopUid_;
    public boolean hasStopUid() { return (bitField0_ & 0x00000008) != 0; }
    public String getStopUid() { return stopUid_; }
    public static final int ENTRANCE_FIELD_NUMBER = 6;
    private List<Entrance> entrance_;
    public List<Entrance> getEntranceList() { return entrance_; }
    public int getEntranceCount() { return entrance_.size(); }
    public Entrance getEntrance(int index) { return entrance_.get(index); }
    private void initFields() {
      stopPos_ = Point.getDefaultInstance();
      type_ = BusType.BUS;
      lines_ = Collections.emptyList();
      stopName_ = "";
      stopUid_ = "";
      entrance_ = Collections.emptyList();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeMessage(1, stopPos_);
      if ((bitField0_ & 0x00000002) != 0) output.writeEnum(2, type_.getNumber());
      for (int i = 0; i < lines_.size(); i++) output.writeMessage(3, lines_.get(i));
      if ((bitField0_ & 0x00000004) != 0) output.writeString(4, stopName_);
      if ((bitField0_ & 0x00000008) != 0) output.writeString(5, stopUid_);
      for (int i = 0; i < entrance_.size(); i++) output.writeMessage(6, entrance_.get(i));
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeMessageSize(1, stopPos_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeEnumSize(2, type_.getNumber());
      for (int i = 0; i < lines_.size(); i++) size += CodedOutputStream.computeMessageSize(3, lines_.get(i));
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeStringSize(4, stopName_);
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeStringSize(5, stopUid_);
      for (int i = 0; i < entrance_.size(); i++) size += CodedOutputStream.computeMessageSize(6, entrance_.get(i));
      memoizedSerializedSize = size;
      return size;
    }
    public static AroundStopInfo parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static AroundStopInfo parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static AroundStopInfo parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static AroundStopInfo parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static AroundStopInfo parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(AroundStopInfo prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<AroundStopInfo, Builder> implements AroundStopInfoOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        stopPos_ = Point.getDefaultInstance();
        type_ = BusType.BUS;
        lines_ = new ArrayList<LineInfo>();
        stopName_ = "";
        stopUid_ = "";
        entrance_ = new ArrayList<Entrance>();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public AroundStopInfo getDefaultInstanceForType() { return AroundStopInfo.getDefaultInstance(); }
      public AroundStopInfo build() { return buildPartial(); }
      public AroundStopInfo buildPartial() {
        AroundStopInfo result = new AroundStopInfo(this);
        result.stopPos_ = stopPos_;
        result.type_ = type_;
        result.lines_ = Collections.unmodifiableList(new ArrayList<LineInfo>(lines_));
        result.stopName_ = stopName_;
        result.stopUid_ = stopUid_;
        result.entrance_ = Collections.unmodifiableList(new ArrayList<Entrance>(entrance_));
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(AroundStopInfo other) {
        if (other == AroundStopInfo.getDefaultInstance()) return this;
        if (other.hasStopPos()) mergeStopPos(other.getStopPos());
        if (other.hasType()) setType(other.getType());
        lines_.addAll(other.lines_);
        if (other.hasStopName()) setStopName(other.getStopName());
        if (other.hasStopUid()) setStopUid(other.getStopUid());
        entrance_.addAll(other.entrance_);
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
              Point.Builder sub = Point.newBuilder();
              if (hasStopPos()) sub.mergeFrom(getStopPos());
              input.readMessage(sub, extensionRegistry);
              setStopPos(sub.buildPartial());
              break;
            }
            case 16: {
              BusType value = BusType.valueOf(input.readEnum());
              if (value != null) setType(value);
              break;
            }
            case 26: {
              LineInfo.Builder sub = LineInfo.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addLines(sub.buildPartial());
              break;
            }
            case 34: bitField0_ |= 0x00000004; stopName_ = input.readString(); break;
            case 42: bitField0_ |= 0x00000008; stopUid_ = input.readString(); break;
            case 50: {
              Entrance.Builder sub = Entrance.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addEntrance(sub.buildPartial());
              break;
            }
          }
        }
      }
      private int bitField0_;
      private Point stopPos_ = Point.getDefaultInstance();
      public boolean hasStopPos() { return (bitField0_ & 0x00000001) != 0; }
      public Point getStopPos() { return stopPos_; }
      public Builder setStopPos(Point value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; stopPos_ = value; return this; }
      public Builder setStopPos(Point.Builder builderForValue) { stopPos_ = builderForValue.build(); bitField0_ |= 0x00000001; return this; }
      public Builder mergeStopPos(Point value) {
        stopPos_ = ((bitField0_ & 0x00000001) != 0) && stopPos_ != Point.getDefaultInstance() ? Point.newBuilder(stopPos_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000001; return this;
      }
      public Builder clearStopPos() { stopPos_ = Point.getDefaultInstance(); bitField0_ &= ~0x00000001; return this; }
      private BusType type_ = BusType.BUS;
      public boolean hasType() { return (bitField0_ & 0x00000002) != 0; }
      public BusType getType() { return type_; }
      public Builder setType(BusType value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; type_ = value; return this; }
      public Builder clearType() { type_ = BusType.BUS; bitField0_ &= ~0x00000002; return this; }
      private List<LineInfo> lines_ = new ArrayList<LineInfo>();
      public List<LineInfo> getLinesList() { return Collections.unmodifiableList(lines_); }
      public int getLinesCount() { return lines_.size(); }
      public LineInfo getLines(int index) { return lines_.get(index); }
      public Builder setLines(int index, LineInfo value) { if (value == null) throw new NullPointerException(); lines_.set(index, value); return this; }
      public Builder addLines(LineInfo value) { if (value == null) throw new NullPointerException(); lines_.add(value); return this; }
      public Builder addLines(LineInfo.Builder builderForValue) { lines_.add(builderForValue.build()); return this; }
      public Builder addAllLines(java.lang.Iterable<? extends LineInfo> values) { addAll(values, lines_); return this; }
      public Builder clearLines() { lines_.clear(); return this; }
      private String stopName_ = "";
      public boolean hasStopName() { return (bitField0_ & 0x00000004) != 0; }
      public String getStopName() { return stopName_; }
      public Builder setStopName(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000004; stopName_ = value; return this; }
      public Builder clearStopName() { stopName_ = ""; bitField0_ &= ~0x00000004; return this; }
      private String stopUid_ = "";
      public boolean hasStopUid() { return (bitField0_ & 0x00000008) != 0; }
      public String getStopUid() { return stopUid_; }
      public Builder setStopUid(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000008; stopUid_ = value; return this; }
      public Builder clearStopUid() { stopUid_ = ""; bitField0_ &= ~0x00000008; return this; }
      private List<Entrance> entrance_ = new ArrayList<Entrance>();
      public List<Entrance> getEntranceList() { return Collections.unmodifiableList(entrance_); }
      public int getEntranceCount() { return entrance_.size(); }
      public Entrance getEntrance(int index) { return entrance_.get(index); }
      public Builder setEntrance(int index, Entrance value) { if (value == null) throw new NullPointerException(); entrance_.set(index, value); return this; }
      public Builder addEntrance(Entrance value) { if (value == null) throw new NullPointerException(); entrance_.add(value); return this; }
      public Builder addEntrance(Entrance.Builder builderForValue) { entrance_.add(builderForValue.build()); return this; }
      public Builder addAllEntrance(java.lang.Iterable<? extends Entrance> values) { addAll(values, entrance_); return this; }
      public Builder clearEntrance() { entrance_.clear(); return this; }
    }
    static {
      defaultInstance = new AroundStopInfo(true);
      defaultInstance.initFields();
    }
  }
  public interface BoundOrBuilder extends MessageLiteOrBuilder {
    boolean hasLb();
    Point getLb();
    boolean hasRt();
    Point getRt();
  }
  public static final class Bound extends GeneratedMessageLite implements BoundOrBuilder {
    private Bound(Builder builder) { super(builder); }
    private Bound(boolean noInit) {}
    private static final Bound defaultInstance;
    public static Bound getDefaultInstance() { return defaultInstance; }
    public Bound getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int LB_FIELD_NUMBER = 1;
    private Point lb_;
    public boolean hasLb() { return (bitField0_ & 0x00000001) != 0; }
    public Point getLb() { return lb_; }
    public static final int RT_FIELD_NUMBER = 2;
    private Point rt_;
    public boolean hasRt() { return (bitField0_ & 0x00000002) != 0; }
    public Point getRt() { return rt_; }
    private void initFields() {
      lb_ = Point.getDefaultInstance();
      rt_ = Point.getDefaultInstance();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeMessage(1, lb_);
      if ((bitField0_ & 0x00000002) != 0) output.writeMessage(2, rt_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeMessageSize(1, lb_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeMessageSize(2, rt_);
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
        lb_ = Point.getDefaultInstance();
        rt_ = Point.getDefaultInstance();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public Bound getDefaultInstanceForType() { return Bound.getDefaultInstance(); }
      public Bound build() { return buildPartial(); }
      public Bound buildPartial() {
        Bound result = new Bound(this);
        result.lb_ = lb_;
        result.rt_ = rt_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(Bound other) {
        if (other == Bound.getDefaultInstance()) return this;
        if (other.hasLb()) mergeLb(other.getLb());
        if (other.hasRt()) mergeRt(other.getRt());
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
              Point.Builder sub = Point.newBuilder();
              if (hasLb()) sub.mergeFrom(getLb());
              input.readMessage(sub, extensionRegistry);
              setLb(sub.buildPartial());
              break;
            }
            case 18: {
              Point.Builder sub = Point.newBuilder();
              if (hasRt()) sub.mergeFrom(getRt());
              input.readMessage(sub, extensionRegistry);
              setRt(sub.buildPartial());
              break;
            }
          }
        }
      }
      private int bitField0_;
      private Point lb_ = Point.getDefaultInstance();
      public boolean hasLb() { return (bitField0_ & 0x00000001) != 0; }
      public Point getLb() { return lb_; }
      public Builder setLb(Point value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; lb_ = value; return this; }
      public Builder setLb(Point.Builder builderForValue) { lb_ = builderForValue.build(); bitField0_ |= 0x00000001; return this; }
      public Builder mergeLb(Point value) {
        lb_ = ((bitField0_ & 0x00000001) != 0) && lb_ != Point.getDefaultInstance() ? Point.newBuilder(lb_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000001; return this;
      }
      public Builder clearLb() { lb_ = Point.getDefaultInstance(); bitField0_ &= ~0x00000001; return this; }
      private Point rt_ = Point.getDefaultInstance();
      public boolean hasRt() { return (bitField0_ & 0x00000002) != 0; }
      public Point getRt() { return rt_; }
      public Builder setRt(Point value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; rt_ = value; return this; }
      public Builder setRt(Point.Builder builderForValue) { rt_ = builderForValue.build(); bitField0_ |= 0x00000002; return this; }
      public Builder mergeRt(Point value) {
        rt_ = ((bitField0_ & 0x00000002) != 0) && rt_ != Point.getDefaultInstance() ? Point.newBuilder(rt_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000002; return this;
      }
      public Builder clearRt() { rt_ = Point.getDefaultInstance(); bitField0_ &= ~0x00000002; return this; }
    }
    static {
      defaultInstance = new Bound(true);
      defaultInstance.initFields();
    }
  }
  public interface EntranceOrBuilder extends MessageLiteOrBuilder {
    boolean hasEntrancePos();
    Point getEntrancePos();
    boolean hasEntranceName();
    String getEntranceName();
  }
  public static final class Entrance extends GeneratedMessageLite implements EntranceOrBuilder {
    private Entrance(Builder builder) { super(builder); }
    private Entrance(boolean noInit) {}
    private static final Entrance defaultInstance;
    public static Entrance getDefaultInstance() { return defaultInstance; }
    public Entrance getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int ENTRANCE_POS_FIELD_NUMBER = 1;
    private Point entrancePos_;
    public boolean hasEntrancePos() { return (bitField0_ & 0x00000001) != 0; }
    public Point getEntrancePos() { return entrancePos_; }
    public static final int ENTRANCE_NAME_FIELD_NUMBER = 2;
    private String entranceName_;
    public boolean hasEntranceName() { return (bitField0_ & 0x00000002) != 0; }
    public String getEntranceName() { return entranceName_; }
    private void initFields() {
      entrancePos_ = Point.getDefaultInstance();
      entranceName_ = "";
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeMessage(1, entrancePos_);
      if ((bitField0_ & 0x00000002) != 0) output.writeString(2, entranceName_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeMessageSize(1, entrancePos_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, entranceName_);
      memoizedSerializedSize = size;
      return size;
    }
    public static Entrance parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Entrance parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Entrance parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Entrance parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Entrance parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(Entrance prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<Entrance, Builder> implements EntranceOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        entrancePos_ = Point.getDefaultInstance();
        entranceName_ = "";
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public Entrance getDefaultInstanceForType() { return Entrance.getDefaultInstance(); }
      public Entrance build() { return buildPartial(); }
      public Entrance buildPartial() {
        Entrance result = new Entrance(this);
        result.entrancePos_ = entrancePos_;
        result.entranceName_ = entranceName_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(Entrance other) {
        if (other == Entrance.getDefaultInstance()) return this;
        if (other.hasEntrancePos()) mergeEntrancePos(other.getEntrancePos());
        if (other.hasEntranceName()) setEntranceName(other.getEntranceName());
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
              Point.Builder sub = Point.newBuilder();
              if (hasEntrancePos()) sub.mergeFrom(getEntrancePos());
              input.readMessage(sub, extensionRegistry);
              setEntrancePos(sub.buildPartial());
              break;
            }
            case 18: bitField0_ |= 0x00000002; entranceName_ = input.readString(); break;
          }
        }
      }
      private int bitField0_;
      private Point entrancePos_ = Point.getDefaultInstance();
      public boolean hasEntrancePos() { return (bitField0_ & 0x00000001) != 0; }
      public Point getEntrancePos() { return entrancePos_; }
      public Builder setEntrancePos(Point value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; entrancePos_ = value; return this; }
      public Builder setEntrancePos(Point.Builder builderForValue) { entrancePos_ = builderForValue.build(); bitField0_ |= 0x00000001; return this; }
      public Builder mergeEntrancePos(Point value) {
        entrancePos_ = ((bitField0_ & 0x00000001) != 0) && entrancePos_ != Point.getDefaultInstance() ? Point.newBuilder(entrancePos_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000001; return this;
      }
      public Builder clearEntrancePos() { entrancePos_ = Point.getDefaultInstance(); bitField0_ &= ~0x00000001; return this; }
      private String entranceName_ = "";
      public boolean hasEntranceName() { return (bitField0_ & 0x00000002) != 0; }
      public String getEntranceName() { return entranceName_; }
      public Builder setEntranceName(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; entranceName_ = value; return this; }
      public Builder clearEntranceName() { entranceName_ = ""; bitField0_ &= ~0x00000002; return this; }
    }
    static {
      defaultInstance = new Entrance(true);
      defaultInstance.initFields();
    }
  }
  public interface LineInfoOrBuilder extends MessageLiteOrBuilder {
    boolean hasLineName();
    String getLineName();
    boolean hasLineUid();
    String getLineUid();
    boolean hasBeginName();
    String getBeginName();
    boolean hasEndName();
    String getEndName();
    boolean hasBeginTime();
    String getBeginTime();
    boolean hasLastTime();
    String getLastTime();
    boolean hasUnitaryfare();
    boolean getUnitaryfare();
    boolean hasFare();
    int getFare();
    boolean hasFullfare();
    int getFullfare();
    boolean hasType();
    BusType getType();
  }
  public static final class LineInfo extends GeneratedMessageLite implements LineInfoOrBuilder {
    private LineInfo(Builder builder) { super(builder); }
    private LineInfo(boolean noInit) {}
    private static final LineInfo defaultInstance;
    public static LineInfo getDefaultInstance() { return defaultInstance; }
    public LineInfo getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int LINE_NAME_FIELD_NUMBER = 1;
    private String lineName_;
    public boolean hasLineName() { return (bitField0_ & 0x00000001) != 0; }
    public String getLineName() { return lineName_; }
    public static final int LINE_UID_FIELD_NUMBER = 2;
    private String lineUid_;
    public boolean hasLineUid() { return (bitField0_ & 0x00000002) != 0; }
    public String getLineUid() { return lineUid_; }
    public static final int BEGIN_NAME_FIELD_NUMBER = 3;
    private String beginName_;
    public boolean hasBeginName() { return (bitField0_ & 0x00000004) != 0; }
    public String getBeginName() { return beginName_; }
    public static final int END_NAME_FIELD_NUMBER = 4;
    private String endName_;
    public boolean hasEndName() { return (bitField0_ & 0x00000008) != 0; }
    public String getEndName() { return endName_; }
    public static final int BEGIN_TIME_FIELD_NUMBER = 5;
    private String beginTime_;
    public boolean hasBeginTime() { return (bitField0_ & 0x00000010) != 0; }
    public String getBeginTime() { return beginTime_; }
    public static final int LAST_TIME_FIELD_NUMBER = 6;
    private String lastTime_;
    public boolean hasLastTime() { return (bitField0_ & 0x00000020) != 0; }
    public String getLastTime() { return lastTime_; }
    public static final int UNITARYFARE_FIELD_NUMBER = 7;
    private boolean unitaryfare_;
    public boolean hasUnitaryfare() { return (bitField0_ & 0x00000040) != 0; }
    public boolean getUnitaryfare() { return unitaryfare_; }
    public static final int FARE_FIELD_NUMBER = 8;
    private int fare_;
    public boolean hasFare() { return (bitField0_ & 0x00000080) != 0; }
    public int getFare() { return fare_; }
    public static final int FULLFARE_FIELD_NUMBER = 9;
    private int fullfare_;
    public boolean hasFullfare() { return (bitField0_ & 0x00000100) != 0; }
    public int getFullfare() { return fullfare_; }
    public static final int TYPE_FIELD_NUMBER = 10;
    private BusType type_;
    public boolean hasType() { return (bitField0_ & 0x00000200) != 0; }
    public BusType getType() { return type_; }
    private void initFields() {
      lineName_ = "";
      lineUid_ = "";
      beginName_ = "";
      endName_ = "";
      beginTime_ = "";
      lastTime_ = "";
      unitaryfare_ = false;
      fare_ = 0;
      fullfare_ = 0;
      type_ = BusType.BUS;
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeString(1, lineName_);
      if ((bitField0_ & 0x00000002) != 0) output.writeString(2, lineUid_);
      if ((bitField0_ & 0x00000004) != 0) output.writeString(3, beginName_);
      if ((bitField0_ & 0x00000008) != 0) output.writeString(4, endName_);
      if ((bitField0_ & 0x00000010) != 0) output.writeString(5, beginTime_);
      if ((bitField0_ & 0x00000020) != 0) output.writeString(6, lastTime_);
      if ((bitField0_ & 0x00000040) != 0) output.writeBool(7, unitaryfare_);
      if ((bitField0_ & 0x00000080) != 0) output.writeInt32(8, fare_);
      if ((bitField0_ & 0x00000100) != 0) output.writeInt32(9, fullfare_);
      if ((bitField0_ & 0x00000200) != 0) output.writeEnum(10, type_.getNumber());
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeStringSize(1, lineName_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, lineUid_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeStringSize(3, beginName_);
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeStringSize(4, endName_);
      if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeStringSize(5, beginTime_);
      if ((bitField0_ & 0x00000020) != 0) size += CodedOutputStream.computeStringSize(6, lastTime_);
      if ((bitField0_ & 0x00000040) != 0) size += CodedOutputStream.computeBoolSize(7, unitaryfare_);
      if ((bitField0_ & 0x00000080) != 0) size += CodedOutputStream.computeInt32Size(8, fare_);
      if ((bitField0_ & 0x00000100) != 0) size += CodedOutputStream.computeInt32Size(9, fullfare_);
      if ((bitField0_ & 0x00000200) != 0) size += CodedOutputStream.computeEnumSize(10, type_.getNumber());
      memoizedSerializedSize = size;
      return size;
    }
    public static LineInfo parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static LineInfo parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static LineInfo parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static LineInfo parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static LineInfo parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(LineInfo prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<LineInfo, Builder> implements LineInfoOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        lineName_ = "";
        lineUid_ = "";
        beginName_ = "";
        endName_ = "";
        beginTime_ = "";
        lastTime_ = "";
        unitaryfare_ = false;
        fare_ = 0;
        fullfare_ = 0;
        type_ = BusType.BUS;
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public LineInfo getDefaultInstanceForType() { return LineInfo.getDefaultInstance(); }
      public LineInfo build() { return buildPartial(); }
      public LineInfo buildPartial() {
        LineInfo result = new LineInfo(this);
        result.lineName_ = lineName_;
        result.lineUid_ = lineUid_;
        result.beginName_ = beginName_;
        result.endName_ = endName_;
        result.beginTime_ = beginTime_;
        result.lastTime_ = lastTime_;
        result.unitaryfare_ = unitaryfare_;
        result.fare_ = fare_;
        result.fullfare_ = fullfare_;
        result.type_ = type_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(LineInfo other) {
        if (other == LineInfo.getDefaultInstance()) return this;
        if (other.hasLineName()) setLineName(other.getLineName());
        if (other.hasLineUid()) setLineUid(other.getLineUid());
        if (other.hasBeginName()) setBeginName(other.getBeginName());
        if (other.hasEndName()) setEndName(other.getEndName());
        if (other.hasBeginTime()) setBeginTime(other.getBeginTime());
        if (other.hasLastTime()) setLastTime(other.getLastTime());
        if (other.hasUnitaryfare()) setUnitaryfare(other.getUnitaryfare());
        if (other.hasFare()) setFare(other.getFare());
        if (other.hasFullfare()) setFullfare(other.getFullfare());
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
            case 10: bitField0_ |= 0x00000001; lineName_ = input.readString(); break;
            case 18: bitField0_ |= 0x00000002; lineUid_ = input.readString(); break;
            case 26: bitField0_ |= 0x00000004; beginName_ = input.readString(); break;
            case 34: bitField0_ |= 0x00000008; endName_ = input.readString(); break;
            case 42: bitField0_ |= 0x00000010; beginTime_ = input.readString(); break;
            case 50: bitField0_ |= 0x00000020; lastTime_ = input.readString(); break;
            case 56: bitField0_ |= 0x00000040; unitaryfare_ = input.readBool(); break;
            case 64: bitField0_ |= 0x00000080; fare_ = input.readInt32(); break;
            case 72: bitField0_ |= 0x00000100; fullfare_ = input.readInt32(); break;
            case 80: {
              BusType value = BusType.valueOf(input.readEnum());
              if (value != null) setType(value);
              break;
            }
          }
        }
      }
      private int bitField0_;
      private String lineName_ = "";
      public boolean hasLineName() { return (bitField0_ & 0x00000001) != 0; }
      public String getLineName() { return lineName_; }
      public Builder setLineName(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; lineName_ = value; return this; }
      public Builder clearLineName() { lineName_ = ""; bitField0_ &= ~0x00000001; return this; }
      private String lineUid_ = "";
      public boolean hasLineUid() { return (bitField0_ & 0x00000002) != 0; }
      public String getLineUid() { return lineUid_; }
      public Builder setLineUid(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; lineUid_ = value; return this; }
      public Builder clearLineUid() { lineUid_ = ""; bitField0_ &= ~0x00000002; return this; }
      private String beginName_ = "";
      public boolean hasBeginName() { return (bitField0_ & 0x00000004) != 0; }
      public String getBeginName() { return beginName_; }
      public Builder setBeginName(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000004; beginName_ = value; return this; }
      public Builder clearBeginName() { beginName_ = ""; bitField0_ &= ~0x00000004; return this; }
      private String endName_ = "";
      public boolean hasEndName() { return (bitField0_ & 0x00000008) != 0; }
      public String getEndName() { return endName_; }
      public Builder setEndName(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000008; endName_ = value; return this; }
      public Builder clearEndName() { endName_ = ""; bitField0_ &= ~0x00000008; return this; }
      private String beginTime_ = "";
      public boolean hasBeginTime() { return (bitField0_ & 0x00000010) != 0; }
      public String getBeginTime() { return beginTime_; }
      public Builder setBeginTime(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000010; beginTime_ = value; return this; }
      public Builder clearBeginTime() { beginTime_ = ""; bitField0_ &= ~0x00000010; return this; }
      private String lastTime_ = "";
      public boolean hasLastTime() { return (bitField0_ & 0x00000020) != 0; }
      public String getLastTime() { return lastTime_; }
      public Builder setLastTime(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000020; lastTime_ = value; return this; }
      public Builder clearLastTime() { lastTime_ = ""; bitField0_ &= ~0x00000020; return this; }
      private boolean unitaryfare_ = false;
      public boolean hasUnitaryfare() { return (bitField0_ & 0x00000040) != 0; }
      public boolean getUnitaryfare() { return unitaryfare_; }
      public Builder setUnitaryfare(boolean value) { bitField0_ |= 0x00000040; unitaryfare_ = value; return this; }
      public Builder clearUnitaryfare() { unitaryfare_ = false; bitField0_ &= ~0x00000040; return this; }
      private int fare_ = 0;
      public boolean hasFare() { return (bitField0_ & 0x00000080) != 0; }
      public int getFare() { return fare_; }
      public Builder setFare(int value) { bitField0_ |= 0x00000080; fare_ = value; return this; }
      public Builder clearFare() { fare_ = 0; bitField0_ &= ~0x00000080; return this; }
      private int fullfare_ = 0;
      public boolean hasFullfare() { return (bitField0_ & 0x00000100) != 0; }
      public int getFullfare() { return fullfare_; }
      public Builder setFullfare(int value) { bitField0_ |= 0x00000100; fullfare_ = value; return this; }
      public Builder clearFullfare() { fullfare_ = 0; bitField0_ &= ~0x00000100; return this; }
      private BusType type_ = BusType.BUS;
      public boolean hasType() { return (bitField0_ & 0x00000200) != 0; }
      public BusType getType() { return type_; }
      public Builder setType(BusType value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000200; type_ = value; return this; }
      public Builder clearType() { type_ = BusType.BUS; bitField0_ &= ~0x00000200; return this; }
    }
    static {
      defaultInstance = new LineInfo(true);
      defaultInstance.initFields();
    }
  }
  public interface PoiPointDataOrBuilder extends MessageLiteOrBuilder {
    boolean hasPosition();
    Point getPosition();
    boolean hasUid();
    String getUid();
    boolean hasDataId();
    String getDataId();
    boolean hasCpid();
    String getCpid();
    boolean hasCaption();
    String getCaption();
    boolean hasAddress();
    String getAddress();
  }
  public static final class PoiPointData extends GeneratedMessageLite implements PoiPointDataOrBuilder {
    private PoiPointData(Builder builder) { super(builder); }
    private PoiPointData(boolean noInit) {}
    private static final PoiPointData defaultInstance;
    public static PoiPointData getDefaultInstance() { return defaultInstance; }
    public PoiPointData getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int POSITION_FIELD_NUMBER = 1;
    private Point position_;
    public boolean hasPosition() { return (bitField0_ & 0x00000001) != 0; }
    public Point getPosition() { return position_; }
    public static final int UID_FIELD_NUMBER = 2;
    private String uid_;
    public boolean hasUid() { return (bitField0_ & 0x00000002) != 0; }
    public String getUid() { return uid_; }
    public static final int DATA_ID_FIELD_NUMBER = 3;
    private String dataId_;
    public boolean hasDataId() { return (bitField0_ & 0x00000004) != 0; }
    public String getDataId() { return dataId_; }
    public static final int CPID_FIELD_NUMBER = 4;
    private String cpid_;
    public boolean hasCpid() { return (bitField0_ & 0x00000008) != 0; }
    public String getCpid() { return cpid_; }
    public static final int CAPTION_FIELD_NUMBER = 5;
    private String caption_;
    public boolean hasCaption() { return (bitField0_ & 0x00000010) != 0; }
    public String getCaption() { return caption_; }
    public static final int ADDRESS_FIELD_NUMBER = 6;
    private String address_;
    public boolean hasAddress() { return (bitField0_ & 0x00000020) != 0; }
    public String getAddress() { return address_; }
    private void initFields() {
      position_ = Point.getDefaultInstance();
      uid_ = "";
      dataId_ = "";
      cpid_ = "";
      caption_ = "";
      address_ = "";
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeMessage(1, position_);
      if ((bitField0_ & 0x00000002) != 0) output.writeString(2, uid_);
      if ((bitField0_ & 0x00000004) != 0) output.writeString(3, dataId_);
      if ((bitField0_ & 0x00000008) != 0) output.writeString(4, cpid_);
      if ((bitField0_ & 0x00000010) != 0) output.writeString(5, caption_);
      if ((bitField0_ & 0x00000020) != 0) output.writeString(6, address_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeMessageSize(1, position_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, uid_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeStringSize(3, dataId_);
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeStringSize(4, cpid_);
      if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeStringSize(5, caption_);
      if ((bitField0_ & 0x00000020) != 0) size += CodedOutputStream.computeStringSize(6, address_);
      memoizedSerializedSize = size;
      return size;
    }
    public static PoiPointData parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static PoiPointData parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static PoiPointData parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static PoiPointData parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static PoiPointData parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(PoiPointData prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<PoiPointData, Builder> implements PoiPointDataOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        position_ = Point.getDefaultInstance();
        uid_ = "";
        dataId_ = "";
        cpid_ = "";
        caption_ = "";
        address_ = "";
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public PoiPointData getDefaultInstanceForType() { return PoiPointData.getDefaultInstance(); }
      public PoiPointData build() { return buildPartial(); }
      public PoiPointData buildPartial() {
        PoiPointData result = new PoiPointData(this);
        result.position_ = position_;
        result.uid_ = uid_;
        result.dataId_ = dataId_;
        result.cpid_ = cpid_;
        result.caption_ = caption_;
        result.address_ = address_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(PoiPointData other) {
        if (other == PoiPointData.getDefaultInstance()) return this;
        if (other.hasPosition()) mergePosition(other.getPosition());
        if (other.hasUid()) setUid(other.getUid());
        if (other.hasDataId()) setDataId(other.getDataId());
        if (other.hasCpid()) setCpid(other.getCpid());
        if (other.hasCaption()) setCaption(other.getCaption());
        if (other.hasAddress()) setAddress(other.getAddress());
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
              Point.Builder sub = Point.newBuilder();
              if (hasPosition()) sub.mergeFrom(getPosition());
              input.readMessage(sub, extensionRegistry);
              setPosition(sub.buildPartial());
              break;
            }
            case 18: bitField0_ |= 0x00000002; uid_ = input.readString(); break;
            case 26: bitField0_ |= 0x00000004; dataId_ = input.readString(); break;
            case 34: bitField0_ |= 0x00000008; cpid_ = input.readString(); break;
            case 42: bitField0_ |= 0x00000010; caption_ = input.readString(); break;
            case 50: bitField0_ |= 0x00000020; address_ = input.readString(); break;
          }
        }
      }
      private int bitField0_;
      private Point position_ = Point.getDefaultInstance();
      public boolean hasPosition() { return (bitField0_ & 0x00000001) != 0; }
      public Point getPosition() { return position_; }
      public Builder setPosition(Point value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; position_ = value; return this; }
      public Builder setPosition(Point.Builder builderForValue) { position_ = builderForValue.build(); bitField0_ |= 0x00000001; return this; }
      public Builder mergePosition(Point value) {
        position_ = ((bitField0_ & 0x00000001) != 0) && position_ != Point.getDefaultInstance() ? Point.newBuilder(position_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000001; return this;
      }
      public Builder clearPosition() { position_ = Point.getDefaultInstance(); bitField0_ &= ~0x00000001; return this; }
      private String uid_ = "";
      public boolean hasUid() { return (bitField0_ & 0x00000002) != 0; }
      public String getUid() { return uid_; }
      public Builder setUid(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; uid_ = value; return this; }
      public Builder clearUid() { uid_ = ""; bitField0_ &= ~0x00000002; return this; }
      private String dataId_ = "";
      public boolean hasDataId() { return (bitField0_ & 0x00000004) != 0; }
      public String getDataId() { return dataId_; }
      public Builder setDataId(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000004; dataId_ = value; return this; }
      public Builder clearDataId() { dataId_ = ""; bitField0_ &= ~0x00000004; return this; }
      private String cpid_ = "";
      public boolean hasCpid() { return (bitField0_ & 0x00000008) != 0; }
      public String getCpid() { return cpid_; }
      public Builder setCpid(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000008; cpid_ = value; return this; }
      public Builder clearCpid() { cpid_ = ""; bitField0_ &= ~0x00000008; return this; }
      private String caption_ = "";
      public boolean hasCaption() { return (bitField0_ & 0x00000010) != 0; }
      public String getCaption() { return caption_; }
      public Builder setCaption(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000010; caption_ = value; return this; }
      public Builder clearCaption() { caption_ = ""; bitField0_ &= ~0x00000010; return this; }
      private String address_ = "";
      public boolean hasAddress() { return (bitField0_ & 0x00000020) != 0; }
      public String getAddress() { return address_; }
      public Builder setAddress(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000020; address_ = value; return this; }
      public Builder clearAddress() { address_ = ""; bitField0_ &= ~0x00000020; return this; }
    }
    static {
      defaultInstance = new PoiPointData(true);
      defaultInstance.initFields();
    }
  }
  public interface PointOrBuilder extends MessageLiteOrBuilder {
    boolean hasX();
    float getX();
    boolean hasY();
    float getY();
  }
  public static final class Point extends GeneratedMessageLite implements PointOrBuilder {
    private Point(Builder builder) { super(builder); }
    private Point(boolean noInit) {}
    private static final Point defaultInstance;
    public static Point getDefaultInstance() { return defaultInstance; }
    public Point getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int X_FIELD_NUMBER = 1;
    private float x_;
    public boolean hasX() { return (bitField0_ & 0x00000001) != 0; }
    public float getX() { return x_; }
    public static final int Y_FIELD_NUMBER = 2;
    private float y_;
    public boolean hasY() { return (bitField0_ & 0x00000002) != 0; }
    public float getY() { return y_; }
    private void initFields() {
      x_ = 0F;
      y_ = 0F;
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeFloat(1, x_);
      if ((bitField0_ & 0x00000002) != 0) output.writeFloat(2, y_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeFloatSize(1, x_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeFloatSize(2, y_);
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
        x_ = 0F;
        y_ = 0F;
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public Point getDefaultInstanceForType() { return Point.getDefaultInstance(); }
      public Point build() { return buildPartial(); }
      public Point buildPartial() {
        Point result = new Point(this);
        result.x_ = x_;
        result.y_ = y_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(Point other) {
        if (other == Point.getDefaultInstance()) return this;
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
            case 13: bitField0_ |= 0x00000001; x_ = input.readFloat(); break;
            case 21: bitField0_ |= 0x00000002; y_ = input.readFloat(); break;
          }
        }
      }
      private int bitField0_;
      private float x_ = 0F;
      public boolean hasX() { return (bitField0_ & 0x00000001) != 0; }
      public float getX() { return x_; }
      public Builder setX(float value) { bitField0_ |= 0x00000001; x_ = value; return this; }
      public Builder clearX() { x_ = 0F; bitField0_ &= ~0x00000001; return this; }
      private float y_ = 0F;
      public boolean hasY() { return (bitField0_ & 0x00000002) != 0; }
      public float getY() { return y_; }
      public Builder setY(float value) { bitField0_ |= 0x00000002; y_ = value; return this; }
      public Builder clearY() { y_ = 0F; bitField0_ &= ~0x00000002; return this; }
    }
    static {
      defaultInstance = new Point(true);
      defaultInstance.initFields();
    }
  }
  public interface PointsOrBuilder extends MessageLiteOrBuilder {
    boolean hasSequences();
    String getSequences();
    boolean hasLevels();
    String getLevels();
  }
  public static final class Points extends GeneratedMessageLite implements PointsOrBuilder {
    private Points(Builder builder) { super(builder); }
    private Points(boolean noInit) {}
    private static final Points defaultInstance;
    public static Points getDefaultInstance() { return defaultInstance; }
    public Points getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int SEQUENCES_FIELD_NUMBER = 1;
    private String sequences_;
    public boolean hasSequences() { return (bitField0_ & 0x00000001) != 0; }
    public String getSequences() { return sequences_; }
    public static final int LEVELS_FIELD_NUMBER = 2;
    private String levels_;
    public boolean hasLevels() { return (bitField0_ & 0x00000002) != 0; }
    public String getLevels() { return levels_; }
    private void initFields() {
      sequences_ = "";
      levels_ = "";
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeString(1, sequences_);
      if ((bitField0_ & 0x00000002) != 0) output.writeString(2, levels_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeStringSize(1, sequences_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, levels_);
      memoizedSerializedSize = size;
      return size;
    }
    public static Points parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Points parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Points parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Points parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Points parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(Points prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<Points, Builder> implements PointsOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        sequences_ = "";
        levels_ = "";
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public Points getDefaultInstanceForType() { return Points.getDefaultInstance(); }
      public Points build() { return buildPartial(); }
      public Points buildPartial() {
        Points result = new Points(this);
        result.sequences_ = sequences_;
        result.levels_ = levels_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(Points other) {
        if (other == Points.getDefaultInstance()) return this;
        if (other.hasSequences()) setSequences(other.getSequences());
        if (other.hasLevels()) setLevels(other.getLevels());
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 10: bitField0_ |= 0x00000001; sequences_ = input.readString(); break;
            case 18: bitField0_ |= 0x00000002; levels_ = input.readString(); break;
          }
        }
      }
      private int bitField0_;
      private String sequences_ = "";
      public boolean hasSequences() { return (bitField0_ & 0x00000001) != 0; }
      public String getSequences() { return sequences_; }
      public Builder setSequences(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; sequences_ = value; return this; }
      public Builder clearSequences() { sequences_ = ""; bitField0_ &= ~0x00000001; return this; }
      private String levels_ = "";
      public boolean hasLevels() { return (bitField0_ & 0x00000002) != 0; }
      public String getLevels() { return levels_; }
      public Builder setLevels(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; levels_ = value; return this; }
      public Builder clearLevels() { levels_ = ""; bitField0_ &= ~0x00000002; return this; }
    }
    static {
      defaultInstance = new Points(true);
      defaultInstance.initFields();
    }
  }
}
