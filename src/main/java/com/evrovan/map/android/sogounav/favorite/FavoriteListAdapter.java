/*
 * Backs a favorites list that has two modes, chosen by setPageType. Place mode shows two shortcut
 * rows, home then work, followed by saved places. Any other page type shows only saved routes
 * whose line type is 0. setShortcutsData and setFavoritesData replace the data and trigger a
 * rebind. getView resolves each position through getItem, reuses a ViewHolder kept as the row's
 * tag, and hands off to a setup method chosen by the item's type. The setup methods store the item
 * under the R.id.sogounav_item tag on clickable views, and the shared click listeners read it back
 * to call OnItemClickedListener.
 */
package com.evrovan.map.android.sogounav.favorite;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.route.drive.DriveTextParseTool;
import com.evrovan.map.android.sogounav.search.service.SearchResultManager;
import com.evrovan.map.mobile.mapsdk.data.Address;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncAbstractInfo;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncDrive;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncLineInfo;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncMyPlaceInfo;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncPoiBase;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncPoiInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 收藏列表Adapter
 */
public class FavoriteListAdapter extends BaseAdapter {

    /**
     * Keys for the home and work entries in mShortcutsData.
     */
    private static final String KEY_HOME = "home";
    private static final String KEY_COMPANY = "company";
    /**
     * Name given to the blank placeholder place that pads the list in landscape. Rows with this
     * name render empty and ignore clicks.
     */
    private static final String SPACE_DATA = "space.data";
    private static final String TAG = "FavoriteListAdapter";

    private Context mContext;
	/**
	 * Held while setFavoritesData clears, refills and sorts both favorite lists.
	 */
	private final Object mFavorLock = new Object();
    /**
     * Always holds exactly the home and work keys: init puts both, and setShortcutsData only
     * replaces them. getCount and getItem therefore treat the shortcuts as two leading rows.
     */
    private HashMap<String, FavorSyncPoiBase> mShortcutsData = new HashMap<String, FavorSyncPoiBase>();
    private List<FavorSyncPoiBase> mFavoritePoiData = new ArrayList<FavorSyncPoiBase>();
    /**
     * Keeps only routes whose line favor type is 0, as filtered in setFavoritesData.
     */
    private List<FavorSyncLineInfo> mFavoriteLineData = new ArrayList<FavorSyncLineInfo>();

    /**
     * Callbacks fired by the click listeners at the end of this class, each with the item read
     * from the clicked view's tag.
     */
    public interface OnItemClickedListener {
        public void onShortcutClicked(FavorSyncMyPlaceInfo info);

        public void onShortcutLongClicked(FavorSyncMyPlaceInfo info);

        public void onItemClicked(FavorSyncAbstractInfo info, int pos);

        public void onModifyClicked(FavorSyncMyPlaceInfo info);

        public void onRemarkClicked(FavorSyncAbstractInfo info);

        public void onItemLongClicked(FavorSyncAbstractInfo info);

        public void onDeleteClicked(FavorSyncAbstractInfo info);

        public void onItemIconClicked(FavorSyncAbstractInfo info, boolean isSelected);
    }

    private OnItemClickedListener mOnItemClickedListener;

    /**
     * listener may be null, because every click listener checks it before calling. context must be
     * non-null, since init reads string resources from it.
     */
    public FavoriteListAdapter(Context context,OnItemClickedListener listener) {
        mContext = context;
        mOnItemClickedListener = listener;

        init();
    }

    /**
     * Installs default home and work entries with no POI, so both shortcut rows exist before real
     * data arrives. setupMyPlace shows them with the set tips and without the modify button.
     */
    private void init() {
        FavorSyncMyPlaceInfo myHome = new FavorSyncMyPlaceInfo(null, "MY_HOME", null);
        myHome.setCustomName(mContext.getString(R.string.sogounav_shortcut_home));
        FavorSyncMyPlaceInfo myCompany = new FavorSyncMyPlaceInfo(null, "MY_WORK", null);
        myCompany.setCustomName(mContext.getString(R.string.sogounav_shortcut_work));
        mShortcutsData.put(KEY_HOME, myHome);
        mShortcutsData.put(KEY_COMPANY, myCompany);
    }

    /**
     * A null argument keeps the current entry, so callers can update one shortcut alone.
     */
    public void setShortcutsData(FavorSyncMyPlaceInfo home, FavorSyncMyPlaceInfo company) {
        if (home != null)
            mShortcutsData.put(KEY_HOME, home);
        if (company != null)
            mShortcutsData.put(KEY_COMPANY, company);
        notifyDataSetChanged();
    }

    /**
     * Copies the given lists rather than keeping them, and a null list leaves its side empty. Both
     * lists are re-sorted by FavoriteAgent on every call.
     */
    public void setFavoritesData(List<FavorSyncPoiBase> pois, List<FavorSyncLineInfo> lines) {
    	synchronized (mFavorLock) {
    		mFavoritePoiData.clear();	
            if (pois != null){
                mFavoritePoiData.addAll(pois);
            }
            FavoriteAgent.sortPoiFavorites(mFavoritePoiData);
    		
            mFavoriteLineData.clear();
			if (lines != null){
                for (FavorSyncLineInfo info : lines) {
                    // Only type 0 entries are kept. setupLineFavor later casts these to
                    // FavorSyncDrive.
                    if (info.getLineFavorType() == 0){
                        mFavoriteLineData.add(info);
                    }
                }
			}
            FavoriteAgent.sortLineFavorites(mFavoriteLineData);
			
    	}
    	
		// In landscape an odd number of places is padded with one placeholder entry. For example,
		// 5 places become 6 entries and the last one renders blank. The padding goes after
		// sorting, so the placeholder stays last.
		if (SysUtils.isLandscape()){
			if (mFavoritePoiData.size() % 2 != 0){
				Poi poi = new Poi(SPACE_DATA);
				FavorSyncPoiInfo info = new FavorSyncPoiInfo(poi, null);
				mFavoritePoiData.add(info);
			}
		}
		
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int ret = 0;
        // Place mode counts the two shortcuts plus the places: 3 places give 5 rows. Any other
        // mode counts only the routes.
        if (FavoriteListView.FavorPageType.POI_PAGE_TYPE.equals(pageType)){
            if (mShortcutsData != null) {
                ret += mShortcutsData.size();
            }

            if (mFavoritePoiData != null) {
                ret += mFavoritePoiData.size();
            }
        }else{
            ret += mFavoriteLineData.size();
        }

        return ret;
    }

    @Override
    public Object getItem(int position) {
        Object retObj = null;
        if (FavoriteListView.FavorPageType.POI_PAGE_TYPE.equals(pageType)){
            // Positions 0 and 1 map to home and work. Later positions shift down by the shortcut
            // count, so position 4 reads mFavoritePoiData index 2.
            if (mShortcutsData != null && position < mShortcutsData.size()) {
                if (position == 0) {
                    retObj = mShortcutsData.get(KEY_HOME);
                } else if (position == 1) {
                    retObj = mShortcutsData.get(KEY_COMPANY);
                }
            } else if (mFavoritePoiData != null) {
                if (mShortcutsData != null) {
                    position -= mShortcutsData.size();
                }

                if (position < mFavoritePoiData.size()) {
                    retObj = mFavoritePoiData.get(position);
                }

            }
        }else{
            // Route mode indexes the route list directly, with no shortcut offset.
            retObj = mFavoriteLineData.get(position);
        }

        return retObj;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object info = getItem(position);
        // A position that resolves to no item gets no row view.
        if (info == null) {
            return null;
        }

        ViewHolder holder;
        // A recycled row already carries the ViewHolder set as its tag in the inflate branch
        // below. Each setup method resets every view it controls, because the row may last have
        // shown a different kind of item.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(mContext, R.layout.sogounav_favorites_list_element, null);
            holder = new ViewHolder();
            holder.view = convertView;
            holder.contentView = convertView.findViewById(R.id.sogounav_favor_item_content);
            holder.iconLayout = convertView.findViewById(R.id.sogounav_icon_layout);
            holder.icon = (ImageView) convertView.findViewById(R.id.sogounav_icon);
            holder.title = (TextView) convertView.findViewById(R.id.sogounav_title);
            holder.address = (TextView) convertView.findViewById(R.id.sogounav_address);
            holder.tips = (TextView) convertView.findViewById(R.id.sogounav_set_tips);
            holder.modify = convertView.findViewById(R.id.sogounav_favorites_modify);
            holder.remark = convertView.findViewById(R.id.sogounav_favorites_remark);
            convertView.setTag(holder);
        }

        // FavorSyncMyPlaceInfo must be tested before FavorSyncPoiBase. The shortcut entries are
        // stored as FavorSyncPoiBase, so swapping the order would render the shortcuts as ordinary
        // places.
        if (info instanceof FavorSyncMyPlaceInfo) {
            setupMyPlace((FavorSyncMyPlaceInfo) info, mContext, holder);
        } else if (info instanceof FavorSyncPoiBase) {
            setupPoiFavor((FavorSyncPoiBase) info, mContext, holder);
        }else if (info instanceof FavorSyncLineInfo) {
            setupLineFavor((FavorSyncLineInfo) info, mContext, holder);
        }

        return convertView;
    }

    /**
     * The title and icon come from the place type, "MY_HOME" or "MY_WORK", never from the custom
     * name. A type matching neither leaves the title null and keeps whatever icon the recycled row
     * had.
     */
    private void setupMyPlace(FavorSyncMyPlaceInfo info, Context context, ViewHolder holder) {
        String title = null;

        holder.contentView.setVisibility(View.VISIBLE);
        
        if (info.getMyPlaceType().equals("MY_HOME")) {
            holder.icon.setImageDrawable(SysUtils.getDrawable(R.drawable.sogounav_col_ic_home_selector));
            title = context.getString(R.string.sogounav_shortcut_home);
        } else if (info.getMyPlaceType().equals("MY_WORK")) {
            holder.icon.setImageDrawable(SysUtils.getDrawable(R.drawable.sogounav_col_ic_company_selector));
            title = context.getString(R.string.sogounav_shortcut_work);
        }

        holder.title.setText(title);
        // A shortcut without a POI or coordinate counts as unset. It shows the set tips, and the
        // modify button below stays hidden even in edit mode.
        if (info.getPoi() == null || info.getPoi().getCoord() == null) {
            holder.tips.setVisibility(View.VISIBLE);
        } else {
        	holder.tips.setVisibility(View.GONE);
        }

        holder.view.setTag(R.id.sogounav_item, info);
        holder.view.setOnClickListener(onShortcutClickListener);
        // Clears the icon tag and listener, so a row recycled from a place or route does not pass
        // icon taps on for a shortcut.
        holder.iconLayout.setTag(R.id.sogounav_item, null);
        holder.iconLayout.setOnClickListener(null);
        
        Poi poi = info.getPoi();

        String address = null;
        if(poi != null){
            Address addr = poi.getAddress();
            if (addr != null) {
                address = addr.getAddress();
            }
        }

        // The address line is shown only when the POI has a non-empty address string.
        if(NullUtils.isNull(address)) {
            holder.address.setVisibility(View.GONE);
        }else {
            holder.address.setText(address);
            holder.address.setVisibility(View.VISIBLE);
        }
        
        holder.remark.setVisibility(View.GONE);
        holder.modify.setTag(R.id.sogounav_item, info);
        holder.modify.setOnClickListener(onModifyClickListtener);
        // Modify appears only while editing and only for a shortcut that has a location.
        if (mIsEditing && info.getPoi() != null && info.getPoi().getCoord() != null) {
            holder.modify.setVisibility(View.VISIBLE);
        } else {
            holder.modify.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the row title by POI type and favor type. Bus and subway stops get a stop suffix,
     * type 1 uses the raw POI name, and type 0 puts the custom name in front of the name. The
     * address line is always hidden.
     */
    private void setupPoiFavor(FavorSyncPoiBase info, Context context, ViewHolder holder) {
        if (info == null || context == null || holder == null)
            return;

        Poi poi = info.getPoi();
        String name = null;
        String address = null;
        String tips = null;

        if (poi != null) {
            // The landscape placeholder hides the row content but still binds the item listener,
            // which drops the click on seeing SPACE_DATA.
            if(SPACE_DATA.equals(poi.getName())){
            	holder.contentView.setVisibility(View.GONE);
            	
            	holder.view.setTag(R.id.sogounav_item, info);
                holder.view.setOnClickListener(onItemClickListener);
                
                return;
            }
            
            holder.contentView.setVisibility(View.VISIBLE);
            
            holder.iconLayout.setTag(R.id.sogounav_item, info);
            holder.iconLayout.setOnClickListener(onItemIconClickListener);
            
            // In edit mode the icon becomes a checkbox that no longer mirrors the row's pressed
            // state. This leaves its selected state to onItemIconClickListener.
            if (mIsEditing) {
                holder.icon.setImageDrawable(SysUtils.getDrawable(R.drawable.sogounav_ic_check_s_selector));
                holder.icon.setDuplicateParentStateEnabled(false);
            }else{
                holder.icon.setImageDrawable(SysUtils.getDrawable(R.drawable.sogounav_col_ic_list_poi_selector));
                holder.icon.setDuplicateParentStateEnabled(true);
            }
            // Every bind starts unchecked, so a recycled row never shows another item's check.
            holder.icon.setSelected(false);
            
            if (NullUtils.isNotNull(poi.getName())) {
                name = poi.getName();
                // Keeps only the text before the first "|": "Tower A|extra" becomes "Tower A".
                if (name.contains("|")) {
                    name = name.substring(0, name.indexOf("|"));
                }

            } else {
                name = "";
            }

            if (poi.getType() == Poi.PoiType.STOP) {
                // A custom name goes in front of the stop name: custom "Home" and name "Elm St"
                // give "Home - Elm St". The stop suffix is then added unless it is empty or
                // already present.
                name = NullUtils.isNull(info.getCustomName()) ? name : info.getCustomName() + " - " + name;

                if (NullUtils.isNull(context.getResources().getString(R.string.sogounav_tips_bus_stop))
                        || name.contains(context.getResources().getString(R.string.sogounav_tips_bus_stop))) {
                    tips = name;
                } else {
                    tips = name + context.getResources().getString(R.string.sogounav_tips_bus_stop);
                }

                name = poi.getDesc();
            } else if (poi.getType() == Poi.PoiType.SUBWAY_STOP) {
                name = NullUtils.isNull(info.getCustomName()) ? name : info.getCustomName() + " - " + name;

                if (NullUtils.isNull(context.getResources().getString(R.string.sogounav_tips_subway_stop))
                        || name.contains(context.getResources().getString(R.string.sogounav_tips_subway_stop))) {
                    tips = name;
                } else {
                    tips = name + context.getResources().getString(R.string.sogounav_tips_subway_stop);
                }

                name = poi.getDesc();
            } else if (info.getPoiFavorType() == 1) {
                Address addr = poi.getAddress();
                String city = "";
                String district = "";
                String addrStr = "";

                if (addr.getCity() != null) {
                    city = addr.getCity();
                }

                if (addr.getDistrict() == null) {
                    district = "";
                } else {
                    district = addr.getDistrict();
                }

                if (addr.getAddress() == null) {
                    addrStr = "";
                } else {
                    addrStr = addr.getAddress();
                }

                if (!NullUtils.isNull(poi.getName())) {
                    if (poi.getName().contains(district + addrStr)) {
                        tips = poi.getName();
                    } else {
                        tips = poi.getName();
                        address = district + addrStr;
                    }
                }

            } else if (info.getPoiFavorType() == 0) {
                // Favor type 0 titles as the custom name, " - ", then the cut name, or the name
                // alone when there is no custom name.
                tips = NullUtils.isNull(info.getCustomName()) ? name : info.getCustomName() + " - " + name;

                Address addr = poi.getAddress();
                if (addr != null) {
                    address = addr.getAddress();
                }

            }
        }

        // With no title text, including a null POI or a favor type other than 0 and 1, the row
        // shows the generic point-on-map string.
        if (!NullUtils.isNull(tips)) {
            holder.title.setText(tips);
        } else {
            holder.title.setText(context.getString(R.string.sogounav_common_point_on_map));
        }

        holder.address.setVisibility(View.GONE);

        holder.view.setTag(R.id.sogounav_item, info);
        holder.view.setOnClickListener(onItemClickListener);
        holder.tips.setVisibility(View.GONE);
        holder.modify.setVisibility(View.GONE);
        holder.remark.setTag(R.id.sogounav_item, info);
        holder.remark.setOnClickListener(onRemarkClickListtener);
        
        // The remark button shows only in edit mode. Its tag is set above either way, so the
        // listener always has the current item.
        if(mIsEditing){
        	holder.remark.setVisibility(View.VISIBLE);
        }else{
        	holder.remark.setVisibility(View.GONE);
        }
    }

    /**
     * Titles a route by its custom name cut at the first "|". A type 0 (drive) route fills the
     * address line with its summary from getDriveDetailInfo, hidden when the summary is empty.
     */
    private void setupLineFavor(FavorSyncLineInfo info, Context context, ViewHolder holder) {
        if (info == null || context == null || holder == null)
            return;

        String title = info.getCustomName();
        String tips = null;
        holder.contentView.setVisibility(View.VISIBLE);
        
        if(NullUtils.isNotNull(title) && title.contains("|")){
        	title = title.substring(0, title.indexOf("|"));
        }
        
        holder.title.setText(title);
        
        switch (info.getLineFavorType()) {
            case 1:
                break;
            case 0:
            	// The cast relies on every type 0 line being a FavorSyncDrive.
            	tips = getDriveDetailInfo(context, ((FavorSyncDrive)info).getDriveScheme());
                setupText(holder.address, tips);
                break;
        }
        
        holder.iconLayout.setTag(R.id.sogounav_item, info);
        holder.iconLayout.setOnClickListener(onItemIconClickListener);
        
        if (mIsEditing) {
            holder.icon.setImageDrawable(SysUtils.getDrawable(R.drawable.sogounav_ic_check_s_selector));
            holder.icon.setDuplicateParentStateEnabled(false);
        }else{
            holder.icon.setImageDrawable(SysUtils.getDrawable(R.drawable.sogounav_col_ic_fav_route_selector));
            holder.icon.setDuplicateParentStateEnabled(true);
        }
        holder.icon.setSelected(false);
        
        holder.view.setTag(R.id.sogounav_item, info);
        holder.view.setOnClickListener(onItemClickListener);
        holder.tips.setVisibility(View.GONE);
        holder.modify.setVisibility(View.GONE);
        holder.remark.setTag(R.id.sogounav_item, info);
        holder.remark.setOnClickListener(onRemarkClickListtener);

        if(mIsEditing){
        	holder.remark.setVisibility(View.VISIBLE);
        }else{
        	holder.remark.setVisibility(View.GONE);
        }
    }
    
    /**
     * Joins up to five parts, each added only when its value is positive: time, distance, traffic
     * light count, the total price parsed by DriveTextParseTool, and getPrice. Every part after
     * the time starts with the separator resource padded by spaces. The result can therefore begin
     * with a separator when the time is missing. A null route gives "".
     */
    private String getDriveDetailInfo(Context context,RouteInfo driveRoute){
        StringBuilder curRouteDescInfo = new StringBuilder();

        if (driveRoute == null || context == null)
            return "";

        if (driveRoute.getTimeMS() > 0) {
            String timeS = formatTime(driveRoute.getTimeMS());

            curRouteDescInfo.append(timeS);
        }

        double distance = driveRoute.getLength();
        if (distance > 0) {
            StringBuilder distStr = new StringBuilder();
            distStr.append(" " + context.getResources().getString(R.string.sogounav_favorites_point) + " ");
            distStr.append(SearchResultManager.formatDistanceMeters((float) distance));
            curRouteDescInfo.append(distStr.toString());
        }
        
        int trafficLightCount = driveRoute.getTrafficLightCount();
        if(trafficLightCount > 0){
        	StringBuilder jamStr = new StringBuilder();
            jamStr.append(" " + context.getResources().getString(R.string.sogounav_favorites_point) + " ");
            jamStr.append("红绿灯");
            jamStr.append(trafficLightCount);
            jamStr.append("个");
        	curRouteDescInfo.append(jamStr.toString());
        }

        DriveTextParseTool tool = new DriveTextParseTool(context);

        float priceFloat = tool.parseTotalPrice(driveRoute);
        if (priceFloat > 0) {
            StringBuilder priceStr = new StringBuilder();
            priceStr.append(" " + context.getResources().getString(R.string.sogounav_favorites_point) + " ");
            // Both prices are rounded to whole units before display, so 12.5 shows as 13.
            priceStr.append(String.format(context.getResources().getString(R.string.sogounav_favorites_drive_price),
                    Math.round(priceFloat)));
            curRouteDescInfo.append(priceStr.toString());
        }
        
        float priceFloat2 = driveRoute.getPrice();
        if (priceFloat2 > 0) {
        	StringBuilder priceStr2 = new StringBuilder();
            priceStr2.append(" " + context.getResources().getString(R.string.sogounav_favorites_point) + " ");
            priceStr2.append("打车");
            priceStr2.append(Math.round(priceFloat2));
            priceStr2.append("元");
            curRouteDescInfo.append(priceStr2.toString());
        }

        return curRouteDescInfo.toString();
    }
    
    /**
     * Turns milliseconds into whole minutes, rounding from 30 seconds up, with at least 1 minute,
     * then splits them into hours and minutes. For example, 3,690,000 ms gives 61 minutes, and the
     * leftover 30 seconds make 62, so the output is "1小时2分钟". Exactly 3,600,000 ms gives only
     * "1小时", and 20,000 ms gives "1分钟".
     */
    private String formatTime(long time) {
        int min = (int) (time / (60 * 1000));
        long sec = time / 1000;
        if (sec % 60 >= 30) {
            min++;
        }

        // 如果出现刚好0分，则加上1分钟
        if (min == 0) {
            min++;
        }

        int h = min / 60;
        int m = min % 60;

        String sh = null;
        String sm = null;

        StringBuilder timeStr = new StringBuilder(10);
        if (h > 0) {
            sh = "" + h;
            timeStr.append(sh);
            timeStr.append("小时");
        }

        if (m > 0) {
            sm = "" + m;
        }

        if (sh == null && sm == null) {
            sm = "1";
        }

        if (sm != null) {
            timeStr.append(sm);
            timeStr.append("分钟");
        }

        return timeStr.toString();
    }

    /**
     * Empty text clears and hides the view. A non-empty extra is added after a space and colored
     * orange from the end of text to the end. For text "abc" and extra "x", the string is "abc x"
     * and the span covers characters 3 to 5.
     */
    private void setupText(TextView tv, String text, String extra) {
        if (!NullUtils.isNull(text)) {
            tv.setVisibility(View.VISIBLE);

            if (NullUtils.isNotNull(extra)) {
                CharSequence orgText = text;
                int orgLen = orgText.length();
                Spannable span = new SpannableString(orgText + " " + extra);
                int spanLen = span.length();
                span.setSpan(new ForegroundColorSpan(SysUtils.getColor(R.color.sogounav_common_orange_color)), orgLen,
                        spanLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                tv.setText(span);
            } else {
                tv.setText(text);
            }
        } else {
            tv.setText("");
            tv.setVisibility(View.GONE);
        }
    }

    private void setupText(TextView tv, String text) {
        setupText(tv, text, null);
    }

    /**
     * Caches the child views found once when a row is inflated. It is stored as the row's tag.
     */
    private class ViewHolder {
        public View view;
        public View contentView;
        public View iconLayout;
        public ImageView icon;
        public TextView title;
        public TextView address;
        public TextView tips;

        public View modify;
        public View remark;
    }
    
    /**
     * Fires only for shortcut items bound to the row view by setupMyPlace.
     */
    View.OnClickListener onShortcutClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Object tag = v.getTag(R.id.sogounav_item);
            if (tag != null &&(tag instanceof FavorSyncMyPlaceInfo)  && mOnItemClickedListener != null) {
                mOnItemClickedListener.onShortcutClicked((FavorSyncMyPlaceInfo) tag);
            }
        }
    };

    /**
     * Bound to the icon layout, so findViewById looks for the icon inside it. It acts only in edit
     * mode: it flips the icon's selected state, then reports the new state. Outside edit mode the
     * tap is ignored.
     */
    View.OnClickListener onItemIconClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag(R.id.sogounav_item);
            if (tag != null &&(tag instanceof FavorSyncAbstractInfo)) {
                if (mIsEditing && mOnItemClickedListener != null){
                    ImageView icon = (ImageView)v.findViewById(R.id.sogounav_icon);
                    if (icon != null){
                        icon.setSelected(!icon.isSelected());
                        mOnItemClickedListener.onItemIconClicked((FavorSyncAbstractInfo) tag, icon.isSelected());
                    }
                }
            }
        }
    };

    View.OnClickListener onItemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Object tag = v.getTag(R.id.sogounav_item);
            if (tag != null &&(tag instanceof FavorSyncAbstractInfo)) {
            	
            	if(tag instanceof FavorSyncPoiInfo){
            		FavorSyncPoiInfo item = (FavorSyncPoiInfo)tag;
            		// Placeholder entries from the landscape padding have no real data behind
            		// them.
            		if(SPACE_DATA.equals(item.getPoi().getName())){
            			// 占位用的空项，不响应点击
                    	return;
            		}
            	}
            	
                if (mOnItemClickedListener != null) {
                    // The reported position is an index into the place list, without the two
                    // shortcut rows. A route item is never in that list, so it gets -1.
                    int position = mFavoritePoiData.indexOf(tag);	//返回此列表中第一次出现的指定元素的索引；如果此列表中不包含该元素，则返回 -1。
                    mOnItemClickedListener.onItemClicked((FavorSyncAbstractInfo) tag, position);
                }
            }
        }
    };

    /**
     * Fires only for shortcut items, from the modify button that setupMyPlace shows.
     */
    View.OnClickListener onModifyClickListtener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag(R.id.sogounav_item);
            if (tag != null &&(tag instanceof FavorSyncMyPlaceInfo) && mOnItemClickedListener != null) {
                mOnItemClickedListener.onModifyClicked((FavorSyncMyPlaceInfo) tag);
            }
        }
    };
    
    /**
     * Fires for any place or route item bound to the remark button.
     */
    View.OnClickListener onRemarkClickListtener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag(R.id.sogounav_item);
            if (tag != null &&(tag instanceof FavorSyncAbstractInfo) && mOnItemClickedListener != null) {
                mOnItemClickedListener.onRemarkClicked((FavorSyncAbstractInfo) tag);
            }
        }
    };
    
    /**
     * Toggling edit mode rebinds every row, so icons, remark and modify buttons switch at once.
     */
    private boolean mIsEditing = false;
    public void setEditStauts(boolean isEditing){
    	mIsEditing = isEditing;
    	notifyDataSetChanged();
    }
    
    public boolean getEditStauts(){
        return mIsEditing;
    }

    /**
     * Starts in place mode. Changing it rebinds the list, so getCount and getItem switch data
     * sets.
     */
    private FavoriteListView.FavorPageType pageType = FavoriteListView.FavorPageType.POI_PAGE_TYPE;
    public void setPageType(FavoriteListView.FavorPageType type){
        pageType = type;
        notifyDataSetChanged();
    }
}
