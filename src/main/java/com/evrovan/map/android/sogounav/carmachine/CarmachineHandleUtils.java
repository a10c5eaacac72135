/*
 * Singleton that tracks whether this unit's online service has expired, shows the common alert
 * dialog, and builds signed parameter JSON for web pages. checkExpireStatus runs on the background
 * handler and uses the stored expiry time and last-check time to decide whether a query is due. It
 * then calls doCheckCarMachineExpire, whose task result sets the expired flag and the stored
 * times. That result comes back through a listener so a warning dialog can be posted to the main
 * thread. doInitCarmincheInfo reports activation and disclaimer state through a listener on the
 * main thread, and static helpers return the device id and the VIN.
 */
package com.evrovan.map.android.sogounav.carmachine;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.asynctasks.CarmachineExpireTask;
import com.evrovan.map.android.sogounav.main.MainPage;
import com.evrovan.map.android.sogounav.settings.Settings;
import com.evrovan.map.android.sogounav.webclient.CaMachinePayPage;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.common.async.MainHandler;
import com.evrovan.map.mobile.location.inner.LocationThread;
import com.evrovan.map.mobile.mapsdk.protocol.carmachine.CarMachineExpireQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.carmachine.CarMachineExpireQueryResult;
import com.evrovan.map.android.sogounav.car.CarMachineUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.mapsdk.protocol.utils.URLEscape;
import com.evrovan.map.mobile.utils.CommonParamsGetter;
import com.evrovan.map.mobile.utils.SystemUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CarmachineHandleUtils {
	
	/**
	 * Created on the first getInstance call and shared after that.
	 */
	private static CarmachineHandleUtils mInstance;
	/**
	 * When true, checkExpireStatus and doCheckCarMachineExpire return at once without querying.
	 */
	private volatile boolean mIsInTestFactoryMode;
	
	/**
	 * Set to true by doCheckCarMachineExpire when the server reports 10000 ms or less remaining;
	 * no shown path sets it back to false.
	 */
	private volatile boolean mIsHasExpired;
	/**
	 * The dialog last created by showCarMachineDlgAlert, kept so the next call can dismiss it
	 * first.
	 */
	private CommonDialog dialog;
	
	/**
	 * The last expiry query; a new query cancels this one if it is still running.
	 */
	CarmachineExpireTask mCarmachineExpireTask;
	
	/**
	 * The posted runnables in doInitCarmincheInfo read this field when they run, so they report to
	 * whichever listener was set last.
	 */
	CarmachineInitStatusListener mCarmachineInitStatuslis;
	
	private CarmachineHandleUtils(){
		
	}
	
	public static CarmachineHandleUtils getInstance(){
		if(null == mInstance){
			synchronized (CarmachineHandleUtils.class) {
				if(null == mInstance){
					mInstance = new CarmachineHandleUtils();
				}
			}
		}
		
		return mInstance;
	}
	
	public final synchronized boolean isInTestFactoryMode(){
		return mIsInTestFactoryMode;
	}
	
	public final synchronized void setIsInTestFactoryMode(boolean mIsInTestFactoryMode){
		this.mIsInTestFactoryMode = mIsInTestFactoryMode;
	}
	
	
	
	
	/**
	 * Returns the uvid from SysUtils, or the device id from SystemUtil when NullUtils treats the
	 * uvid as null. The result is sent as the car VIN in expiry queries and as carmachine_id in
	 * getCarMachineParam.
	 */
	public static String getCarMachineUUid(){
		// Selects which id gets logged for debugging; 0 logs none
		int debugIdSource = 0;
		switch (debugIdSource) {
		case 1:
			SogouMapLog.d("getCarMachineUUid", "Build.SERIAL="+Build.SERIAL);
			break;
		case 2:
			SogouMapLog.d("getCarMachineUUid", "SysUtils.getUvid()="+SysUtils.getUvid());
			break;
		default:
			break;
		}
		// uvId starts null, so the first check always falls through to the uvid.
		String uvId = null;
		
		if(NullUtils.isNull(uvId)){
			uvId = SysUtils.getUvid();
		}
		
		if(NullUtils.isNull(uvId)){
			uvId = SystemUtil.getDeviceId(SysUtils.getApp());
		}
		SogouMapLog.d("getCarMachineUUid", "getCarMachineUUid="+uvId);
		return uvId;
	}
	
	/**
	 * Clears the field only when the dialog is showing; a dialog that exists but is hidden stays
	 * referenced until the next create overwrites it.
	 */
	private void destoryDlg(){
		if(null != dialog){
            if(dialog.isShowing()){
            	dialog.dismiss();
                dialog = null;
            }
        }
	}

	public synchronized boolean isHasExpired() {
		return mIsHasExpired;
	}

	public synchronized void setHasExpired(boolean mIsHasExpired) {
		this.mIsHasExpired = mIsHasExpired;
	}
	
	public boolean showNoResultDlgDueExpire(){
		return false;
	}
	
	public boolean showPathassumResultDlgDueExpire(){
		return false;
	}
	
	public boolean showDisableOnlineServiceDueExpire(){
		return false;
	}
	

	/**
	 * Fills the title and message views only when they exist in the layout and the text is
	 * non-empty. A label resource of 0 or less leaves out that button. Each button calls the
	 * listener before it dismisses the dialog. Views are built against the main activity.
	 */
	public void showCarMachineDlgAlert(int resLayout , int titleId , String titleStr , int msgId , String msgStr , int negaLabelRes , int positiveLabelRes , final CommonDlgBtnclickListener listener){
		
		View contentView = View.inflate(SysUtils.getMainActivity(), resLayout, null);
		
		TextView title = (TextView)contentView.findViewById(titleId);
		TextView messsage = (TextView)contentView.findViewById(msgId);
		
		// Dismisses any earlier dialog first, so only one of these is on screen at a time.
		destoryDlg();
				
		if(null != title && NullUtils.isNotNull(titleStr)){
			title.setText(titleStr);
		}
		
		if(null != messsage && NullUtils.isNotNull(msgStr)){
			messsage.setText(msgStr);
		}
		
		CommonDialog.Builder builder = new CommonDialog.Builder(SysUtils.getMainActivity());
		builder.setCustomContent(contentView);
		if(negaLabelRes>0){
			builder.setNegativeButton(negaLabelRes, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if(listener!=null){
						listener.onNegativeButtonClick();
					}
					dialog.dismiss();
				}
			});
		}
		if(positiveLabelRes>0){
			builder.setPositiveButton(positiveLabelRes, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if(listener!=null){
						listener.onPositiveButtonClick();
					}
					dialog.dismiss();
				}
			});
		}
		dialog = builder.create();
		// Back and outside touches are ignored, so only the buttons close the dialog.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
	
	
	public interface CommonDlgBtnclickListener{
		public void onNegativeButtonClick();
		public void onPositiveButtonClick();
	}
	
	/**
	 * Throttled expiry check. forceCheck true runs the query whatever the schedule says, and a
	 * stored upTime of 0 or less also leads to a query.
	 */
	public void checkExpireStatus(final boolean forceCheck){
		if(isInTestFactoryMode()){
			return;
		}
			
		BackgroundHandler.post(new Runnable() {
			@Override
			public void run() {
				// Stays true unless the time since the last check is shorter than the interval for
				// the current band.
				boolean shuldboluo = true;
				long upTime = Settings.getInstance(SysUtils.getApp()).getCarMachineExpireUpTime();
				long current = System.currentTimeMillis();
				SogouMapLog.d("checkExpireStatus","upTime>>>>"+upTime);
				if(upTime>0){
					// lefttime is the ms until the stored expiry; dindex is the ms since the last
					// successful check.
					long lefttime = upTime-current;
					long dindex = current - Settings.getInstance(SysUtils.getApp()).getCarMachineExpireLastCheckTime();
					
					// Already expired: query again at most once every 7 days.
					if(lefttime<0){
						SogouMapLog.d("checkExpireStatus","has expire>>>>"+lefttime);
						if(dindex>=1000L * 60 * 60 * 24 * 7){
							SogouMapLog.d("checkExpireStatus","has expire so check every 7 days>>>>"+lefttime);
						}else{
							shuldboluo = false;
						}
					}else{
						// Bands: 7 days or less left means a daily check, 30 days or less means
						// every 120 hours (5 days), and more than 30 days means every 10 days.
						if(lefttime<=1000L * 60 * 60 * 24 * 7){
							SogouMapLog.d("checkExpireStatus","only has less than 7 days >>>>"+lefttime);
							if(dindex>=1000L * 60 * 60 * 24){
								SogouMapLog.d("checkExpireStatus"," so check every 1 days>>>>"+lefttime);
							}else{
								shuldboluo = false;
							}
						}else if(lefttime<=1000L * 60 * 60 * 24 * 30){
							SogouMapLog.d("checkExpireStatus","only has less than 30 days >>>>"+lefttime);
							// Example: 20 days left and the last check 6 days ago gives 6 days ≥
							// 120 h, so the query runs; with the last check 4 days ago it is
							// skipped.
							if(dindex>=1000l * 60 * 60 * 12 * 10){
								SogouMapLog.d("checkExpireStatus"," so check every 5 days>>>>"+lefttime);
							}else{
								shuldboluo = false;
							}
						}else{
							SogouMapLog.d("checkExpireStatus","only has more than 30 days >>>>"+lefttime);
							if(dindex>=1000l * 60 * 60 * 24 * 10){
								SogouMapLog.d("checkExpireStatus"," so check every 10 days>>>>"+lefttime);
							}else{
								shuldboluo = false;
							}
						}
					}
				}
				SogouMapLog.d("checkExpireStatus","should check>>>>"+shuldboluo+"....forceCheck ="+forceCheck);
				if(shuldboluo || forceCheck){
					
					doCheckCarMachineExpire(new CarmachineExpireCheckListener() {
						
						
						
						@Override
						public void onComplete(final String expireText,final long leftTime) {
							SogouMapLog.d("checkExpireStatus","doCheckCarMachineExpire result expireText = >>>>"+expireText + ", leftTime="+leftTime);
							// The dialog is built on the main thread because Android views must be
							// created there.
							MainHandler.post2Main(new Runnable() {
								
								@Override
								public void run() {
									Page currPage = SysUtils.getCurrentPage();
									// The warning appears only while MainPage is current;
									// otherwise this result is dropped until the next check.
									if(null != currPage && currPage instanceof MainPage){
										// Example: 3.5 days left gives days 3 and the
										// days-remaining text, 5 hours gives days 0 and the
										// expires-today text, and 10000 ms or less replaces both
										// with the expired text.
										if(leftTime <= 30L * 24 * 60 * 60 * 1000){
											long days = leftTime / (24 * 60 * 60 * 1000);
											String dlgMsg = null;
											if(days <= 0) {
												dlgMsg = "搜狗导航使用权限今天将要到期，"+expireText;
											} else {
												dlgMsg = "搜狗导航使用权限剩余"+days+"天，"+expireText;
											}
											if(leftTime <= 10000) { //expired
												dlgMsg = "搜狗导航在线服务已到期，"+expireText;
											}
											// The negative button carries the pay label and opens
											// CaMachinePayPage; the positive one carries the
											// cancel label and only dismisses.
											getInstance().showCarMachineDlgAlert(R.layout.sogounav_carmachine_common_dlg_layout, R.id.sogounav_carmachine_dlg_title, SysUtils.getString(R.string.sogounav_car_machine_expire_dlg_fail_title), R.id.sogounav_carmachine_dlg_msg, dlgMsg, R.string.sogounav_car_machine_expire_dlg_to_pay, R.string.sogounav_car_machine_expire_dlg_cancel_pay, new CommonDlgBtnclickListener() {
												
												@Override
												public void onPositiveButtonClick() {
													
												}
												
												@Override
												public void onNegativeButtonClick() {
													SysUtils.startPage(CaMachinePayPage.class, null);
												}
											});
										}
									}
								}
							});
							
						}
						
						@Override
						public void onCheckFail() {
							SogouMapLog.d("checkExpireStatus","doCheckCarMachineExpire ronCheckFail = >>>>");
						}
					});
				}
			}
		});
	}
	
	
	/**
	 * A status of 0 counts as success, and getExpireTime is then taken as the ms remaining. A null
	 * result, any other status, or a task failure calls onCheckFail. In factory mode, or if
	 * hasDeviceAct is false, it returns with no callback.
	 */
	public void doCheckCarMachineExpire(final CarmachineExpireCheckListener listener){
		if(isInTestFactoryMode()){
			return;
		}
		
		if(!hasDeviceAct()){
			return;
		}
		
		// Only one query is in flight: a running earlier task is cancelled and its reference is
		// replaced.
		if(null != mCarmachineExpireTask){
			if(mCarmachineExpireTask.isRunning()){
				mCarmachineExpireTask.cancel(true);
			}
		}
		
		mCarmachineExpireTask = new CarmachineExpireTask(SysUtils.getMainActivity(), new CarmachineExpireTask.CarMachineExpireListener() {
			
			@Override
			public void onExpireCheckComplete(CarMachineExpireQueryResult result) {
				if(null != result && result.getStatus() == 0){
					final long lefttime = result.getExpireTime();
					String expireDlgText = result.getExpireHintText();
					
					if(NullUtils.isNull(expireDlgText)){
						// An empty hint falls back to the default message resource.
						expireDlgText = SysUtils.getString(R.string.sogounav_car_machine_expire_dlg_fail_default_msg);
					}
					
					// This is the same 10000 ms threshold that checkExpireStatus uses for its
					// expired text.
					if(lefttime <= 10000){
						mIsHasExpired = true;
					}
					
					// The stored upTime is now plus lefttime, which checkExpireStatus later
					// compares against; for example, 20 days left stored at time T gives T + 20
					// days. The listener below may run before these writes finish.
					BackgroundHandler.post(new Runnable() {
						
						@Override
						public void run() {
							Settings.getInstance(SysUtils.getApp()).setCarMachineExpireLastCheckTime(System.currentTimeMillis());
							Settings.getInstance(SysUtils.getApp()).setCarMachineExpireUpTime((lefttime+System.currentTimeMillis()));
						}
					});
					
					
					if(null != listener){
						listener.onComplete(expireDlgText,lefttime);
					}
				}else{
					if(null != result){
						SogouMapLog.d("checkExpireStatus","doCheckCarMachineExpire fail code = >>>>"+result.getStatus());
					}
					if(null != listener){
						listener.onCheckFail();
					}
				}
			}
			
			@Override
			public void onExpireCheckFailed() {
				if(null != listener){
					listener.onCheckFail();
				}
				SogouMapLog.d("checkExpireStatus","doCheckCarMachineExpire onExpireCheckFailed");
			}
		});
		
		// The query carries the request time, the uvid as device id, and the getCarMachineUUid
		// value as car VIN.
		CarMachineExpireQueryParams params = new CarMachineExpireQueryParams();
		params.setRequestTime(System.currentTimeMillis());
		params.setDeviceId(SysUtils.getUvid());
		params.setCarVin(getCarMachineUUid());
		
		mCarmachineExpireTask.safeExecute(params);
	}
	
	
	public interface CarmachineExpireCheckListener{
		public void onComplete(String expiredText,long leftTime);
		public void onCheckFail();
	}
	
	/**
	 * The check runs on the location thread, and exactly one of three outcomes is reported on the
	 * main thread. Activation is tested before the disclaimer flag, so an inactive device never
	 * reaches the disclaimer callback.
	 */
	public void doInitCarmincheInfo(CarmachineInitStatusListener lis){
		mCarmachineInitStatuslis = lis;
		LocationThread.post(new Runnable() {
			
			@Override
			public void run() {
				if(!hasDeviceAct()){
					MainHandler.post2Main(new Runnable() {
						@Override
						public void run() {
							if(null != mCarmachineInitStatuslis){
								mCarmachineInitStatuslis.onDeViceNoActive();
							}
						}
					});
				}else if(Settings.getInstance(SysUtils.getApp()).getShowFirstDisclaimer()){
					//声明页未显示；
					MainHandler.post2Main(new Runnable() {
						@Override
						public void run() {
							if(null != mCarmachineInitStatuslis){
								mCarmachineInitStatuslis.onDeviceNoShowDisclaimerPage();
							}
						}
					});
				}else{
					MainHandler.post2Main(new Runnable() {
						@Override
						public void run() {
							if(null != mCarmachineInitStatuslis){
								mCarmachineInitStatuslis.onActAndShowDeclare();
							}
						}
					});
				}
			}
		});
	}
	
	public interface CarmachineInitStatusListener{
		public void onDeViceNoActive();
		public void onDeviceNoShowDisclaimerPage();
		public void onActAndShowDeclare();
	}
	
	
	/**
	 * Returns true, so the activation gates in doCheckCarMachineExpire and doInitCarmincheInfo
	 * pass.
	 */
	public final synchronized boolean hasDeviceAct(){
		return true;
	}
	
	/**
	 * Expects input like {"carParamExtra":{"carparamkey":[...],"extrainfo":[...]}}. Each known key
	 * in carparamkey adds its value to the output and to the sign list, in array order, and
	 * unknown keys are skipped. extrainfo values are signed but not output. It returns "" for
	 * empty input, a missing part, or any exception, including malformed JSON or a carParamExtra
	 * that is not an object.
	 */
	public String getCarMachineParam(String jsonParam){
		SogouMapLog.d("WebPage","getCarMachineParam>>>");
		try {
			if(NullUtils.isNull(jsonParam)){
				return "";
			}
			JSONObject jsonFullParams = new JSONObject(jsonParam);
			if(!jsonFullParams.has("carParamExtra")){
				return "";
			}
			
			JSONObject paramsCarExtra = jsonFullParams.optJSONObject("carParamExtra");
			
			if(!paramsCarExtra.has("carparamkey")){
				return "";
			}
			
			JSONArray allNeedParamsKeyArray = paramsCarExtra.optJSONArray("carparamkey");
			if(null == allNeedParamsKeyArray){
				return "";
			}
			
			JSONObject outASParams = new JSONObject();
			
			String app_custom_no = SysUtils.getDzid();
			String app_version = CommonParamsGetter.getInstance().getVersionCode();
			// carmachine_id is escaped twice, and that escaped value is both sent and signed.
			String carmachine_id = URLEscape.escapeTwice(CarmachineHandleUtils.getCarMachineUUid());
			String device_id = SysUtils.getUvid();
			long rt = System.currentTimeMillis();
			
			ArrayList<Object> signParams = new ArrayList<Object>();
			
			// Example: keys ["rt","device_id","foo"] give {"rt":…, "device_id":…, "sign":…}, with
			// the sign computed over [rt, device_id]. A repeated key overwrites in the output but
			// is added to the sign list again.
			for(int i=0, len = allNeedParamsKeyArray.length(); i<len; i++){
				String paramEx = allNeedParamsKeyArray.optString(i);
				if("app_custom_no".equals(paramEx)){
					outASParams.put("app_custom_no", app_custom_no);
					signParams.add(app_custom_no);
				}else if("app_version".equals(paramEx)){
					outASParams.put("app_version", app_version);
					signParams.add(app_version);
				}else if("carmachine_id".equals(paramEx)){
					outASParams.put("carmachine_id", carmachine_id);
					signParams.add(carmachine_id);
				}else if("data_version".equals(paramEx)){
					// data_version is always sent and signed as an empty string.
					String localDataVerssion = "";
					outASParams.put("data_version", localDataVerssion);
					signParams.add(localDataVerssion);
				}else if("device_id".equals(paramEx)){
					
					outASParams.put("device_id", device_id);
					signParams.add(device_id);
				}else if("rt".equals(paramEx)){
					
					
					outASParams.put("rt", rt);
					signParams.add(rt);
				}
			}
			
			if(paramsCarExtra.has("extrainfo")){
				JSONArray needAddExtra = paramsCarExtra.optJSONArray("extrainfo");
				if(null != needAddExtra){
					for(int i=0, len = needAddExtra.length(); i<len; i++){
						signParams.add(needAddExtra.get(i));
					}
				}
			}
			// The sign depends on the order of values, so the order of carparamkey and extrainfo
			// both matter.
			String cSign = CarMachineUtils.getSign(signParams.toArray(new Object[0]));
			outASParams.put("sign", cSign);
			
			
			return outASParams.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return "";
	}
	
	/**
	 * The result is false for every intent; the reqCode read does not affect it.
	 */
	public static boolean isOpenGetRescuerPositionPage(Intent intent){
		if(null == intent){
			return false;
		}
		
		boolean bres = false;
		intent.getIntExtra("reqCode", 0);
		
		return bres;
	}
	/**
	 * Cached VIN. Once set, even to "" after a failure, later calls return it without reading
	 * again.
	 */
	private static String mCarMachineVinNum;
	/**
	 * Reads the VIN by reflection: it instantiates the named class and calls getVINNumber. A
	 * byte[] result is decoded with the default charset, and any other result gives "".
	 */
	public static String getCarMachineVinNumber(){
        Log.e("carmachine", "getCarMachineVinNumber>>>>mCarMachineVinNum="+mCarMachineVinNum);
        
        if(null != mCarMachineVinNum){
            return mCarMachineVinNum;
        }
        String res="";
        try {
            Log.e("carmachine", "begin getCarMachineVinNumber>>>>");
        	Class<?> scanprtclass = Class.forName("android.zhonghong.mcuservice.CanProxy");
            Object propertyapp =scanprtclass.newInstance();
            Method getdestory = scanprtclass.getDeclaredMethod("getVINNumber");
            Object vinbytes = getdestory.invoke(propertyapp);
            Log.e("carmachine", " getCarMachineVinNumber>>>>vinbytes="+vinbytes);
            if(null != vinbytes && vinbytes instanceof byte[]){
            	Log.e("carmachine", " getCarMachineVinNumber>>>>instanceof bytes[]");
            	byte[] vins = (byte[])vinbytes;
                res = new String(vins);
                 Log.e("carmachine", " getCarMachineVinNumber>>>>vin ="+res);
            }
        }catch (Exception e){
            // A missing class also ends up here, as a caught ClassNotFoundException; the stack
            // trace is printed only when Global.FORCE_SAVE_LOG is set.
            if(Global.FORCE_SAVE_LOG){
                e.printStackTrace();
            }
            Log.e("carmachine", " getCarMachineVinNumber>>>>exception =");
        }
        
        mCarMachineVinNum = res;
        return res;
    }
}
