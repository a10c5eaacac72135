/*
 * Holds one history record in mutable fields with plain getters and setters; only the byte content
 * is copied on the way in and on the way out.
 */
package com.evrovan.map.android.maps.history;

public class HistoryEntity {
    private String _CloudId;
    private String _LogicId;
    private Integer _id;
    private Integer _type;
    private byte[] _history;
    private String _UpDate;

    public Integer get_id() {
        return _id;
    }
    public void set_id(Integer id) {
        this._id = id;
    }
    public String get_logicId() {
        return _LogicId;
    }
    public void set_logicId(String logicId) {
        this._LogicId = logicId;
    }
    public Integer get_type() {
        return _type;
    }
    public void set_type(Integer recordType) {
        this._type = recordType;
    }
    public String get_UpDate() {
        return _UpDate;
    }
    public void set_UpDate(String upDate) {
        this._UpDate = upDate;
    }

    /**
     * Returns a fresh copy, so a caller changing the array does not alter the stored content;
     * returns null while nothing has been set.
     */
    public byte[] get_content() {
        if (_history == null)
            return null;
        return _history.clone();
    }
    /**
     * A null argument is ignored rather than clearing the field, so once content is set this
     * setter can't reset it to null.
     */
    public void set_content(byte[] content) {
        if (content != null)
            this._history = content.clone();
    }
    public String get_CloudId() {
        return _CloudId;
    }
    public void set_CloudId(String cloudId) {
        this._CloudId = cloudId;
    }
}
