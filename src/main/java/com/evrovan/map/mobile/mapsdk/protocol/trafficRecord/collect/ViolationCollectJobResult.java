/*
 * Result of a violation-collect job query: the error code and message kept by the parent, plus the
 * params that produced it, a task id, a request status and the returned request info. The
 * package-private setters fill it in. clone gives the copy its own params and request info.
 */
package com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.collect;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

public class ViolationCollectJobResult extends AbstractQueryResult{
    
    
    protected ViolationCollectJobResult(int err, String msg) {
        super(err, msg);
    }

    /**
     * 查询请求
     */
    private ViolationCollectJobParams mRequest;
    
    /**
     * 任务id
     */
    private String taskid = "";
    
    /**
     * 请求状态
     */
    private String reqStatus = "";
    
    /**
     * 请求信息
     */
    private ViolationCollectJobRequestInfo jobRequestInfo;
    
    @Override
    public ViolationCollectJobResult clone() {
        ViolationCollectJobResult obj = (ViolationCollectJobResult) super.clone();

        if (mRequest != null) {
            obj.mRequest = mRequest.clone();
        }

        if (jobRequestInfo != null) {
            try {
                obj.jobRequestInfo = jobRequestInfo.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }

        return obj;
    }

    public ViolationCollectJobParams getRequest() {
        return mRequest;
    }

    void setRequest(ViolationCollectJobParams r) {
        mRequest = r;
    }

    public String getTaskid() {
        return taskid;
    }

    void setTaskid(String t) {
        taskid = t;
    }

    public String getReqStatus() {
        return reqStatus;
    }

    void setReqStatus(String r) {
        reqStatus = r;
    }

    public ViolationCollectJobRequestInfo getJobRequestInfo() {
        return jobRequestInfo;
    }

    void setJobRequestInfo(ViolationCollectJobRequestInfo jReq) {
        jobRequestInfo = jReq;
    }


}
