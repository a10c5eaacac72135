/*
 * Feeds a RecyclerView of search results that mixes three row kinds: an optional filter bar
 * (SelectorItem) at index 0, an optional correction row (RegretStruct) right after it, and Poi
 * rows. getItemViewType picks the row kind from the item's class. onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder hands the row to bindSelector, bindRegret or bindPoi. Each
 * bound view carries its item as a view tag and shares one click listener, which sends Poi and
 * correction clicks to handleClick and filter clicks to the SelectorItem's menu listener. The
 * selected item and selected sub-poi are held here; setSelected rebinds the affected rows and
 * ResultCallback reports selections outward.
 */
package com.evrovan.map.android.sogounav.search.poi;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.MessageToastManager;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.navi.drive.NaviDisplayUtils;
import com.evrovan.map.android.sogounav.search.SearchResultViewFactory;
import com.evrovan.map.android.sogounav.widget.SogouNavCustomPoiStructuredDataLayout;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.geo.CoordinateConverter;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.poi.RegretStruct;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 搜索结果适配器
 */
public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list backing every row. After setItems it is never null, and the filter bar and
     * correction row live in it beside the Poi entries, so positions count them too.
     */
    private List<Object> items;
    private SearchResultPage resultPage;
    private Context context;
    /**
     * The currently selected row object. setSelected and handleClick compare it by reference,
     * while bindPoi compares it with equals.
     */
    private Object selectedItem;
    /**
     * The sub-poi chosen inside the selected row's structured data. It is null when the row
     * itself, not a sub entry, is selected.
     */
    private Poi.StructuredPoi selectedStructuredPoi;
    private ResultCallback callback;
    /**
     * When true, bindPoi drops the "N." number prefix from non-road titles.
     */
    private boolean noIndexPrefix = false;
    /**
     * When true, bindPoi hides the distance text and keeps the favorite image hidden even on the
     * selected row.
     */
    private boolean hideDistance = false;
    /**
     * Together with noIndexPrefix, this opens the structured sub-group area expanded.
     */
    private boolean showSubGroup = false;

    /**
     * Receives selection and action events raised from rows. Every call site checks it for null
     * first, and when it is null bindPoi attaches no click listeners to Poi rows.
     */
    public interface ResultCallback {
        void onPoiSelected(Poi poi, Poi.StructuredPoi structuredPoi);
        void onSubAction(int poiGroupType, int poiSubType, int poiOperationType, Object actionData, boolean structuredPoi);
        void onPoiSubAction(int poiGroupType, int poiSubType, Poi poi, Poi.StructuredPoi sub, boolean structuredPoi);
        void onSelectionCleared();
        void onItemSelected(Object object, Poi.StructuredPoi subPoi, boolean zoomTo, boolean fromClick);
    }

    SearchResultAdapter(SearchResultPage resultPage,Context context, List<Object> items, ResultCallback callback) {
        this.resultPage = resultPage;
        this.context = context;
        setItems(items);
        this.callback = callback;
    }

    /**
     * A null list is replaced by an empty synchronized list, so later size and index calls need no
     * null guard.
     */
    private void setItems(List<Object> items) {
        this.items = items;
        if (this.items == null) {
            this.items = Collections.synchronizedList(new ArrayList<Object>());
        }
    }

    /**
     * A null list is ignored entirely, which also leaves the display flags unchanged. Otherwise
     * the flags and list are swapped in and every row is rebound.
     */
    public void updateData(List<Object> items, boolean noIndexPrefix, boolean hideDistance, boolean showSubGroup) {
        if (items == null) {
            return;
        }
        this.showSubGroup = showSubGroup;
        this.noIndexPrefix = noIndexPrefix;
        this.hideDistance = hideDistance;
        setItems(items);
        notifyDataSetChanged();
    }

    public List<Object> getItems() {
        return items;
    }


    /**
     * Inserts the filter bar at index 0, shifting every other row down one. No notify call is made
     * here, so the caller must refresh the view itself.
     */
    boolean addSelector(SelectorItem selectorItem) {
        if (selectorItem != null) {
            items.add(0, selectorItem);
            return true;
        }

        return false;
    }

    /**
     * Removes index 0 only when it is the filter bar. On an empty list getItem returns null and
     * nothing happens. No notify call is made.
     */
    boolean removeSelector() {
        if (getItem(0) instanceof SelectorItem) {
            items.remove(0);
            return true;
        }

        return false;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Returns null for positions at or past the end instead of throwing.
     */
    public Object getItem(int position) {
        if (items != null && items.size() > position) {
            return items.get(position);
        }
        return null;
    }

    /**
     * A Poi is looked up with List.indexOf, and so with equals. A correction row is always
     * reported at index 0. Any other object, including the filter bar, gets -1.
     */
    public int indexOfItem(Object item) {
        if (item == null) {
            return -1;
        }
        if (item instanceof Poi) {
            Poi poi = (Poi) item;
            return items == null || items.size() <= 0 ? -1 : items.indexOf(poi);
        } else if (item instanceof RegretStruct) {
            return 0;
        }

        return -1;
    }

    /**
     * Deletes every '[' and ']', so "[abc]def" becomes "abcdef". Null or empty text is returned as
     * is.
     */
    private String stripBrackets(String text) {
        if (EmptyUtils.isNotEmpty(text)) {
            if (text.contains("[")) {
                text = text.replace("[", "");
            }
            if (text.contains("]")) {
                text = text.replace("]", "");
            }
        }

        return text;
    }

    /**
     * 更多查询结果按钮动画播放
     */
    private void playMoreAnimation(ImageView imgView) {
        // Clearing the page flag makes the animation play once per request, because bindPoi only
        // starts it while needRefresh is true.
        resultPage.needRefresh = false;
        // Four frames of 200 ms each, played once, last 800 ms and end on the selector drawable
        // that the image normally shows.
        AnimationDrawable anim = new AnimationDrawable();
        anim.addFrame(MapUtils.getSkinDrawable(R.drawable.sogounanv_ico_list_more_selected), 200);
        anim.addFrame(MapUtils.getSkinDrawable(R.drawable.sogounanv_ico_list_more_normal), 200);
        anim.addFrame(MapUtils.getSkinDrawable(R.drawable.sogounanv_ico_list_more_selected), 200);
        anim.addFrame(MapUtils.getSkinDrawable(R.drawable.sogounav_ic_list_menu_more_selector), 200);
        anim.setOneShot(true);
        imgView.setImageDrawable(anim);
        anim.start(); //播放动画
    }

    //绑定数据
    private void bindPoi(PoiHolder vh, final int position, boolean noIndexPrefix) {
        // Detects which header rows sit ahead of the Poi rows. The correction row is looked for at
        // index 0, or at index 1 when the filter bar holds index 0.
        boolean hasSelector = items.get(0) instanceof SelectorItem;
        boolean hasRegretStruct = items.get(0) instanceof RegretStruct;

        if (hasSelector) {
            hasRegretStruct = items.get(1) instanceof RegretStruct;
        }

        final Poi poi = (Poi) getItem(position);
        // Hidden by default and shown again below only for the selected Poi, so a rebound row
        // never keeps a stale favorite icon.
        vh.favoriteImage.setVisibility(View.GONE);
        if (poi != null) {
            vh.structLayout.cleanSelectedState();
            if (selectedItem instanceof Poi) {
                Poi selected = (Poi) selectedItem;
                // Selection is matched here with equals, so an equal but distinct Poi instance
                // also shows as selected.
                vh.poiLayout.setSelected(poi.equals(selected));
                if (poi.equals(selectedItem) && !hideDistance && resultPage.isNormalSearch()) {
                    vh.favoriteImage.setVisibility(View.VISIBLE);
                }

                if (poi.equals(selected) && resultPage.needRefresh) {
                    playMoreAnimation(vh.favoriteImage);
                }
            } else {
                vh.poiLayout.setSelected(false);
            }

            // Appends a bus-stop or subway-station tag unless the name already mentions it, and a
            // road label for roads. The road label is what the span below searches for.
            String stationTypeStr = poi.getName();
            if (Poi.PoiType.STOP == poi.getType() && !stationTypeStr.contains("公交")) {
                stationTypeStr += "[公交站]";
            } else if (Poi.PoiType.SUBWAY_STOP == poi.getType() && !stationTypeStr.contains("地铁")) {
                stationTypeStr += "[地铁站]";
            } else if (Poi.PoiType.ROAD == poi.getType()) {
                stationTypeStr += "  道路";
            }

            String sufix = MapUtils.getStringById(R.string.sogounav_search_result_common_dot);
            // Turns the adapter position into a 0-based result number by skipping header rows.
            // With both the filter bar and the correction row, position 2 gives nowIndex 0 and the
            // prefix "1.". The first ten results get "1." to "10."; later ones keep the shared dot
            // string resource.
            int nowIndex;
            if (hasSelector && hasRegretStruct) {
                nowIndex = position - 2;
            } else if (hasSelector || hasRegretStruct) {
                nowIndex = position - 1;
            } else {
                nowIndex = position;
            }
            if (nowIndex < 10) {
                sufix = (nowIndex + 1) + ".";
            }
            // Road titles always include the prefix, whatever noIndexPrefix says. The text is
            // colored from the road label to the end of the title.
            if (Poi.PoiType.ROAD == poi.getType()) {
                String roadStr = sufix + stationTypeStr;
                SpannableString spanRoadStr = new SpannableString(roadStr);
                int beginIndex = roadStr.indexOf("道路");
                spanRoadStr.setSpan(new ForegroundColorSpan(MapUtils.getSkinInt(R.color.sogounav_label_load)), beginIndex, roadStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                vh.titleText.setText(spanRoadStr);
            } else {
                if (noIndexPrefix) {
                    vh.titleText.setText(stationTypeStr);
                } else {
                    vh.titleText.setText(String.format("%s%s", sufix, stationTypeStr));
                }
            }


            //和当前位置距离
            LocationInfo currLocationInfo = LocationController.getLastLocation();
            // The distance line needs both a last known location and a Poi coordinate. The
            // location is converted from engine coordinates before MapWrapper.computeDistance. A
            // result of 1000000 or more, or hideDistance, hides the text.
            if (currLocationInfo != null && poi.getCoord() != null) {
                Coordinate heightCoord = CoordinateConverter.fromEngineCoordinate(currLocationInfo.getLocation());
                float distance = MapWrapper.computeDistance(heightCoord.getX(), heightCoord.getY(), poi.getCoord().getX(), poi.getCoord().getY());
                if (distance < 1000000 && !hideDistance) {
                    String distanceStr = NaviDisplayUtils.formatDistance((int) distance);
                    vh.distanceText.setText(distanceStr);
                    vh.distanceText.setVisibility(View.VISIBLE);
                } else {  //超出范围不显示
                    vh.distanceText.setVisibility(View.GONE);
                }


            } else {
                vh.distanceText.setVisibility(View.GONE);
            }

            // The factory may supply an extra detail view for each Poi. The container is emptied
            // before adding it, so a rebind never stacks two views.
            View itemView = SearchResultViewFactory.getInstance().createItemView(vh.detailLayout, poi, true);
            if (itemView != null) {
                vh.detailLayout.removeAllViews();
                vh.detailLayout.addView(itemView);
                vh.detailLayout.setVisibility(View.VISIBLE);
            } else {
                vh.detailLayout.setVisibility(View.GONE);
            }


            // The address shows only when both the address object and its text are non-empty.
            String addressStr = "";
            if (EmptyUtils.isNotEmpty(poi.getAddress()) && EmptyUtils.isNotEmpty(poi.getAddress().getAddress())) {
                addressStr = poi.getAddress().getAddress();
            }

            if (EmptyUtils.isNotEmpty(addressStr)) {
                vh.addressText.setText(addressStr);
                vh.addressText.setVisibility(View.VISIBLE);
            } else {
                vh.addressText.setVisibility(View.GONE);
            }

            // Virtual POIs show the guess-address view. They also show the guess title when their
            // regrouped structured data has at least one sub-poi. Every other type hides both.
            if (poi.getType() == Poi.PoiType.Virtual_POI) {
                vh.guessAddressView.setVisibility(View.VISIBLE);
                if (EmptyUtils.isNotEmpty(poi.getNavReGroupStructuredData(false)) && EmptyUtils.isNotEmpty(poi.getNavReGroupStructuredData(false).getSubPois()) && poi.getNavReGroupStructuredData(false).getSubPois().size() > 0) {
                    vh.guessStructTitleView.setVisibility(View.VISIBLE);
                } else {
                    vh.guessStructTitleView.setVisibility(View.GONE);
                }
            } else {
                vh.guessAddressView.setVisibility(View.GONE);
                vh.guessStructTitleView.setVisibility(View.GONE);
            }

            // Structured sub-entries open expanded when numbering is off and showSubGroup is set,
            // or when the selected sub-poi has a sub-group index of 0 or more. Airport-category
            // Pois show at most one entry; others show two.
            if (poi.getNavReGroupStructuredData(false)!=null) {
                boolean expend = false;
                if (noIndexPrefix && showSubGroup) {
                    expend = true;
                }else{
                    if(EmptyUtils.isNotEmpty(selectedStructuredPoi) && selectedStructuredPoi.getSubGroupIndex()>-1){
                        expend = true;
                    }

                }
                int maxCount = 2;
                if (poi.getCategoryDetailType() == Poi.CategoryDetailType.AIR) {
                    //机场
                    maxCount = 1;
                }
                vh.structLayout.setPoi(poi, position, structuredClickListener, true, false, expend, maxCount,selectedStructuredPoi,true);
                vh.structLayout.setSelectedItem(selectedStructuredPoi);
                vh.structLayout.setVisibility(View.VISIBLE);
            } else {
                vh.structLayout.setVisibility(View.GONE);
            }

            // The Poi is stored as a tag so the shared itemClickListener can tell which row was
            // tapped.
            if (callback != null) {
                vh.poiLayout.setTag(R.id.sogounav_poi, poi);
                vh.favoriteImage.setTag(R.id.sogounav_poi,poi);
                vh.poiLayout.setOnClickListener(itemClickListener);
                vh.favoriteImage.setOnClickListener(itemClickListener);
            }
        }
    }

    //将单个Poi绑定到给定视图，不带序号
    void showPoiView(Object data, int position, View rootView) {
        // Binds with numbering off. The Poi comes from getItem(position), so position must index
        // this adapter's list. Nothing is bound when there is no main activity or root view.
        MainActivity activity = MapUtils.getMainActivity();
        if (rootView != null && activity != null) {
            PoiHolder vh = new PoiHolder(rootView);
            bindPoi(vh, position, true);
        }
    }


    /**
     * Forwards taps inside the structured sub-entry layout to the callback as sub-actions.
     */
    private SogouNavCustomPoiStructuredDataLayout.StructuredDataClickListener structuredClickListener = new SogouNavCustomPoiStructuredDataLayout.StructuredDataClickListener() {
        @Override
        public void onPopLayerPoiClicked(Poi poi, int groupType, int operationType, Object subPoi) {

        }

        @Override
        public void onStructuredPoiClicked(int groupType, int operationType, int positon, Object structuredObj, boolean isCommonUse) {
            if (EmptyUtils.isNotEmpty(callback)) {
                callback.onSubAction(groupType, operationType, positon, structuredObj, isCommonUse);
            }
        }

        @Override
        public void onDoorPoiClicked(int groupType, int operationType, Poi searchPoi, Poi.StructuredPoi subPoi, boolean isCommonUse) {
            if (EmptyUtils.isNotEmpty(callback)) {
                callback.onPoiSubAction(groupType, operationType, searchPoi, subPoi, isCommonUse);
            }
        }
    };


    /**
     * The two header row kinds get fixed view types distinct from the superclass default, which
     * Poi rows use.
     */
    @Override
    public int getItemViewType(int position) {
        Object object = getItem(position);
        if (object instanceof SelectorItem) {
            return 10000;
        } else if (object instanceof RegretStruct) {
            return 10002;
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * Inflates the layout for the view type. Any type other than the two header types gets a Poi
     * row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 10000) {
            View itemLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.sogounav_search_result_selector_layout, parent, false);
            return new SelectorHolder(itemLayout);
        } else if (viewType == 10002) {
            //搜索纠错
            View itemLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.sogounav_search_result_regret_item, parent, false);
            return new RegretHolder(itemLayout);
        }
        View itemLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.sogounav_search_result_item, parent, false);
        return new PoiHolder(itemLayout);
    }

    /**
     * Dispatch goes by holder class, which matches the item class because both follow
     * getItemViewType.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof RegretHolder) {
            bindRegret((RegretHolder) holder, (RegretStruct) getItem(position));
        } else if (holder instanceof PoiHolder) {
            bindPoi((PoiHolder) holder, position, noIndexPrefix);
        } else if (holder instanceof SelectorHolder) {
            bindSelector((SelectorHolder) holder, (SelectorItem) getItem(position));
        }
    }

    /**
     * With no tips the whole correction row is hidden. One tip fills the first line and two tips
     * fill both; only the first tip has its brackets stripped.
     */
    private void bindRegret(RegretHolder holder, RegretStruct regretStruct) {
        if (regretStruct == null || regretStruct.getRegretTips() == null || regretStruct.getRegretTips().size() <= 0) {
            holder.regretLayout.setVisibility(View.GONE);
            return;
        }

        holder.regretTip2.setVisibility(View.GONE);
        holder.regretTip1.setVisibility(View.GONE);
        if (regretStruct.getRegretTips() != null) {
            if (regretStruct.getRegretTips().size() == 2) {
                holder.regretTip1.setText(stripBrackets(regretStruct.getRegretTips().get(0)));
                holder.regretTip2.setText(regretStruct.getRegretTips().get(1));
                holder.regretTip2.setVisibility(View.VISIBLE);
                holder.regretTip1.setVisibility(View.VISIBLE);
            } else if (regretStruct.getRegretTips().size() == 1) {
                holder.regretTip1.setText(stripBrackets(regretStruct.getRegretTips().get(0)));
                holder.regretTip1.setVisibility(View.VISIBLE);
            }
        }
        // The more icon shows for any correction type other than 0.
        int regretType = regretStruct.getRegretType();
        holder.regretLayout.setTag(R.id.sogounav_poi, regretStruct);
        holder.regretLayout.setOnClickListener(itemClickListener);
        if (regretType == 0) {
            holder.regretMore.setVisibility(View.GONE);
        } else {
            holder.regretMore.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Visibility and selected state follow the item's flags. When the item has no text for a menu,
     * the layout's current text is copied into the item, so later binds keep it.
     */
    private void bindSelector(SelectorHolder holder, SelectorItem item) {
        holder.categoryLayout.setOnClickListener(itemClickListener);
        holder.sortLayout.setOnClickListener(itemClickListener);
        holder.rangeLayout.setOnClickListener(itemClickListener);
        holder.categoryLayout.setVisibility(item.showCategory ? View.VISIBLE : View.GONE);
        holder.sortLayout.setVisibility(item.showSort ? View.VISIBLE : View.GONE);
        holder.rangeLayout.setVisibility(item.showRangeDistance ? View.VISIBLE : View.GONE);
        holder.categoryLayout.setSelected(item.categorySelected);
        holder.sortLayout.setSelected(item.sortSelected);
        holder.rangeLayout.setSelected(item.rangeSelected);
        if (EmptyUtils.isNotEmpty(item.categoryText)) {
            holder.categoryTextView.setText(item.categoryText);
        } else {
            item.categoryText = holder.categoryTextView.getText().toString();
        }

        if (EmptyUtils.isNotEmpty(item.sortText)) {
            holder.sortTextView.setText(item.sortText);
        } else {
            item.sortText = holder.sortTextView.getText().toString();
        }

        if (EmptyUtils.isNotEmpty(item.rangeText)) {
            holder.rangeTextView.setText(item.rangeText);
        } else {
            item.rangeText = holder.rangeTextView.getText().toString();
        }

        // Selector views are tagged under a separate key from Poi rows, which is how
        // itemClickListener tells them apart.
        holder.categoryLayout.setTag(R.id.sogounav_selector, item);
        holder.sortLayout.setTag(R.id.sogounav_selector, item);
        holder.rangeLayout.setTag(R.id.sogounav_selector, item);
    }

    /**
     * The tapped view's id decides the action. The favorite image reports the Poi with the current
     * sub-poi, and the row body selects the Poi with no sub-poi. The correction row selects
     * itself, or shows a toast when it is already selected.
     */
    private void handleClick(Object object, int viewId) {
        Poi item = null;
        if (object instanceof Poi) {
            item = (Poi) object;
        }
        RegretStruct regretStruct = null;
        if (object instanceof RegretStruct) {
            regretStruct = (RegretStruct) object;
        }
        switch (viewId) {
            case R.id.sogounav_favorite_image: //更多详情
                if (callback != null) {
                    callback.onPoiSelected(item, selectedStructuredPoi);
                }
                break;
            case R.id.sogounav_layout: //poi点击了
                selectItem(item, null);
                break;
            case R.id.sogounav_pop_poi_layout_topRegcontent:
                if (regretStruct != null) {
                    if (selectedItem != regretStruct) {
                        selectItem(regretStruct, null);
                    } else {
                        MessageToastManager.CustomToast.configureWithMessages(0, R.drawable.sogounav_col_ic_cry_normal,
                                new String[]{MapUtils.getStringById(R.string.sogounav_error_searchresult_invalidonly)}).show();

                    }
                }
            default:
                break;

        }
    }

    /**
     * Each menu view id maps to one method on the item's menu listener. Unknown ids and a null
     * listener do nothing.
     */
    private void handleSelectorClick(Object object, int viewId) {
        SelectorItem item = (SelectorItem) object;
        switch (viewId) {
            case R.id.sogounav_category:
                if (item.menuListener != null) {
                    item.menuListener.onCategoryClick();
                }
                break;
            case R.id.sogounav_sort:
                if (item.menuListener != null) {
                    item.menuListener.onSortClick();
                }
                break;
            case R.id.sogounav_range_distance:
                if (item.menuListener != null) {
                    item.menuListener.onRangeClick();
                }
                break;
        }
    }

    /**
     * Looks for a Poi or correction tag first and falls back to the selector tag, so a view must
     * carry only one of them to be routed correctly.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //处理一般的Poi点击情况
            Object poiObj = v.getTag(R.id.sogounav_poi);
            if (poiObj != null && (poiObj instanceof Poi || poiObj instanceof RegretStruct)) {
                handleClick(poiObj, v.getId());
            } else {
                Object selector = v.getTag(R.id.sogounav_selector);
                if (selector instanceof SelectorItem) {
                    handleSelectorClick(selector, v.getId());
                }
            }
        }
    };


    /**
     * A selection made from a tap reports zoomTo true and fromClick false to the callback.
     */
    private void selectItem(Object item, Poi.StructuredPoi subPoi) {
        setSelected(item, subPoi);
        if (callback != null) {
            callback.onItemSelected(item, subPoi, true, false);
        }
    }

    /**
     * Does nothing when the item is not found. When the selected row changes, both the old and new
     * rows are rebound. When the row stays and only the sub-poi changes, rows are rebound only if
     * the sub-poi goes from set to null; a switch to another non-null sub-poi rebinds nothing.
     */
    public void setSelected(Object item, Poi.StructuredPoi subPoi) {
        int position = indexOfItem(item);
        if (position < 0 || position > getItemCount() - 1) {
            return;
        }
        // Both comparisons are by reference, so an equal but distinct object still counts as a
        // change.
        if (selectedItem != item || subPoi != selectedStructuredPoi) {
            boolean subPoiChanged = false;
            boolean notify = (selectedItem == item);
            if (notify && (selectedStructuredPoi != null) && subPoi == null) {
                //原来的Poi的不为空，且新的为空更新一下
                subPoiChanged = true;
            }
            int oldPosition = indexOfItem(selectedItem);
            notify = notify && !subPoiChanged;
            selectedItem = item;
            selectedStructuredPoi = subPoi;

            if (!notify) {
                if (oldPosition >= 0 && oldPosition < getItemCount() && oldPosition != position) {
                    notifyItemChanged(oldPosition);
                }
                notifyItemChanged(position);
            }
        }

    }

    /**
     * Clears both selection fields, rebinds all rows and then tells the callback.
     */
    public void clearSelection() {
        selectedItem = null;
        selectedStructuredPoi = null;
        notifyDataSetChanged();
        if (callback != null) {
            callback.onSelectionCleared();
        }
    }

    /**
     * Ids are just positions, so they shift whenever a header row is added or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the correction row's container, its two tip lines and the more icon.
     */
    static class RegretHolder extends RecyclerView.ViewHolder {
        View regretLayout;
        TextView regretTip1, regretTip2;
        ImageView regretMore;

        RegretHolder(View itemView) {
            super(itemView);
            regretLayout = itemView.findViewById(R.id.sogounav_pop_poi_layout_topRegcontent);
            regretTip1 = itemView.findViewById(R.id.sogounav_txtregretCon1);
            regretTip2 = itemView.findViewById(R.id.sogounav_txtregretCon2);
            regretMore = itemView.findViewById(R.id.sogounav_imgtopMore);
        }
    }

    static class SelectorHolder extends RecyclerView.ViewHolder {
        View categoryLayout, sortLayout, rangeLayout;
        TextView categoryTextView, sortTextView, rangeTextView;

        SelectorHolder(View itemView) {
            super(itemView);
            categoryLayout = itemView.findViewById(R.id.sogounav_category);
            categoryTextView = itemView.findViewById(R.id.sogounav_category_tv);
            sortLayout = itemView.findViewById(R.id.sogounav_sort);
            sortTextView = itemView.findViewById(R.id.sogounav_sort_tv);
            rangeLayout = itemView.findViewById(R.id.sogounav_range_distance);
            rangeTextView = itemView.findViewById(R.id.sogounav_range_distance_tv);
        }
    }

    /**
     * Plain state for the filter bar: visibility, selected flag and label text for each menu, plus
     * the listener its menu taps call. bindSelector may write the labels back.
     */
    static class SelectorItem {
        boolean showCategory, categorySelected, showSort, sortSelected, showRangeDistance, rangeSelected;
        String categoryText, sortText, rangeText;
        SearchResultPageView.SelectorItemClickListener menuListener;
    }

    static class PoiHolder extends RecyclerView.ViewHolder {
        View poiLayout;
        ImageView favoriteImage;
        TextView titleText, addressText, distanceText;
        ViewGroup detailLayout;
        SogouNavCustomPoiStructuredDataLayout structLayout;
        View guessAddressView;
        View guessStructTitleView;

        PoiHolder(View itemView) {
            super(itemView);
            poiLayout = itemView.findViewById(R.id.sogounav_layout);
            favoriteImage = itemView.findViewById(R.id.sogounav_favorite_image);
            titleText = itemView.findViewById(R.id.sogounav_title);
            detailLayout = itemView.findViewById(R.id.sogounav_detail);
            addressText = itemView.findViewById(R.id.sogounav_address);
            guessAddressView = itemView.findViewById(R.id.sogounav_guess_address);
            guessStructTitleView = itemView.findViewById(R.id.sogounav_guess_struct_title);
            structLayout = itemView.findViewById(R.id.sogounav_struct_layout);
            distanceText = itemView.findViewById(R.id.sogounav_distance);
            // Excluding these holders from RecyclerView's recycle pool means a Poi row view is not
            // reused for another position once it is detached.
            setIsRecyclable(false);
        }
    }
}
