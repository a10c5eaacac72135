/*
 * Holds one history row: id, logic id, type, raw content bytes and update time as a string, with
 * get/set pairs. The accessors for logic id and content use names that differ from their fields.
 */
package com.evrovan.map.android.sogounav.history;

/**
 * 历史记录
 * 
 *
 */
public class HistoryEntity {
	private Integer _id;
	private String _LogicId;
	private Integer _type;
	private byte[] _history;
	private String _UpDate;
	
	public Integer get_id() {
		return _id;
	}
	public void set_id(Integer _id) {
		this._id = _id;
	}
	public String get_logicId() {
		return _LogicId;
	}
	public void set_logicId(String _id) {
		this._LogicId = _id;
	}
	public Integer get_type() {
		return _type;
	}
	public void set_type(Integer _type) {
		this._type = _type;
	}
	public String get_UpDate() {
		return _UpDate;
	}
	public void set_UpDate(String _UpDate) {
		this._UpDate = _UpDate;
	}
	/**
	 * Returns the stored array itself, not a copy, so changes by the caller show through.
	 */
	public byte[] get_content() {
		return _history;
	}
	public void set_content(byte[] _content) {
		this._history = _content;
	}
	
	public String toString(){
		// The byte array is printed through Object.toString, so this shows its type and hash, not
		// its contents.
		return "_id is :"+this.get_id()+"--- _content is"+this.get_content() +"--- updateTime is" +this.get_UpDate();
	}
}
