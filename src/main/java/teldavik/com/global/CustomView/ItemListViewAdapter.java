/*
 * Adapts a list of strings to listitem1 rows, each with a title and an icon, reusing rows through
 * a ViewHolder kept in the view tag. Rows up to index 6 show black text and get selectedIcon when
 * their index equals selectedPosition. Rows past 6 get another background, white text, and an on
 * or off icon from what factoryData.readIntData returns for "CarRecord". setSelection moves the
 * marker and keeps mItemMap, a per-row icon id array read through GetListItemMap, in step.
 */
package teldavik.com.global.CustomView;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import teldavik.com.R;
import teldavik.com.util.FactoryModeData;

public class ItemListViewAdapter extends BaseAdapter {
	ArrayList <String> mItems = null;
	/**
	 * Sized once from the item count at construction, so rows added to the list later have no
	 * entry and GetListItemMap returns null for them.
	 */
	int[] mItemMap = null;
	private LayoutInflater mInflater;
	private int layoutId;
	int unselectedIcon = R.drawable.settings_eq_icon_unselect;
	int selectedIcon = R.drawable.settings_eq_icon_selective;
	private int[] viewIds=null;
	private int lastSelected = -1;
	private int selection = -1;
	/**
	 * Static, so one selection is shared by every adapter instance.
	 */
	private static int selectedPosition = -1;
	private FactoryModeData factoryData = null;
	
	private Context mContext = null;


	@Override
	public long getItemId(int position) {
		return 0;
	}

	public Integer	GetListItemMap(int index){
		if(index < mItemMap.length)
			return mItemMap[index];
		return null;
	}
	public void SetListItem(int index, String value){
		if(index < mItems.size())
			mItems.set(index, value);
	}
	public void SetListItemMap(int index, Integer map){
		if(index < mItemMap.length)
			mItemMap[index] = map;
	}
	public ItemListViewAdapter(Context context, ArrayList<String> aItems) {
		
		mInflater = LayoutInflater.from(context);
		mContext = context;
		viewIds = new int[] {R.id.NameTv1, R.id.IconIv1};
		layoutId = R.layout.listitem1;
		mItems = aItems;
		mItemMap = new int[mItems.size()];
		int i = 0;
		while (i < mItems.size()) {
			mItemMap[i] = unselectedIcon;
			i++;
		}
		factoryData = new FactoryModeData(context);
	}

	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public Object getItem(int position) {
		if (position < mItems.size())
			return mItems.get(position);
		return null;
	}
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Log.d("sss","getView====="+position+"mPosition===="+selectedPosition);
		ViewHolder holder = null;
		
		if (convertView == null) {
			convertView = mInflater.inflate(layoutId, null);
			
			// 取空间
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(viewIds[0]);
			holder.icon = (ImageView) convertView.findViewById(viewIds[1]);

			// 设置控件集到convertView

			convertView.setTag(holder);
			
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Background and icon are reset on every call because a recycled row may still carry the
		// look of a row past 6 or of the selected row.
		convertView.setBackgroundResource(R.drawable.setting_dialog_list_selector);
		//选择图标
		holder.icon.setImageResource(R.drawable.settings_eq_icon_unselect);
		// For example, position 7 gets the title02 background and settings_icon_on when CarRecord
		// reads 1, else settings_icon_off, and returns before the selection check.
		if (position > 6) {
			convertView.setBackgroundResource(R.drawable.setting_dialogbox_title02);
			if(factoryData.readIntData("CarRecord") == 1){
				holder.icon.setImageResource(R.drawable.settings_icon_on);
			}else{
				holder.icon.setImageResource(R.drawable.settings_icon_off);
			}
			holder.title.setText(mItems.get(position)); // id索引items
				holder.title.setTextColor(mContext.getResources()
						.getColor(R.color.color_white));
			return convertView;
		}
		holder.title.setText(mItems.get(position)); // id索引items
		holder.title.setTextColor(mContext.getResources()
					.getColor(R.color.color_black));
		
			
		if(position == selectedPosition){
			holder.icon.setImageResource(selectedIcon);
		}
			return convertView;
	}

	static class ViewHolder {
		ImageView icon;
		TextView title;
	}
	/**
	 * Positions above 6 are recorded in selection but leave the marker where it was; selecting 2
	 * then 4 sets mItemMap[2] back to unselectedIcon and mItemMap[4] to selectedIcon. Out-of-range
	 * positions change nothing else, and the list is not refreshed here.
	 */
	public void setSelection(int position) {
		selection = position;
		if(position > 6){
			return;
		}
		if (position >= 0 && position < mItems.size()) {
			if(lastSelected >= 0 && lastSelected < mItemMap.length){
				mItemMap[lastSelected] = unselectedIcon;
			}
			lastSelected = position;
			selectedPosition =position;
			if (position < mItemMap.length)
				mItemMap[position] = selectedIcon;
		}
	}

}
