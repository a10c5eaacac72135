/*
 * Backs a favorites list with two pages. The POI page shows the my-place rows (home and company,
 * once setMyPlaces has run) followed by the sorted saved POIs; the line page shows only
 * drive-route favorites. setData, setMyPlaces, setEditMode and setPageType update state and then
 * call notifyDataSetChanged. getCount and getItem map row positions onto those collections, and
 * getView reuses a holder and dispatches to bindMyPlace, bindPoi or bindLine. Each bind stores the
 * item under the R.id.sogounav_item tag on the clickable views, and the shared click listeners
 * read that tag back and forward it to FavoriteActionListener.
 */
package com.evrovan.map.android.sogounav.favorite;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrovan.map.android.maps.asynctasks.ReGeocodeTask;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.route.drive.DriveRouteHelper;
import com.evrovan.map.android.sogounav.search.service.SearchResultManager;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.data.Address;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncAbstractInfo;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncDrive;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncLineInfo;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncMyPlaceInfo;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncPoiBase;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncPoiInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FavoriteAdapter extends BaseAdapter {
    private Context context;
    private FavoriteActionListener listener;
    private List<FavorSyncPoiBase> poiList;
    private List<FavorSyncLineInfo> lineList;
    /**
     * Only the keys "home" and "company" are ever written, and getItem maps row 0 to "home" and
     * row 1 to "company". The map's size is therefore the number of leading rows on the POI page;
     * it stays 0 until setMyPlaces is called.
     */
    private HashMap<String, FavorSyncPoiBase> myPlaceMap = new HashMap<>(); // home and work

    /**
     * Held only while setData rebuilds poiList and lineList.
     */
    private final Object lock = new Object();
    
    /**
     * Attached to my-place rows. It forwards the row's tagged FavorSyncMyPlaceInfo, and ignores a
     * missing tag or a missing listener.
     */
    View.OnClickListener myPlaceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag(R.id.sogounav_item);
            if (tag != null && tag instanceof FavorSyncMyPlaceInfo && listener != null) {
                listener.onMyPlaceClick((FavorSyncMyPlaceInfo) tag);
            }
        }
    };
    
    /**
     * Attached to icon layouts. It acts only in edit mode, so on POI and line rows, where it is
     * always attached, a click outside edit mode does nothing.
     */
    View.OnClickListener checkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag(R.id.sogounav_item);
            if (tag != null && tag instanceof FavorSyncAbstractInfo && editMode && listener != null) {
                ImageView iv = (ImageView)v.findViewById(R.id.sogounav_icon);
                if (iv != null) {
                    // The icon's selected flag is the adapter's only record of the check. Every
                    // bind resets it to false, so rebinding a row clears its visible check.
                    iv.setSelected(!iv.isSelected());
                    listener.onInfoCheckChanged((FavorSyncAbstractInfo) tag, iv.isSelected());
                }
            }
        }
    };

    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag(R.id.sogounav_item);
            if (tag != null) {
                if (tag instanceof FavorSyncAbstractInfo) {
                    // Spacer rows appended on tablets render blank and ignore clicks.
                    if(tag instanceof FavorSyncPoiInfo && "space.data".equals(((FavorSyncPoiInfo)tag).getPoi().getName())) {
                        // spacer item, nothing to do
                    } else {
                        if (listener != null) {
                            // This is the index within poiList, not the adapter row. With two
                            // my-place rows, adapter row 2 reports 0. For a line item the result
                            // is -1, because lines are never in poiList.
                            int position = poiList.indexOf(tag);
                            listener.onInfoItemClick((FavorSyncAbstractInfo) tag, position);
                        }
                    }
                }
            }
        }
    };

    View.OnClickListener modifyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag(R.id.sogounav_item);
            if (tag != null){
                if (tag instanceof FavorSyncMyPlaceInfo && listener != null) {
                    listener.onMyPlaceModify((FavorSyncMyPlaceInfo)tag);
                }
            }
        }
    };

    View.OnClickListener remarkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag(R.id.sogounav_item);
            if (tag != null && tag instanceof FavorSyncAbstractInfo && listener != null) {
                listener.onInfoClick((FavorSyncAbstractInfo) tag);
            }
        }
    };
    
    /**
     * Read by every bind to choose between checkbox icons and the normal icons, and by
     * checkClickListener to allow toggling.
     */
    private boolean editMode = false;
    /**
     * Selects which collection getCount and getItem read.
     */
    private FavoriteListView.FavorPageType pageType = FavoriteListView.FavorPageType.POI_PAGE_TYPE;

    public FavoriteAdapter(Context c, FavoriteActionListener listener) {
        context = c;
        this.listener = listener;
        poiList = new ArrayList<FavorSyncPoiBase>();
        lineList = new ArrayList<FavorSyncLineInfo>();
    }

    /**
     * Placeholders with no POI, which bindMyPlace shows with the set-tips view visible and the
     * address hidden.
     */
    private void addDefaultMyPlaces() {
        FavorSyncMyPlaceInfo home = new FavorSyncMyPlaceInfo(null, "MY_HOME", null);
        home.setCustomName(context.getString(R.string.sogounav_shortcut_home));

        FavorSyncMyPlaceInfo work = new FavorSyncMyPlaceInfo(null, "MY_WORK", null);
        work.setCustomName(context.getString(R.string.sogounav_shortcut_work));

        myPlaceMap.put("home", home);
        myPlaceMap.put("company", work);
    }
    
    /**
     * If either argument is null, both placeholders are stored first, and any non-null argument
     * then overwrites its own slot. For example, home given with work null leaves the real home
     * plus the default company entry, so there are always two entries afterwards.
     */
    public void setMyPlaces(FavorSyncMyPlaceInfo home, FavorSyncMyPlaceInfo work) {
        if (null == home || null == work) {
            addDefaultMyPlaces();
        }

        if (home != null) {
            myPlaceMap.put("home", home);
        }

        if (work != null) {
            myPlaceMap.put("company", work);
        }

        notifyDataSetChanged();
    }

    /**
     * Both input lists are copied, so later changes to the caller's lists do not affect the
     * adapter. A null list gives an empty page.
     */
    public void setData(List<FavorSyncPoiBase> pList, List<FavorSyncLineInfo> lList) {
        synchronized (lock) {
            poiList.clear();
            if (pList != null) {
                poiList.addAll(pList);
            }
            FavoriteAgent.sortAbstractFavorites(poiList);

            lineList.clear();
            if (lList != null) {
                for (FavorSyncLineInfo info : lList) {
                    // Only line favor type 0 is kept, which bindLine treats as a drive route by
                    // casting to FavorSyncDrive.
                    if (info.getLineFavorType() == 0) {
                        lineList.add(info);
                    }
                }
            }
            FavoriteAgent.sortLineFavorites(lineList);
        }

        //Map is Tablet!
        if(MapUtils.isCurrentTablet()) {
            //check odd poi list
            if(poiList.size() % 2 != 0) {
                // An odd POI count gets a trailing spacer POI named "space.data". For example, 5
                // POIs become 6 entries. The spacer is appended after the lock has been released.
                Poi poi = new Poi("space.data");
                FavorSyncPoiInfo space = new FavorSyncPoiInfo(poi, null);
                poiList.add(space);
            }
        }

        notifyDataSetChanged();
    }

    //for tablet
    public void updateSpacer() {
        // On a tablet with an odd count and no trailing spacer this appends a spacer. Otherwise it drops the last item if
        // that item is a spacer.
        if (poiList == null || poiList.size() == 0) {
            return;
        }
        // Unlike setData, this does not call notifyDataSetChanged, so the caller must refresh the
        // list. The last entry must have a non-null POI.
        if (MapUtils.isCurrentTablet() && (poiList.size() % 2 != 0)
                && !"space.data".equals(poiList.get(poiList.size() - 1).getPoi().getName())) {
            //check odd poi list
            Poi poi = new Poi("space.data");
            FavorSyncPoiInfo space = new FavorSyncPoiInfo(poi, null);
            poiList.add(space);
        } else if ("space.data".equals(poiList.get(poiList.size() - 1).getPoi().getName())) {
            // drop a trailing spacer
            poiList.remove(poiList.size() - 1);
        }
    }
    
    /**
     * On the POI page the count is the my-place entries plus poiList, including any spacer. On the
     * line page it is lineList alone.
     */
    @Override
    public int getCount() {
        int count = 0;
        if (FavoriteListView.FavorPageType.POI_PAGE_TYPE.equals(pageType)) {
            if (myPlaceMap != null) {
                count += myPlaceMap.size();
            }
            if (poiList != null) {
                count += poiList.size();
            }
        } else {
            count += lineList.size();
        }
        return count;
    }

    /**
     * On the POI page, positions below the map size are my-place rows and later positions are
     * shifted by that size. For example, with 2 my places and 3 POIs, position 4 gives
     * poiList.get(2), and position 5 gives null. Line-page positions go to lineList unchecked.
     */
    @Override
    public Object getItem(int position) {
        Object item = null;
        if (FavoriteListView.FavorPageType.POI_PAGE_TYPE.equals(pageType)) {
            if (null != myPlaceMap && position < myPlaceMap.size()) {
                if (position == 0) {
                    item = myPlaceMap.get("home");
                } else if (position == 1) {
                    item = myPlaceMap.get("company");
                }
            } else {
                if (poiList != null) {
                    position = null == myPlaceMap ? position : position - myPlaceMap.size();
                    if (position < poiList.size()) {
                        item = poiList.get(position);
                    }
                }
            }
        } else {
            item = lineList.get(position);
        }

        return item;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns null when getItem has no item for the position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = getItem(position);
        if (null == item) {
            return null;
        }

        ItemViewHolder holder = null;
        // Rows are recycled across my-place, POI and line items, so each bind sets the visibility
        // and listeners of the views it uses instead of relying on the inflated defaults.
        if (convertView != null) {
            holder = (ItemViewHolder)convertView.getTag();
        } else {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sogounav_favorites_list_element, parent, false);
            holder = new ItemViewHolder();
            holder.itemView = convertView;
            holder.contentView = convertView.findViewById(R.id.sogounav_favor_item_content);
            holder.iconLayout = convertView.findViewById(R.id.sogounav_icon_layout);
            holder.icon = (ImageView)convertView.findViewById(R.id.sogounav_icon);
            holder.titleView = (TextView)convertView.findViewById(R.id.sogounav_title);
            holder.addressView = (TextView)convertView.findViewById(R.id.sogounav_address);
            holder.setTipsView = (TextView)convertView.findViewById(R.id.sogounav_set_tips);
            holder.modifyView = convertView.findViewById(R.id.sogounav_favorites_modify);
            holder.remarkView = convertView.findViewById(R.id.sogounav_favorites_remark);
            
            convertView.setTag(holder);
        }

        if (item instanceof FavorSyncMyPlaceInfo) {
            bindMyPlace((FavorSyncMyPlaceInfo)item, holder);
        } else if (item instanceof FavorSyncPoiBase) {
            bindPoi((FavorSyncPoiBase)item, holder);
        } else if (item instanceof FavorSyncLineInfo) {
            bindLine((FavorSyncLineInfo)item, holder);
        }

        return convertView;
    }

    /**
     * getMyPlaceType must be non-null. Only "MY_HOME" and "MY_WORK" set an icon and a title; any
     * other type leaves the title null.
     */
    private void bindMyPlace(FavorSyncMyPlaceInfo place, ItemViewHolder holder) {
        holder.contentView.setVisibility(View.VISIBLE);
        String title = null;

        if (place.getMyPlaceType().equals("MY_HOME")) {
            holder.icon.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_home_selector));
            title = MapUtils.getStringById(R.string.sogounav_shortcut_home);
        } else if (place.getMyPlaceType().equals("MY_WORK")) {
            holder.icon.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_company_selector));
            title = MapUtils.getStringById(R.string.sogounav_shortcut_work);
        }

        holder.titleView.setText(title);

        // Without a POI coordinate the entry counts as unset, and the set-tips hint is shown
        // instead.
        if (place.getPoi() != null && place.getPoi().getCoord() != null) {
            holder.setTipsView.setVisibility(View.GONE);
        } else {
            holder.setTipsView.setVisibility(View.VISIBLE);
        }
        
        holder.itemView.setTag(R.id.sogounav_item, place);
        holder.itemView.setOnClickListener(myPlaceClickListener);
        
        String address = null;
        Poi poi = place.getPoi();
        if (poi != null) {
            Address add = poi.getAddress();
            if (add != null) {
                // City and district default to "", and each is dropped when the address already
                // contains it. For example, city "C", district "D" and address "Main St" give
                // "CDMain St", while address "D Main St" gives "C" + "D Main St".
                String city = add.getCity() == null ? "" : add.getCity();
                String district = add.getDistrict() == null ? "" : add.getDistrict();
                String addr = add.getAddress();
                if (EmptyUtils.isNotEmpty(addr)) {
                    if (city != null && addr.contains(city)) {
                        city = "";
                    }
                    if (district != null && addr.contains(district)) {
                        district = "";
                    }
                    address = city + district + addr;
                }
            }

            // When no address can be built, the POI name is shown, or the title if the name is
            // empty. A ReGeocodeTask is then started for the coordinate, and its result goes to a
            // FavoriteAddressLoader bound to this address view, with the coordinate stored as that
            // view's tag.
            if (EmptyUtils.isEmpty(address)) {
                String poiName = poi.getName();
                if (!EmptyUtils.isEmpty(poiName)) {
                    address = poiName;
                } else {
                    address = title;
                }

                holder.addressView.setText(address);
                Coordinate coord = poi.getCoord();
                holder.addressView.setTag(coord);
                FavoriteAddressLoader addressLoader = new FavoriteAddressLoader(holder.addressView, place);
                new ReGeocodeTask(context, coord).setCallback(addressLoader).execute(new Void[0]);
            } else {
                holder.addressView.setText(address);
            }
        }

        holder.remarkView.setVisibility(View.GONE);

        holder.modifyView.setTag(R.id.sogounav_item, place);
        holder.modifyView.setOnClickListener(modifyClickListener);

        // Only a set place, one with a coordinate, becomes checkable and shows the modify button
        // in edit mode. The icon then switches to the checkbox drawable, with its own selected
        // state rather than the row's.
        if (editMode && place.getPoi() != null && place.getPoi().getCoord() != null) {
            holder.addressView.setVisibility(View.VISIBLE);
            holder.modifyView.setVisibility(View.VISIBLE);
            
            holder.iconLayout.setTag(R.id.sogounav_item, place);
            holder.iconLayout.setOnClickListener(checkClickListener);

            holder.icon.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_ic_check_s_selector));
            holder.icon.setDuplicateParentStateEnabled(false);
            holder.icon.setSelected(false);
        } else {
            holder.addressView.setVisibility((place.getPoi() != null && place.getPoi().getCoord() != null) ?
                                            View.VISIBLE : View.GONE);
            holder.modifyView.setVisibility(View.GONE);
            
            // Clearing the tag and listener matters because this view may have been bound as a
            // checkable row earlier.
            holder.iconLayout.setTag(R.id.sogounav_item, null);
            holder.iconLayout.setOnClickListener(null);

            holder.icon.setSelected(false);
        }
    }

    private void bindPoi(FavorSyncPoiBase base, ItemViewHolder holder) {
        if (null == base || null == holder) {
            return;
        }

        Poi poi = base.getPoi();
        String title = null;
        if (poi != null) {
            // The spacer hides its content but still carries its tag, so itemClickListener can
            // recognize it and skip it.
            if("space.data".equals(poi.getName())) {
                holder.contentView.setVisibility(View.GONE);
                holder.itemView.setTag(R.id.sogounav_item, base);
                holder.itemView.setOnClickListener(itemClickListener);
                return;
            }

            holder.contentView.setVisibility(View.VISIBLE);

            holder.iconLayout.setTag(R.id.sogounav_item, base);
            holder.iconLayout.setOnClickListener(checkClickListener);

            if (editMode) {
                holder.icon.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_ic_check_s_selector));
                holder.icon.setDuplicateParentStateEnabled(false);
            } else {
                holder.icon.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_list_poi_selector));
                // In normal mode the icon mirrors the row's pressed and selected state. In edit
                // mode it keeps its own selected state, which is used as the check.
                holder.icon.setDuplicateParentStateEnabled(true);
            }
            holder.icon.setSelected(false);

            // Names may carry extra text after '|'; only the part before it is shown.
            String poiName = "";
            if (EmptyUtils.isNotEmpty(poi.getName())) {
                poiName = poi.getName();
                if (poiName.contains("|")) {
                    poiName = poiName.substring(0, poiName.indexOf("|"));
                }
            }
            // For stops, a custom name is prefixed as "custom - name" and the stop sign string is
            // appended unless the name already contains it. For example, custom "Home" and name
            // "A|B" give "Home - A" followed by the sign.
            if (poi.getType() == Poi.PoiType.STOP) {
                if (!EmptyUtils.isEmpty(base.getCustomName())) {
                    poiName = base.getCustomName() + " - " + poiName;
                }
                
                String busSign = MapUtils.getStringById(R.string.sogounav_tips_bus_stop);
                if (!EmptyUtils.isEmpty(busSign) && !poiName.contains(busSign)) {
                    title = poiName + busSign;
                } else {
                    title = poiName;
                }

                poi.getDesc();
            } else if (poi.getType() == Poi.PoiType.SUBWAY_STOP) {
                if (!EmptyUtils.isEmpty(base.getCustomName())) {
                    poiName = base.getCustomName() + " - " + poiName;
                }
                
                String subwaySign = MapUtils.getStringById(R.string.sogounav_tips_subway_stop);
                if (!EmptyUtils.isEmpty(subwaySign) && !poiName.contains(subwaySign)) {
                    title = poiName + subwaySign;
                } else {
                    title = poiName;
                }

                poi.getDesc();
            } else {
                // Favor type 1 uses the POI's full name, without cutting it at '|'. Types other
                // than 0 and 1 leave the title null and fall through to the point-on-map string.
                if(base.getPoiFavorType() == 1) {
                    
                    Address add = poi.getAddress();
                    String city = add == null || add.getCity() == null ? "" : add.getCity();
                    String district = add == null || add.getDistrict() == null ? "" : add.getDistrict();
                    String addr = add == null || add.getAddress() == null ? "" : add.getAddress();
                    if (!EmptyUtils.isEmpty(poi.getName())) {
                        if (poi.getName().contains(district + addr)) {
                            title = poi.getName();
                        } else {
                            title = poi.getName() ;
                        }
                    }
                } else if (base.getPoiFavorType() == 0) {
                    if (!EmptyUtils.isEmpty(base.getCustomName())) {
                        title = base.getCustomName() + " - " + poiName;
                    } else {
                        title = poiName;
                    }
                    
                    Address add = poi.getAddress();
                    if (add != null) {
                       String address = add.getAddress();
                    }
                }
            }
        }

        if (!EmptyUtils.isEmpty(title)) {
            holder.titleView.setText(title);
        } else {
            holder.titleView.setText(MapUtils.getStringById(R.string.sogounav_common_point_on_map));
        }
        
        // POI rows never show an address line.
        holder.addressView.setVisibility(View.GONE);

        holder.itemView.setTag(R.id.sogounav_item, base);
        holder.itemView.setOnClickListener(itemClickListener);
        
        holder.setTipsView.setVisibility(View.GONE);
        holder.modifyView.setVisibility(View.GONE);
        
        holder.remarkView.setTag(R.id.sogounav_item, base);
        holder.remarkView.setOnClickListener(remarkClickListener);
        if (editMode) {
            holder.remarkView.setVisibility(View.VISIBLE);
        } else {
            holder.remarkView.setVisibility(View.GONE);
        }
    }
    
    /**
     * The title is the custom name cut at '|'; if the custom name is empty, the title view is left
     * empty.
     */
    private void bindLine(FavorSyncLineInfo line, ItemViewHolder holder) {
        if (null == line || null == holder) {
            return;
        }

        holder.contentView.setVisibility(View.VISIBLE);
        String title = line.getCustomName();
        if (EmptyUtils.isNotEmpty(title) && title.contains("|")) {
                title = title.substring(0, title.indexOf("|"));
        }
        holder.titleView.setText(title);

        switch (line.getLineFavorType()) {
            case 1:
                break;

            case 0:
                // setData admits only type 0, so this cast applies to every line the adapter
                // holds. The address view is shown only when the description is non-empty.
                String desc = buildRouteDescription(((FavorSyncDrive) line).getDriveScheme());
                setText(holder.addressView, desc);
                break;

            default:
                break;
        }

        holder.iconLayout.setTag(R.id.sogounav_item, line);
        holder.iconLayout.setOnClickListener(checkClickListener);

        if (editMode) {
            holder.icon.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_ic_check_s_selector));
            holder.icon.setDuplicateParentStateEnabled(false);
        } else {
            holder.icon.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_fav_route_selector));
            holder.icon.setDuplicateParentStateEnabled(true);
        }
        holder.icon.setSelected(false);
        
        holder.itemView.setTag(R.id.sogounav_item, line);
        holder.itemView.setOnClickListener(itemClickListener);
        
        holder.setTipsView.setVisibility(View.GONE);
        holder.modifyView.setVisibility(View.GONE);
        
        holder.remarkView.setTag(R.id.sogounav_item, line);
        holder.remarkView.setOnClickListener(remarkClickListener);
        if (editMode) {
            holder.remarkView.setVisibility(View.VISIBLE);
        } else {
            holder.remarkView.setVisibility(View.GONE);
        }
    }

    /**
     * Each segment is appended only when its value is positive, in the order duration, distance,
     * lights, toll, taxi, with later segments joined by " <separator string> ". When the duration
     * is 0, the result starts with a separator.
     */
    private String buildRouteDescription(RouteInfo info) {
        StringBuilder sb = new StringBuilder();

        if (info != null) {
            // 时长
            if (info.getTimeMS() > 0) {
                sb.append(formatDuration(info.getTimeMS()));
            }

            // 距离
            double distance = info.getLength();
            if (distance > 0) {
                sb.append(" ");
                sb.append(MapUtils
                        .getStringById(R.string.sogounav_favorites_point));
                sb.append(" ");
                sb.append(SearchResultManager.formatDistanceMeters((float) distance));
            }

            // 灯数量
            int trafficLightCount = info.getTrafficLightCount();
            if (trafficLightCount > 0) {
                sb.append(" ");
                sb.append(MapUtils
                        .getStringById(R.string.sogounav_favorites_point));
                sb.append(" ");
                sb.append("红绿灯");
                sb.append(trafficLightCount);
                sb.append("个");
            }

            // 导航过路费
            DriveRouteHelper helper = new DriveRouteHelper();
            float toll = helper.getTollPrice(info);
            if (toll > 0) {
                sb.append(" ");
                sb.append(MapUtils
                        .getStringById(R.string.sogounav_favorites_point));
                sb.append(" ");
                // The toll is rounded to the nearest whole unit before it is formatted.
                sb.append(String.format(
                        MapUtils.getStringById(R.string.sogounav_favorites_drive_price),
                        Math.round(toll)));
            }
            
            // 打车费
            float taxiPrice = info.getPrice();
            if (taxiPrice > 0) {
                sb.append(" ");
                sb.append(MapUtils.getStringById(R.string.sogounav_favorites_point));
                sb.append(" ");
                sb.append("打车");
                sb.append(Math.round(taxiPrice));
                sb.append("元");
            }
        }
        return sb.toString();
    }

    /**
     * Minutes are truncated, then rounded up when 30 s or more remain, and a zero result is raised
     * to 1. For example, 89,000 ms gives "1分钟", 90,000 ms gives "2分钟", 20,000 ms gives "1分钟", and
     * 5,400,000 ms gives "1小时30分钟".
     */
    private String formatDuration(long timeMS) {
        int timeM = (int) ((timeMS) / (60 * 1000));
        if (timeMS / 1000 % 60 >= 30) {
            timeM++;
        }
        
        if (timeM == 0) {
            timeM++;
        }

        int timeH = timeM / 60;
        int timeM_ = timeM % 60;

        StringBuilder buf = new StringBuilder(10);
        String sH = null;
        String sM = null;

        if (timeH > 0) {
            sH = "" + timeH;
            buf.append(sH).append("小时");
        }

        if (timeM_ > 0) {
            sM = "" + timeM_;
        }  

        // The minute part is omitted only for a whole number of hours; for example,
        // 3,600,000 ms gives "1小时".
        if (sH == null && sM == null) {
            sM = "1";
        }

        if (sM != null) {
            buf.append(sM).append("分钟");
        }

        return buf.toString();
    }

    /**
     * The orange span starts at the old text length, so it covers both the added space and the
     * suffix. For example, "abc" with suffix "x" colors characters 3 to 5. Empty text clears the
     * view and hides it.
     */
    private void setTextWithSuffix(TextView view, String text, String suffix) {
        if (!EmptyUtils.isEmpty(text)) {
            view.setVisibility(View.VISIBLE);
            if (EmptyUtils.isNotEmpty(suffix)) {
                int start = text.length();
                text = text + " " + suffix;
                int end = text.length();
                
                SpannableString spannableString = new SpannableString(text);
                spannableString.setSpan(new ForegroundColorSpan(MapUtils.getSkinInt(R.color.sogounav_common_orange_color)),
                    start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                view.setText(spannableString);
            } else {
                view.setText(text);
            }
        } else {
            view.setText("");
            view.setVisibility(View.GONE);
        }
    }
    
    /**
     * A null suffix makes this plain text with the same hide-on-empty rule.
     */
    private void setText(TextView view, String text) {
        setTextWithSuffix(view, text, null);
    }

    /**
     * Rebinds every row, which also resets every check mark to unselected.
     */
    public void setEditMode(boolean on) {
        editMode = on;
        notifyDataSetChanged();
    }
    
    public boolean isEditMode() {
        return editMode;
    }
    
    public void setPageType(FavoriteListView.FavorPageType type) {
        pageType = type;
        notifyDataSetChanged();
    }
    
    /**
     * Built once per inflated row and stored as that row's tag, so recycled rows skip the
     * findViewById lookups.
     */
    private class ItemViewHolder {
        public View itemView;
        public View contentView;
        public View iconLayout;
        public ImageView icon;
        public TextView titleView;
        public TextView addressView;
        public TextView setTipsView;
        public View modifyView;
        public View remarkView;
    }

    public interface FavoriteActionListener {
        public void onMyPlaceClick(FavorSyncMyPlaceInfo place);
        
        public void onMyPlaceModify(FavorSyncMyPlaceInfo place);

        public void onInfoClick(FavorSyncAbstractInfo info);
        
        public void onInfoCheckChanged(FavorSyncAbstractInfo info, boolean checked);

        /**
         * The position is the index within poiList, not the adapter row; see itemClickListener.
         */
        public void onInfoItemClick(FavorSyncAbstractInfo info, int position);
    }

}
