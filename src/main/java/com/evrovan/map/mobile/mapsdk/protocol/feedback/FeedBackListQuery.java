/*
 * Fetches a page of feedback or traffic reports with an HTTP GET and turns the JSON reply into a
 * FeedBackListResult of FeedBackItem entries. fetch hands the call to queryFeedBackList, which
 * sends the request through the inherited config, parses the body with parseList, and then
 * attaches a clone of the request params and its page index to the result. parseList reads the
 * list from one of two arrays depending on the response type, and rewrites navigation feedback
 * text into labelled lines.
 */
package com.evrovan.map.mobile.mapsdk.protocol.feedback;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取信息反馈框查询实现接口
 */
public class FeedBackListQuery extends AbstractQuery{
	
	/**
	 * Overrides the base hook by delegating to queryFeedBackList with the same arguments; the
	 * value returned is a FeedBackListResult or null.
	 */
	@Override
	protected Object fetch(AbstractQueryParams params, String url) {
        return queryFeedBackList(params,url);
	}

    public FeedBackListQuery(String url) {
        super(url);
    }

    /**
     * Returns null when the body is empty or the server code is not 0. Request data is attached
     * only when params are a FeedBackListParams, so any other params type gets a result with no
     * request or page index.
     */
    protected FeedBackListResult queryFeedBackList(AbstractQueryParams params,String url){
        Logger2.verbose("Query", "FeedBackListImpl url:" + url);
        
        //网络请求
        String ret=config.httpGet(url);
        Logger2.verbose("Query", "feedbacklistimpl ret:" + ret);
        FeedBackListResult result=parseList(ret);
        if(result!=null && params instanceof FeedBackListParams){
            FeedBackListParams feedBackListParams=(FeedBackListParams)params;
            // The clone, not the caller's object, is stored on the result, and its page index is
            // copied across so callers can tell which page the list belongs to.
            feedBackListParams=(FeedBackListParams)feedBackListParams.clone();
            result.setRequest(feedBackListParams);
            //设置相应页数
            result.setPageIndex(feedBackListParams.getPageIndex());
        }

        return result;
    }

    //解析
    private static String STATUS_KEY="status";
    private static String TYPE_KEY="type";
    private static String TOTAL_PAGES_KEY="totalpages";
    private static String FEEDBACKS_KEY="feedbacks";


    private static String FBID_KEY="fbid";
    private static String FB_CONTENT_KEY="fbcontent";
    private static String RSP_ID_KEY="rspid";
    private static String RSP_CONTENT_KEY="rspcontent";
    private static String FLAG_KEY="flag";
    private static String RSP_TIME_KEY="rsptime";
    private static String SCORE_KEY="score";
    private static String REPORTS_KEY="reports";
	private static String REPORT_TYPE_KEY = "reporttype";
	private static String LOC_NAME_KEY = "locname";
	private static String APPROVE_KEY = "approve";
	private static String LANE_KEY = "lane";
	private static String CLOSURE_REASON_KEY = "closureReason";
	private static String CAMERA_TYPE_KEY = "cameraType";
	private static String REPORT_PIC_KEY = "reportPic";


    /**
     * Empty input or a code other than 0 gives null. Code 0 with a status other than 0 gives an
     * empty result with no totals or list. Status 0 fills total pages and type, and also the item
     * list when the chosen array has entries.
     */
    private FeedBackListResult parseList(String ret) {
        if(EmptyUtils.isEmpty(ret))return null;
        FeedBackListResult result=null;
        try {
        	int type=0;
            JSONObject json=new JSONObject(ret);

            // A missing code defaults to -1 and is treated as failure.
            int code=json.optInt("code", -1);

            if(code==0){
                JSONObject response=json.optJSONObject("response");
                int status=response.optInt(STATUS_KEY,-1);

                result=new FeedBackListResult();
                if(status==0){
                    int totalPages=response.optInt(TOTAL_PAGES_KEY);
                    result.setTotalPages(totalPages);
                    
                    type = response.optInt(TYPE_KEY);
                    result.setType(type);
                    
                    JSONArray array = null;
                    // Type 2 reads entries from the reports array; any other type, including a
                    // missing type read as 0, reads the feedbacks array.
                    if(type == 2){
                    	//路况
                    	array = response.optJSONArray(REPORTS_KEY);
                    } else {
                    	//反馈
                    	array = response.optJSONArray(FEEDBACKS_KEY);
                    }
           
                    // A missing or empty array leaves the list unset rather than setting an empty
                    // list.
                    if(array!=null&&array.length()>0){
                        List<FeedBackItem> list=new ArrayList<FeedBackItem>();
                        for(int i=0,len=array.length();i<len;i++){
                            // getJSONObject throws JSONException when an element is not an object.
                            // The catch below then returns the result with totals and type but
                            // with no list, because setList only runs after the loop.
                            JSONObject item=array.getJSONObject(i);
                            if(item!=null){
                                String fbid=item.optString(FBID_KEY,"");
                                String content=item.optString(FB_CONTENT_KEY,"");

                                String rspId=item.optString(RSP_ID_KEY,"");
                                String rspContent=item.optString(RSP_CONTENT_KEY,"");
                                // A missing flag defaults to -1, while score, report type and
                                // approve default to 0.
                                int flag=item.optInt(FLAG_KEY,-1);
                                String rspTime=item.optString(RSP_TIME_KEY, "");
                                int score=item.optInt(SCORE_KEY, 0);
    	                        int reportType=item.optInt(REPORT_TYPE_KEY, 0);
    	                        String locName=item.optString(LOC_NAME_KEY, "");
    	                        int approve=item.optInt(APPROVE_KEY, 0);
                                int type1 = -1;

                                FeedBackItem item1=new FeedBackItem();
                                
                                // Report entries take the response type; feedback entries get a
                                // type derived from the text before the first colon in their
                                // content.
                                if(type == 2){
                                	item1.setType(type);
                                } else {
	                                if(EmptyUtils.isNotEmpty(content)){
	                                	int index = content.indexOf(":");
	                                	if(index >=0){
		                                	String sub = content.substring(0,index);
			                                	if(EmptyUtils.isNotEmpty(sub) && sub.equals("导航")){
			                                		type1 = 1;
			                                		item1.setType(type1);
			                                		// Worked example: content 导航:a_b|c|d_e drops the
			                                		// prefix and splits on | into a_b, c and d_e. It
			                                		// then builds 路线问题:a、b, a new line with 播报问题:c, and
			                                		// a new line with 其他问题:d、e. Underscores inside a
			                                		// segment become 、.
			                                		content = content.substring(index + 1,content.length());
			                                		String[] params = content.split("\\|");
			                                		
		
			                                		
			                                	    // Segments are labelled by position only, so a
			                                	    // fourth or later segment gets no label. An empty
			                                	    // segment is skipped but still uses up its position,
			                                	    // so |c yields 播报问题:c with no leading newline,
			                                	    // because content is still empty.
			                                	    if(params.length > 0){
			                                	    	content = "";
			                                	    	for(int j = 0; j < params.length; j++){
			                                	    		String param = params[j];
			                                	    	    if(EmptyUtils.isNotEmpty(param)){
			                                	    	    	String result1 = "";
				                                	    	    String [] items = param.split("_");
				                                	    	    if(EmptyUtils.isNotEmpty(content)){
				                                	    	    	content += "\n";
				                                	    	    }
				                                	    	    if(j == 0){
				                                	    	    	content = content + "路线问题:";
				                                	    	    } else if(j == 1){
				                                	    	    	content = content + "播报问题:";
				                                	    	    }  else if(j == 2){
				                                	    	    	content = content + "其他问题:";
				                                	    	    }
				                                	    	    
				                                	    	    for(int y = 0; y < items.length; y++){
				                                	    	    	if(y != 0){
				                                	    	    		result1 += "、";
				                                	    	    	}
				                                	    	    	result1 += items[y];
				                                	    	    }
				                                	    	    
				                                	    	    content = content + result1;
			                                	    	    }
			                                	    	}
			                                	    }
			                                	    
			                                	}
			                                	else {
			                                		// Any other prefix before a colon marks the entry as
			                                		// type 0 and leaves the content unchanged.
			                                		type1 = 0;
				                                	item1.setType(type1);
				                                }
	                                	}
	                                }
                                }
                                
                                // These three use optInt's default of 0 when the key is missing.
                                int lane=item.optInt(LANE_KEY);
                                int closureReason=item.optInt(CLOSURE_REASON_KEY);
                                int cameraType=item.optInt(CAMERA_TYPE_KEY);
                                
            	                item1.setFbid(fbid);
            	                item1.setContent(content);
            	                item1.setRspId(rspId);
            	                item1.setRspContent(rspContent);
            	                item1.setFlag(flag);
            	                item1.setRspTime(rspTime);
            	                item1.setScore(score);
            	                item1.setReportType(reportType);
            	                item1.setLocName(locName);
            	                item1.setApprove(approve);  
					            item1.setLane(lane);
            	                item1.setClosureReason(closureReason);
            	                item1.setCameraType(cameraType);
            	                
                                list.add(item1);
                            }
                        }

                        result.setList(list);
                    }

                }

            }
        } catch (JSONException e) {
            // 解析出错时返回当前已有的结果
        }

        return result;
    }
}
