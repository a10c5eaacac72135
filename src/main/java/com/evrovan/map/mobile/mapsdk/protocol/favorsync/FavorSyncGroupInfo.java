/*
 * Represents a synced article bookmark: a source article with its icon, link, id and name, plus
 * the list of POIs it mentions. It is filled from an ArticleBookmark message, from raw bytes
 * through parseFromByteArray, or directly from values. getBookMark writes the same fields back,
 * mapping each Poi to a SharedPOI, and parseFromBookmark maps them the other way. Whenever an
 * article id is present, the local id is the article id and the source joined by "_".
 */
package com.evrovan.map.mobile.mapsdk.protocol.favorsync;

import com.evrovan.map.mobile.mapsdk.data.Address;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DataConverter;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.sharedata.message.SharedDataMessage;
import com.evrovan.map.usercenter.bmsync.pb.BookmarkSyncMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 同步的组数据，用于表示一系列的poi列表
 */
public class FavorSyncGroupInfo extends FavorSyncAbstractInfo {

	private static final long serialVersionUID = 1L;
	
	public FavorSyncGroupInfo() {
		
	}
	
	public FavorSyncGroupInfo(BookmarkSyncMessage.ArticleBookmark bookmark) {
		if(bookmark != null){
			parseFromBookmark(bookmark);
		}
	}

	public FavorSyncGroupInfo(String source,
			String url, String url2,List<Poi> pois,String articleId,String name) {
		super();
		mArticleId = articleId;
		mSource = source;
		mFromUrl = url;
		mIconUrl = url2;
		mPois = pois;
		mName=name;
		// This must run after the fields are assigned, because it reads the article id and the
		// source.
		initLocalId();
		
	}

	public String getSource() {
		return mSource;
	}

	public void setSource(String source) {
		this.mSource = source;
	}

	public String getFromUrl() {
		return mFromUrl;
	}

	public void setFromUrl(String fromUrl) {
		this.mFromUrl = fromUrl;
	}

	public String getIconUrl() {
		return mIconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.mIconUrl = iconUrl;
	}

	public String getArticleId() {
		return mArticleId;
	}

	public void setArticleId(String articleId) {
		this.mArticleId = articleId;
	}

	public List<Poi> getPois() {
		return mPois;
	}
	
	private String mSource; // 文章来源
	private String mFromUrl; // 文章原始地址
	private String mIconUrl; // 图标url
	private String mArticleId; // 文章id
	private List<Poi> mPois; // poi列表

	public BookmarkSyncMessage.ArticleBookmark getFavorUploadData() {
		// Returns null when the info is not owned.
		if(isOwned()){
			BookmarkSyncMessage.ArticleBookmark.Builder nbmark = BookmarkSyncMessage.ArticleBookmark.newBuilder();
			nbmark.setCreateTime(123123);
			return nbmark.build();
		}
		return null;
	}

	FavorSyncGroupInfo(byte[] b) throws AbstractQuery.ParseException {
		super(b);
	}

	@Override
	BookmarkSyncMessage.ArticleBookmark getBookMark() {
		BookmarkSyncMessage.ArticleBookmark.Builder bmark = BookmarkSyncMessage.ArticleBookmark.newBuilder();
		bmark.setId(getCloadFavorId());
		bmark.setCreateTime(getCloudCreateTime());
		bmark.setStatus(getBookmarkStatus());
		bmark.setLocalCreateTime(getLocalCreateTime());
		bmark.setLocalVersion(mLocalVersion);
		SharedDataMessage.SharedArticle.Builder sbmark = SharedDataMessage.SharedArticle.newBuilder();
		// The optional text fields are set only when they are non-null. The article id and the
		// name fall back to "" so they are always present.
		if(mSource!=null)
			sbmark.setSource(mSource);
		if(mIconUrl!=null)
			sbmark.setIconUrl(mIconUrl);
		if(mFromUrl!=null)
			sbmark.setFromUrl(mFromUrl);
		if(mArticleId!=null)
			sbmark.setArticleId(mArticleId);
		else
			sbmark.setArticleId("");
		if(mName!=null){
			sbmark.setName(mName);
		}else
			sbmark.setName("");
		// Each Poi becomes a SharedPOI: empty strings and a missing coordinate or address are
		// skipped, while the data type is always set through DataConverter.
		if(mPois!=null)
			for(Poi poi:mPois){
				SharedDataMessage.SharedPOI.Builder sbmark1 = SharedDataMessage.SharedPOI.newBuilder();
				if(!EmptyUtils.isEmpty(poi.getDataId())) {
					sbmark1.setDataid(poi.getDataId());
				}
				if(!EmptyUtils.isEmpty(poi.getName())) {
					sbmark1.setCaption(poi.getName());
				}
				if(poi.getCoord() != null){
					sbmark1.setX(poi.getCoord().getX());
					sbmark1.setY(poi.getCoord().getY());
				}
				sbmark1.setDataType(DataConverter.poiDataTypeFromPoiType(poi.getType()));

				if(!EmptyUtils.isEmpty(poi.getDesc())) {
					sbmark1.setDesc(poi.getDesc());
				}
				if(!EmptyUtils.isEmpty(poi.getPhone())) {
					sbmark1.setPhone(poi.getPhone());
				}
				if(poi.getAddress() != null){
					if(!EmptyUtils.isEmpty(poi.getAddress().getAddress())) {
						sbmark1.setAddress(poi.getAddress().getAddress());
					}
					
					if(!EmptyUtils.isEmpty(poi.getAddress().getCity())) {
						sbmark1.setCity(poi.getAddress().getCity());
					}
					
				}
				sbmark.addPois(sbmark1.build());
			}
		
		bmark.setData(sbmark.build());
		return bmark.build();

	}

	
	@Override
	public FavorSyncGroupInfo clone() {
		FavorSyncGroupInfo info = (FavorSyncGroupInfo) super.clone();
		// The copy gets a new list that holds the same Poi objects. Adding or removing entries in
		// the copy leaves the original alone, but edits to a Poi are seen by both.
		if(mPois!=null){
			info.mPois = new ArrayList<Poi>(mPois.size());
			for(Poi poi:mPois){
				info.mPois.add(poi);
			}
		}
		return info;
	}

	@Override
	public ESyncInfoType getSyncInfoType() {
		return ESyncInfoType.ARTICLE;
	}

    @Override
    public String getLocalId() {
        return mLocalId;
    }
    @Override
    void parseFromByteArray(byte[] b) throws AbstractQuery.ParseException {
    	BookmarkSyncMessage.ArticleBookmark item;
		// Any failure during decoding, including one raised inside parseFromBookmark, is rethrown
		// as a ParseException that carries only the message.
		try {
			item = BookmarkSyncMessage.ArticleBookmark.parseFrom(b);
			parseFromBookmark(item);
		} catch (Exception e) {
			throw new AbstractQuery.ParseException(e.getMessage());
		}
    }

    @Override
    void parseFromBookmark(Object article){
    	// Null input and input of any other message type are ignored silently.
    	if(article == null || !(article instanceof BookmarkSyncMessage.ArticleBookmark)){
    		return;
    	}
    	BookmarkSyncMessage.ArticleBookmark item =  (BookmarkSyncMessage.ArticleBookmark) article;
        mCloudFavorId = item.getId();
		mCloudCreateTime = item.getCreateTime(); 
		mStatus = getBookmarkStatus(item.getStatus());
		mLocalCreateTime=item.getLocalCreateTime();
		mLocalVersion = item.getLocalVersion();
		SharedDataMessage.SharedArticle bmark = item.getData(); 
		 mSource=bmark.getSource();
		 mIconUrl=bmark.getIconUrl();
		 mFromUrl=bmark.getFromUrl();
		 mArticleId=bmark.getArticleId();
		 // Each SharedPOI becomes a new Poi. Its Address holds only the city and the address text,
		 // with the other two arguments left null.
		 List<SharedDataMessage.SharedPOI> spList = bmark.getPoisList();
		 if(spList != null){
			 	mPois = new ArrayList<Poi>(spList.size());
			 for(SharedDataMessage.SharedPOI sp:spList){
				 Poi poi = new Poi(sp.getCaption());
				 poi.setDataId(sp.getDataid());
				 poi.setCoord(sp.getX(), sp.getY());
				 poi.setPhone(sp.getPhone());
				 poi.setAddress(new Address(null, sp.getCity(), null, sp.getAddress()));
				 poi.setType(DataConverter.poiTypeFromProto(sp.getDataType()));
				 poi.setDesc(sp.getDesc());
				 mPois.add(poi);
			 }
		 }
		 setCustomName(bmark.getName());
		 // The local id is recomputed from the freshly read values. For example, article "a17"
		 // with source "blog" gives "a17_blog", and a null source gives "a17_null".
		 initLocalId();
    }
    
    private void initLocalId(){
    	if(mArticleId != null){
    		setLocalId(mArticleId+"_"+mSource);
    	}
    }
    
}
