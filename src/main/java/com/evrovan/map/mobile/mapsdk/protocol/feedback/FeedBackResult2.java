/*
 * Holds the fields of a feedback result: status, ids, texts, scores, paging data, an exceed marker
 * kept as an int, and a list of picture strings. Each field is written only through its setter,
 * with no getters, and status starts at -2 until setStatus is called.
 */
package com.evrovan.map.mobile.mapsdk.protocol.feedback;

import java.util.List;

public class FeedBackResult2 {
    //请求状态码
    private int status=-2;

    private String fbid;
    private int type;
    private String content;
    private String reply;
    private String time;
    private int addScore;
    private int extrScore;

    private int totalPages;
    private int pageIndex;

    private String message;
    private int exceed;
    private List<String> pics;
	

    public void setType(int type) {
		this.type = type;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setStatus(int status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setAddScore(int addScore) {
        this.addScore = addScore;
    }

    public void setExtrScore(int extrScore) {
        this.extrScore = extrScore;
    }

    public void setFbid(String fbid) {
        this.fbid = fbid;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public void setIsExceed(int exceed) {
        this.exceed = exceed;
    }
    
    /**
     * Keeps the given list reference as is.
     */
    public void setPics(List<String> pics) {
        this.pics = pics;
    }


}
