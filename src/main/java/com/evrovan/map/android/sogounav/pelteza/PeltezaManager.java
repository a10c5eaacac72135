/*
 * Coordinates sending the navigation map to an external device handled by PeltezaSdkManager.
 * initPelteza must run first: it may offer the scan-choice dialog and, when the feature is
 * enabled, builds the SDK manager, recorder and overlay view. SDK callbacks flip isConnecting
 * through startConnect and stopConnect, while startNavi and exitNavi flip isNaving; recording runs
 * only while both hold, shrinking the map to the recorder size and sending each frame through the
 * SDK. View changes are posted to the main handler, and hideLocScreen restores the full-size map
 * and, after an exit click, notifies the exit listener.
 */
package com.evrovan.map.android.sogounav.pelteza;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelteza.lib.util.PeltezaSdkManager;
import com.pelteza.lib.zxing.activity.CaptureActivity;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.opengl.MapPicRecorder;
import com.evrovan.map.android.maps.opengl.PicTools;
import com.evrovan.map.android.maps.util.PermissionUtil;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.toast.SogouMapToast;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.settings.Settings;
import com.evrovan.map.mapview.MapWrapperController;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.common.async.MainHandler;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

public class PeltezaManager {
	
	public interface NaviExitListener{
		void onNaviExited();
	}
	
	public static final String TAG = "Pelteza";
	/**
	 * Interval argument handed to MapPicRecorder.startRecord.
	 */
	public static int SEND_INTERVAL;
	private static PeltezaManager instance;
	/**
	 * Lazily creates the single instance on first call; the constructor is private, so this is the
	 * only way to get one.
	 */
	public static PeltezaManager getInstance() {
		if (instance==null) {
			instance = new PeltezaManager();
		}
		return instance;
	}
	
	private PeltezaSdkManager sdkManager=null;
	
	private TcpSendThread tcpSend = null;
	
	/**
	 * True from the SDK's start-service notification until a timeout or TCP close; startNavi and
	 * exitNavi read it to decide whether recording is involved.
	 */
	public boolean isConnecting = false;
	
	private MapPicRecorder mMapRecorder;
	
	private RelativeLayout mMapLayout = null;
	
	public RelativeLayout mScreenShotingLayout;
	
	public PeltezaNormalView mNormalScreenShotView;
	
	/**
	 * Set by startNavi only when enabled and cleared by exitNavi; startConnect, stopConnect and
	 * resize use it to start, stop or redo recording.
	 */
	public boolean isNaving = false;
	
	public NaviInfoSender mNaviInfoSender;
	
	private MapWrapperController mMapCtrl = null;
	
	private boolean enablePelteza = false;
	
	/**
	 * Pixel size of the map while recording, derived in setPeltezaSize from the output size and
	 * screen density.
	 */
	public int recorderWidth;
	
	public int recorderHeight;
	
	/**
	 * Set to a fifth of recorderHeight; not read inside this class.
	 */
	public int naviMapMarginTop;
	
	public int naviMapMarginBottom;
	
	private NaviExitListener mNaviExitListener;
	
	/**
	 * Set by onStop and cleared by onStart; stopNaviRecord skips restoring the layout while it is
	 * true.
	 */
	private boolean isInBack = false;

	/**
	 * 是否真正是点击了退出按钮, 用于区分正常的从屏幕上消失和退出导航消失
	 */
	private boolean isClickExitBtn;
	
	private PeltezaManager(){}

	public void initPelteza(final MainActivity mActivity, MapWrapperController c) {
		// The dialog is offered while the stored counter is below 3, and this runs before the
		// enable check, so it appears even when the feature is off.
		int times = Settings.getInstance(SysUtils.getApp()).getPeltezaChoiceScanDlgTimes();
		if (times < 3) {
			showNavScanChoiceDialog(mActivity);
		}
		this.mMapCtrl = c;
		enablePelteza = Settings.getInstance(mActivity).getPeltezaEnable();
		if (!enablePelteza) {
			return;
		}
		
		// The SDK manager must exist before startNavi here and before NaviInfoSender receives it.
		createSdkManager(mActivity);
		sdkManager.startNavi();
		
		mMapLayout = (RelativeLayout)mActivity.findViewById(R.id.sogounav_MapLayout);
		mScreenShotingLayout = (RelativeLayout)mActivity.findViewById(R.id.sogounav_ScreenShotingLayout);
		
		if (Global.DEBUG) {
			TextView txt = (TextView)mActivity.findViewById(R.id.sogounav_ScreenShotingTxt);
			txt.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mScreenShotingLayout.setVisibility(View.GONE);
				}
			});
		}
		
		mNormalScreenShotView = new PeltezaNormalView(mActivity);
		FrameLayout screenLayout = (FrameLayout)mActivity.findViewById(R.id.sogounav_ScreenShotLayout);
		mNormalScreenShotView.setBackgroundColor(Color.TRANSPARENT);
		mNormalScreenShotView.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
		mNormalScreenShotView.setDrawingCacheEnabled(true);
		screenLayout.addView(mNormalScreenShotView);
		
		// Needs mMapCtrl, assigned above.
		mMapRecorder = new MapPicRecorder(mMapCtrl.getEngineMapView());
		mNaviInfoSender = new NaviInfoSender(sdkManager);
		
		// Recorder sizes must be computed before resize uses them.
		setPeltezaSize(PeltezaConfig.peltezaWidth, PeltezaConfig.peltezaHeight);
		
		resize();
	}

	
	private void setPeltezaSize(int peltezaW,int peltezaH) {
		// Storing the values globally lets recorderScreen and the recorder output follow the
		// latest size reported by the SDK.
		PeltezaConfig.peltezaWidth=peltezaW;
		PeltezaConfig.peltezaHeight=peltezaH;
		int density = SystemUtil.getDencityDpi(SysUtils.getApp());
		// Scales output pixels from the 320 dpi reference to this screen with integer division: at
		// 480 dpi, 700x400 becomes 1050x600 with a top margin of 120; at 240 dpi it becomes
		// 525x300.
		recorderWidth = density * peltezaW / PeltezaConfig.DENSITY;
		recorderHeight = density * peltezaH / PeltezaConfig.DENSITY;
		naviMapMarginTop = (int) (0.2*recorderHeight);
		naviMapMarginBottom = 0;
	}
    
    private void resize() {
    	// Runs on the main handler; recording is only restarted at the new size while navigating.
    	MainHandler.post2Main(new Runnable() {
			
			@Override
			public void run() {
				if (isNaving) {
					resizeRecord();
				}
				mNormalScreenShotView.resize();
			}
		});
    	
    }

    NavScanChoiceDialog.OnItemChocieListener mOnChoiceScanListener = new NavScanChoiceDialog.OnItemChocieListener() {
        @Override
        public void onItemChocie(long position) {
            // The row id equals the index in the list built by showNavScanChoiceDialog, so cases
            // 0, 1 and 2 match its three entries in order; any other value does nothing.
            switch ((int) position) {
                case 0:
                    // Camera permission is checked first; a rejection opens the settings dialog,
                    // and a grant starts CaptureActivity on the main activity with request code 0.
                    PermissionUtil.CheckSelfPermission(SysUtils.getMainActivity(), new String[] {Manifest.permission.CAMERA}, new PermissionUtil.PermissionRequestCallback() {
                        @Override
                        public void reject() {
                            super.reject();
                            PermissionUtil.showGoSettingDialog(SysUtils.getMainActivity(), PermissionUtil.BuildWarning(Manifest.permission.CAMERA));
                        }

                        @Override
                        public void run() {
                            super.run();
                            Intent intent = new Intent(SysUtils.getApp(), CaptureActivity.class);
                            SysUtils.getMainActivity().startActivityForResult(intent, 0);
                        }
                    }, 3);
                    break;
                case 1:
                    // Adds one to the counter that initPelteza compares with 3, so repeated
                    // choices of this row eventually stop the dialog.
                    int times = Settings.getInstance(SysUtils.getMainActivity()).getPeltezaChoiceScanDlgTimes();
                    times += 1;
                    Settings.getInstance(SysUtils.getMainActivity()).setPeltezaChoiceScanDlgTimes(times);
                    SogouMapToast.makeText(SysUtils.getMainActivity(), "点击”设置-扫一扫配对“连接到仪表盘", 3).show();
                    break;
                case 2:
                    // Setting the counter straight to 3 stops the dialog from being offered again;
                    // a successful UUID fetch stores the same value.
                    Settings.getInstance(SysUtils.getMainActivity()).setPeltezaChoiceScanDlgTimes(3);
                    SogouMapToast.makeText(SysUtils.getMainActivity(), "点击”设置-扫一扫配对“连接到仪表盘", 3).show();
                    break;
            }
        }
    };
    
    private void showNavScanChoiceDialog(MainActivity activity) {
        List<String> datas = new ArrayList<>();
        datas.add("现在连接");
        datas.add("下次再说");
        datas.add("不再提醒");
        NavScanChoiceDialog dlg = new NavScanChoiceDialog(activity, datas, mOnChoiceScanListener);
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dlg.show();
    }

	private void createSdkManager(final MainActivity mActivity) {
		// The anonymous subclass routes SDK notifications: a started service connects, a timeout
		// or TCP close disconnects, and a size change rescales and re-records.
		sdkManager = new PeltezaSdkManager(mActivity){

			@Override
			public void onNotifyStartService() {
				SogouMapToast.makeText(SysUtils.getApp(), "已连接仪表", 3).show();
				
				startConnect();
			}

			@Override
			public void onNotifyConnectTimeout() {
				stopConnect();
			}

			@Override
			public void onNotifyChangeWAndH(short width, short height) {
				SogouMapLog.e(TAG, "onNotifyChangeWAndH:"+width+","+height);
				// A zero or negative side is ignored, keeping the previous size.
				if (width > 0 && height > 0) {
					setPeltezaSize(width, height);
					resize();
				}
			}

			@Override
			public void onNotifyNeedPair() {
			}

			@Override
			public void onNotifyTcpClose() {
				SogouMapToast.makeText(SysUtils.getApp(), "  与仪表的连接已断开   ", 3).show();
				stopConnect();
			}

			@Override
			public void onNotifyGetUuidSuccess() {
			    Settings.getInstance(SysUtils.getApp()).setPeltezaOnoffVisible(true);
			    // A successful fetch also suppresses the scan-choice dialog on later launches.
			    Settings.getInstance(SysUtils.getApp()).setPeltezaChoiceScanDlgTimes(3);
				SogouMapToast.makeText(SysUtils.getApp(), "    √ 秘钥获取成功   ", 3).show();
			}

			@Override
			public void onNotifyGetUuidFailed() {
				SogouMapToast.makeText(SysUtils.getApp(), "秘钥获取失败，请重新获取", 3).show();
			}
		};
		// init is called only after the overrides are in place.
		sdkManager.init();
	}
	
	private void startConnect() {
		// An existing thread is kept, so repeated start notifications do not start a second
		// sender.
		if(tcpSend==null){
			tcpSend = new TcpSendThread();
			tcpSend.start();
		}
		
		// If navigation began before the connection, recording starts here instead of in
		// startNavi.
		if (isNaving) {
			startNaviRecord();
		}
		
		isConnecting=true;
		
	}
	
	private void stopConnect(){
		// Clearing the flag keeps a disconnect from being reported as a user exit when
		// hideLocScreen runs.
		isClickExitBtn = false;
		if(tcpSend!=null){
			tcpSend.stopTcp();
			// Nulled so the next startConnect creates a fresh thread.
			tcpSend=null;
		}
		
		if (isNaving) {
			stopNaviRecord();
		}
		
		isConnecting=false;
	}
	
	public PeltezaSdkManager getSdkManager() {
		return sdkManager;
	}

	public void onScanResult(String result) {
		if (sdkManager!=null) {
			// The SDK manager exists only after initPelteza ran with the feature enabled;
			// otherwise the scan result is dropped.
			sdkManager.saveConfig(result);
		}
	}

	public void onStart() {
		isInBack = false;
		// Restores the phone map when the overlay was left visible without a connection; the exit
		// listener is not called from this path.
		if (!isConnecting && mScreenShotingLayout!=null && mScreenShotingLayout.getVisibility()==View.VISIBLE) {
			//在手机屏幕上显示地图时前台进入后台再回到前台，保证应该正常消失
			isClickExitBtn = false;
			hideLocScreen();
		}
	}
	public void onStop() {
		isInBack = true;
	}

	public void startNavi() {
		// With the feature off nothing is tracked, so isNaving stays false.
		if (!enablePelteza) {
			return;
		}
		isNaving = true;
		// Without a connection only the flag is set; startConnect begins recording once connected.
		if (isConnecting) {
			startNaviRecord();
		}
	}
	
	private void startNaviRecord() {
		MainHandler.post2Main(new Runnable() {
			
			@Override
			public void run() {
				if (mScreenShotingLayout!=null) {
					mScreenShotingLayout.setVisibility(View.VISIBLE);
				}
				
				resizeRecord();
				
				if (mNormalScreenShotView!=null) {
					mNormalScreenShotView.hideStartNavi();
				}
			}
		});
	}

	private void resizeRecord() {
		// A running recorder is stopped first and restarted from its stop callback, so the new
		// size applies only after the old recording ends.
		if (mMapRecorder.isRendering) {
			mMapRecorder.stopRecord(new MapPicRecorder.StopRecordListener() {
				@Override
				public void onRecordStoped() {
					MainHandler.post2Main(new Runnable() {
						
						@Override
						public void run() {
							resizeMapAndStartRercord();
						}
					});
				}
			});
		}else {
			resizeMapAndStartRercord();
		}
	}

	private void resizeMapAndStartRercord() {
		// The map engine and its layout both take the recorder pixel size.
		mMapCtrl.setMapW(recorderWidth);
		mMapCtrl.setMapH(recorderHeight);
		mMapLayout.setLayoutParams(new FrameLayout.LayoutParams(recorderWidth, recorderHeight));
		
		// Recording starts 500 ms later on the main handler, after the new layout parameters were
		// applied.
		MainHandler.post2Main(new Runnable() {
			
			@Override
			public void run() {
				// Frames are captured at recorder size with the configured output size, and each
				// finished frame is sent whole through the SDK.
				mMapRecorder.startRecord(recorderWidth, recorderHeight, PeltezaConfig.peltezaWidth, PeltezaConfig.peltezaHeight, new MapPicRecorder.RecordListener() {
					
					@Override
					public void onPicRecorded(byte[] dat) {
					    sdkManager.sendData(dat,dat.length);
					}
				}, SEND_INTERVAL);
			}
		}, 500L);
	}
	
	public void exitNavi(NaviExitListener mNaviExitListener) {
		// Set before any branch so a later hideLocScreen reports the exit.
		isClickExitBtn = true;
		if (!enablePelteza) {
			// Disabled: the listener is called at once and not stored.
			if (mNaviExitListener!=null) {
				mNaviExitListener.onNaviExited();
			}
			return;
		}else{
			this.mNaviExitListener = mNaviExitListener;
		}
		
		isNaving = false;
		// Connected: the listener is called later by hideLocScreen once recording stops; not
		// connected: it is called right away.
		if (isConnecting) {
			stopNaviRecord();
		}else{
			if (this.mNaviExitListener!=null) {
				this.mNaviExitListener.onNaviExited();
			}
		}
		
	}
	
	private void stopNaviRecord() {
		mMapRecorder.stopRecord(new MapPicRecorder.StopRecordListener() {

            @Override
            public void onRecordStoped() {
                // In the background the layout is left as is; onStart restores it on return when
                // not connected.
                if(isInBack){
                    return;
                }
                hideLocScreen();
            }
        });
	}

	
	private void hideLocScreen() {
		MainHandler.post2Main(new Runnable() {
			
			@Override
			public void run() {
				if (mScreenShotingLayout!=null) {
					mScreenShotingLayout.setVisibility(View.GONE);
				}
				
				// Passes -1 for both map sizes and puts the layout back to MATCH_PARENT, undoing
				// resizeMapAndStartRercord.
				mMapCtrl.setMapW(-1);
				mMapCtrl.setMapH(-1);
				mMapLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
				
				// Only an exit begun by exitNavi reaches the listener, since stopConnect and
				// onStart clear isClickExitBtn.
				if (mNaviExitListener!=null && isClickExitBtn) {
					mNaviExitListener.onNaviExited();
				}
			}
		});
	}

	public byte[] recorderScreen() {
		// Returns null when the feature is off, since mNormalScreenShotView is not created then.
		if (!enablePelteza) {
			return null;
		}
		return PicTools.recordView(mNormalScreenShotView, PeltezaConfig.peltezaWidth,PeltezaConfig.peltezaHeight);
	}

}
