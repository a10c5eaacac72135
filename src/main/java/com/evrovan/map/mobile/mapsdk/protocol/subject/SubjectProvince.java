package com.evrovan.map.mobile.mapsdk.protocol.subject;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractBaseObject;

import java.util.ArrayList;
import java.util.List;

public class SubjectProvince extends AbstractBaseObject{
	// 名称
	private String name = "";
	
	/**
	 * 城市信息列表
	 */
    private List<SubjectCity> citys;
    
    /**
     * Starts with an empty list, so getCitys stays non-null unless setCitys(null) is called.
     */
    public SubjectProvince() {
    	citys = new ArrayList<SubjectCity>();
    }
    
    private static final long serialVersionUID = 1L;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public List<SubjectCity> getCitys() {
		return citys;
	}

	public void setCitys(List<SubjectCity> citys) {
		this.citys = citys;
	}
	
	@Override
	protected SubjectProvince clone() throws CloneNotSupportedException {
		SubjectProvince pro = (SubjectProvince)super.clone();
		// An empty list is not replaced, so an empty clone shares its list with the original and
		// later additions show in both.
		if(citys!=null && citys.size()>0){
			// the shallow copy shares the list, so give the clone its own
			pro.citys = new ArrayList<SubjectCity>();
			for (SubjectCity city : citys) {
				pro.citys.add(city.clone());
			}
		}
		return pro;
	}
}
