/*
 * Base for car brand and car model records, which share an id, a name, a list of logo image sizes
 * and a list of logo urls. The constructor starts with empty strings and new empty lists, so no
 * field begins as null. isNull tests all four fields with EmptyUtils, and each list also passes
 * when it has no elements. clone gives the copy its own list containers.
 */
package com.evrovan.map.mobile.mapsdk.protocol.trafficRecord;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractBaseObject;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class CarBaseObject extends AbstractBaseObject {

	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	private List<String> imgSizes;
	private List<String> imgUrls;

	public CarBaseObject(){
		id = "";
		name = "";
		imgSizes = new ArrayList<String>();
		imgUrls = new ArrayList<String>();
	}

	/**
	 * 获取车型或品牌id
	 *
	 * @return
	 */
	public String getId() {
		return id;
	}

	/**
	 * 设置车型或品牌id
	 *
	 * @param id
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
     * 获取车型或品牌名称
     *
     * @return
     */
    public String getName() {
        return name;
    }

    /**
     * 设置车型或品牌名称
     *
     * @param name
     */
    public void setName(String name) {
        this.name = name;
    }

	/**
     * 获取车型或品牌Logo url 尺寸列表
     *
     * @return
     */
    public List<String> getImgSizes() {
        return imgSizes;
    }

    /**
     * 设置车型或品牌Logo url 尺寸列表
     *
     * @param imgSizes
     */
    public void setImgSizes(List<String> imgSizes) {
        this.imgSizes = imgSizes;
    }

    /**
     * 获取车型或品牌Logo url 列表
     *
     * @return
     */
    public List<String> getImgUrls() {
        return imgUrls;
    }

    /**
     * 设置车型或品牌Logo url 列表
     *
     * @param imgUrls
     */
    public void setImgUrls(List<String> imgUrls) {
        this.imgUrls = imgUrls;
    }

    /**
	 * 该对象是否为null
	 *
	 * @return
	 */
	@Override
	public boolean isNull() {
		// The result is true only when every field counts as empty. A single non-empty id, name or
		// list makes the object non-null.
		return EmptyUtils.isEmpty(id) && EmptyUtils.isEmpty(name)
				&& (EmptyUtils.isEmpty(imgSizes) || imgSizes.size()==0)
				&& (EmptyUtils.isEmpty(imgUrls) || imgUrls.size()==0);
	}

	@Override
	protected CarBaseObject clone() throws CloneNotSupportedException {
        CarBaseObject obj = (CarBaseObject)super.clone();
        if (imgSizes != null) {
            obj.imgSizes = new ArrayList<String>(imgSizes.size());
            // Elements are copied by reference. That is enough because strings are immutable; only
            // the lists themselves are new objects.
            for (String s : imgSizes) {
                obj.imgSizes.add(s);
            }
        }
        if (imgUrls != null) {
            obj.imgUrls = new ArrayList<String>(imgUrls.size());
            for (String s : imgUrls) {
                obj.imgUrls.add(s);
            }
        }
		return obj;
	}
}
