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
		// A null list stays null; any other list, even an empty one, is replaced so the clone
		// does not share it with the original.
		if(citys!=null){
			// the shallow copy shares the list, so give the clone its own
			pro.citys = new ArrayList<SubjectCity>();
			for (SubjectCity city : citys) {
				pro.citys.add(city.clone());
			}
		}
		return pro;
	}
}
