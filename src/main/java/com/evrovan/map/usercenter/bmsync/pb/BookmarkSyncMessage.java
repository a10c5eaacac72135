// Generated-style protobuf-java 2.5 lite classes (GeneratedMessageLite) for BookmarkSyncMessage.
package com.evrovan.map.usercenter.bmsync.pb;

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

import com.evrovan.map.sharedata.message.SharedDataMessage;

public final class BookmarkSyncMessage {
  private BookmarkSyncMessage() {}
  public static void registerAllExtensions(ExtensionRegistryLite registry) {}
  public enum BookmarkStatus implements Internal.EnumLite {
    unknown(0, 0), versionUpdated(1, 1), summaryUpdated(2, 2), detailUpdated(3, 3), removed(4, 4), conflict(5, 5), repeat(6, 6), error(7, 7);
    public static final int unknown_VALUE = 0;
    public static final int versionUpdated_VALUE = 1;
    public static final int summaryUpdated_VALUE = 2;
    public static final int detailUpdated_VALUE = 3;
    public static final int removed_VALUE = 4;
    public static final int conflict_VALUE = 5;
    public static final int repeat_VALUE = 6;
    public static final int error_VALUE = 7;
    public final int getNumber() { return value; }
    public static BookmarkStatus valueOf(int value) {
      switch (value) {
        case 0: return unknown;
        case 1: return versionUpdated;
        case 2: return summaryUpdated;
        case 3: return detailUpdated;
        case 4: return removed;
        case 5: return conflict;
        case 6: return repeat;
        case 7: return error;
        default: return null;
      }
    }
    public static Internal.EnumLiteMap<BookmarkStatus> internalGetValueMap() { return internalValueMap; }
    private static Internal.EnumLiteMap<BookmarkStatus> internalValueMap =
        new Internal.EnumLiteMap<BookmarkStatus>() {
          public BookmarkStatus findValueByNumber(int number) { return BookmarkStatus.valueOf(number); }
        };
    private final int value;
    private BookmarkStatus(int index, int value) { this.value = value; }
  }
  public interface ArticleBookmarkOrBuilder extends MessageLiteOrBuilder {
    boolean hasStatus();
    BookmarkStatus getStatus();
    boolean hasId();
    String getId();
    boolean hasCreateTime();
    long getCreateTime();
    boolean hasLocalCreateTime();
    long getLocalCreateTime();
    boolean hasLocalVersion();
    String getLocalVersion();
    boolean hasData();
    SharedDataMessage.SharedArticle getData();
  }
  public static final class ArticleBookmark extends GeneratedMessageLite implements ArticleBookmarkOrBuilder {
    private ArticleBookmark(Builder builder) { super(builder); }
    private ArticleBookmark(boolean noInit) {}
    private static final ArticleBookmark defaultInstance;
    public static ArticleBookmark getDefaultInstance() { return defaultInstance; }
    public ArticleBookmark getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int STATUS_FIELD_NUMBER = 1;
    private BookmarkStatus status_;
    public boolean hasStatus() { return (bitField0_ & 0x00000001) != 0; }
    public BookmarkStatus getStatus() { return status_; }
    public static final int ID_FIELD_NUMBER = 2;
    private String id_;
    public boolean hasId() { return (bitField0_ & 0x00000002) != 0; }
    public String getId() { return id_; }
    public static final int CREATE_TIME_FIELD_NUMBER = 3;
    private long createTime_;
    public boolean hasCreateTime() { return (bitField0_ & 0x00000004) != 0; }
    public long getCreateTime() { return createTime_; }
    public static final int LOCAL_CREATE_TIME_FIELD_NUMBER = 4;
    private long localCreateTime_;
    public boolean hasLocalCreateTime() { return (bitField0_ & 0x00000008) != 0; }
    public long getLocalCreateTime() { return localCreateTime_; }
    public static final int LOCAL_VERSION_FIELD_NUMBER = 5;
    private String localVersion_;
    public boolean hasLocalVersion() { return (bitField0_ & 0x00000010) != 0; }
    public String getLocalVersion() { return localVersion_; }
    public static final int DATA_FIELD_NUMBER = 6;
    private SharedDataMessage.SharedArticle data_;
    public boolean hasData() { return (bitField0_ & 0x00000020) != 0; }
    public SharedDataMessage.SharedArticle getData() { return data_; }
    private void initFields() {
      status_ = BookmarkStatus.unknown;
      id_ = "";
      createTime_ = 0L;
      localCreateTime_ = 0L;
      localVersion_ = "";
      data_ = SharedDataMessage.SharedArticle.getDefaultInstance();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeEnum(1, status_.getNumber());
      if ((bitField0_ & 0x00000002) != 0) output.writeString(2, id_);
      if ((bitField0_ & 0x00000004) != 0) output.writeInt64(3, createTime_);
      if ((bitField0_ & 0x00000008) != 0) output.writeInt64(4, localCreateTime_);
      if ((bitField0_ & 0x00000010) != 0) output.writeString(5, localVersion_);
      if ((bitField0_ & 0x00000020) != 0) output.writeMessage(6, data_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeEnumSize(1, status_.getNumber());
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, id_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeInt64Size(3, createTime_);
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeInt64Size(4, localCreateTime_);
      if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeStringSize(5, localVersion_);
      if ((bitField0_ & 0x00000020) != 0) size += CodedOutputStream.computeMessageSize(6, data_);
      memoizedSerializedSize = size;
      return size;
    }
    public static ArticleBookmark parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static ArticleBookmark parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static ArticleBookmark parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static ArticleBookmark parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static ArticleBookmark parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(ArticleBookmark prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<ArticleBookmark, Builder> implements ArticleBookmarkOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        status_ = BookmarkStatus.unknown;
        id_ = "";
        createTime_ = 0L;
        localCreateTime_ = 0L;
        localVersion_ = "";
        data_ = SharedDataMessage.SharedArticle.getDefaultInstance();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public ArticleBookmark getDefaultInstanceForType() { return ArticleBookmark.getDefaultInstance(); }
      public ArticleBookmark build() { return buildPartial(); }
      public ArticleBookmark buildPartial() {
        ArticleBookmark result = new ArticleBookmark(this);
        result.status_ = status_;
        result.id_ = id_;
        result.createTime_ = createTime_;
        result.localCreateTime_ = localCreateTime_;
        result.localVersion_ = localVersion_;
        result.data_ = data_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(ArticleBookmark other) {
        if (other == ArticleBookmark.getDefaultInstance()) return this;
        if (other.hasStatus()) setStatus(other.getStatus());
        if (other.hasId()) setId(other.getId());
        if (other.hasCreateTime()) setCreateTime(other.getCreateTime());
        if (other.hasLocalCreateTime()) setLocalCreateTime(other.getLocalCreateTime());
        if (other.hasLocalVersion()) setLocalVersion(other.getLocalVersion());
        if (other.hasData()) mergeData(other.getData());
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
              BookmarkStatus value = BookmarkStatus.valueOf(input.readEnum());
              if (value != null) setStatus(value);
              break;
            }
            case 18: bitField0_ |= 0x00000002; id_ = input.readString(); break;
            case 24: bitField0_ |= 0x00000004; createTime_ = input.readInt64(); break;
            case 32: bitField0_ |= 0x00000008; localCreateTime_ = input.readInt64(); break;
            case 42: bitField0_ |= 0x00000010; localVersion_ = input.readString(); break;
            case 50: {
              SharedDataMessage.SharedArticle.Builder sub = SharedDataMessage.SharedArticle.newBuilder();
              if (hasData()) sub.mergeFrom(getData());
              input.readMessage(sub, extensionRegistry);
              setData(sub.buildPartial());
              break;
            }
          }
        }
      }
      private int bitField0_;
      private BookmarkStatus status_ = BookmarkStatus.unknown;
      public boolean hasStatus() { return (bitField0_ & 0x00000001) != 0; }
      public BookmarkStatus getStatus() { return status_; }
      public Builder setStatus(BookmarkStatus value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; status_ = value; return this; }
      public Builder clearStatus() { status_ = BookmarkStatus.unknown; bitField0_ &= ~0x00000001; return this; }
      private String id_ = "";
      public boolean hasId() { return (bitField0_ & 0x00000002) != 0; }
      public String getId() { return id_; }
      public Builder setId(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; id_ = value; return this; }
      public Builder clearId() { id_ = ""; bitField0_ &= ~0x00000002; return this; }
      private long createTime_ = 0L;
      public boolean hasCreateTime() { return (bitField0_ & 0x00000004) != 0; }
      public long getCreateTime() { return createTime_; }
      public Builder setCreateTime(long value) { bitField0_ |= 0x00000004; createTime_ = value; return this; }
      public Builder clearCreateTime() { createTime_ = 0L; bitField0_ &= ~0x00000004; return this; }
      private long localCreateTime_ = 0L;
      public boolean hasLocalCreateTime() { return (bitField0_ & 0x00000008) != 0; }
      public long getLocalCreateTime() { return localCreateTime_; }
      public Builder setLocalCreateTime(long value) { bitField0_ |= 0x00000008; localCreateTime_ = value; return this; }
      public Builder clearLocalCreateTime() { localCreateTime_ = 0L; bitField0_ &= ~0x00000008; return this; }
      private String localVersion_ = "";
      public boolean hasLocalVersion() { return (bitField0_ & 0x00000010) != 0; }
      public String getLocalVersion() { return localVersion_; }
      public Builder setLocalVersion(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000010; localVersion_ = value; return this; }
      public Builder clearLocalVersion() { localVersion_ = ""; bitField0_ &= ~0x00000010; return this; }
      private SharedDataMessage.SharedArticle data_ = SharedDataMessage.SharedArticle.getDefaultInstance();
      public boolean hasData() { return (bitField0_ & 0x00000020) != 0; }
      public SharedDataMessage.SharedArticle getData() { return data_; }
      public Builder setData(SharedDataMessage.SharedArticle value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000020; data_ = value; return this; }
      public Builder setData(SharedDataMessage.SharedArticle.Builder builderForValue) { data_ = builderForValue.build(); bitField0_ |= 0x00000020; return this; }
      public Builder mergeData(SharedDataMessage.SharedArticle value) {
        data_ = ((bitField0_ & 0x00000020) != 0) && data_ != SharedDataMessage.SharedArticle.getDefaultInstance() ? SharedDataMessage.SharedArticle.newBuilder(data_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000020; return this;
      }
      public Builder clearData() { data_ = SharedDataMessage.SharedArticle.getDefaultInstance(); bitField0_ &= ~0x00000020; return this; }
    }
    static {
      defaultInstance = new ArticleBookmark(true);
      defaultInstance.initFields();
    }
  }
  public interface BookmarkDownloadResultOrBuilder extends MessageLiteOrBuilder {
    boolean hasRet();
    int getRet();
    boolean hasMsg();
    String getMsg();
    boolean hasResponse();
    BookmarkSyncMessage.BookmarkDownloadResult.BookmarkDownloadResponse getResponse();
  }
  public static final class BookmarkDownloadResult extends GeneratedMessageLite implements BookmarkDownloadResultOrBuilder {
    private BookmarkDownloadResult(Builder builder) { super(builder); }
    private BookmarkDownloadResult(boolean noInit) {}
    private static final BookmarkDownloadResult defaultInstance;
    public static BookmarkDownloadResult getDefaultInstance() { return defaultInstance; }
    public BookmarkDownloadResult getDefaultInstanceForType() { return defaultInstance; }
    public interface BookmarkDownloadResponseOrBuilder extends MessageLiteOrBuilder {
      boolean hasFrom();
      int getFrom();
      boolean hasMaxFlowNo();
      int getMaxFlowNo();
      boolean hasTotalCount();
      int getTotalCount();
      List<POIBookmark> getPoisList();
      int getPoisCount();
      POIBookmark getPois(int index);
      List<RectifyPOIBookmark> getRectifyPoisList();
      int getRectifyPoisCount();
      RectifyPOIBookmark getRectifyPois(int index);
      List<MarkerBookmark> getMarkersList();
      int getMarkersCount();
      MarkerBookmark getMarkers(int index);
      List<MyPlaceBookmark> getMyPlacesList();
      int getMyPlacesCount();
      MyPlaceBookmark getMyPlaces(int index);
      List<BusStopBookmark> getBusStopsList();
      int getBusStopsCount();
      BusStopBookmark getBusStops(int index);
      List<BusTransferDetailBookmark> getBusesList();
      int getBusesCount();
      BusTransferDetailBookmark getBuses(int index);
      List<WalkBookmark> getWalksList();
      int getWalksCount();
      WalkBookmark getWalks(int index);
      List<NavigationDetailBookmark> getNavsList();
      int getNavsCount();
      NavigationDetailBookmark getNavs(int index);
      List<TravelBookBookmark> getTravelBooksList();
      int getTravelBooksCount();
      TravelBookBookmark getTravelBooks(int index);
      boolean hasUserInfo();
      UserInfo getUserInfo();
      List<ArticleBookmark> getArticlesList();
      int getArticlesCount();
      ArticleBookmark getArticles(int index);
      List<String> getDelBookmarksList();
      int getDelBookmarksCount();
      String getDelBookmarks(int index);
    }
    public static final class BookmarkDownloadResponse extends GeneratedMessageLite implements BookmarkDownloadResponseOrBuilder {
      private BookmarkDownloadResponse(Builder builder) { super(builder); }
      private BookmarkDownloadResponse(boolean noInit) {}
      private static final BookmarkDownloadResponse defaultInstance;
      public static BookmarkDownloadResponse getDefaultInstance() { return defaultInstance; }
      public BookmarkDownloadResponse getDefaultInstanceForType() { return defaultInstance; }
      private int bitField0_;
      public static final int FROM_FIELD_NUMBER = 1;
      private int from_;
      public boolean hasFrom() { return (bitField0_ & 0x00000001) != 0; }
      public int getFrom() { return from_; }
      public static final int MAX_FLOW_NO_FIELD_NUMBER = 2;
      private int maxFlowNo_;
      public boolean hasMaxFlowNo() { return (bitField0_ & 0x00000002) != 0; }
      public int getMaxFlowNo() { return maxFlowNo_; }
      public static final int TOTAL_COUNT_FIELD_NUMBER = 3;
      private int totalCount_;
      public boolean hasTotalCount() { return (bitField0_ & 0x00000004) != 0; }
      public int getTotalCount() { return totalCount_; }
      public static final int POIS_FIELD_NUMBER = 4;
      private List<POIBookmark> pois_;
      public List<POIBookmark> getPoisList() { return pois_; }
      public int getPoisCount() { return pois_.size(); }
      public POIBookmark getPois(int index) { return pois_.get(index); }
      public static final int RECTIFY_POIS_FIELD_NUMBER = 5;
      private List<RectifyPOIBookmark> rectifyPois_;
      public List<RectifyPOIBookmark> getRectifyPoisList() { return rectifyPois_; }
      public int getRectifyPoisCount() { return rectifyPois_.size(); }
      public RectifyPOIBookmark getRectifyPois(int index) { return rectifyPois_.get(index); }
      public static final int MARKERS_FIELD_NUMBER = 6;
      private List<MarkerBookmark> markers_;
      public List<MarkerBookmark> getMarkersList() { return markers_; }
      public int getMarkersCount() { return markers_.size(); }
      public MarkerBookmark getMarkers(int index) { return markers_.get(index); }
      public static final int MY_PLACES_FIELD_NUMBER = 7;
      private List<MyPlaceBookmark> myPlaces_;
      public List<MyPlaceBookmark> getMyPlacesList() { return myPlaces_; }
      public int getMyPlacesCount() { return myPlaces_.size(); }
      public MyPlaceBookmark getMyPlaces(int index) { return myPlaces_.get(index); }
      public static final int BUS_STOPS_FIELD_NUMBER = 8;
      private List<BusStopBookmark> busStops_;
      public List<BusStopBookmark> getBusStopsList() { return busStops_; }
      public int getBusStopsCount() { return busStops_.size(); }
      public BusStopBookmark getBusStops(int index) { return busStops_.get(index); }
      public static final int BUSES_FIELD_NUMBER = 9;
      private List<BusTransferDetailBookmark> buses_;
      public List<BusTransferDetailBookmark> getBusesList() { return buses_; }
      public int getBusesCount() { return buses_.size(); }
      public BusTransferDetailBookmark getBuses(int index) { return buses_.get(index); }
      public static final int WALKS_FIELD_NUMBER = 10;
      private List<WalkBookmark> walks_;
      public List<WalkBookmark> getWalksList() { return walks_; }
      public int getWalksCount() { return walks_.size(); }
      public WalkBookmark getWalks(int index) { return walks_.get(index); }
      public static final int NAVS_FIELD_NUMBER = 11;
      private List<NavigationDetailBookmark> navs_;
      public List<NavigationDetailBookmark> getNavsList() { return navs_; }
      public int getNavsCount() { return navs_.size(); }
      public NavigationDetailBookmark getNavs(int index) { return navs_.get(index); }
      public static final int TRAVEL_BOOKS_FIELD_NUMBER = 12;
      private List<TravelBookBookmark> travelBooks_;
      public List<TravelBookBookmark> getTravelBooksList() { return travelBooks_; }
      public int getTravelBooksCount() { return travelBooks_.size(); }
      public TravelBookBookmark getTravelBooks(int index) { return travelBooks_.get(index); }
      public static final int USER_INFO_FIELD_NUMBER = 13;
      private UserInfo userInfo_;
      public boolean hasUserInfo() { return (bitField0_ & 0x00000008) != 0; }
      public UserInfo getUserInfo() { return userInfo_; }
      public static final int ARTICLES_FIELD_NUMBER = 14;
      private List<ArticleBookmark> articles_;
      public List<ArticleBookmark> getArticlesList() { return articles_; }
      public int getArticlesCount() { return articles_.size(); }
      public ArticleBookmark getArticles(int index) { return articles_.get(index); }
      public static final int DEL_BOOKMARKS_FIELD_NUMBER = 15;
      private List<String> delBookmarks_;
      public List<String> getDelBookmarksList() { return delBookmarks_; }
      public int getDelBookmarksCount() { return delBookmarks_.size(); }
      public String getDelBookmarks(int index) { return delBookmarks_.get(index); }
      private void initFields() {
        from_ = 0;
        maxFlowNo_ = 0;
        totalCount_ = 0;
        pois_ = Collections.emptyList();
        rectifyPois_ = Collections.emptyList();
        markers_ = Collections.emptyList();
        myPlaces_ = Collections.emptyList();
        busStops_ = Collections.emptyList();
        buses_ = Collections.emptyList();
        walks_ = Collections.emptyList();
        navs_ = Collections.emptyList();
        travelBooks_ = Collections.emptyList();
        userInfo_ = UserInfo.getDefaultInstance();
        articles_ = Collections.emptyList();
        delBookmarks_ = Collections.emptyList();
      }
      public final boolean isInitialized() { return true; }
      public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) output.writeInt32(1, from_);
        if ((bitField0_ & 0x00000002) != 0) output.writeInt32(2, maxFlowNo_);
        if ((bitField0_ & 0x00000004) != 0) output.writeInt32(3, totalCount_);
        for (int i = 0; i < pois_.size(); i++) output.writeMessage(4, pois_.get(i));
        for (int i = 0; i < rectifyPois_.size(); i++) output.writeMessage(5, rectifyPois_.get(i));
        for (int i = 0; i < markers_.size(); i++) output.writeMessage(6, markers_.get(i));
        for (int i = 0; i < myPlaces_.size(); i++) output.writeMessage(7, myPlaces_.get(i));
        for (int i = 0; i < busStops_.size(); i++) output.writeMessage(8, busStops_.get(i));
        for (int i = 0; i < buses_.size(); i++) output.writeMessage(9, buses_.get(i));
        for (int i = 0; i < walks_.size(); i++) output.writeMessage(10, walks_.get(i));
        for (int i = 0; i < navs_.size(); i++) output.writeMessage(11, navs_.get(i));
        for (int i = 0; i < travelBooks_.size(); i++) output.writeMessage(12, travelBooks_.get(i));
        if ((bitField0_ & 0x00000008) != 0) output.writeMessage(13, userInfo_);
        for (int i = 0; i < articles_.size(); i++) output.writeMessage(14, articles_.get(i));
        for (int i = 0; i < delBookmarks_.size(); i++) output.writeString(15, delBookmarks_.get(i));
      }
      private int memoizedSerializedSize = -1;
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeInt32Size(1, from_);
        if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeInt32Size(2, maxFlowNo_);
        if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeInt32Size(3, totalCount_);
        for (int i = 0; i < pois_.size(); i++) size += CodedOutputStream.computeMessageSize(4, pois_.get(i));
        for (int i = 0; i < rectifyPois_.size(); i++) size += CodedOutputStream.computeMessageSize(5, rectifyPois_.get(i));
        for (int i = 0; i < markers_.size(); i++) size += CodedOutputStream.computeMessageSize(6, markers_.get(i));
        for (int i = 0; i < myPlaces_.size(); i++) size += CodedOutputStream.computeMessageSize(7, myPlaces_.get(i));
        for (int i = 0; i < busStops_.size(); i++) size += CodedOutputStream.computeMessageSize(8, busStops_.get(i));
        for (int i = 0; i < buses_.size(); i++) size += CodedOutputStream.computeMessageSize(9, buses_.get(i));
        for (int i = 0; i < walks_.size(); i++) size += CodedOutputStream.computeMessageSize(10, walks_.get(i));
        for (int i = 0; i < navs_.size(); i++) size += CodedOutputStream.computeMessageSize(11, navs_.get(i));
        for (int i = 0; i < travelBooks_.size(); i++) size += CodedOutputStream.computeMessageSize(12, travelBooks_.get(i));
        if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeMessageSize(13, userInfo_);
        for (int i = 0; i < articles_.size(); i++) size += CodedOutputStream.computeMessageSize(14, articles_.get(i));
        for (int i = 0; i < delBookmarks_.size(); i++) size += CodedOutputStream.computeStringSize(15, delBookmarks_.get(i));
        memoizedSerializedSize = size;
        return size;
      }
      public static BookmarkDownloadResponse parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static BookmarkDownloadResponse parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static BookmarkDownloadResponse parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static BookmarkDownloadResponse parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static BookmarkDownloadResponse parseDelimitedFrom(InputStream input) throws IOException {
        Builder builder = newBuilder();
        return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
      }
      public static Builder newBuilder() { return new Builder(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(BookmarkDownloadResponse prototype) { return newBuilder().mergeFrom(prototype); }
      public Builder toBuilder() { return newBuilder(this); }
      public static final class Builder extends GeneratedMessageLite.Builder<BookmarkDownloadResponse, Builder> implements BookmarkDownloadResponseOrBuilder {
        private Builder() {}
        public Builder clear() {
          super.clear();
          from_ = 0;
          maxFlowNo_ = 0;
          totalCount_ = 0;
          pois_ = new ArrayList<POIBookmark>();
          rectifyPois_ = new ArrayList<RectifyPOIBookmark>();
          markers_ = new ArrayList<MarkerBookmark>();
          myPlaces_ = new ArrayList<MyPlaceBookmark>();
          busStops_ = new ArrayList<BusStopBookmark>();
          buses_ = new ArrayList<BusTransferDetailBookmark>();
          walks_ = new ArrayList<WalkBookmark>();
          navs_ = new ArrayList<NavigationDetailBookmark>();
          travelBooks_ = new ArrayList<TravelBookBookmark>();
          userInfo_ = UserInfo.getDefaultInstance();
          articles_ = new ArrayList<ArticleBookmark>();
          delBookmarks_ = new ArrayList<String>();
          bitField0_ = 0;
          return this;
        }
        public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
        public BookmarkDownloadResponse getDefaultInstanceForType() { return BookmarkDownloadResponse.getDefaultInstance(); }
        public BookmarkDownloadResponse build() { return buildPartial(); }
        public BookmarkDownloadResponse buildPartial() {
          BookmarkDownloadResponse result = new BookmarkDownloadResponse(this);
          result.from_ = from_;
          result.maxFlowNo_ = maxFlowNo_;
          result.totalCount_ = totalCount_;
          result.pois_ = Collections.unmodifiableList(new ArrayList<POIBookmark>(pois_));
          result.rectifyPois_ = Collections.unmodifiableList(new ArrayList<RectifyPOIBookmark>(rectifyPois_));
          result.markers_ = Collections.unmodifiableList(new ArrayList<MarkerBookmark>(markers_));
          result.myPlaces_ = Collections.unmodifiableList(new ArrayList<MyPlaceBookmark>(myPlaces_));
          result.busStops_ = Collections.unmodifiableList(new ArrayList<BusStopBookmark>(busStops_));
          result.buses_ = Collections.unmodifiableList(new ArrayList<BusTransferDetailBookmark>(buses_));
          result.walks_ = Collections.unmodifiableList(new ArrayList<WalkBookmark>(walks_));
          result.navs_ = Collections.unmodifiableList(new ArrayList<NavigationDetailBookmark>(navs_));
          result.travelBooks_ = Collections.unmodifiableList(new ArrayList<TravelBookBookmark>(travelBooks_));
          result.userInfo_ = userInfo_;
          result.articles_ = Collections.unmodifiableList(new ArrayList<ArticleBookmark>(articles_));
          result.delBookmarks_ = Collections.unmodifiableList(new ArrayList<String>(delBookmarks_));
          result.bitField0_ = bitField0_;
          return result;
        }
        public Builder mergeFrom(BookmarkDownloadResponse other) {
          if (other == BookmarkDownloadResponse.getDefaultInstance()) return this;
          if (other.hasFrom()) setFrom(other.getFrom());
          if (other.hasMaxFlowNo()) setMaxFlowNo(other.getMaxFlowNo());
          if (other.hasTotalCount()) setTotalCount(other.getTotalCount());
          pois_.addAll(other.pois_);
          rectifyPois_.addAll(other.rectifyPois_);
          markers_.addAll(other.markers_);
          myPlaces_.addAll(other.myPlaces_);
          busStops_.addAll(other.busStops_);
          buses_.addAll(other.buses_);
          walks_.addAll(other.walks_);
          navs_.addAll(other.navs_);
          travelBooks_.addAll(other.travelBooks_);
          if (other.hasUserInfo()) mergeUserInfo(other.getUserInfo());
          articles_.addAll(other.articles_);
          delBookmarks_.addAll(other.delBookmarks_);
          return this;
        }
        public final boolean isInitialized() { return true; }
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
          while (true) {
            int tag = input.readTag();
            switch (tag) {
              case 0: return this;
              default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
              case 8: bitField0_ |= 0x00000001; from_ = input.readInt32(); break;
              case 16: bitField0_ |= 0x00000002; maxFlowNo_ = input.readInt32(); break;
              case 24: bitField0_ |= 0x00000004; totalCount_ = input.readInt32(); break;
              case 34: {
                POIBookmark.Builder sub = POIBookmark.newBuilder();
                input.readMessage(sub, extensionRegistry);
                addPois(sub.buildPartial());
                break;
              }
              case 42: {
                RectifyPOIBookmark.Builder sub = RectifyPOIBookmark.newBuilder();
                input.readMessage(sub, extensionRegistry);
                addRectifyPois(sub.buildPartial());
                break;
              }
              case 50: {
                MarkerBookmark.Builder sub = MarkerBookmark.newBuilder();
                input.readMessage(sub, extensionRegistry);
                addMarkers(sub.buildPartial());
                break;
              }
              case 58: {
                MyPlaceBookmark.Builder sub = MyPlaceBookmark.newBuilder();
                input.readMessage(sub, extensionRegistry);
                addMyPlaces(sub.buildPartial());
                break;
              }
              case 66: {
                BusStopBookmark.Builder sub = BusStopBookmark.newBuilder();
                input.readMessage(sub, extensionRegistry);
                addBusStops(sub.buildPartial());
                break;
              }
              case 74: {
                BusTransferDetailBookmark.Builder sub = BusTransferDetailBookmark.newBuilder();
                input.readMessage(sub, extensionRegistry);
                addBuses(sub.buildPartial());
                break;
              }
              case 82: {
                WalkBookmark.Builder sub = WalkBookmark.newBuilder();
                input.readMessage(sub, extensionRegistry);
                addWalks(sub.buildPartial());
                break;
              }
              case 90: {
                NavigationDetailBookmark.Builder sub = NavigationDetailBookmark.newBuilder();
                input.readMessage(sub, extensionRegistry);
                addNavs(sub.buildPartial());
                break;
              }
              case 98: {
                TravelBookBookmark.Builder sub = TravelBookBookmark.newBuilder();
                input.readMessage(sub, extensionRegistry);
                addTravelBooks(sub.buildPartial());
                break;
              }
              case 106: {
                UserInfo.Builder sub = UserInfo.newBuilder();
                if (hasUserInfo()) sub.mergeFrom(getUserInfo());
                input.readMessage(sub, extensionRegistry);
                setUserInfo(sub.buildPartial());
                break;
              }
              case 114: {
                ArticleBookmark.Builder sub = ArticleBookmark.newBuilder();
                input.readMessage(sub, extensionRegistry);
                addArticles(sub.buildPartial());
                break;
              }
              case 122: delBookmarks_.add(input.readString()); break;
            }
          }
        }
        private int bitField0_;
        private int from_ = 0;
        public boolean hasFrom() { return (bitField0_ & 0x00000001) != 0; }
        public int getFrom() { return from_; }
        public Builder setFrom(int value) { bitField0_ |= 0x00000001; from_ = value; return this; }
        public Builder clearFrom() { from_ = 0; bitField0_ &= ~0x00000001; return this; }
        private int maxFlowNo_ = 0;
        public boolean hasMaxFlowNo() { return (bitField0_ & 0x00000002) != 0; }
        public int getMaxFlowNo() { return maxFlowNo_; }
        public Builder setMaxFlowNo(int value) { bitField0_ |= 0x00000002; maxFlowNo_ = value; return this; }
        public Builder clearMaxFlowNo() { maxFlowNo_ = 0; bitField0_ &= ~0x00000002; return this; }
        private int totalCount_ = 0;
        public boolean hasTotalCount() { return (bitField0_ & 0x00000004) != 0; }
        public int getTotalCount() { return totalCount_; }
        public Builder setTotalCount(int value) { bitField0_ |= 0x00000004; totalCount_ = value; return this; }
        public Builder clearTotalCount() { totalCount_ = 0; bitField0_ &= ~0x00000004; return this; }
        private List<POIBookmark> pois_ = new ArrayList<POIBookmark>();
        public List<POIBookmark> getPoisList() { return Collections.unmodifiableList(pois_); }
        public int getPoisCount() { return pois_.size(); }
        public POIBookmark getPois(int index) { return pois_.get(index); }
        public Builder setPois(int index, POIBookmark value) { if (value == null) throw new NullPointerException(); pois_.set(index, value); return this; }
        public Builder addPois(POIBookmark value) { if (value == null) throw new NullPointerException(); pois_.add(value); return this; }
        public Builder addPois(POIBookmark.Builder builderForValue) { pois_.add(builderForValue.build()); return this; }
        public Builder addAllPois(java.lang.Iterable<? extends POIBookmark> values) { addAll(values, pois_); return this; }
        public Builder clearPois() { pois_.clear(); return this; }
        private List<RectifyPOIBookmark> rectifyPois_ = new ArrayList<RectifyPOIBookmark>();
        public List<RectifyPOIBookmark> getRectifyPoisList() { return Collections.unmodifiableList(rectifyPois_); }
        public int getRectifyPoisCount() { return rectifyPois_.size(); }
        public RectifyPOIBookmark getRectifyPois(int index) { return rectifyPois_.get(index); }
        public Builder setRectifyPois(int index, RectifyPOIBookmark value) { if (value == null) throw new NullPointerException(); rectifyPois_.set(index, value); return this; }
        public Builder addRectifyPois(RectifyPOIBookmark value) { if (value == null) throw new NullPointerException(); rectifyPois_.add(value); return this; }
        public Builder addRectifyPois(RectifyPOIBookmark.Builder builderForValue) { rectifyPois_.add(builderForValue.build()); return this; }
        public Builder addAllRectifyPois(java.lang.Iterable<? extends RectifyPOIBookmark> values) { addAll(values, rectifyPois_); return this; }
        public Builder clearRectifyPois() { rectifyPois_.clear(); return this; }
        private List<MarkerBookmark> markers_ = new ArrayList<MarkerBookmark>();
        public List<MarkerBookmark> getMarkersList() { return Collections.unmodifiableList(markers_); }
        public int getMarkersCount() { return markers_.size(); }
        public MarkerBookmark getMarkers(int index) { return markers_.get(index); }
        public Builder setMarkers(int index, MarkerBookmark value) { if (value == null) throw new NullPointerException(); markers_.set(index, value); return this; }
        public Builder addMarkers(MarkerBookmark value) { if (value == null) throw new NullPointerException(); markers_.add(value); return this; }
        public Builder addMarkers(MarkerBookmark.Builder builderForValue) { markers_.add(builderForValue.build()); return this; }
        public Builder addAllMarkers(java.lang.Iterable<? extends MarkerBookmark> values) { addAll(values, markers_); return this; }
        public Builder clearMarkers() { markers_.clear(); return this; }
        private List<MyPlaceBookmark> myPlaces_ = new ArrayList<MyPlaceBookmark>();
        public List<MyPlaceBookmark> getMyPlacesList() { return Collections.unmodifiableList(myPlaces_); }
        public int getMyPlacesCount() { return myPlaces_.size(); }
        public MyPlaceBookmark getMyPlaces(int index) { return myPlaces_.get(index); }
        public Builder setMyPlaces(int index, MyPlaceBookmark value) { if (value == null) throw new NullPointerException(); myPlaces_.set(index, value); return this; }
        public Builder addMyPlaces(MyPlaceBookmark value) { if (value == null) throw new NullPointerException(); myPlaces_.add(value); return this; }
        public Builder addMyPlaces(MyPlaceBookmark.Builder builderForValue) { myPlaces_.add(builderForValue.build()); return this; }
        public Builder addAllMyPlaces(java.lang.Iterable<? extends MyPlaceBookmark> values) { addAll(values, myPlaces_); return this; }
        public Builder clearMyPlaces() { myPlaces_.clear(); return this; }
        private List<BusStopBookmark> busStops_ = new ArrayList<BusStopBookmark>();
        public List<BusStopBookmark> getBusStopsList() { return Collections.unmodifiableList(busStops_); }
        public int getBusStopsCount() { return busStops_.size(); }
        public BusStopBookmark getBusStops(int index) { return busStops_.get(index); }
        public Builder setBusStops(int index, BusStopBookmark value) { if (value == null) throw new NullPointerException(); busStops_.set(index, value); return this; }
        public Builder addBusStops(BusStopBookmark value) { if (value == null) throw new NullPointerException(); busStops_.add(value); return this; }
        public Builder addBusStops(BusStopBookmark.Builder builderForValue) { busStops_.add(builderForValue.build()); return this; }
        public Builder addAllBusStops(java.lang.Iterable<? extends BusStopBookmark> values) { addAll(values, busStops_); return this; }
        public Builder clearBusStops() { busStops_.clear(); return this; }
        private List<BusTransferDetailBookmark> buses_ = new ArrayList<BusTransferDetailBookmark>();
        public List<BusTransferDetailBookmark> getBusesList() { return Collections.unmodifiableList(buses_); }
        public int getBusesCount() { return buses_.size(); }
        public BusTransferDetailBookmark getBuses(int index) { return buses_.get(index); }
        public Builder setBuses(int index, BusTransferDetailBookmark value) { if (value == null) throw new NullPointerException(); buses_.set(index, value); return this; }
        public Builder addBuses(BusTransferDetailBookmark value) { if (value == null) throw new NullPointerException(); buses_.add(value); return this; }
        public Builder addBuses(BusTransferDetailBookmark.Builder builderForValue) { buses_.add(builderForValue.build()); return this; }
        public Builder addAllBuses(java.lang.Iterable<? extends BusTransferDetailBookmark> values) { addAll(values, buses_); return this; }
        public Builder clearBuses() { buses_.clear(); return this; }
        private List<WalkBookmark> walks_ = new ArrayList<WalkBookmark>();
        public List<WalkBookmark> getWalksList() { return Collections.unmodifiableList(walks_); }
        public int getWalksCount() { return walks_.size(); }
        public WalkBookmark getWalks(int index) { return walks_.get(index); }
        public Builder setWalks(int index, WalkBookmark value) { if (value == null) throw new NullPointerException(); walks_.set(index, value); return this; }
        public Builder addWalks(WalkBookmark value) { if (value == null) throw new NullPointerException(); walks_.add(value); return this; }
        public Builder addWalks(WalkBookmark.Builder builderForValue) { walks_.add(builderForValue.build()); return this; }
        public Builder addAllWalks(java.lang.Iterable<? extends WalkBookmark> values) { addAll(values, walks_); return this; }
        public Builder clearWalks() { walks_.clear(); return this; }
        private List<NavigationDetailBookmark> navs_ = new ArrayList<NavigationDetailBookmark>();
        public List<NavigationDetailBookmark> getNavsList() { return Collections.unmodifiableList(navs_); }
        public int getNavsCount() { return navs_.size(); }
        public NavigationDetailBookmark getNavs(int index) { return navs_.get(index); }
        public Builder setNavs(int index, NavigationDetailBookmark value) { if (value == null) throw new NullPointerException(); navs_.set(index, value); return this; }
        public Builder addNavs(NavigationDetailBookmark value) { if (value == null) throw new NullPointerException(); navs_.add(value); return this; }
        public Builder addNavs(NavigationDetailBookmark.Builder builderForValue) { navs_.add(builderForValue.build()); return this; }
        public Builder addAllNavs(java.lang.Iterable<? extends NavigationDetailBookmark> values) { addAll(values, navs_); return this; }
        public Builder clearNavs() { navs_.clear(); return this; }
        private List<TravelBookBookmark> travelBooks_ = new ArrayList<TravelBookBookmark>();
        public List<TravelBookBookmark> getTravelBooksList() { return Collections.unmodifiableList(travelBooks_); }
        public int getTravelBooksCount() { return travelBooks_.size(); }
        public TravelBookBookmark getTravelBooks(int index) { return travelBooks_.get(index); }
        public Builder setTravelBooks(int index, TravelBookBookmark value) { if (value == null) throw new NullPointerException(); travelBooks_.set(index, value); return this; }
        public Builder addTravelBooks(TravelBookBookmark value) { if (value == null) throw new NullPointerException(); travelBooks_.add(value); return this; }
        public Builder addTravelBooks(TravelBookBookmark.Builder builderForValue) { travelBooks_.add(builderForValue.build()); return this; }
        public Builder addAllTravelBooks(java.lang.Iterable<? extends TravelBookBookmark> values) { addAll(values, travelBooks_); return this; }
        public Builder clearTravelBooks() { travelBooks_.clear(); return this; }
        private UserInfo userInfo_ = UserInfo.getDefaultInstance();
        public boolean hasUserInfo() { return (bitField0_ & 0x00000008) != 0; }
        public UserInfo getUserInfo() { return userInfo_; }
        public Builder setUserInfo(UserInfo value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000008; userInfo_ = value; return this; }
        public Builder setUserInfo(UserInfo.Builder builderForValue) { userInfo_ = builderForValue.build(); bitField0_ |= 0x00000008; return this; }
        public Builder mergeUserInfo(UserInfo value) {
          userInfo_ = ((bitField0_ & 0x00000008) != 0) && userInfo_ != UserInfo.getDefaultInstance() ? UserInfo.newBuilder(userInfo_).mergeFrom(value).buildPartial() : value;
          bitField0_ |= 0x00000008; return this;
        }
        public Builder clearUserInfo() { userInfo_ = UserInfo.getDefaultInstance(); bitField0_ &= ~0x00000008; return this; }
        private List<ArticleBookmark> articles_ = new ArrayList<ArticleBookmark>();
        public List<ArticleBookmark> getArticlesList() { return Collections.unmodifiableList(articles_); }
        public int getArticlesCount() { return articles_.size(); }
        public ArticleBookmark getArticles(int index) { return articles_.get(index); }
        public Builder setArticles(int index, ArticleBookmark value) { if (value == null) throw new NullPointerException(); articles_.set(index, value); return this; }
        public Builder addArticles(ArticleBookmark value) { if (value == null) throw new NullPointerException(); articles_.add(value); return this; }
        public Builder addArticles(ArticleBookmark.Builder builderForValue) { articles_.add(builderForValue.build()); return this; }
        public Builder addAllArticles(java.lang.Iterable<? extends ArticleBookmark> values) { addAll(values, articles_); return this; }
        public Builder clearArticles() { articles_.clear(); return this; }
        private List<String> delBookmarks_ = new ArrayList<String>();
        public List<String> getDelBookmarksList() { return Collections.unmodifiableList(delBookmarks_); }
        public int getDelBookmarksCount() { return delBookmarks_.size(); }
        public String getDelBookmarks(int index) { return delBookmarks_.get(index); }
        public Builder setDelBookmarks(int index, String value) { if (value == null) throw new NullPointerException(); delBookmarks_.set(index, value); return this; }
        public Builder addDelBookmarks(String value) { if (value == null) throw new NullPointerException(); delBookmarks_.add(value); return this; }
        public Builder addAllDelBookmarks(java.lang.Iterable<? extends String> values) { addAll(values, delBookmarks_); return this; }
        public Builder clearDelBookmarks() { delBookmarks_.clear(); return this; }
      }
      static {
        defaultInstance = new BookmarkDownloadResponse(true);
        defaultInstance.initFields();
      }
    }
    private int bitField0_;
    public static final int RET_FIELD_NUMBER = 1;
    private int ret_;
    public boolean hasRet() { return (bitField0_ & 0x00000001) != 0; }
    public int getRet() { return ret_; }
    public static final int MSG_FIELD_NUMBER = 2;
    private String msg_;
    public boolean hasMsg() { return (bitField0_ & 0x00000002) != 0; }
    public String getMsg() { return msg_; }
    public static final int RESPONSE_FIELD_NUMBER = 3;
    private BookmarkSyncMessage.BookmarkDownloadResult.BookmarkDownloadResponse response_;
    public boolean hasResponse() { return (bitField0_ & 0x00000004) != 0; }
    public BookmarkSyncMessage.BookmarkDownloadResult.BookmarkDownloadResponse getResponse() { return response_; }
    private void initFields() {
      ret_ = 0;
      msg_ = "";
      response_ = BookmarkSyncMessage.BookmarkDownloadResult.BookmarkDownloadResponse.getDefaultInstance();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeInt32(1, ret_);
      if ((bitField0_ & 0x00000002) != 0) output.writeString(2, msg_);
      if ((bitField0_ & 0x00000004) != 0) output.writeMessage(3, response_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeInt32Size(1, ret_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, msg_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeMessageSize(3, response_);
      memoizedSerializedSize = size;
      return size;
    }
    public static BookmarkDownloadResult parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static BookmarkDownloadResult parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static BookmarkDownloadResult parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static BookmarkDownloadResult parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static BookmarkDownloadResult parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(BookmarkDownloadResult prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<BookmarkDownloadResult, Builder> implements BookmarkDownloadResultOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        ret_ = 0;
        msg_ = "";
        response_ = BookmarkSyncMessage.BookmarkDownloadResult.BookmarkDownloadResponse.getDefaultInstance();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public BookmarkDownloadResult getDefaultInstanceForType() { return BookmarkDownloadResult.getDefaultInstance(); }
      public BookmarkDownloadResult build() { return buildPartial(); }
      public BookmarkDownloadResult buildPartial() {
        BookmarkDownloadResult result = new BookmarkDownloadResult(this);
        result.ret_ = ret_;
        result.msg_ = msg_;
        result.response_ = response_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(BookmarkDownloadResult other) {
        if (other == BookmarkDownloadResult.getDefaultInstance()) return this;
        if (other.hasRet()) setRet(other.getRet());
        if (other.hasMsg()) setMsg(other.getMsg());
        if (other.hasResponse()) mergeResponse(other.getResponse());
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 8: bitField0_ |= 0x00000001; ret_ = input.readInt32(); break;
            case 18: bitField0_ |= 0x00000002; msg_ = input.readString(); break;
            case 26: {
              BookmarkSyncMessage.BookmarkDownloadResult.BookmarkDownloadResponse.Builder sub = BookmarkSyncMessage.BookmarkDownloadResult.BookmarkDownloadResponse.newBuilder();
              if (hasResponse()) sub.mergeFrom(getResponse());
              input.readMessage(sub, extensionRegistry);
              setResponse(sub.buildPartial());
              break;
            }
          }
        }
      }
      private int bitField0_;
      private int ret_ = 0;
      public boolean hasRet() { return (bitField0_ & 0x00000001) != 0; }
      public int getRet() { return ret_; }
      public Builder setRet(int value) { bitField0_ |= 0x00000001; ret_ = value; return this; }
      public Builder clearRet() { ret_ = 0; bitField0_ &= ~0x00000001; return this; }
      private String msg_ = "";
      public boolean hasMsg() { return (bitField0_ & 0x00000002) != 0; }
      public String getMsg() { return msg_; }
      public Builder setMsg(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; msg_ = value; return this; }
      public Builder clearMsg() { msg_ = ""; bitField0_ &= ~0x00000002; return this; }
      private BookmarkSyncMessage.BookmarkDownloadResult.BookmarkDownloadResponse response_ = BookmarkSyncMessage.BookmarkDownloadResult.BookmarkDownloadResponse.getDefaultInstance();
      public boolean hasResponse() { return (bitField0_ & 0x00000004) != 0; }
      public BookmarkSyncMessage.BookmarkDownloadResult.BookmarkDownloadResponse getResponse() { return response_; }
      public Builder setResponse(BookmarkSyncMessage.BookmarkDownloadResult.BookmarkDownloadResponse value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000004; response_ = value; return this; }
      public Builder setResponse(BookmarkSyncMessage.BookmarkDownloadResult.BookmarkDownloadResponse.Builder builderForValue) { response_ = builderForValue.build(); bitField0_ |= 0x00000004; return this; }
      public Builder mergeResponse(BookmarkSyncMessage.BookmarkDownloadResult.BookmarkDownloadResponse value) {
        response_ = ((bitField0_ & 0x00000004) != 0) && response_ != BookmarkSyncMessage.BookmarkDownloadResult.BookmarkDownloadResponse.getDefaultInstance() ? BookmarkSyncMessage.BookmarkDownloadResult.BookmarkDownloadResponse.newBuilder(response_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000004; return this;
      }
      public Builder clearResponse() { response_ = BookmarkSyncMessage.BookmarkDownloadResult.BookmarkDownloadResponse.getDefaultInstance(); bitField0_ &= ~0x00000004; return this; }
    }
    static {
      defaultInstance = new BookmarkDownloadResult(true);
      defaultInstance.initFields();
    }
  }
  public interface BookmarkUpdateCheckResultOrBuilder extends MessageLiteOrBuilder {
    boolean hasRet();
    int getRet();
    boolean hasMsg();
    String getMsg();
    boolean hasResponse();
    boolean getResponse();
  }
  public static final class BookmarkUpdateCheckResult extends GeneratedMessageLite implements BookmarkUpdateCheckResultOrBuilder {
    private BookmarkUpdateCheckResult(Builder builder) { super(builder); }
    private BookmarkUpdateCheckResult(boolean noInit) {}
    private static final BookmarkUpdateCheckResult defaultInstance;
    public static BookmarkUpdateCheckResult getDefaultInstance() { return defaultInstance; }
    public BookmarkUpdateCheckResult getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int RET_FIELD_NUMBER = 1;
    private int ret_;
    public boolean hasRet() { return (bitField0_ & 0x00000001) != 0; }
    public int getRet() { return ret_; }
    public static final int MSG_FIELD_NUMBER = 2;
    private String msg_;
    public boolean hasMsg() { return (bitField0_ & 0x00000002) != 0; }
    public String getMsg() { return msg_; }
    public static final int RESPONSE_FIELD_NUMBER = 3;
    private boolean response_;
    public boolean hasResponse() { return (bitField0_ & 0x00000004) != 0; }
    public boolean getResponse() { return response_; }
    private void initFields() {
      ret_ = 0;
      msg_ = "";
      response_ = false;
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeInt32(1, ret_);
      if ((bitField0_ & 0x00000002) != 0) output.writeString(2, msg_);
      if ((bitField0_ & 0x00000004) != 0) output.writeBool(3, response_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeInt32Size(1, ret_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, msg_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeBoolSize(3, response_);
      memoizedSerializedSize = size;
      return size;
    }
    public static BookmarkUpdateCheckResult parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static BookmarkUpdateCheckResult parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static BookmarkUpdateCheckResult parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static BookmarkUpdateCheckResult parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static BookmarkUpdateCheckResult parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(BookmarkUpdateCheckResult prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<BookmarkUpdateCheckResult, Builder> implements BookmarkUpdateCheckResultOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        ret_ = 0;
        msg_ = "";
        response_ = false;
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public BookmarkUpdateCheckResult getDefaultInstanceForType() { return BookmarkUpdateCheckResult.getDefaultInstance(); }
      public BookmarkUpdateCheckResult build() { return buildPartial(); }
      public BookmarkUpdateCheckResult buildPartial() {
        BookmarkUpdateCheckResult result = new BookmarkUpdateCheckResult(this);
        result.ret_ = ret_;
        result.msg_ = msg_;
        result.response_ = response_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(BookmarkUpdateCheckResult other) {
        if (other == BookmarkUpdateCheckResult.getDefaultInstance()) return this;
        if (other.hasRet()) setRet(other.getRet());
        if (other.hasMsg()) setMsg(other.getMsg());
        if (other.hasResponse()) setResponse(other.getResponse());
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 8: bitField0_ |= 0x00000001; ret_ = input.readInt32(); break;
            case 18: bitField0_ |= 0x00000002; msg_ = input.readString(); break;
            case 24: bitField0_ |= 0x00000004; response_ = input.readBool(); break;
          }
        }
      }
      private int bitField0_;
      private int ret_ = 0;
      public boolean hasRet() { return (bitField0_ & 0x00000001) != 0; }
      public int getRet() { return ret_; }
      public Builder setRet(int value) { bitField0_ |= 0x00000001; ret_ = value; return this; }
      public Builder clearRet() { ret_ = 0; bitField0_ &= ~0x00000001; return this; }
      private String msg_ = "";
      public boolean hasMsg() { return (bitField0_ & 0x00000002) != 0; }
      public String getMsg() { return msg_; }
      public Builder setMsg(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; msg_ = value; return this; }
      public Builder clearMsg() { msg_ = ""; bitField0_ &= ~0x00000002; return this; }
      private boolean response_ = false;
      public boolean hasResponse() { return (bitField0_ & 0x00000004) != 0; }
      public boolean getResponse() { return response_; }
      public Builder setResponse(boolean value) { bitField0_ |= 0x00000004; response_ = value; return this; }
      public Builder clearResponse() { response_ = false; bitField0_ &= ~0x00000004; return this; }
    }
    static {
      defaultInstance = new BookmarkUpdateCheckResult(true);
      defaultInstance.initFields();
    }
  }
  public interface BookmarkUploadActionOrBuilder extends MessageLiteOrBuilder {
    List<POIBookmark> getPoisList();
    int getPoisCount();
    POIBookmark getPois(int index);
    List<MarkerBookmark> getMarkersList();
    int getMarkersCount();
    MarkerBookmark getMarkers(int index);
    List<MyPlaceBookmark> getMyPlacesList();
    int getMyPlacesCount();
    MyPlaceBookmark getMyPlaces(int index);
    List<BusStopBookmark> getBusStopsList();
    int getBusStopsCount();
    BusStopBookmark getBusStops(int index);
    List<BusTransferDetailBookmark> getBusesList();
    int getBusesCount();
    BusTransferDetailBookmark getBuses(int index);
    List<WalkBookmark> getWalksList();
    int getWalksCount();
    WalkBookmark getWalks(int index);
    List<NavigationDetailBookmark> getNavsList();
    int getNavsCount();
    NavigationDetailBookmark getNavs(int index);
    List<TravelBookBookmark> getTravelBooksList();
    int getTravelBooksCount();
    TravelBookBookmark getTravelBooks(int index);
    boolean hasUserInfo();
    UserInfo getUserInfo();
    List<ArticleBookmark> getArticlesList();
    int getArticlesCount();
    ArticleBookmark getArticles(int index);
    List<String> getDelBookmarksList();
    int getDelBookmarksCount();
    String getDelBookmarks(int index);
  }
  public static final class BookmarkUploadAction extends GeneratedMessageLite implements BookmarkUploadActionOrBuilder {
    private BookmarkUploadAction(Builder builder) { super(builder); }
    private BookmarkUploadAction(boolean noInit) {}
    private static final BookmarkUploadAction defaultInstance;
    public static BookmarkUploadAction getDefaultInstance() { return defaultInstance; }
    public BookmarkUploadAction getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int POIS_FIELD_NUMBER = 1;
    private List<POIBookmark> pois_;
    public List<POIBookmark> getPoisList() { return pois_; }
    public int getPoisCount() { return pois_.size(); }
    public POIBookmark getPois(int index) { return pois_.get(index); }
    public static final int MARKERS_FIELD_NUMBER = 2;
    private List<MarkerBookmark> markers_;
    public List<MarkerBookmark> getMarkersList() { return markers_; }
    public int getMarkersCount() { return markers_.size(); }
    public MarkerBookmark getMarkers(int index) { return markers_.get(index); }
    public static final int MY_PLACES_FIELD_NUMBER = 3;
    private List<MyPlaceBookmark> myPlaces_;
    public List<MyPlaceBookmark> getMyPlacesList() { return myPlaces_; }
    public int getMyPlacesCount() { return myPlaces_.size(); }
    public MyPlaceBookmark getMyPlaces(int index) { return myPlaces_.get(index); }
    public static final int BUS_STOPS_FIELD_NUMBER = 4;
    private List<BusStopBookmark> busStops_;
    public List<BusStopBookmark> getBusStopsList() { return busStops_; }
    public int getBusStopsCount() { return busStops_.size(); }
    public BusStopBookmark getBusStops(int index) { return busStops_.get(index); }
    public static final int BUSES_FIELD_NUMBER = 5;
    private List<BusTransferDetailBookmark> buses_;
    public List<BusTransferDetailBookmark> getBusesList() { return buses_; }
    public int getBusesCount() { return buses_.size(); }
    public BusTransferDetailBookmark getBuses(int index) { return buses_.get(index); }
    public static final int WALKS_FIELD_NUMBER = 6;
    private List<WalkBookmark> walks_;
    public List<WalkBookmark> getWalksList() { return walks_; }
    public int getWalksCount() { return walks_.size(); }
    public WalkBookmark getWalks(int index) { return walks_.get(index); }
    public static final int NAVS_FIELD_NUMBER = 7;
    private List<NavigationDetailBookmark> navs_;
    public List<NavigationDetailBookmark> getNavsList() { return navs_; }
    public int getNavsCount() { return navs_.size(); }
    public NavigationDetailBookmark getNavs(int index) { return navs_.get(index); }
    public static final int TRAVEL_BOOKS_FIELD_NUMBER = 8;
    private List<TravelBookBookmark> travelBooks_;
    public List<TravelBookBookmark> getTravelBooksList() { return travelBooks_; }
    public int getTravelBooksCount() { return travelBooks_.size(); }
    public TravelBookBookmark getTravelBooks(int index) { return travelBooks_.get(index); }
    public static final int USER_INFO_FIELD_NUMBER = 9;
    private UserInfo userInfo_;
    public boolean hasUserInfo() { return (bitField0_ & 0x00000001) != 0; }
    public UserInfo getUserInfo() { return userInfo_; }
    public static final int ARTICLES_FIELD_NUMBER = 10;
    private List<ArticleBookmark> articles_;
    public List<ArticleBookmark> getArticlesList() { return articles_; }
    public int getArticlesCount() { return articles_.size(); }
    public ArticleBookmark getArticles(int index) { return articles_.get(index); }
    public static final int DEL_BOOKMARKS_FIELD_NUMBER = 11;
    private List<String> delBookmarks_;
    public List<String> getDelBookmarksList() { return delBookmarks_; }
    public int getDelBookmarksCount() { return delBookmarks_.size(); }
    public String getDelBookmarks(int index) { return delBookmarks_.get(index); }
    private void initFields() {
      pois_ = Collections.emptyList();
      markers_ = Collections.emptyList();
      myPlaces_ = Collections.emptyList();
      busStops_ = Collections.emptyList();
      buses_ = Collections.emptyList();
      walks_ = Collections.emptyList();
      navs_ = Collections.emptyList();
      travelBooks_ = Collections.emptyList();
      userInfo_ = UserInfo.getDefaultInstance();
      articles_ = Collections.emptyList();
      delBookmarks_ = Collections.emptyList();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      for (int i = 0; i < pois_.size(); i++) output.writeMessage(1, pois_.get(i));
      for (int i = 0; i < markers_.size(); i++) output.writeMessage(2, markers_.get(i));
      for (int i = 0; i < myPlaces_.size(); i++) output.writeMessage(3, myPlaces_.get(i));
      for (int i = 0; i < busStops_.size(); i++) output.writeMessage(4, busStops_.get(i));
      for (int i = 0; i < buses_.size(); i++) output.writeMessage(5, buses_.get(i));
      for (int i = 0; i < walks_.size(); i++) output.writeMessage(6, walks_.get(i));
      for (int i = 0; i < navs_.size(); i++) output.writeMessage(7, navs_.get(i));
      for (int i = 0; i < travelBooks_.size(); i++) output.writeMessage(8, travelBooks_.get(i));
      if ((bitField0_ & 0x00000001) != 0) output.writeMessage(9, userInfo_);
      for (int i = 0; i < articles_.size(); i++) output.writeMessage(10, articles_.get(i));
      for (int i = 0; i < delBookmarks_.size(); i++) output.writeString(11, delBookmarks_.get(i));
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      for (int i = 0; i < pois_.size(); i++) size += CodedOutputStream.computeMessageSize(1, pois_.get(i));
      for (int i = 0; i < markers_.size(); i++) size += CodedOutputStream.computeMessageSize(2, markers_.get(i));
      for (int i = 0; i < myPlaces_.size(); i++) size += CodedOutputStream.computeMessageSize(3, myPlaces_.get(i));
      for (int i = 0; i < busStops_.size(); i++) size += CodedOutputStream.computeMessageSize(4, busStops_.get(i));
      for (int i = 0; i < buses_.size(); i++) size += CodedOutputStream.computeMessageSize(5, buses_.get(i));
      for (int i = 0; i < walks_.size(); i++) size += CodedOutputStream.computeMessageSize(6, walks_.get(i));
      for (int i = 0; i < navs_.size(); i++) size += CodedOutputStream.computeMessageSize(7, navs_.get(i));
      for (int i = 0; i < travelBooks_.size(); i++) size += CodedOutputStream.computeMessageSize(8, travelBooks_.get(i));
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeMessageSize(9, userInfo_);
      for (int i = 0; i < articles_.size(); i++) size += CodedOutputStream.computeMessageSize(10, articles_.get(i));
      for (int i = 0; i < delBookmarks_.size(); i++) size += CodedOutputStream.computeStringSize(11, delBookmarks_.get(i));
      memoizedSerializedSize = size;
      return size;
    }
    public static BookmarkUploadAction parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static BookmarkUploadAction parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static BookmarkUploadAction parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static BookmarkUploadAction parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static BookmarkUploadAction parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(BookmarkUploadAction prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<BookmarkUploadAction, Builder> implements BookmarkUploadActionOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        pois_ = new ArrayList<POIBookmark>();
        markers_ = new ArrayList<MarkerBookmark>();
        myPlaces_ = new ArrayList<MyPlaceBookmark>();
        busStops_ = new ArrayList<BusStopBookmark>();
        buses_ = new ArrayList<BusTransferDetailBookmark>();
        walks_ = new ArrayList<WalkBookmark>();
        navs_ = new ArrayList<NavigationDetailBookmark>();
        travelBooks_ = new ArrayList<TravelBookBookmark>();
        userInfo_ = UserInfo.getDefaultInstance();
        articles_ = new ArrayList<ArticleBookmark>();
        delBookmarks_ = new ArrayList<String>();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public BookmarkUploadAction getDefaultInstanceForType() { return BookmarkUploadAction.getDefaultInstance(); }
      public BookmarkUploadAction build() { return buildPartial(); }
      public BookmarkUploadAction buildPartial() {
        BookmarkUploadAction result = new BookmarkUploadAction(this);
        result.pois_ = Collections.unmodifiableList(new ArrayList<POIBookmark>(pois_));
        result.markers_ = Collections.unmodifiableList(new ArrayList<MarkerBookmark>(markers_));
        result.myPlaces_ = Collections.unmodifiableList(new ArrayList<MyPlaceBookmark>(myPlaces_));
        result.busStops_ = Collections.unmodifiableList(new ArrayList<BusStopBookmark>(busStops_));
        result.buses_ = Collections.unmodifiableList(new ArrayList<BusTransferDetailBookmark>(buses_));
        result.walks_ = Collections.unmodifiableList(new ArrayList<WalkBookmark>(walks_));
        result.navs_ = Collections.unmodifiableList(new ArrayList<NavigationDetailBookmark>(navs_));
        result.travelBooks_ = Collections.unmodifiableList(new ArrayList<TravelBookBookmark>(travelBooks_));
        result.userInfo_ = userInfo_;
        result.articles_ = Collections.unmodifiableList(new ArrayList<ArticleBookmark>(articles_));
        result.delBookmarks_ = Collections.unmodifiableList(new ArrayList<String>(delBookmarks_));
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(BookmarkUploadAction other) {
        if (other == BookmarkUploadAction.getDefaultInstance()) return this;
        pois_.addAll(other.pois_);
        markers_.addAll(other.markers_);
        myPlaces_.addAll(other.myPlaces_);
        busStops_.addAll(other.busStops_);
        buses_.addAll(other.buses_);
        walks_.addAll(other.walks_);
        navs_.addAll(other.navs_);
        travelBooks_.addAll(other.travelBooks_);
        if (other.hasUserInfo()) mergeUserInfo(other.getUserInfo());
        articles_.addAll(other.articles_);
        delBookmarks_.addAll(other.delBookmarks_);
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
              POIBookmark.Builder sub = POIBookmark.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addPois(sub.buildPartial());
              break;
            }
            case 18: {
              MarkerBookmark.Builder sub = MarkerBookmark.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addMarkers(sub.buildPartial());
              break;
            }
            case 26: {
              MyPlaceBookmark.Builder sub = MyPlaceBookmark.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addMyPlaces(sub.buildPartial());
              break;
            }
            case 34: {
              BusStopBookmark.Builder sub = BusStopBookmark.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addBusStops(sub.buildPartial());
              break;
            }
            case 42: {
              BusTransferDetailBookmark.Builder sub = BusTransferDetailBookmark.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addBuses(sub.buildPartial());
              break;
            }
            case 50: {
              WalkBookmark.Builder sub = WalkBookmark.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addWalks(sub.buildPartial());
              break;
            }
            case 58: {
              NavigationDetailBookmark.Builder sub = NavigationDetailBookmark.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addNavs(sub.buildPartial());
              break;
            }
            case 66: {
              TravelBookBookmark.Builder sub = TravelBookBookmark.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addTravelBooks(sub.buildPartial());
              break;
            }
            case 74: {
              UserInfo.Builder sub = UserInfo.newBuilder();
              if (hasUserInfo()) sub.mergeFrom(getUserInfo());
              input.readMessage(sub, extensionRegistry);
              setUserInfo(sub.buildPartial());
              break;
            }
            case 82: {
              ArticleBookmark.Builder sub = ArticleBookmark.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addArticles(sub.buildPartial());
              break;
            }
            case 90: delBookmarks_.add(input.readString()); break;
          }
        }
      }
      private int bitField0_;
      private List<POIBookmark> pois_ = new ArrayList<POIBookmark>();
      public List<POIBookmark> getPoisList() { return Collections.unmodifiableList(pois_); }
      public int getPoisCount() { return pois_.size(); }
      public POIBookmark getPois(int index) { return pois_.get(index); }
      public Builder setPois(int index, POIBookmark value) { if (value == null) throw new NullPointerException(); pois_.set(index, value); return this; }
      public Builder addPois(POIBookmark value) { if (value == null) throw new NullPointerException(); pois_.add(value); return this; }
      public Builder addPois(POIBookmark.Builder builderForValue) { pois_.add(builderForValue.build()); return this; }
      public Builder addAllPois(java.lang.Iterable<? extends POIBookmark> values) { addAll(values, pois_); return this; }
      public Builder clearPois() { pois_.clear(); return this; }
      private List<MarkerBookmark> markers_ = new ArrayList<MarkerBookmark>();
      public List<MarkerBookmark> getMarkersList() { return Collections.unmodifiableList(markers_); }
      public int getMarkersCount() { return markers_.size(); }
      public MarkerBookmark getMarkers(int index) { return markers_.get(index); }
      public Builder setMarkers(int index, MarkerBookmark value) { if (value == null) throw new NullPointerException(); markers_.set(index, value); return this; }
      public Builder addMarkers(MarkerBookmark value) { if (value == null) throw new NullPointerException(); markers_.add(value); return this; }
      public Builder addMarkers(MarkerBookmark.Builder builderForValue) { markers_.add(builderForValue.build()); return this; }
      public Builder addAllMarkers(java.lang.Iterable<? extends MarkerBookmark> values) { addAll(values, markers_); return this; }
      public Builder clearMarkers() { markers_.clear(); return this; }
      private List<MyPlaceBookmark> myPlaces_ = new ArrayList<MyPlaceBookmark>();
      public List<MyPlaceBookmark> getMyPlacesList() { return Collections.unmodifiableList(myPlaces_); }
      public int getMyPlacesCount() { return myPlaces_.size(); }
      public MyPlaceBookmark getMyPlaces(int index) { return myPlaces_.get(index); }
      public Builder setMyPlaces(int index, MyPlaceBookmark value) { if (value == null) throw new NullPointerException(); myPlaces_.set(index, value); return this; }
      public Builder addMyPlaces(MyPlaceBookmark value) { if (value == null) throw new NullPointerException(); myPlaces_.add(value); return this; }
      public Builder addMyPlaces(MyPlaceBookmark.Builder builderForValue) { myPlaces_.add(builderForValue.build()); return this; }
      public Builder addAllMyPlaces(java.lang.Iterable<? extends MyPlaceBookmark> values) { addAll(values, myPlaces_); return this; }
      public Builder clearMyPlaces() { myPlaces_.clear(); return this; }
      private List<BusStopBookmark> busStops_ = new ArrayList<BusStopBookmark>();
      public List<BusStopBookmark> getBusStopsList() { return Collections.unmodifiableList(busStops_); }
      public int getBusStopsCount() { return busStops_.size(); }
      public BusStopBookmark getBusStops(int index) { return busStops_.get(index); }
      public Builder setBusStops(int index, BusStopBookmark value) { if (value == null) throw new NullPointerException(); busStops_.set(index, value); return this; }
      public Builder addBusStops(BusStopBookmark value) { if (value == null) throw new NullPointerException(); busStops_.add(value); return this; }
      public Builder addBusStops(BusStopBookmark.Builder builderForValue) { busStops_.add(builderForValue.build()); return this; }
      public Builder addAllBusStops(java.lang.Iterable<? extends BusStopBookmark> values) { addAll(values, busStops_); return this; }
      public Builder clearBusStops() { busStops_.clear(); return this; }
      private List<BusTransferDetailBookmark> buses_ = new ArrayList<BusTransferDetailBookmark>();
      public List<BusTransferDetailBookmark> getBusesList() { return Collections.unmodifiableList(buses_); }
      public int getBusesCount() { return buses_.size(); }
      public BusTransferDetailBookmark getBuses(int index) { return buses_.get(index); }
      public Builder setBuses(int index, BusTransferDetailBookmark value) { if (value == null) throw new NullPointerException(); buses_.set(index, value); return this; }
      public Builder addBuses(BusTransferDetailBookmark value) { if (value == null) throw new NullPointerException(); buses_.add(value); return this; }
      public Builder addBuses(BusTransferDetailBookmark.Builder builderForValue) { buses_.add(builderForValue.build()); return this; }
      public Builder addAllBuses(java.lang.Iterable<? extends BusTransferDetailBookmark> values) { addAll(values, buses_); return this; }
      public Builder clearBuses() { buses_.clear(); return this; }
      private List<WalkBookmark> walks_ = new ArrayList<WalkBookmark>();
      public List<WalkBookmark> getWalksList() { return Collections.unmodifiableList(walks_); }
      public int getWalksCount() { return walks_.size(); }
      public WalkBookmark getWalks(int index) { return walks_.get(index); }
      public Builder setWalks(int index, WalkBookmark value) { if (value == null) throw new NullPointerException(); walks_.set(index, value); return this; }
      public Builder addWalks(WalkBookmark value) { if (value == null) throw new NullPointerException(); walks_.add(value); return this; }
      public Builder addWalks(WalkBookmark.Builder builderForValue) { walks_.add(builderForValue.build()); return this; }
      public Builder addAllWalks(java.lang.Iterable<? extends WalkBookmark> values) { addAll(values, walks_); return this; }
      public Builder clearWalks() { walks_.clear(); return this; }
      private List<NavigationDetailBookmark> navs_ = new ArrayList<NavigationDetailBookmark>();
      public List<NavigationDetailBookmark> getNavsList() { return Collections.unmodifiableList(navs_); }
      public int getNavsCount() { return navs_.size(); }
      public NavigationDetailBookmark getNavs(int index) { return navs_.get(index); }
      public Builder setNavs(int index, NavigationDetailBookmark value) { if (value == null) throw new NullPointerException(); navs_.set(index, value); return this; }
      public Builder addNavs(NavigationDetailBookmark value) { if (value == null) throw new NullPointerException(); navs_.add(value); return this; }
      public Builder addNavs(NavigationDetailBookmark.Builder builderForValue) { navs_.add(builderForValue.build()); return this; }
      public Builder addAllNavs(java.lang.Iterable<? extends NavigationDetailBookmark> values) { addAll(values, navs_); return this; }
      public Builder clearNavs() { navs_.clear(); return this; }
      private List<TravelBookBookmark> travelBooks_ = new ArrayList<TravelBookBookmark>();
      public List<TravelBookBookmark> getTravelBooksList() { return Collections.unmodifiableList(travelBooks_); }
      public int getTravelBooksCount() { return travelBooks_.size(); }
      public TravelBookBookmark getTravelBooks(int index) { return travelBooks_.get(index); }
      public Builder setTravelBooks(int index, TravelBookBookmark value) { if (value == null) throw new NullPointerException(); travelBooks_.set(index, value); return this; }
      public Builder addTravelBooks(TravelBookBookmark value) { if (value == null) throw new NullPointerException(); travelBooks_.add(value); return this; }
      public Builder addTravelBooks(TravelBookBookmark.Builder builderForValue) { travelBooks_.add(builderForValue.build()); return this; }
      public Builder addAllTravelBooks(java.lang.Iterable<? extends TravelBookBookmark> values) { addAll(values, travelBooks_); return this; }
      public Builder clearTravelBooks() { travelBooks_.clear(); return this; }
      private UserInfo userInfo_ = UserInfo.getDefaultInstance();
      public boolean hasUserInfo() { return (bitField0_ & 0x00000001) != 0; }
      public UserInfo getUserInfo() { return userInfo_; }
      public Builder setUserInfo(UserInfo value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; userInfo_ = value; return this; }
      public Builder setUserInfo(UserInfo.Builder builderForValue) { userInfo_ = builderForValue.build(); bitField0_ |= 0x00000001; return this; }
      public Builder mergeUserInfo(UserInfo value) {
        userInfo_ = ((bitField0_ & 0x00000001) != 0) && userInfo_ != UserInfo.getDefaultInstance() ? UserInfo.newBuilder(userInfo_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000001; return this;
      }
      public Builder clearUserInfo() { userInfo_ = UserInfo.getDefaultInstance(); bitField0_ &= ~0x00000001; return this; }
      private List<ArticleBookmark> articles_ = new ArrayList<ArticleBookmark>();
      public List<ArticleBookmark> getArticlesList() { return Collections.unmodifiableList(articles_); }
      public int getArticlesCount() { return articles_.size(); }
      public ArticleBookmark getArticles(int index) { return articles_.get(index); }
      public Builder setArticles(int index, ArticleBookmark value) { if (value == null) throw new NullPointerException(); articles_.set(index, value); return this; }
      public Builder addArticles(ArticleBookmark value) { if (value == null) throw new NullPointerException(); articles_.add(value); return this; }
      public Builder addArticles(ArticleBookmark.Builder builderForValue) { articles_.add(builderForValue.build()); return this; }
      public Builder addAllArticles(java.lang.Iterable<? extends ArticleBookmark> values) { addAll(values, articles_); return this; }
      public Builder clearArticles() { articles_.clear(); return this; }
      private List<String> delBookmarks_ = new ArrayList<String>();
      public List<String> getDelBookmarksList() { return Collections.unmodifiableList(delBookmarks_); }
      public int getDelBookmarksCount() { return delBookmarks_.size(); }
      public String getDelBookmarks(int index) { return delBookmarks_.get(index); }
      public Builder setDelBookmarks(int index, String value) { if (value == null) throw new NullPointerException(); delBookmarks_.set(index, value); return this; }
      public Builder addDelBookmarks(String value) { if (value == null) throw new NullPointerException(); delBookmarks_.add(value); return this; }
      public Builder addAllDelBookmarks(java.lang.Iterable<? extends String> values) { addAll(values, delBookmarks_); return this; }
      public Builder clearDelBookmarks() { delBookmarks_.clear(); return this; }
    }
    static {
      defaultInstance = new BookmarkUploadAction(true);
      defaultInstance.initFields();
    }
  }
  public interface BookmarkUploadResultOrBuilder extends MessageLiteOrBuilder {
    boolean hasRet();
    int getRet();
    boolean hasMsg();
    String getMsg();
    boolean hasResponse();
    BookmarkSyncMessage.BookmarkUploadResult.BookmarkUploadResponse getResponse();
  }
  public static final class BookmarkUploadResult extends GeneratedMessageLite implements BookmarkUploadResultOrBuilder {
    private BookmarkUploadResult(Builder builder) { super(builder); }
    private BookmarkUploadResult(boolean noInit) {}
    private static final BookmarkUploadResult defaultInstance;
    public static BookmarkUploadResult getDefaultInstance() { return defaultInstance; }
    public BookmarkUploadResult getDefaultInstanceForType() { return defaultInstance; }
    public interface BookmarkUploadResponseOrBuilder extends MessageLiteOrBuilder {
      List<ArticleBookmark> getArticlesList();
      int getArticlesCount();
      ArticleBookmark getArticles(int index);
      List<POIBookmark> getPoisList();
      int getPoisCount();
      POIBookmark getPois(int index);
      List<MarkerBookmark> getMarkersList();
      int getMarkersCount();
      MarkerBookmark getMarkers(int index);
      List<MyPlaceBookmark> getMyPlacesList();
      int getMyPlacesCount();
      MyPlaceBookmark getMyPlaces(int index);
      List<BusStopBookmark> getBusStopsList();
      int getBusStopsCount();
      BusStopBookmark getBusStops(int index);
      List<BusTransferDetailBookmark> getBusesList();
      int getBusesCount();
      BusTransferDetailBookmark getBuses(int index);
      List<WalkBookmark> getWalksList();
      int getWalksCount();
      WalkBookmark getWalks(int index);
      List<NavigationDetailBookmark> getNavsList();
      int getNavsCount();
      NavigationDetailBookmark getNavs(int index);
      List<TravelBookBookmark> getTravelBooksList();
      int getTravelBooksCount();
      TravelBookBookmark getTravelBooks(int index);
      boolean hasUserInfo();
      UserInfo getUserInfo();
    }
    public static final class BookmarkUploadResponse extends GeneratedMessageLite implements BookmarkUploadResponseOrBuilder {
      private BookmarkUploadResponse(Builder builder) { super(builder); }
      private BookmarkUploadResponse(boolean noInit) {}
      private static final BookmarkUploadResponse defaultInstance;
      public static BookmarkUploadResponse getDefaultInstance() { return defaultInstance; }
      public BookmarkUploadResponse getDefaultInstanceForType() { return defaultInstance; }
      private int bitField0_;
      public static final int ARTICLES_FIELD_NUMBER = 1;
      private List<ArticleBookmark> articles_;
      public List<ArticleBookmark> getArticlesList() { return articles_; }
      public int getArticlesCount() { return articles_.size(); }
      public ArticleBookmark getArticles(int index) { return articles_.get(index); }
      public static final int POIS_FIELD_NUMBER = 2;
      private List<POIBookmark> pois_;
      public List<POIBookmark> getPoisList() { return pois_; }
      public int getPoisCount() { return pois_.size(); }
      public POIBookmark getPois(int index) { return pois_.get(index); }
      public static final int MARKERS_FIELD_NUMBER = 3;
      private List<MarkerBookmark> markers_;
      public List<MarkerBookmark> getMarkersList() { return markers_; }
      public int getMarkersCount() { return markers_.size(); }
      public MarkerBookmark getMarkers(int index) { return markers_.get(index); }
      public static final int MY_PLACES_FIELD_NUMBER = 4;
      private List<MyPlaceBookmark> myPlaces_;
      public List<MyPlaceBookmark> getMyPlacesList() { return myPlaces_; }
      public int getMyPlacesCount() { return myPlaces_.size(); }
      public MyPlaceBookmark getMyPlaces(int index) { return myPlaces_.get(index); }
      public static final int BUS_STOPS_FIELD_NUMBER = 5;
      private List<BusStopBookmark> busStops_;
      public List<BusStopBookmark> getBusStopsList() { return busStops_; }
      public int getBusStopsCount() { return busStops_.size(); }
      public BusStopBookmark getBusStops(int index) { return busStops_.get(index); }
      public static final int BUSES_FIELD_NUMBER = 6;
      private List<BusTransferDetailBookmark> buses_;
      public List<BusTransferDetailBookmark> getBusesList() { return buses_; }
      public int getBusesCount() { return buses_.size(); }
      public BusTransferDetailBookmark getBuses(int index) { return buses_.get(index); }
      public static final int WALKS_FIELD_NUMBER = 7;
      private List<WalkBookmark> walks_;
      public List<WalkBookmark> getWalksList() { return walks_; }
      public int getWalksCount() { return walks_.size(); }
      public WalkBookmark getWalks(int index) { return walks_.get(index); }
      public static final int NAVS_FIELD_NUMBER = 8;
      private List<NavigationDetailBookmark> navs_;
      public List<NavigationDetailBookmark> getNavsList() { return navs_; }
      public int getNavsCount() { return navs_.size(); }
      public NavigationDetailBookmark getNavs(int index) { return navs_.get(index); }
      public static final int TRAVEL_BOOKS_FIELD_NUMBER = 9;
      private List<TravelBookBookmark> travelBooks_;
      public List<TravelBookBookmark> getTravelBooksList() { return travelBooks_; }
      public int getTravelBooksCount() { return travelBooks_.size(); }
      public TravelBookBookmark getTravelBooks(int index) { return travelBooks_.get(index); }
      public static final int USER_INFO_FIELD_NUMBER = 10;
      private UserInfo userInfo_;
      public boolean hasUserInfo() { return (bitField0_ & 0x00000001) != 0; }
      public UserInfo getUserInfo() { return userInfo_; }
      private void initFields() {
        articles_ = Collections.emptyList();
        pois_ = Collections.emptyList();
        markers_ = Collections.emptyList();
        myPlaces_ = Collections.emptyList();
        busStops_ = Collections.emptyList();
        buses_ = Collections.emptyList();
        walks_ = Collections.emptyList();
        navs_ = Collections.emptyList();
        travelBooks_ = Collections.emptyList();
        userInfo_ = UserInfo.getDefaultInstance();
      }
      public final boolean isInitialized() { return true; }
      public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        for (int i = 0; i < articles_.size(); i++) output.writeMessage(1, articles_.get(i));
        for (int i = 0; i < pois_.size(); i++) output.writeMessage(2, pois_.get(i));
        for (int i = 0; i < markers_.size(); i++) output.writeMessage(3, markers_.get(i));
        for (int i = 0; i < myPlaces_.size(); i++) output.writeMessage(4, myPlaces_.get(i));
        for (int i = 0; i < busStops_.size(); i++) output.writeMessage(5, busStops_.get(i));
        for (int i = 0; i < buses_.size(); i++) output.writeMessage(6, buses_.get(i));
        for (int i = 0; i < walks_.size(); i++) output.writeMessage(7, walks_.get(i));
        for (int i = 0; i < navs_.size(); i++) output.writeMessage(8, navs_.get(i));
        for (int i = 0; i < travelBooks_.size(); i++) output.writeMessage(9, travelBooks_.get(i));
        if ((bitField0_ & 0x00000001) != 0) output.writeMessage(10, userInfo_);
      }
      private int memoizedSerializedSize = -1;
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        for (int i = 0; i < articles_.size(); i++) size += CodedOutputStream.computeMessageSize(1, articles_.get(i));
        for (int i = 0; i < pois_.size(); i++) size += CodedOutputStream.computeMessageSize(2, pois_.get(i));
        for (int i = 0; i < markers_.size(); i++) size += CodedOutputStream.computeMessageSize(3, markers_.get(i));
        for (int i = 0; i < myPlaces_.size(); i++) size += CodedOutputStream.computeMessageSize(4, myPlaces_.get(i));
        for (int i = 0; i < busStops_.size(); i++) size += CodedOutputStream.computeMessageSize(5, busStops_.get(i));
        for (int i = 0; i < buses_.size(); i++) size += CodedOutputStream.computeMessageSize(6, buses_.get(i));
        for (int i = 0; i < walks_.size(); i++) size += CodedOutputStream.computeMessageSize(7, walks_.get(i));
        for (int i = 0; i < navs_.size(); i++) size += CodedOutputStream.computeMessageSize(8, navs_.get(i));
        for (int i = 0; i < travelBooks_.size(); i++) size += CodedOutputStream.computeMessageSize(9, travelBooks_.get(i));
        if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeMessageSize(10, userInfo_);
        memoizedSerializedSize = size;
        return size;
      }
      public static BookmarkUploadResponse parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static BookmarkUploadResponse parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static BookmarkUploadResponse parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static BookmarkUploadResponse parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static BookmarkUploadResponse parseDelimitedFrom(InputStream input) throws IOException {
        Builder builder = newBuilder();
        return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
      }
      public static Builder newBuilder() { return new Builder(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(BookmarkUploadResponse prototype) { return newBuilder().mergeFrom(prototype); }
      public Builder toBuilder() { return newBuilder(this); }
      public static final class Builder extends GeneratedMessageLite.Builder<BookmarkUploadResponse, Builder> implements BookmarkUploadResponseOrBuilder {
        private Builder() {}
        public Builder clear() {
          super.clear();
          articles_ = new ArrayList<ArticleBookmark>();
          pois_ = new ArrayList<POIBookmark>();
          markers_ = new ArrayList<MarkerBookmark>();
          myPlaces_ = new ArrayList<MyPlaceBookmark>();
          busStops_ = new ArrayList<BusStopBookmark>();
          buses_ = new ArrayList<BusTransferDetailBookmark>();
          walks_ = new ArrayList<WalkBookmark>();
          navs_ = new ArrayList<NavigationDetailBookmark>();
          travelBooks_ = new ArrayList<TravelBookBookmark>();
          userInfo_ = UserInfo.getDefaultInstance();
          bitField0_ = 0;
          return this;
        }
        public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
        public BookmarkUploadResponse getDefaultInstanceForType() { return BookmarkUploadResponse.getDefaultInstance(); }
        public BookmarkUploadResponse build() { return buildPartial(); }
        public BookmarkUploadResponse buildPartial() {
          BookmarkUploadResponse result = new BookmarkUploadResponse(this);
          result.articles_ = Collections.unmodifiableList(new ArrayList<ArticleBookmark>(articles_));
          result.pois_ = Collections.unmodifiableList(new ArrayList<POIBookmark>(pois_));
          result.markers_ = Collections.unmodifiableList(new ArrayList<MarkerBookmark>(markers_));
          result.myPlaces_ = Collections.unmodifiableList(new ArrayList<MyPlaceBookmark>(myPlaces_));
          result.busStops_ = Collections.unmodifiableList(new ArrayList<BusStopBookmark>(busStops_));
          result.buses_ = Collections.unmodifiableList(new ArrayList<BusTransferDetailBookmark>(buses_));
          result.walks_ = Collections.unmodifiableList(new ArrayList<WalkBookmark>(walks_));
          result.navs_ = Collections.unmodifiableList(new ArrayList<NavigationDetailBookmark>(navs_));
          result.travelBooks_ = Collections.unmodifiableList(new ArrayList<TravelBookBookmark>(travelBooks_));
          result.userInfo_ = userInfo_;
          result.bitField0_ = bitField0_;
          return result;
        }
        public Builder mergeFrom(BookmarkUploadResponse other) {
          if (other == BookmarkUploadResponse.getDefaultInstance()) return this;
          articles_.addAll(other.articles_);
          pois_.addAll(other.pois_);
          markers_.addAll(other.markers_);
          myPlaces_.addAll(other.myPlaces_);
          busStops_.addAll(other.busStops_);
          buses_.addAll(other.buses_);
          walks_.addAll(other.walks_);
          navs_.addAll(other.navs_);
          travelBooks_.addAll(other.travelBooks_);
          if (other.hasUserInfo()) mergeUserInfo(other.getUserInfo());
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
                ArticleBookmark.Builder sub = ArticleBookmark.newBuilder();
                input.readMessage(sub, extensionRegistry);
                addArticles(sub.buildPartial());
                break;
              }
              case 18: {
                POIBookmark.Builder sub = POIBookmark.newBuilder();
                input.readMessage(sub, extensionRegistry);
                addPois(sub.buildPartial());
                break;
              }
              case 26: {
                MarkerBookmark.Builder sub = MarkerBookmark.newBuilder();
                input.readMessage(sub, extensionRegistry);
                addMarkers(sub.buildPartial());
                break;
              }
              case 34: {
                MyPlaceBookmark.Builder sub = MyPlaceBookmark.newBuilder();
                input.readMessage(sub, extensionRegistry);
                addMyPlaces(sub.buildPartial());
                break;
              }
              case 42: {
                BusStopBookmark.Builder sub = BusStopBookmark.newBuilder();
                input.readMessage(sub, extensionRegistry);
                addBusStops(sub.buildPartial());
                break;
              }
              case 50: {
                BusTransferDetailBookmark.Builder sub = BusTransferDetailBookmark.newBuilder();
                input.readMessage(sub, extensionRegistry);
                addBuses(sub.buildPartial());
                break;
              }
              case 58: {
                WalkBookmark.Builder sub = WalkBookmark.newBuilder();
                input.readMessage(sub, extensionRegistry);
                addWalks(sub.buildPartial());
                break;
              }
              case 66: {
                NavigationDetailBookmark.Builder sub = NavigationDetailBookmark.newBuilder();
                input.readMessage(sub, extensionRegistry);
                addNavs(sub.buildPartial());
                break;
              }
              case 74: {
                TravelBookBookmark.Builder sub = TravelBookBookmark.newBuilder();
                input.readMessage(sub, extensionRegistry);
                addTravelBooks(sub.buildPartial());
                break;
              }
              case 82: {
                UserInfo.Builder sub = UserInfo.newBuilder();
                if (hasUserInfo()) sub.mergeFrom(getUserInfo());
                input.readMessage(sub, extensionRegistry);
                setUserInfo(sub.buildPartial());
                break;
              }
            }
          }
        }
        private int bitField0_;
        private List<ArticleBookmark> articles_ = new ArrayList<ArticleBookmark>();
        public List<ArticleBookmark> getArticlesList() { return Collections.unmodifiableList(articles_); }
        public int getArticlesCount() { return articles_.size(); }
        public ArticleBookmark getArticles(int index) { return articles_.get(index); }
        public Builder setArticles(int index, ArticleBookmark value) { if (value == null) throw new NullPointerException(); articles_.set(index, value); return this; }
        public Builder addArticles(ArticleBookmark value) { if (value == null) throw new NullPointerException(); articles_.add(value); return this; }
        public Builder addArticles(ArticleBookmark.Builder builderForValue) { articles_.add(builderForValue.build()); return this; }
        public Builder addAllArticles(java.lang.Iterable<? extends ArticleBookmark> values) { addAll(values, articles_); return this; }
        public Builder clearArticles() { articles_.clear(); return this; }
        private List<POIBookmark> pois_ = new ArrayList<POIBookmark>();
        public List<POIBookmark> getPoisList() { return Collections.unmodifiableList(pois_); }
        public int getPoisCount() { return pois_.size(); }
        public POIBookmark getPois(int index) { return pois_.get(index); }
        public Builder setPois(int index, POIBookmark value) { if (value == null) throw new NullPointerException(); pois_.set(index, value); return this; }
        public Builder addPois(POIBookmark value) { if (value == null) throw new NullPointerException(); pois_.add(value); return this; }
        public Builder addPois(POIBookmark.Builder builderForValue) { pois_.add(builderForValue.build()); return this; }
        public Builder addAllPois(java.lang.Iterable<? extends POIBookmark> values) { addAll(values, pois_); return this; }
        public Builder clearPois() { pois_.clear(); return this; }
        private List<MarkerBookmark> markers_ = new ArrayList<MarkerBookmark>();
        public List<MarkerBookmark> getMarkersList() { return Collections.unmodifiableList(markers_); }
        public int getMarkersCount() { return markers_.size(); }
        public MarkerBookmark getMarkers(int index) { return markers_.get(index); }
        public Builder setMarkers(int index, MarkerBookmark value) { if (value == null) throw new NullPointerException(); markers_.set(index, value); return this; }
        public Builder addMarkers(MarkerBookmark value) { if (value == null) throw new NullPointerException(); markers_.add(value); return this; }
        public Builder addMarkers(MarkerBookmark.Builder builderForValue) { markers_.add(builderForValue.build()); return this; }
        public Builder addAllMarkers(java.lang.Iterable<? extends MarkerBookmark> values) { addAll(values, markers_); return this; }
        public Builder clearMarkers() { markers_.clear(); return this; }
        private List<MyPlaceBookmark> myPlaces_ = new ArrayList<MyPlaceBookmark>();
        public List<MyPlaceBookmark> getMyPlacesList() { return Collections.unmodifiableList(myPlaces_); }
        public int getMyPlacesCount() { return myPlaces_.size(); }
        public MyPlaceBookmark getMyPlaces(int index) { return myPlaces_.get(index); }
        public Builder setMyPlaces(int index, MyPlaceBookmark value) { if (value == null) throw new NullPointerException(); myPlaces_.set(index, value); return this; }
        public Builder addMyPlaces(MyPlaceBookmark value) { if (value == null) throw new NullPointerException(); myPlaces_.add(value); return this; }
        public Builder addMyPlaces(MyPlaceBookmark.Builder builderForValue) { myPlaces_.add(builderForValue.build()); return this; }
        public Builder addAllMyPlaces(java.lang.Iterable<? extends MyPlaceBookmark> values) { addAll(values, myPlaces_); return this; }
        public Builder clearMyPlaces() { myPlaces_.clear(); return this; }
        private List<BusStopBookmark> busStops_ = new ArrayList<BusStopBookmark>();
        public List<BusStopBookmark> getBusStopsList() { return Collections.unmodifiableList(busStops_); }
        public int getBusStopsCount() { return busStops_.size(); }
        public BusStopBookmark getBusStops(int index) { return busStops_.get(index); }
        public Builder setBusStops(int index, BusStopBookmark value) { if (value == null) throw new NullPointerException(); busStops_.set(index, value); return this; }
        public Builder addBusStops(BusStopBookmark value) { if (value == null) throw new NullPointerException(); busStops_.add(value); return this; }
        public Builder addBusStops(BusStopBookmark.Builder builderForValue) { busStops_.add(builderForValue.build()); return this; }
        public Builder addAllBusStops(java.lang.Iterable<? extends BusStopBookmark> values) { addAll(values, busStops_); return this; }
        public Builder clearBusStops() { busStops_.clear(); return this; }
        private List<BusTransferDetailBookmark> buses_ = new ArrayList<BusTransferDetailBookmark>();
        public List<BusTransferDetailBookmark> getBusesList() { return Collections.unmodifiableList(buses_); }
        public int getBusesCount() { return buses_.size(); }
        public BusTransferDetailBookmark getBuses(int index) { return buses_.get(index); }
        public Builder setBuses(int index, BusTransferDetailBookmark value) { if (value == null) throw new NullPointerException(); buses_.set(index, value); return this; }
        public Builder addBuses(BusTransferDetailBookmark value) { if (value == null) throw new NullPointerException(); buses_.add(value); return this; }
        public Builder addBuses(BusTransferDetailBookmark.Builder builderForValue) { buses_.add(builderForValue.build()); return this; }
        public Builder addAllBuses(java.lang.Iterable<? extends BusTransferDetailBookmark> values) { addAll(values, buses_); return this; }
        public Builder clearBuses() { buses_.clear(); return this; }
        private List<WalkBookmark> walks_ = new ArrayList<WalkBookmark>();
        public List<WalkBookmark> getWalksList() { return Collections.unmodifiableList(walks_); }
        public int getWalksCount() { return walks_.size(); }
        public WalkBookmark getWalks(int index) { return walks_.get(index); }
        public Builder setWalks(int index, WalkBookmark value) { if (value == null) throw new NullPointerException(); walks_.set(index, value); return this; }
        public Builder addWalks(WalkBookmark value) { if (value == null) throw new NullPointerException(); walks_.add(value); return this; }
        public Builder addWalks(WalkBookmark.Builder builderForValue) { walks_.add(builderForValue.build()); return this; }
        public Builder addAllWalks(java.lang.Iterable<? extends WalkBookmark> values) { addAll(values, walks_); return this; }
        public Builder clearWalks() { walks_.clear(); return this; }
        private List<NavigationDetailBookmark> navs_ = new ArrayList<NavigationDetailBookmark>();
        public List<NavigationDetailBookmark> getNavsList() { return Collections.unmodifiableList(navs_); }
        public int getNavsCount() { return navs_.size(); }
        public NavigationDetailBookmark getNavs(int index) { return navs_.get(index); }
        public Builder setNavs(int index, NavigationDetailBookmark value) { if (value == null) throw new NullPointerException(); navs_.set(index, value); return this; }
        public Builder addNavs(NavigationDetailBookmark value) { if (value == null) throw new NullPointerException(); navs_.add(value); return this; }
        public Builder addNavs(NavigationDetailBookmark.Builder builderForValue) { navs_.add(builderForValue.build()); return this; }
        public Builder addAllNavs(java.lang.Iterable<? extends NavigationDetailBookmark> values) { addAll(values, navs_); return this; }
        public Builder clearNavs() { navs_.clear(); return this; }
        private List<TravelBookBookmark> travelBooks_ = new ArrayList<TravelBookBookmark>();
        public List<TravelBookBookmark> getTravelBooksList() { return Collections.unmodifiableList(travelBooks_); }
        public int getTravelBooksCount() { return travelBooks_.size(); }
        public TravelBookBookmark getTravelBooks(int index) { return travelBooks_.get(index); }
        public Builder setTravelBooks(int index, TravelBookBookmark value) { if (value == null) throw new NullPointerException(); travelBooks_.set(index, value); return this; }
        public Builder addTravelBooks(TravelBookBookmark value) { if (value == null) throw new NullPointerException(); travelBooks_.add(value); return this; }
        public Builder addTravelBooks(TravelBookBookmark.Builder builderForValue) { travelBooks_.add(builderForValue.build()); return this; }
        public Builder addAllTravelBooks(java.lang.Iterable<? extends TravelBookBookmark> values) { addAll(values, travelBooks_); return this; }
        public Builder clearTravelBooks() { travelBooks_.clear(); return this; }
        private UserInfo userInfo_ = UserInfo.getDefaultInstance();
        public boolean hasUserInfo() { return (bitField0_ & 0x00000001) != 0; }
        public UserInfo getUserInfo() { return userInfo_; }
        public Builder setUserInfo(UserInfo value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; userInfo_ = value; return this; }
        public Builder setUserInfo(UserInfo.Builder builderForValue) { userInfo_ = builderForValue.build(); bitField0_ |= 0x00000001; return this; }
        public Builder mergeUserInfo(UserInfo value) {
          userInfo_ = ((bitField0_ & 0x00000001) != 0) && userInfo_ != UserInfo.getDefaultInstance() ? UserInfo.newBuilder(userInfo_).mergeFrom(value).buildPartial() : value;
          bitField0_ |= 0x00000001; return this;
        }
        public Builder clearUserInfo() { userInfo_ = UserInfo.getDefaultInstance(); bitField0_ &= ~0x00000001; return this; }
      }
      static {
        defaultInstance = new BookmarkUploadResponse(true);
        defaultInstance.initFields();
      }
    }
    private int bitField0_;
    public static final int RET_FIELD_NUMBER = 1;
    private int ret_;
    public boolean hasRet() { return (bitField0_ & 0x00000001) != 0; }
    public int getRet() { return ret_; }
    public static final int MSG_FIELD_NUMBER = 2;
    private String msg_;
    public boolean hasMsg() { return (bitField0_ & 0x00000002) != 0; }
    public String getMsg() { return msg_; }
    public static final int RESPONSE_FIELD_NUMBER = 3;
    private BookmarkSyncMessage.BookmarkUploadResult.BookmarkUploadResponse response_;
    public boolean hasResponse() { return (bitField0_ & 0x00000004) != 0; }
    public BookmarkSyncMessage.BookmarkUploadResult.BookmarkUploadResponse getResponse() { return response_; }
    private void initFields() {
      ret_ = 0;
      msg_ = "";
      response_ = BookmarkSyncMessage.BookmarkUploadResult.BookmarkUploadResponse.getDefaultInstance();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeInt32(1, ret_);
      if ((bitField0_ & 0x00000002) != 0) output.writeString(2, msg_);
      if ((bitField0_ & 0x00000004) != 0) output.writeMessage(3, response_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeInt32Size(1, ret_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, msg_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeMessageSize(3, response_);
      memoizedSerializedSize = size;
      return size;
    }
    public static BookmarkUploadResult parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static BookmarkUploadResult parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static BookmarkUploadResult parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static BookmarkUploadResult parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static BookmarkUploadResult parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(BookmarkUploadResult prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<BookmarkUploadResult, Builder> implements BookmarkUploadResultOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        ret_ = 0;
        msg_ = "";
        response_ = BookmarkSyncMessage.BookmarkUploadResult.BookmarkUploadResponse.getDefaultInstance();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public BookmarkUploadResult getDefaultInstanceForType() { return BookmarkUploadResult.getDefaultInstance(); }
      public BookmarkUploadResult build() { return buildPartial(); }
      public BookmarkUploadResult buildPartial() {
        BookmarkUploadResult result = new BookmarkUploadResult(this);
        result.ret_ = ret_;
        result.msg_ = msg_;
        result.response_ = response_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(BookmarkUploadResult other) {
        if (other == BookmarkUploadResult.getDefaultInstance()) return this;
        if (other.hasRet()) setRet(other.getRet());
        if (other.hasMsg()) setMsg(other.getMsg());
        if (other.hasResponse()) mergeResponse(other.getResponse());
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 8: bitField0_ |= 0x00000001; ret_ = input.readInt32(); break;
            case 18: bitField0_ |= 0x00000002; msg_ = input.readString(); break;
            case 26: {
              BookmarkSyncMessage.BookmarkUploadResult.BookmarkUploadResponse.Builder sub = BookmarkSyncMessage.BookmarkUploadResult.BookmarkUploadResponse.newBuilder();
              if (hasResponse()) sub.mergeFrom(getResponse());
              input.readMessage(sub, extensionRegistry);
              setResponse(sub.buildPartial());
              break;
            }
          }
        }
      }
      private int bitField0_;
      private int ret_ = 0;
      public boolean hasRet() { return (bitField0_ & 0x00000001) != 0; }
      public int getRet() { return ret_; }
      public Builder setRet(int value) { bitField0_ |= 0x00000001; ret_ = value; return this; }
      public Builder clearRet() { ret_ = 0; bitField0_ &= ~0x00000001; return this; }
      private String msg_ = "";
      public boolean hasMsg() { return (bitField0_ & 0x00000002) != 0; }
      public String getMsg() { return msg_; }
      public Builder setMsg(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; msg_ = value; return this; }
      public Builder clearMsg() { msg_ = ""; bitField0_ &= ~0x00000002; return this; }
      private BookmarkSyncMessage.BookmarkUploadResult.BookmarkUploadResponse response_ = BookmarkSyncMessage.BookmarkUploadResult.BookmarkUploadResponse.getDefaultInstance();
      public boolean hasResponse() { return (bitField0_ & 0x00000004) != 0; }
      public BookmarkSyncMessage.BookmarkUploadResult.BookmarkUploadResponse getResponse() { return response_; }
      public Builder setResponse(BookmarkSyncMessage.BookmarkUploadResult.BookmarkUploadResponse value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000004; response_ = value; return this; }
      public Builder setResponse(BookmarkSyncMessage.BookmarkUploadResult.BookmarkUploadResponse.Builder builderForValue) { response_ = builderForValue.build(); bitField0_ |= 0x00000004; return this; }
      public Builder mergeResponse(BookmarkSyncMessage.BookmarkUploadResult.BookmarkUploadResponse value) {
        response_ = ((bitField0_ & 0x00000004) != 0) && response_ != BookmarkSyncMessage.BookmarkUploadResult.BookmarkUploadResponse.getDefaultInstance() ? BookmarkSyncMessage.BookmarkUploadResult.BookmarkUploadResponse.newBuilder(response_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000004; return this;
      }
      public Builder clearResponse() { response_ = BookmarkSyncMessage.BookmarkUploadResult.BookmarkUploadResponse.getDefaultInstance(); bitField0_ &= ~0x00000004; return this; }
    }
    static {
      defaultInstance = new BookmarkUploadResult(true);
      defaultInstance.initFields();
    }
  }
  public interface BusStopBookmarkOrBuilder extends MessageLiteOrBuilder {
    boolean hasStatus();
    BookmarkStatus getStatus();
    boolean hasId();
    String getId();
    boolean hasVersion();
    long getVersion();
    boolean hasRid();
    String getRid();
    boolean hasCreateTime();
    long getCreateTime();
    boolean hasLocalCreateTime();
    long getLocalCreateTime();
    boolean hasLocalVersion();
    String getLocalVersion();
    boolean hasData();
    SharedDataMessage.SharedBusStop getData();
  }
  public static final class BusStopBookmark extends GeneratedMessageLite implements BusStopBookmarkOrBuilder {
    private BusStopBookmark(Builder builder) { super(builder); }
    private BusStopBookmark(boolean noInit) {}
    private static final BusStopBookmark defaultInstance;
    public static BusStopBookmark getDefaultInstance() { return defaultInstance; }
    public BusStopBookmark getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int STATUS_FIELD_NUMBER = 1;
    private BookmarkStatus status_;
    public boolean hasStatus() { return (bitField0_ & 0x00000001) != 0; }
    public BookmarkStatus getStatus() { return status_; }
    public static final int ID_FIELD_NUMBER = 2;
    private String id_;
    public boolean hasId() { return (bitField0_ & 0x00000002) != 0; }
    public String getId() { return id_; }
    public static final int VERSION_FIELD_NUMBER = 3;
    private long version_;
    public boolean hasVersion() { return (bitField0_ & 0x00000004) != 0; }
    public long getVersion() { return version_; }
    public static final int RID_FIELD_NUMBER = 4;
    private String rid_;
    public boolean hasRid() { return (bitField0_ & 0x00000008) != 0; }
    public String getRid() { return rid_; }
    public static final int CREATE_TIME_FIELD_NUMBER = 5;
    private long createTime_;
    public boolean hasCreateTime() { return (bitField0_ & 0x00000010) != 0; }
    public long getCreateTime() { return createTime_; }
    public static final int LOCAL_CREATE_TIME_FIELD_NUMBER = 6;
    private long localCreateTime_;
    public boolean hasLocalCreateTime() { return (bitField0_ & 0x00000020) != 0; }
    public long getLocalCreateTime() { return localCreateTime_; }
    public static final int LOCAL_VERSION_FIELD_NUMBER = 7;
    private String localVersion_;
    public boolean hasLocalVersion() { return (bitField0_ & 0x00000040) != 0; }
    public String getLocalVersion() { return localVersion_; }
    public static final int DATA_FIELD_NUMBER = 8;
    private SharedDataMessage.SharedBusStop data_;
    public boolean hasData() { return (bitField0_ & 0x00000080) != 0; }
    public SharedDataMessage.SharedBusStop getData() { return data_; }
    private void initFields() {
      status_ = BookmarkStatus.unknown;
      id_ = "";
      version_ = 0L;
      rid_ = "";
      createTime_ = 0L;
      localCreateTime_ = 0L;
      localVersion_ = "";
      data_ = SharedDataMessage.SharedBusStop.getDefaultInstance();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeEnum(1, status_.getNumber());
      if ((bitField0_ & 0x00000002) != 0) output.writeString(2, id_);
      if ((bitField0_ & 0x00000004) != 0) output.writeInt64(3, version_);
      if ((bitField0_ & 0x00000008) != 0) output.writeString(4, rid_);
      if ((bitField0_ & 0x00000010) != 0) output.writeInt64(5, createTime_);
      if ((bitField0_ & 0x00000020) != 0) output.writeInt64(6, localCreateTime_);
      if ((bitField0_ & 0x00000040) != 0) output.writeString(7, localVersion_);
      if ((bitField0_ & 0x00000080) != 0) output.writeMessage(8, data_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeEnumSize(1, status_.getNumber());
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, id_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeInt64Size(3, version_);
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeStringSize(4, rid_);
      if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeInt64Size(5, createTime_);
      if ((bitField0_ & 0x00000020) != 0) size += CodedOutputStream.computeInt64Size(6, localCreateTime_);
      if ((bitField0_ & 0x00000040) != 0) size += CodedOutputStream.computeStringSize(7, localVersion_);
      if ((bitField0_ & 0x00000080) != 0) size += CodedOutputStream.computeMessageSize(8, data_);
      memoizedSerializedSize = size;
      return size;
    }
    public static BusStopBookmark parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static BusStopBookmark parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static BusStopBookmark parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static BusStopBookmark parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static BusStopBookmark parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(BusStopBookmark prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<BusStopBookmark, Builder> implements BusStopBookmarkOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        status_ = BookmarkStatus.unknown;
        id_ = "";
        version_ = 0L;
        rid_ = "";
        createTime_ = 0L;
        localCreateTime_ = 0L;
        localVersion_ = "";
        data_ = SharedDataMessage.SharedBusStop.getDefaultInstance();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public BusStopBookmark getDefaultInstanceForType() { return BusStopBookmark.getDefaultInstance(); }
      public BusStopBookmark build() { return buildPartial(); }
      public BusStopBookmark buildPartial() {
        BusStopBookmark result = new BusStopBookmark(this);
        result.status_ = status_;
        result.id_ = id_;
        result.version_ = version_;
        result.rid_ = rid_;
        result.createTime_ = createTime_;
        result.localCreateTime_ = localCreateTime_;
        result.localVersion_ = localVersion_;
        result.data_ = data_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(BusStopBookmark other) {
        if (other == BusStopBookmark.getDefaultInstance()) return this;
        if (other.hasStatus()) setStatus(other.getStatus());
        if (other.hasId()) setId(other.getId());
        if (other.hasVersion()) setVersion(other.getVersion());
        if (other.hasRid()) setRid(other.getRid());
        if (other.hasCreateTime()) setCreateTime(other.getCreateTime());
        if (other.hasLocalCreateTime()) setLocalCreateTime(other.getLocalCreateTime());
        if (other.hasLocalVersion()) setLocalVersion(other.getLocalVersion());
        if (other.hasData()) mergeData(other.getData());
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
              BookmarkStatus value = BookmarkStatus.valueOf(input.readEnum());
              if (value != null) setStatus(value);
              break;
            }
            case 18: bitField0_ |= 0x00000002; id_ = input.readString(); break;
            case 24: bitField0_ |= 0x00000004; version_ = input.readInt64(); break;
            case 34: bitField0_ |= 0x00000008; rid_ = input.readString(); break;
            case 40: bitField0_ |= 0x00000010; createTime_ = input.readInt64(); break;
            case 48: bitField0_ |= 0x00000020; localCreateTime_ = input.readInt64(); break;
            case 58: bitField0_ |= 0x00000040; localVersion_ = input.readString(); break;
            case 66: {
              SharedDataMessage.SharedBusStop.Builder sub = SharedDataMessage.SharedBusStop.newBuilder();
              if (hasData()) sub.mergeFrom(getData());
              input.readMessage(sub, extensionRegistry);
              setData(sub.buildPartial());
              break;
            }
          }
        }
      }
      private int bitField0_;
      private BookmarkStatus status_ = BookmarkStatus.unknown;
      public boolean hasStatus() { return (bitField0_ & 0x00000001) != 0; }
      public BookmarkStatus getStatus() { return status_; }
      public Builder setStatus(BookmarkStatus value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; status_ = value; return this; }
      public Builder clearStatus() { status_ = BookmarkStatus.unknown; bitField0_ &= ~0x00000001; return this; }
      private String id_ = "";
      public boolean hasId() { return (bitField0_ & 0x00000002) != 0; }
      public String getId() { return id_; }
      public Builder setId(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; id_ = value; return this; }
      public Builder clearId() { id_ = ""; bitField0_ &= ~0x00000002; return this; }
      private long version_ = 0L;
      public boolean hasVersion() { return (bitField0_ & 0x00000004) != 0; }
      public long getVersion() { return version_; }
      public Builder setVersion(long value) { bitField0_ |= 0x00000004; version_ = value; return this; }
      public Builder clearVersion() { version_ = 0L; bitField0_ &= ~0x00000004; return this; }
      private String rid_ = "";
      public boolean hasRid() { return (bitField0_ & 0x00000008) != 0; }
      public String getRid() { return rid_; }
      public Builder setRid(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000008; rid_ = value; return this; }
      public Builder clearRid() { rid_ = ""; bitField0_ &= ~0x00000008; return this; }
      private long createTime_ = 0L;
      public boolean hasCreateTime() { return (bitField0_ & 0x00000010) != 0; }
      public long getCreateTime() { return createTime_; }
      public Builder setCreateTime(long value) { bitField0_ |= 0x00000010; createTime_ = value; return this; }
      public Builder clearCreateTime() { createTime_ = 0L; bitField0_ &= ~0x00000010; return this; }
      private long localCreateTime_ = 0L;
      public boolean hasLocalCreateTime() { return (bitField0_ & 0x00000020) != 0; }
      public long getLocalCreateTime() { return localCreateTime_; }
      public Builder setLocalCreateTime(long value) { bitField0_ |= 0x00000020; localCreateTime_ = value; return this; }
      public Builder clearLocalCreateTime() { localCreateTime_ = 0L; bitField0_ &= ~0x00000020; return this; }
      private String localVersion_ = "";
      public boolean hasLocalVersion() { return (bitField0_ & 0x00000040) != 0; }
      public String getLocalVersion() { return localVersion_; }
      public Builder setLocalVersion(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000040; localVersion_ = value; return this; }
      public Builder clearLocalVersion() { localVersion_ = ""; bitField0_ &= ~0x00000040; return this; }
      private SharedDataMessage.SharedBusStop data_ = SharedDataMessage.SharedBusStop.getDefaultInstance();
      public boolean hasData() { return (bitField0_ & 0x00000080) != 0; }
      public SharedDataMessage.SharedBusStop getData() { return data_; }
      public Builder setData(SharedDataMessage.SharedBusStop value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000080; data_ = value; return this; }
      public Builder setData(SharedDataMessage.SharedBusStop.Builder builderForValue) { data_ = builderForValue.build(); bitField0_ |= 0x00000080; return this; }
      public Builder mergeData(SharedDataMessage.SharedBusStop value) {
        data_ = ((bitField0_ & 0x00000080) != 0) && data_ != SharedDataMessage.SharedBusStop.getDefaultInstance() ? SharedDataMessage.SharedBusStop.newBuilder(data_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000080; return this;
      }
      public Builder clearData() { data_ = SharedDataMessage.SharedBusStop.getDefaultInstance(); bitField0_ &= ~0x00000080; return this; }
    }
    static {
      defaultInstance = new BusStopBookmark(true);
      defaultInstance.initFields();
    }
  }
  public interface BusTransferDetailBookmarkOrBuilder extends MessageLiteOrBuilder {
    boolean hasStatus();
    BookmarkStatus getStatus();
    boolean hasId();
    String getId();
    boolean hasVersion();
    long getVersion();
    boolean hasRid();
    String getRid();
    boolean hasCreateTime();
    long getCreateTime();
    boolean hasName();
    String getName();
    boolean hasLocalCreateTime();
    long getLocalCreateTime();
    boolean hasLocalVersion();
    String getLocalVersion();
    boolean hasTinyurl();
    String getTinyurl();
    boolean hasData();
    SharedDataMessage.SharedBusTransferDetail getData();
  }
  public static final class BusTransferDetailBookmark extends GeneratedMessageLite implements BusTransferDetailBookmarkOrBuilder {
    private BusTransferDetailBookmark(Builder builder) { super(builder); }
    private BusTransferDetailBookmark(boolean noInit) {}
    private static final BusTransferDetailBookmark defaultInstance;
    public static BusTransferDetailBookmark getDefaultInstance() { return defaultInstance; }
    public BusTransferDetailBookmark getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int STATUS_FIELD_NUMBER = 1;
    private BookmarkStatus status_;
    public boolean hasStatus() { return (bitField0_ & 0x00000001) != 0; }
    public BookmarkStatus getStatus() { return status_; }
    public static final int ID_FIELD_NUMBER = 2;
    private String id_;
    public boolean hasId() { return (bitField0_ & 0x00000002) != 0; }
    public String getId() { return id_; }
    public static final int VERSION_FIELD_NUMBER = 3;
    private long version_;
    public boolean hasVersion() { return (bitField0_ & 0x00000004) != 0; }
    public long getVersion() { return version_; }
    public static final int RID_FIELD_NUMBER = 4;
    private String rid_;
    public boolean hasRid() { return (bitField0_ & 0x00000008) != 0; }
    public String getRid() { return rid_; }
    public static final int CREATE_TIME_FIELD_NUMBER = 5;
    private long createTime_;
    public boolean hasCreateTime() { return (bitField0_ & 0x00000010) != 0; }
    public long getCreateTime() { return createTime_; }
    public static final int NAME_FIELD_NUMBER = 6;
    private String name_;
    public boolean hasName() { return (bitField0_ & 0x00000020) != 0; }
    public String getName() { return name_; }
    public static final int LOCAL_CREATE_TIME_FIELD_NUMBER = 7;
    private long localCreateTime_;
    public boolean hasLocalCreateTime() { return (bitField0_ & 0x00000040) != 0; }
    public long getLocalCreateTime() { return localCreateTime_; }
    public static final int LOCAL_VERSION_FIELD_NUMBER = 8;
    private String localVersion_;
    public boolean hasLocalVersion() { return (bitField0_ & 0x00000080) != 0; }
    public String getLocalVersion() { return localVersion_; }
    public static final int TINYURL_FIELD_NUMBER = 9;
    private String tinyurl_;
    public boolean hasTinyurl() { return (bitField0_ & 0x00000100) != 0; }
    public String getTinyurl() { return tinyurl_; }
    public static final int DATA_FIELD_NUMBER = 10;
    private SharedDataMessage.SharedBusTransferDetail data_;
    public boolean hasData() { return (bitField0_ & 0x00000200) != 0; }
    public SharedDataMessage.SharedBusTransferDetail getData() { return data_; }
    private void initFields() {
      status_ = BookmarkStatus.unknown;
      id_ = "";
      version_ = 0L;
      rid_ = "";
      createTime_ = 0L;
      name_ = "";
      localCreateTime_ = 0L;
      localVersion_ = "";
      tinyurl_ = "";
      data_ = SharedDataMessage.SharedBusTransferDetail.getDefaultInstance();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeEnum(1, status_.getNumber());
      if ((bitField0_ & 0x00000002) != 0) output.writeString(2, id_);
      if ((bitField0_ & 0x00000004) != 0) output.writeInt64(3, version_);
      if ((bitField0_ & 0x00000008) != 0) output.writeString(4, rid_);
      if ((bitField0_ & 0x00000010) != 0) output.writeInt64(5, createTime_);
      if ((bitField0_ & 0x00000020) != 0) output.writeString(6, name_);
      if ((bitField0_ & 0x00000040) != 0) output.writeInt64(7, localCreateTime_);
      if ((bitField0_ & 0x00000080) != 0) output.writeString(8, localVersion_);
      if ((bitField0_ & 0x00000100) != 0) output.writeString(9, tinyurl_);
      if ((bitField0_ & 0x00000200) != 0) output.writeMessage(10, data_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeEnumSize(1, status_.getNumber());
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, id_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeInt64Size(3, version_);
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeStringSize(4, rid_);
      if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeInt64Size(5, createTime_);
      if ((bitField0_ & 0x00000020) != 0) size += CodedOutputStream.computeStringSize(6, name_);
      if ((bitField0_ & 0x00000040) != 0) size += CodedOutputStream.computeInt64Size(7, localCreateTime_);
      if ((bitField0_ & 0x00000080) != 0) size += CodedOutputStream.computeStringSize(8, localVersion_);
      if ((bitField0_ & 0x00000100) != 0) size += CodedOutputStream.computeStringSize(9, tinyurl_);
      if ((bitField0_ & 0x00000200) != 0) size += CodedOutputStream.computeMessageSize(10, data_);
      memoizedSerializedSize = size;
      return size;
    }
    public static BusTransferDetailBookmark parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static BusTransferDetailBookmark parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static BusTransferDetailBookmark parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static BusTransferDetailBookmark parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static BusTransferDetailBookmark parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(BusTransferDetailBookmark prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<BusTransferDetailBookmark, Builder> implements BusTransferDetailBookmarkOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        status_ = BookmarkStatus.unknown;
        id_ = "";
        version_ = 0L;
        rid_ = "";
        createTime_ = 0L;
        name_ = "";
        localCreateTime_ = 0L;
        localVersion_ = "";
        tinyurl_ = "";
        data_ = SharedDataMessage.SharedBusTransferDetail.getDefaultInstance();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public BusTransferDetailBookmark getDefaultInstanceForType() { return BusTransferDetailBookmark.getDefaultInstance(); }
      public BusTransferDetailBookmark build() { return buildPartial(); }
      public BusTransferDetailBookmark buildPartial() {
        BusTransferDetailBookmark result = new BusTransferDetailBookmark(this);
        result.status_ = status_;
        result.id_ = id_;
        result.version_ = version_;
        result.rid_ = rid_;
        result.createTime_ = createTime_;
        result.name_ = name_;
        result.localCreateTime_ = localCreateTime_;
        result.localVersion_ = localVersion_;
        result.tinyurl_ = tinyurl_;
        result.data_ = data_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(BusTransferDetailBookmark other) {
        if (other == BusTransferDetailBookmark.getDefaultInstance()) return this;
        if (other.hasStatus()) setStatus(other.getStatus());
        if (other.hasId()) setId(other.getId());
        if (other.hasVersion()) setVersion(other.getVersion());
        if (other.hasRid()) setRid(other.getRid());
        if (other.hasCreateTime()) setCreateTime(other.getCreateTime());
        if (other.hasName()) setName(other.getName());
        if (other.hasLocalCreateTime()) setLocalCreateTime(other.getLocalCreateTime());
        if (other.hasLocalVersion()) setLocalVersion(other.getLocalVersion());
        if (other.hasTinyurl()) setTinyurl(other.getTinyurl());
        if (other.hasData()) mergeData(other.getData());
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
              BookmarkStatus value = BookmarkStatus.valueOf(input.readEnum());
              if (value != null) setStatus(value);
              break;
            }
            case 18: bitField0_ |= 0x00000002; id_ = input.readString(); break;
            case 24: bitField0_ |= 0x00000004; version_ = input.readInt64(); break;
            case 34: bitField0_ |= 0x00000008; rid_ = input.readString(); break;
            case 40: bitField0_ |= 0x00000010; createTime_ = input.readInt64(); break;
            case 50: bitField0_ |= 0x00000020; name_ = input.readString(); break;
            case 56: bitField0_ |= 0x00000040; localCreateTime_ = input.readInt64(); break;
            case 66: bitField0_ |= 0x00000080; localVersion_ = input.readString(); break;
            case 74: bitField0_ |= 0x00000100; tinyurl_ = input.readString(); break;
            case 82: {
              SharedDataMessage.SharedBusTransferDetail.Builder sub = SharedDataMessage.SharedBusTransferDetail.newBuilder();
              if (hasData()) sub.mergeFrom(getData());
              input.readMessage(sub, extensionRegistry);
              setData(sub.buildPartial());
              break;
            }
          }
        }
      }
      private int bitField0_;
      private BookmarkStatus status_ = BookmarkStatus.unknown;
      public boolean hasStatus() { return (bitField0_ & 0x00000001) != 0; }
      public BookmarkStatus getStatus() { return status_; }
      public Builder setStatus(BookmarkStatus value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; status_ = value; return this; }
      public Builder clearStatus() { status_ = BookmarkStatus.unknown; bitField0_ &= ~0x00000001; return this; }
      private String id_ = "";
      public boolean hasId() { return (bitField0_ & 0x00000002) != 0; }
      public String getId() { return id_; }
      public Builder setId(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; id_ = value; return this; }
      public Builder clearId() { id_ = ""; bitField0_ &= ~0x00000002; return this; }
      private long version_ = 0L;
      public boolean hasVersion() { return (bitField0_ & 0x00000004) != 0; }
      public long getVersion() { return version_; }
      public Builder setVersion(long value) { bitField0_ |= 0x00000004; version_ = value; return this; }
      public Builder clearVersion() { version_ = 0L; bitField0_ &= ~0x00000004; return this; }
      private String rid_ = "";
      public boolean hasRid() { return (bitField0_ & 0x00000008) != 0; }
      public String getRid() { return rid_; }
      public Builder setRid(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000008; rid_ = value; return this; }
      public Builder clearRid() { rid_ = ""; bitField0_ &= ~0x00000008; return this; }
      private long createTime_ = 0L;
      public boolean hasCreateTime() { return (bitField0_ & 0x00000010) != 0; }
      public long getCreateTime() { return createTime_; }
      public Builder setCreateTime(long value) { bitField0_ |= 0x00000010; createTime_ = value; return this; }
      public Builder clearCreateTime() { createTime_ = 0L; bitField0_ &= ~0x00000010; return this; }
      private String name_ = "";
      public boolean hasName() { return (bitField0_ & 0x00000020) != 0; }
      public String getName() { return name_; }
      public Builder setName(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000020; name_ = value; return this; }
      public Builder clearName() { name_ = ""; bitField0_ &= ~0x00000020; return this; }
      private long localCreateTime_ = 0L;
      public boolean hasLocalCreateTime() { return (bitField0_ & 0x00000040) != 0; }
      public long getLocalCreateTime() { return localCreateTime_; }
      public Builder setLocalCreateTime(long value) { bitField0_ |= 0x00000040; localCreateTime_ = value; return this; }
      public Builder clearLocalCreateTime() { localCreateTime_ = 0L; bitField0_ &= ~0x00000040; return this; }
      private String localVersion_ = "";
      public boolean hasLocalVersion() { return (bitField0_ & 0x00000080) != 0; }
      public String getLocalVersion() { return localVersion_; }
      public Builder setLocalVersion(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000080; localVersion_ = value; return this; }
      public Builder clearLocalVersion() { localVersion_ = ""; bitField0_ &= ~0x00000080; return this; }
      private String tinyurl_ = "";
      public boolean hasTinyurl() { return (bitField0_ & 0x00000100) != 0; }
      public String getTinyurl() { return tinyurl_; }
      public Builder setTinyurl(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000100; tinyurl_ = value; return this; }
      public Builder clearTinyurl() { tinyurl_ = ""; bitField0_ &= ~0x00000100; return this; }
      private SharedDataMessage.SharedBusTransferDetail data_ = SharedDataMessage.SharedBusTransferDetail.getDefaultInstance();
      public boolean hasData() { return (bitField0_ & 0x00000200) != 0; }
      public SharedDataMessage.SharedBusTransferDetail getData() { return data_; }
      public Builder setData(SharedDataMessage.SharedBusTransferDetail value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000200; data_ = value; return this; }
      public Builder setData(SharedDataMessage.SharedBusTransferDetail.Builder builderForValue) { data_ = builderForValue.build(); bitField0_ |= 0x00000200; return this; }
      public Builder mergeData(SharedDataMessage.SharedBusTransferDetail value) {
        data_ = ((bitField0_ & 0x00000200) != 0) && data_ != SharedDataMessage.SharedBusTransferDetail.getDefaultInstance() ? SharedDataMessage.SharedBusTransferDetail.newBuilder(data_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000200; return this;
      }
      public Builder clearData() { data_ = SharedDataMessage.SharedBusTransferDetail.getDefaultInstance(); bitField0_ &= ~0x00000200; return this; }
    }
    static {
      defaultInstance = new BusTransferDetailBookmark(true);
      defaultInstance.initFields();
    }
  }
  public interface MarkerBookmarkOrBuilder extends MessageLiteOrBuilder {
    boolean hasStatus();
    BookmarkStatus getStatus();
    boolean hasId();
    String getId();
    boolean hasVersion();
    long getVersion();
    boolean hasRid();
    String getRid();
    boolean hasCreateTime();
    long getCreateTime();
    boolean hasLocalCreateTime();
    long getLocalCreateTime();
    boolean hasLocalVersion();
    String getLocalVersion();
    boolean hasData();
    SharedDataMessage.SharedMarker getData();
  }
  public static final class MarkerBookmark extends GeneratedMessageLite implements MarkerBookmarkOrBuilder {
    private MarkerBookmark(Builder builder) { super(builder); }
    private MarkerBookmark(boolean noInit) {}
    private static final MarkerBookmark defaultInstance;
    public static MarkerBookmark getDefaultInstance() { return defaultInstance; }
    public MarkerBookmark getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int STATUS_FIELD_NUMBER = 1;
    private BookmarkStatus status_;
    public boolean hasStatus() { return (bitField0_ & 0x00000001) != 0; }
    public BookmarkStatus getStatus() { return status_; }
    public static final int ID_FIELD_NUMBER = 2;
    private String id_;
    public boolean hasId() { return (bitField0_ & 0x00000002) != 0; }
    public String getId() { return id_; }
    public static final int VERSION_FIELD_NUMBER = 3;
    private long version_;
    public boolean hasVersion() { return (bitField0_ & 0x00000004) != 0; }
    public long getVersion() { return version_; }
    public static final int RID_FIELD_NUMBER = 4;
    private String rid_;
    public boolean hasRid() { return (bitField0_ & 0x00000008) != 0; }
    public String getRid() { return rid_; }
    public static final int CREATE_TIME_FIELD_NUMBER = 5;
    private long createTime_;
    public boolean hasCreateTime() { return (bitField0_ & 0x00000010) != 0; }
    public long getCreateTime() { return createTime_; }
    public static final int LOCAL_CREATE_TIME_FIELD_NUMBER = 6;
    private long localCreateTime_;
    public boolean hasLocalCreateTime() { return (bitField0_ & 0x00000020) != 0; }
    public long getLocalCreateTime() { return localCreateTime_; }
    public static final int LOCAL_VERSION_FIELD_NUMBER = 7;
    private String localVersion_;
    public boolean hasLocalVersion() { return (bitField0_ & 0x00000040) != 0; }
    public String getLocalVersion() { return localVersion_; }
    public static final int DATA_FIELD_NUMBER = 8;
    private SharedDataMessage.SharedMarker data_;
    public boolean hasData() { return (bitField0_ & 0x00000080) != 0; }
    public SharedDataMessage.SharedMarker getData() { return data_; }
    private void initFields() {
      status_ = BookmarkStatus.unknown;
      id_ = "";
      version_ = 0L;
      rid_ = "";
      createTime_ = 0L;
      localCreateTime_ = 0L;
      localVersion_ = "";
      data_ = SharedDataMessage.SharedMarker.getDefaultInstance();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeEnum(1, status_.getNumber());
      if ((bitField0_ & 0x00000002) != 0) output.writeString(2, id_);
      if ((bitField0_ & 0x00000004) != 0) output.writeInt64(3, version_);
      if ((bitField0_ & 0x00000008) != 0) output.writeString(4, rid_);
      if ((bitField0_ & 0x00000010) != 0) output.writeInt64(5, createTime_);
      if ((bitField0_ & 0x00000020) != 0) output.writeInt64(6, localCreateTime_);
      if ((bitField0_ & 0x00000040) != 0) output.writeString(7, localVersion_);
      if ((bitField0_ & 0x00000080) != 0) output.writeMessage(8, data_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeEnumSize(1, status_.getNumber());
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, id_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeInt64Size(3, version_);
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeStringSize(4, rid_);
      if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeInt64Size(5, createTime_);
      if ((bitField0_ & 0x00000020) != 0) size += CodedOutputStream.computeInt64Size(6, localCreateTime_);
      if ((bitField0_ & 0x00000040) != 0) size += CodedOutputStream.computeStringSize(7, localVersion_);
      if ((bitField0_ & 0x00000080) != 0) size += CodedOutputStream.computeMessageSize(8, data_);
      memoizedSerializedSize = size;
      return size;
    }
    public static MarkerBookmark parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static MarkerBookmark parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static MarkerBookmark parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static MarkerBookmark parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static MarkerBookmark parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(MarkerBookmark prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<MarkerBookmark, Builder> implements MarkerBookmarkOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        status_ = BookmarkStatus.unknown;
        id_ = "";
        version_ = 0L;
        rid_ = "";
        createTime_ = 0L;
        localCreateTime_ = 0L;
        localVersion_ = "";
        data_ = SharedDataMessage.SharedMarker.getDefaultInstance();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public MarkerBookmark getDefaultInstanceForType() { return MarkerBookmark.getDefaultInstance(); }
      public MarkerBookmark build() { return buildPartial(); }
      public MarkerBookmark buildPartial() {
        MarkerBookmark result = new MarkerBookmark(this);
        result.status_ = status_;
        result.id_ = id_;
        result.version_ = version_;
        result.rid_ = rid_;
        result.createTime_ = createTime_;
        result.localCreateTime_ = localCreateTime_;
        result.localVersion_ = localVersion_;
        result.data_ = data_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(MarkerBookmark other) {
        if (other == MarkerBookmark.getDefaultInstance()) return this;
        if (other.hasStatus()) setStatus(other.getStatus());
        if (other.hasId()) setId(other.getId());
        if (other.hasVersion()) setVersion(other.getVersion());
        if (other.hasRid()) setRid(other.getRid());
        if (other.hasCreateTime()) setCreateTime(other.getCreateTime());
        if (other.hasLocalCreateTime()) setLocalCreateTime(other.getLocalCreateTime());
        if (other.hasLocalVersion()) setLocalVersion(other.getLocalVersion());
        if (other.hasData()) mergeData(other.getData());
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
              BookmarkStatus value = BookmarkStatus.valueOf(input.readEnum());
              if (value != null) setStatus(value);
              break;
            }
            case 18: bitField0_ |= 0x00000002; id_ = input.readString(); break;
            case 24: bitField0_ |= 0x00000004; version_ = input.readInt64(); break;
            case 34: bitField0_ |= 0x00000008; rid_ = input.readString(); break;
            case 40: bitField0_ |= 0x00000010; createTime_ = input.readInt64(); break;
            case 48: bitField0_ |= 0x00000020; localCreateTime_ = input.readInt64(); break;
            case 58: bitField0_ |= 0x00000040; localVersion_ = input.readString(); break;
            case 66: {
              SharedDataMessage.SharedMarker.Builder sub = SharedDataMessage.SharedMarker.newBuilder();
              if (hasData()) sub.mergeFrom(getData());
              input.readMessage(sub, extensionRegistry);
              setData(sub.buildPartial());
              break;
            }
          }
        }
      }
      private int bitField0_;
      private BookmarkStatus status_ = BookmarkStatus.unknown;
      public boolean hasStatus() { return (bitField0_ & 0x00000001) != 0; }
      public BookmarkStatus getStatus() { return status_; }
      public Builder setStatus(BookmarkStatus value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; status_ = value; return this; }
      public Builder clearStatus() { status_ = BookmarkStatus.unknown; bitField0_ &= ~0x00000001; return this; }
      private String id_ = "";
      public boolean hasId() { return (bitField0_ & 0x00000002) != 0; }
      public String getId() { return id_; }
      public Builder setId(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; id_ = value; return this; }
      public Builder clearId() { id_ = ""; bitField0_ &= ~0x00000002; return this; }
      private long version_ = 0L;
      public boolean hasVersion() { return (bitField0_ & 0x00000004) != 0; }
      public long getVersion() { return version_; }
      public Builder setVersion(long value) { bitField0_ |= 0x00000004; version_ = value; return this; }
      public Builder clearVersion() { version_ = 0L; bitField0_ &= ~0x00000004; return this; }
      private String rid_ = "";
      public boolean hasRid() { return (bitField0_ & 0x00000008) != 0; }
      public String getRid() { return rid_; }
      public Builder setRid(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000008; rid_ = value; return this; }
      public Builder clearRid() { rid_ = ""; bitField0_ &= ~0x00000008; return this; }
      private long createTime_ = 0L;
      public boolean hasCreateTime() { return (bitField0_ & 0x00000010) != 0; }
      public long getCreateTime() { return createTime_; }
      public Builder setCreateTime(long value) { bitField0_ |= 0x00000010; createTime_ = value; return this; }
      public Builder clearCreateTime() { createTime_ = 0L; bitField0_ &= ~0x00000010; return this; }
      private long localCreateTime_ = 0L;
      public boolean hasLocalCreateTime() { return (bitField0_ & 0x00000020) != 0; }
      public long getLocalCreateTime() { return localCreateTime_; }
      public Builder setLocalCreateTime(long value) { bitField0_ |= 0x00000020; localCreateTime_ = value; return this; }
      public Builder clearLocalCreateTime() { localCreateTime_ = 0L; bitField0_ &= ~0x00000020; return this; }
      private String localVersion_ = "";
      public boolean hasLocalVersion() { return (bitField0_ & 0x00000040) != 0; }
      public String getLocalVersion() { return localVersion_; }
      public Builder setLocalVersion(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000040; localVersion_ = value; return this; }
      public Builder clearLocalVersion() { localVersion_ = ""; bitField0_ &= ~0x00000040; return this; }
      private SharedDataMessage.SharedMarker data_ = SharedDataMessage.SharedMarker.getDefaultInstance();
      public boolean hasData() { return (bitField0_ & 0x00000080) != 0; }
      public SharedDataMessage.SharedMarker getData() { return data_; }
      public Builder setData(SharedDataMessage.SharedMarker value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000080; data_ = value; return this; }
      public Builder setData(SharedDataMessage.SharedMarker.Builder builderForValue) { data_ = builderForValue.build(); bitField0_ |= 0x00000080; return this; }
      public Builder mergeData(SharedDataMessage.SharedMarker value) {
        data_ = ((bitField0_ & 0x00000080) != 0) && data_ != SharedDataMessage.SharedMarker.getDefaultInstance() ? SharedDataMessage.SharedMarker.newBuilder(data_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000080; return this;
      }
      public Builder clearData() { data_ = SharedDataMessage.SharedMarker.getDefaultInstance(); bitField0_ &= ~0x00000080; return this; }
    }
    static {
      defaultInstance = new MarkerBookmark(true);
      defaultInstance.initFields();
    }
  }
  public interface MyPlaceBookmarkOrBuilder extends MessageLiteOrBuilder {
    boolean hasStatus();
    BookmarkStatus getStatus();
    boolean hasId();
    String getId();
    boolean hasVersion();
    long getVersion();
    boolean hasRid();
    String getRid();
    boolean hasCreateTime();
    long getCreateTime();
    boolean hasLocalCreateTime();
    long getLocalCreateTime();
    boolean hasLocalVersion();
    String getLocalVersion();
    boolean hasData();
    SharedDataMessage.SharedMyPlace getData();
  }
  public static final class MyPlaceBookmark extends GeneratedMessageLite implements MyPlaceBookmarkOrBuilder {
    private MyPlaceBookmark(Builder builder) { super(builder); }
    private MyPlaceBookmark(boolean noInit) {}
    private static final MyPlaceBookmark defaultInstance;
    public static MyPlaceBookmark getDefaultInstance() { return defaultInstance; }
    public MyPlaceBookmark getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int STATUS_FIELD_NUMBER = 1;
    private BookmarkStatus status_;
    public boolean hasStatus() { return (bitField0_ & 0x00000001) != 0; }
    public BookmarkStatus getStatus() { return status_; }
    public static final int ID_FIELD_NUMBER = 2;
    private String id_;
    public boolean hasId() { return (bitField0_ & 0x00000002) != 0; }
    public String getId() { return id_; }
    public static final int VERSION_FIELD_NUMBER = 3;
    private long version_;
    public boolean hasVersion() { return (bitField0_ & 0x00000004) != 0; }
    public long getVersion() { return version_; }
    public static final int RID_FIELD_NUMBER = 4;
    private String rid_;
    public boolean hasRid() { return (bitField0_ & 0x00000008) != 0; }
    public String getRid() { return rid_; }
    public static final int CREATE_TIME_FIELD_NUMBER = 5;
    private long createTime_;
    public boolean hasCreateTime() { return (bitField0_ & 0x00000010) != 0; }
    public long getCreateTime() { return createTime_; }
    public static final int LOCAL_CREATE_TIME_FIELD_NUMBER = 6;
    private long localCreateTime_;
    public boolean hasLocalCreateTime() { return (bitField0_ & 0x00000020) != 0; }
    public long getLocalCreateTime() { return localCreateTime_; }
    public static final int LOCAL_VERSION_FIELD_NUMBER = 7;
    private String localVersion_;
    public boolean hasLocalVersion() { return (bitField0_ & 0x00000040) != 0; }
    public String getLocalVersion() { return localVersion_; }
    public static final int DATA_FIELD_NUMBER = 8;
    private SharedDataMessage.SharedMyPlace data_;
    public boolean hasData() { return (bitField0_ & 0x00000080) != 0; }
    public SharedDataMessage.SharedMyPlace getData() { return data_; }
    private void initFields() {
      status_ = BookmarkStatus.unknown;
      id_ = "";
      version_ = 0L;
      rid_ = "";
      createTime_ = 0L;
      localCreateTime_ = 0L;
      localVersion_ = "";
      data_ = SharedDataMessage.SharedMyPlace.getDefaultInstance();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeEnum(1, status_.getNumber());
      if ((bitField0_ & 0x00000002) != 0) output.writeString(2, id_);
      if ((bitField0_ & 0x00000004) != 0) output.writeInt64(3, version_);
      if ((bitField0_ & 0x00000008) != 0) output.writeString(4, rid_);
      if ((bitField0_ & 0x00000010) != 0) output.writeInt64(5, createTime_);
      if ((bitField0_ & 0x00000020) != 0) output.writeInt64(6, localCreateTime_);
      if ((bitField0_ & 0x00000040) != 0) output.writeString(7, localVersion_);
      if ((bitField0_ & 0x00000080) != 0) output.writeMessage(8, data_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeEnumSize(1, status_.getNumber());
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, id_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeInt64Size(3, version_);
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeStringSize(4, rid_);
      if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeInt64Size(5, createTime_);
      if ((bitField0_ & 0x00000020) != 0) size += CodedOutputStream.computeInt64Size(6, localCreateTime_);
      if ((bitField0_ & 0x00000040) != 0) size += CodedOutputStream.computeStringSize(7, localVersion_);
      if ((bitField0_ & 0x00000080) != 0) size += CodedOutputStream.computeMessageSize(8, data_);
      memoizedSerializedSize = size;
      return size;
    }
    public static MyPlaceBookmark parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static MyPlaceBookmark parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static MyPlaceBookmark parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static MyPlaceBookmark parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static MyPlaceBookmark parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(MyPlaceBookmark prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<MyPlaceBookmark, Builder> implements MyPlaceBookmarkOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        status_ = BookmarkStatus.unknown;
        id_ = "";
        version_ = 0L;
        rid_ = "";
        createTime_ = 0L;
        localCreateTime_ = 0L;
        localVersion_ = "";
        data_ = SharedDataMessage.SharedMyPlace.getDefaultInstance();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public MyPlaceBookmark getDefaultInstanceForType() { return MyPlaceBookmark.getDefaultInstance(); }
      public MyPlaceBookmark build() { return buildPartial(); }
      public MyPlaceBookmark buildPartial() {
        MyPlaceBookmark result = new MyPlaceBookmark(this);
        result.status_ = status_;
        result.id_ = id_;
        result.version_ = version_;
        result.rid_ = rid_;
        result.createTime_ = createTime_;
        result.localCreateTime_ = localCreateTime_;
        result.localVersion_ = localVersion_;
        result.data_ = data_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(MyPlaceBookmark other) {
        if (other == MyPlaceBookmark.getDefaultInstance()) return this;
        if (other.hasStatus()) setStatus(other.getStatus());
        if (other.hasId()) setId(other.getId());
        if (other.hasVersion()) setVersion(other.getVersion());
        if (other.hasRid()) setRid(other.getRid());
        if (other.hasCreateTime()) setCreateTime(other.getCreateTime());
        if (other.hasLocalCreateTime()) setLocalCreateTime(other.getLocalCreateTime());
        if (other.hasLocalVersion()) setLocalVersion(other.getLocalVersion());
        if (other.hasData()) mergeData(other.getData());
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
              BookmarkStatus value = BookmarkStatus.valueOf(input.readEnum());
              if (value != null) setStatus(value);
              break;
            }
            case 18: bitField0_ |= 0x00000002; id_ = input.readString(); break;
            case 24: bitField0_ |= 0x00000004; version_ = input.readInt64(); break;
            case 34: bitField0_ |= 0x00000008; rid_ = input.readString(); break;
            case 40: bitField0_ |= 0x00000010; createTime_ = input.readInt64(); break;
            case 48: bitField0_ |= 0x00000020; localCreateTime_ = input.readInt64(); break;
            case 58: bitField0_ |= 0x00000040; localVersion_ = input.readString(); break;
            case 66: {
              SharedDataMessage.SharedMyPlace.Builder sub = SharedDataMessage.SharedMyPlace.newBuilder();
              if (hasData()) sub.mergeFrom(getData());
              input.readMessage(sub, extensionRegistry);
              setData(sub.buildPartial());
              break;
            }
          }
        }
      }
      private int bitField0_;
      private BookmarkStatus status_ = BookmarkStatus.unknown;
      public boolean hasStatus() { return (bitField0_ & 0x00000001) != 0; }
      public BookmarkStatus getStatus() { return status_; }
      public Builder setStatus(BookmarkStatus value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; status_ = value; return this; }
      public Builder clearStatus() { status_ = BookmarkStatus.unknown; bitField0_ &= ~0x00000001; return this; }
      private String id_ = "";
      public boolean hasId() { return (bitField0_ & 0x00000002) != 0; }
      public String getId() { return id_; }
      public Builder setId(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; id_ = value; return this; }
      public Builder clearId() { id_ = ""; bitField0_ &= ~0x00000002; return this; }
      private long version_ = 0L;
      public boolean hasVersion() { return (bitField0_ & 0x00000004) != 0; }
      public long getVersion() { return version_; }
      public Builder setVersion(long value) { bitField0_ |= 0x00000004; version_ = value; return this; }
      public Builder clearVersion() { version_ = 0L; bitField0_ &= ~0x00000004; return this; }
      private String rid_ = "";
      public boolean hasRid() { return (bitField0_ & 0x00000008) != 0; }
      public String getRid() { return rid_; }
      public Builder setRid(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000008; rid_ = value; return this; }
      public Builder clearRid() { rid_ = ""; bitField0_ &= ~0x00000008; return this; }
      private long createTime_ = 0L;
      public boolean hasCreateTime() { return (bitField0_ & 0x00000010) != 0; }
      public long getCreateTime() { return createTime_; }
      public Builder setCreateTime(long value) { bitField0_ |= 0x00000010; createTime_ = value; return this; }
      public Builder clearCreateTime() { createTime_ = 0L; bitField0_ &= ~0x00000010; return this; }
      private long localCreateTime_ = 0L;
      public boolean hasLocalCreateTime() { return (bitField0_ & 0x00000020) != 0; }
      public long getLocalCreateTime() { return localCreateTime_; }
      public Builder setLocalCreateTime(long value) { bitField0_ |= 0x00000020; localCreateTime_ = value; return this; }
      public Builder clearLocalCreateTime() { localCreateTime_ = 0L; bitField0_ &= ~0x00000020; return this; }
      private String localVersion_ = "";
      public boolean hasLocalVersion() { return (bitField0_ & 0x00000040) != 0; }
      public String getLocalVersion() { return localVersion_; }
      public Builder setLocalVersion(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000040; localVersion_ = value; return this; }
      public Builder clearLocalVersion() { localVersion_ = ""; bitField0_ &= ~0x00000040; return this; }
      private SharedDataMessage.SharedMyPlace data_ = SharedDataMessage.SharedMyPlace.getDefaultInstance();
      public boolean hasData() { return (bitField0_ & 0x00000080) != 0; }
      public SharedDataMessage.SharedMyPlace getData() { return data_; }
      public Builder setData(SharedDataMessage.SharedMyPlace value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000080; data_ = value; return this; }
      public Builder setData(SharedDataMessage.SharedMyPlace.Builder builderForValue) { data_ = builderForValue.build(); bitField0_ |= 0x00000080; return this; }
      public Builder mergeData(SharedDataMessage.SharedMyPlace value) {
        data_ = ((bitField0_ & 0x00000080) != 0) && data_ != SharedDataMessage.SharedMyPlace.getDefaultInstance() ? SharedDataMessage.SharedMyPlace.newBuilder(data_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000080; return this;
      }
      public Builder clearData() { data_ = SharedDataMessage.SharedMyPlace.getDefaultInstance(); bitField0_ &= ~0x00000080; return this; }
    }
    static {
      defaultInstance = new MyPlaceBookmark(true);
      defaultInstance.initFields();
    }
  }
  public interface NavigationDetailBookmarkOrBuilder extends MessageLiteOrBuilder {
    boolean hasStatus();
    BookmarkStatus getStatus();
    boolean hasId();
    String getId();
    boolean hasVersion();
    long getVersion();
    boolean hasRid();
    String getRid();
    boolean hasCreateTime();
    long getCreateTime();
    boolean hasName();
    String getName();
    boolean hasLocalCreateTime();
    long getLocalCreateTime();
    boolean hasLocalVersion();
    String getLocalVersion();
    boolean hasData();
    SharedDataMessage.SharedNavigationDetail getData();
    boolean hasTinyurl();
    String getTinyurl();
  }
  public static final class NavigationDetailBookmark extends GeneratedMessageLite implements NavigationDetailBookmarkOrBuilder {
    private NavigationDetailBookmark(Builder builder) { super(builder); }
    private NavigationDetailBookmark(boolean noInit) {}
    private static final NavigationDetailBookmark defaultInstance;
    public static NavigationDetailBookmark getDefaultInstance() { return defaultInstance; }
    public NavigationDetailBookmark getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int STATUS_FIELD_NUMBER = 1;
    private BookmarkStatus status_;
    public boolean hasStatus() { return (bitField0_ & 0x00000001) != 0; }
    public BookmarkStatus getStatus() { return status_; }
    public static final int ID_FIELD_NUMBER = 2;
    private String id_;
    public boolean hasId() { return (bitField0_ & 0x00000002) != 0; }
    public String getId() { return id_; }
    public static final int VERSION_FIELD_NUMBER = 3;
    private long version_;
    public boolean hasVersion() { return (bitField0_ & 0x00000004) != 0; }
    public long getVersion() { return version_; }
    public static final int RID_FIELD_NUMBER = 4;
    private String rid_;
    public boolean hasRid() { return (bitField0_ & 0x00000008) != 0; }
    public String getRid() { return rid_; }
    public static final int CREATE_TIME_FIELD_NUMBER = 5;
    private long createTime_;
    public boolean hasCreateTime() { return (bitField0_ & 0x00000010) != 0; }
    public long getCreateTime() { return createTime_; }
    public static final int NAME_FIELD_NUMBER = 6;
    private String name_;
    public boolean hasName() { return (bitField0_ & 0x00000020) != 0; }
    public String getName() { return name_; }
    public static final int LOCAL_CREATE_TIME_FIELD_NUMBER = 7;
    private long localCreateTime_;
    public boolean hasLocalCreateTime() { return (bitField0_ & 0x00000040) != 0; }
    public long getLocalCreateTime() { return localCreateTime_; }
    public static final int LOCAL_VERSION_FIELD_NUMBER = 8;
    private String localVersion_;
    public boolean hasLocalVersion() { return (bitField0_ & 0x00000080) != 0; }
    public String getLocalVersion() { return localVersion_; }
    public static final int DATA_FIELD_NUMBER = 9;
    private SharedDataMessage.SharedNavigationDetail data_;
    public boolean hasData() { return (bitField0_ & 0x00000100) != 0; }
    public SharedDataMessage.SharedNavigationDetail getData() { return data_; }
    public static final int TINYURL_FIELD_NUMBER = 10;
    private String tinyurl_;
    public boolean hasTinyurl() { return (bitField0_ & 0x00000200) != 0; }
    public String getTinyurl() { return tinyurl_; }
    private void initFields() {
      status_ = BookmarkStatus.unknown;
      id_ = "";
      version_ = 0L;
      rid_ = "";
      createTime_ = 0L;
      name_ = "";
      localCreateTime_ = 0L;
      localVersion_ = "";
      data_ = SharedDataMessage.SharedNavigationDetail.getDefaultInstance();
      tinyurl_ = "";
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeEnum(1, status_.getNumber());
      if ((bitField0_ & 0x00000002) != 0) output.writeString(2, id_);
      if ((bitField0_ & 0x00000004) != 0) output.writeInt64(3, version_);
      if ((bitField0_ & 0x00000008) != 0) output.writeString(4, rid_);
      if ((bitField0_ & 0x00000010) != 0) output.writeInt64(5, createTime_);
      if ((bitField0_ & 0x00000020) != 0) output.writeString(6, name_);
      if ((bitField0_ & 0x00000040) != 0) output.writeInt64(7, localCreateTime_);
      if ((bitField0_ & 0x00000080) != 0) output.writeString(8, localVersion_);
      if ((bitField0_ & 0x00000100) != 0) output.writeMessage(9, data_);
      if ((bitField0_ & 0x00000200) != 0) output.writeString(10, tinyurl_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeEnumSize(1, status_.getNumber());
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, id_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeInt64Size(3, version_);
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeStringSize(4, rid_);
      if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeInt64Size(5, createTime_);
      if ((bitField0_ & 0x00000020) != 0) size += CodedOutputStream.computeStringSize(6, name_);
      if ((bitField0_ & 0x00000040) != 0) size += CodedOutputStream.computeInt64Size(7, localCreateTime_);
      if ((bitField0_ & 0x00000080) != 0) size += CodedOutputStream.computeStringSize(8, localVersion_);
      if ((bitField0_ & 0x00000100) != 0) size += CodedOutputStream.computeMessageSize(9, data_);
      if ((bitField0_ & 0x00000200) != 0) size += CodedOutputStream.computeStringSize(10, tinyurl_);
      memoizedSerializedSize = size;
      return size;
    }
    public static NavigationDetailBookmark parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static NavigationDetailBookmark parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static NavigationDetailBookmark parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static NavigationDetailBookmark parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static NavigationDetailBookmark parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(NavigationDetailBookmark prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<NavigationDetailBookmark, Builder> implements NavigationDetailBookmarkOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        status_ = BookmarkStatus.unknown;
        id_ = "";
        version_ = 0L;
        rid_ = "";
        createTime_ = 0L;
        name_ = "";
        localCreateTime_ = 0L;
        localVersion_ = "";
        data_ = SharedDataMessage.SharedNavigationDetail.getDefaultInstance();
        tinyurl_ = "";
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public NavigationDetailBookmark getDefaultInstanceForType() { return NavigationDetailBookmark.getDefaultInstance(); }
      public NavigationDetailBookmark build() { return buildPartial(); }
      public NavigationDetailBookmark buildPartial() {
        NavigationDetailBookmark result = new NavigationDetailBookmark(this);
        result.status_ = status_;
        result.id_ = id_;
        result.version_ = version_;
        result.rid_ = rid_;
        result.createTime_ = createTime_;
        result.name_ = name_;
        result.localCreateTime_ = localCreateTime_;
        result.localVersion_ = localVersion_;
        result.data_ = data_;
        result.tinyurl_ = tinyurl_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(NavigationDetailBookmark other) {
        if (other == NavigationDetailBookmark.getDefaultInstance()) return this;
        if (other.hasStatus()) setStatus(other.getStatus());
        if (other.hasId()) setId(other.getId());
        if (other.hasVersion()) setVersion(other.getVersion());
        if (other.hasRid()) setRid(other.getRid());
        if (other.hasCreateTime()) setCreateTime(other.getCreateTime());
        if (other.hasName()) setName(other.getName());
        if (other.hasLocalCreateTime()) setLocalCreateTime(other.getLocalCreateTime());
        if (other.hasLocalVersion()) setLocalVersion(other.getLocalVersion());
        if (other.hasData()) mergeData(other.getData());
        if (other.hasTinyurl()) setTinyurl(other.getTinyurl());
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
              BookmarkStatus value = BookmarkStatus.valueOf(input.readEnum());
              if (value != null) setStatus(value);
              break;
            }
            case 18: bitField0_ |= 0x00000002; id_ = input.readString(); break;
            case 24: bitField0_ |= 0x00000004; version_ = input.readInt64(); break;
            case 34: bitField0_ |= 0x00000008; rid_ = input.readString(); break;
            case 40: bitField0_ |= 0x00000010; createTime_ = input.readInt64(); break;
            case 50: bitField0_ |= 0x00000020; name_ = input.readString(); break;
            case 56: bitField0_ |= 0x00000040; localCreateTime_ = input.readInt64(); break;
            case 66: bitField0_ |= 0x00000080; localVersion_ = input.readString(); break;
            case 74: {
              SharedDataMessage.SharedNavigationDetail.Builder sub = SharedDataMessage.SharedNavigationDetail.newBuilder();
              if (hasData()) sub.mergeFrom(getData());
              input.readMessage(sub, extensionRegistry);
              setData(sub.buildPartial());
              break;
            }
            case 82: bitField0_ |= 0x00000200; tinyurl_ = input.readString(); break;
          }
        }
      }
      private int bitField0_;
      private BookmarkStatus status_ = BookmarkStatus.unknown;
      public boolean hasStatus() { return (bitField0_ & 0x00000001) != 0; }
      public BookmarkStatus getStatus() { return status_; }
      public Builder setStatus(BookmarkStatus value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; status_ = value; return this; }
      public Builder clearStatus() { status_ = BookmarkStatus.unknown; bitField0_ &= ~0x00000001; return this; }
      private String id_ = "";
      public boolean hasId() { return (bitField0_ & 0x00000002) != 0; }
      public String getId() { return id_; }
      public Builder setId(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; id_ = value; return this; }
      public Builder clearId() { id_ = ""; bitField0_ &= ~0x00000002; return this; }
      private long version_ = 0L;
      public boolean hasVersion() { return (bitField0_ & 0x00000004) != 0; }
      public long getVersion() { return version_; }
      public Builder setVersion(long value) { bitField0_ |= 0x00000004; version_ = value; return this; }
      public Builder clearVersion() { version_ = 0L; bitField0_ &= ~0x00000004; return this; }
      private String rid_ = "";
      public boolean hasRid() { return (bitField0_ & 0x00000008) != 0; }
      public String getRid() { return rid_; }
      public Builder setRid(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000008; rid_ = value; return this; }
      public Builder clearRid() { rid_ = ""; bitField0_ &= ~0x00000008; return this; }
      private long createTime_ = 0L;
      public boolean hasCreateTime() { return (bitField0_ & 0x00000010) != 0; }
      public long getCreateTime() { return createTime_; }
      public Builder setCreateTime(long value) { bitField0_ |= 0x00000010; createTime_ = value; return this; }
      public Builder clearCreateTime() { createTime_ = 0L; bitField0_ &= ~0x00000010; return this; }
      private String name_ = "";
      public boolean hasName() { return (bitField0_ & 0x00000020) != 0; }
      public String getName() { return name_; }
      public Builder setName(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000020; name_ = value; return this; }
      public Builder clearName() { name_ = ""; bitField0_ &= ~0x00000020; return this; }
      private long localCreateTime_ = 0L;
      public boolean hasLocalCreateTime() { return (bitField0_ & 0x00000040) != 0; }
      public long getLocalCreateTime() { return localCreateTime_; }
      public Builder setLocalCreateTime(long value) { bitField0_ |= 0x00000040; localCreateTime_ = value; return this; }
      public Builder clearLocalCreateTime() { localCreateTime_ = 0L; bitField0_ &= ~0x00000040; return this; }
      private String localVersion_ = "";
      public boolean hasLocalVersion() { return (bitField0_ & 0x00000080) != 0; }
      public String getLocalVersion() { return localVersion_; }
      public Builder setLocalVersion(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000080; localVersion_ = value; return this; }
      public Builder clearLocalVersion() { localVersion_ = ""; bitField0_ &= ~0x00000080; return this; }
      private SharedDataMessage.SharedNavigationDetail data_ = SharedDataMessage.SharedNavigationDetail.getDefaultInstance();
      public boolean hasData() { return (bitField0_ & 0x00000100) != 0; }
      public SharedDataMessage.SharedNavigationDetail getData() { return data_; }
      public Builder setData(SharedDataMessage.SharedNavigationDetail value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000100; data_ = value; return this; }
      public Builder setData(SharedDataMessage.SharedNavigationDetail.Builder builderForValue) { data_ = builderForValue.build(); bitField0_ |= 0x00000100; return this; }
      public Builder mergeData(SharedDataMessage.SharedNavigationDetail value) {
        data_ = ((bitField0_ & 0x00000100) != 0) && data_ != SharedDataMessage.SharedNavigationDetail.getDefaultInstance() ? SharedDataMessage.SharedNavigationDetail.newBuilder(data_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000100; return this;
      }
      public Builder clearData() { data_ = SharedDataMessage.SharedNavigationDetail.getDefaultInstance(); bitField0_ &= ~0x00000100; return this; }
      private String tinyurl_ = "";
      public boolean hasTinyurl() { return (bitField0_ & 0x00000200) != 0; }
      public String getTinyurl() { return tinyurl_; }
      public Builder setTinyurl(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000200; tinyurl_ = value; return this; }
      public Builder clearTinyurl() { tinyurl_ = ""; bitField0_ &= ~0x00000200; return this; }
    }
    static {
      defaultInstance = new NavigationDetailBookmark(true);
      defaultInstance.initFields();
    }
  }
  public interface POIBookmarkOrBuilder extends MessageLiteOrBuilder {
    boolean hasData();
    SharedDataMessage.SharedPOI getData();
    boolean hasStatus();
    BookmarkStatus getStatus();
    boolean hasId();
    String getId();
    boolean hasVersion();
    long getVersion();
    boolean hasRid();
    String getRid();
    boolean hasCreateTime();
    long getCreateTime();
    boolean hasLocalCreateTime();
    long getLocalCreateTime();
    boolean hasLocalVersion();
    String getLocalVersion();
  }
  public static final class POIBookmark extends GeneratedMessageLite implements POIBookmarkOrBuilder {
    private POIBookmark(Builder builder) { super(builder); }
    private POIBookmark(boolean noInit) {}
    private static final POIBookmark defaultInstance;
    public static POIBookmark getDefaultInstance() { return defaultInstance; }
    public POIBookmark getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int DATA_FIELD_NUMBER = 1;
    private SharedDataMessage.SharedPOI data_;
    public boolean hasData() { return (bitField0_ & 0x00000001) != 0; }
    public SharedDataMessage.SharedPOI getData() { return data_; }
    public static final int STATUS_FIELD_NUMBER = 2;
    private BookmarkStatus status_;
    public boolean hasStatus() { return (bitField0_ & 0x00000002) != 0; }
    public BookmarkStatus getStatus() { return status_; }
    public static final int ID_FIELD_NUMBER = 3;
    private String id_;
    public boolean hasId() { return (bitField0_ & 0x00000004) != 0; }
    public String getId() { return id_; }
    public static final int VERSION_FIELD_NUMBER = 4;
    private long version_;
    public boolean hasVersion() { return (bitField0_ & 0x00000008) != 0; }
    public long getVersion() { return version_; }
    public static final int RID_FIELD_NUMBER = 5;
    private String rid_;
    public boolean hasRid() { return (bitField0_ & 0x00000010) != 0; }
    public String getRid() { return rid_; }
    public static final int CREATE_TIME_FIELD_NUMBER = 6;
    private long createTime_;
    public boolean hasCreateTime() { return (bitField0_ & 0x00000020) != 0; }
    public long getCreateTime() { return createTime_; }
    public static final int LOCAL_CREATE_TIME_FIELD_NUMBER = 7;
    private long localCreateTime_;
    public boolean hasLocalCreateTime() { return (bitField0_ & 0x00000040) != 0; }
    public long getLocalCreateTime() { return localCreateTime_; }
    public static final int LOCAL_VERSION_FIELD_NUMBER = 8;
    private String localVersion_;
    public boolean hasLocalVersion() { return (bitField0_ & 0x00000080) != 0; }
    public String getLocalVersion() { return localVersion_; }
    private void initFields() {
      data_ = SharedDataMessage.SharedPOI.getDefaultInstance();
      status_ = BookmarkStatus.unknown;
      id_ = "";
      version_ = 0L;
      rid_ = "";
      createTime_ = 0L;
      localCreateTime_ = 0L;
      localVersion_ = "";
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeMessage(1, data_);
      if ((bitField0_ & 0x00000002) != 0) output.writeEnum(2, status_.getNumber());
      if ((bitField0_ & 0x00000004) != 0) output.writeString(3, id_);
      if ((bitField0_ & 0x00000008) != 0) output.writeInt64(4, version_);
      if ((bitField0_ & 0x00000010) != 0) output.writeString(5, rid_);
      if ((bitField0_ & 0x00000020) != 0) output.writeInt64(6, createTime_);
      if ((bitField0_ & 0x00000040) != 0) output.writeInt64(7, localCreateTime_);
      if ((bitField0_ & 0x00000080) != 0) output.writeString(8, localVersion_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeMessageSize(1, data_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeEnumSize(2, status_.getNumber());
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeStringSize(3, id_);
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeInt64Size(4, version_);
      if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeStringSize(5, rid_);
      if ((bitField0_ & 0x00000020) != 0) size += CodedOutputStream.computeInt64Size(6, createTime_);
      if ((bitField0_ & 0x00000040) != 0) size += CodedOutputStream.computeInt64Size(7, localCreateTime_);
      if ((bitField0_ & 0x00000080) != 0) size += CodedOutputStream.computeStringSize(8, localVersion_);
      memoizedSerializedSize = size;
      return size;
    }
    public static POIBookmark parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static POIBookmark parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static POIBookmark parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static POIBookmark parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static POIBookmark parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(POIBookmark prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<POIBookmark, Builder> implements POIBookmarkOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        data_ = SharedDataMessage.SharedPOI.getDefaultInstance();
        status_ = BookmarkStatus.unknown;
        id_ = "";
        version_ = 0L;
        rid_ = "";
        createTime_ = 0L;
        localCreateTime_ = 0L;
        localVersion_ = "";
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public POIBookmark getDefaultInstanceForType() { return POIBookmark.getDefaultInstance(); }
      public POIBookmark build() { return buildPartial(); }
      public POIBookmark buildPartial() {
        POIBookmark result = new POIBookmark(this);
        result.data_ = data_;
        result.status_ = status_;
        result.id_ = id_;
        result.version_ = version_;
        result.rid_ = rid_;
        result.createTime_ = createTime_;
        result.localCreateTime_ = localCreateTime_;
        result.localVersion_ = localVersion_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(POIBookmark other) {
        if (other == POIBookmark.getDefaultInstance()) return this;
        if (other.hasData()) mergeData(other.getData());
        if (other.hasStatus()) setStatus(other.getStatus());
        if (other.hasId()) setId(other.getId());
        if (other.hasVersion()) setVersion(other.getVersion());
        if (other.hasRid()) setRid(other.getRid());
        if (other.hasCreateTime()) setCreateTime(other.getCreateTime());
        if (other.hasLocalCreateTime()) setLocalCreateTime(other.getLocalCreateTime());
        if (other.hasLocalVersion()) setLocalVersion(other.getLocalVersion());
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
              SharedDataMessage.SharedPOI.Builder sub = SharedDataMessage.SharedPOI.newBuilder();
              if (hasData()) sub.mergeFrom(getData());
              input.readMessage(sub, extensionRegistry);
              setData(sub.buildPartial());
              break;
            }
            case 16: {
              BookmarkStatus value = BookmarkStatus.valueOf(input.readEnum());
              if (value != null) setStatus(value);
              break;
            }
            case 26: bitField0_ |= 0x00000004; id_ = input.readString(); break;
            case 32: bitField0_ |= 0x00000008; version_ = input.readInt64(); break;
            case 42: bitField0_ |= 0x00000010; rid_ = input.readString(); break;
            case 48: bitField0_ |= 0x00000020; createTime_ = input.readInt64(); break;
            case 56: bitField0_ |= 0x00000040; localCreateTime_ = input.readInt64(); break;
            case 66: bitField0_ |= 0x00000080; localVersion_ = input.readString(); break;
          }
        }
      }
      private int bitField0_;
      private SharedDataMessage.SharedPOI data_ = SharedDataMessage.SharedPOI.getDefaultInstance();
      public boolean hasData() { return (bitField0_ & 0x00000001) != 0; }
      public SharedDataMessage.SharedPOI getData() { return data_; }
      public Builder setData(SharedDataMessage.SharedPOI value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; data_ = value; return this; }
      public Builder setData(SharedDataMessage.SharedPOI.Builder builderForValue) { data_ = builderForValue.build(); bitField0_ |= 0x00000001; return this; }
      public Builder mergeData(SharedDataMessage.SharedPOI value) {
        data_ = ((bitField0_ & 0x00000001) != 0) && data_ != SharedDataMessage.SharedPOI.getDefaultInstance() ? SharedDataMessage.SharedPOI.newBuilder(data_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000001; return this;
      }
      public Builder clearData() { data_ = SharedDataMessage.SharedPOI.getDefaultInstance(); bitField0_ &= ~0x00000001; return this; }
      private BookmarkStatus status_ = BookmarkStatus.unknown;
      public boolean hasStatus() { return (bitField0_ & 0x00000002) != 0; }
      public BookmarkStatus getStatus() { return status_; }
      public Builder setStatus(BookmarkStatus value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; status_ = value; return this; }
      public Builder clearStatus() { status_ = BookmarkStatus.unknown; bitField0_ &= ~0x00000002; return this; }
      private String id_ = "";
      public boolean hasId() { return (bitField0_ & 0x00000004) != 0; }
      public String getId() { return id_; }
      public Builder setId(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000004; id_ = value; return this; }
      public Builder clearId() { id_ = ""; bitField0_ &= ~0x00000004; return this; }
      private long version_ = 0L;
      public boolean hasVersion() { return (bitField0_ & 0x00000008) != 0; }
      public long getVersion() { return version_; }
      public Builder setVersion(long value) { bitField0_ |= 0x00000008; version_ = value; return this; }
      public Builder clearVersion() { version_ = 0L; bitField0_ &= ~0x00000008; return this; }
      private String rid_ = "";
      public boolean hasRid() { return (bitField0_ & 0x00000010) != 0; }
      public String getRid() { return rid_; }
      public Builder setRid(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000010; rid_ = value; return this; }
      public Builder clearRid() { rid_ = ""; bitField0_ &= ~0x00000010; return this; }
      private long createTime_ = 0L;
      public boolean hasCreateTime() { return (bitField0_ & 0x00000020) != 0; }
      public long getCreateTime() { return createTime_; }
      public Builder setCreateTime(long value) { bitField0_ |= 0x00000020; createTime_ = value; return this; }
      public Builder clearCreateTime() { createTime_ = 0L; bitField0_ &= ~0x00000020; return this; }
      private long localCreateTime_ = 0L;
      public boolean hasLocalCreateTime() { return (bitField0_ & 0x00000040) != 0; }
      public long getLocalCreateTime() { return localCreateTime_; }
      public Builder setLocalCreateTime(long value) { bitField0_ |= 0x00000040; localCreateTime_ = value; return this; }
      public Builder clearLocalCreateTime() { localCreateTime_ = 0L; bitField0_ &= ~0x00000040; return this; }
      private String localVersion_ = "";
      public boolean hasLocalVersion() { return (bitField0_ & 0x00000080) != 0; }
      public String getLocalVersion() { return localVersion_; }
      public Builder setLocalVersion(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000080; localVersion_ = value; return this; }
      public Builder clearLocalVersion() { localVersion_ = ""; bitField0_ &= ~0x00000080; return this; }
    }
    static {
      defaultInstance = new POIBookmark(true);
      defaultInstance.initFields();
    }
  }
  public interface RectifyPOIBookmarkOrBuilder extends MessageLiteOrBuilder {
    boolean hasId();
    String getId();
    boolean hasVersion();
    long getVersion();
    boolean hasRid();
    String getRid();
    boolean hasCreateTime();
    long getCreateTime();
    boolean hasStatus();
    BookmarkStatus getStatus();
    boolean hasLocalCreateTime();
    long getLocalCreateTime();
    boolean hasData();
    SharedDataMessage.SharedRectifyPOI getData();
  }
  public static final class RectifyPOIBookmark extends GeneratedMessageLite implements RectifyPOIBookmarkOrBuilder {
    private RectifyPOIBookmark(Builder builder) { super(builder); }
    private RectifyPOIBookmark(boolean noInit) {}
    private static final RectifyPOIBookmark defaultInstance;
    public static RectifyPOIBookmark getDefaultInstance() { return defaultInstance; }
    public RectifyPOIBookmark getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int ID_FIELD_NUMBER = 1;
    private String id_;
    public boolean hasId() { return (bitField0_ & 0x00000001) != 0; }
    public String getId() { return id_; }
    public static final int VERSION_FIELD_NUMBER = 2;
    private long version_;
    public boolean hasVersion() { return (bitField0_ & 0x00000002) != 0; }
    public long getVersion() { return version_; }
    public static final int RID_FIELD_NUMBER = 3;
    private String rid_;
    public boolean hasRid() { return (bitField0_ & 0x00000004) != 0; }
    public String getRid() { return rid_; }
    public static final int CREATE_TIME_FIELD_NUMBER = 4;
    private long createTime_;
    public boolean hasCreateTime() { return (bitField0_ & 0x00000008) != 0; }
    public long getCreateTime() { return createTime_; }
    public static final int STATUS_FIELD_NUMBER = 5;
    private BookmarkStatus status_;
    public boolean hasStatus() { return (bitField0_ & 0x00000010) != 0; }
    public BookmarkStatus getStatus() { return status_; }
    public static final int LOCAL_CREATE_TIME_FIELD_NUMBER = 6;
    private long localCreateTime_;
    public boolean hasLocalCreateTime() { return (bitField0_ & 0x00000020) != 0; }
    public long getLocalCreateTime() { return localCreateTime_; }
    public static final int DATA_FIELD_NUMBER = 7;
    private SharedDataMessage.SharedRectifyPOI data_;
    public boolean hasData() { return (bitField0_ & 0x00000040) != 0; }
    public SharedDataMessage.SharedRectifyPOI getData() { return data_; }
    private void initFields() {
      id_ = "";
      version_ = 0L;
      rid_ = "";
      createTime_ = 0L;
      status_ = BookmarkStatus.unknown;
      localCreateTime_ = 0L;
      data_ = SharedDataMessage.SharedRectifyPOI.getDefaultInstance();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeString(1, id_);
      if ((bitField0_ & 0x00000002) != 0) output.writeInt64(2, version_);
      if ((bitField0_ & 0x00000004) != 0) output.writeString(3, rid_);
      if ((bitField0_ & 0x00000008) != 0) output.writeInt64(4, createTime_);
      if ((bitField0_ & 0x00000010) != 0) output.writeEnum(5, status_.getNumber());
      if ((bitField0_ & 0x00000020) != 0) output.writeInt64(6, localCreateTime_);
      if ((bitField0_ & 0x00000040) != 0) output.writeMessage(7, data_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeStringSize(1, id_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeInt64Size(2, version_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeStringSize(3, rid_);
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeInt64Size(4, createTime_);
      if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeEnumSize(5, status_.getNumber());
      if ((bitField0_ & 0x00000020) != 0) size += CodedOutputStream.computeInt64Size(6, localCreateTime_);
      if ((bitField0_ & 0x00000040) != 0) size += CodedOutputStream.computeMessageSize(7, data_);
      memoizedSerializedSize = size;
      return size;
    }
    public static RectifyPOIBookmark parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static RectifyPOIBookmark parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static RectifyPOIBookmark parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static RectifyPOIBookmark parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static RectifyPOIBookmark parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(RectifyPOIBookmark prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<RectifyPOIBookmark, Builder> implements RectifyPOIBookmarkOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        id_ = "";
        version_ = 0L;
        rid_ = "";
        createTime_ = 0L;
        status_ = BookmarkStatus.unknown;
        localCreateTime_ = 0L;
        data_ = SharedDataMessage.SharedRectifyPOI.getDefaultInstance();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public RectifyPOIBookmark getDefaultInstanceForType() { return RectifyPOIBookmark.getDefaultInstance(); }
      public RectifyPOIBookmark build() { return buildPartial(); }
      public RectifyPOIBookmark buildPartial() {
        RectifyPOIBookmark result = new RectifyPOIBookmark(this);
        result.id_ = id_;
        result.version_ = version_;
        result.rid_ = rid_;
        result.createTime_ = createTime_;
        result.status_ = status_;
        result.localCreateTime_ = localCreateTime_;
        result.data_ = data_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(RectifyPOIBookmark other) {
        if (other == RectifyPOIBookmark.getDefaultInstance()) return this;
        if (other.hasId()) setId(other.getId());
        if (other.hasVersion()) setVersion(other.getVersion());
        if (other.hasRid()) setRid(other.getRid());
        if (other.hasCreateTime()) setCreateTime(other.getCreateTime());
        if (other.hasStatus()) setStatus(other.getStatus());
        if (other.hasLocalCreateTime()) setLocalCreateTime(other.getLocalCreateTime());
        if (other.hasData()) mergeData(other.getData());
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 10: bitField0_ |= 0x00000001; id_ = input.readString(); break;
            case 16: bitField0_ |= 0x00000002; version_ = input.readInt64(); break;
            case 26: bitField0_ |= 0x00000004; rid_ = input.readString(); break;
            case 32: bitField0_ |= 0x00000008; createTime_ = input.readInt64(); break;
            case 40: {
              BookmarkStatus value = BookmarkStatus.valueOf(input.readEnum());
              if (value != null) setStatus(value);
              break;
            }
            case 48: bitField0_ |= 0x00000020; localCreateTime_ = input.readInt64(); break;
            case 58: {
              SharedDataMessage.SharedRectifyPOI.Builder sub = SharedDataMessage.SharedRectifyPOI.newBuilder();
              if (hasData()) sub.mergeFrom(getData());
              input.readMessage(sub, extensionRegistry);
              setData(sub.buildPartial());
              break;
            }
          }
        }
      }
      private int bitField0_;
      private String id_ = "";
      public boolean hasId() { return (bitField0_ & 0x00000001) != 0; }
      public String getId() { return id_; }
      public Builder setId(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; id_ = value; return this; }
      public Builder clearId() { id_ = ""; bitField0_ &= ~0x00000001; return this; }
      private long version_ = 0L;
      public boolean hasVersion() { return (bitField0_ & 0x00000002) != 0; }
      public long getVersion() { return version_; }
      public Builder setVersion(long value) { bitField0_ |= 0x00000002; version_ = value; return this; }
      public Builder clearVersion() { version_ = 0L; bitField0_ &= ~0x00000002; return this; }
      private String rid_ = "";
      public boolean hasRid() { return (bitField0_ & 0x00000004) != 0; }
      public String getRid() { return rid_; }
      public Builder setRid(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000004; rid_ = value; return this; }
      public Builder clearRid() { rid_ = ""; bitField0_ &= ~0x00000004; return this; }
      private long createTime_ = 0L;
      public boolean hasCreateTime() { return (bitField0_ & 0x00000008) != 0; }
      public long getCreateTime() { return createTime_; }
      public Builder setCreateTime(long value) { bitField0_ |= 0x00000008; createTime_ = value; return this; }
      public Builder clearCreateTime() { createTime_ = 0L; bitField0_ &= ~0x00000008; return this; }
      private BookmarkStatus status_ = BookmarkStatus.unknown;
      public boolean hasStatus() { return (bitField0_ & 0x00000010) != 0; }
      public BookmarkStatus getStatus() { return status_; }
      public Builder setStatus(BookmarkStatus value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000010; status_ = value; return this; }
      public Builder clearStatus() { status_ = BookmarkStatus.unknown; bitField0_ &= ~0x00000010; return this; }
      private long localCreateTime_ = 0L;
      public boolean hasLocalCreateTime() { return (bitField0_ & 0x00000020) != 0; }
      public long getLocalCreateTime() { return localCreateTime_; }
      public Builder setLocalCreateTime(long value) { bitField0_ |= 0x00000020; localCreateTime_ = value; return this; }
      public Builder clearLocalCreateTime() { localCreateTime_ = 0L; bitField0_ &= ~0x00000020; return this; }
      private SharedDataMessage.SharedRectifyPOI data_ = SharedDataMessage.SharedRectifyPOI.getDefaultInstance();
      public boolean hasData() { return (bitField0_ & 0x00000040) != 0; }
      public SharedDataMessage.SharedRectifyPOI getData() { return data_; }
      public Builder setData(SharedDataMessage.SharedRectifyPOI value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000040; data_ = value; return this; }
      public Builder setData(SharedDataMessage.SharedRectifyPOI.Builder builderForValue) { data_ = builderForValue.build(); bitField0_ |= 0x00000040; return this; }
      public Builder mergeData(SharedDataMessage.SharedRectifyPOI value) {
        data_ = ((bitField0_ & 0x00000040) != 0) && data_ != SharedDataMessage.SharedRectifyPOI.getDefaultInstance() ? SharedDataMessage.SharedRectifyPOI.newBuilder(data_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000040; return this;
      }
      public Builder clearData() { data_ = SharedDataMessage.SharedRectifyPOI.getDefaultInstance(); bitField0_ &= ~0x00000040; return this; }
    }
    static {
      defaultInstance = new RectifyPOIBookmark(true);
      defaultInstance.initFields();
    }
  }
  public interface TravelBookBookmarkOrBuilder extends MessageLiteOrBuilder {
    boolean hasStatus();
    BookmarkStatus getStatus();
    boolean hasId();
    String getId();
    boolean hasVersion();
    long getVersion();
    boolean hasRid();
    String getRid();
    boolean hasCreateTime();
    long getCreateTime();
    boolean hasName();
    String getName();
    boolean hasLocalCreateTime();
    long getLocalCreateTime();
    boolean hasLocalVersion();
    String getLocalVersion();
    boolean hasTinyurl();
    String getTinyurl();
    boolean hasData();
    SharedDataMessage.SharedTravelBook getData();
  }
  public static final class TravelBookBookmark extends GeneratedMessageLite implements TravelBookBookmarkOrBuilder {
    private TravelBookBookmark(Builder builder) { super(builder); }
    private TravelBookBookmark(boolean noInit) {}
    private static final TravelBookBookmark defaultInstance;
    public static TravelBookBookmark getDefaultInstance() { return defaultInstance; }
    public TravelBookBookmark getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int STATUS_FIELD_NUMBER = 1;
    private BookmarkStatus status_;
    public boolean hasStatus() { return (bitField0_ & 0x00000001) != 0; }
    public BookmarkStatus getStatus() { return status_; }
    public static final int ID_FIELD_NUMBER = 2;
    private String id_;
    public boolean hasId() { return (bitField0_ & 0x00000002) != 0; }
    public String getId() { return id_; }
    public static final int VERSION_FIELD_NUMBER = 3;
    private long version_;
    public boolean hasVersion() { return (bitField0_ & 0x00000004) != 0; }
    public long getVersion() { return version_; }
    public static final int RID_FIELD_NUMBER = 4;
    private String rid_;
    public boolean hasRid() { return (bitField0_ & 0x00000008) != 0; }
    public String getRid() { return rid_; }
    public static final int CREATE_TIME_FIELD_NUMBER = 5;
    private long createTime_;
    public boolean hasCreateTime() { return (bitField0_ & 0x00000010) != 0; }
    public long getCreateTime() { return createTime_; }
    public static final int NAME_FIELD_NUMBER = 6;
    private String name_;
    public boolean hasName() { return (bitField0_ & 0x00000020) != 0; }
    public String getName() { return name_; }
    public static final int LOCAL_CREATE_TIME_FIELD_NUMBER = 7;
    private long localCreateTime_;
    public boolean hasLocalCreateTime() { return (bitField0_ & 0x00000040) != 0; }
    public long getLocalCreateTime() { return localCreateTime_; }
    public static final int LOCAL_VERSION_FIELD_NUMBER = 8;
    private String localVersion_;
    public boolean hasLocalVersion() { return (bitField0_ & 0x00000080) != 0; }
    public String getLocalVersion() { return localVersion_; }
    public static final int TINYURL_FIELD_NUMBER = 9;
    private String tinyurl_;
    public boolean hasTinyurl() { return (bitField0_ & 0x00000100) != 0; }
    public String getTinyurl() { return tinyurl_; }
    public static final int DATA_FIELD_NUMBER = 10;
    private SharedDataMessage.SharedTravelBook data_;
    public boolean hasData() { return (bitField0_ & 0x00000200) != 0; }
    public SharedDataMessage.SharedTravelBook getData() { return data_; }
    private void initFields() {
      status_ = BookmarkStatus.unknown;
      id_ = "";
      version_ = 0L;
      rid_ = "";
      createTime_ = 0L;
      name_ = "";
      localCreateTime_ = 0L;
      localVersion_ = "";
      tinyurl_ = "";
      data_ = SharedDataMessage.SharedTravelBook.getDefaultInstance();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeEnum(1, status_.getNumber());
      if ((bitField0_ & 0x00000002) != 0) output.writeString(2, id_);
      if ((bitField0_ & 0x00000004) != 0) output.writeInt64(3, version_);
      if ((bitField0_ & 0x00000008) != 0) output.writeString(4, rid_);
      if ((bitField0_ & 0x00000010) != 0) output.writeInt64(5, createTime_);
      if ((bitField0_ & 0x00000020) != 0) output.writeString(6, name_);
      if ((bitField0_ & 0x00000040) != 0) output.writeInt64(7, localCreateTime_);
      if ((bitField0_ & 0x00000080) != 0) output.writeString(8, localVersion_);
      if ((bitField0_ & 0x00000100) != 0) output.writeString(9, tinyurl_);
      if ((bitField0_ & 0x00000200) != 0) output.writeMessage(10, data_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeEnumSize(1, status_.getNumber());
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, id_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeInt64Size(3, version_);
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeStringSize(4, rid_);
      if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeInt64Size(5, createTime_);
      if ((bitField0_ & 0x00000020) != 0) size += CodedOutputStream.computeStringSize(6, name_);
      if ((bitField0_ & 0x00000040) != 0) size += CodedOutputStream.computeInt64Size(7, localCreateTime_);
      if ((bitField0_ & 0x00000080) != 0) size += CodedOutputStream.computeStringSize(8, localVersion_);
      if ((bitField0_ & 0x00000100) != 0) size += CodedOutputStream.computeStringSize(9, tinyurl_);
      if ((bitField0_ & 0x00000200) != 0) size += CodedOutputStream.computeMessageSize(10, data_);
      memoizedSerializedSize = size;
      return size;
    }
    public static TravelBookBookmark parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TravelBookBookmark parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TravelBookBookmark parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TravelBookBookmark parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TravelBookBookmark parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(TravelBookBookmark prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<TravelBookBookmark, Builder> implements TravelBookBookmarkOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        status_ = BookmarkStatus.unknown;
        id_ = "";
        version_ = 0L;
        rid_ = "";
        createTime_ = 0L;
        name_ = "";
        localCreateTime_ = 0L;
        localVersion_ = "";
        tinyurl_ = "";
        data_ = SharedDataMessage.SharedTravelBook.getDefaultInstance();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public TravelBookBookmark getDefaultInstanceForType() { return TravelBookBookmark.getDefaultInstance(); }
      public TravelBookBookmark build() { return buildPartial(); }
      public TravelBookBookmark buildPartial() {
        TravelBookBookmark result = new TravelBookBookmark(this);
        result.status_ = status_;
        result.id_ = id_;
        result.version_ = version_;
        result.rid_ = rid_;
        result.createTime_ = createTime_;
        result.name_ = name_;
        result.localCreateTime_ = localCreateTime_;
        result.localVersion_ = localVersion_;
        result.tinyurl_ = tinyurl_;
        result.data_ = data_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(TravelBookBookmark other) {
        if (other == TravelBookBookmark.getDefaultInstance()) return this;
        if (other.hasStatus()) setStatus(other.getStatus());
        if (other.hasId()) setId(other.getId());
        if (other.hasVersion()) setVersion(other.getVersion());
        if (other.hasRid()) setRid(other.getRid());
        if (other.hasCreateTime()) setCreateTime(other.getCreateTime());
        if (other.hasName()) setName(other.getName());
        if (other.hasLocalCreateTime()) setLocalCreateTime(other.getLocalCreateTime());
        if (other.hasLocalVersion()) setLocalVersion(other.getLocalVersion());
        if (other.hasTinyurl()) setTinyurl(other.getTinyurl());
        if (other.hasData()) mergeData(other.getData());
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
              BookmarkStatus value = BookmarkStatus.valueOf(input.readEnum());
              if (value != null) setStatus(value);
              break;
            }
            case 18: bitField0_ |= 0x00000002; id_ = input.readString(); break;
            case 24: bitField0_ |= 0x00000004; version_ = input.readInt64(); break;
            case 34: bitField0_ |= 0x00000008; rid_ = input.readString(); break;
            case 40: bitField0_ |= 0x00000010; createTime_ = input.readInt64(); break;
            case 50: bitField0_ |= 0x00000020; name_ = input.readString(); break;
            case 56: bitField0_ |= 0x00000040; localCreateTime_ = input.readInt64(); break;
            case 66: bitField0_ |= 0x00000080; localVersion_ = input.readString(); break;
            case 74: bitField0_ |= 0x00000100; tinyurl_ = input.readString(); break;
            case 82: {
              SharedDataMessage.SharedTravelBook.Builder sub = SharedDataMessage.SharedTravelBook.newBuilder();
              if (hasData()) sub.mergeFrom(getData());
              input.readMessage(sub, extensionRegistry);
              setData(sub.buildPartial());
              break;
            }
          }
        }
      }
      private int bitField0_;
      private BookmarkStatus status_ = BookmarkStatus.unknown;
      public boolean hasStatus() { return (bitField0_ & 0x00000001) != 0; }
      public BookmarkStatus getStatus() { return status_; }
      public Builder setStatus(BookmarkStatus value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; status_ = value; return this; }
      public Builder clearStatus() { status_ = BookmarkStatus.unknown; bitField0_ &= ~0x00000001; return this; }
      private String id_ = "";
      public boolean hasId() { return (bitField0_ & 0x00000002) != 0; }
      public String getId() { return id_; }
      public Builder setId(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; id_ = value; return this; }
      public Builder clearId() { id_ = ""; bitField0_ &= ~0x00000002; return this; }
      private long version_ = 0L;
      public boolean hasVersion() { return (bitField0_ & 0x00000004) != 0; }
      public long getVersion() { return version_; }
      public Builder setVersion(long value) { bitField0_ |= 0x00000004; version_ = value; return this; }
      public Builder clearVersion() { version_ = 0L; bitField0_ &= ~0x00000004; return this; }
      private String rid_ = "";
      public boolean hasRid() { return (bitField0_ & 0x00000008) != 0; }
      public String getRid() { return rid_; }
      public Builder setRid(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000008; rid_ = value; return this; }
      public Builder clearRid() { rid_ = ""; bitField0_ &= ~0x00000008; return this; }
      private long createTime_ = 0L;
      public boolean hasCreateTime() { return (bitField0_ & 0x00000010) != 0; }
      public long getCreateTime() { return createTime_; }
      public Builder setCreateTime(long value) { bitField0_ |= 0x00000010; createTime_ = value; return this; }
      public Builder clearCreateTime() { createTime_ = 0L; bitField0_ &= ~0x00000010; return this; }
      private String name_ = "";
      public boolean hasName() { return (bitField0_ & 0x00000020) != 0; }
      public String getName() { return name_; }
      public Builder setName(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000020; name_ = value; return this; }
      public Builder clearName() { name_ = ""; bitField0_ &= ~0x00000020; return this; }
      private long localCreateTime_ = 0L;
      public boolean hasLocalCreateTime() { return (bitField0_ & 0x00000040) != 0; }
      public long getLocalCreateTime() { return localCreateTime_; }
      public Builder setLocalCreateTime(long value) { bitField0_ |= 0x00000040; localCreateTime_ = value; return this; }
      public Builder clearLocalCreateTime() { localCreateTime_ = 0L; bitField0_ &= ~0x00000040; return this; }
      private String localVersion_ = "";
      public boolean hasLocalVersion() { return (bitField0_ & 0x00000080) != 0; }
      public String getLocalVersion() { return localVersion_; }
      public Builder setLocalVersion(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000080; localVersion_ = value; return this; }
      public Builder clearLocalVersion() { localVersion_ = ""; bitField0_ &= ~0x00000080; return this; }
      private String tinyurl_ = "";
      public boolean hasTinyurl() { return (bitField0_ & 0x00000100) != 0; }
      public String getTinyurl() { return tinyurl_; }
      public Builder setTinyurl(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000100; tinyurl_ = value; return this; }
      public Builder clearTinyurl() { tinyurl_ = ""; bitField0_ &= ~0x00000100; return this; }
      private SharedDataMessage.SharedTravelBook data_ = SharedDataMessage.SharedTravelBook.getDefaultInstance();
      public boolean hasData() { return (bitField0_ & 0x00000200) != 0; }
      public SharedDataMessage.SharedTravelBook getData() { return data_; }
      public Builder setData(SharedDataMessage.SharedTravelBook value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000200; data_ = value; return this; }
      public Builder setData(SharedDataMessage.SharedTravelBook.Builder builderForValue) { data_ = builderForValue.build(); bitField0_ |= 0x00000200; return this; }
      public Builder mergeData(SharedDataMessage.SharedTravelBook value) {
        data_ = ((bitField0_ & 0x00000200) != 0) && data_ != SharedDataMessage.SharedTravelBook.getDefaultInstance() ? SharedDataMessage.SharedTravelBook.newBuilder(data_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000200; return this;
      }
      public Builder clearData() { data_ = SharedDataMessage.SharedTravelBook.getDefaultInstance(); bitField0_ &= ~0x00000200; return this; }
    }
    static {
      defaultInstance = new TravelBookBookmark(true);
      defaultInstance.initFields();
    }
  }
  public interface UserInfoOrBuilder extends MessageLiteOrBuilder {
    List<String> getActiveDaysList();
    int getActiveDaysCount();
    String getActiveDays(int index);
    boolean hasTotalDistance();
    long getTotalDistance();
    boolean hasTotalSavedTime();
    long getTotalSavedTime();
    boolean hasTotalDistanceRank();
    int getTotalDistanceRank();
    boolean hasActiveDaysCnt();
    int getActiveDaysCnt();
  }
  public static final class UserInfo extends GeneratedMessageLite implements UserInfoOrBuilder {
    private UserInfo(Builder builder) { super(builder); }
    private UserInfo(boolean noInit) {}
    private static final UserInfo defaultInstance;
    public static UserInfo getDefaultInstance() { return defaultInstance; }
    public UserInfo getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int ACTIVE_DAYS_FIELD_NUMBER = 1;
    private List<String> activeDays_;
    public List<String> getActiveDaysList() { return activeDays_; }
    public int getActiveDaysCount() { return activeDays_.size(); }
    public String getActiveDays(int index) { return activeDays_.get(index); }
    public static final int TOTAL_DISTANCE_FIELD_NUMBER = 2;
    private long totalDistance_;
    public boolean hasTotalDistance() { return (bitField0_ & 0x00000001) != 0; }
    public long getTotalDistance() { return totalDistance_; }
    public static final int TOTAL_SAVED_TIME_FIELD_NUMBER = 3;
    private long totalSavedTime_;
    public boolean hasTotalSavedTime() { return (bitField0_ & 0x00000002) != 0; }
    public long getTotalSavedTime() { return totalSavedTime_; }
    public static final int TOTAL_DISTANCE_RANK_FIELD_NUMBER = 4;
    private int totalDistanceRank_;
    public boolean hasTotalDistanceRank() { return (bitField0_ & 0x00000004) != 0; }
    public int getTotalDistanceRank() { return totalDistanceRank_; }
    public static final int ACTIVE_DAYS_CNT_FIELD_NUMBER = 5;
    private int activeDaysCnt_;
    public boolean hasActiveDaysCnt() { return (bitField0_ & 0x00000008) != 0; }
    public int getActiveDaysCnt() { return activeDaysCnt_; }
    private void initFields() {
      activeDays_ = Collections.emptyList();
      totalDistance_ = 0L;
      totalSavedTime_ = 0L;
      totalDistanceRank_ = 0;
      activeDaysCnt_ = 0;
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      for (int i = 0; i < activeDays_.size(); i++) output.writeString(1, activeDays_.get(i));
      if ((bitField0_ & 0x00000001) != 0) output.writeInt64(2, totalDistance_);
      if ((bitField0_ & 0x00000002) != 0) output.writeInt64(3, totalSavedTime_);
      if ((bitField0_ & 0x00000004) != 0) output.writeInt32(4, totalDistanceRank_);
      if ((bitField0_ & 0x00000008) != 0) output.writeInt32(5, activeDaysCnt_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      for (int i = 0; i < activeDays_.size(); i++) size += CodedOutputStream.computeStringSize(1, activeDays_.get(i));
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeInt64Size(2, totalDistance_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeInt64Size(3, totalSavedTime_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeInt32Size(4, totalDistanceRank_);
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeInt32Size(5, activeDaysCnt_);
      memoizedSerializedSize = size;
      return size;
    }
    public static UserInfo parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static UserInfo parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static UserInfo parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static UserInfo parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static UserInfo parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(UserInfo prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<UserInfo, Builder> implements UserInfoOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        activeDays_ = new ArrayList<String>();
        totalDistance_ = 0L;
        totalSavedTime_ = 0L;
        totalDistanceRank_ = 0;
        activeDaysCnt_ = 0;
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public UserInfo getDefaultInstanceForType() { return UserInfo.getDefaultInstance(); }
      public UserInfo build() { return buildPartial(); }
      public UserInfo buildPartial() {
        UserInfo result = new UserInfo(this);
        result.activeDays_ = Collections.unmodifiableList(new ArrayList<String>(activeDays_));
        result.totalDistance_ = totalDistance_;
        result.totalSavedTime_ = totalSavedTime_;
        result.totalDistanceRank_ = totalDistanceRank_;
        result.activeDaysCnt_ = activeDaysCnt_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(UserInfo other) {
        if (other == UserInfo.getDefaultInstance()) return this;
        activeDays_.addAll(other.activeDays_);
        if (other.hasTotalDistance()) setTotalDistance(other.getTotalDistance());
        if (other.hasTotalSavedTime()) setTotalSavedTime(other.getTotalSavedTime());
        if (other.hasTotalDistanceRank()) setTotalDistanceRank(other.getTotalDistanceRank());
        if (other.hasActiveDaysCnt()) setActiveDaysCnt(other.getActiveDaysCnt());
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 10: activeDays_.add(input.readString()); break;
            case 16: bitField0_ |= 0x00000001; totalDistance_ = input.readInt64(); break;
            case 24: bitField0_ |= 0x00000002; totalSavedTime_ = input.readInt64(); break;
            case 32: bitField0_ |= 0x00000004; totalDistanceRank_ = input.readInt32(); break;
            case 40: bitField0_ |= 0x00000008; activeDaysCnt_ = input.readInt32(); break;
          }
        }
      }
      private int bitField0_;
      private List<String> activeDays_ = new ArrayList<String>();
      public List<String> getActiveDaysList() { return Collections.unmodifiableList(activeDays_); }
      public int getActiveDaysCount() { return activeDays_.size(); }
      public String getActiveDays(int index) { return activeDays_.get(index); }
      public Builder setActiveDays(int index, String value) { if (value == null) throw new NullPointerException(); activeDays_.set(index, value); return this; }
      public Builder addActiveDays(String value) { if (value == null) throw new NullPointerException(); activeDays_.add(value); return this; }
      public Builder addAllActiveDays(java.lang.Iterable<? extends String> values) { addAll(values, activeDays_); return this; }
      public Builder clearActiveDays() { activeDays_.clear(); return this; }
      private long totalDistance_ = 0L;
      public boolean hasTotalDistance() { return (bitField0_ & 0x00000001) != 0; }
      public long getTotalDistance() { return totalDistance_; }
      public Builder setTotalDistance(long value) { bitField0_ |= 0x00000001; totalDistance_ = value; return this; }
      public Builder clearTotalDistance() { totalDistance_ = 0L; bitField0_ &= ~0x00000001; return this; }
      private long totalSavedTime_ = 0L;
      public boolean hasTotalSavedTime() { return (bitField0_ & 0x00000002) != 0; }
      public long getTotalSavedTime() { return totalSavedTime_; }
      public Builder setTotalSavedTime(long value) { bitField0_ |= 0x00000002; totalSavedTime_ = value; return this; }
      public Builder clearTotalSavedTime() { totalSavedTime_ = 0L; bitField0_ &= ~0x00000002; return this; }
      private int totalDistanceRank_ = 0;
      public boolean hasTotalDistanceRank() { return (bitField0_ & 0x00000004) != 0; }
      public int getTotalDistanceRank() { return totalDistanceRank_; }
      public Builder setTotalDistanceRank(int value) { bitField0_ |= 0x00000004; totalDistanceRank_ = value; return this; }
      public Builder clearTotalDistanceRank() { totalDistanceRank_ = 0; bitField0_ &= ~0x00000004; return this; }
      private int activeDaysCnt_ = 0;
      public boolean hasActiveDaysCnt() { return (bitField0_ & 0x00000008) != 0; }
      public int getActiveDaysCnt() { return activeDaysCnt_; }
      public Builder setActiveDaysCnt(int value) { bitField0_ |= 0x00000008; activeDaysCnt_ = value; return this; }
      public Builder clearActiveDaysCnt() { activeDaysCnt_ = 0; bitField0_ &= ~0x00000008; return this; }
    }
    static {
      defaultInstance = new UserInfo(true);
      defaultInstance.initFields();
    }
  }
  public interface WalkBookmarkOrBuilder extends MessageLiteOrBuilder {
    boolean hasStatus();
    BookmarkStatus getStatus();
    boolean hasId();
    String getId();
    boolean hasVersion();
    long getVersion();
    boolean hasRid();
    String getRid();
    boolean hasCreateTime();
    long getCreateTime();
    boolean hasName();
    String getName();
    boolean hasLocalCreateTime();
    long getLocalCreateTime();
    boolean hasLocalVersion();
    String getLocalVersion();
    boolean hasData();
    SharedDataMessage.SharedWalkDetail getData();
  }
  public static final class WalkBookmark extends GeneratedMessageLite implements WalkBookmarkOrBuilder {
    private WalkBookmark(Builder builder) { super(builder); }
    private WalkBookmark(boolean noInit) {}
    private static final WalkBookmark defaultInstance;
    public static WalkBookmark getDefaultInstance() { return defaultInstance; }
    public WalkBookmark getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int STATUS_FIELD_NUMBER = 1;
    private BookmarkStatus status_;
    public boolean hasStatus() { return (bitField0_ & 0x00000001) != 0; }
    public BookmarkStatus getStatus() { return status_; }
    public static final int ID_FIELD_NUMBER = 2;
    private String id_;
    public boolean hasId() { return (bitField0_ & 0x00000002) != 0; }
    public String getId() { return id_; }
    public static final int VERSION_FIELD_NUMBER = 3;
    private long version_;
    public boolean hasVersion() { return (bitField0_ & 0x00000004) != 0; }
    public long getVersion() { return version_; }
    public static final int RID_FIELD_NUMBER = 4;
    private String rid_;
    public boolean hasRid() { return (bitField0_ & 0x00000008) != 0; }
    public String getRid() { return rid_; }
    public static final int CREATE_TIME_FIELD_NUMBER = 5;
    private long createTime_;
    public boolean hasCreateTime() { return (bitField0_ & 0x00000010) != 0; }
    public long getCreateTime() { return createTime_; }
    public static final int NAME_FIELD_NUMBER = 6;
    private String name_;
    public boolean hasName() { return (bitField0_ & 0x00000020) != 0; }
    public String getName() { return name_; }
    public static final int LOCAL_CREATE_TIME_FIELD_NUMBER = 7;
    private long localCreateTime_;
    public boolean hasLocalCreateTime() { return (bitField0_ & 0x00000040) != 0; }
    public long getLocalCreateTime() { return localCreateTime_; }
    public static final int LOCAL_VERSION_FIELD_NUMBER = 8;
    private String localVersion_;
    public boolean hasLocalVersion() { return (bitField0_ & 0x00000080) != 0; }
    public String getLocalVersion() { return localVersion_; }
    public static final int DATA_FIELD_NUMBER = 9;
    private SharedDataMessage.SharedWalkDetail data_;
    public boolean hasData() { return (bitField0_ & 0x00000100) != 0; }
    public SharedDataMessage.SharedWalkDetail getData() { return data_; }
    private void initFields() {
      status_ = BookmarkStatus.unknown;
      id_ = "";
      version_ = 0L;
      rid_ = "";
      createTime_ = 0L;
      name_ = "";
      localCreateTime_ = 0L;
      localVersion_ = "";
      data_ = SharedDataMessage.SharedWalkDetail.getDefaultInstance();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeEnum(1, status_.getNumber());
      if ((bitField0_ & 0x00000002) != 0) output.writeString(2, id_);
      if ((bitField0_ & 0x00000004) != 0) output.writeInt64(3, version_);
      if ((bitField0_ & 0x00000008) != 0) output.writeString(4, rid_);
      if ((bitField0_ & 0x00000010) != 0) output.writeInt64(5, createTime_);
      if ((bitField0_ & 0x00000020) != 0) output.writeString(6, name_);
      if ((bitField0_ & 0x00000040) != 0) output.writeInt64(7, localCreateTime_);
      if ((bitField0_ & 0x00000080) != 0) output.writeString(8, localVersion_);
      if ((bitField0_ & 0x00000100) != 0) output.writeMessage(9, data_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeEnumSize(1, status_.getNumber());
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, id_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeInt64Size(3, version_);
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeStringSize(4, rid_);
      if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeInt64Size(5, createTime_);
      if ((bitField0_ & 0x00000020) != 0) size += CodedOutputStream.computeStringSize(6, name_);
      if ((bitField0_ & 0x00000040) != 0) size += CodedOutputStream.computeInt64Size(7, localCreateTime_);
      if ((bitField0_ & 0x00000080) != 0) size += CodedOutputStream.computeStringSize(8, localVersion_);
      if ((bitField0_ & 0x00000100) != 0) size += CodedOutputStream.computeMessageSize(9, data_);
      memoizedSerializedSize = size;
      return size;
    }
    public static WalkBookmark parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static WalkBookmark parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static WalkBookmark parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static WalkBookmark parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static WalkBookmark parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(WalkBookmark prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<WalkBookmark, Builder> implements WalkBookmarkOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        status_ = BookmarkStatus.unknown;
        id_ = "";
        version_ = 0L;
        rid_ = "";
        createTime_ = 0L;
        name_ = "";
        localCreateTime_ = 0L;
        localVersion_ = "";
        data_ = SharedDataMessage.SharedWalkDetail.getDefaultInstance();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public WalkBookmark getDefaultInstanceForType() { return WalkBookmark.getDefaultInstance(); }
      public WalkBookmark build() { return buildPartial(); }
      public WalkBookmark buildPartial() {
        WalkBookmark result = new WalkBookmark(this);
        result.status_ = status_;
        result.id_ = id_;
        result.version_ = version_;
        result.rid_ = rid_;
        result.createTime_ = createTime_;
        result.name_ = name_;
        result.localCreateTime_ = localCreateTime_;
        result.localVersion_ = localVersion_;
        result.data_ = data_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(WalkBookmark other) {
        if (other == WalkBookmark.getDefaultInstance()) return this;
        if (other.hasStatus()) setStatus(other.getStatus());
        if (other.hasId()) setId(other.getId());
        if (other.hasVersion()) setVersion(other.getVersion());
        if (other.hasRid()) setRid(other.getRid());
        if (other.hasCreateTime()) setCreateTime(other.getCreateTime());
        if (other.hasName()) setName(other.getName());
        if (other.hasLocalCreateTime()) setLocalCreateTime(other.getLocalCreateTime());
        if (other.hasLocalVersion()) setLocalVersion(other.getLocalVersion());
        if (other.hasData()) mergeData(other.getData());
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
              BookmarkStatus value = BookmarkStatus.valueOf(input.readEnum());
              if (value != null) setStatus(value);
              break;
            }
            case 18: bitField0_ |= 0x00000002; id_ = input.readString(); break;
            case 24: bitField0_ |= 0x00000004; version_ = input.readInt64(); break;
            case 34: bitField0_ |= 0x00000008; rid_ = input.readString(); break;
            case 40: bitField0_ |= 0x00000010; createTime_ = input.readInt64(); break;
            case 50: bitField0_ |= 0x00000020; name_ = input.readString(); break;
            case 56: bitField0_ |= 0x00000040; localCreateTime_ = input.readInt64(); break;
            case 66: bitField0_ |= 0x00000080; localVersion_ = input.readString(); break;
            case 74: {
              SharedDataMessage.SharedWalkDetail.Builder sub = SharedDataMessage.SharedWalkDetail.newBuilder();
              if (hasData()) sub.mergeFrom(getData());
              input.readMessage(sub, extensionRegistry);
              setData(sub.buildPartial());
              break;
            }
          }
        }
      }
      private int bitField0_;
      private BookmarkStatus status_ = BookmarkStatus.unknown;
      public boolean hasStatus() { return (bitField0_ & 0x00000001) != 0; }
      public BookmarkStatus getStatus() { return status_; }
      public Builder setStatus(BookmarkStatus value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; status_ = value; return this; }
      public Builder clearStatus() { status_ = BookmarkStatus.unknown; bitField0_ &= ~0x00000001; return this; }
      private String id_ = "";
      public boolean hasId() { return (bitField0_ & 0x00000002) != 0; }
      public String getId() { return id_; }
      public Builder setId(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; id_ = value; return this; }
      public Builder clearId() { id_ = ""; bitField0_ &= ~0x00000002; return this; }
      private long version_ = 0L;
      public boolean hasVersion() { return (bitField0_ & 0x00000004) != 0; }
      public long getVersion() { return version_; }
      public Builder setVersion(long value) { bitField0_ |= 0x00000004; version_ = value; return this; }
      public Builder clearVersion() { version_ = 0L; bitField0_ &= ~0x00000004; return this; }
      private String rid_ = "";
      public boolean hasRid() { return (bitField0_ & 0x00000008) != 0; }
      public String getRid() { return rid_; }
      public Builder setRid(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000008; rid_ = value; return this; }
      public Builder clearRid() { rid_ = ""; bitField0_ &= ~0x00000008; return this; }
      private long createTime_ = 0L;
      public boolean hasCreateTime() { return (bitField0_ & 0x00000010) != 0; }
      public long getCreateTime() { return createTime_; }
      public Builder setCreateTime(long value) { bitField0_ |= 0x00000010; createTime_ = value; return this; }
      public Builder clearCreateTime() { createTime_ = 0L; bitField0_ &= ~0x00000010; return this; }
      private String name_ = "";
      public boolean hasName() { return (bitField0_ & 0x00000020) != 0; }
      public String getName() { return name_; }
      public Builder setName(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000020; name_ = value; return this; }
      public Builder clearName() { name_ = ""; bitField0_ &= ~0x00000020; return this; }
      private long localCreateTime_ = 0L;
      public boolean hasLocalCreateTime() { return (bitField0_ & 0x00000040) != 0; }
      public long getLocalCreateTime() { return localCreateTime_; }
      public Builder setLocalCreateTime(long value) { bitField0_ |= 0x00000040; localCreateTime_ = value; return this; }
      public Builder clearLocalCreateTime() { localCreateTime_ = 0L; bitField0_ &= ~0x00000040; return this; }
      private String localVersion_ = "";
      public boolean hasLocalVersion() { return (bitField0_ & 0x00000080) != 0; }
      public String getLocalVersion() { return localVersion_; }
      public Builder setLocalVersion(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000080; localVersion_ = value; return this; }
      public Builder clearLocalVersion() { localVersion_ = ""; bitField0_ &= ~0x00000080; return this; }
      private SharedDataMessage.SharedWalkDetail data_ = SharedDataMessage.SharedWalkDetail.getDefaultInstance();
      public boolean hasData() { return (bitField0_ & 0x00000100) != 0; }
      public SharedDataMessage.SharedWalkDetail getData() { return data_; }
      public Builder setData(SharedDataMessage.SharedWalkDetail value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000100; data_ = value; return this; }
      public Builder setData(SharedDataMessage.SharedWalkDetail.Builder builderForValue) { data_ = builderForValue.build(); bitField0_ |= 0x00000100; return this; }
      public Builder mergeData(SharedDataMessage.SharedWalkDetail value) {
        data_ = ((bitField0_ & 0x00000100) != 0) && data_ != SharedDataMessage.SharedWalkDetail.getDefaultInstance() ? SharedDataMessage.SharedWalkDetail.newBuilder(data_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000100; return this;
      }
      public Builder clearData() { data_ = SharedDataMessage.SharedWalkDetail.getDefaultInstance(); bitField0_ &= ~0x00000100; return this; }
    }
    static {
      defaultInstance = new WalkBookmark(true);
      defaultInstance.initFields();
    }
  }
}
