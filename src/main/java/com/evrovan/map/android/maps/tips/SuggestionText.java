/*
 * A mutable data holder for one search-suggestion row, whose public fields callers set and read
 * directly: display text, row type, place details, coordinates, history and tips positions, and
 * start and end names and ids.
 */
package com.evrovan.map.android.maps.tips;

import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.data.Category;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractBaseObject;
import com.evrovan.map.mobile.mapsdk.protocol.tips.TipsInfo;

public class SuggestionText extends AbstractBaseObject {
    public static int Type_Tip = 1; // 提示
    public static int Type_MyLoc = 2;// 我的位置
    public static int Type_KeyWord = 0;

    public String title;
    public int type;
    public Poi.PoiType cluster;
    public String address;
    public String describe;
    public String uid;
    public String queryId;
    /**
     * Distance is kept as text and starts as "-1.0" until a caller assigns one.
     */
    public String dis = "-1.0";
    public String dataId;
    // 线下tips
    public int offlineId = -1;

    public Coordinate coord;
    public Poi.ParkStatus status;

    // 线上tips
    public TipsInfo tip;

    public String cateCompareShowName;

    public String categoryCompareType;

    public Category.SubCategoryData subCategoryData;
    public Poi.StructuredData structurdData;
    /**
     * Index fields start at -1 until a caller assigns a position.
     */
    public int tipsIndex = -1;
    public int historyType;

    public int historyIndex = -1;
    public boolean isNearest;

    public boolean hasFavor = false;

    public boolean isSpace = false;

    public int regretStruct = -1;

    public boolean isOffLineSearch = false;
    
    public int keywordType;

    public boolean multCategory = false;

    public String passby;
    public String startDataId;
    public String startName;
    public String endName;
    public String endDataId;
    
    
    public SuggestionText() {
    }

    
    @Override
    protected SuggestionText clone() {
        try {
            // Returns the superclass clone; if that throws CloneNotSupportedException the same
            // instance is returned, so callers cannot rely on getting a separate object.
            return (SuggestionText)super.clone();
        } catch (CloneNotSupportedException e) {}
        return this;
    }
}
