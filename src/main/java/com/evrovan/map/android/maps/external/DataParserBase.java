/*
 * Base class for parsers that turn an external URL into an ExternalData. A subclass supplies
 * isValidData and doParseData. parseData runs doParseData and uses the result directly if it
 * already is an ExternalData; otherwise it converts the result with toExernalData. It then records
 * the parsed object as the source through setSrc. The key= prefixes are shared by subclasses for
 * matching query parameters, and judegeCoordSys maps a numeric info string to a coordinate system
 * name.
 */
package com.evrovan.map.android.maps.external;

/**
 * 第三方入口解析类的基类<br>
 *
 */
public abstract class DataParserBase {
    protected static final String FROM_FLAG = "from=";
    protected static final String TO_FLAG = "to=";
    protected static final String BY_FLAG = "by=";
    protected static final String TACTIC_FLAG = "tactic=";
    protected static final String SW_FLAG = "sw=";
    protected static final String MAXNUM_FLAG = "maxnum=";
    protected static final String MAXDIS_FLAG = "maxdis=";
    protected static final String CITY_FLAG = "city=";
    protected static final String WHAT_FLAG = "what=";
    protected static final String WHERE_FLAG = "where=";
    protected static final String ZOOM_FLAG = "zoom=";
    protected static final String RADIUS_FLAG = "radius=";
    protected static final String LINE_FLAG = "line=";
    protected static final String PAGE_FLAG = "page=";
    protected static final String PAGESIZE_FLAG = "pagesize=";
    protected static final String MAPTYPE_FLAG = "maptype=";
    protected static final String RC_FLAG = "rc=";
    protected static final String POINTS_FLAG = "points=";
    protected static final String CENTER_FLAG = "center=";
    protected static final String BOUND_FLAG = "bounds=";
    protected static final String COORD_TYPE_FLAG = "coordinfo=";
    protected static final String COORD_SYS_FLAG = "coordsys=";
    protected static final String APP_SRC_ID_FLAG = "appid=";
    protected static final String BACK_2_SRC_FLAG = "allowback=";
    protected static final String TINY_URL_FLAG = "tinyurl=";
    protected static final String FUNCTION = "function=";
    
    
    public DataParserBase() {
    }
    
    /**
     * 解析URL数据，主要解析出封装在{@link ExternalData}中的请求类和前端支持的参数。<br>
     * <li>如果URL不可处理，返回为null
     * <li>如果URL可处理，返回封装参数信息的{@link ExternalData}类
     * 
     * @param url 需要解析的url
     * @return 返回请求参数如果为null则表示url不可解析
     */
    public ExternalData parseData(String url) {
    	ExternalData ed = null;
    	// Any exception from parsing or conversion is swallowed, so callers see null, just as for
    	// an unparsable URL.
    	try {
			ExternalDataInterface edi = doParseData(url);
			if (edi != null) {
				if (edi instanceof ExternalData) {
					// The value setSrc returns is what parseData hands back, with the parsed
					// object given as its source.
					ed = ((ExternalData)edi).setSrc(edi);
				} else {
					ed = edi.toExernalData().setSrc(edi);
				}
			}
		}
		catch (Exception e) {

		}
		return ed;
    }
    
    protected abstract ExternalDataInterface doParseData(String url);
    
    /**
     * 判断url数据是否可处理<br>
     * 
     * @param url 需要解析的url
     * @return boolean true:可处理 false:不可处理
     */
    public abstract boolean isValidData(String url);
    
    
    /**
     * Left-pads a string with zeros to six characters, e.g. "10" becomes "000010". Strings of six
     * or more characters come back unchanged because the loop count is then zero or negative, and
     * null becomes an empty string.
     */
    private static String addPrefix0(String s){
		String retStr = "";
		if (s==null) {
			return "";
		}
		int zeroLen = 6-s.length();
		StringBuilder buffer = new StringBuilder("");
		for(int i=0; i<zeroLen; i++){  
            buffer.append("0");       
        }
		retStr =buffer.toString()+s;
		return retStr;
		
	}
    
    public static final String COORD_BD_09 = "BD_09";
    public static final String COORD_GCJ_02 = "GCJ-02"; // gps 偏移后的（google maps/mapabc）
    public static final String COORD_SOGOU = "SGOUMER";
    public static final String COORD_WGS_84 = "WGS_84"; // gps 原始的（四维）
    
    /**
     * After padding, the three characters just before the last three select the system. "10000"
     * pads to "010000", giving "010" and GCJ-02, while "1001000" gives "001" and WGS_84. Null
     * input pads to an empty string and returns GCJ-02, and any unmatched code keeps the GCJ-02
     * default.
     */
    public static String judegeCoordSys(String rstInfo) {
		String coordSys = COORD_GCJ_02;	
		rstInfo = addPrefix0(rstInfo);
		if (rstInfo==null||"".equals(rstInfo))
			return COORD_GCJ_02;
		if(rstInfo.length()<6)
			return COORD_GCJ_02;
		String srcFlagValue = "";
		srcFlagValue = rstInfo.substring(rstInfo.length() - 6,
				rstInfo.length() - 3);	
		
		if (srcFlagValue.equals("000"))		//标注的是搜狗的原始坐标
		{ 
			coordSys = COORD_SOGOU ;
		}
		if (srcFlagValue.equals("001"))		//标注的是（四维）gps原始坐标
		{ 
			coordSys = COORD_WGS_84 ;
		}
	
		if (srcFlagValue.equals("010"))		//标注的是（google maps/mapabc）gps偏移后的坐标
		{ 
			coordSys = COORD_GCJ_02 ;
		}
		if (srcFlagValue.equals("011"))    // 保留位
		{ 
			coordSys = COORD_GCJ_02 ;
		}
		if (srcFlagValue.equals("100"))  // 标注的是百度的坐标
		{ 
			coordSys = COORD_BD_09 ;
		}
		return coordSys;
	}

}
