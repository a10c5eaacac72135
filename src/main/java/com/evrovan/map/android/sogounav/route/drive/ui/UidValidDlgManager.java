/*
 * Checks whether the start, end and via points of a drive, transfer or walk query still have valid
 * UIDs, and asks the user what to do when one does not. handleUidValidity reads the validity list
 * from the result and picks one non-valid point, checking start first, then end, then via. It
 * shows a two-button dialog through showDialog, whose DialogChoiceCallback turns the button press
 * into a QueryResultCallback call. The shared singleton keeps the current dialog, so a new dialog
 * is not opened while one is still showing.
 */
package com.evrovan.map.android.sogounav.route.drive.ui;

import android.content.Context;
import android.content.DialogInterface;

import com.evrovan.map.android.maps.domain.InputPoi;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.sogounav.route.RoutePoiUtils;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.data.RecommondInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.poi.UidLoseInfoLocal;
import com.evrovan.map.mobile.mapsdk.protocol.transfer.TransferQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.walk.WalkQueryResult;

import java.util.ArrayList;
import java.util.List;

public class UidValidDlgManager {
	/**
	 * Created on the first getInstance call and reused by every later call; getInstance has no
	 * locking.
	 */
	private static UidValidDlgManager instance; 
	
	public static UidValidDlgManager getInstance() {
		if (null == instance)
			instance = new UidValidDlgManager();
		
		return instance;
	}
	
	/**
	 * 弹窗的按钮类型
	 */
	public static enum UidValidDlgType {
		/**
		 * 导航或查看最新的点
		 */
		NavOrViewNewPoi,
		/**
		 * 是或否
		 */
		PositiveOrNegative,
	}

	/**
	 * Gets the validity list, middle results and request points from one of the three result
	 * types, then reports through exactly one of three outcomes: onResult4 with true, a dialog
	 * whose choice leads to onResult4 with false, or onProceed.
	 */
	public void handleUidValidity(Object queryResult, final QueryResultCallback callback) {
		boolean checkValidityResult = queryResult instanceof DriveQueryResult 
				|| queryResult instanceof TransferQueryResult || queryResult instanceof WalkQueryResult;
		// Any other result type, or a null callback, returns without calling anything, so the
		// caller gets no reply at all.
		if (!checkValidityResult || null == callback) {
			return;
		}

		List<com.evrovan.map.mobile.mapsdk.protocol.poi.UidLoseInfoLocal> uidLoseInfoLocals = null;
		List<RecommondInfo> middleResults = null;
		Poi start = null;
		Poi viaPoi = null;
		Poi end = null;
		// 获取mapsdk回调回的查询起终点uid的有效性信息
		if (queryResult instanceof DriveQueryResult) {
			DriveQueryResult driveRet = (DriveQueryResult)queryResult;
			uidLoseInfoLocals = driveRet.getUidLoseInfoLocals();
			middleResults = driveRet.getMiddleResults();
			start = driveRet.getRequest().getStart();
			viaPoi = driveRet.getRequest().getWayPoint();
			end = driveRet.getRequest().getEnd();
		} else if (queryResult instanceof TransferQueryResult) {
			TransferQueryResult transferRet = (TransferQueryResult)queryResult;
			uidLoseInfoLocals = transferRet.getUidLoseInfoLocals();
			middleResults = transferRet.getMiddleResults();
			start = transferRet.getRequest().getStart();
			end = transferRet.getRequest().getEnd();
		} else if (queryResult instanceof WalkQueryResult) {
			WalkQueryResult walkRet = (WalkQueryResult)queryResult;
			uidLoseInfoLocals = walkRet.getUidLoseInfoLocals();
			middleResults = walkRet.getMiddleResults();
			start = walkRet.getRequest().getStart();
			end = walkRet.getRequest().getEnd();
		}
		
		// A null validity list means no check was made, so the middle results are passed on as
		// valid.
		if (null == uidLoseInfoLocals) {
			callback.onResult4(middleResults, true);
			return; // 不检查有效性
		}
		
		// 1.选择一个需要询问用户按最新的地点查询或按原有UID查询的地点
		// 2.如果需要询问用户就说明一定是失效类型的不可用
		UidLoseInfoLocal needShowDialogUidInfo = null;
		UidLoseInfoLocal startUidInfo = null; // 起点是否失效
		UidLoseInfoLocal viaUidInfo = null; // 途经点是否失效
		UidLoseInfoLocal endUidInfo = null; // 终点是否失效
		// If the list has more than one entry of the same type, the last one overwrites the
		// earlier ones.
		for (UidLoseInfoLocal uidInfo : uidLoseInfoLocals) {
			if (uidInfo.getType() == UidLoseInfoLocal.Type.START) {
				startUidInfo = uidInfo; // 起点是否失效
			}
			if (uidInfo.getType() == UidLoseInfoLocal.Type.END) {
				endUidInfo = uidInfo; // 终点是否失效
			}
			if (uidInfo.getType() == UidLoseInfoLocal.Type.VIA) {
				viaUidInfo = uidInfo; // 途经点是否失效
			}
		}

		// Example: start VALID, end CHANGE, via INVALID gives the end point, and therefore a
		// NavOrViewNewPoi dialog; the via point is not reported.
		if (startUidInfo != null && startUidInfo.getUidLoseType() != UidLoseInfoLocal.UidLoseType.VALID) {
			needShowDialogUidInfo = startUidInfo;
		} else if (endUidInfo != null && endUidInfo.getUidLoseType() != UidLoseInfoLocal.UidLoseType.VALID) {
			needShowDialogUidInfo = endUidInfo;
		} else if (viaUidInfo != null && viaUidInfo.getUidLoseType() != UidLoseInfoLocal.UidLoseType.VALID) {
			needShowDialogUidInfo = viaUidInfo;
		}
		
		if (null == needShowDialogUidInfo) {
			callback.onResult4(middleResults, true);
			return;
		}
		
		// 选中的点uid有效时直接回调原结果
		if (needShowDialogUidInfo.getUidLoseType() == UidLoseInfoLocal.UidLoseType.VALID) {
			callback.onResult4(middleResults, true);
			return;
		}
		
		final UidLoseInfoLocal uidInfo = needShowDialogUidInfo;
		final Poi fstart = start;
		final Poi fViaPoi = viaPoi;
		final Poi fend = end;
		final List<RecommondInfo> fmiddleResults = middleResults;
		
		UidValidDlgType type = null;
		// CHANGE offers viewing the new place or routing by the current coordinates; INVALID asks
		// a yes/no question.
		if (uidInfo.getUidLoseType() == UidLoseInfoLocal.UidLoseType.CHANGE) {
			type = UidValidDlgType.NavOrViewNewPoi;
		} else if (uidInfo.getUidLoseType() == UidLoseInfoLocal.UidLoseType.INVALID) {
			type = UidValidDlgType.PositiveOrNegative;
		}
		String message = uidInfo.getUidLoseMessage();
		final boolean bValid = uidInfo.getUidLoseType() == UidLoseInfoLocal.UidLoseType.VALID;
		UidValidDlgManager.getInstance()
		.showDialog(MapUtils.getMainActivity(), type, message, new DialogChoiceCallback() {
			@Override
			public void onNeutral() {
			}
			@Override
			public void onAlternative() {
				onNegative();
			}
			@Override
			public void onPositive() { // 查看新地点
				callback.onResult4(fmiddleResults, false);
			}

			@Override
			public void onNegative() {
				// 按当前坐标查路: 废弃原UID,用坐标点查路
				if (!bValid) { //如果是无效或更改的，需要把无效或更改的点替换为地图点
					com.evrovan.map.mobile.mapsdk.protocol.poi.UidLoseInfoLocal info = uidInfo;
					if (info.getType() == com.evrovan.map.mobile.mapsdk.protocol.poi.UidLoseInfoLocal.Type.START) {
						Poi start = fstart;
						start.setUid("");
						start.setDataId("");
						InputPoi startInputPoi = RoutePoiUtils.fromPoi((start));
						startInputPoi.setType(InputPoi.Type.Mark);
						RoutePoiUtils.setStartPoi(startInputPoi);
					} else if (info.getType() == com.evrovan.map.mobile.mapsdk.protocol.poi.UidLoseInfoLocal.Type.VIA) {
						Poi viaPoi = fViaPoi;
						viaPoi.setUid("");
						viaPoi.setDataId("");
						InputPoi viaInputPoi = RoutePoiUtils.fromPoi(viaPoi);
						viaInputPoi.setType(InputPoi.Type.Mark);
						// The via point becomes a new single-item list, which replaces the whole
						// list held in RoutePoiUtils.
						List<InputPoi> poiList = new ArrayList<InputPoi>();
						poiList.add(viaInputPoi);
						RoutePoiUtils.setPoiList(poiList);
					} else {
						Poi end = fend;
						end.setUid("");
						end.setDataId("");
						InputPoi endInputPoi = RoutePoiUtils.fromPoi((end));
						endInputPoi.setType(InputPoi.Type.Mark);
						RoutePoiUtils.setEndPoi(endInputPoi);
					}
				}
				RoutePoiUtils.pendingFlag = true;
				callback.onProceed();
			}
		});
	}
	
	public static interface QueryResultCallback {
		/**
		 * 回调查询的中间结果
		 * @param middleResults 中间结果
		 * @param resultValid 结果是否有效
		 */
		void onResult4(List<RecommondInfo> middleResults, boolean resultValid);
		/**
		 * 当用户选择了按现有坐标求路
		 */
		void onProceed();
	}
	
	/**
	 * The last dialog created; only its showing state is checked, so a request that arrives while
	 * it is open is dropped, not queued.
	 */
	CommonDialog dialog;
	public interface DialogChoiceCallback {
		void onPositive();
		void onNegative();
		void onNeutral();
		void onAlternative();
	}

	/**
	 * Sets the button labels from the type and sends each click to one callback method. The
	 * negative button calls onNegative for NavOrViewNewPoi and onNeutral for PositiveOrNegative.
	 * The positive button calls onPositive for NavOrViewNewPoi and onAlternative for
	 * PositiveOrNegative.
	 */
	public void showDialog(Context context, UidValidDlgType type, final String message, final DialogChoiceCallback callback) {
		if ( dialog != null && dialog.isShowing()) {
			return;
		}
		
		// The yes/no labels also apply when type is null; in that case neither click listener
		// calls the callback.
		String negative = "否";
		String positive = "是";
		if (type == UidValidDlgType.NavOrViewNewPoi) {
			negative = "按现有坐标求路";
			positive = "查看新地点";
		}  else if (type == UidValidDlgType.PositiveOrNegative) {
			negative = "否";
			positive = "是";
		}
		
		final UidValidDlgType fType = type;
		dialog = new CommonDialog.Builder(context)
				.setMessage(message)
				.setNegativeButton(negative, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The dialog is dismissed before the callback runs, even when the callback
						// is null.
						dialog.dismiss();
						if (null == callback) {
							return;
						}
						if (fType == UidValidDlgType.NavOrViewNewPoi) {
							callback.onNegative();
						} else if (fType == UidValidDlgType.PositiveOrNegative) {
							callback.onNeutral();
						}
					}
				})
				.setPositiveButton(positive, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						if (null == callback) {
							return;
						}
						if (fType == UidValidDlgType.NavOrViewNewPoi) {
							callback.onPositive();
						} else if (fType == UidValidDlgType.PositiveOrNegative) {
							// In handleUidValidity, onAlternative goes on to onNegative, so "yes"
							// on an INVALID dialog routes by coordinates, while "no" reaches the
							// empty onNeutral.
							callback.onAlternative();
						}
					}
				}).setCancelableOnTouch(true).create();
				
		dialog.show();
	}
	
	/**
	 * 判断所有点的uid是否都有效，列表为空时视为有效
	 */
	public boolean isAllValid(List<com.evrovan.map.mobile.mapsdk.protocol.poi.UidLoseInfoLocal> loseInfo) {
		// Example: entries VALID, CHANGE, VALID give false. The loop still checks every entry
		// after the first non-valid one.
		boolean allValid = true;
		if (loseInfo == null || loseInfo.size() == 0) {
			return allValid;
		}
		for (com.evrovan.map.mobile.mapsdk.protocol.poi.UidLoseInfoLocal info : loseInfo) {
			if (info.getUidLoseType() != com.evrovan.map.mobile.mapsdk.protocol.poi.UidLoseInfoLocal.UidLoseType.VALID) {
				allValid = false;
			}
		}
		return allValid;
	}	

}
