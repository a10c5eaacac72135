// Generated-style protobuf-java 2.5 lite classes (GeneratedMessageLite) for BusTransferDetailMessage.
package com.evrovan.map.mobile.bus.view.pb;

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

import com.evrovan.map.protos.PoiSearchMessage;

public final class BusTransferDetailMessage {
  private BusTransferDetailMessage() {}
  public static void registerAllExtensions(ExtensionRegistryLite registry) {}
  public interface ServiceResultOrBuilder extends MessageLiteOrBuilder {
    boolean hasResponse();
    BusTransferDetailMessage.ServiceResult.Response getResponse();
    boolean hasRet();
    int getRet();
    boolean hasMsg();
    String getMsg();
  }
  public static final class ServiceResult extends GeneratedMessageLite implements ServiceResultOrBuilder {
    private ServiceResult(Builder builder) { super(builder); }
    private ServiceResult(boolean noInit) {}
    private static final ServiceResult defaultInstance;
    public static ServiceResult getDefaultInstance() { return defaultInstance; }
    public ServiceResult getDefaultInstanceForType() { return defaultInstance; }
    public interface BusLineDetailOrBuilder extends MessageLiteOrBuilder {
      List<BusTransferDetailMessage.ServiceResult.Point> getPointList();
      int getPointCount();
      BusTransferDetailMessage.ServiceResult.Point getPoint(int index);
      List<BusTransferDetailMessage.ServiceResult.BusStop> getBusStopList();
      int getBusStopCount();
      BusTransferDetailMessage.ServiceResult.BusStop getBusStop(int index);
      boolean hasLineuid();
      String getLineuid();
      boolean hasLinetype();
      BusTransferDetailMessage.ServiceResult.BusLineDetail.LineType getLinetype();
      boolean hasLinename();
      String getLinename();
      boolean hasDistance();
      int getDistance();
      boolean hasTime();
      int getTime();
      boolean hasOnname();
      String getOnname();
      boolean hasOnpoint();
      BusTransferDetailMessage.ServiceResult.Point getOnpoint();
      boolean hasOnseq();
      int getOnseq();
      boolean hasOffname();
      String getOffname();
      boolean hasOffpoint();
      BusTransferDetailMessage.ServiceResult.Point getOffpoint();
      boolean hasOffseq();
      int getOffseq();
      boolean hasCompressSequence();
      String getCompressSequence();
      boolean hasCompressLevel();
      String getCompressLevel();
      List<Integer> getLevelList();
      int getLevelCount();
      int getLevel(int index);
      boolean hasPass();
      int getPass();
      boolean hasSubwayinPoint();
      BusTransferDetailMessage.ServiceResult.Point getSubwayinPoint();
      boolean hasSubwayin();
      String getSubwayin();
      boolean hasSubwayoutPoint();
      BusTransferDetailMessage.ServiceResult.Point getSubwayoutPoint();
      boolean hasSubwayout();
      String getSubwayout();
      boolean hasBeginTime();
      String getBeginTime();
      boolean hasLastTime();
      String getLastTime();
      boolean hasLineDirection();
      String getLineDirection();
      boolean hasServiceTime();
      String getServiceTime();
      boolean hasLineStatus();
      BusTransferDetailMessage.ServiceResult.LineStatus.LineType getLineStatus();
      boolean hasBusLineType();
      BusTransferDetailMessage.ServiceResult.BusLineDetail.BusLineType getBusLineType();
      boolean hasLinecolour();
      int getLinecolour();
    }
    public static final class BusLineDetail extends GeneratedMessageLite implements BusLineDetailOrBuilder {
      private BusLineDetail(Builder builder) { super(builder); }
      private BusLineDetail(boolean noInit) {}
      private static final BusLineDetail defaultInstance;
      public static BusLineDetail getDefaultInstance() { return defaultInstance; }
      public BusLineDetail getDefaultInstanceForType() { return defaultInstance; }
      public enum BusLineType implements Internal.EnumLite {
        NORMAL(0, 0), SPECIAL_Line(1, 1);
        public static final int NORMAL_VALUE = 0;
        public static final int SPECIAL_Line_VALUE = 1;
        public final int getNumber() { return value; }
        public static BusLineType valueOf(int value) {
          switch (value) {
            case 0: return NORMAL;
            case 1: return SPECIAL_Line;
            default: return null;
          }
        }
        public static Internal.EnumLiteMap<BusLineType> internalGetValueMap() { return internalValueMap; }
        private static Internal.EnumLiteMap<BusLineType> internalValueMap =
            new Internal.EnumLiteMap<BusLineType>() {
              public BusLineType findValueByNumber(int number) { return BusLineType.valueOf(number); }
            };
        private final int value;
        private BusLineType(int index, int value) { this.value = value; }
      }
      public enum LineType implements Internal.EnumLite {
        BUS(0, 0), SUBWAY(1, 1);
        public static final int BUS_VALUE = 0;
        public static final int SUBWAY_VALUE = 1;
        public final int getNumber() { return value; }
        public static LineType valueOf(int value) {
          switch (value) {
            case 0: return BUS;
            case 1: return SUBWAY;
            default: return null;
          }
        }
        public static Internal.EnumLiteMap<LineType> internalGetValueMap() { return internalValueMap; }
        private static Internal.EnumLiteMap<LineType> internalValueMap =
            new Internal.EnumLiteMap<LineType>() {
              public LineType findValueByNumber(int number) { return LineType.valueOf(number); }
            };
        private final int value;
        private LineType(int index, int value) { this.value = value; }
      }
      private int bitField0_;
      public static final int POINT_FIELD_NUMBER = 1;
      private List<BusTransferDetailMessage.ServiceResult.Point> point_;
      public List<BusTransferDetailMessage.ServiceResult.Point> getPointList() { return point_; }
      public int getPointCount() { return point_.size(); }
      public BusTransferDetailMessage.ServiceResult.Point getPoint(int index) { return point_.get(index); }
      public static final int BUS_STOP_FIELD_NUMBER = 2;
      private List<BusTransferDetailMessage.ServiceResult.BusStop> busStop_;
      public List<BusTransferDetailMessage.ServiceResult.BusStop> getBusStopList() { return busStop_; }
      public int getBusStopCount() { return busStop_.size(); }
      public BusTransferDetailMessage.ServiceResult.BusStop getBusStop(int index) { return busStop_.get(index); }
      public static final int LINEUID_FIELD_NUMBER = 3;
      private String lineuid_;
      public boolean hasLineuid() { return (bitField0_ & 0x00000001) != 0; }
      public String getLineuid() { return lineuid_; }
      public static final int LINETYPE_FIELD_NUMBER = 4;
      private BusTransferDetailMessage.ServiceResult.BusLineDetail.LineType linetype_;
      public boolean hasLinetype() { return (bitField0_ & 0x00000002) != 0; }
      public BusTransferDetailMessage.ServiceResult.BusLineDetail.LineType getLinetype() { return linetype_; }
      public static final int LINENAME_FIELD_NUMBER = 5;
      private String linename_;
      public boolean hasLinename() { return (bitField0_ & 0x00000004) != 0; }
      public String getLinename() { return linename_; }
      public static final int DISTANCE_FIELD_NUMBER = 6;
      private int distance_;
      public boolean hasDistance() { return (bitField0_ & 0x00000008) != 0; }
      public int getDistance() { return distance_; }
      public static final int TIME_FIELD_NUMBER = 7;
      private int time_;
      public boolean hasTime() { return (bitField0_ & 0x00000010) != 0; }
      public int getTime() { return time_; }
      public static final int ONNAME_FIELD_NUMBER = 8;
      private String onname_;
      public boolean hasOnname() { return (bitField0_ & 0x00000020) != 0; }
      public String getOnname() { return onname_; }
      public static final int ONPOINT_FIELD_NUMBER = 9;
      private BusTransferDetailMessage.ServiceResult.Point onpoint_;
      public boolean hasOnpoint() { return (bitField0_ & 0x00000040) != 0; }
      public BusTransferDetailMessage.ServiceResult.Point getOnpoint() { return onpoint_; }
      public static final int ONSEQ_FIELD_NUMBER = 10;
      private int onseq_;
      public boolean hasOnseq() { return (bitField0_ & 0x00000080) != 0; }
      public int getOnseq() { return onseq_; }
      public static final int OFFNAME_FIELD_NUMBER = 11;
      private String offname_;
      public boolean hasOffname() { return (bitField0_ & 0x00000100) != 0; }
      public String getOffname() { return offname_; }
      public static final int OFFPOINT_FIELD_NUMBER = 12;
      private BusTransferDetailMessage.ServiceResult.Point offpoint_;
      public boolean hasOffpoint() { return (bitField0_ & 0x00000200) != 0; }
      public BusTransferDetailMessage.ServiceResult.Point getOffpoint() { return offpoint_; }
      public static final int OFFSEQ_FIELD_NUMBER = 13;
      private int offseq_;
      public boolean hasOffseq() { return (bitField0_ & 0x00000400) != 0; }
      public int getOffseq() { return offseq_; }
      public static final int COMPRESS_SEQUENCE_FIELD_NUMBER = 14;
      private String compressSequence_;
      public boolean hasCompressSequence() { return (bitField0_ & 0x00000800) != 0; }
      public String getCompressSequence() { return compressSequence_; }
      public static final int COMPRESS_LEVEL_FIELD_NUMBER = 15;
      private String compressLevel_;
      public boolean hasCompressLevel() { return (bitField0_ & 0x00001000) != 0; }
      public String getCompressLevel() { return compressLevel_; }
      public static final int LEVEL_FIELD_NUMBER = 16;
      private List<Integer> level_;
      public List<Integer> getLevelList() { return level_; }
      public int getLevelCount() { return level_.size(); }
      public int getLevel(int index) { return level_.get(index); }
      public static final int PASS_FIELD_NUMBER = 17;
      private int pass_;
      public boolean hasPass() { return (bitField0_ & 0x00002000) != 0; }
      public int getPass() { return pass_; }
      public static final int SUBWAYIN_POINT_FIELD_NUMBER = 18;
      private BusTransferDetailMessage.ServiceResult.Point subwayinPoint_;
      public boolean hasSubwayinPoint() { return (bitField0_ & 0x00004000) != 0; }
      public BusTransferDetailMessage.ServiceResult.Point getSubwayinPoint() { return subwayinPoint_; }
      public static final int SUBWAYIN_FIELD_NUMBER = 19;
      private String subwayin_;
      public boolean hasSubwayin() { return (bitField0_ & 0x00008000) != 0; }
      public String getSubwayin() { return subwayin_; }
      public static final int SUBWAYOUT_POINT_FIELD_NUMBER = 20;
      private BusTransferDetailMessage.ServiceResult.Point subwayoutPoint_;
      public boolean hasSubwayoutPoint() { return (bitField0_ & 0x00010000) != 0; }
      public BusTransferDetailMessage.ServiceResult.Point getSubwayoutPoint() { return subwayoutPoint_; }
      public static final int SUBWAYOUT_FIELD_NUMBER = 21;
      private String subwayout_;
      public boolean hasSubwayout() { return (bitField0_ & 0x00020000) != 0; }
      public String getSubwayout() { return subwayout_; }
      public static final int BEGIN_TIME_FIELD_NUMBER = 22;
      private String beginTime_;
      public boolean hasBeginTime() { return (bitField0_ & 0x00040000) != 0; }
      public String getBeginTime() { return beginTime_; }
      public static final int LAST_TIME_FIELD_NUMBER = 23;
      private String lastTime_;
      public boolean hasLastTime() { return (bitField0_ & 0x00080000) != 0; }
      public String getLastTime() { return lastTime_; }
      public static final int LINE_DIRECTION_FIELD_NUMBER = 24;
      private String lineDirection_;
      public boolean hasLineDirection() { return (bitField0_ & 0x00100000) != 0; }
      public String getLineDirection() { return lineDirection_; }
      public static final int SERVICE_TIME_FIELD_NUMBER = 25;
      private String serviceTime_;
      public boolean hasServiceTime() { return (bitField0_ & 0x00200000) != 0; }
      public String getServiceTime() { return serviceTime_; }
      public static final int LINE_STATUS_FIELD_NUMBER = 26;
      private BusTransferDetailMessage.ServiceResult.LineStatus.LineType lineStatus_;
      public boolean hasLineStatus() { return (bitField0_ & 0x00400000) != 0; }
      public BusTransferDetailMessage.ServiceResult.LineStatus.LineType getLineStatus() { return lineStatus_; }
      public static final int BUS_LINE_TYPE_FIELD_NUMBER = 27;
      private BusTransferDetailMessage.ServiceResult.BusLineDetail.BusLineType busLineType_;
      public boolean hasBusLineType() { return (bitField0_ & 0x00800000) != 0; }
      public BusTransferDetailMessage.ServiceResult.BusLineDetail.BusLineType getBusLineType() { return busLineType_; }
      public static final int LINECOLOUR_FIELD_NUMBER = 28;
      private int linecolour_;
      public boolean hasLinecolour() { return (bitField0_ & 0x01000000) != 0; }
      public int getLinecolour() { return linecolour_; }
      private void initFields() {
        point_ = Collections.emptyList();
        busStop_ = Collections.emptyList();
        lineuid_ = "";
        linetype_ = BusTransferDetailMessage.ServiceResult.BusLineDetail.LineType.BUS;
        linename_ = "";
        distance_ = 0;
        time_ = 0;
        onname_ = "";
        onpoint_ = BusTransferDetailMessage.ServiceResult.Point.getDefaultInstance();
        onseq_ = 0;
        offname_ = "";
        offpoint_ = BusTransferDetailMessage.ServiceResult.Point.getDefaultInstance();
        offseq_ = 0;
        compressSequence_ = "";
        compressLevel_ = "";
        level_ = Collections.emptyList();
        pass_ = 0;
        subwayinPoint_ = BusTransferDetailMessage.ServiceResult.Point.getDefaultInstance();
        subwayin_ = "";
        subwayoutPoint_ = BusTransferDetailMessage.ServiceResult.Point.getDefaultInstance();
        subwayout_ = "";
        beginTime_ = "";
        lastTime_ = "";
        lineDirection_ = "";
        serviceTime_ = "";
        lineStatus_ = BusTransferDetailMessage.ServiceResult.LineStatus.LineType.NORMAL;
        busLineType_ = BusTransferDetailMessage.ServiceResult.BusLineDetail.BusLineType.NORMAL;
        linecolour_ = 0;
      }
      public final boolean isInitialized() { return true; }
      public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        for (int i = 0; i < point_.size(); i++) output.writeMessage(1, point_.get(i));
        for (int i = 0; i < busStop_.size(); i++) output.writeMessage(2, busStop_.get(i));
        if ((bitField0_ & 0x00000001) != 0) output.writeString(3, lineuid_);
        if ((bitField0_ & 0x00000002) != 0) output.writeEnum(4, linetype_.getNumber());
        if ((bitField0_ & 0x00000004) != 0) output.writeString(5, linename_);
        if ((bitField0_ & 0x00000008) != 0) output.writeInt32(6, distance_);
        if ((bitField0_ & 0x00000010) != 0) output.writeInt32(7, time_);
        if ((bitField0_ & 0x00000020) != 0) output.writeString(8, onname_);
        if ((bitField0_ & 0x00000040) != 0) output.writeMessage(9, onpoint_);
        if ((bitField0_ & 0x00000080) != 0) output.writeInt32(10, onseq_);
        if ((bitField0_ & 0x00000100) != 0) output.writeString(11, offname_);
        if ((bitField0_ & 0x00000200) != 0) output.writeMessage(12, offpoint_);
        if ((bitField0_ & 0x00000400) != 0) output.writeInt32(13, offseq_);
        if ((bitField0_ & 0x00000800) != 0) output.writeString(14, compressSequence_);
        if ((bitField0_ & 0x00001000) != 0) output.writeString(15, compressLevel_);
        for (int i = 0; i < level_.size(); i++) output.writeInt32(16, level_.get(i));
        if ((bitField0_ & 0x00002000) != 0) output.writeInt32(17, pass_);
        if ((bitField0_ & 0x00004000) != 0) output.writeMessage(18, subwayinPoint_);
        if ((bitField0_ & 0x00008000) != 0) output.writeString(19, subwayin_);
        if ((bitField0_ & 0x00010000) != 0) output.writeMessage(20, subwayoutPoint_);
        if ((bitField0_ & 0x00020000) != 0) output.writeString(21, subwayout_);
        if ((bitField0_ & 0x00040000) != 0) output.writeString(22, beginTime_);
        if ((bitField0_ & 0x00080000) != 0) output.writeString(23, lastTime_);
        if ((bitField0_ & 0x00100000) != 0) output.writeString(24, lineDirection_);
        if ((bitField0_ & 0x00200000) != 0) output.writeString(25, serviceTime_);
        if ((bitField0_ & 0x00400000) != 0) output.writeEnum(26, lineStatus_.getNumber());
        if ((bitField0_ & 0x00800000) != 0) output.writeEnum(27, busLineType_.getNumber());
        if ((bitField0_ & 0x01000000) != 0) output.writeInt32(28, linecolour_);
      }
      private int memoizedSerializedSize = -1;
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        for (int i = 0; i < point_.size(); i++) size += CodedOutputStream.computeMessageSize(1, point_.get(i));
        for (int i = 0; i < busStop_.size(); i++) size += CodedOutputStream.computeMessageSize(2, busStop_.get(i));
        if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeStringSize(3, lineuid_);
        if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeEnumSize(4, linetype_.getNumber());
        if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeStringSize(5, linename_);
        if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeInt32Size(6, distance_);
        if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeInt32Size(7, time_);
        if ((bitField0_ & 0x00000020) != 0) size += CodedOutputStream.computeStringSize(8, onname_);
        if ((bitField0_ & 0x00000040) != 0) size += CodedOutputStream.computeMessageSize(9, onpoint_);
        if ((bitField0_ & 0x00000080) != 0) size += CodedOutputStream.computeInt32Size(10, onseq_);
        if ((bitField0_ & 0x00000100) != 0) size += CodedOutputStream.computeStringSize(11, offname_);
        if ((bitField0_ & 0x00000200) != 0) size += CodedOutputStream.computeMessageSize(12, offpoint_);
        if ((bitField0_ & 0x00000400) != 0) size += CodedOutputStream.computeInt32Size(13, offseq_);
        if ((bitField0_ & 0x00000800) != 0) size += CodedOutputStream.computeStringSize(14, compressSequence_);
        if ((bitField0_ & 0x00001000) != 0) size += CodedOutputStream.computeStringSize(15, compressLevel_);
        for (int i = 0; i < level_.size(); i++) size += CodedOutputStream.computeInt32Size(16, level_.get(i));
        if ((bitField0_ & 0x00002000) != 0) size += CodedOutputStream.computeInt32Size(17, pass_);
        if ((bitField0_ & 0x00004000) != 0) size += CodedOutputStream.computeMessageSize(18, subwayinPoint_);
        if ((bitField0_ & 0x00008000) != 0) size += CodedOutputStream.computeStringSize(19, subwayin_);
        if ((bitField0_ & 0x00010000) != 0) size += CodedOutputStream.computeMessageSize(20, subwayoutPoint_);
        if ((bitField0_ & 0x00020000) != 0) size += CodedOutputStream.computeStringSize(21, subwayout_);
        if ((bitField0_ & 0x00040000) != 0) size += CodedOutputStream.computeStringSize(22, beginTime_);
        if ((bitField0_ & 0x00080000) != 0) size += CodedOutputStream.computeStringSize(23, lastTime_);
        if ((bitField0_ & 0x00100000) != 0) size += CodedOutputStream.computeStringSize(24, lineDirection_);
        if ((bitField0_ & 0x00200000) != 0) size += CodedOutputStream.computeStringSize(25, serviceTime_);
        if ((bitField0_ & 0x00400000) != 0) size += CodedOutputStream.computeEnumSize(26, lineStatus_.getNumber());
        if ((bitField0_ & 0x00800000) != 0) size += CodedOutputStream.computeEnumSize(27, busLineType_.getNumber());
        if ((bitField0_ & 0x01000000) != 0) size += CodedOutputStream.computeInt32Size(28, linecolour_);
        memoizedSerializedSize = size;
        return size;
      }
      public static BusLineDetail parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static BusLineDetail parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static BusLineDetail parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static BusLineDetail parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static BusLineDetail parseDelimitedFrom(InputStream input) throws IOException {
        Builder builder = newBuilder();
        return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
      }
      public static Builder newBuilder() { return new Builder(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(BusLineDetail prototype) { return newBuilder().mergeFrom(prototype); }
      public Builder toBuilder() { return newBuilder(this); }
      public static final class Builder extends GeneratedMessageLite.Builder<BusLineDetail, Builder> implements BusLineDetailOrBuilder {
        private Builder() {}
        public Builder clear() {
          super.clear();
          point_ = new ArrayList<BusTransferDetailMessage.ServiceResult.Point>();
          busStop_ = new ArrayList<BusTransferDetailMessage.ServiceResult.BusStop>();
          lineuid_ = "";
          linetype_ = BusTransferDetailMessage.ServiceResult.BusLineDetail.LineType.BUS;
          linename_ = "";
          distance_ = 0;
          time_ = 0;
          onname_ = "";
          onpoint_ = BusTransferDetailMessage.ServiceResult.Point.getDefaultInstance();
          onseq_ = 0;
          offname_ = "";
          offpoint_ = BusTransferDetailMessage.ServiceResult.Point.getDefaultInstance();
          offseq_ = 0;
          compressSequence_ = "";
          compressLevel_ = "";
          level_ = new ArrayList<Integer>();
          pass_ = 0;
          subwayinPoint_ = BusTransferDetailMessage.ServiceResult.Point.getDefaultInstance();
          subwayin_ = "";
          subwayoutPoint_ = BusTransferDetailMessage.ServiceResult.Point.getDefaultInstance();
          subwayout_ = "";
          beginTime_ = "";
          lastTime_ = "";
          lineDirection_ = "";
          serviceTime_ = "";
          lineStatus_ = BusTransferDetailMessage.ServiceResult.LineStatus.LineType.NORMAL;
          busLineType_ = BusTransferDetailMessage.ServiceResult.BusLineDetail.BusLineType.NORMAL;
          linecolour_ = 0;
          bitField0_ = 0;
          return this;
        }
        public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
        public BusLineDetail getDefaultInstanceForType() { return BusLineDetail.getDefaultInstance(); }
        public BusLineDetail build() { return buildPartial(); }
        public BusLineDetail buildPartial() {
          BusLineDetail result = new BusLineDetail(this);
          result.point_ = Collections.unmodifiableList(new ArrayList<BusTransferDetailMessage.ServiceResult.Point>(point_));
          result.busStop_ = Collections.unmodifiableList(new ArrayList<BusTransferDetailMessage.ServiceResult.BusStop>(busStop_));
          result.lineuid_ = lineuid_;
          result.linetype_ = linetype_;
          result.linename_ = linename_;
          result.distance_ = distance_;
          result.time_ = time_;
          result.onname_ = onname_;
          result.onpoint_ = onpoint_;
          result.onseq_ = onseq_;
          result.offname_ = offname_;
          result.offpoint_ = offpoint_;
          result.offseq_ = offseq_;
          result.compressSequence_ = compressSequence_;
          result.compressLevel_ = compressLevel_;
          result.level_ = Collections.unmodifiableList(new ArrayList<Integer>(level_));
          result.pass_ = pass_;
          result.subwayinPoint_ = subwayinPoint_;
          result.subwayin_ = subwayin_;
          result.subwayoutPoint_ = subwayoutPoint_;
          result.subwayout_ = subwayout_;
          result.beginTime_ = beginTime_;
          result.lastTime_ = lastTime_;
          result.lineDirection_ = lineDirection_;
          result.serviceTime_ = serviceTime_;
          result.lineStatus_ = lineStatus_;
          result.busLineType_ = busLineType_;
          result.linecolour_ = linecolour_;
          result.bitField0_ = bitField0_;
          return result;
        }
        public Builder mergeFrom(BusLineDetail other) {
          if (other == BusLineDetail.getDefaultInstance()) return this;
          point_.addAll(other.point_);
          busStop_.addAll(other.busStop_);
          if (other.hasLineuid()) setLineuid(other.getLineuid());
          if (other.hasLinetype()) setLinetype(other.getLinetype());
          if (other.hasLinename()) setLinename(other.getLinename());
          if (other.hasDistance()) setDistance(other.getDistance());
          if (other.hasTime()) setTime(other.getTime());
          if (other.hasOnname()) setOnname(other.getOnname());
          if (other.hasOnpoint()) mergeOnpoint(other.getOnpoint());
          if (other.hasOnseq()) setOnseq(other.getOnseq());
          if (other.hasOffname()) setOffname(other.getOffname());
          if (other.hasOffpoint()) mergeOffpoint(other.getOffpoint());
          if (other.hasOffseq()) setOffseq(other.getOffseq());
          if (other.hasCompressSequence()) setCompressSequence(other.getCompressSequence());
          if (other.hasCompressLevel()) setCompressLevel(other.getCompressLevel());
          level_.addAll(other.level_);
          if (other.hasPass()) setPass(other.getPass());
          if (other.hasSubwayinPoint()) mergeSubwayinPoint(other.getSubwayinPoint());
          if (other.hasSubwayin()) setSubwayin(other.getSubwayin());
          if (other.hasSubwayoutPoint()) mergeSubwayoutPoint(other.getSubwayoutPoint());
          if (other.hasSubwayout()) setSubwayout(other.getSubwayout());
          if (other.hasBeginTime()) setBeginTime(other.getBeginTime());
          if (other.hasLastTime()) setLastTime(other.getLastTime());
          if (other.hasLineDirection()) setLineDirection(other.getLineDirection());
          if (other.hasServiceTime()) setServiceTime(other.getServiceTime());
          if (other.hasLineStatus()) setLineStatus(other.getLineStatus());
          if (other.hasBusLineType()) setBusLineType(other.getBusLineType());
          if (other.hasLinecolour()) setLinecolour(other.getLinecolour());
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
                BusTransferDetailMessage.ServiceResult.Point.Builder sub = BusTransferDetailMessage.ServiceResult.Point.newBuilder();
                input.readMessage(sub, extensionRegistry);
                addPoint(sub.buildPartial());
                break;
              }
              case 18: {
                BusTransferDetailMessage.ServiceResult.BusStop.Builder sub = BusTransferDetailMessage.ServiceResult.BusStop.newBuilder();
                input.readMessage(sub, extensionRegistry);
                addBusStop(sub.buildPartial());
                break;
              }
              case 26: bitField0_ |= 0x00000001; lineuid_ = input.readString(); break;
              case 32: {
                BusTransferDetailMessage.ServiceResult.BusLineDetail.LineType value = BusTransferDetailMessage.ServiceResult.BusLineDetail.LineType.valueOf(input.readEnum());
                if (value != null) setLinetype(value);
                break;
              }
              case 42: bitField0_ |= 0x00000004; linename_ = input.readString(); break;
              case 48: bitField0_ |= 0x00000008; distance_ = input.readInt32(); break;
              case 56: bitField0_ |= 0x00000010; time_ = input.readInt32(); break;
              case 66: bitField0_ |= 0x00000020; onname_ = input.readString(); break;
              case 74: {
                BusTransferDetailMessage.ServiceResult.Point.Builder sub = BusTransferDetailMessage.ServiceResult.Point.newBuilder();
                if (hasOnpoint()) sub.mergeFrom(getOnpoint());
                input.readMessage(sub, extensionRegistry);
                setOnpoint(sub.buildPartial());
                break;
              }
              case 80: bitField0_ |= 0x00000080; onseq_ = input.readInt32(); break;
              case 90: bitField0_ |= 0x00000100; offname_ = input.readString(); break;
              case 98: {
                BusTransferDetailMessage.ServiceResult.Point.Builder sub = BusTransferDetailMessage.ServiceResult.Point.newBuilder();
                if (hasOffpoint()) sub.mergeFrom(getOffpoint());
                input.readMessage(sub, extensionRegistry);
                setOffpoint(sub.buildPartial());
                break;
              }
              case 104: bitField0_ |= 0x00000400; offseq_ = input.readInt32(); break;
              case 114: bitField0_ |= 0x00000800; compressSequence_ = input.readString(); break;
              case 122: bitField0_ |= 0x00001000; compressLevel_ = input.readString(); break;
              case 128: level_.add(input.readInt32()); break;
              case 130: {
                int limit = input.pushLimit(input.readRawVarint32());
                while (input.getBytesUntilLimit() > 0) level_.add(input.readInt32());
                input.popLimit(limit);
                break;
              }
              case 136: bitField0_ |= 0x00002000; pass_ = input.readInt32(); break;
              case 146: {
                BusTransferDetailMessage.ServiceResult.Point.Builder sub = BusTransferDetailMessage.ServiceResult.Point.newBuilder();
                if (hasSubwayinPoint()) sub.mergeFrom(getSubwayinPoint());
                input.readMessage(sub, extensionRegistry);
                setSubwayinPoint(sub.buildPartial());
                break;
              }
              case 154: bitField0_ |= 0x00008000; subwayin_ = input.readString(); break;
              case 162: {
                BusTransferDetailMessage.ServiceResult.Point.Builder sub = BusTransferDetailMessage.ServiceResult.Point.newBuilder();
                if (hasSubwayoutPoint()) sub.mergeFrom(getSubwayoutPoint());
                input.readMessage(sub, extensionRegistry);
                setSubwayoutPoint(sub.buildPartial());
                break;
              }
              case 170: bitField0_ |= 0x00020000; subwayout_ = input.readString(); break;
              case 178: bitField0_ |= 0x00040000; beginTime_ = input.readString(); break;
              case 186: bitField0_ |= 0x00080000; lastTime_ = input.readString(); break;
              case 194: bitField0_ |= 0x00100000; lineDirection_ = input.readString(); break;
              case 202: bitField0_ |= 0x00200000; serviceTime_ = input.readString(); break;
              case 208: {
                BusTransferDetailMessage.ServiceResult.LineStatus.LineType value = BusTransferDetailMessage.ServiceResult.LineStatus.LineType.valueOf(input.readEnum());
                if (value != null) setLineStatus(value);
                break;
              }
              case 216: {
                BusTransferDetailMessage.ServiceResult.BusLineDetail.BusLineType value = BusTransferDetailMessage.ServiceResult.BusLineDetail.BusLineType.valueOf(input.readEnum());
                if (value != null) setBusLineType(value);
                break;
              }
              case 224: bitField0_ |= 0x01000000; linecolour_ = input.readInt32(); break;
            }
          }
        }
        private int bitField0_;
        private List<BusTransferDetailMessage.ServiceResult.Point> point_ = new ArrayList<BusTransferDetailMessage.ServiceResult.Point>();
        public List<BusTransferDetailMessage.ServiceResult.Point> getPointList() { return Collections.unmodifiableList(point_); }
        public int getPointCount() { return point_.size(); }
        public BusTransferDetailMessage.ServiceResult.Point getPoint(int index) { return point_.get(index); }
        public Builder setPoint(int index, BusTransferDetailMessage.ServiceResult.Point value) { if (value == null) throw new NullPointerException(); point_.set(index, value); return this; }
        public Builder addPoint(BusTransferDetailMessage.ServiceResult.Point value) { if (value == null) throw new NullPointerException(); point_.add(value); return this; }
        public Builder addPoint(BusTransferDetailMessage.ServiceResult.Point.Builder builderForValue) { point_.add(builderForValue.build()); return this; }
        public Builder addAllPoint(java.lang.Iterable<? extends BusTransferDetailMessage.ServiceResult.Point> values) { addAll(values, point_); return this; }
        public Builder clearPoint() { point_.clear(); return this; }
        private List<BusTransferDetailMessage.ServiceResult.BusStop> busStop_ = new ArrayList<BusTransferDetailMessage.ServiceResult.BusStop>();
        public List<BusTransferDetailMessage.ServiceResult.BusStop> getBusStopList() { return Collections.unmodifiableList(busStop_); }
        public int getBusStopCount() { return busStop_.size(); }
        public BusTransferDetailMessage.ServiceResult.BusStop getBusStop(int index) { return busStop_.get(index); }
        public Builder setBusStop(int index, BusTransferDetailMessage.ServiceResult.BusStop value) { if (value == null) throw new NullPointerException(); busStop_.set(index, value); return this; }
        public Builder addBusStop(BusTransferDetailMessage.ServiceResult.BusStop value) { if (value == null) throw new NullPointerException(); busStop_.add(value); return this; }
        public Builder addBusStop(BusTransferDetailMessage.ServiceResult.BusStop.Builder builderForValue) { busStop_.add(builderForValue.build()); return this; }
        public Builder addAllBusStop(java.lang.Iterable<? extends BusTransferDetailMessage.ServiceResult.BusStop> values) { addAll(values, busStop_); return this; }
        public Builder clearBusStop() { busStop_.clear(); return this; }
        private String lineuid_ = "";
        public boolean hasLineuid() { return (bitField0_ & 0x00000001) != 0; }
        public String getLineuid() { return lineuid_; }
        public Builder setLineuid(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; lineuid_ = value; return this; }
        public Builder clearLineuid() { lineuid_ = ""; bitField0_ &= ~0x00000001; return this; }
        private BusTransferDetailMessage.ServiceResult.BusLineDetail.LineType linetype_ = BusTransferDetailMessage.ServiceResult.BusLineDetail.LineType.BUS;
        public boolean hasLinetype() { return (bitField0_ & 0x00000002) != 0; }
        public BusTransferDetailMessage.ServiceResult.BusLineDetail.LineType getLinetype() { return linetype_; }
        public Builder setLinetype(BusTransferDetailMessage.ServiceResult.BusLineDetail.LineType value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; linetype_ = value; return this; }
        public Builder clearLinetype() { linetype_ = BusTransferDetailMessage.ServiceResult.BusLineDetail.LineType.BUS; bitField0_ &= ~0x00000002; return this; }
        private String linename_ = "";
        public boolean hasLinename() { return (bitField0_ & 0x00000004) != 0; }
        public String getLinename() { return linename_; }
        public Builder setLinename(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000004; linename_ = value; return this; }
        public Builder clearLinename() { linename_ = ""; bitField0_ &= ~0x00000004; return this; }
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
        private String onname_ = "";
        public boolean hasOnname() { return (bitField0_ & 0x00000020) != 0; }
        public String getOnname() { return onname_; }
        public Builder setOnname(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000020; onname_ = value; return this; }
        public Builder clearOnname() { onname_ = ""; bitField0_ &= ~0x00000020; return this; }
        private BusTransferDetailMessage.ServiceResult.Point onpoint_ = BusTransferDetailMessage.ServiceResult.Point.getDefaultInstance();
        public boolean hasOnpoint() { return (bitField0_ & 0x00000040) != 0; }
        public BusTransferDetailMessage.ServiceResult.Point getOnpoint() { return onpoint_; }
        public Builder setOnpoint(BusTransferDetailMessage.ServiceResult.Point value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000040; onpoint_ = value; return this; }
        public Builder setOnpoint(BusTransferDetailMessage.ServiceResult.Point.Builder builderForValue) { onpoint_ = builderForValue.build(); bitField0_ |= 0x00000040; return this; }
        public Builder mergeOnpoint(BusTransferDetailMessage.ServiceResult.Point value) {
          onpoint_ = ((bitField0_ & 0x00000040) != 0) && onpoint_ != BusTransferDetailMessage.ServiceResult.Point.getDefaultInstance() ? BusTransferDetailMessage.ServiceResult.Point.newBuilder(onpoint_).mergeFrom(value).buildPartial() : value;
          bitField0_ |= 0x00000040; return this;
        }
        public Builder clearOnpoint() { onpoint_ = BusTransferDetailMessage.ServiceResult.Point.getDefaultInstance(); bitField0_ &= ~0x00000040; return this; }
        private int onseq_ = 0;
        public boolean hasOnseq() { return (bitField0_ & 0x00000080) != 0; }
        public int getOnseq() { return onseq_; }
        public Builder setOnseq(int value) { bitField0_ |= 0x00000080; onseq_ = value; return this; }
        public Builder clearOnseq() { onseq_ = 0; bitField0_ &= ~0x00000080; return this; }
        private String offname_ = "";
        public boolean hasOffname() { return (bitField0_ & 0x00000100) != 0; }
        public String getOffname() { return offname_; }
        public Builder setOffname(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000100; offname_ = value; return this; }
        public Builder clearOffname() { offname_ = ""; bitField0_ &= ~0x00000100; return this; }
        private BusTransferDetailMessage.ServiceResult.Point offpoint_ = BusTransferDetailMessage.ServiceResult.Point.getDefaultInstance();
        public boolean hasOffpoint() { return (bitField0_ & 0x00000200) != 0; }
        public BusTransferDetailMessage.ServiceResult.Point getOffpoint() { return offpoint_; }
        public Builder setOffpoint(BusTransferDetailMessage.ServiceResult.Point value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000200; offpoint_ = value; return this; }
        public Builder setOffpoint(BusTransferDetailMessage.ServiceResult.Point.Builder builderForValue) { offpoint_ = builderForValue.build(); bitField0_ |= 0x00000200; return this; }
        public Builder mergeOffpoint(BusTransferDetailMessage.ServiceResult.Point value) {
          offpoint_ = ((bitField0_ & 0x00000200) != 0) && offpoint_ != BusTransferDetailMessage.ServiceResult.Point.getDefaultInstance() ? BusTransferDetailMessage.ServiceResult.Point.newBuilder(offpoint_).mergeFrom(value).buildPartial() : value;
          bitField0_ |= 0x00000200; return this;
        }
        public Builder clearOffpoint() { offpoint_ = BusTransferDetailMessage.ServiceResult.Point.getDefaultInstance(); bitField0_ &= ~0x00000200; return this; }
        private int offseq_ = 0;
        public boolean hasOffseq() { return (bitField0_ & 0x00000400) != 0; }
        public int getOffseq() { return offseq_; }
        public Builder setOffseq(int value) { bitField0_ |= 0x00000400; offseq_ = value; return this; }
        public Builder clearOffseq() { offseq_ = 0; bitField0_ &= ~0x00000400; return this; }
        private String compressSequence_ = "";
        public boolean hasCompressSequence() { return (bitField0_ & 0x00000800) != 0; }
        public String getCompressSequence() { return compressSequence_; }
        public Builder setCompressSequence(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000800; compressSequence_ = value; return this; }
        public Builder clearCompressSequence() { compressSequence_ = ""; bitField0_ &= ~0x00000800; return this; }
        private String compressLevel_ = "";
        public boolean hasCompressLevel() { return (bitField0_ & 0x00001000) != 0; }
        public String getCompressLevel() { return compressLevel_; }
        public Builder setCompressLevel(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00001000; compressLevel_ = value; return this; }
        public Builder clearCompressLevel() { compressLevel_ = ""; bitField0_ &= ~0x00001000; return this; }
        private List<Integer> level_ = new ArrayList<Integer>();
        public List<Integer> getLevelList() { return Collections.unmodifiableList(level_); }
        public int getLevelCount() { return level_.size(); }
        public int getLevel(int index) { return level_.get(index); }
        public Builder setLevel(int index, int value) { level_.set(index, value); return this; }
        public Builder addLevel(int value) { level_.add(value); return this; }
        public Builder addAllLevel(java.lang.Iterable<? extends Integer> values) { addAll(values, level_); return this; }
        public Builder clearLevel() { level_.clear(); return this; }
        private int pass_ = 0;
        public boolean hasPass() { return (bitField0_ & 0x00002000) != 0; }
        public int getPass() { return pass_; }
        public Builder setPass(int value) { bitField0_ |= 0x00002000; pass_ = value; return this; }
        public Builder clearPass() { pass_ = 0; bitField0_ &= ~0x00002000; return this; }
        private BusTransferDetailMessage.ServiceResult.Point subwayinPoint_ = BusTransferDetailMessage.ServiceResult.Point.getDefaultInstance();
        public boolean hasSubwayinPoint() { return (bitField0_ & 0x00004000) != 0; }
        public BusTransferDetailMessage.ServiceResult.Point getSubwayinPoint() { return subwayinPoint_; }
        public Builder setSubwayinPoint(BusTransferDetailMessage.ServiceResult.Point value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00004000; subwayinPoint_ = value; return this; }
        public Builder setSubwayinPoint(BusTransferDetailMessage.ServiceResult.Point.Builder builderForValue) { subwayinPoint_ = builderForValue.build(); bitField0_ |= 0x00004000; return this; }
        public Builder mergeSubwayinPoint(BusTransferDetailMessage.ServiceResult.Point value) {
          subwayinPoint_ = ((bitField0_ & 0x00004000) != 0) && subwayinPoint_ != BusTransferDetailMessage.ServiceResult.Point.getDefaultInstance() ? BusTransferDetailMessage.ServiceResult.Point.newBuilder(subwayinPoint_).mergeFrom(value).buildPartial() : value;
          bitField0_ |= 0x00004000; return this;
        }
        public Builder clearSubwayinPoint() { subwayinPoint_ = BusTransferDetailMessage.ServiceResult.Point.getDefaultInstance(); bitField0_ &= ~0x00004000; return this; }
        private String subwayin_ = "";
        public boolean hasSubwayin() { return (bitField0_ & 0x00008000) != 0; }
        public String getSubwayin() { return subwayin_; }
        public Builder setSubwayin(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00008000; subwayin_ = value; return this; }
        public Builder clearSubwayin() { subwayin_ = ""; bitField0_ &= ~0x00008000; return this; }
        private BusTransferDetailMessage.ServiceResult.Point subwayoutPoint_ = BusTransferDetailMessage.ServiceResult.Point.getDefaultInstance();
        public boolean hasSubwayoutPoint() { return (bitField0_ & 0x00010000) != 0; }
        public BusTransferDetailMessage.ServiceResult.Point getSubwayoutPoint() { return subwayoutPoint_; }
        public Builder setSubwayoutPoint(BusTransferDetailMessage.ServiceResult.Point value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00010000; subwayoutPoint_ = value; return this; }
        public Builder setSubwayoutPoint(BusTransferDetailMessage.ServiceResult.Point.Builder builderForValue) { subwayoutPoint_ = builderForValue.build(); bitField0_ |= 0x00010000; return this; }
        public Builder mergeSubwayoutPoint(BusTransferDetailMessage.ServiceResult.Point value) {
          subwayoutPoint_ = ((bitField0_ & 0x00010000) != 0) && subwayoutPoint_ != BusTransferDetailMessage.ServiceResult.Point.getDefaultInstance() ? BusTransferDetailMessage.ServiceResult.Point.newBuilder(subwayoutPoint_).mergeFrom(value).buildPartial() : value;
          bitField0_ |= 0x00010000; return this;
        }
        public Builder clearSubwayoutPoint() { subwayoutPoint_ = BusTransferDetailMessage.ServiceResult.Point.getDefaultInstance(); bitField0_ &= ~0x00010000; return this; }
        private String subwayout_ = "";
        public boolean hasSubwayout() { return (bitField0_ & 0x00020000) != 0; }
        public String getSubwayout() { return subwayout_; }
        public Builder setSubwayout(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00020000; subwayout_ = value; return this; }
        public Builder clearSubwayout() { subwayout_ = ""; bitField0_ &= ~0x00020000; return this; }
        private String beginTime_ = "";
        public boolean hasBeginTime() { return (bitField0_ & 0x00040000) != 0; }
        public String getBeginTime() { return beginTime_; }
        public Builder setBeginTime(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00040000; beginTime_ = value; return this; }
        public Builder clearBeginTime() { beginTime_ = ""; bitField0_ &= ~0x00040000; return this; }
        private String lastTime_ = "";
        public boolean hasLastTime() { return (bitField0_ & 0x00080000) != 0; }
        public String getLastTime() { return lastTime_; }
        public Builder setLastTime(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00080000; lastTime_ = value; return this; }
        public Builder clearLastTime() { lastTime_ = ""; bitField0_ &= ~0x00080000; return this; }
        private String lineDirection_ = "";
        public boolean hasLineDirection() { return (bitField0_ & 0x00100000) != 0; }
        public String getLineDirection() { return lineDirection_; }
        public Builder setLineDirection(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00100000; lineDirection_ = value; return this; }
        public Builder clearLineDirection() { lineDirection_ = ""; bitField0_ &= ~0x00100000; return this; }
        private String serviceTime_ = "";
        public boolean hasServiceTime() { return (bitField0_ & 0x00200000) != 0; }
        public String getServiceTime() { return serviceTime_; }
        public Builder setServiceTime(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00200000; serviceTime_ = value; return this; }
        public Builder clearServiceTime() { serviceTime_ = ""; bitField0_ &= ~0x00200000; return this; }
        private BusTransferDetailMessage.ServiceResult.LineStatus.LineType lineStatus_ = BusTransferDetailMessage.ServiceResult.LineStatus.LineType.NORMAL;
        public boolean hasLineStatus() { return (bitField0_ & 0x00400000) != 0; }
        public BusTransferDetailMessage.ServiceResult.LineStatus.LineType getLineStatus() { return lineStatus_; }
        public Builder setLineStatus(BusTransferDetailMessage.ServiceResult.LineStatus.LineType value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00400000; lineStatus_ = value; return this; }
        public Builder clearLineStatus() { lineStatus_ = BusTransferDetailMessage.ServiceResult.LineStatus.LineType.NORMAL; bitField0_ &= ~0x00400000; return this; }
        private BusTransferDetailMessage.ServiceResult.BusLineDetail.BusLineType busLineType_ = BusTransferDetailMessage.ServiceResult.BusLineDetail.BusLineType.NORMAL;
        public boolean hasBusLineType() { return (bitField0_ & 0x00800000) != 0; }
        public BusTransferDetailMessage.ServiceResult.BusLineDetail.BusLineType getBusLineType() { return busLineType_; }
        public Builder setBusLineType(BusTransferDetailMessage.ServiceResult.BusLineDetail.BusLineType value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00800000; busLineType_ = value; return this; }
        public Builder clearBusLineType() { busLineType_ = BusTransferDetailMessage.ServiceResult.BusLineDetail.BusLineType.NORMAL; bitField0_ &= ~0x00800000; return this; }
        private int linecolour_ = 0;
        public boolean hasLinecolour() { return (bitField0_ & 0x01000000) != 0; }
        public int getLinecolour() { return linecolour_; }
        public Builder setLinecolour(int value) { bitField0_ |= 0x01000000; linecolour_ = value; return this; }
        public Builder clearLinecolour() { linecolour_ = 0; bitField0_ &= ~0x01000000; return this; }
      }
      static {
        defaultInstance = new BusLineDetail(true);
        defaultInstance.initFields();
      }
    }
    public interface BusStopOrBuilder extends MessageLiteOrBuilder {
      boolean hasName();
      String getName();
      boolean hasUid();
      String getUid();
      boolean hasPoint();
      BusTransferDetailMessage.ServiceResult.Point getPoint();
    }
    public static final class BusStop extends GeneratedMessageLite implements BusStopOrBuilder {
      private BusStop(Builder builder) { super(builder); }
      private BusStop(boolean noInit) {}
      private static final BusStop defaultInstance;
      public static BusStop getDefaultInstance() { return defaultInstance; }
      public BusStop getDefaultInstanceForType() { return defaultInstance; }
      private int bitField0_;
      public static final int NAME_FIELD_NUMBER = 1;
      private String name_;
      public boolean hasName() { return (bitField0_ & 0x00000001) != 0; }
      public String getName() { return name_; }
      public static final int UID_FIELD_NUMBER = 2;
      private String uid_;
      public boolean hasUid() { return (bitField0_ & 0x00000002) != 0; }
      public String getUid() { return uid_; }
      public static final int POINT_FIELD_NUMBER = 3;
      private BusTransferDetailMessage.ServiceResult.Point point_;
      public boolean hasPoint() { return (bitField0_ & 0x00000004) != 0; }
      public BusTransferDetailMessage.ServiceResult.Point getPoint() { return point_; }
      private void initFields() {
        name_ = "";
        uid_ = "";
        point_ = BusTransferDetailMessage.ServiceResult.Point.getDefaultInstance();
      }
      public final boolean isInitialized() { return true; }
      public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) output.writeString(1, name_);
        if ((bitField0_ & 0x00000002) != 0) output.writeString(2, uid_);
        if ((bitField0_ & 0x00000004) != 0) output.writeMessage(3, point_);
      }
      private int memoizedSerializedSize = -1;
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeStringSize(1, name_);
        if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, uid_);
        if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeMessageSize(3, point_);
        memoizedSerializedSize = size;
        return size;
      }
      public static BusStop parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static BusStop parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static BusStop parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static BusStop parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static BusStop parseDelimitedFrom(InputStream input) throws IOException {
        Builder builder = newBuilder();
        return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
      }
      public static Builder newBuilder() { return new Builder(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(BusStop prototype) { return newBuilder().mergeFrom(prototype); }
      public Builder toBuilder() { return newBuilder(this); }
      public static final class Builder extends GeneratedMessageLite.Builder<BusStop, Builder> implements BusStopOrBuilder {
        private Builder() {}
        public Builder clear() {
          super.clear();
          name_ = "";
          uid_ = "";
          point_ = BusTransferDetailMessage.ServiceResult.Point.getDefaultInstance();
          bitField0_ = 0;
          return this;
        }
        public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
        public BusStop getDefaultInstanceForType() { return BusStop.getDefaultInstance(); }
        public BusStop build() { return buildPartial(); }
        public BusStop buildPartial() {
          BusStop result = new BusStop(this);
          result.name_ = name_;
          result.uid_ = uid_;
          result.point_ = point_;
          result.bitField0_ = bitField0_;
          return result;
        }
        public Builder mergeFrom(BusStop other) {
          if (other == BusStop.getDefaultInstance()) return this;
          if (other.hasName()) setName(other.getName());
          if (other.hasUid()) setUid(other.getUid());
          if (other.hasPoint()) mergePoint(other.getPoint());
          return this;
        }
        public final boolean isInitialized() { return true; }
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
          while (true) {
            int tag = input.readTag();
            switch (tag) {
              case 0: return this;
              default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
              case 10: bitField0_ |= 0x00000001; name_ = input.readString(); break;
              case 18: bitField0_ |= 0x00000002; uid_ = input.readString(); break;
              case 26: {
                BusTransferDetailMessage.ServiceResult.Point.Builder sub = BusTransferDetailMessage.ServiceResult.Point.newBuilder();
                if (hasPoint()) sub.mergeFrom(getPoint());
                input.readMessage(sub, extensionRegistry);
                setPoint(sub.buildPartial());
                break;
              }
            }
          }
        }
        private int bitField0_;
        private String name_ = "";
        public boolean hasName() { return (bitField0_ & 0x00000001) != 0; }
        public String getName() { return name_; }
        public Builder setName(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; name_ = value; return this; }
        public Builder clearName() { name_ = ""; bitField0_ &= ~0x00000001; return this; }
        private String uid_ = "";
        public boolean hasUid() { return (bitField0_ & 0x00000002) != 0; }
        public String getUid() { return uid_; }
        public Builder setUid(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; uid_ = value; return this; }
        public Builder clearUid() { uid_ = ""; bitField0_ &= ~0x00000002; return this; }
        private BusTransferDetailMessage.ServiceResult.Point point_ = BusTransferDetailMessage.ServiceResult.Point.getDefaultInstance();
        public boolean hasPoint() { return (bitField0_ & 0x00000004) != 0; }
        public BusTransferDetailMessage.ServiceResult.Point getPoint() { return point_; }
        public Builder setPoint(BusTransferDetailMessage.ServiceResult.Point value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000004; point_ = value; return this; }
        public Builder setPoint(BusTransferDetailMessage.ServiceResult.Point.Builder builderForValue) { point_ = builderForValue.build(); bitField0_ |= 0x00000004; return this; }
        public Builder mergePoint(BusTransferDetailMessage.ServiceResult.Point value) {
          point_ = ((bitField0_ & 0x00000004) != 0) && point_ != BusTransferDetailMessage.ServiceResult.Point.getDefaultInstance() ? BusTransferDetailMessage.ServiceResult.Point.newBuilder(point_).mergeFrom(value).buildPartial() : value;
          bitField0_ |= 0x00000004; return this;
        }
        public Builder clearPoint() { point_ = BusTransferDetailMessage.ServiceResult.Point.getDefaultInstance(); bitField0_ &= ~0x00000004; return this; }
      }
      static {
        defaultInstance = new BusStop(true);
        defaultInstance.initFields();
      }
    }
    public interface LineStatusOrBuilder extends MessageLiteOrBuilder {
      boolean hasLineType();
      BusTransferDetailMessage.ServiceResult.LineStatus.LineType getLineType();
      List<String> getLineNamesList();
      int getLineNamesCount();
      String getLineNames(int index);
    }
    public static final class LineStatus extends GeneratedMessageLite implements LineStatusOrBuilder {
      private LineStatus(Builder builder) { super(builder); }
      private LineStatus(boolean noInit) {}
      private static final LineStatus defaultInstance;
      public static LineStatus getDefaultInstance() { return defaultInstance; }
      public LineStatus getDefaultInstanceForType() { return defaultInstance; }
      public enum LineType implements Internal.EnumLite {
        NORMAL(0, 0), NOT_START(1, 1), HAS_STOPED(2, 2), POSSIBLY_MISS(3, 3);
        public static final int NORMAL_VALUE = 0;
        public static final int NOT_START_VALUE = 1;
        public static final int HAS_STOPED_VALUE = 2;
        public static final int POSSIBLY_MISS_VALUE = 3;
        public final int getNumber() { return value; }
        public static LineType valueOf(int value) {
          switch (value) {
            case 0: return NORMAL;
            case 1: return NOT_START;
            case 2: return HAS_STOPED;
            case 3: return POSSIBLY_MISS;
            default: return null;
          }
        }
        public static Internal.EnumLiteMap<LineType> internalGetValueMap() { return internalValueMap; }
        private static Internal.EnumLiteMap<LineType> internalValueMap =
            new Internal.EnumLiteMap<LineType>() {
              public LineType findValueByNumber(int number) { return LineType.valueOf(number); }
            };
        private final int value;
        private LineType(int index, int value) { this.value = value; }
      }
      private int bitField0_;
      public static final int LINE_TYPE_FIELD_NUMBER = 1;
      private BusTransferDetailMessage.ServiceResult.LineStatus.LineType lineType_;
      public boolean hasLineType() { return (bitField0_ & 0x00000001) != 0; }
      public BusTransferDetailMessage.ServiceResult.LineStatus.LineType getLineType() { return lineType_; }
      public static final int LINE_NAMES_FIELD_NUMBER = 2;
      private List<String> lineNames_;
      public List<String> getLineNamesList() { return lineNames_; }
      public int getLineNamesCount() { return lineNames_.size(); }
      public String getLineNames(int index) { return lineNames_.get(index); }
      private void initFields() {
        lineType_ = BusTransferDetailMessage.ServiceResult.LineStatus.LineType.NORMAL;
        lineNames_ = Collections.emptyList();
      }
      public final boolean isInitialized() { return true; }
      public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) output.writeEnum(1, lineType_.getNumber());
        for (int i = 0; i < lineNames_.size(); i++) output.writeString(2, lineNames_.get(i));
      }
      private int memoizedSerializedSize = -1;
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeEnumSize(1, lineType_.getNumber());
        for (int i = 0; i < lineNames_.size(); i++) size += CodedOutputStream.computeStringSize(2, lineNames_.get(i));
        memoizedSerializedSize = size;
        return size;
      }
      public static LineStatus parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static LineStatus parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static LineStatus parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static LineStatus parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static LineStatus parseDelimitedFrom(InputStream input) throws IOException {
        Builder builder = newBuilder();
        return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
      }
      public static Builder newBuilder() { return new Builder(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(LineStatus prototype) { return newBuilder().mergeFrom(prototype); }
      public Builder toBuilder() { return newBuilder(this); }
      public static final class Builder extends GeneratedMessageLite.Builder<LineStatus, Builder> implements LineStatusOrBuilder {
        private Builder() {}
        public Builder clear() {
          super.clear();
          lineType_ = BusTransferDetailMessage.ServiceResult.LineStatus.LineType.NORMAL;
          lineNames_ = new ArrayList<String>();
          bitField0_ = 0;
          return this;
        }
        public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
        public LineStatus getDefaultInstanceForType() { return LineStatus.getDefaultInstance(); }
        public LineStatus build() { return buildPartial(); }
        public LineStatus buildPartial() {
          LineStatus result = new LineStatus(this);
          result.lineType_ = lineType_;
          result.lineNames_ = Collections.unmodifiableList(new ArrayList<String>(lineNames_));
          result.bitField0_ = bitField0_;
          return result;
        }
        public Builder mergeFrom(LineStatus other) {
          if (other == LineStatus.getDefaultInstance()) return this;
          if (other.hasLineType()) setLineType(other.getLineType());
          lineNames_.addAll(other.lineNames_);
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
                BusTransferDetailMessage.ServiceResult.LineStatus.LineType value = BusTransferDetailMessage.ServiceResult.LineStatus.LineType.valueOf(input.readEnum());
                if (value != null) setLineType(value);
                break;
              }
              case 18: lineNames_.add(input.readString()); break;
            }
          }
        }
        private int bitField0_;
        private BusTransferDetailMessage.ServiceResult.LineStatus.LineType lineType_ = BusTransferDetailMessage.ServiceResult.LineStatus.LineType.NORMAL;
        public boolean hasLineType() { return (bitField0_ & 0x00000001) != 0; }
        public BusTransferDetailMessage.ServiceResult.LineStatus.LineType getLineType() { return lineType_; }
        public Builder setLineType(BusTransferDetailMessage.ServiceResult.LineStatus.LineType value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; lineType_ = value; return this; }
        public Builder clearLineType() { lineType_ = BusTransferDetailMessage.ServiceResult.LineStatus.LineType.NORMAL; bitField0_ &= ~0x00000001; return this; }
        private List<String> lineNames_ = new ArrayList<String>();
        public List<String> getLineNamesList() { return Collections.unmodifiableList(lineNames_); }
        public int getLineNamesCount() { return lineNames_.size(); }
        public String getLineNames(int index) { return lineNames_.get(index); }
        public Builder setLineNames(int index, String value) { if (value == null) throw new NullPointerException(); lineNames_.set(index, value); return this; }
        public Builder addLineNames(String value) { if (value == null) throw new NullPointerException(); lineNames_.add(value); return this; }
        public Builder addAllLineNames(java.lang.Iterable<? extends String> values) { addAll(values, lineNames_); return this; }
        public Builder clearLineNames() { lineNames_.clear(); return this; }
      }
      static {
        defaultInstance = new LineStatus(true);
        defaultInstance.initFields();
      }
    }
    public interface PointOrBuilder extends MessageLiteOrBuilder {
      boolean hasLon();
      float getLon();
      boolean hasLat();
      float getLat();
    }
    public static final class Point extends GeneratedMessageLite implements PointOrBuilder {
      private Point(Builder builder) { super(builder); }
      private Point(boolean noInit) {}
      private static final Point defaultInstance;
      public static Point getDefaultInstance() { return defaultInstance; }
      public Point getDefaultInstanceForType() { return defaultInstance; }
      private int bitField0_;
      public static final int LON_FIELD_NUMBER = 1;
      private float lon_;
      public boolean hasLon() { return (bitField0_ & 0x00000001) != 0; }
      public float getLon() { return lon_; }
      public static final int LAT_FIELD_NUMBER = 2;
      private float lat_;
      public boolean hasLat() { return (bitField0_ & 0x00000002) != 0; }
      public float getLat() { return lat_; }
      private void initFields() {
        lon_ = 0F;
        lat_ = 0F;
      }
      public final boolean isInitialized() { return true; }
      public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) output.writeFloat(1, lon_);
        if ((bitField0_ & 0x00000002) != 0) output.writeFloat(2, lat_);
      }
      private int memoizedSerializedSize = -1;
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeFloatSize(1, lon_);
        if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeFloatSize(2, lat_);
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
          lon_ = 0F;
          lat_ = 0F;
          bitField0_ = 0;
          return this;
        }
        public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
        public Point getDefaultInstanceForType() { return Point.getDefaultInstance(); }
        public Point build() { return buildPartial(); }
        public Point buildPartial() {
          Point result = new Point(this);
          result.lon_ = lon_;
          result.lat_ = lat_;
          result.bitField0_ = bitField0_;
          return result;
        }
        public Builder mergeFrom(Point other) {
          if (other == Point.getDefaultInstance()) return this;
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
              case 13: bitField0_ |= 0x00000001; lon_ = input.readFloat(); break;
              case 21: bitField0_ |= 0x00000002; lat_ = input.readFloat(); break;
            }
          }
        }
        private int bitField0_;
        private float lon_ = 0F;
        public boolean hasLon() { return (bitField0_ & 0x00000001) != 0; }
        public float getLon() { return lon_; }
        public Builder setLon(float value) { bitField0_ |= 0x00000001; lon_ = value; return this; }
        public Builder clearLon() { lon_ = 0F; bitField0_ &= ~0x00000001; return this; }
        private float lat_ = 0F;
        public boolean hasLat() { return (bitField0_ & 0x00000002) != 0; }
        public float getLat() { return lat_; }
        public Builder setLat(float value) { bitField0_ |= 0x00000002; lat_ = value; return this; }
        public Builder clearLat() { lat_ = 0F; bitField0_ &= ~0x00000002; return this; }
      }
      static {
        defaultInstance = new Point(true);
        defaultInstance.initFields();
      }
    }
    public interface RequestInfoOrBuilder extends MessageLiteOrBuilder {
      boolean hasCity();
      String getCity();
      boolean hasRoutekey();
      String getRoutekey();
    }
    public static final class RequestInfo extends GeneratedMessageLite implements RequestInfoOrBuilder {
      private RequestInfo(Builder builder) { super(builder); }
      private RequestInfo(boolean noInit) {}
      private static final RequestInfo defaultInstance;
      public static RequestInfo getDefaultInstance() { return defaultInstance; }
      public RequestInfo getDefaultInstanceForType() { return defaultInstance; }
      private int bitField0_;
      public static final int CITY_FIELD_NUMBER = 1;
      private String city_;
      public boolean hasCity() { return (bitField0_ & 0x00000001) != 0; }
      public String getCity() { return city_; }
      public static final int ROUTEKEY_FIELD_NUMBER = 2;
      private String routekey_;
      public boolean hasRoutekey() { return (bitField0_ & 0x00000002) != 0; }
      public String getRoutekey() { return routekey_; }
      private void initFields() {
        city_ = "";
        routekey_ = "";
      }
      public final boolean isInitialized() { return true; }
      public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) output.writeString(1, city_);
        if ((bitField0_ & 0x00000002) != 0) output.writeString(2, routekey_);
      }
      private int memoizedSerializedSize = -1;
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeStringSize(1, city_);
        if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, routekey_);
        memoizedSerializedSize = size;
        return size;
      }
      public static RequestInfo parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static RequestInfo parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static RequestInfo parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static RequestInfo parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static RequestInfo parseDelimitedFrom(InputStream input) throws IOException {
        Builder builder = newBuilder();
        return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
      }
      public static Builder newBuilder() { return new Builder(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(RequestInfo prototype) { return newBuilder().mergeFrom(prototype); }
      public Builder toBuilder() { return newBuilder(this); }
      public static final class Builder extends GeneratedMessageLite.Builder<RequestInfo, Builder> implements RequestInfoOrBuilder {
        private Builder() {}
        public Builder clear() {
          super.clear();
          city_ = "";
          routekey_ = "";
          bitField0_ = 0;
          return this;
        }
        public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
        public RequestInfo getDefaultInstanceForType() { return RequestInfo.getDefaultInstance(); }
        public RequestInfo build() { return buildPartial(); }
        public RequestInfo buildPartial() {
          RequestInfo result = new RequestInfo(this);
          result.city_ = city_;
          result.routekey_ = routekey_;
          result.bitField0_ = bitField0_;
          return result;
        }
        public Builder mergeFrom(RequestInfo other) {
          if (other == RequestInfo.getDefaultInstance()) return this;
          if (other.hasCity()) setCity(other.getCity());
          if (other.hasRoutekey()) setRoutekey(other.getRoutekey());
          return this;
        }
        public final boolean isInitialized() { return true; }
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
          while (true) {
            int tag = input.readTag();
            switch (tag) {
              case 0: return this;
              default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
              case 10: bitField0_ |= 0x00000001; city_ = input.readString(); break;
              case 18: bitField0_ |= 0x00000002; routekey_ = input.readString(); break;
            }
          }
        }
        private int bitField0_;
        private String city_ = "";
        public boolean hasCity() { return (bitField0_ & 0x00000001) != 0; }
        public String getCity() { return city_; }
        public Builder setCity(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; city_ = value; return this; }
        public Builder clearCity() { city_ = ""; bitField0_ &= ~0x00000001; return this; }
        private String routekey_ = "";
        public boolean hasRoutekey() { return (bitField0_ & 0x00000002) != 0; }
        public String getRoutekey() { return routekey_; }
        public Builder setRoutekey(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; routekey_ = value; return this; }
        public Builder clearRoutekey() { routekey_ = ""; bitField0_ &= ~0x00000002; return this; }
      }
      static {
        defaultInstance = new RequestInfo(true);
        defaultInstance.initFields();
      }
    }
    public interface ResponseOrBuilder extends MessageLiteOrBuilder {
      boolean hasTotalTime();
      int getTotalTime();
      boolean hasTotalDistance();
      int getTotalDistance();
      boolean hasTotalWalkTime();
      int getTotalWalkTime();
      boolean hasTotalWalkDistance();
      int getTotalWalkDistance();
      boolean hasRequestInfo();
      BusTransferDetailMessage.ServiceResult.RequestInfo getRequestInfo();
      boolean hasStartEndInfo();
      BusTransferDetailMessage.ServiceResult.StartEndInfo getStartEndInfo();
      List<BusTransferDetailMessage.ServiceResult.WalkLineDetail> getWalkLineList();
      int getWalkLineCount();
      BusTransferDetailMessage.ServiceResult.WalkLineDetail getWalkLine(int index);
      boolean hasBusfare();
      float getBusfare();
      List<BusTransferDetailMessage.ServiceResult.BusLineDetail> getBusLineList();
      int getBusLineCount();
      BusTransferDetailMessage.ServiceResult.BusLineDetail getBusLine(int index);
    }
    public static final class Response extends GeneratedMessageLite implements ResponseOrBuilder {
      private Response(Builder builder) { super(builder); }
      private Response(boolean noInit) {}
      private static final Response defaultInstance;
      public static Response getDefaultInstance() { return defaultInstance; }
      public Response getDefaultInstanceForType() { return defaultInstance; }
      private int bitField0_;
      public static final int TOTAL_TIME_FIELD_NUMBER = 1;
      private int totalTime_;
      public boolean hasTotalTime() { return (bitField0_ & 0x00000001) != 0; }
      public int getTotalTime() { return totalTime_; }
      public static final int TOTAL_DISTANCE_FIELD_NUMBER = 2;
      private int totalDistance_;
      public boolean hasTotalDistance() { return (bitField0_ & 0x00000002) != 0; }
      public int getTotalDistance() { return totalDistance_; }
      public static final int TOTAL_WALK_TIME_FIELD_NUMBER = 3;
      private int totalWalkTime_;
      public boolean hasTotalWalkTime() { return (bitField0_ & 0x00000004) != 0; }
      public int getTotalWalkTime() { return totalWalkTime_; }
      public static final int TOTAL_WALK_DISTANCE_FIELD_NUMBER = 4;
      private int totalWalkDistance_;
      public boolean hasTotalWalkDistance() { return (bitField0_ & 0x00000008) != 0; }
      public int getTotalWalkDistance() { return totalWalkDistance_; }
      public static final int REQUEST_INFO_FIELD_NUMBER = 5;
      private BusTransferDetailMessage.ServiceResult.RequestInfo requestInfo_;
      public boolean hasRequestInfo() { return (bitField0_ & 0x00000010) != 0; }
      public BusTransferDetailMessage.ServiceResult.RequestInfo getRequestInfo() { return requestInfo_; }
      public static final int START_END_INFO_FIELD_NUMBER = 6;
      private BusTransferDetailMessage.ServiceResult.StartEndInfo startEndInfo_;
      public boolean hasStartEndInfo() { return (bitField0_ & 0x00000020) != 0; }
      public BusTransferDetailMessage.ServiceResult.StartEndInfo getStartEndInfo() { return startEndInfo_; }
      public static final int WALK_LINE_FIELD_NUMBER = 7;
      private List<BusTransferDetailMessage.ServiceResult.WalkLineDetail> walkLine_;
      public List<BusTransferDetailMessage.ServiceResult.WalkLineDetail> getWalkLineList() { return walkLine_; }
      public int getWalkLineCount() { return walkLine_.size(); }
      public BusTransferDetailMessage.ServiceResult.WalkLineDetail getWalkLine(int index) { return walkLine_.get(index); }
      public static final int BUSFARE_FIELD_NUMBER = 8;
      private float busfare_;
      public boolean hasBusfare() { return (bitField0_ & 0x00000040) != 0; }
      public float getBusfare() { return busfare_; }
      public static final int BUS_LINE_FIELD_NUMBER = 9;
      private List<BusTransferDetailMessage.ServiceResult.BusLineDetail> busLine_;
      public List<BusTransferDetailMessage.ServiceResult.BusLineDetail> getBusLineList() { return busLine_; }
      public int getBusLineCount() { return busLine_.size(); }
      public BusTransferDetailMessage.ServiceResult.BusLineDetail getBusLine(int index) { return busLine_.get(index); }
      private void initFields() {
        totalTime_ = 0;
        totalDistance_ = 0;
        totalWalkTime_ = 0;
        totalWalkDistance_ = 0;
        requestInfo_ = BusTransferDetailMessage.ServiceResult.RequestInfo.getDefaultInstance();
        startEndInfo_ = BusTransferDetailMessage.ServiceResult.StartEndInfo.getDefaultInstance();
        walkLine_ = Collections.emptyList();
        busfare_ = 0F;
        busLine_ = Collections.emptyList();
      }
      public final boolean isInitialized() { return true; }
      public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) output.writeInt32(1, totalTime_);
        if ((bitField0_ & 0x00000002) != 0) output.writeInt32(2, totalDistance_);
        if ((bitField0_ & 0x00000004) != 0) output.writeInt32(3, totalWalkTime_);
        if ((bitField0_ & 0x00000008) != 0) output.writeInt32(4, totalWalkDistance_);
        if ((bitField0_ & 0x00000010) != 0) output.writeMessage(5, requestInfo_);
        if ((bitField0_ & 0x00000020) != 0) output.writeMessage(6, startEndInfo_);
        for (int i = 0; i < walkLine_.size(); i++) output.writeMessage(7, walkLine_.get(i));
        if ((bitField0_ & 0x00000040) != 0) output.writeFloat(8, busfare_);
        for (int i = 0; i < busLine_.size(); i++) output.writeMessage(9, busLine_.get(i));
      }
      private int memoizedSerializedSize = -1;
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeInt32Size(1, totalTime_);
        if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeInt32Size(2, totalDistance_);
        if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeInt32Size(3, totalWalkTime_);
        if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeInt32Size(4, totalWalkDistance_);
        if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeMessageSize(5, requestInfo_);
        if ((bitField0_ & 0x00000020) != 0) size += CodedOutputStream.computeMessageSize(6, startEndInfo_);
        for (int i = 0; i < walkLine_.size(); i++) size += CodedOutputStream.computeMessageSize(7, walkLine_.get(i));
        if ((bitField0_ & 0x00000040) != 0) size += CodedOutputStream.computeFloatSize(8, busfare_);
        for (int i = 0; i < busLine_.size(); i++) size += CodedOutputStream.computeMessageSize(9, busLine_.get(i));
        memoizedSerializedSize = size;
        return size;
      }
      public static Response parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Response parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Response parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Response parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Response parseDelimitedFrom(InputStream input) throws IOException {
        Builder builder = newBuilder();
        return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
      }
      public static Builder newBuilder() { return new Builder(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(Response prototype) { return newBuilder().mergeFrom(prototype); }
      public Builder toBuilder() { return newBuilder(this); }
      public static final class Builder extends GeneratedMessageLite.Builder<Response, Builder> implements ResponseOrBuilder {
        private Builder() {}
        public Builder clear() {
          super.clear();
          totalTime_ = 0;
          totalDistance_ = 0;
          totalWalkTime_ = 0;
          totalWalkDistance_ = 0;
          requestInfo_ = BusTransferDetailMessage.ServiceResult.RequestInfo.getDefaultInstance();
          startEndInfo_ = BusTransferDetailMessage.ServiceResult.StartEndInfo.getDefaultInstance();
          walkLine_ = new ArrayList<BusTransferDetailMessage.ServiceResult.WalkLineDetail>();
          busfare_ = 0F;
          busLine_ = new ArrayList<BusTransferDetailMessage.ServiceResult.BusLineDetail>();
          bitField0_ = 0;
          return this;
        }
        public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
        public Response getDefaultInstanceForType() { return Response.getDefaultInstance(); }
        public Response build() { return buildPartial(); }
        public Response buildPartial() {
          Response result = new Response(this);
          result.totalTime_ = totalTime_;
          result.totalDistance_ = totalDistance_;
          result.totalWalkTime_ = totalWalkTime_;
          result.totalWalkDistance_ = totalWalkDistance_;
          result.requestInfo_ = requestInfo_;
          result.startEndInfo_ = startEndInfo_;
          result.walkLine_ = Collections.unmodifiableList(new ArrayList<BusTransferDetailMessage.ServiceResult.WalkLineDetail>(walkLine_));
          result.busfare_ = busfare_;
          result.busLine_ = Collections.unmodifiableList(new ArrayList<BusTransferDetailMessage.ServiceResult.BusLineDetail>(busLine_));
          result.bitField0_ = bitField0_;
          return result;
        }
        public Builder mergeFrom(Response other) {
          if (other == Response.getDefaultInstance()) return this;
          if (other.hasTotalTime()) setTotalTime(other.getTotalTime());
          if (other.hasTotalDistance()) setTotalDistance(other.getTotalDistance());
          if (other.hasTotalWalkTime()) setTotalWalkTime(other.getTotalWalkTime());
          if (other.hasTotalWalkDistance()) setTotalWalkDistance(other.getTotalWalkDistance());
          if (other.hasRequestInfo()) mergeRequestInfo(other.getRequestInfo());
          if (other.hasStartEndInfo()) mergeStartEndInfo(other.getStartEndInfo());
          walkLine_.addAll(other.walkLine_);
          if (other.hasBusfare()) setBusfare(other.getBusfare());
          busLine_.addAll(other.busLine_);
          return this;
        }
        public final boolean isInitialized() { return true; }
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
          while (true) {
            int tag = input.readTag();
            switch (tag) {
              case 0: return this;
              default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
              case 8: bitField0_ |= 0x00000001; totalTime_ = input.readInt32(); break;
              case 16: bitField0_ |= 0x00000002; totalDistance_ = input.readInt32(); break;
              case 24: bitField0_ |= 0x00000004; totalWalkTime_ = input.readInt32(); break;
              case 32: bitField0_ |= 0x00000008; totalWalkDistance_ = input.readInt32(); break;
              case 42: {
                BusTransferDetailMessage.ServiceResult.RequestInfo.Builder sub = BusTransferDetailMessage.ServiceResult.RequestInfo.newBuilder();
                if (hasRequestInfo()) sub.mergeFrom(getRequestInfo());
                input.readMessage(sub, extensionRegistry);
                setRequestInfo(sub.buildPartial());
                break;
              }
              case 50: {
                BusTransferDetailMessage.ServiceResult.StartEndInfo.Builder sub = BusTransferDetailMessage.ServiceResult.StartEndInfo.newBuilder();
                if (hasStartEndInfo()) sub.mergeFrom(getStartEndInfo());
                input.readMessage(sub, extensionRegistry);
                setStartEndInfo(sub.buildPartial());
                break;
              }
              case 58: {
                BusTransferDetailMessage.ServiceResult.WalkLineDetail.Builder sub = BusTransferDetailMessage.ServiceResult.WalkLineDetail.newBuilder();
                input.readMessage(sub, extensionRegistry);
                addWalkLine(sub.buildPartial());
                break;
              }
              case 69: bitField0_ |= 0x00000040; busfare_ = input.readFloat(); break;
              case 74: {
                BusTransferDetailMessage.ServiceResult.BusLineDetail.Builder sub = BusTransferDetailMessage.ServiceResult.BusLineDetail.newBuilder();
                input.readMessage(sub, extensionRegistry);
                addBusLine(sub.buildPartial());
                break;
              }
            }
          }
        }
        private int bitField0_;
        private int totalTime_ = 0;
        public boolean hasTotalTime() { return (bitField0_ & 0x00000001) != 0; }
        public int getTotalTime() { return totalTime_; }
        public Builder setTotalTime(int value) { bitField0_ |= 0x00000001; totalTime_ = value; return this; }
        public Builder clearTotalTime() { totalTime_ = 0; bitField0_ &= ~0x00000001; return this; }
        private int totalDistance_ = 0;
        public boolean hasTotalDistance() { return (bitField0_ & 0x00000002) != 0; }
        public int getTotalDistance() { return totalDistance_; }
        public Builder setTotalDistance(int value) { bitField0_ |= 0x00000002; totalDistance_ = value; return this; }
        public Builder clearTotalDistance() { totalDistance_ = 0; bitField0_ &= ~0x00000002; return this; }
        private int totalWalkTime_ = 0;
        public boolean hasTotalWalkTime() { return (bitField0_ & 0x00000004) != 0; }
        public int getTotalWalkTime() { return totalWalkTime_; }
        public Builder setTotalWalkTime(int value) { bitField0_ |= 0x00000004; totalWalkTime_ = value; return this; }
        public Builder clearTotalWalkTime() { totalWalkTime_ = 0; bitField0_ &= ~0x00000004; return this; }
        private int totalWalkDistance_ = 0;
        public boolean hasTotalWalkDistance() { return (bitField0_ & 0x00000008) != 0; }
        public int getTotalWalkDistance() { return totalWalkDistance_; }
        public Builder setTotalWalkDistance(int value) { bitField0_ |= 0x00000008; totalWalkDistance_ = value; return this; }
        public Builder clearTotalWalkDistance() { totalWalkDistance_ = 0; bitField0_ &= ~0x00000008; return this; }
        private BusTransferDetailMessage.ServiceResult.RequestInfo requestInfo_ = BusTransferDetailMessage.ServiceResult.RequestInfo.getDefaultInstance();
        public boolean hasRequestInfo() { return (bitField0_ & 0x00000010) != 0; }
        public BusTransferDetailMessage.ServiceResult.RequestInfo getRequestInfo() { return requestInfo_; }
        public Builder setRequestInfo(BusTransferDetailMessage.ServiceResult.RequestInfo value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000010; requestInfo_ = value; return this; }
        public Builder setRequestInfo(BusTransferDetailMessage.ServiceResult.RequestInfo.Builder builderForValue) { requestInfo_ = builderForValue.build(); bitField0_ |= 0x00000010; return this; }
        public Builder mergeRequestInfo(BusTransferDetailMessage.ServiceResult.RequestInfo value) {
          requestInfo_ = ((bitField0_ & 0x00000010) != 0) && requestInfo_ != BusTransferDetailMessage.ServiceResult.RequestInfo.getDefaultInstance() ? BusTransferDetailMessage.ServiceResult.RequestInfo.newBuilder(requestInfo_).mergeFrom(value).buildPartial() : value;
          bitField0_ |= 0x00000010; return this;
        }
        public Builder clearRequestInfo() { requestInfo_ = BusTransferDetailMessage.ServiceResult.RequestInfo.getDefaultInstance(); bitField0_ &= ~0x00000010; return this; }
        private BusTransferDetailMessage.ServiceResult.StartEndInfo startEndInfo_ = BusTransferDetailMessage.ServiceResult.StartEndInfo.getDefaultInstance();
        public boolean hasStartEndInfo() { return (bitField0_ & 0x00000020) != 0; }
        public BusTransferDetailMessage.ServiceResult.StartEndInfo getStartEndInfo() { return startEndInfo_; }
        public Builder setStartEndInfo(BusTransferDetailMessage.ServiceResult.StartEndInfo value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000020; startEndInfo_ = value; return this; }
        public Builder setStartEndInfo(BusTransferDetailMessage.ServiceResult.StartEndInfo.Builder builderForValue) { startEndInfo_ = builderForValue.build(); bitField0_ |= 0x00000020; return this; }
        public Builder mergeStartEndInfo(BusTransferDetailMessage.ServiceResult.StartEndInfo value) {
          startEndInfo_ = ((bitField0_ & 0x00000020) != 0) && startEndInfo_ != BusTransferDetailMessage.ServiceResult.StartEndInfo.getDefaultInstance() ? BusTransferDetailMessage.ServiceResult.StartEndInfo.newBuilder(startEndInfo_).mergeFrom(value).buildPartial() : value;
          bitField0_ |= 0x00000020; return this;
        }
        public Builder clearStartEndInfo() { startEndInfo_ = BusTransferDetailMessage.ServiceResult.StartEndInfo.getDefaultInstance(); bitField0_ &= ~0x00000020; return this; }
        private List<BusTransferDetailMessage.ServiceResult.WalkLineDetail> walkLine_ = new ArrayList<BusTransferDetailMessage.ServiceResult.WalkLineDetail>();
        public List<BusTransferDetailMessage.ServiceResult.WalkLineDetail> getWalkLineList() { return Collections.unmodifiableList(walkLine_); }
        public int getWalkLineCount() { return walkLine_.size(); }
        public BusTransferDetailMessage.ServiceResult.WalkLineDetail getWalkLine(int index) { return walkLine_.get(index); }
        public Builder setWalkLine(int index, BusTransferDetailMessage.ServiceResult.WalkLineDetail value) { if (value == null) throw new NullPointerException(); walkLine_.set(index, value); return this; }
        public Builder addWalkLine(BusTransferDetailMessage.ServiceResult.WalkLineDetail value) { if (value == null) throw new NullPointerException(); walkLine_.add(value); return this; }
        public Builder addWalkLine(BusTransferDetailMessage.ServiceResult.WalkLineDetail.Builder builderForValue) { walkLine_.add(builderForValue.build()); return this; }
        public Builder addAllWalkLine(java.lang.Iterable<? extends BusTransferDetailMessage.ServiceResult.WalkLineDetail> values) { addAll(values, walkLine_); return this; }
        public Builder clearWalkLine() { walkLine_.clear(); return this; }
        private float busfare_ = 0F;
        public boolean hasBusfare() { return (bitField0_ & 0x00000040) != 0; }
        public float getBusfare() { return busfare_; }
        public Builder setBusfare(float value) { bitField0_ |= 0x00000040; busfare_ = value; return this; }
        public Builder clearBusfare() { busfare_ = 0F; bitField0_ &= ~0x00000040; return this; }
        private List<BusTransferDetailMessage.ServiceResult.BusLineDetail> busLine_ = new ArrayList<BusTransferDetailMessage.ServiceResult.BusLineDetail>();
        public List<BusTransferDetailMessage.ServiceResult.BusLineDetail> getBusLineList() { return Collections.unmodifiableList(busLine_); }
        public int getBusLineCount() { return busLine_.size(); }
        public BusTransferDetailMessage.ServiceResult.BusLineDetail getBusLine(int index) { return busLine_.get(index); }
        public Builder setBusLine(int index, BusTransferDetailMessage.ServiceResult.BusLineDetail value) { if (value == null) throw new NullPointerException(); busLine_.set(index, value); return this; }
        public Builder addBusLine(BusTransferDetailMessage.ServiceResult.BusLineDetail value) { if (value == null) throw new NullPointerException(); busLine_.add(value); return this; }
        public Builder addBusLine(BusTransferDetailMessage.ServiceResult.BusLineDetail.Builder builderForValue) { busLine_.add(builderForValue.build()); return this; }
        public Builder addAllBusLine(java.lang.Iterable<? extends BusTransferDetailMessage.ServiceResult.BusLineDetail> values) { addAll(values, busLine_); return this; }
        public Builder clearBusLine() { busLine_.clear(); return this; }
      }
      static {
        defaultInstance = new Response(true);
        defaultInstance.initFields();
      }
    }
    public interface StartEndInfoOrBuilder extends MessageLiteOrBuilder {
      boolean hasStartPoint();
      BusTransferDetailMessage.ServiceResult.Point getStartPoint();
      boolean hasStartname();
      String getStartname();
      boolean hasStartUid();
      String getStartUid();
      boolean hasStartPoiType();
      PoiSearchMessage.PoiData.PoiDataType getStartPoiType();
      boolean hasEndPoint();
      BusTransferDetailMessage.ServiceResult.Point getEndPoint();
      boolean hasEndname();
      String getEndname();
      boolean hasEndUid();
      String getEndUid();
      boolean hasEndPoiType();
      PoiSearchMessage.PoiData.PoiDataType getEndPoiType();
    }
    public static final class StartEndInfo extends GeneratedMessageLite implements StartEndInfoOrBuilder {
      private StartEndInfo(Builder builder) { super(builder); }
      private StartEndInfo(boolean noInit) {}
      private static final StartEndInfo defaultInstance;
      public static StartEndInfo getDefaultInstance() { return defaultInstance; }
      public StartEndInfo getDefaultInstanceForType() { return defaultInstance; }
      private int bitField0_;
      public static final int START_POINT_FIELD_NUMBER = 1;
      private BusTransferDetailMessage.ServiceResult.Point startPoint_;
      public boolean hasStartPoint() { return (bitField0_ & 0x00000001) != 0; }
      public BusTransferDetailMessage.ServiceResult.Point getStartPoint() { return startPoint_; }
      public static final int STARTNAME_FIELD_NUMBER = 2;
      private String startname_;
      public boolean hasStartname() { return (bitField0_ & 0x00000002) != 0; }
      public String getStartname() { return startname_; }
      public static final int START_UID_FIELD_NUMBER = 3;
      private String startUid_;
      public boolean hasStartUid() { return (bitField0_ & 0x00000004) != 0; }
      public String getStartUid() { return startUid_; }
      public static final int START_POI_TYPE_FIELD_NUMBER = 4;
      private PoiSearchMessage.PoiData.PoiDataType startPoiType_;
      public boolean hasStartPoiType() { return (bitField0_ & 0x00000008) != 0; }
      public PoiSearchMessage.PoiData.PoiDataType getStartPoiType() { return startPoiType_; }
      public static final int END_POINT_FIELD_NUMBER = 5;
      private BusTransferDetailMessage.ServiceResult.Point endPoint_;
      public boolean hasEndPoint() { return (bitField0_ & 0x00000010) != 0; }
      public BusTransferDetailMessage.ServiceResult.Point getEndPoint() { return endPoint_; }
      public static final int ENDNAME_FIELD_NUMBER = 6;
      private String endname_;
      public boolean hasEndname() { return (bitField0_ & 0x00000020) != 0; }
      public String getEndname() { return endname_; }
      public static final int END_UID_FIELD_NUMBER = 7;
      private String endUid_;
      public boolean hasEndUid() { return (bitField0_ & 0x00000040) != 0; }
      public String getEndUid() { return endUid_; }
      public static final int END_POI_TYPE_FIELD_NUMBER = 8;
      private PoiSearchMessage.PoiData.PoiDataType endPoiType_;
      public boolean hasEndPoiType() { return (bitField0_ & 0x00000080) != 0; }
      public PoiSearchMessage.PoiData.PoiDataType getEndPoiType() { return endPoiType_; }
      private void initFields() {
        startPoint_ = BusTransferDetailMessage.ServiceResult.Point.getDefaultInstance();
        startname_ = "";
        startUid_ = "";
        startPoiType_ = PoiSearchMessage.PoiData.PoiDataType.NORMAL_TYPE;
        endPoint_ = BusTransferDetailMessage.ServiceResult.Point.getDefaultInstance();
        endname_ = "";
        endUid_ = "";
        endPoiType_ = PoiSearchMessage.PoiData.PoiDataType.NORMAL_TYPE;
      }
      public final boolean isInitialized() { return true; }
      public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) output.writeMessage(1, startPoint_);
        if ((bitField0_ & 0x00000002) != 0) output.writeString(2, startname_);
        if ((bitField0_ & 0x00000004) != 0) output.writeString(3, startUid_);
        if ((bitField0_ & 0x00000008) != 0) output.writeEnum(4, startPoiType_.getNumber());
        if ((bitField0_ & 0x00000010) != 0) output.writeMessage(5, endPoint_);
        if ((bitField0_ & 0x00000020) != 0) output.writeString(6, endname_);
        if ((bitField0_ & 0x00000040) != 0) output.writeString(7, endUid_);
        if ((bitField0_ & 0x00000080) != 0) output.writeEnum(8, endPoiType_.getNumber());
      }
      private int memoizedSerializedSize = -1;
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeMessageSize(1, startPoint_);
        if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, startname_);
        if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeStringSize(3, startUid_);
        if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeEnumSize(4, startPoiType_.getNumber());
        if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeMessageSize(5, endPoint_);
        if ((bitField0_ & 0x00000020) != 0) size += CodedOutputStream.computeStringSize(6, endname_);
        if ((bitField0_ & 0x00000040) != 0) size += CodedOutputStream.computeStringSize(7, endUid_);
        if ((bitField0_ & 0x00000080) != 0) size += CodedOutputStream.computeEnumSize(8, endPoiType_.getNumber());
        memoizedSerializedSize = size;
        return size;
      }
      public static StartEndInfo parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static StartEndInfo parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static StartEndInfo parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static StartEndInfo parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static StartEndInfo parseDelimitedFrom(InputStream input) throws IOException {
        Builder builder = newBuilder();
        return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
      }
      public static Builder newBuilder() { return new Builder(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(StartEndInfo prototype) { return newBuilder().mergeFrom(prototype); }
      public Builder toBuilder() { return newBuilder(this); }
      public static final class Builder extends GeneratedMessageLite.Builder<StartEndInfo, Builder> implements StartEndInfoOrBuilder {
        private Builder() {}
        public Builder clear() {
          super.clear();
          startPoint_ = BusTransferDetailMessage.ServiceResult.Point.getDefaultInstance();
          startname_ = "";
          startUid_ = "";
          startPoiType_ = PoiSearchMessage.PoiData.PoiDataType.NORMAL_TYPE;
          endPoint_ = BusTransferDetailMessage.ServiceResult.Point.getDefaultInstance();
          endname_ = "";
          endUid_ = "";
          endPoiType_ = PoiSearchMessage.PoiData.PoiDataType.NORMAL_TYPE;
          bitField0_ = 0;
          return this;
        }
        public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
        public StartEndInfo getDefaultInstanceForType() { return StartEndInfo.getDefaultInstance(); }
        public StartEndInfo build() { return buildPartial(); }
        public StartEndInfo buildPartial() {
          StartEndInfo result = new StartEndInfo(this);
          result.startPoint_ = startPoint_;
          result.startname_ = startname_;
          result.startUid_ = startUid_;
          result.startPoiType_ = startPoiType_;
          result.endPoint_ = endPoint_;
          result.endname_ = endname_;
          result.endUid_ = endUid_;
          result.endPoiType_ = endPoiType_;
          result.bitField0_ = bitField0_;
          return result;
        }
        public Builder mergeFrom(StartEndInfo other) {
          if (other == StartEndInfo.getDefaultInstance()) return this;
          if (other.hasStartPoint()) mergeStartPoint(other.getStartPoint());
          if (other.hasStartname()) setStartname(other.getStartname());
          if (other.hasStartUid()) setStartUid(other.getStartUid());
          if (other.hasStartPoiType()) setStartPoiType(other.getStartPoiType());
          if (other.hasEndPoint()) mergeEndPoint(other.getEndPoint());
          if (other.hasEndname()) setEndname(other.getEndname());
          if (other.hasEndUid()) setEndUid(other.getEndUid());
          if (other.hasEndPoiType()) setEndPoiType(other.getEndPoiType());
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
                BusTransferDetailMessage.ServiceResult.Point.Builder sub = BusTransferDetailMessage.ServiceResult.Point.newBuilder();
                if (hasStartPoint()) sub.mergeFrom(getStartPoint());
                input.readMessage(sub, extensionRegistry);
                setStartPoint(sub.buildPartial());
                break;
              }
              case 18: bitField0_ |= 0x00000002; startname_ = input.readString(); break;
              case 26: bitField0_ |= 0x00000004; startUid_ = input.readString(); break;
              case 32: {
                PoiSearchMessage.PoiData.PoiDataType value = PoiSearchMessage.PoiData.PoiDataType.valueOf(input.readEnum());
                if (value != null) setStartPoiType(value);
                break;
              }
              case 42: {
                BusTransferDetailMessage.ServiceResult.Point.Builder sub = BusTransferDetailMessage.ServiceResult.Point.newBuilder();
                if (hasEndPoint()) sub.mergeFrom(getEndPoint());
                input.readMessage(sub, extensionRegistry);
                setEndPoint(sub.buildPartial());
                break;
              }
              case 50: bitField0_ |= 0x00000020; endname_ = input.readString(); break;
              case 58: bitField0_ |= 0x00000040; endUid_ = input.readString(); break;
              case 64: {
                PoiSearchMessage.PoiData.PoiDataType value = PoiSearchMessage.PoiData.PoiDataType.valueOf(input.readEnum());
                if (value != null) setEndPoiType(value);
                break;
              }
            }
          }
        }
        private int bitField0_;
        private BusTransferDetailMessage.ServiceResult.Point startPoint_ = BusTransferDetailMessage.ServiceResult.Point.getDefaultInstance();
        public boolean hasStartPoint() { return (bitField0_ & 0x00000001) != 0; }
        public BusTransferDetailMessage.ServiceResult.Point getStartPoint() { return startPoint_; }
        public Builder setStartPoint(BusTransferDetailMessage.ServiceResult.Point value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; startPoint_ = value; return this; }
        public Builder setStartPoint(BusTransferDetailMessage.ServiceResult.Point.Builder builderForValue) { startPoint_ = builderForValue.build(); bitField0_ |= 0x00000001; return this; }
        public Builder mergeStartPoint(BusTransferDetailMessage.ServiceResult.Point value) {
          startPoint_ = ((bitField0_ & 0x00000001) != 0) && startPoint_ != BusTransferDetailMessage.ServiceResult.Point.getDefaultInstance() ? BusTransferDetailMessage.ServiceResult.Point.newBuilder(startPoint_).mergeFrom(value).buildPartial() : value;
          bitField0_ |= 0x00000001; return this;
        }
        public Builder clearStartPoint() { startPoint_ = BusTransferDetailMessage.ServiceResult.Point.getDefaultInstance(); bitField0_ &= ~0x00000001; return this; }
        private String startname_ = "";
        public boolean hasStartname() { return (bitField0_ & 0x00000002) != 0; }
        public String getStartname() { return startname_; }
        public Builder setStartname(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; startname_ = value; return this; }
        public Builder clearStartname() { startname_ = ""; bitField0_ &= ~0x00000002; return this; }
        private String startUid_ = "";
        public boolean hasStartUid() { return (bitField0_ & 0x00000004) != 0; }
        public String getStartUid() { return startUid_; }
        public Builder setStartUid(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000004; startUid_ = value; return this; }
        public Builder clearStartUid() { startUid_ = ""; bitField0_ &= ~0x00000004; return this; }
        private PoiSearchMessage.PoiData.PoiDataType startPoiType_ = PoiSearchMessage.PoiData.PoiDataType.NORMAL_TYPE;
        public boolean hasStartPoiType() { return (bitField0_ & 0x00000008) != 0; }
        public PoiSearchMessage.PoiData.PoiDataType getStartPoiType() { return startPoiType_; }
        public Builder setStartPoiType(PoiSearchMessage.PoiData.PoiDataType value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000008; startPoiType_ = value; return this; }
        public Builder clearStartPoiType() { startPoiType_ = PoiSearchMessage.PoiData.PoiDataType.NORMAL_TYPE; bitField0_ &= ~0x00000008; return this; }
        private BusTransferDetailMessage.ServiceResult.Point endPoint_ = BusTransferDetailMessage.ServiceResult.Point.getDefaultInstance();
        public boolean hasEndPoint() { return (bitField0_ & 0x00000010) != 0; }
        public BusTransferDetailMessage.ServiceResult.Point getEndPoint() { return endPoint_; }
        public Builder setEndPoint(BusTransferDetailMessage.ServiceResult.Point value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000010; endPoint_ = value; return this; }
        public Builder setEndPoint(BusTransferDetailMessage.ServiceResult.Point.Builder builderForValue) { endPoint_ = builderForValue.build(); bitField0_ |= 0x00000010; return this; }
        public Builder mergeEndPoint(BusTransferDetailMessage.ServiceResult.Point value) {
          endPoint_ = ((bitField0_ & 0x00000010) != 0) && endPoint_ != BusTransferDetailMessage.ServiceResult.Point.getDefaultInstance() ? BusTransferDetailMessage.ServiceResult.Point.newBuilder(endPoint_).mergeFrom(value).buildPartial() : value;
          bitField0_ |= 0x00000010; return this;
        }
        public Builder clearEndPoint() { endPoint_ = BusTransferDetailMessage.ServiceResult.Point.getDefaultInstance(); bitField0_ &= ~0x00000010; return this; }
        private String endname_ = "";
        public boolean hasEndname() { return (bitField0_ & 0x00000020) != 0; }
        public String getEndname() { return endname_; }
        public Builder setEndname(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000020; endname_ = value; return this; }
        public Builder clearEndname() { endname_ = ""; bitField0_ &= ~0x00000020; return this; }
        private String endUid_ = "";
        public boolean hasEndUid() { return (bitField0_ & 0x00000040) != 0; }
        public String getEndUid() { return endUid_; }
        public Builder setEndUid(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000040; endUid_ = value; return this; }
        public Builder clearEndUid() { endUid_ = ""; bitField0_ &= ~0x00000040; return this; }
        private PoiSearchMessage.PoiData.PoiDataType endPoiType_ = PoiSearchMessage.PoiData.PoiDataType.NORMAL_TYPE;
        public boolean hasEndPoiType() { return (bitField0_ & 0x00000080) != 0; }
        public PoiSearchMessage.PoiData.PoiDataType getEndPoiType() { return endPoiType_; }
        public Builder setEndPoiType(PoiSearchMessage.PoiData.PoiDataType value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000080; endPoiType_ = value; return this; }
        public Builder clearEndPoiType() { endPoiType_ = PoiSearchMessage.PoiData.PoiDataType.NORMAL_TYPE; bitField0_ &= ~0x00000080; return this; }
      }
      static {
        defaultInstance = new StartEndInfo(true);
        defaultInstance.initFields();
      }
    }
    public interface TagInfoOrBuilder extends MessageLiteOrBuilder {
      boolean hasStartIndex();
      int getStartIndex();
      boolean hasEndIndex();
      int getEndIndex();
    }
    public static final class TagInfo extends GeneratedMessageLite implements TagInfoOrBuilder {
      private TagInfo(Builder builder) { super(builder); }
      private TagInfo(boolean noInit) {}
      private static final TagInfo defaultInstance;
      public static TagInfo getDefaultInstance() { return defaultInstance; }
      public TagInfo getDefaultInstanceForType() { return defaultInstance; }
      private int bitField0_;
      public static final int START_INDEX_FIELD_NUMBER = 1;
      private int startIndex_;
      public boolean hasStartIndex() { return (bitField0_ & 0x00000001) != 0; }
      public int getStartIndex() { return startIndex_; }
      public static final int END_INDEX_FIELD_NUMBER = 2;
      private int endIndex_;
      public boolean hasEndIndex() { return (bitField0_ & 0x00000002) != 0; }
      public int getEndIndex() { return endIndex_; }
      private void initFields() {
        startIndex_ = 0;
        endIndex_ = 0;
      }
      public final boolean isInitialized() { return true; }
      public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) output.writeInt32(1, startIndex_);
        if ((bitField0_ & 0x00000002) != 0) output.writeInt32(2, endIndex_);
      }
      private int memoizedSerializedSize = -1;
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeInt32Size(1, startIndex_);
        if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeInt32Size(2, endIndex_);
        memoizedSerializedSize = size;
        return size;
      }
      public static TagInfo parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static TagInfo parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static TagInfo parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static TagInfo parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static TagInfo parseDelimitedFrom(InputStream input) throws IOException {
        Builder builder = newBuilder();
        return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
      }
      public static Builder newBuilder() { return new Builder(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(TagInfo prototype) { return newBuilder().mergeFrom(prototype); }
      public Builder toBuilder() { return newBuilder(this); }
      public static final class Builder extends GeneratedMessageLite.Builder<TagInfo, Builder> implements TagInfoOrBuilder {
        private Builder() {}
        public Builder clear() {
          super.clear();
          startIndex_ = 0;
          endIndex_ = 0;
          bitField0_ = 0;
          return this;
        }
        public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
        public TagInfo getDefaultInstanceForType() { return TagInfo.getDefaultInstance(); }
        public TagInfo build() { return buildPartial(); }
        public TagInfo buildPartial() {
          TagInfo result = new TagInfo(this);
          result.startIndex_ = startIndex_;
          result.endIndex_ = endIndex_;
          result.bitField0_ = bitField0_;
          return result;
        }
        public Builder mergeFrom(TagInfo other) {
          if (other == TagInfo.getDefaultInstance()) return this;
          if (other.hasStartIndex()) setStartIndex(other.getStartIndex());
          if (other.hasEndIndex()) setEndIndex(other.getEndIndex());
          return this;
        }
        public final boolean isInitialized() { return true; }
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
          while (true) {
            int tag = input.readTag();
            switch (tag) {
              case 0: return this;
              default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
              case 8: bitField0_ |= 0x00000001; startIndex_ = input.readInt32(); break;
              case 16: bitField0_ |= 0x00000002; endIndex_ = input.readInt32(); break;
            }
          }
        }
        private int bitField0_;
        private int startIndex_ = 0;
        public boolean hasStartIndex() { return (bitField0_ & 0x00000001) != 0; }
        public int getStartIndex() { return startIndex_; }
        public Builder setStartIndex(int value) { bitField0_ |= 0x00000001; startIndex_ = value; return this; }
        public Builder clearStartIndex() { startIndex_ = 0; bitField0_ &= ~0x00000001; return this; }
        private int endIndex_ = 0;
        public boolean hasEndIndex() { return (bitField0_ & 0x00000002) != 0; }
        public int getEndIndex() { return endIndex_; }
        public Builder setEndIndex(int value) { bitField0_ |= 0x00000002; endIndex_ = value; return this; }
        public Builder clearEndIndex() { endIndex_ = 0; bitField0_ &= ~0x00000002; return this; }
      }
      static {
        defaultInstance = new TagInfo(true);
        defaultInstance.initFields();
      }
    }
    public interface WalkLineDetailOrBuilder extends MessageLiteOrBuilder {
      boolean hasTurningPointIndex();
      int getTurningPointIndex();
      List<BusTransferDetailMessage.ServiceResult.Point> getPointList();
      int getPointCount();
      BusTransferDetailMessage.ServiceResult.Point getPoint(int index);
      List<BusTransferDetailMessage.ServiceResult.WalkVia> getViaList();
      int getViaCount();
      BusTransferDetailMessage.ServiceResult.WalkVia getVia(int index);
      List<BusTransferDetailMessage.ServiceResult.TagInfo> getTagsList();
      int getTagsCount();
      BusTransferDetailMessage.ServiceResult.TagInfo getTags(int index);
      boolean hasDistance();
      int getDistance();
      boolean hasTime();
      int getTime();
      boolean hasCompressSequence();
      String getCompressSequence();
      boolean hasCompressLevel();
      String getCompressLevel();
      List<Integer> getLevelList();
      int getLevelCount();
      int getLevel(int index);
      boolean hasCaption();
      String getCaption();
      List<BusTransferDetailMessage.ServiceResult.WalkLineDetail> getSubStepsList();
      int getSubStepsCount();
      BusTransferDetailMessage.ServiceResult.WalkLineDetail getSubSteps(int index);
    }
    public static final class WalkLineDetail extends GeneratedMessageLite implements WalkLineDetailOrBuilder {
      private WalkLineDetail(Builder builder) { super(builder); }
      private WalkLineDetail(boolean noInit) {}
      private static final WalkLineDetail defaultInstance;
      public static WalkLineDetail getDefaultInstance() { return defaultInstance; }
      public WalkLineDetail getDefaultInstanceForType() { return defaultInstance; }
      private int bitField0_;
      public static final int TURNING_POINT_INDEX_FIELD_NUMBER = 1;
      private int turningPointIndex_;
      public boolean hasTurningPointIndex() { return (bitField0_ & 0x00000001) != 0; }
      public int getTurningPointIndex() { return turningPointIndex_; }
      public static final int POINT_FIELD_NUMBER = 2;
      private List<BusTransferDetailMessage.ServiceResult.Point> point_;
      public List<BusTransferDetailMessage.ServiceResult.Point> getPointList() { return point_; }
      public int getPointCount() { return point_.size(); }
      public BusTransferDetailMessage.ServiceResult.Point getPoint(int index) { return point_.get(index); }
      public static final int VIA_FIELD_NUMBER = 3;
      private List<BusTransferDetailMessage.ServiceResult.WalkVia> via_;
      public List<BusTransferDetailMessage.ServiceResult.WalkVia> getViaList() { return via_; }
      public int getViaCount() { return via_.size(); }
      public BusTransferDetailMessage.ServiceResult.WalkVia getVia(int index) { return via_.get(index); }
      public static final int TAGS_FIELD_NUMBER = 4;
      private List<BusTransferDetailMessage.ServiceResult.TagInfo> tags_;
      public List<BusTransferDetailMessage.ServiceResult.TagInfo> getTagsList() { return tags_; }
      public int getTagsCount() { return tags_.size(); }
      public BusTransferDetailMessage.ServiceResult.TagInfo getTags(int index) { return tags_.get(index); }
      public static final int DISTANCE_FIELD_NUMBER = 5;
      private int distance_;
      public boolean hasDistance() { return (bitField0_ & 0x00000002) != 0; }
      public int getDistance() { return distance_; }
      public static final int TIME_FIELD_NUMBER = 6;
      private int time_;
      public boolean hasTime() { return (bitField0_ & 0x00000004) != 0; }
      public int getTime() { return time_; }
      public static final int COMPRESS_SEQUENCE_FIELD_NUMBER = 7;
      private String compressSequence_;
      public boolean hasCompressSequence() { return (bitField0_ & 0x00000008) != 0; }
      public String getCompressSequence() { return compressSequence_; }
      public static final int COMPRESS_LEVEL_FIELD_NUMBER = 8;
      private String compressLevel_;
      public boolean hasCompressLevel() { return (bitField0_ & 0x00000010) != 0; }
      public String getCompressLevel() { return compressLevel_; }
      public static final int LEVEL_FIELD_NUMBER = 9;
      private List<Integer> level_;
      public List<Integer> getLevelList() { return level_; }
      public int getLevelCount() { return level_.size(); }
      public int getLevel(int index) { return level_.get(index); }
      public static final int CAPTION_FIELD_NUMBER = 10;
      private String caption_;
      public boolean hasCaption() { return (bitField0_ & 0x00000020) != 0; }
      public String getCaption() { return caption_; }
      public static final int SUB_STEPS_FIELD_NUMBER = 11;
      private List<BusTransferDetailMessage.ServiceResult.WalkLineDetail> subSteps_;
      public List<BusTransferDetailMessage.ServiceResult.WalkLineDetail> getSubStepsList() { return subSteps_; }
      public int getSubStepsCount() { return subSteps_.size(); }
      public BusTransferDetailMessage.ServiceResult.WalkLineDetail getSubSteps(int index) { return subSteps_.get(index); }
      private void initFields() {
        turningPointIndex_ = 0;
        point_ = Collections.emptyList();
        via_ = Collections.emptyList();
        tags_ = Collections.emptyList();
        distance_ = 0;
        time_ = 0;
        compressSequence_ = "";
        compressLevel_ = "";
        level_ = Collections.emptyList();
        caption_ = "";
        subSteps_ = Collections.emptyList();
      }
      public final boolean isInitialized() { return true; }
      public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) output.writeInt32(1, turningPointIndex_);
        for (int i = 0; i < point_.size(); i++) output.writeMessage(2, point_.get(i));
        for (int i = 0; i < via_.size(); i++) output.writeMessage(3, via_.get(i));
        for (int i = 0; i < tags_.size(); i++) output.writeMessage(4, tags_.get(i));
        if ((bitField0_ & 0x00000002) != 0) output.writeInt32(5, distance_);
        if ((bitField0_ & 0x00000004) != 0) output.writeInt32(6, time_);
        if ((bitField0_ & 0x00000008) != 0) output.writeString(7, compressSequence_);
        if ((bitField0_ & 0x00000010) != 0) output.writeString(8, compressLevel_);
        for (int i = 0; i < level_.size(); i++) output.writeInt32(9, level_.get(i));
        if ((bitField0_ & 0x00000020) != 0) output.writeString(10, caption_);
        for (int i = 0; i < subSteps_.size(); i++) output.writeMessage(11, subSteps_.get(i));
      }
      private int memoizedSerializedSize = -1;
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeInt32Size(1, turningPointIndex_);
        for (int i = 0; i < point_.size(); i++) size += CodedOutputStream.computeMessageSize(2, point_.get(i));
        for (int i = 0; i < via_.size(); i++) size += CodedOutputStream.computeMessageSize(3, via_.get(i));
        for (int i = 0; i < tags_.size(); i++) size += CodedOutputStream.computeMessageSize(4, tags_.get(i));
        if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeInt32Size(5, distance_);
        if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeInt32Size(6, time_);
        if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeStringSize(7, compressSequence_);
        if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeStringSize(8, compressLevel_);
        for (int i = 0; i < level_.size(); i++) size += CodedOutputStream.computeInt32Size(9, level_.get(i));
        if ((bitField0_ & 0x00000020) != 0) size += CodedOutputStream.computeStringSize(10, caption_);
        for (int i = 0; i < subSteps_.size(); i++) size += CodedOutputStream.computeMessageSize(11, subSteps_.get(i));
        memoizedSerializedSize = size;
        return size;
      }
      public static WalkLineDetail parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static WalkLineDetail parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static WalkLineDetail parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static WalkLineDetail parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static WalkLineDetail parseDelimitedFrom(InputStream input) throws IOException {
        Builder builder = newBuilder();
        return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
      }
      public static Builder newBuilder() { return new Builder(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(WalkLineDetail prototype) { return newBuilder().mergeFrom(prototype); }
      public Builder toBuilder() { return newBuilder(this); }
      public static final class Builder extends GeneratedMessageLite.Builder<WalkLineDetail, Builder> implements WalkLineDetailOrBuilder {
        private Builder() {}
        public Builder clear() {
          super.clear();
          turningPointIndex_ = 0;
          point_ = new ArrayList<BusTransferDetailMessage.ServiceResult.Point>();
          via_ = new ArrayList<BusTransferDetailMessage.ServiceResult.WalkVia>();
          tags_ = new ArrayList<BusTransferDetailMessage.ServiceResult.TagInfo>();
          distance_ = 0;
          time_ = 0;
          compressSequence_ = "";
          compressLevel_ = "";
          level_ = new ArrayList<Integer>();
          caption_ = "";
          subSteps_ = new ArrayList<BusTransferDetailMessage.ServiceResult.WalkLineDetail>();
          bitField0_ = 0;
          return this;
        }
        public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
        public WalkLineDetail getDefaultInstanceForType() { return WalkLineDetail.getDefaultInstance(); }
        public WalkLineDetail build() { return buildPartial(); }
        public WalkLineDetail buildPartial() {
          WalkLineDetail result = new WalkLineDetail(this);
          result.turningPointIndex_ = turningPointIndex_;
          result.point_ = Collections.unmodifiableList(new ArrayList<BusTransferDetailMessage.ServiceResult.Point>(point_));
          result.via_ = Collections.unmodifiableList(new ArrayList<BusTransferDetailMessage.ServiceResult.WalkVia>(via_));
          result.tags_ = Collections.unmodifiableList(new ArrayList<BusTransferDetailMessage.ServiceResult.TagInfo>(tags_));
          result.distance_ = distance_;
          result.time_ = time_;
          result.compressSequence_ = compressSequence_;
          result.compressLevel_ = compressLevel_;
          result.level_ = Collections.unmodifiableList(new ArrayList<Integer>(level_));
          result.caption_ = caption_;
          result.subSteps_ = Collections.unmodifiableList(new ArrayList<BusTransferDetailMessage.ServiceResult.WalkLineDetail>(subSteps_));
          result.bitField0_ = bitField0_;
          return result;
        }
        public Builder mergeFrom(WalkLineDetail other) {
          if (other == WalkLineDetail.getDefaultInstance()) return this;
          if (other.hasTurningPointIndex()) setTurningPointIndex(other.getTurningPointIndex());
          point_.addAll(other.point_);
          via_.addAll(other.via_);
          tags_.addAll(other.tags_);
          if (other.hasDistance()) setDistance(other.getDistance());
          if (other.hasTime()) setTime(other.getTime());
          if (other.hasCompressSequence()) setCompressSequence(other.getCompressSequence());
          if (other.hasCompressLevel()) setCompressLevel(other.getCompressLevel());
          level_.addAll(other.level_);
          if (other.hasCaption()) setCaption(other.getCaption());
          subSteps_.addAll(other.subSteps_);
          return this;
        }
        public final boolean isInitialized() { return true; }
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
          while (true) {
            int tag = input.readTag();
            switch (tag) {
              case 0: return this;
              default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
              case 8: bitField0_ |= 0x00000001; turningPointIndex_ = input.readInt32(); break;
              case 18: {
                BusTransferDetailMessage.ServiceResult.Point.Builder sub = BusTransferDetailMessage.ServiceResult.Point.newBuilder();
                input.readMessage(sub, extensionRegistry);
                addPoint(sub.buildPartial());
                break;
              }
              case 26: {
                BusTransferDetailMessage.ServiceResult.WalkVia.Builder sub = BusTransferDetailMessage.ServiceResult.WalkVia.newBuilder();
                input.readMessage(sub, extensionRegistry);
                addVia(sub.buildPartial());
                break;
              }
              case 34: {
                BusTransferDetailMessage.ServiceResult.TagInfo.Builder sub = BusTransferDetailMessage.ServiceResult.TagInfo.newBuilder();
                input.readMessage(sub, extensionRegistry);
                addTags(sub.buildPartial());
                break;
              }
              case 40: bitField0_ |= 0x00000002; distance_ = input.readInt32(); break;
              case 48: bitField0_ |= 0x00000004; time_ = input.readInt32(); break;
              case 58: bitField0_ |= 0x00000008; compressSequence_ = input.readString(); break;
              case 66: bitField0_ |= 0x00000010; compressLevel_ = input.readString(); break;
              case 72: level_.add(input.readInt32()); break;
              case 74: {
                int limit = input.pushLimit(input.readRawVarint32());
                while (input.getBytesUntilLimit() > 0) level_.add(input.readInt32());
                input.popLimit(limit);
                break;
              }
              case 82: bitField0_ |= 0x00000020; caption_ = input.readString(); break;
              case 90: {
                BusTransferDetailMessage.ServiceResult.WalkLineDetail.Builder sub = BusTransferDetailMessage.ServiceResult.WalkLineDetail.newBuilder();
                input.readMessage(sub, extensionRegistry);
                addSubSteps(sub.buildPartial());
                break;
              }
            }
          }
        }
        private int bitField0_;
        private int turningPointIndex_ = 0;
        public boolean hasTurningPointIndex() { return (bitField0_ & 0x00000001) != 0; }
        public int getTurningPointIndex() { return turningPointIndex_; }
        public Builder setTurningPointIndex(int value) { bitField0_ |= 0x00000001; turningPointIndex_ = value; return this; }
        public Builder clearTurningPointIndex() { turningPointIndex_ = 0; bitField0_ &= ~0x00000001; return this; }
        private List<BusTransferDetailMessage.ServiceResult.Point> point_ = new ArrayList<BusTransferDetailMessage.ServiceResult.Point>();
        public List<BusTransferDetailMessage.ServiceResult.Point> getPointList() { return Collections.unmodifiableList(point_); }
        public int getPointCount() { return point_.size(); }
        public BusTransferDetailMessage.ServiceResult.Point getPoint(int index) { return point_.get(index); }
        public Builder setPoint(int index, BusTransferDetailMessage.ServiceResult.Point value) { if (value == null) throw new NullPointerException(); point_.set(index, value); return this; }
        public Builder addPoint(BusTransferDetailMessage.ServiceResult.Point value) { if (value == null) throw new NullPointerException(); point_.add(value); return this; }
        public Builder addPoint(BusTransferDetailMessage.ServiceResult.Point.Builder builderForValue) { point_.add(builderForValue.build()); return this; }
        public Builder addAllPoint(java.lang.Iterable<? extends BusTransferDetailMessage.ServiceResult.Point> values) { addAll(values, point_); return this; }
        public Builder clearPoint() { point_.clear(); return this; }
        private List<BusTransferDetailMessage.ServiceResult.WalkVia> via_ = new ArrayList<BusTransferDetailMessage.ServiceResult.WalkVia>();
        public List<BusTransferDetailMessage.ServiceResult.WalkVia> getViaList() { return Collections.unmodifiableList(via_); }
        public int getViaCount() { return via_.size(); }
        public BusTransferDetailMessage.ServiceResult.WalkVia getVia(int index) { return via_.get(index); }
        public Builder setVia(int index, BusTransferDetailMessage.ServiceResult.WalkVia value) { if (value == null) throw new NullPointerException(); via_.set(index, value); return this; }
        public Builder addVia(BusTransferDetailMessage.ServiceResult.WalkVia value) { if (value == null) throw new NullPointerException(); via_.add(value); return this; }
        public Builder addVia(BusTransferDetailMessage.ServiceResult.WalkVia.Builder builderForValue) { via_.add(builderForValue.build()); return this; }
        public Builder addAllVia(java.lang.Iterable<? extends BusTransferDetailMessage.ServiceResult.WalkVia> values) { addAll(values, via_); return this; }
        public Builder clearVia() { via_.clear(); return this; }
        private List<BusTransferDetailMessage.ServiceResult.TagInfo> tags_ = new ArrayList<BusTransferDetailMessage.ServiceResult.TagInfo>();
        public List<BusTransferDetailMessage.ServiceResult.TagInfo> getTagsList() { return Collections.unmodifiableList(tags_); }
        public int getTagsCount() { return tags_.size(); }
        public BusTransferDetailMessage.ServiceResult.TagInfo getTags(int index) { return tags_.get(index); }
        public Builder setTags(int index, BusTransferDetailMessage.ServiceResult.TagInfo value) { if (value == null) throw new NullPointerException(); tags_.set(index, value); return this; }
        public Builder addTags(BusTransferDetailMessage.ServiceResult.TagInfo value) { if (value == null) throw new NullPointerException(); tags_.add(value); return this; }
        public Builder addTags(BusTransferDetailMessage.ServiceResult.TagInfo.Builder builderForValue) { tags_.add(builderForValue.build()); return this; }
        public Builder addAllTags(java.lang.Iterable<? extends BusTransferDetailMessage.ServiceResult.TagInfo> values) { addAll(values, tags_); return this; }
        public Builder clearTags() { tags_.clear(); return this; }
        private int distance_ = 0;
        public boolean hasDistance() { return (bitField0_ & 0x00000002) != 0; }
        public int getDistance() { return distance_; }
        public Builder setDistance(int value) { bitField0_ |= 0x00000002; distance_ = value; return this; }
        public Builder clearDistance() { distance_ = 0; bitField0_ &= ~0x00000002; return this; }
        private int time_ = 0;
        public boolean hasTime() { return (bitField0_ & 0x00000004) != 0; }
        public int getTime() { return time_; }
        public Builder setTime(int value) { bitField0_ |= 0x00000004; time_ = value; return this; }
        public Builder clearTime() { time_ = 0; bitField0_ &= ~0x00000004; return this; }
        private String compressSequence_ = "";
        public boolean hasCompressSequence() { return (bitField0_ & 0x00000008) != 0; }
        public String getCompressSequence() { return compressSequence_; }
        public Builder setCompressSequence(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000008; compressSequence_ = value; return this; }
        public Builder clearCompressSequence() { compressSequence_ = ""; bitField0_ &= ~0x00000008; return this; }
        private String compressLevel_ = "";
        public boolean hasCompressLevel() { return (bitField0_ & 0x00000010) != 0; }
        public String getCompressLevel() { return compressLevel_; }
        public Builder setCompressLevel(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000010; compressLevel_ = value; return this; }
        public Builder clearCompressLevel() { compressLevel_ = ""; bitField0_ &= ~0x00000010; return this; }
        private List<Integer> level_ = new ArrayList<Integer>();
        public List<Integer> getLevelList() { return Collections.unmodifiableList(level_); }
        public int getLevelCount() { return level_.size(); }
        public int getLevel(int index) { return level_.get(index); }
        public Builder setLevel(int index, int value) { level_.set(index, value); return this; }
        public Builder addLevel(int value) { level_.add(value); return this; }
        public Builder addAllLevel(java.lang.Iterable<? extends Integer> values) { addAll(values, level_); return this; }
        public Builder clearLevel() { level_.clear(); return this; }
        private String caption_ = "";
        public boolean hasCaption() { return (bitField0_ & 0x00000020) != 0; }
        public String getCaption() { return caption_; }
        public Builder setCaption(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000020; caption_ = value; return this; }
        public Builder clearCaption() { caption_ = ""; bitField0_ &= ~0x00000020; return this; }
        private List<BusTransferDetailMessage.ServiceResult.WalkLineDetail> subSteps_ = new ArrayList<BusTransferDetailMessage.ServiceResult.WalkLineDetail>();
        public List<BusTransferDetailMessage.ServiceResult.WalkLineDetail> getSubStepsList() { return Collections.unmodifiableList(subSteps_); }
        public int getSubStepsCount() { return subSteps_.size(); }
        public BusTransferDetailMessage.ServiceResult.WalkLineDetail getSubSteps(int index) { return subSteps_.get(index); }
        public Builder setSubSteps(int index, BusTransferDetailMessage.ServiceResult.WalkLineDetail value) { if (value == null) throw new NullPointerException(); subSteps_.set(index, value); return this; }
        public Builder addSubSteps(BusTransferDetailMessage.ServiceResult.WalkLineDetail value) { if (value == null) throw new NullPointerException(); subSteps_.add(value); return this; }
        public Builder addSubSteps(BusTransferDetailMessage.ServiceResult.WalkLineDetail.Builder builderForValue) { subSteps_.add(builderForValue.build()); return this; }
        public Builder addAllSubSteps(java.lang.Iterable<? extends BusTransferDetailMessage.ServiceResult.WalkLineDetail> values) { addAll(values, subSteps_); return this; }
        public Builder clearSubSteps() { subSteps_.clear(); return this; }
      }
      static {
        defaultInstance = new WalkLineDetail(true);
        defaultInstance.initFields();
      }
    }
    public interface WalkViaOrBuilder extends MessageLiteOrBuilder {
      boolean hasPoint();
      BusTransferDetailMessage.ServiceResult.Point getPoint();
      boolean hasType();
      BusTransferDetailMessage.ServiceResult.WalkVia.ViaType getType();
    }
    public static final class WalkVia extends GeneratedMessageLite implements WalkViaOrBuilder {
      private WalkVia(Builder builder) { super(builder); }
      private WalkVia(boolean noInit) {}
      private static final WalkVia defaultInstance;
      public static WalkVia getDefaultInstance() { return defaultInstance; }
      public WalkVia getDefaultInstanceForType() { return defaultInstance; }
      public enum ViaType implements Internal.EnumLite {
        NONE(0, 0), CROSSWALK(1, 1), OVERPASS(2, 2), UNDERPASS(3, 3), LADDER(4, 4), SQUARE(5, 5);
        public static final int NONE_VALUE = 0;
        public static final int CROSSWALK_VALUE = 1;
        public static final int OVERPASS_VALUE = 2;
        public static final int UNDERPASS_VALUE = 3;
        public static final int LADDER_VALUE = 4;
        public static final int SQUARE_VALUE = 5;
        public final int getNumber() { return value; }
        public static ViaType valueOf(int value) {
          switch (value) {
            case 0: return NONE;
            case 1: return CROSSWALK;
            case 2: return OVERPASS;
            case 3: return UNDERPASS;
            case 4: return LADDER;
            case 5: return SQUARE;
            default: return null;
          }
        }
        public static Internal.EnumLiteMap<ViaType> internalGetValueMap() { return internalValueMap; }
        private static Internal.EnumLiteMap<ViaType> internalValueMap =
            new Internal.EnumLiteMap<ViaType>() {
              public ViaType findValueByNumber(int number) { return ViaType.valueOf(number); }
            };
        private final int value;
        private ViaType(int index, int value) { this.value = value; }
      }
      private int bitField0_;
      public static final int POINT_FIELD_NUMBER = 1;
      private BusTransferDetailMessage.ServiceResult.Point point_;
      public boolean hasPoint() { return (bitField0_ & 0x00000001) != 0; }
      public BusTransferDetailMessage.ServiceResult.Point getPoint() { return point_; }
      public static final int TYPE_FIELD_NUMBER = 2;
      private BusTransferDetailMessage.ServiceResult.WalkVia.ViaType type_;
      public boolean hasType() { return (bitField0_ & 0x00000002) != 0; }
      public BusTransferDetailMessage.ServiceResult.WalkVia.ViaType getType() { return type_; }
      private void initFields() {
        point_ = BusTransferDetailMessage.ServiceResult.Point.getDefaultInstance();
        type_ = BusTransferDetailMessage.ServiceResult.WalkVia.ViaType.NONE;
      }
      public final boolean isInitialized() { return true; }
      public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) output.writeMessage(1, point_);
        if ((bitField0_ & 0x00000002) != 0) output.writeEnum(2, type_.getNumber());
      }
      private int memoizedSerializedSize = -1;
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeMessageSize(1, point_);
        if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeEnumSize(2, type_.getNumber());
        memoizedSerializedSize = size;
        return size;
      }
      public static WalkVia parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static WalkVia parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static WalkVia parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static WalkVia parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static WalkVia parseDelimitedFrom(InputStream input) throws IOException {
        Builder builder = newBuilder();
        return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
      }
      public static Builder newBuilder() { return new Builder(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(WalkVia prototype) { return newBuilder().mergeFrom(prototype); }
      public Builder toBuilder() { return newBuilder(this); }
      public static final class Builder extends GeneratedMessageLite.Builder<WalkVia, Builder> implements WalkViaOrBuilder {
        private Builder() {}
        public Builder clear() {
          super.clear();
          point_ = BusTransferDetailMessage.ServiceResult.Point.getDefaultInstance();
          type_ = BusTransferDetailMessage.ServiceResult.WalkVia.ViaType.NONE;
          bitField0_ = 0;
          return this;
        }
        public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
        public WalkVia getDefaultInstanceForType() { return WalkVia.getDefaultInstance(); }
        public WalkVia build() { return buildPartial(); }
        public WalkVia buildPartial() {
          WalkVia result = new WalkVia(this);
          result.point_ = point_;
          result.type_ = type_;
          result.bitField0_ = bitField0_;
          return result;
        }
        public Builder mergeFrom(WalkVia other) {
          if (other == WalkVia.getDefaultInstance()) return this;
          if (other.hasPoint()) mergePoint(other.getPoint());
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
              case 10: {
                BusTransferDetailMessage.ServiceResult.Point.Builder sub = BusTransferDetailMessage.ServiceResult.Point.newBuilder();
                if (hasPoint()) sub.mergeFrom(getPoint());
                input.readMessage(sub, extensionRegistry);
                setPoint(sub.buildPartial());
                break;
              }
              case 16: {
                BusTransferDetailMessage.ServiceResult.WalkVia.ViaType value = BusTransferDetailMessage.ServiceResult.WalkVia.ViaType.valueOf(input.readEnum());
                if (value != null) setType(value);
                break;
              }
            }
          }
        }
        private int bitField0_;
        private BusTransferDetailMessage.ServiceResult.Point point_ = BusTransferDetailMessage.ServiceResult.Point.getDefaultInstance();
        public boolean hasPoint() { return (bitField0_ & 0x00000001) != 0; }
        public BusTransferDetailMessage.ServiceResult.Point getPoint() { return point_; }
        public Builder setPoint(BusTransferDetailMessage.ServiceResult.Point value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; point_ = value; return this; }
        public Builder setPoint(BusTransferDetailMessage.ServiceResult.Point.Builder builderForValue) { point_ = builderForValue.build(); bitField0_ |= 0x00000001; return this; }
        public Builder mergePoint(BusTransferDetailMessage.ServiceResult.Point value) {
          point_ = ((bitField0_ & 0x00000001) != 0) && point_ != BusTransferDetailMessage.ServiceResult.Point.getDefaultInstance() ? BusTransferDetailMessage.ServiceResult.Point.newBuilder(point_).mergeFrom(value).buildPartial() : value;
          bitField0_ |= 0x00000001; return this;
        }
        public Builder clearPoint() { point_ = BusTransferDetailMessage.ServiceResult.Point.getDefaultInstance(); bitField0_ &= ~0x00000001; return this; }
        private BusTransferDetailMessage.ServiceResult.WalkVia.ViaType type_ = BusTransferDetailMessage.ServiceResult.WalkVia.ViaType.NONE;
        public boolean hasType() { return (bitField0_ & 0x00000002) != 0; }
        public BusTransferDetailMessage.ServiceResult.WalkVia.ViaType getType() { return type_; }
        public Builder setType(BusTransferDetailMessage.ServiceResult.WalkVia.ViaType value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; type_ = value; return this; }
        public Builder clearType() { type_ = BusTransferDetailMessage.ServiceResult.WalkVia.ViaType.NONE; bitField0_ &= ~0x00000002; return this; }
      }
      static {
        defaultInstance = new WalkVia(true);
        defaultInstance.initFields();
      }
    }
    private int bitField0_;
    public static final int RESPONSE_FIELD_NUMBER = 1;
    private BusTransferDetailMessage.ServiceResult.Response response_;
    public boolean hasResponse() { return (bitField0_ & 0x00000001) != 0; }
    public BusTransferDetailMessage.ServiceResult.Response getResponse() { return response_; }
    public static final int RET_FIELD_NUMBER = 2;
    private int ret_;
    public boolean hasRet() { return (bitField0_ & 0x00000002) != 0; }
    public int getRet() { return ret_; }
    public static final int MSG_FIELD_NUMBER = 3;
    private String msg_;
    public boolean hasMsg() { return (bitField0_ & 0x00000004) != 0; }
    public String getMsg() { return msg_; }
    private void initFields() {
      response_ = BusTransferDetailMessage.ServiceResult.Response.getDefaultInstance();
      ret_ = 0;
      msg_ = "";
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeMessage(1, response_);
      if ((bitField0_ & 0x00000002) != 0) output.writeInt32(2, ret_);
      if ((bitField0_ & 0x00000004) != 0) output.writeString(3, msg_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeMessageSize(1, response_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeInt32Size(2, ret_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeStringSize(3, msg_);
      memoizedSerializedSize = size;
      return size;
    }
    public static ServiceResult parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static ServiceResult parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static ServiceResult parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static ServiceResult parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static ServiceResult parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(ServiceResult prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<ServiceResult, Builder> implements ServiceResultOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        response_ = BusTransferDetailMessage.ServiceResult.Response.getDefaultInstance();
        ret_ = 0;
        msg_ = "";
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public ServiceResult getDefaultInstanceForType() { return ServiceResult.getDefaultInstance(); }
      public ServiceResult build() { return buildPartial(); }
      public ServiceResult buildPartial() {
        ServiceResult result = new ServiceResult(this);
        result.response_ = response_;
        result.ret_ = ret_;
        result.msg_ = msg_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(ServiceResult other) {
        if (other == ServiceResult.getDefaultInstance()) return this;
        if (other.hasResponse()) mergeResponse(other.getResponse());
        if (other.hasRet()) setRet(other.getRet());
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
            case 10: {
              BusTransferDetailMessage.ServiceResult.Response.Builder sub = BusTransferDetailMessage.ServiceResult.Response.newBuilder();
              if (hasResponse()) sub.mergeFrom(getResponse());
              input.readMessage(sub, extensionRegistry);
              setResponse(sub.buildPartial());
              break;
            }
            case 16: bitField0_ |= 0x00000002; ret_ = input.readInt32(); break;
            case 26: bitField0_ |= 0x00000004; msg_ = input.readString(); break;
          }
        }
      }
      private int bitField0_;
      private BusTransferDetailMessage.ServiceResult.Response response_ = BusTransferDetailMessage.ServiceResult.Response.getDefaultInstance();
      public boolean hasResponse() { return (bitField0_ & 0x00000001) != 0; }
      public BusTransferDetailMessage.ServiceResult.Response getResponse() { return response_; }
      public Builder setResponse(BusTransferDetailMessage.ServiceResult.Response value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; response_ = value; return this; }
      public Builder setResponse(BusTransferDetailMessage.ServiceResult.Response.Builder builderForValue) { response_ = builderForValue.build(); bitField0_ |= 0x00000001; return this; }
      public Builder mergeResponse(BusTransferDetailMessage.ServiceResult.Response value) {
        response_ = ((bitField0_ & 0x00000001) != 0) && response_ != BusTransferDetailMessage.ServiceResult.Response.getDefaultInstance() ? BusTransferDetailMessage.ServiceResult.Response.newBuilder(response_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000001; return this;
      }
      public Builder clearResponse() { response_ = BusTransferDetailMessage.ServiceResult.Response.getDefaultInstance(); bitField0_ &= ~0x00000001; return this; }
      private int ret_ = 0;
      public boolean hasRet() { return (bitField0_ & 0x00000002) != 0; }
      public int getRet() { return ret_; }
      public Builder setRet(int value) { bitField0_ |= 0x00000002; ret_ = value; return this; }
      public Builder clearRet() { ret_ = 0; bitField0_ &= ~0x00000002; return this; }
      private String msg_ = "";
      public boolean hasMsg() { return (bitField0_ & 0x00000004) != 0; }
      public String getMsg() { return msg_; }
      public Builder setMsg(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000004; msg_ = value; return this; }
      public Builder clearMsg() { msg_ = ""; bitField0_ &= ~0x00000004; return this; }
    }
    static {
      defaultInstance = new ServiceResult(true);
      defaultInstance.initFields();
    }
  }
}
