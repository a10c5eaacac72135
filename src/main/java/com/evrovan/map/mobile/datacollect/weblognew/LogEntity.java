/*
 * Plain mutable record of one stored log row: an Integer id, an update time string, the content
 * text, and long session id and index, each reached through a getter and setter.
 */
package com.evrovan.map.mobile.datacollect.weblognew;

public class LogEntity {
	
	//日志id号
	private Integer _id;
	//此条数据何时更新入数据库的
	private String _UpDate;
	//存放的日志内容
	private String _content;

    public Integer get_id() {
        return _id;
    }
    public void set_id(Integer _id) {
        this._id = _id;
    }
    public String get_UpDate() {
        return _UpDate;
    }
    public void set_UpDate(String date) {
        this._UpDate = date;
    }
    public String get_content() {
        return _content;
    }
    public void set_content(String _content) {
        this._content = _content;
    }
    
    /**
     * Builds text from the three getters only, so a null id or content prints as "null" and the
     * session fields are left out.
     */
    public String toString(){
    	return "_id is :"+get_id()+"--- _content is"+get_content()+"--- updateTime is"+get_UpDate();
    }

    /**
     * Primitive longs, so these read 0 until set, unlike _id, which starts null.
     */
    private long session_id;
    private long session_index;
	public long getSession_id() {
		return session_id;
	}
	public void setSession_id(long session_id) {
		this.session_id = session_id;
	}
	public long getSession_index() {
		return session_index;
	}
	public void setSession_index(long session_index) {
		this.session_index = session_index;
	}

}
