// Generated-style protobuf-java 2.5 lite classes (GeneratedMessageLite) for SmallPoiSearchMessage.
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

public final class SmallPoiSearchMessage {
  private SmallPoiSearchMessage() {}
  public static void registerAllExtensions(ExtensionRegistryLite registry) {}
  public interface ServiceResultOrBuilder extends MessageLiteOrBuilder {
    boolean hasCategoryType();
    PoiSearchMessage.CategoryType getCategoryType();
    boolean hasPoints();
    CommonDefMessage.Points getPoints();
    List<TileResult> getTileResultsList();
    int getTileResultsCount();
    TileResult getTileResults(int index);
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
    private int bitField0_;
    public static final int CATEGORY_TYPE_FIELD_NUMBER = 1;
    private PoiSearchMessage.CategoryType categoryType_;
    public boolean hasCategoryType() { return (bitField0_ & 0x00000001) != 0; }
    public PoiSearchMessage.CategoryType getCategoryType() { return categoryType_; }
    public static final int POINTS_FIELD_NUMBER = 2;
    private CommonDefMessage.Points points_;
    public boolean hasPoints() { return (bitField0_ & 0x00000002) != 0; }
    public CommonDefMessage.Points getPoints() { return points_; }
    public static final int TILE_RESULTS_FIELD_NUMBER = 3;
    private List<TileResult> tileResults_;
    public List<TileResult> getTileResultsList() { return tileResults_; }
    public int getTileResultsCount() { return tileResults_.size(); }
    public TileResult getTileResults(int index) { return tileResults_.get(index); }
    public static final int RET_FIELD_NUMBER = 4;
    private int ret_;
    public boolean hasRet() { return (bitField0_ & 0x00000004) != 0; }
    public int getRet() { return ret_; }
    public static final int MSG_FIELD_NUMBER = 5;
    private String msg_;
    public boolean hasMsg() { return (bitField0_ & 0x00000008) != 0; }
    public String getMsg() { return msg_; }
    private void initFields() {
      categoryType_ = PoiSearchMessage.CategoryType.REPAST;
      points_ = CommonDefMessage.Points.getDefaultInstance();
      tileResults_ = Collections.emptyList();
      ret_ = 0;
      msg_ = "";
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeEnum(1, categoryType_.getNumber());
      if ((bitField0_ & 0x00000002) != 0) output.writeMessage(2, points_);
      for (int i = 0; i < tileResults_.size(); i++) output.writeMessage(3, tileResults_.get(i));
      if ((bitField0_ & 0x00000004) != 0) output.writeInt32(4, ret_);
      if ((bitField0_ & 0x00000008) != 0) output.writeString(5, msg_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeEnumSize(1, categoryType_.getNumber());
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeMessageSize(2, points_);
      for (int i = 0; i < tileResults_.size(); i++) size += CodedOutputStream.computeMessageSize(3, tileResults_.get(i));
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeInt32Size(4, ret_);
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeStringSize(5, msg_);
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
        categoryType_ = PoiSearchMessage.CategoryType.REPAST;
        points_ = CommonDefMessage.Points.getDefaultInstance();
        tileResults_ = new ArrayList<TileResult>();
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
        result.categoryType_ = categoryType_;
        result.points_ = points_;
        result.tileResults_ = Collections.unmodifiableList(new ArrayList<TileResult>(tileResults_));
        result.ret_ = ret_;
        result.msg_ = msg_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(ServiceResult other) {
        if (other == ServiceResult.getDefaultInstance()) return this;
        if (other.hasCategoryType()) setCategoryType(other.getCategoryType());
        if (other.hasPoints()) mergePoints(other.getPoints());
        tileResults_.addAll(other.tileResults_);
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
            case 8: {
              PoiSearchMessage.CategoryType value = PoiSearchMessage.CategoryType.valueOf(input.readEnum());
              if (value != null) setCategoryType(value);
              break;
            }
            case 18: {
              CommonDefMessage.Points.Builder sub = CommonDefMessage.Points.newBuilder();
              if (hasPoints()) sub.mergeFrom(getPoints());
              input.readMessage(sub, extensionRegistry);
              setPoints(sub.buildPartial());
              break;
            }
            case 26: {
              TileResult.Builder sub = TileResult.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addTileResults(sub.buildPartial());
              break;
            }
            case 32: bitField0_ |= 0x00000004; ret_ = input.readInt32(); break;
            case 42: bitField0_ |= 0x00000008; msg_ = input.readString(); break;
          }
        }
      }
      private int bitField0_;
      private PoiSearchMessage.CategoryType categoryType_ = PoiSearchMessage.CategoryType.REPAST;
      public boolean hasCategoryType() { return (bitField0_ & 0x00000001) != 0; }
      public PoiSearchMessage.CategoryType getCategoryType() { return categoryType_; }
      public Builder setCategoryType(PoiSearchMessage.CategoryType value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; categoryType_ = value; return this; }
      public Builder clearCategoryType() { categoryType_ = PoiSearchMessage.CategoryType.REPAST; bitField0_ &= ~0x00000001; return this; }
      private CommonDefMessage.Points points_ = CommonDefMessage.Points.getDefaultInstance();
      public boolean hasPoints() { return (bitField0_ & 0x00000002) != 0; }
      public CommonDefMessage.Points getPoints() { return points_; }
      public Builder setPoints(CommonDefMessage.Points value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; points_ = value; return this; }
      public Builder setPoints(CommonDefMessage.Points.Builder builderForValue) { points_ = builderForValue.build(); bitField0_ |= 0x00000002; return this; }
      public Builder mergePoints(CommonDefMessage.Points value) {
        points_ = ((bitField0_ & 0x00000002) != 0) && points_ != CommonDefMessage.Points.getDefaultInstance() ? CommonDefMessage.Points.newBuilder(points_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000002; return this;
      }
      public Builder clearPoints() { points_ = CommonDefMessage.Points.getDefaultInstance(); bitField0_ &= ~0x00000002; return this; }
      private List<TileResult> tileResults_ = new ArrayList<TileResult>();
      public List<TileResult> getTileResultsList() { return Collections.unmodifiableList(tileResults_); }
      public int getTileResultsCount() { return tileResults_.size(); }
      public TileResult getTileResults(int index) { return tileResults_.get(index); }
      public Builder setTileResults(int index, TileResult value) { if (value == null) throw new NullPointerException(); tileResults_.set(index, value); return this; }
      public Builder addTileResults(TileResult value) { if (value == null) throw new NullPointerException(); tileResults_.add(value); return this; }
      public Builder addTileResults(TileResult.Builder builderForValue) { tileResults_.add(builderForValue.build()); return this; }
      public Builder addAllTileResults(java.lang.Iterable<? extends TileResult> values) { addAll(values, tileResults_); return this; }
      public Builder clearTileResults() { tileResults_.clear(); return this; }
      private int ret_ = 0;
      public boolean hasRet() { return (bitField0_ & 0x00000004) != 0; }
      public int getRet() { return ret_; }
      public Builder setRet(int value) { bitField0_ |= 0x00000004; ret_ = value; return this; }
      public Builder clearRet() { ret_ = 0; bitField0_ &= ~0x00000004; return this; }
      private String msg_ = "";
      public boolean hasMsg() { return (bitField0_ & 0x00000008) != 0; }
      public String getMsg() { return msg_; }
      public Builder setMsg(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000008; msg_ = value; return this; }
      public Builder clearMsg() { msg_ = ""; bitField0_ &= ~0x00000008; return this; }
    }
    static {
      defaultInstance = new ServiceResult(true);
      defaultInstance.initFields();
    }
  }
  public interface SmallPoiOrBuilder extends MessageLiteOrBuilder {
    boolean hasCaption();
    String getCaption();
    boolean hasUid();
    String getUid();
    boolean hasDataId();
    String getDataId();
    boolean hasCpid();
    String getCpid();
  }
  public static final class SmallPoi extends GeneratedMessageLite implements SmallPoiOrBuilder {
    private SmallPoi(Builder builder) { super(builder); }
    private SmallPoi(boolean noInit) {}
    private static final SmallPoi defaultInstance;
    public static SmallPoi getDefaultInstance() { return defaultInstance; }
    public SmallPoi getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int CAPTION_FIELD_NUMBER = 1;
    private String caption_;
    public boolean hasCaption() { return (bitField0_ & 0x00000001) != 0; }
    public String getCaption() { return caption_; }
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
    private void initFields() {
      caption_ = "";
      uid_ = "";
      dataId_ = "";
      cpid_ = "";
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeString(1, caption_);
      if ((bitField0_ & 0x00000002) != 0) output.writeString(2, uid_);
      if ((bitField0_ & 0x00000004) != 0) output.writeString(3, dataId_);
      if ((bitField0_ & 0x00000008) != 0) output.writeString(4, cpid_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeStringSize(1, caption_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, uid_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeStringSize(3, dataId_);
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeStringSize(4, cpid_);
      memoizedSerializedSize = size;
      return size;
    }
    public static SmallPoi parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SmallPoi parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SmallPoi parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SmallPoi parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static SmallPoi parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(SmallPoi prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<SmallPoi, Builder> implements SmallPoiOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        caption_ = "";
        uid_ = "";
        dataId_ = "";
        cpid_ = "";
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public SmallPoi getDefaultInstanceForType() { return SmallPoi.getDefaultInstance(); }
      public SmallPoi build() { return buildPartial(); }
      public SmallPoi buildPartial() {
        SmallPoi result = new SmallPoi(this);
        result.caption_ = caption_;
        result.uid_ = uid_;
        result.dataId_ = dataId_;
        result.cpid_ = cpid_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(SmallPoi other) {
        if (other == SmallPoi.getDefaultInstance()) return this;
        if (other.hasCaption()) setCaption(other.getCaption());
        if (other.hasUid()) setUid(other.getUid());
        if (other.hasDataId()) setDataId(other.getDataId());
        if (other.hasCpid()) setCpid(other.getCpid());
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
            case 18: bitField0_ |= 0x00000002; uid_ = input.readString(); break;
            case 26: bitField0_ |= 0x00000004; dataId_ = input.readString(); break;
            case 34: bitField0_ |= 0x00000008; cpid_ = input.readString(); break;
          }
        }
      }
      private int bitField0_;
      private String caption_ = "";
      public boolean hasCaption() { return (bitField0_ & 0x00000001) != 0; }
      public String getCaption() { return caption_; }
      public Builder setCaption(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; caption_ = value; return this; }
      public Builder clearCaption() { caption_ = ""; bitField0_ &= ~0x00000001; return this; }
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
    }
    static {
      defaultInstance = new SmallPoi(true);
      defaultInstance.initFields();
    }
  }
  public interface TileResultOrBuilder extends MessageLiteOrBuilder {
    List<SmallPoi> getSmallPoisList();
    int getSmallPoisCount();
    SmallPoi getSmallPois(int index);
    boolean hasTileId();
    String getTileId();
  }
  public static final class TileResult extends GeneratedMessageLite implements TileResultOrBuilder {
    private TileResult(Builder builder) { super(builder); }
    private TileResult(boolean noInit) {}
    private static final TileResult defaultInstance;
    public static TileResult getDefaultInstance() { return defaultInstance; }
    public TileResult getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int SMALL_POIS_FIELD_NUMBER = 1;
    private List<SmallPoi> smallPois_;
    public List<SmallPoi> getSmallPoisList() { return smallPois_; }
    public int getSmallPoisCount() { return smallPois_.size(); }
    public SmallPoi getSmallPois(int index) { return smallPois_.get(index); }
    public static final int TILE_ID_FIELD_NUMBER = 2;
    private String tileId_;
    public boolean hasTileId() { return (bitField0_ & 0x00000001) != 0; }
    public String getTileId() { return tileId_; }
    private void initFields() {
      smallPois_ = Collections.emptyList();
      tileId_ = "";
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      for (int i = 0; i < smallPois_.size(); i++) output.writeMessage(1, smallPois_.get(i));
      if ((bitField0_ & 0x00000001) != 0) output.writeString(2, tileId_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      for (int i = 0; i < smallPois_.size(); i++) size += CodedOutputStream.computeMessageSize(1, smallPois_.get(i));
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeStringSize(2, tileId_);
      memoizedSerializedSize = size;
      return size;
    }
    public static TileResult parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TileResult parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TileResult parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TileResult parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TileResult parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(TileResult prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<TileResult, Builder> implements TileResultOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        smallPois_ = new ArrayList<SmallPoi>();
        tileId_ = "";
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public TileResult getDefaultInstanceForType() { return TileResult.getDefaultInstance(); }
      public TileResult build() { return buildPartial(); }
      public TileResult buildPartial() {
        TileResult result = new TileResult(this);
        result.smallPois_ = Collections.unmodifiableList(new ArrayList<SmallPoi>(smallPois_));
        result.tileId_ = tileId_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(TileResult other) {
        if (other == TileResult.getDefaultInstance()) return this;
        smallPois_.addAll(other.smallPois_);
        if (other.hasTileId()) setTileId(other.getTileId());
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
              SmallPoi.Builder sub = SmallPoi.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addSmallPois(sub.buildPartial());
              break;
            }
            case 18: bitField0_ |= 0x00000001; tileId_ = input.readString(); break;
          }
        }
      }
      private int bitField0_;
      private List<SmallPoi> smallPois_ = new ArrayList<SmallPoi>();
      public List<SmallPoi> getSmallPoisList() { return Collections.unmodifiableList(smallPois_); }
      public int getSmallPoisCount() { return smallPois_.size(); }
      public SmallPoi getSmallPois(int index) { return smallPois_.get(index); }
      public Builder setSmallPois(int index, SmallPoi value) { if (value == null) throw new NullPointerException(); smallPois_.set(index, value); return this; }
      public Builder addSmallPois(SmallPoi value) { if (value == null) throw new NullPointerException(); smallPois_.add(value); return this; }
      public Builder addSmallPois(SmallPoi.Builder builderForValue) { smallPois_.add(builderForValue.build()); return this; }
      public Builder addAllSmallPois(java.lang.Iterable<? extends SmallPoi> values) { addAll(values, smallPois_); return this; }
      public Builder clearSmallPois() { smallPois_.clear(); return this; }
      private String tileId_ = "";
      public boolean hasTileId() { return (bitField0_ & 0x00000001) != 0; }
      public String getTileId() { return tileId_; }
      public Builder setTileId(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; tileId_ = value; return this; }
      public Builder clearTileId() { tileId_ = ""; bitField0_ &= ~0x00000001; return this; }
    }
    static {
      defaultInstance = new TileResult(true);
      defaultInstance.initFields();
    }
  }
}
