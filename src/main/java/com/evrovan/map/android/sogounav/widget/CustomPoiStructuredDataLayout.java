/*
 * Builds one clickable row for each visible sub-POI in a POI's structured data. Each row is
 * labelled with a running letter, and a car park also shows a coloured free-space count. The rows
 * are laid out in a flowing grid of at most two columns. setPoi rebuilds the children and stores
 * the parent POI and its sub-POI on each row as view tags. onMeasure and onLayout then place the
 * rows with the same column rule. onClick leaves only the clicked row selected and passes its
 * tagged pair to the listener given to setPoi, and setSelectedItem selects rows by matching ids.
 */
package com.evrovan.map.android.sogounav.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomPoiStructuredDataLayout extends LinearLayout implements View.OnClickListener{
	
	/**
	 * Caps how many rows share a line even when more would fit: three rows wanting 100px in a
	 * 600px layout still give two columns of 300px.
	 */
	private static final int COLUMN_MAX = 2;
	private OnStructuredDataClickListener mOnStructuredDataClickListener;
	//左右边距
	private int margin = 2;
	
	public interface OnStructuredDataClickListener {
		public void onStructuredDataClick(Poi pPoi, Poi.StructuredPoi structPoi);
	}

	public CustomPoiStructuredDataLayout(Context context) {
		this(context, null);
	}

	public CustomPoiStructuredDataLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Clears the children on every call. With a null POI, missing structured data or a missing
	 * sub-POI list, the layout stays empty and the previously stored listener is kept.
	 */
	public void setPoi(Poi pPoi, OnStructuredDataClickListener pOnStructuredDataClickListener) {
		removeAllViews();
        if (pPoi == null) {
            return;
        }
        Poi.StructuredData sd =  pPoi.getStructuredData();
        if (sd == null) {
            return;
        }
        
		List<Poi.StructuredPoi> list = sd.getSubPois();
		if (list == null) {
			return;
		}
		
		mOnStructuredDataClickListener = pOnStructuredDataClickListener;
		//如果存在某一个structuredItem不可见，则用于指定structuredItem在下面listSubPoi中的下标
        List<Integer> listSubPoi = new ArrayList<Integer>();
		for (int i = 0; i < list.size(); i++) {
			Poi.StructuredPoi struct=list.get(i);
			
			// The parent is attached before the visibility check, so hidden sub-POIs get it too.
			struct.setParentPoi(pPoi);
			
			if (!struct.isVisiable()) {
				continue;
			}
			
			LayoutInflater inflater = LayoutInflater.from(getContext());
			
			View view=inflater.inflate(R.layout.sogounav_search_result_item_struct_element, null);
			
			TextView text = (TextView)view.findViewById(R.id.sogounav_text);
			
			// The label index is pulled to one past the previous visible row's index, so hidden
			// items leave no gap. If items 0 and 1 are shown, 2 is hidden and 3 is shown, item 3
			// starts with subj 3, its gap from 1 is 2, so it becomes 2 and is labelled C.
			int subj = i;
			if (i >= 26) {
				subj = subj + 6;
			}
			int lastListSubIndex = -1;
			if (listSubPoi != null && listSubPoi.size() > 0) {
			    lastListSubIndex = listSubPoi.get(listSubPoi.size()-1);
			}
			if (lastListSubIndex > -1) {
			    int subjIndexGap = subj - lastListSubIndex;
			    if (subjIndexGap > 1) {
			        subj = lastListSubIndex+1;
			    }
			}
			listSubPoi.add(subj);
			
			// Indexes 0 to 25 map to A to Z, and 26 onward map to a, b and so on, so the 27th
			// visible row reads a.
			char index = (char) (subj + 'A');
			if (subj >= 26) {
			    index = (char) (subj + 'a' - 26);
			}
			String name = index + "." + struct.getSimpName();
			struct.isBeen();
			
			// Only sub-POIs whose extra info reports the PARK category get the coloured count, and
			// the cast to ExtraInfoPark relies on that category.
			boolean isPark = false;
			if (list.get(i).getExtraInfo() != null) {
				Poi.CategoryType typeCategory = list.get(i).getExtraInfo().getCategoryType();
				isPark = (typeCategory == Poi.CategoryType.PARK);
			}
			
			CharSequence ss = null;
			if(isPark) {
				ss = formatParkInfo(name, (Poi.ExtraInfoPark)list.get(i).getExtraInfo());
			}
			
			if(!isPark) {
				ss = name;
			}
			
			text.setText(ss);
			
			// Both tags are read back by onClick, setSelectedItem and getSeletededStruct.
			view.setTag(R.id.sogounav_poi, pPoi);
			view.setOnClickListener(this);
			view.setTag(R.id.sogounav_poi_struct, struct);
			addView(view);
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		// Measures every child with a zero, unspecified spec, so each child reports the width it
		// wants; the column count below is derived from that width.
		measureChildren(0, 0);
		
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);

		int rowMaxHeight = 0; // 每一行行最高View的高度
		int x = 0; //当前child View要放置的位置x
		int y = 0; //当前child View要放置的位置y
        int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View childView = getChildAt(i);
			int itemWidth = childView.getMeasuredWidth();
			int itemHeight = childView.getMeasuredHeight();
			
			if (itemHeight > rowMaxHeight) {
				rowMaxHeight = itemHeight;
			}
			
			//每一行Item View的个数
			int weight = width / itemWidth;
			weight = weight > COLUMN_MAX ? COLUMN_MAX : weight;
			
			if (weight == 0) {
			    return;
			}
			
			itemWidth = width / weight; //每个Item View的宽度
			
			// rowMaxHeight is never reset, so each line break moves down by the tallest child seen
			// so far, not only the tallest on the current line.
			if (x + itemWidth > width) {
				//换行
				x = 0;
				y += rowMaxHeight;
			}
			
			childView.layout(x, y, x + itemWidth, y + itemHeight);
			
			x += itemWidth;
		}
		
		// The measured height is the top of the last line plus that running maximum; the width is
		// taken straight from the spec.
		int paddint = 0;
		
		paddint = y + rowMaxHeight;
		setMeasuredDimension(width, paddint);
	}

    /**
     * Repeats onMeasure's placement so rows land where the measured height assumed. Here a zero
     * child width gives weight 0, and the weight is forced to at least 1 instead of returning.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        
        super.onLayout(changed, l, t, r, b);
        
        int rowMaxHeight = 0; // 每一行行最高View的高度
        int x = 0; //当前child View要放置的位置x
        int y = 0; //当前child View要放置的位置y
        int childCount = getChildCount();
        int width = r-l;

        
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            int itemWidth = childView.getMeasuredWidth();
            int itemHeight = childView.getMeasuredHeight();
            
            if (itemHeight > rowMaxHeight) {
                rowMaxHeight = itemHeight;
            }
            
            //每一行Item View的个数
            int weight = width / (itemWidth==0?100000:itemWidth);
            weight = weight > COLUMN_MAX ? COLUMN_MAX : weight;
            weight = weight > 0 ? weight : 1;
            
            itemWidth = width / weight; //每个Item View的宽度
            
            if (x + itemWidth > width) {
                //换行
                x = 0;
                y += rowMaxHeight;
            }
            
            childView.layout(x, y, x + itemWidth, y + itemHeight);
            
            x += itemWidth;
        }
    }
	
    public void cleanSelectedState() {
    	int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View view = getChildAt(i);
			if(view.isSelected()) {
				view.setSelected(false);
			}
		}
    }
    
    /**
     * Matches when the uids are equal and the row's uid is non-null, or when the data ids are
     * equal and the row's data id is non-null. The first argument is the row's tag and the second
     * is the sub-POI being selected.
     */
    private boolean isSelectStruct(Poi selectPoi, Poi currentPoi) {
    	boolean isSameStruct = false;
		if((currentPoi.getUid().equals(selectPoi.getUid()) && NullUtils.isNotNull(selectPoi.getUid())) 
				|| (currentPoi.getDataId().equals(selectPoi.getDataId()) && NullUtils.isNotNull(selectPoi.getDataId()))) {
			isSameStruct = true;
		}
		return isSameStruct;
	}
    
	/**
	 * A null argument clears all selection. Otherwise every row whose sub-POI matches by uid or
	 * data id is selected, and the rest are deselected.
	 */
	public void setSelectedItem(Poi.StructuredPoi struct) {
		if(struct == null){
			cleanSelectedState();
		} else {
			int childCount = getChildCount();
			for (int i = 0; i < childCount; i++) {
				View view = getChildAt(i);
				Object obj = view.getTag(R.id.sogounav_poi_struct);
				if (null != obj && obj instanceof Poi.StructuredPoi) {
					boolean isSelect = isSelectStruct((Poi)obj, struct);
						if (isSelect) {
							view.setSelected(true);
						}else if(view.isSelected()){
							view.setSelected(false);
						}
				}
			}
		}
	}

	/**
	 * Returns the sub-POI of the first selected row in child order, or null when no row is
	 * selected.
	 */
	public Poi.StructuredPoi getSeletededStruct() {
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View view = getChildAt(i);
			if (view.isSelected()) {
				Object obj = view.getTag(R.id.sogounav_poi_struct);
				if (null != obj && obj instanceof Poi.StructuredPoi) {
					return (Poi.StructuredPoi)obj;
				}
			}
		}
		return null;
	}
	
	@Override
	public void onClick(View v) {
		// Clicking a row that is already selected does nothing, and the listener is not called.
		if(!v.isSelected()){
			int childCount = getChildCount();
			for (int i = 0; i < childCount; i++) {
				View view = getChildAt(i);
				if(view.isSelected() ){
					view.setSelected(false);
				}else if(view.equals(v)){
					v.setSelected(true);
				}
			}
			
			Object poi = v.getTag(R.id.sogounav_poi);
			Object obj = v.getTag(R.id.sogounav_poi_struct);
			
			if (obj != null && poi instanceof Poi && obj instanceof Poi.StructuredPoi) {
				if (null != mOnStructuredDataClickListener) {
					mOnStructuredDataClickListener.onStructuredDataClick((Poi)poi, (Poi.StructuredPoi)obj);
				}
			}
		}
	}
	
	private SpannableString formatParkInfo(String name, Poi.ExtraInfoPark parkInfo) {
		SpannableString ss = null;
		int parkCount = parkInfo.getCount();
		int currentCount = parkInfo.getCurrentCount(); 

		Poi.ParkStatus parkStatus = parkInfo.getParkStatus();
		
		// The colour follows the park status and falls back to the empty colour for any status not
		// listed below.
		int color = SysUtils.getColor(R.color.sogounav_navi_park_empty);
        if (parkStatus == Poi.ParkStatus.FULL) {
        	color = SysUtils.getColor(R.color.sogounav_navi_park_full);
        } else if (parkStatus == Poi.ParkStatus.LITTLE) {
        	color = SysUtils.getColor(R.color.sogounav_navi_park_little);
        } else if (parkStatus == Poi.ParkStatus.EMPTY) {
        	color = SysUtils.getColor(R.color.sogounav_navi_park_empty);
        }
        
        // With a positive total but an unknown status or a negative current count, only the total
        // is appended and no span is added. With a zero or negative total, the name is returned
        // unchanged.
        if (parkCount > 0) {
        	if(parkStatus == Poi.ParkStatus.UNKNOWN || currentCount < 0) {
        		name = name + " 总共" + parkCount;
        		ss = new SpannableString(name);
        	} else {
        		name = name + " 余" + currentCount + "/" + parkCount;
        		
        		// The span covers only the number between 余 and /. With current 12 and total 50,
        		// "A.X 余12/50" colours "12". The last 余 and / are the suffix's, whatever the name holds.
        		int i = name.lastIndexOf("余");
        		int j = name.lastIndexOf("/");
                ss = new SpannableString(name);
                ForegroundColorSpan fcs = new ForegroundColorSpan(color);
                ss.setSpan(fcs, i+1, j, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        	}
        } else {
        	ss = new SpannableString(name);
        }
        return ss;
	}

}
