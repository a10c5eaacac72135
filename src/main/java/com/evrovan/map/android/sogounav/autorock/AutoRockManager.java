/*
 * Streams rendered map frames from this device to a connected head unit through a SendPictures
 * connection, and forwards logo and navigation state through an AutoRockNaviInfoSender.
 * initAutoRock builds the recorder, connection and sender, fixes the recording size from
 * AutoRockConfig, and opens the connection on a new thread. Control messages from the peer can
 * change the resolution, which restarts recording, and a disconnect stops it. startNavi and
 * exitNavi toggle isNaving, which gates resizeRecord. Resizing always stops any running recording
 * first, then on the main thread sizes the map view to recorderWidth and recorderHeight and starts
 * recording, and each captured frame goes to SendPictures.
 */
package com.evrovan.map.android.sogounav.autorock;

import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.opengl.MapPicRecorder;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mapview.MapWrapperController;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.common.async.MainHandler;
import com.evrovan.map.mobile.location.provider.UpdateNavLocationUseSgLoc;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.utils.SystemUtil;

import java.io.IOException;

public class AutoRockManager {
	public static final String TAG = "AutoRockManager:";
	public static int SEND_INTERVAL = 250;
	/**
	 * Created lazily by the first getInstance call and then shared by every caller.
	 */
	private static AutoRockManager instance = null;
	private MapWrapperController mMapCtrl = null;
	private MapPicRecorder mMapRecorder = null;
	private SendPictures mSendPictures = null;

	private RelativeLayout mScreenShotingLayout = null;
	private RelativeLayout mMapLayout = null;

	/**
	 * Timestamps of consecutive frames, kept only so the gap between frames can be printed.
	 */
	private  long before_time = 0;
	private  long after_time = 0;

	/**
	 * Set by startNavi and cleared by exitNavi; resizeRecord does nothing while it is false, so
	 * recording only starts during navigation.
	 */
	public boolean isNaving = false;

	private AutoRockNaviInfoSender rockNaviInfoSender = null;

	public static AutoRockManager getInstance() {
		if (instance == null) {
			instance = new AutoRockManager();
		}
		return instance;
	}

	/**
	 * Has to run before the other methods, because it creates mSendPictures, mMapRecorder and the
	 * info sender that they use without null checks. Calling setPeltezaSize here gives
	 * recorderWidth and recorderHeight values from the default size before any resolution message
	 * arrives.
	 */
	public  void initAutoRock(MainActivity activity, MapWrapperController mMapCtrl) {
		this.mMapCtrl = mMapCtrl;
		mMapRecorder = new MapPicRecorder(this.mMapCtrl.getEngineMapView());
		mSendPictures = new SendPictures();
		rockNaviInfoSender = new AutoRockNaviInfoSender(this);

		mMapLayout = (RelativeLayout) activity.findViewById(R.id.sogounav_MapLayout);
		mScreenShotingLayout = (RelativeLayout) activity.findViewById(R.id.sogounav_ScreenShotingLayout);
		// In debug builds, tapping the overlay text hides the overlay by hand.
		if (Global.DEBUG) {
			TextView mScreenShotingTxt = (TextView) activity.findViewById(R.id.sogounav_ScreenShotingTxt);
			mScreenShotingTxt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mScreenShotingLayout.setVisibility(View.GONE);
			
				}
			});
		}

		setPeltezaSize(AutoRockConfig.AutoRockWidth,AutoRockConfig.AutoRockHeight);

        startRercord();
	}

    /**
     * Tells the peer that navigation is exiting, then stops recording and closes the connection;
     * an IOException from closing is printed and swallowed.
     */
    public void  deInitAutoRock(){
        if(rockNaviInfoSender!=null){
            rockNaviInfoSender.exitSogouNav();
        }
        stopRercord();
        try {
            mSendPictures.deInitConnection();
        } catch (final IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call opens the connection on a new thread, so initConnection never blocks the caller.
     */
    public void startRercord(){
        new Thread(new Runnable() {
            @Override
            public void run() {
               start();
            }
        }).start();
    }

	private void start() {
		try {
			mSendPictures.initConnection(new SendPictures.ProCtrlInfoListener() {
				
				@Override
				public void ctrl(int type, String info) {
					UpdateNavLocationUseSgLoc.getInstance().addNaviLocationLog(TAG+"ProCtrlInfoListener->data:"+info);
					// Control types are matched by the ordinal of SendPictures.CtrlInfoType; a
					// day/night message is accepted but changes nothing.
					if(type==SendPictures.CtrlInfoType.DAY_NIGHT.ordinal()){
						// TODO: 暂不支持修改皮肤
					}else if(type==SendPictures.CtrlInfoType.RESOLUTION.ordinal()){
						if(NullUtils.isNotNull(info)){
							SogouMapLog.e(TAG, "ProCtrlInfoListener->ctrl:"+info);
							// A resolution message has the form width*height, for example
							// "1280*480", which gives w=1280 and h=480. A part that is empty or
							// not all digits stays 0, so "1280*abc" gives h=0 and the message is
							// ignored.
							String[] strings = info.trim().split("\\*");
							UpdateNavLocationUseSgLoc.getInstance().addNaviLocationLog(TAG+"ProCtrlInfoListener->strings:"+strings.toString());
							if(strings.length==2){
								int w = 0;
								int h = 0;
								if(strings[0].equals("") ||!strings[0].matches("^\\d+$")){
									
								}else {
									w = Integer.parseInt(strings[0]);
								}
								
								if(strings[1].equals("") || !strings[1].matches("^\\d+$")){
									
								}else {
									h = Integer.parseInt(strings[1]);
								}
							
								UpdateNavLocationUseSgLoc.getInstance().addNaviLocationLog(TAG+"ProCtrlInfoListener->wh:"+w+","+h);
								// Only a size with both parts positive replaces the config and
								// restarts recording at that size.
								if(w>0 && h>0){
									setPeltezaSize(w,h);
									resizeRecord();
								}
							}
						}
					}
					
				}

				@Override
				public void onConnectChanged(boolean isConnected) {
					// On connect, the logo is shown on the peer. On disconnect, recording stops
					// and the connection is closed.
					if(isConnected){
						if(rockNaviInfoSender!=null){
							rockNaviInfoSender.sendSogouLogo();
						}
					}else{
						stopRercord();
						try {
							mSendPictures.deInitConnection();
						} catch (final IOException e) {
							e.printStackTrace();
						}
					}
					
				}
				
			});
			// Buffer sizes are set only after initConnection returns; an exception from either
			// call is printed and the thread ends.
			mSendPictures.setBufSize(65536, 512, 65536);
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
	

	/**
	 * The recorder is only stopped if it is rendering. Its callback hides the overlay on the main
	 * thread and puts the map back to full size, where -1 is MATCH_PARENT. The connection is
	 * closed in both cases.
	 */
	public void stopRercord() {
		if (mMapRecorder != null && mMapRecorder.isRendering) {
			mMapRecorder.stopRecord(new MapPicRecorder.StopRecordListener() {
				@Override
				public void onRecordStoped() {
					MainHandler.post2Main(new Runnable() {
						@Override
						public void run() {
							if (mScreenShotingLayout != null) {
								mScreenShotingLayout.setVisibility(View.GONE);
							}
							mMapCtrl.setMapW(-1);
							mMapCtrl.setMapH(-1);
							mMapLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
						}
					});
				}
			});
		}
		try {
			mSendPictures.deInitConnection();
		} catch (final IOException e) {
			e.printStackTrace();
		}

	}


	/**
	 * Does nothing beyond setting isNaving unless connected. When connected, it hides the logo
	 * and, 500 ms later on the main thread, shows the overlay and starts recording. The sleep
	 * blocks the calling thread for 40 ms.
	 */
	public void startNavi(){
		try {
			isNaving = true;
			if(mSendPictures.isConnected()){  // 已连接时隐藏Logo，延迟开始录制
				if(rockNaviInfoSender!=null){
					rockNaviInfoSender.hideSogouLogo();
				}
				MainHandler.post2Main(new Runnable() {
					@Override
					public void run() {
						if (mScreenShotingLayout != null) {
							mScreenShotingLayout.setVisibility(View.VISIBLE);
						}
						resizeRecord();
					}
				},500);
				Thread.sleep(10*4);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void exitNavi(){
		isNaving = false;
		stopRercord();
		if(rockNaviInfoSender!=null){   //发送Logo
			rockNaviInfoSender.sendSogouLogo();
		}
	}
	
	//根据数据包初始化分辨率
	private void setPeltezaSize(int w, int h) {
		// Writes the new size into AutoRockConfig and scales it by the device density relative to
		// DENSITY (320), with integer division. For example, 1920x720 on a 480 dpi device gives
		// 2880x1080, and on a 240 dpi device it gives 1440x540.
		AutoRockConfig.AutoRockWidth =  w;
		AutoRockConfig.AutoRockHeight =  h;
		int dencity = SystemUtil.getDencityDpi(SysUtils.getApp());
		recorderWidth = AutoRockConfig.AutoRockWidth * dencity / AutoRockConfig.DENSITY;
		recorderHeight = AutoRockConfig.AutoRockHeight * dencity / AutoRockConfig.DENSITY;
	}
	public int recorderWidth;
	public int recorderHeight;

	/**
	 * If the recorder is running, the restart waits for its stop callback so that two recordings
	 * never overlap. In both branches the resize runs on the main thread, because it changes view
	 * layout params.
	 */
	private void resizeRecord(){
		UpdateNavLocationUseSgLoc.getInstance().addNaviLocationLog(TAG+"resizeRecord->");
		if(!isNaving){
			return;
		}
		if(mMapRecorder.isRendering){
			UpdateNavLocationUseSgLoc.getInstance().addNaviLocationLog(TAG+"resizeRecord->isRendering=true");
			mMapRecorder.stopRecord(new MapPicRecorder.StopRecordListener() {
				@Override
				public void onRecordStoped() {
					UpdateNavLocationUseSgLoc.getInstance().addNaviLocationLog(TAG+"resizeRecord->onRecordStoped");
					MainHandler.post2Main(new Runnable() {
						@Override
						public void run() {
							resizeMapAndStartRercord();
						}
					});
					
				}
			});
		}else{
			MainHandler.post2Main(new Runnable() {
				@Override
				public void run() {
					resizeMapAndStartRercord();
				}
			});	
		}
	}
	
	/**
	 * The map is rendered at the density-scaled size, while the recorder is also given the
	 * AutoRockConfig size and SEND_INTERVAL.
	 */
	private void resizeMapAndStartRercord(){
		UpdateNavLocationUseSgLoc.getInstance().addNaviLocationLog(TAG+"resizeMapAndStartRercord->recorderWidth&Height"+recorderWidth+","+recorderHeight);
		mMapCtrl.setMapW(recorderWidth);
		mMapCtrl.setMapH(recorderHeight);
		mMapLayout.setLayoutParams(new FrameLayout.LayoutParams(recorderWidth, recorderHeight));
		mMapRecorder.startRecord(recorderWidth, recorderHeight,
				AutoRockConfig.AutoRockWidth, AutoRockConfig.AutoRockHeight,
				new MapPicRecorder.RecordListener() {
					@Override
					public void onPicRecorded(byte[] bytes) {
						UpdateNavLocationUseSgLoc.getInstance().addNaviLocationLog(TAG+"resizeMapAndStartRercord->onPicRecorded");
						// Each frame has its own try, so a failed send is printed and the next
						// frame is still sent. A null frame throws at bytes.length and is caught
						// here.
						try {
							after_time = SystemClock.elapsedRealtime();
							System.out.print("yesco--->>>间隔时间---"+ (after_time-before_time));
							before_time = after_time;
							SogouMapLog.d(TAG,"onPicRecorded:"+(bytes == null ? "null" : bytes.length));
							mSendPictures.sendData(bytes, bytes.length);
							
						} catch (final Exception e) {
							e.printStackTrace();
						}
						
					}
				}, SEND_INTERVAL);
	}

	public AutoRockNaviInfoSender getRockNaviInfoSender() {
		return rockNaviInfoSender;
	}

	public SendPictures getSendPictures(){
		return mSendPictures;
	}
}
