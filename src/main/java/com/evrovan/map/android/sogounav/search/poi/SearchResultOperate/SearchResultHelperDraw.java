/*
 * Keeps the map-side state for a chosen search result and its structured sub-POIs, separately for
 * each StructSaveType slot, and draws those sub-POIs as markers with icons and text labels.
 * savedStates maps each slot to a string-keyed map holding the saved parent POI and its position,
 * a polygon-drawn flag, the markers drawn for the sub-POIs, and the current sub-POI selection. A
 * typical flow is savePolygonPoi or savePoi to record the parent, then drawClusterPois to place
 * markers through PoiOverlayManager and attach them with saveOverPoints, which only writes into a
 * slot that already exists. Selecting a sub-POI goes through saveSelectedSubPoi, which restyles
 * the earlier selection as normal and the new one as selected; clearSubPois and resetSaved take
 * this state down again. Except for isSavedSearchPoi, every comparison between saved and incoming
 * POIs goes through isSamePoi, so its rules decide whether saved state is kept or replaced.
 */
package com.evrovan.map.android.sogounav.search.poi.SearchResultOperate;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.evrovan.map.android.maps.b.MapClickListener;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.main.PoiOverlayManager;
import com.evrovan.map.android.sogounav.search.SearchUtils;
import com.evrovan.map.android.sogounav.UiModeController;
import com.evrovan.map.mobile.engine.core.OverPoint;
import com.evrovan.map.mobile.geo.DrawableBitmapUtils;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.geometry.Geometry;
import com.evrovan.map.mobile.geometry.LineString;
import com.evrovan.map.mobile.geometry.Polygon;
import com.evrovan.map.mobile.mapsdk.data.Feature;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.protos.PoiSearchMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Instances hold their own savedStates, so saving, drawing, selecting and clearing must go through
 * the same helper instance to see each other's state.
 */
public class SearchResultHelperDraw {

    /**
     *存储Save的POI和Type
     */
    public static enum StructSaveType {
        /**
         * SEARCHRESULT pairs with the secondary overlays of PoiOverlayManager and POPLAYLER with
         * the primary ones, as resetSaved and savePolygonPoi show.
         */
        SEARCHRESULT, POPLAYLER
    }


    /**
     * 结构化子POI点击监听
     */
    public class StructPointClickListener implements MapClickListener {
        /**
         * Holds the parent search-result POI, the tapped sub-POI and its group, position and
         * sub-group indices, all fixed when addPoiOverPoint builds one listener per marker.
         */
        private Poi poi;
        private int subPosition,position,groupPosition;
        private Poi.StructuredPoi structPoi;
        StructPointCallback listener;

        /**
         * Arguments come in the order groupPosition, position, subPosition, then parent POI and
         * sub-POI; addPoiOverPoint passes groupIndex, index and subGroupIndex in that order.
         */
        public StructPointClickListener(int groupPosition,int position, int subPosition,Poi poi, Poi.StructuredPoi structPoi,StructPointCallback listener) {
            this.position = position;
            this.poi = poi;
            this.groupPosition = groupPosition;
            this.structPoi = structPoi;
            this.subPosition = subPosition;
            this.listener = listener;
        }

        @Override
        public void onFeatureClick(OverPoint overpoint, Feature f, Feature fromfeature) {
        }

        @Override
        public void onPoiClick(Poi poi, OverPoint op) {
            // The poi argument of the tap is not forwarded; the callback gets the parent POI
            // captured in the constructor plus the stored sub-POI, and nothing happens when
            // EmptyUtils reports no callback.
            if(EmptyUtils.isNotEmpty(listener)) {
                listener.onPointAction(groupPosition,position,subPosition,this.poi, structPoi, op);
            }
        }

    }

    public int selectedIndex = -1;


    /**
     * 按保存类型记录的状态
     */
    public Map<StructSaveType,Map<String,Object>> savedStates = new HashMap<>();


    /**
     * Returns a two-entry map: "drawable" is the icon and "isPicture" is true only when the
     * cluster type asks for a drawn category text tag instead of a fixed resource icon;
     * drawClusterPois unpacks both and hands them to addPoiOverPoint.
     */
    private Map<String,Object> createDrawableMap(Poi.StructuredPoi op, boolean isSelect) {

        Map<String,Object> temp = new HashMap<>();

        boolean isPicture = false;

        Drawable drawable = null;

        if (Poi.isDrawCategoryTxt(op.getClusterType())) {

            isPicture = true;

            Bitmap bmp = createCategoryBitmap(op,isSelect);

            drawable = new BitmapDrawable(MapUtils.getApplication().getResources(),bmp);

        } else {

            drawable = getPoiDrawable(op,isSelect);
        }

        temp.put("isPicture",isPicture);
        temp.put("drawable",drawable);

        return temp;
    }


    private Bitmap createCategoryBitmap(Poi.StructuredPoi  op,boolean isSelect) {

        String drawTxt = op.getName();

        // Keeps only the text after the first '|', so a name "A|B|C" becomes "B|C"; a name without
        // '|' is used whole.
        if(drawTxt.contains("|")){
            drawTxt = op.getName().substring(op.getName().indexOf("|")+1,op.getName().length());
        }

        // The trimmed text is passed with the cluster type through Poi.compareDrawCategory, and
        // that result is rendered as a tag bitmap in the selected or normal style.
        drawTxt = Poi.compareDrawCategory(op.getClusterType(),drawTxt);

        return SearchUtils.getSubPoiTagBitmap(isSelect,drawTxt);

    }

    private Bitmap createPoiBitmap(Poi.StructuredPoi poi, boolean isSelect) {

        // Returns null for a POI that EmptyUtils treats as empty; drawPoiLabel then leaves the
        // marker untouched.
        if(EmptyUtils.isEmpty(poi)){
            return null;
        }

        Bitmap bitmap = null;

        if (Poi.isDrawCategoryTxt(poi.getClusterType())) { //根据类型判断绘制出来的图标

            bitmap = createCategoryBitmap(poi, isSelect);
            // The category bitmap is wrapped in a BitmapDrawable and converted back through
            // DrawableBitmapUtils, so both branches yield a bitmap made by the same conversion.
            BitmapDrawable  draw = new BitmapDrawable(MapUtils.getApplication().getResources(), bitmap);
            bitmap = DrawableBitmapUtils.drawableToBitmap(draw);

        } else {

            Drawable drawable = getPoiDrawable(poi, isSelect);
            bitmap = DrawableBitmapUtils.drawableToBitmap(drawable);
        }

        return bitmap;

    }
    /**
     * 选择drawable资源
     *
     * @param isSelect
     * @return
     */
    public Drawable getPoiDrawable(Poi.StructuredPoi structPoi, boolean isSelect) {

        Drawable draw = null;

        // DOOR, TERMINAL, RESTROOM and SUPERMARKET each map to a fixed selected/normal resource
        // pair, STRUCT_PARK depends on its park status, and every other type gets the generic pair
        // in the final else.
        PoiSearchMessage.StructType type = structPoi.getClusterType();

		if (type == PoiSearchMessage.StructType.DOOR) {

			if (isSelect)
				draw = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_map_men_selected);

			else
				draw = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_map_men_normal);

		} else if (type == PoiSearchMessage.StructType.TERMINAL) {

			if (isSelect)
				draw = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_map_hangzhanlou_selected);

			else
				draw = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_map_hangzhanlou_normal);

		} else if (type == PoiSearchMessage.StructType.RESTROOM) {

			if (isSelect)
				draw = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_map_toilet_selected);

			else
				draw = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_map_toilet_normal);

		} else if (type == PoiSearchMessage.StructType.SUPERMARKET) {

			if (isSelect)
				draw = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_map_supermarket_selected);

			else
				draw = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_map_supermarket_normal);

		} else if(type == PoiSearchMessage.StructType.STRUCT_PARK){

            // A park icon reflects status only when the extra info is an ExtraInfoPark with a
            // non-empty status: selected shows SearchUtils.getParkStatusIcon for that status,
            // unselected shows the no-status car-park icon, with its own resource in night mode.
            // Without a status both states use the generic icons.
            if (structPoi!=null && EmptyUtils.isNotEmpty(structPoi.getExtraInfo()) && structPoi.getExtraInfo() instanceof Poi.ExtraInfoPark &&
                    EmptyUtils.isNotEmpty(((Poi.ExtraInfoPark)structPoi.getExtraInfo()).getParkStatus())) {

                if (isSelect) {
                    draw = SearchUtils.getParkStatusIcon(((Poi.ExtraInfoPark)structPoi.getExtraInfo()).getParkStatus(),isSelect);
                } else {
                    draw = MapUtils.getSkinDrawable(UiModeController.getInstance().isNightMode() ? R.drawable.sogounav_ico_search_map_carpark_null_night : R.drawable.sogounav_ico_search_map_carpark_null);
                }
            } else {

                if (isSelect) {
                    draw = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_map_qita_pressed);
                } else {
                    draw = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_map_qita);
                }
            }

        } else {

            if (isSelect) {

                draw = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_map_qita_pressed);

            } else {

                draw = MapUtils.getSkinDrawable(R.drawable.sogounav_ico_search_map_qita);
            }
        }

		return draw;
	}

    /**
     * Sets a marker's icon, label text, label zoom range and draw order for the selected or normal
     * state; updateLabelsOf, saveSelectedSubPoi and clearOverPointLabels all call it to restyle
     * markers.
     */
    public void drawPoiLabel(Poi.StructuredPoi poi, boolean isSelect,OverPoint op) {

        String labelStr = "";

        Bitmap textBitmap = null;

        Bitmap bitmap = createPoiBitmap(poi, isSelect);

        // When no icon bitmap can be built, the OverPoint is not changed at all.
        if(bitmap != null) {

            labelStr = poi.getName();

            // Park POIs never show their name: the label is "地上" for position 0, "地下" for position
            // 1, and empty for any other position or when there is no extra info. Subway entrances
            // get no label.
            if (poi.getClusterType() == PoiSearchMessage.StructType.STRUCT_PARK ) {

                labelStr = "";

                Poi.ExtraInfo extraInfo = poi.getExtraInfo();

                if(extraInfo != null ) {

                    Poi.ExtraInfoPark parkInfo = ((Poi.ExtraInfoPark)extraInfo);

                    if(parkInfo.getPosition() == 0) {

                        labelStr = "地上";
                    }

                    if(parkInfo.getPosition() == 1) {
                        labelStr = "地下";

                    }
                }
            }else if (poi.getClusterType() == PoiSearchMessage.StructType.SUBWAY_ENTR) {
                labelStr = "";
            }

            // With empty text setLabelBitmap is not called, so any label bitmap the point already
            // carries stays as it was.
            if(EmptyUtils.isNotEmpty(labelStr)) {

                // Same '|' trimming as createCategoryBitmap: "X|Gate 2" is labelled "Gate 2".
                if (labelStr.length() > 0 && labelStr.contains("|")) {

                    labelStr = labelStr.substring(labelStr.indexOf("|") + 1, labelStr.length());
                }


                //get color
                int poiLabelColor = 0;

                if (isSelect) {
                    poiLabelColor = MapUtils.getSkinInt(R.color.sogounav_struct_poi_select);
                    textBitmap = SearchUtils.getTextBitmap(labelStr, poiLabelColor);

                } else {
                    poiLabelColor = MapUtils.getSkinInt(R.color.sogounav_struct_poi);

                    // Night mode swaps only the unselected text color; the selected color is the
                    // same by day and night.
                    if (UiModeController.getInstance().isNightMode()) {
                        poiLabelColor = MapUtils.getSkinInt(R.color.sogounav_mark_night_poi);
                    }
                    textBitmap = SearchUtils.getTextBitmap(labelStr, poiLabelColor);
                }

                op.setLabelBitmap(textBitmap);
            }
            // The label shows only between zoom levels 12 and 18; these limits, the blend settings
            // and the icon are applied whenever a bitmap exists, even without a label.
            op.setLabelLevelMin(12);
            op.setLabelLevelMax(18);

            op.setBlendFunc(1, 771);

            op.setPointBitmap(bitmap, "");
            // Draw order is 1 only for a selected point whose icon-dodge attribute is set,
            // otherwise 9.
            op.setOrder(isSelect&&op.getAttrIconDodge()?1:9);
        }
    }

    /**
     * If either argument is a StructuredPoi, both must be, and both a cluster match and an
     * identity match are needed; otherwise plain-POI rules apply. Identity means equal non-empty
     * dataId, or equal non-empty uid, or both coordinates present with identical x and y.
     */
    public boolean isSamePoi(Poi savePoi, Poi comparePoi){

        Poi.StructuredPoi saveStruc = savePoi instanceof Poi.StructuredPoi? (Poi.StructuredPoi)savePoi:null;

        Poi.StructuredPoi compareStruc = comparePoi instanceof Poi.StructuredPoi?(Poi.StructuredPoi)comparePoi:null;

        if( EmptyUtils.isNotEmpty(saveStruc) || EmptyUtils.isNotEmpty(compareStruc) ) {

            if (EmptyUtils.isNotEmpty(saveStruc)
                    && EmptyUtils.isNotEmpty(compareStruc)) {

                // isCluster holds when both cluster names are empty, or when both are set and
                // equal and their cluster-POI lists are equal or both empty. Example: names "A"
                // and "A" with one list empty and the other not give false, so the POIs differ
                // even with equal uids.
                boolean isCluster = false, isCluserPoi = false;

                if (EmptyUtils.isNotEmpty(saveStruc.getClusterName())
                        && EmptyUtils.isNotEmpty(compareStruc.getClusterName())) {

                    if (saveStruc.getClusterName().equals(compareStruc.getClusterName())) {

                        if (EmptyUtils.isNotEmpty(saveStruc.getClusterPois())
                                && EmptyUtils.isNotEmpty(compareStruc.getClusterPois())) {

                            if (saveStruc.getClusterPois().equals(compareStruc.getClusterPois())) {

                                isCluster = true;
                            }
                        } else if (EmptyUtils.isEmpty(saveStruc.getClusterPois())
                                && EmptyUtils.isEmpty(compareStruc.getClusterPois())) {

                            isCluster = true;
                        }
                    }
                } else if (EmptyUtils.isEmpty(saveStruc.getClusterName())
                        && EmptyUtils.isEmpty(compareStruc.getClusterName())){

                    isCluster = true;

                }

                if ((EmptyUtils.isNotEmpty(saveStruc.getDataId()) && EmptyUtils.isNotEmpty(compareStruc.getDataId())
                        && saveStruc.getDataId().equals(compareStruc.getDataId()))
                        || (EmptyUtils.isNotEmpty(saveStruc.getUid()) && EmptyUtils.isNotEmpty(compareStruc.getUid())
                        && saveStruc.getUid().equals(compareStruc.getUid()))
                        || (EmptyUtils.isNotEmpty(saveStruc.getCoord()) && EmptyUtils.isNotEmpty(compareStruc.getCoord())
                        && saveStruc.getCoord().getX() == compareStruc.getCoord().getX()
                        && saveStruc.getCoord().getY() == compareStruc.getCoord().getY())) {

                    isCluserPoi = true;
                }

                if (isCluserPoi == true && isCluster == true) {

                    return true;
                }

                return false;

            } else {

                return false;
            }
        }else {

            // Plain POIs: a null on either side gives false.
            if (savePoi != null && comparePoi != null){

                // When both uids are the literal "virtual", matching on the shared uid is skipped
                // and only coordinates count; if they differ the result is false without trying
                // dataId.
                if("virtual".equals(comparePoi.getUid()) && "virtual".equals(savePoi.getUid())){

                    if(EmptyUtils.isNotEmpty(savePoi.getCoord()) && EmptyUtils.isNotEmpty(comparePoi.getCoord())
                            && savePoi.getCoord().getX()==comparePoi.getCoord().getX()
                            && savePoi.getCoord().getY()==comparePoi.getCoord().getY()){

                        return true;
                    }

                }else if((EmptyUtils.isNotEmpty(savePoi.getDataId()) && EmptyUtils.isNotEmpty(comparePoi.getDataId())
                        && savePoi.getDataId().equals(comparePoi.getDataId()))
                        || (EmptyUtils.isNotEmpty(savePoi.getUid()) && EmptyUtils.isNotEmpty(comparePoi.getUid())
                        && savePoi.getUid().equals(comparePoi.getUid()))
                        || (EmptyUtils.isNotEmpty(savePoi.getCoord()) && EmptyUtils.isNotEmpty(comparePoi.getCoord())
                        && savePoi.getCoord().getX()==comparePoi.getCoord().getX()
                        && savePoi.getCoord().getY()==comparePoi.getCoord().getY())){

                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Checks a candidate against the POI saved in the SEARCHRESULT slot only, without isSamePoi:
     * uid is compared with both the saved dataId and the saved uid, coord must equal the saved
     * coordinate exactly, and query must equal the saved name. Any one match is enough; with no
     * slot or no SAVEPOI the result is false.
     */
    public boolean isSavedSearchPoi(Coordinate coord,String query,String uid){

        if(savedStates != null && savedStates.containsKey(StructSaveType.SEARCHRESULT)){

            Map<String,Object> temp = savedStates.get(StructSaveType.SEARCHRESULT);

            if( EmptyUtils.isNotEmpty(temp) && temp.containsKey("SAVEPOI")) {

                Poi saveop = (Poi) temp.get("SAVEPOI");

                if( (EmptyUtils.isNotEmpty(saveop.getDataId()) && EmptyUtils.isNotEmpty(uid) && saveop.getDataId().equals(uid)) || (EmptyUtils.isNotEmpty(saveop.getUid()) && EmptyUtils.isNotEmpty(uid) && saveop.getUid().equals(uid))

                        || (EmptyUtils.isNotEmpty(saveop.getCoord()) && EmptyUtils.isNotEmpty(coord) && saveop.getCoord().getX()==coord.getX() && saveop.getCoord().getY()==coord.getY()) || (EmptyUtils.isNotEmpty(saveop.getName()) && EmptyUtils.isNotEmpty(query) && saveop.getName().equals(query))) {

                    return true;
                }
            }
        }

        return false;

    }


    //去掉记录
    public void removeSaved(StructSaveType removeType){

        // Drops the whole slot, including its marker lists and selection records; markers already
        // on the map are not touched here.
        if(savedStates != null && savedStates.containsKey(removeType)) {

            savedStates.remove(removeType);
        }

    }

    /**
     * Records the parent POI of a slot. A slot already holding the same POI per isSamePoi is
     * reused, so its drawn markers and sub-POI selection survive; a different POI starts a fresh
     * map. The same five keys are then written in either case.
     */
    public void savePoi(StructSaveType saveType,Poi op,int position,boolean isPolygenOp,boolean isClear) {

        // Recreated if null, since the field is public and can be reassigned from outside.
        if(savedStates == null) {

            savedStates = new HashMap<>();

        }

        Map<String,Object> temp = new HashMap<>();

        if( savedStates.containsKey(saveType) ){

            temp = savedStates.get(saveType);

            // A slot without SAVEPOI gives isSamePoi(null, op), which is false, so that slot is
            // replaced as well.
            if(!isSamePoi((Poi) temp.get("SAVEPOI"), op)){

                temp = new HashMap<>();
            }


        }

        temp.put("SAVEPOI", op);
        temp.put("SAVEPOSITION", position);
        temp.put("SAVESTRUCTTYPE",saveType);
        temp.put("SAVEDRAWPOIPOLYGNANDOP",isPolygenOp);
        // The isClear argument is what is stored under SAVEPOIISSELECT.
        temp.put("SAVEPOIISSELECT",isClear);

        savedStates.put(saveType,temp);
    }

    //获得数据
    public Map<String,Object> getSavedMap(StructSaveType saveType){

        // Returns the stored slot map itself, so a caller's writes change the saved state; null
        // when the slot is absent.
        if(EmptyUtils.isNotEmpty(savedStates) && savedStates.containsKey(saveType)) {

            return savedStates.get(saveType);

        }

        return null;
    }

    /**
     * Always clears the overlay group of the slot, then keeps or drops the slot: if its saved POI
     * matches searchOp only the drawing and selection keys are cleared so the parent stays
     * recorded; otherwise the slot is removed.
     */
    public void resetSaved(StructSaveType saveType, PoiOverlayManager pom,Poi searchOp){

       // Starts true so a missing slot, or one without SAVEPOI, goes to removeSaved, which then
       // does nothing or drops it.
       boolean  remove = true ;

        if (EmptyUtils.isNotEmpty(savedStates) && savedStates.containsKey(saveType)) {

            Map<String, Object> temp = savedStates.get(saveType);

            if (temp.containsKey("SAVEPOI")) {

                if (isSamePoi((Poi) temp.get("SAVEPOI"), searchOp)) {

                    remove = false;

                } else {

                    remove = true;
                }
            }
        }

        if(saveType == StructSaveType.POPLAYLER) {

            pom.removePrimaryOverlays();

        } else if(saveType == StructSaveType.SEARCHRESULT) {

            pom.removeSecondaryOverlays();
        }

        if(remove){

            removeSaved(saveType);

        }else {

            clearSavedExtras(saveType);
        }
    }

    /**
     * Called by resetSaved only after the slot was found with a matching POI. It strips the marker
     * list, selection records and polygon flag, while SAVEPOI, SAVEPOSITION, SAVESTRUCTTYPE,
     * SAVEPOIISSELECT and the single-marker keys from savePoiOverPoint stay.
     */
    private void clearSavedExtras(StructSaveType saveType){
        Map<String,Object> temp = savedStates.get(saveType);
        if(temp.containsKey("SAVESTRUCTOVERPOINT")){

            temp.remove("SAVESTRUCTOVERPOINT");
        }
        if(temp.containsKey("SAVESELECTSUBPOI")){

            temp.remove("SAVESELECTSUBPOI");
        }
        if(temp.containsKey("SAVESELECTSUBPOIPOSITION")){

            temp.remove("SAVESELECTSUBPOIPOSITION");
        }
        if(temp.containsKey("SAVESELECTSUBGROUPPOSITION")){

            temp.remove("SAVESELECTSUBGROUPPOSITION");
        }
        if(temp.containsKey("SAVESELECTSUBPOIOVERPOINT")){

            temp.remove("SAVESELECTSUBPOIOVERPOINT");
        }
        if(temp.containsKey("SAVEDRAWPOIPOLYGNANDOP")){

            temp.remove("SAVEDRAWPOIPOLYGNANDOP");
        }
        if(temp.containsKey("SAVESELECTOPSUBPOI")){

            temp.remove("SAVESELECTOPSUBPOI");
        }
        if(temp.containsKey("SAVESELECTOPSUBPOIOVERPOINT")){

            temp.remove("SAVESELECTOPSUBPOIOVERPOINT");
        }
    }


    //单个
    public void savePoiOverPoint(StructSaveType saveType,OverPoint op,int position,Poi poi,OverPoint poiDrawable,int poiType) {

        // isAddNew decides between marking the existing slot as selected and replacing it with a
        // fresh one.
        boolean isAddNew = false;

        if(savedStates.containsKey(saveType)) {

            Map<String,Object> temp = savedStates.get(saveType);

            if(temp.containsKey("SAVEPOI")) {

                // Same POI: only SAVEPOIISSELECT is set to true and earlier marker entries are
                // kept. A different POI drops the slot and a new one is built below. A slot that
                // exists without SAVEPOI is left unchanged.
                if(isSamePoi((Poi) temp.get("SAVEPOI"), poi)) {

                    temp.put("SAVEPOIISSELECT",true);

                    savedStates.put(saveType,temp);

                }else {

                    savedStates.remove(saveType);

                    isAddNew = true;
                }

            }

        }else {

            isAddNew =true;

        }

        // The new slot stores the marker under SAVEPOIOVERPOINT and the poiDrawable point under
        // SAVEOLDDRAWABLE; clearSavedExtras does not remove these keys.
        if(isAddNew){

            Map<String,Object> temp = new HashMap<>();
            temp.put("SAVEPOI", poi);
            temp.put("SAVEPOSITION", position);
            temp.put("SAVESTRUCTTYPE", saveType);

            temp.put("SAVEPOIOVERPOINT", op);
            temp.put("SAVEOLDDRAWABLE", poiDrawable);
            temp.put("SAVEPOITYPE", poiType);
            temp.put("SAVEPOIISSELECT", true);

            savedStates.put(saveType, temp);
        }
    }

    /**
     * 用于判断是否要绘制多边形
     * @param saveType
     * @param poi
     * @return
     */
    public boolean isSavedPolygonDrawn(StructSaveType saveType,Poi poi) {

        // True only when the slot holds the same POI and its polygon flag is set; savePolygonPoi
        // and saveOverPoints set the flag, while clearPolygonFlag and clearSavedExtras reset or
        // remove it. A missing slot leaves savedPoi null, which isSamePoi rejects.
        Poi savedPoi = null;

        boolean isDrawn = false;

        Map<String,Object> temp = null;

        if( EmptyUtils.isNotEmpty(savedStates) && savedStates.containsKey(saveType)) {

            temp = savedStates.get(saveType);

            if(temp.containsKey("SAVEPOI")) {

                Object saveObject = temp.get("SAVEPOI");
                savedPoi = (Poi)saveObject;
            }

            if(temp.containsKey("SAVEDRAWPOIPOLYGNANDOP")) {

                isDrawn = (boolean)temp.get("SAVEDRAWPOIPOLYGNANDOP");
            }
        }

        if(isSamePoi(savedPoi, poi)&&isDrawn){

            return true;

        }
        return false;

    }

    /**
     * 重置多边形绘制标志
     * @param saveType
     */
    public void clearPolygonFlag(StructSaveType saveType){

        // Sets the flag to false only when the key already exists, so a slot never gains the key
        // here.
        if(EmptyUtils.isNotEmpty(savedStates) && savedStates.containsKey(saveType)){

            Map<String,Object> temp = savedStates.get(saveType);

            if(temp.containsKey("SAVEDRAWPOIPOLYGNANDOP")) {

                temp.put("SAVEDRAWPOIPOLYGNANDOP",false);

            }
        }

    }


    /**
     * Draws the area outline of a POI on the slot's overlay group, then records the POI with the
     * polygon flag set.
     */
    public void savePolygonPoi(StructSaveType saveType,Poi op,int position,PoiOverlayManager pom,boolean isClear) {

        if(op == null) {

            return ;
        }

        // When the structured data exists but has no line strings, no polygon is added, yet the
        // POI is still saved with the polygon flag set.
        if((!EmptyUtils.isNotEmpty(op))||op.getNavReGroupStructuredData(false)!=null) {

            if(op.getNavReGroupStructuredData(false).getLineString()!=null&&op.getNavReGroupStructuredData(false).getLineString().size()>=1) {

                // The first line string is the outer ring and every further one is a hole: with
                // three line strings, index 0 is the shell and subList(1, 3) yields two holes.
                Geometry shell = op.getNavReGroupStructuredData(false).getLineString().get(0);

                Polygon polygon = null;

                if (op.getNavReGroupStructuredData(false).getLineString().size() == 1) {

                    polygon = new Polygon((LineString) shell);

                } else {

                    List holes = op.getNavReGroupStructuredData(false).getLineString().subList(1, op.getNavReGroupStructuredData(false).getLineString().size());

                    LineString[] lineStrings = (LineString[]) holes.toArray(new LineString[holes.size()]);

                    polygon = new Polygon((LineString) shell, lineStrings);
                }


                // SEARCHRESULT polygons go to the secondary overlays and POPLAYLER ones to the
                // primary, the same pairing resetSaved clears.
                if (saveType == StructSaveType.SEARCHRESULT) {

                    pom.addSecondaryPolygon(polygon);

                } else if (saveType == StructSaveType.POPLAYLER) {

                    pom.addPrimaryPolygon(polygon);
                }
            }

            if(saveType == StructSaveType.SEARCHRESULT) {

                savePoi(saveType,op,position,true,isClear);

            }else if(saveType == StructSaveType.POPLAYLER) {
                savePoi(saveType, op, position, true, isClear);

            }
        }

        return;
    }

    /**
     * Each sub-POI becomes one group entry {SAVESTRUCTKEY: sub-POI, SAVESTRUCTOPKEY: list of
     * {SAVESTRUCTKEY: leaf POI, SAVESTRUCTOPKEY: OverPoint}}. A clustered sub-POI contributes its
     * cluster POIs as leaves, a grouped one its group POIs, and a plain one itself. All markers
     * start unselected; a null parent or a null or empty list does nothing.
     */
    public void drawClusterPois(StructSaveType saveType, StructPointCallback listener,PoiOverlayManager pom, Poi parentPoi, List<Poi.StructuredPoi> subPois, int groupPos, boolean clear) {

        if(parentPoi == null || subPois == null || subPois.size() == 0) {

            return ;
        }

        List<Map<String,Object>> temp = new ArrayList<>();

        for(int groupPosition=0; groupPosition < subPois.size();groupPosition++) {

            Poi.StructuredPoi subPoi = subPois.get(groupPosition);

            // Cluster leaves get the outer loop index as their position, so all leaves of one
            // cluster share it, while the sub-group index comes from each leaf.
            if(subPoi.hasClustered && subPoi.getClusterPois() != null && subPoi.getClusterPois().size() > 0){

                List<Map<String,Object>> poiOverMaps = new ArrayList<>();

                for(Poi.StructuredPoi detailPoi: subPoi.getClusterPois()){

                    Map<String,Object> tempSub = createDrawableMap(detailPoi,false);

                    Drawable drawable = (Drawable) tempSub.get("drawable");
                    boolean isPicture = (boolean) tempSub.get("isPicture");

                    OverPoint op = addPoiOverPoint(saveType,listener,pom, detailPoi, groupPosition, drawable,groupPos,detailPoi.getSubGroupIndex(),parentPoi,isPicture);

                    Map<String,Object> tempPor = new HashMap<>();

                    tempPor.put("SAVESTRUCTKEY",detailPoi);
                    tempPor.put("SAVESTRUCTOPKEY",op);

                    poiOverMaps.add(tempPor);

                }

                Map<String,Object> tempCluster = new HashMap<>();
                tempCluster.put("SAVESTRUCTKEY",subPoi);
                tempCluster.put("SAVESTRUCTOPKEY",poiOverMaps);
                temp.add(tempCluster);


            } else if(EmptyUtils.isNotEmpty(subPoi.getGroupPois())&&subPoi.getGroupPois().size() > 0){

                List<Map<String, Object>> poiOverMaps = new ArrayList<>();

                // Group leaves instead use their own index within the group as position.
                for (int subPosition = 0; subPosition < subPoi.getGroupPois().size(); subPosition++) {

                    Poi.StructuredPoi detailPoi = subPoi.getGroupPois().get(subPosition);

                    Map<String,Object> tempSub = createDrawableMap(detailPoi,false);

                    Drawable drawable = (Drawable) tempSub.get("drawable");
                    boolean isPicture = (boolean) tempSub.get("isPicture");

                    OverPoint op = addPoiOverPoint(saveType, listener, pom, detailPoi, subPosition, drawable, groupPos, detailPoi.getSubGroupIndex(), parentPoi,isPicture);

                    Map<String, Object> tempPor = new HashMap<>();

                    tempPor.put("SAVESTRUCTKEY", detailPoi);
                    tempPor.put("SAVESTRUCTOPKEY", op);

                    poiOverMaps.add(tempPor);

                }
                Map<String, Object> tempCluster = new HashMap<>();
                tempCluster.put("SAVESTRUCTKEY", subPoi);
                tempCluster.put("SAVESTRUCTOPKEY", poiOverMaps);
                temp.add(tempCluster);

            }else {

                Map<String,Object> tempSub = createDrawableMap(subPoi,false);

                Drawable drawable = (Drawable) tempSub.get("drawable");
                boolean isPicture = (boolean) tempSub.get("isPicture");

                // A plain sub-POI is its own single leaf, with -1 as its sub-group index.
                OverPoint op = addPoiOverPoint(saveType,listener,pom, subPoi, groupPosition, drawable,groupPos,-1,parentPoi,isPicture);

                Map<String,Object> tempPor = new HashMap<>();

                List<Map<String, Object>> poiOverMaps = new ArrayList<>();

                tempPor.put("SAVESTRUCTKEY", subPoi);
                tempPor.put("SAVESTRUCTOPKEY", op);

                poiOverMaps.add(tempPor);

                // The leaf map is wrapped in a one-item list inside a new group entry, so every
                // group entry has the same two-level shape that getOverPointsFor walks.
                tempPor = new HashMap<>();
                tempPor.put("SAVESTRUCTKEY",subPoi);
                tempPor.put("SAVESTRUCTOPKEY",poiOverMaps);
                temp.add(tempPor);
            }
        }

        // Every sub-POI adds exactly one group entry, so with a non-empty input this always
        // reaches saveOverPoints.
        if(temp.size() > 0) {

            saveOverPoints(saveType,parentPoi, temp,groupPos,clear);

        }
    }

    /**
     * 添加子POI图层
     * @param saveType
     * @param inter
     * @param pom
     * @param poi
     * @param index
     * @param picBmp
     * @param groupIndex
     * @param subGroupIndex
     * @param parentSearchResultOP
     * @param isPicture
     * @return
     */
    public OverPoint addPoiOverPoint(StructSaveType saveType, StructPointCallback inter, PoiOverlayManager pom,
                                     Poi.StructuredPoi poi, int index, Drawable picBmp, int groupIndex, int subGroupIndex, Poi parentSearchResultOP, boolean isPicture) {

        // Markers are added through PoiOverlayManager.addStructMarker with a fresh
        // StructPointClickListener that remembers groupIndex, index and subGroupIndex for the tap
        // callback.
        OverPoint op = null;

        // Offsets are minus half the drawable's intrinsic size using integer division, so a 41×30
        // icon gives x = -20 and y = -15.
        int x = -(picBmp.getIntrinsicWidth() / 2);
        int y = -(picBmp.getIntrinsicHeight() / 2);

        op = pom.addStructMarker(saveType, poi, groupIndex, picBmp, new StructPointClickListener(groupIndex,index, subGroupIndex,parentSearchResultOP, poi,inter), x, y, 9, 9,isPicture);

        return op;
    }

    /**
     * Attaches the drawn marker list to an existing slot and sets its polygon flag. The same
     * parent POI has its list replaced; a different parent leaves the slot untouched; a slot
     * without SAVEPOI adopts parentPoi with groupIndex as position. With no slot nothing is saved,
     * so savePoi or savePolygonPoi must run first for markers to be tracked.
     */
    public void saveOverPoints(StructSaveType saveType,Poi parentPoi,List<Map<String,Object>> temp,int groupIndex,boolean isClear) {

        if(savedStates.containsKey(saveType)) {

            Map<String,Object> tempSaveOps = savedStates.get(saveType);

            if(tempSaveOps.containsKey("SAVEPOI")) {

                if(isSamePoi((Poi) tempSaveOps.get("SAVEPOI"), parentPoi)) {

                    tempSaveOps.put("SAVESTRUCTOVERPOINT", temp);
                    tempSaveOps.put("SAVEDRAWPOIPOLYGNANDOP",true);
                }

            }else {

                tempSaveOps.put("SAVEPOI", parentPoi);
                tempSaveOps.put("SAVEPOSITION", groupIndex);
                tempSaveOps.put("SAVEPOIISSELECT",isClear);
                tempSaveOps.put("SAVESTRUCTOVERPOINT", temp);
                tempSaveOps.put("SAVEDRAWPOIPOLYGNANDOP",true);

            }
        }
    }

    /**
     * isOpSub picks between the two selection records kept by saveSelectedSubPoi:
     * SAVESELECTOPSUBPOI when true, SAVESELECTSUBPOI when false. Null when the slot or the chosen
     * key is missing.
     */
    public Poi.StructuredPoi getSelectedSubPoi(StructSaveType saveType,boolean isOpSub) {

        Poi.StructuredPoi subPoi = null;

        if(EmptyUtils.isNotEmpty(savedStates) && savedStates.containsKey(saveType)) {

            Map<String,Object> tempSaveOps = savedStates.get(saveType);

            if(isOpSub) {

                if(tempSaveOps.containsKey("SAVESELECTOPSUBPOI")) {

                    subPoi = (Poi.StructuredPoi)tempSaveOps.get("SAVESELECTOPSUBPOI");

                }
            }else {

                if(tempSaveOps.containsKey("SAVESELECTSUBPOI")) {

                    subPoi = (Poi.StructuredPoi)tempSaveOps.get("SAVESELECTSUBPOI");

                }
            }
        }
        return subPoi;

    }

    /**
     * Searches the slot's SAVESTRUCTOVERPOINT list. A match on a group's sub-POI returns that
     * group's stored leaf list itself; a match on a leaf returns a new one-item list with that
     * leaf. Groups are checked in order and the first match wins; null means no match or no
     * recorded markers.
     */
    public List<Map<String,Object>> getOverPointsFor(StructSaveType saveType,Poi.StructuredPoi comparePoi) {

        List<Map<String,Object>> tempList = null;

        if(savedStates.containsKey(saveType)) {

            Map<String,Object> tempSaveOps = savedStates.get(saveType);

            if(savedStates.containsKey(saveType)) {

                if(tempSaveOps.containsKey("SAVESTRUCTOVERPOINT")) {

                    Object temp = tempSaveOps.get("SAVESTRUCTOVERPOINT");

                    List<Map<String,Object>> savelist = (List<Map<String,Object>>)temp;

                    if(EmptyUtils.isNotEmpty(savelist) && savelist.size() > 0) {

                        for(int i = 0; i < savelist.size(); i++ ) {

                            Map<String,Object> maps = savelist.get(i);

                            Poi.StructuredPoi save = (Poi.StructuredPoi)maps.get("SAVESTRUCTKEY");

                            List<Map<String,Object>> poiOverMaps = (List<Map<String,Object>>) maps.get("SAVESTRUCTOPKEY");

                            // The group is tested before its leaves, so for a plain sub-POI, whose
                            // only leaf is itself, the group match returns its one-item leaf list.
                            if(isSamePoi(save,comparePoi)) {

                                return poiOverMaps;
                            }

                            if(EmptyUtils.isNotEmpty(poiOverMaps) && poiOverMaps.size() > 0 ) {

                                for(int j = 0 ; j < poiOverMaps.size();j++ ) {

                                    Map<String,Object> subMaps = poiOverMaps.get(j);

                                    Poi.StructuredPoi subSave = (Poi.StructuredPoi)subMaps.get("SAVESTRUCTKEY");

                                    if(isSamePoi(subSave,comparePoi)) {

                                        tempList = new ArrayList<>();

                                        tempList.add(poiOverMaps.get(j));

                                        return tempList;
                                    }

                                }
                            }
                        }
                    }
                }
            }
        }

        return null;
    }


    /**
     * 更新当前地图子POI点Label状态
     * @param type
     * @param subPoi
     * @param isPrimaryOrSecondary
     */
    public void updateLabelsOf(StructSaveType type,Poi.StructuredPoi subPoi,boolean isPrimaryOrSecondary) {

        // Restyles every marker found by getOverPointsFor for subPoi, selected when
        // isPrimaryOrSecondary is true and normal otherwise; passing a group's sub-POI restyles
        // all its leaves at once.
        if(savedStates.containsKey(type)) {

            Map<String,Object> temp = savedStates.get(type);

            if(EmptyUtils.isNotEmpty(temp)) {

                List<Map<String,Object>> subPoiList = getOverPointsFor(type,subPoi);

                if(EmptyUtils.isNotEmpty(subPoiList) && subPoiList.size() > 0) {

                    for(int i = 0; i < subPoiList.size();i++) {

                        Map<String,Object> maps = subPoiList.get(i);

                        if(EmptyUtils.isNotEmpty(maps) && maps.containsKey("SAVESTRUCTKEY") && maps.containsKey("SAVESTRUCTOPKEY")) {

                            drawPoiLabel((Poi.StructuredPoi)maps.get("SAVESTRUCTKEY"),isPrimaryOrSecondary,(OverPoint)maps.get("SAVESTRUCTOPKEY"));

                        }
                    }
                }
            }
        }
    }

    /**
     * Runs only when the slot exists, its saved POI matches parentPoi and poiOverPoint is
     * non-empty; poiOverPoint is expected in the leaf-map shape that getOverPointsFor returns.
     */
    public void saveSelectedSubPoi(StructSaveType saveType,Poi parentPoi, Poi.StructuredPoi op, int groupPos,int postion,int subCateType,List<Map<String,Object>> poiOverPoint, boolean isPrimaryOrSecondary) {

        if(savedStates.containsKey(saveType)) {

            Map<String,Object> temp = savedStates.get(saveType);

            if (EmptyUtils.isNotEmpty(temp) && isSamePoi((Poi) temp.get("SAVEPOI"), parentPoi) && EmptyUtils.isNotEmpty(poiOverPoint) && poiOverPoint.size() > 0) {

                    // If both earlier selection records exist, only the SAVESELECTSUBPOIOVERPOINT
                    // one is restyled to normal here.
                    if(temp.containsKey("SAVESELECTSUBPOIOVERPOINT")) {

                        List<Map<String,Object>> oldpoiOverPoint =  (List<Map<String,Object>>)temp.get("SAVESELECTSUBPOIOVERPOINT");

                        clearOverPointLabels(oldpoiOverPoint);

                    } else if(temp.containsKey("SAVESELECTOPSUBPOIOVERPOINT")) {

                        List<Map<String,Object>> oldpoiOverPoint =  (List<Map<String,Object>>)temp.get("SAVESELECTOPSUBPOIOVERPOINT");

                        clearOverPointLabels(oldpoiOverPoint);

                    }

                    // The new markers are restyled as selected before being recorded.
                    for (int i = 0; i < poiOverPoint.size(); i++) {

                        Map<String, Object> maps = poiOverPoint.get(i);

                        drawPoiLabel((Poi.StructuredPoi) maps.get("SAVESTRUCTKEY"), true, (OverPoint) maps.get("SAVESTRUCTOPKEY"));

                    }

                // Wraps the selection as a one-item list {SAVESELECTSTRUCTKEY: sub-POI,
                // SAVESELECTSTRUCTOPKEY: leaf maps}, the shape clearOverPointLabels reads back
                // later.
                List<Map<String,Object>> selectPoiOverPoint = new ArrayList<>();

                    Map<String,Object> select = new HashMap<>();

                    select.put("SAVESELECTSTRUCTKEY",op);
                    select.put("SAVESELECTSTRUCTOPKEY",poiOverPoint);

                    selectPoiOverPoint.add(select);

                    temp.put("SAVEPOIISSELECT", true);

                    // true stores the record under the SAVESELECTOP... keys; false stores it under
                    // the SAVESELECTSUB... keys together with subCateType and the position, which
                    // only this branch keeps.
                    if(isPrimaryOrSecondary) {

                        temp.put("SAVESELECTOPSUBPOIOVERPOINT",selectPoiOverPoint);

                        temp.put("SAVESELECTOPSUBPOI", op);

                    }else {

                        temp.put("SAVESELECTSUBPOIOVERPOINT",selectPoiOverPoint);

                        temp.put("SAVESELECTSUBPOI", op);

                        temp.put("SAVESELECTSUBGROUPPOSITION",subCateType);

                        temp.put("SAVESELECTSUBPOIPOSITION",postion);

                    }
            }
        }
    }

    /**
     * Checks only the SAVESELECTSUBPOI record, not SAVESELECTOPSUBPOI; a missing slot gives false.
     */
    public boolean isSelectedSubPoi(StructSaveType saveType, Poi.StructuredPoi structPoi) {

        Map<String, Object> savedMap = savedStates.get(saveType);

        if(savedMap != null && savedMap.containsKey("SAVESELECTSUBPOI")) {

            Poi.StructuredPoi savedPOI = (Poi.StructuredPoi)savedMap.get("SAVESELECTSUBPOI");

            if(isSamePoi(savedPOI,structPoi)) {

                return true;
            }
        }
        return false;
    }

    //清空overpoint
    public void clearOverPointLabels(List<Map<String,Object>> opMaps) {

        // Expects the selection-record shape written by saveSelectedSubPoi and redraws each stored
        // marker in its normal style; nothing is removed from any map, and a null or empty list
        // does nothing.
        if(EmptyUtils.isNotEmpty(opMaps) && opMaps.size() > 0) {

            for(Map<String,Object> opSubMaps: opMaps) {

                List<Map<String,Object>> saveOPOverPointsMaps = (List<Map<String,Object>>)opSubMaps.get("SAVESELECTSTRUCTOPKEY");

                if(EmptyUtils.isNotEmpty(saveOPOverPointsMaps) && saveOPOverPointsMaps.size() > 0 ){

                    for(int i = 0;i< saveOPOverPointsMaps.size();i++){

                        Map<String,Object> mapChove = saveOPOverPointsMaps.get(i);
                        Poi.StructuredPoi data = (Poi.StructuredPoi) mapChove.get("SAVESTRUCTKEY");
                        OverPoint op = (OverPoint)mapChove.get("SAVESTRUCTOPKEY");
                        drawPoiLabel(data,false,op);
                    }

                }

            }

        }
    }

    /**
     * CLEARSUB targets the SAVESELECTSUB... record, CLEARSUBMAP the SAVESELECTOPSUB... record, and
     * CLEARALL both.
     */
    public static enum SubPoiType{
        CLEARALL,CLEARSUB,CLEARSUBMAP
    }

    /**
     * Restyles the old markers to normal, then drops the record keys for CLEARSUB or CLEARSUBMAP;
     * with CLEARALL the labels are reset but no key is removed, so the records stay in the slot.
     */
    private void clearSubPoiState(SubPoiType type,List<Map<String,Object>> oldpoiOverPoint,Map<String,Object> temp) {

        clearOverPointLabels(oldpoiOverPoint);


        if(type.equals(SubPoiType.CLEARSUB)) {


            temp.remove("SAVESELECTSUBPOIOVERPOINT");

            if(temp.containsKey("SAVESELECTSUBPOI")) {

                temp.remove("SAVESELECTSUBPOI");

            }

            if(temp.containsKey("SAVESELECTSUBGROUPPOSITION")) {

                temp.remove("SAVESELECTSUBGROUPPOSITION");

            }

            if(temp.containsKey("SAVESELECTSUBPOIPOSITION")) {

                temp.remove("SAVESELECTSUBPOIPOSITION");

            }

        }else if(type.equals(SubPoiType.CLEARSUBMAP)) {


            temp.remove("SAVESELECTOPSUBPOIOVERPOINT");

            if(temp.containsKey("SAVESELECTOPSUBPOI")) {

                temp.remove("SAVESELECTOPSUBPOI");

            }

        }
    }

    /**
     * Looks up the record or records named by type and passes each to clearSubPoiState; a missing
     * slot or record does nothing.
     */
    public void clearSubPois(StructSaveType saveType,PoiOverlayManager pom,SubPoiType type) {

        if(EmptyUtils.isNotEmpty(savedStates) && savedStates.containsKey(saveType)) {

            Map<String,Object> temp = savedStates.get(saveType);

            List<Map<String,Object>> oldpoiOverPoint = null;

            // CLEARALL handles both records in turn, the SAVESELECTSUB... one first.
            if(type.equals(SubPoiType.CLEARALL)) {

                if(EmptyUtils.isNotEmpty(temp) && temp.containsKey("SAVESELECTSUBPOIOVERPOINT")) {

                    oldpoiOverPoint = (List<Map<String,Object>>)temp.get("SAVESELECTSUBPOIOVERPOINT");

                    clearSubPoiState(type,oldpoiOverPoint,temp);
                }

                if(EmptyUtils.isNotEmpty(temp) && temp.containsKey("SAVESELECTOPSUBPOIOVERPOINT")) {

                    oldpoiOverPoint = (List<Map<String,Object>>)temp.get("SAVESELECTOPSUBPOIOVERPOINT");

                    clearSubPoiState(type,oldpoiOverPoint,temp);

                }

            }else if (type.equals(SubPoiType.CLEARSUB)){

                if(EmptyUtils.isNotEmpty(temp) && temp.containsKey("SAVESELECTSUBPOIOVERPOINT")) {

                    oldpoiOverPoint = (List<Map<String,Object>>)temp.get("SAVESELECTSUBPOIOVERPOINT");

                    clearSubPoiState(type,oldpoiOverPoint,temp);
                }

            }else if (type.equals(SubPoiType.CLEARSUBMAP)) {

                if(EmptyUtils.isNotEmpty(temp) && temp.containsKey("SAVESELECTOPSUBPOIOVERPOINT")) {

                    oldpoiOverPoint = (List<Map<String,Object>>)temp.get("SAVESELECTOPSUBPOIOVERPOINT");

                    clearSubPoiState(type,oldpoiOverPoint,temp);

                }
            }
        }
    }


    /**
     * Receives a tap on a sub-POI marker with the group, position and sub-group indices fixed at
     * marker creation (sub-group is -1 for a plain sub-POI), the parent search-result POI, the
     * tapped sub-POI and its OverPoint.
     */
    public static interface StructPointCallback {

        void onPointAction(int groupPosition,int position,int subPosition,Poi poi, Poi.StructuredPoi structPoi ,OverPoint mapTapObject);

    }
}
