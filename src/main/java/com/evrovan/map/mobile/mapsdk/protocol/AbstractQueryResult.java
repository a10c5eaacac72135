package com.evrovan.map.mobile.mapsdk.protocol;

/**
 * 
 * The Class AbstractQueryResult.
 */
public abstract class AbstractQueryResult extends AbstractBaseObject {

    private static final long serialVersionUID = 1L;
    
    public enum Type {
        /**
         * 表示最终结果
         */
        FINAL,
        /**
         * 表示中间结果
         */
        MIDDLE
    };
    
    /**
     * 状态码：成功.
     */
    public static final int S_STATUS_OK = 0;

    /** 结果状态码. */
    private int mStatus = S_STATUS_OK;

    /** 状态码对应的消息. */
    private String mMsg;

    /**
     * Instantiates a new abstract query result.
     */
    protected AbstractQueryResult() {

    }

    /**
     * Instantiates a new abstract query result.
     * 
     * @param status
     *            the status
     * @param msg
     *            the msg
     */
    protected AbstractQueryResult(int status, String msg) {
        setStatus(status);
        setMsg(msg);
    }
    
    @Override
    public AbstractQueryResult clone() {
        try {
            // If cloning is not supported, the same instance is returned rather than a copy.
            return (AbstractQueryResult)super.clone();
        } catch (CloneNotSupportedException e) {
            return this;
        }
    }

    /**
     * Gets the status.
     * 
     * @return the status
     */
    public int getStatus() {
        // Defaults to S_STATUS_OK, so a result that never calls setStatus reads as a success.
        return mStatus;
    }

    /**
     * Sets the status.
     * 
     * @param status
     *            the new status
     */
    protected void setStatus(int status) {
        mStatus = status;
    }

    /**
     * Gets the msg.
     * 
     * @return the msg
     */
    public String getMsg() {
        return mMsg;
    }

    /**
     * Sets the msg.
     * 
     * @param msg
     *            the new msg
     */
    protected void setMsg(String msg) {
        mMsg = msg;
    }
}
