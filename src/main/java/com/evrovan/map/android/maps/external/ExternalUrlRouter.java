/*
 * Routes an external URI to the first parser whose canParse accepts it, trying the three parsers
 * in field order. It passes the parsed result, or null when none accepts, to RequestParamsFactory
 * to build the typed request.
 */
package com.evrovan.map.android.maps.external;

public class ExternalUrlRouter {

	private GeoUriParser geoParser = new GeoUriParser();
	
	private SogouUriParser sogouParser = new SogouUriParser();

	private WechatUriParser wechatParser = new WechatUriParser();
	
	private RequestParamsFactory tinyUrlParser = new RequestParamsFactory();
	
	/**
	 * 
	 * @param uri 外部uri
	 * @return 请求参数
	 */
	public RequestParams parseRequest(String uri) {
		return tinyUrlParser.createRequestParams(parseWithAnyParser(uri));
	}
	
	private RequestParamsGeneric parseWithAnyParser(String uri) {
		if (geoParser.canParse(uri)) {
			return geoParser.parse(uri);
		}
		
		if (sogouParser.canParse(uri)) {
			return sogouParser.parse(uri);
		}

		if (wechatParser.canParse(uri)) {
			return wechatParser.parse(uri);
		}
		
		return null;
	}
}
