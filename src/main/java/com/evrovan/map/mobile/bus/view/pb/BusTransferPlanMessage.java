// Generated-style protobuf-java 2.5 lite classes (GeneratedMessageLite) for BusTransferPlanMessage.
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

public final class BusTransferPlanMessage {
  private BusTransferPlanMessage() {}
  public static void registerAllExtensions(ExtensionRegistryLite registry) {}
  public interface ServiceResultOrBuilder extends MessageLiteOrBuilder {
    boolean hasResponse();
    BusTransferPlanMessage.ServiceResult.Response getResponse();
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
    public enum TacticType implements Internal.EnumLite {
      FAST(0, 0), LESS_FOOT(1, 1), NO_TRANSFER(2, 2), NO_SUBWAY(3, 3), CHEAPEST(4, 4);
      public static final int FAST_VALUE = 0;
      public static final int LESS_FOOT_VALUE = 1;
      public static final int NO_TRANSFER_VALUE = 2;
      public static final int NO_SUBWAY_VALUE = 3;
      public static final int CHEAPEST_VALUE = 4;
      public final int getNumber() { return value; }
      public static TacticType valueOf(int value) {
        switch (value) {
          case 0: return FAST;
          case 1: return LESS_FOOT;
          case 2: return NO_TRANSFER;
          case 3: return NO_SUBWAY;
          case 4: return CHEAPEST;
          default: return null;
        }
      }
      public static Internal.EnumLiteMap<TacticType> internalGetValueMap() { return internalValueMap; }
      private static Internal.EnumLiteMap<TacticType> internalValueMap =
          new Internal.EnumLiteMap<TacticType>() {
            public TacticType findValueByNumber(int number) { return TacticType.valueOf(number); }
          };
      private final int value;
      private TacticType(int index, int value) { this.value = value; }
    }
    public interface LineOrBuilder extends MessageLiteOrBuilder {
      boolean hasLength();
      int getLength();
      boolean hasPass();
      int getPass();
      boolean hasLinetype();
      String getLinetype();
      List<String> getLinenameList();
      int getLinenameCount();
      String getLinename(int index);
      List<String> getLineidList();
      int getLineidCount();
      String getLineid(int index);
      List<BusTransferPlanMessage.ServiceResult.Line.LineInfo> getLineInfoList();
      int getLineInfoCount();
      BusTransferPlanMessage.ServiceResult.Line.LineInfo getLineInfo(int index);
    }
    public static final class Line extends GeneratedMessageLite implements LineOrBuilder {
      private Line(Builder builder) { super(builder); }
      private Line(boolean noInit) {}
      private static final Line defaultInstance;
      public static Line getDefaultInstance() { return defaultInstance; }
      public Line getDefaultInstanceForType() { return defaultInstance; }
      public interface LineInfoOrBuilder extends MessageLiteOrBuilder {
        boolean hasBeginTime();
        String getBeginTime();
        boolean hasEndTime();
        String getEndTime();
        boolean hasServiceTime();
        String getServiceTime();
        boolean hasBusLineType();
        BusTransferDetailMessage.ServiceResult.BusLineDetail.BusLineType getBusLineType();
      }
      public static final class LineInfo extends GeneratedMessageLite implements LineInfoOrBuilder {
        private LineInfo(Builder builder) { super(builder); }
        private LineInfo(boolean noInit) {}
        private static final LineInfo defaultInstance;
        public static LineInfo getDefaultInstance() { return defaultInstance; }
        public LineInfo getDefaultInstanceForType() { return defaultInstance; }
        private int bitField0_;
        public static final int BEGIN_TIME_FIELD_NUMBER = 1;
        private String beginTime_;
        public boolean hasBeginTime() { return (bitField0_ & 0x00000001) != 0; }
        public String getBeginTime() { return beginTime_; }
        public static final int END_TIME_FIELD_NUMBER = 2;
        private String endTime_;
        public boolean hasEndTime() { return (bitField0_ & 0x00000002) != 0; }
        public String getEndTime() { return endTime_; }
        public static final int SERVICE_TIME_FIELD_NUMBER = 3;
        private String serviceTime_;
        public boolean hasServiceTime() { return (bitField0_ & 0x00000004) != 0; }
        public String getServiceTime() { return serviceTime_; }
        public static final int BUS_LINE_TYPE_FIELD_NUMBER = 4;
        private BusTransferDetailMessage.ServiceResult.BusLineDetail.BusLineType busLineType_;
        public boolean hasBusLineType() { return (bitField0_ & 0x00000008) != 0; }
        public BusTransferDetailMessage.ServiceResult.BusLineDetail.BusLineType getBusLineType() { return busLineType_; }
        private void initFields() {
          beginTime_ = "";
          endTime_ = "";
          serviceTime_ = "";
          busLineType_ = BusTransferDetailMessage.ServiceResult.BusLineDetail.BusLineType.NORMAL;
        }
        public final boolean isInitialized() { return true; }
        public void writeTo(CodedOutputStream output) throws IOException {
          getSerializedSize();
          if ((bitField0_ & 0x00000001) != 0) output.writeString(1, beginTime_);
          if ((bitField0_ & 0x00000002) != 0) output.writeString(2, endTime_);
          if ((bitField0_ & 0x00000004) != 0) output.writeString(3, serviceTime_);
          if ((bitField0_ & 0x00000008) != 0) output.writeEnum(4, busLineType_.getNumber());
        }
        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
          int size = memoizedSerializedSize;
          if (size != -1) return size;
          size = 0;
          if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeStringSize(1, beginTime_);
          if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, endTime_);
          if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeStringSize(3, serviceTime_);
          if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeEnumSize(4, busLineType_.getNumber());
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
            beginTime_ = "";
            endTime_ = "";
            serviceTime_ = "";
            busLineType_ = BusTransferDetailMessage.ServiceResult.BusLineDetail.BusLineType.NORMAL;
            bitField0_ = 0;
            return this;
          }
          public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
          public LineInfo getDefaultInstanceForType() { return LineInfo.getDefaultInstance(); }
          public LineInfo build() { return buildPartial(); }
          public LineInfo buildPartial() {
            LineInfo result = new LineInfo(this);
            result.beginTime_ = beginTime_;
            result.endTime_ = endTime_;
            result.serviceTime_ = serviceTime_;
            result.busLineType_ = busLineType_;
            result.bitField0_ = bitField0_;
            return result;
          }
          public Builder mergeFrom(LineInfo other) {
            if (other == LineInfo.getDefaultInstance()) return this;
            if (other.hasBeginTime()) setBeginTime(other.getBeginTime());
            if (other.hasEndTime()) setEndTime(other.getEndTime());
            if (other.hasServiceTime()) setServiceTime(other.getServiceTime());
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
                case 10: bitField0_ |= 0x00000001; beginTime_ = input.readString(); break;
                case 18: bitField0_ |= 0x00000002; endTime_ = input.readString(); break;
                case 26: bitField0_ |= 0x00000004; serviceTime_ = input.readString(); break;
                case 32: {
                  BusTransferDetailMessage.ServiceResult.BusLineDetail.BusLineType value = BusTransferDetailMessage.ServiceResult.BusLineDetail.BusLineType.valueOf(input.readEnum());
                  if (value != null) setBusLineType(value);
                  break;
                }
              }
            }
          }
          private int bitField0_;
          private String beginTime_ = "";
          public boolean hasBeginTime() { return (bitField0_ & 0x00000001) != 0; }
          public String getBeginTime() { return beginTime_; }
          public Builder setBeginTime(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; beginTime_ = value; return this; }
          public Builder clearBeginTime() { beginTime_ = ""; bitField0_ &= ~0x00000001; return this; }
          private String endTime_ = "";
          public boolean hasEndTime() { return (bitField0_ & 0x00000002) != 0; }
          public String getEndTime() { return endTime_; }
          public Builder setEndTime(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; endTime_ = value; return this; }
          public Builder clearEndTime() { endTime_ = ""; bitField0_ &= ~0x00000002; return this; }
          private String serviceTime_ = "";
          public boolean hasServiceTime() { return (bitField0_ & 0x00000004) != 0; }
          public String getServiceTime() { return serviceTime_; }
          public Builder setServiceTime(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000004; serviceTime_ = value; return this; }
          public Builder clearServiceTime() { serviceTime_ = ""; bitField0_ &= ~0x00000004; return this; }
          private BusTransferDetailMessage.ServiceResult.BusLineDetail.BusLineType busLineType_ = BusTransferDetailMessage.ServiceResult.BusLineDetail.BusLineType.NORMAL;
          public boolean hasBusLineType() { return (bitField0_ & 0x00000008) != 0; }
          public BusTransferDetailMessage.ServiceResult.BusLineDetail.BusLineType getBusLineType() { return busLineType_; }
          public Builder setBusLineType(BusTransferDetailMessage.ServiceResult.BusLineDetail.BusLineType value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000008; busLineType_ = value; return this; }
          public Builder clearBusLineType() { busLineType_ = BusTransferDetailMessage.ServiceResult.BusLineDetail.BusLineType.NORMAL; bitField0_ &= ~0x00000008; return this; }
        }
        static {
          defaultInstance = new LineInfo(true);
          defaultInstance.initFields();
        }
      }
      private int bitField0_;
      public static final int LENGTH_FIELD_NUMBER = 1;
      private int length_;
      public boolean hasLength() { return (bitField0_ & 0x00000001) != 0; }
      public int getLength() { return length_; }
      public static final int PASS_FIELD_NUMBER = 2;
      private int pass_;
      public boolean hasPass() { return (bitField0_ & 0x00000002) != 0; }
      public int getPass() { return pass_; }
      public static final int LINETYPE_FIELD_NUMBER = 3;
      private String linetype_;
      public boolean hasLinetype() { return (bitField0_ & 0x00000004) != 0; }
      public String getLinetype() { return linetype_; }
      public static final int LINENAME_FIELD_NUMBER = 4;
      private List<String> linename_;
      public List<String> getLinenameList() { return linename_; }
      public int getLinenameCount() { return linename_.size(); }
      public String getLinename(int index) { return linename_.get(index); }
      public static final int LINEID_FIELD_NUMBER = 5;
      private List<String> lineid_;
      public List<String> getLineidList() { return lineid_; }
      public int getLineidCount() { return lineid_.size(); }
      public String getLineid(int index) { return lineid_.get(index); }
      public static final int LINE_INFO_FIELD_NUMBER = 6;
      private List<BusTransferPlanMessage.ServiceResult.Line.LineInfo> lineInfo_;
      public List<BusTransferPlanMessage.ServiceResult.Line.LineInfo> getLineInfoList() { return lineInfo_; }
      public int getLineInfoCount() { return lineInfo_.size(); }
      public BusTransferPlanMessage.ServiceResult.Line.LineInfo getLineInfo(int index) { return lineInfo_.get(index); }
      private void initFields() {
        length_ = 0;
        pass_ = 0;
        linetype_ = "";
        linename_ = Collections.emptyList();
        lineid_ = Collections.emptyList();
        lineInfo_ = Collections.emptyList();
      }
      public final boolean isInitialized() { return true; }
      public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) output.writeInt32(1, length_);
        if ((bitField0_ & 0x00000002) != 0) output.writeInt32(2, pass_);
        if ((bitField0_ & 0x00000004) != 0) output.writeString(3, linetype_);
        for (int i = 0; i < linename_.size(); i++) output.writeString(4, linename_.get(i));
        for (int i = 0; i < lineid_.size(); i++) output.writeString(5, lineid_.get(i));
        for (int i = 0; i < lineInfo_.size(); i++) output.writeMessage(6, lineInfo_.get(i));
      }
      private int memoizedSerializedSize = -1;
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeInt32Size(1, length_);
        if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeInt32Size(2, pass_);
        if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeStringSize(3, linetype_);
        for (int i = 0; i < linename_.size(); i++) size += CodedOutputStream.computeStringSize(4, linename_.get(i));
        for (int i = 0; i < lineid_.size(); i++) size += CodedOutputStream.computeStringSize(5, lineid_.get(i));
        for (int i = 0; i < lineInfo_.size(); i++) size += CodedOutputStream.computeMessageSize(6, lineInfo_.get(i));
        memoizedSerializedSize = size;
        return size;
      }
      public static Line parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Line parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Line parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Line parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Line parseDelimitedFrom(InputStream input) throws IOException {
        Builder builder = newBuilder();
        return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
      }
      public static Builder newBuilder() { return new Builder(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(Line prototype) { return newBuilder().mergeFrom(prototype); }
      public Builder toBuilder() { return newBuilder(this); }
      public static final class Builder extends GeneratedMessageLite.Builder<Line, Builder> implements LineOrBuilder {
        private Builder() {}
        public Builder clear() {
          super.clear();
          length_ = 0;
          pass_ = 0;
          linetype_ = "";
          linename_ = new ArrayList<String>();
          lineid_ = new ArrayList<String>();
          lineInfo_ = new ArrayList<BusTransferPlanMessage.ServiceResult.Line.LineInfo>();
          bitField0_ = 0;
          return this;
        }
        public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
        public Line getDefaultInstanceForType() { return Line.getDefaultInstance(); }
        public Line build() { return buildPartial(); }
        public Line buildPartial() {
          Line result = new Line(this);
          result.length_ = length_;
          result.pass_ = pass_;
          result.linetype_ = linetype_;
          result.linename_ = Collections.unmodifiableList(new ArrayList<String>(linename_));
          result.lineid_ = Collections.unmodifiableList(new ArrayList<String>(lineid_));
          result.lineInfo_ = Collections.unmodifiableList(new ArrayList<BusTransferPlanMessage.ServiceResult.Line.LineInfo>(lineInfo_));
          result.bitField0_ = bitField0_;
          return result;
        }
        public Builder mergeFrom(Line other) {
          if (other == Line.getDefaultInstance()) return this;
          if (other.hasLength()) setLength(other.getLength());
          if (other.hasPass()) setPass(other.getPass());
          if (other.hasLinetype()) setLinetype(other.getLinetype());
          linename_.addAll(other.linename_);
          lineid_.addAll(other.lineid_);
          lineInfo_.addAll(other.lineInfo_);
          return this;
        }
        public final boolean isInitialized() { return true; }
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
          while (true) {
            int tag = input.readTag();
            switch (tag) {
              case 0: return this;
              default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
              case 8: bitField0_ |= 0x00000001; length_ = input.readInt32(); break;
              case 16: bitField0_ |= 0x00000002; pass_ = input.readInt32(); break;
              case 26: bitField0_ |= 0x00000004; linetype_ = input.readString(); break;
              case 34: linename_.add(input.readString()); break;
              case 42: lineid_.add(input.readString()); break;
              case 50: {
                BusTransferPlanMessage.ServiceResult.Line.LineInfo.Builder sub = BusTransferPlanMessage.ServiceResult.Line.LineInfo.newBuilder();
                input.readMessage(sub, extensionRegistry);
                addLineInfo(sub.buildPartial());
                break;
              }
            }
          }
        }
        private int bitField0_;
        private int length_ = 0;
        public boolean hasLength() { return (bitField0_ & 0x00000001) != 0; }
        public int getLength() { return length_; }
        public Builder setLength(int value) { bitField0_ |= 0x00000001; length_ = value; return this; }
        public Builder clearLength() { length_ = 0; bitField0_ &= ~0x00000001; return this; }
        private int pass_ = 0;
        public boolean hasPass() { return (bitField0_ & 0x00000002) != 0; }
        public int getPass() { return pass_; }
        public Builder setPass(int value) { bitField0_ |= 0x00000002; pass_ = value; return this; }
        public Builder clearPass() { pass_ = 0; bitField0_ &= ~0x00000002; return this; }
        private String linetype_ = "";
        public boolean hasLinetype() { return (bitField0_ & 0x00000004) != 0; }
        public String getLinetype() { return linetype_; }
        public Builder setLinetype(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000004; linetype_ = value; return this; }
        public Builder clearLinetype() { linetype_ = ""; bitField0_ &= ~0x00000004; return this; }
        private List<String> linename_ = new ArrayList<String>();
        public List<String> getLinenameList() { return Collections.unmodifiableList(linename_); }
        public int getLinenameCount() { return linename_.size(); }
        public String getLinename(int index) { return linename_.get(index); }
        public Builder setLinename(int index, String value) { if (value == null) throw new NullPointerException(); linename_.set(index, value); return this; }
        public Builder addLinename(String value) { if (value == null) throw new NullPointerException(); linename_.add(value); return this; }
        public Builder addAllLinename(java.lang.Iterable<? extends String> values) { addAll(values, linename_); return this; }
        public Builder clearLinename() { linename_.clear(); return this; }
        private List<String> lineid_ = new ArrayList<String>();
        public List<String> getLineidList() { return Collections.unmodifiableList(lineid_); }
        public int getLineidCount() { return lineid_.size(); }
        public String getLineid(int index) { return lineid_.get(index); }
        public Builder setLineid(int index, String value) { if (value == null) throw new NullPointerException(); lineid_.set(index, value); return this; }
        public Builder addLineid(String value) { if (value == null) throw new NullPointerException(); lineid_.add(value); return this; }
        public Builder addAllLineid(java.lang.Iterable<? extends String> values) { addAll(values, lineid_); return this; }
        public Builder clearLineid() { lineid_.clear(); return this; }
        private List<BusTransferPlanMessage.ServiceResult.Line.LineInfo> lineInfo_ = new ArrayList<BusTransferPlanMessage.ServiceResult.Line.LineInfo>();
        public List<BusTransferPlanMessage.ServiceResult.Line.LineInfo> getLineInfoList() { return Collections.unmodifiableList(lineInfo_); }
        public int getLineInfoCount() { return lineInfo_.size(); }
        public BusTransferPlanMessage.ServiceResult.Line.LineInfo getLineInfo(int index) { return lineInfo_.get(index); }
        public Builder setLineInfo(int index, BusTransferPlanMessage.ServiceResult.Line.LineInfo value) { if (value == null) throw new NullPointerException(); lineInfo_.set(index, value); return this; }
        public Builder addLineInfo(BusTransferPlanMessage.ServiceResult.Line.LineInfo value) { if (value == null) throw new NullPointerException(); lineInfo_.add(value); return this; }
        public Builder addLineInfo(BusTransferPlanMessage.ServiceResult.Line.LineInfo.Builder builderForValue) { lineInfo_.add(builderForValue.build()); return this; }
        public Builder addAllLineInfo(java.lang.Iterable<? extends BusTransferPlanMessage.ServiceResult.Line.LineInfo> values) { addAll(values, lineInfo_); return this; }
        public Builder clearLineInfo() { lineInfo_.clear(); return this; }
      }
      static {
        defaultInstance = new Line(true);
        defaultInstance.initFields();
      }
    }
    public interface MiddleResultOrBuilder extends MessageLiteOrBuilder {
      boolean hasType();
      BusTransferPlanMessage.ServiceResult.MiddleResult.Type getType();
      List<BusTransferPlanMessage.ServiceResult.Recommend> getRecommendList();
      int getRecommendCount();
      BusTransferPlanMessage.ServiceResult.Recommend getRecommend(int index);
    }
    public static final class MiddleResult extends GeneratedMessageLite implements MiddleResultOrBuilder {
      private MiddleResult(Builder builder) { super(builder); }
      private MiddleResult(boolean noInit) {}
      private static final MiddleResult defaultInstance;
      public static MiddleResult getDefaultInstance() { return defaultInstance; }
      public MiddleResult getDefaultInstanceForType() { return defaultInstance; }
      public enum Type implements Internal.EnumLite {
        START(0, 0);
        public static final int START_VALUE = 0;
        public final int getNumber() { return value; }
        public static Type valueOf(int value) {
          switch (value) {
            case 0: return START;
            default: return null;
          }
        }
        public static Internal.EnumLiteMap<Type> internalGetValueMap() { return internalValueMap; }
        private static Internal.EnumLiteMap<Type> internalValueMap =
            new Internal.EnumLiteMap<Type>() {
              public Type findValueByNumber(int number) { return Type.valueOf(number); }
            };
        private final int value;
        private Type(int index, int value) { this.value = value; }
      }
      private int bitField0_;
      public static final int TYPE_FIELD_NUMBER = 1;
      private BusTransferPlanMessage.ServiceResult.MiddleResult.Type type_;
      public boolean hasType() { return (bitField0_ & 0x00000001) != 0; }
      public BusTransferPlanMessage.ServiceResult.MiddleResult.Type getType() { return type_; }
      public static final int RECOMMEND_FIELD_NUMBER = 2;
      private List<BusTransferPlanMessage.ServiceResult.Recommend> recommend_;
      public List<BusTransferPlanMessage.ServiceResult.Recommend> getRecommendList() { return recommend_; }
      public int getRecommendCount() { return recommend_.size(); }
      public BusTransferPlanMessage.ServiceResult.Recommend getRecommend(int index) { return recommend_.get(index); }
      private void initFields() {
        type_ = BusTransferPlanMessage.ServiceResult.MiddleResult.Type.START;
        recommend_ = Collections.emptyList();
      }
      public final boolean isInitialized() { return true; }
      public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) output.writeEnum(1, type_.getNumber());
        for (int i = 0; i < recommend_.size(); i++) output.writeMessage(2, recommend_.get(i));
      }
      private int memoizedSerializedSize = -1;
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeEnumSize(1, type_.getNumber());
        for (int i = 0; i < recommend_.size(); i++) size += CodedOutputStream.computeMessageSize(2, recommend_.get(i));
        memoizedSerializedSize = size;
        return size;
      }
      public static MiddleResult parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static MiddleResult parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static MiddleResult parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static MiddleResult parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static MiddleResult parseDelimitedFrom(InputStream input) throws IOException {
        Builder builder = newBuilder();
        return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
      }
      public static Builder newBuilder() { return new Builder(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(MiddleResult prototype) { return newBuilder().mergeFrom(prototype); }
      public Builder toBuilder() { return newBuilder(this); }
      public static final class Builder extends GeneratedMessageLite.Builder<MiddleResult, Builder> implements MiddleResultOrBuilder {
        private Builder() {}
        public Builder clear() {
          super.clear();
          type_ = BusTransferPlanMessage.ServiceResult.MiddleResult.Type.START;
          recommend_ = new ArrayList<BusTransferPlanMessage.ServiceResult.Recommend>();
          bitField0_ = 0;
          return this;
        }
        public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
        public MiddleResult getDefaultInstanceForType() { return MiddleResult.getDefaultInstance(); }
        public MiddleResult build() { return buildPartial(); }
        public MiddleResult buildPartial() {
          MiddleResult result = new MiddleResult(this);
          result.type_ = type_;
          result.recommend_ = Collections.unmodifiableList(new ArrayList<BusTransferPlanMessage.ServiceResult.Recommend>(recommend_));
          result.bitField0_ = bitField0_;
          return result;
        }
        public Builder mergeFrom(MiddleResult other) {
          if (other == MiddleResult.getDefaultInstance()) return this;
          if (other.hasType()) setType(other.getType());
          recommend_.addAll(other.recommend_);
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
                BusTransferPlanMessage.ServiceResult.MiddleResult.Type value = BusTransferPlanMessage.ServiceResult.MiddleResult.Type.valueOf(input.readEnum());
                if (value != null) setType(value);
                break;
              }
              case 18: {
                BusTransferPlanMessage.ServiceResult.Recommend.Builder sub = BusTransferPlanMessage.ServiceResult.Recommend.newBuilder();
                input.readMessage(sub, extensionRegistry);
                addRecommend(sub.buildPartial());
                break;
              }
            }
          }
        }
        private int bitField0_;
        private BusTransferPlanMessage.ServiceResult.MiddleResult.Type type_ = BusTransferPlanMessage.ServiceResult.MiddleResult.Type.START;
        public boolean hasType() { return (bitField0_ & 0x00000001) != 0; }
        public BusTransferPlanMessage.ServiceResult.MiddleResult.Type getType() { return type_; }
        public Builder setType(BusTransferPlanMessage.ServiceResult.MiddleResult.Type value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; type_ = value; return this; }
        public Builder clearType() { type_ = BusTransferPlanMessage.ServiceResult.MiddleResult.Type.START; bitField0_ &= ~0x00000001; return this; }
        private List<BusTransferPlanMessage.ServiceResult.Recommend> recommend_ = new ArrayList<BusTransferPlanMessage.ServiceResult.Recommend>();
        public List<BusTransferPlanMessage.ServiceResult.Recommend> getRecommendList() { return Collections.unmodifiableList(recommend_); }
        public int getRecommendCount() { return recommend_.size(); }
        public BusTransferPlanMessage.ServiceResult.Recommend getRecommend(int index) { return recommend_.get(index); }
        public Builder setRecommend(int index, BusTransferPlanMessage.ServiceResult.Recommend value) { if (value == null) throw new NullPointerException(); recommend_.set(index, value); return this; }
        public Builder addRecommend(BusTransferPlanMessage.ServiceResult.Recommend value) { if (value == null) throw new NullPointerException(); recommend_.add(value); return this; }
        public Builder addRecommend(BusTransferPlanMessage.ServiceResult.Recommend.Builder builderForValue) { recommend_.add(builderForValue.build()); return this; }
        public Builder addAllRecommend(java.lang.Iterable<? extends BusTransferPlanMessage.ServiceResult.Recommend> values) { addAll(values, recommend_); return this; }
        public Builder clearRecommend() { recommend_.clear(); return this; }
      }
      static {
        defaultInstance = new MiddleResult(true);
        defaultInstance.initFields();
      }
    }
    public interface RecommendOrBuilder extends MessageLiteOrBuilder {
      boolean hasPosition();
      BusTransferDetailMessage.ServiceResult.Point getPosition();
      boolean hasName();
      String getName();
      boolean hasUid();
      String getUid();
      boolean hasPoiType();
      PoiSearchMessage.PoiData.PoiDataType getPoiType();
      boolean hasSubcategory();
      String getSubcategory();
      boolean hasCity();
      String getCity();
      boolean hasDistrict();
      String getDistrict();
      boolean hasAddress();
      String getAddress();
      boolean hasPoiDesc();
      String getPoiDesc();
    }
    public static final class Recommend extends GeneratedMessageLite implements RecommendOrBuilder {
      private Recommend(Builder builder) { super(builder); }
      private Recommend(boolean noInit) {}
      private static final Recommend defaultInstance;
      public static Recommend getDefaultInstance() { return defaultInstance; }
      public Recommend getDefaultInstanceForType() { return defaultInstance; }
      private int bitField0_;
      public static final int POSITION_FIELD_NUMBER = 1;
      private BusTransferDetailMessage.ServiceResult.Point position_;
      public boolean hasPosition() { return (bitField0_ & 0x00000001) != 0; }
      public BusTransferDetailMessage.ServiceResult.Point getPosition() { return position_; }
      public static final int NAME_FIELD_NUMBER = 2;
      private String name_;
      public boolean hasName() { return (bitField0_ & 0x00000002) != 0; }
      public String getName() { return name_; }
      public static final int UID_FIELD_NUMBER = 3;
      private String uid_;
      public boolean hasUid() { return (bitField0_ & 0x00000004) != 0; }
      public String getUid() { return uid_; }
      public static final int POI_TYPE_FIELD_NUMBER = 4;
      private PoiSearchMessage.PoiData.PoiDataType poiType_;
      public boolean hasPoiType() { return (bitField0_ & 0x00000008) != 0; }
      public PoiSearchMessage.PoiData.PoiDataType getPoiType() { return poiType_; }
      public static final int SUBCATEGORY_FIELD_NUMBER = 5;
      private String subcategory_;
      public boolean hasSubcategory() { return (bitField0_ & 0x00000010) != 0; }
      public String getSubcategory() { return subcategory_; }
      public static final int CITY_FIELD_NUMBER = 6;
      private String city_;
      public boolean hasCity() { return (bitField0_ & 0x00000020) != 0; }
      public String getCity() { return city_; }
      public static final int DISTRICT_FIELD_NUMBER = 7;
      private String district_;
      public boolean hasDistrict() { return (bitField0_ & 0x00000040) != 0; }
      public String getDistrict() { return district_; }
      public static final int ADDRESS_FIELD_NUMBER = 8;
      private String address_;
      public boolean hasAddress() { return (bitField0_ & 0x00000080) != 0; }
      public String getAddress() { return address_; }
      public static final int POI_DESC_FIELD_NUMBER = 9;
      private String poiDesc_;
      public boolean hasPoiDesc() { return (bitField0_ & 0x00000100) != 0; }
      public String getPoiDesc() { return poiDesc_; }
      private void initFields() {
        position_ = BusTransferDetailMessage.ServiceResult.Point.getDefaultInstance();
        name_ = "";
        uid_ = "";
        poiType_ = PoiSearchMessage.PoiData.PoiDataType.NORMAL_TYPE;
        subcategory_ = "";
        city_ = "";
        district_ = "";
        address_ = "";
        poiDesc_ = "";
      }
      public final boolean isInitialized() { return true; }
      public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) output.writeMessage(1, position_);
        if ((bitField0_ & 0x00000002) != 0) output.writeString(2, name_);
        if ((bitField0_ & 0x00000004) != 0) output.writeString(3, uid_);
        if ((bitField0_ & 0x00000008) != 0) output.writeEnum(4, poiType_.getNumber());
        if ((bitField0_ & 0x00000010) != 0) output.writeString(5, subcategory_);
        if ((bitField0_ & 0x00000020) != 0) output.writeString(6, city_);
        if ((bitField0_ & 0x00000040) != 0) output.writeString(7, district_);
        if ((bitField0_ & 0x00000080) != 0) output.writeString(8, address_);
        if ((bitField0_ & 0x00000100) != 0) output.writeString(9, poiDesc_);
      }
      private int memoizedSerializedSize = -1;
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeMessageSize(1, position_);
        if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, name_);
        if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeStringSize(3, uid_);
        if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeEnumSize(4, poiType_.getNumber());
        if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeStringSize(5, subcategory_);
        if ((bitField0_ & 0x00000020) != 0) size += CodedOutputStream.computeStringSize(6, city_);
        if ((bitField0_ & 0x00000040) != 0) size += CodedOutputStream.computeStringSize(7, district_);
        if ((bitField0_ & 0x00000080) != 0) size += CodedOutputStream.computeStringSize(8, address_);
        if ((bitField0_ & 0x00000100) != 0) size += CodedOutputStream.computeStringSize(9, poiDesc_);
        memoizedSerializedSize = size;
        return size;
      }
      public static Recommend parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Recommend parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Recommend parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Recommend parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Recommend parseDelimitedFrom(InputStream input) throws IOException {
        Builder builder = newBuilder();
        return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
      }
      public static Builder newBuilder() { return new Builder(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(Recommend prototype) { return newBuilder().mergeFrom(prototype); }
      public Builder toBuilder() { return newBuilder(this); }
      public static final class Builder extends GeneratedMessageLite.Builder<Recommend, Builder> implements RecommendOrBuilder {
        private Builder() {}
        public Builder clear() {
          super.clear();
          position_ = BusTransferDetailMessage.ServiceResult.Point.getDefaultInstance();
          name_ = "";
          uid_ = "";
          poiType_ = PoiSearchMessage.PoiData.PoiDataType.NORMAL_TYPE;
          subcategory_ = "";
          city_ = "";
          district_ = "";
          address_ = "";
          poiDesc_ = "";
          bitField0_ = 0;
          return this;
        }
        public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
        public Recommend getDefaultInstanceForType() { return Recommend.getDefaultInstance(); }
        public Recommend build() { return buildPartial(); }
        public Recommend buildPartial() {
          Recommend result = new Recommend(this);
          result.position_ = position_;
          result.name_ = name_;
          result.uid_ = uid_;
          result.poiType_ = poiType_;
          result.subcategory_ = subcategory_;
          result.city_ = city_;
          result.district_ = district_;
          result.address_ = address_;
          result.poiDesc_ = poiDesc_;
          result.bitField0_ = bitField0_;
          return result;
        }
        public Builder mergeFrom(Recommend other) {
          if (other == Recommend.getDefaultInstance()) return this;
          if (other.hasPosition()) mergePosition(other.getPosition());
          if (other.hasName()) setName(other.getName());
          if (other.hasUid()) setUid(other.getUid());
          if (other.hasPoiType()) setPoiType(other.getPoiType());
          if (other.hasSubcategory()) setSubcategory(other.getSubcategory());
          if (other.hasCity()) setCity(other.getCity());
          if (other.hasDistrict()) setDistrict(other.getDistrict());
          if (other.hasAddress()) setAddress(other.getAddress());
          if (other.hasPoiDesc()) setPoiDesc(other.getPoiDesc());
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
                if (hasPosition()) sub.mergeFrom(getPosition());
                input.readMessage(sub, extensionRegistry);
                setPosition(sub.buildPartial());
                break;
              }
              case 18: bitField0_ |= 0x00000002; name_ = input.readString(); break;
              case 26: bitField0_ |= 0x00000004; uid_ = input.readString(); break;
              case 32: {
                PoiSearchMessage.PoiData.PoiDataType value = PoiSearchMessage.PoiData.PoiDataType.valueOf(input.readEnum());
                if (value != null) setPoiType(value);
                break;
              }
              case 42: bitField0_ |= 0x00000010; subcategory_ = input.readString(); break;
              case 50: bitField0_ |= 0x00000020; city_ = input.readString(); break;
              case 58: bitField0_ |= 0x00000040; district_ = input.readString(); break;
              case 66: bitField0_ |= 0x00000080; address_ = input.readString(); break;
              case 74: bitField0_ |= 0x00000100; poiDesc_ = input.readString(); break;
            }
          }
        }
        private int bitField0_;
        private BusTransferDetailMessage.ServiceResult.Point position_ = BusTransferDetailMessage.ServiceResult.Point.getDefaultInstance();
        public boolean hasPosition() { return (bitField0_ & 0x00000001) != 0; }
        public BusTransferDetailMessage.ServiceResult.Point getPosition() { return position_; }
        public Builder setPosition(BusTransferDetailMessage.ServiceResult.Point value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; position_ = value; return this; }
        public Builder setPosition(BusTransferDetailMessage.ServiceResult.Point.Builder builderForValue) { position_ = builderForValue.build(); bitField0_ |= 0x00000001; return this; }
        public Builder mergePosition(BusTransferDetailMessage.ServiceResult.Point value) {
          position_ = ((bitField0_ & 0x00000001) != 0) && position_ != BusTransferDetailMessage.ServiceResult.Point.getDefaultInstance() ? BusTransferDetailMessage.ServiceResult.Point.newBuilder(position_).mergeFrom(value).buildPartial() : value;
          bitField0_ |= 0x00000001; return this;
        }
        public Builder clearPosition() { position_ = BusTransferDetailMessage.ServiceResult.Point.getDefaultInstance(); bitField0_ &= ~0x00000001; return this; }
        private String name_ = "";
        public boolean hasName() { return (bitField0_ & 0x00000002) != 0; }
        public String getName() { return name_; }
        public Builder setName(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; name_ = value; return this; }
        public Builder clearName() { name_ = ""; bitField0_ &= ~0x00000002; return this; }
        private String uid_ = "";
        public boolean hasUid() { return (bitField0_ & 0x00000004) != 0; }
        public String getUid() { return uid_; }
        public Builder setUid(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000004; uid_ = value; return this; }
        public Builder clearUid() { uid_ = ""; bitField0_ &= ~0x00000004; return this; }
        private PoiSearchMessage.PoiData.PoiDataType poiType_ = PoiSearchMessage.PoiData.PoiDataType.NORMAL_TYPE;
        public boolean hasPoiType() { return (bitField0_ & 0x00000008) != 0; }
        public PoiSearchMessage.PoiData.PoiDataType getPoiType() { return poiType_; }
        public Builder setPoiType(PoiSearchMessage.PoiData.PoiDataType value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000008; poiType_ = value; return this; }
        public Builder clearPoiType() { poiType_ = PoiSearchMessage.PoiData.PoiDataType.NORMAL_TYPE; bitField0_ &= ~0x00000008; return this; }
        private String subcategory_ = "";
        public boolean hasSubcategory() { return (bitField0_ & 0x00000010) != 0; }
        public String getSubcategory() { return subcategory_; }
        public Builder setSubcategory(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000010; subcategory_ = value; return this; }
        public Builder clearSubcategory() { subcategory_ = ""; bitField0_ &= ~0x00000010; return this; }
        private String city_ = "";
        public boolean hasCity() { return (bitField0_ & 0x00000020) != 0; }
        public String getCity() { return city_; }
        public Builder setCity(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000020; city_ = value; return this; }
        public Builder clearCity() { city_ = ""; bitField0_ &= ~0x00000020; return this; }
        private String district_ = "";
        public boolean hasDistrict() { return (bitField0_ & 0x00000040) != 0; }
        public String getDistrict() { return district_; }
        public Builder setDistrict(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000040; district_ = value; return this; }
        public Builder clearDistrict() { district_ = ""; bitField0_ &= ~0x00000040; return this; }
        private String address_ = "";
        public boolean hasAddress() { return (bitField0_ & 0x00000080) != 0; }
        public String getAddress() { return address_; }
        public Builder setAddress(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000080; address_ = value; return this; }
        public Builder clearAddress() { address_ = ""; bitField0_ &= ~0x00000080; return this; }
        private String poiDesc_ = "";
        public boolean hasPoiDesc() { return (bitField0_ & 0x00000100) != 0; }
        public String getPoiDesc() { return poiDesc_; }
        public Builder setPoiDesc(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000100; poiDesc_ = value; return this; }
        public Builder clearPoiDesc() { poiDesc_ = ""; bitField0_ &= ~0x00000100; return this; }
      }
      static {
        defaultInstance = new Recommend(true);
        defaultInstance.initFields();
      }
    }
    public interface ResponseOrBuilder extends MessageLiteOrBuilder {
      boolean hasStartEndInfo();
      BusTransferPlanMessage.ServiceResult.StartEndInfo getStartEndInfo();
      boolean hasType();
      BusTransferPlanMessage.ServiceResult.Response.Type getType();
      List<BusTransferPlanMessage.ServiceResult.MiddleResult> getMiddleList();
      int getMiddleCount();
      BusTransferPlanMessage.ServiceResult.MiddleResult getMiddle(int index);
      List<BusTransferPlanMessage.ServiceResult.UidLoseInfo> getUidLoseInfoList();
      int getUidLoseInfoCount();
      BusTransferPlanMessage.ServiceResult.UidLoseInfo getUidLoseInfo(int index);
      boolean hasTaxi();
      BusTransferPlanMessage.ServiceResult.Taxi getTaxi();
      boolean hasRequestInfo();
      BusTransferDetailMessage.ServiceResult.RequestInfo getRequestInfo();
      List<BusTransferPlanMessage.ServiceResult.Route> getRouteList();
      int getRouteCount();
      BusTransferPlanMessage.ServiceResult.Route getRoute(int index);
      List<BusTransferPlanMessage.ServiceResult.RouteDetail> getDetailList();
      int getDetailCount();
      BusTransferPlanMessage.ServiceResult.RouteDetail getDetail(int index);
      boolean hasTruetactic();
      int getTruetactic();
    }
    public static final class Response extends GeneratedMessageLite implements ResponseOrBuilder {
      private Response(Builder builder) { super(builder); }
      private Response(boolean noInit) {}
      private static final Response defaultInstance;
      public static Response getDefaultInstance() { return defaultInstance; }
      public Response getDefaultInstanceForType() { return defaultInstance; }
      public enum Type implements Internal.EnumLite {
        FINAL(0, 0);
        public static final int FINAL_VALUE = 0;
        public final int getNumber() { return value; }
        public static Type valueOf(int value) {
          switch (value) {
            case 0: return FINAL;
            default: return null;
          }
        }
        public static Internal.EnumLiteMap<Type> internalGetValueMap() { return internalValueMap; }
        private static Internal.EnumLiteMap<Type> internalValueMap =
            new Internal.EnumLiteMap<Type>() {
              public Type findValueByNumber(int number) { return Type.valueOf(number); }
            };
        private final int value;
        private Type(int index, int value) { this.value = value; }
      }
      private int bitField0_;
      public static final int START_END_INFO_FIELD_NUMBER = 1;
      private BusTransferPlanMessage.ServiceResult.StartEndInfo startEndInfo_;
      public boolean hasStartEndInfo() { return (bitField0_ & 0x00000001) != 0; }
      public BusTransferPlanMessage.ServiceResult.StartEndInfo getStartEndInfo() { return startEndInfo_; }
      public static final int TYPE_FIELD_NUMBER = 2;
      private BusTransferPlanMessage.ServiceResult.Response.Type type_;
      public boolean hasType() { return (bitField0_ & 0x00000002) != 0; }
      public BusTransferPlanMessage.ServiceResult.Response.Type getType() { return type_; }
      public static final int MIDDLE_FIELD_NUMBER = 3;
      private List<BusTransferPlanMessage.ServiceResult.MiddleResult> middle_;
      public List<BusTransferPlanMessage.ServiceResult.MiddleResult> getMiddleList() { return middle_; }
      public int getMiddleCount() { return middle_.size(); }
      public BusTransferPlanMessage.ServiceResult.MiddleResult getMiddle(int index) { return middle_.get(index); }
      public static final int UID_LOSE_INFO_FIELD_NUMBER = 4;
      private List<BusTransferPlanMessage.ServiceResult.UidLoseInfo> uidLoseInfo_;
      public List<BusTransferPlanMessage.ServiceResult.UidLoseInfo> getUidLoseInfoList() { return uidLoseInfo_; }
      public int getUidLoseInfoCount() { return uidLoseInfo_.size(); }
      public BusTransferPlanMessage.ServiceResult.UidLoseInfo getUidLoseInfo(int index) { return uidLoseInfo_.get(index); }
      public static final int TAXI_FIELD_NUMBER = 5;
      private BusTransferPlanMessage.ServiceResult.Taxi taxi_;
      public boolean hasTaxi() { return (bitField0_ & 0x00000004) != 0; }
      public BusTransferPlanMessage.ServiceResult.Taxi getTaxi() { return taxi_; }
      public static final int REQUEST_INFO_FIELD_NUMBER = 6;
      private BusTransferDetailMessage.ServiceResult.RequestInfo requestInfo_;
      public boolean hasRequestInfo() { return (bitField0_ & 0x00000008) != 0; }
      public BusTransferDetailMessage.ServiceResult.RequestInfo getRequestInfo() { return requestInfo_; }
      public static final int ROUTE_FIELD_NUMBER = 7;
      private List<BusTransferPlanMessage.ServiceResult.Route> route_;
      public List<BusTransferPlanMessage.ServiceResult.Route> getRouteList() { return route_; }
      public int getRouteCount() { return route_.size(); }
      public BusTransferPlanMessage.ServiceResult.Route getRoute(int index) { return route_.get(index); }
      public static final int DETAIL_FIELD_NUMBER = 8;
      private List<BusTransferPlanMessage.ServiceResult.RouteDetail> detail_;
      public List<BusTransferPlanMessage.ServiceResult.RouteDetail> getDetailList() { return detail_; }
      public int getDetailCount() { return detail_.size(); }
      public BusTransferPlanMessage.ServiceResult.RouteDetail getDetail(int index) { return detail_.get(index); }
      public static final int TRUETACTIC_FIELD_NUMBER = 9;
      private int truetactic_;
      public boolean hasTruetactic() { return (bitField0_ & 0x00000010) != 0; }
      public int getTruetactic() { return truetactic_; }
      private void initFields() {
        startEndInfo_ = BusTransferPlanMessage.ServiceResult.StartEndInfo.getDefaultInstance();
        type_ = BusTransferPlanMessage.ServiceResult.Response.Type.FINAL;
        middle_ = Collections.emptyList();
        uidLoseInfo_ = Collections.emptyList();
        taxi_ = BusTransferPlanMessage.ServiceResult.Taxi.getDefaultInstance();
        requestInfo_ = BusTransferDetailMessage.ServiceResult.RequestInfo.getDefaultInstance();
        route_ = Collections.emptyList();
        detail_ = Collections.emptyList();
        truetactic_ = 0;
      }
      public final boolean isInitialized() { return true; }
      public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) output.writeMessage(1, startEndInfo_);
        if ((bitField0_ & 0x00000002) != 0) output.writeEnum(2, type_.getNumber());
        for (int i = 0; i < middle_.size(); i++) output.writeMessage(3, middle_.get(i));
        for (int i = 0; i < uidLoseInfo_.size(); i++) output.writeMessage(4, uidLoseInfo_.get(i));
        if ((bitField0_ & 0x00000004) != 0) output.writeMessage(5, taxi_);
        if ((bitField0_ & 0x00000008) != 0) output.writeMessage(6, requestInfo_);
        for (int i = 0; i < route_.size(); i++) output.writeMessage(7, route_.get(i));
        for (int i = 0; i < detail_.size(); i++) output.writeMessage(8, detail_.get(i));
        if ((bitField0_ & 0x00000010) != 0) output.writeInt32(9, truetactic_);
      }
      private int memoizedSerializedSize = -1;
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeMessageSize(1, startEndInfo_);
        if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeEnumSize(2, type_.getNumber());
        for (int i = 0; i < middle_.size(); i++) size += CodedOutputStream.computeMessageSize(3, middle_.get(i));
        for (int i = 0; i < uidLoseInfo_.size(); i++) size += CodedOutputStream.computeMessageSize(4, uidLoseInfo_.get(i));
        if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeMessageSize(5, taxi_);
        if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeMessageSize(6, requestInfo_);
        for (int i = 0; i < route_.size(); i++) size += CodedOutputStream.computeMessageSize(7, route_.get(i));
        for (int i = 0; i < detail_.size(); i++) size += CodedOutputStream.computeMessageSize(8, detail_.get(i));
        if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeInt32Size(9, truetactic_);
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
          startEndInfo_ = BusTransferPlanMessage.ServiceResult.StartEndInfo.getDefaultInstance();
          type_ = BusTransferPlanMessage.ServiceResult.Response.Type.FINAL;
          middle_ = new ArrayList<BusTransferPlanMessage.ServiceResult.MiddleResult>();
          uidLoseInfo_ = new ArrayList<BusTransferPlanMessage.ServiceResult.UidLoseInfo>();
          taxi_ = BusTransferPlanMessage.ServiceResult.Taxi.getDefaultInstance();
          requestInfo_ = BusTransferDetailMessage.ServiceResult.RequestInfo.getDefaultInstance();
          route_ = new ArrayList<BusTransferPlanMessage.ServiceResult.Route>();
          detail_ = new ArrayList<BusTransferPlanMessage.ServiceResult.RouteDetail>();
          truetactic_ = 0;
          bitField0_ = 0;
          return this;
        }
        public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
        public Response getDefaultInstanceForType() { return Response.getDefaultInstance(); }
        public Response build() { return buildPartial(); }
        public Response buildPartial() {
          Response result = new Response(this);
          result.startEndInfo_ = startEndInfo_;
          result.type_ = type_;
          result.middle_ = Collections.unmodifiableList(new ArrayList<BusTransferPlanMessage.ServiceResult.MiddleResult>(middle_));
          result.uidLoseInfo_ = Collections.unmodifiableList(new ArrayList<BusTransferPlanMessage.ServiceResult.UidLoseInfo>(uidLoseInfo_));
          result.taxi_ = taxi_;
          result.requestInfo_ = requestInfo_;
          result.route_ = Collections.unmodifiableList(new ArrayList<BusTransferPlanMessage.ServiceResult.Route>(route_));
          result.detail_ = Collections.unmodifiableList(new ArrayList<BusTransferPlanMessage.ServiceResult.RouteDetail>(detail_));
          result.truetactic_ = truetactic_;
          result.bitField0_ = bitField0_;
          return result;
        }
        public Builder mergeFrom(Response other) {
          if (other == Response.getDefaultInstance()) return this;
          if (other.hasStartEndInfo()) mergeStartEndInfo(other.getStartEndInfo());
          if (other.hasType()) setType(other.getType());
          middle_.addAll(other.middle_);
          uidLoseInfo_.addAll(other.uidLoseInfo_);
          if (other.hasTaxi()) mergeTaxi(other.getTaxi());
          if (other.hasRequestInfo()) mergeRequestInfo(other.getRequestInfo());
          route_.addAll(other.route_);
          detail_.addAll(other.detail_);
          if (other.hasTruetactic()) setTruetactic(other.getTruetactic());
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
                BusTransferPlanMessage.ServiceResult.StartEndInfo.Builder sub = BusTransferPlanMessage.ServiceResult.StartEndInfo.newBuilder();
                if (hasStartEndInfo()) sub.mergeFrom(getStartEndInfo());
                input.readMessage(sub, extensionRegistry);
                setStartEndInfo(sub.buildPartial());
                break;
              }
              case 16: {
                BusTransferPlanMessage.ServiceResult.Response.Type value = BusTransferPlanMessage.ServiceResult.Response.Type.valueOf(input.readEnum());
                if (value != null) setType(value);
                break;
              }
              case 26: {
                BusTransferPlanMessage.ServiceResult.MiddleResult.Builder sub = BusTransferPlanMessage.ServiceResult.MiddleResult.newBuilder();
                input.readMessage(sub, extensionRegistry);
                addMiddle(sub.buildPartial());
                break;
              }
              case 34: {
                BusTransferPlanMessage.ServiceResult.UidLoseInfo.Builder sub = BusTransferPlanMessage.ServiceResult.UidLoseInfo.newBuilder();
                input.readMessage(sub, extensionRegistry);
                addUidLoseInfo(sub.buildPartial());
                break;
              }
              case 42: {
                BusTransferPlanMessage.ServiceResult.Taxi.Builder sub = BusTransferPlanMessage.ServiceResult.Taxi.newBuilder();
                if (hasTaxi()) sub.mergeFrom(getTaxi());
                input.readMessage(sub, extensionRegistry);
                setTaxi(sub.buildPartial());
                break;
              }
              case 50: {
                BusTransferDetailMessage.ServiceResult.RequestInfo.Builder sub = BusTransferDetailMessage.ServiceResult.RequestInfo.newBuilder();
                if (hasRequestInfo()) sub.mergeFrom(getRequestInfo());
                input.readMessage(sub, extensionRegistry);
                setRequestInfo(sub.buildPartial());
                break;
              }
              case 58: {
                BusTransferPlanMessage.ServiceResult.Route.Builder sub = BusTransferPlanMessage.ServiceResult.Route.newBuilder();
                input.readMessage(sub, extensionRegistry);
                addRoute(sub.buildPartial());
                break;
              }
              case 66: {
                BusTransferPlanMessage.ServiceResult.RouteDetail.Builder sub = BusTransferPlanMessage.ServiceResult.RouteDetail.newBuilder();
                input.readMessage(sub, extensionRegistry);
                addDetail(sub.buildPartial());
                break;
              }
              case 72: bitField0_ |= 0x00000010; truetactic_ = input.readInt32(); break;
            }
          }
        }
        private int bitField0_;
        private BusTransferPlanMessage.ServiceResult.StartEndInfo startEndInfo_ = BusTransferPlanMessage.ServiceResult.StartEndInfo.getDefaultInstance();
        public boolean hasStartEndInfo() { return (bitField0_ & 0x00000001) != 0; }
        public BusTransferPlanMessage.ServiceResult.StartEndInfo getStartEndInfo() { return startEndInfo_; }
        public Builder setStartEndInfo(BusTransferPlanMessage.ServiceResult.StartEndInfo value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; startEndInfo_ = value; return this; }
        public Builder setStartEndInfo(BusTransferPlanMessage.ServiceResult.StartEndInfo.Builder builderForValue) { startEndInfo_ = builderForValue.build(); bitField0_ |= 0x00000001; return this; }
        public Builder mergeStartEndInfo(BusTransferPlanMessage.ServiceResult.StartEndInfo value) {
          startEndInfo_ = ((bitField0_ & 0x00000001) != 0) && startEndInfo_ != BusTransferPlanMessage.ServiceResult.StartEndInfo.getDefaultInstance() ? BusTransferPlanMessage.ServiceResult.StartEndInfo.newBuilder(startEndInfo_).mergeFrom(value).buildPartial() : value;
          bitField0_ |= 0x00000001; return this;
        }
        public Builder clearStartEndInfo() { startEndInfo_ = BusTransferPlanMessage.ServiceResult.StartEndInfo.getDefaultInstance(); bitField0_ &= ~0x00000001; return this; }
        private BusTransferPlanMessage.ServiceResult.Response.Type type_ = BusTransferPlanMessage.ServiceResult.Response.Type.FINAL;
        public boolean hasType() { return (bitField0_ & 0x00000002) != 0; }
        public BusTransferPlanMessage.ServiceResult.Response.Type getType() { return type_; }
        public Builder setType(BusTransferPlanMessage.ServiceResult.Response.Type value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; type_ = value; return this; }
        public Builder clearType() { type_ = BusTransferPlanMessage.ServiceResult.Response.Type.FINAL; bitField0_ &= ~0x00000002; return this; }
        private List<BusTransferPlanMessage.ServiceResult.MiddleResult> middle_ = new ArrayList<BusTransferPlanMessage.ServiceResult.MiddleResult>();
        public List<BusTransferPlanMessage.ServiceResult.MiddleResult> getMiddleList() { return Collections.unmodifiableList(middle_); }
        public int getMiddleCount() { return middle_.size(); }
        public BusTransferPlanMessage.ServiceResult.MiddleResult getMiddle(int index) { return middle_.get(index); }
        public Builder setMiddle(int index, BusTransferPlanMessage.ServiceResult.MiddleResult value) { if (value == null) throw new NullPointerException(); middle_.set(index, value); return this; }
        public Builder addMiddle(BusTransferPlanMessage.ServiceResult.MiddleResult value) { if (value == null) throw new NullPointerException(); middle_.add(value); return this; }
        public Builder addMiddle(BusTransferPlanMessage.ServiceResult.MiddleResult.Builder builderForValue) { middle_.add(builderForValue.build()); return this; }
        public Builder addAllMiddle(java.lang.Iterable<? extends BusTransferPlanMessage.ServiceResult.MiddleResult> values) { addAll(values, middle_); return this; }
        public Builder clearMiddle() { middle_.clear(); return this; }
        private List<BusTransferPlanMessage.ServiceResult.UidLoseInfo> uidLoseInfo_ = new ArrayList<BusTransferPlanMessage.ServiceResult.UidLoseInfo>();
        public List<BusTransferPlanMessage.ServiceResult.UidLoseInfo> getUidLoseInfoList() { return Collections.unmodifiableList(uidLoseInfo_); }
        public int getUidLoseInfoCount() { return uidLoseInfo_.size(); }
        public BusTransferPlanMessage.ServiceResult.UidLoseInfo getUidLoseInfo(int index) { return uidLoseInfo_.get(index); }
        public Builder setUidLoseInfo(int index, BusTransferPlanMessage.ServiceResult.UidLoseInfo value) { if (value == null) throw new NullPointerException(); uidLoseInfo_.set(index, value); return this; }
        public Builder addUidLoseInfo(BusTransferPlanMessage.ServiceResult.UidLoseInfo value) { if (value == null) throw new NullPointerException(); uidLoseInfo_.add(value); return this; }
        public Builder addUidLoseInfo(BusTransferPlanMessage.ServiceResult.UidLoseInfo.Builder builderForValue) { uidLoseInfo_.add(builderForValue.build()); return this; }
        public Builder addAllUidLoseInfo(java.lang.Iterable<? extends BusTransferPlanMessage.ServiceResult.UidLoseInfo> values) { addAll(values, uidLoseInfo_); return this; }
        public Builder clearUidLoseInfo() { uidLoseInfo_.clear(); return this; }
        private BusTransferPlanMessage.ServiceResult.Taxi taxi_ = BusTransferPlanMessage.ServiceResult.Taxi.getDefaultInstance();
        public boolean hasTaxi() { return (bitField0_ & 0x00000004) != 0; }
        public BusTransferPlanMessage.ServiceResult.Taxi getTaxi() { return taxi_; }
        public Builder setTaxi(BusTransferPlanMessage.ServiceResult.Taxi value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000004; taxi_ = value; return this; }
        public Builder setTaxi(BusTransferPlanMessage.ServiceResult.Taxi.Builder builderForValue) { taxi_ = builderForValue.build(); bitField0_ |= 0x00000004; return this; }
        public Builder mergeTaxi(BusTransferPlanMessage.ServiceResult.Taxi value) {
          taxi_ = ((bitField0_ & 0x00000004) != 0) && taxi_ != BusTransferPlanMessage.ServiceResult.Taxi.getDefaultInstance() ? BusTransferPlanMessage.ServiceResult.Taxi.newBuilder(taxi_).mergeFrom(value).buildPartial() : value;
          bitField0_ |= 0x00000004; return this;
        }
        public Builder clearTaxi() { taxi_ = BusTransferPlanMessage.ServiceResult.Taxi.getDefaultInstance(); bitField0_ &= ~0x00000004; return this; }
        private BusTransferDetailMessage.ServiceResult.RequestInfo requestInfo_ = BusTransferDetailMessage.ServiceResult.RequestInfo.getDefaultInstance();
        public boolean hasRequestInfo() { return (bitField0_ & 0x00000008) != 0; }
        public BusTransferDetailMessage.ServiceResult.RequestInfo getRequestInfo() { return requestInfo_; }
        public Builder setRequestInfo(BusTransferDetailMessage.ServiceResult.RequestInfo value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000008; requestInfo_ = value; return this; }
        public Builder setRequestInfo(BusTransferDetailMessage.ServiceResult.RequestInfo.Builder builderForValue) { requestInfo_ = builderForValue.build(); bitField0_ |= 0x00000008; return this; }
        public Builder mergeRequestInfo(BusTransferDetailMessage.ServiceResult.RequestInfo value) {
          requestInfo_ = ((bitField0_ & 0x00000008) != 0) && requestInfo_ != BusTransferDetailMessage.ServiceResult.RequestInfo.getDefaultInstance() ? BusTransferDetailMessage.ServiceResult.RequestInfo.newBuilder(requestInfo_).mergeFrom(value).buildPartial() : value;
          bitField0_ |= 0x00000008; return this;
        }
        public Builder clearRequestInfo() { requestInfo_ = BusTransferDetailMessage.ServiceResult.RequestInfo.getDefaultInstance(); bitField0_ &= ~0x00000008; return this; }
        private List<BusTransferPlanMessage.ServiceResult.Route> route_ = new ArrayList<BusTransferPlanMessage.ServiceResult.Route>();
        public List<BusTransferPlanMessage.ServiceResult.Route> getRouteList() { return Collections.unmodifiableList(route_); }
        public int getRouteCount() { return route_.size(); }
        public BusTransferPlanMessage.ServiceResult.Route getRoute(int index) { return route_.get(index); }
        public Builder setRoute(int index, BusTransferPlanMessage.ServiceResult.Route value) { if (value == null) throw new NullPointerException(); route_.set(index, value); return this; }
        public Builder addRoute(BusTransferPlanMessage.ServiceResult.Route value) { if (value == null) throw new NullPointerException(); route_.add(value); return this; }
        public Builder addRoute(BusTransferPlanMessage.ServiceResult.Route.Builder builderForValue) { route_.add(builderForValue.build()); return this; }
        public Builder addAllRoute(java.lang.Iterable<? extends BusTransferPlanMessage.ServiceResult.Route> values) { addAll(values, route_); return this; }
        public Builder clearRoute() { route_.clear(); return this; }
        private List<BusTransferPlanMessage.ServiceResult.RouteDetail> detail_ = new ArrayList<BusTransferPlanMessage.ServiceResult.RouteDetail>();
        public List<BusTransferPlanMessage.ServiceResult.RouteDetail> getDetailList() { return Collections.unmodifiableList(detail_); }
        public int getDetailCount() { return detail_.size(); }
        public BusTransferPlanMessage.ServiceResult.RouteDetail getDetail(int index) { return detail_.get(index); }
        public Builder setDetail(int index, BusTransferPlanMessage.ServiceResult.RouteDetail value) { if (value == null) throw new NullPointerException(); detail_.set(index, value); return this; }
        public Builder addDetail(BusTransferPlanMessage.ServiceResult.RouteDetail value) { if (value == null) throw new NullPointerException(); detail_.add(value); return this; }
        public Builder addDetail(BusTransferPlanMessage.ServiceResult.RouteDetail.Builder builderForValue) { detail_.add(builderForValue.build()); return this; }
        public Builder addAllDetail(java.lang.Iterable<? extends BusTransferPlanMessage.ServiceResult.RouteDetail> values) { addAll(values, detail_); return this; }
        public Builder clearDetail() { detail_.clear(); return this; }
        private int truetactic_ = 0;
        public boolean hasTruetactic() { return (bitField0_ & 0x00000010) != 0; }
        public int getTruetactic() { return truetactic_; }
        public Builder setTruetactic(int value) { bitField0_ |= 0x00000010; truetactic_ = value; return this; }
        public Builder clearTruetactic() { truetactic_ = 0; bitField0_ &= ~0x00000010; return this; }
      }
      static {
        defaultInstance = new Response(true);
        defaultInstance.initFields();
      }
    }
    public interface RouteOrBuilder extends MessageLiteOrBuilder {
      boolean hasKey();
      String getKey();
      boolean hasTime();
      int getTime();
      boolean hasDistance();
      int getDistance();
      boolean hasWalk();
      int getWalk();
      boolean hasBusfare();
      int getBusfare();
      List<BusTransferPlanMessage.ServiceResult.Line> getLineList();
      int getLineCount();
      BusTransferPlanMessage.ServiceResult.Line getLine(int index);
      boolean hasStartStationLine();
      String getStartStationLine();
      boolean hasGroup();
      int getGroup();
      boolean hasPreWalk();
      int getPreWalk();
      boolean hasOnname();
      String getOnname();
      boolean hasOntype();
      BusTransferPlanMessage.ServiceResult.Route.StopType getOntype();
      boolean hasLineStatus();
      BusTransferDetailMessage.ServiceResult.LineStatus getLineStatus();
      List<BusTransferPlanMessage.ServiceResult.TacticType> getTacticTypeList();
      int getTacticTypeCount();
      BusTransferPlanMessage.ServiceResult.TacticType getTacticType(int index);
    }
    public static final class Route extends GeneratedMessageLite implements RouteOrBuilder {
      private Route(Builder builder) { super(builder); }
      private Route(boolean noInit) {}
      private static final Route defaultInstance;
      public static Route getDefaultInstance() { return defaultInstance; }
      public Route getDefaultInstanceForType() { return defaultInstance; }
      public enum StopType implements Internal.EnumLite {
        BUS(0, 0), SUBWAY(1, 1);
        public static final int BUS_VALUE = 0;
        public static final int SUBWAY_VALUE = 1;
        public final int getNumber() { return value; }
        public static StopType valueOf(int value) {
          switch (value) {
            case 0: return BUS;
            case 1: return SUBWAY;
            default: return null;
          }
        }
        public static Internal.EnumLiteMap<StopType> internalGetValueMap() { return internalValueMap; }
        private static Internal.EnumLiteMap<StopType> internalValueMap =
            new Internal.EnumLiteMap<StopType>() {
              public StopType findValueByNumber(int number) { return StopType.valueOf(number); }
            };
        private final int value;
        private StopType(int index, int value) { this.value = value; }
      }
      private int bitField0_;
      public static final int KEY_FIELD_NUMBER = 1;
      private String key_;
      public boolean hasKey() { return (bitField0_ & 0x00000001) != 0; }
      public String getKey() { return key_; }
      public static final int TIME_FIELD_NUMBER = 2;
      private int time_;
      public boolean hasTime() { return (bitField0_ & 0x00000002) != 0; }
      public int getTime() { return time_; }
      public static final int DISTANCE_FIELD_NUMBER = 3;
      private int distance_;
      public boolean hasDistance() { return (bitField0_ & 0x00000004) != 0; }
      public int getDistance() { return distance_; }
      public static final int WALK_FIELD_NUMBER = 4;
      private int walk_;
      public boolean hasWalk() { return (bitField0_ & 0x00000008) != 0; }
      public int getWalk() { return walk_; }
      public static final int BUSFARE_FIELD_NUMBER = 5;
      private int busfare_;
      public boolean hasBusfare() { return (bitField0_ & 0x00000010) != 0; }
      public int getBusfare() { return busfare_; }
      public static final int LINE_FIELD_NUMBER = 6;
      private List<BusTransferPlanMessage.ServiceResult.Line> line_;
      public List<BusTransferPlanMessage.ServiceResult.Line> getLineList() { return line_; }
      public int getLineCount() { return line_.size(); }
      public BusTransferPlanMessage.ServiceResult.Line getLine(int index) { return line_.get(index); }
      public static final int START_STATION_LINE_FIELD_NUMBER = 7;
      private String startStationLine_;
      public boolean hasStartStationLine() { return (bitField0_ & 0x00000020) != 0; }
      public String getStartStationLine() { return startStationLine_; }
      public static final int GROUP_FIELD_NUMBER = 8;
      private int group_;
      public boolean hasGroup() { return (bitField0_ & 0x00000040) != 0; }
      public int getGroup() { return group_; }
      public static final int PRE_WALK_FIELD_NUMBER = 9;
      private int preWalk_;
      public boolean hasPreWalk() { return (bitField0_ & 0x00000080) != 0; }
      public int getPreWalk() { return preWalk_; }
      public static final int ONNAME_FIELD_NUMBER = 10;
      private String onname_;
      public boolean hasOnname() { return (bitField0_ & 0x00000100) != 0; }
      public String getOnname() { return onname_; }
      public static final int ONTYPE_FIELD_NUMBER = 11;
      private BusTransferPlanMessage.ServiceResult.Route.StopType ontype_;
      public boolean hasOntype() { return (bitField0_ & 0x00000200) != 0; }
      public BusTransferPlanMessage.ServiceResult.Route.StopType getOntype() { return ontype_; }
      public static final int LINE_STATUS_FIELD_NUMBER = 12;
      private BusTransferDetailMessage.ServiceResult.LineStatus lineStatus_;
      public boolean hasLineStatus() { return (bitField0_ & 0x00000400) != 0; }
      public BusTransferDetailMessage.ServiceResult.LineStatus getLineStatus() { return lineStatus_; }
      public static final int TACTIC_TYPE_FIELD_NUMBER = 13;
      private List<BusTransferPlanMessage.ServiceResult.TacticType> tacticType_;
      public List<BusTransferPlanMessage.ServiceResult.TacticType> getTacticTypeList() { return tacticType_; }
      public int getTacticTypeCount() { return tacticType_.size(); }
      public BusTransferPlanMessage.ServiceResult.TacticType getTacticType(int index) { return tacticType_.get(index); }
      private void initFields() {
        key_ = "";
        time_ = 0;
        distance_ = 0;
        walk_ = 0;
        busfare_ = 0;
        line_ = Collections.emptyList();
        startStationLine_ = "";
        group_ = 0;
        preWalk_ = 0;
        onname_ = "";
        ontype_ = BusTransferPlanMessage.ServiceResult.Route.StopType.BUS;
        lineStatus_ = BusTransferDetailMessage.ServiceResult.LineStatus.getDefaultInstance();
        tacticType_ = Collections.emptyList();
      }
      public final boolean isInitialized() { return true; }
      public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) output.writeString(1, key_);
        if ((bitField0_ & 0x00000002) != 0) output.writeInt32(2, time_);
        if ((bitField0_ & 0x00000004) != 0) output.writeInt32(3, distance_);
        if ((bitField0_ & 0x00000008) != 0) output.writeInt32(4, walk_);
        if ((bitField0_ & 0x00000010) != 0) output.writeInt32(5, busfare_);
        for (int i = 0; i < line_.size(); i++) output.writeMessage(6, line_.get(i));
        if ((bitField0_ & 0x00000020) != 0) output.writeString(7, startStationLine_);
        if ((bitField0_ & 0x00000040) != 0) output.writeInt32(8, group_);
        if ((bitField0_ & 0x00000080) != 0) output.writeInt32(9, preWalk_);
        if ((bitField0_ & 0x00000100) != 0) output.writeString(10, onname_);
        if ((bitField0_ & 0x00000200) != 0) output.writeEnum(11, ontype_.getNumber());
        if ((bitField0_ & 0x00000400) != 0) output.writeMessage(12, lineStatus_);
        for (int i = 0; i < tacticType_.size(); i++) output.writeEnum(13, tacticType_.get(i).getNumber());
      }
      private int memoizedSerializedSize = -1;
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeStringSize(1, key_);
        if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeInt32Size(2, time_);
        if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeInt32Size(3, distance_);
        if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeInt32Size(4, walk_);
        if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeInt32Size(5, busfare_);
        for (int i = 0; i < line_.size(); i++) size += CodedOutputStream.computeMessageSize(6, line_.get(i));
        if ((bitField0_ & 0x00000020) != 0) size += CodedOutputStream.computeStringSize(7, startStationLine_);
        if ((bitField0_ & 0x00000040) != 0) size += CodedOutputStream.computeInt32Size(8, group_);
        if ((bitField0_ & 0x00000080) != 0) size += CodedOutputStream.computeInt32Size(9, preWalk_);
        if ((bitField0_ & 0x00000100) != 0) size += CodedOutputStream.computeStringSize(10, onname_);
        if ((bitField0_ & 0x00000200) != 0) size += CodedOutputStream.computeEnumSize(11, ontype_.getNumber());
        if ((bitField0_ & 0x00000400) != 0) size += CodedOutputStream.computeMessageSize(12, lineStatus_);
        for (int i = 0; i < tacticType_.size(); i++) size += CodedOutputStream.computeEnumSize(13, tacticType_.get(i).getNumber());
        memoizedSerializedSize = size;
        return size;
      }
      public static Route parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Route parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Route parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Route parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Route parseDelimitedFrom(InputStream input) throws IOException {
        Builder builder = newBuilder();
        return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
      }
      public static Builder newBuilder() { return new Builder(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(Route prototype) { return newBuilder().mergeFrom(prototype); }
      public Builder toBuilder() { return newBuilder(this); }
      public static final class Builder extends GeneratedMessageLite.Builder<Route, Builder> implements RouteOrBuilder {
        private Builder() {}
        public Builder clear() {
          super.clear();
          key_ = "";
          time_ = 0;
          distance_ = 0;
          walk_ = 0;
          busfare_ = 0;
          line_ = new ArrayList<BusTransferPlanMessage.ServiceResult.Line>();
          startStationLine_ = "";
          group_ = 0;
          preWalk_ = 0;
          onname_ = "";
          ontype_ = BusTransferPlanMessage.ServiceResult.Route.StopType.BUS;
          lineStatus_ = BusTransferDetailMessage.ServiceResult.LineStatus.getDefaultInstance();
          tacticType_ = new ArrayList<BusTransferPlanMessage.ServiceResult.TacticType>();
          bitField0_ = 0;
          return this;
        }
        public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
        public Route getDefaultInstanceForType() { return Route.getDefaultInstance(); }
        public Route build() { return buildPartial(); }
        public Route buildPartial() {
          Route result = new Route(this);
          result.key_ = key_;
          result.time_ = time_;
          result.distance_ = distance_;
          result.walk_ = walk_;
          result.busfare_ = busfare_;
          result.line_ = Collections.unmodifiableList(new ArrayList<BusTransferPlanMessage.ServiceResult.Line>(line_));
          result.startStationLine_ = startStationLine_;
          result.group_ = group_;
          result.preWalk_ = preWalk_;
          result.onname_ = onname_;
          result.ontype_ = ontype_;
          result.lineStatus_ = lineStatus_;
          result.tacticType_ = Collections.unmodifiableList(new ArrayList<BusTransferPlanMessage.ServiceResult.TacticType>(tacticType_));
          result.bitField0_ = bitField0_;
          return result;
        }
        public Builder mergeFrom(Route other) {
          if (other == Route.getDefaultInstance()) return this;
          if (other.hasKey()) setKey(other.getKey());
          if (other.hasTime()) setTime(other.getTime());
          if (other.hasDistance()) setDistance(other.getDistance());
          if (other.hasWalk()) setWalk(other.getWalk());
          if (other.hasBusfare()) setBusfare(other.getBusfare());
          line_.addAll(other.line_);
          if (other.hasStartStationLine()) setStartStationLine(other.getStartStationLine());
          if (other.hasGroup()) setGroup(other.getGroup());
          if (other.hasPreWalk()) setPreWalk(other.getPreWalk());
          if (other.hasOnname()) setOnname(other.getOnname());
          if (other.hasOntype()) setOntype(other.getOntype());
          if (other.hasLineStatus()) mergeLineStatus(other.getLineStatus());
          tacticType_.addAll(other.tacticType_);
          return this;
        }
        public final boolean isInitialized() { return true; }
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
          while (true) {
            int tag = input.readTag();
            switch (tag) {
              case 0: return this;
              default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
              case 10: bitField0_ |= 0x00000001; key_ = input.readString(); break;
              case 16: bitField0_ |= 0x00000002; time_ = input.readInt32(); break;
              case 24: bitField0_ |= 0x00000004; distance_ = input.readInt32(); break;
              case 32: bitField0_ |= 0x00000008; walk_ = input.readInt32(); break;
              case 40: bitField0_ |= 0x00000010; busfare_ = input.readInt32(); break;
              case 50: {
                BusTransferPlanMessage.ServiceResult.Line.Builder sub = BusTransferPlanMessage.ServiceResult.Line.newBuilder();
                input.readMessage(sub, extensionRegistry);
                addLine(sub.buildPartial());
                break;
              }
              case 58: bitField0_ |= 0x00000020; startStationLine_ = input.readString(); break;
              case 64: bitField0_ |= 0x00000040; group_ = input.readInt32(); break;
              case 72: bitField0_ |= 0x00000080; preWalk_ = input.readInt32(); break;
              case 82: bitField0_ |= 0x00000100; onname_ = input.readString(); break;
              case 88: {
                BusTransferPlanMessage.ServiceResult.Route.StopType value = BusTransferPlanMessage.ServiceResult.Route.StopType.valueOf(input.readEnum());
                if (value != null) setOntype(value);
                break;
              }
              case 98: {
                BusTransferDetailMessage.ServiceResult.LineStatus.Builder sub = BusTransferDetailMessage.ServiceResult.LineStatus.newBuilder();
                if (hasLineStatus()) sub.mergeFrom(getLineStatus());
                input.readMessage(sub, extensionRegistry);
                setLineStatus(sub.buildPartial());
                break;
              }
              case 104: {
                BusTransferPlanMessage.ServiceResult.TacticType value = BusTransferPlanMessage.ServiceResult.TacticType.valueOf(input.readEnum());
                if (value != null) addTacticType(value);
                break;
              }
            }
          }
        }
        private int bitField0_;
        private String key_ = "";
        public boolean hasKey() { return (bitField0_ & 0x00000001) != 0; }
        public String getKey() { return key_; }
        public Builder setKey(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; key_ = value; return this; }
        public Builder clearKey() { key_ = ""; bitField0_ &= ~0x00000001; return this; }
        private int time_ = 0;
        public boolean hasTime() { return (bitField0_ & 0x00000002) != 0; }
        public int getTime() { return time_; }
        public Builder setTime(int value) { bitField0_ |= 0x00000002; time_ = value; return this; }
        public Builder clearTime() { time_ = 0; bitField0_ &= ~0x00000002; return this; }
        private int distance_ = 0;
        public boolean hasDistance() { return (bitField0_ & 0x00000004) != 0; }
        public int getDistance() { return distance_; }
        public Builder setDistance(int value) { bitField0_ |= 0x00000004; distance_ = value; return this; }
        public Builder clearDistance() { distance_ = 0; bitField0_ &= ~0x00000004; return this; }
        private int walk_ = 0;
        public boolean hasWalk() { return (bitField0_ & 0x00000008) != 0; }
        public int getWalk() { return walk_; }
        public Builder setWalk(int value) { bitField0_ |= 0x00000008; walk_ = value; return this; }
        public Builder clearWalk() { walk_ = 0; bitField0_ &= ~0x00000008; return this; }
        private int busfare_ = 0;
        public boolean hasBusfare() { return (bitField0_ & 0x00000010) != 0; }
        public int getBusfare() { return busfare_; }
        public Builder setBusfare(int value) { bitField0_ |= 0x00000010; busfare_ = value; return this; }
        public Builder clearBusfare() { busfare_ = 0; bitField0_ &= ~0x00000010; return this; }
        private List<BusTransferPlanMessage.ServiceResult.Line> line_ = new ArrayList<BusTransferPlanMessage.ServiceResult.Line>();
        public List<BusTransferPlanMessage.ServiceResult.Line> getLineList() { return Collections.unmodifiableList(line_); }
        public int getLineCount() { return line_.size(); }
        public BusTransferPlanMessage.ServiceResult.Line getLine(int index) { return line_.get(index); }
        public Builder setLine(int index, BusTransferPlanMessage.ServiceResult.Line value) { if (value == null) throw new NullPointerException(); line_.set(index, value); return this; }
        public Builder addLine(BusTransferPlanMessage.ServiceResult.Line value) { if (value == null) throw new NullPointerException(); line_.add(value); return this; }
        public Builder addLine(BusTransferPlanMessage.ServiceResult.Line.Builder builderForValue) { line_.add(builderForValue.build()); return this; }
        public Builder addAllLine(java.lang.Iterable<? extends BusTransferPlanMessage.ServiceResult.Line> values) { addAll(values, line_); return this; }
        public Builder clearLine() { line_.clear(); return this; }
        private String startStationLine_ = "";
        public boolean hasStartStationLine() { return (bitField0_ & 0x00000020) != 0; }
        public String getStartStationLine() { return startStationLine_; }
        public Builder setStartStationLine(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000020; startStationLine_ = value; return this; }
        public Builder clearStartStationLine() { startStationLine_ = ""; bitField0_ &= ~0x00000020; return this; }
        private int group_ = 0;
        public boolean hasGroup() { return (bitField0_ & 0x00000040) != 0; }
        public int getGroup() { return group_; }
        public Builder setGroup(int value) { bitField0_ |= 0x00000040; group_ = value; return this; }
        public Builder clearGroup() { group_ = 0; bitField0_ &= ~0x00000040; return this; }
        private int preWalk_ = 0;
        public boolean hasPreWalk() { return (bitField0_ & 0x00000080) != 0; }
        public int getPreWalk() { return preWalk_; }
        public Builder setPreWalk(int value) { bitField0_ |= 0x00000080; preWalk_ = value; return this; }
        public Builder clearPreWalk() { preWalk_ = 0; bitField0_ &= ~0x00000080; return this; }
        private String onname_ = "";
        public boolean hasOnname() { return (bitField0_ & 0x00000100) != 0; }
        public String getOnname() { return onname_; }
        public Builder setOnname(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000100; onname_ = value; return this; }
        public Builder clearOnname() { onname_ = ""; bitField0_ &= ~0x00000100; return this; }
        private BusTransferPlanMessage.ServiceResult.Route.StopType ontype_ = BusTransferPlanMessage.ServiceResult.Route.StopType.BUS;
        public boolean hasOntype() { return (bitField0_ & 0x00000200) != 0; }
        public BusTransferPlanMessage.ServiceResult.Route.StopType getOntype() { return ontype_; }
        public Builder setOntype(BusTransferPlanMessage.ServiceResult.Route.StopType value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000200; ontype_ = value; return this; }
        public Builder clearOntype() { ontype_ = BusTransferPlanMessage.ServiceResult.Route.StopType.BUS; bitField0_ &= ~0x00000200; return this; }
        private BusTransferDetailMessage.ServiceResult.LineStatus lineStatus_ = BusTransferDetailMessage.ServiceResult.LineStatus.getDefaultInstance();
        public boolean hasLineStatus() { return (bitField0_ & 0x00000400) != 0; }
        public BusTransferDetailMessage.ServiceResult.LineStatus getLineStatus() { return lineStatus_; }
        public Builder setLineStatus(BusTransferDetailMessage.ServiceResult.LineStatus value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000400; lineStatus_ = value; return this; }
        public Builder setLineStatus(BusTransferDetailMessage.ServiceResult.LineStatus.Builder builderForValue) { lineStatus_ = builderForValue.build(); bitField0_ |= 0x00000400; return this; }
        public Builder mergeLineStatus(BusTransferDetailMessage.ServiceResult.LineStatus value) {
          lineStatus_ = ((bitField0_ & 0x00000400) != 0) && lineStatus_ != BusTransferDetailMessage.ServiceResult.LineStatus.getDefaultInstance() ? BusTransferDetailMessage.ServiceResult.LineStatus.newBuilder(lineStatus_).mergeFrom(value).buildPartial() : value;
          bitField0_ |= 0x00000400; return this;
        }
        public Builder clearLineStatus() { lineStatus_ = BusTransferDetailMessage.ServiceResult.LineStatus.getDefaultInstance(); bitField0_ &= ~0x00000400; return this; }
        private List<BusTransferPlanMessage.ServiceResult.TacticType> tacticType_ = new ArrayList<BusTransferPlanMessage.ServiceResult.TacticType>();
        public List<BusTransferPlanMessage.ServiceResult.TacticType> getTacticTypeList() { return Collections.unmodifiableList(tacticType_); }
        public int getTacticTypeCount() { return tacticType_.size(); }
        public BusTransferPlanMessage.ServiceResult.TacticType getTacticType(int index) { return tacticType_.get(index); }
        public Builder setTacticType(int index, BusTransferPlanMessage.ServiceResult.TacticType value) { if (value == null) throw new NullPointerException(); tacticType_.set(index, value); return this; }
        public Builder addTacticType(BusTransferPlanMessage.ServiceResult.TacticType value) { if (value == null) throw new NullPointerException(); tacticType_.add(value); return this; }
        public Builder addAllTacticType(java.lang.Iterable<? extends BusTransferPlanMessage.ServiceResult.TacticType> values) { addAll(values, tacticType_); return this; }
        public Builder clearTacticType() { tacticType_.clear(); return this; }
      }
      static {
        defaultInstance = new Route(true);
        defaultInstance.initFields();
      }
    }
    public interface StartEndInfoOrBuilder extends MessageLiteOrBuilder {
      boolean hasStartPoiData();
      PoiSearchMessage.PoiData getStartPoiData();
      boolean hasStartPoint();
      BusTransferDetailMessage.ServiceResult.Point getStartPoint();
      boolean hasStartname();
      String getStartname();
      boolean hasEndPoiData();
      PoiSearchMessage.PoiData getEndPoiData();
      boolean hasEndPoint();
      BusTransferDetailMessage.ServiceResult.Point getEndPoint();
      boolean hasEndname();
      String getEndname();
    }
    public static final class StartEndInfo extends GeneratedMessageLite implements StartEndInfoOrBuilder {
      private StartEndInfo(Builder builder) { super(builder); }
      private StartEndInfo(boolean noInit) {}
      private static final StartEndInfo defaultInstance;
      public static StartEndInfo getDefaultInstance() { return defaultInstance; }
      public StartEndInfo getDefaultInstanceForType() { return defaultInstance; }
      private int bitField0_;
      public static final int START_POI_DATA_FIELD_NUMBER = 1;
      private PoiSearchMessage.PoiData startPoiData_;
      public boolean hasStartPoiData() { return (bitField0_ & 0x00000001) != 0; }
      public PoiSearchMessage.PoiData getStartPoiData() { return startPoiData_; }
      public static final int START_POINT_FIELD_NUMBER = 2;
      private BusTransferDetailMessage.ServiceResult.Point startPoint_;
      public boolean hasStartPoint() { return (bitField0_ & 0x00000002) != 0; }
      public BusTransferDetailMessage.ServiceResult.Point getStartPoint() { return startPoint_; }
      public static final int STARTNAME_FIELD_NUMBER = 3;
      private String startname_;
      public boolean hasStartname() { return (bitField0_ & 0x00000004) != 0; }
      public String getStartname() { return startname_; }
      public static final int END_POI_DATA_FIELD_NUMBER = 4;
      private PoiSearchMessage.PoiData endPoiData_;
      public boolean hasEndPoiData() { return (bitField0_ & 0x00000008) != 0; }
      public PoiSearchMessage.PoiData getEndPoiData() { return endPoiData_; }
      public static final int END_POINT_FIELD_NUMBER = 5;
      private BusTransferDetailMessage.ServiceResult.Point endPoint_;
      public boolean hasEndPoint() { return (bitField0_ & 0x00000010) != 0; }
      public BusTransferDetailMessage.ServiceResult.Point getEndPoint() { return endPoint_; }
      public static final int ENDNAME_FIELD_NUMBER = 6;
      private String endname_;
      public boolean hasEndname() { return (bitField0_ & 0x00000020) != 0; }
      public String getEndname() { return endname_; }
      private void initFields() {
        startPoiData_ = PoiSearchMessage.PoiData.getDefaultInstance();
        startPoint_ = BusTransferDetailMessage.ServiceResult.Point.getDefaultInstance();
        startname_ = "";
        endPoiData_ = PoiSearchMessage.PoiData.getDefaultInstance();
        endPoint_ = BusTransferDetailMessage.ServiceResult.Point.getDefaultInstance();
        endname_ = "";
      }
      public final boolean isInitialized() { return true; }
      public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) output.writeMessage(1, startPoiData_);
        if ((bitField0_ & 0x00000002) != 0) output.writeMessage(2, startPoint_);
        if ((bitField0_ & 0x00000004) != 0) output.writeString(3, startname_);
        if ((bitField0_ & 0x00000008) != 0) output.writeMessage(4, endPoiData_);
        if ((bitField0_ & 0x00000010) != 0) output.writeMessage(5, endPoint_);
        if ((bitField0_ & 0x00000020) != 0) output.writeString(6, endname_);
      }
      private int memoizedSerializedSize = -1;
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeMessageSize(1, startPoiData_);
        if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeMessageSize(2, startPoint_);
        if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeStringSize(3, startname_);
        if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeMessageSize(4, endPoiData_);
        if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeMessageSize(5, endPoint_);
        if ((bitField0_ & 0x00000020) != 0) size += CodedOutputStream.computeStringSize(6, endname_);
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
          startPoiData_ = PoiSearchMessage.PoiData.getDefaultInstance();
          startPoint_ = BusTransferDetailMessage.ServiceResult.Point.getDefaultInstance();
          startname_ = "";
          endPoiData_ = PoiSearchMessage.PoiData.getDefaultInstance();
          endPoint_ = BusTransferDetailMessage.ServiceResult.Point.getDefaultInstance();
          endname_ = "";
          bitField0_ = 0;
          return this;
        }
        public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
        public StartEndInfo getDefaultInstanceForType() { return StartEndInfo.getDefaultInstance(); }
        public StartEndInfo build() { return buildPartial(); }
        public StartEndInfo buildPartial() {
          StartEndInfo result = new StartEndInfo(this);
          result.startPoiData_ = startPoiData_;
          result.startPoint_ = startPoint_;
          result.startname_ = startname_;
          result.endPoiData_ = endPoiData_;
          result.endPoint_ = endPoint_;
          result.endname_ = endname_;
          result.bitField0_ = bitField0_;
          return result;
        }
        public Builder mergeFrom(StartEndInfo other) {
          if (other == StartEndInfo.getDefaultInstance()) return this;
          if (other.hasStartPoiData()) mergeStartPoiData(other.getStartPoiData());
          if (other.hasStartPoint()) mergeStartPoint(other.getStartPoint());
          if (other.hasStartname()) setStartname(other.getStartname());
          if (other.hasEndPoiData()) mergeEndPoiData(other.getEndPoiData());
          if (other.hasEndPoint()) mergeEndPoint(other.getEndPoint());
          if (other.hasEndname()) setEndname(other.getEndname());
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
                PoiSearchMessage.PoiData.Builder sub = PoiSearchMessage.PoiData.newBuilder();
                if (hasStartPoiData()) sub.mergeFrom(getStartPoiData());
                input.readMessage(sub, extensionRegistry);
                setStartPoiData(sub.buildPartial());
                break;
              }
              case 18: {
                BusTransferDetailMessage.ServiceResult.Point.Builder sub = BusTransferDetailMessage.ServiceResult.Point.newBuilder();
                if (hasStartPoint()) sub.mergeFrom(getStartPoint());
                input.readMessage(sub, extensionRegistry);
                setStartPoint(sub.buildPartial());
                break;
              }
              case 26: bitField0_ |= 0x00000004; startname_ = input.readString(); break;
              case 34: {
                PoiSearchMessage.PoiData.Builder sub = PoiSearchMessage.PoiData.newBuilder();
                if (hasEndPoiData()) sub.mergeFrom(getEndPoiData());
                input.readMessage(sub, extensionRegistry);
                setEndPoiData(sub.buildPartial());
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
            }
          }
        }
        private int bitField0_;
        private PoiSearchMessage.PoiData startPoiData_ = PoiSearchMessage.PoiData.getDefaultInstance();
        public boolean hasStartPoiData() { return (bitField0_ & 0x00000001) != 0; }
        public PoiSearchMessage.PoiData getStartPoiData() { return startPoiData_; }
        public Builder setStartPoiData(PoiSearchMessage.PoiData value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; startPoiData_ = value; return this; }
        public Builder setStartPoiData(PoiSearchMessage.PoiData.Builder builderForValue) { startPoiData_ = builderForValue.build(); bitField0_ |= 0x00000001; return this; }
        public Builder mergeStartPoiData(PoiSearchMessage.PoiData value) {
          startPoiData_ = ((bitField0_ & 0x00000001) != 0) && startPoiData_ != PoiSearchMessage.PoiData.getDefaultInstance() ? PoiSearchMessage.PoiData.newBuilder(startPoiData_).mergeFrom(value).buildPartial() : value;
          bitField0_ |= 0x00000001; return this;
        }
        public Builder clearStartPoiData() { startPoiData_ = PoiSearchMessage.PoiData.getDefaultInstance(); bitField0_ &= ~0x00000001; return this; }
        private BusTransferDetailMessage.ServiceResult.Point startPoint_ = BusTransferDetailMessage.ServiceResult.Point.getDefaultInstance();
        public boolean hasStartPoint() { return (bitField0_ & 0x00000002) != 0; }
        public BusTransferDetailMessage.ServiceResult.Point getStartPoint() { return startPoint_; }
        public Builder setStartPoint(BusTransferDetailMessage.ServiceResult.Point value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; startPoint_ = value; return this; }
        public Builder setStartPoint(BusTransferDetailMessage.ServiceResult.Point.Builder builderForValue) { startPoint_ = builderForValue.build(); bitField0_ |= 0x00000002; return this; }
        public Builder mergeStartPoint(BusTransferDetailMessage.ServiceResult.Point value) {
          startPoint_ = ((bitField0_ & 0x00000002) != 0) && startPoint_ != BusTransferDetailMessage.ServiceResult.Point.getDefaultInstance() ? BusTransferDetailMessage.ServiceResult.Point.newBuilder(startPoint_).mergeFrom(value).buildPartial() : value;
          bitField0_ |= 0x00000002; return this;
        }
        public Builder clearStartPoint() { startPoint_ = BusTransferDetailMessage.ServiceResult.Point.getDefaultInstance(); bitField0_ &= ~0x00000002; return this; }
        private String startname_ = "";
        public boolean hasStartname() { return (bitField0_ & 0x00000004) != 0; }
        public String getStartname() { return startname_; }
        public Builder setStartname(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000004; startname_ = value; return this; }
        public Builder clearStartname() { startname_ = ""; bitField0_ &= ~0x00000004; return this; }
        private PoiSearchMessage.PoiData endPoiData_ = PoiSearchMessage.PoiData.getDefaultInstance();
        public boolean hasEndPoiData() { return (bitField0_ & 0x00000008) != 0; }
        public PoiSearchMessage.PoiData getEndPoiData() { return endPoiData_; }
        public Builder setEndPoiData(PoiSearchMessage.PoiData value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000008; endPoiData_ = value; return this; }
        public Builder setEndPoiData(PoiSearchMessage.PoiData.Builder builderForValue) { endPoiData_ = builderForValue.build(); bitField0_ |= 0x00000008; return this; }
        public Builder mergeEndPoiData(PoiSearchMessage.PoiData value) {
          endPoiData_ = ((bitField0_ & 0x00000008) != 0) && endPoiData_ != PoiSearchMessage.PoiData.getDefaultInstance() ? PoiSearchMessage.PoiData.newBuilder(endPoiData_).mergeFrom(value).buildPartial() : value;
          bitField0_ |= 0x00000008; return this;
        }
        public Builder clearEndPoiData() { endPoiData_ = PoiSearchMessage.PoiData.getDefaultInstance(); bitField0_ &= ~0x00000008; return this; }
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
      }
      static {
        defaultInstance = new StartEndInfo(true);
        defaultInstance.initFields();
      }
    }
    public interface TaxiOrBuilder extends MessageLiteOrBuilder {
      boolean hasDistance();
      int getDistance();
      boolean hasTime();
      int getTime();
      boolean hasFare();
      int getFare();
    }
    public static final class Taxi extends GeneratedMessageLite implements TaxiOrBuilder {
      private Taxi(Builder builder) { super(builder); }
      private Taxi(boolean noInit) {}
      private static final Taxi defaultInstance;
      public static Taxi getDefaultInstance() { return defaultInstance; }
      public Taxi getDefaultInstanceForType() { return defaultInstance; }
      private int bitField0_;
      public static final int DISTANCE_FIELD_NUMBER = 1;
      private int distance_;
      public boolean hasDistance() { return (bitField0_ & 0x00000001) != 0; }
      public int getDistance() { return distance_; }
      public static final int TIME_FIELD_NUMBER = 2;
      private int time_;
      public boolean hasTime() { return (bitField0_ & 0x00000002) != 0; }
      public int getTime() { return time_; }
      public static final int FARE_FIELD_NUMBER = 3;
      private int fare_;
      public boolean hasFare() { return (bitField0_ & 0x00000004) != 0; }
      public int getFare() { return fare_; }
      private void initFields() {
        distance_ = 0;
        time_ = 0;
        fare_ = 0;
      }
      public final boolean isInitialized() { return true; }
      public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) output.writeInt32(1, distance_);
        if ((bitField0_ & 0x00000002) != 0) output.writeInt32(2, time_);
        if ((bitField0_ & 0x00000004) != 0) output.writeInt32(3, fare_);
      }
      private int memoizedSerializedSize = -1;
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeInt32Size(1, distance_);
        if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeInt32Size(2, time_);
        if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeInt32Size(3, fare_);
        memoizedSerializedSize = size;
        return size;
      }
      public static Taxi parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Taxi parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Taxi parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Taxi parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Taxi parseDelimitedFrom(InputStream input) throws IOException {
        Builder builder = newBuilder();
        return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
      }
      public static Builder newBuilder() { return new Builder(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(Taxi prototype) { return newBuilder().mergeFrom(prototype); }
      public Builder toBuilder() { return newBuilder(this); }
      public static final class Builder extends GeneratedMessageLite.Builder<Taxi, Builder> implements TaxiOrBuilder {
        private Builder() {}
        public Builder clear() {
          super.clear();
          distance_ = 0;
          time_ = 0;
          fare_ = 0;
          bitField0_ = 0;
          return this;
        }
        public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
        public Taxi getDefaultInstanceForType() { return Taxi.getDefaultInstance(); }
        public Taxi build() { return buildPartial(); }
        public Taxi buildPartial() {
          Taxi result = new Taxi(this);
          result.distance_ = distance_;
          result.time_ = time_;
          result.fare_ = fare_;
          result.bitField0_ = bitField0_;
          return result;
        }
        public Builder mergeFrom(Taxi other) {
          if (other == Taxi.getDefaultInstance()) return this;
          if (other.hasDistance()) setDistance(other.getDistance());
          if (other.hasTime()) setTime(other.getTime());
          if (other.hasFare()) setFare(other.getFare());
          return this;
        }
        public final boolean isInitialized() { return true; }
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
          while (true) {
            int tag = input.readTag();
            switch (tag) {
              case 0: return this;
              default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
              case 8: bitField0_ |= 0x00000001; distance_ = input.readInt32(); break;
              case 16: bitField0_ |= 0x00000002; time_ = input.readInt32(); break;
              case 24: bitField0_ |= 0x00000004; fare_ = input.readInt32(); break;
            }
          }
        }
        private int bitField0_;
        private int distance_ = 0;
        public boolean hasDistance() { return (bitField0_ & 0x00000001) != 0; }
        public int getDistance() { return distance_; }
        public Builder setDistance(int value) { bitField0_ |= 0x00000001; distance_ = value; return this; }
        public Builder clearDistance() { distance_ = 0; bitField0_ &= ~0x00000001; return this; }
        private int time_ = 0;
        public boolean hasTime() { return (bitField0_ & 0x00000002) != 0; }
        public int getTime() { return time_; }
        public Builder setTime(int value) { bitField0_ |= 0x00000002; time_ = value; return this; }
        public Builder clearTime() { time_ = 0; bitField0_ &= ~0x00000002; return this; }
        private int fare_ = 0;
        public boolean hasFare() { return (bitField0_ & 0x00000004) != 0; }
        public int getFare() { return fare_; }
        public Builder setFare(int value) { bitField0_ |= 0x00000004; fare_ = value; return this; }
        public Builder clearFare() { fare_ = 0; bitField0_ &= ~0x00000004; return this; }
      }
      static {
        defaultInstance = new Taxi(true);
        defaultInstance.initFields();
      }
    }
    public interface UidLoseInfoOrBuilder extends MessageLiteOrBuilder {
      boolean hasUidLoseMessage();
      String getUidLoseMessage();
      boolean hasUidLoseType();
      String getUidLoseType();
      boolean hasType();
      BusTransferPlanMessage.ServiceResult.UidLoseInfo.Type getType();
    }
    public static final class UidLoseInfo extends GeneratedMessageLite implements UidLoseInfoOrBuilder {
      private UidLoseInfo(Builder builder) { super(builder); }
      private UidLoseInfo(boolean noInit) {}
      private static final UidLoseInfo defaultInstance;
      public static UidLoseInfo getDefaultInstance() { return defaultInstance; }
      public UidLoseInfo getDefaultInstanceForType() { return defaultInstance; }
      public enum Type implements Internal.EnumLite {
        START(0, 0), END(1, 1);
        public static final int START_VALUE = 0;
        public static final int END_VALUE = 1;
        public final int getNumber() { return value; }
        public static Type valueOf(int value) {
          switch (value) {
            case 0: return START;
            case 1: return END;
            default: return null;
          }
        }
        public static Internal.EnumLiteMap<Type> internalGetValueMap() { return internalValueMap; }
        private static Internal.EnumLiteMap<Type> internalValueMap =
            new Internal.EnumLiteMap<Type>() {
              public Type findValueByNumber(int number) { return Type.valueOf(number); }
            };
        private final int value;
        private Type(int index, int value) { this.value = value; }
      }
      private int bitField0_;
      public static final int UID_LOSE_MESSAGE_FIELD_NUMBER = 1;
      private String uidLoseMessage_;
      public boolean hasUidLoseMessage() { return (bitField0_ & 0x00000001) != 0; }
      public String getUidLoseMessage() { return uidLoseMessage_; }
      public static final int UID_LOSE_TYPE_FIELD_NUMBER = 2;
      private String uidLoseType_;
      public boolean hasUidLoseType() { return (bitField0_ & 0x00000002) != 0; }
      public String getUidLoseType() { return uidLoseType_; }
      public static final int TYPE_FIELD_NUMBER = 3;
      private BusTransferPlanMessage.ServiceResult.UidLoseInfo.Type type_;
      public boolean hasType() { return (bitField0_ & 0x00000004) != 0; }
      public BusTransferPlanMessage.ServiceResult.UidLoseInfo.Type getType() { return type_; }
      private void initFields() {
        uidLoseMessage_ = "";
        uidLoseType_ = "";
        type_ = BusTransferPlanMessage.ServiceResult.UidLoseInfo.Type.START;
      }
      public final boolean isInitialized() { return true; }
      public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) output.writeString(1, uidLoseMessage_);
        if ((bitField0_ & 0x00000002) != 0) output.writeString(2, uidLoseType_);
        if ((bitField0_ & 0x00000004) != 0) output.writeEnum(3, type_.getNumber());
      }
      private int memoizedSerializedSize = -1;
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeStringSize(1, uidLoseMessage_);
        if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, uidLoseType_);
        if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeEnumSize(3, type_.getNumber());
        memoizedSerializedSize = size;
        return size;
      }
      public static UidLoseInfo parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static UidLoseInfo parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static UidLoseInfo parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static UidLoseInfo parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static UidLoseInfo parseDelimitedFrom(InputStream input) throws IOException {
        Builder builder = newBuilder();
        return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
      }
      public static Builder newBuilder() { return new Builder(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(UidLoseInfo prototype) { return newBuilder().mergeFrom(prototype); }
      public Builder toBuilder() { return newBuilder(this); }
      public static final class Builder extends GeneratedMessageLite.Builder<UidLoseInfo, Builder> implements UidLoseInfoOrBuilder {
        private Builder() {}
        public Builder clear() {
          super.clear();
          uidLoseMessage_ = "";
          uidLoseType_ = "";
          type_ = BusTransferPlanMessage.ServiceResult.UidLoseInfo.Type.START;
          bitField0_ = 0;
          return this;
        }
        public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
        public UidLoseInfo getDefaultInstanceForType() { return UidLoseInfo.getDefaultInstance(); }
        public UidLoseInfo build() { return buildPartial(); }
        public UidLoseInfo buildPartial() {
          UidLoseInfo result = new UidLoseInfo(this);
          result.uidLoseMessage_ = uidLoseMessage_;
          result.uidLoseType_ = uidLoseType_;
          result.type_ = type_;
          result.bitField0_ = bitField0_;
          return result;
        }
        public Builder mergeFrom(UidLoseInfo other) {
          if (other == UidLoseInfo.getDefaultInstance()) return this;
          if (other.hasUidLoseMessage()) setUidLoseMessage(other.getUidLoseMessage());
          if (other.hasUidLoseType()) setUidLoseType(other.getUidLoseType());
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
              case 10: bitField0_ |= 0x00000001; uidLoseMessage_ = input.readString(); break;
              case 18: bitField0_ |= 0x00000002; uidLoseType_ = input.readString(); break;
              case 24: {
                BusTransferPlanMessage.ServiceResult.UidLoseInfo.Type value = BusTransferPlanMessage.ServiceResult.UidLoseInfo.Type.valueOf(input.readEnum());
                if (value != null) setType(value);
                break;
              }
            }
          }
        }
        private int bitField0_;
        private String uidLoseMessage_ = "";
        public boolean hasUidLoseMessage() { return (bitField0_ & 0x00000001) != 0; }
        public String getUidLoseMessage() { return uidLoseMessage_; }
        public Builder setUidLoseMessage(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; uidLoseMessage_ = value; return this; }
        public Builder clearUidLoseMessage() { uidLoseMessage_ = ""; bitField0_ &= ~0x00000001; return this; }
        private String uidLoseType_ = "";
        public boolean hasUidLoseType() { return (bitField0_ & 0x00000002) != 0; }
        public String getUidLoseType() { return uidLoseType_; }
        public Builder setUidLoseType(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; uidLoseType_ = value; return this; }
        public Builder clearUidLoseType() { uidLoseType_ = ""; bitField0_ &= ~0x00000002; return this; }
        private BusTransferPlanMessage.ServiceResult.UidLoseInfo.Type type_ = BusTransferPlanMessage.ServiceResult.UidLoseInfo.Type.START;
        public boolean hasType() { return (bitField0_ & 0x00000004) != 0; }
        public BusTransferPlanMessage.ServiceResult.UidLoseInfo.Type getType() { return type_; }
        public Builder setType(BusTransferPlanMessage.ServiceResult.UidLoseInfo.Type value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000004; type_ = value; return this; }
        public Builder clearType() { type_ = BusTransferPlanMessage.ServiceResult.UidLoseInfo.Type.START; bitField0_ &= ~0x00000004; return this; }
      }
      static {
        defaultInstance = new UidLoseInfo(true);
        defaultInstance.initFields();
      }
    }
    public interface RouteDetailOrBuilder extends MessageLiteOrBuilder {
      boolean hasDetail();
      BusTransferDetailMessage.ServiceResult.Response getDetail();
    }
    public static final class RouteDetail extends GeneratedMessageLite implements RouteDetailOrBuilder {
      private RouteDetail(Builder builder) { super(builder); }
      private RouteDetail(boolean noInit) {}
      private static final RouteDetail defaultInstance;
      public static RouteDetail getDefaultInstance() { return defaultInstance; }
      public RouteDetail getDefaultInstanceForType() { return defaultInstance; }
      private int bitField0_;
      public static final int DETAIL_FIELD_NUMBER = 1;
      private BusTransferDetailMessage.ServiceResult.Response detail_;
      public boolean hasDetail() { return (bitField0_ & 0x00000001) != 0; }
      public BusTransferDetailMessage.ServiceResult.Response getDetail() { return detail_; }
      private void initFields() {
        detail_ = BusTransferDetailMessage.ServiceResult.Response.getDefaultInstance();
      }
      public final boolean isInitialized() { return true; }
      public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) output.writeMessage(1, detail_);
      }
      private int memoizedSerializedSize = -1;
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeMessageSize(1, detail_);
        memoizedSerializedSize = size;
        return size;
      }
      public static RouteDetail parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static RouteDetail parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static RouteDetail parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static RouteDetail parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static RouteDetail parseDelimitedFrom(InputStream input) throws IOException {
        Builder builder = newBuilder();
        return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
      }
      public static Builder newBuilder() { return new Builder(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(RouteDetail prototype) { return newBuilder().mergeFrom(prototype); }
      public Builder toBuilder() { return newBuilder(this); }
      public static final class Builder extends GeneratedMessageLite.Builder<RouteDetail, Builder> implements RouteDetailOrBuilder {
        private Builder() {}
        public Builder clear() {
          super.clear();
          detail_ = BusTransferDetailMessage.ServiceResult.Response.getDefaultInstance();
          bitField0_ = 0;
          return this;
        }
        public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
        public RouteDetail getDefaultInstanceForType() { return RouteDetail.getDefaultInstance(); }
        public RouteDetail build() { return buildPartial(); }
        public RouteDetail buildPartial() {
          RouteDetail result = new RouteDetail(this);
          result.detail_ = detail_;
          result.bitField0_ = bitField0_;
          return result;
        }
        public Builder mergeFrom(RouteDetail other) {
          if (other == RouteDetail.getDefaultInstance()) return this;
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
              case 10: {
                BusTransferDetailMessage.ServiceResult.Response.Builder sub = BusTransferDetailMessage.ServiceResult.Response.newBuilder();
                if (hasDetail()) sub.mergeFrom(getDetail());
                input.readMessage(sub, extensionRegistry);
                setDetail(sub.buildPartial());
                break;
              }
            }
          }
        }
        private int bitField0_;
        private BusTransferDetailMessage.ServiceResult.Response detail_ = BusTransferDetailMessage.ServiceResult.Response.getDefaultInstance();
        public boolean hasDetail() { return (bitField0_ & 0x00000001) != 0; }
        public BusTransferDetailMessage.ServiceResult.Response getDetail() { return detail_; }
        public Builder setDetail(BusTransferDetailMessage.ServiceResult.Response value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; detail_ = value; return this; }
        public Builder setDetail(BusTransferDetailMessage.ServiceResult.Response.Builder builderForValue) { detail_ = builderForValue.build(); bitField0_ |= 0x00000001; return this; }
        public Builder mergeDetail(BusTransferDetailMessage.ServiceResult.Response value) {
          detail_ = ((bitField0_ & 0x00000001) != 0) && detail_ != BusTransferDetailMessage.ServiceResult.Response.getDefaultInstance() ? BusTransferDetailMessage.ServiceResult.Response.newBuilder(detail_).mergeFrom(value).buildPartial() : value;
          bitField0_ |= 0x00000001; return this;
        }
        public Builder clearDetail() { detail_ = BusTransferDetailMessage.ServiceResult.Response.getDefaultInstance(); bitField0_ &= ~0x00000001; return this; }
      }
      static {
        defaultInstance = new RouteDetail(true);
        defaultInstance.initFields();
      }
    }
    private int bitField0_;
    public static final int RESPONSE_FIELD_NUMBER = 1;
    private BusTransferPlanMessage.ServiceResult.Response response_;
    public boolean hasResponse() { return (bitField0_ & 0x00000001) != 0; }
    public BusTransferPlanMessage.ServiceResult.Response getResponse() { return response_; }
    public static final int RET_FIELD_NUMBER = 2;
    private int ret_;
    public boolean hasRet() { return (bitField0_ & 0x00000002) != 0; }
    public int getRet() { return ret_; }
    public static final int MSG_FIELD_NUMBER = 3;
    private String msg_;
    public boolean hasMsg() { return (bitField0_ & 0x00000004) != 0; }
    public String getMsg() { return msg_; }
    private void initFields() {
      response_ = BusTransferPlanMessage.ServiceResult.Response.getDefaultInstance();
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
        response_ = BusTransferPlanMessage.ServiceResult.Response.getDefaultInstance();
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
              BusTransferPlanMessage.ServiceResult.Response.Builder sub = BusTransferPlanMessage.ServiceResult.Response.newBuilder();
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
      private BusTransferPlanMessage.ServiceResult.Response response_ = BusTransferPlanMessage.ServiceResult.Response.getDefaultInstance();
      public boolean hasResponse() { return (bitField0_ & 0x00000001) != 0; }
      public BusTransferPlanMessage.ServiceResult.Response getResponse() { return response_; }
      public Builder setResponse(BusTransferPlanMessage.ServiceResult.Response value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; response_ = value; return this; }
      public Builder setResponse(BusTransferPlanMessage.ServiceResult.Response.Builder builderForValue) { response_ = builderForValue.build(); bitField0_ |= 0x00000001; return this; }
      public Builder mergeResponse(BusTransferPlanMessage.ServiceResult.Response value) {
        response_ = ((bitField0_ & 0x00000001) != 0) && response_ != BusTransferPlanMessage.ServiceResult.Response.getDefaultInstance() ? BusTransferPlanMessage.ServiceResult.Response.newBuilder(response_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000001; return this;
      }
      public Builder clearResponse() { response_ = BusTransferPlanMessage.ServiceResult.Response.getDefaultInstance(); bitField0_ &= ~0x00000001; return this; }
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
