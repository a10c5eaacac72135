/*
 * Converts between the app's POI query model and the poisearch request and result structs.
 * toSearchRequest builds a PoiSearchRequest from PoiQueryParams, choosing mode, bound, keyword,
 * location and page. toQueryResult turns a PoiSearchResult back into a PoiQueryResult through
 * toPoiResults, buildSmallPoiResult, buildFilter or toCategoryMaps, and toPoi converts each item
 * using two integer-to-enum lookups. The mode set on the request later decides whether the result
 * carries category maps (mode 2) or filters. All methods are static and share no state.
 */
package com.evrovan.map.navi.poi.convert;

import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.geometry.Polygon;
import com.evrovan.map.mobile.mapsdk.data.Address;
import com.evrovan.map.mobile.mapsdk.data.Division;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.data.SearchBound;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.poi.CategoryInfo;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiResults;
import com.evrovan.map.mobile.mapsdk.protocol.poi.SmallPoiQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.poi.SmallPoiTileInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.navi.poisearch.PoiAdminArea;
import com.evrovan.map.navi.poisearch.PoiCoordPoint;
import com.evrovan.map.navi.poisearch.PoiData;
import com.evrovan.map.navi.poisearch.PoiDistFilter;
import com.evrovan.map.navi.poisearch.PoiEntranceFilter;
import com.evrovan.map.navi.poisearch.PoiFilterInfo;
import com.evrovan.map.navi.poisearch.PoiOrderFilter;
import com.evrovan.map.navi.poisearch.PoiRectBound;
import com.evrovan.map.navi.poisearch.PoiSearchData;
import com.evrovan.map.navi.poisearch.PoiSearchRequest;
import com.evrovan.map.navi.poisearch.PoiSearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiResultConverter {

    /**
     * Returns null unless the result exists and ret is 0. Otherwise it builds a PoiQueryResult
     * with code 0 and an empty message, marked as not online and without the add-more footer. A
     * valid through entry makes it a through-only result; without one, the menu list and the
     * small-point tile are attached independently, so either may be missing.
     */
    public static PoiQueryResult toQueryResult(PoiSearchResult searchResult) {
        PoiQueryResult result = null;
        if (searchResult != null && searchResult.ret == 0) {
            result = new PoiQueryResult(0, "");
            result.mFooterAddMore = false;
            result.setOnLineResult(false);
            boolean throughOnly = false;
            if (searchResult.through != null) {
                // A through entry counts only with a non-empty name, a level above 0 and at least
                // one positive coordinate; for example, a name with level 2 at position (0, 35.1)
                // qualifies, while the same entry at level 0 does not.
                boolean through = searchResult.through != null
                        && !EmptyUtils.isEmpty(searchResult.through.name)
                        && searchResult.through.level > 0
                        && (searchResult.through.position.x > 0d || searchResult.through.position.y > 0d) ? true : false;
                throughOnly = through;
            }
            if (throughOnly) {
                // Passing true makes toPoiResults fill only the through division (outside car
                // mode); small points are never attached on this path.
                result.setPoiResults(toPoiResults(searchResult, true));
            } else {
                if (searchResult.menuPoiResult != null) {
                    result.setPoiResults(toPoiResults(searchResult, false));
                }
                // This check is separate from the menu check above, so small points are attached
                // even when menuPoiResult is null.
                if (searchResult.aroundSmallPoints != null && searchResult.aroundSmallPoints.length > 0) {
                    SmallPoiQueryResult smallPoiQueryResult = buildSmallPoiResult(searchResult);
                    if (smallPoiQueryResult != null)
                        result.setmSmallPoiQueryResult(smallPoiQueryResult);
                }
            }
        }
        return result;
    }

    /**
     * Flattens only the top level of the menu filter's classification array into CategoryMap
     * entries, copying the chosen flag, display name and request name; children are ignored. Gives
     * an empty list when there is no filter or no classification. toPoiResults uses it for request
     * mode 2, and it expects menuPoiResult to be non-null.
     */
    public static List<PoiResults.CategoryMap> toCategoryMaps(PoiSearchResult searchResult) {
        List<PoiResults.CategoryMap> maps = new ArrayList<PoiResults.CategoryMap>();
        PoiFilterInfo info = searchResult.menuPoiResult.filter;
        if (null != info) {
            PoiEntranceFilter[] poiEntrances = info.classification;
            if (poiEntrances != null && poiEntrances.length > 0) {
                PoiEntranceFilter[] entrances = poiEntrances;
                int count = entrances.length;
                for (int i = 0; i < count; ++i) {
                    PoiEntranceFilter entrance = entrances[i];
                    PoiResults.CategoryMap item = new PoiResults.CategoryMap();
                    item.setChoice(entrance.chosen);
                    item.setDisplayName(entrance.displayName);
                    item.setSearchName(entrance.requestName);
                    maps.add(item);
                }
            }
        }
        return maps;
    }

    /**
     * Builds the filter-bar model from the menu filter: nested classifications, sort orders and
     * distance options. Returns null when the result, menu result or filter is missing. A list is
     * set only when it has at least one entry, so an empty orderCondition leaves sorts unset
     * rather than empty; visibility is always copied from filterInfo.view.
     */
    public static PoiResults.Filter buildFilter(PoiSearchResult result) {
        if (result != null && result.menuPoiResult != null && result.menuPoiResult.filter != null) {
            PoiResults.Filter poiFilter = new PoiResults.Filter();
            PoiFilterInfo filterInfo = result.menuPoiResult.filter;
            List<PoiResults.Classification> classifications = toClassifications(filterInfo.classification);
            List sortList = new ArrayList();
            if (filterInfo.orderCondition != null && filterInfo.orderCondition.length > 0) {
                PoiOrderFilter[] orders = filterInfo.orderCondition;
                int orderCount = orders.length;

                for (int i = 0; i < orderCount; ++i) {
                    PoiOrderFilter order = orders[i];
                    PoiResults.Sort sortItem = new PoiResults.Sort();
                    sortItem.setDisplayName(order.displayName);
                    sortItem.setChoice(order.chosen);
                    // orderby is stored as the sort's query type; toSearchRequest copies
                    // getSort().getQueryType() into request.orderby.
                    sortItem.setQueryType(order.orderby);
                    sortList.add(sortItem);
                }
            }

            List distanceList = new ArrayList();
            if (filterInfo.distances != null && filterInfo.distances.length > 0) {
                PoiDistFilter[] distances = filterInfo.distances;
                int distanceCount = distances.length;

                for (int i = 0; i < distanceCount; ++i) {
                    PoiDistFilter distance = distances[i];
                    PoiResults.DistanceSort sort = new PoiResults.DistanceSort();
                    sort.setChoice(distance.chosen);
                    sort.setDisplayName(distance.displayName);
                    // The distance value becomes the query type; toSearchRequest sends
                    // getmDistanceSort().getQueryType() as request.distance, or 2000 when no
                    // option is set.
                    sort.setQueryType(distance.distance);
                    distanceList.add(sort);
                }
            }

            // classifications is null when the classification array is null, and empty when the
            // array is empty; neither case sets anything.
            if (classifications != null && classifications.size() > 0) {
                poiFilter.setClassifications(classifications);
            }

            if (sortList.size() > 0) {
                poiFilter.setSorts(sortList);
            }

            if (distanceList.size() > 0) {
                poiFilter.setmDistanceSort(distanceList);
            }
            poiFilter.setVisiable(filterInfo.view);
            return poiFilter;
        }
        return null;
    }

    /**
     * Recursively mirrors the entrance filter tree: each node keeps chosen, displayName and
     * requestName (as query type), and nodes with children get a nested list built by this same
     * method. A null array gives null and an empty array gives an empty list; a node with an empty
     * children array gets no sub-classification.
     */
    private static List<PoiResults.Classification> toClassifications(PoiEntranceFilter[] classification) {
        if (classification == null)
            return null;
        List<PoiResults.Classification> classifications = new ArrayList<PoiResults.Classification>();
        for (PoiEntranceFilter entranceFilter : classification) {
            PoiResults.Classification item = new PoiResults.Classification();
            item.setChoice(entranceFilter.chosen);
            item.setDisplayName(entranceFilter.displayName);
            item.setQueryType(entranceFilter.requestName);
            if (entranceFilter.children != null && entranceFilter.children.length > 0) {
                item.setSubClassification(toClassifications(entranceFilter.children));
            }
            classifications.add(item);
        }
        return classifications;
    }

    /**
     * Wraps every around small point as a Poi in a single SmallPoiTileInfo with an empty tile id,
     * inside a SmallPoiQueryResult built with 1 and an empty message. Returns null when there are
     * no small points. Each point is marked as having no children, not sub-selected and not
     * online, which overrides the children flag toPoi may have set.
     */
    public static SmallPoiQueryResult buildSmallPoiResult(PoiSearchResult searchResult) {
        if (searchResult.aroundSmallPoints != null && searchResult.aroundSmallPoints.length > 0) {
            List<Poi> smallPoints = new ArrayList<Poi>();
            PoiData[] smallPointDatas = searchResult.aroundSmallPoints;

            for (PoiData aroundSmallPoint : smallPointDatas) {
                Poi poi = toPoi(aroundSmallPoint);
                poi.setHasChildren(false);
                poi.setIsSubPoiSelect(false);
                poi.setIsOnLineSearch(false);
                smallPoints.add(poi);
            }
            if (smallPoints.size() > 0) {
                List<SmallPoiTileInfo> tileInfoList = new ArrayList<SmallPoiTileInfo>();
                tileInfoList.add(new SmallPoiTileInfo("", smallPoints));
                SmallPoiQueryResult smallPoiQueryResult = new SmallPoiQueryResult(1, "");
                smallPoiQueryResult.setTileResult(tileInfoList);
                return smallPoiQueryResult;
            }
        }
        return null;
    }

    /**
     * Builds the list model. With throughOnly outside car mode it fills only the through division.
     * Otherwise it converts at most ten menu items, picks an around-search centre and sets
     * category info, paging and bound. On every path it then attaches category maps or filters by
     * request mode and copies bound, level and admin areas from menuPoiResult. aroundSearchCenter
     * and request are expected to be present.
     */
    public static PoiResults toPoiResults(PoiSearchResult searchResult, boolean throughOnly) {
        PoiResults poiResults = null;
        if (searchResult != null) {
            poiResults = new PoiResults();
            poiResults.setKeyword(searchResult.keyword);
            // The search flag is the inverse of the centre's show flag, so show false means an
            // around search.
            boolean isAroundSearch = searchResult.aroundSearchCenter.show ? false : true;
            poiResults.setSearchFlag(isAroundSearch);
            // In car mode a through-only call goes to the menu branch instead, where the
            // throughOnly check further down keeps only the first item.
            if (!AbstractQueryParams.isCarMachineMode && throughOnly) {
                if (searchResult.through != null) {
                    if (searchResult.through.position != null) {
                        poiResults.setThroughInfo(new Division(
                                searchResult.through.name,
                                searchResult.through.level,
                                new Coordinate((float) searchResult.through.position.x,
                                        (float) searchResult.through.position.y)));
                    }
                }
            } else {
                if (searchResult.menuPoiResult != null) {
                    PoiSearchData poiSearchData = null;
                    // Menu data is used only when its datas array is non-empty; with zero items
                    // nothing in this block runs, so count, centre, category info and page stay
                    // unset.
                    if (searchResult.menuPoiResult != null
                            && searchResult.menuPoiResult.datas != null
                            && searchResult.menuPoiResult.datas.length > 0) {
                        poiSearchData = searchResult.menuPoiResult;
                    }
                    if (null != poiSearchData) {
                        List<Poi> list = new ArrayList<Poi>();
                        int index = 0;
                        PoiData[] datas = poiSearchData.datas;
                        int count = datas.length;
                        // The loop stops after ten items. With 25 datas, index reaches 10 after
                        // the tenth add and the loop breaks, so resultCnt is 10, the size of the
                        // trimmed list and not the total.
                        for (int i = 0; i < count; ++i) {
                            PoiData data = datas[i];
                            list.add(toPoi(data));
                            ++index;
                            if (index >= 10) {
                                break;
                            }
                        }
                        poiResults.setResultCnt(list.size());
                        // A centre returned by the search with both coordinates positive takes
                        // priority; its caption and address are copied only when non-empty.
                        if (searchResult.aroundSearchCenter != null
                                && searchResult.aroundSearchCenter.position != null
                                && searchResult.aroundSearchCenter.position.x > 0.0d
                                && searchResult.aroundSearchCenter.position.y > 0.0d) {
                            Coordinate coord = new Coordinate();
                            coord.setX((float) searchResult.aroundSearchCenter.position.x);
                            coord.setY((float) searchResult.aroundSearchCenter.position.y);
                            PoiData centerData = searchResult.aroundSearchCenter;
                            Poi centerPoi = new Poi();
                            centerPoi.setCoord(coord);
                            if (EmptyUtils.isNotEmpty(centerData.caption)) {
                                centerPoi.setName(centerData.caption);
                            }
                            if (EmptyUtils.isNotEmpty(centerData.address)) {
                                Address centerAddress = new Address();
                                centerAddress.setAddress(centerData.address);
                                centerPoi.setAddress(centerAddress);
                            }
                            poiResults.setAroundSearchCenter(centerPoi);
                        } else if (searchResult != null && searchResult.request != null && searchResult.request.searchCenter != null) {
                            PoiCoordPoint location = searchResult.request.location;
                            PoiCoordPoint searchCenter = searchResult.request.searchCenter;
                            boolean isCurPosValid = location != null && location.x > 0.0d && location.y > 0.0d ? true : false;
                            boolean isSearchCenterValid = searchCenter != null && searchCenter.x > 0.0d && searchCenter.y > 0.0d ? true : false;
                            // search center valid and either no valid current position or the two differ
                            boolean aroundSearchCenterFlag = (!isCurPosValid && isSearchCenterValid) ? true :
                                    (isCurPosValid && isSearchCenterValid && ((location.x != searchCenter.x && location.y != searchCenter.y)
                                            || (location.x != searchCenter.x && location.y == searchCenter.y)
                                            || (location.x == searchCenter.x && location.y != searchCenter.y))) ? true : false;
                            // The flag reduces to: search centre valid, and either the current
                            // position is invalid or at least one coordinate differs. For location
                            // (116.3, 39.9) and centre (116.3, 40.0), y differs, so a centre
                            // marker is added. Identical points add none; that is the
                            // search-in-tab case, where both come from the current position.
                            if (aroundSearchCenterFlag) {
                                Poi poi = new Poi();
                                Coordinate coord = new Coordinate();
                                if (searchCenter.x > 0.0d && searchCenter.y > 0.0d) {
                                    coord.setX((float) searchCenter.x);
                                    // y is moved down by 5 units after the float cast, so a centre
                                    // y of 250.0 is stored as 245.0f, while x is kept as is.
                                    coord.setY((float) searchCenter.y - 5);
                                    poi.setCoord(coord);
                                    poiResults.setAroundSearchCenter(poi);
                                }
                            }
                        }
                        // classSearch becomes the category, and the small-point flag records
                        // whether any around small points came back, whether or not they are
                        // attached elsewhere.
                        CategoryInfo categoryInfo = new CategoryInfo();
                        categoryInfo.setCategory(searchResult.classSearch);
                        boolean smallPoi = searchResult.aroundSmallPoints != null && searchResult.aroundSmallPoints.length > 0 ? true : false;
                        categoryInfo.setSmallPoint(smallPoi);
                        poiResults.setCategoryInfo(categoryInfo);
                        if (throughOnly) {
                            //只放结果值中的第一个
                            Poi poi = list.get(0);
                            List<Poi> firstOnly = new ArrayList<Poi>();
                            firstOnly.add(poi);
                            poiResults.setPoiDatas(firstOnly);
                        } else {
                            poiResults.setPoiDatas(list);
                        }
                        // hasMore drives the offline next-page flag; level and bottomBarLevel are
                        // copied as given.
                        poiResults.setOffLineHasNextPage(poiSearchData.hasMore);
                        poiResults.setLevel(poiSearchData.level);
                        poiResults.setBottomBarLevel(poiSearchData.bottomBarLevel);
                        if (poiSearchData.resultBound != null) {
                            // The Bound constructor takes left, bottom, right, top in that order;
                            // the block further down sets the same edges again through setters.
                            poiResults.setTargetBound(new Bound(
                                    (float) poiSearchData.resultBound.left,
                                    (float) poiSearchData.resultBound.bottom,
                                    (float) poiSearchData.resultBound.right,
                                    (float) poiSearchData.resultBound.top));
                        }
                        if (searchResult.request != null) {
                            // pageno is the zero-based page that toSearchRequest derived from
                            // getPageNum() - 1.
                            poiResults.setCurPage(searchResult.request.pageno);
                        }
                    }
                }
            }

            // Mode 2, which toSearchRequest sets for map-select requests, gets flat category maps;
            // every other mode gets the full filter, which may be null.
            if (searchResult.request.mode == 2) {
                poiResults.setmListCategoryMap(toCategoryMaps(searchResult));
            } else {
                poiResults.setFilters(buildFilter(searchResult));
            }

            // Runs on every path that has a menu result, including through-only and empty datas,
            // so bound and level are present even when no items were listed.
            if (searchResult.menuPoiResult != null) {
                PoiSearchData poiSearchData = searchResult.menuPoiResult;
                PoiRectBound bound = poiSearchData.resultBound;
                if (bound != null) {
                    Bound bd = new Bound();
                    bd.setMinX((float) bound.left);
                    bd.setMaxX((float) bound.right);
                    bd.setMinY((float) bound.bottom);
                    bd.setMaxY((float) bound.top);
                    poiResults.setTargetBound(bd);
                }
                poiResults.setLevel(poiSearchData.level);
                PoiAdminArea curArea = poiSearchData.userAdmin;
                PoiAdminArea skipArea = poiSearchData.skipAdmin;
                if (curArea != null) {
                    // A province or city is copied only when that field is non-null and EmptyUtils
                    // also reports the whole area as non-empty; the user area feeds the current
                    // fields and the skip area feeds the target fields.
                    if (curArea.province != null && EmptyUtils.isNotEmpty(curArea)) {
                        poiResults.setCurProvince(curArea.province);
                    }
                    if (curArea.city != null && EmptyUtils.isNotEmpty(curArea)) {
                        poiResults.setCurCity(curArea.city);
                    }
                }
                if (skipArea != null) {
                    if (skipArea.province != null && EmptyUtils.isNotEmpty(skipArea)) {
                        poiResults.setTargetProvince(skipArea.province);
                    }
                    if (skipArea.city != null && EmptyUtils.isNotEmpty(skipArea)) {
                        poiResults.setTargetCity(skipArea.city);
                    }
                }
            }
        }
        return poiResults;
    }

    /**
     * Maps detail types 0 to 32 to Poi.CategoryDetailType constants in the listed order; 0 and any
     * value outside that range both give UNKNOWN, so the result is never null.
     */
    private static Poi.CategoryDetailType toCategoryDetailType(int detailType) {
        Poi.CategoryDetailType categoryDetailType = Poi.CategoryDetailType.UNKNOWN;
        switch (detailType) {
            case 0:
                categoryDetailType = Poi.CategoryDetailType.UNKNOWN;
                break;
            case 1:
                categoryDetailType = Poi.CategoryDetailType.BC;
                break;
            case 2:
                categoryDetailType = Poi.CategoryDetailType.ICBC;
                break;
            case 3:
                categoryDetailType = Poi.CategoryDetailType.CBC;
                break;
            case 4:
                categoryDetailType = Poi.CategoryDetailType.BOC;
                break;
            case 5:
                categoryDetailType = Poi.CategoryDetailType.ABC;
                break;
            case 6:
                categoryDetailType = Poi.CategoryDetailType.CMB;
                break;
            case 7:
                categoryDetailType = Poi.CategoryDetailType.PSBC;
                break;
            case 8:
                categoryDetailType = Poi.CategoryDetailType.CITIC;
                break;
            case 9:
                categoryDetailType = Poi.CategoryDetailType.CEB;
                break;
            case 10:
                categoryDetailType = Poi.CategoryDetailType.SINOPEC;
                break;
            case 11:
                categoryDetailType = Poi.CategoryDetailType.CNPC;
                break;
            case 12:
                categoryDetailType = Poi.CategoryDetailType.SHELL;
                break;
            case 13:
                categoryDetailType = Poi.CategoryDetailType.OBANK;
                break;
            case 14:
                categoryDetailType = Poi.CategoryDetailType.BANK;
                break;
            case 15:
                categoryDetailType = Poi.CategoryDetailType.ATM;
                break;
            case 16:
                categoryDetailType = Poi.CategoryDetailType.CM;
                break;
            case 17:
                categoryDetailType = Poi.CategoryDetailType.CU;
                break;
            case 18:
                categoryDetailType = Poi.CategoryDetailType.CT;
                break;
            case 19:
                categoryDetailType = Poi.CategoryDetailType.GAS;
                break;
            case 20:
                categoryDetailType = Poi.CategoryDetailType.HOSP;
                break;
            case 21:
                categoryDetailType = Poi.CategoryDetailType.MOVIE;
                break;
            case 22:
                categoryDetailType = Poi.CategoryDetailType.WC;
                break;
            case 23:
                categoryDetailType = Poi.CategoryDetailType.SUP;
                break;
            case 24:
                categoryDetailType = Poi.CategoryDetailType.MALL;
                break;
            case 25:
                categoryDetailType = Poi.CategoryDetailType.MOBILE;
                break;
            case 26:
                categoryDetailType = Poi.CategoryDetailType.PUBPARK;
                break;
            case 27:
                categoryDetailType = Poi.CategoryDetailType.CHURCH;
                break;
            case 28:
                categoryDetailType = Poi.CategoryDetailType.OVIEW;
                break;
            case 29:
                categoryDetailType = Poi.CategoryDetailType.RAIL;
                break;
            case 30:
                categoryDetailType = Poi.CategoryDetailType.SUB;
                break;
            case 31:
                categoryDetailType = Poi.CategoryDetailType.BUS;
                break;
            case 32:
                categoryDetailType = Poi.CategoryDetailType.AIR;
                break;
        }
        return categoryDetailType;
    }

    /**
     * Maps data types 0 to 7 to Poi.PoiType; unlike the detail lookup there is no fallback, so any
     * other value, such as 8 or -1, yields null, and toPoi stores that null as the type.
     */
    private static Poi.PoiType toPoiType(int dataType) {
        Poi.PoiType poiType = null;
        switch (dataType) {
            case 0:
                poiType = Poi.PoiType.UNKNOWN;
                break;
            case 1:
                poiType = Poi.PoiType.NORMAL;
                break;
            case 2:
                poiType = Poi.PoiType.STOP;
                break;
            case 3:
                poiType = Poi.PoiType.SUBWAY_STOP;
                break;
            case 4:
                poiType = Poi.PoiType.LINE;
                break;
            case 5:
                poiType = Poi.PoiType.SUBWAY_LINE;
                break;
            case 6:
                poiType = Poi.PoiType.ROAD;
                break;
            case 7:
                poiType = Poi.PoiType.Virtual_POI;
                break;
            default:
                break;
        }
        return poiType;
    }

    /**
     * Converts one search item into a Poi, or returns null for null input. uniqueId becomes both
     * uid and dataId as text, and id becomes the offline pid. Address parts are copied only when
     * non-empty, and the Address is attached only if EmptyUtils considers it non-empty. Visible
     * children become StructuredPoi sub-points, and the Poi is always marked as not online.
     */
    public static Poi toPoi(PoiData data) {
        if (data != null) {
            Poi poi = new Poi();
            poi.setOffLineSearchPid(data.id);
            poi.setUid(String.valueOf(data.uniqueId));
            poi.setDataId(String.valueOf(data.uniqueId));
            poi.setName(data.caption);
            if (data.position != null) {
                poi.setCoord((float) data.position.x, (float) data.position.y);
            }
            poi.setType(toPoiType(data.dataType));
            poi.setCategoryDetailType(toCategoryDetailType(data.detailType));
            poi.setCategory(data.type);
            poi.setSubCategory(data.subtype);
            Address poiAdress = new Address();
            if (EmptyUtils.isNotEmpty(data.province)) {
                poiAdress.setProvince(data.province);
            }
            if (EmptyUtils.isNotEmpty(data.city)) {
                poiAdress.setCity(data.city);
            }
            if (EmptyUtils.isNotEmpty(data.county)) {
                poiAdress.setDistrict(data.county);
            }
            if (EmptyUtils.isNotEmpty(data.address)) {
                poiAdress.setAddress(data.address);
            }
            if (EmptyUtils.isNotEmpty(poiAdress)) {
                poi.setAddress(poiAdress);
            }
            //子点处理
            if (data.children != null && data.children.length > 0) {
                // hasChildren is true whenever the children array is non-empty, even if every
                // child is hidden and the sub-point list ends up empty.
                poi.setHasChildren(true);
                Poi.StructuredData structuredData = new Poi.StructuredData();
                List<Poi.StructuredPoi> subPoiList = new ArrayList<Poi.StructuredPoi>();
                Poi.StructuredPoi subPoi = null;
                PoiData subData = null;
                for (int i = 0; i < data.children.length; i++) {
                    subData = data.children[i];
                    subPoi = new Poi.StructuredPoi();
                    // Hidden children (show false) are left out entirely, so positions in the
                    // sub-point list need not match positions in data.children.
                    subPoi.setVisiable(subData.show);
                    if (subPoi.isVisiable()) {
                        subPoi.setUid(String.valueOf(subData.uniqueId));
                        subPoi.setDataId(String.valueOf(subData.uniqueId));
                        subPoi.setOffLineSearchPid(subData.id);
                        subPoi.setName(subData.caption);
                        // The full name joins the parent and child captions with a dash, so parent
                        // "Central Station" and child "Exit B" give "Central Station-Exit B";
                        // name, short name and description all use the child caption alone.
                        subPoi.setFullName(data.caption + "-" + subData.caption);
                        subPoi.setShortName(subData.caption);
                        subPoi.setDesc(subData.caption);
                        Address address = new Address();
                        // Unlike the parent, the child address copies province, city and address
                        // as given, without emptiness checks, and leaves the district unset.
                        address.setProvince(subData.province);
                        address.setCity(subData.city);
                        address.setAddress(subData.address);
                        subPoi.setAddress(address);
                        // Each coordinate is turned into its decimal string and parsed with
                        // Float.parseFloat, rounding it to the nearest float; subData.position is
                        // expected to be non-null here.
                        subPoi.setCoord(Float.parseFloat(String.valueOf(subData.position.x)),
                                Float.parseFloat(String.valueOf(subData.position.y)));
                        subPoi.setIsOnLineSearch(false);
                        subPoi.setDis(String.valueOf(subData.distance));
                        // The distance to the centre is attached only when EmptyUtils considers it
                        // non-empty, while the plain distance is always converted to a string.
                        boolean distToCenterVisiable = EmptyUtils.isNotEmpty(subData.distToCenter);
                        if (distToCenterVisiable) {
                            subPoi.setmDisToCenter(String.valueOf(subData.distToCenter));
                        }
                        subPoi.setType(toPoiType(subData.dataType));
                        subPoi.setSubCategory(subData.subtype);
                        subPoiList.add(subPoi);
                    }
                }
                structuredData.setSubPois(subPoiList);
                poi.setStructuredData(structuredData);
            } else {
                poi.setHasChildren(false);
            }
            if (data.position != null) {
                poi.setCoord((float) data.position.x, (float) data.position.y);
            }
            poi.setIsOnLineSearch(false);
            poi.setDis(String.valueOf(data.distance));
            if (EmptyUtils.isNotEmpty(data.distToCenter)) {
                poi.setmDisToCenter(String.valueOf(data.distToCenter));
            }
            return poi;
        }
        return null;
    }


    /**
     * 请求参数转换
     *
     * @param params
     * @param limit  是否包含边框搜索属性
     * @return
     */
    public static PoiSearchRequest toSearchRequest(PoiQueryParams params, boolean limit) {
        // Later setters such as setPageInfo act on samParams, and most fields are read from it.
        // The offline id, admincode, sort, distance sort, category and map-select title are read
        // from the original params. params must be non-null, because clone() is called on it
        // before the null check.
        PoiQueryParams samParams = params.clone();
        PoiSearchRequest request = null;
        if (samParams != null) {
            request = new PoiSearchRequest();
            request.src = AbstractQueryParams.isCarMachineMode ? 2 : 1; //1=phone， 2=car
            int poiId = -1;
            int admincode = -1;
            // An offline id of -1 means none; otherwise it is sent as the single poiIds entry,
            // with admincode added only when it is also not -1, so an admincode is never sent
            // without a poi id.
            if (params.getOfflineSearchId() != -1) { //按pid搜索时使用admicode pid
                poiId = params.getOfflineSearchId();
                request.poiIds = new int[]{poiId};
                if (params.getAdmincode() != -1) {
                    admincode = params.getAdmincode();
                    request.admincode = admincode;
                }
            }
            if (params.getmDistanceSort() != null) {
                request.distance = params.getmDistanceSort().getQueryType();
            } else {
                // Without a chosen distance option the search radius defaults to 2000.
                request.distance = 2000;
            }
            if (params.getSort() != null) {
                request.orderby = params.getSort().getQueryType();
            }
            // For a load-more request whose last search type is 0, page info is reset with
            // setPageInfo(1, 10) before pagesize and pageno are read from samParams further down.
            if (samParams.isLoadMore()) {
                if (samParams.getLastSearchType() == 0) { //之前的请求方式
                    samParams.setPageInfo(1, 10);
                }
            }
            ////////////////////// bound //////////////////////////////
            request.bound = null;
            // Bound precedence: the polygon's bounding box (only when limit is true), then the
            // explicit bound, then the map's search bound. A later source is used only while
            // request.bound is still null, so with none of them the request carries no bound.
            if (samParams.getPolygon() != null && limit) {
                Polygon polygon = samParams.getPolygon();
                if (polygon != null && polygon.getBound() != null) {
                    Bound bound = polygon.getBound();
                    request.bound = new PoiRectBound();
                    request.bound.right = bound.getMaxX();
                    request.bound.top = bound.getMaxY();
                    request.bound.left = bound.getMinX();
                    request.bound.bottom = bound.getMinY();
                }
            }
            if (request.bound == null && samParams.getBound() != null) {
                request.bound = new PoiRectBound();
                request.bound.right = samParams.getBound().getMaxX();
                request.bound.top = samParams.getBound().getMaxY();
                request.bound.left = samParams.getBound().getMinX();
                request.bound.bottom = samParams.getBound().getMinY();
            }
            if (request.bound == null && samParams.getMapBound() != null) {
                SearchBound bound = samParams.getMapBound();
                request.bound = new PoiRectBound();
                request.bound.right = bound.getBound().getMaxX();
                request.bound.top = bound.getBound().getMaxY();
                request.bound.left = bound.getBound().getMinX();
                request.bound.bottom = bound.getBound().getMinY();
            }
            /////////////////////// city keyword /////////////////////////
            request.city = samParams.getCity();
            request.keyword = samParams.getSearchKeyword();
            // With no keyword, it is taken from the search id: split on '$', take the second piece
            // and drop one trailing ']'. For example, "x$coffee]" gives "coffee"; an id without
            // '$' leaves the keyword unchanged.
            if ((request.keyword == null || "".equals(request.keyword)) && samParams.getSearchId() != null) {
                String[] splits = samParams.getSearchId().split("\\$");
                if (splits != null && splits.length >= 2) {
                    request.keyword = splits[1];
                    if (request.keyword.endsWith("]")) {
                        request.keyword = request.keyword.substring(0, request.keyword.length() - 1);
                    }
                }
            }
            ///////////////////////// page info /////////////////////////
            request.pagesize = samParams.getPageSize();
            ///////////////////////// location /////////////////////////
            Coordinate center = samParams.getCenter();
            // Location has three cases. A search in tab sends the current position as both
            // location and search centre. Otherwise a map centre becomes the search centre, sent
            // with the current position. With neither, only the current position is sent.
            // toPoiResults compares these two points to decide on a centre marker.
            if (samParams.isSearchInTab()) {
                //当前位置
                if (samParams.getCurPosition() != null) {
                    request.location = new PoiCoordPoint();
                    request.location.x = samParams.getCurPosition().getX();
                    request.location.y = samParams.getCurPosition().getY();
                    request.searchCenter = new PoiCoordPoint();
                    request.searchCenter.x = samParams.getCurPosition().getX();
                    request.searchCenter.y = samParams.getCurPosition().getY();
                }
            } else if (center != null) {
                //当前位置
                if (samParams.getCurPosition() != null) {
                    request.location = new PoiCoordPoint();
                    request.location.x = samParams.getCurPosition().getX();
                    request.location.y = samParams.getCurPosition().getY();
                }
                if (samParams.getCenter() != null) {
                    request.searchCenter = new PoiCoordPoint();
                    //地图中心点
                    request.searchCenter.x = samParams.getCenter().getX();
                    request.searchCenter.y = samParams.getCenter().getY();
                }
            } else if (samParams.getCurPosition() != null) {
                request.location = new PoiCoordPoint();
                request.location.x = samParams.getCurPosition().getX();
                request.location.y = samParams.getCurPosition().getY();
            }

            ///////////////////////// page number
            request.pageno = samParams.getPageNum() - 1 > 0 ? samParams.getPageNum() - 1 : 0;
            ///////////////////////// level
            request.level = samParams.getLevel();

            //地图选点模式是分类请求
            if (samParams.isMapSelectPoi()) {
                // In map-select mode the category text replaces the keyword when non-empty, with a
                // "category:" marker removed by dropping its first nine characters, so
                // "category:gas" gives "gas". The request becomes mode 2, which makes toPoiResults
                // return category maps instead of filters.
                String category = params.getmCategoryWhat();
                if (EmptyUtils.isNotEmpty(category) &&
                        category.contains("category:")) {
                    category = category.substring(9, category.length());
                }
                if (EmptyUtils.isNotEmpty(category)) {
                    request.keyword = category;
                }
                request.mode = 2;
                String title = params.getMapSelectTitle();
                // Scene is 4 when the title contains 家, otherwise 5 when it contains 公司; any other
                // title leaves scene unset.
                if (title != null) {
                    if (title.contains("家")) {
                        request.scene = 4;
                    } else if (title.contains("公司")) {
                        request.scene = 5;
                    }
                }
            } else if (limit) {
                // Outside map-select, the same limit flag that admits the polygon bound selects
                // mode 1; without it the mode is 4.
                request.mode = 1;
            } else {
                request.mode = 4;
                // Mode 4 discards the page computed above, which is getPageNum() - 1 clamped at 0
                // (page 3 gives 2, page 0 gives 0), and always asks for page 0.
                request.pageno = 0;
            }
        }
        return request;
    }

    // true when either flag is set
    public static boolean eitherFlag(boolean firstResult, boolean secondResult) {
        // Reduces to first || second: (true, false) passes through the first clause, (false, true)
        // and (true, true) through the second, and only (false, false) returns false.
        return firstResult && !secondResult || (secondResult);
    }
}
