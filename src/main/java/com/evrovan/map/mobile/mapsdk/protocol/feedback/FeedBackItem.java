/*
 * Holds one entry of a feedback or traffic-report list as filled in by FeedBackListQuery's parser,
 * which sets every field through its setter; only the id, content, flag and response time can be
 * read back through getters.
 */
package com.evrovan.map.mobile.mapsdk.protocol.feedback;

public class FeedBackItem{

    private String fbid;
    private String content;
    private String rspId;
    private String rspContent;
    private int flag;
    private String rspTime;
    private int score;
    private int reportType;
    /**
     * The parser sets this to 2 for report-list entries, 1 for feedback whose content starts with
     * the 导航 prefix, and 0 for content with any other prefix. It stays at the int default 0 when
     * content is empty or has no colon.
     */
    private int type;
    private String locName;
    private int approve;
    private int lane;
    private int closureReason;
    private int cameraType;

	public void setType(int type) {
		this.type = type;
	}
    public void setFbid(String fbid) {
        this.fbid = fbid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRspId(String rspId) {
        this.rspId = rspId;
    }

    public void setRspContent(String rspContent) {
        this.rspContent = rspContent;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setRspTime(String rspTime) {
        this.rspTime = rspTime;
    }

    public String getFbid() {
        return fbid;
    }

    public String getContent() {
        return content;
    }

    public int getFlag() {
        return flag;
    }

    public String getRspTime() {
        return rspTime;
    }

	public void setScore(int score) {
		this.score = score;
	}

	public void setReportType(int reportType) {
		this.reportType = reportType;
	}

	public void setLocName(String locName) {
		this.locName = locName;
	}

	public void setApprove(int approve) {
		this.approve = approve;
	}

	public void setLane(int lane) {
		this.lane = lane;
	}

	public void setClosureReason(int closureReason) {
		this.closureReason = closureReason;
	}

	public void setCameraType(int cameraType) {
		this.cameraType = cameraType;
	}
}
