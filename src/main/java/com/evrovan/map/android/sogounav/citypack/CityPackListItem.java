/*
 * Models one row of the city-pack list, which is a single pack, a pack with a parent node, or a
 * label-only header, and derives the row's sizes, packs, status and label from the packs it holds.
 * Rows are built through the create and ofName factories. getSizes and getCityPacks both combine
 * the row's own pack with the parent node. That node is either one pack or a group whose packs are
 * all included. getStatus passes getCityPacks to computeStatus, which puts a ranked pack state in
 * the low bits and a new-version flag in bit 8.
 */
package com.evrovan.map.android.sogounav.citypack;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.citypack.CityPackUnPackUtils;
import com.evrovan.map.mobile.citypack.model.CityInfo;
import com.evrovan.map.mobile.citypack.model.CityPackGroup;
import com.evrovan.map.mobile.citypack.model.CityPackNode;

import java.util.ArrayList;
import java.util.List;

/**
 * City pack item or group of category
 */
public class CityPackListItem {

    private String name;

    /**
     * Row kind code; getDisplayName picks its label rule by this value, and ofName always sets 7.
     */
    private int type;

    /**
     * Either a single CityInfo or a CityPackGroup; getSizes and getCityPacks branch on which one
     * it is.
     */
    private CityPackNode parentPack;

    private CityInfo cityPack;
    
    private boolean needsUpdate = false;

    private boolean needsRefresh;

    private CityPackListItem(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }


    public String getName() {
        return name;
    }


    public int getType() {
        return type;
    }
    

    public CityPackNode getParentPack() {
        return parentPack;
    }

    public void setParentPack(CityPackNode parentPack) {
        this.parentPack = parentPack;
    }

    public CityInfo getCityPack() {
        return cityPack;
    }

    public void setCityPack(CityInfo cityPack) {
        this.cityPack = cityPack;
    }

    /**
     * Returns null when both parentPack and cityPack are null, so callers must check. With a
     * parent node the row takes the node's name even if a pack is also given; both fields are
     * stored in either case.
     */
    public static CityPackListItem create(int type, CityPackNode parentPack, CityInfo cityPack, boolean needRefresh) {
        CityPackListItem r = null;
        if (parentPack != null) {
            r = new CityPackListItem(parentPack.getName(), type);
            r.setParentPack(parentPack);
            r.setCityPack(cityPack);
            r.setNeedsRefresh(needRefresh);
        } else if (cityPack != null) {
            r = new CityPackListItem(cityPack.getName(), type);
            r.setParentPack(parentPack);
            r.setCityPack(cityPack);
            r.setNeedsRefresh(needRefresh);
        } else {
            r = null;
        }
        return r;
    }

    /**
     * Builds a label-only row of type 7 with no packs, so getSizes returns {0, 0} and getStatus
     * returns 0.
     */
    public static CityPackListItem ofName(String name) {
        CityPackListItem item = new CityPackListItem(name, 7);
        return item;
    }

    public void setNeedsRefresh(boolean needsRefresh) {
        this.needsRefresh = needsRefresh;
    }

    // 返回 {总大小, 已完成大小}，可更新的包按新包计算
    public int[] getSizes() {
        // Adds the row's own pack first, then the parent node, whether one pack or each pack of a
        // group. For example, a status-4 updatable pack installed at 100 whose new pack is 120
        // with 30 downloaded adds 120 to the total and 30 to the completed size.
        int[] r = new int[2];
        int total = 0;
        int complete = 0;
        CityInfo cityPack = this.cityPack;
        if (cityPack != null) {
            if (cityPack.getStatus() == 4 && CityPackHelper.isUpdatable(cityPack)) {
                CityInfo newPack = cityPack.getNewPack();
                total += newPack.getTotalSize();
                complete += newPack.getDownloadedSize();
            } else {
                total += cityPack.getTotalSize();
                complete += cityPack.getDownloadedSize();
            }
        }
        CityPackNode parentPack = this.parentPack;
        if (parentPack != null) {
            if (parentPack instanceof CityInfo) {
                cityPack = (CityInfo) parentPack;
                if (cityPack != null) {
                    if (cityPack.getStatus() == 4 && CityPackHelper.isUpdatable(cityPack)) {
                        CityInfo newPack = cityPack.getNewPack();
                        total += newPack.getTotalSize();
                        complete += newPack.getDownloadedSize();
                    } else {
                        total += cityPack.getTotalSize();
                        complete += cityPack.getDownloadedSize();
                    }
                }
            } else if (parentPack instanceof CityPackGroup) {
                // Every non-null pack of the group counts; a null or empty list adds nothing.
                List<CityInfo> cityPacks = ((CityPackGroup) parentPack).getCityPacks();
                if (cityPacks != null && cityPacks.size() > 0) {
                    for (CityInfo pack : cityPacks) {
                        if (pack != null) {
                            if (pack.getStatus() == 4 && CityPackHelper.isUpdatable(pack)) {
                                CityInfo newPack = pack.getNewPack();
                                total += newPack.getTotalSize();
                                complete += newPack.getDownloadedSize();
                            } else {
                                total += pack.getTotalSize();
                                complete += pack.getDownloadedSize();
                            }
                        }
                    }
                }
            }
        }
        r[0] = total;
        r[1] = complete;
        return r;
    }

    /**
     * Builds a new list on each call: the row's own pack, then the parent node itself if it is a
     * pack, or else the group's packs from getCityPacks(false). The list may be empty but is never
     * null.
     */
    public List<CityInfo> getCityPacks() {
        List<CityInfo> cityPacks = new ArrayList<CityInfo>();
        CityInfo pack = getCityPack();
        if (pack != null) {
            cityPacks.add(pack);
        }

        CityPackNode packNode = getParentPack();
        if (packNode != null) {
            if (packNode instanceof CityInfo) {
                cityPacks.add((CityInfo) packNode);
            } else {
                List<CityInfo> packs = ((CityPackGroup) packNode).getCityPacks(false);
                if (packs != null && packs.size() > 0) {
                    cityPacks.addAll(packs);
                }
            }
        }
        return cityPacks;
    }

    /**
     * A row with no packs returns 0; otherwise the combined code from computeStatus is returned.
     */
    public int getStatus(boolean isVip) {
        List<CityInfo> cityPacks = getCityPacks();
        if (cityPacks == null || cityPacks.size() == 0)
            return 0;

        return computeStatus(cityPacks, isVip);
    }

    /**
     * 计算item的vip状态/包状态，vip状态放在高8位
     *
     * @param packs
     */
    public static int computeStatus(List<CityInfo> packs, boolean isVip) {
        // A pack can only raise status, so the result is the highest rank any pack reaches. The
        // ranks are 5 for states 0, 6 or 7, 4 for an updatable state-4 pack, 3 for state 5, 2 for
        // states 1 to 3, and 1 for a state-4 nav pack still unpacking. For example, packs in
        // states 2 and 5 give 3. With isVip, a pack that has a new version sets the flag and is
        // not ranked, so that pack plus one other at rank 2 returns 256 | 2 = 258.
        if (packs == null || packs.size() == 0)
            return 0;
        int status = 0; // 包状态
        int hasNewVer = 0; // vip状态,0为item默认状态，1有新版本
        // An exception from any pack stops the loop, but the rank and flag gathered so far are
        // still returned.
        try {
            for (CityInfo p : packs) {
                if (p == null)
                    continue;

                // Vip状态判断
                if (isVip && p.hasNewVersion()) {
                    hasNewVer = 1;
                    continue;
                }

                // 包状态判断
                int s = p.getStatus();
                if ((s == 0 || s == 6 || s == 7) && status < 5) {
                    status = 5;
                    continue;
                }
                if (s == 4 && CityPackHelper.isUpdatable(p) && status < 4) {
                    status = 4;
                    continue;
                }
                if ((s == 3 || s == 2 || s == 1) && status < 2) {
                    status = 2;
                    continue;
                }
                if (s == 5 && status < 3) {
                    status = 3;
                    continue;
                }
                if(s == 4 && CityPackUnPackUtils.isNavCityPackUnpacking(p) && status < 1){
                    status = 1;
                    continue;
                }
                if(s == 4 && status < 0){
                    status = 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        status |= (hasNewVer << 8);
        return status;
    }
    
    // 根据不同情况获取显示名字
    public String getDisplayName(CityInfo pack) {
        // Types 0, 1 and 3 get a fixed offline-navigation or offline-map label by pack kind. Type
        // 2 formats the province string with the pack's name for nav packs, and type 4 formats it
        // with this row's own name. Any other type, including 7 from ofName, shows the pack name.
        // A null pack yields an empty label.
        if (pack == null) {
            return "";
        }
        if (getType() == 0 || getType() == 1
                || getType() == 3) {
            if (pack.isNav()) {
                return "离线导航";
            } else {
                return "离线地图";
            }
        } else if (getType() == 2) {
            return pack.isNav() ? MapUtils.getFormattedString(R.string.sogounav_citypack_list_item_nav_name_province,
                    pack.getName()) : "离线地图";
        } else if(getType() == 4){
            return pack.isNav() ? MapUtils.getFormattedString(R.string.sogounav_citypack_list_item_nav_name_province,
                    getName()) : pack.getName();
        }else {
            return pack.getName();
        }
    }
}
