/*
 * Builds the suggestion list shown for a search keyword and turns its entries into display text,
 * groups and Poi objects. getSuggestionTextFromResult starts from getHistoryList, which holds
 * saved history entries, optionally filtered by prefix. It then converts each tip in a
 * TipsQueryResult through createTipsSuggestText. A converted tip either replaces the history entry
 * it matches in place or is appended after it, and the entry with the smallest distance is flagged
 * as nearest. The numeric keywordType codes set during conversion drive later steps:
 * createLabelText appends a suffix for 8, 11 and the nearest flag, and doTipsStructAndKeywords
 * groups 11 tips into category and all-result lists. The only shared instance is held lazily by a
 * nested holder class.
 */
package com.evrovan.map.android.sogounav.tips;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.evrovan.map.android.maps.history.HistoryTools;
import com.evrovan.map.android.sogounav.search.localtype.LocalKeyWord;
import com.evrovan.map.android.maps.tips.SuggestionText;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.mapsdk.data.Address;
import com.evrovan.map.mobile.mapsdk.data.BusLine;
import com.evrovan.map.mobile.mapsdk.data.Category;
import com.evrovan.map.mobile.mapsdk.data.DriveTip;
import com.evrovan.map.mobile.mapsdk.data.EBusType;
import com.evrovan.map.mobile.mapsdk.data.Feature;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.tips.TipsInfo;
import com.evrovan.map.mobile.mapsdk.protocol.tips.TipsQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.tips.TipsQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TipsUtils {
    private Context mContext;
    /**
     * Public constructor, so other instances besides the shared one can be made; each one captures
     * the application Context from SysUtils.
     */
    public TipsUtils () {
        mContext = SysUtils.getApp();
    }
    
    /**
     * The JVM initializes this holder class the first time getInstance reads INSTANCE, so the
     * shared object is created lazily. Class initialization is thread-safe, so this path yields a
     * single instance.
     */
    private static class TipsUtilsHolder {
        protected static TipsUtils INSTANCE = new TipsUtils();
    }

    public static TipsUtils getInstance() {
        return TipsUtilsHolder.INSTANCE;
    }

    /**
     * Caps how many history entries getHistoryList returns.
     */
    private static final int MaxHistoryCount = 30;
    /**
     * Caps how many tips getSuggestionTextFromResult appends. Tips that replace a history entry in
     * place do not count toward this cap.
     */
    private static final int MaxTipsCount = 300;

    /**
     * Walks the stored keywords in stored order and returns a new list, which is empty, never
     * null, when there is no history. With an empty keyword every valid entry is taken; otherwise
     * only entries whose text starts with the keyword are kept. Both cases stop at
     * MaxHistoryCount.
     */
    public ArrayList<SuggestionText> getHistoryList(String keyword) {
        //获取历史记录
        List<LocalKeyWord> list = HistoryTools.loadKeyWords();
        ArrayList<SuggestionText> results = new ArrayList<SuggestionText>();
        if (list != null && list.size() > 0) {
            int count = 0;
            for (int i = 0; i < list.size(); i++) {
                LocalKeyWord temp = list.get(i);
                // Skipped entries do not advance count, so they never use up one of the 30 slots.
                if (temp == null || NullUtils.isNull(temp.getKeyword())) {
                    continue;
                }
                String keyWord = temp.getKeyword();

                // Once 30 entries are collected, the remaining iterations add nothing, though the
                // loop still runs to the end.
                if (count < MaxHistoryCount) {
                    if (!NullUtils.isNull(keyword)) {
                        // The prefix test is case-sensitive: keyword "Bei" matches "Beijing" but
                        // not "beijing".
                        if (keyWord.startsWith(keyword)) {
                            SuggestionText search_text = new SuggestionText();
                            search_text.type = SuggestionText.Type_KeyWord;
                            search_text.title = keyWord;
                            // For type 15 the describe text is not shown as description or
                            // address; it is split into start and end names further down.
                            if (!NullUtils.isNull(temp.getDescribe()) && temp.getType() != 15) {                                
                                search_text.describe = temp.getDescribe();
                                search_text.address = temp.getDescribe();
                            } else {
                                search_text.describe = "";
                                search_text.address = "";
                            }
                            // queryId is normalized to "" so the contains("&") check below never
                            // runs on null.
                            if(!NullUtils.isNull(temp.getQueryId())){
                                search_text.queryId = temp.getQueryId();
                            } else {
                                search_text.queryId = "";
                            }
                            search_text.keywordType = temp.getType();
                            if(search_text.keywordType == 15){
                                if(!NullUtils.isNull(temp.getDescribe()) && temp.getDescribe().contains("&")){
                                    // The split is at the last '&': describe "A&B&C" gives
                                    // startName "A&B" and endName "C". This matches the
                                    // "start&end" form that createTipsSuggestText builds for drive
                                    // tips.
                                    search_text.startName = temp.getDescribe().substring(0, temp.getDescribe().lastIndexOf("&"));
                                    search_text.endName = temp.getDescribe().substring(temp.getDescribe().lastIndexOf("&")+1);
                                }
                                // When queryId is non-empty it is the same string as
                                // temp.getQueryId(). For example, "123&456" gives startDataId
                                // "123" and endDataId "456".
                                if(search_text.queryId.contains("&")){
                                    search_text.startDataId = temp.getQueryId().substring(0, temp.getQueryId().lastIndexOf("&"));
                                    search_text.endDataId = temp.getQueryId().substring(temp.getQueryId().lastIndexOf("&")+1);
                                }
                            }
                            search_text.dataId = temp.getDataId();
                            search_text.passby = temp.getPassby();
                            search_text.cluster = temp.getCluster();
                            search_text.coord = temp.getCoord();
                            // count always equals the current size of results, so add(count, ...)
                            // appends, and historyIndex is the entry's position in the returned
                            // list.
                            search_text.historyIndex = count;
                            search_text.historyType = temp.getHistoryType();
                            results.add(count, search_text);
                            count++;
                        }
                    } else {

                        // With no keyword, every valid entry up to the cap is taken. Fields are
                        // filled exactly as in the prefix branch above, so a change to one branch
                        // must be repeated in the other.
                        SuggestionText search_text = new SuggestionText();
                        search_text.type = SuggestionText.Type_KeyWord;
                        search_text.title = keyWord;
                        if (!NullUtils.isNull(temp.getDescribe()) && temp.getType() != 15) {
                            search_text.describe = temp.getDescribe();
                            search_text.address = temp.getDescribe();
                        } else {
                            search_text.describe = "";
                            search_text.address = "";
                        }
                        if(!NullUtils.isNull(temp.getQueryId())){
                            search_text.queryId = temp.getQueryId();
                        } else {
                            search_text.queryId = "";
                        }
                        search_text.keywordType = temp.getType();
                        if(search_text.keywordType == 15){
                            if(!NullUtils.isNull(temp.getDescribe()) && temp.getDescribe().contains("&")){
                                search_text.startName = temp.getDescribe().substring(0, temp.getDescribe().lastIndexOf("&"));
                                search_text.endName = temp.getDescribe().substring(temp.getDescribe().lastIndexOf("&")+1);
                            }
                            if(search_text.queryId.contains("&")){
                                search_text.startDataId = temp.getQueryId().substring(0, temp.getQueryId().lastIndexOf("&"));
                                search_text.endDataId = temp.getQueryId().substring(temp.getQueryId().lastIndexOf("&")+1);
                            }
                        }
                        search_text.dataId = temp.getDataId();
                        search_text.passby = temp.getPassby();
                        search_text.cluster = temp.getCluster();
                        search_text.coord = temp.getCoord();
                        search_text.historyIndex = count;
                        search_text.historyType = temp.getHistoryType();
                        results.add(count, search_text);
                        count++;
                    }

                }
            }
        }
        return results;
    }

    /**
     * 解析TipsQueryResult，与历史记录合并
     * @param queryResult
     * @param keyword
     * @return
     */
    public List<SuggestionText> getSuggestionTextFromResult(TipsQueryResult queryResult, String keyword){
        // The returned list always begins with the history entries. When the result is null, or it
        // has no request and is not an offline search, history is returned unchanged.
        List<SuggestionText> tipsTexts = getHistoryList(keyword);
        if (NullUtils.isNull(queryResult) || (queryResult.getRequest() == null && !queryResult.isOffLineSearch())) {
            return tipsTexts;
        }
        TipsQueryParams request = queryResult.getRequest();
        // && binds tighter than ||. Tips are therefore used only when the request's keyword equals
        // the current keyword, so a response to an earlier keyword is ignored, or when the result
        // is an offline search with no request.
        if ((request != null && !NullUtils.isNull(request.getKeyword())
                && request.getKeyword().equals(keyword) || 
                (!NullUtils.isNull(queryResult) && NullUtils.isNull(queryResult.getRequest()) && queryResult.isOffLineSearch())))
        {
            List<TipsInfo> tipsList = queryResult.getTips();
            SuggestionText nearestSuggestion = null;
            if (tipsList != null) {
                int count = 0;
                for (int i = 0; i < tipsList.size(); i++) {

                    TipsInfo tips = tipsList.get(i);
                    // After 300 tips have been appended, later tips are skipped. Replacements
                    // don't grow the list, so it holds at most the history count plus 300 entries.
                    if (NullUtils.isNull(tips) ||  count >= MaxTipsCount) {
                        continue;
                    }
                    Feature data = tips.getData();
                    if(NullUtils.isNull(data)) {
                        continue;
                    }
                    TipsInfo.TipsInfoType type = tips.getType();

                    SuggestionText search_text = createTipsSuggestText(queryResult.isOffLineSearch(), tips.getId(), data, type);
                    
                    // The nearest entry is the one whose dis parses to the smallest float, and a
                    // strict < keeps the first of equal values. For example, "1200" versus "350.5"
                    // selects 350.5. An entry whose dis is exactly "-1.0", is null, or doesn't
                    // parse is never chosen; the last two cases are swallowed by the catch.
                    search_text.isNearest = false;
                    try {
                        if (!search_text.dis.equals("-1.0")) {
                            float temp_dis = Float.parseFloat(search_text.dis);
                            if (nearestSuggestion == null) {
                                nearestSuggestion = search_text;
                            } else {
                                if (temp_dis < Float.parseFloat(nearestSuggestion.dis)) {
                                    nearestSuggestion = search_text;
                                }
                            }
                        }
                    } catch (Exception e) {
                    }

                    //把tips保存下来，用于后续处理
                    search_text.tip = tips;
                    // tipsIndex is the position in the original tips list, counting skipped null
                    // entries, so it can differ from the position in the returned list.
                    search_text.tipsIndex = i;

                    //历史tips直接替换
                    int index = -1;
                    // Finds the first non-tip (history) entry whose dataId or queryId equals,
                    // contains or is contained in the tip's. For example, history dataId "12345"
                    // matches tip dataId "12345_1". Appended or replaced entries are Type_Tip, so
                    // a slot can be replaced only once.
                    for (int k = 0; k < tipsTexts.size(); k++) {
                        SuggestionText temp = tipsTexts.get(k);
                        //temp 一定是history里
                        if (!NullUtils.isNull(temp) && temp.type != SuggestionText.Type_Tip) {
                            // dataId或queryId相互包含，视为同一条
                            if ((NullUtils.isNotNull(temp.dataId) && NullUtils.isNotNull(search_text.dataId)
                                    && (temp.dataId.equals(search_text.dataId) || temp.dataId.contains(search_text.dataId)
                                    || search_text.dataId.contains(temp.dataId)))
                                    || (NullUtils.isNotNull(temp.queryId) && NullUtils.isNotNull(search_text.queryId)
                                    && (temp.queryId.equals(search_text.queryId) || temp.queryId.contains(search_text.queryId)
                                    || search_text.queryId.contains(temp.queryId)))) {
                                index = k;
                                break;
                            }
                                                        
                        }
                    }
                    // The replaced history entry's data is dropped, but its position is kept, so
                    // history order is preserved.
                    if(index >= 0){
                        tipsTexts.remove(index);
                        tipsTexts.add(index, search_text);
                    } else {
                        tipsTexts.add(search_text);
                        count++;
                    }
                    
                }
                // The flag is set only after every tip has been compared, so at most one entry is
                // marked nearest.
                if (nearestSuggestion != null) {
                    nearestSuggestion.isNearest = true;
                }

            }

        }
        
        return tipsTexts;
    }

    /**
     * Copies the fields common to any Feature, then fills type-specific fields. queryId prefers
     * the uid and falls back to dataId when the uid is empty. Types not handled below keep only
     * the common fields.
     */
    private SuggestionText createTipsSuggestText(boolean isOffLineSearch, int tipsOfflineId, Feature data, TipsInfo.TipsInfoType type ) {
        SuggestionText search_text = new SuggestionText();
        search_text.isOffLineSearch = isOffLineSearch;
        search_text.type = SuggestionText.Type_Tip;
        search_text.title = data.getName();
        search_text.uid = data.getUid();
        search_text.queryId = data.getUid();
        if(NullUtils.isNull(search_text.queryId)){
            search_text.queryId = data.getDataId();
        }
        search_text.offlineId = tipsOfflineId;
        

        search_text.dis = data.getDis();

        search_text.dataId = data.getDataId();
        // passby and cluster are filled only when the feature is a Poi, whatever the tip type.
        if(data instanceof Poi) {
            Poi poi = (Poi)data;
            search_text.passby = poi.getDesc();    
            search_text.cluster = poi.getType();
        } 
        
        search_text.coord = data.getCoord();
        search_text.regretStruct = data.getmRegretStruct();
        if(!NullUtils.isNull(type)) {
            // The POI, TCITY and CATEGORY branches cast data directly, so a tip whose type doesn't
            // match its Feature class throws ClassCastException.
            if(type == TipsInfo.TipsInfoType.POI){
                Poi poiMsg = (Poi) data;
                // For example, currentCount 12 and count 80 with a known status give
                // "车位：剩余12个，总共80个", while currentCount -1 gives "车位：总共80个". This branch leaves
                // address unset.
                if ( poiMsg.getExtraInfo() != null  && poiMsg.getExtraInfo() instanceof Poi.ExtraInfoPark) {
                    int count = ((Poi.ExtraInfoPark)poiMsg.getExtraInfo()).getCount();
                    int currentCount = ((Poi.ExtraInfoPark)poiMsg.getExtraInfo()).getCurrentCount();
                    search_text.status = ((Poi.ExtraInfoPark)poiMsg.getExtraInfo()).getParkStatus();
                    // Park 停车位属性 逻辑处理
                    if (search_text.status != Poi.ParkStatus.UNKNOWN && currentCount >= 0) {
                        // 状态已知且剩余数有效时显示剩余和总数
                        search_text.describe = "车位：剩余" + currentCount + "个，总共" + count + "个";
                    } else {
                        // 否则只显示总数
                        search_text.describe = "车位：" + "总共" + count + "个";
                    }
                    
                } else {
                    if(poiMsg.getAddress() != null) {
                   
                       // When a full address string exists, describe comes from the Poi's desc,
                       // not from the address parts.
                       if(!NullUtils.isNull(poiMsg.getAddress().getAddress())) {
                           search_text.describe = poiMsg.getDesc();
                           search_text.address = poiMsg.getAddress().getAddress();
                       } else {
                           // Otherwise describe joins the parts with no separator, and address
                           // joins them with '-', skipping missing levels. For example, province
                           // "P", no city, district "D" and road "R" give describe "PDR" and
                           // address "P-D-R"; with no parts at all, both are "".
                           String province = null;
                           String city = null;
                           String district = null;
                           String road = null;
                           
                           String describe = "";

                           province = poiMsg.getAddress().getProvince();
                           city = poiMsg.getAddress().getCity();
                           district = poiMsg.getAddress().getDistrict();
                           road = poiMsg.getAddress().getRoad();
                           if (!NullUtils.isNull(province)) {
                               describe = describe.concat(province);
                           } else {
                               province = "";
                           }
                           if (!NullUtils.isNull(city)) {
                               describe = describe.concat(city);
                               if (province.length() > 0) {
                                   city = province + "-" + city;
                               }
                           } else {
                               city = province;
                           }
                           if (!NullUtils.isNull(district)) {
                               describe = describe.concat(district);
                               if (city.length() > 0) {
                                   district = city + "-" + district;
                               }
                           } else {
                               district = city;
                           }
       
                           if (!NullUtils.isNull(road)) {
                               describe = describe.concat(road);
                               if (district.length() > 0) {
                                   road = district + "-" + road;
                               }
                           } else {
                               road = district;
                           }
                           search_text.address = road;
                           search_text.describe = describe;
                       } 
                    }
                }
                
                // Maps PoiType to keywordType codes 3 to 8, with 0 for any other type or none.
                // Code 8 later gets the road suffix in createLabelText.
                Poi.PoiType poiMsgType = poiMsg.getType();
                if (poiMsgType != null) {
                    switch (poiMsgType) {
                        case NORMAL:
                            search_text.keywordType = 3;
                            break;
                        case STOP:
                            search_text.keywordType = 4;
                            break;
                        case SUBWAY_STOP:
                            search_text.keywordType = 5;
                            break;
                        case LINE:
                            search_text.keywordType = 6;
                            break;
                        case SUBWAY_LINE:
                            search_text.keywordType = 7;
                            break;
                        case ROAD:
                            search_text.keywordType = 8;
                            break;
                        default:
                            search_text.keywordType = 0;
                            break;
                    }
                } else {
                    search_text.keywordType = 0;
                }
             
                //结构化POI数据
                search_text.structurdData = poiMsg.getStructuredData();
            } else if (type == TipsInfo.TipsInfoType.LINE ){
                BusLine lineMsg = (BusLine)data;
                // describe is set only when both terminal names exist. A bus type other than BUS
                // or SUBWAY, or a null one, leaves keywordType unchanged.
                if(!NullUtils.isNull(lineMsg.getBeginName()) && !NullUtils.isNull(lineMsg.getEndName())){
                    search_text.describe = lineMsg.getBeginName() + " - " + lineMsg.getEndName();
                }
                //bus type 
                EBusType lineType = lineMsg.getBusType();
                if(lineType != null) {
                    if(lineType == EBusType.BUS){
                        search_text.keywordType = 6;
                    } else if (lineType == EBusType.SUBWAY){
                        search_text.keywordType = 7;
                    }
                }
                    
            }else if (type == TipsInfo.TipsInfoType.CATEGORY ){
                // Code 11 marks a category tip for createLabelText and doTipsStructAndKeywords.
                // The subCategoryData set here is what doTipsStructAndKeywords uses to pick the
                // all-results entry.
                Category data2 = (Category)data;
                if(data2 != null) {
                    search_text.keywordType = 11;
                    search_text.title = data2.getShowName();
                    search_text.subCategoryData = data2.getSubCategoryData();
                    search_text.categoryCompareType = data2.getSearchShowType();
                }
            }else if(type == TipsInfo.TipsInfoType.TCITY) {
                // Fills only address, joining the parts with '-' as in the POI branch but with no
                // describe. For example, province "P", city "C", district "D" and road "R" give
                // "P-C-D-R".
                Poi data2 = (Poi)data;
                if(data2 != null) {
                    String province = "";
                    String city = "";
                    String district = "";
                    String road = "";
                    
                    if (data2.getAddress() != null) {
                        if (data2.getAddress().getProvince() != null) {
                            province = data2.getAddress().getProvince();
                        }
                        if (data2.getAddress().getCity() != null) {
                            city = data2.getAddress().getCity();
                        }
                        if (data2.getAddress().getDistrict() != null) {
                            district = data2.getAddress().getDistrict();
                        }
                        if (data2.getAddress().getRoad() != null) {
                            road = data2.getAddress().getRoad();
                        }
                    }
                    
                    if (!NullUtils.isNotNull(province)) {
                        province = "";
                    }
                    if (NullUtils.isNotNull(city)) {
                        if (province.length() > 0) {
                            city = province + "-" + city;
                        }
                    } else {
                        city = province;
                    }
                    
                    if (NullUtils.isNotNull(district)) {
                        if (city.length() > 0) {
                            district = city + "-" + district;
                        }
                    } else {
                        district = city;
                    }
                   
                    if (NullUtils.isNotNull(road)) {
                        if (district.length() > 0) {
                            road = district + "-" + road;
                        }
                    } else {
                        road = district;
                    }

                    search_text.address = road;
                    search_text.keywordType = 12;
                }
            } else if (type == TipsInfo.TipsInfoType.DRIVE) {
                // queryId becomes "startId&endId" with both ids trimmed, which is the form
                // getHistoryList splits for type 15 entries. keywordType is set to 15 even when
                // data is not a DriveTip.
                search_text.title = data.getName();
                
                if(data instanceof DriveTip){
                    DriveTip driveTip = (DriveTip)data;
                    if(NullUtils.isNotNull(driveTip)){
                        if(NullUtils.isNotNull(driveTip.getStartDataId()) && NullUtils.isNotNull(driveTip.getEndDataId())){
                            search_text.queryId = driveTip.getStartDataId().trim() + "&" + driveTip.getEndDataId().trim();
                        }
                        if(NullUtils.isNotNull(driveTip.getStartName()) && NullUtils.isNotNull(driveTip.getEndName())){
                            search_text.title = driveTip.getStartName() + " → " + driveTip.getEndName();
                        }
                        search_text.startName = driveTip.getStartName();
                        search_text.endName = driveTip.getEndName();
                        search_text.startDataId = driveTip.getStartDataId();
                        search_text.endDataId = driveTip.getEndDataId();
                    }
                }
                
                search_text.keywordType = 15;
            }
        }
        return search_text;
    }

    /**
     * suggest must be non-null. Span offsets come from the suffix lengths, so suffixes must be
     * appended in this order. For example, startText "Main", type 8, nearest gives "Main 道路 离您最近":
     * [4,7) gets the road color and the last 5 characters get the nearest color.
     */
    public CharSequence createLabelText(String startText, SuggestionText suggest){
        String keyText = startText;
        if(suggest.keywordType == 8) {
            keyText = keyText + " 道路";
        } else if (suggest.keywordType == 11) {
            keyText = keyText + " 全部结果";
        }

        if (suggest.isNearest) {
            keyText = keyText + " 离您最近";
        }
        
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at a span's edges uncolored.
        SpannableString ss = new SpannableString(keyText);
        if(suggest.keywordType == 8) {
            ss.setSpan(new ForegroundColorSpan(SysUtils.getColor(R.color.sogounav_label_load)), startText.length(), 
                    startText.length() + " 道路".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if(suggest.keywordType == 11) {
            ss.setSpan(new ForegroundColorSpan(SysUtils.getColor(R.color.sogounav_label_all_result)), startText.length(), 
                    startText.length() + " 全部结果".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        
        if (suggest.isNearest) {
            ss.setSpan(new ForegroundColorSpan(SysUtils.getColor(R.color.sogounav_label_nearest)), 
                    keyText.length() - " 离您最近".length(), keyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        
        return ss;
    }

    /**
     * 将列表分为分类、全部结果和其他三组后回调
     * @param list
     * @param onTipsListCallBack
     */
    public void doTipsStructAndKeywords(List<SuggestionText> list , OnTipsListCallBack onTipsListCallBack){
       //分类别存储Tips结果
        if(list != null){
            List<SuggestionText> categoryTips = new ArrayList<SuggestionText>();
            List<SuggestionText> allResultTips = new ArrayList<SuggestionText>();
            List<SuggestionText> otherSugguesutText = new ArrayList<SuggestionText>();
            
            //预先遍历一次 知道categoryTips个数
            Iterator<SuggestionText> it = list.iterator();
            while (it.hasNext()) {
                SuggestionText tips = it.next();
                if (ComponentHolder.getFavoritesModel()
                        .findFavor(tips.offlineId, tips.coord, tips.uid, tips.dataId) == null) {
                    tips.hasFavor = false;
                } else {
                    tips.hasFavor = true;
                }
                if (tips.tip != null && tips.keywordType == 11) {
                    categoryTips.add(tips);
                } else {
                    otherSugguesutText.add(tips);
                }
                
            }
            //检测是否有FULLResult
            if(categoryTips != null && categoryTips.size() > 0){
                if ( categoryTips.get(0).subCategoryData != null) {
                    allResultTips.add(categoryTips.get(0));
                    categoryTips.clear(); 
                } else {
                    allResultTips.clear();
                }
               
            }
            
            //如果只有一条，则把它当作其他加到它的前面
            if(categoryTips.size() == 1){
                otherSugguesutText.add(0, categoryTips.get(0));
                categoryTips.clear();
            }
            if(onTipsListCallBack != null) {
                onTipsListCallBack.callback(categoryTips, allResultTips, otherSugguesutText);
            }
        }
    }
    
    /**
     * Receives categoryTips, which is empty or holds at least two entries, allResultTips, which
     * holds at most one, and every remaining entry in their original order.
     */
    public interface OnTipsListCallBack{
        public void callback(List<SuggestionText> categoryTips, List<SuggestionText> allResultTips, List<SuggestionText> otherSugguesutText);
    }
    
    /**
     * Builds a new Poi from the suggestion's name, address text, dataId, structured data,
     * describe, coord and cluster, roughly reversing createTipsSuggestText, where cluster came
     * from the Poi's type. The Address gets only text.address, as its fourth argument, with the
     * other three empty. uid, queryId and offlineId are not carried over.
     */
    public Poi getPoiBySuggestText(SuggestionText text) {
        Poi poi = new Poi();
        poi.setName(text.title);
        poi.setAddress(new Address("", "", "", text.address));
        poi.setDataId(text.dataId);
        poi.setStructuredData(text.structurdData);
        poi.setDesc(text.describe);
        poi.setCoord(text.coord);
        poi.setType(text.cluster);
        return poi;
    }
}
