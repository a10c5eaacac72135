/*
 * Renders a search result's structured sub-POIs or sub-categories as a grid of tappable text cells
 * and reports taps to a listener. Either setPoi overload clears old cells, chooses the data source
 * and calls setPoiStructView. In single-line mode, that method also appends the grouped POIs of a
 * trailing virtual door as a second, initially hidden set of cells. onMeasure sizes cells to
 * COLUMN_MAX columns and derives the row count, while onLayout places them left to right and wraps
 * when a row is full. Each cell's tags carry list position, indices and data, which onClick reads
 * to set selection, expand the door group or pick a callback.
 */
package com.evrovan.map.android.maps.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrovan.map.android.maps.tips.SuggestionText;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.mobile.mapsdk.data.Category.SubCategory;
import com.evrovan.map.mobile.mapsdk.data.Category.SubCategoryData;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.data.Poi.CategoryType;
import com.evrovan.map.mobile.mapsdk.data.Poi.ExtraInfoPark;
import com.evrovan.map.mobile.mapsdk.data.Poi.ParkStatus;
import com.evrovan.map.mobile.mapsdk.data.Poi.StructuredData;
import com.evrovan.map.mobile.mapsdk.data.Poi.StructuredPoi;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractBaseObject;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.org.chromium.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * poi包含结构化数据时使用
 */
public class CustomPoiStructuredDataLayout extends LinearLayout implements OnClickListener {

	/**
	 * Stored by setPoiStruct on every render; while null, taps only change the selected state of
	 * cells.
	 */
	private OnStructuredDataClickListener mOnStructuredDataClickListener;

	// 内部结构数据一行最大数量
	private int COLUMN_MAX = 2;
	/**
	 * Set by setPoiStructView: false for the SuggestionText overload, true for the Poi overload.
	 * It enables door spacers, full-width door cells, collection of door-group cells and
	 * expand-on-tap.
	 */
	private boolean singleLineDoor = false;
	/**
	 * Written into each cell's sogounav_poi tag; onClick notifies the listener only when that
	 * value is greater than -1.
	 */
	private int position = 0;
	/**
	 * Non-null only after setPoi(Poi, ...). It routes taps on ordinary cells to
	 * onParentPoiSubClick instead of onSubItemClick.
	 */
	private Poi parentPoi = null;
	/**
	 * padding_v is added once per row to the measured height and separates wrapped rows. padding_h
	 * is the left margin, the gap between cells and the right margin.
	 */
	private int padding_v = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_struct_item_padding_v);
	private int padding_h = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_struct_item_padding_h);

	/**
	 * Fixed cell height used by onMeasure, by the row height and by spacer views.
	 */
	private int itemHeight = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_struct_item_heigh);

	/**
	 * Whether the door-group cells are shown. It controls their visibility at creation, the row
	 * formula in onMeasure and whether getMultChildCou counts them, and onClick updates it.
	 */
	boolean isOtherDoorVisible = false;

	public boolean isOtherDoorVisible() {
		return isOtherDoorVisible;
	}

	public void setOtherDoorVisible(boolean isOtherDoorVisible) {
		this.isOtherDoorVisible = isOtherDoorVisible;
	}

	/**
	 * Door-group cells, collected only in single-line mode. setPoiStructView sets it to null on
	 * each render, and createStructElementView creates a new list on first use.
	 */
	private List<View> doorViewList = new ArrayList<View>();

	public List<View> getDoorViewList() {
		return doorViewList;
	}

	public void setDoorViewList(List<View> doorViewList) {
		this.doorViewList = doorViewList;
	}

	public int getCOLUMN_MAX() {
		return COLUMN_MAX;
	}

	public void setCOLUMN_MAX(int cOLUMNMAX) {
		COLUMN_MAX = cOLUMNMAX;
	}

	public boolean isSingleLineDoor() {
		return singleLineDoor;
	}

	public void setSingleLineDoor(boolean singleLineDoor) {
		this.singleLineDoor = singleLineDoor;
	}

	SuggestionText mSuggestionText = null;

	public CustomPoiStructuredDataLayout(Context context) {
		this(context, null);
	}

	public CustomPoiStructuredDataLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	boolean isFromPopLayer = false;

	/**
	 * Uses subCategoryData (category cells) when isFromMapsearch is true, otherwise structurdData
	 * (sub-POI cells), and renders in multi-line mode with the door group hidden. Nothing is drawn
	 * when the chosen data is absent, of another type or has an empty list.
	 */
	public void setPoi(SuggestionText suggestionText, int position, boolean isFromMapsearch,
			OnStructuredDataClickListener listener) {
		isFromPopLayer = false;
		// clean
		this.removeAllViews();
		// With no parent POI, taps on ordinary cells go to onSubItemClick.
		parentPoi = null;
		mSuggestionText = suggestionText;
		if (EmptyUtils.isEmpty(suggestionText)) {
			return;
		}

		this.position = position;
		AbstractBaseObject structData = null;
		if (isFromMapsearch) {
			structData = suggestionText.subCategoryData;
		} else {

			structData = suggestionText.structurdData;
		}

		int countNum = 0;
		if (EmptyUtils.isNotEmpty(structData) && structData instanceof StructuredData) {
			countNum = ((StructuredData) structData).getSubPois().size();
		} else if (EmptyUtils.isNotEmpty(structData) && structData instanceof SubCategoryData) {
			countNum = ((SubCategoryData) structData).getSubCategorys().size();
		}
		if (countNum > 0) {
			setPoiStructView(structData, position, listener, false, false);

		}
	}

	/**
	 * 设置poi
	 * 
	 * @param poi
	 * @param position
	 */
	public void setPoi(Poi poi, int position, OnStructuredDataClickListener listener) {
		// The parent POI's regrouped structured data is shown in single-line mode, and the POI is
		// kept for click routing.
		isFromPopLayer = true;
		// clean
		this.removeAllViews();
		parentPoi = poi;
		if (poi == null) {
			return;
		}
		this.position = position;
		StructuredData structData = poi.getNavReGroupStructuredData(false);
		if (structData == null) {
			return;
		}
		setPoiStructView(structData, position, listener, true, false);
	}

	// 设置poi内部结构化数据
	private void setPoiStructView(Object structData, int position, OnStructuredDataClickListener listener,
			boolean defaultIs1Line, boolean defaultIsOtherDoorVisible) {
		// Order matters here. The single-line flag must be set before the first pass, because door
		// cells use it to decide on spacers. The door list is reset and the visibility flag set
		// before addSubMoreView, which reads both for the group cells it adds.
		setSingleLineDoor(defaultIs1Line);
		setPoiStruct(structData, position, listener);

		setDoorViewList(null);
		setOtherDoorVisible(defaultIsOtherDoorVisible);
		if (isSingleLineDoor() == true && EmptyUtils.isNotEmpty(structData)
				&& structData instanceof StructuredData) {
			StructuredData structuredData = (StructuredData) structData;
			// 是否显示更多按钮
			if (EmptyUtils.isNotEmpty(structuredData.getSubPois())) {
				List<StructuredPoi> l = structuredData.getSubPois();
				// Only a virtual door in the last sub-POI slot gets its group cells appended,
				// after every first-pass cell; both callers pass false, so they start out GONE.
				if (EmptyUtils.isNotEmpty(l) && l.size() > 0 && l.get(l.size() - 1).isVirtureDoor()) {
					StructuredPoi structuredPoi = l.get(l.size() - 1);
					addSubMoreView(structuredPoi);
				}
			}
		}
	}

	private void setPoiStruct(Object structData, int position,
			OnStructuredDataClickListener listener) {
		mOnStructuredDataClickListener = listener;
		createStructContentView(structData, false);

	}

	/** 添加子门 */
	private void addSubMoreView(StructuredPoi structuredPoi) {
		// The StructuredPoi is passed on, and createStructContentView renders its getGroupPois()
		// with hasVirtureDoor set to true.
		boolean virtureDoor = structuredPoi.isVirtureDoor();
		if (virtureDoor) {
			createStructContentView(structuredPoi, true);
		}
	}

	/**
	 * Chooses the list by runtime type: StructuredData and StructuredPoi both keep sourceType 0,
	 * and SubCategoryData sets 1. hasVirtureDoor true means the cells being built are a door's
	 * expanded group.
	 */
	private void createStructContentView(Object structData, boolean hasVirtureDoor) {
		if (EmptyUtils.isNotEmpty(structData)) {
			List<StructuredPoi> list = null;
			List<SubCategory> cateList = null;
			int childCount = 0;
			int sourceType = 0; // 0:poi source 1:category source
			if (structData instanceof StructuredData) {
				StructuredData structuredData = (StructuredData) structData;
				list = structuredData.getSubPois();
				sourceType = 0;
			} else if (structData instanceof StructuredPoi) {
				StructuredPoi structuredPoi = (StructuredPoi) structData;
				list = structuredPoi.getGroupPois();
			} else if (structData instanceof SubCategoryData) {
				SubCategoryData subCategoryData = (SubCategoryData) structData;
				cateList = subCategoryData.getSubCategorys();
				sourceType = 1;
			}
			if (EmptyUtils.isNotEmpty(list)) {

				childCount = list.size();
			} else if (EmptyUtils.isNotEmpty(cateList)) {
				childCount = cateList.size();
			}
			if (childCount > 0) {
				if (sourceType == 0) {
					createStructElementView(list, hasVirtureDoor);
				} else {
					createCategoryElementView(cateList);
				}
			}
		}
	}

	/**
	 * One cell per category. The cells get sub index i and group index -1 and no door tag, so
	 * onClick passes the SubCategory to onSubItemClick.
	 */
	private void createCategoryElementView(List<SubCategory> list) {
		for (int i = 0; i < list.size(); i++) {
			SubCategory subCategory = list.get(i);
			int itemHeigh = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_struct_item_heigh);
			View view = LayoutInflater.from(getContext()).inflate(
					R.layout.sogounav_search_item_list_struct_element, this, false);
			TextView tView = ((TextView) view.findViewById(R.id.sogounav_text));
			tView.setText(subCategory.getName());
			view.setTag(R.id.sogounav_poi, Integer.valueOf(this.position));
			view.setTag(R.id.sogounav_poi_struct_index, Integer.valueOf(i));
			view.setTag(R.id.sogounav_poi_struct_groupsub_index, Integer.valueOf(-1));
			view.setOnClickListener(this);
			view.setTag(R.id.sogounav_poi_struct, subCategory);
			FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, itemHeigh);
			lParams.setMargins(0, 0, 0, 0);
			view.setLayoutParams(lParams);
			addView(view);
		}
	}

	/**
	 * 创建内部子节点
	 * 
	 * @param list
	 * @param hasVirtureDoor
	 *            是否存在子门
	 */
	private void createStructElementView(List<StructuredPoi> list, boolean hasVirtureDoor) {
		// 将poi 或者子门信息添加进去
		for (int i = 0; i < list.size(); i++) {
			// Invisible entries get no cell, but i still advances, so the door tag and the spacer
			// calculation use the source index rather than the child index.
			StructuredPoi poi = list.get(i);
			int itemHeigh = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_struct_item_heigh);
			// 只添加可见的子节点
			if (poi.isVisiable()) {
				View view = LayoutInflater.from(getContext()).inflate(
						R.layout.sogounav_search_item_list_struct_element, this, false);
				TextView tView = ((TextView) view.findViewById(R.id.sogounav_text));
				// The door label with a count is used only in the first pass. Inside an expanded
				// group, a virtual door is labelled like an ordinary POI.
				if (poi.isVirtureDoor() && !hasVirtureDoor) {
					// 展示虚拟门信息
					// 为门组装结构数据信息
					String mainName = poi.getName();
					if (EmptyUtils.isNotEmpty(poi.getShortName())) {
						mainName = poi.getShortName();
					}
					// Example: short name "North" with 3 group POIs gives "North  (3个)", with dark
					// gray over 0..5 and lighter gray over 5..11.
					String doorText = "  (" + poi.getGroupPois().size() + "个)";
					String name = mainName + doorText;
					SpannableString spanName = new SpannableString(name);
					spanName.setSpan(new ForegroundColorSpan(MapUtils.getSkinInt(R.color.sogounav_common_text_gray_dark)),
							0, mainName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					spanName.setSpan(new ForegroundColorSpan(MapUtils.getSkinInt(R.color.sogounav_common_text_gray)),
							mainName.length(), mainName.length() + doorText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					tView.setText(spanName);
					// This tag marks the door cell: onMeasure widens it to the full row, and
					// onClick treats a tap on it as expand/collapse.
					view.setTag(R.id.sogounav_poi_struct_door, Integer.valueOf(i));
					view.setTag(R.id.sogounav_poi_struct, poi);
					//如果门不是在一行的第一个，补空白
					if (i % COLUMN_MAX != 0 && isSingleLineDoor() == true) {
						addSpaceView(i);
					}
				} else {
					// Used only outside an expanded group, and only when the cluster holds more
					// than one POI; the label is the cluster name plus the member count.
					if (!hasVirtureDoor && poi.hasClustered && poi.getClusterPois() != null
							&& poi.getClusterPois().size() > 1) {
						// 展示点聚合数据
						String clusterName = poi.getClusterName();
						String doorText = "  (" + poi.getClusterPois().size() + "个)";
						String clusterNameStr = clusterName + doorText;
						SpannableString spanName = new SpannableString(clusterNameStr);
						spanName.setSpan(
								new ForegroundColorSpan(MapUtils.getSkinInt(R.color.sogounav_common_text_gray_dark)), 0,
								clusterName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						spanName.setSpan(
								new ForegroundColorSpan(MapUtils.getSkinInt(R.color.sogounav_common_text_gray)),
								clusterName.length(), clusterName.length() + doorText.length(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						tView.setText(spanName);

					} else {
						String mainName = poi.getName();
						if (EmptyUtils.isNotEmpty(poi.getShortName())) {
							mainName = poi.getShortName();
						}
						String mainDoor = poi.getMainDoorInfo();
						// Suffix priority: the visited marker wins over getMainDoorInfo(), which
						// wins over the plain main-door marker.
						if (poi.isBeen()) {
                            mainName += "(去过)";
						}else {
							if (EmptyUtils.isNotEmpty(mainDoor)) {
								mainName += mainDoor;
							} else if (poi.isMainDoor()) {
                                mainName += "(正门)";
							}
						}
						// 此处判断需要展示的类型是否是停车场
                        boolean shouldDealPark = list.get(i).getExtraInfo() != null && list.get(i).getExtraInfo().getCategoryType() == CategoryType.PARK;
                        SpannableString parkText = null;
                        if(shouldDealPark){
                            //如果是停车场，在字段后追加停车信息
                            parkText = formatParkInfo(mainName, (ExtraInfoPark) list.get(i).getExtraInfo());
                        }
                        if(shouldDealPark){
                            //如果是停车场，在字段后追加停车信息
                            tView.setText(parkText);
                        }else{
                            tView.setText(mainName);
                        }
                    }
                }
                view.setTag(R.id.sogounav_poi, Integer.valueOf(this.position));
                // The indices come from the StructuredPoi, not the loop counter, so callbacks
                // receive data indices even when invisible entries were skipped.
                view.setTag(R.id.sogounav_poi_struct_index, poi.getSubIndex());
                view.setTag(R.id.sogounav_poi_struct_groupsub_index, poi.getSubGroupIndex());
                view.setTag(R.id.sogounav_poi_struct, poi);
                // Group cells follow the current expanded flag. In single-line mode they are
                // recorded so that changeMoreDoorVisible can toggle them and getMultChildCou can
                // leave them out.
                if (hasVirtureDoor) {
                    // 为子info设置tag
                    view.setTag(R.id.sogounav_poi_struct_door_more, Boolean.valueOf(true));

                    if (isOtherDoorVisible() == true) {
                        view.setVisibility(View.VISIBLE);
                    } else {
                        view.setVisibility(View.GONE);
                    }
                    if (isSingleLineDoor() == true) {
                        if (doorViewList == null) {
                            doorViewList = new ArrayList<View>();
                        }
                        doorViewList.add(view);
                    }
                }
                view.setOnClickListener(this);
                FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, itemHeigh);
                lParams.setMargins(0, 0, 0, 0);
                view.setLayoutParams(lParams);
                addView(view);
            }
        }
    }

    /**
     * Index -1 adds COLUMN_MAX - 1 wrap-content spacers. Any other index fills the rest of the
     * current row with match-parent spacers. Example: with COLUMN_MAX 3 and index 4, 3 - 4 % 3 = 2
     * spacers.
     */
    private void addSpaceView(int index) {
        int space = 0;
        if (index == -1) {
            space = COLUMN_MAX - 1;
        } else {
            space = COLUMN_MAX - index % COLUMN_MAX;
        }
        for (int i = 0; i < space; i++) {
            LinearLayout ll = new LinearLayout(MapUtils.getMainActivity());
            LinearLayout.LayoutParams linLayoutParam = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, itemHeight);
            if (index == -1) {
                linLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, itemHeight);
            }
            ll.setLayoutParams(linLayoutParam);
            addView(ll);
        }

    }

    /**
     * Children are measured again after super so every cell gets exactly one column width.
     * Example: width 1000, padding_h 20, COLUMN_MAX 2 gives (1000 - 60) / 2 = 470, and 20 + 470 +
     * 20 + 470 + 20 = 1000, so exactly two cells fit in onLayout.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        int childrenWidth = (width - (padding_h * (COLUMN_MAX + 1))) / COLUMN_MAX;
        // When collapsed in single-line mode, the door-group cells at the end are not counted, so
        // they are not measured here.
        final int childCount = getMultChildCou(isSingleLineDoor());
        int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(childrenWidth, MeasureSpec.EXACTLY);
        int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
            if (isSingleLineDoor()) {
                // Making the door cell the full width minus both margins means onLayout always
                // gives it a row of its own.
                if (EmptyUtils.isNotEmpty(child.getTag(R.id.sogounav_poi_struct_door))) {
                    // 门占满整行
                    int doorWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width - padding_h * 2, MeasureSpec.EXACTLY);
                    child.measure(doorWidthMeasureSpec, childHeightMeasureSpec);
                }
            }

        }
        int onerow = 0;

        // Example with COLUMN_MAX 2: collapsed with 5 counted children gives (5 - 1) / 2 + 1 = 3
        // rows, and expanded with 4 gives 4 / 2 + 1 = 3. Multi-line mode rounds up, so 5 gives 3.
        if (isSingleLineDoor()) {
            if (isOtherDoorVisible() == true) {
                onerow = childCount / COLUMN_MAX + 1;
            } else {
                onerow = (childCount - 1) / COLUMN_MAX + 1;
            }
        } else {
            onerow = childCount / COLUMN_MAX;
            int mod = childCount % COLUMN_MAX;
            if (mod != 0) {
                onerow += 1;
            }
        }
        // The height spec is not used; the height is rows × (itemHeight + padding_v), for example
        // 3 × (100 + 10) = 330.
        setMeasuredDimension(width, onerow * itemHeight + (onerow) * padding_v);
    }

    /**
     * 获取不包含更多 按钮的子poi数量
     */
    private int getMultChildCou(boolean singleLineModel) {
        // The door-group cells are subtracted only when single-line, collapsed and the list is
        // non-empty and shorter than the child count; otherwise every child is counted.
        int childCont = getChildCount();
        if (isOtherDoorVisible() == true || singleLineModel == false || !EmptyUtils.isNotEmpty(doorViewList) || doorViewList.size() >= childCont) {
            return childCont;
        } else {
            return childCont - doorViewList.size();
        }
    }

    /**
     * 更换更多View是否显示状态
     */
    private boolean changeMoreDoorVisible() {
        // Flips each recorded cell between VISIBLE and GONE. It returns true if any cell became
        // visible, so collapsing a fully shown group returns false.
        boolean morePoiVisible = false;
        if (EmptyUtils.isNotEmpty(doorViewList)) {
            for (int i = 0; i < doorViewList.size(); i++) {
                View view = doorViewList.get(i);
                if (EmptyUtils.isNotEmpty(view)) {
                    if (view.getVisibility() == VISIBLE) {
                        view.setVisibility(GONE);
                    } else {
                        view.setVisibility(VISIBLE);
                        morePoiVisible = true;
                    }
                }
            }
        }
        return morePoiVisible;

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The positions LinearLayout assigns are replaced. A cell wraps to a new row when it plus
        // the right margin would pass the width, and the row advances by that cell's measured
        // height plus padding_v.
        super.onLayout(changed, l, t, r, b);
        int layoutLeft = padding_h;
        int layoutTop = 0;
        int width = r - l;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            int viewHeight = view.getMeasuredHeight();
            int viewWidth = view.getMeasuredWidth();
            if (layoutLeft + viewWidth + padding_h > width) {
                layoutLeft = padding_h;// 换行
                layoutTop += viewHeight + padding_v;
            }
            view.layout(layoutLeft, layoutTop, layoutLeft + viewWidth, layoutTop + viewHeight);
            layoutLeft += viewWidth + padding_h;
        }
    }

    /**
     * 清除选择状态
     */
    public void cleanSelectedState() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            if (view.isSelected()) {
                view.setSelected(false);
            }
        }
    }

    // 判断该Struct是否是被选中的struct
    private boolean isSelectStruct(Poi currentPoi, Poi selectedItemPoi) {

        // Matches on uid when the cell POI's uid is non-empty, otherwise on dataId under the same
        // rule.
        return (selectedItemPoi.getUid().equals(currentPoi.getUid()) && EmptyUtils.isNotEmpty(currentPoi
                .getUid()))
                || (selectedItemPoi.getDataId().equals(currentPoi.getDataId()) && EmptyUtils.isNotEmpty(currentPoi
                        .getDataId()));
    }

    /**
     * setSeletedItem
	 * 
	 * @param item
	 */
	public void setSelectedItem(StructuredPoi item) {
		// A null item clears all selection. Otherwise only cells tagged with a StructuredPoi
		// change, and category cells and spacers keep their state.
		if (item == null) {
			cleanSelectedState();
		} else {
			int childCount = getChildCount();
			for (int i = 0; i < childCount; i++) {
				View view = getChildAt(i);
				Object obj = view.getTag(R.id.sogounav_poi_struct);
				if (obj != null && obj instanceof StructuredPoi) {
					final StructuredPoi poi = (StructuredPoi) obj;
					if (isSelectStruct(poi, item)) {
						view.setSelected(true);
					} else {
						if (view.isSelected()) {
							view.setSelected(false);
						}
					}
				}
			}
		}
	}

	/**
	 * Returns the first selected cell's StructuredPoi, or null if nothing is selected or the
	 * selected cell holds a category.
	 */
	public StructuredPoi getSeletededStruct() {
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View view = getChildAt(i);
			if (view.isSelected()) {
				Object obj = view.getTag(R.id.sogounav_poi_struct);
				if (obj != null && obj instanceof StructuredPoi) {
					final StructuredPoi item = (StructuredPoi) obj;
					return item;
				}
			}
		}
		return null;
	}

	/**
	 * Selection is exclusive: the tapped child is selected and every other child is cleared before
	 * any callback.
	 */
	@Override
	public void onClick(View view) {
		int childCount = getChildCount();
		View seletecedView = null;
		for (int i = 0; i < childCount; i++) {
			View tempView = getChildAt(i);
			if (tempView.equals(view)) {
				view.setSelected(true);
				seletecedView = view;
			} else {
				tempView.setSelected(false);
			}
		}

		if (EmptyUtils.isNotEmpty(seletecedView)) {
			// These unboxings rely on every cell created here carrying all three integer tags.
			int position = (int) view.getTag(R.id.sogounav_poi);
			int subIndex = (int) view.getTag(R.id.sogounav_poi_struct_index);
			int groupSubIndex = (int) view.getTag(R.id.sogounav_poi_struct_groupsub_index);
			Object obj = view.getTag(R.id.sogounav_poi_struct);
			if (obj != null && position > -1) {

				if (mOnStructuredDataClickListener != null) {
					if (obj instanceof StructuredPoi) {
						// 点击的是子门的view
						boolean isDoorView = EmptyUtils.isNotEmpty(view.getTag(R.id.sogounav_poi_struct_door));
						// In single-line mode a door tap toggles the group and stores the result,
						// so the next onMeasure uses the matching row formula. In multi-line mode
						// it only sends onSubItemClick(position, -1, -1, null, true).
						if (isDoorView) {
							// 切换门的显示
							if (isSingleLineDoor() == true) {
								boolean isMoreDoorShow = changeMoreDoorVisible();
								setOtherDoorVisible(isMoreDoorShow);
								mOnStructuredDataClickListener.onSubPoiClick(position, subIndex,
										(StructuredPoi) obj, isMoreDoorShow);
							} else {
								mOnStructuredDataClickListener.onSubItemClick(position, -1, -1, null, true);
							}
						} else {
							// Taps from SuggestionText data go to onSubItemClick, and taps from
							// Poi data go to onParentPoiSubClick with the stored parent.
							if (parentPoi == null) {
								mOnStructuredDataClickListener.onSubItemClick(position, subIndex, groupSubIndex, obj,
										false);
							} else {
								mOnStructuredDataClickListener.onParentPoiSubClick(parentPoi, subIndex, groupSubIndex,
										obj);
							}
						}
					} else {
						if (obj instanceof SubCategory) {
							mOnStructuredDataClickListener.onSubItemClick(position, subIndex, groupSubIndex, obj, false);
						}
					}
				}
			}

		}
	}

    /**
     * Example: name "P1", 12 free of 50 gives "P1 余12/50" with "12" in orange. The search for 余
     * starts after the name, so the same character inside the name does not move the span. An
     * UNKNOWN status or a negative free count gives "P1 总共50", and a total of 0 or less gives the
     * name alone.
     */
    private SpannableString formatParkInfo(String parkName, ExtraInfoPark parkInfo) {
        int total = parkInfo.getCount();
        int left = parkInfo.getCurrentCount();
        ParkStatus status = parkInfo.getParkStatus();
        int countColor = MapUtils.getSkinInt(R.color.sogounav_orange_dark);
        if (total > 0) {
            if (status != ParkStatus.UNKNOWN && left >= 0) {
                // 有车位数
                String parkInfoStr = parkName + " 余" + left + "/" + total;
                int yuIndex = parkInfoStr.indexOf("余", parkName.length());
                int speIndex = parkInfoStr.indexOf("/", yuIndex);
                SpannableString spa = new SpannableString(parkInfoStr);
                spa.setSpan(new ForegroundColorSpan(countColor), yuIndex + 1,
                        speIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spa;
            } else {
                // 车位状态未知，只显示车位总数
                return new SpannableString(parkName + " 总共" + total);
            }
        } else {
            // 不返回车位数量
            return new SpannableString(parkName);
        }
    }

    /**
     * Which callback fires depends on the cell's door tag, singleLineDoor and whether a parent POI
     * is set; see onClick.
     */
    public interface OnStructuredDataClickListener {
        /**
         * 其他节点click
         * 
         * @param position
         *            poi position
         * @param subIndex
         *            节点index
         * */
        public void onSubItemClick(int position, int subIndex, int groupSubIndex, Object obj, boolean isMoreDoor);

        /**
         * 子门 点击
         * 
         * @param position
         *            poi所在list下标
         * @param subIndex
         *            节点index
         * @param subPoistruct
         *            poi数据
         * 
         * */
        public void onSubPoiClick(int position, int subIndex, StructuredPoi subPoistruct, boolean isMoreDoor);

        /**
         * 父节点下poi click
         * 
         * @param parentPoi
         * @param subIndex
         * @param groupSubIndex
         * */
        public void onParentPoiSubClick(Poi parentPoi, int subIndex, int groupSubIndex, Object obj);

	}
}
