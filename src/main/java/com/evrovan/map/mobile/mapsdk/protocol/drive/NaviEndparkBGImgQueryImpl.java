/*
 * Fetches the end-of-navigation parking background image as a Bitmap by posting a GBK-encoded form
 * to the given URL. doQuery checks the params and hands off to queryEndImg, which builds the form
 * from the params plus two fixed fields, sets the shared net helper's content type, posts, and
 * decodes the returned bytes. Bad params, an encoding error or an empty response raise
 * ParseException, HTTP errors pass through unchanged, and a decode failure yields null.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

/**
 * 导航结束页背景图片查询
 */
public class NaviEndparkBGImgQueryImpl extends AbstractQuery<Bitmap>{

	/**
	 * Message shared by the parameter checks and the empty-response case, so callers cannot tell
	 * these apart by message alone.
	 */
	private static final String PARS_EXCEPTION = "param incorrect..";
	public NaviEndparkBGImgQueryImpl(String url) {
		super(url);
	}

	@Override
	public Bitmap doQuery(AbstractQueryParams pParams, String url) throws HttpException,
			ParseException {
		// Null params and params of any other type are rejected with the same ParseException
		// before any network work.
		if (pParams == null) {
			throw new ParseException(PARS_EXCEPTION);
		}
		if(!(pParams instanceof NaviEndParkBGImgQueryParams)) {
			throw new ParseException(PARS_EXCEPTION);
		}
		
		NaviEndParkBGImgQueryParams params = (NaviEndParkBGImgQueryParams) pParams;
		return queryEndImg(params,url);
	}

	/**
	 * 开始查询选取的结束停车点图片
	 */
	private Bitmap queryEndImg(NaviEndParkBGImgQueryParams params,String url) throws HttpException, ParseException {
		SogouMapLog.v("Query", "NaviEndparkBGImgQueryImpl url:" + url);
		// These field names and values are what the server receives; numeric values are sent as
		// decimal strings, e.g. an ImageWidth of 480 becomes "480".
		List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
		try { 			
			nameValuePairs.add(new BasicNameValuePair("CenterXY", params.getCenterXy()));
			nameValuePairs.add(new BasicNameValuePair("Data", params.getData()));
			nameValuePairs.add(new BasicNameValuePair("ImageHeight", String
					.valueOf(params.getImageHeight())));
			nameValuePairs.add(new BasicNameValuePair("ImageType", params.getImageType()));
			nameValuePairs.add(new BasicNameValuePair("ImageWidth", String.valueOf(params.getImageWidth())));
			nameValuePairs.add(new BasicNameValuePair("MapType", params.getMapType()));
			nameValuePairs.add(new BasicNameValuePair("MpLevel", String.valueOf(params.getMaplevel())));			
			nameValuePairs.add(new BasicNameValuePair("ResponseType", params.getResponseType()));
			// MapLogo and cb are the same for every request and do not come from the params.
			nameValuePairs.add(new BasicNameValuePair("MapLogo", "0"));
			nameValuePairs.add(new BasicNameValuePair("cb","parent.IFMS.ifms_callback3"));
			// GBK decides how non-ASCII values such as Data are percent-encoded; an unsupported
			// charset lands in the UnsupportedEncodingException branch below.
			UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(nameValuePairs,
					"GBK");
			// The content type must be set on the shared net helper before posting, so the body
			// goes out with the form's urlencoded type and charset.
			mNetUtil.setContentType(formEntity.getContentType().getValue());
			byte[] bImgData = this.mNetUtil.httpPostBytes(url,
					formEntity);
			if (!NullUtils.isNull(bImgData)) {
				Bitmap bitmap;

				try {
					 // decodeByteArray returns null for bytes it cannot decode, so a non-image
					 // response also ends as null; exceptions and OutOfMemoryError are logged and
					 // likewise give null.
					 bitmap = BitmapFactory.decodeByteArray(bImgData, 0,
							bImgData.length);
					return bitmap;
				} catch (Exception e) {
					e.printStackTrace();
				} catch (OutOfMemoryError e2) {
					e2.printStackTrace();
				}

				return null;
			}
		} catch (UnsupportedEncodingException e1) {			
			e1.printStackTrace();
			throw new ParseException(e1.getMessage());
		} catch (HttpException e) {		
			throw e;
		}
		// Reached only when NullUtils judges the response bytes null or empty.
		throw new ParseException(PARS_EXCEPTION);
	}

	@Override
	protected String getModName() {
		return "NavEndParkImg";
	}

}
