package com.evrovan.map.android.maps.history;

/**
 * Holds one history row. The content bytes are copied on the way in and on the way out.
 */
public class HistoryRecord {
    private Integer id;
    private String logicId;
    private Integer type;
    private String time;
    private String cloudId;

    private byte[] content;
    /**
     * @return the id
     */
    public Integer getId() {
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * @return the logicId
     */
    public String getLogicId() {
        return logicId;
    }

    /**
     * @param logicId the logicId to set
     */
    public void setLogicId(String logicId) {
        this.logicId = logicId;
    }

    /**
     * @return the type
     */
    public Integer getType() {
        return type;
    }

    /**
     * @param type the type to set
     */
    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * @return the time
     */
    public String getTime() {
        return time;
    }

    /**
     * @param time the time to set
     */
    public void setTime(String time) {
        this.time = time;
    }

    /**
     * @return the content
     */
    public byte[] getContent() {
        if (content == null) return null;
        // Returns a copy, so changing the result does not alter this record.
        return content.clone();
    }

    /**
     * @param content the content to set
     */
    public void setContent(byte[] content) {
        // A null argument is ignored and keeps the previous content, so this setter cannot clear
        // it.
        if (content != null) {
            this.content = content.clone();
        }
    }

    /**
     * @return the cloudId
     */
    public String getCloudId() {
        return cloudId;
    }

    /**
     * @param cloudId the cloudId to set
     */
    public void setCloudId(String cloudId) {
        this.cloudId = cloudId;
    }
}
