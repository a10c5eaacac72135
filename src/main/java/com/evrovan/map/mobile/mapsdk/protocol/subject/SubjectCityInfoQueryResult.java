/*
 * Holds a subject query's answer: one overall SubjectAll object plus per-city and per-province
 * lists, together with the params that produced it. Both constructors call init, so a new result
 * starts with a new SubjectAll and two empty lists rather than nulls. Package-private setters fill
 * it in, and public getters return the stored objects themselves. clone builds a copy with its own
 * SubjectAll and freshly filled lists of cloned cities and provinces.
 */
package com.evrovan.map.mobile.mapsdk.protocol.subject;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 总合情报查询结果类
 * 
 */
public class SubjectCityInfoQueryResult extends AbstractQueryResult {

    /**
     * 构造一个SubjectCityInfoQueryResult
     */
    
    public SubjectCityInfoQueryResult(){
        init();
    } 
	
	/**
	 * 总合情报查询结果构造函数
	 * @param status			协议状态代码
	 * @param message			协议状态描述
	 */
	public SubjectCityInfoQueryResult(int status, String message) {
		super(status, message);
		// init runs after the super call, so the fields are set the same way whichever constructor
		// is used.
		init();
	}
	


    /**
     * 协议查询参数
     */
    private SubjectCityInfoQueryParams mRequest;	

    /**
     * 全局总合信息
     */
    private SubjectAll all;
    
    /**
     * 分城市总合信息
     */
    private List<SubjectCity> subjectCitys;
    
    /**
     * 分省总合信息
     */
    private List<SubjectProvince> subjectProvinces;
    

    
    

    /**
     * 初始化
     */
    private void init(){
        all = new SubjectAll();
        subjectCitys = new ArrayList<SubjectCity>();
        subjectProvinces = new ArrayList<SubjectProvince>();
    }
    
    /**
     * 获取协议查询参数
     * 
     * @return 协议查询参数
     */
    public SubjectCityInfoQueryParams getRequest() {
        // Unlike getRequest in StartPageUpdateQueryResult and SubjectUpdateQueryResult, this
        // returns the stored params themselves, not a clone.
        return mRequest;
    }

    /**
     * 设置协议查询参数
     * 
     * @param req
     *            协议查询参数
     */
    void setRequest(SubjectCityInfoQueryParams req) {
        mRequest = req;
    }

    /**
     * 获取全局总合信息
     */
    public SubjectAll getAll() {
        return all;
    }

    /**
     * 设置全局总合信息
     */
    void setAll(SubjectAll all) {
        this.all = all;
    } 
    /**
     * 获取分城市总合信息
     */
    public List<SubjectCity> getSubjectCity() {
        // Returns the live list, so entries added through it become part of this result.
        return subjectCitys;
    }

    /**
     * 设置分城市总合信息
     */
    void setSubjectCity(List<SubjectCity> subjectCitys) {
        // A null list is accepted here; clone then skips that list and leaves the copy's field as
        // super.clone set it.
        this.subjectCitys = subjectCitys;
    } 
    
    /**
     * 获取分省总合信息
     */
    public List<SubjectProvince> getSubjectProvince() {
        return subjectProvinces;
    }

    /**
     * 设置分省总合信息
     */
    void setSubjectProvince(List<SubjectProvince> subjectProvinces) {
        this.subjectProvinces = subjectProvinces;
    } 
        
    @Override
    public SubjectCityInfoQueryResult clone() {
    	SubjectCityInfoQueryResult ret = (SubjectCityInfoQueryResult) super.clone();
        // If any clone call throws CloneNotSupportedException, the stack trace is printed and the
        // partly copied ret is still returned, so fields not yet replaced keep whatever
        // super.clone gave them.
        try {
            if(all!=null){
            	ret.all = all.clone();
            }
            if(subjectCitys!=null){
            	// the shallow copy shares the list, so give the clone its own
            	ret.subjectCitys = new ArrayList<SubjectCity>();
	            for (SubjectCity subjectCity : subjectCitys) {
	            	ret.subjectCitys.add(subjectCity.clone());
				}
            }
            if(subjectProvinces!=null){
            	// Same for provinces; each province clone also gets its own city list unless it is
            	// null.
            	ret.subjectProvinces = new ArrayList<SubjectProvince>();
	            for (SubjectProvince subjectProvince : subjectProvinces) {
	            	ret.subjectProvinces.add(subjectProvince.clone());
				}
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return ret;
    }



}
