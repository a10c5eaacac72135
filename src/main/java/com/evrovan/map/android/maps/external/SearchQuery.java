/*
 * Collects what, near and zoom through setters and copies them into a new RequestParamsGeneric in
 * build, setting only the values that were given; toString prints the same three.
 */
package com.evrovan.map.android.maps.external;

public class SearchQuery implements QueryBuilder {
	private int zoom=-1;
	private PointInfo what=null;
	private PointInfo near=null;
	@Override
	public RequestParamsGeneric build() {
		RequestParamsGeneric prm=new RequestParamsGeneric();
		if(what!=null){
			prm.setWhat(what);
		}
		if(near!=null){
			prm.setWhere(near);
		}
		// -1, the starting value, means no zoom was set, so the params keep their own.
		if(zoom!=-1){
			prm.setZoom(zoom);
		}
		return prm;
	}
	
	@Override
	public String toString() {
		StringBuilder builder=new StringBuilder();
		if(what!=null){
			builder.append("what:").append(what);
		}
		builder.append(" ");
		if(near!=null){
			builder.append("near:").append(near);
		}
		builder.append("\n");
		builder.append("zoom:").append(zoom);
		return builder.toString();
	}
	
	public void setZoom(int zoom) {
		this.zoom = zoom;
	}
	
	public void setNear(PointInfo near) {
		this.near = near;
	}
	
	public void setWhat(PointInfo what) {
		this.what = what;
	}
}
