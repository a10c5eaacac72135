/*
 * Edits the remark or name of a saved POI or line. The confirm button stays enabled, so blank
 * input can be confirmed and clears the remark. On confirm, the POI path decides whether anything
 * changed before saving; the line path always saves. Showing the dialog, cancel, confirm, clearing
 * the input and clicking the input each send a UI log whose "type" is "1" for a POI and "0" for a
 * line.
 */
package com.evrovan.map.android.sogounav.favorite.view;

import android.content.Context;

import com.evrovan.map.android.maps.log.LogProcess;
import com.evrovan.map.android.maps.log.UILogUnit;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.favorite.FavoriteAgent;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncAbstractInfo;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncLineInfo;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncPoiBase;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

import java.util.HashMap;

/**
 * poi重命名
 */
public class RenamePoiFavoriteDialog extends AddFavoriteDialog {

	private FavorSyncAbstractInfo mFavorInfoObj;
	private AddFavorListener mAddFavorListener;

	public RenamePoiFavoriteDialog(Context context, FavorSyncAbstractInfo favor, AddFavorListener listener) {
		super(context,listener);
		this.mFavorInfoObj = favor;
		this.mAddFavorListener = listener;
		// Keeps confirm enabled for blank text so the user can clear a remark.
		this.setPositiveBtnEnable(true);
	}

	@Override
	protected String getText() {
		if (mFavorInfoObj == null) {
			return "";
		}
		// An existing remark is prefilled before the POI name; for a POI "Cafe" with remark
		// "Work", the box shows "Work".
		if(!NullUtils.isNull(mFavorInfoObj.getCustomName())){
			// 判断备注是否存在，若备注存在，则直接前置
			return mFavorInfoObj.getCustomName();
		}else if(mFavorInfoObj instanceof FavorSyncPoiBase){
			// 若不存在备注，返回名称数据作为编辑框文本
			return ((FavorSyncPoiBase) mFavorInfoObj).getPoi().getName();
		}else{
			return "";
		}
	}

	/**
	 * Only delegates to the base class.
	 */
	@Override
	public void setPositiveBtnEnable(boolean flag) {
		super.setPositiveBtnEnable(flag);
	}

	/**
	 *  "取消"按钮上报<p>
	 */
	@Override
	protected void onCancelClicked() {
		// The dialog is dismissed before the log is sent.
		super.onCancelClicked();
		HashMap<String, String> info = new HashMap<String, String>();
		if(mFavorInfoObj instanceof FavorSyncPoiBase){
			info.put("type", "1");	// POI类型
		}else if(mFavorInfoObj instanceof FavorSyncLineInfo){
			info.put("type", "0");	// 路线类型
		}
		LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_favor_remark_dialog_cancel)
														.setInfo(info));
	}

	@Override
	void onAddClicked(String name) {
		if(mFavorInfoObj instanceof FavorSyncPoiBase){
			FavorSyncPoiBase poi = (FavorSyncPoiBase) mFavorInfoObj;

			// 创建标记
			boolean isChanged = false;

			// 若为纯GPS点，更新名称
			if (NullUtils.isNull(poi.getPoi().getUid()) && NullUtils.isNull(poi.getPoi().getDataId())) {
				// Location-only point: a blank input leaves the name as it is and saves nothing; a
				// new non-blank name replaces the name and is uploaded with "1".
				if (!NullUtils.isNull(name) && (NullUtils.isNull(poi.getPoi().getName()) || !poi.getPoi().getName().equals(name))) {
					isChanged = true;
					poi.getPoi().setName(name);
					FavoriteAgent.uploadPoiToAispeech(
							poi, "1");
				}
			}

			// 非GPS点，更新备注名
			else {
				// 判断新旧备注及名称是否一致，若不一致，则直接更新，并置标志位
				String oldCustomName = poi.getCustomName();
				String mark = poi.getPoi().getName();
				// A blank input always counts as a change and clears the remark, even when it was
				// already empty.
				if(NullUtils.isNull(name)){
					// 置标志位
					isChanged = true;
					poi.setCustomName("");
				}
				else if (NullUtils.isNull(oldCustomName) || !oldCustomName.equals(name)) {
					// Example: the POI is named "Cafe" with no remark. Input "Cafe" clears the
					// remark to "", while "My cafe" stores it as the remark. Input equal to the
					// old remark changes nothing.
					if(NullUtils.isNull(mark) || !mark.equals(name)){
						// 置标志位
						isChanged = true;
						poi.setCustomName(name);
					}else{
						// 与名称相同时清空备注
						isChanged = true;
						poi.setCustomName("");
					}
				}
				
				// Remark changes are uploaded with "2", unlike the "1" used for name changes.
				if (isChanged) {
					FavoriteAgent.uploadPoiToAispeech(
							poi, "2");
				}
			}

			// 若变更被置位，更新数据库
			if (isChanged) {
				// Only a real change marks the POI unsynced and passes it to
				// FavoriteAgent.removePoiFavorite.
				poi.setSynced(false);
				FavoriteAgent.removePoiFavorite(poi);
			}
		}else if(mFavorInfoObj instanceof FavorSyncLineInfo){
			FavorSyncLineInfo line = (FavorSyncLineInfo) mFavorInfoObj;
			String oldCustomName = line.getCustomName();
			// For a line, a blank input clears the remark, and the line is marked unsynced and
			// saved even when the name is unchanged.
			if(NullUtils.isNull(name)){
				line.setCustomName("");
			}
			// 判断新旧备注及名称是否一致，若不一致，则直接更新
			else if (NullUtils.isNull(oldCustomName) || !oldCustomName.equals(name)) {
				line.setCustomName(name);
			}
			// 更新数据
			line.setSynced(false);
			FavoriteAgent.removeLineFavorite(line);
		}
		// Called after every confirm, whether or not anything changed.
		if (mAddFavorListener != null){
			mAddFavorListener.onFavorAdded();
		}

		// 「确定」按钮上报
		HashMap<String, String> info = new HashMap<String, String>();
		// Favorites that are neither a POI nor a line are logged without a "type" key.
		if(mFavorInfoObj instanceof FavorSyncPoiBase){
			info.put("type", "1");
		}else if(mFavorInfoObj instanceof FavorSyncLineInfo){
			info.put("type", "0");
		}
		LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_favor_remark_dialog_confirm)
														.setInfo(info));
	}

	/**
	 * 编辑框清除按钮 log上报
	 */
	@Override
	protected void onEditTextDeleteClick(){
		super.onEditTextDeleteClick();
		HashMap<String, String> info = new HashMap<String, String>();
		if(mFavorInfoObj instanceof FavorSyncPoiBase){
			info.put("type", "1");
		}else if(mFavorInfoObj instanceof FavorSyncLineInfo){
			info.put("type", "0");
		}
		LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_favor_remark_dialog_input_delete)
				.setInfo(info));
	}
	
	/**
	 * 用户编辑框点击
	 */
	@Override
	protected void onInputTextClick() {
		super.onInputTextClick();
		HashMap<String, String> info = new HashMap<String, String>();
		if(mFavorInfoObj instanceof FavorSyncPoiBase){
			info.put("type", "1");
		}else if(mFavorInfoObj instanceof FavorSyncLineInfo){
			info.put("type", "0");
		}
		LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_favor_remark_dialog_input_click)
				.setInfo(info));
	}

	/**
	 * 弹层展示log
	 */
	@Override
	public void show(){
		// The show log is sent even when super.show() returned early because the dialog was
		// already open or the context was null.
		super.show();
		HashMap<String, String> info = new HashMap<String, String>();
		if(mFavorInfoObj instanceof FavorSyncPoiBase){
			info.put("type", "1");
		}else if(mFavorInfoObj instanceof FavorSyncLineInfo){
			info.put("type", "0");
		}
		LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_favor_remark_dialog_show)
				.setInfo(info));
	}
	
	@Override
	protected int getDialogTitle() {
		return R.string.sogounav_favorites_rename_poi;
	}

	@Override
	protected int getEditTitle() {
		// 重命名，标记 
		return R.string.sogounav_common_mark;
	}

	@Override
	protected int getPositiveButtonText() {
		return R.string.sogounav_common_confirm;
	}

}
