/*
 * Builds the signed query string for a tips request: keyword, optional city, mode, bound and
 * position, fixed paging and output fields, app id, map level, an MD5 signature and a moblog field
 * of common parameters. checkParamsValid requires keyword, bound and sign, checks the level and
 * trial-computes the signature. getQueryParams and signString must stay in step: every parameter
 * except sign is also written, raw and without "=" or "&", into the signed string. The static
 * poi_ext list and sign path are shared by all instances.
 */
package com.evrovan.map.mobile.mapsdk.protocol.tips;

import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.data.SearchBound;
import com.evrovan.map.mobile.mapsdk.data.SignServiceData;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * 提示查询参数
 */
public final class TipsQueryParams extends AbstractQueryParams {
	
	/**
	 * 是否有A到B
	 */
	private boolean hasAtoB = false;
	
	public boolean isHasAtoB() {
		return hasAtoB;
	}

	public void setHasAtoB(boolean hasAtoB) {
		this.hasAtoB = hasAtoB;
	}
	/**
	 * poi输出项配置
	 */
	private static String poi_ext = "dataid,city,county,street,desc,dis,struct,park,been,FD,HP,MI,DI,cluster,subcategory,category,structinfo,label";

	/**
	 * 为了支持签名字段变化, 签名时需要添加到开头的字符串<br/>
	 * 默认取值"/tips/tip"
	 */
	private static String poi_sign_endfix = "/tips/tip";
	
	/**
	 * 设置签名用的路径字符串, 为空时不修改
	 * @param _type
	 */
	public static void setPoiSignEndfix(String _type) {
		// A null or empty path is ignored, so the prefix is never empty; the change is static and
		// affects every later signature of every instance.
		if(EmptyUtils.isNotEmpty(_type)) {
			TipsQueryParams.poi_sign_endfix = _type;
		}
	}
	
	/**
	 * 序列化ID
	 */
	private static final long serialVersionUID = 1L;
	
	// 缩略表单字段参与签名字段
	private static final String S_KEY_KEY = "key";
	private static final String S_KEY_CITY = "city";
	private static final String S_KEY_BOUND = "bound";
	private static final String S_KEY_APPID = "appid";
	private static final String S_KEY_CS = "cs";
	private static final String S_KEY_LOC = "loc";
	private static final String S_KEY_MOD = "mod";
	private static final String S_KEY_LEVEL = "level";
	private static final String S_KEY_AUTONAV = "autonav";
	
	// 缩略表单字段不参与签名字段
	private static final String S_KEY_SIGN = "sign";
	
	/**
	 * 关键字
	 */
	private String mKeyword;

	/**
	 * 城市
	 */
	private String mCity;

	/**
	 * 搜索模式：默认为空
	 */
	private TipsQueryMod mMod;

	/**
	 * 搜索范围：默认为无
	 */
	private SearchBound mBound;

	/**
	 * 签名信息
	 */
	private SignServiceData mSign;
	/**
	 * 当前位置
	 */
	private Coordinate mCurPosition;
	
	/**
	 * 当前地图级别：默认为-1
	 */
	private int mLevel = -1;
	
	/**
	 * 传输编码：默认为"utf-8"
	 */
	private String mEncoding = "utf-8";

	/**
	 * 提示查询模式
	 */
	public static enum TipsQueryMod {
		/**
		 * poi查询模式
		 */
		SEARCH,
		/**
		 * 公交查询模式
		 */
		BUS,
		/**
		 * 驾车查询模式
		 */
		DRIVE,
		
		/**
		 * 步行查询模式
		 */
		WALK;
	}
	
	/**
	 * 检查请求参数合法性
	 * @return 是否合法：true合法，false不合法
	 */
	protected boolean checkParamsValid() {
		// 检查参数中不可为空的项目
		unNullCheck(mKeyword, "Keyword");
		unNullCheck(mBound, "Bound");
		unNullCheck(mSign, "Sign");
		// The map level is checked against bounds 0 and 18 before the signature is tried.
		intCheck(mLevel, 0, 18, "Level");
		try {
			// The result is discarded; computing it here makes charset or digest errors appear
			// during validation as IllegalArgumentException with the original message.
			signString();
		} catch (Exception e) {
			e.printStackTrace();
			throw new IllegalArgumentException(e.getMessage());	
		}
		
		return true;
	}
	
	protected String getQueryParams(){
		StringBuffer url = new StringBuffer();
		
		// URLEncoder.encode throws on a null keyword, so validation is expected to run before
		// this.
		url.append("&" + S_KEY_KEY + "=" + URLEncoder.encode(mKeyword));
		
		if(isHasAtoB())
		{
			// Sent only when the A-to-B flag is set; signString adds "autonav1" under the same
			// condition.
			url.append("&" + S_KEY_AUTONAV + "=1");
		}
		
		
		if(!EmptyUtils.isEmpty(mCity)){
			url.append("&" + S_KEY_CITY + "=" + URLEncoder.encode(mCity));
		}
		
		if(mMod != null){
			// The mode is sent as a number from getModValue, e.g. WALK gives "&mod=2".
			url.append("&" + S_KEY_MOD + "=" + getModValue(mMod));
		}
		
		if(mBound != null && mBound.getBound() != null){
			// The bound is written as minX,minY,maxX,maxY, without URL encoding.
			url.append("&" + S_KEY_BOUND + "=" + mBound.getBound().getMinX() 
					   + "," + mBound.getBound().getMinY() + "," 
					   + mBound.getBound().getMaxX() + "," 
					   + mBound.getBound().getMaxY());
		}
		
		// lineext, poiext and page are fixed, and page always asks for "1,10"; signString repeats
		// these values, so a change here needs the same change there.
		url.append("&" + "lineext=city,start,end,dataid");
		url.append("&" + "poiext=" + poi_ext);
		url.append("&" + "page=1,10");
		url.append("&" + S_KEY_CS + "=" + mEncoding);
		// The sign data is read without a null test, so it must be set.
		url.append("&" + S_KEY_APPID + "=" + mSign.getAppId());
		if(mCurPosition != null){
			url.append("&" + S_KEY_LOC + "=" + mCurPosition.getX() + "," + mCurPosition.getY());
		}
		// Sent even when still the default -1.
		url.append("&" + S_KEY_LEVEL + "=" + mLevel);

		try {
				// The signature is computed over the values appended above; only the order inside
				// signString affects it, so moblog can come last here although it sits mid-string
				// in the signature.
				url.append("&" + S_KEY_SIGN + "=" + signString());
		} catch (Exception e) {
			e.printStackTrace();
			throw new IllegalArgumentException(e.getMessage());	
		}
		// moblog is URL-encoded here but signed in raw form.
		url.append("&" + "moblog=" + URLEncoder.encode(getCommonValue()));
		
		return url.toString();
	}
	/**
	 * 克隆
	 * @return 提示查询参数
	 */
	public TipsQueryParams clone() {
		// 克隆浅拷贝
		TipsQueryParams obj = (TipsQueryParams)super.clone();
		
		// 深拷贝
		if(mBound != null) obj.mBound = mBound.clone();
		if(mSign != null) obj.mSign = mSign.clone();
		if(mCurPosition != null) obj.mCurPosition = new Coordinate(mCurPosition);
		
		return obj;
	}
	
	/**
	 * 获取关键字
	 * @return 关键字
	 */
	public String getKeyword() {
		return mKeyword;
	}

	/**
	 * 设置关键字
	 * @param keyword  关键字
	 */
	public void setKeyword(String keyword) {
		this.mKeyword = keyword;
	}

	/**
	 * 获取城市
	 * @return 城市
	 */
	public String getCity() {
		return mCity;
	}

	/**
	 * 设置城市
	 * @param city  城市
	 */
	public void setCity(String city) {
		this.mCity = city;
	}

	/**
	 * 获取搜索模式
	 * @return  搜索模式
	 */
	public TipsQueryMod getMod() {
		return mMod;
	}

	/**
	 * 设置搜索模式
	 * @param mod  搜索模式
	 */
	public void setMod(TipsQueryMod mod) {
		this.mMod = mod;
	}

	/**
	 * 获取搜索范围
	 * @return  搜索范围
	 */
	public SearchBound getBound() {
		return mBound;
	}

	/**
	 * 设置搜索范围
	 * @param bound  搜索范围
	 */
	public void setBound(SearchBound bound) {
		this.mBound = bound;
	}

	/**
	 * 获取签名信息
	 * @return 签名信息
	 */
	public SignServiceData getSign() {
		return mSign;
	}

	/**
	 * 设置签名信息
	 * @param sign  签名信息
	 */
	public void setSign(SignServiceData sign) {
		this.mSign = sign;
	}
	
	/**
	 * 设置当前位置
	 * @param cp  当前位置
	 */
	public void setCurPosition(Coordinate cp) {
		this.mCurPosition = cp;
	}
	
	/**
	 * 获取当前位置
	 * @return 当前位置
	 */
	public Coordinate getCurPosition() {
		return mCurPosition;
	}

	/**
	 * 设置当前地图级别
	 * @param level 地图级别
	 */
	public void setLevel(int level) {
		mLevel = level;
	}
	
	/**
	 * 获取当前地图级别
	 * @return 地图级别
	 */
	public int getLevel() {
		return mLevel;
	}

	/**
	 * 获取搜索模式的整型数据
	 * @param mod 搜索模式
	 * @return 搜索模式的整型数据
	 */
	private int getModValue(TipsQueryMod mod){
		// null falls back to 1 like SEARCH; BUS and WALK share 2 and DRIVE maps to 3.
		if(mod == null){
			return 1;
		}
		
		switch(mod){
			case BUS:
			case WALK:
				return 2;
			case DRIVE:
				return 3;
			default:
				return 1;
		}
	}
	
	/**
	 * 获取moblog值
	 * @return moblog值
	 */
	private String getCommonValue(){
		StringBuilder sb = new StringBuilder();
		
		// Pairs are joined as key:value with commas, e.g. {a=1, b=2} gives "a:1,b:2" in the map's
		// iteration order; it is built once for the signature and again for the URL, so the two
		// match only if the common parameters are unchanged between the calls.
		for(Map.Entry<String, String> entry : sCommonParamsGetter.getCommonParams().entrySet()) {
			if(sb.length() > 0) {
				sb.append(",");
			}
			sb.append(entry.getKey() + ":" +entry.getValue());
		}
		return sb.toString();
	}

	/**
	 * 获取签名
	 * @return 签名
	 * @throws UnsupportedEncodingException 编码错误
	 * @throws NoSuchAlgorithmException 找不到指定算法
	 */
	private String signString() throws UnsupportedEncodingException, NoSuchAlgorithmException{
		StringBuffer sign = new StringBuffer();
		
	    // The signed string is this path, then name+value pairs with no separators in name order
	    // (appid, autonav, bound, city, cs, key, level, lineext, loc, moblog, mod, page, poiext),
	    // then the app key.
	    sign.append(poi_sign_endfix);

		sign.append(S_KEY_APPID + mSign.getAppId());
		
		if(isHasAtoB())
		{
			sign.append(S_KEY_AUTONAV + 1);
		}
		
		if(mBound != null && mBound.getBound() != null){
			sign.append(S_KEY_BOUND + mBound.getBound().getMinX() 
					    + "," + mBound.getBound().getMinY() + "," 
					    + mBound.getBound().getMaxX() + "," 
					    + mBound.getBound().getMaxY());
		}
		
		if(!EmptyUtils.isEmpty(mCity)){
			sign.append(S_KEY_CITY + mCity);
		}
		
		sign.append(S_KEY_CS + mEncoding);
		

		sign.append(S_KEY_KEY + mKeyword);

		sign.append(S_KEY_LEVEL + mLevel);
		
		sign.append("lineext" + "city,start,end,dataid");
		

		if(mCurPosition != null){
			sign.append(S_KEY_LOC + mCurPosition.getX() + "," + mCurPosition.getY());
		}
		
		sign.append("moblog" + getCommonValue());

		if(mMod != null){
			sign.append(S_KEY_MOD + getModValue(mMod));
		}
		sign.append("page" + 1 + "," + 10);
		
		sign.append("poiext" + poi_ext);
		// The app key ends the signed string but is never placed in the URL.
		sign.append(mSign.getAppKey());
		
		// Bytes are taken in mEncoding, the same charset sent as cs; an unknown charset name
		// raises UnsupportedEncodingException.
		byte[] bs = sign.toString().getBytes(mEncoding);
		java.security.MessageDigest md5 = MessageDigest.getInstance("MD5");  
		md5.update(bs);
		StringBuilder sb = new StringBuilder();
        for (byte b : md5.digest()) {
            // Each of MD5's 16 digest bytes becomes two upper-case hex digits, 32 characters in
            // all, e.g. byte 0x0a gives "0A".
            sb.append(String.format("%02X", b));
        }
        
		return sb.toString();
	}
	
	
	/**
	 * 根据名字获得索引
	 */
	private static HashMap<String,Integer> PoiExtMap;
	
	/**
	 * 根据Poi返回字段名获取其在poi_ext中位置
	 * @param _s_type 返回字段名
	 * @return 返回该字段对应的位置, 如未定义, 则返回-1
	 */
	public static int getIndexByNameFromPoiExt(String _s_type) {
		// The index map is built on first use, before any lookup.
		initPoiExtMap();
		
		if(EmptyUtils.isEmpty(_s_type)) {
			return -1;
		}
		
		Integer index = PoiExtMap.get(_s_type);
		// Indexes follow poi_ext's order, e.g. "dataid" gives 0, "city" 1 and "label" 17; empty or
		// unknown names give -1.
		return index == null ? -1 : index;
	}
	
	/**
	 * 初始化map
	 */
    private static synchronized void initPoiExtMap() {
    	// The class lock keeps concurrent first calls from building the map twice; afterwards it
    	// is never rebuilt.
    	if(PoiExtMap == null) {
    		PoiExtMap = new HashMap<String,Integer>();
    		if(EmptyUtils.isNotEmpty(poi_ext)) {
	    		String[] json_array = poi_ext.split(",");
	    		
	    		for(int i = 0; i < json_array.length; i++) {
	    			PoiExtMap.put(json_array[i], i);
	    		}
    		}
    	}
    }
}
