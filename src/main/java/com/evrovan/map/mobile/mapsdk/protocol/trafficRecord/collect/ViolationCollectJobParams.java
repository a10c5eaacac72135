/*
 * Holds the parameters of a violation-collect job request: an action type that defaults to GETJOB,
 * a task id and a response text, each starting non-null. It adds nothing to the query string and
 * leaves URL building to the parent class. The public S_KEY constants give key names as plain
 * strings.
 */
package com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.collect;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;

public class ViolationCollectJobParams extends AbstractQueryParams{
    private static final long serialVersionUID = 1L;
    
    /**
     * 请求类型，是 上传数据 还是 获取任务
     */
    private EViolationCollectJobActionType actionType = EViolationCollectJobActionType.GETJOB;
    
    /**
     * 任务id
     */
    private String taskid = "";
    
    /**
     * 返回内容
     */
    private String response = "";
    
    public enum EViolationCollectJobActionType {
        UPLOAD, GETJOB
    }
    
    public static String S_KEY_TASKID = "taskid";
    public static String S_KEY_RESPONSE = "response";
    public static String S_KEY_HEADERS = "headers";
    public static String S_KEY_BODY = "body";
    public static String S_KEY_STATUS = "status";
    
    boolean mUpload;
    
    @Override
    protected String getQueryParams() {
        // The query part is always empty, so a request built from these params carries no extra
        // query parameters of its own.
        String query = "";
        return query;
    }
    
    @Override
    protected String makeUrl(String url) {
        return super.makeUrl(url);
    }

    @Override
    public ViolationCollectJobParams clone() {
        ViolationCollectJobParams obj = null;
        // The copy made by super.clone is enough here because the String and enum fields are
        // immutable, so sharing them between the copies is harmless.
        obj = (ViolationCollectJobParams) super.clone();
        return obj;
    }

    public String getTaskid() {
        return taskid;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public EViolationCollectJobActionType getActionType() {
        return actionType;
    }

    public void setActionType(EViolationCollectJobActionType actionType) {
        this.actionType = actionType;
    }

    
}
