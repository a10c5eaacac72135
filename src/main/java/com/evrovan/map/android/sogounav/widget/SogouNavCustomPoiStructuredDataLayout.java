/*
 * Shows a POI's structured sub-POIs as a grid of tappable cells. setPoi builds one inflated cell
 * per visible sub-POI, plus member cells for a trailing virtual door group that can be shown or
 * hidden. onMeasure and onLayout place the cells in COLUMN_MAX columns, with the door header
 * filling a row of its own. Each cell carries its POI, sub-POI and indexes as view tags, which
 * onClick reads to keep single selection and to route the tap to one of three
 * StructuredDataClickListener callbacks. Tapping the door header expands or collapses the member
 * cells and records the new state in mapStructPoi, so the next setPoi for the same POI keeps the
 * group open.
 */
package com.evrovan.map.android.sogounav.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.data.Poi.ExtraInfoPark;
import com.evrovan.map.mobile.mapsdk.data.Poi.ParkStatus;
import com.evrovan.map.mobile.mapsdk.data.Poi.StructuredData;
import com.evrovan.map.mobile.mapsdk.data.Poi.StructuredPoi;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SogouNavCustomPoiStructuredDataLayout extends LinearLayout implements View.OnClickListener {
    /**
     * Static, so setColumnMax from any instance changes the column count for every instance.
     * onMeasure divides by it, so it must stay positive.
     */
    private static int COLUMN_MAX = 2;
    /**
     * After a header tap it holds a single entry: the parent POI mapped to whether its door
     * members were expanded. setPoi reads it to reopen the group and clears it when a different
     * POI arrives.
     */
    public Map<Poi, Boolean> mapStructPoi = new HashMap<>();
    /**
     * Index of the parent POI, written into each cell's index tag. onClick dispatches only when
     * that tag is above -1.
     */
    int position = -1;
    /**
     * Expanded state of the door members. It decides the header arrow, the initial visibility of
     * member cells and whether getMultChildCou counts them.
     */
    boolean isOtherDoorVisible = false;
    /**
     * Member cells of the virtual door group, in the order they were added. They are always the
     * last children, which lets getMultChildCou drop them by count alone.
     */
    private List<View> doorViewList = new ArrayList<View>();
    /**
     * When false, tapping the door header reports a more-click instead of toggling the members.
     */
    private boolean needShowOtherDoor = true;
    /**
     * Cache key for setPoi. It stays null unless the last setPoi actually built cells.
     */
    private Poi mLastPoi = null;
    private SogouNavCustomPoiStructuredDataLayout.StructuredDataClickListener mOnStructuredDataClickListener;
    /**
     * Fixed cell height in pixels. It is used both to measure each cell and to derive the total
     * height.
     */
    int itemHeight = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_struct_item_heigh);
    /**
     * Gap in pixels between cells and at the left and right edges.
     */
    int padding = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_struct_item_padding_h);
    /**
     * Makes ordinary cell taps go to onPopLayerPoiClicked instead of onStructuredPoiClicked.
     */
    boolean fromPopLayer = false;
    /**
     * POI from the latest setPoi, passed to onPopLayerPoiClicked.
     */
    Poi parentPoi = null;
    boolean needChange = true;
    int devColum = (int) MapUtils.getDimension2(R.dimen.sogounav_search_poi_result_item_padding_right) / 2;
    private int margin = 2;

    public Map<Poi, Boolean> getMapStructPoi() {
        return mapStructPoi;
    }

    public void setMapStructPoi(Map<Poi, Boolean> mapStructPoi) {
        this.mapStructPoi = mapStructPoi;
    }

    public boolean isOtherDoorVisible() {
        return isOtherDoorVisible;
    }

    public void setOtherDoorVisible(boolean otherDoorVisible) {
        isOtherDoorVisible = otherDoorVisible;
    }

    public List<View> getDoorViewList() {
        return doorViewList;
    }

    public void setDoorViewList(List<View> doorViewList) {
        this.doorViewList = doorViewList;
    }

    public boolean isNeedShowOtherDoor() {
        return needShowOtherDoor;
    }

    public void setNeedShowOtherDoor(boolean needShowOtherDoor) {
        this.needShowOtherDoor = needShowOtherDoor;
    }

    public static void setColumnMax(int mColumnMax) {
        COLUMN_MAX = mColumnMax;
    }

    public SogouNavCustomPoiStructuredDataLayout(Context context) {
        this(context, null);
    }

    public SogouNavCustomPoiStructuredDataLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Receives taps. Ordinary cells go to onStructuredPoiClicked or onPopLayerPoiClicked depending
     * on fromPopLayer. The door header goes to onDoorPoiClicked with its new expanded state, or to
     * onStructuredPoiClicked with ismore true and -1 indexes when expansion is disabled.
     */
    public interface StructuredDataClickListener {
        void onStructuredPoiClicked(int index, int subIndex, int subGroupIndex, Object createTag, boolean ismore);

        void onPopLayerPoiClicked(Poi parentPoi, int subIndex, int subGroupIndex, Object createTag);

        void onDoorPoiClicked(int currentIndex, int lastIndex, Poi parentPoi, StructuredPoi structuredPoi, boolean isShowDoor);
    }

    /**
     * Two POIs count as the same only when both are non-null and have equal, non-empty names and
     * equal, non-empty data ids. Any missing value makes it a miss and forces a rebuild.
     */
    private boolean hasCache(Poi current, Poi last) {
        return current != null && last != null && EmptyUtils.isNotEmpty(current.getName()) && EmptyUtils.isNotEmpty(last.getName()) && current.getName().equals(last.getName()) && EmptyUtils.isNotEmpty(current.getDataId()) && EmptyUtils.isNotEmpty(last.getDataId()) && current.getDataId().equals(last.getDataId());
    }

    /**
     * Binds a POI and rebuilds the cells unless hasCache says it is the POI already shown. The
     * flags and the static column count are written before the cache check, so they apply even on
     * a hit. A POI whose structured data has no sub-POIs leaves the layout empty and mLastPoi
     * null, so the next call always rebuilds.
     */
    public void setPoi(final Poi poi, final int index, final SogouNavCustomPoiStructuredDataLayout.StructuredDataClickListener callback, boolean bNeedShowOtherDoor, boolean isPopLayer, boolean isShowOtherDoor, int columnMax, StructuredPoi clickCluster, boolean needChange) {
        this.needChange = needChange;
        Map<Poi, Boolean> mapStruct = getMapStructPoi();
        boolean lastShow = false;
        // A remembered expanded state survives only while the same POI keeps coming back; any
        // other POI wipes the map. Example: after P's header is tapped open, setPoi(P, ...,
        // isShowOtherDoor=false, ...) still opens the group.
        if (EmptyUtils.isNotEmpty(mapStruct)) {
            if (mapStruct.containsKey(poi)) {
                lastShow = mapStruct.get(poi);
            } else {
                mapStruct.clear();
            }
        }
        // Only a remembered true overrides the argument. A remembered false leaves the caller's
        // value as it is.
        if (!isShowOtherDoor && lastShow) {//如果保存的为显示而显示状态为隐藏则直接显示
            isShowOtherDoor = true;
        }

        setColumnMax(columnMax);
        fromPopLayer = isPopLayer;
        setNeedShowOtherDoor(bNeedShowOtherDoor);
        setOtherDoorVisible(isShowOtherDoor);
        // Must be set before createStructElementView, which copies it into each cell's index tag.
        this.position = index;
        parentPoi = poi;
        // On a cache hit the existing child views stay in place. Only their index tags and the
        // click listener are refreshed, and door visibility is not re-applied to the views.
        if (hasCache(poi, mLastPoi)) {
            mOnStructuredDataClickListener = callback;
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setTag(R.id.sogounav_poi_index, index);
            }
            return;
        }
        // Old cells and door member references are dropped together, so doorViewList never refers
        // to detached views.
        removeAllViews();
        mLastPoi = null;
        if (doorViewList == null) {
            doorViewList = new ArrayList<>();
        } else {
            doorViewList.clear();
        }
        if (parentPoi == null) {
            return;
        }
        StructuredData structuredData = poi.getNavReGroupStructuredData(false);

        if (structuredData == null) {
            return;
        }
        final List<StructuredPoi> subPois = structuredData.getSubPois();
        //处理展开单门楼
        if (EmptyUtils.isEmpty(subPois) || subPois.size() == 0) {
            return;
        }
        mLastPoi = poi;
        mOnStructuredDataClickListener = callback;
        // Top-level sub-POIs come first, and a trailing virtual door becomes a header cell here.
        createStructElementView(subPois, poi, false, needChange);
        int subs = subPois.size();
        // Only the last sub-POI is checked for a door group. Its members are appended after all
        // top-level cells, and the measuring code relies on that order.
        if (subs > 0 && EmptyUtils.isNotEmpty(subPois.get(subPois.size() - 1))) {
            StructuredPoi doorStruct = subPois.get(subPois.size() - 1);
            if (EmptyUtils.isNotEmpty(doorStruct) && doorStruct.isVirtureDoor() && EmptyUtils.isNotEmpty(doorStruct.getGroupPois()) && doorStruct.getGroupPois().size() > 0) {
                final List<StructuredPoi> doorPois = doorStruct.getGroupPois();
                if (EmptyUtils.isNotEmpty(doorPois) && doorPois.size() > 0) {
                    createStructElementView(doorPois, poi, true, needChange);
                }
            }
        }
    }

    /**
     * Inflates one cell per visible entry and appends it as a child. For top-level entries (isDoor
     * false) the parent POI is set before the visibility check, so hidden entries get it too. Each
     * cell becomes a door header, a cluster with its count, or a plain name with a suffix, checked
     * in that order.
     */
    private void createStructElementView(List<StructuredPoi> subPois, Poi poi, boolean isDoor, boolean needChange) {
        int subs = subPois.size();

        for (int i = 0; i < subs; i++) {
            StructuredPoi struct = subPois.get(i);
            if (!isDoor)
                struct.setParentPoi(poi);
            if (!struct.isVisiable()) {// poi设置了不显示
                continue;
            }
            CharSequence text = null;
            String singleDoorInfo = null;
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // Inflated without a parent, so the cell's size comes from onMeasure rather than from
            // the layout's own root params.
            View view = inflater.inflate(R.layout.sogounav_search_result_item_struct_element, null);
            TextView tv = (TextView) view.findViewById(R.id.sogounav_text);
            TextView title = (TextView) view.findViewById(R.id.sogounav_struct_title);
            RelativeLayout layStructContent = (RelativeLayout) view.findViewById(R.id.layStructContent);
            //门楼
            if (struct.isVirtureDoor() && !isDoor) {
                title.setVisibility(VISIBLE);
                layStructContent.setVisibility(GONE);
                String display = struct.getName();
                if (EmptyUtils.isNotEmpty(struct.getShortName())) {
                    display = struct.getShortName();
                }
                String streetText = "  (" + struct.getGroupPois().size() + "个" + ")";
                display = display + streetText;
                SpannableString ss = new SpannableString(display);
                ss.setSpan(new ForegroundColorSpan(MapUtils.getSkinInt(R.color.sogounav_common_text_gray)), display.length() - streetText.length(), display.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                title.setText(ss);
                Drawable drawable = null;
                // Arrow up when expanded and down when collapsed. onClick swaps it on each toggle.
                if (isOtherDoorVisible()) {
                    drawable = MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_arrow_up_normal);
                } else {
                    drawable = MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_arrow_down_normal);
                }
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                title.setCompoundDrawables(null, null, drawable, null);
                // This tag marks the header. onMeasure and onClick test it.
                view.setTag(R.id.sogounav_poi_struct_door, true);
            } else if (struct.hasClustered && struct.getClusterPois() != null && struct.getClusterPois().size() > 1) {
                title.setVisibility(GONE);
                layStructContent.setVisibility(VISIBLE);
                String display = struct.getClusterName();
                String streetText = "  (" + struct.getClusterPois().size() + "个" + ")";
                display = display + streetText;
                SpannableString ss = new SpannableString(display);
                ss.setSpan(new ForegroundColorSpan(MapUtils.getSkinInt(R.color.sogounav_common_text_gray)), display.length() - streetText.length(), display.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv.setText(ss);
                view.setTag(R.id.sogounav_poi_struct_cluster, true);
            } else {
                title.setVisibility(GONE);
                layStructContent.setVisibility(VISIBLE);
                String display = struct.getName();
                if (EmptyUtils.isNotEmpty(struct.getShortName())) {
                    display = struct.getShortName();
                }
                // Only one suffix is added, by priority: the isBeen mark, then the entry's door
                // info, then the isMainDoor mark.
                singleDoorInfo = struct.getMainDoorInfo();
                if (struct.isBeen()) {
                    display += "(去过)";
                } else if (EmptyUtils.isNotEmpty(singleDoorInfo)) {
                    display += singleDoorInfo;
                } else if (struct.isMainDoor()) {
                    display += "(正门)";
                }
                boolean isPark = false;
                // Park entries get occupancy text from formatParkInfo, which expects the extra
                // info to be an ExtraInfoPark. Anything else shows the display text as is.
                if (subPois.get(i).getExtraInfo() != null) {
                    isPark = subPois.get(i).getExtraInfo().getCategoryType() == Poi.CategoryType.PARK;
                }
                if (isPark) {
                    text = formatParkInfo(display, (ExtraInfoPark) subPois.get(i).getExtraInfo());
                }
                if (!isPark) {
                    text = display;
                }
                tv.setText(text);
            }
            // These tags are the only link from a clicked cell back to its data. onClick unboxes
            // the three index tags as int, so all of them must be set on every cell.
            view.setTag(R.id.sogounav_poi_index, position);
            view.setTag(R.id.sogounav_poi, poi);
            view.setTag(R.id.sogounav_poi_struct, struct);
            view.setTag(R.id.sogounav_poi_struct_index, struct.getSubIndex());
            view.setTag(R.id.sogounav_poi_struct_groupsub_index, struct.getSubGroupIndex());

            //门楼图标可交互上。添加listener
            if (isDoor) {
                // Door members follow the current expanded state. They are always added to
                // doorViewList so measuring leaves them out while hidden; toggling happens only
                // when expansion is enabled.
                view.setTag(R.id.sogounav_poi_struct_door_more, true);
                if (isOtherDoorVisible()) {
                    view.setVisibility(VISIBLE);
                } else {
                    view.setVisibility(GONE);
                }
                doorViewList.add(view);
            }
            view.setOnClickListener(this);
            addView(view);
        }
    }

    private void addSpaceView(int index) {
        int addSpaceCount;
        if (index == -1) {
            addSpaceCount = COLUMN_MAX - 1;
        } else {
            addSpaceCount = COLUMN_MAX - (index) % COLUMN_MAX;
        }
        for (int i = 0; i < addSpaceCount; i++) {
            LinearLayout linearLayout = new LinearLayout(MapUtils.getMainActivity());
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight);
            if (index == -1) {
                layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, itemHeight);
            }
            linearLayout.setLayoutParams(layoutParams);
            addView(linearLayout);
        }
    }

    /**
     * Sizes cells to a fixed grid and sets the height from the row count. With width 700, padding
     * 20 and 2 columns, each cell is (700 - 3*20) / 2 = 320 wide. Hidden door members are neither
     * measured nor counted. Total height is rows * (itemHeight + padding), which matches the row
     * step onLayout uses.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //父布局传入的宽高值
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        int padding = this.padding;
        int column = COLUMN_MAX;

        int itemWidth = (sizeWidth - (column + 1) * padding) / column;
        // Leaves out collapsed door members. They are the last children, so the loop below never
        // reaches them.
        int childCount = getMultChildCou();
        int childWidthSpec = MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY);
        boolean hasDoor = false;
        int doorIndex = -1;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            child.measure(childWidthSpec, childHeightSpec);//测量每个子view
            if (EmptyUtils.isNotEmpty(child.getTag(R.id.sogounav_poi_struct_door))) {
                // 对相应的控件进行测量
                child.measure(MeasureSpec.makeMeasureSpec(sizeWidth - 2 * this.padding, MeasureSpec.EXACTLY), childHeightSpec);
                View textView = child.findViewById(R.id.layStructContent);
                // The inner content block is still measured at cell size even though the header
                // branch hides it.
                textView.measure(childWidthSpec, childHeightSpec);
                hasDoor = true;
                // Rows assume the door header sits on a row of its own. With up to 2*COLUMN_MAX
                // children, the header takes one row and the rest take
                // ceil((childCount-1)/COLUMN_MAX) rows: COLUMN_MAX=2 and 4 children give 3 rows.
                // With more, the children after the header get ceil(...) rows, what precedes it
                // gets ceil(doorIndex/COLUMN_MAX) rows and the header one: 7 children with
                // doorIndex 4 give 1+2+1=4 rows.
                doorIndex = i;
            }
        }
        int rows;
        if (hasDoor) {
            if (childCount <= COLUMN_MAX * 2) {
                if ((childCount - 1) % COLUMN_MAX == 0) {
                    rows = (childCount - 1) / COLUMN_MAX + 1;
                } else {
                    rows = (childCount - 1) / COLUMN_MAX + 2;
                }
            } else {
                if ((childCount - doorIndex - 1) % COLUMN_MAX == 0) {
                    rows = (childCount - doorIndex - 1) / COLUMN_MAX + (doorIndex + COLUMN_MAX - 1) / COLUMN_MAX + 1;
                } else {
                    rows = (childCount - doorIndex - 1) / COLUMN_MAX + (doorIndex + COLUMN_MAX - 1) / COLUMN_MAX + 1 + 1;
                }
            }
        } else {
            // Without a header this is ceil(childCount / COLUMN_MAX); for example, 5 cells in 2
            // columns give 3 rows.
            rows = childCount / COLUMN_MAX;
            if (childCount % COLUMN_MAX != 0) {
                rows++;
            }
        }
        int height = itemHeight * rows + this.padding * rows;
        setMeasuredDimension(sizeWidth, height);//设置该控件的宽高
    }

    /**
     * Flows children left to right and wraps when the next child plus the trailing gap would pass
     * the width. The local padding is reused as the x cursor. With width 700, gap 20 and cells 320
     * wide, the first two start at 20 and 360, and the third wraps because 700 + 320 + 20 > 700.
     * The first row starts at top 0, and each wrap moves down by the child's height plus the gap.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int width = r - l;
        int cHeight = 0;
        int padding = this.padding;
        int childCount = getChildCount();//获取所有子view的数量
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);//获取第i个子view
            //获取子view的宽高
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            if (padding + cw + this.padding > width) {//换行
                padding = 0 + this.padding;
                cHeight += ch + this.padding;
            }
            child.layout(padding, cHeight, padding + cw, cHeight + ch);
            padding += this.padding + cw;
        }
    }

    /**
     * Door members are subtracted only while collapsed and only when they are fewer than all
     * children, so a layout holding nothing else is counted in full.
     */
    private int getMultChildCou() {
        int childCount = getChildCount();
        if (!isOtherDoorVisible() && EmptyUtils.isNotEmpty(doorViewList) && doorViewList.size() < childCount) {
            childCount -= doorViewList.size();
        }
        return childCount;
    }


    /**
     * Reports the first member's visibility as the group's, or false when there are no members.
     */
    private boolean isOldMoreDoorVisible() {
        boolean isVisble = false;
        if (EmptyUtils.isNotEmpty(doorViewList) && doorViewList.size() > 0) {
            View view = doorViewList.get(0);
            if (EmptyUtils.isNotEmpty(view)) {
                isVisble = view.getVisibility() == View.VISIBLE;
            }
        }
        return isVisble;
    }

    /**
     * Flips each member between visible and gone, clearing selection on the ones it hides. Returns
     * true if any became visible; because all members share one state, this is the new expanded
     * state.
     */
    private boolean changeMoreDoorVisible() {
        boolean isVisble = false;
        if (EmptyUtils.isNotEmpty(doorViewList)) {
            for (int i = 0; i < doorViewList.size(); i++) {
                View view = doorViewList.get(i);
                if (EmptyUtils.isNotEmpty(view)) {
                    if (view.getVisibility() == View.VISIBLE) {
                        view.setVisibility(View.GONE);
                        view.setSelected(false);
                    } else {
                        view.setVisibility(View.VISIBLE);
                        isVisble = true;
                    }
                }
            }
        }
        return isVisble;
    }

    /**
     * Deselects every child, headers and members included.
     */
    public void cleanSelectedState() {
        int multChild = getChildCount();
        for (int i = 0; i < multChild; i++) {
            View childView = getChildAt(i);
            if (childView.isSelected()) {
                childView.setSelected(false);
            }
        }
    }

    /**
     * Two virtual POIs match only if both have coordinates and those coordinates are exactly
     * equal. Other POIs match on an equal non-empty uid or an equal non-empty data id.
     */
    private boolean isSelectStruct(Poi poi, Poi tagPoi) {
        boolean result = false;
        if ("virtual".equals(poi.getUid()) && "virtual".equals(tagPoi.getUid())) {
            result = EmptyUtils.isNotEmpty(tagPoi.getCoord()) && EmptyUtils.isNotEmpty(poi.getCoord()) && tagPoi.getCoord().getX() == poi.getCoord().getX() && tagPoi.getCoord().getY() == poi.getCoord().getY();

        } else {
            result = (tagPoi.getUid().equals(poi.getUid()) && EmptyUtils.isNotEmpty(poi.getUid())) || (tagPoi.getDataId().equals(poi.getDataId()) && EmptyUtils.isNotEmpty(poi.getDataId()));
        }
        return result;
    }

    /**
     * A null item clears all selection. Otherwise every child whose struct tag matches is
     * selected, so several cells may end up selected, and other selected cells are cleared.
     * Children with no struct tag are left alone.
     */
    public void setSelectedItem(StructuredPoi item) {
        if (item == null) {
            cleanSelectedState();
        } else {
            int multChild = getChildCount();
            for (int i = 0; i < multChild; i++) {
                View childView = getChildAt(i);
                Object obj = childView.getTag(R.id.sogounav_poi_struct);
                if (obj != null && obj instanceof StructuredPoi) {
                    Poi findItem = (Poi) obj;
                    if (isSelectStruct(findItem, item)) {
                        childView.setSelected(true);
                    } else if (childView.isSelected()) {
                        childView.setSelected(false);
                    }
                }
            }
        }
    }

    /**
     * Returns the struct of the first selected child in child order, or null if none is selected.
     */
    public StructuredPoi getSeletededStruct() {
        int multChild = getChildCount();
        for (int i = 0; i < multChild; i++) {
            View childView = getChildAt(i);
            if (childView.isSelected()) {
                Object obj = childView.getTag(R.id.sogounav_poi_struct);
                if (obj != null && obj instanceof StructuredPoi) {
                    return (StructuredPoi) obj;
                }
            }
        }
        return null;
    }

    /**
     * Keeps single selection, then reports the tap. A plain cell toggles its own selection and
     * clears all others. The header never changes its own selection, and because no cell carries
     * both the header tag and the member tag, tapping the header leaves the other cells' selection
     * as it is.
     */
    @Override
    public void onClick(View view) {
        int childCount = getChildCount();
        View curView = null;
        for (int iChild = 0; iChild < childCount; iChild++) {
            View child = getChildAt(iChild);
            if (child.equals(view)) {
                if (EmptyUtils.isEmpty(view.getTag(R.id.sogounav_poi_struct_door))) {// 普通单门楼选择事件处理
                    if (child.isSelected()) {
                        child.setSelected(false);
                    } else {
                        child.setSelected(true);
                    }
                }
                curView = child;
            } else if (EmptyUtils.isNotEmpty(view.getTag(R.id.sogounav_poi_struct_door))) {
                if (EmptyUtils.isNotEmpty(view.getTag(R.id.sogounav_poi_struct_door_more))) {
                    child.setSelected(false);
                }
            } else { // 单选
                child.setSelected(false);
            }
        }
        // Reads back the tags set in createStructElementView. A cached setPoi may have refreshed
        // the parent index tag since the cell was built.
        Object poi = view.getTag(R.id.sogounav_poi);
        Object struct = view.getTag(R.id.sogounav_poi_struct);
        int poiIdx = (int) view.getTag(R.id.sogounav_poi_index);
        int idx = (int) view.getTag(R.id.sogounav_poi_struct_index);
        int groupIdx = (int) view.getTag(R.id.sogounav_poi_struct_groupsub_index);

        TextView tvTitle = (TextView) curView.findViewById(R.id.sogounav_struct_title);
        // Nothing is reported unless the cell has a StructuredPoi tag, a parent index of at least
        // 0 and a listener.
        if (EmptyUtils.isNotEmpty(curView) && struct != null && poiIdx > -1 && mOnStructuredDataClickListener != null && struct instanceof StructuredPoi) {
            if (EmptyUtils.isNotEmpty(view.getTag(R.id.sogounav_poi_struct_door))) {
                if (isNeedShowOtherDoor()) {
                    boolean isShow = changeMoreDoorVisible();
                    Drawable drawable = null;
                    if (isShow) {
                        drawable = MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_arrow_up_normal);
                    } else {
                        drawable = MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_arrow_down_normal);
                    }
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    tvTitle.setCompoundDrawables(null, null, drawable, null);
                    // Stored so that a rebuild for the same POI draws the right arrow and member
                    // visibility.
                    setOtherDoorVisible(isShow);

                    // Replaces the map with a single entry for this POI, which setPoi later uses
                    // to keep the group open.
                    if (EmptyUtils.isNotEmpty(mapStructPoi)) {
                        mapStructPoi.clear();
                    } else {
                        mapStructPoi = new HashMap<>();
                    }
                    mapStructPoi.put((Poi) poi, isShow);
                    mOnStructuredDataClickListener.onDoorPoiClicked(poiIdx, idx, (Poi) poi, (StructuredPoi) struct, isShow);
                } else {
                    // With expansion disabled, the header reports a more-tap with no sub-POI
                    // indexes.
                    mOnStructuredDataClickListener.onStructuredPoiClicked(poiIdx, -1, -1, null, true);
                }
            } else {
                if (!fromPopLayer) {
                    mOnStructuredDataClickListener.onStructuredPoiClicked(poiIdx, idx, groupIdx, struct, false);
                } else {
                    mOnStructuredDataClickListener.onPopLayerPoiClicked(parentPoi, idx, groupIdx, struct);
                }
            }
        }
    }

    /**
     * 格式化停车场数据
     */
    private SpannableString formatParkInfo(String displayText, ExtraInfoPark park) {
        // The color follows the park status and keeps the empty-status color for any other status.
        int count = park.getCount();
        int icount = park.getCurrentCount();
        ParkStatus st = park.getParkStatus();
        int color = MapUtils.getSkinInt(R.color.sogounav_navi_park_empty);

        if (st == ParkStatus.FULL) {
            color = MapUtils.getSkinInt(R.color.sogounav_navi_park_full);
        } else if (st == ParkStatus.LITTLE) {
            color = MapUtils.getSkinInt(R.color.sogounav_navi_park_little);
        } else if (st == ParkStatus.EMPTY) {
            color = MapUtils.getSkinInt(R.color.sogounav_navi_park_empty);
        }

        SpannableString spString = null;
        // With a positive total, an unknown status or a negative current count shows only the
        // total, uncolored. Otherwise " 余free/total" is appended and the free count is colored.
        // "P1" with 12 of 100 gives "P1 余12/100", with 余 at 3 and / at 6, so the span covers 4 to
        // 6, the "12". lastIndexOf finds the appended marks even if the name holds the same
        // characters.
        if (count > 0) {
            if (st == ParkStatus.UNKNOWN || icount < 0) {
                return new SpannableString(displayText + " 总共" + count);
            } else {
                displayText += (" 余" + icount + "/" + count);
            }

            int s1 = displayText.lastIndexOf("余");
            int e1 = displayText.lastIndexOf("/");
            spString = new SpannableString(displayText);
            spString.setSpan(new ForegroundColorSpan(color), s1 + 1, e1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spString = new SpannableString(displayText);
        }

        return spString;
    }
}
