/*
 * Holds the POI list returned by a POI marking query, along with the code and message kept by the
 * parent. Package code fills the list, and callers read it through a read-only view. clone copies
 * the list and clones each POI.
 */
package com.evrovan.map.mobile.mapsdk.protocol.tinyurl;

import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Poi标注查询结果
 */
public final class PoiMarkResult extends AbstractQueryResult {
    
    private static final long serialVersionUID = 1L;

    private List<Poi> mPoiDatas;

    /**
     * Starts with an empty list, whereas the code-and-message constructor leaves the list null.
     */
    PoiMarkResult() {
        mPoiDatas = new ArrayList<Poi>();
    }

    PoiMarkResult(int code, String message) {
        super(code, message);
    }

    @Override
    public PoiMarkResult clone() {
        PoiMarkResult result = (PoiMarkResult) super.clone();

        if (mPoiDatas != null) {
            result.mPoiDatas = new ArrayList<Poi>(mPoiDatas.size());
            for (Poi poi : mPoiDatas) {
                result.mPoiDatas.add(poi.clone());
            }
        }

        return result;
    }

    /**
    * 获取Poi数据列表。
    * 
    * @return Poi数据列表
    */
   public List<Poi> getPoiDatas() {
       // Returns a read-only view of the stored list rather than a copy, or null when no list is
       // set.
       return (mPoiDatas == null) ? null : Collections.unmodifiableList(mPoiDatas);
   }
   
   void setPoiDatas(List<Poi> poiDatas) {
       mPoiDatas = poiDatas;
   }
   
   /**
    * 判断结果集是否为空。
    * 
    * @return 是否空
    */
   @Override
   public boolean isNull() {
       // True when EmptyUtils reports the list as empty or when the list holds no entries.
       return EmptyUtils.isEmpty(mPoiDatas) || (mPoiDatas.size() == 0);
   }
}
