/*
 * Builds a RequestParamsGeneric whose what point holds only the keyword; with a null keyword
 * neither what nor city is set.
 */
package com.evrovan.map.android.maps.external;

public class KeywordQuery implements QueryBuilder {
	private String keyword;
	private String city;
	
	@Override
	public RequestParamsGeneric build() {
		RequestParamsGeneric prm=new RequestParamsGeneric();
		if(keyword!=null){
			PointInfo info=new PointInfo();
			info.setKeyword(keyword);
			prm.setWhat(info);
			prm.setCity(city);
		}
		return prm;
	}
}
