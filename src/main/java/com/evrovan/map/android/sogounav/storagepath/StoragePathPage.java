/*
 * Builds the path picker's view: a directory list, a text line for the current path and a back
 * button. It does not navigate by itself. Back clicks and list clicks go to the
 * PathSelectListener, which is expected to call showEntries and showPath with new state. Calls
 * must come in this order: onCreateView, setListener, then bindAdapter before any showEntries,
 * because the adapter is created only in bindAdapter.
 */
package com.evrovan.map.android.sogounav.storagepath;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evrovan.map.android.sogounav.ListenerHolder;
import com.evrovan.map.android.sogounav.R;

import java.io.File;
import java.util.List;

/**
 * 包含ListView的Page
 */
public class StoragePathPage extends ListenerHolder {
	private ListView listView;
	private View backButton;
	private View rootView;
	private FileListAdapter adapter;
	private PathSelectListener listener3;
	private TextView pathText;
	
	public interface PathSelectListener {
		void onEntryClicked(FileEntry item);
		void onUpLevel();
	}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		rootView = inflater.inflate(R.layout.sogounav_citypack_custompath_page_view, container, false);
		listView = (ListView) rootView.findViewById(R.id.sogounav_cityPackListView);
		pathText = (TextView) rootView.findViewById(R.id.sogounav_citypack_sdcard_path);
		
		backButton = rootView.findViewById(R.id.sogounav_backToUpLevel);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This uses whatever listener setListener stored.
				listener3.onUpLevel();
			}
		});
		// The button stays hidden until showPath finds a directory below the top level.
		backButton.setVisibility(View.GONE);
		
		return rootView;
	}
	
	public void bindAdapter() {
		// The adapter captures the listener at this moment. A later setListener does not reach an
		// adapter that already exists.
		adapter = new FileListAdapter(listener3);
		this.listView.setAdapter(adapter);
		this.listView.setOnItemClickListener(adapter);
	}

	public void setListener(PathSelectListener l) {
		listener3 = l;
	}
	
	public void showEntries(List<FileEntry> list) {
		if (list!=null && list.size()>0) {
			listView.setVisibility(View.VISIBLE);
			adapter.setEntries(list);
		} else {
			// An empty listing hides the list, while the adapter keeps its old rows.
			listView.setVisibility(View.GONE);
		}
	}
	
	public void showPath(File dir) {
		if (dir == null) {
			return;
		}
		
		if (this.pathText!=null) {
			this.pathText.setText(dir.getAbsolutePath());
		}
		
		String parent = dir.getParent();
		
		// The first filesystem root ("/" on Unix-like systems) decides visibility. For example,
		// /storage has parent "/", so the button is hidden, while /storage/emulated shows it.
		File folder = File.listRoots()[0];
        String rootPath = folder.getPath();
		boolean isRoot = parent == null || parent.equals(rootPath);
		if(!isRoot){
			backButton.setVisibility(View.VISIBLE);
		}else{
			backButton.setVisibility(View.GONE);
		}
	}
	
}
