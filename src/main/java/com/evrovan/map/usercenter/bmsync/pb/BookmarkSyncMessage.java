// Generated-style protobuf-java 2.5 lite classes (GeneratedMessageLite) for BookmarkSyncMessage.
package com.evrovan.map.usercenter.bmsync.pb;

public final class BookmarkSyncMessage {
  private BookmarkSyncMessage() {}
  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {}
  public enum BookmarkStatus implements com.google.protobuf.Internal.EnumLite {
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
    public static com.google.protobuf.Internal.EnumLiteMap<BookmarkStatus> internalGetValueMap() { return internalValueMap; }
    private static com.google.protobuf.Internal.EnumLiteMap<BookmarkStatus> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<BookmarkStatus>() {
          public BookmarkStatus findValueByNumber(int number) { return BookmarkStatus.valueOf(number); }
        };
    private final int value;
    private BookmarkStatus(int index, int value) { this.value = value; }
  }
  public interface ArticleBookmarkOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    boolean hasStatus();
    com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus getStatus();
    boolean hasId();
    String getId();
    boolean hasCreateTime();
    long getCreateTime();
    boolean hasLocalCreateTime();
    long getLocalCreateTime();
    boolean hasLocalVersion();
    String getLocalVersion();
    boolean hasData();
    com.evrovan.map.sharedata.message.SharedDataMessage.SharedArticle getData();
  }
  public static final class ArticleBookmark extends com.google.protobuf.GeneratedMessageLite implements ArticleBookmarkOrBuilder {
    private ArticleBookmark(Builder builder) { super(builder); }
    private ArticleBookmark(boolean noInit) {}
    private static final ArticleBookmark defaultInstance;
    public static ArticleBookmark getDefaultInstance() { return defaultInstance; }
    public ArticleBookmark getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int STATUS_FIELD_NUMBER = 1;
    private com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus status_;
    public boolean hasStatus() { return (bitField0_ & 0x00000001) != 0; }
    public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus getStatus() { return status_; }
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
    private com.evrovan.map.sharedata.message.SharedDataMessage.SharedArticle data_;
    public boolean hasData() { return (bitField0_ & 0x00000020) != 0; }
    public com.evrovan.map.sharedata.message.SharedDataMessage.SharedArticle getData() { return data_; }
    private void initFields() {
      status_ = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus.unknown;
      id_ = "";
      createTime_ = 0L;
      localCreateTime_ = 0L;
      localVersion_ = "";
      data_ = com.evrovan.map.sharedata.message.SharedDataMessage.SharedArticle.getDefaultInstance();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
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
      if ((bitField0_ & 0x00000001) != 0) size += com.google.protobuf.CodedOutputStream.computeEnumSize(1, status_.getNumber());
      if ((bitField0_ & 0x00000002) != 0) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, id_);
      if ((bitField0_ & 0x00000004) != 0) size += com.google.protobuf.CodedOutputStream.computeInt64Size(3, createTime_);
      if ((bitField0_ & 0x00000008) != 0) size += com.google.protobuf.CodedOutputStream.computeInt64Size(4, localCreateTime_);
      if ((bitField0_ & 0x00000010) != 0) size += com.google.protobuf.CodedOutputStream.computeStringSize(5, localVersion_);
      if ((bitField0_ & 0x00000020) != 0) size += com.google.protobuf.CodedOutputStream.computeMessageSize(6, data_);
      memoizedSerializedSize = size;
      return size;
    }
    public static ArticleBookmark parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static ArticleBookmark parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static ArticleBookmark parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static ArticleBookmark parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static ArticleBookmark parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(ArticleBookmark prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ArticleBookmark, Builder> implements ArticleBookmarkOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        status_ = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus.unknown;
        id_ = "";
        createTime_ = 0L;
        localCreateTime_ = 0L;
        localVersion_ = "";
        data_ = com.evrovan.map.sharedata.message.SharedDataMessage.SharedArticle.getDefaultInstance();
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
      public Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 8: {
              com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus value = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus.valueOf(input.readEnum());
              if (value != null) setStatus(value);
              break;
            }
            case 18: bitField0_ |= 0x00000002; id_ = input.readString(); break;
            case 24: bitField0_ |= 0x00000004; createTime_ = input.readInt64(); break;
            case 32: bitField0_ |= 0x00000008; localCreateTime_ = input.readInt64(); break;
            case 42: bitField0_ |= 0x00000010; localVersion_ = input.readString(); break;
            case 50: {
              com.evrovan.map.sharedata.message.SharedDataMessage.SharedArticle.Builder sub = com.evrovan.map.sharedata.message.SharedDataMessage.SharedArticle.newBuilder();
              if (hasData()) sub.mergeFrom(getData());
              input.readMessage(sub, extensionRegistry);
              setData(sub.buildPartial());
              break;
            }
          }
        }
      }
      private int bitField0_;
      private com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus status_ = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus.unknown;
      public boolean hasStatus() { return (bitField0_ & 0x00000001) != 0; }
      public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus getStatus() { return status_; }
      public Builder setStatus(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; status_ = value; return this; }
      public Builder clearStatus() { status_ = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus.unknown; bitField0_ &= ~0x00000001; return this; }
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
      private com.evrovan.map.sharedata.message.SharedDataMessage.SharedArticle data_ = com.evrovan.map.sharedata.message.SharedDataMessage.SharedArticle.getDefaultInstance();
      public boolean hasData() { return (bitField0_ & 0x00000020) != 0; }
      public com.evrovan.map.sharedata.message.SharedDataMessage.SharedArticle getData() { return data_; }
      public Builder setData(com.evrovan.map.sharedata.message.SharedDataMessage.SharedArticle value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000020; data_ = value; return this; }
      public Builder setData(com.evrovan.map.sharedata.message.SharedDataMessage.SharedArticle.Builder builderForValue) { data_ = builderForValue.build(); bitField0_ |= 0x00000020; return this; }
      public Builder mergeData(com.evrovan.map.sharedata.message.SharedDataMessage.SharedArticle value) {
        data_ = ((bitField0_ & 0x00000020) != 0) && data_ != com.evrovan.map.sharedata.message.SharedDataMessage.SharedArticle.getDefaultInstance() ? com.evrovan.map.sharedata.message.SharedDataMessage.SharedArticle.newBuilder(data_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000020; return this;
      }
      public Builder clearData() { data_ = com.evrovan.map.sharedata.message.SharedDataMessage.SharedArticle.getDefaultInstance(); bitField0_ &= ~0x00000020; return this; }
    }
    static {
      defaultInstance = new ArticleBookmark(true);
      defaultInstance.initFields();
    }
  }
  public interface BookmarkDownloadResultOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    boolean hasRet();
    int getRet();
    boolean hasMsg();
    String getMsg();
    boolean hasResponse();
    com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkDownloadResult.BookmarkDownloadResponse getResponse();
  }
  public static final class BookmarkDownloadResult extends com.google.protobuf.GeneratedMessageLite implements BookmarkDownloadResultOrBuilder {
    private BookmarkDownloadResult(Builder builder) { super(builder); }
    private BookmarkDownloadResult(boolean noInit) {}
    private static final BookmarkDownloadResult defaultInstance;
    public static BookmarkDownloadResult getDefaultInstance() { return defaultInstance; }
    public BookmarkDownloadResult getDefaultInstanceForType() { return defaultInstance; }
    public interface BookmarkDownloadResponseOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
      boolean hasFrom();
      int getFrom();
      boolean hasMaxFlowNo();
      int getMaxFlowNo();
      boolean hasTotalCount();
      int getTotalCount();
      java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.POIBookmark> getPoisList();
      int getPoisCount();
      com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.POIBookmark getPois(int index);
      java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.RectifyPOIBookmark> getRectifyPoisList();
      int getRectifyPoisCount();
      com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.RectifyPOIBookmark getRectifyPois(int index);
      java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MarkerBookmark> getMarkersList();
      int getMarkersCount();
      com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MarkerBookmark getMarkers(int index);
      java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MyPlaceBookmark> getMyPlacesList();
      int getMyPlacesCount();
      com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MyPlaceBookmark getMyPlaces(int index);
      java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusStopBookmark> getBusStopsList();
      int getBusStopsCount();
      com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusStopBookmark getBusStops(int index);
      java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusTransferDetailBookmark> getBusesList();
      int getBusesCount();
      com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusTransferDetailBookmark getBuses(int index);
      java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.WalkBookmark> getWalksList();
      int getWalksCount();
      com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.WalkBookmark getWalks(int index);
      java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.NavigationDetailBookmark> getNavsList();
      int getNavsCount();
      com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.NavigationDetailBookmark getNavs(int index);
      java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.TravelBookBookmark> getTravelBooksList();
      int getTravelBooksCount();
      com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.TravelBookBookmark getTravelBooks(int index);
      boolean hasUserInfo();
      com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.UserInfo getUserInfo();
      java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.ArticleBookmark> getArticlesList();
      int getArticlesCount();
      com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.ArticleBookmark getArticles(int index);
      java.util.List<String> getDelBookmarksList();
      int getDelBookmarksCount();
      String getDelBookmarks(int index);
    }
    public static final class BookmarkDownloadResponse extends com.google.protobuf.GeneratedMessageLite implements BookmarkDownloadResponseOrBuilder {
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
      private java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.POIBookmark> pois_;
      public java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.POIBookmark> getPoisList() { return pois_; }
      public int getPoisCount() { return pois_.size(); }
      public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.POIBookmark getPois(int index) { return pois_.get(index); }
      public static final int RECTIFY_POIS_FIELD_NUMBER = 5;
      private java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.RectifyPOIBookmark> rectifyPois_;
      public java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.RectifyPOIBookmark> getRectifyPoisList() { return rectifyPois_; }
      public int getRectifyPoisCount() { return rectifyPois_.size(); }
      public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.RectifyPOIBookmark getRectifyPois(int index) { return rectifyPois_.get(index); }
      public static final int MARKERS_FIELD_NUMBER = 6;
      private java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MarkerBookmark> markers_;
      public java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MarkerBookmark> getMarkersList() { return markers_; }
      public int getMarkersCount() { return markers_.size(); }
      public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MarkerBookmark getMarkers(int index) { return markers_.get(index); }
      public static final int MY_PLACES_FIELD_NUMBER = 7;
      private java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MyPlaceBookmark> myPlaces_;
      public java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MyPlaceBookmark> getMyPlacesList() { return myPlaces_; }
      public int getMyPlacesCount() { return myPlaces_.size(); }
      public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MyPlaceBookmark getMyPlaces(int index) { return myPlaces_.get(index); }
      public static final int BUS_STOPS_FIELD_NUMBER = 8;
      private java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusStopBookmark> busStops_;
      public java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusStopBookmark> getBusStopsList() { return busStops_; }
      public int getBusStopsCount() { return busStops_.size(); }
      public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusStopBookmark getBusStops(int index) { return busStops_.get(index); }
      public static final int BUSES_FIELD_NUMBER = 9;
      private java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusTransferDetailBookmark> buses_;
      public java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusTransferDetailBookmark> getBusesList() { return buses_; }
      public int getBusesCount() { return buses_.size(); }
      public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusTransferDetailBookmark getBuses(int index) { return buses_.get(index); }
      public static final int WALKS_FIELD_NUMBER = 10;
      private java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.WalkBookmark> walks_;
      public java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.WalkBookmark> getWalksList() { return walks_; }
      public int getWalksCount() { return walks_.size(); }
      public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.WalkBookmark getWalks(int index) { return walks_.get(index); }
      public static final int NAVS_FIELD_NUMBER = 11;
      private java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.NavigationDetailBookmark> navs_;
      public java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.NavigationDetailBookmark> getNavsList() { return navs_; }
      public int getNavsCount() { return navs_.size(); }
      public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.NavigationDetailBookmark getNavs(int index) { return navs_.get(index); }
      public static final int TRAVEL_BOOKS_FIELD_NUMBER = 12;
      private java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.TravelBookBookmark> travelBooks_;
      public java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.TravelBookBookmark> getTravelBooksList() { return travelBooks_; }
      public int getTravelBooksCount() { return travelBooks_.size(); }
      public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.TravelBookBookmark getTravelBooks(int index) { return travelBooks_.get(index); }
      public static final int USER_INFO_FIELD_NUMBER = 13;
      private com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.UserInfo userInfo_;
      public boolean hasUserInfo() { return (bitField0_ & 0x00000008) != 0; }
      public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.UserInfo getUserInfo() { return userInfo_; }
      public static final int ARTICLES_FIELD_NUMBER = 14;
      private java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.ArticleBookmark> articles_;
      public java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.ArticleBookmark> getArticlesList() { return articles_; }
      public int getArticlesCount() { return articles_.size(); }
      public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.ArticleBookmark getArticles(int index) { return articles_.get(index); }
      public static final int DEL_BOOKMARKS_FIELD_NUMBER = 15;
      private java.util.List<String> delBookmarks_;
      public java.util.List<String> getDelBookmarksList() { return delBookmarks_; }
      public int getDelBookmarksCount() { return delBookmarks_.size(); }
      public String getDelBookmarks(int index) { return delBookmarks_.get(index); }
      private void initFields() {
        from_ = 0;
        maxFlowNo_ = 0;
        totalCount_ = 0;
        pois_ = java.util.Collections.emptyList();
        rectifyPois_ = java.util.Collections.emptyList();
        markers_ = java.util.Collections.emptyList();
        myPlaces_ = java.util.Collections.emptyList();
        busStops_ = java.util.Collections.emptyList();
        buses_ = java.util.Collections.emptyList();
        walks_ = java.util.Collections.emptyList();
        navs_ = java.util.Collections.emptyList();
        travelBooks_ = java.util.Collections.emptyList();
        userInfo_ = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.UserInfo.getDefaultInstance();
        articles_ = java.util.Collections.emptyList();
        delBookmarks_ = java.util.Collections.emptyList();
      }
      public final boolean isInitialized() { return true; }
      public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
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
        if ((bitField0_ & 0x00000001) != 0) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, from_);
        if ((bitField0_ & 0x00000002) != 0) size += com.google.protobuf.CodedOutputStream.computeInt32Size(2, maxFlowNo_);
        if ((bitField0_ & 0x00000004) != 0) size += com.google.protobuf.CodedOutputStream.computeInt32Size(3, totalCount_);
        for (int i = 0; i < pois_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(4, pois_.get(i));
        for (int i = 0; i < rectifyPois_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(5, rectifyPois_.get(i));
        for (int i = 0; i < markers_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(6, markers_.get(i));
        for (int i = 0; i < myPlaces_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(7, myPlaces_.get(i));
        for (int i = 0; i < busStops_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(8, busStops_.get(i));
        for (int i = 0; i < buses_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(9, buses_.get(i));
        for (int i = 0; i < walks_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(10, walks_.get(i));
        for (int i = 0; i < navs_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(11, navs_.get(i));
        for (int i = 0; i < travelBooks_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(12, travelBooks_.get(i));
        if ((bitField0_ & 0x00000008) != 0) size += com.google.protobuf.CodedOutputStream.computeMessageSize(13, userInfo_);
        for (int i = 0; i < articles_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(14, articles_.get(i));
        for (int i = 0; i < delBookmarks_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeStringSize(15, delBookmarks_.get(i));
        memoizedSerializedSize = size;
        return size;
      }
      public static BookmarkDownloadResponse parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static BookmarkDownloadResponse parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static BookmarkDownloadResponse parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static BookmarkDownloadResponse parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static BookmarkDownloadResponse parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
        Builder builder = newBuilder();
        return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
      }
      public static Builder newBuilder() { return new Builder(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(BookmarkDownloadResponse prototype) { return newBuilder().mergeFrom(prototype); }
      public Builder toBuilder() { return newBuilder(this); }
      public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<BookmarkDownloadResponse, Builder> implements BookmarkDownloadResponseOrBuilder {
        private Builder() {}
        public Builder clear() {
          super.clear();
          from_ = 0;
          maxFlowNo_ = 0;
          totalCount_ = 0;
          pois_ = new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.POIBookmark>();
          rectifyPois_ = new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.RectifyPOIBookmark>();
          markers_ = new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MarkerBookmark>();
          myPlaces_ = new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MyPlaceBookmark>();
          busStops_ = new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusStopBookmark>();
          buses_ = new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusTransferDetailBookmark>();
          walks_ = new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.WalkBookmark>();
          navs_ = new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.NavigationDetailBookmark>();
          travelBooks_ = new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.TravelBookBookmark>();
          userInfo_ = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.UserInfo.getDefaultInstance();
          articles_ = new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.ArticleBookmark>();
          delBookmarks_ = new java.util.ArrayList<String>();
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
          result.pois_ = java.util.Collections.unmodifiableList(new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.POIBookmark>(pois_));
          result.rectifyPois_ = java.util.Collections.unmodifiableList(new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.RectifyPOIBookmark>(rectifyPois_));
          result.markers_ = java.util.Collections.unmodifiableList(new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MarkerBookmark>(markers_));
          result.myPlaces_ = java.util.Collections.unmodifiableList(new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MyPlaceBookmark>(myPlaces_));
          result.busStops_ = java.util.Collections.unmodifiableList(new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusStopBookmark>(busStops_));
          result.buses_ = java.util.Collections.unmodifiableList(new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusTransferDetailBookmark>(buses_));
          result.walks_ = java.util.Collections.unmodifiableList(new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.WalkBookmark>(walks_));
          result.navs_ = java.util.Collections.unmodifiableList(new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.NavigationDetailBookmark>(navs_));
          result.travelBooks_ = java.util.Collections.unmodifiableList(new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.TravelBookBookmark>(travelBooks_));
          result.userInfo_ = userInfo_;
          result.articles_ = java.util.Collections.unmodifiableList(new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.ArticleBookmark>(articles_));
          result.delBookmarks_ = java.util.Collections.unmodifiableList(new java.util.ArrayList<String>(delBookmarks_));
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
        public Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
          while (true) {
            int tag = input.readTag();
            switch (tag) {
              case 0: return this;
              default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
              case 8: bitField0_ |= 0x00000001; from_ = input.readInt32(); break;
              case 16: bitField0_ |= 0x00000002; maxFlowNo_ = input.readInt32(); break;
              case 24: bitField0_ |= 0x00000004; totalCount_ = input.readInt32(); break;
              case 34: {
                com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.POIBookmark.Builder sub = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.POIBookmark.newBuilder();
                input.readMessage(sub, extensionRegistry);
                addPois(sub.buildPartial());
                break;
              }
              case 42: {
                com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.RectifyPOIBookmark.Builder sub = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.RectifyPOIBookmark.newBuilder();
                input.readMessage(sub, extensionRegistry);
                addRectifyPois(sub.buildPartial());
                break;
              }
              case 50: {
                com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MarkerBookmark.Builder sub = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MarkerBookmark.newBuilder();
                input.readMessage(sub, extensionRegistry);
                addMarkers(sub.buildPartial());
                break;
              }
              case 58: {
                com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MyPlaceBookmark.Builder sub = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MyPlaceBookmark.newBuilder();
                input.readMessage(sub, extensionRegistry);
                addMyPlaces(sub.buildPartial());
                break;
              }
              case 66: {
                com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusStopBookmark.Builder sub = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusStopBookmark.newBuilder();
                input.readMessage(sub, extensionRegistry);
                addBusStops(sub.buildPartial());
                break;
              }
              case 74: {
                com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusTransferDetailBookmark.Builder sub = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusTransferDetailBookmark.newBuilder();
                input.readMessage(sub, extensionRegistry);
                addBuses(sub.buildPartial());
                break;
              }
              case 82: {
                com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.WalkBookmark.Builder sub = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.WalkBookmark.newBuilder();
                input.readMessage(sub, extensionRegistry);
                addWalks(sub.buildPartial());
                break;
              }
              case 90: {
                com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.NavigationDetailBookmark.Builder sub = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.NavigationDetailBookmark.newBuilder();
                input.readMessage(sub, extensionRegistry);
                addNavs(sub.buildPartial());
                break;
              }
              case 98: {
                com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.TravelBookBookmark.Builder sub = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.TravelBookBookmark.newBuilder();
                input.readMessage(sub, extensionRegistry);
                addTravelBooks(sub.buildPartial());
                break;
              }
              case 106: {
                com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.UserInfo.Builder sub = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.UserInfo.newBuilder();
                if (hasUserInfo()) sub.mergeFrom(getUserInfo());
                input.readMessage(sub, extensionRegistry);
                setUserInfo(sub.buildPartial());
                break;
              }
              case 114: {
                com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.ArticleBookmark.Builder sub = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.ArticleBookmark.newBuilder();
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
        private java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.POIBookmark> pois_ = new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.POIBookmark>();
        public java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.POIBookmark> getPoisList() { return java.util.Collections.unmodifiableList(pois_); }
        public int getPoisCount() { return pois_.size(); }
        public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.POIBookmark getPois(int index) { return pois_.get(index); }
        public Builder setPois(int index, com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.POIBookmark value) { if (value == null) throw new NullPointerException(); pois_.set(index, value); return this; }
        public Builder addPois(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.POIBookmark value) { if (value == null) throw new NullPointerException(); pois_.add(value); return this; }
        public Builder addPois(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.POIBookmark.Builder builderForValue) { pois_.add(builderForValue.build()); return this; }
        public Builder addAllPois(java.lang.Iterable<? extends com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.POIBookmark> values) { addAll(values, pois_); return this; }
        public Builder clearPois() { pois_.clear(); return this; }
        private java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.RectifyPOIBookmark> rectifyPois_ = new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.RectifyPOIBookmark>();
        public java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.RectifyPOIBookmark> getRectifyPoisList() { return java.util.Collections.unmodifiableList(rectifyPois_); }
        public int getRectifyPoisCount() { return rectifyPois_.size(); }
        public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.RectifyPOIBookmark getRectifyPois(int index) { return rectifyPois_.get(index); }
        public Builder setRectifyPois(int index, com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.RectifyPOIBookmark value) { if (value == null) throw new NullPointerException(); rectifyPois_.set(index, value); return this; }
        public Builder addRectifyPois(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.RectifyPOIBookmark value) { if (value == null) throw new NullPointerException(); rectifyPois_.add(value); return this; }
        public Builder addRectifyPois(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.RectifyPOIBookmark.Builder builderForValue) { rectifyPois_.add(builderForValue.build()); return this; }
        public Builder addAllRectifyPois(java.lang.Iterable<? extends com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.RectifyPOIBookmark> values) { addAll(values, rectifyPois_); return this; }
        public Builder clearRectifyPois() { rectifyPois_.clear(); return this; }
        private java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MarkerBookmark> markers_ = new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MarkerBookmark>();
        public java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MarkerBookmark> getMarkersList() { return java.util.Collections.unmodifiableList(markers_); }
        public int getMarkersCount() { return markers_.size(); }
        public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MarkerBookmark getMarkers(int index) { return markers_.get(index); }
        public Builder setMarkers(int index, com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MarkerBookmark value) { if (value == null) throw new NullPointerException(); markers_.set(index, value); return this; }
        public Builder addMarkers(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MarkerBookmark value) { if (value == null) throw new NullPointerException(); markers_.add(value); return this; }
        public Builder addMarkers(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MarkerBookmark.Builder builderForValue) { markers_.add(builderForValue.build()); return this; }
        public Builder addAllMarkers(java.lang.Iterable<? extends com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MarkerBookmark> values) { addAll(values, markers_); return this; }
        public Builder clearMarkers() { markers_.clear(); return this; }
        private java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MyPlaceBookmark> myPlaces_ = new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MyPlaceBookmark>();
        public java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MyPlaceBookmark> getMyPlacesList() { return java.util.Collections.unmodifiableList(myPlaces_); }
        public int getMyPlacesCount() { return myPlaces_.size(); }
        public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MyPlaceBookmark getMyPlaces(int index) { return myPlaces_.get(index); }
        public Builder setMyPlaces(int index, com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MyPlaceBookmark value) { if (value == null) throw new NullPointerException(); myPlaces_.set(index, value); return this; }
        public Builder addMyPlaces(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MyPlaceBookmark value) { if (value == null) throw new NullPointerException(); myPlaces_.add(value); return this; }
        public Builder addMyPlaces(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MyPlaceBookmark.Builder builderForValue) { myPlaces_.add(builderForValue.build()); return this; }
        public Builder addAllMyPlaces(java.lang.Iterable<? extends com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MyPlaceBookmark> values) { addAll(values, myPlaces_); return this; }
        public Builder clearMyPlaces() { myPlaces_.clear(); return this; }
        private java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusStopBookmark> busStops_ = new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusStopBookmark>();
        public java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusStopBookmark> getBusStopsList() { return java.util.Collections.unmodifiableList(busStops_); }
        public int getBusStopsCount() { return busStops_.size(); }
        public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusStopBookmark getBusStops(int index) { return busStops_.get(index); }
        public Builder setBusStops(int index, com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusStopBookmark value) { if (value == null) throw new NullPointerException(); busStops_.set(index, value); return this; }
        public Builder addBusStops(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusStopBookmark value) { if (value == null) throw new NullPointerException(); busStops_.add(value); return this; }
        public Builder addBusStops(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusStopBookmark.Builder builderForValue) { busStops_.add(builderForValue.build()); return this; }
        public Builder addAllBusStops(java.lang.Iterable<? extends com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusStopBookmark> values) { addAll(values, busStops_); return this; }
        public Builder clearBusStops() { busStops_.clear(); return this; }
        private java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusTransferDetailBookmark> buses_ = new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusTransferDetailBookmark>();
        public java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusTransferDetailBookmark> getBusesList() { return java.util.Collections.unmodifiableList(buses_); }
        public int getBusesCount() { return buses_.size(); }
        public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusTransferDetailBookmark getBuses(int index) { return buses_.get(index); }
        public Builder setBuses(int index, com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusTransferDetailBookmark value) { if (value == null) throw new NullPointerException(); buses_.set(index, value); return this; }
        public Builder addBuses(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusTransferDetailBookmark value) { if (value == null) throw new NullPointerException(); buses_.add(value); return this; }
        public Builder addBuses(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusTransferDetailBookmark.Builder builderForValue) { buses_.add(builderForValue.build()); return this; }
        public Builder addAllBuses(java.lang.Iterable<? extends com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusTransferDetailBookmark> values) { addAll(values, buses_); return this; }
        public Builder clearBuses() { buses_.clear(); return this; }
        private java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.WalkBookmark> walks_ = new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.WalkBookmark>();
        public java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.WalkBookmark> getWalksList() { return java.util.Collections.unmodifiableList(walks_); }
        public int getWalksCount() { return walks_.size(); }
        public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.WalkBookmark getWalks(int index) { return walks_.get(index); }
        public Builder setWalks(int index, com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.WalkBookmark value) { if (value == null) throw new NullPointerException(); walks_.set(index, value); return this; }
        public Builder addWalks(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.WalkBookmark value) { if (value == null) throw new NullPointerException(); walks_.add(value); return this; }
        public Builder addWalks(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.WalkBookmark.Builder builderForValue) { walks_.add(builderForValue.build()); return this; }
        public Builder addAllWalks(java.lang.Iterable<? extends com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.WalkBookmark> values) { addAll(values, walks_); return this; }
        public Builder clearWalks() { walks_.clear(); return this; }
        private java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.NavigationDetailBookmark> navs_ = new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.NavigationDetailBookmark>();
        public java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.NavigationDetailBookmark> getNavsList() { return java.util.Collections.unmodifiableList(navs_); }
        public int getNavsCount() { return navs_.size(); }
        public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.NavigationDetailBookmark getNavs(int index) { return navs_.get(index); }
        public Builder setNavs(int index, com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.NavigationDetailBookmark value) { if (value == null) throw new NullPointerException(); navs_.set(index, value); return this; }
        public Builder addNavs(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.NavigationDetailBookmark value) { if (value == null) throw new NullPointerException(); navs_.add(value); return this; }
        public Builder addNavs(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.NavigationDetailBookmark.Builder builderForValue) { navs_.add(builderForValue.build()); return this; }
        public Builder addAllNavs(java.lang.Iterable<? extends com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.NavigationDetailBookmark> values) { addAll(values, navs_); return this; }
        public Builder clearNavs() { navs_.clear(); return this; }
        private java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.TravelBookBookmark> travelBooks_ = new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.TravelBookBookmark>();
        public java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.TravelBookBookmark> getTravelBooksList() { return java.util.Collections.unmodifiableList(travelBooks_); }
        public int getTravelBooksCount() { return travelBooks_.size(); }
        public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.TravelBookBookmark getTravelBooks(int index) { return travelBooks_.get(index); }
        public Builder setTravelBooks(int index, com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.TravelBookBookmark value) { if (value == null) throw new NullPointerException(); travelBooks_.set(index, value); return this; }
        public Builder addTravelBooks(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.TravelBookBookmark value) { if (value == null) throw new NullPointerException(); travelBooks_.add(value); return this; }
        public Builder addTravelBooks(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.TravelBookBookmark.Builder builderForValue) { travelBooks_.add(builderForValue.build()); return this; }
        public Builder addAllTravelBooks(java.lang.Iterable<? extends com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.TravelBookBookmark> values) { addAll(values, travelBooks_); return this; }
        public Builder clearTravelBooks() { travelBooks_.clear(); return this; }
        private com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.UserInfo userInfo_ = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.UserInfo.getDefaultInstance();
        public boolean hasUserInfo() { return (bitField0_ & 0x00000008) != 0; }
        public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.UserInfo getUserInfo() { return userInfo_; }
        public Builder setUserInfo(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.UserInfo value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000008; userInfo_ = value; return this; }
        public Builder setUserInfo(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.UserInfo.Builder builderForValue) { userInfo_ = builderForValue.build(); bitField0_ |= 0x00000008; return this; }
        public Builder mergeUserInfo(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.UserInfo value) {
          userInfo_ = ((bitField0_ & 0x00000008) != 0) && userInfo_ != com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.UserInfo.getDefaultInstance() ? com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.UserInfo.newBuilder(userInfo_).mergeFrom(value).buildPartial() : value;
          bitField0_ |= 0x00000008; return this;
        }
        public Builder clearUserInfo() { userInfo_ = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.UserInfo.getDefaultInstance(); bitField0_ &= ~0x00000008; return this; }
        private java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.ArticleBookmark> articles_ = new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.ArticleBookmark>();
        public java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.ArticleBookmark> getArticlesList() { return java.util.Collections.unmodifiableList(articles_); }
        public int getArticlesCount() { return articles_.size(); }
        public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.ArticleBookmark getArticles(int index) { return articles_.get(index); }
        public Builder setArticles(int index, com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.ArticleBookmark value) { if (value == null) throw new NullPointerException(); articles_.set(index, value); return this; }
        public Builder addArticles(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.ArticleBookmark value) { if (value == null) throw new NullPointerException(); articles_.add(value); return this; }
        public Builder addArticles(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.ArticleBookmark.Builder builderForValue) { articles_.add(builderForValue.build()); return this; }
        public Builder addAllArticles(java.lang.Iterable<? extends com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.ArticleBookmark> values) { addAll(values, articles_); return this; }
        public Builder clearArticles() { articles_.clear(); return this; }
        private java.util.List<String> delBookmarks_ = new java.util.ArrayList<String>();
        public java.util.List<String> getDelBookmarksList() { return java.util.Collections.unmodifiableList(delBookmarks_); }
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
    private com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkDownloadResult.BookmarkDownloadResponse response_;
    public boolean hasResponse() { return (bitField0_ & 0x00000004) != 0; }
    public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkDownloadResult.BookmarkDownloadResponse getResponse() { return response_; }
    private void initFields() {
      ret_ = 0;
      msg_ = "";
      response_ = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkDownloadResult.BookmarkDownloadResponse.getDefaultInstance();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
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
      if ((bitField0_ & 0x00000001) != 0) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, ret_);
      if ((bitField0_ & 0x00000002) != 0) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, msg_);
      if ((bitField0_ & 0x00000004) != 0) size += com.google.protobuf.CodedOutputStream.computeMessageSize(3, response_);
      memoizedSerializedSize = size;
      return size;
    }
    public static BookmarkDownloadResult parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static BookmarkDownloadResult parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static BookmarkDownloadResult parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static BookmarkDownloadResult parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static BookmarkDownloadResult parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(BookmarkDownloadResult prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<BookmarkDownloadResult, Builder> implements BookmarkDownloadResultOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        ret_ = 0;
        msg_ = "";
        response_ = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkDownloadResult.BookmarkDownloadResponse.getDefaultInstance();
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
      public Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 8: bitField0_ |= 0x00000001; ret_ = input.readInt32(); break;
            case 18: bitField0_ |= 0x00000002; msg_ = input.readString(); break;
            case 26: {
              com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkDownloadResult.BookmarkDownloadResponse.Builder sub = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkDownloadResult.BookmarkDownloadResponse.newBuilder();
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
      private com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkDownloadResult.BookmarkDownloadResponse response_ = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkDownloadResult.BookmarkDownloadResponse.getDefaultInstance();
      public boolean hasResponse() { return (bitField0_ & 0x00000004) != 0; }
      public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkDownloadResult.BookmarkDownloadResponse getResponse() { return response_; }
      public Builder setResponse(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkDownloadResult.BookmarkDownloadResponse value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000004; response_ = value; return this; }
      public Builder setResponse(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkDownloadResult.BookmarkDownloadResponse.Builder builderForValue) { response_ = builderForValue.build(); bitField0_ |= 0x00000004; return this; }
      public Builder mergeResponse(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkDownloadResult.BookmarkDownloadResponse value) {
        response_ = ((bitField0_ & 0x00000004) != 0) && response_ != com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkDownloadResult.BookmarkDownloadResponse.getDefaultInstance() ? com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkDownloadResult.BookmarkDownloadResponse.newBuilder(response_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000004; return this;
      }
      public Builder clearResponse() { response_ = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkDownloadResult.BookmarkDownloadResponse.getDefaultInstance(); bitField0_ &= ~0x00000004; return this; }
    }
    static {
      defaultInstance = new BookmarkDownloadResult(true);
      defaultInstance.initFields();
    }
  }
  public interface BookmarkUpdateCheckResultOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    boolean hasRet();
    int getRet();
    boolean hasMsg();
    String getMsg();
    boolean hasResponse();
    boolean getResponse();
  }
  public static final class BookmarkUpdateCheckResult extends com.google.protobuf.GeneratedMessageLite implements BookmarkUpdateCheckResultOrBuilder {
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
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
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
      if ((bitField0_ & 0x00000001) != 0) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, ret_);
      if ((bitField0_ & 0x00000002) != 0) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, msg_);
      if ((bitField0_ & 0x00000004) != 0) size += com.google.protobuf.CodedOutputStream.computeBoolSize(3, response_);
      memoizedSerializedSize = size;
      return size;
    }
    public static BookmarkUpdateCheckResult parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static BookmarkUpdateCheckResult parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static BookmarkUpdateCheckResult parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static BookmarkUpdateCheckResult parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static BookmarkUpdateCheckResult parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(BookmarkUpdateCheckResult prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<BookmarkUpdateCheckResult, Builder> implements BookmarkUpdateCheckResultOrBuilder {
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
      public Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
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
  public interface BookmarkUploadActionOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.POIBookmark> getPoisList();
    int getPoisCount();
    com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.POIBookmark getPois(int index);
    java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MarkerBookmark> getMarkersList();
    int getMarkersCount();
    com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MarkerBookmark getMarkers(int index);
    java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MyPlaceBookmark> getMyPlacesList();
    int getMyPlacesCount();
    com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MyPlaceBookmark getMyPlaces(int index);
    java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusStopBookmark> getBusStopsList();
    int getBusStopsCount();
    com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusStopBookmark getBusStops(int index);
    java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusTransferDetailBookmark> getBusesList();
    int getBusesCount();
    com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusTransferDetailBookmark getBuses(int index);
    java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.WalkBookmark> getWalksList();
    int getWalksCount();
    com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.WalkBookmark getWalks(int index);
    java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.NavigationDetailBookmark> getNavsList();
    int getNavsCount();
    com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.NavigationDetailBookmark getNavs(int index);
    java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.TravelBookBookmark> getTravelBooksList();
    int getTravelBooksCount();
    com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.TravelBookBookmark getTravelBooks(int index);
    boolean hasUserInfo();
    com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.UserInfo getUserInfo();
    java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.ArticleBookmark> getArticlesList();
    int getArticlesCount();
    com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.ArticleBookmark getArticles(int index);
    java.util.List<String> getDelBookmarksList();
    int getDelBookmarksCount();
    String getDelBookmarks(int index);
  }
  public static final class BookmarkUploadAction extends com.google.protobuf.GeneratedMessageLite implements BookmarkUploadActionOrBuilder {
    private BookmarkUploadAction(Builder builder) { super(builder); }
    private BookmarkUploadAction(boolean noInit) {}
    private static final BookmarkUploadAction defaultInstance;
    public static BookmarkUploadAction getDefaultInstance() { return defaultInstance; }
    public BookmarkUploadAction getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int POIS_FIELD_NUMBER = 1;
    private java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.POIBookmark> pois_;
    public java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.POIBookmark> getPoisList() { return pois_; }
    public int getPoisCount() { return pois_.size(); }
    public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.POIBookmark getPois(int index) { return pois_.get(index); }
    public static final int MARKERS_FIELD_NUMBER = 2;
    private java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MarkerBookmark> markers_;
    public java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MarkerBookmark> getMarkersList() { return markers_; }
    public int getMarkersCount() { return markers_.size(); }
    public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MarkerBookmark getMarkers(int index) { return markers_.get(index); }
    public static final int MY_PLACES_FIELD_NUMBER = 3;
    private java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MyPlaceBookmark> myPlaces_;
    public java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MyPlaceBookmark> getMyPlacesList() { return myPlaces_; }
    public int getMyPlacesCount() { return myPlaces_.size(); }
    public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MyPlaceBookmark getMyPlaces(int index) { return myPlaces_.get(index); }
    public static final int BUS_STOPS_FIELD_NUMBER = 4;
    private java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusStopBookmark> busStops_;
    public java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusStopBookmark> getBusStopsList() { return busStops_; }
    public int getBusStopsCount() { return busStops_.size(); }
    public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusStopBookmark getBusStops(int index) { return busStops_.get(index); }
    public static final int BUSES_FIELD_NUMBER = 5;
    private java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusTransferDetailBookmark> buses_;
    public java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusTransferDetailBookmark> getBusesList() { return buses_; }
    public int getBusesCount() { return buses_.size(); }
    public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusTransferDetailBookmark getBuses(int index) { return buses_.get(index); }
    public static final int WALKS_FIELD_NUMBER = 6;
    private java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.WalkBookmark> walks_;
    public java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.WalkBookmark> getWalksList() { return walks_; }
    public int getWalksCount() { return walks_.size(); }
    public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.WalkBookmark getWalks(int index) { return walks_.get(index); }
    public static final int NAVS_FIELD_NUMBER = 7;
    private java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.NavigationDetailBookmark> navs_;
    public java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.NavigationDetailBookmark> getNavsList() { return navs_; }
    public int getNavsCount() { return navs_.size(); }
    public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.NavigationDetailBookmark getNavs(int index) { return navs_.get(index); }
    public static final int TRAVEL_BOOKS_FIELD_NUMBER = 8;
    private java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.TravelBookBookmark> travelBooks_;
    public java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.TravelBookBookmark> getTravelBooksList() { return travelBooks_; }
    public int getTravelBooksCount() { return travelBooks_.size(); }
    public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.TravelBookBookmark getTravelBooks(int index) { return travelBooks_.get(index); }
    public static final int USER_INFO_FIELD_NUMBER = 9;
    private com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.UserInfo userInfo_;
    public boolean hasUserInfo() { return (bitField0_ & 0x00000001) != 0; }
    public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.UserInfo getUserInfo() { return userInfo_; }
    public static final int ARTICLES_FIELD_NUMBER = 10;
    private java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.ArticleBookmark> articles_;
    public java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.ArticleBookmark> getArticlesList() { return articles_; }
    public int getArticlesCount() { return articles_.size(); }
    public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.ArticleBookmark getArticles(int index) { return articles_.get(index); }
    public static final int DEL_BOOKMARKS_FIELD_NUMBER = 11;
    private java.util.List<String> delBookmarks_;
    public java.util.List<String> getDelBookmarksList() { return delBookmarks_; }
    public int getDelBookmarksCount() { return delBookmarks_.size(); }
    public String getDelBookmarks(int index) { return delBookmarks_.get(index); }
    private void initFields() {
      pois_ = java.util.Collections.emptyList();
      markers_ = java.util.Collections.emptyList();
      myPlaces_ = java.util.Collections.emptyList();
      busStops_ = java.util.Collections.emptyList();
      buses_ = java.util.Collections.emptyList();
      walks_ = java.util.Collections.emptyList();
      navs_ = java.util.Collections.emptyList();
      travelBooks_ = java.util.Collections.emptyList();
      userInfo_ = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.UserInfo.getDefaultInstance();
      articles_ = java.util.Collections.emptyList();
      delBookmarks_ = java.util.Collections.emptyList();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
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
      for (int i = 0; i < pois_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(1, pois_.get(i));
      for (int i = 0; i < markers_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(2, markers_.get(i));
      for (int i = 0; i < myPlaces_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(3, myPlaces_.get(i));
      for (int i = 0; i < busStops_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(4, busStops_.get(i));
      for (int i = 0; i < buses_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(5, buses_.get(i));
      for (int i = 0; i < walks_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(6, walks_.get(i));
      for (int i = 0; i < navs_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(7, navs_.get(i));
      for (int i = 0; i < travelBooks_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(8, travelBooks_.get(i));
      if ((bitField0_ & 0x00000001) != 0) size += com.google.protobuf.CodedOutputStream.computeMessageSize(9, userInfo_);
      for (int i = 0; i < articles_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(10, articles_.get(i));
      for (int i = 0; i < delBookmarks_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeStringSize(11, delBookmarks_.get(i));
      memoizedSerializedSize = size;
      return size;
    }
    public static BookmarkUploadAction parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static BookmarkUploadAction parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static BookmarkUploadAction parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static BookmarkUploadAction parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static BookmarkUploadAction parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(BookmarkUploadAction prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<BookmarkUploadAction, Builder> implements BookmarkUploadActionOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        pois_ = new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.POIBookmark>();
        markers_ = new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MarkerBookmark>();
        myPlaces_ = new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MyPlaceBookmark>();
        busStops_ = new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusStopBookmark>();
        buses_ = new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusTransferDetailBookmark>();
        walks_ = new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.WalkBookmark>();
        navs_ = new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.NavigationDetailBookmark>();
        travelBooks_ = new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.TravelBookBookmark>();
        userInfo_ = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.UserInfo.getDefaultInstance();
        articles_ = new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.ArticleBookmark>();
        delBookmarks_ = new java.util.ArrayList<String>();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public BookmarkUploadAction getDefaultInstanceForType() { return BookmarkUploadAction.getDefaultInstance(); }
      public BookmarkUploadAction build() { return buildPartial(); }
      public BookmarkUploadAction buildPartial() {
        BookmarkUploadAction result = new BookmarkUploadAction(this);
        result.pois_ = java.util.Collections.unmodifiableList(new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.POIBookmark>(pois_));
        result.markers_ = java.util.Collections.unmodifiableList(new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MarkerBookmark>(markers_));
        result.myPlaces_ = java.util.Collections.unmodifiableList(new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MyPlaceBookmark>(myPlaces_));
        result.busStops_ = java.util.Collections.unmodifiableList(new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusStopBookmark>(busStops_));
        result.buses_ = java.util.Collections.unmodifiableList(new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusTransferDetailBookmark>(buses_));
        result.walks_ = java.util.Collections.unmodifiableList(new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.WalkBookmark>(walks_));
        result.navs_ = java.util.Collections.unmodifiableList(new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.NavigationDetailBookmark>(navs_));
        result.travelBooks_ = java.util.Collections.unmodifiableList(new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.TravelBookBookmark>(travelBooks_));
        result.userInfo_ = userInfo_;
        result.articles_ = java.util.Collections.unmodifiableList(new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.ArticleBookmark>(articles_));
        result.delBookmarks_ = java.util.Collections.unmodifiableList(new java.util.ArrayList<String>(delBookmarks_));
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
      public Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 10: {
              com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.POIBookmark.Builder sub = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.POIBookmark.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addPois(sub.buildPartial());
              break;
            }
            case 18: {
              com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MarkerBookmark.Builder sub = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MarkerBookmark.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addMarkers(sub.buildPartial());
              break;
            }
            case 26: {
              com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MyPlaceBookmark.Builder sub = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MyPlaceBookmark.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addMyPlaces(sub.buildPartial());
              break;
            }
            case 34: {
              com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusStopBookmark.Builder sub = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusStopBookmark.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addBusStops(sub.buildPartial());
              break;
            }
            case 42: {
              com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusTransferDetailBookmark.Builder sub = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusTransferDetailBookmark.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addBuses(sub.buildPartial());
              break;
            }
            case 50: {
              com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.WalkBookmark.Builder sub = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.WalkBookmark.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addWalks(sub.buildPartial());
              break;
            }
            case 58: {
              com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.NavigationDetailBookmark.Builder sub = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.NavigationDetailBookmark.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addNavs(sub.buildPartial());
              break;
            }
            case 66: {
              com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.TravelBookBookmark.Builder sub = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.TravelBookBookmark.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addTravelBooks(sub.buildPartial());
              break;
            }
            case 74: {
              com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.UserInfo.Builder sub = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.UserInfo.newBuilder();
              if (hasUserInfo()) sub.mergeFrom(getUserInfo());
              input.readMessage(sub, extensionRegistry);
              setUserInfo(sub.buildPartial());
              break;
            }
            case 82: {
              com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.ArticleBookmark.Builder sub = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.ArticleBookmark.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addArticles(sub.buildPartial());
              break;
            }
            case 90: delBookmarks_.add(input.readString()); break;
          }
        }
      }
      private int bitField0_;
      private java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.POIBookmark> pois_ = new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.POIBookmark>();
      public java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.POIBookmark> getPoisList() { return java.util.Collections.unmodifiableList(pois_); }
      public int getPoisCount() { return pois_.size(); }
      public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.POIBookmark getPois(int index) { return pois_.get(index); }
      public Builder setPois(int index, com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.POIBookmark value) { if (value == null) throw new NullPointerException(); pois_.set(index, value); return this; }
      public Builder addPois(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.POIBookmark value) { if (value == null) throw new NullPointerException(); pois_.add(value); return this; }
      public Builder addPois(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.POIBookmark.Builder builderForValue) { pois_.add(builderForValue.build()); return this; }
      public Builder addAllPois(java.lang.Iterable<? extends com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.POIBookmark> values) { addAll(values, pois_); return this; }
      public Builder clearPois() { pois_.clear(); return this; }
      private java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MarkerBookmark> markers_ = new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MarkerBookmark>();
      public java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MarkerBookmark> getMarkersList() { return java.util.Collections.unmodifiableList(markers_); }
      public int getMarkersCount() { return markers_.size(); }
      public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MarkerBookmark getMarkers(int index) { return markers_.get(index); }
      public Builder setMarkers(int index, com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MarkerBookmark value) { if (value == null) throw new NullPointerException(); markers_.set(index, value); return this; }
      public Builder addMarkers(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MarkerBookmark value) { if (value == null) throw new NullPointerException(); markers_.add(value); return this; }
      public Builder addMarkers(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MarkerBookmark.Builder builderForValue) { markers_.add(builderForValue.build()); return this; }
      public Builder addAllMarkers(java.lang.Iterable<? extends com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MarkerBookmark> values) { addAll(values, markers_); return this; }
      public Builder clearMarkers() { markers_.clear(); return this; }
      private java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MyPlaceBookmark> myPlaces_ = new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MyPlaceBookmark>();
      public java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MyPlaceBookmark> getMyPlacesList() { return java.util.Collections.unmodifiableList(myPlaces_); }
      public int getMyPlacesCount() { return myPlaces_.size(); }
      public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MyPlaceBookmark getMyPlaces(int index) { return myPlaces_.get(index); }
      public Builder setMyPlaces(int index, com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MyPlaceBookmark value) { if (value == null) throw new NullPointerException(); myPlaces_.set(index, value); return this; }
      public Builder addMyPlaces(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MyPlaceBookmark value) { if (value == null) throw new NullPointerException(); myPlaces_.add(value); return this; }
      public Builder addMyPlaces(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MyPlaceBookmark.Builder builderForValue) { myPlaces_.add(builderForValue.build()); return this; }
      public Builder addAllMyPlaces(java.lang.Iterable<? extends com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MyPlaceBookmark> values) { addAll(values, myPlaces_); return this; }
      public Builder clearMyPlaces() { myPlaces_.clear(); return this; }
      private java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusStopBookmark> busStops_ = new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusStopBookmark>();
      public java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusStopBookmark> getBusStopsList() { return java.util.Collections.unmodifiableList(busStops_); }
      public int getBusStopsCount() { return busStops_.size(); }
      public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusStopBookmark getBusStops(int index) { return busStops_.get(index); }
      public Builder setBusStops(int index, com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusStopBookmark value) { if (value == null) throw new NullPointerException(); busStops_.set(index, value); return this; }
      public Builder addBusStops(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusStopBookmark value) { if (value == null) throw new NullPointerException(); busStops_.add(value); return this; }
      public Builder addBusStops(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusStopBookmark.Builder builderForValue) { busStops_.add(builderForValue.build()); return this; }
      public Builder addAllBusStops(java.lang.Iterable<? extends com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusStopBookmark> values) { addAll(values, busStops_); return this; }
      public Builder clearBusStops() { busStops_.clear(); return this; }
      private java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusTransferDetailBookmark> buses_ = new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusTransferDetailBookmark>();
      public java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusTransferDetailBookmark> getBusesList() { return java.util.Collections.unmodifiableList(buses_); }
      public int getBusesCount() { return buses_.size(); }
      public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusTransferDetailBookmark getBuses(int index) { return buses_.get(index); }
      public Builder setBuses(int index, com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusTransferDetailBookmark value) { if (value == null) throw new NullPointerException(); buses_.set(index, value); return this; }
      public Builder addBuses(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusTransferDetailBookmark value) { if (value == null) throw new NullPointerException(); buses_.add(value); return this; }
      public Builder addBuses(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusTransferDetailBookmark.Builder builderForValue) { buses_.add(builderForValue.build()); return this; }
      public Builder addAllBuses(java.lang.Iterable<? extends com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusTransferDetailBookmark> values) { addAll(values, buses_); return this; }
      public Builder clearBuses() { buses_.clear(); return this; }
      private java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.WalkBookmark> walks_ = new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.WalkBookmark>();
      public java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.WalkBookmark> getWalksList() { return java.util.Collections.unmodifiableList(walks_); }
      public int getWalksCount() { return walks_.size(); }
      public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.WalkBookmark getWalks(int index) { return walks_.get(index); }
      public Builder setWalks(int index, com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.WalkBookmark value) { if (value == null) throw new NullPointerException(); walks_.set(index, value); return this; }
      public Builder addWalks(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.WalkBookmark value) { if (value == null) throw new NullPointerException(); walks_.add(value); return this; }
      public Builder addWalks(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.WalkBookmark.Builder builderForValue) { walks_.add(builderForValue.build()); return this; }
      public Builder addAllWalks(java.lang.Iterable<? extends com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.WalkBookmark> values) { addAll(values, walks_); return this; }
      public Builder clearWalks() { walks_.clear(); return this; }
      private java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.NavigationDetailBookmark> navs_ = new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.NavigationDetailBookmark>();
      public java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.NavigationDetailBookmark> getNavsList() { return java.util.Collections.unmodifiableList(navs_); }
      public int getNavsCount() { return navs_.size(); }
      public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.NavigationDetailBookmark getNavs(int index) { return navs_.get(index); }
      public Builder setNavs(int index, com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.NavigationDetailBookmark value) { if (value == null) throw new NullPointerException(); navs_.set(index, value); return this; }
      public Builder addNavs(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.NavigationDetailBookmark value) { if (value == null) throw new NullPointerException(); navs_.add(value); return this; }
      public Builder addNavs(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.NavigationDetailBookmark.Builder builderForValue) { navs_.add(builderForValue.build()); return this; }
      public Builder addAllNavs(java.lang.Iterable<? extends com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.NavigationDetailBookmark> values) { addAll(values, navs_); return this; }
      public Builder clearNavs() { navs_.clear(); return this; }
      private java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.TravelBookBookmark> travelBooks_ = new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.TravelBookBookmark>();
      public java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.TravelBookBookmark> getTravelBooksList() { return java.util.Collections.unmodifiableList(travelBooks_); }
      public int getTravelBooksCount() { return travelBooks_.size(); }
      public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.TravelBookBookmark getTravelBooks(int index) { return travelBooks_.get(index); }
      public Builder setTravelBooks(int index, com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.TravelBookBookmark value) { if (value == null) throw new NullPointerException(); travelBooks_.set(index, value); return this; }
      public Builder addTravelBooks(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.TravelBookBookmark value) { if (value == null) throw new NullPointerException(); travelBooks_.add(value); return this; }
      public Builder addTravelBooks(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.TravelBookBookmark.Builder builderForValue) { travelBooks_.add(builderForValue.build()); return this; }
      public Builder addAllTravelBooks(java.lang.Iterable<? extends com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.TravelBookBookmark> values) { addAll(values, travelBooks_); return this; }
      public Builder clearTravelBooks() { travelBooks_.clear(); return this; }
      private com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.UserInfo userInfo_ = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.UserInfo.getDefaultInstance();
      public boolean hasUserInfo() { return (bitField0_ & 0x00000001) != 0; }
      public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.UserInfo getUserInfo() { return userInfo_; }
      public Builder setUserInfo(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.UserInfo value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; userInfo_ = value; return this; }
      public Builder setUserInfo(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.UserInfo.Builder builderForValue) { userInfo_ = builderForValue.build(); bitField0_ |= 0x00000001; return this; }
      public Builder mergeUserInfo(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.UserInfo value) {
        userInfo_ = ((bitField0_ & 0x00000001) != 0) && userInfo_ != com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.UserInfo.getDefaultInstance() ? com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.UserInfo.newBuilder(userInfo_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000001; return this;
      }
      public Builder clearUserInfo() { userInfo_ = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.UserInfo.getDefaultInstance(); bitField0_ &= ~0x00000001; return this; }
      private java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.ArticleBookmark> articles_ = new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.ArticleBookmark>();
      public java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.ArticleBookmark> getArticlesList() { return java.util.Collections.unmodifiableList(articles_); }
      public int getArticlesCount() { return articles_.size(); }
      public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.ArticleBookmark getArticles(int index) { return articles_.get(index); }
      public Builder setArticles(int index, com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.ArticleBookmark value) { if (value == null) throw new NullPointerException(); articles_.set(index, value); return this; }
      public Builder addArticles(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.ArticleBookmark value) { if (value == null) throw new NullPointerException(); articles_.add(value); return this; }
      public Builder addArticles(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.ArticleBookmark.Builder builderForValue) { articles_.add(builderForValue.build()); return this; }
      public Builder addAllArticles(java.lang.Iterable<? extends com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.ArticleBookmark> values) { addAll(values, articles_); return this; }
      public Builder clearArticles() { articles_.clear(); return this; }
      private java.util.List<String> delBookmarks_ = new java.util.ArrayList<String>();
      public java.util.List<String> getDelBookmarksList() { return java.util.Collections.unmodifiableList(delBookmarks_); }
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
  public interface BookmarkUploadResultOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    boolean hasRet();
    int getRet();
    boolean hasMsg();
    String getMsg();
    boolean hasResponse();
    com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkUploadResult.BookmarkUploadResponse getResponse();
  }
  public static final class BookmarkUploadResult extends com.google.protobuf.GeneratedMessageLite implements BookmarkUploadResultOrBuilder {
    private BookmarkUploadResult(Builder builder) { super(builder); }
    private BookmarkUploadResult(boolean noInit) {}
    private static final BookmarkUploadResult defaultInstance;
    public static BookmarkUploadResult getDefaultInstance() { return defaultInstance; }
    public BookmarkUploadResult getDefaultInstanceForType() { return defaultInstance; }
    public interface BookmarkUploadResponseOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
      java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.ArticleBookmark> getArticlesList();
      int getArticlesCount();
      com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.ArticleBookmark getArticles(int index);
      java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.POIBookmark> getPoisList();
      int getPoisCount();
      com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.POIBookmark getPois(int index);
      java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MarkerBookmark> getMarkersList();
      int getMarkersCount();
      com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MarkerBookmark getMarkers(int index);
      java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MyPlaceBookmark> getMyPlacesList();
      int getMyPlacesCount();
      com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MyPlaceBookmark getMyPlaces(int index);
      java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusStopBookmark> getBusStopsList();
      int getBusStopsCount();
      com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusStopBookmark getBusStops(int index);
      java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusTransferDetailBookmark> getBusesList();
      int getBusesCount();
      com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusTransferDetailBookmark getBuses(int index);
      java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.WalkBookmark> getWalksList();
      int getWalksCount();
      com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.WalkBookmark getWalks(int index);
      java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.NavigationDetailBookmark> getNavsList();
      int getNavsCount();
      com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.NavigationDetailBookmark getNavs(int index);
      java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.TravelBookBookmark> getTravelBooksList();
      int getTravelBooksCount();
      com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.TravelBookBookmark getTravelBooks(int index);
      boolean hasUserInfo();
      com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.UserInfo getUserInfo();
    }
    public static final class BookmarkUploadResponse extends com.google.protobuf.GeneratedMessageLite implements BookmarkUploadResponseOrBuilder {
      private BookmarkUploadResponse(Builder builder) { super(builder); }
      private BookmarkUploadResponse(boolean noInit) {}
      private static final BookmarkUploadResponse defaultInstance;
      public static BookmarkUploadResponse getDefaultInstance() { return defaultInstance; }
      public BookmarkUploadResponse getDefaultInstanceForType() { return defaultInstance; }
      private int bitField0_;
      public static final int ARTICLES_FIELD_NUMBER = 1;
      private java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.ArticleBookmark> articles_;
      public java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.ArticleBookmark> getArticlesList() { return articles_; }
      public int getArticlesCount() { return articles_.size(); }
      public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.ArticleBookmark getArticles(int index) { return articles_.get(index); }
      public static final int POIS_FIELD_NUMBER = 2;
      private java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.POIBookmark> pois_;
      public java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.POIBookmark> getPoisList() { return pois_; }
      public int getPoisCount() { return pois_.size(); }
      public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.POIBookmark getPois(int index) { return pois_.get(index); }
      public static final int MARKERS_FIELD_NUMBER = 3;
      private java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MarkerBookmark> markers_;
      public java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MarkerBookmark> getMarkersList() { return markers_; }
      public int getMarkersCount() { return markers_.size(); }
      public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MarkerBookmark getMarkers(int index) { return markers_.get(index); }
      public static final int MY_PLACES_FIELD_NUMBER = 4;
      private java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MyPlaceBookmark> myPlaces_;
      public java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MyPlaceBookmark> getMyPlacesList() { return myPlaces_; }
      public int getMyPlacesCount() { return myPlaces_.size(); }
      public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MyPlaceBookmark getMyPlaces(int index) { return myPlaces_.get(index); }
      public static final int BUS_STOPS_FIELD_NUMBER = 5;
      private java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusStopBookmark> busStops_;
      public java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusStopBookmark> getBusStopsList() { return busStops_; }
      public int getBusStopsCount() { return busStops_.size(); }
      public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusStopBookmark getBusStops(int index) { return busStops_.get(index); }
      public static final int BUSES_FIELD_NUMBER = 6;
      private java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusTransferDetailBookmark> buses_;
      public java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusTransferDetailBookmark> getBusesList() { return buses_; }
      public int getBusesCount() { return buses_.size(); }
      public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusTransferDetailBookmark getBuses(int index) { return buses_.get(index); }
      public static final int WALKS_FIELD_NUMBER = 7;
      private java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.WalkBookmark> walks_;
      public java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.WalkBookmark> getWalksList() { return walks_; }
      public int getWalksCount() { return walks_.size(); }
      public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.WalkBookmark getWalks(int index) { return walks_.get(index); }
      public static final int NAVS_FIELD_NUMBER = 8;
      private java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.NavigationDetailBookmark> navs_;
      public java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.NavigationDetailBookmark> getNavsList() { return navs_; }
      public int getNavsCount() { return navs_.size(); }
      public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.NavigationDetailBookmark getNavs(int index) { return navs_.get(index); }
      public static final int TRAVEL_BOOKS_FIELD_NUMBER = 9;
      private java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.TravelBookBookmark> travelBooks_;
      public java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.TravelBookBookmark> getTravelBooksList() { return travelBooks_; }
      public int getTravelBooksCount() { return travelBooks_.size(); }
      public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.TravelBookBookmark getTravelBooks(int index) { return travelBooks_.get(index); }
      public static final int USER_INFO_FIELD_NUMBER = 10;
      private com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.UserInfo userInfo_;
      public boolean hasUserInfo() { return (bitField0_ & 0x00000001) != 0; }
      public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.UserInfo getUserInfo() { return userInfo_; }
      private void initFields() {
        articles_ = java.util.Collections.emptyList();
        pois_ = java.util.Collections.emptyList();
        markers_ = java.util.Collections.emptyList();
        myPlaces_ = java.util.Collections.emptyList();
        busStops_ = java.util.Collections.emptyList();
        buses_ = java.util.Collections.emptyList();
        walks_ = java.util.Collections.emptyList();
        navs_ = java.util.Collections.emptyList();
        travelBooks_ = java.util.Collections.emptyList();
        userInfo_ = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.UserInfo.getDefaultInstance();
      }
      public final boolean isInitialized() { return true; }
      public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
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
        for (int i = 0; i < articles_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(1, articles_.get(i));
        for (int i = 0; i < pois_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(2, pois_.get(i));
        for (int i = 0; i < markers_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(3, markers_.get(i));
        for (int i = 0; i < myPlaces_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(4, myPlaces_.get(i));
        for (int i = 0; i < busStops_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(5, busStops_.get(i));
        for (int i = 0; i < buses_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(6, buses_.get(i));
        for (int i = 0; i < walks_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(7, walks_.get(i));
        for (int i = 0; i < navs_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(8, navs_.get(i));
        for (int i = 0; i < travelBooks_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(9, travelBooks_.get(i));
        if ((bitField0_ & 0x00000001) != 0) size += com.google.protobuf.CodedOutputStream.computeMessageSize(10, userInfo_);
        memoizedSerializedSize = size;
        return size;
      }
      public static BookmarkUploadResponse parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static BookmarkUploadResponse parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static BookmarkUploadResponse parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static BookmarkUploadResponse parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static BookmarkUploadResponse parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
        Builder builder = newBuilder();
        return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
      }
      public static Builder newBuilder() { return new Builder(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(BookmarkUploadResponse prototype) { return newBuilder().mergeFrom(prototype); }
      public Builder toBuilder() { return newBuilder(this); }
      public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<BookmarkUploadResponse, Builder> implements BookmarkUploadResponseOrBuilder {
        private Builder() {}
        public Builder clear() {
          super.clear();
          articles_ = new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.ArticleBookmark>();
          pois_ = new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.POIBookmark>();
          markers_ = new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MarkerBookmark>();
          myPlaces_ = new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MyPlaceBookmark>();
          busStops_ = new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusStopBookmark>();
          buses_ = new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusTransferDetailBookmark>();
          walks_ = new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.WalkBookmark>();
          navs_ = new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.NavigationDetailBookmark>();
          travelBooks_ = new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.TravelBookBookmark>();
          userInfo_ = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.UserInfo.getDefaultInstance();
          bitField0_ = 0;
          return this;
        }
        public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
        public BookmarkUploadResponse getDefaultInstanceForType() { return BookmarkUploadResponse.getDefaultInstance(); }
        public BookmarkUploadResponse build() { return buildPartial(); }
        public BookmarkUploadResponse buildPartial() {
          BookmarkUploadResponse result = new BookmarkUploadResponse(this);
          result.articles_ = java.util.Collections.unmodifiableList(new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.ArticleBookmark>(articles_));
          result.pois_ = java.util.Collections.unmodifiableList(new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.POIBookmark>(pois_));
          result.markers_ = java.util.Collections.unmodifiableList(new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MarkerBookmark>(markers_));
          result.myPlaces_ = java.util.Collections.unmodifiableList(new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MyPlaceBookmark>(myPlaces_));
          result.busStops_ = java.util.Collections.unmodifiableList(new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusStopBookmark>(busStops_));
          result.buses_ = java.util.Collections.unmodifiableList(new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusTransferDetailBookmark>(buses_));
          result.walks_ = java.util.Collections.unmodifiableList(new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.WalkBookmark>(walks_));
          result.navs_ = java.util.Collections.unmodifiableList(new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.NavigationDetailBookmark>(navs_));
          result.travelBooks_ = java.util.Collections.unmodifiableList(new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.TravelBookBookmark>(travelBooks_));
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
        public Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
          while (true) {
            int tag = input.readTag();
            switch (tag) {
              case 0: return this;
              default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
              case 10: {
                com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.ArticleBookmark.Builder sub = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.ArticleBookmark.newBuilder();
                input.readMessage(sub, extensionRegistry);
                addArticles(sub.buildPartial());
                break;
              }
              case 18: {
                com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.POIBookmark.Builder sub = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.POIBookmark.newBuilder();
                input.readMessage(sub, extensionRegistry);
                addPois(sub.buildPartial());
                break;
              }
              case 26: {
                com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MarkerBookmark.Builder sub = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MarkerBookmark.newBuilder();
                input.readMessage(sub, extensionRegistry);
                addMarkers(sub.buildPartial());
                break;
              }
              case 34: {
                com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MyPlaceBookmark.Builder sub = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MyPlaceBookmark.newBuilder();
                input.readMessage(sub, extensionRegistry);
                addMyPlaces(sub.buildPartial());
                break;
              }
              case 42: {
                com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusStopBookmark.Builder sub = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusStopBookmark.newBuilder();
                input.readMessage(sub, extensionRegistry);
                addBusStops(sub.buildPartial());
                break;
              }
              case 50: {
                com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusTransferDetailBookmark.Builder sub = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusTransferDetailBookmark.newBuilder();
                input.readMessage(sub, extensionRegistry);
                addBuses(sub.buildPartial());
                break;
              }
              case 58: {
                com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.WalkBookmark.Builder sub = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.WalkBookmark.newBuilder();
                input.readMessage(sub, extensionRegistry);
                addWalks(sub.buildPartial());
                break;
              }
              case 66: {
                com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.NavigationDetailBookmark.Builder sub = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.NavigationDetailBookmark.newBuilder();
                input.readMessage(sub, extensionRegistry);
                addNavs(sub.buildPartial());
                break;
              }
              case 74: {
                com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.TravelBookBookmark.Builder sub = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.TravelBookBookmark.newBuilder();
                input.readMessage(sub, extensionRegistry);
                addTravelBooks(sub.buildPartial());
                break;
              }
              case 82: {
                com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.UserInfo.Builder sub = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.UserInfo.newBuilder();
                if (hasUserInfo()) sub.mergeFrom(getUserInfo());
                input.readMessage(sub, extensionRegistry);
                setUserInfo(sub.buildPartial());
                break;
              }
            }
          }
        }
        private int bitField0_;
        private java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.ArticleBookmark> articles_ = new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.ArticleBookmark>();
        public java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.ArticleBookmark> getArticlesList() { return java.util.Collections.unmodifiableList(articles_); }
        public int getArticlesCount() { return articles_.size(); }
        public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.ArticleBookmark getArticles(int index) { return articles_.get(index); }
        public Builder setArticles(int index, com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.ArticleBookmark value) { if (value == null) throw new NullPointerException(); articles_.set(index, value); return this; }
        public Builder addArticles(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.ArticleBookmark value) { if (value == null) throw new NullPointerException(); articles_.add(value); return this; }
        public Builder addArticles(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.ArticleBookmark.Builder builderForValue) { articles_.add(builderForValue.build()); return this; }
        public Builder addAllArticles(java.lang.Iterable<? extends com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.ArticleBookmark> values) { addAll(values, articles_); return this; }
        public Builder clearArticles() { articles_.clear(); return this; }
        private java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.POIBookmark> pois_ = new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.POIBookmark>();
        public java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.POIBookmark> getPoisList() { return java.util.Collections.unmodifiableList(pois_); }
        public int getPoisCount() { return pois_.size(); }
        public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.POIBookmark getPois(int index) { return pois_.get(index); }
        public Builder setPois(int index, com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.POIBookmark value) { if (value == null) throw new NullPointerException(); pois_.set(index, value); return this; }
        public Builder addPois(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.POIBookmark value) { if (value == null) throw new NullPointerException(); pois_.add(value); return this; }
        public Builder addPois(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.POIBookmark.Builder builderForValue) { pois_.add(builderForValue.build()); return this; }
        public Builder addAllPois(java.lang.Iterable<? extends com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.POIBookmark> values) { addAll(values, pois_); return this; }
        public Builder clearPois() { pois_.clear(); return this; }
        private java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MarkerBookmark> markers_ = new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MarkerBookmark>();
        public java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MarkerBookmark> getMarkersList() { return java.util.Collections.unmodifiableList(markers_); }
        public int getMarkersCount() { return markers_.size(); }
        public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MarkerBookmark getMarkers(int index) { return markers_.get(index); }
        public Builder setMarkers(int index, com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MarkerBookmark value) { if (value == null) throw new NullPointerException(); markers_.set(index, value); return this; }
        public Builder addMarkers(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MarkerBookmark value) { if (value == null) throw new NullPointerException(); markers_.add(value); return this; }
        public Builder addMarkers(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MarkerBookmark.Builder builderForValue) { markers_.add(builderForValue.build()); return this; }
        public Builder addAllMarkers(java.lang.Iterable<? extends com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MarkerBookmark> values) { addAll(values, markers_); return this; }
        public Builder clearMarkers() { markers_.clear(); return this; }
        private java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MyPlaceBookmark> myPlaces_ = new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MyPlaceBookmark>();
        public java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MyPlaceBookmark> getMyPlacesList() { return java.util.Collections.unmodifiableList(myPlaces_); }
        public int getMyPlacesCount() { return myPlaces_.size(); }
        public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MyPlaceBookmark getMyPlaces(int index) { return myPlaces_.get(index); }
        public Builder setMyPlaces(int index, com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MyPlaceBookmark value) { if (value == null) throw new NullPointerException(); myPlaces_.set(index, value); return this; }
        public Builder addMyPlaces(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MyPlaceBookmark value) { if (value == null) throw new NullPointerException(); myPlaces_.add(value); return this; }
        public Builder addMyPlaces(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MyPlaceBookmark.Builder builderForValue) { myPlaces_.add(builderForValue.build()); return this; }
        public Builder addAllMyPlaces(java.lang.Iterable<? extends com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.MyPlaceBookmark> values) { addAll(values, myPlaces_); return this; }
        public Builder clearMyPlaces() { myPlaces_.clear(); return this; }
        private java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusStopBookmark> busStops_ = new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusStopBookmark>();
        public java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusStopBookmark> getBusStopsList() { return java.util.Collections.unmodifiableList(busStops_); }
        public int getBusStopsCount() { return busStops_.size(); }
        public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusStopBookmark getBusStops(int index) { return busStops_.get(index); }
        public Builder setBusStops(int index, com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusStopBookmark value) { if (value == null) throw new NullPointerException(); busStops_.set(index, value); return this; }
        public Builder addBusStops(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusStopBookmark value) { if (value == null) throw new NullPointerException(); busStops_.add(value); return this; }
        public Builder addBusStops(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusStopBookmark.Builder builderForValue) { busStops_.add(builderForValue.build()); return this; }
        public Builder addAllBusStops(java.lang.Iterable<? extends com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusStopBookmark> values) { addAll(values, busStops_); return this; }
        public Builder clearBusStops() { busStops_.clear(); return this; }
        private java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusTransferDetailBookmark> buses_ = new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusTransferDetailBookmark>();
        public java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusTransferDetailBookmark> getBusesList() { return java.util.Collections.unmodifiableList(buses_); }
        public int getBusesCount() { return buses_.size(); }
        public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusTransferDetailBookmark getBuses(int index) { return buses_.get(index); }
        public Builder setBuses(int index, com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusTransferDetailBookmark value) { if (value == null) throw new NullPointerException(); buses_.set(index, value); return this; }
        public Builder addBuses(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusTransferDetailBookmark value) { if (value == null) throw new NullPointerException(); buses_.add(value); return this; }
        public Builder addBuses(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusTransferDetailBookmark.Builder builderForValue) { buses_.add(builderForValue.build()); return this; }
        public Builder addAllBuses(java.lang.Iterable<? extends com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BusTransferDetailBookmark> values) { addAll(values, buses_); return this; }
        public Builder clearBuses() { buses_.clear(); return this; }
        private java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.WalkBookmark> walks_ = new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.WalkBookmark>();
        public java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.WalkBookmark> getWalksList() { return java.util.Collections.unmodifiableList(walks_); }
        public int getWalksCount() { return walks_.size(); }
        public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.WalkBookmark getWalks(int index) { return walks_.get(index); }
        public Builder setWalks(int index, com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.WalkBookmark value) { if (value == null) throw new NullPointerException(); walks_.set(index, value); return this; }
        public Builder addWalks(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.WalkBookmark value) { if (value == null) throw new NullPointerException(); walks_.add(value); return this; }
        public Builder addWalks(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.WalkBookmark.Builder builderForValue) { walks_.add(builderForValue.build()); return this; }
        public Builder addAllWalks(java.lang.Iterable<? extends com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.WalkBookmark> values) { addAll(values, walks_); return this; }
        public Builder clearWalks() { walks_.clear(); return this; }
        private java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.NavigationDetailBookmark> navs_ = new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.NavigationDetailBookmark>();
        public java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.NavigationDetailBookmark> getNavsList() { return java.util.Collections.unmodifiableList(navs_); }
        public int getNavsCount() { return navs_.size(); }
        public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.NavigationDetailBookmark getNavs(int index) { return navs_.get(index); }
        public Builder setNavs(int index, com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.NavigationDetailBookmark value) { if (value == null) throw new NullPointerException(); navs_.set(index, value); return this; }
        public Builder addNavs(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.NavigationDetailBookmark value) { if (value == null) throw new NullPointerException(); navs_.add(value); return this; }
        public Builder addNavs(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.NavigationDetailBookmark.Builder builderForValue) { navs_.add(builderForValue.build()); return this; }
        public Builder addAllNavs(java.lang.Iterable<? extends com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.NavigationDetailBookmark> values) { addAll(values, navs_); return this; }
        public Builder clearNavs() { navs_.clear(); return this; }
        private java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.TravelBookBookmark> travelBooks_ = new java.util.ArrayList<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.TravelBookBookmark>();
        public java.util.List<com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.TravelBookBookmark> getTravelBooksList() { return java.util.Collections.unmodifiableList(travelBooks_); }
        public int getTravelBooksCount() { return travelBooks_.size(); }
        public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.TravelBookBookmark getTravelBooks(int index) { return travelBooks_.get(index); }
        public Builder setTravelBooks(int index, com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.TravelBookBookmark value) { if (value == null) throw new NullPointerException(); travelBooks_.set(index, value); return this; }
        public Builder addTravelBooks(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.TravelBookBookmark value) { if (value == null) throw new NullPointerException(); travelBooks_.add(value); return this; }
        public Builder addTravelBooks(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.TravelBookBookmark.Builder builderForValue) { travelBooks_.add(builderForValue.build()); return this; }
        public Builder addAllTravelBooks(java.lang.Iterable<? extends com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.TravelBookBookmark> values) { addAll(values, travelBooks_); return this; }
        public Builder clearTravelBooks() { travelBooks_.clear(); return this; }
        private com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.UserInfo userInfo_ = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.UserInfo.getDefaultInstance();
        public boolean hasUserInfo() { return (bitField0_ & 0x00000001) != 0; }
        public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.UserInfo getUserInfo() { return userInfo_; }
        public Builder setUserInfo(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.UserInfo value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; userInfo_ = value; return this; }
        public Builder setUserInfo(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.UserInfo.Builder builderForValue) { userInfo_ = builderForValue.build(); bitField0_ |= 0x00000001; return this; }
        public Builder mergeUserInfo(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.UserInfo value) {
          userInfo_ = ((bitField0_ & 0x00000001) != 0) && userInfo_ != com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.UserInfo.getDefaultInstance() ? com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.UserInfo.newBuilder(userInfo_).mergeFrom(value).buildPartial() : value;
          bitField0_ |= 0x00000001; return this;
        }
        public Builder clearUserInfo() { userInfo_ = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.UserInfo.getDefaultInstance(); bitField0_ &= ~0x00000001; return this; }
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
    private com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkUploadResult.BookmarkUploadResponse response_;
    public boolean hasResponse() { return (bitField0_ & 0x00000004) != 0; }
    public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkUploadResult.BookmarkUploadResponse getResponse() { return response_; }
    private void initFields() {
      ret_ = 0;
      msg_ = "";
      response_ = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkUploadResult.BookmarkUploadResponse.getDefaultInstance();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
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
      if ((bitField0_ & 0x00000001) != 0) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, ret_);
      if ((bitField0_ & 0x00000002) != 0) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, msg_);
      if ((bitField0_ & 0x00000004) != 0) size += com.google.protobuf.CodedOutputStream.computeMessageSize(3, response_);
      memoizedSerializedSize = size;
      return size;
    }
    public static BookmarkUploadResult parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static BookmarkUploadResult parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static BookmarkUploadResult parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static BookmarkUploadResult parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static BookmarkUploadResult parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(BookmarkUploadResult prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<BookmarkUploadResult, Builder> implements BookmarkUploadResultOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        ret_ = 0;
        msg_ = "";
        response_ = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkUploadResult.BookmarkUploadResponse.getDefaultInstance();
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
      public Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 8: bitField0_ |= 0x00000001; ret_ = input.readInt32(); break;
            case 18: bitField0_ |= 0x00000002; msg_ = input.readString(); break;
            case 26: {
              com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkUploadResult.BookmarkUploadResponse.Builder sub = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkUploadResult.BookmarkUploadResponse.newBuilder();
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
      private com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkUploadResult.BookmarkUploadResponse response_ = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkUploadResult.BookmarkUploadResponse.getDefaultInstance();
      public boolean hasResponse() { return (bitField0_ & 0x00000004) != 0; }
      public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkUploadResult.BookmarkUploadResponse getResponse() { return response_; }
      public Builder setResponse(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkUploadResult.BookmarkUploadResponse value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000004; response_ = value; return this; }
      public Builder setResponse(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkUploadResult.BookmarkUploadResponse.Builder builderForValue) { response_ = builderForValue.build(); bitField0_ |= 0x00000004; return this; }
      public Builder mergeResponse(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkUploadResult.BookmarkUploadResponse value) {
        response_ = ((bitField0_ & 0x00000004) != 0) && response_ != com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkUploadResult.BookmarkUploadResponse.getDefaultInstance() ? com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkUploadResult.BookmarkUploadResponse.newBuilder(response_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000004; return this;
      }
      public Builder clearResponse() { response_ = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkUploadResult.BookmarkUploadResponse.getDefaultInstance(); bitField0_ &= ~0x00000004; return this; }
    }
    static {
      defaultInstance = new BookmarkUploadResult(true);
      defaultInstance.initFields();
    }
  }
  public interface BusStopBookmarkOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    boolean hasStatus();
    com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus getStatus();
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
    com.evrovan.map.sharedata.message.SharedDataMessage.SharedBusStop getData();
  }
  public static final class BusStopBookmark extends com.google.protobuf.GeneratedMessageLite implements BusStopBookmarkOrBuilder {
    private BusStopBookmark(Builder builder) { super(builder); }
    private BusStopBookmark(boolean noInit) {}
    private static final BusStopBookmark defaultInstance;
    public static BusStopBookmark getDefaultInstance() { return defaultInstance; }
    public BusStopBookmark getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int STATUS_FIELD_NUMBER = 1;
    private com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus status_;
    public boolean hasStatus() { return (bitField0_ & 0x00000001) != 0; }
    public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus getStatus() { return status_; }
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
    private com.evrovan.map.sharedata.message.SharedDataMessage.SharedBusStop data_;
    public boolean hasData() { return (bitField0_ & 0x00000080) != 0; }
    public com.evrovan.map.sharedata.message.SharedDataMessage.SharedBusStop getData() { return data_; }
    private void initFields() {
      status_ = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus.unknown;
      id_ = "";
      version_ = 0L;
      rid_ = "";
      createTime_ = 0L;
      localCreateTime_ = 0L;
      localVersion_ = "";
      data_ = com.evrovan.map.sharedata.message.SharedDataMessage.SharedBusStop.getDefaultInstance();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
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
      if ((bitField0_ & 0x00000001) != 0) size += com.google.protobuf.CodedOutputStream.computeEnumSize(1, status_.getNumber());
      if ((bitField0_ & 0x00000002) != 0) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, id_);
      if ((bitField0_ & 0x00000004) != 0) size += com.google.protobuf.CodedOutputStream.computeInt64Size(3, version_);
      if ((bitField0_ & 0x00000008) != 0) size += com.google.protobuf.CodedOutputStream.computeStringSize(4, rid_);
      if ((bitField0_ & 0x00000010) != 0) size += com.google.protobuf.CodedOutputStream.computeInt64Size(5, createTime_);
      if ((bitField0_ & 0x00000020) != 0) size += com.google.protobuf.CodedOutputStream.computeInt64Size(6, localCreateTime_);
      if ((bitField0_ & 0x00000040) != 0) size += com.google.protobuf.CodedOutputStream.computeStringSize(7, localVersion_);
      if ((bitField0_ & 0x00000080) != 0) size += com.google.protobuf.CodedOutputStream.computeMessageSize(8, data_);
      memoizedSerializedSize = size;
      return size;
    }
    public static BusStopBookmark parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static BusStopBookmark parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static BusStopBookmark parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static BusStopBookmark parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static BusStopBookmark parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(BusStopBookmark prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<BusStopBookmark, Builder> implements BusStopBookmarkOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        status_ = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus.unknown;
        id_ = "";
        version_ = 0L;
        rid_ = "";
        createTime_ = 0L;
        localCreateTime_ = 0L;
        localVersion_ = "";
        data_ = com.evrovan.map.sharedata.message.SharedDataMessage.SharedBusStop.getDefaultInstance();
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
      public Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 8: {
              com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus value = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus.valueOf(input.readEnum());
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
              com.evrovan.map.sharedata.message.SharedDataMessage.SharedBusStop.Builder sub = com.evrovan.map.sharedata.message.SharedDataMessage.SharedBusStop.newBuilder();
              if (hasData()) sub.mergeFrom(getData());
              input.readMessage(sub, extensionRegistry);
              setData(sub.buildPartial());
              break;
            }
          }
        }
      }
      private int bitField0_;
      private com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus status_ = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus.unknown;
      public boolean hasStatus() { return (bitField0_ & 0x00000001) != 0; }
      public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus getStatus() { return status_; }
      public Builder setStatus(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; status_ = value; return this; }
      public Builder clearStatus() { status_ = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus.unknown; bitField0_ &= ~0x00000001; return this; }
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
      private com.evrovan.map.sharedata.message.SharedDataMessage.SharedBusStop data_ = com.evrovan.map.sharedata.message.SharedDataMessage.SharedBusStop.getDefaultInstance();
      public boolean hasData() { return (bitField0_ & 0x00000080) != 0; }
      public com.evrovan.map.sharedata.message.SharedDataMessage.SharedBusStop getData() { return data_; }
      public Builder setData(com.evrovan.map.sharedata.message.SharedDataMessage.SharedBusStop value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000080; data_ = value; return this; }
      public Builder setData(com.evrovan.map.sharedata.message.SharedDataMessage.SharedBusStop.Builder builderForValue) { data_ = builderForValue.build(); bitField0_ |= 0x00000080; return this; }
      public Builder mergeData(com.evrovan.map.sharedata.message.SharedDataMessage.SharedBusStop value) {
        data_ = ((bitField0_ & 0x00000080) != 0) && data_ != com.evrovan.map.sharedata.message.SharedDataMessage.SharedBusStop.getDefaultInstance() ? com.evrovan.map.sharedata.message.SharedDataMessage.SharedBusStop.newBuilder(data_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000080; return this;
      }
      public Builder clearData() { data_ = com.evrovan.map.sharedata.message.SharedDataMessage.SharedBusStop.getDefaultInstance(); bitField0_ &= ~0x00000080; return this; }
    }
    static {
      defaultInstance = new BusStopBookmark(true);
      defaultInstance.initFields();
    }
  }
  public interface BusTransferDetailBookmarkOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    boolean hasStatus();
    com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus getStatus();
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
    com.evrovan.map.sharedata.message.SharedDataMessage.SharedBusTransferDetail getData();
  }
  public static final class BusTransferDetailBookmark extends com.google.protobuf.GeneratedMessageLite implements BusTransferDetailBookmarkOrBuilder {
    private BusTransferDetailBookmark(Builder builder) { super(builder); }
    private BusTransferDetailBookmark(boolean noInit) {}
    private static final BusTransferDetailBookmark defaultInstance;
    public static BusTransferDetailBookmark getDefaultInstance() { return defaultInstance; }
    public BusTransferDetailBookmark getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int STATUS_FIELD_NUMBER = 1;
    private com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus status_;
    public boolean hasStatus() { return (bitField0_ & 0x00000001) != 0; }
    public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus getStatus() { return status_; }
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
    private com.evrovan.map.sharedata.message.SharedDataMessage.SharedBusTransferDetail data_;
    public boolean hasData() { return (bitField0_ & 0x00000200) != 0; }
    public com.evrovan.map.sharedata.message.SharedDataMessage.SharedBusTransferDetail getData() { return data_; }
    private void initFields() {
      status_ = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus.unknown;
      id_ = "";
      version_ = 0L;
      rid_ = "";
      createTime_ = 0L;
      name_ = "";
      localCreateTime_ = 0L;
      localVersion_ = "";
      tinyurl_ = "";
      data_ = com.evrovan.map.sharedata.message.SharedDataMessage.SharedBusTransferDetail.getDefaultInstance();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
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
      if ((bitField0_ & 0x00000001) != 0) size += com.google.protobuf.CodedOutputStream.computeEnumSize(1, status_.getNumber());
      if ((bitField0_ & 0x00000002) != 0) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, id_);
      if ((bitField0_ & 0x00000004) != 0) size += com.google.protobuf.CodedOutputStream.computeInt64Size(3, version_);
      if ((bitField0_ & 0x00000008) != 0) size += com.google.protobuf.CodedOutputStream.computeStringSize(4, rid_);
      if ((bitField0_ & 0x00000010) != 0) size += com.google.protobuf.CodedOutputStream.computeInt64Size(5, createTime_);
      if ((bitField0_ & 0x00000020) != 0) size += com.google.protobuf.CodedOutputStream.computeStringSize(6, name_);
      if ((bitField0_ & 0x00000040) != 0) size += com.google.protobuf.CodedOutputStream.computeInt64Size(7, localCreateTime_);
      if ((bitField0_ & 0x00000080) != 0) size += com.google.protobuf.CodedOutputStream.computeStringSize(8, localVersion_);
      if ((bitField0_ & 0x00000100) != 0) size += com.google.protobuf.CodedOutputStream.computeStringSize(9, tinyurl_);
      if ((bitField0_ & 0x00000200) != 0) size += com.google.protobuf.CodedOutputStream.computeMessageSize(10, data_);
      memoizedSerializedSize = size;
      return size;
    }
    public static BusTransferDetailBookmark parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static BusTransferDetailBookmark parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static BusTransferDetailBookmark parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static BusTransferDetailBookmark parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static BusTransferDetailBookmark parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(BusTransferDetailBookmark prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<BusTransferDetailBookmark, Builder> implements BusTransferDetailBookmarkOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        status_ = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus.unknown;
        id_ = "";
        version_ = 0L;
        rid_ = "";
        createTime_ = 0L;
        name_ = "";
        localCreateTime_ = 0L;
        localVersion_ = "";
        tinyurl_ = "";
        data_ = com.evrovan.map.sharedata.message.SharedDataMessage.SharedBusTransferDetail.getDefaultInstance();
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
      public Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 8: {
              com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus value = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus.valueOf(input.readEnum());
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
              com.evrovan.map.sharedata.message.SharedDataMessage.SharedBusTransferDetail.Builder sub = com.evrovan.map.sharedata.message.SharedDataMessage.SharedBusTransferDetail.newBuilder();
              if (hasData()) sub.mergeFrom(getData());
              input.readMessage(sub, extensionRegistry);
              setData(sub.buildPartial());
              break;
            }
          }
        }
      }
      private int bitField0_;
      private com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus status_ = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus.unknown;
      public boolean hasStatus() { return (bitField0_ & 0x00000001) != 0; }
      public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus getStatus() { return status_; }
      public Builder setStatus(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; status_ = value; return this; }
      public Builder clearStatus() { status_ = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus.unknown; bitField0_ &= ~0x00000001; return this; }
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
      private com.evrovan.map.sharedata.message.SharedDataMessage.SharedBusTransferDetail data_ = com.evrovan.map.sharedata.message.SharedDataMessage.SharedBusTransferDetail.getDefaultInstance();
      public boolean hasData() { return (bitField0_ & 0x00000200) != 0; }
      public com.evrovan.map.sharedata.message.SharedDataMessage.SharedBusTransferDetail getData() { return data_; }
      public Builder setData(com.evrovan.map.sharedata.message.SharedDataMessage.SharedBusTransferDetail value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000200; data_ = value; return this; }
      public Builder setData(com.evrovan.map.sharedata.message.SharedDataMessage.SharedBusTransferDetail.Builder builderForValue) { data_ = builderForValue.build(); bitField0_ |= 0x00000200; return this; }
      public Builder mergeData(com.evrovan.map.sharedata.message.SharedDataMessage.SharedBusTransferDetail value) {
        data_ = ((bitField0_ & 0x00000200) != 0) && data_ != com.evrovan.map.sharedata.message.SharedDataMessage.SharedBusTransferDetail.getDefaultInstance() ? com.evrovan.map.sharedata.message.SharedDataMessage.SharedBusTransferDetail.newBuilder(data_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000200; return this;
      }
      public Builder clearData() { data_ = com.evrovan.map.sharedata.message.SharedDataMessage.SharedBusTransferDetail.getDefaultInstance(); bitField0_ &= ~0x00000200; return this; }
    }
    static {
      defaultInstance = new BusTransferDetailBookmark(true);
      defaultInstance.initFields();
    }
  }
  public interface MarkerBookmarkOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    boolean hasStatus();
    com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus getStatus();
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
    com.evrovan.map.sharedata.message.SharedDataMessage.SharedMarker getData();
  }
  public static final class MarkerBookmark extends com.google.protobuf.GeneratedMessageLite implements MarkerBookmarkOrBuilder {
    private MarkerBookmark(Builder builder) { super(builder); }
    private MarkerBookmark(boolean noInit) {}
    private static final MarkerBookmark defaultInstance;
    public static MarkerBookmark getDefaultInstance() { return defaultInstance; }
    public MarkerBookmark getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int STATUS_FIELD_NUMBER = 1;
    private com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus status_;
    public boolean hasStatus() { return (bitField0_ & 0x00000001) != 0; }
    public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus getStatus() { return status_; }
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
    private com.evrovan.map.sharedata.message.SharedDataMessage.SharedMarker data_;
    public boolean hasData() { return (bitField0_ & 0x00000080) != 0; }
    public com.evrovan.map.sharedata.message.SharedDataMessage.SharedMarker getData() { return data_; }
    private void initFields() {
      status_ = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus.unknown;
      id_ = "";
      version_ = 0L;
      rid_ = "";
      createTime_ = 0L;
      localCreateTime_ = 0L;
      localVersion_ = "";
      data_ = com.evrovan.map.sharedata.message.SharedDataMessage.SharedMarker.getDefaultInstance();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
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
      if ((bitField0_ & 0x00000001) != 0) size += com.google.protobuf.CodedOutputStream.computeEnumSize(1, status_.getNumber());
      if ((bitField0_ & 0x00000002) != 0) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, id_);
      if ((bitField0_ & 0x00000004) != 0) size += com.google.protobuf.CodedOutputStream.computeInt64Size(3, version_);
      if ((bitField0_ & 0x00000008) != 0) size += com.google.protobuf.CodedOutputStream.computeStringSize(4, rid_);
      if ((bitField0_ & 0x00000010) != 0) size += com.google.protobuf.CodedOutputStream.computeInt64Size(5, createTime_);
      if ((bitField0_ & 0x00000020) != 0) size += com.google.protobuf.CodedOutputStream.computeInt64Size(6, localCreateTime_);
      if ((bitField0_ & 0x00000040) != 0) size += com.google.protobuf.CodedOutputStream.computeStringSize(7, localVersion_);
      if ((bitField0_ & 0x00000080) != 0) size += com.google.protobuf.CodedOutputStream.computeMessageSize(8, data_);
      memoizedSerializedSize = size;
      return size;
    }
    public static MarkerBookmark parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static MarkerBookmark parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static MarkerBookmark parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static MarkerBookmark parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static MarkerBookmark parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(MarkerBookmark prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<MarkerBookmark, Builder> implements MarkerBookmarkOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        status_ = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus.unknown;
        id_ = "";
        version_ = 0L;
        rid_ = "";
        createTime_ = 0L;
        localCreateTime_ = 0L;
        localVersion_ = "";
        data_ = com.evrovan.map.sharedata.message.SharedDataMessage.SharedMarker.getDefaultInstance();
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
      public Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 8: {
              com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus value = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus.valueOf(input.readEnum());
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
              com.evrovan.map.sharedata.message.SharedDataMessage.SharedMarker.Builder sub = com.evrovan.map.sharedata.message.SharedDataMessage.SharedMarker.newBuilder();
              if (hasData()) sub.mergeFrom(getData());
              input.readMessage(sub, extensionRegistry);
              setData(sub.buildPartial());
              break;
            }
          }
        }
      }
      private int bitField0_;
      private com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus status_ = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus.unknown;
      public boolean hasStatus() { return (bitField0_ & 0x00000001) != 0; }
      public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus getStatus() { return status_; }
      public Builder setStatus(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; status_ = value; return this; }
      public Builder clearStatus() { status_ = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus.unknown; bitField0_ &= ~0x00000001; return this; }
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
      private com.evrovan.map.sharedata.message.SharedDataMessage.SharedMarker data_ = com.evrovan.map.sharedata.message.SharedDataMessage.SharedMarker.getDefaultInstance();
      public boolean hasData() { return (bitField0_ & 0x00000080) != 0; }
      public com.evrovan.map.sharedata.message.SharedDataMessage.SharedMarker getData() { return data_; }
      public Builder setData(com.evrovan.map.sharedata.message.SharedDataMessage.SharedMarker value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000080; data_ = value; return this; }
      public Builder setData(com.evrovan.map.sharedata.message.SharedDataMessage.SharedMarker.Builder builderForValue) { data_ = builderForValue.build(); bitField0_ |= 0x00000080; return this; }
      public Builder mergeData(com.evrovan.map.sharedata.message.SharedDataMessage.SharedMarker value) {
        data_ = ((bitField0_ & 0x00000080) != 0) && data_ != com.evrovan.map.sharedata.message.SharedDataMessage.SharedMarker.getDefaultInstance() ? com.evrovan.map.sharedata.message.SharedDataMessage.SharedMarker.newBuilder(data_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000080; return this;
      }
      public Builder clearData() { data_ = com.evrovan.map.sharedata.message.SharedDataMessage.SharedMarker.getDefaultInstance(); bitField0_ &= ~0x00000080; return this; }
    }
    static {
      defaultInstance = new MarkerBookmark(true);
      defaultInstance.initFields();
    }
  }
  public interface MyPlaceBookmarkOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    boolean hasStatus();
    com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus getStatus();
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
    com.evrovan.map.sharedata.message.SharedDataMessage.SharedMyPlace getData();
  }
  public static final class MyPlaceBookmark extends com.google.protobuf.GeneratedMessageLite implements MyPlaceBookmarkOrBuilder {
    private MyPlaceBookmark(Builder builder) { super(builder); }
    private MyPlaceBookmark(boolean noInit) {}
    private static final MyPlaceBookmark defaultInstance;
    public static MyPlaceBookmark getDefaultInstance() { return defaultInstance; }
    public MyPlaceBookmark getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int STATUS_FIELD_NUMBER = 1;
    private com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus status_;
    public boolean hasStatus() { return (bitField0_ & 0x00000001) != 0; }
    public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus getStatus() { return status_; }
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
    private com.evrovan.map.sharedata.message.SharedDataMessage.SharedMyPlace data_;
    public boolean hasData() { return (bitField0_ & 0x00000080) != 0; }
    public com.evrovan.map.sharedata.message.SharedDataMessage.SharedMyPlace getData() { return data_; }
    private void initFields() {
      status_ = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus.unknown;
      id_ = "";
      version_ = 0L;
      rid_ = "";
      createTime_ = 0L;
      localCreateTime_ = 0L;
      localVersion_ = "";
      data_ = com.evrovan.map.sharedata.message.SharedDataMessage.SharedMyPlace.getDefaultInstance();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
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
      if ((bitField0_ & 0x00000001) != 0) size += com.google.protobuf.CodedOutputStream.computeEnumSize(1, status_.getNumber());
      if ((bitField0_ & 0x00000002) != 0) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, id_);
      if ((bitField0_ & 0x00000004) != 0) size += com.google.protobuf.CodedOutputStream.computeInt64Size(3, version_);
      if ((bitField0_ & 0x00000008) != 0) size += com.google.protobuf.CodedOutputStream.computeStringSize(4, rid_);
      if ((bitField0_ & 0x00000010) != 0) size += com.google.protobuf.CodedOutputStream.computeInt64Size(5, createTime_);
      if ((bitField0_ & 0x00000020) != 0) size += com.google.protobuf.CodedOutputStream.computeInt64Size(6, localCreateTime_);
      if ((bitField0_ & 0x00000040) != 0) size += com.google.protobuf.CodedOutputStream.computeStringSize(7, localVersion_);
      if ((bitField0_ & 0x00000080) != 0) size += com.google.protobuf.CodedOutputStream.computeMessageSize(8, data_);
      memoizedSerializedSize = size;
      return size;
    }
    public static MyPlaceBookmark parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static MyPlaceBookmark parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static MyPlaceBookmark parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static MyPlaceBookmark parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static MyPlaceBookmark parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(MyPlaceBookmark prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<MyPlaceBookmark, Builder> implements MyPlaceBookmarkOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        status_ = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus.unknown;
        id_ = "";
        version_ = 0L;
        rid_ = "";
        createTime_ = 0L;
        localCreateTime_ = 0L;
        localVersion_ = "";
        data_ = com.evrovan.map.sharedata.message.SharedDataMessage.SharedMyPlace.getDefaultInstance();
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
      public Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 8: {
              com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus value = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus.valueOf(input.readEnum());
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
              com.evrovan.map.sharedata.message.SharedDataMessage.SharedMyPlace.Builder sub = com.evrovan.map.sharedata.message.SharedDataMessage.SharedMyPlace.newBuilder();
              if (hasData()) sub.mergeFrom(getData());
              input.readMessage(sub, extensionRegistry);
              setData(sub.buildPartial());
              break;
            }
          }
        }
      }
      private int bitField0_;
      private com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus status_ = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus.unknown;
      public boolean hasStatus() { return (bitField0_ & 0x00000001) != 0; }
      public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus getStatus() { return status_; }
      public Builder setStatus(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; status_ = value; return this; }
      public Builder clearStatus() { status_ = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus.unknown; bitField0_ &= ~0x00000001; return this; }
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
      private com.evrovan.map.sharedata.message.SharedDataMessage.SharedMyPlace data_ = com.evrovan.map.sharedata.message.SharedDataMessage.SharedMyPlace.getDefaultInstance();
      public boolean hasData() { return (bitField0_ & 0x00000080) != 0; }
      public com.evrovan.map.sharedata.message.SharedDataMessage.SharedMyPlace getData() { return data_; }
      public Builder setData(com.evrovan.map.sharedata.message.SharedDataMessage.SharedMyPlace value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000080; data_ = value; return this; }
      public Builder setData(com.evrovan.map.sharedata.message.SharedDataMessage.SharedMyPlace.Builder builderForValue) { data_ = builderForValue.build(); bitField0_ |= 0x00000080; return this; }
      public Builder mergeData(com.evrovan.map.sharedata.message.SharedDataMessage.SharedMyPlace value) {
        data_ = ((bitField0_ & 0x00000080) != 0) && data_ != com.evrovan.map.sharedata.message.SharedDataMessage.SharedMyPlace.getDefaultInstance() ? com.evrovan.map.sharedata.message.SharedDataMessage.SharedMyPlace.newBuilder(data_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000080; return this;
      }
      public Builder clearData() { data_ = com.evrovan.map.sharedata.message.SharedDataMessage.SharedMyPlace.getDefaultInstance(); bitField0_ &= ~0x00000080; return this; }
    }
    static {
      defaultInstance = new MyPlaceBookmark(true);
      defaultInstance.initFields();
    }
  }
  public interface NavigationDetailBookmarkOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    boolean hasStatus();
    com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus getStatus();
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
    com.evrovan.map.sharedata.message.SharedDataMessage.SharedNavigationDetail getData();
    boolean hasTinyurl();
    String getTinyurl();
  }
  public static final class NavigationDetailBookmark extends com.google.protobuf.GeneratedMessageLite implements NavigationDetailBookmarkOrBuilder {
    private NavigationDetailBookmark(Builder builder) { super(builder); }
    private NavigationDetailBookmark(boolean noInit) {}
    private static final NavigationDetailBookmark defaultInstance;
    public static NavigationDetailBookmark getDefaultInstance() { return defaultInstance; }
    public NavigationDetailBookmark getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int STATUS_FIELD_NUMBER = 1;
    private com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus status_;
    public boolean hasStatus() { return (bitField0_ & 0x00000001) != 0; }
    public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus getStatus() { return status_; }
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
    private com.evrovan.map.sharedata.message.SharedDataMessage.SharedNavigationDetail data_;
    public boolean hasData() { return (bitField0_ & 0x00000100) != 0; }
    public com.evrovan.map.sharedata.message.SharedDataMessage.SharedNavigationDetail getData() { return data_; }
    public static final int TINYURL_FIELD_NUMBER = 10;
    private String tinyurl_;
    public boolean hasTinyurl() { return (bitField0_ & 0x00000200) != 0; }
    public String getTinyurl() { return tinyurl_; }
    private void initFields() {
      status_ = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus.unknown;
      id_ = "";
      version_ = 0L;
      rid_ = "";
      createTime_ = 0L;
      name_ = "";
      localCreateTime_ = 0L;
      localVersion_ = "";
      data_ = com.evrovan.map.sharedata.message.SharedDataMessage.SharedNavigationDetail.getDefaultInstance();
      tinyurl_ = "";
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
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
      if ((bitField0_ & 0x00000001) != 0) size += com.google.protobuf.CodedOutputStream.computeEnumSize(1, status_.getNumber());
      if ((bitField0_ & 0x00000002) != 0) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, id_);
      if ((bitField0_ & 0x00000004) != 0) size += com.google.protobuf.CodedOutputStream.computeInt64Size(3, version_);
      if ((bitField0_ & 0x00000008) != 0) size += com.google.protobuf.CodedOutputStream.computeStringSize(4, rid_);
      if ((bitField0_ & 0x00000010) != 0) size += com.google.protobuf.CodedOutputStream.computeInt64Size(5, createTime_);
      if ((bitField0_ & 0x00000020) != 0) size += com.google.protobuf.CodedOutputStream.computeStringSize(6, name_);
      if ((bitField0_ & 0x00000040) != 0) size += com.google.protobuf.CodedOutputStream.computeInt64Size(7, localCreateTime_);
      if ((bitField0_ & 0x00000080) != 0) size += com.google.protobuf.CodedOutputStream.computeStringSize(8, localVersion_);
      if ((bitField0_ & 0x00000100) != 0) size += com.google.protobuf.CodedOutputStream.computeMessageSize(9, data_);
      if ((bitField0_ & 0x00000200) != 0) size += com.google.protobuf.CodedOutputStream.computeStringSize(10, tinyurl_);
      memoizedSerializedSize = size;
      return size;
    }
    public static NavigationDetailBookmark parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static NavigationDetailBookmark parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static NavigationDetailBookmark parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static NavigationDetailBookmark parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static NavigationDetailBookmark parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(NavigationDetailBookmark prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<NavigationDetailBookmark, Builder> implements NavigationDetailBookmarkOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        status_ = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus.unknown;
        id_ = "";
        version_ = 0L;
        rid_ = "";
        createTime_ = 0L;
        name_ = "";
        localCreateTime_ = 0L;
        localVersion_ = "";
        data_ = com.evrovan.map.sharedata.message.SharedDataMessage.SharedNavigationDetail.getDefaultInstance();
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
      public Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 8: {
              com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus value = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus.valueOf(input.readEnum());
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
              com.evrovan.map.sharedata.message.SharedDataMessage.SharedNavigationDetail.Builder sub = com.evrovan.map.sharedata.message.SharedDataMessage.SharedNavigationDetail.newBuilder();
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
      private com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus status_ = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus.unknown;
      public boolean hasStatus() { return (bitField0_ & 0x00000001) != 0; }
      public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus getStatus() { return status_; }
      public Builder setStatus(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; status_ = value; return this; }
      public Builder clearStatus() { status_ = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus.unknown; bitField0_ &= ~0x00000001; return this; }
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
      private com.evrovan.map.sharedata.message.SharedDataMessage.SharedNavigationDetail data_ = com.evrovan.map.sharedata.message.SharedDataMessage.SharedNavigationDetail.getDefaultInstance();
      public boolean hasData() { return (bitField0_ & 0x00000100) != 0; }
      public com.evrovan.map.sharedata.message.SharedDataMessage.SharedNavigationDetail getData() { return data_; }
      public Builder setData(com.evrovan.map.sharedata.message.SharedDataMessage.SharedNavigationDetail value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000100; data_ = value; return this; }
      public Builder setData(com.evrovan.map.sharedata.message.SharedDataMessage.SharedNavigationDetail.Builder builderForValue) { data_ = builderForValue.build(); bitField0_ |= 0x00000100; return this; }
      public Builder mergeData(com.evrovan.map.sharedata.message.SharedDataMessage.SharedNavigationDetail value) {
        data_ = ((bitField0_ & 0x00000100) != 0) && data_ != com.evrovan.map.sharedata.message.SharedDataMessage.SharedNavigationDetail.getDefaultInstance() ? com.evrovan.map.sharedata.message.SharedDataMessage.SharedNavigationDetail.newBuilder(data_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000100; return this;
      }
      public Builder clearData() { data_ = com.evrovan.map.sharedata.message.SharedDataMessage.SharedNavigationDetail.getDefaultInstance(); bitField0_ &= ~0x00000100; return this; }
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
  public interface POIBookmarkOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    boolean hasData();
    com.evrovan.map.sharedata.message.SharedDataMessage.SharedPOI getData();
    boolean hasStatus();
    com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus getStatus();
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
  public static final class POIBookmark extends com.google.protobuf.GeneratedMessageLite implements POIBookmarkOrBuilder {
    private POIBookmark(Builder builder) { super(builder); }
    private POIBookmark(boolean noInit) {}
    private static final POIBookmark defaultInstance;
    public static POIBookmark getDefaultInstance() { return defaultInstance; }
    public POIBookmark getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int DATA_FIELD_NUMBER = 1;
    private com.evrovan.map.sharedata.message.SharedDataMessage.SharedPOI data_;
    public boolean hasData() { return (bitField0_ & 0x00000001) != 0; }
    public com.evrovan.map.sharedata.message.SharedDataMessage.SharedPOI getData() { return data_; }
    public static final int STATUS_FIELD_NUMBER = 2;
    private com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus status_;
    public boolean hasStatus() { return (bitField0_ & 0x00000002) != 0; }
    public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus getStatus() { return status_; }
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
      data_ = com.evrovan.map.sharedata.message.SharedDataMessage.SharedPOI.getDefaultInstance();
      status_ = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus.unknown;
      id_ = "";
      version_ = 0L;
      rid_ = "";
      createTime_ = 0L;
      localCreateTime_ = 0L;
      localVersion_ = "";
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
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
      if ((bitField0_ & 0x00000001) != 0) size += com.google.protobuf.CodedOutputStream.computeMessageSize(1, data_);
      if ((bitField0_ & 0x00000002) != 0) size += com.google.protobuf.CodedOutputStream.computeEnumSize(2, status_.getNumber());
      if ((bitField0_ & 0x00000004) != 0) size += com.google.protobuf.CodedOutputStream.computeStringSize(3, id_);
      if ((bitField0_ & 0x00000008) != 0) size += com.google.protobuf.CodedOutputStream.computeInt64Size(4, version_);
      if ((bitField0_ & 0x00000010) != 0) size += com.google.protobuf.CodedOutputStream.computeStringSize(5, rid_);
      if ((bitField0_ & 0x00000020) != 0) size += com.google.protobuf.CodedOutputStream.computeInt64Size(6, createTime_);
      if ((bitField0_ & 0x00000040) != 0) size += com.google.protobuf.CodedOutputStream.computeInt64Size(7, localCreateTime_);
      if ((bitField0_ & 0x00000080) != 0) size += com.google.protobuf.CodedOutputStream.computeStringSize(8, localVersion_);
      memoizedSerializedSize = size;
      return size;
    }
    public static POIBookmark parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static POIBookmark parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static POIBookmark parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static POIBookmark parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static POIBookmark parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(POIBookmark prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<POIBookmark, Builder> implements POIBookmarkOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        data_ = com.evrovan.map.sharedata.message.SharedDataMessage.SharedPOI.getDefaultInstance();
        status_ = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus.unknown;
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
      public Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 10: {
              com.evrovan.map.sharedata.message.SharedDataMessage.SharedPOI.Builder sub = com.evrovan.map.sharedata.message.SharedDataMessage.SharedPOI.newBuilder();
              if (hasData()) sub.mergeFrom(getData());
              input.readMessage(sub, extensionRegistry);
              setData(sub.buildPartial());
              break;
            }
            case 16: {
              com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus value = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus.valueOf(input.readEnum());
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
      private com.evrovan.map.sharedata.message.SharedDataMessage.SharedPOI data_ = com.evrovan.map.sharedata.message.SharedDataMessage.SharedPOI.getDefaultInstance();
      public boolean hasData() { return (bitField0_ & 0x00000001) != 0; }
      public com.evrovan.map.sharedata.message.SharedDataMessage.SharedPOI getData() { return data_; }
      public Builder setData(com.evrovan.map.sharedata.message.SharedDataMessage.SharedPOI value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; data_ = value; return this; }
      public Builder setData(com.evrovan.map.sharedata.message.SharedDataMessage.SharedPOI.Builder builderForValue) { data_ = builderForValue.build(); bitField0_ |= 0x00000001; return this; }
      public Builder mergeData(com.evrovan.map.sharedata.message.SharedDataMessage.SharedPOI value) {
        data_ = ((bitField0_ & 0x00000001) != 0) && data_ != com.evrovan.map.sharedata.message.SharedDataMessage.SharedPOI.getDefaultInstance() ? com.evrovan.map.sharedata.message.SharedDataMessage.SharedPOI.newBuilder(data_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000001; return this;
      }
      public Builder clearData() { data_ = com.evrovan.map.sharedata.message.SharedDataMessage.SharedPOI.getDefaultInstance(); bitField0_ &= ~0x00000001; return this; }
      private com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus status_ = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus.unknown;
      public boolean hasStatus() { return (bitField0_ & 0x00000002) != 0; }
      public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus getStatus() { return status_; }
      public Builder setStatus(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; status_ = value; return this; }
      public Builder clearStatus() { status_ = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus.unknown; bitField0_ &= ~0x00000002; return this; }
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
  public interface RectifyPOIBookmarkOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    boolean hasId();
    String getId();
    boolean hasVersion();
    long getVersion();
    boolean hasRid();
    String getRid();
    boolean hasCreateTime();
    long getCreateTime();
    boolean hasStatus();
    com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus getStatus();
    boolean hasLocalCreateTime();
    long getLocalCreateTime();
    boolean hasData();
    com.evrovan.map.sharedata.message.SharedDataMessage.SharedRectifyPOI getData();
  }
  public static final class RectifyPOIBookmark extends com.google.protobuf.GeneratedMessageLite implements RectifyPOIBookmarkOrBuilder {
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
    private com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus status_;
    public boolean hasStatus() { return (bitField0_ & 0x00000010) != 0; }
    public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus getStatus() { return status_; }
    public static final int LOCAL_CREATE_TIME_FIELD_NUMBER = 6;
    private long localCreateTime_;
    public boolean hasLocalCreateTime() { return (bitField0_ & 0x00000020) != 0; }
    public long getLocalCreateTime() { return localCreateTime_; }
    public static final int DATA_FIELD_NUMBER = 7;
    private com.evrovan.map.sharedata.message.SharedDataMessage.SharedRectifyPOI data_;
    public boolean hasData() { return (bitField0_ & 0x00000040) != 0; }
    public com.evrovan.map.sharedata.message.SharedDataMessage.SharedRectifyPOI getData() { return data_; }
    private void initFields() {
      id_ = "";
      version_ = 0L;
      rid_ = "";
      createTime_ = 0L;
      status_ = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus.unknown;
      localCreateTime_ = 0L;
      data_ = com.evrovan.map.sharedata.message.SharedDataMessage.SharedRectifyPOI.getDefaultInstance();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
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
      if ((bitField0_ & 0x00000001) != 0) size += com.google.protobuf.CodedOutputStream.computeStringSize(1, id_);
      if ((bitField0_ & 0x00000002) != 0) size += com.google.protobuf.CodedOutputStream.computeInt64Size(2, version_);
      if ((bitField0_ & 0x00000004) != 0) size += com.google.protobuf.CodedOutputStream.computeStringSize(3, rid_);
      if ((bitField0_ & 0x00000008) != 0) size += com.google.protobuf.CodedOutputStream.computeInt64Size(4, createTime_);
      if ((bitField0_ & 0x00000010) != 0) size += com.google.protobuf.CodedOutputStream.computeEnumSize(5, status_.getNumber());
      if ((bitField0_ & 0x00000020) != 0) size += com.google.protobuf.CodedOutputStream.computeInt64Size(6, localCreateTime_);
      if ((bitField0_ & 0x00000040) != 0) size += com.google.protobuf.CodedOutputStream.computeMessageSize(7, data_);
      memoizedSerializedSize = size;
      return size;
    }
    public static RectifyPOIBookmark parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static RectifyPOIBookmark parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static RectifyPOIBookmark parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static RectifyPOIBookmark parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static RectifyPOIBookmark parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(RectifyPOIBookmark prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<RectifyPOIBookmark, Builder> implements RectifyPOIBookmarkOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        id_ = "";
        version_ = 0L;
        rid_ = "";
        createTime_ = 0L;
        status_ = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus.unknown;
        localCreateTime_ = 0L;
        data_ = com.evrovan.map.sharedata.message.SharedDataMessage.SharedRectifyPOI.getDefaultInstance();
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
      public Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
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
              com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus value = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus.valueOf(input.readEnum());
              if (value != null) setStatus(value);
              break;
            }
            case 48: bitField0_ |= 0x00000020; localCreateTime_ = input.readInt64(); break;
            case 58: {
              com.evrovan.map.sharedata.message.SharedDataMessage.SharedRectifyPOI.Builder sub = com.evrovan.map.sharedata.message.SharedDataMessage.SharedRectifyPOI.newBuilder();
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
      private com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus status_ = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus.unknown;
      public boolean hasStatus() { return (bitField0_ & 0x00000010) != 0; }
      public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus getStatus() { return status_; }
      public Builder setStatus(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000010; status_ = value; return this; }
      public Builder clearStatus() { status_ = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus.unknown; bitField0_ &= ~0x00000010; return this; }
      private long localCreateTime_ = 0L;
      public boolean hasLocalCreateTime() { return (bitField0_ & 0x00000020) != 0; }
      public long getLocalCreateTime() { return localCreateTime_; }
      public Builder setLocalCreateTime(long value) { bitField0_ |= 0x00000020; localCreateTime_ = value; return this; }
      public Builder clearLocalCreateTime() { localCreateTime_ = 0L; bitField0_ &= ~0x00000020; return this; }
      private com.evrovan.map.sharedata.message.SharedDataMessage.SharedRectifyPOI data_ = com.evrovan.map.sharedata.message.SharedDataMessage.SharedRectifyPOI.getDefaultInstance();
      public boolean hasData() { return (bitField0_ & 0x00000040) != 0; }
      public com.evrovan.map.sharedata.message.SharedDataMessage.SharedRectifyPOI getData() { return data_; }
      public Builder setData(com.evrovan.map.sharedata.message.SharedDataMessage.SharedRectifyPOI value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000040; data_ = value; return this; }
      public Builder setData(com.evrovan.map.sharedata.message.SharedDataMessage.SharedRectifyPOI.Builder builderForValue) { data_ = builderForValue.build(); bitField0_ |= 0x00000040; return this; }
      public Builder mergeData(com.evrovan.map.sharedata.message.SharedDataMessage.SharedRectifyPOI value) {
        data_ = ((bitField0_ & 0x00000040) != 0) && data_ != com.evrovan.map.sharedata.message.SharedDataMessage.SharedRectifyPOI.getDefaultInstance() ? com.evrovan.map.sharedata.message.SharedDataMessage.SharedRectifyPOI.newBuilder(data_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000040; return this;
      }
      public Builder clearData() { data_ = com.evrovan.map.sharedata.message.SharedDataMessage.SharedRectifyPOI.getDefaultInstance(); bitField0_ &= ~0x00000040; return this; }
    }
    static {
      defaultInstance = new RectifyPOIBookmark(true);
      defaultInstance.initFields();
    }
  }
  public interface TravelBookBookmarkOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    boolean hasStatus();
    com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus getStatus();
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
    com.evrovan.map.sharedata.message.SharedDataMessage.SharedTravelBook getData();
  }
  public static final class TravelBookBookmark extends com.google.protobuf.GeneratedMessageLite implements TravelBookBookmarkOrBuilder {
    private TravelBookBookmark(Builder builder) { super(builder); }
    private TravelBookBookmark(boolean noInit) {}
    private static final TravelBookBookmark defaultInstance;
    public static TravelBookBookmark getDefaultInstance() { return defaultInstance; }
    public TravelBookBookmark getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int STATUS_FIELD_NUMBER = 1;
    private com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus status_;
    public boolean hasStatus() { return (bitField0_ & 0x00000001) != 0; }
    public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus getStatus() { return status_; }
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
    private com.evrovan.map.sharedata.message.SharedDataMessage.SharedTravelBook data_;
    public boolean hasData() { return (bitField0_ & 0x00000200) != 0; }
    public com.evrovan.map.sharedata.message.SharedDataMessage.SharedTravelBook getData() { return data_; }
    private void initFields() {
      status_ = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus.unknown;
      id_ = "";
      version_ = 0L;
      rid_ = "";
      createTime_ = 0L;
      name_ = "";
      localCreateTime_ = 0L;
      localVersion_ = "";
      tinyurl_ = "";
      data_ = com.evrovan.map.sharedata.message.SharedDataMessage.SharedTravelBook.getDefaultInstance();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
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
      if ((bitField0_ & 0x00000001) != 0) size += com.google.protobuf.CodedOutputStream.computeEnumSize(1, status_.getNumber());
      if ((bitField0_ & 0x00000002) != 0) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, id_);
      if ((bitField0_ & 0x00000004) != 0) size += com.google.protobuf.CodedOutputStream.computeInt64Size(3, version_);
      if ((bitField0_ & 0x00000008) != 0) size += com.google.protobuf.CodedOutputStream.computeStringSize(4, rid_);
      if ((bitField0_ & 0x00000010) != 0) size += com.google.protobuf.CodedOutputStream.computeInt64Size(5, createTime_);
      if ((bitField0_ & 0x00000020) != 0) size += com.google.protobuf.CodedOutputStream.computeStringSize(6, name_);
      if ((bitField0_ & 0x00000040) != 0) size += com.google.protobuf.CodedOutputStream.computeInt64Size(7, localCreateTime_);
      if ((bitField0_ & 0x00000080) != 0) size += com.google.protobuf.CodedOutputStream.computeStringSize(8, localVersion_);
      if ((bitField0_ & 0x00000100) != 0) size += com.google.protobuf.CodedOutputStream.computeStringSize(9, tinyurl_);
      if ((bitField0_ & 0x00000200) != 0) size += com.google.protobuf.CodedOutputStream.computeMessageSize(10, data_);
      memoizedSerializedSize = size;
      return size;
    }
    public static TravelBookBookmark parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TravelBookBookmark parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TravelBookBookmark parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TravelBookBookmark parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static TravelBookBookmark parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(TravelBookBookmark prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<TravelBookBookmark, Builder> implements TravelBookBookmarkOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        status_ = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus.unknown;
        id_ = "";
        version_ = 0L;
        rid_ = "";
        createTime_ = 0L;
        name_ = "";
        localCreateTime_ = 0L;
        localVersion_ = "";
        tinyurl_ = "";
        data_ = com.evrovan.map.sharedata.message.SharedDataMessage.SharedTravelBook.getDefaultInstance();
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
      public Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 8: {
              com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus value = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus.valueOf(input.readEnum());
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
              com.evrovan.map.sharedata.message.SharedDataMessage.SharedTravelBook.Builder sub = com.evrovan.map.sharedata.message.SharedDataMessage.SharedTravelBook.newBuilder();
              if (hasData()) sub.mergeFrom(getData());
              input.readMessage(sub, extensionRegistry);
              setData(sub.buildPartial());
              break;
            }
          }
        }
      }
      private int bitField0_;
      private com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus status_ = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus.unknown;
      public boolean hasStatus() { return (bitField0_ & 0x00000001) != 0; }
      public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus getStatus() { return status_; }
      public Builder setStatus(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; status_ = value; return this; }
      public Builder clearStatus() { status_ = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus.unknown; bitField0_ &= ~0x00000001; return this; }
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
      private com.evrovan.map.sharedata.message.SharedDataMessage.SharedTravelBook data_ = com.evrovan.map.sharedata.message.SharedDataMessage.SharedTravelBook.getDefaultInstance();
      public boolean hasData() { return (bitField0_ & 0x00000200) != 0; }
      public com.evrovan.map.sharedata.message.SharedDataMessage.SharedTravelBook getData() { return data_; }
      public Builder setData(com.evrovan.map.sharedata.message.SharedDataMessage.SharedTravelBook value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000200; data_ = value; return this; }
      public Builder setData(com.evrovan.map.sharedata.message.SharedDataMessage.SharedTravelBook.Builder builderForValue) { data_ = builderForValue.build(); bitField0_ |= 0x00000200; return this; }
      public Builder mergeData(com.evrovan.map.sharedata.message.SharedDataMessage.SharedTravelBook value) {
        data_ = ((bitField0_ & 0x00000200) != 0) && data_ != com.evrovan.map.sharedata.message.SharedDataMessage.SharedTravelBook.getDefaultInstance() ? com.evrovan.map.sharedata.message.SharedDataMessage.SharedTravelBook.newBuilder(data_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000200; return this;
      }
      public Builder clearData() { data_ = com.evrovan.map.sharedata.message.SharedDataMessage.SharedTravelBook.getDefaultInstance(); bitField0_ &= ~0x00000200; return this; }
    }
    static {
      defaultInstance = new TravelBookBookmark(true);
      defaultInstance.initFields();
    }
  }
  public interface UserInfoOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    java.util.List<String> getActiveDaysList();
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
  public static final class UserInfo extends com.google.protobuf.GeneratedMessageLite implements UserInfoOrBuilder {
    private UserInfo(Builder builder) { super(builder); }
    private UserInfo(boolean noInit) {}
    private static final UserInfo defaultInstance;
    public static UserInfo getDefaultInstance() { return defaultInstance; }
    public UserInfo getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int ACTIVE_DAYS_FIELD_NUMBER = 1;
    private java.util.List<String> activeDays_;
    public java.util.List<String> getActiveDaysList() { return activeDays_; }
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
      activeDays_ = java.util.Collections.emptyList();
      totalDistance_ = 0L;
      totalSavedTime_ = 0L;
      totalDistanceRank_ = 0;
      activeDaysCnt_ = 0;
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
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
      for (int i = 0; i < activeDays_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeStringSize(1, activeDays_.get(i));
      if ((bitField0_ & 0x00000001) != 0) size += com.google.protobuf.CodedOutputStream.computeInt64Size(2, totalDistance_);
      if ((bitField0_ & 0x00000002) != 0) size += com.google.protobuf.CodedOutputStream.computeInt64Size(3, totalSavedTime_);
      if ((bitField0_ & 0x00000004) != 0) size += com.google.protobuf.CodedOutputStream.computeInt32Size(4, totalDistanceRank_);
      if ((bitField0_ & 0x00000008) != 0) size += com.google.protobuf.CodedOutputStream.computeInt32Size(5, activeDaysCnt_);
      memoizedSerializedSize = size;
      return size;
    }
    public static UserInfo parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static UserInfo parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static UserInfo parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static UserInfo parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static UserInfo parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(UserInfo prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<UserInfo, Builder> implements UserInfoOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        activeDays_ = new java.util.ArrayList<String>();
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
        result.activeDays_ = java.util.Collections.unmodifiableList(new java.util.ArrayList<String>(activeDays_));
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
      public Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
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
      private java.util.List<String> activeDays_ = new java.util.ArrayList<String>();
      public java.util.List<String> getActiveDaysList() { return java.util.Collections.unmodifiableList(activeDays_); }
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
  public interface WalkBookmarkOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    boolean hasStatus();
    com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus getStatus();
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
    com.evrovan.map.sharedata.message.SharedDataMessage.SharedWalkDetail getData();
  }
  public static final class WalkBookmark extends com.google.protobuf.GeneratedMessageLite implements WalkBookmarkOrBuilder {
    private WalkBookmark(Builder builder) { super(builder); }
    private WalkBookmark(boolean noInit) {}
    private static final WalkBookmark defaultInstance;
    public static WalkBookmark getDefaultInstance() { return defaultInstance; }
    public WalkBookmark getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int STATUS_FIELD_NUMBER = 1;
    private com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus status_;
    public boolean hasStatus() { return (bitField0_ & 0x00000001) != 0; }
    public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus getStatus() { return status_; }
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
    private com.evrovan.map.sharedata.message.SharedDataMessage.SharedWalkDetail data_;
    public boolean hasData() { return (bitField0_ & 0x00000100) != 0; }
    public com.evrovan.map.sharedata.message.SharedDataMessage.SharedWalkDetail getData() { return data_; }
    private void initFields() {
      status_ = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus.unknown;
      id_ = "";
      version_ = 0L;
      rid_ = "";
      createTime_ = 0L;
      name_ = "";
      localCreateTime_ = 0L;
      localVersion_ = "";
      data_ = com.evrovan.map.sharedata.message.SharedDataMessage.SharedWalkDetail.getDefaultInstance();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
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
      if ((bitField0_ & 0x00000001) != 0) size += com.google.protobuf.CodedOutputStream.computeEnumSize(1, status_.getNumber());
      if ((bitField0_ & 0x00000002) != 0) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, id_);
      if ((bitField0_ & 0x00000004) != 0) size += com.google.protobuf.CodedOutputStream.computeInt64Size(3, version_);
      if ((bitField0_ & 0x00000008) != 0) size += com.google.protobuf.CodedOutputStream.computeStringSize(4, rid_);
      if ((bitField0_ & 0x00000010) != 0) size += com.google.protobuf.CodedOutputStream.computeInt64Size(5, createTime_);
      if ((bitField0_ & 0x00000020) != 0) size += com.google.protobuf.CodedOutputStream.computeStringSize(6, name_);
      if ((bitField0_ & 0x00000040) != 0) size += com.google.protobuf.CodedOutputStream.computeInt64Size(7, localCreateTime_);
      if ((bitField0_ & 0x00000080) != 0) size += com.google.protobuf.CodedOutputStream.computeStringSize(8, localVersion_);
      if ((bitField0_ & 0x00000100) != 0) size += com.google.protobuf.CodedOutputStream.computeMessageSize(9, data_);
      memoizedSerializedSize = size;
      return size;
    }
    public static WalkBookmark parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static WalkBookmark parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static WalkBookmark parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static WalkBookmark parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static WalkBookmark parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(WalkBookmark prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<WalkBookmark, Builder> implements WalkBookmarkOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        status_ = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus.unknown;
        id_ = "";
        version_ = 0L;
        rid_ = "";
        createTime_ = 0L;
        name_ = "";
        localCreateTime_ = 0L;
        localVersion_ = "";
        data_ = com.evrovan.map.sharedata.message.SharedDataMessage.SharedWalkDetail.getDefaultInstance();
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
      public Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 8: {
              com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus value = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus.valueOf(input.readEnum());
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
              com.evrovan.map.sharedata.message.SharedDataMessage.SharedWalkDetail.Builder sub = com.evrovan.map.sharedata.message.SharedDataMessage.SharedWalkDetail.newBuilder();
              if (hasData()) sub.mergeFrom(getData());
              input.readMessage(sub, extensionRegistry);
              setData(sub.buildPartial());
              break;
            }
          }
        }
      }
      private int bitField0_;
      private com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus status_ = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus.unknown;
      public boolean hasStatus() { return (bitField0_ & 0x00000001) != 0; }
      public com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus getStatus() { return status_; }
      public Builder setStatus(com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; status_ = value; return this; }
      public Builder clearStatus() { status_ = com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage.BookmarkStatus.unknown; bitField0_ &= ~0x00000001; return this; }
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
      private com.evrovan.map.sharedata.message.SharedDataMessage.SharedWalkDetail data_ = com.evrovan.map.sharedata.message.SharedDataMessage.SharedWalkDetail.getDefaultInstance();
      public boolean hasData() { return (bitField0_ & 0x00000100) != 0; }
      public com.evrovan.map.sharedata.message.SharedDataMessage.SharedWalkDetail getData() { return data_; }
      public Builder setData(com.evrovan.map.sharedata.message.SharedDataMessage.SharedWalkDetail value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000100; data_ = value; return this; }
      public Builder setData(com.evrovan.map.sharedata.message.SharedDataMessage.SharedWalkDetail.Builder builderForValue) { data_ = builderForValue.build(); bitField0_ |= 0x00000100; return this; }
      public Builder mergeData(com.evrovan.map.sharedata.message.SharedDataMessage.SharedWalkDetail value) {
        data_ = ((bitField0_ & 0x00000100) != 0) && data_ != com.evrovan.map.sharedata.message.SharedDataMessage.SharedWalkDetail.getDefaultInstance() ? com.evrovan.map.sharedata.message.SharedDataMessage.SharedWalkDetail.newBuilder(data_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000100; return this;
      }
      public Builder clearData() { data_ = com.evrovan.map.sharedata.message.SharedDataMessage.SharedWalkDetail.getDefaultInstance(); bitField0_ &= ~0x00000100; return this; }
    }
    static {
      defaultInstance = new WalkBookmark(true);
      defaultInstance.initFields();
    }
  }
}
