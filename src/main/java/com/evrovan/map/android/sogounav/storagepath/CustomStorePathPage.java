/*
 * A directory picker page for choosing a storage location. It builds its view through a
 * StoragePathPage and registers itself as that view's PathSelectListener. It then drives the
 * shared FileManager singleton. On each step (initial listing, entering a directory, going up),
 * the FileManager's current directory and entry list change first, and both are then pushed back
 * to the view. onOrientationChanged rebuilds the adapter and restarts browsing at the parent of
 * external storage. Any exception during a step is logged and otherwise ignored.
 */
package com.evrovan.map.android.sogounav.storagepath;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.BasePage;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.citypack.CityPackDownloadFragment;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.io.File;

/**
 * 选择存储路径页面
 * 
 */
public class CustomStorePathPage extends BasePage implements
		StoragePathPage.PathSelectListener {

	private FileManager fileManager;

	private StoragePathPage pageView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The same FileManager instance is shared with every other user of the singleton, so its
		// browsing state persists across pages.
		fileManager = FileManager.getInstance();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		pageView = new StoragePathPage();
		View v = pageView.onCreateView(inflater, container, savedInstanceState);
		// The listener must be set before onOrientationChanged runs, because bindAdapter hands the
		// current listener to the new adapter.
		pageView.setListener(this);

		v.findViewById(R.id.sogounav_citypackBtn).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						MapUtils.openPage(
								CityPackDownloadFragment.class, null);
					}
				});

		// This fills the list before the view is returned, so the page is not empty on first
		// display.
		this.onOrientationChanged();
		return v;
	}

	@Override
	protected void onLayoutRefresh() {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		onRestoreState(savedInstanceState);
		// This runs a second time after state restore, creating a fresh adapter and resetting
		// browsing to the root directory.
		this.onOrientationChanged();
	}
	@Override
	protected void onOrientationChanged() {
		try{
			pageView.bindAdapter();
			// If external storage is /storage/emulated/0, the browsing root becomes
			// /storage/emulated.
			File root = Environment.getExternalStorageDirectory().getParentFile();
			// setRootDir also lists the root, so the entries and current directory read below are
			// already up to date.
			fileManager.setRootDir(root);

			pageView.showEntries(fileManager.getEntries());
			pageView.showPath(fileManager.getCurrentDir());
		}catch (Exception e) {
			Logger2.info("CustomStorePathPage", "initData exception");
		}
	}

	@Override
	public void onPageShow() {
		super.onPageShow();
	}

	@Override
	public void onPageHide() {
		super.onPageHide();
	}

	@Override
	public void onEntryClicked(FileEntry item) {

		try{
			// If the target is not a listable directory, FileManager only shows a toast and keeps
			// the previous directory and entries, which are then redisplayed unchanged.
			File file = new File(fileManager.getCurrentPath() + "/" + File.separator + item.getName());
			fileManager.listDirectory(file);

			pageView.showEntries(fileManager.getEntries());
			pageView.showPath(fileManager.getCurrentDir());
		}catch (Exception e) {
			Logger2.info("CustomStorePathPage", "onItemClicked exception");
		}
	}

	@Override
	public void onUpLevel() {
		try{
			// This may refuse to move and show a toast instead; the view still refreshes from the
			// unchanged state.
			fileManager.upOneLevel();

			pageView.showEntries(fileManager.getEntries());
			pageView.showPath(fileManager.getCurrentDir());
		}catch (Exception e) {
			Logger2.info("CustomStorePathPage", "onBrowUplevel exception");
		}
	}

}
