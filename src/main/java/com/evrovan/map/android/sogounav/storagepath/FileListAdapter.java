/*
 * A ListView adapter that shows each FileEntry's name next to an arrow. It also acts as the list's
 * item-click listener, passing the clicked entry to the PathSelectListener given at construction.
 * StoragePathPage installs it in both roles. setEntries replaces the displayed data.
 */
package com.evrovan.map.android.sogounav.storagepath;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrovan.map.android.sogounav.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择存储路径列表项的Adapter
 *
 */
public class FileListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	
	private static final String TAG = "a";
	
	private List<FileEntry> items = new ArrayList<FileEntry>();
	
	private StoragePathPage.PathSelectListener listener;
	
	/**
	 * 构造函数
	 */
	public FileListAdapter(StoragePathPage.PathSelectListener l){
		listener = l; 
	}
	
	public Object getItem(int position) {
		return getEntryAt(position);
	}

	public int getCount() {
		if(items != null) {
			return items.size();
		}
		return 0;
	}
	
	public void setEntries(List<FileEntry> list) {
		// A null or empty list is ignored, so the previous rows stay. StoragePathPage hides the
		// list in that case.
		if (list==null || list.size()==0) {
			return;
		}
		
		// The list is copied because the caller's list is FileManager's own, which is cleared and
		// rebuilt in place on the next listing. Without the copy, the rows would change without
		// notifyDataSetChanged.
		ArrayList<FileEntry> add = new ArrayList<FileEntry>(list);
		
		items.clear();
		items.addAll(add);
		notifyDataSetChanged();
	}
	
	public FileEntry getEntryAt(int position) {
		if (items == null) {
			return null;
		}
		
		FileEntry item;
		try {
			// A position past the end gives null. A negative position makes get throw, which is
			// caught and also gives null.
			item = items.size()>position?items.get(position):null;
		} catch (Exception e) {
			item = null;
		}

		return item;
	}
	
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		FileEntry entry = getEntryAt(position);
		
		if (entry==null) {
			return null;
		}
		
		ViewHolder holder = null;
		if (convertView != null) {
			// A recycled view already carries the holder that was stored in its tag when it was
			// inflated.
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.sogounav_custom_list_item, parent, false);
			holder = new ViewHolder();	
			holder.titleView = (TextView) convertView.findViewById(R.id.sogounav_title);
			holder.arrowView = convertView.findViewById(R.id.sogounav_arrow);
			convertView.setTag(holder);
		}

		if (holder != null) {
			holder.titleView.setText(entry.getName());
			holder.arrowView.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (listener!=null) {
			
			FileEntry entry = getEntryAt(position);
			
			// Clicks that map to no entry are dropped, so the listener never receives null.
			if (entry==null ) {
				return;
			}
			listener.onEntryClicked(entry);
		}
	}

	private class ViewHolder {
		public TextView titleView;
		public View arrowView;
	}
	
}
